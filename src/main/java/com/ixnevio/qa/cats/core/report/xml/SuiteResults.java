/*
 * Holds the run-wide suite tallies as attributes of the SuiteResults element under the root. Only
 * pass, fail and skipped have setters, and noRun and cnm keep a single space.
 */
package com.ixnevio.qa.cats.core.report.xml;

import javax.xml.bind.annotation.XmlAttribute;

public class SuiteResults {

	@XmlAttribute(name="pass")
	String pass=" ";
	@XmlAttribute(name="fail")
	String fail=" ";
	@XmlAttribute(name="noRun")
	String noRun=" ";
	
	@XmlAttribute(name="cnm")
	String cnm=" ";
	
	@XmlAttribute(name="skipped")
	String skipped=" ";

	public void setPass(String pass) {
		this.pass = pass;
	}

	public void setFail(String fail) {
		this.fail = fail;
	}

	public void setSkipped(String skipped) {
		this.skipped = skipped;
	}
	
	
}

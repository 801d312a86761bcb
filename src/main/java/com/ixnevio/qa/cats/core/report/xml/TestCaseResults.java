/*
 * Holds a scenario's test case tallies as attributes of its TestCaseResults element. Pass, fail
 * and skipped come from the generator's counts, and noRun and CNM have no setters.
 */
package com.ixnevio.qa.cats.core.report.xml;

import javax.xml.bind.annotation.XmlAttribute;

public class TestCaseResults {

	@XmlAttribute(name="pass")
	String pass=" ";
	@XmlAttribute(name="fail")
	String fail=" ";
	@XmlAttribute(name="noRun")
	String noRun=" ";
	
	@XmlAttribute(name="CNM")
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

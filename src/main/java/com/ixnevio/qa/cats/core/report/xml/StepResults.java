/*
 * Holds one test case's step tallies as attributes, but only pass, fail and skipped have setters,
 * and cnm, unlike its siblings, carries no binding annotation.
 */
package com.ixnevio.qa.cats.core.report.xml;

import javax.xml.bind.annotation.XmlAttribute;

public class StepResults {

	@XmlAttribute(name="pass")
	String pass=" ";
	@XmlAttribute(name="fail")
	String fail=" ";
	@XmlAttribute(name="noRun")
	String noRun=" ";
	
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

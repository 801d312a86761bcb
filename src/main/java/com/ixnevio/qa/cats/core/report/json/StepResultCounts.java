/*
 * Holds the step totals for one test case as strings, written as attributes. The class gives
 * setters only for pass, fail and skipped.
 */
package com.ixnevio.qa.cats.core.report.json;

import javax.xml.bind.annotation.XmlAttribute;

public class StepResultCounts {

	@XmlAttribute(name = "pass")
	String passed = " ";

	@XmlAttribute(name = "fail")
	String failed = " ";

	@XmlAttribute(name = "noRun")
	String noRun = " ";

	/**
	 * cnm has no annotation, and JAXB's default access binds only public members and annotated
	 * fields, so it is not written.
	 */
	String cnm = " ";

	@XmlAttribute(name = "skipped")
	String skipped = " ";

	public void setPassed(String passed) {
		this.passed = passed;
	}

	public void setFailed(String failed) {
		this.failed = failed;
	}

	public void setSkipped(String skipped) {
		this.skipped = skipped;
	}
}

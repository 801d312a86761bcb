/*
 * Holds the totals for the whole run, set by buildSuites and written as attributes of
 * SuiteResults. noRun and cnm have no setters and keep their single-space defaults.
 */
package com.ixnevio.qa.cats.core.report.json;

import javax.xml.bind.annotation.XmlAttribute;

public class SuiteResultCounts {

	@XmlAttribute(name = "pass")
	String passed = " ";

	@XmlAttribute(name = "fail")
	String failed = " ";

	@XmlAttribute(name = "noRun")
	String noRun = " ";

	@XmlAttribute(name = "cnm")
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

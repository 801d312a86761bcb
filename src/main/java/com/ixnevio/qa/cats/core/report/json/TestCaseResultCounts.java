/*
 * Holds pass, fail and skipped totals, used by buildSuites both for a scenario's test cases and
 * for a suite's scenarios. Here cnm is written as CNM, unlike the cnm attribute in
 * SuiteResultCounts.
 */
package com.ixnevio.qa.cats.core.report.json;

import javax.xml.bind.annotation.XmlAttribute;

public class TestCaseResultCounts {

	@XmlAttribute(name = "pass")
	String passed = " ";

	@XmlAttribute(name = "fail")
	String failed = " ";

	@XmlAttribute(name = "noRun")
	String noRun = " ";

	@XmlAttribute(name = "CNM")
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

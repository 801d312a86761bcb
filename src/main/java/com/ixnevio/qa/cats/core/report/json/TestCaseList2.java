/*
 * Wraps one scenario's test case reports so that each is written under the testCase name.
 */
package com.ixnevio.qa.cats.core.report.json;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class TestCaseList2 {

	@XmlElement(name = "testCase")
	List<TestCaseReport> testCases = new ArrayList<>();

	public void setTestCases(List<TestCaseReport> testCase) {
		this.testCases = testCase;
	}

}

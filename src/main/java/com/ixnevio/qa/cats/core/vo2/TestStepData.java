package com.ixnevio.qa.cats.core.vo2;

import java.util.Map;

/**
 * The test data and expected result of one step of a test case template, by step position, used when
 * the template is expanded for each data set.
 */
public class TestStepData {

	private int testStepIndex;
	private Map<String, String> testData;
	private Map<String, String> expectedResult;

	public int getTestStepIndex() {
		return testStepIndex;
	}

	public void setTestStepIndex(int testStepIndex) {
		this.testStepIndex = testStepIndex;
	}

	public Map<String, String> getTestData() {
		return testData;
	}

	public void setTestData(Map<String, String> testData) {
		this.testData = testData;
	}

	public Map<String, String> getExpectedResult() {
		return expectedResult;
	}

	public void setExpectedResult(Map<String, String> expectedResult) {
		this.expectedResult = expectedResult;
	}

}

/*
 * Groups a scenario identifier and description with the test-case rows that belong to it, plus a
 * field key and a step count. The fields are public and also have accessors, so either path can
 * change them.
 */
package com.ixnevio.qa.cats.core.report.vo;

import java.util.List;

public class ScenarioRow {

	public String scenarioId;
	public List<TestcaseRow> testcaseRows;
	public String scenarioDesc;
	/**
	 * Starts as an empty string rather than null, unlike the other String fields.
	 */
	public String fieldKey = "";
	/**
	 * Is set separately and is not derived from testcaseRows.
	 */
	public int numberOfScenarioSteps;

	public String getFieldKey() {
		return fieldKey;
	}

	public void setFieldKey(String fieldKey) {
		this.fieldKey = fieldKey;
	}

	public ScenarioRow() {
		super();
	}

	/**
	 * Stores the caller's list itself rather than a copy; the description stays null.
	 */
	public ScenarioRow(String scenarioId, List<TestcaseRow> testcaseRows) {
		super();
		this.scenarioId = scenarioId;
		this.testcaseRows = testcaseRows;
	}

	public int getNumberOfScenarioSteps() {
		return numberOfScenarioSteps;
	}

	public void setNumberOfScenarioSteps(int numberOfScenarioSteps) {
		this.numberOfScenarioSteps = numberOfScenarioSteps;
	}

	public String getScenarioId() {
		return scenarioId;
	}

	public void setScenarioId(String scenarioId) {
		this.scenarioId = scenarioId;
	}

	public String getScenarioDesc() {
		return scenarioDesc;
	}

	public void setScenarioDesc(String scenarioDesc) {
		this.scenarioDesc = scenarioDesc;
	}

	public List<TestcaseRow> getTestcaseRows() {
		return testcaseRows;
	}

	public void setTestcaseRows(List<TestcaseRow> testcaseRows) {
		this.testcaseRows = testcaseRows;
	}

	@Override
	public String toString() {
		// Prints only the identifier and the rows, leaving out the description, field key and step
		// count.
		return new StringBuilder("ScenarioRow [scenarioId=").append(scenarioId).append(", testcaseRows=")
				.append(testcaseRows).append("]").toString();
	}
}

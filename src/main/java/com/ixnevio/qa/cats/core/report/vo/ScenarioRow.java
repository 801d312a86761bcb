/*
 * Groups the testcase rows of one scenario with its id, description, step count and a field key;
 * the fields are public and also reachable through getters and setters.
 */
package com.ixnevio.qa.cats.core.report.vo;

import java.util.List;

public class ScenarioRow {

	public String scenarioId;
	
	public List<TestcaseRow> testcaseRows;
	
	public String scenarioDesc;

	/**
	 * Starts as an empty string rather than null, unlike the other reference fields.
	 */
	public String fieldKey = "";
	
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
	 * Keeps the given list reference itself, so later changes to that list show up here.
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
	/**
	 * Prints only the id and testcaseRows; the list's text uses each TestcaseRow's toString, which
	 * that class does not override.
	 */
	@Override
	public String toString() {
		return "ScenarioRow [scenarioId=" + scenarioId + ", testcaseRows=" + testcaseRows + "]";
	}
	
}

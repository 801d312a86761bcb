package com.ixnevio.qa.cats.core.report.vo;

import java.util.List;

/**
 * 
 * Class contains all the getter and setter methods and logic related to BDD
 * Scenario Row
 *
 */
public class BDDScenarioRow {

	private String scenarioId;
	private List<TestcaseRow> testcaseRows;
	/**
	 * Neither constructor sets this, so it stays 0 until setNumberOfScenarioSteps is called; it is
	 * not derived from testcaseRows.
	 */
	private int numberOfScenarioSteps;

	/**
	 * 
	 * @param scenarioId   : SCENARIO ID
	 * @param testcaseRows : Variable to have the Test Case details
	 */
	public BDDScenarioRow(String scenarioId, List<TestcaseRow> testcaseRows) {
		super();
		this.scenarioId = scenarioId;
		// Keeps the caller's list itself, so later changes to that list show in this row.
		this.testcaseRows = testcaseRows;
	}

	/**
	 * Leaves scenarioId and testcaseRows null.
	 */
	public BDDScenarioRow() {
	}

	/**
	 * 
	 * @return : SCENARIO ID
	 */
	public String getScenarioId() {
		return scenarioId;
	}

	/**
	 * 
	 * @return The Number of Scenario Steps
	 */
	public int getNumberOfScenarioSteps() {
		return numberOfScenarioSteps;
	}

	/**
	 * 
	 * @param numberOfScenarioSteps : The Number of Scenario Steps
	 */
	public void setNumberOfScenarioSteps(int numberOfScenarioSteps) {
		this.numberOfScenarioSteps = numberOfScenarioSteps;
	}

	/**
	 * 
	 * @param scenarioId : SCENARIO ID
	 */
	public void setScenarioId(String scenarioId) {
		this.scenarioId = scenarioId;
	}

	/**
	 * 
	 * @return : Variable to have test case details
	 */
	public List<TestcaseRow> getTestcaseRows() {
		return testcaseRows;
	}

	/**
	 * 
	 * @param testcaseRows : Variable to have test case details
	 */
	public void setTestcaseRows(List<TestcaseRow> testcaseRows) {
		this.testcaseRows = testcaseRows;
	}

}

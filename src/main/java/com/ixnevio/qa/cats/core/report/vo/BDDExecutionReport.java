package com.ixnevio.qa.cats.core.report.vo;

import java.util.List;

/**
 * 
 * Class contains all the getter and setter methods and logic related to BDD
 * Execution Report
 *
 */
public class BDDExecutionReport {

	private List<BDDSummaryReport> summary;
	private List<BDDScenarioRow> scenarioRows;

	/**
	 * Constructor of the ExecutionReport for BDD Class
	 */
	public BDDExecutionReport() {
	}

	public BDDExecutionReport(List<BDDSummaryReport> summary, List<BDDScenarioRow> scenarioRows) {
		super();
		// Both lists are kept as passed, without copying; the no-arg constructor leaves them null.
		this.summary = summary;
		this.scenarioRows = scenarioRows;
	}

	public List<BDDSummaryReport> getSummary() {
		// Returns the stored list itself, so callers can change it in place.
		return summary;
	}

	public void setSummary(List<BDDSummaryReport> summary) {
		this.summary = summary;
	}

	public List<BDDScenarioRow> getScenarioRows() {
		return scenarioRows;
	}

	public void setScenarioRows(List<BDDScenarioRow> scenarioRows) {
		this.scenarioRows = scenarioRows;
	}

}

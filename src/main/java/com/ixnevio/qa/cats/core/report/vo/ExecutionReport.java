package com.ixnevio.qa.cats.core.report.vo;

import java.util.List;

/**
 * Detailed report of one execution: its summary rows and its scenario rows (scenario -> test case ->
 * action rows). A list of these is the data of the detailed report templates.
 */
public class ExecutionReport {

	private List<SummaryReport> summary;
	private List<ScenarioRow> scenarioRows;

	public ExecutionReport() {
	}

	/**
	 * Keeps both lists as passed, without copying.
	 */
	public ExecutionReport(List<SummaryReport> summary, List<ScenarioRow> scenarioRows) {
		this.summary = summary;
		this.scenarioRows = scenarioRows;
	}

	public List<SummaryReport> getSummary() {
		return summary;
	}

	public void setSummary(List<SummaryReport> summary) {
		this.summary = summary;
	}

	public List<ScenarioRow> getScenarioRows() {
		return scenarioRows;
	}

	public void setScenarioRows(List<ScenarioRow> scenarioRows) {
		this.scenarioRows = scenarioRows;
	}

}

/*
 * Holds one testcase's id, name, optional field override, list of ActionRow entries and step
 * count, with accessors only.
 */
package com.ixnevio.qa.cats.core.report.vo;

import java.util.List;

public class TestcaseRow {

	private String testcaseId;
	private String testcaseName;
	/**
	 * Defaults to an empty string, so getFieldOverride returns "" rather than null until set.
	 */
	private String fieldOverride = "";
	private List<ActionRow> reportRows;
	private int numberOfTestSteps;
	
	public String getFieldOverride() {
		return fieldOverride;
	}
	public void setFieldOverride(String fieldOverride) {
		this.fieldOverride = fieldOverride;
	}
	public String getTestcaseId() {
		return testcaseId;
	}
	public void setTestcaseId(String testcaseId) {
		this.testcaseId = testcaseId;
	}
	public List<ActionRow> getReportRows() {
		return reportRows;
	}
	public int getNumberOfTestSteps() {
		return numberOfTestSteps;
	}
	/**
	 * Writes numberOfTestSteps, which getNumberOfTestSteps reads; the setter and getter use
	 * different names, so callers must pair them by hand.
	 */
	public void setNumberOfSteps(int numberOfSteps) {
		this.numberOfTestSteps = numberOfSteps;
	}
	public void setReportRows(List<ActionRow> reportRows) {
		this.reportRows = reportRows;
	}
	public String getTestcaseName() {
		return testcaseName;
	}
	public void setTestcaseName(String testcaseName) {
		this.testcaseName = testcaseName;
	}
}

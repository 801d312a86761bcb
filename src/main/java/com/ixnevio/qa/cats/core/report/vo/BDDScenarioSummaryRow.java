package com.ixnevio.qa.cats.core.report.vo;

import java.util.List;

/**
 * 
 * Class which help to create BDD scenario rows of Data
 * 
 */
public class BDDScenarioSummaryRow {

	private String bddScenarioName;
	private List<BDDStepDefinitionRow> stepDefinitions;

	/**
	 * Default constructor
	 */
	public BDDScenarioSummaryRow() {
	}

	/**
	 * Constructor with scenario name and step definitions
	 */
	public BDDScenarioSummaryRow(String bddScenarioName, List<BDDStepDefinitionRow> stepDefinitions) {
		super();
		this.bddScenarioName = bddScenarioName;
		// Keeps the caller's list itself; the no-arg constructor leaves both fields null.
		this.stepDefinitions = stepDefinitions;
	}

	public String getBddScenarioName() {
		return bddScenarioName;
	}

	public void setBddScenarioName(String bddScenarioName) {
		this.bddScenarioName = bddScenarioName;
	}

	public List<BDDStepDefinitionRow> getStepDefinitions() {
		// Returns the stored list, so edits through it change this row.
		return stepDefinitions;
	}

	public void setStepDefinitions(List<BDDStepDefinitionRow> stepDefinitions) {
		this.stepDefinitions = stepDefinitions;
	}

}

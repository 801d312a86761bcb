/*
 * Pairs a BDD scenario name with two lists for it: the executed step instances and the step
 * definitions. The two lists are independent. Nothing here matches an instance to a definition or
 * checks that the list lengths agree.
 */
package com.ixnevio.qa.cats.core.report.vo;

import com.ixnevio.qa.cats.core.vo2.BDDScenarioStepDef;
import com.ixnevio.qa.cats.core.vo2.TestStepInstanceNew;

import java.util.List;

public class BDDScenarioSummaryStepDefRow {

	private String bddScenarioName;
	private List<TestStepInstanceNew> testStepInstanceNew;
	private List<BDDScenarioStepDef> stepDefinitions;

	/**
	 * Leaves the name and both lists null.
	 */
	public BDDScenarioSummaryStepDefRow() {
		super();
	}

	/**
	 * Stores both lists by reference rather than copying them, so later changes the caller makes
	 * show through.
	 */
	public BDDScenarioSummaryStepDefRow(String bddScenarioName, List<TestStepInstanceNew> testStepInstanceNew,
			List<BDDScenarioStepDef> stepDefinitions) {
		super();
		this.bddScenarioName = bddScenarioName;
		this.stepDefinitions = stepDefinitions;
		this.testStepInstanceNew = testStepInstanceNew;
	}

	public List<TestStepInstanceNew> getTestStepInstanceNew() {
		return testStepInstanceNew;
	}

	public void setTestStepInstanceNew(List<TestStepInstanceNew> testStepInstanceNew) {
		this.testStepInstanceNew = testStepInstanceNew;
	}

	public String getBddScenarioName() {
		return bddScenarioName;
	}

	public void setBddScenarioName(String bddScenarioName) {
		this.bddScenarioName = bddScenarioName;
	}

	public List<BDDScenarioStepDef> getStepDefinitions() {
		return stepDefinitions;
	}

	public void setStepDefinitions(List<BDDScenarioStepDef> stepDefinitions) {
		this.stepDefinitions = stepDefinitions;
	}

}

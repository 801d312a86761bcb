/*
 * Describes one scenario within a feature for an executive BDD report, with its step and action
 * totals kept as text. All four fields start as null.
 */
package com.ixnevio.qa.cats.core.report.vo;

public class ExecutiveBddFeatureVo {

	private String featureName;
	private String scenarioName;
	/**
	 * Stores the totals as strings, so they must be parsed before any arithmetic or numeric
	 * comparison.
	 */
	private String totalNoOfSteps;
	private String totalNoOfActions;

	public String getFeatureName() {
		return featureName;
	}

	public void setFeatureName(String featureName) {
		this.featureName = featureName;
	}

	public String getScenarioName() {
		return scenarioName;
	}

	public void setScenarioName(String scenarioName) {
		this.scenarioName = scenarioName;
	}

	public String getTotalNoOfSteps() {
		return totalNoOfSteps;
	}

	public void setTotalNoOfSteps(String totalNoOfSteps) {
		this.totalNoOfSteps = totalNoOfSteps;
	}

	public String getTotalNoOfActions() {
		return totalNoOfActions;
	}

	public void setTotalNoOfActions(String totalNoOfActions) {
		this.totalNoOfActions = totalNoOfActions;
	}

	@Override
	public String toString() {
		// Prints all four fields and shows null for any that are not set.
		return new StringBuilder("ExecutiveBddFeatureVo [featureName=").append(featureName).append(", scenarioName=")
				.append(scenarioName).append(", totalNoOfSteps=").append(totalNoOfSteps).append(", totalNoOfActions=")
				.append(totalNoOfActions).append("]").toString();
	}
}

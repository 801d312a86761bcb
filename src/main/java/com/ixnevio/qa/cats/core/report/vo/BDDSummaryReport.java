package com.ixnevio.qa.cats.core.report.vo;

import java.util.List;

/**
 * Summary of one feature in a BDD execution report: where it ran and, per scenario, its step
 * definitions with their results.
 */
public class BDDSummaryReport {

	private String feature;
	private String browser;
	private String channel;
	private List<BDDScenarioSummaryRow> scenarioSummaryRows;

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public String getBrowser() {
		return browser;
	}

	public void setBrowser(String browser) {
		this.browser = browser;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public List<BDDScenarioSummaryRow> getScenarioSummaryRows() {
		return scenarioSummaryRows;
	}

	public void setScenarioSummaryRows(List<BDDScenarioSummaryRow> scenarioSummaryRows) {
		this.scenarioSummaryRows = scenarioSummaryRows;
	}

}

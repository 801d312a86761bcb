/*
 * Holds one feature line of an executive BDD report with the same eleven fields, empty-string
 * defaults and toString output as BDDDetailReport. The two types are separate: nothing converts
 * one into the other, and a field added to one does not appear in the other.
 */
package com.ixnevio.qa.cats.core.report.vo;

public class ExecutiveBDDReportVo {

	private String suiteName = "";
	private String featureName = "";
	private String broswer = "";
	/**
	 * Stores the counts as text, so parse them before comparing or summing; as strings, "10" sorts
	 * before "9".
	 */
	private String stepPassCount = "";
	private String scenarioPassCount = "";
	private String scenarioFailCount = "";
	private String stepFailCount = "";
	/**
	 * Holds free text with no unit enforced; it defaults to "".
	 */
	private String duration = "";
	private String actions = "";
	private String skipped = "";
	/**
	 * Defaults to "" like every other field, so an unset location reads as empty, not null.
	 */
	private String location= "";

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getActions() {
		return actions;
	}

	public void setActions(String actions) {
		this.actions = actions;
	}

	public String getSkipped() {
		return skipped;
	}

	public void setSkipped(String skipped) {
		this.skipped = skipped;
	}

	public String getSuiteName() {
		return suiteName;
	}

	public void setSuiteName(String suiteName) {
		this.suiteName = suiteName;
	}

	public String getFeatureName() {
		return featureName;
	}

	public void setFeatureName(String featureName) {
		this.featureName = featureName;
	}

	public String getBroswer() {
		return broswer;
	}

	/**
	 * Uses the property name broswer exactly as declared, so lookups by name must match it.
	 */
	public void setBroswer(String broswer) {
		this.broswer = broswer;
	}

	public String getStepPassCount() {
		return stepPassCount;
	}

	public void setStepPassCount(String stepPassCount) {
		this.stepPassCount = stepPassCount;
	}

	public String getScenarioPassCount() {
		return scenarioPassCount;
	}

	public void setScenarioPassCount(String scenarioPassCount) {
		this.scenarioPassCount = scenarioPassCount;
	}

	public String getScenarioFailCount() {
		return scenarioFailCount;
	}

	public void setScenarioFailCount(String scenarioFailCount) {
		this.scenarioFailCount = scenarioFailCount;
	}

	public String getStepFailCount() {
		return stepFailCount;
	}

	public void setStepFailCount(String stepFailCount) {
		this.stepFailCount = stepFailCount;
	}

	@Override
	public String toString() {
		// Output starts with the FeatureReportVo label and leaves out duration, actions, skipped
		// and location.
		return new StringBuilder("FeatureReportVo [suiteName=").append(suiteName).append(", featureName=")
				.append(featureName).append(", broswer=").append(broswer).append(", stepPassCount=")
				.append(stepPassCount).append(", scenarioPassCount=").append(scenarioPassCount)
				.append(", scenarioFailCount=").append(scenarioFailCount).append(", stepFailCount=")
				.append(stepFailCount).append("]").toString();
	}
}

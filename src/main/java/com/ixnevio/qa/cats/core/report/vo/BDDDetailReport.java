/*
 * Holds one feature-level line of a BDD detail report: suite and feature names, browser, step and
 * scenario pass and fail counts, duration, actions, skipped and location. Every value, counts
 * included, is a String that starts as an empty string. A getter therefore returns "" rather than
 * null unless a setter was given null.
 */
package com.ixnevio.qa.cats.core.report.vo;

public class BDDDetailReport {

	private String suiteName = "";
	private String featureName = "";
	/**
	 * Is read and written only through getBroswer and setBroswer, so any JavaBeans property lookup
	 * must use the name broswer.
	 */
	private String broswer = "";
	/**
	 * Stores the count as text, so callers must parse it before doing any arithmetic.
	 */
	private String stepPassCount = "";
	private String scenarioPassCount = "";
	private String scenarioFailCount = "";
	private String stepFailCount = "";
	/**
	 * Holds plain text with no unit or format enforced.
	 */
	private String duration = "";
	private String actions = "";
	private String skipped = "";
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
		// Output begins with the label FeatureReportVo and covers only the suite, feature, browser
		// and four count fields; duration, actions, skipped and location are not printed.
		return new StringBuilder("FeatureReportVo [suiteName=").append(suiteName).append(", featureName=")
				.append(featureName).append(", broswer=").append(broswer).append(", stepPassCount=")
				.append(stepPassCount).append(", scenarioPassCount=").append(scenarioPassCount)
				.append(", scenarioFailCount=").append(scenarioFailCount).append(", stepFailCount=")
				.append(stepFailCount).append("]").toString();
	}
}

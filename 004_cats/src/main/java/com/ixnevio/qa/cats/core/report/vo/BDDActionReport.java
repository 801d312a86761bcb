/*
 * Carries the data for one BDD scenario's report: the executed step instances, the case, scenario
 * and keyword labels, the status, a step count, the related definition execution instance, and the
 * suite, browser, channel, release and duration context. It only stores values. Nothing here
 * computes the status, counts or duration, so callers must fill in each field they mean to
 * display.
 */
package com.ixnevio.qa.cats.core.report.vo;

import com.ixnevio.qa.cats.core.vo2.BDDDefExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.TestStepInstanceNew;

import java.util.List;

public class BDDActionReport {

	/**
	 * Holds the step instances in the order the caller supplied them; stepsCount is kept
	 * separately and is not derived from this list's size.
	 */
	private List<TestStepInstanceNew> testStepInstanceNew;
	/**
	 * Declares three separate String fields together; each starts as null.
	 */
	private String casesName, scenarioName, scenarioStatus;
	private String keyWord;
	/**
	 * Defaults to 0 when it is never set.
	 */
	private int stepsCount;
	private BDDDefExecutionInstance bddDefExecutionInstance;
	private String featureId;
	/**
	 * Keeps duration as plain text with no formatting, unlike the millisecond conversion in
	 * ActionRow.
	 */
	private String suiteName, browser, channel, release, duration;

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getBrowser() {
		return browser;
	}

	public void setBrowser(String browser) {
		this.browser = browser;
	}

	public String getRelease() {
		return release;
	}

	public void setRelease(String release) {
		this.release = release;
	}

	public String getSuiteName() {
		return suiteName;
	}

	public void setSuiteName(String suiteName) {
		this.suiteName = suiteName;
	}

	public String getFeatureId() {
		return featureId;
	}

	public void setFeatureId(String featureId) {
		this.featureId = featureId;
	}

	public String getScenarioStatus() {
		return scenarioStatus;
	}

	public void setScenarioStatus(String scenarioStatus) {
		this.scenarioStatus = scenarioStatus;
	}

	public BDDActionReport() {
		super();
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public int getStepsCount() {
		return stepsCount;
	}

	public void setStepsCount(int stepsCount) {
		this.stepsCount = stepsCount;
	}

	public String getScenarioName() {
		return scenarioName;
	}

	public void setScenarioName(String scenarioName) {
		this.scenarioName = scenarioName;
	}

	public BDDDefExecutionInstance getBddDefExecutionInstance() {
		return bddDefExecutionInstance;
	}

	public void setBddDefExecutionInstance(BDDDefExecutionInstance bddDefExecutionInstance) {
		this.bddDefExecutionInstance = bddDefExecutionInstance;
	}

	public String getCasesName() {
		return casesName;
	}

	public void setCasesName(String casesName) {
		this.casesName = casesName;
	}

	/**
	 * Keeps a reference to the caller's list rather than a copy, so later changes to that list
	 * show in this report; all other fields stay null and stepsCount stays 0.
	 */
	public BDDActionReport(List<TestStepInstanceNew> testStepInstanceNew) {
		super();
		this.testStepInstanceNew = testStepInstanceNew;
	}

	public List<TestStepInstanceNew> getTestStepInstanceNew() {
		return testStepInstanceNew;
	}

	public void setTestStepInstanceNew(List<TestStepInstanceNew> testStepInstanceNew) {
		this.testStepInstanceNew = testStepInstanceNew;
	}
}

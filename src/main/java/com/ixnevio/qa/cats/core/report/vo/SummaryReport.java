/*
 * Carries one summary line of a test run, keyed by execution and optionally scenario, with every
 * count and percentage already rendered as a String. A caller builds it with the seven-argument
 * constructor or the empty one and fills the rest through setters. No value is derived from
 * another except duration, which setDuration(long) formats from milliseconds. The basedOnTestCase
 * flag is stored and returned as is.
 */
package com.ixnevio.qa.cats.core.report.vo;

import java.util.concurrent.TimeUnit;

public class SummaryReport {

	private String executionId;
	private String scenarioId;
	private String scenarioName;
	/**
	 * Counts are strings, so the class does no arithmetic or validation on them; a non-numeric
	 * value passes through unchanged.
	 */
	private String numberOfTestCases;
	private String numberOfPassedTests;
	private String numberOfFailedTests;
	private String executionPercentage;
	private String passPercentage;
	private String failPercentage;
	private String norun;
	private String duration;
	private String channel;
	private String browser;

	
	public SummaryReport() {
		
	}
	
	/**
	 * Defaults to false; this initializer runs in both constructors even though it is written
	 * after the first one.
	 */
	private boolean basedOnTestCase = false;
	


	/**
	 * Sets the execution id, counts and percentages only; scenarioId, scenarioName, norun,
	 * duration, channel and browser stay null until set.
	 */
	public SummaryReport(String executionId, String numberOfTestCases,
			String numberOfPassedTests, String numberOfFailedTests,
			String executionPercentage, String passPercentage,
			String failPercentage) {
		super();
		this.executionId = executionId;
		this.numberOfTestCases = numberOfTestCases;
		this.numberOfPassedTests = numberOfPassedTests;
		this.numberOfFailedTests = numberOfFailedTests;
		this.executionPercentage = executionPercentage;
		this.passPercentage = passPercentage;
		this.failPercentage = failPercentage;
	}

	public String getScenarioName() {
		return scenarioName;
	}

	public void setScenarioName(String scenarioName) {
		this.scenarioName = scenarioName;
	}

	/**
	 * Stores the text verbatim; overload resolution picks this one for a null or String argument
	 * and setDuration(long) for a numeric one.
	 */
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getDuration() {
		return duration;
	}

	/**
	 * Same format as the executive report: 61000 ms gives toMinutes 1 and toSeconds 61, and 61
	 * minus 60 leaves 1, so the text is "1 min, 1 sec"; leftover milliseconds are dropped and
	 * minutes are not folded into hours.
	 */
	public void setDuration(long duration) {
		this.duration = String
				.format("%d min, %d sec", TimeUnit.MILLISECONDS
						.toMinutes(duration), TimeUnit.MILLISECONDS
						.toSeconds(duration)
						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
								.toMinutes(duration)));
	}
	
	public String getNorun() {
		return norun;
	}

	public String getScenarioId() {
		return scenarioId;
	}

	public void setScenarioId(String scenarioId) {
		this.scenarioId = scenarioId;
	}

	public void setNorun(String norun) {
		this.norun = norun;
	}

	public String getExecutionId() {
		return executionId;
	}
	public void setExecutionId(String executionId) {
		this.executionId = executionId;
	}
	public String getNumberOfTestCases() {
		return numberOfTestCases;
	}
	public void setNumberOfTestCases(String numberOfTestCases) {
		this.numberOfTestCases = numberOfTestCases;
	}
	public String getNumberOfPassedTests() {
		return numberOfPassedTests;
	}
	public void setNumberOfPassedTests(String numberOfPassedTests) {
		this.numberOfPassedTests = numberOfPassedTests;
	}
	public String getNumberOfFailedTests() {
		return numberOfFailedTests;
	}
	public void setNumberOfFailedTests(String numberOfFailedTests) {
		this.numberOfFailedTests = numberOfFailedTests;
	}
	public String getExecutionPercentage() {
		return executionPercentage;
	}
	public void setExecutionPercentage(String executionPercentage) {
		this.executionPercentage = executionPercentage;
	}
	public String getPassPercentage() {
		return passPercentage;
	}
	public void setPassPercentage(String passPercentage) {
		this.passPercentage = passPercentage;
	}
	public String getFailPercentage() {
		return failPercentage;
	}
	public void setFailPercentage(String failPercentage) {
		this.failPercentage = failPercentage;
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

	public boolean isBasedOnTestCase() {
		return basedOnTestCase;
	}

	public void setBasedOnTestCase(boolean basedOnTestCase) {
		this.basedOnTestCase = basedOnTestCase;
	}

}

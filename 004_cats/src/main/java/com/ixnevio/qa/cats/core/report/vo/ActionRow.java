/*
 * Holds one row of an action-level test report as display-ready strings: description, action, test
 * data, expected and actual results, outcome, failure texts, duration, screenshot and control-flow
 * values. The full constructor is the only place that turns a raw millisecond duration into text.
 * The no-argument constructor and the setters store every value exactly as passed, including a
 * duration that is already formatted.
 */
package com.ixnevio.qa.cats.core.report.vo;

import java.util.concurrent.TimeUnit;

public class ActionRow {

	private String actionDescription;
	private String action;
	private String testData;
	private String expectedResult;
	private String actualResult;
	private String result;
	private String functionalFailures;
	private String scriptFailures;
	private String duration;
	private String screenShot;
	private String controlFlow;

	/**
	 * Leaves every field null, so a row built this way shows null for any value not set
	 * afterwards.
	 */
	public ActionRow() {
		super();
	}

	public String getControlFlow() {
		return controlFlow;
	}

	public void setControlFlow(String controlFlow) {
		this.controlFlow = controlFlow;
	}

	public String getDuration() {
		return duration;
	}

	/**
	 * Stores the text as given; unlike the full constructor, this does no millisecond conversion
	 * or rounding.
	 */
	public void setDuration(String duration) {
		this.duration = duration;
	}

	/**
	 * Takes the fields in the order listed, and all of them but duration2 are Strings, so swapping
	 * two arguments still compiles and puts values in the wrong report columns.
	 */
	public ActionRow(String actionDescription, String action, String testData, String expectedResult,
			String actualResult, String result, String functionalFailures, String scriptFailures, Long duration2,
			String screenShot, String controlFlow) {
		super();
		this.actionDescription = actionDescription;
		this.action = action;
		this.testData = testData;
		this.expectedResult = expectedResult;
		this.actualResult = actualResult;
		this.result = result;
		this.functionalFailures = functionalFailures;
		this.scriptFailures = scriptFailures;
		// Converting milliseconds to milliseconds leaves the value unchanged; a null duration2
		// throws NullPointerException here when it is unboxed.
		long durationInLong = TimeUnit.MILLISECONDS.toMillis(duration2);
		// Values up to and including 100 ms get a fixed label instead of a number, so 100 gives
		// "<0.1 sec" while 101 is formatted.
		if (durationInLong > 100) {
			// Divides by 1000 to get seconds and keeps one decimal, so 2500 ms becomes "2.5 sec".
			// String.format uses the default locale, so the decimal separator may be a comma.
			this.duration = String.format("%.1f sec", new Double(new Long(durationInLong).doubleValue() / 1000));
		} else {
			this.duration = "<0.1 sec";
		}
		this.screenShot = screenShot;
		this.controlFlow = controlFlow;
	}

	public String getActionDescription() {
		return actionDescription;
	}

	public void setActionDescription(String actionDescription) {
		this.actionDescription = actionDescription;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getTestData() {
		return testData;
	}

	public void setTestData(String testData) {
		this.testData = testData;
	}

	public String getExpectedResult() {
		return expectedResult;
	}

	public void setExpectedResult(String expectedResult) {
		this.expectedResult = expectedResult;
	}

	public String getActualResult() {
		return actualResult;
	}

	public void setActualResult(String actualResult) {
		this.actualResult = actualResult;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getFunctionalFailures() {
		return functionalFailures;
	}

	public void setFunctionalFailures(String functionalFailures) {
		this.functionalFailures = functionalFailures;
	}

	public String getScriptFailures() {
		return scriptFailures;
	}

	public void setScriptFailures(String scriptFailures) {
		this.scriptFailures = scriptFailures;
	}

	public String getScreenShot() {
		return screenShot;
	}

	public void setScreenShot(String screenShot) {
		this.screenShot = screenShot;
	}

	@Override
	public String toString() {
		// Lists all eleven fields in declaration order and prints null for any that are unset.
		return new StringBuilder("ActionRow [actionDescription=").append(actionDescription).append(", action=")
				.append(action).append(", testData=").append(testData).append(", expectedResult=").append(expectedResult)
				.append(", actualResult=").append(actualResult).append(", result=").append(result)
				.append(", functionalFailures=").append(functionalFailures).append(", scriptFailures=")
				.append(scriptFailures).append(", duration=").append(duration).append(", screenShot=")
				.append(screenShot).append(", controlFlow=").append(controlFlow).append("]").toString();
	}
}

/*
 * Holds one reported test action as strings: what was done, with which data, what was expected and
 * what was obtained, its status, failure messages, a screenshot reference, control flow and a
 * duration. Values come either from the eleven-argument constructor, which also turns a
 * millisecond count into display text, or from the no-argument constructor followed by setters,
 * which store values unchanged. toString prints every field on one line for logging.
 */
package com.ixnevio.qa.cats.core.report.vo;

import java.util.concurrent.TimeUnit;

public class ActionRow {
	/** Brief description about the action */
	private String actionDescription;

	/** The action performed */
	private String action;

	/** The test data used in the action */
	private String testData;

	/** The expected result of the action */
	private String expectedResult;

	/** The actual result obtained after execution */
	private String actualResult;

	/** The result status of the action */
	private String result;

	/** The screenshot captured during action execution */
	private String screenShot;

	/** Execution control flow */
	private String controlFlow;

	/** Execution duration in the required format */
	private String duration;

	/** Functional failure messages */
	private String functionalFailures;

	/** Script failure messages */
	private String scriptFailures;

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
	 * Stores the text as given; unlike the full constructor it does no millisecond conversion, so
	 * callers must pass an already formatted value such as "1.2 sec".
	 */
	public void setDuration(String duration) {
		this.duration = duration;
	}

	/**
	 * Leaves every field null so a row can be filled in through the setters.
	 */
	public ActionRow() {

	}

	/**
	 * Parameter order differs from field order: the failure messages come before the Long
	 * duration, and screenShot and controlFlow come last, so positional callers must follow this
	 * list. A null duration throws NullPointerException when it is unboxed below.
	 */
	public ActionRow(String actionDescription, String action, String testData, String expectedResult,
			String actualResult, String result, String functionalFailures, String scriptFailures, Long duration,
			String screenShot, String controlFlow) {

		this.actionDescription = actionDescription;
		this.action = action;
		this.testData = testData;
		this.expectedResult = expectedResult;
		this.actualResult = actualResult;
		this.result = result;
		this.functionalFailures = functionalFailures;
		this.scriptFailures = scriptFailures;
		

		// Convert duration to a readable format
		long durationInLong = TimeUnit.MILLISECONDS.toMillis(duration);
		// Values up to 100 ms show as "<0.1 sec"; larger ones become seconds with one decimal,
		// e.g. 1234 gives 1.234 and then "1.2 sec". String.format uses the default locale, so the
		// decimal separator may be a comma.
		if (durationInLong > 100) {
			this.duration = String.format("%.1f sec", (new Long(durationInLong)).doubleValue() / 1000);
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
		return "ActionRow [actionDescription=" + actionDescription + ", action=" + action + ", testData=" + testData
				+ ", expectedResult=" + expectedResult + ", actualResult=" + actualResult + ", result=" + result
				+ ", functionalFailures=" + functionalFailures + ", scriptFailures=" + scriptFailures + ", duration="
				+ duration + ", screenShot=" + screenShot + ", controlFlow=" + controlFlow + "]";
	}
}

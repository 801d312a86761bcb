/*
 * Holds the outcome of one executed action: actual result text, an ExecutionStatus, a failure
 * code, service result, screenshot path and a list of sub-step results. The status starts as
 * FAILED and changes through the setPassed, setFailed, setDonePassed and setDoneFailed methods or
 * through addSubstep. addSubstep makes the status follow the latest sub step until one fails,
 * after which the status stays FAILED for later sub steps. isPassed derives success from the
 * status, not from the passed field. The driver, element and action flags are transient, so they
 * are lost when the object is serialized.
 */
package com.ixnevio.qa.cats.core.vo;

import com.ixnevio.qa.cats.core.utils.ExecutionStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * This class contains result that will obtained after an action is executed
 */
public class ActionResultVO implements Serializable {

	private static final long serialVersionUID = 3926091569938809794L;
	private String actualResult = "";
	private boolean passed = false;
	private boolean scriptFailure = false;
	private boolean functionalFailure = false;
	private String failureCode = "";
	/**
	 * A new result counts as failed until some method sets a passing status.
	 */
	private ExecutionStatus status = ExecutionStatus.FAILED;

	private transient RemoteWebDriver driver = null;
	private transient org.openqa.selenium.WebElement element = null;
	/**
	 * Transient fields come back as false or null after deserialization, whatever they held
	 * before.
	 */
	private transient boolean ignoreSnapShot = Boolean.FALSE;
	private transient boolean isCreativeAction = Boolean.FALSE;
	private transient boolean isWebAnalyticsAction = Boolean.FALSE;
	private transient String webAnalyticsFilePath = null;

	private List<SubStepResult> listSubSteps = new ArrayList<SubStepResult>();
	private String serviceResult = "";
	private String screenLinkPath = "";
	/**
	 * Set to true by the first failed sub step; from then on addSubstep still records sub steps
	 * but no longer changes the status.
	 */
	private boolean ignoreStatusCheck = false;

	/**
	 * Adds a sub step result; the status follows the sub steps until one of them fails.
	 */

	public void addSubstep(SubStepResult subStepResult) {
		listSubSteps.add(subStepResult);

		if (!ignoreStatusCheck) {
			// Example: sub steps PASSED, FAILED, PASSED leave the status FAILED, because the third
			// one arrives after the check was switched off. A sub step whose status is null throws
			// a NullPointerException here after it has already been added to the list.
			if (subStepResult.getStepsStatus().equals(ExecutionStatus.FAILED)) {
				ignoreStatusCheck = true;
			}
			this.status = subStepResult.getStepsStatus();
		}

	}

	public SubStepResult createSubStepResult(final ActionInputVO action) {
		// Only creates the sub step result; it reaches the list and the status only when passed to
		// addSubstep.
		return new SubStepResult(action);
	}

	public List<SubStepResult> getListSubSteps() {
		return listSubSteps;
	}

	public void setListSubSteps(List<SubStepResult> subStepList) {
		// Replaces the list by reference and does not recompute the status from the new sub steps.
		listSubSteps = subStepList;
	}

	public String getWebAnalyticsFilePath() {
		return webAnalyticsFilePath;
	}

	public void setWebAnalyticsFilePath(String webAnalyticsFilePath) {
		this.webAnalyticsFilePath = webAnalyticsFilePath;
	}

	public boolean isWebAnalyticsAction() {
		return isWebAnalyticsAction;
	}

	public void setWebAnalyticsAction(boolean isWebAnalyticsAction) {
		this.isWebAnalyticsAction = isWebAnalyticsAction;
	}

	public boolean isIgnoreSnapShot() {
		return ignoreSnapShot;
	}

	public void setIgnoreSnapShot(boolean ignoreSnapShot) {
		this.ignoreSnapShot = ignoreSnapShot;
	}

	public boolean isCreativeAction() {
		return isCreativeAction;
	}

	public void setCreativeAction(boolean isCreativeAction) {
		this.isCreativeAction = isCreativeAction;
	}

	public org.openqa.selenium.WebElement getElement() {
		return this.element;
	}

	public RemoteWebDriver getDriver() {

		return this.driver;
	}

	public String getActualResult() {
		return actualResult;
	}

	public void setActualResult(String actualResult) {
		if (actualResult != null) {
			// Example: "Element Does Not Exist: id=login" is stored as "Element Does Not Exist",
			// and "no such element (Session info: ...)" is cut to "no such element " with its
			// trailing space kept. A null argument is stored as null.
			if (actualResult.startsWith("Element Does Not Exist")) {
				actualResult = "Element Does Not Exist";
			} else if (actualResult.contains("(Session info:")) {
				actualResult = actualResult
						.substring(0, actualResult.indexOf("(Session info:"));
			}
		}
		this.actualResult = actualResult;
	}

	public boolean isPassed() {
		// Both PASSED and DONE_SUCCESS count as a pass; every other status, including DONE_FAILED,
		// counts as not passed.
		if (ExecutionStatus.PASSED.equals(this.status)
				|| ExecutionStatus.DONE_SUCCESS.equals(this.status)) {
			return true;
		}
		return false;
	}

	@Deprecated
	public void setPassed(boolean status) {
		if (status) {
			this.status = ExecutionStatus.PASSED;
		} else {
			this.status = ExecutionStatus.FAILED;
		}
	}

	public void setPassed() {
		this.status = ExecutionStatus.PASSED;
	}

	public void setFailed() {
		this.status = ExecutionStatus.FAILED;
		// The default failure code is filled in only when the current code is empty, so a code set
		// earlier is kept and a null code stays null.
		if (this.failureCode != null && this.failureCode.isEmpty())
			this.failureCode = "AssertionFailure";
	}

	/**
	 * The driver and element are kept for a later screenshot, but as transient fields they do not
	 * survive serialization.
	 */
	public void setSnapShotReference(RemoteWebDriver driver, WebElement element) {
		this.driver = driver;
		this.element = element;
	}

	public void setDoneFailed() {
		this.status = ExecutionStatus.DONE_FAILED;
		// Same default failure code rule as setFailed: only an empty code is replaced.
		if (this.failureCode != null && this.failureCode.isEmpty())
			this.failureCode = "AssertionFailure";
	}

	public void setDonePassed() {
		this.status = ExecutionStatus.DONE_SUCCESS;
	}

	@Deprecated
	public boolean isFunctionalFailure() {
		return functionalFailure;
	}

	@Deprecated
	public void setFunctionalFailure(boolean functionalFailure) {
		this.functionalFailure = functionalFailure;
	}

	@Deprecated
	public boolean isScriptFailure() {
		return scriptFailure;
	}

	@Deprecated
	public void setScriptFailure(boolean scriptFailure) {
		this.scriptFailure = scriptFailure;
	}

	public String getFailureCode() {
		return failureCode;
	}

	public void setFailureCode(String failureCode) {
		this.failureCode = failureCode;
	}

	public void setFailureCode() {
		this.failureCode = "AssertionFailure";
	}

	public ExecutionStatus getStatus() {
		return status;
	}

	/**
	 * Sets PASSED directly, without consulting or resetting the sub-step status check used by
	 * addSubstep.
	 */
	public void setSubStepPassed() {
		this.status = ExecutionStatus.PASSED;
	}

	public String getServiceResult() {
		return serviceResult;
	}

	public void setServiceResult(String serviceResult) {
		this.serviceResult = serviceResult;
	}

	public String getScreenLinkPath() {
		return screenLinkPath;
	}

	public void setScreenLinkPath(String screenLinkPath) {
		this.screenLinkPath = screenLinkPath;
	}

	@Override
	public String toString() {
		return "ActionResultVO [actualResult=" + actualResult + ", passed=" + passed + "]";
	}
}

/*
 * Holds the outcome of one executed action: a StepStatus, a failure code, the actual result text,
 * optional sub-step results, and the driver and element used for snapshots. The status starts as
 * FAILED and changes through the set methods or addSubstep. isPassed reads only the status and
 * treats PASSED and DONE_SUCCESS as passed. Fields marked transient, including the driver, element
 * and sub-step list, are left out of Java serialization.
 */
package com.ixnevio.qa.cats.core.vo;

import com.ixnevio.qa.cats.core.utils.StepStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.WordUtils;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;

public class ActionResultVO implements Serializable {

	private static final long serialVersionUID = 3926091569938809794L;
	private String actualResult = "";
	private boolean passed = false;
	private boolean scriptFailure = false;
	private boolean functionalFailure = false;
	private String failureCode = "";
	private StepStatus status = StepStatus.FAILED;
	private transient RemoteWebDriver driver = null;
	private transient WebElement element = null;
	private transient boolean ignoreSnapShot = Boolean.FALSE;
	private transient boolean isCreativeAction = Boolean.FALSE;
	private transient boolean isWebAnalyticsAction = Boolean.FALSE;
	private transient String webAnalyticsFilePath = null;
	/**
	 * Java deserialization does not run this class's field initializers, so a deserialized
	 * instance has a null sub-step list rather than an empty one.
	 */
	private transient List<SubStepResult> listSubSteps = new ArrayList<>();
	private String serviceResult = "";
	private String screenLinkPath = "";

	/**
	 * Set once a FAILED sub-step is added; from then on addSubstep stops copying sub-step statuses
	 * into status.
	 */
	private boolean ignoreStatusCheck = Boolean.FALSE;
	private	boolean isDriverRequired;
	
	
	public boolean isDriverRequired() {
		return isDriverRequired;
	}

	public void setDriverRequired(boolean isDriverRequired) {
		this.isDriverRequired = isDriverRequired;
	}

	/**
	 * Until a failed sub-step is seen, status follows the latest sub-step. PASSED, then FAILED,
	 * then PASSED leaves status FAILED, while PASSED then SKIPPED leaves it SKIPPED.
	 */
	public void addSubstep(SubStepResult subStepResult){
				listSubSteps.add(subStepResult);
				if(!ignoreStatusCheck) {
					if(subStepResult.getStepsStatus().equals(StepStatus.FAILED))
						ignoreStatusCheck = Boolean.TRUE;
					status = subStepResult.getStepsStatus();
				}

	}
	public SubStepResult createSubStepResult(ActionInputVO action){
		return new SubStepResult(action);
	}

	public List<SubStepResult> getListSubSteps() {
		return listSubSteps;
	}

	public void setListSubSteps(List<SubStepResult> subStepList) {
		this.listSubSteps = subStepList;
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

	public WebElement getElement() {
		return element;
	}

	public RemoteWebDriver getDriver() {
		return driver;
	}

	public String getActualResult() {
		return actualResult;
	}

	public void setActualResult(String actualResult) {
		if (actualResult != null) {
			// Any text starting with "Element Does Not Exist" is reduced to exactly that phrase;
			// otherwise everything from "(Session info:" onward is cut off. Null is stored as
			// given.
			if (actualResult.startsWith("Element Does Not Exist"))
				actualResult = "Element Does Not Exist";
			else if (actualResult.contains("(Session info:")){
				actualResult = actualResult.substring(0, actualResult.indexOf("(Session info:"));
			}
		}
		this.actualResult = actualResult;
	}

	public boolean isPassed() {
		// Reads status only; the passed field is not consulted.
		return StepStatus.PASSED.equals(status) || StepStatus.DONE_SUCCESS.equals(status);
	}

	@Deprecated
	public void setPassed(boolean status) {
		if(status){
			this.status = StepStatus.PASSED;
		}
		else{	
			this.status = StepStatus.FAILED;
		}
	}
	public void setPassed() {
		this.status = StepStatus.PASSED;
	}

	public void setFailed() {
		this.status = StepStatus.FAILED;
		// A default code is filled in only when none was set, so a code given to setFailed(String)
		// is kept.
		if (failureCode.equals(""))
			failureCode = "AssertionFailure";
	}

	public void setFailed(String failureCode) {
		// Each word is capitalized, all whitespace is removed and the result is cut to 50
		// characters, so "element not found" becomes "ElementNotFound". A blank input ends as an
		// empty code, which setFailed() then replaces with AssertionFailure.
		this.failureCode = WordUtils.capitalize(failureCode).replaceAll("\\s*", "");
		int len = this.failureCode.length();
		len = len > 50 ? 50:len;
		this.failureCode = this.failureCode.substring(0, len);
		setFailed();
	}


	public void setSnapShotReference(RemoteWebDriver driver, WebElement element) {
		this.driver = driver;
		this.element = element;
	}

	public void setDoneFailed() {
		this.status = StepStatus.DONE_FAILED;
		// Same default-code rule as setFailed, but marks the step DONE_FAILED, which isPassed
		// treats as not passed.
		if (failureCode.equals(""))
			failureCode = "AssertionFailure";
	}

	public void setDoneFailed(String failureCode) {
		// Same normalization as setFailed(String).
		this.failureCode = WordUtils.capitalize(failureCode).replaceAll("\\s*", "");
		int len = this.failureCode.length();
		len = len > 50 ? 50:len;
		this.failureCode = this.failureCode.substring(0, len);
		setDoneFailed();
	}

	public void setDonePassed() {
		this.status = StepStatus.DONE_SUCCESS;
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

	public StepStatus getStatus() {
		return status;
	}
	
	/**
	 * Has the same effect as setPassed().
	 */
	public void setSubStepPassed() {
		this.status = StepStatus.PASSED;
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
		// Prints the passed field, which no method of this class assigns, so it does not reflect
		// isPassed().
		return "ActionResultVO [actualResult=" + actualResult + ", passed="
				+ passed + ", ignoreSnapShot=" + ignoreSnapShot + ", isCreativeAction=" + isCreativeAction + ", screenLinkPath="+screenLinkPath+"]";
	}

}

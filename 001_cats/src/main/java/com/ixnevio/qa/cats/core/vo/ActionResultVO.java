/*
 * Holds the outcome of one test action for the report generators: a status, a failure code, the
 * actual result text, optional screenshot references and a list of substep results. The status can
 * be set directly through the pass, fail and done setters, or through addSubstep. With addSubstep,
 * each substep overwrites the status until the first FAILED one, which then stays. The driver,
 * element and snapshot/analytics flags are transient, so they are dropped when the object is
 * serialized. Status, failure code, result text and substeps are kept.
 */
package com.ixnevio.qa.cats.core.vo;

import com.ixnevio.qa.cats.core.utils.TestStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.WordUtils;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;

/*
 * Class to store result information which is used in Report generators
 */
public class ActionResultVO implements Serializable {

	private static final long serialVersionUID = 3926091569938809794L;

	private String actualResult="";
	private boolean passed=false;
	private boolean scriptFailure=false;
	private boolean functionalFailure=false;
	private String failureCode="";
	/**
	 * Starts as FAILED, so an action that never records a result counts as not passed in isPassed.
	 */
	private TestStatus status=TestStatus.FAILED;
	/**
	 * Set only together with element through setSnapShotReference.
	 */
	private transient RemoteWebDriver driver=null;
	private transient WebElement element=null;
	private transient boolean ignoreSnapShot=Boolean.FALSE;
	private transient boolean isCreativeAction=Boolean.FALSE;
	private transient boolean isWebAnalyticsAction=Boolean.FALSE;
	private transient String webAnalyticsFilePath=null;
	private List<SubStepResult> listSubSteps= new ArrayList<SubStepResult>();

	private String serviceResult="";
	private String screenLinkPath="";
	/**
	 * Latches to true on the first FAILED substep, after which addSubstep stops changing status.
	 */
	private boolean ignoreStatusCheck =false;
	private boolean isDriverRequired;

	public boolean isDriverRequired() {
		return isDriverRequired;
	}

	public void setDriverRequired(boolean isDriverRequired) {
		this.isDriverRequired = isDriverRequired;
	}
	
	/**
	 * Example: substeps PASSED, FAILED, PASSED give status PASSED, then FAILED with the latch set,
	 * then FAILED still. The third substep is still appended to the list.
	 */
	public void addSubstep(SubStepResult subStepResult){
		this.listSubSteps.add(subStepResult);
		if(!this.ignoreStatusCheck){
			if(subStepResult.getStepsStatus().equals(TestStatus.FAILED)){
				this.ignoreStatusCheck=true;
			}
			this.status=subStepResult.getStepsStatus();
		}
	}
	
	/**
	 * Only builds the substep; it affects nothing here until it is passed to addSubstep.
	 */
	public SubStepResult createSubStepResult(ActionInputVO action){
		return new SubStepResult(action);
	}
	
	public List<SubStepResult> getListSubSteps() {
		return listSubSteps;
	}

	/**
	 * Replaces the list without resetting status or the latch that earlier substeps produced.
	 */
	public void setListSubSteps(List<SubStepResult> subStepList){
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
	
	/**
	 * Null is stored unchanged. Text starting with "Element Does Not Exist" collapses to that
	 * phrase. Otherwise everything from "(Session info:" on is cut, e.g. "timeout (Session info:
	 * x)" becomes "timeout ".
	 */
	public void setActualResult(String actualResult) {
		if(actualResult!=null){
			if(actualResult.startsWith("Element Does Not Exist")){
				actualResult="Element Does Not Exist";
			}
			else if(actualResult.contains("(Session info:"))
				actualResult=actualResult.substring(0, actualResult.indexOf("(Session info:"));
		}
		this.actualResult = actualResult;
	}
	
	public boolean isPassed() {
		// DONE_SUCCESS counts as passed like PASSED, while FAILED and DONE_FAILED do not.
		return TestStatus.PASSED.equals(status) || TestStatus.DONE_SUCCESS.equals(status);
	}
	
	/*
	 * setPassed() should be used instead
	 */
	@Deprecated
	public void setPassed(boolean status) {
		if(status){
			this.status=TestStatus.PASSED;
		}else{
			this.status=TestStatus.FAILED;
		}
	}
	
	public void setPassed() {
		this.status=TestStatus.PASSED;
	}
	
	public void setFailed() {
		this.status=TestStatus.FAILED;
		// A code already given is kept; the default is filled in only while the code is still the
		// empty initial value.
		if(this.failureCode == ""){
			this.failureCode = "AssertionFailure";
		}
	}
	
	public void setFailed(String failureCode) {
		// Example: "element not found" is capitalized to "Element Not Found" and then stripped of
		// all whitespace to "ElementNotFound".
		this.failureCode=WordUtils.capitalize(failureCode).replaceAll("\\s*", "");
		int len=this.failureCode.length();
		// Caps the code at 50 characters; shorter codes are kept whole.
		len= len > 50 ? 50 :len;
		this.failureCode=this.failureCode.substring(0,len);
		// Runs after the code is stored, so setFailed() sees it as non-empty and keeps it.
		setFailed();
	}
	
	public void setSnapShotReference(RemoteWebDriver driver, WebElement element){
		this.driver=driver;
		this.element=element;
	}
	
	public void setDoneFailed() {
		this.status=TestStatus.DONE_FAILED;
		if(this.failureCode == ""){
			this.failureCode = "AssertionFailure";
		}
	}
	
	public void setDoneFailed(String failureCode) {
		// Same normalization and 50-character cap as setFailed(String), but it ends in
		// DONE_FAILED.
		this.failureCode=WordUtils.capitalize(failureCode).replaceAll("\\s*", "");
		int len=this.failureCode.length();
		len= len > 50 ? 50 :len;
		this.failureCode=this.failureCode.substring(0,len);
		setDoneFailed();
	}
	
	public void setDonePassed() {
		this.status=TestStatus.DONE_SUCCESS;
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

	public TestStatus getStatus() {
		return status;
	}

	/**
	 * Same effect as setPassed(); substep latch state is not consulted.
	 */
	public void setSubStepPassed() {
		this.status=TestStatus.PASSED;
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
		return "ActionResultVO [actualResult=" + actualResult + ", passed=" + passed + ", ignoreSnapShot="
				+ ignoreSnapShot + ", isCreativeAction=" + isCreativeAction + ", screenLinkPath=" + screenLinkPath
				+ "]";
	}	
}

/*
 * Result of one sub-step. The constructor copies the expected result, test data, description and
 * service source from an ActionInputVO, and the caller later fills in the actual result, elements,
 * screenshot path and status. setPassed, setFailed and setDoneFailed set the StepStatus. The two
 * failing setters also put in a default failure code, but only when none was set before, so a
 * specific code chosen earlier survives.
 */
package com.ixnevio.qa.cats.core.vo;

import com.ixnevio.qa.cats.core.utils.StepStatus;

import org.openqa.selenium.WebElement;

public class SubStepResult {

	private String actualResult;
	private StepStatus stepStatus;
	private WebElement expectedElement;
	private String expectedResult;
	/**
	 * Null means no failure code has been set yet; setFailed and setDoneFailed check for null
	 * before putting in the default.
	 */
	private String failureCode = null;
	private String screenShotPath;
	private String testData;
	private String description;
	private WebElement element;

	/**
	 * Starts empty, but the constructor replaces it with the action's service source.
	 */
	private String serviceSource="";
	public String getServiceSource() {
		return serviceSource;
	}

	public void setServiceSource(String serviceSource) {
		this.serviceSource = serviceSource;
	}

	public SubStepResult(ActionInputVO action){
		
		this.expectedResult = action.getExpectedResult();
		this.testData = action.getTestData();
		this.description = action.getDescription();
		this.serviceSource = action.getServiceSource();
	}

	public WebElement getElement() {
		return element;
	}

	public void setElement(WebElement element) {
		this.element = element;
	}

	public String getTestData() {
		return testData;
	}

	public void setTestData(String testData) {
		this.testData = testData;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getScreenShotPath() {
		return screenShotPath;
	}

	public void setScreenShotPath(String screenShotPath) {
		this.screenShotPath = screenShotPath;
	}

	public String getFailureCode() {
		return failureCode;
	}

	/**
	 * Default code used by setFailed and setDoneFailed. Calling this directly overwrites any code
	 * already set.
	 */
	public void setFailureCode() {
		this.failureCode = "AssertionFailure";
	}

	/**
	 * this is for failure codes for exceptions
	 *
	 * @param errorCode
	 */
	public void setFailureCode(String errorCode) {
		this.failureCode = errorCode;
	}

	public WebElement getExpectedElement() {
		return expectedElement;
	}

	public void setExpectedElement(WebElement element) {
		this.expectedElement = element;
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


	public StepStatus getStepsStatus() {
		return stepStatus;
	}

	public void setStepsStatus(StepStatus stepsStatus) {
		this.stepStatus = stepsStatus;
	}

	/**
	 * Changes only the status; any failure code set earlier stays in place.
	 */
	public void setPassed(){
		setStepsStatus(StepStatus.PASSED);
	}

	public void setDoneFailed(){
		setStepsStatus(StepStatus.DONE_FAILED);
		// For example, setFailureCode("Timeout") followed by setDoneFailed() keeps "Timeout",
		// while setDoneFailed() on its own leaves "AssertionFailure".
		if(this.failureCode == null)
			setFailureCode();
	}

	public void setFailed(){
		setStepsStatus(StepStatus.FAILED);
		if(this.failureCode == null)
			setFailureCode();
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SubStepResult [actualResult=").append(actualResult).append(", stepStatus=")
				.append(stepStatus).append(", expectedElement=").append(expectedElement).append(", expectedResult=")
				.append(expectedResult).append(", failureCode=").append(failureCode).append(", screenShotPath=")
				.append(screenShotPath).append(", testData=").append(testData).append(", description=")
				.append(description).append(", element=").append(element).append(", serviceSource=")
				.append(serviceSource).append("]");
		return builder.toString();
	}
}

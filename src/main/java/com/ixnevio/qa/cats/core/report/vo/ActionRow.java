package com.ixnevio.qa.cats.core.report.vo;

import java.util.concurrent.TimeUnit;

/**
 * 
 * Class contains all the getter and setter methods and logic related to Action Row
 *
 */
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
	     * Leaves every field null, including duration, which only the full constructor formats.
	     */
	    public ActionRow()
	    {

	    }
	    
	    /**
	     * 
	     * @return The Control Flow
	     */
	    public String getControlFlow() {
			return controlFlow;
		}
	    
	    /**
	     * 
	     * @param controlFlow :The Control Flow
	     */
		public void setControlFlow(String controlFlow) {
			this.controlFlow = controlFlow;
		}

		/**
		 * 
		 * @return :The Duration
		 */
		public String getDuration() {
			return duration;
		}

		/**
		 * 
		 * @param duration : The Duration
		 */
		public void setDuration(String duration) {
			this.duration = duration;
		}
		
		/**
		*  <p>Constructor of the ActionRow Object</p>
		* 
		* @param actionDescription the action description
		* @param action the action
		* @param testData the test data
		* @param expectedResult the expected result
		* @param actualResult the actual result
		* @param result the result
		* @param functionalFailures the functional failures
		* @param scriptFailures the script failures
		* @param duration the test step duration
		* @param screenShotFail the screen short name of the failure if taken
		* @param controlFlow is the control flow changed with the last step execution?
		 */
		public ActionRow(String actionDescription, String action, String testData, String expectedResult, String actualResult,
				String result, String functionalFailures, String scriptFailures, Long duration, String screenShotFail, String controlFlow)
		{
			super();
			this.actionDescription = actionDescription;
			this.action = action;
			this.testData = testData;
			this.expectedResult = expectedResult;
			this.actualResult = actualResult;
			this.result = result;
			this.functionalFailures = functionalFailures;
			this.scriptFailures = scriptFailures;
			// toMillis on a millisecond value returns it unchanged. A null duration throws
			// NullPointerException on unboxing.
			long diff = TimeUnit.MILLISECONDS.toMillis(duration);
			// Only values over 100 ms are shown in seconds: 1234 becomes "1.2 sec", while 100, 0
			// or a negative value becomes "<0.1 sec".
			if(diff>100){
			// String.format uses the default locale, so the decimal separator may be a comma.
			this.duration = String.format("%.1f sec", Long.valueOf(diff).doubleValue()/1000);
			}else{
			this.duration = "<0.1 sec";
			}
			// The screenShotFail argument is what getScreenShot returns.
			this.screenShot = screenShotFail;
			this.controlFlow = controlFlow;
		}
		/**
		 * 
		 * @return Action Description
		 */
		public String getActionDescription() {
			return actionDescription;
		}
		/**
		 * 
		 * @param actionDescription : The Action Description
		 */
		public void setActionDescription(String actionDescription) {
			this.actionDescription = actionDescription;
		}
		/**
		 * 
		 * @return : The Action
		 */
		public String getAction() {
			return action;
		}
		/**
		 * 
		 * @param action : The Action
		 */
		public void setAction(String action) {
			this.action = action;
		}
		/**
		 * 
		 * @return : The test Data
		 */
		public String getTestData() {
			return testData;
		}
		/**
		 * 
		 * @param testData : The test Data
		 */
		public void setTestData(String testData) {
			this.testData = testData;
		}
		/**
		 * 
		 * @return : The Expected Result
		 */
		public String getExpectedResult() {
			return expectedResult;
		}
		/**
		 * 
		 * @param expectedResult : The Expected Result
		 */
		public void setExpectedResult(String expectedResult) {
			this.expectedResult = expectedResult;
		}
		/**
		 * 
		 * @return : The Actual Result
		 */
		public String getActualResult() {
			return actualResult;
		}
		/**
		 * 
		 * @param actualResult : The Actual Result
		 */
		public void setActualResult(String actualResult) {
			this.actualResult = actualResult;
		}
		/**
		 * 
		 * @return : The Result
		 */
		public String getResult() {
			return result;
		}
		/**
		 * 
		 * @param result : The Result
		 */
		public void setResult(String result) {
			this.result = result;
		}
		/**
		 * 
		 * @return : The Functional Failures
		 */
		public String getFunctionalFailures() {
			return functionalFailures;
		}
		/**
		 * 
		 * @param functionalFailures : The Functional Failures
		 */
		public void setFunctionalFailures(String functionalFailures) {
			this.functionalFailures = functionalFailures;
		}
		/**
		 * 
		 * @return : The script Failures
		 */
		public String getScriptFailures() {
			return scriptFailures;
		}
		/**
		 * 
		 * @param scriptFailures : The script Failures
		 */
		public void setScriptFailures(String scriptFailures) {
			this.scriptFailures = scriptFailures;
		}
		/**
		 * 
		 * @return : The screen shot location
		 */
		public String getScreenShot() {
			return screenShot;
		}
		/**
		 * 
		 * @param screenShot : The screen shot location
		 */
		public void setScreenShot(String screenShot) {
			this.screenShot = screenShot;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			// Lists every field; unset ones print as "null".
			return "ActionRow [actionDescription=" + actionDescription + ", action=" + action + ", testData=" + testData
					+ ", expectedResult=" + expectedResult + ", actualResult=" + actualResult + ", result=" + result
					+ ", functionalFailures=" + functionalFailures + ", scriptFailures=" + scriptFailures + ", duration="
					+ duration + ", screenShot=" + screenShot + ", controlFlow=" + controlFlow + "]";
		}


}

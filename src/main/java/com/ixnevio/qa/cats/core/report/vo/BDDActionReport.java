package com.ixnevio.qa.cats.core.report.vo;

import com.ixnevio.qa.cats.core.vo2.BDDDefExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.TestStepResults;

import java.util.List;

/**
 * 
 * Class contains all the getter and setter methods and logic related to BDD Action Report 
 *
 */
public class BDDActionReport {
    
	
	/**
	 * Exposed through getTestStepInstanceNew and setTestStepInstanceNew, so bean tools see the
	 * property testStepInstanceNew, not testStepResults.
	 */
	private List<TestStepResults> testStepResults;
    private String casesName;
    private String scenarioName;
    private String scenarioStatus;

	private String keyWord;
	/**
	 * Independent of testStepResults: nothing here keeps it equal to the list size, and it stays 0
	 * until set.
	 */
	private int stepsCount;
	private BDDDefExecutionInstance bddDefExecutionInstance;

	private String featureId;
	private String suiteName;
	private String browser;
	private String channel;
	private String release;
	/**
	 * Held as preformatted text; unlike BDDExecutiveSummaryReport, this class does no millisecond
	 * conversion.
	 */
	private String duration;
	/**
	 * 
	 * @return The Duration
	 */
	public String getDuration() {
		return duration;
	}
	/**
	 * 
	 * @param duration : Total Duration
	 */
	public void setDuration(String duration) {
		this.duration = duration;
	}
	/**
	 * 
	 * @return The channel name
	 */
	public String getChannel() {
		return channel;
	}
	/**
	 * 
	 * @param channel : The channel name
	 */
	public void setChannel(String channel) {
		this.channel = channel;
	}
	/**
	 * 
	 * @return The Browser
	 */
	public String getBrowser() {
		return browser;
	}
	/**
	 * 
	 * @param browser : The Browser
	 */
	public void setBrowser(String browser) {
		this.browser = browser;
	}
	/**
	 * 
	 * @return The Release
	 */
	public String getRelease() {
		return release;
	}
	/**
	 * 
	 * @param release : The Release
	 */
	public void setRelease(String release) {
		this.release = release;
	}
	/**
	 * 
	 * @return The Suite Name
	 */
	public String getSuiteName() {
		return suiteName;
	}
	/**
	 * 
	 * @param suiteName : The Suite Name
	 */
	public void setSuiteName(String suiteName) {
		this.suiteName = suiteName;
	}
	/**
	* @return The Feature ID
	*/
	public String getFeatureId() {
		return featureId;
	}
	/**
	 * 
	 * @param featureId : The Feature ID
	 */
	public void setFeatureId(String featureId) {
		this.featureId = featureId;
	}
	/**
	 * 
	 * @return The Scenario Status
	 */
	public String getScenarioStatus() {
		return scenarioStatus;
	}
	/**
	 * 
	 * @param scenarioStatus : The Scenario Status
	 */
	public void setScenarioStatus(String scenarioStatus) {
		this.scenarioStatus = scenarioStatus;
	}
	/**
	 * Leaves every reference field null and stepsCount at 0.
	 */
	public BDDActionReport(){
    	
    }
    /**
     * 
     * @return : key word
     */
    public String getKeyWord() {
		return keyWord;
	}
	/**
	 * 
	 * @param keyWord : key word
	 */
	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
	/**
	 * 
	 * @return The Steps Count
	 */
	public int getStepsCount() {
		return stepsCount;
	}
	/**
	 * 
	 * @param stepsCount : The Steps Count
	 */
	public void setStepsCount(int stepsCount) {
		this.stepsCount = stepsCount;
	}
	/**
	 * 
	 * @return The Scenario Name
	 */
	public String getScenarioName() {
		return scenarioName;
	}
	/**
	 * 
	 * @param scenarioName : The Scenario Name
	 */
	public void setScenarioName(String scenarioName) {
		this.scenarioName = scenarioName;
	}
	/**
	 * 
	 * @return The BDD Definition Execution Instance
	 */
	public BDDDefExecutionInstance getBddDefExecutionInstance() {
		return bddDefExecutionInstance;
	}
	/**
	 * 
	 * @param bddDefExecutionInst : The BDD Definition Execution Instance
	 */
	public void setBddDefExecutionInstance(BDDDefExecutionInstance bddDefExecutionInst) {
		this.bddDefExecutionInstance = bddDefExecutionInst;
	}
	/**
	 * 
	 * @return The Cases Name
	 */
	public String getCasesName() {
		return casesName;
	}
	/**
	 * 
	 * @param casesName : The Cases Name
	 */
	public void setCasesName(String casesName) {
		this.casesName = casesName;
	}
	/**
	 * 
	 * @param testStepResults : List Of Test Step Instance
	 */
	public BDDActionReport(List<TestStepResults> testStepResults){
    	// Keeps the caller's list itself, not a copy, so later changes to that list show here.
    	this.testStepResults = testStepResults;
    }
	/**
	 * 
	 * @return : List Of Test Step Instance
	 */
	public List<TestStepResults> getTestStepInstanceNew() {
		// Returns the stored list, so edits through it change this report.
		return testStepResults;
	}
	/**
	 * 
	 * @param testStepResults : List Of Test Step Instance
	 */
	public void setTestStepInstanceNew(List<TestStepResults> testStepResults) {
		this.testStepResults = testStepResults;
	}

}

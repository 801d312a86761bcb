/*
 * Keeps run-wide progress and report state in one shared object, reached through getInstance. It
 * holds execution start and end times, total and current suite and test counts, the current
 * suite's name and start time, environment and config folder settings, a status string, generated
 * report prints keyed by name, and two key-value maps for suite-level and scenario-level
 * variables. The three maps are created when the object is built and are only added to, never
 * replaced, so callers can use them without a null check.
 */
package com.ixnevio.qa.cats.core.vo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JasperPrint;

public class GlobalDataVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String exctnStartTime;
	private String exctnEndTime;
	private int totalTestCaseCount;
	private int totalSuiteCount;
	private int currentTestCount;
	private int currentSuiteCount;
	/**
	 * Filled by the instance initializer below when the single instance is constructed; no setter
	 * replaces it.
	 */
	private Map<String, JasperPrint> reportMap;
	{
		reportMap = new HashMap<String, JasperPrint>();
	}
	/**
	 * Public, so code can also read or write it directly; the getter and setter work on this same
	 * field.
	 */
	public String currentsuitename;
	private String currentSuiteStartTime;
	private String globalEnv;
	private String configFolderLocation;
	private Map<String, String> suiteVariablesMap;
	{
		suiteVariablesMap = new HashMap<>();
	}
	
	private Map<String, String> scenarioVariablesMap;
	{
		scenarioVariablesMap = new HashMap<>();
	}

	private String status;

	/* Getters and setters for Start and end time for execution */

	public String getExctnStartTime() {
		return exctnStartTime;
	}

	public void setExctnStartTime(String exctnStartTime) {
		this.exctnStartTime = exctnStartTime;
	}

	public String getExctnEndTime() {
		return exctnEndTime;
	}

	public void setExctnEndTime(String exctnEndTime) {
		this.exctnEndTime = exctnEndTime;
	}

	public Map<String, String> getSuiteVariablesMap() {
		return suiteVariablesMap;
	}

	/**
	 * Adds or replaces one entry rather than replacing the map: setting "env" to "qa" then to
	 * "uat" leaves only "uat".
	 */
	public void setSuiteVariablesMap(String key, String value) {
		this.suiteVariablesMap.put(key, value);
	}
	
	public Map<String, String> getScenarioVariablesMap() {
		return scenarioVariablesMap;
	}

	/**
	 * Same single-entry put as the suite variables, on the scenario-level map.
	 */
	public void setScenarioVariablesMap(String key, String value) {
		this.scenarioVariablesMap.put(key, value);
	}

	public String getGlobalEnv() {
		return globalEnv;
	}

	public String getConfigFolderLocation() {
		return configFolderLocation;
	}

	public void setConfigFolderLocation(String configFolderLocation) {
		this.configFolderLocation = configFolderLocation;
	}

	public void setGlobalEnv(String globalEnv) {
		this.globalEnv = globalEnv;
	}

	public String getCurrentsuitename() {
		return currentsuitename;
	}

	public void setCurrentsuitename(String currentsuitename) {
		this.currentsuitename = currentsuitename;
	}

	/**
	 * Created when the class is initialized, so getInstance returns this same object on every
	 * call.
	 */
	private static GlobalDataVO instance = new GlobalDataVO();

	public Map<String, JasperPrint> getReportMap() {
		return reportMap;
	}

	public void addToReportMap(String key, JasperPrint value) {
		// A second print under the same key replaces the first.
		reportMap.put(key, value);
	}

	/**
	 * Private, so the static field is the only instance made by ordinary construction.
	 */
	private GlobalDataVO() {

	}

	public static GlobalDataVO getInstance() {
		return instance;
	}

	public int getTotalTestCaseCount() {
		return totalTestCaseCount;
	}

	public void setTotalTestCaseCount(int totalTestCaseCount) {
		this.totalTestCaseCount = totalTestCaseCount;
	}

	public int getTotalSuiteCount() {
		return totalSuiteCount;
	}

	public void setTotalSuiteCount(int totalSuiteCount) {
		this.totalSuiteCount = totalSuiteCount;
	}

	public int getCurrentTestCount() {
		return currentTestCount;
	}

	public void setCurrentTestCount(int currentTestCount) {
		this.currentTestCount = currentTestCount;
	}

	public int getCurrentSuiteCount() {
		return currentSuiteCount;
	}

	public void setCurrentSuiteCount(int currentSuiteCount) {
		this.currentSuiteCount = currentSuiteCount;
	}

	public void increaseTCCount() {
		// Adds one to the current count: after setCurrentTestCount(0) and three calls the count is
		// 3.
		currentTestCount++;
	}

	public void increaseSuiteCount() {
		currentSuiteCount++;
	}
	
	@Override
	public String toString() {
		// Includes status and the report map but not the suite start time or the two variable
		// maps.
		return "GlobalData [" +"status ="+ status+", exctnStartTime = " + exctnStartTime + ", exctnEndTime = " + exctnEndTime + ", totalTestCaseCount="
				+ totalTestCaseCount + ", totalSuiteCount=" + totalSuiteCount + ", currentTestCount=" + currentTestCount
				+ ", currentSuiteCount=" + currentSuiteCount + ", reportMap=" + reportMap + ", currentsuitename="
				+ currentsuitename + ", globalEnv=" + globalEnv + ", configFolderLocation=" + configFolderLocation
				+ "]";
	}

	public String getCurrentSuiteStartTime() {
		return currentSuiteStartTime;
	}

	public void setCurrentSuiteStartTime(String currentSuiteStartTime) {
		this.currentSuiteStartTime = currentSuiteStartTime;
	}

	public String getStatus() {
		return status;
	}


	public void setStatus(String status) {
		this.status = status;
	}

}

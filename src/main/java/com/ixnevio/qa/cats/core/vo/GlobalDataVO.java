/*
 * Holds run-wide state through one eagerly created instance reached via getInstance. The state
 * covers start and end times, suite and test counters, filled JasperReports prints keyed by name,
 * suite and scenario variables, command-line values, BDD report data and flags. The constructor is
 * private and the instance is created when the class initialises, so every caller reads and writes
 * the same object. A value set by one stage, such as the current suite name or counters, is what
 * later stages see. Collections start as empty HashMaps or ArrayLists rather than null, so the put
 * and add methods work without prior setup.
 */
package com.ixnevio.qa.cats.core.vo;

import com.ixnevio.qa.cats.core.report.vo.BDDActionReport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
	 * Filled through addToReportMap; a second report under the same key replaces the first.
	 */
	private Map<String, JasperPrint> reportMap = new HashMap<>();
	/**
	 * Public, so code can read or change it directly as well as through its getter and setter.
	 */
	public String currentsuitename;
	private String currentSuiteStartTime;
	/**
	 * Starts true, unlike flagBDD and flagDryRun, which start false.
	 */
	private boolean excelFlag = true;
	private String globalEnv;
	private String configFolderLocation;
	private Map<String, String> suiteVariablesMap = new HashMap<>();
	private Map<String, String> scenarioVariablesMap = new HashMap<>();
	
	private String status;
	private Map<String, String> cmdLineMap = new HashMap<>();

	/**
	 * Refers to suiteData, which is declared further down; its initialiser still runs during
	 * construction, so this returns an empty list until setSuiteData replaces it.
	 */
	public List<String> getSuiteData() {
		return suiteData;
	}

	public void setSuiteData(List<String> suiteData) {
		this.suiteData = suiteData;
	}

	private List<String> suiteMapForBDD = new ArrayList<>();

	private List<List<BDDActionReport>> listOfBDDActionReportListGlobalVoData = new ArrayList<>();
	
	private List<String> jsonFilesBDD = new ArrayList<>();
	
	public List<List<BDDActionReport>> getListOfBDDActionReportListGlobalVoData() {
		return listOfBDDActionReportListGlobalVoData;
	}
	public void setListOfBDDActionReportListGlobalVoData(
			List<List<BDDActionReport>> listOfBDDActionReportListGlobalVoData) {
		this.listOfBDDActionReportListGlobalVoData = listOfBDDActionReportListGlobalVoData;
	}
	public List<String> getJsonFilesBDD() {
		return jsonFilesBDD;
	}
	public void setJsonFilesBDD(List<String> jsonFilesBDD) {
		this.jsonFilesBDD = jsonFilesBDD;
	}
	private boolean flagBDD = false;
	
	private boolean flagDryRun = false;
	
	private String runId;
	
	private int totalSteps;
	
	 private List<String> suiteData = new ArrayList<>();
	/**
	 * Stays 0 until setInstancePort is called.
	 */
	private int instancePort = 0 ;

	public int getTotalSteps() {
		return totalSteps;
	}

	public void setTotalSteps(int totalSteps) {
		this.totalSteps = totalSteps;
	}

	public String getRunId() {
		return runId;
	}

	public void setRunId(String runId) {
		this.runId = runId;
	}

	public boolean isFlagDryRun() {
		return flagDryRun;
	}

	public void setFlagDryRun(boolean flagDryRun) {
		this.flagDryRun = flagDryRun;
	}

	public boolean isFlagBDD() {
		return flagBDD;
	}

	public void setFlagBDD(boolean flagBDD) {
		this.flagBDD = flagBDD;
	}

	public List<String> getSuiteMapForBDD() {
		return suiteMapForBDD;
	}

	public void setSuiteMapForBDD(List<String> suiteMapForBDD) {
		this.suiteMapForBDD = suiteMapForBDD;
	}

	public Map<String, String> getCmdLineMap() {
		return cmdLineMap;
	}

	public void setCmdLineMap(Map<String, String> cmdLineMap) {
		this.cmdLineMap = cmdLineMap;
	}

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
	 * Despite its name this adds or replaces one entry rather than the map: calling it with
	 * ("env","qa") and then ("env","uat") leaves env=uat, and other keys are kept.
	 */
	public void setSuiteVariablesMap(String key, String value) {
		this.suiteVariablesMap.put(key, value);
	}

	public Map<String, String> getScenarioVariablesMap() {
		return scenarioVariablesMap;
	}

	/**
	 * Same single-entry behaviour as setSuiteVariablesMap, applied to scenario variables.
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
	 * Created once when the class initialises, so getInstance never returns null and needs no
	 * locking to create it.
	 */
	private static GlobalDataVO instance = new GlobalDataVO();

	public Map<String, JasperPrint> getReportMap() {
		return reportMap;
	}

	public void addToReportMap(String key, JasperPrint value) {
		reportMap.put(key, value);
	}

	/**
	 * Private, so no other class can construct one; code gets the shared object through
	 * getInstance.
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

	/**
	 * Adds one to currentTestCount; after setCurrentTestCount(0), three calls leave it at 3.
	 */
	public void increaseTCCount() {
		this.currentTestCount++;
	}

	public void increaseSuiteCount() {
		this.currentSuiteCount++;
	}

	public boolean isExcelFlag() {
		return excelFlag;
	}

	public void setExcelFlag(boolean excelFlag) {
		this.excelFlag = excelFlag;
	}

	/**
	 * Prints suiteMapForBDD under the label suiteListForBDD. It leaves out currentSuiteStartTime,
	 * excelFlag, the suite and scenario variable maps, the BDD report lists, jsonFilesBDD,
	 * flagDryRun, runId, totalSteps, suiteData and instancePort.
	 */
	@Override
	public String toString() {
		return "GlobalData [status =" + status + ", exctnStartTime = " + exctnStartTime + ", exctnEndTime = "
				+ exctnEndTime + ", totalTestCaseCount=" + totalTestCaseCount + ", totalSuiteCount=" + totalSuiteCount
				+ ", currentTestCount=" + currentTestCount + ", currentSuiteCount=" + currentSuiteCount + ", reportMap="
				+ reportMap + ", currentsuitename=" + currentsuitename + ", globalEnv=" + globalEnv
				+ ", configFolderLocation=" + configFolderLocation + ", cmdLineMap=" + cmdLineMap
				+ ", suiteListForBDD=" + suiteMapForBDD + ", flagBDD=" + flagBDD + "]";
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

	public int getInstancePort() {
		return instancePort;
	}

	public void setInstancePort(int instancePort) {
		this.instancePort = instancePort;
	}

}

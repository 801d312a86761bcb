/*
 * Holds the parsed inputs for one test batch: connection and run details as plain fields, plus a
 * set of maps that catalogue configs, executions, scenarios, test cases, features and data by
 * string key, and link an execution or scenario id to its lists. Callers fill the maps through the
 * setters first, then use the add, put and has helpers, which read and write those same map
 * objects. Most add helpers keep the first value stored for a key and ignore later ones, while the
 * put helpers overwrite.
 */
package com.ixnevio.qa.cats.core.vo;

import com.ixnevio.qa.cats.core.actions.AEMCompFinderImageDragDrop;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CATSInputsVO implements Serializable
{

	private static final long serialVersionUID = -5917390528562223424L;
	private Date startDate; 
	private String port; 
	private String host;
	private String description;
	private String datetime;
	private String ipaddress;
	private String username;
	private String batchFolderName;
	/**
	 * No map here is created by this class; each stays null until its setter runs. The has, put
	 * and add helpers call methods on the map directly, so calling one before the matching setter
	 * throws NullPointerException, except addExecutionInstance, which catches it.
	 */
	private Map<String, ConfigVO> configs;
	private Map<String, ExecutionsVO> executions;
	private Map<String, ScenariosVO> scenarios;
	private Map<String, TestCaseVO> testcases;
	private Map<String, TestDataVO> testcaseData;
	/**
	 * The five maps from here to executionFeatureMap link one id to a list: an execution to its
	 * scenarios, browsers, configs and features, and a scenario to its test cases.
	 */
	private Map<String, ScenarioList> executionScenarioMap;
	private Map<String, TestCaseList> scenarioTestcaseMap;
	private Map<String, BrowserList> executionBrowserMap;
	private Map<String, ConfigList> executionConfigMap;
	private Map<String, FeatureList> executionFeatureMap;
	private Map<String, FeatureVO> features;
	private Map<String, BDDScenarioVO> bddScenarios;
	private Map<String, String> testData;
	private Map<String, ServiceDataVO> serviceData;
	private Map<String, ExecutionInstanceVO> executionInstances;
	
	/**
	 * Stored as given by the setter, so the caller and this object share the same list.
	 */
	private List<ObjectRepository> objectRepository;

	
	
	/**
	 * Like every getter here, returns the stored reference itself, so changes made through it are
	 * seen by all holders of this object.
	 */
	public List<ObjectRepository> getObjectRepository() {
		return objectRepository;
	}

	public void setObjectRepository(List<ObjectRepository> objectRepository) {
		this.objectRepository = objectRepository;
	}

	public Map<String, ServiceDataVO> getServiceData() {
		return serviceData;
	}

	public void setServiceData(Map<String, ServiceDataVO> serviceData) {
		this.serviceData = serviceData;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getIpaddress() {
		return ipaddress;
	}

	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getBatchFolderName() {
		return batchFolderName;
	}

	public void setBatchFolderName(String batchFolderName) {
		this.batchFolderName = batchFolderName;
	}

	public Map<String, ExecutionsVO> getExecutions() {
		return executions;
	}

	public void setExecutions(Map<String, ExecutionsVO> executions) {
		this.executions = executions;
	}

	public Map<String, ScenariosVO> getScenarios() {
		return scenarios;
	}

	public void setScenarios(Map<String, ScenariosVO> scenarios) {
		this.scenarios = scenarios;
	}

	public Map<String, TestCaseVO> getTestcases() {
		return testcases;
	}

	public void setTestcases(Map<String, TestCaseVO> testcases) {
		this.testcases = testcases;
	}

	public Map<String, ScenarioList> getExecutionScenarioMap() {
		return executionScenarioMap;
	}

	public void setExecutionScenarioMap(Map<String, ScenarioList> executionScenarioMap) {
		this.executionScenarioMap = executionScenarioMap;
	}

	public Map<String, TestCaseList> getScenarioTestcaseMap() {
		return scenarioTestcaseMap;
	}

	public void setScenarioTestcaseMap(Map<String, TestCaseList> scenarioTestcaseMap) {
		this.scenarioTestcaseMap = scenarioTestcaseMap;
	}

	public Map<String, BrowserList> getExecutionBrowserMap() {
		return executionBrowserMap;
	}

	public void setExecutionBrowserMap(Map<String, BrowserList> executionBrowserMap) {
		this.executionBrowserMap = executionBrowserMap;
	}

	public Map<String, ConfigList> getExecutionConfigMap() {
		return executionConfigMap;
	}

	public void setExecutionConfigMap(Map<String, ConfigList> executionConfigMap) {
		this.executionConfigMap = executionConfigMap;
	}

	public Map<String, ConfigVO> getConfigs() {
		return configs;
	}

	public void setConfigs(Map<String, ConfigVO> configs) {
		this.configs = configs;
	}

	/**
	 * Answers from the scenarios map only; pair it with putScenario when the first stored scenario
	 * must win.
	 */
	public boolean hasScenario(String scenarioName) {
		return scenarios.containsKey(scenarioName);
	}
	
	/**
	 * Overwrites any scenario already stored under the same name, unlike the add helpers below.
	 */
	public void putScenario(String scenarioName, ScenariosVO scenario) {
		scenarios.put(scenarioName, scenario);
	}
		
	/**
	 * Reads the testData field; getData and setData are the only accessors for it.
	 */
	public Map<String, String> getData() {
		return testData;
	}

	public void setData(Map<String, String> testData) {
		this.testData = testData;
	}
	
	@Override
	public String toString() {
		// Prints the connection fields and the maps up to executionScenarioMap,
		// scenarioTestcaseMap, executionBrowserMap and executionConfigMap; the feature, BDD, data,
		// service, instance and object repository values are not part of the text.
		return "CATSInputsVO [startDate=" + startDate + ", port=" + port + ", host=" + host + ", description="
				+ description + ", datetime=" + datetime + ", ipaddress=" + ipaddress + ", username=" + username
				+ ", batchFolderName=" + batchFolderName + ", configs=" + configs + ", executions=" + executions
				+ ", scenarios=" + scenarios + ", testcases=" + testcases + ", executionScenarioMap="
				+ executionScenarioMap + ", scenarioTestcaseMap=" + scenarioTestcaseMap + ", executionBrowserMap="
				+ executionBrowserMap + ", executionConfigMap=" + executionConfigMap + "]";
	}
	
	/**
	 * Keeps the first list stored for a scenario: adding list A then list B under "S1" leaves A.
	 */
	public void addToScenarioTestCaseMap(String scenarioName, TestCaseList testcases) {
		if(!scenarioTestcaseMap.containsKey(scenarioName)) {
			scenarioTestcaseMap.put(scenarioName, testcases);
		}
	}
	
	
	/**
	 * Static, so one logger serves every instance and it is not written out when the object is
	 * serialized.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(AEMCompFinderImageDragDrop.class);

	public void addExecutionInstance(String mapId, ExecutionInstanceVO executionInstance) {
		// Any exception from put, including NullPointerException when setExecutionInstances was
		// never called, is logged and the instance is not stored; the caller gets no signal.
		try {
			executionInstances.put(mapId, executionInstance);
		}catch(Exception e) {
			catsLogger.error("Exception Occured: ", e);
		}
	}

	/**
	 * Keeps the first object for a name: addTestcase("T1", a) then addTestcase("T1", b) leaves a
	 * in the map.
	 */
	public void addTestcase(String testcase, TestCaseVO testcaseObj) {
		if (!testcases.containsKey(testcase)) {
			testcases.put(testcase, testcaseObj);
		}
	}

	public void addConfig(String configId, ConfigVO config) {
		if (!configs.containsKey(configId)) {
			configs.put(configId, config);
		}
	}

	
	/**
	 * Method to add data for a particular execution
	 * @param executionId
	 * @param browsers
	 */
	public void addExecutionBrowserMapping(String executionId, BrowserList browsers) {		
		// Only the first browser list given for an execution id is kept; later calls for that id
		// change nothing.
		if (!executionBrowserMap.containsKey(executionId)) {
			executionBrowserMap.put(executionId, browsers);
		}
	}
	
	/**
	 * Method to add data for a particular execution
	 * @param executionId
	 * @param configs
	 */
	public void addExecutionConfigMapping(String executionId, ConfigList configs) {
		// Same first-wins rule as the browser mapping, applied to config lists.
		if (!executionConfigMap.containsKey(executionId)) {
			executionConfigMap.put(executionId, configs);
		}		
	}
	
	public void addExecutionScenarioMapping(String executionId, ScenarioList scenarioList) {
		if (!executionScenarioMap.containsKey(executionId)) {
			// Same first-wins rule, applied to scenario lists per execution id.
			executionScenarioMap.put(executionId, scenarioList);
		}
	}
	
	public Map<String, FeatureVO> getFeatures() {
		return features;
	}

	public void setFeatures(Map<String, FeatureVO> features) {
		this.features = features;
	}

	public Map<String, BDDScenarioVO> getBddScenarios() {
		return bddScenarios;
	}

	public void setBddScenarios(Map<String, BDDScenarioVO> bddScenarios) {
		this.bddScenarios = bddScenarios;
	}
	
	/**
	 * Throws NullPointerException if setFeatures has not supplied a map.
	 */
	public boolean hasFeature(String featureId) {
		return features.containsKey(featureId);
	}
	
	/**
	 * Replaces any feature already stored under the id; check hasFeature first to keep the earlier
	 * one.
	 */
	public void putFeature(String featureId, FeatureVO feature) {
		features.put(featureId, feature);
	}
	
	public Map<String, FeatureList> getExecutionFeatureMap() {
		return executionFeatureMap;
	}
	
	public void setExecutionFeatureMap(Map<String, FeatureList> executionFeatureMap) {
		this.executionFeatureMap = executionFeatureMap;
	}
	
	public void addExecutionFeatureMapping(String executionId, FeatureList featureList) {
		if (!executionFeatureMap.containsKey(executionId)) {
			// First-wins like the other execution mappings.
			executionFeatureMap.put(executionId, featureList);
		}
	}

	public Map<String, ExecutionInstanceVO> getExecutionInstances() {
		return executionInstances;
	}

	public void setExecutionInstances(Map<String, ExecutionInstanceVO> executionInstances) {
		this.executionInstances = executionInstances;
	}

	public Map<String, TestDataVO> getTestcaseData() {
		return testcaseData;
	}

	public void setTestcaseData(Map<String, TestDataVO> testcaseData) {
		this.testcaseData = testcaseData;
	}
	
}

/*
 * Collects everything a run needs, each part keyed by a string id: run metadata, configurations,
 * executions, scenarios, test cases, features, BDD scenarios, test data, service data, execution
 * instances and an object repository. Loading code fills it through setters and add methods. The
 * mapping add methods keep the first value per key, while putScenario, putFeature and
 * addExecutionInstance overwrite. No map is created here, so each one must be set before its add,
 * has or put method runs. Only the non-transient fields, including executions and testData, are
 * written on serialization, and every transient map comes back null.
 */
package com.ixnevio.qa.cats.core.vo;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CATSInputsVO implements Serializable {

	/**
	 * Kept fixed so that compatible field changes do not by themselves invalidate previously
	 * serialized copies.
	 */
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
	 * Transient like most maps below, so after deserialization it is null, and addConfig on such a
	 * copy throws NullPointerException.
	 */
	private transient Map<String, ConfigVO> configs;
	private Map<String, ExecutionsVO> executions;
	private transient Map<String, ScenariosVO> scenarios;
	private transient Map<String, TestCaseVO> testcases;
	private transient Map<String, TestDataVO> testcaseData;
	/**
	 * Keyed by execution id; together with scenarioTestcaseMap it links an execution to its
	 * scenarios and each scenario name to its test cases.
	 */
	private transient Map<String, ScenarioList> executionScenarioMap;
	private transient Map<String, TestCaseList> scenarioTestcaseMap;
	private transient Map<String, BrowserList> executionBrowserMap;
	private transient Map<String, ConfigList> executionConfigMap;
	private transient Map<String, FeatureList> executionFeatureMap;
	private transient Map<String, FeatureVO> features;
	private transient Map<String, BDDScenarioVO> bddScenarios;
	/**
	 * Read and written through getData and setData, whose names differ from the field's; not
	 * transient, so it is serialized with the object.
	 */
	private Map<String,String> testData;
	private transient Map<String, ServiceDataVO> serviceData;
	/**
	 * Keyed by the mapId passed to addExecutionInstance.
	 */
	private transient Map<String, ExecutionInstanceVO> executionInstances;
	private transient List<ObjectRepository> objectRepository;
	/**
	 * Static, so one logger is shared by all instances and never serialized.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(CATSInputsVO.class);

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
	 * Lookup by scenario name; throws NullPointerException if setScenarios was never called.
	 */
	public boolean hasScenario(String scenarioName) {
		return this.scenarios.containsKey(scenarioName);
	}

	/**
	 * Overwrites any existing entry, so a caller that wants to keep the first scenario must check
	 * hasScenario beforehand.
	 */
	public void putScenario(String scenarioName, ScenariosVO scenario) {
		this.scenarios.put(scenarioName, scenario);
	}

	public Map<String,String> getData() {
		return testData;
	}

	public void setData(Map<String,String> testData) {
		this.testData = testData;
	}
	/**
	 * Prints the metadata and the maps up to executionConfigMap. It leaves out features,
	 * bddScenarios, testData, serviceData, executionInstances, testcaseData, executionFeatureMap
	 * and objectRepository. Each map it includes calls toString on all of its values.
	 */
	@Override
	public String toString() {
		return "CATSInputsVO [startDate=" + startDate + ", port=" + port + ", host=" + host + ", description="
				+ description + ", datetime=" + datetime + ", ipaddress=" + ipaddress + ", username=" + username
				+ ", batchFolderName=" + batchFolderName + ", configs=" + configs + ", executions=" + executions
				+ ", scenarios=" + scenarios + ", testcases=" + testcases + ", executionScenarioMap="
				+ executionScenarioMap + ", scenarioTestcaseMap=" + scenarioTestcaseMap + ", executionBrowserMap="
				+ executionBrowserMap + ", executionConfigMap=" + executionConfigMap + "]";
	}

	/**
	 * First list wins: a second call with the same scenario name leaves the earlier TestCaseList
	 * in place.
	 */
	public void addToScenarioTestCaseMap(String scenarioName, TestCaseList testcases) {
		if (!this.scenarioTestcaseMap.containsKey(scenarioName))
			this.scenarioTestcaseMap.put(scenarioName, testcases);
	}

	/**
	 * Overwrites any instance already stored under mapId, unlike the first-wins add methods.
	 */
	public void addExecutionInstance(String mapId, ExecutionInstanceVO executionInstance) {
		try{
			// When executionInstances has not been set, the resulting NullPointerException lands
			// in the catch below, nothing is stored, and the caller gets no sign of it.
			this.executionInstances.put(mapId, executionInstance);
		}catch(Exception e){
			// failures while adding an instance are ignored
		}
	}

	/**
	 * Keeps the first TestCaseVO per name; later ones with that name are dropped.
	 */
	public void addTestcase(String testcase, TestCaseVO testcaseObj) {
		if (!this.testcases.containsKey(testcase))
			this.testcases.put(testcase, testcaseObj);
	}

	/**
	 * Same first-wins rule as in CATSBDDInputVO: addConfig("c1", x) and then addConfig("c1", y)
	 * keeps x.
	 */
	public void addConfig(String configId, ConfigVO config) {
		if (!this.configs.containsKey(configId))
			this.configs.put(configId, config);
	}
    
	/**
	 * First BrowserList per execution id is kept, matching the other mapping methods.
	 */
	public void addExecutionBrowserMapping(String executionId, BrowserList browsers) {
		if (!this.executionBrowserMap.containsKey(executionId))
			this.executionBrowserMap.put(executionId, browsers);
	}

	public void addExecutionConfigMapping(String executionId, ConfigList configs) {
		if (!this.executionConfigMap.containsKey(executionId))
			this.executionConfigMap.put(executionId, configs);
	}

	/**
	 * First ScenarioList per execution id is kept; later calls for that id change nothing.
	 */
	public void addExecutionScenarioMapping(String executionId, ScenarioList scenarioList) {
		if (!this.executionScenarioMap.containsKey(executionId))
			this.executionScenarioMap.put(executionId, scenarioList);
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
	 * Checks by feature id; it pairs with putFeature, which overwrites an existing entry.
	 */
	public boolean hasFeature(String featureId) {
		return this.features.containsKey(featureId);
	}

	public void putFeature(String featureId, FeatureVO feature) {
		this.features.put(featureId, feature);
	}
	
	public Map<String, FeatureList> getExecutionFeatureMap() {
		return executionFeatureMap;
	}

	public void setExecutionFeatureMap(Map<String, FeatureList> executionFeatureMap) {
		this.executionFeatureMap = executionFeatureMap;
	}

	/**
	 * First FeatureList per execution id is kept.
	 */
	public void addExecutionFeatureMapping(String executionId, FeatureList featureList) {
		if (!this.executionFeatureMap.containsKey(executionId))
			this.executionFeatureMap.put(executionId, featureList);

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

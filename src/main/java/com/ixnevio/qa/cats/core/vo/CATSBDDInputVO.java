/*
 * Holds the parsed inputs for a feature-driven test batch: run details as plain fields, catalogues
 * of configs, executions, features, scenarios, steps, test data and example tables, and maps
 * linking an execution to its configs and features, a feature to its scenarios and a scenario to
 * its test cases. Callers supply each map through its setter before using the add, put and has
 * helpers, which act on that map in place. The feature file path, step definition value and
 * features name map are static, so one value is shared by every instance.
 */
package com.ixnevio.qa.cats.core.vo;

import com.ixnevio.qa.cats.core.vo2.BDDExamplesVO;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CATSBDDInputVO implements Serializable {
	private static final long serialVersionUID = -5917390528562223425L;
	private Date startDate;
	private String port;
	private String host;
	private String description;
	private String datetime;
	private String ipaddress;
	private String username;
	private String batchFolderName;

	/**
	 * Static fields belong to the class, so setting them through one instance's class changes them
	 * for all, and Java serialization does not write them out.
	 */
	private static String featuresFilePath;
	private static String stepDef;
	private Map<String, ConfigVO> configs;
	private Map<String, ExecutionsVO> executions;
	private Map<String, TestDataVO> testcaseData;
	private Map<String, FeatureVONew> features;
	
	/**
	 * Keyed by the scenario name passed to putBDDScenario; later puts under the same name replace
	 * the stored scenario.
	 */
	private Map<String, BDDScenarioVONew> bddScenario;
	
	private Map<String, BDDStepsVO> bddSteps;
	
	
	/**
	 * Maps a feature path to its id; addFeatureIdPath writes to it and hasFeaturePathId reads it.
	 */
	private Map<String, String> featurePathIdMap;
	private Map<String, BDDExamplesVO> bddExampleMap;
	
	public Map<String, BDDExamplesVO> getBddExampleMap() {
		return bddExampleMap;
	}

	public void setBddExampleMap(Map<String, BDDExamplesVO> bddExampleMap) {
		this.bddExampleMap = bddExampleMap;
	}
	public void addBddExampleMap(String id, BDDExamplesVO bddExample) {
		// Unlike the other helpers, a missing map is skipped without error, so the entry is lost
		// if setBddExampleMap was never called; an existing id is overwritten.
		if(bddExampleMap != null) {
			bddExampleMap.put(id, bddExample);
		}
	}



	/**
	 * These four link maps use the add helpers below, which keep the first list stored for a key.
	 */
	private Map<String, ConfigList> executionConfigMap;
	private Map<String, FeatureList> executionFeatureMap;
	private Map<String, ScenarioList> featureScenarioMap;	
	private Map<String, TestCaseList> scenarioTestcaseMap;
	private Map<String, ServiceDataVO> serviceData;
	
	/**
	 * Static like featuresFilePath, so every instance reads the same map.
	 */
	private static Map<String, String> featuresNameMap;
	private List<ObjectRepository> objectRepository;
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

	public Map<String, ConfigVO> getConfigs() {
		return configs;
	}

	public void setConfigs(Map<String, ConfigVO> configs) {
		this.configs = configs;
	}

	public Map<String, ExecutionsVO> getExecutions() {
		return executions;
	}

	public void setExecutions(Map<String, ExecutionsVO> executions) {
		this.executions = executions;
	}

	public Map<String, FeatureVONew> getFeatures() {
		return features;
	}

	public void setFeatures(Map<String, FeatureVONew> features) {
		this.features = features;
	}

	public Map<String, BDDScenarioVONew> getBddScenario() {
		return bddScenario;
	}

	public void setBddScenario(Map<String, BDDScenarioVONew> bddScenario) {
		this.bddScenario = bddScenario;
	}

	public Map<String, BDDStepsVO> getBddSteps() {
		return bddSteps;
	}

	public void setBddSteps(Map<String, BDDStepsVO> bddSteps) {
		this.bddSteps = bddSteps;
	}

	public Map<String, ScenarioList> getFeatureScenarioMap() {
		return featureScenarioMap;
	}

	public void setFeatureScenarioMap(Map<String, ScenarioList> featureScenarioMap) {
		this.featureScenarioMap = featureScenarioMap;
	}

	public Map<String, TestCaseList> getScenarioTestcaseMap() {
		return scenarioTestcaseMap;
	}

	public void setScenarioTestcaseMap(Map<String, TestCaseList> scenarioTestcaseMap) {
		this.scenarioTestcaseMap = scenarioTestcaseMap;
	}

	public Map<String, FeatureList> getExecutionFeatureMap() {
		return executionFeatureMap;
	}

	public void setExecutionFeatureMap(Map<String, FeatureList> executionFeatureMap) {
		this.executionFeatureMap = executionFeatureMap;
	}

	public Map<String, ServiceDataVO> getServiceData() {
		return serviceData;
	}

	public void setServiceData(Map<String, ServiceDataVO> serviceData) {
		this.serviceData = serviceData;
	}

	public List<ObjectRepository> getObjectRepository() {
		return objectRepository;
	}

	public void setObjectRepository(List<ObjectRepository> objectRepository) {
		this.objectRepository = objectRepository;
	}

	public Map<String, ConfigList> getExecutionConfigMap() {
		return executionConfigMap;
	}

	public void setExecutionConfigMap(Map<String, ConfigList> executionConfigMap) {
		this.executionConfigMap = executionConfigMap;
	}

	public void addConfig(String configId, ConfigVO config) {
		// First config stored under an id wins; throws NullPointerException if setConfigs has not
		// supplied a map.
		if (!configs.containsKey(configId)) {
			configs.put(configId, config);
		}
	}

	public Map<String, TestDataVO> getTestcaseData() {
		return testcaseData;
	}

	public void setTestcaseData(Map<String, TestDataVO> testcaseData) {
		this.testcaseData = testcaseData;
	}

	/**
	 * Method to add data for a particular execution
	 * 
	 * @param executionId
	 * @param configs
	 */
	public void addExecutionConfigMapping(String executionId, ConfigList configs) {
		// Only the first config list per execution id is kept.
		if (!executionConfigMap.containsKey(executionId)) {
			executionConfigMap.put(executionId, configs);
		}
	}

	public void addExecutionFeatureMapping(String executionId, FeatureList featureList) {
		// Same first-wins rule for feature lists per execution id.
		if (!executionFeatureMap.containsKey(executionId)) {
			executionFeatureMap.put(executionId, featureList);
		}
	}

	public void addFeatureScenarioMapping(String featureId, ScenarioList scenarioList) {
		// Keeps the first scenario list per feature id: adding A then B under "F1" leaves A.
		if (!featureScenarioMap.containsKey(featureId)) {
			featureScenarioMap.put(featureId, scenarioList);
		}
	}

	public void addScenarioTestCaseMapping(String scenarioId, TestCaseList testcaseList) {
		// Keeps the first test case list per scenario id.
		if (!scenarioTestcaseMap.containsKey(scenarioId)) {
			scenarioTestcaseMap.put(scenarioId, testcaseList);
		}
	}

	/**
	 * Overwrites, and hasFeature reads this same map, so callers can test before putting to keep
	 * an earlier feature.
	 */
	public void putFeature(String featureName, FeatureVONew featureVO) {
		features.put(featureName, featureVO);
	}
	
	public void putBDDScenario(String scenarioName, BDDScenarioVONew  bddScenario) {
		this.bddScenario.put(scenarioName, bddScenario);
	}
	
	public void putBDDSteps(String stepId, BDDStepsVO bddStep) {
		// Replaces any step already stored under the same id.
		bddSteps.put(stepId, bddStep);
	}
	
	public boolean hasFeature(String featureId) {
		return features.containsKey(featureId);
	}

	public Map<String, String> getFeaturePathIdMap() {
		return featurePathIdMap;
	}

	public void setFeaturePathIdMap(Map<String, String> featurePathIdMap) {
		this.featurePathIdMap = featurePathIdMap;
	}

	public boolean hasFeaturePathId(String featurePath) {
		// Looks up by path, the key written by addFeatureIdPath.
		return featurePathIdMap.containsKey(featurePath);
	}

	public void addFeatureIdPath(String featurePath, String id) {
		// The path is the key and the id the value; a repeated path replaces the stored id.
		featurePathIdMap.put(featurePath, id);
	}

	public static String getFeaturesFilePath() {
		return featuresFilePath;
	}

	public static void setFeaturesFilePath(String featuresFilePath) {
		// Writes the shared static value, seen by every instance and by the static getter.
		CATSBDDInputVO.featuresFilePath = featuresFilePath;
	}

	public static String getStepDef() {
		return stepDef;
	}

	public static void setStepDef(String stepDef) {
		CATSBDDInputVO.stepDef = stepDef;
	}

	public static Map<String, String> getFeaturesNameMap() {
		return featuresNameMap;
	}

	public static void setFeaturesNameMap(Map<String, String> featuresNameMap) {
		CATSBDDInputVO.featuresNameMap = featuresNameMap;
	}

}

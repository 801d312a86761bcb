/*
 * Holds the inputs for a BDD-style run: run metadata (start date, host, port, user, batch folder),
 * keyed maps of configs, executions, test data and service data, and per-execution mappings to
 * config and feature lists. No field is initialised here, so each map must be installed through
 * its setter before the matching has/add helper runs; those helpers dereference the map directly
 * and throw NullPointerException on a null field. Three members are static, so every instance in
 * the process shares them and serialization leaves them out.
 */
package com.ixnevio.qa.cats.core.vo;

import com.ixnevio.qa.cats.core.vo2.ObjectRepository;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CATSBDDInputVO implements Serializable {

	/**
	 * Changing this value makes streams written with the old value fail to deserialize with an
	 * InvalidClassException.
	 */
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
	 * Static, so a value set through setFeaturesFilePath is seen by every instance and is not
	 * written when an instance is serialized.
	 */
	private static String featuresFilePath;
	private static String stepDef;

	private Map<String, ConfigVO> configs;
	private Map<String, ExecutionsVO> executions;

	private Map<String, TestDataVO> testcaseData;
	
	/**
	 * Keyed by feature path; null until setFeaturePathIdMap runs, so hasFeaturePathId and
	 * addFeatureIdPath throw NullPointerException before then.
	 */
	private Map<String, String> featurePathIdMap;
	// ---------------------------------------------------- Mappings

	private Map<String, ConfigList> executionConfigMap;
	private Map<String, FeatureList> executionFeatureMap;

	private Map<String, ServiceDataVO> serviceData;
	private static Map<String, String> featuresNameMap;
	
	
	private List<ObjectRepository> objectRepository;
	

	public Map<String, String> getFeaturePathIdMap() {
		return featurePathIdMap;
	}

	public void setFeaturePathIdMap(Map<String, String> featurePathIdMap) {
		this.featurePathIdMap = featurePathIdMap;
	}

	/**
	 * Checks only whether the path is a key; the id stored for it plays no part.
	 */
	public boolean hasFeaturePathId(String featurePath) {
		return this.featurePathIdMap.containsKey(featurePath);
	}

	/**
	 * Unlike addConfig and the mapping helpers, this overwrites: adding path p with id 1 and then
	 * with id 2 leaves p mapped to 2.
	 */
	public void addFeatureIdPath(String featurePath, String id) {
		this.featurePathIdMap.put(featurePath, id);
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

	

	/**
	 * Returns the stored map itself, so changes made through it are changes to this object.
	 */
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


	/**
	 * First registration wins: addConfig("c1", a) followed by addConfig("c1", b) leaves "c1"
	 * mapped to a, and b is dropped without notice. Requires setConfigs to have supplied a map
	 * first.
	 */
	public void addConfig(String configId, ConfigVO config) {
		if (!this.configs.containsKey(configId)) {
			this.configs.put(configId, config);
		}

	}

	public Map<String, TestDataVO> getTestcaseData() {
		return testcaseData;
	}

	public void setTestcaseData(Map<String, TestDataVO> testcaseData) {
		this.testcaseData = testcaseData;
	}


	/**
	 * Keeps the first ConfigList for an execution id; later calls with the same id are ignored
	 * rather than merged.
	 */
	public void addExecutionConfigMapping(String executionId, ConfigList configs) {
		if (!this.executionConfigMap.containsKey(executionId)) {
			this.executionConfigMap.put(executionId, configs);
		}

	}

	/**
	 * Same first-wins rule as addExecutionConfigMapping, applied to feature lists; requires
	 * setExecutionFeatureMap first.
	 */
	public void addExecutionFeatureMapping(String executionId, FeatureList featureList) {
		if (!this.executionFeatureMap.containsKey(executionId)) {
			this.executionFeatureMap.put(executionId, featureList);
		}

	}

	public static String getFeaturesFilePath() {
		return featuresFilePath;
	}

	public static void setFeaturesFilePath(String featuresFilePath) {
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

	/**
	 * Replaces the shared map for all instances at once, so setting it through one input object
	 * changes what every other instance returns.
	 */
	public static void setFeaturesNameMap(Map<String, String> featuresNameMap) {
		CATSBDDInputVO.featuresNameMap = featuresNameMap;
	}

	



}

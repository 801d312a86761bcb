/*
 * Holds the inputs for one BDD-style run: run metadata such as start date, host, port, user and
 * batch folder, plus configuration, execution, test data and service data maps, an object
 * repository, and some class-wide feature settings. Callers fill it through setters, then grow the
 * maps with the add methods. Those add methods keep the first value stored under a key, except
 * addFeatureIdPath, which overwrites. No field is initialized here, so each map must be supplied
 * through its setter before its add or lookup method is called. Transient and static fields are
 * left out of Java serialization, so a deserialized copy keeps only the plain instance fields and
 * the two non-transient maps.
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
	 * Kept fixed so that compatible field changes do not by themselves make previously serialized
	 * copies unreadable.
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
	 * Static, so one value is shared by every instance in the JVM, and Java serialization never
	 * writes it.
	 */
	private static String featuresFilePath;
	private static String stepDef;
	/**
	 * Transient, so after deserialization this is null until set again, and addConfig on such a
	 * copy throws NullPointerException.
	 */
	private transient Map<String, ConfigVO> configs;
	/**
	 * Not transient, so this map and every value in it are written when the object is serialized
	 * and must be serializable at that moment.
	 */
	private Map<String, ExecutionsVO> executions;
	private transient Map<String, TestDataVO> testcaseData;

	
	/**
	 * Also serialized with the object; keys are feature paths and values are ids, added through
	 * addFeatureIdPath.
	 */
	private Map<String, String> featurePathIdMap;

	private transient Map<String, ConfigList> executionConfigMap;
	private transient Map<String, FeatureList> executionFeatureMap;
	private transient Map<String, ServiceDataVO> serviceData;
	private static Map<String, String> featuresNameMap;
	private transient List<ObjectRepository> objectRepository;

	public Map<String, String> getFeaturePathIdMap() {
		return featurePathIdMap;
	}

	public void setFeaturePathIdMap(Map<String, String> featurePathIdMap) {
		this.featurePathIdMap = featurePathIdMap;
	}

	/**
	 * Throws NullPointerException if setFeaturePathIdMap was never called.
	 */
	public boolean hasFeaturePathId(String featurePath) {
		return featurePathIdMap.containsKey(featurePath);
	}

	/**
	 * Unlike the other add methods this overwrites: adding ("a.feature", "1") and then
	 * ("a.feature", "2") leaves "2".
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
	 * First value wins: addConfig("c1", x) followed by addConfig("c1", y) keeps x and drops y
	 * without any signal.
	 */
	public void addConfig(String configId, ConfigVO config) {
		if (!this.configs.containsKey(configId))
			this.configs.put(configId, config);
	}

	public Map<String, TestDataVO> getTestcaseData() {
		return testcaseData;
	}

	public void setTestcaseData(Map<String, TestDataVO> testcaseData) {
		this.testcaseData = testcaseData;
	}

	/**
	 * Same first-wins rule as addConfig, keyed by execution id; a second ConfigList for an id
	 * already present is ignored.
	 */
	public void addExecutionConfigMapping(String executionId, ConfigList configs) {
		if (!this.executionConfigMap.containsKey(executionId))
			this.executionConfigMap.put(executionId, configs);
	}


	/**
	 * First FeatureList stored for an execution id stays; later ones for the same id are dropped.
	 */
	public void addExecutionFeatureMapping(String executionId, FeatureList featureList) {
		if (!this.executionFeatureMap.containsKey(executionId))
			this.executionFeatureMap.put(executionId, featureList);
	}

	public static String getFeaturesFilePath() {
		return featuresFilePath;
	}

	/**
	 * Writes the class field, so the new path is seen through every instance, not just one.
	 */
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
	 * Replaces the shared map for all instances; like the other static fields it is not part of a
	 * serialized copy.
	 */
	public static void setFeaturesNameMap(Map<String, String> featuresNameMap) {
		CATSBDDInputVO.featuresNameMap = featuresNameMap;
	}
}

/*
 * Holds the full set of inputs for a run, covering keyword-style data (scenarios, test cases,
 * browsers), BDD data (features, BDD scenarios), configs, executions, service data, execution
 * instances and object repository entries. Every map field starts null, so the matching setter has
 * to run before any has, put or add helper touches it. Otherwise those helpers throw
 * NullPointerException, except addExecutionInstance, which catches and logs it. The add helpers
 * keep the first value for a key, while putScenario, putFeature and addExecutionInstance
 * overwrite. Getters hand back the stored collections themselves, so callers share this object's
 * state and can change it.
 */
package com.ixnevio.qa.cats.core.vo;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CATSInputsVO implements Serializable
{

    /**
     * Changing this value makes instances serialized before the change fail to deserialize.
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
    private Map<String, ConfigVO> configs;
    private Map<String, ExecutionsVO> executions;
    private Map<String, ScenariosVO> scenarios;
    private Map<String, TestCaseVO> testcases;
    
    private Map<String, TestDataVO> testcaseData;
   
    // ---------------------------------------------------- Mappings

    private Map<String, ScenarioList> executionScenarioMap;
    /**
     * Links a scenario name to its test cases; filled through addToScenarioTestCaseMap under the
     * same first-wins rule.
     */
    private Map<String, TestCaseList> scenarioTestcaseMap;

    private Map<String, BrowserList> executionBrowserMap;

    private Map<String, ConfigList> executionConfigMap;
    private Map<String, FeatureList> executionFeatureMap;
    
  
  
    private Map<String, FeatureVO> features;
    private Map<String, BDDScenarioVO> bddScenarios;
    /**
     * Read and written through getData and setData, not through accessors named after the field.
     */
    private Map<String, String> testData;
    
    private Map<String, ServiceDataVO> serviceData;

    private Map<String, ExecutionInstanceVO> executionInstances;
    
    private List<ObjectRepository> objectRepository;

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

    /**
     * Static, so one logger is shared by all instances and serialization skips it.
     */
    private static CATSLogger catsLogger = CATSLogger.getInstance(CATSInputsVO.class);

    public CATSInputsVO()
    {
    }

    public Date getStartDate()
    {
        return startDate;
    }

    public void setStartDate(Date startDate)
    {
        this.startDate = startDate;
    }

    public String getPort()
    {
        return port;
    }

    public void setPort(String port)
    {
        this.port = port;
    }

    public String getHost()
    {
        return host;
    }

    public void setHost(String host)
    {
        this.host = host;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getDatetime()
    {
        return datetime;
    }

    public void setDatetime(String datetime)
    {
        this.datetime = datetime;
    }

    public String getIpaddress()
    {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress)
    {
        this.ipaddress = ipaddress;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getBatchFolderName()
    {
        return batchFolderName;
    }

    public void setBatchFolderName(String batchFolderName)
    {
        this.batchFolderName = batchFolderName;
    }

    public Map<String, ExecutionsVO> getExecutions()
    {
        return executions;
    }

    public void setExecutions(Map<String, ExecutionsVO> executions)
    {
        this.executions = executions;
    }

    public Map<String, ScenariosVO> getScenarios()
    {
        return scenarios;
    }

    public void setScenarios(Map<String, ScenariosVO> scenarios)
    {
        this.scenarios = scenarios;
    }

    public Map<String, TestCaseVO> getTestcases()
    {
        return testcases;
    }

    public void setTestcases(Map<String, TestCaseVO> testcases)
    {
        this.testcases = testcases;
    }

    public Map<String, ScenarioList> getExecutionScenarioMap()
    {
        return executionScenarioMap;
    }

    public void setExecutionScenarioMap(Map<String, ScenarioList> executionScenarioMap)
    {
        this.executionScenarioMap = executionScenarioMap;
    }

    public Map<String, TestCaseList> getScenarioTestcaseMap()
    {
        return scenarioTestcaseMap;
    }

    public void setScenarioTestcaseMap(Map<String, TestCaseList> scenarioTestcaseMap)
    {
        this.scenarioTestcaseMap = scenarioTestcaseMap;
    }

    public Map<String, BrowserList> getExecutionBrowserMap()
    {
        return executionBrowserMap;
    }

    public void setExecutionBrowserMap(Map<String, BrowserList> executionBrowserMap)
    {
        this.executionBrowserMap = executionBrowserMap;
    }

    public Map<String, ConfigList> getExecutionConfigMap()
    {
        return executionConfigMap;
    }

    public void setExecutionConfigMap(Map<String, ConfigList> executionConfigMap)
    {
        this.executionConfigMap = executionConfigMap;
    }

    public Map<String, ConfigVO> getConfigs()
    {
        return configs;
    }

    public void setConfigs(Map<String, ConfigVO> configs)
    {
        this.configs = configs;
    }

    /**
     * Checks the key only, in the scenarios map, which must first have been set through
     * setScenarios.
     */
    public boolean hasScenario(String scenarioName)
    {
        return scenarios.containsKey(scenarioName);
    }

    /**
     * Overwrites any scenario already stored under the name; calling hasScenario first lets a
     * caller keep the earlier one.
     */
    public void putScenario(String scenarioName, ScenariosVO scenario)
    {
        scenarios.put(scenarioName, scenario);
    }

    public Map<String, String> getData()
    {
        return testData;
    }

    public void setData(Map<String, String> testData)
    {
        this.testData = testData;
    }

    /**
     * Covers run metadata, configs, executions, scenarios, test cases and the scenario, browser
     * and config mappings only. Features, BDD scenarios, test data, service data, execution
     * instances, object repository, test case data and the feature mapping are left out. Each map
     * contributes its own toString output, so large inputs give long strings.
     */
    @Override
    public String toString()
    {
        return "CATSInputsVO [startDate=" + startDate + ", port=" + port + ", host=" + host + ", description=" + description + ", datetime="
                + datetime + ", ipaddress=" + ipaddress + ", username=" + username + ", batchFolderName=" + batchFolderName + ", configs="
                + configs + ", executions=" + executions + ", scenarios=" + scenarios + ", testcases=" + testcases
                + ", executionScenarioMap=" + executionScenarioMap + ", scenarioTestcaseMap=" + scenarioTestcaseMap + ", executionBrowserMap="
                + executionBrowserMap + ", executionConfigMap=" + executionConfigMap + "]";
    }

    /**
     * First list per scenario name wins: adding "login" with list A and then with list B keeps A.
     */
    public void addToScenarioTestCaseMap(String scenarioName, TestCaseList testcases)
    {
        if (!this.scenarioTestcaseMap.containsKey(scenarioName))
        {
            this.scenarioTestcaseMap.put(scenarioName, testcases);
        }
    }

    /**
     * Overwrites an existing entry with the same mapId. Any exception from the put is logged and
     * swallowed, including the NullPointerException raised when setExecutionInstances was never
     * called, so the caller gets no sign that nothing was stored.
     */
    public void addExecutionInstance(String mapId, ExecutionInstanceVO executionInstance)
    {
        try
        {
            this.executionInstances.put(mapId, executionInstance);
        }
        catch (Exception e)
        {
            catsLogger.error("Exception Occured: ", e);
        }
    }

    /**
     * Keeps the first TestCaseVO stored under a name; a second call with the same name leaves the
     * map unchanged.
     */
    public void addTestcase(String testcase, TestCaseVO testcaseObj)
    {
        if (!this.testcases.containsKey(testcase))
        {
            this.testcases.put(testcase, testcaseObj);
        }

    }

    public void addConfig(String configId, ConfigVO config)
    {
        if (!this.configs.containsKey(configId))
        {
            this.configs.put(configId, config);
        }

    }

    /**
     * The first BrowserList per execution id wins; requires setExecutionBrowserMap to have run
     * first.
     */
    public void addExecutionBrowserMapping(String executionId, BrowserList browsers)
    {
        if (!this.executionBrowserMap.containsKey(executionId))
        {
            this.executionBrowserMap.put(executionId, browsers);
        }

    }

    /**
     * Same first-wins rule for config lists; a repeated execution id does not merge or replace the
     * earlier list.
     */
    public void addExecutionConfigMapping(String executionId, ConfigList configs)
    {
        if (!this.executionConfigMap.containsKey(executionId))
        {
            this.executionConfigMap.put(executionId, configs);
        }

    }

    public void addExecutionScenarioMapping(String executionId, ScenarioList scenarioList)
    {
        if (!this.executionScenarioMap.containsKey(executionId))
        {
            this.executionScenarioMap.put(executionId, scenarioList);
        }
    }

    public Map<String, FeatureVO> getFeatures()
    {
        return features;
    }

    public void setFeatures(Map<String, FeatureVO> features)
    {
        this.features = features;
    }

    public Map<String, BDDScenarioVO> getBddScenarios()
    {
        return bddScenarios;
    }

    public void setBddScenarios(Map<String, BDDScenarioVO> bddScenarios)
    {
        this.bddScenarios = bddScenarios;
    }

    /**
     * Looks up by feature id only, in the map supplied through setFeatures.
     */
    public boolean hasFeature(String featureId)
    {
        return features.containsKey(featureId);
    }

    /**
     * Overwrites like putScenario rather than keeping the first value.
     */
    public void putFeature(String featureId, FeatureVO feature)
    {
        features.put(featureId, feature);
    }

    public Map<String, FeatureList> getExecutionFeatureMap()
    {
        return executionFeatureMap;
    }

    public void setExecutionFeatureMap(Map<String, FeatureList> executionFeatureMap)
    {
        this.executionFeatureMap = executionFeatureMap;
    }

   

    /**
     * Same first-wins rule as the other mapping helpers; requires setExecutionFeatureMap first.
     */
    public void addExecutionFeatureMapping(String executionId, FeatureList featureList)
    {
        if (!this.executionFeatureMap.containsKey(executionId))
        {
            this.executionFeatureMap.put(executionId, featureList);
        }

    }

    /**
     * Returns the map that addExecutionInstance writes into, not a snapshot.
     */
    public Map<String, ExecutionInstanceVO> getExecutionInstances()
    {
        return executionInstances;
    }

    public void setExecutionInstances(Map<String, ExecutionInstanceVO> executionInstances)
    {
        this.executionInstances = executionInstances;
    }

    public Map<String, TestDataVO> getTestcaseData() {
		return testcaseData;
	}

	public void setTestcaseData(Map<String, TestDataVO> testcaseData) {
		this.testcaseData = testcaseData;
	}

}

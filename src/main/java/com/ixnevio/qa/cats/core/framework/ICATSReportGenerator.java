/*
 * Contract for the per-run reporting and execution context: accessors for wait settings, proxy,
 * config, channel and flow-control maps, plus methods to look up execution instance ids, resolve
 * reference data, update instance and step statuses, write step results and reach a report portal
 * client.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.actions.util.WebProxy;
import com.ixnevio.qa.cats.core.utils.ExecutionStatusEnums;
import com.ixnevio.qa.cats.core.utils.StepStatus;
import com.ixnevio.qa.cats.core.vo2.Config;
import com.ixnevio.qa.cats.reportportal.services.IReportPortal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ICATSReportGenerator {
	
	public int getImplicitWaitTime();

	public void setImplicitWaitTime(int implicitWaitTime);

	public String getExpectedCondition();

	public void setExpectedCondition(String expectedCondition);

	public WebProxy getWebProxy();

	public void setWebProxy(WebProxy webProxy);

	public String getConfigId();
	
	public Config getConfigInfo();

	public void setConfigId(String configId);

	public String getChannel();

	public void setChannel(String channel);

	public Map<String, Boolean> getExeControlFlowMap();

	/**
	 * The setter takes a HashMap while the getter returns a Map, so callers must pass a HashMap
	 * here.
	 */
	public void setExeControlFlowMap(HashMap<String, Boolean> exeControlFlowMap);

	public Map<String, Boolean> getExecutionScenarioSkipMap();

	public void setExecutionScenarioSkipMap(Map<String, Boolean> executionScenarioSkipMap);
	
	public Long findExecutionInstanceId(String  testcaseId, String suiteId,Long scenarioInstId,Long stepInstId,String applicationKey);
	
	public String getDataFromRef(String refName);
	
	public String getUpdatedRefData(String refName, String refData);

	public void updateExecutionInstStatus(String executionInstId,long timeTaken,ExecutionStatusEnums status);

	public void updateExecutionInstStatusForExitSuite(String suiteName,String executionInstId,String status);

	public void updateSkippedTestSteps(String testcaseId,long stepId);

	/**
	 * Records one step result; the parameters carry step, scenario and step instance ids, timing,
	 * status and environment details such as browser, platform and app version, with proxyPort
	 * boxed so it can be null.
	 */
	public void writeResult(long stepId,long scenarioInstId,long stepInstId,long time,StepStatus status,String keyword,
							String data,String description,long executionStatus,String functionName,String page,String element,
							String browser,String fileContent,String channel,String productName,String platform,String appVersion,Integer proxyPort);

	public void updateSkippedTestStepsForTestcase(String testcaseId,List<Long> stepIds,long stepId);

	public IReportPortal getReportPortal();

	public void setReportPortal(IReportPortal reportPortal);

}

/*
 * Contract for reporting a run to a portal as a hierarchy. A launch is started first, then suites,
 * scenarios, test cases and steps are created, each call returning an id. Status updates,
 * stop-by-id calls and log entries refer to those ids, and getters return suite, scenario and test
 * case lists.
 */
package com.ixnevio.qa.cats.reportportal.services;

import java.util.List;

public interface IReportPortal {

	
	public void setFeature(boolean derived);
	public void setTags(List<String> tags);
	public String start(String launchName,String id);
	public String createSuite(String suiteName, String uniqueId);
	public String  createSceanrio(String eName, String uniqueId);
	public String createTestCase(String tName, String uniqueId);
	public String createStep(String tName, String uniqueId);
	public void createLog(String description);
	public void stop(String status,String message);
	public void setStepId(String id);
	public List<String> getSuiteList();
	public void setScnId(String id);
	public List<String> getScnList();
	public List<String> getTcList();
	public void updateStepStatus(String stepId, String status);
	public void updateScnStatus(String stepId, String status);
	public void updateTestCaseStatus(String tcId, String status);
	public void stopById(String itemId);
	public void setScenario(boolean scenario);
	
}

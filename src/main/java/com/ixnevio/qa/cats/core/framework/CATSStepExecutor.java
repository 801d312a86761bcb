/*
 * Collects the settings of one test step through chained setters, then runs it. execute() fills a
 * missing description from ActionDescriptions, then sets or clears the service data on the action
 * map's dynInstance. It then calls executeTestStep with the collected values and returns
 * catsAssertion's verdict on the status string. Fields are never reset, so a reused instance sends
 * its earlier values again.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class CATSStepExecutor {
	/**
	 * objectReference is the only field that starts non-empty, so a step without locator() runs
	 * against "Custom".
	 */
	private String objectReference = "Custom";
	private String actionName = "";
	private String description = "";
	private String testData = "";
	private String expResult = "";
	private String exitFlag = "";
	private String svcConfig = "";
	private String controlFlow = "";
	private String servSource = "";
	private ServiceDataVO svcData = new ServiceDataVO();
	/**
	 * Every service setter except dataKey sets this to true, and execute passes svcData only while
	 * it is true.
	 */
	private boolean svcDataAvailable = false;
	private CucumberActionMap actionMap = null;

	public CATSStepExecutor(CucumberActionMap actionmap) {
		this.actionMap = actionmap;
	}

	/**
	 * Only stores the key. Without another service setter, execute still sends null service data.
	 */
	public void dataKey(String serviceDataKey) {
		svcData.setServiceDataKey(serviceDataKey);
	}

	public void queryParam(String queryParam) {
		svcData.setQueryParam(queryParam);
		svcDataAvailable = true;
	}

	public void inputParam(String inputParam) {
		svcData.setInputParam(inputParam);
		svcDataAvailable = true;
	}

	public void headerParam(String headerParam) {
		svcData.setHeaderParam(headerParam);
		svcDataAvailable = true;
	}

	public void userName(String username) {
		svcData.setUsername(username);
		svcDataAvailable = true;
	}

	public void password(String password) {
		svcData.setPassword(password);
		svcDataAvailable = true;
	}

	public void mediaType(String mediaType) {
		svcData.setMediaType(mediaType);
		svcDataAvailable = true;
	}

	public void endPoint(String serverUrl) {
		svcData.setServerUrl(serverUrl);
		svcDataAvailable = true;
	}

	/**
	 * Calls toString on the argument, so a null argument throws NullPointerException and a number
	 * such as 5 is stored as "5".
	 */
	public CATSStepExecutor expected(Object expResult) {
		this.expResult = expResult.toString();
		return this;
	}

	public CATSStepExecutor data(Object testData) {
		this.testData = testData.toString();
		return this;
	}

	public CATSStepExecutor desc(String description) {
		this.description = description;
		return this;
	}

	public CATSStepExecutor flag(String exitFlag) {
		this.exitFlag = exitFlag;
		return this;
	}

	public CATSStepExecutor action(String name) {
		this.actionName = name;
		return this;
	}

	public CATSStepExecutor locator(Object objectreference) {
		this.objectReference = objectreference.toString();
		return this;
	}

	public CATSStepExecutor source(String serviceSouce) {
		this.servSource = serviceSouce;
		return this;
	}

	public CATSStepExecutor svcConfig(String serviceConfig) {
		this.svcConfig = serviceConfig;
		return this;
	}

	public boolean execute() {

		// Only an empty description is replaced; a null one from desc(null) would throw
		// NullPointerException here.
		if (this.description.isEmpty()) {
			this.description = ActionDescriptions.get(actionName);
		}
		// dynInstance is reached through the shared action map, so clearing it here keeps service
		// data from an earlier step out of this one.
		if (this.svcDataAvailable) {
			this.actionMap.dynInstance.serviceData = this.svcData;
		} else {
			this.actionMap.dynInstance.serviceData = null;
		}

		String executionStatus = actionMap.dynInstance.executeTestStep(description, actionName, objectReference,
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return actionMap.catsAssertion(executionStatus);
	}
}

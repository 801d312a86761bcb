package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

/**
 * Method Chaining for executing Cucumber steps.
 *
 *
 */
public class CATSStepExecutor {

	/**
	 * "Custom" is passed as the object reference to every step for which locator is never called.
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
	 * Every service setter except dataKey raises this flag, so a data key alone never reaches the
	 * step. The flag is never reset.
	 */
	private boolean svcDataAvailable = false;
	private CucumberActionMap actionMap = null;

	public CATSStepExecutor(CucumberActionMap actionmap) {
		actionMap = actionmap;
	}

	/**
	 * Method to store data key in the service ds.
	 *
	 * @param serviceDataKey
	 */
	public void dataKey(String serviceDataKey) {
		// Does not set svcDataAvailable on its own.
		svcData.setServiceDataKey(serviceDataKey);
	}

	/**
	 * Method to add Query Param & Sets service data available flag to true
	 *
	 * @param queryParam
	 */
	public void queryParam(String queryParam) {
		svcData.setQueryParam(queryParam);
		svcDataAvailable = true;
	}

	/**
	 * Method to add Input Param & Sets service data available flag to true
	 *
	 * @param inputParam
	 */
	public void inputParam(String inputParam) {
		svcData.setInputParam(inputParam);
		svcDataAvailable = true;
	}

	/**
	 * Method to add Header Param & Sets service data available flag to true
	 *
	 * @param headerParam
	 */
	public void headerParam(String headerParam) {
		svcData.setHeaderParam(headerParam);
		svcDataAvailable = true;
	}

	/**
	 * Method to add Username Param & Sets service data available flag to true
	 *
	 * @param username
	 */
	public void userName(String username) {
		svcData.setUsername(username);
		svcDataAvailable = true;
	}

	/**
	 * Method to add Password Param & Sets service data available flag to true
	 *
	 * @param password
	 */
	public void password(String password) {
		svcData.setPassword(password);
		svcDataAvailable = true;
	}

	/**
	 * Method to add MediaType Param & Sets service data available flag to true
	 *
	 * @param mediaType
	 */
	public void mediaType(String mediaType) {
		svcData.setMediaType(mediaType);
		svcDataAvailable = true;
	}

	/**
	 * Method to add End Point & Sets service data available flag to true
	 *
	 * @param serverUrl
	 */
	public void endPoint(String serverUrl) {
		svcData.setServerUrl(serverUrl);
		svcDataAvailable = true;
	}

	/**
	 * Method to add expected result to the execution config
	 *
	 * @param expResult
	 * @return
	 */
	public CATSStepExecutor expected(Object expResult) {
		// toString is called on the argument, so a null argument throws NullPointerException; data
		// and locator behave the same way.
		this.expResult = expResult.toString();
		return this;
	}

	/**
	 * Method to add test data to the execution config
	 *
	 * @param testData
	 * @return
	 */
	public CATSStepExecutor data(Object testData) {
		this.testData = testData.toString();
		return this;
	}

	/**
	 * Method to set description to the execution config
	 *
	 * @param description
	 * @return
	 */
	public CATSStepExecutor desc(String description) {
		this.description = description;
		return this;
	}

	/**
	 * Method to set exit flag to the execution config
	 *
	 * @param exitFlag
	 * @return
	 */
	public CATSStepExecutor flag(String exitFlag) {
		this.exitFlag = exitFlag;
		return this;
	}

	/**
	 * Method to set action name to the execution config.
	 *
	 * @param name
	 * @return
	 */
	public CATSStepExecutor action(String name) {
		actionName = name;
		return this;
	}

	/**
	 * Method to set object repository reference to the execution config
	 *
	 * @param objectreference
	 * @return
	 */
	public CATSStepExecutor locator(Object objectreference) {
		objectReference = objectreference.toString();
		return this;
	}

	/**
	 * Method to set data source for test data to the execution config
	 *
	 * @param serviceSouce
	 * @return
	 */
	public CATSStepExecutor source(String serviceSouce) {
		servSource = serviceSouce;
		return this;
	}

	/**
	 * Method to set service config to the execution config
	 *
	 * @param serviceConfig
	 * @return
	 */
	public CATSStepExecutor svcConfig(String serviceConfig) {
		svcConfig = serviceConfig;
		return this;
	}

	/**
	 * Method to trigger execution of a test step after setting all required
	 * data for that step using the other methods available in
	 * CATSStepExecutor. Returns execution result.
	 *
	 * @return boolean
	 */
	public boolean execute() {
		// description must not be null here. A looked-up description is stored in the field, so a
		// later execute on this instance reuses it instead of looking it up again.
		if (description.isEmpty()) {
			description = ActionDescriptions.getDescription(actionName);
		}
		// Service data is written to the shared dynInstance before every step and cleared to null
		// when none was given, so data from an earlier step does not carry over.
		if (svcDataAvailable) {
			actionMap.dynInstance.serviceData = svcData;
		} else {
			actionMap.dynInstance.serviceData = null;
		}

		String executionStatus = actionMap.dynInstance.executeTestStep(description, actionName, objectReference,
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		// The step's result is the outcome of catsAssertion on the status string the step
		// returned.
		return actionMap.catsAssertion(executionStatus);
	}
}

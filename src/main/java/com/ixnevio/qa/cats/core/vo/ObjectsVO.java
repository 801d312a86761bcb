package com.ixnevio.qa.cats.core.vo;

import java.util.List;

/**
 * One step of a test case in the input model (cats-data.json "testcases" -> "objects").
 */
public class ObjectsVO {

	private String description;
	private String action;
	private List<String> value;
	private String type;
	private String data;
	private String expectedResult;
	private String priority;
	private String service;
	private String method;
	private String flags;
	private String controlFlow;
	private String objectRepositoryId;
	private String serviceConfig;
	private String serviceSource;

	public ObjectsVO() {
	}

	/**
	 * Step recorded from generated Java code (DynamicInstTestcaseClassExtend in java execution mode).
	 */
	public ObjectsVO(String description, String action, String type, String data, String expectedResult,
			String priority, String flags, String controlFlow, String objectRepositoryId, String serviceConfig,
			String serviceSource) {
		this.description = description;
		this.action = action;
		this.type = type;
		this.data = data;
		this.expectedResult = expectedResult;
		this.priority = priority;
		this.flags = flags;
		this.controlFlow = controlFlow;
		this.objectRepositoryId = objectRepositoryId;
		this.serviceConfig = serviceConfig;
		this.serviceSource = serviceSource;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public List<String> getValue() {
		return value;
	}

	public void setValue(List<String> value) {
		this.value = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getExpectedResult() {
		return expectedResult;
	}

	public void setExpectedResult(String expectedResult) {
		this.expectedResult = expectedResult;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getFlags() {
		return flags;
	}

	public void setFlags(String flags) {
		this.flags = flags;
	}

	public String getControlFlow() {
		return controlFlow;
	}

	public void setControlFlow(String controlFlow) {
		this.controlFlow = controlFlow;
	}

	public String getObjectRepositoryId() {
		return objectRepositoryId;
	}

	public void setObjectRepositoryId(String objectRepositoryId) {
		this.objectRepositoryId = objectRepositoryId;
	}

	public String getServiceConfig() {
		return serviceConfig;
	}

	public void setServiceConfig(String serviceConfig) {
		this.serviceConfig = serviceConfig;
	}

	public String getServiceSource() {
		return serviceSource;
	}

	public void setServiceSource(String serviceSource) {
		this.serviceSource = serviceSource;
	}

	@Override
	public String toString() {
		return "ObjectsVO [description=" + description + ", action=" + action + ", data=" + data
				+ ", expectedResult=" + expectedResult + ", objectRepositoryId=" + objectRepositoryId + "]";
	}
}

/*
 * Bundles the labels for one reported action (module, test case id, scenario, name, description,
 * channel) with its ActionInputVO, its ActionResultVO and a test case instance reference. The
 * string labels default to empty strings. The input, result and instance start null until their
 * setters run.
 */
package com.ixnevio.qa.cats.core.vo;

import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;

import java.io.Serializable;

/*
 * Bean carrying information about action details for reporting
 */
public class ActionReportVO implements Serializable {
	private static final long serialVersionUID = -3615910836126304723L;
	
	private String moduleName="";
	private String testCaseId="";
	private String testScenario="";
	private String name="";
	private String description="";
	private String channel="";
	/**
	 * Null until setTCInstance; the accessor names differ from the field name.
	 */
	private DynamicInstTestcaseClassExtend dynamicInstanceTC=null;
	
	public DynamicInstTestcaseClassExtend getTCInstance() {
		return dynamicInstanceTC;
	}

	public void setTCInstance(DynamicInstTestcaseClassExtend tcInstance) {
		this.dynamicInstanceTC = tcInstance;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * Neither constructor sets these, so callers must set both before a report reads them.
	 */
	private ActionInputVO actionInput;
	private ActionResultVO actionResult;
	
	/**
	 * Sets only the name; the other labels stay empty strings.
	 */
	public ActionReportVO(String name) {
		this.name=name;
	}
	
	public ActionReportVO() {
		// public constructor for object creation
	}
	
	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getTestCaseId() {
		return testCaseId;
	}

	public void setTestCaseId(String testCaseId) {
		this.testCaseId = testCaseId;
	}

	public String getTestScenario() {
		return testScenario;
	}

	public void setTestScenario(String testScenario) {
		this.testScenario = testScenario;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ActionInputVO getActionInput() {
		return actionInput;
	}

	public void setActionInput(ActionInputVO actionInput) {
		this.actionInput = actionInput;
	}

	public ActionResultVO getActionResult() {
		return actionResult;
	}

	public void setActionResult(ActionResultVO actionResult) {
		this.actionResult = actionResult;
	}

	@Override
	public String toString() {
		// Prints only the string labels, leaving out input, result and instance, so logging it
		// never walks nested objects.
		return "ActionReportVO [moduleName=" + moduleName + ", testScenario=" + testScenario + ", testCaseId="
				+ testCaseId + ", name=" + name + ", description=" + description + ", channel=" + channel + "]";
	}


	
}

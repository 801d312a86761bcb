/*
 * Groups what is reported for one executed action: module, test case id, scenario, action name,
 * description and channel, together with the action's ActionInputVO and ActionResultVO. Text
 * fields start empty, while the input and result stay null until set, so report code must handle a
 * report built without them.
 */
package com.ixnevio.qa.cats.core.vo;

import java.io.Serializable;

/**
 * This class represents an action report
 */
public class ActionReportVO implements Serializable {

	private static final long serialVersionUID = -3615910836126304723L;
	private String moduleName = "";
	private String testCaseId="";
	private String testScenario = "";
	private String name = "";
	private String description = "";
	private String channel = "";

	public String getChannel()
	{
		return channel;
	}

	public void setChannel(final String channel)
	{
		this.channel = channel;
	}

	/**
	 * Input and result are stored by reference, so later changes to those objects show up in this
	 * report.
	 */
	private ActionInputVO actionInput;
	private ActionResultVO actionResult;

	public ActionReportVO(String name) {
		this.name = name;
	}

	/**
	 * Leaves the name empty; set it with setName before reporting if the action needs a name.
	 */
	public ActionReportVO() {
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
		// The nested input and result are printed through their own toString methods, so a null
		// one prints as "null".
		return "ActionReportVO [moduleName=" + moduleName + ", testCaseId=" + testCaseId + ", testScenario="
				+ testScenario + ", name=" + name + ", description=" + description + ", actionInput=" + actionInput
				+ ", channel=" + channel + ", actionResult=" + actionResult + "]";
	}
}

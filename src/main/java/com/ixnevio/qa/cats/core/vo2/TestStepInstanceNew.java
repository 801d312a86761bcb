/*
 * JPA entity recording one executed test step. It stores the step's sequence numbers, the test
 * data and service source it ran with, element details, duration, screenshot reference, expected
 * and actual results, error code, state, action and control flow. It holds only fields with paired
 * getters and setters and no logic, so each value is whatever a caller last set.
 */
package com.ixnevio.qa.cats.core.vo2;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;

@Entity
public class TestStepInstanceNew {
	// this is test step instance table
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private long id;
	/**
	 * Primitive long fields such as this, step_Inst_seq and duration read as 0 rather than null
	 * when never set.
	 */
	private long exec_inst_id;
	private long step_Inst_seq;
	/**
	 * Mapped as a character large object, so test data is not bound by an ordinary string column's
	 * size.
	 */
	@Column(columnDefinition = "clob", length = 1000)
	@Lob
	private String testData;
	@Column(columnDefinition = "clob", length = 1000)
	@Lob
	private String serviceSource;
	/**
	 * Declared as Integer, unlike the long sequence fields, so it can hold null when unset.
	 */
	private Integer step_phy_seq;
	private String or_name;
	private String locator;
	private long duration;
	/**
	 * Holds a string for the screenshot, not the image bytes themselves.
	 */
	private String screenshot;

	/**
	 * Actual and expected results are also large objects, so long responses can be stored side by
	 * side.
	 */
	@Column(columnDefinition = "clob", length = 1000)
	@Lob
	private String actualResult;

	@Column(columnDefinition = "clob", length = 1000)
	@Lob
	private String expectedResult;
	private String errorCode;
	private String description;
	private String state;
	private String action;
	private String controlFlow;

	public String getServiceSource() {
		return serviceSource;
	}

	public void setServiceSource(String serviceSource) {
		this.serviceSource = serviceSource;
	}

	public Integer getStep_phy_seq() {
		return step_phy_seq;
	}

	public void setStep_phy_seq(Integer step_phy_seq) {
		this.step_phy_seq = step_phy_seq;
	}

	public String getControlFlow() {
		return controlFlow;
	}

	public void setControlFlow(String controlFlow) {
		this.controlFlow = controlFlow;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	/**
	 * Takes a primitive, so this column can never be set to null through the setter.
	 */
	public long getExec_inst_id() {
		return exec_inst_id;
	}

	public void setExec_inst_id(long exec_inst_id) {
		this.exec_inst_id = exec_inst_id;
	}

	public long getStep_Inst_seq() {
		return step_Inst_seq;
	}

	public void setStep_Inst_seq(long step_Inst_seq) {
		this.step_Inst_seq = step_Inst_seq;
	}

	public String getTestData() {
		return testData;
	}

	public void setTestData(String testData) {
		this.testData = testData;
	}

	public String getOr_name() {
		return or_name;
	}

	public void setOr_name(String or_name) {
		this.or_name = or_name;
	}

	public String getLocator() {
		return locator;
	}

	public void setLocator(String locator) {
		this.locator = locator;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public String getScreenshot() {
		return screenshot;
	}

	public void setScreenshot(String screenshot) {
		this.screenshot = screenshot;
	}

	public String getActualResult() {
		return actualResult;
	}

	public void setActualResult(String actualResult) {
		this.actualResult = actualResult;
	}

	public String getExpectedResult() {
		return expectedResult;
	}

	public void setExpectedResult(String expectedResult) {
		this.expectedResult = expectedResult;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

}

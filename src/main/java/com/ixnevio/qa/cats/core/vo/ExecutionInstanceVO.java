/*
 * Describes one planned run of a test case as a set of string fields: the suite, scenario and test
 * case ids, the test data key, feature and step details for feature-driven runs, several sequence
 * fields and a status. CATSInputsVO stores these objects by map id through addExecutionInstance.
 * The class only holds values; it checks nothing and derives nothing, and any field not set stays
 * null.
 */
package com.ixnevio.qa.cats.core.vo;

public class ExecutionInstanceVO {
	/**
	 * Every field is a String, so any ordering or numeric meaning has to be applied by callers.
	 */
	private String id;
	private String suiteName;
	private String scenarioId;
	private String testcaseId;
	private String testDataKey;
	private String scn_phy_seq;
	private String feature;
	private String bddScenario;
	private String bddStepDefinition;
	
	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public String getBddScenario() {
		return bddScenario;
	}

	public void setBddScenario(String bddScenario) {
		this.bddScenario = bddScenario;
	}

	public String getBddStepDefinition() {
		return bddStepDefinition;
	}

	public void setBddStepDefinition(String bddStepDefinition) {
		this.bddStepDefinition = bddStepDefinition;
	}

	public String getScn_phy_seq() {
		return scn_phy_seq;
	}

	public void setScn_phy_seq(String scn_phy_seq) {
		this.scn_phy_seq = scn_phy_seq;
	}

	public String getScn_tc_exe_seq() {
		return scn_tc_exe_seq;
	}

	public void setScn_tc_exe_seq(String scn_tc_exe_seq) {
		this.scn_tc_exe_seq = scn_tc_exe_seq;
	}

	/**
	 * These fields are declared after the methods that use them; Java resolves fields across the
	 * whole class, so their position does not affect behaviour.
	 */
	private String scn_data_key_seq;
	private String tc_phy_seq;
	private String tc_data_key_seq;
	private String status;
	private String scn_tc_exe_seq;

	public String getScenarioId() {
		return scenarioId;
	}

	public void setScenarioId(String scenarioId) {
		this.scenarioId = scenarioId;
	}

	public String getTestcaseId() {
		return testcaseId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTestcaseId(String testcaseId) {
		this.testcaseId = testcaseId;
	}

	public String getTestDataKey() {
		return testDataKey;
	}

	public void setTestDataKey(String testDataKey) {
		this.testDataKey = testDataKey;
	}

	public String getSuiteName() {
		return suiteName;
	}

	public void setSuiteName(String suiteName) {
		this.suiteName = suiteName;
	}

	public String getScn_data_key_seq() {
		return scn_data_key_seq;
	}

	public void setScn_data_key_seq(String scn_data_key_seq) {
		this.scn_data_key_seq = scn_data_key_seq;
	}

	public String getTc_phy_seq() {
		return tc_phy_seq;
	}

	public void setTc_phy_seq(String tc_phy_seq) {
		this.tc_phy_seq = tc_phy_seq;
	}

	public String getTc_data_key_seq() {
		return tc_data_key_seq;
	}

	public void setTc_data_key_seq(String tc_data_key_seq) {
		this.tc_data_key_seq = tc_data_key_seq;
	}

}

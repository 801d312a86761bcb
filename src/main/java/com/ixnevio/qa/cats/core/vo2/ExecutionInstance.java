/*
 * JPA entity that ties one Execution to a Testcase and a Scenario, and to the ExecutionRunHistory
 * it ran under, through four many-to-one join columns. It also keeps the test data key, four
 * sequence numbers, and separate status strings for the suite, the scenario, the testcase and the
 * instance itself. Every status setter takes an ExecutionStatusEnums and stores its name(), so the
 * getters return plain strings and a null argument throws NullPointerException.
 */
package com.ixnevio.qa.cats.core.vo2;

import com.ixnevio.qa.cats.core.utils.ExecutionStatusEnums;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class ExecutionInstance {
	@Id
	@GeneratedValue
	private Long id;

	@ManyToOne
	@JoinColumn(name = "execution_id")
	private Execution execution;

	@ManyToOne
	@JoinColumn(name = "testcase_id")
	private Testcase testcase;

	@ManyToOne
	@JoinColumn(name = "scenario_id")
	private Scenario scenario;

	private String testDataKey;
	
	/**
	 * The four sequence fields are primitive longs, so they read 0 when never set rather than
	 * null.
	 */
	private long scn_data_key_seq;

	private long tc_data_key_seq;

	private long tc_phy_seq;
	
	private long scn_tc_exe_seq;
	
	private String suite_status;
	
	private String scenario_status;
	
	private String testcase_status;
	
	/**
	 * exeRun has no getter or setter in this class; toString prints it.
	 */
	@ManyToOne
	@JoinColumn(name = "exe_run_id")
	private ExecutionRunHistory exeRun;
	
	@Override
	public String toString() {
		// Prints status and scenario_status but not suite_status or testcase_status. The
		// surrounding newlines put each instance on its own line when a list of them is printed.
		// It also calls toString on the linked execution, testcase and scenario.
		return "\nExecutionInstance [id=" + id + ", execution=" + execution + ", testcase="
				+ testcase + ", testDataKey=" + testDataKey + ", scn_data_key_seq=" + scn_data_key_seq
				+ ", scenario_status=" + scenario_status
				+ ", tc_data_key_seq=" + tc_data_key_seq
				+ ", tc_phy_seq=" + tc_phy_seq
				+ ", scn_tc_exe_seq=" + scn_tc_exe_seq + ", exeRun=" + exeRun
				+ ", status=" + status + ", scenario=" + scenario + "]\n";
	}



	public Scenario getScenario() {
		return scenario;
	}

	public void setScenario(Scenario scenario) {
		this.scenario = scenario;
	}



	public String getStatus() {
		return status;
	}



	public void setStatus(ExecutionStatusEnums status) {
		this.status = status.name();
	}



	public Long getId() {
		return id;
	}
	public ExecutionInstance() {
	}
	public ExecutionInstance(ExecutionInstance exeInstance) {

	}
	
	/**
	 * Declared after the methods but persisted like the other fields; it is written only by
	 * setStatus, as an enum name.
	 */
	private String status;

	

	public Execution getExecution() {
		return execution;
	}

	public void setExecution(Execution execution) {
		this.execution = execution;
	}

	public long getScn_data_key_seq() {
		return scn_data_key_seq;
	}

	public void setScn_data_key_seq(long scn_data_key_seq) {
		this.scn_data_key_seq = scn_data_key_seq;
	}

	public long getTc_data_key_seq() {
		return tc_data_key_seq;
	}

	public void setTc_data_key_seq(long tc_data_key_seq) {
		this.tc_data_key_seq = tc_data_key_seq;
	}

	public long getTc_phy_seq() {
		return tc_phy_seq;
	}

	public void setTc_phy_seq(long tc_phy_seq) {
		this.tc_phy_seq = tc_phy_seq;
	}

	public Testcase getTestcase() {
		return testcase;
	}

	public void setTestcase(Testcase testcase) {
		this.testcase = testcase;
	}

	public String getTestDataKey() {
		return testDataKey;
	}

	public void setTestDataKey(String testDataKey) {
		this.testDataKey = testDataKey;
	}

	public long getScn_tc_exe_seq() {
		return scn_tc_exe_seq;
	}

	public void setScn_tc_exe_seq(long scn_tc_exe_seq) {
		this.scn_tc_exe_seq = scn_tc_exe_seq;
	}

	public String getSuite_status() {
		return suite_status;
	}

	public void setSuite_status(ExecutionStatusEnums suite_status) {
		this.suite_status = suite_status.name();
	}

	public String getScenarioStatus() {
		return scenario_status;
	}

	public void setScenarioStatus(ExecutionStatusEnums scenario_status) {
		this.scenario_status = scenario_status.name();
	}
	
	

	public String getTestcaseStatus() {
		return testcase_status;
	}

	public void setTestCaseStatus(ExecutionStatusEnums testcase_status) {
		this.testcase_status = testcase_status.name();
	}
	
	
}

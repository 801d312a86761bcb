/*
 * JPA entity holding the summary of one run. It records where and how the run ran (run id,
 * channel, browser, trigger license, target ip, os name) and its start and end times as plain
 * strings. For each of scenarios, testcases and suites it keeps a total along with passed, failed
 * and skipped counts. Apart from the generated id, no field carries a mapping annotation, so each
 * one becomes a column under JPA's default naming, and the id has no accessor. ExecutionInstance
 * rows point to a run through exe_run_id.
 */
package com.ixnevio.qa.cats.core.vo2;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class ExecutionRunHistory {
	@Id
	@GeneratedValue
	private Long id;
	/**
	 * run_id is a string supplied by the caller, kept apart from the generated numeric id.
	 */
	private String run_id;
	private String channel;
	private String browser;
	private String trigger_license;
	private String target_ip;
	private String os_name;
	/**
	 * Times are strings here, not Date as in Execution, so their format is whatever the caller
	 * writes.
	 */
	private String start_time;
	private String end_time;
	/**
	 * Counters are ints that start at 0, and nothing here checks that passed, failed and skipped
	 * add up to the count. For example, 10 scenarios may be stored as 6 passed, 3 failed and 1
	 * skipped, or with any other numbers the caller sets.
	 */
	private int tot_scn_count;
	private int tot_scn_passed;
	private int tot_scn_failed;
	private int tot_scn_skipped;
	private int tot_tc_count;
	private int tot_tc_passed;
	private int tot_tc_failed;
	private int tot_tc_skipped;
	/**
	 * Suite counters follow the same total, passed, failed and skipped layout as the scenario and
	 * testcase groups above, each read and written only through its own getter and setter pair.
	 */
	private int tot_suite_count;
	private int tot_suite_passed;
	private int tot_suite_failed;
	private int tot_suite_skipped;

	public String getRun_id() {
		return run_id;
	}

	public void setRun_id(String run_id) {
		this.run_id = run_id;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getBrowser() {
		return browser;
	}

	public void setBrowser(String browser) {
		this.browser = browser;
	}

	public String getTrigger_license() {
		return trigger_license;
	}

	public void setTrigger_license(String trigger_license) {
		this.trigger_license = trigger_license;
	}

	public String getTarget_ip() {
		return target_ip;
	}

	public void setTarget_ip(String target_ip) {
		this.target_ip = target_ip;
	}

	public String getOs_name() {
		return os_name;
	}

	public void setOs_name(String os_name) {
		this.os_name = os_name;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public int getTot_scn_count() {
		return tot_scn_count;
	}

	public void setTot_scn_count(int tot_scn_count) {
		this.tot_scn_count = tot_scn_count;
	}

	public int getTot_scn_passed() {
		return tot_scn_passed;
	}

	public void setTot_scn_passed(int tot_scn_passed) {
		this.tot_scn_passed = tot_scn_passed;
	}

	public int getTot_scn_failed() {
		return tot_scn_failed;
	}

	public void setTot_scn_failed(int tot_scn_failed) {
		this.tot_scn_failed = tot_scn_failed;
	}

	public int getTot_scn_skipped() {
		return tot_scn_skipped;
	}

	public void setTot_scn_skipped(int tot_scn_skipped) {
		this.tot_scn_skipped = tot_scn_skipped;
	}

	public int getTot_tc_count() {
		return tot_tc_count;
	}

	public void setTot_tc_count(int tot_tc_count) {
		this.tot_tc_count = tot_tc_count;
	}

	public int getTot_tc_passed() {
		return tot_tc_passed;
	}

	public void setTot_tc_passed(int tot_tc_passed) {
		this.tot_tc_passed = tot_tc_passed;
	}

	public int getTot_tc_failed() {
		return tot_tc_failed;
	}

	public void setTot_tc_failed(int tot_tc_failed) {
		this.tot_tc_failed = tot_tc_failed;
	}

	public int getTot_tc_skipped() {
		return tot_tc_skipped;
	}

	public void setTot_tc_skipped(int tot_tc_skipped) {
		this.tot_tc_skipped = tot_tc_skipped;
	}

	public int getTot_suite_count() {
		return tot_suite_count;
	}

	public void setTot_suite_count(int tot_suite_count) {
		this.tot_suite_count = tot_suite_count;
	}

	public int getTot_suite_passed() {
		return tot_suite_passed;
	}

	public void setTot_suite_passed(int tot_suite_passed) {
		this.tot_suite_passed = tot_suite_passed;
	}

	public int getTot_suite_failed() {
		return tot_suite_failed;
	}

	public void setTot_suite_failed(int tot_suite_failed) {
		this.tot_suite_failed = tot_suite_failed;
	}

	public int getTot_suite_skipped() {
		return tot_suite_skipped;
	}

	public void setTot_suite_skipped(int tot_suite_skipped) {
		this.tot_suite_skipped = tot_suite_skipped;
	}

	@Override
	public String toString() {
		// Labels run_id as exe_run_id and leaves out the generated id, so the printed form
		// identifies the run only by run_id.
		return "ExecutionRunHistory [exe_run_id=" + run_id + ", channel=" + channel + ", browser=" + browser
				+ ", trigger_license=" + trigger_license + ", target_ip=" + target_ip + ", os_name=" + os_name
				+ ", start_time=" + start_time + ", end_time=" + end_time + ", tot_scn_count=" + tot_scn_count
				+ ", tot_scn_passed=" + tot_scn_passed + ", tot_scn_failed=" + tot_scn_failed + ", tot_scn_skipped="
				+ tot_scn_skipped + ", tot_tc_count=" + tot_tc_count + ", tot_tc_passed=" + tot_tc_passed
				+ ", tot_tc_failed=" + tot_tc_failed + ", tot_tc_skipped=" + tot_tc_skipped + ", tot_suite_count="
				+ tot_suite_count + ", tot_suite_passed=" + tot_suite_passed + ", tot_suite_failed=" + tot_suite_failed
				+ ", tot_suite_skipped=" + tot_suite_skipped + "]";
	}

}

/*
 * JPA entity storing a report snapshot. It holds a status and a result string, an overall pass
 * rate, and one pass rate per level (suites, features, scenarios, test cases, steps). It also
 * holds counts of suites running and completed, and start, end and last-update times as strings.
 * Fields are filled only through setters and nothing is computed here, so keeping rates and counts
 * consistent is left to the caller; the id is generated and has only a getter.
 */
package com.ixnevio.qa.cats.core.vo2;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class JsonReport {

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private long id;

	@Column
	private String status;

	@Column
	private String result;

	/**
	 * Doubles default to 0.0 when unset, and nothing here fixes whether a rate is a fraction such
	 * as 0.75 or a percentage such as 75.
	 */
	@Column
	private double passRate;

	@Column
	private double passRateSuites;
	@Column
	private double passRateFeatures;
	@Column
	private double passRateScenarios;
	@Column
	private double passRateTestCases;
	/**
	 * Under default naming the field name passRateTestSeps is what maps to the column, so renaming
	 * the field changes the column name.
	 */
	@Column
	private double passRateTestSeps;

	/**
	 * Suites running and completed are longs that default to 0 and are set independently of each
	 * other.
	 */
	@Column
	private long suitesRunning;

	@Column
	private long suitesCompleted;

	/**
	 * Times are held as strings, so ordering or comparing them depends on the format the caller
	 * writes.
	 */
	@Column
	private String startedAt;

	@Column
	private String endedAt;

	@Column
	private String lastUpdated;

	public long getId() {
		return id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public double getPassRate() {
		return passRate;
	}

	public void setPassRate(double passRate) {
		this.passRate = passRate;
	}

	
	

	public double getPassRateSuites() {
		return passRateSuites;
	}

	public void setPassRateSuites(double passRateSuites) {
		this.passRateSuites = passRateSuites;
	}

	public double getPassRateFeatures() {
		return passRateFeatures;
	}

	public void setPassRateFeatures(double passRateFeatures) {
		this.passRateFeatures = passRateFeatures;
	}

	public double getPassRateScenarios() {
		return passRateScenarios;
	}

	public void setPassRateScenarios(double passRateScenarios) {
		this.passRateScenarios = passRateScenarios;
	}

	public double getPassRateTestCases() {
		return passRateTestCases;
	}

	public void setPassRateTestCases(double passRateTestCases) {
		this.passRateTestCases = passRateTestCases;
	}

	public double getPassRateTestSeps() {
		return passRateTestSeps;
	}

	public void setPassRateTestSeps(double passRateTestSeps) {
		this.passRateTestSeps = passRateTestSeps;
	}

	public long getSuitesRunning() {
		return suitesRunning;
	}

	public void setSuitesRunning(long suitesRunning) {
		this.suitesRunning = suitesRunning;
	}

	public long getSuitesCompleted() {
		return suitesCompleted;
	}

	public void setSuitesCompleted(long suitesCompleted) {
		this.suitesCompleted = suitesCompleted;
	}

	public String getStartedAt() {
		return startedAt;
	}

	public void setStartedAt(String startedAt) {
		this.startedAt = startedAt;
	}

	public String getEndedAt() {
		return endedAt;
	}

	public void setEndedAt(String endedAt) {
		this.endedAt = endedAt;
	}

	public String getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(String lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	@Override
	public String toString() {
		return "JsonReport [id=" + id + ", status=" + status + ", result=" + result + ", passRate=" + passRate
				+ ", passRateSuites=" + passRateSuites + ", passRateFeatures=" + passRateFeatures
				+ ", passRateScenarios=" + passRateScenarios + ", passRateTestCases=" + passRateTestCases
				+ ", passRateTestSeps=" + passRateTestSeps + ", suitesRunning=" + suitesRunning + ", suitesCompleted="
				+ suitesCompleted + ", startedAt=" + startedAt + ", endedAt=" + endedAt + ", lastUpdated=" + lastUpdated
				+ "]";
	}

}

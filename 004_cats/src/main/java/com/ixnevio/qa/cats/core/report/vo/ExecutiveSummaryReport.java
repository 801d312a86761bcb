/*
 * Summarises a whole suite run for an executive report: suite, release, channel, browser and
 * platform labels; scenario and test-case totals; pass, fail, no-run and skip counts with their
 * percentages as text; status and timing; a link to the suite report; and a criteria key. The
 * counts are boxed types, so any unset count is null rather than zero. Callers supply the
 * percentages as plain strings, and the class does no arithmetic on the counts. The only derived
 * value is the duration, which setDuration builds from milliseconds.
 */
package com.ixnevio.qa.cats.core.report.vo;

import java.util.concurrent.TimeUnit;

public class ExecutiveSummaryReport {

	private String testSuite;
	private String release;
	private String channel;
	private String browser;
	/**
	 * Keeps the scenario and test-case totals as Long while the per-status counts below are
	 * Integer, so code that combines them must widen or unbox explicitly.
	 */
	private Long scenarioCount;
	private Long testcaseCount;
	/**
	 * Uses a boxed Integer, so unboxing an unset count in arithmetic throws NullPointerException.
	 */
	private Integer passedCount;
	private Integer failedCount;
	private Integer noRunCount;
	/**
	 * Stores ready-made percentage text with no formatting or range check.
	 */
	private String executionPercentage;
	private String passPercentage;
	private String failPercentage;
	/**
	 * Holds display text in the form "N min, S sec" when set through setDuration, or else the
	 * exact string the constructor received.
	 */
	private String duration;
	private String testSuiteReportLink;
	private String reportCriteriaKey;
	/**
	 * Keeps scenario-level counts apart from the test-case counts above; nothing checks that
	 * passed, failed and skipped add up to scenarioCount.
	 */
	private Integer scenarioPassedCount;
	private Integer scenarioFailedCount;
	private Integer scenarioSkipCount;
	private String scenarioPassPercentage;
	private String scenarioFailPercentage;
	private String scenarioSkipPercentage;
	private String status;
	private String platformInfo;;
	/**
	 * Stores timing text apart from duration; it is never derived from it.
	 */
	private String suiteExecutionTime;
	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Leaves every field null, including all the counts.
	 */
	public ExecutiveSummaryReport() {
		super();
	}

	/**
	 * Takes all 25 values by position, and many neighbouring parameters share a type, so swapped
	 * arguments still compile. Here duration is a String stored as is, which bypasses the
	 * minute-and-second formatting in setDuration.
	 */
	public ExecutiveSummaryReport(String testSuite, String release, String channel, String browser, Long scenarioCount,
			Long testcaseCount, Integer passedCount, Integer failedCount, Integer noRunCount,
			String executionPercentage, String passPercentage, String failPercentage, String duration,
			String testSuiteReportLink, String reportCriteriaKey, Integer scenarioPassedCount,
			Integer scenarioFailedCount, Integer scenarioSkipCount, String scenarioPassPercentage,
			String scenarioFailPercentage, String scenarioSkipPercentage, String status, String platformInfo,
			String suiteExecutionTime, String description) {
		super();
		this.testSuite = testSuite;
		this.release = release;
		this.channel = channel;
		this.browser = browser;
		this.scenarioCount = scenarioCount;
		this.testcaseCount = testcaseCount;
		this.passedCount = passedCount;
		this.failedCount = failedCount;
		this.noRunCount = noRunCount;
		this.executionPercentage = executionPercentage;
		this.passPercentage = passPercentage;
		this.failPercentage = failPercentage;
		this.duration = duration;
		this.testSuiteReportLink = testSuiteReportLink;
		this.reportCriteriaKey = reportCriteriaKey;
		this.scenarioPassedCount = scenarioPassedCount;
		this.scenarioFailedCount = scenarioFailedCount;
		this.scenarioSkipCount = scenarioSkipCount;
		this.scenarioPassPercentage = scenarioPassPercentage;
		this.scenarioFailPercentage = scenarioFailPercentage;
		this.scenarioSkipPercentage = scenarioSkipPercentage;
		this.status = status;
		this.platformInfo = platformInfo;
		this.suiteExecutionTime = suiteExecutionTime;
		this.description = description;
	}

	/**
	 * @return the scenarioCount
	 */
	public Long getScenarioCount() {
		return scenarioCount;
	}

	/**
	 * @param scenarioCount
	 *            the scenarioCount to set
	 */
	public void setScenarioCount(Long scenarioCount) {
		this.scenarioCount = scenarioCount;
	}

	/**
	 * @return the testcaseCount
	 */
	public Long getTestcaseCount() {
		return testcaseCount;
	}

	/**
	 * @param testcaseCount
	 *            the testcaseCount to set
	 */
	public void setTestcaseCount(Long testcaseCount) {
		this.testcaseCount = testcaseCount;
	}

	public String getBrowser() {
		return browser;
	}

	public void setBrowser(String browser) {
		this.browser = browser;
	}

	public String getTestSuite() {
		return testSuite;
	}

	public void setTestSuite(String testSuite) {
		this.testSuite = testSuite;
	}

	public String getRelease() {
		return release;
	}

	public void setRelease(String release) {
		this.release = release;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public Integer getPassedCount() {
		return passedCount;
	}

	public void setPassedCount(Integer passedCount) {
		this.passedCount = passedCount;
	}

	public Integer getFailedCount() {
		return failedCount;
	}

	public void setFailedCount(Integer failedCount) {
		this.failedCount = failedCount;
	}

	public Integer getNoRunCount() {
		return noRunCount;
	}

	public void setNoRunCount(Integer noRunCount) {
		this.noRunCount = noRunCount;
	}

	public String getExecutionPercentage() {
		return executionPercentage;
	}

	public void setExecutionPercentage(String executionPercentage) {
		this.executionPercentage = executionPercentage;
	}

	public String getPassPercentage() {
		return passPercentage;
	}

	public void setPassPercentage(String passPercentage) {
		this.passPercentage = passPercentage;
	}

	public String getFailPercentage() {
		return failPercentage;
	}

	public void setFailPercentage(String failPercentage) {
		this.failPercentage = failPercentage;
	}

	/**
	 * Returns text, not the millisecond value that setDuration accepts, so the original number
	 * cannot be read back.
	 */
	public String getDuration() {
		return duration;
	}

	/**
	 * Takes milliseconds but stores text. It puts whole minutes first, then the seconds left after
	 * removing those minutes, dropping any fraction of a second. For 125999 ms that is 2 minutes,
	 * and 125 total seconds minus 120 leaves 5, giving "2 min, 5 sec". Minutes never roll over
	 * into hours, so 3600000 ms becomes "60 min, 0 sec". A null argument throws
	 * NullPointerException when it is unboxed.
	 */
	public void setDuration(Long duration) {
		this.duration = String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(duration),
				TimeUnit.MILLISECONDS.toSeconds(duration)
						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
	}

	/**
	 * Returns the link text as it was supplied; nothing here builds or checks it.
	 */
	public String getTestSuiteReportLink() {
		return testSuiteReportLink;
	}

	public void setTestSuiteReportLink(String testSuiteReportLink) {
		this.testSuiteReportLink = testSuiteReportLink;
	}

	public String getReportCriteriaKey() {
		return reportCriteriaKey;
	}

	public void setReportCriteriaKey(String reportCriteriaKey) {
		this.reportCriteriaKey = reportCriteriaKey;
	}

	public Integer getScenarioPassedCount() {
		return scenarioPassedCount;
	}

	public void setScenarioPassedCount(Integer scenarioPassedCount) {
		this.scenarioPassedCount = scenarioPassedCount;
	}

	public Integer getScenarioFailedCount() {
		return scenarioFailedCount;
	}

	public void setScenarioFailedCount(Integer scenarioFailedCount) {
		this.scenarioFailedCount = scenarioFailedCount;
	}

	public Integer getScenarioSkipCount() {
		return scenarioSkipCount;
	}

	public void setScenarioSkipCount(Integer scenarioSkipCount) {
		this.scenarioSkipCount = scenarioSkipCount;
	}

	public String getScenarioPassPercentage() {
		return scenarioPassPercentage;
	}

	public void setScenarioPassPercentage(String scenarioPassPercentage) {
		this.scenarioPassPercentage = scenarioPassPercentage;
	}

	public String getScenarioFailPercentage() {
		return scenarioFailPercentage;
	}

	public void setScenarioFailPercentage(String scenarioFailPercentage) {
		this.scenarioFailPercentage = scenarioFailPercentage;
	}

	public String getScenarioSkipPercentage() {
		return scenarioSkipPercentage;
	}

	public void setScenarioSkipPercentage(String scenarioSkipPercentage) {
		this.scenarioSkipPercentage = scenarioSkipPercentage;
	}

	public String getPlatformInfo() {
		return platformInfo;
	}

	public void setPlatformInfo(String platformInfo) {
		this.platformInfo = platformInfo;
	}

	public String getSuiteExecutionTime() {
		return suiteExecutionTime;
	}

	public void setSuiteExecutionTime(String suiteExecutionTime) {
		this.suiteExecutionTime = suiteExecutionTime;
	}
}

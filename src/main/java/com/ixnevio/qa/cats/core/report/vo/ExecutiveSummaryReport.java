/*
 * Holds one suite-level summary of a test run as a mutable bean: identifying strings such as
 * suite, release, channel, browser and platform, counts at testcase and scenario level, and
 * percentages kept as preformatted strings. Values come in through the 26-argument constructor or
 * through setters, and go out only through getters. Nothing here computes a count or a percentage
 * from the others, so callers must keep them consistent. The only conversion is the Long overload
 * of setDuration, which turns milliseconds into readable text that getDuration then returns.
 */
package com.ixnevio.qa.cats.core.report.vo;

import java.util.concurrent.TimeUnit;

public class ExecutiveSummaryReport {

	private String testSuite;
	private String release;
	private String channel;
	private String browser;
	/**
	 * Totals are Long while the outcome counts below are Integer; the two are never compared or
	 * summed here, so a caller relating them must convert one side.
	 */
	private Long scenarioCount;
	private Long testcaseCount;
	private Integer passedCount;
	private Integer failedCount;
	private Integer noRunCount;
	/**
	 * Percentages are stored as ready-made strings, so any rounding or percent sign is whatever
	 * the caller supplied; the class never parses them.
	 */
	private String executionPercentage;
	private String passPercentage;
	private String failPercentage;
	private String skipPercentage;
	/**
	 * Always text: either the caller's string as given or the minutes-and-seconds form built by
	 * setDuration(Long).
	 */
	private String duration;
	private String testSuiteReportLink;
	private String reportCriteriaKey;
	/**
	 * Scenario-level counterparts of the testcase counts, set independently, so nothing ties their
	 * sum to scenarioCount.
	 */
	private Integer scenarioPassedCount;
	private Integer scenarioFailedCount;
	private Integer scenarioSkipCount;
	private String scenarioPassPercentage;
	private String scenarioFailPercentage;
	private String scenarioSkipPercentage;
	private String status;
	private String platformInfo;
	private String suiteExecutionTime;
	private String description;

	public String getSkipPercentage() {
		return skipPercentage;
	}

	public void setSkipPercentage(String skipPercentage) {
		this.skipPercentage = skipPercentage;
	}

	/**
	 * Stores the text as given; a call with a bare null literal does not compile, because this
	 * overload and setDuration(Long) both accept it and neither is more specific.
	 */
	public void setDuration(String duration) {
		this.duration = duration;
	}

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
	 * Leaves every field null, including the boxed counts, so unboxing a count getter's result
	 * before its setter is called throws NullPointerException.
	 */
	public ExecutiveSummaryReport() {
		super();
	}

	/**
	 * Arguments map one to one onto fields by name, but skipPercentage comes last, after
	 * description, rather than beside failPercentage, so positional callers must watch the order;
	 * duration is stored verbatim here, not formatted.
	 */
	public ExecutiveSummaryReport(String testSuite, String release, String channel, String browser,
			Long scenarioCount, Long testcaseCount, Integer passedCount, Integer failedCount, Integer noRunCount,
			String executionPercentage, String passPercentage, String failPercentage, String duration,
			String testSuiteReportLink, String reportCriteriaKey, Integer scenarioPassedCount,
			Integer scenarioFailedCount, Integer scenarioSkipCount, String scenarioPassPercentage,
			String scenarioFailPercentage, String scenarioSkipPercentage, String status,String platformInfo, String suiteExecutionTime,
			String description , String skipPercentage) {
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
		this.skipPercentage = skipPercentage;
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

	public Long getScenarioCount() {
		return scenarioCount;
	}

	public void setScenarioCount(Long scenarioCount) {
		this.scenarioCount = scenarioCount;
	}

	public Long getTestcaseCount() {
		return testcaseCount;
	}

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

	public String getDuration() {
		return duration;
	}

	/**
	 * Converts milliseconds to whole minutes and the leftover whole seconds: 125000 ms gives
	 * toMinutes 2 and toSeconds 125, and 125 minus 120 leaves 5, so the text is "2 min, 5 sec".
	 * Minutes are not folded into hours (3725000 ms reads "62 min, 5 sec"), leftover milliseconds
	 * are dropped, and a null argument throws NullPointerException when unboxed.
	 */
	public void setDuration(Long duration) {
		// Subtracting the whole minutes back out as seconds keeps the seconds part below 60 for
		// non-negative input.
		this.duration = String.format("%d min, %d sec",
				TimeUnit.MILLISECONDS.toMinutes(duration),
				TimeUnit.MILLISECONDS.toSeconds(duration)-
				TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
				);
	}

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

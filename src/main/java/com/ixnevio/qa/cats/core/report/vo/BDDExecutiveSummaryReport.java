package com.ixnevio.qa.cats.core.report.vo;

import java.util.concurrent.TimeUnit;

/**
 * Plain holder where no field is computed from another except through setDuration. Whoever fills
 * it must keep counts and percentages consistent.
 */
public class BDDExecutiveSummaryReport 
{
	private String testSuite;
	private String release;
	private String channel;
	private String browser;
	/**
	 * Counts are boxed and stay null under the no-arg constructor; unboxing them then throws
	 * NullPointerException.
	 */
	private Long featureCount;
	private Long testcaseCount;
	private Integer passedCount;
	private Integer failedCount;
	private Integer noRunCount;
	/**
	 * Percentages are preformatted text; nothing here checks them against the counts.
	 */
	private String executionPercentage;
	private String passPercentage;
	private String failPercentage;
	private String duration;
	private String testSuiteReportLink;

	public BDDExecutiveSummaryReport() {

	}

	public BDDExecutiveSummaryReport(String testSuite, String release, String channel, String browser, Long featureCount,
			Long testcaseCount, Integer passedCount, Integer failedCount, Integer noRunCount,
			String executionPercentage, String passPercentage, String failPercentage, String duration,
			String testSuiteReportLink) 
	{
		super();
		this.testSuite = testSuite;
		this.release = release;
		this.channel = channel;
		this.browser = browser;
		this.featureCount = featureCount;
		this.testcaseCount = testcaseCount;
		this.passedCount = passedCount;
		this.failedCount = failedCount;
		this.noRunCount = noRunCount;
		this.executionPercentage = executionPercentage;
		this.passPercentage = passPercentage;
		this.failPercentage = failPercentage;
		// Stored as given, unlike setDuration, which takes milliseconds and formats them.
		this.duration = duration;
		this.testSuiteReportLink = testSuiteReportLink;

	}

	/**
	 * 
	 * @return : The Test Case Count
	 */
	public Long getTestcaseCount() {
		return testcaseCount;
	}

	/**
	 * 
	 * @param testcaseCount : The Test Case Count
	 */
	public void setTestcaseCount(Long testcaseCount) {
		this.testcaseCount = testcaseCount;
	}

	/**
	 * 
	 * @return The Passed Count
	 */
	public Integer getPassedCount() {
		return passedCount;
	}

	/**
	 * 
	 * @param passedCount : The Passed Count
	 */
	public void setPassedCount(Integer passedCount) {
		this.passedCount = passedCount;
	}

	/**
	 * 
	 * @return The Failed Count
	 */
	public Integer getFailedCount() {
		return failedCount;
	}

	/**
	 * 
	 * @param failedCount : The Failed Count
	 */
	public void setFailedCount(Integer failedCount) {
		this.failedCount = failedCount;
	}

	/**
	 * 
	 * @return The No Run Count
	 */
	public Integer getNoRunCount() {
		return noRunCount;
	}

	/**
	 * 
	 * @param noRunCount : The No Run Count
	 */
	public void setNoRunCount(Integer noRunCount) {
		this.noRunCount = noRunCount;
	}

	/**
	 * 
	 * @return The Execution Percentage
	 */
	public String getExecutionPercentage() {
		return executionPercentage;
	}

	/**
	 * 
	 * @param percentage : The Execution Percentage
	 */
	public void setExecutionPercentage(String percentage) {
		this.executionPercentage = percentage;
	}

	/**
	 * 
	 * @return The Pass Percentage
	 */
	public String getPassPercentage() {
		return passPercentage;
	}

	/**
	 * 
	 * @param passPercentage : The Pass Percentage
	 */
	public void setPassPercentage(String passPercentage) {
		this.passPercentage = passPercentage;
	}

	/**
	 * 
	 * @return The Fail Percentage
	 */
	public String getFailPercentage() {
		return failPercentage;
	}

	/**
	 * 
	 * @param failPercentage : The Fail Percentage
	 */
	public void setFailPercentage(String failPercentage) {
		this.failPercentage = failPercentage;
	}

	/**
	 * 
	 * @return Get the Run duration
	 */
	public String getDuration() {
		return duration;
	}

	/**
	 * 
	 * @param duration : Set the Run Duration
	 */
	public void setDuration(Long duration) {
		// Hours are not split out and leftover milliseconds are dropped: 125000 ms gives "2 min, 5
		// sec" and 3725999 ms gives "62 min, 5 sec". A null argument throws on unboxing.
		this.duration = String.format("%d min, %d sec",
				TimeUnit.MILLISECONDS.toMinutes(duration),
			    TimeUnit.MILLISECONDS.toSeconds(duration) - 
			    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
	};

	/**
	 * 
	 * @return The Feature Count
	 */
	public Long getFeatureCount() {
		return featureCount;
	}

	/**
	 * 
	 * @param featureCount : The Feature Count
	 */
	public void setFeatureCount(Long featureCount) {
		this.featureCount = featureCount;
	}

	/**
	 * 
	 * @return The Browser
	 */
	public String getBrowser() {
		return browser;
	}

	/**
	 * 
	 * @param browser : The Browser
	 */
	public void setBrowser(String browser) {
		this.browser = browser;
	}

	/**
	 * 
	 * @return The Test Suite
	 */
	public String getTestSuite() {
		return testSuite;
	}

	/**
	 * 
	 * @param testSuite : The Test Suite
	 */
	public void setTestSuite(String testSuite) {
		this.testSuite = testSuite;
	}

	/**
	 * 
	 * @return The Release
	 */
	public String getRelease() {
		return release;
	}

	/**
	 * 
	 * @param release : The Release
	 */
	public void setRelease(String release) {
		this.release = release;
	}

	/**
	 * 
	 * @return The Channel
	 */
	public String getChannel() {
		return channel;
	}

	/**
	 * 
	 * @param channel : The Channel
	 */
	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * 
	 * @return The Test Suite Report Link
	 */
	public String getTestSuiteReportLink() {
		return testSuiteReportLink;
	}

	/**
	 * 
	 * @param testSuiteReportLink : The Test Suite Report Link
	 */
	public void setTestSuiteReportLink(String testSuiteReportLink) {
		this.testSuiteReportLink = testSuiteReportLink;
	}

}

package com.ixnevio.qa.cats.core.report;

import com.ixnevio.qa.cats.core.report.vo.BDDExecutionReport;
import com.ixnevio.qa.cats.core.report.vo.BDDExecutiveSummaryReport;
import com.ixnevio.qa.cats.core.report.vo.ExecutionReport;
import com.ixnevio.qa.cats.core.report.vo.ExecutiveSummaryReport;
import com.ixnevio.qa.cats.core.report.vo.SummaryReport;

import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * 
 * Interface to generate the reports
 *
 */
public interface IReportGenerator {
	
	/**
	 * 
	 * @return The execution report with details for each step
	 */
	public List<List<ExecutionReport>> getDetailedReports();
	
	/**
	 * Get all the report for BDD Report Generator
	 * 
	 * @return The execution report with details for each step in BDD framework
	 */
	public List<BDDExecutionReport> getBDDExecutionReport(String writePath);

	/**
	 * Get the execution report for the given release date.
	 */
	public List<ExecutionReport> getExecutionReport(String relDate, boolean unflaggedOnly);

	/**
	 * Get a summary of the reports for the specified testCaseId, release and channel.
	 * 
	 * @param testCaseId
	 */
	public SummaryReport getSummary(String testCaseId, String version, String channel);
	
	
	/**
	 * Success is reported through the return value; no checked exception is declared for a failed
	 * export.
	 */
	public boolean exportReport(JasperPrint jp, String writePath, boolean combine);
	
	/**
	 * @return the prints
	 */
	public Map<String, JasperPrint> getPrints();

	/**
	 * 
	 * @return The Execution Details in a Jasper Report Print Object
	 */
	public JasperPrint generateReport(String relDate, boolean unflaggedOnly, Date setFromDate,
			Date setTillDate);
	/**
	 * Generates the BDD Report
	 */
	public void generateBDDReport(String writePath, Date executionDate);
		
	public void generateExecutiveSummaryReport(boolean unflaggedOnly,Date from,Date till);

	/**
	 * Method will archive reports
	 */
	public void archiveReports();
	
	public List<ExecutiveSummaryReport> getExecutiveSummaryReport(boolean unflaggedOnly,String release);

	public List<BDDExecutiveSummaryReport> getBDDExecutiveSummaryReport();

	/**
	 * Settable from outside, so nothing in this contract ties the flag to getOverallPassRate.
	 */
	public boolean isOverallPassThresholdMet();

	public void setOverallPassThresholdMet(boolean overallPassThresholdMet);

	/**
	 * Returned as float; whether the scale is a fraction or a percentage is left to the
	 * implementation.
	 */
	public float getOverallPassRate();

	public float getOverallExecutionRate();
	
	public void setSuiteNameToArcRepo(String suiteName);
	
	public void setVersionNo(String versionNo);

}

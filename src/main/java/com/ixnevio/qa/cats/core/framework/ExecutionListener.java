package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.ReportGenerator;
import com.ixnevio.qa.cats.core.utils.CATSDateTimeUtilities;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;

import java.util.Calendar;
import java.util.Date;

import org.testng.IExecutionListener;

/**
 * TestNG listener named in the collective suite file. It marks the start and the end of a CATS
 * execution in the serialized state (cats.ser) and in CATSRunningStatus.json, registers the
 * termination hook and writes the executive summary report when the execution ends.
 * <p>
 * {@link Launcher} (-mode report) calls {@link #generateReports(String, Date, Date, boolean)} to
 * regenerate the summary of the previous execution.
 */
public class ExecutionListener implements IExecutionListener {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ExecutionListener.class);

	private Date executionStartTime;

	/**
	 * Loads the settings of the config folder given by -Dcfg (the TestNG JVM is started with it),
	 * then records the start time and the RUNNING status; a kill or ctrl-c from here on marks the
	 * execution TERMINATED.
	 */
	@Override
	public void onExecutionStart() {
		executionStartTime = Calendar.getInstance().getTime();
		String configPath = System.getProperty("cfg");
		if (configPath != null && !configPath.isEmpty()) {
			CATSGlobal.configFolderLocation = configPath;
		}
		PropertiesCache.loadAllProperties("cats.properties");
		GlobalUtil.deserialize();
		GlobalUtil.data.setExctnStartTime(CATSDateTimeUtilities.toString(executionStartTime));
		GlobalUtil.data.setStatus("RUNNING");
		GlobalUtil.serialize();
		TerminationListener.handleShutdown();

		CATSJSONReport.setExecutionStatus("Execution In Progress");
		CATSJSONReport.setExecutionStartedAt();
		CATSJSONReport.updateJsonResults();
	}

	/**
	 * Records the end time and the COMPLETED status, then writes the executive summary report.
	 */
	@Override
	public void onExecutionFinish() {
		Date executionEndTime = Calendar.getInstance().getTime();
		// The suites ran in this JVM and changed the serialized state: reload it first.
		GlobalUtil.deserialize();
		GlobalUtil.data.setExctnEndTime(CATSDateTimeUtilities.toString(executionEndTime));
		GlobalUtil.data.setStatus("COMPLETED");
		GlobalUtil.serialize();
		generateReports(GlobalUtil.data.getCurrentsuitename(), executionStartTime, executionEndTime, true);
	}

	/**
	 * Writes the executive summary report of the execution (and its production variant when
	 * production=YES).
	 *
	 * @param suiteName the suite that ran last
	 * @param startTime execution start
	 * @param endTime execution end
	 * @param executionEnded true at the end of a live execution: the running status is then set to
	 *        completed; false when the reports of a previous execution are regenerated
	 */
	public void generateReports(String suiteName, Date startTime, Date endTime, boolean executionEnded) {
		catsLogger.info("Generating the Executive Summary Report, last suite " + suiteName);
		ReportGenerator generator = new ReportGenerator();
		generator.generateExecutiveSummaryReport(false, startTime, endTime);
		if ("YES".equalsIgnoreCase(PropertiesCache.get("production"))) {
			new ReportGenerator().generateExecutiveSummaryReport(true, startTime, endTime);
		}
		if (executionEnded) {
			CATSJSONReport.setExecutionStatus("Execution Completed");
			CATSJSONReport.setExecutionEndedAt();
			CATSJSONReport.updateJsonResults();
		}
	}
}

package com.ixnevio.qa.cats.core.report;

import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionService;
import com.ixnevio.qa.cats.core.hibernate.service.ReportService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.vo.ExecutiveSummaryReport;
import com.ixnevio.qa.cats.core.utils.ExecutionStatusEnums;
import com.ixnevio.qa.cats.core.vo2.Execution;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;
import com.ixnevio.qa.cats.jsonconsolidatedstatus.HttpPostJsonExample;

import java.util.List;

/**
 * This class is used for populating the execution status tables for the reports
 * 
 */

public class ExecutionInstanceReporter {
	private static CATSLogger catsLogger = CATSLogger.getInstance(ExecutionInstanceReporter.class);

	public ExecutionInstanceReporter() {

	}

	/**
	 * 
	 * This method is used for populating the suite level execution status details to
	 * the excecution_instance table
	 * 
	 */
	public void addSuiteScenarioTestcaseStatus() {
		// For each suite in the executive summary, rolls up suite, scenario and test-case statuses
		// from execution_instance rows. The suite status is stored on its Execution, and all three
		// statuses are written onto every matching test-case row. An exception ends only its
		// suite and is printed to the console.
		try {
			ExecutionInstanceReporter exeInstReporter = new ExecutionInstanceReporter();
			ReportService reportService = new ReportService();
			ExecutionInstanceService exeInstService = new ExecutionInstanceService();
			ExecutionService exeService = new ExecutionService();
			List<ExecutiveSummaryReport> lstSummaryReport;
			ReportGenerator reportGenerator = new ReportGenerator();
			lstSummaryReport = reportGenerator.getExecutiveSummaryReport(false, "TESTCASE");
			for (ExecutiveSummaryReport summaryReport : lstSummaryReport) {
				try {
				String suiteInfo = summaryReport.getTestSuite();
				List<String> lstScenarios = reportService.getScenarios(suiteInfo);
				List<ExecutionInstance> lstSuiteExeInstance = exeInstService.findBySuiteName(suiteInfo);
				ExecutionStatusEnums suiteLevelResult = exeInstReporter.getExecutionStatus(lstSuiteExeInstance, "suite");
				Execution executionLst = exeService.findById(suiteInfo);
				executionLst.setStatus(suiteLevelResult);
				exeService.update(executionLst);
				for (String scenarioinfo : lstScenarios) {
					List<ExecutionInstance> lstScenarioExeInst = exeInstService.findByExecScenario(suiteInfo,
							scenarioinfo);
					ExecutionStatusEnums scenarioLevelResult = exeInstReporter.getExecutionStatus(lstScenarioExeInst,
							"scenario");
					for (ExecutionInstance lstExeInst2 : lstScenarioExeInst) {
						List<ExecutionInstance> lstTestcaseExeInst = null;
						ExecutionStatusEnums testcaseLevelResult;
						// If the test-case lookup throws, the list stays null and nothing is
						// written for this instance. If only the roll-up throws, the rows are
						// written with NORUN.
						try {
							String testcaseInfo = lstExeInst2.getTestcase().getId();
							lstTestcaseExeInst = exeInstService.findExecListByScenarioIdandSuiteNameandTestCaseName(
									suiteInfo, scenarioinfo, testcaseInfo);
							testcaseLevelResult = exeInstReporter.getExecutionStatus(lstTestcaseExeInst, "case");
						} catch (Exception e) {
							testcaseLevelResult = ExecutionStatusEnums.NORUN;
						}
						if (null != lstTestcaseExeInst) {
							for (ExecutionInstance lstTestcase2 : lstTestcaseExeInst) {
								lstTestcase2.setSuite_status(suiteLevelResult);
								lstTestcase2.setScenarioStatus(scenarioLevelResult);
								lstTestcase2.setTestCaseStatus(testcaseLevelResult);
								exeInstService.update(lstTestcase2);
								// One running notification is posted per updated row.
								HttpPostJsonExample.sendRunningRequest();
							}
						}
					}
				}
				} catch (Exception se) {
					catsLogger.console(se);
				}
			}

		} catch (NullPointerException ne) {
			catsLogger.console(ne);
		} catch (Exception e) {
			catsLogger.console(e);
		}

	}

	/**
	 * This method returns Execution status of the execution
	 * @param lst 
	 * @param level 
	 * @return
	 */
	public ExecutionStatusEnums getExecutionStatus(List<ExecutionInstance> lst, String level) {
		String status = null;
		ExecutionStatusEnums executionStatus = null;
		int countOfPassed = 0;
		int countOfFailed = 0;
		int countOfPartiallySkipped = 0;
		int countOfNotStartedSkippedCount = 0;
		// NOTSTARTED and SKIPPED share one counter. Names compare case-insensitively, and an
		// unrecognised or null status is counted nowhere.
		for (ExecutionInstance exeInstList : lst) {
			status = exeInstList.getStatus();
			if (ExecutionStatusEnums.NOTSTARTED.name().equalsIgnoreCase(status)) {
				countOfNotStartedSkippedCount++;
			} else if (ExecutionStatusEnums.PASSED.name().equalsIgnoreCase(status)) {
				countOfPassed++;
			} else if (ExecutionStatusEnums.FAILED.name().equalsIgnoreCase(status)) {
				countOfFailed++;
			} else if (ExecutionStatusEnums.SKIPPED.name().equalsIgnoreCase(status)) {
				countOfNotStartedSkippedCount++;
			} else if (ExecutionStatusEnums.PARTIALLYSKIPPED.name().equalsIgnoreCase(status)) {
				countOfPartiallySkipped++;
			}
		}

		// Any skipped, not-started or partially skipped entry takes precedence over failures. At
		// suite or scenario level that gives PARTIALLYSKIPPED; at any other level it gives
		// SKIPPED. Example: 3 passed, 1 failed and 1 skipped gives SKIPPED at "case" level and
		// PARTIALLYSKIPPED at "scenario" level.
		if (((countOfPartiallySkipped > 0) || (countOfNotStartedSkippedCount > 0))
				&& (level.equalsIgnoreCase("scenario") || level.equalsIgnoreCase("suite"))) {
			executionStatus = ExecutionStatusEnums.PARTIALLYSKIPPED;
		} else if (countOfNotStartedSkippedCount > 0 || countOfPartiallySkipped > 0) {
			executionStatus = ExecutionStatusEnums.SKIPPED;
		} else if (countOfFailed > 0) {
			executionStatus = ExecutionStatusEnums.FAILED;
		} else if (lst.size() == countOfPassed) {
			executionStatus = ExecutionStatusEnums.PASSED;
		} else {
			executionStatus = ExecutionStatusEnums.NORUN;
		}

		// NORUN comes back when an entry has an unrecognised status and nothing is skipped or
		// failed. Example: 2 passed plus 1 other gives NORUN.
		return executionStatus;
	}

}

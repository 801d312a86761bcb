/*
 * Works out status at suite, scenario and test case level from stored execution instances and
 * writes it back. generateReports walks the suites named in the executive summary and computes
 * each level with computeLevelStatus. It saves the suite status on the suite's Execution record
 * and copies all three statuses onto every matching test case instance. computeLevelStatus reduces
 * a list of instance statuses to one value, with skipped states outranking failures.
 */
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

public class ExecutionStatusReporter {

	private static CATSLogger logger = CATSLogger.getInstance(ExecutionStatusReporter.class);

	public void generateReports() {

		try {
			/**
			 * Fetch the executive summary of every test suite and update the
			 * suite, scenario and testcase level status of its executions
			 */
			ExecutionStatusReporter exeInstReporter = new ExecutionStatusReporter();
			ReportService reportService = new ReportService();
			ExecutionInstanceService exeInstService = new ExecutionInstanceService();
			ExecutionService exeService = new ExecutionService();
			ReportGenerator reportGenerator = new ReportGenerator();
			// Only the suite name of each summary row is used; scenarios and instances are then
			// looked up again by that name.
			List<ExecutiveSummaryReport> lstSummaryReport = reportGenerator
					.getExecutiveSummaryReport(false, "TESTCASE");
			ExecutionStatusEnums suiteLevelResult = null, scenarioLevelResult = null, testcaseLevelResult = null;
			List<ExecutionInstance> lstSuiteExeInstance = null, lstTestcaseExeInst = null,
					lstScenarioExeInst = null;

			Execution executionLst = null;
			for (ExecutiveSummaryReport summaryReport : lstSummaryReport) {

				// Fetching suite info from reports
				String suiteInfo = summaryReport.getTestSuite();
				List<String> lstScenarios = reportService.getScenarios(suiteInfo);
				lstSuiteExeInstance = exeInstService.findBySuiteName(suiteInfo);
				// Suite status covers every instance of the suite. If findById yields no
				// Execution, setStatus throws and the catch at the end stops all remaining suites.
				suiteLevelResult = exeInstReporter.computeLevelStatus(lstSuiteExeInstance, "suite");
				executionLst = exeService.findById(suiteInfo);
				executionLst.setStatus(suiteLevelResult);
				exeService.update(executionLst);
				for (String scenarioinfo : lstScenarios) {

					lstScenarioExeInst = exeInstService.findByExecScenario(suiteInfo, scenarioinfo);
					scenarioLevelResult = exeInstReporter.computeLevelStatus(lstScenarioExeInst, "scenario");

					for (ExecutionInstance lstExeInst2 : lstScenarioExeInst) {

						lstTestcaseExeInst = null;
						/**
						 * testcase can be null, in which case the status is NORUN
						 */
						try {
							// When getTestcase() is null or the lookup throws, lstTestcaseExeInst
							// stays null, because it was reset above, and nothing is written for
							// this instance.
							String testcaseInfo = (lstExeInst2.getTestcase().getId());
							lstTestcaseExeInst = exeInstService.findExecListByScenarioIdandSuiteNameandTestCaseName(suiteInfo, scenarioinfo, testcaseInfo);
							testcaseLevelResult = exeInstReporter.computeLevelStatus(lstTestcaseExeInst, "case");
						} catch (Exception e) {
							testcaseLevelResult = ExecutionStatusEnums.NORUN;
						}

						if (null != lstTestcaseExeInst) {
							for (ExecutionInstance lstTestcase2 : lstTestcaseExeInst) {
								// Every instance of the test case gets all three levels. A
								// scenario holding several instances of the same test case
								// rewrites these rows once per instance, and sendRunningRequest
								// runs after each single update.
								lstTestcase2.setSuite_status(suiteLevelResult);
								lstTestcase2.setScenarioStatus(scenarioLevelResult);
								lstTestcase2.setTestCaseStatus(testcaseLevelResult);
								exeInstService.update(lstTestcase2);
								HttpPostJsonExample.sendRunningRequest();
							}
						}
					}

				}
			}
		} catch (NullPointerException ne) {
			logger.console(ne);
		} catch (Exception e) {
			logger.console(e);
		}
	}

	/**
	 * This method find out execution status on the basis of level of element. Level
	 * can be case/scenario/suite
	 * 
	 * @param lst executions of the element
	 * @param level level of the element
	 * @return status of the element, or null if it cannot be determined
	 */
	public ExecutionStatusEnums computeLevelStatus(List<ExecutionInstance> lst, String level) {

		String status = null;
		ExecutionStatusEnums executionStatus = null;

		int countOfPassed = 0, countOfFailed = 0, countOfPartiallySkipped = 0, countOfNotStartedSkippedCount = 0;

		for (ExecutionInstance exeInstList : lst) {
			status = exeInstList.getStatus();

			// Status strings match enum names ignoring case. NOTSTARTED and SKIPPED share one
			// counter, and a null or unrecognised status is not counted.
			if (ExecutionStatusEnums.NOTSTARTED.name().equalsIgnoreCase(status)) {
				countOfNotStartedSkippedCount++;
			}

			else if (ExecutionStatusEnums.PASSED.name().equalsIgnoreCase(status)) {
				countOfPassed++;
			}

			else if (ExecutionStatusEnums.FAILED.name().equalsIgnoreCase(status)) {
				countOfFailed++;
			}

			else if (ExecutionStatusEnums.SKIPPED.name().equalsIgnoreCase(status)) {
				countOfNotStartedSkippedCount++;
			}

			else if (ExecutionStatusEnums.PARTIALLYSKIPPED.name().equalsIgnoreCase(status)) {
				countOfPartiallySkipped++;
			}
		}

		// Any skipped, not-started or partially skipped instance wins over failures. For example
		// PASSED, FAILED, SKIPPED gives PARTIALLYSKIPPED at "suite" or "scenario" and SKIPPED at
		// "case".
		if ((countOfPartiallySkipped > 0 || countOfNotStartedSkippedCount > 0)
				&& (level.equalsIgnoreCase("scenario") || level.equalsIgnoreCase("suite"))) {
			executionStatus = ExecutionStatusEnums.PARTIALLYSKIPPED;
		}

		else if ((countOfNotStartedSkippedCount > 0 || countOfPartiallySkipped > 0)) {
			executionStatus = ExecutionStatusEnums.SKIPPED;
		}

		else {
			// Without skips, one FAILED gives FAILED. PASSED needs every instance counted as
			// passed, so an empty list returns PASSED and any unrecognised status makes the result
			// null.
			if (countOfFailed > 0) {
				executionStatus = ExecutionStatusEnums.FAILED;
			}

			else if (lst.size() == countOfPassed) {
				executionStatus = ExecutionStatusEnums.PASSED;
			}
		}

		return executionStatus;
	}
}

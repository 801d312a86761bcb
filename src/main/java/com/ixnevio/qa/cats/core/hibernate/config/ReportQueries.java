/*
 * Reads stored test-run results through Hibernate queries and turns them into report value
 * objects: per-scenario summaries, per-suite executive summaries counted by test case or by test
 * step, BDD summaries, and an Excel sheet of every step. Test-case counts sort each execution
 * instance through hasTestSteps and getExecutionInstanceStatus. Step counts add up the
 * per-instance tallies from getTestCaseResult, which counts done-steps according to
 * CATSReport.properties. The two non-BDD executive-summary builders then call writeExcelReport,
 * and call exportTdmData when EXPORT_TDM in CATSToolsInput.properties is "yes". The static
 * reportProperties field is overwritten by whichever of these property loads ran last.
 */
package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.CATSReport;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionScenarioService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.vo.BDDExecutiveSummaryReport;
import com.ixnevio.qa.cats.core.report.vo.ExecutiveSummaryReport;
import com.ixnevio.qa.cats.core.report.vo.SummaryReport;
import com.ixnevio.qa.cats.core.report.vo.TestCaseResultVO;
import com.ixnevio.qa.cats.core.report2.ReportGenerator;
import com.ixnevio.qa.cats.core.utils.ExecutionStatus;
import com.ixnevio.qa.cats.core.utils.ExecutionStatusEnums;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo2.Config;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.TestStepInstanceNew;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.hibernate.Query;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.joda.time.Interval;
import org.joda.time.Period;

/**
 * Every query runs on the session returned by the inherited getSession; no method shown here
 * opens, commits or closes that session.
 */
public class ReportQueries extends SessionManager {

	private static final CATSLogger log = CATSLogger.getInstance(ReportQueries.class);
	/**
	 * Static and reassigned on each call of getTestCaseResult (CATSReport.properties) and of both
	 * executive-summary builders (CATSToolsInput.properties), so it holds whichever file was
	 * loaded most recently, for every instance.
	 */
	private static Properties reportProperties = null;

	/**
	 * Returns each distinct executionId of the Execution table once, in no guaranteed order.
	 */
	public List<String> getExecutionIds() {
		return getSession().createQuery("select distinct executionId from Execution").list();
	}

	/**
	 * Takes the first matching row; with no Execution for the id, get(0) throws
	 * IndexOutOfBoundsException.
	 */
	public String getConfigId(String suiteName) {
		Query query = getSession()
				.createQuery("select e.config.id from Execution as e where e.executionId=:executionId");
		query.setString("executionId", suiteName);
		List<String> data = query.list();
		return data.get(0);
	}

	/**
	 * Same lookup as getConfigId but returns the whole mapped Config entity; it throws
	 * IndexOutOfBoundsException when the id is unknown.
	 */
	public Config getConfig(String suiteName) {
		Query query = getSession()
				.createQuery("select e.config from Execution as e where e.executionId=:executionId");
		query.setString("executionId", suiteName);
		List<Config> data = query.list();
		return data.get(0);
	}

	/**
	 * Builds an ordered map from execution-instance id to test-case id for one scenario of one
	 * execution; the LinkedHashMap keeps the order of the query rows.
	 */
	public Map<String, String> getExecutionInstanceRows(String executionId, String scenarioId) {
		Query query = null;
		Map<String, String> rows = new LinkedHashMap<String, String>();

		// logic for scenario wise execution
		if (scenarioId.startsWith("SCENARIOS_") == true) {
			query = getSession().createQuery(
					"select  ei.id, ei.testcase.id from ExecutionInstance as ei where ei.execution.executionId= :executionId  and ei.scenario.scenarioId=:scenarioId");
			query.setString("executionId", executionId);
			query.setString("scenarioId", scenarioId);
			List<Object[]> data = query.list();
			for (Object[] d : data) {
				// Instances without a linked test case are left out of the map rather than stored
				// with a null value.
				if (d[1] != null)
					rows.put(d[0].toString(), d[1].toString());
			}
			return rows;
		} else
			return rows;
	}

	/**
	 * Each row is an Object[] of twelve columns in the select order (description first,
	 * controlFlow last), so callers read values by position. Rows come ordered by instance, then
	 * step_Inst_seq, then step_phy_seq.
	 */
	public List<Object[]> getTestStepInstanceRows(String exeInstanceId) {
		Query query;

		List<Object[]> data = null;
		try {
			query = getSession().createQuery(
					"select tsi.description, tsi.action,tsi.testData, tsi.expectedResult,tsi.actualResult,tsi.state,tsi.locator,tsi.or_name,tsi.duration,tsi.screenshot,tsi.errorCode,tsi.controlFlow from TestStepInstanceNew as tsi  where   tsi.exec_inst_id=:exeInstanceId order by exec_inst_id,step_Inst_seq,step_phy_seq");
			query.setString("exeInstanceId", exeInstanceId);
			data = query.list();
		} catch (Exception e) {
			log.error("Exception Occured: ", e);
		}

		return data;

	}

	/**
	 * Returns only steps whose state is exactly "FAILED" and whose linked test step carries the
	 * flag "REPORT", limited to one test case inside one execution instance. Action and
	 * controlFlow come from the linked testStep, not from the step instance. The result is null
	 * when the query throws.
	 */
	public List<Object[]> getFailedTestStepRows(String testcaseId, String exeInstanceId) {
		Query query;

		List<Object[]> data = null;
		try {
			query = getSession().createQuery(
					"select tsi.description, tsi.testStep.action,tsi.testData, tsi.expectedResult,tsi.actualResult,tsi.state,tsi.locator,tsi.or_name,tsi.duration,tsi.screenshot,tsi.testStep.controlFlow from TestStepInstanceNew as tsi  where   tsi.exec_inst_id=:exeInstanceId and tsi.testStep.testcase.id=:testcaseId and tsi.testStep.flags=:report and tsi.state=:failed order by exec_inst_id,testStep.id");
			query.setString("report", "REPORT");
			query.setString("failed", "FAILED");
			query.setString("testcaseId", testcaseId);
			query.setString("exeInstanceId", exeInstanceId);
			data = query.list();
		} catch (Exception e) {
			log.error("Exception Occured: ", e);
		}

		return data;

	}

	/**
	 * Joins Execution to Config by config id to read the browser. Like the other single-value
	 * getters, it returns the first row and throws IndexOutOfBoundsException when nothing matches.
	 */
	public String getBrowser(String executionId) {
		Query query = getSession().createQuery(
				"select c.browser from Execution as e,Config as c where e.executionId=:executionId and  e.config.id=c.id");
		query.setString("executionId", executionId);
		List<String> data = query.list();
		return data.get(0);

	}

	/**
	 * Returns the batch of the first matching Execution; an unknown id makes get(0) throw.
	 */
	public String getBatch(String executionId) {
		Query query = getSession()
				.createQuery("select e.batch from Execution as e where e.executionId=:executionId");
		query.setString("executionId", executionId);
		List<String> data = query.list();
		return data.get(0);

	}

	/**
	 * Reads the mapped property descrption exactly as it is spelled in the entity mapping; an
	 * unknown id makes get(0) throw.
	 */
	public String getDescription(String executionId) {
		Query query = getSession()
				.createQuery("select e.descrption from Execution as e where e.executionId=:executionId");
		query.setString("executionId", executionId);
		List<String> data = query.list();
		return data.get(0);

	}

	/**
	 * Same Execution-to-Config join as getBrowser, reading channel instead. getPlatformInfo
	 * switches on this value.
	 */
	public String getChannel(String executionId) {
		Query query = getSession().createQuery(
				"select c.channel from Execution as e,Config as c where e.executionId=:executionId and  e.config.id=c.id");
		query.setString("executionId", executionId);
		List<String> data = query.list();
		return data.get(0);

	}

	/**
	 * Matches the Scenario primary key (sc.id) and returns its description from the first row.
	 */
	public String getScenarioDescription(String scenarioId) {
		Query query = getSession()
				.createQuery("select description from Scenario sc where sc.id=:scenarioId");
		query.setString("scenarioId", scenarioId);
		List<?> data = query.list();
		return (String) data.get(0);

	}

	/**
	 * Returns the datakey column of the first Scenario whose primary key matches.
	 */
	public String getScenarioDataKey(String scenarioId) {
		Query query = getSession().createQuery("select datakey from Scenario sc where sc.id=:scenarioId");
		query.setString("scenarioId", scenarioId);
		List<?> data = query.list();
		return (String) data.get(0);

	}

	/**
	 * Builds a step-based summary for one scenario of one execution by adding up getTestCaseResult
	 * over its instances. Example: instance A gives passed 3, failed 1, total 4, and instance B
	 * gives skipped 2, total 2. That yields passed 3, failed 1, total 6, so execution is 67%, fail
	 * 17% and pass 50% after "%.0f" rounding.
	 */
	public SummaryReport getSummaryReport(String executionId, String scenarioId) {
		SummaryReport report = new SummaryReport();
		int passed = 0;
		int failed = 0;
		int skipped = 0;
		long duration = 0;
		int totalSteps = 0;
		int doneStepsCount = 0;
		ExecutionInstanceService eis = new ExecutionInstanceService();
		List<ExecutionInstance> exeInstances = eis.findByScenarioIdAndSuiteName(scenarioId, executionId);
		for (ExecutionInstance instance : exeInstances) {
			TestCaseResultVO testCaseResultVO = getTestCaseResult(instance.getId());
			passed = passed + testCaseResultVO.getPassed();
			failed = failed + testCaseResultVO.getFailed();
			skipped = skipped + testCaseResultVO.getSkipped();
			doneStepsCount = doneStepsCount + testCaseResultVO.getDoneStepsCount();
			totalSteps = totalSteps + testCaseResultVO.getTotalSteps();
		}
		// Reached when every counted step was a done-step that the properties did not map to
		// passed or failed. Two DONE_SUCCESS steps with DONEPASS_COUNTED_AS unset give doneSteps 2
		// and total 0, so the total becomes 1 and the report shows 100% below.
		if (passed == 0 && failed == 0 && skipped == 0 && doneStepsCount > 0) {
			// to solve the problem when there is no step executed
			// currently the number of total step is zero
			totalSteps = 1;
		}
		// nothing passed or failed: report a single pass
		if (passed == 0 && failed == 0) {
			// This also fires when only skipped steps exist. Three skipped steps give passed 1 and
			// total 3, so the pass rate is 33%.
			passed = 1;
		}
		// duration is never added to in this method, so the report always carries 0.
		report.setDuration(duration);
		report.setNorun(Integer.toString(skipped));
		report.setNumberOfFailedTests(Integer.toString(failed));
		report.setNumberOfPassedTests(Integer.toString(passed));
		report.setExecutionId(executionId);
		report.setBrowser(getBrowser(executionId));
		report.setChannel(getChannel(executionId));
		report.setScenarioId(scenarioId);
		// The scenario name is taken from the first instance, so a "SCENARIOS_" id with no
		// instances throws IndexOutOfBoundsException here.
		if (scenarioId.startsWith("SCENARIOS_") == true)
			report.setScenarioName(exeInstances.get(0).getScenario().getName());

		// In this step-based report the test-case count field actually holds the total number of
		// counted steps.
		report.setNumberOfTestCases(Integer.toString(totalSteps));
		// A zero total is replaced by 1 as the divisor, so an empty scenario reports 0% instead of
		// dividing by zero.
		report.setExecutionPercentage(String.format("%.0f", (float) (failed + passed) / (totalSteps == 0 ? 1 : totalSteps) * 100) + "%");
		report.setFailPercentage(String.format("%.0f", (float) failed / (totalSteps == 0 ? 1 : totalSteps) * 100) + "%");
		report.setPassPercentage(String.format("%.0f", (float) passed / (totalSteps == 0 ? 1 : totalSteps) * 100) + "%");

		return report;
	}
	/**
	 * Builds a test-case-based summary: each execution instance counts once as passed, failed or
	 * no-run, instead of adding up steps. Unlike getSummaryReport, it looks instances up through
	 * findByExecScenario with the arguments in execution-then-scenario order.
	 */
	public SummaryReport getSummaryReportByTestCase(String executionId, String scenarioId) {
		SummaryReport report = new SummaryReport();
		int passed = 0;
		int failed = 0;
		int skipped = 0;
		long duration = 0;
		int executed = 0;
		ExecutionInstanceService eis = new ExecutionInstanceService();
		List<ExecutionInstance> exeInstances = eis.findByExecScenario(executionId,scenarioId);
		try {
			for (ExecutionInstance instance : exeInstances) {
				// Instances with no step rows count as no-run. Otherwise
				// getExecutionInstanceStatus decides, and its NOTSTARTED result also lands in
				// skipped. Each status call runs its own query, so a failed instance is queried
				// twice.
				if (hasTestSteps(instance.getId())) {
					if (getExecutionInstanceStatus(instance.getId()).equalsIgnoreCase("PASSED")) {
						passed++;
					} else if (getExecutionInstanceStatus(instance.getId()).equalsIgnoreCase("FAILED")) {
						failed++;
					} else {
						skipped++;
					}
				}else{
					//skipped Tests
					skipped++;
				}
			}
		}catch (Exception e) {
			// A failure partway through stops classification; the report is still built from the
			// counts reached so far.
			log.error("Exception in getSummaryReport", e);
		}
		report.setDuration(duration);
		report.setNorun(Integer.toString(skipped));
		report.setNumberOfFailedTests(Integer.toString(failed));
		report.setNumberOfPassedTests(Integer.toString(passed));
		report.setExecutionId(executionId);
		report.setBrowser(getBrowser(executionId));
		report.setChannel(getChannel(executionId));
		report.setScenarioId(scenarioId);
		// Marks the report as counted per test case, not per step.
		report.setBasedOnTestCase(true);
		if (scenarioId.startsWith("SCENARIOS_") == true)
			report.setScenarioName(exeInstances.get(0).getScenario().getName());
		report.setNumberOfTestCases(Integer.toString(exeInstances.size()));
		// Execution percentage divides by all instances, but fail and pass divide only by
		// instances that were executed. Example: 10 instances with 6 passed, 2 failed and 2
		// skipped give execution 80%, executed 8, fail 25% and pass 75%.
		report.setExecutionPercentage(String.format("%.0f", (float) (failed + passed) / (exeInstances.isEmpty()?1: exeInstances.size()) * 100) + "%");
		executed = exeInstances.size() - skipped;//skipped test cases are excluded from the executed count
		// With every instance skipped, executed is 0; the divisor 1 then keeps both rates at 0%.
		report.setFailPercentage(String.format("%.0f", (float) failed / (executed==0?1:executed) * 100) + "%");
		report.setPassPercentage(String.format("%.0f", (float) passed / (executed==0?1:executed) * 100) + "%");

		return report;
	}

	/**
	 * 
	 * @param exeInstId
	 * @return true if test case has test steps otherwise false
	 */
	public boolean hasTestSteps(long exeInstId) {
		// Counts TestStepInstanceNew rows whose exec_inst_id equals the given id, using a
		// row-count projection, so the step entities themselves are not loaded.
		Long runcount = null;
		try {
			runcount = (Long) getSession().createCriteria(TestStepInstanceNew.class)
					.add(Restrictions.eq("exec_inst_id", exeInstId)).setProjection(Projections.rowCount())
					.uniqueResult();
		} catch (Exception e) {
		}
		return runcount > 0;
	}

	/**
	 * Scans every step of one execution instance. The first FAILED step, or TERMINATED step other
	 * than LOOP TERMINATED, returns FAILED at once. A PASSED, DONE_SUCCESS or DONE_FAILED step
	 * makes the result PASSED unless a failure follows. With none of these, including no steps at
	 * all, the result is NOTSTARTED. Example: [SKIPPED, DONE_FAILED] gives PASSED, [PASSED,
	 * TERMINATED] gives FAILED, [SKIPPED] gives NOTSTARTED.
	 */
	public String getExecutionInstanceStatus(long exeInstId) {
		List<TestStepInstanceNew> instances = getSession().createCriteria(TestStepInstanceNew.class)
				.add(Restrictions.eq("exec_inst_id", exeInstId)).list();
		String status = ExecutionStatusEnums.NOTSTARTED.toString();
		for (TestStepInstanceNew instance : instances) {
			// The FAILED check ignores case, but the TERMINATED test uses case-sensitive contains.
			// Every step must have a non-null state.
			if ((instance.getState().equalsIgnoreCase(ExecutionStatus.FAILED.getStatusText()))
					|| ((instance.getState().contains("TERMINATED")) && (!instance.getState().contains("LOOP TERMINATED")))) {
				// Breaking here lets a failure outrank any passed steps, whether they come before
				// or after it.
				status = ExecutionStatusEnums.FAILED.toString();
				break;
			} else if (instance.getState().equalsIgnoreCase(ExecutionStatus.PASSED.getStatusText())
					|| instance.getState().equalsIgnoreCase(ExecutionStatus.DONE_SUCCESS.getStatusText())
					|| (instance.getState().equalsIgnoreCase(ExecutionStatus.DONE_FAILED.getStatusText()))) {
				status = ExecutionStatusEnums.PASSED.toString();
			}
		}
		return status;
	}

	/**
	 * Tallies the steps of one execution instance: the argument is matched against exec_inst_id,
	 * so callers pass an execution-instance id. Unlike getExecutionInstanceStatus, states are
	 * compared with case-sensitive equals.
	 */
	public TestCaseResultVO getTestCaseResult(long testcaseId) {
		int passed = 0;
		int failed = 0;
		int skipped = 0;
		int notStarted = 0;
		int doneSteps = 0;
		int totalSteps = 0;
		List<TestStepInstanceNew> instances = getSession().createCriteria(TestStepInstanceNew.class)
				.add(Restrictions.eq("exec_inst_id", testcaseId)).list();
		String donePassCountedAs = null;
		String doneFailCountedAs = null;
		try {
			// The report properties are loaded again on every call. If loading throws, both
			// mappings stay null and done-steps are counted only in doneSteps.
			reportProperties = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation + File.separator
					+ "CATSReport.properties");
			donePassCountedAs = reportProperties.getProperty("DONEPASS_COUNTED_AS");
			// The value is trimmed only when TextUtils.hasBlank says it is not blank, so the
			// case-insensitive comparisons below match values written with surrounding spaces.
			if (!TextUtils.hasBlank(donePassCountedAs)) {
				donePassCountedAs = donePassCountedAs.trim();
			}
			doneFailCountedAs = reportProperties.getProperty("DONEFAIL_COUNTED_AS");
			if (!TextUtils.hasBlank(doneFailCountedAs)) {
				doneFailCountedAs = doneFailCountedAs.trim();
			}
		} catch (Exception e) {
			log.console("CATSReport.properties file not found");
		}
		TestCaseResultVO testCaseResultVO = new TestCaseResultVO();
		for (TestStepInstanceNew instance : instances) {
			String state = instance.getState();
			// Steps in state "CNM" are skipped entirely and do not count even toward totalSteps.
			if (state.equals("CNM"))
				continue;
			// && binds tighter than ||, so this reads: state equals FAILED, or state contains
			// TERMINATED but not LOOP TERMINATED.
			if (ExecutionStatus.FAILED.getStatusText().equals(state) || state.contains("TERMINATED")
					&& !state.contains("LOOP TERMINATED")) {
				failed++;
				totalSteps++;
			}
			if (ExecutionStatus.PASSED.getStatusText().equals(state)) {
				passed++;
				totalSteps++;
			}
			if (ExecutionStatus.SKIPPED.getStatusText().equals(state)) {
				skipped++;
				totalSteps++;
			}

			// DONE_FAILED always adds to doneSteps. It also counts as passed or failed when
			// DONEFAIL_COUNTED_AS is "passed" or "failed", in any case. Any other value leaves it
			// out of totalSteps, which is the case getSummaryReport patches by forcing the total
			// to 1.
			if (ExecutionStatus.DONE_FAILED.getStatusText().equals(state)) {
				doneSteps++;
				if ("passed".equalsIgnoreCase(doneFailCountedAs)) {
					passed++;
					totalSteps++;

				} else if ("failed".equalsIgnoreCase(doneFailCountedAs)) {
					failed++;
					totalSteps++;
				}
			}

			// DONE_SUCCESS can only be mapped to passed, through DONEPASS_COUNTED_AS; there is no
			// option to count it as failed.
			if (ExecutionStatus.DONE_SUCCESS.getStatusText().equals(state)) {
				doneSteps++;
				if ("passed".equalsIgnoreCase(donePassCountedAs)) {
					passed++;
					totalSteps++;
				}
			}

		}
		testCaseResultVO.setFailed(failed);
		testCaseResultVO.setPassed(passed);
		testCaseResultVO.setSkipped(skipped);
		// notStarted is never incremented above, so it is always 0.
		testCaseResultVO.setNotStarted(notStarted);
		testCaseResultVO.setTotalSteps(totalSteps);
		testCaseResultVO.setDoneStepsCount(doneSteps);
		return testCaseResultVO;
	}

	/**
	 * Gets the execution instance id given the testcaseId and the bddscenario id.
	 * @param stepDefinitionId
	 * @param bddScenarioID
	 * @return
	 */
	public Long getExecutionInstanceIdForScenario(String stepDefinitionId, Long bddScenarioID) {
		// Binds the test-case id as a string and the BDD scenario id as a Long. It returns the
		// first match and throws IndexOutOfBoundsException when none exists.
		Query query = getSession().createQuery("select id from ExecutionInstance ti where ti.testcase.id = :stepDefinitionId and ti.bddScenario.id = :bddScenario");
		query.setString("stepDefinitionId", stepDefinitionId);
		query.setParameter("bddScenario", bddScenarioID);
		List<Long> data = query.list();
		return data.get(0);
	}

	/**
	 * Returns the scenario ids linked to one execution, ordered by ExecutionScenario id, with
	 * duplicates dropped.
	 */
	public List<String> getScenarioIds(String executionId) {
		Query query = null;
		List<String> list = null;
		try {
			query = getSession().createQuery(
					"select es.scenario.scenarioId from  ExecutionScenario as es  where execution_id=:executionId order by es.id");
			query.setString("executionId", executionId);
			List<Object[]> data = query.list();
			// The LinkedHashSet removes repeated scenario ids but keeps the order in which each
			// first appears. Each element is the single selected value, so toString gives the id
			// itself.
			Set<String> scenarioList = new LinkedHashSet<String>();
			for (Object d : data) {
				scenarioList.add(d.toString());

			}
			list = new ArrayList<String>();
			list.addAll(scenarioList);

			return list;
		} catch (Exception e) {
			// On failure the error is logged and null is returned.
			log.error("Exception Occured: ", e);
		}
		return list;
	}

	/**
	 * Returns "" when the query fails or finds no row, because the IndexOutOfBoundsException from
	 * get(0) is caught as well.
	 */
	public String getScenarioName(String scenarioId) {
		Query query;
		try {
			query = getSession().createQuery("select sc.name from Scenario as sc where sc.id=:scenarioId");
			query.setString("scenarioId", scenarioId);
			List<String> data = query.list();

			return data.get(0);
		} catch (Exception e) {
			log.error("Exception Occured: ", e);
		}

		return "";

	}

	/**
	 * Builds one test-case-based executive summary per execution id, in the given order, with a
	 * report link for the production or normal HTML report.
	 */
	public List<ExecutiveSummaryReport> getExecutiveSummaryReports(List<String> executions, boolean generateProductionReport) {
		String exportTDM = null;
		try {
			reportProperties = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation + File.separator
					+ "CATSToolsInput.properties");
			// EXPORT_TDM is read from CATSToolsInput.properties; if loading fails it stays null
			// and no export runs.
			exportTDM = reportProperties.getProperty("EXPORT_TDM");
		} catch (Exception e) {
			log.console("CATSReport.properties file not found");
		}

		ExecutiveSummaryReport eSReport;
		List<ExecutiveSummaryReport> records = new ArrayList<>();
		try {
			Query query;
			for (String execution : executions) {
				eSReport = new ExecutiveSummaryReport();
				// The group by gives at most one row per execution. Its distinct scenario count is
				// stored, and the third column, the test-case count, is not read. With no
				// instances there is no row, so the suite name and scenario count stay unset.
				query = getSession().createQuery(
						"select ei.execution.executionId,"
								+ "  count(distinct ei.scenario.scenarioId),count( ei.testcase.id) from ExecutionInstance as ei "
								+ " where ei.execution.executionId=:executionId group by ei.execution.executionId");
				query.setString("executionId", execution);
				List<Object[]> data = query.list();
				for (Object[] d : data) {
					eSReport.setTestSuite(d[0].toString());
					eSReport.setScenarioCount((Long) d[1]);

				}
				query = getSession().createQuery("select e.releaseNumber from Execution as e where e.executionId=:executionId");
				query.setString("executionId", execution);
				List<String> release = query.list();
				// An unknown execution makes get(0) throw. The catch below then ends the whole
				// loop and keeps only the records already added.
				eSReport.setRelease(release.get(0));

				query = getSession().createQuery("select e.status from Execution as e where e.executionId=:executionId");
				query.setString("executionId", execution);
				List<String> status = query.list();
				eSReport.setStatus(status.get(0));
				eSReport.setChannel(getChannel(execution));
				eSReport.setPlatformInfo(getPlatformInfo(execution, eSReport.getChannel()));
				eSReport.setSuiteExecutionTime(getSuiteExecutionTime(execution));
				eSReport.setBrowser(getBrowser(execution));
				eSReport.setDescription(getDescription(execution));
				int passed = 0;
				int failed = 0;
				int skipped = 0;
				int testCaseExecuted = 0;
				int scenarioFailedCount = 0, scenarioSkipCount = 0;
				ExecutionInstanceService eis = new ExecutionInstanceService();
				List<ExecutionInstance> exeInstances = eis.findBySuiteName(execution);
				// Uses the same instance classification as getSummaryReportByTestCase, this time
				// over every instance of the suite.
				for (ExecutionInstance instance : exeInstances) {
					if (hasTestSteps(instance.getId())) {
						if (getExecutionInstanceStatus(instance.getId()).equalsIgnoreCase("PASSED")) {
							passed++;
						} else if (getExecutionInstanceStatus(instance.getId()).equalsIgnoreCase("FAILED")) {
							failed++;
						} else {
							skipped++;
						}
					} else {
						skipped++;
					}

				}
				// failed and notrun scenarios count
				scenarioFailedCount = this.getScenarioFailedCount(execution);
				scenarioSkipCount = this.getScenarioSkipCount(execution);
				eSReport.setScenarioFailedCount(scenarioFailedCount);
				eSReport.setScenarioSkipCount(scenarioSkipCount);
				// Scenario rates are computed only when the grouped query produced a count.
				// Example: 5 scenarios with 1 failed and 1 skipped give pass 60%, fail 20% and
				// skip 20%.
				if (eSReport.getScenarioCount() != null) {
					eSReport.setScenarioPassPercentage(
							String.format("%.0f",
									(float) (eSReport.getScenarioCount()
											- (scenarioFailedCount + scenarioSkipCount))
											/ eSReport.getScenarioCount() * 100)
									+ "%");
					eSReport.setScenarioFailPercentage(
							String.format("%.0f", (float) scenarioFailedCount / eSReport.getScenarioCount() * 100) + "%");
					eSReport.setScenarioSkipPercentage(
							String.format("%.0f", (float) scenarioSkipCount / eSReport.getScenarioCount() * 100) + "%");
				}
				// failed and notrun testcase count
				eSReport.setPassedCount(passed);
				eSReport.setNoRunCount(skipped);
				eSReport.setFailedCount(failed);
				testCaseExecuted = exeInstances.size() - skipped; // skipped test cases are deducted from the total
				// The test-case count reported here is the number of executed instances, not all
				// of them. Example: 12 instances with 3 skipped report 9.
				eSReport.setTestcaseCount((long) testCaseExecuted);
				eSReport.setReportCriteriaKey("TESTCASE");
				eSReport.setExecutionPercentage(
						String.format("%.0f", (float) (failed + passed) / (exeInstances.size()) * 100) + "%");

				eSReport.setFailPercentage(
						String.format("%.0f", (float) failed / (testCaseExecuted == 0 ? 1 : testCaseExecuted) * 100) + "%");
				eSReport.setPassPercentage(
						String.format("%.0f", (float) passed / (testCaseExecuted == 0 ? 1 : testCaseExecuted) * 100) + "%");
				// The link names the HTML report file that matches the requested report flavour.
				if (generateProductionReport) {
					eSReport.setTestSuiteReportLink(execution + "_" + "Production_Execution_Report" + ".html");
				} else {
					eSReport.setTestSuiteReportLink(execution + "_" + "Execution_Report" + ".html");
				}
				records.add(eSReport);
			}
		} catch (Exception e) {
			// Any failure while building records is logged, and the records gathered so far are
			// returned.
			log.error("Exception in getExecutiveSummaryList " + e);
		}
		// The Excel sheet is written after the loop whether or not it failed. It is built from
		// every step row in the database, not only the listed executions.
		writeExcelReport();
		if ("yes".equalsIgnoreCase(exportTDM)) {
			exportTdmData();
		}
		return records;

	}
	
	/**
	 * Formats the wall-clock span of one execution through ReportGenerator.generateIntervalString,
	 * using the first matching row only. It returns null when the execution does not exist.
	 */
	public String getSuiteExecutionTime(String executionId) {
	    Query query = getSession().createQuery("select e.start_time , e.end_time , e.executionId from Execution as e where e.executionId=:executionId");
	    query.setString("executionId", executionId);
	    List<Object[]> lst       = query.list();
	    Date			startTime = null;
	    Date			endTime   = null;
	    for (Iterator iterator = lst.iterator(); iterator.hasNext();) {
		Object[] d         = (Object[]) iterator.next();
			 startTime = (Date) d[0];
			 endTime = (Date) d[1];
		    // An execution with no end time is measured up to now, so a running suite shows its
		    // elapsed time so far.
		    if (endTime == null) {
			endTime = new Date(System.currentTimeMillis());
		    }
		    if (startTime == null) {
			startTime = new Date(System.currentTimeMillis());
		    }
		    Period period = new Interval(startTime.getTime(), endTime.getTime()).toPeriod();
		    return ReportGenerator.generateIntervalString(period);
		}
	   return null;
	}
	
	/**
	 * Builds a short platform label from the execution's Config. The channel chooses which fields
	 * are joined, an unknown channel gives null, and a null channel throws NullPointerException in
	 * the string switch.
	 */
	public String getPlatformInfo(String executionId,String channel) {
		String platform = null;
		Config config =  getConfig(executionId);
		switch (channel) {
		case "RemoteWebDriver":
			platform = config.getDriver() + " / " + config.getBrowser();
			break;
		case "Mobile":
			// On Mobile, a browser value of "app" (in any case) means a native app run, so the
			// config name is shown in place of the browser. Example: driver X with browser "App"
			// gives "X / " followed by the config name.
			if("app".equalsIgnoreCase(config.getBrowser()))
				platform = config.getDriver() + " / " + config.getName();
			else
				platform = config.getDriver() + " / " + config.getBrowser();
			break;
		case "Desktop":
			// Desktop shows the config's own channel value followed by the browser.
			platform = config.getChannel() + " / " + config.getBrowser();
			break;
		case "Service":
			platform = config.getChannel();
			break;

		default:
			break;
		}
		
		return platform;
	}

	/**
	 * Step-based twin of getExecutiveSummaryReports: counts come from getTestCaseResult per
	 * instance, and the report key is TESTSTEP. Unlike the test-case version, it has no try around
	 * the loop, so a failure propagates and skips the Excel and TDM exports. It also does not set
	 * the description.
	 */
	public List<ExecutiveSummaryReport> getTestStepExecutiveSummaryReports(List<String> executions, boolean generateProductionReport) {

		String exportTDM = null;
		try {
			reportProperties = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation + File.separator
					+ "CATSToolsInput.properties");
			exportTDM = reportProperties.getProperty("EXPORT_TDM");
		} catch (Exception e) {
			log.console("CATSReport.properties file not found");
		}

		ExecutiveSummaryReport eSReport;
		List<ExecutiveSummaryReport> records = new ArrayList<>();
		Query query;
		for (String execution : executions) {
			eSReport = new ExecutiveSummaryReport();
			query = getSession().createQuery(
					"select ei.execution.executionId,"
							+ "  count( distinct ei.scenario.scenarioId),count( ei.testcase.id) from ExecutionInstance as ei "
							+ " where ei.execution.executionId=:executionId group by ei.execution.executionId");
			query.setString("executionId", execution);
			List<Object[]> data = query.list();
			for (Object[] d : data) {
				eSReport.setTestSuite(d[0].toString());
				eSReport.setScenarioCount((Long) d[1]);

			}
			query = getSession().createQuery("select e.releaseNumber from Execution as e where e.executionId=:executionId");
			query.setString("executionId", execution);
			List<String> release = query.list();
			eSReport.setRelease(release.get(0));

			query = getSession().createQuery("select e.status from Execution as e where e.executionId=:executionId");
			query.setString("executionId", execution);
			List<String> status = query.list();
			eSReport.setStatus(status.get(0));
			eSReport.setChannel(getChannel(execution));
			eSReport.setPlatformInfo(getPlatformInfo(execution, eSReport.getChannel()));
			eSReport.setSuiteExecutionTime(getSuiteExecutionTime(execution));
			eSReport.setBrowser(getBrowser(execution));

			// for testStepCount
			int passed = 0;
			int failed = 0;
			int skipped = 0;
			int doneStepsCount = 0;
			int scenarioFailedCount = 0, scenarioSkipCount = 0;
			int totalSteps = 0;
			TestCaseResultVO testCaseResultVO = null;
			ExecutionInstanceService eis = new ExecutionInstanceService();
			List<ExecutionInstance> exeInstances = eis.findBySuiteName(execution);
			for (ExecutionInstance instance : exeInstances) {
				testCaseResultVO = getTestCaseResult(instance.getId());
				passed = passed + testCaseResultVO.getPassed();
				failed = failed + testCaseResultVO.getFailed();
				skipped = skipped + testCaseResultVO.getSkipped();
				doneStepsCount = doneStepsCount + testCaseResultVO.getDoneStepsCount();
				totalSteps = totalSteps + testCaseResultVO.getTotalSteps();
			}
			// Applies the same done-step-only patch and single-pass fallback as getSummaryReport,
			// but across the whole suite.
			if (passed == 0 && failed == 0 && skipped == 0 && doneStepsCount > 0) {
				// to solve the problem when there is no step executed
				// currently the number of total step is zero
				totalSteps = 1;
			}
			// nothing passed or failed: report a single pass
			if (passed == 0 && failed == 0) {
				passed = 1;
			}
			// failed and notrun scenarios count
			scenarioFailedCount = this.getScenarioFailedCount(execution);
			scenarioSkipCount = this.getScenarioSkipCount(execution);
			eSReport.setScenarioFailedCount(scenarioFailedCount);
			eSReport.setScenarioSkipCount(scenarioSkipCount);
			if (eSReport.getScenarioCount() != null) {
				eSReport.setScenarioPassPercentage(
						String.format("%.0f",
								(float) (eSReport.getScenarioCount() - (scenarioFailedCount + scenarioSkipCount))
										/ eSReport.getScenarioCount() * 100)
								+ "%");
				eSReport.setScenarioFailPercentage(
						String.format("%.0f", (float) scenarioFailedCount / eSReport.getScenarioCount() * 100) + "%");
				eSReport.setScenarioSkipPercentage(
						String.format("%.0f", (float) scenarioSkipCount / eSReport.getScenarioCount() * 100) + "%");
			}
			// failed and notrun test Step count
			eSReport.setTestcaseCount((long) totalSteps);
			eSReport.setPassedCount(passed);
			eSReport.setFailedCount(failed);
			eSReport.setNoRunCount(skipped);
			eSReport.setReportCriteriaKey("TESTSTEP");
			eSReport.setExecutionPercentage(
					String.format("%.0f", (float) (failed + passed) / (totalSteps == 0 ? 1 : totalSteps) * 100) + "%");
			eSReport.setFailPercentage(String.format("%.0f", (float) failed / (totalSteps == 0 ? 1 : totalSteps) * 100) + "%");
			eSReport.setPassPercentage(String.format("%.0f", (float) passed / (totalSteps == 0 ? 1 : totalSteps) * 100) + "%");
			if (generateProductionReport) {
				eSReport.setTestSuiteReportLink(execution + "_" + "Production_Execution_Report" + ".html");
			} else {
				eSReport.setTestSuiteReportLink(execution + "_" + "Execution_Report" + ".html");
			}
			records.add(eSReport);
		}
		writeExcelReport();
		if ("yes".equalsIgnoreCase(exportTDM)) {
			exportTdmData();
		}
		return records;
	}

	/**
	 * Counts the scenarios of an execution in which at least one instance has a failed step.
	 * Instances are fetched by scenario id alone, and each getTestCaseResult call reloads the
	 * report properties.
	 */
	public Integer getScenarioFailedCount(String execution) {

		int failed = 0;
		TestCaseResultVO testCaseResult = new TestCaseResultVO();
		// get all scenario list
		ExecutionScenarioService esService = new ExecutionScenarioService();
		List<String> scenarioList = esService.findScenariosByExecutionId(execution);
		ExecutionInstanceService exeInstanceService = new ExecutionInstanceService();
		for (String scenarioId : scenarioList) {
			// get all test cases
			List<ExecutionInstance> exeInstances = exeInstanceService.findExecListByScenarioId(scenarioId);
			for (ExecutionInstance exeInstance : exeInstances) {
				// get scenarioResult
				testCaseResult = this.getTestCaseResult(exeInstance.getId());
				if (testCaseResult.getFailed() > 0) {
					failed++;
					// One failing instance is enough to mark the scenario, so the loop stops and
					// the scenario is counted once.
					break;
				}
			}
		}
		return failed;
	}

	/**
	 * Starts with every scenario of the execution counted as skipped. It removes one for each
	 * scenario that has an instance with at least one passed or failed step. Example: 4 scenarios,
	 * 3 of them with such an instance, return 1.
	 */
	public Integer getScenarioSkipCount(String execution) {
		int passed = 0;
		int failed = 0;
		int skip = 0;
		TestCaseResultVO testCaseResult = new TestCaseResultVO();
		// get all scenario list
		ExecutionScenarioService esService = new ExecutionScenarioService();
		List<String> scenarioList = esService.findScenariosByExecutionId(execution);
		skip = scenarioList.size();
		ExecutionInstanceService exeInstanceService = new ExecutionInstanceService();
		for (String scenarioId : scenarioList) {
			// get all test cases
			List<ExecutionInstance> exeInstances = exeInstanceService.findExecListByScenarioId(scenarioId);
			// The per-scenario tallies are reset so that one scenario's results do not carry into
			// the next.
			passed = 0;
			failed = 0;
			for (ExecutionInstance exeInstance : exeInstances) {
				// get scenarioResult
				testCaseResult = this.getTestCaseResult(exeInstance.getId());
				passed += testCaseResult.getPassed();
				failed += testCaseResult.getFailed();
				//if one of test case is failed or passed then it is not skip.
				if(testCaseResult.getFailed() > 0 || testCaseResult.getPassed() > 0) {
					// Decrementing once and breaking ensures a scenario is never subtracted twice,
					// however many of its instances ran.
					skip--;
					break;
				}
				}
			// no test case has a passed or failed step: the scenario stays counted as skipped
			if(passed == 0 && failed == 0){
				passed = 1;
		}
		}
		return skip;
	}

	/**
	 * Builds a BDD summary per execution with test-case-based counts and two-decimal percentages.
	 * Example: 8 instances with 5 passed, 1 failed and 2 skipped give execution 75.00%, fail
	 * 16.67% and pass 83.33%. Executions whose feature count is 0 are dropped from the result.
	 */
	public List<BDDExecutiveSummaryReport> getBddExecutiveSummaryReports(List<String> executions) {
		BDDExecutiveSummaryReport eSReport;
		List<BDDExecutiveSummaryReport> records = new ArrayList<>();
		for (String execution : executions) {
			eSReport = new BDDExecutiveSummaryReport();
			Query query = getSession().createQuery(
					"select ei.execution.executionId," + " count( ei.testcase.id) from ExecutionInstance as ei "
							+ " where ei.execution.executionId=:executionId group by ei.execution.executionId");
			query.setString("executionId", execution);
			List<Object[]> data = query.list();
			for (Object[] d : data) {
				eSReport.setTestSuite(d[0].toString());
				// Feature count and test-case count both take the grouped testcase count. The
				// test-case count is replaced later by the number of instances.
				eSReport.setFeatureCount((Long) d[1]);
				eSReport.setTestcaseCount((Long) d[1]);
			}
			query = getSession().createQuery("select e.releaseNumber from Execution as e where e.executionId=:executionId");
			query.setString("executionId", execution);
			List<?> release = query.list();
			eSReport.setRelease((String) release.get(0));

			eSReport.setChannel(getChannel(execution));
			eSReport.setBrowser(getBrowser(execution));
			// BDD summaries always link to the BDD execution report; there is no production
			// variant here.
			eSReport.setTestSuiteReportLink(execution + "_" + "BDDExecution_Report" + ".html");

			int passed = 0;
			int failed = 0;
			int skipped = 0;
			ExecutionInstanceService eis = new ExecutionInstanceService();
			List<ExecutionInstance> exeInstances = eis.findBySuiteName(execution);
			for (ExecutionInstance instance : exeInstances) {
				if (hasTestSteps(instance.getId())) {
					if (getExecutionInstanceStatus(instance.getId()).equalsIgnoreCase("PASSED")) {
						passed++;
					} else if (getExecutionInstanceStatus(instance.getId()).equalsIgnoreCase("FAILED")) {
						failed++;
					} else {
						skipped++;
					}
				} else {
					skipped++;
				}

			}
			eSReport.setTestcaseCount((long) exeInstances.size());
			eSReport.setPassedCount(passed);
			eSReport.setFailedCount(failed);
			eSReport.setNoRunCount(skipped);

			eSReport.setExecutionPercentage(String.format("%.2f", (float) (failed + passed) / (exeInstances.size()) * 100) + "%");

			// Fail and pass rates divide by executed instances only, meaning all instances minus
			// the skipped ones.
			eSReport.setFailPercentage(String.format("%.2f", (float) failed / (exeInstances.size() - skipped) * 100) + "%");
			eSReport.setPassPercentage(String.format("%.2f", (float) passed / (exeInstances.size() - skipped) * 100) + "%");
			if (eSReport.getFeatureCount() != 0) {
				records.add(eSReport);
			}
		}

		return records;
	}

	/**
	 * Returns each BDD scenario id seen for a feature once, across all executions.
	 */
	public List<Long> getBddScenarioIds(String featureId) {
		Query query = getSession().createQuery("select distinct ti.bddScenario.id  from ExecutionInstance as ti where ti.feature.id = :featureId");
		query.setString("featureId", featureId);
		return query.list();
	}

	/**
	 * Maps execution-instance id to test-case id for one BDD scenario of a feature in one
	 * execution, ordered by test-case id. Every row needs a non-null test case, or toString
	 * throws.
	 */
	public Map<String, String> getFeatureExecutionRows(String executionId, String featureId, Long bddScenario) {
		Query query = null;
		query = getSession().createQuery(
				"select  ei.id, ei.testcase.id from ExecutionInstance as ei where ei.execution.executionId= :executionId  and ei.feature.id=:featureId  and ei.bddScenario.id=:bddScenario order by ei.testcase.id");
		query.setString("executionId", executionId);
		query.setString("featureId", featureId);
		query.setParameter("bddScenario", bddScenario);
		List<Object[]> data = query.list();
		Map<String, String> rows = new LinkedHashMap<>();
		for (Object[] d : data) {
			rows.put(d[0].toString(), d[1].toString());
		}
		return rows;
	}

	/**
	 * Returns whole step entities ordered by their id, unlike getTestStepInstanceRows, which
	 * orders by step sequence.
	 */
	public List<TestStepInstanceNew> getTestStepInstanceList(String executionInstId) {
		Query query = getSession().createQuery(" from  TestStepInstanceNew as tsn where tsn.exec_inst_id=:executionInstId order by tsn.id ");
		query.setString("executionInstId", executionInstId);
		return query.list();
	}
	
	/**
	 * Joins every step instance with its execution instance, config and scenario, with no filter
	 * by execution. It writes them to one sheet with a header row, into a new time-stamped .xlsx
	 * under the EXCEL_REPORT_PATH setting.
	 */
	public void writeExcelReport() {
		Query sqlQuery1;
		XSSFWorkbook workbook = null;
		try {
			// Placeholder text written in place of test data or expected results longer than 10000
			// characters.
			String txtMaxErrorMsg = "The data length is greater than 10000 characters, please find the data in html reports";
			sqlQuery1 = getSession().createQuery(
					"select  c.channel,c.browser,ei.execution.executionId,ei.scenario.scenarioId,sc.description,ei.testDataKey,ei.testcase.id,ei.testcase.name, tsi.action,tsi.testData, tsi.expectedResult,tsi.actualResult,tsi.errorCode,tsi.state,tsi.locator,tsi.or_name"
							+ "  from TestStepInstanceNew as tsi,ExecutionInstance as ei, "
							+ " Config as c,Execution as e ,Scenario as sc " + " where ei.execution.executionId=e.executionId "
							+ "and e.config.id=c.id  and ei.scenario.scenarioId=sc.scenarioId  and ei.id=tsi.exec_inst_id");
			List<Object[]> data = sqlQuery1.list();
			workbook = new XSSFWorkbook();
			XSSFSheet spreadsheet = workbook.createSheet("test-excel");
			XSSFRow row = spreadsheet.createRow(0);
			XSSFCell cell = row.createCell(0);
			cell.setCellValue("CHANNEL");
			cell = row.createCell(1);
			cell.setCellValue("BROWSER");
			cell = row.createCell(2);
			cell.setCellValue("SUITENAME");
			cell = row.createCell(3);
			cell.setCellValue("SCENARIONAME");
			cell = row.createCell(4);
			cell.setCellValue("SCENARIODESC");
			cell = row.createCell(5);
			// The FIELD column is filled from the execution instance's testDataKey, which is the
			// sixth selected value.
			cell.setCellValue("FIELD");
			cell = row.createCell(6);
			cell.setCellValue("TESTCASEID");
			cell = row.createCell(7);
			cell.setCellValue("TESTCASENAME");
			cell = row.createCell(8);
			cell.setCellValue("ACTION");
			cell = row.createCell(9);
			cell.setCellValue("TESTDATA");
			cell = row.createCell(10);
			cell.setCellValue("EXPECTEDRESULT");
			cell = row.createCell(11);
			cell.setCellValue("ACTUALRESULT");
			cell = row.createCell(12);
			cell.setCellValue("ERRORCODE");
			cell = row.createCell(13);
			cell.setCellValue("RESULT");
			cell = row.createCell(14);
			cell.setCellValue("LOCATOR");
			cell = row.createCell(15);
			cell.setCellValue("ORREFERENCE");
			// Data rows start at index 1 because row 0 holds the header. Cell k of each row takes
			// select column k.
			int i = 1;
			for (Object[] d : data) {
				row = spreadsheet.createRow(i);
				cell = row.createCell(0);
				cell.setCellValue((String) d[0]);
				cell = row.createCell(1);
				cell.setCellValue((String) d[1]);
				cell = row.createCell(2);
				cell.setCellValue((String) d[2]);
				cell = row.createCell(3);
				cell.setCellValue((String) d[3]);
				cell = row.createCell(4);
				cell.setCellValue((String) d[4]);
				cell = row.createCell(5);
				cell.setCellValue((String) d[5]);
				cell = row.createCell(6);
				cell.setCellValue((String) d[6]);
				cell = row.createCell(7);
				cell.setCellValue((String) d[7]);
				cell = row.createCell(8);
				cell.setCellValue((String) d[8]);
				cell = row.createCell(9);
				// Only test data and expected result are length-checked; actual results and the
				// other columns are written as returned.
				cell.setCellValue(((String) d[9]) != null && ((String) d[9]).length() > 10000 ? txtMaxErrorMsg : (String) d[9]);
				cell = row.createCell(10);
				cell.setCellValue(((String) d[10]) != null && ((String) d[10]).length() > 10000 ? txtMaxErrorMsg : (String) d[10]);
				cell = row.createCell(11);
				cell.setCellValue((String) d[11]);
				cell = row.createCell(12);
				cell.setCellValue((String) d[12]);
				cell = row.createCell(13);
				cell.setCellValue((String) d[13]);
				cell = row.createCell(14);
				cell.setCellValue((String) d[14]);
				cell = row.createCell(15);
				cell.setCellValue((String) d[15]);
				i++;
			}

			// Timestamp.toString contains colons, which Windows does not allow in file names, so
			// they become hyphens before the stamp goes into the file name.
			String timeStamp = new Timestamp(new Date().getTime()).toString().replaceAll(":", "-");
			// The report folder is created, with any missing parents, before the file is opened.
			if (!Paths.get(CATSReport.getProperty("EXCEL_REPORT_PATH")).toFile().exists())
				Files.createDirectories(Paths.get(CATSReport.getProperty("EXCEL_REPORT_PATH")));
			FileOutputStream out = new FileOutputStream(
					new File(CATSReport.getProperty("EXCEL_REPORT_PATH") + File.separator + "ExecutiveSummaryExcelReport"
							+ timeStamp + ".xlsx"));
			workbook.write(out);

		} catch (Exception e) {
			// Any failure in querying, building or writing is logged and not rethrown, so the
			// summary builders carry on.
			log.error("Exception caught in generateExcelReportForEveryRun exception ", e);
		} finally {
			try {
				// The workbook is closed in finally so it is released whether or not writing
				// succeeded.
				workbook.close();
			} catch (IOException e) {
				log.error("Exception while closing the execel workbook!");
			}
		}

	}
	
	public void exportTdmData() {
		// Delegates to the static TestDataExporter.exportTestData; it is called only when
		// EXPORT_TDM is "yes".
		TestDataExporter.exportTestData();
	}
	
	public String getTestDataKey(String executionInstanceId) {
		// Returns the test-data key of the first execution instance with this id; an unknown id
		// makes get(0) throw.
		Query query = getSession().createQuery("select  testDataKey  from ExecutionInstance ei where ei.id=:executionInstanceId");
		query.setString("executionInstanceId", executionInstanceId);
		List<String> data = query.list();
		return data.get(0);
	}

	public Date getExecutionStartTime(String scenarioId) {
		// The argument is compared with executionId, so it must be an execution id. The first
		// row's start_time is returned, which may be null.
		Query query = getSession().createQuery("select  start_time  from Execution ei where ei.executionId=:executionInstanceId");
		query.setString("executionInstanceId", scenarioId);
		List<Date> data = query.list();
		return data.get(0);

	}

	public Date getExecutionEndTime(String scenarioId) {
		// Reads end_time the same way as getExecutionStartTime; it may be null while the execution
		// is still running.
		Query query = getSession().createQuery("select  end_time  from Execution ei where ei.executionId=:executionInstanceId");
		query.setString("executionInstanceId", scenarioId);
		List<Date> data = query.list();
		return data.get(0);

	}

}

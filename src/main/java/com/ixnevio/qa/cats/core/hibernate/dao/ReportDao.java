/*
 * Reads stored test-run results through the Hibernate session inherited from DataAccessObject and
 * turns them into report value objects, plus an Excel sheet of step results. Most single-value
 * getters run one HQL query and return its first row, so they throw when no row matches. Counting
 * works at two levels. getTestcaseResult tallies one instance's step results by state, using the
 * donepass and donefail properties for DONE steps, while isTestRun and testcaseResult reduce an
 * instance to a single PASSED, FAILED or NOTSTARTED verdict. The summary builders walk an
 * execution's instances through one of these levels, add scenario fail and skip counts, and format
 * the results as percentages. Besides the database, the code reads PropertiesCache settings and
 * the excel flag in GlobalUtil.data, which generateExcelReportForEveryRun clears after a
 * successful write.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionScenarioService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.vo.BDDExecutiveSummaryReport;
import com.ixnevio.qa.cats.core.report.vo.ExecutiveSummaryReport;
import com.ixnevio.qa.cats.core.report.vo.SummaryReport;
import com.ixnevio.qa.cats.core.report.vo.TestCaseResultVO;
import com.ixnevio.qa.cats.core.utils.CATSDateTimeUtilities;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.core.utils.ExecutionStatusEnums;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.utils.StepStatus;
import com.ixnevio.qa.cats.core.utils.StringUtilities;
import com.ixnevio.qa.cats.core.vo2.Config;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.TestStepResults;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.hibernate.Query;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.joda.time.Interval;

/**
 * Every query runs on getCurrentSession() from DataAccessObject. Apart from the static logger and
 * the query constants below, the class holds no fields, so each call works only from its arguments
 * and the database.
 */
public class ReportDao extends DataAccessObject {

	

	private static final CATSLogger catsLogger = CATSLogger.getInstance(ReportDao.class);
	/**
	 * Name of the scenario parameter bound by the scenario-filtered queries. Its text must match
	 * the :scenarioId placeholder in each of those queries.
	 */
	static final String SCENARIO_ID="scenarioId";
	static final String FAILED="FAILED";
	static final String EI_SCENARIO="ei.scenario.scenarioId=:scenarioId;";
	static final String PASSED="PASSED";
	/**
	 * Property name that the Criteria lookups in testcaseResult and getTestcaseResult restrict on.
	 * It is the same property the HQL queries use as tsi.exec_inst_id.
	 */
	static final String EXEC_INST_ID="exec_inst_id";
	static final String WHERE_EI_EXECUTION=" where ei.execution.executionId=:executionId group by ei.execution.executionId";
	/**
	 * Shared by all three executive summary builders. Each takes only the first release number
	 * returned for the execution.
	 */
	static final String SELECT_E_RELEASENUMBER = "select e.releaseNumber from Execution as e where e.executionId=:executionId";
	/**
	 * Parameter name bound by getTestCaseFieldKey and by the start and end time getters. Those
	 * queries all name their placeholder :executionInstanceId.
	 */
	static final String EXECUTIONINSTANCEID = "executionInstanceId";

	/**
	 * Returns every stored execution id once. The query has no order by, so the order is whatever
	 * the database returns.
	 */
	public List<String> getDistinctExecutions() {
		return this.getCurrentSession().createQuery("select distinct executionId from Execution").list();

	}

	/**
	 * The suite name is matched against executionId. Like the other single-value getters here, it
	 * returns the first row and throws when there is none.
	 */
	public String getConfidIdBySuiteName(String suiteName) {
		Query query = null;
		query = this.getCurrentSession().createQuery("select e.config.id from Execution as e where e.executionId=:executionId");
		query.setString("executionId", suiteName);
		List<String> data = query.list();

		return data.get(0);
	}

	/**
	 * Loads the whole Config entity of the first matching execution. getPlaformByChannel reads its
	 * channel, browser, driver and name.
	 */
	public Config getConfidBySuiteName(String suiteName) {
		Query query = null;
		query = this.getCurrentSession().createQuery("select e.config from Execution as e where e.executionId=:executionId");
		query.setString("executionId", suiteName);
		List<Config> data = query.list();

		return data.get(0);
	}

	/**
	 * Maps each execution instance of one execution and scenario to its test case id. A null
	 * scenarioId throws at startsWith before any query runs.
	 */
	public Map<String, String> getDistinctTestcases(String executionId,String scenarioId) {
		Query query = null;

		Map<String, String> rows = new LinkedHashMap<String, String>();
	// Only scenario ids starting with SCENARIOS_ are looked up. Any other id gives an empty map.
	if(scenarioId.startsWith("SCENARIOS_")){
			// No order by is given, so the map follows the database's row order.
			query = this.getCurrentSession().createQuery("select  ei.id, ei.testcase.id from ExecutionInstance as ei where ei.execution.executionId= :executionId  and ei.scenario.scenarioId=:scenarioId");
			query.setString("executionId", executionId);
			query.setString(SCENARIO_ID, scenarioId);
			List<Object[]> data = query.list();
			for (Object[] d : data) {
				// Instances without a test case are dropped. The map is keyed by instance id and
				// keeps query order.
				if(d[1]!=null){
					rows.put(d[0].toString(), d[1].toString());
				}
			}
		}
		return rows;

	}

	/**
	 * Loads the step results of one execution instance as raw column arrays rather than entities.
	 * Any query error is logged instead of thrown.
	 */
	public List<Object []> getTeststeps(String exeInstanceId) {
		Query query=null;
		List<Object []> data = null;
		try{
			// Results are sorted by their own id, which gives the order in which the rows were
			// stored.
			query=this.getCurrentSession().createQuery("select tsi.description, tsi.action,tsi.testData, tsi.expectedResult,tsi.actualResult,tsi.state,tsi.locator,tsi.or_name,tsi.duration,tsi.screenshot,tsi.errorCode,tsi.controlFlow from TestStepResults as tsi  where   tsi.exec_inst_id=:exeInstanceId order by id");
			query.setString("exeInstanceId", exeInstanceId);
			data = query.list();
		}
		catch(Exception e){
			catsLogger.error("Exception Occured: ", e);
		}
		// Returns null on failure. Column order: description, action, testData, expectedResult,
		// actualResult, state, locator, or_name, duration, screenshot, errorCode, controlFlow.
		return data;
	}
	
	/**
	 * The action and controlFlow values come from the linked test step definition, not from the
	 * result row. There is no errorCode column, so each row has 11 columns with controlFlow at
	 * index 10, one fewer than getTeststeps.
	 */
	public List<Object []> getAlertTeststeps(String testcaseId, String exeInstanceId) {
		Query query=null;
		List<Object []> data = null;
		try{

			// Only FAILED results of test steps flagged REPORT, ordered by instance and then by
			// test step.
			query=this.getCurrentSession().createQuery("select tsi.description, tsi.testStep.action,tsi.testData, tsi.expectedResult,tsi.actualResult,tsi.state,tsi.locator,tsi.or_name,tsi.duration,tsi.screenshot,tsi.testStep.controlFlow from TestStepResults as tsi  where   tsi.exec_inst_id=:exeInstanceId and tsi.testStep.testcase.id=:testcaseId and tsi.testStep.flags=:report and tsi.state=:failed order by exec_inst_id,testStep.id");
			query.setString("report", "REPORT");
			query.setString("failed", FAILED);
			query.setString("testcaseId",testcaseId);
			query.setString("exeInstanceId", exeInstanceId);
			data = query.list();
		}
		catch(Exception e){
			catsLogger.error("Exception Occured: ", e);
		}
		return data;
	}

	/**
	 * Step-level totals for one execution and scenario, worked out entirely in the database. No
	 * Java post-processing is applied to the rows.
	 */
	public List<Object []> getSummary(String executionId, String scenarioId) {
		Query query=null;
		// Returns at most one row, grouped by execution id. Its columns are execution id, step
		// result count, passed count, failed count, COUNT(*)/COUNT(*)*100, pass percent and fail
		// percent. Example: 10 results with 8 PASSED and 2 FAILED give 10, 8, 2, and then 80 and
		// 20 in the last two columns. With no matching results the list is empty.
		query=this.getCurrentSession().createQuery("select ei.execution.executionId, COUNT(*), sum(CASE WHEN tsi.state = 'PASSED' THEN 1 ELSE 0 END), sum(CASE WHEN tsi.state = 'FAILED' THEN 1 ELSE 0 END), (COUNT(*)/COUNT(*)*100), (SUM(CASE WHEN tsi.state ='PASSED' THEN 1 ELSE 0 END))*100/COUNT(*), (SUM(CASE WHEN tsi.state ='FAILED' THEN 1 ELSE 0 END))*100/COUNT(*) from TestStepResults tsi, ExecutionInstance as ei where tsi.exec_inst_id=ei.id and ei.execution.executionId=:executionId and ei.scenario.scenarioId=:scenarioId group by ei.execution.executionId");
		query.setString("executionId", executionId);
		query.setString(SCENARIO_ID, scenarioId);
		return query.list();
	}

	// Counting passed test cases for the Test Summary
	public int getPassedTestCount(String executionId, String scenarioId) {
		Query query=null;
		// Counts PASSED step result rows, not distinct test cases. A count(*) without group by
		// yields exactly one row, holding 0 when nothing matches.
		query=this.getCurrentSession().createQuery("select count(*)  from TestStepResults tsi , ExecutionInstance as ei where tsi.state='PASSED' and tsi.exec_inst_id=ei.id and ei.execution.executionId=:executionId and ei.scenario.scenarioId=:scenarioId");
				
		query.setString("executionId", executionId);
		query.setString(SCENARIO_ID, scenarioId);
		List<Long> data = query.list();

		return data.get(0).intValue();
	}

	// get the browser from execution id
	public String getBrowserByExecutionId(String executionId) {
		Query query = null;
		// The browser is read from the Config row joined to the execution through e.config.id.
		query = this.getCurrentSession().createQuery("select c.browser from Execution as e,Config as c where e.executionId=:executionId and  e.config.id=c.id");
		query.setString("executionId", executionId);
		List<String> data = query.list();

		return data.get(0);
	}

	public String getBatchNameByExecutionId(String executionId) {
		Query query = null;
		query = this.getCurrentSession().createQuery("select e.batch from Execution as e where e.executionId=:executionId");
		query.setString("executionId", executionId);
		List<String> data = query.list();

		return data.get(0);
	}

	// get the description from execution id
	public String getDescByExecutionId(String executionId) {
		Query query = null;
		// HQL resolves descrption as an Execution property name, so it has to match the entity
		// mapping exactly as spelled.
		query = this.getCurrentSession().createQuery("select e.descrption from Execution as e where e.executionId=:executionId");
		query.setString("executionId", executionId);
		List<String> data = query.list();

		return data.get(0);
	}

	/**
	 * The channel returned here is what getPlaformByChannel switches on in the executive
	 * summaries.
	 */
	public String getChannelByExecutionIdNew(String executionId) {
		Query query = null;
		query = this.getCurrentSession().createQuery("select c.channel from Execution as e,Config as c where e.executionId=:executionId and  e.config.id=c.id");
		query.setString("executionId", executionId);
		List<String> data = query.list();

		return data.get(0);
	}

	public String getDescByScenarioId(String scenarioId) {
		Query query = null;
		// Scenario is matched on sc.id here, while getDistinctTestcases and the count queries
		// filter instances on scenario.scenarioId.
		query = this.getCurrentSession().createQuery("select description from Scenario sc where sc.id=:scenarioId");
		query.setString(SCENARIO_ID, scenarioId);
		List<?> data = query.list();

		return (String) data.get(0);
	}
	
	public String getFieldKeyByScenarioId(String scenarioId) {
		Query query = null;
		// Returns the datakey of the first matching Scenario. The raw list element is cast to
		// String.
		query = this.getCurrentSession().createQuery("select datakey from Scenario sc where sc.id=:scenarioId");
		query.setString(SCENARIO_ID, scenarioId);
		List<?> data = query.list();

		return (String) data.get(0);
	}

	/**
	 * If nothing was counted, one pass is reported so an empty run shows 100% rather than 0%. With
	 * 0/0/0 and totalSteps 0, the divisor falls back to 1 and the pass percentage is 100.
	 */
	public int setPassValue(int passed, int failed, int skipped){
		int passedRet = passed;
		if(passed == 0 && failed == 0 && skipped == 0){
			passedRet = 1;
		}
		return passedRet;
	}
	
	/**
	 * Builds a step-level summary for one execution and scenario. Each instance that has a test
	 * case adds its step counts from getTestcaseResult, and every percentage is taken over the
	 * summed totalSteps. Duration is never changed from 0. Example: one instance with 3 passed and
	 * 1 failed, and another with only uncounted DONE steps, give passed 4, failed 1 and totalSteps
	 * 5. That yields execution 100%, fail 20% and pass 80%.
	 */
	public SummaryReport getSummaryReportByTestStepData(String executionId, String scenarioId) {
		SummaryReport report = new SummaryReport();
		int passed = 0;
		int failed = 0;
		int skipped = 0;
		long duration = 0;
		int totalSteps = 0;
		int doneStepsCount = 0;
		int currentScenarioPass = 0;
		int currentScenarioFail = 0;
		int currentScenarioSkip = 0;

		// An empty instance list leaves every counter at zero. setPassValue then reports one pass
		// over a divisor of 1.
		List<ExecutionInstance> exeInstances = new ExecutionInstanceService().findByScenarioIdAndSuiteName(scenarioId, executionId);
		for (ExecutionInstance instance : exeInstances) 
		{
			try
			{
				if(null == instance.getTestcase())
				{
					continue;
				}
			}
			catch(Exception e)
			{
				// Any exception while reading the test case ends the loop. The report is then
				// built from the instances counted so far.
				break;
			}

			currentScenarioPass = 0;
			currentScenarioFail = 0;
			currentScenarioSkip = 0;

			// Each instance's step results are loaded and counted again from the database.
			TestCaseResultVO testCaseResultVO = getTestcaseResult(instance.getId());

			currentScenarioPass = testCaseResultVO.getPassed();
			currentScenarioFail = testCaseResultVO.getFailed();
			currentScenarioSkip = testCaseResultVO.getSkipped();

			passed += testCaseResultVO.getPassed();
			failed += testCaseResultVO.getFailed();
			skipped += testCaseResultVO.getSkipped();
	
			doneStepsCount += testCaseResultVO.getDoneStepsCount();
			// totalSteps only grows by steps that getTestcaseResult counted, so CNM steps and
			// uncounted DONE steps are left out.
			totalSteps = totalSteps + testCaseResultVO.getTotalSteps();
			
			// An instance with no passed, failed or skipped step, for example only uncounted DONE
			// steps, is reported as one passed step out of one.
			if(currentScenarioPass == 0 && currentScenarioFail == 0 && currentScenarioSkip == 0){
				passed++;
				totalSteps++;
			}

		}
		if(passed == 0 && failed == 0 && skipped == 0 && doneStepsCount > 0)
		{
			totalSteps = 1;
		}
		
		passed = setPassValue(passed, failed, skipped);
		
		report.setDuration(duration);
		report.setNorun(Integer.toString(skipped));
		report.setNumberOfFailedTests(Integer.toString(failed));
		report.setNumberOfPassedTests(Integer.toString(passed));
		report.setExecutionId(executionId);
		// Browser and channel come from the execution's Config. These reads run after the
		// counting, so a missing execution row throws only at this point.
		report.setBrowser(getBrowserByExecutionId(executionId));
		report.setChannel(getChannelByExecutionIdNew(executionId));
		report.setScenarioId(scenarioId);
		if(scenarioId.startsWith("SCENARIOS_")){
			// This needs at least one instance. With an empty list get(0) throws.
			report.setScenarioName(exeInstances.get(0).getScenario().getName());
			
		}
		// NumberOfTestCases holds the step total here, including the one step added for each
		// instance with nothing counted.
		report.setNumberOfTestCases(Integer.toString(totalSteps));
		// Each ratio is rounded to whole percent, and a totalSteps of 0 is treated as 1. Example:
		// passed 2, failed 1 and totalSteps 4 give execution 75%, fail 25% and pass 50%.
		report.setExecutionPercentage(String.format("%.0f", (((float) (failed+passed)/(totalSteps==0?1:totalSteps)) * 100))+"%");
		report.setFailPercentage(String.format("%.0f", (((float) (failed)/(totalSteps==0?1:totalSteps)) * 100))+"%");
		report.setPassPercentage(String.format("%.0f", (((float) passed/(totalSteps==0?1:totalSteps)) * 100))+"%");
		return report;
	}
	
	

	
	/**
	 * Test-case-level summary. Each instance is one test case, classified by isTestRun and
	 * testcaseResult: an instance with no step rows, or a verdict other than PASSED or FAILED,
	 * counts as no-run. Duration stays 0.
	 */
	public SummaryReport getSummaryReport(String executionId, String scenarioId) {

		SummaryReport report = new SummaryReport();
		int passed = 0;
		int failed = 0;
		int skipped = 0;
		long duration = 0;
		int executed = 0;
		List<ExecutionInstance> exeInstances = new ExecutionInstanceService().findByExecScenario(executionId, scenarioId);
		try{
			for (ExecutionInstance instance : exeInstances) {

				if (isTestRun(instance.getId())) {
					if (testcaseResult(instance.getId()).equalsIgnoreCase("PASSED"))
						passed++;
					else if (testcaseResult(instance.getId()).equalsIgnoreCase("FAILED"))
						failed++;
					else
						skipped++;
				} else
					skipped++;
			}
		}catch(Exception e){
			// An exception stops the counting, but the report is still filled with the counts
			// gathered so far.
			catsLogger.error("Exception in getSummaryReport", e);
		}

		report.setDuration(duration);
		report.setNorun(Integer.toString(skipped));
		report.setNumberOfFailedTests(Integer.toString(failed));
		report.setNumberOfPassedTests(Integer.toString(passed));
		report.setExecutionId(executionId);
		report.setBrowser(getBrowserByExecutionId(executionId));
		report.setChannel(getChannelByExecutionIdNew(executionId));
		report.setScenarioId(scenarioId);
		// Marks the report as counted per test case, unlike getSummaryReportByTestStepData, which
		// never sets this flag.
		report.setBasedOnTestCase(true);
		if(scenarioId.startsWith("SCENARIOS_")){
			report.setScenarioName(exeInstances.get(0).getScenario().getName());
			
		}
		// NumberOfTestCases is the instance count, skipped instances included.
		report.setNumberOfTestCases(Integer.toString(exeInstances.size()));
		// Execution percentage is taken over all instances, but pass and fail percentages are
		// taken only over instances that were not skipped. Example: 10 instances with 6 passed, 2
		// failed and 2 skipped give execution 80%, pass 75% and fail 25%.
		report.setExecutionPercentage(String.format("%.0f", (((float) (failed+passed)/(exeInstances.size()==0?1:exeInstances.size())) * 100))+"%");
		executed = exeInstances.size() - skipped;
		report.setFailPercentage(String.format("%.0f", (((float) (failed)/(executed==0?1:executed)) * 100))+"%");
		report.setPassPercentage(String.format("%.0f", (((float) passed/(executed==0?1:executed)) * 100))+"%");
		return report;

	}

	/**
	 * True when at least one step result row refers to the instance. The Criteria uses a row-count
	 * projection, so no entities are loaded.
	 */
	public boolean isTestRun(long exeInstId) {
		Long runcount= null;
		try {
			// The restriction takes the id as a long here, while the HQL methods bind instance ids
			// as strings.
			runcount = (Long) this.getCurrentSession().createCriteria(TestStepResults.class)
					.add(Restrictions.eq("exec_inst_id", exeInstId)).setProjection(Projections.rowCount()).uniqueResult();

		} catch (Exception e) {
			catsLogger.console(e);
		}

		return (runcount > 0) ? true : false;
	}

	public String testcaseResult(long exeInstId) {
		// Loads every step result of the instance with no ordering. Because a FAILED or TERMINATED
		// step ends the scan as soon as it is seen, its position does not change the verdict.
		List<TestStepResults> instances = this.getCurrentSession().createCriteria(TestStepResults.class).add(Restrictions.eq(EXEC_INST_ID, exeInstId))
				.list();
		// Callers treat this starting value like any other non-PASSED, non-FAILED verdict and
		// count the instance as skipped.
		String status = ExecutionStatusEnums.NOTSTARTED.toString();
		for (Iterator<TestStepResults> iterator = instances.iterator(); iterator.hasNext();) {
			TestStepResults instance = (TestStepResults) iterator.next();
			// && binds tighter than ||, so this reads as FAILED, or a TERMINATED state that is not
			// LOOP TERMINATED. The first such step decides FAILED and ends the scan. Otherwise any
			// PASSED, DONE_SUCCESS or DONE_FAILED step makes the result PASSED, so DONE_FAILED
			// never fails a test case here. With no matching step the result stays NOTSTARTED.
			if (instance.getState().equalsIgnoreCase(StepStatus.FAILED.value()) || instance.getState().contains("TERMINATED") && !instance.getState().contains("LOOP TERMINATED")) {
				status=ExecutionStatusEnums.FAILED.toString();
				break;
			} else if (instance.getState().equalsIgnoreCase(StepStatus.PASSED.value())
					|| instance.getState().equalsIgnoreCase(StepStatus.DONE_SUCCESS.value())
					|| instance.getState().equalsIgnoreCase(StepStatus.DONE_FAILED.value())) {
				status=ExecutionStatusEnums.PASSED.toString();
			} 
		}
		return status;
	}

	/**
	 * This method is to calculate the values for PASS/FAIL/SKIPPED/DONE/ based
	 * on comparisions and conditions
	 * @param state
	 * @param doneSteps
	 * @param passed
	 * @param totalSteps
	 * @param failed
	 * @param doneFailCountedAs
	 * @param donePassCountedAs
	 * @return integer array values
	 */
	public int[] values(String state, int doneSteps, int passed, int totalSteps, int failed, String doneFailCountedAs,
			String donePassCountedAs) {
		// The caller's counters arrive by value and go back in fixed slots: 0 doneSteps, 1 passed,
		// 2 failed, 3 totalSteps. This order differs from the parameter order.
		int[] values = new int[4];
		// A DONE_FAILED step always adds to doneSteps. It adds to passed or failed, and to
		// totalSteps, only when doneFailCountedAs is passed or failed, ignoring case. Any other
		// value, including null, leaves it out of both. Example: doneSteps 0, passed 2, totalSteps
		// 5, failed 1 and a setting of Failed return {1, 2, 2, 6}.
		if (StepStatus.DONE_FAILED.value().equals(state)) {
			doneSteps++;
			if ("passed".equalsIgnoreCase(doneFailCountedAs)) {
				passed++;
				totalSteps++;
			} else if ("failed".equalsIgnoreCase(doneFailCountedAs)) {
				failed++;
				totalSteps++;
			}
		}
		// DONE_SUCCESS can only be counted as passed. A donePassCountedAs of failed, or any other
		// value, adds it only to doneSteps.
		if (StepStatus.DONE_SUCCESS.value().equals(state)) {
			doneSteps++;
			if ("passed".equalsIgnoreCase(donePassCountedAs)) {
				passed++;
				totalSteps++;
			}
		}
		values[0] = doneSteps;
		values[1] = passed;
		values[2] = failed;
		values[3] = totalSteps;
		return values;
	}
	
	/**
	 * This method is to get testcase details such as regarding Pass, Fail, Skipped etc
	 * @param testcaseId
	 * @return objects of pass, fail, skip and totalsteps
	 */
	public TestCaseResultVO getTestcaseResult(long testcaseId) {
		int passed = 0;
		int failed = 0;
		int skipped = 0;
		int notStarted = 0;
		int doneSteps = 0;
		int totalSteps = 0;
		// The argument is compared with exec_inst_id, so it is an execution instance id despite
		// its name. Callers pass instance.getId().
		List<TestStepResults> instances = this.getCurrentSession().createCriteria(TestStepResults.class).add(Restrictions.eq(EXEC_INST_ID, testcaseId))
				.list();
		String donePassCountedAs = null;
		String doneFailCountedAs = null;
		try {
			// The properties are read again on every call. If reading fails, both settings stay
			// null and DONE steps are counted only in doneSteps.
			donePassCountedAs = PropertiesCache.get("donepass.counted.as");
			if (!CATSStringUtils.isEmpty(donePassCountedAs))
				donePassCountedAs = donePassCountedAs.trim();
			doneFailCountedAs = PropertiesCache.get("donefail.counted.as");
			if (!CATSStringUtils.isEmpty(doneFailCountedAs))
				doneFailCountedAs = doneFailCountedAs.trim();
		} catch (Exception e) {
			catsLogger.console("CATSReport.properties file not found");
		}
		TestCaseResultVO testCaseResultVO = new TestCaseResultVO();
		// Example: states PASSED, PASSED, FAILED, DONE_SUCCESS and CNM, with donepass.counted.as
		// set to passed, give passed 3, failed 1, skipped 0, totalSteps 4 and doneSteps 1.
		for (TestStepResults instance : instances) {

			String state = instance.getState();
			// CNM steps are left out of every count, including totalSteps.
			if(state.equals("CNM"))
			{
				continue;
			}
			if (StepStatus.FAILED.value().equals(state)) {
				failed++;
				totalSteps++;
			}
			if (StepStatus.PASSED.value().equals(state)) {
				passed++;
				totalSteps++;
			}
			// A TERMINATED state other than LOOP TERMINATED counts as skipped here, while
			// testcaseResult treats the same state as a failure.
			if (StepStatus.SKIPPED.value().equals(state)
					|| state.contains("TERMINATED") && !state.contains("LOOP TERMINATED")) {
				skipped++;
				totalSteps++;
			}
			// values is called for every non-CNM step. It changes the counters only for
			// DONE_FAILED and DONE_SUCCESS, so other states pass through unchanged.
			int[] values = values(state, doneSteps, passed, totalSteps, failed, doneFailCountedAs, donePassCountedAs);
			doneSteps = values[0];
			passed = values[1];
			failed = values[2];
			totalSteps = values[3];
		}

		testCaseResultVO.setFailed(failed);
		testCaseResultVO.setPassed(passed);
		testCaseResultVO.setSkipped(skipped);
		testCaseResultVO.setNotStarted(notStarted);
		testCaseResultVO.setTotalSteps(totalSteps);
		testCaseResultVO.setDoneStepsCount(doneSteps);
		
		return testCaseResultVO;
	}

	/**
	 * Returns the first instance id for a step definition inside one BDD scenario. setParameter
	 * binds the Long with its own type, while the definition id is bound as a string.
	 */
	public Long getTestInstanceId(String stepDefinitionId, Long bddScenarioID) {
		Query query = null;
		query = this.getCurrentSession().createQuery("select id from ExecutionInstance ti where ti.testcase.id = :stepDefinitionId and ti.bddScenario.id = :bddScenario");
		query.setString("stepDefinitionId",stepDefinitionId);
		query.setParameter("bddScenario", bddScenarioID);
		List<Long> data = query.list();
		return data.get(0);
	}

	// Counting Failed test cases for the Test Summary
	public int getFailedTestCount(String executionId, String scenarioId) {
		Query query=null;
		// Counts FAILED step result rows, not distinct test cases. The single count row holds 0
		// when none match.
		query=this.getCurrentSession().createQuery("select count(*)  from TestStepResults tsi , ExecutionInstance as ei where tsi.state='FAILED' and tsi.exec_inst_id=ei.id and ei.execution.executionId=:executionId and ei.scenario.scenarioId=:scenarioId");

		query.setString("executionId", executionId);
		query.setString(SCENARIO_ID, scenarioId);
		List<Long> data = query.list();

		return data.get(0).intValue();	
	}

	public int getTotalTestCount(String executionId, String scenarioId) {
		Query query=null;

		// Counts step result rows in every state, so it forms the total that matches
		// getPassedTestCount and getFailedTestCount for the same execution and scenario.
		query=this.getCurrentSession().createQuery("select count(*)  from TestStepResults tsi , ExecutionInstance as ei where   tsi.exec_inst_id=ei.id and ei.execution.executionId=:executionId and ei.scenario.scenarioId=:scenarioId");

		query.setString("executionId", executionId);
		query.setString(SCENARIO_ID, scenarioId);
		List<Long> data = query.list();

		return data.get(0).intValue();

	}

	public int getTotalTestCount(String executionId) {
		Query query=null;

		// Counts every step result of every instance belonging to the execution.
		query=this.getCurrentSession().createQuery("select count(*)  from TestStepResults tsi , ExecutionInstance as ei where   tsi.exec_inst_id=ei.id and  ei.execution.executionId=:executionId");

		query.setString("executionId", executionId);
		List<Long> data = query.list();

		return data.get(0).intValue();

	}	

	/**
	 * Returns the execution's scenario ids without duplicates, in es.id order. Errors are logged,
	 * not thrown.
	 */
	public List<String> getScenarios(String executionId) {
		Query query=null;
		List<String> list=null;
		try{

			query=this.getCurrentSession().createQuery("select es.scenario.scenarioId from  ExecutionScenario as es  where execution_id=:executionId order by es.id");

			query.setString("executionId", executionId);
			// Each row is a single scenario id even though the list is declared as Object[]. The
			// loop below reads each element as a plain Object and uses its toString.
			List<Object[]> data = query.list();
			
			// Keeps the first position of each scenario in es.id order and drops repeats.
			Set<String> scenarioList=new LinkedHashSet<String>();
			// Null ids are skipped, so they never reach the set.
			for (Object d : data) {
					if (d!= null) {
						scenarioList.add(d.toString());
					}
			}
			
			list=new ArrayList<String>();
			list.addAll(scenarioList);
			
		}
	catch(Exception e){
			catsLogger.error("Exception Occured: ", e);
		}
		// Returns null, not an empty list, when the query fails.
		return list;

	}
	public String getScenarioName(String scenarioId) {
		Query query = null;
		try {
			query = this.getCurrentSession().createQuery("select sc.name from Scenario as sc where sc.id=:scenarioId");

			query.setString(SCENARIO_ID, scenarioId);
			List<String> data = query.list();
			return data.get(0);
		} catch (Exception e) {
			catsLogger.error("Exception Occured: ", e);
			// Also returns "" when no scenario matches, because get(0) throws inside the try.
			return "";
		}
		
	}

	/**
	 * Builds one ExecutiveSummaryReport per execution id, counting each instance as one test case.
	 * Scenario totals come from a grouped HQL query, and scenario fail and skip counts come from
	 * getScenarioFailedCount and getScenarioSkipCount.
	 */
	public List<ExecutiveSummaryReport> getExecutiveSummaryListBasedOnTestCase(List<String> executions, boolean generateProductionReport) {
		// Read once before the loop. The TDM export after the loop runs even when the try block
		// ended early on an exception.
		String exportTDM = PropertiesCache.get("export.tdm");
		ExecutiveSummaryReport eSReport = null;
		Query query = null;
		List<ExecutiveSummaryReport> records = new ArrayList<ExecutiveSummaryReport>();
		// An exception in one execution drops that report and every later one. Reports already
		// added are still returned.
		try{
			for (String execution : executions) {
				eSReport = new ExecutiveSummaryReport();

				query = this.getCurrentSession().createQuery("select ei.execution.executionId,  count(distinct ei.scenario.scenarioId),count( ei.testcase.id) from ExecutionInstance as ei  where ei.execution.executionId=:executionId group by ei.execution.executionId");

				query.setString("executionId", execution);
				List<Object[]> data = query.list();
				// The query is grouped by execution id, so it returns at most one row. With no
				// instances no row comes back, and TestSuite and ScenarioCount are not set here.
				// The third column, count(ei.testcase.id), is not read.
				for (Object[] d : data) {
					eSReport.setTestSuite(d[0].toString());
					eSReport.setScenarioCount((Long) d[1]);

				}

				query = this.getCurrentSession().createQuery(SELECT_E_RELEASENUMBER);
				query.setString("executionId", execution);
				List<String> release = query.list();
				// Release and status are read from the first row. An unknown execution id throws
				// here and ends the loop through the outer catch.
				eSReport.setRelease(release.get(0));

				query = this.getCurrentSession().createQuery("select e.status from Execution as e where e.executionId=:executionId");
				query.setString("executionId", execution);
				List<String> status = query.list();
				eSReport.setStatus(status.get(0));

				eSReport.setChannel(getChannelByExecutionIdNew(execution));
				// Channel has to be set first, because the platform text is chosen from it.
				eSReport.setPlatformInfo(getPlaformByChannel(execution, eSReport.getChannel()));
				eSReport.setSuiteExecutionTime(getExecutionTimeforSuite(execution));
				eSReport.setBrowser(getBrowserByExecutionId(execution));
				eSReport.setDescription(getDescByExecutionId(execution));

				int passed = 0;
				int failed = 0;
				int skipped = 0;
				int testCaseExecuted = 0;
				int scenarioFailedCount = 0;
				int scenarioSkipCount = 0;			

				// Instances of the whole execution, across all scenarios, feed the test case
				// counts.
				List<ExecutionInstance> exeInstances = new ExecutionInstanceService().findBySuiteName(execution);
				for (ExecutionInstance instance : exeInstances) {

					if (isTestRun(instance.getId())) {
						if (testcaseResult(instance.getId()).equalsIgnoreCase(PASSED))
							passed++;
						else if (testcaseResult(instance.getId()).equalsIgnoreCase(FAILED))
							failed++;
						else
							skipped++;
					} else
						skipped++;
				}

				// Both helpers query the execution's scenario list again. A scenario never lands
				// in both counts, because of the precedence rules those helpers apply.
				scenarioSkipCount = getScenarioSkipCount(execution);
				scenarioFailedCount = getScenarioFailedCount(execution);

				eSReport.setScenarioFailedCount(scenarioFailedCount);
				eSReport.setScenarioSkipCount(scenarioSkipCount);

				if (eSReport.getScenarioCount() != null) {
					// Scenarios neither failed nor skipped are treated as passed. Example: 10
					// scenarios with 2 failed and 1 skipped give 70%, 20% and 10%.
					eSReport.setScenarioPassPercentage(String.format(
							"%.0f",
							(((float) (eSReport.getScenarioCount() - (scenarioFailedCount + scenarioSkipCount)) / (eSReport
									.getScenarioCount())) * 100))
							+ "%");
					eSReport.setScenarioFailPercentage(String.format(
							"%.0f",
							(((float) (scenarioFailedCount) / (eSReport.getScenarioCount())) * 100))
							+ "%");
					eSReport.setScenarioSkipPercentage(String.format(
							"%.0f",
							(((float) (scenarioSkipCount) / (eSReport.getScenarioCount())) * 100))
							+ "%");
				}

				eSReport.setPassedCount(passed);
				eSReport.setNoRunCount(skipped);
				eSReport.setFailedCount(failed);
				// testCaseExecuted + skipped is equal to exeInstances.size(), so pass, fail and
				// skip percentages are taken over all instances.
				testCaseExecuted = exeInstances.size() - skipped;
				// TestcaseCount holds executed instances only, so skipped ones are excluded.
				eSReport.setTestcaseCount((long) testCaseExecuted);
				eSReport.setReportCriteriaKey("TESTCASE");
				// This divisor has no zero fallback. With no instances, float 0/0 is NaN and the
				// text becomes "NaN%".
				eSReport.setExecutionPercentage(String.format("%.0f",
						(((float) (failed + passed) / exeInstances.size()) * 100))+"%");
				eSReport.setFailPercentage(String.format("%.0f",
						(((float) (failed) / (testCaseExecuted + skipped == 0 ? 1 : testCaseExecuted + skipped))*100))+"%");
				eSReport.setPassPercentage(String.format("%.0f",
						(((float) (passed) / (testCaseExecuted + skipped == 0 ? 1 : testCaseExecuted + skipped)) * 100))+"%");
				eSReport.setSkipPercentage(String.format("%.0f",
						(((float) (skipped) / (testCaseExecuted + skipped == 0 ? 1 : testCaseExecuted + skipped)) * 100))+"%");
				// The link names the per-execution HTML report. The production flag changes only
				// the file name suffix.
				if (generateProductionReport) {
					eSReport.setTestSuiteReportLink(execution + "-prod-exec-report.html");
				} else {
					eSReport.setTestSuiteReportLink(execution + "-exec-report.html");
				}
				records.add(eSReport);
			}
		} catch (Exception e) {
			catsLogger.error("Exception in getExecutiveSummaryList " + e);
		}
		
		if ("yes".equalsIgnoreCase(exportTDM)) {
			exportTDM();
		}
		return records;
	}
	
	/**
	 * Returns the execution's elapsed time as text built by generateIntervalString from a Joda
	 * Period.
	 */
	public String getExecutionTimeforSuite(String executionId) {
		Interval intr;
		Date startTime = null;
		Date endTime = null;

		Query query = null;
		query = this.getCurrentSession().createQuery("select e.start_time , e.end_time , e.executionId from Execution as e where e.executionId=:executionId");
		query.setString("executionId", executionId);
		List<Object[]> lst = query.list();

		// The braces around the two casts below form only a plain block and are not tied to any
		// condition.
		Object[] d = lst.get(0);
		{
			startTime = (Date) d[0];
			endTime = (Date) d[1];
		}

		// With no start time, both ends are set to now, which gives a zero duration. With no end
		// time, the suite is timed up to now. Joda's Interval throws if end is before start.
		if (null == startTime) {
			startTime = new Date(System.currentTimeMillis());
			endTime = new Date(System.currentTimeMillis());
		}
		if (null == endTime) {
			endTime = new Date(System.currentTimeMillis());
		}

		// Joda's Interval takes epoch milliseconds. toPeriod splits the span into fields such as
		// hours and minutes for the string helper.
		intr = new Interval(startTime.getTime(), endTime.getTime());
		return StringUtilities.generateIntervalString(intr.toPeriod());
	}
	
	public String getPlaformByChannel(String executionId, String channel) {
		String platform=null;
		// The config is looked up by execution id. The switch uses the channel argument, while the
		// Desktop and Service texts print config.getChannel().
		Config config=getConfidBySuiteName(executionId);
		// A switch on a null String throws NullPointerException, and an unknown channel returns
		// null. For a Mobile app config, the config name is shown in place of the browser.
		switch (channel) {
		// Desktop gives channel and browser joined by " / ".
		case "Desktop":
			platform=config.getChannel()+" / " + config.getBrowser();			
			break;
		// Example: a Mobile config with driver D and browser app gives "D / " followed by the
		// config name. With any other browser B it gives "D / B".
		case  "Mobile":
			if("app".equalsIgnoreCase(config.getBrowser())){
				platform=config.getDriver()+" / " + config.getName();
			}else{
			platform=config.getDriver()+" / " + config.getBrowser();			
			}
			break;
		case  "Service":
			platform= config.getChannel();
			break;
		case "RemoteWebDriver":
			platform=config.getDriver()+" / " + config.getBrowser();			
			break;
		default:
			break;
		}
		return platform;
		
	}

	/**
	 * The same per-execution report as the test-case variant, but the counts are the summed step
	 * counts from getTestcaseResult over instances that have a test case. Every percentage is
	 * taken over the summed step total.
	 */
	public List<ExecutiveSummaryReport> getExecutiveSummaryListBasedOnTestStep(List<String> executions, boolean generateProductionReport) {
		String exportTDM = PropertiesCache.get("export.tdm");
		ExecutiveSummaryReport eSReport = null;
		Query query = null;
		List<ExecutiveSummaryReport> records = new ArrayList<ExecutiveSummaryReport>();
		// There is no try block here, so an exception leaves this method before exportTDM runs.
		for (String execution : executions) {
			eSReport = new ExecutiveSummaryReport();

			query = this.getCurrentSession().createQuery("select ei.execution.executionId,  count( distinct ei.scenario.scenarioId),count( ei.testcase.id) from ExecutionInstance as ei  where ei.execution.executionId=:executionId group by ei.execution.executionId");

			query.setString("executionId", execution);
			List<Object[]> data = query.list();
			for (Object[] d : data) {
				eSReport.setTestSuite(d[0].toString());
				eSReport.setScenarioCount((Long) d[1]);
			}

			query = this.getCurrentSession().createQuery(SELECT_E_RELEASENUMBER);
			query.setString("executionId", execution);
			List<String> release = query.list();
			eSReport.setRelease(release.get(0));

			query = this.getCurrentSession().createQuery("select e.status from Execution as e where e.executionId=:executionId");
			query.setString("executionId", execution);
			List<String> status = query.list();
			eSReport.setStatus(status.get(0));

			eSReport.setChannel(getChannelByExecutionIdNew(execution));
			eSReport.setPlatformInfo(getPlaformByChannel(execution, eSReport.getChannel()));
			eSReport.setSuiteExecutionTime(getExecutionTimeforSuite(execution));
			// Unlike the test-case variant, no description is set on this report.
			eSReport.setBrowser(getBrowserByExecutionId(execution));

			int passed = 0;
			int failed = 0;
			int skipped = 0;
			int currentScenarioPass = 0;
			int currentScenarioFail = 0;
			int currentScenarioSkip = 0;
			int doneStepsCount = 0;
			int scenarioFailedCount = 0;
			int scenarioSkipCount = 0;
			int totalSteps = 0;
			
			TestCaseResultVO testCaseResultVO = null;

			// Step counters start fresh for each execution. The shared variables are reset at the
			// top of each loop pass.
			List<ExecutionInstance> exeInstances = new ExecutionInstanceService().findBySuiteName(execution);

			for (ExecutionInstance instance : exeInstances) 
			{
				try
				{
					if(null == instance.getTestcase())
					{
						continue;
					}
				}
				catch(Exception e)
				{
					// An exception while reading the test case stops the counting for this
					// execution only. The next execution starts from zero.
					break;
				}

				currentScenarioPass = 0;
				currentScenarioFail = 0;
				currentScenarioSkip = 0;
				// Each instance's step results are loaded and counted again here.
				testCaseResultVO = getTestcaseResult(instance.getId());

				currentScenarioPass = testCaseResultVO.getPassed();
				currentScenarioFail = testCaseResultVO.getFailed();
				currentScenarioSkip = testCaseResultVO.getSkipped();

				passed += testCaseResultVO.getPassed();
				failed += testCaseResultVO.getFailed();
				skipped += testCaseResultVO.getSkipped();
				doneStepsCount += testCaseResultVO.getDoneStepsCount();	
				totalSteps = totalSteps + testCaseResultVO.getTotalSteps();
				
				if(currentScenarioPass == 0 && currentScenarioFail == 0 && currentScenarioSkip == 0){
					passed ++;
					totalSteps ++;
				}
				
			}
			if(passed == 0 && failed == 0 && skipped == 0 && doneStepsCount > 0)
			{
				totalSteps = 1;
			}
			
			// This does the same as setPassValue: an execution with nothing counted is shown as
			// one pass.
			if(passed == 0 && failed == 0 && skipped == 0)
			{
				passed = 1;
			}
			
			// These scenario counts are independent of the step totals above. The scenario
			// percentages use only the grouped scenario count.
			scenarioSkipCount = getScenarioSkipCount(execution);
			scenarioFailedCount = getScenarioFailedCount(execution);

			eSReport.setScenarioFailedCount(scenarioFailedCount);
			eSReport.setScenarioSkipCount(scenarioSkipCount);

			if (eSReport.getScenarioCount() != null) {
				eSReport.setScenarioPassPercentage(String.format(
						"%.0f",
						(((float) (eSReport.getScenarioCount() - (scenarioFailedCount + scenarioSkipCount)) / (eSReport
								.getScenarioCount())) * 100))+"%");
				eSReport.setScenarioFailPercentage(String.format("%.0f",
						(((float) (scenarioFailedCount) / (eSReport.getScenarioCount())) * 100))+"%");
				eSReport.setScenarioSkipPercentage(String.format("%.0f",
						(((float) (scenarioSkipCount) / (eSReport.getScenarioCount())) * 100))+"%");
			}

			// In this variant the test case count is the number of counted steps, not the number
			// of instances.
			eSReport.setTestcaseCount((long) totalSteps);
			eSReport.setPassedCount(passed);
			eSReport.setFailedCount(failed);
			eSReport.setNoRunCount(skipped);
			eSReport.setReportCriteriaKey("TESTSTEP");
			eSReport.setExecutionPercentage(String.format("%.0f",
					(((float) (failed + passed) / (totalSteps==0?1:totalSteps)) * 100))+"%");
			eSReport.setFailPercentage(String.format("%.0f",
					(((float) (failed) / (totalSteps==0?1:totalSteps)) * 100))+"%");
			eSReport.setPassPercentage(String.format("%.0f",
					(((float) (passed) / (totalSteps==0?1:totalSteps)) * 100))+"%");
			eSReport.setSkipPercentage(String.format("%.0f",
					(((float) (skipped) / (totalSteps==0?1:totalSteps)) * 100))+"%");
			if (generateProductionReport) {
				eSReport.setTestSuiteReportLink(execution + "-prod-exec-report.html");
			} else {
				eSReport.setTestSuiteReportLink(execution + "-exec-report.html");
			}
			records.add(eSReport);
		}
		if ("yes".equalsIgnoreCase(exportTDM)) {
			exportTDM();
		}
		return records;
	}

	/**
	 * Counts the execution's scenarios that count as failed. Each distinct scenario id is resolved
	 * from the scenarioStatus of its instances in this execution.
	 */
	public Integer getScenarioFailedCount(String execution) {
		int fetchFailCount = 0;
		List<String> scenarioList = new ExecutionScenarioService().findScenariosByExecutionId(execution);
		ExecutionInstanceService exeInstanceService = new ExecutionInstanceService();

		// Only ids that were counted are added to this list. A repeated id that was not counted is
		// queried again.
		ArrayList noRepeatedScenarios  = new ArrayList();
		for (String scenarioId : scenarioList) {
			int skip=0;
			int pSkip=0;
			int fail=0;
			
			// Scenario ids can repeat in the list, and this list stops an id that was already
			// counted from being counted again.
			if (noRepeatedScenarios.contains(scenarioId)) {
				continue;
			} else {
				// The lookup takes only the scenario id, so instances from other executions are
				// filtered out below.
				List<ExecutionInstance> exeInstances = exeInstanceService.findExecListByScenarioId(scenarioId);
				for (ExecutionInstance exeInstance : exeInstances) {
					// Instances are kept when their execution's name equals the given id, ignoring
					// case.
					if (exeInstance.getExecution().getName().equalsIgnoreCase(execution)) {
						// A null status is skipped here. The skip method gets the same effect
						// because equalsIgnoreCase on a literal returns false for null.
						if(null!=exeInstance.getScenarioStatus()){
							if ("PARTIALLYSKIPPED".equalsIgnoreCase(exeInstance.getScenarioStatus())) {
								pSkip++;
							}else if ("SKIPPED".equalsIgnoreCase(exeInstance.getScenarioStatus())) {
								skip++;
							}else if ("FAILED".equalsIgnoreCase(exeInstance.getScenarioStatus())) {
								fail++;
							}
						}
					}
				}
				// A scenario counts as failed when any of its instances in this execution is
				// FAILED and none is PARTIALLYSKIPPED. getScenarioSkipCount counts
				// PARTIALLYSKIPPED first, so the two counts never include the same scenario.
				if (fail > 0 && pSkip == 0) {

					{
						fetchFailCount++;
						noRepeatedScenarios.add(scenarioId);
					}
				} 
			}
		}
		return fetchFailCount;
	}

	/**
	 * Counts the execution's scenarios that count as skipped. Like getScenarioFailedCount, it
	 * checks each distinct id once it has been counted.
	 */
	public Integer getScenarioSkipCount(String execution) {
		int fetchSkipCount = 0;
		List<String> scenarioList = new ExecutionScenarioService().findScenariosByExecutionId(execution);
		ExecutionInstanceService exeInstanceService = new ExecutionInstanceService();

		ArrayList noRepeatedScenarios = new ArrayList();
		for (String scenarioId : scenarioList) {
			int skip=0;
			int pSkip=0;
			int fail=0;
			if (noRepeatedScenarios.contains(scenarioId)) {
				continue;
			} else {
				List<ExecutionInstance> exeInstances = exeInstanceService.findExecListByScenarioId(scenarioId);
				for (ExecutionInstance exeInstance : exeInstances) {
					if (exeInstance.getExecution().getName().equalsIgnoreCase(execution)) {
						// A null status matches none of these literals, so it adds nothing.
						if ("PARTIALLYSKIPPED".equalsIgnoreCase(exeInstance.getScenarioStatus())) {
							pSkip++;
						}else if ("SKIPPED".equalsIgnoreCase(exeInstance.getScenarioStatus())) {
							skip++;
						}else if ("FAILED".equalsIgnoreCase(exeInstance.getScenarioStatus())) {
							fail++;
						}
					}
				}
				// PARTIALLYSKIPPED wins over FAILED. SKIPPED counts only when no instance FAILED.
				// Example: {SKIPPED, FAILED} counts as failed, while {PARTIALLYSKIPPED, FAILED}
				// counts as skipped.
				if (pSkip > 0 ) {
					// A counted id is recorded so that later repeats of it in scenarioList are not
					// counted twice.
					fetchSkipCount++;
					noRepeatedScenarios.add(scenarioId);
				} else if (skip > 0 && fail == 0) {
					fetchSkipCount++;
					noRepeatedScenarios.add(scenarioId);
				} 
			}
		}
		return fetchSkipCount;
	}

	public boolean isScenarioPassed(String scenarioId) {
		ExecutionInstanceService exeInstanceService = new ExecutionInstanceService();
		// This looks at instances of the scenario across all executions. Any failed step in any of
		// them gives false, and no instances gives true.
		List<ExecutionInstance> exeInstances = exeInstanceService.findExecListByScenarioId(scenarioId);
		for (ExecutionInstance exeInstance : exeInstances) {
			// Every step result of each instance is loaded and counted. The scan stops at the
			// first instance with a failed step.
			TestCaseResultVO testCaseResultVO = getTestcaseResult(exeInstance.getId());
			if (testCaseResultVO.getFailed() > 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds one BDD summary per execution. Each instance counts as a test case through isTestRun
	 * and testcaseResult. No try block surrounds the loop, so an exception ends the whole call.
	 */
	public List<BDDExecutiveSummaryReport> getBDDExecutiveSummaryList(List<String> executions) {
		BDDExecutiveSummaryReport eSReport = null;
		Query query = null;
		List<BDDExecutiveSummaryReport> records = new ArrayList<BDDExecutiveSummaryReport>();
		for (String execution : executions) {
			eSReport = new BDDExecutiveSummaryReport();

			// Returns at most one grouped row with the execution id and the number of instances
			// that have a test case.
			query = this.getCurrentSession().createQuery("select ei.execution.executionId, count( ei.testcase.id) from ExecutionInstance as ei  where ei.execution.executionId=:executionId group by ei.execution.executionId");

			query.setString("executionId", execution);
			List<Object[]> data = query.list();
			for (Object[] d : data) {
				eSReport.setTestSuite(d[0].toString());
				eSReport.setFeatureCount((Long) d[1]);
				// FeatureCount and TestcaseCount both start from the same count. TestcaseCount is
				// overwritten later with the full instance count.
				eSReport.setTestcaseCount((Long) d[1]);

			}

			query = this.getCurrentSession().createQuery(SELECT_E_RELEASENUMBER);
			query.setString("executionId", execution);
			List<?> release = query.list();
			// The release list is untyped, so its first element is cast to String.
			eSReport.setRelease((String) release.get(0));

			eSReport.setChannel(getChannelByExecutionIdNew(execution));
			eSReport.setBrowser(getBrowserByExecutionId(execution));
			eSReport.setTestSuiteReportLink(execution + "-bdd-exec-report.html");

			int passed = 0;
			int failed = 0;
			int skipped = 0;
			List<ExecutionInstance> exeInstances = new ExecutionInstanceService().findBySuiteName(execution);

			for (ExecutionInstance instance : exeInstances) {

				if (isTestRun(instance.getId())) {
					if (testcaseResult(instance.getId()).equalsIgnoreCase(PASSED))
						passed++;
					else if (testcaseResult(instance.getId()).equalsIgnoreCase(FAILED))
						failed++;
					else
						skipped++;
				} else
					skipped++;
			}

			// This replaces the count from the grouped query with the number of instances,
			// including those without a test case.
			eSReport.setTestcaseCount((long) exeInstances.size());
			eSReport.setPassedCount(passed);
			eSReport.setFailedCount(failed);
			eSReport.setNoRunCount(skipped);

			// BDD percentages keep two decimals. Pass and fail are taken over instances that were
			// not skipped.
			eSReport.setExecutionPercentage(String.format("%.2f",
					(((float) (failed + passed) / exeInstances.size()) * 100))+"%");
			eSReport.setFailPercentage(String.format("%.2f",
					(((float) (failed) / (exeInstances.size() - skipped)) * 100))+"%");
			eSReport.setPassPercentage(String.format("%.2f",
					(((float) (passed) / (exeInstances.size() - skipped)) * 100))+"%");

			// Executions with no counted features are left out of the result.
			if (eSReport.getFeatureCount() != 0) {
				records.add(eSReport);
			}
		}
		return records;
	}

	/**
	 * Returns each BDD scenario id that has an instance in the feature, with no execution filter
	 * and no ordering.
	 */
	public List<Long> getBDDScenarios(String featureId) {
		Query query=null;
		query=this.getCurrentSession().createQuery("select distinct ti.bddScenario.id  from ExecutionInstance as ti where ti.feature.id = :featureId");
		query.setString("featureId",featureId);
		return query.list();
	}

	/**
	 * Maps instance id to test case id for one execution, feature and BDD scenario, ordered by
	 * test case id. Unlike the scenario variant, rows are not checked for a null test case, and
	 * d[1].toString() runs on every row.
	 */
	public Map<String, String> getDistinctTestcases(String executionId, String featureId, Long bddScenario) {
		Query query=null;

		query=this.getCurrentSession().createQuery("select  ei.id, ei.testcase.id from ExecutionInstance as ei where ei.execution.executionId= :executionId  and ei.feature.id=:featureId  and ei.bddScenario.id=:bddScenario order by ei.testcase.id");
		query.setString("executionId", executionId);
		query.setString("featureId", featureId);
		query.setParameter("bddScenario", bddScenario);

		List<Object[]> data = query.list();	
		Map<String, String> rows = new LinkedHashMap<String, String>();
		for (Object[] d : data) {
			rows.put(d[0].toString(), d[1].toString());
		}
		return rows;					
	}

	
	/**
	 * The id is bound as a string against exec_inst_id.
	 */
	public List<TestStepResults> getTestStepsByExecutionInstanceId(String executionInstId) {
		// Returns full step entities in insertion (id) order.
		Query query = this.getCurrentSession().createQuery(" from  TestStepResults as tsn where tsn.exec_inst_id=:executionInstId order by tsn.id ");

		query.setString("executionInstId", executionInstId);

		return query.list();
	}

	/**
	 * When the excel flag in GlobalUtil.data is set, writes one sheet with a header row and one
	 * row per step result into a new timestamped .xlsx file. Errors are logged and the flag stays
	 * set.
	 */
	public void generateExcelReportForEveryRun(){
		if( GlobalUtil.data.isExcelFlag()){
			// try-with-resources closes the workbook whether the write succeeds or not.
			try(XSSFWorkbook workbook = new XSSFWorkbook();) 
			{
				
				String txtMaxErrorMsg="The data length is greater than 10000 characters, please find the data in html reports";
				// This query has no execution filter, so rows from every stored execution are
				// written. Columns 0 to 17 below follow the select order here, and the header row
				// must keep the same order.
				Query sqlQuery1 = this.getCurrentSession().createQuery("select  c.channel,c.browser,ei.execution.executionId,ei.scenario.scenarioId,sc.description,ei.testDataKey,ei.testcase.id,ei.testcase.name, tsi.description,tsi.action,tsi.controlFlow,tsi.testData, tsi.expectedResult,tsi.actualResult,tsi.errorCode,tsi.state,tsi.locator,tsi.or_name  from TestStepResults as tsi,ExecutionInstance as ei,  Config as c,Execution as e ,Scenario as sc  where ei.execution.executionId=e.executionId and e.config.id=c.id  and ei.scenario.scenarioId=sc.scenarioId  and ei.id=tsi.exec_inst_id");
				List<Object[]> data =sqlQuery1.list();
				// The data row index i starts at 1, because row 0 holds the headers written next.
				XSSFSheet  spreadsheet =workbook.createSheet("test-excel");
				XSSFRow row = spreadsheet.createRow(0);
				XSSFCell cell = row.createCell(0);
				cell.setCellValue("CHANNEL");
				cell=row.createCell(1);
				cell.setCellValue("BROWSER");
				cell=row.createCell(2);
				cell.setCellValue("SUITENAME");
				cell=row.createCell(3);
				cell.setCellValue("SCENARIONAME");
				cell=row.createCell(4);
				cell.setCellValue("SCENARIODESC");
				cell=row.createCell(5);
				cell.setCellValue("FIELD");
				cell=row.createCell(6);
				cell.setCellValue("TESTCASEID");
				cell=row.createCell(7);
				cell.setCellValue("TESTCASENAME");
				cell=row.createCell(8);
				cell.setCellValue("DESCRIPTION");
				cell=row.createCell(9);
				cell.setCellValue("ACTION");
				cell=row.createCell(10);
				cell.setCellValue("CONTROLFLOW");
				cell=row.createCell(11);
				cell.setCellValue("TESTDATA");
				cell=row.createCell(12);
				cell.setCellValue("EXPECTEDRESULT");
				cell=row.createCell(13);
				cell.setCellValue("ACTUALRESULT");
				cell=row.createCell(14);
				cell.setCellValue("ERRORCODE");
				cell=row.createCell(15);
				cell.setCellValue("RESULT");
				cell=row.createCell(16);
				cell.setCellValue("LOCATOR");
				cell=row.createCell(17);
				cell.setCellValue("ORREFERENCE");
				// i counts the data rows, so the sheet ends with one more row than the query
				// returned.
				int i=1;
				for(Object[]d:data){
					row = spreadsheet.createRow(i);
					cell = row.createCell(0);
					// Each column is cast to String, so the selected properties must be
					// string-typed or the cast throws.
					cell.setCellValue((String)d[0]);
					cell=row.createCell(1);
					cell.setCellValue((String)d[1]);
					cell=row.createCell(2);
					cell.setCellValue((String)d[2]);
					cell=row.createCell(3);
					cell.setCellValue((String)d[3]);
					cell=row.createCell(4);
					cell.setCellValue((String)d[4]);
					cell=row.createCell(5);
					cell.setCellValue((String)d[5]);
					cell=row.createCell(6);
					cell.setCellValue((String)d[6]);
					cell=row.createCell(7);
					cell.setCellValue((String)d[7]);
					cell=row.createCell(8);
					cell.setCellValue((String)d[8]);
					cell=row.createCell(9);
					cell.setCellValue((String)d[9]);
					cell=row.createCell(10);
					cell.setCellValue((String)d[10]);
					// test data and expected result are replaced by a notice when longer than 10000 characters
					cell=row.createCell(11);
					// Only test data and expected result are replaced by the notice. Other columns
					// are written in full.
					cell.setCellValue((String)d[11]	!=null && ((String)d[11]).length()>10000?txtMaxErrorMsg:(String)d[11]);
					cell=row.createCell(12);
					cell.setCellValue((String)d[12]!=null && ((String)d[12]).length()>10000?txtMaxErrorMsg:(String)d[12]);
					cell=row.createCell(13);
					cell.setCellValue((String)d[13]	);
					cell=row.createCell(14);
					cell.setCellValue((String)d[14]);
					cell=row.createCell(15);
					cell.setCellValue((String)d[15]	);
					cell=row.createCell(16);
					cell.setCellValue((String)d[16]	);
					cell=row.createCell(17);
					cell.setCellValue((String)d[17]	);
					i++;
				}
				// excel.report.path is read again for the directory creation and for the file
				// name. All three reads must give the same value for the file to land in the
				// checked directory.
				String path=PropertiesCache.get("excel.report.path");
				Path path1=Paths.get(path);
				// The report directory is created, including any missing parents, when it does not
				// exist yet.
				if(!path1.toFile().exists()){
					Files.createDirectories(Paths.get(PropertiesCache.get("excel.report.path")));
				}
				try (
						
						FileOutputStream out = new FileOutputStream(
								new File(PropertiesCache.get("excel.report.path") + File.separator + "executive-summary-report_" + CATSDateTimeUtilities.getTimeStampStr() + ".xlsx"));) {
					workbook.write(out);
				}
				
				// The flag is cleared only after a successful write. After an exception it stays
				// set, so the next call tries again.
				GlobalUtil.data.setExcelFlag(false);
			}
			catch (Exception e) {
				catsLogger.error("Exception caught in generateExcelReportForEveryRun exception ", e);
			}
		}
	}
	
	/**
	 * Delegates to TDMExport's static method. Both executive summary builders call this when
	 * export.tdm is yes, ignoring case.
	 */
	public void exportTDM() {
		TDMExport.exportTDMIntoFile();
	}

	/**
	 * Reads the test data key stored on one execution instance. The id is bound as a string.
	 */
	public String getTestCaseFieldKey(String executionInstanceId){
		Query query = this.getCurrentSession().createQuery("select  testDataKey  from ExecutionInstance ei where ei.id=:executionInstanceId");	
		query.setString(EXECUTIONINSTANCEID, executionInstanceId);
		List<String> data = query.list();
		return data.get(0) ;
	}
	
	public Date getScenarioStartTime(String scenarioId) {
		// The scenarioId argument is matched against Execution.executionId.
		Query query = this.getCurrentSession().createQuery("select  start_time  from Execution ei where ei.executionId=:executionInstanceId");	
		query.setString(EXECUTIONINSTANCEID, scenarioId);
		List<Date> data = query.list();
		return data.get(0);
	}
	
	public Date getScenarioEndTime(String scenarioId) {
		// The scenarioId argument is matched against Execution.executionId.
		Query query = this.getCurrentSession().createQuery("select  end_time  from Execution ei where ei.executionId=:executionInstanceId");	
		query.setString(EXECUTIONINSTANCEID, scenarioId);
		List<Date> data = query.list();
		return data.get(0);
	}
}

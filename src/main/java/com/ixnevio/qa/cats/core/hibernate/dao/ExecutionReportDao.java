/*
 * Reads test execution results through Hibernate queries and turns them into report value objects,
 * percentage strings and an Excel workbook. Small lookups each fetch one column of an Execution,
 * Config, Scenario or ExecutionInstance and take the first row. Step states are judged two ways:
 * getInstanceStatus gives one verdict per execution instance, and computeTestCaseResult gives
 * per-step counts. The summary builders add these up over the instances that
 * ExecutionInstanceService returns and format the percentages. Scenario verdicts come from
 * countFailedScenarios and countSkippedScenarios, which read each instance's scenario status
 * rather than its step rows. The executive builders end by calling TdmExporter when the export.tdm
 * property is yes.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionScenarioService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.ReportGenerator;
import com.ixnevio.qa.cats.core.report.vo.BDDExecutiveSummaryReport;
import com.ixnevio.qa.cats.core.report.vo.ExecutiveSummaryReport;
import com.ixnevio.qa.cats.core.report.vo.SummaryReport;
import com.ixnevio.qa.cats.core.report.vo.TestCaseResultVO;
import com.ixnevio.qa.cats.core.utils.DateUtil;
import com.ixnevio.qa.cats.core.utils.ExecutionStatusEnums;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.utils.TestStatus;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo2.Config;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.TestStepResults;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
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
 * Has no instance fields of its own; every query runs on the session from getSession(), inherited
 * from BaseDao.
 */
public class ExecutionReportDao extends BaseDao {
	
	private static final CATSLogger logger = CATSLogger.getInstance(ExecutionReportDao.class);
				
	/**
	 * Distinct executionId values across all Execution rows, in the order the database returns
	 * them.
	 */
	public List<String> listExecutionIds() {
		return getSession().createQuery("select distinct executionId from Execution").list();
	}
	
	/**
	 * Matches suiteName against Execution.executionId and returns the first config id. At least
	 * one matching execution is required, because get(0) is called on the result.
	 */
	public String getConfigId(String suiteName) {
		Query query = getSession().createQuery("select e.config.id from Execution as e where e.executionId=:executionId");
		query.setString("executionId", suiteName);
		@SuppressWarnings("unchecked")
		List<String> data=query.list();
		return data.get(0);
	}
	
	/**
	 * Same lookup as getConfigId, but returns the whole Config entity; getPlatformInfo reads
	 * channel, browser, driver and name from it.
	 */
	public Config getConfig(String suiteName) {
		Query query = getSession().createQuery("select e.config from Execution as e where e.executionId=:executionId");
		query.setString("executionId", suiteName);
		@SuppressWarnings("unchecked")
		List<Config> data=query.list();
		return data.get(0);
	}
	
	/**
	 * Maps execution instance id to testcase id for one scenario of one execution, keeping the
	 * query's row order through the LinkedHashMap. Only scenario ids starting with SCENARIOS_ are
	 * queried; any other id yields an empty map.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, String> getTestcaseIdsByInstance(String executionId,String scenarioId) {

		Query query = null;
		Map<String, String> rows = new LinkedHashMap<String, String>();
		if (scenarioId.startsWith("SCENARIOS_")) {
			query = getSession().createQuery("select  ei.id, ei.testcase.id from ExecutionInstance as ei where ei.execution.executionId= :executionId  and ei.scenario.scenarioId=:scenarioId");
			query.setString("executionId", executionId);
			query.setString("scenarioId", scenarioId);

			List<Object[]> data=query.list();
			 for(Object[] dataRow:data){
					 // Instances without a testcase are left out, so the map can hold fewer
					 // entries than the scenario has instances.
					 if (dataRow[1] != null )
						 rows.put(dataRow[0].toString(), dataRow[1].toString());
			 }
		}
		
		return rows;
	}

	/**
	 * Returns twelve columns for every step result of one execution instance, in no set order:
	 * description, action, test data, expected, actual, state, locator, or_name, duration,
	 * screenshot, error code and control flow. A query failure is logged and null is returned, so
	 * callers must handle null as well as an empty list.
	 */
	@SuppressWarnings("unchecked")
	public List<Object[]> getStepResults(String exeInstanceId) {
		List<Object[]> data = null;
		try{
			Query query1 = getSession().createQuery("select tsi.description, tsi.action,tsi.testData, tsi.expectedResult,tsi.actualResult,tsi.state,tsi.locator,tsi.or_name,tsi.duration,tsi.screenshot,tsi.errorCode,tsi.controlFlow from TestStepResults as tsi  where   tsi.exec_inst_id=:exeInstanceId");
			query1.setString("exeInstanceId", exeInstanceId);

			data = query1.list();
		}catch (Exception e) {
			logger.error("Exception Occured: ", e);
		}
		return data;
	}

	/**
	 * Narrower than getStepResults. It keeps steps of the given testcase whose test step carries
	 * the REPORT flag and whose result state is FAILED, ordered by instance and then test step id.
	 * Action and control flow are read from the linked test step, and there is no error code
	 * column, so each row has eleven values. Returns null after a logged failure.
	 */
	@SuppressWarnings("unchecked")
	public List<Object[]> getFailedStepResults(String testcaseId,String exeInstanceId) {
		List<Object[]> data = null;
		try{
		Query query = getSession()
				.createQuery("select tsi.description, tsi.testStep.action,tsi.testData, tsi.expectedResult,tsi.actualResult,tsi.state,tsi.locator,tsi.or_name,tsi.duration,tsi.screenshot,tsi.testStep.controlFlow from TestStepResults as tsi  where   tsi.exec_inst_id=:exeInstanceId and tsi.testStep.testcase.id=:testcaseId and tsi.testStep.flags=:report and tsi.state=:failed order by exec_inst_id,testStep.id");
		query.setString("report", "REPORT");
		query.setString("failed", "FAILED");
		query.setString("testcaseId", testcaseId);
		query.setString("exeInstanceId", exeInstanceId);
		data = query.list();
		}catch (Exception e) {
			logger.error("Exception Occured: ", e);
		}
		return data;
	}
	/**
	 * Joins Execution to Config on the config id and returns the first browser; the execution must
	 * exist.
	 */
	public String getBrowser(String executionId) {
		Query query = getSession().createQuery(
				"select c.browser from Execution as e,Config as c where e.executionId=:executionId and  e.config.id=c.id");
		query.setString("executionId", executionId);
		@SuppressWarnings("unchecked")
		List<String> data=query.list();
		return data.get(0);
	}
	
	/**
	 * Batch, description and channel below follow the same pattern: one column of the matching
	 * Execution, first row, with at least one row expected.
	 */
	public String getBatch(String executionId) {
		Query query = getSession().createQuery(
				"select e.batch from Execution as e where e.executionId=:executionId");
		query.setString("executionId", executionId);
		@SuppressWarnings("unchecked")
		List<String> data=query.list();
		return data.get(0);
	}
	
	public String getDescription(String executionId) {
		Query query = getSession().createQuery(
				"select e.descrption from Execution as e where e.executionId=:executionId");
		query.setString("executionId", executionId);
		@SuppressWarnings("unchecked")
		List<String> data=query.list();
		return data.get(0);
	}
	
	public String getChannel(String executionId) {
		Query query = getSession().createQuery(
				"select c.channel from Execution as e,Config as c where e.executionId=:executionId and  e.config.id=c.id");
		query.setString("executionId", executionId);
		@SuppressWarnings("unchecked")
		List<String> data=query.list();
		return data.get(0);
	}
	
	/**
	 * Scenario lookups here match on Scenario.id and return the first value found.
	 */
	public String getScenarioDescription(String scenarioId) {
		Query query = getSession().createQuery(
				"select description from Scenario sc where sc.id=:scenarioId");
		query.setString("scenarioId", scenarioId);
		List<?> data=query.list();
		return (String) data.get(0);
	}
	
	public String getScenarioDataKey(String scenarioId) {
		Query query = getSession().createQuery(
				"select datakey from Scenario sc where sc.id=:scenarioId");
		query.setString("scenarioId", scenarioId);
		List<?> data=query.list();
		return (String) data.get(0);
	}
	
	/**
	 * Builds a step-level summary for one scenario of one execution. Each instance that has a
	 * testcase adds its counts from computeTestCaseResult, and every percentage is taken over the
	 * summed counted steps. duration is never changed after it is set to 0, so the report always
	 * carries 0.
	 */
	public SummaryReport buildSummaryReport(String executionId,String scenarioId) {
		SummaryReport report = new SummaryReport();
		int passed = 0;
		int failed = 0;
		int skipped = 0;
		long duration = 0;
		int totalSteps = 0;
		int doneStepsCount = 0;
		List<ExecutionInstance> exeInstances = new ExecutionInstanceService().findByScenarioIdAndSuiteName(
				scenarioId, executionId);
			for (ExecutionInstance instance : exeInstances) {
				// An instance with a null testcase is skipped. If reading the testcase throws, the
				// loop stops and the remaining instances are not counted.
				try {
					if (instance.getTestcase() == null)
						continue;
				} catch (Exception e) {
					break;
				}
				int currentScenarioPass = 0;
				int currentScenarioFail = 0;
				int currentScenarioSkip = 0;
				
				// The instance id is passed because computeTestCaseResult filters step rows by
				// exec_inst_id.
				TestCaseResultVO testCaseResultVO = computeTestCaseResult(instance.getId());
					currentScenarioPass = testCaseResultVO.getPassed();
					currentScenarioFail = testCaseResultVO.getFailed();
					currentScenarioSkip = testCaseResultVO.getSkipped();
					passed += testCaseResultVO.getPassed();
					failed += testCaseResultVO.getFailed();
					skipped += testCaseResultVO.getSkipped();
					doneStepsCount +=testCaseResultVO.getDoneStepsCount();
					totalSteps +=testCaseResultVO.getTotalSteps();
					
					//no counted step results: count the instance as a pass.
					if (currentScenarioPass == 0 && currentScenarioFail == 0 && currentScenarioSkip == 0) {
						passed++;
						totalSteps++;
					}			
			}
			
			if (passed == 0 && failed == 0 &&skipped == 0 && doneStepsCount > 0) {
				totalSteps = 1;
			}
			// Reached when no instance was counted, for example an empty instance list. passed
			// becomes 1, totalSteps stays 0, and the denominators below fall back to 1, so the
			// report shows a 100% pass.
			if (passed == 0 && failed == 0 &&skipped == 0) {
				passed = 1;
			}
			report.setDuration(duration);
			report.setNorun(Integer.toString(skipped));
			report.setNumberOfFailedTests(Integer.toString(failed));
			report.setNumberOfPassedTests(Integer.toString(passed));
			report.setExecutionId(executionId);
			report.setBrowser(getBrowser(executionId));
			report.setChannel(getChannel(executionId));
			report.setScenarioId(scenarioId);
			// The scenario name is read from the first instance, so a SCENARIOS_ id needs at least
			// one instance. Other ids leave the name unset.
			if (scenarioId.startsWith("SCENARIOS_"))
				report.setScenarioName(exeInstances.get(0).getScenario().getName());
			
			//Total count of steps executed
			report.setNumberOfTestCases(Integer.toString(totalSteps));

			// Example: 3 passed, 1 failed, 1 skipped and totalSteps 5 give execution (3+1)/5 =
			// 80%, fail 20% and pass 60%. Skipped steps only lower the execution figure. %.0f
			// rounds, so 2 of 3 shows as 67%.
			report.setExecutionPercentage(
					String.format("%.0f", ((float) (failed + passed) / (totalSteps==0?1:totalSteps)) * 100) + "%");
			report.setFailPercentage(String.format("%.0f", ((float) failed / (totalSteps==0?1:totalSteps)) * 100) + "%");
			report.setPassPercentage(String.format("%.0f", ((float) passed / (totalSteps==0?1:totalSteps)) * 100) + "%");
		
		return report;
	}
	
	//Scenario Report based on Testcases executed
	public SummaryReport buildSummaryReportByInstances(String executionId,String scenarioId) {
		SummaryReport report = new SummaryReport();
		int passed = 0;
		int failed = 0;
		int skipped = 0;
		long duration = 0;
		int executed = 0;		
		List<ExecutionInstance> exeInstances = new ExecutionInstanceService().findByExecScenario(executionId,scenarioId);
		try {
			for (ExecutionInstance instance : exeInstances) {
				// hasStepResults runs first, so getInstanceStatus only sees instances with at
				// least one step row. An instance left at NOTSTARTED then falls into the skipped
				// branch.
				if (hasStepResults(instance.getId())) {
					if (getInstanceStatus(instance.getId()).equalsIgnoreCase("PASSED"))
						passed++;
					else if (getInstanceStatus(instance.getId()).equalsIgnoreCase("FAILED"))
						failed++;
					else
						skipped++;
				} else {
					skipped++;
				}
			}
		} catch (Exception e) {
			logger.error("Exception in getSummaryReport",e);
		}

		report.setDuration(duration);
		report.setNorun(Integer.toString(skipped));
		report.setNumberOfFailedTests(Integer.toString(failed));
		report.setNumberOfPassedTests(Integer.toString(passed));
		report.setExecutionId(executionId);
		report.setBrowser(getBrowser(executionId));
		report.setChannel(getChannel(executionId));
		report.setScenarioId(scenarioId);
		report.setBasedOnTestCase(true);
		if (scenarioId.startsWith("SCENARIOS_"))
			report.setScenarioName(exeInstances.get(0).getScenario().getName());
		
		//Total count of testcases.
		report.setNumberOfTestCases(Integer.toString(exeInstances.size()));
		// Execution percentage divides by all instances, while pass and fail divide only by
		// executed ones (instances minus skipped). Example: 10 instances with 2 skipped, 6 passed
		// and 2 failed give execution 80%, pass 6/8 = 75% and fail 25%. A zero denominator is
		// replaced by 1.
		report.setExecutionPercentage(
				String.format("%.0f", ((float) (failed + passed) / (exeInstances.isEmpty()?1:exeInstances.size())) * 100) + "%");
		executed = exeInstances.size() - skipped;
		report.setFailPercentage(String.format("%.0f", ((float) failed / (executed==0?1:executed)) * 100) + "%");
		report.setPassPercentage(String.format("%.0f", ((float) passed / (executed==0?1:executed)) * 100) + "%");
			
		return report;
	}
	
	/**
	 * Counts step rows for the instance with a row-count projection and returns true when there is
	 * at least one.
	 */
	public boolean hasStepResults(long exeInstId) {
		Long runcount = null;
		try {
			runcount = (Long) getSession().createCriteria(TestStepResults.class)
					.add(Restrictions.eq("exec_inst_id", exeInstId)).setProjection(Projections.rowCount())
					.uniqueResult();
		} catch (Exception e) {

		}
		return runcount > 0 ? true : false;
	}
	
	/**
	 * Starts at NOTSTARTED and stops at the first FAILED state, or at any state containing
	 * TERMINATED but not LOOP TERMINATED, returning FAILED. Any PASSED, DONE_SUCCESS or
	 * DONE_FAILED state sets PASSED; other states leave the status unchanged. Examples: [PASSED,
	 * SKIPPED] gives PASSED, [PASSED, FAILED] gives FAILED, and [SKIPPED] stays NOTSTARTED.
	 */
	public String getInstanceStatus(long exeInstId) {

		List<TestStepResults> instances = getSession().createCriteria(TestStepResults.class)
				.add(Restrictions.eq("exec_inst_id", exeInstId)).list();
		String status = ExecutionStatusEnums.NOTSTARTED.toString();

		for (TestStepResults instance : instances) {
			if (instance.getState().equalsIgnoreCase(TestStatus.FAILED.getStatus())
					||(instance.getState().contains("TERMINATED") && !instance.getState().contains("LOOP TERMINATED"))) {
				status = ExecutionStatusEnums.FAILED.toString();
				break;
			} else if (instance.getState().equalsIgnoreCase(TestStatus.PASSED.getStatus())
					|| instance.getState().equalsIgnoreCase(TestStatus.DONE_SUCCESS.getStatus())
					|| instance.getState().equalsIgnoreCase(TestStatus.DONE_FAILED.getStatus()))
				status = ExecutionStatusEnums.PASSED.toString();
		}
		return status;
	}

	/**
	 * The argument is matched against exec_inst_id, and the callers here pass execution instance
	 * ids. totalSteps grows only when a step lands in passed, failed or skipped, so it can be
	 * smaller than the number of step rows.
	 */
	public TestCaseResultVO computeTestCaseResult(long testcaseId) {
		int passed = 0;
		int failed = 0;
		int skipped = 0;
		int notStarted = 0;
		int doneSteps = 0;
		int totalSteps = 0;
		List<TestStepResults> instances = getSession().createCriteria(TestStepResults.class)
				.add(Restrictions.eq("exec_inst_id", testcaseId)).list();
		
		// Both properties are read again on every call and decide how DONE_FAILED and DONE_SUCCESS
		// steps are counted. If reading fails, the message is printed and any value not yet read
		// stays null, so those done steps count only toward doneSteps.
		String donePassCountedAs = null;
		String doneFailCountedAs = null;
		try {
			  donePassCountedAs = PropertiesCache.get("donepass.counted.as");
			if (!ValueUtils.anyBlank(donePassCountedAs))
				donePassCountedAs = donePassCountedAs.trim();
			  doneFailCountedAs = PropertiesCache.get("donefail.counted.as");
			if (!ValueUtils.anyBlank(doneFailCountedAs))
				doneFailCountedAs = doneFailCountedAs.trim();
		} catch (Exception e) {
			logger.console("CATSReport.properties file not found");
		}
		
		TestCaseResultVO testCaseResultVO = new TestCaseResultVO();

		for (TestStepResults instance : instances) {
			String state = instance.getState();
			// CNM states are left out of every count, including totalSteps.
			if(state.equals("CNM"))
				continue;
			if (TestStatus.FAILED.getStatus().equals(state)) {
				failed++;
				totalSteps++;	
			}
			if (TestStatus.PASSED.getStatus().equals(state)) {
				passed++;
				totalSteps++;	
			}
			// TERMINATED states count as skipped here, except those containing LOOP TERMINATED.
			// getInstanceStatus turns the same states into FAILED.
			if (TestStatus.SKIPPED.getStatus().equals(state) || (state.contains("TERMINATED") && !state.contains("LOOP TERMINATED")))
			{
				skipped++;
				totalSteps++;	
			}
			// A DONE_FAILED step always adds to doneSteps. It also counts as passed or failed, and
			// toward totalSteps, when donefail.counted.as is passed or failed (any case). Example:
			// with the property set to failed, states [PASSED, DONE_FAILED] give passed 1, failed
			// 1, totalSteps 2 and doneSteps 1.
			if (TestStatus.DONE_FAILED.getStatus().equals(state))
			{
			doneSteps++;
				if("passed".equalsIgnoreCase(doneFailCountedAs)) {
					passed++;	
					totalSteps++;
				} else if("failed".equalsIgnoreCase(doneFailCountedAs)){
					failed++;
					totalSteps++;
				}
			}
			// DONE_SUCCESS can only be promoted to passed. Any other donepass.counted.as value
			// leaves it in doneSteps alone.
			if (TestStatus.DONE_SUCCESS.getStatus().equals(state))
			{
			doneSteps++;
				if("passed".equalsIgnoreCase(donePassCountedAs)) {
					passed++;	
					totalSteps++;
				} 
 			}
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
	 * The step definition id is matched against ei.testcase.id within the given BDD scenario. Only
	 * the first matching instance id is returned, and at least one must exist.
	 */
	public Long getExecutionInstanceId(String stepDefinitionId, Long bddScenarioID) {
		Query query = getSession().createQuery(
				"select id " +
				"from ExecutionInstance ti " +
				"where ti.testcase.id = :stepDefinitionId " +
				"and ti.bddScenario.id = :bddScenario");

		query.setString("stepDefinitionId", stepDefinitionId);
		query.setParameter("bddScenario", bddScenarioID);
		List<Long> data=query.list();
		return data.get(0);

	}

	/**
	 * Scenario ids of the execution in ExecutionScenario id order. The LinkedHashSet drops repeats
	 * while keeping first appearance, and null ids are skipped. Returns null if the query fails.
	 */
	public List<String> listScenarioIds(String executionId) {
		Query query = null;
		List<String> list=null;
		
		try {
			query = getSession()
					.createQuery("select es.scenario.scenarioId from  ExecutionScenario as es  where execution_id=:executionId order by es.id");	
			query.setString("executionId", executionId);
			List<Object[]> data=query.list();
			 Set<String> scenarioList = new LinkedHashSet<String>();
			 for(Object item:data){
				 if(item !=null)
				 scenarioList.add(item.toString());
			 }

			 list = new ArrayList<String>();
			 list.addAll(scenarioList);
		} catch (Exception e) {
			logger.error("Exception Occured: ", e);
		}
		
		
		return  list;
	}
	
	/**
	 * Returns the first scenario name, or an empty string after a logged failure. An empty result
	 * also lands in the catch, because get(0) throws.
	 */
	public String getScenarioName(String scenarioId) {
		Query query = null;
		try {
			query = getSession().createQuery("select sc.name from Scenario as sc where sc.id=:scenarioId");
			query.setString("scenarioId", scenarioId);
			List<String> data=query.list();
			return data.get(0);
		} catch (Exception e) {
			logger.error("Exception Occured: ", e);
		}
		return "";
	}
	
	/**
	 * Builds one instance-level executive report per execution, in input order. Header fields come
	 * from the grouped query and the single-column lookups. Counts come from classifying each
	 * instance as in buildSummaryReportByInstances, and scenario counts come from the two scenario
	 * counters. The report link names the production or regular HTML page.
	 */
	public List<ExecutiveSummaryReport> buildExecutiveSummaryReports(List<String> executions, boolean generateProductionReport) {
		String exportTDM = PropertiesCache.get("export.tdm");
		List<ExecutiveSummaryReport> records = new ArrayList<>();
		try {
			for (String execution : executions) {
				ExecutiveSummaryReport eSReport = new ExecutiveSummaryReport();
				// Grouping by executionId gives at most one row per execution. Only the suite id
				// and the distinct scenario count are used; the testcase count column is not read.
				Query query = getSession().createQuery(
						"select ei.execution.executionId,  count(distinct ei.scenario.scenarioId),count( ei.testcase.id) from ExecutionInstance as ei  "
								+ "where ei.execution.executionId=:executionId group by ei.execution.executionId");
				query.setString("executionId", execution);
				@SuppressWarnings("unchecked")
				List<Object[]> data = query.list();
				for (Object[] dataRow : data) {
					eSReport.setTestSuite(dataRow[0].toString());
					eSReport.setScenarioCount((Long) dataRow[1]);
				}
				query = getSession().createQuery("select e.releaseNumber from Execution as e where e.executionId=:executionId");
				query.setString("executionId", execution);
				@SuppressWarnings("unchecked")
				List<String> release = query.list();
				// Release and status come from the first matching Execution row, so the execution
				// must exist.
				eSReport.setRelease(release.get(0));
				query = getSession().createQuery("select e.status from Execution as e where e.executionId=:executionId");
				query.setString("executionId", execution);
				@SuppressWarnings("unchecked")
				List<String> status = query.list();
				eSReport.setStatus(status.get(0));
				eSReport.setChannel(getChannel(execution));
				eSReport.setPlatformInfo(getPlatformInfo(execution,eSReport.getChannel()));
				eSReport.setSuiteExecutionTime(getSuiteExecutionTime(execution));
				eSReport.setBrowser(getBrowser(execution));
				eSReport.setDescription(getDescription(execution));
				int passed = 0;
				int failed = 0;
				int skipped = 0;
				int testCaseExecuted = 0;		
				int scenarioFailedCount = 0;
				int scenarioSkipCount = 0;
				List<ExecutionInstance> exeInstances = new ExecutionInstanceService().findBySuiteName(execution);
					// An instance with no step rows, or whose status is neither PASSED nor FAILED,
					// counts as no run.
					for (ExecutionInstance instance : exeInstances) {
							if (hasStepResults(instance.getId())) {
								if (getInstanceStatus(instance.getId()).equalsIgnoreCase("PASSED"))
									passed++;
								else if (getInstanceStatus(instance.getId()).equalsIgnoreCase("FAILED"))
									failed++;
								else
									skipped++;
							} else
								skipped++;
						}
					
				// The two counters are computed separately. Their rules never count the same
				// scenario as both failed and skipped.
				scenarioSkipCount = countSkippedScenarios(execution);
				scenarioFailedCount = countFailedScenarios(execution);
				eSReport.setScenarioFailedCount(scenarioFailedCount);
				eSReport.setScenarioSkipCount(scenarioSkipCount);		
				// The scenario count stays null when the grouped query returned no row, and the
				// scenario percentages are then left unset. Example: 10 scenarios with 2 failed
				// and 1 skipped give pass (10-3)/10 = 70%, fail 20% and skip 10%.
				if(eSReport.getScenarioCount()!=null) {
				eSReport.setScenarioPassPercentage(
							String.format("%.0f", ((float) (eSReport.getScenarioCount() - (scenarioFailedCount + scenarioSkipCount) ) / eSReport.getScenarioCount()) * 100) + "%");
				eSReport.setScenarioFailPercentage(String.format("%.0f", ((float) scenarioFailedCount / eSReport.getScenarioCount()) * 100) + "%");
				eSReport.setScenarioSkipPercentage(String.format("%.0f", ((float) scenarioSkipCount / eSReport.getScenarioCount()) * 100) + "%");
				}			
				eSReport.setPassedCount(passed);
				eSReport.setNoRunCount(skipped);
				eSReport.setFailedCount(failed);	
				// testcaseCount holds executed instances only. The pass, fail and skip percentages
				// divide by testCaseExecuted + skipped, which equals the instance count, using 1
				// when that is 0.
				testCaseExecuted = exeInstances.size() - skipped;		
				eSReport.setTestcaseCount((long) testCaseExecuted);
				eSReport.setReportCriteriaKey("TESTCASE");	
					
					eSReport.setExecutionPercentage(String.format("%.0f", ((float) (failed + passed) / exeInstances.size()) * 100) + "%");
					eSReport.setFailPercentage(String.format("%.0f", ((float) failed / (testCaseExecuted+skipped==0?1:testCaseExecuted+skipped)) * 100) + "%");
					eSReport.setPassPercentage(String.format("%.0f", ((float) passed /  (testCaseExecuted+skipped==0?1:testCaseExecuted+skipped)) * 100) + "%");
					eSReport.setSkipPercentage(String.format("%.0f", ((float) skipped /  (testCaseExecuted+skipped==0?1:testCaseExecuted+skipped)) * 100) + "%");
					
					// The link is the execution id plus a fixed suffix that picks the production
					// or regular HTML page.
					if (generateProductionReport)
						eSReport.setTestSuiteReportLink(execution + "-prod-exec-report.html");
					else
						eSReport.setTestSuiteReportLink(execution + "-exec-report.html");
					
					records.add(eSReport);
				
			}
		} catch (Exception e) {
			// A failure on any execution ends the whole loop, and the reports already built are
			// returned.
			logger.error("Exception in getExecutiveSummaryList " + e);
		}

		// The export runs once after all executions, whether or not the loop finished.
		if ("yes".equalsIgnoreCase(exportTDM))
			exportTestData();

		return records;

	}

	/**
	 * Only the first matching row is used. A missing start time uses now for both ends, giving a
	 * zero-length period. A missing end time uses now, giving the time elapsed so far. Returns
	 * null when the execution does not exist.
	 */
	public String getSuiteExecutionTime(String executionId) {

		Query query = getSession().createQuery(
				"select e.start_time , e.end_time , e.executionId from Execution as e where e.executionId=:executionId");
		query.setString("executionId", executionId);
		List<Object[]> lst = query.list();
		Date startTime = null;
		Date endTime = null;

		for (Iterator iterator = lst.iterator(); iterator.hasNext();) {
			Object[] row = (Object[]) iterator.next();
			startTime = (Date) row[0];
			endTime = (Date) row[1];

			if (null == startTime) {
				startTime = new Date(System.currentTimeMillis());
				endTime = new Date(System.currentTimeMillis());
			}
			if (null == endTime) {
				endTime = new Date(System.currentTimeMillis());
			}

			return ReportGenerator.generateIntervalString(new Interval(startTime.getTime(), endTime.getTime()).toPeriod());
		}

		return null;

	}

	/**
	 * channel must be non-null, because a switch on a null String throws. Desktop gives channel /
	 * browser. Mobile gives driver / config name when the browser is app, otherwise driver /
	 * browser. Service gives the channel alone, and RemoteWebDriver gives driver / browser. Any
	 * other channel returns null.
	 */
	public String getPlatformInfo(String executionId, String channel) {
		String platform = null;
		Config config = getConfig(executionId);

		switch (channel) {

			case "Desktop" :
				platform = config.getChannel()+ " / "+ config.getBrowser();
				break;
			case "Mobile" :
				if ("app".equalsIgnoreCase(config.getBrowser()))
					platform = config.getDriver() + " / " +config.getName();
				else
					platform = config.getDriver() + " / "+ config.getBrowser();
				break;
			case "Service" :
				platform = config.getChannel();
				break;
			case "RemoteWebDriver" :
				platform = config.getDriver()+ " / "+ config.getBrowser();
				break;
			default:
				break;
		}
		return platform;
	}
	
	//Test Step Level Report
	public List<ExecutiveSummaryReport> buildTestStepExecutiveReports(List<String> executions, boolean generateProductionReport) {
		String exportTDM = PropertiesCache.get("export.tdm");
		List<ExecutiveSummaryReport> records = new ArrayList<>();
		for (String execution : executions) {
			ExecutiveSummaryReport eSReport = new ExecutiveSummaryReport();
			Query query = getSession().createQuery(
					"select ei.execution.executionId,  count( distinct ei.scenario.scenarioId),count( ei.testcase.id) from ExecutionInstance as ei  "
							+ "where ei.execution.executionId=:executionId group by ei.execution.executionId");
			query.setString("executionId", execution);
			@SuppressWarnings("unchecked")
			List<Object[]> data = query.list();
			for (Object[] dataRow : data) {
				eSReport.setTestSuite(dataRow[0].toString());
				eSReport.setScenarioCount((Long) dataRow[1]);
			}
			query = getSession().createQuery("select e.releaseNumber from Execution as e where e.executionId=:executionId");
			query.setString("executionId", execution);
			@SuppressWarnings("unchecked")
			List<String> release = query.list();
			eSReport.setRelease(release.get(0));
			query = getSession().createQuery("select e.status from Execution as e where e.executionId=:executionId");
			query.setString("executionId", execution);
			@SuppressWarnings("unchecked")
			List<String> status = query.list();
			eSReport.setStatus(status.get(0));
			eSReport.setChannel(getChannel(execution));
			eSReport.setPlatformInfo(getPlatformInfo(execution,eSReport.getChannel()));
			eSReport.setSuiteExecutionTime(getSuiteExecutionTime(execution));
			eSReport.setBrowser(getBrowser(execution));
			int passed = 0;
			int failed = 0;
			int skipped = 0;			
			int doneStepsCount = 0;
			int scenarioFailedCount = 0;
			int scenarioSkipCount = 0;
			int totalSteps = 0;
			TestCaseResultVO testCaseResultVO = null;
			
			List<ExecutionInstance> exeInstances = new ExecutionInstanceService().findBySuiteName(execution);

			for (ExecutionInstance instance : exeInstances) {
				
				  // A null testcase skips the instance, while an exception stops counting the
				  // remaining instances of this execution.
				  try { if (instance.getTestcase() == null) continue; } catch (Exception e) {break;}
				 
				int currentScenarioPass = 0;
				int currentScenarioFail = 0;
				int currentScenarioSkip = 0;

				testCaseResultVO = computeTestCaseResult(instance.getId());
				currentScenarioPass = testCaseResultVO.getPassed();
				currentScenarioFail = testCaseResultVO.getFailed();
				currentScenarioSkip = testCaseResultVO.getSkipped();
				passed += testCaseResultVO.getPassed();
				failed += testCaseResultVO.getFailed();
				skipped += testCaseResultVO.getSkipped();
				doneStepsCount +=testCaseResultVO.getDoneStepsCount();
				totalSteps +=testCaseResultVO.getTotalSteps();
				//no counted step results: count the instance as a pass.
				if (currentScenarioPass == 0 && currentScenarioFail == 0 && currentScenarioSkip == 0) {
					passed++;
					totalSteps++;	
				}
			}				
				
			// As in buildSummaryReport: when nothing was counted, for example because the suite
			// had no instances, passed becomes 1, and the zero denominators below become 1, giving
			// 100% pass.
			if (passed == 0 && failed == 0 &&skipped == 0 && doneStepsCount > 0) {
				totalSteps = 1;
			}
			if (passed == 0 && failed == 0 &&skipped == 0) {
				passed = 1;
			}	
			
			scenarioSkipCount = countSkippedScenarios(execution);
			scenarioFailedCount = countFailedScenarios(execution);
			eSReport.setScenarioFailedCount(scenarioFailedCount);
			eSReport.setScenarioSkipCount(scenarioSkipCount);
			if(eSReport.getScenarioCount()!=null) {
			eSReport.setScenarioPassPercentage(
						String.format("%.0f", ((float) (eSReport.getScenarioCount() - (scenarioFailedCount + scenarioSkipCount) ) / eSReport.getScenarioCount()) * 100) + "%");
			eSReport.setScenarioFailPercentage(String.format("%.0f", ((float) scenarioFailedCount / eSReport.getScenarioCount()) * 100) + "%");
			eSReport.setScenarioSkipPercentage(String.format("%.0f", ((float) scenarioSkipCount / eSReport.getScenarioCount()) * 100) + "%");
			}
			// testcaseCount carries the counted steps here, and every percentage divides by
			// totalSteps. Example: passed 8, failed 1, skipped 1 and totalSteps 10 give execution
			// 90%, pass 80%, fail 10% and skip 10%.
			eSReport.setTestcaseCount((long) totalSteps);
			eSReport.setPassedCount(passed);
			eSReport.setFailedCount(failed);	
			eSReport.setNoRunCount(skipped);
			eSReport.setReportCriteriaKey("TESTSTEP");
			eSReport.setExecutionPercentage(String.format("%.0f", ((float) (failed + passed) / (totalSteps==0?1:totalSteps)) * 100) + "%");
			eSReport.setFailPercentage(String.format("%.0f", ((float) failed / (totalSteps==0?1:totalSteps)) * 100) + "%");
			eSReport.setPassPercentage(String.format("%.0f", ((float) passed / (totalSteps==0?1:totalSteps)) * 100) + "%");
			eSReport.setSkipPercentage(String.format("%.0f", ((float) skipped / (totalSteps==0?1:totalSteps)) * 100) + "%");		

			if (generateProductionReport)
				eSReport.setTestSuiteReportLink(execution + "-prod-exec-report.html");
			else
				eSReport.setTestSuiteReportLink(execution + "-exec-report.html");
			
			records.add(eSReport);
			
		}

		if ("yes".equalsIgnoreCase(exportTDM))
			exportTestData();

		return records;

	}
	
	/**
	 * For each scenario of the execution, looks at the instances the service returns for that
	 * scenario. Only instances whose execution name equals the execution argument (any case) and
	 * whose scenario status is non-null are kept.
	 */
	public Integer countFailedScenarios(String execution) {
		int fetchFailCount = 0;
		List<String> scenarioList = new ExecutionScenarioService().findScenariosByExecutionId(execution);
		ExecutionInstanceService exeInstanceService = new ExecutionInstanceService();
		ArrayList<String> noRepeatedScenarios=new ArrayList<String>();
		 for (String scenarioId : scenarioList)  {
			  int skip = 0;
			  int pSkip = 0;
			  int fail = 0;			
			  if(!noRepeatedScenarios.contains(scenarioId)) {
			  List<ExecutionInstance> exeInstances = exeInstanceService.findExecListByScenarioId(scenarioId);
			  for (ExecutionInstance exeInstance : exeInstances)  {
			  if(exeInstance.getExecution().getName().equalsIgnoreCase(execution)
					  &&null != exeInstance.getScenarioStatus()
					  ) {
				  if("PARTIALLYSKIPPED".equalsIgnoreCase(exeInstance.getScenarioStatus())) {
					  pSkip++;
				  } else if("SKIPPED".equalsIgnoreCase(exeInstance.getScenarioStatus())) {
					  skip++;
				  } else if("FAILED".equalsIgnoreCase(exeInstance.getScenarioStatus())) {
					  fail++;
				  }
				 }
			  }
				  // A scenario counts as failed when at least one kept instance is FAILED and none
				  // is PARTIALLYSKIPPED. Example: [FAILED, SKIPPED] is failed, while [FAILED,
				  // PARTIALLYSKIPPED] is not. Recording the id stops a repeated scenario id from
				  // being counted twice.
				  if (fail > 0 && pSkip == 0) {
					  	fetchFailCount++;
						noRepeatedScenarios.add(scenarioId);
					}
				 }
			  }
		 
		return fetchFailCount;
	}
	/**
	 * Walks the same scenarios and instances as countFailedScenarios. The literal is compared
	 * first, so a null scenario status simply matches nothing.
	 */
	public Integer countSkippedScenarios(String execution) {
		int fetchSkipCount = 0;
		List<String> scenarioList = new ExecutionScenarioService().findScenariosByExecutionId(execution);
		ExecutionInstanceService exeInstanceService = new ExecutionInstanceService();	
		ArrayList<String> noRepeatedScenarios=new ArrayList<String>();
		
		 for (String scenarioId : scenarioList)  {
			  int skip = 0;
			  int pSkip = 0;
			  int fail = 0;
			  if(!noRepeatedScenarios.contains(scenarioId)) {
			  List<ExecutionInstance> exeInstances = exeInstanceService.findExecListByScenarioId(scenarioId);
			  for (ExecutionInstance exeInstance : exeInstances)  {
			  if(exeInstance.getExecution().getName().equalsIgnoreCase(execution)) {
				  if("PARTIALLYSKIPPED".equalsIgnoreCase(exeInstance.getScenarioStatus())) {
					  pSkip++;				  
				  } else if("SKIPPED".equalsIgnoreCase(exeInstance.getScenarioStatus())) {
					  skip++;				 
				  } else if("FAILED".equalsIgnoreCase(exeInstance.getScenarioStatus())){
					  fail++;
				  }
			  }		  
				  }
			  // Any PARTIALLYSKIPPED instance makes the scenario skipped. Otherwise it is skipped
			  // only when some instance is SKIPPED and none is FAILED. Example: [SKIPPED, PASSED]
			  // is skipped, and [SKIPPED, FAILED] is left to the failed count.
			  if(pSkip>0) {
				  	fetchSkipCount++;
				  	noRepeatedScenarios.add(scenarioId);				
					}
			  else if(skip > 0 && fail == 0) {
				  	fetchSkipCount++;
				  	noRepeatedScenarios.add(scenarioId);
			  		}
			 
				  }
			  
			  }
		 
		return fetchSkipCount;
	}

	/**
	 * BDD variant. It counts instances per execution the same way as the instance-level builder,
	 * but formats percentages with two decimals and always links the BDD page.
	 */
	public List<BDDExecutiveSummaryReport> buildBddExecutiveReports(List<String> executions) {
		List<BDDExecutiveSummaryReport> records = new ArrayList<>();
		for (String execution : executions) {
			BDDExecutiveSummaryReport eSReport = new BDDExecutiveSummaryReport();
			Query query = getSession().createQuery(
					"select ei.execution.executionId, count( ei.testcase.id) from ExecutionInstance as ei  "
							+ "where ei.execution.executionId=:executionId group by ei.execution.executionId");
			query.setString("executionId", execution);
			@SuppressWarnings("unchecked")
			List<Object[]> data = query.list();
			for (Object[] dataRow : data) {
				eSReport.setTestSuite(dataRow[0].toString());
				// The second column, a count of testcase ids, is stored as the feature count.
				eSReport.setFeatureCount((Long) dataRow[1]);
			}
			query = getSession().createQuery("select e.releaseNumber from Execution as e where e.executionId=:executionId");
			query.setString("executionId", execution);
			List<?> release = query.list();
			eSReport.setRelease((String) release.get(0));
			eSReport.setChannel(getChannel(execution));
			eSReport.setBrowser(getBrowser(execution));
			eSReport.setTestSuiteReportLink(execution + "-bdd-exec-report.html");
			int passed = 0;
			int failed = 0;
			int skipped = 0;

			List<ExecutionInstance> exeInstances = new ExecutionInstanceService().findBySuiteName(execution);
				
					for (ExecutionInstance instance : exeInstances) {
						if (hasStepResults(instance.getId())) {
							if (getInstanceStatus(instance.getId()).equalsIgnoreCase("PASSED"))
								passed++;
							else if (getInstanceStatus(instance.getId()).equalsIgnoreCase("FAILED"))
								failed++;
							else
								skipped++;
						} else
							skipped++;
					}
			
			eSReport.setTestcaseCount((long) (exeInstances.size()));
			eSReport.setPassedCount(passed);
			eSReport.setFailedCount(failed);
			eSReport.setNoRunCount(skipped);
			// Example: 8 instances with 2 skipped, 5 passed and 1 failed give execution 75.00%,
			// pass 5/6 = 83.33% and fail 16.67%.
			eSReport.setExecutionPercentage(String.format("%.2f", ((float) (failed + passed) / exeInstances.size()) * 100) + "%");
			eSReport.setFailPercentage(String.format("%.2f", ((float) failed / (exeInstances.size() - skipped)) * 100) + "%");
			eSReport.setPassPercentage(String.format("%.2f", ((float) passed / (exeInstances.size() - skipped)) * 100) + "%");
			
			// Executions whose count is 0 produce no report.
			if (eSReport.getFeatureCount() != 0)
				records.add(eSReport);
		}
		return records;

	}
	
	/**
	 * Distinct BDD scenario ids among the instances of one feature.
	 */
	@SuppressWarnings("unchecked")
	public List<Long> listBddScenarioIds(String featureId)
	{
		Query query = getSession().createQuery("select distinct ti.bddScenario.id "
				+ " from ExecutionInstance as ti where ti.feature.id = :featureId");
		query.setString("featureId", featureId);
		return query.list();
	}
	
	/**
	 * Maps instance id to testcase id for one BDD scenario of a feature within an execution. The
	 * LinkedHashMap keeps the ordering by testcase id.
	 */
	public Map<String, String>  getFeatureRows(String executionId, String featureId,Long bddScenario) {

		Query query = null;
		
		query = getSession().createQuery("select  ei.id, ei.testcase.id from ExecutionInstance as ei where "
				+ "ei.execution.executionId= :executionId "
				+ " and ei.feature.id=:featureId "
				+ " and ei.bddScenario.id=:bddScenario order by ei.testcase.id");
		query.setString("executionId", executionId);
		query.setString("featureId", featureId);
		query.setParameter("bddScenario", bddScenario);

		@SuppressWarnings("unchecked")
		List<Object[]> data=query.list();
		Map<String, String> rows = new LinkedHashMap<String, String>();
		 for(Object[] dataRow:data){
			 rows.put(dataRow[0].toString(), dataRow[1].toString());
		 }
		return rows;
	}
	
	/**
	 * Full step result entities for one instance, ordered by their id.
	 */
	@SuppressWarnings("unchecked")
	public List<TestStepResults> listStepResults(String executionInstId) {
		Query query = getSession().createQuery(" from  TestStepResults as tsn where tsn.exec_inst_id=:executionInstId order by tsn.id ");
		query.setString("executionInstId", executionInstId);
		return query.list();
	}
	
	/**
	 * Runs only while the global Excel flag is set. The flag is cleared after a successful write,
	 * so later calls do nothing until something sets it again. After a failure the flag stays set
	 * and the next call tries again.
	 */
	public void generateExcelReport() {
		if(GlobalUtil.data.isExcelFlag()) {
			try {
			try (XSSFWorkbook workbook = new XSSFWorkbook()) {
				String txtMaxErrorMsg = "The data length is greater than 10000 characters, please find the data in html reports";
				// Joins every step result to its instance, config, execution and scenario. There
				// is no filter on the execution id, so all stored executions are exported. Rows
				// without a matching config or scenario drop out of the inner joins.
				Query sqlQuery1 = getSession().createQuery(
						"select  c.channel,c.browser,ei.execution.executionId,ei.scenario.scenarioId,sc.description,ei.testDataKey,ei.testcase.id,ei.testcase.name, "
						+ "tsi.action,tsi.controlFlow,tsi.testData, "
						+
						"tsi.expectedResult,tsi.actualResult,tsi.errorCode,tsi.state,tsi.locator,tsi.or_name  from TestStepResults as tsi,"
						+ "ExecutionInstance as ei,  Config as c,Execution as e ,Scenario as sc  "
						+ "where "
						+ "ei.execution.executionId=e.executionId and e.config.id=c.id  "
						+ "and ei.scenario.scenarioId=sc.scenarioId  "
						+ "and ei.id=tsi.exec_inst_id");
				java.util.List<Object[]> data = sqlQuery1.list();

				// The header order must match the dataRow indexes written below: column n holds
				// select item n.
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
				cell.setCellValue("FIELD");
				cell = row.createCell(6);
				cell.setCellValue("TESTCASEID");
				cell = row.createCell(7);
				cell.setCellValue("TESTCASENAME");
				cell = row.createCell(8);
				cell.setCellValue("ACTION");
				cell = row.createCell(9);
				cell.setCellValue("CONTROLFLOW");
				cell = row.createCell(10);
				cell.setCellValue("TESTDATA");
				cell = row.createCell(11);
				cell.setCellValue("EXPECTEDRESULT");
				cell = row.createCell(12);
				cell.setCellValue("ACTUALRESULT");
				cell = row.createCell(13);
				cell.setCellValue("ERRORCODE");
				cell = row.createCell(14);
				cell.setCellValue("RESULT");
				cell = row.createCell(15);
				cell.setCellValue("LOCATOR");
				cell = row.createCell(16);
				cell.setCellValue("ORREFERENCE");

				// Data rows start at 1, under the header row 0.
				int i = 1;

				for (Object[] dataRow : data) {
					row = spreadsheet.createRow(i);

					cell = row.createCell(0);
					cell.setCellValue((String) dataRow[0]);
					cell = row.createCell(1);
					cell.setCellValue((String) dataRow[1]);
					cell = row.createCell(2);
					cell.setCellValue((String) dataRow[2]);
					cell = row.createCell(3);
					cell.setCellValue((String) dataRow[3]);
					cell = row.createCell(4);
					cell.setCellValue((String) dataRow[4]);
					cell = row.createCell(5);
					cell.setCellValue((String) dataRow[5]);
					cell = row.createCell(6);
					cell.setCellValue((String) dataRow[6]);
					cell = row.createCell(7);
					cell.setCellValue((String) dataRow[7]);
									
					cell = row.createCell(8);
					cell.setCellValue((String) dataRow[8]);
					cell = row.createCell(9);
					cell.setCellValue((String) dataRow[9]);
					cell = row.createCell(10);
					// Test data and expected result longer than 10000 characters are replaced by
					// the fixed message; null values pass through unchanged.
					cell.setCellValue(
							dataRow[10] != null && ((String) dataRow[10]).length() > 10000 ? txtMaxErrorMsg : (String) dataRow[10]);
					cell = row.createCell(11);
					cell.setCellValue(
							dataRow[11] != null && ((String) dataRow[11]).length() > 10000 ? txtMaxErrorMsg : (String) dataRow[11]);
					cell = row.createCell(12);
					cell.setCellValue((String) dataRow[12]);
					cell = row.createCell(13);
					cell.setCellValue((String) dataRow[13]);
					cell = row.createCell(14);
					cell.setCellValue((String) dataRow[14]);
					cell = row.createCell(15);
					cell.setCellValue((String) dataRow[15]);
					cell = row.createCell(16);
					cell.setCellValue((String) dataRow[16]);
					i++;
				}

				// The output directory from excel.report.path is created, with any parents, when
				// it is missing.
				if (!Paths.get(PropertiesCache.get("excel.report.path")).toFile().exists())
					Files.createDirectories(Paths.get(PropertiesCache.get("excel.report.path")));

				// The timestamp in the file name gives each run its own workbook instead of
				// overwriting the last one.
				FileOutputStream out = new FileOutputStream(new File(PropertiesCache.get("excel.report.path") + File.separator
						+ "executive-summary-report_" + DateUtil.currentTimestamp() + ".xlsx"));

				workbook.write(out);
				GlobalUtil.data.setExcelFlag(false);
		} 	
		}catch (Exception e) {
			// Any failure, including a missing path property, is logged here and is not rethrown.
			logger.error("Exception caught in generateExcelReportForEveryRun exception " ,e);
		}
		}
	}
	
	/**
	 * Delegates to TdmExporter; the executive builders call it when export.tdm is yes.
	 */
	public void exportTestData() {
		TdmExporter.exportTdm();
	}

	/**
	 * Returns the test data key of the first matching instance; the instance must exist.
	 */
	public String getTestDataKey(String executionInstanceId) {
		Query query = getSession().createQuery("select  testDataKey  from ExecutionInstance ei where ei.id=:executionInstanceId");
		query.setString("executionInstanceId", executionInstanceId);
		List<String> data=query.list();
		return data.get(0);
	}
	
	/**
	 * The argument is matched against Execution.executionId, and the first row's start time is
	 * returned. getEndTime does the same for the end time.
	 */
	public Date getStartTime(String scenarioId) {
		Query query = getSession().createQuery("select  start_time  from Execution ei where ei.executionId=:executionInstanceId");
		query.setString("executionInstanceId", scenarioId);
		List<Date> data=query.list();
		return data.get(0);
	}
	
	public Date getEndTime(String scenarioId) {
		Query query = getSession().createQuery("select  end_time  from Execution ei where ei.executionId=:executionInstanceId");
		query.setString("executionInstanceId", scenarioId);
		List<Date> data=query.list();
		return data.get(0);
	}

}

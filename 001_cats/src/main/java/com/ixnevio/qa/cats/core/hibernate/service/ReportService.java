package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.hibernate.dao.ExecutionReportDao;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.vo.ActionRow;
import com.ixnevio.qa.cats.core.report.vo.BDDExecutiveSummaryReport;
import com.ixnevio.qa.cats.core.report.vo.ExecutiveSummaryReport;
import com.ixnevio.qa.cats.core.report.vo.SummaryReport;
import com.ixnevio.qa.cats.core.report.vo.TestCaseResultVO;
import com.ixnevio.qa.cats.core.utils.OSUtils;
import com.ixnevio.qa.cats.core.vo2.TestStepResults;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Business-level wrapper class to help other components access report data
 * 
 * @ClassName ReportService
 * @purpose This is a ReportDao controller class
 */

public class ReportService {

	private static final CATSLogger logger = CATSLogger.getInstance(ReportService.class);

	/**
	 * Per-instance DAO; every method brackets its calls between openSession2 and closeSession on
	 * it.
	 */
	ExecutionReportDao reportDao = new ExecutionReportDao();

	/**
	 * Get config id by Suite name
	 * 
	 * @param : String suiteName
	 * @return : ConfigId as String
	 */

	public String findConfigIdBySuiteName(String suiteName) {
		reportDao.openSession2();
		String configId = reportDao.getConfigId(suiteName);
		reportDao.closeSession();
		return configId;
	}

	/**
	 * Get all executionIds
	 * 
	 * @param :
	 * @return : list of executionIds as String
	 */

	public List<String> findAllExecutionIds() {
		reportDao.openSession2();
		List<String> data = reportDao.listExecutionIds();
		reportDao.closeSession();
		return data;
	}

	/**
	 * Get all scenario names and ids executed for the given executionId.
	 * 
	 * @param executionId
	 * @return List of scenario names and ids as List
	 */

	public List<String> findNamesByExecutionId(String executionId) {
		reportDao.openSession2();
		// The list comes from listScenarioIds, so it holds what that query selects for the run.
		List<String> data = reportDao.listScenarioIds(executionId);
		reportDao.closeSession();
		return data;
	}

	/**
	 * Get the scenario data for the given scenarioId.
	 * 
	 * @param scenarioId
	 * @return scenario data as String
	 */

	public String findScenarioData(String scenarioId) {
		reportDao.openSession2();
		// Returns the value of getScenarioName for the id.
		String data = reportDao.getScenarioName(scenarioId);
		reportDao.closeSession();
		return data;
	}

	/**
	 * Get all the test case datakeys and respective statuses executed for the
	 * given executionId and scenarioId.
	 * 
	 * @param executionId, scenarioId
	 * @return Map of datakeys and statuses as Map
	 */

	public Map<String, String> findDataByExecutionAndScenario(String executionId, String scenarioId) {
		reportDao.openSession2();
		Map<String, String> data = reportDao.getTestcaseIdsByInstance(executionId, scenarioId);
		reportDao.closeSession();
		return data;
	}


	/**
	 * Get all test step results of the given executionInstanceId as a list of
	 * @type List<ActionRow> ActionRows.
	 * 
	 * @param : executionInstanceId
	 * @return : List of @type ActionRows
	 */

	public synchronized List<ActionRow> findActionRowsByInstanceId(String exeInstanceId) {
		List<ActionRow> rows = null;
		// Open, query, row conversion and close all run while holding both this service's lock and
		// the DAO's; toActionRows runs before closeSession.
		synchronized (reportDao) {
			reportDao.openSession2();
			List<Object[]> data = reportDao.getStepResults(exeInstanceId);
			rows = toActionRows(data);
			reportDao.closeSession();
		}
		return rows;
	}

	/**
	 * Get test step results of the given testcase and testcase instance as a
	 * list of @type List<ActionRow> ActionRows.
	 * 
	 * @param : testcaseId, testcaseInstanceId
	 * @return : List of @type ActionRows
	 */

	public synchronized List<ActionRow> findActionRowsByTestcase(String testcaseId, String testcaseInstanceId) {
		List<ActionRow> rows = null;
		// Same locking as findActionRowsByInstanceId; the rows come from getFailedStepResults.
		synchronized (reportDao) {
			reportDao.openSession2();
			List<Object[]> data = reportDao.getFailedStepResults(testcaseId, testcaseInstanceId);
			rows = toActionRows(data);
			reportDao.closeSession();
		}
		return rows;
	}
	
	/**
	 * Convert data returned from DB as a list of @type List<ActionRow>.
	 * 
	 * @param : data
	 * @return : List of @type ActionRows
	 */
	
	private List<ActionRow> toActionRows(List<Object[]> data) {
		
		// Column layout expected from the DAO: indexes 0, 1, 4, 5, 7, 10 and 11 are strings passed
		// through, 2 is test data, 3 is the expected result, 8 is a Long and 9 is a file path or
		// screenshot; index 6 is never read.
		List<ActionRow> rows = new ArrayList<ActionRow>();
		// The try wraps the whole loop, so the first bad row (a short array or wrong type) stops
		// conversion and the rows built so far are returned.
		try {
			for (Object[] d : data) {
				
				String testData = null;
				String expectedResult = null;
				String filePathOrScreenshot = (String)d[9];
				
				/*
				 * Offload for large Test data fields
				 */
				
				// offload if testdata is large
				if ((String) d[2] != null) {
					testData = offloadLargeField((String) d[2]);
					// An offloaded field ends with FilePath:<path>; the text after the first
					// marker becomes the screenshot column, with every output/ removed.
					if(testData.contains("FilePath:")) {
						filePathOrScreenshot = testData.split("FilePath:")[1].replace("output/", "");
					}
				}
				
				/*
				 * Offload for large Expected result or failure reason fields
				 */
				
				// offload if expected result is large
				if ((String) d[3] != null) {
					expectedResult = offloadLargeField((String) d[3]);
					// Checked after the test data, so the path from an offloaded expected result
					// wins over the path from the test data.
					if(expectedResult.contains("FilePath:")) {
						filePathOrScreenshot =  expectedResult.split("FilePath:")[1].replace("output/", "");
					}
				}
				
				// The argument order differs from the column order: d[10] goes in the seventh
				// slot, before d[7].
				ActionRow row = new ActionRow(
								(String) d[0], (String) d[1], testData, 
								expectedResult, (String) d[4], (String) d[5],
								(String) d[10], (String) d[7], (Long) d[8],
								filePathOrScreenshot, (String) d[11]);
				rows.add(row);
			}
		} catch (Exception e) {
			System.out.println(" Exception in objectToReportRows  " + e);
			e.printStackTrace();
		}
		return rows;
	}
	
	/**
	 * Write a field longer than 10000 characters to a text file under the
	 * report path and return a placeholder message followed by the file path.
	 * 
	 * @param : dataField
	 * @return : the field itself, or the placeholder with the file path
	 */
	
	private String offloadLargeField(String dataField) {
		
		// Only fields of 10001 or more characters are offloaded; shorter ones, including empty
		// ones, come back unchanged. A null input throws NullPointerException.
		if (dataField.length() > 10000) {
			String fullData = dataField;    //IMP - To maintain the characters
			// The placeholder is set before writing, so it is returned even if the write fails,
			// but then without the FilePath: suffix.
			dataField = "Response greater than 10000 char. Please access the full response in the screenshot column in a txt file";
			
			try {
				DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
				DateFormat dateFormat2 = new SimpleDateFormat("HH_mm_ss");
				Date date = new Date();
				String filePath=null;
				String fileSeperator= OSUtils.getFileSeparator();
				
				// The name is the date then the time with no separator, as in
				// Responses/MM-dd-yyyyHH_mm_ss.txt, so offloads within the same second map to one
				// file and the later write replaces the earlier.
				String tempPath="Responses"+fileSeperator+dateFormat.format(date)+dateFormat2.format(date)+".txt";
				logger.info("Temp path :" + tempPath);
				
				// This is the location under html.report.path; this full path, not tempPath, is
				// what gets appended after FilePath:.
				filePath=PropertiesCache.get("html.report.path")+fileSeperator+tempPath;
				
				// Creates Responses and any missing parents, and succeeds if they already exist.
				// It must precede opening the stream, which fails when the folder is missing.
				Files.createDirectories(Paths.get(PropertiesCache.get("html.report.path")+fileSeperator+"Responses"));
				
				FileOutputStream fop = null;
				String content;
				
				try {
					File file = new File(filePath);
					fop = new FileOutputStream(file);
					
					// if file doesnt exists, then create it
					if (!file.exists()) {
						file.createNewFile();
					}
					
					// get the content in bytes
					content = fullData;
					// getBytes() uses the platform default charset, so non-ASCII text is encoded
					// with the JVM's default.
					byte[] contentInBytes = content.getBytes();
					fop.write(contentInBytes);
					fop.flush();
					fop.close();
					
					// The path is appended only after the write, flush and close succeed.
					dataField = dataField.concat("FilePath:").concat(filePath);
					
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						if (fop != null) {
							fop.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}			
				
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return dataField;
	}

	/**
	 * Extract and compute all summary report
	 * 
	 * @param :
	 *            String executionId, String scenarioId, String basedUpon
	 * @return : SummaryReport
	 */
	public SummaryReport findSummaryReport(String executionId, String scenarioId, String basedUpon) {
		reportDao.openSession2();
		SummaryReport summary = null;
		// TESTSTEP or ACTION, in any letter case, selects the step-based summary; any other value
		// picks the per-instance build. A null basedUpon throws.
		if (!basedUpon.equalsIgnoreCase("TESTSTEP") && !basedUpon.equalsIgnoreCase("ACTION")) {
			summary = reportDao.buildSummaryReportByInstances(executionId, scenarioId);
		} else {

			summary = reportDao.buildSummaryReport(executionId, scenarioId);
		}
		reportDao.closeSession();
		return summary;
	}

	/**
	 * Get list of all execution summary
	 * 
	 * @param :
	 * @return : List of executionsummary
	 */
	public List<ExecutiveSummaryReport> findExecutiveSummaries(boolean generateProductionReport, String criteriaKey) {
		reportDao.openSession2();
		// Every execution id is passed, so the report covers all runs regardless of the arguments.
		List<String> executions = reportDao.listExecutionIds();
		List<ExecutiveSummaryReport> records;
		// The literal comes first, so a null criteriaKey falls to the test-step branch instead of
		// throwing.
		if("TESTCASE".equalsIgnoreCase(criteriaKey)) {
		     records = reportDao.buildExecutiveSummaryReports(executions, generateProductionReport);
		}else {
			 records=reportDao.buildTestStepExecutiveReports(executions, generateProductionReport);
		}
				reportDao.closeSession();
		return records;
	}

	/**
	 * Get list of all execution summary
	 * 
	 * @param :
	 * @return : List<BDDExecutiveSummaryReport>
	 */
	public List<BDDExecutiveSummaryReport> findBddExecutiveSummaries() {
		reportDao.openSession2();
		// Built over every execution id that listExecutionIds returns.
		List<String> executions = reportDao.listExecutionIds();
		List<BDDExecutiveSummaryReport> records = reportDao.buildBddExecutiveReports(executions);
		reportDao.closeSession();
		return records;
	}

	/**
	 * Get all BDD Scenario Ids executed for the given featureId.
	 * 
	 * @param featureId
	 * @return List of scenario ids as List
	 */

	public List<Long> findBddScenarioIds(String featureId) {
		reportDao.openSession2();
		List<Long> bddScenarios = reportDao.listBddScenarioIds(featureId);
		reportDao.closeSession();
		return bddScenarios;
	}

	/**
	 * Get all the BDD Scenario datakeys and respective statuses executed for the
	 * given executionId, featureId and BDDScenarioId.
	 * 
	 * @param executionId, featureId, bddScenario
	 * @return Map of datakeys and statuses as Map
	 */

	public Map<String, String> findBddScenarioData(String executionId, String featureId, Long bddScenario) {
		reportDao.openSession2();
		Map<String, String> data = reportDao.getFeatureRows(executionId, featureId, bddScenario);
		reportDao.closeSession();
		return data;
	}
	
	/**
	 * Get BDD stepDef id based on step definition id and BDD scenario id
	 * 
	 * @param String stepDefinitionId, Long bddScenarioId
	 * @return id as Long
	 */

	public Long findBddStepDefId(String stepDefinitionId,Long bddScenarioId) {
		reportDao.openSession2();
		Long data = reportDao.getExecutionInstanceId(stepDefinitionId, bddScenarioId);
		reportDao.closeSession();
		return data;
	}
	
	/**
	 * Get status based on instanceId
	 * 
	 * @param it : TestInstanceId
	 * @return status as String
	 */

	public String findStatusByInstanceId(Long testInstanceId) {
		reportDao.openSession2();
		// longValue() unboxes, so a null testInstanceId throws NullPointerException before the
		// query runs.
		String status = reportDao.getInstanceStatus(testInstanceId.longValue());
		reportDao.closeSession();
		return status;
	}
	
	/**
	 * @return Browser used for Execution
	 */
	public String findBrowserByExecutionId(String executionId) {
		reportDao.openSession2();
		String browser = reportDao.getBrowser(executionId);
		reportDao.closeSession();
		return browser;
	}
	
	/**
	 * @return API Channel used for Execution
	 */
	public String findBrowserByRunId(String executionId) {
		reportDao.openSession2();
		// Returns the value of getChannel, the channel recorded for the run, despite the variable
		// name.
		String browser = reportDao.getChannel(executionId);
		reportDao.closeSession();
		return browser;
	}
	
	/**
	 * @param String ScenarioId
	 * @return Scenario description for the scenarioId
	 */
	public String findScenarioDescription(String scenarioId) {
		reportDao.openSession2();
		String desc=reportDao.getScenarioDescription(scenarioId);
		reportDao.closeSession();
		return desc;
		
	}
	
	
	/**
	 * @param String ScenarioId
	 * @return Scenario details for the scenarioId
	 */
	public String findScenarioDetails(String scenarioId) {
		reportDao.openSession2();
		String desc=reportDao.getScenarioDataKey(scenarioId);
		reportDao.closeSession();
		return desc;
		
	}
	
	
	/**
	 * @param String executionInstanceId
	 * @return description for the executionInstanceId
	 */
	public String findDescriptionByInstanceId(String executionInstanceId) {
		reportDao.openSession2();
		String desc=reportDao.getTestDataKey(executionInstanceId);
		reportDao.closeSession();
		return desc;
		
	}
	
	/**
	 * @return Batch name for the executionId
	 */
	public String findBatchByExecutionId(String executionId) {
		reportDao.openSession2();
		String batch=reportDao.getBatch(executionId);
		reportDao.closeSession();
		return batch;
	}

	/**
	 * @param executionInstanceId
	 * @return data of List<TestStepResults>
	 */
	public List<TestStepResults> findTestStepResults(String executionInstanceId) {
		reportDao.openSession2();
		List<TestStepResults> testStepslst = reportDao.listStepResults(executionInstanceId);
		reportDao.closeSession();
		return testStepslst ;
	}
	
	
	/**
	 * @return StartTime of all testcase(instance)
	 */
	
	public Date findScenarioStartDate(String scenarioId) {
		reportDao.openSession2();
		Date startDate=reportDao.getStartTime(scenarioId);
		reportDao.closeSession();
		return startDate;
	}
	
	/**
	 * @return Endtime of all testcase(instance)
	 */
	
	public Date findScenarioStartTimestamp(String scenarioId) {
		reportDao.openSession2();
		// Returns the value of getEndTime for the scenario.
		Date startDate=reportDao.getEndTime(scenarioId);
		reportDao.closeSession();
		return startDate;
	}

	/*
	 * Number of What If scenario failed for the run
	 */
	
	public int findFailedByExecutionId(String executionId) {
		reportDao.openSession2();
		// The count is for the whole execution, as countFailedScenarios computes it.
		int failedCount=reportDao.countFailedScenarios(executionId);
		reportDao.closeSession();
		return failedCount;
	}

	/*
	 * Getting how Many skipped for the run
	 */
	
	public int findSkippedByExecutionId(String executionId) {
		reportDao.openSession2();
		int skippedCount=reportDao.countSkippedScenarios(executionId);
		reportDao.closeSession();
		return skippedCount;
	}

	/*
	 * Getting result (Pass or Fail) of the test case for the run
	 */
	
	public TestCaseResultVO findTestCaseResult(long testcaseId) {
		reportDao.openSession2();
		TestCaseResultVO result=reportDao.computeTestCaseResult(testcaseId);
		reportDao.closeSession();
		return result;
	}

}

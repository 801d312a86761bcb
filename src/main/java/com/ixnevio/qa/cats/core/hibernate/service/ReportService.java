/*
 * Reads report data for executions, scenarios, test cases and BDD features through one ReportDao,
 * and each public query method opens the DAO's current session, makes its call and closes the
 * session again. Step queries return rows as Object arrays, which are mapped into ActionRow
 * objects. During that mapping, any test data or expected result longer than 10000 characters is
 * written to a text file under the configured html.report.path and replaced by a short notice plus
 * a FilePath: marker. Summary methods choose a step-based or test-case-based DAO query from a key
 * the caller passes in.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.hibernate.dao.ReportDao;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.vo.ActionRow;
import com.ixnevio.qa.cats.core.report.vo.BDDExecutiveSummaryReport;
import com.ixnevio.qa.cats.core.report.vo.ExecutiveSummaryReport;
import com.ixnevio.qa.cats.core.report.vo.SummaryReport;
import com.ixnevio.qa.cats.core.report.vo.TestCaseResultVO;
import com.ixnevio.qa.cats.core.utils.CATSOSUtilities;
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
import java.util.UUID;

/**
 * Service layer of the application. It hides the
 * underlying operations on the data access object 
 * so other layers have to deal only with service
 * layer.
 * This ends the layering with user of service layer 
 * not being exposed to the DAO layer
 */
public class ReportService {

	/**
	 * Instance logger used only for the temp path message; the failures in this class go through
	 * the static CATSLogger.log instead.
	 */
	private static final CATSLogger catsLogger = CATSLogger.getInstance(ReportService.class);
	
	/**
	 * Every method of this instance uses this one DAO, opening its current session before the
	 * query and closing it afterwards, so a session lasts for a single call.
	 */
	ReportDao reportDao = new ReportDao();

	/**
	 * Separates the notice text from the saved file path in a large field; objectToReportRows
	 * splits on it to recover the path for the screenshot column.
	 */
	static final String FILEPATH = "FilePath:";

	public ReportService() {
	}

	/**
	 * Returns the config id that the DAO finds for the suite name.
	 */
	public String getConfigIdBySuiteName(String suiteName) {
		reportDao.openCurrentSession();
		String configId = reportDao.getConfidIdBySuiteName(suiteName);
		reportDao.closeCurrentSession();
		return configId;
	}
	
	/**
	 * Returns the DAO's count of skipped scenarios for one execution id.
	 */
	public int getSkippedScenarioCount(final String executionId) {
		reportDao.openCurrentSession();
		int skippedCount = reportDao.getScenarioSkipCount(executionId);
		reportDao.closeCurrentSession();
		return skippedCount;
	}
	
	public TestCaseResultVO getTestCaseResults(final long testcaseId) {
		reportDao.openCurrentSession();
		TestCaseResultVO result = reportDao.getTestcaseResult(testcaseId);
		reportDao.closeCurrentSession();
		return result;
	}
	
	public int getFailedScenarioCount(final String executionId) {
		reportDao.openCurrentSession();
		int failedCount = reportDao.getScenarioFailedCount(executionId);
		reportDao.closeCurrentSession();
		return failedCount;
	}
	
	/**
	 * Lists the distinct execution ids known to the DAO.
	 */
	public List<String> getExecutions() {
		reportDao.openCurrentSession();
		List<String> data = reportDao.getDistinctExecutions();
		reportDao.closeCurrentSession();
		return data;
	}
	
	public List<String> getScenarios(String executionId) {
		reportDao.openCurrentSession();
		List<String> data = reportDao.getScenarios(executionId);
		reportDao.closeCurrentSession();
		return data;
	}
	
	public String getScenarioName(String scenarioId) {
		reportDao.openCurrentSession();
		String data = reportDao.getScenarioName(scenarioId);
		reportDao.closeCurrentSession();
		return data;
	}
	
	/**
	 * Returns the DAO's map of distinct test cases for one execution and scenario.
	 */
	public Map<String,String> getTestcases(String executionId, String scenarioId) {
		reportDao.openCurrentSession();
		Map<String,String> data = reportDao.getDistinctTestcases(executionId, scenarioId);
		reportDao.closeCurrentSession();
		return data;
	}
	
	/**
	 * Holds both this service's monitor and the DAO's monitor while the session is open, so it
	 * cannot interleave with getAlertReportRows or other code locking the same objects. Rows are
	 * mapped, and large fields written to files, before the session closes.
	 */
	public synchronized List<ActionRow> getReportRows(String exeInstanceId) {
		List<ActionRow> rows = null;
		List<Object[]> data;
		synchronized (reportDao) {
			reportDao.openCurrentSession();
			data = reportDao.getTeststeps(exeInstanceId);
			rows = objectToReportRows(data);
			reportDao.closeCurrentSession();
		}
		return rows;
	}

	/**
	 * Same flow as getReportRows, but the DAO selects alert steps by test case id and test case
	 * instance id.
	 */
	public synchronized List<ActionRow> getAlertReportRows(String testcaseId, String testcaseInstanceId) {
		List<ActionRow> rows = null;
		List<Object[]> data;
		synchronized (reportDao) {
			reportDao.openCurrentSession();
			data = reportDao.getAlertTeststeps(testcaseId, testcaseInstanceId);
			rows = objectToReportRows(data);
			reportDao.closeCurrentSession();
		}
		return rows;
	}
	
	/**
	 * Maps each row by position: columns 0 and 1, the processed test data (2) and expected result
	 * (3), then 4, 5, 10, 7, the Long at 8, the screenshot or file path, and 11; column 6 is not
	 * read. Any exception, such as a failed cast or a short array, is logged and stops the loop,
	 * so the rows mapped so far are returned.
	 */
	private List<ActionRow> objectToReportRows(List<Object[]> data) {
		List<ActionRow> rows = new ArrayList<>();
		try {
		for (Object[] d : data) {
			String testData = null, expectedResult = null;
			// Column 9 is the default screenshot path, kept unless a field below carries the
			// FilePath: marker.
			String filePathOrScreenshot = (String) d[9];
			if ( (String)d[2] != null) {
				testData = handleLargeDataFields((String) d[2]);
				// Example: a 12000-character field comes back as the notice plus FilePath:<report
				// root>/Responses/<name>.txt, and element 1 of the split is the part after the
				// marker. Every output/ in it is removed. A short field that already contains the
				// marker also takes this branch.
				if (testData.contains(FILEPATH)) {
					filePathOrScreenshot = testData.split(FILEPATH)[1].replace("output/", "");
				}
			}
			if ( (String)d[3] != null) {
				expectedResult = handleLargeDataFields((String) d[3]);
				// Checked after test data, so when both fields carry a path, the expected result's
				// path is the one kept.
				if (expectedResult.contains(FILEPATH)) {
					filePathOrScreenshot = expectedResult.split(FILEPATH)[1].replace("output/", "");
				}
			}
			ActionRow row = new ActionRow((String) d[0], (String) d[1], testData, expectedResult, (String) d[4],
					(String) d[5], (String) d[10], (String) d[7], (Long) d[8], filePathOrScreenshot, (String)d[11]);
			rows.add(row);
		}
		} catch(Exception e) {
			// After logging, the method still returns the list built so far rather than throwing.
			CATSLogger.log(" Exception in objectToReportRows  "+e);
			CATSLogger.log(e);
		}
		return rows;
	}
	
	/**
	 * Fields up to 10000 characters come back unchanged. A longer field is written in full to a
	 * new file under html.report.path/Responses and replaced by a fixed notice. FilePath: and the
	 * path are appended only after the write succeeds, so a failed write leaves the bare notice.
	 * IO errors are logged, not thrown.
	 */
	private String handleLargeDataFields(String dataField) {
		if (dataField.length() > 10000) {
			String fullData = dataField;
			dataField = "Response greater than 10000 char. Please access the full response in the screenshot column in a txt file"; 

			FileOutputStream fop = null;

			try {
				DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
				DateFormat dateFormat2 = new SimpleDateFormat("HH_mm_ss");
				Date date = new Date();
				String filePath = null;
				
				String fileSeperator = CATSOSUtilities.getOSFileSeperator();
				// The name is MM-dd-yyyy directly followed by HH_mm_ss and a random suffix, so
				// calls in the same second each write their own file.
				String tempPath = "Responses"+ fileSeperator + dateFormat.format(date) + dateFormat2.format(date)
				+ "_" + UUID.randomUUID() + ".txt";
				catsLogger.info("Temp path :" + tempPath);
				// The report root, the OS separator and the relative Responses name make up the
				// path that ends up after the marker.
				filePath =  PropertiesCache.get("html.report.path")+fileSeperator+tempPath;
				// Creates the Responses folder and any missing parents before the stream opens. A
				// failure here is caught by the outer handler, and the field keeps the notice
				// without a path.
				Files.createDirectories(Paths.get(PropertiesCache.get("html.report.path")+fileSeperator+"Responses"));
				File file;
				try {
					file = new File(filePath);
					// Opening a FileOutputStream creates the file, so the exists check below
					// normally finds it already present.
					fop = new FileOutputStream(file);
					if (!file.exists()) {
						if (file.createNewFile()){
							CATSLogger.log("New File is Created");
						}
					}
					// getBytes uses the platform default charset.
					byte[] contentInBytes = fullData.getBytes();
					fop.write(contentInBytes);
					fop.flush();
					fop.close();
					// Reached only when write, flush and close all succeeded.
					dataField = dataField.concat(FILEPATH).concat(filePath);
				} catch (IOException e) {
					CATSLogger.log(e);
				}
				finally {
	                // Closes again in case the write threw before the close above; closing an
	                // already closed FileOutputStream has no effect.
	                try {
	                    if (fop != null) {
	                        fop.close();
	                    }
	                } catch (IOException e) {
	                	CATSLogger.log(e);
	                }
	            }
			} catch (IOException e) {
				CATSLogger.log(e);
			}
		}
		return dataField;
	}

	/**
	 * Maps the result inside the open session, keeping only the first row.
	 */
	public SummaryReport getSummary(String executionId, String scenarioId) {
		reportDao.openCurrentSession();
		List<Object[]> data = reportDao.getSummary(executionId,scenarioId);
		SummaryReport summary = objectToSummary(data);
		reportDao.closeCurrentSession();
		return summary;
	}

	/**
	 * Column 0 is cast to String, so a non-string first column throws ClassCastException.
	 */
	private SummaryReport objectToSummary(List<Object[]> data) {
		// Reads only the first row, so an empty result throws. Indexes 1 to 6 go through
		// String.valueOf, so numeric columns are accepted and null becomes "null".
		Object[] d = data.get(0);
		return new SummaryReport((String) d[0], String.valueOf(d[1]), String.valueOf(d[2]), String.valueOf(d[3]),
				String.valueOf(d[4]), String.valueOf(d[5]), String.valueOf(d[6]));

	}

	public int getPassedTestCount(String executionId, String scenarioId) {
		reportDao.openCurrentSession();
		int passedCount = reportDao.getPassedTestCount(executionId, scenarioId);
		reportDao.closeCurrentSession();
		return passedCount;
	}

	/**
	 * Same pattern as getPassedTestCount, returning the DAO's failed count.
	 */
	public int getFailedTestCount(String executionId, String scenarioId) {
		reportDao.openCurrentSession();
		int passedCount = reportDao.getFailedTestCount(executionId, scenarioId);
		reportDao.closeCurrentSession();
		return passedCount;
	}
	
	/**
	 * A basedUpon of TESTSTEP or ACTION, in any letter case, selects the step-based summary; any
	 * other value selects the test-case summary. A null basedUpon throws NullPointerException.
	 */
	public SummaryReport getSummaryReport(String executionId, String scenarioId, String basedUpon) {
		reportDao.openCurrentSession();
		SummaryReport summary = null;
		if(basedUpon.equalsIgnoreCase("TESTSTEP") || basedUpon.equalsIgnoreCase("ACTION"))
			summary = reportDao.getSummaryReportByTestStepData(executionId, scenarioId);
		else
			summary = reportDao.getSummaryReport(executionId, scenarioId);
		reportDao.closeCurrentSession();
		return summary;
	}

	/**
	 * Loads all distinct execution ids first and passes them to the chosen query in the same
	 * session. A criteriaKey of TESTCASE, in any case, selects test-case-based records; every
	 * other value, null included, selects step-based ones.
	 */
	public List<ExecutiveSummaryReport> getExecutiveSummaryList(boolean generateProductionReport, String criteriaKey) {
		reportDao.openCurrentSession();
		List<ExecutiveSummaryReport> records;
		List<String> executions = reportDao.getDistinctExecutions();
		if ("TESTCASE".equalsIgnoreCase(criteriaKey)) {
			records = reportDao.getExecutiveSummaryListBasedOnTestCase(executions,generateProductionReport);
		} else
		{	records = reportDao.getExecutiveSummaryListBasedOnTestStep(executions, generateProductionReport);
		}

		reportDao.closeCurrentSession();
		return records;
	}

	/**
	 * Fetches all distinct executions and builds BDD summary records from them within one session.
	 */
	public List<BDDExecutiveSummaryReport> getBDDExecutiveSummaryList() {
		reportDao.openCurrentSession();
		List<BDDExecutiveSummaryReport> records;
		List<String> executions = reportDao.getDistinctExecutions();
		records = reportDao.getBDDExecutiveSummaryList(executions);
		reportDao.closeCurrentSession();
		return records;
	}
	
	public List<Long> getBDDScenarios(String featureId) {
		reportDao.openCurrentSession();
		List<Long> bddScenarios = reportDao.getBDDScenarios(featureId);
		reportDao.closeCurrentSession();
		return bddScenarios;
	}
	
	/**
	 * BDD overload of getTestcases, narrowing by feature id and BDD scenario rather than by
	 * scenario id.
	 */
	public Map<String,String> getTestcases(String executionId, String featureId, Long bddScenario) {
		reportDao.openCurrentSession();
		Map<String,String> data = reportDao.getDistinctTestcases(executionId, featureId,bddScenario);
		reportDao.closeCurrentSession();
		return data;
	}

	public Long getTestInstanceId(String stepDefinitionId, Long bddScenarioId) {
		reportDao.openCurrentSession();
		Long data = reportDao.getTestInstanceId(stepDefinitionId, bddScenarioId);
		reportDao.closeCurrentSession();
		return data;
	}
	
	public String testCaseResult(Long testInstanceId) {
		reportDao.openCurrentSession();
		String status = reportDao.testcaseResult(testInstanceId);
		reportDao.closeCurrentSession();
		return status;
	}

	
	public String getBrowserByExecutionId(String executionId) {
		reportDao.openCurrentSession();
		String browser = reportDao.getBrowserByExecutionId(executionId);
		reportDao.closeCurrentSession();
		return browser;
	}

	/**
	 * Reads the channel through the DAO's getChannelByExecutionIdNew query.
	 */
	public String getChannelByExecutionId(String executionId) {
		reportDao.openCurrentSession();
		String browser = reportDao.getChannelByExecutionIdNew(executionId);
		reportDao.closeCurrentSession();
		return browser;
	}

	public String getDescByScenarioId(String scenarioId) {
		reportDao.openCurrentSession();
		String desc = reportDao.getDescByScenarioId(scenarioId);
		reportDao.closeCurrentSession();
		return desc;
	}

	public String getFieldKeyByScenarioId(String scenarioId) {
		reportDao.openCurrentSession();
		String desc = reportDao.getFieldKeyByScenarioId(scenarioId);
		reportDao.closeCurrentSession();
		return desc;
	}

	public String getTestCaseFieldKey(String executionInstanceId) {
		reportDao.openCurrentSession();
		String desc = reportDao.getTestCaseFieldKey(executionInstanceId);
		reportDao.closeCurrentSession();
		return desc;
	}

	public  String batchNameByExecutionId ( String executionId) {
		reportDao.openCurrentSession();
		String batch = reportDao.getBatchNameByExecutionId(executionId);
		reportDao.closeCurrentSession();
		return batch;
	}
	
	/**
	 * Returns the step results recorded for one execution instance.
	 */
	public List<TestStepResults> getTestStepsByExecutionInstanceId(String executionInstanceId){
		reportDao.openCurrentSession();
		List<TestStepResults> testStepslst = reportDao.getTestStepsByExecutionInstanceId(executionInstanceId);
		reportDao.closeCurrentSession();
		return testStepslst;
	}

	/**
	 * Returns the scenario start time as the DAO reports it.
	 */
	public Date fetchScenarioStartTime(String scenarioId){

		reportDao.openCurrentSession();
		Date startDate = reportDao.getScenarioStartTime(scenarioId);
		reportDao.closeCurrentSession();
		return startDate;
	}

	/**
	 * Returns the scenario end time, read in a session of its own.
	 */
	public Date fetchScenarioEndTime(String scenarioId){
		reportDao.openCurrentSession();
		Date startDate = reportDao.getScenarioEndTime(scenarioId);
		reportDao.closeCurrentSession();
		return startDate;
	}
}

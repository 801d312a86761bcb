package com.ixnevio.qa.cats.core.report;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.framework.BaseSuiteRunner;
import com.ixnevio.qa.cats.core.framework.ExecutionStatusReporter;
import com.ixnevio.qa.cats.core.hibernate.service.BddScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.FeatureService;
import com.ixnevio.qa.cats.core.hibernate.service.ReportService;
import com.ixnevio.qa.cats.core.hibernate.service.TestStepResultsService;
import com.ixnevio.qa.cats.core.hibernate.service.TestcaseService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.vo.ActionRow;
import com.ixnevio.qa.cats.core.report.vo.BDDExecutionReport;
import com.ixnevio.qa.cats.core.report.vo.BDDExecutiveSummaryReport;
import com.ixnevio.qa.cats.core.report.vo.BDDScenarioRow;
import com.ixnevio.qa.cats.core.report.vo.BDDScenarioSummaryRow;
import com.ixnevio.qa.cats.core.report.vo.BDDStepDefinitionRow;
import com.ixnevio.qa.cats.core.report.vo.BDDSummaryReport;
import com.ixnevio.qa.cats.core.report.vo.ExecutionReport;
import com.ixnevio.qa.cats.core.report.vo.ExecutiveSummaryReport;
import com.ixnevio.qa.cats.core.report.vo.ScenarioRow;
import com.ixnevio.qa.cats.core.report.vo.SummaryReport;
import com.ixnevio.qa.cats.core.report.vo.TestcaseRow;
import com.ixnevio.qa.cats.core.ui.JarVersionReader;
import com.ixnevio.qa.cats.core.utils.FileHelper;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.utils.TestStatus;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo2.BDDScenario;
import com.ixnevio.qa.cats.core.vo2.BDDStepDefinition;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.Feature;
import com.ixnevio.qa.cats.core.vo2.TestStepResults;
import com.ixnevio.qa.cats.jsonconsolidatedstatus.HttpPostJsonExample;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;
import freemarker.template.Version;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.export.HtmlExporter;
import net.sf.jasperreports.engine.export.HtmlResourceHandler;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleHtmlExporterConfiguration;
import net.sf.jasperreports.export.SimpleHtmlExporterOutput;
import net.sf.jasperreports.export.SimpleHtmlReportConfiguration;

import org.apache.commons.io.FileUtils;
import org.joda.time.Interval;
import org.joda.time.Period;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The Class ReportGenerator.
 */
public class ReportGenerator {

	/** The service. */
	private ReportService service;

	/** Initialize logging. */
	private static final CATSLogger catsLogger = CATSLogger.getInstance(ReportGenerator.class);

	/** The images. */
	Map<String, String> images = new HashMap<String, String>();

	/** The overall pass rate. */
	private float overallPassRate=0.0f;
	
	/** The overall execution rate. */
	private float overallExecutionRate=0.0f;

	/** The overall pass threshold met. */
	private boolean overallPassThresholdMet;

	/**
	 * This flag is static, so setting it affects every ReportGenerator built afterwards with the
	 * no-argument constructor.
	 */
	private static boolean flgFetchConfig = true;

	/**
	 * Instantiates a new report generator.
	 */
	public ReportGenerator() {
		service = new ReportService();
		// The config folder location is copied only when one is set. Otherwise CATSGlobal keeps
		// its current value.
		if(isFlgFetchConfig()) {
			if(null!=GlobalUtil.data.getConfigFolderLocation())
				CATSGlobal.configFolderLocation = GlobalUtil.data.getConfigFolderLocation();
		}
	}

	/**
	 * Instantiates a new report generator.
	 *
	 * @param pflgFetchConfig the pflgFetchConfig
	 */
	public ReportGenerator(boolean pflgFetchConfig) {
		service = new ReportService();
		// This constructor uses its argument and ignores the static flag.
		if(pflgFetchConfig) {
			if(null!=GlobalUtil.data.getConfigFolderLocation())
				CATSGlobal.configFolderLocation = GlobalUtil.data.getConfigFolderLocation();
		}
	}

	/**
	 * Gets the detailed reports.
	 *
	 * @return the detailed reports
	 */
	public List<List<ExecutionReport>> getDetailedReports() {
		List<List<ExecutionReport>> result = new ArrayList<List<ExecutionReport>>();
		List<String> executions = service.findAllExecutionIds();
		for (String execution : executions) {
			result.add(getExecutionReport(execution, false));
		}
		return result;
	}

	/**
	 * Gets the BDD execution report.
	 *
	 * @param executionId the execution id
	 * @return the BDD execution report
	 */
	public List<BDDExecutionReport> getBDDExecutionReport(String executionId) {
		List<BDDExecutionReport> reports = new ArrayList<BDDExecutionReport>();
		BDDExecutionReport report = new BDDExecutionReport();
		boolean hasFeatures = false;
		List<String> features = service.findNamesByExecutionId(executionId);
		List<BDDSummaryReport> summary = new ArrayList<BDDSummaryReport>();
		List<BDDScenarioRow> scenarioRows = new ArrayList<BDDScenarioRow>();
		for (String featureId : features) {
			FeatureService featureService = new FeatureService();

			Feature featureObj = featureService.findById(featureId);
			// Ids with the "SCENARIOS_" prefix belong to non-BDD runs and are skipped. The feature
			// is still looked up before this check.
			if (!featureId.startsWith("SCENARIOS_")) {

				hasFeatures = true;
				List<Long> bddScenarios = service.findBddScenarioIds(featureId);

				for (Long bddScenarioId : bddScenarios) {
					BddScenarioService bddScenarioService = new BddScenarioService();
					BDDScenario bddScenario = bddScenarioService.findById(bddScenarioId);
					Map<String, String> testcases = service.findBddScenarioData(executionId, featureId, bddScenarioId);

					BDDScenarioRow scenarioRow = new BDDScenarioRow();
					List<TestcaseRow> testcaseRows = new ArrayList<TestcaseRow>();
					for (Entry<String, String> testcaseEntry : testcases.entrySet()) {
						TestcaseRow testcaseRow = new TestcaseRow();
						testcaseRow.setTestcaseId(testcaseEntry.getValue());

						testcaseRow.setTestcaseName(new TestcaseService().getTestcase(testcaseEntry.getValue()).getName());

						List<ActionRow> reportRows = service.findActionRowsByInstanceId(testcaseEntry.getKey());
						testcaseRow.setNumberOfSteps(getNoOfTestSteps(reportRows));
						testcaseRow.setReportRows(reportRows);
						testcaseRows.add(testcaseRow);
					}

					scenarioRow.setNumberOfScenarioSteps(getNoOfScenarioTestSteps(testcaseRows));
					scenarioRow.setScenarioId(bddScenario.getName());
					scenarioRow.setTestcaseRows(testcaseRows);
					scenarioRows.add(scenarioRow);
				}
				summary.add(getBDDSummaryReport(executionId, featureObj));
			}
		}
		report.setScenarioRows(scenarioRows);

		report.setSummary(summary);
		reports.add(report);
		// When no feature was found, the list is returned empty, which makes generateBDDReport
		// skip export.
		if (hasFeatures) {
			return reports;
		} else {
			reports.clear();
			return reports;
		}
	}

	/**
	 * Gets the BDD summary report.
	 *
	 * @param executionId the execution id
	 * @param featureObj the feature obj
	 * @return the BDD summary report
	 */
	private BDDSummaryReport getBDDSummaryReport(String executionId, Feature featureObj) {
		BDDSummaryReport report = new BDDSummaryReport();
		report.setFeature(featureObj.getId());
		report.setBrowser(service.findBrowserByExecutionId(executionId));
		report.setChannel(service.findBrowserByRunId(executionId));
		List<BDDScenarioSummaryRow> rows = new ArrayList<BDDScenarioSummaryRow>();
		List<BDDScenario> bddScenarios = featureObj.getScenarios();

		for (BDDScenario bddScenario : bddScenarios) {
			BDDScenarioSummaryRow row = new BDDScenarioSummaryRow();
			row.setBddScenarioName(bddScenario.getName());
			List<BDDStepDefinitionRow> stepDefinitionRows = new ArrayList<BDDStepDefinitionRow>();

			List<BDDStepDefinition> stepDefinitions = bddScenario.getStepDefinitions();
			for (BDDStepDefinition stepdef : stepDefinitions) {
				BDDStepDefinitionRow bddStepDefRow = new BDDStepDefinitionRow();
				bddStepDefRow.setClause(stepdef.getClause());
				bddStepDefRow.setMappingTestCase(stepdef.getMappingTestcase().getId());
				bddStepDefRow.setTestDataKey(stepdef.getTestDataKey());
				bddStepDefRow.setDescription(stepdef.getDescription());

				Long testInstanceId = service.findBddStepDefId(stepdef.getMappingTestcase().getId(), bddScenario.getId());
				String status = service.findStatusByInstanceId(testInstanceId);
				// Any status other than PASSED or FAILED, such as a no-run status, is shown as
				// SKIPPED.
				if (status.equals("PASSED")) {
					bddStepDefRow.setStatus("PASSED");
				} else if (status.equals("FAILED")) {
					bddStepDefRow.setStatus("FAILED");
				} else {
					bddStepDefRow.setStatus("SKIPPED");
				}
				stepDefinitionRows.add(bddStepDefRow);
			}
			row.setStepDefinitions(stepDefinitionRows);
			rows.add(row);
		}
		report.setScenarioSummaryRows(rows);
		return report;
	}

	/**
	 * Gets the execution report.
	 *
	 * @param executionId the execution id
	 * @param generateProductionReport the generate production report
	 * @return the execution report
	 */
	public List<ExecutionReport> getExecutionReport(String executionId, boolean generateProductionReport) {
		Boolean isBDD = GlobalUtil.data.isFlagBDD();

		List<ExecutionReport> reports = new ArrayList<ExecutionReport>();
		String detailedReportbasedUpon = null;
		ExecutionReport report = new ExecutionReport();
		List<String> scenarios = service.findNamesByExecutionId(executionId);
		List<SummaryReport> summaryList = new ArrayList<SummaryReport>();
		List<ScenarioRow> scenarioRows = new ArrayList<ScenarioRow>();

		for (String scenarioId : scenarios) {
			// Only ids with the "SCENARIOS_" prefix are non-BDD scenarios. Other ids are features
			// and are handled by getBDDExecutionReport.
			if (scenarioId.startsWith("SCENARIOS_")) {

				Map<String, String> testcases = service.findDataByExecutionAndScenario(executionId, scenarioId);
				ScenarioRow scenarioRow = new ScenarioRow();
				List<TestcaseRow> testcaseRows = new ArrayList<TestcaseRow>();
				for (Entry<String, String> testcaseEntry : testcases.entrySet()) {
					TestcaseRow testcaseRow = new TestcaseRow();
					testcaseRow.setTestcaseId(testcaseEntry.getValue());
					testcaseRow.setTestcaseName(new TestcaseService().getTestcase(testcaseEntry.getValue()).getName());

					List<ActionRow> reportRows;
					if (generateProductionReport) {
						reportRows = service.findActionRowsByTestcase(testcaseEntry.getValue(), testcaseEntry.getKey());

						// In production mode a test case with no rows gets one placeholder row.
						// This keeps it from being dropped by the isEmpty check below.
						if (reportRows.isEmpty()) {
							List<ActionRow> list = new ArrayList<ActionRow>();
							ActionRow act = new ActionRow();
							act.setActionDescription("NO");
							act.setAction("PRIORITY STEPS");
							act.setTestData("FAILED!");
							act.setResult("");
							list.add(act);
							reportRows = list;
						}
					} else {
						reportRows = service.findActionRowsByInstanceId(testcaseEntry.getKey());
					}

					// Getting values of description
					testcaseRow.setFieldOverride(service.findDescriptionByInstanceId(testcaseEntry.getKey()));


					testcaseRow.setNumberOfSteps(getNoOfTestSteps(reportRows));
					testcaseRow.setReportRows(reportRows);
					// Outside production mode, test cases with no action rows are left out of the
					// scenario.
					if (!reportRows.isEmpty())
						testcaseRows.add(testcaseRow);
				}

				// A failure here is logged and the loop moves to the next scenario. If the failure
				// happens after the add, the scenario row is kept without a summary entry.
				try {
					scenarioRow.setScenarioDesc(service.findScenarioDescription(scenarioId));
					scenarioRow.setNumberOfScenarioSteps(getNoOfScenarioTestSteps(testcaseRows));
					scenarioRow.setScenarioId(scenarioId);

					// Getting field Key value for scenario
					scenarioRow.setFieldKey(service.findScenarioDetails(scenarioId));
					scenarioRow.setTestcaseRows(testcaseRows);

					scenarioRows.add(scenarioRow);

					detailedReportbasedUpon = PropertiesCache.get("detailed.report.based.on");
					// For BDD runs only step or action is accepted, with STEP as the default.
					// Otherwise only teststep or testcase is accepted, with teststep as the
					// default.
					if (isBDD) {
						if (!("step".equalsIgnoreCase(detailedReportbasedUpon)
								|| "action".equalsIgnoreCase(detailedReportbasedUpon))) {
							detailedReportbasedUpon = "STEP";
						}
					} else {
						if (!("teststep".equalsIgnoreCase(detailedReportbasedUpon)
								|| "testcase".equalsIgnoreCase(detailedReportbasedUpon))) {
							detailedReportbasedUpon = "teststep";
						}
					}
					// After the defaults above the basis is never null here.
					summaryList.add(getSummary(executionId, scenarioId,
							(detailedReportbasedUpon == null) ? "TESTSTEP" : detailedReportbasedUpon));
				} catch (Exception e) {
					catsLogger.error("Exception while fetching the Scenario Summary" + e);
				}

			}
		}
		report.setScenarioRows(scenarioRows);
		report.setSummary(summaryList);
		reports.add(report);
		return reports;
	}

	/**
	 * Gets the no of test steps.
	 *
	 * @param reportRows the report rows
	 * @return the no of test steps
	 */
	private int getNoOfTestSteps(List<ActionRow> reportRows) {
		int numberOfTestSteps = 0;

		if (reportRows != null && !reportRows.isEmpty()) {
			for (ActionRow act : reportRows) {
				// Counts the rows that are not DONE results. The result is the step count shown for
				// the test case.
				if (!(act.getResult().equals(TestStatus.DONE_SUCCESS.getStatus()) || act.getResult().equals(TestStatus.DONE_FAILED.getStatus()))) {
					numberOfTestSteps++;
				}
			}
		}
		return numberOfTestSteps;
	}

	/**
	 * Gets the no of scenario test steps.
	 *
	 * @param testCaseRows the test case rows
	 * @return the no of scenario test steps
	 */
	private int getNoOfScenarioTestSteps(List<TestcaseRow> testCaseRows) {
		int numberOfScenarioTestSteps = 0;
		for (TestcaseRow act : testCaseRows) {
			numberOfScenarioTestSteps = numberOfScenarioTestSteps + act.getNumberOfTestSteps();
		}
		return numberOfScenarioTestSteps;

	}

	/**
	 * Gets the summary.
	 *
	 * @param executionId the execution id
	 * @param scenarioId the scenario id
	 * @param basedUpon the based upon
	 * @return the summary
	 */
	public SummaryReport getSummary(String executionId, String scenarioId, String basedUpon) {
		return service.findSummaryReport(executionId, scenarioId, basedUpon);
	}

	/**
	 * Gets the file name.
	 *
	 * @param executionId the execution id
	 * @param type the type
	 * @return the file name
	 */
	public static String getFileName(String executionId, String type) {
		String htmlReportfolderpath = GlobalUtil.getOutputReportFolderPathBasedOnConfig(executionId, "HTML");
		String pdfReportfolderpath = GlobalUtil.getOutputReportFolderPathBasedOnConfig(executionId, "PDF");
		String sFilename = null;

		if (type.equals("HTML")) {
			sFilename = htmlReportfolderpath + File.separator + executionId + "-exec-report.html";
		} else if (type.equals("PDF")) {

			sFilename = pdfReportfolderpath + File.separator + executionId + "-exec-report.pdf";
		}
		Path pathToFile = Paths.get(sFilename);

		try {
			// A failure to create the folder is only logged, and the path is still returned. The
			// BDD and production variants throw IOException instead.
			Files.createDirectories(pathToFile.getParent());
		} catch (IOException e) {
			catsLogger.error("Exception while creating report path", e);
		}

		return sFilename;

	}

	/**
	 * Gets the file name for BDD.
	 *
	 * @param executionId the execution id
	 * @param type the type
	 * @return the file name for BDD
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public static String getFileNameForBDD(String executionId, String type) throws IOException {
		String htmlReportfolderpath = GlobalUtil.getOutputReportFolderPathBasedOnConfig(executionId, "HTML");
		String pdfReportfolderpath = GlobalUtil.getOutputReportFolderPathBasedOnConfig(executionId, "PDF");
		String sFilename = null;

		if (type.equals("HTML")) {
			sFilename = htmlReportfolderpath + File.separator + executionId + "-bdd-exec-report.html";
		} else if (type.equals("PDF")) {

			sFilename = pdfReportfolderpath + File.separator + executionId + "-bdd-exec-report.pdf";
		}
		Path pathToFile = Paths.get(sFilename);
		// BDD reports are written into the same HTML and PDF folders, told apart only by the
		// "-bdd-" file name suffix.
		if (!pathToFile.getParent().toFile().exists())
			Files.createDirectories(pathToFile.getParent());
		return sFilename;
	}

	/**
	 * Gets the file name for production report.
	 *
	 * @param executionId the execution id
	 * @param type the type
	 * @return the file name for production report
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public static String getFileNameForProductionReport(String executionId, String type) throws IOException {
		String htmlReportfolderpath = GlobalUtil.getOutputReportFolderPathBasedOnConfig(executionId, "HTML");
		String pdfReportfolderpath = GlobalUtil.getOutputReportFolderPathBasedOnConfig(executionId, "PDF");
		String sFilename = null;

		if (type.equals("HTML")) {
			sFilename = htmlReportfolderpath + File.separator + executionId + "-prod-exec-report.html";
		} else if (type.equals("PDF")) {

			sFilename = pdfReportfolderpath + File.separator + executionId + "-prod-exec-report.pdf";
		}
		Path pathToFile = Paths.get(sFilename);
		if (!pathToFile.getParent().toFile().exists())
			Files.createDirectories(pathToFile.getParent());
		return sFilename;
	}

	/**
	 * Exports the execution report based on supplied JasperPrint object.
	 *
	 * @param print the print
	 * @param suiteName the suite name
	 * @param generateProductionReport the generate production report
	 * @return true, if successful
	 */
	public boolean exportReport(JasperPrint print, String suiteName, boolean generateProductionReport) {
		try {
			String destFileName;
			String destFileNamePdf;
			if (generateProductionReport) {
				destFileName = getFileNameForProductionReport(suiteName, "HTML");
				destFileNamePdf = getFileNameForProductionReport(suiteName, "PDF");
			} else {
				destFileName = getFileName(suiteName, "HTML");
				destFileNamePdf = getFileName(suiteName, "PDF");
			}

			HtmlExporter exporter = new HtmlExporter();
			exporter.setExporterInput(new SimpleExporterInput(print));
			if ("JASPER".equalsIgnoreCase(PropertiesCache.get("report.template.type"))) {
				SimpleHtmlExporterOutput simpleHtmlExporterOutput = new SimpleHtmlExporterOutput(destFileName);
				simpleHtmlExporterOutput.setImageHandler(new HtmlResourceHandler() {

					 
					// Each image is kept as a base64 data URI. getResourcePath returns that URI,
					// so the HTML embeds its images and has no separate image files.
					public void handleResource(String id, byte[] data) {
						images.put(id, "data:image/jpg;base64," + Base64.getEncoder().encodeToString(data));

					}

					 
					public String getResourcePath(String id) {
						return images.get(id);
					}
				});
				exporter.setExporterOutput(simpleHtmlExporterOutput);

				SimpleHtmlExporterConfiguration exporterConfig = new SimpleHtmlExporterConfiguration();
				exporterConfig.setHtmlHeader(getHTMLHeader());
				exporterConfig.setBetweenPagesHtml("");
				exporter.setConfiguration(exporterConfig);

				// HtmlExporter keeps the exporter configuration and the report configuration
				// separately, so this second setConfiguration does not replace the header settings
				// set above.
				SimpleHtmlReportConfiguration reportConfig = new SimpleHtmlReportConfiguration();
				reportConfig.setRemoveEmptySpaceBetweenRows(true);
				exporter.setConfiguration(reportConfig);

				exporter.exportReport();
			}
			// The PDF is written for every template type. The HTML above is written only for
			// JASPER.
			JasperExportManager.exportReportToPdfFile(print, destFileNamePdf);

			return true;
		} catch (JRException e) {
			catsLogger.info("Error Encountered while generating Test Report");
			catsLogger.error("Exception Occured: ", e);
		} catch (IOException e) {
			catsLogger.error("Exception While creating the Report Path" + e);
		}
		return false;
	}

	/**
	 * Gets the prints.
	 *
	 * @return the prints
	 */
	public Map<String, JasperPrint> getPrints() {
		// The LinkedHashMap keeps executions in the order the service returned them.
		Map<String, JasperPrint> prints = new LinkedHashMap<String, JasperPrint>();
		List<String> executions = service.findAllExecutionIds();
		for (String execution : executions) {
			prints.put(execution, generateReport(execution, false, new Date(), null));
		}
		return prints;
	}

	// Generated Detailed Report Using FreeMarker Template
	/**
	 * Generate report.
	 *
	 * @param suiteName the suite name
	 * @param generateProductionReport the generate production report
	 * @param suiteStartTime the suite start time
	 * @param suiteEndTime the suite end time
	 * @return the jasper print
	 */
	public JasperPrint generateReport(String suiteName, boolean generateProductionReport, Date suiteStartTime,
			Date suiteEndTime) {

		try {
			if (!Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, "HTML")).toFile().exists())
				Files.createDirectories(
						Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, "HTML")));
			if (!Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, "PDF")).toFile().exists())
				Files.createDirectories(Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, "PDF")));
		} catch (IOException e1) {
			catsLogger.debug("Exception Occured:  while reading CATSReport.Properties", e1);
		}
		JasperPrint print = null;
		String execution = suiteName;
		// A missing end time is replaced with the current time, so the interval is measured up to
		// now.
		if (null == suiteEndTime)
			suiteEndTime = new Date();
		String projectName = PropertiesCache.get("project.name");
		// A blank project name falls back to "CATS".
		projectName = ValueUtils.anyBlank(projectName) ? "CATS" : projectName;

		Map<String, Integer> errorCodesmap = new LinkedHashMap<>();
		Map<String, Integer> scenarioStatusCount = new TreeMap<String, Integer>();
		List<String> unOrderedColors = Arrays
				.asList(PropertiesCache.get("errorcode.colors.for.graph").split(","));
		// The colours are shuffled on every call, so the same error code can get a different graph
		// colour from run to run.
		Collections.shuffle(unOrderedColors);

		try {

			List<TestStepResults> overallTestStepInstanceNew = new ArrayList<TestStepResults>();
			ExecutionInstanceService objExecutionInstanceService = new ExecutionInstanceService();
			List<ExecutionInstance> listOfExecutionInstance = objExecutionInstanceService.findBySuiteName(execution);
			String scenarioIdValue = null;
			int count = 0;
			for (ExecutionInstance objExecutionInstance : listOfExecutionInstance) {
				TestStepResultsService objTestStepInstanceNewService = new TestStepResultsService();
				List<TestStepResults> listOfErrorCodes = objTestStepInstanceNewService
						.getResultsByExecInstance(objExecutionInstance.getId());

				overallTestStepInstanceNew.addAll(listOfErrorCodes);

				// Only the first instance of a suite takes this branch. It seeds scenarioIdValue
				// and counts that instance's status.
				if (count == 0) {
					count++;
					scenarioIdValue = objExecutionInstance.getScenario().getScenarioId();
					if ((scenarioIdValue.equalsIgnoreCase(objExecutionInstance.getScenario().getScenarioId()))
							&& null != objExecutionInstance.getScenarioStatus()) {
						if (scenarioStatusCount.containsKey(objExecutionInstance.getScenarioStatus())) {
							scenarioStatusCount.put(objExecutionInstance.getScenarioStatus(), scenarioStatusCount
									.get(objExecutionInstance.getScenarioStatus()).intValue() + 1);
						} else {
							scenarioStatusCount.put(objExecutionInstance.getScenarioStatus(), 1);
						}

					}
					continue;
				}

				// A status is counted only when the scenario id changes from the previous
				// instance, so consecutive instances of one scenario add one count. A scenario
				// that shows up again later in the list is counted again, so the totals depend on
				// the order findBySuiteName returns.
				if (!scenarioIdValue.equalsIgnoreCase(objExecutionInstance.getScenario().getScenarioId())) {
					scenarioIdValue = objExecutionInstance.getScenario().getScenarioId();
					count++;
				} else {
					continue;
				}
				if (null != objExecutionInstance.getScenarioStatus()) {
					if (scenarioStatusCount.containsKey(objExecutionInstance.getScenarioStatus())) {
						scenarioStatusCount.put(objExecutionInstance.getScenarioStatus(),
								scenarioStatusCount.get(objExecutionInstance.getScenarioStatus()).intValue() + 1);
					} else {
						scenarioStatusCount.put(objExecutionInstance.getScenarioStatus(), 1);
					}
				}

			}

			// All four statuses are always present, with 0 where nothing was seen, so the template
			// can read each key without a null check. The TreeMap keeps the keys sorted.
			scenarioStatusCount.putIfAbsent("PASSED", 0);
			scenarioStatusCount.putIfAbsent("PARTIALLYSKIPPED", 0);
			scenarioStatusCount.putIfAbsent("SKIPPED", 0);
			scenarioStatusCount.putIfAbsent("FAILED", 0);

			List<String> overallErrorCodes = new ArrayList<String>();

			for (TestStepResults ob : overallTestStepInstanceNew) {
				if (null != ob.getErrorCode() && !ob.getErrorCode().isEmpty()) {
					overallErrorCodes.add(ob.getErrorCode());
				}

			}
			// The LinkedHashMap keeps error codes in first-seen order with their counts. For
			// example, E1, E2, E1 gives {E1=2, E2=1}.
			for (String error : overallErrorCodes) {
				if (errorCodesmap.containsKey(error)) {
					errorCodesmap.put(error, errorCodesmap.get(error) + 1);
				} else {
					errorCodesmap.put(error, 1);
				}

			}
		} catch (Exception e) {
			catsLogger.error("Exception Encountered while reading error codes" + e);
		}

		try {

			Map<String, Object> parameters = new HashMap<String, Object>();

			StringBuilder detailedReport = new StringBuilder();
			// Each CSS line is preceded by the platform line separator. A missing CSS file is only
			// logged, and the report is built without those styles.
			try (Scanner scanner = new Scanner(
					new File(PropertiesCache.get("css.path") + "/DetailedReport.css"))) {
				while (scanner.hasNextLine()) {
					detailedReport.append(System.getProperty("line.separator"));
					detailedReport.append(scanner.nextLine());
				}
			} catch (FileNotFoundException e1) {
				catsLogger.debug("Styling in Detailed Report doesn't work as expected - ", e1);
			}

			try {
				JRBeanCollectionDataSource beanColDataSource = new JRBeanCollectionDataSource(
						getExecutionReport(execution, generateProductionReport));

				// compileReportToFile writes the .jasper file next to the source and returns its
				// path. The property values are appended directly to the template path, so that
				// path needs its own trailing separator.
				String masterJasper = compileReport("cats.report.jrxml");
				String scenarioJasper = compileReport("cats.report.scenario.jrxml");
				compileReport("cats.report.summary");
				compileReport("cats.report.testcases.jrxml");
				compileReport("cats.report.testcase.action.jrxml");

				JasperReport jasperMasterReport = (JasperReport) JRLoader.loadObjectFromFile(masterJasper);

				JasperReport jasperSubReport = (JasperReport) JRLoader.loadObjectFromFile(scenarioJasper);
				parameters.put("subreportParameter", jasperSubReport);
				parameters.put("SUBREPORT_DIR", PropertiesCache.get("report.template.path"));
				// Any failure during compile or fill is discarded in the catch below, and the
				// print stays null.
				print = JasperFillManager.fillReport(jasperMasterReport, parameters, beanColDataSource);
				print.setProperty("net.sf.jasperreports.default.pdf.encoding", "Cp1250");

			} catch (Exception e1) {
			}
			parameters.put("suiteStartTime", suiteStartTime);
			parameters.put("suiteEndTime", suiteEndTime);
			parameters.put("projectName", projectName);

			// The Interval constructor throws when the end is before the start. That exception is
			// caught by the outer catch, and no FreeMarker report is written.
			Interval interval = new Interval(suiteStartTime.getTime(), suiteEndTime.getTime());
			Period period = interval.toPeriod();
			parameters.put("intervalMinutes", generateIntervalString(period));

			// creating values for freemarker template
			List<ExecutionReport> reports = new ArrayList<ExecutionReport>();
			reports = getExecutionReport(execution, generateProductionReport);

			Map<String, Object> parametersValues = new LinkedHashMap<String, Object>();
			parametersValues.put("ExecutionReports", reports);

			parametersValues.put("projectName", projectName);
			parametersValues.put("suiteStartTime", suiteStartTime);
			parametersValues.put("suiteEndTime", suiteEndTime);
			parametersValues.put("interval", generateIntervalString(period));
			parametersValues.put("cssDetailed", detailedReport);
			parametersValues.put("errorCodes", errorCodesmap);
			parametersValues.put("scenarioCountMap", scenarioStatusCount);
			parametersValues.put("colorCodes", unOrderedColors);

			// Both counting modes default to "pass" when their property is empty.
			String doneFail = "pass";
			String donePass = "pass";

			if (PropertiesCache.get("donefail.counted.as").length() > 0)
				doneFail = PropertiesCache.get("donefail.counted.as");
			if (PropertiesCache.get("donepass.counted.as").length() > 0)
				donePass = PropertiesCache.get("donepass.counted.as");

			String needGraph = null;
			// An empty property means the graph is shown.
			if (PropertiesCache.get("detailed.report.graph").isEmpty()) {
				needGraph = "yes";
			} else {
				needGraph = PropertiesCache.get("detailed.report.graph");
			}
			parametersValues.put("graphParam", needGraph);
			parametersValues.put("DONEFAILCOUNTEDAS", doneFail);
			parametersValues.put("DONEPASSCOUNTEDAS", donePass);

			Configuration cfg;
			cfg = new Configuration(new Version(2, 3, 20));
			cfg.setDefaultEncoding("UTF-8");
			cfg.setLocale(Locale.US);
			// Template errors are rethrown to the catch below, where they are logged, instead of
			// being written into the HTML.
			cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);

			// The FreeMarker output uses the same file name as getFileName gives for HTML.
			if (!"JASPER".equalsIgnoreCase(PropertiesCache.get("report.template.type"))) {
				try (Writer fileWriter = new FileWriter(
						new File(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, "HTML")
								+ File.separator + execution + "-exec-report.html"))) {

					String ftlTemplatePath = PropertiesCache.get("ftl.report.path") + File.separator
							+ PropertiesCache.get("ftl.detailed.report");
					Template template = cfg.getTemplate(ftlTemplatePath);
					template.process(parametersValues, fileWriter);
				}
			}

		} catch (IOException | TemplateException e1) {
			catsLogger.debug("Exception Occured:  while processing report template", e1);
		} catch (Exception e1) {
			catsLogger.debug("Exception Encountered while generating Test Report", e1);

		}

		// Returns null when the Jasper compile or fill failed above.
		return print;
	}

	/**
	 * Compile report.
	 *
	 * @param jrxml the jrxml
	 * @return the string
	 * @throws JRException the JR exception
	 */
	private String compileReport(String jrxml) throws JRException {
		return JasperCompileManager.compileReportToFile(
				PropertiesCache.get("report.template.path") + PropertiesCache.get(jrxml));
	}

	/**
	 * Generate interval string.
	 *
	 * @param period the period
	 * @return the string
	 */
	public static String generateIntervalString(Period period) {
		// For example, 1 hour 5 minutes 3 seconds gives "1 Hours 5 Mins 3 Secs". The day part
		// appears only when days are non-zero.
		String hourMinSec = String.valueOf(period.getHours()) + " Hours " + period.getMinutes() + " Mins "
				+ period.getSeconds() + " Secs";
		String days = String.valueOf(period.getDays()) + " Days ";
		return (period.getDays() == 0) ? hourMinSec : days + hourMinSec;
	}

	/**
	 * Generate BDD report.
	 *
	 * @param suiteName the suite name
	 * @param suiteStartTime the suite start time
	 */
	public void generateBDDReport(String suiteName, Date suiteStartTime) {
		String execution = suiteName;

		List<BDDExecutionReport> dataSource = getBDDExecutionReport(execution);
		JasperPrint print = getJasperPrint(dataSource, suiteStartTime);
		try {
			// getJasperPrint returns null for an empty source, so export is done only when there
			// are features.
			if (!dataSource.isEmpty()) {
				String destFileName = getFileNameForBDD(suiteName, "HTML");
				String destFileNamePdf = getFileNameForBDD(suiteName, "PDF");

				HtmlExporter exporter = new HtmlExporter();
				exporter.setExporterInput(new SimpleExporterInput(print));

				SimpleHtmlExporterOutput simpleHtmlExporterOutput = new SimpleHtmlExporterOutput(destFileName);
				simpleHtmlExporterOutput.setImageHandler(new HtmlResourceHandler() {

					 
					public void handleResource(String id, byte[] data) {
						System.err.println("id" + id);
						images.put(id, "data:image/jpg;base64," + Base64.getEncoder().encodeToString(data));

					}

					 
					public String getResourcePath(String id) {
						return images.get(id);
					}
				});
				exporter.setExporterOutput(simpleHtmlExporterOutput);

				SimpleHtmlExporterConfiguration exporterConfig = new SimpleHtmlExporterConfiguration();
				exporterConfig.setHtmlHeader(getHTMLHeader());
				exporterConfig.setBetweenPagesHtml("");
				exporter.setConfiguration(exporterConfig);

				SimpleHtmlReportConfiguration reportConfig = new SimpleHtmlReportConfiguration();
				reportConfig.setRemoveEmptySpaceBetweenRows(true);
				exporter.setConfiguration(reportConfig);

				exporter.exportReport();
				JasperExportManager.exportReportToPdfFile(print, destFileNamePdf);
			}
		} catch (JRException e) {
			catsLogger.info("Error Encountered while exporting Test Report files" + e);

		} catch (IOException e) {
			catsLogger.error("Exception While creating the Report Path" + e);
		}
	}

	/**
	 * Gets the jasper print.
	 *
	 * @param dataSource the data source
	 * @param suiteStartTime the suite start time
	 * @return the jasper print
	 */
	JasperPrint getJasperPrint(List<BDDExecutionReport> dataSource, Date suiteStartTime) {

		try {
			String masterReportFileName = PropertiesCache.get("bddreport.template.path") + File.separator
					+ PropertiesCache.get("cats.report.jrxml");
			String scenarioReportFileName = PropertiesCache.get("bddreport.template.path") + File.separator
					+ PropertiesCache.get("cats.report.scenario.jrxml");

			// An empty data source returns null before any template is compiled.
			if (dataSource.isEmpty()) {
				return null;
			}

			JRBeanCollectionDataSource beanColDataSource = new JRBeanCollectionDataSource(dataSource);

			String masterJasper = JasperCompileManager.compileReportToFile(masterReportFileName);
			String scenarioJasper = JasperCompileManager.compileReportToFile(scenarioReportFileName);

			JasperReport jasperMasterReport = (JasperReport) JRLoader.loadObjectFromFile(masterJasper);
			JasperReport jasperSubReport = (JasperReport) JRLoader.loadObjectFromFile(scenarioJasper);

			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("subreportParameter", jasperSubReport);
			parameters.put("SUBREPORT_DIR", PropertiesCache.get("bddreport.template.path"));
			parameters.put("suiteStartTime", suiteStartTime);

			return JasperFillManager.fillReport(jasperMasterReport, parameters, beanColDataSource);

		} catch (JRException e) {
			catsLogger.error("Error Encountered while generating Jasper Print Object", e);
			return null;

		}

	}

	/**
	 * Gets the HTML header.
	 *
	 * @return the HTML header
	 */
	private String getHTMLHeader() {
		StringBuilder sb = new StringBuilder();
		sb.append("<meta http-equiv=\"Content-type\" content=\"text/html; charset=UTF-8\"/>");
		sb.append("  <style type=\"text/css\">");
		// Long cell values wrap inside their cells instead of widening the table.
		sb.append("    table td {word-break: break-all; word-wrap: break-word;}");
		sb.append("  </style>");
		return sb.toString();
	}

	/**
	 * Generate executive summary report.
	 *
	 * @param generateProductionReport the generate production report
	 * @param startTime the start time
	 * @param endTime the end time
	 */
	public void generateExecutiveSummaryReport(boolean generateProductionReport, Date startTime, Date endTime) {

		// Must run before the first read of GlobalUtil.data below.
		GlobalUtil.deserialize();

		try {
			if (!Paths
					.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(),
							"HTML"))
					.toFile().exists()) {
				Files.createDirectories(Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(
						GlobalUtil.data.getCurrentsuitename(), "HTML")));
			}
			if (!Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(),
					"PDF")).toFile().exists()) {
				Files.createDirectories(Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(
						GlobalUtil.data.getCurrentsuitename(), "PDF")));
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		String masterReportFileName = PropertiesCache.get("report.template.path") + "CATSExecutiveSummary.jrxml";

		String criteriaKey = PropertiesCache.get("executive.report.based.on");
		String passPercentageThresholdStr = PropertiesCache.get("pass.percentage.threshold");
		String failPercentageThresholdStr = PropertiesCache.get("fail.percentage.threshold");
		String projectName = PropertiesCache.get("project.name");
		// Only null falls back to "CATS" here, while generateReport also treats a blank project
		// name as missing.
		projectName = (projectName == null) ? "CATS" : projectName;

		// Defaults are 95 for pass and 80 for fail. This parse is outside any try block, so a
		// non-numeric property throws NumberFormatException out of the method.
		Float passPercentageThreshold = Float
				.parseFloat((passPercentageThresholdStr == null) ? "95" : passPercentageThresholdStr);
		Float failPercentageThreshold = Float
				.parseFloat((failPercentageThresholdStr == null) ? "80" : failPercentageThresholdStr);

		// The value is in milliseconds. For example, 125000 ms is formatted below as "2 min, 5
		// sec". Minutes are not folded into hours.
		long executionTimeInMills = endTime.getTime() - startTime.getTime();

		String executionTime = String.format("%d min, %d sec",
				TimeUnit.MILLISECONDS.toMinutes(executionTimeInMills),
				TimeUnit.MILLISECONDS.toSeconds(executionTimeInMills)
						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(executionTimeInMills)));

		// fetching CATS version no from jar
		String versionNo = JarVersionReader.readManifestJar(JarVersionReader.getJar());
		String destFileName;
		String destFileNamePdf;

		if (generateProductionReport) {
			destFileName = GlobalUtil.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(),
					"HTML") + File.separator + "executive-summary-prod-report.html";
			destFileNamePdf = GlobalUtil.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(),
					"PDF") + File.separator + "executive-summary-prod-report.pdf";
		} else {
			destFileName = GlobalUtil.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(),
					"HTML") + File.separator + "executive-summary-report.html";
			destFileNamePdf = GlobalUtil.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(),
					"PDF") + File.separator + "executive-summary-report.pdf";
		}

		Map<String, Object> parameters = new HashMap<String, Object>();

		try {
			String masterJasper = JasperCompileManager.compileReportToFile(masterReportFileName);

			JasperReport jasperMasterReport = (JasperReport) JRLoader.loadObjectFromFile(masterJasper);
			List<ExecutiveSummaryReport> dataSource = getExecutiveSummaryReport(generateProductionReport, criteriaKey);
			
			//REMOVE BDD ROW FORM SUMMARY 
			dataSource.removeIf(esr -> esr.getTestSuite() == null);
			//  SCENARIO STATISTICS
			int[] scenarioStatArray = getScenarioExecutionStats(dataSource);
			JRBeanCollectionDataSource beanColDataSource = new JRBeanCollectionDataSource(dataSource);
			parameters.put("jsonValue", 
					ReportJsonBuilder.buildSuiteSummary(dataSource));
			parameters.put("showTip",
					"`${d.ancestors().map(d => d.data.name).reverse().join('>>')}\n${d.data.count?'[Count:'+d.data.count+']':'[P:'+d.data.PASSED+'%,F:'+d.data.FAILED+'%,S:'+d.data.SKIPPED+'%]'}`");
			parameters.put("coordinates",
					"`rotate(${x - 90}) translate(${y},0) rotate(${x < 180 ? 0 : 180})`");
			parameters.put("widthSize",
					"`translate(${width / 2},${width / 2})`");
						
			// freemarker parameters
			parameters.put("systems", dataSource);
			parameters.put("startTime", startTime);
			parameters.put("endTimeftl", endTime);
			parameters.put("passPercentageThreshold", passPercentageThreshold);
			parameters.put("failPercentageThreshold", failPercentageThreshold);
			parameters.put("totalScenarioPassed", scenarioStatArray[0]);
			parameters.put("totalScenarioFailed", scenarioStatArray[1]);
			parameters.put("totalScenarioSkipped", scenarioStatArray[2]);
			parameters.put("totalScenarioCount", scenarioStatArray[3]);
			parameters.put("Version", versionNo);
			parameters.put("projectName", projectName);
			parameters.put("executionTime", executionTime);
			
			//fetching executive report details
			String executiveReportBasedonValue = PropertiesCache.get("executive.report.based.on");
			// An empty property falls back to SCENARIO. The null check that follows applies only
			// after isEmpty has already been called.
			String criteriaKeyForOverallStats = !PropertiesCache.get("executive.overall.pass.percentage.based.on").isEmpty()
					? PropertiesCache.get("executive.overall.pass.percentage.based.on") : "SCENARIO";
			if (null == criteriaKeyForOverallStats)
				criteriaKeyForOverallStats = "SCENARIO";

					// Any basis other than teststep or testcase, in any case, is reported to the
					// template as TESTSTEP.
					if (!("teststep".equalsIgnoreCase(executiveReportBasedonValue) || "testcase".equalsIgnoreCase(executiveReportBasedonValue))) {
						parameters.put("EXECUTIVE_REPORT_BASED_ON", "TESTSTEP");
					} else {
					  parameters.put("EXECUTIVE_REPORT_BASED_ON", executiveReportBasedonValue);
					  }
							
					// This check ignores case, unlike the branch below, so the template parameter
					// and the rate calculation can disagree on the basis.
					if (!("teststep".equalsIgnoreCase(criteriaKeyForOverallStats) || "testcase".equalsIgnoreCase(criteriaKeyForOverallStats))) {
						parameters.put("EXECUTIVE_OVERALL_PASS_PERCENTAGE_BASED_ON", "SCENARIO");
					} else {
						parameters.put("EXECUTIVE_OVERALL_PASS_PERCENTAGE_BASED_ON", criteriaKeyForOverallStats);
					}
							
			// Index 0 of the stats array is always 0, so the pass count is derived as total minus
			// failed minus skipped. For example, total 10, failed 2 and skipped 1 give (10 - 3) /
			// 10 * 100 = 70.
			overallPassRate = (float) ((double) (scenarioStatArray[3] - (scenarioStatArray[2] + scenarioStatArray[1]))
					/ scenarioStatArray[3] * 100);

			// The execution rate counts failed items as executed and leaves out only skipped ones.
			// With total 10, failed 2 and skipped 1 it is (7 + 2) / 10 * 100 = 90.
			overallExecutionRate = (float) ((double) (scenarioStatArray[3]
					- (scenarioStatArray[2] + scenarioStatArray[1]) + scenarioStatArray[1]) / scenarioStatArray[3] * 100);
			

			parameters.put("passPercentageCriteriaKey", criteriaKeyForOverallStats);
			// This comparison is case-sensitive. Only the upper-case values TESTCASE and TESTSTEP
			// replace the scenario-based rates computed above.
			if ("TESTCASE".equals(criteriaKeyForOverallStats) || "TESTSTEP".equals(criteriaKeyForOverallStats)) {
				List<ExecutiveSummaryReport> dataSource2 = getExecutiveSummaryReport(generateProductionReport,
						criteriaKeyForOverallStats);
						scenarioStatArray = getTestCaseExecutionStats(dataSource2);

						// Not-run test cases are added to the total count
						if ("TESTCASE".equals(criteriaKeyForOverallStats)) {
							// Only for TESTCASE, no-run test cases are added on top of the test
							// case count. For example, 8 counted plus 2 not run gives a total of
							// 10.
							scenarioStatArray[3] = scenarioStatArray[3] + scenarioStatArray[2];
						}

						// Passed items are the total minus the failed and skipped counts, held as
						// float so the division below is not integer division.
						float passed = scenarioStatArray[3] - (scenarioStatArray[2] + scenarioStatArray[1]);
						float count = scenarioStatArray[3];

						overallPassRate = ((float) passed / (float) count) * 100;
						overallExecutionRate = ((float) (passed + scenarioStatArray[1])  / (float) count) * 100;
						
						// Passes the final counts for the chosen basis, with the adjusted total as
						// the count.
						HttpPostJsonExample.postFinalStatus(criteriaKeyForOverallStats, passed, 
								scenarioStatArray[1], scenarioStatArray[2], count);
					}else {

				// Scenario basis: the passed count comes from the same total, failed and skipped
				// values as the rates above.
				float passItem=scenarioStatArray[3] - (scenarioStatArray[2] + scenarioStatArray[1]);
				HttpPostJsonExample.postFinalStatus(criteriaKeyForOverallStats, passItem, 
						scenarioStatArray[1], scenarioStatArray[2], scenarioStatArray[3]);
			}
							
			// The float is kept for the FreeMarker template and a String copy is made for the
			// Jasper parameters.
			parameters.put("overallPassRateftl", overallPassRate);
			parameters.put("overallPassRate", overallPassRate + "");
			parameters.put("overallExecutionRate", overallExecutionRate + ""); 

			// check whether threshold met
			updateResults(passPercentageThreshold);
			
			String fileName = PropertiesCache.get("manual.mapping.sheet.path");
			String displayMAnualMapping = PropertiesCache.get("display.manual.mapping.report");
			
			try {
				if (!fileName.isEmpty()) {
					if (!Paths.get(fileName).toFile().exists())
						catsLogger.error("Mapping File does not exist at given path");					
					else 
					MappingSheetUpdater.updateMappingSheet(fileName, "NBDD");
				}
			} catch (Exception e1) {
				catsLogger.error("Exception Occured: " + e1.getMessage());
			} finally {
				// Runs in finally so that the Jasper fill and export still happen when the mapping
				// sheet update throws.
				parameters.put("displayManualMapping", displayMAnualMapping);  
				parameters.put("currentRunDataSet", MappingSheetUpdater.getCurrentRunInfos());
				parameters.put("consolidatedRunDataSet", MappingSheetUpdater.getConsolidatedRunInfos());
				
				parameters.put("currentRunDataSource", new JRBeanCollectionDataSource(MappingSheetUpdater.getCurrentRunInfos()));
				parameters.put("consolidatedRunDataSource", new JRBeanCollectionDataSource(MappingSheetUpdater.getConsolidatedRunInfos()));

				
				JasperPrint print = JasperFillManager.fillReport(jasperMasterReport, parameters, beanColDataSource);
				// HTML export happens only for the JASPER template type. The PDF is written
				// whatever the type.
				if (PropertiesCache.get("report.template.type").equalsIgnoreCase("JASPER"))
					JasperExportManager.exportReportToHtmlFile(print, destFileName);
				JasperExportManager.exportReportToPdfFile(print, destFileNamePdf);
			}
		} catch (Exception e1) {
		}
		
		// Reading Values for Summary Report
		StringBuilder summaryReport = new StringBuilder();
		Scanner scanner = null;
		String type = null;

		try {
			// "list" in any case gives LIST. Every other value, including an empty one, gives BOX.
			if (PropertiesCache.get("ftl.summary.report.view").equalsIgnoreCase("list")) {
				type = "LIST";
			} else
				type = "BOX";

			scanner = new Scanner(new File(PropertiesCache.get("css.path") + "/Summary.css"));
			while (scanner.hasNextLine()) {
				summaryReport.append(System.getProperty("line.separator"));
				summaryReport.append(scanner.nextLine());
			}
			scanner.close();
		} catch (FileNotFoundException e1) {
			catsLogger.error(e1);
		}

		parameters.put("viewType", type);
		parameters.put("cssSummary", summaryReport);
		parameters.put("PASS_PERCENTAGE_THRESHOLD", PropertiesCache.get("pass.percentage.threshold"));
		parameters.put("FAIL_PERCENTAGE_THRESHOLD", PropertiesCache.get("fail.percentage.threshold"));

		Configuration cfg;
		cfg = new Configuration(new Version(2, 3, 20));
		cfg.setDefaultEncoding("UTF-8");
		cfg.setLocale(Locale.US);
		cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
		
		// Creating Reports related to HAR and AXE
		try {
			// Any value other than "no", including an empty one, selects the consolidated HAR
			// report. The HAR HTML files must exist before appendHARReport reads them.
			if ("no".equalsIgnoreCase(PropertiesCache.get("har.report.consolidated"))) {
				HarReportGenerator.generateHarReports(GlobalUtil
						.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(), "HTML")
						+ File.separator + "HAR" + File.separator,
				GlobalUtil.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(), "HTML"),
						"individual");
			} else {
				HarReportGenerator.generateHarReports(GlobalUtil
						.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(), "HTML")
						+ File.separator + "HAR" + File.separator,
				GlobalUtil.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(), "HTML"),
						"consolidated");
			}
		} catch (Exception e1) {
		}
		try {
			// Any value other than "no" selects the consolidated AXE report. These files are what
			// appendAXEReport later parses.
			if ("no".equalsIgnoreCase(PropertiesCache.get("axe.report.consolidated"))) {
				AxeReportGenerator.generateAxeReports(GlobalUtil
						.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(), "HTML")
						+ File.separator + "AXE" + File.separator,
						false,
						GlobalUtil.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(), "HTML"),
						PropertiesCache.get("axe.report.result.configuration"));
			} else {
				AxeReportGenerator.generateAxeReports(GlobalUtil
						.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(), "HTML")
						+ File.separator + "AXE" + File.separator,
						true,
						GlobalUtil.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(), "HTML"),
						PropertiesCache.get("axe.report.result.configuration"));
			}
		} catch (Exception e1) {
		}
		// report generation logic
		if (!"JASPER".equalsIgnoreCase(PropertiesCache.get("report.template.type"))) {
			try (Writer fileWriter = new FileWriter(
					new File(GlobalUtil.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(),
							"HTML") + File.separator + "executive-summary-report.html"))) {

				Template template = cfg.getTemplate(PropertiesCache.get("ftl.report.path") + File.separator
						+ PropertiesCache.get("ftl.summary.report"));
				template.process(parameters, fileWriter);
			} catch (IOException | TemplateException e1) {
				catsLogger.debug("Exception Occured:  while processing report template", e1);
			}
		}
		
		// The manual mapping page reuses the same parameters map and is written only when the
		// property equals "yes".
		if (PropertiesCache.get("display.manual.mapping.report").equalsIgnoreCase("yes"))
			try (Writer fileWriter = new FileWriter(
					new File(GlobalUtil.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(),
							"HTML") + File.separator + "manual-mapping-report.html"))) {

				Template template = cfg.getTemplate(PropertiesCache.get("ftl.report.path") + File.separator
						+ PropertiesCache.get("ftl.manualmapping.report"));
				template.process(parameters, fileWriter);
			} catch (IOException | TemplateException e1) {
				catsLogger.debug("Exception Occured:  while processing report template", e1);
			}

		if ("yes".equalsIgnoreCase(PropertiesCache.get("email.enable"))) {

			// The property is read as a bracketed, comma-separated list such as
			// "[summary,axe,har]". Brackets are removed and the text is lower-cased before
			// matching. Entries are not trimmed, so a space after a comma stops that entry from
			// matching.
			String fetchattachmentProp = PropertiesCache.get("email.body.report").replace("[", "").replace("]", "");
			// converting string to array to check values
			String[] valuesofAttachment = fetchattachmentProp.toLowerCase().split(",");
			List<String> attachments = Arrays.asList(valuesofAttachment);

			// check if list contains summary then create map

			if (!attachments.contains("summary")) {
				// Without "summary" in the list, the mail template is processed with an empty map
				// instead of the summary parameters.
				parameters = new HashMap<String, Object>();
			}
			// This write replaces the mail report. The AXE and HAR tables below are appended to
			// the same file afterwards, so this step must come first or the appended tables would
			// be lost.
			try (Writer fileWriter = new FileWriter(
					new File(GlobalUtil.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(),
							"HTML") + File.separator + "executive-mail-report.html"))) {

				Template template = cfg.getTemplate(PropertiesCache.get("ftl.report.path") + File.separator
						+ PropertiesCache.get("ftl.mail.report"));
				template.process(parameters, fileWriter);
			} catch (IOException | TemplateException e1) {
				catsLogger.debug("Exception Occured:  while processing report template", e1);
			}

			// Each table is appended after the mail report has been written, in the order AXE then
			// HAR.
			if (attachments.contains("axe"))
				appendAXEReport("NBDD", GlobalUtil.data.getCurrentsuitename());
			if (attachments.contains("har"))
				appendHARReport("NBDD", GlobalUtil.data.getCurrentsuitename());
		}

	}

	/**
	 * Append HAR report.
	 *
	 * @param type the type
	 * @param suiteName the suite name
	 */
	public static void appendHARReport(String type, String suiteName) {
		Document doc = null;
		// Any type other than NBDD reads from and appends to the BDD report folder instead of the
		// HTML folder.
		String executionType = type.equalsIgnoreCase("NBDD") ? "HTML" : "BDD";

		List<File> files = (List<File>) FileUtils.listFiles(
				Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, executionType) + File.separator
						+ "HAR").toFile(),
				new String[] { "html" }, true);

		if (files.isEmpty())
			catsLogger.info("No Reports generated for HAR to Embed in E-Mail Body");

		for (File file : files) {
			try {
				doc = Jsoup.parse(file.getAbsoluteFile(), "UTF-8");
			} catch (IOException e) {
				catsLogger.info("exception in reading HAR files");
			}

			StringBuilder sbHAR = new StringBuilder();

			// creating Title for table for which
			sbHAR.append("<div style='text-align:center'><h2>" + file.getName() + "</h2></div>");
			int prevValue = 0;

			// Every comma-separated entry must be an integer. Integer.valueOf throws on blanks or
			// other text.
			List<String> timeFilters = Arrays.asList(PropertiesCache.get("filter.values.based.on.time").split(","));
			List<Integer> timeFilterasNumber = new ArrayList<>();
			for (String s : timeFilters) {
				timeFilterasNumber.add(Integer.valueOf(s));
			}

			// Sorting lets the filter order in the property be arbitrary. For example,
			// "500,100,1000" gives the column headers NA, 0-100, 101-500, 501-1000, >1000 and
			// Total.
			Collections.sort(timeFilterasNumber);
			sbHAR.append("<table align='center' style='width:50%;table-layout: fixed;'>");
			// creating table headers
			sbHAR.append("<tr style='background-color: #3c7aa9;color:white;font-family:arial;'><td>Response Type</td>");
			sbHAR.append("<td>NA</td>");
			for (int filters : timeFilterasNumber) {
				sbHAR.append("<td>" + prevValue + "-" + filters + "</td>");
				// Each bucket starts one above the previous upper bound, so the integer ranges
				// never overlap.
				prevValue = filters + 1;
			}
			// This is the last filter value, so the final column counts values strictly greater
			// than it.
			int lastValue = prevValue - 1;
			sbHAR.append("<td> &gt;" + lastValue + "</td>");
			sbHAR.append("<td>Total</td>");
			sbHAR.append("</tr>");

			// Category names come from the first cell of rows with class responseTypeRows in the
			// HAR report HTML.
			Elements category = doc.select("tr[class='responseTypeRows'] td:first-child");

			// main logic for comparision
			for (Element obj : category) {
				boolean flag = false;
				sbHAR.append("<tr><td>" + obj.text() + "</td>");

				int prevValueforTable = 0;
				int overAllCount = 0;
				int count = 0;
				int extraValueCount = 0;
				for (int filters : timeFilterasNumber) {

					// Rows are matched on the data-mimetype attribute, using the category text
					// from the first column.
					Elements values = doc.select("tr[data-mimetype='" + obj.text() + "'] td[class='total']");
					int calculateCount = 0;
					int countNA = 0;
					for (Element valuesofCategory : values) {
						try {

							// Thousands separators are removed before parsing. Text that is not a
							// number goes to the NA count instead.
							if ((Integer.parseInt(valuesofCategory.text().replaceAll(",", "")) >= prevValueforTable)
									&& (Integer.parseInt(valuesofCategory.text().replaceAll(",", "")) <= filters)) {
								calculateCount += 1;
							}
							// for checking values which are greater than last element
							if (count == timeFilterasNumber.size() - 1) {
								// Only on the last filter are values above the top bound counted into
								// the extra column.
								if (Integer.parseInt(valuesofCategory.text().replaceAll(",", "")) > filters) {
									extraValueCount += 1;
								}
							}
						} catch (Exception e) {
							// appending N/A column
							countNA++;
						}
					}

					// append the N/A column once per row
					if (!flag) {
						// The NA cell is written only on the first filter pass, so it shows the NA
						// count from that pass.
						sbHAR.append("<td>" + countNA + "</td>");
					}
					sbHAR.append("<td>" + calculateCount + "</td>");
					if (count == timeFilterasNumber.size() - 1) {
						sbHAR.append("<td>" + extraValueCount + "</td>");
					}
					prevValueforTable = filters + 1;
					overAllCount += countNA + calculateCount + extraValueCount;
					count++;
					flag = true;
				}
				// append total column
				sbHAR.append("<td>" + (overAllCount) + "</td>");
				sbHAR.append("</tr>");
			}
			sbHAR.append("</table>");
			appendStrToFile(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, executionType)
					+ File.separator + "executive-mail-report.html", sbHAR.toString());
		}
	}

	/**
	 * Append AXE report.
	 *
	 * @param type the type
	 * @param suiteName the suite name
	 */
	public static void appendAXEReport(String type, String suiteName) {
		Document doc = null;
		String executionType = type.equalsIgnoreCase("NBDD") ? "HTML" : "BDD";

		List<File> files = (List<File>) FileUtils.listFiles(
				Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, executionType) + File.separator
						+ "AXE").toFile(),
				new String[] { "html" }, true);

		if (files.isEmpty())
			catsLogger.info("No Reports generated for AXE to Embed in E-Mail Body");

		for (File file : files) {
			try {
				doc = Jsoup.parse(file.getAbsoluteFile(), "UTF-8");
			} catch (IOException e) {
				catsLogger.info("exception in reading AXE files");
			}

			StringBuilder sb = new StringBuilder();
			// The order must match the header cells written below.
			String[] tableItems = new String[] { "critical", "serious", "moderate", "minor" };

			// creating Title for table for which
			sb.append("<div style='text-align:center'><h2>" + file.getName() + "</h2></div>");

			// creating headers
			sb.append("<table align='center' style='width:50%;table-layout: fixed;'>");
			sb.append(
					"<tr style='background-color: #3c7aa9;color:white;font-family:arial;'><td>Category</td><td>Critical</td><td>serious</td><td>moderate</td><td>minor</td></tr>");

			// Category names come from the first cell of rows whose class attribute is exactly
			// "allCategory showme".
			Elements category = doc.select("tr[class='allCategory showme'] td:first-child");

			// main logic for comparision
			for (Element obj : category) {
				sb.append("<tr><td>" + obj.text() + "</td>");
				for (String items : tableItems) {

					// Rows are selected on both the category and the impact attributes, and the
					// count is read from the last cell.
					Elements values = doc.select("tr[data-axecategory='" + obj.text() + "'][data-impact='" + items
							+ "'] td:last-child");
					int calculateCount = 0;
					for (Element valuesofCategory : values) {
						try {
							// Numeric cells are summed after removing commas. Cells that are not
							// numbers are ignored.
							calculateCount += Integer.parseInt(valuesofCategory.text().replaceAll(",", ""));
						} catch (Exception e) {
						}
					}
					sb.append("<td>" + calculateCount + "</td>");
				}
				sb.append("</tr>");
			}
			sb.append("</table>");
			appendStrToFile(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, executionType)
					+ File.separator + "executive-mail-report.html", sb.toString());

		}
	}

	/**
	 * Append str to file.
	 *
	 * @param fileName the file name
	 * @param str the str
	 */
	public static void appendStrToFile(String fileName, String str) {
		try {
			// Opens in append mode, so each call adds to the end of the file and creates the file
			// if it does not exist.
			BufferedWriter out = new BufferedWriter(new FileWriter(fileName, true));
			out.write(str);
			out.close();
		} catch (IOException e) {
			System.out.println("exception occoured" + e);
		}
	}

	/**
	 * Update results.
	 *
	 * @param passPercentageThreshold the pass percentage threshold
	 */
	void updateResults(Float passPercentageThreshold) {
		ExecutionStatusReporter.setPassRate(overallPassRate);
		// Uses overallPassRate, so it must run after the rate branch above. The flag is only ever
		// set to true here; on a miss it keeps its earlier value.
		if (overallPassRate >= passPercentageThreshold) {
			setOverallPassThresholdMet(true);
			ExecutionStatusReporter.setResult("Passed");
		} else {
			ExecutionStatusReporter.setResult("Failed");
		}
	}

	/**
	 * Gets the scenario execution stats.
	 *
	 * @param dataSource the data source
	 * @return the scenario execution stats
	 */
	private int[] getScenarioExecutionStats(List<ExecutiveSummaryReport> dataSource) {
		int totalScenarioPassed = 0;
		int totalScenarioFailed = 0;
		int totalScenarioSkipped = 0;
		int totalScenarioCount = 0;
		for (ExecutiveSummaryReport executiveSummaryReport : dataSource) {
			totalScenarioFailed = totalScenarioFailed + executiveSummaryReport.getScenarioFailedCount().intValue();
			totalScenarioSkipped = totalScenarioSkipped + executiveSummaryReport.getScenarioSkipCount().intValue();

			if (null != executiveSummaryReport.getScenarioCount())
				totalScenarioCount = totalScenarioCount + executiveSummaryReport.getScenarioCount().intValue();
		}

		// A total of 0 is raised to 1 so the rate divisions never divide by zero. With no rows,
		// passed becomes 1 - 0 = 1 and the pass rate comes out as 100.
		if (totalScenarioCount == 0) {
			totalScenarioCount = 1;
		}

		// The order is fixed at passed, failed, skipped, total, and callers read it by index.
		// Passed is never counted here and stays 0.
		return new int[] { totalScenarioPassed, totalScenarioFailed, totalScenarioSkipped, totalScenarioCount };
	}

	/**
	 * Gets the test case execution stats.
	 *
	 * @param dataSource the data source
	 * @return the test case execution stats
	 */
	private int[] getTestCaseExecutionStats(List<ExecutiveSummaryReport> dataSource) {
		int totalTestCasePassed = 0;
		int totalTestCaseFailed = 0;
		int totalTestCaseSkipped = 0;
		int totalTestCaseCount = 0;
		for (ExecutiveSummaryReport executiveSummaryReport : dataSource) {
			totalTestCaseFailed = totalTestCaseFailed + executiveSummaryReport.getFailedCount().intValue();
			totalTestCaseSkipped = totalTestCaseSkipped + executiveSummaryReport.getNoRunCount().intValue();
			if (null != executiveSummaryReport.getTestcaseCount())
				totalTestCaseCount = totalTestCaseCount + executiveSummaryReport.getTestcaseCount().intValue();
		}
		if (totalTestCaseCount == 0) {
			totalTestCaseCount = 1;
		}
		// Same layout as the scenario stats: passed is always 0, index 2 holds the no-run count,
		// and a zero total becomes 1.
		return new int[] { totalTestCasePassed, totalTestCaseFailed, totalTestCaseSkipped, totalTestCaseCount };
	}

	/**
	 * Archive reports.
	 */
	public void archiveReports() {
		GlobalUtil.deserialize();
		Path bddReportPath = Paths.get(
				GlobalUtil.getOutputReportFolderPathBasedOnConfig(BaseSuiteRunner.suiteNameToArcRepo, "BDD"));
		Path htmlReportPath = Paths.get(
				GlobalUtil.getOutputReportFolderPathBasedOnConfig(BaseSuiteRunner.suiteNameToArcRepo, "HTML"));
		Path pdfReportPath = Paths.get(
				GlobalUtil.getOutputReportFolderPathBasedOnConfig(BaseSuiteRunner.suiteNameToArcRepo, "PDF"));
		Path excelReportPath = Paths.get(PropertiesCache.get("excel.report.path"));

		// The HTML folder decides the first branch. When it exists, the PDF, Excel and, if
		// present, BDD folders are archived with it.
		if (htmlReportPath.toFile().exists()) {
			try {
				BasicFileAttributes attr = Files.readAttributes(htmlReportPath, BasicFileAttributes.class);
				// The archive folder is named from the HTML folder's last-modified time. Two
				// archives with the same second share one folder.
				FileTime creationdateTime = attr.lastModifiedTime();
				// The pattern uses hyphens and no colons, so the result is usable as a folder
				// name.
				DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH-mm-ss");
				String folderName = df.format(creationdateTime.toMillis());
				Files.createDirectories(Paths.get(PropertiesCache.get("report.archive.path")));
				Path archivePath = Paths.get(PropertiesCache.get("report.archive.path"), folderName);
				Files.createDirectories(archivePath);
				Path htmlArchivePath = Paths.get(archivePath.toString(), "HTML");
				Path pdfArchivePath = Paths.get(archivePath.toString(), "PDF");
				Path excelArchivePath = Paths.get(archivePath.toString(), "EXCEL");
				// Each folder is copied before it is deleted, so a failed copy throws before the
				// delete runs.
				FileHelper.archiveFile(htmlReportPath, htmlArchivePath);
				FileUtils.deleteDirectory(htmlReportPath.toFile());
				FileHelper.archiveFile(pdfReportPath, pdfArchivePath);
				FileUtils.deleteDirectory(pdfReportPath.toFile());
				FileHelper.archiveFile(excelReportPath, excelArchivePath);
				FileUtils.deleteDirectory(excelReportPath.toFile());
				if (bddReportPath.toFile().exists()) {
					Path bddReportArchivePath = Paths.get(archivePath.toString(), "BDD");
					FileHelper.archiveFile(bddReportPath, bddReportArchivePath);
					FileUtils.deleteDirectory(bddReportPath.toFile());
				}
			} catch (IOException nse) {
				catsLogger.error("Exception occured while copying ", nse);
			} finally {
				// The emptied folders are recreated even after a failure, so the next run finds
				// them in place.
				try {
					Files.createDirectories(htmlReportPath);
					Files.createDirectories(pdfReportPath);
					Files.createDirectories(excelReportPath);
				} catch (IOException ex) {
					catsLogger.error("Exception occured while archiving ", ex);
				}
			}
		}

		else if (Paths
				.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(BaseSuiteRunner.suiteNameToArcRepo, "BDD"))
				.toFile().exists()) {
			// Used only when there is no HTML folder but a BDD folder exists. Only the BDD folder
			// is archived.
			try {
				BasicFileAttributes attr = Files.readAttributes(Paths.get(GlobalUtil
						.getOutputReportFolderPathBasedOnConfig(BaseSuiteRunner.suiteNameToArcRepo, "BDD")),
						BasicFileAttributes.class);
				FileTime creationdateTime = attr.lastModifiedTime();
				DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH-mm-ss");
				String folderName = df.format(creationdateTime.toMillis());
				Files.createDirectories(Paths.get(PropertiesCache.get("report.archive.path")));
				Path archivePath = Paths.get(PropertiesCache.get("report.archive.path"), folderName);
				Files.createDirectories(archivePath);
				bddReportPath = Paths.get(GlobalUtil
						.getOutputReportFolderPathBasedOnConfig(BaseSuiteRunner.suiteNameToArcRepo, "BDD"));
				Path bddReportArchivePath = Paths.get(archivePath.toString(), "BDD");
				FileHelper.archiveFile(bddReportPath, bddReportArchivePath);
				FileUtils.deleteDirectory(bddReportPath.toFile());
			} catch (IOException nse) {
				catsLogger.error("Exception occured while copying ", nse);
			} finally {
				try {
					Files.createDirectories(Paths.get(GlobalUtil
							.getOutputReportFolderPathBasedOnConfig(BaseSuiteRunner.suiteNameToArcRepo, "BDD")));
				} catch (IOException ex) {
					catsLogger.debug(ex.getMessage());
				}
			}
		}
	}

	/**
	 * Gets the executive summary report.
	 *
	 * @param generateProductionReport the generate production report
	 * @param criteriaKey the criteria key
	 * @return the executive summary report
	 */
	public List<ExecutiveSummaryReport> getExecutiveSummaryReport(boolean generateProductionReport, String criteriaKey) {
		// A new ReportService is created for each call instead of using the service field.
		return new ReportService().findExecutiveSummaries(generateProductionReport, criteriaKey);
	}

	/**
	 * Gets the BDD executive summary report.
	 *
	 * @return the BDD executive summary report
	 */
	public List<BDDExecutiveSummaryReport> getBDDExecutiveSummaryReport() {
		return new ReportService().findBddExecutiveSummaries();
	}

	/**
	 * Checks if is overall pass threshold met.
	 *
	 * @return true, if is overall pass threshold met
	 */
	public boolean isOverallPassThresholdMet() {
		return overallPassThresholdMet;
	}

	/**
	 * Sets the overall pass threshold met.
	 *
	 * @param overallPassThresholdMet the new overall pass threshold met
	 */
	public void setOverallPassThresholdMet(boolean overallPassThresholdMet) {
		this.overallPassThresholdMet = overallPassThresholdMet;
	}

	/**
	 * Gets the overall pass rate.
	 *
	 * @return the overall pass rate
	 */
	public float getOverallPassRate() {
		return overallPassRate;
	}

	/**
	 * Gets the overall execution rate.
	 *
	 * @return the overall execution rate
	 */
	public float getOverallExecutionRate() {
		return overallExecutionRate;
	}

	/**
	 * @return the flgFetchConfig
	 */
	public static boolean isFlgFetchConfig() {
		return flgFetchConfig;
	}

	/**
	 * Sets the flg fetch config.
	 *
	 * @param flgFetchConfig the new flg fetch config
	 */
	public static void setFlgFetchConfig(boolean flgFetchConfig) {
		ReportGenerator.flgFetchConfig = flgFetchConfig;
	}
}

/*
 * Builds test-execution reports from results stored through ReportService and the other Hibernate
 * services, and writes them as JasperReports HTML and PDF files and FreeMarker HTML pages under
 * per-suite output folders resolved by GlobalUtil. The detailed path runs getExecutionReport (rows
 * and summaries), then generateReport (a JasperPrint plus the FreeMarker detailed page), then
 * exportReport (file output); BDD data follows the same shape through getBDDExecutionReport,
 * getJasperPrint and generateBDDReport. generateExecutiveSummaryReport computes the overall pass
 * and execution rates into instance fields, passes them to CATSJSONReport through updateResults,
 * and then writes the summary, manual mapping and mail pages. appendHARReport and appendAXEReport
 * append tables to the mail page, so they only add to a page written earlier. All paths, template
 * names and switches come from PropertiesCache keys and from GlobalUtil.data.
 */
package com.ixnevio.qa.cats.core.report;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.framework.CATSJSONReport;
import com.ixnevio.qa.cats.core.hibernate.service.BDDScenarioService;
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
import com.ixnevio.qa.cats.core.utils.CATSFileUtilities;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.utils.StepStatus;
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
 * This is Report Generator class helps to Generate Different types of Report such as
 * HTML, PDF, Excel, Jasper etc..
 */
public class ReportGenerator implements IReportGenerator {

	/**
	 * object of service class.
	 */
	private ReportService service;

	/**Create Object for Logger
	 */
	private static final CATSLogger catsLogger = CATSLogger.getInstance(ReportGenerator.class);

	/**
	 * Resource id to data-URI map filled by the HtmlResourceHandler instances in exportReport and
	 * generateBDDReport; images are inlined into the HTML rather than written beside it, and the
	 * map is shared by every export made through this instance.
	 */
	Map<String, String> images = new HashMap<String, String>();

	/**
	 * Overall pass rate (BDD/Non-BDD)
	 */
	private float overallPassRate = 0;


	/**
	 * Percentage of counted items that ran (passed plus failed) out of the total; it stays 0 until
	 * generateExecutiveSummaryReport computes it together with overallPassRate.
	 */
	private float overallExecutionRate = 0;

	/**
	 * mark pass threshold met
	 */
	private boolean overallPassThresholdMet;

	/**
	 * Static, so setFlgFetchConfig changes what every later no-argument constructor does, not just
	 * one instance.
	 */
	private static boolean flgFetchConfig = true;
	
	/**
	 * Suite name that archiveReports uses to resolve the HTML, PDF and BDD output folders; set it
	 * through setSuiteNameToArcRepo before archiving, because it starts as null.
	 */
	private String suiteNameToArcRepo;
	/**
	 * Passed to the executive summary template as the "Version" parameter; it stays null unless
	 * setVersionNo is called first.
	 */
	private String versionNo;
	
	/**Constructor for instantiating ReportService
	 */
	public ReportGenerator() {
		service = new ReportService();
		// The config folder in GlobalUtil.data is copied into CATSGlobal only when the static flag
		// is on and a location is present; otherwise CATSGlobal keeps whatever value it already
		// had.
		if (isFlgFetchConfig()) {
			if (null != GlobalUtil.data.getConfigFolderLocation()) {
				CATSGlobal.configFolderLocation = GlobalUtil.data.getConfigFolderLocation();
			}
		}
	}

	/**
	 * Same as the default constructor, but the caller passes the copy switch directly instead of
	 * relying on the shared static flag.
	 */
	public ReportGenerator(boolean pflgFetchConfig) {
		service = new ReportService();	
		if (pflgFetchConfig) {
			if (null != GlobalUtil.data.getConfigFolderLocation()) {
				CATSGlobal.configFolderLocation = GlobalUtil.data.getConfigFolderLocation();
			}
		}
	}

	/**
	 * This method fetch all executions from the database and convert them into
	 * ExecutionReport objects and return them.
	 * 
	 * @return
	 */
	public List<List<ExecutionReport>> getDetailedReports() {
		// One inner list per execution id returned by the service, each built with production mode
		// off, so every list holds the full report rows rather than alert rows.
		List<List<ExecutionReport>> result = new ArrayList<>();
		List<String> executions = service.getExecutions();
		for (String execution : executions) {
			result.add(getExecutionReport(execution, false));
		}
		return result;
	}

	/**
	 * This method fetch all the execution from the database and convert them
	 * into BDDExecutionReport objects and returns them.
	 * 
	 * @param executionId
	 * @return
	 */
	public List<BDDExecutionReport> getBDDExecutionReport(String executionId) {
		// Builds a single BDDExecutionReport holding every feature of the execution, with the
		// scenario rows and the per-feature summaries filled in separate passes over the same ids.
		List<BDDExecutionReport> reports = new ArrayList<>();
		BDDExecutionReport report = new BDDExecutionReport();
		boolean hasFeatures = false;
		// The ids come from the same call used by getExecutionReport; ids starting with
		// "SCENARIOS_" are non-BDD scenarios and are skipped here, while every other id is treated
		// as a feature id.
		List<String> features = service.getScenarios(executionId);
		List<BDDSummaryReport> summary = new ArrayList<>();
		List<BDDScenarioRow> scenarioRows = new ArrayList<>();
		for (String featureId : features) {
			FeatureService featureService = new FeatureService();
			// The feature is looked up for every id, including the "SCENARIOS_" ids that the check
			// below then ignores.
			Feature featureObj = featureService.findById(featureId);
			if (!featureId.startsWith("SCENARIOS_")) {
				hasFeatures = true;
				List<Long> bddScenarios = service
						.getBDDScenarios(featureId);

				/*Iterator over bddScenarioIds to fetch testcaseEntrys and reportrows */
				for (Long bddScenarioId : bddScenarios) {

					BDDScenarioService bddScenarioService = new BDDScenarioService();
					BDDScenario bddScenario = bddScenarioService.findById(bddScenarioId);
					// Map key is the value passed to getReportRows to load the step rows, and the
					// map value is the testcase id used for the name lookup.
					Map<String, String> testcases = service
							.getTestcases(executionId, featureId,
									bddScenarioId);
					BDDScenarioRow scenarioRow = new BDDScenarioRow();
					List<TestcaseRow> testcaseRows = new ArrayList<>();
					for (Map.Entry<String, String> testcaseEntry : testcases
							.entrySet()) {
						TestcaseRow testcaseRow = new TestcaseRow();
						testcaseRow.setTestcaseId(testcaseEntry.getValue());
						testcaseRow.setTestcaseName(new TestcaseService()
								.findById(testcaseEntry.getValue()).getName());
						List<ActionRow> reportRows = service
								.getReportRows(testcaseEntry.getKey());
						// Step count excludes DONE_SUCCESS and DONE_FAILED rows; see
						// getNoOfTestSteps.
						testcaseRow.setNumberOfSteps(getNoOfTestSteps(reportRows));
						testcaseRow.setReportRows(reportRows);
						testcaseRows.add(testcaseRow);
					}
					// Sums the step counts of the testcase rows, so it must run after all testcase
					// rows for the scenario have been built.
					scenarioRow.setNumberOfScenarioSteps(getNoOfScenarioTestSteps(testcaseRows));
					scenarioRow.setScenarioId(bddScenario.getName());
					scenarioRow.setTestcaseRows(testcaseRows);
					scenarioRows.add(scenarioRow);
				}
				// The summary is built from the Feature object's own scenarios and step
				// definitions, independently of the scenario rows collected above.
				summary.add(getBDDSummaryReport(executionId, featureObj));
			}
		}
		report.setScenarioRows(scenarioRows);
		report.setSummary(summary);
		reports.add(report);

		// When no feature id was seen, an empty list is returned; generateBDDReport then writes no
		// files and getJasperPrint returns null.
		if (hasFeatures) {
			return reports;
		}
		reports.clear();
		return reports;
	}


	/**
	 * This method fetch the execution from the database and convert them into
	 * BDDSummaryReport objects and returns them.
	 * 
	 * @param executionId
	 * @param featureObj 
	 * @return
	 * 
	 */
	private BDDSummaryReport getBDDSummaryReport(String executionId, Feature featureObj) {
		// Builds one summary per feature: each scenario becomes a row and each of its step
		// definitions a sub-row carrying the clause, the mapped testcase, the data key, the
		// description and a result.
		BDDSummaryReport report = new BDDSummaryReport();
		report.setFeature(featureObj.getId());
		report.setBrowser(service.getBrowserByExecutionId(executionId));
		report.setChannel(service.getChannelByExecutionId(executionId));
		List<BDDScenarioSummaryRow> rows = new ArrayList<>();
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
				// The result comes from the test instance recorded for this mapped testcase within
				// this scenario.
				Long testInstanceId = service.getTestInstanceId(stepdef.getMappingTestcase().getId(), bddScenario.getId());
				String status = service.testCaseResult(testInstanceId);
				// Only the exact strings PASSED and FAILED are kept; any other status returned by
				// the service is shown as SKIPPED.
				if(status.equals("PASSED")){
					bddStepDefRow.setStatus("PASSED");
				}else if(status.equals("FAILED")){
					bddStepDefRow.setStatus("FAILED");
				}else{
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
	 * This method fetch the execution from the database and convert them into
	 * ExecutionReport objects and returns them.
	 * 
	 * @param executionId
	 * @param generateProductionReport 
	 * @return
	 */
	public List<ExecutionReport> getExecutionReport(String executionId, boolean generateProductionReport) {
		// The BDD flag decides which values of detailed.report.based.on are accepted further down.
		Boolean isBDD = GlobalUtil.data.isFlagBDD();
		List<ExecutionReport> reports = new ArrayList<>();
		ExecutionReport report = new ExecutionReport();
		List<String> scenarios = service.getScenarios(executionId);
		List<SummaryReport> summaryList = new ArrayList<SummaryReport>();
		List<ScenarioRow> scenarioRows = new ArrayList<>();
		for (String scenarioId : scenarios) {
			// Only non-BDD scenarios (ids with the "SCENARIOS_" prefix) are reported here; feature
			// ids are left to getBDDExecutionReport.
			if (scenarioId.startsWith("SCENARIOS_")) {
				Map<String, String> testcases = service.getTestcases(
						executionId, scenarioId);
				ScenarioRow scenarioRow = new ScenarioRow();
				List<TestcaseRow> testcaseRows = new ArrayList<>();
				for (Map.Entry<String, String> testcaseEntry : testcases
						.entrySet()) {
					TestcaseRow testcaseRow = new TestcaseRow();
					testcaseRow.setTestcaseId(testcaseEntry.getValue());
					testcaseRow.setTestcaseName(new TestcaseService()
							.findById(testcaseEntry.getValue()).getName());
					List<ActionRow> reportRows;
					// Production mode loads alert rows for the testcase and instance pair instead
					// of the full step log.
					if (generateProductionReport) {
						reportRows = service.getAlertReportRows(
								testcaseEntry.getValue(), testcaseEntry.getKey());
						// With no alert rows, a single placeholder row is used so the testcase
						// still appears; its description, action and data fields together read "NO
						// PRIORITY STEPS FAILED!" across the columns.
						if (reportRows.isEmpty()) {
							List<ActionRow> list = new ArrayList<>();
							ActionRow act = new ActionRow();
							act.setActionDescription("NO");
							act.setAction("PRIORITY STEPS");
							act.setTestData("FAILED!");
							act.setResult("");
							list.add(act);
							reportRows = list;
						}
					} else {
						reportRows = service.getReportRows(testcaseEntry
								.getKey());
					}
					testcaseRow.setFieldOverride(service.getTestCaseFieldKey(testcaseEntry
							.getKey()));
					testcaseRow.setNumberOfSteps(getNoOfTestSteps(reportRows));
					testcaseRow.setReportRows(reportRows);
					// Testcases with no rows are left out of the scenario; in production mode the
					// placeholder keeps this list from ever being empty.
					if (!reportRows.isEmpty()) {
						testcaseRows.add(testcaseRow);
					}
				}
				// Any exception in this block skips the scenario's summary, and if it happens
				// before the row is added, the scenario row too; the loop then continues with the
				// next scenario.
				String detailedReportbasedUpon = null;
				try {
					scenarioRow.setScenarioDesc(service.getDescByScenarioId(scenarioId));
					scenarioRow.setNumberOfScenarioSteps(getNoOfScenarioTestSteps(testcaseRows));
					scenarioRow.setScenarioId(scenarioId);
					scenarioRow.setFieldKey(service.getFieldKeyByScenarioId(scenarioId));
					scenarioRow.setTestcaseRows(testcaseRows);
					scenarioRows.add(scenarioRow);

					// Normalisation example: a non-BDD run with the property set to "TestCase"
					// keeps "TestCase" because the match ignores case, while "action" is replaced
					// by "teststep"; in a BDD run, only step or action are kept, and anything else
					// becomes "STEP".
					detailedReportbasedUpon = PropertiesCache.get("detailed.report.based.on");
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
					summaryList.add(getSummary(executionId, scenarioId, (detailedReportbasedUpon == null ? "TESTSTEP" : detailedReportbasedUpon)));
				} catch (Exception e) {
					catsLogger.error("Exception while fetching the Scenario Summary" + e);
				}
			}
		}
		// All scenarios go into one ExecutionReport, and the list returned always holds exactly
		// that one report, even when no scenario matched.
		report.setScenarioRows(scenarioRows);
		report.setSummary(summaryList);
		reports.add(report);
		return reports;
	}

	/**
	 * Counts the rows whose result is neither DONE_SUCCESS nor DONE_FAILED; for example, three
	 * rows with one DONE_SUCCESS give 2. A null or empty list gives 0.
	 */
	private int getNoOfTestSteps(List<ActionRow> reportRows) {
		int numberOfTestSteps = 0;
		if (reportRows != null && !reportRows.isEmpty()) {
			for (ActionRow act : reportRows) {
				if (act.getResult().equals(StepStatus.DONE_SUCCESS.value())
						|| act.getResult().equals(StepStatus.DONE_FAILED.value()))
					continue;
				numberOfTestSteps++;
			}
		}
		return numberOfTestSteps;
	}

	/**
	 * Adds up the per-testcase counts set by getNoOfTestSteps; an empty list gives 0.
	 */
	private int getNoOfScenarioTestSteps(List<TestcaseRow> testCaseRows) {
		int numberOfScenarioTestSteps = 0;
		for (TestcaseRow act : testCaseRows) {

			numberOfScenarioTestSteps+=act.getNumberOfTestSteps();
		}
		return numberOfScenarioTestSteps;
	}

	/**
	 * This method fetch the execution from the database and convert them into
	 * Summary objects and returns them.
	 * 
	 * @param executionId
	 * @param scenarioId
	 * @param basedUpon
	 * @return
	 */
	public SummaryReport getSummary(String executionId, String scenarioId, String basedUpon) {
		// basedUpon is the normalised value chosen in getExecutionReport and decides whether the
		// service counts test steps, test cases, steps or actions.
		return service.getSummaryReport(executionId, scenarioId, basedUpon);
	}

	/**
	 * This method accepts the execution no and file type and returns the file
	 * name.
	 * 
	 * @param type
	 * @return
	 */
	public static String getFileName(String executionId, String type){
		

		// Both folders are resolved even though only one is used. For example, execution "Suite1"
		// with type HTML gives the HTML folder plus "Suite1-exec-report.html". Only "HTML" and
		// "PDF" are recognised, with case mattering; any other type leaves the name null, and
		// Paths.get then throws a NullPointerException.
		String htmlReportfolderpath = GlobalUtil.getOutputReportFolderPathBasedOnConfig(executionId, "HTML");
		String pdfReportfolderpath = GlobalUtil.getOutputReportFolderPathBasedOnConfig(executionId, "PDF");
		String sFilename=null;
		if(type.equals("HTML")){

			sFilename = htmlReportfolderpath + File.separator +executionId+ "-exec-report.html";
		}
		else if(type.equals("PDF")){

			sFilename = pdfReportfolderpath + File.separator + executionId +  "-exec-report.pdf";
		}

		Path pathToFile=Paths.get(sFilename);
		
		try {

			// A failure to create the folder is only logged, and the name is still returned, so
			// the later write is where an error would surface.
			Files.createDirectories(pathToFile.getParent());
		}
		catch (IOException e) {
			catsLogger.error("Exception while creating report path",e);
		}
		return sFilename;
	}

	/**
	 * This method accepts the execution no and file type and returns the file name.
	 * 
	 * @param type
	 * @return
	 * @throws IOException
	 */
	public static String getFileNameForBDD(String executionId, String type) throws IOException{
		// Same naming scheme as getFileName with a "-bdd-exec-report" suffix; the folder is
		// created only when missing, and an IOException propagates to the caller.
		String htmlReportfolderpath = GlobalUtil.getOutputReportFolderPathBasedOnConfig(executionId, "HTML");
		String pdfReportfolderpath = GlobalUtil.getOutputReportFolderPathBasedOnConfig(executionId, "PDF");
		String sFilename = null;
		if (type.equals("HTML")) {
			sFilename = htmlReportfolderpath + File.separator + executionId + "-bdd-exec-report.html";
		} else if (type.equals("PDF")) {
			sFilename = pdfReportfolderpath + File.separator + executionId + "-bdd-exec-report.pdf";
		}
		Path pathToFile = Paths.get(sFilename);
		if (!(pathToFile.getParent()).toFile().exists()) {
			Files.createDirectories(pathToFile.getParent());
		}	
		return sFilename;
	}
	
	/**
	 * This method accepts the execution no and file type and returns the file name.
	 * 
	 * @param type
	 * @return
	 * @throws IOException
	 */
	public static String getFileNameForProductionReport(String executionId, String type) throws IOException{
		// Same naming scheme with a "-prod-exec-report" suffix, used by exportReport when
		// production mode is on.
		String htmlReportfolderpath = GlobalUtil.getOutputReportFolderPathBasedOnConfig(executionId, "HTML");
		String pdfReportfolderpath = GlobalUtil.getOutputReportFolderPathBasedOnConfig(executionId, "PDF");
		String sFilename = null;
		if (type.equals("HTML")) {
			sFilename = htmlReportfolderpath + File.separator + executionId + "-prod-exec-report.html";
		} else if (type.equals("PDF")) {
			sFilename = pdfReportfolderpath + File.separator + executionId + "-prod-exec-report.pdf";
		}
		Path pathToFile = Paths.get(sFilename);
		if (!(pathToFile.getParent()).toFile().exists()) {
			Files.createDirectories(pathToFile.getParent());
		}	
		return sFilename;
	}
	
	

	/**
	 * This method export the executions to various file types such as HTML, PDF
	 * etc as provided in the properties file.
	 * 
	 * @param print
	 * @param suiteName 
	 * @param generateProductionReport 
	 * @return
	 */
	public boolean exportReport(JasperPrint print, String suiteName, boolean generateProductionReport) {
		// suiteName is used as the execution id in the file names, and production mode only
		// switches which naming method is used.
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
			// HTML is exported from Jasper only when report.template.type is JASPER; otherwise the
			// HTML page is the FreeMarker output written by generateReport, and this method writes
			// only the PDF.
			if ("JASPER"
					.equalsIgnoreCase(PropertiesCache.get("report.template.type"))) {
				SimpleHtmlExporterOutput simpleHtmlExporterOutput = new SimpleHtmlExporterOutput(
						destFileName);
				// Each image the exporter meets is stored as a base64 data URI, and
				// getResourcePath hands that URI back as the img source, so the HTML page needs no
				// separate image files.
				simpleHtmlExporterOutput
				.setImageHandler(new HtmlResourceHandler() {
					public void handleResource(String id, byte[] data) {
						images.put(id, "data:image/jpg;base64,"
								+ Base64.getEncoder().encodeToString(data));
					}

					public String getResourcePath(String id) {
						return images.get(id);
					}
				});
				exporter.setExporterOutput(simpleHtmlExporterOutput);
				SimpleHtmlExporterConfiguration exporterConfig = new SimpleHtmlExporterConfiguration();
				// Adds the UTF-8 meta tag and the word-break CSS from getHTMLHeader to the page
				// head; the empty between-pages HTML joins the pages without separators.
				exporterConfig.setHtmlHeader(getHTMLHeader());
				exporterConfig.setBetweenPagesHtml("");
				exporter.setConfiguration(exporterConfig);
				SimpleHtmlReportConfiguration reportConfig = new SimpleHtmlReportConfiguration();
				reportConfig.setRemoveEmptySpaceBetweenRows(true);
				// setConfiguration is overloaded for exporter-level and report-level settings, so
				// this call adds the row-spacing option rather than replacing the header settings
				// above.
				exporter.setConfiguration(reportConfig);
				exporter.exportReport();
			}
			// The PDF is written for every template type, to the PDF folder chosen above.
			JasperExportManager.exportReportToPdfFile(print, destFileNamePdf);
			return true;
		} catch (JRException e) {

			catsLogger.info("Error Encountered while generating Test Report");
			catsLogger.error("Exception Occured: ", e);
		}

		catch (IOException e) {
			catsLogger.error("Exception While creating the Report Path"+e);
		}
		// false means a Jasper or path error occurred and was logged; files written before the
		// failure are left in place.
		return false;
	}

	/**
	 * This method creates the Jasper Prints for all executions.
	 * 
	 * @return
	 */
	public Map<String, JasperPrint> getPrints() {
		// LinkedHashMap keeps the service's execution order; each print is generated with the
		// current time as start and a null end, which generateReport turns into now.
		Map<String, JasperPrint> prints = new LinkedHashMap<>();
		List<String> executions = service.getExecutions();
		for (String execution : executions) {
			prints.put(execution, generateReport(execution, false, new Date(), null));
		}

		return prints;
	}

	/**
	 * This method generate the Detailed and Summary HTML report which can be accessed
	 * from the path provided in properties file.
	 * 
	 * @param suiteName
	 * @return 
	 */

	public JasperPrint generateReport(String suiteName, boolean generateProductionReport, Date suiteStartTime, Date suiteEndTime) {

		// Both output folders are created up front; a failure is logged at debug level and
		// generation goes on.
		String htmlReportfolderpath = GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, "HTML");
		String pdfReportfolderpath = GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, "PDF");
		
		try {
			if (!(Paths.get(htmlReportfolderpath).toFile()).exists()) {
				Files.createDirectories(Paths.get(htmlReportfolderpath));	
			}	
			if (!(Paths.get(pdfReportfolderpath).toFile()).exists()) {
				Files.createDirectories(Paths.get(pdfReportfolderpath));	
			}
		} catch (IOException e1) {
			catsLogger.debug("Exception Occured:  while reading CATSReport.Properties", e1);			
		}


		JasperPrint print = null;

		String execution = suiteName;
		// A null end time means the suite ends now, so the interval runs from the given start to
		// this call.
		if (null == suiteEndTime) {
			suiteEndTime = new Date();
		}

		String projectName = PropertiesCache.get("project.name");
		// When CATSStringUtils.isEmpty reports the configured name empty, "CATS" is used in the
		// page headers.
		projectName = CATSStringUtils.isEmpty(projectName)? "CATS" : projectName;

		/**
		 * Key: Error code
		 * Value: Count of the error code
		 */
		Map<String , Integer > errorCodesmap= new LinkedHashMap<>();

		/**
		 * Key: Scenario status
		 * Value: Count of scenarios with that status
		 */
		Map<String , Integer > scenarioStatusCount= new TreeMap<>();

		// Comma-separated colour list, shuffled on every call, so the colour given to each error
		// code in the graph can change from one run to the next.
		List<String> unOrderedColors = Arrays.asList(PropertiesCache.get("errorcode.colors.for.graph").split(","));
		Collections.shuffle(unOrderedColors);

		List<TestStepResults> overallTestStepInstanceNew = new ArrayList<>();

		try{
			ExecutionInstanceService objExecutionInstanceService = new ExecutionInstanceService();
			// Every execution instance recorded for this suite; their order from the service
			// decides how scenario statuses are counted below.
			List<ExecutionInstance>listOfExecutionInstance = objExecutionInstanceService.findBySuiteName(execution);
			int count=0;
			String scenarioIdValue = null;
			for (ExecutionInstance objExecutionInstance: listOfExecutionInstance) {
				TestStepResultsService objTestStepInstanceNewService = new TestStepResultsService();
				// Error-code rows from all instances are pooled before counting.
				List<TestStepResults> listOfErrorCodes = objTestStepInstanceNewService.findErrorCodesByExecInstanceId(objExecutionInstance.getId());
				overallTestStepInstanceNew.addAll(listOfErrorCodes);
				// A status is counted when an instance's scenario id differs, ignoring case, from
				// the previous instance's, and always for the first instance. Example: scenarios
				// A, A, B, A with statuses PASSED, FAILED, PASSED, SKIPPED give PASSED=2 and
				// SKIPPED=1, because the second A repeats the first. Null statuses are never
				// counted.
				if(count==0){
					count++;
					scenarioIdValue = objExecutionInstance.getScenario().getScenarioId();
					if (scenarioIdValue.equalsIgnoreCase(objExecutionInstance.getScenario().getScenarioId())) {
						if (null != objExecutionInstance.getScenarioStatus()) {
							if (scenarioStatusCount.containsKey(objExecutionInstance.getScenarioStatus())) {
								scenarioStatusCount.put(objExecutionInstance.getScenarioStatus(), scenarioStatusCount.get(objExecutionInstance.getScenarioStatus()) + 1);
							} else {
								scenarioStatusCount.put(objExecutionInstance.getScenarioStatus(), 1);
							}
						}	
					}
					continue;
				}
				else{
					if(!scenarioIdValue.equalsIgnoreCase(objExecutionInstance.getScenario().getScenarioId())){
						scenarioIdValue = objExecutionInstance.getScenario().getScenarioId();
						count++;
						if (null != objExecutionInstance.getScenarioStatus()) {
							if (scenarioStatusCount.containsKey(objExecutionInstance.getScenarioStatus())) {
								scenarioStatusCount.put(objExecutionInstance.getScenarioStatus(), scenarioStatusCount.get(objExecutionInstance.getScenarioStatus()) + 1);
							} else {
								scenarioStatusCount.put(objExecutionInstance.getScenarioStatus(), 1);
							}
						}	
					}
				}
			}

			// The four standard statuses are always present, at zero when unseen, so the template
			// can read them directly; the TreeMap keeps the keys in alphabetical order.
			scenarioStatusCount.putIfAbsent("PASSED",0);
			scenarioStatusCount.putIfAbsent("PARTIALLYSKIPPED",0);
			scenarioStatusCount.putIfAbsent("SKIPPED",0);
			scenarioStatusCount.putIfAbsent("FAILED",0);

			// Null and empty codes are dropped, and the rest are counted in first-seen order; for
			// example, codes E1, E2, E1 give {E1=2, E2=1}.
			List<String> overallErrorCodes = new ArrayList<>();
			for (TestStepResults ob : overallTestStepInstanceNew) {
				if (null != ob.getErrorCode() && !ob.getErrorCode().isEmpty()) {
					overallErrorCodes.add(ob.getErrorCode());
				}
			}				
			for(String error:overallErrorCodes) {
				if(errorCodesmap.containsKey(error))
					errorCodesmap.put(error, errorCodesmap.get(error)+1);
				else
					errorCodesmap.put(error, 1 );
			}

		} catch (Exception e) {
			catsLogger.error("Exception Encountered while reading error codes"+e);
		}
		try {
			Map<String, Object> parameters = new HashMap<String, Object>();

			StringBuilder detailedReport = new StringBuilder();

			// CSS
			try (Scanner scanner = new Scanner(new File(PropertiesCache.get("css.path") + File.separator + "DetailedReport.css"))) {

				while (scanner.hasNextLine()) {
					detailedReport.append(System.getProperty("line.separator"));
					detailedReport.append(scanner.nextLine());
				}
			} catch (FileNotFoundException e) {
				catsLogger.debug("Styling in Detailed Report doesn't work as expected - ", e);
			}
			try {
				// The execution data is read here for Jasper and read again later for FreeMarker,
				// so the database is queried twice.
				JRBeanCollectionDataSource beanColDataSource = new JRBeanCollectionDataSource(getExecutionReport(execution, generateProductionReport));

				// Each compile writes a compiled file next to its template; only the master and
				// scenario files are loaded here, and the other three are compiled so their
				// compiled forms exist for the master to reference through SUBREPORT_DIR.
				String masterJasper = compileReport("cats.report.jrxml");
				String scenarioJasper = compileReport("cats.report.scenario.jrxml");
				compileReport("cats.report.summary");
				compileReport("cats.report.testcases.jrxml");
				compileReport("cats.report.testcase.action.jrxml");
				JasperReport jasperMasterReport = (JasperReport)JRLoader.loadObjectFromFile(masterJasper);
				JasperReport jasperSubReport = (JasperReport)JRLoader.loadObjectFromFile(scenarioJasper);
				parameters.put("subreportParameter", jasperSubReport);
				parameters.put("SUBREPORT_DIR", PropertiesCache.get("report.template.path"));

				print = JasperFillManager.fillReport(jasperMasterReport, parameters, beanColDataSource);
				// Sets the default PDF encoding property on the filled print before it is
				// exported.
				print.setProperty("net.sf.jasperreports.default.pdf.encoding", "Cp1250");

			} catch (Exception e) {
				// Jasper output is optional; the FreeMarker report below is still generated
			}

			parameters.put("suiteStartTime", suiteStartTime);
			parameters.put("suiteEndTime", suiteEndTime);
			parameters.put("projectName", projectName);
			
			Interval interval;
			// Joda's Interval rejects an end before the start by throwing, and that is caught by
			// the outer handlers. Example: 10:00:00 to 11:05:30 gives "1 Hours 5 Mins 30 Secs".
			interval = new Interval(suiteStartTime.getTime(), suiteEndTime.getTime());

			Period period = interval.toPeriod();
			parameters.put("intervalMinutes", generateIntervalString(period));


			//FreeMarker
			List<ExecutionReport> reports = new ArrayList<>();
			reports = getExecutionReport(execution, generateProductionReport);

			// Model passed to the FreeMarker detailed template; its keys are the names the
			// template reads.
			Map<String, Object> parametersValues = new LinkedHashMap<String, Object>();
			parametersValues.put("ExecutionReports", reports);
			parametersValues.put("projectName", projectName);
			parametersValues.put("suiteStartTime", suiteStartTime);
			parametersValues.put("suiteEndTime", suiteEndTime);
			parametersValues.put("interval",generateIntervalString(period));
			parametersValues.put("cssDetailed", detailedReport);
			parametersValues.put("errorCodes", errorCodesmap);
			parametersValues.put("scenarioCountMap", scenarioStatusCount);
			parametersValues.put("colorCodes", unOrderedColors);

			// Both DONE kinds are counted as "pass" unless the matching property holds a non-empty
			// value.
			String doneFail = "pass", donePass = "pass";
			if (PropertiesCache.get("donefail.counted.as").length() > 0) {
				doneFail = PropertiesCache.get("donefail.counted.as");
			}
			if (PropertiesCache.get("donepass.counted.as").length() > 0) {
				donePass = PropertiesCache.get("donepass.counted.as");
			}
			String needGraph = null;
			// An empty detailed.report.graph property turns the graph on.
			if (PropertiesCache.get("detailed.report.graph").isEmpty()) {
				//default yes
				needGraph = "yes";
			} else {
				needGraph = PropertiesCache.get("detailed.report.graph");
			}
			parametersValues.put("graphParam", needGraph);
			parametersValues.put("DONEFAILCOUNTEDAS", doneFail);
			parametersValues.put("DONEPASSCOUNTEDAS", donePass);
			// The "computer" number format prints numbers without grouping, for example 1234
			// rather than "1,234"; RETHROW_HANDLER turns template errors into TemplateException,
			// which is caught below.
			Configuration cfg = new Configuration(new Version(2, 3, 20));
			cfg.setNumberFormat("computer");
			cfg.setDefaultEncoding("UTF-8");
			cfg.setLocale(Locale.US);
			cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);

			// The FreeMarker page is written only when the template type is not JASPER, and always
			// under the "-exec-report.html" name, even in production mode.
			if (!"JASPER".equalsIgnoreCase(PropertiesCache.get("report.template.type"))) {
				try(Writer fileWriter = new FileWriter(new File(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, "HTML") + File.separator +execution+ "-exec-report.html"));){
					String ftlTemplatePath = PropertiesCache.get("ftl.report.path") + File.separator 
							+ PropertiesCache.get("ftl.detailed.report");
					Template template = cfg.getTemplate(ftlTemplatePath);
					template.process(parametersValues, fileWriter);
				}
			}


		} catch (IOException | TemplateException e) {
			catsLogger.debug("Exception Occured:  while processing report template",e);
		} catch (Exception e) {
			catsLogger.debug("Exception Encountered while generating Test Report",e);
		}



		// The caller passes this print to exportReport; a null here means the Jasper part failed.
		return print;
	}

	/**
	 * To compile Jasper file and return the path of the compiled file
	 * @param jrxml property key holding the jrxml file name
	 * @return the path of the compiled file
	 * @throws JRException if exception occurs while compiling
	 */
	private String compileReport(String jrxml) throws JRException {
		// The template folder and file name are joined with no separator, so report.template.path
		// must end with one; JasperCompileManager writes the compiled file beside the source and
		// returns its path.
		return JasperCompileManager.compileReportToFile(PropertiesCache.get("report.template.path") +
				PropertiesCache.get(jrxml));
	}

	/**
	 * This method generate the Period String
	 * 
	 * @param period
	 * @return
	 */
	public static String generateIntervalString(final Period period)
	{
		// Weeks, months and years of a Joda period are not printed, so a period of 1 week and 1
		// day shows as "1 Days". Example: 1 day, 2 h, 3 m, 4 s gives "1 Days 2 Hours 3 Mins 4
		// Secs"; with 0 days, the days part is omitted.
		String hourMinSec = String.valueOf(period.getHours()) + " Hours " +
				period.getMinutes() + " Mins " + period.getSeconds() + " Secs";
		String days = String.valueOf(period.getDays()) + " Days ";

		return period.getDays() == 0 ? hourMinSec : days + hourMinSec;
	}

	/**
	 * This method generate the BDD HTML and PDF report which can be accessed
	 * from the path provided in properties file.
	 * 
	 * @param suiteName
	 * @param suiteStartTime 
	 */

	public void generateBDDReport(String suiteName, Date suiteStartTime) {
		// The BDD flow has no FreeMarker step: the HTML and PDF are both exported from Jasper, and
		// only when at least one feature was found.
		String destFileName = null;
		String destFileNamePdf = null;

		String execution = suiteName;
		List<BDDExecutionReport> dataSource = getBDDExecutionReport(execution);
		// getJasperPrint returns null for an empty data source; the isEmpty check below then skips
		// every export.
		JasperPrint print = getJasperPrint(dataSource, suiteStartTime);
		try {

			if (!dataSource.isEmpty()) {
				destFileName = getFileNameForBDD(suiteName, "HTML");
				destFileNamePdf = getFileNameForBDD(suiteName, "PDF");
				HtmlExporter exporter = new HtmlExporter();
				exporter.setExporterInput(new SimpleExporterInput(print));
				SimpleHtmlExporterOutput simpleHtmlExporterOutput = new SimpleHtmlExporterOutput(
						destFileName);
				simpleHtmlExporterOutput
				.setImageHandler(new HtmlResourceHandler() {
					public void handleResource(String id, byte[] data) {
						// Prints each embedded resource id to standard error as it is handled.
						System.err.println("id"+id);
						images.put(id, "data:image/jpg;base64,"
								+ Base64.getEncoder().encodeToString(data));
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
				// The PDF goes to the BDD-named file in the PDF folder, after the HTML export.
				JasperExportManager.exportReportToPdfFile(print, destFileNamePdf);
			}
		} catch (JRException e) {

			// Jasper errors are logged at info level and are not passed to the caller.
			catsLogger.info("Error Encountered while exporting Test Report files"+e);
		}
		catch (IOException e) {
			catsLogger.error("Exception While creating the Report Path"+e);
		}
	}

	/**
	 * This method accepts the BDDExecution List object and create the Jasper Prints.
	 * 
	 * @param dataSource,suiteStartTime
	 * @return
	 */
	JasperPrint getJasperPrint(List<BDDExecutionReport> dataSource, Date suiteStartTime) {
		try {
			// Unlike compileReport, the BDD template folder and file name are joined with
			// File.separator.
			String masterReportFileName = PropertiesCache.get("bddreport.template.path")
					+ File.separator + PropertiesCache.get("cats.report.jrxml");
			String scenarioReportFileName = PropertiesCache
					.get("bddreport.template.path") + File.separator
					+ PropertiesCache.get("cats.report.scenario.jrxml");

			// An empty data source returns null before any compiling, which also happens when
			// getBDDExecutionReport found no features.
			if (dataSource.isEmpty()) {
				return null;
			}
			JRBeanCollectionDataSource beanColDataSource = new JRBeanCollectionDataSource(dataSource);
			// Both templates are compiled on every call, and the compiled files are loaded back
			// from the paths Jasper returns.
			String masterJasper = JasperCompileManager.compileReportToFile(masterReportFileName);
			String scenarioJasper = JasperCompileManager.compileReportToFile(scenarioReportFileName);

			JasperReport jasperMasterReport = (JasperReport) JRLoader.loadObjectFromFile(masterJasper);
			JasperReport jasperSubReport = (JasperReport) JRLoader.loadObjectFromFile(scenarioJasper);

			Map<String, Object> parameters = new HashMap<>();
			parameters.put("subreportParameter", jasperSubReport);
			parameters.put("SUBREPORT_DIR",
					PropertiesCache.get("bddreport.template.path"));
			parameters.put("suiteStartTime", suiteStartTime);

			// Compile, load or fill errors are logged and give null.
			return JasperFillManager.fillReport(jasperMasterReport, parameters,
					beanColDataSource);
		} catch (JRException e) {
			catsLogger.error("Error Encountered while generating Jasper Print Object", e);
			return null;
		}
	}

	/**
	 * Builds the head fragment for Jasper HTML pages: a UTF-8 content-type meta tag and CSS that
	 * lets long cell text break at any character, so long values wrap inside fixed tables.
	 */
	private String getHTMLHeader() {
		StringBuilder sb = new StringBuilder();
		sb.append("<meta http-equiv=\"Content-type\" content=\"text/html; charset=UTF-8\"/>");
		sb.append("  <style type=\"text/css\">");
		sb.append("    table td {word-break: break-all; word-wrap: break-word;}");
		sb.append("  </style>");
		return sb.toString();
	}

	/**
	 * executive report
	 * @param generateProductionReport 
	 * @param startTime 
	 * @param endTime 
	 */
	public void generateExecutiveSummaryReport(boolean generateProductionReport, Date startTime, Date endTime) {
		// deserialize refreshes GlobalUtil.data, so the current suite name used for every path
		// below comes from that state.
		GlobalUtil.deserialize();
		try {
			if (!(Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(
					GlobalUtil.data.getCurrentsuitename(), "HTML")).toFile()).exists()) {
				Files.createDirectories(Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(
						GlobalUtil.data.getCurrentsuitename(), "HTML")));	
			}	
			if (!(Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(
					GlobalUtil.data.getCurrentsuitename(), "PDF")).toFile()).exists()) {
				Files.createDirectories(Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(
						GlobalUtil.data.getCurrentsuitename(), "PDF")));	
			}
		} catch (IOException e1) {
			CATSLogger.log(e1);
		}
		// The folder property is joined directly to the file name, as in compileReport.
		String masterReportFileName = PropertiesCache.get("report.template.path")+ "CATSExecutiveSummary.jrxml";
		String destFileName = null;
		String destFileNamePdf = null;
		String criteriaKey= PropertiesCache.get("executive.report.based.on");
		
		String passPercentageThresholdStr = PropertiesCache.get("pass.percentage.threshold");
		String failPercentageThresholdStr = PropertiesCache.get("fail.percentage.threshold");
		String projectName = PropertiesCache.get("project.name");
		// Only a null name falls back to "CATS" here; an empty string is kept, which differs from
		// generateReport.
		projectName = (null == projectName) ? "CATS" : projectName;

		// The thresholds default to 95 and 80 when unset; a non-numeric value throws
		// NumberFormatException, which is not caught here and ends the method.
		Float passPercentageThreshold = Float.parseFloat(null == passPercentageThresholdStr ? "95" : passPercentageThresholdStr);
		Float failPercentageThreshold = Float.parseFloat(null == failPercentageThresholdStr ? "80" : failPercentageThresholdStr);

		// Example: 125,500 ms gives 2 minutes and 125 − 120 = 5 seconds, so "2 min, 5 sec"; the
		// leftover milliseconds are dropped.
		long executionTimeInMills = endTime.getTime() - startTime.getTime();
		String executionTime = String.format("%d min, %d sec", 
				TimeUnit.MILLISECONDS.toMinutes(executionTimeInMills),
				TimeUnit.MILLISECONDS.toSeconds(executionTimeInMills) - 
				TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(executionTimeInMills))
				);
		// Production mode changes only the Jasper file names; the FreeMarker summary page written
		// later keeps the plain name.
		if (generateProductionReport) {
			destFileName = GlobalUtil.getOutputReportFolderPathBasedOnConfig(
					GlobalUtil.data.getCurrentsuitename(), "HTML") + File.separator+  "executive-summary-prod-report.html";
			destFileNamePdf = GlobalUtil.getOutputReportFolderPathBasedOnConfig(
					GlobalUtil.data.getCurrentsuitename(), "PDF") + File.separator + "executive-summary-prod-report.pdf";
		} else {
			destFileName = GlobalUtil.getOutputReportFolderPathBasedOnConfig(
					GlobalUtil.data.getCurrentsuitename(), "HTML") + File.separator + "executive-summary-report.html";
			destFileNamePdf = GlobalUtil.getOutputReportFolderPathBasedOnConfig(
					GlobalUtil.data.getCurrentsuitename(), "PDF") + File.separator + "executive-summary-report.pdf";
		}
		JasperPrint print = null;
		int[] scenarioStatArray;
		Map<String, Object> parameters = new HashMap<String, Object>();
		try {
			String masterJasper = JasperCompileManager.compileReportToFile(masterReportFileName);
			JasperReport jasperMasterReport = (JasperReport) JRLoader.loadObjectFromFile(masterJasper);

			// Rows for the executive.report.based.on criteria; the same property is read again
			// below to set the template parameter.
			List<ExecutiveSummaryReport> dataSource = getExecutiveSummaryReport(generateProductionReport, criteriaKey);

			// Drop entries without a test suite
			dataSource.removeIf(esr -> esr.getTestSuite() == null);
			// scenarioStatArray will hold values for 
			//	totalScenarioPassed, totalScenarioFailed, totalScenarioSkipped, totalScenarioCount.
			scenarioStatArray = getScenarioExecutionStats(dataSource);
			JRBeanCollectionDataSource beanColDataSource = new JRBeanCollectionDataSource(dataSource);
			parameters.put("jsonValue", ReportJsonBuilder.buildSuiteSummary(dataSource));
			// These values are JavaScript template-literal source passed unchanged to the
			// template; Java does not expand the ${...} parts.
			parameters.put("showTip", "`${d.ancestors().map(d => d.data.name).reverse().join('>>')}"+
					"\n${d.data.count?'[Count:'+d.data.count+']':'[P:'+d.data.PASSED+'%,F:'+d.data.FAILED+'%,S:'+d.data.SKIPPED+'%]'}`");
			parameters.put("coordinates", "`rotate(${x - 90}) translate(${y},0) rotate(${x < 180 ? 0 : 180})`");
			parameters.put("widthSize", "`translate(${width / 2},${width / 2})`");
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
			
			
			String executiveReportBasedonValue = PropertiesCache.get("executive.report.based.on");
			
			// An empty executive.overall.pass.percentage.based.on property means the overall rates
			// are based on scenarios.
			String criteriaKeyForOverallStats = (!(PropertiesCache.get("executive.overall.pass.percentage.based.on").isEmpty()) ? PropertiesCache.get("executive.overall.pass.percentage.based.on") : "SCENARIO");
			criteriaKeyForOverallStats = (null == criteriaKeyForOverallStats) ? "SCENARIO" : criteriaKeyForOverallStats;
			
			// teststep or testcase, in any case, is passed as given; anything else, including an
			// unset property, becomes TESTSTEP.
			if ("teststep".equalsIgnoreCase(executiveReportBasedonValue)
					|| "testcase".equalsIgnoreCase(executiveReportBasedonValue)) {
				parameters.put("EXECUTIVE_REPORT_BASED_ON", executiveReportBasedonValue);	
			} else {
				parameters.put("EXECUTIVE_REPORT_BASED_ON", "TESTSTEP");
			}

			if ("teststep".equalsIgnoreCase(criteriaKeyForOverallStats)
					|| "testcase".equalsIgnoreCase(criteriaKeyForOverallStats)) {
				parameters.put("EXECUTIVE_OVERALL_PASS_PERCENTAGE_BASED_ON", criteriaKeyForOverallStats);	
			} else {
				parameters.put("EXECUTIVE_OVERALL_PASS_PERCENTAGE_BASED_ON", "SCENARIO");
			}
			
			// Scenario-based rates. Example: 20 scenarios, 3 failed and 2 skipped give a pass rate
			// of (20 − 5) / 20 = 75% and an execution rate of (15 + 3) / 20 = 90%. The total is at
			// least 1, so an empty list gives 100% rather than a division by zero.
			overallPassRate = (float) (((scenarioStatArray[3] - (scenarioStatArray[2] + scenarioStatArray[1])) / (double) scenarioStatArray[3]) * 100);
			overallExecutionRate = (float) (((scenarioStatArray[3] - (scenarioStatArray[2] + scenarioStatArray[1]) + scenarioStatArray[1] )/ (double) scenarioStatArray[3]) * 100);
			
			parameters.put("passPercentageCriteriaKey", criteriaKeyForOverallStats);
			
			// Only the upper-case spellings switch the rates to test-case or test-step counts;
			// other spellings keep the scenario-based rates from above, even though the template
			// parameter was set from a case-insensitive match.
			if ("TESTCASE".equals(criteriaKeyForOverallStats) || "TESTSTEP".equals(criteriaKeyForOverallStats)) {
				dataSource = getExecutiveSummaryReport(generateProductionReport, criteriaKeyForOverallStats);
				// The list is fetched again with the overall criteria, and its failed, no-run and
				// testcase counts replace the scenario figures.
				scenarioStatArray = getTestCaseExecutionStats(dataSource);	
				
				if ("TESTCASE".equals(criteriaKeyForOverallStats)) {
					// In TESTCASE mode, no-run cases are added to the total. Example: 40 cases, 5
					// failed and 5 not run give a total of 45 and 35 passed, so a pass rate of
					// 77.8% and an execution rate of 40 / 45 = 88.9%.
					scenarioStatArray[3] = scenarioStatArray[3] + scenarioStatArray[2];
				}
				
				float passed = (scenarioStatArray[3] - (scenarioStatArray[2] + scenarioStatArray[1]));
				float count = scenarioStatArray[3];
				overallPassRate = ((passed / count) * 100);
				overallExecutionRate = (((passed + scenarioStatArray[1]) / count) * 100);
				
				// Sends the passed, failed, skipped and total figures for the chosen criteria to
				// HttpPostJsonExample.
				HttpPostJsonExample.sendCompletedRequest(criteriaKeyForOverallStats, passed, scenarioStatArray[1],
						scenarioStatArray[2], count);
			} else {

				float passItem = (scenarioStatArray[3] - (scenarioStatArray[2] + scenarioStatArray[1]));
				HttpPostJsonExample.sendCompletedRequest(criteriaKeyForOverallStats, passItem, scenarioStatArray[1],
						scenarioStatArray[2], scenarioStatArray[3]);
			}
			
			
			
			
			// The FreeMarker summary reads the float, while the Jasper templates get string forms
			// of both rates.
			parameters.put("overallPassRateftl", overallPassRate);
			parameters.put("overallPassRate", String.valueOf(overallPassRate));
			parameters.put("overallExecutionRate", String.valueOf(overallExecutionRate));

			// Must follow the rate calculation, because updateResults reads overallPassRate from
			// the field.
			updateResults(passPercentageThreshold);
			
			/**
			 * For Displaying the Manual Mapping Results
			 */
			String fileName = null, displayMAnualMapping = null;
			fileName = PropertiesCache.get("manual.mapping.sheet.path");
			displayMAnualMapping = PropertiesCache.get("display.manual.mapping.report");
			
			try {
				// A path pointing to no file is logged and skipped; otherwise the sheet is read in
				// NBDD mode, and ReadManualMapping keeps the results for the getters used below.
				if (!fileName.isEmpty()) {
					if (!(Paths.get(fileName).toFile()).exists()) {
						catsLogger.error("Mapping File does not exist at given path");
					} else {
						ReadManualMapping.read(fileName, "NBDD");
					}
				}
				
			} catch (Exception e) {
				catsLogger.error("Exception Occured: ", e);
			} finally {
				// Runs even when reading the mapping fails, so the fill and export always happen
				// with whatever mapping lists ReadManualMapping holds.
				parameters.put("displayManualMapping", displayMAnualMapping);
				parameters.put("currentRunDataSet", ReadManualMapping.getCurrentRunInfolst());
				parameters.put("consolidatedRunDataSet", ReadManualMapping.getConsolidatedRunInfolst());
				parameters.put("currentRunDataSource", new JRBeanCollectionDataSource(ReadManualMapping.getCurrentRunInfolst()));
				parameters.put("consolidatedRunDataSource", new JRBeanCollectionDataSource(ReadManualMapping.getConsolidatedRunInfolst()));
				
				print = JasperFillManager.fillReport(jasperMasterReport, parameters, beanColDataSource);
				// The Jasper HTML is written only for the JASPER template type; the PDF is written
				// in every case.
				if (PropertiesCache.get("report.template.type").equalsIgnoreCase("JASPER")) {
					JasperExportManager.exportReportToHtmlFile(print, destFileName);
				}
				JasperExportManager.exportReportToPdfFile(print, destFileNamePdf);
			}

		} catch(Exception e) {
			// Compile, fill or export failures are logged, and the FreeMarker part below still
			// runs with the parameters set so far.
			catsLogger.error("Exception Occured: ", e);
		}

		StringBuilder summaryReport = new StringBuilder();
		Scanner scanner = null;
		String type = null;
		try {
			// The value "list", in any case, selects the list view; any other value selects the
			// box view.
			if(PropertiesCache.get("ftl.summary.report.view").equalsIgnoreCase("list"))
				type = "LIST";
			else
				type = "BOX";

			// Summary.css is inlined line by line like DetailedReport.css; a missing file is
			// logged and leaves the style empty.
			scanner = new Scanner(new File(PropertiesCache.get("css.path") + File.separator + "Summary.css"));
			while(scanner.hasNextLine()){
				summaryReport.append(System.getProperty("line.separator"));

				summaryReport.append(scanner.nextLine());	  	
			}
			scanner.close();
		} catch (FileNotFoundException e) {
			catsLogger.error(e);
		}
		parameters.put("viewType", type);
		parameters.put("cssSummary", summaryReport);
		// The raw property strings are passed as well, next to the parsed float thresholds used by
		// the Jasper template.
		parameters.put("PASS_PERCENTAGE_THRESHOLD", PropertiesCache.get("pass.percentage.threshold"));
		parameters.put("FAIL_PERCENTAGE_THRESHOLD", PropertiesCache.get("fail.percentage.threshold"));
		Configuration cfg = new Configuration(new Version(2, 3, 20));
		cfg.setNumberFormat("computer");
		cfg.setDefaultEncoding("UTF-8");
		cfg.setLocale(Locale.US);
		cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
		/**
		 * Choose if req HAR Reports need to be Consolidated 
		 */
		try {
			// The value "no" builds one HAR page per input, and any other value builds a
			// consolidated page; input is read from the HAR folder under the HTML output folder,
			// and all errors are ignored.
			if("no".equalsIgnoreCase(PropertiesCache.get("har.report.consolidated"))){
				HarReportGenerator.generateHarReports(GlobalUtil.getOutputReportFolderPathBasedOnConfig(
						GlobalUtil.data.getCurrentsuitename(), "HTML") + File.separator + "HAR"+ File.separator, 
						GlobalUtil.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(), "HTML"), "individual");
			


			}else{
				HarReportGenerator.generateHarReports(GlobalUtil.getOutputReportFolderPathBasedOnConfig(
						GlobalUtil.data.getCurrentsuitename(), "HTML") + File.separator + "HAR"+ File.separator, 
						GlobalUtil.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(), "HTML"), "consolidated");
			}	
		} catch (Exception e) {
		}	

		try {
			// The value "no" passes false and any other value passes true, as the consolidation
			// switch, with the result configuration taken from axe.report.result.configuration;
			// errors are ignored.
			if("no".equalsIgnoreCase(PropertiesCache.get("axe.report.consolidated"))){
				AxeReportGenerator.generateAxeReports(GlobalUtil.getOutputReportFolderPathBasedOnConfig(
						GlobalUtil.data.getCurrentsuitename(), "HTML") + File.separator + "AXE"+ File.separator, false, 
						GlobalUtil.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(), "HTML"), 
						PropertiesCache.get("axe.report.result.configuration"));

			}else{
				AxeReportGenerator.generateAxeReports(GlobalUtil.getOutputReportFolderPathBasedOnConfig(
						GlobalUtil.data.getCurrentsuitename(), "HTML") + File.separator + "AXE"+ File.separator, true, 
						GlobalUtil.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(), "HTML"), 
						PropertiesCache.get("axe.report.result.configuration"));
			}
		}catch (Exception e) {
		}	

		if (!"JASPER".equalsIgnoreCase(PropertiesCache.get("report.template.type"))) {
			// Always written to executive-summary-report.html, even in production mode, so it
			// shares its name with the non-production Jasper HTML.
			try(Writer fileWriter = new FileWriter(new File(GlobalUtil.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(), "HTML") + File.separator+ "executive-summary-report.html"))){

				Template template = cfg.getTemplate(PropertiesCache.get("ftl.report.path") + File.separator 
						+ PropertiesCache.get("ftl.summary.report"));	
				template.process(parameters, fileWriter);

			} catch (IOException | TemplateException e) {
				catsLogger.debug("Exception Occured:  while processing report template",e);
			}
		}

		// Manual mapping report
		if(PropertiesCache.get("display.manual.mapping.report").equalsIgnoreCase("yes")){
			try(Writer fileWriter = new FileWriter(new File(GlobalUtil.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(), "HTML") + File.separator+ "manual-mapping-report.html"))){

				Template template = cfg.getTemplate(PropertiesCache.get("ftl.report.path") + File.separator 
						+ PropertiesCache.get("ftl.manualmapping.report"));	
				template.process(parameters, fileWriter);

			} catch (IOException | TemplateException e) {
				catsLogger.debug("Exception Occured:  while processing report template",e);
			}
		}


		//Embed mail body details
		if ("yes".equalsIgnoreCase(PropertiesCache.get("email.enable"))) {
			// Example: "[Summary,AXE]" becomes the list ["summary", "axe"]; entries are not
			// trimmed, so "summary, axe" yields " axe", which does not match "axe" below.
			String fetchattachmentProp = PropertiesCache.get("email.body.report").replace("[", "").replace("]", "");
			String[] valuesofAttachment = fetchattachmentProp.toLowerCase().split(",");
			List<String> attachments = Arrays.asList(valuesofAttachment);

			if (!attachments.contains("summary")) {
				// Without "summary", the mail template gets an empty model, so any summary values
				// it shows are blank.
				parameters = new HashMap<>();
			}

			// The mail page is written first, and the AXE and HAR tables are then appended to this
			// same file, so they follow the summary.
			try(Writer fileWriter = new FileWriter(new File(GlobalUtil.getOutputReportFolderPathBasedOnConfig(GlobalUtil.data.getCurrentsuitename(), "HTML") + File.separator+ "executive-mail-report.html"))){

				Template template = cfg.getTemplate(PropertiesCache.get("ftl.report.path") + File.separator 
						+ PropertiesCache.get("ftl.mail.report"));	
				template.process(parameters, fileWriter);

			} catch (IOException | TemplateException e) {
				catsLogger.debug("Exception Occured:  while processing report template",e);
			}

			if (attachments.contains("axe")) {
				appendAXEReport("NBDD", GlobalUtil.data.getCurrentsuitename());	
			}
			if (attachments.contains("har")) {
				appendHARReport("NBDD", GlobalUtil.data.getCurrentsuitename());	
			}
		}
	}

	/**
	 * For Appending HAR Reports in Mail Body
	 * @param type
	 * @param suiteName
	 */
	public static void appendHARReport(String type,String suiteName) {

		// The NBDD type reads from the HTML output folder, and any other type reads from the BDD
		// folder; every .html file under its HAR folder, searched recursively, becomes one table.
		Document doc = null;
		String executionType = ((type.equalsIgnoreCase("NBDD"))? "HTML":"BDD");		
		List<File> files = (List<File>) FileUtils.listFiles(Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, executionType) + File.separator + "HAR").toFile(), new String[] { "html" }, true);
		if(files.isEmpty()){
			catsLogger.info("No Reports generated for HAR to Embed in E-Mail Body");
		}

		for (File file : files) {
			try {
				doc = Jsoup.parse(file.getAbsoluteFile(), "UTF-8");
			} catch (IOException e) {
				catsLogger.info("exception in reading HAR files");
			}

			StringBuilder sbHAR = new StringBuilder();
			sbHAR.append("<div style='text-align:center'><h2>" + file.getName() + "</h2></div>");
			int prevValue = 0;			
			// Thresholds are parsed and sorted. Example: "500,100,1000" gives columns NA, 0-100,
			// 101-500, 501-1000, >1000 and Total. A non-integer entry throws
			// NumberFormatException, which this method does not catch.
			List<String> timeFilters  = Arrays.asList(PropertiesCache.get("filter.values.based.on.time").split(","));
			List<Integer> timeFilterasNumber = new ArrayList<>();

			for (String s : timeFilters) {
				timeFilterasNumber.add(Integer.valueOf(s));
			}
			Collections.sort(timeFilterasNumber);

			sbHAR.append("<table align='center' style='width:50%;table-layout: fixed;'>");
			sbHAR.append("<tr style='background-color: #3c7aa9;color:white;font-family:arial;'><td>Response Type</td>");
			sbHAR.append("<td>NA</td>"); 

			for (Integer integer : timeFilterasNumber) {
				int filters = integer.intValue();
				sbHAR.append("<td>" + prevValue + "-" + filters + "</td>"); 
				prevValue = filters + 1;
			}

			int lastValue = prevValue - 1; 
			sbHAR.append("<td> &gt;" + lastValue + "</td>"); 
			sbHAR.append("<td>Total</td>");
			sbHAR.append("</tr>");

			// One table row per response type, taken from the first cell of each responseTypeRows
			// row in the parsed page.
			Elements category = doc.select("tr[class='responseTypeRows'] td:first-child");

			for (Element obj: category  ){
				boolean flag = false;
				sbHAR.append("<tr><td>" + obj.text() + "</td>");
				int prevValueforTable = 0; 
				int overAllCount = 0; 
				int count = 0; 
				int extraValueCount = 0; 

				for (Integer integer : timeFilterasNumber) {
					int filters = integer.intValue();
					// For each bucket, the total cells of rows tagged with this response type are
					// read again; commas are removed, so "1,200" counts as 1200.
					Elements values = doc.select("tr[data-mimetype='" + obj.text()
					+ "'] td[class='total']");
					int calculateCount = 0;
					int countNA = 0;
					for(Element valuesofCategory: values){
						try{
							if	(Integer.parseInt(valuesofCategory.text().replaceAll(",", "")) >= prevValueforTable
									&& Integer.parseInt(valuesofCategory.text().replaceAll(",", "")) <= filters) {
								calculateCount++;
							}
							// get greater than values and add one column for that

							if(count==timeFilterasNumber.size()-1 && Integer.parseInt(valuesofCategory.text().replaceAll(",", ""))>filters)
								extraValueCount++;
						}catch(Exception e){
							// Cells that do not parse as integers are counted as NA for this pass.
							countNA++;
						}
					}				


					// The NA column is written only on the first bucket pass, before the first
					// range column.
					if(!flag)
						sbHAR.append("<td>" + countNA + "</td>");

					sbHAR.append("<td>" + calculateCount );
					sbHAR.append("</td>");
					// The ">last" column is written only after the last bucket, holding the values
					// greater than the highest threshold.
					if(count==timeFilterasNumber.size()-1)
						sbHAR.append("<td>" + extraValueCount + "</td>");

					prevValueforTable = filters + 1;
					overAllCount = overAllCount + countNA + calculateCount + extraValueCount;
					count++;
					flag = true;
				}

				sbHAR.append("<td>" + overAllCount + "</td>");		
				sbHAR.append("</tr>");
			}

			sbHAR.append("</table>");
			// Appends to the mail page in the same output folder; FileWriter in append mode
			// creates the file if it is absent.
			appendStrToFile(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, executionType) + File.separator + "executive-mail-report.html", sbHAR.toString());
		}
	}

	/**
	 * For appending AXE Reports in Mail Body
	 * @param type
	 * @param suiteName
	 */
	public static void appendAXEReport(String type,String suiteName){
		// Builds one table per AXE .html file, with a row per category and columns for the four
		// impact levels in the fixed order critical, serious, moderate and minor.
		Document doc = null;
		String executionType = ((type.equalsIgnoreCase("NBDD"))? "HTML":"BDD");		
		List<File> files = (List<File>) FileUtils.listFiles(Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, executionType) + File.separator + "AXE").toFile(), new String[] { "html" }, true);
		if(files.isEmpty()){
			catsLogger.info("No Reports generated for AXE to Embed in E-Mail Body");
		}

		for (File file : files) {
			try {
				doc = Jsoup.parse(file.getAbsoluteFile(), "UTF-8");
			} catch (IOException e) {
				catsLogger.info("exception in reading AXE files");
			}

			StringBuilder sb = new StringBuilder();
			String[] tableItems = { "critical", "serious", "moderate", "minor" };
			sb.append("<div style='text-align:center'><h2>" + file.getName() + "</h2></div>");
			sb.append("<table align='center' style='width:50%;table-layout: fixed;'>");
			sb.append("<tr style='background-color: #3c7aa9;color:white;font-family:arial;'><td>Category</td><td>Critical</td><td>serious</td><td>moderate</td><td>minor</td></tr>");

			Elements category = null;
			if(doc!=null){
				category = doc.select("tr[class='allCategory showme'] td:first-child");
			}

			for (Element obj: category  ){
				sb.append("<tr><td>" + obj.text() + "</td>");

				for (String items : tableItems) {
					Elements values=null;
					if(doc!=null){
						// Cells are summed per category and impact from the last cell of each
						// matching row. Example: two serious rows holding "3" and "1,024" give
						// 1027; cells that do not parse add nothing.
						values = doc.select("tr[data-axecategory='" + obj.text() + "']" + "[data-impact='" + items + "'] td:last-child");
					}
					int calculateCount=0;
					for (Element valuesofCategory : values) {
						try{
							calculateCount += Integer.parseInt(valuesofCategory.text().replaceAll(",", ""));
						}catch(Exception e){}
					}
					sb.append("<td>" + calculateCount + "</td>");
				}
				sb.append("</tr>");
			}
			sb.append("</table>");
			// Appended after any earlier tables, so the order of the AXE and HAR calls decides the
			// order in the mail page.
			appendStrToFile(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, executionType) + File.separator + "executive-mail-report.html", sb.toString());
		}
	}

	/**
	 * Appends the text to the end of the file; write and close errors are logged and not thrown,
	 * so the caller cannot tell whether the text was written.
	 */
	public static void appendStrToFile(String fileName, String str){
		BufferedWriter out = null;
		try  
		{
			out = new BufferedWriter(new FileWriter(fileName, true));
			out.write(str);
		} catch (IOException e) {
			CATSLogger.log("exception occoured" + e);
		}
		finally
		{
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
				CATSLogger.log(e);
			}
		}
	}

	/**
	 * update test run results
	 * @param passPercentageThreshold 
	 */
	void updateResults(Float passPercentageThreshold) {
		// The pass rate is copied to CATSJSONReport first. Example: threshold 95 and rate 95.0
		// give "Passed", because the comparison is inclusive; 94.9 gives "Failed".
		CATSJSONReport.setPassRate(overallPassRate);
		if (overallPassRate >= passPercentageThreshold) {
			setOverallPassThresholdMet(true);
			CATSJSONReport.setExecutionResult("Passed");
		} else {
			CATSJSONReport.setExecutionResult("Failed");
		}
	}

	/**
	 * Adds up failed and skipped scenario counts and any non-null scenario counts; the array order
	 * is passed, failed, skipped, total. A zero total becomes 1 so the rate formulas never divide
	 * by zero.
	 */
	private int[] getScenarioExecutionStats(List<ExecutiveSummaryReport> dataSource) {
		int totalScenarioPassed = 0;
		int totalScenarioFailed = 0;
		int totalScenarioSkipped = 0;
		int totalScenarioCount = 0;
		for (ExecutiveSummaryReport executiveSummaryReport : dataSource) {
			totalScenarioFailed += executiveSummaryReport.getScenarioFailedCount();
			totalScenarioSkipped += executiveSummaryReport.getScenarioSkipCount();
			if (null != executiveSummaryReport.getScenarioCount()) {
				totalScenarioCount += executiveSummaryReport.getScenarioCount();
			}
		}
		totalScenarioCount = (totalScenarioCount==0) ? 1 : totalScenarioCount;
		return new int[] {totalScenarioPassed, totalScenarioFailed, totalScenarioSkipped, totalScenarioCount};
	}
	
	/**
	 * Same layout as getScenarioExecutionStats but built from failed, no-run and testcase counts,
	 * with the total again at least 1.
	 */
	private int[] getTestCaseExecutionStats(List<ExecutiveSummaryReport> dataSource) {
		int totalTestCasePassed = 0;
		int totalTestCaseFailed = 0;
		int totalTestCaseSkipped = 0;
		int totalTestCaseCount = 0;
		for (ExecutiveSummaryReport executiveSummaryReport : dataSource) {
			totalTestCaseFailed += executiveSummaryReport.getFailedCount();
			totalTestCaseSkipped += executiveSummaryReport.getNoRunCount();
			if (null != executiveSummaryReport.getTestcaseCount()) {
				totalTestCaseCount += executiveSummaryReport.getTestcaseCount();
			}
		}
		totalTestCaseCount = (totalTestCaseCount==0) ? 1 : totalTestCaseCount;

		return new int[] {totalTestCasePassed, totalTestCaseFailed, totalTestCaseSkipped, totalTestCaseCount};
	}
	
	public void archiveReports(){
		GlobalUtil.deserialize();					
		// All three folders are resolved from suiteNameToArcRepo, which must be set first; the
		// Excel folder comes straight from its own property.
		Path bddReportPath = Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteNameToArcRepo, "BDD"));
		Path htmlReportPath = Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteNameToArcRepo, "HTML"));
		Path pdfReportPath = Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteNameToArcRepo, "PDF"));
		Path excelReportPath = Paths.get(PropertiesCache.get("excel.report.path"));

		if(htmlReportPath.toFile().exists()) {
			try {	

				BasicFileAttributes attr = Files.readAttributes(htmlReportPath, BasicFileAttributes.class);
				FileTime creationdateTime = attr.lastModifiedTime();
				DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH-mm-ss"); 
				// The archive folder name is the HTML folder's last-modified time in the
				// day-month-year hour-minute-second pattern, with hyphens, so the name has no
				// colons or slashes.
				String folderName = df.format(creationdateTime.toMillis());

				Files.createDirectories(Paths.get(PropertiesCache.get("report.archive.path")));
				Path archivePath = Paths.get(PropertiesCache.get("report.archive.path"), folderName);	
				Files.createDirectories(archivePath);
				Path htmlArchivePath = Paths.get(archivePath.toString(), "HTML");			
				Path pdfArchivePath = Paths.get(archivePath.toString(), "PDF");
				Path excelArchivePath = Paths.get(archivePath.toString(), "EXCEL");
				
				// Each folder is moved, or copied when a move is not possible, and then deleted,
				// so the output folders are empty afterwards; an IOException stops the remaining
				// steps and is logged.
				CATSFileUtilities.moveElseCopy(htmlReportPath, htmlArchivePath);
				FileUtils.deleteDirectory(htmlReportPath.toFile());

				CATSFileUtilities.moveElseCopy(pdfReportPath, pdfArchivePath);
				FileUtils.deleteDirectory(pdfReportPath.toFile());

				CATSFileUtilities.moveElseCopy(excelReportPath, excelArchivePath);
				FileUtils.deleteDirectory(excelReportPath.toFile());


				if(bddReportPath.toFile().exists()){
					Path bddReportArchivePath = Paths.get(archivePath.toString(), "BDD");					
					CATSFileUtilities.moveElseCopy(bddReportPath, bddReportArchivePath);
					FileUtils.deleteDirectory(bddReportPath.toFile());						
				}
			} catch(IOException nse) {
				catsLogger.error("Exception occured while copying ",nse);
			}finally{
				try {
					// Recreates the output folders, even after a failure, so the next run has
					// somewhere to write.
					Files.createDirectories(htmlReportPath);
					Files.createDirectories(pdfReportPath);
					Files.createDirectories(excelReportPath);
				} catch (IOException e) {
					catsLogger.error("Exception occured while archiving ",e);
				}
			}
		} else if(Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteNameToArcRepo, "BDD")).toFile().exists()) {
			try {	

				BasicFileAttributes attr = Files.readAttributes(Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteNameToArcRepo, "BDD")), BasicFileAttributes.class);
				FileTime creationdateTime = attr.lastModifiedTime();
				DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH-mm-ss"); 
				String folderName = df.format(creationdateTime.toMillis());

				Files.createDirectories(Paths.get(PropertiesCache.get("report.archive.path")));
				Path archivePath = Paths.get(PropertiesCache.get("report.archive.path"), folderName);	
				Files.createDirectories(archivePath);						


				bddReportPath =  Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteNameToArcRepo, "BDD")); 
				Path bddReportArchivePath = Paths.get(archivePath.toString(), "BDD");					
				CATSFileUtilities.moveElseCopy(bddReportPath, bddReportArchivePath);

				FileUtils.deleteDirectory(bddReportPath.toFile());						

			} catch(IOException nse) {
				catsLogger.error("Exception occured while copying ",nse);
			}finally{
				try {
					Files.createDirectories(Paths.get(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteNameToArcRepo, "BDD")));
				} catch (IOException e1) {
					catsLogger.debug(e1.getMessage());
				}
			}

		} 
	}


	public List<ExecutiveSummaryReport> getExecutiveSummaryReport(boolean generateProductionReport, String criteriaKey) {
		// Uses a new ReportService for each call instead of the instance's service field.
		return new ReportService().getExecutiveSummaryList(generateProductionReport, criteriaKey);
	}

	public List<BDDExecutiveSummaryReport> getBDDExecutiveSummaryReport() {
		return new ReportService().getBDDExecutiveSummaryList();
	}

	public boolean isOverallPassThresholdMet() {
		return overallPassThresholdMet;
	}

	public void setOverallPassThresholdMet(boolean overallPassThresholdMet) {
		this.overallPassThresholdMet = overallPassThresholdMet;
	}

	public float getOverallPassRate() {
		return overallPassRate;
	}

	public float getOverallExecutionRate() {
		return overallExecutionRate;
	}

	public static boolean isFlgFetchConfig() {
		return flgFetchConfig;
	}

	/**
	 * Static setter: it changes the behaviour of every ReportGenerator created afterwards through
	 * the no-argument constructor.
	 */
	public static void setFlgFetchConfig(boolean flgFetchConfig) {
		ReportGenerator.flgFetchConfig = flgFetchConfig;
	}
	
	
	public void setSuiteNameToArcRepo(String suiteNameToArcRepo) {
		this.suiteNameToArcRepo = suiteNameToArcRepo;
	}
	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}
}

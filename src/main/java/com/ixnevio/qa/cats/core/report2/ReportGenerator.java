/*
 * Builds the run's test reports from results fetched through ReportService and related services:
 * detailed per-execution reports (a filled Jasper print exported to PDF, with HTML from Jasper or
 * a FreeMarker template), BDD feature reports, and an executive summary that also sets the run's
 * pass or fail result in RunStatus. Every path reads settings from the static propertiesCache,
 * which a constructor fills from CATSReport.properties in the configured folder, so an instance
 * must be created before the static file-name helpers are used. The detailed path calls
 * generateReport to fill a JasperPrint and then exportReport to write it. The executive path
 * computes overallPassRate and overallExecutionRate, which the getters expose afterwards, and
 * archiveReports moves the output folders into a time-named archive folder and recreates them.
 */
package com.ixnevio.qa.cats.core.report2;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.CATSReport;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.framework.RunStatus;
import com.ixnevio.qa.cats.core.hibernate.service.BDDScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ReportService;
import com.ixnevio.qa.cats.core.hibernate.service.FeatureService;
import com.ixnevio.qa.cats.core.hibernate.service.TestStepInstanceService;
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
import com.ixnevio.qa.cats.core.utils.ExecutionStatus;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.utils.ReportFileUtils;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo2.BDDScenario;
import com.ixnevio.qa.cats.core.vo2.BDDStepDefinition;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.Feature;
import com.ixnevio.qa.cats.core.vo2.TestStepInstanceNew;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;
import freemarker.template.Version;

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
import java.util.Properties;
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

import org.joda.time.Interval;
import org.joda.time.Period;

/**
 * Instance state (images, pass and execution rates, threshold flag) belongs to one report run,
 * while the settings map and the fetch flag are static and shared by every instance.
 */
public class ReportGenerator {
	/**
	 * Data-access facade for executions, scenarios, test cases and report rows, created once per
	 * instance; getExecutiveSummaryReport and getBDDExecutiveSummaryReport build their own instead
	 * of using this one.
	 */
	private ReportService service;
	/**
	 * Static snapshot of CATSReport.properties keyed by property name. Every constructor reloads
	 * and overwrites it, and keys absent from the file are stored with null values, so code that
	 * calls a method on such a value throws NullPointerException.
	 */
	private static HashMap<String,String> propertiesCache= new HashMap<String,String>();
	private static final CATSLogger catsLogger = CATSLogger.getInstance(ReportGenerator.class);

	/**
	 * Holds base64 data URIs for images Jasper emits during HTML export, keyed by resource id;
	 * both export handlers write into it and read back from it, and entries remain for the life of
	 * the instance.
	 */
	Map<String,String> images = new HashMap<>();//for exporting html

	/**
	 * Percentage from 0 to 100, set by generateExecutiveSummaryReport and published to RunStatus
	 * by updateResults; stays 0 until that method runs.
	 */
	private float overallPassRate=0.0f;
	/**
	 * Percentage of counted items that were not skipped, set alongside overallPassRate by
	 * generateExecutiveSummaryReport.
	 */
	private float overallExecutionRate=0.0f;
	/**
	 * Set true by updateResults when the pass rate reaches the threshold; nothing in this class
	 * sets it back to false.
	 */
	private boolean overallPassThresholdMet;
	/**
	 * Decides whether the no-argument constructor first refreshes CATSGlobal.configFolderLocation
	 * from the deserialized settings; being static, setFlgFetchConfig affects every instance
	 * created afterwards.
	 */
	private static boolean flgFetchConfig=true;
	
	/**
	 * Loads report settings, using the static flag to decide whether to refresh the config folder
	 * first.
	 */
	public ReportGenerator(){
		service = new ReportService();
		
		// The global config folder is overwritten before the properties path is built, so the file
		// read below comes from the deserialized location.
		if(isFlgFetchConfig()){
		CATSGlobal.configFolderLocation= GlobalUtil.deserialize().getConfigFolderLocation();
		}
		
		// Copies each known key into the static cache; a load failure is only logged, leaving
		// whatever an earlier instance loaded in place.
		try {
			Properties prop = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation+File.separator+"CATSReport.properties");
			propertiesCache.put("EXECUTIVE_MAIL_REPORT", prop.getProperty("EXECUTIVE_MAIL_REPORT"));
			propertiesCache.put("EMAIL_ENABLE", prop.getProperty("EMAIL_ENABLE"));
			propertiesCache.put("FTL_MANUALMAPPING_REPORT", prop.getProperty("FTL_MANUALMAPPING_REPORT"));
			propertiesCache.put("ERRORCODE_COLORS_FOR_GRAPH", prop.getProperty("ERRORCODE_COLORS_FOR_GRAPH"));
			propertiesCache.put("FTL_REPORT_PATH", prop.getProperty("FTL_REPORT_PATH"));
			propertiesCache.put("DETAILED_REPORT_GRAPH", prop.getProperty("DETAILED_REPORT_GRAPH"));
			propertiesCache.put("FTL_SUMMARY_REPORT", prop.getProperty("FTL_SUMMARY_REPORT"));
			propertiesCache.put("FTL_DETAILED_REPORT", prop.getProperty("FTL_DETAILED_REPORT"));
			propertiesCache.put("FTL_SUMMARY_REPORT_VIEW", prop.getProperty("FTL_SUMMARY_REPORT_VIEW"));
			propertiesCache.put("COPY_CSS",prop.getProperty("COPY_CSS"));
			propertiesCache.put("REPORT_TEMPLATE_PATH",prop.getProperty("REPORT_TEMPLATE_PATH"));
			propertiesCache.put("CATS_REPORT_JRXML",prop.getProperty("CATS_REPORT_JRXML"));
			propertiesCache.put("CATS_REPORT_SUMMARY",prop.getProperty("CATS_REPORT_SUMMARY"));
			propertiesCache.put("CATS_REPORT_TESTCASES_JRXML",prop.getProperty("CATS_REPORT_TESTCASES_JRXML"));
			propertiesCache.put("CATS_REPORT_TESTCASE_ACTION_JRXML",prop.getProperty("CATS_REPORT_TESTCASE_ACTION_JRXML"));
			propertiesCache.put("HTML_REPORT_PATH",prop.getProperty("HTML_REPORT_PATH"));
			propertiesCache.put("EXCEL_REPORT_PATH",prop.getProperty("EXCEL_REPORT_PATH"));
			propertiesCache.put("PDF_REPORT_PATH", prop.getProperty("PDF_REPORT_PATH"));
			propertiesCache.put("REPORT_ARCHIVE_PATH",prop.getProperty("REPORT_ARCHIVE_PATH"));
			propertiesCache.put("CATS_REPORT_SCENARIO_JRXML",prop.getProperty("CATS_REPORT_SCENARIO_JRXML"));
			propertiesCache.put("BDDREPORT_TEMPLATE_PATH", prop.getProperty("BDDREPORT_TEMPLATE_PATH"));
			propertiesCache.put("PASS_PERCENTAGE_THRESHOLD", prop.getProperty("PASS_PERCENTAGE_THRESHOLD"));
			propertiesCache.put("FAIL_PERCENTAGE_THRESHOLD", prop.getProperty("FAIL_PERCENTAGE_THRESHOLD"));
			propertiesCache.put("DETAILED_REPORT_BASED_ON", prop.getProperty("DETAILED_REPORT_BASED_ON"));
			propertiesCache.put("EXECUTIVE_REPORT_BASED_ON", prop.getProperty("EXECUTIVE_REPORT_BASED_ON"));
			propertiesCache.put("PROJECT_NAME", prop.getProperty("PROJECT_NAME"));
			propertiesCache.put("EXECUTIVE_OVERALL_PASS_PERCENTAGE_BASED_ON", prop.getProperty("EXECUTIVE_OVERALL_PASS_PERCENTAGE_BASED_ON"));
			propertiesCache.put("MANUAL_MAPPING_SHEET_PATH", prop.getProperty("MANUAL_MAPPING_SHEET_PATH"));
			propertiesCache.put("RUNTIME_MAPPING_SHEET_PATH", prop.getProperty("RUNTIME_MAPPING_SHEET_PATH"));
			propertiesCache.put("UPDATE_TEST_MANAGEMENT", prop.getProperty("UPDATE_TEST_MANAGEMENT"));
			propertiesCache.put("TL_PLAN_NAME", prop.getProperty("TL_PLAN_NAME"));
			propertiesCache.put("TL_BUILD", prop.getProperty("TL_BUILD"));
			propertiesCache.put("TL_TC_ID_OR_NAME", prop.getProperty("TL_TC_ID_OR_NAME"));
			propertiesCache.put("TL_NOTES", prop.getProperty("TL_NOTES"));
			propertiesCache.put("TM_BUG_ID", prop.getProperty("TM_BUG_ID"));
			propertiesCache.put("TR_USERNAME", prop.getProperty("TR_USERNAME"));
			propertiesCache.put("TR_APIKEY", prop.getProperty("TR_APIKEY"));
			propertiesCache.put("TR_TEST_PLAN_ID", prop.getProperty("TR_TEST_PLAN_ID"));
			propertiesCache.put("TR_TEST_CASE_ID", prop.getProperty("TR_TEST_CASE_ID"));
			propertiesCache.put("TEST_MANAGEMENT", prop.getProperty("TEST_MANAGEMENT"));
			propertiesCache.put("TM_URL", prop.getProperty("TM_URL"));
			propertiesCache.put("DISPLAY_MANUAL_MAPPING_REPORT", prop.getProperty("DISPLAY_MANUAL_MAPPING_REPORT"));
			propertiesCache.put("GENERATE_XML_REPORT", prop.getProperty("GENERATE_XML_REPORT"));
			propertiesCache.put("REPORT_TEMPLATE", prop.getProperty("REPORT_TEMPLATE"));
			propertiesCache.put("DONEPASS_COUNTED_AS", prop.getProperty("DONEPASS_COUNTED_AS"));
			propertiesCache.put("DONEFAIL_COUNTED_AS", prop.getProperty("DONEFAIL_COUNTED_AS"));



		} catch (IOException e) {
			catsLogger.error("Error: IOException occurred while loading CATSConfig.properties", e);
		}
	}
	
	/**
	 * Same loading as the no-argument constructor, but the caller chooses whether to refresh the
	 * config folder, and the static flag is neither read nor changed.
	 */
	public ReportGenerator(boolean pflgFetchConfig){
		service = new ReportService();
				
		if(pflgFetchConfig){
		CATSGlobal.configFolderLocation= GlobalUtil.deserialize().getConfigFolderLocation();
		}
		
		try {
			Properties prop = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation+File.separator+"CATSReport.properties");
			propertiesCache.put("EXECUTIVE_MAIL_REPORT", prop.getProperty("EXECUTIVE_MAIL_REPORT"));
			propertiesCache.put("EMAIL_ENABLE", prop.getProperty("EMAIL_ENABLE"));
			propertiesCache.put("FTL_MANUALMAPPING_REPORT", prop.getProperty("FTL_MANUALMAPPING_REPORT"));
			propertiesCache.put("ERRORCODE_COLORS_FOR_GRAPH", prop.getProperty("ERRORCODE_COLORS_FOR_GRAPH"));
			propertiesCache.put("FTL_REPORT_PATH", prop.getProperty("FTL_REPORT_PATH"));
			propertiesCache.put("DETAILED_REPORT_GRAPH", prop.getProperty("DETAILED_REPORT_GRAPH"));
			propertiesCache.put("FTL_SUMMARY_REPORT", prop.getProperty("FTL_SUMMARY_REPORT"));
			propertiesCache.put("FTL_DETAILED_REPORT", prop.getProperty("FTL_DETAILED_REPORT"));
			propertiesCache.put("FTL_SUMMARY_REPORT_VIEW", prop.getProperty("FTL_SUMMARY_REPORT_VIEW"));
			propertiesCache.put("COPY_CSS",prop.getProperty("COPY_CSS"));
			propertiesCache.put("REPORT_TEMPLATE_PATH",prop.getProperty("REPORT_TEMPLATE_PATH"));
			propertiesCache.put("CATS_REPORT_JRXML",prop.getProperty("CATS_REPORT_JRXML"));
			propertiesCache.put("CATS_REPORT_SUMMARY",prop.getProperty("CATS_REPORT_SUMMARY"));
			propertiesCache.put("CATS_REPORT_TESTCASES_JRXML",prop.getProperty("CATS_REPORT_TESTCASES_JRXML"));
			propertiesCache.put("CATS_REPORT_TESTCASE_ACTION_JRXML",prop.getProperty("CATS_REPORT_TESTCASE_ACTION_JRXML"));
			propertiesCache.put("HTML_REPORT_PATH",prop.getProperty("HTML_REPORT_PATH"));
			propertiesCache.put("EXCEL_REPORT_PATH",prop.getProperty("EXCEL_REPORT_PATH"));
			propertiesCache.put("PDF_REPORT_PATH", prop.getProperty("PDF_REPORT_PATH"));
			propertiesCache.put("REPORT_ARCHIVE_PATH",prop.getProperty("REPORT_ARCHIVE_PATH"));
			propertiesCache.put("CATS_REPORT_SCENARIO_JRXML",prop.getProperty("CATS_REPORT_SCENARIO_JRXML"));
			propertiesCache.put("BDDREPORT_TEMPLATE_PATH", prop.getProperty("BDDREPORT_TEMPLATE_PATH"));
			propertiesCache.put("PASS_PERCENTAGE_THRESHOLD", prop.getProperty("PASS_PERCENTAGE_THRESHOLD"));
			propertiesCache.put("FAIL_PERCENTAGE_THRESHOLD", prop.getProperty("FAIL_PERCENTAGE_THRESHOLD"));
			propertiesCache.put("DETAILED_REPORT_BASED_ON", prop.getProperty("DETAILED_REPORT_BASED_ON"));
			propertiesCache.put("EXECUTIVE_REPORT_BASED_ON", prop.getProperty("EXECUTIVE_REPORT_BASED_ON"));
			propertiesCache.put("PROJECT_NAME", prop.getProperty("PROJECT_NAME"));
			propertiesCache.put("EXECUTIVE_OVERALL_PASS_PERCENTAGE_BASED_ON", prop.getProperty("EXECUTIVE_OVERALL_PASS_PERCENTAGE_BASED_ON"));
			propertiesCache.put("MANUAL_MAPPING_SHEET_PATH", prop.getProperty("MANUAL_MAPPING_SHEET_PATH"));
			propertiesCache.put("RUNTIME_MAPPING_SHEET_PATH", prop.getProperty("RUNTIME_MAPPING_SHEET_PATH"));
			propertiesCache.put("UPDATE_TEST_MANAGEMENT", prop.getProperty("UPDATE_TEST_MANAGEMENT"));
			propertiesCache.put("TL_PLAN_NAME", prop.getProperty("TL_PLAN_NAME"));
			propertiesCache.put("TL_BUILD", prop.getProperty("TL_BUILD"));
			propertiesCache.put("TL_TC_ID_OR_NAME", prop.getProperty("TL_TC_ID_OR_NAME"));
			propertiesCache.put("TL_NOTES", prop.getProperty("TL_NOTES"));
			propertiesCache.put("TM_BUG_ID", prop.getProperty("TM_BUG_ID"));
			propertiesCache.put("TR_USERNAME", prop.getProperty("TR_USERNAME"));
			propertiesCache.put("TR_APIKEY", prop.getProperty("TR_APIKEY"));
			propertiesCache.put("TR_TEST_PLAN_ID", prop.getProperty("TR_TEST_PLAN_ID"));
			propertiesCache.put("TR_TEST_CASE_ID", prop.getProperty("TR_TEST_CASE_ID"));
			propertiesCache.put("TEST_MANAGEMENT", prop.getProperty("TEST_MANAGEMENT"));
			propertiesCache.put("TM_URL", prop.getProperty("TM_URL"));
			propertiesCache.put("DISPLAY_MANUAL_MAPPING_REPORT", prop.getProperty("DISPLAY_MANUAL_MAPPING_REPORT"));
			propertiesCache.put("GENERATE_XML_REPORT", prop.getProperty("GENERATE_XML_REPORT"));
			propertiesCache.put("REPORT_TEMPLATE", prop.getProperty("REPORT_TEMPLATE"));	
			propertiesCache.put("DONEPASS_COUNTED_AS", prop.getProperty("DONEPASS_COUNTED_AS"));
			propertiesCache.put("DONEFAIL_COUNTED_AS", prop.getProperty("DONEFAIL_COUNTED_AS"));


		} catch (IOException e) {
			catsLogger.error("Error: IOException occurred while loading CATSConfig.properties", e);
		}
	}
	
	/**
	 * Builds one non-production detailed report per execution id the service returns, in that
	 * order; each inner list holds a single ExecutionReport.
	 */
	public List<List<ExecutionReport>> getDetailedReports(){
		List<List<ExecutionReport>> result = new ArrayList<>();
		List<String> executions = service.getExecutions();
		for(String execution: executions){
			result.add(getExecutionReport(execution, false));
		}
		return result;
	}

	
	/**
	 * Collects BDD rows for one execution: ids not prefixed SCENARIOS_ are treated as features,
	 * each feature's scenarios become BDDScenarioRow entries holding their test cases' action
	 * rows, and each feature adds one BDDSummaryReport. The result is a one-element list, or an
	 * empty list when no feature id was found, which generateBDDReport relies on to skip export.
	 */
	public List<BDDExecutionReport> getBDDExecutionReport(String executionId){
		List<BDDExecutionReport> reports = new ArrayList<>();
		BDDExecutionReport report = new BDDExecutionReport();
		boolean hasFeatures = false;
		// The same id list feeds getExecutionReport, which keeps only the SCENARIOS_ ids that this
		// method passes over.
		List<String> features=service.getScenarios(executionId);
		List<BDDSummaryReport> summary = new ArrayList<>();
		List<BDDScenarioRow> scenarioRows= new ArrayList<>();
		for( String featureId:features){
			// The feature is looked up for every id, including SCENARIOS_ ids that the check below
			// then skips.
			FeatureService featureService = new FeatureService();
			Feature featureObj= featureService.findById(featureId);
			if(!featureId.startsWith("SCENARIOS_")) {
				hasFeatures = true;
				List<Long> bddScenarios=service.getBDDScenarios(featureId);
				for(Long bddScenarioId:bddScenarios){
					BDDScenarioService bddScenarioService = new BDDScenarioService();
					BDDScenario bddScenario=bddScenarioService.findById(bddScenarioId);
					// Each entry's key is passed to getReportRows to fetch action rows, and its
					// value is used as the test case id for the row and for the name lookup.
					Map<String,String> testcases=service.getTestcases(executionId, featureId, bddScenarioId);
					BDDScenarioRow scenarioRow = new BDDScenarioRow();
					List<TestcaseRow> testcaseRows = new ArrayList<>();
					for(Map.Entry<String,String> testcaseEntry:testcases.entrySet()){
						TestcaseRow testcaseRow = new TestcaseRow();
						testcaseRow.setTestcaseId(testcaseEntry.getValue());
						testcaseRow.setTestcaseName(new TestcaseService().findById(testcaseEntry.getValue()).getName());
						List<ActionRow> reportRows = service.getReportRows(testcaseEntry.getKey());
						testcaseRow.setNumberOfSteps(getNoOfTestSteps(reportRows));
						testcaseRow.setReportRows(reportRows);
						testcaseRows.add(testcaseRow);
					}
					// A scenario's step count is the sum of its test cases' counts, so it is set
					// only after the test case loop has filled testcaseRows.
					scenarioRow.setNumberOfScenarioSteps(getNoOfScenarioTestSteps(testcaseRows));
					scenarioRow.setScenarioId(bddScenario.getName());
					scenarioRow.setTestcaseRows(testcaseRows);
					scenarioRows.add(scenarioRow);
				}
				// One summary per feature, added after all of that feature's scenario rows.
				summary.add(getBDDSummaryReport(executionId, featureObj));
			}
		}
		report.setScenarioRows(scenarioRows);
		report.setSummary(summary);
		reports.add(report);
		// With no feature ids the report built above is dropped, giving an empty list instead of
		// one empty report.
		if(hasFeatures)
		return reports;
		else{
			reports.clear();
			return reports;
		}
	}
	/**
	 * Builds the summary table for one feature from its stored scenarios and step definitions,
	 * looking up each step's result through the test instance that ran its mapped test case within
	 * that scenario.
	 */
	private BDDSummaryReport getBDDSummaryReport(String executionId,
			Feature featureObj) {
		BDDSummaryReport report=new BDDSummaryReport();
		report.setFeature((featureObj.getId()));
		// Browser and channel come from the execution, so every feature summary of one execution
		// shows the same values.
		report.setBrowser((service.getBrowserByExecutionId(executionId)));
		report.setChannel(service.getChannelByExecutionId(executionId));
		List<BDDScenarioSummaryRow> rows=new ArrayList<>();
		List<BDDScenario> bddScenarios=featureObj.getScenarios();
		for(BDDScenario bddScenario:bddScenarios){
			BDDScenarioSummaryRow row = new BDDScenarioSummaryRow();
			row.setBddScenarioName((bddScenario.getName()));
			List<BDDStepDefinitionRow> stepDefinitionRows= new ArrayList<>();
			List<BDDStepDefinition> stepDefinitions=bddScenario.getStepDefinitions();
			for(BDDStepDefinition stepdef:stepDefinitions){
				BDDStepDefinitionRow bddStepDefRow= new BDDStepDefinitionRow();
				bddStepDefRow.setClause((stepdef.getClause()));
				bddStepDefRow.setMappingTestCase(stepdef.getMappingTestcase().getId());
				bddStepDefRow.setTestDataKey((stepdef.getTestDataKey()));
				bddStepDefRow.setDescription((stepdef.getDescription()));
				Long testInstanceId = service.getTestInstanceId(stepdef.getMappingTestcase().getId(), bddScenario.getId());
				String status = service.testCaseResult(testInstanceId);
				// Only PASSED and FAILED carry through unchanged; any other result text is shown
				// as SKIPPED.
				if(status.equals("PASSED"))
					bddStepDefRow.setStatus("PASSED");
				else if(status.equals("FAILED"))
					bddStepDefRow.setStatus("FAILED");
				else 
					bddStepDefRow.setStatus("SKIPPED"); 
				stepDefinitionRows.add(bddStepDefRow);
			}
			row.setStepDefinitions(stepDefinitionRows);
			rows.add(row);
		}
		report.setScenarioSummaryRows(rows);
		return report;
	}

	/**
	 * Builds the detailed report for one execution from SCENARIOS_ ids only, returning a
	 * single-element list that holds one ExecutionReport with its scenario rows and per-scenario
	 * summaries. In production mode rows come from getAlertReportRows, otherwise from
	 * getReportRows.
	 */
	public List<ExecutionReport> getExecutionReport(String executionId,boolean generateProductionReport){
		List<ExecutionReport> reports = new ArrayList<>();
		String detailedReportbasedUpon =null;
		ExecutionReport report = new ExecutionReport();
		List<String> scenarios=service.getScenarios(executionId);
		List<SummaryReport> summaryList=new ArrayList<>();
		List<ScenarioRow> scenarioRows= new ArrayList<>();

		for( String scenarioId:scenarios){
			// Ids without this prefix are the ones getBDDExecutionReport treats as features, so
			// they are left out of this report.
			if(scenarioId.startsWith("SCENARIOS_")){
				Map<String,String> testcases=service.getTestcases(executionId, scenarioId);
				ScenarioRow scenarioRow = new ScenarioRow();
				List<TestcaseRow> testcaseRows = new ArrayList<>();
				for(Map.Entry<String,String> testcaseEntry:testcases.entrySet()){
					TestcaseRow testcaseRow = new TestcaseRow();
					testcaseRow.setTestcaseId(testcaseEntry.getValue());
					testcaseRow.setTestcaseName(new TestcaseService().findById(testcaseEntry.getValue()).getName());
					List<ActionRow> reportRows;
					if(generateProductionReport){
						reportRows = service.getAlertReportRows(testcaseEntry.getValue(), testcaseEntry.getKey());
						
						 // An empty alert result is replaced by one placeholder row built from
						 // fixed texts so the test case is still listed; its result is empty text,
						 // so getNoOfTestSteps counts it as one step.
						 if(reportRows.isEmpty()){

							 List<ActionRow> list=new ArrayList<ActionRow>();
							 ActionRow act=new ActionRow();
							 act.setActionDescription("NO");
							 act.setAction("PRIORITY STEPS");
							 act.setTestData("FAILED!");
							 act.setResult("");
							 list.add(act);
							 reportRows=list;
						 }
					}
					else{
						reportRows = service.getReportRows(testcaseEntry.getKey());
							}
					// The field override is looked up by the same key that fetched the report
					// rows.
					testcaseRow.setFieldOverride(service.getTestCaseFieldKey(testcaseEntry.getKey()));
					testcaseRow.setNumberOfSteps(getNoOfTestSteps(reportRows));
					testcaseRow.setReportRows(reportRows);
					// Only the non-production branch can arrive here with no rows, so those test
					// cases are the ones left out of the scenario.
					if(!reportRows.isEmpty()){
					testcaseRows.add(testcaseRow);
					}
				}
				
				// Any exception in this block skips the rest of it: if getSummary throws, the
				// scenario row has already been added but gets no summary entry; if an earlier
				// lookup throws, the scenario is left out entirely. Other scenarios still run.
				try {
					scenarioRow.setScenarioDesc(service.getDescByScenarioId(scenarioId));
					scenarioRow.setNumberOfScenarioSteps(getNoOfScenarioTestSteps(testcaseRows));
					scenarioRow.setScenarioId(scenarioId);
					scenarioRow.setFieldKey(service.getFieldKeyByScenarioId(scenarioId));
					scenarioRow.setTestcaseRows(testcaseRows);
					scenarioRows.add(scenarioRow);			
					// A missing DETAILED_REPORT_BASED_ON falls back to TESTSTEP as the counting
					// basis for the summary.
					detailedReportbasedUpon = propertiesCache.get("DETAILED_REPORT_BASED_ON");
					summaryList.add(getSummary(executionId, scenarioId,(detailedReportbasedUpon == null)?"TESTSTEP":detailedReportbasedUpon));
				} catch (Exception e) {
					catsLogger.error(new StringBuilder("Exception while fetching the Scenario Summary").append(e).toString());
				}
			}
		}

		report.setScenarioRows(scenarioRows);
		report.setSummary(summaryList);
		reports.add(report);
		return reports;
	}

	/**
	 * Counts rows whose result text is neither DONE status; null or empty input gives 0. Example:
	 * three rows, one of which has the DONE_SUCCESS text, give 2. A row with a null result throws
	 * NullPointerException.
	 */
	private int getNoOfTestSteps(List<ActionRow> reportRows){
		int numberOfTestSteps=0;
		if(reportRows!=null&&!reportRows.isEmpty()){
			for(ActionRow act:reportRows){
				// "done" rows are not counted as test steps
				if(act.getResult().equals(ExecutionStatus.DONE_SUCCESS.getStatusText())||act.getResult().equals(ExecutionStatus.DONE_FAILED.getStatusText()))
					continue;
				numberOfTestSteps++;
			}
			return numberOfTestSteps;
		}
		else{ 
			return numberOfTestSteps;
		}

	}
	/**
	 * Sums the counts already stored on each test case row by getNoOfTestSteps; an empty list
	 * gives 0.
	 */
	private int getNoOfScenarioTestSteps(List<TestcaseRow> testCaseRows){
		int numberOfScenarioTestSteps=0;
		for(TestcaseRow act:testCaseRows){
			numberOfScenarioTestSteps= numberOfScenarioTestSteps + act.getNumberOfTestSteps();
		}
		return numberOfScenarioTestSteps;

	}

	/**
	 * Delegates to the service; basedUpon picks the counting basis, which getExecutionReport
	 * defaults to TESTSTEP.
	 */
	public SummaryReport getSummary(String executionId, String scenarioId,String basedUpon){
		return service.getSummaryReport(executionId, scenarioId, basedUpon);
	}
	/**
	 * Builds the folder from HTML_REPORT_PATH or PDF_REPORT_PATH plus
	 * executionId_Execution_Report.html or .pdf, then creates the parent folder, logging rather
	 * than throwing on failure. Example: id RUN1 with type PDF gives PDF_REPORT_PATH, a separator
	 * and RUN1_Execution_Report.pdf. Any type other than HTML or PDF leaves the name null, so
	 * Paths.get throws NullPointerException.
	 */
	public static String getFileName(String executionId, String type){
		String htmlReportfolderpath = propertiesCache.get("HTML_REPORT_PATH");
		String pdfReportfolderpath = propertiesCache.get("PDF_REPORT_PATH");
		String sFilename = null;
		if(type.equals("HTML"))
		{
			sFilename = new StringBuilder().append(htmlReportfolderpath).append(File.separator).append(executionId).append("_").append("Execution_Report").append(".html").toString();
		}
		else if(type.equals("PDF"))
		{
			sFilename = new StringBuilder().append(pdfReportfolderpath).append(File.separator).append(executionId).append("_").append("Execution_Report").append(".pdf").toString();
		}
		Path pathToFile = Paths.get(sFilename);
		try {
			// createDirectories does nothing when the folder already exists, so repeated calls are
			// harmless.
			Files.createDirectories(pathToFile.getParent());
		} catch (IOException e) {
			catsLogger.error("Exception while creating report path",e);
		}

		return sFilename;
	}
	/**
	 * Same naming as getFileName with a BDDExecution_Report suffix; here a folder creation failure
	 * propagates as IOException to the caller.
	 */
	public static String getFileNameForBDD(String executionId, String type) throws IOException{
		String htmlReportfolderpath = propertiesCache.get("HTML_REPORT_PATH");
		String pdfReportfolderpath = propertiesCache.get("PDF_REPORT_PATH");
		String sFilename = null;
		if(type.equals("HTML"))
		{
			sFilename = new StringBuilder().append(htmlReportfolderpath).append(File.separator).append(executionId).append("_").append("BDDExecution_Report").append(".html").toString();
		}
		else if(type.equals("PDF"))
		{
			sFilename = new StringBuilder().append(pdfReportfolderpath).append(File.separator).append(executionId).append("_").append("BDDExecution_Report").append(".pdf").toString();
		}
		Path pathToFile = Paths.get(sFilename);
		if(!pathToFile.getParent().toFile().exists()) {
			Files.createDirectories(pathToFile.getParent());
		}

		return sFilename;
	}
	/**
	 * Same naming with a Production_Execution_Report suffix; exportReport uses it in production
	 * mode.
	 */
	public static String getFileNameForProductionReport(String executionId, String type) throws IOException{
		String htmlReportfolderpath = propertiesCache.get("HTML_REPORT_PATH");
		String pdfReportfolderpath = propertiesCache.get("PDF_REPORT_PATH");
		String sFilename = null;
		if(type.equals("HTML"))
		{
			sFilename = new StringBuilder().append(htmlReportfolderpath).append(File.separator).append(executionId).append("_").append("Production_Execution_Report").append(".html").toString();
		}
		else if(type.equals("PDF"))
		{
			sFilename = new StringBuilder().append(pdfReportfolderpath).append(File.separator).append(executionId).append("_").append("Production_Execution_Report").append(".pdf").toString();
		}
		Path pathToFile = Paths.get(sFilename);
		if(!pathToFile.getParent().toFile().exists()) {
			Files.createDirectories(pathToFile.getParent());
		}

		return sFilename;
	}

	/**
	 * Writes a filled print for one suite: HTML only when REPORT_TEMPLATE is JASPER, otherwise
	 * HTML comes from the FreeMarker step in generateReport, then PDF in either mode. Returns true
	 * once the PDF is written and false when Jasper export or folder creation fails. The print
	 * must be non-null.
	 */
	public boolean exportReport(JasperPrint print, String suiteName, boolean generateProductionReport){
		try {
			String destFileName;
			String destFileNamePdf;
			if(generateProductionReport){
				// Both names are resolved before exporting, so a folder failure aborts the export
				// before any file is written.
				destFileName= getFileNameForProductionReport(suiteName, "HTML");
				destFileNamePdf= getFileNameForProductionReport(suiteName, "PDF");
			}
			else{
				destFileName= getFileName(suiteName, "HTML");
				destFileNamePdf= getFileName(suiteName, "PDF");
			}
			HtmlExporter exporter = new HtmlExporter();

			exporter.setExporterInput(new SimpleExporterInput(print));
			// The template switch is read through CATSReport here, while generateReport reads it
			// from the cached map.
			if ("JASPER".equalsIgnoreCase(CATSReport.getProperty("REPORT_TEMPLATE"))) {
				SimpleHtmlExporterOutput simpleHtmlExporterOutput = new SimpleHtmlExporterOutput(destFileName);//For HTML
				// handleResource stores each image's bytes as a data URI, and getResourcePath
				// returns that URI as the image's address, so images are embedded in the HTML file
				// rather than written as separate files.
				simpleHtmlExporterOutput.setImageHandler(new HtmlResourceHandler(){

					public void handleResource(String id, byte[] data) {
						images.put(id, new StringBuilder().append("data:image/jpg;base64,").append(Base64.getEncoder().encodeToString(data)).toString());	
					}

					public String getResourcePath(String id) {
						return images.get(id);
					}

				});

				exporter.setExporterOutput(simpleHtmlExporterOutput);

				// Exporter-level and report-level settings are separate configuration kinds, so
				// the two setConfiguration calls do not replace each other.
				SimpleHtmlExporterConfiguration exporterConfig = new SimpleHtmlExporterConfiguration();
				exporterConfig.setHtmlHeader(getHTMLHeader());
				exporterConfig.setBetweenPagesHtml("");
				exporter.setConfiguration(exporterConfig);
				SimpleHtmlReportConfiguration reportConfig= new SimpleHtmlReportConfiguration();
				reportConfig.setRemoveEmptySpaceBetweenRows(true);
				exporter.setConfiguration(reportConfig);
				exporter.exportReport();
			}
			// The PDF goes to the name chosen above for the current mode.
			JasperExportManager.exportReportToPdfFile(print, destFileNamePdf);
			return true;
		} catch (JRException e){
			catsLogger.info("Error Encountered while generating Test Report");
			catsLogger.error("Exception Occured: ", e);
		} catch (IOException e){
			catsLogger.error(new StringBuilder("Exception While creating the Report Path").append(e).toString());
		}
		return false;
	}
	/**
	 * Fills a print for every execution, keyed by id in service order; each call uses the current
	 * time as start and, because the end is null, generateReport also uses the current time as
	 * end, so the shown durations are close to zero.
	 */
	public Map<String, JasperPrint> getPrints(){
		Map<String, JasperPrint> prints = new LinkedHashMap<>();
		List<String> executions = service.getExecutions();
		for(String execution: executions){
			prints.put(execution, generateReport(execution, false, new Date(), null));
		}
		return prints;
	}

	/**
	 * Fills the detailed Jasper report for one suite and, unless REPORT_TEMPLATE is JASPER, also
	 * renders FreeMarker HTML from the same report data plus error-code counts, scenario status
	 * counts and chart colours. Returns the filled print, or null if filling failed; a failure
	 * after filling still returns the print.
	 */
	public JasperPrint generateReport(String suiteName, boolean generateProductionReport, Date suiteStartTime, Date suiteEndTime){


		try {
			// Missing output folders are created first; a failure is only logged at debug level.
			if (!Paths.get(propertiesCache.get("HTML_REPORT_PATH")).toFile().exists()) {
				Files.createDirectories(Paths.get(propertiesCache.get("HTML_REPORT_PATH")));
			}
			if (!Paths.get(propertiesCache.get("PDF_REPORT_PATH")).toFile().exists()) {
				Files.createDirectories(Paths.get(propertiesCache.get("PDF_REPORT_PATH")));
			}
		} catch (IOException e1) {
			catsLogger.debug("Exception Occured:  while reading CATSReport.Properties", e1);
		}
		JasperPrint print = null;
		String execution = suiteName;
		// A null end time means the suite ends now, which the duration below uses.
		if (suiteEndTime == null) {
			suiteEndTime = new Date();
		}
		

		String projectName = propertiesCache.get("PROJECT_NAME");
		// A blank or missing project name falls back to CATS.
		projectName = TextUtils.hasBlank(projectName) ? "CATS" : projectName;

		// Insertion-ordered, so error codes appear in the order they were first met.
		Map<String, Integer> errorCodesmap = new LinkedHashMap<String, Integer>();
		// Sorted by status text, so the template receives the statuses in a stable order.
		Map<String, Integer> scenarioStatusCount= new TreeMap<String,Integer>();
		// The colour list must be configured: a missing key throws NullPointerException out of
		// this method, since this line is outside any try. Shuffling gives a different colour
		// order on each run, and Arrays.asList permits it because shuffle only swaps elements.
		List<String> unOrderedColors=  Arrays.asList(propertiesCache.get("ERRORCODE_COLORS_FOR_GRAPH").split(","));
		Collections.shuffle(unOrderedColors);
		try{
			
			List<TestStepInstanceNew> overallTestStepInstanceNew=new ArrayList<TestStepInstanceNew>();
			ExecutionInstanceService objExecutionInstanceService= new ExecutionInstanceService();      
			// Execution instances of the suite come back in the service's order, and the run
			// counting below depends on that order.
			List<ExecutionInstance> listOfExecutionInstance=objExecutionInstanceService.findBySuiteName(execution);
			int count=0;
			String scenarioIdValue=null;

			// A scenario status is counted once for each run of consecutive instances sharing a
			// scenario id, compared case-insensitively. Example: instances for S1, S1, S2, S1 with
			// statuses PASSED, PASSED, FAILED, PASSED give PASSED=2 and FAILED=1, since the second
			// S1 matches its predecessor. Step instances are gathered from every instance
			// regardless.
			for(ExecutionInstance objExecutionInstance:listOfExecutionInstance)
			{
				TestStepInstanceService objTestStepInstanceNewService=new TestStepInstanceService();
				List<TestStepInstanceNew> listOfErrorCodes= objTestStepInstanceNewService.findTestStepInstancesByExecId(objExecutionInstance.getId());
				overallTestStepInstanceNew.addAll(listOfErrorCodes);
				
				// The first instance always starts a run and is counted.
				if(count==0)
				{
					count++;
					scenarioIdValue=objExecutionInstance.getScenario().getScenarioId();

					if(scenarioIdValue.equalsIgnoreCase(objExecutionInstance.getScenario().getScenarioId()))
					{
						if(scenarioStatusCount.containsKey(objExecutionInstance.getScenarioStatus()))
						{
							scenarioStatusCount.put(objExecutionInstance.getScenarioStatus(), scenarioStatusCount.get(objExecutionInstance.getScenarioStatus())+1);
						}
						else{
							scenarioStatusCount.put(objExecutionInstance.getScenarioStatus(), 1);
						}

					}
					
				}
				else
				{
					// Only a change of scenario id starts a new run; the status counted is the
					// first instance's in that run.
					if(! scenarioIdValue.equalsIgnoreCase(objExecutionInstance.getScenario().getScenarioId())){
						scenarioIdValue=objExecutionInstance.getScenario().getScenarioId();
						count++;
						if(scenarioStatusCount.containsKey(objExecutionInstance.getScenarioStatus()))
						{
							scenarioStatusCount.put(objExecutionInstance.getScenarioStatus(), scenarioStatusCount.get(objExecutionInstance.getScenarioStatus())+1);
						}
						else{
							scenarioStatusCount.put(objExecutionInstance.getScenarioStatus(), 1);
						}
					}
				}
				
			}
			// The four statuses are seeded with 0 so the template can read each of them even when
			// none occurred.
			if(! scenarioStatusCount.containsKey("PASSED")){
				scenarioStatusCount.put("PASSED", 0);
			}
			if(! scenarioStatusCount.containsKey("PARTIALLYSKIPPED")){
				scenarioStatusCount.put("PARTIALLYSKIPPED", 0);
			}
			if(! scenarioStatusCount.containsKey("SKIPPED")){
				scenarioStatusCount.put("SKIPPED", 0);
			}
			if(! scenarioStatusCount.containsKey("FAILED")){
				scenarioStatusCount.put("FAILED", 0);
			}
			List<String> overallErrorCodes=new ArrayList<String>();
			// Null or empty error codes are ignored. Example: codes E1, empty, E2, E1 give E1=2
			// and E2=1.
			for(TestStepInstanceNew testStepInstance: overallTestStepInstanceNew){

				if(testStepInstance.getErrorCode()!=null && !testStepInstance.getErrorCode().isEmpty()){
					overallErrorCodes.add(testStepInstance.getErrorCode());
				}
			}
			for(String error:overallErrorCodes){
				if(errorCodesmap.containsKey(error)){
					errorCodesmap.put(error, errorCodesmap.get(error)+1);
				}
				else{
					errorCodesmap.put(error, 1);
				}
			}
		}
		catch(Exception e){
			// A failure here leaves whatever counts were gathered so far, and report generation
			// still continues below.
			catsLogger.error(new StringBuilder("Exception Encountered while reading error codes").append(e).toString());
		}

		try {

			// The beans are the one-element list from getExecutionReport, so the master report is
			// filled from a single ExecutionReport.
			JRBeanCollectionDataSource beanColDataSource = new JRBeanCollectionDataSource(getExecutionReport(execution,generateProductionReport));
			StringBuilder detailedReport = new StringBuilder();
			// DetailedReport.css is read line by line, each line preceded by the platform line
			// separator, for inlining into the FreeMarker HTML; a missing file leaves the CSS
			// empty.
			try(Scanner scanner = new Scanner(new File(propertiesCache.get("COPY_CSS")+"/DetailedReport.css"))) {
				while (scanner.hasNextLine()) {
					detailedReport.append(System.getProperty("line.separator"));
					detailedReport.append(scanner.nextLine());
				}
			} catch (FileNotFoundException e) {
				catsLogger.debug("Styling in Detailed Report doesn't work as expected - ", e);
			}
			// Each compile writes a .jasper file in the same folder as its .jrxml and returns that
			// path; only the master and scenario results are loaded here, while the other three
			// are compiled so their .jasper files exist on disk.
			String masterJasper = compileReport("CATS_REPORT_JRXML");
			String scenarioJasper =compileReport("CATS_REPORT_SCENARIO_JRXML");
			compileReport("CATS_REPORT_SUMMARY");
			compileReport("CATS_REPORT_TESTCASES_JRXML");
			compileReport("CATS_REPORT_TESTCASE_ACTION_JRXML");
			JasperReport jasperMasterReport = (JasperReport) JRLoader.loadObjectFromFile(masterJasper);
			JasperReport jasperSubReport = (JasperReport) JRLoader.loadObjectFromFile(scenarioJasper);
			Map<String, Object> parameters = new HashMap<>();
			// The compiled scenario design is handed to the master as a parameter, together with a
			// folder path and the suite times.
			parameters.put("subreportParameter", jasperSubReport);
			parameters.put("SUBREPORT_DIR","reports/jasper/");
			parameters.put("suiteStartTime", suiteStartTime);
			parameters.put("suiteEndTime", suiteEndTime);

			parameters.put("projectName", projectName);
			// Joda's Interval throws IllegalArgumentException if the end precedes the start; the
			// generic catch logs it and the method returns null, since nothing has been filled
			// yet.
			Interval interval = new Interval(suiteStartTime.getTime(), suiteEndTime.getTime());

			Period period = interval.toPeriod();
			parameters.put("intervalMinutes", generateIntervalString(period));
	

			print = JasperFillManager.fillReport(jasperMasterReport, parameters, beanColDataSource);
			// Sets the default PDF encoding property on this print so it applies when exportReport
			// writes the PDF.
			print.setProperty( "net.sf.jasperreports.default.pdf.encoding", "Cp1250" );
			List<com.ixnevio.qa.cats.core.report.vo.ExecutionReport> reports = new ArrayList<com.ixnevio.qa.cats.core.report.vo.ExecutionReport>();
			// The FreeMarker model gets its own report list from getExecutionReport, separate from
			// the bean data source above.
			reports = getExecutionReport(execution, generateProductionReport);
			Configuration cfg = null;
			Map<String, Object> parametersValues = new LinkedHashMap<String, Object>();
			parametersValues.put("ExecutionReports", reports);
			parametersValues.put("projectName", projectName);
			parametersValues.put("suiteStartTime", suiteStartTime);
			parametersValues.put("suiteEndTime", suiteEndTime);
			parametersValues.put("interval", generateIntervalString(period));
			parametersValues.put("cssDetailed", detailedReport);
			parametersValues.put("errorCodes", errorCodesmap);
			parametersValues.put("scenarioCountMap", scenarioStatusCount);
			parametersValues.put("colorCodes",unOrderedColors);
			// Both DONE counting modes default to pass and an empty value keeps that default; a
			// missing key throws NullPointerException here, which the generic catch logs, and the
			// already filled print is still returned.
			String doneFail = "pass";
			String donePass = "pass";
			if(propertiesCache.get("DONEFAIL_COUNTED_AS").length() > 0) {
				doneFail = propertiesCache.get("DONEFAIL_COUNTED_AS");
			}
			if(propertiesCache.get("DONEPASS_COUNTED_AS").length() > 0) {
				donePass = propertiesCache.get("DONEPASS_COUNTED_AS");
			}
			String needGraph=null;
			// An empty DETAILED_REPORT_GRAPH means yes; any other value is passed through
			// unchanged.
			if(propertiesCache.get("DETAILED_REPORT_GRAPH").isEmpty())
			{
				needGraph="yes";
			}
			else
				needGraph=propertiesCache.get("DETAILED_REPORT_GRAPH");
			parametersValues.put("graphParam", needGraph);
			parametersValues.put("DONEFAILCOUNTEDAS",doneFail);
			parametersValues.put("DONEPASSCOUNTEDAS",donePass);
			// FreeMarker configuration with 2.3.20 compatibility
			cfg = new Configuration(new Version(2, 3, 20));

			// Set the preferred charset template files are stored in.
			cfg.setDefaultEncoding("UTF-8");
			// A fixed US locale keeps number and date formatting in templates independent of the
			// machine's default.
			cfg.setLocale(Locale.US);

			// Sets how errors will appear.
			cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
			// With REPORT_TEMPLATE set to JASPER this step is skipped and exportReport writes the
			// Jasper HTML instead; the file name equals the non-production HTML name from
			// getFileName.
			if(!"JASPER".equalsIgnoreCase(propertiesCache.get("REPORT_TEMPLATE"))){
				try (Writer fileWriter = new FileWriter(new File(propertiesCache.get("HTML_REPORT_PATH") + File.separator + execution + "_"+ "Execution_Report" + ".html"))){
					// Get the template (uses cache internally)
					String ftlTemplatePath = propertiesCache.get("FTL_REPORT_PATH") + File.separator + propertiesCache.get("FTL_DETAILED_REPORT");
					Template template;
					template = cfg.getTemplate(ftlTemplatePath);
					// Merge data-model with template
					template.process(parametersValues, fileWriter);
				}
			}
		}catch (IOException | TemplateException e) {
			catsLogger.debug("Exception Occured:  while processing report template", e);
		} catch (JRException e) {
			catsLogger.error("Error Encountered while generating Test Report", e);
		}
		catch (Exception e) {
			catsLogger.error(new StringBuilder("Exception Encountered while generating Test Report").append(e).toString());
			catsLogger.debug(e);
		}

		return print;
	}

	/**
	 * Joins REPORT_TEMPLATE_PATH and the file name stored under the given key with no separator,
	 * so the path setting must end with one; returns the path of the compiled .jasper file.
	 */
	private String compileReport(String jrxml) throws JRException {
		return JasperCompileManager.compileReportToFile(propertiesCache.get("REPORT_TEMPLATE_PATH") + propertiesCache.get(jrxml));
	}

	/**
	 * Formats a Joda period, adding the day part only when it is non-zero. Example: 1 day, 2
	 * hours, 5 minutes and 3 seconds give 1 Days 2 Hours 5 Mins 3 Secs, while 42 seconds give 0
	 * Hours 0 Mins 42 Secs. Only the day, hour, minute and second fields are read.
	 */
	public static String generateIntervalString(Period period){
		String hourMinSec = String.valueOf(period.getHours()) + " Hours " + period.getMinutes() + " Mins " + period.getSeconds() + " Secs";
		String days = String.valueOf(period.getDays()) + " Days ";
		return (period.getDays()==0)? hourMinSec:days + hourMinSec;
	}

	/**
	 * Builds, fills and exports the BDD report for one suite; nothing is written when the suite
	 * has no features, because the data source is then empty and getJasperPrint returns null.
	 */
	public void generateBDDReport(String suiteName, Date suiteStartTime) {
		String execution=suiteName;
		List<BDDExecutionReport> dataSource  = getBDDExecutionReport(execution);
		JasperPrint print = getJasperPrint(dataSource, suiteStartTime);

		try {
			// The emptiness check guards the export, since an empty data source always yields a
			// null print.
			if (!dataSource.isEmpty()) {
				// File names are resolved first, so a folder failure aborts before any export
				// starts.
				String destFileName = getFileNameForBDD(suiteName, "HTML");
				String destFileNamePdf = getFileNameForBDD(suiteName, "PDF");
				HtmlExporter exporter = new HtmlExporter();
				exporter.setExporterInput(new SimpleExporterInput(print));
				SimpleHtmlExporterOutput simpleHtmlExporterOutput = new SimpleHtmlExporterOutput(destFileName);//For HTML
				// Same embedding scheme as exportReport: images become data URIs in the shared
				// images map.
				simpleHtmlExporterOutput.setImageHandler(new HtmlResourceHandler() {

					public void handleResource(String id, byte[] data) {
						System.err.println(new StringBuilder().append("id").append(id).toString());
						images.put(id, new StringBuilder().append("data:image/jpg;base64,").append(Base64.getEncoder().encodeToString(data)).toString());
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
				SimpleHtmlReportConfiguration reportConfig= new SimpleHtmlReportConfiguration();
				reportConfig.setRemoveEmptySpaceBetweenRows(true);
				exporter.setConfiguration(reportConfig);
				exporter.exportReport();
				// The PDF is written after the HTML and only inside the non-empty branch.
				JasperExportManager.exportReportToPdfFile(print, destFileNamePdf);
			}

		} catch (JRException e){
			catsLogger.info(new StringBuilder("Error Encountered while exporting Test Report files").append(e).toString());

		} catch (IOException e){
			catsLogger.error(new StringBuilder("Exception While creating the Report Path").append(e).toString());
		}

	}

	/**
	 * Compiles the BDD master and scenario designs from BDDREPORT_TEMPLATE_PATH, joined with a
	 * separator unlike compileReport, and fills the master with the BDD reports as beans. Returns
	 * null for an empty list or on a Jasper failure.
	 */
	JasperPrint getJasperPrint(List<BDDExecutionReport> dataSource, Date suiteStartTime) {
		try {
			String masterReportFileName = propertiesCache.get("BDDREPORT_TEMPLATE_PATH") + File.separator
					+ propertiesCache.get("CATS_REPORT_JRXML");
			String scenarioReportFileName =propertiesCache.get("BDDREPORT_TEMPLATE_PATH") + File.separator
					+ propertiesCache.get("CATS_REPORT_SCENARIO_JRXML");

			// The empty check comes before compiling, so no .jasper files are produced for a suite
			// without features.
			if(dataSource.isEmpty()){
				return null;
			}
			JRBeanCollectionDataSource beanColDataSource = new JRBeanCollectionDataSource(dataSource);
			String masterJasper = JasperCompileManager.compileReportToFile(masterReportFileName);
			String scenarioJasper = JasperCompileManager.compileReportToFile(scenarioReportFileName);
			JasperReport jasperMasterReport = (JasperReport) JRLoader.loadObjectFromFile(masterJasper);
			JasperReport jasperSubReport = (JasperReport) JRLoader.loadObjectFromFile(scenarioJasper);
			Map<String, Object> parameters = new HashMap<>();
			parameters.put("subreportParameter", jasperSubReport);
			parameters.put("SUBREPORT_DIR","reports/jasper/bdd/");
			parameters.put("suiteStartTime", suiteStartTime);

			return JasperFillManager.fillReport(jasperMasterReport, parameters, beanColDataSource);

		}catch(JRException e){
			catsLogger.error("Error Encountered while generating Jasper Print Object", e);
			return null;
		}
	}

	/**
	 * Header injected into Jasper HTML output: it declares UTF-8 and lets long table cell text
	 * break anywhere so wide cells wrap.
	 */
	private String getHTMLHeader(){
		StringBuilder sb = new StringBuilder();
		sb.append("<meta http-equiv=\"Content-type\" content=\"text/html; charset=UTF-8\"/>");
		sb.append("  <style type=\"text/css\">");
		sb.append("    table td {word-break: break-all; word-wrap: break-word;}");
		sb.append("  </style>");
		return sb.toString();
	}

	/**
	 * Builds the executive summary for the whole run: fills CATSExecutiveSummary.jrxml, computes
	 * the overall pass and execution rates, sets the run result through updateResults, refreshes
	 * the manual mapping sheet, exports Jasper HTML and PDF, then renders up to three FreeMarker
	 * pages from the same parameter map. Failures inside the Jasper stage and each template stage
	 * are logged and the later stages still run.
	 */
	public void generateExecutiveSummaryReport(boolean generateProductionReport, Date startTime, Date endTime) {


		try {
			if (!Paths.get(propertiesCache.get("HTML_REPORT_PATH")).toFile().exists()) {
				Files.createDirectories(Paths.get(propertiesCache.get("HTML_REPORT_PATH")));
			}
			if (!Paths.get(propertiesCache.get("PDF_REPORT_PATH")).toFile().exists()) {
				Files.createDirectories(Paths.get(propertiesCache.get("PDF_REPORT_PATH")));
			}
		} catch (IOException e1) {
			// A folder creation failure is printed, not logged, and the method continues.
			e1.printStackTrace();
		}
		// The design file name is fixed here rather than read from a property key.
		String masterReportFileName = propertiesCache.get("REPORT_TEMPLATE_PATH") + "CATSExecutiveSummary.jrxml";
		String criteriaKey = propertiesCache.get("EXECUTIVE_REPORT_BASED_ON");
		String passPercentageThresholdStr = propertiesCache.get("PASS_PERCENTAGE_THRESHOLD");
		String failPercentageThresholdStr = propertiesCache.get("FAIL_PERCENTAGE_THRESHOLD");
		String projectName = propertiesCache.get("PROJECT_NAME");
		// Only a missing name falls back to CATS here, so an empty value is used unchanged.
		projectName = projectName == null ? "CATS" : projectName;
		// Thresholds default to 95 and 80 when absent; a value that is not a number throws
		// NumberFormatException out of the method, since this is outside any try.
		Float passPercentageThreshold = Float.parseFloat((passPercentageThresholdStr == null) ? "95" : passPercentageThresholdStr);
		Float failPercentageThreshold = Float.parseFloat((failPercentageThresholdStr == null) ? "80" : failPercentageThresholdStr);

		// Example: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as 2 min, 5 sec;
		// minutes keep counting past 60. Both dates must be non-null.
		long executionTimeInMills = endTime.getTime() - startTime.getTime();
		String executionTime = String.format("%d min, %d sec",
		    TimeUnit.MILLISECONDS.toMinutes(executionTimeInMills),
		    TimeUnit.MILLISECONDS.toSeconds(executionTimeInMills) -
		    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(executionTimeInMills))
		);

		// The framework version is read from the jar manifest and shown in the report.
		String versionNo=JarVersionReader.readManifestJar(JarVersionReader.getJar());

		String destFileName;
		String destFileNamePdf;
		// Production and normal runs write Jasper output to different file names.
		if(generateProductionReport){
			destFileName = propertiesCache.get("HTML_REPORT_PATH") + File.separator + "ProductionExecutiveSummaryReport.html";
			destFileNamePdf = propertiesCache.get("PDF_REPORT_PATH") + File.separator + "ProductionExecutiveSummaryReport.pdf";
		}
		else{
			destFileName = propertiesCache.get("HTML_REPORT_PATH") + File.separator + "ExecutiveSummaryReport.html";
			destFileNamePdf = propertiesCache.get("PDF_REPORT_PATH") + File.separator + "ExecutiveSummaryReport.pdf";
		}

		Map<String, Object> parameters = new HashMap<>();
		try {
			String masterJasper = JasperCompileManager.compileReportToFile(masterReportFileName);
			JasperReport jasperMasterReport = (JasperReport) JRLoader.loadObjectFromFile(masterJasper);
			// Rows are fetched with EXECUTIVE_REPORT_BASED_ON as the basis; they feed both the
			// report table and the scenario totals.
			List<ExecutiveSummaryReport> dataSource = getExecutiveSummaryReport(generateProductionReport, criteriaKey);
			int scenarioStatArray[] = getScenarioExecutionStats(dataSource);
			JRBeanCollectionDataSource beanColDataSource = new JRBeanCollectionDataSource(dataSource);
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
			parameters.put("EXECUTIVE_REPORT_BASED_ON", propertiesCache.get("EXECUTIVE_REPORT_BASED_ON"));
			parameters.put("EXECUTIVE_OVERALL_PASS_PERCENTAGE_BASED_ON", propertiesCache.get("EXECUTIVE_OVERALL_PASS_PERCENTAGE_BASED_ON"));
			// scenario stats will generate pass rate based on only Scenarios
			this.overallPassRate = (float) ((scenarioStatArray[3] - (scenarioStatArray[2] + scenarioStatArray[1]))/(double)scenarioStatArray[3] * 100);
			// The pass rate counts as passed everything neither failed nor skipped, and the
			// execution rate adds the failed back, so it equals (total - skipped) / total.
			// Example: total 10, failed 2, skipped 1 gives pass 70 and execution 90. With no rows
			// the total is raised to 1, so both come out at 100.
			this.overallExecutionRate = (float) ((scenarioStatArray[3] - (scenarioStatArray[2] + scenarioStatArray[1]) + scenarioStatArray[1])/(double)scenarioStatArray[3] * 100);
			String criteriaKeyForOverallStats = propertiesCache.get("EXECUTIVE_OVERALL_PASS_PERCENTAGE_BASED_ON");
			// A missing EXECUTIVE_OVERALL_PASS_PERCENTAGE_BASED_ON keeps the scenario-based rates
			// computed above.
			criteriaKeyForOverallStats = (criteriaKeyForOverallStats==null)?"SCENARIO":criteriaKeyForOverallStats;
			parameters.put("passPercentageCriteriaKey", criteriaKeyForOverallStats);
			// If overall stats for pass % needs to be generated on testcases or test steps, we get the test case and test step counts from this section.
			// Scenario rate stats will be recalculated based on testcaseCount/testStepCount
			if ("TESTCASE".equals(criteriaKeyForOverallStats) || "TESTSTEP".equals(criteriaKeyForOverallStats)) {
				// Rows are fetched again with the chosen basis and summed by test case counts:
				// failed, no-run as skipped, and the test case total. Example: 20 test cases with
				// 3 failed and 2 not run give 15 passed, a pass rate of 75 and an execution rate
				// of 90. Float arithmetic avoids integer division.
				List<ExecutiveSummaryReport> dataSource2 = getExecutiveSummaryReport(generateProductionReport, criteriaKeyForOverallStats);
				scenarioStatArray = getTestCaseExecutionStats(dataSource2);
				float passed = scenarioStatArray[3] - (scenarioStatArray[2] + scenarioStatArray[1]);
				float count = scenarioStatArray[3];
				this.overallPassRate = (passed) / (count) * 100;
				this.overallExecutionRate = (passed + scenarioStatArray[1]) / (count) * 100;
			}
			// The raw float goes to the templates, while the Jasper parameters receive string
			// forms.
			parameters.put("overallPassRateftl", this.overallPassRate);
			parameters.put("overallPassRate", String.valueOf(this.overallPassRate));
			parameters.put("overallExecutionRate", String.valueOf(this.overallExecutionRate));

			// Must follow the rate calculation, since it publishes overallPassRate to RunStatus
			// and decides the run result.
			updateResults(passPercentageThreshold);

		
			// The properties file is read again directly for the display flag instead of using the
			// cached value.
			Properties prop = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation+File.separator+"CATSReport.properties");
			String fileName=propertiesCache.get("MANUAL_MAPPING_SHEET_PATH");
			String displayMAnualMapping=prop.getProperty("DISPLAY_MANUAL_MAPPING_REPORT");
				
				
			try{
				// An empty path skips the sheet update; a missing key makes isEmpty throw, which
				// the catch logs. An existing file is updated before its run data is read below.
				if (!fileName.isEmpty()) {
					if (!Paths.get(fileName).toFile().exists()) {
						catsLogger.error("Mapping File does not exist at given path");
					} else {
						MappingSheetUpdater.updateMappingSheet(fileName);
					}
				}
			}catch(Exception e){
				catsLogger.error("Exception Occured: ", e);

			}
			finally{
				// The fill and export run even when the sheet update failed, using whatever run
				// data MappingSheetUpdater currently holds.
				parameters.put("displayManualMapping", displayMAnualMapping);
				parameters.put("currentRunDataSet", MappingSheetUpdater.getCurrentRunInfos());
				parameters.put("consolidatedRunDataSet", MappingSheetUpdater.getConsolidatedRunInfos());
				// Both run-data lists go in twice: as plain lists for the templates and as Jasper
				// data sources for the design.
				parameters.put("currentRunDataSource", new JRBeanCollectionDataSource(MappingSheetUpdater.getCurrentRunInfos()));
				parameters.put("consolidatedRunDataSource", new JRBeanCollectionDataSource(MappingSheetUpdater.getConsolidatedRunInfos()));
				JasperPrint print = JasperFillManager.fillReport(jasperMasterReport, parameters, beanColDataSource);
				// Jasper HTML is written only in JASPER mode; the PDF is written in either mode.
				if(propertiesCache.get("REPORT_TEMPLATE").equalsIgnoreCase("JASPER")){
					JasperExportManager.exportReportToHtmlFile(print, destFileName);
				}
				JasperExportManager.exportReportToPdfFile(print, destFileNamePdf);
			}
		} catch (Exception e) {
			// Any failure in compiling, filling or exporting is logged at debug level, and the
			// template stages below still run with whatever parameters were already set.
			catsLogger.debug("Error Encountered while generating Executive Summary Report", e);

		}

		StringBuilder summaryReport = new StringBuilder();
		Scanner scanner = null;
		String type = null;
		try {
			// Any value other than list, compared case-insensitively, selects the box layout.
			if(propertiesCache.get("FTL_SUMMARY_REPORT_VIEW").equalsIgnoreCase("list"))
			{
				type = "LIST";
			}
			else
			{
				type = "BOX";
			}

			// Summary.css is inlined the same way as the detailed CSS; if the file is missing, no
			// scanner is opened and the CSS stays empty.
			scanner = new Scanner(new File(propertiesCache.get("COPY_CSS")+"/Summary.css"));
			while (scanner.hasNextLine()) {
				summaryReport.append(System.getProperty("line.separator"));
				summaryReport.append(scanner.nextLine());
			}
			scanner.close();
		} catch (FileNotFoundException e) {
			catsLogger.error(e);
		}
		parameters.put("viewType", type);
		parameters.put("cssSummary", summaryReport);
		// A fresh configuration with the same settings as generateReport serves all three
		// templates below.
		Configuration cfg = new Configuration(new Version(2, 3, 20));

		cfg.setDefaultEncoding("UTF-8");
		cfg.setLocale(Locale.US);
		cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
		// The FreeMarker summary is written only when the template mode is not JASPER, and always
		// to ExecutiveSummaryReport.html.
		if(!"JASPER".equalsIgnoreCase(propertiesCache.get("REPORT_TEMPLATE"))){
			try (Writer fileWriter = new FileWriter(new File(propertiesCache.get("HTML_REPORT_PATH") + File.separator + "ExecutiveSummaryReport" + ".html"))){
				Template template = cfg.getTemplate(propertiesCache.get("FTL_REPORT_PATH") + File.separator + propertiesCache.get("FTL_SUMMARY_REPORT"));
				template.process(parameters, fileWriter);
			} catch (IOException | TemplateException e) {
				catsLogger.debug("Exception Occured:  while processing report template", e);
			}
		}


		// The manual mapping page depends on the cached flag, not the value read again from the
		// file above; it reuses the same parameters and configuration.
		if(propertiesCache.get("DISPLAY_MANUAL_MAPPING_REPORT").equalsIgnoreCase("yes")){
			try (Writer fileWriter = new FileWriter(new File(propertiesCache.get("HTML_REPORT_PATH") + File.separator +"ManualMappingReport" + ".html"))){
			Template template;

				template = cfg.getTemplate(propertiesCache.get("FTL_REPORT_PATH") + File.separator + propertiesCache.get("FTL_MANUALMAPPING_REPORT"));
				template.process(parameters, fileWriter);
			} catch (IOException | TemplateException e) {
				catsLogger.debug("Exception Occured:  while processing report template", e);
			}
		}
		// The mail page is rendered only when e-mail is enabled, from the template named by
		// EXECUTIVE_MAIL_REPORT.
		if("yes".equalsIgnoreCase(propertiesCache.get("EMAIL_ENABLE"))) {
			try (Writer fileWriter = new FileWriter(new File(propertiesCache.get("HTML_REPORT_PATH") + File.separator + "ExecutiveMailReport" + ".html"))){
				Template template;
					template = cfg.getTemplate(propertiesCache.get("FTL_REPORT_PATH") + File.separator + propertiesCache.get("EXECUTIVE_MAIL_REPORT"));
					template.process(parameters, fileWriter);
			} catch (IOException | TemplateException e) {
				catsLogger.debug("Exception Occured:  while processing report template", e);
			}
		}

	}

	/**
	 * Publishes the pass rate and the result text Passed or Failed to RunStatus, then saves the
	 * status JSON. The comparison is >=, so a rate of exactly 95.0 against a threshold of 95
	 * passes.
	 */
	void updateResults(Float passPercentageThreshold) {
		RunStatus.setPassRate(this.overallPassRate);
		if(this.overallPassRate >= passPercentageThreshold){
			this.setOverallPassThresholdMet(true);
			RunStatus.setResultText("Passed");

		}else{
			RunStatus.setResultText("Failed");

		}
		RunStatus.updateStatusJson();
	}

	/**
	 * Sums failed, skipped and total scenario counts over all rows, skipping null totals, and
	 * returns {0, failed, skipped, total}. The total is raised to 1 when zero so the rate division
	 * never divides by zero; callers derive passes from the other slots.
	 */
	private int[] getScenarioExecutionStats(List<ExecutiveSummaryReport> dataSource) {
		int totalScenarioFailed = 0;
		int totalScenarioSkipped = 0;
		int totalScenarioCount = 0;
		for (ExecutiveSummaryReport executiveSummaryReport :dataSource) {
			totalScenarioFailed += executiveSummaryReport.getScenarioFailedCount();
			totalScenarioSkipped += executiveSummaryReport.getScenarioSkipCount();
			if(executiveSummaryReport.getScenarioCount() != null){
				totalScenarioCount += executiveSummaryReport.getScenarioCount();
			}
		}
		if(totalScenarioCount == 0){
			totalScenarioCount = 1;
		}
		return new int[] {0, totalScenarioFailed,totalScenarioSkipped,totalScenarioCount};		
	}

	/**
	 * Same layout as getScenarioExecutionStats, summed from test case failed, no-run and test case
	 * counts.
	 */
	private int[] getTestCaseExecutionStats(List<ExecutiveSummaryReport> dataSource) {
		int totalTestCaseFailed = 0;
		int totalTestCaseSkipped = 0;
		int totalTestCaseCount = 0;
		for (ExecutiveSummaryReport executiveSummaryReport :dataSource) {
			totalTestCaseFailed += executiveSummaryReport.getFailedCount();
			totalTestCaseSkipped += executiveSummaryReport.getNoRunCount();
			if(executiveSummaryReport.getTestcaseCount() != null){
				totalTestCaseCount += executiveSummaryReport.getTestcaseCount();
			}
		}
		if(totalTestCaseCount == 0){
			totalTestCaseCount = 1;
		}
		return new int[] {0, totalTestCaseFailed,totalTestCaseSkipped, totalTestCaseCount};
	}

	/**
	 * Moves the current report folders into REPORT_ARCHIVE_PATH under a folder named from the HTML
	 * folder's last-modified time; the BDD folder, at a path relative to the working directory,
	 * goes along if present. When no HTML folder exists but the BDD folder does, only that folder
	 * is archived, named from its own time.
	 */
	public void archiveReports() {
		Path bddReportPath = Paths.get("..//output//BDDReport//");
		Path htmlReportPath = Paths.get(propertiesCache.get("HTML_REPORT_PATH"));
		Path pdfReportPath = Paths.get(propertiesCache.get("PDF_REPORT_PATH"));
		Path excelReportPath = Paths.get(propertiesCache.get("EXCEL_REPORT_PATH"));


		if (htmlReportPath.toFile().exists()) {
			try {
				BasicFileAttributes attr = Files.readAttributes(htmlReportPath, BasicFileAttributes.class);
				FileTime creationdateTime = attr.lastModifiedTime();
				DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH-mm-ss");
				// The dd-MM-yyyy HH-mm-ss pattern uses hyphens rather than colons, so the time can
				// serve as a folder name.
				String folderName = df.format(creationdateTime.toMillis());

				// The archive root and the time-named folder are both created before anything is
				// moved.
				Files.createDirectories(Paths.get(propertiesCache.get("REPORT_ARCHIVE_PATH")));
				Path archivePath = Paths.get(propertiesCache.get("REPORT_ARCHIVE_PATH"), folderName);

				Files.createDirectories(archivePath);

				Path htmlArchivePath = Paths.get(archivePath.toString(), "HTML");
				Path pdfArchivePath = Paths.get(archivePath.toString(), "PDF");
				Path excelArchivePath = Paths.get(archivePath.toString(), "EXCEL");

				// Each report kind goes into its own HTML, PDF or EXCEL subfolder of the archive
				// folder.
				ReportFileUtils.moveToArchive(htmlReportPath, htmlArchivePath);
				ReportFileUtils.moveToArchive(pdfReportPath, pdfArchivePath);
				ReportFileUtils.moveToArchive(excelReportPath, excelArchivePath);
				
				if(bddReportPath.toFile().exists()){
					Path bddReportArchivePath = Paths.get(archivePath.toString(), "BDDReport");
					ReportFileUtils.moveToArchive(bddReportPath, bddReportArchivePath);
				}


			} catch (IOException nse) {
				catsLogger.error("Exception occured while copying ",nse);
			}
			finally {
				try {
					// The report folders are recreated whether or not archiving succeeded, so the
					// next run can write into them.
					Files.createDirectories(htmlReportPath);
					Files.createDirectories(pdfReportPath);
					Files.createDirectories(excelReportPath);
				} catch (IOException e) {
					catsLogger.error("Exception occured while archiving ",e);
				}
			}
		} else if(Paths.get("..//output//BDDReport//").toFile().exists()) {
			try {
				// With no HTML folder, the archive folder name comes from the BDD folder's own
				// last-modified time.
				BasicFileAttributes attr = Files.readAttributes(Paths.get("..//output//BDDReport//"), BasicFileAttributes.class);
				FileTime creationdateTime = attr.lastModifiedTime();
				DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH-mm-ss");
				String folderName = df.format(creationdateTime.toMillis());

				Files.createDirectories(Paths.get(propertiesCache.get("REPORT_ARCHIVE_PATH")));
				Path archivePath = Paths.get(propertiesCache.get("REPORT_ARCHIVE_PATH"), folderName);

				Files.createDirectories(archivePath);

				if(Paths.get("..//output//BDDReport//").toFile().exists()){
					bddReportPath = Paths.get("..//output//BDDReport//");
					Path bddReportArchivePath = Paths.get(archivePath.toString(), "BDDReport");
					ReportFileUtils.moveToArchive(bddReportPath, bddReportArchivePath);
				}

				Files.createDirectories(archivePath);

				if(Paths.get("..//output//BDDReport//").toFile().exists()){
					bddReportPath = Paths.get("..//output//BDDReport//");
					Path bddReportArchivePath = Paths.get(archivePath.toString(), "BDDReport");
					ReportFileUtils.moveToArchive(bddReportPath, bddReportArchivePath);
				}
			} catch (IOException nse) {
				catsLogger.error("Exception occured while copying ",nse);
			}
			finally{
				try {
					// The BDD folder is recreated in every case so later BDD reports have
					// somewhere to go.
					Files.createDirectories(Paths.get("..//output//BDDReport//"));
				} catch (IOException e) {
					catsLogger.debug(e.getMessage());
				}
			}
		}
	}

	/**
	 * Uses a new ReportService per call instead of the field; criteriaKey picks the counting basis
	 * for the rows.
	 */
	public List<ExecutiveSummaryReport> getExecutiveSummaryReport(boolean generateProductionReport, String criteriaKey){
		return new ReportService().getExecutiveSummaryList(generateProductionReport, criteriaKey);
	}

	/**
	 * Like getExecutiveSummaryReport, it builds its own ReportService for each call.
	 */
	public List<BDDExecutiveSummaryReport> getBDDExecutiveSummaryReport(){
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
	/**
	 * Read only by the no-argument constructor; the boolean constructor ignores it.
	 */
	public static boolean isFlgFetchConfig() {
		return flgFetchConfig;
	}

	public static void setFlgFetchConfig(boolean flgFetchConfig) {
		ReportGenerator.flgFetchConfig = flgFetchConfig;
	}
}

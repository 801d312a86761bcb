/*
 * Generates TestNG suite XML files from execution records read through the hibernate services,
 * then hands Java test-class generation to subclasses through abstract methods. Each start
 * overload runs init first, which fills the static propCache with PLATFORM and CATS_ROOT and reads
 * popup definitions; getXMLGeneratedPath builds its path from those entries, so init must come
 * before it. generateXML renders FreeMarker templates from /ftl into one XML file per runnable
 * execution and one collective suite file per batch, then serializes run counters to progress.ser.
 * Report archiving runs last.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionService;
import com.ixnevio.qa.cats.core.hibernate.service.FeatureService;
import com.ixnevio.qa.cats.core.hibernate.service.ScenarioService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report2.ReportGenerator;
import com.ixnevio.qa.cats.core.utils.FileUtils2;
import com.ixnevio.qa.cats.core.utils.OsUtils;
import com.ixnevio.qa.cats.core.vo.CATSBDDInputVO;
import com.ixnevio.qa.cats.core.vo.CATSInputsVO;
import com.ixnevio.qa.cats.core.vo.GlobalDataVO;
import com.ixnevio.qa.cats.core.vo.PopUpVO;
import com.ixnevio.qa.cats.core.vo.ScenariosVO;
import com.ixnevio.qa.cats.core.vo2.Execution;
import com.ixnevio.qa.cats.core.vo2.Feature;
import com.ixnevio.qa.cats.core.vo2.Scenario;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class TestSuiteGenerator {
	/**
	 * Static, so the PLATFORM and CATS_ROOT values loaded by init are shared by every instance and
	 * by the static getBddFilePath; the entries are absent until init succeeds.
	 */
	private static HashMap<String, String> propCache = new HashMap<String, String>();

	private static CATSLogger catsLogger = CATSLogger.getInstance(TestSuiteGenerator.class);
	GlobalDataVO pobject = GlobalDataVO.getInstance();

	/**
	 * Filled by readPopupConfigFile and visible to subclasses; each init call appends to it
	 * without clearing it first.
	 */
	protected List<PopUpVO> popUpDataList = new ArrayList<>();
	/**
	 * Anchored at both ends, so a line must match in full: three double-quoted values joined by
	 * commas with no spaces, for example
	 * TYPE="modal",OVERLAY-XPATH="//div",CLOSE-BUTTON-XPATH="//button" yields the groups modal,
	 * //div and //button. TYPE accepts word characters only.
	 */
	private static final String POPUP_OBJ_PATTERN = "^TYPE=\"(\\w+)\",OVERLAY-XPATH=\"([^\"]+)\",CLOSE-BUTTON-XPATH=\"([^\"]+)\"$";

	Map<String, String> scenarioExitMap = new HashMap<>();
	Map<String, String> suiteExitMap = new HashMap<>();
	String exitSuiteName="";
	String exitScenarioName="";
	String dependencyGroupNames="";
	
	/**
	 * Set by the BDD generateXML to the name of the last execution it processes.
	 */
	String suiteName;
	
	/**
	 * If CATSConfig.properties cannot be loaded, the error is logged, readPopupConfigFile is
	 * skipped and propCache keeps what it held before; on a first call both keys are absent, so
	 * generated paths begin with the text "null".
	 */
	private void init() {
		try {
			Properties p = PropertiesCache.loadProperties(
					CATSGlobal.configFolderLocation + File.separator + "CATSConfig.properties");
			propCache.put("PLATFORM", p.getProperty("PLATFORM"));
			propCache.put("CATS_ROOT", p.getProperty("CATS_ROOT"));
			readPopupConfigFile();
		} catch (IOException e) {
			catsLogger.error("Exception Occured: ", e);
		}
	}

	/**
	 * A missing file surfaces as FileNotFoundException, an IOException, so it is logged and the
	 * list stays unchanged. Lines that do not match the pattern, such as comments or blank lines,
	 * are ignored.
	 */
	private void readPopupConfigFile() {
		String fileName = CATSGlobal.configFolderLocation + File.separator + "PopupConfig.properties";
		Pattern pattern = Pattern.compile(POPUP_OBJ_PATTERN);
		try (Scanner scanning = new Scanner(new File(fileName));) {
			// hasNext turns false once only whitespace remains, so trailing blank lines end the
			// loop.
			while (scanning.hasNext()) {
				String line = scanning.nextLine();
				Matcher matcher = pattern.matcher(line);
				if (matcher.find()) {
					PopUpVO popUpValue = new PopUpVO();
					popUpValue.setType(matcher.group(1));
					popUpValue.setContainerXpath(matcher.group(2));
					popUpValue.setCloseIconXpath(matcher.group(3));
					popUpDataList.add(popUpValue);

				}
			}
		} catch (IOException e) {
			catsLogger.error("Could not read PopupConfig.properties : " + e.getMessage(), e);
		}

	}

	/**
	 * Order matters: init supplies the path parts, the XML folder is emptied and recreated before
	 * anything is written into it, and the XML exists before the subclass generators run; report
	 * archiving comes last.
	 */
	public void start(CATSInputsVO inObj) throws IOException, TemplateException {
		init();
		FileUtils2.clearDirectory(getXMLGeneratedPath());
		FileUtils2.createDirectory(getXMLGeneratedPath());
		generateXML(inObj);
		catsLogger.console("Creating Scenario Java files... ");
		generateScenarioTestClass(inObj);
		catsLogger.console("Creating Testcase Java files... ");
		generateTestClass(inObj);

		// start report generation

		ReportGenerator generator = new ReportGenerator();
		generator.archiveReports();

	}

	/**
	 * For each batch kept after the Launcher filter, writes a file named after each execution
	 * whose run flag is Yes or Y from TestNgFormat.ftl, then a collective suite file listing those
	 * executions. inputMap is shared by all executions and batches, so each key holds the last
	 * value put; the per-execution keys are refreshed before each template call.
	 */
	public void generateXML(CATSInputsVO obj) {
		Map<String, Object> inputMap = new HashMap<String, Object>();
		inputMap.put("platform", propCache.get("PLATFORM"));
		// A null batch folder name reaches the template as an empty string.
		if (obj.getBatchFolderName() == null) {
			inputMap.put("batchfoldername", "");
		} else {
			inputMap.put("batchfoldername", obj.getBatchFolderName());
		}
		// create Configuration instance
		Configuration cfg = new Configuration();
		cfg.setClassForTemplateLoading(TestSuiteGenerator.class, "/ftl");
		cfg.setDefaultEncoding("UTF-8");
		cfg.setLocale(Locale.US);
		// Template errors are rethrown as TemplateException, which the per-batch catch logs before
		// moving on to the next batch.
		cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
		Template template = null;

		// Suite xml generation
		String xmlGenPath = getXMLGeneratedPath();
		ExecutionService executionService = new ExecutionService();
		List<String> batches = executionService.findUniqueBatches();

		// Without a launcher batch list every batch is processed; otherwise only batches present
		// in both lists remain, in the order findUniqueBatches gave.
		if (Launcher.getBatches() != null) {
			batches.retainAll(Launcher.getBatches());
		}
		// Declared outside the batch loop, so it is a running total over all batches so far, while
		// executes restarts for each batch.
		int globalTCCount = 0;
		for (String batch : batches) {
			List<String> executes = new ArrayList<String>();
			List<Execution> executions = executionService.findByBatchName(batch);
			try {
				for (Execution execution : executions) {
					// These keys are set before the run check, so a skipped execution still
					// overwrites them; the next processed execution sets them again before its
					// template runs.
					inputMap.put("configId", execution.getConfig().getId());
					inputMap.put("iterations", execution.getIteration());
					inputMap.put("channel", execution.getConfig().getChannel());
					List<ScenariosVO> scnList = new ArrayList<ScenariosVO>();
					
					// A null run also skips the execution, since equalsIgnoreCase on the literal
					// returns false for null.
					if (!("Yes".equalsIgnoreCase(execution.getRun())) && !("Y".equalsIgnoreCase(execution.getRun())))
						continue;
					ExecutionScenarioService executionScenarioService = new ExecutionScenarioService();
					List<String> scenarios = executionScenarioService.findScenariosByExecutionId(execution.getId());
					for (String scenarioStr : scenarios) {
						ScenariosVO scenario = new ScenariosVO();
						List<String> testCases = new ArrayList<String>();
						
						// Ids prefixed SCENARIOS_ are looked up as Scenario records and named by
						// their scenario id; any other id is looked up as a Feature. A null lookup
						// result raises NullPointerException, caught for the whole batch. Each id
						// adds exactly one test file, so globalTCCount grows by one per id.
						if (scenarioStr.startsWith("SCENARIOS_")) {
							ScenarioService scenarioService = new ScenarioService();
							Scenario scenario1 = scenarioService.findById(scenarioStr);
							scenario.setFileName(scenario1.getScenarioId());
							scenario.setName(scenario1.getScenarioId());
							testCases.add(scenario1.getScenarioId());
						} else {
							FeatureService featureService = new FeatureService();
							Feature feature = featureService.findById(scenarioStr);
							scenario.setFileName(feature.getId());
							scenario.setName(feature.getId());
							testCases.add(feature.getId());
						}
						
						scenario.setScnTestFiles(testCases);
						
						scnList.add(scenario);
						globalTCCount += testCases.size();
					}

					template = cfg.getTemplate("TestNgFormat.ftl");

					inputMap.put("execute", execution.getName());
					inputMap.put("browser", execution.getConfig().getBrowser());
					inputMap.put("configpath", CATSGlobal.configFolderLocation);
					// The path is the XML folder plus the execution name plus .xml, for example
					// Smoke.xml; an existing file of that name is overwritten.
					try (Writer fileWriter = new FileWriter(
							new File(xmlGenPath + execution.getName() + ".xml"));) {
						inputMap.put("scenarios", scnList);
						template.process(inputMap, fileWriter);
					}

					executes.add(execution.getName());
				}

				template = cfg.getTemplate("CollectiveSuite.ftl");
				StringBuilder xmlFileName = new StringBuilder("CATSTestNGSuite");
				// Batch "3" gives CATSTestNGSuite_Batch3.xml; a null or empty batch gives
				// CATSTestNGSuite.xml.
				if (batch != null && !batch.isEmpty()) {
					xmlFileName.append("_Batch" + batch + ".xml");
				} else {
					xmlFileName.append(".xml");
				}

				try (Writer fileWriter = new FileWriter(
						new File(xmlGenPath + xmlFileName.toString()));) {
					// Lists only the executions of this batch that passed the run check.
					inputMap.put("suites", executes);
					template.process(inputMap, fileWriter);
				}

				// Rewritten after every batch, so the last progress.ser holds the test count over
				// all processed batches but the suite count of the last batch only.
				pobject.setTotalTestCaseCount(globalTCCount);
				pobject.setTotalSuiteCount(executes.size());
				pobject.setGlobalEnv(CATSGlobal.CURR_ENV);
				pobject.setConfigFolderLocation(CATSGlobal.configFolderLocation);
				// A relative name, so the file is created in the process working directory and
				// replaced for each batch.
				try (FileOutputStream fileOut = new FileOutputStream("progress.ser");
						ObjectOutputStream out = new ObjectOutputStream(fileOut);) {
					out.writeObject(pobject);
				}
			} catch (IOException ie) {
				// These catches end only the current batch: files already written for it stay, and
				// later batches still run. Catching NullPointerException means a null config,
				// record or lookup result stops just this batch.
				catsLogger.error(ie);
			} catch (TemplateException e) {
				catsLogger.error(e);
			} catch (NullPointerException ne) {
				catsLogger.error(ne);
			}
		}
	}

	public abstract void generateTestClass(CATSInputsVO inputs);

	public abstract void generateScenarioTestClass(CATSInputsVO inputs);
	
	public abstract void generateBDDClass(CATSBDDInputVO inputBdd);

	/**
	 * CATS_ROOT is prepended with no separator added, so it must end with one. With "/opt/cats/",
	 * folder "cfg" and platform "web" the result is
	 * /opt/cats/core/cfg/src/com/ixnevio/qa/cats/core/web/xml/.
	 */
	private String getXMLGeneratedPath() {
		StringBuilder sb = new StringBuilder();
		sb.append(propCache.get("CATS_ROOT"));
		sb.append("core").append(OsUtils.getFileSeparator());
		sb.append(CATSGlobal.configFolderLocation).append(OsUtils.getFileSeparator());
		sb.append("src").append(OsUtils.getFileSeparator());
		sb.append("com").append(OsUtils.getFileSeparator());
		sb.append("ixnevio").append(OsUtils.getFileSeparator());
		sb.append("qa").append(OsUtils.getFileSeparator());
		sb.append("cats").append(OsUtils.getFileSeparator());
		sb.append("core").append(OsUtils.getFileSeparator());
		sb.append(propCache.get("PLATFORM")).append(OsUtils.getFileSeparator());
		sb.append("xml").append(OsUtils.getFileSeparator());
		catsLogger.debug("XML Gen Path = " + sb.toString());
		return sb.toString();
	}

	/**
	 * Same prefix as getXMLGeneratedPath but ending in testng/bdd/runner/ with a trailing
	 * separator; returned as a StringBuilder so a caller can append a file name. Needs init to
	 * have filled propCache.
	 */
	private static StringBuilder getBddFilePath() {
		StringBuilder sb = new StringBuilder();
		sb.append(propCache.get("CATS_ROOT"));
		sb.append("core").append(OsUtils.getFileSeparator());
		sb.append(CATSGlobal.configFolderLocation).append(OsUtils.getFileSeparator());
		sb.append("src").append(OsUtils.getFileSeparator());
		sb.append("com").append(OsUtils.getFileSeparator());
		sb.append("ixnevio").append(OsUtils.getFileSeparator());
		sb.append("qa").append(OsUtils.getFileSeparator());
		sb.append("cats").append(OsUtils.getFileSeparator());
		sb.append("core").append(OsUtils.getFileSeparator());
		sb.append(propCache.get("PLATFORM")).append(OsUtils.getFileSeparator());
		sb.append("testng").append(OsUtils.getFileSeparator());
		sb.append("bdd").append(OsUtils.getFileSeparator());
		sb.append("runner").append(OsUtils.getFileSeparator());
		return sb;
	}
	
	//BDD Runner CLass generation
		public void start(CATSBDDInputVO inputBdd) {
			// Same order of steps as the other start, but after XML generation only
			// generateBDDClass runs, not the scenario or test class generators.
			init();
			FileUtils2.clearDirectory(getXMLGeneratedPath());
			FileUtils2.createDirectory(getXMLGeneratedPath());
			generateXML(inputBdd);
			catsLogger.console("Creating BDD runner class... ");
			generateBDDClass(inputBdd);		

			// start report generation

			ReportGenerator generator = new ReportGenerator();
			generator.archiveReports();

		}
		
		//to generate xml
		public void generateXML(CATSBDDInputVO obj) {
			// Follows the other generateXML but renders TestNgBDD.ftl per execution and records
			// each processed execution's name in suiteName. The scenario list is counted into
			// globalTCCount but is not put into inputMap.
			Map<String, Object> inputMap = new HashMap<String, Object>();
			inputMap.put("platform", propCache.get("PLATFORM"));
			if (obj.getBatchFolderName() == null) {
				inputMap.put("batchfoldername", "");
			} else {
				inputMap.put("batchfoldername", obj.getBatchFolderName());
			}
			// create Configuration instance
			Configuration cfg = new Configuration();
			cfg.setClassForTemplateLoading(TestSuiteGenerator.class, "/ftl");
			cfg.setDefaultEncoding("UTF-8");
			cfg.setLocale(Locale.US);
			cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
			Template template = null;

			// Suite xml generation
			String xmlGenPath = getXMLGeneratedPath();
			ExecutionService executionService = new ExecutionService();
			List<String> batches = executionService.findUniqueBatches();

			if (Launcher.getBatches() != null) {
				batches.retainAll(Launcher.getBatches());
			}
			int globalTCCount = 0;
			for (String batch : batches) {
				List<String> executes = new ArrayList<String>();
				List<Execution> executions = executionService.findByBatchName(batch);
				try {
					for (Execution execution : executions) {
						inputMap.put("configId", execution.getConfig().getId());
						inputMap.put("iterations", execution.getIteration());
						inputMap.put("channel", execution.getConfig().getChannel());
						List<ScenariosVO> scnList = new ArrayList<ScenariosVO>();
						
						if (!("Yes".equalsIgnoreCase(execution.getRun())) && !("Y".equalsIgnoreCase(execution.getRun())))
							continue;
						ExecutionScenarioService executionScenarioService = new ExecutionScenarioService();
						List<String> scenarios = executionScenarioService.findScenariosByExecutionId(execution.getId());
						for (String scenarioStr : scenarios) {
							ScenariosVO scenario = new ScenariosVO();
							List<String> testCases = new ArrayList<String>();
							
							if (scenarioStr.startsWith("SCENARIOS_")) {
								ScenarioService scenarioService = new ScenarioService();
								Scenario scenario1 = scenarioService.findById(scenarioStr);
								scenario.setFileName(scenario1.getScenarioId());
								scenario.setName(scenario1.getScenarioId());
								testCases.add(scenario1.getScenarioId());
							} else {
								FeatureService featureService = new FeatureService();
								Feature feature = featureService.findById(scenarioStr);
								feature.setFileName(feature.getId());
								feature.setName(feature.getId());
								testCases.add(feature.getId());
							}
							
							scenario.setScnTestFiles(testCases);
							
							scnList.add(scenario);
							globalTCCount += testCases.size();
						}

						template = cfg.getTemplate("TestNgBDD.ftl");

						inputMap.put("execute", execution.getName());
						suiteName = execution.getName();
						inputMap.put("browser", execution.getConfig().getBrowser());
						inputMap.put("configpath", CATSGlobal.configFolderLocation);
						try (Writer fileWriter = new FileWriter(
								new File(xmlGenPath + execution.getName() + ".xml"));) {
							template.process(inputMap, fileWriter);
						}

						executes.add(execution.getName());
					}

					template = cfg.getTemplate("CollectiveSuite.ftl");
					String xmlFileName = "CATSTestNGSuite";
					// Gives the same names as the other overload, for example batch "3" gives
					// CATSTestNGSuite_Batch3.xml.
					if (batch != null && !batch.isEmpty()) {
						xmlFileName += "_Batch" + batch + ".xml";
					} else {
						xmlFileName += ".xml";
					}

					try (Writer fileWriter = new FileWriter(
							new File(xmlGenPath + xmlFileName));) {
						inputMap.put("suites", executes);
						template.process(inputMap, fileWriter);
					}

					// Overwrites progress.ser after every batch, as in the other overload.
					pobject.setTotalTestCaseCount(globalTCCount);
					pobject.setTotalSuiteCount(executes.size());
					pobject.setGlobalEnv(CATSGlobal.CURR_ENV);
					pobject.setConfigFolderLocation(CATSGlobal.configFolderLocation);
					try (FileOutputStream fileOut = new FileOutputStream("progress.ser");
							ObjectOutputStream out = new ObjectOutputStream(fileOut);) {
						out.writeObject(pobject);
					}
				} catch (IOException ie) {
					// Same per-batch handling: the failing batch is logged and the loop continues
					// with the next one.
					catsLogger.error(ie);
				} catch (TemplateException e) {
					catsLogger.error(e);
				} catch (NullPointerException ne) {
					catsLogger.error(ne);
				}
			}
		}

}

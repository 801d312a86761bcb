/*
 * Turns execution records from the database into TestNG suite XML files through FreeMarker
 * templates, then has subclasses generate the Java classes and archives reports. Each start
 * overload loads popup definitions, may clear the XML folder, and runs its generateXML; it calls
 * the abstract generators only when executeFlag is false. Both generateXML variants walk batches,
 * then the executions marked to run, then each execution's scenario ids. They write one XML file
 * per execution and one collective suite per batch, and store totals in GlobalUtil.data. The
 * template map and the suite-name fields carry values from one pass to the next.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.ReportGenerator;
import com.ixnevio.qa.cats.core.utils.FileManager;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.utils.OSUtils;
import com.ixnevio.qa.cats.core.vo.CATSBDDInputVO;
import com.ixnevio.qa.cats.core.vo.CATSInputsVO;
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
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseSuiteRunner {
	private static CATSLogger catsLogger = CATSLogger.getInstance(BaseSuiteRunner.class);




	/**
	 * Filled by readPopupConfigFile with one entry per matching line. It is never cleared, so each
	 * call to either start method on the same instance appends the file's entries again.
	 */
	protected List<PopUpVO> popUpDataList = new ArrayList<PopUpVO>();
	private static final String POPUP_OBJ_PATTERN = "^TYPE=\"(\\w+)\",OVERLAY-XPATH=\"([^\"]+)\",CLOSE-BUTTON-XPATH=\"([^\"]+)\"$";
	


	/**
	 * load the popup configuration file
	 */
	private void init() {
		 // Both start overloads call init first, so the popup list is filled before any subclass
		 // generator runs.
		 readPopupConfigFile();
	}
	
	/**
	 * The file is parsed with the regex above, not as a Properties file. Comment lines, blank
	 * lines and malformed lines just fail to match and are skipped with no message.
	 */
	private void readPopupConfigFile() {
		String fileName = CATSGlobal.configFolderLocation + File.separator+ "cats-popup.properties";
		String lineContent = null;
		Pattern pattern = Pattern.compile(POPUP_OBJ_PATTERN);
		Matcher matcher;
		// A missing file is not an error: the list keeps whatever it already held and nothing is
		// logged.
		if (new File(fileName).exists()) {
			try (Scanner scanner = new Scanner(new File(fileName))) {
				// hasNext() looks for a further token, so trailing lines that hold only whitespace
				// end the loop instead of being read.
				while (scanner.hasNext()) {
					lineContent = scanner.nextLine();					
				 matcher = pattern.matcher(lineContent);
					if(matcher.find()) {
						PopUpVO popUpValue = new PopUpVO();
						popUpValue.setType(matcher.group(1));
						popUpValue.setContainerXpath(matcher.group(2));
						popUpValue.setCloseIconXpath(matcher.group(3));
						popUpDataList.add(popUpValue);
					}					
				}
			} catch (IOException ioe) {
				// A read failure is logged and swallowed, and any entries added before the failure
				// stay in the list.
				catsLogger.error("Could not read PopupConfig.properties : " + ioe.getMessage(), ioe);
			}
		}
	}

	/**
	 * With executeFlag false, the XML folder is emptied and recreated and suite XML is written.
	 * Scenario classes are then generated before test-case classes. With executeFlag true, no
	 * files are written or deleted, but generateXML still recomputes and serializes the totals.
	 */
	public void start(CATSInputsVO inObj, boolean executeFlag) throws IOException, TemplateException {
		init();
		{
			if (!executeFlag) {
				// Deleting before recreating keeps suite files from an earlier run, such as one
				// for an execution since switched off, from sitting beside the new ones.
				FileManager.deleteFilesInDirectory(getXMLGeneratedPath());
				FileManager.createDirectory(getXMLGeneratedPath());
			}
		}
		generateXML(inObj, executeFlag);
		if (!executeFlag) {
			catsLogger.console("Creating Scenario Java files... ");
			generateScenarioTestClass(inObj);
			catsLogger.console("Creating Testcase Java files... ");
			generateTestClass(inObj);
		}

		// Reports are archived on both paths, after any generation.
		ReportGenerator generator = new ReportGenerator();
		generator.archiveReports();
	}

	/**
	 * Builds one template model and reuses it for every batch and execution. Keys such as
	 * configId, browser and execute hold the current execution's values and keep the last ones
	 * once the loops end.
	 */
	public void generateXML(CATSInputsVO obj, boolean executeFlag) {
		
		Map<String, Object> templatePlaceHolderMap = new HashMap<String, Object>();
		templatePlaceHolderMap.put("platform", PropertiesCache.get("platform"));
		
		if(obj.getBatchFolderName()==null)
		{
			templatePlaceHolderMap.put("batchfoldername", "");
		}
		else
		{
			templatePlaceHolderMap.put("batchfoldername", obj.getBatchFolderName());
		}

		Template template = null;
		// Templates load from /ftl on the classpath. RETHROW_HANDLER turns template errors into a
		// TemplateException, which the per-batch catch below logs. Locale.US keeps number
		// formatting in the output independent of the host locale.
		Configuration cfg = new Configuration(Configuration.VERSION_2_3_26);
		cfg.setClassForTemplateLoading(BaseSuiteRunner.class, "/ftl");
		cfg.setDefaultEncoding("UTF-8");
		cfg.setLocale(Locale.US);
		cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
		String xmlGenPath = getXMLGeneratedPath();
		ExecutionService executionService = new ExecutionService();
		List<String> batches = executionService.findUniqueBatches();
		// When Launcher supplies batch names, only batches present both in the database and in
		// that list are processed. A name given only to Launcher is ignored.
		if (Launcher.getBatches() != null) {
			batches.retainAll(Launcher.getBatches());
		}
		// Declared outside the batch loop, so the test-case total adds up across batches while the
		// suite count set below covers one batch. For example, with batch A (2 scenarios, 1 suite)
		// then B (3 scenarios, 2 suites), the last serialize stores 5 test cases and 2 suites.
		int globalTCCount = 0;
		for (String batch : batches) {
			List<String> executes = new ArrayList<String>();
			List<Execution> executions = executionService.findByBatchName(batch);
			try {
				for (Execution execution : executions) {
					templatePlaceHolderMap.put("configId", execution.getConfig().getId());
					templatePlaceHolderMap.put("iterations", execution.getIteration());
					templatePlaceHolderMap.put("channel", execution.getConfig().getChannel());
	
					List<ScenariosVO> scnList = new ArrayList<>();
					// Only executions whose run flag is Yes or Y, in any letter case, are
					// included. A null flag makes both equalsIgnoreCase calls false, so that
					// execution is skipped.
					if ("Yes".equalsIgnoreCase(execution.getRun()) || "Y".equalsIgnoreCase(execution.getRun())) {
										
						com.ixnevio.qa.cats.core.hibernate.service.ExecutionScenarioService executionScenarioService = new com.ixnevio.qa.cats.core.hibernate.service.ExecutionScenarioService();
						List<String> scenarios = executionScenarioService.findScenariosByExecutionId(execution.getId());
						for(String scenarioStr: scenarios) {
							ScenariosVO scenario = new ScenariosVO();
							List<String> testCases = new ArrayList<>();
							// Ids that start with SCENARIOS_ are looked up as Scenario records and
							// all others as Feature records. Either way the entry gets one test
							// file named by the record id, so each scenario id adds 1 to
							// globalTCCount.
							if(scenarioStr.startsWith("SCENARIOS_")) {
								com.ixnevio.qa.cats.core.hibernate.service.ScenarioService scenarioService = new com.ixnevio.qa.cats.core.hibernate.service.ScenarioService();
								Scenario scenarioEntity = scenarioService.findById(scenarioStr);
								scenario.setFileName(scenarioEntity.getScenarioId());
								scenario.setName(scenarioEntity.getScenarioId());
								testCases.add(scenarioEntity.getScenarioId()); 
							} else {
								com.ixnevio.qa.cats.core.hibernate.service.FeatureService featureService = new com.ixnevio.qa.cats.core.hibernate.service.FeatureService();
								Feature feature = featureService.findById(scenarioStr);
								scenario.setFileName(feature.getId());
								scenario.setName(feature.getId());
								testCases.add(feature.getId());
							}
	
							scenario.setScnTestFiles(testCases);
							scnList.add(scenario);
							globalTCCount = globalTCCount + testCases.size();
						}
						
						
						template = cfg.getTemplate("TestNgFormat.ftl");
						templatePlaceHolderMap.put("execute", execution.getName());
						templatePlaceHolderMap.put("browser", execution.getConfig().getBrowser());
						templatePlaceHolderMap.put("configpath", CATSGlobal.configFolderLocation);
						// This static field is overwritten for each included execution, so after
						// the loops it holds the name of the last execution processed in any
						// batch.
						suiteNameToArcRepo=execution.getName();
	
						if (!executeFlag) {
							// The file is written as <xml folder><execution name>.xml;
							// getXMLGeneratedPath already ends with a separator.
							try (Writer fileWriter = new FileWriter(new File(xmlGenPath + execution.getName() + ".xml"))) {
								templatePlaceHolderMap.put("scenarios", scnList);
								template.process(templatePlaceHolderMap, fileWriter);
							}
						}
	
						executes.add(execution.getName());
					}				
				}
				
				
				
			//Go for Consolidated Suites
				template = cfg.getTemplate("CollectiveSuite.ftl");
				// The batch suite file is cats-suites_Batch<batch>.xml, for example
				// cats-suites_Batch2.xml for batch 2, or cats-suites.xml when the batch name is
				// null or empty.
				StringBuilder xmlFileName = new StringBuilder("cats-suites");
				if (batch != null && !batch.isEmpty()) {
					xmlFileName.append("_Batch" + batch + ".xml");
				} else {
					xmlFileName.append(".xml");
				}
	
				if (!executeFlag) {
					try (Writer fileWriter = new FileWriter(new File(xmlGenPath + xmlFileName))) {
						templatePlaceHolderMap.put("suites", executes);
						template.process(templatePlaceHolderMap, fileWriter);
					}
				}
	
				// These totals are set and serialized once per batch inside the try, so a batch
				// that throws first leaves the previous batch's values stored.
				GlobalUtil.data.setTotalTestCaseCount(globalTCCount);
				GlobalUtil.data.setTotalSuiteCount(executes.size());
				GlobalUtil.data.setGlobalEnv(CATSGlobal.CURR_ENV);
				GlobalUtil.data.setConfigFolderLocation(CATSGlobal.configFolderLocation);
	
				GlobalUtil.serialize();
				
			} catch (IOException ie) {
				// Because the catch is per batch, an IO, template or null-reference failure
				// abandons the rest of that batch, including its collective suite file, but later
				// batches still run.
				catsLogger.error(ie);
			} catch (TemplateException te) {
				catsLogger.error(te);
			} catch (NullPointerException ne) {
				catsLogger.error(ne);
			}
		}
		
		
	}

	/**
	 * Subclasses supply the class generators. start calls them only when executeFlag is false,
	 * after the XML files have been written.
	 */
	public abstract void generateTestClass(CATSInputsVO inputs);

	public abstract void generateScenarioTestClass(CATSInputsVO inputs);
	public abstract void generateBDDClass(CATSBDDInputVO inputBdd);

	/**
	 * Example: config folder /work and platform android give /work/src/cats/android/xml/, which
	 * always ends in a separator.
	 */
	private String getXMLGeneratedPath() {
		StringBuilder sb = new StringBuilder();
		sb.append(CATSGlobal.configFolderLocation).append(OSUtils.getFileSeparator());
		sb.append("src").append(OSUtils.getFileSeparator());
		sb.append("cats").append(OSUtils.getFileSeparator());
		sb.append(PropertiesCache.get("platform")).append(OSUtils.getFileSeparator());
		sb.append("xml").append(OSUtils.getFileSeparator());
		catsLogger.debug("XML Gen Path = " + sb.toString());
		return sb.toString();
	}

/**
 * Uses the same layout as the XML path but ends in bdd/runner/. It returns the builder itself, so
 * a caller can append a file name.
 */
private static StringBuilder getBddFilePath() {
		
		StringBuilder sb = new StringBuilder();
		sb.append(CATSGlobal.configFolderLocation).append(OSUtils.getFileSeparator());
		sb.append("src").append(OSUtils.getFileSeparator());
		sb.append("cats").append(OSUtils.getFileSeparator());
		sb.append(PropertiesCache.get("platform")).append(OSUtils.getFileSeparator());
		sb.append("bdd").append(OSUtils.getFileSeparator());
		sb.append("runner").append(OSUtils.getFileSeparator());
		
		
		return sb;

	}



/**
 * Set by the BDD generateXML to each included execution's name, alongside suiteNameToArcRepo.
 */
String suiteName;
public static String suiteNameToArcRepo;
Map<String, String> scenarioExitMap = new HashMap<String, String>();
Map<String, String> suiteExitMap = new HashMap<String, String>();
String exitSuiteName="";
String exitScenarioName="";
String dependencyGroupNames="";


/**
 * The BDD form of start: it does the same popup load, folder reset and archiving, but generates
 * only the BDD class and prints no progress to the console.
 */
public void start(CATSBDDInputVO inputBdd, boolean executeFlag) {

		init();
		{
			if (!executeFlag) {
				FileManager.deleteFilesInDirectory(getXMLGeneratedPath());
				FileManager.createDirectory(getXMLGeneratedPath());
			}
		}
		generateXML(inputBdd, executeFlag);
		if (!executeFlag) {
			generateBDDClass(inputBdd);
		}

		ReportGenerator generator = new ReportGenerator();
		generator.archiveReports();
	}

	/**
	 * Follows the non-BDD generateXML, but drops null scenario ids before the loop and uses
	 * TestNgBDD.ftl for each execution's file.
	 */
	public void generateXML(CATSBDDInputVO obj, boolean executeFlag) {
		
		Map<String, Object> templatePlaceHolderMap = new HashMap<String, Object>();
		templatePlaceHolderMap.put("platform", PropertiesCache.get("platform"));
		
		if(obj.getBatchFolderName()==null)
		{
			templatePlaceHolderMap.put("batchfoldername", "");
		}
		else
		{
			templatePlaceHolderMap.put("batchfoldername", obj.getBatchFolderName());
		}

		Template template = null;
		Configuration cfg = new Configuration(Configuration.VERSION_2_3_26);
		cfg.setClassForTemplateLoading(BaseSuiteRunner.class, "/ftl");
		cfg.setDefaultEncoding("UTF-8");
		cfg.setLocale(Locale.US);
		cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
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
					templatePlaceHolderMap.put("configId", execution.getConfig().getId());
					templatePlaceHolderMap.put("iterations", execution.getIteration());
					templatePlaceHolderMap.put("channel", execution.getConfig().getChannel());
	
					List<ScenariosVO> scnList = new ArrayList<>();
					if ("Yes".equalsIgnoreCase(execution.getRun()) || "Y".equalsIgnoreCase(execution.getRun())) {
										
						com.ixnevio.qa.cats.core.hibernate.service.ExecutionScenarioService executionScenarioService = new com.ixnevio.qa.cats.core.hibernate.service.ExecutionScenarioService();
						List<String> scenarios = executionScenarioService.findScenariosByExecutionId(execution.getId());
						// Dropping null ids here means startsWith below is never called on null.
						scenarios.removeIf(Objects::isNull);
						for(String scenarioStr: scenarios) {
							
							ScenariosVO scenario = new ScenariosVO();
							List<String> testCases = new ArrayList<>();
							if(scenarioStr.startsWith("SCENARIOS_")) {
								com.ixnevio.qa.cats.core.hibernate.service.ScenarioService scenarioService = new com.ixnevio.qa.cats.core.hibernate.service.ScenarioService();
								Scenario scenarioEntity = scenarioService.findById(scenarioStr);
								scenario.setFileName(scenarioEntity.getScenarioId());
								scenario.setName(scenarioEntity.getScenarioId());
								testCases.add(scenarioEntity.getScenarioId()); 
							} else {
								com.ixnevio.qa.cats.core.hibernate.service.FeatureService featureService = new com.ixnevio.qa.cats.core.hibernate.service.FeatureService();
								Feature feature = featureService.findById(scenarioStr);
								feature.setFileName(feature.getId());
								feature.setName(feature.getId());
								testCases.add(feature.getId());
							}
	
							
							scenario.setScnTestFiles(testCases);
							scnList.add(scenario);
							globalTCCount = globalTCCount + testCases.size();
						}
						
						
						template = cfg.getTemplate("TestNgBDD.ftl");
						templatePlaceHolderMap.put("execute", execution.getName());
						suiteName=execution.getName();
						suiteNameToArcRepo=suiteName;
						templatePlaceHolderMap.put("browser", execution.getConfig().getBrowser());
						templatePlaceHolderMap.put("configpath", CATSGlobal.configFolderLocation);
		
						if (!executeFlag) {
							try (Writer fileWriter = new FileWriter(new File(xmlGenPath + execution.getName() + ".xml"))) {
								
								template.process(templatePlaceHolderMap, fileWriter);
							}
						}
		
						executes.add(execution.getName());
					}				
				}
				
				
				
			//Go for Consolidated Suites
				template = cfg.getTemplate("CollectiveSuite.ftl");
				// Built by plain concatenation, so batch 7 gives cats-suites_Batch7.xml.
				String  xmlFileName = "cats-suites";
				if (batch != null && !batch.isEmpty()) {
					 xmlFileName = xmlFileName + "_Batch" + batch + ".xml";
				} else {
					xmlFileName = xmlFileName + ".xml";
				}
	
				if (!executeFlag) {
					try (Writer fileWriter = new FileWriter(new File(xmlGenPath + File.separator+ xmlFileName))) {
						templatePlaceHolderMap.put("suites", executes);
						template.process(templatePlaceHolderMap, fileWriter);
					}
				}
	
				GlobalUtil.data.setTotalTestCaseCount(globalTCCount);
				GlobalUtil.data.setTotalSuiteCount(executes.size());
				GlobalUtil.data.setGlobalEnv(CATSGlobal.CURR_ENV);
				GlobalUtil.data.setConfigFolderLocation(CATSGlobal.configFolderLocation);
	
				// As in the non-BDD path, this serialize runs once per completed batch, so the
				// values stored last come from the final batch that did not throw.
				GlobalUtil.serialize();
				
			} catch (IOException ie) {
				catsLogger.error(ie);
			} catch (TemplateException te) {
				catsLogger.error(te);
			} catch (NullPointerException ne) {
				catsLogger.error(ne);
			}
		}
		
		
	}

	
	
}

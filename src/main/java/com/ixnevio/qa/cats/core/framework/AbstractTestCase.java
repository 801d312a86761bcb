/*
 * Prepares a test run by turning execution records, fetched batch by batch through the Hibernate
 * services, into TestNG suite XML files rendered with FreeMarker templates. It then has subclasses
 * generate test classes and finally archives reports. There are two parallel flows, one for
 * CATSInputsVO and one for CATSBDDInputVO, and each start method runs init, generateXML, class
 * generation and report archiving in that order. When executeFlag is true, no files are written
 * and no classes are generated, but counts are still computed and serialized through GlobalUtil.
 * The static suiteNameToArcRepo is set during XML generation and read afterwards when reports are
 * archived.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionService;
import com.ixnevio.qa.cats.core.hibernate.service.FeatureService;
import com.ixnevio.qa.cats.core.hibernate.service.ScenarioService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.ReportGenerator;
import com.ixnevio.qa.cats.core.utils.CATSIOUtils;
import com.ixnevio.qa.cats.core.utils.CATSOSUtilities;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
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

public abstract class AbstractTestCase {

	
	private static CATSLogger catsLogger = CATSLogger.getInstance(AbstractTestCase.class);
	/**
	 * Filled by readPopupConfigFile through init and left for subclasses to use; this class only
	 * appends to it and never clears it.
	 */
	protected List<PopUpVO> popUpDataList = new ArrayList<PopUpVO>();
	private static final String POPUP_OBJ_PATTERN = "^TYPE=\"(\\w+)\",OVERLAY-XPATH=\"([^\"]+)\",CLOSE-BUTTON-XPATH=\"([^\"]+)\"$";

		Map<String, String> scenarioExitMap = new HashMap<>();
		Map<String, String> suiteExitMap = new HashMap<>();
		String exitSuiteName = "";
		String exitScenarioName = "";
		String dependencyGroupNames = "";
		
		/**
		 * Set only by the BDD flow, to the name of each execution marked to run.
		 */
		String suiteName;
		/**
		 * Static, so every instance shares it; it is overwritten for each execution marked to run,
		 * so after generateXML it holds the last such name across all batches, which start then
		 * passes to ReportGenerator.
		 */
		public static String suiteNameToArcRepo;
	
	
	/**
	 * Runs at the beginning of each start call so popup data is loaded before any generation.
	 */
	private void init() {
		readPopupConfigFile();
	}

	private void readPopupConfigFile() {
		String fileName = CATSGlobal.configFolderLocation + File.separator + "cats-popup.properties";
		Pattern pattern = Pattern.compile(POPUP_OBJ_PATTERN);
		// A missing file is not an error; the list is simply left as it was.
		if (new File(fileName).exists()) {
			try (Scanner scanner = new Scanner(new File(fileName));) {
				while (scanner.hasNext()) {
					Matcher matcher = pattern.matcher(scanner.nextLine());
					// Lines that do not match the pattern are skipped without logging.
					if (matcher.find()) {
						PopUpVO popUpValue = new PopUpVO();
						popUpValue.setType(matcher.group(1));
						popUpValue.setContainerXpath(matcher.group(2));
						popUpValue.setCloseIconXpath(matcher.group(3));
						popUpDataList.add(popUpValue);
					}
				}
			} catch (IOException e) {
				// The read failure is logged and swallowed, so generation goes on with whatever
				// entries were parsed before it.
				catsLogger.error("Could not read PopupConfig.properties : " + e.getMessage(), e);
			}
		}
	}

	/**
	 * Generates suite XML and, unless executeFlag is true, first wipes the XML folder and
	 * afterwards generates scenario and then test classes; reports are archived in both cases,
	 * using the suite name set during generateXML.
	 */
	public void start(CATSInputsVO inObj, boolean executeFlag) throws IOException, TemplateException
	{
		init();
		if(!executeFlag){
			// Removing and recreating the folder clears XML from earlier runs, and it must happen
			// before the writers run because FileWriter does not create missing parent
			// directories.
			CATSIOUtils.remove(getXMLGeneratedPath());
			CATSIOUtils.createDirs(getXMLGeneratedPath());
		}
		
		generateXML(inObj, executeFlag);
		if(!executeFlag){
			catsLogger.console("Creating Scenario Java files... ");	
			generateScenarioTestClass(inObj);
			catsLogger.console("Creating Testcase Java files... ");	
			generateTestClass(inObj);			
		}
		ReportGenerator generator=new ReportGenerator();
		generator.setSuiteNameToArcRepo(suiteNameToArcRepo);
		generator.archiveReports();
	}

	/**
	 * This method is used to create TestNG XML.
	 */
	public void generateXML(CATSInputsVO obj, boolean executeFlag){
		Map<String, Object> templatePlaceHolderMap = new HashMap<String, Object>();
		templatePlaceHolderMap.put("platform", PropertiesCache.get("platform"));
		// A null batch folder name is replaced with an empty string so the template always
		// receives a non-null value for this key.
		if(obj.getBatchFolderName()==null) {
			templatePlaceHolderMap.put("batchfoldername", "");
		} else {
		templatePlaceHolderMap.put("batchfoldername", obj.getBatchFolderName());
		}
		
		// Templates load from the /ftl folder on the classpath; RETHROW_HANDLER makes template
		// errors surface as TemplateException, which is caught per batch below.
		Configuration cfg = new Configuration(Configuration.VERSION_2_3_26);
		cfg.setClassForTemplateLoading(AbstractTestCase.class, "/ftl");
		cfg.setDefaultEncoding("UTF-8");
		cfg.setLocale(Locale.US);
		cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
		Template template = null;
		String xmlGenPath = getXMLGeneratedPath();
		
		ExecutionService executionService = new ExecutionService();
		// Example: with stored batches [1, 2, 3] and Launcher batches [2], only batch 2 is
		// processed; a null Launcher list keeps every batch.
		List<String> batches = executionService.findUniqueBatches();
		if(Launcher.getBatches()!=null) {
			batches.retainAll(Launcher.getBatches());
		}
		
		// Not reset per batch, so the total stored for each batch is a running sum: if batch A
		// gives 3 test cases in 2 suites and batch B gives 4 in 1, the values serialized after B
		// are 7 test cases and 1 suite.
		int globalTCCount = 0;		
		
		for (String batch : batches) {
			List<String> executes = new ArrayList<String>();
			List<Execution> executions = executionService.findByBatchName(batch);			
			try {
				for(Execution execution : executions) {
					// The placeholder map is shared by every execution and batch, so each key
					// holds the last value put; these three keys are set even for executions that
					// are then skipped.
					templatePlaceHolderMap.put("configId", execution.getConfig().getId());
					templatePlaceHolderMap.put("iterations", execution.getIteration());
					templatePlaceHolderMap.put("channel", execution.getConfig().getChannel());
					List<ScenariosVO> scnList = new ArrayList<>();
					// Only a run value of Yes or Y, in any case, is processed; any other value,
					// including null, skips the execution.
					if ("Yes".equalsIgnoreCase(execution.getRun()) || "Y".equalsIgnoreCase(execution.getRun())) {
						ExecutionScenarioService executionScenarioService = new ExecutionScenarioService();
						List<String> scenarios = executionScenarioService.findScenariosByExecutionId(execution.getId());
						for(String scenarioStr : scenarios) {
							ScenariosVO scenario = new ScenariosVO();
							List<String> testCases = new ArrayList<String>();
							// Ids starting with SCENARIOS_ are looked up as scenarios and all
							// others as features; either way the entry yields one ScenariosVO with
							// exactly one test file, so the count grows by one per id.
							if(scenarioStr.startsWith("SCENARIOS_")) {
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
						templatePlaceHolderMap.put("execute", execution.getName());
						templatePlaceHolderMap.put("pluginpackage",PropertiesCache.get("testNG.config.package"));
						templatePlaceHolderMap.put("browser", execution.getConfig().getBrowser());
						templatePlaceHolderMap.put("configpath", CATSGlobal.configFolderLocation);
						suiteNameToArcRepo=execution.getName();
						if(!executeFlag){
							// xmlGenPath ends with a separator, so an execution named Smoke is
							// written to .../xml/Smoke.xml, replacing any existing file of that
							// name.
							try(Writer fileWriter = new FileWriter(new File(xmlGenPath + execution.getName() + ".xml"))) {
								templatePlaceHolderMap.put("scenarios", scnList);
								template.process(templatePlaceHolderMap, fileWriter);
							}
						}
						// Only executions that ran are listed in the collective suite.
						executes.add(execution.getName());
					}
				}
				template = cfg.getTemplate("CollectiveSuite.ftl");
				StringBuilder xmlFileName = new StringBuilder("cats-suites");
				// Batch 2 gives cats-suites_Batch2.xml; a null or empty batch gives
				// cats-suites.xml.
				if(batch != null && !batch.isEmpty()) {
					xmlFileName
						.append("_Batch" + batch + ".xml");
				} else {
					xmlFileName.append(".xml");
				}
				
				if(!executeFlag){
					try(Writer fileWriter = new FileWriter(new File(xmlGenPath + xmlFileName))) {
						// Besides this batch's suite names, the map still carries the keys set for
						// the last execution processed.
						templatePlaceHolderMap.put("suites", executes);
						template.process(templatePlaceHolderMap, fileWriter);
					}
				}
				// These values are written and serialized once per batch, so each later batch
				// overwrites what an earlier one stored.
				GlobalUtil.data.setTotalTestCaseCount(globalTCCount);
				GlobalUtil.data.setTotalSuiteCount(executes.size());
				GlobalUtil.data.setGlobalEnv(CATSGlobal.CURR_ENV);
				GlobalUtil.data.setConfigFolderLocation(CATSGlobal.configFolderLocation);
				GlobalUtil.serialize();
			} catch (IOException ie) {
				catsLogger.error(ie);
			} catch (TemplateException e) {
				catsLogger.error(e);
			} catch (NullPointerException ne) {
				catsLogger.error(ne);
			}
		}
		
	}

	/**
	 * Generates the Framework's dynamic test class file.
	 *
	 * @param inObj
	 * 		the input object.
	 */
	public abstract void generateTestClass(CATSInputsVO inObj);

	/**
	 * Generates the Scenario's dynamic test class file.
	 *
	 * @param inObj
	 * 		the input object.
	 */
	public abstract void generateScenarioTestClass(CATSInputsVO inObj);
	
	/**
	 * Generates the Framework's dynamic BDD class file.
	 *
	 * @param inputBdd
	 * 		the input object.
	 */
	public abstract void generateBDDClass(CATSBDDInputVO inputBdd);

	/**
	 * This method is used to build the XML Path.
	 *
	 * @return String
	 * 		the xml path.
	 */
	private String getXMLGeneratedPath() {
		// Example: config folder /cfg and platform web give /cfg/src/cats/web/xml/ with a trailing
		// separator, which callers rely on when appending file names.
		StringBuilder sb = new StringBuilder();
		sb.append(CATSGlobal.configFolderLocation).append(CATSOSUtilities.getOSFileSeperator());
		sb.append("src").append(CATSOSUtilities.getOSFileSeperator());
		sb.append("cats").append(CATSOSUtilities.getOSFileSeperator());
		sb.append(PropertiesCache.get("platform")).append(CATSOSUtilities.getOSFileSeperator());
		sb.append("xml").append(CATSOSUtilities.getOSFileSeperator());
		catsLogger.debug("XML Gen Path = "+sb.toString());
		return sb.toString();

	}
		 
	    /**
	     * Builds <config folder>/src/cats/<platform>/bdd/runner/ with a trailing separator and
	     * returns the builder itself so callers can append to it.
	     */
	    private static StringBuilder getBddFilePath() {
	        StringBuilder sb = new StringBuilder();
	        sb.append(CATSGlobal.configFolderLocation).append(CATSOSUtilities.getOSFileSeperator());
	        sb.append("src").append(CATSOSUtilities.getOSFileSeperator());
	        sb.append("cats").append(CATSOSUtilities.getOSFileSeperator());
	        sb.append(PropertiesCache.get("platform")).append(CATSOSUtilities.getOSFileSeperator());
	        sb.append("bdd").append(CATSOSUtilities.getOSFileSeperator());
	        sb.append("runner").append(CATSOSUtilities.getOSFileSeperator());
	        return sb;
	    }
	 
	    /**
	     * Same sequence as the other start method, except that only the BDD class is generated
	     * after the XML.
	     */
	    public void start(CATSBDDInputVO inputBdd, boolean executeFlag) {
		init();
		if (!executeFlag) {
			CATSIOUtils.remove(getXMLGeneratedPath());
			CATSIOUtils.createDirs(getXMLGeneratedPath());
		}
		
		generateXML(inputBdd, executeFlag);
		if(!executeFlag)
            generateBDDClass(inputBdd);
        ReportGenerator generator=new ReportGenerator();                                     
        generator.setSuiteNameToArcRepo(suiteNameToArcRepo);                                 
        generator.archiveReports();                                                           
    }
	 

	/**
	 * This method is used to create TestNG XML.
	 */
	public void generateXML(CATSBDDInputVO obj, boolean executeFlag){
		// Follows the other generateXML, but renders TestNgBDD.ftl for each execution and also
		// sets suiteName; it puts no pluginpackage or scenarios key into the map.
		Map<String, Object> templatePlaceHolderMap = new HashMap<String, Object>();
		templatePlaceHolderMap.put("platform", PropertiesCache.get("platform"));
		if(obj.getBatchFolderName()==null) {
			templatePlaceHolderMap.put("batchfoldername", "");
		} else {
		templatePlaceHolderMap.put("batchfoldername", obj.getBatchFolderName());
		}
        
		Configuration cfg = new Configuration(Configuration.VERSION_2_3_26);
		cfg.setClassForTemplateLoading(AbstractTestCase.class, "/ftl");
		cfg.setDefaultEncoding("UTF-8");
		cfg.setLocale(Locale.US);
		cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
		Template template = null;
		String xmlGenPath = getXMLGeneratedPath();
		
		ExecutionService executionService = new ExecutionService();
		List<String> batches = executionService.findUniqueBatches();
		if(Launcher.getBatches()!=null) {
			batches.retainAll(Launcher.getBatches());
		}
        
        int globalTCCount = 0;
        
        for (String batch : batches) {
			List<String> executes = new ArrayList<String>();
			List<Execution> executions = executionService.findByBatchName(batch);
			try {
				for(Execution execution : executions) {
					templatePlaceHolderMap.put("configId", execution.getConfig().getId());
					templatePlaceHolderMap.put("iterations", execution.getIteration());
					templatePlaceHolderMap.put("channel", execution.getConfig().getChannel());
					List<ScenariosVO> scnList = new ArrayList<>();
					if ("Yes".equalsIgnoreCase(execution.getRun()) || "Y".equalsIgnoreCase(execution.getRun())) {
						ExecutionScenarioService executionScenarioService = new ExecutionScenarioService();
						List<String> scenarios = executionScenarioService.findScenariosByExecutionId(execution.getId());
						// Null ids are dropped first because startsWith below would throw on them.
						scenarios.removeIf(Objects::isNull);
						for(String scenarioStr : scenarios) {
							ScenariosVO scenario = new ScenariosVO();
							List<String> testCases = new ArrayList<String>();
							if(scenarioStr.startsWith("SCENARIOS_")) {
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
						templatePlaceHolderMap.put("execute", execution.getName());
						// After the loop, suiteName and suiteNameToArcRepo both hold the name of
						// the last execution marked to run.
						suiteName=execution.getName();
						suiteNameToArcRepo=suiteName;
						templatePlaceHolderMap.put("browser", execution.getConfig().getBrowser());
						templatePlaceHolderMap.put("configpath", CATSGlobal.configFolderLocation);
						
						if(!executeFlag){
							try(Writer fileWriter = new FileWriter(new File(xmlGenPath + execution.getName() + ".xml"))) {
								template.process(templatePlaceHolderMap, fileWriter);
							}
						}
						executes.add(execution.getName());
					}
				}
				template = cfg.getTemplate("CollectiveSuite.ftl");
				// Same naming as the other flow: batch 2 gives cats-suites_Batch2.xml, and a null
				// or empty batch gives cats-suites.xml.
				String xmlFileName="cats-suites";
				if(batch != null && !batch.isEmpty()) {
					xmlFileName = xmlFileName+ "_Batch" + batch + ".xml";
				} else {
					xmlFileName = xmlFileName+".xml";
				}
				
				if(!executeFlag){
					try(Writer fileWriter = new FileWriter(new File(xmlGenPath + File.separator + xmlFileName))) {
						templatePlaceHolderMap.put("suites", executes);
						template.process(templatePlaceHolderMap, fileWriter);
					}
				}
				// As in the other flow, the test-case count is cumulative across batches while the
				// suite count covers only this batch.
				GlobalUtil.data.setTotalTestCaseCount(globalTCCount);
				GlobalUtil.data.setTotalSuiteCount(executes.size());
				GlobalUtil.data.setGlobalEnv(CATSGlobal.CURR_ENV);
				GlobalUtil.data.setConfigFolderLocation(CATSGlobal.configFolderLocation);
				GlobalUtil.serialize();
			} catch (IOException ie) {
				catsLogger.error(ie);
			} catch (TemplateException e) {
				catsLogger.error(e);
			} catch (NullPointerException ne) {
				catsLogger.error(ne);
			}
		}
	}
}

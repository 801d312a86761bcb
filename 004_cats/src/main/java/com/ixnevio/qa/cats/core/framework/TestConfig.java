/*
 * Base class for TestNG runs, with its hooks driving one suite from start to report.
 * testBeforeSuite marks the run as started, starts the embedded Derby server, loads log4j settings
 * from the "configpath" suite parameter, and records the suite name and start time in the
 * serialized global data and in the Execution row keyed by suite name. beginTestCase copies the
 * browser, channel and configId suite parameters into the test context and into the suite's
 * CATSReportGenerationWrapper2. testAfterSuite stamps the end time, builds Jasper reports for
 * non-BDD runs, and marks the run as completed. Subclasses running Cucumber scenarios call
 * createBDDExecutionInstance to store a scenario and its steps, then setDynamicInstance to
 * register the per-scenario instance with the same wrapper.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.actions.util.WebAnalytics;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.CATSReport;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.db.DerbyServer;
import com.ixnevio.qa.cats.core.hibernate.service.AttachmentCleanupService;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.hibernate.service.EnvironmentCleanupService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report2.ExecutionResultReporter;
import com.ixnevio.qa.cats.core.report2.ReportGenerator;
import com.ixnevio.qa.cats.core.utils.DateUtils;
import com.ixnevio.qa.cats.core.utils.GlobalData;
import com.ixnevio.qa.cats.core.vo.GlobalDataVO;
import com.ixnevio.qa.cats.core.vo2.BDDDefExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.BDDScenarioStepDef;
import com.ixnevio.qa.cats.core.vo2.Config;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;
import com.ixnevio.qa.cats.core.vo2.Execution;

import cucumber.api.testng.CucumberFeatureWrapper;
import cucumber.api.testng.PickleEventWrapper;

import gherkin.pickles.Pickle;
import gherkin.pickles.PickleTag;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.PropertyConfigurator;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.testng.ITestContext;
import org.testng.ITestResult;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.AfterSuite;
import org.testng.annotations.AfterTest;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.BeforeSuite;
import org.testng.annotations.BeforeTest;

public class TestConfig{
	/**
	 * Per-suite wrapper, fetched again by suite name in testBeforeSuite and beginTestCase, so both
	 * hooks act on the same shared object for a given suite.
	 */
	CATSReportGenerationWrapper2 arg = null;
	/**
	 * Set only by testBeforeSuite and used as the report start time by generateDetailedReports, so
	 * it stays null if the suite hook never ran on this instance.
	 */
	Date suiteStartTime= null;
	public String suiteName;
	public String browser;
	public String browserPath;
	public String channel;
	public String configId;
	/**
	 * Passed to the dynamic instance as its execution instance id by setDynamicInstance.
	 */
	protected long id; // Execution instance
	private RemoteWebDriver suiteDriver;
	/**
	 * Static, so it is shared by every instance and thread; it maps a scenario key to the example
	 * sequence last computed for it.
	 */
	protected static Map<String, Long> scenarioExampleMap = new ConcurrentHashMap<String, Long>();
	/**
	 * Incremented once for each setDynamicInstance call.
	 */
	protected long count = 0;
	protected final AttachmentCleanupService bddDefExecutionInstanceService = new AttachmentCleanupService();
	protected final EnvironmentCleanupService scenarioStepDefService = new EnvironmentCleanupService();
	/**
	 * Kept as a field because the step lambda in createBDDExecutionInstance cannot change a local
	 * variable.
	 */
	private int stepSeq;
	long scenarioStepDefId;
	/**
	 * Holds every saved step definition id, added to across all createBDDExecutionInstance calls
	 * on this instance.
	 */
	private List<Long> secnarioIds = new ArrayList<Long>();
	/**
	 * Example counter; together with oldKey, the key of the previous pickle, it decides exampleSeq
	 * in createBDDExecutionInstance.
	 */
	long defaultValue = 0;
	private String oldKey = "";

	public String getSuiteName() {
		return suiteName;
	}

	public void setSuiteName(String suiteName) {
		this.suiteName = suiteName;
	}

	public RemoteWebDriver getSuiteDriver() {
		return suiteDriver;
	}

	public void setSuiteDriver(RemoteWebDriver suiteDriver) {
		this.suiteDriver = suiteDriver;
	}

    private static CATSLogger catsLogger = CATSLogger.getInstance(TestConfig.class);
	
	@BeforeSuite
	public void testBeforeSuite(ITestContext context) throws IOException {
		// Writes the started status to JSON before any setup step that could throw.
		RunStatus.suiteStarted();
		RunStatus.updateStatusJson();
		// Must be set before the log4j path below, which is built from this folder.
		CATSGlobal.configFolderLocation=context.getCurrentXmlTest().getSuite().getParameter("configpath");		
		ReportGenerator.setFlgFetchConfig(false);
		DerbyServer.startServer();
		// Example: configpath "conf" gives "conf" + separator + "log4j.properties".
		PropertyConfigurator.configure(PropertiesCache.loadProperties(CATSGlobal.configFolderLocation + File.separator + "log4j.properties"));
		suiteName = context.getCurrentXmlTest().getSuite().getName();		
		// Store Suite name in GlobalDataVO vo
		GlobalDataVO data = GlobalData.deserialize();
		data.setCurrentsuitename(suiteName);
		GlobalData.serialize(data);
		catsLogger.info("Started executing the Test Suite..... "+ suiteName);
		arg = CATSReportGenerationWrapper2.getInstance(suiteName);
		// Defaults the flag to false only when it is absent, so a value already in the wrapper is
		// kept; beginTestCase relies on this key being present.
		if(!arg.getExeControlFlowMap().containsKey("EXITSUITE")){
			arg.getExeControlFlowMap().put("EXITSUITE", false);
		}
		suiteStartTime= Calendar.getInstance().getTime();
		data.setCurrentSuiteStartTime(DateUtils.formatDate(suiteStartTime));
		GlobalData.serialize(data);
		ExecutionService exeService = new ExecutionService();
		// Assumes an Execution row keyed by the suite name already exists, because the result is
		// used directly.
		Execution executionLst = exeService.findById(suiteName);
		executionLst.setStart_time(suiteStartTime);
		exeService.update(executionLst);
	}

	@AfterSuite
	public void testAfterSuite(ITestContext context) { 
		generateDetailedReports();
	}
	
	/**
	 * Rebuilds reports for every stored Execution using its saved start and end times; a second,
	 * production report is exported for each one when PRODUCTION is "YES" in any letter case.
	 */
	public void regenerateDetailedReports() { 
		ExecutionService exeService = new ExecutionService();		
		List<Execution> lstExctns = exeService.findAll();
		for(Execution exctn : lstExctns){
			ReportGenerator generator = new ReportGenerator();
			JasperPrint print = generator.generateReport(exctn.getName(), false, exctn.getStart_time(), exctn.getEnd_time());
			generator.exportReport(print, exctn.getName(), false);	
			String value = CATSReport.getProperty("PRODUCTION");
			if ("YES".equalsIgnoreCase(value)) {
				JasperPrint productionPrint = generator.generateReport(exctn.getName(), true, exctn.getStart_time(), exctn.getEnd_time());
				generator.exportReport(productionPrint, exctn.getName(), true);	
			}
		}
	}
	
	public void generateDetailedReports() { 
		// Takes the config folder from the serialized global data before any report work.
		CATSGlobal.configFolderLocation=GlobalData.deserialize().getConfigFolderLocation();
		// Non-BDD runs get the end time, status update and reports; BDD runs only get the end
		// time. Reports here pass a null end time, unlike regenerateDetailedReports.
		if(!CATSGlobal.flgBddExecution) {
			suiteDriver = null;
			ExecutionService exeService = new ExecutionService();
			Execution executionLst = exeService.findById(suiteName);
			executionLst.setEnd_time(new Date(System.currentTimeMillis()));
			exeService.update(executionLst);
			ExecutionResultReporter executionInstanceReporter = new ExecutionResultReporter();
			executionInstanceReporter.updateExecutionStatuses();
			catsLogger.info("Finished executing the Test Suite");
			ReportGenerator generator = new ReportGenerator();
			JasperPrint print = generator.generateReport(suiteName, false, suiteStartTime, null);
			generator.exportReport(print, suiteName, false);	
			String value = CATSReport.getProperty("PRODUCTION");
			if ("YES".equalsIgnoreCase(value)) {
				JasperPrint productionPrint = generator.generateReport(suiteName, true, suiteStartTime, null);
				generator.exportReport(productionPrint, suiteName, true);	
			}
		}
		else {
			suiteDriver = null;
			ExecutionService exeService = new ExecutionService();
			Execution executionLst = exeService.findById(suiteName);
			executionLst.setEnd_time(new Date(System.currentTimeMillis()));
			exeService.update(executionLst);
		}
		
		// Runs on both branches, so the completed status is always written once the branch
		// finishes without an exception.
		RunStatus.suiteCompleted();
		RunStatus.updateStatusJson();
	}

	/**
	 * Fills the fields only when no suite driver is set, and reads test-level parameters, whereas
	 * beginTestCase reads suite-level ones.
	 */
	public void beginScenario(ITestContext context) {
		if(suiteDriver== null) {
			suiteName = context.getCurrentXmlTest().getSuite().getName();
			browser = context.getCurrentXmlTest().getParameter("browser");
			channel = context.getCurrentXmlTest().getParameter("channel");
			configId = context.getCurrentXmlTest().getParameter("configId");
		}
	}

	@BeforeTest
	public synchronized void beginTestCase(ITestContext context) {
		suiteName = context.getCurrentXmlTest().getSuite().getName();
		arg = CATSReportGenerationWrapper2.getInstance(suiteName);
		// The key exists once testBeforeSuite has run for this suite, so in that case the
		// parameters are copied into the context and the wrapper.
		if(arg.getExeControlFlowMap().containsKey("EXITSUITE")){
			browser = context.getCurrentXmlTest().getSuite().getParameter("browser");
			channel = context.getCurrentXmlTest().getSuite().getParameter("channel");
			configId = context.getCurrentXmlTest().getSuite().getParameter("configId");
			context.setAttribute("browser", browser);
			context.setAttribute("channel", channel);
			context.setAttribute("configId", configId);
			context.setAttribute("suiteName", suiteName);
			arg.setChannel(channel);
			arg.setConfigId(configId);			
		}
		// A null or empty config id skips the analytics lookup.
		String  configID = arg.getConfigId();
		if(configID!= null && !configID.isEmpty()){
			ConfigService configService = new ConfigService();
			// The lookup uses the configId field, which equals the wrapper's value whenever the
			// block above ran.
			Config config = configService.findById(configId);
			// Creates the WebAnalytics object at most once per wrapper: only when the config says
			// "yes" and none is set yet.
			if("yes".equalsIgnoreCase(config.getAnalytics())&& arg.getWebAnalytics() ==null){
				arg.setWebAnalytics(new WebAnalytics());	
			}
		}
	}

	@AfterTest
	public void endTestcase(ITestContext context) {
	}

	@BeforeMethod
	public void intializeTest(ITestResult testResult, ITestContext context) throws IOException {
	}

	@AfterMethod
	public void takeScreenShotOnFailure(final ITestResult testResult, ITestContext context) throws IOException {
	}
	
	protected long createBDDExecutionInstance(PickleEventWrapper pickleEvent, CucumberFeatureWrapper cucumberFeature) {		
		Pickle pickle = pickleEvent.getPickleEvent().pickle;
		int scenarioLineNum = pickle.getLocations().get(pickle.getLocations().size() - 1).getLine();
		String keyName = cucumberFeature.toString().replace("\"", "").trim() + "-" + pickle.getName()
				+ scenarioLineNum;
		if (pickle.getLocations().get(0).getLine() != scenarioLineNum && oldKey.equals("")) {
			defaultValue = defaultValue + 1;
		} else if (pickle.getLocations().get(0).getLine() != scenarioLineNum && oldKey.equals(keyName)) {
			defaultValue = defaultValue + 1;
		} else if (pickle.getLocations().get(0).getLine() != scenarioLineNum && !oldKey.equals(keyName)) {
			defaultValue = 1;
		} else {
			defaultValue = 0;
		}
		scenarioExampleMap.put(keyName, defaultValue);
		StringBuilder tagList = new StringBuilder();
		oldKey = keyName;
		// A single tag is appended bare; with several, each gets a trailing comma, e.g. "@a,@b,".
		// No tags give an empty string.
		for (PickleTag pickleTag : pickle.getTags()) {
			if (pickle.getTags().size() == 1) {
				tagList.append(pickleTag.getName());
			} else {
				tagList.append(pickleTag.getName() + ",");
			}
		} 
		long exampleSeq = scenarioExampleMap.get(keyName);
		BDDDefExecutionInstance bddDefExecutionInstance = new BDDDefExecutionInstance();
		bddDefExecutionInstance.setFeatureId(cucumberFeature.toString().replace("\"", "").trim());
		bddDefExecutionInstance.setScenarioId(pickle.getName());
		// Feature sequence is always 0; status starts empty.
		bddDefExecutionInstance.setFeatureSeq(0);
		bddDefExecutionInstance.setExampleSeq(exampleSeq);
		bddDefExecutionInstance.setSuiteName(suiteName);
		bddDefExecutionInstance.setScnSeq(scenarioLineNum);
		bddDefExecutionInstance.setStatus("");
		bddDefExecutionInstance.setTags(tagList.toString());
		// The generated id links every step row saved below and is the return value.
		long execInstId = bddDefExecutionInstanceService.save(bddDefExecutionInstance);
		stepSeq = 0;
		pickle.getSteps().forEach(step -> {
			BDDScenarioStepDef scenarioStepDef = new BDDScenarioStepDef();
			scenarioStepDef.setExecutionInstID(execInstId);
			scenarioStepDef.setKeyword("");
			scenarioStepDef.setStepLocationName("");
			scenarioStepDef.setFeatureLocation(pickleEvent.getPickleEvent().uri);
			// Uses the step's last location line.
			scenarioStepDef.setLine(step.getLocations().get(step.getLocations().size() - 1).getLine()); 		
			// Post-increment plus one numbers the steps 1, 2, 3 for each scenario, because stepSeq
			// is reset just above.
			scenarioStepDef.setStepSeq(stepSeq++ + 1);
			scenarioStepDef.setName(step.getText());
			scenarioStepDefId = scenarioStepDefService.save(scenarioStepDef);
			secnarioIds.add(scenarioStepDefId);
		}); 
		return execInstId;
	}

	protected void setDynamicInstance(PickleEventWrapper pickleEvent, CucumberFeatureWrapper cucumberFeature) {	
		DynamicInstTestcaseClassExtend dynamicInstance = new DynamicInstTestcaseClassExtend();
		dynamicInstance.setDriver(getSuiteDriver());
		// Uses the raw feature text, with quotes kept, unlike the feature id stored by
		// createBDDExecutionInstance.
		dynamicInstance.setScenarioId(cucumberFeature.toString());
		dynamicInstance.setTestCaseId("1");
		dynamicInstance.setTestCaseName(pickleEvent.getPickleEvent().pickle.getName());
		dynamicInstance.setExnInstId(id);	
		dynamicInstance.setScnSeqId(pickleEvent.getPickleEvent().pickle.getLocations().get(pickleEvent.getPickleEvent().pickle.getLocations().size() - 1).getLine());
		dynamicInstance.setSuiteName(suiteName);
		dynamicInstance.setPickle(pickleEvent.getPickleEvent().pickle);
		dynamicInstance.setScn_exe_tc_seq(0);
		// Replaces any earlier instance on the suite's wrapper; the action map is then built from
		// this same instance.
		CATSReportGenerationWrapper2.getInstance(suiteName).setDynamicInstance(dynamicInstance);
		CucumberActionMap cucumberActions = new CucumberActionMap(dynamicInstance);
		CATSReportGenerationWrapper2.getInstance(suiteName).setCucumberActionMap(cucumberActions);
		count++;
	}
}

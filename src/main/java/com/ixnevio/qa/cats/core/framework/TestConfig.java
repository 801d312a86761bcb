/*
 * Drives suite and test setup and teardown under TestNG and holds helpers that Cucumber-driven
 * subclasses call for each scenario. The before-suite hook stores the config location and start
 * time in the shared global data, fetches the per-suite report generator and may open a Report
 * Portal launch in one of several modes; for mobile runs it may also start an Appium server on a
 * free port. The before-test hook copies the browser, channel and config id into the test context
 * and the generator, and creates a web proxy when the config asks for one. Per scenario,
 * subclasses can persist a BDD execution instance with its steps, register a dynamic instance and
 * start and stop Report Portal items. The static Report Portal flags are set in the before-suite
 * hook and read by those helpers, so that hook has to run first; the after-suite hook closes the
 * launch, records the end time, exports reports and stops the server.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.actions.util.WebProxy;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.hibernate.service.BDDDefExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.BDDScenarioStepDefService;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionService;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.ExecutionInstanceReporter;
import com.ixnevio.qa.cats.core.report.ReportGenerator;
import com.ixnevio.qa.cats.core.utils.CATSDateTimeUtilities;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.utils.ThreadVariables;
import com.ixnevio.qa.cats.core.vo2.BDDDefExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.BDDScenarioStepDef;
import com.ixnevio.qa.cats.core.vo2.Config;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;
import com.ixnevio.qa.cats.core.vo2.Execution;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;
import com.ixnevio.qa.cats.reportportal.services.IReportPortal;
import com.ixnevio.qa.cats.reportportal.services.ReportPortal;
import com.ixnevio.qa.cats.rest.service.AppiumClient;

import io.cucumber.core.feature.CucumberFeature;
import io.cucumber.core.feature.CucumberPickle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;

import net.sf.jasperreports.engine.JasperPrint;

import org.openqa.selenium.remote.RemoteWebDriver;
import org.testng.ITestContext;
import org.testng.ITestResult;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.AfterSuite;
import org.testng.annotations.AfterTest;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.BeforeSuite;
import org.testng.annotations.BeforeTest;

public class TestConfig {

/**
 * Per-suite report generator, fetched by suite name in the before-suite and before-test hooks; it
 * carries the Report Portal client, the control flow map, the channel, the config id and the web
 * proxy.
 */
ICATSReportGenerator arg = null;

/**
 * Set in testBeforeSuite and later passed as the report start time in generateDetailedReports.
 */
Date suiteStartTime = null;
protected String suiteName;
protected String browser;
protected String browserPath;
protected String channel;
protected String configId;
protected long id;

private RemoteWebDriver suiteDriver;
/**
 * Static, so every instance and thread shares it; keyed by feature name, scenario name and
 * scenario line, it holds the example sequence most recently given to that key.
 */
protected static Map<String, Long> scenarioExampleMap = new ConcurrentHashMap<String, Long>();
/**
 * Incremented by setDynamicInstance; rpStart creates feature-level Report Portal items only while
 * it is still 0, before the first scenario on this instance.
 */
protected long count = 0;
protected final BDDDefExecutionInstanceService bddDefExecutionInstanceService = new BDDDefExecutionInstanceService();
protected final BDDScenarioStepDefService scenarioStepDefService = new BDDScenarioStepDefService();
/**
 * Kept as a field because the step lambda in createBDDExecutionInstance cannot change a local
 * variable; it is reset to 0 for each execution instance.
 */
private int stepSeq;
long scenarioStepDefId;
/**
 * Collects the id of every persisted step definition across all calls, and nothing here clears it.
 */
private List<Long> secnarioIds = new ArrayList<>();
long defaultValue = 0;
private String lastOutlineKey;
// Only used to check whether an Appium server is already running on a port
private AppiumClient serverLauncherToFindThePort;
/**
 * Server started in testBeforeSuite and stopped in testAfterSuite.
 */
private AppiumClient serverLauncherWithPort;
/**
 * Stays empty unless a mobile auto-start run reads a port; testAfterSuite checks for a non-empty
 * value before stopping the server.
 */
private String port = "";
private boolean isAvaliable = false;
protected static ExecutorService executorService;
protected IReportPortal rp;
/**
 * Set to true when enable.report.portal is "Yes"; no code here sets it back to false.
 */
public static boolean rpEnabled = false;
/**
 * Computed by evalRPLeafStepStatus; when true, rpStop reports leftover steps as test cases rather
 * than as steps.
 */
protected static boolean rpleafStatus = false;
private boolean isAutoStart = false;
/**
 * Set once at least one placeholder is found, and it makes testAfterSuite use the built launcher
 * name in the stop message instead of the suite name.
 */
private boolean cmdArgAsLauncher = false;
private String launcher;
protected static boolean rpFeature = false;
protected static boolean rpScenario = false;
private static final String BROWSER_CONST = "browser";
/**
 * Every suite that starts adds its name here, so repeated runs of a suite add duplicates.
 */
public static List<String> suiteNames = new LinkedList<String>();
private static final String CHANNEL_CONST = "channel";
private static final String CONFIG_ID = "configId";

public String getSuiteName() {
    return suiteName;
}

public void setSuiteName(String suiteName) {
    this.suiteName = suiteName;
    // Also copied into the thread variables, which rpStop reads to build its step-count keys.
    ThreadVariables.setSuiteName(suiteName);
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
    // generateDetailedReports later restores this location from GlobalUtil.data.
    CATSGlobal.configFolderLocation = context.getCurrentXmlTest().getSuite().getParameter("configpath");

    ReportGenerator.setFlgFetchConfig(false);
    CATSJSONReport.updateSuiteStrarted();
    CATSJSONReport.updateJsonResults();
    suiteName = context.getCurrentXmlTest().getSuite().getName();
    // Registers the <<ENV>> placeholder for this suite with the global environment value.
    DataHandler.addToDictionary("<<ENV>>", GlobalUtil.data.getGlobalEnv(), suiteName);
    suiteNames.add(suiteName);
    GlobalUtil.data.setCurrentsuitename(suiteName);
    catsLogger.info("Started executing the Test Suite..... " + suiteName);

    // Boolean.valueOf yields false for null or for any text other than "true" in any case.
    isAutoStart = Boolean.valueOf(PropertiesCache.get("enable.auto.start.appium"));

    arg = CATSReportGenerator.getInstance(suiteName);

    if (PropertiesCache.get("enable.report.portal").equalsIgnoreCase("Yes")) {
	rpEnabled = true;
	ReportPortal reportPortal = new ReportPortal(PropertiesCache.get("report.portal.uuid"), PropertiesCache.get("report.portal.url"), PropertiesCache.get("report.portal.project.name")); //NOSONAR

	arg.setReportPortal(reportPortal);
	rp = arg.getReportPortal();

	// "default" and "suite" both open a launch named after the suite.
	if (PropertiesCache.get("report.portal.launcher.by").equalsIgnoreCase("default") || PropertiesCache.get("report.portal.launcher.by").equalsIgnoreCase("suite")) { //NOSONAR

	    rp.start(suiteName, suiteName);
	} else if (CATSRegex.find(PropertiesCache.get("report.portal.launcher.by"), "@\\{\\w+\\}")) {
	    // launcher name built from @{name} placeholders filled with command line values
	    Matcher matcher = CATSRegex.matcher(PropertiesCache.get("report.portal.launcher.by") , "@\\{\\w+\\}"); //NOSONAR
	    launcher = PropertiesCache.get("report.portal.launcher.by");
	    // Reloads GlobalUtil.data before its command line map is read. For example, "Run-@{env}"
	    // with env=qa on the command line becomes "Run-qa".
	    GlobalUtil.deserialize();
	    while (matcher.find()) {
		cmdArgAsLauncher = true;
		String group = matcher.group();
		String replace = group.replace("@{", "").replace("}", "").trim();
		String cmdValue = GlobalUtil.data.getCmdLineMap().get(replace); //NOSONAR
		// A placeholder name missing from the command line map gives a null value, and such a
		// placeholder is left in the name as it is.
		if (cmdValue != null) {
		    launcher = launcher.replace(group, cmdValue);
		}
	    }
	    rp.start(launcher, launcher);

	} else if (PropertiesCache.get("report.portal.launcher.by").equalsIgnoreCase("Feature")) {
	    rpFeature = true;
	    rp.setFeature(true);
	} else if (PropertiesCache.get("report.portal.launcher.by").equalsIgnoreCase("Scenario")) {
	    rpScenario = true;
	    rp.setScenario(true);
	}

	// A suite item is created in the default, suite and placeholder modes, and also when the mode
	// matches none of the branches.
	if (!rpFeature && !rpScenario) {
	    rp.createSuite(suiteName, suiteName);
	}

	// The returned flag is discarded.
	getFlagForStep();

    }
    // Seeds the flag as false only when it is absent, so a value already held by this suite's
    // generator is kept; beginTestCase relies on the key being present.
    if (!arg.getExeControlFlowMap().containsKey("EXITSUITE")) {
	arg.getExeControlFlowMap().put("EXITSUITE", false);
    }

    suiteStartTime = Calendar.getInstance().getTime();
    GlobalUtil.data.setCurrentSuiteStartTime(CATSDateTimeUtilities.toString(suiteStartTime));
    // Serializes the global data after the suite start time is stored in it.
    GlobalUtil.serialize();

    ExecutionService exeService = new ExecutionService();
    Execution executionLst = exeService.findById(suiteName);

    // The server is started only for Mobile channel configs on iOS or Android, compared without
    // regard to case.
    if (isAutoStart && executionLst.getConfig().getChannel().equalsIgnoreCase("Mobile") && (executionLst.getConfig().getPlatform().equalsIgnoreCase("ios") || executionLst.getConfig().getPlatform().equalsIgnoreCase("android"))) {
	port = executionLst.getConfig().getPort();
	serverLauncherToFindThePort = new AppiumClient();
	// The check may replace port with a random free one, and the config is updated with that value
	// before the server starts.
	if (getAvaliablePort(port)) {
	    Config config = executionLst.getConfig();
	    config.setPort(port);
	    synchronized (this) {
		serverLauncherWithPort = new AppiumClient(config);
		serverLauncherWithPort.startServer();
	    }
	}

    }

    // The start time is written to the execution record only after the optional Appium start.
    executionLst.setStart_time(suiteStartTime);
    exeService.update(executionLst);
}

@AfterSuite
public void testAfterSuite(ITestContext context) {
    CATSJSONReport.updateSuiteCompleted();
    CATSJSONReport.updateJsonResults();
    // Skipped in BDD runs; suite items are stopped from the last created to the first before the
    // launch itself is stopped.
    if (rpEnabled && !arg.getReportPortal().getSuiteList().isEmpty() && !CATSGlobal.flgBddExecution) { //NOSONAR
	for (int i = arg.getReportPortal().getSuiteList().size() - 1; i >= 0; i--) {
	    arg.getReportPortal().stopById(arg.getReportPortal().getSuiteList().get(i));
	}
	if (!cmdArgAsLauncher) {
	    arg.getReportPortal().stop(suiteName + "Stopped", "PASSED");
	} else {
	    arg.getReportPortal().stop(launcher + "Stopped", "PASSED");
	}
    }
    generateDetailedReports();
    if (!port.equalsIgnoreCase("") && isAutoStart) {
	serverLauncherWithPort.stopServer();
    }
}

/**
 * Rebuilds reports for every stored execution that has a start time, using its stored start and
 * end times; when production is "YES" it also builds the graph variant, which is exported only
 * when it is not null.
 */
public void regenerateDetailedReports() {

    ExecutionService exeService = new ExecutionService();
    List<Execution> lstExctns = exeService.findAll();
    for (Execution exctn : lstExctns) {

	if (null != exctn.getStart_time()) {
	    ReportGenerator generator = new ReportGenerator();
	    JasperPrint print = generator.generateReport(exctn.getName(), false, exctn.getStart_time(), exctn.getEnd_time());
	    generator.exportReport(print, exctn.getName(), false);
	    // if application is in production, generate and export report graph
	    // in production mode
	    String value = PropertiesCache.get("production");
	    if ("YES".equalsIgnoreCase(value)) {
		JasperPrint print1 = generator.generateReport(exctn.getName(), true, exctn.getStart_time(), exctn.getEnd_time());
		if (null != print1) {
		    generator.exportReport(print1, exctn.getName(), true);
		}
	    }
	}
    }
}

public void generateDetailedReports() {

    CATSGlobal.configFolderLocation = GlobalUtil.data.getConfigFolderLocation();
    // Non-BDD runs set the end time, roll up statuses and export reports; BDD runs only set the
    // end time.
    if (!CATSGlobal.flgBddExecution) {
	suiteDriver = null;
	ExecutionService exeService = new ExecutionService();
	Execution executionLst = exeService.findById(suiteName);
	executionLst.setEnd_time(new Date(System.currentTimeMillis()));
	exeService.update(executionLst);
	// Status roll-up runs after the end time is saved and before the report is generated.
	new ExecutionInstanceReporter().addSuiteScenarioTestcaseStatus();
	catsLogger.info("Finished executing the Test Suite");
	ReportGenerator generator = new ReportGenerator();
	// A null end time is passed, unlike regenerateDetailedReports, which passes the stored one.
	JasperPrint print = generator.generateReport(suiteName, false, suiteStartTime, null);
	if (null != print) {
	    generator.exportReport(print, suiteName, false);
	}
	// if application is in production, generate and export report graph
	// in production mode
	String value = PropertiesCache.get("production");
	if ("YES".equalsIgnoreCase(value)) {
	    JasperPrint print1 = generator.generateReport(suiteName, true, suiteStartTime, null);
	    generator.exportReport(print1, suiteName, true);
	}
    } else {
	suiteDriver = null;
	ExecutionService exeService = new ExecutionService();
	Execution executionLst = exeService.findById(suiteName);
	executionLst.setEnd_time(new Date(System.currentTimeMillis()));
	exeService.update(executionLst);
    }

}

/**
 * Reads parameters from the test level, not the suite level, and only while no suite driver is
 * set; the leaf status setting is read again for every scenario.
 */
public void beginScenario(ITestContext context) {
    if (suiteDriver == null) {
	suiteName = context.getCurrentXmlTest().getSuite().getName();
	browser = context.getCurrentXmlTest().getParameter(BROWSER_CONST);
	channel = context.getCurrentXmlTest().getParameter(CHANNEL_CONST);
	configId = context.getCurrentXmlTest().getParameter(CONFIG_ID);
    }
    evalRPLeafStepStatus();
}

@BeforeTest
public synchronized void beginTestCase(ITestContext context) {
    suiteName = context.getCurrentXmlTest().getSuite().getName();
    arg = CATSReportGenerator.getInstance(suiteName);

    // testBeforeSuite puts this key into the generator for the suite name, and its presence makes
    // the hook copy the suite-level parameters into the context and the generator.
    if (arg.getExeControlFlowMap().containsKey("EXITSUITE")) {
	browser = context.getCurrentXmlTest().getSuite().getParameter(BROWSER_CONST);
	channel = context.getCurrentXmlTest().getSuite().getParameter(CHANNEL_CONST);
	configId = context.getCurrentXmlTest().getSuite().getParameter(CONFIG_ID);
	context.setAttribute(BROWSER_CONST, browser);
	context.setAttribute(CHANNEL_CONST, channel);
	context.setAttribute(CONFIG_ID, configId);
	context.setAttribute("suiteName", suiteName);
	arg.setChannel(channel);
	arg.setConfigId(configId);
    }
    // The id is read back from the generator, but the config lookup uses the configId field.
    String configID = arg.getConfigId();
    if (configID != null && !configID.isEmpty()) {
	ConfigService configService = new ConfigService();
	Config config = configService.findById(configId);

	if ("yes".equalsIgnoreCase(config.getProxyEnable())) {
	    // A proxy is created only when the generator does not already hold one.
	    if (arg.getWebProxy() == null)
		arg.setWebProxy(new WebProxy());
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
public void takeScreenShotOnFailure(ITestResult testResult, ITestContext context) throws IOException {
}

protected long createBDDExecutionInstance(CucumberPickle pickle, CucumberFeature feature) {
    int scenarioLineNum = pickle.getScenarioLocation().getLine();
    String keyName = (feature.getName().replace("\"", "").trim()) + "-" + pickle.getName() + scenarioLineNum;
    // a pickle not on its scenario line is an example row of a scenario outline
    if (scenarioLineNum != pickle.getLocation().getLine()) {
	// The counter lives on this instance and is reset by a pickle that sits on its own scenario
	// line or that belongs to a different outline. The first example row of an outline gets 1,
	// the next gets 2, and so on.
	if (!keyName.equals(lastOutlineKey)) {
	    defaultValue = 0;
	}
	lastOutlineKey = keyName;
	defaultValue++;
    } else {
	defaultValue = 0;
    }
    scenarioExampleMap.put(keyName, defaultValue);
    String tagList = String.join(",", pickle.getTags());
    long examplSeq = scenarioExampleMap.get(keyName);
    BDDDefExecutionInstance bddDefExecutionInstance = new BDDDefExecutionInstance();
    bddDefExecutionInstance.setFeatureId(feature.getName().replace("\"", "").trim());
    bddDefExecutionInstance.setScenarioId(pickle.getName());
    // Feature sequence is always 0 here, while the scenario line number is used as the scenario
    // sequence.
    bddDefExecutionInstance.setFeatureSeq(0L);
    bddDefExecutionInstance.setExampleSeq(examplSeq);
    bddDefExecutionInstance.setSuiteName(suiteName);
    bddDefExecutionInstance.setScnSeq(scenarioLineNum);
    bddDefExecutionInstance.setStatus("");
    bddDefExecutionInstance.setTags(tagList.toString());
    // The generated id links every step definition saved below to this instance.
    long execInstId = bddDefExecutionInstanceService.save(bddDefExecutionInstance);

    stepSeq = 0;
    int stepSize = pickle.getSteps().size();
    pickle.getSteps().forEach(step -> {
	BDDScenarioStepDef scenarioStepDef = new BDDScenarioStepDef();
	scenarioStepDef.setExecutionInstID(execInstId);
	scenarioStepDef.setKeyword("");
	scenarioStepDef.setStepLocationName("");
	scenarioStepDef.setFeatureLocation(feature.getUri().toString());
	scenarioStepDef.setLine(step.getStepLine());
	// The post-increment plus one numbers the steps 1, 2, 3 while stepSeq ends at the step count.
	scenarioStepDef.setStepSeq(stepSeq++ + 1);
	scenarioStepDef.setName(step.getText());
	scenarioStepDefId = scenarioStepDefService.persist(scenarioStepDef);
	secnarioIds.add(scenarioStepDefId);
    });
    return execInstId;
}

/**
 * Builds a dynamic instance with a fixed test case id of "1" and a scenario execution sequence of
 * 0, stores it and an action map built from it on the core report generator for the suite, then
 * increments count so that rpStart skips the feature-level items from then on.
 */
protected void setDynamicInstance(CucumberPickle pickle, CucumberFeature feature) {
    DynamicInstTestcaseClassExtend dynamicInstance = new DynamicInstTestcaseClassExtend();
    int scenarioLineNum = pickle.getScenarioLocation().getLine();
    dynamicInstance.setDriver(getSuiteDriver());
    dynamicInstance.setScenarioId(pickle.getName().toString());
    dynamicInstance.setTestCaseId("1");
    dynamicInstance.setTestCaseName(pickle.getName());
    dynamicInstance.setExnInstId(id);
    dynamicInstance.setScnSeqId(scenarioLineNum);
    dynamicInstance.setSuiteName(suiteName);
    dynamicInstance.setPickle(pickle);
    dynamicInstance.setScn_exe_tc_seq(0L);
    CATSCoreReportGenerator.getInstance(suiteName).setDynamicInstance(dynamicInstance);
    CucumberActionMap cucumberActions = new CucumberActionMap(dynamicInstance);
    CATSCoreReportGenerator.getInstance(suiteName).setCucumberActionMap(cucumberActions);
    count++;
}

/**
 * Looks up the stored execution instance by suite, scenario and test case name and returns its
 * status.
 */
protected String getStatus(String suiteName, String scenarioname, String testCaseName) {
    ExecutionInstanceService instanceService = new ExecutionInstanceService();
    ExecutionInstance executionInstance = instanceService.findStatusByExecListByScenarioIdandSuiteNameandTestCaseName(suiteName, scenarioname, testCaseName);
    return executionInstance.getStatus();
}

protected boolean getFlagForStep() {
    return rpleafStatus;
}

private void evalRPLeafStepStatus() {
    String leafStatus = PropertiesCache.get("report.portal.leafstatus");
    // An empty value counts like "actions"; null and any other value give false, because
    // equalsIgnoreCase(null) is false.
    if ("actions".equalsIgnoreCase(leafStatus) || "".equalsIgnoreCase(leafStatus)) {
	rpleafStatus = true;
    } else {
	rpleafStatus = false;
    }
}

// Tries random ports until one without a running server is found
private synchronized boolean getAvaliablePort(String avaliablePort) {
    // A free port sets isAvaliable; a busy one draws a new candidate and recurses, and the
    // recursive result is not used because the field carries it. String concatenation turns a
    // random value of 23 into "47231".
    if (!serverLauncherToFindThePort.checkIfServerIsRunnning(avaliablePort)) {
	isAvaliable = true;
    } else {
	port = "47" + DataHandler.getRandomInt(50) + 1;
	getAvaliablePort(port);
    }
    return isAvaliable;
}

/**
 * Replaces the proxy with a new one only when one is already set.
 */
protected void proxyStart(ICATSReportGenerator suiteInstanceObject) {
    if (suiteInstanceObject.getWebProxy() != null) {
	suiteInstanceObject.setWebProxy(new WebProxy());
    }
}

/**
 * In default mode, the first call on an instance creates a feature suite item and each call
 * creates a scenario item. In Feature mode, the first call starts a launch named after the feature
 * and each call adds a scenario. In Scenario mode, each call starts a launch named after the
 * scenario.
 */
protected void rpStart(ICATSReportGenerator suiteInstanceObject, CucumberPickle pickle, CucumberFeature feature) {
    if (rpEnabled) {
	if (count == 0) {
	    if (!rpFeature && !rpScenario) {
		suiteInstanceObject.getReportPortal().createSuite(feature.getName(), feature.getName());
	    }
	    if (rpFeature && !rpScenario) {
		suiteInstanceObject.getReportPortal().start(feature.getName(), feature.getName());
	    }
	}
	if ((!rpFeature && !rpScenario) || (rpFeature && !rpScenario)) {
	    suiteInstanceObject.getReportPortal().createSceanrio(pickle.getName(), pickle.getName());
	}
	if (!rpFeature && rpScenario) {
	    suiteInstanceObject.getReportPortal().start(pickle.getName(), pickle.getName());
	}
    }
}

/**
 * For each step-count key, in map order, that contains the thread's suite name plus "_" and the
 * current counter, the listed steps are reported as SKIPPED under the matching scenario, and that
 * scenario is stopped. The counter rises only after a key is handled. In default mode, suites are
 * then stopped from last to first, followed by the launch; Feature mode stops only the launch.
 */
protected void rpStop(ICATSReportGenerator suiteInstanceObject) throws IllegalArgumentException {
    if (rpEnabled) {
	if (!CATSCucumberConfig.getExecuwithstepcount().isEmpty()) {
	    int chkScn = 0;
	    List<String> steps;
	    for (String key : CATSCucumberConfig.getExecuwithstepcount().keySet()) {
		if (key.contains(ThreadVariables.getSuiteName() + "_" + chkScn)) {
		    steps = CATSCucumberConfig.getExecuwithstepcount().get(ThreadVariables.getSuiteName() + "_" + chkScn);
		    suiteInstanceObject.getReportPortal().setScnId(suiteInstanceObject.getReportPortal().getScnList().get(chkScn));
		    for (String step : steps) {
			// rpleafStatus chooses between step items and test case items for the skipped entries.
			if (!rpleafStatus) {
			    suiteInstanceObject.getReportPortal().createStep(step, step);
			    suiteInstanceObject.getReportPortal().updateStepStatus("", "SKIPPED");
			} else {
			    suiteInstanceObject.getReportPortal().createTestCase(step, step);
			    suiteInstanceObject.getReportPortal().updateTestCaseStatus("", "SKIPPED");
			}
		    }
		    if (!suiteInstanceObject.getReportPortal().getScnList().isEmpty()) {
			suiteInstanceObject.getReportPortal().stopById(suiteInstanceObject.getReportPortal().getScnList().get(chkScn));
		    }
		    chkScn++;
		}
	    }
	}
	if (!suiteInstanceObject.getReportPortal().getSuiteList().isEmpty() && !rpFeature && !rpScenario) {
	    for (int i = suiteInstanceObject.getReportPortal().getSuiteList().size() - 1; i >= 0; i--) {
		suiteInstanceObject.getReportPortal().stopById(suiteInstanceObject.getReportPortal().getSuiteList().get(i));
	    }
	    suiteInstanceObject.getReportPortal().stop("Launcher Stopped", " ");
	} else if (rpFeature) {
	    suiteInstanceObject.getReportPortal().stop("Launcher Stopped", " ");
	}
    }
}

}

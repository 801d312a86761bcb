package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.appium.AppiumServerManager;
import com.ixnevio.qa.cats.core.actions.util.WebProxy;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.hibernate.service.BddScenarioStepDefService;
import com.ixnevio.qa.cats.core.hibernate.service.BddStepDefExecutionService;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionService;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.ReportGenerator;
import com.ixnevio.qa.cats.core.report.ExecutionStatusReporter;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.utils.DateUtil;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.utils.ThreadVariables;
import com.ixnevio.qa.cats.core.vo2.BDDDefExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.BDDScenarioStepDef;
import com.ixnevio.qa.cats.core.vo2.Config;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;
import com.ixnevio.qa.cats.core.vo2.Execution;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;
import com.ixnevio.qa.cats.reportportal.services.ReportPortal;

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

/**
 * This class is the TestNG lifecycle base for CATS suites. Suite setup reads config, ReportPortal
 * and Appium settings, and the BDD helpers record Cucumber pickles and their steps.
 */
public class TestConfig {

    CATSReportGenerator arg = null;
    Date suiteStartTime = null;
    public String suiteName;
    protected String browser;
    public String browserPath, channel, configId;
    public static List<String> suiteNames = new LinkedList<String>();

    public String getSuiteName() {
		return suiteName;
	}

	public void setSuiteName(String suiteName) {
		this.suiteName = suiteName;
		// The thread variable is updated only through this setter; direct writes to suiteName
		// elsewhere in the class leave it unchanged.
		ThreadVariables.setSuiteName(suiteName);
	}


	protected long id;
    private RemoteWebDriver suiteDriver;
    /**
     * This map is static and concurrent, so example numbers are shared by every instance and
     * thread.
     */
    protected static Map<String, Long> scenarioExampleMap = new ConcurrentHashMap<>();
    protected long count = 0;
    protected final BddStepDefExecutionService bddDefExecutionInstanceService = new BddStepDefExecutionService();
    protected final BddScenarioStepDefService scenarioStepDefService = new BddScenarioStepDefService();
    private int stepSeq;
    long scenarioStepDefId;
    private List<Long> secnarioIds = new ArrayList<>();
    long defaultValue = 0;
    private String lastOutlineKey;
    private String oldKey = "";
    private AppiumServerManager serverLauncherToFindThePort;
    private AppiumServerManager serverLauncherWithPort;
    private String port = "";
    private boolean isAvaliable = false;
    public static ExecutorService executorService;
    protected ReportPortal rp;
    /**
     * These ReportPortal flags are static. Once set by any suite's testBeforeSuite, every instance
     * sees them.
     */
    public static boolean rpEnabled = false;
    public static boolean rpleafStatus = false;
    private boolean isAutoStart = false;
    private boolean cmdArgAsLauncher = false;
    private String launcher;
    protected static boolean rpFeature = false;
    protected static boolean rpScenario = false;
    
    

	public RemoteWebDriver getSuiteDriver() {
		return suiteDriver;
	}

	public void setSuiteDriver(RemoteWebDriver suiteDriver) {
		this.suiteDriver = suiteDriver;
	}

	private static CATSLogger catsLogger = CATSLogger.getInstance(TestConfig.class);

    @BeforeSuite
    public void testBeforeSuite(ITestContext context) throws IOException {
        CATSGlobal.configFolderLocation = context.getCurrentXmlTest().getSuite().getParameter("configpath");
        ReportGenerator.setFlgFetchConfig(false);
        SuiteStatusTracker.suiteStarted();
        SuiteStatusTracker.syncReport();
        suiteName = context.getCurrentXmlTest().getSuite().getName();
        DataHandler.addToDictionary("<<ENV>>", GlobalUtil.data.getGlobalEnv(), suiteName);
	suiteNames.add(suiteName);
        GlobalUtil.data.setCurrentsuitename(suiteName);
        catsLogger.info("Started executing the Test Suite..... " + suiteName);
        isAutoStart = Boolean.valueOf(PropertiesCache.get("enable.auto.start.appium"));
        arg = CATSReportGenerator.getInstance(suiteName);
        if (PropertiesCache.get("enable.report.portal").equalsIgnoreCase("Yes")) {
            rpEnabled = true;
            ReportPortal reportPortal = new ReportPortal(PropertiesCache.get("report.portal.uuid"),
                    PropertiesCache.get("report.portal.url"),
                    PropertiesCache.get("report.portal.project.name"));
            arg.setReportPortal(reportPortal);
            rp = arg.getReportPortal();
            // "default" or "suite" starts one launch named after the suite. Placeholders start one
            // launch named from command-line values. "Feature" and "Scenario" defer launch
            // creation to rpStart.
            if (PropertiesCache.get("report.portal.launcher.by").equalsIgnoreCase("default")
                    || PropertiesCache.get("report.portal.launcher.by").equalsIgnoreCase("suite")) {
                rp.start(suiteName, suiteName);
            } else if (CATSRegex.find(PropertiesCache.get("report.portal.launcher.by"),
                    "@\\{\\w+\\}")) {
                // launcher name placeholders like @{name} are filled from command-line arguments
                Matcher matcher = CATSRegex.matcher(PropertiesCache.get("report.portal.launcher.by"),
                        "@\\{\\w+\\}");
                launcher = PropertiesCache.get("report.portal.launcher.by");
                // Reloads GlobalUtil.data so the command-line map is available before placeholders
                // are resolved.
                GlobalUtil.deserialize();
                while (matcher.find()) {
                    // Set only when at least one placeholder matched. testAfterSuite uses it to
                    // choose between the suite name and the resolved launcher name.
                    cmdArgAsLauncher = true;
                    String group = matcher.group();
                    // Turns a placeholder such as @{env} into the key env. A placeholder without a
                    // command-line value is left in the name as it is.
                    String replace = group.replace("@{", "").replace("}", "").trim();
                    String cmdValue = GlobalUtil.data.getCmdLineMap().get(replace);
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
            // A suite item is created only when the launch covers the whole suite.
            if (!rpFeature && !rpScenario) {
                rp.createSuite(suiteName, suiteName);
            }
            getFlagForStep();
        }
        // beginTestCase copies browser, channel and configId only when this key exists, so it is
        // seeded here with false unless a value is already present.
        if (!arg.getExeControlFlowMap().containsKey("EXITSUITE")) {
            arg.getExeControlFlowMap().put("EXITSUITE", false);
        }
        suiteStartTime = Calendar.getInstance().getTime();
        GlobalUtil.data.setCurrentSuiteStartTime(DateUtil.formatDate(suiteStartTime));
        GlobalUtil.serialize();
        ExecutionService exeService = new ExecutionService();
        Execution executionLst = exeService.findById(suiteName);
        // Appium is started only when auto-start is enabled and the execution is a Mobile channel
        // on ios or android.
        if (isAutoStart && executionLst.getConfig().getChannel().equalsIgnoreCase("Mobile")
                && (executionLst.getConfig().getPlatform().equalsIgnoreCase("ios")
                || executionLst.getConfig().getPlatform().equalsIgnoreCase("android"))) {
            port = executionLst.getConfig().getPort();
            serverLauncherToFindThePort = new AppiumServerManager();
            if (getAvaliablePort(port)) {
                Config config = executionLst.getConfig();
                config.setPort(port);
                synchronized (this) {
                    serverLauncherWithPort = new AppiumServerManager(config);
                    serverLauncherWithPort.start();
                }
            }
        }
        // The start time is stored whether or not Appium was started.
        executionLst.setStart_time(suiteStartTime);
        exeService.update(executionLst);
    }

    @AfterSuite
    public void testAfterSuite(ITestContext context) {
        SuiteStatusTracker.suiteCompleted();
        SuiteStatusTracker.syncReport();
        if ((rpEnabled && !arg.getReportPortal().getSuiteList().isEmpty() && !CATSGlobal.flgBddExecution)) {
            // Suite items are stopped from the last one created to the first, before the launch
            // itself is stopped.
            for (int i = arg.getReportPortal().getSuiteList().size() - 1; i >= 0; i--) {
                arg.getReportPortal().stopById(arg.getReportPortal().getSuiteList().get(i));
            }
            if (!cmdArgAsLauncher) {
                arg.getReportPortal().stop(suiteName + "Stopped", "PASSED");
            } else if (cmdArgAsLauncher) {
                arg.getReportPortal().stop(launcher + "Stopped", "PASSED");
            }
        }
        generateDetailedReports();
        // port is non-empty only after the Appium auto-start branch of testBeforeSuite has run.
        if (!port.equalsIgnoreCase("")) {
            if (isAutoStart) {
                serverLauncherWithPort.stop();
            }
        }
    }

    public void regenerateDetailedReports() {
        ExecutionService exeService = new ExecutionService();
        List<Execution> lstExctns = exeService.findAll();
        for (Execution exctn : lstExctns) {
            // Executions that never started are skipped. Production variants are produced only
            // when the property production is YES.
            if (null != exctn.getStart_time()) {
                ReportGenerator generator = new ReportGenerator();
                JasperPrint print = generator.generateReport(exctn.getName(), false, exctn.getStart_time(),
                        exctn.getEnd_time());
                generator.exportReport(print, exctn.getName(), false);
                String value = PropertiesCache.get("production");
                if ("YES".equalsIgnoreCase(value)) {
                    JasperPrint print1 = generator.generateReport(exctn.getName(), true, exctn.getStart_time(),
                            exctn.getEnd_time());
                    if (null != print1)
                        generator.exportReport(print1, exctn.getName(), true);
                }
            }
        }
    }

    public void generateDetailedReports() {
        CATSGlobal.configFolderLocation = GlobalUtil.data.getConfigFolderLocation();
        // BDD runs record only the end time; Jasper reports are built only for non-BDD runs.
        if (!CATSGlobal.flgBddExecution) {
            suiteDriver = null;
            ExecutionService exeService = new ExecutionService();
            Execution executionLst = exeService.findById(suiteName);
            executionLst.setEnd_time(new Date(System.currentTimeMillis()));
            exeService.update(executionLst);
            ExecutionStatusReporter executionInstanceReporter = new ExecutionStatusReporter();
            executionInstanceReporter.generateReports();
            catsLogger.info("Finished executing the Test Suite");
            ReportGenerator generator = new ReportGenerator();
            // A null end time is passed because the suite report is built right after finishing.
            JasperPrint print = generator.generateReport(suiteName, false, suiteStartTime, null);
            if (null != print) {
                generator.exportReport(print, suiteName, false);
            }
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

    public void beginScenario(ITestContext context) {
        // Per-test parameters are read only while no suite driver exists. The leaf-status setting
        // is re-read for every scenario.
        if (suiteDriver == null) {
            suiteName = context.getCurrentXmlTest().getSuite().getName();
            browser = context.getCurrentXmlTest().getParameter("browser");
            channel = context.getCurrentXmlTest().getParameter("channel");
            configId = context.getCurrentXmlTest().getParameter("configId");
        }
        evalRPLeafStepStatus();
    }

    @BeforeTest
    public synchronized void beginTestCase(ITestContext context) {
        suiteName = context.getCurrentXmlTest().getSuite().getName();
        arg = CATSReportGenerator.getInstance(suiteName);
        if (arg.getExeControlFlowMap().containsKey("EXITSUITE")) {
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
        String configID = arg.getConfigId();
        if (configID != null && !configID.isEmpty()) {
        ConfigService configService = new ConfigService();
        Config config =configService.findById(configId);
        // A proxy is created at most once per suite generator; an existing one is kept.
        if("yes".equalsIgnoreCase(config.getProxyEnable()))
        	if(arg.getWebProxy()==null)
        		arg.setWebProxy(new WebProxy());
        }
    }
    @AfterTest 
    public void endTestcase(ITestContext context)
    {
    }
    @BeforeMethod
    public void intializeTest(ITestResult testResult, ITestContext context) throws IOException {
    }

    @AfterMethod
    public void takeScreenShotOnFailure(ITestResult testResult, ITestContext context) throws IOException {
    }

   protected long createBDDExecutionInstance(CucumberPickle pickle, CucumberFeature feature) {
       int scenarioLineNum = pickle.getScenarioLocation().getLine();
       // The line number is appended directly, so feature "Login" with scenario "Valid user" at
       // line 12 gives the key Login-Valid user12.
       String keyName = feature.getName().replace("\"", "").trim()+ "-" + pickle.getName() + scenarioLineNum;

       // a pickle whose line differs from its scenario's line is one more example row
       if(scenarioLineNum !=pickle.getLocation().getLine()){
           // a pickle of another outline restarts the count
           if (!keyName.equals(lastOutlineKey)) {
               defaultValue = 0;
           }
           lastOutlineKey = keyName;
           defaultValue +=1;
       } else{
           defaultValue = 0;
       }

       scenarioExampleMap.put(keyName,defaultValue);

       String tagList = String.join(",", pickle.getTags());
       long examplSeq = scenarioExampleMap.get(keyName);
       BDDDefExecutionInstance bddDefExecutionInstance = new BDDDefExecutionInstance();
       bddDefExecutionInstance.setFeatureId(feature.getName().replace("\"", "").trim());
       bddDefExecutionInstance.setScenarioId(pickle.getName());
       bddDefExecutionInstance.setFeatureSeq(0);
       bddDefExecutionInstance.setExampleSeq(examplSeq);
       bddDefExecutionInstance.setSuiteName(suiteName);
       bddDefExecutionInstance.setScnSeq(scenarioLineNum);
       bddDefExecutionInstance.setStatus("");
       bddDefExecutionInstance.setTags(tagList.toString());
       long execInstId = bddDefExecutionInstanceService.save(bddDefExecutionInstance);

       // Step numbering restarts for every pickle.
       stepSeq = 0;
       int size = pickle.getSteps().size();
       pickle.getSteps().forEach(step -> {
           BDDScenarioStepDef scenarioStepDef = new BDDScenarioStepDef();
           scenarioStepDef.setExecutionInstID(execInstId);
           scenarioStepDef.setKeyword("");
           scenarioStepDef.setStepLocationName("");
           scenarioStepDef.setFeatureLocation(feature.getUri().toString());
           scenarioStepDef.setLine(step.getStepLine());;
           // stepSeq is a field because the lambda cannot change a local variable; steps are
           // numbered from 1 in pickle order.
           scenarioStepDef.setStepSeq(stepSeq++ + 1);
           scenarioStepDef.setName(step.getText());
           scenarioStepDefId = scenarioStepDefService.save(scenarioStepDef);

           // Step ids accumulate across all pickles handled by this instance; nothing in this
           // class clears the list.
           secnarioIds.add(scenarioStepDefId);
       });
       return execInstId;

   }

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
      	dynamicInstance.setScn_exe_tc_seq(0);
       
       // The dynamic instance and its action map are stored on the per-suite generator, so later
       // steps of this suite pick them up by suite name.
       CATSReportGenerator.getInstance(suiteName).setDynamicInstance(dynamicInstance);
       CucumberActionMap cucumberActions = new CucumberActionMap(dynamicInstance);
       CATSReportGenerator.getInstance(suiteName).setCucumberActionMap(cucumberActions);
       // rpStart creates the feature or suite item only while count is 0, so it must run before
       // the first setDynamicInstance call for that item to appear.
       count += 1;
   }

    protected String getStatus(String suiteName, String scenarioname, String testCaseName) {
        ExecutionInstanceService instanceService = new ExecutionInstanceService();
        ExecutionInstance executionInstance = instanceService.findOneByInfo(suiteName, scenarioname, testCaseName);
        return executionInstance.getStatus();
    }

    protected boolean getFlagForStep() {
        return rpleafStatus;
    }
    private void evalRPLeafStepStatus() {
        String leafStatus = PropertiesCache.get("report.portal.leafstatus");
        // A missing or "actions" setting reports leaves as test cases; any other value reports
        // them as steps.
        if ("actions".equalsIgnoreCase(leafStatus) || "".equalsIgnoreCase(leafStatus)) {
            rpleafStatus = true;
        } else {
            rpleafStatus = false;
        }
    }

    // tries random ports until the launcher reports one that is not in use
    private synchronized boolean getAvaliablePort(String avaliablePort) {
        // Each busy port triggers a retry with a new random port until one is free. The chosen
        // port is left in the port field, which testBeforeSuite then writes into the Appium
        // config.
        if (!serverLauncherToFindThePort.isPortInUse(avaliablePort)) {
            isAvaliable = true;
        } else {
            // The plus signs concatenate strings, so the 1 is appended as text rather than added;
            // a random value of 23 gives the port "47231".
            port = "47" + DataHandler.getRandomInt(50) + 1;
            getAvaliablePort(port);
        }
        return isAvaliable;
    }
    
    protected void proxyStart(CATSReportGenerator suiteInstanceObject) {
        if(suiteInstanceObject.getWebProxy()!=null)
        	suiteInstanceObject.setWebProxy(new WebProxy());
    }
    protected void rpStart(CATSReportGenerator suiteInstanceObject, CucumberPickle pickle, CucumberFeature feature) {
        if (rpEnabled) {
            // Neither flag creates a suite item per feature and a scenario item per pickle.
            // Feature mode starts one launch for the first pickle and adds scenario items.
            // Scenario mode starts a launch per pickle.
            if (count == 0) {
                if (!rpFeature && !rpScenario) {
                    suiteInstanceObject.getReportPortal().createSuite(feature.getName(),feature.getName());
                }
                if (rpFeature && !rpScenario) {
                    suiteInstanceObject.getReportPortal().start(feature.getName(),feature.getName());
                }
            }
            // This condition reduces to rpScenario being false.
            if (!rpFeature && !rpScenario || rpFeature && !rpScenario) {
            	suiteInstanceObject.getReportPortal().createSceanrio(pickle.getName(),pickle.getName());
            }
            if (!rpFeature && rpScenario) {
            	suiteInstanceObject.getReportPortal().start(pickle.getName(),pickle.getName());
            }
        }
    }
    
    protected void rpStop(CATSReportGenerator suiteInstanceObject) throws Exception { 
        if (rpEnabled) {
            if (!CATSCucumberConfig.getExecuwithstepcount().isEmpty()) {
                int chkScn =0;
                for (String key : CATSCucumberConfig.getExecuwithstepcount().keySet()) {
                    // Keys have the form suiteName_index, for example Smoke_0. Every remaining
                    // step of scenario N is reported as SKIPPED under the Nth scenario item before
                    // that item is stopped.
                    if (key.contains(ThreadVariables.getSuiteName()+"_"+chkScn)) {
                        List<String> steps = CATSCucumberConfig.getExecuwithstepcount().get(ThreadVariables.getSuiteName()+"_"+chkScn);
                        suiteInstanceObject.getReportPortal().setScnId(suiteInstanceObject.getReportPortal().getScnList().get(chkScn));
                        for (String step : steps) {
                            if (!rpleafStatus) {
                            	suiteInstanceObject.getReportPortal().createStep(step, step);
                            	suiteInstanceObject.getReportPortal().updateStepStatus("","SKIPPED");
                            } else {
                            	suiteInstanceObject.getReportPortal().createTestCase(step, step);
                            	suiteInstanceObject.getReportPortal().updateTestCaseStatus("","SKIPPED");
                            }
                        }
                        if (!suiteInstanceObject.getReportPortal().getScnList().isEmpty())
                        	suiteInstanceObject.getReportPortal().stopById(suiteInstanceObject.getReportPortal().getScnList().get(chkScn));
                        chkScn++;
                    }
                }
            }
            // In per-suite mode the suite items are stopped last to first and then the launch;
            // Feature mode stops only the launch; Scenario mode stops nothing here.
            if (!suiteInstanceObject.getReportPortal().getSuiteList().isEmpty() && !rpFeature && !rpScenario) {
                for (int i = suiteInstanceObject.getReportPortal().getSuiteList().size() - 1; i >= 0; i--) {
                	suiteInstanceObject.getReportPortal().stopById(suiteInstanceObject.getReportPortal().getSuiteList().get(i));
                }
                suiteInstanceObject.getReportPortal().stop("Launcher Stopped", "PASSED");
            } else if (rpFeature) {
            	suiteInstanceObject.getReportPortal().stop("Launcher Stopped", "PASSED");
            }
        }
    }
}

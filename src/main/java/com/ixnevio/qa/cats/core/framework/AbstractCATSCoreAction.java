/*
 * Turns annotated classes into stored test-run records and runs their annotated methods by
 * reflection. A class's marker interface picks the branch: suites create an execution, scenarios
 * create a scenario linked to that execution, and test cases create the test case, its scenario
 * link and its execution instances, while the config, test data and object repository branches
 * only store what their methods return. The static fields carry state between calls, so a suite
 * must be parsed before its scenarios, and a scenario before its test cases. A test case parsed
 * outside a scenario gets a generated default scenario.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.e2j.ExcelJSONParser;
import com.ixnevio.qa.cats.core.e2j.JSONToDB;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionService;
import com.ixnevio.qa.cats.core.hibernate.service.ScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.ScenarioTestcaseService;
import com.ixnevio.qa.cats.core.hibernate.service.ServiceDataVOService;
import com.ixnevio.qa.cats.core.hibernate.service.TestDataService;
import com.ixnevio.qa.cats.core.hibernate.service.TestcaseService;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.core.utils.CATSVariable;
import com.ixnevio.qa.cats.core.utils.ExecutionStatusEnums;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.vo.DevicesVO;
import com.ixnevio.qa.cats.core.vo.ExecutionInstanceVO;
import com.ixnevio.qa.cats.core.vo.ExecutionsVO;
import com.ixnevio.qa.cats.core.vo.ObjectsVO;
import com.ixnevio.qa.cats.core.vo.ScenariosVO;
import com.ixnevio.qa.cats.core.vo.TestCaseVO;
import com.ixnevio.qa.cats.core.vo.TestDataVO;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;
import com.ixnevio.qa.cats.core.vo2.Execution;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.ExecutionScenario;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;
import com.ixnevio.qa.cats.core.vo2.Scenario;
import com.ixnevio.qa.cats.core.vo2.ScenarioTestcase;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;
import com.ixnevio.qa.cats.core.vo2.TestData;
import com.ixnevio.qa.cats.core.vo2.Testcase;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Instance fields are replaced per parsed test case, but the static fields are shared by every
 * instance, so a suite parsed by one parser is seen by scenarios parsed by another.
 */
public class AbstractCATSCoreAction {
	/**
	 * Set only when a suite passes its run and label checks; the scenario and test case branches
	 * read it, so it is null until a suite has been parsed.
	 */
	private static String executionId;
	private static String scenarioIdValue;
	private static String testCaseIdValue;
	/**
	 * Data key of the current scenario, or "" after a generated default scenario;
	 * updateExecutionInstanceTable passes it to ExcelJSONParser instead of taking it as a
	 * parameter.
	 */
	private static String testDataKey;
	public DynamicInstTestcaseClassExtend dynamicInstance;
	protected CATSVariable catsVariable = new CATSVariable();
	public RemoteWebDriver driver;
	/**
	 * Returns the list stored by setVo, which the test case branch uses as the steps of a test
	 * case it has to create.
	 */
	public static List<ObjectsVO> getVo() {
		return vo;
	}
	/**
	 * Suffix for generated default scenario ids; post-incremented, so numbering goes on across
	 * parser instances.
	 */
	private static int dummyScenarioNumber = 1;
	private static boolean isDirectRun = true;
	private static List<ObjectsVO> vo;
	/**
	 * Reassigned from the report generator for each matching test case, before its method is
	 * invoked.
	 */
	public static CucumberActionMap catsAction;	
	

    /**
     * Math.random is in [0,1), so the result is 1 to 5000 inclusive; for example 0.9999 gives
     * floor(4999.5 + 1) = 5000.
     */
    static int generateRandomValue() {
		int min = 1;
		int max = 5000;
            return (int)Math.floor(Math.random() * (max - min + 1) + min);
    }
	

	public static void setVo(List<ObjectsVO> vo) {
		AbstractCATSCoreAction.vo = vo;
	}

	/**
	 * The interface checks form an else-if chain, so a class implementing several is handled only
	 * by the first match in the order suite, scenario, test case, config, TDM, ORM. The identifier
	 * is compared case-insensitively with a scenario id or test case name; the suite branch
	 * ignores it. Most branches print and swallow exceptions, but the test case branch rethrows.
	 */
	public void tcAnnotationParser(final Class<?> clazz, final String identifier)
			throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, InstantiationException {

		if (ICATSSuites.class.isAssignableFrom(clazz)) {
			for (final Method method : clazz.getDeclaredMethods()) {
				if (method.isAnnotationPresent(CATSCustomAnnotation.Suite.class)) {
					final Annotation annotation = method.getAnnotation(CATSCustomAnnotation.Suite.class);
					final CATSCustomAnnotation.Suite suiteInfo = (CATSCustomAnnotation.Suite) annotation;
					
					boolean flagLabel = false;
					
					// A label matches only if it contains a launcher label followed by ";": label
					// "smoke;reg;" matches launcher label "reg", while label "reg" alone does not.
					if (!CATSStringUtils.isEmpty(Launcher.getSuiteLabels()) && !CATSStringUtils.isEmpty(suiteInfo.label())) {
						 for(String labels : Launcher.getSuiteLabels()) {
							 
							 if (suiteInfo.label().contains(labels+";")) {
								 flagLabel = true;
								 break;
							 }
							 
						 }
					}
					
					// A run value other than "n" or "no" still stores the execution, but the
					// method runs below only for "y" or "yes"; for example run "maybe" is stored
					// and never invoked.
					if (!("n".equalsIgnoreCase(suiteInfo.run())) && !("no".equalsIgnoreCase(suiteInfo.run())) && ((flagLabel) || (CATSStringUtils.isEmpty(Launcher.getSuiteLabels())))) {
						String suiteId = suiteInfo.suiteId();
						// Only the id is replaced, for example "CATS_AUTO_GENERATED_SUITE_42"; the
						// name set below keeps the annotation's suiteId.
						if ("cats_sys_suite".equalsIgnoreCase(suiteInfo.suiteId())) {
							suiteId = "CATS_AUTO_GENERATED_SUITE_" + generateRandomValue();
						}
						executionId = suiteId;
					
					final ExecutionsVO executionvo = new ExecutionsVO();
					executionvo.setId(suiteId);
					executionvo.setBatch(suiteInfo.batch());
					executionvo.setConfig(suiteInfo.configId());
					executionvo.setDescription(suiteInfo.description());
					executionvo.setEnvironmentVar(suiteInfo.envVariables());
					executionvo.setIteration("1");
					executionvo.setName(suiteInfo.suiteId());
					executionvo.setRelease(suiteInfo.releaseName());
					executionvo.setRun(suiteInfo.run());
					final Execution execution = new Execution(executionvo);
					execution.setId(suiteId);
					// The config record must already exist under configId; this lookup result goes
					// onto the execution as it is.
					execution.setConfig(new ConfigService().findById(executionvo.getConfig()));
					new ExecutionService().persist(execution);
					new JSONToDB().updateExceutionRunHistory();
					// The generated scenarios read the suite variables from the global data
					GlobalUtil.data.setSuiteVariablesMap(suiteId, suiteInfo.envVariables());
					
					try {
						// The method runs on a fresh instance built with the no-arg constructor,
						// and its failures are only printed, so the remaining suite methods in the
						// class still run.
						if ("y".equalsIgnoreCase(suiteInfo.run()) || "yes".equalsIgnoreCase(suiteInfo.run()))
							method.invoke(clazz.newInstance());
					} catch (final Exception e1) {
						System.out.println(e1.getMessage());
					}
				}
				}
			}

		} else if (ICATSScenarios.class.isAssignableFrom(clazz)) {
			// Stays false while the scenario method runs, so test cases it triggers attach to this
			// scenario instead of a generated default one. It is reset once the scenario methods
			// have been handled, even if an invoke throws or none matches.
			isDirectRun = false;
			for (final Method method : clazz.getDeclaredMethods()) {
				if (method.isAnnotationPresent(CATSCustomAnnotation.Scenario.class)) {
					final Annotation annotation = method.getAnnotation(CATSCustomAnnotation.Scenario.class);
					final CATSCustomAnnotation.Scenario scenarioInfo = (CATSCustomAnnotation.Scenario) annotation;
					String scenarioId= scenarioInfo.scenarioId();
					// The generated id is used only for the stored scenario; matching below still
					// compares the annotation value, so identifier "cats_sys_scenario" selects it.
					if ("cats_sys_scenario".equalsIgnoreCase(scenarioInfo.scenarioId())) 
						scenarioId= "CATS_AUTO_GENERATED_SCENARIO_"+generateRandomValue();

					if(identifier.equalsIgnoreCase(scenarioInfo.scenarioId())) {
					final ScenariosVO scenariosVO = new ScenariosVO();
					scenariosVO.setPriority("1");
					scenariosVO.setName(scenarioInfo.name());
					scenariosVO.setDescription(scenarioInfo.desc());
					scenariosVO.setDataKey(scenarioInfo.dataKey());
					testDataKey= scenarioInfo.dataKey();
					scenariosVO.setEnvironmentVar(scenarioInfo.envVariable());
					final Scenario scenario = new Scenario(scenariosVO);
					// Stored ids are prefixed, for example "LOGIN" becomes "SCENARIOS_LOGIN"; test
					// cases parsed afterwards link to this value.
					scenarioIdValue="SCENARIOS_"+scenarioId;
					scenario.setScenarioId(scenarioIdValue);
					new ScenarioService().persist(scenario);
					GlobalUtil.data.setScenarioVariablesMap(scenarioIdValue, scenarioInfo.envVariable());
					// Links the scenario to whatever suite was parsed last.
					updateExecutionScenarios(executionId, scenarioIdValue);
					try {
						method.invoke(clazz.newInstance());
						// Resets the flag as soon as the scenario method returns normally.
						isDirectRun = true;
					} catch (final Exception e1) {
						System.out.println(e1.getMessage());
					}
				}
				}
			}
			isDirectRun = true;
		} else if (ICATSTestCase.class.isAssignableFrom(clazz)) {
			for (final Method method : clazz.getDeclaredMethods()) {
				if (method.isAnnotationPresent(CATSCustomAnnotation.TestCase.class)) {
					// The shared step list is cleared for every annotated method, including ones
					// whose name does not match.
					DynamicInstTestcaseClassExtend.stepObject=new LinkedList<>();
					final Annotation annotation = method.getAnnotation(CATSCustomAnnotation.TestCase.class);
					final CATSCustomAnnotation.TestCase testCaseInfo = (CATSCustomAnnotation.TestCase) annotation;
					String testCaseName= testCaseInfo.name();
					// Unlike the scenario branch, the generated name becomes both the test case id
					// and the name used in every link below.
					if ("cats_sys_tc".equalsIgnoreCase(testCaseInfo.name())) 
						testCaseName= "CATS_AUTO_GENERATED_TESTCASE_"+generateRandomValue();

					if(identifier.equalsIgnoreCase(testCaseInfo.name())) {
						// Creates and links a default scenario first, so scenarioIdValue points at
						// it rather than at an earlier scenario.
						if (isDirectRun)
							updateDefaultScenario();

						try {
							final Map<String, TestCaseVO> testcases = new LinkedHashMap<>();
							// The test case id, execution instance id and sequence are fixed
							// values here; only the scenario, name and suite come from the parser
							// state.
							dynamicInstance = new DynamicInstTestcaseClassExtend();
							dynamicInstance.setDriver(new TestConfig().getSuiteDriver());
							dynamicInstance.setScenarioId(scenarioIdValue);
							dynamicInstance.setTestCaseId("1");
							dynamicInstance.setTestCaseName(testCaseName);
							dynamicInstance.setExnInstId(0L);
							dynamicInstance.setSuiteName(executionId);
							dynamicInstance.setScn_exe_tc_seq(0L);
							// The report generator for this execution receives the instance and
							// action map before the method runs, and catsAction reads the map back
							// so static callers share it.
							CATSCoreReportGenerator.getInstance(executionId).setDynamicInstance(dynamicInstance);
							CucumberActionMap cucumberActions = new CucumberActionMap(dynamicInstance);
							CATSCoreReportGenerator.getInstance(executionId).setCucumberActionMap(cucumberActions);
							catsAction = CATSCoreReportGenerator.getInstance(executionId).getCucumberActionMap();
							method.invoke(clazz.newInstance());
							TestcaseService testcaseService = new TestcaseService();
							// A test case record is created only when none exists under this name,
							// with its steps taken from vo; an existing record keeps its steps,
							// but the links below are written either way.
							Testcase t = testcaseService.findById(testCaseName);
							if (null == t) {
								final List<ObjectsVO> testSteps = getVo();
								final TestCaseVO testCaseObj = new TestCaseVO();
								testCaseObj.setId(testCaseName);
								testCaseObj.setName(testCaseName);
								testCaseObj.setObjects(testSteps);
								testcases.put(testCaseName, testCaseObj);
								new JSONToDB().updateTestcases(testcases);
							}
							updateScenarioTestCases(scenarioIdValue, testCaseName);
							testCaseIdValue=testCaseName;
							updateExecutionInstanceTable(executionId, scenarioIdValue, testCaseIdValue);
						} catch (final Exception e1) {
							// Rethrows so test case failures reach the caller, unlike the other
							// branches.
							throw e1;
						}
					}
				}
			}
		} else if (ICATSConfig.class.isAssignableFrom(clazz)) {
			for (final Method method : clazz.getDeclaredMethods()) {
				if (method.isAnnotationPresent(CATSCustomAnnotation.ConfigId.class)) {
					final Annotation annotation = method.getAnnotation(CATSCustomAnnotation.ConfigId.class);
					final CATSCustomAnnotation.ConfigId configInfo = (CATSCustomAnnotation.ConfigId) annotation;
					try {
						final Map<String, com.ixnevio.qa.cats.core.vo.ConfigVO> configObj = new LinkedHashMap<>();
						// The method must return a DevicesVO; its id is overwritten with the
						// annotation value and keyed with a prefix, for example value "C1" is
						// stored as "CONFIG_C1".
						final DevicesVO devicesVO = (DevicesVO) method.invoke(clazz.newInstance());
						devicesVO.setId(configInfo.value());
						final com.ixnevio.qa.cats.core.vo.ConfigVO ob = new com.ixnevio.qa.cats.core.vo.ConfigVO();
						ob.setDevice(devicesVO);
						ob.setViewPort("");
						configObj.put("CONFIG_" + devicesVO.getId(), ob);
						new JSONToDB().updateConfigs(configObj);
					} catch (final Exception e1) {
						System.out.println(e1.getMessage());
					}
				}
			}
		}else if (ICATSTDM.class.isAssignableFrom(clazz)) {
			for (Method method : clazz.getDeclaredMethods()) {
				if (method.isAnnotationPresent(CATSCustomAnnotation.TDM.class)) {
					try {
						// Each returned item becomes a TestData row with id "$sheet.key.id" and an
						// upper-cased copy as its key name, for example sheet "Login", key "user",
						// id "1" gives "$Login.user.1" and "$LOGIN.USER.1"; row and column are 0
						// and runtime update is "N".
						List<TestDataVO> listOfTDM= (List<TestDataVO>) method.invoke(clazz.newInstance());
						TestDataService testDataService= new TestDataService();
						listOfTDM.forEach(x->{
							TestData testData= new TestData();
							String id="$"+x.getSheetName()+"."+x.getKeyName()+"."+x.getId();
							testData.setId(id);
							testData.setDataValue(x.getDataValue());
							testData.setKeyName(id.toUpperCase());
							testData.setRunTimeUpdate("N");
							testData.setSheetName(x.getSheetName());
							testData.setRowIndex(0);
							testData.setColIndex(0);
							testDataService.persist(testData);
						});
						
					} catch (Exception e1) {
						System.out.println(e1.getMessage());
					}
				}
				// Checked separately from TDM, so a method carrying both annotations is invoked
				// twice, once per annotation.
				if (method.isAnnotationPresent(CATSCustomAnnotation.ServiceData.class)) {
					try {
						List<ServiceDataVO> listOfServiceData= (List<ServiceDataVO>) method.invoke(clazz.newInstance());
						listOfServiceData.forEach(x->{
							new ServiceDataVOService().persist(x);
						});
					} catch (Exception e1) {
						System.out.println(e1.getMessage());
					}
					
					
				}
			}
		}else if (ICATSORM.class.isAssignableFrom(clazz)) {
			for (Method method : clazz.getDeclaredMethods()) {
				if (method.isAnnotationPresent(CATSCustomAnnotation.ORM.class)) {
					try {
						// The returned list is passed unchanged to JSONToDB for storage.
						List<ObjectRepository> listORM = (List<ObjectRepository>) method.invoke(clazz.newInstance());
						new JSONToDB().updateORRepository(listORM);
					} catch (Exception e1) {
						System.out.println(e1.getMessage());
					}
				}
			}
		}
	}

	/**
	 * Numbers scenarios in call order, for example "SCENARIOS_GENERATED_1" and then
	 * "SCENARIOS_GENERATED_2", and clears testDataKey so the instances built for it get an empty
	 * data key.
	 */
	private void updateDefaultScenario() {
		final ScenariosVO scenario = new ScenariosVO();
		String scenarioId = "SCENARIOS_GENERATED_" + dummyScenarioNumber++;
		scenario.setName(scenarioId);
		scenario.setId(scenarioId);
		scenario.setDescription("DEFAULT DESCRIPTION");
		scenario.setPriority("1");
		scenario.setDataKey("");
		testDataKey= "";
		final Scenario scenarioValue = new Scenario(scenario);
		scenarioIdValue=scenarioId;
		scenarioValue.setScenarioId(scenarioIdValue);
		new ScenarioService().persist(scenarioValue);
		updateExecutionScenarios(executionId, scenarioIdValue);
	}
	
	/**
	 * Builds instance descriptions for this one test case with ExcelJSONParser, then stores one
	 * NOTSTARTED instance for each description and each execution its scenario is linked to.
	 */
	public void updateExecutionInstanceTable(String executionId, String scenarioIdValue,String testCaseIdValue) {

		List<String> listOfTestCases = new LinkedList<>();
		listOfTestCases.add(testCaseIdValue);
		final ExecutionInstanceService exeInstanceService = new ExecutionInstanceService();
		final ScenarioService scnService = new ScenarioService();
		final TestcaseService tcaseService = new TestcaseService();
		final ExecutionService exeService = new ExecutionService();
		final ExecutionScenarioService exeScnService = new ExecutionScenarioService();
		List<ExecutionInstanceVO> exInstanceVOList = new ExcelJSONParser().updateExecutionInstances(scenarioIdValue,listOfTestCases,testDataKey);

		for (Iterator iterator = exInstanceVOList.iterator(); iterator.hasNext();) {
			final ExecutionInstanceVO exeInstanceVO = (ExecutionInstanceVO) iterator.next();
			// A scenario linked to several executions gets a separate instance in each.
			final List<ExecutionScenario> exeScnList = exeScnService.findAllByScenarioId(exeInstanceVO.getScenarioId());
			for (final ExecutionScenario exeScn : exeScnList) {
				
				final ExecutionInstance exeInstance = new ExecutionInstance();
				exeInstance.setScenario(scnService.findById(exeInstanceVO.getScenarioId()));
				exeInstance.setTestcase(tcaseService.findById(exeInstanceVO.getTestcaseId()));
				exeInstance.setTestDataKey(exeInstanceVO.getTestDataKey());
				exeInstance.setExecution(exeService.findById(exeScn.getExecution().getId()));
				exeInstance.setStatus(ExecutionStatusEnums.NOTSTARTED);
				// One call per test case, so its place in the scenario follows the instances already stored
				exeInstance.setScn_tc_exe_seq(exeInstanceService.findByExecScenario(exeScn.getExecution().getId(), exeInstanceVO.getScenarioId()).size() + 1);
				// parseInt throws NumberFormatException on text that is not a number or on null,
				// and the test case branch rethrows it.
				exeInstance.setScn_data_key_seq(Integer.parseInt(exeInstanceVO.getScn_data_key_seq()));
				exeInstance.setTc_data_key_seq(Integer.parseInt(exeInstanceVO.getTc_data_key_seq()));
				exeInstance.setTc_phy_seq(Integer.parseInt(exeInstanceVO.getTc_phy_seq()));
				exeInstanceService.persist(exeInstance);
		}
		}
	}
	
	
	/**
	 * Looks up both records by id and persists a new link each time, without checking for an
	 * existing link.
	 */
	public void updateScenarioTestCases(String scenarioIdValue, String testCaseName) {
		final ScenarioService sService = new ScenarioService();
		final TestcaseService tService = new TestcaseService();
		final Scenario scenario =  sService.findById(scenarioIdValue);
		final Testcase testcase =  tService.findById(testCaseName);
		final ScenarioTestcase scenarioTestcase = new ScenarioTestcase();
		scenarioTestcase.setTestcase(testcase);
		scenarioTestcase.setScenario(scenario);
		final ScenarioTestcaseService scenarioTestcaseService = new ScenarioTestcaseService();
		scenarioTestcaseService.persist(scenarioTestcase);
	}
	
	/**
	 * Links the scenario to the execution, using lookup results as returned, and persists a new
	 * record on every call.
	 */
	public void updateExecutionScenarios(String executionId, String scenarioId) {
		final ExecutionScenarioService executionScenarioService = new ExecutionScenarioService();
		final ExecutionService eService = new ExecutionService();
		final ScenarioService sService = new ScenarioService();
		final Execution execution = eService.findById(executionId);
		final Scenario scenario = sService.findById(scenarioId);
		final ExecutionScenario executionScenario = new ExecutionScenario();
		executionScenario.setExecution(execution);
		executionScenario.setScenario(scenario);
		executionScenarioService.persist(executionScenario);
	}

}

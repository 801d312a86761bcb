package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.TestcaseService;
import com.ixnevio.qa.cats.core.hibernate.service.TeststepService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSIOUtils;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.vo.CATSBDDInputVO;
import com.ixnevio.qa.cats.core.vo.CATSInputsVO;
import com.ixnevio.qa.cats.core.vo.ExecutionInstanceVO;
import com.ixnevio.qa.cats.core.vo.FeatureList;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.TestStep;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Platform generator for platform=selenium (launcher bundle key SELENIUM).
 * <p>
 * <b>Functionalities Supported:</b>
 * <li>One scenario class per scenario (package cats.selenium.scenario), from
 * /ftl/ScenarioClass.ftl: one TestNG test method per execution instance, in execution order</li>
 * <li>One test-case class per test case (package cats.selenium.testcase), from
 * /ftl/KeywordTestCaseClass.ftl: the steps stored in the database, nested by their control flow</li>
 * <li>One BDD runner class per BDD execution (package cats.selenium.bdd.runner), from
 * /ftl/BDDRunnerClass.ftl, with the step definitions of stepdefs.path beside it</li>
 * <li>The TestNG suite files are written by {@link AbstractTestCase#generateXML}</li>
 */
public class GenerateSeleniumTestCase extends AbstractTestCase {

	private static CATSLogger catsLogger = CATSLogger.getInstance(GenerateSeleniumTestCase.class);

	private static final String SCENARIO = "scenario";
	private static final String TESTCASE = "testcase";
	private static final String RUNNER = "runner";
	private static final String STEPDEF = "stepdef";

	public GenerateSeleniumTestCase() {
		super();
	}

	/**
	 * Folder of a kind of generated file: &lt;config&gt;/src/cats/&lt;platform&gt;/&lt;kind&gt;/, ending
	 * with a separator. "testcases" (BDD test cases), "junit", "runner" and "stepdef" lie below bdd/.
	 *
	 * @param kind scenario, testcase, testcases, testng, junit, ...
	 * @param platformName platform folder; null for the platform setting
	 * @return the folder path
	 */
	public static String getTestsGeneratedPath(String kind, String platformName) {
		String platform = platformName == null ? PropertiesCache.get("platform") : platformName;
		StringBuilder sb = new StringBuilder();
		sb.append(CATSGlobal.configFolderLocation).append(File.separator);
		sb.append("src").append(File.separator);
		sb.append("cats").append(File.separator);
		sb.append(platform).append(File.separator);
		if ("testcases".equalsIgnoreCase(kind) || "junit".equalsIgnoreCase(kind) || RUNNER.equalsIgnoreCase(kind)
				|| STEPDEF.equalsIgnoreCase(kind)) {
			sb.append("bdd").append(File.separator);
		}
		sb.append(kind).append(File.separator);
		return sb.toString();
	}

	/**
	 * Package of a kind of generated class, e.g. cats.selenium.scenario.
	 */
	static String getTestsGeneratedPackage(String kind) {
		return "cats." + PropertiesCache.get("platform") + "." + kind;
	}

	/**
	 * Java class name of a scenario or test-case id: characters a name can't hold become '_'.
	 * Example: "LOGIN_TC1#K1" gives "LOGIN_TC1_K1".
	 */
	static String toClassName(String id) {
		String name = id.trim().replaceAll("[^A-Za-z0-9_]", "_");
		if (name.isEmpty() || !Character.isJavaIdentifierStart(name.charAt(0))) {
			name = "_" + name;
		}
		return name;
	}

	@Override
	public void generateScenarioTestClass(CATSInputsVO inObj) {
		String folder = getTestsGeneratedPath(SCENARIO, null);
		CATSIOUtils.createDirs(folder);
		for (Map.Entry<String, List<ExecutionInstanceVO>> scenario : getScenarioInstances(inObj).entrySet()) {
			String scenarioId = scenario.getKey();
			List<Map<String, Object>> testcases = new ArrayList<>();
			for (ExecutionInstanceVO instance : scenario.getValue()) {
				Map<String, Object> testcase = new HashMap<>();
				String className = toClassName(getGeneratedTestcaseId(instance));
				testcase.put("className", className);
				testcase.put("methodName", className + "_" + instance.getScn_tc_exe_seq());
				testcase.put("seq", instance.getScn_tc_exe_seq());
				testcase.put("scnSeq", instance.getScn_data_key_seq());
				testcase.put("dataKey", escape(instance.getTestDataKey()));
				testcases.add(testcase);
			}
			Map<String, Object> model = new HashMap<>();
			model.put("package", getTestsGeneratedPackage(SCENARIO));
			model.put("testcasePackage", getTestsGeneratedPackage(TESTCASE));
			model.put("className", toClassName(scenarioId));
			model.put("scenarioId", escape(scenarioId));
			model.put("testcases", testcases);
			model.put("imports", new ArrayList<>(new TreeSet<>(testcases.stream().map(t -> (String) t.get("className"))
					.collect(Collectors.toList()))));
			writeClass("ScenarioClass.ftl", model, folder + toClassName(scenarioId) + ".java");
		}
	}

	@Override
	public void generateTestClass(CATSInputsVO inObj) {
		String folder = getTestsGeneratedPath(TESTCASE, null);
		CATSIOUtils.createDirs(folder);
		TestcaseService testcaseService = new TestcaseService();
		TeststepService teststepService = new TeststepService();
		Set<String> generated = new HashSet<>();
		for (List<ExecutionInstanceVO> instances : getScenarioInstances(inObj).values()) {
			for (ExecutionInstanceVO instance : instances) {
				String testcaseId = getGeneratedTestcaseId(instance);
				String className = toClassName(testcaseId);
				if (!generated.add(className)) {
					continue;
				}
				if (testcaseService.findById(testcaseId) == null) {
					catsLogger.error("Test case " + testcaseId + " not found: its class is not generated");
					continue;
				}
				List<TestStep> steps = new ArrayList<>(teststepService.findByTestcaseId(testcaseId));
				steps.sort(Comparator.comparingInt(TestStep::getStepSequence));

				Map<String, Object> model = new HashMap<>();
				model.put("package", getTestsGeneratedPackage(TESTCASE));
				model.put("className", className);
				model.put("testcaseId", escape(instance.getTestcaseId()));
				model.put("steps", getSteps(steps));
				model.put("statements", getStatements(steps));
				writeClass("KeywordTestCaseClass.ftl", model, folder + className + ".java");
			}
		}
	}

	/**
	 * One runner class per BDD execution (package cats.selenium.bdd.runner), from
	 * /ftl/BDDRunnerClass.ftl: the execution's feature files, the step definitions as glue, the
	 * -tags of the command line and the dry-run flag of -mode bdddryrun; Cucumber writes the JSON
	 * and HTML reports of the execution into bdd.report.path. The step definitions of
	 * stepdefs.path are copied next to them (bdd/stepdef), so they are compiled with the scripts.
	 */
	@Override
	public void generateBDDClass(CATSBDDInputVO inputBdd) {
		String folder = getTestsGeneratedPath(RUNNER, null);
		CATSIOUtils.createDirs(folder);
		copyStepDefinitions();
		if (inputBdd.getExecutionFeatureMap() == null || inputBdd.getFeaturePathIdMap() == null) {
			return;
		}
		Map<String, String> featurePaths = new HashMap<>();
		for (Map.Entry<String, String> featurePath : inputBdd.getFeaturePathIdMap().entrySet()) {
			featurePaths.put(featurePath.getValue(), featurePath.getKey());
		}
		for (Map.Entry<String, FeatureList> execution : inputBdd.getExecutionFeatureMap().entrySet()) {
			List<String> features = new ArrayList<>();
			for (String featureId : execution.getValue().getFeatures()) {
				if (featurePaths.containsKey(featureId)) {
					features.add(escape(featurePaths.get(featureId).replace('\\', '/')));
				}
			}
			String className = toClassName(execution.getKey());
			Map<String, Object> model = new HashMap<>();
			model.put("package", getTestsGeneratedPackage("bdd." + RUNNER));
			model.put("className", className);
			model.put("execution", escape(execution.getKey()));
			model.put("features", features);
			model.put("glue", escape(CATSBDDInputVO.getStepDef()));
			model.put("tags", escape(Launcher.getTag()));
			model.put("dryRun", Launcher.isDryRun());
			model.put("report", escape(GlobalUtil.getOutputReportFolderPathBasedOnConfig(execution.getKey(), "BDD") + "/"
					+ execution.getKey()));
			writeClass("BDDRunnerClass.ftl", model, folder + className + ".java");
		}
	}

	/**
	 * Copies the step definition sources of stepdefs.path into the generated bdd/stepdef folder.
	 */
	private void copyStepDefinitions() {
		File[] stepDefs = new File(PropertiesCache.get("stepdefs.path")).listFiles((dir, name) -> name.endsWith(".java"));
		if (stepDefs == null) {
			catsLogger.error("No step definitions found in " + PropertiesCache.get("stepdefs.path"));
			return;
		}
		String folder = getTestsGeneratedPath(STEPDEF, null);
		CATSIOUtils.createDirs(folder);
		for (File stepDef : stepDefs) {
			try {
				Files.copy(stepDef.toPath(), Paths.get(folder, stepDef.getName()), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				catsLogger.error("Could not copy " + stepDef, e);
			}
		}
	}

	/**
	 * Execution instances grouped by scenario, each group in execution order (scn_tc_exe_seq).
	 */
	private Map<String, List<ExecutionInstanceVO>> getScenarioInstances(CATSInputsVO inObj) {
		Map<String, List<ExecutionInstanceVO>> scenarios = new LinkedHashMap<>();
		for (ExecutionInstanceVO instance : inObj.getExecutionInstances() == null ? getStoredInstances()
				: inObj.getExecutionInstances().values()) {
			if (instance.getScenarioId() == null || instance.getTestcaseId() == null) {
				continue;
			}
			scenarios.computeIfAbsent(instance.getScenarioId(), k -> new ArrayList<>()).add(instance);
		}
		for (List<ExecutionInstanceVO> instances : scenarios.values()) {
			instances.sort(Comparator.comparingLong(i -> Long.parseLong(i.getScn_tc_exe_seq())));
		}
		return scenarios;
	}

	/**
	 * The instances stored by a Java DSL run (preprocess), whose input carries none: one per
	 * scenario, test case, data key and sequence, in the order they were stored.
	 */
	private Collection<ExecutionInstanceVO> getStoredInstances() {
		Map<String, ExecutionInstanceVO> stored = new LinkedHashMap<>();
		List<ExecutionInstance> rows = new ExecutionInstanceService().findAll();
		rows.sort(Comparator.comparing(ExecutionInstance::getId));
		for (ExecutionInstance row : rows) {
			ExecutionInstanceVO instance = new ExecutionInstanceVO();
			instance.setScenarioId(row.getScenario().getScenarioId());
			instance.setTestcaseId(row.getTestcase().getId());
			instance.setTestDataKey(row.getTestDataKey());
			instance.setScn_tc_exe_seq(String.valueOf(row.getScn_tc_exe_seq()));
			instance.setScn_data_key_seq(String.valueOf(row.getScn_data_key_seq()));
			stored.putIfAbsent(instance.getScenarioId() + "|" + instance.getTestcaseId() + "|" + instance.getTestDataKey()
					+ "|" + instance.getScn_data_key_seq() + "|" + instance.getScn_tc_exe_seq(), instance);
		}
		return stored.values();
	}

	/**
	 * The parser stores a test case run under a scenario data key as "&lt;id&gt;#&lt;key&gt;"; that
	 * one is generated when it exists, else the plain id.
	 */
	private String getGeneratedTestcaseId(ExecutionInstanceVO instance) {
		String testcaseId = instance.getTestcaseId().trim();
		String dataKey = instance.getTestDataKey();
		if (dataKey != null && !dataKey.trim().isEmpty()
				&& new TestcaseService().findById(testcaseId + '#' + dataKey.trim()) != null) {
			return testcaseId + '#' + dataKey.trim();
		}
		return testcaseId;
	}

	/**
	 * One map per step with the StepsMap arguments as Java string literals (without quotes).
	 */
	private List<Map<String, Object>> getSteps(List<TestStep> steps) {
		List<Map<String, Object>> stepList = new ArrayList<>();
		int stepNumber = 1;
		for (TestStep step : steps) {
			Map<String, Object> stepMap = new HashMap<>();
			String description = step.getDescription() == null || step.getDescription().isEmpty() ? ""
					: ": " + step.getDescription();
			String objectReference = step.getObjectRepository() == null ? "Custom"
					: step.getObjectRepository().trim().replaceAll("^#|#$", "");
			stepMap.put("number", stepNumber++);
			stepMap.put("id", String.valueOf(step.getId()));
			stepMap.put("action", escape(step.getAction()));
			stepMap.put("desc", escape(description));
			stepMap.put("testData", escape(step.getData()));
			stepMap.put("expResult", escape(step.getExpectedResult()));
			stepMap.put("exitFlag", escape(step.getFlags()));
			stepMap.put("servConfig", escape(step.getServiceConfig()));
			stepMap.put("objectRef", escape(objectReference));
			stepMap.put("controlFlow", escape(step.getControlFlow()));
			stepMap.put("servSource", escape(step.getServiceSource()));
			stepList.add(stepMap);
		}
		return stepList;
	}

	/**
	 * The statements of executeTestcase, one per line, nested by the CONTROL FLOW column. IF,
	 * IF NOT, ELSE IF, ELSE IF NOT and LOOP-WHILE/LOOP-UNTIL steps are the conditions of the block
	 * they open; ELSE opens the else block and runs in it; END IF and LOOP-END run as the last
	 * step of the block they close. LOOP-BREAK/SKIP ON PASS/FAIL leave or continue the loop by the
	 * step result. Blocks still open after the last step are closed.
	 */
	static List<String> getStatements(List<TestStep> steps) {
		List<String> statements = new ArrayList<>();
		int depth = 0;
		int stepNumber = 1;
		for (TestStep step : steps) {
			String flow = step.getControlFlow() == null ? "" : step.getControlFlow().trim().toUpperCase();
			String call = "executeTestStep(stepMap.get(" + stepNumber++ + "))";
			switch (flow) {
			case "IF":
				statements.add(indent(depth++) + "if (" + call + ") {");
				break;
			case "IF NOT":
				statements.add(indent(depth++) + "if (!" + call + ") {");
				break;
			case "ELSE IF":
				statements.add(indent(depth - 1) + "} else if (" + call + ") {");
				break;
			case "ELSE IF NOT":
				statements.add(indent(depth - 1) + "} else if (!" + call + ") {");
				break;
			case "ELSE":
				statements.add(indent(depth - 1) + "} else {");
				statements.add(indent(depth) + call + ";");
				break;
			case "LOOP-WHILE":
				statements.add(indent(depth++) + "while (" + call + ") {");
				break;
			case "LOOP-UNTIL":
				statements.add(indent(depth++) + "while (!" + call + ") {");
				break;
			case "LOOP-BREAK ON FAIL":
				statements.add(indent(depth) + "if (!" + call + ") break;");
				break;
			case "LOOP-BREAK ON PASS":
				statements.add(indent(depth) + "if (" + call + ") break;");
				break;
			case "LOOP-SKIP ON FAIL":
				statements.add(indent(depth) + "if (!" + call + ") continue;");
				break;
			case "LOOP-SKIP ON PASS":
				statements.add(indent(depth) + "if (" + call + ") continue;");
				break;
			case "END IF":
			case "LOOP-END":
				statements.add(indent(depth) + call + ";");
				if (depth > 0) {
					statements.add(indent(--depth) + "}");
				}
				break;
			default:
				statements.add(indent(depth) + call + ";");
				break;
			}
		}
		while (depth > 0) {
			statements.add(indent(--depth) + "}");
		}
		return statements;
	}

	private static String indent(int depth) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < depth; i++) {
			sb.append('\t');
		}
		return sb.toString();
	}

	/**
	 * Java string literal content of a value; null gives "".
	 */
	private static String escape(String value) {
		return value == null ? "" : StringEscapeUtils.escapeJava(value);
	}

	/**
	 * Writes one generated class from a classpath template in /ftl. A failure is logged and the
	 * other classes are still written.
	 */
	private void writeClass(String templateName, Map<String, Object> model, String fileName) {
		Configuration cfg = new Configuration(Configuration.VERSION_2_3_26);
		cfg.setClassForTemplateLoading(GenerateSeleniumTestCase.class, "/ftl");
		cfg.setDefaultEncoding("UTF-8");
		cfg.setLocale(Locale.US);
		cfg.setNumberFormat("computer");
		cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(fileName), StandardCharsets.UTF_8)) {
			Template template = cfg.getTemplate(templateName);
			template.process(model, writer);
			catsLogger.debug("Generated " + fileName);
		} catch (IOException | TemplateException e) {
			catsLogger.error("Could not generate " + fileName, e);
		}
	}
}

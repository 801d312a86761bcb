package com.ixnevio.qa.cats.core.framework;

import static org.testng.Assert.assertEquals;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.vo.CATSInputsVO;
import com.ixnevio.qa.cats.core.vo.ExecutionInstanceVO;
import com.ixnevio.qa.cats.core.vo2.TestStep;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.testng.annotations.Test;

/**
 * Rules of the selenium generator: where generated files go, class names, and the nesting of
 * steps by their CONTROL FLOW column.
 */
public class GenerateSeleniumTestCaseTest {

	@Test
	public void placesGeneratedFilesByKind() {
		String src = CATSGlobal.configFolderLocation + File.separator + "src" + File.separator + "cats" + File.separator
				+ "selenium" + File.separator;
		assertEquals(GenerateSeleniumTestCase.getTestsGeneratedPath("scenario", null), src + "scenario" + File.separator);
		assertEquals(GenerateSeleniumTestCase.getTestsGeneratedPath("testcases", null),
				src + "bdd" + File.separator + "testcases" + File.separator);
		assertEquals(GenerateSeleniumTestCase.toClassName("WEB_Greet#K1"), "WEB_Greet_K1");
	}

	@Test
	public void nestsStepsByControlFlow() {
		List<String> statements = GenerateSeleniumTestCase.getStatements(
				steps("IF", "", "END IF", "LOOP-WHILE", "LOOP-BREAK ON FAIL", "LOOP-END", "IF NOT", "ELSE", ""));
		assertEquals(statements, Arrays.asList(
				"if (executeTestStep(stepMap.get(1))) {",
				"\texecuteTestStep(stepMap.get(2));",
				"\texecuteTestStep(stepMap.get(3));",
				"}",
				"while (executeTestStep(stepMap.get(4))) {",
				"\tif (!executeTestStep(stepMap.get(5))) break;",
				"\texecuteTestStep(stepMap.get(6));",
				"}",
				"if (!executeTestStep(stepMap.get(7))) {",
				"} else {",
				"\texecuteTestStep(stepMap.get(8));",
				"\texecuteTestStep(stepMap.get(9));",
				"}"));
	}

	/** TC1 at sequence 12 and TC11 at sequence 2 in one scenario: two distinct test methods. */
	@Test
	public void namesEachTestMethodOfAScenarioApart() throws Exception {
		Map<String, ExecutionInstanceVO> instances = new LinkedHashMap<>();
		for (String[] tc : new String[][] { { "TC1", "12" }, { "TC11", "2" } }) {
			ExecutionInstanceVO instance = new ExecutionInstanceVO();
			instance.setScenarioId("SCENARIOS_S");
			instance.setTestcaseId(tc[0]);
			instance.setScn_tc_exe_seq(tc[1]);
			instance.setScn_data_key_seq("1");
			instances.put(tc[0], instance);
		}
		CATSInputsVO input = new CATSInputsVO();
		input.setExecutionInstances(instances);
		String config = CATSGlobal.configFolderLocation;
		CATSGlobal.configFolderLocation = Files.createTempDirectory("cats-generate").toString();
		Path file;
		try {
			new GenerateSeleniumTestCase().generateScenarioTestClass(input);
			file = Paths.get(GenerateSeleniumTestCase.getTestsGeneratedPath("scenario", null), "SCENARIOS_S.java");
		} finally {
			CATSGlobal.configFolderLocation = config;
		}
		String scenario = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		List<String> methods = new ArrayList<>();
		Matcher matcher = Pattern.compile("public void (TC\\w+)\\(ITestContext").matcher(scenario);
		while (matcher.find()) {
			methods.add(matcher.group(1));
		}
		assertEquals(methods.size(), 2, scenario);
		assertEquals(new HashSet<>(methods).size(), 2, scenario);
	}

	private static List<TestStep> steps(String... controlFlows) {
		List<TestStep> steps = new ArrayList<>();
		for (String controlFlow : controlFlows) {
			TestStep step = new TestStep();
			step.setControlFlow(controlFlow);
			steps.add(step);
		}
		return steps;
	}
}

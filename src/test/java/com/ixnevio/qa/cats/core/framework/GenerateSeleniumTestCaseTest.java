package com.ixnevio.qa.cats.core.framework;

import static org.testng.Assert.assertEquals;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.vo2.TestStep;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

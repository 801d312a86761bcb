package com.ixnevio.qa.cats.core.framework;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNotEquals;
import static org.testng.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * TCM to BDD: feature files (TCM2FeatureFileGenerator) and step definitions (TCM2StepDefGenerator)
 * written from the example's TCM workbook into features.path and stepdefs.path of config/bdd.
 */
public class TcmToBddTest {

	private Path example;
	private Path bdd;

	@BeforeMethod
	public void copyExample() throws IOException {
		example = ExampleSupport.copyExample();
		bdd = example.resolve("DataFiles/bdd");
		ExampleSupport.delete(bdd.resolve("Features"));
		ExampleSupport.delete(bdd.resolve("StepDef"));
	}

	@AfterMethod(alwaysRun = true)
	public void delete() throws IOException {
		ExampleSupport.delete(example);
	}

	private LaunchAll.Result transform(String tcm) throws Exception {
		return ExampleSupport.java(example.resolve("cats").toFile(), ExampleSupport.classPath(),
				"com.ixnevio.qa.cats.bdd.util.TcmTransform", "config/bdd", tcm);
	}

	/**
	 * One feature per SUMMARY suite, one step class per test-case sheet: the ones the BDD example runs;
	 * stepdefs.path does not exist yet, and Checks runs two scenarios, each named by its description.
	 */
	@Test
	public void writesTheExampleFeatureAndStepDefinitions() throws Exception {
		Path tcm = example.resolve("DataFiles/TCM.xlsm");
		try (InputStream in = Files.newInputStream(tcm); XSSFWorkbook workbook = new XSSFWorkbook(in);
				OutputStream out = Files.newOutputStream(tcm)) {
			workbook.getSheet("SUMMARY").getRow(2).getCell(2).setCellValue("SCENARIOS_Greet, SCENARIOS_Check");
			workbook.write(out);
		}
		LaunchAll.Result result = transform("../DataFiles/TCM.xlsm");
		assertEquals(result.exitCode, 0, result.output);
		assertEquals(read(bdd.resolve("Features/Greeting.feature")), read(Paths.get("example/DataFiles/bdd/Features/Greeting.feature")));
		assertEquals(read(bdd.resolve("StepDef/WEB.java")), read(Paths.get("example/DataFiles/bdd/StepDef/WEB.java")));
		String checks = read(bdd.resolve("Features/Checks.feature"));
		assertTrue(checks.contains("Scenario: Enter a name and see the greeting") && checks.contains("And WEB_Greet"), checks);
		assertTrue(checks.contains("Scenario: Verify the page heading (this check fails)") && checks.contains("And WEB_Heading"), checks);
	}

	/** A value with a double quote and a backslash is written as a Java string literal of that value. */
	@Test
	public void stepValuesWithQuotesAndBackslashesStayJava() throws Exception {
		Path tcm = example.resolve("DataFiles/TCM.xlsm");
		try (InputStream in = Files.newInputStream(tcm); XSSFWorkbook workbook = new XSSFWorkbook(in);
				OutputStream out = Files.newOutputStream(tcm)) {
			workbook.getSheet("WEB").forEach(row -> row.forEach(cell -> {
				if ("Hello, Ada!".equals(cell.toString())) {
					cell.setCellValue("Say \"Hi\" C:\\Ada");
				}
			}));
			workbook.write(out);
		}
		LaunchAll.Result result = transform("../DataFiles/TCM.xlsm");
		assertEquals(result.exitCode, 0, result.output);
		String web = read(bdd.resolve("StepDef/WEB.java"));
		assertTrue(web.contains("catsAction.verifyText(\"Web.Home.Message\", \"Say \\\"Hi\\\" C:\\\\Ada\");"), web);
	}

	/** A workbook that can't be read writes nothing, and the step definitions fail with its name. */
	@Test
	public void missingWorkbookWritesNothing() throws Exception {
		LaunchAll.Result result = transform("../DataFiles/missing.xlsm");
		assertNotEquals(result.exitCode, 0, result.output);
		assertTrue(result.output.contains("FileNotFoundException: ../DataFiles/missing.xlsm"), result.output);
		assertFalse(Files.exists(bdd.resolve("Features")), result.output);
		assertFalse(Files.exists(bdd.resolve("StepDef")), result.output);
	}

	private static String read(Path file) throws IOException {
		return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
	}
}

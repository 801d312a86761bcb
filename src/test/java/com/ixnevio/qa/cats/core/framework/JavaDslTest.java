package com.ixnevio.qa.cats.core.framework;

import static org.testng.Assert.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * The Java DSL: "preprocess" compiles the suite, scenario, test cases, config, ORM and TDM written in
 * Java (example/customactions/dsl) and turns them into the TestNG suite and classes a run executes.
 */
public class JavaDslTest {

	private Path example;

	@BeforeMethod
	public void copyExample() throws IOException {
		example = ExampleSupport.copyExample();
	}

	@AfterMethod(alwaysRun = true)
	public void delete() throws IOException {
		ExampleSupport.delete(example);
	}

	@Test
	public void preprocessTurnsTheJavaSuiteIntoTheTestNgSuiteAndClasses() throws Exception {
		Path cats = example.resolve("cats");
		// the compiled DSL lands in ./runtime, which is on the class path from the start
		Files.createDirectories(cats.resolve("runtime"));
		LaunchAll.Result result = ExampleSupport.java(cats.toFile(), ExampleSupport.classPath("runtime"),
				LaunchAll.class.getName(), "-configpath", "config/java", "preprocess");

		Path generated = cats.resolve("config/java/src/cats/selenium");
		String suite = read(generated.resolve("xml/Greeting.xml"), result.output);
		assertTrue(suite.contains("cats.selenium.scenario.SCENARIOS_Greet"), suite);
		// the browser of the suite's config, from the ICATSConfig class
		assertTrue(suite.contains("\"browser\" value=\"chrome-headless\""), suite);
		// the test cases run in the order the scenario calls them
		String scenario = read(generated.resolve("scenario/SCENARIOS_Greet.java"), result.output);
		assertTrue(Pattern.compile("priority = 1.*new Open\\(.*priority = 2.*new Greet\\(.*priority = 3.*new Close\\(",
				Pattern.DOTALL).matcher(scenario).find(), scenario);
		String greet = read(generated.resolve("testcase/Greet.java"), result.output);
		assertTrue(Pattern.compile("\"ENTER\".*\"\\$Users\\.ada\\.NAME\".*\"Web\\.Home\\.NameField\".*\"CLICK\".*\"WAIT\".*"
				+ "\"VERIFYTEXT\".*\"Hello, Ada!\"", Pattern.DOTALL).matcher(greet).find(), greet);
	}

	/** A suite, scenario and test case named by the placeholder ids get generated ids and still run. */
	@Test
	public void placeholderIdsAreGeneratedAndRun() throws Exception {
		Path cats = example.resolve("cats");
		Path dsl = example.resolve("customactions/dsl");
		replace(dsl.resolve("Suites.java"), "\"Greeting\"", "\"cats_sys_suite\"", "\"Greet\"", "\"cats_sys_scenario\"");
		replace(dsl.resolve("Scenarios.java"), "\"Greet\"", "\"cats_sys_scenario\"", "\"Close\"", "\"cats_sys_tc\"");
		replace(dsl.resolve("TestCases.java"), "\"Close\"", "\"cats_sys_tc\"");
		Files.createDirectories(cats.resolve("runtime"));
		LaunchAll.Result result = ExampleSupport.java(cats.toFile(), ExampleSupport.classPath("runtime"),
				LaunchAll.class.getName(), "-configpath", "config/java", "preprocess");

		Path generated = cats.resolve("config/java/src/cats/selenium");
		String suite = read(generated.resolve("xml/cats_sys_suite.xml"), result.output);
		assertTrue(suite.contains("cats.selenium.scenario.SCENARIOS_CATS_AUTO_GENERATED_SCENARIO_"), suite + result.output);
		String scenario = new String(Files.readAllBytes(Files.list(generated.resolve("scenario")).findFirst().get()),
				StandardCharsets.UTF_8);
		assertTrue(scenario.contains("new CATS_AUTO_GENERATED_TESTCASE_"), scenario);
	}

	/** A test case method that throws is reported with its cause, not skipped as if all went well. */
	@Test
	public void aThrowingTestCaseIsReported() throws Exception {
		Path cats = example.resolve("cats");
		replace(example.resolve("customactions/dsl/TestCases.java"), "catsAction.closeWindow();",
				"throw new IllegalStateException(\"Close is not written yet\");");
		Files.createDirectories(cats.resolve("runtime"));
		LaunchAll.Result result = ExampleSupport.java(cats.toFile(), ExampleSupport.classPath("runtime"),
				LaunchAll.class.getName(), "-configpath", "config/java", "preprocess");

		assertTrue(result.output.contains("IllegalStateException: Close is not written yet"), result.output);
	}

	private static void replace(Path file, String... pairs) throws IOException {
		String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		for (int i = 0; i < pairs.length; i += 2) {
			text = text.replace(pairs[i], pairs[i + 1]);
		}
		Files.write(file, text.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(Path file, String output) throws IOException {
		assertTrue(Files.exists(file), file + " not generated\n" + output);
		return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
	}
}

package com.ixnevio.qa.cats.core.framework;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.ixnevio.qa.cats.bdd.util.GetFeatureInfo;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Runs the BDD example (config/bdd: feature files and step definitions in DataFiles/bdd) in
 * headless Chromium: -mode bdd and -mode bdddryrun, compiled scripts, TestNG, the Cucumber
 * reports of each execution.
 */
public class BddRunTest {

	/** The port of the example page's URL in example/DataFiles/bdd/TCM.xlsm. */
	private static final int SITE_PORT = 8765;

	private Path example;
	private HttpServer site;

	@BeforeClass
	public void serveExample() throws IOException {
		example = ExampleSupport.copyExample();
		site = HttpServer.create(new InetSocketAddress("localhost", SITE_PORT), 0);
		site.createContext("/", exchange -> {
			byte[] page = Files.readAllBytes(example.resolve("site/index.html"));
			exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
			exchange.sendResponseHeaders(200, page.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(page);
			}
		});
		site.start();
	}

	@AfterClass(alwaysRun = true)
	public void stop() throws IOException {
		if (site != null) {
			site.stop(0);
		}
		ExampleSupport.delete(example);
	}

	/**
	 * Greeting passes every CATS step; Checks fails one (its heading, run through callTestCase). The
	 * Cucumber steps and hooks themselves all pass: a failed CATS step is recorded, not thrown.
	 */
	@Test
	public void runsTheBddExampleToItsReports() throws Exception {
		String output = run("bdd");
		assertTrue(Files.exists(example.resolve("cats/config/bdd/src/cats/selenium/bdd/testcases/WEB_Heading.java")), output);
		for (String execution : new String[] { "Greeting", "Checks" }) {
			String report = new String(Files.readAllBytes(report(execution)), StandardCharsets.UTF_8);
			assertFalse(report.contains("\"status\": \"failed\""), report + output);
		}
		List<String> greeting = stepResults("Greeting", output);
		List<String> checks = stepResults("Checks", output);
		assertTrue(greeting.contains("PASSED") && !greeting.contains("FAILED"), "Greeting " + greeting + output);
		assertEquals(checks.stream().filter("FAILED"::equals).count(), 1L, "Checks " + checks + output);
		assertTrue(checks.contains("PASSED") || checks.contains("DONE_SUCCESS"), "Checks " + checks + output);
		// the dashboard's step total: scenarios and steps of each execution, under its own name
		LaunchAll.Result counts = ExampleSupport.java(example.resolve("cats").toFile(), ExampleSupport.classPath(),
				FeatureCounts.class.getName(), "Greeting", "Checks");
		assertTrue(counts.output.contains("Greeting={1=3}") && counts.output.contains("Checks={1=3}"), counts.output);
	}

	/** GetFeatureInfo's counts of the given suites, in a JVM of its own in the working directory. */
	public static class FeatureCounts {
		public static void main(String[] args) {
			CATSGlobal.configFolderLocation = "config/bdd";
			System.out.println(GetFeatureInfo.runAllSuitesForConsolidateResult(Arrays.asList(args)));
			System.exit(0);
		}
	}

	/** A dry run matches the steps but runs none: every step is skipped, no keyword runs. */
	@Test
	public void dryRunRunsNoStep() throws Exception {
		String output = run("bdddryrun");
		for (String execution : new String[] { "Greeting", "Checks" }) {
			String report = new String(Files.readAllBytes(report(execution)), StandardCharsets.UTF_8);
			assertTrue(report.contains("\"status\": \"skipped\"") && !report.contains("\"status\": \"passed\""), report + output);
			assertTrue(stepResults(execution, output).isEmpty(), report);
		}
	}

	/**
	 * A step definition's failure after an evaluated step that passed counts as failed, and so does a
	 * call of a test case that isn't there.
	 */
	@Test
	public void failuresAfterAnEvaluatedStepAndOfAMissingTestCaseCount() {
		CucumberActionMap actions = new CucumberActionMap(new DynamicInstTestcaseClassExtend());
		actions.evalStep("Evaluate", "");
		assertTrue(actions.catsAssertion("PASSED"));
		assertFalse(actions.catsAssertion("FAILED"));
		assertFalse(actions.callTestCase("WEB_NoSuchTestCase"));
		assertEquals(actions.getFailcount(), 2);
	}

	/** Launcher -mode, compile, TestNG, as the README commands do; returns their output. */
	private String run(String mode) throws Exception {
		File cats = example.resolve("cats").toFile();
		Path xml = cats.toPath().resolve("config/bdd/src/cats/selenium/xml/cats-suites.xml");
		LaunchAll.Result generate = LaunchAll.run(cats, 5, "-configpath", "config/bdd", "-mode", mode);
		assertTrue(Files.exists(xml), generate.output);
		LaunchAll.Result compile = ExampleSupport.java(cats, ExampleSupport.classPath(),
				"com.ixnevio.qa.cats.core.ui.CompileScripts", "config/bdd");
		assertEquals(compile.exitCode, 0, compile.output);
		LaunchAll.Result testng = ExampleSupport.java(cats, ExampleSupport.classPath("config/bdd/cats-scripts.jar"),
				"-Dcfg=config/bdd", "org.testng.TestNG", "-suitethreadpoolsize", "1", xml.toString());
		return generate.output + compile.output + testng.output;
	}

	private Path report(String execution) {
		return example.resolve("output/bdd/BDDReport/" + execution + ".json");
	}

	/** The statuses of the CATS steps written into an execution's Cucumber JSON report. */
	private List<String> stepResults(String execution, String output) throws IOException {
		assertTrue(Files.exists(report(execution)), output);
		List<String> statuses = new ArrayList<>();
		String json = new String(Files.readAllBytes(report(execution)), StandardCharsets.UTF_8);
		for (JsonElement feature : JsonParser.parseString(json).getAsJsonArray()) {
			for (JsonElement scenario : feature.getAsJsonObject().getAsJsonArray("elements")) {
				for (JsonElement step : scenario.getAsJsonObject().getAsJsonArray("steps")) {
					if (step.getAsJsonObject().has("output")) {
						for (JsonElement line : step.getAsJsonObject().getAsJsonArray("output")) {
							statuses.add(JsonParser.parseString(line.getAsString()).getAsJsonObject()
									.getAsJsonObject("CATSStep:").get("status").getAsString());
						}
					}
				}
			}
		}
		return statuses;
	}
}

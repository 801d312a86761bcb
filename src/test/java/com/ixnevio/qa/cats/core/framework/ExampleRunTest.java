package com.ixnevio.qa.cats.core.framework;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Runs the example end to end in headless Chromium: Excel data files, generated suites and
 * classes, compiled scripts, TestNG, reports; then regenerates the reports with -mode report,
 * re-runs with -execute after the page is fixed, and reports a run stopped half way. Also runs a REST
 * suite added to the workbooks and the JSON suites with an edit.
 */
public class ExampleRunTest {

	/** The port of the example page's URL in example/DataFiles/TCM.xlsm. */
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

	@Test
	public void runsTheExampleToTheReports() throws Exception {
		File cats = example.resolve("cats").toFile();
		// the mail report with the AXE and HAR tables, of a run that has no AXE or HAR step
		Files.write(cats.toPath().resolve("config/default/cats.properties"),
				"\nemail.enable=yes\nemail.body.report=[summary,axe,har]\n".getBytes(StandardCharsets.UTF_8),
				StandardOpenOption.APPEND);
		LaunchAll.Result run = ExampleSupport.runSuites(example);
		Path summary = example.resolve("output/default/HTML/executive-summary-report.html");
		assertTrue(Files.exists(summary), run.output);
		assertCounts(summary, run.output);
		assertTrue(Files.exists(example.resolve("output/default/HTML/Checks-exec-report.html")), run.output);
		assertTrue(run.output.contains("No Reports generated for HAR to Embed in E-Mail Body"), run.output);
		assertEquals(run.exitCode, 0, run.output);

		Files.delete(summary);
		LaunchAll.Result report = LaunchAll.run(cats, 5, "-configpath", "config/default", "-mode", "report");
		assertTrue(Files.exists(summary), report.output);
		assertCounts(summary, report.output);

		// the page fixed, -execute and TestNG again: the re-run's summary counts the re-run only
		Path page = example.resolve("site/index.html");
		Files.write(page, new String(Files.readAllBytes(page), StandardCharsets.UTF_8)
				.replace(">Greeting</h1>", ">Welcome</h1>").getBytes(StandardCharsets.UTF_8));
		LaunchAll.Result execute = LaunchAll.run(cats, 5, "-configpath", "config/default", "-execute");
		run = ExampleSupport.runScripts(cats, "config/default");
		String html = new String(Files.readAllBytes(summary), StandardCharsets.UTF_8);
		assertEquals(counts(html, "Checks")[1], 0, execute.output + run.output + html);
		assertTrue(html.contains("<td id=\"scenarios-failed\">0</td>"), html);

		// a run stopped (as by Ctrl-C) while Greeting runs: -mode report summarizes what ran
		LaunchAll.run(cats, 5, "-configpath", "config/default");
		Path log = cats.toPath().resolve("logs/cats.log");
		Files.delete(log);
		FutureTask<LaunchAll.Result> stopped = new FutureTask<>(() -> ExampleSupport.runScripts(cats, "config/default"));
		new Thread(stopped).start();
		while (!stopped.isDone() && (!Files.exists(log) || !new String(Files.readAllBytes(log), StandardCharsets.UTF_8)
				.contains("CURRENT STEP: Greeting > SCENARIOS_Greet > WEB_Greet"))) {
			Thread.sleep(100);
		}
		ProcessHandle.current().children().forEach(child -> {
			List<ProcessHandle> browser = child.descendants().collect(Collectors.toList());
			child.destroy();
			browser.forEach(ProcessHandle::destroy);
		});
		stopped.get();
		Path pdf = example.resolve("output/default/PDF/executive-summary-report.pdf");
		Files.deleteIfExists(summary);
		Files.deleteIfExists(pdf);
		report = LaunchAll.run(cats, 5, "-configpath", "config/default", "-mode", "report");
		html = new String(Files.readAllBytes(summary), StandardCharsets.UTF_8);
		counts(html, "Greeting");
		assertTrue(Files.exists(pdf), report.output);
	}

	/**
	 * A REST suite of batch b2, picked with -batches B2: a RESTGET step with its Service Config, a
	 * RESTPOST step with an MSD reference ($Msd.pen, ServiceConfig and ServerConfig sheets) and a
	 * step row that ends after its test data.
	 */
	@Test
	public void runsARestSuiteOfABatchAgainstALoopbackService() throws Exception {
		List<String> requests = new ArrayList<>();
		HttpServer service = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		service.createContext("/", exchange -> {
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] reply = "{}".getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		service.start();
		String url = "http://127.0.0.1:" + service.getAddress().getPort() + "/items";
		Path copy = ExampleSupport.copyExample();
		try {
			ExampleSupport.editWorkbook(copy.resolve("DataFiles/TCM.xlsm"), tcm -> {
				addRow(tcm.getSheet("SUMMARY"), "1.0", "Api", "SCENARIOS_Api", "Y", "CONFIG_chrome", "", "", "b2");
				addRow(tcm.getSheet("SCENARIOS"), "Api", "Call the service", "REST steps", "API_Items");
				Sheet api = tcm.createSheet("API");
				Row header = api.createRow(0);
				tcm.getSheet("WEB").getRow(0).forEach(cell -> header.createCell(cell.getColumnIndex())
						.setCellValue(cell.getStringCellValue()));
				addRow(api, "Items", "Call the service", "", "Service", "", "", "RESTGET", "", "", "", "", "ITEMS", "Get");
				addRow(api, "", "", "", "Service", "", "", "RESTPOST", "$Msd.pen", "", "", "{\"name\":\"pen\"}",
						"ITEMS", "Post");
				addRow(api, "", "", "", "Custom", "", "", "WAIT", "1");
			});
			ExampleSupport.editWorkbook(copy.resolve("DataFiles/TDM.xlsx"), tdm -> {
				addRow(tdm.getSheet("ServiceData"), "ITEMS", url, "id=7", "", "200", "", "", "", "application/json");
				addRow(addRow(tdm.createSheet("Msd"), "KEY", "SERVICE_CODE", "QUERY_PARAM1", "QUERY_VALUE1"), "pen",
						"ITEM", "{id}", "7");
				addRow(addRow(tdm.createSheet("ServiceConfig"), "SERVICE_CODE", "SERVER_ID", "SERVICE"), "ITEM", "HERE",
						"items/{id}");
				addRow(addRow(tdm.createSheet("ServerConfig"), "SERVER_ID", "SERVER_URL"), "HERE", url);
			});
			File cats = copy.resolve("cats").toFile();
			LaunchAll.Result generate = LaunchAll.run(cats, 5, "-configpath", "config/default", "-batches", "B2");
			// the MSD reference is resolved: SERVICE with {id} from the Msd row
			assertTrue(read(cats.toPath().resolve("config/default/input/cats-data.json")).contains("\"service\":\"items/7\""),
					generate.output);

			String run = ExampleSupport.runScripts(cats, "config/default").output;
			assertTrue(run.contains("cats-suites_Batchb2.xml"), run);
			assertEquals(requests, Arrays.asList("GET /items?id=7 ", "POST /items?id=7 {\"name\":\"pen\"}"), run);
			assertEquals(counts(read(copy.resolve("output/default/HTML/executive-summary-report.html")), "Api"),
					new int[] { 2, 0 }, run);
		} finally {
			service.stop(0);
			ExampleSupport.delete(copy);
		}
	}

	/**
	 * A JSON suite whose scenarios are listed as the SUMMARY writes them ("SCENARIOS_Greet,
	 * SCENARIOS_Check") and whose CLICK step names an element that is not in the ORM: that step is
	 * written FAILED and the test case goes on.
	 */
	@Test
	public void runsAJsonSuiteOfTwoScenariosWithAnElementNotInTheOrm() throws Exception {
		Path copy = ExampleSupport.copyExample();
		try {
			Path tcm = copy.resolve("DataFiles/json/TCM");
			Files.write(tcm.resolve("suites.json"), read(tcm.resolve("suites.json"))
					.replace("\"SCENARIOS_Greet\"", "\"SCENARIOS_Greet, SCENARIOS_Check\"").getBytes(StandardCharsets.UTF_8));
			Files.write(tcm.resolve("WEB.json"),
					read(tcm.resolve("WEB.json")).replace("\"GreetButton\"", "\"Missing\"").getBytes(StandardCharsets.UTF_8));
			File cats = copy.resolve("cats").toFile();
			String run = LaunchAll.run(cats, 5, "-configpath", "config/json").output + ExampleSupport.runScripts(cats, "config/json").output;

			Path report = copy.resolve("output/json/HTML/Greeting-exec-report.html");
			assertTrue(Files.exists(report), run);
			String html = read(report);
			// Greeting ran SCENARIOS_Check too, not only named it: its test case WEB_Heading is in the report
			assertTrue(Pattern.compile("SCENARIOS_Check.*?WEB_Heading", Pattern.DOTALL).matcher(html).find(), html);
			assertTrue(Pattern.compile("Web\\.Home\\.Missing is not in the ORM.*?FAILED.*?Wait for the greeting",
					Pattern.DOTALL).matcher(html).find(), html);
		} finally {
			ExampleSupport.delete(copy);
		}
	}

	/** A JSON test case with an IF block: its generated class nests the step under the IF. */
	@Test
	public void generatesTheControlFlowOfAJsonTestCase() throws Exception {
		Path copy = ExampleSupport.copyExample();
		try {
			Path web = copy.resolve("DataFiles/json/TCM/WEB.json");
			Files.write(web, read(web).replace("\"action\": \"CLICK\",", "\"action\": \"CLICK\", \"controlFlow\": \"IF\",")
					.replace("\"action\": \"WAIT\",", "\"action\": \"WAIT\", \"controlFlow\": \"END IF\",")
					.getBytes(StandardCharsets.UTF_8));
			File cats = copy.resolve("cats").toFile();
			String run = LaunchAll.run(cats, 5, "-configpath", "config/json").output;
			Path greet = cats.toPath().resolve("config/json/src/cats/selenium/testcase/WEB_Greet.java");
			assertTrue(Files.exists(greet) && read(greet).contains("if (executeTestStep(stepMap.get(2))) {"), run);
		} finally {
			ExampleSupport.delete(copy);
		}
	}

	/**
	 * YAML suites: one names its scenario with a lower-case prefix, two list their test cases
	 * directly: each suite's execution instances hold its own scenario and test cases.
	 */
	@Test
	public void readsYamlSuitesOfDirectTestCasesAndALowerCasePrefix() throws Exception {
		Path copy = ExampleSupport.copyExample();
		try {
			Path suites = copy.resolve("DataFiles/yaml/TCM/suites.yaml");
			Files.write(suites, (read(suites).replace("scenarios: SCENARIOS_Greet", "scenarios: scenarios_Greet")
					.replace("scenarios: SCENARIOS_Check", "scenarios: WEB_Open,WEB_Heading,WEB_Close")
					+ "  - testSuite: Again\n    release: \"1.0\"\n    scenarios: WEB_Open,WEB_Greet,WEB_Close\n"
					+ "    run: Y\n    config: CONFIG_chrome\n").getBytes(StandardCharsets.UTF_8));
			Path cats = copy.resolve("cats");
			LaunchAll.Result generate = LaunchAll.run(cats.toFile(), 5, "-configpath", "config/yaml");
			List<String> instances = new ArrayList<>();
			new ObjectMapper().readTree(cats.resolve("config/yaml/input/cats-data.json").toFile())
					.get("executionInstances").forEach(i -> instances.add(i.get("suiteName").asText() + " "
							+ i.get("scenarioId").asText() + " " + i.get("testcaseId").asText()));
			assertEquals(instances, Arrays.asList("Greeting SCENARIOS_Greet WEB_Open", "Greeting SCENARIOS_Greet WEB_Greet",
					"Greeting SCENARIOS_Greet WEB_Close", "Checks SCENARIOS_1 WEB_Open", "Checks SCENARIOS_1 WEB_Heading",
					"Checks SCENARIOS_1 WEB_Close", "Again SCENARIOS_2 WEB_Open", "Again SCENARIOS_2 WEB_Greet",
					"Again SCENARIOS_2 WEB_Close"), generate.output);
			assertTrue(Files.exists(cats.resolve("config/yaml/src/cats/selenium/xml/Greeting.xml")), generate.output);
		} finally {
			ExampleSupport.delete(copy);
		}
	}

	private static String read(Path file) throws IOException {
		return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
	}

	/** Adds a row of text cells under the last one; returns the sheet. */
	private static Sheet addRow(Sheet sheet, String... values) {
		Row row = sheet.createRow(sheet.getPhysicalNumberOfRows());
		for (int i = 0; i < values.length; i++) {
			row.createCell(i).setCellValue(values[i]);
		}
		return sheet;
	}

	/** Greeting passes every step; Checks fails exactly one (its heading check). */
	private static void assertCounts(Path summary, String output) throws IOException {
		String html = new String(Files.readAllBytes(summary), StandardCharsets.UTF_8);
		int[] greeting = counts(html + output, "Greeting");
		int[] checks = counts(html + output, "Checks");
		assertTrue(greeting[0] > 0, "Greeting passed\n" + html + output);
		assertEquals(greeting[1], 0, "Greeting failed\n" + html);
		assertTrue(checks[0] > 0, "Checks passed\n" + html);
		assertEquals(checks[1], 1, "Checks failed\n" + html);
	}

	/** Passed and failed counts of a suite's row in the executive summary. */
	public static int[] counts(String html, String suite) {
		Matcher row = Pattern.compile("<td class=\"suite-name\">" + suite + "</td>.*?<td class=\"passed\">(\\d+)</td>"
				+ "\\s*<td class=\"failed\">(\\d+)</td>", Pattern.DOTALL).matcher(html);
		assertTrue(row.find(), "no row for suite " + suite + "\n" + html);
		return new int[] { Integer.parseInt(row.group(1)), Integer.parseInt(row.group(2)) };
	}
}

package com.ixnevio.qa.cats.core.framework;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Runs the example end to end in headless Chromium: Excel data files, generated suites and
 * classes, compiled scripts, TestNG, reports; then regenerates the reports with -mode report,
 * re-runs with -execute after the page is fixed, and reports a run stopped half way.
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
		Path xml = cats.toPath().resolve("config/default/src/cats/selenium/xml");

		// the mail report with the AXE and HAR tables, of a run that has no AXE or HAR step
		Files.write(cats.toPath().resolve("config/default/cats.properties"),
				"\nemail.enable=yes\nemail.body.report=[summary,axe,har]\n".getBytes(StandardCharsets.UTF_8),
				StandardOpenOption.APPEND);
		generateAndCompile(cats, xml);

		LaunchAll.Result run = testNG(cats, xml);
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
		run = testNG(cats, xml);
		String html = new String(Files.readAllBytes(summary), StandardCharsets.UTF_8);
		assertEquals(counts(html, "Checks")[1], 0, execute.output + run.output + html);
		assertTrue(html.contains("<td id=\"scenarios-failed\">0</td>"), html);

		// a run stopped (as by Ctrl-C) while Greeting runs: -mode report summarizes what ran
		generateAndCompile(cats, xml);
		Path log = cats.toPath().resolve("logs/cats.log");
		Files.delete(log);
		FutureTask<LaunchAll.Result> stopped = new FutureTask<>(() -> testNG(cats, xml));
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

	/** README step 1 (behind the key check) and step 2. */
	private static void generateAndCompile(File cats, Path xml) throws Exception {
		LaunchAll.Result generate = LaunchAll.run(cats, 5, "-configpath", "config/default");
		assertTrue(Files.exists(xml.resolve("cats-suites.xml")), generate.output);
		LaunchAll.Result compile = ExampleSupport.java(cats, ExampleSupport.classPath(),
				"com.ixnevio.qa.cats.core.ui.CompileScripts", "config/default");
		assertEquals(compile.exitCode, 0, compile.output);
	}

	/** README step 3. */
	private static LaunchAll.Result testNG(File cats, Path xml) throws Exception {
		return ExampleSupport.java(cats, ExampleSupport.classPath("config/default/cats-scripts.jar"),
				"-Dcfg=config/default", "org.testng.TestNG", "-suitethreadpoolsize", "1",
				xml.resolve("cats-suites.xml").toString());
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
	private static int[] counts(String html, String suite) {
		Matcher row = Pattern.compile("<td class=\"suite-name\">" + suite + "</td>.*?<td class=\"passed\">(\\d+)</td>"
				+ "\\s*<td class=\"failed\">(\\d+)</td>", Pattern.DOTALL).matcher(html);
		assertTrue(row.find(), "no row for suite " + suite + "\n" + html);
		return new int[] { Integer.parseInt(row.group(1)), Integer.parseInt(row.group(2)) };
	}
}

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Runs the example end to end in headless Chromium: Excel data files, generated suites and
 * classes, compiled scripts, TestNG, reports; then regenerates the reports with -mode report.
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
		LaunchAll.Result run = ExampleSupport.runSuites(example);
		Path summary = example.resolve("output/default/HTML/executive-summary-report.html");
		assertTrue(Files.exists(summary), run.output);
		assertCounts(summary, run.output);
		assertTrue(Files.exists(example.resolve("output/default/HTML/Checks-exec-report.html")), run.output);

		Files.delete(summary);
		LaunchAll.Result report = LaunchAll.run(cats, 5, "-configpath", "config/default", "-mode", "report");
		assertTrue(Files.exists(summary), report.output);
		assertCounts(summary, report.output);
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

package com.ixnevio.qa.cats.core.framework;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.ixnevio.qa.cats.jsonconsolidatedstatus.HttpPostJsonExample;
import com.ixnevio.qa.cats.reportportal.services.ReportPortal;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.io.IOUtils;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * The run's outside feeds, both off by default: ReportPortal (enable.report.portal) and the live
 * dashboard (dashboard.server.url), each against a loopback stand-in of its server.
 */
public class ReportingFeedsTest {

	/** "METHOD path Authorization body" of every request the stand-in received. */
	private final List<String> requests = new CopyOnWriteArrayList<>();
	private final AtomicInteger ids = new AtomicInteger();
	private HttpServer server;

	@BeforeClass
	public void startStandIn() throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			requests.add(exchange.getRequestMethod() + " " + path + " "
					+ exchange.getRequestHeaders().getFirst("Authorization") + " "
					+ IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8));
			// ReportPortal hands out an API token and ids of created items; the dashboard a run id
			String answer = path.endsWith("/apitoken") ? "{\"access_token\":\"rp-token\"}"
					: "{\"id\":\"" + (path.startsWith("/dashboard") ? "run-" : "item-") + ids.incrementAndGet() + "\"}";
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	@BeforeMethod
	public void clear() {
		requests.clear();
		ids.set(0);
	}

	@AfterClass(alwaysRun = true)
	public void stop() {
		server.stop(0);
	}

	private String url(String path) {
		return "http://localhost:" + server.getAddress().getPort() + path;
	}

	@Test
	public void reportPortalGetsTheLaunchItsSuiteAStepAndTheirEnds() {
		// as TestConfig @BeforeSuite with report.portal.launcher.by=suite
		ReportPortal portal = new ReportPortal("rp-uuid", url(""), "CATS");
		portal.start("Checks", "Checks");
		portal.createSuite("Checks", "Checks");
		// as DynamicInstTestcaseClassExtend for a step with report.portal.leafstatus=Actions
		portal.createStep("VERIFYTEXT", ": heading");
		portal.updateStepStatus("", "FAILED");
		// as TestConfig @AfterSuite
		portal.stopById(portal.getSuiteList().get(0));
		portal.stop("ChecksStopped", "PASSED");

		assertEquals(requests.size(), 7, requests.toString());
		assertTrue(requests.get(0).startsWith("GET /uat/sso/me/apitoken Bearer rp-uuid"), requests.get(0));
		assertTrue(requests.get(1).matches("POST /api/v1/CATS/launch Bearer rp-token \\{.*\"name\":\"Checks\".*"), requests.get(1));
		assertTrue(requests.get(2).matches("POST /api/v1/CATS/item Bearer rp-token .*\"launch_id\":\"item-1\".*\"type\":\"SUITE\".*"),
				requests.get(2));
		assertTrue(requests.get(3).matches("POST /api/v1/CATS/item/ .*\"launch_id\":\"item-1\".*\"name\":\"VERIFYTEXT\".*\"type\":\"STEP\".*"),
				requests.get(3));
		assertTrue(requests.get(4).matches("PUT /api/v1/CATS/item/item-3 .*\"status\":\"FAILED\".*"), requests.get(4));
		assertTrue(requests.get(5).matches("PUT /api/v1/CATS/item/item-2 .*\"status\":\"PASSED\".*"), requests.get(5));
		assertTrue(requests.get(6).matches("PUT /api/v1/CATS/launch/item-1/finish/ .*\"status\":\"PASSED\".*"), requests.get(6));
	}

	@Test
	public void dashboardGetsTheRunStartAndItsFinalStatus() throws Exception {
		Path root = Files.createTempDirectory("cats-feed");
		try {
			Path config = Files.createDirectories(root.resolve("cats/config/default"));
			Files.write(config.resolve("cats.properties"),
					("dashboard.server.url=" + url("/dashboard/runs")).getBytes(StandardCharsets.UTF_8));

			LaunchAll.Result result = ExampleSupport.java(root.resolve("cats").toFile(), ExampleSupport.classPath(),
					DashboardRun.class.getName());

			assertEquals(result.exitCode, 0, result.output);
			assertEquals(requests.size(), 2, requests + result.output);
			assertTrue(requests.get(0).matches("POST /dashboard/runs null \\{.*\"currentStatus\":\"Not Started\".*"), requests.get(0));
			// the run id the dashboard gave at the start, kept in cats.ser, addresses the end
			assertTrue(requests.get(1).startsWith("PATCH /dashboard/runs/run-1 null {"), requests.get(1));
			assertTrue(requests.get(1).contains("\"currentStatus\":\"Completed\""), requests.get(1));
			assertTrue(requests.get(1).matches(".*\"finalStatus\":\\{(?=.*\"passed\":70)(?=.*\"failed\":20)(?=.*\"skipped\":10).*"),
					requests.get(1));
		} finally {
			ExampleSupport.delete(root);
		}
	}

	/**
	 * The dashboard calls of a run in a JVM of its own: the launcher's start of the feed after the
	 * scripts are generated, and the final status the executive summary sends (7 passed, 2 failed,
	 * 1 skipped of 10).
	 */
	public static class DashboardRun {
		public static void main(String[] args) {
			Launcher.startFeedingExecutionInformation();
			HttpPostJsonExample.sendCompletedRequest("TESTCASE", 7, 2, 1, 10);
		}
	}
}

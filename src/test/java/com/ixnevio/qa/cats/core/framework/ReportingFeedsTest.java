package com.ixnevio.qa.cats.core.framework;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixnevio.qa.cats.jsonconsolidatedstatus.HttpPostJsonExample;
import com.ixnevio.qa.cats.reportportal.services.ReportPortal;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import stubs.DashboardServer;
import stubs.ReportPortalServer;

/**
 * The run's outside feeds, both off by default: ReportPortal (enable.report.portal) and the live
 * dashboard (dashboard.server.url), each against its stand-in in stubs/.
 */
public class ReportingFeedsTest {

	private final ReportPortalServer portal = new ReportPortalServer("rp-uuid");
	private final DashboardServer dashboard = new DashboardServer();

	@BeforeClass
	public void startStandIns() throws IOException {
		portal.listen(0);
		dashboard.listen(0);
	}

	@AfterClass(alwaysRun = true)
	public void stop() {
		portal.stop();
		dashboard.stop();
	}

	@Test
	public void reportPortalGetsTheLaunchItsSuiteAStepAndTheirEnds() {
		// as TestConfig @BeforeSuite with report.portal.launcher.by=suite
		ReportPortal client = new ReportPortal("rp-uuid", "http://localhost:" + portal.port(), "CATS");
		client.start("Checks", "Checks");
		client.createSuite("Checks", "Checks");
		// as DynamicInstTestcaseClassExtend for a step with report.portal.leafstatus=Actions
		client.createStep("VERIFYTEXT", ": heading");
		client.updateStepStatus("", "FAILED");
		// as TestConfig @AfterSuite
		client.stopById(client.getSuiteList().get(0));
		client.stop("ChecksStopped", "PASSED");

		// the stand-in holds the launch and its suite and step, finished with the statuses sent
		String received = portal.received.toString();
		assertEquals(portal.launches.size(), 1, received);
		JsonObject launch = portal.launches.values().iterator().next();
		assertEquals(launch.get("name").getAsString() + " " + launch.get("status").getAsString(), "Checks PASSED", received);
		List<String> items = new ArrayList<>();
		for (JsonObject item : portal.items.values()) {
			assertEquals(item.get("launch_id"), launch.get("id"), received);
			items.add(item.get("type").getAsString() + " " + item.get("name").getAsString() + " " + item.get("status").getAsString());
		}
		assertEquals(items, Arrays.asList("SUITE Checks PASSED", "STEP VERIFYTEXT FAILED"), received);
	}

	@Test
	public void reportPortalPostsAScenarioOfScenarioModeAtTheLaunchRoot() throws IOException {
		// report.portal.launcher.by=Scenario: the scenario's own launch, then the scenario item in it
		ReportPortalServer own = new ReportPortalServer("rp-uuid");
		own.listen(0);
		try {
			ReportPortal client = new ReportPortal("rp-uuid", "http://localhost:" + own.port(), "CATS");
			client.setScenario(true);
			String launch = client.start("valid login", "valid login");
			client.createSceanrio("valid login", "valid login");
			assertEquals(own.items.size(), 1, own.received.toString());
			JsonObject item = own.items.values().iterator().next();
			assertEquals(item.get("type").getAsString() + " " + item.get("launch_id").getAsString(), "SCENARIO " + launch);
		} finally {
			own.stop();
		}
	}

	@Test
	public void dashboardGetsTheRunStartAndItsFinalStatus() throws Exception {
		Path root = Files.createTempDirectory("cats-feed");
		try {
			Path config = Files.createDirectories(root.resolve("cats/config/default"));
			Files.write(config.resolve("cats.properties"),
					("dashboard.server.url=http://localhost:" + dashboard.port() + "/dashboard/runs").getBytes(StandardCharsets.UTF_8));

			LaunchAll.Result result = ExampleSupport.java(root.resolve("cats").toFile(), ExampleSupport.classPath(),
					DashboardRun.class.getName());

			assertEquals(result.exitCode, 0, result.output);
			String received = dashboard.received + result.output;
			assertEquals(dashboard.runs.size(), 1, received);
			JsonObject run = dashboard.runs.values().iterator().next();
			assertTrue(run.has("startDate"), received);
			// the run id the dashboard gave at the start, kept in cats.ser, addresses the end
			assertEquals(run.get("currentStatus").getAsString(), "Completed", received);
			JsonObject status = run.getAsJsonObject("finalStatus");
			assertEquals(status.get("passed") + " " + status.get("failed") + " " + status.get("skipped"), "70 20 10", received);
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

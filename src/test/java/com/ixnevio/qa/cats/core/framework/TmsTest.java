package com.ixnevio.qa.cats.core.framework;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

import stubs.tms.TmsServer;

/**
 * TMS jobs against the test-management stand-in (stubs/tms, no TMS server here) started with a
 * seed: UpdateTMS pushes the manual mapping sheet's results to the tool named by test.management
 * (Kanoah, TestRail, TestLink, Zephyr server and cloud), CreateTestCaseInTMS creates test cases from
 * a feature file listed in an ATM workbook. Each test checks what the stand-in holds afterwards.
 */
public class TmsTest {

	private static final String SEED = """
			{"users": [{"name": "qa", "password": "secret", "apiKey": "key-1", "devKey": "dev-1", "accessKey": "ak-1", "secretKey": "sk-1"}],
			 "projects": [{"id": 1, "key": "PRJ", "name": "prj"}],
			 "versions": [{"id": 20, "name": "v1", "projectId": 1}],
			 "suites": [{"id": 3, "name": "Login", "projectId": 1}],
			 "cases": [{"id": 45, "key": "PRJ-T1", "name": "valid login", "projectId": 1, "suiteId": 3},
			           {"id": 46, "key": "PRJ-T2", "name": "wrong password", "projectId": 1, "suiteId": 3},
			           {"id": 50, "key": "PRJ-1", "name": "Login story", "projectId": 1},
			           {"id": 51, "key": "PRJ-2", "name": "Logout story", "projectId": 1}],
			 "plans": [{"id": 10, "key": "PRJ-P1", "name": "Release 1", "projectId": 1}],
			 "runs": [{"id": 100, "key": "PRJ-R1", "name": "Chrome", "planId": 10, "projectId": 1, "caseIds": [45, 46]}],
			 "cycles": [{"id": 30, "name": "Regression", "projectId": 1, "versionId": 20, "build": "", "environment": ""}],
			 "executions": [{"id": 40, "cycleId": 30, "issueId": 51, "projectId": 1, "versionId": 20, "status": "-1"}]}
			""";

	private TmsServer tms;
	private Path work;

	@BeforeMethod
	public void startStandIn() throws IOException {
		work = Files.createTempDirectory("cats-tms");
		tms = TmsServer.start(0, Files.write(work.resolve("seed.json"), SEED.getBytes(StandardCharsets.UTF_8)));
	}

	@AfterMethod(alwaysRun = true)
	public void stop() throws IOException {
		tms.stop();
		ExampleSupport.delete(work);
	}

	private String url(String path) {
		return "http://localhost:" + tms.port() + path;
	}

	/** How many objects of a list the stand-in holds with all the given field, value pairs. */
	private long held(String list, Object... fieldValues) {
		return tms.list(list).stream().filter(object -> {
			for (int i = 0; i < fieldValues.length; i += 2) {
				if (!String.valueOf(fieldValues[i + 1]).equals(String.valueOf(object.get(fieldValues[i])))) {
					return false;
				}
			}
			return true;
		}).count();
	}

	/** Writes config/default/cats.properties in the working folder. */
	private void settings(String... lines) throws IOException {
		Path config = Files.createDirectories(work.resolve("config/default"));
		Files.write(config.resolve("cats.properties"), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
	}

	/** Writes a workbook whose sheets are given as name, then rows of cells separated by '|'. */
	private Path workbook(String name, String[]... sheets) throws IOException {
		Path file = work.resolve(name);
		try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream out = Files.newOutputStream(file)) {
			for (String[] rows : sheets) {
				Sheet sheet = workbook.createSheet(rows[0]);
				for (int r = 1; r < rows.length; r++) {
					Row row = sheet.createRow(r - 1);
					String[] cells = rows[r].split("\\|", -1);
					for (int c = 0; c < cells.length; c++) {
						row.createCell(c).setCellValue(cells[c]);
					}
				}
			}
			workbook.write(out);
		}
		return file;
	}

	/** Turns the given cells (sheet, row, column) of a written workbook into numeric cells, as Excel stores a typed number. */
	private Path numeric(Path file, Object... cells) throws IOException {
		XSSFWorkbook workbook;
		try (java.io.InputStream in = Files.newInputStream(file)) {
			workbook = new XSSFWorkbook(in);
		}
		try (workbook; OutputStream out = Files.newOutputStream(file)) {
			for (int i = 0; i < cells.length; i += 3) {
				org.apache.poi.ss.usermodel.Cell cell = workbook.getSheet((String) cells[i]).getRow((Integer) cells[i + 1])
						.getCell((Integer) cells[i + 2]);
				cell.setCellValue(Double.parseDouble(cell.getStringCellValue()));
			}
			workbook.write(out);
		}
		return file;
	}

	private LaunchAll.Result updateTms(String... settings) throws Exception {
		settings(settings);
		LaunchAll.Result result = ExampleSupport.java(work.toFile(), ExampleSupport.classPath(), "UpdateTMS");
		assertEquals(result.exitCode, 0, result.output);
		return result;
	}

	@Test
	public void updateTmsPostsEachMappedResultToKanoah() throws Exception {
		LaunchAll.Result result = updateTms("test.management=KANOAH", "tm.url=" + url("/rest/atm/1.0/"), "tm.project.name=PRJ",
				"zephyr.username=qa", "zephyr.password=secret", "manual.mapping.sheet.path=" + workbook("ManualMapping.xlsx",
						new String[] { "CATS_MAPPING", "TC_ID|MAPPING_CONFIG|CONFIG_CHROME", "PRJ-T1|ATM_1|PASSED", "PRJ-T2|ATM_1|FAILED" },
						new String[] { "ATM", "ID|UPDATE_PLAN|PLAN_ID|CONFIG|UPDATE_RUN|RUN_ID", "1|YES|PRJ-P1|CONFIG_ALL|YES|PRJ-R1" }));

		assertEquals(held("results", "runKey", "PRJ-R1", "testCaseKey", "PRJ-T1", "status", "Pass"), 1, tms.list("results") + result.output);
		assertEquals(held("results", "runKey", "PRJ-R1", "testCaseKey", "PRJ-T2", "status", "Fail"), 1, tms.list("results").toString());
		assertTrue(result.output.contains("KANOAH update is complete"), result.output);
	}

	@Test
	public void updateTmsAddsTheResultToANewTestRailPlan() throws Exception {
		LaunchAll.Result result = updateTms("test.management=TESTRAIL", "tm.url=" + url("/testrail"), "tm.project.name=PRJ",
				"zephyr.username=qa", "tr.apikey=key-1", "manual.mapping.sheet.path=" + workbook("ManualMapping.xlsx",
						new String[] { "CATS_MAPPING", "TC_ID|MAPPING_CONFIG|Defect ID|CONFIG_CHROME", "45|TR_1|BUG-9|PASSED" },
						new String[] { "TR", "ID|CONFIG", "1|ALL" }));

		Map<String, Object> plan = tms.list("plans").get(1);
		assertTrue(String.valueOf(plan.get("name")).startsWith("CATS_Execution_"), tms.list("plans") + result.output);
		Map<String, Object> run = tms.list("runs").get(1);
		assertEquals(run.get("planId"), plan.get("id"), tms.list("runs").toString());
		assertEquals(held("results", "runId", run.get("id"), "caseId", 45, "status_id", 1, "defects", "BUG-9"), 1,
				tms.list("results").toString());
	}

	@Test
	public void updateTmsReportsTheResultToANewTestLinkBuild() throws Exception {
		LaunchAll.Result result = updateTms("test.management=TESTLINK", "tm.url=" + url("/testlink/index.php"), "tl.dev.key=dev-1",
				"tm.project.name=prj", "manual.mapping.sheet.path=" + workbook("ManualMapping.xlsx",
						new String[] { "CATS_MAPPING", "TC_ID|MAPPING_CONFIG|CONFIG_CHROME", "46|TL_1|FAILED" },
						new String[] { "TL", "ID|CONFIG|PLAN_ID", "1|ALL|10" }));

		assertEquals(tms.list("builds").size(), 1, result.output);
		assertEquals(held("results", "planId", 10, "caseId", 46, "buildId", tms.list("builds").get(0).get("id"), "status", "f"), 1,
				tms.list("results") + result.output);
	}

	@Test
	public void updateTmsSendsTheResultsToZephyrServerAndCloud() throws Exception {
		String sheet = "manual.mapping.sheet.path=" + workbook("ManualMapping.xlsx",
				new String[] { "CATS_MAPPING", "TC_ID|MAPPING_CONFIG|CONFIG_CHROME", "PRJ-1|ZEPHYR_1|PASSED", "PRJ-2|ZEPHYR_2|FAILED" },
				new String[] { "ZEPHYR", "ID|CREATE_CYCLE|CYCLE_NAME|CYCLE_VERSION|CYCLE_FOLDER|CONFIG",
						"1|YES|Sprint 1|v1|Smoke|CONFIG_ALL", "2|NO|Regression|v1||CONFIG_CHROME" });
		String[] server = { "test.management=ZEPHYR", "tm.url=" + url("/jira/rest/"), "tm.project.name=PRJ", "zephyr.username=qa",
				"zephyr.password=secret", sheet };
		LaunchAll.Result result = updateTms(server);
		assertEquals(held("executions", "issueId", 50, "versionId", 20, "status", "1"), 1, tms.list("executions") + result.output);
		assertEquals(held("executions", "id", 40, "status", "2"), 1, tms.list("executions").toString());

		tms.list("executions").get(0).put("status", "-1");
		result = updateTms(server[0], "tm.url=" + url("/jira"), server[2], server[3], server[4], sheet, "zephyr.access.key=ak-1",
				"zephyr.secret.key=sk-1", "zephyr.jira.account.id=acc-1", "zephyr.cloud.base.url=" + url("/connect"));
		assertEquals(held("cycles", "name", "Sprint 1"), 2, tms.list("cycles") + result.output);
		assertEquals(held("executions", "issueId", 50, "versionId", 20, "status", "1"), 2, tms.list("executions").toString());
		assertEquals(held("executions", "id", 40, "status", "2"), 1, tms.list("executions").toString());
	}

	@Test
	public void createTestCaseInTmsPostsTheFeatureAsOneTestCase() throws Exception {
		settings("html.report.path=../output/HTML");
		Path feature = work.resolve("login.feature");
		Files.write(feature, String.join(System.lineSeparator(), "@smoke @PRJ-1 @PRJ-9", "Feature: Login",
				"  Scenario: valid user", "    Given the login page", "    Then the home page shows", "")
				.getBytes(StandardCharsets.UTF_8));
		Path outline = work.resolve("logout.feature");
		Files.write(outline, String.join(System.lineSeparator(), "Feature: Logout", "  Scenario Outline: leave as <user>",
				"    Given the user <user>", "    Examples:", "      | user |", "      | ada |", "").getBytes(StandardCharsets.UTF_8));
		Path atm = workbook("ATM.xlsx",
				new String[] { "CONFIG", "URL|" + url("/rest/atm/1.0/testcase/"), "USERNAME|qa|PASSWORD|secret",
						"PROJECTKEY|PRJ|REFERENCE|FEATURES" },
				new String[] { "FEATURES",
						"FEATURE_PATH|CONVERSION_MODE|STEPS_IN|ATTACH_FEATUREFILE|REQUIREMENT_LINK|STATUS|FOLDER|PRIORITY|COMPONENT|OWNER|TAG_AS_LABELS|REQ_LINK_FROM_TAG_PATTERN",
						feature + "|Feature-TestCase|STEPS|Yes||Draft|/Login|High|||yes|PRJ-\\d+",
						feature + "|Feature-TestCase|STEPS|No||Draft|/Login|High|||yes|PRJ-\\d+",
						outline + "|Scenario-TestCase|STEPS|No||Draft|/Login|High|||yes|PRJ-\\d+" });

		LaunchAll.Result result = ExampleSupport.java(work.toFile(), ExampleSupport.classPath(), "CreateTestCaseInTMS", atm.toString());

		assertEquals(result.exitCode, 0, result.output);
		Map<String, Object> created = tms.list("cases").get(4);
		String key = String.valueOf(created.get("key"));
		assertTrue(result.output.contains("TestCaseCreated with the key: " + key), result.output);
		assertEquals(created.get("name"), " Login", created.toString());
		assertEquals(String.valueOf(created.get("labels")), "[\"@smoke\",\"@PRJ-1\",\"@PRJ-9\"]", created.toString());
		// PRJ-9 is no issue the stand-in holds: it refuses the link and the client sends the case again without it
		assertEquals(String.valueOf(created.get("issueLinks")), "[\"PRJ-1\"]", created.toString());
		assertEquals(((Map<?, ?>) created.get("testScript")).get("type"), "STEP_BY_STEP", created.toString());
		assertEquals(held("attachments", "caseKey", key, "fileName", "login.feature"), 1, tms.list("attachments").toString());
		// the second and third (an outline) rows say No: their cases get no attachment
		assertEquals(held("attachments", "caseKey", tms.list("cases").get(5).get("key")), 0, tms.list("attachments").toString());
		assertEquals(held("attachments", "caseKey", tms.list("cases").get(6).get("key")), 0, tms.list("attachments").toString());
	}

	/** A scenario whose tag names an issue, on a row with a requirement link: the case links both. */
	@Test
	public void createTestCaseInTmsLinksTheTagIssueAndTheRequirement() throws Exception {
		settings("html.report.path=../output/HTML");
		Path feature = work.resolve("login.feature");
		Files.write(feature, String.join(System.lineSeparator(), "Feature: Login", "  @PRJ-1", "  Scenario: valid user",
				"    Given the login page", "").getBytes(StandardCharsets.UTF_8));
		Path atm = workbook("ATM.xlsx",
				new String[] { "CONFIG", "URL|" + url("/rest/atm/1.0/testcase/"), "USERNAME|qa|PASSWORD|secret", "PROJECTKEY|PRJ|REFERENCE|FEATURES" },
				new String[] { "FEATURES",
						"FEATURE_PATH|CONVERSION_MODE|STEPS_IN|ATTACH_FEATUREFILE|REQUIREMENT_LINK|STATUS|FOLDER|PRIORITY|COMPONENT|OWNER|TAG_AS_LABELS|REQ_LINK_FROM_TAG_PATTERN",
						feature + "|Scenario-TestCase|STEPS|No|PRJ-2|Draft|/Login|High|||no|PRJ-\\d+" });

		LaunchAll.Result result = ExampleSupport.java(work.toFile(), ExampleSupport.classPath(), "CreateTestCaseInTMS", atm.toString());

		assertEquals(result.exitCode, 0, result.output);
		assertEquals(String.valueOf(tms.list("cases").get(4).get("issueLinks")), "[\"PRJ-1\",\"PRJ-2\"]", tms.list("cases") + result.output);
	}

	/** A Background without a title, and a URL without its testcase segment, as the create call takes it. */
	@Test
	public void createTestCaseInTmsAttachesTheFeatureUnderTheTestcasePath() throws Exception {
		settings("html.report.path=../output/HTML");
		Path feature = work.resolve("login.feature");
		Files.write(feature, String.join(System.lineSeparator(), "Feature: Login", "  Background:", "    Given the login page",
				"  Scenario: valid user", "    Then the home page shows", "").getBytes(StandardCharsets.UTF_8));
		Path atm = workbook("ATM.xlsx",
				new String[] { "CONFIG", "URL|" + url("/rest/atm/1.0"), "USERNAME|qa|PASSWORD|secret", "PROJECTKEY|PRJ|REFERENCE|FEATURES" },
				new String[] { "FEATURES",
						"FEATURE_PATH|CONVERSION_MODE|STEPS_IN|ATTACH_FEATUREFILE|REQUIREMENT_LINK|STATUS|FOLDER|PRIORITY|COMPONENT|OWNER|TAG_AS_LABELS|REQ_LINK_FROM_TAG_PATTERN",
						feature + "|Feature-TestCase|STEPS|Yes||Draft|/Login|High|||no|" });

		LaunchAll.Result result = ExampleSupport.java(work.toFile(), ExampleSupport.classPath(), "CreateTestCaseInTMS", atm.toString());

		assertEquals(result.exitCode, 0, result.output);
		assertEquals(tms.list("cases").size(), 5, tms.list("cases") + result.output);
		Object key = tms.list("cases").get(4).get("key");
		assertEquals(held("attachments", "caseKey", key, "fileName", "login.feature"), 1, tms.list("attachments") + result.output);
	}

	@Test
	public void updateTmsPutsTheTestRailResultsOfOneUpdateInOnePlan() throws Exception {
		LaunchAll.Result result = updateTms("test.management=TESTRAIL", "tm.url=" + url("/testrail"), "tm.project.name=PRJ",
				"zephyr.username=qa", "tr.apikey=key-1", "manual.mapping.sheet.path=" + workbook("ManualMapping.xlsx",
						new String[] { "CATS_MAPPING", "TC_ID|MAPPING_CONFIG|Defect ID|CONFIG_CHROME", "45|TR_1||PASSED", "46|TR_1||FAILED" },
						new String[] { "TR", "ID|CONFIG", "1|ALL" }));

		assertEquals(tms.list("plans").size(), 2, tms.list("plans") + result.output);
		Object plan = tms.list("plans").get(1).get("id");
		assertEquals(held("runs", "planId", plan), 2, tms.list("runs").toString());
		assertEquals(held("results", "caseId", 45, "status_id", 1), 1, tms.list("results").toString());
		assertEquals(held("results", "caseId", 46, "status_id", 5), 1, tms.list("results").toString());
	}

	@Test
	public void updateTmsReadsNumericTestLinkIds() throws Exception {
		Path sheet = numeric(workbook("ManualMapping.xlsx",
				new String[] { "CATS_MAPPING", "TC_ID|MAPPING_CONFIG|CONFIG_CHROME", "46|TL_1|FAILED" },
				new String[] { "TL", "ID|CONFIG|PLAN_ID", "1|ALL|10" }), "CATS_MAPPING", 1, 0, "TL", 1, 0);
		LaunchAll.Result result = updateTms("test.management=TESTLINK", "tm.url=" + url("/testlink/index.php"), "tl.dev.key=dev-1",
				"tm.project.name=prj", "manual.mapping.sheet.path=" + sheet);

		assertEquals(held("results", "planId", 10, "caseId", 46, "status", "f"), 1, tms.list("results") + result.output);
	}

	@Test
	public void updateTmsSendsZephyrStatusToTheTestsOwnExecutionWithNumericIds() throws Exception {
		// the cycle also holds an execution of another issue, listed after this test's one
		Map<String, Object> other = new java.util.LinkedHashMap<>(Map.of("id", 41L, "cycleId", 30L, "issueId", 50L,
				"projectId", 1L, "versionId", 20L, "status", "-1"));
		tms.list("executions").add(other);
		String sheet = "manual.mapping.sheet.path=" + numeric(workbook("ManualMapping.xlsx",
				new String[] { "CATS_MAPPING", "TC_ID|MAPPING_CONFIG|CONFIG_CHROME", "PRJ-2|ZEPHYR_2|FAILED" },
				new String[] { "ZEPHYR", "ID|CREATE_CYCLE|CYCLE_NAME|CYCLE_VERSION|CYCLE_FOLDER|CONFIG", "2|NO|Regression|v1||CONFIG_CHROME" }),
				"ZEPHYR", 1, 0);
		LaunchAll.Result result = updateTms("test.management=ZEPHYR", "tm.url=" + url("/jira/rest/"), "tm.project.name=PRJ",
				"zephyr.username=qa", "zephyr.password=secret", sheet);
		assertEquals(held("executions", "id", 40, "status", "2"), 1, tms.list("executions") + result.output);
		assertEquals(held("executions", "id", 41, "status", "-1"), 1, tms.list("executions").toString());

		tms.list("executions").get(0).put("status", "-1");
		result = updateTms("test.management=ZEPHYR", "tm.url=" + url("/jira"), "tm.project.name=PRJ", "zephyr.username=qa",
				"zephyr.password=secret", sheet, "zephyr.access.key=ak-1", "zephyr.secret.key=sk-1", "zephyr.jira.account.id=acc-1",
				"zephyr.cloud.base.url=" + url("/connect"));
		assertEquals(held("executions", "id", 40, "status", "2"), 1, tms.list("executions") + result.output);
	}
}

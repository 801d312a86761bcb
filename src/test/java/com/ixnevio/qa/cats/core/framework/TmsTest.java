package com.ixnevio.qa.cats.core.framework;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.io.IOUtils;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.testng.annotations.AfterClass;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * TMS jobs against a loopback stand-in of the test-management APIs (no TMS server here): UpdateTMS
 * pushes the manual mapping sheet's results to the tool named by test.management (Kanoah, TestRail,
 * TestLink), CreateTestCaseInTMS creates test cases from a feature file listed in an ATM workbook.
 */
public class TmsTest {

	/** "METHOD path Authorization body" of every request the stand-in received. */
	private final List<String> requests = new CopyOnWriteArrayList<>();
	/** Answers by the end of the request path; anything else gets {"id":1}. */
	private final Map<String, String> answers = new HashMap<>();
	private HttpServer tms;
	private Path work;

	@BeforeClass
	public void startStandIn() throws IOException {
		tms = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		tms.createContext("/", exchange -> {
			// TestRail calls are index.php?/api/v2/<call>
			String path = exchange.getRequestURI().getPath()
					+ (exchange.getRequestURI().getQuery() == null ? "" : "?" + exchange.getRequestURI().getQuery());
			requests.add(exchange.getRequestMethod() + " " + path + " "
					+ exchange.getRequestHeaders().getFirst("Authorization") + " "
					+ IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8));
			String answer = "{\"id\":1}";
			for (Map.Entry<String, String> known : answers.entrySet()) {
				answer = path.endsWith(known.getKey()) ? known.getValue() : answer;
			}
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		tms.start();
	}

	@BeforeMethod
	public void freshFolder() throws IOException {
		requests.clear();
		answers.clear();
		work = Files.createTempDirectory("cats-tms");
	}

	@AfterMethod(alwaysRun = true)
	public void delete() throws IOException {
		ExampleSupport.delete(work);
	}

	@AfterClass(alwaysRun = true)
	public void stop() {
		tms.stop(0);
	}

	private String url(String path) {
		return "http://localhost:" + tms.getAddress().getPort() + path;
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

	private LaunchAll.Result java(String... mainAndArgs) throws Exception {
		return ExampleSupport.java(work.toFile(), ExampleSupport.classPath(), mainAndArgs);
	}

	private static String basic(String user, String password) {
		return "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
	}

	private String mappingSheet() throws IOException {
		return workbook("ManualMapping.xlsx",
				new String[] { "CATS_MAPPING", "TC_ID|MAPPING_CONFIG|CONFIG_CHROME", "PRJ-T1|ATM_1|PASSED",
						"PRJ-T2|ATM_1|FAILED" },
				new String[] { "ATM", "ID|UPDATE_PLAN|PLAN_ID|CONFIG|UPDATE_RUN|RUN_ID",
						"1|YES|PRJ-P1|CONFIG_ALL|YES|PRJ-R1" })
				.toString();
	}

	@Test
	public void updateTmsPostsEachMappedResultToKanoah() throws Exception {
		settings("test.management=KANOAH", "tm.url=" + url("/rest/atm/1.0/"), "tm.project.name=PRJ",
				"zephyr.username=qa", "zephyr.password=secret", "manual.mapping.sheet.path=" + mappingSheet());

		LaunchAll.Result result = java("UpdateTMS");

		assertEquals(result.exitCode, 0, result.output);
		assertEquals(requests.size(), 2, requests + result.output);
		assertEquals(requests.get(0), "POST /rest/atm/1.0/testrun/PRJ-R1/testcase/PRJ-T1/testresult "
				+ basic("qa", "secret") + " {\"status\":\"Pass\"}", result.output);
		assertTrue(requests.get(1).startsWith("POST /rest/atm/1.0/testrun/PRJ-R1/testcase/PRJ-T2/testresult "), requests.toString());
		assertTrue(requests.get(1).endsWith("{\"status\":\"Fail\"}"), requests.toString());
		assertTrue(result.output.contains("KANOAH update is complete"), result.output);
	}

	@Test
	public void updateTmsAddsTheResultToANewTestRailPlan() throws Exception {
		settings("test.management=TESTRAIL", "tm.url=" + url("/testrail"), "tm.project.name=PRJ",
				"zephyr.username=qa", "tr.apikey=key-1",
				"manual.mapping.sheet.path=" + workbook("ManualMapping.xlsx",
						new String[] { "CATS_MAPPING", "TC_ID|MAPPING_CONFIG|Defect ID|CONFIG_CHROME", "45|TR_1|BUG-9|PASSED" },
						new String[] { "TR", "ID|CONFIG", "1|ALL" }));
		answers.put("get_projects", "[{\"id\":1,\"name\":\"prj\"}]");
		answers.put("add_plan/1", "{\"id\":10}");
		answers.put("get_case/45", "{\"id\":45,\"suite_id\":3}");
		answers.put("add_plan_entry/10", "{\"id\":\"e-1\",\"runs\":[{\"id\":100}]}");

		LaunchAll.Result result = java("UpdateTMS");

		assertEquals(result.exitCode, 0, result.output);
		String last = requests.get(requests.size() - 1);
		assertTrue(requests.get(0).startsWith("GET /testrail/index.php?/api/v2/get_projects " + basic("qa", "key-1")),
				requests.toString());
		assertTrue(requests.toString().contains("POST /testrail/index.php?/api/v2/add_plan_entry/10 "), requests.toString());
		assertTrue(last.startsWith("POST /testrail/index.php?/api/v2/add_result_for_case/100/45 "), requests.toString());
		assertTrue(last.matches(".*\\{(?=.*\"status_id\":1)(?=.*\"defects\":\"BUG-9\").*"), last);
	}

	@Test
	public void updateTmsAsksTestLinkForTheConfiguredProject() throws Exception {
		settings("test.management=TESTLINK", "tm.url=" + url("/testlink/index.php"), "tl.dev.key=dev-1",
				"tm.project.name=PRJ", "manual.mapping.sheet.path=" + mappingSheet());

		LaunchAll.Result result = java("UpdateTMS");

		assertEquals(result.exitCode, 0, result.output);
		assertTrue(!requests.isEmpty() && requests.get(0).startsWith("POST /testlink/lib/api/xmlrpc/v1/xmlrpc.php "),
				requests + result.output);
		assertTrue(requests.toString().matches("(?s).*<methodName>tl.getProjects</methodName>.*dev-1.*"), requests.toString());
	}

	@Test
	public void createTestCaseInTmsPostsTheFeatureAsOneTestCase() throws Exception {
		settings("html.report.path=../output/HTML");
		Path feature = work.resolve("login.feature");
		Files.write(feature, String.join(System.lineSeparator(), "@smoke @PRJ-7", "Feature: Login",
				"  Scenario: valid user", "    Given the login page", "    Then the home page shows", "")
				.getBytes(StandardCharsets.UTF_8));
		Path atm = workbook("ATM.xlsx",
				new String[] { "CONFIG", "URL|" + url("/rest/atm/1.0"), "USERNAME|qa|PASSWORD|secret",
						"PROJECTKEY|PRJ|REFERENCE|FEATURES" },
				new String[] { "FEATURES",
						"FEATURE_PATH|CONVERSION_MODE|STEPS_IN|ATTACH_FEATUREFILE|REQUIREMENT_LINK|STATUS|FOLDER|PRIORITY|COMPONENT|OWNER|TAG_AS_LABELS|REQ_LINK_FROM_TAG_PATTERN",
						feature + "|Feature-TestCase|STEPS|No||Draft|/Login|High|||yes|PRJ-\\d+" });

		answers.put("/testcase/", "{\"key\":\"PRJ-T9\"}");
		LaunchAll.Result result = java("CreateTestCaseInTMS", atm.toString());

		assertEquals(result.exitCode, 0, result.output);
		assertEquals(requests.size(), 1, requests + result.output);
		String request = requests.get(0);
		assertTrue(request.startsWith("POST /rest/atm/1.0/testcase/ " + basic("qa", "secret") + " {"), request);
		assertTrue(request.contains("\"projectKey\":\"PRJ\""), request);
		assertTrue(request.contains("\"name\":\" Login\""), request);
		assertTrue(request.contains("\"labels\":[\"@smoke\",\"@PRJ-7\"]"), request);
		assertTrue(request.contains("\"issueLinks\":[\"PRJ-7\"]"), request);
		assertTrue(request.contains("\"type\":\"STEP_BY_STEP\""), request);
		assertTrue(result.output.contains("TestCaseCreated with the key: PRJ-T9"), result.output);
	}
}

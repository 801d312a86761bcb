package com.ixnevio.qa.cats.core.framework;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNotEquals;
import static org.testng.Assert.assertTrue;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionService;
import com.ixnevio.qa.cats.core.hibernate.service.ReportService;
import com.ixnevio.qa.cats.core.hibernate.service.ScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.TestDataService;
import com.ixnevio.qa.cats.core.hibernate.service.TestStepResultsService;
import com.ixnevio.qa.cats.core.report.vo.SummaryReport;
import com.ixnevio.qa.cats.core.report.ReadManualMapping;
import com.ixnevio.qa.cats.core.utils.LicenseUtil;
import com.ixnevio.qa.cats.core.vo2.Config;
import com.ixnevio.qa.cats.core.vo2.Execution;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.Scenario;
import com.ixnevio.qa.cats.core.vo2.TestData;
import com.ixnevio.qa.cats.core.vo2.TestStepResults;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * The command-line tools: the Jenkins gate on the saved results, EncryptData for $E data, the Derby
 * server and the schema, and the TDM export of run-time test data.
 */
public class ToolsTest {

	private Path root;
	/** The working directory (holding config/default); files at ../ land in root. */
	private Path work;

	@BeforeMethod
	public void freshFolder() throws IOException {
		root = Files.createTempDirectory("cats-tools");
		work = Files.createDirectories(root.resolve("cats/config/default")).getParent().getParent();
	}

	@AfterMethod(alwaysRun = true)
	public void delete() throws IOException {
		ExampleSupport.delete(root);
	}

	private void settings(String... lines) throws IOException {
		Files.write(work.resolve("config/default/cats.properties"), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
	}

	private LaunchAll.Result java(String... mainAndArgs) throws Exception {
		return ExampleSupport.java(work.toFile(), ExampleSupport.classPath(), mainAndArgs);
	}

	@Test
	public void jenkinsGateFailsTheBuildOnlyWhenTheSavedResultFailed() throws Exception {
		settings("status.json.path=../results/JSON");
		Path status = Files.createDirectories(root.resolve("results/JSON")).resolve("CATSRunningStatus.json");
		String gate = "com.ixnevio.qa.cats.core.report.JenkinsExecutionThresholdCheck";

		Files.write(status, "{\"Status\":\"Completed\",\"Result\":\"FAILED\",\"PassRate\":50.0}".getBytes(StandardCharsets.UTF_8));
		LaunchAll.Result failed = java(gate);
		assertNotEquals(failed.exitCode, 0, failed.output);
		assertTrue(failed.output.contains("Execution percentage 50.0% didn't meet the threshold"), failed.output);

		Files.write(status, "{\"Status\":\"Completed\",\"Result\":\"PASSED\",\"PassRate\":100.0}".getBytes(StandardCharsets.UTF_8));
		LaunchAll.Result passed = java(gate);
		assertEquals(passed.exitCode, 0, passed.output);
	}

	@Test
	public void reportFolderGateFailsTheBuildOnAFailedJenkinsResult() throws Exception {
		Path html = Files.createDirectories(root.resolve("HTML"));
		Files.write(work.resolve("CATSReport.properties"), ("HTML_REPORT_PATH=" + html.toString().replace('\\', '/'))
				.getBytes(StandardCharsets.UTF_8));
		Files.write(html.resolve("jenkinsResult.json"), "{\"STATUS\":\"FAIL\",\"PASSRATE\":50.0}".getBytes(StandardCharsets.UTF_8));
		LaunchAll.Result failed = java("com.ixnevio.qa.cats.core.report2.JenkinsExecutionThresholdCheck", work.toString());
		assertNotEquals(failed.exitCode, 0, failed.output);
		assertTrue(failed.output.contains("Execution percentage 50.0% didn't meet the threshold"), failed.output);
	}

	@Test
	public void encryptDataGivesWhatTheDollarEKeywordsDecrypt() throws Exception {
		LaunchAll.Result result = java("EncryptData", "s3cret pass");
		Matcher encrypted = Pattern.compile("Encrypted:(\\S+)").matcher(result.output);
		assertTrue(encrypted.find(), result.output);
		// EnterData, DB*Query and Mongo* strip "$E" and decrypt the rest with LicenseUtil.decrypt
		assertEquals(LicenseUtil.decrypt(encrypted.group(1)), "s3cret pass");
	}

	@Test
	public void derbyServerKeepsServingAndHibernateUtilCreatesTheSchema() throws Exception {
		settings();
		File log = work.resolve("server.log").toFile();
		Process derby = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				ExampleSupport.classPath(), "com.ixnevio.qa.cats.core.db.DerbyServer").directory(work.toFile())
						.redirectErrorStream(true).redirectOutput(log).start();
		try {
			Matcher ready = Pattern.compile("ready to accept connections on port (\\d+)").matcher("");
			for (int i = 0; i < 120 && !ready.reset(read(work.resolve("derby.log"))).find(); i++) {
				Thread.sleep(500);
			}
			assertTrue(ready.find(0), read(log.toPath()));
			Thread.sleep(2000);
			assertTrue(derby.isAlive(), "DerbyServer ended after starting the server\n" + read(log.toPath()));
			try (Connection connection = DriverManager
					.getConnection("jdbc:derby://localhost:" + ready.group(1) + "/probe;create=true")) {
				assertTrue(connection.isValid(5));
			}
		} finally {
			derby.destroy();
			derby.waitFor();
		}

		LaunchAll.Result schema = java("com.ixnevio.qa.cats.core.hibernate.HibernateUtil");
		assertEquals(schema.exitCode, 0, schema.output);
		List<String> tables = tables(work.resolve("config/default/catsdb"));
		assertTrue(tables.containsAll(Arrays.asList("EXECUTION", "SCENARIO", "TESTCASE", "TESTSTEP",
				"TESTDATA", "EXECUTIONINSTANCE", "TESTSTEPRESULTS")), tables.toString());
	}

	@Test
	public void exportTdmWritesTheRunTimeChangesIntoACopyOfTheTdm() throws Exception {
		settings("export.tdm=YES", "tdm.path=../DataFiles/TDM.xlsx", "exported.testdata.dir.path=../DataFiles/RuntimeTDM");
		Path tdm = Files.createDirectories(root.resolve("DataFiles")).resolve("TDM.xlsx");
		try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream out = Files.newOutputStream(tdm)) {
			Sheet sheet = workbook.createSheet("LOGIN");
			sheet.createRow(0).createCell(0).setCellValue("KEY");
			sheet.getRow(0).createCell(1).setCellValue("NAME");
			sheet.createRow(1).createCell(0).setCellValue("user");
			sheet.getRow(1).createCell(1).setCellValue("old-user");
			workbook.write(out);
		}

		LaunchAll.Result result = java(TdmExportRun.class.getName());

		assertEquals(result.exitCode, 0, result.output);
		assertEquals(cell(root.resolve("DataFiles/RuntimeTDM/TDM.xlsx")), "new-user", result.output);
		assertEquals(cell(tdm), "old-user", "the TDM itself is overwritten only with overwrite.testdata.with.runtimedata=YES");
	}

	@Test
	public void mappingSheetIsWrittenWhenItAlsoListsASuiteThatDidNotRun() throws Exception {
		settings("input.path=../input");
		Files.write(Files.createDirectories(root.resolve("input")).resolve("cats-data.json"),
				("{\"configs\": {\"CONFIG_chrome\": {}}, \"executions\": {\"Web\": {\"config\": \"CONFIG_chrome\"}}}")
						.getBytes(StandardCharsets.UTF_8));
		Path mapping = root.resolve("ManualMapping.xlsx");
		try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream out = Files.newOutputStream(mapping)) {
			Sheet sheet = workbook.createSheet("CATS_MAPPING");
			String[][] rows = { { "CATS_SUITE_NAME", "CATS_SCENARIO_ID", "CATS_TC_ID", "TC_ID", "MAPPING_CONFIG",
					"CONSOLIDATED_RUN_STATUS", "EXECUTION_DATE" }, { "Web", "SC1", "TC1", "", "ATM", "", "" },
					{ "Other", "SC1", "TC1" } };
			for (int r = 0; r < rows.length; r++) {
				for (int c = 0; c < rows[r].length; c++) {
					(c == 0 ? sheet.createRow(r) : sheet.getRow(r)).createCell(c).setCellValue(rows[r][c]);
				}
			}
			workbook.write(out);
		}

		LaunchAll.Result result = java(MappingSheetRun.class.getName(), mapping.toString());

		assertEquals(result.exitCode, 0, result.output);
		try (InputStream in = Files.newInputStream(mapping); XSSFWorkbook book = new XSSFWorkbook(in)) {
			Sheet sheet = book.getSheet("CATS_MAPPING");
			assertEquals(String.valueOf(sheet.getRow(0).getCell(7)), "CONFIG_chrome", result.output);
			// no run of Web is stored, so its row is marked NORUN
			assertEquals(String.valueOf(sheet.getRow(1).getCell(5)), "NORUN", result.output);
		}
	}

	@Test
	public void summaryOfAStoredScenarioCountsItsPassedAndFailedSteps() throws Exception {
		settings();
		LaunchAll.Result result = java(SummaryRun.class.getName());
		assertEquals(result.exitCode, 0, result.output);
		// two PASSED steps and one FAILED step: id, steps, passed, failed, execution %, pass %, fail %
		assertTrue(result.output.contains("summary Web 3 2 1 100 66 33"), result.output);
		assertTrue(result.output.contains("counted 2 passed 1 failed"), result.output);
	}

	/** A scenario's stored step results, then the summary the report service reads from them. */
	public static class SummaryRun {
		public static void main(String[] args) {
			PropertiesCache.loadAllProperties("cats.properties");
			Config config = new Config();
			config.setId("config_chrome");
			new ConfigService().persist(config);
			Execution execution = new Execution();
			execution.setId("Web");
			execution.setConfig(config);
			new ExecutionService().persist(execution);
			Scenario scenario = new Scenario();
			scenario.setScenarioId("SCENARIOS_1");
			new ScenarioService().persist(scenario);
			ExecutionInstance instance = new ExecutionInstance();
			instance.setExecution(execution);
			instance.setScenario(scenario);
			new ExecutionInstanceService().persist(instance);
			for (String state : new String[] { "PASSED", "PASSED", "FAILED" }) {
				TestStepResults step = new TestStepResults();
				step.setExec_inst_id(instance.getId());
				step.setState(state);
				new TestStepResultsService().persist(step);
			}
			ReportService reports = new ReportService();
			SummaryReport summary = reports.getSummary("Web", "SCENARIOS_1");
			System.out.println(String.join(" ", "summary", summary.getExecutionId(), summary.getNumberOfTestCases(),
					summary.getNumberOfPassedTests(), summary.getNumberOfFailedTests(), summary.getExecutionPercentage(),
					summary.getPassPercentage(), summary.getFailPercentage()));
			System.out.println("counted " + reports.getPassedTestCount("Web", "SCENARIOS_1") + " passed "
					+ reports.getFailedTestCount("Web", "SCENARIOS_1") + " failed");
			System.exit(0);
		}
	}

	/** The mapping sheet update of the executive summary in a JVM of its own. */
	public static class MappingSheetRun {
		public static void main(String[] args) {
			PropertiesCache.loadAllProperties("cats.properties");
			ReadManualMapping.read(args[0], "NBDD");
			System.exit(0);
		}
	}

	/**
	 * The run-time side of the TDM export in a JVM of its own: a value a keyword (SETTDMREF) changed
	 * during the run, then the executive summary the end of a run builds, which exports the TDM.
	 */
	public static class TdmExportRun {
		public static void main(String[] args) {
			PropertiesCache.loadAllProperties("cats.properties");
			TestData changed = new TestData();
			changed.setId("$LOGIN.user.NAME");
			changed.setKeyName("USER");
			changed.setSheetName("LOGIN");
			changed.setRowIndex(1);
			changed.setColIndex(1);
			changed.setDataValue("new-user");
			changed.setRunTimeUpdate("M");
			new TestDataService().persist(changed);
			new ReportService().getExecutiveSummaryList(false, "TESTCASE");
			System.exit(0);
		}
	}

	private static String cell(Path workbook) throws IOException {
		try (InputStream in = Files.newInputStream(workbook); XSSFWorkbook book = new XSSFWorkbook(in)) {
			return book.getSheet("LOGIN").getRow(1).getCell(1).getStringCellValue();
		}
	}

	private static String read(Path file) throws IOException {
		return Files.exists(file) ? new String(Files.readAllBytes(file), StandardCharsets.UTF_8) : "";
	}

	/** The tables of a Derby database, opened in this JVM after its server is gone. */
	private static List<String> tables(Path database) throws SQLException {
		List<String> tables = new ArrayList<>();
		String url = "jdbc:derby:" + database.toAbsolutePath();
		try (Connection connection = DriverManager.getConnection(url);
				ResultSet rows = connection.createStatement()
						.executeQuery("select tablename from sys.systables where tabletype = 'T'")) {
			while (rows.next()) {
				tables.add(rows.getString(1));
			}
		}
		try {
			DriverManager.getConnection(url + ";shutdown=true");
		} catch (SQLException closed) {
			// Derby answers a database shutdown with SQLState 08006
		}
		return tables;
	}
}

package com.ixnevio.qa.cats.core.fx.ui;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNotEquals;
import static org.testng.Assert.assertTrue;

import com.ixnevio.qa.cats.core.actions.util.StepDebugStatus;
import com.ixnevio.qa.cats.core.fx.ui.merge.MergeController;

import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Labeled;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.web.WebEngine;
import javafx.stage.Stage;
import javafx.stage.Window;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.base.JRBasePrintPage;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The desktop console's tabs, loaded the way AutomatonUI.start loads them after its
 * evaluation-key check. Runs under an X display, in a JVM of its own whose working directory is a
 * copy of example/cats (AutomatonUITest).
 */
public class ConsoleChecks {

	private UIController ui;
	private Scene scene;

	/**
	 * Opens the console and presses Run (AutomatonUITest): the run ends this JVM at the
	 * evaluation-key check; exit code 3 if it is still running after two minutes.
	 */
	public static void main(String[] args) throws Exception {
		ConsoleChecks console = new ConsoleChecks();
		console.openConsole();
		fx(() -> console.fire("#btnRun"));
		Thread.sleep(TimeUnit.MINUTES.toMillis(2));
		System.exit(3);
	}

	@BeforeClass
	public void openConsole() throws Exception {
		Platform.startup(() -> {
		});
		fx(() -> {
			// AutomatonUI.start after EvaluationService.validate()
			AutomatonUI app = new AutomatonUI();
			ui = new UIController();
			AutomatonUI.setUIHostServices(app.getHostServices());
			AutomatonUI.mergeController = ui.getMergeController();
			scene = new Scene(ui);
			Stage stage = new Stage();
			stage.show();
			Tab tabConsole = new Tab();
			tabConsole.setText("Execution Console");
			tabConsole.setContent(new TextArea());
			ui.getTabPane().getTabs().add(0, tabConsole);
			stage.setScene(scene);
			AutomatonUI.setPrimaryStage(stage);
			return null;
		});
	}

	@Test
	public void tabsStandWhereTheConsoleLooksForThem() throws Exception {
		List<String> tabs = fx(() -> ui.getTabPane().getTabs().stream().map(Tab::getText).collect(Collectors.toList()));
		// AutomatonUI opens the Merge data on tab 2 and the action reference on tab 3
		assertEquals(tabs.get(2), "Merge");
		assertEquals(tabs.get(3), "Action Reference");
		assertTrue(tabs.containsAll(Arrays.asList("Utilities", "License")), tabs.toString());
		// its page: ../Documentation/CATSActionReference.htm beside the working directory
		fx(() -> {
			button("Action Reference").fire();
			return null;
		});
		WebEngine engine = ui.getActionRefWebView().getEngine();
		for (int i = 0; i < 100 && fx(engine::getTitle) == null; i++) {
			Thread.sleep(100);
		}
		assertEquals(fx(engine::getTitle), "CATS Action Reference");
		assertTrue(fx(() -> (String) engine.executeScript("document.body.textContent")).contains("CLICK"));
	}

	@Test
	public void reportsOpenTheChosenSuitesDetailedReport() throws Exception {
		JasperPrint print = new JasperPrint();
		print.setPageWidth(595);
		print.setPageHeight(842);
		print.addPage(new JRBasePrintPage());
		// the detailed reports of a run (ReportGenerator.getPrints) as the Reports button lists them
		fx(() -> {
			ui.setReportMap(Collections.singletonMap("Greeting", print));
			@SuppressWarnings("unchecked")
			ComboBox<String> reports = (ComboBox<String>) scene.lookup("#lstDetailedReports");
			reports.setItems(FXCollections.observableArrayList("Open Detailed Report", "Greeting"));
			reports.getSelectionModel().select("Greeting");
			return null;
		});
		assertTrue(Arrays.stream(Frame.getFrames()).anyMatch(f -> f instanceof UIController.PrintReport && f.isVisible()),
				"no report viewer");
	}

	@Test
	public void pauseHoldsTheNextStepUntilForward() throws Exception {
		// Pause (enabled once a run is under way)
		fx(() -> {
			ui.handleEnableDebug();
			return null;
		});
		assertTrue(StepDebugStatus.readStepDebugEnable());
		Thread step = new Thread(() -> {
			try {
				StepDebugStatus.stepDebug("1", "CLICK", "click", "Suite", "TC_1", "", "", "", "", "", "Web.Home.Heading", "");
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		step.start();
		step.join(1500);
		assertTrue(step.isAlive(), "the step runs although the run is paused");
		fx(() -> fire("#btnFwd")); // enabled by Pause
		step.join(5000);
		assertFalse(step.isAlive(), "Forward does not release the step");
		assertTrue(StepDebugStatus.readStepDebugData().contains("Action Name: CLICK"));
		// Run while paused switches step debugging off
		fx(() -> fire("#btnRun"));
		assertFalse(StepDebugStatus.readStepDebugEnable());
	}

	@Test
	public void utilitiesEncryptAndBuildTheCommandLine() throws Exception {
		String encrypted = fx(() -> {
			text("#str2Encrypt").setText("s3cret");
			button("Encrypt").fire();
			return text("#strEncrypted").getText();
		});
		assertNotEquals(encrypted, "s3cret");
		assertFalse(encrypted.isEmpty());
		assertEquals(fx(() -> {
			text("#str2Decrypt").setText(encrypted);
			button("Decrypt").fire();
			return text("#strDecrypted").getText();
		}), "s3cret");

		List<String> args = fx(() -> {
			@SuppressWarnings("unchecked")
			ComboBox<Object> executionType = (ComboBox<Object>) scene.lookup("#executionType");
			executionType.getSelectionModel().select(3); // BDD Parallel
			text("#txtEnv").setText("qa");
			text("#txtSuiteLabels").setText("smoke");
			return ui.utilitiesController.getArgs();
		});
		assertEquals(args, Arrays.asList(" -ui ", "-env", "qa", "-mode", "bdd", "-suitelabels", "smoke", "-threads",
				"10"));
	}

	@Test
	public void utilitiesTransformAWorkbook() throws Exception {
		Path out = Files.createDirectories(Paths.get("transformed").toAbsolutePath());
		String log = fx(() -> {
			@SuppressWarnings("unchecked")
			ComboBox<String> xlsType = (ComboBox<String>) scene.lookup("#cbXlsType");
			@SuppressWarnings("unchecked")
			ComboBox<String> transformType = (ComboBox<String>) scene.lookup("#cbTrnsfmType");
			xlsType.getSelectionModel().select("ORM");
			transformType.getSelectionModel().select("XLS-JSON");
			text("#tfSrc").setText(new File("../DataFiles/ORM.xlsx").getAbsolutePath());
			text("#tfTDstn").setText(out.toString());
			fire("#btnTransform");
			return ((TextArea) scene.lookup("#utilityLogs")).getText();
		});
		assertTrue(log.contains("ORM XLS-JSON Converted successfully"), log);
		assertTrue(Files.list(out).anyMatch(p -> p.toString().endsWith(".json")), "no JSON written");

		// XLS-JAVA Ref (ORM and TDM only) of the same workbook, at its absolute path: ORM.java in stepdefs.path
		log = fx(() -> {
			@SuppressWarnings("unchecked")
			ComboBox<String> transformType = (ComboBox<String>) scene.lookup("#cbTrnsfmType");
			transformType.getSelectionModel().select("XLS-JAVA Ref");
			fire("#btnTransform");
			return ((TextArea) scene.lookup("#utilityLogs")).getText();
		});
		assertTrue(log.contains("Selected ORM is transformed XLS-JAVA Ref succesfully"), log);
		assertTrue(new File("../DataFiles/StepDef/ORM.java").length() > 0, "no ORM.java written");
	}

	@Test
	public void utilitiesAskForTheExcelTypeFirst() throws Exception {
		String log = fx(() -> {
			@SuppressWarnings("unchecked")
			ComboBox<String> xlsType = (ComboBox<String>) scene.lookup("#cbXlsType");
			@SuppressWarnings("unchecked")
			ComboBox<String> transformType = (ComboBox<String>) scene.lookup("#cbTrnsfmType");
			xlsType.getSelectionModel().clearSelection(); // as the tab opens: no Excel type chosen
			transformType.getSelectionModel().select("XLS-JSON");
			text("#tfSrc").setText(new File("../DataFiles/ORM.xlsx").getAbsolutePath());
			text("#tfTDstn").setText(new File("transformed").getAbsolutePath());
			fire("#btnTransform");
			return ((TextArea) scene.lookup("#utilityLogs")).getText();
		});
		assertTrue(log.contains("Please select Excel type"), log);
	}

	@Test
	public void utilitiesWriteStepDefinitions() throws Exception {
		fx(() -> {
			text("#tfBddTCM").setText(new File("../DataFiles/TCM.xlsm").getAbsolutePath());
			button("Generate Step Definitions").fire();
			return null;
		});
		// stepdefs.path: one class per test-case sheet of the TCM
		assertTrue(new File("../DataFiles/StepDef/WEB.java").length() > 0, "no step definitions written");
	}

	@Test
	public void mergeTakesAnApprovedDeltaIntoTheMaster() throws Exception {
		Path base = Files.createDirectories(Paths.get("merge-base").toAbsolutePath());
		Path local = base.resolve("ORM-local.xlsx");
		Files.copy(Paths.get("../DataFiles/ORM.xlsx"), local);
		MergeController merge = ui.getMergeController();
		String log = fx(() -> {
			text("#pathBaseLocation").setText(base.toString());
			text("#pathLocalXls").setText(local.toString());
			merge.handleMigrateLocalAsMaster();
			return merge.getMergeLogs().getText();
		});
		assertTrue(log.contains("The selected ORM local file is saved as MASTER"), log);
		// Save MASTER as FROZEN: the first time sets the freeze password, then asks for it
		for (int i = 0; i < 2; i++) {
			answerNextDialog("merge-pw");
			fx(() -> {
				merge.handleMigrateMasterAsFrozen();
				return null;
			});
		}
		assertTrue(merge.getMergeLogs().getText().contains("The ORM MASTER file is saved as FROZEN"),
				merge.getMergeLogs().getText());

		setCell(local, "Web", 1, 3, "//h1");
		Path delta = fx(() -> {
			merge.fetchSheetNamesDataFromFile(local.toFile());
			merge.generateDeltaChanges();
			try (java.util.stream.Stream<Path> s = Files.list(base.resolve("DELTA"))) {
				return s.filter(p -> p.getFileName().toString().startsWith("ORM-delta-Approval-")).findFirst().orElse(null);
			}
		});
		assertTrue(delta != null, "no delta to approve: " + merge.getMergeLogs().getText());
		approveAll(delta);
		log = fx(() -> {
			text("#pathApprovedXls").setText(delta.toString());
			fire("#btnProcessMerge");
			return merge.getMergeLogs().getText();
		});
		assertTrue(log.contains("Merging the approved delta to MASTER is completed"), log);
		assertEquals(cell(base.resolve("MASTER/ORM.xlsx"), "Web", 1, 3), "//h1");
		// the replaced MASTER, as Download Archived MASTER offers it: MASTER/ARCHIVE/ORM-<time>.xlsx
		try (java.util.stream.Stream<Path> s = Files.list(base.resolve("MASTER/ARCHIVE"))) {
			Path archived = s.filter(p -> p.getFileName().toString().endsWith(".xlsx")).findFirst().orElse(null);
			assertEquals(cell(archived, "Web", 1, 3), cell(Paths.get("../DataFiles/ORM.xlsx"), "Web", 1, 3));
		}
	}

	@Test
	public void mergeReportsAnOldFormatWorkbook() throws Exception {
		// the local-file chooser offers *.xls too
		Path xls = Files.createDirectories(Paths.get("merge-xls").toAbsolutePath()).resolve("ORM.xls");
		try (Workbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls.toFile())) {
			workbook.createSheet("Web").createRow(0).createCell(0).setCellValue("PAGE");
			workbook.write(out);
		}
		MergeController merge = ui.getMergeController();
		assertFalse(fx(() -> merge.fetchSheetNamesDataFromFile(xls.toFile())));
		String log = fx(() -> merge.getMergeLogs().getText());
		assertTrue(log.contains("Exception to parse the selected xls file"), log);
	}

	@Test
	public void mergeRefusesATcmWorkbookWithoutItsSummary() throws Exception {
		Path local = Files.createDirectories(Paths.get("merge-tcm-partial").toAbsolutePath()).resolve("TCM-local.xlsm");
		Files.copy(Paths.get("../DataFiles/TCM.xlsm"), local);
		edit(local, workbook -> workbook.removeSheetAt(workbook.getSheetIndex("SUMMARY")));
		MergeController merge = ui.getMergeController();
		try {
			// the file chooser's Generate Delta stays disabled on false
			assertFalse(fx(() -> {
				radio("#rdTCM");
				return merge.fetchSheetNamesDataFromFile(local.toFile());
			}));
		} finally {
			fx(() -> radio("#rdORM"));
		}
	}

	@Test
	public void ormDeltaMarksElementsChangedOnBothSidesAsConflicted() throws Exception {
		Path base = Files.createDirectories(Paths.get("merge-orm").toAbsolutePath());
		Path local = base.resolve("ORM-local.xlsx");
		Files.copy(Paths.get("../DataFiles/ORM.xlsx"), local);
		masterAndFrozenOf("ORM", base, local);
		// MASTER moves on from FROZEN: Heading and NameField get other XPATHs
		setCell(local, "Web", 1, 3, "//h1[1]");
		setCell(local, "Web", 2, 3, "//input[1]");
		fx(() -> {
			ui.getMergeController().handleMigrateLocalAsMaster();
			return null;
		});
		// the local copy changes the same two elements once more
		setCell(local, "Web", 1, 3, "//h1[2]");
		setCell(local, "Web", 2, 3, "//input[2]");
		Path delta = deltaOf(base, local);
		assertEquals(cell(delta, "APPROVAL", 1, 19), "CONFLICTED");
		assertEquals(cell(delta, "APPROVAL", 2, 19), "CONFLICTED");
	}

	@Test
	public void tcmDeltaOfARemovedStepBeforeAnEditedOne() throws Exception {
		Path base = Files.createDirectories(Paths.get("merge-tcm").toAbsolutePath());
		Path local = base.resolve("TCM-local.xlsm");
		Files.copy(Paths.get("../DataFiles/TCM.xlsm"), local);
		try {
			masterAndFrozenOf("TCM", base, local);
			// Greet without its CLICK step (row 3); its last step, now in row 4, expects another text
			edit(local, workbook -> {
				Sheet web = workbook.getSheet("WEB");
				web.shiftRows(4, web.getLastRowNum(), -1);
				web.getRow(4).getCell(8).setCellValue("Hello, Ada Lovelace!");
			});
			Path delta = deltaOf(base, local);
			assertEquals(cell(delta, "APPROVAL", 1, 7), "CLICK");
			assertEquals(cell(delta, "APPROVAL", 1, 19), "REMOVED");
		} finally {
			fx(() -> radio("#rdORM"));
		}
	}

	@Test
	public void tdmMergeTakesRowsBelowBlankRows() throws Exception {
		Path base = Files.createDirectories(Paths.get("merge-tdm").toAbsolutePath());
		Path local = base.resolve("TDM-local.xlsx");
		Files.copy(Paths.get("../DataFiles/TDM.xlsx"), local);
		// Users: ada in row 1, rows 2 to 4 left empty, bob in row 5
		edit(local, workbook -> {
			Row bob = workbook.getSheet("Users").createRow(5);
			bob.createCell(0).setCellValue("bob");
			bob.createCell(1).setCellValue("Bob");
		});
		MergeController merge = ui.getMergeController();
		try {
			masterAndFrozenOf("TDM", base, local);
			setCell(local, "Users", 5, 1, "Robert");
			Path delta = deltaOf(base, local);
			approveAll(delta, "Users");
			String log = fx(() -> {
				text("#pathApprovedXls").setText(delta.toString());
				fire("#btnProcessMerge");
				return merge.getMergeLogs().getText();
			});
			assertTrue(log.endsWith("Merging the approved delta to MASTER is completed\n"), log);
			assertEquals(cell(base.resolve("MASTER/TDM.xlsx"), "Users", 5, 1), "Robert");
		} finally {
			fx(() -> radio("#rdORM"));
		}
	}

	@Test
	public void tcmMergeTakesTheChangeOfAnApprovedMovedStep() throws Exception {
		Path base = Files.createDirectories(Paths.get("merge-moved").toAbsolutePath());
		Path local = base.resolve("TCM-local.xlsm");
		Files.copy(Paths.get("../DataFiles/TCM.xlsm"), local);
		MergeController merge = ui.getMergeController();
		try {
			masterAndFrozenOf("TCM", base, local);
			// Greet's steps 2 and 4 change places, and the greeting it expects changes with them
			edit(local, workbook -> {
				Row click = workbook.getSheet("WEB").getRow(3);
				Row message = workbook.getSheet("WEB").getRow(5);
				for (int c = 3; c <= 12; c++) {
					String text = click.getCell(c).getStringCellValue();
					click.getCell(c).setCellValue(message.getCell(c).getStringCellValue());
					message.getCell(c).setCellValue(text);
				}
				click.getCell(8).setCellValue("Hello, Ada Lovelace!");
				workbook.getSheet("WEB").getRow(6).getCell(8).setCellValue("Greeting");
			});
			Path delta = deltaOf(base, local);
			approveAll(delta);
			// the reviewer adds the move of the greeting check, as a MOVED row, and accepts it
			edit(delta, workbook -> {
				Sheet approval = workbook.getSheet("APPROVAL");
				Row moved = approval.createRow(approval.getLastRowNum() + 1);
				String[] texts = { "WEB", "Greet", null, null, "Web", "Home", "Message", "VERIFYTEXT" };
				for (int c = 0; c < texts.length; c++) {
					moved.createCell(c).setCellValue(texts[c]);
				}
				moved.createCell(17).setCellValue(2);
				moved.createCell(18).setCellValue(2);
				moved.createCell(19).setCellValue("MOVED");
				moved.createCell(20).setCellValue("YES");
			});
			String log = fx(() -> {
				text("#pathApprovedXls").setText(delta.toString());
				fire("#btnProcessMerge");
				return merge.getMergeLogs().getText();
			});
			assertTrue(log.endsWith("Merging the approved delta to MASTER is completed\n"), log);
			assertEquals(cell(base.resolve("MASTER/TCM.xlsm"), "WEB", 5, 8), "Hello, Ada Lovelace!");
		} finally {
			fx(() -> radio("#rdORM"));
		}
	}

	@Test
	public void tcmMergeTakesAStepChangeApprovedWithAScenarioChange() throws Exception {
		Path base = Files.createDirectories(Paths.get("merge-scenario").toAbsolutePath());
		Path local = base.resolve("TCM-local.xlsm");
		Files.copy(Paths.get("../DataFiles/TCM.xlsm"), local);
		MergeController merge = ui.getMergeController();
		try {
			masterAndFrozenOf("TCM", base, local);
			setCell(local, "SCENARIOS", 1, 2, "Enter a name and see a greeting");
			setCell(local, "WEB", 5, 8, "Hello, Ada Lovelace!");
			Path delta = deltaOf(base, local);
			approveAll(delta);
			approveAll(delta, "SCENARIOS");
			String log = fx(() -> {
				text("#pathApprovedXls").setText(delta.toString());
				fire("#btnProcessMerge");
				return merge.getMergeLogs().getText();
			});
			assertTrue(log.endsWith("Merging the approved delta to MASTER is completed\n"), log);
			assertEquals(cell(base.resolve("MASTER/TCM.xlsm"), "SCENARIOS", 1, 2), "Enter a name and see a greeting");
			assertEquals(cell(base.resolve("MASTER/TCM.xlsm"), "WEB", 5, 8), "Hello, Ada Lovelace!");
		} finally {
			fx(() -> radio("#rdORM"));
		}
	}

	@Test
	public void tcmMergeSkipsAnApprovedSheetThatMasterNoLongerHas() throws Exception {
		Path base = Files.createDirectories(Paths.get("merge-gone").toAbsolutePath());
		Path local = base.resolve("TCM-local.xlsm");
		Files.copy(Paths.get("../DataFiles/TCM.xlsm"), local);
		MergeController merge = ui.getMergeController();
		try {
			masterAndFrozenOf("TCM", base, local);
			setCell(local, "WEB", 5, 8, "Hello, Ada Lovelace!");
			Path delta = deltaOf(base, local);
			approveAll(delta);
			// meanwhile MASTER drops the WEB sheet
			edit(base.resolve("MASTER/TCM.xlsm"), workbook -> workbook.removeSheetAt(workbook.getSheetIndex("WEB")));
			String log = fx(() -> {
				text("#pathApprovedXls").setText(delta.toString());
				fire("#btnProcessMerge");
				return merge.getMergeLogs().getText();
			});
			assertTrue(log.endsWith("Merging the approved delta to MASTER is completed\n"), log);
		} finally {
			fx(() -> radio("#rdORM"));
		}
	}

	@Test
	public void tcmMergeClearsItsMarksOnTheChangedCellsOfEachSheet() throws Exception {
		Path base = Files.createDirectories(Paths.get("merge-marks").toAbsolutePath());
		Path local = base.resolve("TCM-local.xlsm");
		Files.copy(Paths.get("../DataFiles/TCM.xlsm"), local);
		// a second test case sheet, with the CONTROL FLOW column last
		edit(local, workbook -> {
			Sheet api = workbook.createSheet("API");
			String[][] texts = { { "TC ID", "TEST CASE NAME", "OR", "PAGE", "ELEMENT REF", "ACTION", "TEST DATA", "EXPECTED RESULT",
					"DESCRIPTION", "PRIORITY", "FLAGS", "SERVICE CONFIG", "REMARKS", "CONTROL FLOW" },
					{ "Title", "Check the heading again", "Web", "Home", "Heading", "VERIFYTEXT", "", "Welcome",
							"Verify the heading", "", "", "", "", "" } };
			for (int r = 0; r < texts.length; r++) {
				Row row = api.createRow(r);
				for (int c = 0; c < texts[r].length; c++) {
					row.createCell(c).setCellValue(texts[r][c]);
				}
			}
		});
		MergeController merge = ui.getMergeController();
		try {
			masterAndFrozenOf("TCM", base, local);
			setCell(local, "API", 1, 7, "Greeting");
			setCell(local, "WEB", 5, 8, "Hello, Ada Lovelace!");
			Path delta = deltaOf(base, local);
			approveAll(delta);
			String log = fx(() -> {
				text("#pathApprovedXls").setText(delta.toString());
				fire("#btnProcessMerge");
				return merge.getMergeLogs().getText();
			});
			assertTrue(log.endsWith("Merging the approved delta to MASTER is completed\n"), log);
			try (FileInputStream in = new FileInputStream(base.resolve("MASTER/TCM.xlsm").toFile());
					Workbook workbook = new XSSFWorkbook(in)) {
				assertEquals(workbook.getSheet("API").getRow(1).getCell(7).getStringCellValue(), "Greeting");
				assertEquals(workbook.getSheet("WEB").getRow(5).getCell(8).getStringCellValue(), "Hello, Ada Lovelace!");
				assertEquals(workbook.getSheet("API").getRow(1).getCell(7).getCellComment(), null);
				assertEquals(workbook.getSheet("WEB").getRow(5).getCell(8).getCellComment(), null);
			}
		} finally {
			fx(() -> radio("#rdORM"));
		}
	}

	@Test
	public void tcmMergeTakesAChangeBelowANeverCreatedRow() throws Exception {
		Path base = Files.createDirectories(Paths.get("merge-gap").toAbsolutePath());
		Path local = base.resolve("TCM-local.xlsm");
		Files.copy(Paths.get("../DataFiles/TCM.xlsm"), local);
		// WEB: row 8 never created, a test case Again in row 9
		edit(local, workbook -> {
			Row again = workbook.getSheet("WEB").createRow(9);
			String[] texts = { "Again", "Check the heading again", "", "Web", "Home", "Heading", "VERIFYTEXT", "", "Welcome" };
			for (int c = 0; c < texts.length; c++) {
				again.createCell(c).setCellValue(texts[c]);
			}
		});
		MergeController merge = ui.getMergeController();
		try {
			masterAndFrozenOf("TCM", base, local);
			setCell(local, "WEB", 9, 8, "Greeting");
			Path delta = deltaOf(base, local);
			approveAll(delta);
			String log = fx(() -> {
				text("#pathApprovedXls").setText(delta.toString());
				fire("#btnProcessMerge");
				return merge.getMergeLogs().getText();
			});
			assertTrue(log.endsWith("Merging the approved delta to MASTER is completed\n"), log);
			// the merge closes the gap, so Again moves up to row 8
			assertEquals(cell(base.resolve("MASTER/TCM.xlsm"), "WEB", 8, 0), "Again");
			assertEquals(cell(base.resolve("MASTER/TCM.xlsm"), "WEB", 8, 8), "Greeting");
		} finally {
			fx(() -> radio("#rdORM"));
		}
	}

	@Test
	public void tcmMergeClearsItsMarkOnTheLastColumn() throws Exception {
		Path base = Files.createDirectories(Paths.get("merge-last").toAbsolutePath());
		Path local = base.resolve("TCM-local.xlsm");
		Files.copy(Paths.get("../DataFiles/TCM.xlsm"), local);
		MergeController merge = ui.getMergeController();
		try {
			masterAndFrozenOf("TCM", base, local);
			// REMARKS is the last column of WEB
			setCell(local, "WEB", 5, 14, "Checked");
			Path delta = deltaOf(base, local);
			approveAll(delta);
			String log = fx(() -> {
				text("#pathApprovedXls").setText(delta.toString());
				fire("#btnProcessMerge");
				return merge.getMergeLogs().getText();
			});
			assertTrue(log.endsWith("Merging the approved delta to MASTER is completed\n"), log);
			try (FileInputStream in = new FileInputStream(base.resolve("MASTER/TCM.xlsm").toFile());
					Workbook workbook = new XSSFWorkbook(in)) {
				assertEquals(workbook.getSheet("WEB").getRow(5).getCell(14).getStringCellValue(), "Checked");
				assertEquals(workbook.getSheet("WEB").getRow(5).getCell(14).getCellComment(), null);
			}
		} finally {
			fx(() -> radio("#rdORM"));
		}
	}

	/** Merge tab on the type: the local workbook saved as MASTER, then MASTER saved as FROZEN. */
	private void masterAndFrozenOf(String type, Path base, Path local) throws Exception {
		MergeController merge = ui.getMergeController();
		int start = fx(() -> merge.getMergeLogs().getLength());
		String log = fx(() -> {
			radio("#rd" + type);
			text("#pathBaseLocation").setText(base.toString());
			text("#pathLocalXls").setText(local.toString());
			merge.handleMigrateLocalAsMaster();
			return merge.getMergeLogs().getText().substring(start);
		});
		assertTrue(log.contains("The selected " + type + " local file is saved as MASTER"), log);
		// the freeze password is set once per working directory, then asked for
		String frozen = "The " + type + " MASTER file is saved as FROZEN";
		for (int i = 0; i < 2 && !merge.getMergeLogs().getText().substring(start).contains(frozen); i++) {
			answerNextDialog("merge-pw");
			fx(() -> {
				merge.handleMigrateMasterAsFrozen();
				return null;
			});
		}
		assertTrue(merge.getMergeLogs().getText().substring(start).contains(frozen), merge.getMergeLogs().getText());
	}

	/** Generate Delta on the local workbook: the approval workbook it writes to DELTA. */
	private Path deltaOf(Path base, Path local) throws Exception {
		MergeController merge = ui.getMergeController();
		Path delta = fx(() -> {
			merge.fetchSheetNamesDataFromFile(local.toFile());
			merge.generateDeltaChanges();
			try (java.util.stream.Stream<Path> s = Files.list(base.resolve("DELTA"))) {
				return s.filter(p -> p.getFileName().toString().contains("-delta-Approval-")).findFirst().orElse(null);
			}
		});
		assertTrue(delta != null, "no delta to approve: " + merge.getMergeLogs().getText());
		return delta;
	}

	@Test
	public void licenseTabShowsNoLicence() throws Exception {
		assertEquals(fx(() -> ((TextArea) scene.lookup("#taLicenseDetails")).getText()), "");
		assertFalse(fx(() -> scene.lookup("#lblStatus").isVisible()));
	}

	/** Types the text into every field of the next dialog that opens and presses its OK. */
	private static void answerNextDialog(String answer) {
		new Thread(() -> {
			try {
				for (int i = 0; i < 100; i++) {
					boolean answered = fx(() -> {
						for (Window window : Window.getWindows()) {
							Node pane = window.getScene().getRoot().lookup(".dialog-pane");
							if (window.isShowing() && pane instanceof DialogPane) {
								pane.lookupAll(".text-field").forEach(field -> ((TextField) field).setText(answer));
								((Button) ((DialogPane) pane).lookupButton(ButtonType.OK)).fire();
								return true;
							}
						}
						return false;
					});
					if (answered) {
						return;
					}
					Thread.sleep(100);
				}
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}).start();
	}

	private Object radio(String id) {
		((RadioButton) scene.lookup(id)).fire();
		return null;
	}

	private Object fire(String id) {
		((Button) scene.lookup(id)).fire();
		return null;
	}

	private TextField text(String id) {
		return (TextField) scene.lookup(id);
	}

	private Button button(String label) {
		for (Node node : scene.getRoot().lookupAll(".button")) {
			if (node instanceof Button && label.equals(((Labeled) node).getText())) {
				return (Button) node;
			}
		}
		throw new AssertionError("no button " + label);
	}

	private static <T> T fx(Callable<T> work) throws Exception {
		FutureTask<T> task = new FutureTask<>(work);
		Platform.runLater(task);
		return task.get(2, TimeUnit.MINUTES);
	}

	private static void setCell(Path xlsx, String sheet, int row, int column, String value) throws Exception {
		Workbook workbook;
		try (FileInputStream in = new FileInputStream(xlsx.toFile())) {
			workbook = new XSSFWorkbook(in);
		}
		workbook.getSheet(sheet).getRow(row).getCell(column).setCellValue(value);
		try (FileOutputStream out = new FileOutputStream(xlsx.toFile())) {
			workbook.write(out);
		}
	}

	private static void edit(Path xlsx, Consumer<Workbook> change) throws Exception {
		Workbook workbook;
		try (FileInputStream in = new FileInputStream(xlsx.toFile())) {
			workbook = new XSSFWorkbook(in);
		}
		change.accept(workbook);
		try (FileOutputStream out = new FileOutputStream(xlsx.toFile())) {
			workbook.write(out);
		}
	}

	private static String cell(Path xlsx, String sheet, int row, int column) throws Exception {
		try (FileInputStream in = new FileInputStream(xlsx.toFile()); Workbook workbook = new XSSFWorkbook(in)) {
			return workbook.getSheet(sheet).getRow(row).getCell(column).getStringCellValue();
		}
	}

	/** What a reviewer does in the delta workbook: YES in every row's userAction column. */
	private static void approveAll(Path delta) throws Exception {
		approveAll(delta, "APPROVAL");
	}

	private static void approveAll(Path delta, String sheet) throws Exception {
		Workbook workbook;
		try (FileInputStream in = new FileInputStream(delta.toFile())) {
			workbook = new XSSFWorkbook(in);
		}
		Sheet approval = workbook.getSheet(sheet);
		int column = -1;
		for (int c = 0; c < approval.getRow(0).getLastCellNum(); c++) {
			if ("userAction".equals(approval.getRow(0).getCell(c).getStringCellValue())) {
				column = c;
			}
		}
		for (int r = 1; r <= approval.getLastRowNum(); r++) {
			Row row = approval.getRow(r);
			if (row != null) {
				row.createCell(column).setCellValue("YES");
			}
		}
		try (FileOutputStream out = new FileOutputStream(delta.toFile())) {
			workbook.write(out);
		}
	}
}

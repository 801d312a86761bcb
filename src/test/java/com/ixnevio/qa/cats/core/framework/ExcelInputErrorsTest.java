package com.ixnevio.qa.cats.core.framework;

import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * A test case workbook the parser refuses generates nothing and says why in the error workbook
 * (&lt;input.path&gt;/cats-data-logs_&lt;time&gt;.xlsx).
 */
public class ExcelInputErrorsTest {

	private Path example;

	@BeforeMethod
	public void copyExample() throws IOException {
		example = ExampleSupport.copyExample();
	}

	@AfterMethod(alwaysRun = true)
	public void delete() throws IOException {
		ExampleSupport.delete(example);
	}

	@Test
	public void refusesAMissingSheet() throws Exception {
		ExampleSupport.editTcm(example, tcm -> tcm.removeSheetAt(tcm.getSheetIndex("SCENARIOS")));
		assertRefused("SCENARIOS sheet is missing");
	}

	@Test
	public void refusesAnEmptyRequiredField() throws Exception {
		ExampleSupport.editTcm(example, tcm -> {
			tcm.getSheet("SUMMARY").getRow(1).getCell(2).setCellValue("");
			tcm.getSheet("SUMMARY").getRow(2).getCell(1).setCellValue("");
		});
		assertRefused("The TEST CASES - SCENARIOS can't  be empty.", "Test Suite name is missing.");
	}

	@Test
	public void refusesASecondTestCaseSheetMissingAColumn() throws Exception {
		ExampleSupport.editTcm(example, tcm -> {
			tcm.setSheetName(tcm.getSheetIndex(tcm.cloneSheet(tcm.getSheetIndex("WEB"))), "MORE");
			tcm.getSheet("MORE").getRow(0).forEach(cell -> {
				if (cell.getStringCellValue().equals("FLAGS")) {
					cell.setCellValue("");
				}
			});
			tcm.getSheet("SCENARIOS").getRow(2).getCell(3).setCellValue("WEB_Open, MORE_Heading, WEB_Close");
		});
		assertRefused("Column(s) not found");
	}

	private void assertRefused(String... messages) throws Exception {
		File cats = example.resolve("cats").toFile();
		LaunchAll.Result result = LaunchAll.run(cats, 5, "-configpath", "config/default");
		Path config = cats.toPath().resolve("config/default");
		assertFalse(Files.exists(config.resolve("src/cats/selenium/scenario")), result.output);
		for (String message : messages) {
			assertTrue(errorWorkbookText(config.resolve("input")).contains(message), message + "\n" + result.output);
		}
	}

	/** All cell texts of the error workbooks in the input folder. */
	private static String errorWorkbookText(Path input) throws Exception {
		StringBuilder text = new StringBuilder();
		if (!Files.isDirectory(input)) {
			return "";
		}
		try (DirectoryStream<Path> logs = Files.newDirectoryStream(input, "cats-data-logs_*.xlsx")) {
			for (Path log : logs) {
				try (Workbook workbook = WorkbookFactory.create(log.toFile())) {
					for (Sheet sheet : workbook) {
						sheet.forEach(row -> row.forEach(cell -> text.append(cell.toString()).append('\n')));
					}
				}
			}
		}
		return text.toString();
	}
}

package com.ixnevio.qa.cats.core.orm;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.ixnevio.qa.cats.core.fx.ui.DesktopRuns;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The object recorder (HTMLParser) and the OR validator (ORValidator) on a small local page, in
 * headless Chromium (Debian's chromium and chromium-driver), each from its main in a JVM of its own.
 */
public class ObjectRecorderTest {

	private Path work;
	private String page;

	@BeforeClass
	public void page() throws Exception {
		work = Files.createTempDirectory("cats-recorder");
		Path login = work.resolve("login.html");
		write(login, "<html><body><div id='main'><form id='login'><input type='text' id='user'/>"
				+ "<input type='password' id='pwd'/><button id='go'>Sign in</button></form>"
				+ "<a href='help.html'>Help</a></div></body></html>");
		page = login.toUri().toString();
		Path config = Files.createDirectories(work.resolve("config/default"));
		write(config.resolve("cats.properties"), "chrome.driver.nix.path=/usr/bin/chromedriver\n"
				+ "Chrome.OPTIONS.addArguments=--headless;--no-sandbox;--disable-gpu;--disable-dev-shm-usage\n");
		write(config.resolve("log4j.properties"), "log4j.rootLogger=INFO, stdout\n"
				+ "log4j.appender.stdout=org.apache.log4j.ConsoleAppender\n"
				+ "log4j.appender.stdout.layout=org.apache.log4j.SimpleLayout\n");
	}

	@AfterClass(alwaysRun = true)
	public void clean() throws Exception {
		DesktopRuns.delete(work);
	}

	@Test
	public void recorderWritesThePageObjects() throws Exception {
		Path repo = Files.createDirectories(work.resolve("or"));
		write(work.resolve("config/default/CATSRecorderDetails.properties"), "OBJECT_REPO_PATH=" + repo + "/\n"
				+ "OBJECT_REPO_NAME=ORM_Recorded.xlsx\nRECORD_NAMES=Login\nLogin=LoginPage##URL##" + page + "\n"
				+ "USERNAME=\nPASSWORD=\n");
		StringBuilder filter = new StringBuilder(
				"BLACK_LISTED_HTML_ELEMENTS=script\nWHITE_LISTED_HTML_ELEMENTS=input,button,a\nCOLUMN_COUNT=8\n");
		for (int column = 0; column <= 8; column++) {
			filter.append("COLUMN_WIDTH_").append(column).append("=4000\nCOLUMN_NAME_").append(column).append("=C")
					.append(column).append('\n');
		}
		write(work.resolve("config/default/CATSHTMLParserElementsFilter.properties"), filter.toString());

		DesktopRuns.Result run = DesktopRuns.java(work.toFile(), null, 5, HTMLParser.class.getName());

		List<String> xpaths = new ArrayList<>();
		try (Workbook recorded = WorkbookFactory.create(repo.resolve("ORM_Recorded.xlsx").toFile())) {
			for (Row row : recorded.getSheet("Login")) {
				xpaths.add(row.getCell(5).getStringCellValue());
			}
		}
		assertTrue(xpaths.contains("//form[@id='login']//input[@id='user']"), xpaths + "\n" + run);
		assertTrue(xpaths.contains("//form[@id='login']//button[@id='go']"), xpaths + "\n" + run);
		assertTrue(xpaths.contains("//div[@id='main']//a[normalize-space(text())='Help']"), xpaths + "\n" + run);
	}

	@Test
	public void validatorMarksFoundAndMissingXpaths() throws Exception {
		try (Workbook objects = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(work.resolve("ORM.xlsx").toFile())) {
			Sheet summary = objects.createSheet("Summary");
			row(summary, 0, "SHEET", "URL", "XPATH", "ACTION", "VALUE", "VALIDATE", "SEQUENCE");
			row(summary, 1, "Login", page, "", "", "", "Yes", "1");
			Sheet login = objects.createSheet("Login");
			row(login, 0, "PAGE", "URL", "ELEMENT", "TYPE", "VALUE", "NAME", "HTMLID", "CLASS", "XPATH", "VALIDATE", "SEQUENCE");
			row(login, 1, "LoginPage", "", "user", "", "", "", "", "", "//input[@id='user']", "Yes", "1");
			row(login, 2, "LoginPage", "", "gone", "", "", "", "", "", "//input[@id='gone']", "Yes", "1");
			objects.write(out);
		}
		write(work.resolve("cats-recoder.properties"), "orm.path=" + work.resolve("ORM.xlsx") + "\n");

		DesktopRuns.Result run = DesktopRuns.java(work.toFile(), null, 5, ORValidator.class.getName());

		File validation = work.resolve("ORM_Validation.xls").toFile();
		assertTrue(validation.exists(), run.toString());
		try (Workbook result = WorkbookFactory.create(validation)) {
			Sheet login = result.getSheet("Login");
			assertEquals(login.getRow(1).getCell(9).getBooleanCellValue(), true, run.toString());
			assertEquals(login.getRow(2).getCell(9).getStringCellValue(), "Xpath not found on page");
		}
	}

	private static void row(Sheet sheet, int index, String... values) {
		Row row = sheet.createRow(index);
		for (int i = 0; i < values.length; i++) {
			row.createCell(i).setCellValue(values[i]);
		}
	}

	private static void write(Path file, String text) throws Exception {
		Files.write(file, text.getBytes(StandardCharsets.UTF_8));
	}
}

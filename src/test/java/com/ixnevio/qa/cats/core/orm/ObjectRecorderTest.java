package com.ixnevio.qa.cats.core.orm;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.ixnevio.qa.cats.core.fx.ui.DesktopRuns;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The object recorder (HTMLParser) and the OR validator (ORValidator) with the settings shipped in
 * a copy of the example, on the example's page (served as in README on localhost:8765), in
 * headless Chromium (Debian's chromium and chromium-driver), each from its main in a JVM of its own.
 */
public class ObjectRecorderTest {

	private Path example;
	private HttpServer site;

	@BeforeClass
	public void serveExample() throws Exception {
		example = DesktopRuns.copyExample();
		Files.write(example.resolve("site/second.html"),
				"<html><body><input id='second' type='text'/></body></html>".getBytes(StandardCharsets.UTF_8));
		site = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
		site.createContext("/", exchange -> {
			byte[] page = Files.readAllBytes(example.resolve("site" + exchange.getRequestURI().getPath()));
			exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
			exchange.sendResponseHeaders(200, page.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(page);
			}
		});
		site.start();
	}

	@AfterClass(alwaysRun = true)
	public void clean() throws Exception {
		if (site != null) {
			site.stop(0);
		}
		DesktopRuns.delete(example);
	}

	/** Both pages of one RECORD_NAMES line go into its sheet. */
	@Test
	public void recorderWritesThePageObjects() throws Exception {
		Path details = example.resolve("cats/config/default/CATSRecorderDetails.properties");
		Files.writeString(details, Files.readString(details).replace("index.html",
				"index.html,SecondPage##URL##http://localhost:8765/second.html"));
		DesktopRuns.Result run = DesktopRuns.java(example.resolve("cats").toFile(), null, 5, HTMLParser.class.getName());

		List<String> xpaths = new ArrayList<>();
		try (Workbook recorded = WorkbookFactory.create(example.resolve("DataFiles/ORM_Recorded.xlsx").toFile())) {
			for (Row row : recorded.getSheet("Greeting")) {
				xpaths.add(row.getCell(5).getStringCellValue());
			}
		}
		assertTrue(xpaths.contains("//*//input[@id='name']"), xpaths + "\n" + run);
		assertTrue(xpaths.contains("//*//button[@id='greet']"), xpaths + "\n" + run);
		assertTrue(xpaths.contains("//*//input[@id='second']"), xpaths + "\n" + run);
	}

	/** Settings without USERNAME and PASSWORD lines, as for a public site, still record the page. */
	@Test
	public void recorderWorksWithoutCredentialLines() throws Exception {
		Path details = example.resolve("cats/config/default/CATSRecorderDetails.properties");
		String shipped = Files.readString(details);
		Files.writeString(details, shipped.replaceAll("(?m)^(USERNAME|PASSWORD)=.*\\R", ""));
		Files.deleteIfExists(example.resolve("DataFiles/ORM_Recorded.xlsx"));
		DesktopRuns.Result run = DesktopRuns.java(example.resolve("cats").toFile(), null, 5, HTMLParser.class.getName());
		Files.writeString(details, shipped);

		List<String> xpaths = new ArrayList<>();
		try (Workbook recorded = WorkbookFactory.create(example.resolve("DataFiles/ORM_Recorded.xlsx").toFile())) {
			for (Row row : recorded.getSheet("Greeting")) {
				xpaths.add(row.getCell(5).getStringCellValue());
			}
		}
		Files.delete(example.resolve("DataFiles/ORM_Recorded.xlsx"));
		assertTrue(xpaths.contains("//*//input[@id='name']"), xpaths + "\n" + run);
	}

	/** The shipped workbook with a second page: each page's xpaths are looked for on that page. */
	@Test
	public void validatorMarksFoundAndMissingXpathsOfEachPage() throws Exception {
		Path workbook = example.resolve("DataFiles/ORV.xlsx");
		try (Workbook objects = WorkbookFactory.create(Files.newInputStream(workbook))) {
			row(objects.getSheet("Summary"), 2, "Second", "http://localhost:8765/second.html", "", "", "", "Yes", "1");
			Sheet second = objects.createSheet("Second");
			row(second, 1, "Second", "", "second", "", "", "", "", "", "//input[@id='second']", "Yes", "1");
			row(second, 2, "Second", "", "gone", "", "", "", "", "", "//input[@id='gone']", "Yes", "1");
			try (OutputStream out = Files.newOutputStream(workbook)) {
				objects.write(out);
			}
		}

		DesktopRuns.Result run = DesktopRuns.java(example.resolve("cats").toFile(), null, 5, ORValidator.class.getName());

		File validation = example.resolve("DataFiles/ORV_Validation.xls").toFile();
		assertTrue(validation.exists(), run.toString());
		try (Workbook result = WorkbookFactory.create(validation)) {
			Sheet greeting = result.getSheet("Greeting");
			assertEquals(greeting.getRow(1).getCell(9).getBooleanCellValue(), true, run.toString());
			assertEquals(greeting.getRow(2).getCell(9).getBooleanCellValue(), true, run.toString());
			Sheet second = result.getSheet("Second");
			assertEquals(second.getRow(1).getCell(9).getBooleanCellValue(), true, run.toString());
			assertEquals(second.getRow(2).getCell(9).getStringCellValue(), "Xpath not found on page");
		}
	}

	/** A blank Summary row, then the Greeting page named again: its results go below the first ones. */
	@Test
	public void validatorGoesOnPastABlankRowAndAppendsToARepeatedPage() throws Exception {
		Path workbook = example.resolve("DataFiles/ORV.xlsx");
		byte[] shipped = Files.readAllBytes(workbook);
		try (Workbook objects = WorkbookFactory.create(Files.newInputStream(workbook))) {
			Sheet summary = objects.getSheet("Summary");
			summary.createRow(2);
			row(summary, 3, "Greeting", "http://localhost:8765/index.html", "", "", "", "Yes", "1");
			try (OutputStream out = Files.newOutputStream(workbook)) {
				objects.write(out);
			}
		}

		DesktopRuns.Result run = DesktopRuns.java(example.resolve("cats").toFile(), null, 5, ORValidator.class.getName());
		Files.write(workbook, shipped);

		try (Workbook result = WorkbookFactory.create(example.resolve("DataFiles/ORV_Validation.xls").toFile())) {
			Sheet greeting = result.getSheet("Greeting");
			assertEquals(greeting.getLastRowNum(), 4, run.toString());
			assertEquals(greeting.getRow(3).getCell(9).getBooleanCellValue(), true, run.toString());
			assertEquals(greeting.getRow(4).getCell(9).getBooleanCellValue(), true, run.toString());
		}
	}

	private static void row(Sheet sheet, int index, String... values) {
		Row row = sheet.createRow(index);
		for (int i = 0; i < values.length; i++) {
			row.createCell(i).setCellValue(values[i]);
		}
	}
}

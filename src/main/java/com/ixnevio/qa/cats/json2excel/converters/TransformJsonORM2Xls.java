/*
 * Converts a folder tree of JSON locator files into one XLSX workbook, with one sheet per file.
 * TransformfromJsonORM2Xls opens the output stream, creates the workbook, lets readAllFiles fill
 * it and then writes it. readAllFiles walks the tree through listFilesForFolder into the shared
 * static listOfFiles. It parses each listed file as a JSON object and hands it to convertMe, which
 * writes a header row and one row per page element. Failures in a file are logged, and the next
 * file is still processed.
 */
package com.ixnevio.qa.cats.json2excel.converters;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class TransformJsonORM2Xls {

	private static CATSLogger catsLogger = CATSLogger.getInstance(TransformJsonORM2Xls.class);

	private TransformJsonORM2Xls() {

	}

	/**
	 * Holds file paths that include their folder, and is never cleared here, so paths from earlier
	 * calls remain and are read again.
	 */
	static List<String> listOfFiles = new ArrayList<>();

	/**
	 * Recurses into subfolders and records each file path. listFiles() returns null for a path that is
	 * not a readable directory, so the loop then throws.
	 */
	public static void listFilesForFolder(final File folder) {
		for (final File fileEntry : folder.listFiles()) {
			if (fileEntry.isDirectory()) {
				listFilesForFolder(fileEntry);
			} else {
				listOfFiles.add(fileEntry.getPath());

			}
		}

	}

	// The first argument is read as the JSON input folder, the second is the Excel file written.
	public static void TransformfromJsonORM2Xls(String outputExcelFile, String inputJsonFolderPath) throws IOException {

		// The folder path is given a trailing separator before it is read.
		outputExcelFile = outputExcelFile + File.separator;
		// The output file is created or truncated before any input is read, so it exists even when
		// no file converts.
		FileOutputStream oStream = new FileOutputStream(inputJsonFolderPath);

		Workbook workbook1 = new XSSFWorkbook();

		readAllFiles(outputExcelFile, workbook1);

		workbook1.write(oStream);

		catsLogger.info("Json sheets of ORM successfully converted as Excel file\n   !!!Thanks for using this utility!!!  ");
	}

	public static void readAllFiles(final String INPUTJSONFOLDERFILEPATH, final Workbook workbook1) {
		File folder = new File(INPUTJSONFOLDERFILEPATH);
		listFilesForFolder(folder);
		JSONObject jsonConfig = null;

		for (int n = 0; n < listOfFiles.size(); n++) {

			final String fileName = new File(listOfFiles.get(n)).getName();

			String name = null;

			// The sheet name is the file name minus its last extension, e.g. "Login.page.json"
			// gives "Login.page"; with no dot, or only a leading one, name stays null.
			if (fileName.indexOf('.') > 0)
				name = fileName.substring(0, fileName.lastIndexOf('.'));

			// The try-with-resources closes the UTF-8 reader even when parsing fails.
			try (final BufferedReader fileReader = new BufferedReader(new InputStreamReader(new FileInputStream(listOfFiles.get(n)), "UTF-8"));) {

				JSONParser parser = new JSONParser();
				// The top-level JSON value must be an object; anything else fails the cast and is
				// logged like a parse error.
				jsonConfig = (JSONObject) parser.parse(fileReader);
				convertMe(jsonConfig, workbook1, name);

			} catch (final Exception e) {
				catsLogger.error(e);
			}

		}
	}

	/**
	 * Expects pages mapping to elements, which map to objects of string locator values, and writes
	 * one row per element under a fixed 15-column header.
	 */
	private static void convertMe(final JSONObject jConfig, final Workbook workbook, final String name) {
		try {

			if (null != jConfig) {

				Sheet configSheet = null;

				configSheet = workbook.createSheet(name);

				final Row rowheadConfig = configSheet.createRow(0);
				rowheadConfig.createCell(0).setCellValue("PAGE");
				rowheadConfig.createCell(1).setCellValue("ELEMENTNAME");
				rowheadConfig.createCell(2).setCellValue("DYNAMIC PROPERTY");
				rowheadConfig.createCell(3).setCellValue("HTMLID");
				rowheadConfig.createCell(4).setCellValue("XPATH");
				rowheadConfig.createCell(5).setCellValue("CSS SELECTOR");
				rowheadConfig.createCell(6).setCellValue("NAME");
				rowheadConfig.createCell(7).setCellValue("CLASSNAME");
				rowheadConfig.createCell(8).setCellValue("LINKTEXT");
				rowheadConfig.createCell(9).setCellValue("TAGNAME");
				rowheadConfig.createCell(10).setCellValue("PARTIAL LINKTEXT");
				rowheadConfig.createCell(11).setCellValue("ACCESSIBILITYID");
				rowheadConfig.createCell(12).setCellValue("UI_AUTOMATION");
				rowheadConfig.createCell(13).setCellValue("IOS_PREDICATE_STRING");
				rowheadConfig.createCell(14).setCellValue("IOS_CLASS_CHAIN");
				
				// json-simple's JSONObject is a HashMap, so pages and elements come out in the
				// map's key order, not necessarily the file's order.
				Object[] configKey = jConfig.keySet().toArray();
				Object[] configKeyElemebtRefValues;
				// flag puts the page name in column 0 only on a page's first row, and it is reset
				// after each page.
				boolean flag = false;

				// x counts element rows across all pages, and each row goes at x + 1, below the
				// header; e.g. page A with two elements and page B with one fill rows 1 and 2 with
				// A named on row 1, then row 3 naming B.
				int x = 0;

				for (int k = 0; k < configKey.length; k++) {

					JSONObject individualRowsOfSheets = (JSONObject) jConfig.get(configKey[k]);

					configKeyElemebtRefValues = individualRowsOfSheets.keySet().toArray();
					
					for (int n = 0; n < configKeyElemebtRefValues.length; n++) {

						JSONObject values = (JSONObject) individualRowsOfSheets.get(configKeyElemebtRefValues[n]);

						Row rowConfig = configSheet.createRow((short) x + 1);
						if (rowheadConfig.getCell(0).getStringCellValue().equals("PAGE") && !flag) {
							rowConfig.createCell(0).setCellValue((String) configKey[k]);
							flag = true;
						}
						
						if (rowheadConfig.getCell(1).getStringCellValue().equals("ELEMENTNAME")) {
							rowConfig.createCell(1).setCellValue((String) configKeyElemebtRefValues[n]);
						}

						if (rowheadConfig.getCell(2).getStringCellValue().equals("DYNAMIC PROPERTY")) {
							// A locator value that is not a string, or an element that is not an
							// object, fails its cast; the catch below logs it and the sheet keeps
							// the rows already written.
							rowConfig.createCell(2).setCellValue( (String) values.get("dynamicProperty"));
						}
						
						if (rowheadConfig.getCell(3).getStringCellValue().equals("HTMLID")) {
							rowConfig.createCell(3).setCellValue((String) values.get("htmlId"));
						}

						if (rowheadConfig.getCell(4).getStringCellValue().equals("XPATH")) {
							rowConfig.createCell(4).setCellValue((String) values.get("xpath"));
						}
						
						if (rowheadConfig.getCell(5).getStringCellValue().equals("CSS SELECTOR")) {
							rowConfig.createCell(5).setCellValue( (String) values.get("cssSelector"));
						}
						
						if (rowheadConfig.getCell(6).getStringCellValue().equals("NAME")) {
							rowConfig.createCell(6).setCellValue((String) values.get("name"));
						}

						if (rowheadConfig.getCell(7).getStringCellValue().equals("CLASSNAME")) {
							rowConfig.createCell(7).setCellValue( (String) values.get("className"));
						}
						
						if (rowheadConfig.getCell(8).getStringCellValue().equals("LINKTEXT")) {
							rowConfig.createCell(8).setCellValue((String) values.get("linkText"));
						}
						
						if (rowheadConfig.getCell(9).getStringCellValue().equals("TAGNAME")) {
							rowConfig.createCell(9).setCellValue( (String) values.get("tagName"));
						}
						
						if (rowheadConfig.getCell(10).getStringCellValue().equals("PARTIAL LINKTEXT")) {
							rowConfig.createCell(10).setCellValue( (String) values.get("partialLinkText"));
						}
						
						if (rowheadConfig.getCell(11).getStringCellValue().equals("ACCESSIBILITYID")) {
							rowConfig.createCell(11).setCellValue( (String) values.get("accessibilityId"));
						}
						
						if (rowheadConfig.getCell(12).getStringCellValue().equals("UI_AUTOMATION")) {
							// This column reads the JSON key uiautomatorValue, not a key matching
							// the header text.
							rowConfig.createCell(12).setCellValue( (String) values.get("uiautomatorValue"));
						}
						
						if (rowheadConfig.getCell(13).getStringCellValue().equals("IOS_PREDICATE_STRING")) {
							rowConfig.createCell(13).setCellValue( (String) values.get("ios_predicate_string"));
						}
						
						if (rowheadConfig.getCell(14).getStringCellValue().equals("IOS_CLASS_CHAIN")) {
							rowConfig.createCell(14).setCellValue( (String) values.get("ios_class_chain"));
						}

						x++;
					}
					flag = false;
				}
			}
		} catch (final Exception e) {
			// The error is logged and not rethrown, so readAllFiles goes on to the next file.
			catsLogger.error(e);
		}

	}

}

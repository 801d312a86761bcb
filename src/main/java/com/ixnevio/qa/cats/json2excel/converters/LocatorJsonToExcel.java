/*
 * Builds one Excel sheet for each JSON locator file found under a folder. addJsonFilesToWorkbook
 * first fills the shared static fileNames list by walking the folder tree. It then opens each
 * listed name under the given folder path, parses it with json-simple and hands the object to
 * writeLocatorSheet. That method writes a fixed 15-column header, then one row per element,
 * grouped under its page. Errors are logged per file or per sheet rather than thrown, so one bad
 * file does not stop the others.
 */
package com.ixnevio.qa.cats.json2excel.converters;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class LocatorJsonToExcel {

	private static CATSLogger logger = CATSLogger.getInstance(LocatorJsonToExcel.class);

	private LocatorJsonToExcel() {

	}

	/**
	 * Shared by every call: collectFileNames only appends to it, and nothing in this class empties
	 * it.
	 */
	static List<String> fileNames = new ArrayList<String>();

	/**
	 * Recurses depth-first into subdirectories and records only each file's bare name, without its
	 * directory.
	 */
	public static void collectFileNames(File folder) {
		for (final File fileEntry : folder.listFiles()) {
			if (fileEntry.isDirectory()) {
				collectFileNames(fileEntry);
			} else {
				fileNames.add(fileEntry.getName());

			}
		}
	}

	/**
	 * adding multiple json files to single workbook, one sheet per file
	 * 
	 * @param INPUTJSONFOLDERFILEPATH
	 *            folder holding the json files
	 * @param workbook1
	 *            workbook receiving the sheets
	 */
	public static void addJsonFilesToWorkbook(String INPUTJSONFOLDERFILEPATH, Workbook workbook1) {

		File folder = new File(INPUTJSONFOLDERFILEPATH);
		// The folder path is joined to each name by plain concatenation below, so it must end with
		// a separator for the files to be found.
		collectFileNames(folder);
		JSONObject jsonConfig = null;
		// read each collected file into its own sheet
		for (int n = 0; n < fileNames.size(); n++) {
			String fileName = fileNames.get(n);
			String name = null;

			// Drops the last extension to get the sheet name: "login.page.json" gives
			// "login.page". A name with no dot, or whose first dot is at index 0, leaves name
			// null.
			if (fileName.indexOf(".") > 0) {
				int indexLov = fileName.lastIndexOf(".");
				name = fileName.substring(0, indexLov);
			}
			// Reads as UTF-8, and try-with-resources closes the reader even when parsing or
			// writing fails.
			try (BufferedReader fileReader = new BufferedReader(
					new InputStreamReader(new FileInputStream(INPUTJSONFOLDERFILEPATH + fileName), "UTF-8"));) {
				JSONParser parser = new JSONParser();
				// A top-level value that is not a JSON object fails this cast and is caught below,
				// the same way as a parse error.
				jsonConfig = (JSONObject) parser.parse(fileReader);
				writeLocatorSheet(jsonConfig, workbook1, name);
			} catch (Exception e) {
				logger.error(e);
			}
		}
	}

	/**
	 * Expects jConfig to map page names to objects, which map element names to objects holding
	 * lowercase locator keys such as xpath and cssselector; each of those keys feeds one column.
	 */
	private static void writeLocatorSheet(JSONObject jConfig, Workbook workbook, String name) {
		try {
			if (null != jConfig) {
				Sheet configSheet = null;
				configSheet = workbook.createSheet(name);
				Row rowheadConfig = configSheet.createRow(0);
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

				// Pages and elements come out in the key order of json-simple's HashMap-based
				// JSONObject, which need not match the order in the file.
				Object[] configKey = jConfig.keySet().toArray();
				JSONObject individualRowsOfSheets;
				JSONObject values;
				Object[] configKeyElemebtRefValues;
				// the page name is written only on the first element row of each page
				boolean flag = false;
				// Counts data rows across all pages, so each page follows the last with no gap,
				// and row x + 1 skips the header in row 0. For example, page Login with elements
				// user and pass, then page Home with logo, gives row 1 Login/user, row 2
				// blank/pass and row 3 Home/logo.
				int x = 0;
				for (int k = 0; k < configKey.length; k++) {
					individualRowsOfSheets = (JSONObject) jConfig.get(configKey[k]);
					configKeyElemebtRefValues = individualRowsOfSheets.keySet().toArray();
					for (int n = 0; n < configKeyElemebtRefValues.length; n++) {
						values = (JSONObject) individualRowsOfSheets.get(configKeyElemebtRefValues[n]);
						Row rowConfig = configSheet.createRow((short) x + 1);
						if (rowheadConfig.getCell(0).getStringCellValue().equals("PAGE") && !flag) {
							rowConfig.createCell(0).setCellValue((String) configKey[k]);
							flag = true;
						}
						// Each column is filled only when its header cell still holds the label
						// written above. A key missing from values yields null for that cell.
						if (rowheadConfig.getCell(1).getStringCellValue().equals("ELEMENTNAME")) {
							rowConfig.createCell(1).setCellValue((String) configKeyElemebtRefValues[n]);
						}
						if (rowheadConfig.getCell(2).getStringCellValue().equals("DYNAMIC PROPERTY")) {
							rowConfig.createCell(2).setCellValue(((String) values.get("dynamicproperty")));
						}
						if (rowheadConfig.getCell(3).getStringCellValue().equals("HTMLID")) {
							rowConfig.createCell(3).setCellValue(((String) values.get("htmlid")));
						}
						if (rowheadConfig.getCell(4).getStringCellValue().equals("XPATH")) {
							rowConfig.createCell(4).setCellValue((String) values.get("xpath"));
						}
						if (rowheadConfig.getCell(5).getStringCellValue().equals("CSS SELECTOR")) {
							rowConfig.createCell(5).setCellValue((String) values.get("cssselector"));
						}
						if (rowheadConfig.getCell(6).getStringCellValue().equals("NAME")) {
							rowConfig.createCell(6).setCellValue((String) values.get("name"));
						}
						if (rowheadConfig.getCell(7).getStringCellValue().equals("CLASSNAME")) {
							rowConfig.createCell(7).setCellValue((String) values.get("classname"));
						}
						if (rowheadConfig.getCell(8).getStringCellValue().equals("LINKTEXT")) {
							rowConfig.createCell(8).setCellValue((String) values.get("linktext"));
						}
						if (rowheadConfig.getCell(9).getStringCellValue().equals("TAGNAME")) {
							rowConfig.createCell(9).setCellValue((String) values.get("tagname"));
						}
						if (rowheadConfig.getCell(10).getStringCellValue().equals("PARTIAL LINKTEXT")) {
							rowConfig.createCell(10).setCellValue((String) values.get("partiallinktext"));
						}
						if (rowheadConfig.getCell(11).getStringCellValue().equals("ACCESSIBILITYID")) {
							rowConfig.createCell(11).setCellValue((String) values.get("accessibilityid"));
						}
						if (rowheadConfig.getCell(12).getStringCellValue().equals("UI_AUTOMATION")) {
							rowConfig.createCell(12).setCellValue((String) values.get("uiautomation"));
						}
						if (rowheadConfig.getCell(13).getStringCellValue().equals("IOS_PREDICATE_STRING")) {
							rowConfig.createCell(13).setCellValue((String) values.get("iospredicatestring"));
						}
						if (rowheadConfig.getCell(14).getStringCellValue().equals("IOS_CLASS_CHAIN")) {
							rowConfig.createCell(14).setCellValue((String) values.get("iosclasschain"));
						}
						x++;
					}
					// Reset so that the first element row of the next page gets its page name.
					flag = false;

				}

			}
		} catch (Exception e) {
			// Any exception, such as a page value that is not a JSON object or a sheet name the
			// workbook rejects, ends this sheet early and is only logged.
			logger.error(e);
		}
	}

}

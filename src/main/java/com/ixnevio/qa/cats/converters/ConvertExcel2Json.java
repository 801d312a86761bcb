/*
 * Turns .xlsx workbooks, read with Apache POI, into JSON or YAML, one result per sheet, in three
 * layouts. One groups element rows under PAGE values, one builds config, suite, scenario and test
 * case files, and one keys test data rows by their first column. Orm, Tcm and Tdm prepare the
 * output folder, call their converter with type "json", and return "Converted", or "" after
 * logging any exception. With the output folder "callFromUi", results go into the static fields
 * through the setters instead of files. Those fields outlive each call, and ORM, TDM and
 * TCM_CUSTOM gather entries by sheet name across calls.
 */
package com.ixnevio.qa.cats.converters;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;
import com.ixnevio.qa.cats.core.constants.XlsConstants;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.XLSUtils;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSIOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Holds only static members; the private constructor below keeps it from being instantiated.
 */
public class ConvertExcel2Json {

	private ConvertExcel2Json() {

	}

	/**
	 * Instance logger for errors and per-sheet progress; the public entry points also use the
	 * static CATSLogger.log for their completion messages.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(ConvertExcel2Json.class);
	/**
	 * Holds the in-memory CONFIG sheet result; stays null until a TCM conversion reaches the
	 * in-memory branch for a CONFIG sheet, and each such conversion replaces it whole.
	 */
	private static JSONObject TCM_CONFIG = null;
	private static JSONObject TCM_SUMMARY = null;
	private static JSONObject TCM_SCENARIO = null;
	/**
	 * Created once and never cleared, so each in-memory test case sheet adds or replaces one entry
	 * keyed by sheet name, and entries from earlier workbooks remain.
	 */
	private static JSONObject TCM_CUSTOM = new JSONObject();
	/**
	 * Built like TCM_CUSTOM: page maps keyed by sheet name, added by setORM and never cleared.
	 */
	private static JSONObject ORM = new JSONObject();

	/**
	 * Returns the field itself, so callers see and can change the stored object.
	 */
	public static JSONObject getTCM_CONFIG() {
		return TCM_CONFIG;
	}

	public static void setTCM_CONFIG(JSONObject tCM_CONFIG) {
		TCM_CONFIG = tCM_CONFIG;
	}

	public static JSONObject getTCM_SUMMARY() {
		return TCM_SUMMARY;
	}

	public static void setTCM_SUMMARY(JSONObject tCM_SUMMARY) {
		TCM_SUMMARY = tCM_SUMMARY;
	}

	public static JSONObject getTCM_SCENARIO() {
		return TCM_SCENARIO;
	}

	public static void setTCM_SCENARIO(JSONObject tCM_SCENARIO) {
		TCM_SCENARIO = tCM_SCENARIO;
	}
 
	public static JSONObject getTCM_CUSTOM() {
		return TCM_CUSTOM;
	}
 
	/**
	 * Adds the object under name instead of replacing the field; a second call with the same sheet
	 * name overwrites that sheet's entry only.
	 */
	public static void setTCM_CUSTOM(JSONObject tCM_CUSTOM, String name) {
		TCM_CUSTOM.put(name, tCM_CUSTOM);
	}

	public static JSONObject getORM() {
		return ORM;
	}

	/**
	 * Adds one sheet's page map under name; a repeated sheet name replaces the earlier entry.
	 */
	public static void setORM(JSONObject oRM, String name) {
		ORM.put(name, oRM);
	}

	/**
	 * Per-sheet test data arrays, keyed by sheet name, kept in memory across calls.
	 */
	private static JSONObject TDM = new JSONObject();

	public static JSONObject getTDM() {
		return TDM;
	}

	public static void setTDM(JSONArray tDM, String name) {
		TDM.put(name, tDM);
	}

	/**
	 * Passes "callFromUi" through unchanged so the converter keeps the result in memory; any other
	 * folder goes through CATSIOUtils.getPath and gets a trailing "/". Any exception is logged and
	 * yields "", so "Converted" is the only sign of success.
	 */
	public static String Orm(String inputExcelFile, String outputFolderPath) {
		try {
			if (!"callFromUi".equals(outputFolderPath)) {
				outputFolderPath = CATSIOUtils.getPath(outputFolderPath) + "/";
			}
			// The type is fixed at "json" here, so the YAML branch of the converter is not reached
			// through this entry point.
			convertMyFilefromXlsORM2Json(inputExcelFile, outputFolderPath, "json");
			CATSLogger.log("ORM Conversion Done");
			return CONVERTED;
		} catch (Exception ex) {
			catsLogger.error(ex);

		}
		return "";
	}

	/**
	 * Unlike Orm and Tdm, the folder always goes through CATSIOUtils.getPath and gets a trailing
	 * "/". The TCM converter builds file names by plain concatenation, so it needs that separator.
	 */
	public static String Tcm(String inputExcelFile, String outputFolderPath) {
		try {
			outputFolderPath = CATSIOUtils.getPath(outputFolderPath) + "/";
			convertMyFilefromXlsTCM2Json(inputExcelFile, outputFolderPath, "json");
			CATSLogger.log("TCM Conversion Done");
			return CONVERTED;
		} catch (Exception ex) {

			catsLogger.error(ex);

		}
		return "";
	}

	/**
	 * Same folder handling and return values as Orm, for the test data layout.
	 */
	public static String Tdm(String inputExcelFile, String outputFolderPath) {
		try {
			if (!"callFromUi".equals(outputFolderPath)) {
				outputFolderPath = CATSIOUtils.getPath(outputFolderPath) + "/";
			}
			convertMyFilefromXlsTDM2Json(inputExcelFile, outputFolderPath, "json");
			CATSLogger.log("TDM Conversion Done");
			return CONVERTED;
		} catch (Exception ex) {

			catsLogger.error(ex);

		}

		return "";
	}

	private static final String CONVERTED = "Converted";
	private static final String JSON_EXTENSION = ".json";
	private static final String SUCCESSFULLY_COPIRD = "Successfully Copied ";
	private static final String SHEET_TO_FILE = " sheet to File...";
	private static final String YAML_EXTENSION = ".yaml";
	/**
	 * Header text that marks the column whose non-empty cells start a new test case; it is matched
	 * case-insensitively.
	 */
	private static final String TC_ID = "TC ID";

	/**
	 * Row 0 of each sheet is the header. A type other than json, yml or yaml still reads the
	 * workbook but writes nothing. An exception in one sheet stops the loop, and the sheets before
	 * it are already written.
	 */
	@SuppressWarnings("unchecked")
	private static void convertMyFilefromXlsORM2Json(String input, String  output,
			 String type) throws FileNotFoundException, IOException {
		type = type.trim().toLowerCase();		
		
		try (FileInputStream inputStream = new FileInputStream(new File(input));
				XSSFWorkbook workbook = new XSSFWorkbook(inputStream)) {
			
			String currentSheetName;
			XSSFSheet sheet;
			JSONObject jCustomizedcases;
			Row rowHeader;
			JSONObject teststeps;
			List<Integer> listRow;
			// Column index of the PAGE header, found again in each data row and kept across
			// sheets. A sheet without a PAGE column records no block starts, so its stale value is
			// never read.
			int pageHeaderValue = 0;

			for (int sheetIndex = 0; sheetIndex < workbook.getNumberOfSheets(); sheetIndex++) {
				currentSheetName = workbook.getSheetName(sheetIndex);

				// Sheets with at most one physical row hold no data under the header and produce
				// no output.
				if (workbook.getSheetAt(sheetIndex).getPhysicalNumberOfRows() <= 1) {
					continue;
				}

				sheet = workbook.getSheetAt(sheetIndex);
				listRow = new ArrayList<>();
				jCustomizedcases = null;
				teststeps = null;
				rowHeader = sheet.getRow(0);

				// First pass: record the index of each row whose PAGE cell has text; these rows
				// start the blocks walked below.
				for (int rowNum = 1; rowNum <= sheet.getLastRowNum(); rowNum++) {
					Row row = sheet.getRow(rowNum);
					if (row == null) {
						continue;
					}
					for (int j = 0; j < rowHeader.getPhysicalNumberOfCells(); j++) {
						if (XLSUtils.getStringValue(rowHeader.getCell(j)).equalsIgnoreCase("PAGE")) {
							try {
								if (XLSUtils.getStringValue(row.getCell(j)).length() > 0) {
									listRow.add(row.getCell(j).getRowIndex());
								}
							} catch (Exception ex) {
								// Reached when the length check throws; the row is recorded only
								// if the cell still yields a non-null string.
								if (null != XLSUtils.getStringValue(row.getCell(j))) {
									listRow.add(row.getCell(j).getRowIndex());
								}
							}
						}
					}
				}

				jCustomizedcases = new JSONObject();
				// Each row with a PAGE value starts a block that runs up to, but not including,
				// the next such row; the last block runs to the last row of the sheet. With PAGE
				// values on rows 1 and 4 and 6 as the last row, the blocks are rows 1-3 and rows
				// 4-6.
				for (int rowIdx = 0; rowIdx < listRow.size(); rowIdx++) {
					// Element name to attribute map for one page block, shared by every row of
					// that block.
					JSONObject customValues = new JSONObject();
					int x = listRow.get(rowIdx);
					int rowCount;
					if (rowIdx == listRow.size() - 1) {
						rowCount = sheet.getLastRowNum() + 1;
					} else {
						rowCount = listRow.get(rowIdx + 1);
					}
					for (int currRow = x; currRow < rowCount; currRow++) {
						Row rowIndex = sheet.getRow(currRow);
						if (rowIndex == null) {
							continue;
						}
						// One row's attributes: each non-empty cell outside the ELEMENTNAME and
						// PAGE columns, keyed by XlsConstants.getY of its header.
						teststeps = new JSONObject();
						for (int cellIdx = 0; cellIdx < rowHeader.getPhysicalNumberOfCells(); cellIdx++) {
							if (XLSUtils.getStringValue(rowHeader.getCell(cellIdx)).equalsIgnoreCase("PAGE")) {
								pageHeaderValue = cellIdx;
							}
							if (!XLSUtils.getStringValue(rowHeader.getCell(cellIdx)).equalsIgnoreCase("ELEMENTNAME")
									&& !XLSUtils.getStringValue(rowHeader.getCell(cellIdx)).equalsIgnoreCase("PAGE")
									&& XLSUtils.getStringValue(rowIndex.getCell(cellIdx)) != null
									&& !XLSUtils.getStringValue(rowIndex.getCell(cellIdx)).isEmpty()) {
								teststeps.put(XlsConstants.getY(XLSUtils.getStringValue(rowHeader.getCell(cellIdx))),
										XLSUtils.getStringValue(rowIndex.getCell(cellIdx)));
							}
							// The row map is stored under the ELEMENTNAME value while the cell
							// loop is still running. Cells after that column still land in it
							// because the same object is filled. A repeated element name in a
							// block keeps only the last row's map.
							if (XLSUtils.getStringValue(rowHeader.getCell(cellIdx)).equalsIgnoreCase("ELEMENTNAME")) {
								customValues.put(XLSUtils.getStringValue(rowIndex.getCell(cellIdx)), teststeps);
							}
						}
						// Only the block's first row has a PAGE value; any later row with one
						// would have started its own block. So customValues is filed under the
						// page name once, and later rows add to that same object. With header
						// PAGE, ELEMENTNAME, XPATH and rows (Login, user, a) and ("", pass, b),
						// the result is {Login: {user: {getY("XPATH"): a}, pass: {getY("XPATH"):
						// b}}}. A page name used in two blocks keeps the later block.
						try {
							if (XLSUtils.getStringValue(rowHeader.getCell(pageHeaderValue)).equalsIgnoreCase("PAGE")
									&& XLSUtils.getStringValue(rowIndex.getCell(pageHeaderValue)).length() > 0) {
								jCustomizedcases.put(XLSUtils.getStringValue(rowIndex.getCell(pageHeaderValue)),
										customValues);
							}
						} catch (Exception ex) {
							if (XLSUtils.getStringValue(rowHeader.getCell(pageHeaderValue)).equalsIgnoreCase("PAGE")
									&& null != XLSUtils.getStringValue(rowIndex.getCell(pageHeaderValue))) {
								jCustomizedcases.put(XLSUtils.getStringValue(rowIndex.getCell(pageHeaderValue)),
										customValues);
							}
						}
					}
				}

				String fileSaveLocation="";
				if (type.equalsIgnoreCase("json")) {
					// "callFromUi" keeps the result in memory instead of writing a file
					if ("callFromUi".equals(output)) {
						setORM(jCustomizedcases, currentSheetName);
					} else {
						// The file is named after the sheet. Paths.get joins folder and name, so a
						// trailing separator on output is not needed here.
						fileSaveLocation = Paths.get(output, currentSheetName+JSON_EXTENSION).toAbsolutePath().toString();
						try (FileWriter writer = new FileWriter(fileSaveLocation);) {
							writer.write(jCustomizedcases.toJSONString());
							catsLogger.info(SUCCESSFULLY_COPIRD + currentSheetName + SHEET_TO_FILE);
						}
					}
				} else if (type.equalsIgnoreCase("yml") || type.equalsIgnoreCase("yaml")) {
					fileSaveLocation = Paths.get(output, currentSheetName+YAML_EXTENSION).toAbsolutePath().toString();
					try (FileWriter writer = new FileWriter(fileSaveLocation);) {
						ObjectMapper om = new ObjectMapper();
						JsonNode jsonNodeTree = om.readTree(jCustomizedcases.toJSONString());
						String jsonAsYaml = new YAMLMapper().writeValueAsString(jsonNodeTree);
						// Jackson's YAML output starts with a "---" document marker line by
						// default; this drops the first line so the file begins with the data.
						jsonAsYaml = jsonAsYaml.substring(jsonAsYaml.indexOf('\n') + 1);
						writer.write(jsonAsYaml);
						catsLogger.info(SUCCESSFULLY_COPIRD + currentSheetName + SHEET_TO_FILE);
					}
				}
			}
		}
	}
	/**
	 * Opens the file and delegates to the stream overload; try-with-resources closes the stream
	 * afterwards, even on failure.
	 */
	public static void convertMyFilefromXlsTCM2Json(String inputFile, String outputFolder, String type) throws IOException {
		try (FileInputStream inputStream = new FileInputStream(new File(inputFile));){
			convertMyFilefromXlsTCM2Json(inputStream, outputFolder, type);
		}
	}
		/**
		 * Output names are built by concatenating outputFolder with a fixed or sheet-based name,
		 * so outputFolder must end with a path separator. Only json, yml and yaml produce output.
		 * The sheet loop starts at index 1. An exception in any sheet ends the whole conversion,
		 * and files already written remain.
		 */
		@SuppressWarnings("unchecked")
		public static void convertMyFilefromXlsTCM2Json(InputStream inputStream, String outputFolder, String type) throws IOException {			
			try(XSSFWorkbook workbook = new XSSFWorkbook(inputStream);) {
				

				// Sheet 0 is never read. The CONFIG, SUMMARY and SCENARIOS sheets are found by name,
				// as the YAML conversion finds them, and every other sheet except one named BDD is a
				// test case sheet.
				for (int sheetIndex = 1; sheetIndex < workbook.getNumberOfSheets(); sheetIndex++) {
					if (workbook.getSheetName(sheetIndex).trim().equalsIgnoreCase(XlsConstants.SHT_CONFIG)) {
						JSONObject jaConfig = new JSONObject();
						JSONObject jo = null;
						XSSFSheet sheet = workbook.getSheetAt(sheetIndex);
						// Each CONFIG row from 1 on becomes one entry keyed by its column 0 text.
						// Columns 1 to 22 map to fixed keys passed through XlsConstants.getY, and
						// empty cells are left out.
						for (int i = 1; i <= sheet.getLastRowNum(); i++) {
							jo = new JSONObject();
							Row row = sheet.getRow(i);
							if (row == null) {
								continue;
							}

							if (null != XLSUtils.getStringValue(row.getCell(1))
									&& !XLSUtils.getStringValue(row.getCell(1)).isEmpty()) {

								jo.put(XlsConstants.getY("DESCRIPTION"), XLSUtils.getStringValue(row.getCell(1)));
							}
							if (null != XLSUtils.getStringValue(row.getCell(2))
									&& !XLSUtils.getStringValue(row.getCell(2)).isEmpty()) {

								jo.put(XlsConstants.getY("CHANNEL"), XLSUtils.getStringValue(row.getCell(2)));
							}
							if (null != XLSUtils.getStringValue(row.getCell(3))
									&& !XLSUtils.getStringValue(row.getCell(3)).isEmpty()) {

								jo.put(XlsConstants.getY("BROWSER"), XLSUtils.getStringValue(row.getCell(3)));
							}

							if (null != XLSUtils.getStringValue(row.getCell(4))
									&& !XLSUtils.getStringValue(row.getCell(4)).isEmpty()) {

								jo.put(XlsConstants.getY("VIEWPORT"), XLSUtils.getStringValue(row.getCell(4)));
							}
							if (null != XLSUtils.getStringValue(row.getCell(5))
									&& !XLSUtils.getStringValue(row.getCell(5)).isEmpty()) {

								jo.put(XlsConstants.getY("NAME"), XLSUtils.getStringValue(row.getCell(5)));
							}

							if (null != XLSUtils.getStringValue(row.getCell(6))
									&& !XLSUtils.getStringValue(row.getCell(6)).isEmpty()) {

								jo.put(XlsConstants.getY("DRIVER"), XLSUtils.getStringValue(row.getCell(6)));
							}
							// Column 22 is read here, between columns 6 and 7. Key order in the
							// output does not depend on this, because a json-simple JSONObject is
							// a HashMap.
							if (null != XLSUtils.getStringValue(row.getCell(22))
									&& !XLSUtils.getStringValue(row.getCell(22)).isEmpty()) {

								jo.put(XlsConstants.getY("PROXY_ENABLE"), XLSUtils.getStringValue(row.getCell(22)));
							}
							if (null != XLSUtils.getStringValue(row.getCell(7))
									&& !XLSUtils.getStringValue(row.getCell(7)).isEmpty()) {

								jo.put(XlsConstants.getY("DEFAULT"), XLSUtils.getStringValue(row.getCell(7)));
							}
							if (null != XLSUtils.getStringValue(row.getCell(8))
									&& !XLSUtils.getStringValue(row.getCell(8)).isEmpty()) {

								jo.put(XlsConstants.getY("VERSION"), XLSUtils.getStringValue(row.getCell(8)));
							}

							if (null != XLSUtils.getStringValue(row.getCell(9))
									&& !XLSUtils.getStringValue(row.getCell(9)).isEmpty()) {

								jo.put(XlsConstants.getY("PLATFORM"), XLSUtils.getStringValue(row.getCell(9)));
							}

							if (null != XLSUtils.getStringValue(row.getCell(10))
									&& !XLSUtils.getStringValue(row.getCell(10)).isEmpty()) {

								jo.put(XlsConstants.getY("UDID"), XLSUtils.getStringValue(row.getCell(10)));
							}

							if (null != XLSUtils.getStringValue(row.getCell(11))
									&& !XLSUtils.getStringValue(row.getCell(11)).isEmpty()) {

								jo.put(XlsConstants.getY("BUNDLEID"), XLSUtils.getStringValue(row.getCell(11)));
							}

							if (null != XLSUtils.getStringValue(row.getCell(12))
									&& !XLSUtils.getStringValue(row.getCell(12)).isEmpty()) {

								jo.put(XlsConstants.getY("APPPATH"), XLSUtils.getStringValue(row.getCell(12)));
							}

							if (null != XLSUtils.getStringValue(row.getCell(13))
									&& !XLSUtils.getStringValue(row.getCell(13)).isEmpty()) {

								jo.put(XlsConstants.getY("PROTOCOL"), XLSUtils.getStringValue(row.getCell(13)));
							}

							if (null != XLSUtils.getStringValue(row.getCell(14))
									&& !XLSUtils.getStringValue(row.getCell(14)).isEmpty()) {

								jo.put(XlsConstants.getY("SERVER"), XLSUtils.getStringValue(row.getCell(14)));
							}

							if (null != XLSUtils.getStringValue(row.getCell(15))
									&& !XLSUtils.getStringValue(row.getCell(15)).isEmpty()) {

								jo.put(XlsConstants.getY("PORT"), XLSUtils.getStringValue(row.getCell(15)));
							}
							if (null != XLSUtils.getStringValue(row.getCell(16))
									&& !XLSUtils.getStringValue(row.getCell(16)).isEmpty()) {

								jo.put(XlsConstants.getY("CONTEXT"), XLSUtils.getStringValue(row.getCell(16)));
							}

							if (null != XLSUtils.getStringValue(row.getCell(17))
									&& !XLSUtils.getStringValue(row.getCell(17)).isEmpty()) {

								jo.put(XlsConstants.getY("PKGNAME"), XLSUtils.getStringValue(row.getCell(17)));
							}

							if (null != XLSUtils.getStringValue(row.getCell(18))
									&& !XLSUtils.getStringValue(row.getCell(18)).isEmpty()) {

								jo.put(XlsConstants.getY("ACTIVITY"), XLSUtils.getStringValue(row.getCell(18)));
							}

							if (null != XLSUtils.getStringValue(row.getCell(19))
									&& !XLSUtils.getStringValue(row.getCell(19)).isEmpty()) {

								jo.put(XlsConstants.getY("REMOTEWEBDRIVER_URL"), XLSUtils.getStringValue(row.getCell(19)));
							}

							if (null != XLSUtils.getStringValue(row.getCell(20))
									&& !XLSUtils.getStringValue(row.getCell(20)).isEmpty()) {

								jo.put(XlsConstants.getY("CAPABILITIES"), XLSUtils.getStringValue(row.getCell(20)));
							}

							if (null != XLSUtils.getStringValue(row.getCell(21))
									&& !XLSUtils.getStringValue(row.getCell(21)).isEmpty()) {

								jo.put(XlsConstants.getY("APPIUMPATH"), XLSUtils.getStringValue(row.getCell(21)));
							}
							// Rows with no values in columns 1 to 22 are dropped. A repeated
							// column 0 value keeps the later row.
							if (!jo.isEmpty()) {
								jaConfig.put(XLSUtils.getStringValue(row.getCell(0)), jo);
							}
						}
						if (type.equalsIgnoreCase("json")) {
							if (outputFolder == "callFromUi") {
								setTCM_CONFIG(jaConfig);
							} else {
								// Written as configs.json in the output folder; the log line names
								// "config" instead of the sheet name.
								try(FileWriter writer=new FileWriter(outputFolder + "configs.json");){
									writer.write(jaConfig.toJSONString());
									catsLogger.info(SUCCESSFULLY_COPIRD + "config" + SHEET_TO_FILE);

									}
							}
						}
						else if (type.equalsIgnoreCase("yml") || type.equalsIgnoreCase("yaml")) {
							try (FileWriter writer = new FileWriter(outputFolder + "configs" + YAML_EXTENSION);){
								ObjectMapper om = new ObjectMapper();
								JsonNode jsonNodeTree = om.readTree(jaConfig.toJSONString());
								String jsonAsYaml = new YAMLMapper().writeValueAsString(jsonNodeTree);
								jsonAsYaml = jsonAsYaml.substring(jsonAsYaml.indexOf('\n') + 1);
								writer.write(jsonAsYaml);
								catsLogger.info(SUCCESSFULLY_COPIRD + workbook.getSheetName(sheetIndex) + SHEET_TO_FILE);
							}
						}
					}

					if (workbook.getSheetName(sheetIndex).trim().equalsIgnoreCase(XlsConstants.SHT_SUMMARY)) {
						JSONObject jaSummary = new JSONObject();
						JSONObject js = null;
						JSONArray jArray = new JSONArray();
						XSSFSheet sheet = workbook.getSheetAt(sheetIndex);
						// SUMMARY rows map columns 0 to 9 to fixed keys. Every non-null row is
						// kept, even one with all cells empty, which gives {}.
						for (int i = 1; i <= sheet.getLastRowNum(); i++) {
							js = new JSONObject();
							Row row = sheet.getRow(i);
							if (row == null) {
								continue;
							}

							if (null != XLSUtils.getStringValue(row.getCell(0))
									&& !XLSUtils.getStringValue(row.getCell(0)).isEmpty()) {
								js.put(XlsConstants.getY("RELEASE"), XLSUtils.getStringValue(row.getCell(0)));
							}

							if (null != XLSUtils.getStringValue(row.getCell(1))
									&& !XLSUtils.getStringValue(row.getCell(1)).isEmpty()) {
								js.put(XlsConstants.getY("TEST SUITE"), XLSUtils.getStringValue(row.getCell(1)));
							}

							if (null != XLSUtils.getStringValue(row.getCell(2))
									&& !XLSUtils.getStringValue(row.getCell(2)).isEmpty()) {
								js.put(XlsConstants.getY("TEST CASES - SCENARIOS"),
										XLSUtils.getStringValue(row.getCell(2)));
							}

							if (null != XLSUtils.getStringValue(row.getCell(3))
									&& !XLSUtils.getStringValue(row.getCell(3)).isEmpty()) {
								js.put(XlsConstants.getY("DESCRIPTION"), XLSUtils.getStringValue(row.getCell(3)));
							}

							if (null != XLSUtils.getStringValue(row.getCell(4))
									&& !XLSUtils.getStringValue(row.getCell(4)).isEmpty()) {
								js.put(XlsConstants.getY("RUN"), XLSUtils.getStringValue(row.getCell(4)));
							}

							if (null != XLSUtils.getStringValue(row.getCell(5))
									&& !XLSUtils.getStringValue(row.getCell(5)).isEmpty()) {
								js.put(XlsConstants.getY("CONFIG"), XLSUtils.getStringValue(row.getCell(5)));
							}

							if (null != XLSUtils.getStringValue(row.getCell(6))
									&& !XLSUtils.getStringValue(row.getCell(6)).isEmpty()) {
								js.put(XlsConstants.getY("BATCH"), XLSUtils.getStringValue(row.getCell(6)));
							}

							if (null != XLSUtils.getStringValue(row.getCell(7))
									&& !XLSUtils.getStringValue(row.getCell(7)).isEmpty()) {
								js.put(XlsConstants.getY("OWNER"), XLSUtils.getStringValue(row.getCell(7)));
							}

							if (null != XLSUtils.getStringValue(row.getCell(8))
									&& !XLSUtils.getStringValue(row.getCell(8)).isEmpty()) {
								js.put(XlsConstants.getY("SUITE VARIABLES"), XLSUtils.getStringValue(row.getCell(8)));
							}
							if (null != XLSUtils.getStringValue(row.getCell(9))
									&& !XLSUtils.getStringValue(row.getCell(9)).isEmpty()) {
								js.put(XlsConstants.getY("LABELS"), XLSUtils.getStringValue(row.getCell(9)));
							}

							jArray.add(js);
						}
						// The rows stay in sheet order under the key "suites", as {"suites": [ ...
						// ]}.
						jaSummary.put("suites", jArray);
						if (type.equalsIgnoreCase("json")) {
							if (outputFolder == "callFromUi") {
								setTCM_SUMMARY(jaSummary);
							} else {
								try(FileWriter writer=new FileWriter(outputFolder + "suites.json");){
									writer.write(jaSummary.toJSONString());
									catsLogger.info(SUCCESSFULLY_COPIRD + "summary" + SHEET_TO_FILE);
									}
							}
						}
						else if (type.equalsIgnoreCase("yml") || type.equalsIgnoreCase("yaml")) {
							try (FileWriter writer = new FileWriter(outputFolder + "suites" + YAML_EXTENSION);){
								ObjectMapper om = new ObjectMapper();
								JsonNode jsonNodeTree = om.readTree(jaSummary.toJSONString());
								String jsonAsYaml = new YAMLMapper().writeValueAsString(jsonNodeTree);
								jsonAsYaml = jsonAsYaml.substring(jsonAsYaml.indexOf('\n') + 1);
								writer.write(jsonAsYaml);
								catsLogger.info(SUCCESSFULLY_COPIRD + workbook.getSheetName(sheetIndex) + SHEET_TO_FILE);
							}
						}
					}

					if (workbook.getSheetName(sheetIndex).trim().equalsIgnoreCase(XlsConstants.SHT_SCENARIOS)) {
						JSONArray jaScenario = new JSONArray();
						JSONObject jscenario = null;
						JSONObject jScenarioObject = new JSONObject();
						XSSFSheet sheet = workbook.getSheetAt(sheetIndex);
						// The bound is the physical row count, the number of rows that exist in
						// the sheet, not the last row index.
						for (int i = 1; i < sheet.getPhysicalNumberOfRows(); i++) {
							jscenario = new JSONObject();
							Row row = sheet.getRow(i);
							if (null != XLSUtils.getStringValue(row.getCell(0))
									&& !XLSUtils.getStringValue(row.getCell(0)).isEmpty()) {
								jscenario.put(XlsConstants.getY("ID"), XLSUtils.getStringValue(row.getCell(0)));
							}
							if (null != XLSUtils.getStringValue(row.getCell(1))
									&& !XLSUtils.getStringValue(row.getCell(1)).isEmpty()) {
								jscenario.put(XlsConstants.getY("SCENARIO NAME"), XLSUtils.getStringValue(row.getCell(1)));
							}
							if (null != XLSUtils.getStringValue(row.getCell(2))
									&& !XLSUtils.getStringValue(row.getCell(2)).isEmpty()) {
								jscenario.put(XlsConstants.getY("SCENARIO DESCRIPTION"),
										XLSUtils.getStringValue(row.getCell(2)));
							}
							// The TEST CASES cell is split on commas, with surrounding whitespace
							// removed, into a list that serializes as a JSON array: "TC1 ,
							// TC2,TC3" gives ["TC1","TC2","TC3"].
							if (null != XLSUtils.getStringValue(row.getCell(3))
									&& !XLSUtils.getStringValue(row.getCell(3)).isEmpty()) {
								jscenario.put(XlsConstants.getY("TEST CASES"),
										Arrays.asList(XLSUtils.getStringValue(row.getCell(3)).split("\\s*,\\s*")));
							}
							if (null != XLSUtils.getStringValue(row.getCell(4))
									&& !XLSUtils.getStringValue(row.getCell(4)).isEmpty()) {
								jscenario.put(XlsConstants.getY("TEST DATA KEY"), XLSUtils.getStringValue(row.getCell(4)));
							}

							if (null != XLSUtils.getStringValue(row.getCell(5))
									&& !XLSUtils.getStringValue(row.getCell(5)).isEmpty()) {
								jscenario.put(XlsConstants.getY("SCENARIO VARIABLES"),
										XLSUtils.getStringValue(row.getCell(5)));
							}
							if (null != XLSUtils.getStringValue(row.getCell(6))
									&& !XLSUtils.getStringValue(row.getCell(6)).isEmpty()) {
								jscenario.put(XlsConstants.getY("LABELS"), XLSUtils.getStringValue(row.getCell(6)));
							}
							jaScenario.add(jscenario);
						}
						// Scenarios are written in row order under the key "scenarios".
						jScenarioObject.put("scenarios", jaScenario);
						if (type.equalsIgnoreCase("json")) {
							if (outputFolder == "callFromUi") {
								setTCM_SCENARIO(jScenarioObject);
							} else {
								try(FileWriter writer=new FileWriter(outputFolder + "scenarios.json");){
									writer.write(jScenarioObject.toJSONString());
									catsLogger.info(SUCCESSFULLY_COPIRD + "scenario" + SHEET_TO_FILE);
									}
							}
						} else if (type.equalsIgnoreCase("yml") || type.equalsIgnoreCase("yaml")) {
							try (FileWriter writer = new FileWriter(outputFolder + "scenarios" + YAML_EXTENSION);) {
								ObjectMapper om = new ObjectMapper();
								JsonNode jsonNodeTree = om.readTree(jScenarioObject.toJSONString());
								String jsonAsYaml = new YAMLMapper().writeValueAsString(jsonNodeTree);
								jsonAsYaml = jsonAsYaml.substring(jsonAsYaml.indexOf('\n') + 1);
								writer.write(jsonAsYaml);
								catsLogger.info(SUCCESSFULLY_COPIRD + workbook.getSheetName(sheetIndex) + SHEET_TO_FILE);
							}
						}
					}
					// Any sheet whose trimmed, upper-cased name is not one of these four is a test
					// case sheet. The three constants are matched here by exact comparison, while
					// the blocks above use equalsIgnoreCase.
					if (!Arrays.asList(XlsConstants.SHT_CONFIG, XlsConstants.SHT_SUMMARY, XlsConstants.SHT_SCENARIOS, "BDD")
							.contains(workbook.getSheetName(sheetIndex).trim().toUpperCase())) {
						// A test case sheet with only a header gives no file and no in-memory
						// entry.
						if (workbook.getSheetAt(sheetIndex).getPhysicalNumberOfRows() <= 1) {
							continue;
						}
						XSSFSheet sheet = workbook.getSheetAt(sheetIndex);
						List<Integer> listRow = new ArrayList<Integer>();
						JSONObject jCustomizedcases = null;
						JSONObject jCustomizedValues = null;
						JSONArray myArray = null;
						JSONArray overAllArray = null;
						JSONObject teststeps = null;
						jCustomizedValues = new JSONObject();
						Row rowHeader = sheet.getRow(0);
						// Record the index of each row with a non-empty TC ID cell; each marks the
						// first row of one test case.
						for (int i = 1; i <= sheet.getLastRowNum(); i++) {
							Row row = sheet.getRow(i);
							if (row == null) {
								continue;
							}
							for (int j = 0; j < rowHeader.getPhysicalNumberOfCells(); j++) {
								if (XLSUtils.getStringValue(rowHeader.getCell(j)).equalsIgnoreCase(TC_ID)
										&& XLSUtils.getStringValue(row.getCell(j)) != null
										&& !XLSUtils.getStringValue(row.getCell(j)).isEmpty()) {
									listRow.add(row.getCell(j).getRowIndex());
								}
							}
						}

						overAllArray = new JSONArray();
						// A non-empty TC ID starts a test case that runs until the next row with a
						// TC ID, or to the last row of the sheet for the last one. Every row of the
						// block, the first included, becomes one test step; a missing row gives an
						// empty step.
						for (int i = 0; i < listRow.size(); i++) {
							int counter = 0;
							jCustomizedcases = new JSONObject();
							myArray = new JSONArray();
							int x = listRow.get(i);
							int y;
							if (i == listRow.size() - 1) {
								y = sheet.getLastRowNum() + 1;
							} else {
								y = listRow.get(i + 1);
							}
							// With TC IDs on rows 1 and 3 and last row 4, the first case covers
							// rows 1 and 2, the second rows 3 and 4, and each gets two steps.
							for (int j = x; j < y; j++) {

								counter++;
								Row rowIndex = sheet.getRow(j);
								teststeps = new JSONObject();
								// A null row skips the cell loop but still adds its empty step
								// below, which keeps the step count equal to the block length.
								for (int cellIndex = 0; rowIndex != null && cellIndex < rowHeader.getPhysicalNumberOfCells(); cellIndex++) {
									// TC ID is copied only from the block's first row, since any
									// later row with one starts a new case. TEST CASE NAME may
									// come from any row, and the last non-empty one wins.
									if (XLSUtils.getStringValue(rowHeader.getCell(cellIndex)).equalsIgnoreCase(TC_ID)
											&& XLSUtils.getStringValue(rowIndex.getCell(cellIndex)) != null
											&& !XLSUtils.getStringValue(rowIndex.getCell(cellIndex)).equals("")) {

										jCustomizedcases.put(
												XlsConstants.getY(
														XLSUtils.getStringValue(rowHeader.getCell(cellIndex))),
												XLSUtils.getStringValue(rowIndex.getCell(cellIndex)));
									}
									if (XLSUtils.getStringValue(rowHeader.getCell(cellIndex))
											.equalsIgnoreCase("TEST CASE NAME")
											&& XLSUtils.getStringValue(rowIndex.getCell(cellIndex)) != null
											&& !XLSUtils.getStringValue(rowIndex.getCell(cellIndex)).equals("")) {
										jCustomizedcases.put(
												XlsConstants.getY(
														XLSUtils.getStringValue(rowHeader.getCell(cellIndex))),
												XLSUtils.getStringValue(rowIndex.getCell(cellIndex)));

									}

									// All other non-empty columns become attributes of this step,
									// keyed through XlsConstants.getY.
									if (!XLSUtils.getStringValue(rowHeader.getCell(cellIndex)).equalsIgnoreCase(TC_ID)
											&& !XLSUtils.getStringValue(rowHeader.getCell(cellIndex))
													.equalsIgnoreCase("TEST CASE NAME")
											&& XLSUtils.getStringValue(rowIndex.getCell(cellIndex)) != null
											&& !XLSUtils.getStringValue(rowIndex.getCell(cellIndex)).isEmpty()) {

										teststeps.put(
												XlsConstants.getY(
														XLSUtils.getStringValue(rowHeader.getCell(cellIndex))),
												XLSUtils.getStringValue(rowIndex.getCell(cellIndex)));
									}
								}

								myArray.add(teststeps);
								// The same array is put again on every row; the case ends up
								// holding all steps of the block.
								jCustomizedcases.put("teststeps", myArray);
							}
							overAllArray.add(jCustomizedcases);
						}
						// Result shape: {"testcases": [{getY(TC ID), getY(TEST CASE NAME),
						// "teststeps": [...]}, ...]}, with cases in row order.
						jCustomizedValues.put("testcases", overAllArray);
						if (type.equalsIgnoreCase("json")) {
							if (outputFolder == "callFromUi") {
								setTCM_CUSTOM(jCustomizedValues, workbook.getSheetName(sheetIndex));
							} else {
								// Named after the sheet; the sheet name is used as written,
								// without the trim applied to the name checks.
								try(FileWriter writer=new FileWriter(outputFolder + workbook.getSheetName(sheetIndex) + JSON_EXTENSION);){
									writer.write(jCustomizedValues.toJSONString());
									catsLogger.info(SUCCESSFULLY_COPIRD + workbook.getSheetName(sheetIndex) + SHEET_TO_FILE);
									}
							}
						} else if (type.equalsIgnoreCase("yml") || type.equalsIgnoreCase("yaml")) {
							try (FileWriter writer = new FileWriter(outputFolder + workbook.getSheetName(sheetIndex) + YAML_EXTENSION);) {
								ObjectMapper om = new ObjectMapper();
								JsonNode jsonNodeTree = om.readTree(jCustomizedValues.toJSONString());
								String jsonAsYaml = new YAMLMapper().writeValueAsString(jsonNodeTree);
								jsonAsYaml = jsonAsYaml.substring(jsonAsYaml.indexOf('\n') + 1);
								writer.write(jsonAsYaml);
								catsLogger.info(SUCCESSFULLY_COPIRD + workbook.getSheetName(sheetIndex) + SHEET_TO_FILE);
							}
						}
					}
				}
			}

		
	}

	/**
	 * Every sheet is converted, including the first, and row 0 is its header. The output is an
	 * array whose first element is {"DefaultHeader": [headers from column 1 on]}, followed by one
	 * {firstColumnValue: {header: value}} object per data row. Header KEY, u, p with row (k1, x,
	 * "") gives [{"DefaultHeader":["u","p"]},{"k1":{"u":"x"}}]. A sheet with no data rows gives
	 * []. A sheet without a header row throws, which stops the remaining sheets.
	 */
	@SuppressWarnings("unchecked")
	private static void convertMyFilefromXlsTDM2Json(String inputFile, String outputFolder, String type) throws FileNotFoundException, IOException {
		try(FileInputStream inputStream = new FileInputStream(new File(inputFile));)		{
			try(XSSFWorkbook workbook = new XSSFWorkbook(inputStream);){

				for (int sheetIndex = 0; sheetIndex < workbook.getNumberOfSheets(); sheetIndex++) {
					JSONArray jArray = null;
					JSONArray jArrayHeader = null;
					JSONObject jTDMSheet = null;
					JSONObject jTDMObject = null;
					XSSFSheet sheet = workbook.getSheetAt(sheetIndex);
					Row rowHeader = sheet.getRow(0);
					jTDMObject = new JSONObject();
					JSONArray overall = new JSONArray();
					for (int i = 1; i <= sheet.getLastRowNum(); i++) {
						jTDMSheet = new JSONObject();
						jArray = new JSONArray();
						jArrayHeader = new JSONArray();
						JSONObject myObj = new JSONObject();
						Row row = sheet.getRow(i);
						if (row == null) {
							continue;
						}
						for (int j = 0; j < rowHeader.getPhysicalNumberOfCells(); j++) {
							// Only while overall is still empty, on the first non-null data row,
							// are the header names from column 1 on collected. A KEY header in a
							// later column is listed too.
							if (overall.isEmpty() && j > 0) {
								jArrayHeader.add(XLSUtils.getStringValue(rowHeader.getCell(j)));
								jTDMObject.put("DefaultHeader", jArrayHeader);
							}
							// Values are keyed by the raw header text, without the
							// XlsConstants.getY mapping used by the other layouts. KEY columns and
							// empty cells are left out of the row object.
							if (null != XLSUtils.getStringValue(rowHeader.getCell(j))
									&& !XLSUtils.getStringValue(rowHeader.getCell(j)).equalsIgnoreCase("KEY")
									&& null != XLSUtils.getStringValue(row.getCell(j))
									&& !XLSUtils.getStringValue(row.getCell(j)).isEmpty())

							{
								myObj.put(XLSUtils.getStringValue(rowHeader.getCell(j)),
										XLSUtils.getStringValue(row.getCell(j)));
							}
							jArray.add(myObj);
						}
						// The row object is keyed by column 0 text whatever that column's header
						// is; a row with no kept values still appears as {key: {}}.
						jTDMSheet.put(XLSUtils.getStringValue(row.getCell(0)), myObj);
						// The header object is added once, before the first data row, so it is
						// always element 0 when the sheet has data.
						if (overall.isEmpty()) {
							overall.add(jTDMObject);
						}
						overall.add(jTDMSheet);
					}
					// "callFromUi" is compared by value here, so the in-memory branch applies to
					// any equal string.
					if (type.equalsIgnoreCase("json")) {
						if ("callFromUi".equals(outputFolder)) {
							setTDM(overall, workbook.getSheetName(sheetIndex));
						} else {
							try (FileWriter writer = new FileWriter(
									outputFolder + workbook.getSheetName(sheetIndex) + JSON_EXTENSION);) {
								writer.write(overall.toJSONString());
								catsLogger.info(SUCCESSFULLY_COPIRD + workbook.getSheetName(sheetIndex) + SHEET_TO_FILE);
							}
						}
					} else if (type.equalsIgnoreCase("yml") || type.equalsIgnoreCase("yaml")) {
						try (FileWriter writer = new FileWriter(outputFolder + workbook.getSheetName(sheetIndex) + YAML_EXTENSION);) {
							ObjectMapper om = new ObjectMapper();
							JsonNode jsonNodeTree = om.readTree(overall.toJSONString());
							String jsonAsYaml = new YAMLMapper().writeValueAsString(jsonNodeTree);
							jsonAsYaml = jsonAsYaml.substring(jsonAsYaml.indexOf('\n') + 1);
							writer.write(jsonAsYaml);
							catsLogger.info(SUCCESSFULLY_COPIRD + workbook.getSheetName(sheetIndex) + SHEET_TO_FILE);
						}
					}
				}
			}
		}
		
	}

	

	
}

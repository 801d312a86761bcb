/*
 * Builds an Excel workbook from a folder of json test-management files and writes it to one file.
 * TransformfromJsonTCM2Xls creates an XSSF workbook and calls readAllFiles, which runs
 * listFilesForFolder to fill the shared static name and path lists and then reads each recorded
 * file in turn. Every name other than configs.json and scenarios.json is tried at once as a custom
 * sheet through convertMe_Custom, which adds one only when the file holds a testcases array. The
 * configs, first summary or suites, and scenarios contents are held until the scan ends and then
 * passed together to convertMe, which adds the CONFIG, SUMMARY and SCENARIOS sheets. Parse and
 * sheet-building errors are caught and logged rather than rethrown.
 */
package com.ixnevio.qa.cats.json2excel.converters;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Static-only utility: the private constructor blocks instances, and the scan state lives in two
 * static lists that every call shares and grows.
 */
@SuppressWarnings("all")
public class TransformJsonTCM2Xls {

	private static CATSLogger catsLogger = CATSLogger.getInstance(TransformJsonTCM2Xls.class);

	private TransformJsonTCM2Xls() {
	}

	/**
	 * Names of the files found under the scanned folder, including subfolders.
	 * The configs, summary/suites and scenarios json files become the standard
	 * sheets; every other json file becomes a custom sheet.
	 */
	static List<String> listOfFiles = new ArrayList<String>();

	/**
	 * Full paths of the files in listOfFiles, kept at the same index.
	 */
	private static List<String> listOfPaths = new ArrayList<String>();

	/**
	 * Walks the tree depth first and appends each file's name and path in the same step, so index
	 * n refers to one file in both lists; directories themselves are not recorded. The lists are
	 * never cleared here, so entries from earlier calls stay and are read again by later ones.
	 */
	public static void listFilesForFolder(final File folder) {
		// folder must be an existing directory. listFiles returns null otherwise, and the loop
		// throws NullPointerException. Files are matched by name only, so equal names from
		// different subfolders cannot be told apart.
		for (final File fileEntry : folder.listFiles()) {
			if (fileEntry.isDirectory()) {
				listFilesForFolder(fileEntry);
			} else {
				listOfFiles.add(fileEntry.getName());
				listOfPaths.add(fileEntry.getPath());

			}
		}
	}

	/**
	 * The first argument is the folder that gets scanned, since outputExcelFile is what
	 * readAllFiles receives, and the second is the file that gets written, since
	 * inputJsonFolderPath is where the output stream opens.
	 */
	public static void TransformfromJsonTCM2Xls(String outputExcelFile, String inputJsonFolderPath) throws IOException {
		outputExcelFile = outputExcelFile + File.separator;
		FileOutputStream oStream = null;
		try {
			// The target file is created or truncated here, before any json is read. If opening
			// fails, the error is only logged and oStream stays null for the write at the end.
			oStream = new FileOutputStream(Paths.get(inputJsonFolderPath).normalize().toFile());
		} catch (Exception e) {
			catsLogger.console(e);
		}

		boolean jsonFlag = true;
		// create an instance of XSSFWorkbook object

		Workbook workbook1 = new XSSFWorkbook();

		// Every sheet is built in memory before anything is written to the stream.
		readAllFiles(outputExcelFile, workbook1, jsonFlag);
		// The success message is logged before the write, so it appears even when the write then
		// fails.
		catsLogger.info("Json sheets of TCM successfully converted as Excel file\n   !!!Thanks for using this utility!!!  ");
		workbook1.write(oStream);
	}

	/**
	 * Scans the folder named by INPUTJSONFOLDERFILEPATH and handles each recorded file by its
	 * index. Custom sheets are added inside the loop and the standard sheets only after it, so
	 * custom sheets come first in the workbook, followed by CONFIG, SUMMARY and SCENARIOS for
	 * whichever of them had data.
	 */
	public static void readAllFiles(final String INPUTJSONFOLDERFILEPATH, final Workbook workbook1,
			final boolean jsonFlag) {

		// These hold standard content until the loop ends; any that is still null when convertMe
		// runs means its sheet is not built.
		JSONArray jsonScenarioArray = null;
		JSONObject jsonConfig = null;
		JSONObject jsonSummary = null;
		JSONObject jsonCustom = null;
		// Makes only the first summary.json or suites.json in scan order count.
		boolean summaryOrSuite = false;
		JSONArray jsonSummary_Array = null;

		final File folder = new File(INPUTJSONFOLDERFILEPATH);
		listFilesForFolder(folder);
		for (int n = 0; n < listOfFiles.size(); n++) {
			// Names are compared ignoring case, so Configs.json matches too. A later configs.json
			// replaces the content of an earlier one, and the same holds for scenarios.json.
			if (listOfFiles.get(n).equalsIgnoreCase("configs.json")) {
				// Files are opened by the full path recorded during the scan, including any
				// subfolder.
				try (BufferedReader fileReader = new BufferedReader(new InputStreamReader(
						new FileInputStream(listOfPaths.get(n)), "UTF-8"));) {

					final JSONParser parser = new JSONParser();
					jsonConfig = (JSONObject) parser.parse(fileReader);
				} catch (final Exception e) {
					// On failure jsonConfig keeps its earlier value, which is null unless an
					// earlier configs.json parsed.
					catsLogger.info("Error from config file", e);
				}
			}

			if (!summaryOrSuite && (listOfFiles.get(n).equalsIgnoreCase("summary.json")
					|| listOfFiles.get(n).equalsIgnoreCase("suites.json"))) {
				// The flag is set before parsing, so a summary or suites file that fails to parse
				// still blocks every later one.
				summaryOrSuite = true;
				try (BufferedReader fileReader = new BufferedReader(new InputStreamReader(
						new FileInputStream(listOfPaths.get(n)), "UTF-8"));) {

					final JSONParser parser = new JSONParser();
					jsonSummary = (JSONObject) parser.parse(fileReader);
					// Only the suites array is kept; a file without that key leaves
					// jsonSummary_Array null, so no SUMMARY sheet is made.
					jsonSummary_Array = (JSONArray) jsonSummary.get("suites");
				} catch (final Exception e) {
					catsLogger.info("Error from summary file ", e);
				}
			}

			if (listOfFiles.get(n).equalsIgnoreCase("scenarios.json")) {
				try (BufferedReader fileReader = new BufferedReader(new InputStreamReader(
						new FileInputStream(listOfPaths.get(n)), "UTF-8"));) {

					final JSONParser parser = new JSONParser();
					JSONObject json = null;
					json = (JSONObject) parser.parse(fileReader);
					// A top level that is not an object throws ClassCastException, which is
					// logged; a missing scenarios key leaves the array null and no SCENARIOS
					// sheet.
					jsonScenarioArray = (JSONArray) json.get("scenarios");

				} catch (final Exception e) {
					catsLogger.info("Error from scenario file ", e);
				}
			} else if (!listOfFiles.get(n).equalsIgnoreCase("scenarios.json")
					&& ((!listOfFiles.get(n).equalsIgnoreCase("summary.json"))
							|| (!listOfFiles.get(n).equalsIgnoreCase("suites.json")))
					&& (!listOfFiles.get(n).equalsIgnoreCase("configs.json"))) {

				// Reached by every name except configs.json and scenarios.json, including
				// summary.json, suites.json and files that are not json at all; a file that fails
				// to parse is logged and skipped.
				final String fileName = listOfFiles.get(n);
				String name = null;
				try (BufferedReader fileReader = new BufferedReader(new InputStreamReader(
						new FileInputStream(listOfPaths.get(n)), "UTF-8"));) {

					// The sheet name is the file name up to its last dot, so login.steps.json
					// gives login.steps. A name with no dot, or one that starts with a dot, leaves
					// name null.
					if (fileName.indexOf('.') > 0) {

						name = fileName.substring(0, fileName.lastIndexOf('.'));
					}

					final JSONParser parser = new JSONParser();
					jsonCustom = (JSONObject) parser.parse(fileReader);
					JSONArray cases = new JSONArray();
					// A file without a testcases key gives null here and convertMe_Custom adds no
					// sheet; a value that is not an array throws and is logged below.
					cases = (JSONArray) jsonCustom.get("testcases");
					convertMe_Custom(workbook1, cases, name, jsonFlag);
				} catch (final Exception e) {
					catsLogger.info("Error from custom sheet ", e);
				}

			}
		}

		// Runs once after the scan with whatever standard content was found, null for any that was
		// not.
		convertMe(jsonScenarioArray, jsonSummary_Array, jsonConfig, workbook1);

	}

	/**
	 * Adds one sheet named nameOfSheet for an array of test case objects, each with an id, a name
	 * and a teststeps array of step objects, and adds nothing when the array is null. One catch
	 * wraps the whole sheet, so the first bad case or step stops the remaining rows while the rows
	 * already written stay. A sheet name already in the workbook makes createSheet throw into the
	 * same catch.
	 */
	private static void convertMe_Custom(Workbook workbook, JSONArray jsonCustom, String nameOfSheet,
			boolean jsonFlag) {

		Sheet customSheet = null;

		try {
			if (null != jsonCustom) {

				customSheet = workbook.createSheet(nameOfSheet);
				// The header titles fix which json key each column receives in the rows below.
				final Row rowheadCustom = customSheet.createRow((short) 0);
				rowheadCustom.createCell(0).setCellValue("TC ID");
				rowheadCustom.createCell(1).setCellValue("TEST CASE NAME");
				rowheadCustom.createCell(2).setCellValue("CONTROL FLOW");
				rowheadCustom.createCell(3).setCellValue("OR");
				rowheadCustom.createCell(4).setCellValue("PAGE");
				rowheadCustom.createCell(5).setCellValue("ELEMENT REF");
				rowheadCustom.createCell(6).setCellValue("ACTION");
				rowheadCustom.createCell(7).setCellValue("TEST DATA");
				rowheadCustom.createCell(8).setCellValue("EXPECTED RESULT");
				rowheadCustom.createCell(9).setCellValue("SERVICE SOURCE");
				rowheadCustom.createCell(10).setCellValue("SERVICE CONFIG");
				rowheadCustom.createCell(11).setCellValue("DESCRIPTION");
				rowheadCustom.createCell(12).setCellValue("FLAGS");
				rowheadCustom.createCell(13).setCellValue("PRIORITY");
				rowheadCustom.createCell(14).setCellValue("REMARKS");

				JSONObject temp = new JSONObject();
				JSONArray tempTest = new JSONArray();
				JSONObject steps = new JSONObject();
				// j walks step positions across all cases, caseStartRow marks where the current
				// case begins and size is the running step total.
				int j = 0, caseStartRow = 0, size = 0;
				// one row per test step; the test case id and name go only on its first row
				for (int i = 0; i < jsonCustom.size(); i++) {

					temp = (JSONObject) jsonCustom.get(i);
					// A case with no teststeps key makes tempTest null, and the size call below
					// then throws and ends the sheet.
					tempTest = (JSONArray) temp.get("teststeps");
					// size is a running total of steps over all cases so far, and caseStartRow is the
					// first step index of the current case, so step j lands on sheet row j + 1
					// below the header. With a first case of 3 steps and a second of 2, the first
					// case fills rows 1 to 3 and the second fills rows 4 to 5. The id and name go
					// on rows 1 and 4.
					size = size + tempTest.size();
					// y indexes the step within the current case. It equals j minus caseStartRow
					// on each pass, and x is the step count of this case, so the check holds for
					// every step.
					int y = 0;
					// With zero steps, size equals caseStartRow and the loop does not run, so such
					// a case leaves no row and its id and name are not written.
					for (j = caseStartRow; j < size; j++) {
						int x = size - caseStartRow;
						if (y < x) {
							// Row j + 1 keeps row 0 for the header.
							final Row rowCustom = customSheet.createRow((short) j + 1);
							if (j == caseStartRow) {
								// Each cell is written only when the header cell above still holds
								// the matching title set earlier, which keeps header text and json
								// key paired by column.
								if (rowheadCustom.getCell(0).getStringCellValue().equals("TC ID")) {
									rowCustom.createCell(0).setCellValue((String) temp.get("id"));
								}
								if (rowheadCustom.getCell(1).getStringCellValue().equals("TEST CASE NAME")) {
									rowCustom.createCell(1).setCellValue((String) temp.get("name"));
								}
							}

							// The step is taken by y, its position within this case, not by j,
							// which counts across all cases.
							steps = (JSONObject) tempTest.get(y);

							// Follow-on rows of a case get empty strings in the id and name
							// columns rather than no cells.
							if (j > caseStartRow) {

								if (rowheadCustom.getCell(0).getStringCellValue().equals("TC ID")) {
								rowCustom.createCell(0).setCellValue("");
								}
								if (rowheadCustom.getCell(1).getStringCellValue().equals("TEST CASE NAME")) {
									rowCustom.createCell(1).setCellValue("");
								}
							}

							if (rowheadCustom.getCell(2).getStringCellValue().equals("CONTROL FLOW")) {
								// Plain string fields are cast directly, so a value that is not a
								// string, such as a number, throws ClassCastException and ends the
								// sheet.
								rowCustom.createCell(2).setCellValue((String) steps.get("controlFlow"));
							}
							if (rowheadCustom.getCell(3).getStringCellValue().equals("OR")) {
								rowCustom.createCell(3).setCellValue((String) steps.get("or"));
							}

							if (rowheadCustom.getCell(4).getStringCellValue().equals("PAGE")) {
								rowCustom.createCell(4).setCellValue((String) steps.get("page"));
							}
							if (rowheadCustom.getCell(5).getStringCellValue().equals("ELEMENT REF")) {
								rowCustom.createCell(5).setCellValue((String) steps.get("elementRef"));
							}

							if (rowheadCustom.getCell(6).getStringCellValue().equals("ACTION")) {
								rowCustom.createCell(6).setCellValue((String) steps.get("action"));
							}

							// testdata and expectedResult are written through toString, so
							// numbers, objects or arrays become text; a missing key leaves the
							// cell uncreated.
							if (rowheadCustom.getCell(7).getStringCellValue().equals("TEST DATA")
									&& null != steps.get("testdata")) {
								rowCustom.createCell(7).setCellValue(steps.get("testdata").toString());
							}
							if (rowheadCustom.getCell(8).getStringCellValue().equals("EXPECTED RESULT")
									&& null != steps.get("expectedResult")) {
								rowCustom.createCell(8).setCellValue(steps.get("expectedResult").toString());
							}
							if (rowheadCustom.getCell(9).getStringCellValue().equals("SERVICE SOURCE")) {
								rowCustom.createCell(9).setCellValue((String) steps.get("serviceSource"));
							}

							if (rowheadCustom.getCell(10).getStringCellValue().equals("SERVICE CONFIG")) {
								rowCustom.createCell(10).setCellValue((String) steps.get("serviceConfig"));
							}
							if (rowheadCustom.getCell(11).getStringCellValue().equals("DESCRIPTION")) {
								// getOrDefault writes an empty string when description is missing.
								rowCustom.createCell(11).setCellValue((String) steps.getOrDefault("description", ""));
							}

							if (rowheadCustom.getCell(12).getStringCellValue().equals("FLAGS")) {
								rowCustom.createCell(12).setCellValue((String) steps.get("flags"));
							}

							if (rowheadCustom.getCell(13).getStringCellValue().equals("PRIORITY")) {
								rowCustom.createCell(13).setCellValue((String) steps.get("priority"));
							}
							if (rowheadCustom.getCell(14).getStringCellValue().equals("REMARKS")) {
								rowCustom.createCell(14).setCellValue((String) steps.get("remarks"));

							}
							y++;
						}
					}
					// After the inner loop j equals size, so the next case starts on the row right
					// after this one.
					caseStartRow = j;

				}

			}

		} catch (final Exception e) {
			catsLogger.error("Error from custom sheet conversion", e );
		}
	}

	/**
	 * Builds the standard sheets in a fixed order, CONFIG, SUMMARY, SCENARIOS, each only when its
	 * input is non-null. One try covers all three, so an exception while filling config rows also
	 * skips the summary and scenarios sheets, while sheets already created stay in the workbook.
	 */
	private static void convertMe(JSONArray jsonScenarios, JSONArray jsonSummary_Array, JSONObject jConfig,
			Workbook workbook) {

		try {
			if (null != jConfig) {
				Sheet configSheet = null;

					configSheet = workbook.createSheet("CONFIG");
					final Row rowheadConfig = configSheet.createRow((short) 0);
					rowheadConfig.createCell(0).setCellValue("ID");
					rowheadConfig.createCell(1).setCellValue("DESCRIPTION");
					rowheadConfig.createCell(2).setCellValue("CHANNEL");
					rowheadConfig.createCell(3).setCellValue("BROWSER");
					rowheadConfig.createCell(4).setCellValue("VIEWPORT");
					rowheadConfig.createCell(5).setCellValue("NAME");
					rowheadConfig.createCell(6).setCellValue("DRIVER");
					rowheadConfig.createCell(7).setCellValue("DEFAULT");
					rowheadConfig.createCell(8).setCellValue("VERSION");
					rowheadConfig.createCell(9).setCellValue("PLATFORM");
					rowheadConfig.createCell(10).setCellValue("UDID");
					rowheadConfig.createCell(11).setCellValue("BUNDLEID");
					rowheadConfig.createCell(12).setCellValue("APPPATH");
					rowheadConfig.createCell(13).setCellValue("PROTOCOL");
					rowheadConfig.createCell(14).setCellValue("SERVER");
					rowheadConfig.createCell(15).setCellValue("PORT");
					rowheadConfig.createCell(16).setCellValue("CONTEXT");
					rowheadConfig.createCell(17).setCellValue("PKGNAME");
					rowheadConfig.createCell(18).setCellValue("ACTIVITY");
					rowheadConfig.createCell(19).setCellValue("REMOTEWEBDRIVER_URL");
					rowheadConfig.createCell(20).setCellValue("CAPABILITIES");
					rowheadConfig.createCell(21).setCellValue("APPIUMPATH");
					rowheadConfig.createCell(22).setCellValue("PROXY_ENABLE");
					
					

				// jConfig maps each config id to an object of settings; each key becomes one row,
				// with the key itself in the ID column. JSONObject is a HashMap, so the rows
				// follow hash order, not file order.
				final Object[] configKey = jConfig.keySet().toArray();

				for (int i = 0; i < configKey.length; i++) {

					final Row rowConfig = configSheet.createRow((short) i + 1);
					// A value that is not an object throws ClassCastException here and stops all
					// the standard sheets.
					final JSONObject individualRowsOfConfig = (JSONObject) jConfig.get(configKey[i]);
					if (rowheadConfig.getCell(0).getStringCellValue().equals("ID")) {
						rowConfig.createCell(0).setCellValue((String) configKey[i]);
					}
					if (rowheadConfig.getCell(1).getStringCellValue().equals("DESCRIPTION")) {
						rowConfig.createCell(1).setCellValue((String) individualRowsOfConfig.get("description"));
					}
					if (rowheadConfig.getCell(2).getStringCellValue().equals("CHANNEL")) {
						rowConfig.createCell(2).setCellValue((String) individualRowsOfConfig.get("channel"));
					}
					if (rowheadConfig.getCell(3).getStringCellValue().equals("BROWSER")) {
						rowConfig.createCell(3).setCellValue((String) individualRowsOfConfig.get("browser"));
					}
					if (rowheadConfig.getCell(4).getStringCellValue().equals("VIEWPORT")) {
						rowConfig.createCell(4).setCellValue((String) individualRowsOfConfig.get("viewPort"));
					}
					if (rowheadConfig.getCell(5).getStringCellValue().equals("NAME")) {
						rowConfig.createCell(5).setCellValue((String) individualRowsOfConfig.get("name"));
					}
					if (rowheadConfig.getCell(6).getStringCellValue().equals("DRIVER")) {
						rowConfig.createCell(6).setCellValue((String) individualRowsOfConfig.get("driver"));
					}

					if (rowheadConfig.getCell(7).getStringCellValue().equals("DEFAULT")) {
						rowConfig.createCell(7).setCellValue((String) individualRowsOfConfig.get("default"));
					}
					if (rowheadConfig.getCell(8).getStringCellValue().equals("VERSION")) {
						rowConfig.createCell(8).setCellValue((String) individualRowsOfConfig.get("version"));
					}
					if (rowheadConfig.getCell(9).getStringCellValue().equals("PLATFORM")) {
						rowConfig.createCell(9).setCellValue((String) individualRowsOfConfig.get("platform"));
					}
					if (rowheadConfig.getCell(10).getStringCellValue().equals("UDID")) {
						rowConfig.createCell(10).setCellValue((String) individualRowsOfConfig.get("udid"));
					}
					if (rowheadConfig.getCell(11).getStringCellValue().equals("BUNDLEID")) {
						rowConfig.createCell(11).setCellValue((String) individualRowsOfConfig.get("bundleid"));
					}
					if (rowheadConfig.getCell(12).getStringCellValue().equals("APPPATH")) {
						rowConfig.createCell(12).setCellValue((String) individualRowsOfConfig.get("appPath"));
					}
					if (rowheadConfig.getCell(13).getStringCellValue().equals("PROTOCOL")) {
						rowConfig.createCell(13).setCellValue((String) individualRowsOfConfig.get("protocol"));
					}
					if (rowheadConfig.getCell(14).getStringCellValue().equals("SERVER")) {
						rowConfig.createCell(14).setCellValue((String) individualRowsOfConfig.get("server"));
					}
					// port goes through toString, so a numeric port is accepted; a missing port
					// leaves the cell uncreated.
					if (rowheadConfig.getCell(15).getStringCellValue().equals("PORT")
							&& null != individualRowsOfConfig.get("port")) {
						rowConfig.createCell(15).setCellValue(individualRowsOfConfig.get("port").toString());
					}

					if (rowheadConfig.getCell(16).getStringCellValue().equals("CONTEXT")) {
						rowConfig.createCell(16).setCellValue((String) individualRowsOfConfig.get("context"));
					}
					if (rowheadConfig.getCell(17).getStringCellValue().equals("PKGNAME")) {
						rowConfig.createCell(17).setCellValue((String) individualRowsOfConfig.get("packagename"));
					}
					if (rowheadConfig.getCell(18).getStringCellValue().equals("ACTIVITY")) {
						rowConfig.createCell(18).setCellValue((String) individualRowsOfConfig.get("activity"));
					}
					if (rowheadConfig.getCell(19).getStringCellValue().equals("REMOTEWEBDRIVER_URL")) {
						rowConfig.createCell(19)
								.setCellValue((String) individualRowsOfConfig.get("remoteWebDriverURL"));
					}
					if (rowheadConfig.getCell(20).getStringCellValue().equals("CAPABILITIES")) {
						rowConfig.createCell(20).setCellValue((String) individualRowsOfConfig.get("capabilities"));
					}
					if (rowheadConfig.getCell(21).getStringCellValue().equals("APPIUMPATH")) {
						rowConfig.createCell(21).setCellValue((String) individualRowsOfConfig.get("appiumpath"));
					}
					if (rowheadConfig.getCell(22).getStringCellValue().equals("PROXY_ENABLE")) {
						rowConfig.createCell(22).setCellValue((String) individualRowsOfConfig.get("proxyEnable"));
					}

				}
			}
			// One row per element of the suites array, in array order, starting at row 1.
			if (null != jsonSummary_Array) {
				Sheet summarySheet = null;
					summarySheet = workbook.createSheet("SUMMARY");
					final Row rowheadSummary = summarySheet.createRow((short) 0);
					rowheadSummary.createCell(0).setCellValue("RELEASE");
					rowheadSummary.createCell(1).setCellValue("TEST SUITE");
					rowheadSummary.createCell(2).setCellValue("TEST CASES - SCENARIOS");
					rowheadSummary.createCell(3).setCellValue("DESCRIPTION");
					rowheadSummary.createCell(4).setCellValue("RUN");
					rowheadSummary.createCell(5).setCellValue("CONFIG");
					rowheadSummary.createCell(6).setCellValue("BATCH");
					rowheadSummary.createCell(7).setCellValue("OWNER");
					rowheadSummary.createCell(8).setCellValue("SUITE VARIABLES");
					rowheadSummary.createCell(9).setCellValue("LABELS");
					

				for (int i = 0; i < jsonSummary_Array.size(); i++) {
					final Row rowSummary = summarySheet.createRow((short) i + 1);
					JSONObject summaryObject = new JSONObject();
					// Each element must be an object; anything else throws and stops the remaining
					// standard sheets.
					summaryObject = (JSONObject) jsonSummary_Array.get(i);
					if (rowheadSummary.getCell(0).getStringCellValue().equals("RELEASE")) {
						rowSummary.createCell(0).setCellValue((String) summaryObject.get("release"));
					}
					if (rowheadSummary.getCell(1).getStringCellValue().equals("TEST SUITE")) {
						rowSummary.createCell(1).setCellValue((String) summaryObject.get("testSuite"));
					}
					if (rowheadSummary.getCell(2).getStringCellValue().equals("TEST CASES - SCENARIOS")) {
						rowSummary.createCell(2).setCellValue((String) summaryObject.get("scenarios"));
					}
					if (rowheadSummary.getCell(3).getStringCellValue().equals("DESCRIPTION")) {
						rowSummary.createCell(3).setCellValue((String) summaryObject.getOrDefault("description", ""));
					}
					if (rowheadSummary.getCell(4).getStringCellValue().equals("RUN")) {
						rowSummary.createCell(4).setCellValue((String) summaryObject.get("run"));
					}
					if (rowheadSummary.getCell(5).getStringCellValue().equals("CONFIG")) {
						rowSummary.createCell(5).setCellValue((String) summaryObject.get("config"));
					}
					if (rowheadSummary.getCell(6).getStringCellValue().equals("BATCH")) {
						rowSummary.createCell(6).setCellValue((String) summaryObject.get("batch"));
					}
					if (rowheadSummary.getCell(7).getStringCellValue().equals("OWNER")) {
						rowSummary.createCell(7).setCellValue((String) summaryObject.get("owner"));
					}
					if (rowheadSummary.getCell(8).getStringCellValue().equals("SUITE VARIABLES")) {
						rowSummary.createCell(8).setCellValue((String) summaryObject.get("suiteVariables"));
					}
					if (rowheadSummary.getCell(9).getStringCellValue().equals("LABELS")) {
						rowSummary.createCell(9).setCellValue((String) summaryObject.get("labels"));
					}
				}

			}

			// One row per scenario object, in array order, starting at row 1.
			if (null != jsonScenarios) {
				Sheet scenarioSheet = null;

					scenarioSheet = workbook.createSheet("SCENARIOS");
					final Row rowheadScenario = scenarioSheet.createRow((short) 0);
					rowheadScenario.createCell(0).setCellValue("ID");
					rowheadScenario.createCell(1).setCellValue("SCENARIO NAME");
					rowheadScenario.createCell(2).setCellValue("SCENARIO DESCRIPTION");
					rowheadScenario.createCell(3).setCellValue("TEST CASES");
					rowheadScenario.createCell(4).setCellValue("TEST DATA KEY");
					rowheadScenario.createCell(5).setCellValue("SCENARIO VARIABLES");
					rowheadScenario.createCell(6).setCellValue("LABELS");

				for (int i = 0; i < jsonScenarios.size(); i++) {
					final Row rowScenario = scenarioSheet.createRow((short) i + 1);
					JSONObject scenarioObject = new JSONObject();
					scenarioObject = (JSONObject) jsonScenarios.get(i);

					if (rowheadScenario.getCell(0).getStringCellValue().equals("ID")) {
						rowScenario.createCell(0).setCellValue((String) scenarioObject.get("id"));
					}

					if (rowheadScenario.getCell(1).getStringCellValue().equals("SCENARIO NAME")) {
						rowScenario.createCell(1).setCellValue((String) scenarioObject.get("name"));
					}
					if (rowheadScenario.getCell(2).getStringCellValue().equals("SCENARIO DESCRIPTION")) {
						rowScenario.createCell(2)
								.setCellValue((String) scenarioObject.getOrDefault("description", ""));
					}
					if (rowheadScenario.getCell(3).getStringCellValue().equals("TEST CASES")) {
						// When testcases is an array of ids, its json text has brackets and quotes
						// removed, so ["TC1","TC2"] becomes TC1,TC2. Brackets or quotes inside ids
						// are removed too, and a missing key gives an empty cell.
						rowScenario.createCell(3).setCellValue(scenarioObject.getOrDefault("testcases", "").toString()
								.replace("[", "").replace("]", "").replace("\"", ""));
					}
					if (rowheadScenario.getCell(4).getStringCellValue().equals("TEST DATA KEY")) {
						rowScenario.createCell(4).setCellValue((String) scenarioObject.get("testdatakey"));
					}
					if (rowheadScenario.getCell(5).getStringCellValue().equals("SCENARIO VARIABLES")) {
						rowScenario.createCell(5).setCellValue((String) scenarioObject.get("scenarioVariables"));
					}
					if (rowheadScenario.getCell(6).getStringCellValue().equals("LABELS")) {
						rowScenario.createCell(6).setCellValue((String) scenarioObject.get("labels"));
					}
				}

			}

		} catch (final Exception e) {
			// Logged and not rethrown, so the caller still writes the workbook with whatever
			// sheets exist.
			catsLogger.error("Error from standard sheet conversion", e );
		}

	}
}

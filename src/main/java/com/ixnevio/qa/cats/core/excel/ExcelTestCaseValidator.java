/*
 * Validates the test case (TCM), object repository (OR) and test data (TDM) workbooks held by an
 * ExcelDataReader and gathers problems as BlacklistObject entries in the static errors list.
 * validate clears the shared state, checks that SUMMARY and SCENARIOS exist with their required
 * headers, and only then walks the suites. It walks either every SUMMARY row whose RUN is Y or
 * Yes, or, when EXECUTE_FROM_SCENARIO_SHEET_DIRECTLY is yes, the labels the caller marked true.
 * Outside BDD execution, scenario references resolve to SCENARIOS rows, their test cases to test
 * case sheets, and test step ELEMENT REF and PAGE values to OR sheets. CONFIG ids are checked
 * against the config rows, and SERVICE CONFIG values against the ServiceData sheet. Because
 * errors, processedSheetNames and emptyRowFlag are static, every instance shares them, and the
 * list that validate returns is the same object the next validate call clears.
 */
package com.ixnevio.qa.cats.core.excel;

import static com.ixnevio.qa.cats.core.utils.TextUtils.hasBlank;
import static com.ixnevio.qa.cats.core.utils.TextUtils.hasEmpty;

import com.ixnevio.qa.cats.core.config.CATSConfig;
import com.ixnevio.qa.cats.core.e2j.BlacklistObject;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.constants.ConstantLists;
import com.ixnevio.qa.cats.core.e2j.exception.IDNotFoundException;
import com.ixnevio.qa.cats.core.e2j.exception.WrongNameIdPairException;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Checks the test case, object repository and test data workbooks before a run and collects every
 * problem as a BlacklistObject in the static errors list. Entries are also sent to ErrorLog.
 */
public class ExcelTestCaseValidator {
	/**
	 * Source of the three workbooks and their row views; the workbook fields are read directly and
	 * never replaced here.
	 */
	private ExcelDataReader reader;
	private static CATSLogger logger = CATSLogger.getInstance(ExcelTestCaseValidator.class);
	private static final List<String> VALID_BROWSERS = Arrays.asList(ConstantLists.browserNames);
	/**
	 * Required header sets are compared with header text by HashSet equality in
	 * findMissingColumns, so case and spelling must match exactly.
	 */
	private static HashSet<String> REQUIRED_TCM_SUMMARY_COLUMNS = new HashSet<String>(Arrays.asList(ConstantLists.suiteSheetHeaders));
	private static HashSet<String> REQUIRED_TCM_SCENARIOS_COLUMNS = new HashSet<String>(
			Arrays.asList(ConstantLists.scenarioSheetHeaders));
	private static HashSet<String> SCENARIO_TESTCASE_COLUMNS = new HashSet<String>(Arrays.asList(ConstantLists.testCaseSheetHeaders));
	/**
	 * Lower-cased names of test case sheets whose headers were already checked during the current
	 * validate call.
	 */
	private static Map<String, String> processedSheetNames = new HashMap<String, String>();
	private static HashSet<String> OBJECT_REPO_COLUMNS = new HashSet<String>(Arrays.asList(ConstantLists.locatorHeaders));
	private static HashSet<String> SERVICE_DATA_COLUMNS = new HashSet<String>(Arrays.asList(ConstantLists.serviceFieldNames));
	/**
	 * RUN values are upper-cased before they are looked up in this list.
	 */
	private static List<String> VALID_RUN_VALUES = Arrays.asList(ConstantLists.yesNoAnswers);
	private static List<String> VALID_CHANNELS = Arrays.asList(ConstantLists.platformTypes);
	private static List<String> VALID_DRIVERS = Arrays.asList(ConstantLists.mobileDeviceNames);
	/**
	 * Shared by all instances. validate clears it first and returns this very list, so a caller
	 * that keeps the reference sees it emptied by the next validation.
	 */
	public static List<BlacklistObject> errors = new ArrayList<BlacklistObject>();
	/**
	 * validateTestCase resets this to false before walking a test case, and while it is true every
	 * row of that test case logs an empty-row warning to ErrorLog.
	 */
	private static boolean emptyRowFlag=Boolean.FALSE;
	public ExcelTestCaseValidator(ExcelDataReader reader) {
		this.reader = reader;
	}

	/**
	 * Sheet checks come before column checks, and column checks come before suite validation, so a
	 * structural problem stops validation early and only that problem is reported. scenarioLabels
	 * is used only when scenario-sheet execution is enabled.
	 */
	public List<BlacklistObject> validate(boolean calledFromUI, Map<String, Boolean> scenarioLabels) {
		// Both collections are static, so without clearing them a second run would return the
		// earlier run's errors and skip the header checks on sheets it had already seen.
		errors.clear();
		processedSheetNames.clear();
		Sheet summarySheet = reader.testCaseWorkbook.getSheet("SUMMARY");
		Sheet scenarioSheet = reader.testCaseWorkbook.getSheet("SCENARIOS");
		if (summarySheet != null && scenarioSheet != null) {
			String sheetName;
			Map<String, HashSet<String>> missingColumnsMap = new HashMap<String, HashSet<String>>();
			sheetName = "SUMMARY";
			// An empty result means every required header is present.
			HashSet<String> missingColumns = findMissingColumns(sheetName, REQUIRED_TCM_SUMMARY_COLUMNS, "TCM");
			if (!hasEmpty(missingColumns)) {
				missingColumnsMap.put(sheetName, missingColumns);
			}
			sheetName = "SCENARIOS";
			missingColumns = findMissingColumns(sheetName, REQUIRED_TCM_SCENARIOS_COLUMNS, "TCM");
			if (!hasEmpty(missingColumns)) {
				missingColumnsMap.put(sheetName, missingColumns);
			}
			// If a sheet has missing headers, it yields one "Column not found" entry whose column
			// id is the printed set, for example "[RUN, LABELS]".
			if (missingColumnsMap.isEmpty()) {
				try {
					executeSuites(calledFromUI,scenarioLabels);
				} catch (Exception e) {
					logger.error(e.getMessage());
					logger.debug(e.getMessage(),e);
					BlacklistObject errObj = new BlacklistObject();
					errObj.setSheetName("TCM Sheet");
					errObj.setMessage("Validation could not be completed: " + e);
					errors.add(errObj);
					reportErrors();
					return errors;
				}
				reportErrors();
				return errors;
			}else{
			for (Map.Entry<String, HashSet<String>> entry : missingColumnsMap.entrySet()) {
					BlacklistObject obj = new BlacklistObject();
					obj.setSheetName(entry.getKey());
					obj.setColumnId(entry.getValue().toString());
					obj.setMessage("Column not found");
					errors.add(obj);
				}
				logger.error("Aborting CATS... Required columns are missing, please refer excel errors for more details");
				reportErrors();
				return errors;
			}
		} else {
			BlacklistObject obj = new BlacklistObject();
			// The branches are exclusive, so when both sheets are absent only the SUMMARY sheet is
			// reported.
			if (summarySheet == null) {
				obj.setSheetName("TCM Sheet");
				obj.setColumnId("SUMMARY");
				obj.setMessage("SUMMARY sheet is missing");
				errors.add(obj);
			} else if (scenarioSheet == null) {
				obj.setSheetName("TCM Sheet");
				obj.setColumnId("SCENARIOS");
				obj.setMessage("SCENARIOS sheet is missing");
				errors.add(obj);
			}
			logger.error("Aborting CATS... Required Sheets are missing, please refer excel errors for more details");
			reportErrors();
			return errors;
		}
	}

	/**
	 * Copies each entry into ErrorLog as message, sheet and column id. validate calls it on every
	 * return path.
	 */
	private void reportErrors() {
		Iterator<BlacklistObject> iterator = errors.iterator();
		while (iterator.hasNext()) {
			BlacklistObject obj = iterator.next();
			String reference = obj.getSheetName();
			String errorMsg = obj.getMessage();
			String columid = obj.getColumnId();
			ErrorLog.addError(errorMsg, reference, columid);
		}
	}
	/**
	 * Chooses between label-driven and SUMMARY-driven validation. From the UI, the presence of
	 * labels is judged from the SCENARIO_LABELS property, and otherwise from
	 * Launcher.getScenarioLabels(). In both cases the labels actually validated come from the
	 * labels map.
	 */
	private void executeSuites(boolean callFromUi,Map<String,Boolean> labels) {
		String scenarioLable;
		String directExecutionScenario = CATSConfig.getProperty("EXECUTE_FROM_SCENARIO_SHEET_DIRECTLY");
		if(callFromUi){
			scenarioLable = CATSConfig.getProperty("SCENARIO_LABELS");
		// The comparison is case-insensitive; a blank or any other value falls through to SUMMARY
		// validation.
		if (!hasBlank(directExecutionScenario) && directExecutionScenario.equalsIgnoreCase("yes")) {
			if(!hasBlank(scenarioLable)){
				List<String> scenarioLables = getSelectedLabels(labels);
				// The summary row number "-1" marks references that come from labels rather than
				// from a SUMMARY row.
				validateScenarioTestCases(scenarioLables, "-1");
			}else{
			logger.info("PROVIDE SCENARIO_LABELS "
					+ " IF EXECUTE_FROM_SCENARIO_SHEET_DIRECTLY is yes in CATSConfigs.properties file");
			// Records a validation error when scenario-sheet execution is on but no labels are
			// given.
			BlacklistObject obj = new BlacklistObject();
			obj.setSheetName("SCENARIOS");
			obj.setMessage("PROVIDE SCENARIO_LABELS IF EXECUTE_FROM_SCENARIO_SHEET_DIRECTLY is yes");
			errors.add(obj);}
		} else {
			validateSuiteRows();
		}
		}else{
		if (!hasBlank(directExecutionScenario) && directExecutionScenario.equalsIgnoreCase("yes")) {
			if(!hasEmpty(Launcher.getScenarioLabels())){
				List<String> scenarioLables = getSelectedLabels(labels);
				validateScenarioTestCases(scenarioLables, "-1");
			}else{
			logger.info("PROVIDE SCENARIO_LABELS "
					+ " IF EXECUTE_FROM_SCENARIO_SHEET_DIRECTLY is yes in CATSConfigs.properties file");
			// Ends the JVM with status 0, so validate never returns and reportErrors is not
			// reached.
			System.exit(0);}
		} else {
			validateSuiteRows();
		}
		}
	}

	/**
	 * Builds one reason string per SUMMARY row and records it against column id rownum + 2,
	 * because data row 0 sits on sheet row 2 under the header. Rows whose TEST SUITE is blank and
	 * whose scenario list is empty are skipped.
	 */
	private boolean validateSuiteRows() {
		boolean ret = true;
		DataRows rows = reader.getSummaryRows();
		List<String> suiteNames = new ArrayList<String>();
		for (int rownum = 0; rownum < rows.getRowCount(); rownum++) {
			Hashtable<String, String> row = rows.getRow(rownum);
			// The regex trims leading and trailing whitespace. If the cell value is null, this
			// call throws, and validate's catch turns that into the "Validation could not be
			// completed" entry.
			String testcases = row.get("TEST CASES - SCENARIOS").replaceAll("(^\\s*|\\s*$)", "");
			String testsuite = row.get("TEST SUITE");
			String run = row.get("RUN").trim();
			// A blank RUN therefore counts as not selected.
			if ("".equals(run)) {
				run = "NO";
			}
			StringBuilder reason = new StringBuilder();
			DataRows configRows = reader.getConfigRows();
			if (!hasBlank(testsuite) || !testcases.isEmpty()) {
				// [^\w ] finds any character other than letters, digits, underscore or space, and
				// the message lists them; "Smoke-Suite#1" yields "-#".
				if (!hasBlank(testsuite) && CATSRegexPatrn.find(testsuite, "[^\\w ]")) {
					reason.append(
							"Suite Name contains invalid characters (" + testsuite.replaceAll("[\\w ]", "") + ").  ");
				}
				if(!testcases.isEmpty()){
				if (!isBlank(testsuite)) {
					// Only Y or Yes in any case selects a suite; every other value is checked only
					// for membership in VALID_RUN_VALUES.
					if (run.equalsIgnoreCase("Y") || run.equalsIgnoreCase("Yes")) {
						// Names are compared case-sensitively. The first row with a name is
						// validated, and later rows with the same name get the duplicate message.
						if (!suiteNames.contains(testsuite)) {
							suiteNames.add(testsuite);
							if (!testsuite.equalsIgnoreCase("CATSTestNGSuite")) {
								// "A, B ,C" splits into A, B and C, because whitespace around each
								// comma is consumed by the split.
								validateScenarioTestCases(Arrays.asList(testcases.split("\\s*,\\s*")),
										Integer.toString(rownum + 2));
								// validate config column
								if (!hasBlank(row.get("CONFIG"))) {
									// Removes every CONFIG_<word> token with an optional trailing
									// ';' (any case), and whatever remains is invalid. "CONFIG_1;
									// CONFIG_2" leaves "", while "CONFIG_1, CONFIG_2" leaves ",".
									String configPattern = row.get("CONFIG").replaceAll("(^\\s*|\\s*$)", "")
											.replaceAll("(?i)(CONFIG_\\w+\\s*;{0,1})*\\s*", "");
									if (configPattern.isEmpty()) {
										// Splitting on ';' turns "CONFIG_1; CONFIG_2" into
										// CONFIG_1 and CONFIG_2 for validateConfigs.
										List<String> configslist = Arrays.asList(row.get("CONFIG")
												.replaceAll("(^\\s*|\\s*$)", "").split("\\s*;\\s*"));
										validateConfigs(row, configRows, rownum, configslist);
									} else {
										reason.append(
												"Invalid characters '" + configPattern + "' used in config column.  ");
									}
								} else { // defaultconfig
									List<String> defaultConfigList = null;
									// A parsing failure is only logged, and the list stays null.
									try {
										defaultConfigList = new ExcelJSONParser()
												.buildDefaultConfigList(reader.getConfigRows());
									} catch (CATSBaseException e) {
										logger.error(e.getMessage());
										logger.debug(e.getMessage(),e);
									}
									if (!hasEmpty(defaultConfigList)) {
										validateConfigs(row, configRows, rownum, defaultConfigList);
									} else {
										reason.append(
												"Either DEFAULT in CONFIG should be set or provide the correct CONFIG in SUMMARY");
									}
								}
							} else {
								reason.append("Test Suite name can't be CATSTestNGSuite.  ");
							}
							// Labels are words of letters, digits or underscore, optionally
							// separated by ';'. Removing them leaves the offending text, so
							// "smoke;regression" leaves "" and "smoke,regression" leaves ",".
							// Scenario lists containing "feature" skip this check.
							if (!hasBlank(row.get("LABELS")) && !testcases.contains("feature")) {
								String labels = row.get("LABELS").trim()
										.replaceAll("\\s*[A-Za-z0-9_]+\\s*;{0,1}\\s*", "");
								if (!labels.isEmpty()) {
									reason.append("Label column contains invalid characters '" + labels + "'. ");
								}
							}
							if (!hasBlank(row.get("SUITE VARIABLES"))) {
								// Each name=value pair, with an optional ';', is removed. "env=qa;
								// user=x" leaves "", while "a=1;b" leaves "b".
								String suitevariables = row.get("SUITE VARIABLES").trim()
										.replaceAll("(\\w+=[^;]*;\\s*|\\w+=[^;]*)", "");
								if (!suitevariables.isEmpty()) {
									reason.append("Suite Variable pattern is incorrect or contains invalid characters '"
											+ suitevariables + "'.  ");
								}
							}
						} else {
							reason.append("Duplicate Suite names! both the suites will not be executed!.  ");
						}
					} else if (!isInList(run.toUpperCase(), VALID_RUN_VALUES)) {
						reason.append("RUN value must be either Y or N.  ");
					}
				} else {
					reason.append("Test Suite name is missing.  ");
				}
				}else{
					reason.append("The TEST CASES - SCENARIOS can't  be empty.  ");
				}}
			// All problems found on one row are joined into a single SUMMARY entry.
			if (reason != null && !reason.toString().isEmpty()) {
				BlacklistObject obj = new BlacklistObject();
				obj.setSheetName("SUMMARY");
				obj.setColumnId(Integer.toString(rownum + 2));
				obj.setMessage(reason.toString());
				errors.add(obj);
			}
		}
		// suiteNames fills only when a row passed the RUN, name and duplicate checks, so this
		// entry appears when no suite was selected.
		if(suiteNames.isEmpty()){
				BlacklistObject obj = new BlacklistObject();
					obj.setSheetName("SUMMARY");
					obj.setMessage("At least one suite must have RUN 'Y'.  ");
					errors.add(obj);
			
		}
		return ret;
	}

	/**
	 * The workbook key "TCM", "OR" or "TDM" picks the workbook. Row 0 is read as the header, and
	 * each non-blank cell is taken as string text.
	 */
	private HashSet<String> findMissingColumns(String sheetName, HashSet<String> columnSet, String workbook) {
		Sheet sheet = null;
		if (workbook.equals("TCM"))
			sheet = reader.testCaseWorkbook.getSheet(sheetName);
		else if (workbook.equals("OR"))
			sheet = reader.objRepWorkbook.getSheet(sheetName);
		else if (workbook.equals("TDM"))
			sheet = reader.testDataWorkbook.getSheet(sheetName);

		if (sheet != null) {
			// POI's getStringCellValue throws on a numeric cell, so header cells are expected to
			// hold text.
			Row headerRow = sheet.getRow(0);
			Iterator<Cell> iterator = headerRow.cellIterator();
			HashSet<String> headers = new HashSet<String>();
			while (iterator.hasNext()) {
				Cell cell = iterator.next();
				String value = cell.getStringCellValue();
				if (!isBlank(value)) {
					headers.add(value);
				}
			}
			// work on a copy so the shared set of required columns stays intact
			HashSet<String> missingColumns = new HashSet<String>(columnSet);
			missingColumns.removeAll(headers);
			if (!missingColumns.isEmpty()) {
				return missingColumns;
			}
			return missingColumns;
		} else {
			// For an absent sheet, the caller gets the required set itself, so every required
			// column is reported as missing.
			return columnSet;
		}
	}

	/**
	 * Handles each comma-separated reference from a SUMMARY row or a label. For each one, it
	 * accumulates a message that becomes one entry keyed by the parsed name and id. References
	 * containing ".feature" are skipped without any error.
	 */
	private void validateScenarioTestCases(List<String> testcases, String summaryRowNum) {
		Sheet scenarioSheet = reader.testCaseWorkbook.getSheet("SCENARIOS");
		// These rows start below the header, which is why findRowNum's result is reduced by one
		// before indexing them.
		DataRows rows = ExcelDataReader.filterRows(scenarioSheet, 1, null, null);
		for (String testcase : testcases) {
			NameIdPair pair = null;
			StringBuilder errorMessage = new StringBuilder();
			try {
				if (!testcase.trim().isEmpty()) {
					if (!testcase.trim().contains(".feature")) {
						pair = new NameIdPair(testcase.trim());
						String testName = pair.getName();
						if (sheetExists(reader.testCaseWorkbook, testName)) {
							// A reference naming the SCENARIOS sheet points at a scenario row by
							// ID; any other existing sheet is validated as a single test case.
							boolean isScenario = testName.equals("SCENARIOS");
							HashSet<String> duplicateId = null;
							// In BDD execution, only the existence of the sheet is checked.
							if (Launcher.isBddExecution() == false) {
								if (isScenario) {
									// checkIdExists throws IDNotFoundException for an unknown ID,
									// which is handled at the bottom as "Scenario ID not found".
									if (checkIdExists(reader.testCaseWorkbook, pair, "ID")) {
										duplicateId = findDuplicates("SCENARIOS", "ID");
										if (duplicateId != null && duplicateId.contains(pair.getId())) {
											errorMessage.append("Duplicate Scenario ID found.  ");
										} else {
											String testCaseFromScnarioSheet = null;
											int scenarioRowNo = (ExcelDataReader.findRowNum(scenarioSheet, "ID",
													pair.getId())) - 1;
											Hashtable<String, String> row = rows.getRow(scenarioRowNo);
											// Scenario IDs may hold only word characters; "S-01"
											// reports "-".
											if (CATSRegexPatrn.find(row.get("ID"), "[^\\w]")) {
												errorMessage.append("Scenario ID contains invalid charcters ("
														+ row.get("ID").replaceAll("[\\w]", "") + ").  ");
											}
											if (!hasBlank(row.get("TEST CASES"))) {
												testCaseFromScnarioSheet = row.get("TEST CASES")
														.replaceAll("(^\\s*|\\s*$)", "");
												List<String> testCaseFromScnarioSheetList = Arrays
														.asList(testCaseFromScnarioSheet.split("\\s*,\\s*"));
												// Each test case listed in the scenario row is
												// parsed separately, so one malformed name is
												// reported and the loop moves on to the next.
												for (String testCase : testCaseFromScnarioSheetList) {
													testCase = testCase.trim();
													if (!testCase.isEmpty()) {
														try {
															NameIdPair namepair = new NameIdPair(testCase);
															String sheetName = namepair.getName().toLowerCase();
															// processedSheetNames is cleared by validate, so each
															// test case sheet (keyed in lower case) has its
															// columns checked the first time it is met in a call.
															if (processedSheetNames.getOrDefault(sheetName,
																	null) == null) {
																processedSheetNames.put(sheetName, sheetName);
																Map<String, HashSet<String>> mapMissingColumns = new HashMap<String, HashSet<String>>();
																HashSet<String> missingColumns = findMissingColumns(
																		namepair.getName(), new HashSet<String>(SCENARIO_TESTCASE_COLUMNS),
																		"TCM");
																if (!hasEmpty(missingColumns)) {
																	mapMissingColumns.put(namepair.getName(),
																			missingColumns);
																}
																if (mapMissingColumns != null
																		|| !mapMissingColumns.isEmpty()) {
																	// Gives one "Column(s) not found" entry per test
																	// case sheet whose headers are incomplete, with the
																	// missing set as the column id.
																	for (Map.Entry<String, HashSet<String>> entry : mapMissingColumns
																			.entrySet()) {
																		BlacklistObject obj = new BlacklistObject();
																		obj.setSheetName(entry.getKey());
																		obj.setColumnId(entry.getValue().toString());
																		obj.setMessage("Column(s) not found");
																		errors.add(obj);
																	}
																}
															}
															// Runs on every occurrence of a test case, even when
															// its sheet's headers were checked earlier; only the
															// header check is deduplicated.
															validateTestCase(namepair);
														} catch (WrongNameIdPairException e) {
															errorMessage.append("Invalid TEST CASE name: " + testCase
																	+ ".  ");
														}
													} else {
														errorMessage.append("Empty Test Case Found. ");
													}
												}
											} else {
												errorMessage.append("TEST CASE column is empty.  ");
											}
											// TEST DATA KEY follows the same word-token rule as
											// LABELS, so "k1;k2" passes and "k1,k2" reports ",".
											if (!hasBlank(row.get("TEST DATA KEY"))) {
												String testdataKey = row.get("TEST DATA KEY").trim()
														.replaceAll(
																"\\s*[A-Za-z0-9_]+\\s*;{0,1}\\s*", "");
												if (!testdataKey.isEmpty()) {
													errorMessage.append("TEST DATA KEY contains invalid characters '"
															+ testdataKey + "'.  ");
												}
											}
											if (!hasBlank(row.get("LABELS"))) {
												String lables = row.get("LABELS").trim()
														.replaceAll(
																"\\s*[A-Za-z0-9_]+\\s*;{0,1}\\s*", "");
												if (!lables.isEmpty()) {
													errorMessage.append("LABELS contains invalid characters '"
															+ lables + "'.  ");
												}
											}
											if (!hasBlank(row.get("SCENARIO VARIABLES"))) {
												String scenarioVaribale = row.get("SCENARIO VARIABLES").trim()
														.replaceAll("(\\w+=[^;]*;\\s*|\\w+=[^;]*)", "");
												if (!scenarioVaribale.isEmpty()) {
													errorMessage.append(
															"SCENARIO VARIABLES contains invalid characters '"
																	+ scenarioVaribale + "'.  ");
												}
											}
										}
									}
								} else {
									validateTestCase(pair);
								}

							} else {
								alwaysValid();
							}
						} else {
							errorMessage.append("Invalid Test Case Sheet name " + pair.getName());
						}
					}
				} else {
					// An empty reference is recorded at once against the SUMMARY row, with "-1" as
					// the row when it came from labels.
					BlacklistObject obj = new BlacklistObject();
					obj.setMessage("Empty TEST CASE SCENARIO found");
					obj.setSheetName("SUMMARY");
					obj.setColumnId(summaryRowNum);
					errors.add(obj);
				}
			} catch (IDNotFoundException e1) {
				errorMessage.append("Scenario ID not found in SCENARIOS sheet. ");
			} catch (WrongNameIdPairException e1) {
				errorMessage.append(String.format("Invalid Testcase Name '\"%s\"'", testcase));
				logger.error("Invalid Testcase Name - "+testcase, e1);
			} finally {
				// Sheet and column id are set only when the reference was parsed, so a
				// WrongNameIdPairException entry carries neither.
				if (!errorMessage.toString().isEmpty()) {
					BlacklistObject obj = new BlacklistObject();
					obj.setMessage(errorMessage.toString());
					if (pair != null) {
						if (!hasBlank(pair.getName())) {
							obj.setSheetName(pair.getName());
						}
						if (!hasBlank(pair.getId())) {
							obj.setColumnId(pair.getId());
						}
					}
					errors.add(obj);
				}
			}
		}
	}

	private boolean alwaysValid() {
		return true;
	}

	/**
	 * Locates the column by its header text in row 0 and collects repeated values from row 1 down.
	 * When there are no duplicates, the result is an empty set.
	 */
	private HashSet<String> findDuplicates(String sheetName, String column) {
		Sheet sheet = reader.testCaseWorkbook.getSheet(sheetName);
		int colNo = ExcelHelper.columnIndexOf(sheet.getRow(0), column);
		HashSet<String> duplicates = UniqueValueFinder.findDuplicateValues(sheet, colNo, 1);
		if (!hasEmpty(duplicates)) {
			return duplicates;
		} else {
			return new HashSet<String>();
		}
	}

	/**
	 * Only sheets whose type is "testcase" (any case) get row checks. Each row's problems are
	 * flushed as their own entry by the inner finally and then reset. The outer finally reports
	 * whatever remains, such as first-row name problems that stop the loop or an exception.
	 */
	private void validateTestCase(NameIdPair pair) {
		HashSet<String> duplicateId = null;
		HashSet<String> duplicateTestCaseName = null;
		String sheetType = reader.getSheetType(pair.getName());
		Set<String> servicedata = new HashSet<String>();
		StringBuilder reason = new StringBuilder("");
		try {
			if (sheetType == null) {
				reason.append("Unable to locate testcase sheet reference " + pair.getName() + ".  ");
			} else if (CATSRegexPatrn.find(pair.getName(), "[^\\w]")) {
				reason.append("Sheet Name contains invalid charcters " + pair.getName().replaceAll("[\\w]", "")
						+ "  ");
			} else if (sheetType.equalsIgnoreCase("testcase")) {
				if (checkIdExists(reader.testCaseWorkbook, pair, "TC ID")) {
					duplicateId = findDuplicates(pair.getName(), "TC ID");
					duplicateTestCaseName = findDuplicates(pair.getName(), "TEST CASE NAME");
					setEmptyRowFlag(false);
					// These are the step rows belonging to the requested test case ID.
					DataRows rows = reader.getTestCaseRows(pair.getName(), pair.getId());
					for (int rownum = 0; rownum < rows.getRowCount(); rownum++) {
						Hashtable<String, String> row = rows.getRow(rownum);
						// Names and IDs are checked on the first row only; any problem there ends
						// the row walk, and the outer finally reports it.
						if (rownum == 0) {
							if (!hasBlank(row.get("TEST CASE NAME"))) {
								if (duplicateTestCaseName != null
										&& duplicateTestCaseName.contains(row.get("TEST CASE NAME").trim())) {
									reason.append("Duplicate TEST CASE NAME " + "\"" + row.get("TEST CASE NAME").trim()
											+ "\". ");
								}
								if (CATSRegexPatrn.find(row.get("TEST CASE NAME"), "[^\\w]")) {
									reason.append("Test Case Name contains invalid charcters ("
											+ row.get("TEST CASE NAME").replaceAll("[\\w]", "") + ").  ");
								}
							}
							// Duplicate detection compares the raw cell text, while the name check
							// above trims it first.
							if (!hasBlank(row.get("TC ID")) && duplicateId != null && duplicateId.contains(row.get("TC ID"))) {
								reason.append("Duplicate TC ID.  ");
							}
							if (!reason.toString().isEmpty()) {
								break;
							}
						}
						// The match is exact and case-sensitive. The flag produces a warning in
						// ErrorLog, not an entry in errors.
						if (!hasBlank(row.get("FLAGS"))&&row.get("FLAGS").equals("IGNORE TESTCASE")) {
							ErrorLog.addError("Warn: This Test Case contain IGNORE TEST CASE FLAG, hence will not be executed", pair.getName(), pair.getId());
						}
						if (getEmptyRowFlag()) {
							ErrorLog.addError("WARN : Empty Row found in test case.  " , pair.getName(), pair.getId());
						}
						// A step that has a CONTROL FLOW value may not also carry the IGNORE
						// TESTSTEP flag.
						if (!hasBlank(row.get("CONTROL FLOW"))) {
							if (!hasBlank(rows.getRow(rownum).get("FLAGS"))) {
								if (rows.getRow(rownum).get("FLAGS").equals("IGNORE TESTSTEP")) {
									reason.append("CONTROL FLOW and IGNORE TESTSTEP cannot be used together.  ");
								}
							}
						}
						// Service keys are gathered across all rows, then checked once after the
						// loop.
						if (!hasBlank(row.get("SERVICE CONFIG"))) {
							servicedata.add(row.get("SERVICE CONFIG"));
						}
						String elementRef = row.get("ELEMENT REF");
						String pageName = row.get("PAGE");
						String temp = null;
						String objectRepo = null;
						try {
							temp = row.get("OR");
							// A blank OR cell leaves objectRepo null, so the reference checks are
							// skipped for that row.
							if (!isBlank(temp)) {
								if (temp != null) {
									objectRepo = temp;
								}
							}
							if (objectRepo != null) {
								// OR values Custom, Service and DirectRef (trimmed, any case) are
								// not looked up. PAGE is checked only when ELEMENT REF is present.
								if (!objectRepo.trim().equalsIgnoreCase("Custom")) {
									if (!isBlank(elementRef)) {
										if (!objectRepo.trim().equalsIgnoreCase("Service") && !objectRepo.trim().equalsIgnoreCase("DirectRef")) {
									
										// ELEMENT REF is looked up in the ELEMENTNAME column of
										// the OR sheet named by the OR cell, and PAGE in its PAGE
										// column; each lookup runs again to obtain the message.
										if (checkObjectRepoRef(objectRepo, "ELEMENT REF", "ELEMENTNAME", elementRef) != null) {
											reason.append(
													checkObjectRepoRef(objectRepo, "ELEMENT REF", "ELEMENTNAME", elementRef)
															+ ", ");
										}
										if (!isBlank(pageName)) {
											if (checkObjectRepoRef(objectRepo, "PAGE", "PAGE", pageName) != null) {
												reason.append(checkObjectRepoRef(objectRepo, "PAGE", "PAGE", pageName));
											}
										}}
									}
								}
							}
						} catch (NullPointerException e) {
							// rownum here is the zero-based index within the test case rows.
							reason.append("Row Number: " + rownum + "This ACTION: " + row.get("ACTION") + 
									" IN THE TESTCASE:" + pair 
									+ " IS PROBABLY MISSING Custom in its OR REFERENCE!");
						}  finally {
							if (!reason.toString().isEmpty()) {
								BlacklistObject obj = new BlacklistObject();
								obj.setSheetName(pair.getName());
								obj.setColumnId(pair.getId());
								obj.setMessage(reason.toString());
								errors.add(obj);
								// Clearing reason keeps one row's problems out of the next row's
								// entry.
								reason.setLength(0);
							}
						}

					}
					if (!servicedata.isEmpty()) {
						validateServiceData(servicedata, pair);
					}
				}
			}
		} catch (IDNotFoundException e) {
			reason.append("TestCaseID not found");
			logger.debug(e.getMessage(),e);
		} catch (Exception e) {
			logger.debug(e.getMessage(),e);
			// A generic exception message is used only when no specific reason was recorded.
			if(hasBlank(reason.toString())){reason.append(e.getMessage());}
		} finally {
			if (!reason.toString().isEmpty()) {
				BlacklistObject obj = new BlacklistObject();
				obj.setSheetName(pair.getName());
				obj.setColumnId(pair.getId());
				obj.setMessage(reason.toString());
				errors.add(obj);
			}
		}
	}

	/**
	 * Returns null when the value is found, and also when the OR sheet lacks required headers,
	 * since no lookup happens then. Otherwise it returns a message; a missing "btnGo" on sheet
	 * Login gives: Invalid Testcase - ELEMENT REF "btnGo" is missing in Workbook:OR, Sheet:Login.
	 */
	private String checkObjectRepoRef(String objectRepo, String sourceColumnName, String targetColumnName,
			String elementValue) {
		Sheet objectRepoSheet = reader.objRepWorkbook.getSheet(objectRepo);
		if (objectRepoSheet != null) {
			if (validateObjectRepoColumns(objectRepo) == null) {
				try {
					ExcelDataReader.findRowNum(objectRepoSheet, targetColumnName, elementValue);
				} catch (IDNotFoundException e) {
					return String.format("Invalid Testcase - %s \"%s\" is missing in Workbook:OR, Sheet:%s",
							sourceColumnName, elementValue, objectRepo);
				}
			}
		} else {
			return String.format("The \"%s\" Sheet is Missing in the OR! ", objectRepo);
		}
		return null;
	}

	/**
	 * Logs and returns a message naming the OR sheet's missing headers, or returns null when all
	 * are present.
	 */
	private String validateObjectRepoColumns(String objectRepo) {
		Map<String, HashSet<String>> missingColumnsMap = new HashMap<String, HashSet<String>>();
		HashSet<String> missingColumns = findMissingColumns(objectRepo, OBJECT_REPO_COLUMNS, "OR");
		if (!hasEmpty(missingColumns)) {
			missingColumnsMap.put(objectRepo, missingColumns);
		}
		if (!hasEmpty(missingColumns)) {
			for (Map.Entry<String, HashSet<String>> entry : missingColumnsMap.entrySet()) {
				String eValue = entry.getValue().toString();
				logger.info(String.format("\"%s\" Columns not found in \"%s\" Sheet", eValue, entry.getKey()));
				if (!hasBlank(eValue)) {
					return String.format("\"%s\" Columns not found in \"%s\" Sheet", eValue, entry.getKey());
				}
			}
		}
		return null;
	}

	/**
	 * Treats null and whitespace-only text alike.
	 */
	private boolean isBlank(String value) {
		if (value == null || value.trim().equals(""))
			return true;
		else
			return false;
	}

	/**
	 * Each comma-separated entry is cut at its first '_' and upper-cased, so "chrome_76, Firefox"
	 * checks CHROME and FIREFOX. When several are invalid, the message names the last one.
	 */
	private String validateBrowsers(String browserCSV, String configName) {
		String reason = null;
		if (!isBlank(browserCSV)) {
			String[] browsers = browserCSV.split("\\s*,\\s*");
			for (String browser : browsers) {
				String bstr = browser.toLowerCase().split("_")[0];
				if (!isInList(bstr.toUpperCase(), VALID_BROWSERS))
					reason = "\"" + bstr + "\"" + " is not a valid browser";
			}
		} else {
			reason = "Browser is missing";
		}
		return reason;
	}

	/**
	 * The lookup is exact and case-sensitive, which is why callers upper-case first.
	 */
	private boolean isInList(String str, List<String> predefinedList) {
		return predefinedList.contains(str);
	}

	private boolean sheetExists(Workbook workbook, String sheetname) {
		boolean ret = true;
		// The name is trimmed before the lookup.
		Sheet sheet = workbook.getSheet(sheetname.trim());
		if (sheet == null) {
			ret = false;
		}
		return ret;
	}

	/**
	 * Only the text before the first '=' is looked up, so "TC01=x" searches "TC01". An absent ID
	 * surfaces as IDNotFoundException from findRowNum; otherwise the result is true.
	 */
	private boolean checkIdExists(Workbook workbook, NameIdPair pair, String columnName) throws IDNotFoundException {
		boolean ret = true;
		Sheet sheet = workbook.getSheet(pair.getName());
		String pairId = pair.getId();
		String[] pairIdSplit = pairId.split("=");
		if (pairIdSplit.length > 0) {
			pairId = pairIdSplit[0].trim();
		}
		ExcelDataReader.findRowNum(sheet, columnName, pairId);
		return ret;
	}

	/**
	 * Each entry such as "CONFIG_7" is resolved to config ID "7" and its config row is checked.
	 * Problems for one entry go into one CONFIG entry, with the text after the first '_' as its
	 * column id.
	 */
	public void validateConfigs(Hashtable<String, String> row, DataRows configRows, int rownum, List<String> configslist) {
		String channel = null;
		for (int configIndex = 0; configIndex < configslist.size(); configIndex++) {
			StringBuilder errorMessage = new StringBuilder();
			BlacklistObject obj = new BlacklistObject();
			try {
				String configid = configslist.get(configIndex).split("_")[1];
				int configroindex = ExcelDataReader.findRowNum(reader.getConfigSheet(), "ID", configid);
				// The result of findRowNum is reduced by one to index the config data rows, as
				// with the scenario rows.
				Hashtable<String, String> configrow = configRows.getRow(configroindex - 1);
				String configBrowser = configrow.get("BROWSER");
				channel = configrow.get("CHANNEL");
				if (!hasBlank(channel)) {
					if (!isInList(channel.toUpperCase(), VALID_CHANNELS)) {
						errorMessage.append("Invalid CHANNEL. ");
					}

					// SERVICE and RemoteWebDriver channels need no BROWSER value.
					if (!channel.equalsIgnoreCase("SERVICE")&&!channel.equalsIgnoreCase("RemoteWebDriver")){
						if(validateBrowsers(configBrowser, configslist.get(configIndex))!=null){
						errorMessage.append(validateBrowsers(configBrowser, configslist.get(configIndex)) + ",");
					}}

					// Mobile and RemoteWebDriver configs need a DRIVER value from VALID_DRIVERS,
					// compared upper-case.
					if (channel.equalsIgnoreCase("mobile") || channel.equalsIgnoreCase("RemoteWebDriver")) {
						if (hasBlank(configrow.get("DRIVER"))) {
							errorMessage.append("Driver is empty. ");
						}
						if (!hasBlank(configrow.get("DRIVER"))
								&& !isInList(configrow.get("DRIVER").toUpperCase(), VALID_DRIVERS)) {
							errorMessage.append("Driver is not from the predefine list. ");
						}

						if (channel.equalsIgnoreCase("mobile")) {
							if (hasBlank(configrow.get("NAME"))) {
								errorMessage.append("Name is empty. ");
							}

						}

						if (channel.equalsIgnoreCase("RemoteWebDriver")) {
							if (hasBlank(configrow.get("REMOTEWEBDRIVER_URL"))) {
								errorMessage.append("remotewebdriver_url is empty.  ");
							}
							if (hasBlank(configrow.get("CAPABILITIES"))) {
								errorMessage.append("CAPABILITIES is empty.  ");
							}
						}

						// Drivers whose names start with android or ios, in any case, also need
						// PLATFORM, PROTOCOL, SERVER, PORT and CONTEXT.
						if (configrow.get("DRIVER").toLowerCase().startsWith("android")
								|| configrow.get("DRIVER").toLowerCase().startsWith("ios")) {
							if (hasBlank(configrow.get("PLATFORM"))) {
								errorMessage.append("PLATFORM is empty. ");
							}
							if (hasBlank(configrow.get("PROTOCOL"))) {
								errorMessage.append("PROTOCOL is empty.  ");
							}
							if (hasBlank(configrow.get("SERVER"))) {
								errorMessage.append("SERVER is empty.  ");
							}
							if (hasBlank(configrow.get("PORT"))) {
								errorMessage.append("PORT is empty.  ");
							}
							if (hasBlank(configrow.get("CONTEXT"))) {
								errorMessage.append("CONTEXT is empty.  ");
							}
							if (configrow.get("DRIVER").toLowerCase().startsWith("android")) {
								// An Android config whose BROWSER is "app" also needs ACTIVITY and
								// PKGNAME.
								if (configrow.get("BROWSER").equalsIgnoreCase("app")) {
									if (hasBlank(configrow.get("ACTIVITY"))) {
										errorMessage.append("ACTIVITY is empty. ");
									}
									if (hasBlank(configrow.get("PKGNAME"))) {
										errorMessage.append("PKGNAME is empty. ");
									}
								}
							}
							if (configrow.get("DRIVER").toLowerCase().startsWith("ios")) {

								if (hasBlank(configrow.get("VERSION"))) {
									errorMessage.append("VERSION is empty. ");
								}
								// BUNDLEID is required when BROWSER is "app" and rejected
								// otherwise, so exactly one of these two checks can fire.
								if (hasBlank(configrow.get("BUNDLEID"))&&configrow.get("BROWSER").equalsIgnoreCase("app")) {
									errorMessage.append("BUNDLEID is empty.  ");
								}
								
								if(!hasBlank(configrow.get("BUNDLEID"))&&!configrow.get("BROWSER").equalsIgnoreCase("app")){
									errorMessage.append("BUNDLEID is not required.  ");
								}
								if (hasBlank(configrow.get("UDID"))) {
									errorMessage.append("UDID is empty. ");
								}
							}
						}
					}
				} else {
					errorMessage.append("CHANNEL is empty.  ");
				}
			} catch (IDNotFoundException e) {
				errorMessage.append("Config Id not found in config sheet");
			} finally {
				if (!errorMessage.toString().isEmpty()) {
					obj.setMessage(errorMessage.toString());
					obj.setSheetName("CONFIG");
					obj.setColumnId(configslist.get(configIndex).substring(configslist.get(configIndex).indexOf('_') + 1));
					errors.add(obj);
				}
			}

		}
	}

	/**
	 * Any collected SERVICE CONFIG value missing from the ServiceData KEY column is joined into
	 * one entry for the test case, for example "Service Key svcA,svcB, Not found in ServiceData
	 * Sheet". Set iteration order decides the order of names. With no keys, nothing is compared.
	 */
	public void validateServiceData(Set<String> serviceData, NameIdPair pair) {
		StringBuilder sb = new StringBuilder();
		try {
			List<String> serviceKey = getServiceDataKeys();
			if (!hasEmpty(serviceKey)) {
				for (String servicedata : serviceData) {
					if (!serviceKey.contains(servicedata)) {
						sb.append(servicedata + ",");
					}

				}
			}
		} finally {
			if (!sb.toString().isEmpty()) {
				BlacklistObject obj = new BlacklistObject();
				obj.setMessage("Service Key " + sb.toString() + " Not found in ServiceData Sheet");
				obj.setColumnId(pair.getId());
				obj.setSheetName(pair.getName());
				errors.add(obj);
			}
		}

	}

	/**
	 * Reads the ServiceData sheet of the test data workbook and returns every non-blank KEY value,
	 * duplicates kept. Problems with the sheet or its headers become an entry on every call, so
	 * each test case that uses service configs adds one.
	 */
	public List<String> getServiceDataKeys() {
		ArrayList<String> serviceDatakey = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();

		try {
			Sheet serivceDataSheet = reader.testDataWorkbook.getSheet("ServiceData");


			if (serivceDataSheet != null) {
				DataRows serviceDataRows = reader.getTestDataSheetRows("ServiceData");
				HashSet<String> missingColumns = findMissingColumns("ServiceData", SERVICE_DATA_COLUMNS, "TDM");
				if (hasEmpty(missingColumns)) {
					for (int rownum = 0; rownum < serviceDataRows.getRowCount(); rownum++) {
						Hashtable<String, String> row = serviceDataRows.getRow(rownum);
						if (!hasBlank(row.get("KEY"))) {
							serviceDatakey.add(row.get("KEY"));
						}
					}
				} else {
					// The message starts with the printed set of missing headers, directly
					// followed by the text.
					sb.append(missingColumns + "Columns not found");
				}

			} else {
				sb.append("Sheet not found in  TDM");
			}
		} catch (Exception e) {
			logger.error("Exception whiel reading Service Data Sheet");
		} finally {
			if (!sb.toString().isEmpty()) {
				BlacklistObject obj = new BlacklistObject();
				obj.setMessage(sb.toString());
				obj.setColumnId("");
				obj.setSheetName("ServiceData");
				errors.add(obj);
			}
		}
		return serviceDatakey;
	}

	/**
	 * This is a static accessor to the flag shared by every validator.
	 */
	public static boolean getEmptyRowFlag() {
		return emptyRowFlag;
	}

	public static void setEmptyRowFlag(boolean flag) {
		emptyRowFlag = flag;
	}
	/**
	 * Returns the keys whose value is TRUE, in the map's iteration order; a null value would throw
	 * when it is unboxed.
	 */
	public List<String> getSelectedLabels(Map<String,Boolean> labelsMap){
		List<String> labelsList = new ArrayList<String>();
			for (Map.Entry<String, Boolean> entry : labelsMap.entrySet()) {
				if(entry.getValue()){
					labelsList.add(entry.getKey());
				}
			}
		return labelsList;
	}
}

/*
 * Checks a test case workbook and its object repository and test data workbooks, all reached
 * through one ExcelWorkbookReader, and collects every problem as a BlacklistObject. validate is
 * the entry point: it needs SUMMARY and SCENARIOS with their required headers, then
 * dispatchExecution picks either the SUMMARY-driven path or the label-driven path. Both paths lead
 * into validateTestCases, which calls validateTestCaseSheet; that method checks OR references
 * through checkElementReference and service keys through validateServiceKeys, while
 * validateConfigs checks CONFIG rows for SUMMARY suites. All methods append to the static errors
 * list and use the static checkedSheets map, which only validate clears, so every instance shares
 * this state. At the end of validate, reportErrors forwards each entry to ErrorLog.
 */
package com.ixnevio.qa.cats.core.excel;

import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.TestDataConstants;
import com.ixnevio.qa.cats.core.e2j.exception.IDNotFoundException;
import com.ixnevio.qa.cats.core.e2j.ExcelRows;
import com.ixnevio.qa.cats.core.e2j.ExcelJSONParser;
import com.ixnevio.qa.cats.core.e2j.BlacklistObject;
import com.ixnevio.qa.cats.core.e2j.exception.WrongNameIdPairException;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.ValueUtils;

import java.io.File;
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
 * Validates the test case workbook: the SUMMARY and SCENARIOS sheets, the test case sheets,
 * configs, OR references and service keys. Problems are collected as BlacklistObject items in the
 * static errors list and then passed to ErrorLog.
 */
public class TestCaseSheetValidator {

    /**
     * Source of every workbook and row set used here: testCaseWorkbook, the
     * objectRepositoryWorkbooks and testDataWorkbooks lists, plus the summary, config and test
     * case row readers.
     */
    private ExcelWorkbookReader reader;
    private static CATSLogger logger = CATSLogger.getInstance(TestCaseSheetValidator.class);

    /**
     * validateBrowsers upper-cases each candidate before calling contains, so only upper-case
     * entries in this list can match.
     */
    private static final List<String> validBrowsers = Arrays.asList(TestDataConstants.browserTypes);
    /**
     * Required SUMMARY headers. validate hands this set itself to findMissingColumns, which
     * removes from it every header it finds in the sheet.
     */
    private static HashSet<String> summaryColumns = new HashSet<>(Arrays.asList(TestDataConstants.suiteSheetHeaders));
    private static HashSet<String> scenarioColumns = new HashSet<>(Arrays.asList(TestDataConstants.scenarioSheetHeaders));
    /**
     * Required headers of each test case sheet. validateTestCases passes findMissingColumns a
     * fresh copy for every sheet, so this set keeps all its entries.
     */
    private static HashSet<String> testCaseColumns = new HashSet<>(Arrays.asList(TestDataConstants.testCaseSheetHeaders));
    /**
     * Lower-cased names of test case sheets whose headers have already been checked during the
     * current validate call. Only the keys matter; each value equals its key.
     */
    private static Map<String, String> checkedSheets = new HashMap<>();
    /**
     * Required headers of an OR sheet, checked across every object repository workbook by
     * checkObjectRepoSheet.
     */
    private static HashSet<String> objectRepoColumns = new HashSet<>(Arrays.asList(TestDataConstants.locatorTypeHeaders));
    /**
     * Required headers of the ServiceData sheet in the test data workbooks, used by
     * loadServiceDataKeys.
     */
    private static HashSet<String> tdmColumns = new HashSet<>(Arrays.asList(TestDataConstants.serviceParamHeaders));
    /**
     * RUN values accepted besides Y and Yes. The RUN cell is upper-cased before lookup, so an
     * empty cell, already turned into "NO", needs "NO" here to pass.
     */
    private static List<String> runValues = Arrays.asList(TestDataConstants.yesNoValues);

    /**
     * Allowed CHANNEL values and, on the next line, DRIVER values. validateConfigs compares both
     * after upper-casing the cell.
     */
    private static List<String> channels = Arrays.asList(TestDataConstants.platformTypes);
    private static List<String> drivers = Arrays.asList(TestDataConstants.deviceTypes);
    /**
     * Shared by all instances and cleared only at the start of validate. validate returns this
     * same list, so a caller holding it will see it emptied by the next validate call.
     */
    public static List<BlacklistObject> errors = new ArrayList<>();
    /**
     * validateTestCaseSheet resets this flag to false at the start of each sheet. While it is
     * true, every row read adds an empty-row warning to ErrorLog.
     */
    private static boolean emptyRowFound = Boolean.FALSE;

    public TestCaseSheetValidator(ExcelWorkbookReader reader) {
        this.reader = reader;
    }

    /**
     * scenariolabes maps each scenario label to whether it is selected, and it is read only on the
     * label-driven path. The result is the shared errors list after its entries have gone to
     * ErrorLog, and an empty list means no problem was found.
     */
    public List<BlacklistObject> validate(boolean calledFromUI, Map<String, Boolean> scenariolabes) {
        // Both structures are static, so without this an earlier run's errors would be reported
        // again and sheets checked then would skip their header check now.
        errors.clear();
        checkedSheets.clear();
        Sheet summarySheet = reader.testCaseWorkbook.getSheet("SUMMARY");
        Sheet scenarioSheet = reader.testCaseWorkbook.getSheet("SCENARIOS");
        // Nothing else is checked unless both sheets exist. When both are missing, the else-if
        // below records only the SUMMARY error.
        if (summarySheet != null && scenarioSheet != null) {
            String sheetName;
            HashSet<String> missingColumns;
            Map<String, HashSet<String>> missingColumnsMap = new HashMap<>();
            sheetName = "SUMMARY";
            // "TCM" makes findMissingColumns look in the test case workbook only. The returned set
            // holds the headers that were not found.
            missingColumns = findMissingColumns(sheetName, summaryColumns, "TCM");
            // Only non-empty sets enter the map, so an empty map means both sheets have every
            // required header.
            if (!ValueUtils.anyEmpty(missingColumns)) {
                missingColumnsMap.put(sheetName, missingColumns);
            }
            sheetName = "SCENARIOS";
            missingColumns = findMissingColumns(sheetName, scenarioColumns, "TCM");
            if (!ValueUtils.anyEmpty(missingColumns)) {
                missingColumnsMap.put(sheetName, missingColumns);
            }

            if (missingColumnsMap.isEmpty()) {
                try {
                    // Any exception thrown by the deeper checks becomes one extra "Validation
                    // could not be completed" entry, and entries already added stay in the list.
                    // reportErrors is called inside the catch because the return skips the call at
                    // the end of the method.
                    dispatchExecution(calledFromUI, scenariolabes);
                } catch (Exception e) {
                    logger.error(e.getMessage());
                    logger.debug(e.getMessage(), e);
                    BlacklistObject errObj = new BlacklistObject();
                    errObj.setSheetName("TCM Sheet");
                    errObj.setMessage("Validation could not be completed: " + e);
                    errors.add(errObj);
                    reportErrors();
                    return errors;
                }
            } else {
                // One entry per sheet, whose column id is the set's text form, for example "[RUN,
                // CONFIG]", listed in the set's own order.
                for (Map.Entry<String, HashSet<String>> entry : missingColumnsMap.entrySet()) {
                    BlacklistObject obj = new BlacklistObject();
                    obj.setSheetName(entry.getKey());
                    obj.setColumnId(entry.getValue().toString());
                    obj.setMessage("Column not found");
                    errors.add(obj);
                }
                logger.error("Aborting CATS... Required columns are missing, please refer excel errors for more details");
            }
        } else {
            BlacklistObject obj = new BlacklistObject();
            // Both the sheet and column fields are filled so ErrorLog gets the workbook-level
            // label plus the name of the missing sheet.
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
        }
        reportErrors();
        return errors;
    }

    /**
     * Each entry is forwarded as message, sheet name, column id, which is the argument order
     * ErrorLog.addError takes here. The list itself is not changed.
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
     * There are four cases. From the UI, SUMMARY is validated unless the property is "yes", in
     * which case nothing past the headers is checked. Outside the UI, SUMMARY is validated unless
     * the property is "yes", in which case the selected labels are validated.
     */
    private void dispatchExecution(boolean callFromUi, Map<String, Boolean> labels) {
        // The property is compared ignoring case, and a blank or missing value or anything other
        // than "yes" selects the SUMMARY path.
        String directExecutionScenario = PropertiesCache.get("execute.from.scenario.sheet.directly");
        if (callFromUi) {
            if (ValueUtils.anyBlank(directExecutionScenario) || !directExecutionScenario.equalsIgnoreCase("yes")) {
                validateSummarySheet();
            }
        } else {
            if (ValueUtils.anyBlank(directExecutionScenario) || !directExecutionScenario.equalsIgnoreCase("yes")) {
                validateSummarySheet();
            } else {
                // Execute directly from the selected scenario labels
                if (!ValueUtils.anyEmpty(Launcher.getScenarioLabels())) {
                    List<String> scenarioLables = selectLabels(labels);
                    // "-1" stands in for the SUMMARY row number because no SUMMARY row is
                    // involved, and it appears as the column id if an empty entry is found.
                    validateTestCases(scenarioLables, "-1");
                } else {
                    logger.info("PROVIDE SCENARIO_LABELS  IF EXECUTE_FROM_SCENARIO_SHEET_DIRECTLY is yes in CATSConfigs.properties file");
                    // This ends the whole process with status 0 instead of recording an error, so
                    // validate never returns in this case.
                    System.exit(0);
                }
            }
        }

    }

    /**
     * Walks each SUMMARY data row and gathers that row's reasons into one SUMMARY entry numbered
     * by spreadsheet row. Only suites with RUN Y or Yes get their test cases, configs, labels and
     * suite variables checked.
     */
    private boolean validateSummarySheet() {
        boolean ret = true;
        ExcelRows rows = reader.getSummaryRows();
        // Names of suites with RUN Y or Yes, in first-seen order. It serves both duplicate
        // detection and the final check that at least one suite runs.
        List<String> suiteNames = new ArrayList<>();
        for (int rownum = 0; rownum < rows.getCount(); rownum++) {
            Hashtable<String, String> row = rows.getRow(rownum);
            // Strips only leading and trailing whitespace, so "  TC1 , TC2 " becomes "TC1 , TC2"
            // and the later split removes the inner spaces.
            String testcases = row.get("TEST CASES - SCENARIOS").replaceAll("(^\\s*|\\s*$)", "");
            String testsuite = row.get("TEST SUITE");
            // An empty RUN counts as "NO", so such rows are treated as not selected rather than as
            // an error.
            String run = row.get("RUN").trim();
            if ("".equals(run)) {
                run = "NO";
            }
            StringBuilder reason = new StringBuilder();
            ExcelRows configRows = reader.getConfigRows();

            // A row where both the suite name and the test cases are blank is treated as empty and
            // produces no message.
            if (!ValueUtils.anyBlank(testsuite) || !testcases.isEmpty()) {

                // [^\w ] matches anything other than letters, digits, underscore and space, and
                // the replace keeps only those characters for the message. For example,
                // "Smoke-Suite#1" reports "-#".
                if (!ValueUtils.anyBlank(testsuite) && CATSRegexPatrn.find(testsuite, "[^\\w ]"))
                    reason.append("Suite Name contains invalid characters (" + testsuite.replaceAll("[\\w ]", "") + ")." + "  ");


                if (!testcases.isEmpty()) {

                    if (!isBlank(testsuite)) {

                        // Y and Yes match in any case. Any other value is only checked against
                        // runValues and is not validated further.
                        if (run.equalsIgnoreCase("Y") || run.equalsIgnoreCase("Yes")) {
                            // The first occurrence of a name is validated fully. Each later row
                            // with the same name gets the duplicate message, for example suite "A"
                            // on rows 2 and 5 flags row 5.
                            if (!suiteNames.contains(testsuite)) {
                                suiteNames.add(testsuite);
                                // A suite named cats-suites in any case is still added to
                                // suiteNames, but its test cases and configs are not checked.
                                if (!testsuite.equalsIgnoreCase("cats-suites")) {

                                    // The split removes spaces around commas. rownum + 2 turns the
                                    // zero-based data index into the spreadsheet row number, since
                                    // the header is row 1, so the first data row is "2".
                                    validateTestCases(Arrays.asList(testcases.split("\\s*,\\s*")), Integer.toString(rownum + 2));

                                    if (!ValueUtils.anyBlank(row.get("CONFIG"))) {
                                        // After trimming, the second replace deletes every
                                        // CONFIG_<word> token with an optional following
                                        // semicolon, ignoring case, plus whitespace, and any text
                                        // left over is invalid. For example, "CONFIG_1; CONFIG_2"
                                        // leaves "" and is accepted, while "CONFIG_1, CONFIG_2"
                                        // leaves "," and is reported.
                                        String configPattern = row.get("CONFIG").replaceAll("(^\\s*|\\s*$)", "").replaceAll("(?i)(CONFIG_\\w+\\s*;{0,1})*\\s*", "");
                                        if (configPattern.isEmpty()) {
                                            // Semicolons separate configs, so "CONFIG_1 ;
                                            // CONFIG_2" becomes ["CONFIG_1", "CONFIG_2"].
                                            List<String> configslist = Arrays.asList(row.get("CONFIG").replaceAll("(^\\s*|\\s*$)", "").split("\\s*;\\s*"));
                                            validateConfigs(row, configRows, rownum, configslist);
                                        } else
                                            reason.append("Invalid characters '" + configPattern + "' used in config column.  ");
                                    } else {
                                        // When CONFIG is blank, the default configs from the
                                        // config rows are checked instead. A CATSBaseException
                                        // only leaves the list null, which leads to the message
                                        // below.
                                        List<String> defaultConfigList = null;
                                        try {
                                            defaultConfigList = new ExcelJSONParser().getDefaultConfigs(reader.getConfigRows());
                                        } catch (CATSBaseException e) {
                                            logger.debug(e.getMessage(), e);
                                        }
                                        if (!ValueUtils.anyEmpty(defaultConfigList)) {

                                            validateConfigs(row, configRows, rownum, defaultConfigList);
                                        } else {
                                            reason.append("Either DEFAULT in CONFIG should be set or provide the correct CONFIG in SUMMARY");
                                        }
                                    }

                                } else {
                                    reason.append("Test Suite name can't be cats-suites.  ");
                                }
                                // Labels are skipped when the test case text contains "feature".
                                // The replace removes each word token with an optional semicolon,
                                // so "smoke; regression" leaves "" and "smoke,reg" reports ",".
                                if (!ValueUtils.anyBlank(row.get("LABELS")) && !testcases.contains("feature")) {

                                    String labels = row.get("LABELS").trim().replaceAll("\\s*[A-Za-z0-9_]+\\s*;{0,1}\\s*", "");
                                    if (!labels.isEmpty()) {
                                        reason.append("Label column contains invalid characters '" + labels + "'. ");
                                    }
                                }
                                if (!ValueUtils.anyBlank(row.get("SUITE VARIABLES"))) {

                                    // Each name=value pair, with an optional semicolon and spaces
                                    // after it, is removed. "a=1; b=2" leaves "" and "a=1; =2"
                                    // reports "=2", because a pair needs a name before "=".
                                    String suitevariables = row.get("SUITE VARIABLES").trim().replaceAll("(\\w+=[^;]*;\\s*|\\w+=[^;]*)", "");
                                    if (!suitevariables.isEmpty())
                                        reason.append("Suite Variable pattern is incorrect or contains invalid characters '" + suitevariables + "'." + "  ");
                                }
                            } else {
                                reason.append("Duplicate Suite names! both the suites will not be executed!." + "  ");
                            }
                        } else if (!isInList(run.toUpperCase(), runValues)) {
                            reason.append("RUN value must be either Y or N" + "." + "  ");

                        }
                    } else {
                        reason.append("Test Suite name is missing.  ");
                    }
                } else {
                    reason.append("The TEST CASES - SCENARIOS can't  be empty." + "  ");
                }
            }
            // All reasons for one row are concatenated into a single entry whose column id is the
            // spreadsheet row number.
            if (null != reason && !reason.toString().isEmpty()) {
                BlacklistObject obj = new BlacklistObject();
                obj.setSheetName("SUMMARY");
                obj.setColumnId(Integer.toString(rownum + 2));
                obj.setMessage(reason.toString());
                errors.add(obj);
            }
        }

        // The error is raised when no row had RUN Y or Yes with a suite name and test cases. A
        // cats-suites row still counts, because its name was added to the list.
        if (suiteNames.isEmpty()) {
            BlacklistObject obj = new BlacklistObject();
            obj.setSheetName("SUMMARY");
            obj.setMessage("At least one suite must have RUN 'Y'" + ".  ");
            errors.add(obj);
        }

        return ret;
    }

    /**
     * workbook picks where to look: "TCM" is the single test case workbook, while "OR" and "TDM"
     * loop over every workbook of that kind. The result is the same set instance that was passed
     * in, and any other workbook value returns it unchanged.
     */
    private HashSet<String> findMissingColumns(String sheetName, HashSet<String> columnSet, String workbook) {
        Sheet sheet = null;
        if (workbook.equals("TCM")) {
            sheet = reader.testCaseWorkbook.getSheet(sheetName);
            removePresentColumns(sheet, columnSet);
        } else if (workbook.equals("OR")) {
            for (int i = 0; i < reader.objectRepositoryWorkbooks.size(); i++) {
                sheet = reader.objectRepositoryWorkbooks.get(i).getSheet(sheetName);
                removePresentColumns(sheet, columnSet);
            }
        } else if (workbook.equals("TDM")) {
            // A header counts as present once any workbook that has the sheet contains it. A sheet
            // missing from every workbook leaves the whole set, so every header is reported.
            for (int i = 0; i < reader.testDataWorkbooks.size(); i++) {
                sheet = reader.testDataWorkbooks.get(i).getSheet(sheetName);
                removePresentColumns(sheet, columnSet);
            }
        }
        return columnSet;

    }

    /**
     * Reads header row 0, collects its non-blank string values and removes them from columnSet in
     * place. Matching is exact, so case and surrounding spaces count, and a numeric header cell
     * makes POI's getStringCellValue throw. Both return paths give the same set.
     */
    private HashSet<String> removePresentColumns(Sheet sheet, HashSet<String> columnSet) {
        if (null != sheet) {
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
            columnSet.removeAll(headers);
            if (!columnSet.isEmpty()) {
                return columnSet;
            }
        }
        return columnSet;
    }

    /**
     * Each entry is either a NameIdPair text or a feature file path. For a pair naming SCENARIOS,
     * which is only checked outside BDD execution, the scenario row is found and each test case it
     * lists is validated, along with its key, label and variable columns. A pair naming another
     * existing sheet goes straight to validateTestCaseSheet, and each entry's messages become one
     * entry in the finally block.
     */
    private void validateTestCases(List<String> testcases, String summaryRowNum) {
        Sheet scenarioSheet = reader.testCaseWorkbook.getSheet("SCENARIOS");
        // The SCENARIOS rows are read once for all entries. The argument 1 makes filterRows start
        // from sheet row 1, just past the header.
        ExcelRows rows = ExcelWorkbookReader.filterRows(scenarioSheet, 1, null, null);
        for (String testcase : testcases) {
            NameIdPair pair = null;
            StringBuilder errorMessage = new StringBuilder();
            try {
                // A blank entry is recorded at once against the SUMMARY row instead of through
                // errorMessage, so it carries the summaryRowNum passed in.
                if (!testcase.trim().isEmpty()) {

                    // Feature file entries skip every sheet check. Their path is checked for
                    // existence only during BDD execution and is otherwise ignored.
                    if (!testcase.trim().contains(".feature")) {
                        pair = new NameIdPair(testcase.trim());
                        String testName = pair.getName();

                        if (sheetExists(reader.testCaseWorkbook, testName)) {
                            boolean isScenario = testName.equals("SCENARIOS");
                            HashSet<String> duplicateId = null;
                            // If the check on scenario sheet is required or
                            // not
                            boolean isScenarioSheetCheckRequired = !Launcher.isBddExecution();
                            // During BDD execution, entries that name a sheet pass with no further
                            // check.
                            if (isScenarioSheetCheckRequired) {
                                if (isScenario) {
                                    // If the ID is absent, the IDNotFoundException ends this entry
                                    // in the outer catch as "Scenario ID not found".
                                    if (checkIdExists(reader.testCaseWorkbook, pair, "ID")) {
                                        duplicateId = findDuplicates("SCENARIOS", "ID");
                                        if (null != duplicateId && duplicateId.contains(pair.getId()))
                                            errorMessage.append("Duplicate Scenario ID found.  ");
                                        else {
                                            String testCaseFromScnarioSheet = null;
                                            // The row number found in the sheet minus one is used
                                            // as the index into rows, which filterRows read
                                            // starting at sheet row 1.
                                            int scenarioRowNo = ExcelWorkbookReader.findRowNumber(scenarioSheet, "ID", pair.getId()) - 1;

                                            Hashtable<String, String> row = rows.getRow(scenarioRowNo);
                                            // Scenario IDs allow only letters, digits and
                                            // underscore, with no spaces, and the message lists
                                            // the offending characters.
                                            if (CATSRegexPatrn.find(row.get("ID"), "[^\\w]"))
                                                errorMessage.append("Scenario ID contains invalid charcters (" + row.get("ID").replaceAll("[\\w]", "") + ").  ");
                                            if (!ValueUtils.anyBlank(row.get("TEST CASES"))) {
                                                testCaseFromScnarioSheet = row.get("TEST CASES").replaceAll("(^\\s*|\\s*$)", "");
                                                List<String> testCaseFromScnarioSheetList = Arrays.asList(testCaseFromScnarioSheet.split("\\s*,\\s*"));
                                                for (String testCase : testCaseFromScnarioSheetList) {
                                                    testCase = testCase.trim();
                                                    if (!testCase.isEmpty()) {
                                                        try {
                                                            // A malformed test case name here is recorded and
                                                            // the loop moves on to the next name. The outer
                                                            // catch would instead end the whole entry.
                                                            NameIdPair namepair = new NameIdPair(testCase);
                                                            String sheetName = namepair.getName().toLowerCase();
                                                            // checkedSheets is keyed by the lower-cased sheet
                                                            // name and cleared by validate, so each test case
                                                            // sheet's columns are checked once per call, however
                                                            // many scenarios refer to it.
                                                            if (checkedSheets.getOrDefault(sheetName, null) == null) {
                                                                checkedSheets.put(sheetName, sheetName);
                                                                Map<String, HashSet<String>> mapMissingColumns = new HashMap<>();
                                                                // A copy is passed because findMissingColumns
                                                                // removes found headers from the set it gets, and
                                                                // the static set must stay whole for the next sheet.
                                                                HashSet<String> missingColumns = findMissingColumns(namepair.getName(), new HashSet<>(testCaseColumns), "TCM");
                                                                if (!ValueUtils.anyEmpty(missingColumns)) {
                                                                    mapMissingColumns.put(namepair.getName(), missingColumns);
                                                                }
                                                                if (mapMissingColumns != null || !mapMissingColumns.isEmpty()) {
                                                                    // At most one entry is added, named after the sheet,
                                                                    // listing the headers that are missing.
                                                                    for (Map.Entry<String, HashSet<String>> entry : mapMissingColumns.entrySet()) {
                                                                        BlacklistObject obj = new BlacklistObject();
                                                                        obj.setSheetName((entry.getKey()));
                                                                        obj.setColumnId(entry.getValue().toString());
                                                                        obj.setMessage("Column(s) not found");
                                                                        errors.add(obj);

                                                                    }
                                                                }
                                                            }
                                                            // This runs on every reference, even when the header
                                                            // check was skipped, so a test case listed by two
                                                            // scenarios is validated and its errors recorded
                                                            // twice.
                                                            validateTestCaseSheet(namepair);
                                                        } catch (WrongNameIdPairException e) {
                                                            errorMessage.append("Invalid TEST CASE name: " + testCase + ".  ");
                                                        }
                                                    } else {
                                                        errorMessage.append("Empty Test Case Found. ");
                                                    }

                                                }
                                            } else {
                                                errorMessage.append("TEST CASE column is empty.  ");
                                            }
                                            if (!ValueUtils.anyBlank(row.get("TEST DATA KEY"))) {
                                                // The same token rule as SUMMARY labels applies:
                                                // "KEY_1;KEY_2" passes, while "KEY-1" reports "-".
                                                String testdataKey = row.get("TEST DATA KEY").trim().replaceAll("\\s*[A-Za-z0-9_]+\\s*;{0,1}\\s*", "");
                                                if (!testdataKey.isEmpty())
                                                    errorMessage.append("TEST DATA KEY contains invalid characters '" + testdataKey + "'.  ");
                                            }
                                            if (!ValueUtils.anyBlank(row.get("LABELS"))) {
                                                String lables = row.get("LABELS").trim().replaceAll("\\s*[A-Za-z0-9_]+\\s*;{0,1}\\s*", "");
                                                if (!lables.isEmpty())
                                                    errorMessage.append("LABELS contains invalid characters '" + lables + "'.  ");
                                            }
                                            if (!ValueUtils.anyBlank(row.get("SCENARIO VARIABLES"))) {
                                                // The same name=value rule as SUMMARY suite
                                                // variables applies.
                                                String scenarioVaribale = row.get("SCENARIO VARIABLES").trim().replaceAll("(\\w+=[^;]*;\\s*|\\w+=[^;]*)", "");
                                                if (!scenarioVaribale.isEmpty()) {
                                                    errorMessage.append("SCENARIO VARIABLES contains invalid characters '" + scenarioVaribale + "'.  ");
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // The entry names a test case sheet directly, so its rows are
                                    // validated without going through SCENARIOS.
                                    validateTestCaseSheet(pair);
                                }
                            }
                        } else {
                            // The pair was parsed, so the finally block tags this message with its
                            // sheet name and ID.
                            errorMessage.append("Invalid Test Case Sheet name " + pair.getName());
                        }
                    } else if (Launcher.isBddExecution()) {
                        if (!new File(testcase).exists()) {
                            errorMessage.append("Invalid Feature File Path : " + testcase);
                        }
                    }
                } else {
                    BlacklistObject obj = new BlacklistObject();
                    obj.setMessage("Empty TEST CASE SCENARIO found");
                    obj.setSheetName("SUMMARY");
                    obj.setColumnId(summaryRowNum);
                    errors.add(obj);

                }


            } catch (IDNotFoundException e) {
                errorMessage.append("Scenario ID not found in SCENARIOS sheet. ");
            } catch (WrongNameIdPairException e) {
                errorMessage.append(String.format("Invalid Testcase Name '\"%s\"'", testcase));
                logger.error("Invalid Testcase Name - " + testcase, e);
            } finally {
                // This runs after normal completion and after either caught exception. Sheet name
                // and column id are filled only when a pair was parsed and the value is not blank.
                if (!errorMessage.toString().isEmpty()) {
                    BlacklistObject obj = new BlacklistObject();
                    obj.setMessage(errorMessage.toString());
                    if (pair != null) {
                        if (!ValueUtils.anyBlank(pair.getName())) {
                            obj.setSheetName(pair.getName());
                        }
                        if (!ValueUtils.anyBlank(pair.getId())) {
                            obj.setColumnId(pair.getId());
                        }
                    }
                    errors.add(obj);
                }
            }

        }
    }

    /**
     * Finds the column index from header row 0 and collects values that repeat from data row 1
     * onward. It never returns null and gives an empty set when nothing repeats.
     */
    private HashSet<String> findDuplicates(String sheetName, String column) {
        Sheet sheet = reader.testCaseWorkbook.getSheet(sheetName);
        int colNo = ExcelWorkbook.findColumnNumber(sheet.getRow(0), column);
        HashSet<String> duplicates = DuplicateValueFinder.findDuplicateValues(sheet, colNo, 1);
        if (!ValueUtils.anyEmpty(duplicates))
            return duplicates;
        else
            return new HashSet<>();
    }

    /**
     * Only sheets of type "testcase" whose TC ID exists get row checks. Each row's reasons are
     * flushed as their own entry and then cleared. The outer finally records what is left, such as
     * a type, name, missing ID or exception message, and service configs collected from the rows
     * are checked once at the end.
     */
    private void validateTestCaseSheet(NameIdPair pair) {
        HashSet<String> duplicateId = null;
        HashSet<String> duplicateTestCaseName = null;
        String sheetType = reader.getSheetType(pair.getName());
        Set<String> servicedata = new HashSet<String>();
        StringBuilder reason = new StringBuilder("");
        try

        {
            // The checks form a chain, so only the first failure is reported: unknown sheet, then
            // bad characters in the name, then a missing TC ID, which throws.
            if (sheetType == null) {
                reason.append("Unable to locate testcase sheet reference " + pair.getName() + ".  ");
            } else if (CATSRegexPatrn.find(pair.getName(), "[^\\w]")) {
                reason.append("Sheet Name contains invalid charcters " + pair.getName().replaceAll("[\\w]", "") + "  ");
            } else if (sheetType.equalsIgnoreCase("testcase") && checkIdExists(reader.testCaseWorkbook, pair, "TC ID")) {
                duplicateId = findDuplicates(pair.getName(), "TC ID");
                duplicateTestCaseName = findDuplicates(pair.getName(), "TEST CASE NAME");
                setEmptyRowFound(Boolean.FALSE);

                // Only the rows belonging to this pair's ID are returned, and the duplicate checks
                // below look at the first of them.
                ExcelRows rows = reader.getTestCaseRows(pair.getName(), pair.getId());
                for (int rownum = 0; rownum < rows.getCount(); rownum++) {
                    Hashtable<String, String> row = rows.getRow(rownum);
                    if (rownum == 0) {

                        // The name is trimmed before lookup but the TC ID is not, so an ID with
                        // surrounding spaces matches only if the duplicate set holds it the same
                        // way.
                        if (!ValueUtils.anyBlank(row.get("TEST CASE NAME")))
                            if (duplicateTestCaseName != null && duplicateTestCaseName.contains(row.get("TEST CASE NAME").trim()))
                                reason.append("Duplicate TEST CASE NAME " + "\"" + row.get("TEST CASE NAME").trim() + "\"" + ". ");
                        if (!ValueUtils.anyBlank(row.get("TC ID")))
                            if (duplicateId != null && duplicateId.contains(row.get("TC ID")))
                                reason.append("Duplicate TC ID.  ");
                        // A duplicate ends the row loop. Service configs have not been collected
                        // at that point, so validateServiceKeys does not run, and the outer
                        // finally records the duplicate reason.
                        if (!reason.toString().isEmpty())
                            break;
                    }
                    if (!ValueUtils.anyBlank(row.get("FLAGS"))) {
                        // The match is exact and case-sensitive. The warning goes straight to
                        // ErrorLog, not into errors, so it is not in the list validate returns,
                        // and it repeats for each row carrying the flag.
                        if (row.get("FLAGS").equals("IGNORE TESTCASE")) {
                            ErrorLog.addError("Warn: This Test Case contain IGNORE TEST CASE FLAG, hence will not be executed", pair.getName(), pair.getId());
                        }
                    }
                    // If any empty row is found in the sheet, log warn message.
                    if (isEmptyRowFound()) {
                        // The warning is written directly to ErrorLog for every remaining row
                        // while the flag stays set, tagged with this sheet and ID.
                        ErrorLog.addError("WARN : Empty Row found in test case." + "  ", pair.getName(), pair.getId());
                    }
                    // A step that has CONTROL FLOW may not also carry the IGNORE TESTSTEP flag.
                    if (!ValueUtils.anyBlank(row.get("CONTROL FLOW")) && !ValueUtils.anyBlank(rows.getRow(rownum).get("FLAGS"))) {
                        if (rows.getRow(rownum).get("FLAGS").equals("IGNORE TESTSTEP"))
                            reason.append("CONTROL FLOW and IGNORE TESTSTEP cannot be used together" + ".  ");
                    }
                    if (!ValueUtils.anyBlank(row.get("SERVICE CONFIG"))) {
                        // A set, so each distinct SERVICE CONFIG value is checked only once,
                        // however many rows use it.
                        servicedata.add(row.get("SERVICE CONFIG"));
                    }
                    String elementRef = row.get("ELEMENT REF");

                    String pageName = row.get("PAGE");

                    String temp = null;
                    String objectRepo = null;
                    try {

                        temp = row.get("OR");
                        // objectRepo stays null when OR is blank, which skips the reference checks
                        // below.
                        if (!(isBlank(temp)) && (null != temp)) {
                            objectRepo = temp;
                        }
                        // References are checked only when OR names a real sheet, meaning it is
                        // not Custom, Service or DirectRef (trimmed, any case), and only when
                        // ELEMENT REF is not blank. PAGE is checked under the same conditions.
                        if ((null != objectRepo)
                                && !objectRepo.trim().equalsIgnoreCase("Custom")
                                && !isBlank(elementRef)
                                && !objectRepo.trim().
                                equalsIgnoreCase("Service"))
                        if( (!objectRepo.trim().equalsIgnoreCase("DirectRef"))) {
                                // Each check runs twice, once to see whether it gives a message
                                // and once more to append that message.
                                if (null != checkElementReference(objectRepo, "ELEMENT REF", "ELEMENTNAME", elementRef)) {
                                    reason.append(checkElementReference(objectRepo, "ELEMENT REF", "ELEMENTNAME", elementRef) + ", ");
                                }

                                if (!isBlank(pageName) && null != checkElementReference(objectRepo, "PAGE", "PAGE", pageName)) {
                                    reason.append(checkElementReference(objectRepo, "PAGE", "PAGE", pageName));
                                }
                        }

                    } catch (NullPointerException e) {
                        // The row number in this message is the zero-based index within this test
                        // case's rows.
                        reason.append("Row Number: " + rownum + "This ACTION: " + row.get("ACTION") + " IN THE TESTCASE:" + pair + " IS PROBABLY MISSING Custom in its OR REFERENCE!");
                    }finally{
                            // Flushing per row, and then clearing, keeps each row's problems in
                            // its own entry and stops the outer finally from recording them again.
                            if (!reason.toString().isEmpty()) {
                                BlacklistObject obj = new BlacklistObject();
                                obj.setSheetName(pair.getName());
                                obj.setColumnId(pair.getId());
                                obj.setMessage(reason.toString());
                                errors.add(obj);
                                reason.setLength(0);
                            }
                        }
                }

                if (!servicedata.isEmpty()) {
                    validateServiceKeys(servicedata, pair);
                }
            }


        } catch (IDNotFoundException e) {
            // This can come from checkIdExists or from reading the test case rows, and in either
            // case the row checks do not run.
            reason.append("TestCaseID not found");
            logger.debug(e.getMessage(), e);
        } catch (Exception e) {
            logger.debug(e.getMessage(), e);
            // Another exception's message is used only when no reason is pending. Per-row reasons
            // are cleared after each row, so this is the usual case.
            if (ValueUtils.anyBlank(reason.toString()))
                reason.append(e.getMessage());
        }finally{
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
     * Searches each OR workbook in turn and returns the first message it finds, or null when the
     * value was found in every workbook checked. A workbook without the sheet ends the search at
     * once. When checkObjectRepoSheet reports missing headers, the lookup for that workbook is
     * skipped and nothing is returned for it.
     */
    private String checkElementReference(String objectRepo, String sourceColumnName, String targetColumnName, String elementValue) {
        for (int i = 0; i < reader.objectRepositoryWorkbooks.size(); i++) {
            Sheet objectRepoSheet = reader.objectRepositoryWorkbooks.get(i).getSheet(objectRepo);
            if (objectRepoSheet == null)
                return String.format("The \"%s\" Sheet is Missing in the OR! ", objectRepo);
            if (checkObjectRepoSheet(objectRepo) == null) {
                try {
                    // The row number is discarded, because this call is made only to learn whether
                    // the value exists. A missing value surfaces as the exception below.
                    ExcelWorkbookReader.findRowNumber(objectRepoSheet, targetColumnName, elementValue);

                } catch (IDNotFoundException e) {
                    return String.format("Invalid Testcase - %s \"%s\" is missing in Workbook:OR, Sheet:%s", sourceColumnName, elementValue, objectRepo);

                }
            }
        }
        return null;
    }

    /**
     * Returns a message such as "[PAGE]" Columns not found in "Login" Sheet when the OR sheet
     * lacks required headers across the OR workbooks, or null when none are missing. The message
     * is also logged at info level.
     */
    private String checkObjectRepoSheet(String objectRepo) {
        Map<String, HashSet<String>> mapMissingColumns = new HashMap<>();
        HashSet<String> missingColumns = findMissingColumns(objectRepo, objectRepoColumns, "OR");
        if (!ValueUtils.anyEmpty(missingColumns)) {
            mapMissingColumns.put(objectRepo, missingColumns);
        }
        if (!ValueUtils.anyEmpty(missingColumns)) {
            String eValue;
            for (Map.Entry<String, HashSet<String>> entry : mapMissingColumns.entrySet()) {
                eValue = entry.getValue().toString();
                logger.info(String.format("\"%s\" Columns not found in \"%s\" Sheet", eValue, entry.getKey()));
                if (!ValueUtils.anyBlank(eValue)) {
                    return String.format("\"%s\" Columns not found in \"%s\" Sheet", eValue, entry.getKey());
                }

            }
        }
        return null;
    }

    /**
     * Whitespace-only text counts as blank, so "  " is blank while "a" is not.
     */
    private boolean isBlank(String str) {
        return str == null || str.trim().equals("");
    }

    /**
     * Splits a comma list and keeps each name up to its first underscore, lower-cased, then
     * upper-cases it for lookup: "chrome_95, Firefox" checks "CHROME" and "FIREFOX". reason is
     * overwritten in the loop, so only the last invalid browser is named, and null means every
     * browser is valid.
     */
    private String validateBrowsers(String browserCSV, String configName) {

        String reason = null;
        if (isBlank(browserCSV)) {
            reason = "Browser is missing";
        } else {
            String[] browsers = browserCSV.split("\\s*,\\s*");

            for (String browser : browsers) {

                String bstr = browser.toLowerCase().split("_")[0];

                if (!isInList(bstr.toUpperCase(), validBrowsers))
                    reason = "\"" + bstr + "\" is not a valid browser";
            }
        }
        return reason;

    }


    /**
     * Exact and case-sensitive, so callers upper-case the value first.
     */
    private boolean isInList(String str, List<String> predefinedList) {
        return predefinedList.contains(str);
    }

    /**
     * The name is trimmed before lookup, so " Login " finds the sheet "Login".
     */
    private boolean sheetExists(Workbook workbook, String sheetname) {
        boolean ret = true;
        Sheet sheet = workbook.getSheet(sheetname.trim());
        if (sheet == null)
            ret = false;
        return ret;
    }

    /**
     * Looks up only the part of the ID before the first "=", trimmed, so "TC_01 = x" searches
     * "TC_01". For "=" the split is empty and the full text is searched. The result is always
     * true, and absence shows up as the thrown exception.
     */
    private boolean checkIdExists(Workbook workbook, NameIdPair pair, String columnName) throws IDNotFoundException {
        boolean ret = true;
        Sheet sheet = workbook.getSheet(pair.getName());
        String pairId = pair.getId();
        String[] pairIdSplit = pairId.split("=");
        if (pairIdSplit.length > 0)
            pairId = pairIdSplit[0].trim();
        ExcelWorkbookReader.findRowNumber(sheet, columnName, pairId);
        return ret;

    }


    /**
     * Each config name yields one CONFIG entry holding all its problems. The ID is the second
     * underscore segment, so "CONFIG_3" looks up "3". A name without an underscore throws
     * ArrayIndexOutOfBoundsException, which is not caught here and ends in validate's generic
     * handler.
     */
    public void validateConfigs(Hashtable<String, String> row, ExcelRows configRows, int rownum, List<String> configslist) {
        String channel = null;
        StringBuilder errorMessage;

        for (int k1 = 0; k1 < configslist.size(); k1++) {
            errorMessage = new StringBuilder();
            BlacklistObject obj = new BlacklistObject();


            try {
                String configid = configslist.get(k1).split("_")[1];
                int configroindex = ExcelWorkbookReader.findRowNumber(reader.getConfigSheet(), "ID", configid);
                // The row number of the config ID minus one is used as the index into configRows.
                Hashtable<String, String> configrow = configRows.getRow(configroindex - 1);
                String configBrowser = configrow.get("BROWSER");
                channel = configrow.get("CHANNEL");
                if (!ValueUtils.anyBlank(channel)) {

                    // An invalid channel is reported, but the checks below still run for it.
                    if (!isInList(channel.toUpperCase(), channels)) {
                        errorMessage.append("Invalid CHANNEL. ");
                    }

                    // SERVICE, RemoteWebDriver and MOBILE channels skip the browser check. Every
                    // other channel needs a valid BROWSER list.
                    if (channel.equalsIgnoreCase("SERVICE") || channel.equalsIgnoreCase("RemoteWebDriver")
                            || channel.equalsIgnoreCase("MOBILE"))
                        ;
                    else if (validateBrowsers(configBrowser, configslist.get(k1)) != null)
                        errorMessage.append(validateBrowsers(configBrowser, configslist.get(k1)) + ",");

                    // Mobile and RemoteWebDriver configs need a DRIVER from the allowed list.
                    // Mobile also needs NAME, and RemoteWebDriver also needs a URL and
                    // CAPABILITIES.
                    if (channel.equalsIgnoreCase("mobile") || channel.equalsIgnoreCase("RemoteWebDriver")) {
                        if (ValueUtils.anyBlank(configrow.get("DRIVER"))) {
                            errorMessage.append("Driver is empty. ");
                        }
                        if (!ValueUtils.anyBlank(configrow.get("DRIVER"))
                                && (!isInList(configrow.get("DRIVER").toUpperCase(), drivers))) {
                            errorMessage.append("Driver is not from the predefine list. ");
                        }
                        if (channel.equalsIgnoreCase("mobile")) {
                            if (ValueUtils.anyBlank(configrow.get("NAME"))) {
                                errorMessage.append("Name is empty. ");
                            }
                        }

                        if (channel.equalsIgnoreCase("RemoteWebDriver")) {

                            if (ValueUtils.anyBlank(configrow.get("REMOTEWEBDRIVER_URL"))) {
                                errorMessage.append("remotewebdriver_url is empty." + "  ");
                            }
                            if (ValueUtils.anyBlank(configrow.get("CAPABILITIES"))) {
                                errorMessage.append("CAPABILITIES is empty" + ".  ");
                            }
                        }


                        // Drivers whose name starts with android or ios, in any case, need the
                        // device connection fields PLATFORM, PROTOCOL, SERVER, PORT and CONTEXT.
                        if (configrow.get("DRIVER").toLowerCase().startsWith("android") || configrow.get("DRIVER").toLowerCase().startsWith("ios")) {
                            if (ValueUtils.anyBlank(configrow.get("PLATFORM"))) {
                                errorMessage.append("PLATFORM is empty. ");
                            }

                            if (ValueUtils.anyBlank(configrow.get("PROTOCOL"))) {
                                errorMessage.append("PROTOCOL is empty" + ".  ");
                            }

                            if (ValueUtils.anyBlank(configrow.get("SERVER"))) {
                                errorMessage.append("SERVER is empty" + ".  ");
                            }


                            if (ValueUtils.anyBlank(configrow.get("PORT"))) {
                                errorMessage.append("PORT is empty" + ".  ");
                            }


                            if (ValueUtils.anyBlank(configrow.get("CONTEXT"))) {
                                errorMessage.append("CONTEXT is empty" + ".  ");
                            }
                            // An Android app config, meaning BROWSER is "app", also needs ACTIVITY
                            // and PKGNAME.
                            if (configrow.get("DRIVER").toLowerCase().startsWith("android") && configrow.get("BROWSER").equalsIgnoreCase("app")) {
                                if (ValueUtils.anyBlank(configrow.get("ACTIVITY"))) {
                                    errorMessage.append("ACTIVITY is empty. ");
                                }

                                if (ValueUtils.anyBlank(configrow.get("PKGNAME"))) {
                                    errorMessage.append("PKGNAME is empty. ");
                                }

                            }
                            if (configrow.get("DRIVER").toLowerCase().startsWith("ios")) {

                                // iOS rules tie BUNDLEID to BROWSER. A blank BUNDLEID with BROWSER
                                // "app" asks for a bundle ID. A non-blank BUNDLEID with BROWSER
                                // other than blank, "app" or the named browser adds "Browser is
                                // not required but bundleId is required", and a blank BUNDLEID
                                // with such a browser adds the same message.
                                if (!ValueUtils.anyBlank(configrow.get("BUNDLEID")) && !ValueUtils.anyBlank(configrow.get("APPPATH")) && !configrow.get("BROWSER").trim().equalsIgnoreCase("app"))
                                    errorMessage.append("Browser need to be APP if BUNDLEID and APPPATH are provided");
                                if (ValueUtils.anyBlank(configrow.get("VERSION"))) {
                                    errorMessage.append("VERSION is empty. ");
                                }

                                logger.info("broswer is: " + configrow.get("BROWSER") + " bundleid is: " + configrow.get("BUNDLEID"));
                                if (ValueUtils.anyBlank(configrow.get("BUNDLEID")) && ValueUtils.anyBlank(configrow.get("BROWSER")))
                                    errorMessage.append("If Safari then browser is required else bundleId is required. ");

                                if (ValueUtils.anyBlank(configrow.get("BUNDLEID")) && configrow.get("BROWSER").equalsIgnoreCase("app"))
                                    errorMessage.append("BundleId " + " is required" + ". ");

                                // With the named browser, a bundle ID other than the literal in
                                // this line gives the first message. Otherwise, with that same
                                // bundle ID and browser, the else-if gives the second message.
                                if (!ValueUtils.anyBlank(configrow.get("BUNDLEID")) && !configrow.get("BUNDLEID").equalsIgnoreCase("com.apple.mobilesafari") && (configrow.get("BROWSER").equalsIgnoreCase("Safari")))
                                    errorMessage.append("Either a bundleID or a browser is Required.  ");

                                else if (!ValueUtils.anyBlank(configrow.get("BUNDLEID")) && ((configrow.get("BROWSER") != null) && (!configrow.get("BROWSER").equalsIgnoreCase(""))) && (!configrow.get("BROWSER").equalsIgnoreCase("app")) && (configrow.get("BROWSER").equalsIgnoreCase("Safari")))
                                    errorMessage.append("Browser is required but bundleId is not required.  ");

                                if (!ValueUtils.anyBlank(configrow.get("BUNDLEID")) && ((configrow.get("BROWSER") != null)) && (!configrow.get("BROWSER").equalsIgnoreCase("")) && (!configrow.get("BROWSER").equalsIgnoreCase("app")) && (!configrow.get("BROWSER").equalsIgnoreCase("Safari")))
                                    errorMessage.append("Browser is not required but bundleId is required.  ");


                                if (ValueUtils.anyBlank(configrow.get("BUNDLEID")) && ((configrow.get("BROWSER") != null)) && (!configrow.get("BROWSER").equalsIgnoreCase("")) && (!configrow.get("BROWSER").equalsIgnoreCase("app")) && (!configrow.get("BROWSER").equalsIgnoreCase("Safari")))
                                    errorMessage.append("Browser is not required but bundleId is required.  ");


                                // APPPATH must end in ".app" after trimming, ignoring case, so
                                // "build/My.APP" passes and "build/my.ipa" is reported.
                                if (!ValueUtils.anyBlank(configrow.get("APPPATH")) && (configrow.get("APPPATH") != null) && !configrow.get("APPPATH").toLowerCase().trim().endsWith(".app"))
                                    errorMessage.append("AppPath did not have extension(s) '.app'  ");

                                if (ValueUtils.anyBlank(configrow.get("UDID"))) {
                                    errorMessage.append("UDID is empty. ");
                                }

                            }


                        }

                    }


                } else {
                    errorMessage.append("CHANNEL is empty" + ".  ");
                }
            } catch (IDNotFoundException e) {
                errorMessage.append("Config Id not found in config sheet");
            } finally {
                // The column id is everything after the first underscore, so "CONFIG_3" gives "3"
                // and "CONFIG_A_B" gives "A_B".
                if (!errorMessage.toString().isEmpty()) {
                    obj.setMessage(errorMessage.toString());
                    obj.setSheetName("CONFIG");
                    obj.setColumnId(configslist.get(k1).substring(configslist.get(k1).indexOf('_') + 1));
                    errors.add(obj);
                }
            }
        }
    }


    /**
     * Compares each SERVICE CONFIG value exactly against the keys loaded from ServiceData, and
     * lists any that are missing in one entry, for example "Service Key a,b, Not found in
     * ServiceData Sheet". When no keys are loaded, nothing is compared and only
     * loadServiceDataKeys' own error is recorded.
     */
    public void validateServiceKeys(Set<String> serviceData, NameIdPair pair) {
        List<String> serviceKey;
        StringBuilder sb = new StringBuilder();
        try {
            serviceKey = loadServiceDataKeys();
            if (!ValueUtils.anyEmpty(serviceKey)) {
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
     * Checks every test data workbook for a ServiceData sheet with the required headers and
     * gathers the non-blank KEY values. All problems are joined into one ServiceData entry with a
     * blank column id. This runs again for each test case sheet that uses service configs, so its
     * errors repeat per sheet, and an exception is only logged while the keys gathered so far are
     * returned.
     */
    public List<String> loadServiceDataKeys() {
        ArrayList<String> serviceDatakey = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i < reader.testDataWorkbooks.size(); i++) {
                Sheet serivceDataSheet = reader.testDataWorkbooks.get(i).getSheet("ServiceData");
                if (null != serivceDataSheet) {
                    ExcelRows serviceDataRows = reader.getSheetRows("ServiceData");
                    HashSet<String> missingColumns = findMissingColumns("ServiceData", tdmColumns, "TDM");
                    if (!ValueUtils.anyEmpty(missingColumns)) {
                        sb.append(missingColumns + "Columns not found");
                    } else {
                        for (int rownum = 0; rownum < serviceDataRows.getCount(); rownum++) {
                            Hashtable<String, String> row = serviceDataRows.getRow(rownum);
                            if (!ValueUtils.anyBlank(row.get("KEY"))) {
                                serviceDatakey.add(row.get("KEY"));
                            }
                        }
                    }
                } else {
                    // This is appended once for each test data workbook that lacks the sheet, even
                    // when another workbook has it.
                    sb.append("Sheet not found in  TDM");
                }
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

    public static boolean isEmptyRowFound() {
        return emptyRowFound;
    }

    /**
     * Public and static, so code elsewhere can raise the flag. validateTestCaseSheet lowers it at
     * the start of each sheet.
     */
    public static void setEmptyRowFound(boolean emptyRowFlag) {
        emptyRowFound = emptyRowFlag;
    }

    /**
     * Returns the keys whose value is true, in the map's iteration order. A null value in the map
     * would throw when it is unboxed.
     */
    public List<String> selectLabels(Map<String, Boolean> labelsMap) {
        List<String> labelsList = new ArrayList<>();

        for (Map.Entry<String, Boolean> entry : labelsMap.entrySet()) {
            if (entry.getValue()) {
                labelsList.add(entry.getKey());
            }
        }
        return labelsList;
    }
}

/*
 * Reads an Excel mapping workbook of executed test results and reports each test case's
 * per-configuration status to TestLink through its XML-RPC client. The shared static client `api`
 * must be set by getConnection before updateTestLinkAutomated runs, since the plan, build and test
 * case lookups all go through it. updateTestLinkAutomated walks the mapping sheet row by row and
 * follows each mapping entry to a row in a named sheet. It resolves plan and build names from that
 * row, then hands off through callUpdate to updateTCExecutionStatus. Once an invalid developer key
 * is reported, flgAuthenticationStatus stays false, and every later report in the same run is
 * skipped.
 */
package com.ixnevio.qa.cats.core.tms;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.ReadManualMapping;
import com.ixnevio.qa.cats.core.vo.TmsRequestVO;

import java.io.FileInputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import testlink.api.java.client.TestLinkAPIClient;
import testlink.api.java.client.TestLinkAPIException;
import testlink.api.java.client.TestLinkAPIHelper;
import testlink.api.java.client.TestLinkAPIResults;

public class TestLink {

	
	/**
	 * Used by updateTestLinkAutomated for its messages, while the other methods write through the
	 * static CATSLogger.log.
	 */
	private static CATSLogger catsLogger =  CATSLogger.getInstance(TestLink.class);
	
	
    /**
     * Shared client that getConnection replaces and every TestLink call in this class reads.
     */
    static TestLinkAPIClient api;

    /**
     * Cleared after the first "invalid developer key" error, after which updateTCExecutionStatus
     * stops calling the API.
     */
    static Boolean flgAuthenticationStatus = true;
    /**
     * Renders cells as their displayed text, so a numeric cell holding 12 yields "12" for ID
     * comparisons.
     */
    static DataFormatter formatter = new DataFormatter(Locale.US);

    static final String INDEX_PHP = "index.php";
    static String[] aryStatus = {"PASSED", "FAILED", "SKIPPED"};

    /**
     * Column indexes in the mapping sheet, where -1 means the column is absent; callUpdate reads
     * notes and bug id only when tlNotes or tlBugId is 0 or more.
     */
    static int tlPlanName = -1;
    static int tlBuild = -1;
    static int tlTcIdOrName = -1;
    static int tlNotes = -1;
    static int tlBugId = -1;

    /**
     * All members are static, and the private constructor keeps the class from being instantiated
     * elsewhere.
     */
    private TestLink() {

    }

    /**
     * Creates connection between Testlink and CATS
     *
     * @param requestBody : client data with devKey and baseURL.
     */
    public static void getConnection(TmsRequestVO requestBody) {
        // Unpacks the request and delegates to the string overload.
        String urlBase = requestBody.getUrlBase();
        String devKey = requestBody.getDevKey();
        getConnection(urlBase, devKey);
    }

    /**
     * Accepts only a URL ending in index.php, rewriting for example ".../testlink/index.php" to
     * ".../testlink/lib/api/xmlrpc/v1/xmlrpc.php". Any other URL, or a failure, is only logged and
     * leaves the previous client in place.
     */
    public static void getConnection(String urlBase, String devKey) {
        try {
            if (urlBase.endsWith(INDEX_PHP)) {
                urlBase = urlBase.replace(INDEX_PHP, "lib/api/xmlrpc/v1/xmlrpc.php");
                api = new TestLinkAPIClient(devKey, urlBase);
                CATSLogger.log("TestLink API call established");
            } else {
                CATSLogger.log("TestLink URL is not valid");
            }

        } catch (Exception e) {
            CATSLogger.log("Error while creating Testlink connection: " + e);
        }
    }

    /**
     * Updates TestCase Execution Status in TestLink
     *
     * @param projectName           : Project Name
     * @param testPlanName          : Testplan Name
     * @param testCaseNameOrVisibleID   : TC_ID to be updated Status
     * @param buildName             : Name of the build
     * @param testResultStatus      : TC Execution status
     * @param execNotes             : Notes for execution
     * @param bugId                 : BugId mapped
     * @param configStartingIndex   : Execution Config starting index
     * @param configListSize        : Total Execution Config size
     * @param sheet                 : Excel Sheet
     * @param rowIndx               : Current row index
     * @param urlBase               : TestLink base URL, used to reconnect
     * @param devKey                : TestLink developer key, used to reconnect
     */

    public static void
    updateTCExecutionStatus(String projectName, String testPlanName, String testCaseNameOrVisibleID,
                            String buildName, String testResultStatus, String execNotes, String bugId,
                            int configStartingIndex, int configListSize, int rowIndx, Sheet sheet, String urlBase, String devKey) {

        // Maps status text to TestLink codes: "Passed" becomes "p", "Failed" becomes "f" and
        // "Skipped" becomes "b". The checks run in that order, so a value containing both PASS and
        // FAIL becomes "p", and a value matching none is sent unchanged.
        if (testResultStatus.toUpperCase().contains("PASS")) {
            testResultStatus = "p";
        } else if (testResultStatus.toUpperCase().contains("FAIL")) {
            testResultStatus = "f";
        } else if (testResultStatus.toUpperCase().contains("SKIP")) {
            testResultStatus = "b";
        }
        /*
         * Reports the given status for the TC in the given project, test plan
         * and build, together with the execution notes and, if present, the bug id.
         */
        try {
            // Reconnects with the supplied URL and key when the client reports it is not
            // connected.
            if (!api.isConnected) {
                getConnection(urlBase, devKey);
            }
            if (flgAuthenticationStatus && api.isConnected) {
                // The overload taking a bug id is used only for a non-empty id, so callUpdate's
                // default "" falls to the six-argument call.
                if (null != bugId && !bugId.isEmpty()) {
                    api.reportTestCaseResult(projectName, testPlanName, testCaseNameOrVisibleID,
                            buildName, execNotes, testResultStatus, bugId);
                } else {
                    api.reportTestCaseResult(projectName, testPlanName, testCaseNameOrVisibleID,
                            buildName, execNotes, testResultStatus);
                }
            }
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            String devkeyErrorMsg = "Can not authenticate client: invalid developer key";
            String buildErrorMsg = "The build name " + buildName + " was not found";
            // Matched case-insensitively against the exception text, which disables all further
            // reporting for this run.
            if (errorMsg.toLowerCase().contains(devkeyErrorMsg.toLowerCase())) {
                flgAuthenticationStatus = false;
            }
            // When the build does not exist in the plan, it is created and the same report is
            // retried once; any other error is only logged.
            if (flgAuthenticationStatus && errorMsg.toLowerCase().contains(buildErrorMsg.toLowerCase())) {
                try {
                    api.createBuild(projectName, testPlanName, buildName, "creating the build" + buildName);
                    if (null != bugId && !bugId.isEmpty()) {
                        api.reportTestCaseResult(projectName, testPlanName, testCaseNameOrVisibleID,
                                buildName, execNotes, testResultStatus, bugId);
                    } else {
                        api.reportTestCaseResult(projectName, testPlanName, testCaseNameOrVisibleID,
                                buildName, execNotes, testResultStatus);
                    }
                    CATSLogger.log(buildName + " is created in testlink");
                } catch (TestLinkAPIException e1) {
                    CATSLogger.log("build could not be created " + e1);
                }
            } else {
                CATSLogger.log("TestLink Update Exception for " + testCaseNameOrVisibleID + e);
            }
        }
    }


    /**
     * Update TestLink Test cases Status from manual mapping based on executed config.
     *
     * @param requestBody : client data with mapping file location, category, project, devKey and baseURL.
     */
    public static void updateTestLinkAutomated(TmsRequestVO requestBody) {
        String manualMappingFileLoc = requestBody.getManualMappingFileLoc();
        String category = requestBody.getCategory();
        String urlBase = requestBody.getUrlBase();
        String devKey = requestBody.getDevKey();
        // Both the stream and the workbook are closed on exit, and any exception not caught
        // further in ends the whole run with one log entry.
        try (FileInputStream mappingWB = new FileInputStream(manualMappingFileLoc);
             Workbook workbook = new XSSFWorkbook(mappingWB)) {
            String projName = requestBody.getProjectName().trim();
            Sheet sheet = null;
            // The category selects which mapping sheet is read: "BDD" in any case selects the BDD
            // sheet, and anything else selects the default sheet.
            if ("BDD".equalsIgnoreCase(category)) {
                sheet = workbook.getSheet("CATS_BDD_MAPPING");
            } else {
                sheet = workbook.getSheet("CATS_MAPPING");
            }
            Row row = sheet.getRow(0);
            Map<String, Integer> colIndexMap = new HashMap<>();
            String testCaseValue = null;
            // Maps each upper-cased, trimmed header to its column index; a repeated header keeps
            // its last column, and a missing header cell throws into the outer catch.
            for (int i = 0; i < row.getLastCellNum(); i++) {
                Cell cell = row.getCell(i);
                // match to mapping sheet
                colIndexMap.put(cell.getStringCellValue().toUpperCase().trim(), i);
            }
            int mapValueIndex = colIndexMap.getOrDefault("MAPPING_CONFIG", -1);
            int testCaseId = colIndexMap.getOrDefault("TC_ID", -1);

            // Config result columns are scanned later as the range from configStartingIndex up to
            // configStartingIndex + configListSize.
            int configStartingIndex = ReadManualMapping.getConfigStartingIndex(row);
            int configListSize = ReadManualMapping.configEntriesSize(row);
            int rowIndx = 1;
            // Data rows run from 1 to the last row inclusive, with row 0 being the header.
            while (rowIndx <= sheet.getLastRowNum()) {
                row = sheet.getRow(rowIndx);
                String mapSheet_ID = formatter.formatCellValue(row.getCell(mapValueIndex));
                // A row with an empty TC_ID, an unresolvable TC_ID or an empty mapping cell stops
                // the whole loop, so later rows are not processed.
                if (null != row.getCell(testCaseId) && !formatter.formatCellValue(row.getCell(testCaseId)).isEmpty()) {
                    testCaseValue = formatter.formatCellValue(row.getCell(testCaseId));
                    try {
                        // Turns the visible numeric TC_ID into the test case name, which is what
                        // gets reported; non-numeric text throws and ends the loop.
                        testCaseValue = (String) TestLinkAPIHelper.getTestCaseInfo(api,
                                TestLinkAPIHelper.getProjectID(api, projName),
                                Integer.valueOf(testCaseValue)).get("name");
                    } catch (Exception e) {
                        catsLogger.info("Provided Test Case id is invalid");
                        break;
                    }
                    if (null != mapSheet_ID && !mapSheet_ID.isEmpty()) {
                        // A cell may hold several entries separated by ";", each reported on its
                        // own.
                        String[] itemsOfTestLink = mapSheet_ID.split(";");
                        for (int n = 0; n < itemsOfTestLink.length; n++) {
                            Sheet newSheet;
                            // An entry such as "atm_3" selects sheet "ATM" and the row whose ID
                            // column reads "3"; only the first two "_" parts are used.
                            String[] sheetDetails = itemsOfTestLink[n].trim().split("_");
                            newSheet = workbook.getSheet(sheetDetails[0].toUpperCase());
                            Map<String, String> mapConfigATM = new HashMap<>();
                            // Returns null when no row matches; cellValue then stays null and
                            // nothing is stored, so the PLAN_ID lookup below throws into the
                            // "invalid Map Id" catch.
                            Row rowATM = findRowNumber(newSheet, newSheet.getRow(0), sheetDetails[1]);
                            try {
                                Row rowx = newSheet.getRow(0);
                                //mapping execution sheet
                                Cell cellValue = null;
                                for (int i = 0; i < rowx.getLastCellNum(); i++) {
                                    Cell cellKey = rowx.getCell(i);
                                    if (rowATM != null) {
                                        cellValue = rowATM.getCell(i);
                                        // Numeric cells are switched to string type so
                                        // getStringCellValue works on IDs such as 5.
                                        if (null != cellValue && cellValue.getCellTypeEnum() == CellType.NUMERIC) {
                                            cellValue.setCellType(CellType.STRING);

                                        }
                                    }
                                    //get the execution cell column details
                                    if (null != cellKey && !cellKey.getStringCellValue().isEmpty() &&
                                            null != cellValue && !cellValue.getStringCellValue().isEmpty()) {
                                        // Values under a BUILD_NAME header keep their case, while
                                        // all other values are upper-cased for the later
                                        // comparisons.
                                        if (cellKey.getStringCellValue().contains("BUILD_NAME")) {
                                            mapConfigATM.put(cellKey.getStringCellValue().toUpperCase().trim(), cellValue.getStringCellValue().trim());
                                        } else {
                                            mapConfigATM.put(cellKey.getStringCellValue().toUpperCase().trim(), cellValue.getStringCellValue().toUpperCase().trim());
                                        }
                                    }

                                }
                                String configName = mapConfigATM.get("CONFIG");
                                String testPlanValue = mapConfigATM.get("PLAN_ID");
                                // A missing or non-numeric PLAN_ID throws into the catch below. A
                                // plan id not found in the project gives null, which skips this
                                // row's remaining entries but not later rows.
                                testPlanValue = fetchPlanName(api.getProjectTestPlans(projName), Integer.valueOf(testPlanValue));
                                if (null == testPlanValue) {
                                    catsLogger.info("Provided plan id is Invalid");
                                    break;
                                }

                                boolean isConfigFound = false;
                                // Each executed-config column with a non-blank result is reported
                                // when the mapping's CONFIG is "ALL" or equals that column's
                                // header.
                                for (int i = configStartingIndex; i < configStartingIndex + configListSize; i++) {
                                    Cell cell = row.getCell(i);//getting execution column details
                                    if (cell != null && !cell.getStringCellValue().trim().isEmpty()
                                            && (configName.equalsIgnoreCase("ALL") || 
                                            		configName.equalsIgnoreCase(sheet.getRow(0).getCell(i).getStringCellValue()))) {
                                        isConfigFound = true;
                                        String status = cell.getStringCellValue();
                                        String buildName = null;
                                        // With UPDATE_BUILD "yes", the build name comes from
                                        // BUILD_ID via the plan's builds; a blank BUILD_ID ends
                                        // only this column scan.
                                        if ("yes".equalsIgnoreCase(mapConfigATM.get("UPDATE_BUILD"))) {
                                            if (null != mapConfigATM.get("BUILD_ID") && !mapConfigATM.get("BUILD_ID").isEmpty()) {
                                                buildName = mapConfigATM.get("BUILD_ID");
                                                buildName = fetchBuildName(api.getBuildsForTestPlan(projName, testPlanValue), Integer.valueOf(buildName));
                                            } else {
                                                catsLogger.info("Provided build id is invalid");
                                                break;
                                            }
                                        } else {
                                            // Otherwise a fresh build name is generated: project
                                            // "Shop" and config header "CHROME" give "Shop" plus
                                            // the upper-cased yyyyMMMdd_HHmm time plus "_CHROME".
                                            // In updateTCExecutionStatus, a "not found" error for
                                            // that name leads to the build being created.
                                            buildName = projName + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMMdd_HHmm")).toUpperCase();
                                            buildName = buildName + "_" + sheet.getRow(0).getCell(i).getStringCellValue();
                                        }

                                        // Sends the raw cell text as status;
                                        // updateTCExecutionStatus converts it to a TestLink code.
                                        callUpdate(projName, testCaseValue, status, testPlanValue, buildName, row,
                                                configStartingIndex, configListSize, rowIndx, sheet, urlBase, devKey);

                                    } else if (i == configStartingIndex + configListSize - 1 && !isConfigFound) {
                                        // Logged only when the last config column is reached with
                                        // no match for this entry.
                                        catsLogger.info("Provided Config "+configName +" doesn't match with the executed config"  );
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                catsLogger.info("invalid Map Id",e);
                                break;
                            }

                        }


                    } else {
                        catsLogger.info("Mapping is invalid");
                        break;
                    }

                } else {
                    catsLogger.info("Error: Provide TestCase id-TC_ID");
                    break;
                }
                // Advanced only after a fully handled row, since every failure path above breaks
                // out instead.
                rowIndx++;

            }
        } catch (Exception e) {
        	catsLogger.info("Exception",e);
        }
    }

    /**
     * Scans the plan's builds linearly and compares each string "id" as an Integer, returning the
     * first match's name or null if none matches.
     */
    private static String fetchBuildName(TestLinkAPIResults buildsForTestPlan, Integer buildId) {
        for (int i = 0; i < buildsForTestPlan.size(); i++) {
            if (Integer.valueOf((String) buildsForTestPlan.getValueByName(i, "id"))
                    .equals(buildId)) {
                return (String) buildsForTestPlan.getValueByName(i, "name");
            }
        }
        return null;
    }

    /**
     * Scans the project's plans the same way, so plan id 7 returns the name of the plan whose "id"
     * is "7", or null.
     */
    private static String fetchPlanName(TestLinkAPIResults projectTestPlans, Integer value) {
        for (int i = 0; i < projectTestPlans.size(); i++) {
            if (Integer.valueOf((String) projectTestPlans.getValueByName(i, "id")).equals(value)) {
                return (String) projectTestPlans.getValueByName(i, "name");
            }
        }
        return null;
    }

    /**
     * Finds the ID column from the given header row and returns the first row, header included,
     * whose displayed ID equals value ignoring case, or null.
     */
    public static Row findRowNumber(Sheet sheet, Row headerRow, String value) {
        //get the row whose ID column matches the given value

        Row Num = null;
        Map<String, Integer> colIndexMapOfMap = new HashMap<>();
        for (int i = 0; i < headerRow.getLastCellNum(); i++) {
            Cell cell = headerRow.getCell(i);
            colIndexMapOfMap.put(cell.getStringCellValue().toUpperCase().trim(), i);
        }
        int mapValueIndexNum = colIndexMapOfMap.getOrDefault("ID", -1);
        for (Row row : sheet) {
            if (value.equalsIgnoreCase(formatter.formatCellValue(row.getCell(mapValueIndexNum)))) {
                Num = row.getCell(mapValueIndexNum).getRow();
                break;
            }
        }
        return Num;
    }


    static void callUpdate(String projectName, String id, String status, String testPlanName,
                           String buildName, Row row, int configStartingIndex,
                           int configListSize, int rowIndx, Sheet sheet, String urlBase, String devKey)
            throws TestLinkAPIException {
        // These defaults apply unless a notes or bug id column index is configured and that row's
        // cell is present.
        String notes = "Executed thru CATS";
        String bugID = "";

        // Nothing is reported for an empty test case name or an unresolved plan.
        if (!id.isEmpty() && null != testPlanName) {

            notes =
                    tlNotes > -1 ? (null != row.getCell(tlNotes) ? row.getCell(tlNotes)
                            .getStringCellValue() : notes) : notes;

            bugID = tlBugId > -1 ? (null != row.getCell(tlBugId) ? row.getCell(tlBugId)
                    .getStringCellValue() : bugID) : bugID;
            // Any error from reporting is logged here, so one failed case does not stop the
            // caller's column loop.
            try {
                updateTCExecutionStatus(projectName, testPlanName, id, buildName, status, notes, bugID,
                        configStartingIndex, configListSize, rowIndx, sheet, urlBase, devKey);
            } catch (Exception e) {
                CATSLogger.log("Test Link Update Failed for " + id);
                CATSLogger.log("Exception thrown: " + e);
            }
        }
    }


}

/*
 * Pushes test results from a spreadsheet to Zephyr executions through REST calls. updateZephyr
 * opens the workbook and builds the client with getConnection. It then walks each data row of the
 * mapping sheet that has a non-blank config cell. For each mapping item in the row it finds the
 * Jira issue for TC_ID, and then either finds a matching existing cycle and execution or creates a
 * cycle, an optional folder and an execution. updateExecutionforCycleCreation then sends one
 * status PUT per matching config cell, using a body built by updateStatus. The client, the
 * credentials and the executionId/cycleId fields are shared static state, so updateZephyr must run
 * before the helpers that use client.
 */
package com.ixnevio.qa.cats.core.tms;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.ReadManualMapping;
import com.ixnevio.qa.cats.core.utils.CATSLicenseUtilities;
import com.ixnevio.qa.cats.core.vo.TmsRequestVO;

import java.io.FileInputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Holds only static state and static methods, so one upload runs at a time through shared fields.
 */
public class Zephyr {

    private static CATSLogger catsLogger = CATSLogger.getInstance(Zephyr.class);
    /**
     * Set at the start of each updateZephyr call by getConnection and read by
     * updateExecutionforCycleCreation, so that helper depends on updateZephyr having run first.
     */
    static ZephyrAPIClient client;
    /**
     * Renders cells as their displayed text in the US locale, so a numeric cell holding 12 reads
     * "12" rather than "12.0"; used wherever an id or value is compared as a string.
     */
    static DataFormatter formatter = new DataFormatter(Locale.US);
    static String catsRunTimeTestRunName = null;
    /**
     * Shared between updateZephyr and the status update; reset to empty before each lookup or
     * creation so a value from an earlier mapping item is not reused.
     */
    static String executionId = "";
    static String cycleId = "";
    static String projectKey;
    static final String STATUS = "status";
    static final String COMMENT = "comment";
    private static String projectURL;
    private static String username;
    private static String password;
    /**
     * Header names in a tracker sheet whose values keep their original case when read; every other
     * column's value is uppercased.
     */
    private static String tCycleEnv = "CYCLE_ENVIRONMENT";
    private static String tCycleName = "CYCLE_NAME";
    private static String tCycleFolder = "CYCLE_FOLDER";
    private static String tCycleVersion = "CYCLE_VERSION";
    private static String tCycleBuild = "CYCLE_BUILD";

    private Zephyr() {
    }

    /**
     * Reads the mapping file location, category, project key and credentials from requestBody and
     * stores the credentials in static fields before getConnection reads them. All work happens
     * inside one try. Failures outside the per-item block, such as an unreadable file or a missing
     * sheet, are logged by message and end the call without rethrowing.
     */
    public static void updateZephyr(final TmsRequestVO requestBody) {
        String manualMappingFileLoc = requestBody.getManualMappingFileLoc();
        String category = requestBody.getCategory();
        projectURL = requestBody.getProjectURL();
        username = requestBody.getUsername();
        password = requestBody.getPassword();
        // Try-with-resources closes both the stream and the workbook on every exit path, including
        // the breaks that stop row processing early.
        try (FileInputStream mappingWB = new FileInputStream(manualMappingFileLoc); Workbook workbook = new XSSFWorkbook(mappingWB)) {
            // A null client means the credentials were incomplete or setup threw, and no rows are
            // processed.
            client = getConnection();
            if (null != client) {
                Sheet sheet = null;
                // Only the category "BDD", in any case, selects the BDD mapping sheet; every other
                // category, including null, uses the default mapping sheet.
                if ("BDD".equalsIgnoreCase(category)) {
                    sheet = workbook.getSheet("CATS_BDD_MAPPING");
                } else {
                    sheet = workbook.getSheet("CATS_MAPPING");
                }
                Row row = sheet.getRow(0);
                Cell cell = null;
                projectKey = requestBody.getProjectName().trim();
                // Maps each uppercased, trimmed header text to its column index. When a header
                // repeats, the later column overwrites the earlier one.
                Map<String, Integer> colIndexMap = new HashMap<>();
                for (int i = 0; i < row.getLastCellNum(); i++) {
                    cell = row.getCell(i);
                    colIndexMap.put(cell.getStringCellValue().toUpperCase().trim(), i);
                }
                // A missing MAPPING_CONFIG or TC_ID header gives -1, which then goes into the
                // getCell calls below.
                int mapValueIndex = colIndexMap.getOrDefault("MAPPING_CONFIG", -1);
                int testCaseId = colIndexMap.getOrDefault("TC_ID", -1);
                // Config status columns occupy the range from configStartingIndex up to
                // configStartingIndex + configListSize, exclusive, as computed by
                // ReadManualMapping from the header row.
                int configStartingIndex = ReadManualMapping.getConfigStartingIndex(row);
                int configListSize = ReadManualMapping.configEntriesSize(row);
                // Set when a mapping item throws. It stops the remaining rows as well, not just
                // the current item.
                boolean ExceptionCheck = false;
                // Row 0 is the header, so data starts at index 1, and getLastRowNum is inclusive.
                for (int rowIndx = 1; rowIndx <= sheet.getLastRowNum(); rowIndx++) {
                    row = sheet.getRow(rowIndx);
                    boolean isConfigFoundCheck = false;
                    // Sets isConfigFoundCheck when any config cell in the range is non-blank. For
                    // example, with configStartingIndex 5 and size 3, cells 5, 6 and 7 are
                    // checked. The break on the last index only fires when nothing was found and
                    // ends the loop at the same point it would end anyway.
                    for (int i = configStartingIndex; i < configStartingIndex + configListSize; i++) {
                        Cell cellCheck = row.getCell(i);
                        if (cellCheck != null && !(cellCheck.getStringCellValue().trim().isEmpty())) {
                            isConfigFoundCheck = true;
                        } else if (i == (configStartingIndex + configListSize - 1) && !isConfigFoundCheck) {
                            break;
                        }
                    }
                    // Rows with no status in any config column are only logged and skipped, and
                    // the loop moves on to the next row.
                    if (isConfigFoundCheck) {
                        catsLogger.info("!!!!!!!!!!!!!!! Status avaiable for updating Zephyr cycles for rowNumber: " + rowIndx + " !!!!!!!!!!!!!!!");
                        // The MAPPING_CONFIG cell as displayed, holding one or more items
                        // separated by semicolons, each in the form SHEET_ID.
                        String mapSheet_ID = formatter.formatCellValue(row.getCell(mapValueIndex));
                        // A blank TC_ID ends the whole row loop through the break below, not just
                        // this row.
                        if (null != row.getCell(testCaseId) && !(row.getCell(testCaseId).getStringCellValue().isEmpty())) {
                            String testCaseValue = formatter.formatCellValue(row.getCell(testCaseId));
                            if (null != mapSheet_ID && !mapSheet_ID.isEmpty()) {
                                // For example, "zephyr_3;Zephyr_7" gives two items. Each is split
                                // on '_': the first part, uppercased, names the tracker sheet, and
                                // the second part is the ID matched in that sheet, so "zephyr_3"
                                // looks up ID "3" in sheet "ZEPHYR".
                                String[] itemsOfATM = mapSheet_ID.split(";");
                                // Declared outside the item loop, so the Jira search runs only for
                                // the first item of a row that finds the issue; later items in the
                                // same row reuse issueId and projectId.
                                String issueId = "";
                                String projectId = "";
                                for (int n = 0; n < itemsOfATM.length; n++) {
                                    String[] sheetDetails = itemsOfATM[n].trim().split("_");
                                    Sheet newSheet = workbook.getSheet(sheetDetails[0].toUpperCase());
                                    Map<String, String> mapConfigATM = new HashMap<>();
                                    // Looks up the tracker row whose ID column equals the item's
                                    // id; a null result skips only this item.
                                    Row rowATM = findRowNumber(newSheet, newSheet.getRow(0), sheetDetails[1]);
                                    if (null == rowATM) {
                                        catsLogger.info("Invalid Mapping id " + sheetDetails[1]);
                                    } else {
                                        // Per-item work is guarded here. An IOException is logged
                                        // as a handshake problem, and any other exception is
                                        // logged by message. Both set ExceptionCheck and break out
                                        // of the item loop, which then also ends the row loop.
                                        try {
                                            Row rowx = newSheet.getRow(0);
                                            Cell cellValue = null;
                                            String idValue = "";
                                            // Builds mapConfigATM from header to value for the
                                            // tracker row, leaving out cells with an empty header
                                            // or empty value, so an absent setting reads as null.
                                            // idValue is the row's first cell as text and is
                                            // reassigned with the same value on each pass.
                                            for (int i = 0; i < rowx.getLastCellNum(); i++) {
                                                idValue = rowATM.getCell(0).toString();
                                                Cell cellKey = rowx.getCell(i);
                                                cellValue = rowATM.getCell(i);
                                                if (null != cellKey && !cellKey.getStringCellValue().isEmpty() && null != cellValue && !formatter.formatCellValue(cellValue).isEmpty()) {
                                                    // The five cycle headers keep their value's case so
                                                    // names, folders, versions, builds and environments
                                                    // can be matched against Zephyr as written. Other
                                                    // values such as CREATE_CYCLE and CONFIG are
                                                    // uppercased, so "no" becomes "NO" and "config_all"
                                                    // becomes "CONFIG_ALL".
                                                    if ((tCycleName.equalsIgnoreCase(cellKey.getStringCellValue().toUpperCase().trim())
                                                            || tCycleFolder.equalsIgnoreCase(cellKey.getStringCellValue().toUpperCase().trim())
                                                            || tCycleVersion.equalsIgnoreCase(cellKey.getStringCellValue().toUpperCase().trim())
                                                            || tCycleBuild.equalsIgnoreCase(cellKey.getStringCellValue().toUpperCase().trim()))
                                                            || (tCycleEnv.equalsIgnoreCase(cellKey.getStringCellValue().toUpperCase().trim()))) {
                                                        mapConfigATM.put(cellKey.getStringCellValue().toUpperCase().trim(), formatter.formatCellValue(cellValue).trim());
                                                    } else {
                                                        mapConfigATM.put(cellKey.getStringCellValue().toUpperCase().trim(), formatter.formatCellValue(cellValue).toUpperCase().trim());
                                                    }
                                                }
                                            }
                                            String createCycle = mapConfigATM.get("CREATE_CYCLE");
                                            String cycleName = mapConfigATM.get(tCycleName);
                                            String cycleFolder = mapConfigATM.get(tCycleFolder);
                                            // Version, build and environment default to an empty
                                            // string, which the cycle matching below treats as
                                            // "ignore this field". Name and folder stay null when
                                            // absent.
                                            String cycleVersion = null != mapConfigATM.get(tCycleVersion) ? mapConfigATM.get(tCycleVersion) : "";
                                            String configName = mapConfigATM.get("CONFIG");
                                            String cycleBuild = null != mapConfigATM.get(tCycleBuild) ? mapConfigATM.get(tCycleBuild) : "";
                                            String cycleEnvironment = null != mapConfigATM.get(tCycleEnv) ? mapConfigATM.get(tCycleEnv) : "";
                                            // CREATE_CYCLE is required. When it is "no", an
                                            // existing cycle is reused and so CYCLE_NAME is
                                            // required too. Either failure skips only this mapping
                                            // item.
                                            if (null == createCycle) {
                                                catsLogger.info("Kindly provide value for Create_Cycle column in Zephyr sheet for " + idValue);
                                                continue;
                                            } else if ("no".equalsIgnoreCase(createCycle) && null == cycleName) {
                                                catsLogger.info("You have restricted cycle creation, hence kindly provide Cycle information to update in " + idValue);
                                                continue;
                                            } else {
                                                JSONArray executions = new JSONArray();
                                                // Pages through the project's Jira issues until the
                                                // issue whose key equals TC_ID (ignoring case) is
                                                // found, taking its id and its project id.
                                                if (projectId.isEmpty() && issueId.isEmpty()) {
                                                    int startAt = 0;
                                                    int total;
                                                    // total is reset on each pass and only updated when
                                                    // the page has issues and a numeric total. The loop
                                                    // therefore stops on an empty or malformed page,
                                                    // once the issue is found, or when startAt reaches
                                                    // total. For example, with total 120 and pages of
                                                    // 50, startAt goes 0, 50, 100, 120 and stops unless
                                                    // the key matched earlier.
                                                    do {
                                                        total = 0;
                                                        Object result = client.sendGet("api/2/search?jql=project='" + projectKey + "'&startAt=" + startAt);
                                                        if (result != null && (result instanceof JSONObject)) {
                                                            JSONObject obj = (JSONObject) result;
                                                            JSONArray issues = (JSONArray) obj.get("issues");
                                                            for (Object jo : issues) {
                                                                JSONObject jobject = (JSONObject) jo;
                                                                if (testCaseValue.equalsIgnoreCase(jobject.get("key").toString())) {
                                                                    issueId = jobject.get("id").toString();
                                                                    JSONObject fields = (JSONObject) jobject.get("fields");
                                                                    JSONObject project = (JSONObject) fields.get("project");
                                                                    projectId = project.get("id").toString();
                                                                }
                                                            }
                                                            if (!issues.isEmpty() && obj.get("total") instanceof Number) {
                                                                total = ((Number) obj.get("total")).intValue();
                                                                startAt += issues.size();
                                                            }
                                                        }
                                                    } while (issueId.isEmpty() && startAt < total);
                                                    // When the key is not found in the project, break
                                                    // leaves the item loop for this row; the row loop
                                                    // continues with the next row.
                                                    if (projectId.isEmpty() && issueId.isEmpty()) {
                                                        catsLogger.info("The provided Project key " + projectKey + " is invalid ");
                                                        break;
                                                    }
                                                }
                                                executionId = "";
                                                cycleId = "";
                                                String versionIdValue = "";
                                                // "no" reuses an existing cycle found by matching;
                                                // any other value creates a new cycle, folder and
                                                // execution below.
                                                if ("no".equalsIgnoreCase(createCycle)) {
                                                    // The response is an object keyed by cycle id, plus
                                                    // a recordsCount entry that is skipped. Iteration
                                                    // follows the map's key order, and the first cycle
                                                    // that satisfies a rule below wins.
                                                    Object cycleResult = client.sendGet("zapi/latest/cycle?issueId=" + issueId + "&projectId=" + projectId);
                                                    if (cycleResult != null && (cycleResult instanceof JSONObject)) {
                                                        JSONObject obj = (JSONObject) cycleResult;
                                                        for (Object keyObj : obj.keySet()) {
                                                            String cycleIdValue = keyObj.toString();
                                                            if ("recordsCount".equalsIgnoreCase(cycleIdValue)) {
                                                                continue;
                                                            } else {
                                                                JSONObject itr = (JSONObject) obj.get(cycleIdValue);
                                                                // Each predicate compares a sheet value with one
                                                                // field of this cycle, ignoring case. The
                                                                // empty-check predicates mark a sheet field as not
                                                                // given.
                                                                Predicate<String> versionPredicate = (s) -> s.equalsIgnoreCase(itr.get("versionName").toString());
                                                                Predicate<String> buildPredicate = (s) -> s.equalsIgnoreCase(itr.get("build").toString());
                                                                Predicate<String> envPredicate = (s) -> s.equalsIgnoreCase(itr.get("environment").toString());
                                                                Predicate<String> cycleNamePredicate = (s) -> s.equalsIgnoreCase(itr.get("name").toString());
                                                                Predicate<String> versionPredicateEmptyCheck = (s) -> s.isEmpty();
                                                                Predicate<String> buildPredicateEmptyCheck = (s) -> s.isEmpty();
                                                                Predicate<String> envPredicateEmptyCheck = (s) -> s.isEmpty();
                                                                // The cycle name must match in every branch;
                                                                // cycleName is non-null here because the "no" path
                                                                // required it. Each of version, build and
                                                                // environment must either match the cycle or be
                                                                // empty on the sheet, and the eight branches cover
                                                                // all eight combinations. For example, version "R1",
                                                                // build "" and environment "QA" match a cycle with
                                                                // version R1 and environment QA whatever its build.
                                                                if (versionPredicate.test(cycleVersion) && buildPredicate.test(cycleBuild) && envPredicate.test(cycleEnvironment) && cycleNamePredicate.test(cycleName)) {
                                                                    cycleId = cycleIdValue;
                                                                    // The matched cycle's version id is kept for the
                                                                    // folder lookup, which is keyed by project and
                                                                    // version.
                                                                    versionIdValue = itr.get("versionId").toString();
                                                                    break;
                                                                } else if (versionPredicate.test(cycleVersion) && envPredicate.test(cycleEnvironment) && cycleNamePredicate.test(cycleName) && buildPredicateEmptyCheck.test(cycleBuild)) {
                                                                    cycleId = cycleIdValue;
                                                                    versionIdValue = itr.get("versionId").toString();
                                                                    break;
                                                                } else if (versionPredicate.test(cycleVersion) && buildPredicate.test(cycleBuild) && cycleNamePredicate.test(cycleName) && envPredicateEmptyCheck.test(cycleEnvironment)) {
                                                                    cycleId = cycleIdValue;
                                                                    versionIdValue = itr.get("versionId").toString();
                                                                    break;
                                                                } else if (buildPredicate.test(cycleBuild) && envPredicate.test(cycleEnvironment) && cycleNamePredicate.test(cycleName) && versionPredicateEmptyCheck.test(cycleVersion)) {
                                                                    cycleId = cycleIdValue;
                                                                    versionIdValue = itr.get("versionId").toString();
                                                                    break;
                                                                } else if (buildPredicate.test(cycleBuild) && cycleNamePredicate.test(cycleName) && envPredicateEmptyCheck.test(cycleEnvironment) && versionPredicateEmptyCheck.test(cycleVersion)) {
                                                                    cycleId = cycleIdValue;
                                                                    versionIdValue = itr.get("versionId").toString();
                                                                    break;
                                                                } else if (envPredicate.test(cycleEnvironment) && cycleNamePredicate.test(cycleName) && buildPredicateEmptyCheck.test(cycleBuild) && versionPredicateEmptyCheck.test(cycleVersion)) {
                                                                    cycleId = cycleIdValue;
                                                                    versionIdValue = itr.get("versionId").toString();
                                                                    break;
                                                                } else if (versionPredicate.test(cycleVersion) && cycleNamePredicate.test(cycleName) && buildPredicateEmptyCheck.test(cycleBuild) && envPredicateEmptyCheck.test(cycleEnvironment)) {
                                                                    cycleId = cycleIdValue;
                                                                    versionIdValue = itr.get("versionId").toString();
                                                                    break;
                                                                } else if (cycleNamePredicate.test(cycleName) && buildPredicateEmptyCheck.test(cycleBuild) && envPredicateEmptyCheck.test(cycleEnvironment) && versionPredicateEmptyCheck.test(cycleVersion)) {
                                                                    cycleId = cycleIdValue;
                                                                    versionIdValue = itr.get("versionId").toString();
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                        if (null != cycleId && !cycleId.isEmpty()) {
                                                            // With a folder named on the sheet, the cycle's
                                                            // folders are listed and the last one whose
                                                            // folderName matches, ignoring case, supplies
                                                            // folderId. Without a match, the item is skipped.
                                                            if (null != cycleFolder && !cycleFolder.isEmpty()) {
                                                                String folderId = "";
                                                                Object executionResultValues = client.sendGet("zapi/latest/cycle/" + cycleId + "/folders?projectId=" + projectId + "&versionId=" + versionIdValue);
                                                                if (executionResultValues != null && (executionResultValues instanceof JSONArray)) {
                                                                    JSONArray obj1 = (JSONArray) executionResultValues;
                                                                    for (Object jo : obj1) {
                                                                        JSONObject value = (JSONObject) jo;
                                                                        if (cycleFolder.equalsIgnoreCase(value.get("folderName").toString())) {
                                                                            folderId = value.get("folderId").toString();
                                                                        }
                                                                    }
                                                                }
                                                                if (folderId.isEmpty()) {
                                                                    catsLogger.info("Issue in fetching folderid info for config id " + idValue);
                                                                    continue;
                                                                }
                                                                // Executions are listed for the cycle filtered to
                                                                // that folder, and are then matched to the issue by
                                                                // issueId.
                                                                Object executionItems = client.sendGet("zapi/latest/execution?cycleId=" + cycleId + "&folderId=" + folderId);
                                                                if (executionItems != null && (executionItems instanceof JSONObject)) {
                                                                    JSONObject obj1 = (JSONObject) executionItems;
                                                                    executions = (JSONArray) obj1.get("executions");
                                                                    // Only the last execution of this test case in the
                                                                    // list is kept, so that is the one whose status gets
                                                                    // updated.
                                                                    for (Object jo : executions) {
                                                                        JSONObject jobject = (JSONObject) jo;
                                                                        if (issueId.equals(String.valueOf(jobject.get("issueId")))) {
                                                                            executionId = jobject.get("id").toString();
                                                                        }
                                                                    }
                                                                } else {
                                                                    catsLogger.error("Issue in fetching execution info with folderId for config id " + idValue);
                                                                    continue;
                                                                }
                                                            } else {
                                                                // Without a folder, executions are listed for the
                                                                // whole cycle. As in the folder case, the last
                                                                // execution whose issueId matches is the one
                                                                // updated.
                                                                Object executionResultValues = client.sendGet("zapi/latest/execution?cycleId=" + cycleId);
                                                                if (executionResultValues != null && (executionResultValues instanceof JSONObject)) {
                                                                    JSONObject obj1 = (JSONObject) executionResultValues;
                                                                    executions = (JSONArray) obj1.get("executions");
                                                                    for (Object jo : executions) {
                                                                        JSONObject jobject = (JSONObject) jo;
                                                                        if (issueId.equals(String.valueOf(jobject.get("issueId")))) {
                                                                            executionId = jobject.get("id").toString();
                                                                        }
                                                                    }
                                                                } else {
                                                                    catsLogger.error("Issue in fetching execution info for config id " + idValue);
                                                                    continue;
                                                                }
                                                            }
                                                            // The issue has no execution in the matched cycle or
                                                            // folder, so nothing can be updated for this item.
                                                            if (executionId.isEmpty()) {
                                                                catsLogger.error("Couldn't retrieve execution id for cycle information provided for testcase " + testCaseValue + " under id " + idValue);
                                                                continue;
                                                            } else {
                                                                // CONFIG names are split on semicolons, and each is
                                                                // sent to the status update for the same execution.
                                                                // A CONFIG_ALL value passes through unchanged and is
                                                                // expanded inside updateExecutionforCycleCreation.
                                                                String[] configNames = configName.split(";");
                                                                UpdateExecutions interf = Zephyr::updateExecutionforCycleCreation;
                                                                for (String streamValues : configNames) {
                                                                    catsLogger.info("****************************************************************************");
                                                                    interf.updateExecutions(configStartingIndex, configListSize, row, streamValues, sheet, executionId, idValue);
                                                                }
                                                            }
                                                        } else {
                                                            catsLogger.info("No cycle or execution present, also you have restricted for cycle creation in " + idValue);
                                                            continue;
                                                        }
                                                    } else {
                                                        catsLogger.info("Issue in fetching cycle info for config id " + idValue);
                                                        continue;
                                                    }
                                                } else {
                                                    String versionId = "";
                                                    // Resolves the sheet's version label to a version
                                                    // id, searching unreleased versions first and then
                                                    // released ones, comparing labels ignoring case. A
                                                    // label found in neither list skips this item.
                                                    if (null != cycleVersion && (!cycleVersion.isEmpty())) {
                                                        Object versionResult = client.sendGet("zapi/latest/util/versionBoard-list?projectId=" + projectId);
                                                        if (versionResult == null || !(versionResult instanceof JSONObject)) {
                                                            catsLogger.error("Issue in fetching version details for provided config id " + idValue);
                                                            continue;
                                                        } else {
                                                            JSONObject obj = (JSONObject) versionResult;
                                                            JSONArray ja = (JSONArray) obj.get("unreleasedVersions");
                                                            for (Object o : ja) {
                                                                JSONObject object = (JSONObject) o;
                                                                if (cycleVersion.equalsIgnoreCase(object.get("label").toString())) {
                                                                    versionId = object.get("value").toString();
                                                                    break;
                                                                }
                                                            }
                                                            if (versionId.isEmpty()) {
                                                                JSONArray ja1 = (JSONArray) obj.get("releasedVersions");
                                                                for (Object o : ja1) {
                                                                    JSONObject object = (JSONObject) o;
                                                                    if (cycleVersion.equalsIgnoreCase(object.get("label").toString())) {
                                                                        versionId = object.get("value").toString();
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                            if (versionId.isEmpty()) {
                                                                catsLogger.error("Cycle Version name provided for config id " + idValue + " is invalid");
                                                                continue;
                                                            }
                                                        }
                                                    } else {
                                                        // With no version on the sheet, the literal "-1" is
                                                        // sent as versionId for the cycle, folder and
                                                        // execution.
                                                        versionId = "-1";
                                                    }
                                                    ArrayList<String> configs = new ArrayList<>();
                                                    String[] configNames;
                                                    // CONFIG_ALL expands to the uppercased headers of
                                                    // this row's non-blank config cells. For example,
                                                    // headers CHROME, FIREFOX and EDGE with cells
                                                    // "PASS", "" and "FAIL" give CHROME and EDGE, and
                                                    // each gets its own cycle. Inside this branch the
                                                    // CONFIG_ALL test in the condition is always true.
                                                    if ("CONFIG_ALL".equalsIgnoreCase(configName)) {
                                                        for (int i = configStartingIndex; i < (configStartingIndex + configListSize); i++) {
                                                            Cell cell1 = row.getCell(i);
                                                            if (cell1 != null && !(cell1.getStringCellValue().trim().isEmpty()) && (configName.equalsIgnoreCase("CONFIG_ALL") || configName.equalsIgnoreCase(sheet.getRow(0).getCell(i).getStringCellValue()))) {
                                                                configs.add(sheet.getRow(0).getCell(i).getStringCellValue().toUpperCase());
                                                            }
                                                        }
                                                        configNames = new String[configs.size()];
                                                        configNames = configs.toArray(configNames);
                                                    } else {
                                                        configNames = configName.split(";");
                                                    }
                                                    // A new cycle is created for each config name. The
                                                    // continue statements inside this loop skip only the
                                                    // current config name, not the mapping item.
                                                    boolean executionName = false;
                                                    for (String name : configNames) {
                                                        executionId = "";
                                                        cycleId = "";
                                                        // With no CYCLE_NAME on the sheet, a name is
                                                        // generated from the config name and the current
                                                        // time in the pattern ddMMyyyy_hhmmss (12-hour
                                                        // clock). executionName records this so the
                                                        // generated name can be cleared after a successful
                                                        // update, letting the next config name generate its
                                                        // own.
                                                        if (null == cycleName) {
                                                            executionName = true;
                                                            cycleName = "CATS_AUTO_CREATED_RUN_" + name + "_" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddMMyyyy_hhmmss"));
                                                        }
                                                        JSONObject cycleBody = new JSONObject();
                                                        cycleBody.put("name", cycleName);
                                                        cycleBody.put("projectId", projectId);
                                                        cycleBody.put("versionId", versionId);
                                                        cycleBody.put("build", cycleBuild);
                                                        cycleBody.put("environment", cycleEnvironment);
                                                        Object createCycleResponse = client.sendPost("zapi/latest/cycle", cycleBody);
                                                        // The new cycle's id comes from the response's id
                                                        // field; a missing or non-object response leaves
                                                        // cycleId empty and skips this config name.
                                                        if (null != createCycleResponse && (createCycleResponse instanceof JSONObject)) {
                                                            JSONObject obj = (JSONObject) createCycleResponse;
                                                            cycleId = obj.get("id").toString();
                                                            catsLogger.info("****************************************************************************");
                                                            catsLogger.info("Cycle has been created with " + cycleName);
                                                        }
                                                        if (cycleId.isEmpty()) {
                                                            catsLogger.error("Issue in cycle creation for id " + idValue);
                                                            continue;
                                                        } else {
                                                            JSONObject executionCreate = new JSONObject();
                                                            // A folder is created inside the new cycle only when
                                                            // CYCLE_FOLDER is given, and its id is then attached
                                                            // to the execution request.
                                                            if (null != cycleFolder) {
                                                                JSONObject cycleCreate = new JSONObject();
                                                                cycleCreate.put("cycleId", cycleId);
                                                                cycleCreate.put("projectId", projectId);
                                                                cycleCreate.put("versionId", versionId);
                                                                cycleCreate.put("name", cycleFolder);
                                                                Object cycleResult = client.sendPost("zapi/latest/folder/create", cycleCreate);
                                                                if (cycleResult == null || !(cycleResult instanceof JSONObject)) {
                                                                    catsLogger.error("Issue in creation of folder for config id " + idValue);
                                                                    continue;
                                                                } else {
                                                                    JSONObject cycle = (JSONObject) cycleResult;
                                                                    executionCreate.put("folderId", cycle.get("id"));
                                                                }
                                                            }
                                                            executionCreate.put("cycleId", cycleId);
                                                            executionCreate.put("issueId", issueId);
                                                            executionCreate.put("projectId", projectId);
                                                            executionCreate.put("versionId", versionId);
                                                            Object executionResult = client.sendPost("zapi/latest/execution", executionCreate);
                                                            if (executionResult != null && (executionResult instanceof JSONObject)) {
                                                                JSONObject obj = (JSONObject) executionResult;
                                                                // The execution id is taken from the keys of the
                                                                // creation response; if there are several keys, the
                                                                // last one in iteration order is used.
                                                                for (Object keyObj : obj.keySet()) {
                                                                    executionId = keyObj.toString();
                                                                }
                                                                // Updates status only for the single config name of
                                                                // this cycle, so each created cycle carries the
                                                                // result of its own column.
                                                                updateExecutionforCycleCreation(configStartingIndex, configListSize, row, name, sheet, executionId, idValue);
                                                                if (executionName) {
                                                                    cycleName = null;
                                                                }
                                                            } else {
                                                                catsLogger.error("Issue in execution creation for config id " + idValue);
                                                                continue;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (IOException ioException) {
                                            catsLogger.info(ioException.getMessage() + ": CATS handshake issue with Zephyr");
                                            ExceptionCheck = true;
                                            break;
                                        } catch (Exception exception) {
                                            catsLogger.info(exception.getMessage());
                                            ExceptionCheck = true;
                                            break;
                                        }
                                    }
                                }
                                // An exception in any mapping item ends the whole row loop here.
                                if (ExceptionCheck) {
                                    break;
                                }
                            } else {
                                // An empty MAPPING_CONFIG cell ends the whole row loop, not just
                                // this row.
                                catsLogger.info("Map the planId to update Zephyr");
                                break;
                            }
                        } else {
                            catsLogger.info("Error: Provide TestCase id-TC_ID");
                            break;
                        }
                    } else {
                        catsLogger.info("!!!!!!!!!!!!!!! No status present for any config elements against the suite related data mapped for rowNumber: " + rowIndx + " !!!!!!!!!!!!!!!");
                    }
                }
            } else {
                catsLogger.info("Handshake issue with Zephyr");
            }
        } catch (Exception e) {
            catsLogger.info(e.getMessage());
        }
    }

    /**
     * Scans the row's config columns and, for each non-blank cell whose header equals names
     * (ignoring case) or for every non-blank cell when names is CONFIG_ALL, sends a PUT that sets
     * the execution's status from the cell text. With CONFIG_ALL, every matching column updates
     * the same execution in turn, so the last one's status is the final one. For example, names
     * "EDGE" with EDGE's cell "FAIL" sends {"status":"2"}.
     */
    static void updateExecutionforCycleCreation(int configStartingIndex, int configListSize, Row row, String names, Sheet sheet, String executionId, String idValue) {
        boolean isConfigFound = false;
        String status = null;
        for (int i = configStartingIndex; i < (configStartingIndex + configListSize); i++) {
            Cell cell = row.getCell(i);
            if (cell != null && !(cell.getStringCellValue().trim().isEmpty()) && (names.equalsIgnoreCase("CONFIG_ALL") || names.equalsIgnoreCase(sheet.getRow(0).getCell(i).getStringCellValue()))) {
                isConfigFound = true;
                status = cell.getStringCellValue().trim();
                JSONObject statusCaseObj = new JSONObject();
                // updateStatus fills and returns the same object. Cell text it does not recognise
                // leaves the body without a status key, and that body is still sent.
                statusCaseObj = updateStatus(statusCaseObj, status);
                try {
                    client.sendPut("zapi/latest/execution/" + executionId + "/execute", statusCaseObj);
                    if (names.equalsIgnoreCase("CONFIG_ALL")) {
                        catsLogger.info("Successfully updated the status for id " + idValue + " of config " + names + " which refers " + sheet.getRow(0).getCell(i).getStringCellValue());
                    } else {
                        catsLogger.info("Successfully updated the status for id " + idValue + " of config " + names);
                    }
                    catsLogger.info("****************************************************************************");
                } catch (Exception e2) {
                    catsLogger.info("Exection in updating execution", e2);
                    catsLogger.info("****************************************************************************");
                    return;
                }
            } else if (i == (configStartingIndex + configListSize - 1) && !isConfigFound) {
                catsLogger.info("The Provided Config " + names + " doesn't match with the executed config");
                return;
            }
        }
    }

    /**
     * Returns the first row of the sheet whose ID column equals value ignoring case, or null when
     * none does. The scan starts at the header row itself. The ID column is read as displayed,
     * so a numeric id cell of 12 reads "12".
     */
    public static Row findRowNumber(Sheet sheet, Row r, String value) {
        Row num = null;
        // Maps each uppercased, trimmed header of r to its index in order to find the ID column; a
        // sheet without an ID header gives -1.
        Map<String, Integer> colIndexMapOfMap = new HashMap<>();
        for (int i = 0; i < r.getLastCellNum(); i++) {
            Cell cell = r.getCell(i);
            colIndexMapOfMap.put(cell.getStringCellValue().toUpperCase().trim(), i);
        }
        int mapValueIndexNum = colIndexMapOfMap.getOrDefault("ID", -1);
        // Iterates the sheet's rows in order, and returns the row whose displayed ID text matches.
        for (Row row : sheet) {
            if (value.equalsIgnoreCase(formatter.formatCellValue(row.getCell(mapValueIndexNum)))) {
                num = row.getCell(mapValueIndexNum).getRow();
                break;
            }
        }
        return num;
    }

    /**
     * Builds a client from the static URL, username and password stored by updateZephyr. It
     * returns null when any of the three is empty or when setup throws, and updateZephyr checks
     * for that null before processing.
     */
    static ZephyrAPIClient getConnection() {
        ZephyrAPIClient client = null;
        String pwd, url = "";
        try {
            pwd = password;
            url = projectURL;
            String pwdDecrypt = "";
            // Tries to decrypt the stored password. If decryption throws or yields an empty
            // string, the stored value is used as given.
            try {
                pwdDecrypt = CATSLicenseUtilities.decrypt(pwd);
            } catch (Exception e) {
                pwdDecrypt = "";
            }
            if (!pwdDecrypt.isEmpty()) {
                pwd = pwdDecrypt;
            }
            // All three values must be non-empty; otherwise no client is built and the message
            // goes to the console.
            if (!username.isEmpty() && !pwd.isEmpty() && !url.isEmpty()) {
                client = new ZephyrAPIClient(url);
                client.setUser(username);
                client.setPassword(pwd);
            } else {
                catsLogger.console("Either of the URL or UserName or apiKey is empty");
            }
        } catch (Exception e) {
            catsLogger.info("Exception while getting a connection to Zephyr - " + e.getMessage());
        }
        return client;
    }

    /**
     * Translates a result text into the status field of the execute request, mutating and
     * returning the given object.
     */
    @SuppressWarnings("unchecked")
    static JSONObject updateStatus(JSONObject testCaseObj, String testCaseResult) {
        // Uppercasing first makes the match case-insensitive. "Passed" and "pass" both give "1",
        // FAIL or FAILED gives "2", and SKIP, SKIPPED or PARTIALLYSKIPPED gives "-1". Any other
        // text leaves the object unchanged.
        switch (testCaseResult.toUpperCase()) {
            case "PASSED":
            case "PASS":
                testCaseObj.put(STATUS, "1");
                break;
            case "FAIL":
            case "FAILED":
                //ID of Failed status
                testCaseObj.put(STATUS, "2");
                break;
            case "SKIP":
            case "SKIPPED":
            case "PARTIALLYSKIPPED":
                testCaseObj.put(STATUS, "-1");
                break;
        }

        return testCaseObj;
    }
}

/*
 * Sends automated test results from an Excel mapping workbook to Zephyr test executions in the
 * cloud. updateZephyr copies the request settings into static fields and gets a client from
 * getConnection. It then reads each data row of the mapping sheet. For a row that has any config
 * status, it resolves the Jira issue and project ids, loads the project's fix versions, and then
 * either finds an existing cycle and execution or creates a cycle, an optional folder and an
 * execution. updateExecutionforCycleCreation sends the matching config statuses, translated by
 * updateStatus, with a PUT, and findRowNumber finds the detail row in a referenced sheet by its ID
 * column. All state is static, so updateZephyr must set the credential fields and the client
 * before the other methods run.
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

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Has only static members, so every call shares one client, one set of credentials and one pair of
 * cycle and execution ids; concurrent calls would work on the same fields.
 */
public class ZephyrCloud {

    /**
     * One logger shared by all static methods for progress, skip reasons and caught exceptions.
     */
    private static CATSLogger catsLogger =
            CATSLogger.getInstance(ZephyrCloud.class);

    /**
     * Set by updateZephyr from getConnection and used for every REST call, including those in
     * updateExecutionforCycleCreation. That method therefore works only after updateZephyr has
     * stored a non-null client.
     */
    static ZephyrAPIClientCloud client;

    /**
     * Turns cells into the text they display, using US conventions. A numeric TC_ID or ID cell
     * holding 12345 comes back as "12345". getStringCellValue would throw on such a numeric cell.
     */
    static DataFormatter formatter = new DataFormatter(Locale.US);

    static String catsRunTimeTestRunName = null;

    /**
     * Id of the Zephyr execution being updated. It is cleared before each mapping item and each
     * config name, then filled either from the execution search or from the execution-create
     * response.
     */
    static String executionId = "";

    /**
     * Id of the cycle being used. It is cleared together with executionId and filled from the
     * cycle search or the cycle-create response; an empty value means no cycle was found or
     * created.
     */
    static String cycleId = "";

    /**
     * Trimmed project name from the request; here it appears only in the log line written when the
     * issue lookup yields no ids.
     */
    static String projectKey;

    final static String STATUS = "status";

    final static String COMMENT = "comment";

    /**
     * Connection settings copied from the request by updateZephyr. getConnection reads projectURL,
     * username and password. The access key, secret key and account id are passed to every
     * generateJWT call.
     */
    private static String projectURL;

    /**
     * Optional second base URL, read only by the issue lookup in updateZephyr.
     */
    private static String projectDevURL;

    private static String username;

    /**
     * May hold encrypted text; getConnection tries to decrypt it and falls back to the value as
     * given.
     */
    private static String password;

    private static String accessKey;

    private static String secretKey;

    private static String accountId;

    /**
     * Private, so the class is used only through its static methods.
     */
    private ZephyrCloud() {

    }

    /**
     * @param requestBody
     */
    public static void updateZephyr(TmsRequestVO requestBody) {

        // Every request setting is copied into the static fields first, because getConnection and
        // the generateJWT calls below read them from those fields, not from the request.
        String manualMappingFileLoc = requestBody.getManualMappingFileLoc();

        String category = requestBody.getCategory();

        projectURL = requestBody.getProjectURL();

        username = requestBody.getUsername();

        password = requestBody.getPassword();

        accessKey = requestBody.getAccessKey();

        secretKey = requestBody.getSecretKey();

        accountId = requestBody.getAccountId();

        projectDevURL = requestBody.getProjectDevURL();

        // The workbook stays open for the whole run because mapping items point into other sheets
        // of it. The stream and the workbook close when this try ends. An exception that escapes
        // the row loop, including one from opening the file, goes to the catch at the bottom and
        // is only logged.
        try (FileInputStream mappingWB =
                new FileInputStream(manualMappingFileLoc);
                Workbook workbook = new XSSFWorkbook(mappingWB);) {

            // A null client means the credentials were incomplete or the client could not be
            // built; in that case no sheet is read and only the handshake message is logged.
            client = getConnection();
            if (null != client) {
                Sheet sheet = null;
                // Category BDD reads CATS_BDD_MAPPING; any other category, null included, reads
                // CATS_MAPPING. If the sheet is absent, getSheet returns null and the next getRow
                // call throws into the outer catch.
                if ("BDD".equalsIgnoreCase(category)) {

                    sheet = workbook.getSheet("CATS_BDD_MAPPING");

                } else {

                    sheet = workbook.getSheet("CATS_MAPPING");
                }

                // Row 0 is the header row; its text decides which column holds which attribute.
                Row row = sheet.getRow(0);
                Cell cell = null;
                projectKey = requestBody.getProjectName().trim();
                Map<String, Integer> colIndexMap = new HashMap<>();

                // Extract the column index for each attribute
                for (int i = 0; i < row.getLastCellNum(); i++) {
                    cell = row.getCell(i);
                    // Header names are upper-cased and trimmed, so " tc_id " and "TC_ID" map to
                    // the same key, and a repeated header keeps the last column index.
                    // getLastCellNum is one past the last cell index, so every header cell is
                    // visited, and each of these cells must exist.
                    colIndexMap.put(cell.getStringCellValue().toUpperCase().trim(), i);
                }

                // -1 marks a missing column. MAPPING_CONFIG holds semicolon-separated references
                // into other sheets, and TC_ID holds the issue key used in the issue lookup.
                int mapValueIndex = colIndexMap.getOrDefault("MAPPING_CONFIG", -1);
                int testCaseId = colIndexMap.getOrDefault("TC_ID", -1);
                // The config columns form one contiguous block that starts at configStartingIndex
                // and is configListSize wide. Each column's header names an executed
                // configuration, and its cell holds that configuration's status.
                int configStartingIndex = ReadManualMapping.getConfigStartingIndex(row);
                int configListSize = ReadManualMapping.configEntriesSize(row);
                // Set when a mapping item throws, so that the row loop stops as well as the item
                // loop.
                boolean ExceptionCheck = false;

                // Data rows start at index 1. getLastRowNum is the last index itself, hence the <=
                // test. Rows missing from the file come back as null and are skipped.
                for (int rowIndx = 1; rowIndx <= sheet.getLastRowNum(); rowIndx++) {

                    row = sheet.getRow(rowIndx);
                    if (null == row) {
                        continue;
                    }
                    // A row is processed only when at least one config cell has non-blank text.
                    // The else-if break fires only on the last column when nothing was found,
                    // which is where the loop ends anyway.
                    boolean isConfigFoundCheck = false;
                    for (int i = configStartingIndex; i < configStartingIndex + configListSize; i++) {
                        Cell cellCheck = row.getCell(i);

                        if (cellCheck != null && !cellCheck.getStringCellValue().trim().isEmpty()) {
                            isConfigFoundCheck = true;
                        } else if ((i == (configStartingIndex + configListSize - 1)) && !isConfigFoundCheck) {
                            break;
                        }

                    }

                    if (isConfigFoundCheck) {
                        catsLogger.info(
                                "!!!!!!!!!!!!!!! Status avaiable for updating Zephyr cycles for rowNumber: " + rowIndx
                                        + " !!!!!!!!!!!!!!!");

                        // Read as displayed text; a missing cell formats to an empty string, which
                        // leads to the "Map the planId" branch below.
                        String mapSheet_ID =
                                formatter.formatCellValue(row.getCell(mapValueIndex));
                        // A row that has statuses but no TC_ID stops the whole row loop, not just
                        // this row, so no later row is processed.
                        if (null == row.getCell(testCaseId)
                                || formatter.formatCellValue(row.getCell(testCaseId)).isEmpty()) {
                            catsLogger.info("Error: Provide TestCase id-TC_ID");
                            break;
                        } else {
                            // Used as the Jira issue key or id in the issue lookup URL, and in log
                            // messages.
                            String testCaseValue = formatter.formatCellValue(row.getCell(testCaseId));
                            if (null != mapSheet_ID && !mapSheet_ID.isEmpty()) {
                                // Example: "Zephyr_Z1;Zephyr_Z2" gives two items, each naming a
                                // sheet and an ID row in it; both are processed in order against
                                // the same test case and the same row statuses.
                                String[] itemsOfATM = mapSheet_ID.split(";");
                                // Declared per row, so the issue lookup runs once, for the first
                                // item that gets that far. Later items of the row reuse the ids.
                                String issueId = "";
                                String projectId = "";

                                for (int n = 0; n < itemsOfATM.length; n++) {

                                    // The text before the first underscore picks the sheet,
                                    // upper-cased, and the text between the first and second
                                    // underscore is the ID, so "zephyr_Z1" looks for sheet ZEPHYR
                                    // and ID Z1. These lines sit outside the inner try, so a
                                    // missing sheet or an item with no underscore throws to the
                                    // outer catch and ends the run.
                                    String[] sheetDetails = itemsOfATM[n].trim().split("_");
                                    Sheet newSheet =
                                            workbook.getSheet(sheetDetails[0].toUpperCase());
                                    Map<String, String> mapConfigATM = new HashMap<>();
                                    Row rowATM =
                                            findRowNumber(newSheet, newSheet.getRow(0), sheetDetails[1]);
                                    // An ID that no row of that sheet carries only skips this
                                    // item.
                                    if (null == rowATM) {
                                        catsLogger.info(
                                                "Invalid Mapping id " + sheetDetails[1]);
                                        continue;
                                    } else {
                                        try {

                                            // iterate first row
                                            Row rowx = newSheet.getRow(0);
                                            // Each header of the referenced sheet is paired with
                                            // the matched row's cell in the same column, giving
                                            // the item's settings.
                                            Cell cellValue = null;
                                            String idValue = "";
                                            for (int i = 0; i < rowx.getLastCellNum(); i++) {
                                                // The first column of the matched row as plain cell
                                                // text; it serves only to label log messages.
                                                idValue = rowATM.getCell(0).toString();
                                                Cell cellKey = rowx.getCell(i);
                                                cellValue = rowATM.getCell(i);
                                                // Only non-empty headers with non-empty values enter
                                                // the map, so a blank CYCLE_NAME cell behaves like a
                                                // missing column and its get returns null.
                                                if (null != cellKey && !cellKey.getStringCellValue().isEmpty()
                                                        && null != cellValue
                                                        && !formatter.formatCellValue(cellValue).isEmpty()) {
                                                    // The five cycle attributes keep their case because
                                                    // they are sent in create requests as written. Every
                                                    // other value is upper-cased, so a CONFIG of
                                                    // "config_all" becomes "CONFIG_ALL" and a
                                                    // CREATE_CYCLE of "No" becomes "NO".
                                                    if ("CYCLE_NAME".equalsIgnoreCase(cellKey.getStringCellValue().toUpperCase().trim())
                                                            || "CYCLE_FOLDER".equalsIgnoreCase(cellKey.getStringCellValue().toUpperCase().trim())
                                                            || "CYCLE_VERSION".equalsIgnoreCase(cellKey.getStringCellValue().toUpperCase().trim())
                                                            || "CYCLE_BUILD".equalsIgnoreCase(cellKey.getStringCellValue().toUpperCase().trim())
                                                            || "CYCLE_ENVIRONMENT".equalsIgnoreCase(cellKey.getStringCellValue().toUpperCase().trim())) {
                                                        mapConfigATM.put(cellKey.getStringCellValue().toUpperCase().trim(),
                                                                formatter.formatCellValue(cellValue).trim());
                                                    } else {
                                                        mapConfigATM.put(cellKey.getStringCellValue().toUpperCase().trim(),
                                                                formatter.formatCellValue(cellValue).toUpperCase().trim());
                                                    }

                                                }

                                            }

                                            // Version, build and environment default to empty
                                            // text, while CREATE_CYCLE, name, folder and config
                                            // stay null when absent; the branches below depend on
                                            // this difference.
                                            String createCycle = mapConfigATM.get("CREATE_CYCLE");
                                            String cycleName = mapConfigATM.get("CYCLE_NAME");
                                            String cycleFolder = mapConfigATM.get("CYCLE_FOLDER");
                                            String cycleVersion =
                                                    null != mapConfigATM.get("CYCLE_VERSION")
                                                            ? mapConfigATM.get("CYCLE_VERSION")
                                                            : "";
                                            // Null when blank; otherwise upper-cased
                                            // semicolon-separated config header names, or
                                            // CONFIG_ALL.
                                            String configName = mapConfigATM.get("CONFIG");
                                            String cycleBuild =
                                                    null != mapConfigATM.get("CYCLE_BUILD")
                                                            ? mapConfigATM.get("CYCLE_BUILD")
                                                            : "";
                                            String cycleEnvironment =
                                                    null != mapConfigATM.get("CYCLE_ENVIRONMENT")
                                                            ? mapConfigATM.get("CYCLE_ENVIRONMENT")
                                                            : "";

                                            // cycle check
                                            if (null == createCycle) {
                                                // A missing CREATE_CYCLE skips this item. With
                                                // CREATE_CYCLE "no" an existing cycle is found by
                                                // name, so the name is mandatory there. Any other
                                                // value takes the creation branch.
                                                catsLogger.info(
                                                        "Kindly provide value for Create_Cycle column in Zephyr sheet for "
                                                                + idValue);
                                                continue;
                                            } else if ("no"
                                                    .equalsIgnoreCase(createCycle)
                                                    && null == cycleName) {
                                                catsLogger.info(
                                                        "You have restricted cycle creation, hence kindly provide Cycle information to update in "
                                                                + idValue);
                                                continue;
                                            } else {

                                                // Runs only while both ids are still empty for this
                                                // row.
                                                if (projectId.isEmpty() && issueId.isEmpty()) {
                                                    // projectId & issueId
                                                    String baseValue = projectURL;
                                                    // A trailing slash is added to both URLs so they
                                                    // compare equal whether or not one was configured
                                                    // with it. The dev URL is used only when it is set
                                                    // and differs from the project URL.
                                                    if(!baseValue.endsWith("/")) {
                                                        baseValue = baseValue + "/";
                                                    }
                                                    String devValue = projectDevURL;
                                                    if(!devValue.endsWith("/")) {
                                                        devValue = devValue + "/";
                                                    }
                                                    Object result = null;
                                                    if (!baseValue.equalsIgnoreCase(devValue)
                                                            && !projectDevURL.isEmpty()) {

                                                        // Calls the Jira REST v3 issue endpoint with TC_ID
                                                        // appended, using the base chosen above.
                                                        result = client.sendGet(
                                                                devValue + "rest/api/3/issue/" + testCaseValue);

                                                    } else {
                                                        result = client.sendGet(
                                                                baseValue + "rest/api/3/issue/" + testCaseValue);

                                                    }

                                                    // Reads id and fields.project.id from the issue. A
                                                    // null response or one that is not a JSON object
                                                    // leaves both ids empty.
                                                    if (result != null && result instanceof JSONObject) {
                                                        JSONObject obj = (JSONObject) result;
                                                        issueId = obj.get("id").toString();
                                                        JSONObject fields =
                                                                (JSONObject) obj.get("fields");
                                                        JSONObject proj =
                                                                (JSONObject) fields.get("project");
                                                        projectId = proj.get("id").toString();
                                                    }
                                                    // Without ids the test case cannot be tied to
                                                    // Zephyr, so the remaining items of this row are
                                                    // abandoned; the row loop goes on with the next row.
                                                    if (projectId.isEmpty() && issueId.isEmpty()) {

                                                        catsLogger.info(
                                                                "The provided Project key " + projectKey
                                                                        + " is invalid for corresponding issueValue "
                                                                        + testCaseValue);
                                                        break;
                                                    }
                                                }

                                                // Asks Zephyr for ZQL field values, signed with a
                                                // JWT built from the access key, secret key and
                                                // account id. The fields.fixVersion array lists
                                                // versions, each carrying its projectId.
                                                Object configInfo = client.generateJWT(
                                                        "/public/rest/api/1.0/zql/fields/values", "GET", "",
                                                        accessKey, secretKey, accountId);

                                                // Maps each lower-cased version name to its id, only
                                                // for versions whose projectId equals this issue's
                                                // project. Example: an entry named "Release 1.0"
                                                // with id 10005 and a matching projectId gives
                                                // "release 1.0" -> "10005".
                                                Map<String, String> versionDetails = new HashMap<>();

                                                if (null != configInfo && configInfo instanceof JSONObject) {
                                                    JSONObject obj = (JSONObject) configInfo;

                                                    // Copied into a local that never changes so the
                                                    // lambda can read it; projectId itself is reassigned
                                                    // above.
                                                    String temp = projectId;
                                                    JSONObject fields =
                                                            (JSONObject) obj.get("fields");
                                                    JSONArray versions =
                                                            (JSONArray) fields.get("fixVersion");
                                                    // Each entry is cast to JSONObject. Null or empty
                                                    // entries and versions of other projects are left
                                                    // out.
                                                    versions.forEach(versionObject -> {

                                                        JSONObject version =
                                                                (JSONObject) versionObject;
                                                        if (null != version && !version.isEmpty()
                                                                && temp.equals(
                                                                        version.get("projectId").toString())) {
                                                            versionDetails.put(
                                                                    version.get("name").toString().toLowerCase(),
                                                                    version.get("id").toString());

                                                        }

                                                    });

                                                } else if (null == configInfo
                                                        || !(configInfo instanceof JSONObject)
                                                        || versionDetails.isEmpty()) {
                                                    // Reached only when the field-values response is
                                                    // null or not a JSON object; this abandons the
                                                    // remaining items of the row.
                                                    catsLogger.info(
                                                            "Empty/Invalid Config details obtained for the given project Info for config id "
                                                                    + idValue);
                                                    break;
                                                }

                                                // Cleared so that ids from an earlier item or config
                                                // name cannot carry into this one.
                                                executionId = "";
                                                cycleId = "";
                                                // Set only in the branch that reuses a cycle; the
                                                // creation branch looks up its own versionId.
                                                String versionIdValue = "";
                                                // CREATE_CYCLE "no" reuses an existing cycle and
                                                // execution. Here CYCLE_VERSION is required and must
                                                // name one of the versions loaded above.
                                                if ("no".equalsIgnoreCase(createCycle)) {
                                                    // fetch the cycle Information and use that to update the
                                                    // zephyr based on the executed config flag
                                                    // first call to fetch all the cycles under the version and
                                                    // projectId
                                                    // match the required cycle information provided by cats and
                                                    // get cycleID
                                                    if (cycleVersion.isEmpty()) {
                                                        catsLogger.info(
                                                                "Cycle version is mandatory for cycle updation in cloud api for config id "
                                                                        + idValue);
                                                        continue;
                                                    } else {
                                                        // Looked up by trimmed, lower-cased name, the same
                                                        // form used for the versionDetails keys, so "RELEASE
                                                        // 1.0 " finds "release 1.0".
                                                        versionIdValue = versionDetails.getOrDefault(
                                                                cycleVersion.trim().toLowerCase(), "");
                                                        if (versionIdValue.isEmpty()) {
                                                            catsLogger.info(
                                                                    "No version matched for the provided value "
                                                                            + cycleVersion);
                                                            continue;
                                                        } else {
                                                            // Lists the cycles of that version and project; only
                                                            // a JSON array response is accepted.
                                                            Object cycleResult =
                                                                    client.generateJWT(
                                                                            "/public/rest/api/1.0/cycles/search?"
                                                                                    + "versionId=" + versionIdValue
                                                                                    + "&projectId=" + projectId,
                                                                            "GET", "", accessKey, secretKey,
                                                                            accountId);

                                                            if (cycleResult != null
                                                                    && cycleResult instanceof JSONArray) {

                                                                JSONArray obj1 = (JSONArray) cycleResult;
                                                                // Goes through the cycles in response order. The
                                                                // first cycle whose name matches ignoring case wins
                                                                // if its build and environment either match the
                                                                // sheet values or, where the sheet value is empty,
                                                                // are ignored.
                                                                for (Object val : obj1) {

                                                                    JSONObject itr = (JSONObject) val;

                                                                    // Each predicate compares a sheet value with the
                                                                    // current cycle's field ignoring case, and is false
                                                                    // when the cycle lacks that field.
                                                                    java.util.function.Predicate<String> buildPredicate =
                                                                            (s) -> {
                                                                                if (null != itr.get("build")) {
                                                                                    return s.equalsIgnoreCase(
                                                                                            itr.get("build").toString());
                                                                                }
                                                                                return false;
                                                                            };

                                                                    java.util.function.Predicate<String> envPredicate =
                                                                            (s) -> {
                                                                                if (null != itr.get("environment")) {
                                                                                    return s.equalsIgnoreCase(
                                                                                            itr.get("environment")
                                                                                                    .toString());
                                                                                }
                                                                                return false;
                                                                            };

                                                                    java.util.function.Predicate<String> cycleNamePredicate =
                                                                            (s) -> {
                                                                                if (null != itr.get("name")) {
                                                                                    return s.equalsIgnoreCase(
                                                                                            itr.get("name").toString());
                                                                                }
                                                                                return false;
                                                                            };

                                                                    // These two ignore the cycle and test only whether
                                                                    // the sheet left build or environment blank.
                                                                    java.util.function.Predicate<String> buildPredicateEmptyCheck =
                                                                            (s) -> s.isEmpty();
                                                                    java.util.function.Predicate<String> envPredicateEmptyCheck =
                                                                            (s) -> s.isEmpty();

                                                                    // Example: with build "B12", environment empty and
                                                                    // name "Regression", a cycle named "regression" with
                                                                    // build "b12" matches the second branch whatever its
                                                                    // environment. If both are blank, the fourth branch
                                                                    // takes the first cycle with that name.
                                                                    if (buildPredicate.test(cycleBuild)
                                                                            && envPredicate.test(cycleEnvironment)
                                                                            && cycleNamePredicate.test(cycleName)) {
                                                                        // The first match ends the search, so when several
                                                                        // cycles qualify, the order of the search response
                                                                        // decides which one is used.
                                                                        cycleId = itr.get("id").toString();
                                                                        break;
                                                                    } else if (buildPredicate.test(cycleBuild)
                                                                            && envPredicateEmptyCheck
                                                                                    .test(cycleEnvironment)
                                                                            && cycleNamePredicate.test(cycleName)) {
                                                                        cycleId = itr.get("id").toString();
                                                                        break;
                                                                    } else if (buildPredicateEmptyCheck
                                                                            .test(cycleBuild) && envPredicate
                                                                                    .test(cycleEnvironment)
                                                                            && cycleNamePredicate.test(cycleName)) {
                                                                        cycleId = itr.get("id").toString();
                                                                        break;
                                                                    } else if (buildPredicateEmptyCheck
                                                                            .test(cycleBuild)
                                                                            && envPredicateEmptyCheck
                                                                                    .test(cycleEnvironment)
                                                                            && cycleNamePredicate.test(cycleName)) {
                                                                        cycleId = itr.get("id").toString();
                                                                        break;
                                                                    }
                                                                }

                                                                // Without a matching cycle there is nothing to
                                                                // update and creation was turned off, so the item is
                                                                // skipped.
                                                                if (null != cycleId && !cycleId.isEmpty()) {
                                                                    // fetch the execution id
                                                                    Object executionResultValues =
                                                                            client.generateJWT(
                                                                                    "/public/rest/api/1.0/executions?"
                                                                                            + "issueId=" + issueId
                                                                                            + "&projectId="
                                                                                            + projectId,
                                                                                    "GET", "", accessKey, secretKey,
                                                                                    accountId);

                                                                    // Lists the executions of this issue in the project.
                                                                    // The executions array holds wrappers whose
                                                                    // execution member carries id, cycleId and
                                                                    // folderName.
                                                                    if (executionResultValues != null
                                                                            && executionResultValues instanceof JSONObject) {
                                                                        JSONObject obj2 =
                                                                                (JSONObject) executionResultValues;

                                                                        JSONArray executionArray =
                                                                                (JSONArray) obj2
                                                                                        .get("executions");
                                                                        for (Object values : executionArray) {
                                                                            JSONObject execution =
                                                                                    (JSONObject) values;
                                                                            JSONObject executionDeatilResult =
                                                                                    (JSONObject) execution
                                                                                            .get("execution");
                                                                            // Takes the first execution in the chosen cycle. If
                                                                            // CYCLE_FOLDER was given, its folderName must also
                                                                            // match ignoring case; otherwise any folder, or
                                                                            // none, is accepted.
                                                                            if (cycleId.equalsIgnoreCase(
                                                                                    executionDeatilResult
                                                                                            .get("cycleId")
                                                                                            .toString())
                                                                                    && ((null != cycleFolder
                                                                                            && null != executionDeatilResult
                                                                                                    .get(
                                                                                                            "folderName")
                                                                                            && cycleFolder
                                                                                                    .equalsIgnoreCase(
                                                                                                            executionDeatilResult
                                                                                                                    .get(
                                                                                                                            "folderName")
                                                                                                                    .toString()))
                                                                                            || (null == cycleFolder))) {
                                                                                executionId =
                                                                                        executionDeatilResult
                                                                                                .get("id")
                                                                                                .toString();
                                                                                break;
                                                                            }
                                                                        }
                                                                        // If no execution matches, the item is skipped; no
                                                                        // execution is created in this branch.
                                                                        if (executionId.isEmpty()) {
                                                                            catsLogger.error(
                                                                                    "Couldn't retrieve execution id for cycle information provided for testcase "
                                                                                            + testCaseValue
                                                                                            + " under id "
                                                                                            + idValue);
                                                                            continue;
                                                                        }
                                                                    } else {
                                                                        catsLogger.error(
                                                                                "Issue in fetching execution info for config id "
                                                                                        + idValue);
                                                                        continue;

                                                                    }

                                                                } else {
                                                                    catsLogger.info(
                                                                            "No cycle or execution present, also you have restricted for cycle creation in "
                                                                                    + idValue);
                                                                    continue;

                                                                }

                                                            } else {
                                                                // A cycle search response that is null or not an
                                                                // array also skips the item.
                                                                catsLogger.info(
                                                                        "Issue in fetching cycle info for config id "
                                                                                + idValue);
                                                                continue;

                                                            }

                                                            // CONFIG lists config header names separated by
                                                            // semicolons, and each is applied to the same
                                                            // execution. An absent CONFIG makes split throw, and
                                                            // the catch below then stops all further rows.
                                                            String[] configNames = configName.split(";");

                                                            // Iterate over the string array
                                                            UpdateExecutionsZephyrCloud interf =
                                                                    ZephyrCloud::updateExecutionforCycleCreation;
                                                            // Each config name is applied in order; the banner
                                                            // lines separate them in the log.
                                                            for (String streamValues : configNames) {
                                                                catsLogger.info(
                                                                        "****************************************************************************");
                                                                // Bound to updateExecutionforCycleCreation by the
                                                                // method reference above, with the execution and
                                                                // cycle found by the search.
                                                                interf.updateExecutions(configStartingIndex,
                                                                        configListSize, row, streamValues, sheet,
                                                                        executionId, idValue, projectId, issueId,
                                                                        cycleId, versionIdValue);

                                                            }

                                                        }
                                                    }

                                                } else {
                                                    // Creation branch, taken for any CREATE_CYCLE other
                                                    // than "no". A blank CYCLE_VERSION sends version id
                                                    // -1; a named version that is not found for the
                                                    // project skips the item.
                                                    String versionId = "";
                                                    if (null != cycleVersion
                                                            && !cycleVersion.isEmpty()) {
                                                        versionId = versionDetails.getOrDefault(
                                                                cycleVersion.trim().toLowerCase(), "");
                                                    } else {
                                                        versionId = "-1";
                                                    }

                                                    if (versionId.isEmpty()) {
                                                        catsLogger.info(
                                                                "provided version id is invalid for id " + idValue);
                                                        continue;
                                                    } else {

                                                        ArrayList<String> configs = new ArrayList<>();
                                                        String[] configNames;
                                                        // CONFIG_ALL expands to the upper-cased header names
                                                        // of every config column with a non-blank status in
                                                        // this row, so each of them gets its own cycle and
                                                        // execution. Otherwise CONFIG is split on
                                                        // semicolons, and an absent CONFIG gives no names,
                                                        // so nothing is created.
                                                        if ("CONFIG_ALL".equalsIgnoreCase(configName)) {
                                                            for (int i = configStartingIndex; i < (configStartingIndex
                                                                    + configListSize); i++) {
                                                                Cell cell1 = row.getCell(i);
                                                                if (cell1 != null && !cell1.getStringCellValue().trim()
                                                                        .isEmpty()) {

                                                                    if ((configName.equalsIgnoreCase("CONFIG_ALL"))
                                                                            || (configName.equalsIgnoreCase(sheet
                                                                                    .getRow(0)
                                                                                    .getCell(i)
                                                                                    .getStringCellValue()))) {
                                                                        configs.add(sheet.getRow(0).getCell(i)
                                                                                .getStringCellValue().toUpperCase());
                                                                    }
                                                                }
                                                            }

                                                            configNames = new String[configs.size()];
                                                            configNames = configs.toArray(configNames);

                                                        } else {

                                                            configNames = null != configName ? configName.split(";") : new String[0];
                                                        }

                                                        // Records whether the cycle name was generated here,
                                                        // so that it can be cleared after a successful
                                                        // execution and the next config name gets a fresh
                                                        // name.
                                                        boolean executionName = false;
                                                        // Iterate over the string array
                                                        for (String name : configNames) {

                                                            // Each config name starts with no cycle or
                                                            // execution; both ids come from the create responses
                                                            // below.
                                                            executionId = "";
                                                            cycleId = "";
                                                            if (null == cycleName) {
                                                                executionName = true;
                                                                // Example: config CHROME at 14:05:09 gives
                                                                // CATS_AUTO_CREATED_RUN_CHROME_, then the day, month
                                                                // and year digits, then _020509, because hh is the
                                                                // 12-hour clock.
                                                                cycleName = "CATS_AUTO_CREATED_RUN_" + name + "_"
                                                                        + LocalDateTime.now()
                                                                                .format(DateTimeFormatter
                                                                                        .ofPattern(
                                                                                                "ddMMyyyy_hhmmss"));
                                                            }

                                                            // projectId and versionId are sent as integers, so a
                                                            // non-numeric id makes Integer.valueOf throw and the
                                                            // catch below stops all further rows. Build and
                                                            // environment are sent as given, possibly empty.
                                                            JSONObject cycleBody = new JSONObject();
                                                            cycleBody.put("name", cycleName);
                                                            cycleBody.put("projectId", Integer.valueOf(projectId));
                                                            cycleBody.put("versionId", Integer.valueOf(versionId));
                                                            cycleBody.put("build", cycleBuild);
                                                            cycleBody.put("environment", cycleEnvironment);

                                                            // Creates the cycle; only a JSON object response
                                                            // counts, and its id becomes cycleId.
                                                            Object createCycleResponse =
                                                                    client.generateJWT(
                                                                            "/public/rest/api/1.0/cycle", "POST",
                                                                            cycleBody, accessKey, secretKey,
                                                                            accountId);
                                                            if (null != createCycleResponse && createCycleResponse instanceof JSONObject) {
                                                                JSONObject obj1 =
                                                                        (JSONObject) createCycleResponse;
                                                                cycleId = obj1.get("id").toString();
                                                                catsLogger.info(
                                                                        "Cycle has been created with " + cycleName);
                                                            }

                                                            // A failed cycle creation skips only this config
                                                            // name; the others still run.
                                                            if (cycleId.isEmpty()) {
                                                                catsLogger.error(
                                                                        "Issue in cycle creation for id " + idValue);
                                                                continue;
                                                            } else {
                                                                JSONObject executionCreate =
                                                                        new JSONObject();
                                                                // When CYCLE_FOLDER is set, a folder of that name is
                                                                // created in the new cycle and the execution is
                                                                // placed in it through folderId. If the folder
                                                                // cannot be created, no execution is created for
                                                                // this config.
                                                                if (null != cycleFolder) {
                                                                    JSONObject cycleCreate = new JSONObject();
                                                                    // cycleId goes as text while project and version go
                                                                    // as integers, in the same form as the other request
                                                                    // bodies here.
                                                                    cycleCreate.put("cycleId", cycleId);
                                                                    cycleCreate.put("projectId",
                                                                            Integer.valueOf(projectId));
                                                                    cycleCreate.put("versionId",
                                                                            Integer.valueOf(versionId));
                                                                    cycleCreate.put("name", cycleFolder);
                                                                    Object cycleResult = client.generateJWT(
                                                                            "/public/rest/api/1.0/folder", "POST",
                                                                            cycleCreate, accessKey, secretKey, accountId);
                                                                    if (cycleResult != null
                                                                            && cycleResult instanceof JSONObject) {
                                                                        JSONObject cycle =
                                                                                (JSONObject) cycleResult;
                                                                        executionCreate.put("folderId",
                                                                                cycle.get("id"));

                                                                    } else {
                                                                        catsLogger.error(
                                                                                "Issue in creation of folder for config id "
                                                                                        + idValue);
                                                                        continue;

                                                                    }

                                                                }

                                                                // Ties the new execution to the test case's issue,
                                                                // the new cycle and the version.
                                                                executionCreate.put("cycleId", cycleId);
                                                                executionCreate.put("issueId",
                                                                        Integer.valueOf(issueId));
                                                                executionCreate.put("projectId",
                                                                        Integer.valueOf(projectId));
                                                                executionCreate.put("versionId",
                                                                        Integer.valueOf(versionId));

                                                                Object executionResult = client.generateJWT(
                                                                        "/public/rest/api/1.0/execution", "POST",
                                                                        executionCreate, accessKey, secretKey,
                                                                        accountId);

                                                                // The new execution's id is read from the nested
                                                                // execution object and passed straight to the status
                                                                // update, together with the same ids used to create
                                                                // it.
                                                                if (executionResult != null
                                                                        && executionResult instanceof JSONObject) {

                                                                    JSONObject obj1 =
                                                                            (JSONObject) executionResult;
                                                                    JSONObject executionInfo =
                                                                            (JSONObject) obj1.get("execution");
                                                                    executionId =
                                                                            executionInfo.get("id").toString();
                                                                    updateExecutionforCycleCreation(
                                                                            configStartingIndex, configListSize, row,
                                                                            name, sheet, executionId, idValue,
                                                                            projectId, issueId, cycleId, versionId);
                                                                    // A generated name is cleared here, so the next
                                                                    // config name builds its own.
                                                                    if (executionName) {
                                                                        cycleName = null;
                                                                    }

                                                                } else {
                                                                    catsLogger.error(
                                                                            "Issue in execution creation for config id "
                                                                                    + idValue);
                                                                    continue;

                                                                }

                                                            }

                                                        }

                                                    }

                                                }

                                            }

                                        } catch (IOException e2) {
                                            // Any IOException or other exception in this item sets
                                            // ExceptionCheck and leaves the item loop. The check
                                            // after the loop then leaves the row loop as well, so
                                            // no later row is processed.
                                            catsLogger.info(
                                                    e2.getMessage() + ": CATS handshake issue with Zephyr");
                                            ExceptionCheck = true;
                                            break;
                                        } catch (Exception e2) {
                                            catsLogger.info(e2.getMessage());
                                            ExceptionCheck = true;
                                            break;
                                        }

                                    }

                                }
                                if (ExceptionCheck) {
                                    break;
                                }

                            } else {
                                // An empty MAPPING_CONFIG in a row that has statuses stops the
                                // processing of all later rows.
                                catsLogger.info("Map the planId to update Zephyr");
                                break;

                            }

                        }

                    } else {
                        // A row with no config status is only logged and the loop moves on to the
                        // next row.
                        catsLogger.info(
                                "!!!!!!!!!!!!!!! No status present for any config elements against the suite related data mapped for rowNumber: "
                                        + rowIndx + " !!!!!!!!!!!!!!!");
                        continue;

                    }

                }

            } else {
                // Reached when getConnection returned null.
                catsLogger.info("Handshake issue with Zephyr");

            }

        } catch (Exception e) {
            // Exceptions escaping the run are logged by message only and not rethrown, so the
            // caller sees no failure.
            catsLogger.info(e.getMessage());
        }

    }

    /**
     * Sends the statuses for one config name to an existing execution. It scans the row's config
     * columns. For each non-blank cell whose header equals names ignoring case, or for every
     * non-blank cell when names is CONFIG_ALL, it PUTs that status with the project, issue, cycle
     * and version ids. With CONFIG_ALL the same execution receives one PUT per non-blank column,
     * in column order. It reads client and the key fields, so updateZephyr must have set them.
     */
    static void updateExecutionforCycleCreation(int configStartingIndex, int configListSize, Row row,
            String names, Sheet sheet, String executionId, String idValue, String projectId,
            String issueId, String cycleId, String versionId) {
        {
            
            // Records whether any column matched, for the mismatch message at the last column.
            boolean isConfigFound = false;

            String status = null;
            for (int i = configStartingIndex; i < (configStartingIndex
                    + configListSize); i++) {
                Cell cell = row.getCell(i);
                // Header text is compared with names ignoring case, so "CHROME" matches a header
                // "Chrome".
                if (cell != null && !cell.getStringCellValue().trim().isEmpty()
                        && ((names.equalsIgnoreCase("CONFIG_ALL"))
                                || (names.equalsIgnoreCase(
                                        sheet.getRow(0).getCell(i).getStringCellValue())))) {
                    isConfigFound = true;
                    status = cell.getStringCellValue().trim();
                    JSONObject statusCaseObj = new JSONObject();
                    // A status other than the pass, fail and skip spellings leaves the status key
                    // out, and the PUT is still sent with the ids only.
                    statusCaseObj = updateStatus(statusCaseObj, status);
                    // projectId, issueId and versionId must be numeric text; versionId may be -1
                    // when no version was named.
                    statusCaseObj.put("projectId", Integer.valueOf(projectId));
                    statusCaseObj.put("issueId", Integer.valueOf(issueId));
                    statusCaseObj.put("cycleId", cycleId);
                    statusCaseObj.put("versionId", Integer.valueOf(versionId));

                    try {
                        // The response is ignored; the update counts as a success unless an
                        // exception is thrown.
                        client.generateJWT(
                                "/public/rest/api/1.0/execution/" + executionId,
                                "PUT", statusCaseObj, accessKey, secretKey, accountId);

                        if (names.equalsIgnoreCase("CONFIG_ALL")) {
                            catsLogger.info(
                                    "Successfully updated the status for id " + idValue + " of config " + names
                                            + " which refers "
                                            + sheet.getRow(0).getCell(i).getStringCellValue());
                        } else {
                            catsLogger.info("Successfully updated the status for id " + idValue + " of config " + names);
                        }

                        catsLogger.info(
                                "****************************************************************************");

                    } catch (Exception e2) {
                        // A failed PUT stops the scan of further columns for this config name.
                        catsLogger.info(
                                "Exection in updating execution for id " + idValue + " ", e2);

                        catsLogger.info(
                                "****************************************************************************");
                        break;
                    }

                } else if ((i == (configStartingIndex + configListSize - 1)) && !isConfigFound) {
                    // Reached only on the last column when nothing has matched; once an earlier
                    // column matched, no mismatch is logged.
                    catsLogger.info(
                            "The Provided Config " + names + " doesn't match with the executed config");
                    break;

                }

            }
        }

    }

    /**
     * Returns the first row of the sheet whose ID column, found by name in header row r, shows the
     * given value ignoring case, or null when no row does. The scan includes the header row
     * itself, and cells are compared as formatted text, so a numeric ID 7 matches the value "7".
     * Every header cell up to getLastCellNum must exist.
     */
    public static Row findRowNumber(Sheet sheet, Row r, String value) {
        Row num = null;
        Cell cell1;
        Map<String, Integer> colIndexMapOfMap = new HashMap<>();
        for (int i = 0; i < r.getLastCellNum(); i++) {

            cell1 = r.getCell(i);

            colIndexMapOfMap.put(cell1.getStringCellValue().toUpperCase().trim(), i);

        }

        // -1 when no header reads ID after trimming and upper-casing.
        int mapValueIndexNum = colIndexMapOfMap.getOrDefault("ID", -1);
        for (Row row : sheet) {

            if (value.equalsIgnoreCase(formatter.formatCellValue(row.getCell(mapValueIndexNum)))) {
                // The cell's parent is the row being iterated, so this returns that row.
                num = row.getCell(mapValueIndexNum).getRow();
                break;
            }

        }

        return num;
    }

    /**
     * Method: to get the connection for cloud zephyr
     *
     * @return the client, or null when it could not be created
     */
    static ZephyrAPIClientCloud getConnection() {

        // This local shadows the static field; updateZephyr stores the returned value there.
        ZephyrAPIClientCloud client = null;
        String url = "";
        try {

            String pwd = password;
            url = projectURL;
            String pwdDecrypt = "";
            try {
                // A password that fails to decrypt, or decrypts to empty text, is used as given,
                // so both encrypted and plain passwords are accepted.
                pwdDecrypt = CATSLicenseUtilities.decrypt(pwd);

            } catch (Exception e) {

                pwdDecrypt = "";
            }
            if (!pwdDecrypt.isEmpty()) {
                pwd = pwdDecrypt;

            }
            // All three values must be non-empty. A null value can throw here instead, and then
            // the catch below logs it and null is returned.
            if (!username.isEmpty() && !pwd.isEmpty() && !url.isEmpty()) {

                // The client gets the base URL and basic credentials here; the JWT keys are passed
                // on each call instead.
                client = new ZephyrAPIClientCloud(url);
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
     * Adds a status object to testCaseObj and returns that same object. Matching is on the
     * upper-cased text: PASS or PASSED gives id 1, FAIL or FAILED gives id 2, and SKIP, SKIPPED or
     * PARTIALLYSKIPPED gives id -1. Any other text, such as "BLOCKED", adds nothing.
     */
    static JSONObject updateStatus(JSONObject testCaseObj, String testCaseResult) {

        JSONObject statusValue = new JSONObject();
        switch (testCaseResult.toUpperCase()) {
            case "PASSED":
            case "PASS":
                statusValue.put("id", 1);
                testCaseObj.put("status", statusValue);

                break;
            case "FAILED":
            case "FAIL":
                statusValue.put("id", 2);
                testCaseObj.put("status", statusValue);

                break;
            case "SKIPPED":
            case "SKIP":
            case "PARTIALLYSKIPPED":
                statusValue.put("id", -1);
                testCaseObj.put("status", statusValue);

                break;
            default:
                break;

        }

        return testCaseObj;
    }

}

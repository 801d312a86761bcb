/*
 * Builds JSON delta files for ORM, TCM or TDM workbook data kept in three versions, LOCAL, MASTER
 * and FROZEN, each stored under baseFilePath as version, ACTIVE_JSON, then the type name with
 * ".json", with parts joined by MergeConstants.SPRTR. generateDeltaChanges calls compareXls twice,
 * which writes DELTA/LOCAL-MASTER and DELTA/MASTER-FROZEN files. It then calls compareDeltaJson,
 * which reads both files back, merges them sheet by sheet and writes the type name plus
 * "-delta.json" under DELTA. It also passes the result to MergeUtils.setDeltaJson and DataMap.
 * compareDeltaJson reads the files that compareXls writes, so it only gives a current result after
 * both compareXls calls in the same run.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.service;

import com.ixnevio.qa.cats.core.e2j.exception.EmptyFieldException;
import com.ixnevio.qa.cats.core.e2j.exception.FileNotFoundException;
import com.ixnevio.qa.cats.core.e2j.exception.IDNotFoundException;
import com.ixnevio.qa.cats.core.fx.ui.merge.tcm.CompareTCMDeltaJson;
import com.ixnevio.qa.cats.core.fx.ui.merge.tcm.CompareTCMJson;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.DataMap;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeConstants;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

/**
 * Service class for Merge utilities.
 */
public class MergeUtilitiesService {
    CATSLogger logger = CATSLogger.getInstance(MergeUtilitiesService.class);

    /**
     * @param xlsType Type of File.
     * @param baseFilePath filePath
     * @param lstSelectedSheetNames Names of the sheets to compare
     * @throws IOException file not found excepiton
     * @throws ParseException Parse Exception
     * @throws FileNotFoundException file not found Exception
     *Generate delta changes
     */
    public void generateDeltaChanges(String xlsType, String baseFilePath, List<String> lstSelectedSheetNames) throws IOException, ParseException, FileNotFoundException {
        // Now generate delta between LOCAL & MASTER files
        compareXls(xlsType, "LOCAL", "MASTER", baseFilePath, lstSelectedSheetNames);
        // Generate delta between MASTER & FROZEN
        compareXls(xlsType, "MASTER", "FROZEN", baseFilePath, lstSelectedSheetNames);
        // Compare delta JSONs and generate delta
        compareDeltaJson(xlsType, baseFilePath);
    }

    /**
     * @param xlsType Type of File.
     * @param xlsFilePath file path.
     * @param baseFilePath base file path
     * @throws InvalidFormatException Excel format exception.
     * @throws EmptyFieldException Field cannot be null
     * @throws IDNotFoundException File not available
     * @throws IOException Path Not Found
     */
    public void xls2JSON(String xlsType, String xlsFilePath, String baseFilePath) throws InvalidFormatException, EmptyFieldException, IDNotFoundException, IOException {
        // The converted workbook is always stored as the LOCAL version, which is the side that
        // generateDeltaChanges compares against MASTER.
        TransformXls2Json.transform(xlsType, "LOCAL", xlsFilePath, baseFilePath);
    }

    /**
     * Method to compare the two excel files.
     *
     * @param xlsType         Specifies the file type
     * @param xlsVersion1     Name of first file.
     * @param xlsVersion2     Name of second file.
     * @param baseFilePath    Base File Path
     * @param lstSelectedSheetNames    Excel sheet names
     * @throws IOException        Path Exception
     * @throws FileNotFoundException File Not Found.
     * @throws ParseException     Parse exception
     */
    void compareXls(String xlsType, String xlsVersion1, String xlsVersion2, String baseFilePath, List<String> lstSelectedSheetNames) throws IOException, FileNotFoundException, ParseException {
        // The first version is parsed without an existence check; only the second version's file
        // is checked below, and a missing one raises the project's FileNotFoundException.
        JSONObject jsonXLS1 = MergeUtils.parse(baseFilePath + MergeConstants.SPRTR + xlsVersion1 + MergeConstants.SPRTR +
                "ACTIVE_JSON" + MergeConstants.SPRTR + xlsType + ".json");

        if (Paths.get(baseFilePath + MergeConstants.SPRTR + xlsVersion2 + MergeConstants.SPRTR + "ACTIVE_JSON" +
                MergeConstants.SPRTR + xlsType + ".json").toFile().exists()) {
            JSONObject jsonXLS2 = MergeUtils.parse(baseFilePath + MergeConstants.SPRTR + xlsVersion2 + MergeConstants.SPRTR +
                    "ACTIVE_JSON" + MergeConstants.SPRTR + xlsType + ".json");
            JSONObject jSubDelta = new JSONObject();
            JSONArray jaAddedsheets = new JSONArray();
            JSONArray jaRemovedsheets = new JSONArray();
            // Only the selected sheets are compared for content, but the added and removed scans
            // further down cover every sheet of both versions.
            for (String xlsSheetName : lstSelectedSheetNames) {

                JSONObject jsonSheet1 = (JSONObject) jsonXLS1.get(xlsSheetName);
                JSONObject jsonSheet2 = (JSONObject) jsonXLS2.get(xlsSheetName);
                String uniqueColumn = "";
                JSONArray jaSheetDelta = null;
                JSONObject jSheetDelta = null;
                // A selected sheet missing from either version gets no content delta here; it can
                // only appear through the added or removed sheet lists.
                if (null != jsonSheet1 && null != jsonSheet2) {
                    // ORM sheets produce an array delta, and the shared "headers" entry is taken
                    // from the first selected sheet that exists in both versions.
                    if ("ORM".equalsIgnoreCase(xlsType)) {
                        jaSheetDelta = CompareJSON.compare(jsonSheet1, jsonSheet2);
                        if(!jSubDelta.containsKey("headers")){
                            jSubDelta.put("headers", jsonSheet1.get("headers"));
                        }
                    }
                    else if ("TCM".equalsIgnoreCase(xlsType)) {
                        // TCM sheets other than CONFIG, SUMMARY and SCENARIOS get an array delta,
                        // while those three are matched row by row on a key column.
                        if (!"CONFIG".equalsIgnoreCase(xlsSheetName) && !"SUMMARY".equalsIgnoreCase(xlsSheetName) && !"SCENARIOS".equalsIgnoreCase(xlsSheetName)) {
                            jaSheetDelta = CompareTCMJson.compare(jsonSheet1, jsonSheet2);
                        } else {
                            // For CONFIG and SCENARIOS the key column is "ID"; for SUMMARY it
                            // becomes "TEST SUITE".
                            uniqueColumn = "ID";
                            if ("SUMMARY".equalsIgnoreCase(xlsSheetName)) {
                                uniqueColumn = "TEST SUITE";
                            }
                            jSheetDelta = CompareRows.process(jsonSheet1, jsonSheet2, uniqueColumn);
                        }
                        // Headers are copied from the first compared TCM sheet that is not listed
                        // in MergeUtils.lstTCMSingleLevelSheets. Later sheets never overwrite
                        // them.
                        if (!jSubDelta.containsKey("headers") && !MergeUtils.lstTCMSingleLevelSheets.contains(xlsSheetName)) {
                            jSubDelta.put("headers", jsonSheet1.get("headers"));
                        }
                    } else if ("TDM".equalsIgnoreCase(xlsType)) {
                        // TDM rows are matched on "KEY" unless the sheet is ServiceConfig or
                        // ServerConfig; the name test ignores case, so "serverconfig" also
                        // resolves to "SERVER_ID".
                        uniqueColumn = "KEY";
                        if ("ServiceConfig".equalsIgnoreCase(xlsSheetName)) {
                            uniqueColumn = "SERVICE_CODE";
                        } else if ("ServerConfig".equalsIgnoreCase(xlsSheetName)) {
                            uniqueColumn = "SERVER_ID";
                        }
                        jSheetDelta = CompareRows.process(jsonSheet1, jsonSheet2, uniqueColumn);
                    }
                    if (null != jaSheetDelta) {
                        //If the sheet exists in both versions without changes, keep an empty entry for it
                        if (jaSheetDelta.isEmpty() && jsonXLS1.containsKey(xlsSheetName) && jsonXLS2.containsKey(xlsSheetName)) {
                            jSubDelta.put(xlsSheetName, jaSheetDelta);
                        } else if (!jaSheetDelta.isEmpty()) {
                            jSubDelta.put(xlsSheetName, jaSheetDelta);
                        }
                    }
                    // Object deltas are written only when non-empty, so a TCM row sheet or TDM
                    // sheet without changes is absent from the pair file. compareDeltaJson
                    // therefore never visits it.
                    if (null != jSheetDelta && !jSheetDelta.isEmpty()) {
                        jSubDelta.put(xlsSheetName, jSheetDelta);
                    }
                }
            }
            // A sheet key found in the first version but not in the second is listed under
            // addedSheets, with its whole sheet content taken from the first version.
            for (Object o : jsonXLS1.entrySet()) {
                Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) o;
                if (!jsonXLS2.containsKey(entry.getKey()) && !"headers".equalsIgnoreCase((String) entry.getKey())) {
                    JSONObject jAddedsheet = new JSONObject();
                    jAddedsheet.put(entry.getKey(), jsonXLS1.get(entry.getKey()));
                    jaAddedsheets.add(jAddedsheet);
                }
            }
            // The reverse scan lists sheets present only in the second version under
            // removedSheets, again skipping the "headers" key.
            for (Object o : jsonXLS2.entrySet()) {
                Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) o;
                if (!jsonXLS1.containsKey(entry.getKey()) && !"headers".equalsIgnoreCase((String) entry.getKey())) {
                    JSONObject jsonRemovedsheet = new JSONObject();
                    jsonRemovedsheet.put(entry.getKey(), jsonXLS2.get(entry.getKey()));
                    jaRemovedsheets.add(jsonRemovedsheet);
                }
            }
            // Both lists are written only when non-empty, so consumers must treat a missing key as
            // no added or removed sheets.
            if (!jaRemovedsheets.isEmpty()) {
                jSubDelta.put("removedSheets", jaRemovedsheets);
            }
            if (!jaAddedsheets.isEmpty()) {
                jSubDelta.put("addedSheets", jaAddedsheets);
            }
            // Output goes to a folder named after the pair, such as LOCAL-MASTER. The folder is
            // created when absent, and Files.write replaces any earlier file of the same type.
            String diffFilePath = baseFilePath + MergeConstants.SPRTR + "DELTA" + MergeConstants.SPRTR +
                    xlsVersion1 + "-" + xlsVersion2;
            if (!Paths.get(diffFilePath).toFile().exists()) {
                Files.createDirectories(Paths.get(diffFilePath));
            }
            Files.write(Paths.get(diffFilePath + MergeConstants.SPRTR + xlsType + ".json"), jSubDelta.toJSONString().getBytes(StandardCharsets.UTF_8));
        } else {
            throw new FileNotFoundException(xlsVersion2 + " " + xlsType + " data file not found");
        }
    }

    /**
     *Compare the delta JSON file.
     * @param xlsType Type of File.
     * @param baseFilePath base file path.
     * @throws ParseException Parse exception
     * @throws IOException IO Exception
     */
    @SuppressWarnings({"unchecked"})
    private void compareDeltaJson(String xlsType, String baseFilePath) throws ParseException, IOException {
        // Both pair files must already exist; they are produced by the two compareXls calls in
        // generateDeltaChanges.
        JSONObject jLMDelta = MergeUtils.parse(baseFilePath + MergeConstants.SPRTR + "DELTA" + MergeConstants.SPRTR + "LOCAL" + "-" + "MASTER" + MergeConstants.SPRTR + xlsType + ".json");
        JSONObject jMFDelta = MergeUtils.parse(baseFilePath + MergeConstants.SPRTR + "DELTA" + MergeConstants.SPRTR + "MASTER" + "-" + "FROZEN" + MergeConstants.SPRTR + xlsType + ".json");
        JSONObject jFinalDelta = new JSONObject();

        // The added and removed sheet lists come only from the LOCAL-MASTER delta. Any such lists
        // in MASTER-FROZEN are not carried into the final delta.
        if (null != jLMDelta.get("removedSheets") && !((JSONArray) jLMDelta.get("removedSheets")).isEmpty()) {
            jFinalDelta.put("removedSheets", jLMDelta.get("removedSheets"));
        }
        if (null != jLMDelta.get("addedSheets") && !((JSONArray) jLMDelta.get("addedSheets")).isEmpty()) {
            jFinalDelta.put("addedSheets", jLMDelta.get("addedSheets"));
        }

        // Iteration follows the LOCAL-MASTER keys, so a sheet that changed only between MASTER and
        // FROZEN gets no entry in the final delta.
        for (Object o : jLMDelta.keySet()) {
            String xlsSheetName = o.toString();
            if (!"headers".equalsIgnoreCase(xlsSheetName) && !"addedSheets".equalsIgnoreCase(xlsSheetName) && !"removedSheets".equalsIgnoreCase(xlsSheetName)) {
                if ("ORM".equalsIgnoreCase(xlsType)) {
                    JSONArray jaLMSheetDelta = (JSONArray) jLMDelta.get(xlsSheetName);
                    JSONArray jaMFSheetDelta = (JSONArray) jMFDelta.get(xlsSheetName);
                    // The headers and the DataMap reference are set again on each ORM sheet. Since
                    // jFinalDelta is the same object each time, DataMap ends up holding the
                    // complete result.
                    jFinalDelta.put(xlsSheetName, CompareDeltaJSON.compareDelta(jaLMSheetDelta, jaMFSheetDelta));
                    jFinalDelta.put("headers", jLMDelta.get("headers"));
                    DataMap.setDeltaORMJson(jFinalDelta);
                } else if ("TCM".equalsIgnoreCase(xlsType)) {
                    if (!"CONFIG".equalsIgnoreCase(xlsSheetName) && !"SUMMARY".equalsIgnoreCase(xlsSheetName) && !"SCENARIOS".equalsIgnoreCase(xlsSheetName)) {
                        JSONArray jaLMSheetDelta = (JSONArray) jLMDelta.get(xlsSheetName);
                        JSONArray jaMFSheetDelta = (JSONArray) jMFDelta.get(xlsSheetName);
                        // A sheet is merged when both sides have changes or when only LOCAL-MASTER
                        // has them. If MASTER-FROZEN has changes but LOCAL-MASTER is empty, as in
                        // [] against [x], nothing is stored. A sheet missing from either file is
                        // also skipped.
                        if (null != jaLMSheetDelta && null != jaMFSheetDelta && !jaLMSheetDelta.isEmpty() && !jaMFSheetDelta.isEmpty()) {
                            jFinalDelta.put(xlsSheetName, CompareTCMDeltaJson.compare(jaLMSheetDelta, jaMFSheetDelta));
                        } else if (null != jaLMSheetDelta && null != jaMFSheetDelta && jaMFSheetDelta.isEmpty()) {
                            jFinalDelta.put(xlsSheetName, CompareTCMDeltaJson.compare(jaLMSheetDelta, jaMFSheetDelta));
                        }
                    } else {
                        JSONObject jLMSheetDelta = (JSONObject) jLMDelta.get(xlsSheetName);
                        // This can be null when the sheet had no row changes between MASTER and
                        // FROZEN, because compareXls leaves empty object deltas out of the pair
                        // file.
                        JSONObject jMFSheetDelta = (JSONObject) jMFDelta.get(xlsSheetName);
                        String uniqueColumn = "";
                        // These key columns mirror the ones compareXls used, so rows are matched
                        // on the same column in both passes.
                        if ("SUMMARY".equalsIgnoreCase(xlsSheetName)) {
                            uniqueColumn = "TEST SUITE";
                        } else if ("CONFIG".equalsIgnoreCase(xlsSheetName) || "SCENARIOS".equalsIgnoreCase(xlsSheetName)) {
                            uniqueColumn = "ID";
                        }
                        jFinalDelta.put(xlsSheetName, CompareRowsDelta.process(jLMSheetDelta, jMFSheetDelta, uniqueColumn));
                    }
                    jFinalDelta.put("headers", jLMDelta.get("headers"));
                    DataMap.setDeltaTCMJson(jFinalDelta);
                } else if ("TDM".equalsIgnoreCase(xlsType)) {
                    // The key column choice must match compareXls; for example, ServiceConfig rows
                    // are keyed by "SERVICE_CODE" in both passes.
                    String uniqueColumn = "KEY";
                    if ("ServiceConfig".equalsIgnoreCase(xlsSheetName)) {
                        uniqueColumn = "SERVICE_CODE";
                    } else if ("ServerConfig".equalsIgnoreCase(xlsSheetName)) {
                        uniqueColumn = "SERVER_ID";
                    }
                    jFinalDelta.put(xlsSheetName, CompareRowsDelta.process((JSONObject) jLMDelta.get(xlsSheetName), (JSONObject) jMFDelta.get(xlsSheetName), uniqueColumn));
                    DataMap.setDeltaTDMJson(jFinalDelta);
                }

            } else {
                // Every reserved key, including addedSheets and removedSheets, lands here and only
                // refreshes "headers". The sheet lists were already copied above.
                jFinalDelta.put("headers", jLMDelta.get("headers"));
            }
        }
        // The merged delta is handed to MergeUtils in memory before it is written to disk, so both
        // hold the same content.
        MergeUtils.setDeltaJson(xlsType, jFinalDelta);
        String diffFilePath = baseFilePath + MergeConstants.SPRTR + "DELTA";
        if (!Paths.get(diffFilePath).toFile().exists()) {
            Files.createDirectories(Paths.get(diffFilePath));
        }
        Files.write(Paths.get(diffFilePath + MergeConstants.SPRTR + xlsType + "-delta.json"), jFinalDelta.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     *
     * @param xlsType {@code String} Type of File.
     * @param sheetName  {@code String} Sheet Name.
     * @param diffJSONObject {@code JSONObject} JSON Object of differences.
     * @param diffBaseFilePath {@code String} Base path of difference file.
     * @param diffFileNamePrefix {@code String} File Prefix.
     * @throws IOException Exception for IO operation.
     */
    void createDiffJSON(String xlsType, String sheetName, JSONObject diffJSONObject, String diffBaseFilePath, String diffFileNamePrefix) throws IOException {
        // Diff files are grouped in one sub-folder per type under the given base path, and that
        // folder is created on first use.
        Path diffFilePath = Paths.get(diffBaseFilePath + MergeConstants.SPRTR + xlsType);
        if (!diffFilePath.toFile().exists()) {
            Files.createDirectories(diffFilePath);
        }
        // For example, prefix "diff_", sheet "Login" and type TCM give diff_Login.json inside the
        // TCM folder; a file with the same name is overwritten.
        String diffFileName = diffFileNamePrefix + sheetName + ".json";
        Files.write(Paths.get(diffFilePath.toAbsolutePath() + MergeConstants.SPRTR + diffFileName), diffJSONObject.toJSONString().getBytes(StandardCharsets.UTF_8));
    }
}

/*
 * Builds JSON deltas between the LOCAL, MASTER and FROZEN copies of a workbook, each kept as JSON
 * under a base directory. generateDeltas diffs LOCAL against MASTER and MASTER against FROZEN for
 * the selected sheets and writes each result under DELTA/<v1>-<v2>. It then has combineDeltas read
 * both files back and merge them sheet by sheet into DELTA/<type>-delta.json, also handing that
 * result to JsonStore and MergeUtils. The diff and merge routine, and the key column used, depend
 * on the workbook type (ORM, TCM, TDM) and, for TCM and TDM, on the sheet name. combineDeltas
 * needs both pair files to exist, so it runs only after both writes.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import com.ixnevio.qa.cats.core.e2j.exception.EmptyFieldException;
import com.ixnevio.qa.cats.core.e2j.exception.FileNotFoundException;
import com.ixnevio.qa.cats.core.e2j.exception.IDNotFoundException;
import com.ixnevio.qa.cats.core.fx.ui.merge.tcm.CompareTCMDeltaJson;
import com.ixnevio.qa.cats.core.fx.ui.merge.tcm.CompareTCMJson;
import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.JsonStore;
import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.MergeConstants;
import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.MergeUtils;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

public class XlsDeltaWriter {
    CATSLogger logger = CATSLogger.getInstance(XlsDeltaWriter.class);

    /**
     * Order matters: combineDeltas reads the two files these calls write. If the MASTER or FROZEN
     * active JSON is absent, writeVersionDelta throws FileNotFoundException and no combined delta
     * is produced.
     */
    public void generateDeltas(String xlsType, String baseFilePath, List<String> lstSelectedSheetNames) throws IOException, ParseException, FileNotFoundException {
        writeVersionDelta(xlsType,"LOCAL", "MASTER", baseFilePath, lstSelectedSheetNames);
        writeVersionDelta(xlsType,"MASTER", "FROZEN", baseFilePath, lstSelectedSheetNames);
        combineDeltas(xlsType, baseFilePath);
    }

    /**
     * The version is fixed to LOCAL, so only the LOCAL side is produced from a workbook here.
     */
    public void processXlsFile(String xlsType, String xlsFilePath, String baseFilePath) throws InvalidFormatException, EmptyFieldException, IDNotFoundException, IOException {
        XlsToJsonConverter.convert(xlsType,"LOCAL", xlsFilePath, baseFilePath);
    }

    // Writes the sheet-level delta between two versions to DELTA/<version1>-<version2>/<xlsType>.json
    void writeVersionDelta(String xlsType, String xlsVersion1, String xlsVersion2, String baseFilePath, List<String> lstSelectedSheetNames) throws IOException, FileNotFoundException, ParseException {
        JSONObject jsonXLS1 = MergeUtils.readJsonFile(baseFilePath + MergeConstants.FILE_SEPARATOR + xlsVersion1 + MergeConstants.FILE_SEPARATOR +
                                                      "ACTIVE_JSON" + MergeConstants.FILE_SEPARATOR + xlsType + ".json");
        if (Paths.get(baseFilePath + MergeConstants.FILE_SEPARATOR + xlsVersion2 + MergeConstants.FILE_SEPARATOR +
                      "ACTIVE_JSON" + MergeConstants.FILE_SEPARATOR + xlsType + ".json").toFile().exists()) {
            JSONObject jsonXLS2 = MergeUtils.readJsonFile(baseFilePath + MergeConstants.FILE_SEPARATOR + xlsVersion2 + MergeConstants.FILE_SEPARATOR +
                                                          "ACTIVE_JSON" + MergeConstants.FILE_SEPARATOR + xlsType + ".json");
            // jSubDelta becomes the whole output file: one entry per changed sheet, plus
            // "headers", "addedSheets" and "removedSheets" when present.
            JSONObject jSubDelta = new JSONObject(), jsonAddedSheet,jsonRemovedsheet ,jSheetDelta;
            JSONArray jaAddedsheets = new JSONArray(), jaRemovedsheets = new JSONArray(), jaSheetDelta;
            String uniqueColumn;

            for (String xlsSheetName : lstSelectedSheetNames) {

                JSONObject jsonSheet1 = (JSONObject) jsonXLS1.get(xlsSheetName);
                JSONObject jsonSheet2 = (JSONObject) jsonXLS2.get(xlsSheetName);
                // Reset on every sheet so a delta left from the previous sheet is never stored
                // under this sheet's name.
                uniqueColumn = "";
                jSheetDelta = null;
                jaSheetDelta = null;

                // A sheet that exists in only one version is skipped here; the added and removed
                // loops below report it instead.
                if (jsonSheet1 != null && jsonSheet2 != null) {
                    if ("ORM".equalsIgnoreCase(xlsType)) {
                        jaSheetDelta = TestCaseDiff.diffSheets(jsonSheet1, jsonSheet2);
                        // Headers are copied once, from the first compared sheet, and later sheets
                        // do not overwrite them.
                        if (!jSubDelta.containsKey("headers"))
                            jSubDelta.put("headers", jsonSheet1.get("headers"));

                    }
                    else if ("TCM".equalsIgnoreCase(xlsType)) {
                        // CONFIG, SUMMARY and SCENARIOS get a keyed diff that returns an object;
                        // any other TCM sheet is compared by CompareTCMJson into an array. For
                        // example, "Summary" is keyed on "TEST SUITE" and "Scenarios" on "ID".
                        if ("CONFIG".equalsIgnoreCase(xlsSheetName) || "SUMMARY".equalsIgnoreCase(xlsSheetName) ||"SCENARIOS".equalsIgnoreCase(xlsSheetName)) {
                            uniqueColumn = "ID";
                            if ("SUMMARY".equalsIgnoreCase(xlsSheetName))
                                uniqueColumn = "TEST SUITE";
                            jSheetDelta = SheetDelta.diffSheets(jsonSheet1, jsonSheet2, uniqueColumn);
                        }
                         else  jaSheetDelta = CompareTCMJson.compare(jsonSheet1, jsonSheet2);
                        if (!jSubDelta.containsKey("headers"))
                            jSubDelta.put("headers", jsonSheet1.get("headers"));
                    }
                    else if ("TDM".equalsIgnoreCase(xlsType)) {
                        // Every TDM sheet is keyed on KEY except ServiceConfig (SERVICE_CODE) and
                        // ServerConfig (SERVER_ID). No headers are recorded for TDM.
                        uniqueColumn = "KEY";
                        if ("ServiceConfig".equalsIgnoreCase(xlsSheetName)) uniqueColumn = "SERVICE_CODE";
                        else if ("ServerConfig".equalsIgnoreCase(xlsSheetName)) uniqueColumn = "SERVER_ID";
                        jSheetDelta = SheetDelta.diffSheets(jsonSheet1, jsonSheet2, uniqueColumn);
                    }

                    // At most one of the two results is set for a sheet, and empty results are
                    // dropped, so unchanged sheets are absent from the file.
                    if (jaSheetDelta != null && !jaSheetDelta.isEmpty())
                        jSubDelta.put(xlsSheetName, jaSheetDelta);
                    if (jSheetDelta != null && !jSheetDelta.isEmpty())
                        jSubDelta.put(xlsSheetName, jSheetDelta);
                }
            }


            // The sheet lists cover every sheet, not just the selected ones. A sheet in version1
            // but missing from version2, such as one new in LOCAL compared with MASTER, counts as
            // added, and its full content is copied. The top-level "headers" key is never treated
            // as a sheet.
            for (Object o : jsonXLS1.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                if ( (!jsonXLS2.containsKey(entry.getKey())) &&  (!("headers".equalsIgnoreCase((String)entry.getKey())) )) {
                    jsonAddedSheet = new JSONObject();
                    jsonAddedSheet.put(entry.getKey(), jsonXLS1.get(entry.getKey()));
                    jaAddedsheets.add(jsonAddedSheet);
                }
            }

            // The reverse case: a sheet only in version2 counts as removed relative to version1.
            for (Object o : jsonXLS2.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                if ((!jsonXLS1.containsKey(entry.getKey())) &&(!("headers".equalsIgnoreCase((String)entry.getKey())) )) {
                    jsonRemovedsheet = new JSONObject();
                    jsonRemovedsheet.put(entry.getKey(), jsonXLS2.get(entry.getKey()));
                    jaRemovedsheets.add(jsonRemovedsheet);
                }
            }


            if (!jaRemovedsheets.isEmpty())
                jSubDelta.put("removedSheets", jaRemovedsheets);
            if (!jaAddedsheets.isEmpty())
                jSubDelta.put("addedSheets", jaAddedsheets);

            // For example, LOCAL and MASTER give <base>/DELTA/LOCAL-MASTER.
            String diffFilePath = baseFilePath + MergeConstants.FILE_SEPARATOR + "DELTA" + MergeConstants.FILE_SEPARATOR + xlsVersion1 + "-" + xlsVersion2;
            if (!Paths.get(diffFilePath).toFile().exists()) {
                Files.createDirectories(Paths.get(diffFilePath));
            }
            // Files.write with no options replaces any earlier delta for this type. getBytes uses
            // the platform default charset.
            Files.write(Paths.get(diffFilePath + MergeConstants.FILE_SEPARATOR + xlsType + ".json"), jSubDelta.toJSONString().getBytes());

        } else throw new FileNotFoundException(xlsVersion2 + " " + xlsType + " data file not found");
    }

    // Combines the LOCAL-MASTER and MASTER-FROZEN deltas into DELTA/<xlsType>-delta.json
    private void combineDeltas(String xlsType, String baseFilePath) throws ParseException, IOException {
        JSONObject jLMDelta = MergeUtils.readJsonFile(baseFilePath + MergeConstants.FILE_SEPARATOR + "DELTA" + MergeConstants.FILE_SEPARATOR + "LOCAL" + "-" + "MASTER" + MergeConstants.FILE_SEPARATOR + xlsType + ".json");
        JSONObject jMFDelta = MergeUtils.readJsonFile(baseFilePath + MergeConstants.FILE_SEPARATOR + "DELTA" + MergeConstants.FILE_SEPARATOR + "MASTER" + "-" + "FROZEN" + MergeConstants.FILE_SEPARATOR + xlsType + ".json");
        JSONObject jFinalDelta = new JSONObject();
        String xlsSheetName;
        JSONArray jaLMSheetDelta, jaMFSheetDelta;
        JSONObject jLMSheetDelta, jMFSheetDelta;
        String uniqueColumn;
        // The added and removed sheet lists come from the LOCAL-MASTER delta alone; those in the
        // MASTER-FROZEN delta are not read.
        if (jLMDelta.get("removedSheets") != null) {
            if (!((JSONArray) jLMDelta.get("removedSheets")).isEmpty())
                jFinalDelta.put("removedSheets", jLMDelta.get("removedSheets"));
        }
        if (jLMDelta.get("addedSheets") != null) {
            if (!((JSONArray) jLMDelta.get("addedSheets")).isEmpty())
                jFinalDelta.put("addedSheets", jLMDelta.get("addedSheets"));
        }

        // Only sheets recorded in the LOCAL-MASTER delta are visited, so a sheet that changed only
        // between MASTER and FROZEN gets no entry in the final delta. The bookkeeping keys are
        // skipped.
        for (Object sheetName : jLMDelta.keySet()) {
            xlsSheetName = sheetName.toString();
            if ( (!("headers".equalsIgnoreCase(xlsSheetName))) && (!("addedSheets".equalsIgnoreCase(xlsSheetName))) && (!("removedSheets".equalsIgnoreCase(xlsSheetName))) ) {
                if ("ORM".equalsIgnoreCase(xlsType)) {
                    jaLMSheetDelta = (JSONArray) jLMDelta.get(xlsSheetName);
                    jaMFSheetDelta = (JSONArray) jMFDelta.get(xlsSheetName);
                    // The same jFinalDelta object is given to JsonStore on each ORM sheet, so the
                    // stored value ends up with all sheets once the loop ends.
                    jFinalDelta.put(xlsSheetName, PageObjectDiff.diffPageObjects(jaLMSheetDelta, jaMFSheetDelta));
                    jFinalDelta.put("headers", jLMDelta.get("headers"));
                    JsonStore.setDeltaOrmJson(jFinalDelta);
                } else if ("TCM".equalsIgnoreCase(xlsType)) {
                    // The key columns must match those used in writeVersionDelta, so both deltas
                    // for a sheet are merged on the same column.
                    if ("CONFIG".equalsIgnoreCase(xlsSheetName) || "SUMMARY".equalsIgnoreCase(xlsSheetName) || "SCENARIOS".equalsIgnoreCase(xlsSheetName) ) {
                        jLMSheetDelta = (JSONObject) jLMDelta.get(xlsSheetName);
                        jMFSheetDelta = (JSONObject) jMFDelta.get(xlsSheetName);
                        uniqueColumn = "";
                        if ("SUMMARY".equalsIgnoreCase(xlsSheetName)) uniqueColumn = "TEST SUITE";
                        else if("CONFIG".equalsIgnoreCase(xlsSheetName) || "SCENARIOS".equalsIgnoreCase(xlsSheetName)) uniqueColumn = "ID";
                        jFinalDelta.put(xlsSheetName, DeltaMerger.mergeDeltas(jLMSheetDelta, jMFSheetDelta, uniqueColumn));
                    }
                    else {
                        jaLMSheetDelta = (JSONArray) jLMDelta.get(xlsSheetName);
                        jaMFSheetDelta = (JSONArray) jMFDelta.get(xlsSheetName);
                        // Because writeVersionDelta stores only non-empty deltas, this sheet is
                        // dropped unless it changed in both comparisons.
                        if (jaLMSheetDelta != null && jaMFSheetDelta != null && !jaLMSheetDelta.isEmpty() && !jaMFSheetDelta.isEmpty())
                            jFinalDelta.put(xlsSheetName, CompareTCMDeltaJson.compare(jaLMSheetDelta, jaMFSheetDelta));
                    }
                    // Headers are always taken from the LOCAL-MASTER delta.
                    jFinalDelta.put("headers", jLMDelta.get("headers"));
                    JsonStore.setDeltaTcmJson(jFinalDelta);
                } else if ("TDM".equalsIgnoreCase(xlsType)) {
                    uniqueColumn = "KEY";
                    if ("ServiceConfig".equalsIgnoreCase(xlsSheetName)) uniqueColumn = "SERVICE_CODE";
                    else if ("ServerConfig".equalsIgnoreCase(xlsSheetName)) uniqueColumn = "SERVER_ID";
                    // Same key selection as the TDM branch in writeVersionDelta: KEY unless
                    // ServiceConfig or ServerConfig.
                    jFinalDelta.put(xlsSheetName, DeltaMerger.mergeDeltas((JSONObject) jLMDelta.get(xlsSheetName), (JSONObject) jMFDelta.get(xlsSheetName), uniqueColumn));
                    JsonStore.setDeltaTdmJson(jFinalDelta);
                }

            }
        }
        // Set for every type, even when no sheet entry was added and so no JsonStore setter was
        // called.
        MergeUtils.setDeltaJson(xlsType, jFinalDelta);

        String diffFilePath = baseFilePath + MergeConstants.FILE_SEPARATOR + "DELTA";
        if (!Paths.get(diffFilePath).toFile().exists()) {
            Files.createDirectories(Paths.get(diffFilePath));
        }
        // The combined file sits beside the pair folders, for example <base>/DELTA/TCM-delta.json,
        // and replaces any earlier one.
        Files.write(Paths.get(diffFilePath + MergeConstants.FILE_SEPARATOR + xlsType + "-delta" + ".json"), jFinalDelta.toJSONString().getBytes());
    }
}

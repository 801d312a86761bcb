/*
 * Reads an Excel workbook with Apache POI and turns each sheet after the first into a JSON object
 * keyed by sheet name, leaving out listed non-step sheets and sheets without a header row, then
 * writes the whole tree to one JSON file. convertXlsToJson stores the workbook kind (compared with
 * "TCM", "ORM" and "TDM") in a static field. buildRootObject, readSheetTestCases, createTestCase
 * and readRowStep all read that field, so it must be set before they run. buildRootObject maps
 * each sheet's header row to 1-based column numbers and hands the rows to readSheetTestCases.
 * readSheetTestCases starts a case at each row with an ID in column A and uses readRowStep for
 * each row's cells. On step sheets, rows without an ID become steps of the case above, with OR,
 * PAGE and ELEMENT REF carried from row to row, and TCM steps then get a repeat count per
 * OR-ACTION.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import com.jayway.jsonpath.JsonPath;
import com.ixnevio.qa.cats.core.e2j.exception.EmptyFieldException;
import com.ixnevio.qa.cats.core.e2j.exception.IDNotFoundException;
import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.CellUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.MergeConstants;
import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.MergeUtils;
import com.ixnevio.qa.cats.core.utils.LicenseUtil;
import com.ixnevio.qa.cats.core.utils.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.IntStream;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class XlsToJsonConverter {

    /**
     * Workbook kind set on each convertXlsToJson call; it picks JSON keys and ID columns, decides
     * whether repeat counts are added, and becomes the output file name.
     */
    private static String xlsType;

    @SuppressWarnings("unchecked")
    public static Path convertXlsToJson(String slctdXlsType, String xlsVersion, String xlsFilePath, String baseFilePath)
                    throws IOException, InvalidFormatException, EmptyFieldException, IDNotFoundException {

        // Set before buildRootObject runs, because every helper below reads it instead of taking
        // it as a parameter.
        XlsToJsonConverter.xlsType = slctdXlsType;
        try (FileInputStream inputStream = new FileInputStream(xlsFilePath);
             Workbook workbook = WorkbookFactory.create(inputStream);) {
            JSONObject jXlsFile = buildRootObject(workbook);
            JSONArray jaLocalSheets = new JSONArray();
            // SHEETS lists every sheet name in workbook order, including the first sheet and any
            // sheets that buildRootObject leaves out.
            for (int indx = 0; indx < workbook.getNumberOfSheets(); indx++) {
                jaLocalSheets.add(workbook.getSheetAt(indx).getSheetName());
            }
            jXlsFile.put("SHEETS", jaLocalSheets);
            // The version-specific change is applied before writing, so the file holds the
            // adjusted object.
            MergeUtils.setJsonByVersion(xlsType, xlsVersion, jXlsFile);
            return writeJsonFile(xlsVersion, baseFilePath, jXlsFile);
        }
    }

    /**
     * Builds one entry per converted sheet: its rows under "testCases" ("testData" for TDM), the
     * header map, the sheet's workbook position and an addedBy name taken from the license holder,
     * or "admin" when there is none.
     */
    @SuppressWarnings("unchecked")
    static JSONObject buildRootObject(Workbook workbook) throws EmptyFieldException, IDNotFoundException {
       
    	JSONObject jRootObject = new JSONObject();
        JSONObject jColumnNames = new JSONObject();
        int indx = 0;
        String key = "testCases";
        if("TDM".equalsIgnoreCase(xlsType)) {
        	key = "testData";
        }
        // Starts at 1, so the first sheet is never converted and the "index" values written below
        // start at 1.
        for (int shtIndx = 1; shtIndx < workbook.getNumberOfSheets(); shtIndx++) {
            String xlsSheetName = workbook.getSheetName(shtIndx);
            Sheet xlsSheet = workbook.getSheet(xlsSheetName);
            String uniqueColumn = MergeUtils.getUniqueHeaderName(xlsType, xlsSheetName);
            if (MergeUtils.nonStepSheets.contains(xlsSheetName)) continue;
            Row rowColumnNames = xlsSheet.getRow(0);
            // A sheet with no row 0 has no headers, so it is left out of the result rather than
            // failing.
            if (rowColumnNames == null) continue;
            Map<Integer, String> mapColumnNames = readColumnNames(xlsSheet.getRow(0));
            JSONObject jSheet = new JSONObject();
            JSONArray jaSheetData = readSheetTestCases(xlsSheet, mapColumnNames);
            Iterator iterator = mapColumnNames.values().iterator();
            while (iterator.hasNext()) {
               
            	String colName = (String)iterator.next();
               
                if (uniqueColumn == null || !uniqueColumn.equalsIgnoreCase(CellUtils.getCellText(rowColumnNames.getCell(0))) || jColumnNames.containsValue(colName)) continue;
                
                jColumnNames.put(indx++, colName);
            
            }
            jSheet.put(key, jaSheetData);
            // Headers are keyed by 1-based column number, e.g. {1:"TC ID", 2:"TEST CASE NAME"},
            // matching the keys readRowStep walks.
            jSheet.put("headers", mapColumnNames);
            jSheet.put("index", shtIndx);
            
            String licensee = LicenseUtil.getLicenseHolder();
            if(licensee == null) {
                licensee = "admin";
            }
            
            jSheet.put("addedBy", licensee);
            jRootObject.put(xlsSheetName, jSheet);
        }
        return jRootObject;
    }

    private static Map<Integer, String> readColumnNames(Row rowColumnNames) {
        Map<Integer, String> map = new HashMap<>();
        // The loop runs to the last cell number because the physical count skips blank cells. For
        // example, with headers in A and C and B blank, the count is 2, but index 2 (C) must be read.
        for (Integer j = 0; j < rowColumnNames.getLastCellNum(); j = j + 1) {
            String cellValue = CellUtils.getCellText(rowColumnNames.getCell(j));
            if (cellValue == null || cellValue.isEmpty()) continue;
            // The key is index + 1 so column A is 1, and readRowStep subtracts 1 again;
            // upper-casing gives the cell JSON keys one case whatever the sheet uses.
            map.put(j + 1, cellValue.toUpperCase());
        }
        return map;
    }

    /**
     * Writes to base/version/ACTIVE_JSON/<kind>.json; for example base "out", version "v2" and
     * kind "TCM" give out/v2/ACTIVE_JSON/TCM.json, and Files.write creates or overwrites that
     * file.
     */
    static Path writeJsonFile(String xlsVersion, String baseFilePath, JSONObject jRootObject) throws IOException {
        
    	// create directories

        String jFileDirPath = baseFilePath + MergeConstants.FILE_SEPARATOR + xlsVersion + MergeConstants.FILE_SEPARATOR + "ACTIVE_JSON";
        if (!Paths.get(jFileDirPath).toFile().exists()) {
            // createDirectories also creates any missing parent folders.
            Files.createDirectories(Paths.get(jFileDirPath));
        }

        return Files.write(Paths.get(jFileDirPath + MergeConstants.FILE_SEPARATOR + xlsType + ".json"), jRootObject.toJSONString().getBytes());
    }

    /**
     * Row 0 holds the headers, so data is read from row 1 to the last row; each row with a
     * non-empty column A starts a new case, and the cases come back in sheet order.
     */
    @SuppressWarnings("unchecked")
    public static JSONArray readSheetTestCases(Sheet xlsSheet, Map<Integer, String> mapColumnNames)
                    throws EmptyFieldException, IDNotFoundException {
        JSONObject jTestCase = null;
        JSONArray jaTestCases = new JSONArray();
        String currentTestCaseID = null;
        int testSequence = 0;
        int stepSequence= 0;
        String xlsSheetName = xlsSheet.getSheetName();
        // Multi-hierarchy sheets hold cases spanning several rows, an ID row followed by step rows
        // with a blank column A; other sheets need an ID on every row.
        boolean isMultiHierarchy = MergeUtils.isStepSheet(xlsType, xlsSheetName);
        // These carry OR, PAGE and ELEMENT REF from one step row to the next so blank cells can be
        // filled from the row above.
        String or = "";
        String page = "";
        String elementRef = "";
        for (int rowIndx = 1; rowIndx <= xlsSheet.getLastRowNum(); rowIndx++) {
            Row row = xlsSheet.getRow(rowIndx);
            // Missing or empty rows are skipped, so gaps neither end a case nor count as steps.
            if (row == null || CellUtils.isRowEmpty(row)) continue;
            Cell cellUniqueColumn = row.getCell(0);
            if (cellUniqueColumn != null) {
                String testCaseID = CellUtils.getCellText(cellUniqueColumn);
                if (!testCaseID.isEmpty()) {
                    testSequence++;
            		// Reset so step numbers restart at 1 in each case, while testSequence keeps
            		// counting across the sheet.
            		stepSequence = 0;
                    jTestCase = createTestCase(xlsSheetName,cellUniqueColumn,row.getCell(1));
                    currentTestCaseID = CellUtils.getCellText(cellUniqueColumn);
                    // A deep scan over the JSON of all cases collected so far, their steps
                    // included, gathers every PAGE value, and a new case whose PAGE is among them
                    // is rejected.
                    net.minidev.json.JSONArray jsonPageArray = JsonPath.read(jaTestCases.toJSONString(), "$..PAGE");
                    if(jsonPageArray.contains(jTestCase.get("PAGE"))){
                    	throw new EmptyFieldException("Duplicate Page Object");
                    }
                    jaTestCases.add(jTestCase);
                } else if (!isMultiHierarchy && !CellUtils.isRowEmpty(row)) {
                    // On flat sheets each row is its own case, so a blank ID is an error; the
                    // position in the message is the 0-based POI row index.
                    throw new IDNotFoundException(
                                    MergeUtils.getUniqueHeaderName(xlsType, xlsSheetName) + " in " + xlsSheetName + "@" + rowIndx + " is null");
                }
            } else if (!isMultiHierarchy) {
                throw new IDNotFoundException(
                                MergeUtils.getUniqueHeaderName(xlsType, xlsSheetName) + " in " + xlsSheetName + "@" + rowIndx + " is null");
            }
            // Reached when a step row comes before any row with an ID, e.g. a first data row whose
            // column A is blank.
            if (jTestCase == null) {
                throw new EmptyFieldException("No Data in the sheet - " + xlsSheetName);
            }
            stepSequence++;
            String s = readRowStep(row, jTestCase, currentTestCaseID, testSequence,stepSequence, isMultiHierarchy, mapColumnNames, or, page,elementRef);
            // split drops trailing empty parts, e.g. "WEB,Login," gives two parts and ",," gives
            // none, hence the length checks. An empty part keeps the earlier carried value, and
            // carried values are not reset when a new case starts.
            String[] sa = s.split(",");
            if(sa.length >= 1 && ! sa[0].isEmpty()) {
                or = sa[0];
            }
            if(sa.length >= 2 && ! sa[1].isEmpty()) {
                page = s.split(",")[1];
            }
            if(sa.length >= 3 && ! sa[2].isEmpty()) {
                elementRef = s.split(",")[2];
            }
        }
        // Repeat counts need every step of a case, so they run only after all rows are read.
        if ("TCM".equalsIgnoreCase(xlsType)) {
            processTestCases(jaTestCases);
        }
        return jaTestCases;
    }

    /**
     * The ID key depends on kind and sheet: ORM uses PAGE; TCM uses ID on CONFIG and SCENARIOS,
     * TEST SUITE on SUMMARY, and otherwise TC ID plus TEST CASE NAME from column B and an empty
     * testSteps array. For any other kind only addedBy can be set.
     */
    @SuppressWarnings("unchecked")
    private static JSONObject createTestCase(String xlsSheetName, Cell cellUniqueColumn, Cell cellSecondColumn) {
        JSONObject jTestCase = new JSONObject();
        JSONArray jaTestSteps = new JSONArray();
        String uniqueColumn = null;
        if ("ORM".equalsIgnoreCase(xlsType)) {
            uniqueColumn = "PAGE";
            jTestCase.put("testSteps", jaTestSteps);
            jTestCase.put(uniqueColumn, CellUtils.getCellText(cellUniqueColumn));
        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            uniqueColumn = "TC ID";
            if ("CONFIG".equalsIgnoreCase(xlsSheetName) || "SCENARIOS".equalsIgnoreCase(xlsSheetName)) {
                uniqueColumn = "ID";
            } else if ("SUMMARY".equalsIgnoreCase(xlsSheetName)) {
                uniqueColumn = "TEST SUITE";
            } else {
                jTestCase.put("TEST CASE NAME", CellUtils.getCellText(cellSecondColumn));
                jTestCase.put("testSteps", jaTestSteps);
            }
            jTestCase.put(uniqueColumn, CellUtils.getCellText(cellUniqueColumn));
        } else if ("TDM".equalsIgnoreCase(xlsType)) {
        	if ("ServiceConfig".equalsIgnoreCase(xlsSheetName)) {
                uniqueColumn = "SERVICE_CODE";
            } else if ("ServerConfig".equalsIgnoreCase(xlsSheetName)) {
                uniqueColumn = "SERVER_ID";
            } else {
                uniqueColumn = "KEY";
            }
        	 // TDM wraps the ID as {"value": ...}, the same shape readRowStep gives cell values,
        	 // and its cases get no testSteps array.
        	 JSONObject j = new JSONObject();
             j.put("value", CellUtils.getCellText(cellUniqueColumn));
             jTestCase.put(uniqueColumn, j);
        }
        
        // The ID cell's comment, when not blank, is recorded as the case's addedBy.
        if(!TextUtils.hasBlank(new String[] {MergeUtils.getCellCommentValue(cellUniqueColumn)})) { 
            jTestCase.put("addedBy", MergeUtils.getCellCommentValue(cellUniqueColumn)); 
        }
        return jTestCase;
    }

    /**
     * True for CUSTOM, SERVICE and DIRECTREF in any case; with these, a blank PAGE or ELEMENT REF
     * stays blank instead of taking the value from the row above.
     */
    private static boolean isReferenceType(String or) {
        if("CUSTOM".equalsIgnoreCase(or) || "SERVICE".equalsIgnoreCase(or) || "DIRECTREF".equalsIgnoreCase(or)) {
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static void processTestCases(JSONArray jaTestCases) {
        for (Object o : jaTestCases) {
            if (o == null) continue;
            setRepeatCounts((JSONObject)o);
        }
    }

    @SuppressWarnings("unchecked")
    private static void setRepeatCounts(JSONObject jTestCase) {
        JSONArray jaTestSteps = (JSONArray)jTestCase.get("testSteps");
        Map<String, Integer> map = countActions(jaTestSteps);
        IntStream.range(0, jaTestSteps.size()).forEach(idx -> {
            JSONObject info = (JSONObject)((JSONObject)jaTestSteps.get((int)idx)).get("info");
            if (info == null) return;
            // A step without OR-ACTION looks up the null key, which HashMap allows, so it gets the
            // number of such steps in the case.
            info.put("repeatCount", map.get(info.get("OR-ACTION")));
        });
    }

    private static Map<String, Integer> countActions(JSONArray jaTestSteps) {
        Map<String, Integer> map = new HashMap();
        for (int j = 0; j < jaTestSteps.size(); ++j) {
            JSONObject jo = (JSONObject)jaTestSteps.get(j);
            JSONObject info = (JSONObject)jo.get("info");
            if (info == null) continue;
            String strOrFull = (String)info.get("OR-ACTION");
            Integer count = map.get(strOrFull);
            if (count != null) {
                map.put(strOrFull, count + 1);
                continue;
            }
            map.put(strOrFull, 1);
        }
        return map;
    }

    /**
     * Reads one row into the case: on flat sheets each column becomes a field of the case, on
     * multi-hierarchy sheets a new step is appended to testSteps. It returns the carried values as
     * "or,page,elementRef", e.g. "WEB,Login,btnSubmit", which the caller passes in for the next
     * row.
     */
    @SuppressWarnings("unchecked")
    static String readRowStep(Row row, JSONObject jTestCase, String currentTestCaseID, int testSequence,int stepSequence, boolean isMultiHierarchy,
                                 Map<Integer, String> mapColumnNames,String or, String page, String elementRef) {
        // Flat sheets read from column A, while step sheets start at column B because column A
        // holds the ID that createTestCase already stored.
        int stepStartIndx = 1;
        if (isMultiHierarchy) {
            stepStartIndx = 2;
        }
        JSONObject jTestStep = new JSONObject();
        String action = null;
        // The TreeSet visits columns left to right, since HashMap key order is not guaranteed; an
        // OR column left of PAGE and ELEMENT REF is then set from this row before they test it.
        for (int j : new TreeSet<>(mapColumnNames.keySet())) {
            if (j < stepStartIndx) continue;
            JSONObject jCellValue = new JSONObject();
            String columnName = mapColumnNames.get(j);
            Cell cell = row.getCell(j - 1); // column map keys are 1-based, cell indexes 0-based
            if(cell != null) { 
                String strValue = CellUtils.getCellText(cell);
                if("TCM".equalsIgnoreCase(xlsType) && isMultiHierarchy){
                    if(columnName.equalsIgnoreCase("OR")) {
                        // A non-blank OR becomes the carried value, and a blank one is filled from
                        // the row above.
                        if(!TextUtils.hasBlank(new String[] {strValue})) {
                            or = strValue;
                        }else {
                            strValue = or;
                        }
                        if(!TextUtils.hasBlank(new String[] {MergeUtils.getCellCommentValue(cell)})) { 
                            jTestStep.put("addedBy", MergeUtils.getCellCommentValue(cell)); 
                        }
                    }else if(columnName.equalsIgnoreCase("PAGE")){
                        // With OR "SERVICE", a blank PAGE stays "" and clears the carried page;
                        // with OR "WEB", a blank PAGE after "Login" becomes "Login".
                        if(isReferenceType(or) && TextUtils.hasBlank(new String[] {strValue})) {
                            page = strValue;
                        }else if(!TextUtils.hasBlank(new String[] {strValue})) {
                            page = strValue;
                        }else {
                            strValue = page;
                        }
                    }else if(columnName.equalsIgnoreCase("ELEMENT REF")){
                        if(isReferenceType(or) && TextUtils.hasBlank(new String[] {strValue})) {
                            elementRef = strValue;
                        }else if(!TextUtils.hasBlank(new String[] {strValue})) {
                            elementRef = strValue;
                        }else {
                            strValue = elementRef;
                        }
                    }else if(columnName.equalsIgnoreCase("ACTION") && strValue != null){
                        // The action is used only for this row's OR-ACTION and is not carried to
                        // later rows.
                        action = strValue;
                    }else if(! "TEST CASE NAME".equalsIgnoreCase(columnName) && !TextUtils.hasBlank(new String[] {MergeUtils.getCellCommentValue(cell)})) {
                        jCellValue.put("modifiedBy", MergeUtils.getCellCommentValue(cell));
                    }
                    if("TC ID".equalsIgnoreCase(columnName) && strValue != null){
                        strValue = currentTestCaseID;
                    }
                }
                jCellValue.put("value", strValue);
            }else if(cell == null){
                // A missing TC ID or PAGE cell takes the current case ID; other missing cells get
                // "" on step sheets and an object with no value on flat sheets.
                if("TC ID".equalsIgnoreCase(columnName) || "PAGE".equalsIgnoreCase(columnName)) {
                    jCellValue.put("value", currentTestCaseID);
                }else if(isMultiHierarchy){
                    jCellValue.put("value", "");
                }
            }
            if (!isMultiHierarchy) {
                jTestCase.put(columnName, jCellValue);
                continue;
            }
            jTestStep.put(columnName, jCellValue);
        }
        if (!isMultiHierarchy) {
            // rowNum is the 0-based POI row index.
            jTestCase.put("rowNum", row.getRowNum());
        } else {
            JSONObject jInfo = new JSONObject();
            jInfo.put("seq", testSequence);
            // Only TCM steps with a non-empty ACTION get these; e.g. OR "WEB", page "Login",
            // element "btnSubmit" and action "CLICK" give FULL-OR "WEB.Login.btnSubmit" and
            // OR-ACTION "WEB.Login.btnSubmit.CLICK".
            if("TCM".equalsIgnoreCase(xlsType) && !jTestStep.isEmpty() && MergeUtils.unwrapValue(jTestStep.get("ACTION")) != null && !((String) MergeUtils.unwrapValue(jTestStep.get("ACTION"))).isEmpty()) {
                jInfo.put("FULL-OR",or+"."+page+"."+elementRef);
                jInfo.put("OR-ACTION",or+"."+page+"."+elementRef+"."+action);
            }
            jInfo.put("stepSeq", stepSequence);
            jTestStep.put("info", jInfo);
            jTestStep.put("rowNum", row.getRowNum());
            ((JSONArray)jTestCase.get("testSteps")).add(jTestStep);
        }
        // For kinds other than TCM these are the values passed in, unchanged.
        return String.join(",", or,page,elementRef);
    }
}

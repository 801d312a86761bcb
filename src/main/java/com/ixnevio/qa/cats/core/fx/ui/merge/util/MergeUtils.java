/*
 * Static helpers for merging ORM, TCM and TDM spreadsheets. A type string such as "ORM" and a
 * version string such as "MASTER" are matched case-insensitively to pick which DataMap getter or
 * setter to call, so the merge JSON lives in DataMap and not here. An unknown type or version
 * gives null, or is ignored by a setter. Other helpers check a sheet's first row against the fixed
 * header lists below, open rows in a POI sheet, write and read author-stamped cell comments, parse
 * JSON files, and load and save a ".merge" JSON file in the working directory.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.util;

import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.Predicate;
import com.ixnevio.qa.cats.core.e2j.exception.EmptyFieldException;
import com.ixnevio.qa.cats.core.fx.ui.merge.service.Merge2MasterXLS;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.stage.Modality;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class MergeUtils {

    /**
     * Sheets that isMultiHierarchySheet treats as single-level in a TCM workbook. List.contains is
     * used, so the sheet name must match exactly, including case.
     */
    public static final List<String> lstTCMSingleLevelSheets = Stream.of("CONFIG", "SUMMARY", "SCENARIOS")
            .collect(Collectors.toList());

    /**
     * validateSheet needs every one of these names among the sheet's trimmed, upper-cased headers.
     * validateSheets instead flags a sheet when any header cell is not in this list.
     */
    private static final String[] headersORM = {"PAGE", "ELEMENTNAME", "DYNAMIC PROPERTY", "HTMLID", "XPATH",
            "CSS SELECTOR", "NAME", "CLASSNAME", "LINKTEXT", "TAGNAME", "PARTIAL LINKTEXT"};

    private static final String[] headersTCM = {"TC ID", "TEST CASE NAME", "CONTROL FLOW", "OR", "PAGE", "ELEMENT REF",
            "ACTION", "TEST DATA", "EXPECTED RESULT", "DESCRIPTION", "PRIORITY", "FLAGS", "SERVICE CONFIG", "REMARKS"};

    /**
     * A TDM sheet is only required to have a KEY column.
     */
    private static final String[] headersTDM = {"KEY"};

    private MergeUtils() {
    }

    /**
     * A null array counts as empty, so callers can skip their own null check.
     */
    public static boolean isEmpty(JSONArray ja) {
        if (null == ja)
            return true;
        return ja.isEmpty();
    }

    public static boolean isEmpty(JSONObject j) {
        if (null == j)
            return true;
        return j.isEmpty();
    }

    /**
     * A stored value may be wrapped in an object that holds it under "value". This unwraps it, or
     * returns null if that entry is missing. Any other input, including null, comes back
     * unchanged.
     */
    public static Object getValue(Object o) {
        if (o instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) o;
            return jsonObject.get("value");
        } else {
            return o;
        }
    }

    /**
     * Tries the Integer key first and then its decimal string, so a header map whose keys are
     * strings such as "3" is also served. Returns null when neither key is present.
     */
    public static String getHeader(int i) {
        if (null != Merge2MasterXLS.headers.get(i)) {
            return Merge2MasterXLS.headers.get(i);
        }
        return Merge2MasterXLS.headers.get(Integer.toString(i));
    }

    /**
     * Does the same two-key lookup as the overload above, but on the given map.
     */
    public static String getHeader(Map<Integer, String> headers, int i) {
        if (null != headers.get(i)) {
            return headers.get(i);
        }
        return headers.get(Integer.toString(i));
    }

    /**
     * Drops the directory and the last extension, so "dir/Suite.v2.xlsx" gives "Suite.v2". A name
     * with no dot makes lastIndexOf return -1, and substring then throws
     * StringIndexOutOfBoundsException.
     */
    public static String getJSONFileName(String xlsFilePath) {
        String xlsFileName = Paths.get(xlsFilePath).toFile().getName();
        return xlsFileName.substring(0, xlsFileName.lastIndexOf('.'));
    }

    /**
     * Opens a modal error dialog and blocks in showAndWait until it is dismissed. JavaFX only
     * allows this on the application thread.
     */
    public static void showAlert(String title, String message) {
        Alert alertBox = new Alert(Alert.AlertType.ERROR, title, ButtonType.OK);
        alertBox.setContentText(message);
        alertBox.initModality(Modality.APPLICATION_MODAL);
        alertBox.showAndWait();
        if (alertBox.getResult() == ButtonType.OK) {
            alertBox.close();
        }
    }

    /**
     * Keys 1 to size are checked, case-insensitively; 0 is returned when nothing matches.
     */
    public static int getIndex(Map<Integer, String> headers, String header) {
        int index = 0;
        for (int i = 1; i <= headers.size(); i++) {
            // The keys must run from 1 without gaps. With keys {0,1,2}, size 3 checks 1, 2 and 3,
            // so a header stored under 0 is never matched. A null header argument throws
            // NullPointerException.
            if (header.equalsIgnoreCase(headers.get(i))) {
                return i;
            }
        }
        return index;
    }

    /**
     * Turns a 1-based step number into a 0-based row index. When that row falls inside the
     * physical row count, rows from the index through lastRowIndex + 1 move down one to leave an
     * empty row. For example, with 10 rows, step 4 shifts rows 3 to 11 and returns 3, while step
     * 12 shifts nothing and returns 11. getPhysicalNumberOfRows skips missing rows, so gaps in the
     * sheet make the count smaller than the last row number.
     */
    public static int getNewRowIndx(Sheet sheet, int stepIndex, boolean flgNewTC) {
        int lastRowIndex = sheet.getPhysicalNumberOfRows();
        int newRowIndex = 0;
        if (!flgNewTC) {
            if (stepIndex <= lastRowIndex) {
                newRowIndex = stepIndex - 1;
                sheet.shiftRows(newRowIndex, lastRowIndex + 1, 1);
            } else {
                newRowIndex = stepIndex - 1;
            }
        } else {
            if (stepIndex <= lastRowIndex) {
                newRowIndex = stepIndex - 1;
                sheet.shiftRows(newRowIndex, lastRowIndex + 1, 1);
            } else {
                newRowIndex = stepIndex - 1;
            }
        }
        return newRowIndex;
    }

    /**
     * Names the column whose value identifies a row when rows are matched. For TCM this is SUMMARY
     * → TEST SUITE, SCENARIOS → ID, and TC ID for every other sheet. An unknown type gives null.
     */
    public static String getUniqueColumn(String xlsType, String xlsSheetName) {
        if ("TCM".equalsIgnoreCase(xlsType)) {
            if ("SUMMARY".equalsIgnoreCase(xlsSheetName)) {
                return "TEST SUITE";
            } else if ("SCENARIOS".equalsIgnoreCase(xlsSheetName)) {
                return "ID";
            } else {
                return ("TC ID");
            }
        } else if ("ORM".equalsIgnoreCase(xlsType)) {
            return "PAGE";
        } else if ("TDM".equalsIgnoreCase(xlsType)) {
            return "KEY";
        }
        return null;
    }

    /**
     * The get methods for local, master, delta and frozen JSON all dispatch the same way: ORM, TCM
     * or TDM, any case, picks the DataMap slot, and any other type returns null.
     */
    public static JSONObject getLocalJson(String xlsType) {
        if ("ORM".equalsIgnoreCase(xlsType)) {
            return DataMap.getLocalORMJson();
        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            return DataMap.getLocalTCMJson();
        } else if ("TDM".equalsIgnoreCase(xlsType)) {
            return DataMap.getLocalTDMJson();
        }
        return null;
    }

    /**
     * As with the other setters, an unknown type stores nothing and raises no error.
     */
    public static void setLocalJson(String xlsType, JSONObject jXlsFile) {
        if ("ORM".equalsIgnoreCase(xlsType)) {
            DataMap.setLocalORMJson( jXlsFile);
        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            DataMap.setLocalTCMJson(jXlsFile);
        } else if ("TDM".equalsIgnoreCase(xlsType)) {
            DataMap.setLocalTDMJson(jXlsFile);
        }
    }

    public static JSONObject getMasterJson(String xlsType) {
        if ("ORM".equalsIgnoreCase(xlsType)) {
            return DataMap.getMasterORMJson();
        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            return DataMap.getMasterTCMJson();
        } else if ("TDM".equalsIgnoreCase(xlsType)) {
            return DataMap.getMasterTDMJson();
        }
        return null;
    }

    public static void setMasterJson(String xlsType, JSONObject jXlsFile) {
        if ("ORM".equalsIgnoreCase(xlsType)) {
            DataMap.setMasterORMJson(jXlsFile);
        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            DataMap.setMasterTCMJson(jXlsFile);
        } else if ("TDM".equalsIgnoreCase(xlsType)) {
            DataMap.setMasterTDMJson(jXlsFile);
        }
    }

    /**
     * Delta JSON is reached only through this getter and its setter. getJson and setJson do not
     * route to it.
     */
    public static JSONObject getDeltaJson(String xlsType) {
        if ("ORM".equalsIgnoreCase(xlsType)) {
            return DataMap.getDeltaORMJson();
        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            return DataMap.getDeltaTCMJson();
        } else if ("TDM".equalsIgnoreCase(xlsType)) {
            return DataMap.getDeltaTDMJson();
        }
        return null;
    }

    public static void setDeltaJson(String xlsType, JSONObject jXlsFile) {
        if ("ORM".equalsIgnoreCase(xlsType)) {
            DataMap.setDeltaORMJson(jXlsFile);
        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            DataMap.setDeltaTCMJson(jXlsFile);
        } else if ("TDM".equalsIgnoreCase(xlsType)) {
            DataMap.setDeltaTDMJson(jXlsFile);
        }
    }

    public static JSONObject getFrozenJson(String xlsType) {
        if ("ORM".equalsIgnoreCase(xlsType)) {
            return DataMap.getFrozenORMJson();
        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            return DataMap.getFrozenTCMJson();
        } else if ("TDM".equalsIgnoreCase(xlsType)) {
            return DataMap.getFrozenTDMJson();
        }
        return null;
    }

    public static void setFrozenJson(String xlsType, JSONObject jXlsFile) {
        if ("ORM".equalsIgnoreCase(xlsType)) {
            DataMap.setFrozenORMJson(jXlsFile);
        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            DataMap.setFrozenTCMJson(jXlsFile);
        } else if ("TDM".equalsIgnoreCase(xlsType)) {
            DataMap.setFrozenTDMJson(jXlsFile);
        }
    }

    /**
     * Only LOCAL, MASTER and FROZEN are accepted. Any other version, including DELTA, is ignored.
     */
    public static void setJson(String xlsType, String xlsVersion, JSONObject jXlsFile) {
        if ("LOCAL".equalsIgnoreCase(xlsVersion)) {
            setLocalJson(xlsType, jXlsFile);
        } else if ("MASTER".equalsIgnoreCase(xlsVersion)) {
            setMasterJson(xlsType, jXlsFile);
        } else if ("FROZEN".equalsIgnoreCase(xlsVersion)) {
            setFrozenJson(xlsType, jXlsFile);
        }
    }

    public static JSONObject getJson(String xlsType, String xlsVersion) {
        if ("LOCAL".equalsIgnoreCase(xlsVersion)) {
            return getLocalJson(xlsType);
        } else if ("MASTER".equalsIgnoreCase(xlsVersion)) {
            return getMasterJson(xlsType);
        } else if ("FROZEN".equalsIgnoreCase(xlsVersion)) {
            return getFrozenJson(xlsType);
        }
        return null;
    }

    /**
     * Copies the object into a TreeMap so that entries iterate in natural key order. The keys must
     * be comparable with each other, so mixed key types throw ClassCastException, and a null key
     * throws NullPointerException. Values are cast without a check, so a value that is not a
     * JSONObject only fails where the caller uses it.
     */
    public static Map<Object, JSONObject> json2Map(JSONObject j) {
        Map<Object, JSONObject> map = new TreeMap<>();
        for (Object o : j.entrySet()) {
            Map.Entry<Object, JSONObject> e = (Map.Entry<Object, JSONObject>) o;
            map.put(e.getKey(), e.getValue());
        }
        return map;
    }

    /**
     * Every ORM sheet is multi-level. A TCM sheet is multi-level unless it is one of the
     * single-level names, compared case-sensitively. TDM and unknown types give false.
     */
    public static boolean isMultiHierarchySheet(String xlsType, String xlsSheetName) {
        if ("ORM".equalsIgnoreCase(xlsType)) {
            return true;
        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            if (!lstTCMSingleLevelSheets.contains(xlsSheetName)) {
                return true;
            }
        } else if ("TDM".equalsIgnoreCase(xlsType)) {
            return false;
        }
        return false;
    }

    /**
     * json-simple parses numbers as Long, so a Long is narrowed to int, and values outside the int
     * range wrap around. Null, strings and any other type give 0.
     */
    public static int getStepSeq(Object stepSeq) {
        int rowIndexOfAddedStep = 0;
        if (getValue(stepSeq) instanceof Long) {
            rowIndexOfAddedStep = (int) (long) (Long) getValue(stepSeq);
        } else if (getValue(stepSeq) instanceof Integer) {
            rowIndexOfAddedStep = (Integer) getValue(stepSeq);
        }
        return rowIndexOfAddedStep;
    }

    /**
     * Returns the selected sheet names, joined by commas, whose header row has at least one cell
     * that is not in the type's list. Returns an empty string when all sheets pass. For example, a
     * TDM sheet with headers KEY and VALUE is listed, because VALUE is not in ["KEY"]. Any type
     * other than ORM or TCM uses the TDM list. Unlike validateSheet, the cells are compared as
     * they are, without trimming or upper-casing.
     */
    public static String validateSheets(String xlsType, List<String> slctdSheets, String pathLocalXls) throws IOException {
        List<String> lst = new ArrayList<>();
        List<String> lstHeaders;

        if ("ORM".equalsIgnoreCase(xlsType)) {
            lstHeaders = Arrays.asList(headersORM);
        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            lstHeaders = Arrays.asList(headersTCM);
        } else {
            lstHeaders = Arrays.asList(headersTDM);
        }

        // The workbook is closed when the try block ends. A selected name that the workbook lacks,
        // or a sheet with no row 0, throws NullPointerException inside forEach.
        try (Workbook workbook = new XSSFWorkbook(Files.newInputStream(Paths.get(pathLocalXls)))) {
            slctdSheets.stream().forEach((xlsSheetName) -> {
                Sheet xlsSheet = workbook.getSheet(xlsSheetName);
                Row rowHeaders = xlsSheet.getRow(0);
                // getPhysicalNumberOfCells counts only defined cells. If the header row has gaps,
                // its last columns go unchecked, and a gap reads as "", which fails the check.
                int countHeaders = xlsSheet.getRow(0).getPhysicalNumberOfCells();
                for (int indx = 0; indx < countHeaders; indx++) {
                    if (!lstHeaders.contains(XLSUtils.getStringValue(rowHeaders.getCell(indx)))) {
                        lst.add(xlsSheetName);
                        break;
                    }
                }
            });
        }

        return String.join(",", lst);
    }

    /**
     * Returns true when the row-0 headers, trimmed and upper-cased, include every required header.
     * Extra columns are allowed. The TCM sheets CONFIG, SCENARIOS and SUMMARY pass without being
     * checked, and a sheet with no row 0 gives false.
     */
    public static boolean validateSheet(String xlsType, Sheet xlsSheet) throws EmptyFieldException {
        int indx = 0;
        List<String> lstHeaders = null;
        if ("ORM".equalsIgnoreCase(xlsType)) {
            lstHeaders = Arrays.asList(headersORM);
        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            if (Stream.of("CONFIG", "SCENARIOS", "SUMMARY").collect(Collectors.toList())
                    .contains(xlsSheet.getSheetName())) {
                return true;
            }
            lstHeaders = Arrays.asList(headersTCM);
        } else if ("TDM".equalsIgnoreCase(xlsType)) {
            lstHeaders = Arrays.asList(headersTDM);
        }
        Row rowHeaders = xlsSheet.getRow(0);
        if (null != rowHeaders) {
            int countHeaders = rowHeaders.getPhysicalNumberOfCells();
            List<String> lstRowHeaders = new ArrayList<>();

            for (indx = 0; indx < countHeaders; indx++) {
                // A gap in the header row stops validation with an exception that names the
                // 0-based column.
                if (null == rowHeaders.getCell(indx)) {
                    throw new EmptyFieldException(
                            "Header Name is missing at column-" + indx + " in " + xlsSheet.getSheetName()
                                    + " sheet is null or empty");
                } else {
                    lstRowHeaders.add(XLSUtils.getStringValue(rowHeaders.getCell(indx)).toUpperCase().trim());
                }
            }
            if (lstRowHeaders.containsAll(lstHeaders)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the members that are no greater than indx in the DataMap sets under the keys
     * shtName+"RRS" and shtName+"RAS", and returns the first count minus the second. For example,
     * RRS {2,5,9}, RAS {3} and indx 5 give 2 − 1 = 1. A missing set counts as 0, and the result
     * can be negative.
     */
    public static int getAcptdRjctdCount(String shtName, int indx) {
        Map<String, TreeSet<Integer>> map = DataMap.getMapSet();
        TreeSet<Integer> emptySet = new TreeSet<>();
        return map.getOrDefault(shtName + "RRS", emptySet).headSet(indx, true).size()
                - map.getOrDefault(shtName + "RAS", emptySet).headSet(indx, true).size();
    }

    /**
     * A wrapped value must hold a Long, and a plain value must be an Integer, or a
     * ClassCastException follows. A missing column makes the unboxing throw NullPointerException.
     */
    public static int getNumber(JSONObject jTestStep, String colName) {
        if (jTestStep.get(colName) instanceof JSONObject) {
            return (int) (long) (Long) getValue(jTestStep.get(colName));
        } else {
            return (Integer) jTestStep.get(colName);
        }
    }

    /**
     * Adds '@' and the current local time to the text, as yyyyMMddhhmmss. getAuthor relies on that
     * '@' to find the end of the author. The pattern hh is the 12-hour clock with no AM/PM marker.
     * createDrawingPatriarch returns the sheet's existing drawing or makes one.
     */
    public static void addCellComment(Sheet sheet, Cell cell, String comment) {
        Drawing<?> drawing = sheet.createDrawingPatriarch();
        CreationHelper factory = sheet.getWorkbook().getCreationHelper();

        ClientAnchor anchor = factory.createClientAnchor();

        if (null != drawing) {
            Comment cellComment = drawing.createCellComment(anchor);

            RichTextString richComment = factory.createRichTextString(
                    comment + '@' + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddhhmmss")));
            cellComment.setString(richComment);
            cell.setCellComment(cellComment);
        }
    }

    /**
     * Stores the text as it is, with no '@' timestamp, so getAuthor on this comment only works if
     * the text already contains '@'.
     */
    public static void addCellDeltaComment(Sheet sheet, Cell cell, String comment) {
        Drawing<?> drawing = sheet.createDrawingPatriarch();
        CreationHelper factory = sheet.getWorkbook().getCreationHelper();

        ClientAnchor anchor = factory.createClientAnchor();

        Comment cellComment = drawing.createCellComment(anchor);

        RichTextString richComment = factory.createRichTextString(comment);
        cellComment.setString(richComment);
        cell.setCellComment(cellComment);
    }

    /**
     * Long.parseLong(null) throws NumberFormatException, so null gives false here.
     */
    public static boolean isLong(String str) {
        try {
            Long.parseLong(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * Double.parseDouble accepts forms such as "NaN", "1e3" and "2.5f". A null input throws
     * NullPointerException, which this method does not catch.
     */
    public static boolean isDouble(String str) {
        try {
            Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * The first argument is JSON text, and the type of the result depends on the path, for example
     * a scalar, a List or a Map.
     */
    public static Object parseJson(String o, String jPath) {
        return JsonPath.read(o, jPath, new Predicate[0]);
    }

    /**
     * The file is read as UTF-8 and must hold a top-level object. A top-level array throws
     * ClassCastException, and malformed text throws ParseException.
     */
    public static JSONObject parse(String strJsonFilePath) throws IOException, ParseException {
        JSONParser parser = new JSONParser();
        try (BufferedReader reader = Files.newBufferedReader(Paths.get(strJsonFilePath), StandardCharsets.UTF_8)) {
            return (JSONObject) parser.parse(reader);
        }
    }

    /**
     * Indexes delta rows by the value in their unique column. Rows without that key are skipped, a
     * duplicate value keeps the last row, and a value that is not a String throws
     * ClassCastException.
     */
    public static Map<String, JSONObject> storeinMap(JSONArray jaMFSheetDelta, String uniqueValue) {
        Map<String, JSONObject> m = new HashMap<>();
        for (Object o : jaMFSheetDelta) {
            JSONObject j = (JSONObject) o;
            if (null != j.get(uniqueValue))
                m.put((String) j.get(uniqueValue), j);
        }
        return m;
    }

    /**
     * Takes the text between the last ':' and the last '@', so "Updated by:qa1@<timestamp>" gives
     * "qa1". Without ':' the text starts at index 0. Without '@' substring gets -1 and throws
     * StringIndexOutOfBoundsException. A comment with no text gives null.
     */
    public static String getAuthor(Cell cellUniqueColumn) {
        Comment cellComment = cellUniqueColumn.getCellComment();
        String strComment = null;
        if (null != cellComment) {
            strComment = cellComment.getString().getString();
            if (!CATSStringUtils.isEmpty(strComment)) {
                return strComment.substring(strComment.lastIndexOf(':') + 1, strComment.lastIndexOf('@'));
            }
        }
        return null;
    }

    /**
     * TCM workbooks are macro-enabled .xlsm files. Unknown types give null.
     */
    public static String getXlsExtn(String xlsType) {
        if ("ORM".equalsIgnoreCase(xlsType) || "TDM".equalsIgnoreCase(xlsType)) {
            return ".xlsx";
        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            return ".xlsm";
        }
        return null;
    }

    /**
     * Reads ".merge" from the current working directory. A missing file gives an empty object. If
     * the file exists but its root is not a HashMap, or reading throws IOException, the result is
     * null, so callers must handle null.
     */
    public static net.minidev.json.JSONObject getMergeData() {
        net.minidev.json.JSONObject j = null;
        File fileMerge = new File(".merge");
        if (fileMerge.exists()) {
            try {
                Object o = com.jayway.jsonpath.JsonPath.parse(fileMerge).read("$");
                if (o instanceof HashMap) {
                    HashMap<String, Object> m = (HashMap<String, Object>) o;
                    j = new net.minidev.json.JSONObject(m);
                }
            } catch (IOException e) {
            }
        } else {
            j = new net.minidev.json.JSONObject();
        }
        return j;
    }

    @SuppressWarnings("unchecked")
    public static void writeMergeData(net.minidev.json.JSONObject j) throws IOException {
        // Files.write creates the file or truncates it, so the whole previous ".merge" content is
        // replaced.
        Files.write(Paths.get(".merge"), j.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

}

/*
 * Helpers for merging spreadsheet workbooks held as JSON. They turn a workbook type (ORM, TCM or
 * TDM) and a version (local, master, frozen, delta) into the matching JsonStore slot, and check
 * header rows against fixed required lists. They also open rows and read row-shift offsets, attach
 * cell comments and read them back, and load or save JSON on disk, including the .merge file in
 * the working directory. Type and version strings match case-insensitively, and unknown ones give
 * null or do nothing.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.workbook;

import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.Predicate;
import com.ixnevio.qa.cats.core.e2j.exception.EmptyFieldException;
import com.ixnevio.qa.cats.core.fx.ui.merge.delta.ApprovedDeltaMerger;
import com.ixnevio.qa.cats.core.utils.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

@SuppressWarnings("all")
public class MergeUtils {


    /**
     * Columns an ORM header row must contain, in any order and with extra columns allowed; they
     * are compared against upper-cased cell text.
     */
    private static final String[] ormHeaders = { "PAGE", "ELEMENTNAME", "DYNAMIC PROPERTY", "HTMLID", "XPATH", "CSS SELECTOR", "NAME", "CLASSNAME", "LINKTEXT", "TAGNAME", "PARTIAL LINKTEXT" };

    private static final String[] tcmHeaders = { "TC ID", "TEST CASE NAME", "CONTROL FLOW", "OR", "PAGE", "ELEMENT REF", "ACTION", "TEST DATA", "EXPECTED RESULT", "DESCRIPTION", "PRIORITY", "FLAGS",
            "SERVICE CONFIG", "REMARKS" };

    private static final String[] tdmHeaders = { "KEY" };

    /**
     * TCM sheets that isStepSheet excludes; names are matched with exact case.
     */
    public final static List<String> nonStepSheets = Stream.of("CONFIG", "SUMMARY", "SCENARIOS").collect(Collectors.toList());

    public static boolean isEmptyArray(JSONArray jArray) {
        if (jArray == null) {
            return true;
        }
        return jArray.isEmpty();
    }
    
    
    public static boolean isEmptyJson(JSONObject jObject) {
		if (jObject == null) {
			return true;
		}
		return jObject.isEmpty();
	}

    /**
     * A value stored as an object carries its content under "value"; anything else is returned
     * unchanged, and an object without that field yields null.
     */
    public static Object unwrapValue(Object jsonValue) {

        if (jsonValue instanceof JSONObject) {
            JSONObject jObject = (JSONObject) jsonValue;
            return jObject.get("value");
        }
        return jsonValue;
    }

    /**
     * Tries the int key, then its decimal string, so key 3 finds an entry stored as 3 or as "3".
     */
    public static String getHeaderNameByIndex(int key) {
        if (ApprovedDeltaMerger.headers.get(key) != null) {
            return ApprovedDeltaMerger.headers.get(key);
        } else {
            return ApprovedDeltaMerger.headers.get(Integer.toString(key));
        }
    }

    /**
     * Same two-step lookup on a given map; get accepts the String key despite the declared Integer
     * key type.
     */
    public static String getHeaderName(Map<Integer, String> headers, int key) {
        if (headers.get(key) != null) {
            return headers.get(key);
        } else {
            return headers.get(Integer.toString(key));
        }
    }

    /**
     * Strips the directory and the last extension: "dir/Book.v2.xlsx" gives "Book.v2". A name with
     * no dot makes substring throw StringIndexOutOfBoundsException.
     */
    public static String getFileNameWithoutExtension(String xlsFileName) {
        Path filePath = Paths.get(xlsFileName);
        File file = filePath.toFile();
        String fileName = file.getName();
        return fileName.substring(0, fileName.lastIndexOf('.'));
    }

    /**
     * Searches indexes 1 to size with a case-insensitive match; 0 means not found.
     */
    public static int indexOfHeader(Map<Integer, String> headers, String headerName) {
        // Only keys 1 to size are tried, so with headers {1:PAGE, 2:XPATH} the name "xpath"
        // returns 2, while an entry at key 0 is never examined.
        for (int indx = 1; indx <= headers.size(); indx++) {

            if (headerName.equalsIgnoreCase(headers.get(indx))) {
                return indx;
            }
        }
        return 0;

    }

    /**
     * Converts a 1-based row number to a 0-based index. When the number falls within the physical
     * row count, it pushes that row and every row below it down one to free the slot: rowIndex 5
     * with 10 rows shifts rows 4 to 11 and returns 4, while rowIndex 12 returns 11 with no shift.
     */
    public static int prepareStepRow(Sheet xlsSheet, int rowIndex, boolean tcWise) {

        int maxRow = xlsSheet.getPhysicalNumberOfRows();
        int newRow = 0;

        if (!tcWise) {
            if (rowIndex <= maxRow) {
                newRow = rowIndex - 1;
                xlsSheet.shiftRows(newRow, maxRow + 1, 1);
            } else {
                newRow = rowIndex - 1;
            }
        } else {
            if (rowIndex <= maxRow) {
                newRow = rowIndex - 1;
                xlsSheet.shiftRows(newRow, maxRow + 1, 1);
            } else {
                newRow = rowIndex - 1;
            }
        }

        return newRow;
    }

    /**
     * Names the column that identifies a row: TCM uses a column that depends on the sheet, ORM and
     * TDM use a fixed one, and an unknown type gives null.
     */
    public static String getUniqueHeaderName(String xlsType, String xlsSheetName) {
        if ("TCM".equalsIgnoreCase(xlsType)) {
            if ("SUMMARY".equalsIgnoreCase(xlsSheetName)) {
                return "TEST SUITE";
            } else if ("SCENARIOS".equalsIgnoreCase(xlsSheetName)) {
                return "ID";
            } else {
                return "TC ID";
            }
        } else if ("ORM".equalsIgnoreCase(xlsType)) {
            return "PAGE";
        } else if ("TDM".equalsIgnoreCase(xlsType)) {
            return "KEY";
        }
        return null;
    }

    /**
     * This method and the getters and setters after it pick the JsonStore slot for a type; an
     * unknown type returns null or sets nothing.
     */
    public static JSONObject getLocalJson(String xlsType) {
        if ("ORM".equalsIgnoreCase(xlsType)) {
            return JsonStore.getLocalOrmJson();
        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            return JsonStore.getLocalTcmJson();
        } else if ("TDM".equalsIgnoreCase(xlsType)) {
            return JsonStore.getLocalTdmJson();
        }

        return null;
    }

    public static void setLocalJson(String xlsType, JSONObject jWorkbook) {
        if ("ORM".equalsIgnoreCase(xlsType)) {
            JsonStore.setLocalOrmJson(jWorkbook);
        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            JsonStore.setLocalTcmJson(jWorkbook);
        } else if ("TDM".equalsIgnoreCase(xlsType)) {
            JsonStore.setLocalTdmJson(jWorkbook);
        }

    }

    public static JSONObject getMasterJson(String xlsType) {
        if ("ORM".equalsIgnoreCase(xlsType)) {
            return JsonStore.getMasterOrmJson();
        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            return JsonStore.getMasterTcmJson();
        } else if ("TDM".equalsIgnoreCase(xlsType)) {
            return JsonStore.getMasterTdmJson();
        }

        return null;
    }

    public static void setMasterJson(String xlsType, JSONObject jWorkbook) {
        if ("ORM".equalsIgnoreCase(xlsType)) {
            JsonStore.setMasterOrmJson(jWorkbook);
        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            JsonStore.setMasterTcmJson(jWorkbook);
        } else if ("TDM".equalsIgnoreCase(xlsType)) {
            JsonStore.setMasterTdmJson(jWorkbook);
        }

    }

    public static JSONObject getDeltaJson(String xlsType) {
        if ("ORM".equalsIgnoreCase(xlsType)) {
            return JsonStore.getDeltaOrmJson();
        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            return JsonStore.getDeltaTcmJson();
        } else if ("TDM".equalsIgnoreCase(xlsType)) {
            return JsonStore.getDeltaTdmJson();
        }
        return null;
    }

    public static void setDeltaJson(String xlsType, JSONObject jWorkbook) {
        if ("ORM".equalsIgnoreCase(xlsType)) {
            JsonStore.setDeltaOrmJson(jWorkbook);
        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            JsonStore.setDeltaTcmJson(jWorkbook);
        } else if ("TDM".equalsIgnoreCase(xlsType)) {
            JsonStore.setDeltaTdmJson(jWorkbook);
        }

    }

    public static JSONObject getFrozenJson(String xlsType) {
        if ("ORM".equalsIgnoreCase(xlsType)) {
            return JsonStore.getFrozenOrmJson();
        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            return JsonStore.getFrozenTcmJson();
        } else if ("TDM".equalsIgnoreCase(xlsType)) {
            return JsonStore.getFrozenTdmJson();
        }

        return null;
    }

    public static void setFrozenJson(String xlsType, JSONObject jWorkbook) {
        if ("ORM".equalsIgnoreCase(xlsType)) {
            JsonStore.setFrozenOrmJson(jWorkbook);
        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            JsonStore.setFrozenTcmJson(jWorkbook);
        } else if ("TDM".equalsIgnoreCase(xlsType)) {
            JsonStore.setFrozenTdmJson(jWorkbook);
        }

    }

    /**
     * Dispatches on version. Delta is not an accepted version, so delta slots are reached only
     * through the delta getter and setter, and an unknown version is ignored.
     */
    public static void setJsonByVersion(String xlsType, String xlsVersion, JSONObject jWorkbook) {
        if ("LOCAL".equalsIgnoreCase(xlsVersion)) {
            setLocalJson(xlsType, jWorkbook);
        } else if ("MASTER".equalsIgnoreCase(xlsVersion)) {
            setMasterJson(xlsType, jWorkbook);
        } else if ("FROZEN".equalsIgnoreCase(xlsVersion)) {
            setFrozenJson(xlsType, jWorkbook);
        }

    }

    /**
     * Same dispatch as the setter; an unknown version or type returns null.
     */
    public static JSONObject getJsonByVersion(String xlsType, String xlsVersion) {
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
     * ORM treats every sheet as a step sheet, TCM treats all sheets except the nonStepSheets names
     * as step sheets, and TDM or an unknown type treats none as step sheets.
     */
    public static boolean isStepSheet(String xlsType, String xlsSheetName) {
        if ("ORM".equalsIgnoreCase(xlsType)) {
            return true;
        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            if (!nonStepSheets.contains(xlsSheetName))
                return true;
        } else if ("TDM".equalsIgnoreCase(xlsType)) {
            return false;
        }
        return false;
    }

    /**
     * Accepts a Long or an Integer, bare or wrapped under "value"; a Long is narrowed by cast, and
     * null or any other type, such as a Double, gives 0.
     */
    public static int getStepSequence(Object stepSequence) {
        int stepseq = 0;
        if (unwrapValue(stepSequence) instanceof Long) {
            stepseq = (int) (long) (unwrapValue(stepSequence));
        } else if (unwrapValue(stepSequence) instanceof Integer) {
            stepseq = (Integer) unwrapValue(stepSequence);
        }
        return stepseq;
    }

    /**
     * Picks the required list for the type and exempts the listed TCM sheets (exact-case names),
     * then reads row 0. A missing header row gives false; otherwise the result is true only if
     * every required name appears among the upper-cased header texts.
     */
    @SuppressWarnings("unchecked")
	public static boolean hasRequiredHeaders(String xlsType, Sheet xlsSheet) throws EmptyFieldException {
        List<String> lstStandardHeaders = null;

        if ("ORM".equalsIgnoreCase(xlsType)) {
            lstStandardHeaders = Arrays.asList(ormHeaders);

        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            List<String> lstNoHeaderSheets = Stream.of("CONFIG", "SCENARIOS", "SUMMARY").collect(Collectors.toList());
            if (lstNoHeaderSheets.contains(xlsSheet.getSheetName())) {

                return true;
            }
            lstStandardHeaders = Arrays.asList(tcmHeaders);
        } else if ("TDM".equalsIgnoreCase(xlsType)) {
            lstStandardHeaders = Arrays.asList(tdmHeaders);
        }

        Row rowHeaders = xlsSheet.getRow(0);

        if (rowHeaders != null) {
            // The loop runs over the physical cell count starting at column 0, so a gap triggers
            // the exception: cells at columns 0 and 2 give a count of 2, and column 1 is null.
            int iColCount = rowHeaders.getPhysicalNumberOfCells();
            List<String> lstHeaders = new ArrayList<>();
            for (int indx = 0; indx < iColCount; indx++) {
                if (rowHeaders.getCell(indx) == null) {
                    throw new EmptyFieldException("Header Name is missing at column-" + indx + " in " + rowHeaders.getSheet().getSheetName() + " sheet is null or empty");
                } else {
                    lstHeaders.add(CellUtils.getCellText(rowHeaders.getCell(indx)).toUpperCase());
                }
            }
            if (lstHeaders.containsAll(lstStandardHeaders)) {
                return true;
            }
            return false;

        }
        return false;

    }


    /**
     * Net shift for a row is the number of shifts recorded at or before it under the RRS key minus
     * those under the RAS key; with RRS {2,5,9} and RAS {4}, row 5 gives 2 - 1 = 1.
     */
    public static int getRowShiftOffset(String sheetKey, int rowNo) {

        Map<String, TreeSet<Integer>> mapShifts = JsonStore.getRowShifts();
        TreeSet<Integer> tSetEmpty = new TreeSet<>();
        // Both headSet calls include rowNo itself, and a missing set counts as empty.
        NavigableSet<Integer> tSetShiftedRows = mapShifts.getOrDefault(sheetKey + "RRS", tSetEmpty).headSet(rowNo, true);
        NavigableSet<Integer> tSetReverseShiftedRows = mapShifts.getOrDefault(sheetKey + "RAS", tSetEmpty).headSet(rowNo, true);

        return tSetShiftedRows.size() - tSetReverseShiftedRows.size();

    }

    /**
     * A wrapped value must unwrap to a Long and a bare one must be an Integer; other types throw
     * ClassCastException, and a missing field throws NullPointerException on unboxing.
     */
    public static int getIntField(JSONObject jObj, String fieldName) {
        if (jObj.get(fieldName) instanceof JSONObject) {
            return (int) (long) MergeUtils.unwrapValue(jObj.get(fieldName));
        }
        return (Integer) jObj.get(fieldName);
    }

    /**
     * Anchors a new comment with default placement and the text "<comment>@<timestamp>"; the '@'
     * is the end marker that getCellCommentValue cuts at. Nothing is attached if the sheet yields
     * no drawing.
     */
    public static void addTimestampedComment(Sheet xlsActiveSheet, Cell xlsCell, String comment) {

        Drawing<?> drawing = xlsActiveSheet.createDrawingPatriarch();
        CreationHelper factory = xlsActiveSheet.getWorkbook().getCreationHelper();
        ClientAnchor anchor = factory.createClientAnchor();

        if (drawing != null) {
            Comment cellComment = drawing.createCellComment(anchor);
            RichTextString str = factory.createRichTextString(comment + '@' + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddhhmmss")));
            cellComment.setString(str);
            xlsCell.setCellComment(cellComment);

        }

    }


    /**
     * Stores the text as given, with no '@' suffix, so getCellCommentValue can read it back only
     * if the text already contains an '@'.
     */
    public static void addComment(Sheet xlsActiveSheet, Cell xlsCell, String comment) {

        Drawing<?> drawing = xlsActiveSheet.createDrawingPatriarch();
        CreationHelper factory = xlsActiveSheet.getWorkbook().getCreationHelper();
        ClientAnchor anchor = factory.createClientAnchor();
        Comment cellComment = drawing.createCellComment(anchor);
        RichTextString str = factory.createRichTextString(comment);
        cellComment.setString(str);
        xlsCell.setCellComment(cellComment);

    }

    /**
     * Long.parseLong accepts a leading sign, so "+5" gives true and "5.0" gives false; null raises
     * NumberFormatException, which is caught and gives false.
     */
    public static boolean isLongText(String inText) {
        try {
            Long.parseLong(inText);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    /**
     * Double.parseDouble also accepts forms such as "1e3" and "NaN"; a null argument throws
     * NullPointerException, which is not caught here.
     */
    public static boolean isDoubleText(String inText) {
        try {
            Double.parseDouble(inText);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    /**
     * Parses the text on every call and evaluates the path with no filter predicates; the result
     * type depends on the path.
     */
    public static Object readJsonPath(String inText, String jsonPath) {

        return JsonPath.read(inText, jsonPath, new Predicate[0]);
    }

    /**
     * Reads the file as UTF-8 and closes the reader even if parsing fails; a top-level array or
     * scalar makes the final cast throw ClassCastException.
     */
    @SuppressWarnings("unchecked")
	public static JSONObject readJsonFile(String strRunConfig) throws IOException, ParseException {
        Object runConfigObj;
        JSONParser parser = new JSONParser();
        Charset utf8 = Charset.forName("UTF8");
        try (BufferedReader reader = Files.newBufferedReader(Paths.get(strRunConfig), utf8)) {
            runConfigObj = parser.parse(reader);
        }

        return (JSONObject) runConfigObj;
    }

    /**
     * Indexes the array's objects by the string value of key and skips elements that lack it. On
     * duplicate keys the later element replaces the earlier one, and a non-object element throws
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
	public static Map<String, JSONObject> toMapByKey(JSONArray jaMFSheetDelta, String key) {

        Map<String, JSONObject> mapDelta = new HashMap<>();

        for (Object object : jaMFSheetDelta) {
            JSONObject jo = (JSONObject) object;
            if (jo.get(key) != null) {
                mapDelta.put((String) jo.get(key), jo);
            }
        }
        return mapDelta;
    }

    /**
     * Returns the text between the last ':' and the last '@', so "by:KEEP@123" gives "KEEP". The
     * text needs an '@' after its last ':' or substring throws, and a cell with no comment gives
     * null.
     */
    public static String getCellCommentValue(Cell xlsCell) {
        Comment comment = xlsCell.getCellComment();
        String strComment = null;
        if (comment != null) {

            strComment = comment.getString().getString();
            if (!TextUtils.hasBlank(new String[] { strComment })) {
                return strComment.substring(strComment.lastIndexOf(':') + 1, strComment.lastIndexOf('@'));
            }

        }
        return null;
    }

    /**
     * ORM and TDM workbooks use .xlsx and TCM uses .xlsm; an unknown type gives null.
     */
    public static String getFileExtension(String xlsType) {
        if ("ORM".equalsIgnoreCase(xlsType) || "TDM".equalsIgnoreCase(xlsType)) {
            return ".xlsx";
        } else if ("TCM".equalsIgnoreCase(xlsType)) {
            return ".xlsm";
        }
        return null;
    }

	/**
	 * Reads .merge from the working directory. A missing file gives a new empty object and a
	 * top-level map is copied into the result, while a read error or non-map content such as an
	 * array leaves the result null.
	 */
	public static net.minidev.json.JSONObject loadMergeFile() {
		net.minidev.json.JSONObject	runJson = null;
		File file = new File(".merge");
		
		
		if(file.exists()) {
			try {
				Object object =JsonPath.parse(file).read("$");

				if(object instanceof HashMap) {
					@SuppressWarnings("unchecked")
					HashMap<String,Object> hashMap =(HashMap<String,Object>)object;
					runJson = new net.minidev.json.JSONObject(hashMap);
				}
			
			
			} catch (IOException e) {
				//Ignore
			}			
		}else {
			runJson = new net.minidev.json.JSONObject();
		}
		return runJson;
		
	}

	public static void saveMergeFile(net.minidev.json.JSONObject mergeJson) {
		File file = new File(".merge");
		try {
			// Overwrites any existing file with the JSON text encoded in the platform default
			// charset; IO errors are discarded, so the caller gets no sign of failure.
			Files.write(file.toPath(), mergeJson.toJSONString().getBytes());
		} catch (IOException e) {
			// ignore
		}
		
	}

}

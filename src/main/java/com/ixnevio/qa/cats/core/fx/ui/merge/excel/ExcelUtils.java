/*
 * Shared helpers for merging spreadsheet test assets of three kinds, ORM, TCM and TDM, chosen by a
 * case-insensitive type string. Type and version strings (LOCAL, MASTER, FROZEN) route to per-kind
 * JSON snapshots held in DataMap, so a snapshot must be stored through a setter before it can be
 * read back. Other helpers check a sheet's header row against required column names and locate
 * header columns. They also shift rows to open space for an inserted step, read numbers from JSON
 * fields that may be wrapped as {"value": ...}, attach cell comments, and read and write a
 * `.merge` JSON file in the working directory.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.excel;

import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.Predicate;
import com.ixnevio.qa.cats.core.e2j.exception.EmptyFieldException;
import com.ixnevio.qa.cats.core.fx.ui.merge.delta.WorkbookMerger;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.DataMap;
import com.ixnevio.qa.cats.core.utils.ValueUtils;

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

public class ExcelUtils {

	/**
	 * Required header names per kind; hasValidHeaders only checks that each appears, so extra
	 * columns and any order are accepted.
	 */
	private static final String[] ORM_HEADERS = { "PAGE", "ELEMENTNAME", "DYNAMIC PROPERTY", "HTMLID", "XPATH",
			"CSS SELECTOR", "NAME", "CLASSNAME", "LINKTEXT", "TAGNAME", "PARTIAL LINKTEXT" };

	private static final String[] TCM_HEADERS = { "TC ID", "TEST CASE NAME", "CONTROL FLOW", "OR", "PAGE", "ELEMENT REF",
			"ACTION", "TEST DATA", "EXPECTED RESULT", "DESCRIPTION", "PRIORITY", "FLAGS", "SERVICE CONFIG", "REMARKS" };

	private static final String[] TDM_HEADERS = { "KEY" };

	/**
	 * TCM sheets that hold no test steps; hasSteps matches these names case-sensitively.
	 */
	public static final List<String> NON_STEP_SHEETS = Stream.of("CONFIG", "SUMMARY", "SCENARIOS")
			.collect(Collectors.toList());

	public static boolean isNullOrEmpty(JSONArray ja) {
		if (null == ja) {
			return true;
		}
		return (ja.isEmpty());
	}

	public static boolean isNullOrEmpty(JSONObject j) {
		if (null == j) {
			return true;
		}
		return (j.isEmpty());
	}

	/**
	 * Values may arrive wrapped as a JSONObject with a "value" entry; anything else is returned
	 * unchanged.
	 */
	public static Object unwrapValue(Object o) {
		if (o instanceof JSONObject) {
			JSONObject jsonObject = (JSONObject) o;
			return jsonObject.get("value");
		}
		return o;
	}

	/**
	 * The shared header map may be keyed by Integer or by the column number as a String, so the
	 * Integer key is tried first and the String key second.
	 */
	public static String getHeaderName(int i) {
		if (null != WorkbookMerger.headers.get(i)) {
			return WorkbookMerger.headers.get(i);
		}
		return WorkbookMerger.headers.get(Integer.toString(i));
	}

	public static String getHeaderName(Map<Integer, String> headers, int i) {
		if (null != headers.get(i)) {
			return headers.get(i);
		}
		return headers.get(Integer.toString(i));
	}

	/**
	 * Keeps the name up to the last dot, so "suite.v2.xlsx" gives "suite.v2". A name with no dot
	 * makes lastIndexOf return -1 and substring throw.
	 */
	public static String getFileBaseName(String xlsFilePath) {
		String xlsFileName = Paths.get(xlsFilePath).toFile().getName();
		return xlsFileName.substring(0, xlsFileName.lastIndexOf('.'));
	}

	/**
	 * Assumes header keys run from 1 to the map size. Keys outside that range are never checked,
	 * and 0 means not found.
	 */
	public static int indexOfHeader(Map<Integer, String> headers, String header) {
		int index = 0;
		for (int i = 1; i <= headers.size(); i++)
			if (header.equalsIgnoreCase(headers.get(i)))
				return i;
		return index;
	}

	/**
	 * stepIndex is 1-based and the result is a 0-based row index. For example, stepIndex 3 on a
	 * sheet with 10 physical rows returns 2 after shifting rows 2 through 11 down by one, which
	 * leaves row 2 free. The bound uses the physical row count, so gaps in the sheet make it
	 * smaller than the last row index.
	 */
	public static int prepareStepRow(Sheet sheet, int stepIndex, boolean flgNewTC) {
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
	 * Names the column whose value identifies each record; an unknown type gives null.
	 */
	public static String getKeyColumn(String xlsType, String xlsSheetName) {
		if ("TCM".equalsIgnoreCase(xlsType)) {
			if ("SUMMARY".equalsIgnoreCase(xlsSheetName))
				return "TEST SUITE";
			else if ("SCENARIOS".equalsIgnoreCase(xlsSheetName))
				return "ID";
			else
				return "TC ID";
		} else if ("ORM".equalsIgnoreCase(xlsType))
			return "PAGE";
		else if ("TDM".equalsIgnoreCase(xlsType))
			return "KEY";
		else
			return null;
	}

	public static JSONObject getLocalMetadata(String xlsType) {
		if ("ORM".equalsIgnoreCase(xlsType))
			return DataMap.getLocalORMJson();
		else if ("TCM".equalsIgnoreCase(xlsType))
			return DataMap.getLocalTCMJson();
		else if ("TDM".equalsIgnoreCase(xlsType))
			return DataMap.getLocalTDMJson();
		else
			return null;
	}

	public static void setLocalMetadata(String xlsType, JSONObject jXlsFile) {
		if ("ORM".equalsIgnoreCase(xlsType))
			DataMap.setLocalORMJson(jXlsFile);
		else if ("TCM".equalsIgnoreCase(xlsType))
			DataMap.setLocalTCMJson(jXlsFile);
		else if ("TDM".equalsIgnoreCase(xlsType))
			DataMap.setLocalTDMJson(jXlsFile);
	}

	public static JSONObject getMasterMetadata(String xlsType) {
		if ("ORM".equalsIgnoreCase(xlsType))
			return DataMap.getMasterORMJson();
		else if ("TCM".equalsIgnoreCase(xlsType))
			return DataMap.getMasterTCMJson();
		else if ("TDM".equalsIgnoreCase(xlsType))
			return DataMap.getMasterTDMJson();
		else
			return null;
	}

	public static void setMasterMetadata(String xlsType, JSONObject jXlsFile) {
		if ("ORM".equalsIgnoreCase(xlsType))
			DataMap.setMasterORMJson(jXlsFile);
		else if ("TCM".equalsIgnoreCase(xlsType))
			DataMap.setMasterTCMJson(jXlsFile);
		else if ("TDM".equalsIgnoreCase(xlsType))
			DataMap.setMasterTDMJson(jXlsFile);
	}

	/**
	 * The backup accessors read and write the delta snapshots. setMetadata and getMetadata never
	 * route to them, so they are reached only directly.
	 */
	public static JSONObject getBackupMetadata(String xlsType) {
		if ("ORM".equalsIgnoreCase(xlsType))
			return DataMap.getDeltaORMJson();
		else if ("TCM".equalsIgnoreCase(xlsType))
			return DataMap.getDeltaTCMJson();
		else if ("TDM".equalsIgnoreCase(xlsType))
			return DataMap.getDeltaTDMJson();
		else
			return null;
	}

	public static void setBackupMetadata(String xlsType, JSONObject jXlsFile) {
		if ("ORM".equalsIgnoreCase(xlsType))
			DataMap.setDeltaORMJson(jXlsFile);
		else if ("TCM".equalsIgnoreCase(xlsType))
			DataMap.setDeltaTCMJson(jXlsFile);
		else if ("TDM".equalsIgnoreCase(xlsType))
			DataMap.setDeltaTDMJson(jXlsFile);
	}

	public static JSONObject getFrozenMetadata(String xlsType) {
		if ("ORM".equalsIgnoreCase(xlsType))
			return DataMap.getFrozenORMJson();
		else if ("TCM".equalsIgnoreCase(xlsType))
			return DataMap.getFrozenTCMJson();
		else if ("TDM".equalsIgnoreCase(xlsType))
			return DataMap.getFrozenTDMJson();
		else
			return null;
	}

	public static void setFrozenMetadata(String xlsType, JSONObject jXlsFile) {
		if ("ORM".equalsIgnoreCase(xlsType))
			DataMap.setFrozenORMJson(jXlsFile);
		else if ("TCM".equalsIgnoreCase(xlsType))
			DataMap.setFrozenTCMJson(jXlsFile);
		else if ("TDM".equalsIgnoreCase(xlsType))
			DataMap.setFrozenTDMJson(jXlsFile);
	}

	/**
	 * An unrecognised version or type is silently ignored and nothing is stored.
	 */
	public static void setMetadata(String xlsType, String xlsVersion, JSONObject jXlsFile) {
		if ("LOCAL".equalsIgnoreCase(xlsVersion))
			setLocalMetadata(xlsType, jXlsFile);
		else if ("MASTER".equalsIgnoreCase(xlsVersion))
			setMasterMetadata(xlsType, jXlsFile);
		else if ("FROZEN".equalsIgnoreCase(xlsVersion))
			setFrozenMetadata(xlsType, jXlsFile);
	}

	public static JSONObject getMetadata(String xlsType, String xlsVersion) {
		if ("LOCAL".equalsIgnoreCase(xlsVersion))
			return getLocalMetadata(xlsType);
		else if ("MASTER".equalsIgnoreCase(xlsVersion))
			return getMasterMetadata(xlsType);
		else if ("FROZEN".equalsIgnoreCase(xlsVersion))
			return getFrozenMetadata(xlsType);
		else
			return null;
	}

	/**
	 * ORM sheets always have steps, TDM sheets never do, and TCM sheets have them unless their
	 * name is in NON_STEP_SHEETS. Any other type gives false.
	 */
	public static boolean hasSteps(String xlsType, String xlsSheetName) {
		if ("ORM".equalsIgnoreCase(xlsType))
			return true;
		else if ("TCM".equalsIgnoreCase(xlsType)) {
			if (!NON_STEP_SHEETS.contains(xlsSheetName))
				return true;
		} else if ("TDM".equalsIgnoreCase(xlsType))
			return false;
		return false;
	}

	/**
	 * Accepts Long or Integer, wrapped or not, and narrows a Long to int; anything else, including
	 * null, gives 0.
	 */
	public static int getStepSequence(Object stepSeq) {
		int rowIndexOfAddedStep = 0;
		if (ExcelUtils.unwrapValue(stepSeq) instanceof Long)
			rowIndexOfAddedStep = (int) (long) (Long) ExcelUtils.unwrapValue(stepSeq);
		else if (ExcelUtils.unwrapValue(stepSeq) instanceof Integer)
			rowIndexOfAddedStep = (int) ExcelUtils.unwrapValue(stepSeq);
		return rowIndexOfAddedStep;
	}

	/**
	 * Header cells are upper-cased and trimmed before comparison. The TCM config, scenarios and
	 * summary sheets pass without any check, and a missing first row fails.
	 */
	public static boolean hasValidHeaders(String xlsType, Sheet xlsSheet) throws EmptyFieldException {
		List<String> lstHeaders = null;
		if ("ORM".equalsIgnoreCase(xlsType))
			lstHeaders = Arrays.asList(ORM_HEADERS);
		else if ("TCM".equalsIgnoreCase(xlsType)) {
			if (Stream.of("CONFIG", "SCENARIOS", "SUMMARY").collect(Collectors.toList())
					.contains(xlsSheet.getSheetName()))
				return true;
			lstHeaders = Arrays.asList(TCM_HEADERS);
		} else if ("TDM".equalsIgnoreCase(xlsType))
			lstHeaders = Arrays.asList(TDM_HEADERS);
		Row rowHeaders = xlsSheet.getRow(0);
		List<String> lstRowHeaders;
		if (null != rowHeaders) {
			// getPhysicalNumberOfCells counts only defined cells. With cells at columns 0, 1 and
			// 3, the count is 3, so column 2 is read, found missing, and triggers the exception.
			int countHeaders = rowHeaders.getPhysicalNumberOfCells();
			lstRowHeaders = new ArrayList<String>();
			for (int indx = 0; indx < countHeaders; indx++) {
				if (null == rowHeaders.getCell(indx))
					throw new EmptyFieldException("Header Name is missing at column-" + indx + " in "
							+ xlsSheet.getSheetName() + " sheet is null or empty");
				lstRowHeaders.add(CellUtils.getCellText(rowHeaders.getCell(indx)).toUpperCase().trim());
			}
			if (lstRowHeaders.containsAll(lstHeaders))
				return true;
		}
		return false;
	}

	/**
	 * Counts entries at or below indx in the sheet's "RRS" set, minus those in its "RAS" set, with
	 * a missing set treated as empty. For example, RRS {2, 5}, RAS {3} and indx 4 give 1 - 1 = 0.
	 */
	public static int getRowShift(String shtName, int indx) {
		Map<String, TreeSet<Integer>> map = DataMap.getMapSet();
		TreeSet<Integer> emptySet = new TreeSet<>();
		return map.getOrDefault(shtName + "RRS", emptySet).headSet(indx, true).size()
				- map.getOrDefault(shtName + "RAS", emptySet).headSet(indx, true).size();
	}

	/**
	 * A wrapped value must hold a Long, while an unwrapped value must be an Integer for the int
	 * cast; other types throw ClassCastException.
	 */
	public static int getIntValue(JSONObject jTestStep, String colName) {
		if (jTestStep.get(colName) instanceof JSONObject)
			return (int) (long) (Long) ExcelUtils.unwrapValue(jTestStep.get(colName));
		else
			return (int) jTestStep.get(colName);
	}

	/**
	 * Appends '@' and a timestamp in yyyyMMddhhmmss form (the hour on a 12-hour clock).
	 * getCommentValue later cuts the text off at that last '@'.
	 */
	public static void addTimestampedComment(Sheet sheet, Cell cell, String comment) {
		Drawing<?> drawing = sheet.createDrawingPatriarch();
		CreationHelper factory = sheet.getWorkbook().getCreationHelper();

		ClientAnchor anchor = factory.createClientAnchor();

		if (null != drawing) {
			Comment comment1 = drawing.createCellComment(anchor);
			RichTextString str1 = factory
					.createRichTextString(comment + '@' + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddhhmmss")));
			comment1.setString(str1);
			cell.setCellComment(comment1);
		}
	}

	/**
	 * Same as addTimestampedComment but stores the text unchanged and does not check the drawing
	 * for null.
	 */
	public static void addComment(Sheet sheet, Cell cell, String comment) {
		Drawing<?> drawing = sheet.createDrawingPatriarch();
		CreationHelper factory = sheet.getWorkbook().getCreationHelper();

		ClientAnchor anchor = factory.createClientAnchor();

		Comment comment1 = drawing.createCellComment(anchor);
		RichTextString str1 = factory.createRichTextString(comment);
		comment1.setString(str1);
		cell.setCellComment(comment1);
	}

	public static boolean isLong(String str) {
		try {
			Long.parseLong(str);
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	public static boolean isDouble(String str) {
		try {
			Double.parseDouble(str);
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	public static Object readJsonPath(String o, String jPath) {
		return JsonPath.read(o, jPath, new Predicate[0]);
	}

	/**
	 * Reads the file as UTF-8, and the top-level JSON value must be an object or the cast fails.
	 * The try-with-resources block closes the reader even when parsing throws.
	 */
	public static JSONObject parseJsonFile(String strJsonFilePath) throws IOException, ParseException {
		JSONParser parser = new JSONParser();
		try (BufferedReader reader = Files.newBufferedReader(Paths.get(strJsonFilePath), StandardCharsets.UTF_8)) {
			return (JSONObject) parser.parse(reader);
		}
	}

	/**
	 * Records without the key are skipped, key values must be Strings, and a later record with a
	 * duplicate key replaces the earlier one.
	 */
	public static Map<String, JSONObject> mapByKey(JSONArray jaMFSheetDelta, String uniqueValue) {
		Map<String, JSONObject> m = new HashMap<>();
		JSONObject j;
		for (Object o : jaMFSheetDelta) {
			j = (JSONObject) o;
			if (null != j.get(uniqueValue))
				m.put((String) j.get(uniqueValue), j);
		}
		return m;
	}

	/**
	 * Returns the text between the last ':' and the last '@', so "note:TC_01@stamp" gives "TC_01".
	 * This pairs with the '@' suffix that addTimestampedComment writes.
	 */
	public static String getCommentValue(Cell cellUniqueColumn) {
		Comment c1 = cellUniqueColumn.getCellComment();
		String strComment = null;

		if (null != c1) {
			strComment = c1.getString().getString();
			if (!ValueUtils.anyBlank(strComment))
				return strComment.substring(strComment.lastIndexOf(':') + 1, strComment.lastIndexOf('@'));
		}
		return null;
	}

	/**
	 * TCM workbooks use the macro-enabled extension; an unknown type gives null.
	 */
	public static String getFileExtension(String xlsType) {
		if ("ORM".equalsIgnoreCase(xlsType) || "TDM".equalsIgnoreCase(xlsType))
			return ".xlsx";
		else if ("TCM".equalsIgnoreCase(xlsType))
			return ".xlsm";
		else
			return null;
	}

	/**
	 * A missing `.merge` file yields an empty object. An existing file that cannot be read, or
	 * whose root is not a JSON object, yields null, so callers must handle both.
	 */
	public static net.minidev.json.JSONObject readMergeFile() {
		HashMap<String, Object> m;
		net.minidev.json.JSONObject j = null;
		Object o;
		File fileMerge = new File(".merge");
		if (fileMerge.exists()) {
			try {
				o = JsonPath.parse(fileMerge).read("$", new Predicate[0]);
				if (o instanceof HashMap) {
					m = (HashMap<String, Object>) o;
					j = new net.minidev.json.JSONObject(m);
				}
			} catch (IOException e1) {
			}
		} else {
			j = new net.minidev.json.JSONObject();
		}
		return j;
	}

	/**
	 * Replaces the whole `.merge` file with the object's JSON text in UTF-8; this is the file
	 * readMergeFile reads back.
	 */
	public static void writeMergeFile(net.minidev.json.JSONObject j) throws IOException {
		Files.write(Paths.get(".merge"), j.toJSONString().getBytes(StandardCharsets.UTF_8));
	}

}

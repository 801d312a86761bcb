/*
 * Builds an Excel approval workbook from the delta metadata that ExcelUtils returns for a
 * spreadsheet type, writing one row per added, removed, conflicted or modified record with a
 * status and a default user action, then saves it to the given path. generateApprovalWorkbook
 * walks the metadata entries: TCM and ORM put step deltas and added or removed sheets on an
 * APPROVAL sheet and give each changed non-step sheet its own sheet, while TDM gives every changed
 * sheet its own sheet and uses APPROVAL only for added or removed sheets. Every sheet must get
 * writeHeaders before its rows, because writeHeaders sets the static column counts that the row
 * writers count back from. All this static state is reset at the start of each
 * generateApprovalWorkbook call.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.stream.IntStream;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.ixnevio.qa.cats.core.fx.ui.merge.excel.ExcelUtils;
import com.ixnevio.qa.cats.core.utils.ValueUtils;

@SuppressWarnings("unchecked")
public class DeltaApprovalWriter {

	/**
	 * Column index to name for the APPROVAL sheet and step-based sheets, taken from the top-level
	 * "headers" entry; keys are handled as numeric strings and parsed.
	 */
	static Map<Integer, String> approvalHeaders;
	/**
	 * Headers of the per-sheet sheet currently being written; replaced each time a new sheet is
	 * started.
	 */
	static Map<Integer, String> sheetHeaders;

	/**
	 * Fixed columns appended after the data columns of step-based sheets; writeDeltaRows counts
	 * back from approvalColCount in exactly this order.
	 */
	static String[] multiHierarchyHeaders = { "rowNum", "seq", "stepSeq", "status", "userAction" };

	static String[] singleHierarchyHeaders = { "seq", "status", "userAction" };

	private static String currentXlsType;
	/**
	 * After writeHeaders this is the index of the userAction column on APPROVAL.
	 */
	static int approvalColCount;
	/**
	 * Same as approvalColCount but for the current per-sheet sheet.
	 */
	static int deltaColCount;

	public static void generateApprovalWorkbook(String xlsType, String xlsDeltaApprovalLocation) throws IOException {
		Sheet xlsApprovalSheet;
		// rowCount is the next free row on APPROVAL, rowCount1 the next free row on the current
		// per-sheet sheet.
		int rowCount = 0;
		int rowCount1 = 0;
		// Static state survives between calls, so it is cleared before anything reads it.
		approvalColCount = 0;
		approvalHeaders = new HashMap<>();
		sheetHeaders = new HashMap<>();
		currentXlsType = xlsType;

		try (Workbook workbook = new XSSFWorkbook()) {
			CreationHelper factory = workbook.getCreationHelper();
			xlsApprovalSheet = null;

			JSONObject jDelta = ExcelUtils.getBackupMetadata(currentXlsType);
			// Row 0 holds the headers, so data rows start at 1.
			if (!"TDM".equalsIgnoreCase(xlsType)) {
				xlsApprovalSheet = workbook.createSheet("APPROVAL");
				approvalHeaders = (Map<Integer, String>) jDelta.get("headers");
				writeHeaders(xlsApprovalSheet, ExcelUtils.hasSteps(xlsType, ""));
				rowCount++;
			}
			else {
				// For TDM the APPROVAL header is written later, when the first added or removed
				// sheets entry is reached.
				if (jDelta.containsKey("addedSheets") || jDelta.containsKey("removedSheets")) {
					xlsApprovalSheet = workbook.createSheet("APPROVAL");
				}
			}
			
			for (Iterator<Entry<String, Object>> sheetdelta = jDelta.entrySet().iterator(); sheetdelta.hasNext();) {
				if ("TCM".equalsIgnoreCase(currentXlsType) || "ORM".equalsIgnoreCase(currentXlsType)) {
					Entry<String, Object> eSheetDelta = sheetdelta.next();
					String xlsSheetName = eSheetDelta.getKey();
					// The "headers" entry is the column map, not a delta.
					if ("headers".equalsIgnoreCase(xlsSheetName)) {
						continue;
					}
					else if (ExcelUtils.NON_STEP_SHEETS.contains(xlsSheetName)) {
						JSONObject j = (JSONObject) eSheetDelta.getValue();
						if (hasNoChanges(j)) {
							continue;
						}
						rowCount1 = 0;
						Sheet xlsApprovalSheet1 = workbook.createSheet(xlsSheetName);
						sheetHeaders = (Map<Integer, String>) ((JSONObject) jDelta.get(xlsSheetName)).get("headers");
						writeHeaders(xlsApprovalSheet1, ExcelUtils.hasSteps(currentXlsType, xlsSheetName));
						rowCount1++;
						rowCount1 = writeTestCaseDelta(j, factory, xlsApprovalSheet1, xlsSheetName, rowCount1++);
						continue;
					}
					// Remaining entries are arrays; an empty addedSheets or removedSheets array
					// falls through to the loop below, which then writes nothing.
					JSONArray jaSheetDeltaValue = (JSONArray) eSheetDelta.getValue();
					if (!jaSheetDeltaValue.isEmpty()) {
						if ("addedSheets".equalsIgnoreCase(xlsSheetName)) {
							rowCount = writeAddedRemovedSheets(xlsType, xlsApprovalSheet, jaSheetDeltaValue, "Added Sheet", rowCount);
							continue;
						}
						else if ("removedSheets".equalsIgnoreCase(xlsSheetName)) {
							rowCount = writeAddedRemovedSheets(xlsType, xlsApprovalSheet, jaSheetDeltaValue, "Removed Sheet", rowCount);
							continue;
						}
					}
					for (Iterator<?> tcd = jaSheetDeltaValue.iterator(); tcd.hasNext();) {
						rowCount = writeTestCaseDelta((JSONObject) tcd.next(), factory, xlsApprovalSheet, xlsSheetName, rowCount++);
					}
				}
				else if ("TDM".equalsIgnoreCase(currentXlsType)) {
					Entry<String, Object> eSheetDelta = sheetdelta.next();
					String xlsSheetName = eSheetDelta.getKey();
					if ("headers".equalsIgnoreCase(xlsSheetName)) {
						continue;
					}
					xlsApprovalSheet = workbook.getSheet("APPROVAL");
					// Checking for zero rows writes the header once even when both addedSheets and
					// removedSheets appear; with sheetHeaders null a single-layer header is just
					// Sheet 0, seq 1, status 2, userAction 3, giving approvalColCount 3.
					if (null != xlsApprovalSheet && xlsApprovalSheet.getPhysicalNumberOfRows() == 0
							&& ("addedSheets".equalsIgnoreCase(xlsSheetName) || "removedSheets".equalsIgnoreCase(xlsSheetName))) {
						rowCount = 0;
						sheetHeaders = null;
						writeHeaders(xlsApprovalSheet, ExcelUtils.hasSteps(currentXlsType, ""));
						rowCount++;
					}
					if ("addedSheets".equalsIgnoreCase(xlsSheetName)) {
						rowCount = writeAddedRemovedSheets(xlsType, xlsApprovalSheet, (JSONArray) eSheetDelta.getValue(),
								"Added Sheet", rowCount);
						continue;
					}
					else if ("removedSheets".equalsIgnoreCase(xlsSheetName)) {
						rowCount = writeAddedRemovedSheets(xlsType, xlsApprovalSheet, (JSONArray) eSheetDelta.getValue(),
								"Removed Sheet", rowCount);
						continue;
					}
					// Any other TDM entry is a per-sheet object of change arrays.
					if (hasNoChanges((JSONObject) jDelta.get(xlsSheetName))) {
						continue;
					}
					rowCount1 = 0;
					xlsApprovalSheet = workbook.createSheet(xlsSheetName);
					sheetHeaders = (Map<Integer, String>) ((JSONObject) jDelta.get(xlsSheetName)).get("headers");
					writeHeaders(xlsApprovalSheet, ExcelUtils.hasSteps(currentXlsType, ""));
					rowCount1++;
					rowCount1 = writeTestCaseDelta((JSONObject) eSheetDelta.getValue(), factory, xlsApprovalSheet, xlsSheetName, rowCount1++);
					continue;
				}
				else {
					// Other types still advance the iterator so the loop ends.
					sheetdelta.next();
				}
			}
			//delete empty sheet APPROVAL
			if(null != workbook.getSheet("APPROVAL") && workbook.getSheet("APPROVAL").getPhysicalNumberOfRows() == 1) {
				workbook.removeSheetAt(workbook.getSheetIndex("APPROVAL"));
			}
			// Keeps at least one sheet in the written file.
			if (workbook.getNumberOfSheets() == 0) {
				xlsApprovalSheet = workbook.createSheet("NO DELTA");
			}
			Files.deleteIfExists(Paths.get(xlsDeltaApprovalLocation));
			try (FileOutputStream fos = new FileOutputStream(new File(xlsDeltaApprovalLocation))) {
				workbook.write(fos);
			}
		}
	}

	/**
	 * Writes one test-case delta and returns the next free row. With a "status" the whole test
	 * case was added or removed and its testSteps are written; otherwise each change category is
	 * written in turn.
	 */
	public static int writeTestCaseDelta(JSONObject jTestCaseDelta, CreationHelper factory, Sheet xlsApprovalSheet, String xlsSheetName, int rowCount) {
		String uniqueColumn = ExcelUtils.getKeyColumn(currentXlsType, xlsSheetName);
		Object status = jTestCaseDelta.get("status");
		String defaultUserAction = "YES";
		if (status != null) {
			String stepsStatus = "ADDED";
			// A removed test case gets an empty default action instead of YES.
			if ("Removed Test Case".equals(status)) {
				stepsStatus = "REMOVED";
				defaultUserAction = "";
			}
			JSONArray jaTCSteps = (JSONArray) jTestCaseDelta.get("testSteps");
			if (null != jaTCSteps && !jaTCSteps.isEmpty()) {
				rowCount = writeDeltaRows(xlsApprovalSheet, jaTCSteps, jTestCaseDelta.get(uniqueColumn), xlsSheetName, stepsStatus, defaultUserAction,
						rowCount);
			}
		}
		else {
			JSONArray jaConflicted = (JSONArray) jTestCaseDelta.get("CONFLICTED");
			JSONArray jaRemoved = (JSONArray) jTestCaseDelta.get("REMOVED");
			JSONArray jaAdded = (JSONArray) jTestCaseDelta.get("ADDED");
			JSONArray jaModified = (JSONArray) jTestCaseDelta.get("MODIFIED");

			// Order is REMOVED, ADDED, CONFLICTED, MODIFIED; only ADDED and MODIFIED get a default
			// action of YES.
			if (!ValueUtils.anyEmpty(jaRemoved)) {
				rowCount = writeDeltaRows(xlsApprovalSheet, jaRemoved, jTestCaseDelta.get(uniqueColumn), xlsSheetName, "REMOVED", null, rowCount);
			}
			if (!ValueUtils.anyEmpty(jaAdded)) {
				rowCount = writeDeltaRows(xlsApprovalSheet, jaAdded, jTestCaseDelta.get(uniqueColumn), xlsSheetName, "ADDED", "YES", rowCount);
			}
			if (!ValueUtils.anyEmpty(jaConflicted)) {
				rowCount = writeDeltaRows(xlsApprovalSheet, jaConflicted, jTestCaseDelta.get(uniqueColumn), xlsSheetName, "CONFLICTED", null, rowCount);
			}
			if (!ValueUtils.anyEmpty(jaModified)) {
				rowCount = writeDeltaRows(xlsApprovalSheet, jaModified, jTestCaseDelta.get(uniqueColumn), xlsSheetName, "MODIFIED", "YES", rowCount);
			}

		}
		return rowCount;
	}

	/**
	 * Writes one row per delta object from rowCount on and returns the next free row. Column 0 is
	 * the sheet name, column 1 the test case id, data cells go at their header index and the fixed
	 * columns at the end.
	 */
	public static int writeDeltaRows(Sheet xlsSheet, JSONArray array, Object testCaseId, String xlsSheetName, String status, String action, int rowCount) {
		Map<Integer, String> deltaHeaders;
		if (ExcelUtils.hasSteps(currentXlsType, xlsSheetName)) {
			deltaHeaders = approvalHeaders;
		}
		else {
			deltaHeaders = sheetHeaders;
		}
		for (Iterator<?> oJSONArray = array.iterator(); oJSONArray.hasNext();) {
			JSONObject jDelta = (JSONObject) oJSONArray.next();
			Row r = xlsSheet.createRow(rowCount++);
			Cell vSheetName = r.createCell(0);
			vSheetName.setCellValue(xlsSheetName);
			Cell svTestCaseId = r.createCell(1);
			// Without a test case id the delta's own KEY value is used.
			if (null != testCaseId) {
				setTypedCellValue(svTestCaseId, testCaseId);
			}
			else {
				setTypedCellValue(svTestCaseId, ExcelUtils.unwrapValue(jDelta.get("KEY")));
			}
			Long rowNum = null;
			for (Iterator<?> o = deltaHeaders.entrySet().iterator(); o.hasNext();) {
				Entry<String, String> entryOfMap = (Entry<String, String>) o.next();
				String strKey = entryOfMap.getKey();
				int integer = Integer.parseInt(strKey);
				String columnName = entryOfMap.getValue();
				// A Long rowNum is kept for the rowNum column rather than written as a data cell.
				if ("rowNum".equalsIgnoreCase(columnName) && (jDelta.get(columnName) instanceof Long)) {
					rowNum = (Long) jDelta.get("rowNum");
					continue;
				}
				else if ("status".equalsIgnoreCase(columnName) || "seq".equalsIgnoreCase(columnName) || null == jDelta.get(columnName)) {
					continue;
				}
				JSONObject jColumn = (JSONObject) jDelta.get(columnName);
				if (jColumn != null) {
					Object value = jColumn.get("value");
					Cell cChangeValueCell = r.createCell(integer);
					if (value != null) {
						setTypedCellValue(cChangeValueCell, value);
					}
					// The comment note gets the licensee appended as the modifier.
					if (jColumn.containsKey("comment")) {
						Object obj = jColumn.get("comment");
						if (obj != null) {
							ExcelUtils.addComment(xlsSheet, cChangeValueCell,
									(String) (jColumn.get("comment")) + " \n" + "modifiedBy" + ":" + (String) (jColumn.get("licensee")));
						}
						else if (value == null) {
							// A present but null comment with no value leaves an empty text cell
							// rather than a blank one.
							Cell cell = r.createCell(integer);
							cell.setCellValue("");
						}
					}
				}
			}
			// Example with 10 data headers: approvalColCount is 15, so rowNum goes to 11, seq 12,
			// stepSeq 13, status 14 and action 15.
			if (ExcelUtils.hasSteps(currentXlsType, xlsSheetName)) {
				Cell cDeltaRowNum = r.createCell(approvalColCount - 4);
				if (null != rowNum) {
					cDeltaRowNum.setCellValue(rowNum.longValue());
				}
				else {
					// Without a Long rowNum from the header loop, the delta's rowNum plus one is
					// written, so 7 becomes 8.
					cDeltaRowNum.setCellValue(((Long) jDelta.get("rowNum")).longValue() + 1L);
				}// write rownum
				JSONObject info = (JSONObject) jDelta.get("info");
				Long seq = (Long) info.get("seq");
				Cell seqcell = r.createCell(approvalColCount - 3);
				seqcell.setCellValue(seq.doubleValue());// write Seq
				Long stepSeq = (Long) info.get("stepSeq");
				Cell stepSeqcell = r.createCell(approvalColCount - 2);
				stepSeqcell.setCellValue(stepSeq.doubleValue());// write StepSeq
				setStatusAndAction(r, status, action, approvalColCount);
			}
			else {
				// On non-step sheets the delta's rowNum fills the seq column.
				Long seq = (Long) jDelta.get("rowNum");
				Cell seqcell = r.createCell(deltaColCount - 2);
				seqcell.setCellValue(seq.doubleValue()); // write seq
				setStatusAndAction(r, status, action, deltaColCount);
			}
		}
		return rowCount;
	}

	/**
	 * Status goes one column before colCount and the action at colCount; the action cell is
	 * created but left blank when action is null.
	 */
	private static void setStatusAndAction(Row r, String status, String action, int colCount) {
		Cell statuscell = r.createCell(colCount - 1);
		statuscell.setCellValue(status);// write status
		Cell actioncell = r.createCell(colCount);
		if (action != null) {
			actioncell.setCellValue(action);// write user action
		}
	}

	/**
	 * Writes row 0 and sets approvalColCount or deltaColCount, so it must run before any data rows
	 * of that sheet.
	 */
	private static void writeHeaders(Sheet xlsSheet, boolean isMultipleHierarchy) {
		Map<Integer, String> deltaHeaders;
		String[] addHeaders;
		// check if the table has multi layer hierarchy
		int incrmnt = 0;
		if (!isMultipleHierarchy) { // single layer
			addHeaders = singleHierarchyHeaders;
			deltaHeaders = sheetHeaders;
		}
		else { // multi layer
			deltaHeaders = approvalHeaders;
			addHeaders = multiHierarchyHeaders;
			incrmnt = 1;
		}
		Row r = xlsSheet.createRow(0);
		Cell sheetName = r.createCell(0);
		sheetName.setCellValue("Sheet");

		// Per-sheet sheets take their column count from deltaHeaders, so sheetHeaders or
		// approvalHeaders must be set first.
		if (!"APPROVAL".equalsIgnoreCase(xlsSheet.getSheetName())) {
			for (Object indx : deltaHeaders.keySet()) {
				// Multi-layer headers shift right by one.
				Cell header = r.createCell(Integer.parseInt((String) indx) + incrmnt);
				header.setCellValue(deltaHeaders.get(indx));
			}
			// Example single layer with 4 headers: seq 5, status 6, userAction 7, and
			// deltaColCount becomes 7.
			IntStream.range(0, addHeaders.length).forEach(indx -> {
				Cell status = r.createCell(deltaHeaders.size() + indx + 1);
				status.setCellValue(addHeaders[indx]);
			});
			deltaColCount = deltaHeaders.size() + addHeaders.length;
		}
		else {
			//set column index for headers for ORM TCM start from zero
			if (("ORM".equalsIgnoreCase(currentXlsType) || "TCM".equalsIgnoreCase(currentXlsType)) && null != deltaHeaders && !deltaHeaders.isEmpty()) {
				for (Object indx : deltaHeaders.keySet()) {
					Cell header = r.createCell(Integer.parseInt((String) indx));
					header.setCellValue(deltaHeaders.get(indx));
				}
				approvalColCount = deltaHeaders.size();
			}
			else {
				// A null map leaves approvalColCount at its current value, which is 0 after the
				// reset.
				if (null != deltaHeaders)
					approvalColCount = deltaHeaders.size();
			}
			
			IntStream.range(0, addHeaders.length).forEach(indx -> {
				Cell status = r.createCell(approvalColCount + indx + 1);
				status.setCellValue(addHeaders[indx]);
			});
			approvalColCount += addHeaders.length;
		}
		
	}

	/**
	 * Numeric strings become numbers, long first and then double; other strings stay text. Numbers
	 * are written as doubles, Booleans as booleans, and null or other types leave the cell
	 * untouched.
	 */
	public static void setTypedCellValue(Cell cellValue, Object obj) {
		if (null != obj) {
			if (obj instanceof String) {
				String val = (String) obj;
				if (ExcelUtils.isLong(val)) {
					cellValue.setCellValue(Long.parseLong(val));
				}
				else if (ExcelUtils.isDouble(val)) {
					cellValue.setCellValue(Double.parseDouble(val));
				}
				else
					cellValue.setCellValue(val);
			}
			else if (obj instanceof Number) {
				Number val = (Number) obj;
				cellValue.setCellValue(val.doubleValue());
			}
			else if (obj instanceof Boolean) {
				cellValue.setCellValue(((Boolean) obj).booleanValue());
			}
		}

	}

	/**
	 * Writes one APPROVAL row per added or removed sheet with a review message as the action, and
	 * returns the next free row.
	 */
	private static int writeAddedRemovedSheets(String xlsType, Sheet xlsApprovalSheet, JSONArray jaSheetDeltaValue, String status, int rowCount) {
		for (Iterator<?> oStringJSON = jaSheetDeltaValue.iterator(); oStringJSON.hasNext();) {
			JSONObject jDelta = (JSONObject) oStringJSON.next();
			Row r = xlsApprovalSheet.createRow(rowCount++);
			Cell sheet = r.createCell(0);
			// Each entry key overwrites cell 0, so with several entries the last one names the
			// row.
			for (Iterator<?> oEntry = jDelta.entrySet().iterator(); oEntry.hasNext();) {
				Entry<?, ?> entry = (Entry<?, ?>) oEntry.next();
				sheet.setCellValue((String) entry.getKey());
				Cell cSeq = null;
				JSONObject j = (JSONObject) entry.getValue();
				//set column index for approval ORM TCM start from zero
				if ("ORM".equalsIgnoreCase(xlsType)) {
					cSeq = r.createCell(approvalColCount - 3);
					cSeq.setCellValue(((Long) j.get("index")).longValue() + 1);
				}
				else if ("TCM".equalsIgnoreCase(xlsType)) {
					cSeq = r.createCell(approvalColCount - 3);
					cSeq.setCellValue(((Long) j.get("index")).longValue());
				}
				else {
					// TDM uses the seq column two before approvalColCount, matching its
					// single-layer header.
					cSeq = r.createCell(approvalColCount - 2);
					cSeq.setCellValue(((Long) j.get("index")).longValue() + 1);
				}

			}
			Cell cStatus = r.createCell(approvalColCount - 1);
			cStatus.setCellValue(status);// write status
			Cell cAction = r.createCell(approvalColCount);
			cAction.setCellValue("Please review the all the testcases before approving");
		}
		return rowCount;
	}

	/**
	 * True only when all four change keys count as empty under isKeyEmpty.
	 */
	static boolean hasNoChanges(JSONObject j) {
		return isKeyEmpty(j, "ADDED") && isKeyEmpty(j, "MODIFIED") && isKeyEmpty(j, "CONFLICTED") && isKeyEmpty(j, "REMOVED");
	}

	/**
	 * A missing key or an empty array counts as empty; a present null or any non-array value
	 * counts as a change.
	 */
	static boolean isKeyEmpty(JSONObject j, String key) {
		if (j.containsKey(key)) {
			Object o = j.get(key);
			if (o instanceof JSONArray) {
				return ((JSONArray) o).isEmpty();
			}
			else
				return false;
		}
		else
			return true;
	}

}

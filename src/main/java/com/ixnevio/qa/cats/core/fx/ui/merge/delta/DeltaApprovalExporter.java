/*
 * Builds an Excel approval workbook from the delta JSON that MergeUtils supplies for a workbook
 * type, then writes it to a given path. export walks the delta entries and, depending on the type,
 * writes a header row with writeHeaderRow and then rows through writeTestCaseDelta, writeDeltaRows
 * or writeSimpleRows. A row counter is passed into each call and the advanced value is returned.
 * The methods share static state: export sets sheetType and columnHeaders, and writeHeaderRow sets
 * lastColumn. The row writers read lastColumn to place the trailing rowNum, seq, stepSeq, status
 * and action cells, so a header must be written before the rows of each sheet.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.IntStream;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.MergeUtils;
import com.ixnevio.qa.cats.core.utils.TextUtils;

/**
 * Used to export delta approval data to excel.
 */
public class DeltaApprovalExporter {
	/**
	 * Maps column index to header name for the sheet being written. Its keys are read as strings
	 * and parsed with Integer.parseInt, so each must be a decimal column index. export replaces
	 * the map for each sheet.
	 */
	static Map<Integer, String> columnHeaders = new HashMap<>();
	/**
	 * Trailing headers for step sheets, written after the column headers; with these, the last
	 * five columns hold rowNum, seq, stepSeq, status and userAction.
	 */
	static String[] hierarchyHeaders = new String[] { "rowNum", "seq", "stepSeq", "status", "userAction" };
	/**
	 * Trailing headers for non-step sheets, filling the last three columns.
	 */
	static String[] simpleHeaders = new String[] { "seq", "status", "userAction" };
	/**
	 * Workbook type given to export; the row writers branch on it, so they depend on export having
	 * set it first.
	 */
	private static String sheetType;
	/**
	 * Column index of the userAction cell, set by writeHeaderRow. The row writers put status at
	 * lastColumn - 1 and seq at lastColumn - 2. Example: simple headers on APPROVAL give 3, so
	 * seq, status and action land in columns 1, 2 and 3.
	 */
	static int lastColumn;

	/**
	 * Export.
	 * 
	 * @param xlsType
	 *            the workbook type
	 * @param xlsDeltaApprovalLocation
	 *            the path of the approval workbook to write
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void export(String xlsType, String xlsDeltaApprovalLocation) throws IOException {
		int rowCount = 0;
		sheetType = xlsType;
		try (Workbook workbook = new XSSFWorkbook()) {
			CreationHelper factory = workbook.getCreationHelper();
			Sheet xlsApprovalSheet = null;
			int approvalRowCount = 0;
			int approvalLastColumn = 0;
			// TCM and ORM put every change on one APPROVAL sheet, headed from the top-level
			// headers object. TDM instead gets one sheet per data sheet, plus an APPROVAL sheet
			// that is created only when needed.
			if (!"TDM".equalsIgnoreCase(xlsType)) {
				xlsApprovalSheet = workbook.createSheet("APPROVAL");
				columnHeaders = (JSONObject) MergeUtils.getDeltaJson(xlsType).get("headers");
				rowCount = writeHeaderRow(xlsApprovalSheet, rowCount, MergeUtils.isStepSheet(xlsType, ""));
			}
			// Entries are visited in the map's iteration order, which fixes the order of the rows.
			for (Object sheetdelta : MergeUtils.getDeltaJson(xlsType).entrySet()) {
				if ("TCM".equalsIgnoreCase(xlsType) || "ORM".equalsIgnoreCase(xlsType)) {
					Map.Entry<String, JSONArray> eSheetDelta = (Map.Entry) sheetdelta;
					String xlsSheetName = eSheetDelta.getKey();

					// The headers entry holds column names, not changes, so it produces no rows.
					if (!"headers".equalsIgnoreCase(xlsSheetName)) {
						JSONArray jaSheetDeltaValue = eSheetDelta.getValue();
						if ("addedSheets".equalsIgnoreCase(xlsSheetName)) {
							rowCount = writeSimpleRows(xlsApprovalSheet, jaSheetDeltaValue, "Added Sheet", rowCount);
							continue;
						} else if ("removedSheets".equalsIgnoreCase(xlsSheetName)) {
							rowCount = writeSimpleRows(xlsApprovalSheet, jaSheetDeltaValue, "Removed Sheet", rowCount);
							continue;
						}
						for (Object testCaseObject : jaSheetDeltaValue) {
							JSONObject jTestCaseDelta = (JSONObject) testCaseObject;
							rowCount = writeTestCaseDelta(jTestCaseDelta, factory, xlsApprovalSheet, xlsSheetName, rowCount++);
						}
					}
				} else if ("TDM".equalsIgnoreCase(xlsType)) {
					Map.Entry<String, Object> eSheetDelta = (Map.Entry) sheetdelta;
					String xlsSheetName = eSheetDelta.getKey();
					if (!"headers".equalsIgnoreCase(xlsSheetName)) {
						// For TDM, APPROVAL holds only added and removed sheets. It is created on
						// the first such entry and keeps its own row counter, so rows on the
						// per-sheet tabs don't shift its rows.
						xlsApprovalSheet = workbook.getSheet("APPROVAL");
						if (xlsApprovalSheet == null && ("addedSheets".equalsIgnoreCase(xlsSheetName)
								|| "removedSheets".equalsIgnoreCase(xlsSheetName))) {
							xlsApprovalSheet = workbook.createSheet("APPROVAL");
							approvalRowCount = writeHeaderRow(xlsApprovalSheet, approvalRowCount, MergeUtils.isStepSheet(xlsType, ""));
							// Saved because writing a later per-sheet header overwrites
							// lastColumn; it is restored before each write to APPROVAL.
							approvalLastColumn = lastColumn;
						}
						if ("addedSheets".equalsIgnoreCase(xlsSheetName)) {
							lastColumn = approvalLastColumn;
							approvalRowCount = writeSimpleRows(xlsApprovalSheet, (JSONArray) eSheetDelta.getValue(), "Added Sheet", approvalRowCount);
							continue;
						} else if ("removedSheets".equalsIgnoreCase(xlsSheetName)) {
							lastColumn = approvalLastColumn;
							approvalRowCount = writeSimpleRows(xlsApprovalSheet, (JSONArray) eSheetDelta.getValue(), "Removed Sheet", approvalRowCount);
							continue;
						} else {
							// Every other key names a data sheet whose value carries its own
							// headers and change arrays; that sheet starts again at row 0.
							rowCount = 0;
							xlsApprovalSheet = workbook.createSheet(xlsSheetName);
							columnHeaders = (Map<Integer, String>) ((JSONObject) MergeUtils.getDeltaJson(xlsType).get(xlsSheetName)).get("headers");
							rowCount = writeHeaderRow(xlsApprovalSheet, rowCount, MergeUtils.isStepSheet(xlsType, ""));
							rowCount = writeTestCaseDelta((JSONObject) eSheetDelta.getValue(), factory, xlsApprovalSheet, xlsSheetName, rowCount++);
						}

					}
				}
			}

			// With no changes at all, TDM still gets an APPROVAL sheet holding only a header row,
			// so the workbook has at least one sheet.
			if ("TDM".equalsIgnoreCase(sheetType) && MergeUtils.getDeltaJson(xlsType).isEmpty()) {
				xlsApprovalSheet = workbook.createSheet("APPROVAL");
				rowCount = writeHeaderRow(xlsApprovalSheet, rowCount, MergeUtils.isStepSheet(xlsType, ""));
			}

			// Any existing file at the target path is removed before the new workbook is written
			// there.
			Files.deleteIfExists(Paths.get(xlsDeltaApprovalLocation));
			try (FileOutputStream fos = new FileOutputStream(new File(xlsDeltaApprovalLocation))) {
				workbook.write(fos);
			}
		}
	}

	/**
	 * Write test case delta.
	 * 
	 * @param jTestCaseDelta
	 *            the j test case delta
	 * @param factory
	 *            the factory
	 * @param xlsApprovalSheet
	 *            the xls approval sheet
	 * @param xlsSheetName
	 *            the xls sheet name
	 * @param rowCount
	 *            the row count
	 * @return the int
	 */
	@SuppressWarnings("unchecked")
	public static int writeTestCaseDelta(JSONObject jTestCaseDelta, CreationHelper factory, Sheet xlsApprovalSheet, String xlsSheetName, int rowCount) {
		// Name of the key column; its value in the test case object becomes the id in column 1 of
		// each row.
		String uniqueColumn = MergeUtils.getUniqueHeaderName(sheetType, xlsSheetName);
		Object status = jTestCaseDelta.get("status");
		// A status marks a whole test case as added or removed. Only its testSteps are written,
		// all with action YES: as REMOVED when the status is Removed Test Case, and as ADDED
		// otherwise.
		if (status != null) {
			String stepsStatus = "ADDED";
			if ("Removed Test Case".equals(status)) {
				stepsStatus = "REMOVED";
			}

			JSONArray jaTCSteps = (JSONArray) jTestCaseDelta.get("testSteps");
			if (jaTCSteps != null && !jaTCSteps.isEmpty()) {
				rowCount = writeDeltaRows(factory, xlsApprovalSheet, jaTCSteps, jTestCaseDelta.get(uniqueColumn), xlsSheetName, stepsStatus, "YES",
						rowCount);
			}

		} else {
			// Otherwise the object groups changes by kind. The groups are written in the order
			// removed, added, conflicted, modified, and removed and conflicted rows get no action
			// value.
			JSONArray jaConflicted = (JSONArray) jTestCaseDelta.get("CONFLICTED");
			JSONArray jaRemoved = (JSONArray) jTestCaseDelta.get("REMOVED");
			JSONArray jaAdded = (JSONArray) jTestCaseDelta.get("ADDED");
			JSONArray jaModified = (JSONArray) jTestCaseDelta.get("MODIFIED");
			if (!TextUtils.hasEmpty(new Collection[] { jaRemoved })) {
				rowCount = writeDeltaRows(factory, xlsApprovalSheet, jaRemoved, jTestCaseDelta.get(uniqueColumn), xlsSheetName, "REMOVED", null,
						rowCount);
			}
			if (!TextUtils.hasEmpty(new Collection[] { jaAdded })) {
				rowCount = writeDeltaRows(factory, xlsApprovalSheet, jaAdded, jTestCaseDelta.get(uniqueColumn), xlsSheetName, "ADDED", "YES",
						rowCount);
			}
			if (!TextUtils.hasEmpty(new Collection[] { jaConflicted })) {
				rowCount = writeDeltaRows(factory, xlsApprovalSheet, jaConflicted, jTestCaseDelta.get(uniqueColumn), xlsSheetName, "CONFLICTED",
						null, rowCount);
			}
			if (!TextUtils.hasEmpty(new Collection[] { jaModified })) {
				rowCount = writeDeltaRows(factory, xlsApprovalSheet, jaModified, jTestCaseDelta.get(uniqueColumn), xlsSheetName, "MODIFIED",
						"YES", rowCount);
			}
		}
		// Row index after the last row written, to be passed to the next call.
		return rowCount;
	}

	/**
	 * Write delta rows.
	 * 
	 * @param creationHelper
	 *            the creation helper
	 * @param xlsSheet
	 *            the xls sheet
	 * @param array
	 *            the array
	 * @param testCaseId
	 *            the test case id
	 * @param xlsSheetName
	 *            the xls sheet name
	 * @param status
	 *            the status
	 * @param action
	 *            the action
	 * @param rowCount
	 *            the row count
	 * @return the int
	 */
	@SuppressWarnings({ "unchecked" })
	public static int writeDeltaRows(CreationHelper creationHelper, Sheet xlsSheet, JSONArray array, Object testCaseId, String xlsSheetName, String status, String action,
			int rowCount) {
		int incrmnt = 0;
		if (MergeUtils.isStepSheet(sheetType, xlsSheetName)) {
			incrmnt = 1;
		}
		// One row per change object, starting at rowCount; the advanced counter is returned.
		for (Object oJSONArray : array) {
			JSONObject jDelta = (JSONObject) oJSONArray;
			Row row = xlsSheet.createRow(rowCount++);

			Cell sheetNameCell = row.createCell(0);
			sheetNameCell.setCellValue(xlsSheetName);
			Cell tcidCell = row.createCell(1);
			// Without a test case id, column 1 takes the change's own KEY, unwrapped by
			// MergeUtils.
			if (testCaseId != null) {
				setCellByType(tcidCell, testCaseId);
			} else {
				setCellByType(tcidCell, MergeUtils.unwrapValue((Object) jDelta.get("KEY")));
			}
			Long rowNum = null;
			// Each header column whose name the change carries gets that column's value object.
			// Its value goes in the cell, and a non-null comment is attached with the licensee
			// added as modifiedBy.
			for (Object entryObject : columnHeaders.entrySet()) {
				@SuppressWarnings("rawtypes")
				Map.Entry entryOfMap = (Map.Entry) entryObject;
				String strKey = (String) entryOfMap.getKey();
				int columnIndex = Integer.parseInt(strKey);
				String columnName = (String) entryOfMap.getValue();

				// A Long rowNum is held back for the trailing rowNum column rather than written at
				// its header index.
				if ("rowNum".equalsIgnoreCase(columnName) && jDelta.get(columnName) instanceof Long) {
					rowNum = (Long) jDelta.get("rowNum");
					continue;
				}
				// status and seq are skipped here because they are written in the trailing
				// columns.
				if ("status".equalsIgnoreCase(columnName) || "seq".equalsIgnoreCase(columnName) || jDelta.get(columnName) == null) {
					continue;
				}

				JSONObject jColumn = (JSONObject) jDelta.get(columnName);

				if (jColumn != null) {
					Object value = jColumn.get("value");

					Cell cell = row.createCell(columnIndex);
					if (value != null) {
						setCellByType(cell, value);
					}
					if (jColumn.containsKey("comment")) {
						Object comment = jColumn.get("comment");
						if (comment != null) {
							MergeUtils.addComment(xlsSheet, cell,
									(String) jColumn.get("comment") + " \n" + "modifiedBy" + ":" + (String) jColumn.get("licensee"));
						} else if (value == null) {
							Cell cell1 = row.createCell(columnIndex);
							cell1.setCellValue("");
						}
					}

				}
			}
			// For TCM and ORM, rowNum, seq and stepSeq go at lastColumn - 4, - 3 and - 2, with seq
			// and stepSeq read from the info object. With hierarchy headers lastColumn is 5, which
			// gives columns 1, 2 and 3.
			if ("TCM".equalsIgnoreCase(sheetType) || "ORM".equalsIgnoreCase(sheetType)) {
				Cell rowNumCell = row.createCell(lastColumn - 4);
				if (rowNum != null) {
					rowNumCell.setCellValue(rowNum);
				} else {
					rowNumCell.setCellValue((Long) jDelta.get("rowNum"));
				}
				JSONObject info = (JSONObject) jDelta.get("info");
				Long seq = (Long) info.get("seq");
				Cell seqcell = row.createCell(lastColumn - 3);
				seqcell.setCellValue(seq);
				Long stepSeq = (Long) info.get("stepSeq");
				Cell stepSeqcell = row.createCell(lastColumn - 2);
				stepSeqcell.setCellValue(stepSeq);

			} else if ("TDM".equalsIgnoreCase(sheetType)) {
				// For TDM the change's rowNum fills the seq column at lastColumn - 2. Example:
				// four data headers with simple trailing headers give lastColumn 7, so seq, status
				// and action go to columns 5, 6 and 7.
				Long seq = (Long) jDelta.get("rowNum");
				Cell seqcell = row.createCell(lastColumn - 2);
				seqcell.setCellValue(seq);
			}
			Cell statuscell = row.createCell(lastColumn - 1);
			statuscell.setCellValue(status);

			Cell actioncell = row.createCell(lastColumn);
			// A null action leaves the userAction cell empty.
			if (action != null) {
				actioncell.setCellValue(action);
			}
		}
		return rowCount;
	}

	/**
	 * Writes one header row at rowCount and sets lastColumn. Step sheets (isMultipleHierarchy)
	 * take the five hierarchy headers and other sheets the three simple ones; the method returns
	 * rowCount plus one.
	 */
	private static int writeHeaderRow(Sheet xlsSheet, int rowCount, boolean isMultipleHierarchy) {
		int incrmnt = 0;
		String[] addHeaders;
		if (!isMultipleHierarchy) {
			addHeaders = simpleHeaders;
		} else {
			addHeaders = hierarchyHeaders;
			incrmnt = 1;
		}
		Row row = xlsSheet.createRow(rowCount++);
		Cell sheetName = row.createCell(0);
		sheetName.setCellValue("Sheet");
		int headersSize = 0;
		// On APPROVAL, TCM and ORM column headers are written at their own indices. In every case
		// the trailing headers are then written from column 1, and lastColumn becomes their count,
		// 3 or 5, replacing the value the else branch sets.
		if ("APPROVAL".equalsIgnoreCase(xlsSheet.getSheetName())) {
			if (("ORM".equalsIgnoreCase(sheetType) || "TCM".equalsIgnoreCase(sheetType))
					&& (columnHeaders != null) && !columnHeaders.isEmpty()) {
				for (Object indx : columnHeaders.keySet()) {
					Cell cell = row.createCell(Integer.parseInt((String) indx));
					cell.setCellValue(columnHeaders.get(indx));
				}
			} else {
				lastColumn = columnHeaders.size();
			}
			lastColumn = 0;
			IntStream.range(0, addHeaders.length).forEach(indx -> {
				Cell headerCell = row.createCell(lastColumn + indx + 1);
				headerCell.setCellValue(addHeaders[indx]);
			});
			lastColumn += addHeaders.length;
		} else {
			// On a data sheet, the column headers shift right by one for step sheets, and the
			// trailing headers follow from column size + 1 onward.
			for (Object indx : columnHeaders.keySet()) {
				Cell cell = row.createCell(Integer.parseInt((String) indx) + incrmnt);
				cell.setCellValue(columnHeaders.get(indx));
			}
			IntStream.range(0, addHeaders.length).forEach(indx -> {
				Cell headerCell = row.createCell(columnHeaders.size() + indx + 1);
				headerCell.setCellValue(addHeaders[indx]);
			});
			lastColumn = columnHeaders.size() + addHeaders.length;
		}
		return rowCount;
	}

	/**
	 * Set the value into the cell based on the type of the value.
	 * 
	 * @param cell
	 *            the cell
	 * @param value
	 *            the value
	 */
	public static void setCellByType(Cell cell, Object value) {
		// Strings that MergeUtils judges numeric are stored as long or double cells, so Excel
		// treats them as numbers. Any Number is stored as a double, and null or other types leave
		// the cell unchanged.
		if (value != null) {
			if (value instanceof String) {
				String s = (String) value;
				if (MergeUtils.isLongText(s)) {
					cell.setCellValue(Long.parseLong(s));
				} else if (MergeUtils.isDoubleText(s)) {
					cell.setCellValue(Double.parseDouble(s));
				} else {
					cell.setCellValue(s);
				}
			} else if (value instanceof Number) {
				Number num = (Number) value;
				cell.setCellValue(num.doubleValue());
			} else if (value instanceof Boolean) {
				cell.setCellValue((Boolean) value);
			}
		}
	}

	/**
	 * Writes one row per added or removed sheet. Each object's key is the sheet name, and its
	 * index value, which must be a Long, goes in the seq column. The status and a fixed review
	 * note fill the last two columns.
	 */
	private static int writeSimpleRows(Sheet xlsApprovalSheet, JSONArray jaSheetDeltaValue, String status, int rowCount) {
		for (Object deltaObject : jaSheetDeltaValue) {
			JSONObject jDelta = (JSONObject) deltaObject;
			Row r = xlsApprovalSheet.createRow(rowCount++);
			Cell nameCell = r.createCell(0);
			// If an object has several keys, each one overwrites the name and index cells, so the
			// last entry read wins.
			for (Object oEntry : jDelta.entrySet()) {
				@SuppressWarnings("rawtypes")
				Map.Entry entry = (Map.Entry) oEntry;
				nameCell.setCellValue((String) entry.getKey());
				Cell cSeq = r.createCell(lastColumn - 2);
				JSONObject indexInfo = (JSONObject) entry.getValue();
				cSeq.setCellValue((long) indexInfo.get("index"));
			}
			Cell cStatus = r.createCell(lastColumn - 1);
			cStatus.setCellValue(status);
			Cell cAction = r.createCell(lastColumn);
			cAction.setCellValue("Please review the all the testcases before approving");
		}
		return rowCount;
	}
}

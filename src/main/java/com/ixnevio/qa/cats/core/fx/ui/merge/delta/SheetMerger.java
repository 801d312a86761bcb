/*
 * Applies an approved delta to one Apache POI sheet. Listed REMOVED rows are deleted and the gaps
 * closed, ADDED rows are inserted, and then approved MODIFIED and CONFLICTED rows overwrite the
 * master rows they match by ID. applyApprovedDelta loads the static headers map from the sheet's
 * backup metadata, and applyModifiedRows, updateRow and insertNewRow read it, so
 * applyApprovedDelta must run first for each sheet. Edited and inserted cells receive timestamped
 * comments carrying the license key.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.ixnevio.qa.cats.core.fx.ui.merge.excel.CellUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.excel.ExcelUtils;
import com.ixnevio.qa.cats.core.utils.LicenseManager2;

public class SheetMerger {

	/**
	 * Shared by all calls and overwritten for each sheet; it holds the metadata JSONObject despite
	 * its declared Integer key type, so lookups must use string keys.
	 */
	static Map<Integer, String> headers = new HashMap<>();

	public static void applyApprovedDelta(Sheet sheet, JSONObject jAprvdDelta) {
		// The sheet's headers are read from the backup metadata of WorkbookMerger.sheetType even
		// when jAprvdDelta is null.
		headers = (JSONObject) ((JSONObject) ExcelUtils.getBackupMetadata(WorkbookMerger.sheetType)
				.get(sheet.getSheetName())).get("headers");
		if (null != jAprvdDelta) {
			// The ID index is built before any row is removed or inserted, so modified rows are
			// later found by ID rather than by a row number that the steps below would shift.
			Map<Object, Row> masterMap = indexRows(sheet, headers);
			JSONArray jaRemovedDataRows = (JSONArray) jAprvdDelta.get("REMOVED");
			if (null != jaRemovedDataRows && !jaRemovedDataRows.isEmpty()) {
				jaRemovedDataRows.forEach(o -> {
					JSONObject removedJson = (JSONObject) o;
					// rowNum is held as a long in the JSON and is used directly as the 0-based POI
					// row index.
					int indxRemovedRow = (int) ((long) ExcelUtils.unwrapValue(removedJson.get("rowNum")));
					sheet.removeRow(sheet.getRow(indxRemovedRow));
				});
				// close the gaps left by the removed rows
				final List<Integer> lst = IntStream.range(0, sheet.getLastRowNum()).boxed()
						.filter(rowIndx -> null == sheet.getRow(rowIndx)
								|| CellUtils.isRowBlank(sheet.getRow(rowIndx.intValue())))
						.collect(Collectors.toList());
				// Each shift moves everything below a gap up by one, which also moves every later
				// gap up, so each index is reduced by its position in the list. Example: with gaps
				// at 3 and 5, the first call shifts from row 4 and moves the second gap to 4; the
				// second call shifts from 5 - 1 + 1 = 5, which closes it. The range stops before
				// the last row.
				lst.stream().forEach(
						idx -> sheet.shiftRows(idx.intValue() - lst.indexOf(idx) + 1, sheet.getLastRowNum(), -1));

			}

			JSONArray jaAdded = (JSONArray) jAprvdDelta.get("ADDED");
			if (null != jaAdded && !jaAdded.isEmpty()) {
				// Rows are inserted after the removals; the ID index was taken earlier, so
				// inserted rows are never matched by the modification steps below.
				appendAddedRows(sheet, jaAdded);
			}

			JSONArray jaModified = (JSONArray) jAprvdDelta.get("MODIFIED");
			if (null != jaModified && !jaModified.isEmpty()) {
				applyModifiedRows(jaModified, masterMap);
			}

			JSONArray jaConflicted = (JSONArray) jAprvdDelta.get("CONFLICTED");
			if (null != jaConflicted && !jaConflicted.isEmpty()) {
				// Conflicted rows take the same path as plain modifications and likewise need a
				// YES or Y userAction.
				applyModifiedRows(jaConflicted, masterMap);
			}

		}
	}

	/**
	 * Maps the ID column's cell text to its row, starting at row 1 to skip the header row. Blank
	 * rows and empty IDs are skipped, a repeated ID keeps the later row, and findColumnIndex is
	 * 1-based, hence unqCol - 1.
	 */
	private static Map<Object, Row> indexRows(Sheet sheet, Map<?, ?> headers) {
		Map<Object, Row> data = new HashMap<>();
		int unqCol = CellUtils.findColumnIndex(headers, WorkbookMerger.idColumn);
		for (int i = 1; i <= sheet.getLastRowNum(); i++) {
			Row row = sheet.getRow(i);
			if (row != null && !CellUtils.isRowBlank(row)) {
				Cell cell = row.getCell(unqCol - 1);
				if (cell != null && !CellUtils.getCellText(cell).isEmpty()) {
					data.put(CellUtils.getCellText(cell), row);
				}
			}
		}
		return data;
	}

	public static void applyModifiedRows(JSONArray modified, Map<Object, Row> masterMap) {
		for (int i = 0; i < modified.size(); i++) {
			JSONObject jAprvd = (JSONObject) modified.get(i);
			if (isApproved(jAprvd)) {
				String uniqueValue;
				// The ID may be wrapped in a cell object or stored bare; either way it becomes a
				// String so it can match the text keys built by indexRows.
				if (jAprvd.get(WorkbookMerger.idColumn) instanceof JSONObject) {
					uniqueValue = String.valueOf(ExcelUtils.unwrapValue(jAprvd.get(WorkbookMerger.idColumn)));
				} else {
					uniqueValue = String.valueOf(jAprvd.get(WorkbookMerger.idColumn));
				}
				Row masterRow = masterMap.get(uniqueValue);
				updateRow(jAprvd, masterRow, headers);

			}
		}
	}

	/**
	 * Only "Y" or "YES", in any letter case, approve a row; a missing or blank value does not, and
	 * neither does one with surrounding spaces.
	 */
	private static boolean isApproved(JSONObject approvedjsonObject) {
		boolean flag = false;
		Object action = ExcelUtils.unwrapValue(approvedjsonObject.get("userAction"));
		if ((action != null) && (!action.toString().trim().isEmpty()) && ("YES".equalsIgnoreCase(action.toString())
				|| ("Y".equalsIgnoreCase(action.toString())))) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Starts at column 2, so the first column is never overwritten, and columns absent from the
	 * approved row keep their master values. Each written cell gets a modifiedBy comment before
	 * its value is set.
	 */
	private static void updateRow(JSONObject jApprovedDataRow, Row masterRow, Map<Integer, String> headers) {
		for (int i = 2; i <= headers.size(); i++) {
			// header keys are the column numbers as strings
			String cellName = headers.get(i + "");
			JSONObject jLocalMaster = (JSONObject) jApprovedDataRow.get(cellName);
			if (jLocalMaster != null) {
				Cell cell = masterRow.getCell(i - 1);
				if (cell == null) {
					cell = masterRow.createCell(i - 1);
				}
				ExcelUtils.addTimestampedComment(masterRow.getSheet(), cell,
						"modifiedBy:" + LicenseManager2.getLicenseKey());
				writeCellValue(cell, ExcelUtils.unwrapValue(jLocalMaster));
			}
		}
	}

	/**
	 * A null value leaves the cell unchanged. Only Boolean, Long and Double values are written
	 * directly. Strings that parse as numbers become numbers, tried as long before double: "42" is
	 * stored as 42, "4.5" as 4.5, and "A1" stays text.
	 */
	private static void writeCellValue(Cell cell, Object value) {
		if (value != null) {
			if (value instanceof Boolean) {
				cell.setCellValue(((Boolean) value));
			} else if (value instanceof Number) {
				if (value instanceof Long) {
					cell.setCellValue(((Long) value));
				} else if (value instanceof Double) {
					cell.setCellValue(((Double) value));
				}
			} else if (value instanceof String) {
				if (ExcelUtils.isLong(value.toString())) {
					cell.setCellValue(Long.parseLong(value.toString()));
				} else if (ExcelUtils.isDouble(value.toString())) {
					cell.setCellValue(Double.parseDouble(value.toString()));
				} else {
					cell.setCellValue("" + value);
				}
			}
		}
	}

	private static void appendAddedRows(Sheet mstrSheet, JSONArray jaAdded) {

		for (Object o : jaAdded) {
			JSONObject jNewDataRow = (JSONObject) o;
			insertNewRow(mstrSheet, jNewDataRow);
		}
	}

	static void insertNewRow(Sheet mstrSheet, JSONObject jNewDataRow) {
		// The stored rowNum is adjusted by the shift that ExcelUtils records for this sheet at
		// that position.
		int indexNewDataRow = ExcelUtils.getIntValue(jNewDataRow, "rowNum");
		int currentRowIndex = indexNewDataRow + ExcelUtils.getRowShift(mstrSheet.getSheetName(), indexNewDataRow);

		// When the target index lies inside the sheet, the rows from that index down move one row
		// lower to free it; otherwise the new row is simply appended.
		if (mstrSheet.getLastRowNum() >= currentRowIndex) {
			mstrSheet.shiftRows(currentRowIndex, mstrSheet.getLastRowNum(), 1);
		}

		Row row = mstrSheet.createRow(currentRowIndex);
		// Unlike updateRow, every column from 1 onward is written, including the first.
		for (int i = 1; i <= headers.size(); i++) {
			String columnName = ExcelUtils.getHeaderName(headers, i);
			Object value;
			if (jNewDataRow.get(columnName) instanceof JSONObject) {
				value = ExcelUtils.unwrapValue(jNewDataRow.get(columnName));
			} else {
				value = jNewDataRow.get(columnName);
			}
			Cell cell = row.createCell(i - 1);
			// Only the KEY cell receives the addedBy comment, which marks the whole row as
			// inserted.
			if (columnName.equalsIgnoreCase("KEY")) {
				ExcelUtils.addTimestampedComment(mstrSheet, cell,
						"addedBy:" + LicenseManager2.getLicenseKey());
			}
			writeCellValue(cell, value);
		}

	}

}

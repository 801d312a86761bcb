/*
 * Applies an approved delta to a workbook sheet. applyDelta loads this sheet's headers from
 * MergeUtils.getDeltaJson into the static headers field, indexes existing rows by column A text,
 * then applies REMOVED, ADDED, MODIFIED and CONFLICTED in that order. insertRow and
 * writeApprovedRow read that static field, so applyDelta must load it for the sheet first. The row
 * index is built before removals and insertions, so modified rows are found by Row reference, not
 * position. MODIFIED and CONFLICTED entries are written only when their userAction is YES or Y.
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

import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.CellUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.MergeUtils;
import com.ixnevio.qa.cats.core.utils.LicenseUtil;

public class SheetUpdater {

	/**
	 * Holds the headers of the sheet last passed to applyDelta; writeApprovedRow looks them up
	 * with string keys.
	 */
	static Map<Integer, String> headers = new HashMap<Integer, String>();

	/**
	 * @param sheet
	 *            current working copy
	 * @param jAprvdDelta
	 *            as actually in approved file.
	 */
	@SuppressWarnings("unchecked")
	public static void applyDelta(Sheet sheet, JSONObject jAprvdDelta) {
		headers = (JSONObject) ((JSONObject) MergeUtils.getDeltaJson(ApprovedDeltaMerger.sheetType).get(sheet.getSheetName()))
				.get("headers");
		if (jAprvdDelta != null) {
			// Keyed by column A text of each non-empty row from row 1 on.
			Map<Object, Row> masterMap = indexRows(sheet);
			JSONArray jaRemovedDataRows = (JSONArray) jAprvdDelta.get("REMOVED");
			if (jaRemovedDataRows != null && !jaRemovedDataRows.isEmpty()) {
				jaRemovedDataRows.forEach(o -> {
					JSONObject removedJson = (JSONObject) o;
					// Each removed row's seq is used directly as a 0-based POI row index;
					// removeRow leaves an empty slot rather than shifting.
					int indxRemovedRow = ((Long) MergeUtils.unwrapValue(removedJson.get("seq"))).intValue();
					sheet.removeRow(sheet.getRow(indxRemovedRow));
				});
				// Indexes of missing or empty rows, from 0 up to but not including the last row.
				List<Integer> lst = IntStream.range(0, sheet.getLastRowNum()).boxed()
						.filter(rowIndx -> sheet.getRow(rowIndx) == null
								|| CellUtils.isRowEmpty(sheet.getRow(rowIndx.intValue())))
						.collect(Collectors.toList());
				// Each shift closes one gap; subtracting the gap's position in the list accounts
				// for earlier shifts. Example: gaps at 3 and 7 shift rows 4 onward up, then the
				// second gap, now at 6, is closed by shifting rows 7 onward up.
				lst.stream().forEach(
						(Integer idx) -> sheet.shiftRows(idx - lst.indexOf(idx) + 1, sheet.getLastRowNum(), -1));
			}
			JSONArray jaAdded = (JSONArray) jAprvdDelta.get("ADDED");
			if (jaAdded != null && !jaAdded.isEmpty()) {
				applyAdded(sheet, jaAdded);
			}
			JSONArray jaModified = (JSONArray) jAprvdDelta.get("MODIFIED");

			if (jaModified != null && !jaModified.isEmpty()) {
				applyModified(jaModified, masterMap);
			}
			
			// Conflicted rows go through the same approval check and write as modified rows.
			JSONArray jaConflicted = (JSONArray) jAprvdDelta.get("CONFLICTED");
			if (jaConflicted != null && !jaConflicted.isEmpty()) {
				applyModified(jaConflicted, masterMap);
			}
		}
	}

	/**
	 * Row 0 is skipped; rows with empty column A are not indexed, and a repeated key keeps the
	 * later row.
	 */
	private static Map<Object, Row> indexRows(Sheet sheet) {
		Map<Object, Row> data = new HashMap<Object, Row>();
		for (int i = 1; i <= sheet.getLastRowNum(); i++) {
			Row row = sheet.getRow(i);
			if (row != null && !CellUtils.isRowEmpty(row)) {
				Cell cell = row.getCell(0);
				if (cell != null && !(CellUtils.getCellText(cell)).isEmpty()) {
					data.put(CellUtils.getCellText(cell), row);
				}
			}
		}
		return data;
	}

	/**
	 * The unique value may be wrapped or a plain string; either is cast to String to find the
	 * master row.
	 */
	public static void applyModified(JSONArray modified, Map<Object, Row> masterMap) {
		for (int i = 0; i < modified.size(); i++) {
			JSONObject jAprvd = (JSONObject) modified.get(i);
			if (isApproved(jAprvd)) {
				String uniqueValue;
				if(jAprvd.get(ApprovedDeltaMerger.idHeader) instanceof JSONObject){
					uniqueValue = (String) MergeUtils.unwrapValue(jAprvd.get(ApprovedDeltaMerger.idHeader));
				}
				else{
				   uniqueValue = (String) jAprvd.get(ApprovedDeltaMerger.idHeader);
				}
				Row masterRow = masterMap.get(uniqueValue);
				writeApprovedRow(jAprvd, masterRow, headers);
			}
		}

	}

	/**
	 * Accepts YES or Y in any case; spaces around the value make it fail, and null or blank means
	 * not approved.
	 */
	private static boolean isApproved(JSONObject approvedjsonObject) {
		boolean flag = false;
		Object action = MergeUtils.unwrapValue(approvedjsonObject.get("userAction"));
		if (action != null && !action.toString().trim().isEmpty()) {
			if ("YES".equalsIgnoreCase(action.toString()) || "Y".equalsIgnoreCase(action.toString())) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Column 1, the id, is never rewritten; each later column present as a JSON object gets a
	 * modifiedBy comment with the license holder, then its unwrapped value, creating the cell if
	 * needed.
	 */
	@SuppressWarnings({ "unchecked", "static-access" })
	private static void writeApprovedRow(JSONObject jApprovedDataRow, Row masterRow, Map<Integer, String> headers) {
		for (int i = 2; i <= headers.size(); i++) {
			String cellName = headers.get("" + i);

			JSONObject jLocalMaster = (JSONObject) jApprovedDataRow.get(cellName);
			if (jLocalMaster != null) {
				Cell cell = masterRow.getCell(i - 1);
				if (cell == null) {
					cell = masterRow.createCell(i - 1);
				}
				MergeUtils.addTimestampedComment(masterRow.getSheet(), cell,
						("modifiedBy:" + LicenseUtil.getLicenseHolder()));
				writeValue(cell, MergeUtils.unwrapValue(jLocalMaster));
			}
		}
	}

	/**
	 * Boolean, Long and Double values are written natively; other Number types and non-string
	 * objects leave the cell unchanged. Strings that MergeUtils reads as long or double text
	 * become numbers, so '42' is stored as numeric 42.
	 */
	private static void writeValue(Cell cell, Object value) {
		if (value != null) {
			if (value instanceof Boolean) {
				cell.setCellValue(((Boolean) value).booleanValue());
			} else if (value instanceof Number) {
				if (value instanceof Long) {
					cell.setCellValue(((Long) value).longValue());
				} else if (value instanceof Double) {
					cell.setCellValue(((Double) value).doubleValue());
				}
			} else if (value instanceof String) {
				if (MergeUtils.isLongText(value.toString())) {
					cell.setCellValue(Long.parseLong(value.toString()));
				} else if (MergeUtils.isDoubleText(value.toString())) {
					cell.setCellValue(Double.parseDouble(value.toString()));
				} else {
					cell.setCellValue("" + value);
				}
			}
		}
	}

	/**
	 * insert new row
	 */
	private static void applyAdded(Sheet mstrSheet, JSONArray jaAdded) {
		for (Object o : jaAdded) {
			JSONObject jNewDataRow = (JSONObject) o;
			insertRow(mstrSheet, jNewDataRow);
		}
	}

	/**
	 * Create a new row as per json
	 */
	@SuppressWarnings("static-access")
	static void insertRow(Sheet mstrSheet, JSONObject jNewDataRow) {
		// Rows at or below seq plus the sheet's shift offset move down one to make room.
		int indexNewDataRow = MergeUtils.getIntField(jNewDataRow, "seq");
		int currentRowIndex =  indexNewDataRow+MergeUtils.getRowShiftOffset(mstrSheet.getSheetName(), indexNewDataRow);
		if (mstrSheet.getLastRowNum() >= currentRowIndex) {
			mstrSheet.shiftRows(currentRowIndex, mstrSheet.getLastRowNum(), 1);
		}
		Row row = mstrSheet.createRow(currentRowIndex);
		
		// Every column from 1 gets a cell, even for null values; only the KEY column gets the
		// addedBy comment.
		for (int i = 1; i <= headers.size(); i++) {
			String columnName = MergeUtils.getHeaderName(headers, i);
			Object value;
			if (jNewDataRow.get(columnName) instanceof JSONObject) {
				value = MergeUtils.unwrapValue(jNewDataRow.get(columnName));
			} else {
				value = jNewDataRow.get(columnName);
			}
			Cell cell = row.createCell(i - 1);
			if (columnName.equalsIgnoreCase("KEY")) {
				MergeUtils.addTimestampedComment(mstrSheet, cell, "addedBy:" + LicenseUtil.getLicenseHolder());
			}
			writeValue(cell, value);
		}
	}
}

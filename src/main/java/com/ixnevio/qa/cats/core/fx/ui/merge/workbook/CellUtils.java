/*
 * Static Apache POI cell helpers: read a cell as displayed text, find a header's column key,
 * detect rows with only blank cells, and write values so that numeric-looking text becomes a
 * numeric cell.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.workbook;

import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;

public class CellUtils {

	/**
	 * A null cell gives null; otherwise the text is formatted as the cell displays it.
	 */
	public static String getCellText(Cell xlCell) {
		if (xlCell != null) {
			DataFormatter dataFormatter = new DataFormatter();
			return dataFormatter.formatCellValue(xlCell);
		}
		return null;
	}

	/**
	 * Returns the key of the first value that matches case-insensitively, in map iteration order;
	 * no match or an empty map gives 0.
	 */
	public static int findHeaderIndex(Map<?,?> headerMap, String elementName) {
		int headerIndex = 0;

		for (Map.Entry<?,?> entry : headerMap.entrySet()) {
			if (elementName.equalsIgnoreCase((String) entry.getValue())) {
				return (Integer) entry.getKey();
			}
		}

		return headerIndex;

	}

	public static boolean isRowEmpty(Row xlsRow) {
		// A row with no cells reports -1 here, so the loop is skipped and the row counts as empty.
		for (int indx = 0; indx < xlsRow.getLastCellNum(); indx++) {
			Cell xlsCell = xlsRow.getCell(indx, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
			if (xlsCell != null)
				return false;
		}
		return true;
	}

	/**
	 * Tries long, then double, then the raw type: "007" becomes 7, "1e3" becomes 1000.0, and "abc"
	 * stays text. A null value or any other type leaves the cell untouched.
	 */
	public static void setCellValueTyped(Cell xlsCell, Object typedValue) {

		if (typedValue != null) {
			if (typedValue instanceof Boolean) {
				xlsCell.setCellValue((Boolean) typedValue);
			} else if (typedValue instanceof Number) {
				if (isLongValue(typedValue + "")) {
					xlsCell.setCellValue(Long.parseLong(typedValue + ""));
				} else if(isDoubleValue(typedValue + "")) {
					xlsCell.setCellValue(Double.parseDouble(typedValue + ""));
				}else {
					xlsCell.setCellValue((Double) typedValue);
				}
				
			} else if (typedValue instanceof String) {
				if(isLongValue((String) typedValue)) {
					xlsCell.setCellValue(Long.parseLong((String) typedValue));
				} else if(isDoubleValue((String) typedValue)) {
					xlsCell.setCellValue(Double.parseDouble((String) typedValue));
				}else {
					xlsCell.setCellValue((String) typedValue);
				}
				
			}

		}

	}
public static boolean isLongValue(String inText) {
	try {
		Long.parseLong(inText);
		return true;
	} catch (NumberFormatException nfe) {
		return false;
	}
}
	public static boolean isDoubleValue(String inText) {
		try {
			Double.parseDouble(inText);
			return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}
}

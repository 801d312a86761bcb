/*
 * Static helpers over Apache POI cells and rows. They read a cell as its formatted text, find a
 * column number in a header map by case-insensitive name, test whether a row is blank, and write a
 * value into a cell as a boolean, a number or text depending on whether its string form parses as
 * a number.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.excel;

import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;

public class CellUtils {

	/**
	 * A null cell gives an empty string; otherwise DataFormatter returns the value formatted the
	 * way the sheet displays it, not the raw stored double.
	 */
	public static String getCellText(Cell cell) {
		if (null != cell) {
			DataFormatter formatter = new DataFormatter();
			return formatter.formatCellValue(cell);
		}
		return "";
	}

	/**
	 * Matching keys may be Integer or numeric String. No match returns 0, which looks the same as
	 * a real match at column 0.
	 */
	public static Integer findColumnIndex(Map<?, ?> headers, String name) {
		int indx = 0;
		Map.Entry<?, ?> e;
		for (Object object : headers.entrySet()) {
			e = (Map.Entry<?, ?>) object;
			if (name.equalsIgnoreCase(String.valueOf(e.getValue()))) {
				if (e.getKey() instanceof String)
					return Integer.parseInt(String.valueOf(e.getKey()));
				else
					return (Integer) e.getKey();
			}
		}
		return indx;
	}

	public static boolean isRowBlank(Row row) {
		// getLastCellNum is one past the last cell and is -1 for a row with no cells, so an empty
		// row skips the loop and counts as blank.
		for (int indx = 0; indx < row.getLastCellNum(); indx++) {
			if (row.getCell(indx, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL) != null) {
				return false;
			}
		}
		return true;
	}

	public static void setCellValueTyped(Cell cell, Object value) {
		if (value != null) {

			if (value instanceof Boolean) {
				cell.setCellValue((boolean) value);
			} else if (value instanceof Number) {
				// Numbers are round-tripped through their string form so integral values are
				// stored as long. For example, 7 is stored as long 7 and 2.5 is stored as double
				// 2.5.
				if (isLongString(value + ""))
					cell.setCellValue(Long.parseLong(value + ""));
				else if (isDoubleString(value + ""))
					cell.setCellValue(Double.parseDouble(value + ""));
				else
					cell.setCellValue((Double) value);
			} else if (value instanceof String) {
				// "42" is stored as numeric 42, "3.5" as 3.5 and "abc" as text.
				if (isLongString((String) value))
					cell.setCellValue(Long.parseLong((String) value));
				else if (isDoubleString((String) value))
					cell.setCellValue(Double.parseDouble((String) value));
				else
					cell.setCellValue((String) value);
			}
		}
	}

	public static boolean isLongString(String str) {
		try {
			Long.parseLong(str);
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

	public static boolean isDoubleString(String str) {
		try {
			Double.parseDouble(str);
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

}

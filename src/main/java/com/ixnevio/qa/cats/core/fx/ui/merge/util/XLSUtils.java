/*
 * Cell-level Apache POI helpers. They read any cell as its displayed text, find a column index
 * from a header map whose keys are Integers or numeric strings, detect rows with no content, and
 * write a value into a cell as a boolean, a number or text, chosen from the value's type and
 * content.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.util;

import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;

public class XLSUtils {

    private XLSUtils() {
    }

    /**
     * @param cell Cell of a sheet
     * @return String value
     */
    public static String getStringValue(Cell cell) {
        if (null != cell) {
            // DataFormatter returns the text as Excel shows it, so number formats are applied.
            // Without an evaluator, a formula cell gives its formula text. A null cell gives "".
            DataFormatter formatter = new DataFormatter();
            return formatter.formatCellValue(cell);
        }
        return "";
    }

    /**
     * @param headers : Headers as a Map
     * @param name    : Column Name
     * @return Column Index
     */

    public static Integer getHeaderIndex(Map<?, ?> headers, String name) {
        // Returns the key of the first value that matches case-insensitively, parsing a String key
        // as an int. For example, {"0":"KEY","1":"VALUE"} with "value" gives 1. "Not found" also
        // returns 0, which cannot be told apart from a match on column 0.
        int indx = 0;
        for (Object o : headers.entrySet()) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
            if (name.equalsIgnoreCase(String.valueOf(e.getValue()))) {
                if (e.getKey() instanceof String) {
                    return Integer.parseInt(String.valueOf(e.getKey()));
                } else {
                    return (Integer) e.getKey();
                }
            }
        }
        return indx;
    }

    public static String getColumnValue(Row r, Map<?, ?> headers, String name) {
        // An unknown header name reads column 0.
        return getStringValue(r.getCell(getHeaderIndex(headers, name)));
    }

    /**
     * Method to detect if a Row is empty
     */
    public static boolean isBlankRow(Row row) {
        // getLastCellNum is -1 for a row with no cells, so the loop is skipped and the row counts
        // as blank. Blank-typed cells count as absent.
        for (int indx = 0; indx < row.getLastCellNum(); indx++) {
            if (row.getCell(indx, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL) != null) {
                return (false);
            }
        }
        return (true);
    }

    /**
     * Numbers and strings are tried as long first and then as double. So "0012" is stored as the
     * number 12, 3.0 as a double, and "abc" as text. A null value or any other type leaves the
     * cell unchanged.
     */
    public static void setCellValue(Cell cell, Object value) {
        if (value != null) {
            if (value instanceof Boolean) {
                cell.setCellValue((Boolean) value);
            } else if (value instanceof Number) {
                if (isLong(value + "")) {
                    cell.setCellValue(Long.parseLong(value + ""));
                } else if (isDouble(value + "")) {
                    cell.setCellValue(Double.parseDouble(value + ""));
                } else {
                    cell.setCellValue((Double) value);
                }
            } else if (value instanceof String) {
                if (isLong((String) value)) {
                    cell.setCellValue(Long.parseLong((String) value));
                } else if (isDouble((String) value)) {
                    cell.setCellValue(Double.parseDouble((String) value));
                } else {
                    cell.setCellValue((String) value);
                }
            }
        }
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

}

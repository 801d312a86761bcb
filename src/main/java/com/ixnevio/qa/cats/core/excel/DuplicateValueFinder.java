package com.ixnevio.qa.cats.core.excel;

import java.util.HashSet;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * Finds values that repeat within one sheet column.
 */
public class DuplicateValueFinder {

    /**
     * Scans the rows from startRow on and skips blank cells. Each repeated value is returned once, so
     * A, B, A, A gives {A}.
     */
    public static HashSet<String> findDuplicateValues(Sheet sheet, int col, int startRow) {

        HashSet<String> uniqueVals = new HashSet<>();
        HashSet<String> ret = new HashSet<>();

        for (Row row : sheet) {
            if (row.getRowNum() < startRow) {
                continue;
            }
            String s = ExcelWorkbook.getCellText(row, col);
            if (null == s || s.isEmpty()) {
                continue;
            }
            if (uniqueVals.contains(s)) {
                ret.add(s);
            } else {
                uniqueVals.add(s);
            }
        }
        return ret;

    }

}

/*
 * Collects each non-empty value that appears more than once in column col, from startRow down; for
 * example, A, B, A, A yields {A}.
 */
package com.ixnevio.qa.cats.core.excel;

import java.util.HashSet;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class UniqueValueFinder {
	public static HashSet<String> findDuplicateValues(Sheet sheet, int col, int startRow) {
		HashSet<String> uniqueVals = new HashSet<>();
		HashSet<String> ret = new HashSet<>();
		for(Row row: sheet) {
			if (row.getRowNum() < startRow) {
				continue;
			}
			String s = ExcelHelper.cellValueAt(row, col);
			if (s != null && !s.isEmpty()) {
				// A value's second sighting moves it into the result.
				if(uniqueVals.contains(s)) {
					ret.add(s);
				} else {
					uniqueVals.add(s);
				}
			}

		}
		return ret;
	}
}

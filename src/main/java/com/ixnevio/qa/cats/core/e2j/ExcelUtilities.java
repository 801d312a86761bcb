/*
 * Finds values repeated in one column at or below a start row, skipping blank cells. Each repeated
 * value appears once in the result, so A, B, A, A yields just A.
 */
package com.ixnevio.qa.cats.core.e2j;

import java.util.HashSet;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class ExcelUtilities {

	private ExcelUtilities() {

	}

	public static HashSet<String> GetDuplicates(Sheet sheet, int col, int startRow) {
		HashSet<String> uniqueVals = new HashSet<>();
		HashSet<String> ret = new HashSet<>();

		for (Row row : sheet) {
			if (row.getRowNum() < startRow) {
				continue;
			}
			String s = ExcelObject.getValue(row, col);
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

/*
 * Writes one test step of a test case as a new sheet row. The target row is the test case's row
 * plus the step's sequence number, adjusted by the row shift ExcelUtils records unless the step is
 * appended, and prepareStepRow gives the final index. The page name goes into the first column
 * only for step 1, and the other values follow WorkbookMerger.headers, skipping the seq column.
 * flgNewTC marks a step of a newly added test case, which changes the comments added and the
 * columns copied.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.json.simple.JSONObject;

import com.ixnevio.qa.cats.core.fx.ui.merge.excel.CellUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.excel.ExcelUtils;

public class TestStepWriter {

	/**
	 * Name of the page-object column, compared ignoring case.
	 */
	static String pageColumn = "PAGE";

	public static void writeTestStep(Sheet mstrSheet, JSONObject jTestStep, boolean flgNewTC, int rowIndexOfTestCase,
			boolean flgAppend) {

		int rowIndexOfAddedStep = ExcelUtils.getStepSequence(jTestStep.get("stepSeq"));
		// Example: a test case at row 10 with step sequence 3 gives row 13 before any shift.
		int rowIndex = rowIndexOfTestCase + rowIndexOfAddedStep;
		if (!flgAppend) {
			rowIndex = rowIndex + ExcelUtils.getRowShift(mstrSheet.getSheetName(),
					ExcelUtils.getIntValue(jTestStep, "rowNum"));
		}
		Row row = mstrSheet.createRow(ExcelUtils.prepareStepRow(mstrSheet, rowIndex, flgNewTC));
		writePageObject(row, jTestStep, rowIndexOfAddedStep, flgNewTC);

		for (int i = 2; i <= WorkbookMerger.headers.size(); i++) {
			String columnName = ExcelUtils.getHeaderName(i);
			if(!"seq".equalsIgnoreCase(columnName)) {
				Object value = getStepValue(jTestStep, columnName, flgNewTC);
				if (null != value) {
					Cell cell = row.createCell(i - 1);
					// In an existing test case, a written ELEMENTNAME cell is marked as an added
					// page element.
					if (!flgNewTC && "ELEMENTNAME".equalsIgnoreCase(columnName)) {
						ExcelUtils.addTimestampedComment(row.getSheet(), cell, "Added Page Element");
					}
					CellUtils.setCellValueTyped(cell, value);
				}	
			}			
		}
	}

	// the page name is written only on the first step's row
	static void writePageObject(Row row, JSONObject jTestStep, int stepSEQ, boolean flgNewTC) {
		Object value;
		if (stepSEQ == 1) {
			Cell cell = row.createCell(0);
			// A new test case's page value is used as stored, while an existing case's is
			// unwrapped from its cell object; only a new case gets the Added Page Object comment.
			if (flgNewTC) {
				value = jTestStep.get(pageColumn);
				ExcelUtils.addTimestampedComment(row.getSheet(), cell, "Added Page Object");
			} else {
				value = ExcelUtils.unwrapValue(jTestStep.get(pageColumn));
			}
			if (null != value) {
				CellUtils.setCellValueTyped(cell, value);
			}
		}
	}

	/**
	 * For a new test case, the PAGE, seq and info columns are left out; for an existing one, any
	 * column present is copied. Returns null when there is nothing to write, and the caller then
	 * creates no cell.
	 */
	private static Object getStepValue(JSONObject jTestStep, String columnName, boolean flgNewTC) {
		Object value = null;
		if (flgNewTC) {
			if (!pageColumn.equalsIgnoreCase(columnName) && !("seq".equalsIgnoreCase(columnName)) && !"info".equalsIgnoreCase(columnName)
					&& null != jTestStep.get(columnName)) {
				value = ExcelUtils.unwrapValue(jTestStep.get(columnName));
			}
		} else {
			if (null != jTestStep.get(columnName)) {
				value = ExcelUtils.unwrapValue(jTestStep.get(columnName));
			}
		}

		return value;

	}
}

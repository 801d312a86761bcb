/*
 * Writes one merged step, taken from a JSON test step, into a new row of an ORM master sheet.
 * addNewRowToSheet works out the target row and lets setUniqueValue fill column 0 on the first
 * step. It then fills the remaining header columns from getCellValue and adds a cell comment to
 * content that is new.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.service;

import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.XLSUtils;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.json.simple.JSONObject;

public class  MergeORM {
	
	private MergeORM() {
	}
	
	/**
	 * Key of the value written to column 0 on a test case's first step; it is also left out of the
	 * other columns of a new test case.
	 */
	static String uniqueColumn = "PAGE";

	public static void addNewRowToSheet(final Sheet mstrSheet, final JSONObject jTestStep, final boolean flgNewTC, final int rowIndexOfTestCase, final boolean flgAppend) {

		// The step sequence is the step's offset below the test case row; e.g. a test case at 10
		// and step 3 give 13, plus the accepted/rejected count for the step's rowNum when not
		// appending.
		final int rowIndexOfAddedStep = MergeUtils.getStepSeq(jTestStep.get("stepSeq"));

		int rowIndex = rowIndexOfTestCase + rowIndexOfAddedStep;
		if (!flgAppend) {
			rowIndex = rowIndex + MergeUtils.getAcptdRjctdCount(mstrSheet.getSheetName(), MergeUtils.getNumber(jTestStep, "rowNum"));
		}
		final Row row = mstrSheet.createRow(MergeUtils.getNewRowIndx(mstrSheet, rowIndex, flgNewTC));

		setUniqueValue(row, jTestStep, rowIndexOfAddedStep, flgNewTC);

		// Header position i is written to column i-1, so starting at 2 leaves column 0 to
		// setUniqueValue.
		for (int i = 2; i <= Merge2MasterXLS.headers.size(); i++) {

			final String columnName = MergeUtils.getHeader(i);
			
			if("seq".equalsIgnoreCase(columnName)){
				continue;
			}

			final Object value = getCellValue(jTestStep, columnName, flgNewTC);

			if (value != null) {
				final Cell cell = row.createCell(i-1);
				if (!flgNewTC && "ELEMENTNAME".equalsIgnoreCase(columnName)) {
					MergeUtils.addCellComment(row.getSheet(), cell, "Added Page Element");
				}
				XLSUtils.setCellValue(cell, value);
			}
		}

	}

	static void setUniqueValue(final Row row, final JSONObject jTestStep, final int stepSEQ, final boolean flgNewTC) {

		if (stepSEQ == 1) {
			Object value;
			final Cell cell = row.createCell(0);
			// For a new test case the raw JSON value is written unconverted and flagged as an
			// added page object; otherwise it goes through MergeUtils.getValue.
			if (flgNewTC) {
				value = jTestStep.get(uniqueColumn);
				MergeUtils.addCellComment(row.getSheet(), cell, "Added Page Object");
			} else {
				value = MergeUtils.getValue(jTestStep.get(uniqueColumn));
			}
			if (value != null) {
				XLSUtils.setCellValue(cell, value);
			}
		}

	}
	
	private static Object getCellValue(final JSONObject jTestStep, final String columnName, final boolean flgNewTC) {

        if (flgNewTC) {

            // For a new test case PAGE, seq and info are never copied, and absent keys give null,
            // so no cell is created for them.
            if (!uniqueColumn.equalsIgnoreCase(columnName) && !"seq".equalsIgnoreCase(columnName) && !"info".equalsIgnoreCase(columnName)
                    && null != jTestStep.get(columnName)) {
                return MergeUtils.getValue(jTestStep.get(columnName));
            }
        } else if (null != jTestStep.get(columnName)) {
            return MergeUtils.getValue(jTestStep.get(columnName));
        }
        return null;
    }

}

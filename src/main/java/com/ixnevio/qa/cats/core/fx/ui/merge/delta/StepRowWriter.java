/*
 * Writes one test step from its JSON form into a row of a master sheet. writeStep places the row
 * at the test case's row plus the step sequence, adding ExcelUtils.getRowShift unless appending.
 * It writes the TC ID on the first step through writeStepSeqCell, then fills each header column.
 * For steps after the first, OR and PAGE values are blanked when isMatchedWithPrevious finds them
 * on an earlier row of the same test case, using the OR/PAGE row helpers. WorkbookMerger.headers
 * supplies both the column count and the OR and PAGE positions.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import com.ixnevio.qa.cats.core.fx.ui.merge.excel.CellUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.excel.ExcelUtils;
import com.ixnevio.qa.cats.core.utils.LicenseManager2;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.json.simple.JSONObject;

/**
 * Writes test step rows into the master sheet.
 * <p>
 * OR and PAGE values that repeat those of an earlier step of the same test
 * case are written as blank cells.
 * </p>
 */
public class StepRowWriter {
	/**
	 * Key used to read the TC ID value from the step JSON; the same name is also excluded by
	 * getColumnValue.
	 */
	static String tcIdHeader = "TC ID";

    /**
     * Write a single step row for the given test step.
     *
     * @param mstrSheet master sheet to write to
     * @param jTestStep test step data
     * @param flgNewTC true when appending to a newly inserted test case
     * @param rowIndexOfTestCase TC row index in master
     * @param flgAppend append mode flag (no row shifting)
     */
	public static void writeStep(final Sheet mstrSheet, final JSONObject jTestStep, final boolean flgNewTC,
			final int rowIndexOfTestCase, final boolean flgAppend) {
		// Example: with the test case at row 10 and stepSeq 3, rowIndex is 13 in append mode.
		// Otherwise it is 13 plus the shift getRowShift returns for this sheet and the step's
		// rowNum.
		final int rowIndexOfAddedStep = ExcelUtils.getStepSequence(jTestStep.get("stepSeq"));
		int rowIndex = rowIndexOfTestCase + rowIndexOfAddedStep;
		if (!flgAppend) {
			rowIndex = rowIndex + ExcelUtils.getRowShift(mstrSheet.getSheetName(),
					ExcelUtils.getIntValue(jTestStep, "rowNum"));
		}
		// createRow uses the index that ExcelUtils.prepareStepRow returns, while the OR/PAGE
		// look-back below is given rowIndex itself.
		final Row row = mstrSheet.createRow(ExcelUtils.prepareStepRow(mstrSheet, rowIndex, flgNewTC));
		final int stepSEQ = rowIndexOfAddedStep;

		writeStepSeqCell(row, jTestStep, stepSEQ, flgNewTC);
		// Header positions are 1-based here and cells are 0-based, so header 1 maps to cell 0. TC
		// ID is skipped because writeStepSeqCell owns that cell.
		for (int columnIndex = 1; columnIndex <= WorkbookMerger.headers.size(); columnIndex++) {
			final String columnName = ExcelUtils.getHeaderName(columnIndex);
			if (null == columnName || "TC ID".equalsIgnoreCase(columnName)) {
				continue;
			}
			Object value = getColumnValue(jTestStep, columnName, flgNewTC);
			// A null value leaves the cell uncreated in the fresh row.
			if (value != null) {
				final boolean applyGroup = stepSEQ != 1;
				// Step 1 never blanks anything. Later steps blank OR or PAGE only when the
				// look-back reports a match for that particular column.
				if (applyGroup && ("OR".equalsIgnoreCase(columnName)
						&& isMatchedWithPrevious(mstrSheet, rowIndexOfTestCase, jTestStep, rowIndex, "OR")
						|| "PAGE".equalsIgnoreCase(columnName)
								&& isMatchedWithPrevious(mstrSheet, rowIndexOfTestCase, jTestStep, rowIndex, "PAGE"))) {
					value = "";
				}
				final Cell cell = row.createCell(columnIndex - 1);
				// The OR cell gets an addedBy comment even when its value was blanked.
				if (columnName.equalsIgnoreCase("OR")) {
					ExcelUtils.addTimestampedComment(mstrSheet, cell, "addedBy:" + LicenseManager2.getLicenseKey());
				}
				CellUtils.setCellValueTyped(cell, value);
			}
		}
	}

    /**
     * Writes the TC ID cell on the first step row of a test case.
     */
    static void writeStepSeqCell(final Row row, final JSONObject jTestStep, final int stepSEQ,
                                 final boolean flgNewTC) {
        // Only the first step carries the TC ID. For a newly inserted test case the value is
        // written as stored and the cell gets an addedBy comment; otherwise the value is unwrapped
        // first.
        if (stepSEQ == 1) {
            final Cell cell = row.createCell(0);
            Object value;
            if (!flgNewTC) {
                value = ExcelUtils.unwrapValue(jTestStep.get(tcIdHeader));
            } else {
                value = jTestStep.get(tcIdHeader);
                ExcelUtils.addTimestampedComment(row.getSheet(), cell, "addedBy:" + LicenseManager2.getLicenseKey());
            }
            if (value != null) {
                CellUtils.setCellValueTyped(cell, value);
            }
        }
    }

    /**
     * Checks whether an earlier step of the same test case already carries the
     * step's OR (and PAGE) value.
     */
    private static boolean isMatchedWithPrevious(final Sheet mstrSheet, final int rowIndexOfTestCase,
                                                 final JSONObject jTestStep, final int stepIndex, final String orORpage) {
        boolean isOrMatched = false;
        boolean isPageMatched = false;
        String sbOR = null;
        String newRowOr = (String) ExcelUtils.unwrapValue(jTestStep.get("OR"));
        String newRowPage = (String) ExcelUtils.unwrapValue(jTestStep.get("PAGE"));
        // Custom, Service and DirectRef references are never compared
        if (!("Custom".equalsIgnoreCase(newRowOr) || "Service".equalsIgnoreCase(newRowOr)
                || "DirectRef".equalsIgnoreCase(newRowOr))
                && ExcelUtils.getStepSequence(jTestStep.get("stepSeq")) > 1) {
            // Walks upward toward the test-case row, exclusive of it. With stepIndex 13 and test
            // case row 10, idx takes 12 and 11 and reads rows 11 and 10. If idx reaches the
            // physical row count, it is replaced by that count.
            for (int idx = stepIndex - 1; idx > rowIndexOfTestCase; idx -= 1) {
                int crntIndx = 0;
                crntIndx = ((mstrSheet.getPhysicalNumberOfRows() <= idx) ? mstrSheet.getPhysicalNumberOfRows() : idx);
                Row row = mstrSheet.getRow(crntIndx - 1);

                if ("Custom".equalsIgnoreCase(sbOR)
                        || ("Service".equalsIgnoreCase(sbOR) || "DirectRef".equalsIgnoreCase(sbOR)))
                    break;

                // OR is checked first, and PAGE counts only on the same row as an OR match. The
                // loop ends at the first row matching both; otherwise the flags left by the last
                // row examined are returned.
                isOrMatched = isOrMatchingRow(row, newRowOr, isOrMatched);

                isPageMatched = isPageMatchingRow(row, newRowPage, isOrMatched, isPageMatched);

                if (isOrMatched && isPageMatched)
                    break;
            }
        }
        return isMatchedFor(orORpage, isOrMatched, isPageMatched);
    }

    /**
     * Any type other than OR or PAGE yields false.
     */
    static boolean isMatchedFor(String type, boolean isOrMatched, boolean isPageMatched) {
        if ("OR".equalsIgnoreCase(type))
            return isOrMatched;
        if ("PAGE".equalsIgnoreCase(type))
            return isPageMatched;

        return false;
    }

    /**
     * Compares the row's OR text without regard to case. Returns false when the flag passed in is
     * already true, even if the text matches.
     */
    static boolean isOrMatchingRow(Row row, String newRowOr, boolean isOrMatched) {
        final Cell orCell = row.getCell(ExcelUtils.indexOfHeader(WorkbookMerger.headers, "OR"));
        if (orCell != null && null != CellUtils.getCellText(orCell)) {
            if (CellUtils.getCellText(orCell).equalsIgnoreCase(newRowOr) && !isOrMatched) {
                return true;
            }
        }

        return false;
    }

    /**
     * PAGE counts only when OR matched on this same row and PAGE has not matched yet.
     */
    static boolean isPageMatchingRow(Row row, String newRowPage, boolean isOrMatched, boolean isPageMatched) {
        final Cell cellPage = row.getCell(ExcelUtils.indexOfHeader(WorkbookMerger.headers, "PAGE"));
        if (null != cellPage && null != CellUtils.getCellText(cellPage)) {
            if (CellUtils.getCellText(cellPage).equalsIgnoreCase(newRowPage) && isOrMatched && !isPageMatched) {
                return true;
            }
        }
        return false;
    }

    private static Object getColumnValue(final JSONObject jTestStep, final String columnName,
                                         final boolean flgNewTC) {
        // For an existing test case every column is unwrapped as is. For a new one, TC ID, rowNum,
        // info and absent keys give null, so no cell is written for them.
        if (!flgNewTC) {
			return ExcelUtils.unwrapValue(jTestStep.get(columnName));
        }
		if (tcIdHeader.equalsIgnoreCase(columnName) || "rowNum".equalsIgnoreCase(columnName)
				|| "info".equalsIgnoreCase(columnName) || (null == jTestStep.get(columnName))) {
            return null;
        }
		return ExcelUtils.unwrapValue(jTestStep.get(columnName));
	}
}

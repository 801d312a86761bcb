/*
 * Writes one merged step, taken from a JSON test step, into a new row of a TCM master sheet keyed
 * by TC ID. addNewRowToSheet places the row as the ORM merge does, lets setUniqueValue fill column
 * 0 on the first step, then fills the other columns from getCellValue. On later steps,
 * getOrPageMatchedNew scans the test case's earlier rows, and OR or PAGE is blanked when a row
 * there already holds the same OR and PAGE. Each written OR cell, and the TC ID cell of a new test
 * case, gets an addedBy comment with the license holder name.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.service;

import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.XLSUtils;
import com.ixnevio.qa.cats.core.utils.CATSLicenseUtilities;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.json.simple.JSONObject;

public class  MergeTCM {
	
	private MergeTCM() {
	}
	
	static String uniqueColumn = "TC ID";
	
	public static void addNewRowToSheet(final Sheet mstrSheet, final JSONObject jTestStep, final boolean flgNewTC, final int rowIndexOfTestCase,final boolean flgAppend) {

		final int rowIndexOfAddedStep = MergeUtils.getStepSeq(jTestStep.get("stepSeq"));

		// The row is the test case row plus the step sequence, plus the accepted/rejected count
		// when not appending; this rowIndex, before getNewRowIndx adjusts it, is also where the
		// OR/PAGE scan starts.
		int rowIndex = rowIndexOfTestCase + rowIndexOfAddedStep;
		if (!flgAppend) {
			rowIndex = rowIndex + MergeUtils.getAcptdRjctdCount(mstrSheet.getSheetName(), MergeUtils.getNumber(jTestStep, "rowNum"));
		}
		final Row row = mstrSheet.createRow(MergeUtils.getNewRowIndx(mstrSheet, rowIndex, flgNewTC));

		final int stepSEQ = rowIndexOfAddedStep;

		 setUniqueValue(row, jTestStep, stepSEQ, flgNewTC);

		// Starts at header position 1, which maps to column 0; null headers and TC ID are skipped,
		// leaving the TC ID value to setUniqueValue.
		for (int i = 1; i <= Merge2MasterXLS.headers.size(); i++) {
			
			final String columnName = MergeUtils.getHeader(i);
			if (null == columnName || "TC ID".equalsIgnoreCase(columnName)) {
				continue;
			}
			Object value = getCellValue(jTestStep, columnName, flgNewTC);
			if (value != null) {

				if (stepSEQ != 1) {

					// An empty string rather than null is written, so the OR or PAGE cell is still
					// created but shows nothing when an earlier step already holds the same pair.
					if ("OR".equalsIgnoreCase(columnName) && getOrPageMatchedNew(mstrSheet, rowIndexOfTestCase, jTestStep, rowIndex, "OR")) {

						value = "";

					} else if ("PAGE".equalsIgnoreCase(columnName) && getOrPageMatchedNew(mstrSheet, rowIndexOfTestCase, jTestStep, rowIndex, "PAGE")) {

						value = "";
					} 

				}
				final Cell cell = row.createCell(i-1);
				if (columnName.equalsIgnoreCase("OR")) {
					MergeUtils.addCellComment(mstrSheet, cell, "addedBy:" + CATSLicenseUtilities.getHoldername());
				}
				XLSUtils.setCellValue(cell, value);
			}
		}

	}

	static void setUniqueValue(final Row row, final JSONObject jTestStep, final int stepSEQ, final boolean flgNewTC) {

		Object value;

		// Only a test case's first step writes TC ID; for a new test case the raw JSON value is
		// used, and the cell gets its comment even when the value is null.
		if (stepSEQ == 1) {
			final Cell cell = row.createCell(0);
			if (!flgNewTC) {
				value = MergeUtils.getValue(jTestStep.get(uniqueColumn));
			} else {
				value = jTestStep.get(uniqueColumn);
				MergeUtils.addCellComment(row.getSheet(), cell,"addedBy:" + CATSLicenseUtilities.getHoldername());
			}
			if (value != null) {
				XLSUtils.setCellValue(cell, value);
			}
		}
	}

	private static boolean getOrPageMatchedNew(final Sheet mstrSheet, final int rowIndexOfTestCase, final JSONObject jTestStep, final int stepIndex, final String orORpage) {

		boolean isOrMatched = false;
		boolean isPageMatched = false;
		final String sbOR = null;
		final String newRowOr = (String) MergeUtils.getValue(jTestStep.get("OR"));
		final String newRowPage = (String) MergeUtils.getValue(jTestStep.get("PAGE"));

		// OR values Custom, Service and DirectRef skip the scan, so both flags stay false and such
		// steps are never blanked.
		if (!"Custom".equalsIgnoreCase(newRowOr) && !"Service".equalsIgnoreCase(newRowOr) && !"DirectRef".equalsIgnoreCase(newRowOr)) {
			if (MergeUtils.getStepSeq(jTestStep.get("stepSeq")) > 1) {
				// Walk back through the earlier steps of the test case looking for the same OR and PAGE
				for (int idx = stepIndex - 1; idx > rowIndexOfTestCase; idx--) {
					int crntIndx = 0;
					// The index is clamped to the physical row count before row index-1 is read;
					// e.g. a test case at 10 and stepIndex 13 try idx 12 and 11, reading rows 11
					// and 10, but with only 11 physical rows idx 12 also reads row 10.
					if (mstrSheet.getPhysicalNumberOfRows() <= idx) {
						crntIndx = mstrSheet.getPhysicalNumberOfRows();
					} else {
						crntIndx = idx;
					}
					final Row row = mstrSheet.getRow(crntIndx - 1);
					if (null == row) {
						continue;
					}
					if ("Custom".equalsIgnoreCase(sbOR) || "Service".equalsIgnoreCase(sbOR) || "DirectRef".equalsIgnoreCase(sbOR)) {
						break;
					} else {
						// A PAGE match only counts on a row whose OR has just matched, and the
						// loop stops once a row leaves both flags set.
						isOrMatched = isORMatched(row, newRowOr, isOrMatched);
						isPageMatched = isPageMatched(row, newRowPage, isOrMatched, isPageMatched);
						if (isOrMatched && isPageMatched) {
							break;
						}
					}
				}
			}
		}
		return returnOrPageMatch(orORpage, isOrMatched, isPageMatched);
	}
	
	
	/**
	 * Any type other than OR or PAGE yields false.
	 */
	static boolean returnOrPageMatch(final String type, final boolean isOrMatched, final boolean isPageMatched) {
		if ("OR".equalsIgnoreCase(type)) {
			return isOrMatched;
		} else if ("PAGE".equalsIgnoreCase(type)) {
			return isPageMatched;
		}
		return false;
	}

	static boolean isORMatched(final Row row, final String newRowOr, final boolean isOrMatched) {
		final Cell orCell = row.getCell(MergeUtils.getIndex(Merge2MasterXLS.headers, "OR"));
		// The comparison ignores case, and a missing cell or a null string value is no match.
		return (null != orCell && null != XLSUtils.getStringValue(orCell) && XLSUtils.getStringValue(orCell).equalsIgnoreCase(newRowOr) && !isOrMatched);

	}

	static boolean isPageMatched(final Row row, final String newRowPage, final boolean isOrMatched, final boolean isPageMatched) {
		final Cell cellPage = row.getCell(MergeUtils.getIndex(Merge2MasterXLS.headers, "PAGE"));
		return null != cellPage && null != XLSUtils.getStringValue(cellPage) && XLSUtils.getStringValue(cellPage).equalsIgnoreCase(newRowPage) && isOrMatched && !isPageMatched;
	}
	
	private static Object getCellValue(final JSONObject jTestStep, final String columnName, final boolean flgNewTC) {

		// For an existing test case every header is looked up and passed through getValue, even
		// when its key is absent; for a new one, TC ID, rowNum, info and absent keys give null.
		if (!flgNewTC) {
			return MergeUtils.getValue(jTestStep.get(columnName));
		} else if (!uniqueColumn.equalsIgnoreCase(columnName) && !"rowNum".equalsIgnoreCase(columnName) && !"info".equalsIgnoreCase(columnName)
				&& null != jTestStep.get(columnName)) {
			return MergeUtils.getValue(jTestStep.get(columnName));
		}
		return null;
	}

}

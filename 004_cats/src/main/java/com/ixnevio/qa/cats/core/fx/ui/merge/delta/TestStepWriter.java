/*
 * Writes one test step, given as a JSON object, into a new row under its test case. writeTestStep
 * finds the target row from the test case row and step sequence and shifts it when not appending.
 * It then lets MergeUtils.prepareStepRow settle the index and fills column A through
 * writePageObject and the other columns through valueFor. flgNewTC chooses between a new test case
 * and a step added to an existing one.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.json.simple.JSONObject;

import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.CellUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.MergeUtils;

public class TestStepWriter {
	
	static String PAGE_KEY = "PAGE";

	public static void writeTestStep(Sheet mstrSheet, JSONObject jTestStep, boolean flgNewTC, int rowIndexOfTestCase, boolean flgAppend) {
		
		int rowIndexOfAddedStep = MergeUtils.getStepSequence(jTestStep.get("stepSeq"));
		// Example: a test case at row 10 with stepSeq 3 targets row 13 before any offset.
		int rowIndex = rowIndexOfTestCase + rowIndexOfAddedStep;
		
		if(!flgAppend) {
			rowIndex = rowIndex + MergeUtils.getRowShiftOffset(mstrSheet.getSheetName(), MergeUtils.getIntField(jTestStep, "rowNum"));
		}
		// prepareStepRow may move the index, so its return value, not the computed one, is the row
		// created.
		rowIndex = MergeUtils.prepareStepRow(mstrSheet, rowIndex, flgNewTC);
		Row row = mstrSheet.createRow(rowIndex);
		writePageObject(row, jTestStep, rowIndexOfAddedStep, flgNewTC);
		
		// Header positions are 1-based, and column 1 belongs to writePageObject, so header i goes
		// into cell i-1 from 2 on; seq is never written.
		for (int i = 2; i <= ApprovedDeltaMerger.headers.size(); i++) {
			String columnName = MergeUtils.getHeaderNameByIndex(i);
			if("seq".equalsIgnoreCase(columnName)) {continue;}
			Object value = valueFor(jTestStep, columnName, flgNewTC);
			if(value == null){continue;}
			Cell cell = row.createCell(i - 1);
			if(!flgNewTC && "ELEMENTNAME".equalsIgnoreCase(columnName)) {
				MergeUtils.addTimestampedComment(row.getSheet(), cell, "Added Page Element");
			}
			CellUtils.setCellValueTyped(cell, value);
		}
	}
	
	
	/**
	 * Only the step with sequence 1 gets column A, so the page object appears once per test case;
	 * the cell is created even if the value is null.
	 */
	static void writePageObject(Row row, JSONObject jTestStep, int stepSEQ, boolean flgNewTC) {
		if(stepSEQ == 1) {
			Cell cell = row.createCell(0);
			Object value;
			if(flgNewTC) {
				value = jTestStep.get(PAGE_KEY);
				MergeUtils.addTimestampedComment(row.getSheet(), cell, "Added Page Object");
			}else {
				value = MergeUtils.unwrapValue(jTestStep.get(PAGE_KEY));
			}
			if(value!=null) {
			   CellUtils.setCellValueTyped(cell, value);
			}
		}
	}

	/**
	 * Returns null to skip a column; for a new test case PAGE, seq and info always yield null.
	 */
	private static Object valueFor(JSONObject jTestStep, String columnName, boolean flgNewTC) {
		if(flgNewTC) {
			if( !PAGE_KEY.equalsIgnoreCase(columnName) && 
					!"seq".equalsIgnoreCase(columnName) &&
					!"info".equalsIgnoreCase(columnName) &&
					jTestStep.get(columnName) != null)
				return MergeUtils.unwrapValue(jTestStep.get(columnName));
		}
		else{
			if(jTestStep.get(columnName) != null) {
				return MergeUtils.unwrapValue(jTestStep.get(columnName));
			}
		}
		return null;
	}
	
}

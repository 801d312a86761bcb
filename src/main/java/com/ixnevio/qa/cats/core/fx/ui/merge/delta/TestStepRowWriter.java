/*
 * Writes one JSON test step into a new sheet row below its test case row. writeTestStep finds the
 * row from the test case row plus the step sequence, adding a recorded shift unless appending, and
 * creates it through MergeUtils.prepareStepRow. writeStepSeqCell fills column 0 with the TC ID for
 * the first step only. The other header columns from ApprovedDeltaMerger.headers are then written,
 * and for later steps an OR or PAGE value is blanked when matchesPrevious finds it in a row above
 * within the same test case.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.CellUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.MergeUtils;
import com.ixnevio.qa.cats.core.utils.LicenseUtil;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.json.simple.JSONObject;

public class TestStepRowWriter {

  /**
   * Key for the test case id in the step JSON; it is written only to column 0.
   */
  static String tcIdHeader = "TC ID";

  /**
   * Writes a testStep into a new row of the sheet below its testCase row.
   * 
   * @param mstrSheet - sheet the step is written to
   * @param jTestStep - testStep to be written
   * @param flgNewTC - true if the step belongs to a newly added testCase
   * @param rowIndexOfTestCase - rowIndex of the testCase under consideration
   * @param flgAppend - when false, the row index is shifted by the offset recorded for the sheet
   */
  public static void writeTestStep(Sheet mstrSheet, JSONObject jTestStep,
      boolean flgNewTC, int rowIndexOfTestCase, boolean flgAppend) {

    int rowIndexOfAddedStep = MergeUtils.getStepSequence(jTestStep.get("stepSeq"));
    // Example: test case row 10 and stepSeq 3 give row 13, and when flgAppend is false the sheet's
    // shift for the step's rowNum is added.
    int rowIndex = rowIndexOfTestCase + rowIndexOfAddedStep;
    if (!flgAppend) {
      rowIndex = rowIndex + MergeUtils.getRowShiftOffset(mstrSheet.getSheetName(),
          MergeUtils.getIntField(jTestStep, "rowNum"));
    }
    Row row = mstrSheet.createRow(MergeUtils.prepareStepRow(mstrSheet, rowIndex, flgNewTC));
    int stepSEQ = rowIndexOfAddedStep;
    writeStepSeqCell(row, jTestStep, stepSEQ, flgNewTC);
    // Header indexes are 1-based and cells are 0-based, hence columnIndex - 1; TC ID is skipped
    // because writeStepSeqCell owns column 0.
    for (int columnIndex = 1; columnIndex <= ApprovedDeltaMerger.headers.size(); columnIndex++) {
      String columnName = MergeUtils.getHeaderNameByIndex(columnIndex);
      if (columnName == null || "TC ID".equalsIgnoreCase(columnName)) {
        continue;
      }
      Object value = getColumnValue(jTestStep, columnName, flgNewTC);

      // A null value leaves the cell uncreated.
      if (value != null) {
        
        // Step 1 always keeps its OR and PAGE values; only later steps can be blanked.
        if (stepSEQ != 1) {

          if (("OR".equalsIgnoreCase(columnName) && 
        		  matchesPrevious(mstrSheet, rowIndexOfTestCase , jTestStep, rowIndex, "OR")) ||
                  ("PAGE".equalsIgnoreCase(columnName) && 
                  		matchesPrevious(mstrSheet, rowIndexOfTestCase , jTestStep, rowIndex, "PAGE"))) {
            value = "";

          }
        }

        Cell cell = row.createCell(columnIndex - 1);
        // Every written OR cell gets an addedBy comment with the license holder.
        if (columnName.equalsIgnoreCase("OR")) {
          MergeUtils.addTimestampedComment(mstrSheet, cell,
              "addedBy:" + LicenseUtil.getLicenseHolder());
        }
        CellUtils.setCellValueTyped(cell, value);
      }

    }

  }

  static void writeStepSeqCell(Row row, JSONObject jTestStep, int stepSEQ, boolean flgNewTC) {
    // Only the first step carries the TC ID; for a new test case the addedBy comment is added even
    // when the id is null.
    if (stepSEQ == 1) {
      Cell cell = row.createCell(0);
      Object value;
      if (!flgNewTC) {
        value = MergeUtils.unwrapValue(jTestStep.get(tcIdHeader));
      } else {
        value = jTestStep.get(tcIdHeader);
        MergeUtils.addTimestampedComment(row.getSheet(), cell,
            "addedBy:" + LicenseUtil.getLicenseHolder());
      }
      if (value != null) {

        CellUtils.setCellValueTyped(cell, value);
      }
    }

  }
  

  private static boolean matchesPrevious(Sheet mstrSheet, int rowIndexOfTestCase, 
		  JSONObject jTestStep, int stepIndex, String orORpage) {

    boolean isOrMatched = false, isPageMatched = false;
    String sbOR;
    sbOR = null; 
    // Both values are cast to String, so a non-String OR or PAGE value throws ClassCastException.
    String newRowOr = (String) MergeUtils.unwrapValue(jTestStep.get("OR"));
    String newRowPage = (String) MergeUtils.unwrapValue(jTestStep.get("PAGE"));

    //"Custom", "Service", "DirectRef" steps are not matched against earlier steps.
    if(!("Custom".equalsIgnoreCase(newRowOr) || "Service".equalsIgnoreCase(newRowOr) || "DirectRef".equalsIgnoreCase(newRowOr)) && 
    	MergeUtils.getStepSequence(jTestStep.get("stepSeq")) > 1) {

	    // Walks upward from the row above the new step and stops before the test case row, or once
	    // both OR and PAGE have matched.
	    for (int idx = (stepIndex - 1); idx > rowIndexOfTestCase; idx--) {
	    	
	        int crntIndx = 0;
	        // Caps the index at the physical row count, and the row read is the one at crntIndx -
	        // 1.
	        crntIndx = (mstrSheet.getPhysicalNumberOfRows() <= idx) ? mstrSheet.getPhysicalNumberOfRows() : idx ;
	      
	        Row row = mstrSheet.getRow(crntIndx - 1);
	        
	        if ("Custom".equalsIgnoreCase(sbOR) || "Service".equalsIgnoreCase(sbOR) || "DirectRef".equalsIgnoreCase(sbOR)) {
	            break;
	          }
	        
	        isOrMatched = orMatches(row, newRowOr, isOrMatched);
	
	        // PAGE can match only when OR matched in the same pass, since pageMatches requires
	        // isOrMatched.
	        isPageMatched = pageMatches(row, newRowPage, isOrMatched, isPageMatched);
	        
	        if (isOrMatched && isPageMatched) {
	          break;
	        }
	      }
    	}

    return pickMatch(orORpage, isOrMatched, isPageMatched);
  }
  
  /**
   * Any type other than OR or PAGE yields false.
   */
  static boolean pickMatch(String type, boolean isOrMatched, boolean isPageMatched){
    if("OR".equalsIgnoreCase(type)) {
    	return isOrMatched;
    }
    if("PAGE".equalsIgnoreCase(type)) {
    	return isPageMatched;
    }
    
    return false;
  }
  
  /**
   * True only when the cell text equals newRowOr and no OR match is already flagged. A null
   * newRowOr never matches.
   */
  static boolean orMatches(Row row, String newRowOr, boolean isOrMatched) {
	  
	    // The OR column index comes from its position in the merged header list.
	    Cell orCell = row.getCell(MergeUtils.indexOfHeader(ApprovedDeltaMerger.headers, "OR"));
	   
	    if (orCell != null && CellUtils.getCellText(orCell) != null 
	    		&& CellUtils.getCellText(orCell).equalsIgnoreCase(newRowOr)) {
	    
	      if (!isOrMatched){
                return true;
	    }
	    }
	    
	    return false;
	  }
	  
  /**
   * True only when the cell text equals newRowPage ignoring case, OR is flagged and PAGE is not
   * yet flagged.
   */
  static boolean pageMatches(Row row, String newRowPage, boolean isOrMatched, boolean isPageMatched) {
	  
	    Cell cellPage = row.getCell(MergeUtils.indexOfHeader(ApprovedDeltaMerger.headers, "PAGE"));
	    if (cellPage != null && CellUtils.getCellText(cellPage) != null &&
	    		CellUtils.getCellText(cellPage).equalsIgnoreCase(newRowPage)) {
	    
	      if (isOrMatched && !isPageMatched){
	        return true;
	      }
	    }
	    
	    
	  
  
    return false;
  }

  /**
   * Existing test cases unwrap every column, while for new ones TC ID, rowNum, info and absent
   * keys give null, so those cells are not written.
   */
  private static Object getColumnValue(JSONObject jTestStep, String columnName, boolean flgNewTC) {
    Object value;
    if (!flgNewTC) {
      value = MergeUtils.unwrapValue(jTestStep.get(columnName));
    } else {
      if (tcIdHeader.equalsIgnoreCase(columnName) || "rowNum".equalsIgnoreCase(columnName)
          || "info".equalsIgnoreCase(columnName) ||
          jTestStep.get(columnName) == null) {
        value = null;
      } else {
        value = MergeUtils.unwrapValue(jTestStep.get(columnName));
      }
    }
    return value;
  }


}

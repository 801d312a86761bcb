/*
 * Collects parse errors in one static TreeSet and writes them out as a spreadsheet report. Order
 * and duplicates follow ExcelParserError's ordering. The helper methods format particular messages
 * and hand them to addError, which numbers each error. convertToExcelSheet writes a header row and
 * then one row per error through ExcelObjectUtils, and logs and saves a file only when errors
 * exist.
 */
package com.ixnevio.qa.cats.core.e2j;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

public class ExcelParserErrors {
    
	private Set<ExcelParserError> excelErrors = new TreeSet<>();
	private static ExcelParserErrors privateObj = new ExcelParserErrors();

	private ExcelParserErrors() {}
	
	public static ExcelParserErrors getSingleton()
	{
	  return privateObj;
	}

	public static void addError(String error, String reference, String columnId) {
		// The number is the current size plus one, e.g. the third error gets 3, and numbering
		// restarts at 1 after clearErrors.
		int c = privateObj.excelErrors.size()+1;
		privateObj.excelErrors.add( new ExcelParserError(c, error, reference, columnId) );
	}

	public static void clearErrors() {
		privateObj.excelErrors.clear();
	}
	

	/**
	 * Returns true whether or not a file is written; it returns false only if building the rows
	 * throws.
	 */
	public static boolean convertToExcelSheet(String fileName) {
		try {
			int errorFound = 0;
			ExcelObjectUtils obj = new ExcelObjectUtils();
			obj.addRow(Arrays.asList("Sl No", "Sheet Name", "ID", "Message"));
			for (ExcelParserError err : privateObj.excelErrors) {
				obj.addRow(Arrays.asList(err.getCounter().toString(), err.getReference(), err.getColumnId(), err.getError()));
				errorFound = errorFound+1;
			}
			if (errorFound > 0) {
				CATSLogger.log(errorFound + " Excel Error"  + (errorFound>1?"s":"") + " Found: Check Log File " + fileName);
				obj.saveFile(fileName);
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public static void sheetNotFound(String sheetName) {
		// Sheet-not-found errors are always filed under the "Scenarios" reference, with no column
		// ID.
		addError(String.format("Sheet Name %s not found", sheetName), "Scenarios", null);
	}


	public static void wrongIdPair(String type, String name, String reference) {
		addError(String.format("%s Name (%s)is not properly formatted, Expected format (Name_Id)", type, name),
				reference, null);

	}
	
	public static void elementMissing(String action, String key, String testName, String strWhere) {
		String sError = String.format("ELEMENTNAME is missing for the Action %s with element ref %s in %s. Test case will be skipped", action, key, testName);
		addError(sError, strWhere, null);
		// The message goes to the error log as well as to the report.
		new CATSLogger().error(sError);
	}

	

}

package com.ixnevio.qa.cats.core.excel;

import com.ixnevio.qa.cats.core.e2j.ExcelParserError;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/**
 * This helper class maintains a list of Error entries during validation of
 * Excel and helps manipulating the same.
 */
public class ErrorLog {

	/**
	 * A TreeSet keeps entries in ExcelParserError's ordering, and the report is written in that order;
	 * entries that compare equal are kept once.
	 */
	private Set<ExcelParserError> errors = new TreeSet<>();

	/**
	 * Singleton object of the class {@link ErrorLog}
	 */
	private static ErrorLog instance = new ErrorLog();

	private ErrorLog() {

	}

	/**
	 * Method that adds the passed occurrence of error to a list which gets written
	 * to a report later
	 * 
	 * @param error         Message that needs to be displayed for the error
	 * @param suiteTabName  Name representing the name of tab
	 * @param requirementId RequirementId that has the issue
	 */
	public static void addError(String error, String suiteTabName, String requirementId) {
		// Serial numbers follow the current count, e.g. the third error added gets 3.
		int c = instance.errors.size() + 1;
		instance.errors.add(new ExcelParserError(c, error, suiteTabName, requirementId));
	}

	/**
	 * Method to clear errors from the list
	 */
	public static void clearErrors() {
		instance.errors.clear();
	}

	/**
	 * Method to write the list of errors to a Excel report
	 * 
	 * @param fileName  Name of the excel file
	 * @return true or false based on success of write to excel
	 */
	public static boolean writeErrorReport(String fileName) {
		try {
			ExcelHelper obj = new ExcelHelper();
			obj.addRow(Arrays.asList("Sl No", "Sheet Name", "ID", "Message"));
			for (ExcelParserError err : instance.errors) {
				obj.addRow(Arrays.asList(err.getCounter().toString(), err.getReference(), err.getColumnId(),
						err.getError()));
			}
			obj.saveToFile(fileName);
			return true;
		} catch (Exception e) {
		}

		return false;
	}

}

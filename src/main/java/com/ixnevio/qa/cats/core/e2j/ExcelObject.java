package com.ixnevio.qa.cats.core.e2j;

import com.ixnevio.qa.cats.core.e2j.exception.IDNotFoundException;

import java.util.Hashtable;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * Each static method here hides the inherited one and forwards its arguments unchanged to
 * ExcelObjectUtils, so callers through either class get the same result.
 */
public class ExcelObject extends ExcelObjectUtils {

	public static String getValue(Sheet sheet, int row, int column) {
		return ExcelObjectUtils.getValue(sheet, row, column);
	}

	/**
	 * Method gives the value of a particular cell based on column in the sheet
	 */
	public static String getValue(Row row, int column) {
		return ExcelObjectUtils.getValue(row, column);
	}

	/**
	 * Get the value for give cell
	 */
	public static String getValue(Cell cellObj) {
		return ExcelObjectUtils.getValue(cellObj);
	}

	/**
	 * Find the first row with the idcolumn and provided value
	 */
	protected static int findFirstRow(Sheet sheet, String columnName, String val) throws IDNotFoundException {

		// Propagates IDNotFoundException from the delegate. Being protected, it is reachable only
		// from this package and subclasses.
		return ExcelObjectUtils.findFirstRow(sheet, columnName, val);
	}

	/**
	 * Get all rows with the column matching the value
	 */

	public static ExcelRows getRows(Sheet sheet, int startRow, String columnName, String value) {
		return ExcelObjectUtils.getRows(sheet, startRow, columnName, value);

	}

	/**
	 * Returns the index of the column from the column header name
	 */
	public static int getColumnNo(Row row, String colHead) {
		return ExcelObjectUtils.getColumnNo(row, colHead);
	}

	/**
	 * This method returns the data row in Hashtable
	 */
	public static Hashtable<String, String> getRow(Sheet sheet, int rowNum) {
		return ExcelObjectUtils.getRow(sheet, rowNum);
	}

	public static Hashtable<String, String> getRowWithBlank(Sheet sheet, int rowNum) {
		return ExcelObjectUtils.getRowWithBlank(sheet, rowNum);
	}

}

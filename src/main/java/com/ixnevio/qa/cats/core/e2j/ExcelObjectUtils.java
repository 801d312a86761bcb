/*
 * Turns Apache POI cells into strings and writes string rows into a workbook. The static getValue
 * overloads go from sheet to row to cell and format each cell type, passing formulas to
 * getIfCellTypeFormula. getRow and getRows use row 0 as the header and map each data row to a
 * header-to-value table; getRow also raises the Validator empty-row flag on an all-blank row.
 * Instance methods append rows at an internal counter and save the workbook to a file.
 */
package com.ixnevio.qa.cats.core.e2j;

import com.ixnevio.qa.cats.core.e2j.exception.IDNotFoundException;

import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelObjectUtils {
	private Workbook wb;
	private Sheet sheet;
	/**
	 * Index of the next row addRow creates; it starts at 0 even when an existing sheet is passed
	 * in.
	 */
	private int currentRowNumber = 0;

	public ExcelObjectUtils() {
		wb = new XSSFWorkbook();
		sheet = wb.createSheet("First");
	}

	public ExcelObjectUtils(Workbook wb) {
		this.wb = wb;
		sheet = wb.createSheet("First");
	}

	public ExcelObjectUtils(Workbook wb, Sheet sheet) {
		this.wb = wb;
		this.sheet = sheet;
	}

	public static String getValue(Sheet sheet, int row, int column) {

		// sheet.getRow returns null for a row that was never created, and the row overload then
		// throws, so the row must exist.
		Row rowObj = sheet.getRow(row);
		return getValue(rowObj, column);
	}

	public void addRow(List<String> values) {
		// Each call uses the next row index and puts the values in columns 0, 1, 2 and so on, in
		// list order.
		Row row = sheet.createRow(currentRowNumber++);
		int cellNo = 0;
		for (String str : values)
			addCell(row, cellNo++, str);
	}

	private static void addCell(Row row, int cellNo, String val) {
		Cell cell = row.createCell(cellNo);
		cell.setCellValue(val);
	}

	/**
	 * Returns false instead of throwing when opening or writing the file fails; try-with-resources
	 * closes the stream either way.
	 */
	public boolean saveFile(String fileName) {
		try (FileOutputStream outstr = new FileOutputStream(fileName)) {
			wb.write(outstr);
		} catch (Exception e) {
			return false;
		}
		return true;

	}

	public static String getValue(Row row, int column) {
		Cell cellObj = row.getCell(column);
		return getValue(cellObj);
	}

	public static String getIfCellTypeFormula(Cell cellObj, String val) {
		// The branch follows the type of the formula's cached result; the formula is not evaluated
		// again here.
		switch (cellObj.getCachedFormulaResultTypeEnum()) {
		case NUMERIC:
			double d = cellObj.getNumericCellValue();
			// Formula text naming a date or time function, such as TODAY() through "day", is shown
			// as a Date string; if reading it as a date fails, the number format is used instead.
			if (cellObj.getCellFormula().toLowerCase().matches(".*(date|time|month|year|now|day|minute|second|week).*")) {
				try {
					val = cellObj.getDateCellValue().toString();
				} catch (Exception e) {
					if (d == ((long) d))
						val = String.format("%d", (long) d);
					else
						val = String.format("%s", d);
				}
				break;
			}
			// Whole numbers print without a decimal point, e.g. 3.0 gives "3", while 2.5 gives
			// "2.5".
			if (d == ((long) d))
				val = String.format("%d", (long) d);
			else
				val = String.format("%s", d);
			break;
		case STRING:
			val = cellObj.getStringCellValue();
			break;
		case BOOLEAN:
			val = Boolean.toString(cellObj.getBooleanCellValue());
			break;
		// Error and other result types keep the passed val, which getValue passes in as "".
		default:
			break;
		}
		return val;
	}

	public static String getValue(Cell cellObj) {
		String val = "";
		if (cellObj == null)
			val = "";
		else if (cellObj.getCellTypeEnum() == CellType.BLANK)

			val = "";
		else if (cellObj.getCellTypeEnum() == CellType.STRING)
			val = cellObj.getStringCellValue();
		else if (cellObj.getCellTypeEnum() == CellType.BOOLEAN)
			val = Boolean.toString(cellObj.getBooleanCellValue());
		else if (cellObj.getCellTypeEnum() == CellType.FORMULA) {
			val = getIfCellTypeFormula(cellObj, val);
		} else if (cellObj.getCellTypeEnum() == CellType.NUMERIC) {
			double d = cellObj.getNumericCellValue();
			if (d == ((long) d))
				val = String.format("%d", (long) d);
			else
				val = String.format("%s", d);
		} else {
			// Any other cell type, such as an error cell, reads as "unknown".
			val = "unknown";

		}
		return val;
	}

	/**
	 * The header column must equal columnName exactly, but the row cell is compared ignoring case.
	 * The scan starts at row 0, so the header row itself can match.
	 */
	protected static int findFirstRow(Sheet sheet, String columnName, String val) throws IDNotFoundException {
		int colNum = -1;
		int rowNum = -1;
		for (Cell cell : sheet.getRow(0)) {

			if (getValue(sheet.getRow(0), cell.getColumnIndex()).equals(columnName)) {

				colNum = cell.getColumnIndex();
				break;
			}
		}
		for (Row row : sheet) {
			if (getValue(row, colNum).equalsIgnoreCase(val)) {
				rowNum = row.getRowNum();
				break;
			}
		}
		// IDNotFoundException is thrown when no row matches.
		if (rowNum == -1)
			throw new IDNotFoundException(val);
		return rowNum;
	}

	/**
	 * Collects consecutive rows from startRow. With no columnName every non-blank row is kept;
	 * otherwise it keeps rows whose columnName cell equals value ignoring case or is empty, and
	 * stops at the first that differs. E.g. IDs T1, "", T2 with value T1 give the first two rows.
	 * Any exception, such as a missing row or column, ends the scan and returns the rows gathered
	 * so far.
	 */
	public static ExcelRows getRows(Sheet sheet, int startRow, String columnName, String value) {
		ExcelRows rows = new ExcelRows();
		for (int counter = startRow; counter <= sheet.getLastRowNum(); counter++) {
			try {
				Hashtable<String, String> row = getRow(sheet, counter);
				// A blank row comes back as null and is skipped rather than ending the scan.
				if (row != null) {
					if (columnName == null)
						rows.addRow(row);
					else {
						if (row.get(columnName).equalsIgnoreCase(value) || row.get(columnName).isEmpty()) {
							rows.addRow(row);
						} else
							return rows;
					}
				}

			} catch (Exception e) {
				return rows;
			}
		}
		return rows;
	}

	public static int getColumnNo(Row row, String colHead) {
		int colNo = -1;
		// If the header text repeats, the last matching cell wins; the result is -1 when none
		// match.
		for (Cell cell : row) {
			if (getValue(cell).equals(colHead))
				colNo = cell.getColumnIndex();
		}
		return colNo;
	}

	/**
	 * Keys are header texts and values are the cell strings in the same columns; reading stops at
	 * the first empty header cell.
	 */
	public static Hashtable<String, String> getRow(Sheet sheet, int rowNum) {
		Hashtable<String, String> excelValues = new Hashtable<String, String>();
		Row colHeaderRow;
		try {
			colHeaderRow = sheet.getRow(0);
		} catch (Exception e) {
			return null;
		}
		Row valuesRow = sheet.getRow(rowNum);
		if (valuesRow == null)
			throw new IllegalArgumentException("Row cannot be null");
		boolean isBlank = true;
		// Every header column is read, so cells missing at the end of the row give "".
		for (int colNum = 0; colNum < colHeaderRow.getLastCellNum(); colNum++) {

			String header = getValue(colHeaderRow, colNum);

			String val = getValue(valuesRow, colNum);
			// The row stops counting as blank once any cell up to and including the first
			// empty-header column has text.
			if (val != null && !(val.equals("")) && isBlank)
				isBlank = false;
			if (header == null || header.equals(""))
				break;
			excelValues.put(header, val);

		}
		// An all-blank row gives null and sets Validator's empty-row flag, which nothing in this
		// class clears.
		if (isBlank == true) {
			excelValues = null;
			Validator.setEmptyRowFlag(Boolean.TRUE);
		}

		return excelValues;
	}

	/**
	 * Like getRow but never sets the flag. getValue never returns null, so the result is null only
	 * when the header row has no cells; blank rows come back with "" values.
	 */
	public static Hashtable<String, String> getRowWithBlank(Sheet sheet, int rowNum) {
		Hashtable<String, String> excelValues = new Hashtable<String, String>();
		Row colHeaderRow;
		try {
			colHeaderRow = sheet.getRow(0);
		} catch (Exception e) {
			return null;
		}
		Row valuesRow = sheet.getRow(rowNum);
		if (valuesRow == null)
			throw new IllegalArgumentException("Row cannot be null");
		boolean isBlank = true;
		// Every header column is read, so cells missing in the row give "".
		for (int colNum = 0; colNum < colHeaderRow.getLastCellNum(); colNum++) {

			String header = getValue(colHeaderRow, colNum);

			String val = getValue(valuesRow, colNum);
			if (val != null && isBlank)
				isBlank = false;
			if (header == null || header.equals(""))
				break;
			excelValues.put(header, val);

		}
		if (isBlank == true) {
			excelValues = null;

		}
		return excelValues;
	}

}

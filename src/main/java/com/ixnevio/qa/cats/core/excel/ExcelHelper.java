package com.ixnevio.qa.cats.core.excel;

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

/**
 * Excel helper utility which operates at a low level on sheets with
 * {@link Sheet}. It contains helper methods to write rows to Excel and read
 * Rows from Excel. The methods mostly take columns names as arguments to figure
 * which column to look for row.
 * 
 */
public class ExcelHelper {
	/**
	 * Rows are written in call order starting at index 0; rowIndex is the next row to create.
	 */
	private Workbook workbook;
	private Sheet sheet;
	private int rowIndex = 0;

	/**
	 * Creates a workbook with a single sheet named "First"
	 */
	public ExcelHelper() {
		workbook = new XSSFWorkbook();
		sheet = workbook.createSheet("First");
	}

	/**
	 * Method to add rowsto Excel. Rows are provided as List of String values in
	 * the same order as they have to be written to Excel.
	 * 
	 * @param values The rows as List<String> in order
	 */
	public void addRow(List<String> values) {
		Row row = sheet.createRow(this.rowIndex++);
		int cellNo = 0;
		for (String value : values) {
			writeCell(row, cellNo++, value);
		}
	}

	private static void writeCell(Row row, int cellNo, String val) {
		Cell cell = row.createCell(cellNo);
		cell.setCellValue(val);
	}

	/**
	 * Method to save content to a file with the given filename
	 * 
	 * @param fileName Name of the file to write
	 * @return true if save to file is successful false otherwise
	 */
	public boolean saveToFile(String fileName) {

		// Any write failure is swallowed and reported only as false.
		try (FileOutputStream outstr = new FileOutputStream(fileName)) {
			workbook.write(outstr);
			return true;
		} catch (Exception e) {
		}

		return false;
	}

	/**
	 * Helper method to get value of a cell in a string format.
	 * 
	 * @param row    Row object for which the value is needed in string
	 * @param column Index of the column
	 * @return The value in the type of string
	 */
	public static String cellValueAt(Row row, int column) {
		Cell cellObj = row.getCell(column);
		return cellToString(cellObj);

	}

	/**
	 * Helper function to convert cell to String.
	 * 
	 * @param cellObj Cell type object
	 * @return cell value as string
	 */

	public static String cellToString(Cell cellObj) {
		// Never returns null: missing and blank cells give "", unsupported types give "unknown".
		String val;
		if (cellObj == null) {
			val = "";
		} else if (cellObj.getCellTypeEnum() == CellType.BLANK) {
			val = "";
		} else if (cellObj.getCellTypeEnum() == CellType.STRING) {
			val = cellObj.getStringCellValue();
		} else if (cellObj.getCellTypeEnum() == CellType.BOOLEAN) {
			val = Boolean.toString(cellObj.getBooleanCellValue());
		} else if (cellObj.getCellTypeEnum() == CellType.FORMULA) {
			switch (cellObj.getCachedFormulaResultType()) {
			case Cell.CELL_TYPE_NUMERIC:
				// date formulas are rendered as dates
				double doubleValue = cellObj.getNumericCellValue();
				if (cellObj.getCellFormula().toLowerCase().matches(".*(date|time|month|year|now|day|minute|second|week).*")) {
					try {
						val = cellObj.getDateCellValue().toString();
					} catch (Exception e) {
						if (doubleValue == ((long) doubleValue))
							val = String.format("%d", (long) doubleValue);
						else
							val = String.format("%s", doubleValue);
					}
				} else {
					if (doubleValue == ((long) doubleValue))
						val = String.format("%d", (long) doubleValue);
					else
						val = String.format("%s", doubleValue);
				}
				break;
			case Cell.CELL_TYPE_STRING:
				val = cellObj.getStringCellValue();
				break;
			case Cell.CELL_TYPE_BOOLEAN:
				val = Boolean.toString(cellObj.getBooleanCellValue());
				break;
			default:
				val = "";
			}
		} else if (cellObj.getCellTypeEnum() == CellType.NUMERIC) {
			// Whole numbers print without a decimal part, e.g. 3.0 becomes "3" while 2.5 stays
			// "2.5".
			double numval = cellObj.getNumericCellValue();
			if (numval == ((long) numval)) {
				val = String.format("%d", (long) numval);
			} else {
				val = String.format("%s", numval);
			}

		} else {
			val = "unknown";
		}
		return val;
	}

	/**
	 * The column name is matched exactly against row 0 and the value case-insensitively; the first
	 * matching row wins, and row 0 itself is included in the scan.
	 */
	protected static int findRowNum(Sheet sheet, String columnName, String val) throws IDNotFoundException {
		int colNum = -1;
		int rowNum = -1;
		for (Cell cell : sheet.getRow(0)) {
			if (cellValueAt(sheet.getRow(0), cell.getColumnIndex()).equals(columnName)) {
				colNum = cell.getColumnIndex();
				break;
			}
		}
		for (Row row : sheet) {
			if (cellValueAt(row, colNum).equalsIgnoreCase(val)) {
				rowNum = row.getRowNum();
				break;
			}
		}

		if (rowNum == -1) {
			throw new IDNotFoundException(val);
		}

		return rowNum;
	}

	/**
	 * Collects rows from startRow while the column matches value or is empty, stopping at the
	 * first other value or at any exception, such as a missing row or column. A null columnName
	 * takes every row. Blank rows are skipped but still set the empty-row flag.
	 */
	public static DataRows filterRows(Sheet sheet, int startRow, String columnName, String value) {
		DataRows rows = new DataRows();
		for (int counter = startRow; counter <= sheet.getLastRowNum(); counter++) {
			try {
				Hashtable<String, String> row = readRowMap(sheet, counter);
				if (row != null) {
					if (columnName == null) {
						rows.addRow(row);
					} else {

						if (row.get(columnName).equalsIgnoreCase(value) || row.get(columnName).isEmpty()) {
							rows.addRow(row);
						} else {
							break;
						}
					}
				}
			} catch (Exception e) {
				break;
			}

		}

		return rows;
	}

	/**
	 * Returns the last column whose header equals colHead, or -1 if none does.
	 */
	public static int columnIndexOf(Row row, String colHead) {
		int colNo = -1;
		for (Cell cell : row) {
			String val = cellToString(cell);
			if (val.equals(colHead)) {
				colNo = cell.getColumnIndex();
			}
		}
		return colNo;
	}

	public static Hashtable<String, String> readRowMap(Sheet sheet, int rowNum) {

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
		// Reads at most 254 columns and stops at the first empty header; a repeated header keeps
		// the later column's value.
		for (int colNum = 0; colNum < 254; colNum++) {
			String header = cellValueAt(colHeaderRow, colNum);
			String val = cellValueAt(valuesRow, colNum);
			if (val != null && !val.equals(""))
				if (isBlank == true)
					isBlank = false;
			if (header == null || header.equals("")) {
				break;
			}
			excelValues.put(header, val);
		}

		// A row with no non-empty value gives null and raises the validator's empty-row flag.
		if (isBlank) {
			excelValues = null;
			ExcelTestCaseValidator.setEmptyRowFlag(true);
		}
		return excelValues;
	}

	// lenient version of readRowMap. This method returns the map even for an
	// empty row and does not set the empty row flag.

	public static Hashtable<String, String> readRowMapLenient(Sheet sheet, int rowNum) {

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
		for (int colNum = 0; colNum < 254; colNum++) {
			String header = cellValueAt(colHeaderRow, colNum);
			String val = cellValueAt(valuesRow, colNum);
			// cellValueAt never yields null, so isBlank clears on the first column and an empty
			// row comes back as a map of empty strings.
			if (val != null)
				if (isBlank == true)
					isBlank = false;
			if (header == null || header.equals("")) {
				break;
			}
			excelValues.put(header, val);
		}

		if (isBlank)
			excelValues = null;
		return excelValues;
	}

}

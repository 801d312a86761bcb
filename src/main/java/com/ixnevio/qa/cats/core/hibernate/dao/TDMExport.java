/*
 * Copies rows that the database marks as changed or added back into the test-data workbook,
 * styling every cell it writes in bold with a solid orange fill. exportTDMIntoFile drives the
 * flow: it opens the workbook at the configured path and lets readSheet and readRow index each
 * sheet. It then has exportTDM apply the database rows and write the workbook to the export file,
 * and with the overwrite flag set to "YES" it also copies that file back over the original. The
 * indexes live in the static entireTDMMap, so readSheet must run before exportTDM for existing
 * sheets to be recognised, and exportTDM adds every new sheet, key and field to them as it writes.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.e2j.ExcelObjectUtils;
import com.ixnevio.qa.cats.core.hibernate.service.TestDataService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.TestData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Exports runtime test data changes into the TDM workbook.
 */
public class TDMExport {
	private static final CATSLogger catsLogger = CATSLogger.getInstance(TDMExport.class);
	/**
	 * Read once when the class loads; only a case-insensitive "YES" makes the export overwrite the
	 * source workbook, and any other value leaves the source untouched.
	 */
	static String updateTDMFlag = PropertiesCache.get("overwrite.testdata.with.runtimedata");
	static String testDataFile = PropertiesCache.get("tdm.path");
	/**
	 * For example, a directory setting of "out" gives "out/TDM.xlsx" on a system whose separator
	 * is "/".
	 */
	static String exportedTDMLocation = PropertiesCache.get("exported.testdata.dir.path") + File.separator + "TDM.xlsx";
	/**
	 * Suffix added to an upper-cased sheet name to form the key of that sheet's header map, paired
	 * with the "KEYS" suffix used for the row map.
	 */
	final static String FIELDS = "FIELDS";
	/**
	 * Maps an upper-cased sheet name to a map holding "<SHEET>KEYS" (row key to row number) and
	 * "<SHEET>FIELDS" (header name to column number).
	 */
	static HashMap<String, HashMap<String, HashMap<String, Integer>>> entireTDMMap = new HashMap<String, HashMap<String, HashMap<String, Integer>>>();

	private TDMExport() {
	}

	/*
	 * Opens the workbook at the given location; returns null if it cannot be read
	 */
	public static Workbook openTDMWorkbook(final String tdmLocation) throws IOException {

		try (Workbook workbook = new XSSFWorkbook()) {
			FileInputStream inp = new FileInputStream(new File(tdmLocation));
			// WorkbookFactory works out the file format from the stream's content, and any failure
			// falls through to the catch, which logs it and yields null.
			return WorkbookFactory.create(inp);
		} catch (Exception e) {
			catsLogger.info("Exception  occured while reading the data files: " + e);
			return null;
		}
	}

	/*
	 * * Scanning a row and provide hashmap of matching column
	 */
	public static void readRow(Row headerRow, Iterator<Cell> rowCellIterator, HashMap<String, Integer> headerColNoMap) {

		// A sheet with no row 0 leaves headerColNoMap empty.
		if (headerRow != null) {
			rowCellIterator = headerRow.iterator();
			while (rowCellIterator.hasNext()) {

				Cell columnCell = rowCellIterator.next();
				// Column 0 holds the row keys, so only the field headers are indexed, upper-cased
				// so lookups ignore case; a header "Email" in column 3 becomes "EMAIL" -> 3.
				if (columnCell.getColumnIndex() != 0) {// For leaving first
														// column
					headerColNoMap.put(ExcelObjectUtils.getValue(columnCell).toUpperCase(), columnCell.getColumnIndex());
				}
			}
		}

	}

	/*
	 * * Scanning a sheet and provide hashmap of matching key and row for a
	 * sheet
	 * 
	 * @param tdmKeyFieldMap hashmap of key and field for an entire sheet
	 * 
	 */
	public static void readSheet(final Workbook currentTDM, HashMap<String, HashMap<String, Integer>> tdmKeyFieldMap) {

		for (int i = 0; i < currentTDM.getNumberOfSheets(); i++) {
			Sheet sheet = currentTDM.getSheetAt(i);
			String sheetName = sheet.getSheetName();
			Iterator<Row> rowIterator = sheet.iterator();
			HashMap<String, Integer> keyRowNoMap = new HashMap<String, Integer>();
			while (rowIterator.hasNext()) {
				Row row = rowIterator.next();
				// Row 0 is the header, and rows with no first cell have no key; if a key appears
				// twice, the later row number replaces the earlier one.
				if (row.getRowNum() != 0 && row.getCell(0) != null) {// For leaving
																// Header row
					keyRowNoMap.put(ExcelObjectUtils.getValue(row.getCell(0)).toUpperCase(), row.getRowNum());
				}

			}
			Row headerRow = sheet.getRow(0);
			HashMap<String, Integer> headerColNoMap = new HashMap<String, Integer>();
			Iterator<Cell> rowCellIterator = null;
			readRow(headerRow, rowCellIterator, headerColNoMap);
			// The same tdmKeyFieldMap collects every sheet's maps, so each entry in entireTDMMap
			// points to that one shared map, and the sheet-name prefix keeps the sheets' entries
			// apart.
			tdmKeyFieldMap.put(sheetName.toUpperCase() + "KEYS", keyRowNoMap);
			tdmKeyFieldMap.put(sheetName.toUpperCase() + FIELDS, headerColNoMap);
			entireTDMMap.put(sheetName.toUpperCase(), tdmKeyFieldMap);

		}
	}

	/*
	 *  This method is used update runtime changes done for TestData
	 *  Add existing data in DB to exported test data location
	 *  Find out new data value or updated data value
	 *  If updateTDMFlag is yes, new values are overwritten in original test data location
	 *  If updateTDMFlag is no, new values are saved in exported test data directory
	 */
	public static void exportTDMIntoFile() {
	

		// If the workbook cannot be read, openTDMWorkbook gives null and readSheet is skipped; the
		// later exportTDM call then throws, and the catch at the end of this method logs it.
		try (Workbook workbook = openTDMWorkbook(testDataFile)) {

			File fromPath = new File(testDataFile);// Original file
			File toPath = new File(exportedTDMLocation);// New file
			HashMap<String, HashMap<String, Integer>> tdmKeyFieldMap = new HashMap<String, HashMap<String, Integer>>();
			if (workbook != null) {
				readSheet(workbook, tdmKeyFieldMap);
			}

			if (updateTDMFlag.equalsIgnoreCase("YES")) {
				//Add current changes to temp file and overwrite master file
				FileUtils.copyFile(fromPath, toPath);
				// Opening the stream truncates the export file, so it ends up holding exactly what
				// exportTDM writes from the in-memory workbook; only after that is it copied back
				// over the source file.
				try (FileOutputStream fops = new FileOutputStream(toPath)) {
					exportTDM(workbook, fops);
					FileUtils.copyFile(toPath, fromPath);
				}
			}

			else {
				//Add current changes to exported test data file
				FileUtils.copyFile(fromPath, toPath);
				try (Workbook exportedTDMExcel = openTDMWorkbook(exportedTDMLocation)) {
					try (FileOutputStream fops = new FileOutputStream(toPath)) {
						// The workbook written here is the one read from the source path, so the
						// source file itself is not modified in this branch.
						exportTDM(workbook, fops);
					}

				}
			}
		}

		catch (Exception e) {
			// Every failure ends here and is only logged, so callers never see an exception from
			// the export.
			catsLogger.info("DEBUG Exception in  exporting TDM " + e);
		}

	}
	/*
	 *  This method is used update runtime changes done for TestData
	 *  Find out new data value or updated data value, mark them in the workbook
	 *  and write the workbook to the given stream
	 */
	private static void exportTDM(Workbook workbook, FileOutputStream fops) {
	    // Updated entries already carry sheet, row and column indexes; added entries are placed by
	    // looking up their key and field in entireTDMMap.
	    TestDataService testDataService = new TestDataService();
	    List<TestData> testDataList = testDataService.findUpdatedTDMValues();
	    List<TestData> newTestDataList = testDataService.findAddedTDMValues();
	    Cell cell = null;
	    // A single style object is shared by every written cell rather than created per cell.
	    CellStyle style = workbook.createCellStyle();
	    style.setFillForegroundColor(IndexedColors.ORANGE.getIndex());
	    style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
	    Font font = workbook.createFont();
	    font.setBold(true);
	    style.setFont(font);
	    try {
	        // A missing sheet or row throws; the catch below then stops the whole loop, so the
	        // remaining updates are skipped, and a missing cell is created blank instead.
	        for (TestData testData : testDataList) {
	            Sheet sheet = workbook.getSheet(testData.getSheetName());
	            cell = sheet.getRow(testData.getRowIndex()).getCell(testData.getColIndex(), Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
	            cell.setCellValue(testData.getDataValue());
	            cell.setCellStyle(style);
	        }
	    }

	    catch (Exception e) {
	        catsLogger.info("Exception while updating existing keys " + e);
	    }
	    try {
	        for (TestData testData : newTestDataList) {
	            // The id must have at least three dot-separated parts; for example
	            // "PKG.LOGIN.USERNAME" gives key "LOGIN" and field "USERNAME", and fewer parts
	            // throw, which ends this loop at the catch below.
	            String[] keyname = testData.getId().split("\\.");
	            String key = keyname[1];
	            String field = keyname[2];
	            int rowNum = 0;
	            int colNum = 0;
	            if (entireTDMMap.containsKey(testData.getSheetName().toUpperCase())) {
	                Sheet sheet = workbook.getSheet(testData.getSheetName());
	                HashMap<String, HashMap<String, Integer>> keyMap = entireTDMMap.get(testData.getSheetName().toUpperCase());
	                HashMap<String, Integer> rowMap = keyMap.get(testData.getSheetName().toUpperCase() + "KEYS");

	                HashMap<String, Integer> fieldMap = keyMap.get(testData.getSheetName().toUpperCase() + FIELDS);
	                if (rowMap.containsKey(key.toUpperCase())) {
	                    rowNum = rowMap.get(key.toUpperCase());

	                    if (fieldMap.containsKey(field.toUpperCase())) {
	                        colNum = fieldMap.get(field.toUpperCase());
	                    } else {
	                        // With headers in columns 1 to 3 the map has size 3, so the new field
	                        // goes to column 4; storing it lets later entries for the same field
	                        // reuse that column.
	                        colNum = fieldMap.size() + 1;
	                        fieldMap.put(field.toUpperCase(), colNum);

	                    }
	                    // The header cell is recreated with the field name even when the column
	                    // already exists, which needs row 0 to be present in the sheet.
	                    cell = sheet.getRow(0).createCell(colNum);
	                    cell.setCellValue(field);
	                    cell = sheet.getRow(rowNum).createCell(colNum);
	                    cell.setCellValue(testData.getDataValue());
	                    cell.setCellStyle(style);
	                }

	                else {
	                    // A new key row goes after the last row already in the sheet, below the header.
	                    Row row = sheet.createRow(Math.max(sheet.getLastRowNum(), 0) + 1);
	                    Cell newCell = row.createCell(0);
	                    newCell.setCellValue(key);
	                    // Recording the new row lets a later added entry with the same key write
	                    // into this row instead of appending another.
	                    rowMap.put(key.toUpperCase(), row.getRowNum());
	                    if (fieldMap.containsKey(field.toUpperCase())) {
	                        colNum = fieldMap.get(field.toUpperCase());
	                    } else {
	                        colNum = fieldMap.size() + 1;
	                        fieldMap.put(field.toUpperCase(), colNum);
	                    }
	                    cell = sheet.getRow(0).createCell(colNum);
	                    cell.setCellValue(field);
	                    cell = sheet.getRow(row.getRowNum()).createCell(colNum);
	                    cell.setCellValue(testData.getDataValue());
	                    cell.setCellStyle(style);

	                }

	            }

	            else {
	                // A new sheet gets "KEY" in cell (0,0), the field at (0,1) and the key and
	                // value in row 1; registering its maps sends later entries for this sheet
	                // through the existing-sheet path, where the next new field goes to column 2.
	                HashMap<String, HashMap<String, Integer>> tdmKeyFieldMap = new HashMap<String, HashMap<String, Integer>>();
	                HashMap<String, Integer> keyRowNoMap = new HashMap<String, Integer>();
	                HashMap<String, Integer> headerColNoMap = new HashMap<String, Integer>();
	                Sheet newSheet = workbook.createSheet(testData.getSheetName());
	                Row headRow = newSheet.createRow(0);
	                Cell keyCell = headRow.createCell(0);
	                keyCell.setCellValue("KEY");
	                Cell fieldCell = headRow.createCell(1);
	                fieldCell.setCellValue(field);
	                Row keyRow = newSheet.createRow(1);
	                Cell keyValueCell = keyRow.createCell(0);
	                keyValueCell.setCellValue(key);
	                keyRowNoMap.put(key.toUpperCase(), 1);
	                Cell fieldValueCell = keyRow.createCell(1);
	                fieldValueCell.setCellStyle(style);
	                fieldValueCell.setCellValue(testData.getDataValue());
	                headerColNoMap.put(field.toUpperCase(), 1);
	                tdmKeyFieldMap.put(newSheet.getSheetName().toUpperCase() + "KEYS", keyRowNoMap);
	                tdmKeyFieldMap.put(newSheet.getSheetName().toUpperCase() + FIELDS, headerColNoMap);
	                entireTDMMap.put(newSheet.getSheetName().toUpperCase(), tdmKeyFieldMap);
	                catsLogger.debug("DEBUG tdm export -new  sheet -" + testData.getSheetName() + " " + keyRowNoMap + " " + headerColNoMap);

	            }

	        }

	    }

	    catch (Exception e) {
	        catsLogger.info("Exception when creating new entries " + e);
	    }
	    try {

	        // The workbook is written once after both loops, even if either loop stopped early,
	        // and a write failure is only logged.
	        workbook.write(fops);

	    } catch (IOException e) {
	        catsLogger.info("Exception in exporting new TDM enries " + e);
	    }

	}

}

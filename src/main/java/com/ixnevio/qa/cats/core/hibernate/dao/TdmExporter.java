/*
 * Writes runtime test-data changes back into the TDM Excel workbook. exportTdm opens the workbook
 * at tdm.path and records, for each sheet, the row of each key and the column of each field. It
 * then has writeTdm apply updated and newly added TestData values, highlighted with a bold,
 * orange-filled style. Depending on the overwrite property, the result goes either to the exported
 * copy only, or to the copy and then back over the source file. The static sheetKeyMaps cache is
 * shared by both methods, and writeTdm depends on exportTdm having filled it first.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.excel.ExcelWorkbook;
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

public class TdmExporter {
	private static final CATSLogger logger = CATSLogger.getInstance(TdmExporter.class);
	/**
	 * These paths and the flag are read once, when the class is initialised, so property changes
	 * after that point have no effect.
	 */
	static String overwriteFlag = PropertiesCache.get("overwrite.testdata.with.runtimedata");
	static String tdmPath = PropertiesCache.get("tdm.path");
	static String exportPath = PropertiesCache.get("exported.testdata.dir.path") + File.separator + "TDM.xlsx";

	/**
	 * Maps an upper-cased sheet name to a map holding "<SHEET>KEYS" (key to row number) and
	 * "<SHEET>FIELDS" (field to column number). It is static and only ever added to, so entries
	 * stay between calls.
	 */
	static HashMap<String, HashMap<String, HashMap<String, Integer>>> sheetKeyMaps = new HashMap<>();

	private TdmExporter() {

	}

	/**
	 * Returns the parsed workbook, or logs the problem and returns null when the file cannot be
	 * opened or parsed.
	 */
	public static Workbook openWorkbook(String file) throws IOException {
		try (Workbook workbook = new XSSFWorkbook()) {
			FileInputStream fileIn = new FileInputStream(new File(file));
			return WorkbookFactory.create(fileIn);

		} catch (Exception e) {
			logger.info("Exception  occured while reading the data files: " + e);
			return null;

		}
	}

	public static void exportTdm() {
		try (Workbook workbook = openWorkbook(tdmPath)) {
			File srcFile = new File(tdmPath);
			File srcCopyFile = new File(exportPath);
			// A single map is created for all sheets, so every sheetKeyMaps entry points to the
			// same map. The sheet-name prefix on each key keeps the sheets apart.
			HashMap<String, HashMap<String, Integer>> tdmKeyFieldMap = new HashMap<String, HashMap<String, Integer>>();
			for (int counter = 0; counter < workbook.getNumberOfSheets(); counter++) {
				Sheet sheet = workbook.getSheetAt(counter);
				String sheetName = sheet.getSheetName();
				Row nextRow;
				Iterator<Row> rowIterator = sheet.iterator();
				HashMap<String, Integer> keyRowNoMap = new HashMap<String, Integer>();
				while (rowIterator.hasNext()) {
					nextRow = rowIterator.next();
					// Row 0 is the header, so it is skipped. A row is recorded only when column 0
					// holds its key; for example key user1 in row 3 gives "USER1" mapped to 3.
					if (nextRow.getRowNum() != 0 && nextRow.getCell(0) != null) {
						keyRowNoMap.put(ExcelWorkbook.getCellValueAsString(nextRow.getCell(0)).toUpperCase(),
								nextRow.getRowNum());

					}
				}
				Row firstRow = sheet.getRow(0);
				Iterator<Cell> cellIterator = null;
				HashMap<String, Integer> headerColNoMap = new HashMap<String, Integer>();
				if (firstRow != null) {
					cellIterator = firstRow.iterator();
					while (cellIterator.hasNext()) {
						Cell cell = cellIterator.next();
						// Column 0 holds the keys, so only later header cells are field names; a
						// header of KEY, USER, PASS gives USER mapped to 1 and PASS mapped to 2.
						if (cell.getColumnIndex() != 0) {
							headerColNoMap.put(ExcelWorkbook.getCellValueAsString(cell).toUpperCase(),
									cell.getColumnIndex());

						}
					}
				}

				tdmKeyFieldMap.put(sheetName.toUpperCase() + "KEYS", keyRowNoMap);
				tdmKeyFieldMap.put(sheetName.toUpperCase() + "FIELDS", headerColNoMap);
				sheetKeyMaps.put(sheetName.toUpperCase(), tdmKeyFieldMap);
			}

			// With "YES", the source is copied to the export path and the updated workbook is
			// written into that copy. The copy is then copied back over the source, so both files
			// end up with the changes.
			if (overwriteFlag.equalsIgnoreCase("YES")) {
				FileUtils.copyFile(srcFile, srcCopyFile);
				// write the workbook to the file system
				try (FileOutputStream fos = new FileOutputStream(srcCopyFile)) {
					writeTdm(workbook, fos);
					FileUtils.copyFile(srcCopyFile, srcFile);

				}
			} else {
				// With any other flag value, only the exported copy receives the changes and the
				// source file keeps its content.
				File destFile = new File(exportPath);
				FileUtils.copyFile(srcFile, destFile);
				// write the workbook to the file system
				try (Workbook workbook1 = openWorkbook(exportPath)) {

					try (FileOutputStream fos = new FileOutputStream(destFile)) {
						writeTdm(workbook, fos);

					}
				}
			}
		} catch (Exception e) {
			logger.info("DEBUG Exception in  exporting TDM " + e);
		}

	}

	/**
	 * Runs in two passes and then writes the workbook to fops. The first pass writes updated
	 * values into their existing cells. The second pass places added values, creating rows,
	 * columns or whole sheets as needed. Each pass has its own catch, so an exception stops the
	 * rest of that pass but not the following pass or the write.
	 */
	private static void writeTdm(Workbook workbook, FileOutputStream fops) {
		TestDataService testDataService = new TestDataService();
		List<TestData> testDataList = testDataService.findUpdatedTDMValues();
		List<TestData> newTestDataList = testDataService.findAddedTDMValues();
		Cell cell = null;
		CellStyle style = workbook.createCellStyle();
		style.setFillForegroundColor(IndexedColors.ORANGE.getIndex());
		style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		Font font = workbook.createFont();
		font.setBold(true);
		style.setFont(font);
		try {
			for (TestData testData : testDataList) {
				Sheet sheet = workbook.getSheet(testData.getSheetName());
				// CREATE_NULL_AS_BLANK supplies a blank cell when none exists at the stored
				// column, so the value can still be set. A missing sheet or row ends this pass
				// through the catch.
				cell = sheet.getRow(testData.getRowIndex()).getCell(testData.getColIndex(),
						Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
				cell.setCellValue(testData.getDataValue());
				cell.setCellStyle(style);

			}
		} catch (Exception exception) {
			logger.info("Exception while updating existing keys " + exception);
		}
		try {
			for (TestData testData : newTestDataList) {
				// The id is split on dots, with the second part as the key and the third as the
				// field; for example an id "X.user3.PASS" gives key user3 and field PASS.
				String keyname[] = testData.getId().split("\\.");
				String key = keyname[1];
				String field = keyname[2];
				int rowNum = 0;
				int colNum = 0;
				// check if the sheet exist with same name
				if (sheetKeyMaps.containsKey(testData.getSheetName().toUpperCase())) {
					Sheet sheet = workbook.getSheet(testData.getSheetName());
					HashMap<String, HashMap<String, Integer>> keyMap = sheetKeyMaps
							.get(testData.getSheetName().toUpperCase());
					HashMap<String, Integer> rowMap = keyMap.get(testData.getSheetName().toUpperCase() + "KEYS");
					HashMap<String, Integer> fieldMap = keyMap.get(testData.getSheetName().toUpperCase() + "FIELDS");
					if (rowMap.containsKey(key.toUpperCase())) {
						rowNum = rowMap.get(key.toUpperCase());
						if (fieldMap.containsKey(field.toUpperCase())) {
							colNum = fieldMap.get(field.toUpperCase());
						} else {
							// A new field is placed one column past the count of known fields,
							// because column 0 holds keys; with USER at 1 and PASS at 2, a new
							// field goes to column 3. Storing it keeps later entries in the same
							// run on that column.
							colNum = fieldMap.size() + 1;
							fieldMap.put(field.toUpperCase(), colNum);
						}

						// The header cell is rewritten with the field name even when the column
						// already exists, and the value cell is recreated before its value is set.
						cell = sheet.getRow(0).createCell(colNum);
						cell.setCellValue(field);
						cell = sheet.getRow(rowNum).createCell(colNum);
						cell.setCellValue(testData.getDataValue());
						cell.setCellStyle(style);

					} else {

						// A new key row goes after the last row already in the sheet, below the header.
						Row row = sheet.createRow(Math.max(sheet.getLastRowNum(), 0) + 1);
						Cell newCell = row.createCell(0);
						newCell.setCellValue(key);
						// Recording the new row lets later values for the same key in this run
						// land on this row instead of adding another.
						rowMap.put(key.toUpperCase(), row.getRowNum());

						if (fieldMap.containsKey(field.toUpperCase())) {
							colNum = fieldMap.get(field.toUpperCase());
						} else {
							colNum = fieldMap.size() + 1;
							fieldMap.put(field.toUpperCase(), colNum);
						}
						// field names go into the header row
						Row headerRow = sheet.getRow(0) != null ? sheet.getRow(0) : sheet.createRow(0);
						cell = headerRow.createCell(colNum);
						cell.setCellValue(field);

						cell = sheet.getRow(row.getRowNum()).createCell(colNum);
						cell.setCellValue(testData.getDataValue());
						cell.setCellStyle(style);

					}
				} else {
					// For a sheet not seen before, a new sheet is built with header KEY in column
					// 0 and the field in column 1, and the key goes in row 1. Its maps are
					// registered so later entries for this sheet take the existing-sheet path.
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
					tdmKeyFieldMap.put(newSheet.getSheetName().toUpperCase() + "FIELDS", headerColNoMap);
					sheetKeyMaps.put(newSheet.getSheetName().toUpperCase(), tdmKeyFieldMap);
					logger.debug("DEBUG tdm export -new  sheet -" + testData.getSheetName() + " " + keyRowNoMap + " "
							+ headerColNoMap);

				}

			}
		} catch (Exception exception) {
			logger.info("Exception when creating new entries " + exception);
		}
		try {

			// The workbook is written after both passes, so any changes made before a pass failed
			// are still saved.
			workbook.write(fops);

		} catch (IOException exception) {
			logger.info("Exception in exporting new TDM enries " + exception);
		}

	}

}

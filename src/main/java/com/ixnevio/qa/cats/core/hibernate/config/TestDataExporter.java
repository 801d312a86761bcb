/*
 * Exports runtime test data from the database into the TDM Excel workbook. exportTestData reads
 * three paths and a flag from the tools properties file, then opens the source workbook. It scans
 * every sheet into sheetKeyFieldMap, which maps upper-cased key names to row numbers and header
 * names to column numbers. writeTestDataWorkbook then uses those maps to place updated values in
 * existing cells and to add new rows, columns or sheets for added entries, highlighting each
 * written cell. The flag decides whether the result goes back over the source file or only into a
 * TDM.xlsx copy in the export folder.
 */
package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.TestData;
import com.ixnevio.qa.cats.core.excel.ExcelHelper;
import com.ixnevio.qa.cats.core.hibernate.service.TestDataService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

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
 * The Class TestDataExporter.
 */
public class TestDataExporter {
	
	/** The CATS logger. */
	private final static CATSLogger logger=CATSLogger.getInstance(TestDataExporter.class);
	
	/** The overwrite flag. */
	static String overwriteFlag = "";
	
	/** The test data file path. */
	static String testDataFilePath = "";
	
	/** The export folder path. */
	static String exportFolderPath = "";
	
	/** The config file path. */
	static String configFilePath = CATSGlobal.configFolderLocation + File.separator
			+ "CATSToolsInput.properties";
	
	/** The sheet key field map for TDM. */
	static HashMap<String, HashMap<String, HashMap<String, Integer>>> sheetKeyFieldMap = new HashMap<>();

	
	/**
	 * Read workbook.
	 *
	 * @param file the file
	 * @return the workbook
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public static Workbook readWorkbook(String file) throws IOException {
		// WorkbookFactory.create picks the workbook format from the stream's content. Any failure
		// is logged and null is returned, so callers must handle a null workbook.
		FileInputStream inp = null;
		try (Workbook workbook = new XSSFWorkbook()) {
			inp = new FileInputStream(new File(file));
			Workbook dataWorkbook = WorkbookFactory.create(inp);
			return dataWorkbook;
		} catch (Exception e) {
			logger.info("Exception  occured while reading the data files: " + e);
		}
		return null;
	}

	/**
	 * Export TDM
	 * 
	 * The flag is read from Config property file.
	 * prepares the target TDM excel file.
	 * prepares the source TDM input (from the test data table to the excel file) based on run time updates
	 */
	@SuppressWarnings("resource")
	public static void exportTestData() {
		Properties prop = loadPropertyFile(configFilePath);
		
		// If the properties failed to load, these lookups return null and the later calls throw;
		// the outer catch logs that and nothing is exported.
		testDataFilePath = prop.getProperty("TestDataFile");
		overwriteFlag = prop.getProperty("OverwriteTestDataFileWithRuntimeDataFile");
		exportFolderPath = prop.getProperty("RunTimeTestDataExportFolderPath");
		try (Workbook workbook = readWorkbook(testDataFilePath)) {

			File srcFile = new File(testDataFilePath);
			// The folder path is joined to the file name with no separator, so the configured
			// value must end with one.
			File srcCopyFile = new File(exportFolderPath + "TDM.xlsx");
			String curTimeStamp = (new Timestamp((new Date()).getTime())).toString().replaceAll(":", "-");

			FileOutputStream output_file = null;
			HashMap<String, HashMap<String, Integer>> tdmKeyFieldMap = new HashMap<>();
			// One tdmKeyFieldMap is shared by every sheet, with entries named sheet plus "KEYS" or
			// "FIELDS". Each sheet name therefore points to the same map, which holds the entries
			// for all sheets.
			for (int counter = 0; counter < workbook.getNumberOfSheets(); counter++) {

				Sheet sheet = workbook.getSheetAt(counter);
				String sheetName=sheet.getSheetName();
				Iterator<Row> rowIterator = sheet.iterator();
				Row nextRow = null;

				HashMap<String, Integer> keyRowNoMap = new HashMap<>();
				while (rowIterator.hasNext()) {
					nextRow = rowIterator.next();
					// Row 0 is the header and column 0 holds the key. If a key appears twice, the
					// later row number overwrites the earlier one.
					if (nextRow.getRowNum() != 0 && nextRow.getCell(0) != null) {
						keyRowNoMap.put(ExcelHelper.cellToString(nextRow.getCell(0)).toUpperCase(), nextRow.getRowNum());
					}
				}

				Row firstRow = sheet.getRow(0);
				Cell cell;
				HashMap<String, Integer> headerColNoMap = new HashMap<>();
				Iterator<Cell> cellIterator = null;
				if (firstRow != null) {
					cellIterator = firstRow.iterator();
					while (cellIterator.hasNext()) {
						cell = cellIterator.next();
						// Column 0 is the key column, so only the data field headers are mapped to
						// their column indexes.
						if (cell.getColumnIndex() != 0) {
							headerColNoMap.put(ExcelHelper.cellToString(cell).toUpperCase(), cell.getColumnIndex());
						}
					}
				}

				tdmKeyFieldMap.put(sheetName.toUpperCase() + "KEYS", keyRowNoMap);
				tdmKeyFieldMap.put(sheetName.toUpperCase() + "FIELDS", headerColNoMap);

				sheetKeyFieldMap.put(sheetName.toUpperCase(), tdmKeyFieldMap);
				
			}

			// With "YES", the source is copied to the export folder, the updated workbook is
			// written over that copy, and the copy is then copied back over the source. Any other
			// value leaves the source file unchanged.
			if (overwriteFlag.equalsIgnoreCase("YES")) {
				try {
					FileUtils.copyFile(srcFile, srcCopyFile);
					output_file = new FileOutputStream(srcCopyFile);
					writeTestDataWorkbook(workbook, output_file);
					FileUtils.copyFile(srcCopyFile, srcFile);
				} catch (Exception e) {
					logger.error("Exception Occured: ", e);
				}
			} else {
				File destFile = null;
				try {
					destFile = new File(exportFolderPath + "TDM.xlsx");
					FileUtils.copyFile(srcFile, destFile);
				} catch (Exception e) {
					FileUtils.copyFile(srcFile, destFile);
				}
				try (Workbook workbook1 = readWorkbook(exportFolderPath + "TDM.xlsx")) {
					try {
						output_file = new FileOutputStream(destFile);
						writeTestDataWorkbook(workbook, output_file);
					} finally {
						if (output_file != null) {
							output_file.close();
						}
					}
				}
			}

		} catch (Exception e) {
			logger.info("DEBUG Exception in  exporting TDM " + e);
		}
	}

	
	/**
	 * Write test data workbook.
	 *
	 * @param workbook the workbook
	 * @param outputFile the output file
	 */
	private static void writeTestDataWorkbook(Workbook workbook, FileOutputStream outputFile) {
		TestDataService testDataService = new TestDataService();
		List<TestData> testDataList = testDataService.findUpdatedTDMValues(); // existing entries
		List<TestData> newTestDataList = testDataService.findAddedTDMValues(); // newly created entries

		Cell cell = null;
		// A single bold, orange-filled style is shared by every cell written below, so changed
		// values stand out in the exported file.
		CellStyle style = workbook.createCellStyle();
		style.setFillForegroundColor(IndexedColors.ORANGE.getIndex());
		style.setFillPattern(FillPatternType.SOLID_FOREGROUND);

		Font font = workbook.createFont();
		font.setBold(true);
		style.setFont(font);

		// Each stage has its own try block. An exception stops the rest of that stage's entries,
		// but later stages still run and the workbook is still written.
		try {
			for (TestData testData : testDataList) {
				Sheet sheet = workbook.getSheet(testData.getSheetName());
				// The row must already exist. CREATE_NULL_AS_BLANK supplies a blank cell when the
				// column has none yet.
				cell = sheet.getRow(testData.getRowIndex()).getCell(testData.getColIndex(), Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
				cell.setCellValue(testData.getDataValue());
				cell.setCellStyle(style);
			}
		} catch (Exception e) {
			logger.info("Exception while updating existing keys " + e);
		}

		try {
			int rowNum = 0;
			int colNum = 0;
			int newColumnNo = 0;
			String[] keyname;
			String key;
			String field;
			for (TestData testData : newTestDataList) {

				// The id is split on dots, and its second and third parts give the key and field.
				// For example, "A.LOGIN.USER" gives key LOGIN and field USER; an id with fewer
				// than three parts throws here.
				keyname = testData.getId().split("\\.");
				key = keyname[1];
				field = keyname[2];

				// A sheet counts as known if it was found in the initial scan or created by an
				// earlier entry in this loop.
				if (sheetKeyFieldMap.containsKey(testData.getSheetName().toUpperCase())) {

					Sheet sheet = workbook.getSheet(testData.getSheetName());
					HashMap<String, HashMap<String, Integer>> keyMap = sheetKeyFieldMap
							.get(testData.getSheetName().toUpperCase());
					HashMap<String, Integer> rowMap = keyMap.get(testData.getSheetName().toUpperCase() + "KEYS");
					HashMap<String, Integer> fieldMap = keyMap.get(testData.getSheetName().toUpperCase() + "FIELDS");
					if (rowMap.containsKey(key.toUpperCase())) {
						rowNum = rowMap.get(key.toUpperCase());
						if (fieldMap.containsKey(field.toUpperCase())) {
							colNum = fieldMap.get(field.toUpperCase());
						} else {
							// The new column goes after the mapped data columns. With fields in
							// columns 1 to 3, the map size is 3, so the new field lands in column
							// 4 and its header is written into row 0.
							newColumnNo = fieldMap.size() + 1;

							fieldMap.put(field.toUpperCase(), newColumnNo);
							colNum = fieldMap.get(field.toUpperCase());
						}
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
						// The new row is recorded so that later entries for the same key fill that
						// row instead of adding another one.
						rowMap.put(key.toUpperCase(), row.getRowNum());

						if (fieldMap.containsKey(field.toUpperCase())) {
							colNum = fieldMap.get(field.toUpperCase());
						} else {
							newColumnNo = fieldMap.size() + 1;

							fieldMap.put(field.toUpperCase(), newColumnNo);
							colNum = fieldMap.get(field.toUpperCase());
						}
						cell = sheet.getRow(0).createCell(colNum);
						cell.setCellValue(field);
						cell = sheet.getRow(row.getRowNum()).createCell(colNum);
						cell.setCellValue(testData.getDataValue());
						cell.setCellStyle(style);
					}
				} else {

					// For an unknown sheet, this builds a sheet with a "KEY" header, the field in
					// column 1 and the key in row 1. It then registers maps for the sheet so that
					// later entries for it take the branch above.
					HashMap<String, HashMap<String, Integer>> tdmKeyFieldMap = new HashMap<>();
					HashMap<String, Integer> keyRowNoMap = new HashMap<>();
					HashMap<String, Integer> headerColNoMap = new HashMap<>();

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

					sheetKeyFieldMap.put(newSheet.getSheetName().toUpperCase(), tdmKeyFieldMap);

					logger.debug("DEBUG tdm export -new  sheet -" + testData.getSheetName() + " " + keyRowNoMap + " "
							+ headerColNoMap);

				}
			}
		} catch (Exception e) {
			logger.info("Exception when creating new entries " + e);
		}

		try {
			// Writing also closes the stream passed in, so the caller's later close in the
			// non-overwrite path runs on a stream that is already closed.
			workbook.write(outputFile);
			outputFile.close();
		} catch (IOException e) {
			logger.info("Exception in exporting new TDM enries " + e);
		}
	}

	/**
	 * Load property file.
	 *
	 * @param filename the filename
	 * @return the properties
	 */
	public static Properties loadPropertyFile(String filename) {
		// This empty Properties object is returned when loading fails, so a missing or unreadable
		// file results in null property values instead of an exception.
		Properties prop = new Properties();
		try {
			prop = PropertiesCache.loadProperties(filename);
		} catch (FileNotFoundException e) {
			logger.error("Property File : " + filename + " does not exist", e);
		} catch (IOException e) {
			logger.error("cannot read " + filename, e);
		}
		return prop;
	}
}

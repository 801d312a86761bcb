/*
 * Turns folders of pipe-delimited text files into temporary xlsx workbooks: one workbook per
 * folder and one sheet per file. It uses InputFormatPriority to pick which folder properties to
 * convert, then clears or creates ../DataFiles/Temp/. Each folder is written as a workbook whose
 * name has a TCM, TDM or OR prefix plus a timestamp. The matching file property is then set to the
 * new path, so later code that reads the properties opens the generated workbook.
 */
package com.ixnevio.qa.cats.core.spreadsheet;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * This class To Convert CSV file to Excel file
 * 
 **/
public class CsvToExcelConverter {

	/**
	 * Private so the class is used only through its static method.
	 */
	private CsvToExcelConverter() {

	}

	private static final CATSLogger logger = CATSLogger.getInstance(CsvToExcelConverter.class);

	public static void convertCsvFiles(Properties prop) throws IOException 
	{
		// Every property read here must be present; getProperty returns null for a missing key,
		// and the isEmpty or equalsIgnoreCase call on it then throws.
		String inputFormatPriority = prop.getProperty("InputFormatPriority");
		Map<String, String> csvFileLocation = new HashMap<>();
		// In csv mode, every folder property that is set is converted.
		if (inputFormatPriority.equalsIgnoreCase("csv")) {
			if (!prop.getProperty("TestSummaryDir").isEmpty()) {
				csvFileLocation.put("TestSummaryFile", prop.getProperty("TestSummaryDir"));
			}
			if (!prop.getProperty("TestDataDir").isEmpty()) {
				csvFileLocation.put("TestDataFile", prop.getProperty("TestDataDir"));
			}
			if (!prop.getProperty("ObjectRepositoryDir").isEmpty()) {
				csvFileLocation.put("ObjectRepository", prop.getProperty("ObjectRepositoryDir"));
			}
		} else if (inputFormatPriority.equalsIgnoreCase("Excel") || inputFormatPriority.isEmpty()) {
			if (prop.getProperty("TestSummaryFile").isEmpty()) {
				csvFileLocation.put("TestSummaryFile", prop.getProperty("TestSummaryDir"));
			}
			if (prop.getProperty("TestDataFile").isEmpty()) {
				csvFileLocation.put("TestDataFile", prop.getProperty("TestDataDir"));
			}
			if (prop.getProperty("ObjectRepository").isEmpty()) {
				csvFileLocation.put("ObjectRepository", prop.getProperty("ObjectRepositoryDir"));
			}
		}
		// A relative path, resolved against the working directory.
		String outputDir = "../DataFiles/Temp/";
		File file = new File(outputDir);
		if (file.isDirectory()) {
			String[] allFiles = file.list();
			for (int i = 0; i < allFiles.length; i++) {
				File myFile = new File(file, allFiles[i]);
				// A file is deleted only when renaming it to its own path reports success; entries
				// where that fails are left in place.
				boolean flag = myFile.renameTo(myFile);
				if (flag) {
					myFile.delete();
				}
			}
		} else {
			// mkdir creates only the last level, so ../DataFiles must already exist.
			file.mkdir();
		}

		Set<Map.Entry<String, String>> set = csvFileLocation.entrySet();
		Iterator<Map.Entry<String, String>> itr = set.iterator();

		while (itr.hasNext()) {
			Map.Entry<String, String> keyvalue = itr.next();
			Path pathCSVFile = Paths.get(keyvalue.getValue());
			// A new workbook is opened per folder, and both it and the directory stream are closed
			// when the folder is done.
			try (DirectoryStream<Path> stream = Files.newDirectoryStream(pathCSVFile);
					Workbook workbook = new XSSFWorkbook()) {

				for (Path entry : stream) {

					// Subdirectories are skipped with a log message and get no sheet.
					if (!entry.toFile().isDirectory()) {

						String sheetName = entry.getFileName().toString();
						int index = sheetName.lastIndexOf('.');
						// The sheet is named after the file up to its last dot, e.g. "Login.csv"
						// gives "Login". A name with no dot gives index -1, and substring throws
						// out of the method.
						sheetName = sheetName.substring(0, index);
						List<String> allCsvlines = Files.readAllLines(entry);
						// The first line sets the column count for every row of the sheet; an
						// empty file makes get(0) throw.
						String header = allCsvlines.get(0);
						String[] headerArray = header.split("\\|");
						XSSFSheet sheet = (XSSFSheet) workbook.createSheet(sheetName);
						// The header line itself is written as row 0, followed by the data lines
						// in file order.
						for (int rowCount = 0; rowCount < allCsvlines.size(); rowCount++) {
							String csvRow = allCsvlines.get(rowCount);
							// Limit -1 keeps trailing empty fields, so "a|b|" gives three cells. A
							// line with fewer fields than the header throws, and fields beyond the
							// header count are dropped.
							String[] csvRowArray = csvRow.split("\\|",-1);
							Row row = sheet.createRow(rowCount);
							// Write to Column
							for (int colCount = 0; colCount < headerArray.length; colCount++) {
								Cell cell = row.createCell(colCount);
								cell.setCellValue(csvRowArray[colCount]);

							}
						}
					} else {
						logger.info("file name is incorrect on path " + entry.toString());
					}
				}
				// hh is the 12-hour clock hour with no AM/PM marker in the pattern.
				String dateAndTime = LocalDateTime.now().format(
						DateTimeFormatter.ofPattern("ddMMyyyy_hhmmss"));

				// The map key decides both the file prefix and which property is overwritten with
				// the new path.
				if (keyvalue.getKey().equalsIgnoreCase("TestSummaryFile")) {
					String outputpath =  outputDir + "TCM" + dateAndTime + ".xlsx";
					try (FileOutputStream outputStream = new FileOutputStream(outputpath)) {
						workbook.write(outputStream);
						// The property is updated only after the workbook has been written, so it
						// never points at a file that failed to write.
						prop.setProperty("TestSummaryFile", outputpath);
					}
				} else if (keyvalue.getKey().equalsIgnoreCase("TestDataFile")) {
					String outputpath = outputDir + "TDM" + dateAndTime + ".xlsx";
					try (FileOutputStream outputStream = new FileOutputStream(outputpath)) {
						workbook.write(outputStream);
						prop.setProperty("TestDataFile", outputpath);
					}
				} else if (keyvalue.getKey().equalsIgnoreCase("ObjectRepository")) {
					String outputpath = outputDir + "OR" + dateAndTime + ".xlsx";
					try (FileOutputStream outputStream = new FileOutputStream(outputpath)) {
						workbook.write(outputStream);
						prop.setProperty("ObjectRepository", outputpath);
					}
				}
			} 

		}
	}
}

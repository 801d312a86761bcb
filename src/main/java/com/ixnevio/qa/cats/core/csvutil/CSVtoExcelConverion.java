/*
 * Converts folders of CSV files into Excel workbooks. It picks which of the tcm, tdm and orm
 * folder properties to use, empties or creates a temp directory, then builds one workbook per
 * folder with one sheet per CSV file and writes it under a timestamped name. Each folder is
 * handled on its own, so a failure on one is logged and the rest still run.
 */
package com.ixnevio.qa.cats.core.csvutil;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class CSVtoExcelConverion {

	private CSVtoExcelConverion() {
	}

	private static final CATSLogger catsLogger = CATSLogger.getInstance(CSVtoExcelConverion.class);

	public static void transformCsvToExcel() throws IOException {
		// The csv test is a case-sensitive substring match, while the Excel test ignores case. Any
		// other value leaves the map empty, so only the temp directory is touched.
		String inputFormatPriority = PropertiesCache.get("input.format.priority");
		Map<String, String> csvFileLocation = new HashMap<>();

		// From properties we have read the file location
		if (inputFormatPriority.contains("csv")) {
			if (!CATSStringUtils.isEmpty(PropertiesCache.get("tcm.path"))) {
				csvFileLocation.put("tcm.path", PropertiesCache.get("tcm.path"));

			}
			if (!CATSStringUtils.isEmpty(PropertiesCache.get("tdm.path"))) {
				csvFileLocation.put("tdm.path", PropertiesCache.get("tdm.path"));
			}

			if (!CATSStringUtils.isEmpty(PropertiesCache.get("orm.path"))) {
				csvFileLocation.put("orm.path", PropertiesCache.get("orm.path"));
			}
		} else if ("Excel".equalsIgnoreCase(inputFormatPriority) || inputFormatPriority.isEmpty()) {

			if (CATSStringUtils.isEmpty(PropertiesCache.get("tcm.path"))) {
				csvFileLocation.put("tcm.path", PropertiesCache.get("tcm.path"));
			}
			if (CATSStringUtils.isEmpty(PropertiesCache.get("tdm.path"))) {
				csvFileLocation.put("tdm.path", PropertiesCache.get("tdm.path"));
			}

			if (CATSStringUtils.isEmpty(PropertiesCache.get("orm.path"))) {
				csvFileLocation.put("orm.path", PropertiesCache.get("orm.path"));
			}

		}

		// The path is relative to the working directory. Only the TCM workbook is written here;
		// TDM and ORM workbooks go into their own source folders.
		String outputDir = "../DataFiles/Temp/";
		File file = new File(outputDir);

		// Clear the temp directory before saving files
		if (file.isDirectory()) {
			String[] allFiles = file.list();
			for (int i = 0; i < allFiles.length; i++) {
				File myFile = new File(file, allFiles[i]);
				// A file is deleted only when renaming it onto its own path succeeds. A failed
				// delete is logged and the loop goes on.
				boolean flag = myFile.renameTo(myFile);
				if (flag) {
					// Delete the currentFile
					if (!myFile.delete()) {
						CATSLogger.log("currentFile cannot be deleted");
					}
				}
			}
		} else {
			file.mkdir();
		}

		// get data from key and values and traverse all path one by one.
		// key : tcm/tdm/orm

		// Loop over folders or files

		Set<Map.Entry<String, String>> set = csvFileLocation.entrySet();
		// HashMap iteration order is unspecified, so the folders are not handled in a fixed order.
		Iterator<Map.Entry<String, String>> itr = set.iterator();
		while (itr.hasNext()) {

			Map.Entry<String, String> keyvalue = itr.next();

			Path pathCSVFile = Paths.get(keyvalue.getValue());
			DirectoryStream<Path> stream;

			try {
				try (DirectoryStream<Path> s = Files.newDirectoryStream(pathCSVFile)) {
					stream = s;

					try (Workbook workbook = new XSSFWorkbook()) {

						for (Path entry : stream) {
							if (entry.toFile().isDirectory()) {
								catsLogger.info("file name is incorrect on path " + entry.toString());
							} else {
								String sheetName = entry.getFileName().toString();
								// Any name containing .csv matches, so data.csv.bak becomes a
								// sheet named data.csv, because the name is cut at the last dot.
								if (sheetName.contains(".csv")) {
									// The sheet is named after the file: "Users.csv" gives "Users"
									XSSFSheet sheet = (XSSFSheet) workbook.createSheet(sheetName.substring(0, sheetName.lastIndexOf('.')));
									String currentLine = null;
									// Starts at -1 because it is incremented before each row is
									// created, so the first CSV line lands in row 0.
									int RowNum = -1;

									try (BufferedReader br = new BufferedReader(new FileReader(entry.toString()))) {

										while ((currentLine = br.readLine()) != null) {
											// This is a plain split with no quote handling, and
											// trailing empty fields are dropped: a,,b gives three
											// cells while a,b,, gives two.
											String str[] = currentLine.split(",");
											RowNum++;
											XSSFRow currentRow = sheet.createRow(RowNum);
											for (int i = 0; i < str.length; i++) {

												currentRow.createCell(i).setCellValue(str[i]);
											}
										}

									}

								}
							}
						}

						String outputpath = null;

						// The hh pattern is a 12-hour clock, so a morning run and an afternoon run
						// at the same clock time produce the same file name.
						String dateAndTime = LocalDateTime.now()
								.format(DateTimeFormatter.ofPattern("ddMMyyyy_hhmmss"));

						if ("tcm.path".equalsIgnoreCase(keyvalue.getKey())) {
							outputpath = outputDir + "TCM" + dateAndTime + ".xlsx";
						} else if ("tdm.path".equalsIgnoreCase(keyvalue.getKey())) {
							outputpath = keyvalue.getValue() + File.separator + "TDM" + dateAndTime
									+ "TempFile.xlsx";
						} else if ("orm.path".equalsIgnoreCase(keyvalue.getKey())) {
							outputpath = keyvalue.getValue() + File.separator + "ORM" + dateAndTime
									+ "TempFile.xlsx";

						}

						// A folder with no CSV files yields no sheets, so nothing is written for
						// it.
						if (!CATSStringUtils.isEmpty(outputpath) && workbook.getNumberOfSheets() > 0) {
							try (FileOutputStream out = new FileOutputStream(outputpath)) {
								workbook.write(out);
							}
						}

					}
				}

			} catch (Exception e) {
				// Any failure for this folder, such as a missing path, an unreadable file or a
				// failed write, is logged with this same message before the next folder is tried.
				catsLogger.info(keyvalue.getValue() + " not a directory");
			}

		}

	}

}

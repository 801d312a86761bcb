/*
 * Rebuilds a workbook from a folder of JSON files, one sheet per file, named after the file
 * without its extension. exportToExcel opens the output, lets writeJsonSheets fill the workbook,
 * then writes it. writeJsonSheets parses each collected file and hands its array to writeSheet,
 * which lays out a KEY column plus one column per DefaultHeader entry. Errors are logged per file,
 * so one bad file does not stop the rest.
 */
package com.ixnevio.qa.cats.converters;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class JsonToExcel {

	private static CATSLogger logger = CATSLogger.getInstance(JsonToExcel.class);

	public static void exportToExcel(String outputExcelFile, String inputJsonFolderPath)
			throws FileNotFoundException {

		FileOutputStream oStream= new FileOutputStream(outputExcelFile);
		Workbook workbook = new XSSFWorkbook();
		writeJsonSheets(inputJsonFolderPath, workbook);
		try {
			// Write failures are logged, and the success messages are then skipped.
			workbook.write(oStream);
		} catch (IOException e) {

			logger.error("Exception while writing Excel file ----- " + e.getMessage());
			return;
		}

		System.out.println("TDM Excel Generated");
		logger.info("Json sheets of TDM successfully converted as Excel file\n" + "   !!!Thanks for using this utility!!!  ");
	}

	static List<String> fileNames = new ArrayList<>();

	private static void collectFileNames(File folder) {

		for (File fileEntry : folder.listFiles()) {
			if (fileEntry.isDirectory()) {

				collectFileNames(fileEntry);
			} else {

				fileNames.add(fileEntry.getName());

			}
		}

	}

	public static void writeJsonSheets(String inputJsonFolderPath, Workbook workbook) {

		File folder = new File(inputJsonFolderPath);
		collectFileNames(folder);
		Object jConfig = null;

		for (int n = 0; n < fileNames.size(); n++) {

			String fileName = fileNames.get(n);
			String name = null;
			// Example: "Login.json" gives sheet name "Login"; a name with no dot after its first
			// character leaves name null.
			if (fileName.indexOf(".") > 0) {
				name = fileName.substring(0, fileName.lastIndexOf("."));
			}

			// The folder path is joined to the name as text, so it needs a trailing separator;
			// content that is not a JSON array fails the cast below and is only logged.
			try (FileReader config = new FileReader(inputJsonFolderPath + fileName);) {
				JSONParser parser = new JSONParser();
				jConfig = parser.parse(config);
				
				writeSheet((JSONArray) jConfig, workbook, name);

			} catch (Exception e) {

				logger.error("Exception from config ----- " + e.getMessage());
			}

		}
	}

	/**
	 * Expects the layout SheetJsonExporter writes: element 0 is {"DefaultHeader": [names]} and
	 * each later element is {key: {name: value}}. Row i gets the key at list.get(i), which lines
	 * up only while each element adds exactly one key. Example:
	 * [{DefaultHeader:[User,Pass]},{k1:{User:a}}] gives KEY|User|Pass over k1|a|blank.
	 */
	private static void writeSheet(JSONArray jConfig, Workbook workbook, String name) {
		try {
			if (jConfig != null) {
				Sheet configSheet = null;
				JSONObject obj = null;
				JSONArray arrayHeader = null;
				int arrayHeaderSize = 0;
				configSheet = workbook.createSheet(name);
				Row rowheadConfig = configSheet.createRow(0);
				rowheadConfig.createCell(0).setCellValue("KEY");
				List<String> list = new ArrayList<String>();
				for (int i = 0; i < jConfig.size(); i++) {
					int x = 0;
					JSONObject holdValues = new JSONObject();
					obj = (JSONObject) jConfig.get(i);
					list.addAll(obj.keySet());

					if (obj.get("DefaultHeader") != null) {
						arrayHeader = (JSONArray) obj.get("DefaultHeader");
						arrayHeaderSize = arrayHeader.size();

					}

					Row individualRow = null;

					if (rowheadConfig.getCell(0).getStringCellValue().equals("KEY") && i > 0) {

						individualRow = configSheet.createRow((short) i);
						individualRow.createCell(0).setCellValue(list.get(i));
					}

					for (; x < arrayHeaderSize && i > 0; x++) {

						holdValues = (JSONObject) obj.get(list.get(i));

						try {
							individualRow.createCell((short) x + 1).setCellValue(holdValues.get(arrayHeader.get(x)).toString());
						}

						catch (IndexOutOfBoundsException e) {

							break;

						}

						catch (Exception e) {
							// missing value: leave the cell empty
						}

					}
				}

				// If no element had DefaultHeader, arrayHeader is still null here; the exception
				// is logged below, leaving only the KEY header.
				for (int j = 0; j < arrayHeader.size(); j++) {
					rowheadConfig.createCell((short) (j + 1)).setCellValue((String) arrayHeader.get(j));
				}

			}
		} catch (Exception e) {

			logger.error(e.getStackTrace());

		}

	}

}

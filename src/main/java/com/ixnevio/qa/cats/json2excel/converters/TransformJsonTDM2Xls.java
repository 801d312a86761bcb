/*
 * Converts JSON test-data files from one folder into an XLSX workbook, one sheet per file, and
 * main runs it with fixed paths. listFilesForFolder collects bare file names into the static
 * listOfFiles. readAllFiles reopens each name under the input folder and parses it as a JSON
 * array, and convertMe turns the array into a header row and one row per later element. Per-file
 * failures are logged and the loop continues.
 */
package com.ixnevio.qa.cats.json2excel.converters;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class TransformJsonTDM2Xls {

	private static final String OUTPUTEXCELFILEPATH = "C:\\MyItems\\Transfer\\TCM Clean Template10.xlsx";
	private static final String INPUTJSONFOLDERFILEPATH = "C:\\MyItems\\Transfer\\Desktop\\Input\\TDM\\";

	public static void main(final String[] args) throws IOException {
		
		TransformfromJsonTDM2Xls(OUTPUTEXCELFILEPATH, INPUTJSONFOLDERFILEPATH);
		CATSLogger.log("converted");
	}

	private static CATSLogger catsLogger = CATSLogger.getInstance(TransformJsonTDM2Xls.class);

	static List<String> listOfFiles = new ArrayList<>();

	public static void listFilesForFolder(final File folder) {
		for (final File fileEntry : folder.listFiles()) {
			if (fileEntry.isDirectory()) {
				listFilesForFolder(fileEntry);
			} else {
				// Only names are kept, so a file found in a subfolder is reopened under the top
				// folder instead.
				listOfFiles.add(fileEntry.getName());
			}
		}
	}

	// The first argument is the Excel file written, the second is read as the JSON input folder.
	public static void TransformfromJsonTDM2Xls(String outpuExcelFile, String inputJsonFolderPath) throws IOException {

		// The trailing separator lets readAllFiles form each path by concatenating the folder and
		// the file name.
		inputJsonFolderPath = inputJsonFolderPath + File.separator;
		FileOutputStream oStream = new FileOutputStream(outpuExcelFile);

		Workbook workbook1 = new XSSFWorkbook();

		readAllFiles(inputJsonFolderPath, workbook1);

		catsLogger.info("Json sheets of TDM successfully converted as Excel file\n   !!!Thanks for using this utility!!!  ");

		workbook1.write(oStream);
	}

	public static void readAllFiles(final String INPUTJSONFOLDERFILEPATH, final Workbook workbook1) {
		File folder = new File(INPUTJSONFOLDERFILEPATH);
		listFilesForFolder(folder);
		JSONArray jsonConfig = null;

		for (int n = 0; n < listOfFiles.size(); n++) {

			final String fileName = listOfFiles.get(n);
			String name = null;

			if (fileName.indexOf('.') > 0)
				name = fileName.substring(0, fileName.lastIndexOf('.'));

			try (final BufferedReader fileReader = new BufferedReader(
					new InputStreamReader(new FileInputStream(INPUTJSONFOLDERFILEPATH + fileName), "UTF-8"));) {

				JSONParser parser = new JSONParser();
				// The top-level value must be a JSON array; anything else fails the cast and is
				// logged.
				jsonConfig = (JSONArray) parser.parse(fileReader);

				convertMe(jsonConfig, workbook1, name);

			} catch (final Exception e) {
				CATSLogger.log(e);
				catsLogger.error("Exception from config", e);
			}

		}
	}

	/**
	 * Element 0 should hold a DefaultHeader array of column names, and each later element one key
	 * mapping to an object of column values; e.g.
	 * [{"DefaultHeader":["User","Pwd"]},{"TC1":{"User":"a"}}] gives header KEY, User, Pwd and row
	 * 1 TC1, a, empty.
	 */
	@SuppressWarnings("unchecked")
	private static void convertMe(final JSONArray jConfig, final Workbook workbook, final String name) {
		try {

			if (null != jConfig) {

				Sheet configSheet = null;

				JSONObject obj = null;
				JSONArray arrayHeader = null;
				int arrayHeaderSize = 0;

				configSheet = workbook.createSheet(name);

				final Row rowheadConfig = configSheet.createRow(0);
				rowheadConfig.createCell(0).setCellValue("KEY");

				List<String> list = new ArrayList<String>();

				for (int i = 0; i < jConfig.size(); i++) {

					int x = 0;

					JSONObject holdValues = new JSONObject();
					obj = (JSONObject) jConfig.get(i);
					// list gathers all keys of all elements, so list.get(i) is element i's key
					// only while each element has exactly one key.
					list.addAll(obj.keySet());

					if (obj.get("DefaultHeader") != null) {
						arrayHeader = (JSONArray) obj.get("DefaultHeader");
						arrayHeaderSize = arrayHeader.size();
					}
					Row individualRow = null;

					// Element 0 gets no row, and each later element i lands on row i.
					if (rowheadConfig.getCell(0).getStringCellValue().equals("KEY") && i > 0) {
						individualRow = configSheet.createRow((short) i);

						individualRow.createCell(0).setCellValue(list.get(i));
					}
					for (; x < arrayHeaderSize && i > 0; x++) {

						holdValues = (JSONObject) obj.get(list.get(i));
						try {

							if (individualRow != null) {
								if (holdValues.get(arrayHeader.get(x)) != null) {
									individualRow.createCell((short) x + 1)
											.setCellValue((String) holdValues.get(arrayHeader.get(x)));
								} else
									individualRow.createCell((short) x + 1).setCellValue("");
							}
						} catch (final IndexOutOfBoundsException e) {
							break;
						}

					}
				}

				// Header cells come from the last DefaultHeader seen; with none, arrayHeader is
				// null, this throws and is logged, and the rows keep only their KEY cell.
				for (int j = 0; j < arrayHeader.size(); j++) {
					rowheadConfig.createCell((short) (j + 1)).setCellValue((String) arrayHeader.get(j));
				}

			}
		} catch (final Exception e) {
			catsLogger.error(e);
		}

	}

}

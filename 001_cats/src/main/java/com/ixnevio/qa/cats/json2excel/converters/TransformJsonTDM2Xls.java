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

/**
 * Builds one workbook from a folder of TDM JSON files, with one sheet per file.
 */
public class TransformJsonTDM2Xls {

	public static void main(String[] args) throws IOException {
		String OUTPUTEXCELFILE = "C:\\MyItems\\Transfer\\TCM Clean Template10.xlsx";
		// list of json file path should be "\\"
		String INPUTJSONFOLDERFILEPATH = "C:\\MyItems\\Transfer\\Desktop\\Input\\TDM\\";
		convertJsonFolderToExcel(OUTPUTEXCELFILE, INPUTJSONFOLDERFILEPATH);
		System.out.println("converted");
	}

	private static CATSLogger logger = CATSLogger.getInstance(TransformJsonTDM2Xls.class);
	/**
	 * This list is static and is only appended to in this class, so names collected by earlier
	 * calls stay in it.
	 */
	static List<String> fileNames = new ArrayList<String>();

	/**
	 * Collects the names of all files under the folder, including its subfolders.
	 */

	public static void collectFileNames(File folder) {
		// listFiles() returns null when the path is not a readable directory, and the loop then
		// throws.
		for (final File fileEntry : folder.listFiles()) {
			if (fileEntry.isDirectory()) {
				collectFileNames(fileEntry);
			} else {
				// Only the bare file name is stored, not its subfolder, and it is later resolved
				// against the top folder path.
				fileNames.add(fileEntry.getName());

			}
		}
	}

	/**
	 * Convert folder of json files into a single excel file.
	 * 
	 * @throws IOException
	 */
	public static void convertJsonFolderToExcel(String outpuExcelFile, String inputJsonFolderPath) throws IOException {

		outpuExcelFile = outpuExcelFile + "\\";
		FileOutputStream oStream = new FileOutputStream(inputJsonFolderPath);

		Workbook workbook1 = new XSSFWorkbook();
		addJsonFilesToWorkbook(outpuExcelFile, workbook1);
		logger.info(
				"Json sheets of TDM successfully converted as Excel file\n   !!!Thanks for using this utility!!!  ");
		workbook1.write(oStream);

	}

	/**
	 * adding multiple json files to single workbook, one sheet per file
	 * 
	 * @param INPUTJSONFOLDERFILEPATH
	 *            folder holding the json files
	 * @param workbook1
	 *            workbook receiving the sheets
	 */
	public static void addJsonFilesToWorkbook(String INPUTJSONFOLDERFILEPATH, Workbook workbook1) {

		File folder = new File(INPUTJSONFOLDERFILEPATH);
		collectFileNames(folder);
		JSONArray jsonConfig = null;
		for (int n = 0; n < fileNames.size(); n++) {
			String fileName = fileNames.get(n);
			String name = null;

			// name stays null when the file has no dot or starts with one; "Login.json" gives
			// "Login".
			if (fileName.indexOf(".") > 0) {
				int i = fileName.lastIndexOf(".");
				name = fileName.substring(0, i);
			}

			// The path is the folder string plus the file name, so the folder string must end with
			// a separator.
			try (BufferedReader fileReader = new BufferedReader(
					new InputStreamReader(new FileInputStream(INPUTJSONFOLDERFILEPATH + fileName), "UTF-8"));) {

				JSONParser parser = new JSONParser();
				// Each file must hold a top-level JSON array; a parse or cast failure is logged
				// and the loop moves on to the next file.
				jsonConfig = (JSONArray) parser.parse(fileReader);
				writeConfigSheet(jsonConfig, workbook1, name);

			} catch (Exception e) {

				System.out.println(e);
				logger.error("Exception from config", e);
			}
		}
	}

	// -----------------------------------------------------------------------------------------
	// >>ConfigSheet

	/**
	 * Write the Config sheet from the jsonObject
	 * 
	 * @param workbook
	 * 
	 * @param jConfig
	 *            {@link#addJsonFilesToWorkbook}
	 */
	private static void writeConfigSheet(JSONArray jConfig, Workbook workbook, String name) {
		try {
			if (null != jConfig) {
				Sheet configSheet = null;
				JSONObject obj = null;
				JSONArray arrayHeader = null;
				int arrayHeaderSize = 0;

				// The sheet is named after the file without its extension; POI rejects a duplicate
				// sheet name.
				configSheet = workbook.createSheet(name);
				Row rowheadConfig = configSheet.createRow(0);
				rowheadConfig.createCell(0).setCellValue("KEY");
				List<String> list = new ArrayList<String>();

				for (int i = 0; i < jConfig.size(); i++) {
					int x = 0;
					JSONObject holdValues = new JSONObject();
					obj = (JSONObject) jConfig.get(i);
					// list gathers the keys of every object in order, and row i uses list.get(i),
					// so the rows line up only when each object has a single key.
					list.addAll(obj.keySet());

					if (obj.get("DefaultHeader") != null) {
						arrayHeader = (JSONArray) obj.get("DefaultHeader");
						arrayHeaderSize = arrayHeader.size();
					}

					Row individualRow = null;

					// Element 0 is skipped because row 0 is the header; data rows start with the
					// second array element.
					if (rowheadConfig.getCell(0).getStringCellValue().equals("KEY") && i > 0) {
						individualRow = configSheet.createRow((short) i);
						individualRow.createCell(0).setCellValue(list.get(i));

					}

					// Each data object maps its key to an object whose values are looked up by
					// header name; header x goes to column x+1 because column 0 holds the key.
					while (x < arrayHeaderSize && i > 0) {
						holdValues = (JSONObject) obj.get(list.get(i));

						try {
							if (holdValues.get(arrayHeader.get(x)) != null) {
								individualRow.createCell((short) x + 1)
										.setCellValue((String) holdValues.get(arrayHeader.get(x)));
							} else {
								// A missing value becomes an empty cell so the columns stay
								// aligned.
								individualRow.createCell((short) x + 1).setCellValue("");
							}

						} catch (IndexOutOfBoundsException e) {
							break;
						}
						x++;
					}
				}
				// Header cells are written after the data, using the last DefaultHeader seen.
				for (int j = 0; j < arrayHeader.size(); j++) {

					rowheadConfig.createCell((short) (j + 1)).setCellValue((String) arrayHeader.get(j));
				}
			}
		} catch (Exception e) {
			// A failure is logged and leaves a partly filled sheet in the workbook.
			logger.error(e);
		}
	}

}

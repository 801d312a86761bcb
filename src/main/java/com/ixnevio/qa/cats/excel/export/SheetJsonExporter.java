/*
 * Turns each sheet into a JSON array and writes it as JSON or YAML, one file per sheet named after
 * it. The first element is {"DefaultHeader": [header names after column 0]}, and each later
 * element maps the row's column-0 text to an object of header name to cell text. Example: header
 * KEY|User|Pass with row k1|a|(blank) gives
 * [{"DefaultHeader":["User","Pass"]},{"k1":{"User":"a"}}], the layout JsonToExcel reads back.
 */
package com.ixnevio.qa.cats.excel.export;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;
import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.CellUtils;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

@SuppressWarnings("unchecked")
public class SheetJsonExporter {

	private static CATSLogger logger = CATSLogger.getInstance(SheetJsonExporter.class);

	/**
	 * @param inputOrMsheet
	 *            source excel with all worksheets
	 * @param outputOrMsheetJsonFolder
	 *            destination folder to write the files
	 * @param type
	 *            type of config file
	 */
	public static void exportSheets(String inputOrMsheet, String outputOrMsheetJsonFolder, String type) throws FileNotFoundException, IOException {

		// Both the stream and the workbook are closed by try-with-resources; an unreadable file
		// throws out of this method.
		try (FileInputStream file = new FileInputStream(new File(inputOrMsheet));
				XSSFWorkbook workbook = new XSSFWorkbook(file);) {

			for (int k = 0; k < workbook.getNumberOfSheets(); k++) {
				JSONArray jArray = null;
				JSONArray jArrayHeader = null;
				JSONObject jconfigSheet = null;
				JSONObject jconfig = null;
				XSSFSheet sheet = workbook.getSheetAt(k);
				Row rowHeader = sheet.getRow(0);
				jconfig = new JSONObject();
				JSONArray overall = new JSONArray();
				// Data starts after the header row. The bound is the index of the last row, and
				// rows never created are skipped.
				for (int i = 1; i <= sheet.getLastRowNum(); i++) {
					jconfigSheet = new JSONObject();
					jArray = new JSONArray();
					jArrayHeader = new JSONArray();
					JSONObject myObj = new JSONObject();
					Row row = sheet.getRow(i);
					if (row == null) {
						continue;
					}

					for (int j = 0; j < rowHeader.getLastCellNum(); j++) {
						// The header list is built only while handling row 1; if row 1 does not
						// exist, the loop has already continued, and the output has no
						// DefaultHeader element.
						if (i == 1 && j > 0) {
							jArrayHeader.add(CellUtils.getCellText(rowHeader.getCell(j)));
							jconfig.put("DefaultHeader", jArrayHeader);
						}
						// The KEY column and blank cells are left out of the row's object, so
						// absent values simply have no key.
						if (CellUtils.getCellText(rowHeader.getCell(j)) != null
								&& !CellUtils.getCellText(rowHeader.getCell(j)).equalsIgnoreCase("KEY")) {
							if (CellUtils.getCellText(row.getCell(j)) != null && !CellUtils.getCellText(row.getCell(j)).isEmpty()) {
								myObj.put(CellUtils.getCellText(rowHeader.getCell(j)), CellUtils.getCellText(row.getCell(j)));
							}
						}
						jArray.add(myObj);
					}
					// Column 0 supplies the row's key; two rows with the same key both appear, as
					// separate array elements.
					jconfigSheet.put(CellUtils.getCellText(row.getCell(0)), myObj);
					if (i == 1) {
						overall.add(jconfig);
					}
					overall.add(jconfigSheet);
				}
				// Types other than json, yml or yaml in any case write nothing; the folder path
				// needs a trailing separator.
				if (type.equalsIgnoreCase("json")) {

					try (FileWriter file1 = new FileWriter(outputOrMsheetJsonFolder + workbook.getSheetName(k) + ".json");) {
						file1.write(overall.toJSONString());
						logger.info("Successfully Copied " + workbook.getSheetName(k) + " sheet to File...");
					}

				} else if (type.equalsIgnoreCase("yml") || type.equalsIgnoreCase("yaml")) {

					try (FileWriter file1 = new FileWriter(outputOrMsheetJsonFolder + workbook.getSheetName(k) + ".yaml");) {
						JsonNode jsonNodeTree = new ObjectMapper().readTree(overall.toJSONString());
						YAMLMapper yaml = new YAMLMapper();
						String jsonAsYaml = yaml.writeValueAsString(jsonNodeTree);
						// drop the first line (document start marker)
						jsonAsYaml = jsonAsYaml.substring(jsonAsYaml.indexOf('\n') + 1);
						file1.write(jsonAsYaml);
						logger.info("Successfully Copied " + workbook.getSheetName(k) + "sheet to File...");
					}
				}

			}
		}
	}

}

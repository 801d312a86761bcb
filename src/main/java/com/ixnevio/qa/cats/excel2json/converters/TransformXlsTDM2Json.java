/*
 * Converts every sheet of an .xlsx workbook into a JSON or YAML array file named after the sheet,
 * using row 0 as the header. The array opens with a {"DefaultHeader": [...]} object listing the
 * headers from column 1 onward, followed by one object per non-null data row that maps the row's
 * column-0 value to its header/value pairs. An empty sheet body yields an empty array.
 */
package com.ixnevio.qa.cats.excel2json.converters;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.XLSUtils;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSIOUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class TransformXlsTDM2Json {
	private TransformXlsTDM2Json() {

	}

	private static CATSLogger catsLogger = CATSLogger.getInstance(TransformXlsTDM2Json.class);

	/**
	 * this method will accept input file, output directory name and type
	 * of output file and then converts data to mentioned types.
	 * 
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public static void convertMyFilefromXlsTDM2Json(String input, String output, String type)
			throws FileNotFoundException, IOException {
		output = CATSIOUtils.getPath(output) + "/";

		try (FileInputStream inputStream = new FileInputStream(input);
				XSSFWorkbook workbook = new XSSFWorkbook(inputStream)) {

			JSONArray sheetDetails;
			for (int i = 0; i < workbook.getNumberOfSheets(); i++) {

				// Every holder is reset for each sheet, so output never carries over between
				// sheets.
				sheetDetails = null;
				JSONArray jck = null;
				JSONArray headerDetails = null;
				JSONObject jTDMSheet = null;
				JSONObject jTDMObject = null;

				XSSFSheet sheet = workbook.getSheetAt(i);

				Row rowIndex2 = sheet.getRow(0);

				jTDMObject = new JSONObject();
				sheetDetails = new JSONArray();
				for (int j = 1; j <= sheet.getLastRowNum(); j++) {
					if (sheet.getRow(j) == null) {
						continue;
					}
					jTDMSheet = new JSONObject();
					jck = new JSONArray();
					headerDetails = new JSONArray();
					JSONObject MyObj = new JSONObject();
					Row rowIndex1 = sheet.getRow(j);
					for (int k = 0; k < rowIndex2.getPhysicalNumberOfCells(); k++) {

						// sheetDetails is empty only while the first non-null data row is
						// processed, so DefaultHeader is built once; column 0 is left out.
						if (sheetDetails.isEmpty()) {
							if (k > 0) {
								headerDetails.add(XLSUtils.getStringValue(rowIndex2.getCell(k)));
								jTDMObject.put("DefaultHeader", headerDetails);
							}

						}

						// The KEY column and empty cells are omitted from the row object; other
						// headers become its keys.
						if (null != XLSUtils.getStringValue(rowIndex2.getCell(k))
								&& !XLSUtils.getStringValue(rowIndex2.getCell(k)).equalsIgnoreCase("KEY")) {

							if (null != XLSUtils.getStringValue(rowIndex1.getCell(k))
									&& !XLSUtils.getStringValue(rowIndex1.getCell(k)).isEmpty()) {
								MyObj.put(XLSUtils.getStringValue(rowIndex2.getCell(k)),
										XLSUtils.getStringValue(rowIndex1.getCell(k)));
							}

						}

						jck.add(MyObj);

					}

					// Each row is stored under its column-0 value; duplicate keys become separate
					// array entries, not merged ones.
					jTDMSheet.put(XLSUtils.getStringValue(rowIndex1.getCell(0)), MyObj);
					// DefaultHeader is inserted once, as the first array element, ahead of the
					// first row.
					if (sheetDetails.isEmpty()) {
						sheetDetails.add(jTDMObject);
					}
					sheetDetails.add(jTDMSheet);
				}

				// Example: headers KEY, user, pass and row TC1, a, b give
				// [{"DefaultHeader":["user","pass"]},{"TC1":{"user":"a","pass":"b"}}].
				if (type.equalsIgnoreCase("json")) {
					try (OutputStreamWriter tempSheet = new OutputStreamWriter(
							new FileOutputStream(output + workbook.getSheetName(i) + ".json"),
							StandardCharsets.UTF_8)) {
						tempSheet.write(sheetDetails.toJSONString());
						catsLogger.info("Successfully Copied " + workbook.getSheetName(i) + " sheet to File...");
					} catch (Exception e) {
						// The failure is logged without its exception, and processing continues
						// with the next sheet.
						catsLogger.info("Issue in parsing json");
					}
				} else if (type.equalsIgnoreCase("yml") || type.equalsIgnoreCase("yaml")) {

					try (OutputStreamWriter tempSheet = new OutputStreamWriter(
							new FileOutputStream(output + workbook.getSheetName(i) + ".yaml"), StandardCharsets.UTF_8)) {
						JsonNode jsonNodeTree = new ObjectMapper().readTree(sheetDetails.toJSONString());
						String jsonAsYaml = new YAMLMapper().writeValueAsString(jsonNodeTree);
						// Strips the first line, which is the YAML document start marker
						// YAMLMapper writes by default.
						jsonAsYaml = jsonAsYaml.substring(jsonAsYaml.indexOf('\n') + 1);
						tempSheet.write(jsonAsYaml);
						catsLogger.info("Successfully Copied " + workbook.getSheetName(i) + "sheet to File...");
					} catch (Exception e) {
						catsLogger.info("Issue in parsing Yml");
					}

				}

			}
		}

	}

}

/*
 * Turns each worksheet of an .xlsx workbook into a JSON array, written as a .json or .yaml file
 * named after the sheet. Row 0 is the header, and each later row becomes an object keyed by its
 * first cell's text. Its value maps header names to the row's non-empty cells and leaves out a KEY
 * column. When row 1 exists, the array starts with an object that lists the header names from
 * column 1 onward under DefaultHeader.
 */
package com.ixnevio.qa.cats.excel2json.converters;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;
import com.ixnevio.qa.cats.core.fx.ui.merge.excel.CellUtils;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileManager;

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

public class RowJsonConverter {

	private static CATSLogger logger = CATSLogger.getInstance(RowJsonConverter.class);
	
	public static void convertRowsToJson(String strFilePath, String ouputPath,String type) throws FileNotFoundException, IOException {


		// Unlike the page converter, this adds no separator before FileManager.getFilePath, only a
		// forward slash after it.
		ouputPath=FileManager.getFilePath(ouputPath) +"/";
		try (FileInputStream file = new FileInputStream(strFilePath) ){

		  try (XSSFWorkbook workbook = new XSSFWorkbook(file)){

			for (int k = 0; k < workbook.getNumberOfSheets(); k++) {
				
				
				JSONArray jArray = null;
				JSONArray jArrayHeader = null;
				JSONObject jTDMSheet = null;
                JSONObject jTDMObject = null;
				XSSFSheet sheet = workbook.getSheetAt(k);

				Row rowHeader = sheet.getRow(0);
				
				jTDMObject = new JSONObject();
				JSONArray overall = new JSONArray();

				for (int i = 1; i <= sheet.getLastRowNum(); i++) {

					jTDMSheet = new JSONObject();
					jArray = new JSONArray();
					jArrayHeader = new JSONArray();
					JSONObject myObj = new JSONObject();

					Row row = sheet.getRow(i);
					if (row == null) {
						continue;
					}
					// getLastCellNum is one past the last cell index, so the loop reaches every
					// header column up to the last one.
					for (int j = 0; j < rowHeader.getLastCellNum(); j++) {
						
						// The header list is built only while row 1 is handled; if row 1 is null,
						// the continue above skips it and no DefaultHeader entry is written.
						if(i==1 && j>0) {
							
							jArrayHeader.add(CellUtils.getCellText(rowHeader.getCell(j)));
							jTDMObject.put("DefaultHeader", jArrayHeader);
						}
						// Example: header KEY, user, pass and row r1, a, b give the entry r1
						// mapped to user a and pass b, with KEY dropped; a blank pass cell would
						// leave pass out. If column 0's header is not KEY, its value is kept as
						// well.
						if (null != CellUtils.getCellText(rowHeader.getCell(j)) && !CellUtils.getCellText(rowHeader.getCell(j)).equalsIgnoreCase("KEY") && null!=CellUtils.getCellText(row.getCell(j))&&!CellUtils.getCellText(row.getCell(j)).isEmpty()) {

							myObj.put(CellUtils.getCellText(rowHeader.getCell(j)), CellUtils.getCellText(row.getCell(j)));
						
						}
							jArray.add(myObj);
					}
					jTDMSheet.put(CellUtils.getCellText(row.getCell(0)), myObj);
					
					// The header entry is added before row 1's own entry, so it comes first in the
					// array.
					if(i==1) {
					
						overall.add(jTDMObject);
					}
					overall.add(jTDMSheet);
				}
				
				if (type.equalsIgnoreCase("json")) {

				 // Failures while writing are logged without the exception and not rethrown, so
				 // the next sheet is still handled.
				 try {		
					try (OutputStreamWriter file1 = new OutputStreamWriter(new FileOutputStream(ouputPath + workbook.getSheetName(k) + ".json"), StandardCharsets.UTF_8)){
						file1.write(overall.toJSONString());
						logger.info("Successfully Copied " + workbook.getSheetName(k) + " sheet to File...");
					}
				 } catch (Exception ex) {
				 logger.info("Issue in parsing json");
				 }
				 }else if (type.equalsIgnoreCase("yml") || type.equalsIgnoreCase("yaml")) {
				 
				 try  { 
					 try (OutputStreamWriter file1 = new OutputStreamWriter(new FileOutputStream(ouputPath + workbook.getSheetName(k) + ".yaml"), StandardCharsets.UTF_8)){
						JsonNode jsonNodeTree = new ObjectMapper().readTree(overall.toJSONString());
						String jsonAsYaml = new YAMLMapper().writeValueAsString(jsonNodeTree);
						
						// drop the first line of the YAML output (the document start marker)
						jsonAsYaml=jsonAsYaml.substring(jsonAsYaml.indexOf('\n') + 1);
						file1.write(jsonAsYaml);
				       logger.info("Successfully Copied " + workbook.getSheetName(k) + "sheet to File...");
					 }
				 } catch (Exception ex) { 
				 logger.info("Issue in parsing Yml");
				 }
				}
			}
		}
	  }
	}
}

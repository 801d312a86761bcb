/*
 * Turns each worksheet of an .xlsx workbook into one JSON or YAML file that groups rows by page
 * and element. Row 0 is the header, and every data row with text in a PAGE column starts a block
 * that runs to the next such row. Within a block, each row becomes an object keyed by its
 * ELEMENTNAME cell, and the blocks are collected into one object keyed by page name. That object
 * is written to a file named after the sheet, or not written at all when type is neither json, yml
 * nor yaml.
 */
package com.ixnevio.qa.cats.excel2json.converters;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;
import com.ixnevio.qa.cats.core.constants.KeyMappingConstants;
import com.ixnevio.qa.cats.core.fx.ui.merge.excel.CellUtils;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONObject;

public class PageSheetConverter {

	private static CATSLogger logger= CATSLogger.getInstance(PageSheetConverter.class);
	
	public static void convertPageSheets(String strFilePath, String ouputPath,String type) throws FileNotFoundException, IOException {

		// A separator is appended before FileManager.getFilePath and a forward slash after it; the
		// sheet name and extension are then appended directly.
		ouputPath = ouputPath + File.separator;
		ouputPath=FileManager.getFilePath(ouputPath) + "/";
		try (FileInputStream file = new FileInputStream(strFilePath)) {

			try(XSSFWorkbook workbook = new XSSFWorkbook(file)){

			for (int k = 0; k < workbook.getNumberOfSheets(); k++) {

				// Sheets with at most one physical row, such as a header alone, are skipped and
				// produce no file.
				if(workbook.getSheetAt(k).getPhysicalNumberOfRows()>1) {
					
					XSSFSheet sheet = workbook.getSheetAt(k);
					List<Integer> listRow = new ArrayList<Integer>();
					JSONObject jCustomizedcases = null;
					JSONObject teststeps = null;
					int pageHeaderValue=0;
					Row rowHeader = sheet.getRow(0);

					// First pass: record the index of each row whose PAGE cell has text, in
					// ascending row order; these rows become the block starts.
					for (int i = 1; i <= sheet.getLastRowNum(); i++) {

						Row row = sheet.getRow(i);
						if (row == null) {
							continue;
						}
						for (int j = 0; j < rowHeader.getPhysicalNumberOfCells(); j++) {

							if (CellUtils.getCellText(rowHeader.getCell(j)).equalsIgnoreCase("PAGE")) {

								try {
									if (CellUtils.getCellText(row.getCell(j)).length() > 0) {

										listRow.add(row.getCell(j).getRowIndex());
									}
								}catch(Exception ex) {

									if (null != CellUtils.getCellText(row.getCell(j))) {

										listRow.add(row.getCell(j).getRowIndex());

									}
								}
							}
						}
					}

					jCustomizedcases = new JSONObject();
					
					// A block runs from its PAGE row up to the next PAGE row. The last block runs
					// to the last row of the sheet. With PAGE at rows 1 and 4 and 6 rows, the blocks
					// are rows 1-3 and 4-5.
					for (int i = 0; i < listRow.size(); i++) {

						JSONObject customValues = new JSONObject();
						int x = listRow.get(i);
						int y;
						
						if (i == listRow.size() - 1)
							y = sheet.getLastRowNum() + 1;
						else
							y = listRow.get(i + 1);
						
						for (int j = x; j < y; j++) {

							Row rowIndex = sheet.getRow(j);
							if (rowIndex == null) {
								continue;
							}
							teststeps = new JSONObject();
							
							// pageHeaderValue ends as the index of the last PAGE header column,
							// and that column supplies the page name below.
							for (int cellIdx = 0; cellIdx < rowHeader.getPhysicalNumberOfCells(); cellIdx++) {

								if (CellUtils.getCellText(rowHeader.getCell(cellIdx)).equalsIgnoreCase("PAGE")) {
									
									pageHeaderValue=cellIdx;
								}

								// ELEMENTNAME and PAGE columns and empty cells are left out, and
								// each other header is translated by
								// KeyMappingConstants.getMappedName before it becomes a key.
								if (!CellUtils.getCellText(rowHeader.getCell(cellIdx)).equalsIgnoreCase("ELEMENTNAME")
										&& !CellUtils.getCellText(rowHeader.getCell(cellIdx)).equalsIgnoreCase("PAGE")
										&& null != CellUtils.getCellText(rowIndex.getCell(cellIdx)) && !CellUtils.getCellText(rowIndex.getCell(cellIdx)).isEmpty()) {

									teststeps.put(KeyMappingConstants.getMappedName(CellUtils.getCellText(rowHeader.getCell(cellIdx))),
											CellUtils.getCellText(rowIndex.getCell(cellIdx)));
								}

								if (CellUtils.getCellText(rowHeader.getCell(cellIdx)).equalsIgnoreCase("ELEMENTNAME")) {

									// teststeps is stored by reference, so columns to the right of
									// ELEMENTNAME still land in it, and a repeated element name in
									// one block replaces the earlier row. Example: rows "Login,
									// user, id=u" and ", pass, id=p" under PAGE, ELEMENTNAME,
									// locator give Login holding user and pass, each under the
									// mapped locator key.
									customValues.put(CellUtils.getCellText(rowIndex.getCell(cellIdx)), teststeps);
								}
							}
		
							try {
								// Only rows with a page name register the block; customValues is
								// shared, so rows handled later still appear, and a page name
								// repeated in a later block replaces the earlier one.
								if (CellUtils.getCellText(rowHeader.getCell(pageHeaderValue)).equalsIgnoreCase("PAGE") && CellUtils.getCellText(rowIndex.getCell(pageHeaderValue)).length() > 0) {
	
									jCustomizedcases.put(CellUtils.getCellText(rowIndex.getCell(pageHeaderValue)), customValues);
								}

							}catch(Exception ex) {

								if (CellUtils.getCellText(rowHeader.getCell(pageHeaderValue)).equalsIgnoreCase("PAGE")
										&& null != CellUtils.getCellText(rowIndex.getCell(pageHeaderValue))) {

									jCustomizedcases.put(CellUtils.getCellText(rowIndex.getCell(pageHeaderValue)), customValues);
								}
							}
						}
					}

					if (type.equalsIgnoreCase("json")) {

						// Write failures are logged and not rethrown, so the remaining sheets are
						// still processed.
						try {					

							try (OutputStreamWriter file1 = new OutputStreamWriter(new FileOutputStream(ouputPath + workbook.getSheetName(k) + ".json"), StandardCharsets.UTF_8)){
						
								file1.write(jCustomizedcases.toJSONString());
							    logger.info("Successfully Copied " + workbook.getSheetName(k) + "sheet to File...");
							}
						} catch (Exception ex) {

							logger.info("Issue in Json parsing ",ex);
						}

					} else if (type.equalsIgnoreCase("yml") || type.equalsIgnoreCase("yaml")) {

						try  {
	
							try (OutputStreamWriter file1 = new OutputStreamWriter(new FileOutputStream(ouputPath + workbook.getSheetName(k) + ".yaml"), StandardCharsets.UTF_8)){
								// The JSON text is parsed into a Jackson tree, which YAMLMapper
								// then serialises as YAML.
								JsonNode jsonNodeTree = new ObjectMapper().readTree(jCustomizedcases.toJSONString());
								String jsonAsYaml = new YAMLMapper().writeValueAsString(jsonNodeTree);

								// drop the first line of the YAML output (the document start marker)
								jsonAsYaml=jsonAsYaml.substring(jsonAsYaml.indexOf('\n') + 1);
								
								file1.write(jsonAsYaml);
							    logger.info("Successfully Copied " + workbook.getSheetName(k) + "sheet to File...");
							}
						} catch (Exception ex) {
							logger.info("Issue in yaml parsing ",ex);
						}
					}
				}
			}
		}
	  }
	}
}

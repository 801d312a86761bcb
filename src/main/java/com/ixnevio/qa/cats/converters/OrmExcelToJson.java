/*
 * Turns each sheet with data rows into a map of page name to element name to property map, written
 * as one JSON or YAML file named after the sheet. A first pass records the rows whose PAGE cell is
 * filled as block starts. A second pass walks each block, building a property object per row from
 * every column except PAGE and ELEMENTNAME and filing it under the row's ELEMENTNAME. The block's
 * element map is stored under the page name of its start row, and header names pass through
 * HeaderPropertyMap.getPrimaryProperty before use as property keys.
 */
package com.ixnevio.qa.cats.converters;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;
import com.ixnevio.qa.cats.core.constants.HeaderPropertyMap;
import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.CellUtils;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONObject;

public class OrmExcelToJson {
	private static CATSLogger logger = CATSLogger.getInstance(OrmExcelToJson.class);

	/**
	 * Any failure is printed and logged here, so the completion message appears only after every
	 * sheet was handled.
	 */
	public static void convertExcelToJson(String inputExcelFile, String outputFolderPath) {
		try {
			convertSheets(inputExcelFile, outputFolderPath, "json");
			System.out.println("ORM Conversion Done");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getStackTrace());
		}
	}

	@SuppressWarnings({ "unchecked" })
	private static void convertSheets(String input, String output, String type) throws FileNotFoundException, IOException {
		try (FileInputStream file = new FileInputStream(new File(input));
				XSSFWorkbook workbook = new XSSFWorkbook(file);) {
			

			// Column index of the PAGE header, set in the second pass and kept across sheets.
			int pageHeaderValue = 0;

			for (int k = 0; k < workbook.getNumberOfSheets(); k++) {
				// A sheet with only a header row, or none, gets no output file.
				if (workbook.getSheetAt(k).getPhysicalNumberOfRows() > 1) {

					XSSFSheet sheet = workbook.getSheetAt(k);
					List<Integer> listRow = new ArrayList<>();
					JSONObject jCustomizedcases = null;
					JSONObject teststeps = null;
					Row rowHeader = sheet.getRow(0);

					// getLastRowNum is the index of the last row, hence the inclusive bound.
					for (int i = 1; i <= sheet.getLastRowNum(); i++) {
						Row row = sheet.getRow(i);

						for (int j = 0; j < rowHeader.getPhysicalNumberOfCells(); j++) {
							if (CellUtils.getCellText(rowHeader.getCell(j)).equalsIgnoreCase("PAGE")) {
								try {

									if (CellUtils.getCellText(row.getCell(j)) != null
											&& CellUtils.getCellText(row.getCell(j)).length() > 0) {

										listRow.add(row.getCell(j).getRowIndex());

									}
								} catch (Exception e) {
									// rows without a page cell are not page starts
								}
							}
						}
					}

					jCustomizedcases = new JSONObject();
					for (int i = 0; i < listRow.size(); i++) {
						JSONObject customValues = new JSONObject();
						int x = listRow.get(i);
						int y;
						// A page block runs from its start row up to the next start row. The last
						// block ends after the last row of the sheet. Example: starts [1,4] with 7 rows
						// give rows 1-3 and 4-6.
						if (i == listRow.size() - 1) {
							y = sheet.getLastRowNum() + 1;
						} else {
							y = listRow.get(i + 1);
						}

						for (int j = x; j < y; j++) {

							Row rowIndex = sheet.getRow(j);
							if (rowIndex == null) {
								continue;
							}
							teststeps = new JSONObject();

							for (int k1 = 0; k1 < rowHeader.getPhysicalNumberOfCells(); k1++) {

								if (CellUtils.getCellText(rowHeader.getCell(k1)).equalsIgnoreCase("PAGE")) {
									pageHeaderValue = k1;
								}

								if (!CellUtils.getCellText(rowHeader.getCell(k1)).equalsIgnoreCase("ELEMENTNAME")) {
									if (!CellUtils.getCellText(rowHeader.getCell(k1)).equalsIgnoreCase("PAGE")) {
										if (CellUtils.getCellText(rowIndex.getCell(k1)) != null
												&& !CellUtils.getCellText(rowIndex.getCell(k1)).isEmpty()) {
											teststeps.put(HeaderPropertyMap.getPrimaryProperty(CellUtils.getCellText(rowHeader.getCell(k1))),
													CellUtils.getCellText(rowIndex.getCell(k1)));
										}
									}
								}

								// teststeps is stored by reference, so columns to the right of
								// ELEMENTNAME still land in it. A repeated element name within one
								// page keeps only the last row.
								if ((CellUtils.getCellText(rowHeader.getCell(k1)).equalsIgnoreCase("ELEMENTNAME"))) {

									customValues.put(CellUtils.getCellText(rowIndex.getCell(k1)), teststeps);

								}
							}

							try {
								if ((CellUtils.getCellText(rowHeader.getCell(pageHeaderValue)).equalsIgnoreCase("PAGE"))) {
									if (CellUtils.getCellText(rowIndex.getCell(pageHeaderValue)) != null
											&& CellUtils.getCellText(rowIndex.getCell(pageHeaderValue)).length() > 0) {

										// customValues is the same object for the whole block, so
										// rows after the start row still appear under the page; a
										// page name repeated in a later block replaces the earlier
										// map.
										jCustomizedcases.put(CellUtils.getCellText(rowIndex.getCell(pageHeaderValue)), customValues);

									}
								}
							} catch (Exception e) {
								// rows without a page cell are skipped
							}
						}

					}

					// Only json, yml and yaml in any case write output; the folder path is joined
					// as text and needs a trailing separator.
					if (type.equalsIgnoreCase("json")) {

						try (FileWriter file1 = new FileWriter(output + workbook.getSheetName(k) + ".json");) {
							file1.write(jCustomizedcases.toJSONString());
							logger.info("Successfully Copied " + workbook.getSheetName(k) + "sheet to File...");
						}

					} else if (type.equalsIgnoreCase("yml") || type.equalsIgnoreCase("yaml")) {
						try (FileWriter file1 = new FileWriter(output + workbook.getSheetName(k) + ".yaml");) {
							// The YAML is made by reparsing the JSON text into a Jackson tree and
							// serialising that tree.
							JsonNode jsonNodeTree = new ObjectMapper().readTree(jCustomizedcases.toJSONString());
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

}

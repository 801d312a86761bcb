/*
 * Converts every sheet of an .xlsx workbook into one JSON or YAML file per sheet, named after the
 * sheet, nesting each row's attributes under its element name and grouping elements under page
 * names. Row 0 is the header; a first pass finds the rows whose PAGE cell is filled, which start
 * page blocks, and a second pass walks each block to build page → element → attribute objects. The
 * result is written as JSON text, or turned into YAML through Jackson, into the output directory.
 */
package com.ixnevio.qa.cats.excel2json.converters;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;
import com.ixnevio.qa.cats.core.constants.XlsConstants;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.XLSUtils;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSIOUtils;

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

public class TransformXlsORM2Json {

	private TransformXlsORM2Json() {

	}

	private static CATSLogger catsLogger = CATSLogger.getInstance(TransformXlsORM2Json.class);

	/**
	 * this method will accept input file name, output directory name and type
	 * of output file and then converts data to mentioned types.
	 * 
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public static void convertMyFilefromXlsORM2Json(String input, String output, String type)
			throws FileNotFoundException, IOException {
		// Column index of the PAGE header; it is declared outside the sheet loop, so it keeps its
		// value from an earlier sheet until a later sheet's PAGE column overwrites it.
		int headerValue = 0;
		output = output + "/";
		// The directory ends in a slash so that sheet names can be appended directly to form file
		// paths.
		output = CATSIOUtils.getPath(output) + "/";
		try (FileInputStream inputStream = new FileInputStream(input);) {
			try (XSSFWorkbook workbook = new XSSFWorkbook(inputStream)) {
				for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
					// Sheets with one physical row or none produce no file.
					if (workbook.getSheetAt(i).getPhysicalNumberOfRows() > 1) {
						XSSFSheet sheet = workbook.getSheetAt(i);
						// Row indexes that start a page block, in ascending order because rows are
						// scanned top to bottom.
						List<Integer> list = new ArrayList<>();
						JSONObject jCustomizedcases;
						JSONObject jsheet = null;
						Row rowIndex2 = sheet.getRow(0);
						for (int j = 1; j <= sheet.getLastRowNum(); j++) {
							Row rowIndex1 = sheet.getRow(j);
							if (rowIndex1 == null) {
								continue;
							}
							for (int k = 0; k < rowIndex2.getPhysicalNumberOfCells(); k++) {
								if (XLSUtils.getStringValue(rowIndex2.getCell(k)).equalsIgnoreCase("PAGE")) {
									try {
										if (XLSUtils.getStringValue(rowIndex1.getCell(k)).length() > 0) {
											// The cell's row index equals j here.
											list.add(rowIndex1.getCell(k).getRowIndex());
										}
									} catch (Exception e) {
										if (null != XLSUtils.getStringValue(rowIndex1.getCell(k))) {
											list.add(rowIndex1.getCell(k).getRowIndex());
										}
									}
								}
							}
						}
						jCustomizedcases = new JSONObject();
						// Each block runs from its start row up to, but not including, the next
						// start row. Example: with PAGE filled only in rows 1 and 3 and last row
						// 3, the blocks are rows 1–2 and row 3.
						for (int j = 0; j < list.size(); j++) {
							JSONObject jInner = new JSONObject();
							int from = list.get(j);
							int to;
							if (j == list.size() - 1) {
								// The last block runs up to the last row of the sheet.
								to = sheet.getLastRowNum() + 1;
							} else {
								to = list.get(j + 1);
							}

							for (int k = from; k < to; k++) {
								Row rowIndex1 = sheet.getRow(k);
								if (rowIndex1 == null) {
									continue;
								}
								// A fresh attribute object for each row, so rows never share
								// attributes.
								jsheet = new JSONObject();
								for (int j2 = 0; j2 < rowIndex2.getPhysicalNumberOfCells(); j2++) {
									if (XLSUtils.getStringValue(rowIndex2.getCell(j2)).equalsIgnoreCase("PAGE")) {
										headerValue = j2;
									}
									if (!XLSUtils.getStringValue(rowIndex2.getCell(j2)).equalsIgnoreCase("ELEMENTNAME")
											&& !XLSUtils.getStringValue(rowIndex2.getCell(j2)).equalsIgnoreCase("PAGE")
											&& null != XLSUtils.getStringValue(rowIndex1.getCell(j2))
											&& !XLSUtils.getStringValue(rowIndex1.getCell(j2)).isEmpty()) {
										// Any column other than PAGE and ELEMENTNAME that has a
										// non-empty value becomes an attribute, keyed by
										// XlsConstants.getY of its header.
										jsheet.put(
												XlsConstants
														.getY(XLSUtils.getStringValue(rowIndex2.getCell(j2))),
												XLSUtils.getStringValue(rowIndex1.getCell(j2)));

									}

									if (XLSUtils.getStringValue(rowIndex2.getCell(j2)).equalsIgnoreCase("ELEMENTNAME")) {

										// jInner stores a reference to jsheet, so attributes from
										// columns to the right of ELEMENTNAME still end up in it.
										jInner.put(XLSUtils.getStringValue(rowIndex1.getCell(j2)), jsheet);
									}
								}
								try {
									// Only a row with a page name attaches jInner. Because the
									// whole block shares one jInner, elements from rows added
									// later still appear under that page. A repeated page name
									// replaces the earlier block.
									if (XLSUtils.getStringValue(rowIndex2.getCell(headerValue)).equalsIgnoreCase("PAGE")
											&& XLSUtils.getStringValue(rowIndex1.getCell(headerValue)).length() > 0) {
										jCustomizedcases.put(XLSUtils.getStringValue(rowIndex1.getCell(headerValue)),
												jInner);
									}
								}

								catch (Exception e) {
									if (XLSUtils.getStringValue(rowIndex2.getCell(headerValue))
											.equalsIgnoreCase("PAGE")
											&& null != XLSUtils.getStringValue(rowIndex1.getCell(headerValue))) {
										jCustomizedcases.put(XLSUtils.getStringValue(rowIndex1.getCell(headerValue)),
												jInner);

									}
								}
							}

						}
						// Types other than json, yml or yaml write nothing for the sheet.
						if (type.equalsIgnoreCase("json")) {
							try (OutputStreamWriter tempSheet = new OutputStreamWriter(
									new FileOutputStream(output + workbook.getSheetName(i) + ".json"),
									StandardCharsets.UTF_8)) {
								tempSheet.write(jCustomizedcases.toJSONString());
								catsLogger.info("Successfully Copied " + workbook.getSheetName(i) + "sheet to File...");

							} catch (Exception e) {
								// A write failure is logged and the loop moves on to the next
								// sheet.
								catsLogger.info("Issue in Json parsing ", e);

							}
						}else if (type.equalsIgnoreCase("yml") || type.equalsIgnoreCase("yaml")) {
							try (OutputStreamWriter tempSheet = new OutputStreamWriter(
									new FileOutputStream(output + workbook.getSheetName(i) + ".yaml"),
									StandardCharsets.UTF_8)) {
								JsonNode jsonNodeTree = new ObjectMapper().readTree(jCustomizedcases.toJSONString());
								String jsonAsYaml = new YAMLMapper().writeValueAsString(jsonNodeTree);
								// Drops the first line, which under YAMLMapper's default settings
								// is the "---" document start marker.
								jsonAsYaml = jsonAsYaml.substring(jsonAsYaml.indexOf('\n') + 1);
								tempSheet.write(jsonAsYaml);
								catsLogger.info("Successfully Copied " + workbook.getSheetName(i) + "sheet to File...");

							} catch (Exception e) {
								catsLogger.info("Issue in yaml parsing ", e);

							}
						}
					}
				}
			}
		}

	}

}

/*
 * Converts Excel workbooks, read with Apache POI, into JSON files (or YAML through Jackson), one
 * per sheet or per sheet role, written into an output folder. Each public convert method resolves
 * the folder and calls one private writer with the format fixed to "json". It returns "Converted"
 * on success; any exception is logged and turns into an empty string. The writers open the
 * workbook and walk its sheets in index order. They build json-simple objects from row 0's headers
 * and the rows below, then write each object to a file named after the sheet or a fixed name.
 */
package com.ixnevio.qa.cats.converters;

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
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class ExcelConverter {
	/**
	 * Shared by all static methods for error reporting and per-sheet progress messages.
	 */
	private static CATSLogger logger=CATSLogger.getInstance(ExcelConverter.class);
	
	/**
	 * Converts the ORM workbook so that each sheet with data rows becomes <sheet>.json. Failures
	 * never propagate: callers must treat an empty-string result as an error, since the exception
	 * has already been logged.
	 */
	public static String convertOrmExcel(String inputExcelFile, String outputFolderPath){		
		try {
			// The trailing slash is needed by writers that join folder and file name by plain
			// concatenation; Paths.get in writeOrmSheets works with or without it.
			outputFolderPath =FileManager.getFilePath(outputFolderPath)+"/";
		    writeOrmSheets(inputExcelFile, outputFolderPath, "json");
		    System.out.println("ORM Conversion Done");
		    return "Converted";
		}catch(Exception exception) {
			logger.error(exception);
		}		
		// Reached only after an exception was caught and logged above.
		return "";
	}
	
	/**
	 * Converts the TCM workbook into configs.json, suites.json, scenarios.json and one file per
	 * test case sheet, using the same success and failure contract as the other entry points.
	 */
	public static String convertTcmExcel(String inputExcelFile, String outputFolderPath){		
		try {
			// The resolved folder must end in a separator because writeWorkbookSheets builds file
			// paths as folder + name.
			outputFolderPath=FileManager.getFilePath(outputFolderPath)+"/";
			writeWorkbookSheets(inputExcelFile, outputFolderPath, "json");
			System.out.println("TCM Conversion Done");
			return "Converted";
		}catch(Exception exception) {
			logger.error(exception);
		}		
		return "";
	}
	
	/**
	 * Converts the TDM workbook so that every sheet becomes <sheet>.json, holding a header list
	 * followed by one keyed object per data row.
	 */
	public static String convertTdmExcel(String inputExcelFile, String outputFolderPath){		
		try {
			// The slash is required because writeTdmSheets concatenates the folder and the sheet
			// name directly.
			outputFolderPath=FileManager.getFilePath(outputFolderPath)+"/";
	        writeTdmSheets(inputExcelFile, outputFolderPath, "json");
	        System.out.println("TDM Conversion Done");
	        return "Converted";
		}catch (Exception exception) {
			logger.error(exception);
		}
		return "";
	}
	
	/**
	 * Groups each sheet's rows into page blocks: a row with a PAGE value starts a block, which
	 * runs until the next such row. The output is {page: {elementName: {mappedHeader: value}}}.
	 * Header text from row 0 decides which column is PAGE, which is ELEMENTNAME and which are
	 * attributes, so column order is free.
	 */
	@SuppressWarnings("unchecked")
	private static void writeOrmSheets(String input, String output, String type)
			throws FileNotFoundException, IOException {

		// Holds the PAGE column index found during the row scan below. If no header is PAGE it
		// stays 0, and the page insert is skipped because column 0's header then fails the PAGE
		// test.
		int pageHeaderValue = 0;
		// Normalizing here lets " JSON " or "Yaml" select a branch; the other writers compare
		// case-insensitively but do not trim.
		type = type.trim().toLowerCase();

		try (FileInputStream inputStream = new FileInputStream(new File(input));) {

			try (XSSFWorkbook workbook = new XSSFWorkbook(inputStream);) {

				// Retrieving All Sheets
				for (int k = 0; k < workbook.getNumberOfSheets(); k++) {
					String currentSheetName=workbook.getSheetName(k);
							// A sheet with at most one physical row (a header alone) produces no
							// file.
							if (workbook.getSheetAt(k).getPhysicalNumberOfRows() > 1) {

								XSSFSheet sheet = workbook.getSheetAt(k);

								// To find the rows that start a page (a value in the PAGE column)
								List<Integer> listRow = new ArrayList<Integer>();
								JSONObject jCustomizedcases = null;
								JSONObject teststeps = null;
								Row rowHeader = sheet.getRow(0);

								// Only cells under a PAGE header are checked, so listRow ends up
								// in ascending row order, one entry per row that opens a page.
								for (int i = 1; i < sheet.getPhysicalNumberOfRows(); i++) {
									Row row = sheet.getRow(i);
									for (int j = 0; j < rowHeader.getPhysicalNumberOfCells(); j++) {
										if (CellUtils.getCellText(rowHeader.getCell(j)).equalsIgnoreCase("PAGE")) {
											try {
												if (CellUtils.getCellText(row.getCell(j)).length()>0) {
													listRow.add(row.getCell(j).getRowIndex());
												}
											}catch (Exception cellError){
												if (null != CellUtils.getCellText(row.getCell(j))) {
													listRow.add(row.getCell(j).getRowIndex());
												}
											}
										}
									}
								}

								jCustomizedcases = new JSONObject();
								// Example: starts [1, 4, 7] with 10 physical rows give blocks
								// [1,4), [4,7) and [7,10); the last block ends at the physical row
								// count.
								for (int i = 0; i < listRow.size(); i++) {
									JSONObject customValues = new JSONObject();
									int x = listRow.get(i);
									int y;
									if (i == listRow.size() - 1) {
										y = sheet.getPhysicalNumberOfRows();
									} else {
										y = listRow.get(i + 1);
									}

									for (int j = x; j < y; j++) {
										Row rowIndex = sheet.getRow(j);
										// A fresh attribute object per row, so every element gets
										// its own map.
										teststeps = new JSONObject();
										for (int k1 = 0; k1 < rowHeader.getPhysicalNumberOfCells(); k1++) {
											
											// To save PAGE column index value
											if (CellUtils.getCellText(rowHeader.getCell(k1))
													.equalsIgnoreCase("PAGE")) {
												pageHeaderValue = k1;
											}
											// PAGE and ELEMENTNAME serve as keys, so they are left
											// out of the attributes; empty cells are dropped as
											// well.
											if (!(CellUtils.getCellText(rowHeader.getCell(k1))
													.equalsIgnoreCase("ELEMENTNAME")
												|| CellUtils.getCellText(rowHeader.getCell(k1))
														.equalsIgnoreCase("PAGE"))
											
													&& CellUtils.getCellText(rowIndex.getCell(k1)) != null
													&& !CellUtils.getCellText(rowIndex.getCell(k1)).isEmpty()) {
												teststeps.put(
														KeyMappingConstants.getMappedName(
																CellUtils.getCellText(rowHeader.getCell(k1))),
														CellUtils.getCellText(rowIndex.getCell(k1)));
											}

											if (CellUtils.getCellText(rowHeader.getCell(k1))
													.equalsIgnoreCase("ELEMENTNAME")) {
												// The ELEMENTNAME cell keys the row's attributes
												// within the page. A repeated name in the same page
												// replaces the earlier entry.
												customValues.put(CellUtils.getCellText(rowIndex.getCell(k1)),
														teststeps);

											}

										}
										// Only the block's first row carries a PAGE value, so the
										// page is inserted once. Because customValues is stored by
										// reference, elements added by later rows still appear in
										// the output. A page name that repeats in a later block
										// replaces the earlier one.
										try {
											if (CellUtils.getCellText(rowHeader.getCell(pageHeaderValue))
													.equalsIgnoreCase("PAGE") && CellUtils.getCellText(rowIndex.getCell(pageHeaderValue)).length()>0) {

												jCustomizedcases.put(
														CellUtils.getCellText(rowIndex.getCell(pageHeaderValue)),
														customValues);
											}	
										}catch(Exception cellError){
											if (CellUtils.getCellText(rowHeader.getCell(pageHeaderValue))
													.equalsIgnoreCase("PAGE") && null!=CellUtils.getCellText(rowIndex.getCell(pageHeaderValue))) {

												jCustomizedcases.put(
														CellUtils.getCellText(rowIndex.getCell(pageHeaderValue)),
														customValues);
											}
										}
									}

								}

								String fileSaveLocation = "";
								if (type.equalsIgnoreCase("json")) {
								// The file name is the sheet name, so each sheet maps to one file
								// in the output folder.
								fileSaveLocation = Paths.get(output, currentSheetName + ".json")
										.toAbsolutePath().toString();
								try (FileWriter fileWriter = new FileWriter(fileSaveLocation);) {

									fileWriter.write(jCustomizedcases.toJSONString());
									logger.info("Successfully Copied " + currentSheetName + "sheet to File...");

								}
								
								}

								else if (type.equalsIgnoreCase("yml") || type.equalsIgnoreCase("yaml")) {
									fileSaveLocation = Paths.get(output, currentSheetName + ".yaml")
											.toAbsolutePath().toString();
									try(FileWriter fileWriter = new FileWriter(fileSaveLocation);) {

											ObjectMapper jsonReader = new ObjectMapper();
											
											// json-simple output is parsed into a Jackson tree so
											// that YAMLMapper can serialize the same structure.
											JsonNode jsonNodeTree = jsonReader.readTree(jCustomizedcases.toJSONString());
										
											String jsonAsYaml = new YAMLMapper().writeValueAsString(jsonNodeTree);
											// Drops everything up to the first newline, which is
											// the document start marker YAMLMapper writes by
											// default. With no newline, indexOf gives -1 and
											// substring(0) keeps the whole string.
											jsonAsYaml=jsonAsYaml.substring(jsonAsYaml.indexOf('\n') + 1);
											fileWriter.write(jsonAsYaml);
											logger.info("Successfully Copied " + currentSheetName + "sheet to File...");
									}
							 }
								

							}
				}

			}
		}
	}

	/**
	 * Interprets sheets by position: index 1 holds configs, 2 the suite summary, 3 scenarios, and
	 * every later sheet holds test cases. Each role has its own fixed column layout, except the
	 * test case sheets, which are driven by header text.
	 */
	@SuppressWarnings({ "unchecked", "unlikely-arg-type" })
	private static void writeWorkbookSheets(String inputFile, String outputFolder, String type) throws IOException {
		try (FileInputStream inputStream = new FileInputStream(new File(inputFile));) {
			try (XSSFWorkbook workbook = new XSSFWorkbook(inputStream);) {

				// Starting at 1 means sheet 0 is never read; the k checks below select the handler
				// for each position.
				for (int k = 1; k < workbook.getNumberOfSheets(); k++) {
					/**
					 ** Reading data from config sheet
					 **/
					if (k == 1) {
						JSONObject jaConfig = new JSONObject();
						JSONObject jo = null;
						
						XSSFSheet sheet = workbook.getSheetAt(k);
						for (int i = 1; i < sheet.getPhysicalNumberOfRows(); i++) {
							jo = new JSONObject();
							Row row = sheet.getRow(i);

								// Config columns are fixed by position (1 to 22), whatever row 0
								// says. Empty cells are omitted, so each config object holds only
								// the fields that were filled in.
								if (null != CellUtils.getCellText(row.getCell(1)) && !CellUtils.getCellText(row.getCell(1)).isEmpty()) {
									jo.put(KeyMappingConstants.getMappedName("DESCRIPTION"),
											CellUtils.getCellText(row.getCell(1)));
								}
								if (null != CellUtils.getCellText(row.getCell(2)) && !CellUtils.getCellText(row.getCell(2)).isEmpty()) {
									jo.put(KeyMappingConstants.getMappedName("CHANNEL"),
											CellUtils.getCellText(row.getCell(2)));
								}
								if (null != CellUtils.getCellText(row.getCell(3)) && !CellUtils.getCellText(row.getCell(3)).isEmpty()) {
									jo.put(KeyMappingConstants.getMappedName("BROWSER"),
											CellUtils.getCellText(row.getCell(3)));

								}
								if (null != CellUtils.getCellText(row.getCell(4)) && !CellUtils.getCellText(row.getCell(4)).isEmpty()) {

									jo.put(KeyMappingConstants.getMappedName("VIEWPORT"),
											CellUtils.getCellText(row.getCell(4)));
								}
								if (null != CellUtils.getCellText(row.getCell(5)) && !CellUtils.getCellText(row.getCell(5)).isEmpty()) {

									jo.put(KeyMappingConstants.getMappedName("NAME"),
											CellUtils.getCellText(row.getCell(5)));
								}
								if (null != CellUtils.getCellText(row.getCell(6)) && !CellUtils.getCellText(row.getCell(6)).isEmpty()) {

									jo.put(KeyMappingConstants.getMappedName("DRIVER"),
											CellUtils.getCellText(row.getCell(6)));
								}
								if (null != CellUtils.getCellText(row.getCell(7)) && !CellUtils.getCellText(row.getCell(7)).isEmpty()) {

									jo.put(KeyMappingConstants.getMappedName("PROXY_ENABLE"),
											CellUtils.getCellText(row.getCell(7)));
								}
								if (null != CellUtils.getCellText(row.getCell(8)) && !CellUtils.getCellText(row.getCell(8)).isEmpty()) {

									jo.put(KeyMappingConstants.getMappedName("DEFAULT"),
											CellUtils.getCellText(row.getCell(8)));
								}
								if (null != CellUtils.getCellText(row.getCell(9)) && !CellUtils.getCellText(row.getCell(9)).isEmpty()) {

									jo.put(KeyMappingConstants.getMappedName("VERSION"),
											CellUtils.getCellText(row.getCell(9)));
								}
								if (null != CellUtils.getCellText(row.getCell(10)) && !CellUtils.getCellText(row.getCell(10)).isEmpty()) {

									jo.put(KeyMappingConstants.getMappedName("PLATFORM"),
											CellUtils.getCellText(row.getCell(10)));
								}
								if (null != CellUtils.getCellText(row.getCell(11)) && !CellUtils.getCellText(row.getCell(11)).isEmpty()) {
								
									jo.put(KeyMappingConstants.getMappedName("UDID"),
											CellUtils.getCellText(row.getCell(11)));
									}
								if (null != CellUtils.getCellText(row.getCell(12)) && !CellUtils.getCellText(row.getCell(12)).isEmpty()) {
									
									jo.put(KeyMappingConstants.getMappedName("BUNDLEID"),
											CellUtils.getCellText(row.getCell(12)));
								}
								if (null != CellUtils.getCellText(row.getCell(13)) && !CellUtils.getCellText(row.getCell(13)).isEmpty()) {

									jo.put(KeyMappingConstants.getMappedName("APPPATH"),
											CellUtils.getCellText(row.getCell(13)));
								}
								if (null != CellUtils.getCellText(row.getCell(14)) && !CellUtils.getCellText(row.getCell(14)).isEmpty()) {

									jo.put(KeyMappingConstants.getMappedName("PROTOCOL"),
											CellUtils.getCellText(row.getCell(14)));
								}
								if (null != CellUtils.getCellText(row.getCell(15)) && !CellUtils.getCellText(row.getCell(15)).isEmpty()) {

									jo.put(KeyMappingConstants.getMappedName("SERVER"),
											CellUtils.getCellText(row.getCell(15)));
								}
								if (null != CellUtils.getCellText(row.getCell(16)) && !CellUtils.getCellText(row.getCell(16)).isEmpty() ) {

									jo.put(KeyMappingConstants.getMappedName("PORT"),
											CellUtils.getCellText(row.getCell(16)));
								}
								if (null != CellUtils.getCellText(row.getCell(17)) && !CellUtils.getCellText(row.getCell(17)).isEmpty() ) {

									jo.put(KeyMappingConstants.getMappedName("CONTEXT"),
											CellUtils.getCellText(row.getCell(17)));
								}
								if (null != CellUtils.getCellText(row.getCell(18)) && !CellUtils.getCellText(row.getCell(18)).isEmpty() ) {
									
									jo.put(KeyMappingConstants.getMappedName("PKGNAME"),
											CellUtils.getCellText(row.getCell(18)));
								}
								if (null != CellUtils.getCellText(row.getCell(19)) && !CellUtils.getCellText(row.getCell(19)).isEmpty() ) {
									jo.put(KeyMappingConstants.getMappedName("ACTIVITY"),
											CellUtils.getCellText(row.getCell(19)));
								}
								if (null != CellUtils.getCellText(row.getCell(20)) && !CellUtils.getCellText(row.getCell(20)).isEmpty() ) {

									jo.put(KeyMappingConstants.getMappedName("REMOTEWEBDRIVER_URL"),
											CellUtils.getCellText(row.getCell(20)));
								}
								if (null != CellUtils.getCellText(row.getCell(21)) && !CellUtils.getCellText(row.getCell(21)).isEmpty() ) {

									jo.put(KeyMappingConstants.getMappedName("CAPABILITIES"),
											CellUtils.getCellText(row.getCell(21)));
								}
								if (null != CellUtils.getCellText(row.getCell(22)) && !CellUtils.getCellText(row.getCell(22)).isEmpty() ) {

									jo.put(KeyMappingConstants.getMappedName("APPIUMPATH"),
											CellUtils.getCellText(row.getCell(22)));
								}
								// Column 0 names the config. Rows with no filled fields are
								// skipped, and a repeated name replaces the earlier config.
								if(!jo.isEmpty()) {
								jaConfig.put(CellUtils.getCellText(row.getCell(0)), jo);
								}


						}
						// Written under a fixed file name, so the config sheet's own name does not
						// matter.
						if (type.equalsIgnoreCase("json")) {
								try (FileWriter fileWriter = new FileWriter(outputFolder + 
								 "configs.json");) {
								 fileWriter.write(jaConfig.toJSONString());
								 logger.info("Successfully Copied config sheet to File...");
								}
						} else if (type.equalsIgnoreCase("yml") || type.equalsIgnoreCase("yaml")) {
						  try (FileWriter fileWriter = new FileWriter(outputFolder + "configs.yaml");) {
							  
							ObjectMapper jsonReader = new ObjectMapper();
							JsonNode jsonNodeTree = jsonReader.readTree(jaConfig.toJSONString()); 
						    String jsonAsYaml = new YAMLMapper().writeValueAsString(jsonNodeTree);
							jsonAsYaml=jsonAsYaml.substring(jsonAsYaml.indexOf('\n') + 1);
						   fileWriter.write(jsonAsYaml);		
					
	
							  logger.info("Successfully Copied " + workbook.getSheetName(k) + "sheet to File...");
							}
					  }
					}

					/**
					 ** Reading data from summary sheet
					 ** 
					 **/
					if (k == 2) {

						JSONObject jaSummary = new JSONObject();
						JSONObject js = null;
						JSONArray jArray = new JSONArray();
						XSSFSheet sheet = workbook.getSheetAt(k);
						for (int i = 1; i < sheet.getPhysicalNumberOfRows(); i++) {
							js = new JSONObject();
							Row row = sheet.getRow(i);
							
							// Summary columns 0 to 9 are also fixed by position and mapped through
							// getMappedName.
							if (null != CellUtils.getCellText(row.getCell(0)) && !CellUtils.getCellText(row.getCell(0)).isEmpty() ) {
								js.put(KeyMappingConstants.getMappedName("RELEASE"), CellUtils.getCellText(row.getCell(0)));
							}
							if (null != CellUtils.getCellText(row.getCell(1)) && !CellUtils.getCellText(row.getCell(1)).isEmpty() ) {
								js.put(KeyMappingConstants.getMappedName("TEST SUITE"), CellUtils.getCellText(row.getCell(1)));
							}
							if (null != CellUtils.getCellText(row.getCell(2)) && !CellUtils.getCellText(row.getCell(2)).isEmpty() ) {
								
								js.put(KeyMappingConstants.getMappedName("TEST CASES - SCENARIOS"),
										CellUtils.getCellText(row.getCell(2)));
							}
							if (null != CellUtils.getCellText(row.getCell(3)) && !CellUtils.getCellText(row.getCell(3)).isEmpty() ) {
								
								js.put(KeyMappingConstants.getMappedName("DESCRIPTION"), CellUtils.getCellText(row.getCell(3)));
							}
							if (null != CellUtils.getCellText(row.getCell(4)) && !CellUtils.getCellText(row.getCell(4)).isEmpty() ) {
								
								js.put(KeyMappingConstants.getMappedName("RUN"), CellUtils.getCellText(row.getCell(4)));
							}
							if (null != CellUtils.getCellText(row.getCell(5)) && !CellUtils.getCellText(row.getCell(5)).isEmpty() ) {
								
								js.put(KeyMappingConstants.getMappedName("CONFIG"), CellUtils.getCellText(row.getCell(5)));
							}
							if (null != CellUtils.getCellText(row.getCell(6)) && !CellUtils.getCellText(row.getCell(6)).isEmpty() ) {
								
								js.put(KeyMappingConstants.getMappedName("BATCH"), CellUtils.getCellText(row.getCell(6)));
							}
							if (null != CellUtils.getCellText(row.getCell(7)) && !CellUtils.getCellText(row.getCell(7)).isEmpty() ) {
								js.put(KeyMappingConstants.getMappedName("OWNER"), CellUtils.getCellText(row.getCell(7)));
							}
							if (null != CellUtils.getCellText(row.getCell(8)) && !CellUtils.getCellText(row.getCell(8)).isEmpty() ) {

								js.put(KeyMappingConstants.getMappedName("SUITE VARIABLES"), CellUtils.getCellText(row.getCell(8)));
							}
							if (null != CellUtils.getCellText(row.getCell(9)) && !CellUtils.getCellText(row.getCell(9)).isEmpty() ) {

								js.put(KeyMappingConstants.getMappedName("LABELS"), CellUtils.getCellText(row.getCell(9)));
							}
							
						
							// Unlike the config rows, every summary row is appended, even one that
							// produced an empty object.
							jArray.add(js);
						}

						// The array is wrapped under "suites" so the file has a single top-level
						// object.
						jaSummary.put("suites", jArray);
						if (type.equalsIgnoreCase("json")) {
								try (FileWriter fileWriter = new FileWriter(outputFolder + 
								 "suites.json");) {
								 fileWriter.write(jaSummary.toJSONString());
								 logger.info("Successfully Copied summary sheet to File..."); 
								}

					             } else if (type.equalsIgnoreCase("yml") || type.equalsIgnoreCase("yaml")) {
						              try (FileWriter fileWriter = new FileWriter(outputFolder + "suites.yaml");) {
										ObjectMapper jsonReader = new ObjectMapper();
										JsonNode jsonNodeTree = jsonReader.readTree(jaSummary.toJSONString());
										String jsonAsYaml = new YAMLMapper().writeValueAsString(jsonNodeTree);
										jsonAsYaml=jsonAsYaml.substring(jsonAsYaml.indexOf('\n') + 1);

									 fileWriter.write(jsonAsYaml);		
										 	
									  logger.info("Successfully Copied " + workbook.getSheetName(k) + "sheet to File...");
									}
						     }
							  


						}

					/**
					 ** Reading data from scenario sheet
					 **/
					if (k == 3) {
						JSONArray jaScenario = new JSONArray();
						JSONObject jscenario = null;
						JSONObject jScenarioObject = new JSONObject();
						XSSFSheet sheet = workbook.getSheetAt(k);

						for (int i = 1; i < sheet.getPhysicalNumberOfRows(); i++) {
							jscenario = new JSONObject();
							Row row = sheet.getRow(i);
							// Scenario columns 0 to 6 are fixed by position; each row becomes one
							// array entry, even when it is empty.
							if (null !=CellUtils.getCellText(row.getCell(0)) && !CellUtils.getCellText(row.getCell(0)).isEmpty()) {
								jscenario.put(KeyMappingConstants.getMappedName("ID"), CellUtils.getCellText(row.getCell(0)));
							}
							if (null !=CellUtils.getCellText(row.getCell(1)) && !CellUtils.getCellText(row.getCell(1)).isEmpty()) {
								jscenario.put(KeyMappingConstants.getMappedName("SCENARIO NAME"), CellUtils.getCellText(row.getCell(1)));
							}
							if (null !=CellUtils.getCellText(row.getCell(2)) && !CellUtils.getCellText(row.getCell(2)).isEmpty()) {
								jscenario.put(KeyMappingConstants.getMappedName("SCENARIO DESCRIPTION"), CellUtils.getCellText(row.getCell(2)));
							}
							if (null !=CellUtils.getCellText(row.getCell(3)) && !CellUtils.getCellText(row.getCell(3)).isEmpty()) {
								// Test case IDs are split on commas and the spaces around them:
								// "TC1 , TC2,TC3" becomes ["TC1", "TC2", "TC3"].
								jscenario.put(KeyMappingConstants.getMappedName("TEST CASES"), 
										Arrays.asList(CellUtils.getCellText(row.getCell(3)).split("\\s*,\\s*")));
							}
							if (null !=CellUtils.getCellText(row.getCell(4)) && !CellUtils.getCellText(row.getCell(4)).isEmpty()) {
								jscenario.put(KeyMappingConstants.getMappedName("TEST DATA KEY"), CellUtils.getCellText(row.getCell(4)));
							}
							if (null !=CellUtils.getCellText(row.getCell(5)) && !CellUtils.getCellText(row.getCell(5)).isEmpty()) {
								jscenario.put(KeyMappingConstants.getMappedName("SCENARIO VARIABLES"),
										CellUtils.getCellText(row.getCell(5)));
							}
							if (null !=CellUtils.getCellText(row.getCell(6)) && !CellUtils.getCellText(row.getCell(6)).isEmpty()) {
								jscenario.put(KeyMappingConstants.getMappedName("LABELS"), CellUtils.getCellText(row.getCell(6)));
							}
							jaScenario.add(jscenario);
						}

						// Wrapped under "scenarios", like the summary is under "suites".
						jScenarioObject.put("scenarios", jaScenario);
						if (type.equalsIgnoreCase("json")) {
								 try (FileWriter fileWriter = new FileWriter(outputFolder +
								  "scenarios.json");) {
								  fileWriter.write(jScenarioObject.toJSONString());
								  logger.info("Successfully Copied scenario sheet to File..."); 
								  }

							} else if (type.equalsIgnoreCase("yml") || type.equalsIgnoreCase("yaml")) {

							 try(FileWriter fileWriter = new FileWriter(outputFolder +
							 "scenarios.yaml");)
							 	 {
									ObjectMapper jsonReader = new ObjectMapper();
									JsonNode jsonNodeTree = jsonReader.readTree(jScenarioObject.toJSONString());
									String jsonAsYaml = new YAMLMapper().writeValueAsString(jsonNodeTree);
									jsonAsYaml=jsonAsYaml.substring(jsonAsYaml.indexOf('\n') + 1);
									fileWriter.write(jsonAsYaml);
									logger.info("Successfully Copied " + workbook.getSheetName(k) + "sheet to File...");
								}

						}

					 }

					/**
					 ** Reading data from TC/TS sheet
					 **/
					if (k > 3) {

						// A sheet named BDD (in any case) is skipped, as is a sheet with only a
						// header.
						if (!(workbook.getSheetAt(k).getSheetName().equalsIgnoreCase("BDD"))
								&& workbook.getSheetAt(k).getPhysicalNumberOfRows() > 1) {

							XSSFSheet sheet = workbook.getSheetAt(k);

							// To find the rows that have a TC ID value
							List<Integer> listRow = new ArrayList<Integer>();
							JSONObject jCustomizedcases = null;
							JSONObject jCustomizedValues = null;
							JSONArray myArray = null;
							JSONArray overAllArray = null;
							JSONObject teststeps = null;

							jCustomizedValues = new JSONObject();
							Row rowHeader = sheet.getRow(0);

							for (int i = 1; i < sheet.getPhysicalNumberOfRows(); i++) {
								Row row = sheet.getRow(i);
								for (int j = 0; j < rowHeader.getPhysicalNumberOfCells(); j++) {
									// Collects the indexes of rows whose TC ID cell passes the
									// check; each such row opens a test case that runs until the
									// next collected row.
									if (CellUtils.getCellText(rowHeader.getCell(j)).equalsIgnoreCase("TC ID")
											&& CellUtils.getCellText(row.getCell(j)) != null
											&& CellUtils.getCellText(row.getCell(j)) != "") {
										listRow.add(row.getCell(j).getRowIndex());
									}
								}
							}

							overAllArray = new JSONArray();

							for (int i = 0; i < listRow.size(); i++) {
								int counter = 0;
								jCustomizedcases = new JSONObject();
								myArray = new JSONArray();
								/**
								 *listRow gives index of rows containing TC ID
								 ** So based on TC ID, we are retrieving values
								 */
								int x = listRow.get(i);
								int y;
								// The block bounds follow the ORM scheme: the last test case runs
								// to the physical row count.
								if (i == listRow.size() - 1) {
									y = sheet.getPhysicalNumberOfRows();
								} else {
									y = listRow.get(i + 1);
								}

								// Every row in the block yields one step, including the opening TC
								// ID row; the step holds that row's non-ID columns.
								for (int j = x; j < y; j++) {
									counter++;
									Row rowIndex = sheet.getRow(j);
									teststeps = new JSONObject();

									/**
									 ** Reading columns for respective index rows
									 */
									for (int k1 = 0; k1 < rowHeader.getPhysicalNumberOfCells(); k1++) {

										// TC ID and TEST CASE NAME become test case fields rather
										// than step fields; a later row in the block with a value
										// there overwrites them.
										if (CellUtils.getCellText(rowHeader.getCell(k1)).equalsIgnoreCase("TC ID")
												&& CellUtils.getCellText(rowIndex.getCell(k1)) != null
												&& CellUtils.getCellText(rowIndex.getCell(k1)) != "") {
											jCustomizedcases.put(KeyMappingConstants
													.getMappedName(CellUtils.getCellText(rowHeader.getCell(k1))),
													CellUtils.getCellText(rowIndex.getCell(k1)));
										}
										if (CellUtils.getCellText(rowHeader.getCell(k1))
												.equalsIgnoreCase("TEST CASE NAME")
												&& CellUtils.getCellText(rowIndex.getCell(k1)) != null
												&& CellUtils.getCellText(rowIndex.getCell(k1)) != "") {
											jCustomizedcases.put(KeyMappingConstants
													.getMappedName(CellUtils.getCellText(rowHeader.getCell(k1))),
													CellUtils.getCellText(rowIndex.getCell(k1)));
										}
										// All other non-empty columns become the step's fields,
										// keyed by their mapped header names.
										if (!(CellUtils.getCellText(rowHeader.getCell(k1)).equalsIgnoreCase("TC ID")
												|| CellUtils.getCellText(rowHeader.getCell(k1))
														.equalsIgnoreCase("TEST CASE NAME"))
												&& CellUtils.getCellText(rowIndex.getCell(k1)) != null
												&& !CellUtils.getCellText(rowIndex.getCell(k1)).isEmpty()) {
											teststeps.put(
													KeyMappingConstants
															.getMappedName(CellUtils.getCellText(rowHeader.getCell(k1))),
													CellUtils.getCellText(rowIndex.getCell(k1)));
										}
									}
									myArray.add(teststeps);

									// Re-putting the same array each time is harmless, since the
									// key stays bound to myArray as it grows.
									jCustomizedcases.put("teststeps", myArray);

								}
								overAllArray.add(jCustomizedcases);

							}
							// The output shape is {"testcases": [{id, name, "teststeps": [ ... ]},
							// ...]}.
							jCustomizedValues.put("testcases", overAllArray);

							if (type.equalsIgnoreCase("json")) {

								// Plain concatenation, which relies on outputFolder ending in a
								// separator.
								try (FileWriter fileWriter = new FileWriter(outputFolder + workbook.getSheetName(k)
										+ ".json");) {

									fileWriter.write(jCustomizedValues.toJSONString());
									logger.info("Successfully Copied " + workbook.getSheetName(k) + "sheet to File...");
								}
							}

							else if (type.equalsIgnoreCase("yml") || type.equalsIgnoreCase("yaml")) {

								
								try (FileWriter fileWriter = new FileWriter(outputFolder + workbook.getSheetName(k)
										+ ".yaml");) {


									ObjectMapper jsonReader = new ObjectMapper();
									JsonNode jsonNodeTree = jsonReader.readTree(jCustomizedValues.toJSONString());
								
									String jsonAsYaml = new YAMLMapper().writeValueAsString(jsonNodeTree);
									jsonAsYaml=jsonAsYaml.substring(jsonAsYaml.indexOf('\n') + 1);

									fileWriter.write(jsonAsYaml);
									logger.info("Successfully Copied " + workbook.getSheetName(k) + "sheet to File...");
								}

							}

						}

					}

				}

			}
		}
	}

	/**
	 * Turns every sheet into an array whose first element is {"DefaultHeader": [headers after
	 * column 0]}, followed by one {column0Text: {header: value}} object per data row. Header text
	 * is used as the key without mapping.
	 */
	@SuppressWarnings({ "unchecked", "unlikely-arg-type" })
	private static void writeTdmSheets(String inputFile, String outputFolder, String type)
			throws FileNotFoundException, IOException {
		try (FileInputStream inputStream = new FileInputStream(new File(inputFile));) {

			try (XSSFWorkbook workbook = new XSSFWorkbook(inputStream);) {

				// No row-count guard here: a sheet with only a header still writes a file, holding
				// an empty array "[]".
				for (int k = 0; k < workbook.getNumberOfSheets(); k++) {
					JSONArray jArray = null;
					JSONArray jArrayHeader = null;
					JSONObject jTDMSheet = null;
					JSONObject jTDMObject = null;
					XSSFSheet sheet = workbook.getSheetAt(k);
					Row rowHeader = sheet.getRow(0);
					jTDMObject = new JSONObject();
					JSONArray overall = new JSONArray();
					for (int i = 1; i < sheet.getPhysicalNumberOfRows(); i++) {
						jTDMSheet = new JSONObject();
						jArray = new JSONArray();
						jArrayHeader = new JSONArray();
						JSONObject myObj = new JSONObject();
						Row row = sheet.getRow(i);

						for (int j = 0; j < rowHeader.getPhysicalNumberOfCells(); j++) {

							// Built only while processing the first data row. For example, headers
							// KEY, user and pass give ["user", "pass"], because column 0 is
							// skipped by position.
							if (i == 1 && j > 0) {
								jArrayHeader.add(CellUtils.getCellText(rowHeader.getCell(j)));
								jTDMObject.put("DefaultHeader", jArrayHeader);
							}

							// Columns headed KEY (in any case) and empty cells stay out of the
							// row's values.
							if (null != CellUtils.getCellText(rowHeader.getCell(j))
									&& !CellUtils.getCellText(rowHeader.getCell(j)).equalsIgnoreCase("KEY")
									&& null != CellUtils.getCellText(row.getCell(j))
									&& !CellUtils.getCellText(row.getCell(j)).isEmpty()) {
								myObj.put(CellUtils.getCellText(rowHeader.getCell(j)),
										CellUtils.getCellText(row.getCell(j)));

							}
							jArray.add(myObj);
						}

						// Column 0's text keys the row object; the rows are array elements, so
						// repeated keys do not overwrite each other.
						jTDMSheet.put(CellUtils.getCellText(row.getCell(0)), myObj);
						// Adding the header object just before the first row keeps it at index 0
						// of the output array.
						if (i == 1) {
							overall.add(jTDMObject);
						}
						overall.add(jTDMSheet);

					}

					// Each sheet gets its own file named after the sheet, so sheet names must be
					// usable as file names.
					if (type.equalsIgnoreCase("json")) {

						try (FileWriter fileWriter = new FileWriter(
								outputFolder + workbook.getSheetName(k) + ".json");) {
							fileWriter.write(overall.toJSONString());
							logger.info("Successfully Copied " + workbook.getSheetName(k) + " sheet to File...");
						}
					} else if (type.equalsIgnoreCase("yml") || type.equalsIgnoreCase("yaml")) {

						try (FileWriter fileWriter = new FileWriter(
								outputFolder + workbook.getSheetName(k) + ".yaml");) {

							
							ObjectMapper jsonReader = new ObjectMapper();
							JsonNode jsonNodeTree = jsonReader.readTree(overall.toJSONString());
						
							String jsonAsYaml = new YAMLMapper().writeValueAsString(jsonNodeTree);
							jsonAsYaml=jsonAsYaml.substring(jsonAsYaml.indexOf('\n') + 1);
							fileWriter.write(jsonAsYaml);
							logger.info("Successfully Copied " + workbook.getSheetName(k) + "sheet to File...");
						}

					}
				}

			}
		}
	}
}

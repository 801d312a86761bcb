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
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/*
 * This class extracts data from TCM excel and make them into JSON and YAML
 * 
 */
public class TransformXlsTCM2Json {

	private static CATSLogger logger = CATSLogger.getInstance(TransformXlsTCM2Json.class);

	/**
	 * Local entry point, can be used for local testing.
	 *
	 * @param args unused
	 */
	public static void main(String[] args) throws FileNotFoundException, IOException  {
		convertWorkbook("C:\\Users\\testuser\\Documents\\My Received Files\\TCM.xlsm", "C:\\convertedyml\\", "yml");

	}
    /**
     * Converts the sheets of a TCM workbook into JSON or YAML files.
     *
     * @param path workbook to read
     * @param outputDirectoryPAth folder the files are written to
     * @param extention "json", "yml" or "yaml"
     * @throws IOException if reading or writing fails
     */
    public static void convertWorkbook(String path, String outputDirectoryPAth, String extention) throws IOException {
		// The trailing slash is needed because file names are appended straight to this path.
		outputDirectoryPAth= FileManager.getFilePath(outputDirectoryPAth) + "/";
		// Try-with-resources closes both the stream and the workbook on every exit, including when
		// a write throws.
		try (FileInputStream excelFile = new FileInputStream(new File(path)); XSSFWorkbook workbook = new XSSFWorkbook(excelFile)) {

			// The loop starts at 1, so sheet 0 is never converted. CONFIG, SUMMARY and SCENARIOS
			// match after trimming and ignoring case.
			for (int k = 1; k < workbook.getNumberOfSheets(); k++) 
			{
				// Read sheets inside the workbook by its name

				if (workbook.getSheetAt(k).getSheetName().trim().equalsIgnoreCase("CONFIG"))
				{
					@SuppressWarnings("unchecked")
                    JSONObject jaConfig = new JSONObject();
					JSONObject jo = null;
					Row row;
					XSSFSheet sheet = workbook.getSheetAt(k);

					// Create our mappings:

					for (int i = 1; i < sheet.getPhysicalNumberOfRows(); i++) {
						// Columns are fixed by position, with 1 to 22 mapped to the named keys.
						// Empty or null cells are left out rather than written as empty strings.
						jo = new JSONObject();
						row = sheet.getRow(i);

						if (null != CellUtils.getCellText(row.getCell(1)) && !CellUtils.getCellText(row.getCell(1)).isEmpty()) {
							jo.put(KeyMappingConstants.getMappedName("DESCRIPTION"), CellUtils.getCellText(row.getCell(1)));
						}

						if (null != CellUtils.getCellText(row.getCell(2)) && !CellUtils.getCellText(row.getCell(2)).isEmpty()) {
							jo.put(KeyMappingConstants.getMappedName("CHANNEL"), CellUtils.getCellText(row.getCell(2)));
						}

						if (null != CellUtils.getCellText(row.getCell(3)) && !CellUtils.getCellText(row.getCell(3)).isEmpty()) {
							jo.put(KeyMappingConstants.getMappedName("BROWSER"), CellUtils.getCellText(row.getCell(3)));
						}

						if (null != CellUtils.getCellText(row.getCell(4)) && !CellUtils.getCellText(row.getCell(4)).isEmpty()) {
							jo.put(KeyMappingConstants.getMappedName("VIEWPORT"), CellUtils.getCellText(row.getCell(4)));
						}
						if (null != CellUtils.getCellText(row.getCell(5)) && !CellUtils.getCellText(row.getCell(5)).isEmpty()) {
							jo.put(KeyMappingConstants.getMappedName("NAME"), CellUtils.getCellText(row.getCell(5)));
						}
						if (null != CellUtils.getCellText(row.getCell(6)) && !CellUtils.getCellText(row.getCell(6)).isEmpty()) {
							jo.put(KeyMappingConstants.getMappedName("DRIVER"), CellUtils.getCellText(row.getCell(6)));
						}

						if (null != CellUtils.getCellText(row.getCell(7)) && !CellUtils.getCellText(row.getCell(7)).isEmpty()) {
							jo.put(KeyMappingConstants.getMappedName("DEFAULT"), CellUtils.getCellText(row.getCell(7)));
						}

						if (null != CellUtils.getCellText(row.getCell(8)) && !CellUtils.getCellText(row.getCell(8)).isEmpty()) {
							jo.put(KeyMappingConstants.getMappedName("VERSION"), CellUtils.getCellText(row.getCell(8)));
						}

						if (null != CellUtils.getCellText(row.getCell(9)) && !CellUtils.getCellText(row.getCell(9)).isEmpty()) {
							jo.put(KeyMappingConstants.getMappedName("PLATFORM"), CellUtils.getCellText(row.getCell(9)));
						}

						if (null != CellUtils.getCellText(row.getCell(10)) && !CellUtils.getCellText(row.getCell(10)).isEmpty()) {
							jo.put(KeyMappingConstants.getMappedName("UDID"), CellUtils.getCellText(row.getCell(10)));
						}

						if (null != CellUtils.getCellText(row.getCell(11)) && !CellUtils.getCellText(row.getCell(11)).isEmpty()) {
							jo.put(KeyMappingConstants.getMappedName("BUNDLEID"), CellUtils.getCellText(row.getCell(11)));
						}

						if (null != CellUtils.getCellText(row.getCell(12)) && !CellUtils.getCellText(row.getCell(12)).isEmpty()) {
							jo.put(KeyMappingConstants.getMappedName("APPPATH"), CellUtils.getCellText(row.getCell(12)));
						}

						if (null != CellUtils.getCellText(row.getCell(13)) && !CellUtils.getCellText(row.getCell(13)).isEmpty()) {
							jo.put(KeyMappingConstants.getMappedName("PROTOCOL"), CellUtils.getCellText(row.getCell(13)));
						}

						if (null != CellUtils.getCellText(row.getCell(14)) && !CellUtils.getCellText(row.getCell(14)).isEmpty()) {
							jo.put(KeyMappingConstants.getMappedName("SERVER"), CellUtils.getCellText(row.getCell(14)));
						}

						if (null != CellUtils.getCellText(row.getCell(15)) && !CellUtils.getCellText(row.getCell(15)).isEmpty()) {
							jo.put(KeyMappingConstants.getMappedName("PORT"), CellUtils.getCellText(row.getCell(15)));
						}
						if (null != CellUtils.getCellText(row.getCell(16)) && !CellUtils.getCellText(row.getCell(16)).isEmpty()) {
							jo.put(KeyMappingConstants.getMappedName("CONTEXT"), CellUtils.getCellText(row.getCell(16)));
						}
						if (null != CellUtils.getCellText(row.getCell(17)) && !CellUtils.getCellText(row.getCell(17)).isEmpty()) {
							jo.put(KeyMappingConstants.getMappedName("PKGNAME"), CellUtils.getCellText(row.getCell(17)));
						}
						if (null != CellUtils.getCellText(row.getCell(18)) && !CellUtils.getCellText(row.getCell(18)).isEmpty()) {
							jo.put(KeyMappingConstants.getMappedName("ACTIVITY"), CellUtils.getCellText(row.getCell(18)));
						}

						if (null != CellUtils.getCellText(row.getCell(19)) && !CellUtils.getCellText(row.getCell(19)).isEmpty()) {
							jo.put(KeyMappingConstants.getMappedName("REMOTEWEBDRIVER_URL"), CellUtils.getCellText(row.getCell(19)));
						}

						if (null != CellUtils.getCellText(row.getCell(20)) && !CellUtils.getCellText(row.getCell(20)).isEmpty()) {
							// Only the capabilities value is trimmed.
							jo.put(KeyMappingConstants.getMappedName("CAPABILITIES"), CellUtils.getCellText(row.getCell(20)).toString().trim());
						}

						if (null != CellUtils.getCellText(row.getCell(21)) && !CellUtils.getCellText(row.getCell(21)).isEmpty()) {
							jo.put(KeyMappingConstants.getMappedName("APPIUMPATH"), CellUtils.getCellText(row.getCell(21)));
						}
						if (null != CellUtils.getCellText(row.getCell(22)) && !CellUtils.getCellText(row.getCell(22)).isEmpty()) {
							jo.put(KeyMappingConstants.getMappedName("PROXY_ENABLE"), CellUtils.getCellText(row.getCell(22)));
						}
						// A config row is kept only if at least one of columns 1 to 22 has text.
						// Column 0 supplies its key, so a later row with the same key replaces the
						// earlier one.
						if (!jo.isEmpty()) {
							jaConfig.put(CellUtils.getCellText(row.getCell(0)), jo);
						}
					}
					// An extension other than json, yml or yaml writes no file for this sheet and
					// raises no error.
					if (extention.equalsIgnoreCase("json")) {
	                    // FileWriter uses the platform default charset, while the test case sheet
	                    // files below are written as UTF-8. The text is re-serialized with
	                    // Jackson, so escape sequences that json-simple adds, such as "\/",
	                    // appear as their plain characters while the file stays valid JSON.
	                    try (FileWriter file = new FileWriter(outputDirectoryPAth + "configs.json")) {

	                        // We can write any JSONArray or JSONObject instance to the file
	                        file.write(new ObjectMapper().writeValueAsString(new ObjectMapper().readTree(jaConfig.toJSONString())));
	                        logger.info("Successfully Copied config sheet to File...");

	                    }
	                }
					else if (extention.equalsIgnoreCase("yml") || extention.equalsIgnoreCase("yaml")) {

						try (FileWriter file = new FileWriter(outputDirectoryPAth + "configs.yaml")) {

							ObjectMapper objMapper = new ObjectMapper();
							// The json-simple object is turned into text and parsed again into a
							// Jackson tree, which the YAMLMapper then writes.
							JsonNode jsonNodeTree = objMapper.readTree(jaConfig.toJSONString());

							ObjectMapper own = new YAMLMapper();
							// YAMLMapper starts its output with a "---" document marker line, and
							// the next step removes it. If there is no newline, indexOf gives -1
							// and the whole string is kept.
							String jsonAsYaml = own.writeValueAsString(jsonNodeTree);
							// drop the first line of the YAML output
							jsonAsYaml = jsonAsYaml.substring(jsonAsYaml.indexOf('\n') + 1);

							file.write(jsonAsYaml);
							logger.info("Successfully Copied " + workbook.getSheetName(k) + "sheet to File...");

						}

					}

				} 

				else if (workbook.getSheetAt(k).getSheetName().trim().equalsIgnoreCase("SUMMARY")) {
					Row row;
                    JSONObject jaSummary = new JSONObject();
					JSONObject js = null;
					JSONArray jArray = new JSONArray();
					XSSFSheet sheet = workbook.getSheetAt(k);
					int i;
					// Unlike the config sheet, every summary row is appended, so a blank row
					// becomes an empty object in the array. Columns 0 to 9 are fixed by position.
					for (i = 1; i < sheet.getPhysicalNumberOfRows(); i++) {
						js = new JSONObject();
						row = sheet.getRow(i);

						if (null != CellUtils.getCellText(row.getCell(0)) && !CellUtils.getCellText(row.getCell(0)).isEmpty()) {
							js.put(KeyMappingConstants.getMappedName("RELEASE"), CellUtils.getCellText(row.getCell(0)));
						}
						if (null != CellUtils.getCellText(row.getCell(1)) && !CellUtils.getCellText(row.getCell(1)).isEmpty()) {
							js.put(KeyMappingConstants.getMappedName("TEST SUITE"), CellUtils.getCellText(row.getCell(1)));
						}
						if (null != CellUtils.getCellText(row.getCell(2)) && !CellUtils.getCellText(row.getCell(2)).isEmpty()) {
							js.put(KeyMappingConstants.getMappedName("TEST CASES - SCENARIOS"), CellUtils.getCellText(row.getCell(2)));
						}
						if (null != CellUtils.getCellText(row.getCell(3)) && !CellUtils.getCellText(row.getCell(3)).isEmpty()) {
							js.put(KeyMappingConstants.getMappedName("DESCRIPTION"), CellUtils.getCellText(row.getCell(3)));
						}
						if (null != CellUtils.getCellText(row.getCell(4)) && !CellUtils.getCellText(row.getCell(4)).isEmpty()) {
							js.put(KeyMappingConstants.getMappedName("RUN"), CellUtils.getCellText(row.getCell(4)));
						}
						if (null != CellUtils.getCellText(row.getCell(5)) && !CellUtils.getCellText(row.getCell(5)).isEmpty()) {
							js.put(KeyMappingConstants.getMappedName("CONFIG"), CellUtils.getCellText(row.getCell(5)));
						}
						if (null != CellUtils.getCellText(row.getCell(6)) && !CellUtils.getCellText(row.getCell(6)).isEmpty()) {
							js.put(KeyMappingConstants.getMappedName("BATCH"), CellUtils.getCellText(row.getCell(6)));
						}
						if (null != CellUtils.getCellText(row.getCell(7)) && !CellUtils.getCellText(row.getCell(7)).isEmpty()) {
							js.put(KeyMappingConstants.getMappedName("OWNER"), CellUtils.getCellText(row.getCell(7)));
						}

						if (null != CellUtils.getCellText(row.getCell(8)) && !CellUtils.getCellText(row.getCell(8)).isEmpty()) {
							js.put(KeyMappingConstants.getMappedName("SUITE VARIABLES"), CellUtils.getCellText(row.getCell(8)));
						}
						if (null != CellUtils.getCellText(row.getCell(9)) && !CellUtils.getCellText(row.getCell(9)).isEmpty()) {
							js.put(KeyMappingConstants.getMappedName("LABELS"), CellUtils.getCellText(row.getCell(9)));
						}

						jArray.add(js);

					}

					// The suite list is wrapped under a "suites" key, giving {"suites":[...]}.
					jaSummary.put("suites",jArray);

					if (extention.equalsIgnoreCase("json")) {
						try (FileWriter file = new FileWriter(outputDirectoryPAth + "suites.json")) {

							// We can write any JSONArray or JSONObject instance to the file
                            file.write(new ObjectMapper().writeValueAsString(new ObjectMapper().readTree(jaSummary.toJSONString())));
							logger.info("Successfully Copied summary sheet to File...");

						}
					}
					else if (extention.equalsIgnoreCase("yml") || extention.equalsIgnoreCase("yaml")) {
						try (FileWriter file = new FileWriter(outputDirectoryPAth + "suites.yaml")) {

							ObjectMapper objMapper = new ObjectMapper();
							JsonNode jsonNodeTree = objMapper.readTree(jaSummary.toJSONString());

							ObjectMapper own = new YAMLMapper();
							String jsonAsYaml = own.writeValueAsString(jsonNodeTree);
							// drop the first line of the YAML output
							jsonAsYaml = jsonAsYaml.substring(jsonAsYaml.indexOf('\n') + 1);

							file.write(jsonAsYaml);
							logger.info("Successfully Copied " + workbook.getSheetName(k) + "sheet to File...");

						}

					}

				} 
				else if (workbook.getSheetAt(k).getSheetName().trim().equalsIgnoreCase("SCENARIOS")) {
					Row row;
					JSONArray jaScenario = new JSONArray();
					JSONObject jscenario = null;
                    JSONObject jScenarioObject = new JSONObject();
					XSSFSheet sheet = workbook.getSheetAt(k);
					int i;

					// Every scenario row is appended, including blank ones. Columns 0 to 6 are
					// fixed by position.
					for (i = 1; i < sheet.getPhysicalNumberOfRows(); i++) {
						jscenario = new JSONObject();
						row = sheet.getRow(i);
						if (null != CellUtils.getCellText(row.getCell(0)) && !CellUtils.getCellText(row.getCell(0)).isEmpty()) {
							jscenario.put(KeyMappingConstants.getMappedName("ID"), CellUtils.getCellText(row.getCell(0)));
						}
						if (null != CellUtils.getCellText(row.getCell(1)) && !CellUtils.getCellText(row.getCell(1)).isEmpty()) {
							jscenario.put(KeyMappingConstants.getMappedName("SCENARIO NAME"), CellUtils.getCellText(row.getCell(1)));
						}
						if (null != CellUtils.getCellText(row.getCell(2)) && !CellUtils.getCellText(row.getCell(2)).isEmpty()) {
							jscenario.put(KeyMappingConstants.getMappedName("SCENARIO DESCRIPTION"), CellUtils.getCellText(row.getCell(2)));
						}
						if (null != CellUtils.getCellText(row.getCell(3)) && !CellUtils.getCellText(row.getCell(3)).isEmpty()) {
							// The test case list is split on commas, with the spaces around them
							// dropped. For example, "TC1 , TC2,TC3" gives ["TC1","TC2","TC3"].
							// Trailing empty entries vanish, so "TC1," gives ["TC1"].
							jscenario.put(KeyMappingConstants.getMappedName("TEST CASES"), Arrays.asList(CellUtils.getCellText(row.getCell(3)).split("\\s*,\\s*")));
						}
						if (null != CellUtils.getCellText(row.getCell(4)) && !CellUtils.getCellText(row.getCell(4)).isEmpty()) {
							jscenario.put(KeyMappingConstants.getMappedName("TEST DATA KEY"), CellUtils.getCellText(row.getCell(4)));
						}
						if (null != CellUtils.getCellText(row.getCell(5)) && !CellUtils.getCellText(row.getCell(5)).isEmpty()) {
							jscenario.put(KeyMappingConstants.getMappedName("SCENARIO VARIABLES"), CellUtils.getCellText(row.getCell(5)));
						}

						if (null != CellUtils.getCellText(row.getCell(6)) && !CellUtils.getCellText(row.getCell(6)).isEmpty()) {
							jscenario.put(KeyMappingConstants.getMappedName("LABELS"), CellUtils.getCellText(row.getCell(6)));
						}

						jaScenario.add(jscenario);
					}

					// The scenario list is wrapped under a "scenarios" key.
					jScenarioObject.put("scenarios",jaScenario);

					if (extention.equalsIgnoreCase("json")) {
						try (FileWriter file = new FileWriter(outputDirectoryPAth + "scenarios.json")) {

							// We can write any JSONArray or JSONObject instance to the file
                            file.write(new ObjectMapper().writeValueAsString(new ObjectMapper().readTree(jScenarioObject.toJSONString())));
							logger.info("Successfully Copied scenario sheet to File...");

						}
					}
					else if (extention.equalsIgnoreCase("yml") || extention.equalsIgnoreCase("yaml")) {
						try (FileWriter file = new FileWriter(outputDirectoryPAth + "scenarios.yaml")) {

							ObjectMapper objMapper = new ObjectMapper();
							JsonNode jsonNodeTree = objMapper.readTree(jScenarioObject.toJSONString());

							ObjectMapper own = new YAMLMapper();
							String jsonAsYaml = own.writeValueAsString(jsonNodeTree);
							// drop the first line of the YAML output
							jsonAsYaml = jsonAsYaml.substring(jsonAsYaml.indexOf('\n') + 1);

							file.write(jsonAsYaml);
							logger.info("Successfully Copied " + workbook.getSheetName(k) + "sheet to File...");

						}

					}

				} else if (!workbook.getSheetAt(k).getSheetName().equalsIgnoreCase("BDD")
						&& workbook.getSheetAt(k).getPhysicalNumberOfRows() > 2) {

					XSSFSheet sheet = workbook.getSheetAt(k);
					List<Integer> listRow = new ArrayList<>();

					JSONObject jCustomizedcases = null;
					JSONObject jCustomizedValues = null;
					JSONArray myArray = null;
					JSONArray overAllArray = null;
					JSONObject teststeps = null;

					jCustomizedValues = new JSONObject();

					Row rowHeader = sheet.getRow(0);

					// Row 0 is the header, so the scan starts at 1. listRow collects, in ascending
					// order, the index of each row whose TC ID column has text, and each such row
					// starts a new test case.
					for (int i = 1; i < sheet.getPhysicalNumberOfRows(); i++) {
						Row row = sheet.getRow(i);

						// getting the row index values for each testcase in excel sheet
						for (int j = 0; j < rowHeader.getPhysicalNumberOfCells(); j++) {

							if (CellUtils.getCellText(rowHeader.getCell(j)).equalsIgnoreCase("TC ID")) {
								if (row != null && null != CellUtils.getCellText(row.getCell(j))
										&& CellUtils.getCellText(row.getCell(j)) != "") {

									listRow.add(row.getCell(j).getRowIndex());

								}
							}
						}
					} // end for loop

					// arranging one test case data in each index of JsonArray(OverAllArray)
					overAllArray = new JSONArray();
					for (int i = 0; i < listRow.size(); i++) {
						
						int counter=0;

						jCustomizedcases = new JSONObject();
						myArray = new JSONArray();

						int x = listRow.get(i);
						int y;

						// Each test case runs from its TC ID row up to the row before the next TC
						// ID row. The last one runs up to the physical row count. For example, TC
						// IDs on rows 1 and 4 of a sheet with 7 physical rows give rows 1 to 3 and
						// rows 4 to 6.
						if (i == (listRow.size() - 1)) {
							y = sheet.getPhysicalNumberOfRows();
						}

						else {
							y = listRow.get(i + 1);
						}
						for (int j = x; j < y; j++) {
							counter++;
							Row rowIndex = sheet.getRow(j);
							teststeps = new JSONObject();

							// put TC ID and testcasename at top level
							// put test steps into jsonArray
							if (rowIndex != null) {

								// TC ID and TEST CASE NAME are put on the test case itself. Every
								// other header column becomes a key of this row's step object.
								// Header texts pass through getMappedName, so the keys are the
								// mapped names, not the raw headers.
								for (int columnIndex = 0; columnIndex < (rowHeader.getPhysicalNumberOfCells()); columnIndex++) {
									if (CellUtils.getCellText(rowHeader.getCell(columnIndex)).equalsIgnoreCase("TC ID")) {
										if (null != CellUtils.getCellText(rowIndex.getCell(columnIndex))
												&& CellUtils.getCellText(rowIndex.getCell(columnIndex)) != "") {
											jCustomizedcases.put(
													KeyMappingConstants
															.getMappedName(CellUtils.getCellText(rowHeader.getCell(columnIndex))),
													CellUtils.getCellText(rowIndex.getCell(columnIndex)));
										}

									}
									// If several rows of one test case carry a name, the last one
									// wins.
									if (CellUtils.getCellText(rowHeader.getCell(columnIndex)).equalsIgnoreCase("TEST CASE NAME")) {

										if (null != CellUtils.getCellText(rowIndex.getCell(columnIndex))
												&& CellUtils.getCellText(rowIndex.getCell(columnIndex)) != "") {
											jCustomizedcases.put(
													KeyMappingConstants
															.getMappedName(CellUtils.getCellText(rowHeader.getCell(columnIndex))),
													CellUtils.getCellText(rowIndex.getCell(columnIndex)));
										}

									}
									if (!CellUtils.getCellText(rowHeader.getCell(columnIndex)).equalsIgnoreCase("TC ID")
											&& !CellUtils.getCellText(rowHeader.getCell(columnIndex))
													.equalsIgnoreCase("TEST CASE NAME")) {
										if (null != CellUtils.getCellText(rowIndex.getCell(columnIndex))
												&& !CellUtils.getCellText(rowIndex.getCell(columnIndex))
														.isEmpty()) {

											teststeps.put(
													KeyMappingConstants
															.getMappedName(CellUtils.getCellText(rowHeader.getCell(columnIndex))),
													CellUtils.getCellText(rowIndex.getCell(columnIndex)));

										}

									}

								}
							

						}
							// test steps
                    		myArray.add(teststeps);
                    		// Every non-null row adds one step, even a row with no filled cells,
                    		// and such a row gives an empty object. The same array is put again on
                    		// each row, so each test case still has a single teststeps entry.
                    		jCustomizedcases.put("teststeps", myArray);
                    		}

							// Every listed test case is added. A case whose rows are all null gets
							// no teststeps key.
							overAllArray.add(jCustomizedcases);

						}
					
					// The test cases are wrapped under a "testcases" key.
					jCustomizedValues.put("testcases", overAllArray);
					

					if (extention.equalsIgnoreCase("json")) {
						// The output file is named after the sheet and written as UTF-8.
						try (OutputStreamWriter file = new OutputStreamWriter(
								new FileOutputStream(outputDirectoryPAth + workbook.getSheetName(k) + ".json"),
								StandardCharsets.UTF_8)) {

							// We can write any JSONArray or JSONObject instance to the file
                        file.write(new ObjectMapper().writeValueAsString(new ObjectMapper().readTree(jCustomizedValues.toJSONString())));
							logger.info("Successfully Copied " + workbook.getSheetName(k) + "sheet to File...");

						}
					} else if (extention.equalsIgnoreCase("yml") || extention.equalsIgnoreCase("yaml")) {

						try (OutputStreamWriter file = new OutputStreamWriter(
								new FileOutputStream(outputDirectoryPAth + workbook.getSheetName(k) + ".yaml"),
								StandardCharsets.UTF_8)) {
							ObjectMapper objMapper = new ObjectMapper();
							JsonNode jsonNodeTree = objMapper.readTree(jCustomizedValues.toJSONString());

							ObjectMapper own = new YAMLMapper();
							String jsonAsYaml = own.writeValueAsString(jsonNodeTree);
							// drop the first line of the YAML output
							jsonAsYaml = jsonAsYaml.substring(jsonAsYaml.indexOf('\n') + 1);

							file.write(jsonAsYaml);
							logger.info("Successfully Copied " + workbook.getSheetName(k) + "sheet to File...");

						}
					}
				}

			}
        }
    }
}

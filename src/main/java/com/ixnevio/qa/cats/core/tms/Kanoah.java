/*
 * Pushes test results from an Excel mapping workbook to a test-management REST service.
 * updateKanoah stores the request credentials in static fields, getConnection builds the shared
 * client from them, then each data row of the mapping sheet gives a test case id and one or more
 * "SHEET_ID" references, each resolved by findRowNumber into a row of settings. Those settings
 * decide whether a plan is created, a new run is created with the result, or a result is posted
 * into an existing run, with updateStatus translating the sheet's status text. Failures are logged
 * and end processing through break or the outer catch, never thrown to the caller.
 */
package com.ixnevio.qa.cats.core.tms;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.ReadManualMapping;
import com.ixnevio.qa.cats.core.utils.CATSLicenseUtilities;
import com.ixnevio.qa.cats.core.vo.TmsRequestVO;

import java.io.FileInputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class Kanoah {

	private static CATSLogger catsLogger = CATSLogger.getInstance(Kanoah.class);
	/**
	 * Rebuilt on every updateKanoah call; stays null when a credential is empty.
	 */
	static KanoahAPIClient client = null;
	private Kanoah() {
		
	}

	/**
	 * Renders cells as displayed text, so a numeric id such as 12 compares as "12" rather than
	 * "12.0".
	 */
	static DataFormatter formatter = new DataFormatter(Locale.US);
	static String catsRunTimeTestRunName = null;
	static String projectKey = null;
	static final String STATUS = "status";

	static final String COMMENT = "comment";

	private static String username;
	private static String password;

	private static String url;


	/**
	 * Username, password and URL must be set in the request, since getConnection reads them from
	 * these static fields and calls isEmpty on them.
	 */
	public static void updateKanoah(TmsRequestVO requestBody) {

		username = requestBody.getUsername();
		password = requestBody.getPassword();
		url = requestBody.getProjectURL();

		String mappingFile = requestBody.getManualMappingFileLoc();
		String category = requestBody.getCategory();

		// Both resources are closed on exit; a missing mapping sheet yields null, and the
		// exception from using it is logged by the outer catch.
		try (FileInputStream mappingWB = new FileInputStream(mappingFile); Workbook workbook = new XSSFWorkbook(mappingWB)) {
			client = getConnection();
			if(null != client) {
			Sheet sheet = null;
			Row row = null;
			if ("BDD".equalsIgnoreCase(category)) {
				sheet = workbook.getSheet("CATS_BDD_MAPPING");
			} else {
				sheet = workbook.getSheet("CATS_MAPPING");
			}
			
			row = sheet.getRow(0);
			
			projectKey = requestBody.getProjectName().trim();

			Cell celll2;

			Map<String, Integer> colIndexMap = new HashMap<>();

			// Maps each upper-cased, trimmed header name to its column index; with duplicate names
			// the rightmost column wins.
			for (int i = 0; i < row.getLastCellNum(); i++) {
				celll2 = row.getCell(i);
				colIndexMap.put(celll2.getStringCellValue().toUpperCase().trim(),i);
			}

			int mapValueIndex = colIndexMap.getOrDefault("MAPPING_CONFIG", -1);
			int testCaseId = colIndexMap.getOrDefault("TC_ID",-1);
			int configStartingIndex = ReadManualMapping.getConfigStartingIndex(row);
			int configListSize = ReadManualMapping.configEntriesSize(row);
			int rowIndx = 1;
			Map<String,String> mapConfigATM = new HashMap<>();
			String testCaseValue = null;
			String status = "";
			String updatePlanValue = "";

			// Data rows start after the header; the first row lacking TC_ID or MAPPING_CONFIG ends
			// the whole loop, so later rows are never sent.
			while (rowIndx <= sheet.getLastRowNum()) {
				row = sheet.getRow(rowIndx);

				// read the data in the row
				String mapSheet_ID = formatter.formatCellValue(row.getCell(mapValueIndex));
				if (!(null != row.getCell(testCaseId) && !row.getCell(testCaseId).getStringCellValue().isEmpty())) {
					catsLogger.info("Error: Provide TestCase id-TC_ID");
					break;
				} else {
					testCaseValue = formatter.formatCellValue(row.getCell(testCaseId));
				}
				if (null == mapSheet_ID || mapSheet_ID.isEmpty()) {
					catsLogger.info("Map the planId to update Kanoah");
					break;
				}
				// "ATM_3;ATM_7" gives two entries; "ATM_3" splits on "_" into sheet name "ATM",
				// looked up upper-cased, and mapping id "3".
				String[] itemsOfATM = mapSheet_ID.split(";");
				for (int n = 0; n < itemsOfATM.length; n++) {

					String[] sheetDetails = itemsOfATM[n].trim().split("_");
					@SuppressWarnings("squid:S3776")
					Sheet newSheet = workbook.getSheet(sheetDetails[0].toUpperCase());
					// Cleared per entry so settings from a previous mapping row cannot leak into
					// this one.
					mapConfigATM.clear();
					Row rowATM = findRowNumber(newSheet, newSheet.getRow(0), sheetDetails[1]);
					if (null == rowATM) {
						catsLogger.info("Invalid Mapping id " + sheetDetails[1]);
						// Ends this row's remaining entries; the outer loop still moves to the
						// next data row.
						break;
					} else {
						int i;
						try {
							Row mapHeaderRow = newSheet.getRow(0);
							for (i = 0; i < mapHeaderRow.getLastCellNum(); i++) {
								Cell cellKey = mapHeaderRow.getCell(i);
								Cell cellValue = rowATM.getCell(i);
								// Only cells with text in both header and value are kept; values
								// are upper-cased except the two folder columns, whose case is
								// preserved for the folder path.
								if (null != cellKey && !cellKey.getStringCellValue().isEmpty() && (null != cellValue && !cellValue.getStringCellValue().isEmpty())) {
									if ("RUN_FOLDER".equalsIgnoreCase(cellKey.getStringCellValue().toUpperCase().trim())
											|| "PLAN_FOLDER".equalsIgnoreCase(cellKey.getStringCellValue().toUpperCase().trim())) {
										mapConfigATM.put(cellKey.getStringCellValue().toUpperCase().trim(), cellValue.getStringCellValue().trim());
									} else {
										mapConfigATM.put(cellKey.getStringCellValue().toUpperCase().trim(), cellValue.getStringCellValue().toUpperCase().trim());
									}
								}
							}

							updatePlanValue = mapConfigATM.get("UPDATE_PLAN");

							String planValue = "";
							// UPDATE_PLAN "no" creates a new plan first; a folder "Smoke/Sprint"
							// becomes "/Smoke/Sprint", and the returned key is used as the plan
							// for the run.
							if ("no".equalsIgnoreCase(updatePlanValue)) {
								if (null == mapConfigATM.get("PLAN_NAME") || mapConfigATM.get("PLAN_NAME").isEmpty() ||
										null == mapConfigATM.get("PLAN_FOLDER") || mapConfigATM.get("PLAN_FOLDER").isEmpty()) {
									catsLogger.error("kindly provide both plan's name and folder");
									break;
								} else {
									String planName = mapConfigATM.get("PLAN_NAME");
									String folderName = mapConfigATM.get("PLAN_FOLDER").trim();

									if (folderName.indexOf('/') != 0) {
										folderName = "/" + folderName;
									}

									JSONObject testRunObj1 = new JSONObject();
									testRunObj1.put("projectKey", projectKey);
									testRunObj1.put("name", planName);
									testRunObj1.put("folder", folderName);
									try {
										@SuppressWarnings("squid:S1854")
										JSONObject planIdNew = (JSONObject) client.sendPost("testplan", testRunObj1);
										planValue = planIdNew.get("key").toString();
									} catch (Exception createPlanException) {
										catsLogger.console("Error in creating testPlan", createPlanException);
										break;
									}
								}
							}
							//Rule for creation of testRun
							if ("yes".equalsIgnoreCase(updatePlanValue) && null != mapConfigATM.get("PLAN_ID") && !mapConfigATM.get("PLAN_ID").isEmpty() || !planValue.isEmpty()) {
								String planId = "";
								if (!planValue.isEmpty()) {
									planId = planValue;
								} else {
									planId = mapConfigATM.get("PLAN_ID");
								}
								String configName = mapConfigATM.get("CONFIG");
								String runIdStatusforUpdate = mapConfigATM.get("UPDATE_RUN");
								status = null;
								// UPDATE_RUN "no" creates a new run per matching config column;
								// any other value posts into the run named by RUN_ID.
								if ("no".equalsIgnoreCase(runIdStatusforUpdate)) {
									String runFolderName = null != mapConfigATM.get("RUN_FOLDER") ? mapConfigATM.get("RUN_FOLDER").trim() : "";
									if (!runFolderName.isEmpty() && runFolderName.indexOf('/') != 0) {
										runFolderName = "/" + runFolderName;
									}

									boolean isConfigFound = false;
									// Scans the config columns of the data row; a cell with text
									// matches when CONFIG is CONFIG_ALL or equals that column's
									// header, and a mismatch is reported only at the last column
									// if nothing matched.
									for (i = configStartingIndex; i < configStartingIndex + configListSize; i++) {
										Cell cell = row.getCell(i);

										if (cell != null && !cell.getStringCellValue().trim().isEmpty() &&
												(configName.equalsIgnoreCase("CONFIG_ALL") || (configName.equalsIgnoreCase (sheet
														.getRow(0).getCell(i).getStringCellValue())))) {
											isConfigFound = true;
											status = cell.getStringCellValue().trim();
											// The default name ends in the config header and a
											// ddMMyyyy_hhmmss stamp, where hh is the 12-hour
											// clock.
											String runName = null != mapConfigATM.get("RUN_NAME") ? mapConfigATM.get("RUN_NAME") : "CATS_AUTO_CREATED_RUN_" + sheet.getRow(0).
													getCell(i).getStringCellValue() + "_" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddMMyyyy_hhmmss"));

											JSONObject testRunObj = new JSONObject();
											JSONArray itemArray = new JSONArray();
											JSONObject testCaseObj = new JSONObject();

											testCaseObj.put("testCaseKey", testCaseValue);
											// A status text updateStatus does not recognise leaves
											// the item without a status field.
											testCaseObj = updateStatus(testCaseObj, status);
											itemArray.add(testCaseObj);

											testRunObj.put("projectKey", projectKey);
											testRunObj.put("name", runName);
											if (!runFolderName.isEmpty()) {
												testRunObj.put("folder", runFolderName);
											}
											testRunObj.put("testPlanKey", planId);
											testRunObj.put("items", itemArray);

											try {
												client.sendPost("testrun", testRunObj);
											} catch (Exception createTestRunException) {
												catsLogger.console("Error in creating testrun", createTestRunException);
												break;
											}
										} else if (i == configStartingIndex + configListSize - 1 && !isConfigFound) {
											catsLogger.info("Provided Config " + configName + " doesn't match with the executed config");
											break;
										}
									}
								} else {
									// handling update condition for existing test run
									String runIdValue = "";
									if (null != mapConfigATM.get("RUN_ID")) {
										runIdValue = mapConfigATM.get("RUN_ID");
									}
									if (runIdValue.isEmpty()) {
										catsLogger.error("Kindly provide value for RUN_ID");
										break;
									}
									boolean isConfigFound = false;
									for (i = configStartingIndex; i < configStartingIndex + configListSize; i++) {
										Cell cell = row.getCell(i);
										if (cell != null && !cell.getStringCellValue().trim().isEmpty() && (configName.equalsIgnoreCase("CONFIG_ALL") || (configName.equalsIgnoreCase(sheet
												.getRow(0).getCell(i).getStringCellValue())))) {
											isConfigFound = true;
											status = cell.getStringCellValue().trim();
											JSONObject statusCaseObj = new JSONObject();
											statusCaseObj = updateStatus(statusCaseObj, status);

											try {
												// Posts to
												// testrun/{RUN_ID}/testcase/{TC_ID}/testresult; a
												// failure is logged as the case not being in the run
												// and stops the config scan.
												client.sendPost("testrun/" + runIdValue + "/testcase/" + testCaseValue + "/testresult", statusCaseObj);
											} catch (Exception updateResultException) {
												catsLogger.info("Test Run value is not associated with Test Case");
												break;
											}
										} else if (i == configStartingIndex + configListSize - 1 && !isConfigFound) {
											catsLogger.info("Provided Config " + configName + " doesn't match with the executed config");
											break;
										}
									}
								}
							} else if ("yes".equalsIgnoreCase(updatePlanValue)) {
								catsLogger.error("Kindly provide appropriate value for PLAN_ID");
								break;
							}
						} catch (Exception e) {
							catsLogger.info("invalid Map Id", e);
							break;
						}
					}
				}
				rowIndx++;
			}
			} else {
				catsLogger.info("Handshake issue with Kanoah");
			}
		}catch (Exception e) {
			catsLogger.info(e);
		}
	}

	/**
	 * Finds the ID column in the header row, then returns the first row, header included, whose
	 * formatted ID cell equals value ignoring case, or null when none matches.
	 */
	public static Row findRowNumber(Sheet sheet, Row r,String value) {
		Row num = null;
		Map<String, Integer> colIndexMapOfMap = new HashMap<>();

		Cell celll;
		for (int i = 0; i < r.getLastCellNum(); i++) {
			celll = r.getCell(i);
			colIndexMapOfMap.put(celll.getStringCellValue().toUpperCase().trim(),i);
		}

		int mapValueIndexNum = colIndexMapOfMap.getOrDefault("ID", -1);

		for (Row row : sheet) {
			if (value.equalsIgnoreCase(formatter.formatCellValue(row.getCell(mapValueIndexNum)))) {
				num = row;
				break;
			}
		}
		return num;
	}

	@SuppressWarnings("unchecked")
	static KanoahAPIClient getConnection() {
		KanoahAPIClient client = null;
		try {
			String pwd = password;
			String pwdDecrypt = "";
			try {
				pwdDecrypt = CATSLicenseUtilities.decrypt(pwd);
			} catch (Exception e) {
				pwdDecrypt = "";
			}
			if (!pwdDecrypt.isEmpty()) {
				pwd = pwdDecrypt;
			}
			// Returns null instead of a client when any credential is empty; a null credential
			// throws here and is caught, also giving null.
			if (username.isEmpty() || pwd.isEmpty() || url.isEmpty()) {
				catsLogger.console("Either of the URL or UserName or apiKey is empty");
			} else {
				client = new KanoahAPIClient(url);
				client.setUser(username);
				client.setPassword(pwd);
			}
		} catch (Exception e) {
			catsLogger.info(e);
			catsLogger.info(e.getStackTrace());
			catsLogger.console("Exception while getting a connection to Kanoah - ", e);
		}
		return client;
	}

	@SuppressWarnings("unchecked")
	static JSONObject updateStatus(JSONObject testCaseObj, String testCaseResult) {
		switch (testCaseResult.toUpperCase()) {
		case "PASSED":
		case "PASS":
			testCaseObj.put(STATUS, "Pass");
			break;
		case "FAILED":
		case "FAIL":
			testCaseObj.put(STATUS, "Fail");
			break;
		case "SKIP":
		case "SKIPPED":
		case "PARTIALLYSKIPPED":
			testCaseObj.put(STATUS, "Not Executed");
			break;
		default:
			break;
		}
		return testCaseObj;
	}
}

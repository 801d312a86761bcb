package com.ixnevio.qa.cats.core.tms;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.MappingSheetUpdater;
import com.ixnevio.qa.cats.core.utils.LicenseManager2;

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

/**
 * Static helper that pushes execution statuses from a mapping workbook to the test management
 * server. client and projectKey are reassigned on every updateKanoah call.
 */
@SuppressWarnings("unchecked")
public class Kanoah {
	private static CATSLogger catsLogger = CATSLogger.getInstance(Kanoah.class);

	static KanoahClient client;
	/**
	 * formatCellValue renders numeric cells as text, so numeric IDs read as strings.
	 */
	static DataFormatter formatter = new DataFormatter(Locale.US);
	static String catsRunTimeTestRunName = null;
	static String projectKey;
	final static String STATUS = "status";
	final static String COMMENT = "comment";

	private Kanoah() {
	}

	public static void updateKanoah(String manualMappingFileLoc, String category) {

		try (FileInputStream mappingWB = new FileInputStream(manualMappingFileLoc);
				Workbook workbook = new XSSFWorkbook(mappingWB);) {

			client = getConnection();
			if (null != client) {

				// Get the mapping sheet
				Sheet sheet = null;

				if ("BDD".equalsIgnoreCase(category)) {
					sheet = workbook.getSheet("CATS_BDD_MAPPING");
				} else
					sheet = workbook.getSheet("CATS_MAPPING");

				// Get Mapping sheet values
				Row row = sheet.getRow(0);

				// The project key is read once and reused for every plan and run posted below.
				projectKey = PropertiesCache.get("tm.project.name").trim();

				Cell cell = null;
				Map<String, Integer> colIndexMap = new HashMap<>();

				// Header names are stored upper-cased and trimmed, so later lookups use upper-case
				// keys. A missing header cell throws.
				for (int i = 0; i < row.getLastCellNum(); i++) {
					cell = row.getCell(i);
					colIndexMap.put(cell.getStringCellValue().toUpperCase().trim(), i);
				}

				int mapValueIndex = colIndexMap.getOrDefault("MAPPING_CONFIG", -1);
				int testCaseId = colIndexMap.getOrDefault("TC_ID", -1);

				int configListSize = 0;
				int configStartingIndex = MappingSheetUpdater.findConfigStartIndex(row);
				configListSize = MappingSheetUpdater.countConfigColumns(row);

				// Row 0 is the header. Data rows start at 1.
				for (int indx = 1; indx <= sheet.getLastRowNum(); indx++) {

					boolean mapConfigIndicator;
					row = sheet.getRow(indx);

					String mapSheet_ID = formatter.formatCellValue(row.getCell(mapValueIndex));

					if (null == row.getCell(testCaseId) || row.getCell(testCaseId).getStringCellValue().isEmpty()) {
						catsLogger.info("Error: Provide TestCase id-TC_ID");
						// A row without TC_ID or mapping stops processing of all remaining rows,
						// not only this one.
						break;
					}
					String testCaseValue = formatter.formatCellValue(row.getCell(testCaseId));

					if (null == mapSheet_ID || mapSheet_ID.isEmpty()) {
						catsLogger.info("Map the planId to update Kanoah");
						break;
					}

					// The mapping cell holds ';'-separated SHEET_ID items. For example,
					// "atm_7;atm_9" looks up row ID 7 and row ID 9 in sheet ATM.
					String[] itemsOfATM = mapSheet_ID.split(";");

					for (int n = 0; n < itemsOfATM.length; n++) {

						String[] sheetDetails = itemsOfATM[n].trim().split("_");
						Sheet newSheet = workbook.getSheet(sheetDetails[0].toUpperCase());

						Map<String, String> mapConfigATM = new HashMap<>();

						Row rowATM = findRowNumber(newSheet, newSheet.getRow(0), sheetDetails[1]);
						if (null == rowATM) {
							catsLogger.info("Invalid Mapping id " + sheetDetails[1]);
							break;
						}
						Cell cellKey;
						Cell cellValue;

						// Mapping all params present in ATM sheets with key,value

						int i = 0;
						try {
							Row mapHeaderRow = newSheet.getRow(0);
							for (i = 0; i < mapHeaderRow.getLastCellNum(); i++) {

								cellKey = mapHeaderRow.getCell(i);
								cellValue = rowATM.getCell(i);

								if (null != cellKey && !cellKey.getStringCellValue().isEmpty() && null != cellValue
										&& !cellValue.getStringCellValue().isEmpty()) {

									// Folder values keep their case. Every other value is
									// upper-cased, so names such as PLAN_NAME are sent upper-case.
									if ("RUN_FOLDER".equalsIgnoreCase(cellKey.getStringCellValue().toUpperCase().trim())
											|| "PLAN_FOLDER".equalsIgnoreCase(cellKey.getStringCellValue().toUpperCase().trim()))
										mapConfigATM.put(cellKey.getStringCellValue().toUpperCase().trim(),
												cellValue.getStringCellValue().trim());
									else
										mapConfigATM.put(cellKey.getStringCellValue().toUpperCase().trim(),
												cellValue.getStringCellValue().toUpperCase().trim());
								}

							}
							String updatePlanValue = mapConfigATM.get("UPDATE_PLAN");

							String planValue = "";

							// With UPDATE_PLAN=no a new plan is created and its returned key
							// replaces PLAN_ID. Any break in this try leaves the mapping-item
							// loop.
							if ("no".equalsIgnoreCase(updatePlanValue)) {

								if (null == mapConfigATM.get("PLAN_NAME") || mapConfigATM.get("PLAN_NAME").isEmpty()
										|| null == mapConfigATM.get("PLAN_FOLDER") || mapConfigATM.get("PLAN_FOLDER")
										.isEmpty()) {

									catsLogger.error("kindly provide both plan's name and folder");
									break;
								}

								String planName = mapConfigATM.get("PLAN_NAME");
								String folderName = mapConfigATM.get("PLAN_FOLDER").trim();

								// Folders are sent with a leading '/'. "Regression" becomes
								// "/Regression".
								if (folderName.indexOf("/") != 0) {
									folderName = "/" + folderName;
								}

								JSONObject testRunObj1 = new JSONObject();

								testRunObj1.put("projectKey", projectKey);
								testRunObj1.put("name", planName);
								testRunObj1.put("folder", folderName);

								// For Handling the failure
								JSONObject planIdNew = null;
								try {
									planIdNew = (JSONObject) client.post("testplan", testRunObj1);
									planValue = planIdNew.get("key").toString();

								} catch (Exception e) {

									catsLogger.console("Error in creating testPlan", e);
									break;
								}

							}

							if (("yes".equalsIgnoreCase(updatePlanValue) && (null != mapConfigATM.get("PLAN_ID")
									&& !mapConfigATM.get("PLAN_ID").isEmpty())) || !planValue.isEmpty()) {

								String planId = "";
								if (!planValue.isEmpty())
									planId = planValue;
								else
									planId = mapConfigATM.get("PLAN_ID");

								String configName = mapConfigATM.get("CONFIG");

								String runIdStatusforUpdate = mapConfigATM.get("UPDATE_RUN");
								
								String status = null;

								if ("no".equalsIgnoreCase(runIdStatusforUpdate)) {

									String runFolderName = (null != mapConfigATM.get("RUN_FOLDER"))
											? mapConfigATM.get("RUN_FOLDER").trim() : "";

									if (!runFolderName.isEmpty()) {
										if (runFolderName.indexOf("/") != 0) {
											runFolderName = "/" + runFolderName;
										}
									}

									mapConfigIndicator = false;
										
									// Walks the per-config status columns of the current test row.
									// CONFIG_ALL posts one run per non-empty column; otherwise
									// only the column whose header equals CONFIG is posted.
									for (i = configStartingIndex; i < configStartingIndex + configListSize; i++) {

										cell = row.getCell(i);

										if (null != cell && !cell.getStringCellValue().trim().isEmpty()
												&& ((configName.equalsIgnoreCase("CONFIG_ALL"))
														|| ((configName.equalsIgnoreCase(sheet.getRow(0).getCell(i)
																.getStringCellValue()))))) {

											mapConfigIndicator = true;
											
											status = cell.getStringCellValue().trim();
											
											// The pattern uses hh, the 12-hour clock without an
											// AM/PM marker.
											String runName = (null != mapConfigATM.get("RUN_NAME"))
													? mapConfigATM.get("RUN_NAME") : "CATS_AUTO_CREATED_RUN_" + sheet
															.getRow(0).getCell(i).getStringCellValue() + "_"
																	+ LocalDateTime.now()
																	.format(DateTimeFormatter.ofPattern("ddMMyyyy_hhmmss"));

											JSONObject testRunObj = new JSONObject();
											JSONArray itemArray = new JSONArray();
											JSONObject testCaseObj = new JSONObject();

											// Updating testcase to Testrun
											testCaseObj.put("testCaseKey", testCaseValue);
											// Updating status of Testcase
											testCaseObj = updateStatus(testCaseObj,status);
											// Setting testCase params and status to 'items'
											itemArray.add(testCaseObj);
											// Setting project details to Testrun
											testRunObj.put("projectKey", projectKey);
											// Naming the Testrun
											testRunObj.put("name", runName);

											if (!runFolderName.isEmpty())
												testRunObj.put("folder", runFolderName);

											testRunObj.put("testPlanKey", planId);
											testRunObj.put("items", itemArray);

											// For Handling the failure
											try {
												client.post("testrun", testRunObj);

											} catch (Exception e) {
												catsLogger.console("Error in creating testrun", e);
												break;
											}
											
										} else if (i == (configStartingIndex + configListSize - 1)
												&& !mapConfigIndicator) {
											catsLogger.info("Provided Config " + configName
													+ " doesn't match with the executed config");
											break;
										}
									}

								} else {
									// With UPDATE_RUN other than "no", results are posted into the
									// existing run RUN_ID instead of creating runs.
									String runIdValue = "";

									if (null != mapConfigATM.get("RUN_ID")) {
										runIdValue = mapConfigATM.get("RUN_ID");
									}

									if (runIdValue.isEmpty()) {
										catsLogger.error("Kindly provide value for RUN_ID");
										break;
									}

									mapConfigIndicator = false;

									for (i = configStartingIndex; i < configStartingIndex + configListSize; i++) {

										cell = row.getCell(i);

										if (null != cell && !cell.getStringCellValue().trim().isEmpty()
												&& ((configName.equalsIgnoreCase("CONFIG_ALL"))
														|| ((configName.equalsIgnoreCase(sheet.getRow(0).getCell(i)
																.getStringCellValue()))))) {

											mapConfigIndicator = true;
											
											status = cell.getStringCellValue().trim();
											
											JSONObject statusCaseObj = new JSONObject();
											
											statusCaseObj = updateStatus(statusCaseObj,status);

											// Updating status for Testrun
											try {
												client.post("testrun/" + runIdValue + "/testcase/" + testCaseValue
														+ "/testresult", statusCaseObj);

											} catch (Exception e) {
												catsLogger.info("Test Run value is not associated with Test Case");
												break;
											}
										} else if (i == (configStartingIndex + configListSize - 1)
												&& !mapConfigIndicator) {
											catsLogger.info("Provided Config " + configName
													+ " doesn't match with the executed config");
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

			} else {

				catsLogger.info("Handshake issue with Kanoah");
			}

		} catch (Exception e) {
			catsLogger.info(e);
		}
	}

	/**
	 * Returns the first row whose ID column equals value, ignoring case. The header row is also
	 * scanned. Returns null when none matches.
	 */
	public static Row findRowNumber(Sheet sheet, Row r, String value) {
		Row num = null;

		Cell cell;

		Map<String, Integer> colIndexMapOfMap = new HashMap<>();

		for (int i = 0; i < r.getLastCellNum(); i++) {
			cell = r.getCell(i);
			colIndexMapOfMap.put(cell.getStringCellValue().toUpperCase().trim(), i);
		}

		int mapValueIndexNum = colIndexMapOfMap.getOrDefault("ID", -1);

		for (Row row : sheet) {

			if (value.equalsIgnoreCase(row.getCell(mapValueIndexNum).getStringCellValue())) {
				num = row.getCell(mapValueIndexNum).getRow();
				break;
			}
		}
		return num;
	}

	static KanoahClient getConnection() {
		KanoahClient client = null;
		String url = "";
		try {
			String username = PropertiesCache.get("atm.username");
			String pwd = PropertiesCache.get("atm.password");
			url = PropertiesCache.get("tm.url");

			// If decryption fails or yields empty, the configured password is used as is.
			String pwdDecrypt = "";
			try {
				pwdDecrypt = LicenseManager2.decrypt(pwd);
			} catch (Exception e) {
				pwdDecrypt = "";
			}

			if (!pwdDecrypt.isEmpty())
				pwd = pwdDecrypt;

			if (username.isEmpty() || pwd.isEmpty() || url.isEmpty()) {
				catsLogger.console("Either of the URL or UserName or apiKey is empty");
			} else {
				client = new KanoahClient(url);
				client.setUsername(username);
				client.setPassword(pwd);
			}
		} catch (Exception e) {
			catsLogger.info(e);
			catsLogger.info(e.getStackTrace());
			catsLogger.console("Exception while getting a connection to Kanoah - ", e);
		}
		// Null when any setting is empty or setup throws. The caller checks for null before use.
		return client;
	}

	/**
	 * Results other than the listed pass, fail and skip spellings add no status key.
	 */
	static JSONObject updateStatus(JSONObject testCaseObj, String testCaseResult) {
		switch (testCaseResult.toUpperCase()) {
		case "PASSED":
		case "PASS":
			testCaseObj.put("status", "Pass");
			break;
		case "FAILED":
		case "FAIL":
			testCaseObj.put("status", "Fail");
			break;
		case "SKIPPED":
		case "SKIP":
		case "PARTIALLYSKIPPED":
			testCaseObj.put("status", "Not Executed");
			break;
		default:
			break;
		}
		return testCaseObj;
	}
}

package com.ixnevio.qa.cats.core.tms;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.MappingSheetUpdater;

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

import testlink.api.java.client.TestLinkAPIClient;
import testlink.api.java.client.TestLinkAPIException;
import testlink.api.java.client.TestLinkAPIHelper;
import testlink.api.java.client.TestLinkAPIResults;

public class TestLink {
	private static CATSLogger catsLogger = CATSLogger.getInstance(TestLink.class);
	static TestLinkAPIClient api;
	static Boolean flgAuthenticationStatus = Boolean.TRUE;
	static DataFormatter formatter = new DataFormatter(Locale.US);
	static final String INDEX_PHP = "index.php";
	static String[] aryStatus = new String[] { "PASSED", "FAILED", "SKIPPED" };
	/**
	 * A value of -1 means the column is not set. callUpdate then keeps its default notes and an
	 * empty bug id.
	 */
	static int tlPlanName = -1;
	static int tlBuild = -1;
	static int tlTcIdOrName = -1;
	static int tlNotes = -1;
	static int tlBugId = -1;

	private TestLink() {
	};

	public static void getConnection() {
		try {
			String urlBase = PropertiesCache.get("tm.url");
			String devKey = PropertiesCache.get("tl.dev.key");
			// Only URLs ending in index.php are accepted. For example ".../testlink/index.php"
			// becomes ".../testlink/lib/api/xmlrpc/v1/xmlrpc.php".
			if (urlBase.endsWith(INDEX_PHP)) {
				urlBase = urlBase.replace(INDEX_PHP, "lib/api/xmlrpc/v1/xmlrpc.php");
				api = new TestLinkAPIClient(devKey, urlBase);
				System.out.println("TestLink API call established");
			} else
				System.out.println("TestLink URL is not valid");
		} catch (Exception e) {
			System.out.println("Error while creating Testlink connection: " + e);
		}
	}

	/**
	 * @param projectName
	 * @param testPlanName
	 * @param testCaseNameOrVisibleID
	 * @param buildName
	 * @param testResultStatus
	 * @param execNotes
	 * @param bugId
	 **/

	public static void updateTCExecutionStatus(String projectName, String testPlanName, String testCaseNameOrVisibleID,
			String buildName, String testResultStatus, String execNotes, String bugId, int configStartingIndex,
			int configListSize, int rowIndx, Sheet sheet) {
		// The first match wins, checked in the order PASS, FAIL, SKIP, and maps to the one-letter
		// codes "p", "f" and "b" that are sent to TestLink. Any other status is sent unchanged.
		if (testResultStatus.toUpperCase().contains("PASS")) {
			testResultStatus = "p";
		} else if (testResultStatus.toUpperCase().contains("FAIL")) {
			testResultStatus = "f";
		} else if (testResultStatus.toUpperCase().contains("SKIP")) {
			testResultStatus = "b";
		}
		try {
			if (!api.isConnected)
				getConnection();
			if (flgAuthenticationStatus) {
				if (api.isConnected) {
					if (null != bugId && !bugId.isEmpty())
						api.reportTestCaseResult(projectName, testPlanName, testCaseNameOrVisibleID, buildName,
								execNotes, testResultStatus, bugId);
					else
						api.reportTestCaseResult(projectName, testPlanName, testCaseNameOrVisibleID, buildName,
								execNotes, testResultStatus);
				}
			}
		} catch (Exception e) {
			String errorMsg = e.getMessage();
			String devkeyErrorMsg = "Can not authenticate client: invalid developer key";
			String buildErrorMsg = "The build name " + buildName + " was not found";
			// An invalid developer key clears the flag for the rest of the JVM, so every later
			// update is skipped without another attempt.
			if (errorMsg.toLowerCase().contains(devkeyErrorMsg.toLowerCase()))
				flgAuthenticationStatus = Boolean.FALSE;
			// A missing build is created and the result is reported once more. A second failure
			// only prints the build exception.
			if (flgAuthenticationStatus && errorMsg.toLowerCase().contains(buildErrorMsg.toLowerCase())) {
				try {
					api.createBuild(projectName, testPlanName, buildName, "creating the build" + buildName);
					if (null != bugId && !bugId.isEmpty())
						api.reportTestCaseResult(projectName, testPlanName, testCaseNameOrVisibleID, buildName,
								execNotes, testResultStatus, bugId);
					else
						api.reportTestCaseResult(projectName, testPlanName, testCaseNameOrVisibleID, buildName,
								execNotes, testResultStatus);
					System.out.println(buildName + " is created in testlink");
				} catch (TestLinkAPIException buildException) {

					System.out.println("build could not be created " + buildException);
				}
			} else {
				System.out.println("TestLink Update Exception for " + testCaseNameOrVisibleID + e);
			}
		}
	}

	public static void updateTestLinkAutomated(String manualMappingFileLoc, String category) {

		try (FileInputStream mappingWB = new FileInputStream(manualMappingFileLoc);
				Workbook workbook = new XSSFWorkbook(mappingWB)) {
			String projName = PropertiesCache.get("tm.project.name").trim();
			Sheet sheet = null;
			if ("BDD".equalsIgnoreCase(category))
				sheet = workbook.getSheet("CATS_BDD_MAPPING");
			else
				sheet = workbook.getSheet("CATS_MAPPING");
			Row row = sheet.getRow(0);
			Map<String, Integer> colIndexMap = new HashMap<>();
			// Headers are upper-cased and trimmed; when a header repeats, the later column wins.
			for (int i = 0; i < row.getLastCellNum(); i++) {
				Cell cell = row.getCell(i);
				colIndexMap.put(cell.getStringCellValue().toUpperCase().trim(), i);
			}
			int mapValueIndex = colIndexMap.getOrDefault("MAPPING_CONFIG", -1);
			int testCaseId = colIndexMap.getOrDefault("TC_ID", -1);
			int configStartingIndex = MappingSheetUpdater.findConfigStartIndex(row);
			int configListSize = MappingSheetUpdater.countConfigColumns(row);
			for (int rowIndx = 1; rowIndx <= sheet.getLastRowNum(); rowIndx++) {
				row = sheet.getRow(rowIndx);
				String mapSheet_ID = formatter.formatCellValue(row.getCell(mapValueIndex));

				// An empty TC_ID stops the whole sheet, not just this row.
				if (null == row.getCell(testCaseId) || row.getCell(testCaseId).getStringCellValue().isEmpty()) {
					catsLogger.info("Error: Provide TestCase id-TC_ID");
					break;
				} else {
					String testCaseValue = formatter.formatCellValue(row.getCell(testCaseId));
					try {
						// TC_ID is a numeric id. It is resolved to the test case name, and that
						// name is what gets reported.
						testCaseValue = (String) TestLinkAPIHelper.getTestCaseInfo(api,
								TestLinkAPIHelper.getProjectID(api, projName), Integer.valueOf(testCaseValue))
								.get("name");
					} catch (Exception testCaseException) {
						catsLogger.info("Provided Test Case id is invalid");
						break;
					}
					if (null != mapSheet_ID && !mapSheet_ID.isEmpty()) {
						// MAPPING_CONFIG holds entries separated by ';', each written as SHEET_ID.
						// For example "atm_3;atm_7" reads the rows with ID "3" and "7" from sheet
						// "ATM". Only the first two '_' parts are used.
						String[] itemsOfTestLink = mapSheet_ID.split(";");
						for (int n = 0; n < itemsOfTestLink.length; n++) {
							String[] sheetDetails = itemsOfTestLink[n].trim().split("_");
							Sheet newSheet = workbook.getSheet(sheetDetails[0].toUpperCase());
							Map<String, String> mapConfigATM = new HashMap<>();
							Row rowATM = findRowNumber(newSheet, newSheet.getRow(0), sheetDetails[1]);
							try {
								Row rowx = newSheet.getRow(0);
								for (int i = 0; i < rowx.getLastCellNum(); i++) {
									Cell cellKey = rowx.getCell(i);
									Cell cellValue = rowATM.getCell(i);
									if (null != cellValue) {
										// Numeric cells (type 0) are switched to string (type 1)
										// so getStringCellValue can read ids such as PLAN_ID.
										if (cellValue.getCellType() == 0)
											cellValue.setCellType(1);
									}
									if (null != cellKey && !cellKey.getStringCellValue().isEmpty() && null != cellValue
											&& !cellValue.getStringCellValue().isEmpty()) {

										// Values under a header containing BUILD_NAME keep their
										// case; all other values are upper-cased.
										if (cellKey.getStringCellValue()
												.contains("BUILD_NAME")) {
											mapConfigATM.put(cellKey.getStringCellValue().toUpperCase().trim(),
													cellValue.getStringCellValue().trim());
										} else {
											mapConfigATM.put(cellKey.getStringCellValue().toUpperCase().trim(),
													cellValue.getStringCellValue().toUpperCase().trim());
										}
									}
								}
								String configName = mapConfigATM.get("CONFIG");
								String testPlanValue = mapConfigATM.get("PLAN_ID");
								// PLAN_ID must be numeric. It is swapped for the plan name, which
								// is null when no plan of the project has that id.
								testPlanValue = fetchPlanName(api.getProjectTestPlans(projName),
										Integer.valueOf(testPlanValue));
								if (null == testPlanValue) {
									catsLogger.info("Provided plan id is Invalid");
									// This break leaves the loop over mapping entries, so the rest
									// of this row's entries are skipped and the next row is
									// processed.
									break;
								}
								boolean isConfigFound = false;
								// Each config column of the mapping row holds that config's
								// status. CONFIG "ALL" matches every non-empty config column.
								for (int i = configStartingIndex; i < configStartingIndex + configListSize; i++) {
									Cell cell = row.getCell(i);
									if (cell != null && !cell.getStringCellValue().trim().isEmpty()
											&& (configName.equalsIgnoreCase("ALL")
													|| configName.equalsIgnoreCase(
															sheet.getRow(0).getCell(i).getStringCellValue()))) {
										isConfigFound = true;

										String status = cell.getStringCellValue();
										String buildName = null;
										if ("yes".equalsIgnoreCase(
												mapConfigATM.get("UPDATE_BUILD"))) {
											if (null == mapConfigATM.get("BUILD_ID")
													|| mapConfigATM.get("BUILD_ID").isEmpty()) {
												catsLogger.info("Provided build id is invalid");
												break;
											}
											buildName = mapConfigATM.get("BUILD_ID");
											buildName = fetchBuildName(
													api.getBuildsForTestPlan(projName, testPlanValue),
													Integer.valueOf(buildName));
										} else {
											// Builds are named per minute: project name,
											// four-digit year, month abbreviation in the default
											// locale, day, "_HHmm", upper-cased, then "_" and the
											// config header. Runs in the same minute and config
											// report to the same build.
											buildName = projName + LocalDateTime.now()
													.format(DateTimeFormatter.ofPattern("yyyyMMMdd_HHmm"))
													.toUpperCase();
											buildName = buildName + "_"
													+ sheet.getRow(0).getCell(i).getStringCellValue();
										}
										callUpdate(projName, testCaseValue, status, testPlanValue, buildName, row,
												configStartingIndex, configListSize, rowIndx, sheet);
									} else if (i == configStartingIndex + configListSize - 1 && !isConfigFound) {
										catsLogger.info("Provided Config " + configName
												+ " doesn't match with the executed config");
										break;
									}
								}
							} catch (Exception mapException) {
								catsLogger.info("invalid Map Id", mapException);
								break;

							}

						}
					} else {
						catsLogger.info("Mapping is invalid");
						break;
					}
				}
			}
		} catch (Exception updateException) {
			catsLogger.info("Exception", updateException);
		}
	}

	/**
	 * @param buildsForTestPlan
	 * @param valueOf
	 * @return buildName
	 */
	private static String fetchBuildName(TestLinkAPIResults buildsForTestPlan, Integer valueOf) {
		// This is a linear search by numeric id, and it returns null when no build has that id.
		for (int i = 0; i < buildsForTestPlan.size(); i++) {
			if (Integer.valueOf((String) buildsForTestPlan.getValueByName(i, "id")).equals(valueOf)) {
				return (String) buildsForTestPlan.getValueByName(i, "name");
			}
		}
		return null;
	}

	/**
	 * 
	 * @param projectTestPlans
	 * @param value
	 * @return planName
	 */

	private static String fetchPlanName(TestLinkAPIResults projectTestPlans, Integer value) {
		for (int i = 0; i < projectTestPlans.size(); i++) {
			if (Integer.valueOf((String) projectTestPlans.getValueByName(i, "id")).equals(value)) {
				return (String) projectTestPlans.getValueByName(i, "name");
			}
		}
		return null;
	}

	/**
	 * 
	 * @param sheet
	 * @param r
	 * @param value
	 * @return row of mapping sheet
	 */

	public static Row findRowNumber(Sheet sheet, Row r, String value) {
		Row num = null;
		Map<String, Integer> colIndexMapOfMap = new HashMap<>();
		for (int i = 0; i < r.getLastCellNum(); i++) {
			Cell cell = r.getCell(i);
			colIndexMapOfMap.put(cell.getStringCellValue().toUpperCase().trim(), i);
		}
		int mapValueIndexNum = colIndexMapOfMap.getOrDefault("ID", -1);
		// The scan starts at the header row and returns the first row whose ID matches
		// case-insensitively, or null.
		for (Row row : sheet) {
			if (value.equalsIgnoreCase(row.getCell(mapValueIndexNum).getStringCellValue())) {
				num = row.getCell(mapValueIndexNum).getRow();
				break;
			}
		}
		return num;
	}

	/**
	 * 
	 * @param projectName
	 * @param id
	 * @param status
	 * @param testPlanName
	 * @param buildName
	 * @param row
	 * @param configStartingIndex
	 * @param configListSize
	 * @param rowIndx
	 * @param sheet
	 * @throws TestLinkAPIException
	 */

	static void callUpdate(String projectName, String id, String status, String testPlanName, String buildName, Row row,
			int configStartingIndex, int configListSize, int rowIndx, Sheet sheet) throws TestLinkAPIException {

		String notes = "Executed thru CATS";
		String bugID = "";
		// Nothing is reported when the id is empty or the plan name is null.
		if (!id.isEmpty())
			if (null != testPlanName) {
				notes = tlNotes > -1 ? (null != row.getCell(tlNotes) ? row.getCell(tlNotes).getStringCellValue() : notes)
						: notes;
				bugID = tlBugId > -1 ? (null != row.getCell(tlBugId) ? row.getCell(tlBugId).getStringCellValue() : bugID)
						: bugID;
				try {
					TestLink.updateTCExecutionStatus(projectName, testPlanName, id, buildName, status, notes, bugID,
							configStartingIndex, configListSize, rowIndx, sheet);
				} catch (Exception e) {
					System.out.println("Test Link Update Failed for " + id);
					System.out.println("Exception thrown: " + e);
				}
			}
	}
}

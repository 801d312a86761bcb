/*
 * Reports test results to a TestLink server through its XML-RPC API, one test case at a time or in
 * bulk from a spreadsheet. All members are static, so the API client, the loaded properties and
 * the column indices are shared by every call. updateTestLinkFromManualInput reads the header of
 * the first sheet to locate columns, then sends each row's status per config column through
 * callUpdate, which fills notes and bug id and forwards to updateTCExecutionStatus. The
 * no-argument getConnection must run first, because only it loads prop; without it the property
 * lookups throw and the error is only logged.
 */
package com.ixnevio.qa.cats.core.tms;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report2.MappingSheetUpdater;
import com.ixnevio.qa.cats.core.utils.FileUtils2;

import java.io.FileInputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import testlink.api.java.client.TestLinkAPIClient;
import testlink.api.java.client.TestLinkAPIException;

public class TestLink {
	private static CATSLogger catsLogger = CATSLogger.getInstance(TestLink.class);
	static TestLinkAPIClient api;
	/**
	 * Starts true and is set false once the server rejects the developer key; after that, no
	 * further reports are sent.
	 */
	static Boolean flgAuthenticationStatus = true;
	static final String INDEX_PHP = "index.php";
	/**
	 * Statuses that callUpdate forwards; the match is exact, so only these uppercase spellings
	 * pass.
	 */
	static String[] aryStatus = new String[] { "PASSED", "FAILED", "SKIPPED" };
	/**
	 * Column positions found in the sheet header, with -1 meaning the header was not found;
	 * validate and callUpdate read them.
	 */
	static int tlPlanName = -1;
	static int tlBuild = -1;
	static int tlTcIdOrName = -1;
	static int tlNotes = -1;
	static int tlBugId = -1;

	static Properties prop;

	      //Static utility class; not instantiated
	private TestLink() {
		
	}

	/**
	 * The client talks to the XML-RPC endpoint, so a base like testlink/index.php becomes
	 * testlink/lib/api/xmlrpc/v1/xmlrpc.php; unlike the other overload, this one does not load
	 * prop.
	 */
	public static void getConnection(String urlBase, String devKey) {
		try {
			urlBase = urlBase.replace(INDEX_PHP, "lib/api/xmlrpc/v1/xmlrpc.php");
			api = new TestLinkAPIClient(devKey, urlBase);
		}

		catch (Exception e) {
			System.out.println("Error while creating Testlink connection: " + e);
		}
	}

	public static void getConnection() {
		try {
			prop = FileUtils2.loadConfigProperties("CATSReport.properties");
			String urlBase = prop.getProperty("TM_URL");
			String devKey = prop.getProperty("DEVKEY");
			// The client is built only when TM_URL ends with index.php; otherwise api keeps
			// whatever value it had before.
			if (urlBase.endsWith(INDEX_PHP)) {

				urlBase = urlBase.replace(INDEX_PHP, "lib/api/xmlrpc/v1/xmlrpc.php");
				api = new TestLinkAPIClient(devKey, urlBase);
				System.out.println("TestLink API call established");
			} else {
				System.out.println("TestLink URL is not valid");
			}
		} catch (Exception e) {
			System.out.println("Error while creating Testlink connection: " + e);
		}
	}

	public static void updateTCExecutionStatus(String projectName, String testPlanName, String testCaseNameOrVisibleID,
			String buildName, String testResultStatus, String execNotes, String bugId, int configStartingIndex,
			int configListSize, int rowIndx, Sheet sheet) {

		// TestLink expects single-letter codes, so PASSED becomes p, FAILED f and SKIPPED b; the
		// match ignores case here.
		switch (testResultStatus.toUpperCase()) {
		case "PASSED":
			testResultStatus = "p";

			break;
		case "FAILED":
			testResultStatus = "f";
			break;

		case "SKIPPED":
			testResultStatus = "b";
			break;
		default:
			// other statuses are passed through unchanged
		}

		try {
			// Reconnects using the settings in CATSReport.properties.
			if (!api.isConnected) {
				getConnection();
			}

			if (flgAuthenticationStatus) {
				if (api.isConnected) {

					// The bug id is passed only when non-empty, choosing the shorter API call
					// otherwise.
					if (bugId != null && !bugId.isEmpty()) {

						api.reportTestCaseResult(projectName, testPlanName, testCaseNameOrVisibleID, buildName,
								execNotes, testResultStatus, bugId);

					} else {
						api.reportTestCaseResult(projectName, testPlanName, testCaseNameOrVisibleID, buildName,
								execNotes, testResultStatus);
					}
				}
			}

		} catch (Exception e) {
			// Recovery relies on the server's message text, compared case-insensitively: an
			// invalid key disables reporting, and a missing build leads to one attempt to create
			// it and report again.
			String errorMsg = e.getMessage();
			String devkeyErrorMsg = "Can not authenticate client: invalid developer key";
			String buildErrorMsg = "The build name " + buildName + " was not found";
			if (errorMsg.toLowerCase().contains(devkeyErrorMsg.toLowerCase())) {
				flgAuthenticationStatus = false;
			}
			if (flgAuthenticationStatus && errorMsg.toLowerCase().contains(buildErrorMsg.toLowerCase())) {
				try {

					// The retry reuses the status already converted to its one-letter code.
					api.createBuild(projectName, testPlanName, buildName, "creating the build" + buildName);
					if (bugId != null && !bugId.isEmpty()) {

						api.reportTestCaseResult(projectName, testPlanName, testCaseNameOrVisibleID, buildName,
								execNotes, testResultStatus, bugId);

					} else {
						api.reportTestCaseResult(projectName, testPlanName, testCaseNameOrVisibleID, buildName,
								execNotes, testResultStatus);
					}
					System.out.println(buildName + " is created in testlink");
				} catch (TestLinkAPIException e1) {
					System.out.println("build could not be created " + e1);
				}
			} else {
				System.out.println("TestLink Update Exception for " + testCaseNameOrVisibleID + e);
			}
		}
	}

	public static void updateTestLinkFromManualInput(String manualMappingFileLoc) {
		String tempVal = null;
		String testPlanName = null;
		String buildName = null;

		try (FileInputStream mappingWB = new FileInputStream(manualMappingFileLoc);
				Workbook workbook = new XSSFWorkbook(mappingWB)) {

			Sheet sheet = workbook.getSheetAt(0); // get the first sheet

			// Read the header row to find column indices
			Row row = sheet.getRow(0);
			Map<String, Integer> colIndexMap = new HashMap<>();
			// Header keys are uppercased and trimmed, so the property lookups below ignore case
			// and spacing; with duplicate headers, the rightmost column wins.
			for (int i = 0; i < row.getLastCellNum(); i++) {
				Cell cell = row.getCell(i);
				colIndexMap.put(cell.getStringCellValue().toUpperCase().trim(), i);
			}

			// Find the indices for the relevant columns
			tlPlanName = colIndexMap.getOrDefault(prop.getProperty("TL_PLAN_NAME").toUpperCase().trim(), -1);
			tlBuild = colIndexMap.getOrDefault(prop.getProperty("TL_BUILD").toUpperCase().trim(), -1);
			tlTcIdOrName = colIndexMap.getOrDefault(prop.getProperty("TL_TC_ID_OR_NAME").toUpperCase().trim(), -1);
			tlNotes = colIndexMap.getOrDefault(prop.getProperty("TL_NOTES").toUpperCase().trim(), -1);
			tlBugId = colIndexMap.getOrDefault(prop.getProperty("TM_BUG_ID").toUpperCase().trim(), -1);

			String projectName = prop.getProperty("TM_POJECT_NAME");

			// Find the starting index of the configuration columns
			int configStartingIndex = MappingSheetUpdater.findConfigStartIndex(row);
			// Count the number of configuration columns
			int configListSize = MappingSheetUpdater.countConfigColumns(sheet.getRow(0));

			// Now read the data starting from the second row (index 1)
			if (projectName == null || projectName.isEmpty() || !validate()) {
				System.out.println("TestLink update skipped one or more mandatory fields are missing");
				System.out.println("Project=" + projectName + "; Plan=" + tlPlanName + "; Build=" + tlBuild + "; ID="
						+ tlTcIdOrName + "; Notes=" + tlNotes + ";Bug=" + tlBugId);

			} else {
				String createNewBuildForEveryExecution = "No";
				// Replaces the "No" default with the property value, which may be null; null does
				// not count as "yes".
				createNewBuildForEveryExecution = prop.getProperty("CREATE_NEW_RUN_EVERY_EXECUTION");

				// Data starts below the header and runs through the last row inclusive; rows that
				// are missing are skipped.
				for (int rowIndx = 1; rowIndx <= sheet.getLastRowNum(); rowIndx++) {
					String status = "";
					String id = "";
					row = sheet.getRow(rowIndx);
					if (row == null) {
						continue;
					}
					// Rows without a test case id are ignored.
					id = (row.getCell(tlTcIdOrName) != null) ? row.getCell(tlTcIdOrName).getStringCellValue() : id;

					if (!id.isEmpty()) {
						tempVal = (row.getCell(tlPlanName) != null) ? row.getCell(tlPlanName).getStringCellValue()
								: null;
						// A blank plan or build cell keeps the value from an earlier row, so one
						// filled cell applies to the rows below it.
						if (tempVal != null && !tempVal.isEmpty()) {
							testPlanName = tempVal;
						}

						tempVal = (row.getCell(tlBuild) != null) ? row.getCell(tlBuild).getStringCellValue() : null;

						if (tempVal != null && !tempVal.isEmpty()) {
							buildName = tempVal;
						}

						// Each config column with non-empty text holds a status for that
						// configuration, and each one produces its own report.
						for (int i = configStartingIndex; i < configStartingIndex + configListSize; i++) {
							Cell cell = row.getCell(i);
							if (cell != null && !cell.getStringCellValue().isEmpty()) {
								status = cell.getStringCellValue();
								// Check if buildName is null and also check if createNewBuildForEveryExecution
								// is set to yes
								// Dynamically generate the buildName based on current date and time and put
								// Config name at the end

								String configBuildName = buildName;
								// With no build name, the flag set to yes, or the name
								// autogenerate, a name is built from CATS_ and the current time in
								// year, month abbreviation, day, hour and minute, uppercased.
								if (configBuildName == null || "yes".equalsIgnoreCase(createNewBuildForEveryExecution)
										|| "autogenerate".equalsIgnoreCase(configBuildName)) {
									configBuildName = "CATS_"
											+ LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMMdd_HHmm"))
													.toUpperCase();
								}
								// The config column header is appended to the build name, so build
								// B1 with header CfgA gives B1_CfgA.
								configBuildName = configBuildName + "_" + sheet.getRow(0).getCell(i).getStringCellValue();
								callUpdate(projectName, id, status, testPlanName, configBuildName, row, configStartingIndex,
										configListSize, rowIndx, sheet);

							}
						}
					}
				}
			}
		}

		catch (Exception e) {
			catsLogger.error("TestLink status update error: ", e);
		}
	}

	static void callUpdate(String projectName, String id, String status, String testPlanName, String buildName, Row row,
			int configStartingIndex, int configListSize, int rowIndx, Sheet sheet) throws TestLinkAPIException {

		// These defaults are used when the notes or bug column is absent or the cell is empty.
		String notes = "Executed thru CATS";
		String bugID = "";
		if (!id.isEmpty()) {
			if (testPlanName != null) {

				// The nested conditions read the cell only when its column was found in the
				// header.
				notes = tlNotes > -1 ? (row.getCell(tlNotes) != null) ? row.getCell(tlNotes).getStringCellValue()
						: notes : notes;
				bugID = tlBugId > -1 ? (row.getCell(tlBugId) != null) ? row.getCell(tlBugId).getStringCellValue()
						: bugID : bugID;
				try {
					// Statuses other than the three listed are skipped without a message.
					if (Arrays.asList(aryStatus).contains(status)) {
						updateTCExecutionStatus(projectName, testPlanName, id, buildName, status, notes, bugID,
								configStartingIndex, configListSize, rowIndx, sheet);

					}
				} catch (Exception e) {

					System.out.println("Test Link Update Failed for " + id);
					System.out.println("Exception thrown: " + e);
				}

			}
		}
	}

	/**
	 * Plan, build and test case columns are required; the notes and bug columns are optional.
	 */
	static Boolean validate() {
		if (tlPlanName != -1 && tlBuild != -1 && tlTcIdOrName != -1) {
			return true;
		} else {
			return false;
		}
	}

}

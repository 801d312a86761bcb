/*
 * Pushes results recorded in an Excel mapping sheet to a TestRail server over its API.
 * updateTestRail loads CATSReport.properties into prop, builds the client, finds the project and
 * then walks every data row of the first sheet. For each non-blank config column of a row it finds
 * or creates a named run inside the row's test plan, adds the case to that run if needed, and
 * posts the result. The helpers share the static client, prop and data fields, so updateTestRail
 * must set them before any helper that sends a request is called.
 */
package com.ixnevio.qa.cats.core.tms;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.report2.MappingSheetReader;

import java.io.File;
import java.io.FileInputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class TestRail {
	/**
	 * Set by updateTestRail through getConnection and read by every helper that sends a request.
	 */
	static TestRailClient client;
	/**
	 * Request body reused by updateStatus; it is cleared after each successful post.
	 */
	static Map<String, Object> data = new HashMap<>();
	/**
	 * Renders each cell as its displayed text, so a numeric id cell comes back as text such as
	 * "123" instead of a double.
	 */
	static DataFormatter formatter = new DataFormatter(Locale.US);
	/**
	 * Filled in by generateTestPlan; isDefaultTestPlanPresent reports whether that has happened.
	 */
	static String catsRunTimeTestPlanName = null;
	static final String ID = "id";
	/**
	 * Compared case-insensitively with the plan-id cell of each row.
	 */
	static final String AUTO_GENERATE = "AUTOGENERATE";
	static final String SUITE_ID = "suite_id";
	static final String ENTRIES = "entries";
	static final String INCLUDE_ALL = "include_all";
	static final String CASE_IDS = "case_ids";
	static final String CASE_ID = "case_id";
	static final String NAME = "name";
	static final String RUNS = "runs";
	/**
	 * Loaded at the start of updateTestRail; getConnection and getProjectId read connection
	 * settings and the project name from it.
	 */
	static Properties prop;

	/**
	 * Writes the results of CATS executions to TestRail
	 * 
	 * @param manualMappingFileLoc - Test Case mapping file location
	 */
	public static void updateTestRail(String manualMappingFileLoc) {
		// Declared outside the row loop, so a row whose plan cell is missing reuses the previous
		// row's plan id.
		String testPlanId = "";
		String testCaseId = "";
		String testCaseDefect = "";
		String testNotes = "";
		String suiteId = null;
		String testRunId = "";
		// An index of -1 means the configured header was not found in row 0.
		int trTestPlanIdColIndx = -1;
		int trTestCaseIdColIndx = -1;
		int trDefectColIndx = -1;
		int trNotesIndx = -1;

		// A load failure is only printed; if prop is still null, getConnection catches the
		// resulting exception and returns null, so nothing is sent.
		try {
			prop = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation + File.separator + "CATSReport.properties");
		} catch (Exception propertiesException) {
			System.out.println(propertiesException.getMessage());
		}

		// try-with-resources closes both the workbook and the stream, even when an exception is
		// thrown.
		try (FileInputStream mappingWB = new FileInputStream(manualMappingFileLoc);
				Workbook workbook = new XSSFWorkbook(mappingWB)) {
			client = getConnection();
			if (client != null) {
				String projectId = getProjectId();

				Sheet sheet = workbook.getSheetAt(0);
				Row row = sheet.getRow(0);

				Map<String, Integer> colIndexMap = new HashMap<>();
				// Header text is upper-cased and trimmed so configured column names match
				// regardless of case and spacing; if two headers are the same, the later column
				// wins.
				for (int i = 0; i < row.getLastCellNum(); i++) {
					Cell cell = row.getCell(i);
					colIndexMap.put(cell.getStringCellValue().toUpperCase().trim(), i);
				}

				// Only the value "YES", in any case, turns on a fresh plan for each execution.
				boolean createNewPlanForEveryExecution = Boolean.FALSE; // by default it will be false
				if ("YES".equalsIgnoreCase(prop.getProperty("CREATE_NEW_PLAN_EVERY_EXECUTION")))
					createNewPlanForEveryExecution = Boolean.TRUE;

				// If the property is absent, toUpperCase throws and the outer catch ends the whole
				// update.
				trTestPlanIdColIndx = colIndexMap.getOrDefault(prop.getProperty("TR_TEST_PLAN_ID").toUpperCase().trim(),
						-1);
				trTestCaseIdColIndx = colIndexMap.getOrDefault(prop.getProperty("TR_TEST_CASE_ID").toUpperCase().trim(),
						-1);
				trDefectColIndx = colIndexMap.getOrDefault(prop.getProperty("TM_BUG_ID").toUpperCase().trim(), -1);
				trNotesIndx = colIndexMap.getOrDefault(prop.getProperty("TR_NOTES").toUpperCase().trim(), -1);

				// Locates the config columns of the mapping sheet
				int configStartingIndex = MappingSheetReader.findConfigStartIndex(row);
				// The config columns hold one result per configuration, and their header text
				// names the run.
				int configListSize =MappingSheetReader.countConfigColumns(sheet.getRow(0));
				
				String newPlanIdForEveryExecution = "";
				// One plan is created before any row is read; if creation fails, element [0] is
				// null.
				if (createNewPlanForEveryExecution)
					newPlanIdForEveryExecution = generateTestPlan(projectId)[0];

				// Rows are processed only when the project was found and both the plan-id and
				// case-id columns exist.
				if (projectId != null && (trTestPlanIdColIndx != -1 && trTestCaseIdColIndx != -1)) {
					// Row 0 is the header; getLastRowNum is inclusive, so the last row is
					// processed as well.
					for (int rowIndx = 1; rowIndx <= sheet.getLastRowNum(); rowIndx++) {
						testCaseDefect = "";

						// Each row has its own catch, so a bad row (for example a missing row,
						// which gives a null) is printed and skipped while later rows still run.
						try {
							row = sheet.getRow(rowIndx);

							testPlanId = (row.getCell(trTestPlanIdColIndx) != null)
									? formatter.formatCellValue(row.getCell(trTestPlanIdColIndx))
									: testPlanId;
							testCaseId = (row.getCell(trTestCaseIdColIndx) != null)
									? formatter.formatCellValue(row.getCell(trTestCaseIdColIndx))
									: "";
							if (trDefectColIndx != -1)
								testCaseDefect = (row.getCell(trDefectColIndx) != null)
										? formatter.formatCellValue(row.getCell(trDefectColIndx))
										: "";
							if (trNotesIndx != -1)
								testNotes = (row.getCell(trNotesIndx) != null)
										? formatter.formatCellValue(row.getCell(trNotesIndx))
										: "";

							// If autogenerate is provided and no test plan is created during this
							// execution then generate a new one
							if ((AUTO_GENERATE.equalsIgnoreCase(testPlanId))
									&& (newPlanIdForEveryExecution.isEmpty()))
								newPlanIdForEveryExecution = generateTestPlan(projectId)[0];

							// The suite id is needed only when a new plan entry has to be created
							// for this case.
							suiteId = getSuiteIdOfCurrentTestCase(testCaseId);

							// Each non-blank cell in the config range holds a result word such as
							// "PASSED".
							for (int i = configStartingIndex; i < configStartingIndex + configListSize; i++) {
								Cell cell = row.getCell(i);

								// A blank cell means the case was not run under that config, so
								// nothing is posted for it.
								if (cell == null || cell.getStringCellValue().isEmpty())
									continue;

								// For a header "CHROME" the run is named "CATS_RUN_CHROME", and
								// runs are found inside the plan by that exact name.
								String currentRun = "CATS_RUN_"
										+ sheet.getRow(0).getCell(i).getStringCellValue();

								// This overwrites the carried-over testPlanId, so later rows with
								// an empty plan cell also use the generated plan.
								if (createNewPlanForEveryExecution || (AUTO_GENERATE.equalsIgnoreCase(testPlanId)))
									testPlanId = newPlanIdForEveryExecution;

								testRunId = getTestRunId(testPlanId, currentRun);

								// If the run exists, the case is added only when it is absent;
								// otherwise a new entry is created that holds just this case, and
								// its run id is used.
								if (testRunId != null) {
									if (!isTestCasePresentInRun(testRunId, testCaseId))
										updatePlanEntry(testPlanId, currentRun, testRunId, testCaseId);
								} else
									testRunId = addEntrytoTestPlan(testPlanId, suiteId, testCaseId, currentRun);

								updateStatus(testRunId, testCaseId, cell.getStringCellValue(), testCaseDefect, testNotes);
							}
						} catch (Exception rowException) {
							System.out.println(rowException);
						}
					}
				} else {
					System.out.println(
							"Either project name is not provided or invalid  or column entries are empty or invalid");
				}
			}
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/**
	 * Returns the tests of the run as given by get_tests, or null when the request fails.
	 */
	static JSONArray getTestCaseArray(String testRunId) {
		try {
			return (JSONArray) client.sendGet("get_tests/" + testRunId);
		} catch (Exception e) {
			System.out.println(e.getMessage());
			return null;
		}
	}

	/**
	 * A null array from getTestCaseArray throws inside the try and gives false, the same as no
	 * match.
	 */
	static boolean isTestCasePresentInRun(String testRunId, String testCaseId) {
		JSONArray jsonArr;
		try {
			jsonArr = getTestCaseArray(testRunId);

			for (Object entriesObject : jsonArr) {
				JSONObject jsonEntry = (JSONObject) entriesObject;

				String id = jsonEntry.get("id").toString();
				if (testCaseId.equals(id))
					return true;
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return false;
	}

	/**
	 * Posts the run's current case_ids plus the new one with include_all false, so the entry keeps
	 * its cases and gains this case.
	 */
	static void updatePlanEntry(String testPlanId, String testRunName, String testRunId, String testCaseId) {
		List<Integer> lst = new ArrayList<Integer>();

		try {
			String entryId = entryIdofTestPlan(testPlanId, testRunName);

			JSONArray jsonArr = getTestCaseArray(testRunId);

			for (Object entriesObject : jsonArr) {
				JSONObject jsonEntry = (JSONObject) entriesObject;
				lst.add(Integer.parseInt(jsonEntry.get("case_id").toString()));
			}
			lst.add(Integer.parseInt(testCaseId));

			JSONObject obj = new JSONObject();
			obj.put("include_all", Boolean.FALSE);
			obj.put("case_ids", lst);
			client.sendPost("update_plan_entry/" + testPlanId + "/" + entryId, obj);

		} catch (Exception e) {
			System.out.println(e.getMessage());
		}

	}

	/**
	 * Scans every entry's runs for the name and returns the id of the entry that holds the run;
	 * the first match wins, and the result is null when nothing matches or the request fails.
	 */
	static String entryIdofTestPlan(String testPlanId, String testRunName) {
		try {
			JSONObject jsonPlanDetails = (JSONObject) client.sendGet("get_plan/" + testPlanId);

			JSONArray jsonEntries = (JSONArray) jsonPlanDetails.get("entries");
			for (Object entriesObject : jsonEntries) {
				JSONObject jsonEntry = (JSONObject) entriesObject;

				JSONArray jsonRuns = (JSONArray) jsonEntry.get("runs");
				for (Object runsObject : jsonRuns) {
					JSONObject jsonRun = (JSONObject) runsObject;

					if (testRunName.equals(jsonRun.get("name")))
						return jsonEntry.get("id").toString();
				}
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return null;
	}

	/**
	 * Same scan as entryIdofTestPlan, but returns the id of the matching run.
	 */
	static String getTestRunId(String testPlanId, String testRunName) {
		try {
			JSONObject jsonPlanDetails = (JSONObject) client.sendGet("get_plan/" + testPlanId);

			JSONArray jsonEntries = (JSONArray) jsonPlanDetails.get("entries");
			for (Object entriesObject : jsonEntries) {
				JSONObject jsonEntry = (JSONObject) entriesObject;

				JSONArray jsonRuns = (JSONArray) jsonEntry.get("runs");
				for (Object runsObject : jsonRuns) {
					JSONObject jsonRun = (JSONObject) runsObject;

					if (testRunName.equals(jsonRun.get("name")))
						return jsonRun.get("id").toString();
				}
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return null;
	}

	/**
	 * parseInt runs outside the try, so a null or non-numeric suite or case id throws to the
	 * caller, where the per-row catch handles it.
	 */
	static String addEntrytoTestPlan(String planId, String suiteId, String testCaseId, String catsTestRunName) {
		JSONObject planObject = new JSONObject();
		JSONArray planCaseIDArray = new JSONArray();
		JSONObject addEntryResponse;

		planObject.put("suite_id", Integer.parseInt(suiteId));
		planObject.put("include_all", Boolean.FALSE);
		planObject.put("name", catsTestRunName);
		planCaseIDArray.add(Integer.parseInt(testCaseId));
		planObject.put("case_ids", planCaseIDArray);

		try {
			addEntryResponse = (JSONObject) client.sendPost("add_plan_entry/" + planId, planObject);
			JSONArray jsonRunsArray = (JSONArray) addEntryResponse.get("runs");

			// The loop returns the id of the first run in the response, which is the run of the
			// new entry.
			for (Object runObject : jsonRunsArray) {
				JSONObject jsonTempObject = (JSONObject) runObject;
				return jsonTempObject.get("id").toString();
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return null;
	}

	/**
	 * Returns the case's suite_id as text, or null when the request fails.
	 */
	static String getSuiteIdOfCurrentTestCase(String testCaseId) {
		try {
			JSONObject jsonObject = (JSONObject) client.sendGet("get_case/" + testCaseId);
			return jsonObject.get("suite_id").toString();
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return null;
	}

	/**
	 * True once generateTestPlan has run in this JVM.
	 */
	static boolean isDefaultTestPlanPresent() {
		if (catsRunTimeTestPlanName != null)
			return true;

		return false;
	}

	static String[] generateTestPlan(String projectId) {
		String runTimePlanId;

		// The pattern gives day, month, year, then hour, minute and second; hh is the
		// 12-hour-clock field.
		catsRunTimeTestPlanName = "CATS_Execution_"
				+ LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddMMyyyy_hhmmss"));
		JSONObject planObj = new JSONObject();
		planObj.put("name", catsRunTimeTestPlanName);

		try {
			JSONObject jsonTempObject = (JSONObject) client.sendPost("add_plan/" + projectId, planObj);

			runTimePlanId = jsonTempObject.get("id").toString();
			return new String[] { runTimePlanId };
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}
		// On failure a four-element array of nulls is returned, so callers that read [0] get null.
		return new String[4];
	}

	/**
	 * Returns the id of the first run found in plan JSON that has already been fetched, or null
	 * when no entry has a run; this overload sends no request.
	 */
	static String getTestRunId(JSONObject jsonObject) {
		JSONArray jsonEntriesArray = (JSONArray) jsonObject.get("entries");

		for (Object entriesObject : jsonEntriesArray) {
			JSONObject jsonEntriesObject = (JSONObject) entriesObject;

			JSONArray jsonRunsArray = (JSONArray) jsonEntriesObject.get("runs");
			for (Object runsObject : jsonRunsArray) {
				JSONObject jsonRunsObject = (JSONObject) runsObject;

				return jsonRunsObject.get("id").toString();
			}
		}
		return null;
	}

	/**
	 * Matches the project name from TM_PROJECT_NAME case-insensitively and returns the first
	 * match, or null.
	 */
	static String getProjectId() {
		try {
			JSONArray jsonProjectArray = (JSONArray) client.sendGet("get_projects");

			for (Object projectObject : jsonProjectArray) {
				JSONObject jsonObj = (JSONObject) projectObject;

				if (jsonObj.get("name").toString().equalsIgnoreCase(prop.getProperty("TM_PROJECT_NAME")))
					return jsonObj.get("id").toString();
			}

		} catch (Exception e) {
			System.out.println(e.getMessage());
		}

		return null;
	}

	static void updateStatus(String testRunId, String testCaseId, String testCaseResult, String testCaseDefect,
			String testNotes) {

		int statusIndex = -1;
		String statusComment = null;

		// The notes from the Test Cases Mapping Sheet are used as the result comment
		if (null != testNotes)
			statusComment = testNotes;

		// The result text is matched case-insensitively: FAILED maps to status 5, PASSED to 1 and
		// SKIPPED to 6, and any other text posts nothing.
		if ("FAILED".equals(testCaseResult.toUpperCase()))
			statusIndex = 5;
		else if ("PASSED".equals(testCaseResult.toUpperCase()))
			statusIndex = 1;
		else if ("SKIPPED".equals(testCaseResult.toUpperCase()))
			statusIndex = 6;
		// A post needs both a known status and a non-null comment; defects are added only when the
		// cell had text.
		if (statusIndex != -1 && null != statusComment) {
			data.put("status_id", statusIndex);
			data.put("comment", statusComment);
			if (!testCaseDefect.isEmpty()) {
				data.put("defects", testCaseDefect);
			}
			try {

				client.sendPost("add_result_for_case/" + testRunId + "/" + testCaseId, data);
				// Clearing after success means the next call starts from an empty body.
				data.clear();
			} catch (Exception ex) {
				System.out.println(ex);
			}
		}
	}

	/**
	 * Returns null when any of the three settings is empty; an absent property makes isEmpty
	 * throw, which is caught and also leaves the client null.
	 */
	static TestRailClient getConnection() {
		TestRailClient client = null;
		String username = "";
		String apiKey = "";
		String url = "";
		try {
			username = prop.getProperty("TR_USERNAME");
			apiKey = prop.getProperty("TR_APIKEY");
			url = prop.getProperty("TM_URL");
			if (username.isEmpty() || apiKey.isEmpty() || url.isEmpty())
				System.out.println("either the url or username or apikey is empty");
			else {
				client = new TestRailClient(url);
				client.setUser(username);
				client.setApiKey(apiKey);
			}
		} catch (Exception e) {
			System.out.println(e);
		}

		return client;
	}

	/**
	 * Private constructor: every member is static.
	 */
	private TestRail() {
	}

}

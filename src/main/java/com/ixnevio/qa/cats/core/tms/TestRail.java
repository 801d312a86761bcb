/*
 * Reads an Excel mapping workbook and reports each row's per-configuration results to TestRail
 * through a TestRailAPIClient. updateTestRail copies the credentials into static fields, opens the
 * client with getConnection and resolves the project. It then walks the mapping sheet, where each
 * row's MAPPING_CONFIG cell lists semicolon-separated sheet_ID items whose rows in other sheets
 * hold the CONFIG, UPDATE_PLAN, PLAN_ID, UPDATE_RUN and RUN_ID settings. For every matching config
 * column it picks or creates a plan, reuses a run or adds a plan entry, and posts a result through
 * updateStatus. The API helpers share the static client, so they need updateTestRail to have set
 * it, and most of them log failures and return null or false rather than throw.
 */
package com.ixnevio.qa.cats.core.tms;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.ReadManualMapping;
import com.ixnevio.qa.cats.core.vo.TmsRequestVO;

import java.io.FileInputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class TestRail {
	
	/**
	 * Shared by every API helper and assigned only in updateTestRail, so the helpers need that
	 * call to have run first.
	 */
	static TestRailAPIClient client;
	/**
	 * Request body reused across updateStatus calls; it is emptied after each successful post.
	 */
	static Map<String, Object> data = new HashMap<>();
	/**
	 * Renders cells as their displayed text with US formatting, so a numeric ID cell comes out as
	 * 12 rather than 12.0.
	 */
	static DataFormatter formatter = new DataFormatter(Locale.US);
	/**
	 * Set by generateTestPlan to the last generated plan name; isDefaultTestPlanPresent reports
	 * whether it is non-null.
	 */
	static String catsRunTimeTestPlanName = null;
	static String catsRunTimeTestRunName = null;
	private static  CATSLogger catsLogger = CATSLogger.getInstance(TestRail.class);
	
	static final String ID="id";
	static final String AUTO_GENERATE = "AUTOGENERATE";
	static final String SUITE_ID = "suite_id";
	static final String ENTRIES = "entries";
	static final String INCLUDE_ALL = "include_all";
	static final String CASE_IDS= "case_ids";
	static final String CASE_ID = "case_id";
	static final String NAME = "name";
	static final String RUNS="runs";
	/**
	 * Credentials and base URL copied from the request in updateTestRail and read by
	 * getConnection.
	 */
	private static String username;
	private static String accessKey;
	private static String projectURL;
	
	private TestRail() {
	}

	/**
	 * <ul> This API is used for updating TestRail metrics based on execution stats
	 *       <li> Read the manual mapping excel file (CATS_MAPPING, or CATS_BDD_MAPPING for BDD)</li>
	 *       <li> Sheet name you're passing should have all the columns that your code need</li>
	 *       <li>2. Mandatory sheet columns should be must in your sheet that you're passing 
	 *       TC_ID, MAPPING_CONFIG, the bug id column named by tm.bug.id, Configuration names </li>
	 *       <li> 3. The Configuration name columns hold the execution result for the selected Mapping_Id </li>
	 *       <li> 4. Set tm.project.name property as mandatory property</li>
	 *       <li> 5. If UPDATE_PLAN is yes, the given PLAN_ID is validated and updated</li>
	 *              <ul>
	 *  	          <li> If not, default test plan is created as CATS_Execution_THISDATETIME</li>
	 *              </ul>
	 *       <li> 6. If UPDATE_RUN is yes, the given RUN_ID is validated against the plan and updated</li>
	 *              <ul>
	 *  	          <li> If not, a CATS_RUN_Config entry is added to the plan with the test case</li>
	 *              </ul>
	 *          <li> 7. Common to both update and create</li>
	 *              <ul>
	 *  	          <li> If only TC_ID is available, then the bug id is not updated</li>
	 *                <li> If both are present then the bug id entered will
	 *                     be updated in TC_ID</li>
	 *              </ul>
	 * </ul>
	 */
	public static void updateTestRail(TmsRequestVO requestBody)
	{
		String manualMappingFileLoc= requestBody.getManualMappingFileLoc();
		String category = requestBody.getCategory();
		username = requestBody.getUsername();
		accessKey = requestBody.getAccessKey();
		projectURL = requestBody.getProjectURL();
		String testPlanId ="";
		String testCaseId="";
		String testCaseDefect="";
		String testNotes="";
		String suiteId=null;
		String testRunId="";
		int mapValueIndex = -1,trTestCaseIdColIndx = -1,trDefectColIndx = -1,trNotesIndx = -1; 
		

		// Stream and workbook are closed on exit; a missing file or any failure not caught further
		// down lands in the final catch and ends the whole update.
		try(FileInputStream fisMapping = new FileInputStream(manualMappingFileLoc);
				Workbook workbook = new XSSFWorkbook(fisMapping)) {
			client=getConnection();
			if (client != null) 
			{
				// Null when no project name matches tm.project.name, which skips every row below.
				String projectId = getProjectId();
				Sheet sheet = null;
				
				if ("BDD".equalsIgnoreCase(category)) {
					sheet = workbook.getSheet("CATS_BDD_MAPPING");
				} else {
					sheet = workbook.getSheet("CATS_MAPPING");
				}
				
				// Header names are upper-cased and trimmed so lookups such as TC_ID ignore case
				// and padding; a blank header cell throws and ends the update.
				Row row = sheet.getRow(0);
				Map<String,Integer> colIndexMap = new HashMap<>();
				for(int i=0;i<row.getLastCellNum();i++){
					Cell cell = row.getCell(i);
					colIndexMap.put(cell.getStringCellValue().toUpperCase().trim(),i);
				} 
				mapValueIndex = colIndexMap.getOrDefault("MAPPING_CONFIG",-1);
				trTestCaseIdColIndx=colIndexMap.getOrDefault("TC_ID",-1);
				// The defect column's header comes from the tm.bug.id property; if no column has
				// that name, no defects are sent.
				trDefectColIndx=colIndexMap.getOrDefault(PropertiesCache.get("tm.bug.id").toUpperCase().trim(), -1);
				// The config result columns are the configListSize columns starting at
				// configStartingIndex, each holding a result text under a config name header.
				int configStartingIndex = ReadManualMapping.getConfigStartingIndex(row);
				int configListSize = ReadManualMapping.configEntriesSize(sheet.getRow(0));
				
				String newPlanIdForEveryExecution="";
				String defaultPlanId = null;
				if (projectId != null && trTestCaseIdColIndx != -1) 
				{
					// Row 0 is the header, so data starts at 1; getLastRowNum is inclusive.
					for (int rowIndx = 1; rowIndx <= sheet.getLastRowNum(); rowIndx++) 
					{
						testCaseDefect = "";
						try {
							row = sheet.getRow(rowIndx);
							// The first row whose mapping cell is missing or empty ends the whole
							// sheet loop, not just that row.
							String mapSheet_ID= formatter.formatCellValue(row.getCell(mapValueIndex));
							if(null == mapSheet_ID || mapSheet_ID.isEmpty()) {
								catsLogger.info("Mapping is invalid");
								break;
							}
							// An item such as DEMO_3 names sheet DEMO and the row whose ID column
							// is 3.
							String[]  itemsOfTestRail = mapSheet_ID.split(";");
							for (int n= 0; n < itemsOfTestRail.length; n++)
							{
								
									String[] sheetDetails = itemsOfTestRail[n].trim().split("_");
									Sheet newSheet = workbook.getSheet(sheetDetails[0].toUpperCase());
									Map<String,String> mapConfigATM = new HashMap<>();
									// Null when no row has that ID, which fails on the next cell
									// read and is logged as an invalid map id.
									Row rowATM=findRowNumber(newSheet,newSheet.getRow(0),sheetDetails[1]);
									try {
									Row rowx = newSheet.getRow(0);
									for(int i=0; i<rowx.getLastCellNum(); i++){
										Cell cellKey = rowx.getCell(i);
										Cell cellValue = rowATM.getCell(i);
										// Numeric cells are switched to string type so
										// getStringCellValue does not throw on them.
										if(null != cellValue && cellValue.getCellTypeEnum() == CellType.NUMERIC){
											cellValue.setCellType(CellType.STRING);
										}
										// Only pairs with a non-empty header and value are kept,
										// so a blank cell reads as an absent setting.
										if(null != cellKey && !cellKey.getStringCellValue().isEmpty() && null != cellValue && !cellValue.getStringCellValue().isEmpty())
											mapConfigATM.put(cellKey.getStringCellValue().toUpperCase().trim(),cellValue.getStringCellValue().trim());
									}
									String idActive = mapConfigATM.get("ID");
									// A missing CONFIG means every non-empty config column is
									// reported.
									String configName = (null !=  mapConfigATM.get("CONFIG")) ? mapConfigATM.get("CONFIG") : "ALL";
									if(null == configName) {
										catsLogger.info("Provide Config value for "+idActive);
										break;
									}
									String testPlanValue =  (null != mapConfigATM.get("UPDATE_PLAN")) ? mapConfigATM.get("UPDATE_PLAN") : "no";
									// Unless UPDATE_PLAN is yes, one default plan is created on
									// first use and shared by every mapping item of every row.
									if("yes".equalsIgnoreCase(testPlanValue)) {
										
										// These breaks leave the item loop, so the row's remaining
										// mapping items are skipped too.
										if(null == mapConfigATM.get("PLAN_ID"))
										{
											catsLogger.info("IF UPDATE_PLAN is yes, its mandatory to provide value for PLAN_ID in "+idActive);
											break;
										}
										// Returns the plan id echoed by the API, or null when the
										// plan is unknown or the call fails.
										if(null == checkTestPlanId(mapConfigATM.get("PLAN_ID"))) {
											catsLogger.info("Invalid PLAN_ID in "+idActive);
											break;
										}
										newPlanIdForEveryExecution = checkTestPlanId(mapConfigATM.get("PLAN_ID"));
									}else {
										if (defaultPlanId == null)
											defaultPlanId = generateTestPlan(projectId)[0];
										newPlanIdForEveryExecution = defaultPlanId;
									} 
									
									// Read from the mapping row, so every item of a row reports
									// the same case and defect.
									testCaseId =  (row.getCell(trTestCaseIdColIndx)!=null)?formatter.formatCellValue(row.getCell(trTestCaseIdColIndx)):"";
									
									if(trDefectColIndx != -1)
										testCaseDefect = (row.getCell(trDefectColIndx)!=null)?formatter.formatCellValue(row.getCell(trDefectColIndx)):"";
									
									if(trNotesIndx != -1)
										testNotes = (row.getCell(trNotesIndx)!=null)?formatter.formatCellValue(row.getCell(trNotesIndx)):"";
									
									// Null on failure, in which case addEntrytoTestPlan throws
									// while parsing it and the catch below drops the item.
									suiteId = getSuiteIdOfCurrentTestCase(testCaseId); 
									boolean isConfigFound = false; 
									for (int i= configStartingIndex; i< configStartingIndex+configListSize; i++) 
									{
										 Cell cell = row.getCell(i); 
										 // Matches when the cell has a result and CONFIG is ALL or
										 // equals this column's header, ignoring case.
										 if(cell != null && !cell.getStringCellValue().isEmpty() && (configName.equalsIgnoreCase("ALL") || configName.equalsIgnoreCase(sheet.getRow(0).getCell(i).getStringCellValue()))) 
										 { 
											 isConfigFound = true;
											 // For example, header CHROME gives the run name
											 // CATS_RUN_CHROME for a new plan entry.
											 String catsRunTimeTestRunName = "CATS_RUN_" + sheet.getRow(0).getCell(i).getStringCellValue(); 
											 testPlanId = newPlanIdForEveryExecution;
											 String runUpdate =  (null != mapConfigATM.get("UPDATE_RUN")) ? mapConfigATM.get("UPDATE_RUN") : "no";
											 // The given run must exist and belong to the plan,
											 // and it gets the case added if needed before the
											 // result is posted; each failed check leaves the
											 // config loop.
											 if("yes".equalsIgnoreCase(runUpdate)) 
											 {
												 if(null == mapConfigATM.get("RUN_ID")) { 
													 catsLogger.info("IF UPDATE_RUN is yes, its mandatory to provide value for RUN_ID in "+idActive);
													 break; 
												 }
												 String currentRun = mapConfigATM.get("RUN_ID"); 
												 if(null == checkRunId(currentRun)) {
													 catsLogger.info("Provided RUN_ID is invalid for "+idActive);
													 break; 
												 }
												 testRunId = getTestRunId(testPlanId,currentRun); 
												 if(null == testRunId) {
													 catsLogger.info("Provided RUN_ID is not matched with PLAN_ID for "+idActive);
													 break; 
												 }
												 // Adds the case to the run's case list so the result
												 // post targets a case the run includes.
												 if (!isTestCasePresentInRun(testRunId, testCaseId)) { 
													 updatePlanEntry(testPlanId, currentRun, testRunId,testCaseId);
												 } 
												 updateStatus(testRunId,testCaseId,cell.getStringCellValue(), testCaseDefect,testNotes); 
											 } 
											 else 
											 {
												 // Each matching column adds a fresh plan entry
												 // holding just this case, so repeated items create
												 // separate runs.
												 testRunId =  addEntrytoTestPlan(testPlanId,suiteId,
												 testCaseId,catsRunTimeTestRunName);
												 updateStatus(testRunId,testCaseId,cell.getStringCellValue(), testCaseDefect,testNotes);
											 }
										 } 
										 else if (i == configStartingIndex+configListSize -1
												 && isConfigFound == false) {
											 String msg = "Provided Config " +configName+ " doesn't match with the executed config";
											 catsLogger.info(msg);
											 break; 
										 }
									}
									} catch (Exception e) {
										catsLogger.info("invalid Map Id", e);
										break;
									}
								
							}
						}
						catch(Exception row_e){
							CATSLogger.log(row_e);
						}
					}
				}
				else {
					CATSLogger.log("Either project name is not provided or invalid  or column entries are empty or invalid");
				}
			}
		}catch (Exception e) {
			CATSLogger.log(e);
		}
	}
	
	/**
	 * Confirms a run through get_run, returning the id the API reports, or null when it is absent
	 * or the call fails.
	 */
	private static String checkRunId(String runId) {
		try 
		{
			JSONObject jsonfetchRunDetails =
					(JSONObject) client.sendGet("get_run/"+ runId); 
			if(null==jsonfetchRunDetails.get("id")) 
			{
				return null; 
			}
			return jsonfetchRunDetails.get("id").toString(); 
		}catch(Exception e) {
			catsLogger.info(e); 
		}
		return null;
	}

	/**
	 * Same check for plans through get_plan.
	 */
	private static String checkTestPlanId(String planId) {
		try 
		{
			JSONObject jsonfetchPlanDetails =
					(JSONObject) client.sendGet("get_plan/"+ planId); 
			if(null==jsonfetchPlanDetails.get("id")) 
			{
				return null; 
			}
			return jsonfetchPlanDetails.get("id").toString(); 
		}catch(Exception e) {
			catsLogger.info(e); 
		}
		return null;
	}
	/**
	 * The tests of a run as returned by get_tests, or null on error, which makes callers fail
	 * inside their own catch.
	 */
	static JSONArray getTestCaseArray(String testRunId)
	{
		try {
			return (JSONArray) client.sendGet("get_tests/"+ testRunId);
		} catch (Exception e2) {
			CATSLogger.log(e2);
		}
		return  null;
	}

	/**
	 * Finds the ID column from header r, then scans every row, header included, for the first
	 * whose ID cell formats to value ignoring case; returns that row or null.
	 */
	static Row findRowNumber(Sheet sheet, Row r, String value)
	{
		Row num = null;
		Map<String,Integer> colIndexMapOfMap = new HashMap<>();
		for(int i=0;i<r.getLastCellNum();i++){
			Cell cell = r.getCell(i);
			colIndexMapOfMap.put(cell.getStringCellValue().toUpperCase().trim(),i);
		}
		int mapValueIndexNum = colIndexMapOfMap.getOrDefault("ID",-1);

		for (Row row : sheet) {

			if (value.equalsIgnoreCase(formatter.formatCellValue(row.getCell(mapValueIndexNum)))) 
			{
				num = row.getCell(mapValueIndexNum).getRow();
				break;
			}
		}
		return num;

	}

	/**
	 * Compares against each test's "case_id" field. Returns false on any failure, including a null
	 * array.
	 */
	static boolean isTestCasePresentInRun(String testRunId,String testCaseId)
	{
		JSONArray jsonArr;
		try {
			jsonArr = getTestCaseArray(testRunId);

			// Case ids are compared as strings, so 12 matches a case_id of 12 but C12 does not.
			for(Object entriesObject: jsonArr) {
				JSONObject jsonEntry = (JSONObject) entriesObject;
				String id = jsonEntry.get(CASE_ID).toString();
				if(testCaseId.equals(id))
					return true;
			}
		} catch (Exception e) {
			CATSLogger.log(e);
		}
		return false;
	}
	/**
	 * Rewrites the plan entry holding testRunId with its current case ids plus testCaseId and
	 * include_all off; for example, cases 10 and 11 plus 12 gives [10, 11, 12].
	 */
	static void updatePlanEntry(String testPlanId, String testRunName,String testRunId,String testCaseId) {

		JSONArray jsonArr;
		List<Integer> lst= new ArrayList<>();
		try {
			// The entry lookup matches on the run id.
			String entryId = entryIdofTestPlan(testPlanId,testRunId);
			jsonArr = getTestCaseArray(testRunId);
			for(Object entriesObject: jsonArr) {
				JSONObject jsonEntry = (JSONObject) entriesObject;
				lst.add(Integer.parseInt(jsonEntry.get(CASE_ID).toString()));
			}
			lst.add(Integer.parseInt(testCaseId));
			JSONObject obj = new JSONObject();
			obj.put(INCLUDE_ALL, Boolean.FALSE);
			obj.put(CASE_IDS, lst);
			client.sendPost("update_plan_entry/"+ testPlanId + "/" + entryId, obj);
		} catch (Exception e) {
			CATSLogger.log(e);
		}
	}
	/**
	 * Returns the id of the plan entry whose runs include a run with the given id, or null.
	 */
	static String entryIdofTestPlan(String testPlanId, String testRunName) {

		try {
			JSONObject jsonPlanDetails = (JSONObject) client.sendGet("get_plan/"+ testPlanId);
			JSONArray jsonEntries = (JSONArray) jsonPlanDetails.get(ENTRIES);
			for(Object entriesObject: jsonEntries) {
				JSONObject jsonEntry = (JSONObject) entriesObject;
				JSONArray jsonRuns = (JSONArray) jsonEntry.get(RUNS);
				for(Object runsObject: jsonRuns) {
					JSONObject jsonRun = (JSONObject) runsObject;
					if (testRunName.equals(jsonRun.get(ID).toString())) {	
						return jsonEntry.get("id").toString();
					}
				}
			}
			return null;
		} catch (Exception e) {
			CATSLogger.log(e);
			return null;
		}
	}
	/**
	 * Returns the given run id only if some entry of the plan has a run with that id, so null
	 * means the run is not in the plan or the call failed.
	 */
	static String getTestRunId(String testPlanId, String testRunName) {

		try {
			JSONObject jsonPlanDetails = (JSONObject) client.sendGet("get_plan/"+ testPlanId);
			JSONArray jsonEntries = (JSONArray) jsonPlanDetails.get(ENTRIES);
			for(Object entriesObject: jsonEntries) {
				JSONObject jsonEntry = (JSONObject) entriesObject;
				JSONArray jsonRuns = (JSONArray) jsonEntry.get(RUNS);
				for(Object runsObject: jsonRuns) {
					JSONObject jsonRun = (JSONObject) runsObject;
					if (testRunName.equals(jsonRun.get(ID).toString())) {	
						return jsonRun.get(ID).toString();
					}
				}
			}
			return null;
		} catch (Exception e) {
			CATSLogger.log(e);
			return null;
		}
	}

	/**
	 * Posts a new plan entry for one suite, named catsTestRunName and holding only testCaseId, and
	 * returns the id of its run.
	 */
	static String addEntrytoTestPlan(String planId, String suiteId, String testCaseId, String catsTestRunName) {
		
		JSONObject planObject = new JSONObject();
		JSONArray planCaseIDArray =new JSONArray();
		// Parsing happens before the try, so a null or non-numeric suite or case id throws to the
		// caller instead of returning null.
		planObject.put(SUITE_ID, Integer.parseInt(suiteId));
		planObject.put(INCLUDE_ALL, Boolean.FALSE);
		planObject.put(NAME, catsTestRunName);
		planCaseIDArray.add(Integer.parseInt(testCaseId));
		planObject.put(CASE_IDS, planCaseIDArray);
		JSONObject jsonTempObject;
		try {
			jsonTempObject = (JSONObject) client.sendPost("add_plan_entry/"+ planId, planObject);
			JSONArray jsonRunsArray = (JSONArray) jsonTempObject.get("runs");
			// the new entry holds the created run as its first element
			jsonTempObject = (JSONObject) jsonRunsArray.get(0);
			return jsonTempObject.get(ID).toString();
		} catch (Exception e) {
			CATSLogger.log(e);
		} 
		return null;
	}

	static String getSuiteIdOfCurrentTestCase(String testCaseId) 
	{
			JSONObject jsonObject;
			try {
				jsonObject = (JSONObject) client.sendGet("get_case/"+ testCaseId);
				return jsonObject.get(SUITE_ID).toString();
			} catch (Exception e) {
				CATSLogger.log(e);
				return null;
			}
	} 

	/**
	 * True once generateTestPlan has set a plan name.
	 */
	static boolean isDefaultTestPlanPresent()
	{
		if (catsRunTimeTestPlanName != null)
			return true;
		else
			return false;

	}
	/**
	 * Creates a plan named CATS_Execution_ plus the current time in the ddMMyyyy_hhmmss pattern,
	 * where hh is the 12-hour clock, and returns its id in slot 0.
	 */
	static String[] generateTestPlan(String projectId)
	{
		catsRunTimeTestPlanName = "CATS_Execution_" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddMMyyyy_hhmmss"));
		JSONObject planObj = new JSONObject();
		JSONObject jsonTempObject;
		planObj.put(NAME, catsRunTimeTestPlanName);
		try {
			jsonTempObject = (JSONObject) client.sendPost("add_plan/"+ projectId, planObj);
			String runTimePlanId = jsonTempObject.get("id").toString();
			return new String[] {runTimePlanId};
		} catch (Exception e) {
			CATSLogger.log(e);
			// On failure the array holds only nulls, so callers reading slot 0 get null.
			return new String[4];
		}

	}
	/**
	 * Same as generateTestPlan, but posts a run through add_run under the given project id.
	 */
	static String[] generateTestRun(String projectId, String runName)
	{
		JSONObject planObj = new JSONObject();
		JSONObject jsonTempObject;
		planObj.put(NAME, runName);
		try {
			jsonTempObject = (JSONObject) client.sendPost("add_run/"+ projectId, planObj);
			String runTimeRunId = jsonTempObject.get("id").toString();
			return new String[] {runTimeRunId};
		} catch (Exception e) {
			CATSLogger.log(e);
			return new String[4];
		}

	}

	/**
	 * Returns the id of the first run found in any entry of a plan object, or null when no entry
	 * has runs.
	 */
	static String getTestRunId(JSONObject jsonObject) {
		
			JSONArray jsonEntriesArray = (JSONArray) jsonObject.get(ENTRIES);
			for(Object entriesObject: jsonEntriesArray) {
				JSONObject jsonEntriesObject = (JSONObject) entriesObject;
                JSONArray jsonRunsArray = (JSONArray) jsonEntriesObject.get("runs");
                for(Object runsObject: jsonRunsArray) {
					JSONObject jsonRunsObject = (JSONObject) runsObject;
					return jsonRunsObject.get("id").toString();
                }
            }
		return null;
	}

	/**
	 * Matches project names to tm.project.name ignoring case; null when none match or the call
	 * fails.
	 */
	static String getProjectId() 
	{
		try {
			JSONArray jsonProjectArray = (JSONArray) client.sendGet("get_projects");
			for(Object projectObject: jsonProjectArray) {
				JSONObject jsonObj = (JSONObject) projectObject;
				if (jsonObj.get(NAME).toString().equalsIgnoreCase(PropertiesCache.get("tm.project.name"))) 
				{
					return jsonObj.get(ID).toString();
				}
			}
		} catch (Exception e) {
			CATSLogger.log(e);
		}
		return null;
	}

	/**
	 * A result containing PASS gives status 1 and one containing FAIL gives 5; anything else gives
	 * 2, including SKIP, which is first turned into Untested, so Skipped gives 2.
	 */
	static void updateStatus(String testRunId, String testCaseId, String testCaseResult, String testCaseDefect, String testNotes) 
	{
		int statusIndex=-1;
		String statusComment = testNotes;
		if(testCaseResult.toUpperCase().contains("SKIP"))
			testCaseResult="Untested";
		if (testCaseResult.toUpperCase().contains("PASS")) 
			statusIndex = 1;
		else if (testCaseResult.toUpperCase().contains("FAIL"))
			statusIndex = 5;
		else
			statusIndex = 2;
		// Nothing is posted when the notes are null, and the defect is sent only when non-empty.
		if (statusIndex != -1 && statusComment != null ) {
			data.put("status_id",statusIndex);
			data.put("comment", statusComment);
			if (!testCaseDefect.isEmpty()) {
				data.put("defects", testCaseDefect);
			}
			try {
				client.sendPost("add_result_for_case/" + testRunId + "/" + testCaseId, data);
				data.clear();
			} catch (Exception e) {
				catsLogger.info("execption in status", e);
			}
		} 
		
	}

	/**
	 * Builds a client from the static credentials set by updateTestRail; returns null when any of
	 * them is empty, or null, since the resulting exception is caught here.
	 */
	static TestRailAPIClient getConnection() 
	{
		TestRailAPIClient client = null;
		String apiKey = "";
		String url = "";
		try {
			apiKey = accessKey;
			url = projectURL;
			if (username.isEmpty() || apiKey.isEmpty() || url.isEmpty()) 
			{
				CATSLogger.log("either the url or username or apikey is empty");
			} 
			else 
			{
				client = new TestRailAPIClient(url);
				client.setUser(username);
				client.setPassword(apiKey);
			}
		} 
		catch (Exception e) 
		{
			CATSLogger.log(e);
		}
		return client;
	}
}

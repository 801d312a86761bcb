package com.ixnevio.qa.cats.core.tms;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.MappingSheetUpdater;

import java.io.FileInputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class TestRail {
	static TestRailClient client; 
	static Map<String,Object>data=new HashMap<String,Object>();
	static DataFormatter formatter = new DataFormatter(Locale.US);
	static String catsRunTimeTestPlanName=null;
	static String catsRunTimeTestRunName=null;
	private static CATSLogger catsLogger = CATSLogger.getInstance(TestRail.class);
	static final String ID = "id";
	static final String AUTO_GENERATE = "AUTOGENERATE";
	static final String SUITE_ID = "suite_id";
	static final String ENTRIES="entries";
	static final String INCLUDE_ALL = "include_all";
	static final String CASE_IDS = "case_ids";
	static final String CASE_ID = "case_id";
	static final String NAME = "name";
	static final String RUNS = "runs";

	private TestRail(){

	}

	@SuppressWarnings({"PMD.NPathComplexity", "PMD.SignatureDeclareThrowsException"})
	public static void updateTestRail(String manualMappingFileLoc, String category) {
		String testPlanId = "";
		String testCaseId = "";
		String testCaseDefect = "";
		String testNotes = "";
		String suiteId=null;
		String testRunId = "";
		int mapValueIndex=-1;
		int trTestCaseIdColIndx=-1;
		int trDefectColIndx=-1;
		int trNotesIndx=-1;
		try (FileInputStream mappingWB = new FileInputStream(manualMappingFileLoc);Workbook workbook = new XSSFWorkbook(mappingWB);){
			// Everything below needs a client; with none, the method returns without touching
			// TestRail.
			client = getConnection();
			if(client!=null) {
				String projectId=getProjectId(); 
				Sheet sheet=null;
				//Fetching sheet
				if("BDD".equalsIgnoreCase(category)) {
					sheet = workbook.getSheet("CATS_BDD_MAPPING");
				}else {
					sheet = workbook.getSheet("CATS_MAPPING");
				}
				Row row = sheet.getRow(0);
				Map<String,Integer> colIndexMap=new HashMap<String,Integer>();
				// Header names are upper-cased and trimmed, so lookups below are case-insensitive.
				for(int i=0;i<row.getLastCellNum();i++) {
					Cell cell = row.getCell(i);
					colIndexMap.put(cell.getStringCellValue().toUpperCase().trim(), i);
				}
				mapValueIndex = colIndexMap.getOrDefault("MAPPING_CONFIG", -1);
				trTestCaseIdColIndx = colIndexMap.getOrDefault("TC_ID", -1);
				// The defect column's header is taken from the tm.bug.id property.
				trDefectColIndx = colIndexMap.getOrDefault(PropertiesCache.get("tm.bug.id").toUpperCase().trim(), -1);
				int configStartingIndex = MappingSheetUpdater.findConfigStartIndex(row);
				int configListSize = MappingSheetUpdater.countConfigColumns(sheet.getRow(0));
				String newPlanIdForEveryExecution="";
				if (projectId != null && trTestCaseIdColIndx!=-1) {
					// Row 0 is the header, so data starts at row 1.
					for (int rowIndx = 1; rowIndx <= sheet.getLastRowNum(); rowIndx++) {
						testCaseDefect = "";
						try {
							row = sheet.getRow(rowIndx);
							String mapSheet_ID = formatter.formatCellValue(row.getCell(mapValueIndex));
							// An empty mapping cell ends the whole sheet scan, not just this row.
							if (null == mapSheet_ID || mapSheet_ID.isEmpty()) {
								catsLogger.info("Mapping is invalid");
								break;
							}
							
							// Getting value from mapping column

							String[] itemsOfTestRail = mapSheet_ID.split(";");
							for (int n = 0; n < itemsOfTestRail.length; n++) {
								String[] sheetDetails = itemsOfTestRail[n].trim().split("_");
								Sheet newSheet = workbook.getSheet(sheetDetails[0].toUpperCase());
								Map<String,String> mapConfigATM = new HashMap<>();
								Row rowATM = findRowNumber(newSheet,newSheet.getRow(0),sheetDetails[1]);
								try {
									Row rowx= newSheet.getRow(0);
									for(int i=0;i<rowx.getLastCellNum();i++) {
										Cell cellKey = rowx.getCell(i);
										Cell cellValue = rowATM.getCell(i);
										

										// Numeric mapping sheet parameters are read as text
										if(null!=cellValue && cellValue.getCellType()==Cell.CELL_TYPE_NUMERIC) {
											cellValue.setCellType(Cell.CELL_TYPE_STRING);
										}


										// Only non-empty key/value pairs are stored. An absent key
										// reads as null, so the defaults below apply.
										if (null!=cellKey && !cellKey.getStringCellValue().isEmpty()
												&& null!=cellValue && !cellValue.getStringCellValue().isEmpty()) {
											mapConfigATM.put(cellKey.getStringCellValue().toUpperCase().trim(),
													cellValue.getStringCellValue().trim());
										}
									}
									String idActive = mapConfigATM.get("ID");
									String configName=(null != mapConfigATM.get("CONFIG")) ?
											mapConfigATM.get("CONFIG") : "ALL";
											if(null==configName) {
												catsLogger.info("Provide Config value for "+ idActive);
												break;
											}
											String testPlanValue =(null != mapConfigATM.get("UPDATE_PLAN")) ?
													mapConfigATM.get("UPDATE_PLAN") : "no";
													if ("yes".equalsIgnoreCase(testPlanValue)) {
														if(null==mapConfigATM.get("PLAN_ID")) {
															catsLogger.info("IF UPDATE_PLAN is yes, its mandatory to provide value for PLAN_ID in "+idActive);
															break;
														}
														if(null==checkTestPlanId(mapConfigATM.get("PLAN_ID"))) {
															catsLogger.info("Invalid PLAN_ID in "+idActive);
															break;
														}
														newPlanIdForEveryExecution=checkTestPlanId(mapConfigATM.get("PLAN_ID"));
													}else {
														// When UPDATE_PLAN is not yes, a new timestamped
														// plan is created for every mapping item of every
														// row.
														newPlanIdForEveryExecution=generateTestPlan(projectId)[0];
													}
													testCaseId = row.getCell(trTestCaseIdColIndx)!=null ? formatter.formatCellValue(row.getCell(trTestCaseIdColIndx)) : "";
													if(trDefectColIndx!=-1) {
														testCaseDefect = row.getCell(trDefectColIndx)!=null ? formatter.formatCellValue(row.getCell(trDefectColIndx)) : "";
													}
													if(trNotesIndx!=-1) {
														testNotes = row.getCell(trNotesIndx)!=null ? formatter.formatCellValue(row.getCell(trNotesIndx)) : "";
													}
													suiteId = getSuiteIdOfCurrentTestCase(testCaseId);
													boolean isConfigFound = false;
													// Config result columns span [configStartingIndex,
													// configStartingIndex + configListSize). "ALL"
													// matches every column; any other value must equal a
													// header case-insensitively. Empty cells are
													// skipped.
													for(int i=configStartingIndex;i<configStartingIndex+configListSize;i++) {
														Cell cell = row.getCell(i);
														if(cell==null || cell.getStringCellValue().isEmpty() || !(configName.equalsIgnoreCase("ALL") ||configName.equalsIgnoreCase(sheet.getRow(0).getCell(i).getStringCellValue())))
														{
															if(i==configStartingIndex+configListSize-1 && isConfigFound==false) {
																catsLogger.info("Provided Config "+ configName+" doesn't match with the executed config");
																// This break leaves only the config loop; the next
																// mapping item is still processed.
																break;
															}
															else
																continue;
														}
														isConfigFound=true;
														// The run name comes from the config header.
														// Example: header "Chrome" gives "CATS_RUN_Chrome".
														// This local hides the static field of the same
														// name.
														String catsRunTimeTestRunName = "CATS_RUN_" + sheet.getRow(0).getCell(i).getStringCellValue();
														testPlanId = newPlanIdForEveryExecution;
														String runUpdate =(null != mapConfigATM.get("UPDATE_RUN")) ?
																mapConfigATM.get("UPDATE_RUN") : "no";
																// UPDATE_RUN=yes reuses RUN_ID. It must exist and
																// belong to the plan before the case is added to its
																// entry and the result posted.
																if ("yes".equalsIgnoreCase(runUpdate)) {
																	if(null==mapConfigATM.get("RUN_ID")) {
																		catsLogger.info("IF UPDATE_RUN is yes, its mandatory to provide value for RUN_ID in "+idActive);
																		break;
																	}
																	String currentRun = mapConfigATM.get("RUN_ID");
																	if(null==checkRunId(currentRun)) {
																		catsLogger.info("Provided RUN_ID is invalid for "+idActive);
																		break;
																	}
																	testRunId = getTestRunId(testPlanId,currentRun);
																	if(null==testRunId) {
																		catsLogger.info("Provided RUN_ID is not matched with PLAN_ID for "+idActive);
																		break;
																	}
																	if(isTestCasePresentInRun(testRunId,testCaseId)) {
																		catsLogger.info("Provided RUN_ID is not matched with TC_ID for "+idActive);
																		break;
																	}
																	updatePlanEntry(testPlanId, currentRun, testRunId,testCaseId);
																	updateStatus(testRunId, testCaseId, cell.getStringCellValue(),
																			testCaseDefect, testNotes);
																}
																else {
																	// Otherwise each matching config column adds a new
																	// plan entry holding only this case. Its first run
																	// receives the result.
																	testRunId = addEntrytoTestPlan(testPlanId, suiteId, testCaseId, catsRunTimeTestRunName);
																	updateStatus(testRunId, testCaseId, cell.getStringCellValue(),
																			testCaseDefect, testNotes);
																}
													}
								}catch(Exception e) {
									// Any error in one mapping item stops the remaining items of
									// this row.
									catsLogger.info("invalid Map Id",e);
									break;
								}
							}
							
						} catch (Exception e) {
							System.out.println(e);
						}
					}
				}else {
					System.out.println("Either project name is not provided or invalid  or column entries are empty or invalid");
				}
			}
		} catch (Exception e) {
			System.out.println(e);
		}
	}
	
	/**
	 * Returns the run id as text, or null when the response has no id or the call fails.
	 */
	@SuppressWarnings("PMD.AvoidCatchingGenericException")
	private static String checkRunId(String runId) {
		try {
			JSONObject jsonfetchRunDetails = (JSONObject) client.sendGet("get_run/"+runId);	
			if(null==jsonfetchRunDetails.get(ID)) return null;
			return jsonfetchRunDetails.get(ID).toString();
		} catch (Exception e) {
			catsLogger.info(e);
		}
		return null;
	}
	
	/**
	 * Returns the plan id as text, or null when the response has no id or the call fails.
	 */
	@SuppressWarnings("PMD.AvoidCatchingGenericException")
	private static String checkTestPlanId(String planId) {
		try {
			JSONObject jsonfetchPlanDetails = (JSONObject) client.sendGet("get_plan/"+planId);	
			if(null==jsonfetchPlanDetails.get(ID)) return null;
			return jsonfetchPlanDetails.get(ID).toString();
		} catch (Exception e) {
			catsLogger.info(e);
		}
		return null;
	}

	@SuppressWarnings("PMD.AvoidCatchingGenericException")
	static JSONArray getTestCaseArray(String testRunId) {
		JSONArray jsonArr;
		try {
			jsonArr = (JSONArray)client.sendGet("get_tests/"+testRunId);
			return jsonArr;
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return null;
	}

	/**
	 * Finds the ID column from the header row r. Returns the first row of the sheet, header
	 * included, whose ID cell equals value ignoring case, or null.
	 */
	static Row findRowNumber(Sheet sheet,Row r, String value) {
		int i;
		Row num = null;
		Map<String,Integer> colIndexMapOfMap=new HashMap<String,Integer>();
		for(i=0;i<r.getLastCellNum();i++) {
			Cell cell = r.getCell(i);
			colIndexMapOfMap.put(cell.getStringCellValue().toUpperCase().trim(), i);
		}
		int mapValueIndexNum = colIndexMapOfMap.getOrDefault("ID", -1);
		for(Row row : sheet) {
			if(value.equalsIgnoreCase(row.getCell(mapValueIndexNum).getStringCellValue())) {
				num = row.getCell(mapValueIndexNum).getRow();
				break;
			}
		}

		return num;
	}
	@SuppressWarnings("PMD.AvoidCatchingGenericException")
	static boolean isTestCasePresentInRun(String testRunId, String testCaseId) {
			try {
				JSONArray jsonArr = getTestCaseArray(testRunId);
				for (Object entriesObject : jsonArr) {
					JSONObject jsonEntry = (JSONObject) entriesObject;
					String id = jsonEntry.get(ID).toString();
					if (testCaseId.equals(id))
						return true;
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
			return false;
	}
	
	
	@SuppressWarnings({"unchecked", "PMD.AvoidCatchingGenericException"})
	static void updatePlanEntry(String testPlanId,String testRunName, String testRunId, String testCaseId) {
		List<Integer> lst = new ArrayList<>();
		try {
			String entryId = entryIdofTestPlan(testPlanId, testRunId);
			JSONArray jsonArr = getTestCaseArray(testRunId);
			for (Object entriesObject : jsonArr) {
				JSONObject jsonEntry = (JSONObject) entriesObject;
				lst.add(Integer.parseInt(jsonEntry.get(CASE_ID).toString()));
			}
			lst.add(Integer.parseInt(testCaseId));
			JSONObject obj = new JSONObject();
			obj.put(INCLUDE_ALL, Boolean.FALSE);
			obj.put(CASE_IDS, lst);
			client.sendPost("update_plan_entry/"+testPlanId+"/"+entryId, obj);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	@SuppressWarnings("PMD.AvoidCatchingGenericException")
	static String entryIdofTestPlan(String testPlanId,String testRunName) {
		JSONObject jsonPlanDetails;
		try {
			jsonPlanDetails = (JSONObject) client.sendGet("get_plan/"+testPlanId);
			JSONArray jsonEntries = (JSONArray) jsonPlanDetails.get(ENTRIES);
			for (Object entriesObject : jsonEntries) {
			
			JSONObject jsonEntry = (JSONObject) entriesObject;
			JSONArray jsonRuns = (JSONArray) jsonEntry.get(RUNS);
				for (Object runsObject : jsonRuns) {
					JSONObject jsonRun = (JSONObject) runsObject;
					if(testRunName.equals(jsonRun.get(ID).toString())) {
						return jsonEntry.get(ID).toString();
					}
				}
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return null;
	}
	
	@SuppressWarnings("PMD.AvoidCatchingGenericException")
	static String getTestRunId(String testPlanId,String testRunName) {
		JSONObject jsonPlanDetails;
		try {
			jsonPlanDetails = (JSONObject) client.sendGet("get_plan/"+testPlanId);
			JSONArray jsonEntries = (JSONArray) jsonPlanDetails.get(ENTRIES);
		for(Object entriesObject:jsonEntries) {	
			JSONObject jsonEntry = (JSONObject) entriesObject;
			JSONArray jsonRuns = (JSONArray) jsonEntry.get(RUNS);
				for (Object runsObject : jsonRuns) {
					JSONObject jsonRun = (JSONObject) runsObject;
					if(testRunName.equals(jsonRun.get(ID).toString())) {
						return jsonRun.get(ID).toString();
					}
				}
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return null;
	}

	@SuppressWarnings({"unchecked", "PMD.AvoidCatchingGenericException"})
	static String addEntrytoTestPlan(String planId,String suiteId,String testCaseId, String catsTestRunName) {
		JSONObject planObject = new JSONObject();
		JSONArray planCaseIDArray = new JSONArray();
		planObject.put(SUITE_ID, Integer.parseInt(suiteId));
		planObject.put(INCLUDE_ALL, Boolean.FALSE);
		planObject.put(NAME,catsTestRunName);
		planCaseIDArray.add(Integer.parseInt(testCaseId));
		planObject.put(CASE_IDS, planCaseIDArray);
		try {
			JSONObject jsonObject2 = (JSONObject) client.sendPost("add_plan_entry/" + planId, planObject);
			JSONArray jsonRunsArray = (JSONArray) jsonObject2.get("runs");
			Collection<Object> jsonRunsArrayCollection = jsonRunsArray;
			Optional<Object> opt = jsonRunsArrayCollection.stream().findFirst();
			if (opt.isPresent()) {
				JSONObject jsonTempObject = (JSONObject) opt.get();
				return jsonTempObject.get(ID).toString();
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return null;
	}
	
	@SuppressWarnings({"PMD.AvoidCatchingGenericException"})
	static String getSuiteIdOfCurrentTestCase(String testCaseId) {
		try {
			JSONObject jsonObject = (JSONObject) client.sendGet("get_case/"+testCaseId);
			return jsonObject.get(SUITE_ID).toString();
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return null;
	}
	
	static boolean isDefaultTestPlanPresent() {
		// True once generateTestPlan has run in this JVM.
		return (catsRunTimeTestPlanName!=null)?true:false;
	}
	
	@SuppressWarnings({"unchecked", "PMD.AvoidCatchingGenericException"})
	static String[] generateTestPlan(String projectId) {
		catsRunTimeTestPlanName = "CATS_Execution_"
				+ LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddMMyyyy_hhmmss"));
		JSONObject planObj = new JSONObject();
		planObj.put(NAME,catsRunTimeTestPlanName);
		try {
			JSONObject jsonTempObject = (JSONObject) client.sendPost("add_plan/" + projectId,planObj);
			String runTimePlanId = jsonTempObject.get(ID).toString();
			return new String[] { runTimePlanId };
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		// On failure this returns a four-element array of nulls, so element 0 is null.
		return new String[4];
	}
	
	@SuppressWarnings({"unchecked", "PMD.AvoidCatchingGenericException"})
	static String[] generateTestRun(String projectId, String runName) {
		JSONObject planObj = new JSONObject();
		planObj.put(NAME,runName);
		try {
			JSONObject jsonTempObject = (JSONObject) client.sendPost("add_run/" + projectId,planObj);
			String runTimeRunId = jsonTempObject.get(ID).toString();
			return new String[] { runTimeRunId };
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		// On failure this returns a four-element array of nulls.
		return new String[4];
	}
	
	@SuppressWarnings("PMD.AvoidBranchingStatementAsLastInLoop")
	static String getTestRunId(JSONObject jsonObject) {
		JSONArray jsonEntriesArray = (JSONArray) jsonObject.get("entries");
		for (Object entry : jsonEntriesArray) {
			JSONObject jsonEntriesObject = (JSONObject) entry;
			JSONArray jsonRunsArray = (JSONArray) jsonEntriesObject.get("runs");
			for (Object run : jsonRunsArray) {
				JSONObject jsonRunsObject = (JSONObject) run;
				return jsonRunsObject.get(ID).toString();
			}
		}
		return null;
	}
	
	@SuppressWarnings("PMD.AvoidCatchingGenericException")
	static String getProjectId() {
		JSONArray jsonProjectArray;
		try {
			jsonProjectArray = (JSONArray) client.sendGet("get_projects");
			for (Object o : jsonProjectArray) {
			JSONObject jsonObj = (JSONObject) o;
			if(jsonObj.get(NAME).toString().equalsIgnoreCase(PropertiesCache.get("tm.project.name"))){
				return jsonObj.get(ID).toString();
			}
			}	
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return null;
	}

	@SuppressWarnings({"unchecked", "PMD.AvoidInstantiatingObjectsInLoops","PMD.AvoidCatchingGenericException"})
	static void updateStatus(String testRunId, String testCaseId, String testCaseResult,
			String testCaseDefect, String testNotes) {
		int statusIndex=-1;
		String statusComment = testNotes;
		if (testCaseResult.toUpperCase().contains("SKIP")) {
			testCaseResult = "Untested";
		}
		if (testCaseResult.toUpperCase().contains("PASS")) {
			statusIndex = 1;
		} else if (testCaseResult.toUpperCase().contains("FAIL")) {
			statusIndex = 5;
		}else {
			statusIndex = 2;
		}
		if (statusIndex != -1 && statusComment != null) {
			data.put("status_id", statusIndex);
			data.put("comment",statusComment);
			if (!testCaseDefect.isEmpty()) {
				data.put("defects",testCaseDefect);
			}
			// The static data map is shared across calls and is cleared only after a successful
			// post.
			try {
				client.sendPost("add_result_for_case/" + testRunId + "/" + testCaseId,data);
				data.clear();
			} catch (Exception e) {
				catsLogger.info("execption in status",e);;
			}
		}
	}

	/**
	 * Returns null when any of the three properties is empty or reading them throws. Callers skip
	 * all updates in that case.
	 */
	static TestRailClient getConnection() {
		TestRailClient client=null;
		String username,apiKey,url="";
		try {
			username = PropertiesCache.get("tr.username");
			apiKey = PropertiesCache.get("tr.apikey");
			url = PropertiesCache.get("tm.url");
			if (!username.isEmpty() && !apiKey.isEmpty() && !url.isEmpty()) {
				client = new TestRailClient(url);
				client.setUser(username);
				client.setPassword(apiKey.toCharArray());
			}else
				System.out.println("either the url or username or apikey is empty");
		} catch (Exception e) {
			System.out.println(e);;
		}
		return client;

	}

}

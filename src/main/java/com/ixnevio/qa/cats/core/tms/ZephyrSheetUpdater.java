/*
 * Reads an Excel mapping workbook and pushes each test row's per-config status values to Zephyr
 * test executions over the REST client built by createClient. syncMappingToZephyr walks the data
 * rows of the mapping sheet and resolves each row's mapping ids to rows on cycle-detail sheets. It
 * finds the Jira issue and project for the row's TC_ID, then either locates an existing cycle and
 * execution or creates a cycle, an optional folder and an execution. Statuses are then sent
 * through updateExecutionStatus. The static client, executionId, cycleId and projectName are
 * shared across these steps, so a sync must run createClient before any status update.
 */
package com.ixnevio.qa.cats.core.tms;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.MappingSheetUpdater;
import com.ixnevio.qa.cats.core.utils.LicenseManager2;

import java.io.FileInputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class ZephyrSheetUpdater {
	
	/**
	 * Single logger shared by all static methods.
	 */
	private static CATSLogger logger=CATSLogger.getInstance(ZephyrSheetUpdater.class);
	/**
	 * Set at the start of each sync by createClient and read by updateExecutionStatus, so it must
	 * be assigned before any status update is sent.
	 */
	static ZephyrAPIClient client;
	/**
	 * Formats cells as their displayed text using US conventions, so numeric ids come back as
	 * strings rather than raising on getStringCellValue.
	 */
	static DataFormatter formatter = new DataFormatter(Locale.US);
	static String cycleKey=null;
	/**
	 * Reset before each mapping item and each created config, then filled from Zephyr responses.
	 */
	static String executionId="";
	/**
	 * Holds the matched or newly created cycle id for the item being processed; reset alongside
	 * executionId.
	 */
	static String cycleId="";
	/**
	 * Jira project name read from the tm.project.name property at the start of each sync and used
	 * in the issue search query.
	 */
	static String projectName;

	 /**
	  * Private constructor to avoid instantiation
	  */
	 private ZephyrSheetUpdater() {
		 
	 }
	

	/**
	 * Method to sync the execution statuses of the mapping file with Zephyr
	 * cycles and executions
	 * @param manualMappingFileLoc
	 * @param category 
	 */
	public static void syncMappingToZephyr(String manualMappingFileLoc, String category) {
		// Both the stream and the workbook are closed by try-with-resources whatever path the sync
		// takes.
		try (FileInputStream mappingWB = new FileInputStream(manualMappingFileLoc);
				  Workbook workbook = new XSSFWorkbook(mappingWB);) {

				client = createClient();
				// A null client means credentials or URL were missing or the connection setup
				// failed, so nothing is synced.
				if (null != client) {
					Sheet sheet = null;
					// The BDD category reads CATS_BDD_MAPPING; any other category, including null,
					// reads CATS_MAPPING.
					if ("BDD".equalsIgnoreCase(category)) {
						sheet = workbook.getSheet("CATS_BDD_MAPPING");
					} else {
						sheet = workbook.getSheet("CATS_MAPPING");
					}
					
					// Row 0 is the header row, and its cell text drives every column lookup below.
					Row row = sheet.getRow(0);
					Cell cell = null;
					// Get project name
					projectName = PropertiesCache.get("tm.project.name").trim();
					// Keys are upper-cased, trimmed header names. With a duplicate header the
					// later column's index wins.
					Map<String, Integer> colIndexMap = new HashMap<>();

					// Find column headers and its index
					for(int i=0;i<row.getLastCellNum();i++) {
						cell = row.getCell(i);
						colIndexMap.put(cell.getStringCellValue().toUpperCase().trim(), i);
					}

					// Find index for ID's
					int mapValueIndex = colIndexMap.getOrDefault("MAPPING_CONFIG",-1);
					int testCaseId = colIndexMap.getOrDefault("TC_ID",-1);

					// find index start and size of config
					int configStartingIndex = MappingSheetUpdater.findConfigStartIndex(row);
					// Columns configStartingIndex to configStartingIndex + configListSize - 1 hold
					// one status cell per config, e.g. start 5 and size 3 covers columns 5, 6 and
					// 7.
					int configListSize = MappingSheetUpdater.countConfigColumns(row);

					String mapSheet_ID="";
					String TestCaseValue;
					// Set when a Zephyr call throws, and used to stop both the mapping-item loop
					// and the row loop.
					boolean ExceptionCheck=false;

					// Data starts at row 1 and the upper bound is inclusive, because getLastRowNum
					// is the index of the last row.
					for (int rowIndx = 1; rowIndx <=sheet.getLastRowNum(); rowIndx++) {

						row = sheet.getRow(rowIndx);
						boolean isConfigFoundCheck = false;
						// The flag becomes true if any config column in this row has non-blank
						// text. A row with all config cells blank is logged and skipped.
						for(int i=configStartingIndex;i< (configStartingIndex+configListSize);i++) {
							Cell cellCheck= row.getCell(i);
							if(cellCheck != null && !cellCheck.getStringCellValue().trim().isEmpty()) {
								isConfigFoundCheck=true;
							}else if(i == (configStartingIndex + configListSize - 1) && !isConfigFoundCheck) {
								break;
							}
						}
						if(isConfigFoundCheck) {
							logger.info("!!!!!!!!!!!!!!! Status avaiable for updating Zephyr cycles for rowNumber: " + rowIndx + " !!!!!!!!!!!!!!!");
							mapSheet_ID = formatter.formatCellValue(row.getCell(mapValueIndex));
							// A row without a TC_ID value ends the whole row loop, so later rows
							// are not processed either.
							if (null != row.getCell(testCaseId) && !row.getCell(testCaseId).getStringCellValue().isEmpty()) {
								TestCaseValue = formatter.formatCellValue(row.getCell(testCaseId));
							}else {
								logger.info("Error: Provide TestCase id-TC_ID");
								break;
							}

							// An empty mapping cell likewise ends the row loop.
							if (null == mapSheet_ID || mapSheet_ID.isEmpty()) {
								logger.info("Map the planId to update Zephyr");
								break;
							}

							// The mapping cell holds items separated by ';', each of the form
							// SHEET_ID. For example, "ZEPHYR_12;ZEPHYR_15" looks up ids 12 and 15
							// on sheet ZEPHYR. The sheet name is upper-cased before lookup.
							String[] itemsOfATM = mapSheet_ID.split(";");
							// Declared outside the item loop, so the Jira search below runs once
							// per row and its ids are reused for every mapping item of that row.
							String issueId="";
							String projectId="";
							for (int n = 0; n < itemsOfATM.length; n++) {
								String[] sheetDetails = itemsOfATM[n].trim().split("_");
								Sheet newSheet = workbook.getSheet(sheetDetails[0].toUpperCase());

								Map<String, String> mapConfigATM = new HashMap<>();

								// Returns null when no row on the target sheet has a matching ID
								// value.
								Row rowATM = findRowById(newSheet,newSheet.getRow(0), sheetDetails[1]);

								if (null == rowATM) {
									logger.info("Invalid Mapping id " + sheetDetails[1]);
								} else {
									try {
										Row headerRow = newSheet.getRow(0);
										Cell cellValue = null;
										String idValue = "";

										// Map data from mapping sheet
										for (int i = 0; i < headerRow.getLastCellNum(); i++) {
											// The first cell of the matched row labels this item
											// in every log message below.
											idValue = rowATM.getCell(0).toString();
											Cell cellKey = headerRow.getCell(i);
											cellValue = rowATM.getCell(i);

											if (null != cellKey && !cellKey.getStringCellValue().isEmpty() && null != cellValue
													&& !cellValue.getStringCellValue().isEmpty()) {
												if ("CYCLE_NAME".equalsIgnoreCase(cellKey.getStringCellValue().toUpperCase().trim())
														|| "CYCLE_FOLDER".equalsIgnoreCase(cellKey.getStringCellValue().toUpperCase().trim())) {
													mapConfigATM.put(cellKey.getStringCellValue().toUpperCase().trim(), cellValue.getStringCellValue().trim());
												} else {
													mapConfigATM.put(cellKey.getStringCellValue().toUpperCase().trim(),
															cellValue.getStringCellValue().toUpperCase().trim());
												}
											}
										}

										String createCycle = mapConfigATM.get("CREATE_CYCLE");
										String cycleName = mapConfigATM.get("CYCLE_NAME");
										String cycleFolder = mapConfigATM.get("CYCLE_FOLDER");
										String cycleVersion = null != mapConfigATM.get("CYCLE_VERSION") ? mapConfigATM.get("CYCLE_VERSION") : "";
										String configName = mapConfigATM.get("CONFIG");
										String cycleBuild = null != mapConfigATM.get("CYCLE_BUILD") ? mapConfigATM.get("CYCLE_BUILD") : "";
										String cycleEnvironment = null != mapConfigATM.get("CYCLE_ENVIRONMENT") ? mapConfigATM.get("CYCLE_ENVIRONMENT")
												: "";

										// A missing CREATE_CYCLE value skips only this mapping
										// item. When CREATE_CYCLE is "no", a cycle name is
										// required because an existing cycle must be found by
										// name.
										if (null == createCycle) {
											logger.info("Kindly provide value for Create_Cycle column in Zephyr sheet for "
													+ idValue);
											continue;
										} else if ("no".equalsIgnoreCase(createCycle) && null == cycleName) {
											logger.info(
													"You have restricted cycle creation, hence kindly provide Cycle information to update in "
															+ idValue);
											continue;
										}
										JSONObject response;
										
										// To retrieve jira project information
										JSONArray executions = new JSONArray();
										// Searches all issues of the project and keeps the one
										// whose key equals the row's TC_ID, taking its issue id
										// and its project id.
										if (projectId.isEmpty() && issueId.isEmpty()) {
											Object result = client.get("api/2/search?jql=project='" + projectName + "'");
											if (result != null && result instanceof JSONObject) {
												response = (JSONObject) result;
												JSONArray issues = (JSONArray) response.get("issues");
												for (Object jo : issues) {
													JSONObject jobject = (JSONObject) jo;
													if (TestCaseValue.equalsIgnoreCase(jobject.get("key").toString())) {
														issueId = jobject.get("id").toString();
														JSONObject fields = (JSONObject) jobject.get("fields");
														JSONObject project = (JSONObject) fields.get("project");
														projectId = project.get("id").toString();
													}
												}
											}
											// When no issue matched, the remaining mapping items
											// of this row are skipped. ExceptionCheck stays false,
											// so the next row is still processed.
											if (projectId.isEmpty() && issueId.isEmpty()) {
												logger.info(
														"The provided Project key " + projectName + " is invalid ");
												break;
											}
										}
										
										// Code to sync results with Zephyr started
										executionId = "";
										cycleId = "";
										String versionIdValue = "";
										// The "no" path reuses an existing cycle. Any other
										// CREATE_CYCLE value creates a new one.
										if ("no".equalsIgnoreCase(createCycle)) {
											// Retrieving cycle information
											Object cycleResult = client.get(
													"zapi/latest/cycle?issueId=" + issueId + "&projectId=" + projectId);
											if (cycleResult != null && cycleResult instanceof JSONObject) {
												response = (JSONObject) cycleResult;
												// Each key in the cycle list response is a cycle id,
												// except the recordsCount entry.
												for (Object keyObj : response.keySet()) {
													String cycleIdValue = keyObj.toString();
													if ("recordsCount".equalsIgnoreCase(cycleIdValue)) {
														continue;
													}
													JSONObject itr = (JSONObject) response.get(cycleIdValue);
													
													// Predicates for matching cycle information
													Predicate<String> versionPredicate = s1->s1.equalsIgnoreCase(itr.get("versionName").toString());
													Predicate<String> buildPredicate = s2->s2.equalsIgnoreCase(itr.get("build").toString());
													Predicate<String> envPredicate = s3->s3.equalsIgnoreCase(itr.get("environment").toString());
													Predicate<String> cycleNamePredicate = s4->s4.equalsIgnoreCase(itr.get("name").toString());
													Predicate<String> versionPredicateEmptyCheck = s5->s5.isEmpty();
													Predicate<String> buildPredicateEmptyCheck = s6->s6.isEmpty();
													Predicate<String> envPredicateEmptyCheck = s7->s7.isEmpty();
													
													// Checking the matching  
													if(versionPredicate.test(cycleVersion) && buildPredicate.test(cycleBuild) && envPredicate.test(cycleEnvironment)  && cycleNamePredicate.test(cycleName)) {
														cycleId = cycleIdValue;
														versionIdValue = itr.get("versionId").toString();
														break;
														}else if(versionPredicate.test(cycleVersion) && envPredicate.test(cycleEnvironment) && cycleNamePredicate.test(cycleName) && buildPredicateEmptyCheck.test(cycleBuild)) {
															cycleId = cycleIdValue;
															versionIdValue = itr.get("versionId").toString();
															break;
														
													}else if(versionPredicate.test(cycleVersion) && buildPredicate.test(cycleBuild) && cycleNamePredicate.test(cycleName) && envPredicateEmptyCheck.test(cycleEnvironment)) {
														cycleId = cycleIdValue;
														versionIdValue = itr.get("versionId").toString();
														break;
													}else if(buildPredicate.test(cycleBuild) && envPredicate.test(cycleEnvironment) && cycleNamePredicate.test(cycleName) && versionPredicateEmptyCheck.test(cycleVersion)) {
														cycleId = cycleIdValue;
														versionIdValue = itr.get("versionId").toString();
														break;
													}else if(buildPredicate.test(cycleBuild) && cycleNamePredicate.test(cycleName) && envPredicateEmptyCheck.test(cycleEnvironment) && versionPredicateEmptyCheck.test(cycleVersion)) {
														cycleId = cycleIdValue;
														versionIdValue = itr.get("versionId").toString();
														break;
													}else if(envPredicate.test(cycleEnvironment) && cycleNamePredicate.test(cycleName) && buildPredicateEmptyCheck.test(cycleBuild) && versionPredicateEmptyCheck.test(cycleVersion)) {
														cycleId = cycleIdValue;
														versionIdValue = itr.get("versionId").toString();
														break;
													}else if(versionPredicate.test(cycleVersion) && cycleNamePredicate.test(cycleName) && buildPredicateEmptyCheck.test(cycleBuild) && envPredicateEmptyCheck.test(cycleEnvironment)) {
														cycleId = cycleIdValue;
														versionIdValue = itr.get("versionId").toString();
														break;
													}else if(cycleNamePredicate.test(cycleName) && buildPredicateEmptyCheck.test(cycleBuild) && envPredicateEmptyCheck.test(cycleEnvironment) && versionPredicateEmptyCheck.test(cycleVersion)) {
														cycleId = cycleIdValue;
														versionIdValue = itr.get("versionId").toString();
														break;
													}
												}

												// Without a matching cycle, nothing is created on
												// this path, so the item is skipped.
												if (null == cycleId || cycleId.isEmpty()) {
													logger.info(
															"No cycle or execution present, also you have restricted for cycle creation in "
																	+ idValue);
													continue;
												}

												String folderId = "";
												// With a folder name, the folder id is looked up
												// within the cycle and version. If several folders
												// have the same name, the last one listed is used.
												if (null != cycleFolder && !cycleFolder.isEmpty()) {
													//Retrieving folder information
													Object executionResultValues = client
															.get("zapi/latest/cycle/" + cycleId + "/folders?projectId="
																	+ projectId + "&versionId=" + versionIdValue);
													if (executionResultValues != null
															&& executionResultValues instanceof JSONArray) {
														JSONArray obj = (JSONArray) executionResultValues;
														for (Object jo : obj) {
															JSONObject value = (JSONObject) jo;
															if (cycleFolder.equalsIgnoreCase(value.get("folderName").toString())) {
																folderId = value.get("folderId").toString();
															}
														}
													}

													if (folderId.isEmpty()) {
														logger.info(
																"Issue in fetching folderid info for config id " + idValue);
														continue;
													}

													// Retriving execution information
													executionResultValues = client
															.get("zapi/latest/execution?cycleId=" + cycleId + "&folderId="
																	+ folderId);
													if (executionResultValues != null
															&& executionResultValues instanceof JSONObject) {
														response = (JSONObject) executionResultValues;
														executions = (JSONArray) response.get("executions");
														for (Object jo : executions) {
															JSONObject jobject = (JSONObject) jo;
															executionId = jobject.get("id").toString();
															break;
														}
													} else {
														logger.error(
																"Issue in fetching execution info with folderId for config id "
																		+ idValue);
														continue;
													}
												} else {
													// Retrieve execution details
													Object executionResultValues = client
															.get("zapi/latest/execution?cycleId=" + cycleId);
													if (executionResultValues != null
															&& executionResultValues instanceof JSONObject) {
														response = (JSONObject) executionResultValues;
														executions = (JSONArray) response.get("executions");
														for (Object jo : executions) {
															JSONObject jobject = (JSONObject) jo;
															executionId = jobject.get("id").toString();
															break;
														}
													} else {
														logger.error(
																"Issue in fetching execution info for config id "
																		+ idValue);
														continue;
													}
												}
												if (executionId.isEmpty()) {
													logger.error(
															"Couldn't retrieve execution id for cycle information provided for testcase "
																	+ TestCaseValue + " under id " + idValue);
													continue;
												}

												// To get the configs from row
												String configNames[] = configName.split(";");
												// Bound by method reference, so the updateExecutions
												// calls below run updateExecutionStatus with the
												// same arguments.
												ExecutionUpdater interf = ZephyrSheetUpdater::updateExecutionStatus;
												for (String streamValues : configNames) {
													logger.info(
															"****************************************************************************");
													interf.updateExecutions(configStartingIndex, configListSize, row,
															streamValues, sheet, executionId, idValue);
												}
											} else {
												logger.info("Issue in fetching cycle info for config id " + idValue);
												continue;
											}
										} else {
											// Creating a new cycle and incorporating the result
											String versionId = "";
											// The version label is searched in unreleasedVersions
											// first and then in releasedVersions. The matching
											// entry's value becomes the version id. With no
											// version on the sheet, "-1" is sent instead.
											if (null != cycleVersion && !cycleVersion.isEmpty()) {
												Object versionResult = client
														.get("zapi/latest/util/versionBoard-list?projectId=" + projectId);
												if (versionResult == null || !(versionResult instanceof JSONObject)) {
													logger.error(
															"Issue in fetching version details for provided config id "
																	+ idValue);
													continue;
												}
												response = (JSONObject) versionResult;
												JSONArray ja = (JSONArray) response.get("unreleasedVersions");
												for (Object o : ja) {
													JSONObject object = (JSONObject) o;
													if (cycleVersion.equalsIgnoreCase(object.get("label").toString())) {
														versionId = object.get("value").toString();
														break;
													}
												}
												if (versionId.isEmpty()) {
													ja = (JSONArray) response.get("releasedVersions");
													for (Object o : ja) {
														JSONObject object = (JSONObject) o;
														if (cycleVersion
																.equalsIgnoreCase(object.get("label").toString())) {
															versionId = object.get("value").toString();
															break;
														}
													}
												}
												if (versionId.isEmpty()) {
													logger.error("Cycle Version name provided for config id "
															+ idValue + " is invalid");
													continue;
												}
											}else {
												versionId = "-1";
											}		

											ArrayList<String> configs = new ArrayList<>();
											String[] configNames;
											// For CONFIG_ALL, the config list becomes the
											// upper-cased headers of this row's non-blank config
											// cells. For example, statuses only under CHROME and
											// EDGE give two configs, each with its own cycle and
											// execution.
											if ("CONFIG_ALL".equalsIgnoreCase(configName)) {
												for (int i = configStartingIndex; i < configStartingIndex + configListSize; i++) {
													cell = row.getCell(i);
													if (cell != null && !cell.getStringCellValue().trim().isEmpty()
															&& (configName.equalsIgnoreCase("CONFIG_ALL")
																	|| configName.equalsIgnoreCase(
																			sheet.getRow(0).getCell(i).getStringCellValue())))
														configs.add(sheet.getRow(0).getCell(i).getStringCellValue()
																.toUpperCase());
												}
												configNames = new String[configs.size()];
												configNames = configs.toArray(configNames);
											} else {
												configNames = configName.split(";");
											}
											boolean executionName = false;
											for (String name : configNames) {
												executionId = "";
												cycleId = "";
												// With no cycle name on the sheet, each config gets
												// its own name: CATS_AUTO_CREATED_RUN_, the config
												// name, and a day-month-year and 12-hour time stamp.
												if (null == cycleName) {
													executionName = true;
													cycleName = "CATS_AUTO_CREATED_RUN_" + name + "_"
															+ LocalDateTime.now().format(
																	DateTimeFormatter.ofPattern("ddMMyyyy_hhmmss"));
												}
												JSONObject cycleBody = new JSONObject();
												cycleBody.put("name", cycleName);
												cycleBody.put("projectId", projectId);
												cycleBody.put("versionId", versionId);
												cycleBody.put("build", cycleBuild);
												cycleBody.put("environment", cycleEnvironment);
												
												// Creating cycle for test case
												Object createCycleResponse = client.post("zapi/latest/cycle",
														cycleBody);
												if (null != createCycleResponse
														&& createCycleResponse instanceof JSONObject) {
													response = (JSONObject) createCycleResponse;
													// The created cycle's id is read from the response's
													// id field. If the response is not a JSON object,
													// cycleId stays empty and the error below is logged.
													cycleId = response.get("id").toString();
													logger.info(
															"****************************************************************************");
													logger.info("Cycle has been created with " + cycleName);
												}

												if (cycleId.isEmpty()) {
													logger.error("Issue in cycle creation for id " + idValue);
												} else {
													JSONObject executionCreate = new JSONObject();
													// A folder is created inside the new cycle only when
													// CYCLE_FOLDER is present, and the new execution is
													// placed in it through folderId.
													if (null != cycleFolder) {
														JSONObject cycleCreate = new JSONObject();
														cycleCreate.put("cycleId", cycleId);
														cycleCreate.put("projectId", projectId);
														cycleCreate.put("versionId", versionId);
														cycleCreate.put("name", cycleFolder);
														
														// Create folder to add new execution if cycle is created first
														Object cycleResult = client
																.post("zapi/latest/folder/create", cycleCreate);
														if (cycleResult == null || !(cycleResult instanceof JSONObject)) {
															logger.error(
																	"Issue in creation of folder for config id " + idValue);
															continue;
														}
														JSONObject cycle = (JSONObject) cycleResult;

														executionCreate.put("folderId", cycle.get("id"));
													}

													// Setting cycle, issueid and projectId for an execution
													executionCreate.put("cycleId", cycleId);
													executionCreate.put("issueId", issueId);
													executionCreate.put("projectId", projectId);
													executionCreate.put("versionId", versionId);
													
													//Creating an execution
													Object executionResult = client.post("zapi/latest/execution",
															executionCreate);
													if (executionResult != null
															&& executionResult instanceof JSONObject) {
														response = (JSONObject) executionResult;
														// The execution id is taken as a key of the creation
														// response. If there are several keys, the last one
														// iterated is kept.
														for (Object keyObj : response.keySet()) {
															executionId = keyObj.toString();
														}

														// Updating execution status
														updateExecutionStatus(configStartingIndex, configListSize, row, name, sheet, executionId, idValue);
														if(executionName)
															cycleName = null;
													} else {
														logger.error("Issue in execution creation for config id " + idValue);
													}
												}
											}
										}
									}catch(IOException e) {
										logger.info(e.getMessage()+ ": CATS handshake issue with Zephyr");
										ExceptionCheck=true;
										break;
									}catch (Exception e) {
										logger.info(e.getMessage());
										ExceptionCheck=true;
										break;
									}
								}
							}
							if(ExceptionCheck) {
								break;
							}
						}
						else {
							logger.info("!!!!!!!!!!!!!!! No status present for any config elements against the suite related data mapped for rowNumber: " + rowIndx + " !!!!!!!!!!!!!!!");
						}
					}
				} else {
					logger.info("Handshake issue with Zephyr");
				}
		} catch (Exception e) {
			logger.info(e.getMessage());
		}
	}
	
	/**
	 * Sends the status of each matching config column of the row to the given execution
	 */
	static void updateExecutionStatus(int configStartingIndex, int configListSize, Row row, String names, Sheet sheet,
			String executionId, String idValue) {
		boolean isConfigFound = false;
		Cell cell;
		String status = null;
		for(int i=configStartingIndex;i < configStartingIndex + configListSize;i++) {
			cell = row.getCell(i);
			if(cell != null && !cell.getStringCellValue().trim().isEmpty() && (names.equalsIgnoreCase("CONFIG_ALL") || names.
					equalsIgnoreCase(sheet.getRow(0).getCell(i).getStringCellValue()))) {
				isConfigFound=true;
				status=cell.getStringCellValue().trim();
				JSONObject statusCaseObj =new JSONObject();
				// A status text outside the recognised values leaves the object without a status
				// field, and it is still sent as is.
				statusCaseObj=addStatusField(statusCaseObj,status);		

				try {
					// Updating the results
					client.put("zapi/latest/execution/" + executionId + "/execute", statusCaseObj);
					if(names.equalsIgnoreCase("CONFIG_ALL")) {
						logger.info("Successfully updated the status for id " + idValue + " of config " + names + " which refers " + sheet.getRow(0).getCell(i).getStringCellValue());
					}else {
						logger.info("Successfully updated the status for id " + idValue + " of config " + names);
					}
					logger.info("****************************************************************************");

				}catch(Exception e) {
					logger.info("Exection in updating execution", e);
					logger.info("****************************************************************************");
					// Stops sending further config statuses for this execution after the first
					// failed call.
					break;
				}
			}
			else if(i == (configStartingIndex + configListSize - 1) && !isConfigFound) {
				logger.info("The Provided Config " + names + " doesn't match with the executed config");
				break;
			}
		}
		return;
	}
	
	/**
	 * Maps header names from headerRow, upper-cased and trimmed, to column indexes and finds the
	 * ID column. It then scans every row of the sheet, header included, and returns the first row
	 * whose ID cell equals value case-insensitively, or null if none does. The header must contain
	 * an ID column.
	 */
	public static Row findRowById(Sheet sheet, Row headerRow,String value) {

		Row num = null;

		// Find column headers and its index
		Map<String, Integer> colIndexMapOfMap = new HashMap<>();
		Cell cell = null;
		for(int i=0;i<headerRow.getLastCellNum();i++) {
			cell = headerRow.getCell(i);
			colIndexMapOfMap.put(cell.getStringCellValue().toUpperCase().trim(), i);
		}

		// Find index for ID's
		int mapValueIndexNum = colIndexMapOfMap.getOrDefault("ID",-1);

		for (Row row : sheet) {
			if (value.equalsIgnoreCase(row.getCell(mapValueIndexNum).getStringCellValue())) {
				num = (row).getCell(mapValueIndexNum).getRow();

				break;
			}
		}

		return num;
	}	
	
	  /**
	   * Reads zephyr.username, zephyr.password and tm.url from PropertiesCache. It tries
	   * LicenseManager2.decrypt on the password and keeps the stored value when decryption throws
	   * or returns empty. A client is built only when all three values are non-empty. Otherwise,
	   * or on any exception, it logs and returns null, which the sync treats as a connection
	   * problem.
	   */
	  static ZephyrAPIClient createClient() {
			ZephyrAPIClient client = null;
			String url="";
			try {
				String username = PropertiesCache.get("zephyr.username");
				String pwd = PropertiesCache.get("zephyr.password");
				url = PropertiesCache.get("tm.url");
				String pwdDecrypt="";
				try {
					pwdDecrypt = LicenseManager2.decrypt(pwd);
				}catch(Exception e) {
					pwdDecrypt="";
				}
				if(!pwdDecrypt.isEmpty()) {
					pwd = pwdDecrypt;
				}

				if (!username.isEmpty() && !pwd.isEmpty() && !url.isEmpty()) {
					client = new ZephyrAPIClient(url);
					client.setUsername(username);
					client.setPassword(pwd);
				} else {
					logger.console("Either of the URL or UserName or apiKey is empty");
				}
			} catch (Exception e) {
				logger.info("Exception while getting a connection to Zephyr - " + e.getMessage());

			}
			return client;
		}
	  
	  /**
		 * To add result of test case
		 * 
		 * @param testCaseObj
		 * @param testCaseResult
		 * @return
		 */
		static JSONObject addStatusField(JSONObject testCaseObj, String testCaseResult) {
			
			switch (testCaseResult.toUpperCase()) {
			case "PASSED":
			case "PASS":
				testCaseObj.put("status", "1");
				break;
			case "FAILED":
			case "FAIL":
				testCaseObj.put("status", "2");
				break;
			case "SKIPPED":
			case "SKIP":
			case "PARTIALLYSKIPPED":
				testCaseObj.put("status", "-1");
				break;
			}
			return testCaseObj;
		}

}

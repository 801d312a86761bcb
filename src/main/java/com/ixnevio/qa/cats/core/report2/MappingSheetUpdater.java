package com.ixnevio.qa.cats.core.report2;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceQueryService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.tms.ExecutionConfigReader;
import com.ixnevio.qa.cats.core.utils.ExecutionStatusEnums;
import com.ixnevio.qa.cats.core.vo.ConsolidatedRunInfo;
import com.ixnevio.qa.cats.core.vo.CurrentRunInfo;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class MappingSheetUpdater {

	private static final CATSLogger logger = CATSLogger.getInstance(MappingSheetUpdater.class);

	List<ExecutionInstance> executionInstances = null;
	static ExecutionInstanceQueryService executionService;
	/**
	 * Slots are 0 suite name, 1 scenario id, 2 testcase id, 3 consolidated status, 4 execution
	 * date; -1 means not found. They are static and never reset here, so a column found in an
	 * earlier call stays recorded.
	 */
	static int[] columnIndexes = { -1, -1, -1, -1, -1 };
	/**
	 * Both lists are static and only ever appended to here, so repeated calls accumulate entries.
	 */
	static List<CurrentRunInfo> currentRunInfos = new ArrayList<CurrentRunInfo>();
	static List<ConsolidatedRunInfo> consolidatedRunInfos = new ArrayList<ConsolidatedRunInfo>();
	static Map<String, Integer[]> configResults;

	public static void updateMappingSheet(String fileName) {

		Integer[] consolidatedRunResult = { 0, 0, 0, 0, 0, 0, 0 };
		executionService = new ExecutionInstanceQueryService();
		boolean isMappingSheetValid = Boolean.TRUE;
		FileOutputStream outputStream = null;
		List<String> configList = ExecutionConfigReader.getConfigIds();
		Map<String, List<String>> suiteConfigMap = ExecutionConfigReader.getSuiteConfigMap();
		int configListSize = configList.size();
		try (FileInputStream fileInputStream = new FileInputStream(fileName);
				Workbook workbook = new XSSFWorkbook(fileInputStream);) {
			Sheet sheet = workbook.getSheetAt(0);

			isMappingSheetValid = hasNoConsecutiveEmptyHeaders(sheet);
			if (isMappingSheetValid) {
				// checking fields with which we learn information like SuiteName,ScenarioId in
				// mapping sheet
				Row row = sheet.getRow(0);
				for (int i = 0; i < row.getLastCellNum(); i++) {
					Cell cell = row.getCell(i);
					// getStringCellValue throws on numeric or formula header cells, and the outer
					// catch logs it. Matching is case-insensitive.
					if ((cell != null) && "CATS_SUITE_NAME".equalsIgnoreCase(cell.getStringCellValue())) {
						columnIndexes[0] = i;
					} else if ((cell != null) && "CATS_SCENARIO_ID".equalsIgnoreCase(cell.getStringCellValue())) {
						columnIndexes[1] = i;
					} else if ((cell != null) && "CATS_TC_ID".equalsIgnoreCase(cell.getStringCellValue())) {
						columnIndexes[2] = i;
					} else if ((cell != null) && "CONSOLIDATED_RUN_STATUS".equalsIgnoreCase(cell.getStringCellValue())) {
						columnIndexes[3] = i;
					} else if ((cell != null) && "EXECUTION_DATE".equalsIgnoreCase(cell.getStringCellValue())) {
						columnIndexes[4] = i;
					}

				}

				// if the CATS_SUITE_NAME,CATS_SCENARIO_ID ,CATS_TC_ID,CONSOLIDATED_RUN_STATUS
				// and EXECUTION_DATE fields are there proceed further to populate results else
				// log an error that the mapping sheet is not configured properly
				CATSGlobal.isValidEntry = hasAllColumns();

				// isValidEntry is global, so it keeps this sheet's result after the method
				// returns.
				if (CATSGlobal.isValidEntry == Boolean.TRUE.booleanValue()) {

					// Remove CONFIG columns left in the mapping sheet from a previous run
					removeConfigCells(sheet, configListSize);

					// Iterating through all configList file and appending columns at the end of
					// header
					// And store it in map for later use while updating results

					Map<String, Integer> configIndexMap = addConfigHeaders(sheet, configList);
					row = sheet.getRow(1);

					// Every row from 1 to getLastRowNum must exist. A missing row makes getRow
					// return null and aborts the update through the outer catch.
					for (int rowIndx = 1; rowIndx <= sheet.getLastRowNum(); rowIndx++) {

						row = sheet.getRow(rowIndx);
						List<String> lst = new ArrayList<String>();
						// Reads suite, scenario and testcase ids in that order and stops at the
						// first blank, so lst holds one, two or three leading values. A blank
						// scenario with a filled testcase still gives a suite-only lookup.
						for (int i = 0; i < 3; i++) {
							Cell currentRunCell = row.getCell(columnIndexes[i]);
							String currentRunValue = (currentRunCell == null) ? ""
									: new DataFormatter().formatCellValue(currentRunCell);
							if (currentRunValue.isEmpty()) {
								break;
							} else {
								lst.add(currentRunValue);
							}

						}

						if (!lst.isEmpty()) {

							// The suite config map is looked up by the trimmed, lower-cased suite
							// name. Suites absent from it leave the row untouched.
							List<String> suiteConfigLst = suiteConfigMap.get(lst.get(0).trim().toLowerCase());
							if (suiteConfigLst != null) {
								// With several configs each lookup uses suite_prefix. With exactly
								// one config the plain suite name is used.
								if (suiteConfigLst.size() > 1) {
									String configName;
									String effectiveSuiteName;
									for (int i = 0; i < suiteConfigLst.size(); i++) {
										// the effective suite name is the suite name followed by the part
										// of the config name before CONFIG_
										configName = suiteConfigLst.get(i);
										// split takes a regex, but CONFIG_ has no special
										// characters. For a config named chromeCONFIG_x the prefix
										// is chrome and the effective suite name becomes
										// Login_chrome for suite Login.
										String temp5 = configName.split("CONFIG_")[0];
										effectiveSuiteName = lst.get(0).trim() + "_" + temp5;
										updateConfigCell(lst.get(0).trim(), configName.split("CONFIG_")[0], lst,
												configIndexMap, row, effectiveSuiteName);

									}

								} else {
									String configName;
									String effectiveSuiteName;
									configName = suiteConfigLst.get(0);
									effectiveSuiteName = lst.get(0).trim();
									updateConfigCell(lst.get(0).trim(), configName.split("CONFIG_")[0], lst, configIndexMap,
											row, effectiveSuiteName);

								}
							}
						}

					}
					// Must run after every row's config cells are filled. The two counts that
					// follow read the columns it writes, so this order is fixed.
					writeConsolidatedStatus(sheet, configListSize);
					configResults = getConfigStatusCounts(sheet, configListSize);
					consolidatedRunResult = countConsolidatedStatuses(sheet);
					// we are storing above results in currentRunInfos and
					// consolidatedRunInfos for using it later

					buildCurrentRunInfos(configResults);
					buildConsolidatedRunInfo(consolidatedRunResult);

					// renaming the file onto itself fails when the mapping sheet is still held open
					// by another program
					File renameFile = new File(fileName);
					Boolean flagFileInUse = false;
					flagFileInUse = renameFile.renameTo(renameFile);

					// if the file is still open, write the results to a timestamped copy of the
					// mapping sheet instead
					if (!flagFileInUse) {
						logger.error("Error in updating the mapping sheet ");
						try (FileOutputStream runtimeMappingSheetoutputStream = new FileOutputStream(
								backupMappingSheet(fileName));) {
							workbook.write(runtimeMappingSheetoutputStream);
							logger.info(
									"Results of mapping sheet are updated in the runtime mapping sheet ");
						} catch (FileNotFoundException e) {
							logger.error("Error in updating the runtime mapping sheet ");
						}

					} else {
						// finally if everything is alright make sure to update the mapping sheet with
						// results and its path

						outputStream = new FileOutputStream(fileName);
						workbook.write(outputStream);
						// The path is recorded only after an in-place write. On the copy path,
						// backupMappingSheet records the copy's path before copying.
						CATSGlobal.mappingSheetFilePath = fileName;
					}

				} else {
					logger.error("unable to update mapping sheet because fiels mapping is incorrect");
				}

			} else {
				logger.error("Mapping sheet has 2 continous empty cells in first row hence it is invalid");
			}
		} catch (Exception ex) {
			logger.error("Exception Occured: ", ex);
		}

	}

	/*
	 * countConfigColumns returns number of configs which are present in mapping
	 * sheet
	 */
	public static int countConfigColumns(Row row) {
		int count = 0;
		for (int index = 0; index < row.getLastCellNum(); ++index) {
			// The CONFIG_ prefix test is case-sensitive, unlike the header name matching above.
			if ((row.getCell(index) != null) && row.getCell(index).getStringCellValue().startsWith("CONFIG_")) {
				++count;
			}
		}
		return count;
	}

	/*
	 * countConsolidatedStatuses reads all the consolidated statuses from the
	 * mapping sheet and counts number of passed, failed, skipped, partially
	 * skipped, NORUN and NOTSTARTED statuses.
	 */

	public static Integer[] countConsolidatedStatuses(Sheet sheet) {
			int sheetRowsCount = sheet.getPhysicalNumberOfRows();
			// Slots are 0 passed, 1 failed, 2 skipped, 3 partially skipped, 4 not started, 5
			// norun, matching incrementStatusCount.
			Integer[] consolidatedStatusResults = { 0, 0, 0, 0, 0, 0 };
			// getPhysicalNumberOfRows counts only existing rows, so this bound matches
			// getLastRowNum only when no row is missing.
			for (int rowIndex = 1; rowIndex < sheetRowsCount; rowIndex++) {
				Cell cell = sheet.getRow(rowIndex).getCell(columnIndexes[3]);
				if ((cell != null) && !cell.getStringCellValue().isEmpty()) {
					String status = cell.getStringCellValue();
					if (status.equalsIgnoreCase(ExecutionStatusEnums.PASSED.toString())) {
						consolidatedStatusResults = incrementStatusCount(consolidatedStatusResults,
								ExecutionStatusEnums.PASSED);
					} else if (status.equalsIgnoreCase(ExecutionStatusEnums.FAILED.toString())) {
						consolidatedStatusResults = incrementStatusCount(consolidatedStatusResults,
								ExecutionStatusEnums.FAILED);
					}

					else if (status.equalsIgnoreCase(ExecutionStatusEnums.SKIPPED.toString())) {
						consolidatedStatusResults = incrementStatusCount(consolidatedStatusResults,
								ExecutionStatusEnums.SKIPPED);
					} else if (status.equalsIgnoreCase(ExecutionStatusEnums.PARTIALLYSKIPPED.toString())) {
						consolidatedStatusResults = incrementStatusCount(consolidatedStatusResults,
								ExecutionStatusEnums.PARTIALLYSKIPPED);
					} else if (status.equalsIgnoreCase(ExecutionStatusEnums.NORUN.toString())) {
						consolidatedStatusResults = incrementStatusCount(consolidatedStatusResults,
								ExecutionStatusEnums.NORUN);
					} else if (status.equalsIgnoreCase(ExecutionStatusEnums.NOTSTARTED.toString())) {
						consolidatedStatusResults = incrementStatusCount(consolidatedStatusResults,
								ExecutionStatusEnums.NOTSTARTED);
					}
				}
			}
			return consolidatedStatusResults;
		}

	/*
	 * buildCurrentRunInfos turns the per-config status counts into a list of
	 * current run infos, each status shown as its count followed by its
	 * percentage of all executions of that config.
	 */
	public static void buildCurrentRunInfos(Map<String, Integer[]> configResultMap) {
			// HashMap iteration order is unspecified, so currentRunInfos has no fixed config
			// order.
			for (Map.Entry<String, Integer[]> entry : configResultMap.entrySet()) {
				CurrentRunInfo currentRunInfoObject = new CurrentRunInfo();
				float totalCount = 0;
				currentRunInfoObject.setConfig(entry.getKey());
				for (Integer iterator : entry.getValue()) {
					totalCount = totalCount + iterator;
				}
				Integer[] result = entry.getValue();
				// totalCount is a float so the division is not truncated. For 3 passed of 4, this
				// gives "3(75.00%)".
				currentRunInfoObject.setPassed(result[0].toString() + "(" + formatPercentage(result[0], totalCount) + "%)");
				currentRunInfoObject.setFailed(result[1].toString() + "(" + formatPercentage(result[1], totalCount) + "%)");
				currentRunInfoObject
						.setSkipped(result[2].toString() + "(" + formatPercentage(result[2], totalCount) + "%)");
				currentRunInfoObject.setPartiallySkipped(
						result[3].toString() + "(" + formatPercentage(result[3], totalCount) + "%)");
				currentRunInfoObject
						.setNotStarted(result[4].toString() + "(" + formatPercentage(result[4], totalCount) + "%)");
				currentRunInfoObject.setNoRun(result[5].toString() + "(" + formatPercentage(result[5], totalCount) + "%)");
				currentRunInfos.add(currentRunInfoObject);
			}
		}

	/*
	 * In buildConsolidatedRunInfo we organized the overall run stats that we
	 * gathered earlier into a list. This list contains information about overall
	 * stats (not config related)
	 */
	public static void buildConsolidatedRunInfo(Integer[] consolidatedRunResult) {
			ConsolidatedRunInfo consolidatedRunInfoObject = new ConsolidatedRunInfo();
			float totalCount = 0;
			for (Integer iterator : consolidatedRunResult) {
				totalCount = totalCount + iterator;
			}
			consolidatedRunInfoObject.setPassed(consolidatedRunResult[0].toString() + "(" + formatPercentage(consolidatedRunResult[0], totalCount) + "%)");
			consolidatedRunInfoObject.setFailed(consolidatedRunResult[1].toString() + "(" + formatPercentage(consolidatedRunResult[1], totalCount) + "%)");
			consolidatedRunInfoObject.setSkipped(consolidatedRunResult[2].toString() + "(" + formatPercentage(consolidatedRunResult[2], totalCount) + "%)");
			consolidatedRunInfoObject
					.setPartiallySkipped(consolidatedRunResult[3].toString() + "(" + formatPercentage(consolidatedRunResult[3], totalCount) + "%)");
			consolidatedRunInfoObject.setNotStarted(consolidatedRunResult[4].toString() + "(" + formatPercentage(consolidatedRunResult[4], totalCount) + "%)");
			consolidatedRunInfoObject.setNoRun(consolidatedRunResult[5].toString() + "(" + formatPercentage(consolidatedRunResult[5], totalCount) + "%)");
			consolidatedRunInfos.add(consolidatedRunInfoObject);
		}

	public static String formatPercentage(Integer val, float totalCount) {
			// A zero total gives "0" instead of dividing by zero. String.format uses the default
			// locale, so the decimal separator may be a comma.
			return (totalCount > 0) ? String.format("%.2f", ((val / totalCount) * 100)) : "0";
		}

	/*
	 * getConfigStatusCounts goes through all the columns which are configs and read
	 * all the entires under it to count the numbers
	 */
	public static Map<String, Integer[]> getConfigStatusCounts(Sheet sheet, int configListSize) {
			Map<String, Integer[]> configResultMap = new HashMap<String, Integer[]>();
			
			//We first find the config index and if it is >-1 we then process
			//the config columns and count passed, failed, skipped etc. statuses
			int configStartingIndex = findConfigStartIndex(sheet.getRow(0));
			int sheetRowsCount = sheet.getPhysicalNumberOfRows();
			if (configStartingIndex > -1) {
				// Config columns must be contiguous, starting at the first CONFIG_ header and
				// spanning configListSize columns.
				for (int colIndex = configStartingIndex; colIndex < configStartingIndex + configListSize; colIndex++) {

					// this is going to be local variable for each config separately. Not to be
					// confused with consolidatedStatusResults
					Integer[] configStatusCount = { 0, 0, 0, 0, 0, 0 };
					boolean hasConfigAtLeastOneEntry = Boolean.FALSE;
					String ConfigName;

					ConfigName = sheet.getRow(0).getCell(colIndex).getStringCellValue();
					
					for (int rowIndex = 1; rowIndex < sheetRowsCount; rowIndex++) {

						Cell cell = sheet.getRow(rowIndex).getCell(colIndex);
						if (!((cell == null) || cell.getStringCellValue().isEmpty())) {
							hasConfigAtLeastOneEntry = Boolean.TRUE;
							String status = cell.getStringCellValue();
							if (status.equalsIgnoreCase(ExecutionStatusEnums.PASSED.toString())) {
								configStatusCount = incrementStatusCount(configStatusCount, ExecutionStatusEnums.PASSED);
							}
							else if (status.equalsIgnoreCase(ExecutionStatusEnums.FAILED.toString())) {
								configStatusCount = incrementStatusCount(configStatusCount, ExecutionStatusEnums.FAILED);
							}

							else if (status.equalsIgnoreCase(ExecutionStatusEnums.SKIPPED.toString())) {
								configStatusCount = incrementStatusCount(configStatusCount, ExecutionStatusEnums.SKIPPED);
							} else if (status.equalsIgnoreCase(ExecutionStatusEnums.PARTIALLYSKIPPED.toString())) {
								configStatusCount = incrementStatusCount(configStatusCount,
										ExecutionStatusEnums.PARTIALLYSKIPPED);
							} else if (status.equalsIgnoreCase(ExecutionStatusEnums.NORUN.toString())) {
								configStatusCount = incrementStatusCount(configStatusCount, ExecutionStatusEnums.NORUN);
							} else if (status.equalsIgnoreCase(ExecutionStatusEnums.NOTSTARTED.toString())) {
								configStatusCount = incrementStatusCount(configStatusCount,
										ExecutionStatusEnums.NOTSTARTED);
							}
						}
					}
					// A config with no non-empty status cell is left out of the map, so it gets no
					// CurrentRunInfo.
					if (hasConfigAtLeastOneEntry == Boolean.TRUE.booleanValue()) {
						configResultMap.put(ConfigName, configStatusCount);
					}
					

				}

			}

			return configResultMap;
		}

	/*
	 * Consolidated status column is a summary of all the configs which are used. Lets says we have multiple configs 
	 * then we will check for the result of failing config in all the columns and if there is one we will it as fail and 
	 *  skip is also added after fail.
	 *  
	 *  So here what we are doing is looping through rows and if it fails 
	 *  or is passed or skipped updating consolidated status column in the same row.
	 */
	public static void writeConsolidatedStatus(Sheet sheet, int configListSize) {
			int configStartingIndex = findConfigStartIndex(sheet.getRow(0));
			int sheetRowsCount = sheet.getPhysicalNumberOfRows();
			if (configStartingIndex > -1) {
				for (int rowIndex = 1; rowIndex < sheetRowsCount; rowIndex++) {
					// taking this cell here so it can be just updated further
					// there may be couple of config which are successful but some fail
					// which should be denoted as fail, in that casse we have kept cell taken here
					Cell consolidatedStatusCell = sheet.getRow(rowIndex).getCell(columnIndexes[3]);
					if (consolidatedStatusCell == null) {
						consolidatedStatusCell = sheet.getRow(rowIndex).createCell(columnIndexes[3]);
					}

					for (int colIndex = configStartingIndex; colIndex < configStartingIndex
							+ configListSize; colIndex++) {
						Cell cell = sheet.getRow(rowIndex).getCell(colIndex);
						if (cell != null) {
							String cellValue = cell.getStringCellValue();
							if (ExecutionStatusEnums.FAILED.toString().equalsIgnoreCase(cellValue)) {
								consolidatedStatusCell.setCellValue(ExecutionStatusEnums.FAILED.toString());
								break;
							}

							else if (ExecutionStatusEnums.SKIPPED.toString().equalsIgnoreCase(cellValue)) {
								consolidatedStatusCell.setCellValue(ExecutionStatusEnums.SKIPPED.toString());
							} else if (ExecutionStatusEnums.PASSED.toString().equalsIgnoreCase(cellValue)
									&& !ExecutionStatusEnums.SKIPPED.toString()
											.equalsIgnoreCase(consolidatedStatusCell.getStringCellValue())) {
								consolidatedStatusCell.setCellValue(ExecutionStatusEnums.PASSED.toString());
							}
						}
					}

					if (consolidatedStatusCell.getStringCellValue()
							.equalsIgnoreCase(ExecutionStatusEnums.PASSED.toString())) {
						consolidatedStatusCell.setCellValue(ExecutionStatusEnums.PASSED.toString());
					} else if (consolidatedStatusCell.getStringCellValue().isEmpty()) {
						consolidatedStatusCell.setCellValue("");
					}

				}
			}
		}

	/*
	 * First config occurrence index will return the index from where config
	 * columns are added to workbook and remaining config columns will be added
	 * continously from that index -1 is returned when no columns are found
	 */
	public static int findConfigStartIndex(Row row) {
			for (int i = 0; i < row.getLastCellNum(); i++) {
				Cell cell = row.getCell(i);
				if ((cell != null) && cell.getStringCellValue().startsWith("CONFIG_")) {
					return i;
				}
			}
			return -1;
		}

	/*
	 * Usually for each row of result we populate the cell with the pass/fail/skip information from results
	 * this function does that and updates config cells
	 */
	public static void updateConfigCell(String suiteName, String configId, List<String> lst,
			Map<String, Integer> configMap, Row row, String effectiveSuiteName) {
		String status = null;
		List<ExecutionInstance> exeInstList = null;
		// The list size picks the lookup level: testcase, scenario or suite. The first returned
		// instance alone decides the status.
		if (lst.size() == 3) {
			exeInstList = findTestcaseInstances(effectiveSuiteName, lst.get(1).trim(), lst.get(2).trim());
			if (!exeInstList.isEmpty()) {
				status = exeInstList.get(0).getTestcaseStatus();
			}

		} else if (lst.size() == 2) {
			exeInstList = findScenarioInstances(effectiveSuiteName, lst.get(1).trim());
			if (!exeInstList.isEmpty()) {
				status = exeInstList.get(0).getScenarioStatus();
			}
		} else if (lst.size() == 1) {
			exeInstList = findSuiteInstances(effectiveSuiteName);
			if (!exeInstList.isEmpty()) {
				status = exeInstList.get(0).getSuite_status();
			} 
		}

		Boolean flag = Boolean.FALSE;
		// flag = true when consolidated values have not been set before
		Cell consolidatedCell = row.getCell(columnIndexes[3]);
		
		// In the multi-config loop the first config writes the consolidated cell, so every later
		// config for the same row sees flag false.
		if ((consolidatedCell == null) || consolidatedCell.getStringCellValue().isEmpty()) {
			flag = Boolean.TRUE;			
		}
		
		// configMap is keyed by the header names added in addConfigHeaders, so "CONFIG_" +
		// configId must match one of them. Otherwise get returns null, unboxing throws, and the
		// outer catch ends the whole update.
		Cell currentConfigCell = row.createCell(configMap.get("CONFIG_" + configId));
		
		writeRunStatus(exeInstList, status, row, currentConfigCell, flag);
		
	}

	/*
	 * This method will write the test run status for a config
	 * and will also update the execution date in each run
	 */
	public static void writeRunStatus(List<ExecutionInstance> exeInstList, String status, Row row, Cell currentConfigCell,Boolean flag) {
				if (exeInstList != null) {
					// The recreated cell ends this call holding this config's status, NORUN, or
					// nothing. An empty result with flag false blanks it.
					Cell consolidatedRunStatusCell = row.createCell(columnIndexes[3]);
					//if there is no match in the results and no consolidated status was set before,
					//mark the row as NORUN; otherwise the first match decides the status
					if (exeInstList.isEmpty()) {
						if (flag) {
							consolidatedRunStatusCell.setCellValue(ExecutionStatusEnums.NORUN.toString());
							Cell lastRunTimeCell = row.createCell(columnIndexes[4]);
							// Same 12-hour pattern without AM/PM, so morning and evening times
							// read alike. The date is only written when a status or NORUN is set.
							lastRunTimeCell.setCellValue(LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm:ss")));
						}
					} else {
						Cell lastRunTimeCell = row.createCell(columnIndexes[4]);
						if (status != null) {
							currentConfigCell.setCellValue(status);
							consolidatedRunStatusCell.setCellValue(status);
							lastRunTimeCell.setCellValue(LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm:ss")));
						} else {
							logger.error("The Status is null");
						}

					}
				}

			}

	/*
	 * This method will remove config cells from mapping sheet so we write fresh
	 */
		public static void removeConfigCells(Sheet sheet, int configListSize) {
			int configStartingIndex = findConfigStartIndex(sheet.getRow(0));
			int sheetRowsCount = sheet.getPhysicalNumberOfRows();
			if (configStartingIndex > -1) {
				for (int rowIndex = 0; rowIndex < sheetRowsCount; rowIndex++) {
					for (int colIndex = configStartingIndex; colIndex < configStartingIndex
							+ configListSize; colIndex++) {
						Cell cell = sheet.getRow(rowIndex).getCell(colIndex);
						if (cell != null) {
							sheet.getRow(rowIndex).removeCell(cell);
						}
					}
				}
			}

		}

	/*
	 * looks up the execution instances of a testcase in the given suite and scenario
	 */
	public static List<ExecutionInstance> findTestcaseInstances(String suiteName, String scenarioName,
			String testcaseName) {

		return executionService.findBySuiteScenarioTestcase(suiteName, scenarioName, testcaseName);
	}

	/*
	 * looks up the execution instances of a scenario in the given suite
	 */
	public static List<ExecutionInstance> findScenarioInstances(String suiteName,
			String scenarioName) {

		return executionService.findBySuiteIdAndScenarioId(suiteName, scenarioName);
	}

	/*
	 * looks up the execution instances of the given suite
	 */
	public static List<ExecutionInstance> findSuiteInstances(String suiteName) {

		return executionService.findBySuiteId(suiteName);

	}

	/*
	 * This method is used to add config headers in the first row of excel
	 * We return configIndex in this method so it can be further used in rows.
	 */
	public static Map<String, Integer> addConfigHeaders(Sheet sheet, List<String> configList) {
		int configListSize = configList.size();
		Map<String, Integer> configIndex = new HashMap<String, Integer>();
		Row row = sheet.getRow(0);
		int lastCellNumber = row.getLastCellNum();
		int rowSize = (lastCellNumber + configListSize);
		// New headers go right after the last existing header cell. With lastCellNum 8 and two
		// configs they land in columns 8 and 9, and the returned map records those indexes.
		for (int i = lastCellNumber; i < rowSize; i++) {
			Cell cell = row.createCell(i);
			cell.setCellValue(configList.get(i - lastCellNumber));
			configIndex.put(configList.get(i - lastCellNumber), i);
		}
		return configIndex;
	}

	/*
	 * checks that all required columns were found in the header row
	 */
	public static boolean hasAllColumns() {
			if ((columnIndexes[0] == -1) || (columnIndexes[1] == -1) || (columnIndexes[2] == -1)
					|| (columnIndexes[3] == -1) || (columnIndexes[4] == -1)) {
				return Boolean.FALSE;
			}
			return Boolean.TRUE;
		}

	/*
	 * In mapping sheet the header row can't have two consecutive empty cells.
	 */
	public static boolean hasNoConsecutiveEmptyHeaders(Sheet sheet) {
		Row row = sheet.getRow(0);
		boolean isPreviousCellEmpty = Boolean.FALSE;
		// A single empty header cell is allowed; two in a row reject the sheet. An empty first row
		// makes getRow return null, and the caller's catch logs it.
		for (int i = 0; i < row.getLastCellNum(); i++) {
			Cell cell = row.getCell(i);
			if (((cell != null) && !cell.getStringCellValue().isEmpty())) {
				isPreviousCellEmpty = Boolean.FALSE;
			} else {
				if (isPreviousCellEmpty != Boolean.FALSE.booleanValue()) {
					return Boolean.FALSE;
				}
				isPreviousCellEmpty = Boolean.TRUE;
			}

		}
		return Boolean.TRUE;

	}

	/*
	 * Increment count of statuses
	 */
	public static Integer[] incrementStatusCount(Integer[] execStatusCount, ExecutionStatusEnums status) {
		// Slot order here defines the layout read by buildCurrentRunInfos and
		// buildConsolidatedRunInfo. Any other status changes nothing.
		switch (status) {

		case NOTSTARTED:
			execStatusCount[4] = execStatusCount[4] + 1;
			break;

		case PASSED:
			execStatusCount[0] = execStatusCount[0] + 1;
			break;

		case FAILED:
			execStatusCount[1] = execStatusCount[1] + 1;
			break;

		case SKIPPED:
			execStatusCount[2] = execStatusCount[2] + 1;
			break;

		case PARTIALLYSKIPPED:
			execStatusCount[3] = execStatusCount[3] + 1;
			break;
		case NORUN:
			execStatusCount[5] = execStatusCount[5] + 1;
			break;

		default:
			break;

		}

		return execStatusCount;
	}

	/*
	 * backupMappingSheet will back up mapping sheet with results so QA can use it
	 * later
	 */
	public static String backupMappingSheet(String filename) throws IOException {
			// split treats ".xls" as a regex, so the dot matches any character. For map.xlsx the
			// parts are map and x, giving map + timestamp + ".xls" + x. Only names with text after
			// the match yield a second element.
			String[] filename2 = filename.split(".xls");
			// hh is a 12-hour field with no AM/PM marker, so runs twelve hours apart on one day
			// get the same name. Files.copy then throws because the target exists.
			String target = filename2[0] + LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddMMyyyy_hhmmss"))
					+ ".xls" + filename2[1];
			CATSGlobal.mappingSheetFilePath = target;
			Files.copy(Paths.get(filename), Paths.get(target));
			return target;
		}

	public static List<CurrentRunInfo> getCurrentRunInfos() {
		return currentRunInfos;
	}

	public static List<ConsolidatedRunInfo> getConsolidatedRunInfos() {
		return consolidatedRunInfos;
	}

}

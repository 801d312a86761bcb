/*
 * Updates an Excel mapping workbook with execution results and builds run summaries from it. It
 * reads either the BDD sheet or the non-BDD sheet and records where each known header sits in the
 * static arr. For each data row and each configuration of that row's suite, it looks up recorded
 * results through ReadFromExcelService and writes a status, a consolidated status and a timestamp
 * into the row. It then recomputes every row's consolidated status, counts statuses per
 * configuration and overall, turns the counts into CurrentRunInfo and ConsolidatedRunInfo entries,
 * and saves the workbook. The arr, service and result lists are shared static state that read sets
 * up. The lookup helpers therefore depend on read having run first.
 */
package com.ixnevio.qa.cats.core.report;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.hibernate.service.ReadFromExcelService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.tms.InputsJSONParser;
import com.ixnevio.qa.cats.core.utils.ExecutionStatusEnums;
import com.ixnevio.qa.cats.core.vo.ConsolidatedRunInfo;
import com.ixnevio.qa.cats.core.vo.CurrentRunInfo;
import com.ixnevio.qa.cats.core.vo2.BDDDefExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ReadManualMapping {
	private static final CATSLogger catsLogger = CATSLogger.getInstance(ReadManualMapping.class);
	private final static String CATS_BDD_MAPPING = "CATS_BDD_MAPPING";
	private final static String CATS_MAPPING = "CATS_MAPPING";
	private final static String CATS_SUITE_NAME = "CATS_SUITE_NAME";
	private final static String CATS_FEATURE_ID = "CATS_FEATURE_ID";
	private final static String CATS_SCENARIO_ID = "CATS_SCENARIO_ID";
	private final static String CATS_EXAMPLE_SEQUENCE = "CATS_EXAMPLE_SEQUENCE";
	private final static String CATS_TAG_ID = "CATS_TAG_ID";
	private final static String CATS_TC_ID = "CATS_TC_ID";
	private final static String TC_ID = "TC_ID";
	private final static String MAPPING_CONFIG = "MAPPING_CONFIG";
	private final static String CONSOLIDATED_RUN_STATUS = "CONSOLIDATED_RUN_STATUS";
	private final static String EXECUTION_DATE = "EXECUTION_DATE";
	List<ExecutionInstance> exeInstList = null;
	/**
	 * Created anew at the start of each read call. Every getExeInstList* helper goes through it,
	 * so calling those helpers before any read call dereferences null.
	 */
	static ReadFromExcelService service;
	// column indexes of the mapping sheet headers
	static int arr[] = new int[10];
	/**
	 * Filled by updateCurrentRunInfolst with one entry per configuration that has results. This
	 * class only ever adds to it, so entries from successive read calls accumulate.
	 */
	static List<CurrentRunInfo> lstCurrentRunInfo = new ArrayList<CurrentRunInfo>();
	/**
	 * Gets one entry per completed read, added by updateConsolidatedRunInfolst.
	 */
	static List<ConsolidatedRunInfo> lstConsolidatedRunInfo = new ArrayList<ConsolidatedRunInfo>();
	/**
	 * Per-configuration status counts from the latest read, keyed by config header text, with
	 * slots in fillRunStatusArray order.
	 */
	static Map<String, Integer[]> configResultMap;

	/**
	 * A category of "BDD" selects the CATS_BDD_MAPPING sheet and any other value selects
	 * CATS_MAPPING. Only "BDD" and "NBDD" are processed; any other category falls through to the
	 * final else, which only logs. Every exception is caught and logged at the end, so callers get
	 * no failure signal beyond CATSGlobal.isValidEntry and the logs.
	 */
	public static void read(String fileName, String category) {
		Integer[] consolidatedRunResult={0,0,0,0,0,0,0};
		service=new ReadFromExcelService();
		// Resetting to -1 lets the validity checks detect headers that are absent. Non-BDD slots:
		// 0 suite, 1 scenario, 2 CATS_TC_ID, 3 TC_ID, 4 mapping config, 5 consolidated status, 6
		// execution date. BDD slots: 0 suite, 1 feature, 2 scenario, 3 example sequence, 4 tag, 5
		// TC_ID, 7 consolidated status.
		Arrays.fill(arr, -1);
		boolean isMappingSheetValid=Boolean.TRUE;
		FileOutputStream outputStream = null;
		List<String> configList = InputsJSONParser.getConfigList();
		Map<String,List<String>> suiteConfigMap = InputsJSONParser.getSuiteConfigMap();
		// The number of configuration columns that are cleared and re-added. The same count bounds
		// every later scan of config columns.
		int configListSize = configList.size();
		try (FileInputStream fileInputStream = new FileInputStream(fileName);
				Workbook workbook = new XSSFWorkbook(fileInputStream);) {

			Sheet sheet = null;
			if ("BDD".equalsIgnoreCase(category)) {
				sheet = workbook.getSheet(CATS_BDD_MAPPING);
			} else {
				sheet = workbook.getSheet(CATS_MAPPING);
			}

			// Returns false for a missing sheet, which sends control to the final else branch.
			isMappingSheetValid=validateMappingSheet(sheet);

			if (isMappingSheetValid && "NBDD".equalsIgnoreCase(category)) {
				// Header matching ignores case. If a header appears twice, the later column wins.
				// A header cell that holds a number makes getStringCellValue throw, and the outer
				// catch ends the whole run.
				Row row = sheet.getRow(0);
				for (int i = 0; i < row.getLastCellNum(); i++) {
					Cell cell = row.getCell(i);
					if (cell != null && CATS_SUITE_NAME.equalsIgnoreCase(cell.getStringCellValue())) {
						arr[0] = i;
					} else if (cell != null && CATS_SCENARIO_ID.equalsIgnoreCase(cell.getStringCellValue())) {
						arr[1] = i;
					} else if (cell != null && CATS_TC_ID.equalsIgnoreCase(cell.getStringCellValue())) {
						arr[2] = i;
					}else if (cell != null && TC_ID.equalsIgnoreCase(cell.getStringCellValue())) {
						arr[3] = i;
					}else if(cell != null && MAPPING_CONFIG.equalsIgnoreCase(cell.getStringCellValue())) {
						arr[4] = i;
					}else if(cell != null && CONSOLIDATED_RUN_STATUS.equalsIgnoreCase(cell.getStringCellValue())) {
						arr[5] = i;
					}else if(cell != null && EXECUTION_DATE.equalsIgnoreCase(cell.getStringCellValue())) {
						arr[6] = i;
					}

				}

				// Requires slots 0 to 4. The consolidated-status and date slots are not checked
				// here, although they are later used as column indexes.
				CATSGlobal.isValidEntry = isColumnsEntriesValid();

				if (CATSGlobal.isValidEntry == Boolean.TRUE) {
					// Old config columns are removed before the current config names are appended,
					// so results from an earlier run are not carried over into this one.
					deleteConfigEntriesInMappingSheet(sheet,configListSize);
					Map<String, Integer> configIndexMap = appendConfigNamesToMappingSheet(sheet, configList);

					row = sheet.getRow(1);
					
					// Row 0 is the header. The upper bound is inclusive because getLastRowNum is a
					// zero-based index.
					for (int rowIndx = 1; rowIndx <= sheet.getLastRowNum(); rowIndx++) {

						row = sheet.getRow(rowIndx);
						List<String> lst=new ArrayList<String>();
						// Collects suite, scenario and test case in that order and stops at the
						// first missing or empty cell, so the list length picks the lookup depth.
						// For example, suite "S", scenario "Sc" and an empty test case give [S,
						// Sc], which leads to a scenario-level lookup.
						for (int i = 0; i < 3; i++) {

							Cell currentRunCell = row.getCell(arr[i]);

							if (currentRunCell!=null && !currentRunCell.getStringCellValue().isEmpty()) {
								lst.add(currentRunCell.getStringCellValue());
							}else
								break;
						}
						
						if(!lst.isEmpty()) {
							// Suite names are matched trimmed and lower-cased. Rows whose suite
							// has no entry in the map get no per-config status written.
							List<String> suiteConfigLst=suiteConfigMap.get(lst.get(0).trim().toLowerCase());
							
							if(suiteConfigLst != null) {
								// With several configs, each lookup uses the suite name plus "_"
								// plus the config name's text before "CONFIG_". For example,
								// "pCONFIG_q" under suite "Login" looks up "Login_p". With a
								// single config, the plain suite name is used.
								if(suiteConfigLst.size() > 1) {
									for(int i = 0; i < suiteConfigLst.size(); i++) {
										String configName = suiteConfigLst.get(i);
										String temp5 = configName.split("CONFIG_")[0];
										String effectiveSuiteName = lst.get(0).trim() + "_" + temp5;
										updateStatus(lst.get(0).trim(), configName.split("CONFIG_")[0], lst, configIndexMap, row, effectiveSuiteName);
									}
								}else {
									String configName = suiteConfigLst.get(0);
									String effectiveSuiteName = lst.get(0).trim();
									updateStatus(lst.get(0).trim(), configName.split("CONFIG_")[0], lst, configIndexMap, row, effectiveSuiteName);
								}
							}
						}
					}

					// Consolidated statuses are rewritten first, so getConsolidatedRunResult
					// counts the recomputed values. The per-config counts read the cells that
					// updateStatus just wrote.
					updateConsolidatedStatus(sheet, configListSize, arr[5]);
					configResultMap=updateConfigResults(sheet, configListSize);
					consolidatedRunResult=getConsolidatedRunResult(sheet, arr[5]);
					updateCurrentRunInfolst(configResultMap);
					updateConsolidatedRunInfolst(consolidatedRunResult);

					// Set to true only after the write to the original path succeeds. Any
					// exception, such as the file being open elsewhere, leaves it false and
					// triggers the timestamped-copy fallback.
					Boolean flagFileInUse = false;
					try {
						outputStream = new FileOutputStream(fileName);
						workbook.write(outputStream);
						flagFileInUse = true;
					} catch (Exception e) {
					}

					if (flagFileInUse == false) {
						catsLogger.error("Error in updating the mapping sheet ");

						// createSheet copies the original file and points
						// CATSGlobal.mappingSheetFilePath at the copy, and the updated workbook
						// then overwrites that copy. An IOException from the copy itself reaches
						// the outer catch.
						try (FileOutputStream runtimeOutputStream = new FileOutputStream(createSheet(fileName))) {
							workbook.write(runtimeOutputStream);
							catsLogger.info("Results of mapping sheet are updated in the runtime mapping sheet ");
						} catch (FileNotFoundException e) {
							catsLogger.error("Error in updating the runtime mapping sheet ");
						}
					} else {
						// Only a successful save to the original path records that path as the
						// mapping sheet.
						CATSGlobal.mappingSheetFilePath = fileName;

					}
				} else {

					catsLogger.error("unable to update mapping sheet because fiels mapping is incorrect");
				}
			} else if(isMappingSheetValid && "BDD".equalsIgnoreCase(category)){
				
				// Same header scan as the non-BDD branch, but into the BDD slot layout. Slot 6
				// stays at -1.
				Row row = sheet.getRow(0);
				for (int i = 0; i < row.getLastCellNum(); i++) {
					Cell cell = row.getCell(i);
					if (cell != null && CATS_SUITE_NAME.equalsIgnoreCase(cell.getStringCellValue())) {
						arr[0] = i;
					} else if (cell != null && CATS_FEATURE_ID.equalsIgnoreCase(cell.getStringCellValue())) {
						arr[1] = i;
					} else if (cell != null && CATS_SCENARIO_ID.equalsIgnoreCase(cell.getStringCellValue())) {
						arr[2] = i;
					} else if (cell != null && CATS_EXAMPLE_SEQUENCE.equalsIgnoreCase(cell.getStringCellValue())) {
						arr[3] = i;
					} else if (cell != null && CATS_TAG_ID.equalsIgnoreCase(cell.getStringCellValue())) {
						arr[4] = i;
					} else if (cell != null && TC_ID.equalsIgnoreCase(cell.getStringCellValue())) {
						arr[5] = i;
					}else if (cell != null && CONSOLIDATED_RUN_STATUS.equalsIgnoreCase(cell.getStringCellValue())) {
						arr[7] = i;
					}
				}

				// Requires slots 0 to 5. The consolidated-status slot 7 is not part of the check.
				CATSGlobal.isValidEntry  = isColumnsEntriesValidBDD();

				if (CATSGlobal.isValidEntry  == Boolean.TRUE) {
					deleteConfigEntriesInMappingSheet(sheet,configListSize);
					Map<String, Integer> configIndexMap = appendConfigNamesToMappingSheet(sheet, configList);

					row = sheet.getRow(1);
					
					for (int rowIndx = 1; rowIndx <= sheet.getLastRowNum(); rowIndx++) {

						row = sheet.getRow(rowIndx);
						// A missing cell is stored as "", so every row produces all five keys and
						// the map is never empty.
						Map<String,String> mapRows = new LinkedHashMap<>();
						for (int i = 0; i <= 4; i++) {

							Cell currentRunCell = row.getCell(arr[i]);
							String valueOfCell = "";
							if (null != currentRunCell) {
								valueOfCell = currentRunCell.getStringCellValue();
							}
							

							switch(i) {
							case 0 :
								mapRows.put("suite_name", valueOfCell);
								break;
							case 1 :
								mapRows.put("feature_name", valueOfCell);
								break;
							case 2 :
								mapRows.put("scenario_id", valueOfCell);
								break;
							case 3 : 
								mapRows.put("example_sequence", valueOfCell);
								break;
							case 4 : 
								mapRows.put("tag_id", valueOfCell);
								break;
							default: 
								break;
							}
						}
						
						if(!mapRows.isEmpty()) {
							// Rows are grouped by suite exactly as in the non-BDD branch: trimmed,
							// lower-cased lookup, with per-config suite names only when the suite
							// has more than one config.
							List<String> suiteConfigLst = suiteConfigMap.get(mapRows.get("suite_name").trim().toLowerCase());
							if(suiteConfigLst != null) {
								if(suiteConfigLst.size() > 1) {
									for(int i = 0; i < suiteConfigLst.size(); i++) {
										String configName = suiteConfigLst.get(i);
										String temp5 = configName.split("CONFIG_")[0];
										String effectiveSuiteName = mapRows.get("suite_name").trim() + "_" + temp5;
										updateStatus(mapRows.get("suite_name").trim(), configName.split("CONFIG_")[0], mapRows, configIndexMap, row, effectiveSuiteName);
									}
								}else {
									String configName = suiteConfigLst.get(0);
									String effectiveSuiteName = mapRows.get("suite_name").trim();
									updateStatus(mapRows.get("suite_name").trim(), configName.split("CONFIG_")[0], mapRows, configIndexMap, row, effectiveSuiteName);
								}
							}
						}
					}

					// The BDD sheet keeps its consolidated status in slot 7 rather than slot 5.
					updateConsolidatedStatus(sheet, configListSize, arr[7]);
					configResultMap=updateConfigResults(sheet, configListSize);
					consolidatedRunResult=getConsolidatedRunResult(sheet, arr[7]);
					updateCurrentRunInfolst(configResultMap);
					updateConsolidatedRunInfolst(consolidatedRunResult);

					Boolean flagFileInUse = false;
					try {
						outputStream = new FileOutputStream(fileName);
						workbook.write(outputStream);
						flagFileInUse = true;
					} catch (Exception e) {
					}

					if (flagFileInUse == false) {
						catsLogger.info("Error in updating the mapping sheet ");

						try (FileOutputStream runtimeOutputStream = new FileOutputStream(createSheet(fileName))) {
							workbook.write(runtimeOutputStream);
							catsLogger.info("Results of mapping sheet are updated in the runtime mapping sheet ");
						} catch (FileNotFoundException e) {
							catsLogger.info("Error in updating the runtime mapping sheet ");
						}
					} else {
						CATSGlobal.mappingSheetFilePath = fileName;
						
					}
				} else {
					
					catsLogger.info("unable to update mapping sheet because fiels mapping is incorrect");
				}
				}
			else {
				// This message is logged both for an invalid sheet and for a category other than
				// BDD or NBDD.
				catsLogger.info("Mapping sheet has 2 continous empty cells in first row hence it is invalid");
				
			}
		} catch (Exception e) {
			// Errors from reading, parsing, lookups and writing all end up here. The workbook is
			// then not saved.
			catsLogger.info("Exception Occured: ",e);
		}
	}

	/**
	 * Counts header cells whose text starts with "CONFIG_" (case-sensitive) and skips absent
	 * cells. A numeric cell makes getStringCellValue throw.
	 */
	public static int configEntriesSize(Row row) {
		int count = 0;
		for (int i = 0; i < row.getLastCellNum(); i++) {
			if (row.getCell(i) != null) {
				if (row.getCell(i).getStringCellValue().startsWith("CONFIG_")) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Counts only exact, case-insensitive matches of the status names in the given column, with no
	 * substring normalisation. It returns six slots in fillRunStatusArray order, and unrecognised
	 * values are not counted.
	 */
	public static Integer[] getConsolidatedRunResult(Sheet sheet, int columnIndex) {
		int sheetRowsCount = sheet.getPhysicalNumberOfRows();
		Integer[] consolidatedStatusResults = { 0, 0, 0, 0, 0, 0 };
		

		for(int rowIndex=1; rowIndex < sheetRowsCount; rowIndex++) {
			Cell cell = sheet.getRow(rowIndex).getCell(columnIndex);
			
			if (cell != null && !cell.getStringCellValue().isEmpty()) {
				String status = cell.getStringCellValue();
				
				if (status.equalsIgnoreCase(ExecutionStatusEnums.PASSED.toString())) {
					consolidatedStatusResults = fillRunStatusArray(consolidatedStatusResults,ExecutionStatusEnums.PASSED);
				} else if (status.equalsIgnoreCase(ExecutionStatusEnums.FAILED.toString())) {
					consolidatedStatusResults = fillRunStatusArray(consolidatedStatusResults,ExecutionStatusEnums.FAILED);
				} else if (status.equalsIgnoreCase(ExecutionStatusEnums.SKIPPED.toString())) {
					consolidatedStatusResults = fillRunStatusArray(consolidatedStatusResults,ExecutionStatusEnums.SKIPPED);
				} else if (status.equalsIgnoreCase(ExecutionStatusEnums.PARTIALLYSKIPPED.toString())) {
					consolidatedStatusResults = fillRunStatusArray(consolidatedStatusResults,ExecutionStatusEnums.PARTIALLYSKIPPED);
				} else if (status.equalsIgnoreCase(ExecutionStatusEnums.NORUN.toString())) {
					consolidatedStatusResults = fillRunStatusArray(consolidatedStatusResults,ExecutionStatusEnums.NORUN);
				} else if (status.equalsIgnoreCase(ExecutionStatusEnums.NOTSTARTED.toString())) {
					consolidatedStatusResults = fillRunStatusArray(consolidatedStatusResults,ExecutionStatusEnums.NOTSTARTED);
				}					
			}

		}
		return consolidatedStatusResults;

	}

	/**
	 * Each config's six counts are summed as the denominator. For example, {3,1,0,0,0,0} gives a
	 * total of 4, so passed becomes "3(75.00%)", failed "1(25.00%)" and the rest "0(0.00%)".
	 */
	public static void updateCurrentRunInfolst( Map<String, Integer[]> configResultMap) {
		
		for(Map.Entry<String, Integer[]> entry : configResultMap.entrySet()){
			CurrentRunInfo currentRunInfoObject=new CurrentRunInfo();
			float totalCount=0;
			currentRunInfoObject.setConfig(entry.getKey());
			
			for (Integer value : entry.getValue())
			{
			    totalCount=totalCount + value;
			    
			}
			Integer[] result=entry.getValue();
			currentRunInfoObject.setPassed(result[0].toString() + "(" + getPercentageValue(result[0], totalCount)  + "%)");
			currentRunInfoObject.setFailed(result[1].toString() + "(" + getPercentageValue(result[1], totalCount) + "%)");
			currentRunInfoObject.setSkipped(result[2].toString() + "(" + getPercentageValue(result[2], totalCount)  + "%)");
			currentRunInfoObject.setPartiallySkipped(result[3].toString() + "(" + getPercentageValue(result[3], totalCount)  + "%)");
			currentRunInfoObject.setNotStarted(result[4].toString() + "(" + getPercentageValue(result[4], totalCount) + "%)");
			currentRunInfoObject.setNoRun(result[5].toString() + "(" + getPercentageValue(result[5], totalCount) + "%)");
			lstCurrentRunInfo.add(currentRunInfoObject);
		}
	}
	
	
	/**
	 * Builds one summary entry from the six consolidated counts, using the same "count(percent%)"
	 * format as the per-config entries.
	 */
	public static void updateConsolidatedRunInfolst(Integer[] consolidatedRunResult)
	{
		ConsolidatedRunInfo consolidatedRunInfoObject=new ConsolidatedRunInfo();
		float totalCount=0;
		
		for (Integer value : consolidatedRunResult)
		{
		   totalCount=totalCount + value;
		}
			consolidatedRunInfoObject.setPassed(consolidatedRunResult[0].toString() + "(" + getPercentageValue(consolidatedRunResult[0], totalCount)  + "%)");
			consolidatedRunInfoObject.setFailed(consolidatedRunResult[1].toString() + "(" + getPercentageValue(consolidatedRunResult[1], totalCount) + "%)");
			consolidatedRunInfoObject.setSkipped(consolidatedRunResult[2].toString() + "(" + getPercentageValue(consolidatedRunResult[2], totalCount)  + "%)");
			consolidatedRunInfoObject.setPartiallySkipped(consolidatedRunResult[3].toString() + "(" + getPercentageValue(consolidatedRunResult[3], totalCount)  + "%)");
			consolidatedRunInfoObject.setNotStarted(consolidatedRunResult[4].toString() + "(" + getPercentageValue(consolidatedRunResult[4], totalCount) + "%)");
			consolidatedRunInfoObject.setNoRun(consolidatedRunResult[5].toString() + "(" + getPercentageValue(consolidatedRunResult[5], totalCount) + "%)");
		 lstConsolidatedRunInfo.add(consolidatedRunInfoObject);
		}
	
	
	/**
	 * A zero total yields the string "0" with no decimals, which avoids dividing by zero.
	 * Otherwise the result has two decimals; for example, 1 of 3 gives "33.33".
	 */
	public static String getPercentageValue(Integer val, float totalCount) {
		return (totalCount > 0 ? String.format("%.2f", (  ((val/totalCount) * 100) )  )  : "0");
	} 

	
	/**
	 * Scans the configListSize columns that start at the first "CONFIG_" header. A sheet without
	 * such a header yields an empty map.
	 */
	public static Map<String, Integer[]> updateConfigResults(Sheet sheet, int configListSize) {
		Map<String, Integer[]> configResultMap = new HashMap<>();
		int configStartingIndex = getConfigStartingIndex(sheet.getRow(0));
		int sheetRowsCount = sheet.getPhysicalNumberOfRows();
		
		if (configStartingIndex > -1) {
			for (int colIndex = configStartingIndex; colIndex < configStartingIndex + configListSize; colIndex++) {
				Integer[] configStatusCount = { 0, 0, 0, 0, 0, 0 };
				boolean hasConfigAtLeastOneEntry = Boolean.FALSE;
				// The header text of each config column becomes its map key.
				String ConfigName = sheet.getRow(0).getCell(colIndex).getStringCellValue();
				for (int rowIndex = 1; rowIndex < sheetRowsCount; rowIndex++) {
					
					Cell cell = sheet.getRow(rowIndex).getCell(colIndex);
					if (cell != null && !cell.getStringCellValue().isEmpty()) {
						hasConfigAtLeastOneEntry = Boolean.TRUE;
						String status = cell.getStringCellValue().toUpperCase();

						// "PARTIALLY" is tested before "SKIP" because a partially skipped status
						// also contains "SKIP". Values containing "PASS" or "FAIL" are mapped
						// first.
						if (status.contains("PASS")) {
							status = ExecutionStatusEnums.PASSED.toString();
						}else if (status.contains("FAIL")) {
							status = ExecutionStatusEnums.FAILED.toString();
						}else if (status.contains("PARTIALLY")) {
							status = ExecutionStatusEnums.PARTIALLYSKIPPED.toString();
						}else if (status.contains("SKIP")) {
							status = ExecutionStatusEnums.SKIPPED.toString();
						}
						if (status.equalsIgnoreCase(ExecutionStatusEnums.PASSED.toString())) {
							configStatusCount = fillRunStatusArray(configStatusCount,ExecutionStatusEnums.PASSED);
						} else if (status.equalsIgnoreCase(ExecutionStatusEnums.FAILED.toString())) {
							configStatusCount = fillRunStatusArray(configStatusCount,ExecutionStatusEnums.FAILED);
						} else if (status.equalsIgnoreCase(ExecutionStatusEnums.SKIPPED.toString())) {
							configStatusCount = fillRunStatusArray(configStatusCount,ExecutionStatusEnums.SKIPPED);
						} else if (status.equalsIgnoreCase(ExecutionStatusEnums.PARTIALLYSKIPPED.toString())) {
							configStatusCount = fillRunStatusArray(configStatusCount,ExecutionStatusEnums.PARTIALLYSKIPPED);
						} else if (status.equalsIgnoreCase(ExecutionStatusEnums.NORUN.toString())) {
							configStatusCount = fillRunStatusArray(configStatusCount,ExecutionStatusEnums.NORUN);
						} else if (status.equalsIgnoreCase(ExecutionStatusEnums.NOTSTARTED.toString())) {
							configStatusCount = fillRunStatusArray(configStatusCount,ExecutionStatusEnums.NOTSTARTED);
						}						
						
					}
				}
				// Configs whose cells are all empty are left out of the map, so they get no
				// CurrentRunInfo entry.
				if(hasConfigAtLeastOneEntry == Boolean.TRUE) {
					configResultMap.put(ConfigName, configStatusCount);
				}
			}

		}
		return configResultMap;
	}

	/**
	 * Requires suite, feature, scenario, example sequence, tag and TC_ID columns. The
	 * consolidated-status column is not part of the check.
	 */
	public static boolean isColumnsEntriesValidBDD() {
		if (arr[0] != -1 &&
				arr[1] != -1 &&
				arr[2] != -1 &&
				arr[3] != -1 &&
				arr[4] != -1 &&
				arr[5] != -1) {
			return Boolean.TRUE;
		} else {
			return Boolean.FALSE;
		}
	}
	
	/**
	 * Starts from "PASS", and the first status containing FAIL or PARTIALLY SKIPPED ends the loop
	 * with that value. Otherwise NORUN and SKIPPED matches overwrite as the loop goes on. For
	 * example, [PASS, SKIPPED, NORUN] ends as "NORUN", and an empty list gives "PASS".
	 */
	public static String fetchStatus(List<BDDDefExecutionInstance> bddexeInstList) {

		String status="PASS";
		for(BDDDefExecutionInstance result: bddexeInstList){
			if(result.getStatus().toUpperCase().contains("FAIL")) {
				status = "FAIL";
				break;
			}

			if(result.getStatus().toUpperCase().contains("PARTIALLY SKIPPED")) {
				status = "PARTIALLY SKIPPED";
				break;
			}

			if(result.getStatus().toUpperCase().contains("NORUN")) {
				status = "NORUN";

			}

			if(result.getStatus().toUpperCase().contains("SKIPPED") ) {
				status = "SKIPPED";

			}

		}
		return status;
	}
	
	/**
	 * Returns the status of the first qualifying instance that matches the feature, scenario and
	 * sequence. If no instance qualifies the result is "", and if instances qualify but none match
	 * it is "INVALID INPUT".
	 */
	public static String fetchTagStatus(List<BDDDefExecutionInstance> bddexeInstList, List<String> tagIdsList, String featureId, String scenarioId, long exampleSequence) {
		String status = "";
		
		int listSize = bddexeInstList.size();
		for(BDDDefExecutionInstance result: bddexeInstList){
			// Tags are split on commas without trimming, so "@a, @b" yields " @b", which does not
			// equal "@b".
			List<String> tagItems = Arrays.asList(result.getTags().split(","));
			boolean tagAcceptable = false;
			// An instance qualifies when any entry of tagIdsList is among its tags.
			for(String tag : tagIdsList) {
				tagAcceptable = false;
				for(String tagItem: tagItems) {
					if(tag.equals(tagItem)) {
						tagAcceptable = true;
						break;
					}
				}
				if(tagAcceptable) {
					break;
				}
			}
			if(tagAcceptable) {
				// A non-matching qualifying instance gives "INVALID INPUT", so the search
				// continues with the next instance.
				status=fetchStatus(result, featureId, scenarioId, exampleSequence);
				if(status.contains("INVALID")) {
					continue;
				}else {
					break;
				}
			}
		}
		return status;
	}
	
	/**
	 * Checks are case-sensitive and each later match overwrites the earlier one, so the last
	 * matching substring decides. For example, a status of "PARTIALLY SKIPPED" also contains
	 * "SKIPPED" and ends as "SKIPPED".
	 */
	private static String fetchStatus(BDDDefExecutionInstance result, String featureId, String scenarioId,
			long exampleSequence) {
		String status = "";
		if(featureId.equals(result.getFeatureId()) && scenarioId.equals(result.getScenarioId()) && exampleSequence == result.getExampleSeq()) {
			status = "PASS";
			if(result.getStatus().contains("FAIL")) {
				status = "FAIL";
			}
			if(result.getStatus().contains("PARTIALLY SKIPPED")) {
				status = "PARTIALLY SKIPPED";
			}
			if(result.getStatus().contains("NORUN")) {
				status = "NORUN";
			}
			if(result.getStatus().contains("SKIPPED")) {
				status = "SKIPPED";
			}
		} else {
			status = "INVALID INPUT";
		}
		return status;
	}

	/**
	 * Tries one lookup path at a time, and flagforIteration records whether a later path may still
	 * run. The paths are, in order: tags, then feature plus scenario, then suite plus scenario,
	 * feature alone or suite alone. An empty result re-opens the flag, so the next path can be
	 * tried.
	 */
	public static void updateStatus(String suiteName, String configId, 
			Map<String,String> lst, Map<String, Integer> configMap, Row row, String effectiveSuiteName) {
		
		String status = null;
		List<BDDDefExecutionInstance> bddexeInstList=null;
		
		// Empty values stay empty and the rest are trimmed. The example sequence is parsed
		// untrimmed, so a non-numeric or padded value throws NumberFormatException, which the
		// outer catch in read logs.
		String featureId = lst.get("feature_name").isEmpty()?"":lst.get("feature_name").trim();
		String scenarioId = lst.get("scenario_id").isEmpty()?"":lst.get("scenario_id").trim();
		String tagId = lst.get("tag_id").isEmpty()?"":lst.get("tag_id").trim();
		long exampleSequence = lst.get("example_sequence").isEmpty()?0:Long.parseLong(lst.get("example_sequence"));
		boolean flagforIteration = true;
		
		// When tags are present, only the tag path runs, even if it finds no matching instance.
		// Each tag gets an "@" prefix unless it already contains one.
		if(!tagId.isEmpty()) {
			flagforIteration = false;
			String tagIds[] = tagId.split(",");
			List<String> tagIdsList = new ArrayList<>();
			for (String tag : tagIds) {
				if(!tag.contains("@")) {
					tag = "@"+tag; 
				}
				tagIdsList.add(tag);
			}
			bddexeInstList = getExeInstListSuite(suiteName);
			status = fetchTagStatus(bddexeInstList, tagIdsList, featureId, scenarioId, exampleSequence);
			
		}
		if(!(featureId.isEmpty() || scenarioId.isEmpty()) && flagforIteration) {
			flagforIteration = false;
			bddexeInstList = getExeInstListBDD(featureId, scenarioId, exampleSequence);

			if(!bddexeInstList.isEmpty()) {
				// Sequence 0 takes the first instance's status as it is. Any other sequence
				// aggregates through fetchStatus.
				if(exampleSequence == 0) {
					status = bddexeInstList.get(0).getStatus();
				}else {
					status = fetchStatus(bddexeInstList);
				}
			}else {
				flagforIteration =true;
				catsLogger.info("Provided Feature ID is invalid");
			}
		}
		// This starts an if/else-if chain. If the suite-plus-scenario branch runs and finds
		// nothing, the feature-only and suite-only branches are not reached for this row.
		if (!suiteName.isEmpty() && !scenarioId.isEmpty() && flagforIteration) {
			flagforIteration = false;
			bddexeInstList = getExeInstListusingSuite(suiteName, scenarioId, exampleSequence);
			if(!bddexeInstList.isEmpty()) {
				if(exampleSequence == 0) {
					status = bddexeInstList.get(0).getStatus();
				}else {
					status = fetchStatus(bddexeInstList);
				}
			}else {
				flagforIteration = true;
				catsLogger.info("Provided Scenario ID is invalid");
			}
		} else if (!featureId.isEmpty() && flagforIteration) {
			flagforIteration = false;
			bddexeInstList = getExeInstListFeature(featureId);
			if(!bddexeInstList.isEmpty()) {
				status = fetchStatus(bddexeInstList);
			}else {
				flagforIteration = true;
			}
		} else if (!suiteName.isEmpty() && flagforIteration) {
			flagforIteration = false;
			bddexeInstList = getExeInstListSuite(suiteName);
			if(!bddexeInstList.isEmpty()) {
				status = fetchStatus(bddexeInstList);
			}else {
				flagforIteration = true;
			}
		}
		
		
	Boolean flag = Boolean.FALSE;
	
	// In the BDD layout, arr[3] is the example-sequence column, so the flag is true when that cell
	// is missing or empty.
	Cell consolidatedCell = row.getCell(arr[3]);

	if (consolidatedCell == null || consolidatedCell.getStringCellValue().isEmpty()) {
		flag = Boolean.TRUE;
	} 
		// The key is "CONFIG_" plus configId and must be present in configMap. Otherwise unboxing
		// the null index throws and the whole read ends in its outer catch.
		Cell currentConfigCell = row.createCell(configMap.get("CONFIG_" + configId));
		updateStatusUtilBDD(bddexeInstList, status, row, currentConfigCell, flag);

	}

	 
	
	 /**
	  * Writes the consolidated status to column index 7 and the timestamp to column index 8, which
	  * are fixed positions not taken from arr. A null list means no lookup path ran, and then
	  * nothing is written.
	  */
	 public static void updateStatusUtilBDD(List<BDDDefExecutionInstance> exeInstList, String status, Row row, Cell currentConfigCell, Boolean flag) {
			
			if (exeInstList != null) {

				Cell consolidatedRunStatusCell = row.createCell(7);
				
				// An empty result writes NORUN and a timestamp only when the flag is set.
				// Otherwise the newly created consolidated cell is left blank.
				if (exeInstList.isEmpty()) {
					if(flag) {
						consolidatedRunStatusCell.setCellValue(ExecutionStatusEnums.NORUN.toString());
						Cell lastRunTimeCell = row.createCell(8);

						lastRunTimeCell.setCellValue(
								LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm:ss")));
						
					}
				} else {
					Cell lastRunTimeCell = row.createCell(8);
					if (status != null) {
						currentConfigCell.setCellValue(status);
						consolidatedRunStatusCell.setCellValue(status);

						lastRunTimeCell.setCellValue(
								LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm:ss")));
					} else {
						catsLogger.error("The Status is null");
					}
				}
			}
		}
	
	 
	 /**
	  * Thin wrappers over the service created in read. Each one matches a lookup path in the BDD
	  * updateStatus.
	  */
	 public static List<BDDDefExecutionInstance> getExeInstListBDD(String featureName, String scenarioName,
				long seq) {
			return service.readingScenarioStatusBDD(featureName, scenarioName, seq);
		}
	 
	 public static List<BDDDefExecutionInstance> getExeInstListSuite( String suiteName) {
			return service.readingSuiteStatusBDD(suiteName);
		}
	public static List<BDDDefExecutionInstance> getExeInstListFeature( String featureName) {
		return service.readingFeatureStatusBDD(featureName);
	}
	
	public static List<BDDDefExecutionInstance> getExeInstListusingSuite( String suiteName,String scenarioName,
			long seq) {
		return service.readingScenarioStatususingSuiteBDD(suiteName, scenarioName, seq);
	}

	/**
	 * For each data row, derives the consolidated status from the row's config cells, scanning
	 * left to right. The first FAILED, SKIPPED or PARTIALLYSKIPPED found is kept and ends the
	 * scan, while PASSED is written but the scan continues.
	 */
	public static void updateConsolidatedStatus(Sheet sheet, int configListSize, int columnIndex) {
		int configStartingIndex = getConfigStartingIndex(sheet.getRow(0));
		int sheetRowsCount = sheet.getPhysicalNumberOfRows();
		
		if(configStartingIndex > -1) {
			for(int rowIndex=1; rowIndex < sheetRowsCount; rowIndex++) {
				// Creating a missing cell lets the final getStringCellValue checks run on every
				// row.
				Cell consolidatedStatusCell = sheet.getRow(rowIndex).getCell(columnIndex);
				if(consolidatedStatusCell == null) {
					consolidatedStatusCell = sheet.getRow(rowIndex).createCell(columnIndex);
				}
				for(int colIndex=configStartingIndex; colIndex < configStartingIndex + configListSize; colIndex++) {
					Cell cell = sheet.getRow(rowIndex).getCell(colIndex);
					
					if (cell != null ) {
						String cellValue = cell.getStringCellValue().toUpperCase(); 
						
						if(cellValue.contains("PASS")) {
							cellValue = ExecutionStatusEnums.PASSED.toString();
						}else if(cellValue.contains("FAIL")) {
							cellValue = ExecutionStatusEnums.FAILED.toString();
						}else if(cellValue.contains("PARTIALLY")) {
							cellValue = ExecutionStatusEnums.PARTIALLYSKIPPED.toString();
						}else if(cellValue.contains("SKIP")) {
							cellValue = ExecutionStatusEnums.SKIPPED.toString();
						}
						
						// The order of configs decides the result. For example, cells [Passed,
						// Skipped, Failed] end as SKIPPED because the scan stops before reaching
						// Failed. Values such as NORUN leave the cell as it was.
						if(ExecutionStatusEnums.FAILED.toString().equalsIgnoreCase(cellValue)) {
							consolidatedStatusCell.setCellValue(ExecutionStatusEnums.FAILED.toString());
							break;
						}else if(ExecutionStatusEnums.SKIPPED.toString().equalsIgnoreCase(cellValue)) {
							consolidatedStatusCell.setCellValue(ExecutionStatusEnums.SKIPPED.toString());
							break;
						}else if(ExecutionStatusEnums.PARTIALLYSKIPPED.toString().equalsIgnoreCase(cellValue)) {
							consolidatedStatusCell.setCellValue(ExecutionStatusEnums.PARTIALLYSKIPPED.toString());
							break;
						}else if(ExecutionStatusEnums.PASSED.toString().equalsIgnoreCase(cellValue)) {
							consolidatedStatusCell.setCellValue(ExecutionStatusEnums.PASSED.toString());
						}
					}
				}
				// Rewrites a passed value in the enum's own spelling, so case differences in the
				// sheet are normalised.
				if(consolidatedStatusCell.getStringCellValue().equalsIgnoreCase(ExecutionStatusEnums.PASSED.toString())) {
					consolidatedStatusCell.setCellValue(ExecutionStatusEnums.PASSED.toString());
				}else if(consolidatedStatusCell.getStringCellValue().isEmpty()) {
					consolidatedStatusCell.setCellValue("");
				}
			}
		}

	}

	/**
	 * Returns the first header column whose text starts with "CONFIG_", or -1. This assumes the
	 * config columns are contiguous from that point on.
	 */
	public static int getConfigStartingIndex(Row row) {
		for(int i=0; i < row.getLastCellNum(); i++) {
			Cell cell = row.getCell(i);
			if(cell != null) {
				if(cell.getStringCellValue().startsWith("CONFIG_")) {
					return i;
				}	
			}			
		}
		return -1;
	}

	/**
	 * The list length chooses the depth of the lookup: 3 looks up the test case, 2 the scenario
	 * and 1 the suite. Each returns the matching status field of the first instance found.
	 */
	public static void updateStatus(String suiteName, String configId, List<String> lst, Map<String, Integer> configMap, Row row, String effectiveSuiteName) {
		String status = null;
		List<ExecutionInstance> exeInstList = null;
		if (lst.size() == 3) {
			exeInstList = getExeInstList(effectiveSuiteName, lst.get(1).trim(), lst.get(2).trim());
			
			if (!exeInstList.isEmpty()) {
				status = exeInstList.get(0).getTestcaseStatus();
			}
		} else if (lst.size() == 2) {
			exeInstList = getExeInstList(effectiveSuiteName, lst.get(1).trim());
			
			if (!exeInstList.isEmpty()) {
				status = exeInstList.get(0).getScenarioStatus();
			}
		} else if (lst.size() == 1) {
			exeInstList = getExeInstList(effectiveSuiteName);
			
			if (!exeInstList.isEmpty()) {
				status = exeInstList.get(0).getSuite_status();
			}
		}
		
		Boolean flag = Boolean.FALSE;

		// In the non-BDD layout, arr[3] is the TC_ID column, so the flag is true when the row has
		// no TC_ID value.
		Cell consolidatedCell = row.getCell(arr[3]);

		if (consolidatedCell == null || consolidatedCell.getStringCellValue().isEmpty()) {
			flag = Boolean.TRUE;
		} 

		Cell currentConfigCell = row.createCell(configMap.get("CONFIG_" + configId));

		updateStatusUtil(exeInstList, status, row, currentConfigCell, flag);
	}

	/**
	 * With results, writes the status to both the config cell and the arr[5] column and stamps
	 * arr[6]. With an empty result, it writes NORUN and a stamp only when the flag is set.
	 */
	public static void updateStatusUtil(List<ExecutionInstance> exeInstList, String status, Row row, Cell currentConfigCell, Boolean flag) {
		if (exeInstList != null) {

			// Creating the cell replaces whatever the row held at that column, even when nothing
			// is written to it afterwards.
			Cell consolidatedRunStatusCell = row.createCell(arr[5]);
			
			if (exeInstList.isEmpty()) {
				if(flag) {
					consolidatedRunStatusCell.setCellValue(ExecutionStatusEnums.NORUN.toString());
					Cell lastRunTimeCell = row.createCell(arr[6]);

					lastRunTimeCell.setCellValue(
							LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm:ss")));
					
				}
			} else {
				Cell lastRunTimeCell = row.createCell(arr[6]);
				if (status != null) {
					currentConfigCell.setCellValue(status);
					consolidatedRunStatusCell.setCellValue(status);

					lastRunTimeCell.setCellValue(
							LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm:ss")));
				} else {
					catsLogger.error("The Status is null");
				}
			}
		}
	}

	

	/**
	 * Removes the cells of configListSize columns from the first "CONFIG_" header onward, in every
	 * row including the header. If there is no such header, nothing is removed.
	 */
	public static void deleteConfigEntriesInMappingSheet(Sheet sheet, int configListSize) {
		int configStartingIndex = getConfigStartingIndex(sheet.getRow(0));
		int sheetRowsCount = sheet.getPhysicalNumberOfRows();
		
		if(configStartingIndex > -1) {
			for(int rowIndex=0; rowIndex < sheetRowsCount; rowIndex++) {
				for(int colIndex=configStartingIndex; colIndex < configStartingIndex + configListSize; colIndex++) {
					Cell cell = sheet.getRow(rowIndex).getCell(colIndex);
					if(cell != null) {
						sheet.getRow(rowIndex).removeCell(cell);
					}
				}
			}
		}
	}
	
	
	
	
	/**
	 * Overloads chosen by the non-BDD updateStatus according to how many identifiers the row
	 * supplied.
	 */
	public static List<ExecutionInstance> getExeInstList(String suiteName, String scenarioName,
			String testcaseName) {
		return service.readingTestcaseStatus(suiteName, scenarioName, testcaseName);
	}
	
	public static List<ExecutionInstance> getExeInstList(String suiteName, String scenarioName) {
		return service.readingScenarioStatus(suiteName, scenarioName);
	}
	
	public static List<ExecutionInstance> getExeInstList(String suiteName) {
		return service.readingSuiteStatus(suiteName);
	}
	

	/**
	 * Appends one header per config after the header row's last cell. For example, with
	 * lastCellNum 7 and configs [A, B], cells 7 and 8 get A and B, and the method returns {A=7,
	 * B=8}. If a name is duplicated, the map keeps its later column.
	 */
	public static Map<String, Integer> appendConfigNamesToMappingSheet(Sheet sheet, List<String> configList) {
		int configListSize = configList.size();
		Map<String, Integer> configIndex=new HashMap<String, Integer>();
		Row row = sheet.getRow(0);
		int lastCellNumber = row.getLastCellNum();
		int rowSize = lastCellNumber + configListSize;
		for (int i = lastCellNumber; i < rowSize; i++) {
			Cell cell = row.createCell(i);
			cell.setCellValue(configList.get(i - lastCellNumber));
			configIndex.put(configList.get(i - lastCellNumber), i);
		}
		return configIndex;
	}

	/**
	 * Requires the suite, scenario, CATS_TC_ID, TC_ID and mapping-config columns. The status and
	 * date columns are not part of the check.
	 */
	public static boolean isColumnsEntriesValid() {
		if (arr[0] != -1 &&
				arr[1] != -1 &&
						arr[2] != -1 && 
						arr[3] != -1 && 
						arr[4] != -1) {
			return Boolean.TRUE;
		} else {
			return Boolean.FALSE;
		}
	}
	
	/**
	 * Allows a single empty header cell between filled ones but rejects two empty cells in a row.
	 * For example, [A, "", B] passes and [A, "", "", B] fails.
	 */
	public static boolean validateMappingSheet(Sheet sheet) {
		boolean isPreviousCellEmpty;
		if(null == sheet) {
			return false;
		}
		Row row = sheet.getRow(0);
		isPreviousCellEmpty=Boolean.FALSE;
		for(int i=0;i<row.getLastCellNum();i++)
		{
			Cell cell = row.getCell(i);
			if (cell == null || cell.getStringCellValue().isEmpty()) 
			{
				if(isPreviousCellEmpty != Boolean.FALSE)
				{
					return Boolean.FALSE;
				}
				else
				{
					isPreviousCellEmpty=Boolean.TRUE;
				}
			}
			else
			{
				isPreviousCellEmpty=Boolean.FALSE;
			}
		}
		return Boolean.TRUE;
	}

	
	
	
	/**
	 * Increments the array in place and returns the same array. Slots are 0 passed, 1 failed, 2
	 * skipped, 3 partially skipped, 4 not started and 5 no run, and any other status leaves the
	 * counts unchanged.
	 */
	public static Integer[] fillRunStatusArray(Integer[] execStatusCount, ExecutionStatusEnums status) {
		switch (status) {
		case PASSED:
			execStatusCount[0]++;
			break;
		case FAILED:
			execStatusCount[1]++;
			break;
		case SKIPPED:
			execStatusCount[2]++;
			break;
		case PARTIALLYSKIPPED:
			execStatusCount[3]++;
			break;
		case NOTSTARTED:
			execStatusCount[4]++;
			break;
		case NORUN:
			execStatusCount[5]++;
			break;
		default:
			break;
		}
		return execStatusCount;
	}
	
	
	/**
	 * Inserts a timestamp before the ".xls" match and keeps the text after it. For example,
	 * "map.xlsx" splits into ["map", "x"] and becomes "map<ts>.xlsx". It expects text after the
	 * match, and Files.copy throws if the target already exists.
	 */
	public static String createSheet(String filename) throws IOException {
		String[] filename2= filename.split(".xls");
		String target=filename2[0]+LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddMMyyyy_hhmmss"))+".xls"+filename2[1];
		CATSGlobal.mappingSheetFilePath= target;
		Files.copy(Paths.get(filename), Paths.get(target));
		return target;
		}
	
	/**
	 * Returns the live static list, so callers see, and can change, what later read calls add.
	 */
	public static List<CurrentRunInfo> getCurrentRunInfolst(){
		return lstCurrentRunInfo;
	}
	/**
	 * Returns the live static list of consolidated summaries, one per completed read.
	 */
	public static List<ConsolidatedRunInfo> getConsolidatedRunInfolst(){
		return lstConsolidatedRunInfo;	
	}

	

}

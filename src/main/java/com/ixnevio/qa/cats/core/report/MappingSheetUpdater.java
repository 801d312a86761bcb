package com.ixnevio.qa.cats.core.report;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceQueryService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.tms.CatsDataReader;
import com.ixnevio.qa.cats.core.utils.ExecutionStatusEnums;
import com.ixnevio.qa.cats.core.vo.ConsolidatedRunInfo;
import com.ixnevio.qa.cats.core.vo.CurrentRunInfo;
import com.ixnevio.qa.cats.core.vo2.BDDDefExecutionInstance;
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

/**
 * This Class is used to update the mapping sheet based on the execution
 * instances retrieved from the database.
 *
 */
public class MappingSheetUpdater {
    /** The Constant logger. */
    private static final CATSLogger logger = CATSLogger.getInstance(MappingSheetUpdater.class);
    /** The execution instances. */
    List<ExecutionInstance> executionInstances = null;
    /** The db service. */
    static ExecutionInstanceQueryService dbService;
    /**
     * Header column indexes of the mapping sheet.
     * NBDD: 0 CATS_SUITE_NAME, 1 CATS_SCENARIO_ID, 2 CATS_TC_ID, 3 TC_ID, 4 MAPPING_CONFIG, 5 CONSOLIDATED_RUN_STATUS, 6 EXECUTION_DATE.
     * BDD: 0 CATS_SUITE_NAME, 1 CATS_FEATURE_ID, 2 CATS_SCENARIO_ID, 3 CATS_EXAMPLE_SEQUENCE, 4 CATS_TAG_ID, 5 TC_ID, 7 CONSOLIDATED_RUN_STATUS.
     */
    static int[] columnIndexes =new int[10];


    /**
     * These lists are static and only ever appended to. The getters return the live lists.
     */
    static List<CurrentRunInfo> currentRunInfos = new ArrayList<>();
    static List<ConsolidatedRunInfo> consolidatedRunInfos = new ArrayList<>();
    static Map<String, Integer[]> configResultMap;
    /**
     * This Method updates the mapping sheet with execution status.
     *
     * @param fileName the file name
     * @param category the category
     */
    public static void updateMappingSheet(String fileName, String category) {
        // This array is replaced by the six-slot array from getColumnStatusCounts before it is
        // used.
        Integer[] consolidatedRunResult={0,0,0,0,0,0,0};
        dbService = new ExecutionInstanceQueryService();
        boolean isMappingSheetValid = Boolean.TRUE;
        FileOutputStream outputStream = null;
        List<String> configList = CatsDataReader.getConfigIds();
        Map<String, List<String>> suiteConfigMap = CatsDataReader.getSuiteConfigMap();
        int configListSize = configList.size();
        // Every exception below is logged at info level and swallowed, so callers see no failure.
        // An exception part-way through leaves the file unwritten, since writing happens last.
        try (FileInputStream fileInputStream = new FileInputStream(fileName)) {
            try (Workbook workbook = new XSSFWorkbook(fileInputStream)) {
                Sheet sheet = null;
                if ("BDD".equalsIgnoreCase(category)) {
                    sheet = workbook.getSheet("CATS_BDD_MAPPING");
                } else {
                    sheet = workbook.getSheet("CATS_MAPPING");

                }
                // A missing sheet also fails this check, because it returns false for null, so
                // that case ends in the final else.
                isMappingSheetValid = hasNoAdjacentEmptyHeaders(sheet);

                // columnIndexes is static and overwritten only for headers that are found. A
                // header absent from this sheet keeps the index from an earlier call, or 0
                // initially.
                if (isMappingSheetValid && "NBDD".equalsIgnoreCase(category)){
                    Row row = sheet.getRow(0);
                    // Header cells must be text, since POI's getStringCellValue throws on numeric
                    // cells and the outer catch then ends the update. Matching ignores case, and a
                    // header repeated later overwrites the earlier index.
                    for (int i = 0; i < row.getLastCellNum(); i++) {
                        Cell cell = row.getCell(i);
                        if(cell != null && "CATS_SUITE_NAME".equalsIgnoreCase(cell.getStringCellValue())){
                            columnIndexes[0] = i;
                        }
                        else if(cell!= null && "CATS_SCENARIO_ID".equalsIgnoreCase(cell.getStringCellValue())) {
                            columnIndexes[1] = i;
                        }
                        else if(cell!= null && "CATS_TC_ID".equalsIgnoreCase(cell.getStringCellValue())) {
                            columnIndexes[2] = i;
                        }
                        else if(cell!= null && "TC_ID".equalsIgnoreCase(cell.getStringCellValue())) {
                            columnIndexes[3] = i;
                        }
                        else if(cell!= null && "MAPPING_CONFIG".equalsIgnoreCase(cell.getStringCellValue())) {
                            columnIndexes[4] = i;
                        }
                        else if(cell!= null && "CONSOLIDATED_RUN_STATUS".equalsIgnoreCase(cell.getStringCellValue())) {
                            columnIndexes[5] = i;
                        }
                        else if(cell!= null && "EXECUTION_DATE".equalsIgnoreCase(cell.getStringCellValue())) {
                            columnIndexes[6] = i;
                        }

                    }
                    CATSGlobal.isValidEntry=isNbddMappingValid();
                    if(CATSGlobal.isValidEntry == Boolean.TRUE){
                        // Old config cells are cleared before new headers are appended, because
                        // createConfigColumns starts at getLastCellNum. When the config block is
                        // last in the header row, clearing it lets the new headers take the same
                        // columns. Only configListSize columns are cleared, so a wider old block
                        // keeps its extra columns.
                        clearConfigCells(sheet, configListSize);
                        Map<String, Integer> configIndexMap = createConfigColumns(sheet, configList);
                        row = sheet.getRow(1);
                        // Every row from 1 to getLastRowNum must exist, as getRow returns null for
                        // an undefined row.
                        for (int rowIndx = 1; rowIndx <= sheet.getLastRowNum(); rowIndx++) {
                            row = sheet.getRow(rowIndx);
                            List<String> lst = new ArrayList<>();
                            // Suite, scenario and testcase ids are collected in that order,
                            // stopping at the first blank, so lst holds one to three values. A
                            // blank scenario drops the testcase id as well, and a blank suite
                            // skips the row.
                            for (int i=0;i<3;i++){
                                Cell currentRunCell=row.getCell(columnIndexes[i]);
                                if (currentRunCell == null || currentRunCell.getStringCellValue().isEmpty()) break;
                                else lst.add(currentRunCell.getStringCellValue());
                            }
                            if (!lst.isEmpty()) {
                                // Keys of suiteConfigMap are trimmed, lower-case suite names. A
                                // suite without an entry is skipped, so its config cells stay
                                // blank after clearConfigCells.
                                List<String> suiteConfigLst=suiteConfigMap.get(lst.get(0).trim().toLowerCase());
                                if(suiteConfigLst!=null){
                                    // With several configs, the text before "CONFIG_" is appended
                                    // to the suite name. For config "WinCONFIG_1" on suite "S1",
                                    // the lookup uses "S1_Win" and the cell key "CONFIG_Win". A
                                    // single config uses the bare suite name.
                                    if (suiteConfigLst.size()>1){
                                        for (int i=0;i<suiteConfigLst.size();i++){
                                            String configName=suiteConfigLst.get(i);
                                            String temp5=configName.split("CONFIG_")[0];
                                            String effectiveSuiteName=lst.get(0).trim()+"_"+temp5;
                                            updateExecutionRow(lst.get(0).trim(), configName.split("CONFIG_")[0], lst, configIndexMap, row, effectiveSuiteName);
                                        }
                                    }else{
                                        String configName=suiteConfigLst.get(0);
                                        String effectiveSuiteName=lst.get(0).trim();
                                        updateExecutionRow(lst.get(0).trim(), configName.split("CONFIG_")[0], lst, configIndexMap, row, effectiveSuiteName);
                                    }
                                }
                            }
                        }
                        // Consolidated status is written after every row is updated, since it
                        // reads the final config cells. It is written before the counts, which
                        // read the consolidated column.
                        writeConsolidatedStatus(sheet, configListSize, columnIndexes[5]);
                        configResultMap= collectConfigResults(sheet,configListSize);
                        consolidatedRunResult=getColumnStatusCounts(sheet,columnIndexes[5]);
                        addCurrentRunInfos(configResultMap);
                        addConsolidatedRunInfo(consolidatedRunResult);
                        File renameFile = new File(fileName);
                        Boolean flagFileInUse = false;
                        // Renaming the file onto its own path is used as a probe for whether the
                        // sheet can be replaced. The result of File.renameTo is platform
                        // dependent. A false result sends the workbook to a timestamped copy
                        // instead of the original file.
                        flagFileInUse = renameFile.renameTo(renameFile);
                        if (flagFileInUse == false) {
                            logger.error("Error in updating the mapping sheet ");
                            // Only FileNotFoundException is handled here. Other IOExceptions,
                            // including those from the copy, go to the outer catch.
                            try (FileOutputStream fos = new FileOutputStream(backupMappingSheet(fileName))) {
                                workbook.write(fos);
                                logger.info("Results of mapping sheet are updated in the runtime mapping sheet ");
                            } catch (FileNotFoundException e) {
                                logger.error("Error in updating the runtime mapping sheet ");
                            }
                        } else {
                            outputStream = new FileOutputStream(fileName);
                            workbook.write(outputStream);
                            // Only the direct write records the original path; the copy's path is
                            // recorded inside backupMappingSheet.
                            CATSGlobal.mappingSheetFilePath=fileName;
                        }
                    }else{
                        logger.error("unable to update mapping sheet because fiels mapping is incorrect");
                    }
                }else if(isMappingSheetValid && "BDD".equalsIgnoreCase(category)){
                    Row row = sheet.getRow(0);
                    for (int i = 0; i < row.getLastCellNum(); i++) {
                        Cell cell = row.getCell(i);
                        if(cell != null && "CATS_SUITE_NAME".equalsIgnoreCase(cell.getStringCellValue())){
                            columnIndexes[0] = i;
                        }
                        else if(cell!= null && "CATS_FEATURE_ID".equalsIgnoreCase(cell.getStringCellValue())) {
                            columnIndexes[1] = i;
                        }
                        else if(cell!= null && "CATS_SCENARIO_ID".equalsIgnoreCase(cell.getStringCellValue())) {
                            columnIndexes[2] = i;
                        }
                        else if(cell!= null && "CATS_EXAMPLE_SEQUENCE".equalsIgnoreCase(cell.getStringCellValue())) {
                            columnIndexes[3] = i;
                        }
                        else if(cell!= null && "CATS_TAG_ID".equalsIgnoreCase(cell.getStringCellValue())) {
                            columnIndexes[4] = i;
                        }
                        else if(cell!= null && "TC_ID".equalsIgnoreCase(cell.getStringCellValue())) {
                            columnIndexes[5] = i;
                        }
                        else if(cell!= null && "CONSOLIDATED_RUN_STATUS".equalsIgnoreCase(cell.getStringCellValue())) {
                            // BDD keeps the consolidated status at slot 7, and slot 6 is not used
                            // for BDD.
                            columnIndexes[7] = i;
                        }
                    }
                    CATSGlobal.isValidEntry=isBddMappingValid();
                    if(CATSGlobal.isValidEntry==Boolean.TRUE) {
                        clearConfigCells(sheet, configListSize);
                        Map<String, Integer> configIndexMap = createConfigColumns(sheet, configList);
                        row = sheet.getRow(1);


                        for (int rowIndx = 1; rowIndx <= sheet.getLastRowNum(); rowIndx++) {
                            row = sheet.getRow(rowIndx);
                            Map<String, String> mapRows = new LinkedHashMap<>();
                            // All five keys are always inserted, with "" for missing cells, so
                            // updateBddRow can read each key without a null check.
                            for (int i = 0; i <= 4; i++) {
                                Cell currentRunCell = row.getCell(columnIndexes[i]);
                                String valueOfCell = "";
                                if (null != currentRunCell)
                                    valueOfCell = currentRunCell.getStringCellValue();
                                switch (i) {
                                    case 0:
                                        mapRows.put("suite_name", valueOfCell);
                                        break;
                                    case 1:
                                        mapRows.put("feature_name", valueOfCell);
                                        break;
                                    case 2:
                                        mapRows.put("scenario_id", valueOfCell);
                                        break;
                                    case 3:
                                        mapRows.put("example_sequence", valueOfCell);
                                        break;
                                    case 4:
                                        mapRows.put("tag_id", valueOfCell);
                                        break;
                                }
                            }

                            if (!mapRows.isEmpty()) {
                                List<String> suiteConfigLst = suiteConfigMap.get(mapRows.get("suite_name").trim()
                                        .toLowerCase());
                                if (suiteConfigLst != null) {
                                    if (suiteConfigLst.size() > 1) {
                                        for (int i = 0; i < suiteConfigLst.size(); i++) {
                                            String configName = suiteConfigLst.get(i);
                                            String temp5 = configName.split("CONFIG_")[0];
                                            String effectiveSuiteName = mapRows.get("suite_name").trim() + "_" + temp5;
                                            updateBddRow(mapRows.get("suite_name").trim(), configName.split("CONFIG_")[0], mapRows, configIndexMap, row, effectiveSuiteName);
                                        }
                                    } else {
                                        String configName = suiteConfigLst.get(0);
                                        String effectiveSuiteName = mapRows.get("suite_name").trim();
                                        updateBddRow(mapRows.get("suite_name").trim(), configName.split("CONFIG_")[0], mapRows, configIndexMap, row, effectiveSuiteName);

                                    }
                                }
                            }


                        }
                        writeConsolidatedStatus(sheet, configListSize, columnIndexes[7]);

                        configResultMap = collectConfigResults(sheet, configListSize);

                        consolidatedRunResult = getColumnStatusCounts(sheet, columnIndexes[7]);
                        addCurrentRunInfos(configResultMap);
                        addConsolidatedRunInfo(consolidatedRunResult);

                        File renameFile = new File(fileName);

                        Boolean flagFileInUse = false;
                        flagFileInUse = renameFile.renameTo(renameFile);

                        if (flagFileInUse == false) {
                            logger.info("Error in updating the mapping sheet ");
                            try (FileOutputStream fos = new FileOutputStream(backupMappingSheet(fileName))) {
                                workbook.write(fos);
                                logger.info("Results of mapping sheet are updated in the runtime mapping sheet ");
                            } catch (FileNotFoundException e) {
                                logger.info("Error in updating the runtime mapping sheet ");
                            }

                        } else {
                            outputStream = new FileOutputStream(fileName);
                            workbook.write(outputStream);
                            CATSGlobal.mappingSheetFilePath = fileName;

                        }
                    }else{
                        logger.info("unable to update mapping sheet because fiels mapping is incorrect");
                    }
                }else {
                    logger.info("Mapping sheet has 2 continous empty cells in first row hence it is invalid");
                }
            }
        } catch (Exception exception) {
            logger.info("Exception Occured: ", exception);
        }
    }


    /**
     * Count config columns.
     *
     * @param row the row
     * @return the int
     */
    public static int countConfigColumns(Row row) {
        // Every CONFIG_ header anywhere in the row is counted, not only a contiguous block.
        int count = 0;
        for (int index = 0; index < row.getLastCellNum(); index++) {
            if (row.getCell(index) != null && row.getCell(index).getStringCellValue().startsWith("CONFIG_")) {
                count++;
            }
        }
        return count;
    }
    /**
     * Counts the status(passed,failed,skip etc) for consolidated run results of a specific column.
     *
     * @param sheet The sheet
     * @param arr2 columnToCount
     * @return The consolidated status array
     */
    public static Integer[] getColumnStatusCounts(Sheet sheet, int arr2) {
        // getPhysicalNumberOfRows skips undefined rows, so rows 1 to n-1 must all exist for this
        // loop to reach the last row.
        int sheetRowsCount = sheet.getPhysicalNumberOfRows();
        // Slots follow incrementStatusCount: 0 passed, 1 failed, 2 skipped, 3 partially skipped, 4
        // not started, 5 no run.
        Integer[] consolidatedStatusResults = {0,0,0,0,0,0};
        for (int rowIndex = 1; rowIndex < sheetRowsCount; rowIndex++) {
            Cell cell = sheet.getRow(rowIndex).getCell(arr2);
            // Only exact, case-insensitive matches are counted here, unlike the substring matching
            // in collectConfigResults. Any other value is ignored.
            if (cell != null && !cell.getStringCellValue().isEmpty()) {
                String status = cell.getStringCellValue();
                if (status.equalsIgnoreCase(ExecutionStatusEnums.PASSED.toString())) {
                    consolidatedStatusResults=incrementStatusCount(consolidatedStatusResults,ExecutionStatusEnums.PASSED);
                } else if (status.equalsIgnoreCase(ExecutionStatusEnums.FAILED.toString())) {
                      consolidatedStatusResults=incrementStatusCount(consolidatedStatusResults,ExecutionStatusEnums.FAILED);
                } else if (status.equalsIgnoreCase(ExecutionStatusEnums.SKIPPED.toString())) {
                    consolidatedStatusResults=incrementStatusCount(consolidatedStatusResults,ExecutionStatusEnums.SKIPPED);
                }else if (status.equalsIgnoreCase(ExecutionStatusEnums.PARTIALLYSKIPPED.toString())) {
                    consolidatedStatusResults=incrementStatusCount(consolidatedStatusResults,ExecutionStatusEnums.PARTIALLYSKIPPED);
                }else if (status.equalsIgnoreCase(ExecutionStatusEnums.NORUN.toString())) {
                    consolidatedStatusResults=incrementStatusCount(consolidatedStatusResults,ExecutionStatusEnums.NORUN);
                }else if (status.equalsIgnoreCase(ExecutionStatusEnums.NOTSTARTED.toString())) {
                    consolidatedStatusResults=incrementStatusCount(consolidatedStatusResults,ExecutionStatusEnums.NOTSTARTED);
                }
            }
        }
        return consolidatedStatusResults;
    }
    /**
     * This method adds the current run info like count,percent for every configuration in mapping sheet.
     *
     * @param configResultMap Map containing the status counts of every configuration from current run
     */
    public static void addCurrentRunInfos(Map<String, Integer[]> configResultMap) {
        for (Map.Entry<String, Integer[]> map : configResultMap.entrySet()) {
            CurrentRunInfo currentRunInfoObject = new CurrentRunInfo();
            // The total is the sum of the six counts. For {3,1,0,0,0,0} the total is 4, passed
            // becomes "3(75.00%)", failed "1(25.00%)" and the rest "0(0.00%)".
            float totalCount = 0.0f;
            currentRunInfoObject.setConfig(map.getKey());
            for (Integer value : map.getValue()) {
                totalCount += value;
            }
            Integer[] result= map.getValue();
            currentRunInfoObject.setPassed(result[0].toString()+"("+formatPercentage(result[0],totalCount)+"%)");
            currentRunInfoObject.setFailed(result[1].toString()+"("+formatPercentage(result[1],totalCount)+"%)");
            currentRunInfoObject.setSkipped(result[2].toString()+"("+formatPercentage(result[2],totalCount)+"%)");
            currentRunInfoObject.setPartiallySkipped(result[3].toString()+"("+formatPercentage(result[3],totalCount)+"%)");
            currentRunInfoObject.setNotStarted(result[4].toString()+"("+formatPercentage(result[4],totalCount)+"%)");
            currentRunInfoObject.setNoRun(result[5].toString()+"("+formatPercentage(result[5],totalCount)+"%)");
            // Entries are appended to a static list that nothing here clears, so repeated calls
            // accumulate infos within the process.
            currentRunInfos.add(currentRunInfoObject);
        }
    }
    /**
     * This method adds the consolidated run info like count,percent for every execution in mapping sheet.
     *
     * @param consolidatedRunResult Array containing the consolidated status counts of the mapping sheet
     */
    public static void addConsolidatedRunInfo(Integer[] consolidatedRunResult) {
        ConsolidatedRunInfo consolidatedRunInfoObject = new ConsolidatedRunInfo();
        float totalCount = 0.0f;
        for (Integer value : consolidatedRunResult) {
            totalCount += value;
        }
        consolidatedRunInfoObject.setPassed(consolidatedRunResult[0].toString()+"("+formatPercentage(consolidatedRunResult[0],totalCount)+"%)");
        consolidatedRunInfoObject.setFailed(consolidatedRunResult[1].toString()+"("+formatPercentage(consolidatedRunResult[1],totalCount)+"%)");
        consolidatedRunInfoObject.setSkipped(consolidatedRunResult[2].toString()+"("+formatPercentage(consolidatedRunResult[2],totalCount)+"%)");
        consolidatedRunInfoObject.setPartiallySkipped(consolidatedRunResult[3].toString()+"("+formatPercentage(consolidatedRunResult[3],totalCount)+"%)");
        consolidatedRunInfoObject.setNotStarted(consolidatedRunResult[4].toString()+"("+formatPercentage(consolidatedRunResult[4],totalCount)+"%)");
        consolidatedRunInfoObject.setNoRun(consolidatedRunResult[5].toString()+"("+formatPercentage(consolidatedRunResult[5],totalCount)+"%)");
        consolidatedRunInfos.add(consolidatedRunInfoObject);
    }
    /**
     * This method returns the percentage upto two decimal places.
     *
     * @param val Integer containing the count(numerator) of status
     * @param totalCount Float containing the total number of execution(denominator)
     * @return the formatted percentage, or "0" if the total is zero
     */
    public static String formatPercentage(Integer val, float totalCount){
        // A zero total yields "0" rather than NaN from 0/0. String.format uses the default locale,
        // so the decimal separator can be a comma.
        return totalCount > 0 ? String.format("%.2f",((val / totalCount) * 100)) : "0";
    }
    /**
     * Collect the status for every execution in different configurations
     *
     * @param sheet The sheet
     * @param configListSize The total size of configurations
     * @return The map containing config names and their status counts
     */
    public static Map<String, Integer[]> collectConfigResults(Sheet sheet, int configListSize) {
        Map<String, Integer[]>configResultMap = new HashMap<>();
        int configStartingIndex = findConfigStartIndex(sheet.getRow(0));
        int sheetRowsCount = sheet.getPhysicalNumberOfRows();


        if (configStartingIndex >-1) {
            // Only configListSize columns from the first CONFIG_ header are read. The config block
            // must therefore be contiguous, and no earlier header may start with "CONFIG_".
            for (int colIndex = configStartingIndex; colIndex < configStartingIndex + configListSize; colIndex++) {
                Integer[] configStatusCount = {0,0,0,0,0,0};
                boolean hasConfigAtLeastOneEntry=Boolean.FALSE;
                String ConfigName=sheet.getRow(0).getCell(colIndex).getStringCellValue();
                for (int rowIndex = 1; rowIndex < sheetRowsCount; rowIndex++) {
                    Cell cell = sheet.getRow(rowIndex).getCell(colIndex);
                    if (cell != null && !cell.getStringCellValue().isEmpty()) {
                        hasConfigAtLeastOneEntry=Boolean.TRUE;
                        String status = cell.getStringCellValue().toUpperCase();
                        // This is the same substring normalisation as in writeConsolidatedStatus.
                        // Values matching none of the substrings, such as NORUN, are compared
                        // unchanged.
                        if(status.contains("PASS"))
                            status=ExecutionStatusEnums.PASSED.toString();
                        else if(status.contains("FAIL"))
                            status=ExecutionStatusEnums.FAILED.toString();
                        else if(status.contains("PARTIALLY"))
                            status=ExecutionStatusEnums.PARTIALLYSKIPPED.toString();
                        else if(status.contains("SKIP"))
                            status=ExecutionStatusEnums.SKIPPED.toString();
                        if (status.equalsIgnoreCase(ExecutionStatusEnums.PASSED.toString())) {
                            configStatusCount=incrementStatusCount(configStatusCount,ExecutionStatusEnums.PASSED);
                        } else if (status.equalsIgnoreCase(ExecutionStatusEnums.FAILED.toString())) {
                            configStatusCount=incrementStatusCount(configStatusCount,ExecutionStatusEnums.FAILED);
                        } else if (status.equalsIgnoreCase(ExecutionStatusEnums.SKIPPED.toString())) {
                            configStatusCount=incrementStatusCount(configStatusCount,ExecutionStatusEnums.SKIPPED);
                        } else if (status.equalsIgnoreCase(ExecutionStatusEnums.PARTIALLYSKIPPED.toString())) {
                            configStatusCount=incrementStatusCount(configStatusCount,ExecutionStatusEnums.PARTIALLYSKIPPED);
                        }else if (status.equalsIgnoreCase(ExecutionStatusEnums.NORUN.toString())) {
                            configStatusCount=incrementStatusCount(configStatusCount,ExecutionStatusEnums.NORUN);
                        }else if (status.equalsIgnoreCase(ExecutionStatusEnums.NOTSTARTED.toString())) {
                            configStatusCount=incrementStatusCount(configStatusCount,ExecutionStatusEnums.NOTSTARTED);
                        }
                    }
                }
                // A config with no non-empty cell gets no entry and therefore no CurrentRunInfo.
                // The HashMap does not keep column order.
                if (hasConfigAtLeastOneEntry) {
                    configResultMap.put(ConfigName, configStatusCount);
                }
            }
        }
        return configResultMap;
    }
    /**
     * Checks if mapping sheet is valid ,if all the headers are present.
     *
     * @return Return true if all headers are present else false
     */
    public static boolean isBddMappingValid() {
        if(columnIndexes[0]!=-1 && columnIndexes[1]!=-1 && columnIndexes[2]!=-1 && columnIndexes[3]!=-1 && columnIndexes[4]!=-1 &&columnIndexes[5]!=-1){
            return Boolean.TRUE;
        }else {
            return Boolean.FALSE;
        }
    }
    /**
     * Retrieves overall status of a list of bdd execution instances.
     *
     * @param bddexeInstList The list which contains the execution instances to evaluate.
     * @return The overall status of the execution
     */
    public static String getOverallStatus(List<BDDDefExecutionInstance> bddexeInstList) {
        // An empty list yields "PASS". FAIL or PARTIALLY SKIPPED stop the scan at once; otherwise
        // the last instance containing NORUN or SKIPPED decides, and a later PASS does not reset
        // it. [PASS, SKIPPED, NORUN] gives NORUN, and [SKIPPED, FAIL] gives FAIL.
        String status = "PASS";

        for (BDDDefExecutionInstance result : bddexeInstList) {
            if (result.getStatus().toUpperCase().contains("FAIL")) {
                status = "FAIL";
                break;
            } else if (result.getStatus().toUpperCase().contains("PARTIALLY SKIPPED")) {
                status = "PARTIALLY SKIPPED";
                break;
            }
            if (result.getStatus().toUpperCase().contains("NORUN")) {
                status = "NORUN";
            }
            // A status containing both NORUN and SKIPPED ends as SKIPPED, since this test runs
            // second.
            if (result.getStatus().toUpperCase().contains("SKIPPED")) {
                status = "SKIPPED";
            }
        }

        return status;
    }
    /**
     * Retrieves status of execution based on provided tag in mapping sheet.
     *
     * @param bddexeInstList The list which contains all the instances of given suite.
     * @param tagId The value of tag_id column in mapping sheet which is used to find status of execution.
     * @param featureId The value of feature_id column in mapping sheet which is used to find status of execution.
     * @param scenarioId The value of scenario_id column in mapping sheet which is used to find status of execution.
     * @param seq The value of example_seq column in mapping sheet which is used to find status of execution.
     * @return The status of execution depending on provided value in mapping sheet
     */
    public static String getTaggedStatus(List<BDDDefExecutionInstance> bddexeInstList, String tagId, String featureId, String scenarioId, long seq) {
        // An empty list returns "", and the caller then takes the empty-list path in
        // writeBddStatus.
        String status = "";

        // Matching goes in list order, not by best match. The first tagged instance of the same
        // feature ends the scan even if a later one also matches scenario and sequence. Instances
        // of other features end it only on FAIL or PARTIALLY SKIPPED; otherwise the last one seen
        // decides.
        for (BDDDefExecutionInstance result : bddexeInstList) {
            // Tags are split on commas without trimming, so a tag matches only when written
            // exactly, with no surrounding spaces.
            List<String> tagItems = Arrays.asList(result.getTags().split(","));
            if (tagItems.contains(tagId))
            {
                if (featureId.equalsIgnoreCase(result.getFeatureId()) && scenarioId.equalsIgnoreCase(result.getScenarioId()) && seq == result.getExampleSeq())
                {
                    status = resolveStatus(tagItems, tagId, result);
                    break;
                } else if (featureId.equalsIgnoreCase(result.getFeatureId()) && scenarioId.equalsIgnoreCase(result.getScenarioId()))
                {
                    status = resolveStatus(tagItems, tagId, result);
                    break;
                } else if (featureId.equalsIgnoreCase(result.getFeatureId()))
                {
                    status = resolveStatus(tagItems, tagId, result);
                    break;
                }
                else
                {
                    status = resolveStatus(tagItems, tagId, result);
                    if(status.equalsIgnoreCase("FAIL") || status.equalsIgnoreCase("PARTIALLY SKIPPED"))
                        break;
                }
            }
            else
            {
                // This is logged once for every instance lacking the tag.
                logger.info("Provided TagId is invalid");
                if (featureId.equalsIgnoreCase(result.getFeatureId()) && scenarioId.equalsIgnoreCase(result.getScenarioId()) && seq == result.getExampleSeq())
                {
                    status = resolveStatus(tagItems, tagId, result);
                    break;
                } else if (featureId.equalsIgnoreCase(result.getFeatureId()) && scenarioId.equalsIgnoreCase(result.getScenarioId()))
                {
                    // Without the tag, a feature and scenario match keeps scanning unless the
                    // status is FAIL or PARTIALLY SKIPPED. A later instance can therefore replace
                    // NORUN, SKIPPED or PASS.
                    if (result.getStatus().toUpperCase().contains("FAIL")) {
                        status = "FAIL";
                        break;
                    } else if (result.getStatus().toUpperCase().contains("PARTIALLY SKIPPED")) {
                        status = "PARTIALLY SKIPPED";
                        break;
                    } else if (result.getStatus().toUpperCase().contains("NORUN")) {
                        status = "NORUN";
                    } else if (result.getStatus().toUpperCase().contains("SKIPPED")) {
                        status = "SKIPPED";
                    } else {
                        status = "PASS";
                    }
                } else
                {
                    status = resolveStatus(tagItems, tagId, result);
                    if(status.equalsIgnoreCase("FAIL") || status.equalsIgnoreCase("PARTIALLY SKIPPED"))
                        break;
                }
            }

        }

        return status;
    }

    private static String resolveStatus(List<String> tagItems, String tagId, BDDDefExecutionInstance result)
    {
        // The result is PASS unless the status contains FAIL, PARTIALLY SKIPPED, NORUN or SKIPPED,
        // tested in that order. "PARTIALLY SKIPPED" must be tested before "SKIPPED" because it
        // contains it.
        String status = "PASS";
        if (tagItems.contains(tagId))
        {
            if (result.getStatus().toUpperCase().contains("FAIL"))
            {
                status = "FAIL";
            }
            else if (result.getStatus().toUpperCase().contains("PARTIALLY SKIPPED"))
            {
                status = "PARTIALLY SKIPPED";
            }
            else if (result.getStatus().toUpperCase().contains("NORUN"))
            {
                status = "NORUN";
            }
            else if (result.getStatus().toUpperCase().contains("SKIPPED"))
            {
                status = "SKIPPED";
            }
        }
        else
        {
            if (result.getStatus().toUpperCase().contains("FAIL")) {
                status = "FAIL";
            } else if (result.getStatus().toUpperCase().contains("PARTIALLY SKIPPED")) {
                status = "PARTIALLY SKIPPED";

            } else if (result.getStatus().toUpperCase().contains("NORUN")) {
                status = "NORUN";
            } else if (result.getStatus().toUpperCase().contains("SKIPPED")) {
                status = "SKIPPED";
            }
        }
        return status;
    }
    /**
     * It updates the bdd execution row in mapping sheet with different configs
     *
     * @param suiteName : The suite identifier used to find corresponding suite result in DB.
     * @param configId  : The configId is used to find the corresponding config result of different suite.
     * @param lst       : It contains all the column headers values in mapping sheet.
     * @param configMap : It is the configuration map containing headers as keys and its index value as       values.
     * @param row       : The row of current execution in mapping sheet will be updated using this.
     */
    public static void updateBddRow(String suiteName, String configId, Map<String, String> lst, Map<String, Integer> configMap, Row row,String effectiveSuiteName) {

        String status = null;
        List<BDDDefExecutionInstance> bddexeInstList = null;
        String featureId = lst.get("feature_name").isEmpty() ? "" : lst.get("feature_name").trim();
        String scenarioId = lst.get("scenario_id").isEmpty() ? "" : lst.get("scenario_id").trim();
        String tagId = lst.get("tag_id").isEmpty() ? "" : lst.get("tag_id").trim();
        // A non-numeric CATS_EXAMPLE_SEQUENCE cell throws NumberFormatException here, which ends
        // the whole sheet update in the outer catch.
        long exampleSequence = lst.get("example_sequence").isEmpty() ? 0 : Long.parseLong(lst.get("example_sequence"));
        boolean flagforIteration = true;

        // Lookup order is tag first, then feature and scenario, then suite and scenario, then
        // feature alone, then suite alone. flagforIteration stays true while no lookup has
        // produced instances, which lets the next form run. The tag path clears it even when the
        // suite has no instances.
        if (!tagId.isEmpty()) {
            flagforIteration = false;
            // Instance tags are compared as written, including the leading "@", so a bare tag name
            // from the sheet is prefixed first.
            if (!tagId.contains("@")) {
                tagId = "@" + tagId;
            }
            bddexeInstList = fetchBddBySuite(suiteName);
            status = getTaggedStatus(bddexeInstList,tagId,featureId,scenarioId,exampleSequence);
        }
            if (!featureId.isEmpty() && !scenarioId.isEmpty() && flagforIteration)
            {
                flagforIteration = false;
                bddexeInstList = fetchBddByFeatureScenario(featureId, scenarioId,exampleSequence);
                if (!bddexeInstList.isEmpty()) {
                    // Sequence 0 means no example sequence was given, and the first instance's raw
                    // status is used as is. Any other sequence aggregates all returned instances
                    // through getOverallStatus.
                    if (exampleSequence == 0){
                        status = bddexeInstList.get(0).getStatus();
                    }
                    else{
                        status = getOverallStatus(bddexeInstList);
                    }
                }else {
                    flagforIteration = true;
                    logger.info("Provided Feature ID is invalid");
                }
            }
            // This is a new if, not an else-if of the feature and scenario block, so it still runs
            // after that lookup comes back empty. Its else-if branches for feature alone and suite
            // alone run only when suiteName or scenarioId is empty. An empty suite and scenario
            // result does not fall through to them.
            if (!suiteName.isEmpty() && !scenarioId.isEmpty() && flagforIteration)
            {
                flagforIteration = false;
                bddexeInstList = fetchBddBySuiteScenario(suiteName, scenarioId,exampleSequence);
                if (!bddexeInstList.isEmpty()) {
                    if (exampleSequence == 0){
                        status = bddexeInstList.get(0).getStatus();
                    }
                    else{
                        status = getOverallStatus(bddexeInstList);
                    }
                }else {
                    flagforIteration = true;
                    logger.info("Provided Scenario ID is invalid");
                }
            }
            else if(!featureId.isEmpty() && flagforIteration) {
                flagforIteration = false;
                bddexeInstList = fetchBddByFeature(featureId);
                if (!bddexeInstList.isEmpty()) {
                    status = getOverallStatus(bddexeInstList);
                }else {
                    flagforIteration = true;
                }
            }
            else if(!suiteName.isEmpty() && flagforIteration){
                flagforIteration = false;
                bddexeInstList = fetchBddBySuite(suiteName);
                if (!bddexeInstList.isEmpty()) {
                    status = getOverallStatus(bddexeInstList);
                }else {
                    flagforIteration = true;
                }
            }


        Boolean flag = Boolean.FALSE;
        // For a row with no instances, NORUN is written only when the cell at columnIndexes[3] is
        // blank.
        Cell consolidatedCell = row.getCell(columnIndexes[3]);
        if (consolidatedCell == null || consolidatedCell.getStringCellValue().isEmpty()) {
            flag = Boolean.TRUE;
        }
        // "CONFIG_" + configId must be a key created by createConfigColumns. Otherwise get returns
        // null, unboxing throws, and the whole update ends in the outer catch. createCell replaces
        // any existing cell, so the config cell starts blank.
        Cell currentConfigCell = row.createCell(configMap.get("CONFIG_" + configId));
        writeBddStatus(bddexeInstList, status, row, currentConfigCell, flag);
    }
    /**
     * It updates config cell and consolidatedRun cells of bdd rows in mapping sheet
     *
     * @param exeInstList       - instance list of bdd object for a particular config.
     * @param status            - Execution status which is to be updated in mapping sheet
     * @param row               - The row of current execution in mapping sheet will be updated using this.
     * @param currentConfigCell - The currentConfigCell to be updated with status corresponding to the Config of current execution.
     * @param flag              - A boolean variable only to be set for consolidated results.
     */
    public static void writeBddStatus(List<BDDDefExecutionInstance> exeInstList, String status, Row row, Cell currentConfigCell, Boolean flag) {
        if (exeInstList != null) {
            // Columns 7 and 8 are fixed here rather than taken from columnIndexes, so the BDD
            // sheet's consolidated status and run time go to columns H and I. createCell replaces
            // the existing cell, so the old consolidated value is cleared even on paths below that
            // set nothing, such as a null status or an empty list with flag false.
            Cell consolidatedRunStatusCell = row.createCell(7);
            if (exeInstList.isEmpty()) {
                if(flag){
                    consolidatedRunStatusCell.setCellValue(ExecutionStatusEnums.NORUN.toString());
                    Cell lastRunTimeCell = row.createCell(8);
                    lastRunTimeCell.setCellValue(LocalDateTime.now()
                            .format(DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm:ss")));
                }
            } else {
                Cell lastRunTimeCell = row.createCell(8);
                if (status != null) {
                    currentConfigCell.setCellValue(status);
                    consolidatedRunStatusCell.setCellValue(status);
                    lastRunTimeCell.setCellValue(LocalDateTime.now()
                            .format(DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm:ss")));
                } else {
                    logger.error("The Status is null");
                }
            }
        }
    }
    /**
     * It fetches list of all instances related to a feature and scenario
     *
     * @param featureName  : Related to Feature identifier.
     * @param scenarioName : Related to Scenario identifier.
     * @param seq          : Related to example sequence.
     * @return List<BDDDefExecutionInstance> : List of execution instances of bdd objects
     */
    public static List<BDDDefExecutionInstance> fetchBddByFeatureScenario(String featureName, String scenarioName,long seq) {
        return dbService.findBddByFeatureScenarioSeq(featureName,scenarioName,seq);
    }
    /**
     * It fetches list of all instances related to a bdd suite
     *
     * @param suiteName : Related to Suite identifier.
     * @return List<BDDDefExecutionInstance> : List of execution instances of bdd objects
     */
    public static List<BDDDefExecutionInstance> fetchBddBySuite(String suiteName){
        return dbService.findBddBySuiteId(suiteName);
    }
    /**
     * It fetches list of all instances related to a feature
     *
     * @param featureName  : Related to Feature identifier.
     * @return List<BDDDefExecutionInstance> : List of execution instances of bdd objects
     */
    public static List<BDDDefExecutionInstance> fetchBddByFeature(String featureName){
        return dbService.findBddByFeatureId(featureName);
    }
    /**
     * It fetches list of all instances related to a suite and scenario
     *
     * @param suiteName    : Related to suite identifier.
     * @param scenarioName : Related to Scenario identifier.
     * @param seq          : Related to example sequence.
     * @return List<BDDDefExecutionInstance> : List of execution instances of bdd object
     */
    public static List<BDDDefExecutionInstance> fetchBddBySuiteScenario(String suiteName, String scenarioName,long seq) {
        return dbService.findBddBySuiteScenarioSeq(suiteName,scenarioName,seq);
    }
    /**
     * It writes status in consolidated_run_status for every row of nbdd/bdd
     *
     * @param sheet           : Related to sheet containg mapping sheet content
     * @param configListSize  : Size of config Lists.
     * @param  arr2: Index of CONSOLIDATED_RUN_STATUS column
     */
    public static void writeConsolidatedStatus(Sheet sheet, int configListSize, int arr2) {
        int configStartingIndex = findConfigStartIndex(sheet.getRow(0));
        int sheetRowsCount = sheet.getPhysicalNumberOfRows();
        if (configStartingIndex >-1 ) {
            // Config cells are read left to right. The first FAILED, SKIPPED or PARTIALLYSKIPPED
            // value is written and ends the scan, while PASSED is written and scanning continues.
            // Other values such as NORUN leave the cell as it is. Configs [PASSED, FAILED] give
            // FAILED, [PASSED, NORUN] give PASSED, and [NORUN] keeps the value written during the
            // row update.
            for (int rowIndex = 1; rowIndex < sheetRowsCount; rowIndex++) {
                // Each data row must already hold a cell in this column, as getCell returns null
                // for a missing cell.
                Cell consolidatedStatusCell = sheet.getRow(rowIndex).getCell(arr2);
                for (int colIndex = configStartingIndex; colIndex < configStartingIndex + configListSize; colIndex++) {
                    Cell cell = sheet.getRow(rowIndex).getCell(colIndex);
                    if (cell != null) {
                        String cellValue = cell.getStringCellValue().toUpperCase();
                        // "PASS" is tested before "FAIL", and "PARTIALLY" before "SKIP". So
                        // "PARTIALLY SKIPPED" maps to PARTIALLYSKIPPED, and a value containing
                        // both PASS and FAIL counts as passed.
                        if (cellValue.contains("PASS"))
                            cellValue = ExecutionStatusEnums.PASSED.toString();
                        else if (cellValue.contains("FAIL"))
                            cellValue = ExecutionStatusEnums.FAILED.toString();
                        else if (cellValue.contains("PARTIALLY"))
                            cellValue = ExecutionStatusEnums.PARTIALLYSKIPPED.toString();
                        else if (cellValue.contains("SKIP"))
                            cellValue = ExecutionStatusEnums.SKIPPED.toString();
                        if (ExecutionStatusEnums.FAILED.toString().equalsIgnoreCase(cellValue)) {
                            consolidatedStatusCell.setCellValue(ExecutionStatusEnums.FAILED.toString());
                            break;
                        } else if (ExecutionStatusEnums.SKIPPED.toString().equalsIgnoreCase(cellValue)) {
                            consolidatedStatusCell.setCellValue(ExecutionStatusEnums.SKIPPED.toString());
                            break;
                        } else if (ExecutionStatusEnums.PARTIALLYSKIPPED.toString().equalsIgnoreCase(cellValue)) {
                            consolidatedStatusCell.setCellValue(ExecutionStatusEnums.PARTIALLYSKIPPED.toString());
                            break;
                        }
                        else if(ExecutionStatusEnums.PASSED.toString().equalsIgnoreCase(cellValue)){
                            consolidatedStatusCell.setCellValue(ExecutionStatusEnums.PASSED.toString());
                        }
                    }
                }
                if (consolidatedStatusCell.getStringCellValue().equalsIgnoreCase(ExecutionStatusEnums.PASSED.toString()))
                    consolidatedStatusCell.setCellValue(ExecutionStatusEnums.PASSED.toString());
                else if (consolidatedStatusCell.getStringCellValue().isEmpty())
                    consolidatedStatusCell.setCellValue("");
            }
        }
    }
    /**
     * Find the index of the first cell that starts with "CONFIG_"
     *
     * @param row The header row of the Excel sheet
     * @return Index of the first config column, or -1 if not found
     */
    public static int findConfigStartIndex(Row row) {
        // The prefix test is case-sensitive. Clearing, consolidation and collection all assume the
        // config block begins at this index.
        for (int i = 0; i < row.getLastCellNum(); i++) {
            Cell cell = row.getCell(i);
            if (cell != null && cell.getStringCellValue().startsWith("CONFIG_")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * This Method is used to update the data of nbdd in mapping sheet
     *
     * @param suiteName : The suite identifier of the row
     * @param configId  : The configId is used to find the corresponding config result of different suite
     * @param lst : It contains all the column headers values in mapping sheet.
     * @param configMap : It is the configuration map containing headers as keys and its index value as values.
     */
    public static void updateExecutionRow(String suiteName, String configId, List<String> lst, Map<String, Integer> configMap, Row row,String effectiveSuiteName) {
        String status = null;
        List<ExecutionInstance> exeInstList = null;
        // The size of lst picks the granularity: three values query by testcase, two by scenario
        // and one by suite. Each takes the status of the first returned instance only.
        if (lst.size()==3) {
            exeInstList = fetchExecutionsByTestcase(effectiveSuiteName, lst.get(1).trim(), lst.get(2).trim());
            if (!exeInstList.isEmpty())
                status =exeInstList.get(0).getTestcaseStatus();
        } else if (lst.size()==2) {
            exeInstList = fetchExecutionsByScenario(effectiveSuiteName, lst.get(1).trim());
            if (!exeInstList.isEmpty())
                status =exeInstList.get(0).getScenarioStatus();
        } else if(lst.size()==1){
            exeInstList = fetchExecutionsBySuite(effectiveSuiteName);
            if (!exeInstList.isEmpty())
                status =exeInstList.get(0).getSuite_status();
        }
        Boolean flag = Boolean.FALSE;
        // For a row with no instances, NORUN is written only when the cell at columnIndexes[3] is
        // blank.
        Cell consolidatedCell = row.getCell(columnIndexes[3]);
        if (consolidatedCell == null || consolidatedCell.getStringCellValue().isEmpty()) {
            flag = Boolean.TRUE;
        }
        Cell currentConfigCell = row.createCell(configMap.get("CONFIG_" + configId));
        writeExecutionStatus(exeInstList,status,row,currentConfigCell,flag);
    }

    /**
     * It updates config cell and consolidatedRun cells of nbdd rows in mapping sheet
     *
     * @param exeInstList      - instance list of nbdd object for a particular config
     * @param status           - Execution status which is to be updated in mapping sheet
     * @param row               - The row of current execution in mapping sheet will be updated using this
     * @param currentConfigCell - The currentConfigCell to be updated with status corresponding to the Config of current execution.
     * @param flag              - A boolean variable only to be set for consolidated results.
     */
    public static void writeExecutionStatus(List<ExecutionInstance> exeInstList,String status,Row row,Cell currentConfigCell,Boolean flag){
        if (exeInstList != null)
        {
            // createCell replaces any existing cell, so the previous consolidated status is
            // cleared before any new value is set. A null status, or an empty list with flag
            // false, leaves it blank.
            Cell consolidatedRunStatusCell = row.createCell(columnIndexes[5]);
            if (exeInstList.isEmpty())
            {
                if(flag){
                    consolidatedRunStatusCell.setCellValue(ExecutionStatusEnums.NORUN.toString());
                    Cell lastRunTimeCell = row.createCell(columnIndexes[6]);

                    lastRunTimeCell.setCellValue(LocalDateTime.now()
                            .format(DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm:ss")));
                }
            }
            else
            {
                Cell lastRunTimeCell = row.createCell(columnIndexes[6]);
                if (status != null)
                {
                    currentConfigCell.setCellValue(status);
                    consolidatedRunStatusCell.setCellValue(status);

                    lastRunTimeCell.setCellValue(LocalDateTime.now()
                            .format(DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm:ss")));
                }
                else
                {
                    logger.error("The Status is null");
                }
            }
        }
    }
    /**
     * Removes the config cells of every row in mapping sheet.
     *
     * @param sheet The sheet
     * @param configListSize The total size of configurations
     */
    public static void clearConfigCells(Sheet sheet, int configListSize){
        int configStartingIndex =findConfigStartIndex(sheet.getRow(0));
        int sheetRowsCount = sheet.getPhysicalNumberOfRows();
        if (configStartingIndex >-1) {
            // The loop starts at row 0 so the old config headers are removed too. Every row below
            // getPhysicalNumberOfRows must exist.
            for (int rowIndex = 0; rowIndex < sheetRowsCount; rowIndex++) {
                for (int colIndex = configStartingIndex; colIndex < configStartingIndex + configListSize; colIndex++) {
                    Cell cell = sheet.getRow(rowIndex).getCell(colIndex);
                    if (cell != null) {
                        sheet.getRow(rowIndex).removeCell(cell);
                    }
                }
            }
        }
    }


    /**
     * It fetches list of execution instance of Nbdd for a testcase from DB.
     *
     * @param suiteName    : The suite identifier related to nbdds
     * @param scenarioName : The scenario identifier related to nbdds.
     * @param testcaseName : The testcase identifier related to nbdds.
     * @return List<ExecutionInstance>: List of nbdd execution instances
     */
    public static List<ExecutionInstance> fetchExecutionsByTestcase(String suiteName,
                                                                    String scenarioName, String testcaseName) {
        return dbService.findBySuiteScenarioTestcase(suiteName, scenarioName, testcaseName);
    }

    /**
     * It fetches list of execution instance of Nbdd for a scenario from DB.
     *
     * @param suiteName    : The suit identifier related to nbdds
     * @param scenarioName : The scenario identifier related to nbdds
     * @return List<ExecutionInstance>: List of nbdd execution instances
     */
    public static List<ExecutionInstance> fetchExecutionsByScenario(String suiteName, String scenarioName) {
        return dbService.findBySuiteIdAndScenarioId(suiteName, scenarioName);
    }
    /**
     * It fetches list of execution instance of Nbdd for a suite from DB.
     *
     * @param suiteName    : The suit identifier related to nbdds
     * @return List<ExecutionInstance>: List of nbdd execution instances
     */
    public static List<ExecutionInstance> fetchExecutionsBySuite(String suiteName) {
        return dbService.findBySuiteId(suiteName);
    }


    /**
     * This Method is used to create the Config Columns with config headers in mapping sheet and identifying the index for every config headers
     *
     * @param sheet  The input sheet to be updated.
     * @param configList  It is the list of Config Names Contains name of all the configs
     * @return Map<String,Integer> :  It is the configuration map containing headers as keys and its index value as values.
     */
    public static Map<String, Integer> createConfigColumns(Sheet sheet, List<String> configList) {
        int configListSize = configList.size();
        Map<String, Integer> configIndex = new HashMap<>();
        Row row = sheet.getRow(0);
        // getLastCellNum is one past the last cell, so new headers follow the existing ones. With
        // 7 header cells and [CONFIG_A, CONFIG_B], they land in columns 7 and 8. Duplicate names
        // keep the later index, and an empty list adds nothing.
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
     * Checks if mapping sheet is valid ,if all the headers are present.
     *
     * @return Return true if all headers are present else false
     */
    public static boolean isNbddMappingValid() {

        if(columnIndexes[0]!=-1 && columnIndexes[1]!=-1 && columnIndexes[2]!=-1 && columnIndexes[3]!=-1 && columnIndexes[4]!=-1){
            return Boolean.TRUE;
        }else {
            return Boolean.FALSE;
        }

    }
    /**
     * Checks if given mapping sheet has any 2 continous empty headers.
     *
     * @param sheet the sheet pointer
     * @return Return true if no adjacent empty header is present else false
     */
    public static boolean hasNoAdjacentEmptyHeaders(Sheet sheet) {
        if(null == sheet){
            return false;
        }
        // A single blank header is allowed, but two in a row make the sheet invalid. "A, , B"
        // passes and "A, , , B" fails. A null cell and an empty string count alike.
        Row row = sheet.getRow(0);
        boolean isPreviousCellEmpty = Boolean.FALSE;
        for (int i = 0; i < row.getLastCellNum(); i++) {
            Cell cell = row.getCell(i);
            if (cell != null && !cell.getStringCellValue().isEmpty()) {
                isPreviousCellEmpty = Boolean.FALSE;
            } else {
                if (isPreviousCellEmpty != Boolean.FALSE) {
                    return Boolean.FALSE;
                }
                isPreviousCellEmpty = Boolean.TRUE;
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Increments the count according to the given status type
     *
     * @param execStatusCount The array of status
     * @param status The status of which count is to be incremented
     * @return incremented status array
     */
    public static Integer[] incrementStatusCount(Integer[] execStatusCount,ExecutionStatusEnums status) {
        // The passed array is changed in place and the same array is returned, so it needs at
        // least six slots. A status without a case changes nothing.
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
        }
        return execStatusCount;
    }


    /**
     * Copies the mapping sheet to a timestamped runtime mapping sheet and records its path.
     *
     * @param filename The mapping sheet name
     * @return path of the runtime mapping sheet copy
     */
    public static String backupMappingSheet(String filename) throws IOException {
        // The argument to split is a regular expression, and trailing empty parts are dropped, so
        // filename2[1] exists only when text follows the match. For "Map.xlsx" the parts are "Map"
        // and "x", giving "Map" + timestamp + ".xlsx". A name ending exactly in ".xls" yields one
        // part, and filename2[1] then throws.
        String[] filename2=filename.split(".xls");
        String target = filename2[0]+LocalDateTime.now()
                .format(DateTimeFormatter.ofPattern("ddMMyyyy_hhmmss"))+".xls" + filename2[1];


        // The path is recorded before the copy, so it names the target even when Files.copy fails.
        CATSGlobal.mappingSheetFilePath=target;

        // Files.copy without REPLACE_EXISTING throws if the target already exists, as when two
        // copies are taken within the same second. That IOException is not a
        // FileNotFoundException, so it reaches the outer catch in updateMappingSheet. On success
        // the caller writes the updated workbook over this copy.
        Files.copy(Paths.get(filename), Paths.get(target));
        return target;
    }

    /**
     * It returns the list of each configuration status from current run.
     *
     * @return List<CurrentRunInfo>: List of all configurations status from current run.
     */
    public static List<CurrentRunInfo> getCurrentRunInfos() {
        return currentRunInfos;
    }
    /**
     * It returns the list of consolidated run status summaries.
     *
     * @return List<ConsolidatedRunInfo>: List of consolidated run status summaries
     */
    public static List<ConsolidatedRunInfo> getConsolidatedRunInfos() {
        return consolidatedRunInfos;
    }
}

/*
 * Applies an approved delta to the MASTER workbook. mergeXls exports and parses the approved JSON,
 * then edits a POI copy of the master by removing, creating and merging sheets through SheetMerger
 * and the step helpers below, and writes the result back over the master. It then archives the old
 * active JSON, regenerates it with XlsToJsonConverter, reads it for cells marked addedBy or
 * modifiedBy, and strips those cells' comments in a second workbook pass. The static fields
 * headers, rowIndexes, idColumn and sheetType carry per-sheet state between the helpers, so
 * mergeXls sets them and calls indexRows before any helper that reads rowIndexes.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import com.jayway.jsonpath.Configuration;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.Option;
import com.ixnevio.qa.cats.core.fx.ui.merge.excel.CellUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.excel.ExcelUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeConstants;
import com.ixnevio.qa.cats.core.utils.LicenseManager2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minidev.json.parser.JSONParser;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

/**
 * Applies approved deltas to the MASTER workbook.
 * 
 * This class covers:
 * - Removing, adding and updating sheets, test cases and steps of the master workbook
 * - Archiving the replaced active JSON of the master
 * - Clearing the cell comments of merged rows
 * 
 * @see SheetMerger
 * @see ApprovalDeltaExporter
 */
public class WorkbookMerger {
	
	/**
	 * Header names of the sheet being processed, keyed by 1-based column number; the cell index
	 * used with it is always key - 1. It is replaced from local metadata per sheet, and
	 * writeLocalMasterToRow, writeStepToRow, applyMovedStep and collectCommentPaths read it.
	 */
	public static Map<Integer, String> headers = new HashMap<>();
	/**
	 * Row index of each id found in the first column of the last indexed sheet, plus the key "NEW"
	 * holding the row where appended test cases start. indexRows and the add methods only put
	 * entries and never remove them.
	 */
	private static Map<String, Integer> rowIndexes = new HashMap<>();
	/**
	 * Header name of the key column. It is used to read ids from delta and metadata JSON and to
	 * skip header-like rows in indexRows.
	 */
	static String idColumn;
	/**
	 * The workbook type set by mergeXls. It picks the local metadata to read and whether
	 * TestStepWriter (ORM) or StepRowWriter (TCM) writes steps.
	 */
	static String sheetType;
			
    /**
     * Applies the approved delta to the MASTER workbook and regenerates its active JSON.
     *
     * @param xlsType any one of "TCM", "TDM", or "ORM".
     * @param pathBaseLocation Base path location where excel is located. i.e C:\docs
     * @param xlsApprovedDelta absolute file location of approved Excel dataStore.
     * @return String "SUCCESS" if merge is successful.
     * @throws Exception if any error occurs
     */
    public static String mergeXls(String xlsType, String pathBaseLocation, String xlsApprovedDelta) throws Exception {
		// Local-versus-master delta JSON: base, DELTA, LOCAL-MASTER, then the type name with
		// .json, joined with MergeConstants.SPRTR. mergeSheet reads its MODIFIED, MOVED and
		// CONFLICTED values for each test case.
		String pathLMJson = pathBaseLocation + MergeConstants.SPRTR + "DELTA" + MergeConstants.SPRTR + "LOCAL"
				+ "-" + "MASTER" + MergeConstants.SPRTR + xlsType + ".json";
        // Only TCM workbooks use the .xlsm extension. Because idColumn and sheetType are static, a
        // type other than the three below keeps the values left by the previous call.
        String xlsExtn = ".xlsx";
        
        if ("TCM".equalsIgnoreCase(xlsType)) {
        	xlsExtn = ".xlsm";
            idColumn = "TC ID";
            sheetType = "TCM";
		} else if ("ORM".equalsIgnoreCase(xlsType)) {
            idColumn = "PAGE";
            sheetType = "ORM";
		} else if ("TDM".equalsIgnoreCase(xlsType)) {
            idColumn = "KEY";
            sheetType = "TDM";
		}
        // SUMMARY and SCENARIOS entries key on their own columns, so APPROVAL sets this one again.
        String typeIdColumn = idColumn;
		// The master is read from a -merge copy, edited in memory and written to -uptd, and only
		// then copied over the original path.
		String pathMXls = pathBaseLocation + MergeConstants.SPRTR + "MASTER" + MergeConstants.SPRTR + xlsType
				+ xlsExtn;
		String pathMXlsCopy = pathBaseLocation + MergeConstants.SPRTR + "MASTER" + MergeConstants.SPRTR + xlsType
				+ "-merge" + xlsExtn;
		String pathMXlsUptd = pathBaseLocation + MergeConstants.SPRTR + "MASTER" + MergeConstants.SPRTR + xlsType
				+ "-uptd" + xlsExtn;
        // Returns null when the exporter wrote no approved JSON. In that case the merge still runs
        // and writes the master unchanged.
        JSONObject jAprvdDelta = fetchApprovedDelta(xlsApprovedDelta, xlsType);
        JSONObject jApproval = null == jAprvdDelta ? null : ((JSONObject) jAprvdDelta.get("APPROVAL"));
        // An approved delta whose only entry is an empty APPROVAL object leaves everything
        // untouched: no copy, no archive and no JSON regeneration.
        if (null != jApproval && jApproval.isEmpty() && jAprvdDelta.size() == 1) {
            return "SUCCESS";
        }
        // POI reads the -merge copy, so the original master file is not held open when it is
        // replaced at the end.
        Files.copy(Paths.get(pathMXls), Paths.get(pathMXlsCopy), StandardCopyOption.REPLACE_EXISTING);
		// Opening the FileOutputStream empties any existing -uptd file at once, before the
		// workbook is edited.
		try (FileInputStream fisMXlsCopy = new FileInputStream(new File(pathMXlsCopy));
				Workbook xlsMasterBook = new XSSFWorkbook(fisMXlsCopy);
				FileOutputStream fosMXlsUpdtd = new FileOutputStream(new File(pathMXlsUptd));) {
			// jLMDelta holds the local-versus-master delta per sheet. jLocal holds local metadata
			// per sheet, with its "headers", "index" and "testCases" or "testData".
			JSONObject jLMDelta = ExcelUtils.parseJsonFile(pathLMJson);
			JSONObject jLocal = ExcelUtils.getLocalMetadata(xlsType);
            List<String> processedSheets = new ArrayList<>();
            // A null or empty delta still writes, copies, archives and converts, so the active
            // JSON is regenerated from an unchanged master.
            if (null == jAprvdDelta || jAprvdDelta.isEmpty()) {
                // nothing to update in master.
            } else {
                // Removals run before the loop, so sheet indexes and positions set by createSheet
                // are computed against a workbook that no longer holds removed sheets. This
                // depends on sheetType having been set above.
                removeDeletedSheets(xlsMasterBook, jAprvdDelta);
                // Top-level keys are APPROVAL (a map of sheet name to sheet delta), SUMMARY,
                // CONFIG, SCENARIOS and, for TDM only, data sheet names.
                for (Object oDelta : jAprvdDelta.entrySet()) {
                    @SuppressWarnings("unchecked")
                    Map.Entry<String, Object> entryDelta = (Map.Entry<String, Object>) oDelta;
                    String aprvlSheetName = entryDelta.getKey();
                    JSONObject jAprvdDeltaValue = (JSONObject) entryDelta.getValue();
                    if ("APPROVAL".equalsIgnoreCase(aprvlSheetName)) {
                        idColumn = typeIdColumn;
                        // For TDM, removed sheets are dropped here rather than in
                        // removeDeletedSheets, and unchanged-status sheets go to
                        // SheetMerger.applyApprovedDelta instead of the step-level mergeSheet.
                        if ("TDM".equalsIgnoreCase(xlsType)) {
                            for (Object sheetEntry : jAprvdDeltaValue.entrySet()) {
                                @SuppressWarnings("unchecked")
                                String xlsSheetName = ((java.util.Map.Entry<String, Object>) sheetEntry).getKey();
                                JSONObject jvSheetDelta = (JSONObject) ((java.util.Map.Entry<String, Object>) sheetEntry).getValue();
                                // When local metadata lacks the sheet, headers keeps the previous
                                // sheet's value.
                                if (null != jLocal.get(xlsSheetName)) {
                                    headers = (Map<Integer, String>) ((JSONObject) jLocal.get(xlsSheetName)).get("headers");
                                }
                                if (null != jvSheetDelta.get("status")) {
                                    if ("Removed Sheet".equalsIgnoreCase((String) jvSheetDelta.get("status"))) {
                                        xlsMasterBook.removeSheetAt(xlsMasterBook.getSheetIndex(xlsSheetName));
                                    } else if ("Added Sheet".equalsIgnoreCase((String) jvSheetDelta.get("status"))) {
                                        // createSheet rebuilds the whole sheet from local
                                        // metadata. Recording it in processedSheets makes its
                                        // added cells get their comments cleared later.
                                        createSheet(xlsMasterBook, xlsSheetName);
                                        processedSheets.add(xlsSheetName);
                                    }
                                } else {
                                    Sheet mstrSheet = xlsMasterBook.getSheet(xlsSheetName);
                                    if (null != mstrSheet) {
                                        processedSheets.add(xlsSheetName);
                                        // Indexing first leaves rowIndexes holding this sheet's
                                        // ids and its "NEW" row before the delta is applied.
                                        indexRows(mstrSheet);
                                        SheetMerger.applyApprovedDelta(mstrSheet, jvSheetDelta);
                                    }
                                }
                            }
                        } else {
                            // For ORM and TCM, only "Added Sheet" acts on a status. Sheets without
                            // a status are merged step by step by mergeSheet, which also needs
                            // that sheet's entry from the local-versus-master delta.
                            for (Object sheetEntry : jAprvdDeltaValue.entrySet()) {
                                @SuppressWarnings("unchecked")
                                String xlsSheetName = ((java.util.Map.Entry<String, Object>) sheetEntry).getKey();
                                JSONObject jSheetDelta = (JSONObject) ((java.util.Map.Entry<String, Object>) sheetEntry).getValue();
                                if (null != jLocal.get(xlsSheetName)) {
                                    headers = (Map<Integer, String>) ((JSONObject) jLocal.get(xlsSheetName)).get("headers");
                                }
                                if (null != jSheetDelta.get("status")) {
                                    // removed sheets were already dropped by removeDeletedSheets
                                    if ("Added Sheet".equalsIgnoreCase((String) jSheetDelta.get("status"))) {
                                        createSheet(xlsMasterBook, xlsSheetName);
                                        processedSheets.add(xlsSheetName);
                                    }
                                } else {
                                    JSONArray jaLMSheetDelta = (JSONArray) jLMDelta.get(xlsSheetName);
                                    Sheet mstrSheet = xlsMasterBook.getSheet(xlsSheetName);
                                    if (null != mstrSheet) {
                                        processedSheets.add(xlsSheetName);
                                        // mergeSheet's removeSteps and shiftMovedSteps look up
                                        // rows in rowIndexes, so the sheet must be indexed first.
                                        indexRows(mstrSheet);
                                        mergeSheet(mstrSheet, jSheetDelta, jLocal, jaLMSheetDelta);
                                    }
                                }
                            }
                        }
                    } else if ("SUMMARY".equalsIgnoreCase(aprvlSheetName)) {
                        // idColumn stays "TEST SUITE" for the entries handled after this one in
                        // the same call, until APPROVAL sets the type's key again. Entries come in
                        // the JSONObject's map order, which the code does not fix.
                        idColumn = "TEST SUITE";
                        Sheet mstrSheet = xlsMasterBook.getSheet(aprvlSheetName);
                        if (null != mstrSheet) {
                            processedSheets.add(aprvlSheetName);
                            indexRows(mstrSheet);
                            SheetMerger.applyApprovedDelta(mstrSheet, jAprvdDeltaValue);
                        }
                    } else if ("CONFIG".equalsIgnoreCase(aprvlSheetName) || "SCENARIOS".equalsIgnoreCase(aprvlSheetName)) {
                        if ("CONFIG".equalsIgnoreCase(aprvlSheetName)) {
                            idColumn = "ID";
                        } else if ("SCENARIOS".equalsIgnoreCase(aprvlSheetName)) {
                            idColumn = "ID";
                        }
                        Sheet mstrSheet = xlsMasterBook.getSheet("SCENARIOS");
                        if (null != mstrSheet) {
                            processedSheets.add(aprvlSheetName);
                            indexRows(mstrSheet);
                            SheetMerger.applyApprovedDelta(mstrSheet, jAprvdDeltaValue);
                        }
                    } else if ("TDM".equalsIgnoreCase(xlsType)) {
                        if (null != jLocal.get(aprvlSheetName)) {
                            headers = (Map<Integer, String>) ((JSONObject) jLocal.get(aprvlSheetName)).get("headers");
                        }
                        Sheet mstrSheet = xlsMasterBook.getSheet(aprvlSheetName);
                        if (null != mstrSheet) {
                            processedSheets.add(aprvlSheetName);
                            indexRows(mstrSheet);
                            SheetMerger.applyApprovedDelta(mstrSheet, jAprvdDeltaValue);
                        }
                    }
                }
            }
            // The merged workbook goes to -uptd and is copied over the master. clearCellComments
            // later reads -uptd again and rewrites the master from it.
            xlsMasterBook.write(fosMXlsUpdtd);
            Path pathXls = Files.copy(Paths.get(pathMXlsUptd), Paths.get(pathMXls), StandardCopyOption.REPLACE_EXISTING);
            // The current active JSON is moved into ARCHIVE before the converter writes a new one
            // from the updated master.
            archiveMasterFile(pathBaseLocation + MergeConstants.SPRTR + "MASTER" + MergeConstants.SPRTR + "ACTIVE_JSON" + MergeConstants.SPRTR + xlsType + ".json");
            XlsToJsonConverter.convert(xlsType, "MASTER", pathXls.toAbsolutePath().toString(), pathBaseLocation);
            // Comment clearing needs the regenerated JSON: collectRowComments reads its addedBy
            // and modifiedBy marks and turns them into row-column positions for each processed
            // sheet.
            if ( !processedSheets.isEmpty()) {
                Map<String, List<String>> lstRowComments = collectRowComments(processedSheets, pathBaseLocation, xlsType);
                clearCellComments(Paths.get(pathMXlsUptd), pathXls, processedSheets, lstRowComments);
            }
        }
        return "SUCCESS";
    }

    /**
     * Moves the file into an ARCHIVE folder beside it, appending a yyyyMMdd_HHmmss timestamp
     * before the extension. For TCM.json the archived name is TCM-, then the timestamp, then
     * .json. A missing file is left alone and nothing is moved.
     */
    static void archiveMasterFile(String xlsMasterFilePath) throws IOException  {
        Path masterFile = Paths.get(xlsMasterFilePath);
        String fromFileName = masterFile.getFileName().toString();
        String fileName = fromFileName.substring(0, fromFileName.lastIndexOf("."));
        String extension = fromFileName.substring(fromFileName.lastIndexOf("."));
        String archivedFilePath = masterFile.getParent().toAbsolutePath() + MergeConstants.SPRTR + "ARCHIVE";
        String archivedFileName = fileName+"-"+LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss"))+extension;
        if(masterFile.toFile().exists()) {
            moveToArchive(masterFile, archivedFilePath, archivedFileName);
        }

    }

	/**
	 * Creates the archive folder if needed. Files.move replaces an archived file of the same name,
	 * which happens when two archives fall in the same second.
	 */
	public static void moveToArchive(Path toFile, String archivedFilePath, String archivedFileName) throws IOException {
		if (!Paths.get(archivedFilePath).toFile().exists()) {
			Files.createDirectories(Paths.get(archivedFilePath));
		}
		// renaming the file onto itself succeeds only when it is not held open elsewhere
		if (toFile.toFile().renameTo(toFile.toFile())) {
			Files.move(toFile,
					Paths.get(archivedFilePath + MergeConstants.SPRTR + archivedFileName),
					StandardCopyOption.REPLACE_EXISTING);
		}
	}

    /**
     * Drops every sheet that APPROVAL marks "Removed Sheet", for ORM and TCM only; TDM removals
     * happen in mergeXls' loop. Names that are not in the workbook are skipped through the
     * getSheetIndex check.
     */
    private static void removeDeletedSheets(Workbook xlsMasterBook, JSONObject jAprvdDelta) {
        for (Object oDelta : jAprvdDelta.entrySet()) {
            @SuppressWarnings("unchecked")
            Map.Entry<String, Object> entryDelta = (Map.Entry<String, Object>) oDelta;
            String aprvlSheetName = entryDelta.getKey();
            JSONObject jEntryValue = (JSONObject) entryDelta.getValue();
            if ("APPROVAL".equalsIgnoreCase(aprvlSheetName) && !"TDM".equalsIgnoreCase(sheetType)) {
                for (Object sheetEntry : jEntryValue.entrySet()) {
                    @SuppressWarnings("unchecked")
                    String xlsSheetName = ((java.util.Map.Entry<String, Object>) sheetEntry).getKey();
                    JSONObject jSheetDelta = (JSONObject) ((java.util.Map.Entry<String, Object>) sheetEntry).getValue();
                    if (null != jSheetDelta.get("status") && "Removed Sheet".equalsIgnoreCase((String) jSheetDelta.get("status"))) {
                        if (xlsMasterBook.getSheetIndex(xlsSheetName) >= 0) {
                            xlsMasterBook.removeSheetAt(xlsMasterBook.getSheetIndex(xlsSheetName));
                        }
                    }
                }
            }
        }
    }

    /**
     * Records the row index of every id in the first column and the index for new rows under "NEW".
     */
    static void indexRows(Sheet mstrSheet) {
		// countBlankRows counts every missing or blank row from row 1 on. countBlankMiddleRows
		// takes that count each time a filled row is met, so it ends as the blanks seen before the
		// last filled row.
		int countBlankRows = 0;
        int countBlankMiddleRows = 0;
		// The bound is the last row index, so rows below never-created rows are indexed too.
		for (int rowIndx = 1; rowIndx <= mstrSheet.getLastRowNum(); rowIndx++) {
			String testCaseID = "";
            Row row = mstrSheet.getRow(rowIndx);
            if (null == row || CellUtils.isRowBlank(row)) {
				countBlankRows++;
			} else {
                if (countBlankRows > 0) {
                    countBlankMiddleRows = countBlankRows;
                }
                // Rows whose first cell is empty (later steps of a test case) are not indexed. A
                // repeated id keeps the lowest row, because the loop runs upward from the
                // bottom... corrected: a repeated id keeps the last row scanned, the highest
                // index.
                testCaseID = CellUtils.getCellText(row.getCell(0));
                if (null != testCaseID && !testCaseID.isEmpty()) {
                    // Rows whose first cell repeats the key header, such as a second header row,
                    // are not recorded as ids.
                    if (!idColumn.equalsIgnoreCase(testCaseID)) {
                        rowIndexes.put(testCaseID, rowIndx);
                    }
                }
			}
		}
        // NEW is the row just below the last non-blank row, so trailing blank rows are reused.
        // countBlankMiddleRows holds the blanks seen before the last non-blank row. Example: rows
        // 0 to 9 with 3 blanks, the last of them trailing, gives 10 + 2 - 3 = 9.
        rowIndexes.put("NEW", mstrSheet.getLastRowNum() + 1 + countBlankMiddleRows - countBlankRows);
	}
	
	/**
	 * The approved JSON is written beside the approval workbook, named from
	 * ExcelUtils.getFileBaseName plus "-approved.json", then parsed back. The result is null when
	 * the exporter produced no file.
	 */
	static JSONObject fetchApprovedDelta(String xlsApprovedDelta, String xlsType)
			throws IOException, ParseException {
		String jApprovedFile = Paths.get(xlsApprovedDelta).getParent() + MergeConstants.SPRTR + ExcelUtils.getFileBaseName(xlsApprovedDelta)
				+ "-approved" + ".json";
		ApprovalDeltaExporter.exportApprovedDelta(xlsApprovedDelta, jApprovedFile, xlsType);
		if (new File(jApprovedFile).exists()) {
	       return ExcelUtils.parseJsonFile(jApprovedFile);
	    }
		return null;
	}
	
	/**
	 * The new sheet is created last, then moved to its metadata index unless that index is already
	 * the last position. Example: with 5 sheets after creation and index 2, it moves from 4 to 2;
	 * with index 4, 5 > 5 fails and it stays put. The casts require "index" and "rowNum" stored as
	 * Integer in local metadata.
	 */
	public static void createSheet(Workbook xlsMasterBook, String xlsSheetName) {
		Sheet xlsNewSheet = xlsMasterBook.createSheet(xlsSheetName);
		JSONObject jLSheet = (JSONObject) ExcelUtils.getLocalMetadata(sheetType).get(xlsSheetName);
        int sheetIndex = (int) jLSheet.get("index");
        if (xlsMasterBook.getNumberOfSheets() > (sheetIndex + 1) && sheetIndex != xlsMasterBook.getSheetIndex(xlsSheetName)) {
            xlsMasterBook.setSheetOrder(xlsSheetName, (int) jLSheet.get("index"));
		}
		Map<Integer, String> mapHeaders = (HashMap<Integer, String>) jLSheet.get("headers");
        Row rowHeaders = xlsNewSheet.createRow(0);
        Cell cell;
        // Header names are 1-based in the map and written 0-based. A "seq" header leaves its cell
        // created but empty.
        for (int indxHeader = 1; indxHeader <= mapHeaders.size(); indxHeader++) {
            cell = rowHeaders.createCell(indxHeader - 1);
            if (!"seq".equalsIgnoreCase(mapHeaders.get(indxHeader))) {
                setTypedCellValue(cell, mapHeaders.get(indxHeader));
            }
		}
		SheetMerger.headers = mapHeaders;
        // A new sheet has only its header row, so the first test case is appended at row 1 and
        // each later one after the previous one's steps.
        rowIndexes.put("NEW", 1);
        if ("ORM".equalsIgnoreCase(sheetType) || "TCM".equalsIgnoreCase(sheetType)) {
			Map<Integer, JSONObject> mapLocalSheetTestCases = mapTestCasesByRow((JSONArray) jLSheet.get("testCases"));
            // The TreeSet orders test cases by their first step's row number, so appends follow
            // the local sheet's row order whatever order the JSON map holds.
            TreeSet<Integer> sortedKeys = new TreeSet<>(mapLocalSheetTestCases.keySet());
            for (Integer rowNumTestCase : sortedKeys) {
				JSONObject jTestCase = mapLocalSheetTestCases.get(rowNumTestCase);
				if (null != jTestCase && !jTestCase.isEmpty()) {
					addTestCaseSteps(jTestCase, xlsNewSheet);
				}
			}
        } else if ("TDM".equalsIgnoreCase(sheetType)) {
			Map<Object, JSONObject> mapDataRows = mapDataRowsByNum((JSONArray) jLSheet.get("testData"));
            // Data rows are looked up by row numbers 1 up to the number of rows, so the local row
            // numbers must run without gaps from 1.
            for (int i = 1; i <= mapDataRows.size(); i++) { // starting with 1 -- skipping header
				JSONObject jdataRow = mapDataRows.get(i);
				SheetMerger.insertNewRow(xlsNewSheet, jdataRow);
			}
		}
	}
	
	/**
	 * Without a "testCases" delta, every local test case is written through addTestCaseStepsById.
	 * Otherwise the order is: remove whole test cases, remove single steps, close blank gaps,
	 * append new test cases, then apply each test case's ADDED, MODIFIED, MOVED and CONFLICTED
	 * steps. masterMap is built once, before any removal or shift.
	 */
	public static void mergeSheet(Sheet mstrSheet, JSONObject jSheetDelta, JSONObject jLocal, JSONArray jaLMSheetDelta) {
		Map<Object, JSONObject> mapLMSheetDelta = mapLocalDeltaById(jaLMSheetDelta);
		JSONObject jLocalSheet = (JSONObject) jLocal.get(mstrSheet.getSheetName());
		JSONArray jDelta = (JSONArray) jSheetDelta.get("testCases");
		Map<Object, Map<Integer, JSONObject>> mapLocalSheet = mapLocalSteps((JSONArray) jLocalSheet.get("testCases"));
		if (jDelta == null) {
            for (Object mapNewTestCaseStepRow : mapLocalSheet.keySet()) {
				String testCaseID = (String) mapNewTestCaseStepRow;
				Map<Integer, JSONObject> mapNewTestCaseSteps = mapLocalSheet.get(testCaseID);
				if (null != mapNewTestCaseSteps && !mapNewTestCaseSteps.isEmpty()) {
					addTestCaseStepsById(mapNewTestCaseSteps, mstrSheet, testCaseID);
				}
			}
        } else {
			Map<Object, Map<Integer, Row>> masterMap = mapMasterRows(mstrSheet);
			JSONArray jaAddedTCs = new JSONArray();
			JSONArray jaRemovedTCs = new JSONArray();
			JSONArray jaAllRemovedSteps = new JSONArray();

            for (Object oTC : jDelta) {
				JSONObject jTC = (JSONObject) oTC;
                if (jTC.containsKey("status")) {
					String status = (String) jTC.get("status");
                    if ("Added Test Case".equalsIgnoreCase(status)) {
						jaAddedTCs.add(jTC);
                    } else if ("Removed Test Case".equalsIgnoreCase(status)) {
						jaRemovedTCs.add(jTC);
					}
                } else {
					JSONArray jaRemovedSteps = (JSONArray) jTC.get("REMOVED");
					if (null != jaRemovedSteps && !jaRemovedSteps.isEmpty()) {
						jaAllRemovedSteps.addAll(jaRemovedSteps);
					}
				}
			}
			// Handle entire test case removal scenario
			Map<Integer, Integer> mapRowStepsSize = new HashMap<>();
            for (Object oRemovedTC : jaRemovedTCs) {
				JSONObject jRmvdTestCase = (JSONObject) oRemovedTC;
				// removeSteps starts at the test case's row in rowIndexes, which comes from
				// indexRows in mergeXls, and removes as many rows as the test case lists steps.
				Map.Entry<Integer, Integer> removedRange = removeSteps((JSONArray) jRmvdTestCase.get("testSteps"), mstrSheet, jRmvdTestCase.get(idColumn));
                mapRowStepsSize.put(removedRange.getKey(), removedRange.getValue());
			}
			// Handle removed steps
            jaAllRemovedSteps.forEach(removedObj -> {
                JSONObject removedJson = (JSONObject) removedObj;
                // rowNum arrives wrapped and is unwrapped to a long. removeRow leaves an empty
                // gap, which the compaction below closes.
                int indxRemovedRow = (int) ((long) ExcelUtils.unwrapValue(removedJson.get("rowNum")));
                mstrSheet.removeRow(mstrSheet.getRow(indxRemovedRow));
            });
			// Remove blank rows
			List<Integer> lst = IntStream.range(0, mstrSheet.getLastRowNum()).boxed().filter(rowIndx -> {
                if (null == mstrSheet.getRow(rowIndx) || CellUtils.isRowBlank(mstrSheet.getRow(rowIndx))) {
                    return true;
                }
                return false;
            }).collect(Collectors.toList());
            for (int i = 0; i < lst.size(); i++) {
                mstrSheet.shiftRows(lst.get(i) - i + 1, mstrSheet.getLastRowNum(), -1);
			}
            // Handle new test case sequentially
            for (Object oAddedTC : jaAddedTCs) {
				JSONObject jTestCase = (JSONObject) oAddedTC;
				indexRows(mstrSheet);
				addNewTestCase(mstrSheet, jTestCase);
			}
            for (int i = 0; i < jDelta.size(); i++) {
				JSONObject testcase = (JSONObject) jDelta.get(i);
				String objTestCaseID = (String) testcase.get(idColumn);
                // Step-level changes apply only to test cases without a status. ADDED steps are
                // written in any case, while MODIFIED, MOVED and CONFLICTED need this test case's
                // entry in the local-versus-master delta to supply the values.
                if ( !testcase.containsKey("status")) {
					indexRows(mstrSheet);
					JSONObject jLMDelta = mapLMSheetDelta.get(objTestCaseID);
					Map<Integer, Row> masterRows = masterMap.get(objTestCaseID);
					Map<Integer, JSONObject> localSteps = mapLocalSheet.get(objTestCaseID);
					JSONArray added = (JSONArray) testcase.get("ADDED");
					if (null != added && !added.isEmpty()) {
						addAddedSteps(added, mstrSheet, objTestCaseID);
					}
					if (null != jLMDelta) {
						JSONArray jaModified = (JSONArray) testcase.get("MODIFIED");
						if (null != jaModified && !jaModified.isEmpty()) {
							// update modified steps
							applyModifiedSteps(jaModified, masterMap, (JSONArray) jLMDelta.get("MODIFIED"), objTestCaseID);
						}
						JSONArray moved = (JSONArray) testcase.get("MOVED");
						if (null != moved && !moved.isEmpty()) {
							// update moved steps
							applyMovedSteps(objTestCaseID, moved, mstrSheet, localSteps, masterRows, jLMDelta);
						}
						JSONArray jaConflicted = (JSONArray) testcase.get("CONFLICTED");
						if (null != jaConflicted && !jaConflicted.isEmpty()) {
							// update conflicted steps
							applyModifiedSteps(jaConflicted, masterMap, (JSONArray) jLMDelta.get("CONFLICTED"), objTestCaseID);
						}
					}
				}
			}
		}
	}

	/**
	 * Maps each local-versus-master entry by its key column. Entries without an id are dropped,
	 * and a repeated id keeps the last entry.
	 */
	private static Map<Object, JSONObject> mapLocalDeltaById(JSONArray jaLMSheetDelta) {
		Map<Object, JSONObject> map = new HashMap<>();
        for (int i = 0; i < jaLMSheetDelta.size(); i++) {
            JSONObject j = (JSONObject) jaLMSheetDelta.get(i);
            if (null != j.get(idColumn)) {
                map.put(j.get(idColumn), j);
            }
		}
		return map;
	}

	/**
	 * Groups master rows into test cases: a row whose first cell has text starts a new group, and
	 * later non-blank rows join it with 1-based step numbers. Example: rows 1 "TC1", 2 empty id, 3
	 * "TC2" give TC1 {1: row 1, 2: row 2} and TC2 {1: row 3}. Rows before the first id and blank
	 * rows are left out.
	 */
	private static Map<Object, Map<Integer, Row>> mapMasterRows(Sheet sheet) {
		int rowCount = 0;
		int numberOfRows = sheet.getLastRowNum() + 1;
		Map<Object, Map<Integer, Row>> data = new HashMap<>();
		Map<Integer, Row> rows = null;
        for (int i = 1; i < numberOfRows; i++) { // skip header row
            Row row = sheet.getRow(i);
            if (row != null && !CellUtils.isRowBlank(row)) {
				Cell cell = row.getCell(0);
                if (cell != null && !CellUtils.getCellText(cell).isEmpty()) {
					rowCount = 0;
					rows = new HashMap<>();
					data.put(CellUtils.getCellText(cell), rows);
				}
                if (null != rows) {
					rowCount++;
					rows.put(rowCount, row);
				}
			}
		}
		return data;
	}

	/**
	 * Maps each local test case id to its steps keyed by info.stepSeq, which must be an Integer. A
	 * repeated stepSeq keeps the last step.
	 */
	private static Map<Object, Map<Integer, JSONObject>> mapLocalSteps(JSONArray jaTestCases) {
		Map<Object, Map<Integer, JSONObject>> data = new HashMap<>();
        for (Object oTestCase : jaTestCases) {
			JSONObject jTestCase = (JSONObject) oTestCase;
			Map<Integer, JSONObject> mapLocalSteps = new HashMap<>();
			Object testCaseID = jTestCase.get(idColumn);
			JSONArray jSteps = (JSONArray) jTestCase.get("testSteps");
            for (Object oStep : jSteps) {
				JSONObject jStep = (JSONObject) oStep;
				JSONObject jInfo = (JSONObject) jStep.get("info");
                Integer stepSEQ = ((Integer) jInfo.get("stepSeq")).intValue();
				mapLocalSteps.put(stepSEQ, jStep);
			}
			data.put(testCaseID, mapLocalSteps);
		}
		return data;
	}

	/**
	 * Keys each test case by the rowNum of the first step in its array. A test case with no steps
	 * is keyed 0, and equal keys keep the last test case.
	 */
	private static Map<Integer, JSONObject> mapTestCasesByRow(JSONArray jaTestCases) {
		Map<Integer, JSONObject> data = new HashMap<>();
        for (Object oTestCase : jaTestCases) {
			JSONObject jTestCase = (JSONObject) oTestCase;
			JSONArray jSteps = (JSONArray) jTestCase.get("testSteps");
			int rowNum = 0;
            for (Object oStep : jSteps) {
				JSONObject jStep = (JSONObject) oStep;
                rowNum = (int) jStep.get("rowNum");
				break;
			}
			data.put(rowNum, jTestCase);
		}
		return data;
	}
	
	private static Map<Integer, JSONObject> mapStepsBySeq(JSONArray jaTestSteps) {
		Map<Integer, JSONObject> mapLocalSteps = new HashMap<>();
        for (Object oStep : jaTestSteps) {
			JSONObject jStep = (JSONObject) oStep;
			JSONObject jInfo = (JSONObject) jStep.get("info");
            Integer stepSEQ = ((Integer) jInfo.get("stepSeq")).intValue();
			mapLocalSteps.put(stepSEQ, jStep);
		}
		return mapLocalSteps;
	}

	/**
	 * Keys data rows by their "rowNum" value as stored, without any conversion of the number type.
	 */
	private static Map<Object, JSONObject> mapDataRowsByNum(JSONArray jaDataRows) {
		Map<Object, JSONObject> mapDataRows = new HashMap<>();
        for (Object oDataRow : jaDataRows) {
			JSONObject jDataRow = (JSONObject) oDataRow;
			mapDataRows.put(jDataRow.get("rowNum"), jDataRow);
		}
		return mapDataRows;
	}
	
	/**
	 * Only steps approved with Y or YES are written. The value comes from the local-versus-master
	 * entry with the same seq and stepSeq, and the target is the master row at that step position
	 * in the test case's group from mapMasterRows.
	 */
	public static void applyModifiedSteps(JSONArray jaModified, Map<Object,
			Map<Integer, Row>> masterMap, JSONArray jaLocalMaster,
            String testCaseID) {
        for (int i = 0; i < jaModified.size(); i++) {
            JSONObject jApprovedDelta = (JSONObject) jaModified.get(i);
            if (isApproved(jApprovedDelta)) {
                int seq = (int) (long) ExcelUtils.unwrapValue(jApprovedDelta.get("seq"));
                int stepSeq = (int) (long) ExcelUtils.unwrapValue(jApprovedDelta.get("stepSeq"));
                JSONObject jlocalMaster = findStepBySeq(jaLocalMaster, seq, stepSeq);
				Row masterRow = masterMap.get(testCaseID).get(stepSeq);
                if (null != masterRow && null != jlocalMaster) { // Step Modification scenario
					writeLocalMasterToRow(masterRow, jlocalMaster);
				}
			}
		}
	}

    /**
     * First copies approved moved steps onto master rows matched by object path and action, then
     * shiftMovedSteps rewrites each approved step at its new position from local values.
     */
    public static void applyMovedSteps(String testCaseID, JSONArray jaMovedSteps,
			Sheet sheet, Map<Integer, JSONObject> mapLocalSteps,
            Map<Integer, Row> mapMasterRows, JSONObject jLMDelta) {
        for (Object rawMovedStep : jaMovedSteps) {
            JSONObject jApprovedDelta = (JSONObject) rawMovedStep;
            if (isApproved(jApprovedDelta)) {
                if (jLMDelta != null) {
                    applyMovedStep(jApprovedDelta, (JSONArray) jLMDelta.get("MOVED"), mapMasterRows);
				}
            }
		}
		shiftMovedSteps(testCaseID, mapLocalSteps, jaMovedSteps, sheet);
	}

	private static void shiftMovedSteps(String testCaseID, Map<Integer, JSONObject> mapLocalSteps,
			JSONArray jaMovedSteps, Sheet masterSheet) {
		// The target row is the test case's first row plus stepSeq - 1. Example: a test case
		// indexed at row 10 with stepSeq 3 writes row 12.
		int rowIndex = rowIndexes.get(testCaseID);
        for (Object obj : jaMovedSteps) {
			JSONObject jMovedStep = (JSONObject) obj;
			if (!isApproved(jMovedStep)) {
				continue;
			}
			int stepSeq = (int) (long) ExcelUtils.unwrapValue(jMovedStep.get("stepSeq"));
			Row masterRow = masterSheet.getRow(rowIndex + stepSeq - 1);
			writeStepToRow(mapLocalSteps.get(stepSeq), masterRow);
		}
	}

    /**
     * Only "Y" or "YES", in any letter case, approve a delta. A null, blank or other userAction
     * leaves it unapplied.
     */
    private static boolean isApproved(JSONObject jApprovedDelta) {
		boolean flag = false;
		String action = (String) ExcelUtils.unwrapValue(jApprovedDelta.get("userAction"));
        if (action != null && !action.trim().isEmpty()) {
            if ("YES".equalsIgnoreCase(action) || "Y".equalsIgnoreCase(action)) {
				flag = true;
			}
		}
		return flag;
	}

    /**
     * Writes only the columns whose local-master entry carries a "comment" key. Each such cell,
     * created if missing, first gets a timestamped modifiedBy comment and then the unwrapped
     * value.
     */
    private static void writeLocalMasterToRow(Row masterRow, JSONObject jlocalMaster) {
        for (int i = 1; i <= headers.size(); i++) {
			String cellName = headers.get(i);
            JSONObject localMasterJson = (JSONObject) jlocalMaster.get(cellName);
            if (localMasterJson != null && localMasterJson.containsKey("comment")) {
				Cell cell = masterRow.getCell(i - 1); // normalized - header = 1
                if (cell == null) {
					cell = masterRow.createCell(i - 1); // normalized - header = 1
				}
                ExcelUtils.addTimestampedComment(masterRow.getSheet(), cell, "modifiedBy:" + LicenseManager2.getLicenseKey());
				setTypedCellValue(cell, ExcelUtils.unwrapValue(localMasterJson));
			}
		}
	}

    /**
     * Strings that parse as long become numbers before double is tried, so "007" is stored as the
     * number 7 and "1.5" as 1.5. A null value, or one that is not Boolean, Number or String,
     * leaves the cell unchanged.
     */
    private static void setTypedCellValue(Cell cell, Object value) {
        if (value != null) {
            if (value instanceof Boolean)
				cell.setCellValue((Boolean) value);
            else if (value instanceof Number)
				cell.setCellValue(((Number) value).doubleValue());
            else if (value instanceof String) {
                if (isLongValue((String) value)) {
					cell.setCellValue(Long.parseLong((String) value));
                } else if (isDoubleValue((String) value)) {
                    cell.setCellValue(Double.parseDouble((String) value));
                } else {
					cell.setCellValue((String) value);
				}
			}
		}
	}

    private static boolean isLongValue(String str) {
        try {
			Long.parseLong(str);
			return true;
        } catch (NumberFormatException ex) {
			return false;
		}
	}

    private static boolean isDoubleValue(String str) {
        try {
			Double.parseDouble(str);
			return true;
        } catch (NumberFormatException ex) {
			return false;
		}
	}

    /**
     * Returns the first entry whose info seq and stepSeq both match, or null. The (long) casts
     * require these as Long, as parsed JSON numbers are.
     */
    private static JSONObject findStepBySeq(JSONArray array, int seq, int stepSeq) {
		int size = array.size();
        for (int i = 0; i < size; i++) {
			JSONObject j = (JSONObject) array.get(i);
			JSONObject info = (JSONObject) j.get("info");
			int index = (int) (long) info.get("seq");
			int stepIndex = (int) (long) info.get("stepSeq");
            if (index == seq && stepIndex == stepSeq) {
				return j;
			}
		}
		return null;
	}
	
    /**
     * Joins the OR, PAGE and ELEMENT REF values in key order into a dotted path, dropping the
     * leading dot. Example: PAGE "Login" and ELEMENT REF "btn" give "Login.btn". Each local-master
     * entry with the same path (or path plus action) is written onto the first master row of the
     * group that also matches.
     */
    private static void applyMovedStep(JSONObject jApprovedDelta, JSONArray jaLocalMaster, Map<Integer, Row> rows) {
		StringBuilder approvedfullOr = new StringBuilder();
        String approvedaction = null;
		Iterator itrRows = jApprovedDelta.keySet().iterator();
        while (itrRows.hasNext()) {
			String columnName = (String) itrRows.next();
            if (columnName.equalsIgnoreCase("OR") || columnName.equalsIgnoreCase("PAGE") || columnName.equalsIgnoreCase("ELEMENT REF")) {
                approvedfullOr.append("." + ExcelUtils.unwrapValue(jApprovedDelta.get(columnName)));
			}
            if (columnName.equalsIgnoreCase("ACTION")) {
				approvedaction = (String) ExcelUtils.unwrapValue(jApprovedDelta.get(columnName));
			}
		}
        if (approvedfullOr.length() > 0) {
			approvedfullOr.replace(0, 1, "");
        }
        int size = jaLocalMaster.size();
        nextRow: for (int i = 0; i < size; i++) {
            JSONObject jLocalRow = (JSONObject) jaLocalMaster.get(i);
            Iterator itrJLocalMaster = jLocalRow.keySet().iterator();
            StringBuilder localFullOr = new StringBuilder();
            String localAction = null;
            while (itrJLocalMaster.hasNext()) {
                String columnName = (String) itrJLocalMaster.next();
                if ("OR".equalsIgnoreCase(columnName) || "PAGE".equalsIgnoreCase(columnName) ||
						"ELEMENT REF".equalsIgnoreCase(columnName)) {
                    String value = (String) ExcelUtils.unwrapValue(jLocalRow.get(columnName));
                    localFullOr.append("." + value);
                } else {
                    if (columnName.equalsIgnoreCase("ACTION"))
						localAction = (String) ExcelUtils.unwrapValue(jLocalRow.get(columnName));
                }
            }
            if (localFullOr.length() > 0) {
				localFullOr.replace(0, 1, "");
            }
            // Local entries that do not describe the approved step are skipped; only a matching
            // entry goes on to search the master rows.
            if ( !matchesFullOr(approvedfullOr, approvedaction, localFullOr, localAction)) {
				continue nextRow;
            }
            // Only for fullor match row cells will be updated
			Iterator iterator = rows.values().iterator();
			while (iterator.hasNext()) {
				Row row = (Row) iterator.next();
				StringBuilder rowFullOr = new StringBuilder();
                String rowAction = null;
                // The master row's path is built in headers key order, so it matches the JSON
                // paths only when both list the columns in the same order.
                Iterator<Integer> itrHeaders = headers.keySet().iterator();
                while (itrHeaders.hasNext()) {
					Integer headerIndex = itrHeaders.next();
					String columnName = headers.get(headerIndex);
                    if ("OR".equalsIgnoreCase(columnName) || "PAGE".equalsIgnoreCase(columnName) ||
							"ELEMENT REF".equalsIgnoreCase(columnName)) {
                        String cellValue = CellUtils.getCellText(row.getCell(headerIndex - 1));
                        rowFullOr.append("." + cellValue);
                    } else {
                        if (columnName.equalsIgnoreCase("ACTION"))
							rowAction = CellUtils.getCellText(row.getCell(headerIndex - 1));
					}
				}
                if (rowFullOr.length() > 0) {
					rowFullOr.replace(0, 1, "");
                }
                if (matchesFullOr(approvedfullOr, approvedaction, rowFullOr, rowAction)) {
					writeLocalMasterToRow(row, jLocalRow);
					// After the first matching master row is written, the search moves to the next
					// local entry, so each local entry updates at most one row.
					continue nextRow;
				}
			}
		}
	}

    /**
     * Example: "Login.btn" against "login.BTN" matches on the path. Differing paths are compared
     * again as "Login.btn.click" style strings. A null action takes part as the text "null".
     */
    private static boolean matchesFullOr(StringBuilder sourceFullOr, String sourceAction, StringBuilder targetFullOr, String targetAction) {
		boolean flag = false;
        // Matches on the full OR path alone, else on the path plus action;
        // the second check appends the actions to copies of both builders.
        if (sourceFullOr.toString().equalsIgnoreCase(targetFullOr.toString())
				|| new StringBuilder(sourceFullOr).append("." + sourceAction).toString()
						.equalsIgnoreCase(new StringBuilder(targetFullOr).append("." + targetAction).toString())) {
			flag = true;
		}
		return flag;
	}


	/**
	 * The id column is written only on step 1, leaving later steps' id cells untouched. Values are
	 * passed as stored, so wrapped JSON objects leave the cell unchanged in setTypedCellValue.
	 */
	private static void writeStepToRow(JSONObject localJson, Row row) {
		Iterator<Integer> iterator = headers.keySet().iterator();
        while (iterator.hasNext()) {
			Integer headerIndex = iterator.next();
            int stepSeq;
            if (null == localJson.get("stepSeq")) {
                // stepSeq is taken from the top level when present (a Long), else from info (any
                // number, an Integer in local steps).
                stepSeq = ((Number) ((JSONObject) localJson.get("info")).get("stepSeq")).intValue();
            } else {
                stepSeq = (int) (long) localJson.get("stepSeq");
            }
			String columnName = headers.get(headerIndex);
            if (idColumn.equalsIgnoreCase(columnName)) {
                if (stepSeq != 1) { // only the first step carries the id
                    continue;
                }
            }
            Object cellValue = localJson.get(columnName);
            if (null != cellValue) {
				Cell cell = row.getCell(headerIndex - 1);
                if (cell == null) {
					cell = row.createCell(headerIndex - 1);
				}
				setTypedCellValue(cell, cellValue);
			}
		}
	}
	
	/**
	 * Steps are keyed by stepSeq and step 1's rowNum decides placement. At or past "NEW" the test
	 * case is appended at "NEW"; otherwise it is inserted at its own rowNum. Example: "NEW" 20,
	 * rowNum 25 and 3 steps writes from row 20, and "NEW" becomes 23. TDM sheets write nothing
	 * here.
	 */
	public static void addNewTestCase(Sheet mstrSheet, JSONObject jTestCase) {
		Map<Integer, JSONObject> mapNewTestCaseSteps = new HashMap<>();
        for (Object rawStep : (JSONArray) jTestCase.get("ADDED")) {
            JSONObject jStep = (JSONObject) rawStep;
            Integer stepSEQ = (int) (long) ExcelUtils.unwrapValue(jStep.get("stepSeq"));
			mapNewTestCaseSteps.put(stepSEQ, jStep);
		}
		JSONObject jFirstStep = mapNewTestCaseSteps.get(1);
		int rowIndexOfTestCase;
		boolean flgAppend;
        if ( !rowIndexes.isEmpty() && ExcelUtils.getIntValue(jFirstStep, "rowNum") >= rowIndexes.get("NEW")) {
            // Appending to New Rows
            rowIndexOfTestCase = rowIndexes.get("NEW");
            flgAppend = true;
        } else {
            // Inserting in Middle rows
            rowIndexOfTestCase = ExcelUtils.getIntValue(jFirstStep, "rowNum");
            flgAppend = false;
		}
        mapNewTestCaseSteps.entrySet().stream().forEach(entry -> {
			JSONObject jTestStep = entry.getValue();
            // Every step receives the test case's id so the writer can place the id cell.
            jTestStep.put(idColumn, jTestCase.get(idColumn));
            if ("ORM".equalsIgnoreCase(sheetType)) {
                TestStepWriter.writeTestStep(mstrSheet, jTestStep, true, rowIndexOfTestCase, flgAppend);
            } else if ("TCM".equalsIgnoreCase(sheetType)) {
                StepRowWriter.writeStep(mstrSheet, jTestStep, true, rowIndexOfTestCase, flgAppend);
			}

		});
        if (null == rowIndexes.get("NEW")) {
			rowIndexes.put("NEW", 1);
        } else {
            rowIndexes.put("NEW", rowIndexes.get("NEW") + mapNewTestCaseSteps.size());
		}
	}
	
	/**
	 * Same placement rule as addNewTestCase, for steps from local metadata. Each step's
	 * info.stepSeq is copied into a {"value": ...} object under "stepSeq", the shape that delta
	 * steps carry.
	 */
	public static void addTestCaseSteps(JSONObject jTestCase, Sheet sheet) {
		Map<Integer, JSONObject> mapNewTestCaseSteps = mapStepsBySeq((JSONArray) jTestCase.get("testSteps"));
		JSONObject jFirstStep = mapNewTestCaseSteps.get(1);
        int rowNum = (int) jFirstStep.get("rowNum");
		// Steps Maps not in Seq order, Thats why rowNum is considered here
		int rowIndexOfTestCase;
		boolean flgAppend;
        if ( !rowIndexes.isEmpty() && rowNum >= rowIndexes.get("NEW")) {
            // Appending to New Rows
            rowIndexOfTestCase = rowIndexes.get("NEW");
            flgAppend = true;
        } else {
            // Inserting in Middle rows
            rowIndexOfTestCase = (int) jFirstStep.get("rowNum");
            flgAppend = false;
		}
        mapNewTestCaseSteps.entrySet().stream().forEach(entry -> {
			JSONObject jTestStep = entry.getValue();
			JSONObject jInfo = (JSONObject) jTestStep.get("info");
			JSONObject jStepSEQ = new JSONObject();
			jStepSEQ.put("value", jInfo.get("stepSeq"));
			jTestStep.put(idColumn, jTestCase.get(idColumn));
			jTestStep.put("stepSeq", jStepSEQ);
            if ("ORM".equalsIgnoreCase(sheetType)) {
                TestStepWriter.writeTestStep(sheet, jTestStep, true, rowIndexOfTestCase, flgAppend);
            } else if ("TCM".equalsIgnoreCase(sheetType)) {
                StepRowWriter.writeStep(sheet, jTestStep, true, rowIndexOfTestCase, flgAppend);
			}

		});
        if (null == rowIndexes.get("NEW")) {
			rowIndexes.put("NEW", 1);
        } else {
            rowIndexes.put("NEW", rowIndexes.get("NEW") + mapNewTestCaseSteps.size());
		}
	}
	
	/**
	 * Like addTestCaseSteps, but the id comes from the caller's map key instead of the test case
	 * JSON.
	 */
	public static void addTestCaseStepsById(Map<Integer, JSONObject> mapNewTestCaseSteps, Sheet sheet, Object testCaseID) {
		JSONObject jFirstStep = mapNewTestCaseSteps.get(1);
        int rowNum = (int) jFirstStep.get("rowNum");
		// Steps Maps not in Seq order, Thats why rowNum is considered here
		int rowIndexOfTestCase;
		boolean flgAppend;
        if ( !rowIndexes.isEmpty() && rowNum >= rowIndexes.get("NEW")) {
            // Appending to New Rows
            rowIndexOfTestCase = rowIndexes.get("NEW");
            flgAppend = true;
        } else {
            // Inserting in Middle rows
            rowIndexOfTestCase = (int) jFirstStep.get("rowNum");
            flgAppend = false;
		}
        mapNewTestCaseSteps.entrySet().stream().forEach(entry -> {
			JSONObject jTestStep = entry.getValue();
			JSONObject jInfo = (JSONObject) jTestStep.get("info");
			JSONObject jStepSEQ = new JSONObject();
			jStepSEQ.put("value", jInfo.get("stepSeq"));
			jTestStep.put(idColumn, testCaseID);
			jTestStep.put("stepSeq", jStepSEQ);
            if ("ORM".equalsIgnoreCase(sheetType)) {
                TestStepWriter.writeTestStep(sheet, jTestStep, true, rowIndexOfTestCase, flgAppend);
            } else if ("TCM".equalsIgnoreCase(sheetType)) {
                StepRowWriter.writeStep(sheet, jTestStep, true, rowIndexOfTestCase, flgAppend);
			}

		});
        if (null == rowIndexes.get("NEW")) {
			rowIndexes.put("NEW", 1);
        } else {
            rowIndexes.put("NEW", rowIndexes.get("NEW") + mapNewTestCaseSteps.size());
		}
	}
	
	/**
	 * Each added step gets its id wrapped as {"value": id} and is written relative to its test
	 * case's indexed row, with both writer flags false. An id missing from rowIndexes uses row 0.
	 */
	public static void addAddedSteps(JSONArray added, Sheet mstrSheet, Object testCaseID) {
        for (int aryIdx = 0; aryIdx < added.size(); aryIdx++) {
			JSONObject jTestStep = (JSONObject) added.get(aryIdx);
			JSONObject j = new JSONObject();
			j.put("value", testCaseID);
			jTestStep.put(idColumn, j);
			int rowIndexOfTestCase = 0;
            if (rowIndexes.containsKey(testCaseID)) {
				rowIndexOfTestCase = rowIndexes.get(testCaseID);
			}
            if ("ORM".equalsIgnoreCase(sheetType)) {
                TestStepWriter.writeTestStep(mstrSheet, jTestStep, false, rowIndexOfTestCase, false);
            } else if ("TCM".equalsIgnoreCase(sheetType)) {
                StepRowWriter.writeStep(mstrSheet, jTestStep, false, rowIndexOfTestCase, false);
			}
		}
	}
	
	/**
	 * The returned entry reads the removed array when asked: the key is the first step's rowNum
	 * and the value is the step count; setValue does nothing. The removal itself deletes that many
	 * consecutive rows from the indexed row, whatever rowNum each step carries.
	 */
	public static Map.Entry<Integer, Integer> removeSteps(JSONArray removed, Sheet sheet, Object testCaseID) {
		Map.Entry<Integer, Integer> removedRange = new Map.Entry<Integer, Integer>() {
            public Integer firstRowNum() { return (int) (long) ((JSONObject) removed.get(0)).get("rowNum"); }
			public Integer removedCount() { return removed.size(); }
    		public Integer assignValue(Integer value) { return null; }
            public Integer setValue(Integer value) { return assignValue(value); }
			public Integer getValue() { return removedCount(); }
			public Integer getKey() { return firstRowNum(); }
		};
        int rowIndex = rowIndexes.get(testCaseID);
        for (int i = rowIndex; i < rowIndex + removed.size(); i++) {
			sheet.removeRow(sheet.getRow(i));
		}
		return removedRange;
	}

    /**
     * Parses the regenerated active JSON with json-smart and builds JsonPath filters for objects
     * carrying addedBy or modifiedBy. For each merged sheet it gathers "row-column" strings:
     * NON_STEP_SHEETS and TDM sheets look under testData, step sheets under testCases and
     * testSteps. Sheets with nothing marked map to an empty list.
     */
    public static Map<String, List<String>> collectRowComments(List<String> mergedSheets, String pathBaseLocation, String typeXls)
            throws IOException, net.minidev.json.parser.ParseException  {
        JSONParser jParser = new JSONParser();
        net.minidev.json.JSONObject jMasterXLS = (net.minidev.json.JSONObject) jParser.parse(
                Files.newBufferedReader(
                        Paths.get(pathBaseLocation + MergeConstants.SPRTR + "MASTER" + MergeConstants.SPRTR + "ACTIVE_JSON" +
                                MergeConstants.SPRTR + typeXls + ".json"), Charset.forName("UTF8")));
        String jPathStepModified = null;
        String jPathStepAdded = null;
        String jPathCaseAdded = null;
        Map<String, List<String>> mapSheetRowComments = new HashMap<>();
        List<String> lstRowComments = null;
        List<String> lst = null;
        for(String mergedSheet:mergedSheets){
            lstRowComments = new ArrayList<>();
            // collectCommentPaths finds columns through headers, so they are set to this sheet's
            if (null != ExcelUtils.getLocalMetadata(typeXls).get(mergedSheet)) {
                // collectCommentPaths finds column positions through headers, so they are switched
                // to this sheet's headers first.
                headers = (Map<Integer, String>) ((JSONObject) ExcelUtils.getLocalMetadata(typeXls).get(mergedSheet)).get("headers");
            }
            if ("ORM".equalsIgnoreCase(typeXls) || "TCM".equalsIgnoreCase(typeXls)) {
                if(ExcelUtils.NON_STEP_SHEETS.contains(mergedSheet)) {
                    jPathStepModified = "$." + mergedSheet + "." + "testData" + "[*]..[?(@." + "modifiedBy" + ")]";
                    jPathStepAdded = "$." + mergedSheet + "." + "testData" + "[*]..[?(@." + "addedBy" + ")]";
                } else {
                    jPathStepModified = "$." + mergedSheet + "." + "testCases" + "[*]." + "testSteps" + "[*]..[?(@."+ "modifiedBy" + ")]";
                    jPathStepAdded = "$." + mergedSheet + "." + "testCases" + "[*]." + "testSteps" + "[*].[?(@." +"addedBy" + ")]";
                    // Only step sheets set the test-case path, and only they read it below.
                    jPathCaseAdded = "$." + mergedSheet + "." + "testCases" + "[*].[?(@." +"addedBy" + ")]";
                }
            } else if ("TDM".equalsIgnoreCase(typeXls)) {
                jPathStepModified = "$." + mergedSheet + "." + "testData" + "[*]..[?(@." + "modifiedBy" + ")]";
                jPathStepAdded = "$." + mergedSheet + "." + "testData" + "[*]..[?(@." + "addedBy" + ")]";
            }
            if ("ORM".equalsIgnoreCase(typeXls) || "TCM".equalsIgnoreCase(typeXls)) {
                if(ExcelUtils.NON_STEP_SHEETS.contains(mergedSheet)) {
                    lst = collectCommentPaths(jMasterXLS, jPathStepAdded, "testData", "ADDED");
                    if (null != lst && !lst.isEmpty()) {
                        lstRowComments.addAll(lst);
                    }
                    lst = collectCommentPaths(jMasterXLS, jPathStepModified, "testData", "MODIFIED");
                    if (null != lst && !lst.isEmpty()) {
                        lstRowComments.addAll(lst);
                    }
                } else {
                    lst = collectCommentPaths(jMasterXLS, jPathCaseAdded, "testCase", "ADDED");
                    if (null != lst && !lst.isEmpty()) {
                        lstRowComments.addAll(lst);
                    }
                    lst = collectCommentPaths(jMasterXLS, jPathStepAdded, "testStep", "ADDED");
                    if (null != lst && !lst.isEmpty()) {
                        lstRowComments.addAll(lst);
                    }
                    lst = collectCommentPaths(jMasterXLS, jPathStepModified, "testStep", "MODIFIED");
                    if (null != lst && !lst.isEmpty()) {
                        lstRowComments.addAll(lst);
                    }
                }
            } else if ("TDM".equalsIgnoreCase(typeXls)) {
                lst = collectCommentPaths(jMasterXLS, jPathStepAdded, "testData", "ADDED");
                if (null != lst && !lst.isEmpty()) {
                    lstRowComments.addAll(lst);
                }
                lst = collectCommentPaths(jMasterXLS, jPathStepModified, "testData", "MODIFIED");
                if (null != lst && !lst.isEmpty()) {
                    lstRowComments.addAll(lst);
                }
            }
            mapSheetRowComments.put(mergedSheet, lstRowComments);
        }
        return mapSheetRowComments;
    }

    /**
     * Runs the filter once to see whether anything matched, then again with AS_PATH_LIST for
     * normalized paths such as $['S']['testData'][3]['KEY']. ADDED paths point at a row object,
     * whose rowNum is read and paired with the type's key column. MODIFIED paths end in a column,
     * so the row path drops the last [...] and the column name is cut from between [' and '].
     */
    static List<String> collectCommentPaths(net.minidev.json.JSONObject jXls, String jPath, String jPathType, String actionType) {
        net.minidev.json.JSONArray ja = (net.minidev.json.JSONArray) ExcelUtils.readJsonPath(
                jXls.toJSONString(), jPath);
        if (!ja.isEmpty()) {
            Configuration conf = Configuration.builder().options(Option.AS_PATH_LIST).build();
            List<String> lst = JsonPath.parse(jXls.toJSONString(), conf).read(jPath, List.class);
            List<String> lstRowAdded = new ArrayList<>();
            for (String strRowPath : lst) {
                int rowIndx = 0;
                int clmnIndx = 0;
                if ("testCase".equalsIgnoreCase(jPathType)) {
                    Object readValue = JsonPath.parse(jXls.toJSONString())
                            .read(strRowPath + "." + "testSteps" + "[0]." + "rowNum");
                    // Test-case matches read the first step's rowNum. Their column index stays 0,
                    // so the comment cleared is the one in the first column.
                    if((int) readValue < Integer.MAX_VALUE) {
                        rowIndx = (int) readValue;
                    }
                } else if ("testStep".equalsIgnoreCase(jPathType) || "testData".equalsIgnoreCase(jPathType)) {
                    if ("ADDED".equalsIgnoreCase(actionType)) {
                        Object readValue = JsonPath.parse(jXls.toJSONString()).read(strRowPath + "." + "rowNum");
                        if((int) readValue < Integer.MAX_VALUE) {
                            rowIndx = (int) readValue;
                        }
                        if ("ORM".equals(sheetType)) {
                            // Each type's key column marks an added row: ELEMENTNAME for ORM, OR
                            // for TCM and KEY for TDM, turned 0-based by the - 1.
                            clmnIndx = ExcelUtils.indexOfHeader(headers, "ELEMENTNAME") - 1;
                        } else if ("TCM".equals(sheetType)) {
                            clmnIndx = ExcelUtils.indexOfHeader(headers, "OR") - 1;
                        } else if ("TDM".equals(sheetType)) {
                            clmnIndx = ExcelUtils.indexOfHeader(headers, "KEY") - 1;
                        }
                    } else if ("MODIFIED".equalsIgnoreCase(actionType)) {
                        Object readValue = JsonPath.parse(jXls.toJSONString()).read(
                                strRowPath.substring(0, strRowPath.lastIndexOf('[')) + "." + "rowNum");
                        if ((int) readValue < Integer.MAX_VALUE) {
                            rowIndx = (int) readValue;
                        }
                        readValue = ExcelUtils.indexOfHeader(headers,
                                strRowPath.substring(strRowPath.lastIndexOf('[') + 2, strRowPath.lastIndexOf(']') - 1)) - 1;
                        if ((int) readValue < Integer.MAX_VALUE) {
                            clmnIndx = (int) readValue;
                        }
                    }
                }
                // Row 0, the header row, and a column index below 0 are never reported.
                if (rowIndx > 0 && clmnIndx >= 0) {
                    lstRowAdded.add(rowIndx + "-" + clmnIndx);
                }
            }
            return lstRowAdded;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Reads the -uptd workbook and writes the master path, so the master ends up as -uptd without
     * the listed comments. Entries split at the last '-'; for example "12-3" means row 12, column
     * 3.
     */
    public static void clearCellComments(Path pathMXlsUptd, Path pathMXls,
            List<String> mergedSheets, Map<String, List<String>> mapSheetRowComments) throws IOException {
        try (FileInputStream fisMXlsCopy = new FileInputStream(pathMXlsUptd.toFile());
                Workbook xlsMasterBook = new XSSFWorkbook(fisMXlsCopy);
                FileOutputStream fosMXls = new FileOutputStream(pathMXls.toFile())) {
            for (String mergedSheet : mergedSheets) {
                Sheet xlsSheet = xlsMasterBook.getSheet(mergedSheet);
                int crntRowIndx = 0;
                Row row = null;
                List<String> lst = mapSheetRowComments.get(mergedSheet);
                for (String strPath : lst) {
                    int rowIndx = Integer.parseInt(strPath.substring(0,strPath.lastIndexOf('-')));
                    int clmnIndx = Integer.parseInt(strPath.substring(strPath.lastIndexOf('-')+1));
                    // The row is fetched again only when the row number changes. Entries from
                    // collectCommentPaths always have a row above 0, so the first entry always
                    // fetches a row.
                    if (rowIndx != crntRowIndx) {
                        crntRowIndx = rowIndx;
                        row = xlsSheet.getRow(crntRowIndx);
                    }
                    // Missing rows or cells are skipped, and other comments on the sheet stay in
                    // place.
                    if(null != row) {
                        Cell cell = row.getCell(clmnIndx);
                        if (null != cell) {
                            cell.removeCellComment();
                        }
                    }
                }
            }
            xlsMasterBook.write(fosMXls);
        }
    }
}

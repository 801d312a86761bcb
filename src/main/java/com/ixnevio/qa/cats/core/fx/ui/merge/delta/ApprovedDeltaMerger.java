/*
 * Merges an approved delta into a master Excel workbook of type TCM, ORM or TDM, then refreshes
 * the files derived from it. mergeApprovedDelta is the entry point. It turns the approved delta
 * workbook into JSON and edits a copy of the master sheet by sheet, removing, adding or merging
 * sheets, rows and cells. It writes the result to a -uptd file, copies that over the master,
 * archives the old active JSON and passes the master to XlsToJsonConverter, and finally strips
 * comments from cells that the active JSON flags as added or modified. The helpers share static
 * state: idHeader and sheetType, set by mergeApprovedDelta; headers, the current sheet's columns;
 * and rowIndexByTestCase, which holds start rows plus a NEW append row. So mergeApprovedDelta must
 * set these before any helper runs, and headers and the row index must be refreshed for each
 * sheet.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import com.jayway.jsonpath.Configuration;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.Option;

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

import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.CellUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.MergeConstants;
import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.MergeUtils;
import com.ixnevio.qa.cats.core.utils.LicenseUtil;

@SuppressWarnings("unchecked")
public class ApprovedDeltaMerger {
	/**
	 * Column names of the sheet being merged, keyed by 1-based column position, so column i maps
	 * to cell index i-1. It is reassigned from the local JSON for each sheet and read by
	 * applyCommentedCells, applyMatchedRows, writeStepToRow and queryCommentPaths.
	 */
	public static Map<Integer, String> headers = new HashMap<Integer, String>();
	/**
	 * Start row of each ID in the sheet last indexed, plus the key NEW for the row where the next
	 * appended test case goes. It is shared across sheets and changed by every insert, so callers
	 * re-index before relying on it.
	 */
	private static Map<String,Integer> rowIndexByTestCase = new HashMap<>();
	/**
	 * ID column header and workbook type, set by mergeApprovedDelta from xlsType and read by every
	 * helper. An xlsType other than TCM, ORM or TDM leaves the previous values in place.
	 */
	static String idHeader, sheetType;

	/**
	 * Returns SUCCESS once every step finishes; any failure surfaces as an exception, and the
	 * master is overwritten only after the updated workbook has been written out. Paths are joined
	 * under pathBaseLocation; for TCM they are DELTA/LOCAL-MASTER/TCM.json, MASTER/TCM.xlsm,
	 * MASTER/TCM-merge.xlsm and MASTER/TCM-uptd.xlsm.
	 */
	public static String mergeApprovedDelta(String xlsType, String pathBaseLocation, String xlsApprovedDelta) throws Exception {
		String pathLMJson = new StringBuilder(String.valueOf(pathBaseLocation)).append(MergeConstants.FILE_SEPARATOR).append("DELTA")
				.append(MergeConstants.FILE_SEPARATOR).append("LOCAL").append("-").append("MASTER")
				.append(MergeConstants.FILE_SEPARATOR).append(xlsType).append(".json").toString();
		String xlsExtn = ".xlsx";
		// TCM workbooks use the .xlsm extension and the TC ID column; ORM sheets are keyed by PAGE
		// and TDM sheets by KEY.
		if ("TCM".equalsIgnoreCase(xlsType)) {
			xlsExtn = ".xlsm";
			idHeader = "TC ID";
			sheetType = "TCM";
		} else if ("ORM".equalsIgnoreCase(xlsType)) {
			idHeader = "PAGE";
			sheetType = "ORM";
		} else if ("TDM".equalsIgnoreCase(xlsType)) {
			idHeader = "KEY";
			sheetType = "TDM";
		}
		
		String pathMXls = new StringBuilder(String.valueOf(pathBaseLocation)).append(MergeConstants.FILE_SEPARATOR).append("MASTER")
				.append(MergeConstants.FILE_SEPARATOR).append(xlsType).append(xlsExtn).toString();
		String pathMXlsCopy = new StringBuilder(String.valueOf(pathBaseLocation)).append(MergeConstants.FILE_SEPARATOR).append("MASTER")
				.append(MergeConstants.FILE_SEPARATOR).append(xlsType).append("-merge").append(xlsExtn).toString();
		String pathMXlsUptd = new StringBuilder(String.valueOf(pathBaseLocation)).append(MergeConstants.FILE_SEPARATOR).append("MASTER")
				.append(MergeConstants.FILE_SEPARATOR).append(xlsType).append("-uptd").append(xlsExtn).toString();
		// The approved delta workbook is exported to JSON first. Null here means no approved JSON
		// was produced, and the copy is then written back without changes.
		JSONObject jLMDelta, jAprvdDelta = loadApprovedDelta(xlsApprovedDelta, xlsType);
		
		// Edits happen on a -merge copy, so the master file stays as it was until the finished
		// workbook is copied over it at the end.
		Files.copy(Paths.get(pathMXls), Paths.get(pathMXlsCopy), StandardCopyOption.REPLACE_EXISTING);
		try(FileInputStream fisMXlsCopy = new FileInputStream(new File(pathMXlsCopy));
				Workbook xlsMasterBook = new XSSFWorkbook(fisMXlsCopy)) {
			try(FileOutputStream fosMXlsUpdtd = new FileOutputStream(new File(pathMXlsUptd))) {
				jLMDelta = MergeUtils.readJsonFile(pathLMJson);
				// Local JSON per sheet supplies the headers, the sheet position and the local rows
				// used when sheets or test cases are rebuilt.
				JSONObject jLocal = MergeUtils.getLocalJson(xlsType);
				// Names of the sheets touched by the merge; only these are later scanned for
				// comments to clear.
				List<String> processedSheets = new ArrayList<String>();
				
				// With no approved changes the loop is skipped, but the copy is still written,
				// copied over the master and reprocessed below.
				if(jAprvdDelta != null && !jAprvdDelta.isEmpty()) {
					// Remove Deleted Sheets
					removeDeletedSheets(xlsMasterBook, jAprvdDelta);
					
					// Removed sheets were dropped just above, before any sheet is added, so the
					// positions addNewSheet restores are applied to the workbook after removals.
					// Each key is either APPROVAL, whose value maps sheet names to sheet deltas,
					// or a sheet name whose value is that sheet's whole delta.
					for(Object oDelta: jAprvdDelta.entrySet()) {
						Map.Entry<String, Object> entryDelta = (Map.Entry<String, Object>) oDelta;
						String aprvlSheetName = entryDelta.getKey();
						JSONObject jAprvdDeltaValue = (JSONObject)entryDelta.getValue();
						if ("APPROVAL".equalsIgnoreCase(aprvlSheetName)) {
							// For non-TDM workbooks, a sheet delta with a status is handled as a
							// whole and then skipped: Added Sheet builds the sheet, and Removed
							// Sheet was handled before the loop. A delta without a status has its
							// test cases merged step by step.
							if (!"TDM".equalsIgnoreCase(xlsType)){
								for(Object sheetEntry: jAprvdDeltaValue.entrySet()) {
									String xlsSheetName = (String) ((Map.Entry<String, JSONObject>)sheetEntry).getKey();
									JSONObject jSheetDelta = ((Map.Entry<String, JSONObject>)sheetEntry).getValue();
									if(jLocal.get(xlsSheetName) != null) {
										// headers must match this sheet before addNewSheet or
										// mergeSheetDelta read it.
										headers = (Map<Integer, String>) ((JSONObject) jLocal.get(xlsSheetName)).get("headers");
									}
									if(jSheetDelta.get("status") != null) {
										if("Added Sheet".equalsIgnoreCase((String)jSheetDelta.get("status"))) {
											addNewSheet(xlsMasterBook, xlsSheetName);
											processedSheets.add(xlsSheetName);
										}
										continue;
									}
									
									// The local-master changes for this sheet; mergeSheetDelta
									// needs this array to be present.
									JSONArray jaLMSheetDelta = (JSONArray) jLMDelta.get(xlsSheetName);
									Sheet mstrSheet = xlsMasterBook.getSheet(xlsSheetName);
									// A sheet named in the delta but absent from the master is
									// skipped and not marked processed.
									if(mstrSheet != null) {
										processedSheets.add(xlsSheetName);
										// Re-indexes rows for this sheet, since rowIndexByTestCase
										// still holds rows from the previous sheet.
										indexRowsAndCountBlank(mstrSheet);
										mergeSheetDelta(mstrSheet, jSheetDelta, jLocal, jaLMSheetDelta);
									}
								}
							} else {
								// For TDM, removals are done here because removeDeletedSheets
								// skips TDM, and existing sheets receive their whole sheet delta
								// through SheetUpdater.applyDelta.
								for(Object sheetEntry: jAprvdDeltaValue.entrySet()) {
									String xlsSheetName = (String) ((Map.Entry<String, JSONObject>)sheetEntry).getKey();
									JSONObject jvSheetDelta = ((Map.Entry<String, JSONObject>)sheetEntry).getValue();
									if(jLocal.get(xlsSheetName) != null) {
										headers = (Map<Integer, String>) ((JSONObject) jLocal.get(xlsSheetName)).get("headers");
									}
									
									if(jvSheetDelta.get("status") != null && "Removed Sheet".equalsIgnoreCase((String)jvSheetDelta.get("status"))) {
										xlsMasterBook.removeSheetAt(xlsMasterBook.getSheetIndex(xlsSheetName));
										continue;
									} else if(jvSheetDelta.get("status") != null && "Added Sheet".equalsIgnoreCase((String)jvSheetDelta.get("status"))) {
										addNewSheet(xlsMasterBook, xlsSheetName);
										processedSheets.add(xlsSheetName);
										continue;
									}
									
									Sheet mstrSheet = xlsMasterBook.getSheet(xlsSheetName);
									if(mstrSheet != null) {
										processedSheets.add(xlsSheetName);
										indexRowsAndCountBlank(mstrSheet);
										SheetUpdater.applyDelta(mstrSheet, jvSheetDelta);
									}
								}
							}
							
						} else if("SUMMARY".equalsIgnoreCase(aprvlSheetName) || "TDM".equalsIgnoreCase(xlsType)) {
							Sheet mstrSheet = xlsMasterBook.getSheet(aprvlSheetName);
							if(mstrSheet != null) {
								processedSheets.add(aprvlSheetName);
								indexRowsAndCountBlank(mstrSheet);
								SheetUpdater.applyDelta(mstrSheet, jAprvdDeltaValue);
							}
						} else if("SCENARIOS".equalsIgnoreCase(aprvlSheetName)) {
							// SCENARIOS is applied the same way, looked up by its fixed name.
							Sheet mstrSheet = xlsMasterBook.getSheet("SCENARIOS");
							if(mstrSheet != null) {
								processedSheets.add(aprvlSheetName);
								indexRowsAndCountBlank(mstrSheet);
								SheetUpdater.applyDelta(mstrSheet, jAprvdDeltaValue);
							}
						} else if("TDM".equalsIgnoreCase(xlsType)) {
							for(Object sheetEntry: jAprvdDeltaValue.entrySet()) {
								String xlsSheetName = (String) ((Map.Entry<String, JSONObject>)sheetEntry).getKey();
								JSONObject jSheetDelta = ((Map.Entry<String, JSONObject>)sheetEntry).getValue();
								if(jLocal.get(xlsSheetName) != null) {
									headers = (Map<Integer, String>) ((JSONObject) jLocal.get(xlsSheetName)).get("headers");
								}
								
								jLMDelta.get(xlsSheetName);
								Sheet mstrSheet = xlsMasterBook.getSheet(xlsSheetName);
								if(mstrSheet != null) {
									processedSheets.add(xlsSheetName);
									indexRowsAndCountBlank(mstrSheet);
									SheetUpdater.applyDelta(mstrSheet, jAprvdDeltaValue);
								}
							}
						}
					}
				}
				// The merged copy goes to -uptd first and only then is copied over the master;
				// Files.copy returns the master path used below.
				xlsMasterBook.write(fosMXlsUpdtd);
				Path pathXls = Files.copy(Paths.get(pathMXlsUptd), Paths.get(pathMXls), StandardCopyOption.REPLACE_EXISTING);
				// The current ACTIVE_JSON file for this type is moved into ARCHIVE before the
				// master workbook is converted again.
				archiveMasterFile(new StringBuilder(String.valueOf(pathBaseLocation)).append(MergeConstants.FILE_SEPARATOR)
						.append("MASTER").append(MergeConstants.FILE_SEPARATOR)
						.append("ACTIVE_JSON").append(MergeConstants.FILE_SEPARATOR).append(xlsType)
						.append(".json").toString());
				XlsToJsonConverter.convert(xlsType, "MASTER", pathXls.toAbsolutePath().toString(), pathBaseLocation);

				// Comment positions are read from the ACTIVE_JSON file, so this must run after the
				// conversion. clearRowComments then reads -uptd, removes those comments and writes
				// the result over the master, so -uptd keeps its comments.
				Map<String, List<String>> lstRowComments = collectRowComments(processedSheets, pathBaseLocation, xlsType);
				clearRowComments(Paths.get(pathMXlsUptd), pathXls, processedSheets, lstRowComments);
			}
		}
		
		return "SUCCESS";
	}
	
	/**
	 * Moves the file into an ARCHIVE folder beside it, with a timestamp before the extension; for
	 * example ACTIVE_JSON/TCM.json becomes ACTIVE_JSON/ARCHIVE/TCM-yyyyMMdd_HHmmss.json. A missing
	 * file is left alone. The name must contain a dot, because lastIndexOf would otherwise return
	 * -1 and substring would throw.
	 */
	static void archiveMasterFile(String xlsMasterFilePath) throws IOException {

		Path masterFile = Paths.get(xlsMasterFilePath);
		String fromFileName = masterFile.getFileName().toString();
		String fileName = fromFileName.substring(0, fromFileName.lastIndexOf("."));
		String extension = fromFileName.substring(fromFileName.lastIndexOf("."));
		String archivedFilePath = masterFile.getParent().toAbsolutePath() + MergeConstants.FILE_SEPARATOR + "ARCHIVE";
		String archivedFileName = new StringBuilder(fileName).append("-")
				.append(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss"))).append(extension)
				.toString();

		if (masterFile.toFile().exists()) {
			moveToArchive(masterFile, archivedFilePath, archivedFileName);
		}
	}
	
	/**
	 * Creates the archive folder if needed and moves the file into it under the given name,
	 * replacing any file already there.
	 */
	public static void moveToArchive(java.nio.file.Path toFile, String archivedFilePath, String archivedFileName)
			throws IOException {
		if (!Paths.get(archivedFilePath).toFile().exists()) {
			Files.createDirectories(Paths.get(archivedFilePath));
		}
		if (toFile.toFile().renameTo(toFile.toFile())) {
			Files.move(toFile,
					Paths.get(new StringBuilder(archivedFilePath).append(MergeConstants.FILE_SEPARATOR)
							.append(archivedFileName).toString()),
					StandardCopyOption.REPLACE_EXISTING);
		}
	}
	
	/**
	 * Drops every sheet whose APPROVAL entry has the status Removed Sheet, for non-TDM workbooks
	 * only; TDM removals happen in the merge loop. getSheetIndex gives -1 for an unknown name, so
	 * each named sheet must exist in the master.
	 */
	private static void removeDeletedSheets(Workbook xlsMasterBook, JSONObject jAprvdDelta) {
		
		for(Object oDelta: jAprvdDelta.entrySet()) {
			Map.Entry<String, Object> entryDelta = (Map.Entry<String, Object>) oDelta;
			String aprvlSheetName = entryDelta.getKey();
			JSONObject jEntryValue = (JSONObject)entryDelta.getValue();
			if("APPROVAL".equalsIgnoreCase(aprvlSheetName) && !"TDM".equalsIgnoreCase(sheetType)) {
				for(Object sheetEntry: jEntryValue.entrySet()) {
					String xlsSheetName = (String) ((Map.Entry<String, JSONObject>)sheetEntry).getKey();
					JSONObject jSheetDelta = ((Map.Entry<String, JSONObject>)sheetEntry).getValue();
					if(jSheetDelta.get("status") != null && "Removed Sheet".equalsIgnoreCase((String)jSheetDelta.get("status"))) {
						xlsMasterBook.removeSheetAt(xlsMasterBook.getSheetIndex(xlsSheetName));
					}
				}
			}
		}
	}
	
	/**
	 * Records the row of each test case ID found in column 0. It skips the header row and any row
	 * that repeats the ID header. It then sets "NEW" to the row count up to the last row less the
	 * blank or missing rows seen. Example: rows 0 to 9 with 2 blank among them give NEW 8. A
	 * repeated ID keeps its last row. Entries from earlier sheets stay in the map unless
	 * overwritten.
	 */
	static void indexRowsAndCountBlank(Sheet sheet) {
		int countBlankRows = 0;
		for(int rowIndx=1; rowIndx<=sheet.getLastRowNum(); rowIndx++) {
			String testCaseID = "";
			Row row = sheet.getRow(rowIndx);
			if(row != null && !CellUtils.isRowEmpty(row)) {
				testCaseID = CellUtils.getCellText(row.getCell(0));
				if(testCaseID != null && !testCaseID.isEmpty() && !idHeader.equalsIgnoreCase(testCaseID)) {
					rowIndexByTestCase.put(testCaseID, rowIndx);
				}
			} else {
				countBlankRows++;
			}
		}
		rowIndexByTestCase.put("NEW", sheet.getLastRowNum()+1-countBlankRows);
	}
	
	/**
	 * Writes the approved delta as JSON into the folder of the approved workbook, named from
	 * getFileNameWithoutExtension plus -approved.json, then reads it back. Returns null if no such
	 * file exists after the export.
	 */
	static JSONObject loadApprovedDelta(String xlsApprovedDelta, String xlsType) throws IOException, ParseException {
		// Parse Approved Delta Xls and get JSON
		String jApprovedFile = new StringBuilder().append(Paths.get(xlsApprovedDelta).getParent())
				.append(MergeConstants.FILE_SEPARATOR).append(MergeUtils.getFileNameWithoutExtension(xlsApprovedDelta))
				.append("-approved").append(".json").toString();
		ApprovalDeltaExporter.exportApprovedDelta(xlsApprovedDelta, jApprovedFile, xlsType);
		if(new File(jApprovedFile).exists())
			return MergeUtils.readJsonFile(jApprovedFile);
		return null;
	}
	
	// Adding newly added Sheet
	public static void addNewSheet(Workbook xlsMasterBook, String xlsSheetName) {
		// Builds the sheet from its local JSON entry, which must exist and supply index, headers
		// and rows: testCases for ORM and TCM, testData for TDM. The new sheet starts last in the
		// workbook.
		Sheet xlsNewSheet = xlsMasterBook.createSheet(xlsSheetName);
		JSONObject jLSheet = (JSONObject) MergeUtils.getLocalJson(sheetType).get(xlsSheetName);
		
		int sheetIndex = (int) jLSheet.get("index");
		// Moves the sheet to its local position only if that position is before the end. Example:
		// after creation there are 5 sheets and the new one sits at 4. A local index of 2 passes
		// (5 > 3 and 2 != 4) and the sheet moves to 2, while an index of 4 fails 5 > 5 and leaves
		// it last.
		if(xlsMasterBook.getNumberOfSheets()>sheetIndex+1 && sheetIndex != xlsMasterBook.getSheetIndex(xlsSheetName)) {
			xlsMasterBook.setSheetOrder(xlsSheetName, (Integer)jLSheet.get("index"));
		}
		
		Map<Integer, String> mapHeaders = (HashMap) jLSheet.get("headers");
		Row rowHeaders = xlsNewSheet.createRow(0);
		// Headers are keyed from 1, so header n goes to cell n-1; a seq column gets a cell with no
		// text.
		for(int indxHeader=1; indxHeader<=mapHeaders.size(); indxHeader++) {
			Cell cell = rowHeaders.createCell(indxHeader-1);
			if(!"seq".equalsIgnoreCase(mapHeaders.get(indxHeader))) {
				setTypedCellValue(cell, mapHeaders.get(indxHeader));
			}
		}
		
		// SheetUpdater keeps its own header map, which insertRow below relies on.
		SheetUpdater.headers = mapHeaders;
		
		// Row 0 holds the headers, so the first appended test case starts at row 1.
		rowIndexByTestCase.put("NEW", 1);
		// For Adding Test Steps sheet rows from Local JSON
		if("ORM".equalsIgnoreCase(sheetType) || "TCM".equalsIgnoreCase(sheetType)) {
			Map<Integer, JSONObject> mapLocalSheetTestCases = mapTestCasesByRow((JSONArray)jLSheet.get("testCases"));
			int i=1;
			// Sorting by first-step row writes test cases in their local order. Example: cases
			// whose first rows are 1 and 4, with 3 steps each: the first is appended at 1, NEW
			// becomes 4, and the second is appended at 4.
			TreeSet<Integer> sortedKeys = new TreeSet<>(mapLocalSheetTestCases.keySet());
			for(Object objKey: sortedKeys) {
				int rowNumTestCase = (int) objKey;
				JSONObject jTestCase = mapLocalSheetTestCases.get(rowNumTestCase);
				if(jTestCase != null && !jTestCase.isEmpty()) {
					addTestCaseFromLocal(jTestCase, xlsNewSheet);
				}
			}
		} else if ("TDM".equalsIgnoreCase(sheetType)) {
			// For Updating Test Data sheet rows
			Map<Object, JSONObject> m = mapDataRowsBySeq((JSONArray)jLSheet.get("testData"));
			// Data rows are inserted in seq order 1, 2 and so on up to the number of rows, looked
			// up by that number.
			for(int i=1; i<=m.size(); i++) {
				JSONObject j =  m.get(i);
				SheetUpdater.insertRow(xlsNewSheet, j);
			}
		}
	}

	// Conflict Resolution: Locally changed Vs Resolved
	public static void mergeSheetDelta(Sheet mstrSheet, JSONObject jSheetDelta, JSONObject jLocal, JSONArray jaLMSheetDelta) {
		// mapLMSheetDelta holds the local-master change per ID, and mapLocalSheet the local steps
		// per ID keyed by step number; jaLMSheetDelta must not be null.
		Map<Object, JSONObject> mapLMSheetDelta = mapByTestCaseId(jaLMSheetDelta);
		JSONObject jLocalSheet  = (JSONObject) jLocal.get(mstrSheet.getSheetName());
		JSONArray jDelta = (JSONArray) jSheetDelta.get("testCases");
		Map<Object, Map<Integer, JSONObject>> mapLocalSheet = mapStepsByTestCase((JSONArray) jLocalSheet.get("testCases"));
		// A sheet delta without a testCases list rewrites the sheet's content from every local
		// test case that has steps, through addStepsFromMap.
		if(jDelta == null) {
			for(Object key: mapLocalSheet.keySet()) {
				String testCaseID = (String)key;
				Map<Integer, JSONObject> mapNewTestCaseSteps = mapLocalSheet.get(testCaseID);
				if (mapNewTestCaseSteps != null && !mapNewTestCaseSteps.isEmpty()) {
					addStepsFromMap(mapNewTestCaseSteps, mstrSheet, testCaseID);
				}
			}
			return;
		}
		
		// Built once from the sheet as it stands before any removal or insert; applyModifiedSteps
		// and applyMovedSteps look rows up in it by ID and step position.
		Map<Object, Map<Integer, Row>> masterMap = mapRowsByTestCase(mstrSheet);
		JSONArray jaAddedTCs = new JSONArray();
		JSONArray jaRemovedTCs = new JSONArray();
		JSONArray jaAllRemovedSteps = new JSONArray();

		// Collect added, removed, and removed steps across test cases
        for (Object testCaseObj : jDelta) {
            JSONObject jTC = (JSONObject) testCaseObj;
            // An entry with a status is a whole test case added or removed, and other status
            // values are ignored. Entries without a status may carry step-level REMOVED lists,
            // which are gathered across all test cases.
            if (jTC.containsKey("status")) {
                String status = (String) jTC.get("status");
                if ("Added Test Case".equalsIgnoreCase(status)) {
                	jaAddedTCs.add(jTC);
                } else if ("Removed Test Case".equalsIgnoreCase(status)) {
                	jaRemovedTCs.add(jTC);
                }
            } else {
                JSONArray jaRemovedSteps = (JSONArray) jTC.get("REMOVED");
                if (jaRemovedSteps != null && !jaRemovedSteps.isEmpty()) {
                	jaAllRemovedSteps.addAll(jaRemovedSteps);
                }
            }
        }
        
        // Remove fully removed test cases
        Map<Integer, Integer> mapRowStepsSize = new HashMap<>();
        // Whole test cases are removed first, then single steps, both by row numbers from the
        // layout before any change. Closing the gaps shifts rows and would make those numbers
        // stale, so these removals must come before it.
        for (Object removedTcObj : jaRemovedTCs) {
            JSONObject jRmvdTestCase = (JSONObject) removedTcObj;
            Map.Entry<Integer, Integer> rowRange = removeTestCaseRows(
                (JSONArray) jRmvdTestCase.get("testSteps"), mstrSheet, jRmvdTestCase.get(idHeader));
            mapRowStepsSize.put(rowRange.getKey(), rowRange.getValue());
        }
        
        // Remove individual steps flagged for removal
        jaAllRemovedSteps.forEach(removedStep -> {
            JSONObject removedJson = (JSONObject) removedStep;
            // rowNum is the step's master row as recorded in the delta; after unwrapping it must
            // be a Long.
            int indxRemovedRow = (int) ((Long) MergeUtils.unwrapValue(removedJson.get("rowNum"))).longValue();
            mstrSheet.removeRow(mstrSheet.getRow(indxRemovedRow));
        });
        
        // Lists the empty or missing rows below the last row in ascending order and closes each by
        // shifting the rest up one row. Each earlier shift moves later gaps up by one, hence the
        // -i. Example: with gaps at 3 and 5, the first pass shifts rows 4 onward up into 3, the
        // old gap at 5 is now at 4, and the second pass shifts from 5-1+1 = 5, filling 4.
        List<Integer> lst = IntStream.range(0, mstrSheet.getLastRowNum()).boxed().filter(rowIndx -> mstrSheet.getRow(rowIndx) == null || CellUtils.isRowEmpty(mstrSheet.getRow(rowIndx))).collect(Collectors.toList());
        for(int i=0; i<lst.size(); i++) {
        	mstrSheet.shiftRows(lst.get(i)-i+1, mstrSheet.getLastRowNum(), -1);
        }
        
        // Added test cases are written after the gaps are closed. The index is rebuilt before each
        // one because every insert moves rows and NEW.
        for (Object addedTcObj : jaAddedTCs) {
            JSONObject jTestCase = (JSONObject) addedTcObj;
            indexRowsAndCountBlank(mstrSheet);
			addTestCaseSteps(mstrSheet, jTestCase);
        }
        
        // The remaining entries are step-level changes to existing test cases; the index is
        // rebuilt per case so its start row reflects earlier inserts.
        for(int i=0; i<jDelta.size(); i++) {
        	JSONObject testcase = (JSONObject) jDelta.get(i);
			String objTestCaseID = (String) testcase.get(idHeader);
			if(testcase.containsKey("status")) {
				continue;
			}
			indexRowsAndCountBlank(mstrSheet);
			
			JSONObject jLMDelta = mapLMSheetDelta.get(objTestCaseID);
			Map<Integer, Row> masterRows = masterMap.get(objTestCaseID);
			Map<Integer, JSONObject> localSteps = mapLocalSheet.get(objTestCaseID);
			
			// Apply Added Steps
			JSONArray added = (JSONArray) testcase.get("ADDED");
			// Added steps need only the current start row, so they go in whether or not the
			// local-master delta has this test case.
			if(added != null && !added.isEmpty()) {
				addAddedSteps(added, mstrSheet, objTestCaseID);
			}
			
			// Modified, moved and conflicted steps take their new cell values from the
			// local-master delta, so they are applied only when it has an entry for this ID.
			// Conflicted entries use the same path as modified ones but draw from the CONFLICTED
			// list.
			if(jLMDelta != null) {
				// Apply Modified Steps
				JSONArray jaModified = (JSONArray) testcase.get("MODIFIED");
				if(jaModified != null && !jaModified.isEmpty())
					applyModifiedSteps(jaModified, masterMap, (JSONArray)jLMDelta.get("MODIFIED"), objTestCaseID);
				
				// Apply Moved Steps
				JSONArray moved = (JSONArray) testcase.get("MOVED");
				if(moved != null && !moved.isEmpty())
					applyMovedSteps(objTestCaseID, moved, mstrSheet, localSteps, masterRows, jLMDelta);
				
				// Apply Conflicted Actions
				JSONArray jaConflicted = (JSONArray) testcase.get("CONFLICTED");
				if(jaConflicted != null && !jaConflicted.isEmpty())
					applyModifiedSteps(jaConflicted, masterMap, (JSONArray)jLMDelta.get("CONFLICTED"), objTestCaseID);
			}
		}
	}
	
	// Mapping Local-Master Delta by Test Case ID
	private static Map<Object, JSONObject> mapByTestCaseId(JSONArray jaLMSheetDelta) {
		// Entries lacking the ID column are skipped; a repeated ID keeps its last entry.
		Map<Object, JSONObject> map = new HashMap<>();
		for(int i=0; i<jaLMSheetDelta.size(); i++) {
			JSONObject j = (JSONObject) jaLMSheetDelta.get(i);
			if(j.get(idHeader) != null)
				map.put(j.get(idHeader), j);
		}
		return map;
	}
	
	// Collecting rows for TC by Mapping Test Case ID
	private static Map<Object, Map<Integer, Row>> mapRowsByTestCase(Sheet sheet) {
		// Groups rows into test cases. A row with text in column 0 starts a new group under that
		// text, and the rows after it join the group, numbered from 1. Blank or missing rows are
		// skipped and not counted, and rows before the first ID are dropped. Example: row 1 TC1,
		// row 2 blank, row 3 without an ID and row 4 TC2 give TC1 {1: row 1, 2: row 3} and TC2 {1:
		// row 4}. A repeated ID replaces the earlier group.
		int rowCount = 0;
        int numberOfRows = sheet.getLastRowNum()+1;
        Map<Object, Map<Integer, Row>> data = new HashMap<>();
        Map<Integer, Row> rows = null;
        for (int i = 1; i < numberOfRows; i++) {
            Row row = sheet.getRow(i);
            if(row == null || CellUtils.isRowEmpty(row))
            	continue;
            Cell cell = row.getCell(0);
            if (cell != null && !CellUtils.getCellText(cell).isEmpty()){
                rowCount = 0;
                // New group of rows are starting. Create empty map
                rows = new HashMap<>();
                // Add new map to resulting data Map
                data.put(CellUtils.getCellText(cell), rows);
            }
            if (rows != null) {
                // Row is appended to a group of rows, which belongs to the same Test Case
                rowCount++;
                rows.put(rowCount, row);
            }
        }
        return data;
	}
	
	// Collecting Steps by Test Case ID
	private static Map<Object, Map<Integer, JSONObject>> mapStepsByTestCase(JSONArray jaTestCases) {
		// Maps each local test case ID to its steps keyed by info.stepSeq. The cast from Object to
		// int requires stepSeq to be an Integer; a Long would throw ClassCastException.
		Map<Object, Map<Integer, JSONObject>> data = new HashMap<>();
		for(Object testCaseObj: jaTestCases) {
			JSONObject jTestCase = (JSONObject) testCaseObj;
			Map<Integer, JSONObject> mapLocalSteps = new HashMap<Integer, JSONObject>();
			Object testCaseID = jTestCase.get(idHeader);
			JSONArray jSteps = (JSONArray) jTestCase.get("testSteps");
			for(Object step : jSteps) {
				JSONObject jStep = (JSONObject) step;
				JSONObject jInfo =  (JSONObject) jStep.get("info");
				Integer stepSEQ = (int) jInfo.get("stepSeq");
				mapLocalSteps.put(stepSEQ, jStep);
			}
			data.put(testCaseID, mapLocalSteps);
		}
		return data;
	}

	// Mapping Test Cases by the row number of their first step
	private static Map<Integer, JSONObject> mapTestCasesByRow(JSONArray jaTestCases) {
		// Keys each test case by the rowNum of its first step, which must be an Integer. A case
		// with no steps gets key 0, and cases sharing a first row keep only the last.
		Map<Integer, JSONObject> data = new HashMap<>();
		for(Object testCaseObj: jaTestCases) {
			JSONObject jTestCase = (JSONObject) testCaseObj;
			JSONArray jSteps = (JSONArray) jTestCase.get("testSteps");
			int rowNum = 0;
			for(Object step : jSteps) {
				JSONObject jStep = (JSONObject) step;
				rowNum = (int) jStep.get("rowNum");
				break;
			}
			data.put(rowNum, jTestCase);
		}
		return data;
	}
	
	// Mapping Steps/Data by Step Number
	private static Map<Integer, JSONObject> mapStepsBySeq(JSONArray jaTestSteps) {
		// Keys one test case's steps the same way as mapStepsByTestCase; a repeated stepSeq keeps
		// the last step.
		Map<Integer, JSONObject> mapLocalSteps = new HashMap<Integer, JSONObject>();
		for(Object step : jaTestSteps) {
			JSONObject jStep = (JSONObject) step;
			JSONObject jInfo =  (JSONObject) jStep.get("info");
			Integer stepSEQ = (int) jInfo.get("stepSeq");
			mapLocalSteps.put(stepSEQ, jStep);
		}
		return mapLocalSteps;
	}
	
	// Mapping Data Rows by Step Sequence
	private static Map<Object, JSONObject> mapDataRowsBySeq(JSONArray jaDataRows) {
		// Keys data rows by their raw seq value with no conversion; a repeated seq keeps the last
		// row.
		Map<Object, JSONObject> mapDataRows = new HashMap<>();
		for(Object dataRowObj: jaDataRows) {
			JSONObject jDataRow = (JSONObject) dataRowObj;
			mapDataRows.put(jDataRow.get("seq"), jDataRow);
		}
		return mapDataRows;
	}
	
	// Applying Modified/Conflicted Delta
	public static void applyModifiedSteps(JSONArray jaModified, Map<Object, Map<Integer, Row>> masterMap, JSONArray jaLocalMaster, String testCaseID) {
		// For each approved entry, seq and stepSeq select the matching local-master step, and
		// stepSeq is also the step's position in this ID's master group. Both must exist, since
		// the results are used without a null check; entries that are not approved are ignored.
		for(int i=0; i<jaModified.size(); i++) {
			JSONObject jApprovedDelta = (JSONObject) jaModified.get(i);
			if(isApproved(jApprovedDelta)) {
				int seq = (int) ((Long) MergeUtils.unwrapValue(jApprovedDelta.get("seq"))).longValue();
				int stepSeq = (int) ((Long) MergeUtils.unwrapValue(jApprovedDelta.get("stepSeq"))).longValue();
				JSONObject jlocalMaster = findStepBySeq(jaLocalMaster, seq, stepSeq);
				Row masterRow = masterMap.get(testCaseID).get(stepSeq);
				applyCommentedCells(masterRow, jlocalMaster);
			}
		}
	}
	
	// Applying Moved Delta
	public static void applyMovedSteps(String testCaseID, JSONArray jaMovedSteps, Sheet sheet, Map<Integer, JSONObject> mapLocalSteps, Map<Integer, Row> mapMasterRows, JSONObject jLMDelta) {
		// Each approved move copies commented cells from the matching local-master MOVED entry;
		// relocateMovedRows then rewrites the rows from the local steps.
		for (Object movedObj : jaMovedSteps) {
	        JSONObject jApprovedDelta = (JSONObject) movedObj;
	        if(isApproved(jApprovedDelta) && jLMDelta != null)
				applyMatchedRows(jApprovedDelta, (JSONArray)jLMDelta.get("MOVED"), mapMasterRows);
		}
		relocateMovedRows(testCaseID, mapLocalSteps, jaMovedSteps, sheet);
	}
	
	/**
	 * Writes each approved moved step's local content to the row at start + stepSeq - 1; for
	 * example, a test case indexed at row 10 puts step 3 on row 12. The ID must be in
	 * rowIndexByTestCase, and the target row and the local step must exist.
	 */
	private static void relocateMovedRows(String testCaseID, Map<Integer, JSONObject> mapLocalSteps, JSONArray jaMovedSteps, Sheet masterSheet) {
		int rowIndex = rowIndexByTestCase.get(testCaseID);
		for (Object obj : jaMovedSteps) {
			JSONObject jMovedStep = (JSONObject) obj;
			if(!isApproved(jMovedStep))
				continue;
			int stepSeq = (int) ((Long) MergeUtils.unwrapValue(jMovedStep.get("stepSeq"))).longValue();
			Row masterRow = masterSheet.getRow(rowIndex+stepSeq-1);
			writeStepToRow(mapLocalSteps.get(stepSeq), masterRow);
		}
	}

	/**
	 * True only for a userAction of YES or Y, in any case. The trim serves only the blank check,
	 * so a value with surrounding spaces, such as ' Y', is not approved.
	 */
	private static boolean isApproved(JSONObject jApprovedDelta) {
		boolean flag = false;
		String action = (String) MergeUtils.unwrapValue(jApprovedDelta.get("userAction"));
		if(action != null && !action.trim().isEmpty() && ("YES".equalsIgnoreCase(action) || "Y".equalsIgnoreCase(action))) {
			flag = true;
		}
		return flag;
	}
	
	/**
	 * Writes only the columns whose local-master object has a comment key, walking headers 1 to n
	 * onto cells 0 to n-1 and creating missing cells. Each written cell gets a timestamped comment
	 * naming the license holder, then the unwrapped value typed by setTypedCellValue.
	 */
	private static void applyCommentedCells(Row masterRow, JSONObject jlocalMaster) {
		for(int i=1; i<=headers.size(); i++) {
			String cellName = headers.get(i);
			JSONObject localMasterJson = (JSONObject) jlocalMaster.get(cellName);
			if(localMasterJson == null || !localMasterJson.containsKey("comment")) {
				continue;
			}
			Cell cell = masterRow.getCell(i-1);
			if(cell == null)
				cell = masterRow.createCell(i-1);
			MergeUtils.addTimestampedComment(masterRow.getSheet(), cell, new StringBuilder().append("modifiedBy:").append(LicenseUtil.getLicenseHolder()).toString());
			setTypedCellValue(cell, MergeUtils.unwrapValue(localMasterJson));
		}
	}

	/**
	 * Null values, and values that are not Boolean, Number or String, leave the cell as it is.
	 * Numbers and numeric text are stored as doubles: '0012' becomes 12 and '1e3' becomes 1000. '
	 * 5 ' also becomes 5, because Double.parseDouble accepts surrounding spaces where
	 * Long.parseLong does not. Only other text is stored as a string.
	 */
	private static void setTypedCellValue(Cell cell, Object value) {
	    if (value == null) return;

	    if(value instanceof Boolean) {
	    	cell.setCellValue((boolean) value);
	    }else if (value instanceof Number) {
	        cell.setCellValue(((Number) value).doubleValue());
	    } else if (value instanceof String) {
	        if(isLongText((String)value)) {
	        	cell.setCellValue(Long.parseLong((String) value));
	        } else if(isDoubleText((String)value)) {
	        	cell.setCellValue(Double.parseDouble((String) value));
	        } else {
	        	cell.setCellValue((String) value);
	        }
	    }
	}
	
	/**
	 * Checks for whole numbers by attempting Long.parseLong; a number outside the long range fails
	 * here and falls through to the double check.
	 */
	private static boolean isLongText(String text)
	{
	    try {
	        Long.parseLong(text);
	        return true;
	    } catch (NumberFormatException ex) {
	        return false;
	    }
	}
	
	private static boolean isDoubleText(String text)
	{
	    try {
	        Double.parseDouble(text);
	        return true;
	    } catch (NumberFormatException ex) {
	        return false;
	    }
	}

	/**
	 * Searches the local-master entries in order for the one whose info seq and stepSeq both
	 * match; both must be Long values there. Returns null when none matches.
	 */
	private static JSONObject findStepBySeq(JSONArray array, int seq, int stepSeq) {
	    int size = array.size();
	    for(int i=0; i<size; i++) {
	    	JSONObject j = (JSONObject) array.get(i);
	    	JSONObject info = (JSONObject) j.get("info");
	    	int index = (int) ((Long)info.get("seq")).longValue();
	    	int stepIndex = (int) ((Long)info.get("stepSeq")).longValue();
	    	if(index == seq && stepIndex == stepSeq)
	    		return j;
	    }
	    return null;
	}

	/**
	 * Matches a moved step by its key, which is the OR, PAGE and ELEMENT REF values joined with
	 * dots, plus its ACTION. It first compares against the local-master entries, then, for each
	 * matching entry, against this test case's master rows. The first matching row takes that
	 * entry's commented cells; the break ends only the row search, so later entries can match as
	 * well.
	 */
	private static void applyMatchedRows(JSONObject jApprovedDelta, JSONArray jaLocalMaster, Map<Integer, Row> rows) {
		StringBuilder approvedfullOr = new StringBuilder();
		String approvedaction = null;
		Iterator<?> approvediterator = jApprovedDelta.keySet().iterator();
		while(approvediterator.hasNext()) {
			String columnName = (String) approvediterator.next();
			// Key parts are joined in the object's key iteration order; for example, PAGE Login
			// and ELEMENT REF btn build .Login.btn, and the leading dot is dropped below to give
			// Login.btn.
			if(columnName.equalsIgnoreCase("OR") || columnName.equalsIgnoreCase("PAGE") || columnName.equalsIgnoreCase("ELEMENT REF")) {
				approvedfullOr.append(new StringBuilder().append(".").append(MergeUtils.unwrapValue(jApprovedDelta.get(columnName))).toString());
			}
			if(columnName.equalsIgnoreCase("ACTION")) {
				approvedaction = (String) MergeUtils.unwrapValue(jApprovedDelta.get(columnName));
			}
		}
		// Dropping the first dot also works on an empty key, where replace from 0 to 1 changes
		// nothing.
		approvedfullOr.replace(0, 1, "");
		//Starting Locally changed Matching Search
		int size = jaLocalMaster.size();
		for(int i=0; i<size; i++) {
			JSONObject j = (JSONObject) jaLocalMaster.get(i);
			Iterator<?> localiterator = j.keySet().iterator();
			StringBuilder localFullOr = new StringBuilder();
			String localAction = null;
			while(localiterator.hasNext()) {
				String columnName = (String) localiterator.next();
				if("OR".equalsIgnoreCase(columnName) || "PAGE".equalsIgnoreCase(columnName) || "ELEMENT REF".equalsIgnoreCase(columnName)) {
					String value = (String) MergeUtils.unwrapValue(j.get(columnName));
					localFullOr.append(new StringBuilder().append(".").append(value).toString());
				}
				else if(columnName.equalsIgnoreCase("ACTION")) {
					localAction = (String) MergeUtils.unwrapValue(j.get(columnName));
				}
			}
			localFullOr.replace(0, 1, "");
			if(isSameKey(approvedfullOr, approvedaction, localFullOr, localAction)) {
				// Search in Master
				Iterator<Row> iterator = rows.values().iterator();
				while(iterator.hasNext()) {
					Row row = iterator.next();
					StringBuilder rowFullOr = new StringBuilder();
					String rowAction = null;
					// For master rows the key comes from the cells under the headers named OR,
					// PAGE or ELEMENT REF, read in headers order, with ACTION taken from its own
					// column.
					Iterator<Integer> headersiterator = headers.keySet().iterator();
					while(headersiterator.hasNext()) {
						Integer integer = headersiterator.next();
						String columnName = headers.get(integer);
						if("OR".equalsIgnoreCase(columnName) || "PAGE".equalsIgnoreCase(columnName) || "ELEMENT REF".equalsIgnoreCase(columnName)) {
							String cellValue = CellUtils.getCellText(row.getCell(integer-1));
							rowFullOr.append(new StringBuilder().append(".").append(cellValue).toString());
						}
						else if(columnName.equalsIgnoreCase("ACTION")) {
							rowAction = CellUtils.getCellText(row.getCell(integer-1));
						}
					}
					rowFullOr.replace(0, 1, "");
					if(isSameKey(approvedfullOr, approvedaction, rowFullOr, rowAction)) {
						//Found the matching row
						applyCommentedCells(row, j);
						break; // Matched Row
					}
				}
			}
		}
	}
	
	/**
	 * Compares the keys without the action first, then with it. The second comparison appends to
	 * copies, so the caller's builders stay as they were.
	 */
	private static boolean isSameKey(StringBuilder sourceFullOr, String sourceAction, StringBuilder targetFullOr, String targetAction) {
		boolean flag = false;
		// Both comparisons ignore case, so Login.btn matches LOGIN.BTN.
		if(sourceFullOr.toString().equalsIgnoreCase(targetFullOr.toString()) ||
		   new StringBuilder(sourceFullOr).append(new StringBuilder().append(".").append(sourceAction).toString()).toString().equalsIgnoreCase(new StringBuilder(targetFullOr).append(new StringBuilder().append(".").append(targetAction).toString()).toString())) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Copies the local step's values into the row by header name, skipping missing values so
	 * existing cells stay. The ID column is written only for step 1, which keeps the ID on a test
	 * case's first row alone; mapRowsByTestCase and indexRowsAndCountBlank rely on that layout to
	 * find where a test case starts.
	 */
	private static void writeStepToRow(JSONObject localJson, Row row) {
		Iterator<Integer> iterator = headers.keySet().iterator();
		while(iterator.hasNext()) {
			Integer integer = iterator.next();
			int stepSeq;
			
			// stepSeq may sit at top level (a Long) or inside info (an Integer in local steps).
			if(localJson.get("stepSeq") == null) {
				stepSeq = (int) ((Number)((JSONObject)localJson.get("info")).get("stepSeq")).longValue();
			} else {
				stepSeq = (int) ((Long)localJson.get("stepSeq")).longValue();
			}
			
			String columnName = headers.get(integer);
			if(!idHeader.equalsIgnoreCase(columnName)) {
				Object cellValue = localJson.get(columnName);
				if(cellValue != null) {
					Cell cell = row.getCell(integer-1);
					if(cell == null)
						cell = row.createCell(integer-1);
					setTypedCellValue(cell, cellValue);
				}
			} else if(stepSeq == 1){
				Object cellValue = localJson.get(columnName);
				if(cellValue != null) {
					Cell cell = row.getCell(integer-1);
					if(cell == null)
						cell = row.createCell(integer-1);
					setTypedCellValue(cell, cellValue);
				}
			} 
		}
	}
	
	// Add Steps to Added TestCase
	public static void addTestCaseSteps(Sheet mstrSheet, JSONObject jTestCase) {
		// Keys the ADDED steps by stepSeq, a Long after unwrapping. A step with stepSeq 1 must be
		// present, since its rowNum places the test case.
		Map<Integer, JSONObject> mapNewTestCaseSteps = new HashMap<>();
		for(Object o : (JSONArray)jTestCase.get("ADDED")) {
			JSONObject jStep = (JSONObject) o;
			Integer stepSEQ = (int) ((Long) MergeUtils.unwrapValue(jStep.get("stepSeq"))).longValue();
			mapNewTestCaseSteps.put(stepSEQ, jStep);
		}
		
		JSONObject jFirstStep = mapNewTestCaseSteps.get(1);
		int rowIndexOfTestCase;
		boolean flgAppend;
		// A first row at or past NEW appends at NEW, and an earlier one is written at its recorded
		// row. Example: with NEW at 40, a first rowNum of 45 appends from row 40, while 12 is
		// written at row 12.
		if(!rowIndexByTestCase.isEmpty() && MergeUtils.getIntField(jFirstStep, "rowNum") >= rowIndexByTestCase.get("NEW")) {
			rowIndexOfTestCase = rowIndexByTestCase.get("NEW");
			flgAppend = true;
		} else {
			rowIndexOfTestCase = MergeUtils.getIntField(jFirstStep, "rowNum");
			flgAppend = false;
		}
		
		mapNewTestCaseSteps.entrySet().stream().forEach(entry -> {
			JSONObject jTestStep = entry.getValue();
			// Each step is stamped with the test case ID before it is written. Only ORM and TCM
			// sheets have a writer, so other types write nothing.
			jTestStep.put(idHeader, jTestCase.get(idHeader));
			if("ORM".equalsIgnoreCase(sheetType)) {
				TestStepWriter.writeTestStep(mstrSheet, jTestStep, true, rowIndexOfTestCase, flgAppend);
			} 
			else if("TCM".equalsIgnoreCase(sheetType)) {
				TestStepRowWriter.writeTestStep(mstrSheet, jTestStep, true, rowIndexOfTestCase, flgAppend);
			}
		});
		
		// NEW advances by the number of steps written, so 40 with 3 steps becomes 43; with no NEW
		// entry it is set to 1.
		if(rowIndexByTestCase.get("NEW") == null) {
			rowIndexByTestCase.put("NEW", 1);
		} else {
			rowIndexByTestCase.put("NEW", rowIndexByTestCase.get("NEW")+mapNewTestCaseSteps.size());
		}
	}
	
	// Add Steps to Added TestCase from Local Master
	public static void addTestCaseFromLocal(JSONObject jTestCase, Sheet sheet) {
		// Uses the same placement rule as addTestCaseSteps, but its steps come from local JSON
		// keyed by info.stepSeq, and rowNum must be an Integer. The step objects are changed in
		// place: the ID is added, and info.stepSeq is copied to a top-level stepSeq object under
		// value before writing.
		Map<Integer, JSONObject> mapNewTestCaseSteps = mapStepsBySeq((JSONArray) jTestCase.get("testSteps"));
		JSONObject jFirstStep = mapNewTestCaseSteps.get(1);
		int rowIndexOfTestCase;
		boolean flgAppend;
		int rowNum = (int) jFirstStep.get("rowNum");
		if(!rowIndexByTestCase.isEmpty() && rowNum >= rowIndexByTestCase.get("NEW")) {
			rowIndexOfTestCase = rowIndexByTestCase.get("NEW");
			flgAppend = true;
		} else {
			rowIndexOfTestCase = (int) jFirstStep.get("rowNum");
			flgAppend = false;
		}
		
		mapNewTestCaseSteps.entrySet().stream().forEach(entry -> {
			JSONObject jTestStep = entry.getValue();
			JSONObject jInfo = (JSONObject) jTestStep.get("info");
			
			JSONObject jStepSEQ = new JSONObject();
			jStepSEQ.put("value", jInfo.get("stepSeq"));
			
			jTestStep.put(idHeader, jTestCase.get(idHeader));
			jTestStep.put("stepSeq", jStepSEQ);
			if("ORM".equalsIgnoreCase(sheetType)) {
				TestStepWriter.writeTestStep(sheet, jTestStep, true, rowIndexOfTestCase, flgAppend);
			} 
			else if("TCM".equalsIgnoreCase(sheetType)) {
				TestStepRowWriter.writeTestStep(sheet, jTestStep, true, rowIndexOfTestCase, flgAppend);
			}
		});
		
		if(rowIndexByTestCase.get("NEW") == null) {
			rowIndexByTestCase.put("NEW", 1);
		} else {
			rowIndexByTestCase.put("NEW", rowIndexByTestCase.get("NEW")+mapNewTestCaseSteps.size());
		}
	}

	/**
	 * Writes a prepared map of local steps for one ID, placed and stamped as in
	 * addTestCaseFromLocal, and advances NEW the same way; the map must contain step 1.
	 */
	public static void addStepsFromMap(Map<Integer, JSONObject> mapNewTestCaseSteps, Sheet sheet, Object testCaseID) {
		JSONObject jFirstStep = mapNewTestCaseSteps.get(1);
		int rowIndexOfTestCase;
		boolean flgAppend;
		int rowNum =  (int) jFirstStep.get("rowNum");
		if(!rowIndexByTestCase.isEmpty() && rowNum >= rowIndexByTestCase.get("NEW")) {
			rowIndexOfTestCase = rowIndexByTestCase.get("NEW");
			flgAppend = true;
		} else {
			rowIndexOfTestCase = (int) jFirstStep.get("rowNum");
			flgAppend = false;
		}
		
		mapNewTestCaseSteps.entrySet().stream().forEach(entry -> {
			JSONObject jTestStep = entry.getValue();
			JSONObject jInfo = (JSONObject) jTestStep.get("info");
			
			JSONObject jStepSEQ = new JSONObject();
			jStepSEQ.put("value", jInfo.get("stepSeq"));
			
			jTestStep.put(idHeader, testCaseID);
			jTestStep.put("stepSeq", jStepSEQ);
			if("ORM".equalsIgnoreCase(sheetType)) {
				TestStepWriter.writeTestStep(sheet, jTestStep, true, rowIndexOfTestCase, flgAppend);
			} 
			else if("TCM".equalsIgnoreCase(sheetType)) {
				TestStepRowWriter.writeTestStep(sheet, jTestStep, true, rowIndexOfTestCase, flgAppend);
			}
		});
		
		if(rowIndexByTestCase.get("NEW") == null) {
			rowIndexByTestCase.put("NEW", 1);
		} else {
			rowIndexByTestCase.put("NEW", rowIndexByTestCase.get("NEW")+mapNewTestCaseSteps.size());
		}
	}

	// Applying Added Steps
	public static void addAddedSteps(JSONArray added, Sheet mstrSheet, Object testCaseID) {
		// Stamps each added step with the ID wrapped under value and writes it relative to the
		// test case's start row, or row 0 if the ID is not indexed. Unlike the whole-test-case
		// paths, it passes false for both flags and leaves NEW unchanged.
		for(int aryIdx=0; aryIdx<added.size(); aryIdx++) {
			JSONObject jTestStep = (JSONObject) added.get(aryIdx);
			JSONObject j = new JSONObject();
			j.put("value", testCaseID);
			jTestStep.put(idHeader, j);
			
			int rowIndexOfTestCase = 0;
			if(rowIndexByTestCase.containsKey(testCaseID))
				rowIndexOfTestCase = rowIndexByTestCase.get(testCaseID);
			
			if("ORM".equalsIgnoreCase(sheetType)) {
				TestStepWriter.writeTestStep(mstrSheet, jTestStep, false, rowIndexOfTestCase, false);
			} else if ("TCM".equalsIgnoreCase(sheetType)) {
				TestStepRowWriter.writeTestStep(mstrSheet, jTestStep, false, rowIndexOfTestCase, false);
			}
		}
	}

	// Removing the rows of a removed Test Case
	public static Map.Entry<Integer, Integer> removeTestCaseRows(JSONArray removed, Sheet sheet, Object testCaseID) {
		// The returned entry reports the first removed step's rowNum as key and the step count as
		// value, both computed when read; setValue changes nothing and returns null.
		Map.Entry<Integer, Integer> rowRange = new Map.Entry() {
			public Integer firstRowNum() {
				return (int) ((Long)((JSONObject)removed.get(0)).get("rowNum")).longValue();
			}

			public  Integer removedCount() {
				return removed.size();
			}

			public Integer replaceValue(Integer value) {
				return null;
			}

			@Override
			public Object getKey() {
				return firstRowNum();
			}

			@Override
			public Object setValue(Object o) {
				return replaceValue((Integer) o);
			}

			@Override
			public Object getValue() {
				return removedCount();
			}
		};
		
		// Removes one row per removed step, starting at the ID's indexed first row; for example,
		// start 20 with 3 steps clears rows 20 to 22. The ID must be indexed and each row present.
		// The gaps left here are closed later by the shift in mergeSheetDelta.
		int rowIndex = rowIndexByTestCase.get(testCaseID);
		for(int i=rowIndex; i<rowIndex+removed.size(); i++) {
			sheet.removeRow(sheet.getRow(i));
		}
		return rowRange;
	}
	
	/**
	 * Reads the ACTIVE_JSON file for this type and, for each merged sheet, collects row-column
	 * positions of entries flagged addedBy or modifiedBy for clearRowComments. Every merged sheet
	 * gets a list, possibly an empty one.
	 */
	public static Map<String, List<String>> collectRowComments(List<String> mergedSheets, String pathBaseLocation, String typeXls) throws IOException, net.minidev.json.parser.ParseException {
		JSONParser jParser = new JSONParser();
		net.minidev.json.JSONObject jMasterXLS = (net.minidev.json.JSONObject) jParser.parse(Files.newBufferedReader(Paths.get(new StringBuilder(String.valueOf(pathBaseLocation)).append(MergeConstants.FILE_SEPARATOR).append("MASTER")
				.append(MergeConstants.FILE_SEPARATOR).append("ACTIVE_JSON").append(MergeConstants.FILE_SEPARATOR).append(typeXls).append(".json").toString()), Charset.forName("UTF8")));
		Configuration.builder().options(Option.AS_PATH_LIST).build();
		String jPathStepModified = null, jPathStepAdded = null, jPathCaseAdded = null;
		
		Map<String, List<String>> mapSheetRowComments = new HashMap<>();
		for(String mergedSheet : mergedSheets) {
			List<String> lstRowComments = new ArrayList<String>();
			// queryCommentPaths finds columns through headers, so they are set to this sheet's
			if(MergeUtils.getLocalJson(typeXls).get(mergedSheet) != null) {
				headers = (Map<Integer, String>) ((JSONObject) MergeUtils.getLocalJson(typeXls).get(mergedSheet)).get("headers");
			}
			// ORM and TCM look for added test cases, added steps and objects with modifiedBy
			// anywhere inside a step; TDM looks in testData rows for added and modified entries.
			// The '..' deep scan returns nested cell objects, whose paths end in a column name.
			if("ORM".equalsIgnoreCase(typeXls) || "TCM".equalsIgnoreCase(typeXls)) {
		        jPathStepModified = new StringBuilder("$.").append(mergedSheet).append(".").append("testCases")
		        		.append("[*].").append("testSteps").append("[*]..[?(@.").append("modifiedBy").append(")]").toString();
		        jPathStepAdded = new StringBuilder("$.").append(mergedSheet).append(".").append("testCases")
		        		.append("[*].").append("testSteps").append("[*].[?(@.").append("addedBy").append(")]").toString();
		        jPathCaseAdded = new StringBuilder("$.").append(mergedSheet).append(".").append("testCases")
		        		.append("[*].[?(@.").append("addedBy").append(")]").toString();
		    } else if("TDM".equalsIgnoreCase(typeXls)) {
		    	jPathStepModified = new StringBuilder("$.").append(mergedSheet).append(".").append("testData")
		        		.append("[*]..[?(@.").append("modifiedBy").append(")]").toString();
		        jPathStepAdded = new StringBuilder("$.").append(mergedSheet).append(".").append("testData")
		        		.append("[*]..[?(@.").append("addedBy").append(")]").toString();
		    }
			
			List<String> lst =  null;
			if("ORM".equalsIgnoreCase(typeXls) || "TCM".equalsIgnoreCase(typeXls)) {
				lst = queryCommentPaths(jMasterXLS, jPathCaseAdded, "testCase", "ADDED");
				if(lst != null && !lst.isEmpty())
					lstRowComments.addAll(lst);
				lst = queryCommentPaths(jMasterXLS, jPathStepAdded, "testStep", "ADDED");
				if(lst != null && !lst.isEmpty())
					lstRowComments.addAll(lst);
				lst = queryCommentPaths(jMasterXLS, jPathStepModified, "testStep", "MODIFIED");
				if(lst != null && !lst.isEmpty())
					lstRowComments.addAll(lst);
			} else if("TDM".equalsIgnoreCase(typeXls)) {
				lst = queryCommentPaths(jMasterXLS, jPathStepAdded, "testData", "ADDED");
				if(lst != null && !lst.isEmpty())
					lstRowComments.addAll(lst);
				lst = queryCommentPaths(jMasterXLS, jPathStepModified, "testData", "MODIFIED");
				if(lst != null && !lst.isEmpty())
					lstRowComments.addAll(lst);
			}
			
			mapSheetRowComments.put(mergedSheet, lstRowComments);
		}
		return mapSheetRowComments;
	}
	
    /**
     * Runs the query once for values and, if any match, again with AS_PATH_LIST to get their paths
     * in bracket form. Returns null when nothing matches, which callers check.
     */
    static List<String> queryCommentPaths(net.minidev.json.JSONObject jXls, String jPath, String jPathType, String actionType)
    {
	    net.minidev.json.JSONArray ja = (net.minidev.json.JSONArray) MergeUtils.readJsonPath(jXls.toJSONString(), jPath);
	    if(!ja.isEmpty()) {
		    Configuration conf1 = Configuration.builder().options(Option.AS_PATH_LIST).build();
		    List<String> lst = JsonPath.using(conf1).parse(jXls.toJSONString()).read(jPath, List.class);
			List<String> lstRowAdded = new ArrayList<String>();
			for(String strRowPath : lst) {
				int rowIndx = 0, clmnIndx = 0;
				// An added test case marks its first step's row at column 0; added steps or data
				// rows mark a fixed column per sheet type.
				if("testCase".equalsIgnoreCase(jPathType)) {
					rowIndx = JsonPath.parse(jXls.toJSONString()).read(new StringBuilder(strRowPath).append(".")
							.append("testSteps").append("[0].").append("rowNum").toString());
					
				} else if("testStep".equalsIgnoreCase(jPathType) || "testData".equalsIgnoreCase(jPathType)) {
					if("ADDED".equalsIgnoreCase(actionType)) {
						rowIndx = JsonPath.parse(jXls.toJSONString()).read(new StringBuilder(strRowPath).append(".")
								.append("rowNum").toString());
						if("ORM".equals(sheetType)) {
							clmnIndx = MergeUtils.indexOfHeader(headers, "ELEMENTNAME")-1;
						} else if("TCM".equals(sheetType)) {
							clmnIndx = MergeUtils.indexOfHeader(headers, "OR")-1;
						} else if("TDM".equals(sheetType)) {
							clmnIndx = MergeUtils.indexOfHeader(headers, "KEY")-1;
						}
					} else if("MODIFIED".equalsIgnoreCase(actionType)) {
						// A modified path ends in the cell's column, as in
						// $['S1']['testCases'][0]['testSteps'][2]['ACTION']. Cutting the last
						// bracket gives the step path whose rowNum is read, and the text between
						// [' and '] gives the column name, which is looked up in headers.
						rowIndx = JsonPath.parse(jXls.toJSONString()).read(new StringBuilder(strRowPath.substring(0, strRowPath.lastIndexOf('['))).append(".")
								.append("rowNum").toString());
						clmnIndx = MergeUtils.indexOfHeader(headers, strRowPath.substring(strRowPath.lastIndexOf('[')+2, strRowPath.lastIndexOf(']')-1))-1;
					}
				}
				// Positions on row 0 or with a negative column are dropped.
				if(rowIndx > 0 && clmnIndx >= 0){
					lstRowAdded.add(new StringBuilder().append(rowIndx).append("-").append(clmnIndx).toString());
		    	}
			}
			return lstRowAdded;
	    }
	    return null;
    }
	
    /**
     * Reads the -uptd workbook, removes the comment on each listed cell of the merged sheets, and
     * writes the result to the master path, so -uptd keeps its comments. Each entry splits at its
     * last dash, so '12-3' means row 12, cell 3.
     */
    public static void clearRowComments(Path pathMXlsUptd, Path pathMXls, List<String> mergedSheets, Map<String, List<String>> mapSheetRowComments) throws IOException
    {
        try (FileInputStream fisMXlsCopy = new FileInputStream(pathMXlsUptd.toFile()); Workbook xlsMasterBook = new XSSFWorkbook(fisMXlsCopy)) {
			try (FileOutputStream fosMXls = new FileOutputStream(pathMXls.toFile())) {
		        for(String mergedSheet : mergedSheets) {
					Sheet xlsSheet = xlsMasterBook.getSheet(mergedSheet);
					int crntRowIndx = 0;
					// Row of the previous entry, reused while entries stay on the same row
					Row row = null;
					List<String> lst = mapSheetRowComments.get(mergedSheet);
					for(String strPath : lst) {
						int rowIndx = Integer.parseInt(strPath.substring(0, strPath.lastIndexOf('-')));
						int clmnIndx = Integer.parseInt(strPath.substring(strPath.lastIndexOf('-')+1));
						// A row is fetched only when the row number changes; missing rows or cells
						// are skipped.
						if(rowIndx != crntRowIndx) {
							crntRowIndx = rowIndx;
							row = xlsSheet.getRow(crntRowIndx);
						}
						if(row != null){
							Cell cell = row.getCell(clmnIndx);
							if(cell != null)
								cell.removeCellComment();
	                    }
	                }
		        }
		        xlsMasterBook.write(fosMXls);
	        }
		}
    }
}

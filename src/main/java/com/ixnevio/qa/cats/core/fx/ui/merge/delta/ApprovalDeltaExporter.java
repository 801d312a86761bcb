/*
 * Converts an approval workbook into a JSON delta that keeps only the rows a user approved, and
 * writes that delta to disk. exportApprovedDelta opens the workbook and uses the type (ORM, TDM or
 * TCM) to choose which sheets to read. It passes step-based sheets to buildTestCaseDelta and
 * row-based sheets to buildRowDelta. Both builders read column names through readHeaders, turn
 * cells into {"value", "comment"} objects with putCellValue, and attach per-status arrays with
 * addChangeArrays. They also pass the row numbers of approved and unapproved ADDED/REMOVED rows to
 * JsonStore.setRowShifts.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.CellUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.JsonStore;
import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.MergeUtils;

public class ApprovalDeltaExporter {
	/**
	 * Reads the workbook at xlsApprovedDelta and writes the same JSON text twice: once to
	 * jsonApprovedFile and once to a file named from the type plus "-approved.json", resolved
	 * against the working directory. A type matching none of the three branches yields the empty
	 * object "{}".
	 */
	public static void exportApprovedDelta(String xlsApprovedDelta, String jsonApprovedFile, String xlsType) throws IOException {

		JSONObject jAprvdDelta = new JSONObject();
		// try-with-resources closes both the stream and the workbook, also when parsing or writing
		// throws.
		try (FileInputStream fis = new FileInputStream(new File(xlsApprovedDelta));
				Workbook workbook = new XSSFWorkbook(fis)) {

			Sheet xlsSheetAprvdDelta = workbook.getSheet("APPROVAL");
			
			if ("ORM".equalsIgnoreCase(xlsType)) {
				// More than one physical row means the header row plus at least one data row, so a
				// sheet holding only headers is left out of the result.
				if (xlsSheetAprvdDelta != null && xlsSheetAprvdDelta.getPhysicalNumberOfRows() > 1) {
					jAprvdDelta.put("APPROVAL", buildTestCaseDelta(xlsSheetAprvdDelta, xlsType));
					
				}
			} else if ("TDM".equalsIgnoreCase(xlsType)) {
				// Every sheet of a TDM workbook is treated as row-based data and stored under its
				// own sheet name, whatever the APPROVAL lookup above found.
				IntStream.range(0, workbook.getNumberOfSheets()).boxed().forEach(sheetIndx -> {
					Sheet xlsSheetAprvdDelta1 = workbook.getSheetAt(sheetIndx);
					if (xlsSheetAprvdDelta1 != null && xlsSheetAprvdDelta1.getPhysicalNumberOfRows() > 1) {
						jAprvdDelta.put(xlsSheetAprvdDelta1.getSheetName(), buildRowDelta(xlsSheetAprvdDelta1, xlsType));
					}
				});

			} else if ("TCM".equalsIgnoreCase(xlsType)) {// TCM
				// For TCM, a populated APPROVAL sheet takes precedence; only when it is absent or
				// header-only are SUMMARY and SCENARIOS read, each keyed by its sheet name.
				if (xlsSheetAprvdDelta != null && xlsSheetAprvdDelta.getPhysicalNumberOfRows() > 1) 
					jAprvdDelta.put("APPROVAL", buildTestCaseDelta(xlsSheetAprvdDelta, xlsType));
				else {
					xlsSheetAprvdDelta = workbook.getSheet("SUMMARY");
					if (xlsSheetAprvdDelta != null && xlsSheetAprvdDelta.getPhysicalNumberOfRows() > 1)
						jAprvdDelta.put("SUMMARY",
								loadSheetDelta(xlsSheetAprvdDelta, readHeaders(xlsSheetAprvdDelta), "TEST SUITE"));
					xlsSheetAprvdDelta = workbook.getSheet("SCENARIOS");
					if (xlsSheetAprvdDelta != null && xlsSheetAprvdDelta.getPhysicalNumberOfRows() > 1)
						jAprvdDelta.put("SCENARIOS", loadSheetDelta(xlsSheetAprvdDelta, readHeaders(xlsSheetAprvdDelta), "ID"));
				}
	
			}
			// getBytes uses the platform default charset, so non-ASCII text is encoded according
			// to the running JVM.
			Files.write(Paths.get(jsonApprovedFile), jAprvdDelta.toJSONString().getBytes());
			Files.write(Paths.get(xlsType+"-approved.json"), jAprvdDelta.toJSONString().getBytes());
		}

	}

	/**
	 * Walks the approval rows once and builds {sheetName: {"testCases": [...]}}, where each test
	 * case carries its steps split into ADDED, REMOVED, MODIFIED, MOVED and CONFLICTED arrays.
	 * Group changes are found by comparing each approved row's sheet name (column 0) and test-case
	 * ID (column 1) with the previous approved row, case-insensitively. Rows of one sheet or test
	 * case must therefore be contiguous.
	 */
	@SuppressWarnings("unchecked")
	public static JSONObject buildTestCaseDelta(Sheet xlsAprvdDelta, String xlsType) {

		// Key that identifies a test case in the output objects and in the stored delta searched
		// for removed test cases.
		final String uniqueColumn = MergeUtils.getUniqueHeaderName(xlsType, "");
		Map<Integer, String> headers = readHeaders(xlsAprvdDelta);
		TreeSet<Integer> setRjctdAddedSteps = new TreeSet<>();
		TreeSet<Integer> setRjctdRmvdSteps = new TreeSet<>();
		TreeSet<Integer> setAcptdAddedSteps = new TreeSet<>();
		TreeSet<Integer> setAcptdRmvdSteps = new TreeSet<>();

		// Holds four row-number sets per sheet, keyed by the sheet name followed by "RAS", "RRS",
		// "AAS" or "ARS"; the whole map goes to JsonStore.setRowShifts after the loop.
		Map<String, TreeSet<Integer>> mapSet = new HashMap<>();
		JSONObject jValueAprvdDelta = new JSONObject();
		JSONObject jTestCase;
		JSONObject jTestStep;
		JSONArray jaAddedSteps;
		JSONArray jaModifiedSteps;
		JSONArray jaRemovedSteps;
		JSONArray jaMovedSteps;
		JSONArray jaConflictedSteps;

		JSONObject jSheetAprvdDelta = null;
		JSONArray jaTestCases = null;

		String crntTestCaseID;
		String rowTestCaseID;
		String rowStatus;
		String crntSheetName = null;
		String rowSheetName;
		jTestCase = null;
		crntTestCaseID = null;
		// These arrays collect the steps of the current test case and are attached to it only when
		// it is flushed by addChangeArrays.
		jaAddedSteps = new JSONArray();
		jaModifiedSteps = new JSONArray();
		jaRemovedSteps = new JSONArray();
		jaMovedSteps = new JSONArray();
		jaConflictedSteps = new JSONArray();
		
		// Row 0 is the header row, so data starts at 1; getLastRowNum is inclusive, and a missing
		// row comes back null and is skipped.
		for (int i = 1; i <= xlsAprvdDelta.getLastRowNum(); i++) {
			Cell cSheetName;
			Row rw = xlsAprvdDelta.getRow(i);
			int indxUserAction = CellUtils.findHeaderIndex(headers, "userAction");
			int indxStatus = CellUtils.findHeaderIndex(headers, "status");
			rowStatus = rw == null ? null : CellUtils.getCellText(rw.getCell(indxStatus));
			// A row counts as approved only when its userAction cell exists and reads YES or Y in
			// any case; other rows fall through to the branches at the end of the loop. Example:
			// status ADDED, userAction "y" and rowNum 7 on sheet Login puts 7 into the set stored
			// under "LoginAAS"; with userAction "N" it goes into the "LoginRAS" set instead.
			if (rw != null && (rw.getCell(indxUserAction) != null && (rw.getCell(indxUserAction) == null
					|| "YES".equalsIgnoreCase(rw.getCell(indxUserAction).getStringCellValue())
					|| "Y".equalsIgnoreCase(rw.getCell(indxUserAction).getStringCellValue())))) {
				cSheetName = rw.getCell(0);
				rowSheetName = cSheetName.getStringCellValue();
				// On a sheet change the last test case of the previous sheet is flushed, then
				// fresh arrays and sets are created. New objects are needed rather than cleared
				// ones, because addChangeArrays stores the arrays by reference.
				if (crntSheetName != null && !rowSheetName.equalsIgnoreCase(crntSheetName)) {
					if (jTestCase != null) {
						addChangeArrays(jTestCase, jaAddedSteps, jaRemovedSteps, jaModifiedSteps, jaMovedSteps,
								jaConflictedSteps);
					}
					jaAddedSteps = new JSONArray();
					jaModifiedSteps = new JSONArray();
					jaRemovedSteps = new JSONArray();
					jaMovedSteps = new JSONArray();
					jaConflictedSteps = new JSONArray();
					crntSheetName = rowSheetName;
					crntTestCaseID = null;
					jSheetAprvdDelta = new JSONObject();
					jaTestCases = new JSONArray();
					jSheetAprvdDelta.put("testCases", jaTestCases);
					setRjctdAddedSteps = new TreeSet<>();
					setRjctdRmvdSteps = new TreeSet<>();
					setAcptdAddedSteps = new TreeSet<>();
					setAcptdRmvdSteps = new TreeSet<>();
				
					mapSet.put(crntSheetName + "RAS", setRjctdAddedSteps);
					mapSet.put(crntSheetName + "RRS", setRjctdRmvdSteps);
					mapSet.put(crntSheetName + "AAS", setAcptdAddedSteps);
					mapSet.put(crntSheetName + "ARS", setAcptdRmvdSteps);
					// put with a sheet name already present replaces that sheet's earlier entry.
					jValueAprvdDelta.put(rowSheetName, jSheetAprvdDelta);
				} else if (crntSheetName == null) {
					crntSheetName = rowSheetName;
					jSheetAprvdDelta = new JSONObject();
					jaTestCases = new JSONArray();
					jSheetAprvdDelta.put("testCases", jaTestCases);
					mapSet.put(crntSheetName + "RAS", setRjctdAddedSteps);
					mapSet.put(crntSheetName + "RRS", setRjctdRmvdSteps);
					mapSet.put(crntSheetName + "AAS", setAcptdAddedSteps);
					mapSet.put(crntSheetName + "ARS", setAcptdRmvdSteps);
					jValueAprvdDelta.put(rowSheetName, jSheetAprvdDelta);
				}
				// Row numbers come from the numeric "rowNum" column and are truncated to int.
				if ("ADDED".equalsIgnoreCase(rowStatus)) {
					setAcptdAddedSteps
							.add((int) rw.getCell(CellUtils.findHeaderIndex(headers, "rowNum")).getNumericCellValue());
				} else if ("REMOVED".equalsIgnoreCase(rowStatus)) {
					setAcptdRmvdSteps
							.add((int) rw.getCell(CellUtils.findHeaderIndex(headers, "rowNum")).getNumericCellValue());
				}
				Cell cellTestCaseID = rw.getCell(1);
				// A row without a test-case ID describes the whole sheet rather than one step.
				if (cellTestCaseID == null) {// Sheet level STATUS row
					jSheetAprvdDelta.remove("testCases");
					for (int j = 2; j < headers.size(); j+=1) {//j starts from 2 to skip the sheet name and test case ID columns
						if(headers.get(j).equalsIgnoreCase("status")) {
						Cell cell = rw.getCell(j);
						if (cell != null)
							jSheetAprvdDelta.put("status", cell.getStringCellValue());
						}
						else if(headers.get(j).equalsIgnoreCase("userAction")) {
							Cell cell = rw.getCell(j);
							if (cell != null)
								jSheetAprvdDelta.put("userAction", cell.getStringCellValue());
							
						}
						
					}
					// teststep gathers every column from index 2 on, with an explicit null value
					// for absent cells, so that the "status" column can be read back below.
					JSONObject teststep = new JSONObject();
					JSONObject jSheetDelta = new JSONObject();
					for (int j = 2; j < headers.size(); j+=1) {//j starts from 2 to skip the sheet name and test case ID columns
						JSONObject jValue = new JSONObject();
						Cell cell = rw.getCell(j);
						if (cell != null) {
							
							Comment comment = cell.getCellComment();
							if (comment != null)
									if(!comment.getString().getString().isEmpty())
										jValue.put("comment", comment.getString().getString());
									else
										jValue.put("comment", null);
									
							putCellValue(cell, jValue);
							
						}
						else 
							jValue.put("value", null);
								teststep.put(headers.get(j), jValue);
					}
					String status = (String) ((JSONObject) teststep.get("status")).get("value");
					if(status.equals("Added Sheet") || status.equals("Removed Sheet")) {
						jSheetDelta.put("status", status);
					}
					// The sheet's entry in the result is replaced by jSheetDelta. That object
					// holds just the status when the status is "Added Sheet" or "Removed Sheet",
					// and is empty otherwise.
					jValueAprvdDelta.put(rowSheetName, jSheetDelta);
				} else {
					rowTestCaseID = CellUtils.getCellText(cellTestCaseID);
					// A new test-case ID flushes the previous test case's arrays into it before a
					// new test-case object is appended to the sheet's testCases list.
					if (crntTestCaseID != null && !rowTestCaseID.equalsIgnoreCase(crntTestCaseID)) {
						crntTestCaseID = rowTestCaseID;
						jTestCase = addChangeArrays(jTestCase, jaAddedSteps, jaRemovedSteps, jaModifiedSteps,
								jaMovedSteps, jaConflictedSteps);
						jTestCase = new JSONObject();
						jTestCase.put(uniqueColumn, rowTestCaseID);
						jaTestCases.add(jTestCase);
						jaAddedSteps = new JSONArray();
						jaModifiedSteps = new JSONArray();
						jaRemovedSteps = new JSONArray();
						jaMovedSteps = new JSONArray();
						jaConflictedSteps = new JSONArray();
					} else if (crntTestCaseID == null) {
						crntTestCaseID = rowTestCaseID;
						jTestCase = new JSONObject();
						jTestCase.put(uniqueColumn, rowTestCaseID);
						jaTestCases.add(jTestCase);
					}
					// Whole-test-case rows set the test case's status and skip step collection
					// through the continue below.
					if ("Added Test Case".equalsIgnoreCase(rowStatus)
							|| "Removed Test Case".equalsIgnoreCase(rowStatus)) {
						jTestCase.put("status", rowStatus);
						if (rowStatus.equals("Removed Test Case")) {
							// Steps of a removed test case are copied from the stored delta of the
							// same type. The source is the first entry under this sheet whose
							// status is "Removed Test Case" and whose unique column matches this
							// ID, ignoring case.
							JSONArray jSheetDelta = (JSONArray) MergeUtils.getDeltaJson(xlsType)
									.get(rowSheetName);
							Iterator iterator = jSheetDelta.iterator();
							while (iterator.hasNext()) {

								JSONObject jObject = (JSONObject) iterator.next();
								if (jObject.containsKey("status")) {
									if ("Removed Test Case".equalsIgnoreCase((String) jObject.get("status")) && rowTestCaseID.equalsIgnoreCase((String) jObject.get(uniqueColumn))) {
										jTestCase.put("testSteps", jObject.get("testSteps"));
										break;
									}
								}
									
							}
						}
						continue;
					} else {

						jTestStep = new JSONObject();
						// Only columns that have a cell get an entry; for an absent cell jValue
						// stays empty and the column is left out of the step.
						for (int j = 2; j < headers.size(); j+=1) {//j starts from 2 to skip the sheet name and test case ID columns
							JSONObject jValue = new JSONObject();
							Cell cell = rw.getCell(j);
							
							if (cell != null) {
								Comment comment = cell.getCellComment();
								if (comment != null)
									if(!comment.getString().getString().isEmpty())
										jValue.put("comment", comment.getString().getString());
									else
										jValue.put("comment", null);

								putCellValue(cell, jValue);
							}
							String colName = headers.get(j);
							// An ADDED step with stepSeq 1, seen before any REMOVED step of this
							// test case, marks the whole test case as "Added Test Case"; the step
							// is still filed under ADDED.
							if ("stepSeq".equalsIgnoreCase(colName)
									&& Integer.parseInt(CellUtils.getCellText(cell)) == 1) {
								if ("ADDED".equalsIgnoreCase(rowStatus) && jaRemovedSteps.isEmpty()) {
									jTestCase.put("status", "Added Test Case");
								}
							}
							if(!jValue.isEmpty())
								jTestStep.put(colName, jValue);
						}
						// Steps are routed by their "status" value, case-sensitively, and a status
						// outside the five cases lands in no array. break and continue both end
						// this row, since nothing follows the switch inside the loop.
						String status = (String) ((JSONObject) jTestStep.get("status")).get("value");
						switch (status) {
						case "ADDED":
							jaAddedSteps.add(jTestStep);
							break;
						case "REMOVED":
							jaRemovedSteps.add(jTestStep);
							continue;
						case "MODIFIED":
							jaModifiedSteps.add(jTestStep);
							continue;
						case "MOVED":
							jaMovedSteps.add(jTestStep);
							continue;
						case "CONFLICTED":
							jaConflictedSteps.add(jTestStep);
							continue;
						}
					}
				}
			} else if ("ADDED".equalsIgnoreCase(rowStatus)) {
				setRjctdAddedSteps.add((int) rw.getCell(CellUtils.findHeaderIndex(headers, "rowNum")).getNumericCellValue());
			} else if ("REMOVED".equalsIgnoreCase(rowStatus)) {
				setRjctdRmvdSteps.add((int) rw.getCell(CellUtils.findHeaderIndex(headers, "rowNum")).getNumericCellValue());
			}
		}
		
		JsonStore.setRowShifts(mapSet);
		// The last test case never meets an ID change, so its arrays are attached here.
		if (jTestCase != null) {
			addChangeArrays(jTestCase, jaAddedSteps, jaRemovedSteps, jaModifiedSteps, jaMovedSteps, jaConflictedSteps);
		}
		
		return jValueAprvdDelta;

	}

	/**
	 * Row-based variant used for TDM sheets. Each approved row becomes one object of columns 1
	 * onward, and these objects are grouped by status into arrays attached to the object of the
	 * sheet named in column 0. The approval rule matches buildTestCaseDelta, but row positions
	 * come from the "seq" column text parsed as an int.
	 */
	@SuppressWarnings("unchecked")
	public static JSONObject buildRowDelta(Sheet xlsAprvdDelta, String xlsType) {

		Map<Integer, String> headers = readHeaders(xlsAprvdDelta);
		TreeSet<Integer> setRjctdAddedSteps = new TreeSet<>();
		TreeSet<Integer> setRjctdRmvdSteps = new TreeSet<>();
		TreeSet<Integer> setAcptdAddedSteps = new TreeSet<>();
		TreeSet<Integer> setAcptdRmvdSteps = new TreeSet<>();

		Map<String, TreeSet<Integer>> mapSet = new HashMap<>();

		JSONObject jSheetAprvdDelta = new JSONObject();// keys are the names of the sheets from which the data are read.
		JSONObject jvSheetAprvdDelta = new JSONObject();// Each key contains a complex json object representing the data
												// on the respective sheet
		JSONArray jaAddedRows;
		JSONArray jaModifiedRows;
		JSONArray jaRemovedRows;
		JSONArray jaMovedRows;
		JSONArray jaConflictedRows;

		String crntSheetName = null;
		String rowSheetName;
		String rowStatus;

		jaAddedRows = new JSONArray();
		jaModifiedRows = new JSONArray();
		jaRemovedRows = new JSONArray();
		jaMovedRows = new JSONArray();
		jaConflictedRows = new JSONArray();

		for (int i = 1; i <= xlsAprvdDelta.getLastRowNum(); i++) {
			Cell cSheetName;
			Row rw = xlsAprvdDelta.getRow(i);
			int indxUserAction = CellUtils.findHeaderIndex(headers, "userAction");
			int indxStatus = CellUtils.findHeaderIndex(headers, "status");
			rowStatus = rw == null ? null : CellUtils.getCellText(rw.getCell(indxStatus));
			if (rw != null && (rw.getCell(indxUserAction) != null && (rw.getCell(indxUserAction) == null
					|| "YES".equalsIgnoreCase(rw.getCell(indxUserAction).getStringCellValue())
					|| "Y".equalsIgnoreCase(rw.getCell(indxUserAction).getStringCellValue())))) {
				cSheetName = rw.getCell(0);
				rowSheetName = cSheetName.getStringCellValue();
				if (crntSheetName != null && !rowSheetName.equalsIgnoreCase(crntSheetName)) {
					// A sheet object already marked with a status gets no change arrays when the
					// sheet changes.
					if(!jvSheetAprvdDelta.containsKey("status"))
						jvSheetAprvdDelta = addChangeArrays(jvSheetAprvdDelta, jaAddedRows, jaRemovedRows,
								jaModifiedRows, jaMovedRows, jaConflictedRows);
					crntSheetName = rowSheetName;
					jvSheetAprvdDelta = new JSONObject();// a new sheet begins
					setRjctdAddedSteps = new TreeSet<>();
					setRjctdRmvdSteps = new TreeSet<>();
					setAcptdAddedSteps = new TreeSet<>();
					setAcptdRmvdSteps = new TreeSet<>();
					mapSet.put(crntSheetName + "RAS", setRjctdAddedSteps);
					mapSet.put(crntSheetName + "RRS", setRjctdRmvdSteps);
					mapSet.put(crntSheetName + "AAS", setAcptdAddedSteps);
					mapSet.put(crntSheetName + "ARS", setAcptdRmvdSteps);
					jSheetAprvdDelta.put(rowSheetName, jvSheetAprvdDelta);
					
					jaAddedRows = new JSONArray();
					jaModifiedRows = new JSONArray();
					jaRemovedRows = new JSONArray();
					jaMovedRows = new JSONArray();
					jaConflictedRows = new JSONArray();
				} else if (crntSheetName == null) {// we begin a new sheet here too
					crntSheetName = rowSheetName;
					jvSheetAprvdDelta = new JSONObject();
					mapSet.put(crntSheetName + "RAS", setRjctdAddedSteps);
					mapSet.put(crntSheetName + "RRS", setRjctdRmvdSteps);
					mapSet.put(crntSheetName + "AAS", setAcptdAddedSteps);
					mapSet.put(crntSheetName + "ARS", setAcptdRmvdSteps);
					// Only the first sheet seen can take "Added Sheet" or "Removed Sheet" from its
					// first approved row.
					if ("Added Sheet".equalsIgnoreCase(rowStatus) ||
					"Removed Sheet".equalsIgnoreCase(rowStatus)) {
						jvSheetAprvdDelta.put("status", rowStatus);
						
					}
					jSheetAprvdDelta.put(rowSheetName, jvSheetAprvdDelta);// inserted into the main json only when a new sheet begins
				}
				if ("ADDED".equalsIgnoreCase(rowStatus)) {
					setAcptdAddedSteps
							.add(Integer.parseInt(CellUtils.getCellText(rw.getCell(CellUtils.findHeaderIndex(headers, "seq")))));
				} else if ("REMOVED".equalsIgnoreCase(rowStatus)) {
					setAcptdRmvdSteps
					.add(Integer.parseInt(CellUtils.getCellText(rw.getCell(CellUtils.findHeaderIndex(headers, "seq")))));
				}
				Cell cellTestCaseID = rw.getCell(1);//in row based data such as TDM, this stores the cell number which is a row.
				if (cellTestCaseID != null) {// TestCase/Row Level
					JSONObject jDataRow = new JSONObject();// one row at a time

					for (int j = 1; j < headers.size(); j++) {// start at 1 since 0 is the sheet name
						JSONObject jValue = new JSONObject();
						Cell cell = rw.getCell(j);
						if (cell != null) {
							putCellValue(cell, jValue);
							Comment comment = cell.getCellComment();
							if (comment != null)
								if(!comment.getString().getString().isEmpty())
									jValue.put("comment", comment.getString().getString());
								else
									jValue.put("comment", null);
							
						}
						String columnName = headers.get(j);
						if(!jValue.isEmpty()) 
							jDataRow.put(columnName, jValue);
					}
					// Same routing as for test steps: the status match is case-sensitive, and a
					// row whose status is none of the five is dropped.
					String status = (String) ((JSONObject) jDataRow.get("status")).get("value");
					switch (status) {
					case "ADDED":
						jaAddedRows.add(jDataRow);
						break;
					case "REMOVED":
						jaRemovedRows.add(jDataRow);
						break;
					case "MODIFIED":
						jaModifiedRows.add(jDataRow);
						break;
					case "MOVED":
						jaMovedRows.add(jDataRow);
						break;
					case "CONFLICTED":
						jaConflictedRows.add(jDataRow);
						break;
					}
				}
			} else if ("ADDED".equalsIgnoreCase(rowStatus)) {
				setRjctdAddedSteps
				.add(Integer.parseInt(CellUtils.getCellText(rw.getCell(CellUtils.findHeaderIndex(headers, "seq")))));
			} else if ("REMOVED".equalsIgnoreCase(rowStatus)) {
				setRjctdRmvdSteps
				.add(Integer.parseInt(CellUtils.getCellText(rw.getCell(CellUtils.findHeaderIndex(headers, "seq")))));
			}
		}
		
		JsonStore.setRowShifts(mapSet);
		if (jvSheetAprvdDelta != null) {
			if(!jvSheetAprvdDelta.containsKey("status"))
				addChangeArrays(jvSheetAprvdDelta, jaAddedRows, jaRemovedRows, jaModifiedRows, jaMovedRows,
						jaConflictedRows);
		}
		// The return shape depends on the last sheet object. With a status key the whole
		// sheet-name map is returned; otherwise only that last sheet's object with its change
		// arrays is returned, and exportApprovedDelta stores it under the workbook sheet's name.
		if(jvSheetAprvdDelta.containsKey("status"))
			return jSheetAprvdDelta;
		else return jvSheetAprvdDelta;

	}

	/**
	 * Attaches each non-empty array under its status key and returns the same object, so a test
	 * case with only added steps gets only an "ADDED" key. Arrays are stored by reference, so
	 * later additions to them still show in the JSON.
	 */
	static JSONObject addChangeArrays(JSONObject jTestCase, JSONArray jaAdded, JSONArray jaRemoved,
			JSONArray jaModified, JSONArray jaMoved, JSONArray jaConflicted) {
		if(!jaAdded.isEmpty())
			jTestCase.put("ADDED", jaAdded);
		if(!jaRemoved.isEmpty())
			jTestCase.put("REMOVED", jaRemoved);
		if(!jaModified.isEmpty())
			jTestCase.put("MODIFIED", jaModified);
		if(!jaMoved.isEmpty())
			jTestCase.put("MOVED", jaMoved);
		if(!jaConflicted.isEmpty())
			jTestCase.put("CONFLICTED", jaConflicted);
		return jTestCase;
	}

	public static JSONObject loadSheetDelta(Sheet excelsheet, Map<Integer, String> headers, String uniqueColumn) {

		return null;
	}

	
	/**
	 * Maps each column index, from 0 up to the physical cell count minus one, to the text of row
	 * 0. Callers use the map's size as the column bound, and the method returns null when the
	 * sheet has no header row.
	 */
	private static Map<Integer, String> readHeaders(Sheet sheet) {
		Row columnNames = sheet.getRow(0);
		if (columnNames != null)
			return IntStream.range(0, columnNames.getPhysicalNumberOfCells()).boxed()
					.collect(Collectors.toMap(i -> i, i -> columnNames.getCell(i).getStringCellValue()));
			
		else
			return null;
	}
	
	/**
	 * Stores the cell content under "value" by cell type. Numeric text becomes a Long when
	 * MergeUtils.isLongText accepts it, otherwise a Double when isDoubleText does, and is left out
	 * when neither accepts it. Strings and booleans are stored as they are, and any other type,
	 * such as formulas or blanks, as an empty string.
	 */
	private static void putCellValue(Cell cell, JSONObject j) {
		switch (cell.getCellTypeEnum()) {
		case NUMERIC:
			String s = CellUtils.getCellText(cell);

			if (MergeUtils.isLongText(s)) {
				j.put("value", Long.parseLong(s));
			} else {
				if (MergeUtils.isDoubleText(s)) {
					j.put("value", Double.parseDouble(s));
				}
			}
			break;
		case STRING:
			j.put("value", cell.getStringCellValue());
			break;
		case BOOLEAN:
			j.put("value", cell.getBooleanCellValue());
			break;
		default:
			j.put("value", "");
			break;
		}
	}
}

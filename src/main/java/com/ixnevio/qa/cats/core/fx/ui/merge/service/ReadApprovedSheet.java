/*
 * Turns an approval workbook, where each delta row carries a status and a userAction mark, into
 * JSON that holds only the changes a user accepted. preProcess opens the workbook and picks sheets
 * by the type string. It sends the APPROVAL sheet through transformXls2JSON, which groups rows
 * into test cases and steps, and sends data sheets through transformDelta2JSON, which uses flat
 * rows. Both transforms group accepted rows by the sheet name in column 0 and bucket them by
 * status into arrays that addSpecificSteps attaches. Both also collect accepted and rejected row
 * numbers into sets handed to DataMap.setMapSet, and both convert cells through setValue, with
 * column positions from getSheetHeaders.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.service;

import com.jayway.jsonpath.JsonPath;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.DataMap;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.XLSUtils;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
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

public class ReadApprovedSheet {
	/**
	 * Holds only static methods, so the private constructor keeps callers from creating instances.
	 */
	private ReadApprovedSheet() {
	}

	/**
	 * Reads the .xlsx at xlsApprovedDelta and builds one JSON object whose keys depend on xlsType,
	 * compared ignoring case. ORM gives an APPROVAL key, TDM one key per workbook sheet, and TCM
	 * APPROVAL, SUMMARY and SCENARIOS. Any other type leaves the object empty, and "{}" is still
	 * written. The stream and workbook close with the try block, and an IOException from reading
	 * or writing propagates to the caller.
	 */
	public static void preProcess(String xlsApprovedDelta, String jsonApprovedFile, String xlsType) throws IOException {
		JSONObject jAprvdDelta = new JSONObject();
		File file = new File(xlsApprovedDelta);
		
			// load the sheet
			try (FileInputStream fis = new FileInputStream(file); Workbook workbook = new XSSFWorkbook(fis);) {
				Sheet xlsSheetAprvdDelta = workbook.getSheet("APPROVAL");
				if ("ORM".equalsIgnoreCase(xlsType)) {
					// A sheet needs more than one physical row, the header plus at least one delta
					// row, before it is transformed; a missing or header-only sheet adds no key.
					if (null != xlsSheetAprvdDelta && xlsSheetAprvdDelta.getPhysicalNumberOfRows() > 1) {
						jAprvdDelta.put("APPROVAL", transformXls2JSON(xlsSheetAprvdDelta, xlsType));
					}
				} else if ("TDM".equalsIgnoreCase(xlsType)) {
					// Every sheet of the workbook, APPROVAL included, goes through the flat row
					// transform under its own sheet name.
					IntStream.range(0, workbook.getNumberOfSheets()).boxed().forEach(sheetIndx -> {
						Sheet xlsSheetAprvdDelta1 = workbook.getSheetAt(sheetIndx);
						if (null != xlsSheetAprvdDelta1 && xlsSheetAprvdDelta1.getPhysicalNumberOfRows() > 1) {
							jAprvdDelta.put(xlsSheetAprvdDelta1.getSheetName(),
									transformDelta2JSON(xlsSheetAprvdDelta1));
						}
					});
				} else if ("TCM".equalsIgnoreCase(xlsType)) {
					
					
					// APPROVAL uses the test-case layout while SUMMARY and SCENARIOS use the flat
					// row layout; each transform call passes its own newly built map of sets to
					// DataMap.
					if (null != xlsSheetAprvdDelta && xlsSheetAprvdDelta.getPhysicalNumberOfRows() > 1) {
						jAprvdDelta.put("APPROVAL", transformXls2JSON(xlsSheetAprvdDelta, xlsType));
					}
					
					xlsSheetAprvdDelta = workbook.getSheet("SUMMARY");
					if (null != xlsSheetAprvdDelta && xlsSheetAprvdDelta.getPhysicalNumberOfRows() > 1) {
						jAprvdDelta.put("SUMMARY", transformDelta2JSON(xlsSheetAprvdDelta));
					}
					
					xlsSheetAprvdDelta = workbook.getSheet("SCENARIOS");
					if (null != xlsSheetAprvdDelta && xlsSheetAprvdDelta.getPhysicalNumberOfRows() > 1) {
						jAprvdDelta.put("SCENARIOS", transformDelta2JSON(xlsSheetAprvdDelta));

					}
				}
				// The same JSON text goes to the requested path and to a file named after the type
				// in the working directory, e.g. "TCM-approved.json"; Files.write creates or
				// overwrites both.
				Files.write(Paths.get(jsonApprovedFile), jAprvdDelta.toJSONString().getBytes(StandardCharsets.UTF_8));
				Files.write(Paths.get(xlsType+"-approved.json"), jAprvdDelta.toJSONString().getBytes(StandardCharsets.UTF_8));
			}
	}
	
	
	
	/**
	 * Builds {sheetName: {testCases: [...]}} from rows whose userAction is Y or YES. Each test
	 * case object holds its ID, an optional status and arrays named after step statuses, each step
	 * mapping a column name to {value, comment}. Rows must be grouped by sheet and then by test
	 * case, because a new group starts whenever column 0 or column 1 differs from the previous
	 * accepted row. Rejected rows add nothing to the JSON, but their rowNum values go into the
	 * sets.
	 */
	public static JSONObject transformXls2JSON(Sheet xlsAprvdDelta, String xlsType) {
		JSONObject jsonAprvFile = null;
		// The test case ID is stored in every test case object under the key returned here for the
		// type.
		String uniqueColumn = MergeUtils.getUniqueColumn(xlsType, "");
		Map<Integer, String> headers = ReadApprovedSheet.getSheetHeaders(xlsAprvdDelta);
		// The four step sets are registered in mapSet under the sheet name plus RAS, RRS, AAS and
		// ARS respectively, once per sheet.
		TreeSet<Integer> setRjctdAddedSteps = new TreeSet<>();
		TreeSet<Integer> setRjctdRmvdSteps = new TreeSet<>();
		TreeSet<Integer> setAcptdAddedSteps = new TreeSet<>();
		TreeSet<Integer> setAcptdRmvdSteps = new TreeSet<>();
		TreeSet<String> setRjctdAddedTC = new TreeSet<>();
		TreeSet<String> setRjctdRmvdTC = new TreeSet<>();
		TreeSet<String> setAcptdAddedTC = new TreeSet<>();
		TreeSet<String> setAcptdRmvdTC = new TreeSet<>();
		Map<String, TreeSet<Integer>> mapSet = new HashMap<>();

		JSONObject jValueAprvdDelta = new JSONObject();
		JSONObject jSheetAprvdDelta = null;
		JSONArray jaTestCases = null;
		JSONObject jTestCase = null;
		String crntSheetName = null;
		String crntTestCaseID = null;
		// Holds the ID of a test case whose first ADDED step (stepSeq 1) was rejected; accepted
		// ADDED rows with that ID are then counted as rejected.
		String rjctdTCId = null;
		// These arrays collect the current test case's steps and are attached to it only when the
		// test case or sheet changes, or after the loop.
		JSONArray jaAddedSteps = new JSONArray();
		JSONArray jaModifiedSteps = new JSONArray();
		JSONArray jaRemovedSteps = new JSONArray();
		JSONArray jaMovedSteps = new JSONArray();
		JSONArray jaConflictedSteps = new JSONArray();

		
		// Row 0 is the header row; getLastRowNum is an index, so the loop includes the last row,
		// and null rows are skipped.
		for (int i = 1; i <= xlsAprvdDelta.getLastRowNum(); i++) {
			Row row = xlsAprvdDelta.getRow(i);
			int indxUserAction = XLSUtils.getHeaderIndex(headers, "userAction");
			int indxStatus = XLSUtils.getHeaderIndex(headers, "status");
			int indxStepSeq = XLSUtils.getHeaderIndex(headers, "stepSeq");
			int indxRowNum = XLSUtils.getHeaderIndex(headers, "rowNum");
			// The status is read before the userAction check because rejected rows also need it to
			// choose a set.
			String rowStatus = row != null ? XLSUtils.getStringValue(row.getCell(indxStatus)) : null;
			if (row != null) {
				String rowTCId = XLSUtils.getStringValue(row.getCell(XLSUtils.getHeaderIndex(headers, "TC ID")));
				// Only Y or YES, ignoring case, accepts a row; a blank or any other value falls to
				// the rejected branches at the end, which act only on ADDED and REMOVED.
				if (null != row.getCell(indxUserAction)
						&& ("YES".equalsIgnoreCase(XLSUtils.getStringValue(row.getCell(indxUserAction)))
						|| "Y".equalsIgnoreCase(XLSUtils.getStringValue(row.getCell(indxUserAction))))) {
					Cell cSheetName = row.getCell(0);
					String rowSheetName = XLSUtils.getStringValue(cSheetName);

					// On a sheet change the pending steps go into the last test case of the
					// previous sheet before the arrays are replaced, and crntTestCaseID is cleared
					// so the next row opens a new test case without flushing twice.
					if (null != crntSheetName && !rowSheetName.equalsIgnoreCase(crntSheetName)) {
						if (null != jTestCase)
							jTestCase = addSpecificSteps(jTestCase, jaAddedSteps, jaRemovedSteps, jaModifiedSteps, jaMovedSteps,
									jaConflictedSteps);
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

						// Fresh sets per sheet keep row numbers of different sheets apart; the
						// local variables keep receiving adds until the next sheet change.
						setRjctdAddedSteps = new TreeSet<>();
						setRjctdRmvdSteps = new TreeSet<>();
						setAcptdAddedSteps = new TreeSet<>();
						setAcptdRmvdSteps = new TreeSet<>();

						mapSet.put(crntSheetName + "RAS", setRjctdAddedSteps);
						mapSet.put(crntSheetName + "RRS", setRjctdRmvdSteps);
						mapSet.put(crntSheetName + "AAS", setAcptdAddedSteps);
						mapSet.put(crntSheetName + "ARS", setAcptdRmvdSteps);
						


						jValueAprvdDelta.put(rowSheetName, jSheetAprvdDelta);
					} else if (null == crntSheetName) {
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

					// Example: if step 1 of T1 was rejected, rjctdTCId is "T1", so an accepted
					// ADDED step 2 of T1 puts its rowNum into the rejected-added set and skips the
					// rest of the row; without a match the rowNum goes to the accepted-added set.
					if ("ADDED".equalsIgnoreCase(rowStatus)) {
						if (!CATSStringUtils.isEmpty(rjctdTCId) && rjctdTCId.equalsIgnoreCase(rowTCId)) {
							setRjctdAddedSteps.add((int) row.getCell(indxRowNum).getNumericCellValue());
							if (1.0d == row.getCell(indxStepSeq).getNumericCellValue()) {
								setAcptdAddedTC.add(rowTCId);
							}
							// step of a rejected added test case: nothing more to record for this row
							continue;
						} else {
							setAcptdAddedSteps.add((int) row.getCell(indxRowNum).getNumericCellValue());
						}
					} else if ("REMOVED".equalsIgnoreCase(rowStatus)) {
							// Accepted removals are recorded by rowNum, and the test case ID is
							// kept as well when this is its first step.
							setAcptdRmvdSteps.add((int) row.getCell(indxRowNum).getNumericCellValue());
							if (1.0d == row.getCell(indxStepSeq).getNumericCellValue()) {
								setAcptdRmvdTC.add(rowTCId);
							}
					}

					// Column 1 holds the test case ID; a row without it describes the whole sheet
					// and goes to the else branch below.
					Cell cellTestCaseID = row.getCell(1);
					if (cellTestCaseID != null) {
						String rowTestCaseID = XLSUtils.getStringValue(cellTestCaseID);
						// A new ID closes the previous test case by attaching its step arrays,
						// then opens a new object already linked into testCases.
						if (null != crntTestCaseID && !rowTestCaseID.equalsIgnoreCase(crntTestCaseID)) {
							crntTestCaseID = rowTestCaseID;
							jTestCase = addSpecificSteps(jTestCase, jaAddedSteps, jaRemovedSteps, jaModifiedSteps, jaMovedSteps,
									jaConflictedSteps);

							jTestCase = new JSONObject();
							jTestCase.put(uniqueColumn, rowTestCaseID);
							jaTestCases.add(jTestCase);
							jaAddedSteps = new JSONArray();
							jaModifiedSteps = new JSONArray();
							jaRemovedSteps = new JSONArray();
							jaMovedSteps = new JSONArray();
							jaConflictedSteps = new JSONArray();
						} else if (null == crntTestCaseID) {
							crntTestCaseID = rowTestCaseID;

							jTestCase = new JSONObject();
							jTestCase.put(uniqueColumn, rowTestCaseID);
							jaTestCases.add(jTestCase);
						}

						// Rows for a whole added or removed test case carry no step data; they
						// only set the test case status.
						if (!"Added Test Case".equalsIgnoreCase(rowStatus)
								&& !"Removed Test Case".equalsIgnoreCase(rowStatus)) {

							JSONObject jTestStep = new JSONObject();
							// Columns 0 and 1 are skipped, and a column appears in the step only
							// when its cell exists; an empty comment is stored as JSON null.
							for (int j = 2; j < headers.size(); j++) {
								JSONObject jValue = new JSONObject();
								Cell cell = row.getCell(j);
								if (cell != null) {
									Comment comment = cell.getCellComment();
									if (comment != null) {
										if (!comment.getString().getString().isEmpty())
											jValue.put("comment", comment.getString().getString());
										else
											jValue.put("comment", null);
									}

									setValue(cell, jValue);
								}
								String colName = headers.get(j);
								// The test case becomes Added Test Case when its first step is an
								// ADDED row and no removed step has been gathered for it yet; the
								// stepSeq text must parse as an int here.
								if ("stepSeq".equalsIgnoreCase(colName)
										&& Integer.parseInt(XLSUtils.getStringValue(cell)) == 1
										&& "ADDED".equalsIgnoreCase(rowStatus)) {
									if (jaRemovedSteps.isEmpty()) {
										jTestCase.put("status", "Added Test Case");
									}
								}

								if (!jValue.isEmpty()) {
									jTestStep.put(colName, jValue);
								}
							}
							// The step's own status value picks the array; a status outside the
							// five cases leaves the step in no array.
							String status = (String) ((JSONObject) jTestStep.get("status")).get("value");
							switch (status) {
							case "ADDED":
								jaAddedSteps.add(jTestStep);
								break;
							case "REMOVED":
								jaRemovedSteps.add(jTestStep);
								break;
							case "MODIFIED":
								jaModifiedSteps.add(jTestStep);
								break;
							case "MOVED":
								jaMovedSteps.add(jTestStep);
								break;
							case "CONFLICTED":
								jaConflictedSteps.add(jTestStep);
								break;

							}
						} else {
							jTestCase.put("status", rowStatus);
							// A removed test case's steps are copied from the delta JSON
							// MergeUtils gives for the type: the first entry under the same sheet
							// name whose status is Removed Test Case and whose ID matches supplies
							// testSteps.
							if (rowStatus.equals("Removed Test Case")) {
								JSONArray jSheetDelta = (JSONArray) MergeUtils.getDeltaJson(xlsType)
										.get(rowSheetName);
								for (Object o1 : jSheetDelta) {
									JSONObject jObject = (JSONObject) o1;
									if (jObject.containsKey("status")) {
										if ("Removed Test Case".equalsIgnoreCase((String) jObject.get("status"))) {
											if (rowTestCaseID.equalsIgnoreCase((String) jObject.get(uniqueColumn))) {
												jTestCase.put("testSteps", jObject.get("testSteps"));
												break;
											}
										}
									}
								}
							}
						}
					} else {
						// A row without a test case ID is a sheet-level row: testCases is dropped
						// from the sheet object, and its status and userAction cells are copied
						// onto it.
						jSheetAprvdDelta.remove("testCases");
						for (int j = 2; j < headers.size(); j++) {
							if (headers.get(j).equalsIgnoreCase("status")) {
								Cell cell = row.getCell(j);
								if (cell != null)
									jSheetAprvdDelta.put("status", XLSUtils.getStringValue(cell));
							} else if (headers.get(j).equalsIgnoreCase("userAction")) {
								Cell cell = row.getCell(j);
								if (cell != null)
									jSheetAprvdDelta.put("userAction", XLSUtils.getStringValue(cell));
							}
						}
						
						JSONObject teststep = new JSONObject();
						// Every column from index 2 gets an entry, with a null value for a missing
						// cell, so the status lookup below finds its key.
						for (int j = 2; j < headers.size(); j++) {
							JSONObject jValue = new JSONObject();
							Cell cell = row.getCell(j);
							if (null == cell) {
								jValue.put("value", null);
							} else {
								Comment comment = cell.getCellComment();
								if (null != comment) {
									if (!comment.getString().getString().isEmpty()) {
										jValue.put("comment", comment.getString().getString());
									} else {
										jValue.put("comment", null);
									}
								}
								setValue(cell, jValue);
							}
							teststep.put(headers.get(j),jValue);
						}
						JSONObject jSheetDelta = new JSONObject();
						String status = (String) ((JSONObject) teststep.get("status")).get("value");
						if (status.equals("Added Sheet") || status.equals("Removed Sheet")) {
							jSheetDelta.put("status",status);
						}
						// The sheet's entry in the result is replaced by a new object that holds
						// only the status when it is Added Sheet or Removed Sheet, or is otherwise
						// empty.
						jValueAprvdDelta.put(rowSheetName, jSheetDelta);
						
					}
				} else if ("ADDED".equalsIgnoreCase(rowStatus)) {
					// A rejected first step marks its test case as rejected; a later ADDED row
					// from another test case resets the mark to "", so only steps that follow a
					// rejected first step match it.
					if(1.0d==row.getCell(indxStepSeq).getNumericCellValue()) {
						rjctdTCId = XLSUtils
								.getStringValue(row.getCell(XLSUtils.getHeaderIndex(headers, "TC ID")));
						setRjctdAddedTC.add(rowTCId);
					} else if(!rowTCId.equalsIgnoreCase(rjctdTCId)) {
						rjctdTCId = "";
					}
						
					// Rejected rows never change crntSheetName, so their numbers go into the sets
					// of the sheet most recently opened by an accepted row.
					setRjctdAddedSteps.add((int) row.getCell(indxRowNum).getNumericCellValue());
				} else if ("REMOVED".equalsIgnoreCase(rowStatus)) {
					setRjctdRmvdSteps.add((int) row.getCell(indxRowNum).getNumericCellValue());
					if(1.0d==row.getCell(indxStepSeq).getNumericCellValue()) {
						setRjctdRmvdTC.add(rowTCId);
					}
				}
			}
		}
		// mapSet holds entries only for sheets that had at least one accepted row.
		DataMap.setMapSet(mapSet);
		jsonAprvFile = jValueAprvdDelta;
		 
		// The last test case's steps are attached after the loop; jsonAprvFile already refers to
		// the same object tree, so they appear in the returned value.
		if (null != jTestCase)
			jTestCase = addSpecificSteps(jTestCase, jaAddedSteps, jaRemovedSteps, jaModifiedSteps, jaMovedSteps,
					jaConflictedSteps);
		return jsonAprvFile;

	}

	/**
	 * Flat-row variant: each accepted row with a cell in column 1 becomes an object of its columns
	 * from index 1, with "seq" renamed "rowNum", bucketed by status on a per-sheet object. The seq
	 * column, parsed as an int, feeds the added and removed step sets. Eight sets are registered
	 * per sheet, the four test case sets included, though nothing here adds to those four.
	 */
	public static JSONObject transformDelta2JSON(Sheet xlsAprvdDelta) {
		
		JSONObject jsonAprvFile = null;
		Map<Integer, String> headers = ReadApprovedSheet.getSheetHeaders(xlsAprvdDelta);
		TreeSet<Integer> setRjctdAddedSteps = new TreeSet<>();
		TreeSet<Integer> setRjctdRmvdSteps = new TreeSet<>();
		TreeSet<Integer> setAcptdAddedSteps = new TreeSet<>();
		TreeSet<Integer> setAcptdRmvdSteps = new TreeSet<>();
		TreeSet<Integer> setRjctdAddedTC = new TreeSet<>();
		TreeSet<Integer> setRjctdRmvdTC = new TreeSet<>();
		TreeSet<Integer> setAcptdAddedTC = new TreeSet<>();
		TreeSet<Integer> setAcptdRmvdTC = new TreeSet<>();
		Map<String, TreeSet<Integer>> mapSet = new HashMap<>();

		JSONObject jSheetAprvdDelta = new JSONObject();
		JSONObject jvSheetAprvdDelta = new JSONObject();
		
		String crntSheetName = null;
		
		JSONArray jaAddedRows = new JSONArray();
		JSONArray jaModifiedRows = new JSONArray();
		JSONArray jaRemovedRows = new JSONArray();
		JSONArray jaMovedRows = new JSONArray();
		JSONArray jaConflictedRows = new JSONArray();
		for (int i = 1; i <= xlsAprvdDelta.getLastRowNum(); i++) {
			Row row = xlsAprvdDelta.getRow(i);
			int indxUserAction = XLSUtils.getHeaderIndex(headers, "userAction");
			int indxStatus = XLSUtils.getHeaderIndex(headers, "status");
			String rowStatus = row != null ? XLSUtils.getStringValue(row.getCell(indxStatus)) : null;
			if (row != null) {
				if (null != row.getCell(indxUserAction)
						&& ("YES".equalsIgnoreCase(XLSUtils.getStringValue(row.getCell(indxUserAction)))
						|| "Y".equalsIgnoreCase(XLSUtils.getStringValue(row.getCell(indxUserAction))))) {
					Cell cSheetName = row.getCell(0);
					String rowSheetName = XLSUtils.getStringValue(cSheetName);

					// The previous sheet gets its row arrays only when it has no sheet-level
					// status, so an added or removed sheet keeps just that status.
					if (null != crntSheetName && !rowSheetName.equalsIgnoreCase(crntSheetName)) {
						
						crntSheetName = rowSheetName;
						if(!jvSheetAprvdDelta.containsKey("status")) {
							jvSheetAprvdDelta= addSpecificSteps(jvSheetAprvdDelta, jaAddedRows, jaRemovedRows, jaModifiedRows,
								jaMovedRows, jaConflictedRows);}
						jvSheetAprvdDelta = new JSONObject();
						setRjctdAddedSteps = new TreeSet<>();
						setRjctdRmvdSteps = new TreeSet<>();
						setAcptdAddedSteps = new TreeSet<>();
						setAcptdRmvdSteps = new TreeSet<>();

						setRjctdAddedTC = new TreeSet<>();
						setRjctdRmvdTC = new TreeSet<>();
						setAcptdAddedTC = new TreeSet<>();
						setAcptdRmvdTC = new TreeSet<>();
						
						mapSet.put(crntSheetName + "RAS", setRjctdAddedSteps);
						mapSet.put(crntSheetName + "RRS", setRjctdRmvdSteps);
						mapSet.put(crntSheetName + "AAS", setAcptdAddedSteps);
						mapSet.put(crntSheetName + "ARS", setAcptdRmvdSteps);

						mapSet.put(crntSheetName + "RAT", setRjctdAddedTC);
						mapSet.put(crntSheetName + "RRT", setRjctdRmvdTC);
						mapSet.put(crntSheetName + "AAT", setAcptdAddedTC);
						mapSet.put(crntSheetName + "ART", setAcptdRmvdTC);
						// The status of the row that opens a sheet decides whether that sheet is
						// recorded as Added Sheet or Removed Sheet.
						if ("Added Sheet".equalsIgnoreCase(rowStatus) ||
								"Removed Sheet".equalsIgnoreCase(rowStatus)) {
							jvSheetAprvdDelta.put("status", rowStatus);
						}
						jSheetAprvdDelta.put(rowSheetName, jvSheetAprvdDelta);	

						jaAddedRows = new JSONArray();
						jaModifiedRows = new JSONArray();
						jaRemovedRows = new JSONArray();
						jaMovedRows = new JSONArray();
						jaConflictedRows = new JSONArray();
						
						
						
					} else if (null == crntSheetName) {
						crntSheetName = rowSheetName;
						jvSheetAprvdDelta = new JSONObject();
						mapSet.put(crntSheetName + "RAS", setRjctdAddedSteps);
						mapSet.put(crntSheetName + "RRS", setRjctdRmvdSteps);
						mapSet.put(crntSheetName + "AAS", setAcptdAddedSteps);
						mapSet.put(crntSheetName + "ARS", setAcptdRmvdSteps);

						mapSet.put(crntSheetName + "RAT", setRjctdAddedTC);
						mapSet.put(crntSheetName + "RRT", setRjctdRmvdTC);
						mapSet.put(crntSheetName + "AAT", setAcptdAddedTC);
						mapSet.put(crntSheetName + "ART", setAcptdRmvdTC);
						if ("Added Sheet".equalsIgnoreCase(rowStatus) ||
								"Removed Sheet".equalsIgnoreCase(rowStatus)) {
							jvSheetAprvdDelta.put("status", rowStatus);
						}
						jSheetAprvdDelta.put(rowSheetName, jvSheetAprvdDelta);
					}
					
					// The seq cell text must parse as an int, otherwise Integer.parseInt throws
					// NumberFormatException and the transform stops.
					if ("ADDED".equalsIgnoreCase(rowStatus)) {
						setAcptdAddedSteps
								.add(Integer.parseInt(XLSUtils.getStringValue(row.getCell(XLSUtils.getHeaderIndex(headers, "seq")))));	
					} else if ("REMOVED".equalsIgnoreCase(rowStatus)) {
						setAcptdRmvdSteps
								.add(Integer.parseInt(XLSUtils.getStringValue(row.getCell(XLSUtils.getHeaderIndex(headers, "seq")))));
					}

					// Only rows with a cell in column 1 become data rows; other accepted rows
					// affect the sheet status and the sets.
					if (null != row.getCell(1)) {
						JSONObject jDataRow = new JSONObject();
						for (int j = 1; j < headers.size(); j++) {
							JSONObject jValue = new JSONObject();
							Cell cell = row.getCell(j);
							if (cell != null) {
								setValue(cell, jValue);
								Comment comment = cell.getCellComment();
								if (comment != null) {
									if (!comment.getString().getString().isEmpty())
										jValue.put("comment", comment.getString().getString());
									else
										jValue.put("comment", null);
								}
							}
							String string = headers.get(j);
							if("seq".equalsIgnoreCase(string)){
								string = "rowNum";
							}

							if (!jValue.isEmpty()) {
								jDataRow.put(string, jValue);
							}
						}
						// Statuses outside the five cases, such as Added Sheet, leave the row in
						// no array.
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
					setRjctdAddedSteps.add(Integer.parseInt(XLSUtils.getStringValue(row.getCell(XLSUtils.getHeaderIndex(headers, "seq")))));	
				} else if ("REMOVED".equalsIgnoreCase(rowStatus)) {
					setRjctdRmvdSteps.add(Integer.parseInt(XLSUtils.getStringValue(row.getCell(XLSUtils.getHeaderIndex(headers, "seq")))));	
				}
			}
		}
		 DataMap.setMapSet(mapSet);
		 // Attaches the last sheet's rows after the loop, again only when that sheet has no
		 // status.
		 if(null!=jvSheetAprvdDelta) {
			 if(!jvSheetAprvdDelta.containsKey("status")) {
				 addSpecificSteps(jvSheetAprvdDelta, jaAddedRows, jaRemovedRows, jaModifiedRows,
					jaMovedRows, jaConflictedRows);
			}
		 }
		 // The result shape depends on the last accepted sheet: with a status, the whole map keyed
		 // by sheet name is returned, otherwise only that sheet's object. With no accepted rows,
		 // the empty initial object comes back.
		 if(jvSheetAprvdDelta.containsKey("status")) {
			 jsonAprvFile = jSheetAprvdDelta;
			} else {
			 jsonAprvFile = jvSheetAprvdDelta;
			}
		  
		return jsonAprvFile;

	}

	/**
	 * Mutates and returns the same object, attaching each array under its status name only when it
	 * is non-empty, so any key present has at least one entry.
	 */
	static JSONObject addSpecificSteps(JSONObject jTestCase, JSONArray jaAdded, JSONArray jaRemoved,
			JSONArray jaModified, JSONArray jaMoved, JSONArray jaConflicted) {
		if (!jaAdded.isEmpty())
			jTestCase.put("ADDED", jaAdded);
		if (!jaRemoved.isEmpty())
			jTestCase.put("REMOVED", jaRemoved);
		if (!jaModified.isEmpty())
			jTestCase.put("MODIFIED", jaModified);
		if (!jaMoved.isEmpty())
			jTestCase.put("MOVED", jaMoved);
		if (!jaConflicted.isEmpty())
			jTestCase.put("CONFLICTED", jaConflicted);

		return jTestCase;
	}

	/**
	 * Maps column index to header text from row 0, for indexes 0 to the physical cell count minus
	 * one. With no header row the map is empty, so the column loops bounded by headers.size() do
	 * nothing.
	 */
	private static Map<Integer, String> getSheetHeaders(Sheet sheet) {
		Map<Integer, String> headers = null;
		Row columnNames = sheet.getRow(0);
		if (null != columnNames) {
			headers = IntStream.range(0, columnNames.getPhysicalNumberOfCells()).boxed().collect(Collectors
					.toMap(i -> i, i -> XLSUtils.getStringValue(columnNames.getCell(i))));
		} else {
			headers = new HashMap<>();
		}
		return headers;
	}

	/**
	 * processing for getting cell value depending on the cell data type
	 */
	private static void setValue(Cell cell, JSONObject j) {
		// Numeric cells go through XLSUtils' string form and are stored as Long when
		// MergeUtils.isLong accepts it, else as Double when isDouble does, else with no value key.
		// Other types, such as blank or formula cells, get an empty string.
		switch (cell.getCellTypeEnum()) {
		case STRING:
			j.put("value", cell.getStringCellValue());
			break;
		case BOOLEAN:
			j.put("value", cell.getBooleanCellValue());
			break;
		case NUMERIC:
			String s = XLSUtils.getStringValue(cell);
			if (MergeUtils.isLong(s)) {
				j.put("value", Long.parseLong(s));
			} else if (MergeUtils.isDouble(s)) {
				j.put("value", Double.parseDouble(s));
			}

			break;
		default:
			j.put("value", "");
		}
	}

	/**
	 * Queries the local JSON for the type: the sheet's TESTCASES entries whose PAGE equals the
	 * given value, collecting TESTSTEPS from each. The filter yields one entry per matching test
	 * case, so the size counts those matches.
	 */
	static int getTestStepsCount(String xlsType, String xlsSheetName, String uniqueColumnValue) {
		net.minidev.json.JSONArray steps = JsonPath.read(MergeUtils.getLocalJson(xlsType), "$." + xlsSheetName + ".TESTCASES[?(@.PAGE==\""+uniqueColumnValue+"\")].TESTSTEPS");
		return steps.size();
	}
	

	

}

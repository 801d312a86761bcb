package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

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

import com.ixnevio.qa.cats.core.fx.ui.merge.excel.CellUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.DataMap;
import com.ixnevio.qa.cats.core.fx.ui.merge.excel.ExcelUtils;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Turns an approved-delta workbook into JSON keyed by sheet name, keeping only rows the user
 * accepted.
 */
public class ApprovalDeltaExporter {

	public static void exportApprovedDelta(String xlsApprovedDelta, String jsonApprovedFile, String xlsType)
			throws IOException {
		Sheet xlsSheetAprvdDelta;
		JSONObject jAprvdDelta = new JSONObject();

		File file = new File(xlsApprovedDelta);
		try (FileInputStream fis = new FileInputStream(file);
				Workbook workbook = new XSSFWorkbook(fis)) {

			xlsSheetAprvdDelta = workbook.getSheet("APPROVAL");

			// The type is matched ignoring case; an unknown type still writes both files, holding
			// an empty JSON object.
			if ("ORM".equalsIgnoreCase(xlsType)) {
				// More than one physical row means a header plus at least one delta row;
				// header-only or missing sheets are left out.
				if (null != xlsSheetAprvdDelta && xlsSheetAprvdDelta.getPhysicalNumberOfRows() > 1) {
					jAprvdDelta.put("APPROVAL", buildTestCaseDelta(xlsSheetAprvdDelta, xlsType));
				}
			} else if ("TDM".equalsIgnoreCase(xlsType)) {
				// Every sheet of the workbook is exported under its own name.
				IntStream.range(0, workbook.getNumberOfSheets())
						.boxed().forEach(sheetIndx -> {
							Sheet xlsSheetAprvdDelta2 = workbook.getSheetAt(sheetIndx);
							if (null != xlsSheetAprvdDelta2 && xlsSheetAprvdDelta2.getPhysicalNumberOfRows() > 1) {
								jAprvdDelta.put(xlsSheetAprvdDelta2.getSheetName(), buildSheetDelta(xlsSheetAprvdDelta2));
							}
						});
			} else if ("TCM".equalsIgnoreCase(xlsType)) {
				if (null != xlsSheetAprvdDelta && xlsSheetAprvdDelta.getPhysicalNumberOfRows() > 1) {
					jAprvdDelta.put("APPROVAL", buildTestCaseDelta(xlsSheetAprvdDelta, xlsType));
				}

				// For this type, the SUMMARY and SCENARIOS sheets are read as plain data sheets.
				xlsSheetAprvdDelta = workbook.getSheet("SUMMARY");
				if (null != xlsSheetAprvdDelta && xlsSheetAprvdDelta.getPhysicalNumberOfRows() > 1) {
					jAprvdDelta.put("SUMMARY", buildSheetDelta(xlsSheetAprvdDelta));
				}

				xlsSheetAprvdDelta = workbook.getSheet("SCENARIOS");
				if (null != xlsSheetAprvdDelta && xlsSheetAprvdDelta.getPhysicalNumberOfRows() > 1) {
					jAprvdDelta.put("SCENARIOS", buildSheetDelta(xlsSheetAprvdDelta));
				}
			}

			// Files.write creates or truncates each file; the second copy goes to the working
			// directory, named after the type.
			Files.write(Paths.get(jsonApprovedFile), jAprvdDelta.toJSONString().getBytes(StandardCharsets.UTF_8));
			Files.write(Paths.get(xlsType + "-approved.json"), jAprvdDelta.toJSONString().getBytes(StandardCharsets.UTF_8));
		}
	}
	
	/**
	 * to build JSONObject from an approved delta excel sheet holding test cases and test steps.
	 * 
	 * @param xlsAprvdDelta
	 * @param xlsType
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static JSONObject buildTestCaseDelta(Sheet xlsAprvdDelta, String xlsType) {
		String uniqueColumn = ExcelUtils.getKeyColumn(xlsType, "");
		Map<Integer, String> headers = readHeaders(xlsAprvdDelta);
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
		String rjctdTCId = null;

		JSONArray jaAddedSteps = new JSONArray();
		JSONArray jaModifiedSteps = new JSONArray();
		JSONArray jaRemovedSteps = new JSONArray();
		JSONArray jaMovedSteps = new JSONArray();
		JSONArray jaConflictedSteps = new JSONArray();

		// Row 0 holds the headers. Indices run up to the physical row count, and null rows are
		// skipped.
		for (int i = 1; i < xlsAprvdDelta.getPhysicalNumberOfRows(); i++) {
			Row row = xlsAprvdDelta.getRow(i);

			// get column indices
			int indxUserAction = CellUtils.findColumnIndex(headers, "userAction");
			int indxStatus = CellUtils.findColumnIndex(headers, "status");
			int indxStepSeq = CellUtils.findColumnIndex(headers, "stepSeq");
			int indxRowNum = CellUtils.findColumnIndex(headers, "rowNum");
			String rowStatus = null == row ? null : CellUtils.getCellText(row.getCell(indxStatus));

			if (null != row) {
				String rowTCId = CellUtils.getCellText(row.getCell(CellUtils.findColumnIndex(headers, "TC ID")));

				// Only rows whose userAction is "YES" or "Y", ignoring case, are accepted; every
				// other row only feeds the rejected sets below.
				if (null != row.getCell(indxUserAction)
						&& (null == row.getCell(indxUserAction)
								|| "YES".equalsIgnoreCase(CellUtils.getCellText(row.getCell(indxUserAction)))
								|| "Y".equalsIgnoreCase(CellUtils.getCellText(row.getCell(indxUserAction))))) {
					if ("ADDED".equalsIgnoreCase(rowStatus)) {
						// While a rejected first step of a test case is remembered in rjctdTCId,
						// accepted ADDED rows of that same test case are recorded only in the
						// rejected-step set and skipped, so none of its steps reach the JSON.
						if (!ValueUtils.anyBlank(rjctdTCId) && rjctdTCId.equalsIgnoreCase(rowTCId)) {
							// rowNum and stepSeq must be numeric cells; getNumericCellValue throws
							// on text cells, and the cast drops any fraction.
							setRjctdAddedSteps.add((int) row.getCell(indxRowNum).getNumericCellValue());
							if (1 == row.getCell(indxStepSeq).getNumericCellValue()) {
								setAcptdAddedTC.add(rowTCId);
							}
							continue;
						} else {
							setAcptdAddedSteps.add((int) row.getCell(indxRowNum).getNumericCellValue());
						}
					} else if ("REMOVED".equalsIgnoreCase(rowStatus)) {
						setAcptdRmvdSteps.add((int) row.getCell(indxRowNum).getNumericCellValue());
						if (1 == row.getCell(indxStepSeq).getNumericCellValue()) {
							setAcptdRmvdTC.add(rowTCId);
						}
					}

					Cell cSheetName = row.getCell(0);
					String rowSheetName = CellUtils.getCellText(cSheetName);
					// if sheetName is not same as currentSheetName
					if ((null != crntSheetName) && (!rowSheetName.equalsIgnoreCase(crntSheetName))) {
						if (null != jTestCase) {
							// add stepsArrays to jTestCase
							putStepArrays(jTestCase, jaAddedSteps, jaRemovedSteps, jaModifiedSteps, jaMovedSteps,
									jaConflictedSteps);
						}
						jaAddedSteps = new JSONArray();
						jaModifiedSteps = new JSONArray();
						jaRemovedSteps = new JSONArray();
						jaMovedSteps = new JSONArray();
						jaConflictedSteps = new JSONArray();

						crntSheetName = rowSheetName; // assigned current rowSheetName to crntSheetName
						crntTestCaseID = null; // resetting crntTestCaseID

						jSheetAprvdDelta = new JSONObject();
						jaTestCases = new JSONArray(); // creating new testCases JSONArray

						jSheetAprvdDelta.put("testCases", jaTestCases);

						setRjctdAddedSteps = new TreeSet<>();
						setRjctdRmvdSteps = new TreeSet<>();
						setAcptdAddedSteps = new TreeSet<>();
						setAcptdRmvdSteps = new TreeSet<>();

						// creating sets for capturing rowNums of corresponding values
						mapSet.put(crntSheetName + "RAS", setRjctdAddedSteps);
						mapSet.put(crntSheetName + "RRS", setRjctdRmvdSteps);
						mapSet.put(crntSheetName + "AAS", setAcptdAddedSteps);
						mapSet.put(crntSheetName + "ARS", setAcptdRmvdSteps);

						// push current sheetName to JSON object
						jValueAprvdDelta.put(rowSheetName, jSheetAprvdDelta);

					} else if (null == crntSheetName) {

						crntSheetName = rowSheetName;

						// build JSONObject containing delta from Approved Delta excel workbook

						jSheetAprvdDelta = new JSONObject();
						jaTestCases = new JSONArray();

						// creating testCases JSONArray
						jSheetAprvdDelta.put("testCases", jaTestCases);

						// creating sets for capturing rowNums of corresponding values
						mapSet.put(crntSheetName + "RAS", setRjctdAddedSteps);
						mapSet.put(crntSheetName + "RRS", setRjctdRmvdSteps);
						mapSet.put(crntSheetName + "AAS", setAcptdAddedSteps);
						mapSet.put(crntSheetName + "ARS", setAcptdRmvdSteps);

						// push current sheetName to JSON object
						jValueAprvdDelta.put(rowSheetName, jSheetAprvdDelta);

					}

					// fetch value of TestCaseID at this row
					Cell cellTestCaseID = row.getCell(1);
					if (cellTestCaseID != null) {
						String rowTestCaseID = CellUtils.getCellText(cellTestCaseID);

						// if TestCaseID at a row is not same as current TestCaseID
						if ((null != crntTestCaseID) && (!rowTestCaseID.equalsIgnoreCase(crntTestCaseID))) {
							crntTestCaseID = rowTestCaseID;

							// add stepsArrays to jTestCase
							jTestCase = putStepArrays(jTestCase, jaAddedSteps, jaRemovedSteps, jaModifiedSteps,
									jaMovedSteps, jaConflictedSteps);

							// create new JSONObject for new testCase set here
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
							// create new JSONObject for given testCase set here
							jTestCase = new JSONObject();
							jTestCase.put(uniqueColumn, rowTestCaseID);
							jaTestCases.add(jTestCase);
						}

						// Test-case marker rows carry no step data; they only set the test case
						// status.
						if ((!"Added Test Case".equalsIgnoreCase(rowStatus))
								&& (!"Removed Test Case".equalsIgnoreCase(rowStatus))) {
							JSONObject jTestStep = new JSONObject();
							// Columns 0 and 1 hold the sheet name and TC ID, so step fields start
							// at column 2; columns beyond the header count are ignored.
							for (int j = 2; j < headers.size(); j++) {
								JSONObject jValue = new JSONObject();
								Cell cell = row.getCell(j);
								if (cell != null) {
									Comment comment = cell.getCellComment();
									if (null != comment) {
										// An empty comment is stored as an explicit null so the
										// "comment" key is still present.
										if (!comment.getString().getString().isEmpty()) {
											jValue.put("comment", comment.getString().getString());
										} else {
											jValue.put("comment", null);
										}
									}
									putCellValue(cell, jValue);
								}
								String colName = headers.get(j);
								if ("stepSeq".equalsIgnoreCase(colName)) {
									// A test case counts as added when its step 1 is ADDED and no
									// REMOVED step has been collected for it yet. Integer.parseInt
									// throws if the stepSeq text is not a plain integer.
									if (Integer.parseInt(CellUtils.getCellText(cell)) == 1
											&& "ADDED".equalsIgnoreCase(rowStatus)
											&& jaRemovedSteps.isEmpty()) {
										jTestCase.put("status", "Added Test Case");
									}
								}
								// A missing cell leaves no key in the step, unlike the sheet-level
								// branch, which writes a null value.
								if(!jValue.isEmpty()) {
									jTestStep.put(colName, jValue);
								}
							}

							 // Every step row needs a text "status" column; without one this
							 // lookup throws.
							 String status = (String) ((JSONObject) jTestStep.get("status"))
									.get("value");

							// Matched case-sensitively, unlike the checks above; any other value,
							// including lower case, drops the step.
							switch (status) {
							case "ADDED": {
								jaAddedSteps.add(jTestStep);
								break;
							}
							case "REMOVED": {
								jaRemovedSteps.add(jTestStep);
								break;
							}
							case "MODIFIED": {
								jaModifiedSteps.add(jTestStep);
								break;
							}
							case "MOVED": {
								jaMovedSteps.add(jTestStep);
								break;
							}
							case "CONFLICTED": {
								jaConflictedSteps.add(jTestStep);
								break;
							}
							default:
								// do nothing in default case
							}
						} else {
							// In case of Added Test Case or Removed Test Case
							jTestCase.put("status", rowStatus);
							// A removed test case takes its steps from the backup metadata of the
							// same sheet: the first entry whose status is "Removed Test Case" and
							// whose key column matches the ID, compared ignoring case.
							if (rowStatus.equals("Removed Test Case")) {
								JSONObject jSheetDelta = ExcelUtils.getBackupMetadata(xlsType);
								JSONArray ja = (JSONArray) jSheetDelta.get(rowSheetName);
								for (Object o : ja) {
									JSONObject json = (JSONObject) o;
									if (json.containsKey("status")) {
										if ("Removed Test Case".equalsIgnoreCase(
												(String) json.get("status"))) {
											if (rowTestCaseID.equalsIgnoreCase(
													(String) json.get(uniqueColumn))) {
												jTestCase.put("testSteps", json.get("testSteps"));
												break;
											}
										}
									}

								}

							}
						}

					} else {
						// A row without a TC ID cell describes the whole sheet rather than a test
						// case.
						jSheetAprvdDelta.remove("testCases");
						// put current sheet status
						for (int j = 2; j < headers.size(); j++) {
							if (headers.get(j).equalsIgnoreCase("status")) {
								Cell cell = row.getCell(j);
								if (null != cell) {
									jSheetAprvdDelta.put("status", CellUtils.getCellText(cell));
								}
							} else if (headers.get(j).equalsIgnoreCase("userAction")) {
								Cell cell = row.getCell(j);
								if (null != cell) {
									jSheetAprvdDelta.put("userAction", CellUtils.getCellText(cell));
								}
							}
						}
						JSONObject teststep = new JSONObject();
						for (int j = 2; j < headers.size(); j++) {
							JSONObject jValue = new JSONObject();
							Cell cell = row.getCell(j);
							if (null != cell) {
								Comment comment = cell.getCellComment();
								if (null != comment) {
									if (!comment.getString().getString().isEmpty()) {
										jValue.put("comment", comment.getString().getString());
									} else {
										jValue.put("comment", null);
									}
								}
								putCellValue(cell, jValue);
							} else {
								jValue.put("value", null);
							}
							teststep.put(headers.get(j), jValue);
						}

						// The sheet entry is replaced by an object holding only the status for
						// "Added Sheet" or "Removed Sheet", or by an empty object for any other
						// status.
						JSONObject jSheetDelta = new JSONObject();
						String status = (String) ((JSONObject) teststep.get("status")).get("value");
						if (status.equals("Added Sheet") || status.equals("Removed Sheet")) {
							jSheetDelta.put("status", status);
						}
						jValueAprvdDelta.put(rowSheetName, jSheetDelta);
					}
				} else if ("ADDED".equalsIgnoreCase(rowStatus)) {
					// A rejected ADDED row with stepSeq 1 remembers its TC ID for the check above;
					// a rejected ADDED row of another test case replaces it, so only the most
					// recent rejected test case is matched.
					if (1 == row.getCell(indxStepSeq).getNumericCellValue()) {
						rjctdTCId = CellUtils.getCellText(row.getCell(CellUtils.findColumnIndex(headers, "TC ID")));
						setRjctdAddedTC.add(rowTCId);
					} else if (!rowTCId.equalsIgnoreCase(rjctdTCId)) {
						rjctdTCId = "";
					}
					setRjctdAddedSteps.add((int) row.getCell(indxRowNum).getNumericCellValue());
				} else if ("REMOVED".equalsIgnoreCase(rowStatus)) {
					setRjctdRmvdSteps.add((int) row.getCell(indxRowNum).getNumericCellValue());
					if (1 == row.getCell(indxStepSeq).getNumericCellValue()) {
						setRjctdRmvdTC.add(rowTCId);
					}
				}

			}
		}

		// clean the collected row number sets
		DataMap.setMapSet(mapSet);

		// add stepsArrays to jTestCase after for loop completes iterations
		if (null != jTestCase) {
			// The last test case is never followed by a change of ID, so its steps are flushed
			// here.
			putStepArrays(jTestCase, jaAddedSteps, jaRemovedSteps, jaModifiedSteps, jaMovedSteps, jaConflictedSteps);
		}

		// return JSONObject
		return jValueAprvdDelta;
	}

	
	/**
	 * to build JSONObject from an approved delta excel sheet holding data rows.
	 * 
	 * @param xlsAprvdDelta
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static JSONObject buildSheetDelta(Sheet xlsAprvdDelta) {
		Map<Integer, String> headers = readHeaders(xlsAprvdDelta);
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

		for (int i = 1; i < xlsAprvdDelta.getPhysicalNumberOfRows(); i++) {
			Row row = xlsAprvdDelta.getRow(i);

			// get column indices
			int indxUserAction = CellUtils.findColumnIndex(headers, "userAction");
			int indxStatus = CellUtils.findColumnIndex(headers, "status");
			String rowStatus = null == row ? null : CellUtils.getCellText(row.getCell(indxStatus));

			if (null != row) {

				if (null != row.getCell(indxUserAction)
						&& (null == row.getCell(indxUserAction)
								|| "YES".equalsIgnoreCase(CellUtils.getCellText(row.getCell(indxUserAction)))
								|| "Y".equalsIgnoreCase(CellUtils.getCellText(row.getCell(indxUserAction))))) {
					if ("ADDED".equalsIgnoreCase(rowStatus)) {
						// Data sheets key accepted and rejected rows by the text of the "seq"
						// column, which must parse as an integer.
						setAcptdAddedSteps.add(Integer
								.parseInt(CellUtils.getCellText(row.getCell(CellUtils.findColumnIndex(headers, "seq")))));
					} else if ("REMOVED".equalsIgnoreCase(rowStatus)) {
						setAcptdRmvdSteps.add(Integer
								.parseInt(CellUtils.getCellText(row.getCell(CellUtils.findColumnIndex(headers, "seq")))));
					}

					Cell cSheetName = row.getCell(0);
					String rowSheetName = CellUtils.getCellText(cSheetName);
					// if sheetName is not same as currentSheetName
					if ((null != crntSheetName) && (!rowSheetName.equalsIgnoreCase(crntSheetName))) {
						crntSheetName = rowSheetName;

						// build JSONObject containing delta from Approved Delta excel workbook

						jvSheetAprvdDelta = new JSONObject();

						setRjctdAddedSteps = new TreeSet<>();
						setRjctdRmvdSteps = new TreeSet<>();
						setAcptdAddedSteps = new TreeSet<>();
						setAcptdRmvdSteps = new TreeSet<>();
						setRjctdAddedTC = new TreeSet<>();
						setRjctdRmvdTC = new TreeSet<>();
						setAcptdAddedTC = new TreeSet<>();
						setAcptdRmvdTC = new TreeSet<>();

						// creating sets for capturing rowNums of corresponding values
						mapSet.put(crntSheetName + "RAS", setRjctdAddedSteps);
						mapSet.put(crntSheetName + "RRS", setRjctdRmvdSteps);
						mapSet.put(crntSheetName + "AAS", setAcptdAddedSteps);
						mapSet.put(crntSheetName + "ARS", setAcptdRmvdSteps);
						mapSet.put(crntSheetName + "RAT", setRjctdAddedTC);
						mapSet.put(crntSheetName + "RRT", setRjctdRmvdTC);
						mapSet.put(crntSheetName + "AAT", setAcptdAddedTC);
						mapSet.put(crntSheetName + "ART", setAcptdRmvdTC);

						// push current sheet status
						if ("Added Sheet".equalsIgnoreCase(rowStatus)
								|| "Removed Sheet".equalsIgnoreCase(rowStatus)) {
							jvSheetAprvdDelta.put("status", rowStatus);
						}

						// push current sheetName to JSON object
						jSheetAprvdDelta.put(rowSheetName, jvSheetAprvdDelta);

						// add stepsArrays to jvSheetAprvdDelta
						if (!jvSheetAprvdDelta.containsKey("status")) {
							jvSheetAprvdDelta = putStepArrays(jvSheetAprvdDelta, jaAddedRows, jaRemovedRows,
									jaModifiedRows, jaMovedRows, jaConflictedRows);
						}

						jaAddedRows = new JSONArray();
						jaModifiedRows = new JSONArray();
						jaRemovedRows = new JSONArray();
						jaMovedRows = new JSONArray();
						jaConflictedRows = new JSONArray();

					} else if (null == crntSheetName) {

						crntSheetName = rowSheetName;

						// build JSONObject containing delta from Approved Delta excel workbook
						jvSheetAprvdDelta = new JSONObject();

						// creating sets for capturing rowNums of corresponding values
						mapSet.put(crntSheetName + "RAS", setRjctdAddedSteps);
						mapSet.put(crntSheetName + "RRS", setRjctdRmvdSteps);
						mapSet.put(crntSheetName + "AAS", setAcptdAddedSteps);
						mapSet.put(crntSheetName + "ARS", setAcptdRmvdSteps);
						mapSet.put(crntSheetName + "RAT", setRjctdAddedTC);
						mapSet.put(crntSheetName + "RRT", setRjctdRmvdTC);
						mapSet.put(crntSheetName + "AAT", setAcptdAddedTC);
						mapSet.put(crntSheetName + "ART", setAcptdRmvdTC);

						// push current sheet status
						if ("Added Sheet".equalsIgnoreCase(rowStatus)
								|| "Removed Sheet".equalsIgnoreCase(rowStatus)) {
							jvSheetAprvdDelta.put("status", rowStatus);
						}

						// push current sheetName to JSON object
						jSheetAprvdDelta.put(rowSheetName, jvSheetAprvdDelta);

					}

					if ((null != row.getCell(1))) {
						JSONObject jDataRow = new JSONObject();
						// Only column 0 holds the sheet name here, so data fields start at column
						// 1.
						for (int j = 1; j < headers.size(); j++) {
							JSONObject jValue = new JSONObject();
							Cell cell = row.getCell(j);
							if (cell != null) {
								putCellValue(cell, jValue);
								Comment comment = cell.getCellComment();
								if (null != comment) {
									if (!comment.getString().getString().isEmpty()) {
										jValue.put("comment", comment.getString().getString());
									} else {
										jValue.put("comment", null);
									}
								}
							}
							String string = headers.get(j);
							// The "seq" column is written out as "rowNum".
							if ("seq".equalsIgnoreCase(string)) {
								string = "rowNum";
							}
							if(!jValue.isEmpty()) {
								jDataRow.put(string, jValue);
							}
						}
						String status = (String) ((JSONObject) jDataRow.get("status")).get("value");

						switch (status) {
						case "ADDED": {
							jaAddedRows.add(jDataRow);
							break;
						}
						case "REMOVED": {
							jaRemovedRows.add(jDataRow);
							break;
						}
						case "MODIFIED": {
							jaModifiedRows.add(jDataRow);
							break;
						}
						case "MOVED": {
							jaMovedRows.add(jDataRow);
							break;
						}
						case "CONFLICTED": {
							jaConflictedRows.add(jDataRow);
							break;
						}
						default:
							// do nothing in default case
						}
					}

				} else if ("ADDED".equalsIgnoreCase(rowStatus)) {
					setRjctdAddedSteps.add(Integer
							.parseInt(CellUtils.getCellText(row.getCell(CellUtils.findColumnIndex(headers, "seq")))));
				} else if ("REMOVED".equalsIgnoreCase(rowStatus)) {
					setRjctdRmvdSteps.add(Integer
							.parseInt(CellUtils.getCellText(row.getCell(CellUtils.findColumnIndex(headers, "seq")))));
				}

			}
		}

		// clean the collected row number sets
		DataMap.setMapSet(mapSet);

		// add stepsArrays to jvSheetAprvdDelta after for loop completes iterations
		if (null != jvSheetAprvdDelta && !jvSheetAprvdDelta.containsKey("status")) {
			putStepArrays(jvSheetAprvdDelta, jaAddedRows, jaRemovedRows, jaModifiedRows, jaMovedRows,
					jaConflictedRows);
		}

		// return JSONObject
		if (jvSheetAprvdDelta.containsKey("status")) {
			return jSheetAprvdDelta;
		} else {
			return jvSheetAprvdDelta;
		}
	}

	/**
	 * Adds only the non-empty arrays, under keys named after the status, and returns the same
	 * object it was given.
	 */
	@SuppressWarnings("unchecked")
	static JSONObject putStepArrays(JSONObject jTestCase, JSONArray jaAdded, JSONArray jaRemoved, JSONArray jaModified,
			JSONArray jaMoved, JSONArray jaConflicted) {
		// putting stepsArrays to jTestCase
		if (!jaAdded.isEmpty()) {
			jTestCase.put("ADDED", jaAdded);
		}
		if (!jaRemoved.isEmpty()) {
			jTestCase.put("REMOVED", jaRemoved);
		}
		if (!jaModified.isEmpty()) {
			jTestCase.put("MODIFIED", jaModified);
		}
		if (!jaMoved.isEmpty()) {
			jTestCase.put("MOVED", jaMoved);
		}

		if (!jaConflicted.isEmpty()) {
			jTestCase.put("CONFLICTED", jaConflicted);
		}

		return jTestCase;
	}

	/**
	 * to read column headers in a sheet in excel file
	 *
	 * @param sheet
	 * @return Map<Integer, String>
	 */
	private static Map<Integer, String> readHeaders(Sheet sheet) {
		// Header index i maps to the i-th physical cell, so a blank header cell shifts later
		// names; Collectors.toMap throws if any header text is null.
		Row columnNames = sheet.getRow(0);
		if (null != columnNames) {
			return IntStream.range(0, columnNames.getPhysicalNumberOfCells()).boxed()
					.collect(Collectors.toMap(i -> i, i -> CellUtils.getCellText(columnNames.getCell(i))));
		}
		// With no header row, the map is empty and no columns are read.
		return new HashMap<>();
	}

	@SuppressWarnings("unchecked")
	private static void putCellValue(Cell cell, JSONObject j) {
		// Numeric cells are stored as Long when their text is integral, otherwise as Double; text
		// that is neither leaves "value" unset. Blank, formula and error cells get an empty
		// string.
		switch (cell.getCellTypeEnum()) {
		case NUMERIC: {
			String s = CellUtils.getCellText(cell);
			if (ExcelUtils.isLong(s)) {
				j.put("value", Long.parseLong(s));
			} else if (ExcelUtils.isDouble(s)) {
				j.put("value", Double.parseDouble(s));
			}
			break;
		}

		case STRING: {
			j.put("value", cell.getStringCellValue());
			break;
		}

		case BOOLEAN: {
			j.put("value", cell.getBooleanCellValue());
			break;
		}

		// For other cell types, put an empty value to JSONObject.
		default:
			j.put("value", "");
		}
	}

}

/*
 * Builds an Excel workbook that lists a merge delta for approval and writes it to a given path.
 * process loads the delta JSON for the type from MergeUtils. It puts sheet additions and removals,
 * and the remaining changes for multi-level data, on an APPROVAL sheet, and gives each non-blank
 * single-level sheet its own sheet. For each target sheet, createColumns writes the header row and
 * sets the static column counts. storeSheet, storeTestSteps and addSheetDelta then place sequence,
 * status and action cells at positions derived from those counts, so rows for a sheet must be
 * written only after createColumns has run for it.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.service;

import static com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils.getUniqueColumn;
import static com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils.isDouble;
import static com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils.isLong;
import static com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils.isMultiHierarchySheet;
import static com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils.lstTCMSingleLevelSheets;
import static com.ixnevio.qa.cats.core.utils.CATSStringUtils.isEmpty;

import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.stream.IntStream;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * This class is used to generate Delta Approval excel
 *
 */

public class OpenDeltaAsXls {

	private OpenDeltaAsXls() {
		// NOP
	}

	/**
	 * Column headers keyed by column-index strings that are parsed with Integer.parseInt where
	 * used; headers serves APPROVAL and multi-hierarchy rows, and headers1 serves the single-level
	 * sheet currently being built.
	 */
	static Map<Integer, String> headers, headers1;

	/**
	 * Extra columns appended after the data headers on multi-hierarchy layouts; the last two hold
	 * status and action.
	 */
	static String[] addtnlHeaders = { "rowNum", "seq", "stepSeq", "status", "userAction" };
	/**
	 * Extra columns appended after the data headers on single-level layouts.
	 */
	static String[] addtnlTDMHeaders = { "seq", "status", "userAction" };
	/**
	 * Set by process and read by the other methods to choose layouts and unique columns.
	 */
	private static String xlsType;
	/**
	 * Index of the last column, userAction, with status one to its left: columnsCount for APPROVAL
	 * and multi-hierarchy rows, columnsCount1 for single-level sheets.
	 */
	static int columnsCount, columnsCount1;

	/**
	 * 
	 * API to generate Delta Approval Excel
	 * 
	 * @throws IOException
	 * 
	 */

	public static void process(String xlsType, String xlsDeltaApprovalLocation) throws IOException {

		// The static state is reset on each call so headers and counts from an earlier run do not
		// carry over; rowCount tracks APPROVAL and rowCount1 the current single-level sheet.
		int rowCount = 0, rowCount1 = 0;
		columnsCount = 0;
		headers = new HashMap<>();
		headers1 = new HashMap<>();
		JSONObject jDelta;
		OpenDeltaAsXls.xlsType = xlsType;
		try (Workbook workbook = new XSSFWorkbook()) {
			String xlsSheetName;
			CreationHelper factory = workbook.getCreationHelper();
			Sheet xlsApprovalSheet = null;

			jDelta = MergeUtils.getDeltaJson(xlsType);

			// For types other than TDM, APPROVAL always gets its header row first, so its data
			// starts at row 1.
			if (!"TDM".equalsIgnoreCase(xlsType)) {
				xlsApprovalSheet = workbook.createSheet("APPROVAL");
				headers = (JSONObject) jDelta.get("headers");
				createColumns(xlsApprovalSheet, isMultiHierarchySheet(xlsType, ""));
				rowCount++;
			} else {
				// TDM creates APPROVAL only when sheets were added or removed, and writes its
				// header later, inside the loop.
				if (jDelta.containsKey("addedSheets") || jDelta.containsKey("removedSheets")) {
					xlsApprovalSheet = workbook.createSheet("APPROVAL");

				}
			}

			// The delta is a JSONObject, which is a HashMap, so entries arrive in no fixed order;
			// the top-level headers entry is skipped in each branch.
			for (Object sheetdelta : jDelta.entrySet()) {
				if ("TCM".equalsIgnoreCase(xlsType) || "ORM".equalsIgnoreCase(xlsType)) {
					Entry<String, Object> eSheetDelta = (Entry<String, Object>) sheetdelta;
					xlsSheetName = eSheetDelta.getKey();
					if (!"headers".equalsIgnoreCase(xlsSheetName)) {
						// Named single-level sheets hold an object of change arrays and get their
						// own sheet; any other entry holds an array that is written to APPROVAL.
						if (lstTCMSingleLevelSheets.contains(xlsSheetName)) {
							JSONObject j = (JSONObject) eSheetDelta.getValue();
							if (!hasBlankDelta(j)) {// skip blank Delta
								rowCount1 = 0;

								Sheet xlsApprovalSheet1 = workbook.createSheet(xlsSheetName);
								headers1 = (Map<Integer, String>) ((JSONObject) jDelta.get(xlsSheetName))
										.get("headers");
								createColumns(xlsApprovalSheet1, isMultiHierarchySheet(xlsType, xlsSheetName));
								rowCount1++;
								// Data starts at row 1 under the header; the post-increment has no
								// effect because the returned next free row replaces rowCount1.
								rowCount1 = storeSheet(j, factory, xlsApprovalSheet1, xlsSheetName, rowCount1++);
							}
						} else {
							JSONArray jaSheetDeltaValue = (JSONArray) eSheetDelta.getValue();
							if (!jaSheetDeltaValue.isEmpty()) { // skip empty array
								if ("addedSheets".equalsIgnoreCase(xlsSheetName)) {
									rowCount = addSheetDelta(xlsType, xlsApprovalSheet, jaSheetDeltaValue, "Added Sheet",
											rowCount);
								} else {
									if ("removedSheets".equalsIgnoreCase(xlsSheetName)) {
										rowCount = addSheetDelta(xlsType, xlsApprovalSheet, jaSheetDeltaValue,
												"Removed Sheet", rowCount);
									} else {
										// Each element is one test case, and storeSheet returns
										// the next free row, so test cases stack one below
										// another.
										for (Object o : jaSheetDeltaValue) {
											rowCount = storeSheet((JSONObject) o, factory, xlsApprovalSheet,
													xlsSheetName, rowCount++);
										}
									}
								}
							}

						}
					}
				} else {
					if ("TDM".equalsIgnoreCase(xlsType)) {
						Entry<String, Object> eSheetDelta = (Entry<String, Object>) sheetdelta;
						xlsSheetName = eSheetDelta.getKey();
						if (!"headers".equalsIgnoreCase(xlsSheetName)) {
							xlsApprovalSheet = workbook.getSheet("APPROVAL");
							// The TDM header is built the first time an addedSheets or
							// removedSheets entry is met. With headers1 null on a
							// non-multi-hierarchy sheet, columnsCount stays 0, which puts seq,
							// status and userAction in columns 1 to 3 and sets columnsCount to 3.
							if (null != xlsApprovalSheet && xlsApprovalSheet.getPhysicalNumberOfRows() == 0
									&& ("addedSheets".equalsIgnoreCase(xlsSheetName)
											|| "removedSheets".equalsIgnoreCase(xlsSheetName))) {
								rowCount = 0;
								headers1 = null;
								createColumns(xlsApprovalSheet, isMultiHierarchySheet(xlsType, ""));
								rowCount++;
							}
							if ("addedSheets".equalsIgnoreCase(xlsSheetName)) {
								rowCount = addSheetDelta(xlsType, xlsApprovalSheet,
										(JSONArray) eSheetDelta.getValue(), "Added Sheet", rowCount);
							} else {
								if ("removedSheets".equalsIgnoreCase(xlsSheetName)) {
									rowCount = addSheetDelta(xlsType, xlsApprovalSheet,
											(JSONArray) eSheetDelta.getValue(), "Removed Sheet", rowCount);
								} else {
									// A TDM data sheet is created only when at least one of its
									// four change arrays has entries.
									if (!hasBlankDelta((JSONObject) jDelta.get(xlsSheetName))) {
										rowCount1 = 0;
										xlsApprovalSheet = workbook.createSheet(xlsSheetName);
										headers1 = (Map<Integer, String>) ((JSONObject) jDelta.get(xlsSheetName))
												.get("headers");
										createColumns(xlsApprovalSheet, isMultiHierarchySheet(xlsType, ""));
										rowCount1++;
										rowCount1 = storeSheet((JSONObject) eSheetDelta.getValue(), factory,
												xlsApprovalSheet, xlsSheetName, rowCount1++);
									}
								}
							}
						}
					}

				}
			}

			// A single row means APPROVAL holds only its header, so the sheet is dropped.
			if (null != workbook.getSheet("APPROVAL") && workbook.getSheet("APPROVAL").getPhysicalNumberOfRows() == 1) {
				workbook.removeSheetAt(workbook.getSheetIndex("APPROVAL"));
			}

			// Adds a sheet so the written workbook has at least one sheet even when there is no
			// delta.
			if (workbook.getNumberOfSheets() == 0) {
				xlsApprovalSheet = workbook.createSheet("NO DELTA");
			}
			Files.deleteIfExists(Paths.get(xlsDeltaApprovalLocation));
			try (FileOutputStream fos = new FileOutputStream(new File(xlsDeltaApprovalLocation))) {
				workbook.write(fos);
			}
		}

	}

	/**
	 * 
	 * API to generate Delta Approval
	 * 
	 */

	public static int storeSheet(JSONObject jTestCaseDelta, CreationHelper factory, Sheet xlsApprovalSheet,
			String xlsSheetName, int rowCount) {
		String status;
		JSONArray jaTCSteps;
		// The value of this field identifies the test case in column 1 of every row written.
		String uniqueColumn = getUniqueColumn(xlsType, xlsSheetName);
		String strAction = "YES";
		Object strStatus = jTestCaseDelta.get("status");

		// A status marks a whole test case, and all its testSteps are written with it. Example:
		// "Removed Test Case" gives REMOVED with an empty action, and any other status gives ADDED
		// with YES.
		if (strStatus != null) {
			status = "ADDED";
			if ("Removed Test Case".equals(strStatus)) {
				status = "REMOVED";
				strAction = "";
			}
			jaTCSteps = (JSONArray) jTestCaseDelta.get("testSteps");
			if (null != jaTCSteps && !jaTCSteps.isEmpty()) {
				rowCount = storeTestSteps(xlsApprovalSheet, jaTCSteps, jTestCaseDelta.get(uniqueColumn), xlsSheetName,
						status, strAction, rowCount);
			}
		} else {
			// Without a status, step changes are written in the order REMOVED, ADDED, CONFLICTED,
			// MODIFIED. Only ADDED and MODIFIED carry action YES, and arrays that isEmpty reports
			// as empty are skipped.
			JSONArray jaConflicted = (JSONArray) jTestCaseDelta.get("CONFLICTED");
			JSONArray jaRemoved = (JSONArray) jTestCaseDelta.get("REMOVED");
			JSONArray jaAdded = (JSONArray) jTestCaseDelta.get("ADDED");
			JSONArray jaModified = (JSONArray) jTestCaseDelta.get("MODIFIED");
			if (!isEmpty(jaRemoved)) {
				rowCount = storeTestSteps(xlsApprovalSheet, jaRemoved, jTestCaseDelta.get(uniqueColumn), xlsSheetName,
						"REMOVED", null, rowCount);
			}
			if (!isEmpty(jaAdded)) {
				rowCount = storeTestSteps(xlsApprovalSheet, jaAdded, jTestCaseDelta.get(uniqueColumn), xlsSheetName,
						"ADDED", "YES", rowCount);
			}
			if (!isEmpty(jaConflicted)) {
				rowCount = storeTestSteps(xlsApprovalSheet, jaConflicted, jTestCaseDelta.get(uniqueColumn), xlsSheetName,
						"CONFLICTED", null, rowCount);

			}

			if (!isEmpty(jaModified)) {
				rowCount = storeTestSteps(xlsApprovalSheet, jaModified, jTestCaseDelta.get(uniqueColumn), xlsSheetName,
						"MODIFIED", "YES", rowCount);

			}
		}
		return rowCount;
	}

	/**
	 * 
	 * API to generate Step sheet
	 * 
	 */

	public static int storeTestSteps(Sheet xlsSheet, JSONArray array, Object testCaseId, String xlsSheetName,
			String status, String action, int rowCount) {
		Map<Integer, String> deltaHeaders;

		if (isMultiHierarchySheet(xlsType, xlsSheetName)) {
			deltaHeaders = headers;
		} else {
			deltaHeaders = headers1;
		}
		for (Object oJSONArray : array) {
			Cell tcidCell;
			Long rowNum = null;
			JSONObject jDelta = (JSONObject) oJSONArray;
			// Column 0 gets the sheet name and column 1 the test case id, or the step's KEY value
			// when no id was passed.
			Row row = xlsSheet.createRow(rowCount++);
			Cell sheetNameCell = row.createCell(0);
			sheetNameCell.setCellValue(xlsSheetName);
			tcidCell = row.createCell(1);
			if (null != testCaseId) {
				addCellValue(tcidCell, testCaseId);
			} else {
				addCellValue(tcidCell, MergeUtils.getValue(jDelta.get("KEY")));

			}
			for (Object o : deltaHeaders.entrySet()) {
				Entry<String, String> entryOfMap = (Entry<String, String>) o;
				String strKey = entryOfMap.getKey();
				// A non-numeric header key throws NumberFormatException here.
				int integer = Integer.parseInt(strKey);
				String columnName = entryOfMap.getValue();
				// The rowNum value is only captured here, not written at its header column,
				// because multi-hierarchy rows put it in the fixed column columnsCount - 4.
				if ("rowNum".equalsIgnoreCase(columnName) && jDelta.get(columnName) instanceof Long) {
					rowNum = (Long) jDelta.get("rowNum");
					continue;
				}
				// status and seq come from the extra columns, and a field missing from the step
				// leaves its cell unset.
				if (("status".equalsIgnoreCase(columnName) || "seq".equalsIgnoreCase(columnName))
						|| null == jDelta.get(columnName))
					continue;
				JSONObject jColumn = (JSONObject) jDelta.get(columnName);
				if (jColumn == null)
					continue;
				Object value = jColumn.get("value");

				Cell cell = row.createCell(integer);
				if (value != null) {
					addCellValue(cell, value);

				}

				// A non-null comment becomes a cell comment with the licensee after modifiedBy; a
				// null comment with no value writes an empty string.
				if (jColumn.containsKey("comment")) {
					Object comment = jColumn.get("comment");
					if (comment != null)
						MergeUtils.addCellDeltaComment(xlsSheet, cell,
								(String) jColumn.get("comment") + " \n" + "modifiedBy" + ":"
										+ (String) jColumn.get("licensee"));
					else if (value == null) {
						// A comment key with a null value and no value leaves an empty string.
						cell = row.createCell(integer);
						cell.setCellValue("");
					}
				}
			}

			// Example: four APPROVAL headers leave columnsCount at 9, so rowNum, seq, stepSeq,
			// status and action land in columns 5 to 9, matching the header row.
			if (isMultiHierarchySheet(xlsType, xlsSheetName)) {
				Cell rowNumCell = row.createCell(columnsCount - 4);
				// A captured rowNum is written unchanged; otherwise the step's rowNum plus one is
				// used.
				if (null != rowNum) {
					rowNumCell.setCellValue(rowNum);
				} else {
					rowNumCell.setCellValue(((Long) jDelta.get("rowNum")) + 1);
				}
				JSONObject info = (JSONObject) jDelta.get("info");

				Long seq = (Long) info.get("seq");
				Cell seqcell = row.createCell(columnsCount - 3);
				seqcell.setCellValue(seq);

				Long stepSeq = (Long) info.get("stepSeq");
				Cell stepSeqcell = row.createCell(columnsCount - 2);
				stepSeqcell.setCellValue(stepSeq);

				addAddtnlDetails(row, status, action, columnsCount);

			} else {
				// With four headers columnsCount1 is 7, so the step's rowNum goes to the seq
				// column 5, and status and action go to 6 and 7.
				Long seq = (Long) jDelta.get("rowNum");
				Cell seqcell = row.createCell(columnsCount1 - 2);
				seqcell.setCellValue(seq);

				addAddtnlDetails(row, status, action, columnsCount1);

			}

		}
		return rowCount;

	}

	/**
	 * columnsCount here is the action column index and status goes just left of it; a null action
	 * still creates an empty cell.
	 */
	private static void addAddtnlDetails(Row row, String status, String action, int columnsCount) {
		Cell statuscell;
		statuscell = row.createCell(columnsCount - 1);
		statuscell.setCellValue(status);
		Cell actioncell = row.createCell(columnsCount);
		if (action != null) {
			actioncell.setCellValue(action);
		}
	}

	/**
	 * 
	 * API to generate Delta Approval Header columns
	 * 
	 */

	private static void createColumns(Sheet xlsSheet, boolean isMultipleHierarchy) {

		String[] addHeaders;
		Map<Integer, String> deltaHeaders;

		int incrmnt = 0;
		// The single-level layout pairs headers1 with the three TDM extras; the multi-hierarchy
		// layout pairs headers with the five extras and shifts data headers right by one on
		// non-APPROVAL sheets.
		if (!isMultipleHierarchy) {
			addHeaders = addtnlTDMHeaders;
			deltaHeaders = headers1;
		} else {
			deltaHeaders = headers;
			addHeaders = addtnlHeaders;
			incrmnt = 1;

		}

		Row row = xlsSheet.createRow(0);
		Cell sheetName = row.createCell(0);
		sheetName.setCellValue("Sheet");

		// On other sheets the extras start at size + 1. Example: four headers and three extras
		// give seq 5, status 6, userAction 7 and columnsCount1 7.
		if (!"APPROVAL".equalsIgnoreCase(xlsSheet.getSheetName())) {
			for (Object indx : deltaHeaders.keySet()) {
				Cell cell = row.createCell(Integer.parseInt((String) indx) + incrmnt);
				cell.setCellValue(deltaHeaders.get(indx));
			}

			IntStream.range(0, addHeaders.length).forEach(indx -> {
				Cell headerCell = row.createCell(deltaHeaders.size() + indx + 1);
				headerCell.setCellValue(addHeaders[indx]);

			});

			columnsCount1 = deltaHeaders.size() + addHeaders.length;

		} else {
			// On APPROVAL, data header cells are written only for ORM and TCM with non-empty
			// headers; otherwise only the header count is taken, and null headers keep the reset
			// value.
			if (("ORM".equalsIgnoreCase(xlsType) || "TCM".equalsIgnoreCase(xlsType)) && (null != deltaHeaders)
					&& (!deltaHeaders.isEmpty())) {
				for (Object indx : deltaHeaders.keySet()) {
					Cell cell = row.createCell(Integer.parseInt((String) indx));
					cell.setCellValue(deltaHeaders.get(indx));
				}
				columnsCount = deltaHeaders.size();
			} else {
				if (null != deltaHeaders) {
					columnsCount = deltaHeaders.size();
				}

			}
			// Extras go from columnsCount + 1 onward, and the increment afterwards makes
			// columnsCount the index of the last extra.
			IntStream.range(0, addHeaders.length).forEach(indx -> {
				Cell headerCell = row.createCell(columnsCount + indx + 1);
				headerCell.setCellValue(addHeaders[indx]);

			});

			columnsCount += addHeaders.length;

		}

	}

	/**
	 * 
	 * API to add Delta Approval Cell values
	 * 
	 */

	public static void addCellValue(Cell cell, Object value) {
		// Numeric strings become numbers and other strings stay text, e.g. "42" gives 42, "4.5"
		// gives 4.5 and "A1" stays text. Numbers are stored as double and Booleans as booleans;
		// null or any other type leaves the cell as it was.
		if (null != value) {
			if (value instanceof String) {
				String s = (String) value;
				if (isLong(s)) {
					cell.setCellValue(Long.parseLong(s));
				} else {
					if (isDouble(s)) {
						cell.setCellValue(Double.parseDouble(s));
					} else {
						cell.setCellValue(s);

					}
				}
			} else {
				if (value instanceof Number) {
					Number num = (Number) value;
					cell.setCellValue(num.doubleValue());
				} else {
					if (value instanceof Boolean) {
						cell.setCellValue((Boolean) value);
					}
				}
			}
		}

	}

	/**
	 * 
	 * API to add added/removed sheet delta details
	 * 
	 */

	private static int addSheetDelta(String xlsType, Sheet xlsApprovalSheet, JSONArray jaSheetDeltaValue, String status,
			int rowCount) {

		// Each element maps a sheet name to an object with its index, and one row is written per
		// element. Column positions come from columnsCount, so createColumns must have run on
		// APPROVAL first.
		for (Object o : jaSheetDeltaValue) {
			Cell sheet, cSeq = null;
			JSONObject jDelta = (JSONObject) o;
			Row r = xlsApprovalSheet.createRow(rowCount++);
			sheet = r.createCell(0);

			for (Object oEntry : jDelta.entrySet()) {
				Entry<?, ?> e = (Entry<?, ?>) oEntry;
				// If an element holds several entries, the name cell keeps the last key iterated.
				sheet.setCellValue((String) e.getKey());
				JSONObject j = (JSONObject) e.getValue();
				// ORM and TDM show index + 1 while TCM shows the index unchanged. ORM and TCM use
				// the seq column at columnsCount - 3; other types use columnsCount - 2, which is
				// seq under the three single-level extras.
				if ("ORM".equalsIgnoreCase(xlsType)) {
					cSeq = r.createCell(columnsCount - 3);
					cSeq.setCellValue(((Long) j.get("index")) + 1);

				} else {
					if ("TCM".equalsIgnoreCase(xlsType)) {
						cSeq = r.createCell(columnsCount - 3);
						cSeq.setCellValue(((Long) j.get("index")));
					} else {
						cSeq = r.createCell(columnsCount - 2);
						cSeq.setCellValue(((Long) j.get("index")) + 1);
					}

				}

			}
			Cell cStatus = r.createCell(columnsCount - 1);
			cStatus.setCellValue(status);
			Cell cAction = r.createCell(columnsCount);
			cAction.setCellValue("Please review the all the testcases before approving");

		}
		return rowCount;
	}

	/**
	 * Reports whether s parses as an int: "12" gives true, while "1.5", "3000000000" (beyond int
	 * range) and null give false.
	 */
	public static boolean isInteger(String s) {
		try {
			Integer.parseInt(s);
		} catch (NumberFormatException | NullPointerException e) {
			return false;
		}
		// only got here if we didn't return false
		return true;
	}

	/**
	 * True only when none of the four change arrays has entries.
	 */
	static boolean hasBlankDelta(JSONObject j) {
		return isBlank(j, "ADDED") && isBlank(j, "MODIFIED") && isBlank(j, "CONFLICTED") && isBlank(j, "REMOVED");
	}

	/**
	 * A missing key counts as blank and an array counts as blank when empty; any other value,
	 * including a null mapping, counts as not blank.
	 */
	static boolean isBlank(JSONObject j, String key) {
		if (j.containsKey(key)) {
			Object o = j.get(key);
			if (o instanceof JSONArray) {
				return ((JSONArray) o).isEmpty();
			} else
				return false;
		}
		return true;
	}

}

package com.ixnevio.qa.cats.core.fx.ui.merge.service;

import com.jayway.jsonpath.JsonPath;
import com.ixnevio.qa.cats.core.e2j.exception.EmptyFieldException;
import com.ixnevio.qa.cats.core.e2j.exception.IDNotFoundException;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeConstants;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.XLSUtils;
import com.ixnevio.qa.cats.core.utils.CATSLicenseUtilities;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.IntStream;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * The Class TransformXls2Json.
 */
public class TransformXls2Json {

	private TransformXls2Json() {
	}

	/**
	 * Set by transform and read by readXLSSheets, getTestCases and both updateObject methods, so
	 * it must be set before any of them runs; calling them directly uses whatever value the last
	 * transform left.
	 */
	private static String xlsType;

	/**
	 * Transform.
	 *
	 * @param slctdXlsType   the slctd xls type
	 * @param xlsVersion the xls version
	 * @param xlsFilePath    the xls file path
	 * @param baseFilePath   the base file path
	 * @return the java.nio. file. path
	 * @throws IOException             Signals that an I/O exception has occurred.
	 * @throws InvalidFormatException  the invalid format exception
	 * @throws EmptyFieldException     the empty field exception
	 * @throws IDNotFoundException     the ID not found exception
	 */
	public static Path transform(String slctdXlsType, String xlsVersion, String xlsFilePath, final String baseFilePath)
			throws IOException, InvalidFormatException, EmptyFieldException, IDNotFoundException {
		xlsType = slctdXlsType;
		try (FileInputStream inputStream = new FileInputStream(xlsFilePath);
				Workbook workbook = WorkbookFactory.create(inputStream);) {
			final JSONObject jXlsFile = readXLSSheets(workbook);
			final JSONArray jaLocalSheets = new JSONArray();
			for (int indx = 0; indx < workbook.getNumberOfSheets(); indx++) {
				jaLocalSheets.add(workbook.getSheetAt(indx).getSheetName());
			}
			jXlsFile.put("SHEETS", jaLocalSheets);
			MergeUtils.setJson(xlsType, xlsVersion, jXlsFile);
			return write2JSON(xlsVersion, baseFilePath, jXlsFile);
		}
	}

	/**
	 * Read XLS sheets.
	 *
	 * @param workbook the workbook
	 * @return the JSON object
	 * @throws EmptyFieldException the empty field exception
	 * @throws IDNotFoundException the ID not found exception
	 */
	@SuppressWarnings("unchecked")
	static JSONObject readXLSSheets(final Workbook workbook) throws EmptyFieldException, IDNotFoundException {
		final JSONObject jRootObject = new JSONObject();
		final JSONObject jColumnNames = new JSONObject();
		int indx = 0;
		String key = "testCases";
		if ("TDM".equalsIgnoreCase(xlsType)) {
			key = "testData";
		}
		for (int shtIndx = 0; shtIndx < workbook.getNumberOfSheets(); shtIndx++) {
			final String xlsSheetName = workbook.getSheetName(shtIndx);
			// The metadata sheet is left out of the data but still listed under SHEETS.
			if ("metadata".equalsIgnoreCase(xlsSheetName)) {
				continue;
			}
			final Sheet xlsSheet = workbook.getSheet(xlsSheetName);
			final String uniqueColumn = MergeUtils.getUniqueColumn(xlsType, xlsSheetName);
			// Multi-hierarchy sheets store rows under "testCases" and single-level sheets under
			// "testData".
			if (!MergeUtils.isMultiHierarchySheet(xlsType, xlsSheetName)) {
				key = "testData";
			} else {
				key = "testCases";
			}

			final Row rowColumnNames = xlsSheet.getRow(0);
			// A sheet with no header row is left out of the output but still listed under SHEETS.
			if (null != rowColumnNames) {
				// Capture Column information of headers
				final Map<Integer, String> mapColumnNames = getColumnNames(xlsSheet.getRow(0));
				final JSONObject jSheet = new JSONObject();
				final JSONArray jaSheetData = getTestCases(xlsSheet, mapColumnNames);
				for (final String colName : mapColumnNames.values()) {
					if (null != uniqueColumn && uniqueColumn
							.equalsIgnoreCase(XLSUtils.getStringValue(rowColumnNames.getCell(0)))) {
						if (!jColumnNames.containsValue(colName)) {
							jColumnNames.put(indx++, colName);
						}
					}
				}
				jSheet.put(key, jaSheetData);
				jSheet.put("headers", mapColumnNames);
				// This is the workbook position, which counts skipped sheets.
				jSheet.put("index", shtIndx);
				String licensee = CATSLicenseUtilities.getHoldername();
				if (null == licensee) {
					licensee = "admin";
				}
				jSheet.put("addedBy", licensee);
				jRootObject.put(xlsSheetName, jSheet);
			}
		}
		return jRootObject;
	}

	/**
	 * Gets the column names.
	 *
	 * @param rowColumnNames the row column names
	 * @return the column names
	 */
	private static Map<Integer, String> getColumnNames(final Row rowColumnNames) {
		final Map<Integer, String> map = new HashMap<>();
		// Header cells become 1-based keys, upper-cased and trimmed; the column-name checks in
		// updateObject rely on this. Empty header cells get no key.
		for (Integer j = 0; j < rowColumnNames.getLastCellNum(); j++) {
			final String cellValue = XLSUtils.getStringValue(rowColumnNames.getCell(j));
			if (null != cellValue && !cellValue.isEmpty()) {
				map.put(j + 1, cellValue.toUpperCase().trim());
			}
		}
		return map;
	}

	/**
	 * Write 2 JSON.
	 *
	 * @param xlsVersion   the xls version
	 * @param baseFilePath     the root file path
	 * @param jRootObject the j root object
	 * @return the java.nio. file. path
	 * @throws IOException             Signals that an I/O exception has occurred.
	 */
	static Path write2JSON(String xlsVersion, final String baseFilePath, final JSONObject jRootObject)
			throws IOException {
		// The output goes to base/version/ACTIVE_JSON/<xlsType>.json; Files.write replaces an
		// existing file.
		final String jFileDirPath = baseFilePath + MergeConstants.SPRTR + xlsVersion + MergeConstants.SPRTR
				+ "ACTIVE_JSON";
		if (!Paths.get(jFileDirPath).toFile().exists()) {
			Files.createDirectories(Paths.get(jFileDirPath));
		}
		return Files.write(Paths.get(jFileDirPath + MergeConstants.SPRTR + xlsType + ".json"),
				jRootObject.toJSONString().getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Gets the test cases.
	 *
	 * @param xlsSheet       the xls sheet
	 * @param mapColumnNames the map column names
	 * @return the test cases
	 * @throws EmptyFieldException the empty field exception
	 * @throws IDNotFoundException the ID not found exception
	 */
	@SuppressWarnings({ "unchecked" })
	public static JSONArray getTestCases(final Sheet xlsSheet, final Map<Integer, String> mapColumnNames)
			throws EmptyFieldException, IDNotFoundException {
		JSONObject jTestCase = null;
		final JSONArray jaTestCases = new JSONArray();
		String currentTestCaseID = null;
		int testSequence = 0;
		int stepSequence = 0;
		final String xlsSheetName = xlsSheet.getSheetName();
		final boolean isMultiHierarchy = MergeUtils.isMultiHierarchySheet(xlsType, xlsSheetName);

		String or="";
		String page="";
		String elementRef="";

		// Row 0 is the header.
		for (int rowIndx = 1; rowIndx <= xlsSheet.getLastRowNum(); rowIndx++) {
			final Row row = xlsSheet.getRow(rowIndx);
			if (null == row || XLSUtils.isBlankRow(row)) {
				continue;
			}
			final Cell cellUniqueColumn = row.getCell(0);
			if (null != cellUniqueColumn) {
				final String testCaseID = XLSUtils.getStringValue(cellUniqueColumn);
				if (!testCaseID.isEmpty()) {
					// A new ID starts a new test case; testSequence numbers test cases from 1 and
					// the step counter restarts.
					testSequence++;
					stepSequence = 0;
					jTestCase = updateObject(xlsSheetName, cellUniqueColumn, row.getCell(1));
					currentTestCaseID = XLSUtils.getStringValue(cellUniqueColumn);
					// A new test case whose PAGE value already appears anywhere in the array,
					// found by deep scan, stops the sheet with an EmptyFieldException.
					if(((net.minidev.json.JSONArray) JsonPath.read(jaTestCases.toJSONString(), "$..PAGE")).contains(jTestCase.get("PAGE"))) {
						throw new EmptyFieldException("Duplicate Page Object");
					}
					jaTestCases.add(jTestCase);
				} else {
					// On single-level sheets a present but empty ID cell is an error. rowIndx is
					// the zero-based sheet row, with the header at 0.
					if (!isMultiHierarchy && !XLSUtils.isBlankRow(row)) {
						throw new IDNotFoundException(MergeUtils.getUniqueColumn(xlsType, xlsSheetName) + " in "
								+ xlsSheetName + "@" + rowIndx + " is null");
					}
				}
			} else if (!isMultiHierarchy) {
				throw new IDNotFoundException(MergeUtils.getUniqueColumn(xlsType, xlsSheetName) + " in "
						+ xlsSheetName + "@" + rowIndx + " is null");
			}
			// The first non-blank data row must carry an ID in column 0; otherwise there is no
			// test case to attach it to.
			if (null == jTestCase) {
				throw new EmptyFieldException("No Data in the sheet - " + xlsSheetName);
			}

			// The ID row itself becomes step 1 of its test case.
			stepSequence++;
			// The returned "or,page,elementRef" carries values into the next row's call. An empty
			// part keeps the previous value, so "CUSTOM,,e1" updates or and elementRef but leaves
			// page as it was.
			String s=updateObject(row, jTestCase, currentTestCaseID, testSequence, stepSequence, isMultiHierarchy, mapColumnNames,or,page,elementRef);
			// String.split drops trailing empty strings, so "CUSTOM,," yields one element; the
			// length checks cover that.
			String[] sa = s.split(",");
			if(sa.length >=1 && !sa[0].isEmpty()) {
				or = sa[0];
			}
			if(sa.length >=2 && !sa[1].isEmpty()) {
				page = s.split(",")[1];
			}
			if(sa.length >=3 && !sa[2].isEmpty()) {
				elementRef = s.split(",")[2];
			}
		}
		// Repetition counts apply only to TCM sheets outside the single-level list.
		if ("TCM".equalsIgnoreCase(xlsType)) {
			if (!MergeUtils.lstTCMSingleLevelSheets.contains(xlsSheetName)) {
				countRepetiton(jaTestCases);
			}
		}
		return jaTestCases;
	}

	/**
	 * Creates the JSON object for a new test case row.
	 *
	 * @param xlsSheetName the xls sheet name
	 * @param cellUniqueColumn the cell of the unique column
	 * @param cellSecondColumn the cell of the second column
	 * @return the test case JSON object
	 */
	@SuppressWarnings("unchecked")
	private static JSONObject updateObject(final String xlsSheetName, final Cell cellUniqueColumn,
			final Cell cellSecondColumn) {
		final JSONObject jTestCase = new JSONObject();
		final JSONArray jaTestSteps = new JSONArray();
		String uniqueColumn = null;
		// ORM keys test cases by PAGE. TCM uses TC ID, but ID for CONFIG and SCENARIOS and TEST
		// SUITE for SUMMARY. TDM wraps the key value as {"value": ...}.
		if ("ORM".equalsIgnoreCase(xlsType)) {
			uniqueColumn = "PAGE";
			jTestCase.put("testSteps", jaTestSteps);
			jTestCase.put(uniqueColumn, XLSUtils.getStringValue(cellUniqueColumn));
		} else if ("TCM".equalsIgnoreCase(xlsType)) {
			uniqueColumn = "TC ID";
			if ("CONFIG".equalsIgnoreCase(xlsSheetName)
					|| "SCENARIOS".equalsIgnoreCase(xlsSheetName)) {
				uniqueColumn = "ID";
			} else if ("SUMMARY".equalsIgnoreCase(xlsSheetName)) {
				uniqueColumn = "TEST SUITE";
			} else {
				jTestCase.put("TEST CASE NAME", XLSUtils.getStringValue(cellSecondColumn));
				jTestCase.put("testSteps", jaTestSteps);
			}
			jTestCase.put(uniqueColumn, XLSUtils.getStringValue(cellUniqueColumn));
		} else if ("TDM".equalsIgnoreCase(xlsType)) {
			if ("ServiceConfig".equalsIgnoreCase(xlsSheetName)) {
				uniqueColumn = "SERVICE_CODE";
			} else if ("ServerConfig".equalsIgnoreCase(xlsSheetName)) {
				uniqueColumn = "SERVER_ID";
			} else {
				uniqueColumn = "KEY";
			}
			final JSONObject j = new JSONObject();
			j.put("value", XLSUtils.getStringValue(cellUniqueColumn));
			jTestCase.put(uniqueColumn, j);
		}
		if (!CATSStringUtils.isEmpty(MergeUtils.getAuthor(cellUniqueColumn))) {
			jTestCase.put("addedBy", MergeUtils.getAuthor(cellUniqueColumn));
		}

		return jTestCase;
	}
	
	/**
	 * Checks whether the OR is one of the predefined ones.
	 *
	 * @param or the OR name
	 * @return true if predefined
	 */
	private static boolean isPredefinedOR(String or){
		return "CUSTOM".equalsIgnoreCase(or)||"SERVICE".equalsIgnoreCase(or)||"DIRECTREF".equalsIgnoreCase(or);
	}

	/**
	 * Count repeatition.
	 *
	 * @param jaTestCases the ja test cases
	 */
	@SuppressWarnings("rawtypes")
	private static void countRepetiton(JSONArray jaTestCases) {
		for (final Iterator iterator = jaTestCases.iterator(); iterator.hasNext();) {
			final JSONObject jTestCase = (JSONObject) iterator.next();
			if (null == jTestCase)
				continue;
			updateStepRepetitionCount(jTestCase);
		}

	}

	private static void updateStepRepetitionCount(JSONObject jTestCase) {
		// Every test case counted here must have testSteps; CONFIG, SCENARIOS and SUMMARY objects
		// are built without it.
		final JSONArray jaTestSteps = (JSONArray) jTestCase.get("testSteps");
		Map<String, Integer> map = getStepRepetitonCOunt(jaTestSteps);
		IntStream.range(0, jaTestSteps.size()).forEach(idx -> {
			final JSONObject info = (JSONObject) ((JSONObject) jaTestSteps.get(idx)).get("info");
			if (null != info) {
				// Counts are per test case. Steps with info but no OR-ACTION share the count
				// stored under the null key.
				info.put("repeatCount", map.get(info.get("OR-ACTION")));
			}
		});
	}

	private static Map<String, Integer> getStepRepetitonCOunt(JSONArray jaTestSteps) {
		Map<String, Integer> map = new HashMap<>();
		for (int j = 0; j < jaTestSteps.size(); j++) {
			final JSONObject object = (JSONObject) jaTestSteps.get(j);
			final JSONObject info = (JSONObject) object.get("info");
			if (null != info) {
				final String strOrFull = (String) info.get("OR-ACTION");
				Integer count = map.get(strOrFull);
				if (null != count) {
					map.put(strOrFull, ++count);
				} else {
					map.put(strOrFull, 1);
				}
			}
		}
		return map;
	}

	/**
	 * Adds the values of a row to the test case, as a step for multi hierarchy sheets.
	 *
	 * @param row the row
	 * @param jTestCase the test case JSON object
	 * @param currentTestCaseID the current test case ID
	 * @param testSequence the test sequence
	 * @param stepSequence the step sequence
	 * @param isMultiHierarchy whether the sheet is multi hierarchy
	 * @param mapColumnNames the map column names
	 * @param or the last OR
	 * @param page the last page
	 * @param elementRef the last element ref
	 * @return the OR, page and element ref joined by commas
	 */
	@SuppressWarnings({ "unchecked" })
	static String updateObject(final Row row, final JSONObject jTestCase, final String currentTestCaseID,
			final int testSequence, final int stepSequence, final boolean isMultiHierarchy,
			final Map<Integer, String> mapColumnNames, String or, String page,
			String elementRef) {
		// Header keys are 1-based (key j is cell j-1). Multi-hierarchy steps skip key 1, the ID
		// column, because the ID lives on the parent test case.
		int stepStartIndx = 1;
		if (isMultiHierarchy) {
			stepStartIndx = 2;
		}
		final JSONObject jTestStep = new JSONObject();
		String action=null;
		for (final Integer j : new TreeSet<>(mapColumnNames.keySet())) {
			if (j < stepStartIndx) {
				continue;
			}
			final JSONObject jCellValue = new JSONObject();
			final String columnName = mapColumnNames.get(j);
			final Cell cell = row.getCell(j - 1);
			if (null != cell) {
				String strValue = XLSUtils.getStringValue(cell);
				if ("TCM".equalsIgnoreCase(xlsType)) {
					if (isMultiHierarchy) {
						if (columnName.equalsIgnoreCase("OR")) {
							if (!CATSStringUtils.isEmpty(strValue)) {
								or = strValue;
							} else {
								strValue = or; 
							}
							if (!CATSStringUtils.isEmpty(MergeUtils.getAuthor(cell))) {
								jTestStep.put("addedBy", MergeUtils.getAuthor(cell));
							}
						}else if(columnName.equalsIgnoreCase("PAGE")) {
							// For CUSTOM, SERVICE and DIRECTREF an empty PAGE clears the carried
							// value; for other ORs it inherits the previous row's page. Columns
							// are visited in header order, so OR must stand left of PAGE for this
							// row's OR to count here.
							if(isPredefinedOR(or) && CATSStringUtils.isEmpty(strValue)) {
								page=strValue;
							}else if(!CATSStringUtils.isEmpty(strValue)) {
								page=strValue;
							}else {
								strValue=page;
							}
						}else if(columnName.equalsIgnoreCase("ELEMENT REF")) {
							// Same rule as PAGE: an empty ELEMENT REF under a predefined OR
							// becomes empty instead of inherited.
							if(isPredefinedOR(or) && CATSStringUtils.isEmpty(strValue)) {
								elementRef=strValue;
							}else if(!CATSStringUtils.isEmpty(strValue)) {
								elementRef=strValue;
							}else {
								strValue=elementRef;
							}
						}else if(columnName.equalsIgnoreCase("ACTION") && null!=strValue) {
							action = strValue;
						}
						else if (!"TEST CASE NAME".equalsIgnoreCase(columnName)
								&& !CATSStringUtils.isEmpty(MergeUtils.getAuthor(cell))) {
							jCellValue.put("modifiedBy", MergeUtils.getAuthor(cell));
						}

						// Step TC ID values are replaced with the owning test case's ID, so
						// continuation rows all carry it.
						if ("TC ID".equalsIgnoreCase(columnName)) {
							if(null!=strValue) {
								strValue = currentTestCaseID;
							}
						}
					}
				}

				jCellValue.put("value", strValue);

			} else if ( null == cell){
				// A missing TC ID cell, or a missing PAGE cell on ORM, takes the current ID; on
				// multi-hierarchy sheets other missing cells become "", and on single-level sheets
				// they stay as an empty object.
				if("TC ID".equalsIgnoreCase(columnName) || ("ORM".equalsIgnoreCase(xlsType) && "PAGE".equalsIgnoreCase(columnName))) {
					jCellValue.put("value", currentTestCaseID);
				}else if(isMultiHierarchy){
					jCellValue.put("value", "");
				}
			}
			if (!isMultiHierarchy) {
				jTestCase.put(columnName, jCellValue);
			} else {
				jTestStep.put(columnName, jCellValue);
			}
		}
		if (!isMultiHierarchy) {
			jTestCase.put("rowNum", row.getRowNum());
		} else {
			final JSONObject jInfo = new JSONObject();
			jInfo.put("seq", testSequence);
			// FULL-OR and OR-ACTION are written only for TCM steps with a non-empty ACTION;
			// or="CUSTOM", page="p1", elementRef="e1", action="click" gives "CUSTOM.p1.e1" and
			// "CUSTOM.p1.e1.click".
			if ("TCM".equalsIgnoreCase(xlsType) && !jTestStep.isEmpty() && null!= MergeUtils.getValue(jTestStep.get("ACTION")) && !((String)MergeUtils.getValue(jTestStep.get("ACTION"))).isEmpty()) {
					jInfo.put("FULL-OR", or + "." + page + "." + elementRef);
					jInfo.put("OR-ACTION", or + "." + page + "." + elementRef + "." + action);
				
			}
			jInfo.put("stepSeq", stepSequence);
			jTestStep.put("info", jInfo);
			jTestStep.put("rowNum", row.getRowNum());
			((JSONArray) jTestCase.get("testSteps")).add(jTestStep);
		}
		return String.join(",",or,page,elementRef);
	}

	Object update(final JSONObject jCellValue, final String columnName, final String currentTestCaseID) {
		return jCellValue;
	}
}

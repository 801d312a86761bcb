package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import com.jayway.jsonpath.JsonPath;
import com.ixnevio.qa.cats.core.e2j.exception.EmptyFieldException;
import com.ixnevio.qa.cats.core.e2j.exception.IDNotFoundException;
import com.ixnevio.qa.cats.core.fx.ui.merge.excel.CellUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.excel.ExcelUtils;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeConstants;
import com.ixnevio.qa.cats.core.utils.LicenseManager2;
import com.ixnevio.qa.cats.core.utils.ValueUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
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

@SuppressWarnings("unchecked")
public class XlsToJsonConverter {

	/**
	 * Set by convert and read by every helper, so readWorkbook and readSheetData depend on a prior
	 * convert call. The value is shared by all callers.
	 */
	private static String xlsType;

	/**
	 * This Method creates Json file on the basis of excel file
	 *
	 * @param slctdXlsType
	 * @param xlsVersion
	 * @param xlsFilePath
	 * @param baseFilePath
	 * @return path of the written JSON file
	 * @throws IOException
	 * @throws InvalidFormatException
	 * @throws EmptyFieldException 
	 * @throws IDNotFoundException 
	 */
	public static Path convert(final String slctdXlsType, String xlsVersion, final String xlsFilePath, final String baseFilePath)
			throws IOException, InvalidFormatException, EmptyFieldException, IDNotFoundException {
		// Must be assigned before readWorkbook, because sheet keys, test case shape and step
		// handling all branch on it.
		xlsType = slctdXlsType;
		try (FileInputStream inputStream = new FileInputStream(xlsFilePath);
				Workbook workbook = WorkbookFactory.create(inputStream);) {
			final JSONObject jXlsFile = readWorkbook(workbook);
			final JSONArray jaLocalSheets = new JSONArray();
			for (var indx = 0; indx < workbook.getNumberOfSheets(); indx++) {
				jaLocalSheets.add(workbook.getSheetAt(indx).getSheetName());
			}
			jXlsFile.put("SHEETS", jaLocalSheets);
			ExcelUtils.setMetadata(xlsType, xlsVersion, jXlsFile);
			return writeJsonFile(xlsVersion, baseFilePath, jXlsFile);
		} 
	}

	/**
	 * Reads every sheet except the metadata sheet into a JSON object keyed by sheet name.
	 *
	 * @param workbook
	 * @return JSON object holding all sheets
	 * @throws EmptyFieldException 
	 * @throws IDNotFoundException 
	 */
	static JSONObject readWorkbook(final Workbook workbook) throws EmptyFieldException, IDNotFoundException {

		final JSONObject jRootObject = new JSONObject();
		String uniqueColumn;
		Row rowColumnNames;
		Sheet xlsSheet;
		Map<Integer, String> mapColumnNames;
		String xlsSheetName;
		var jColumnNames = new JSONObject();
		var indx = 0;
		var key = "testCases";
		
		if("TDM".equalsIgnoreCase(xlsType))
			key = "testData";
		
		for (int shtIndx = 0; shtIndx < workbook.getNumberOfSheets(); shtIndx++) {
			xlsSheetName = workbook.getSheetName(shtIndx);
			if ("metadata".equalsIgnoreCase(xlsSheetName)) {
				continue;
			}
			xlsSheet = workbook.getSheet(xlsSheetName);
			uniqueColumn = ExcelUtils.getKeyColumn(xlsType, xlsSheetName);
			if (!ExcelUtils.hasSteps(xlsType, xlsSheetName)) {
				key = "testData";
			}else {
				key = "testCases";
			}
			// Sheets without a header row are left out of the JSON, though convert still lists
			// them under SHEETS.
			rowColumnNames = xlsSheet.getRow(0);
			if (null != rowColumnNames) {
				mapColumnNames = readColumnNames(xlsSheet.getRow(0));
				final JSONObject jSheet = new JSONObject();
				final JSONArray jaSheetData = readSheetData(xlsSheet, mapColumnNames);
				for (final var colName : mapColumnNames.values()) {
					if (null != uniqueColumn
							&& uniqueColumn.equalsIgnoreCase(CellUtils.getCellText(rowColumnNames.getCell(0)))
							&& !jColumnNames.containsValue(colName)) {
						jColumnNames.put(indx++, colName);
					}
				}
				jSheet.put(key, jaSheetData);
				jSheet.put("headers", mapColumnNames);
				jSheet.put("index", shtIndx);
				// Falls back to "admin" when no license key is available.
				var licensee = LicenseManager2.getLicenseKey();
				if(null == licensee)
					licensee = "admin";
				jSheet.put("addedBy", licensee);
				jRootObject.put(xlsSheetName, jSheet);
			}
		}
		return jRootObject;
	}

	/**
	 * This Method reads the column names of a sheet's header row into a map keyed by 1-based column number
	 *
	 * @param rowColumnNames
	 * @return map of column number to upper-case column name
	 */
	private static Map<Integer, String> readColumnNames(final Row rowColumnNames) {
		Map<Integer, String> map = new HashMap<>();
		for (var j = 0; j < rowColumnNames.getLastCellNum(); j++) {
			var cellValue = CellUtils.getCellText(rowColumnNames.getCell(j));
			if (null != cellValue && !cellValue.isEmpty()) {
				// Keys are 1-based column numbers, and blank header cells get no entry. Names are
				// upper-cased, so later matches on "OR", "PAGE" and similar names see upper-case
				// text.
				map.put(j + 1, cellValue.toUpperCase().trim());
			}
		}
		return map;
	}

	/**
	 * This Method writes all JSON data to a JSON file.
	 *
	 * @param xlsVersion
	 * @param baseFilePath
	 * @param jRootObject
	 * @return path of the written file
	 * @throws IOException
	 */
	static Path writeJsonFile(final String xlsVersion, final String baseFilePath, final JSONObject jRootObject)
			throws IOException {
		// The result is baseFilePath/xlsVersion/ACTIVE_JSON/<xlsType>.json. Files.write with no
		// options replaces an existing file.
		String jFileDirPath = baseFilePath + MergeConstants.SPRTR + xlsVersion + MergeConstants.SPRTR
				+ "ACTIVE_JSON";
		if (!Paths.get(jFileDirPath).toFile().exists()) {
			Files.createDirectories(Paths.get(jFileDirPath));
		}
		return Files.write(Paths.get(jFileDirPath + MergeConstants.SPRTR + xlsType + ".json"),
				jRootObject.toJSONString().getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * This Method read whole data of a sheet to JSONArray which consists different
	 * JSON Objects.
	 *
	 * @param xlsSheet
	 * @param mapColumnNames
	 * @return array of the sheet's entries
	 * @throws EmptyFieldException 
	 * @throws IDNotFoundException 
	 */
	public static JSONArray readSheetData(final Sheet xlsSheet, final Map<Integer, String> mapColumnNames) throws EmptyFieldException, IDNotFoundException {

		JSONObject jTestCase = null;

		JSONArray jaTestCases = new JSONArray();
		
		Row row;

		String currentTestCaseID = null;

		String testCaseID;

		Cell cellUniqueColumn;

		String s;

		var isMultiHierarchy = false;

		int testSequence = 0;

		int stepSequence = 0;
		
		var xlsSheetName = xlsSheet.getSheetName();
		
		isMultiHierarchy = ExcelUtils.hasSteps(xlsType, xlsSheetName);
		
		var or = "";
		var page = "";
		var elementRef = "";
		
		String[] sa;
		
		// Row 0 is the header, read separately by readColumnNames.
		for (int rowIndx = 1; rowIndx <= xlsSheet.getLastRowNum(); rowIndx++) {
			row = xlsSheet.getRow(rowIndx);
			if (null != row && !CellUtils.isRowBlank(row)) {
				cellUniqueColumn = row.getCell(0);
				if (null != cellUniqueColumn) {
					testCaseID = CellUtils.getCellText(cellUniqueColumn);
					// A non-empty first column starts a new entry and restarts step numbering. A
					// blank first column continues the current entry on step sheets.
					if (!testCaseID.isEmpty()) {
						testSequence++;
						stepSequence = 0;
						jTestCase = createTestCase(xlsSheetName, cellUniqueColumn, row.getCell(1));
						currentTestCaseID = CellUtils.getCellText(cellUniqueColumn);
						// Deep scan of everything collected so far. For ORM the first-column text
						// must not repeat. The whole array is serialized again for each new entry,
						// so cost grows with the square of the entry count.
						if(((net.minidev.json.JSONArray)JsonPath.read(jaTestCases.toJSONString(), "$..PAGE")).contains(jTestCase.get("PAGE"))) {
							throw new EmptyFieldException("Duplicate Page Object");
						}
						jaTestCases.add(jTestCase);
					} else if (!isMultiHierarchy && !CellUtils.isRowBlank(row)) {
						// On sheets without steps every row needs an ID. The index in the message
						// is the 0-based POI row index.
						throw new IDNotFoundException(ExcelUtils.getKeyColumn(xlsType, xlsSheetName) + " in " + xlsSheetName + "@" + rowIndx+" is null");
					}
				} else if (!isMultiHierarchy) {
					throw new IDNotFoundException(ExcelUtils.getKeyColumn(xlsType, xlsSheetName) + " in " + xlsSheetName + "@" + rowIndx+" is null");
				}
				// Rows before the first ID have no entry to attach to.
				if(null == jTestCase)
					throw new EmptyFieldException("No Data in the sheet - "+xlsSheetName);
				// The returned "or,page,elementRef" string carries these values into the next row.
				// An empty part keeps the previous value, and split drops trailing empty parts:
				// "WEB,Login," gives or=WEB and page=Login and leaves elementRef unchanged.
				stepSequence++;
				s = readStep(row, jTestCase, currentTestCaseID, testSequence, stepSequence, isMultiHierarchy,
						mapColumnNames, or, page, elementRef);
				sa = s.split(",");
				if(sa.length >= 1 && !sa[0].isEmpty())
					or = sa[0];
				if(sa.length >= 2 && !sa[1].isEmpty())
					page = s.split(",")[1];
				if(sa.length >= 3 && !sa[2].isEmpty())
					elementRef = (s.split(",")[2]);				
			}
		}
		// Repeat counts are computed only for TCM sheets that hold steps.
		if("TCM".equalsIgnoreCase(xlsType) && !ExcelUtils.NON_STEP_SHEETS.contains(xlsSheetName))
			processTestCases(jaTestCases);
		return jaTestCases;
	}


	/**
	 * This Method create a Test Case with default keys as JSONObject.
	 *
	 * @param xlsSheetName
	 * @param cellUniqueColumn
	 * @param cellSecondColumn
	 * @return the new test case
	 */
	private static JSONObject createTestCase(final String xlsSheetName, final Cell cellUniqueColumn,
			final Cell cellSecondColumn) {
		JSONObject jTestCase = new JSONObject();
		JSONArray jaTestSteps = new JSONArray();
		String uniqueColumn = null;
		// ORM entries are keyed by PAGE and hold steps. TCM CONFIG, SCENARIOS and SUMMARY entries
		// hold no steps. TDM wraps the key in {"value": ...} like other cells.
		if ("ORM".equalsIgnoreCase(xlsType)) {
			uniqueColumn = "PAGE";
			jTestCase.put("testSteps", jaTestSteps);
			jTestCase.put(uniqueColumn, CellUtils.getCellText(cellUniqueColumn));
		} else if ("TCM".equalsIgnoreCase(xlsType)) {
			uniqueColumn = "TC ID";
			if ("CONFIG".equalsIgnoreCase(xlsSheetName)
					|| "SCENARIOS".equalsIgnoreCase(xlsSheetName)) {
				uniqueColumn = "ID";
			} else if ("SUMMARY".equalsIgnoreCase(xlsSheetName)) {
				uniqueColumn = "TEST SUITE";
			} else {
				jTestCase.put("TEST CASE NAME", CellUtils.getCellText(cellSecondColumn));
				jTestCase.put("testSteps", jaTestSteps);
			}
			jTestCase.put(uniqueColumn, CellUtils.getCellText(cellUniqueColumn));
		} else if ("TDM".equalsIgnoreCase(xlsType)) {
			if ("ServiceConfig".equalsIgnoreCase(xlsSheetName)) {
				uniqueColumn = "SERVICE_CODE";
			} else if ("ServerConfig".equalsIgnoreCase(xlsSheetName)) {
				uniqueColumn = "SERVER_ID";
			} else {
				uniqueColumn = "KEY";
			}
			JSONObject j = new JSONObject();
			j.put("value", CellUtils.getCellText(cellUniqueColumn));
			jTestCase.put(uniqueColumn, j);
		}
		// A cell comment, when present, records who added the entry.
		if(!ValueUtils.anyBlank(ExcelUtils.getCommentValue(cellUniqueColumn)))
			jTestCase.put("addedBy", ExcelUtils.getCommentValue(cellUniqueColumn));
		return jTestCase;
	}

	/**
	 * Tells whether the OR value refers directly instead of through a page and element.
	 *
	 * @param or
	 * @return true for CUSTOM, SERVICE or DIRECTREF
	 */
	private static boolean isDirectReference(final String or) {
		return "CUSTOM".equalsIgnoreCase(or) || "SERVICE".equalsIgnoreCase(or) 
				|| "DIRECTREF".equalsIgnoreCase(or);
	}

	/**
	 * Sets the repeat counts on the steps of every test case.
	 *
	 * @param jaTestCases
	 */
	private static void processTestCases(final JSONArray jaTestCases) {
		for (final Object o : jaTestCases) {
			if (null != o) {
				setRepeatCounts((JSONObject) o);
			}
		}
	}

	/**
	 * Stores on each step how often its OR-ACTION occurs in the test case.
	 *
	 * @param jTestCase
	 */
	private static void setRepeatCounts(final JSONObject jTestCase) {
		
		final var jaTestSteps = (JSONArray) jTestCase.get("testSteps");
		final var map = countActions(jaTestSteps);
		// Every step sharing an OR-ACTION gets the same count, so two "WEB.Login.btnSubmit.click"
		// steps both get 2. Steps without OR-ACTION share the null key and get the count of such
		// steps.
		IntStream.range(0, jaTestSteps.size()).forEach(idx -> {
			var info = (JSONObject) ((JSONObject)jaTestSteps.get(idx)).get("info");
			if(null != info)
				info.put("repeatCount", map.get(info.get("OR-ACTION")));
		});
	}

	/**
	 * Counts the occurrences of each OR-ACTION among the steps.
	 *
	 * @param jaTestSteps
	 * @return map of OR-ACTION to count
	 */
	private static Map<String, Integer> countActions(final JSONArray jaTestSteps) {
		
		final var map = new HashMap<String, Integer>();

		for (int j = 0; j < jaTestSteps.size(); j++) {
			JSONObject object = (JSONObject) jaTestSteps.get(j);
			JSONObject info = (JSONObject) object.get("info");
			if(null != info) {
				final String strOrFull = (String) info.get("OR-ACTION");
				final Integer count = map.get(strOrFull);
				if (null != count)
					map.put(strOrFull, count + 1);
				else
					map.put(strOrFull, 1);
			}
		}
		return map;
	}

	/**
	 * This Method reads a row into the test case, or as a step of it for multi hierarchy sheets.
	 *
	 * @param row
	 * @param jTestCase
	 * @param currentTestCaseID
	 * @param testSequence
	 * @param stepSequence
	 * @param isMultiHierarchy
	 * @param mapColumnNames
	 * @param or 
	 * @param page 
	 * @param elementRef 
	 * @return the current OR, page and element reference joined by commas
	 */
	static String readStep(final Row row, final JSONObject jTestCase, final String currentTestCaseID,
			final int testSequence, final int stepSequence, final boolean isMultiHierarchy,
			final Map<Integer, String> mapColumnNames, String or, String page, String elementRef) {

		// j is 1-based. Step sheets start at 2 so that the ID in column A is not copied into each
		// step.
		var stepStartIndx = 1;

		if (isMultiHierarchy)
			stepStartIndx = 2;

		final JSONObject jTestStep = new JSONObject();

		String columnName;
		
		JSONObject jCellValue;
		
		Cell cell;
		
		String strValue;
		
		String action = null;

		for (final Integer j : new TreeSet<>(mapColumnNames.keySet())) {
			if (j < stepStartIndx)
				continue;
			jCellValue = new JSONObject();
			columnName = mapColumnNames.get(j);
			cell = row.getCell(j - 1);
			if(null != cell) {
				strValue = CellUtils.getCellText(cell);
				if ("TCM".equalsIgnoreCase(xlsType)) {
					if (isMultiHierarchy) {
						if(columnName.equalsIgnoreCase("OR")) {
							// A blank OR cell inherits the OR of the previous step, and a
							// non-blank one becomes the new carried value.
							if(!ValueUtils.anyBlank(strValue)) {
								or = strValue;
							}
							else {
								strValue = or;
							}
							if(!ValueUtils.anyBlank(ExcelUtils.getCommentValue(cell)))
								jTestStep.put("addedBy", ExcelUtils.getCommentValue(cell));
						} else if(columnName.equalsIgnoreCase("PAGE")) {
							// For CUSTOM, SERVICE or DIRECTREF a blank PAGE clears the carried
							// page instead of inheriting it. This relies on the OR column coming
							// before PAGE in the header, so that or is already updated for this
							// row.
							if(isDirectReference(or) && ValueUtils.anyBlank(strValue)) {
								page = strValue;
							}
							else if(!ValueUtils.anyBlank(strValue))
								page = strValue;
							else
								strValue = page;
						} else if(columnName.equalsIgnoreCase("ELEMENT REF")) {
							if(isDirectReference(or) && ValueUtils.anyBlank(strValue)) {
								elementRef = strValue;
							}
							else if(!ValueUtils.anyBlank(strValue))
								elementRef = strValue;
							else
								strValue = elementRef;
						}
						else if(columnName.equalsIgnoreCase("ACTION") && null != strValue) {
							action = strValue;
						}
						else if(!"TEST CASE NAME".equalsIgnoreCase(columnName)) {
							if(!ValueUtils.anyBlank(ExcelUtils.getCommentValue(cell)))
								jCellValue.put("modifiedBy", (ExcelUtils.getCommentValue(cell)));
						}
						// Every step's TC ID is replaced with the ID of the entry it belongs to.
						if("TC ID".equalsIgnoreCase(columnName) && null != strValue) { // Could be a null
							strValue = currentTestCaseID;
						}
					}
				}
				jCellValue.put("value", strValue);
			}
			else if(null == cell) {
				// A missing cell still yields a value for TC ID and ORM PAGE. On sheets without
				// steps other missing cells become an empty object.
				if ("TC ID".equalsIgnoreCase(columnName)
						|| ("ORM".equalsIgnoreCase(xlsType) && "PAGE".equalsIgnoreCase(columnName))) {
					jCellValue.put("value", currentTestCaseID);
				} else if (isMultiHierarchy) {
					jCellValue.put("value", "");
				}
			}
			if (!isMultiHierarchy) {
				jTestCase.put(columnName, jCellValue);
			} else {
				jTestStep.put(columnName, jCellValue);
			}
		}
		if(!isMultiHierarchy) {
			// 0-based POI row index.
			jTestCase.put("rowNum", row.getRowNum());
		}
		else {
			final var jInfo = new JSONObject();
			jInfo.put("seq", testSequence);
			if ("TCM".equalsIgnoreCase(xlsType)
					&& !jTestStep.isEmpty() 
					&& null != ExcelUtils.unwrapValue(jTestStep.get("ACTION"))
					&& !((String)ExcelUtils.unwrapValue(jTestStep.get("ACTION"))).isEmpty()) {
				// Written only when ACTION is non-empty. With or=WEB, page=Login,
				// elementRef=btnSubmit and action=click this gives "WEB.Login.btnSubmit" and
				// "WEB.Login.btnSubmit.click".
				jInfo.put("FULL-OR", or+"."+page+"."+elementRef);
				jInfo.put("OR-ACTION", or+"."+page+"."+elementRef+"."+action);
			}
			jInfo.put("stepSeq", stepSequence);
			jTestStep.put("info", jInfo);
			jTestStep.put("rowNum", row.getRowNum());
			((JSONArray)jTestCase.get("testSteps")).add(jTestStep);
		}
		return String.join(",", or, page, elementRef);
	}

}

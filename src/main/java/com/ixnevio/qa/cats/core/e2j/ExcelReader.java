/*
 * Loads one test-case workbook plus any number of test-data and object-repository workbooks, the
 * latter two given as semicolon-separated path lists, and answers row lookups over their sheets.
 * The constructor opens every workbook up front and, when object-repository paths are given,
 * parses them once into the nested map held in mapORObjects. Lookups find a starting row by a key
 * column with findFirstRow, then read rows with the getRows, getRow and getRowWithBlank helpers
 * inherited from ExcelObject. Many lookups record a missing sheet or key through ExcelParserErrors
 * and carry on instead of throwing. getALLObjectReference merges direct references from
 * ExcelJSONParser with the parsed map and publishes the result in the static objectRepositories
 * list, which all instances share.
 */
package com.ixnevio.qa.cats.core.e2j;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.e2j.exception.IDNotFoundException;
import com.ixnevio.qa.cats.core.e2j.exception.SheetNotFoundException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.vo.TestDataVO;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class ExcelReader extends ExcelObject {
	private static final String SCENARIOS_SHEET_NAME = "SCENARIOS";
	/**
	 * Workbooks are kept in the order their paths appear, and the test-data lookups below loop
	 * over all of them, so a sheet name found in several workbooks is searched in each one.
	 */
	List<Workbook> testData = new ArrayList<Workbook>();
	List<Workbook> objRep = new ArrayList<Workbook>();
	Workbook testCase;
	/**
	 * Nested as sheet name, then page name, then element name, then the element's row (column
	 * header to cell text). It stays null when no object-repository path was given, and
	 * getALLObjectReference checks for that.
	 */
	Map<String, Map<String, Map<String, Map<String, String>>>> mapORObjects;
	/**
	 * Static, so every getALLObjectReference call on any instance replaces the list for all
	 * readers.
	 */
	static List<ObjectRepository> objectRepositories;
	/**
	 * When true, getALLObjectReference leaves out the Custom and Service placeholders and all
	 * direct references, keeping only entries from the object-repository file.
	 */
	static boolean isBdd = false;
	public static boolean isInvalidORExist = false;
	private static final String CONFIG = "CONFIG";
	private static final String TC_ID = "TC ID";
	private static final String TEST_DATA_KEY = "Test data Key ";

	public static List<ObjectRepository> getObjectRepositories() {
		return objectRepositories;
	}

	public static void setObjectRepositories(List<ObjectRepository> objectRepositories) {
		ExcelReader.objectRepositories = objectRepositories;
	}

	private static CATSLogger catsLogger = CATSLogger.getInstance(ExcelObject.class);

	/**
	 * Any path that cannot be opened throws FileNotFoundException, which aborts construction. For
	 * example, "a.xlsx;b.xlsx" as testDataFile yields two test-data workbooks, in that order.
	 */
	public ExcelReader(String testCaseFile, String testDataFile, String objRepFile) throws FileNotFoundException {
		if (testCaseFile != null) {
			testCase = readExcelFile(testCaseFile);
		}
		if (testDataFile != null) {
			for (int i = 0; i < testDataFile.split(";").length; i++) {
				Workbook testDataBook = readExcelFile(testDataFile.split(";")[i]);
				if (null != testDataBook) {
					testData.add(testDataBook);
				}
			}
		}
		if (objRepFile != null) {
			for (int i = 0; i < objRepFile.split(";").length; i++) {
				Workbook objRepBook = readExcelFile(objRepFile.split(";")[i]);
				if (null != objRepBook) {
					objRep.add(objRepBook);
				}
			}
			// This must run after objRep is filled, because getORObjects iterates objRep.
			mapORObjects = getORObjects(); //Parse OR objects only once in startup
		}
	}

	/**
	 * With an empty baseFolder, a relative name resolves against the working directory through the
	 * canonical path. Any failure, whether a missing file or an unreadable format, is logged and
	 * rethrown as FileNotFoundException carrying only the file name. Try-with-resources closes the
	 * stream once the workbook has been created.
	 */
	private Workbook readExcelFile(String fileName) throws FileNotFoundException {
		String baseFolder = "";
		File f = new File(baseFolder + fileName);
		try {
			try(FileInputStream fileIn = new FileInputStream(f.getCanonicalPath())){
				return WorkbookFactory.create(fileIn);
			}
		} catch (Exception e) {
			catsLogger.error("Error occured while reading the data files: " + e);
			throw new FileNotFoundException(fileName);
		}

	}

	/**
	 * Returns null when no test-case workbook was loaded; otherwise it reads SUMMARY starting at
	 * row index 1.
	 */
	public ExcelRows getExecutions() {
		ExcelRows ret = null;
		if (testCase != null) {
			Sheet summarySheet = testCase.getSheet("SUMMARY");
			ret = getRows(summarySheet, 1, null, null);
			return ret;
		}
		return null;
	}

	/**
	 * Reads the same CONFIG rows as getDevices.
	 */
	public ExcelRows getConfigExecutions() {
		ExcelRows ret = null;
		Sheet summarySheet = null;
		if (testCase != null) {
			summarySheet = testCase.getSheet("CONFIG");
			ret = getRows(summarySheet, 1, null, null);
			return ret;
		}
		return null;
	}

	/**
	 * Unlike getConfigExecutions, this does not check testCase, so it requires a loaded test-case
	 * workbook.
	 */
	public Sheet getConfigsheet() {
		return testCase.getSheet("CONFIG");
	}

	/**
	 * A missing SCENARIOS sheet throws. An unknown ID is only recorded as a parser error, and
	 * startRow then stays 0 for the getRows call.
	 */
	public ExcelRows getScenarios(String scenarioName, String scenarioId) throws SheetNotFoundException {

		Sheet scenarioSheet = testCase.getSheet(SCENARIOS_SHEET_NAME);
		if (scenarioSheet == null) {
			throw new SheetNotFoundException("Scenario sheet not found");
		}
		int startRow = 0;
		ExcelRows rows;
		try {
			startRow = findFirstRow(scenarioSheet, "ID", scenarioId);
		} catch (IDNotFoundException e) {
			ExcelParserErrors.addError(e.getErrorMessage("Scenario", scenarioName, scenarioId), "Scenarios", scenarioId);
		}
		rows = getRows(scenarioSheet, startRow, "ID", scenarioId);

		return rows;
	}

	public ExcelRows getAllScenarios() {
		return getRows(testCase.getSheet(SCENARIOS_SHEET_NAME), 1, null, null);
	}

	/**
	 * A missing sheet is recorded under "Executions" and yields null, not an empty result.
	 */
	public ExcelRows getTestcases(String testcaseSheetName, String testcaseId) {
		Sheet tc = testCase.getSheet(testcaseSheetName);
		if (tc == null) {
			ExcelParserErrors.addError(testcaseSheetName + " test case or scenario sheet not found", "Executions", null);
			return null;
		}
		Sheet testcaseSheet = testCase.getSheet(testcaseSheetName);
		int startRow = 0;
		try {
			// Only the part before the first "=" is used as the ID, so "TC_01=Login" becomes
			// "TC_01". The length check matters because "=".split("=") returns an empty array, in
			// which case the ID is left unchanged.
			String[] scenarioIdSplit = testcaseId.split("=");
			if (scenarioIdSplit.length > 0) {
				testcaseId = scenarioIdSplit[0];
			}
			startRow = findFirstRow(testcaseSheet, "TC ID", testcaseId);
		} catch (IDNotFoundException e) {
			ExcelParserErrors.addError(e.getErrorMessage("Test Case", testcaseSheetName, testcaseId), "TCM Sheet", testcaseId);
		}
		return getRows(testcaseSheet, startRow, "TC ID", testcaseId);
	}

	/**
	 * Flattens every cell of every test-data sheet into one map keyed by a running sequence number
	 * ("0", "1", ...). Because rows and headers are walked through HashMaps, the sequence order
	 * does not follow sheet layout. Any exception stops the scan, is logged at info level, and the
	 * entries collected so far are returned.
	 */
	public Map<String, TestDataVO> getAllDataRef() {
		Map<String, TestDataVO> testDataMap = new HashMap<String, TestDataVO>();
		Iterator<Row> rowIterator = null;
		Iterator<Cell> cellIterator = null;
		HashMap<String, Integer> keyRowNoMap = null;
		HashMap<String, Integer> headerColNoMap = null;
		String sheetName = "";
		int seqNo = 0;
		try {
			catsLogger.console("Reading TDM sheets");
			if (testData != null) {
				for (int j = 0; j < testData.size(); j++) {
					Sheet rowSheet = null;
					for (int counter = 0; counter < testData.get(j).getNumberOfSheets(); counter++) {
						Sheet sheet = testData.get(j).getSheetAt(counter);
						sheetName = "";
						sheetName = sheet.getSheetName();

						// The ServiceData sheet is matched case-insensitively and skipped
						// entirely.
						if (!sheetName.equalsIgnoreCase("ServiceData")) { //Skip Service sheet
							catsLogger.console("Reading sheet "+sheetName+"...");
							rowIterator = sheet.iterator();
							keyRowNoMap = new HashMap<>();
							//Updating key map with key values and their respective row number
							while (rowIterator.hasNext()) {
								Row nextRow = rowIterator.next();
								// Row 0 is the header and column 0 holds the row key. If two rows
								// share a key, the later one overwrites the earlier in the map, so
								// only the last of them contributes entries.
								if (nextRow.getRowNum() != 0 && nextRow.getCell(0) != null) //Excluding header and rows without a key
									keyRowNoMap.put(getValue(nextRow.getCell(0)), nextRow.getRowNum());
							}

							headerColNoMap = new HashMap<>();
							rowSheet = null;
							rowSheet = sheet;
							Row firstRow = rowSheet.getRow(0);
							cellIterator = null;
							if (firstRow != null) {
								cellIterator = firstRow.iterator();
								//Updating header map with header values and their respective column number
								while (cellIterator.hasNext()) {
									Cell cell = cellIterator.next();
									// Column 0 is the key column, so it is not a data header.
									// Duplicate header texts keep only the last column.
									if (cell.getColumnIndex() != 0) //Excluding the key column
										headerColNoMap.put(getValue(cell), cell.getColumnIndex());
								}
							}
							// When this property equals "no" (in any case), blank cells without a
							// formula produce no entry. Formula cells are kept even if their value
							// is empty.
							String readEmptyTdmRef = PropertiesCache.get("read.empty.tdm.ref");
							for (Map.Entry<String, Integer> rowEntry : keyRowNoMap.entrySet()) {
								for (Map.Entry<String, Integer> colEntry : headerColNoMap.entrySet()) {
									// With CREATE_NULL_AS_BLANK, a missing cell comes back as a
									// blank cell. Every key and header pair therefore reaches the
									// empty-value rule.
									if (rowSheet.getRow(rowEntry.getValue()).getCell(colEntry.getValue(),
											Row.MissingCellPolicy.CREATE_NULL_AS_BLANK) != null) {
										// For example, sheet "Login", key "user1" and header
										// "Password" give the id "$Login.user1.Password" and the
										// key name "$LOGIN.USER1.PASSWORD".
										String tdmDataKey = "$" + sheetName + "." + rowEntry.getKey() + "."
												+ colEntry.getKey();
										Cell cell = rowSheet.getRow(rowEntry.getValue()).getCell(colEntry.getValue(),
												Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
										boolean isCellHasFormula = false;
										if (cell.getCellTypeEnum() == CellType.FORMULA)
											isCellHasFormula = true;
										String dataValue = getValue(cell);
										TestDataVO testDataVO = new TestDataVO();
										if ("no".equalsIgnoreCase(readEmptyTdmRef) && (dataValue == null || dataValue.isEmpty()) && !isCellHasFormula)
											continue;
										testDataVO.setId(tdmDataKey);
										testDataVO.setDataValue(dataValue);
										testDataVO.setKeyName(tdmDataKey.toUpperCase());
										testDataVO.setRunTimeUpdate("N");
										testDataVO.setSheetName(sheetName);
										testDataVO.setRowIndex(rowEntry.getValue());
										testDataVO.setColIndex(colEntry.getValue());
										// seqNo is shared across all sheets and workbooks, so no
										// entry overwrites another.
										testDataMap.put(String.valueOf(seqNo), testDataVO);
										seqNo+=1;
									}
								}
							}
						}
					}
				}

			}
		} catch (Exception e) {
			catsLogger.info("exception caught in reading TDM data ", e);
		}
		return testDataMap;
	}


	/**
	 * For each object-repository sheet, this collects the distinct non-blank PAGE values, then
	 * reads each page's rows starting at its first occurrence and indexes them by ELEMENTNAME.
	 * Rows with a blank element name are dropped, and a repeated element name keeps its last row.
	 * A page whose first row cannot be found is logged and skipped. Any other exception ends the
	 * whole parse and returns the partial map.
	 */
	public Map<String, Map<String, Map<String, Map<String, String>>>> getORObjects() {
		Map<String, Map<String, Map<String, Map<String, String>>>> sheetToPageMap = new HashMap<String, Map<String, Map<String, Map<String, String>>>>();
		try {
			if (objRep != null) {
				for (int j = 0; j < objRep.size(); j++) {
					for (int counter = 0; counter < objRep.get(j).getNumberOfSheets(); counter++) {						
						Map<String, Map<String, Map<String, String>>> pageToElementMap = new HashMap<String, Map<String, Map<String, String>>>();
						Sheet sheet = objRep.get(j).getSheetAt(counter);
						ExcelRows ORRows = getORSheet(sheet.getSheetName());
						ExcelRows pageData;
						Set<String> pageNames = new HashSet<String>();
						for (int index = 0; index < ORRows.getCount(); index++) {
							String currentPageName = ORRows.getRow(index).get("PAGE");
							if (currentPageName != null && !currentPageName.isEmpty()) {
								pageNames.add(currentPageName);
							}
						}
						for (String pageName : pageNames) {
							Map<String, Map<String, String>> rows = new HashMap<String, Map<String, String>>();
							try {
								int firstRow = findFirstRow(sheet, "PAGE", pageName);
								pageData = getRows(sheet, firstRow, "PAGE", pageName);
								for(int i=0; i < pageData.getCount(); i++) {
									Map<String, String> row = pageData.getRow(i);
									String htmlId = row.get("ELEMENTNAME");
									if(htmlId == null || htmlId.equals("")) {
										continue;
									}
									rows.put(htmlId, row);
								}
								pageToElementMap.put(pageName, rows);
							} catch (IDNotFoundException e) {
								CATSLogger.log(e);
							}
						}
						// Sheets with the same name in different workbooks share this key, so the
						// later workbook's pages replace the earlier ones.
						sheetToPageMap.put(sheet.getSheetName(), pageToElementMap);
					}
				}
			}
		} catch (Exception e) {
			catsLogger.error("Unable to get OR Objects", e);
		}
		return sheetToPageMap;
	}

	/**
	 * Unlike getORObjects, this reads the named sheet from the test-case workbook, starting at row
	 * 1 and filtered on PAGE.
	 */
	public ExcelRows getPageObjects(String title, String OR) {
		Sheet sheet = testCase.getSheet(OR);
		return getRows(sheet, 1, "PAGE", title);
	}

	/**
	 * The key list is split on commas with surrounding whitespace, so "K1 , K2" gives "K1" and
	 * "K2". Each key is looked up in the KEY column of every test-data workbook. A startRow of 0
	 * means no match, because row 0 is the header, and then no row is added.
	 */
	public ExcelRows getMSDKeys(String title, String msdKeyCSV) {
		List<String> msdKeyList;
		Sheet sheet;
		String msdKey;
		Iterator<String> i;
		ExcelRows ret = new ExcelRows();
		int startRow;
		String key;
		for (int i1 = 0; i1 < testData.size(); i1++) {
			sheet = testData.get(i1).getSheet(title);
			if (title.length() > 0) {
				msdKeyList = Arrays.asList(msdKeyCSV.split("\\s*,\\s*"));
				i = msdKeyList.iterator();
				while (i.hasNext()) {
					msdKey = i.next();
					startRow = 0;
					key = msdKey;
					try {
						startRow = findFirstRow(sheet, "KEY", key);
					} catch (IDNotFoundException e) {
						ExcelParserErrors.addError(e.getErrorMessage(title, key, key), "Test Data", key);
						catsLogger.error("Test data Key " + msdKeyCSV + " is missing in  " + title + " sheet");
		
					}
					catch(java.lang.NullPointerException npe)
					{
						ExcelParserErrors.addError(title+" SheetName  is invalid/missing in TDM", "Test Data",null);
					}
					if (startRow != 0)
						ret.addRow(getRow(sheet, startRow));
		
				}
			}
		}
		return ret;
	}

	/**
	 * Looks up one key in the given column. Every workbook that lacks the sheet adds its own
	 * error, so with two workbooks and the sheet in only one, one error is still recorded.
	 */
	public ExcelRows getServiceConfig(String sheetName, String lookupColumnName, String key) {
		Sheet serviceConfigSheet;
		ExcelRows ret = new ExcelRows();
		int startRow;
		for (int i1 = 0; i1 < testData.size(); i1++) {
			serviceConfigSheet = testData.get(i1).getSheet(sheetName);
			if(serviceConfigSheet!=null){
			try {
				startRow = findFirstRow(serviceConfigSheet, lookupColumnName, key);
				if (startRow != 0)
					ret.addRow(getRow(serviceConfigSheet, startRow));
			} catch (IDNotFoundException e) {
				ExcelParserErrors.addError(e.getErrorMessage("ServiceConfig", key, key), "Test Data", key);
				catsLogger.error("Test data Key " + key + " is missing in \"ServiceConfig\" sheet");
		
			}
			}
			else
			{
				ExcelParserErrors.addError("Sheet Name "+sheetName+" not found", "Test Data", key);
				catsLogger.error("Test data Sheet " + sheetName + " is missing in \"Test Data\" sheet");
			}
		}
		return ret;
	}
	
	/**
	 * Works like getMSDKeys for a single key but reads the row with getRowWithBlank. A sheet name
	 * containing "$" is not reported as missing.
	 */
	public ExcelRows getTestDataRows( String pageName,String key) {

		Sheet sheet;
		ExcelRows rows = new ExcelRows();
		int startRow;
		for (int i1 = 0; i1 < testData.size(); i1++) {
			sheet = testData.get(i1).getSheet(pageName);
			if (pageName.length() > 0) {
				startRow = 0;
				try {
					startRow = findFirstRow(sheet, "KEY", key);
				} catch (IDNotFoundException e) {
					ExcelParserErrors.addError(e.getErrorMessage(pageName, "Key",key), "Test Data",null);
					catsLogger.error("Test data Key \"" + key + "\" is missing in  \"" + pageName + "\" sheet");
				}
				catch(java.lang.NullPointerException npe)
				{
					if (!pageName.contains("$")) {
						ExcelParserErrors.addError("\"" + pageName + "\" SheetName  is invalid/missing in TDM sheet", "Test Data",null);
					}
				}
				try
				{
					if (startRow != 0)
						rows.addRow(getRowWithBlank(sheet, startRow));
				}
				catch(Exception npe){catsLogger.error("Unable to get row");ExcelParserErrors.addError("Unable to get row", "TDM sheet",null);}
			}
			
		}
		return rows;
	}
	/**
	 * Same lookup as getMSDKeys, except that rows are read with getRowWithBlank.
	 */
	public ExcelRows getMSDKeysWithBlankColumns(String title, String msdKeyCSV) {
		List<String> msdKeyList;
		Sheet sheet;
		String msdKey;
		Iterator<String> i;
		ExcelRows ret = new ExcelRows();
		int startRow;
		String key;
		for (int i1 = 0; i1 < testData.size(); i1++) {
			sheet = testData.get(i1).getSheet(title);
			if (title.length() > 0) {
				msdKeyList = Arrays.asList(msdKeyCSV.split("\\s*,\\s*"));
				i = msdKeyList.iterator();
				while (i.hasNext()) {
					msdKey = i.next();
					startRow = 0;
					key = msdKey;
					try {
						startRow = findFirstRow(sheet, "KEY", key);
					} catch (IDNotFoundException e) {
						ExcelParserErrors.addError(e.getErrorMessage(title, key, key), "Test Data", key);
						catsLogger.error("Test data Key " + msdKeyCSV + " is missing in  " + title + " sheet");
		
					}
					catch(java.lang.NullPointerException npe)
					{
						ExcelParserErrors.addError(title+" SheetName  is invalid/missing in TDM sheet", "Test Data",null);
					}
					if (startRow != 0)
						ret.addRow(getRowWithBlank(sheet, startRow));
		
				}
			}
		}
		return ret;
	}

	/**
	 * Looks keys up in the "MSDKey" column and collects the non-empty values of every column whose
	 * header contains "Expected" (case-sensitive).
	 */
	public List<String> getExpectedResult(String title, String msdKeyCSV) {
		List<String> msdKeyList;
		Sheet sheet;
		String msdKey;
		Iterator<String> i;
		List<String> ret = new ArrayList<String>();
		int startRow;
		String key;
		for (int k = 0; k < testData.size(); k++) {
			sheet = testData.get(k).getSheet(title);
			if (title.length() > 0) {
				msdKeyList = Arrays.asList(msdKeyCSV.split("\\s*,\\s*"));
				i = msdKeyList.iterator();

				while (i.hasNext()) {
					msdKey = i.next();
					startRow = 0;
					key = msdKey;
					try {
						startRow = findFirstRow(sheet, "MSDKey", key);
					} catch (IDNotFoundException e) {
						ExcelParserErrors.addError(e.getErrorMessage("MSDKey", key, key), "Test Data", key);
					}

					try {
						Hashtable<String, String> row = startRow != 0 ? getRow(sheet, startRow) : null;
						if (row != null) {
							// The row is a Hashtable, so expected values come out in hash order,
							// not column order. A failure on one key is logged and the remaining
							// keys are still processed.
							Iterator<String> rowIterator = row.keySet().iterator();
							while (rowIterator.hasNext()) {
								String expectedResult = null;
								String colHead = rowIterator.next();
								if (colHead.contains("Expected")) {
									expectedResult = row.get(colHead);
									if (expectedResult.length() > 0)
										ret.add(expectedResult);
								}
							}
						}
					} catch (Exception e) {
						catsLogger.console(e);
					}

				}
			}
		}
		return ret;
	}

	public ExcelRows getDevices() {
		Sheet sheet = null;
		ExcelRows ret = null;
		if (testCase != null) {
			sheet = testCase.getSheet("CONFIG");
			ret = getRows(sheet, 1, null, null);
			return ret;
		}
		return null;
	}

	/**
	 * Requires a loaded test-case workbook and reads METADATA starting at row 1.
	 */
	public ExcelRows getMetadata() {
		Sheet metadataSheet = testCase.getSheet("METADATA");
		return getRows(metadataSheet, 1, null, null);
	}

	/**
	 * Throws as soon as any test-data workbook lacks the sheet, so the sheet must exist in all of
	 * them. Within each workbook, rows 1 through getLastRowNum are read until the first null row
	 * or exception. Null is returned only when testData itself is null.
	 */
	public ExcelRows getDataSheet(String sheetName) throws SheetNotFoundException {

		Sheet sheet = null;
		ExcelRows rows = new ExcelRows();
		String columnName = null;
		String value = null;
		if (null != testData) {
			for (int k = 0; k < testData.size(); k++) {
				sheet = testData.get(k).getSheet(sheetName);
				if (sheet == null) {
					throw new SheetNotFoundException(sheetName);
				}

				for (int counter = 1; counter <= sheet.getLastRowNum(); counter++) {
					try {
						Hashtable<String, String> row = getRow(sheet, counter);
						if (row != null) {
							rows.addRow(row);
						} else {
							break;
						}
					} catch (Exception e) {
						break;
					}
				}
			}
			return rows;
		}
		return null;
	}

	/**
	 * Returns rows from the first workbook that has the sheet. The exception fires only at the
	 * last workbook when none had it. For example, with two workbooks and the sheet only in the
	 * second, index 0 finds nothing and is not last, so the loop continues and returns index 1's
	 * rows. An empty objRep returns null.
	 */
	public ExcelRows getORSheet(String sheetName) throws SheetNotFoundException {
		Sheet sheet = null;
		if (null != objRep) {
			for (int k = 0; k < objRep.size(); k++) {
				sheet = objRep.get(k).getSheet(sheetName);

				if (null == sheet && k == objRep.size() - 1) {
					throw new SheetNotFoundException(sheetName);
				}
				if (null != sheet) {
					return getRows(sheet, 1, null, null);
				}

			}
		}
		return null;
	}

	/**
	 * Scans the first 254 header cells of row 0, upper-cased. "FEATURE NAME" wins over "TC ID".
	 * The result is null when neither header is present or when any exception occurs, such as a
	 * missing sheet; that exception is logged.
	 */
	public String getSheetType(String sheetName) {
		String cellValue = null;
		String sheetType = null;
		try {
			Sheet sheet = testCase.getSheet(sheetName);

			Row firstRow = sheet.getRow(0);

			if (firstRow != null) {
				List<String> allColumnNames = new ArrayList<>();
				for (int colNum = 0; colNum < 254; colNum++) {
					cellValue = getValue(firstRow, colNum);
					if (cellValue != null && !cellValue.isEmpty())
						allColumnNames.add(cellValue.toUpperCase());
				}

				if (allColumnNames.contains("FEATURE NAME"))
					sheetType = "feature";
				else if (allColumnNames.contains("TC ID"))
					sheetType = "testcase";
			}
		} catch (Exception e) {
			catsLogger.error("Exception while getting sheet " + sheetName + ". " + e.getMessage(), e);
			catsLogger.debug(e.getMessage(), e);
		}
		return sheetType;
	}

	/**
	 * A missing sheet throws, while an unknown ID is only recorded, leaving startRow at 0.
	 */
	public ExcelRows getFeature(String featureSheetName, String id) throws SheetNotFoundException {

		Sheet featureSheet = testCase.getSheet(featureSheetName);
		if (featureSheet == null) {
			throw new SheetNotFoundException("Feature sheet \"" + featureSheetName + "\" not found");
		}
		int startRow = 0;
		try {
			startRow = findFirstRow(featureSheet, "ID", id);
		} catch (IDNotFoundException e) {
			ExcelParserErrors.addError(e.getErrorMessage("Feature", featureSheetName, id), "Feature", id);
		}
		return getRows(featureSheet, startRow, "ID", id);
	}

	/**
	 * When no test-case workbook is loaded, sheet stays null and is still passed to getRows.
	 */
	public ExcelRows getTCMSheet(String sheetName) {

		Sheet sheet = null;
		if (testCase != null) {
			sheet = testCase.getSheet(sheetName);
		}
		return getRows(sheet, 1, null, null);

	}

	/**
	 * Builds the full locator list: the Custom and Service placeholders, then one entry per direct
	 * reference, then one entry per parsed object-repository element. The result is also stored
	 * statically.
	 */
	public List<ObjectRepository> getALLObjectReference() {
		List<ObjectRepository> objectRepositoryList;
		Map<String, String> objectRepositryMap = ExcelJSONParser.getOrPageElementRefMap();
		objectRepositoryList = new ArrayList<>();

		if (!isBdd) {
			ObjectRepository _custom = new ObjectRepository();
			_custom.setId("Custom");
			_custom.setKeyName("CUSTOM");
			objectRepositoryList.add(_custom);

			ObjectRepository _service = new ObjectRepository();
			_service.setId("Service");
			_service.setKeyName("SERVICE");
			objectRepositoryList.add(_service);

			for (String key : objectRepositryMap.keySet()) {
				// Skipping entries "#Custom#" and "#Service#"; these are added above
				if ("#Custom#".equalsIgnoreCase(key.trim()) || "#Service#".equalsIgnoreCase(key.trim())) {
					continue;
				}
				// Only keys ending in "DirectRef" are used, after removing "#" and ignoring case.
				// For example, "#LoginDirectRef#" gives the id "LoginDirectRef" and the key name
				// "LOGINDIRECTREF".
				if (key.replaceAll("#", "").toLowerCase().trim().endsWith("DirectRef".toLowerCase())) {

					String value = objectRepositryMap.get(key);

					ObjectRepository objectRepository = new ObjectRepository();
					objectRepository.setId(key.replaceAll("#", "").trim());
					objectRepository.setKeyName(key.replaceAll("#", "").trim().toUpperCase());

					// A value may be "type::locator" or several such parts joined by ";".
					// moreDynProp needs at least two parts, and oneDynProp is true whenever
					// moreDynProp is. The split is chosen only by moreDynProp: "xpath:://a;css
					// selector::.b" splits into two parts.
					boolean moreDynProp = CATSRegex.find(value,
							"(?i)(xpath|classname|htmlid|name|linktext|tagname|partial linktext|css\\s*selector|css_selector|accessibilityId|ui_automation|ios_predicate_string|ios_class_chain)\\s*::\\s*(.+)(\\s*;\\s*(xpath|classname|htmlid|name|linktext|tagname|partial linktext|css\\s*selector|css_selector|accessibilityId|ui_automation|ios_predicate_string|ios_class_chain)\\s*::\\s*(.+))+");
					boolean oneDynProp = CATSRegex.find(value,
							"(?i)(xpath|classname|htmlid|name|linktext|tagname|partial linktext|css\\s*selector|css_selector|accessibilityId|ui_automation|ios_predicate_string|ios_class_chain)\\s*::\\s*(.+)");
					if (moreDynProp || oneDynProp) {
						List<String> values = new ArrayList<>();
						if (moreDynProp) {
							values = Arrays.asList(value.split("\\s*;\\s*"));
						} else {

							values.add(value);
						}

						for (String val : values) {
							Pattern pattern = Pattern.compile(
									"(?i)(xpath|classname|htmlid|name|linktext|tagname|partial linktext|css\\s*selector|css_selector|accessibilityId|ui_automation|ios_predicate_string|ios_class_chain)\\s*::\\s*(.+)");
							Matcher matcher = pattern.matcher(val);
							if (matcher.find()) {
								String propertyName = matcher.group(1);
								String propertyValue = matcher.group(2);
								// A part whose locator contains a placeholder, for example
								// <<name>> or {{name}}, is kept whole as a dynamic property. Each
								// new dynamic part is put in front with ";", so parts A then B
								// give "B;A". Parts without a placeholder are set as named
								// properties.
								if (CATSRegex.find(propertyValue,
										"(<<(\\w+)>>)|(\\{{3}(\\w+)\\}{3})|(\\{{2}(\\w+)\\}{2})|(\\{{2}(\\$\\w+\\.\\w+\\.\\w+)\\}{2})|(<<([\\+\\-][\\+\\-\\d]\\d*:\\w+)>>)|(<<:(\\w+)>>)|((?i)#\\{([a-z_]+(\\.[a-z_]+){0,1})(\\s+[\\w\\W]+){0,1}\\})|(@\\{\\w+\\})|(\\$((\\d|\\w|\\s)+:){2,3}(\\d|\\w|\\W|\\s)+\\$)")) {

									String dynamicProperty = objectRepository.getDynamicProperty();
									dynamicProperty = ((dynamicProperty == null) || (dynamicProperty.isEmpty())) ? val
											: (val + ";" + dynamicProperty);
									objectRepository.setDynamicProperty(dynamicProperty);
								} else {
									objectRepository.setPropertyNameAndValue(propertyName, propertyValue);
								}
							}
						}
					} else {
						// Without a "type::" prefix, the locator kind is guessed in order: any
						// "./" or "//" means xpath, as in "//div". A dotted word or words joined
						// by a CSS combinator means CSS, as in "btn.primary". Any letter run means
						// HTML id, as in "loginBtn". Digits only means accessibility id, as in
						// "12345". Anything else becomes a class name.
						if (CATSRegex.find(value, "\\./|//")) {
							objectRepository.setXpath(value);
						} else if (CATSRegex.find(value,
								"(?i)([a-z]*\\.[a-z]+)|([a-z]+\\s*[,>\\+~:=]\\s*[a-z]+)")) {
							objectRepository.setCssSelector(value);
						} else if (CATSRegex.find(value, "[a-zA-Z]+[a-z0-9\\-_:\\.]*")) {
							objectRepository.setHtmlId(value);
						} else if (CATSRegex.find(value, "[a-zA-Z0-9]+")) {
							objectRepository.setAccessibilityId(value);
						} else {
							objectRepository.setClassName(value);
						}
					}

					objectRepositoryList.add(objectRepository);
				}
			}
		}
		// Each parsed element becomes an entry with the id "Sheet.Page.Element", for example
		// "Main.Login.submit" with the key name "MAIN.LOGIN.SUBMIT". Every column of its row is
		// copied in as a property.
		if (mapORObjects != null) { //read from OR file
		mapORObjects.entrySet().forEach(sheet -> {
			sheet.getValue().entrySet().forEach(page -> {
				page.getValue().entrySet().forEach(element -> {
					ObjectRepository objectRepository = new ObjectRepository();
					objectRepository.setId(sheet.getKey() + "." + page.getKey() + "." + element.getKey());
					objectRepository.setKeyName(
							(sheet.getKey() + "." + page.getKey() + "." + element.getKey()).toUpperCase());
					element.getValue().entrySet().forEach(value -> {
						objectRepository.setPropertyNameAndValue(value.getKey(), value.getValue());
					});
					objectRepositoryList.add(objectRepository);
				});
			});
		});
		}
		// Replaces the static list seen through getObjectRepositories.
		setObjectRepositories(objectRepositoryList);
		return objectRepositoryList;
	}


}

/*
 * Opens Excel workbooks with Apache POI and answers lookups against them as ExcelRows. The
 * constructor loads one test-case workbook and any number of test-data and object-repository
 * workbooks, given as semicolon-separated paths. Row lookups go through the inherited
 * findRowNumber, filterRows and readRowValues helpers, and failed lookups are recorded in ErrorLog
 * rather than thrown. getTestDataMap flattens test-data sheets into TestDataVO entries. The
 * object-repository map is built during construction, so buildObjectRepositories can merge it with
 * direct references from ExcelJSONParser and publish the result in the static objectRepositories
 * list.
 */
package com.ixnevio.qa.cats.core.excel;

import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.e2j.exception.IDNotFoundException;
import com.ixnevio.qa.cats.core.e2j.ExcelJSONParser;
import com.ixnevio.qa.cats.core.e2j.ExcelRows;
import com.ixnevio.qa.cats.core.e2j.exception.SheetNotFoundException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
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

public class ExcelWorkbookReader extends ExcelWorkbook {

	List<Workbook> testDataWorkbooks = new ArrayList<>();
	List<Workbook> objectRepositoryWorkbooks = new ArrayList<>();
	Workbook testCaseWorkbook;
	/**
	 * Nesting is sheet name, then PAGE value, then ELEMENTNAME value, then the row's
	 * column-to-value map. It stays null unless an object-repository path was passed to the
	 * constructor.
	 */
	Map<String, Map<String, Map<String, Map<String, String>>>> objectRepoMap;
	/**
	 * Static, so it is shared by every reader instance; buildObjectRepositories replaces it on
	 * each call.
	 */
	static List<ObjectRepository> objectRepositories;
	/**
	 * While false, buildObjectRepositories adds the Custom, Service and DirectRef entries before
	 * the sheet-based ones.
	 */
	static boolean customRepoLoaded = false;
	public static boolean verboseLogging = false;

	public static List<ObjectRepository> getObjectRepositories() {
		return objectRepositories;
	}

	public static void setObjectRepositories(List<ObjectRepository> objectRepositories) {
		ExcelWorkbookReader.objectRepositories = objectRepositories;
	}

	private static CATSLogger logger = CATSLogger.getInstance(ExcelWorkbook.class);

	/**
	 * A null argument skips that kind of workbook. Each path in a semicolon list is opened in
	 * order, so "a.xlsx;b.xlsx" gives two workbooks searched a first. openWorkbook throws on any
	 * failure, so one unreadable path aborts construction.
	 */
	public ExcelWorkbookReader(String testCaseFile, String testDataFile, String objRepFile) throws FileNotFoundException {
		if (testCaseFile != null)
			testCaseWorkbook = openWorkbook(testCaseFile);
		if (testDataFile != null) 
			for (int i=0;i<testDataFile.split(";").length; i++) {
				Workbook testDataWorkbook = openWorkbook(testDataFile.split(";")[i]);
				if (null!=testDataWorkbook)
				testDataWorkbooks.add(testDataWorkbook);
			}
		if (objRepFile != null) {
			for (int i=0;i<objRepFile.split(";").length; i++) {
				Workbook objectRepositoryWorkbook = openWorkbook(objRepFile.split(";")[i]);
				if (null!=objectRepositoryWorkbook)
				objectRepositoryWorkbooks.add(objectRepositoryWorkbook);
			}
			// Must run after the repository workbooks are loaded, since it reads
			// objectRepositoryWorkbooks.
			objectRepoMap = loadObjectRepositoryMap();
		}
	}

	/**
	 * Any exception, from resolving the canonical path or from POI parsing, is logged and turned
	 * into a FileNotFoundException carrying the given name. The empty base folder leaves relative
	 * names resolved against the working directory.
	 */
	private Workbook openWorkbook(String fileName) throws FileNotFoundException {
		String baseFolder = "";
		File file = new File(baseFolder + fileName);
		try {
			// try-with-resources closes the input stream as soon as WorkbookFactory.create returns
			// or fails.
			try (FileInputStream fileIn = new FileInputStream(file.getCanonicalPath())) {
				return WorkbookFactory.create(fileIn);
			}
		} catch (Exception e) {
			logger.error("Error occured while reading the data files: " + e);
		}
		throw new FileNotFoundException(fileName);
	}

	/**
	 * Reads from row 1 with no filter column. It returns null when no test-case workbook was
	 * loaded.
	 */
	public ExcelRows getSummaryRows() {
		if (testCaseWorkbook != null) {
			Sheet summarySheet = testCaseWorkbook.getSheet("SUMMARY");
			return filterRows(summarySheet, 1, null, null);
		}
		return null;
	}

	public ExcelRows getConfigRows() {
		Sheet summarySheet = null;
		if (testCaseWorkbook != null) {
			summarySheet = testCaseWorkbook.getSheet("CONFIG");
			return filterRows(summarySheet, 1, null, null);
		}
		return null;
	}

	/**
	 * Assumes a test-case workbook was loaded; with none, the call fails with a
	 * NullPointerException.
	 */
	public Sheet getConfigSheet() {
		return testCaseWorkbook.getSheet("CONFIG");
	}

	public ExcelRows getScenarioRows(String scenarioName, String scenarioId) throws SheetNotFoundException {
		Sheet scenarioSheet = testCaseWorkbook.getSheet("SCENARIOS");
		if (scenarioSheet == null) {
			throw new SheetNotFoundException("Scenario sheet not found");
		}
		int startRow = 0;
		// If the ID is not found, the error is recorded and startRow stays 0, so filterRows is
		// still called from row 0.
		try {
			startRow = findRowNumber(scenarioSheet, "ID", scenarioId);
		} catch (IDNotFoundException e) {
			ErrorLog.addError(e.getErrorMessage("Scenario", scenarioName, scenarioId), "Scenarios", scenarioId);
		}
		return filterRows(scenarioSheet, startRow, "ID", scenarioId);
	}

	public ExcelRows getAllScenarios() {
		return filterRows(testCaseWorkbook.getSheet("SCENARIOS"), 1, null, null);
	}

	public ExcelRows getTestCaseRows(String testcaseSheetName, String testcaseId) {
		Sheet tc = testCaseWorkbook.getSheet(testcaseSheetName);
		if (tc == null) {
			ErrorLog.addError(testcaseSheetName + " test case or scenario sheet not found", "Executions", null);
			return null;
		}
		Sheet testcaseSheet = testCaseWorkbook.getSheet(testcaseSheetName);
		int startRow = 0;
		try {
			// Only the text before the first "=" is the ID, so "TC01=run2" looks up "TC01". The
			// length check matters because "=".split("=") yields an empty array.
			String scenarioIdSplit[] = testcaseId.split("=");
			if (scenarioIdSplit.length > 0)
				testcaseId = scenarioIdSplit[0];
			startRow = findRowNumber(testcaseSheet, "TC ID", testcaseId);
		} catch (IDNotFoundException e) {
			ErrorLog.addError(e.getErrorMessage("Test Case", testcaseSheetName, testcaseId), "TCM Sheet", testcaseId);
		}
		return filterRows(testcaseSheet, startRow, "TC ID", testcaseId);
	}

	/**
	 * Column 0 of each row after row 0 is the row key, and each row-0 cell after column 0 is a
	 * header. Every key and header pair becomes one TestDataVO. Duplicate keys or headers
	 * overwrite earlier map entries, so only the last row or column is kept. Any exception stops
	 * the whole read and returns what was collected so far.
	 */
	public Map<String, TestDataVO> getTestDataMap() {
	
		Map<String, TestDataVO> testDataMap = new HashMap<>();
		
		// seqNo runs across all workbooks and sheets. The pairs come from HashMap iteration, so
		// within a sheet the numbers do not follow row or column order.
		int seqNo = 0;
		try {
			logger.console("Reading TDM sheets");
			if(testDataWorkbooks!=null) {
				for (int j=0;j<testDataWorkbooks.size();j++) {
					for (int counter = 0; counter < testDataWorkbooks.get(j).getNumberOfSheets(); counter++) {
						Sheet sheet = testDataWorkbooks.get(j).getSheetAt(counter);
						String sheetName = "";
						sheetName = sheet.getSheetName();
						// Sheets named ServiceData, in any case, are not flattened here.
						if (sheetName.equalsIgnoreCase("ServiceData"))
							continue;
						logger.console("Reading sheet " + sheetName + "...");
						Iterator<Row> rowIterator = sheet.iterator();
						//Reading key
						HashMap<String, Integer> keyRowNoMap = new HashMap<>();
						while (rowIterator.hasNext()) {
							Row nextRow = rowIterator.next();
							if (nextRow.getRowNum() == 0 || nextRow.getCell(0) == null) {
								continue;
							}
							keyRowNoMap.put(getCellValueAsString(nextRow.getCell(0)), nextRow.getRowNum());
						}
						//Reading header
						HashMap<String, Integer> headerColNoMap = new HashMap<>();
						Row firstRow = sheet.getRow(0);
						Iterator<Cell> cellIterator = null;
						if (firstRow != null) {
							cellIterator = firstRow.iterator();
							while (cellIterator.hasNext()) {
								Cell cell = cellIterator.next();
								if (cell.getColumnIndex() == 0) {
									continue;
								}
								headerColNoMap.put(getCellValueAsString(cell), cell.getColumnIndex());
							}
						}
						// When this property is "no", in any case, empty cells without a formula
						// are skipped. Formula cells are kept even if their text is empty.
						String readEmptyTdmRef = PropertiesCache.get("read.empty.tdm.ref");
						for (Map.Entry<String, Integer> rowEntry : keyRowNoMap.entrySet()) {
							for (Map.Entry<String, Integer> colEntry : headerColNoMap.entrySet()) {
								if (sheet.getRow(rowEntry.getValue()).getCell(colEntry.getValue(), Row.MissingCellPolicy.CREATE_NULL_AS_BLANK) == null) {
									continue;
								}
								// For sheet Login, key user1 and header Password, this gives
								// "$Login.user1.Password", with key name "$LOGIN.USER1.PASSWORD".
								String tdmDataKey = "$" + sheetName + "." + rowEntry.getKey() + "." + colEntry.getKey();
								Cell cell = sheet.getRow(rowEntry.getValue()).getCell(colEntry.getValue());
								boolean isCellHasFormula = false;
								if (cell.getCellTypeEnum() == CellType.FORMULA) {
									isCellHasFormula = true;
								}
								String dataValue = getCellValueAsString(sheet.getRow(rowEntry.getValue()).getCell(colEntry.getValue()));
								TestDataVO testDataVO = new TestDataVO();
								if ("no".equalsIgnoreCase(readEmptyTdmRef) && ((dataValue == null || dataValue.isEmpty()) && !isCellHasFormula)) {
									continue;
								}
								testDataVO.setId(tdmDataKey);
								testDataVO.setDataValue(dataValue);
								testDataVO.setKeyName(tdmDataKey.toUpperCase());
								testDataVO.setRunTimeUpdate("N");
								testDataVO.setSheetName(sheetName);
								testDataVO.setRowIndex(rowEntry.getValue());
								testDataVO.setColIndex(colEntry.getValue());
								testDataMap.put(String.valueOf(seqNo), testDataVO);
								seqNo++;
							}
						}
		
						
					}
				}
			}
		} catch (Exception e) {
			logger.info("exception caught in reading TDM data ", e);
		}
		return testDataMap;		
	}

	/**
	 * Every sheet of each repository workbook gets one entry keyed by sheet name, so a later sheet
	 * with the same name replaces the earlier one. Pages are collected from the PAGE column and
	 * deduplicated with a set. Each page's rows are then fetched by locating its first row.
	 */
	public Map<String, Map<String, Map<String, Map<String, String>>>> loadObjectRepositoryMap(){

		Map<String, Map<String, Map<String, Map<String, String>>>> sheetToPageMap = new HashMap<>();
		try {
			if(objectRepositoryWorkbooks!=null) {
				for(int j=0;j<objectRepositoryWorkbooks.size();j++) {
					for (int counter = 0; counter < objectRepositoryWorkbooks.get(j).getNumberOfSheets(); counter++) {
						Map<String, Map<String, Map<String, String>>> pageToElementMap = new HashMap<>();
						Sheet sheet = objectRepositoryWorkbooks.get(j).getSheetAt(counter);
						ExcelRows ORRows = getObjectRepositoryRows(sheet.getSheetName());
						Set<String> pageNames = new HashSet<>();
						for(int index = 0;index<ORRows.getCount();index++) {
							String currentPageName = ORRows.getRow(index).get("PAGE");
							
							if (currentPageName == null || currentPageName.isEmpty())
								continue;
							pageNames.add(currentPageName);
						}
						for (String pageName : pageNames) {
			    			Map<String, Map<String, String>> rows = new HashMap<>();
			    			int firstRow;
							try {
								firstRow = findRowNumber(sheet, "PAGE", pageName);
								ExcelRows pageData = filterRows(sheet, firstRow, "PAGE", pageName);
								for (int i = 0; i < pageData.getCount(); i++) {
				    				Map<String, String> row = pageData.getRow(i);
				    				String htmlId = row.get("ELEMENTNAME");
				    				// Rows without an ELEMENTNAME are dropped. A repeated element
				    				// name within a page keeps the last row.
				    				if(htmlId==null || htmlId.equals(""))
				    					continue;
				    				rows.put(htmlId, row);
				    			}
			    				pageToElementMap.put(pageName, rows);
							} catch (IDNotFoundException e) {
								e.printStackTrace();
							}
						}
		    			sheetToPageMap.put(sheet.getSheetName(), pageToElementMap);
					}
				}
			}
		} catch (Exception e) {
			logger.error("Unable to get OR Objects", e);
		}
		return sheetToPageMap;
	}

    /**
     * Keys are split on commas with surrounding spaces, so "K1 , K2" looks up "K1" and "K2". Every
     * test-data workbook is searched, so a key found in two workbooks adds two rows.
     */
    public ExcelRows getTestDataByKeys(String title, String msdKeyCSV) {
        ExcelRows ret = new ExcelRows();
        for(int i=0;i<this.testDataWorkbooks.size();i++) {
	        Sheet sheet = this.testDataWorkbooks.get(i).getSheet(title);

	        if (title.length() > 0) {
	            List<String> msdKeyList = Arrays.asList(msdKeyCSV.split("\\s*,\\s*"));
	            for (String msdKey : msdKeyList) {
	                int startRow = 0;
	                try {
	                    startRow = findRowNumber(sheet, "KEY", msdKey);
	                  
	                } catch (IDNotFoundException e) {
	                    ErrorLog.addError(e.getErrorMessage(title, msdKey, msdKey), "Test Data", msdKey);
	                    logger.error("Test data Key " + msdKeyCSV + " is missing in  " + title + " sheet");
	                } catch (NullPointerException npe) {
	                    ErrorLog.addError(title + " SheetName  is invalid/missing in TDM", "Test Data", null);
	                }
	                // Row 0 doubles as the not-found marker, so a key sitting in the header row is
	                // never returned.
	                if (startRow != 0) {
	                    ret.addRow(readRowValues(sheet, startRow));
	                }
	            }
	        }
        }
        return ret;
    }

 
    /**
     * The caller chooses the lookup column. A workbook without the sheet records an error and the
     * search goes on to the next workbook.
     */
    public ExcelRows getServiceConfigRows(String sheetName,String lookupColumnName,String key) {
    	
    	ExcelRows ret = new ExcelRows();
    	
    	 for(int i=0;i<this.testDataWorkbooks.size();i++) {
    		 Sheet serviceConfigSheet = this.testDataWorkbooks.get(i).getSheet(sheetName);
    		 
    		 if(serviceConfigSheet != null) {
    			 try {
    				 int startRow=findRowNumber(serviceConfigSheet, lookupColumnName, key);
    				 
    				 if (startRow != 0)
	                {
		                 ret.addRow(readRowValues(serviceConfigSheet, startRow));
	                }
    			 } catch(IDNotFoundException e) {
    				 
    				 ErrorLog.addError(e.getErrorMessage("ServiceConfig", key, key), "Test Data", key);
	                 logger.error("Test data Key " + key + " is missing in \"ServiceConfig\" sheet");
    			 }
    		 } else {
    			 ErrorLog.addError("Sheet Name " + sheetName + " not found", "Test Data", key);
                 logger.error("Test data Sheet " + sheetName + " is missing in \"Test Data\" sheet");	 				
    		 }
    	 }
    
	     return ret;
	}

	
    /**
     * Reads every header column. Lookup or read failures are logged and recorded, never thrown.
     */
    public ExcelRows getPageRows(String pageName, String key) {
        ExcelRows rows = new ExcelRows();
        // Unlike getTestDataByKeys, rows are read with readRowValuesByPhysicalCells.
        for(int i=0;i<this.testDataWorkbooks.size();i++) {
	        Sheet sheet = this.testDataWorkbooks.get(i).getSheet(pageName);
	        if (pageName.length() > 0) {
	                int startRow = 0;
	                try {
	                    startRow = findRowNumber(sheet, "KEY", key);
	                } catch (IDNotFoundException e) {
	                    ErrorLog.addError(e.getErrorMessage(pageName, "Key", key), "Test Data", null);
	                    logger.error("Test data Key \"" + key + "\" is missing in  \"" + pageName + "\" sheet");
	                } catch (NullPointerException npe) {
	                    // Page names containing "$" do not record the missing-sheet error,
	                    // although the failure is still silent.
	                    if (!pageName.contains("$"))
	                        ErrorLog.addError("\"" + pageName + "\" SheetName  is invalid/missing in TDM sheet", "Test Data", null);
	                }
	                try {
	                    if (startRow != 0) {
	                        rows.addRow(readRowValuesByPhysicalCells(sheet, startRow));
	                    }
	                } catch (Exception npe) {
	                    logger.error("Unable to get row");
	                    ErrorLog.addError("Unable to get row", "TDM sheet", null);
	                }
	            }
        }
        return rows;
    }

    public ExcelRows getSettingRows() {
        Sheet sheet = null;
        if (testCaseWorkbook != null) {
            sheet = testCaseWorkbook.getSheet("CONFIG");
            return filterRows(sheet, 1, null, null);
        }
        return null;
    }


/**
 * columnName is null, so every non-null row from 1 to the last row is added, across all test-data
 * workbooks. The first exception ends the scan of that sheet. A workbook that lacks the sheet
 * throws SheetNotFoundException even if an earlier one had it.
 */
public ExcelRows getSheetRows(String sheetName) throws SheetNotFoundException {
	Sheet sheet = null;
	ExcelRows rows = new ExcelRows();
	String columnName = null;
	String value = null;
	if(null != this.testDataWorkbooks) {
		for(int k=0;k<this.testDataWorkbooks.size();k++) {
		 sheet = this.testDataWorkbooks.get(k).getSheet(sheetName);
		if( sheet == null) {
			throw new SheetNotFoundException(sheetName);
		}
		
		for (int counter = 1; counter <= sheet.getLastRowNum(); counter++) {
			try {
			Hashtable<String, String> row = readRowValues(sheet, counter);
			if(row != null) {
				if (columnName ==null)
				{rows.addRow(row);continue;}
				if (row.get(columnName).equalsIgnoreCase(value) 
						|| row.get(columnName).isEmpty())rows.addRow(row);
				else break;
			}}
			catch(Exception e) {
				break;
			}
		}
	}
	return rows;	  
}
return null;
}
	/**
	 * The first workbook that contains the sheet wins. SheetNotFoundException is thrown only when
	 * the last workbook also lacks it, and an empty workbook list yields null.
	 */
	public ExcelRows getObjectRepositoryRows(String sheetName) throws SheetNotFoundException {
		Sheet sheet = null;
		boolean flag = false;
		if(null != objectRepositoryWorkbooks) {
			for(int k=0;k< objectRepositoryWorkbooks.size() && !flag;k++){
				 sheet = objectRepositoryWorkbooks.get(k).getSheet(sheetName);
				
				if(null == sheet && k == objectRepositoryWorkbooks.size()-1) {
					throw new SheetNotFoundException(sheetName);
				}
				if(null != sheet) {
				flag = true;
				return filterRows(sheet, 1, null, null);}
				}
			
		}
		return null;
	}

	/**
	 * Checks the first 254 header cells, uppercased. "FEATURE NAME" takes precedence over "TC ID".
	 * The result is null when neither is present, or when the sheet is missing, since that
	 * exception is logged.
	 */
	public String getSheetType(String sheetName) {
		String cellValue = null;
		String sheetType = null;
		try {
			Sheet sheet = testCaseWorkbook.getSheet(sheetName);
			Row firstRow = sheet.getRow(0);
			if (firstRow != null) {
				List<String> allColumnNames = new ArrayList<>();
				// Header cells beyond column 253 are never read.
				for (int colNum = 0; colNum < 254; colNum++) {
					cellValue = getCellText(firstRow, colNum);
					if (cellValue != null && !cellValue.isEmpty())
						allColumnNames.add(cellValue.toUpperCase());
				}
				if (allColumnNames.contains("FEATURE NAME"))
					sheetType = "feature";
				else if (allColumnNames.contains("TC ID"))
					sheetType = "testcase";
			}
		} catch (Exception e) {
			logger.error("Exception while getting sheet " + sheetName + ". " + e.getMessage(), e);
			logger.debug(e.getMessage(), e);
		}
		return sheetType;
	}

	public ExcelRows getFeatureRows(String featureSheetName,String id) throws SheetNotFoundException {
		Sheet featureSheet = testCaseWorkbook.getSheet(featureSheetName);
		if (featureSheet == null)
			throw new SheetNotFoundException("Feature sheet \"" + featureSheetName + "\" not found");
		// As in getScenarioRows, a missing ID is recorded and filtering starts from row 0.
		int startRow = 0;
		try {
			startRow = findRowNumber(featureSheet, "ID", id);
		} catch (IDNotFoundException e) {
			ErrorLog.addError(e.getErrorMessage("Feature", featureSheetName, id), "Feature", id);
		}
		return filterRows(featureSheet, startRow, "ID", id);
	}

	/**
	 * With no test-case workbook, a null sheet is passed on to filterRows.
	 */
	public ExcelRows getSheetData(String sheetName) {
		Sheet sheet = null;
		if (testCaseWorkbook != null)
			sheet = testCaseWorkbook.getSheet(sheetName);
		return filterRows(sheet, 1, null, null);
	}

	public List<ObjectRepository> buildObjectRepositories() {

		// Only keys whose text without "#" ends in "directref", in any case, become entries. For
		// example "#LoginDirectRef#" gives id "LoginDirectRef" and key name "LOGINDIRECTREF".
		Map<String, String> objectRepositryMap = ExcelJSONParser.getOrPageElementRefMap();
		List<ObjectRepository> objectRepositoryList = new ArrayList<>();
		if (!customRepoLoaded) {
			ObjectRepository _custom = new ObjectRepository();
			_custom.setId("Custom");
			_custom.setKeyName("CUSTOM");
			objectRepositoryList.add(_custom);
			
			ObjectRepository _service = new ObjectRepository();
			_service.setId("Service");
			_service.setKeyName("SERVICE");
			objectRepositoryList.add(_service);
			
			for (String key : objectRepositryMap.keySet()) {
				// Custom and Service entries are created separately above
				if("#Custom#".equalsIgnoreCase(key.trim()) || "#Service#".equalsIgnoreCase(key.trim())){
					continue;
				}
				if(!key.replaceAll("#", "").toLowerCase().trim().endsWith( "DirectRef".toLowerCase())){
					continue;
				}
				String value = objectRepositryMap.get(key);
				
				ObjectRepository objectRepository = new ObjectRepository();
				objectRepository.setId(key.replaceAll("#", "").trim());
				objectRepository.setKeyName(key.replaceAll("#","").trim().toUpperCase());
				// moreDynProp matches two or more locator pairs joined by ";", like
				// "xpath:://a;css selector::.b", which is then split into its pairs. Any value
				// matching moreDynProp also matches oneDynProp.
				boolean moreDynProp = CATSRegexPatrn.find(value, "(?i)(xpath|classname|htmlid|name|linktext|tagname|partial linktext|css\\s*selector|css_selector|accessibilityId|ui_automation|ios_predicate_string|ios_class_chain)\\s*::\\s*(.+)(\\s*;\\s*(xpath|classname|htmlid|name|linktext|tagname|partial linktext|css\\s*selector|css_selector|accessibilityId|ui_automation|ios_predicate_string|ios_class_chain)\\s*::\\s*(.+))+");
				boolean oneDynProp = CATSRegexPatrn.find(value, "(?i)(xpath|classname|htmlid|name|linktext|tagname|partial linktext|css\\s*selector|css_selector|accessibilityId|ui_automation|ios_predicate_string|ios_class_chain)\\s*::\\s*(.+)");
								
				if(moreDynProp || oneDynProp){
					List<String> values = new ArrayList<String>();
					if(moreDynProp){
						values = Arrays.asList(value.split("\\s*;\\s*"));
					} else {
						values.add(value);
					}
					for(String val : values){
						Pattern pattern = Pattern.compile("(?i)(xpath|classname|htmlid|name|linktext|tagname|partial linktext|css\\s*selector|css_selector|accessibilityId|ui_automation|ios_predicate_string|ios_class_chain)\\s*::\\s*(.+)");
						Matcher matcher = pattern.matcher(val);
						
						if(matcher.find()){
							String propertyName = matcher.group(1);
							String propertyValue = matcher.group(2);
							// A locator value with placeholder syntax, such as "<<id>>",
							// "{{name}}" or "@{x}", is stored as a dynamic property instead of a
							// fixed one. Each such pair is put in front of those already stored,
							// joined by ";", so later pairs come first.
							if(CATSRegexPatrn.find(propertyValue,"(<<(\\w+)>>)|(\\{{3}(\\w+)\\}{3})|(\\{{2}(\\w+)\\}{2})|(\\{{2}(\\$\\w+\\.\\w+\\.\\w+)\\}{2})|(<<([\\+\\-][\\+\\-\\d]\\d*:\\w+)>>)|(<<:(\\w+)>>)|((?i)#\\{([a-z_]+(\\.[a-z_]+){0,1})(\\s+[\\w\\W]+){0,1}\\})|(@\\{\\w+\\})|(\\$((\\d|\\w|\\s)+:){2,3}(\\d|\\w|\\s)+\\$)"))
							{
									String v1 = objectRepository.getDynamicProperty();
									v1 = (v1 == null || v1.isEmpty()) ? val : val + ";" +v1;
									objectRepository.setDynamicProperty(v1);
								continue;
							}
							objectRepository.setPropertyNameAndValue(propertyName, propertyValue);
						}
					}
				}else{
					// Values without a "type::" prefix are classified by the first pattern
					// CATSRegexPatrn.find accepts, tried in this order. For example "//div"
					// contains "//" and becomes an XPath.
					if (CATSRegexPatrn.find(value, "\\./|//")) {
						objectRepository.setXpath(value);
					} else if (CATSRegexPatrn.find(value,  "(?i)([a-z]*\\.[a-z]+)|([a-z]+\\s*[,>\\+~:=]\\s*[a-z]+)")) {
						objectRepository.setCssSelector(value);
					} else if (CATSRegexPatrn.find(value, "[a-zA-Z]+[a-z0-9\\-_:\\.]*")) {
						objectRepository.setHtmlId(value);
					} else if (CATSRegexPatrn.find(value, "[a-zA-Z0-9]+")) {
						objectRepository.setAccessibilityId(value);
					} else {
						objectRepository.setClassName(value);
					}
				}
				objectRepositoryList.add(objectRepository);
			}
		}
		
		// These entries are added whatever customRepoLoaded is. The id is "sheet.page.element",
		// and every column of the element's row, including PAGE and ELEMENTNAME, is passed to
		// setPropertyNameAndValue.
		if (objectRepoMap != null)
			objectRepoMap.entrySet().forEach(sheet -> {
				sheet.getValue().entrySet().forEach(page -> {
					page.getValue().entrySet().forEach(element -> {
						ObjectRepository objectRepository1 = new ObjectRepository();
						
						objectRepository1.setId(sheet.getKey() + "." + page.getKey() + "." + element.getKey());
						objectRepository1.setKeyName((sheet.getKey() + "." + page.getKey() + "." + element.getKey()).toUpperCase());
						element.getValue().entrySet().forEach((value) -> {
							objectRepository1.setPropertyNameAndValue(value.getKey(), value.getValue());
						});
						objectRepositoryList.add(objectRepository1);
					});
				});
			});
		
		// Publishing the list statically lets getObjectRepositories return it without a reader
		// instance.
		setObjectRepositories(objectRepositoryList);
		
		return objectRepositoryList;

	}

}

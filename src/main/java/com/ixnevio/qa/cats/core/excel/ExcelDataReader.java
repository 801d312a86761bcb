/*
 * Reads up to three Excel workbooks with Apache POI (test cases, test data and object-repository
 * locators) and returns their sheets as DataRows or nested maps. Lookups find a start row with the
 * inherited findRowNum, then read with filterRows or readRowMap. Most methods record an unfound ID
 * in ErrorLog and carry on rather than throw. The constructor opens the workbooks and builds the
 * object-repository map at once. buildObjectRepositories later flattens that map, plus DirectRef
 * entries, into a static list shared by all instances. The test-data workbook stays null when no
 * test data file is given.
 */
package com.ixnevio.qa.cats.core.excel;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.e2j.exception.IDNotFoundException;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class ExcelDataReader extends ExcelHelper {
	/**
	 * Null for any optional file the constructor was not given; testCaseWorkbook is always opened
	 * or the constructor throws.
	 */
	Workbook testDataWorkbook, objRepWorkbook, testCaseWorkbook;
	/**
	 * Maps sheet name to page name to element name to that element's row, where each row maps
	 * column header to cell text.
	 */
	Map<String, Map<String, Map<String, Map<String, String>>>> objectRepositoryMap;
	/**
	 * Static, so every instance and every static caller sees the list from the latest
	 * buildObjectRepositories call.
	 */
	static List<ObjectRepository> objectRepositories;

	public static List<ObjectRepository> getObjectRepositories() {
		return objectRepositories;
	}

	public static void setObjectRepositories(List<ObjectRepository> objectRepositoriesList) {
		ExcelDataReader.objectRepositories = objectRepositoriesList;
	}

	/**
	 * While false, buildObjectRepositories also adds the Custom, Service and DirectRef entries.
	 */
	static boolean repositoriesLoaded = false;
	
	public static boolean debugEnabled = false;
	private static CATSLogger logger = CATSLogger
			.getInstance(ExcelHelper.class);

	/**
	 * Only the test case file is required. The OR map is built right after its workbook opens,
	 * because getObjectRepositoryMap reads objRepWorkbook.
	 */
	public ExcelDataReader(String testCaseFile, String testDataFile,
			String objRepFile) throws FileNotFoundException {
		this.testCaseWorkbook = openWorkbook(testCaseFile);
		if(testDataFile != null){
			this.testDataWorkbook = openWorkbook(testDataFile);
		}
		if(objRepFile != null){
			this.objRepWorkbook = openWorkbook(objRepFile);	
			objectRepositoryMap = getObjectRepositoryMap();
		}
	}

	/**
	 * The name is used as given. Any failure while opening or parsing, such as a missing or
	 * non-Excel file, is logged and rethrown as FileNotFoundException carrying the name, so
	 * callers see one exception type.
	 */
	private Workbook openWorkbook(String fileName) throws FileNotFoundException {
		try {
			String baseFolder = "";
			try(FileInputStream fileIn = new FileInputStream(baseFolder + fileName)) {
				return WorkbookFactory.create(fileIn);
			}
		} catch (Exception e) {
			logger.error("Error occured while reading the data files: " + e);
		}
		throw new FileNotFoundException(fileName);
	}

	public DataRows getSummaryRows() {
		Sheet summarySheet = this.testCaseWorkbook.getSheet("SUMMARY");
		return filterRows(summarySheet, 1, null, null);
	}
	
	public DataRows getConfigRows() {
		Sheet summarySheet = this.testCaseWorkbook.getSheet("CONFIG");
		return filterRows(summarySheet, 1, null, null);
	}
	
	public Sheet getConfigSheet(){
		return testCaseWorkbook.getSheet("CONFIG");
	}

	public DataRows getScenarioRows(String scenarioName, String scenarioId) throws SheetNotFoundException {
		Sheet scenarioSheet = this.testCaseWorkbook.getSheet("SCENARIOS");
		if (scenarioSheet == null) {
			throw new SheetNotFoundException("Scenario sheet not found");
		}
		// If the ID is not found, the error is logged and startRow stays 0, so filterRows still
		// runs from row 0.
		int startRow = 0;
		try {
			startRow = findRowNum(scenarioSheet, "ID", scenarioId);
		} catch (IDNotFoundException e) {
			ErrorLog.addError(e.getErrorMessage("Scenario", scenarioName, scenarioId), "Scenarios", scenarioId);
		}
		return filterRows(scenarioSheet, startRow, "ID", scenarioId);
	}

	public DataRows getAllScenarioRows() {
		return filterRows(testCaseWorkbook.getSheet("SCENARIOS"), 1, null, null);
	}

	public DataRows getTestCaseRows(String testcaseSheetName, String testcaseId) {
		Sheet tc = this.testCaseWorkbook.getSheet(testcaseSheetName);
		if(tc == null){
			ErrorLog.addError(testcaseSheetName+" test case or scenario sheet not found", "Executions", null);
			return null;
		}
		Sheet testcaseSheet = this.testCaseWorkbook.getSheet(testcaseSheetName);
		int startRow = 0;
		try{
		    // A suffix after "=" is dropped, so "TC01=2" becomes "TC01"; an ID with no "=" is kept
		    // whole.
		    String[] scenarioIdSplit= testcaseId.split("=");
		    if(scenarioIdSplit.length >0){
			    testcaseId =scenarioIdSplit[0];
			}
			startRow = findRowNum(testcaseSheet, "TC ID", testcaseId);
		} catch(IDNotFoundException e){
			ErrorLog.addError(e.getErrorMessage("Test Case", testcaseSheetName, testcaseId), "TCM Sheet", testcaseId);
		}
		return filterRows(testcaseSheet, startRow, "TC ID", testcaseId);
	}

	/**
	 * Flattens every sheet except ServiceData into one entry per cell, keyed by sequence number.
	 * Column 0 gives the row key and row 0 gives the headers, so both are left out of the data.
	 */
	public Map<String, TestDataVO> getTestDataMap() {
		Map<String, TestDataVO> testDataMap = new HashMap<String, TestDataVO>();
		int seqNo = 0;
		try {
			logger.console("Reading TDM sheets");
			
			for(int counter = 0; counter < this.testDataWorkbook.getNumberOfSheets(); counter++){
				Sheet sheet = this.testDataWorkbook.getSheetAt(counter);
				String sheetName = "";
				sheetName = sheet.getSheetName();
				if(sheetName.equalsIgnoreCase("ServiceData")){
					continue;// skip the sheet as we dont want to read ServiceData sheet 
				}
				logger.console("Reading sheet "+sheetName+"...");
				Iterator<Row> rowIterator = sheet.iterator();
				Row nextRow;
				// Maps row key to row index; a repeated key keeps its last row because put
				// replaces the earlier index.
				HashMap<String, Integer> keyRowNoMap = new HashMap<String, Integer>();
				while(rowIterator.hasNext()){
					nextRow = rowIterator.next(); // row No 0 ignored
					if(nextRow.getRowNum() != 0 && nextRow.getCell(0) != null) {
						keyRowNoMap.put(cellToString(nextRow.getCell(0)), nextRow.getRowNum());
					}
				}

				// Maps header text to column index, skipping column 0; a repeated header keeps the
				// rightmost column.
				HashMap<String, Integer>  headerColNoMap = new HashMap<String, Integer>();
				Row firstRow = sheet.getRow(0);
				Iterator<Cell> cellIterator =  null;
				if(firstRow != null){
					cellIterator = firstRow.iterator();
					while(cellIterator.hasNext()){
						Cell cell = cellIterator.next();
						if(cell.getColumnIndex() != 0)  {
							headerColNoMap.put(cellToString(cell), cell.getColumnIndex());
						}
					}
				}

			    Properties prop = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation+File.separator+"CATSToolsInput.properties");
			    String readEmptyTdmRef = prop.getProperty("ReadEmptyTDMRef");

				for(Map.Entry<String, Integer> rowEntry : keyRowNoMap.entrySet()){
					for(Map.Entry<String, Integer> colEntry : headerColNoMap.entrySet()){
						if(sheet.getRow(rowEntry.getValue()).getCell(colEntry.getValue(), Row.MissingCellPolicy.CREATE_NULL_AS_BLANK) != null){
							// For example, sheet Login, key user1 and header Password give
							// $Login.user1.Password.
							String tdmDataKey = "$"+sheetName+"."+rowEntry.getKey()+"."+colEntry.getKey();
							Cell cell = sheet.getRow(rowEntry.getValue()).getCell(colEntry.getValue(), Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
							boolean isCellHasFormula = false;
							if(cell.getCellTypeEnum() == CellType.FORMULA) {
								isCellHasFormula = true;
							}
							String dataValue = cellToString(sheet.getRow(rowEntry.getValue()).getCell(colEntry.getValue()));
							TestDataVO testDataVO = new TestDataVO();
								// Blank non-formula cells are dropped only when ReadEmptyTDMRef is
								// "no" in any case; formula cells are kept even when blank.
								if("no".equalsIgnoreCase(readEmptyTdmRef) && (dataValue == null || dataValue.isEmpty()) && !isCellHasFormula) {
									continue; //skip blank tdm values
								}
								testDataVO.setId(tdmDataKey);
								testDataVO.setDataValue(dataValue);
								testDataVO.setKeyName(tdmDataKey.toUpperCase());
								testDataVO.setRunTimeUpdate("N");
								testDataVO.setSheetName(sheetName);
								testDataVO.setRowIndex(rowEntry.getValue());
								testDataVO.setColIndex(colEntry.getValue());
								// Keys run "0", "1", ... in visiting order, which follows HashMap
								// iteration, not sheet order.
								testDataMap.put(String.valueOf( seqNo), testDataVO);
								seqNo++;							
						}
					}
				}
			}
		
		} catch(Exception e){
			logger.info("exception caught in reading TDM data ", e);
		}
		return testDataMap;
	}
	
	/**
	 * Each sheet takes two passes. The first collects its distinct non-empty PAGE values. The
	 * second reads, for each page, the rows from the first row where that page appears and keys
	 * them by ELEMENTNAME. Rows without an element name are left out, and a repeated name keeps
	 * the later row.
	 */
	public Map<String, Map<String, Map<String, Map<String, String>>>> getObjectRepositoryMap(){
		
		Map<String, Map<String, Map<String, Map<String, String>>>> sheetToPageMap = new HashMap<>();
		try{
			for(int counter = 0; counter < this.objRepWorkbook.getNumberOfSheets(); counter++){
				Map<String, Map<String, Map<String, String>>> pageToElementMap = new HashMap<>();
				Sheet sheet = this.objRepWorkbook.getSheetAt(counter);
				
				DataRows ORRows = getObjectRepositorySheetRows(sheet.getSheetName());
				Set<String> pageNames = new HashSet<>();
				String currentPageName;
				for(int index = 0; index < ORRows.getRowCount(); index++){
					currentPageName = ORRows.getRow(index).get("PAGE");
					if(currentPageName != null && !currentPageName.isEmpty()){
						pageNames.add(currentPageName);
					}
				}
				for(String pageName : pageNames){
					Map<String, Map<String, String>> rows = new HashMap<>();
				try {
						int firstRow = findRowNum(sheet, "PAGE", pageName);
						DataRows pageData = filterRows(sheet, firstRow, "PAGE", pageName);
						for(int i=0; i<pageData.getRowCount(); i++) {
							Map<String, String> row = pageData.getRow(i);
							String htmlId = row.get("ELEMENTNAME");
							if(htmlId != null && !htmlId.equals("")) {
								rows.put(htmlId, row);
							}
						}
						
						pageToElementMap.put(pageName, rows);
						
					} catch (IDNotFoundException e) {
						e.printStackTrace();
					}
				}
				sheetToPageMap.put(sheet.getSheetName(), pageToElementMap);
			}
			return sheetToPageMap;
		}catch(Exception e) {
			logger.error("Unable to get OR Objects", e);
		}
		return sheetToPageMap;
	}

	/**
	 * msdKeyCSV is split on commas and the spaces around them, so "K1 , K2" gives K1 and K2; one
	 * row is read per key found.
	 */
	public DataRows getTestDataRows(String title, String msdKeyCSV) {
		Sheet sheet = this.testDataWorkbook.getSheet(title);
		DataRows ret = new DataRows();
		if (title.length()>0) {
			List<String> msdKeyList = Arrays.asList(msdKeyCSV.split("\\s*,\\s*"));
			for(String msdKey : msdKeyList) {
				int startRow = 0;
				try {
					startRow = findRowNum(sheet, "KEY", msdKey);
				} catch (IDNotFoundException e) {
					ErrorLog.addError(e.getErrorMessage(title, msdKey, msdKey), "Test Data", msdKey);
					logger.error("Test data Key "+ msdKeyCSV +" is missing in  "+ title +" sheet");
				}catch(NullPointerException npe){
					ErrorLog.addError(title+" SheetName  is invalid/missing in TDM", "Test Data", null);
				}
				// Row 0 is the header, so 0 means not found. Missing keys add no row, so the
				// result can hold fewer rows than keys. An empty title returns an empty DataRows.
				if (startRow != 0) {
					ret.addRow(readRowMap(sheet, startRow));
				}
			}
			return ret;
		}
		return ret;
	}
	
	/**
	 * Reads at most one row, the one findRowNum returns for key in lookupColumnName. A missing
	 * sheet or key is logged and gives an empty DataRows.
	 */
	public DataRows getServiceConfigRows(String sheetName, String lookupColumnName, String key){
		DataRows ret = new DataRows();
		
		Sheet serviceConfigSheet = this.testDataWorkbook.getSheet(sheetName);
		if(serviceConfigSheet != null) {
			try {
				int startRow = findRowNum(serviceConfigSheet, lookupColumnName, key);
				if (startRow != 0) {
					ret.addRow(readRowMap(serviceConfigSheet, startRow));
				}
			} catch (IDNotFoundException e) {
				ErrorLog.addError(e.getErrorMessage("ServiceConfig", key, key), "Test Data", key);
				logger.error("Test data Key "+ key +" is missing in \"ServiceConfig\" sheet");
			}
		} else {
			ErrorLog.addError("Sheet Name "+ sheetName +" not found", "Test Data", key);
			logger.error("Test data Sheet "+ sheetName +" is missing in \"Test Data\" sheet");
		}
		return ret;
	}

	/**
	 * Handles a single key, reading with readRowMapLenient and catching failures while reading. A
	 * NullPointerException during lookup is reported as an invalid sheet name unless pageName
	 * contains "$".
	 */
	public DataRows getPageRows(String pageName, String key) {
		Sheet sheet = this.testDataWorkbook.getSheet(pageName);
		DataRows rows = new DataRows();
		if (pageName.length()>0) {
			int startRow = 0;
			try {
				startRow = findRowNum(sheet,"KEY", key);
			} catch (IDNotFoundException e) {
				ErrorLog.addError(e.getErrorMessage(pageName, "Key", key), "Test Data", null);
				logger.error("Test data Key \""+ key +"\" is missing in  \""+ pageName +"\" sheet");
			}catch(NullPointerException npe){
				if(!pageName.contains("$")) {
					ErrorLog.addError("\""+pageName+"\" SheetName  is invalid/missing in TDM sheet", "Test Data", null);
				}
			}try{
				if(startRow != 0){
					rows.addRow(readRowMapLenient(sheet, startRow));
				}
			}catch(Exception npe){
				logger.error("Unable to get row");
				ErrorLog.addError("Unable to get row", "TDM sheet", null);
			}
		}
		return rows;
	}

	public DataRows getConfigurationRows() {
		Sheet sheet = testCaseWorkbook.getSheet("CONFIG");
		return filterRows(sheet, 1, null, null); // Start reading from row 1
	}

	public DataRows getTestDataSheetRows(String sheetName) throws SheetNotFoundException {
		Sheet sheet = testDataWorkbook.getSheet(sheetName);
		if (sheet == null) {
			throw new SheetNotFoundException(sheetName);
		}
		return filterRows(sheet, 1, null, null); // Start reading from row 1
	}

	public DataRows getObjectRepositorySheetRows(String sheetName) {
		Sheet sheet = objRepWorkbook.getSheet(sheetName);
		return filterRows(sheet, 1, null, null);
	}
	
	/**
	 * Classifies a sheet by its header row: columns 0 to 253 are read and upper-cased. FEATURE
	 * NAME gives "feature", otherwise TC ID gives "testcase". The result is null when neither
	 * header is present, the header row is missing, or any exception occurs, such as when there is
	 * no such sheet.
	 */
	public String getSheetType(String sheetName){
		String cellValue = null, sheetType = null;
		try{
			Sheet sheet = testCaseWorkbook.getSheet(sheetName);
			Row firstRow = sheet.getRow(0);
			if(firstRow != null){
				List<String> allColumnNames = new ArrayList<String>();
				for(int colNum=0; colNum<254; colNum++){
					cellValue = cellValueAt(firstRow, colNum);
					if(cellValue != null && !cellValue.isEmpty()){
						allColumnNames.add(cellValue.toUpperCase());
					}	
				}
				if(allColumnNames.contains("FEATURE NAME")){
					sheetType = "feature";
				} else if(allColumnNames.contains("TC ID")){
					sheetType = "testcase";
				}
			}
		} catch(Exception e){
			logger.error("Exception while getting sheet " +sheetName+". "+e.getMessage(), e);
			logger.debug(e.getMessage(), e);
		}
		return sheetType;
	}
	
	public DataRows getFeatureRows(String featureSheetName, String id) throws SheetNotFoundException {
		Sheet featureSheet = testCaseWorkbook.getSheet(featureSheetName);
		if (featureSheet == null) {
			throw new SheetNotFoundException("Feature sheet \""+featureSheetName+"\" not found");
		}
		// An unfound ID is logged and filterRows still runs from row 0.
		int startRow = 0;
		try{
			startRow = findRowNum(featureSheet, "ID", id);
		} catch(IDNotFoundException e){
			ErrorLog.addError(e.getErrorMessage("Feature", featureSheetName, id), "Feature", id);
		}
		return filterRows(featureSheet, startRow, "ID", id);
	}
	
	/**
	 * While repositoriesLoaded is false, the list starts with the fixed Custom and Service
	 * entries, then one entry per DirectRef key from ExcelJSONParser. One entry per workbook
	 * element is always appended after them, and the list is also stored in the static field.
	 */
	public List<ObjectRepository> buildObjectRepositories(){
		Map<String, String> objectRepositryMap = ExcelJSONParser.getObjectRepoIds();
		List<ObjectRepository> objectRepositoryList = new ArrayList<ObjectRepository>();
		if(!ExcelDataReader.repositoriesLoaded){
			ObjectRepository _custom = new ObjectRepository();
			_custom.setId("Custom");
			_custom.setKeyName("CUSTOM");
			objectRepositoryList.add(_custom);
			ObjectRepository _service = new ObjectRepository();
			_service.setId("Service");
			_service.setKeyName("SERVICE");
			objectRepositoryList.add(_service);
		for(String key: objectRepositryMap.keySet()){
			// Keys are compared with their "#" marks removed. For example, "#LoginDirectRef#"
			// gives id LoginDirectRef and keyName LOGINDIRECTREF. Keys not ending in DirectRef, in
			// any case, are ignored.
			if( !"#Custom#".equalsIgnoreCase(key.trim()) && !"#Service#".equalsIgnoreCase(key.trim())) {
				if(key.replaceAll("#", "").toLowerCase().trim().endsWith("DirectRef".toLowerCase())){
					String value = objectRepositryMap.get(key);
					ObjectRepository objectRepository = new ObjectRepository();
					objectRepository.setId(key.replaceAll("#", "").trim());
					objectRepository.setKeyName(key.replaceAll("#", "").trim().toUpperCase());
					// A value of the form "type :: locator", or several such pairs joined by ";",
					// names its locator types directly. For example, "xpath :: //a ; name :: q" is
					// split into two pairs.
					boolean moreDynProp = CATSRegexPatrn.find(value,"(?i)(xpath|classname|htmlid|name|linktext|tagname|partial linktext|css selector)\\s*::\\s*(.+)(\\s*;\\s*(xpath|classname|htmlid|name|linktext|tagname|partial linktext|css selector)\\s*::\\s*(.+))+");
					boolean oneDynProp = CATSRegexPatrn.find(value,"(?i)(xpath|classname|htmlid|name|linktext|tagname|partial linktext|css selector)\\s*::\\s*(.+)");
					if(moreDynProp || oneDynProp){
						List<String> values = new ArrayList<>();
						if(moreDynProp){
							values = Arrays.asList(value.split("\\s*;\\s*"));
						} else {
							values.add(value);
						}
						for(String val : values){
							String propertyName,propertyValue;
							Pattern pattern = Pattern.compile("(?i)(xpath|classname|htmlid|name|linktext|tagname|partial linktext|css selector)\\s*::\\s*(.+)");
							Matcher matcher = pattern.matcher(val);
							if(matcher.find()) {
								propertyName = matcher.group(1);
								propertyValue = matcher.group(2);
								// A locator holding a placeholder such as <<x>>, {{x}} or
								// {{$a.b.c}} is kept whole as a dynamic property, with later pairs
								// placed before earlier ones and joined by ";". Any other pair
								// becomes a fixed property.
								if(CATSRegexPatrn.find(propertyValue, "(<<(\\w+)>>)|(\\{{3}(\\w+)\\}{3})|(\\{{2}(\\w+)\\}{2})|(\\{{2}(\\$\\w+\\.\\w+\\.\\w+)\\}{2})|(<<([\\+\\-][\\+\\-\\d]\\d*:\\w+)>>)|(<<:(\\w+)>>)")){
									String v1 = objectRepository.getDynamicProperty();
									v1 = (v1 != null && !v1.isEmpty()) ? val+";"+v1 : val;
									objectRepository.setDynamicProperty(v1);
								}else {
									objectRepository.setPropertyNameAndValue(propertyName, propertyValue);
								}
							}
						}
					} else {
						// A bare value is tested in order as XPath, then CSS selector such as
						// "div.item", then HTML id, with class name as the fallback; the first
						// match wins.
						if(CATSRegexPatrn.find(value, ("\\./|//"))){//if xpath
							objectRepository.setXpath(value);
						} else if(CATSRegexPatrn.find(value, "(?i)([a-z]*\\.[a-z]+)|([a-z]+\\s*[,>\\+~:=]\\s*[a-z]+)")){//if css selector
							objectRepository.setCssSelector(value);
						} else if(CATSRegexPatrn.find(value, "[a-zA-Z]+[a-z0-9\\-_:\\.]*")){//HTML ID rule
							objectRepository.setHtmlId(value);
						} else {//default
							objectRepository.setClassName(value);
						}
					}
					
					objectRepositoryList.add(objectRepository);
				}
			}
		}
	}
		// Each workbook element becomes an entry with id Sheet.Page.Element, for example
		// Login.Home.Submit, and each column of its row becomes a property.
		objectRepositoryMap.entrySet().forEach(sheet-> sheet.getValue().entrySet().
			forEach(page-> page.getValue().entrySet().
					forEach(element ->{
						ObjectRepository objectRepository = new ObjectRepository();
						objectRepository.setId(sheet.getKey()+"."+page.getKey()+"."+element.getKey());
						objectRepository.setKeyName((sheet.getKey()+"."+page.getKey()+"."+element.getKey()).toUpperCase());
						element.getValue().entrySet().
							forEach(value ->{
								objectRepository.setPropertyNameAndValue(value.getKey(), value.getValue());
							});
						objectRepositoryList.add(objectRepository);
					})));
		setObjectRepositories(objectRepositoryList);
		return objectRepositoryList;
		}
}

/*
 * Checks a test case workbook and its companion object repository, test data and config sheets,
 * all reached through an ExcelReader, and reports every problem it finds. validate is the entry
 * point. It confirms that the SUMMARY and SCENARIOS sheets exist and carry their required headers,
 * then either walks the SUMMARY rows or takes scenario references straight from labels. From
 * there, control passes down to scenario rows, test case sheets, object repository lookups,
 * service data keys and config rows. Each finding becomes a BlacklistObject in the static
 * blackListedObjects list, and convertToErrors copies every entry into ExcelParserErrors. Because
 * that list, the per-run sheet cache and the empty-row flag are static, results from one run are
 * shared across instances until the next validate call clears them.
 */
package com.ixnevio.qa.cats.core.e2j;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.ColumnHeaders;
import com.ixnevio.qa.cats.core.e2j.exception.IDNotFoundException;
import com.ixnevio.qa.cats.core.e2j.exception.WrongNameIdPairException;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Validator for the workbooks held by one ExcelReader. Results accumulate in static state, so
 * running two instances at once would mix their entries.
 */
public class ExcelValidator extends Validator{
	
	/**
	 * Source of every workbook checked here: testCase is a single workbook, objRep and testData
	 * are lists of workbooks, and the getters supply parsed row tables.
	 */
	private  ExcelReader reader;
	private static CATSLogger catsLogger = CATSLogger.getInstance(ExcelValidator.class);
	
	/**
	 * Browser names are compared after upper-casing the part before the first underscore, so
	 * entries are expected in upper case.
	 */
	private final static List<String> browserPredefinedList = Arrays.asList(ColumnHeaders.BROWSER_TYPES);
	/**
	 * Required header sets for the SUMMARY sheet, the SCENARIOS sheet and every test case sheet,
	 * matched exactly and case-sensitively against the header row.
	 */
	private static HashSet<String> summaryColumnSet = new HashSet<String>(Arrays.asList(ColumnHeaders.TCM_SUMMARY_COLUMNS));
	private static HashSet<String> scenarioColumnSet = new HashSet<String>(Arrays.asList(ColumnHeaders.TCM_SCENARIO_COLUMNS));
	private static HashSet<String> testcaseColumnSet = new HashSet<String>(Arrays.asList(ColumnHeaders.TCM_TESTCASE_COLUMNS));
	/**
	 * Keyed by lower-cased sheet name so each test case sheet gets its column check only once. It
	 * is static and validate clears it at the start of each call.
	 */
	private static Map<String,String> testcaseSheetValidatedList = new HashMap<String,String>();
	/**
	 * Headers that an object repository sheet must carry, checked against the sheet of that name
	 * in each OR workbook.
	 */
	private static HashSet<String> objectRepoColumnSet = new HashSet<String>(Arrays.asList(ColumnHeaders.OR_COLUMNS));
	
	/**
	 * Headers that the ServiceData sheet of the test data workbooks must carry.
	 */
	private static HashSet<String> serviceDataColumnSet = new HashSet<String>(Arrays.asList(ColumnHeaders.SERVICE_DATA));
	
	
	/**
	 * Accepted RUN values for rows that are not Y or Yes. The RUN text is upper-cased before the
	 * lookup.
	 */
	private static List<String> yesNoPredefinedList = Arrays.asList(ColumnHeaders.TESTSUITE_FLAG);
	/**
	 * CHANNEL and DRIVER values are upper-cased before they are looked up in these lists.
	 */
	private static List<String> channelList = Arrays.asList(ColumnHeaders.CHANNEL);	
	private static List<String> driverList = Arrays.asList(ColumnHeaders.DRIVERLIST);
	
	/**
	 * Public and static, so any caller sees the entries from the latest run. validate clears the
	 * list first and then returns this same list object.
	 */
	public static List<BlacklistObject> blackListedObjects = new ArrayList<BlacklistObject>();
	
	/**
	 * Header texts used as keys into the row Hashtables, which map each header to its cell text,
	 * plus channel and browser values compared case-insensitively.
	 */
	private static final String TC_ID = "TC ID";
	private static final String TEST_CASE_NAME = "TEST CASE NAME";
	private static final String FLAGS = "FLAGS";
	private static final String ELEMENT_REF = "ELEMENT REF";
	private static final String BROWSER= "BROWSER";
	private static final String REMOTE_WEB_DRIVER = "RemoteWebDriver";
	private static final String DRIVER = "DRIVER";
	private static final String BUNDLEID = "BUNDLEID";
	private static final String APPPATH = "APPPATH";
	private static final String SAFARI = "Safari";
	private static final String SERVICE_DATA = "ServiceData";
	
	
	
	
	public ExcelValidator(ExcelReader reader){
		this.reader=reader;
	}
	  
	/**
	 * The method perform basic validations like Missing SUMMARY sheet or SCENARIO sheet or any of the
	 * mandatory column from the SUMMARY or SCEANRIO sheet
	 * 
	 * Further it also perform validations of TCM file from SUMMARY frame SCENARIOS sheet to the TCM Objects
	 *  
	 * @param calledFromUI
	 * @return
	 */
	public List<BlacklistObject> validate(boolean calledFromUI, Map<String, Boolean> scenariolabes){
		// Both static collections are emptied here so that entries and cached sheet checks from an
		// earlier run cannot leak into this one.
		blackListedObjects.clear();
		testcaseSheetValidatedList.clear();
		
		// Workbook.getSheet returns null for a missing name, which drives the missing-sheet branch
		// below.
		Sheet summarySheet = reader.testCase.getSheet("SUMMARY");
		Sheet scenarioSheet = reader.testCase.getSheet("SCENARIOS");
		
		if(summarySheet!=null&&scenarioSheet!=null) {
			
			Map<String,HashSet<String>> missingColumnsMap = new HashMap<String,HashSet<String>>();
			HashSet<String> missingColumns = null;
			
			
			//validate columns in the SUMMARY sheet
			String sheetName = "SUMMARY";
			// An empty result means every required header was found. A non-empty one holds exactly
			// the headers that are absent.
			missingColumns = validateColumns(sheetName, summaryColumnSet, "TCM");
			if(!CATSStringUtils.isEmpty(missingColumns)) {
				missingColumnsMap.put(sheetName, missingColumns);
			}
			
			//validate columns in the SCENARIOS sheet
			sheetName = "SCENARIOS";
			missingColumns = validateColumns(sheetName, scenarioColumnSet, "TCM");
			if(!CATSStringUtils.isEmpty(missingColumns)) {
				missingColumnsMap.put(sheetName, missingColumns);
			}
		
			// Row-level checks run only when both sheets have all their headers. Otherwise, one
			// entry per deficient sheet is recorded and nothing deeper is checked.
			if(missingColumnsMap.isEmpty()) {
				
				// Any exception during detailed validation is logged and recorded as an error. The
				// entries gathered up to that point are still converted and returned.
				try {
					// In direct-scenario mode with no scenario labels, this call ends the JVM with
					// System.exit(0), so validate never returns.
					validateTCMFiles(calledFromUI,  scenariolabes);
				} catch(Exception e)
				{
					catsLogger.error(e.getMessage());
					catsLogger.debug(e.getMessage(),e);
					BlacklistObject errObj = new BlacklistObject();
					errObj.setSheetName("TCM Sheet");
					errObj.setMessage("Validation could not be completed: " + e);
					blackListedObjects.add(errObj);
					convertToErrors( );
					return blackListedObjects;
				}
				convertToErrors( );
				return blackListedObjects;
			}else {
				for(Entry<String,HashSet<String>> entry : missingColumnsMap.entrySet()) {
					BlacklistObject obj = new BlacklistObject();									
					obj.setSheetName(entry.getKey());
					// The column id carries the set's string form, for example "[RUN, CONFIG]", so
					// a single entry names every missing header.
					obj.setColumnId(entry.getValue().toString());
					obj.setMessage("Column not found");
					blackListedObjects.add(obj);
				}
				catsLogger.error("Aborting CATS... Required columns are missing, please refer excel errors for more details");
				convertToErrors( );
				return blackListedObjects;
			}
		}
		
		// Reached only when a sheet is missing. Because of the else-if, only SUMMARY is reported
		// when both sheets are absent.
		BlacklistObject obj = new BlacklistObject();
		if(summarySheet==null) {
			obj.setSheetName("TCM Sheet");
			obj.setColumnId("SUMMARY");
			obj.setMessage("SUMMARY sheet is missing");
			blackListedObjects.add(obj);
		}else if(scenarioSheet==null) {
			obj.setSheetName("TCM Sheet");
			obj.setColumnId("SCENARIOS");
			obj.setMessage("SCENARIOS sheet is missing");
			blackListedObjects.add(obj);
		}
		
		catsLogger.error("Aborting CATS... Required Sheets are missing, please refer excel errors for more details");
		convertToErrors( );
		return blackListedObjects;
	} 
	
	/**
	 * Convert Blacklisted object to Errors so that same Excel error Logger can be Used
	 */
	private void convertToErrors( ) {
		// Each entry is passed as message, sheet name as reference, and column id. Entries stay in
		// the list so that validate can also return them.
		Iterator<BlacklistObject> iterator = blackListedObjects.iterator();
		while(iterator.hasNext()) {
			BlacklistObject obj=iterator.next();
			String reference=obj.getSheetName();
			String errorMsg=obj.getMessage();
			String columid=obj.getColumnId();
			ExcelParserErrors.addError(errorMsg, reference, columid);
		} 
	
	} 
	/**
	 *  Validate each row for each column in SUMMARY and SCENARIOS sheets
	 *  if any error it will get loaded in the blacklisted objects
	 *  
	 * @param callFromUi
	 * @param labels
	 */
	private void validateTCMFiles(boolean callFromUi, Map<String,Boolean> labels) {
		
		// The property switches to direct-scenario mode when it equals "yes", ignoring case. Any
		// other value, or none at all, means SUMMARY-driven validation.
		String directExecutionScenario=PropertiesCache.get("execute.from.scenario.sheet.directly");
		if(callFromUi) {
			// From the UI, direct-scenario mode skips the SUMMARY walk entirely, so only the
			// header checks done in validate apply.
			if(CATSStringUtils.isEmpty(directExecutionScenario) || !directExecutionScenario.equalsIgnoreCase("yes")) {
				validateSummarySheet();
			}
		}
		else {
			if(!CATSStringUtils.isEmpty(directExecutionScenario) && directExecutionScenario.equalsIgnoreCase("yes")) {
				// Direct mode outside the UI needs scenario labels. The references built from the
				// labels map are validated with "-1" as the row marker, because no SUMMARY row is
				// involved.
				if(!CATSStringUtils.isEmpty(Launcher.getScenarioLabels())) {
					List<String> scenarioLables = getScenarioLablesFromLabesMap(labels);
					validateTestCaseScenarios(scenarioLables, "-1");
				}
				else {
					catsLogger.info("PROVIDE SCENARIO_LABELS  IF EXECUTE_FROM_SCENARIO_SHEET_DIRECTLY is yes in CATSConfigs.properties file");
					// Without labels, the process exits with status 0 after logging, instead of
					// recording a validation entry.
					System.exit(0);
				}
			}
			else {
				validateSummarySheet();
			}
		}
	}
	
	
	private boolean validateSummarySheet(){
		boolean ret = true;
		Hashtable<String, String> row;
		ExcelRows rows = this.reader.getExecutions();
		String testcases,testsuite,run,run1;
		
		List<String> suiteNames = new ArrayList<String>();
		
		for (int rownum = 0; rownum < rows.getCount(); rownum++) 
		{
			row= rows.getRow(rownum);
			
			// Only leading and trailing whitespace is removed. Inner spacing around commas is
			// handled by the split further down.
			testcases=row.get("TEST CASES - SCENARIOS").replaceAll("(^\\s*|\\s*$)","");
			testsuite=row.get("TEST SUITE");
			run1 = row.get("RUN").trim();
			run=run1;
			// A blank RUN is treated as NO, so it passes the yes/no check without being validated
			// as a running suite.
			if("".equals(run)){
				run="NO";
			}
			
			StringBuilder reason = new StringBuilder();
			ExcelRows configRows = this.reader.getConfigExecutions();
			
			{
				// Any character other than a word character or a space is reported, and the
				// message lists just the offenders. For example, "My-Suite!" reports "-!".
				if(CATSRegex.find(testsuite,"[^\\w ]")){
					reason.append("Suite Name contains invalid characters (" + (testsuite).replaceAll("[\\w ]", "") + ").  ");
				}
					
				if(!(testcases).isEmpty()){
					if(!isEmptyString(testsuite)){
							
						// Only running rows (Y or Yes, ignoring case) get deep validation. Every
						// other row is checked only against yesNoPredefinedList.
						if(run.equalsIgnoreCase("Y")||run.equalsIgnoreCase("Yes")){
							// Comparison is exact and case-sensitive. The second running row with
							// the same suite name gets the duplicate message, while the first has
							// already been validated.
							if(!suiteNames.contains(testsuite)){
								suiteNames.add(testsuite);
								
								// "cats-suites" is rejected as a name in any letter case, though
								// it still counts in suiteNames.
								if(!testsuite.equalsIgnoreCase("cats-suites")){
									// Scenario references are split on commas, along with any
									// surrounding whitespace. rownum+2 turns the data index into
									// the spreadsheet row under a one-row header, so rownum 0
									// becomes "2".
									validateTestCaseScenarios(Arrays.asList(testcases.split("\\s*,\\s*")),Integer.toString(rownum+2));				
								
									if(!CATSStringUtils.isEmpty(row.get("CONFIG"))){
										// Every "CONFIG_<word>" token, with an optional ';' and
										// whitespace, is stripped, and anything left over is
										// invalid. "CONFIG_1; CONFIG_web" leaves "", while
										// "CONFIG_1, CONFIG_2" leaves ",".
										String configPattern = row.get("CONFIG").replaceAll("(^\\s*|\\s*$)", "").replaceAll("(?i)(CONFIG_\\w+\\s*;{0,1})*\\s*", "");
										if(configPattern.isEmpty()) {
											
											// Config references are split on semicolons, and each
											// is expected to look like CONFIG_<id>.
											List<String> configslist = Arrays.asList(row.get("CONFIG").replaceAll("(^\\s*|\\s*$)", "").split("\\s*;\\s*"));
											validateConfig(row,configRows,rownum,configslist);
										}else {
											reason.append("Invalid characters '"+configPattern+"' used in config column.  ");	//Show error! invalid char used in config Column.
										}
									}
									else{
										
										List<String> defaultConfigList = null;
					
										try {
											// With a blank CONFIG cell, the defaults come from the
											// config rows. A parser exception is only logged at
											// debug level, which leaves the list null and leads to
											// the DEFAULT message.
											defaultConfigList = new ExcelJSONParser().getDefaultConfigs(reader.getConfigExecutions());
										} catch (CATSBaseException e) {
											catsLogger.debug(e.getMessage(), e);
										}
										
										if(!CATSStringUtils.isEmpty(defaultConfigList))
											validateConfig(row,configRows,rownum,defaultConfigList);
										else
											reason.append("Either DEFAULT in CONFIG should be set or provide the correct CONFIG in SUMMARY");
									}
								}else{
									reason.append("Test Suite name can't be cats-suites.  ");
								}
								
								// The LABELS check is skipped when the scenario text contains
								// "feature". Every word token, with an optional ';', is stripped,
								// and any residue is reported. For example, "smoke;reg-1" leaves
								// "-".
								if(!CATSStringUtils.isEmpty(row.get("LABELS")) && !testcases.contains("feature")) {
									String labels = row.get("LABELS").trim().replaceAll("\\s*[A-Za-z0-9_]+\\s*;{0,1}\\s*", "");
									if(!labels.isEmpty()) {
										reason.append("Label column contains invalid characters '"+labels+"'. ");
									}
								}
								if(!CATSStringUtils.isEmpty(row.get("SUITE VARIABLES"))) {
									// Suite variables must be name=value pairs separated by ';'.
									// "a=1; b=2" leaves nothing, whereas "a:1" has no '=' pair and
									// is reported whole.
									String suitevariables = row.get("SUITE VARIABLES").trim().replaceAll("(\\w+=[^;]*;\\s*|\\w+=[^;]*)", "");
									if(!suitevariables.isEmpty()) {
										reason.append("Suite Variable pattern is incorrect or contains invalid characters '"+suitevariables+"'.  ");
									}
								}
							}else{
								reason.append("Duplicate Suite names! both the suites will not be executed!.  ");
							}	
						}else{
							// Non-running RUN text is upper-cased and must appear in
							// yesNoPredefinedList.
							if(!isInPredefinedList(run.toUpperCase(), yesNoPredefinedList)){
								reason.append("RUN value must be either Y or N.  ");
							}
						}
						
					}else{
						reason.append("Test Suite name is missing.  ");
					}
				}else{
					reason.append("The TEST CASES - SCENARIOS can't  be empty.  ");
				}	
			}
			// Each SUMMARY row yields at most one entry. Its column id is the spreadsheet row
			// number, and its message joins every reason found for that row.
			if(null!=reason && !reason.toString().isEmpty())
			{
				BlacklistObject obj = new BlacklistObject();
				obj.setSheetName("SUMMARY");
				obj.setColumnId(Integer.toString(rownum+2));
				obj.setMessage(reason.toString());
				blackListedObjects.add(obj);
			}
		}
		// suiteNames gets a name only from a running row with a suite name and scenarios. If none
		// qualifies, one entry with no column id is added.
		if(suiteNames.isEmpty()){
			BlacklistObject obj = new BlacklistObject();
			obj.setSheetName("SUMMARY");
			obj.setMessage("At least one suite must have RUN 'Y'.  ");
			blackListedObjects.add(obj);
		}
		
		return ret;
	}
	
	private HashSet<String> validateColumns(String sheetName,HashSet<String> columnSet,String workbook) {
		Sheet sheet = null;
		// "TCM" checks one sheet of the test case workbook. "OR" and "TDM" check the sheet of that
		// name in each workbook of the list, against the same set, so a header found in any of
		// them counts as present.
		if(workbook.equals("TCM")){
			sheet = this.reader.testCase.getSheet(sheetName);
			columnsetFunction(sheet,columnSet);
		}
		else if(workbook.equals("OR")){
			for(int i=0;i<reader.objRep.size();i++){
			sheet= this.reader.objRep.get(i).getSheet(sheetName);
			columnsetFunction(sheet,columnSet);
			}
		}
		else if(workbook.equals("TDM")){
			for(int i=0;i<reader.testData.size();i++){
				sheet= this.reader.testData.get(i).getSheet(sheetName);
				columnsetFunction(sheet,columnSet);
				}
			}
		// The set passed in is reduced in place and that same object is returned. An unrecognised
		// workbook value returns it unchanged, so every header in it is reported as missing.
		return columnSet;
	}
	
	private HashSet<String> columnsetFunction(Sheet sheet, HashSet<String> columnSet){
		// A null sheet leaves the set untouched, so if no workbook has the sheet, every required
		// header is reported missing.
		if(null != sheet) {
		// Row 0 is taken as the header row. Blank header cells are ignored, and headers match
		// exactly, including case.
		Row headerRow = sheet.getRow(0);
		Iterator<Cell> iterator = headerRow.cellIterator();
		Cell cell = null;
		String value = null;
		HashSet<String> headers = new HashSet<String>();
		while(iterator.hasNext()) {
			cell = iterator.next();
			value = cell.getStringCellValue();
			if(!isEmptyString(value)){
				headers.add(value);
			}
		}
		
		// After this removal, whatever remains in columnSet is the set of required headers the
		// sheet lacks.
		columnSet.removeAll(headers);
		if(!columnSet.isEmpty()) {
			return columnSet;
		}
		}
		return columnSet;
	}
	
	/***
	 * method takes input of testcases name and its corresponding id's and then validate whether 
	 * both the testcase name and related id exist in the test case file or not.
	 * 
	 * @param testcases
	 * @param summaryRowNum :- this argument will be passed as "-1" when scenarios are executed directly
	 *                         by scenario labels, otherwise as the row number of the SUMMARY sheet.
	 */
	private void validateTestCaseScenarios(List<String> testcases,String summaryRowNum){
		
		Workbook testCaseWorkBook = this.reader.testCase;
		Sheet scenarioSheet = testCaseWorkBook.getSheet("SCENARIOS");
		
		// Rows of the SCENARIOS sheet, indexed below through the position that findFirstRow
		// returns for a scenario ID.
		ExcelRows rows1 = ExcelObject.getRows(scenarioSheet, 1, null, null);
		
		NameIdPair pair,namepair;
		StringBuilder errorMessage;
		
		
		// Problems for each reference collect in errorMessage. The finally block turns them into a
		// single entry, even when an exception cut the checks short.
		for(String testcase:testcases) 
		{
			pair = null; 
			errorMessage = new StringBuilder();
			
			try {
			
				// A blank reference, such as the one produced by ",," in a list, is reported
				// against the SUMMARY row given by summaryRowNum.
				if(!testcase.trim().isEmpty()) {
					// References containing ".feature" are treated as file paths. They are checked
					// for existence only in BDD mode and otherwise pass without checks.
					if(!(testcase.trim().contains(".feature"))){
						// NameIdPair splits the reference into a sheet name and an id, and throws
						// WrongNameIdPairException when it cannot, which is handled below.
						pair = new NameIdPair(testcase.trim());
						String testName = pair.getName();
						
						if(doesSheetExist(testCaseWorkBook, testName)) 
						{
							// A reference to the SCENARIOS sheet is expanded into the test cases
							// listed on its row. A reference to any other sheet is validated
							// directly as a single test case.
							boolean isScenario = testName.equals("SCENARIOS") ? true : false;
							HashSet<String> duplicateId = null;
							// In BDD mode, non-feature references get only the sheet-existence
							// check above.
							if(!Launcher.isBddExecution()) 
							{
								if(isScenario) 
								{
									// isValidId throws IDNotFoundException when the ID is absent,
									// which is caught below as "Scenario ID not found".
									if(isValidId(testCaseWorkBook, pair, "ID"))
									{
									
									// A duplicated scenario ID stops all further checks for that
									// scenario, because it cannot tell which row is meant.
									duplicateId = getDuplicateColumID("SCENARIOS","ID");
									if(null != duplicateId && duplicateId.contains(pair.getId()))
										{
										errorMessage.append("Duplicate Scenario ID found.  ");
										}else{
											String testCaseFromScnarioSheet = null;
									
											// Converts the position returned by findFirstRow into
											// an index into rows1. If the ID is absent,
											// findFirstRow throws IDNotFoundException.
											int scenarioRowNo = ExcelObject.findFirstRow(scenarioSheet, "ID", pair.getId()) - 1;
											Hashtable<String, String> row = rows1.getRow(scenarioRowNo);
											
											// Scenario IDs may contain word characters only, and
											// the message lists the offending characters.
											if(CATSRegex.find(row.get("ID"),"[^\\w]")){
												errorMessage.append("Scenario ID contains invalid charcters (" + (row.get("ID")).replaceAll("[\\w]", "") + ").  ");
											}
												
											if(!CATSStringUtils.isEmpty(row.get("TEST CASES"))){
												testCaseFromScnarioSheet = row.get("TEST CASES").replaceAll("(^\\s*|\\s*$)","");
												// The TEST CASES cell is split on commas. An empty
												// piece, as in "TC_A,,TC_B", is reported as an empty
												// test case.
												List<String> testCaseFromScnarioSheetList = Arrays.asList(testCaseFromScnarioSheet.split("\\s*,\\s*"));
												
												for(String testCase : testCaseFromScnarioSheetList) 
												{
													testCase = testCase.trim();
													if(!testCase.isEmpty()) 
													{
														try {
															
															namepair = new NameIdPair(testCase);
															String sheetName = namepair.getName().toLowerCase();
															
															// Header checks for a test case sheet run once per
															// validate call. Keys are lower-cased, so "Login"
															// and "login" share one check.
															if(testcaseSheetValidatedList.getOrDefault(sheetName, null) == null) {
																testcaseSheetValidatedList.put(sheetName, sheetName);
																Map<String,HashSet<String>> mapMissingColumns = new HashMap<String,HashSet<String>>();
																
																// A fresh copy is passed because validateColumns
																// removes found headers from its argument. This
																// keeps testcaseColumnSet whole for the next sheet.
																HashSet<String> missingColumns = validateColumns(namepair.getName(), new HashSet<String>(testcaseColumnSet),"TCM");
																if(!CATSStringUtils.isEmpty(missingColumns)) {
																	mapMissingColumns.put(namepair.getName(), missingColumns);
																}
																
																if(mapMissingColumns!=null||!mapMissingColumns.isEmpty()) {
																	for(Entry<String,HashSet<String>> entry : mapMissingColumns.entrySet()) {
																		BlacklistObject obj = new BlacklistObject();									
																		obj.setSheetName(entry.getKey());
																		obj.setColumnId(entry.getValue().toString());
																		obj.setMessage("Column(s) not found");
																		blackListedObjects.add(obj);
																	}
																}																
															}
															
															// The test case is validated even when its sheet
															// lacks headers, and any resulting problems are
															// recorded separately by validateTestcase.
															validateTestcase(namepair);
														
														}catch(WrongNameIdPairException e) 
														{
															// Catching the error here keeps the loop going over
															// the remaining test cases of the scenario.
															errorMessage.append("Invalid TEST CASE name: "+testCase+".  ");
														}
													}else
													{
														errorMessage.append("Empty Test Case Found. ");
													}
												}
											}else
											{
												errorMessage.append("TEST CASE column is empty.  ");
											}
										
											if(!CATSStringUtils.isEmpty(row.get("TEST DATA KEY")))
											{
												// Uses the same token rule as LABELS: word tokens
												// with an optional ';' are removed, and any leftover
												// characters are reported.
												String testdataKey = row.get("TEST DATA KEY").trim().replaceAll("\\s*[A-Za-z0-9_]+\\s*;{0,1}\\s*", "");
												if(!testdataKey.isEmpty()) 
												{
													errorMessage.append("TEST DATA KEY contains invalid characters '"+testdataKey+"'.  ");
												}
											}
											if(!CATSStringUtils.isEmpty(row.get("LABELS")))
											{
												String lables = row.get("LABELS").trim().replaceAll("\\s*[A-Za-z0-9_]+\\s*;{0,1}\\s*", "");
												if(!lables.isEmpty()) 
												{
													errorMessage.append("LABELS contains invalid characters '"+lables+"'.  ");
												}
											}
											
											if(!CATSStringUtils.isEmpty(row.get("SCENARIO VARIABLES")))
											{
												// Uses the same name=value;... rule as suite
												// variables, and any residue is reported.
												String scenarioVaribale = row.get("SCENARIO VARIABLES").trim().replaceAll("(\\w+=[^;]*;\\s*|\\w+=[^;]*)", "");
												if(!scenarioVaribale.isEmpty())
												{
													errorMessage.append("SCENARIO VARIABLES contains invalid characters '"+scenarioVaribale+"'.  ");
												}
											}
										}
									}
								}else
								{
									validateTestcase(pair);
								}	
							}
						}else
						{
							errorMessage.append("Invalid Test Case Sheet name "+pair.getName()) ;	
						}
						
				}else if(Launcher.isBddExecution())
					{
					
						if(!(new File(testcase)).exists())
							{
								errorMessage.append("Invalid Feature File Path : " + testcase);
							}
					} 
				} else 
					{					BlacklistObject obj = new BlacklistObject();
						obj.setMessage("Empty TEST CASE SCENARIO found");
						obj.setSheetName("SUMMARY");
						obj.setColumnId(summaryRowNum);
						blackListedObjects.add(obj);
					}
				}
				catch (IDNotFoundException e)
				{
					// Thrown either by isValidId or by findFirstRow, meaning the scenario ID is
					// not on the SCENARIOS sheet.
					errorMessage.append("Scenario ID not found in SCENARIOS sheet. ");
				}catch(WrongNameIdPairException e)
				{
					errorMessage.append(String.format("Invalid Testcase Name '\"%s\"'", testcase));
					catsLogger.error("Invalid Testcase Name - "+testcase, e);
				}
				finally {
					
					// The entry takes the pair's sheet name and id when parsing succeeded. When
					// the NameIdPair constructor threw, pair is still null from the reset at the
					// loop start, so the entry carries only the message.
					if(!errorMessage.toString().isEmpty())
					{
						BlacklistObject obj = new BlacklistObject();
						obj.setMessage(errorMessage.toString());
						if(pair != null) 
						{
							if(!CATSStringUtils.isEmpty(pair.getName())) 
								obj.setSheetName(pair.getName());
							if(!CATSStringUtils.isEmpty(pair.getId())) 
								obj.setColumnId(pair.getId());
						}
						blackListedObjects.add(obj);
					}
				}
		}
	}
	
	/***
	 * method returns HashSet which contains duplicate value in the columnId Provided on sheetName Provided
	 * 
	 * @param sheetName
	 * @param column
	 * @return
	 */
	private HashSet<String> getDuplicateColumID(String sheetName, String column ){
		
		Sheet sheet = this.reader.testCase.getSheet(sheetName);
		HashSet<String> duplicates;
		
		// The column is located by header text in row 0, and its repeated values come from
		// ExcelUtilities.GetDuplicates.
		int colNo = ExcelObject.getColumnNo(sheet.getRow(0), column);
		duplicates = ExcelUtilities.GetDuplicates(sheet, colNo, 1);

		// Never returns null. An empty set stands in for "no duplicates", so callers can call
		// contains directly.
		if(!CATSStringUtils.isEmpty(duplicates))
			return duplicates;
		else
			return new HashSet<String>();
		
	}
	
	/**
	 * The method will read whole row and column corresponding to testcase sheet name and Validate the same
	 * @param pair
	 */
	private void validateTestcase(NameIdPair pair) {
		
		Hashtable<String, String> row = null; 
		HashSet<String> duplicateId = null;
		HashSet<String> duplicateTestCaseName = null;
		// A null type means the reader does not know the sheet. Only sheets of type "testcase"
		// reach the row checks, and other types pass without entries.
		String sheetType = this.reader.getSheetType(pair.getName());
		Set<String> servicedata = new HashSet<String>();
		StringBuilder reason = new StringBuilder("");
		
		try {
			if(sheetType == null)
			{
				reason.append("Unable to locate testcase sheet reference "+pair.getName()+".  ");
			}else if(CATSRegex.find(pair.getName(),"[^\\w]"))
			{
				reason.append("Sheet Name contains invalid charcters "+(pair.getName()).replaceAll("[\\w]", "")+"  ");
			}
			else if(sheetType.equalsIgnoreCase("testcase") && isValidId(this.reader.testCase, pair, TC_ID)) 
				{
				 	
					duplicateId = getDuplicateColumID(pair.getName(), TC_ID);
					duplicateTestCaseName = getDuplicateColumID(pair.getName(), TEST_CASE_NAME);
				
					// The static empty-row flag is reset before reading rows, so that a value left
					// over from an earlier test case is not reported against this one.
					setEmptyRowFlag(Boolean.FALSE);
					ExcelRows rows = reader.getTestcases(pair.getName(),pair.getId() );
					for (int rownum = 0; rownum < rows.getCount(); rownum++) 
					{
					
						row= rows.getRow(rownum);
						
						// Duplicate checks run on the first row only, which holds the test case
						// name and ID. On a hit, the loop stops and the outer finally records the
						// reason. TEST CASE NAME is trimmed before comparison, but TC ID is not.
						if(rownum==0) {
						
							if(!CATSStringUtils.isEmpty(row.get(TEST_CASE_NAME)) && (duplicateTestCaseName != null && duplicateTestCaseName.contains(row.get(TEST_CASE_NAME).trim())))
								reason.append("Duplicate TEST CASE NAME \""+row.get(TEST_CASE_NAME).trim()+"\". ");
						
							if(!CATSStringUtils.isEmpty(row.get(TC_ID)) && duplicateId != null && duplicateId.contains(row.get(TC_ID)))
								reason.append("Duplicate " + TC_ID + ".  ");
						
							if(!reason.toString().isEmpty())
								break;
						}
						
						// Warnings go straight to ExcelParserErrors, not to blackListedObjects, so
						// they never appear in the list that validate returns.
						if(!CATSStringUtils.isEmpty(row.get(FLAGS)) && row.get(FLAGS).equals("IGNORE TESTCASE")){
							ExcelParserErrors.addError("Warn: This Test Case contain IGNORE TEST CASE FLAG, hence will not be executed", pair.getName(), pair.getId());
						}
					
						if(isEmptyRowFlag())
							ExcelParserErrors.addError("WARN : Empty Row found in test case.  ", pair.getName(), pair.getId());
						
						if(!CATSStringUtils.isEmpty(row.get("CONTROL FLOW"))&&!CATSStringUtils.isEmpty(rows.getRow(rownum).get(FLAGS))&& rows.getRow(rownum).get(FLAGS).equals("IGNORE TESTSTEP")){
							reason.append("CONTROL FLOW and IGNORE TESTSTEP cannot be used together.  ");
						}
						
						// Service configs are gathered into a set, which merges repeats, and are
						// checked together after the last row.
						if(!CATSStringUtils.isEmpty(row.get("SERVICE CONFIG")))
							servicedata.add(row.get("SERVICE CONFIG"));
							
						
						String elementRef = row.get(ELEMENT_REF);
						String pageName = row.get("PAGE");
						String temp = null;
						String objectRepo = null;
						
						try {
							temp = row.get("OR");
							if( !isEmptyString(temp) && null!=temp) {
								objectRepo = temp;
							} 
						
							// The OR lookup is skipped when the OR cell is blank or is Custom,
							// Service or DirectRef (trimmed, ignoring case), or when ELEMENT REF
							// is empty.
							if(null != objectRepo && !objectRepo.trim().equalsIgnoreCase("Custom") && !isEmptyString(elementRef) && !objectRepo.trim().equalsIgnoreCase("Service") && !objectRepo.trim().equalsIgnoreCase("DirectRef")) 
							{
							
								// ELEMENT REF is looked up in the ELEMENTNAME column, and PAGE in
								// the PAGE column, of the OR sheet named in the OR cell. Each
								// lookup runs once to test and again to build the message.
								if(null != validateWithOR(objectRepo, ELEMENT_REF, "ELEMENTNAME", elementRef))
									reason.append(validateWithOR(objectRepo, ELEMENT_REF, "ELEMENTNAME", elementRef)+", ");
								
								if(!isEmptyString(pageName) && null!=validateWithOR(objectRepo, "PAGE", "PAGE", pageName)) {
									reason.append(validateWithOR(objectRepo, "PAGE", "PAGE", pageName));
								}
							}			
						}catch(NullPointerException e) {
						// A NullPointerException from the lookups becomes a row-specific reason.
						// rownum here is the zero-based index within the test case rows.
						reason.append("Row Number: "+rownum+"This ACTION: "+row.get("ACTION")+" IN THE TESTCASE:"+pair+" IS PROBABLY MISSING Custom in its OR REFERENCE!");
						}finally {
							// Each failing row gets its own entry with the same sheet and id, and
							// the reason is then emptied. This keeps rows from repeating earlier
							// messages and leaves the outer finally with nothing to add.
							if(!reason.toString().isEmpty())
							{
								BlacklistObject obj = new BlacklistObject();
								obj.setSheetName(pair.getName());
								obj.setColumnId(pair.getId());
								obj.setMessage(reason.toString());
								blackListedObjects.add(obj);
								reason.setLength(0);
							}
						}
						
					}
					if(!servicedata.isEmpty()) {
						validateServiceData(servicedata, pair);
					}
			}
		} 
		catch (IDNotFoundException e1)
		{
			// The outer finally records this reason as a single entry for the pair.
			reason.append("TestCaseID not found");
			catsLogger.debug(e1.getMessage(),e1);
		}
		catch (Exception e1) 
		{
			catsLogger.debug(e1.getMessage(),e1);
			// Another exception's message is used only when no reason has already been collected.
			if(CATSStringUtils.isEmpty(reason.toString()))
				reason.append(e1.getMessage());
		}finally
		{
			if(!reason.toString().isEmpty())
			{
				BlacklistObject obj = new BlacklistObject();
				obj.setSheetName(pair.getName());
				obj.setColumnId(pair.getId());
				obj.setMessage(reason.toString());
				blackListedObjects.add(obj);
			}
		}
	}
	
	private String validateWithOR(String objectRepo, String sourceColumnName,String targetColumnName, String elementValue) {
		
		// Each OR workbook is checked in order. The first workbook that lacks the sheet, or lacks
		// the value in targetColumnName, produces the message. null means every workbook passed,
		// or the list was empty.
		for(int i=0;i<reader.objRep.size();i++){
		Sheet objectRepoSheet = this.reader.objRep.get(i).getSheet(objectRepo);
		if(objectRepoSheet == null)
			return String.format("The \"%s\" Sheet is Missing in the OR! ", objectRepo);
			
		// When the header check reports missing columns, the value lookup is skipped for that
		// workbook, and the header message itself is not returned here.
		if(validateOR(objectRepo) == null) {
			try {
				ExcelObject.findFirstRow(objectRepoSheet, targetColumnName, elementValue);
			} catch (IDNotFoundException e) {
				return String.format("Invalid Testcase - %s \"%s\" is missing in Workbook:OR, Sheet:%s", sourceColumnName, elementValue, objectRepo); 
			} 
		}
		}
			
		return null;
	}
	
	private String validateOR(String objectRepo) { 
		
		Map<String,HashSet<String>> missingColumnsMap = new HashMap<String,HashSet<String>>(); 
		// The check runs over the sheet of this name in every OR workbook. Any header found in
		// none of them is reported.
		HashSet<String> missingColumns = validateColumns(objectRepo, objectRepoColumnSet,"OR"); 
		if(!CATSStringUtils.isEmpty(missingColumns)) {
			missingColumnsMap.put(objectRepo, missingColumns);
		}
		
		// The map holds at most one sheet, so the first entry decides the result. The message
		// lists the missing headers, for example "[PAGE]".
		if(!CATSStringUtils.isEmpty(missingColumns)) {
		for(Entry<String,HashSet<String>> entry : missingColumnsMap.entrySet()) {
			String eValue = entry.getValue().toString();
			catsLogger.info(String.format("\"%s\" Columns not found in \"%s\" Sheet", eValue, entry.getKey()));
			if(!CATSStringUtils.isEmpty(eValue))
				return String.format("\"%s\" Columns not found in \"%s\" Sheet", eValue, entry.getKey());
			
		}
		}
		
		return null;
	}

	private boolean isEmptyString(String str) {
		// Treats null, "" and whitespace-only text as empty.
		return str==null||str.trim().equals("");
	}
	
	private String validateBrowser(String browserCSV, String configName) {
		
		String reason=null;
		
		if(isEmptyString(browserCSV)){
			reason= "Browser is missing";
		}else{
			// Entries are split on commas. Each is lower-cased, cut at the first '_', and
			// upper-cased for the lookup, so "chrome_local, Edge" checks "CHROME" and "EDGE". When
			// several are invalid, the last one's message is kept.
			String[] browsers = browserCSV.split("\\s*,\\s*");
			for(String browser:browsers){
				String bstr = browser.toLowerCase().split("_")[0];
				if(!isInPredefinedList(bstr.toUpperCase(),browserPredefinedList)){
					reason= "\""+ bstr +"\" is not a valid browser";
				}
			}
		}
		return reason;
		
	}
	
	private boolean isInPredefinedList(String str, List<String> predefinedList){		
		// Exact, case-sensitive membership, which is why callers upper-case their value first.
		return predefinedList.contains(str);
	}
	
	/**
	 * Validate whether sheet exist in the Workbook or not
	 * 
	 * @param workbook
	 * @param sheetname
	 * @return
	 */
	private boolean doesSheetExist(Workbook workbook, String sheetname){
		boolean ret = true;
		
		// The name is trimmed before lookup, so " Login " finds the sheet "Login".
		Sheet sheet = workbook.getSheet(sheetname.trim());
		if (sheet == null) {
			ret = false;
		}
		
		return ret;
	}
	
	/***
	 * This method takes the input of pair and column from where we expect value and validate if
	 * pair id exist in column name or Not
	 * 
	 * @param workbook
	 * @param pair
	 * @param columnName
	 * @return
	 * @throws IDNotFoundException
	 */
	private boolean isValidId(Workbook workbook, NameIdPair pair, String columnName) throws IDNotFoundException {
		boolean ret = true;
		Sheet sheet = workbook.getSheet(pair.getName());
		String pairId = pair.getId();
		// Only the text before the first '=' is looked up, trimmed, so an id of "TC_01 = data"
		// searches for "TC_01".
		String[] pairIdSplit = pairId.split("=");
		if(pairIdSplit.length>0){
			pairId  = pairIdSplit[0].trim();
		}
	
		// Throws IDNotFoundException when the ID is not in that column. Otherwise the method
		// returns true, so the result is decided by the exception.
		ExcelObject.findFirstRow(sheet, columnName, pairId);
		
		return ret; 
	}
	
	public static boolean patternCheck(String originalStr, String regexPattern) 
    {
		Pattern pattern = Pattern.compile(regexPattern);
		Matcher regex = pattern.matcher(originalStr);

		// find succeeds when the pattern matches anywhere in the string, not only when it matches
		// the whole string.
		return regex.find();
     }
		
	
	//return true if row is empty			
	public static boolean isEmptyRow(Hashtable<String, String> row){
		// Returns true only when every value is empty, which includes a row with no entries at
		// all.
		Set<String> keys=row.keySet();
		for(String key:keys) {
			if(!row.get(key).isEmpty())
				return false;
		}
		
		return true;
	}
	
	public void validateConfig(Hashtable<String, String> row,ExcelRows configRows,int rownum,List<String> configslist){
		
		String channel=null;
		
		// Each config reference yields at most one CONFIG entry. Its message joins every problem
		// found for that config.
		for(int k=0;k<configslist.size();k++){
			StringBuilder errorMessage = new StringBuilder();
			BlacklistObject obj = new BlacklistObject();
			
			try {
			
				// The id is the second underscore-separated segment, so "CONFIG_1" looks up "1".
				// The entry's column id below takes everything after the first '_'.
				String configid=configslist.get(k).split("_")[1];
				int configroindex = ExcelObject.findFirstRow(this.reader.getConfigsheet(), "ID", configid);
				// Converts the position returned by findFirstRow into an index into configRows. An
				// unknown id throws IDNotFoundException, which is reported below.
				Hashtable<String, String> configrow= configRows.getRow(configroindex-1);
				String configBrowser = configrow.get(BROWSER);
				channel=configrow.get("CHANNEL");
				
				
				if(!CATSStringUtils.isEmpty(channel)){
					
					// CHANNEL is upper-cased and must be in channelList. Later checks still run
					// even when it is invalid.
					if(!isInPredefinedList(channel.toUpperCase(),channelList)){
						errorMessage.append("Invalid CHANNEL. ");
					}
					// BROWSER is validated only for channels other than SERVICE, RemoteWebDriver
					// and MOBILE, compared ignoring case.
					if(!channel.equalsIgnoreCase("SERVICE") && !channel.equalsIgnoreCase(REMOTE_WEB_DRIVER)&&!channel.equalsIgnoreCase("MOBILE")){
						if(validateBrowser(configBrowser,configslist.get(k))!=null){
						errorMessage.append(validateBrowser(configBrowser,configslist.get(k))+",");
						}
						
					}
					// Mobile and RemoteWebDriver channels need a DRIVER from driverList. Mobile
					// also needs NAME, and RemoteWebDriver also needs REMOTEWEBDRIVER_URL and
					// CAPABILITIES.
					if(channel.equalsIgnoreCase("mobile")||channel.equalsIgnoreCase(REMOTE_WEB_DRIVER)){
						if(CATSStringUtils.isEmpty(configrow.get(DRIVER))){
						errorMessage.append("Driver is empty. ");
						}
						if(!CATSStringUtils.isEmpty(configrow.get(DRIVER)) && !isInPredefinedList(configrow.get(DRIVER).toUpperCase(), driverList)){
						errorMessage.append("Driver is not from the predefine list. ");
						}
						
						if(channel.equalsIgnoreCase("mobile")&&CATSStringUtils.isEmpty(configrow.get("NAME"))){
							errorMessage.append("Name is empty. ");
						}
						if(channel.equalsIgnoreCase(REMOTE_WEB_DRIVER)){
							if(CATSStringUtils.isEmpty(configrow.get("REMOTEWEBDRIVER_URL"))){
							errorMessage.append("remotewebdriver_url is empty.  ");
							}
							if(CATSStringUtils.isEmpty(configrow.get("CAPABILITIES"))){
							errorMessage.append("CAPABILITIES is empty.  ");
							}
						}
						
						// Drivers whose names start with "android" or "ios", ignoring case, need
						// PLATFORM, PROTOCOL, SERVER, PORT and CONTEXT to be filled.
						if(configrow.get(DRIVER).toLowerCase().startsWith("android")||configrow.get(DRIVER).toLowerCase().startsWith("ios")){
							if(CATSStringUtils.isEmpty(configrow.get("PLATFORM"))){
							errorMessage.append("PLATFORM is empty. ");
							}
							if(CATSStringUtils.isEmpty(configrow.get("PROTOCOL"))){
							errorMessage.append("PROTOCOL is empty.  ");
							}
							if(CATSStringUtils.isEmpty(configrow.get("SERVER"))){
							errorMessage.append("SERVER is empty.  ");
							} 
							if(CATSStringUtils.isEmpty(configrow.get("PORT"))){
							errorMessage.append("PORT is empty.  ");
							}
							if(CATSStringUtils.isEmpty(configrow.get("CONTEXT"))){
							errorMessage.append("CONTEXT is empty.  ");
							} 
							// Android app configs, where BROWSER is "app", also need ACTIVITY and
							// PKGNAME.
							if(configrow.get(DRIVER).toLowerCase().startsWith("android")&&configrow.get(BROWSER).equalsIgnoreCase("app")){
								if(CATSStringUtils.isEmpty(configrow.get("ACTIVITY"))){
								errorMessage.append("ACTIVITY is empty. ");
								} 
								if(CATSStringUtils.isEmpty(configrow.get("PKGNAME"))){
								errorMessage.append("PKGNAME is empty. ");
								}
								
							}
							if(configrow.get(DRIVER).toLowerCase().startsWith("ios")){
								// iOS rules: BUNDLEID together with APPPATH requires BROWSER app.
								// VERSION and UDID are required. A blank BUNDLEID is an error when
								// BROWSER is also blank, or when BROWSER is app.
								if((!CATSStringUtils.isEmpty(configrow.get(BUNDLEID))&&!CATSStringUtils.isEmpty(configrow.get(APPPATH)))
										&&!configrow.get(BROWSER).trim().equalsIgnoreCase("app")){
									errorMessage.append("Browser need to be APP if BUNDLEID and APPPATH are provided");
								}
								if(CATSStringUtils.isEmpty(configrow.get("VERSION"))){
								errorMessage.append("VERSION is empty. ");
								} 
								
								catsLogger.info("broswer is: "+configrow.get(BROWSER)+" bundleid is: "+configrow.get(BUNDLEID));
								if(CATSStringUtils.isEmpty(configrow.get(BUNDLEID))&&CATSStringUtils.isEmpty(configrow.get(BROWSER))){
									errorMessage.append("If Safari then browser is required else bundleId is required. ");
									}
								if(CATSStringUtils.isEmpty(configrow.get(BUNDLEID))&&configrow.get(BROWSER).equalsIgnoreCase("app")){
									errorMessage.append("BundleId  is required. ");
								}
								// The remaining iOS checks set BUNDLEID against the Safari and
								// non-app browser values, each producing its own message.
								if(!CATSStringUtils.isEmpty(configrow.get(BUNDLEID)) && !configrow.get(BUNDLEID).equalsIgnoreCase("com.apple.mobilesafari") && configrow.get(BROWSER).equalsIgnoreCase(SAFARI)){
								errorMessage.append("Either a bundleID or a browser is Required.  ");
								}else if(!CATSStringUtils.isEmpty(configrow.get(BUNDLEID))&& configrow.get(BROWSER)!=null &&
										!configrow.get(BROWSER).equalsIgnoreCase("") && !configrow.get(BROWSER).equalsIgnoreCase("app") && configrow.get(BROWSER).equalsIgnoreCase(SAFARI)){
								errorMessage.append("Browser is required but bundleId is not required.  ");}
								if(!CATSStringUtils.isEmpty(configrow.get(BUNDLEID))&& configrow.get(BROWSER)!=null &&
										!configrow.get(BROWSER).equalsIgnoreCase("") && !configrow.get(BROWSER).equalsIgnoreCase("app") && !configrow.get(BROWSER).equalsIgnoreCase(SAFARI)){
								errorMessage.append("Browser is not required but bundleId is required.  ");}
								if(CATSStringUtils.isEmpty(configrow.get(BUNDLEID))&&configrow.get(BROWSER)!=null &&
										!configrow.get(BROWSER).equalsIgnoreCase("") && !configrow.get(BROWSER).equalsIgnoreCase("app") && !configrow.get(BROWSER).equalsIgnoreCase(SAFARI)){
								errorMessage.append("Browser is not required but bundleId is required.  ");}
								// A non-empty APPPATH must end in ".app", ignoring case and
								// trailing spaces.
								if(!CATSStringUtils.isEmpty(configrow.get(APPPATH)) && configrow.get(APPPATH)!=null &&
										!configrow.get(APPPATH).toLowerCase().trim().endsWith(".app") ) {
								errorMessage.append("AppPath did not have extension(s) '.app'  ");
								}
					
								if(CATSStringUtils.isEmpty(configrow.get("UDID"))){
								errorMessage.append("UDID is empty. ");
								}
								
							}
						}
					}
					
				}else{
					errorMessage.append("CHANNEL is empty.  ");
				}
				
			
			}catch (IDNotFoundException e) {
				errorMessage.append("Config Id not found in config sheet");
			}finally {
				
				// The entry goes under sheet CONFIG, and its column id is the reference text after
				// the first '_', so "CONFIG_web_1" gives "web_1".
				if(!errorMessage.toString().isEmpty())
				{
					obj.setMessage(errorMessage.toString());
					obj.setSheetName("CONFIG");
					obj.setColumnId(configslist.get(k).substring(configslist.get(k).indexOf('_')+1));
					blackListedObjects.add(obj);
				}
				
			}	
		}
	}
		
	
	
	
	
	public void validateServiceData(Set<String> serviceData,NameIdPair pair) {
		
		StringBuilder sb=new StringBuilder();
		try {
		// If the key list comes back empty, no comparison is made and no missing-key entry is
		// added.
		List<String> serviceKey=readServiceDataSheet();
		
		if(!CATSStringUtils.isEmpty(serviceKey)) {
		for(String servicedata:serviceData) {
			if(!serviceKey.contains(servicedata)) {
				
				// Missing keys are joined with a trailing comma each, so two misses read "Service
				// Key a,b, Not found in ServiceData Sheet".
				sb.append(servicedata+",");
			}
		}
		}
			
		}finally {
			
			if(!sb.toString().isEmpty())
			{
			BlacklistObject obj = new BlacklistObject();
			obj.setMessage("Service Key "+sb.toString()+" Not found in ServiceData Sheet");
			obj.setColumnId(pair.getId());
			obj.setSheetName(pair.getName());
			blackListedObjects.add(obj);
			
			}
		}
	}	
	

	public List<String> readServiceDataSheet() {
		
		ArrayList<String> serviceDatakey = new ArrayList<String>();
		
		StringBuilder sb=new StringBuilder();
		
		
		try{
		// Each test data workbook is inspected in turn. Any workbook without a ServiceData sheet
		// adds a "Sheet not found" message, even if another workbook has one.
		for(int i=0;i<reader.testData.size();i++){
			Sheet serivceDataSheet=reader.testData.get(i).getSheet(SERVICE_DATA);
			if(null != serivceDataSheet){
			
			// getDataSheet is called by name and is not tied to workbook i, so its rows are read
			// once per workbook that has the sheet.
			ExcelRows serviceDataRows = reader.getDataSheet("ServiceData");
			
			// Header problems suppress key reading for that pass, so no keys are collected from
			// it.
			HashSet<String> missingColumns = validateColumns("ServiceData", serviceDataColumnSet, "TDM");
			if(!CATSStringUtils.isEmpty(missingColumns)) {
				sb.append(missingColumns+"Columns not found");
			}else {
				
			Hashtable<String, String> row;
			for (int rownum = 0; rownum < serviceDataRows.getCount(); rownum++) 
			{
				row = serviceDataRows.getRow(rownum);
				
				// Blank KEY cells are skipped, and non-blank ones are kept as typed, without
				// trimming.
				if(!CATSStringUtils.isEmpty(row.get("KEY"))) {
					serviceDatakey.add(row.get("KEY"));
				}								
			}
				
			}
		
			}else{
				sb.append("Sheet not found in  TDM");
			}
			
		}	
		
	}catch(Exception e) {
		// Exceptions are only logged. Messages gathered before the failure are still recorded by
		// the finally, and the keys read so far are returned.
		catsLogger.error("Exception whiel reading Service Data Sheet");
	}
		finally {
			if(!sb.toString().isEmpty())
			{
			BlacklistObject obj = new BlacklistObject();
			obj.setMessage(sb.toString());
			obj.setColumnId("");
			obj.setSheetName("ServiceData");
			blackListedObjects.add(obj);
		
			}
	}
		return serviceDatakey;
	}

	
	public static boolean isEmptyRowFlag() {
		// The flag is a static field of Validator, shared by every instance and every test case
		// checked during a run.
		return emptyRowFlag;
	}

	public static void setEmptyRowFlag(boolean emptyRowFlag) {
		Validator.emptyRowFlag = emptyRowFlag;
	} 
}

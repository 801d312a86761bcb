/*
 * Reads the first sheet of an Excel mapping workbook and pushes each filled configuration-column
 * result to the Kanoah test management service. updateKanoah loads CATSReport.properties into the
 * shared static prop and opens client through getConnection. It then walks the configuration
 * columns one at a time, grouping rows by test plan id and collecting per-row details. Those
 * details go either to statusUpdate, which creates a new test run per plan, or to
 * statusUpdateWithoutRunCreation, which posts results into existing runs. getConnection and the
 * status methods read the static prop, client and projectKey, so they depend on updateKanoah
 * setting them first.
 */
package com.ixnevio.qa.cats.core.tms;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report2.MappingSheetUpdater;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class Kanoah {
	
    private static CATSLogger catsLogger = CATSLogger.getInstance(Kanoah.class);
    static KanoahClient client;
    /**
     * Formats cells as they are displayed, so a numeric id cell yields its visible text rather
     * than a double.
     */
    static DataFormatter formatter = new DataFormatter(Locale.US);
    /**
     * Overwritten for every configuration column that is posted, so it only holds the most recent
     * run name.
     */
    static String catsRunTimeTestRunName = null;
    static String projectKey;
	static Properties prop;
    static final String STATUS = "status";
    static final String COMMENT = "comment";
	private Kanoah() {
		
	}
	/**
	 * Every exception is logged rather than thrown, so a bad file, missing header or failed
	 * request ends the update silently for the caller.
	 */
	public static void updateKanoah(String manualMappingFileLoc)
	{
		String testPlanId = "";
        String testCaseId = "";
        String testCaseDefect = "";
        String testRunId = "";
		int trTestPlanIdColIndx = -1;
        int trTestCaseIdColIndx = -1;
        int trDefectColIndx = -1;
        int trTestRunColIndx = -1;	
		try{
			// If loading fails, prop keeps whatever it held before; a null prop makes
			// getConnection log an error and return null, so nothing is posted.
			prop = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation+File.separator+"CATSReport.properties");
		}catch(Exception ex){
			catsLogger.console(""+ex.getMessage());
		}
		 
		try (FileInputStream fis = new FileInputStream(manualMappingFileLoc);
           Workbook wb = new XSSFWorkbook(fis)) 
	    {
			client = getConnection();
			if (client != null)
			{
				Sheet sh = wb.getSheetAt(0);
	            Row row = sh.getRow(0);					
				Map<String, Integer> colIndexMap = new HashMap<String, Integer>();

				// Header texts are uppercased and trimmed so the property lookups below match
				// regardless of case; a repeated header keeps the last column index.
				for (int i = 0; i < row.getLastCellNum(); i++) {
	                Cell cell = row.getCell(i);
	                colIndexMap.put(cell.getStringCellValue().toUpperCase().trim(), i);
	            }
				
				projectKey = prop.getProperty("TM_PROJECT_NAME").trim(); 
				// -1 marks a column absent from the header; plan and case columns are required by
				// the check below, while defect and run columns are optional.
				trTestPlanIdColIndx = colIndexMap.getOrDefault(prop.getProperty("ATM_TEST_PLAN_ID").toUpperCase().trim(), -1);
				trTestCaseIdColIndx = colIndexMap.getOrDefault(prop.getProperty("ATM_TEST_CASE_ID").toUpperCase().trim(), -1);
				trDefectColIndx = colIndexMap.getOrDefault(prop.getProperty("TM_BUG_ID").toUpperCase().trim(), -1);
				trTestRunColIndx = colIndexMap.getOrDefault(prop.getProperty("ATM_TEST_RUN_ID").toUpperCase().trim(), -1);
				
				int configStartingIndex = MappingSheetUpdater.findConfigStartIndex(row);
				int configListSize = MappingSheetUpdater.countConfigColumns(row);
				String createNewBuildForEveryExecution="No";
				// When the property is absent this becomes null, which the equalsIgnoreCase checks
				// treat the same as "No".
				createNewBuildForEveryExecution = prop.getProperty("CREATE_NEW_RUN_EVERY_EXECUTION");
					
				// Per row: how many config columns have been filled so far, used to pick the matching run id
				List<Integer> runCounts = new ArrayList<>();
				if(projectKey != null && trTestPlanIdColIndx != -1 && trTestCaseIdColIndx != -1) {
					for (int colIndx = configStartingIndex; colIndx < (configStartingIndex+configListSize) ; colIndx++) {
						Map<String,List<Integer>> configPlanMap = new HashMap<>();
						Map<Integer,String[]> rowInfoMap = new HashMap<>();
						testPlanId ="";
						for (int rowIndx = 1; rowIndx <= sh.getLastRowNum(); rowIndx++) {
							
							row = sh.getRow(rowIndx);
                            Cell cell = (row != null) ? row.getCell(colIndx) : null;
                            // Rows are visited in order, so the list grows one slot per row; row
                            // rowIndx uses slot rowIndx-1. Slots start at -1 so a row's first
                            // filled config gives index 0.
                            if (runCounts.size()<rowIndx) {
                            	runCounts.add(-1);
                            }
                            if (cell != null && !cell.getStringCellValue().isEmpty()) {
                            	runCounts.set(rowIndx-1,runCounts.get(rowIndx-1)+1);
                            	// A blank plan cell inherits the plan id of the previous filled
                            	// row in this column, e.g. row 1 plan P1 and row 2 blank puts row
                            	// 2 under P1; the carry-over resets per column.
                            	testPlanId = (row.getCell(trTestPlanIdColIndx)!=null)?((formatter.formatCellValue(row.getCell(trTestPlanIdColIndx)).isEmpty() ? testPlanId : formatter.formatCellValue(row.getCell(trTestPlanIdColIndx)))):testPlanId;
                            	testCaseId = (row.getCell(trTestCaseIdColIndx)!=null)?formatter.formatCellValue(row.getCell(trTestCaseIdColIndx)):"";
                            	if(trTestRunColIndx != -1) {
                            		testRunId = (row.getCell(trTestRunColIndx)!=null)?formatter.formatCellValue(row.getCell(trTestRunColIndx)):"";
                            		if(!testRunId.isEmpty()) {
                            			// The run id cell may hold several ids separated by
                            			// semicolons, one per filled config. With "R1 ; R2", the
                            			// row's second filled config (count 1) selects "R2".
                            			testRunId = testRunId.split("\\s*;\\s*")[runCounts.get(rowIndx-1)];
                            		}
                            	} else {
                            		testRunId ="";
                            	}
                            	
                            	
                            	if (testPlanId.isEmpty() || testCaseId.isEmpty()) {
                            		catsLogger.console("TestPlanId or TestCase is not provided for row number "+rowIndx+" and config "+sh.getRow(0).getCell(colIndx).getStringCellValue());
                            		continue;
                            	}
                            	// When existing runs are reused, the run's name must end with the
                            	// uppercased config header, e.g. header "chrome" requires a run
                            	// name ending in "CHROME".
                            	if(!"yes".equalsIgnoreCase(createNewBuildForEveryExecution)) {
                            		
	                            	if (testRunId.isEmpty() || !getTestRunName(testRunId).endsWith(sh.getRow(0).getCell(colIndx).getStringCellValue().toUpperCase().trim()))
						          {
						              catsLogger.console(" No testrun Id is present corresponding to given config ");
						              continue;
						          }
                            	}
                            	// Groups row numbers under their plan id, so each plan is sent as
                            	// one unit below.
                            	if (!(configPlanMap.containsKey(testPlanId))){
									List<Integer> rowList = new ArrayList<>();
									rowList.add(rowIndx);
									configPlanMap.put(testPlanId, rowList);	
								}else {
									configPlanMap.get(testPlanId).add(rowIndx);
								}
                            	if(trDefectColIndx != -1) {
                            		testCaseDefect = (row.getCell(trDefectColIndx)!=null)?formatter.formatCellValue(row.getCell(trDefectColIndx)):"";
                            	}
                            	// Position order read by the status methods: case id, result text,
                            	// defect, run id.
                            	rowInfoMap.put(rowIndx,new String[] {testCaseId,cell.getStringCellValue(),testCaseDefect,testRunId});
                            }
                            
						}
						// A configuration column with no usable rows triggers no request.
						if ( (!configPlanMap.isEmpty()) && !(rowInfoMap.isEmpty())) {
							if("yes".equalsIgnoreCase(createNewBuildForEveryExecution)) {
								statusUpdate(projectKey,sh.getRow(0).getCell(colIndx).getStringCellValue(),configPlanMap,rowInfoMap);
							}
							else {
								statusUpdateWithoutRunCreation(projectKey,sh.getRow(0).getCell(colIndx).getStringCellValue(),configPlanMap,rowInfoMap);
							}
						}
						
					}
				}else {
					catsLogger.console("Either project name is not provided or invalid  or column entries are empty or invalid");
				}
			}
	    }catch(Exception e)
	    {
	    	catsLogger.console(e);
	    }
	}
	/**
	 * Returns "" when the request fails, which makes the caller skip that row.
	 */
	static String getTestRunName(String testRunId)
    {
      JSONObject testRunObj = new JSONObject();
      String name = "";
      try {
            testRunObj = (JSONObject) client.sendGet("testrun/" + testRunId);
             name =(String) testRunObj.get("name");
      } catch (IOException | TestRailException e) {
            catsLogger.error(e.getMessage());
      }
      return name;
    }
	
	static void statusUpdate(String projectKey,String configName,Map<String,List<Integer>> configPlanMap,Map<Integer,String[]> rowInfoMap) {
		// Gives a name such as "CATS_Execution_" plus the day, month and year digits plus "_" and
		// the config header; every plan in this column gets the same name.
		catsRunTimeTestRunName = ("CATS_Execution_"+LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddMMyyyy"))+"_"+configName);
		// One POST per plan, creating a run whose items pair each case key with its mapped status.
		for (Map.Entry<String, List<Integer>> configMap : configPlanMap.entrySet()) {
			JSONObject testRunObj = new JSONObject();
			JSONArray itemArray = new JSONArray();
			List<Integer> rowList = configMap.getValue();
			for (Integer index : rowList) {
				JSONObject testCaseObj = new JSONObject();
				String[] rowArray =rowInfoMap.get(index);
				// Entries without a case key are left out of the run.
				if (rowArray[0] == null)
					continue;
				testCaseObj.put("testCaseKey", rowArray[0]);
				testCaseObj=updateStatus(testCaseObj,rowArray[1]);
				itemArray.add(testCaseObj);
			}
			
			testRunObj.put("projectKey", projectKey);
			testRunObj.put("name", catsRunTimeTestRunName);
			testRunObj.put("testPlanKey", configMap.getKey());
			testRunObj.put("items", itemArray);
			try {
				// A failed POST is logged and the loop continues with the next plan.
				client.sendPost("testrun", testRunObj);
			}catch(Exception ex) {
				catsLogger.console(ex.getMessage());
			}
		}
	}
	static void statusUpdateWithoutRunCreation(String projectKey,String configName,Map<String,List<Integer>> configPlanMap,Map<Integer,String[]> rowInfoMap) {
		catsRunTimeTestRunName = ("CATS_Execution_"+LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddMMyyyy"))+"_"+configName);
		for (Map.Entry<String, List<Integer>> configMap : configPlanMap.entrySet()) {
			List<Integer> rowList = configMap.getValue();
			for (Integer index : rowList) {
				JSONObject statusCaseObj = new JSONObject();
				String[] rowArray =rowInfoMap.get(index);
				if (rowArray[0] == null)
					continue;
				statusCaseObj=updateStatus(statusCaseObj,rowArray[1]);
				try {
					// Posts one result per row to the run id taken from that row; a failure is
					// printed and the remaining rows are still sent.
					client.sendPost("testrun/"+rowArray[3]+"/testcase/"+rowArray[0]+"/testresult",statusCaseObj);	
				} catch (IOException | TestRailException e) {
					e.printStackTrace();
				}
				
			}
		}
	}
	
	/**
	 * Returns null when any setting is empty or unreadable; updateKanoah then skips all posting.
	 */
	static KanoahClient getConnection()
    {
    	KanoahClient client = null;
    	String username="";
      String pwd="";
    	String url="";
    	try
    	{
    		username = prop.getProperty("ATM_USERNAME");
          pwd =  prop.getProperty("ATM_PASSWORD");
    		url = prop.getProperty("TM_URL");
    		 // A missing property gives null here, which lands in the catch below and also yields
    		 // null.
    		 if(!username.isEmpty() && !pwd.isEmpty() && !url.isEmpty())
    		 {
    			 client = new KanoahClient(url);
    			 client.setUser(username);
              client.setPassword(pwd);
    		 }
    		 else
    		 catsLogger.console("Either of the URL or UserName or apiKey is empty");
    	}
    	catch(Exception e)
    	{
          catsLogger.console("Exception while getting a connection to Kanoah - "+e.getMessage());
    	}
        return client;
    }
	/**
	 * Matching ignores case; any other result text, such as "BLOCKED", leaves the object without a
	 * status and it is still posted.
	 */
	static JSONObject updateStatus(JSONObject testCaseObj, String testCaseResult)
    {
        switch (testCaseResult.toUpperCase())
        {
              case "PASSED":
                    testCaseObj.put(STATUS, "Pass");
                    break;
              case "SKIPPED":
            	  testCaseObj.put(STATUS, "Not Executed");
                   break;
              case "FAILED":
            	  testCaseObj.put(STATUS, "Fail");
                    break;
        }
        return testCaseObj;
    }
}

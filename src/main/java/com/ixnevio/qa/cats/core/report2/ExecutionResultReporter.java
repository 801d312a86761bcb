package com.ixnevio.qa.cats.core.report2;

import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionService;
import com.ixnevio.qa.cats.core.hibernate.service.ReportService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.vo.ExecutiveSummaryReport;
import com.ixnevio.qa.cats.core.utils.ExecutionStatusEnums;
import com.ixnevio.qa.cats.core.vo2.Execution;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;

import java.util.List;

/**
 * This class should be used  to update status in execution table based on execution Instance table.
*/

public class ExecutionResultReporter {
	
	private static CATSLogger logger = CATSLogger.getInstance(ExecutionResultReporter.class);

	/**
	 * Method should be used to calculate final status of the test suites, scenario and testcase and update the corresponding
	 * tables with status.
	 */

	public void updateExecutionStatuses(){    
		try{
			String scenarioinfo = null;

			ExecutionResultReporter exeInstReporter = new ExecutionResultReporter();
			ReportService reportService= new ReportService();
			ExecutionInstanceService exeInstService= new ExecutionInstanceService();
			ExecutionStatusEnums scenarioLevelResult = null; 
			ExecutionService exeService= new ExecutionService();
			ExecutionStatusEnums testcaseLevelResult  = null;
			ReportGenerator reportGenerator=new ReportGenerator();
			List<ExecutiveSummaryReport> summaryReports;
			summaryReports= reportGenerator.getExecutiveSummaryReport(false,"TESTCASE");    //get the list of executive summary report using already available method
			List<String> lstScenarios;

			for(ExecutiveSummaryReport summaryReport: summaryReports ){                 //iterate through summaryReport for each suites
				try{
				String suiteInfo= summaryReport.getTestSuite();
				lstScenarios= reportService.getScenarios(suiteInfo);          //get the scenarios of the suite

				List<ExecutionInstance> lstSuiteExeInstance = exeInstService.findBySuiteName(suiteInfo);     //get the list of EXECUTION_INSTACE rows based on suite_name
				// Suite status is derived from all instance rows of the suite, whatever their
				// scenario.
				ExecutionStatusEnums suiteLevelResult = exeInstReporter.deriveStatus(lstSuiteExeInstance, "suite");    //pass the list of executionInstance and get the status of suite Level
				Execution executionLst=exeService.findById(suiteInfo);
				executionLst.setStatus(suiteLevelResult);
				exeService.update(executionLst);
				for(String scenario : lstScenarios){                        // iterate through scenarios 
					scenarioinfo=scenario;
					List<ExecutionInstance> lstScenarioExeInst= exeInstService.findByExecScenario(suiteInfo, scenarioinfo);    //get the list of EXECUTION_INSTACE rows based on suite_name and scenario_name
					scenarioLevelResult = exeInstReporter.deriveStatus(lstScenarioExeInst,"scenario");              //pass the list of executionInstance and get the status of scenario Level
					// Rows are fetched again for each testcase id. A testcase that appears in
					// several rows of one scenario therefore has its rows written once per
					// appearance.
					for (ExecutionInstance lstExeInst2 : lstScenarioExeInst){            // iterate through the each list of executionInstance,fetched based on scenario,  and update the status of suite,scenario and testcase in executionInstance Table
						List<ExecutionInstance> lstTestcaseExeInst=null;
						try{
							String testcaseInfo= lstExeInst2.getTestcase().getId();
							lstTestcaseExeInst = exeInstService.findExecListByScenarioIdandSuiteNameandTestCaseName(suiteInfo, scenarioinfo, testcaseInfo);
							testcaseLevelResult = exeInstReporter.deriveStatus(lstTestcaseExeInst,"case");
						}catch(Exception e){
							// If the lookup itself throws, the list stays null and no rows are
							// written. If only derivation throws, the rows already fetched are
							// written with NORUN.
							testcaseLevelResult = ExecutionStatusEnums.NORUN;   
						}
						if(lstTestcaseExeInst!=null){
							for (ExecutionInstance lstTestcase2 : lstTestcaseExeInst){
								lstTestcase2.setSuite_status(suiteLevelResult);
								lstTestcase2.setScenarioStatus(scenarioLevelResult);
								lstTestcase2.setTestCaseStatus(testcaseLevelResult);
								exeInstService.update(lstTestcase2);
							}
						}
					}
				}
				}catch(Exception se){
					logger.console(se);
				}
			}
		}  catch (NullPointerException ne){
			logger.console(ne);
		} catch (Exception e) {
			logger.console(e);
		}
	}	
	/**
	 * Method should be used to calculate final status of the test suites, scenario and testcase by looking the status of 
	 * executionInstance list which is based on suite or scenario or testcase.
	 * @param lst : It should be list of executionInstance fetched based on suite or scenario or testcase  .
	 * @param level :It should be types of level of suite, scenario and testcase
	 * @return  status of the level of executionInstance list.
	 */
	public  ExecutionStatusEnums deriveStatus(List<ExecutionInstance> lst,String level){    
		String status=null ;
		ExecutionStatusEnums executionStatus = null;
		int countOfPassed=0;
		int countOfFailed=0;
		int countOfPartiallySkipped=0;
		int countOfNotStartedSkippedCount=0;


		for (ExecutionInstance exeInstList : lst){
			status = exeInstList.getStatus();
			// NOTSTARTED and SKIPPED share one counter, so they weigh the same in the result.
			if(ExecutionStatusEnums.NOTSTARTED.name().equalsIgnoreCase(status)){
				countOfNotStartedSkippedCount++;
			}else if(ExecutionStatusEnums.PASSED.name().equalsIgnoreCase(status)){
				countOfPassed++;
			}else if (ExecutionStatusEnums.FAILED.name().equalsIgnoreCase(status)){
				countOfFailed ++;
			}
			else if (ExecutionStatusEnums.SKIPPED.name().equalsIgnoreCase(status) ){
				countOfNotStartedSkippedCount++;
			}else if (ExecutionStatusEnums.PARTIALLYSKIPPED.name().equalsIgnoreCase(status)){
				countOfPartiallySkipped++;
			}
		}
		if ((countOfPartiallySkipped >0) && level.equalsIgnoreCase("scenario")){
			executionStatus = ExecutionStatusEnums.PARTIALLYSKIPPED;
		}else if(countOfFailed>0 || countOfPartiallySkipped >0 ){
			executionStatus = ExecutionStatusEnums.FAILED;
		}else if (countOfNotStartedSkippedCount >0 && countOfPassed == 0 ){
			executionStatus = ExecutionStatusEnums.SKIPPED;
		}else if(countOfNotStartedSkippedCount >0 && countOfPassed >0 ){
			executionStatus = ExecutionStatusEnums.PARTIALLYSKIPPED;
		}else if(lst.size()== countOfPassed ){
			executionStatus = ExecutionStatusEnums.PASSED;
		}else{
			executionStatus = ExecutionStatusEnums.NORUN;
		}
		return executionStatus;
	}	
}

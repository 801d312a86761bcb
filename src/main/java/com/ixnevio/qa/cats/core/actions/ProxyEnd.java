/*
 * Ends HAR capture for a suite's web proxy and saves the captured traffic as a .har file in the
 * report folder. execute resolves the current scenario and test-case names and picks the
 * dictionary variable that will hold the file path. It acts only when the suite config enables the
 * proxy and a WebProxy exists: it moves the new page's onLoad timing onto the full HAR, writes the
 * file, stores the path and calls endHar. It is the counterpart of ProxyStart, which begins
 * capture with createHarFile.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.WebAction;
import com.ixnevio.qa.cats.core.actions.util.WebProxy;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import net.lightbody.bmp.core.har.Har;

public class ProxyEnd extends WebAction {

	private static CATSLogger catsLogger=CATSLogger.getInstance(ProxyEnd.class);

	public ProxyEnd(ActionReportVO action) throws DriverNotInitializedException {
		super(action,false);
	}

	public ActionResultVO execute() throws Exception {

        ActionResultVO actionResult=new ActionResultVO();;
		actionResult.setActualResult("");
		actionResult.setWebAnalyticsAction(Boolean.TRUE);
		ActionInputVO actionInput=this.action.getActionInput();

		String suiteName=actionInput.getSuiteName();
		String scenarioName=DataHandler.process(suiteName, "<<CURR_SCENARIO>>");
		String testcaseName=DataHandler.process(suiteName, "<<CURR_TCNAME>>");
		String variableName=null;

		try {
			// A non-empty raw test data value names the variable; otherwise one is built from the
			// names, e.g. suite Suite1, scenario Login and test case TC01 give
			// {{HAR_Suite1_Login_TC01}}.
			if(actionInput.getRawTestData() != null && !actionInput.getRawTestData().isEmpty()){
				variableName=actionInput.getRawTestData();
			}else{
				variableName="{{HAR_"+suiteName+"_"+scenarioName+"_"+testcaseName+"}}";
			}
			WebProxy analytics=CATSReportGenerator.getInstance(suiteName).getWebProxy();
			// Any case of yes enables capture; any other value passes with a message. A null
			// setting throws and ends in the generic catch as a failure.
			if(CATSReportGenerator.getInstance(suiteName).getConfigInfo().getProxyEnable().equalsIgnoreCase("yes")){
				if(analytics!=null){
			    Har har=analytics.getProxy().newPage();
			    Long loadtiming =har.getLog().getPages().get(0).getPageTimings().getOnLoad();
			    
				Har har1=analytics.getProxy().getHar();
				har1.getLog().getPages().get(0).getPageTimings().setOnLoad(loadtiming);
				// Only the page at index 1 is removed; with fewer than two pages this throws and
				// the action fails through the generic catch.
				har1.getLog().getPages().remove(1);

				// hh is a 12-hour clock, so 14:05:09 gives FINAL_Suite1_Login_020509.har.
				String fileName="FINAL_"+suiteName+"_"+scenarioName+"_"+LocalDateTime.now().format(DateTimeFormatter.ofPattern("hhmmss"))+".har";

				Boolean isBDD=GlobalUtil.data.isFlagBDD();
				
				File pathHarFileDir;
						if(!isBDD)
							pathHarFileDir= new File(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName,"HTML")+File.separator+"HAR"+File.separator); 
						else
							pathHarFileDir= new File(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName,"BDD")+File.separator+"HAR"+File.separator); 
						
				if(!pathHarFileDir.exists())
					Files.createDirectories(pathHarFileDir.toPath());
				
				String pathHarFile=pathHarFileDir.getAbsolutePath()+File.separator+fileName;
	               
				                                                                    		
				har1.writeTo(new FileOutputStream(pathHarFileDir.getAbsolutePath()+File.separator+fileName));

				// The report gets a path relative to the report folder, while the dictionary below
				// gets the absolute one.
				actionResult.setWebAnalyticsFilePath("."+File.separator+"HAR"+File.separator+fileName);
				
				DataHandler.addToDictionary(variableName,pathHarFile,actionInput.getSuiteName());

				analytics.endHar();
				
				actionResult.setActualResult("HarFile capturing is stopped");
				actionResult.setDonePassed();
				} else {
					actionResult.setDoneFailed();
					actionResult.setActualResult("web analytics is disabled for this suite");
					catsLogger.console("web analytics is disabled for this suite");
				}	
			} else {
				// A disabled proxy counts as a pass, so suites without one are not failed by this
				// step.
				actionResult.setDonePassed();
				actionResult.setActualResult("web analytics is disabled hence ignored!!!");
				
			}
		} catch (FileNotFoundException e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.info(e.getMessage());

		} catch (IOException e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.info(e.getMessage());

		} catch (IllegalStateException e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.info(e.getMessage());

		}catch (Exception e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			// Unexpected exceptions, including a missing page entry, are logged with their stack
			// trace at debug level.
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}

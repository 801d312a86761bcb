/*
 * Flicks between two screen points a given number of times through a UI Automation script that
 * reads semicolon-separated test data. Fields 0 to 3 hold the start and end coordinates and field
 * 5 holds the repeat count. Field 4 must parse as an integer, but the flick script takes no
 * duration. Errors from parsing, missing fields or the script are reported as script failures.
 */
package com.ixnevio.qa.cats.core.customactions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.Arrays;
import java.util.List;

/**
 * Flicks the page to the location specified
 */
public class IOSFlick extends Action {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(IOSFlick.class);
	
	public IOSFlick(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		
		ActionInputVO actionInput = action.getActionInput();
		try
		{
			String coordinates = actionInput.getTestData();
			List<String> datalist = Arrays.asList(coordinates.split(";"));
			// Sizes one to five pass this check but then fail at get(4) or get(5), so only exactly
			// six fields reach the loop.
			if (datalist.size()!= 0 && datalist.size()<=6) {
				catsLogger.info("Co-ordinates mentioned properly");
				
				String jsScript;
				int duration = Integer.parseInt(datalist.get(4));
				int n = Integer.parseInt(datalist.get(5));
				// Each flick is followed by a fixed five-second pause, so a count of 3 takes at
				// least 15 seconds. A count of zero sends nothing and still passes.
				for(int i=0;i<n;i++){
					// Coordinates are pasted into the script as text, so they are not checked as
					// numbers here.
					jsScript = "UIATarget.localTarget().flickFromTo({x:"+datalist.get(0)+", y:"+datalist.get(1)+"}, {x:"+datalist.get(2)+", y:"+datalist.get(3)+"})";
					driver.executeScript(jsScript);
					Thread.sleep(5000);
				}
				catsLogger.info("IOS Flick successful");
				actionResult.setPassed(true);
			}else{
				catsLogger.error("Co-ordinates not specified properly in test data");
				actionResult.setScriptFailure(true);
				actionResult.setActualResult("Co-ordinates not specified properly in test data");
			}
		
		}
		catch(Exception e){
			// A "target is not defined" error from the script engine gets a fixed message, and any
			// other exception keeps its own message.
			if(e.getMessage().contains("target is not defined")){
				actionResult.setActualResult("Java script was not found on the DOM to enter data");
			}else{
				actionResult.setActualResult(e.getMessage());
			}
			
			actionResult.setScriptFailure(true);
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}

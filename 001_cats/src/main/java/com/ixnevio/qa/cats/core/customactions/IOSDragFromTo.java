/*
 * Performs a drag on iOS by running a UIAutomation script through the driver a given number of
 * times. The start point, end point and duration come from the semicolon-separated test data. Any
 * parse error or script error is caught and reported as a script failure.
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

public class IOSDragFromTo extends Action {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(IOSDragFromTo.class);
	
	public IOSDragFromTo(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}
	
	/*
	 * Formatting of test data should be <x1>;<y1>;<x2>;<y2>;<dragDuration>;<magnitude> 
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult=new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			String scrollTotext = actionInput.getTestData();
			//x1;y1;x2;y2;dragDuration;magnitude
			List<String> datalist = Arrays.asList(scrollTotext.split(";"));
			// Lists of one to five fields pass this check but then throw at get(4) or get(5), and
			// the catch reports that. split also drops trailing empty fields, so "1;2;3;4;5;" has
			// only five.
			if(datalist.size()!=0 && datalist.size()<=6){
				catsLogger.info("Co-ordinates mentioned properly");
			}
			else{
				catsLogger.error("Co-ordinates not specified properly in test data");
				actionResult.setScriptFailure(true);
				actionResult.setActualResult("Co-ordinates not specified properly in test data");
				return actionResult;
			}
			String dragDuration = datalist.get(4);
			// fails on a non-integer duration
			Integer.parseInt(dragDuration);
			
			// Repeat count; zero or a negative value skips the loop but still marks the action
			// passed.
			int n = Integer.parseInt(datalist.get(5));
			
			for(int i=0;i<n;i++){
				// The fields are pasted in without parsing: "10;20;30;40;2;3" runs
				// dragFromToForDuration({x:10, y:20}, {x:30, y:40},2) three times.
				String jsScript="UIATarget.localTarget().dragFromToForDuration({x:"+datalist.get(0)+", y:"+datalist.get(1)+"}, {x:"+datalist.get(2)+", y:"+datalist.get(3)+"},"+dragDuration+")";
				driver.executeScript(jsScript);
			}
			catsLogger.info("IOS Flick successful");
			actionResult.setPassed(true);
		} catch (Exception e) {
			if (e.getMessage().contains("target is not defined"))
				actionResult.setActualResult("Java script was not found on the DOM to enter data");
			else
				actionResult.setActualResult(e.getMessage());
			actionResult.setScriptFailure(true); 
			catsLogger.debug("Exception occurred: ", e);
		}
						
		return actionResult;
	}

}

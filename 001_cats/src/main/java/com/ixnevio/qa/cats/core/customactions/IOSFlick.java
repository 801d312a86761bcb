/*
 * Performs a flick on iOS by running a UIAutomation flickFromTo script through the driver a given
 * number of times, between the two points in the semicolon-separated test data. It checks and
 * repeats its input the same way as the drag action, but the duration field is left out of the
 * script.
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

public class IOSFlick extends Action {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(IOSFlick.class);
	
	public IOSFlick(ActionReportVO action) throws DriverNotInitializedException {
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
			List<String> datalist = Arrays.asList(scrollTotext.split(";"));
			// One to five fields pass here but later fail at get(4) or get(5) with an index error,
			// which the catch turns into a script failure.
			if(datalist.size()!=0 && datalist.size()<=6){
				catsLogger.info("Co-ordinates mentioned properly");
			}
			else{
				catsLogger.error("Co-ordinates not specified properly in test data");
				actionResult.setScriptFailure(true);
				actionResult.setActualResult("Co-ordinates not specified properly in test data");
				return actionResult;
			}
			// The duration must parse as an integer, although flickFromTo is called without it.
			String dragDuration = datalist.get(4);
			// fails on a non-integer duration
			Integer.parseInt(dragDuration);
			
			int n = Integer.parseInt(datalist.get(5));
			
			for(int i=0;i<n;i++){
				String jsScript="UIATarget.localTarget().flickFromTo({x:"+datalist.get(0)+", y:"+datalist.get(1)+"}, {x:"+datalist.get(2)+", y:"+datalist.get(3)+"})";
				driver.executeScript(jsScript);
				// Waits five seconds after every flick, so a magnitude of 3 adds 15 seconds.
				Thread.sleep(5000);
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

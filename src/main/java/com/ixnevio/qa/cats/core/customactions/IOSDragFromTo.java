/*
 * Repeats a UI Automation drag between two screen points, driven by semicolon-separated test data.
 * Fields 0 to 3 are the start and end coordinates, field 4 is the drag duration and field 5 is the
 * repeat count. For example, "100;400;100;50;1;3" drags from (100, 400) to (100, 50) three times.
 * Malformed data or a script error becomes a script failure with a readable message.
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

	public IOSDragFromTo(ActionReportVO action)
			throws DriverNotInitializedException {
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
			// The size check admits one to six fields. With fewer than six, the get calls below
			// throw and the catch reports the index error.
			if (datalist.size()!= 0 && datalist.size()<=6) {
				catsLogger.info("Co-ordinates mentioned properly");
				
				String jsScript;
				// duration is parsed only so that a non-integer is rejected; the script uses the
				// raw text of field 4.
				int duration = Integer.parseInt(datalist.get(4));
				// A repeat count of zero or less sends no drag but the action still passes.
				int n = Integer.parseInt(datalist.get(5));
				for(int i=0;i<n;i++){
					jsScript = "UIATarget.localTarget().dragFromToForDuration({x:"+datalist.get(0)+", y:"+datalist.get(1)+"}, {x:"+datalist.get(2)+", y:"+datalist.get(3)+"},"+datalist.get(4)+")";
					driver.executeScript(jsScript);
					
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
			// The script engine's "target is not defined" error is replaced by a fixed message,
			// and other messages pass through unchanged.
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

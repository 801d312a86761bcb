/*
 * Compares the value of the action's get parameter with the value of its set parameter, ignoring
 * case, and turns the outcome into a pass or fail result. It fails at once when either parameter
 * name is empty, and any exception fails it with the exception's message.
 */
package com.ixnevio.qa.cats.core.actions.util;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class CompareValues extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(CompareValues.class);

	public CompareValues(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetFileExtension Action Class");
		boolean serviceExecutionStatus = false;
		String message = "Comparing values";
		ActionUtility actionUtil = new ActionUtility ();
		try 
		{
			ActionInputVO actionInput = action.getActionInput();
			String getParamVar = actionUtil.getParamVariable(actionInput);
			String getsetParamVar= actionUtil.getSetParamVariable(actionInput);
			// Both variable names must be non-empty before their values are read; a null name
			// makes isEmpty throw, and the catch below reports that as a failure.
			if(getParamVar.isEmpty() || getsetParamVar.isEmpty()) 
				return actionUtil.setActionResult(false, message);
			System.out.println("Get Param Value : " +getParamVar+" : "+ actionUtil.getParamValue(actionInput));
			System.out.println("Get Set Param Value : " +getsetParamVar+" : "+ actionUtil.getSetParamValue(actionInput));
		
			// Case is ignored, so "Yes" and "YES" pass, while "Yes" and "Yes " fail.
			if(actionUtil.getParamValue(actionInput).equalsIgnoreCase(actionUtil.getSetParamValue(actionInput))) 
				serviceExecutionStatus= true;

		} 
		catch (Exception e) 
		{
			catsLogger.error("Unable to perform action " + e.getMessage());
			// The flag is only set by the last step of the try, so it is always false here.
			return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
		}
		return actionUtil.setActionResult(serviceExecutionStatus, message);
	}
}

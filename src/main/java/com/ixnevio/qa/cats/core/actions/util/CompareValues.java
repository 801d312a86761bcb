/*
 * Runs as a test action that reads two values from its action input and reports success when they
 * match, ignoring letter case. ActionUtility fetches the variable names and values and builds the
 * returned ActionResultVO, so execute() is the single entry point and carries no state between
 * calls.
 */
package com.ixnevio.qa.cats.core.actions.util;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * The Class CompareValues.
 */
public class CompareValues extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(CompareValues.class);
	/**
	 * Instantiates a new compare values action class.
	 * 
	 * @param action the action
	 * @throws DriverNotInitializedException the driver not initialized exception
	 */
	public CompareValues(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}
	
	@Override
	public ActionResultVO execute() throws Exception {
		
		catsLogger.debug("Inside GetFileExtension Action Class");
		boolean serviceExecutionStatus = false;String message = "Comparing values";
		ActionUtility actionUtil = new ActionUtility();
		try {
			ActionInputVO actionInput = this.action.getActionInput();
			String getParamVar = actionUtil.getParamVariable(actionInput);
			String getsetParamVar = actionUtil.getSetParamVariable(actionInput);
			// If either variable name is empty, the action reports failure without comparing any
			// values.
			if(getParamVar.isEmpty()||(getsetParamVar.isEmpty())) {
				return actionUtil.setActionResult(false, message);
			}
			System.out.println(("Get Param Value : ")+getParamVar+ " : " + actionUtil.getParamValue(actionInput));
			System.out.println(("Get Set Param Value : ")+getsetParamVar+ " : " + actionUtil.getSetParamValue(actionInput));
			// Both values are fetched again here, after the prints above. The match is
			// case-insensitive, so "Yes" and "yes" count as equal.
			if(actionUtil.getParamValue(actionInput).equalsIgnoreCase(actionUtil.getSetParamValue(actionInput))) {
				serviceExecutionStatus=true;
			}

		} catch (Exception e) {
			catsLogger.error("Unable to perform action " + e.getMessage());
			// The exception message replaces the default message in the result. The status stays
			// false because the flag is only set as the last step of the try block.
			return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
		}
		// Reached after a comparison runs. The status is true only when the values matched, and
		// the message is always "Comparing values".
		return actionUtil.setActionResult(serviceExecutionStatus, message);
	}

}

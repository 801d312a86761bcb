/*
 * Takes the JSON held in the action's input parameter, runs it through
 * CATSJSONService.replaceValuesByJsonPathsAndValues together with the action's service data, and
 * writes the output back into that parameter. The action succeeds only when the service returns a
 * non-empty string. Exceptions are caught, logged and returned with their message as the result
 * text.
 */
package com.ixnevio.qa.cats.core.actions.delete;

import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.base.ServicesAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSJSONService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class ReplaceJSONValueByPathAndOldValues extends ServicesAction{
	private static  CATSLogger catsLogger	= CATSLogger.getInstance(ReplaceJSONValueByPathAndOldValues.class);
	
	public ReplaceJSONValueByPathAndOldValues(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}
	
	/**
	 * Replace JSON values by paths and values, storing the resulting JSON in the parameter.
	 * 
	 * @return ActionResultVO
	 * @throws Exception
	 *             Exception
	 */
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside Replace JSON Paths Values Action Class");
		boolean serviceExecutionStatus = false;
		String message = "Replacing JSON PATHS Values";
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		try {
			ActionInputVO actionInput = action.getActionInput();
			String getParamVar = actionUtil.getParamVariable(actionInput);			
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			CATSJSONService jsonService = new CATSJSONService();
			// An empty parameter variable name fails the action before any JSON work is done.
			if (getParamVar.isEmpty()) {
				return actionUtil.setActionResult(false, "no input parameter provided");
			}

			actionValue = jsonService.replaceValuesByJsonPathsAndValues(actionUtil.getParamValue(actionInput), serviceDataVo);
			// A null or empty output counts as failure.
			if(null!=actionValue && !actionValue.isEmpty()) {
				serviceExecutionStatus  = true;
			}
			// Runs whatever the check above decided, so the parameter can be overwritten with null
			// or an empty string.
			actionUtil.setParam(actionValue,actionInput);
			
		} catch (Exception e) {
			catsLogger.error("Unable to perform action " + e.getMessage());
			// If the exception comes from setParam after a non-empty output, the status returned
			// here is still true.
			return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
		}
		
		return actionUtil.setActionResult(serviceExecutionStatus, message);
	}
}

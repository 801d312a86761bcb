/*
 * Takes the JSON held in the action's input parameter, sends it with the action's service data to
 * CATSJSONService.replaceValuesByJsonPaths, and stores the returned string back into that
 * parameter. Success requires a non-empty output. Caught exceptions are logged and their message
 * becomes the result text.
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

public class ReplaceJSONValueByPaths extends ServicesAction{
	private static  CATSLogger catsLogger	= CATSLogger.getInstance(ReplaceJSONValueByPaths.class);
	
	public ReplaceJSONValueByPaths(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}
	
	/**
	 * Replace JSON value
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
			// An empty variable name stops the action with a failed result, and the JSON service
			// is never called.
			if (getParamVar.isEmpty()) {
				return actionUtil.setActionResult(false, "no input parameter provided");
			}

			actionValue = jsonService.replaceValuesByJsonPaths(actionUtil.getParamValue(actionInput), serviceDataVo);
			// A null or empty return leaves the status false.
			if(null!=actionValue && !actionValue.isEmpty()) {
				serviceExecutionStatus  = true;
			}
			// The parameter is written even when the output is null or empty.
			actionUtil.setParam(actionValue,actionInput);
			
		} catch (Exception e) {
			catsLogger.error("Unable to perform action " + e.getMessage());
			// The status reflects how far the try block got: it is true if only setParam failed.
			return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
		}
		
		// Only the fixed message is returned on the normal path.
		return actionUtil.setActionResult(serviceExecutionStatus, message);
	}
}

/*
 * Runs a test step that asks the MQ service whether the queue described by the step's service data
 * exists. It writes the answer back into the step's input as "true" or "false". A missing queue
 * gives a failed result under the same message as a found one. Any exception is logged and
 * returned as a failure carrying the exception text.
 */
package com.ixnevio.qa.cats.core.actions.mq;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSMQService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class CheckQueueExists extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(CheckQueueExists.class);

	/**
	 * This method takes ActionReportVO as an input
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */

	public CheckQueueExists(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception
	{
		catsLogger.debug("Inside MQ Check Queue Exists Action Class");

	    boolean serviceExecutionStatus = false;
	    String message = "Validating IBM MQ queue";
		String actionValue = "";		
		ActionUtility actionUtil = new ActionUtility();
		
		try {
			ActionInputVO actionInput = this.action.getActionInput();
		    ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
		    
		    CATSMQService mqService = new CATSMQService();

			serviceExecutionStatus = mqService.checkQueueExists(serviceDataVo);
			// String.valueOf turns the boolean into "true" or "false", the text that setParam
			// stores on the input.
			actionValue = String.valueOf(serviceExecutionStatus);
			actionUtil.setParam(actionValue, actionInput);
		} catch (Exception e) {
			catsLogger.error("Unable to perform action "+e.getMessage());
			// The status reported here is whatever was reached before the exception, so a failure
			// in setParam after a true answer is still reported as true.
			return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
		}
		return actionUtil.setActionResult(serviceExecutionStatus, message);
	}
}

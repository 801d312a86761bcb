/*
 * Runs a test step that reads a queue's depth through the MQ service and stores it as text in a
 * parameter on the step's input. The step passes only when the depth is above zero; otherwise it
 * fails and an empty string is stored. Exceptions are logged and returned as a failure with their
 * message.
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

public class GetQueueDepth extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(GetQueueDepth.class);

	/**
	 * This method takes ActionReportVO as an input
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */

	public GetQueueDepth(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception
	{
		catsLogger.debug("Inside MQ Check Queue Depth Action Class");

	    boolean serviceExecutionStatus = false;
	    String message = "Validating IBM MQ queue";
		String actionValue = "";		
		ActionUtility actionUtil = new ActionUtility();
		
		try {
			ActionInputVO actionInput = this.action.getActionInput();
		    ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
		    
		    CATSMQService mqService = new CATSMQService();

			int returnValue = mqService.getQueueDepth(serviceDataVo);
			// An empty queue counts as a failure: depth 0 leaves actionValue "" and status false,
			// while depth 3 stores "3" and passes.
			if (returnValue > 0) {
				actionValue = String.valueOf(returnValue);
				serviceExecutionStatus = true;
			}
			actionUtil.setParam(actionValue, actionInput);
		} catch (Exception e) {
			catsLogger.error("Unable to perform action "+e.getMessage());
			// When the service call throws, setParam is skipped, so no parameter is written on
			// this path.
			return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
		}
		return actionUtil.setActionResult(serviceExecutionStatus, message);
	}
}

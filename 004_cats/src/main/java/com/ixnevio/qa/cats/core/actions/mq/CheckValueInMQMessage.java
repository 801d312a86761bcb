/*
 * Runs a test step that has the MQ service read the queue named in the step's service data and
 * look for an XML value there. It stores the answer as "true" or "false" in the step's input. The
 * result passes or fails with that answer under a fixed message. Any exception is logged and
 * turned into a failed result whose message is the exception text.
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

public class CheckValueInMQMessage extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(CheckValueInMQMessage.class);

	/**
	 * This method takes ActionReportVO as an input
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public CheckValueInMQMessage(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception
	{
		catsLogger.debug("Inside MQ Check Value Exists Action Class");

	    boolean serviceExecutionStatus = false;
	    String message = "Checking Value in IBM MQ message";
		String actionValue = "";
		ActionUtility actionUtil = new ActionUtility();
		
		try {
			ActionInputVO actionInput = this.action.getActionInput();
		    ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
		    
		    CATSMQService mqService = new CATSMQService();

			// The reading and matching happen inside the service call; this class only relays the
			// boolean it returns.
			serviceExecutionStatus = mqService.readQueueAndFindXMLValue(serviceDataVo);
			
			actionValue = String.valueOf(serviceExecutionStatus);
			actionUtil.setParam(actionValue, actionInput);
		} catch (Exception e) {
			catsLogger.error("Unable to perform action "+e.getMessage());
			// Status keeps the value reached before the exception, so an error thrown by setParam
			// after a true answer is still reported as true.
			return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
		}
		return actionUtil.setActionResult(serviceExecutionStatus, message);
	}
}

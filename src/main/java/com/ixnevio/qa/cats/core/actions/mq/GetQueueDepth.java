/*
 * Runs one MQ test step that reads a queue's depth through CATSMQService.getQueueDepth. The step
 * passes only when the depth is above zero, and the depth is then saved as text through setParam.
 * ActionUtility.setActionResult converts the status and message into the step result.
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

/**
 * GetQueueDepth.java
 * <br/>&nbsp;<br/>
 * This class is designed to read the depth of a given queue; it passes only when the queue is not empty
 * <br/>&nbsp;<br/>
 */
public class GetQueueDepth extends Action
{	
	/**
	 * This static field hides the inherited logger of the same name, so this class's messages go
	 * through a logger obtained for GetQueueDepth.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetQueueDepth.class);

	public GetQueueDepth(ActionReportVO action)
			throws DriverNotInitializedException
	{
		super(action,false);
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
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			CATSMQService mqService = new CATSMQService();
			int returnValue = mqService.getQueueDepth(serviceDataVo);
			// A depth of 3 saves "3" and passes. A depth of 0 or below leaves the value "" and
			// fails, though setParam still stores that empty text.
			if (returnValue > 0)
			{
				actionValue = String.valueOf(returnValue);
				serviceExecutionStatus = true;
			}
			actionUtil.setParam(actionValue, actionInput);
			
		}catch(Exception e){
			catsLogger.error("Unable to perform action "+e.getMessage());
			// When reading the depth throws, the exception message is reported with a false
			// status, and no parameter is written.
			return actionUtil.setActionResult(serviceExecutionStatus,e.getMessage());
		}
		
		return actionUtil.setActionResult(serviceExecutionStatus,message);
	}
	
}

/*
 * Runs one MQ test step that asks CATSMQService whether the queue described by the step's service
 * data exists. The result is stored as the text "true" or "false" through ActionUtility.setParam.
 * ActionUtility.setActionResult then turns the boolean into the step outcome.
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
 * CheckQueueExists.java
 * <br/>&nbsp;<br/>
 * This class is designed to check for the presence of a given queue
 * <br/>&nbsp;<br/>
 */
public class CheckQueueExists extends Action
{	
	/**
	 * This static field hides the inherited logger of the same name, so this class's messages go
	 * through a logger obtained for CheckQueueExists.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(CheckQueueExists.class);

	public CheckQueueExists(ActionReportVO action)
			throws DriverNotInitializedException
	{
		super(action,false);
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
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			CATSMQService mqService = new CATSMQService();
			serviceExecutionStatus = mqService.checkQueueExists(serviceDataVo);
			// The stored value is always "true" or "false", never blank, so later steps can read
			// the parameter either way.
			actionValue = String.valueOf(serviceExecutionStatus);
			actionUtil.setParam(actionValue, actionInput);
			
		}catch(Exception e){
			catsLogger.error("Unable to perform action "+e.getMessage());
			// The status keeps whatever it held when the exception occurred. The exception message
			// replaces the default message.
			return actionUtil.setActionResult(serviceExecutionStatus,e.getMessage());
		}
		
		return actionUtil.setActionResult(serviceExecutionStatus,message);
	}
	
}

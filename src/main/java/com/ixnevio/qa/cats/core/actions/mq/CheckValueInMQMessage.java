/*
 * Runs one MQ test step that reads the queue through CATSMQService.readQueueAndFindXMLValue to
 * find a value in its XML messages. The step's service data is the only input. The boolean result
 * is saved as "true" or "false" via setParam. The same boolean decides pass or fail through
 * ActionUtility.setActionResult.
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
 * CheckValueInMQMessage.java
 * <br/>&nbsp;<br/>
 * This class is designed to check for the presence of a given value in incoming MQ messages
 * <br/>&nbsp;<br/>
 */
public class CheckValueInMQMessage extends Action
{
	/**
	 * This static field hides the inherited logger of the same name, so this class's messages go
	 * through a logger obtained for CheckValueInMQMessage.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(CheckValueInMQMessage.class);

	public CheckValueInMQMessage(ActionReportVO action)
			throws DriverNotInitializedException
	{
		super(action,false);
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
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			CATSMQService mqService = new CATSMQService();
			serviceExecutionStatus = mqService.readQueueAndFindXMLValue(serviceDataVo);
			// String.valueOf yields "true" or "false", so the saved parameter is never empty, even
			// when the value is not found.
			actionValue = String.valueOf(serviceExecutionStatus);
			actionUtil.setParam(actionValue, actionInput);
			
		}catch(Exception e){
			catsLogger.error("Unable to perform action "+e.getMessage());
			// On any exception, the result carries the exception message instead of the default
			// text. The status is whatever was reached before the failure.
			return actionUtil.setActionResult(serviceExecutionStatus,e.getMessage());
		}
		
		return actionUtil.setActionResult(serviceExecutionStatus,message);
	}
	
}

/*
 * Runs one MQ test step that collects every XML message from a queue through
 * CATSMQService.getAllMQXMLMessages. The step passes only when at least one message comes back.
 * The messages are then saved as one string through setParam. ActionUtility.setActionResult builds
 * the final result from the status and message.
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

import java.util.ArrayList;

/**
 * GetAllMQXMLMessages.java
 * <br/>&nbsp;<br/>
 * This class is designed to retrieve all XML messages from an MQ queue
 * <br/>&nbsp;<br/>
 */
public class GetAllMQXMLMessages extends Action
{
	/**
	 * This static field hides the inherited logger of the same name, so this class's messages go
	 * through a logger obtained for GetAllMQXMLMessages.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetAllMQXMLMessages.class);

	public GetAllMQXMLMessages(ActionReportVO action)
			throws DriverNotInitializedException
	{
		super(action,false);
	}

	@Override
	public ActionResultVO execute() throws Exception
	{
		catsLogger.debug("Inside MQ Get All XML Messages Action Class");
		
		boolean serviceExecutionStatus = false;
		String message = "Retrieving all MQ XML Messages";
		String actionValue = "";
		ActionUtility actionUtil = new ActionUtility();

		try {
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
			CATSMQService mqService = new CATSMQService();
			ArrayList<String> allMQXMLs = mqService.getAllMQXMLMessages(serviceDataVo);
			
			// A null or empty list leaves the status false and the value "". For example, two
			// messages <a/> and <b/> give the saved text "[<a/>, <b/>]".
			if (null != allMQXMLs && !allMQXMLs.isEmpty())
			{
				serviceExecutionStatus = true;
				actionValue = allMQXMLs.toString();
			}
			
			// setParam runs on both outcomes, so an empty queue writes "" to the parameter rather
			// than leaving it untouched.
			actionUtil.setParam(actionValue, actionInput);
			
		}catch(Exception e){
			catsLogger.error("Unable to perform action "+e.getMessage());
			// The exception message becomes the result message, and the status stays false unless
			// it was set before the failure.
			return actionUtil.setActionResult(serviceExecutionStatus,e.getMessage());
		}
		
		return actionUtil.setActionResult(serviceExecutionStatus,message);
	}
	
}

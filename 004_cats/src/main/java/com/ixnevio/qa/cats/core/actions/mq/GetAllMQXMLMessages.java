/*
 * Runs a test step that fetches the XML messages the MQ service returns for the step's service
 * data and stores them, joined into one string, as a parameter on the step's input. The step
 * passes only when at least one message comes back. An exception is logged and returned as a
 * failure with the exception's message.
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

public class GetAllMQXMLMessages extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(GetAllMQXMLMessages.class);

	/**
	 * This method takes ActionReportVO as an input
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public GetAllMQXMLMessages(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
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
			ActionInputVO actionInput = this.action.getActionInput();
		    ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
		    
		    CATSMQService mqService = new CATSMQService();

		    ArrayList<String> allMQXMLs = mqService.getAllMQXMLMessages(serviceDataVo);
		    
		    // A null or empty list leaves status false and actionValue empty, so setParam below
		    // still stores an empty string. For two messages "<a/>" and "<b/>", ArrayList.toString
		    // gives "[<a/>, <b/>]".
		    if (allMQXMLs != null && !allMQXMLs.isEmpty()) {
				serviceExecutionStatus = true;
				actionValue = allMQXMLs.toString();
			}
		    
			actionUtil.setParam(actionValue, actionInput);
		} catch (Exception e) {
			catsLogger.error("Unable to perform action "+e.getMessage());
			return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
		}
		return actionUtil.setActionResult(serviceExecutionStatus, message);
	}
}

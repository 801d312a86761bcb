/*
 * Runs a test step that asks the MQ service for an XML message holding a given node value and
 * stores the returned message text as a parameter on the step's input. When the step names a
 * parameter variable, that parameter's value is passed to the service as well; otherwise only the
 * service data is used. A non-empty message means success. An exception is logged and returned as
 * a failure carrying its message.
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

public class GetMQMessageWithXMLNodeValue extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(GetMQMessageWithXMLNodeValue.class);

	/**
	 * This method takes ActionReportVO as an input
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public GetMQMessageWithXMLNodeValue(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception
	{
		catsLogger.debug("Inside MQ Get Messages matching an XML node value Action Class");

	    boolean serviceExecutionStatus = false;
	    String message = "Retrieving MQ XML Messages containing a node value";
		String actionValue = "";
		ActionUtility actionUtil = new ActionUtility();
		
		try {
			ActionInputVO actionInput = this.action.getActionInput();
			String getParamVar = actionUtil.getParamVariable(actionInput);
		    ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);

		    CATSMQService mqService = new CATSMQService();

		    // An empty variable name selects the one-argument overload; a null name would throw
		    // here and be caught below as a failure.
		    if (getParamVar.isEmpty()) {
		    	actionValue = mqService.getXMLMessageWithValue(serviceDataVo);
			} else {
		    	actionValue = mqService.getXMLMessageWithValue(actionUtil.getParamValue(actionInput), serviceDataVo);
			}
		    // Null and empty text both count as no match, but setParam still receives actionValue
		    // as it is, null included.
		    if (actionValue != null && !actionValue.isEmpty()) {
				serviceExecutionStatus = true;
			}
		    
			actionUtil.setParam(actionValue, actionInput);
		} catch (Exception e) {
			catsLogger.error("Unable to perform action "+e.getMessage());
			return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
		}
		return actionUtil.setActionResult(serviceExecutionStatus, message);
	}
}

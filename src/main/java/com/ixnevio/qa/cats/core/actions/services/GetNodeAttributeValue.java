/*
 * Reads an attribute value from the action's service source and stores it under the action's
 * expected-result name. execute requires a non-blank service config variable, then passes the
 * trimmed param value, the service source, the service data and the result object to
 * CATSXmlAndJsonService.setNodeAttributeValue. The action passes whether or not the returned value
 * is blank. Exceptions become a failed result carrying the exception's class name and message.
 */
package com.ixnevio.qa.cats.core.actions.services;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * The Class GetNodeAttributeValue.
 * 
 */
public class GetNodeAttributeValue extends Action{

	/**
	 * Instantiates a new gets the node attribute value.
	 *
	 * @param action the action
	 * @throws DriverNotInitializedException 
	 */
	public GetNodeAttributeValue(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	/* (non-Javadoc)
	 * @see com.ixnevio.qa.cats.core.actions.base.Action#execute()
	 */
	public ActionResultVO execute() throws Exception{
		String message = "";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String actionValue ="";
		String sourceFile="";
		try {
			ActionInputVO actionInput = action.getActionInput();
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			String rawExpectedResult = actionInput.getRawExpectedResult();
			actionInput.setExpectedResultForReport(rawExpectedResult);
			// Unlike the node actions, this uses getServiceSourceValue instead of
			// getServiceSourceValueOrDefault.
			sourceFile = actionUtil.getServiceSourceValue(actionInput);
			// getServiceData is not checked here, so a blank config variable fails the action even
			// when inline service data is set.
			if (ValueUtils.anyBlank(servConfig)) {
				message = "ServiceConfig is missing.";
				catsLogger.debug("ServiceConfig column is empty . Please provide the data in empty column ");
				actionResult.setDoneFailed();
			} else {
				// The param value is trimmed first, so " id " becomes "id"; a null param value
				// throws NullPointerException, which the catch records as the failure code.
				// actionResult itself is also handed to the service call.
				actionValue = CATSXmlAndJsonService.setNodeAttributeValue(actionUtil.getParamValue(actionInput).trim(), actionUtil.getServiceSourceValue(actionInput), actionUtil.getServiceDataVO(actionInput), actionResult);				
				// Only non-blank values are stored; a blank one still leads to a passed action
				// with a different message.
				if (!ValueUtils.anyBlank(actionValue)) {
					actionUtil.setExpectedResult(actionValue, actionInput);
					message = "Attribute value is stored in " + rawExpectedResult;
				} 
				else {
					message = "Attribute value is blank and stored in " + rawExpectedResult;
				}
				actionResult.setDonePassed();
				actionResult.setActualResult(message);
				actionResult.setServiceResult("Service Source:\n" + "==========================================\n"+sourceFile +
						"\n==========================================\n"+ "Output Data"+
			    "\n==========================================\n"+actionValue);
			}
			// Runs after either branch, so the config-missing message also becomes the actual
			// result.
			actionResult.setActualResult(message);
		} catch (Exception e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action "+  e.getMessage());
			catsLogger.debug(e.getMessage(),e);
			actionResult.setActualResult(ValueUtils.truncate(e.getMessage(), 255));        	
			// On failure the service result shows only the source, with no output section.
			actionResult.setServiceResult("Service Source:\n" + sourceFile);
		}
		return actionResult;
	}

}

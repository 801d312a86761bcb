/*
 * Extracts the first matching node from the action's service source and stores its content under
 * the action's expected-result name. execute fails the action when there is neither inline service
 * data nor a service config. Otherwise it calls CATSXmlAndJsonService.setNode with the selector
 * "first" and marks the action passed even when the extracted value is blank. Any exception
 * becomes a failed result whose actual result is the exception message passed through
 * ValueUtils.truncate with a limit of 255.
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
 * The Class GetFirstNode.
 * 
 */
public class GetFirstNode extends Action {

	/**
	 * Instantiates a new gets the first node.
	 *
	 * @param action the action
	 * @throws DriverNotInitializedException 
	 */
	public GetFirstNode(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	/* (non-Javadoc)
	 * @see com.ixnevio.qa.cats.core.actions.base.Action#execute()
	 */
	public ActionResultVO execute() throws Exception{
		String message = "";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		// Declared outside the try so the catch can still report whatever service source was
		// resolved before the failure.
		String sourceFile="";
		try {
			ActionInputVO actionInput = action.getActionInput();
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			String rawExpectedResult = actionInput.getRawExpectedResult();
			actionInput.setExpectedResultForReport(rawExpectedResult);
			sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);
			// Either inline service data or a service config is enough to proceed; this failure
			// branch sets no service result.
			if (actionInput.getServiceData() == null && ValueUtils.anyBlank(servConfig)) {
				message = "ServiceConfig is missing.";
				catsLogger.debug("ServiceConfig column is empty . Please provide the data in empty column ");
				actionResult.setDoneFailed();
			} else {			
				actionValue = CATSXmlAndJsonService.setNode(actionUtil.getServiceSourceValueOrDefault(actionInput), actionUtil.getServiceDataVO(actionInput), "first");
				// A blank value is not stored, but the action still passes; only the message
				// changes.
				if (!ValueUtils.anyBlank(actionValue)) {					
					actionUtil.setExpectedResult(actionValue, actionInput);
					message = "Node content is stored in " + rawExpectedResult;
				} 
				else {
					message = "Node content is blank and stored in " + rawExpectedResult;
				}
				actionResult.setDonePassed();
				actionResult.setActualResult(message);
				// The report shows the source, then the extracted value, each section framed by
				// separator lines.
				actionResult.setServiceResult("Service Source:\n" + "==========================================\n"+sourceFile +
						"\n==========================================\n"+ "Output Data"+
			    "\n==========================================\n"+actionValue);
			}actionResult.setActualResult(message);

		} catch (Exception e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action "+  e.getMessage());
			catsLogger.debug(e.getMessage(),e);
			// The expected-result variable is not set on this path, because setExpectedResult runs
			// only after a non-blank extraction.
			actionResult.setActualResult(ValueUtils.truncate(e.getMessage(), 255));        	
			actionResult.setServiceResult("Service Source:\n" + sourceFile);
		}
		return actionResult;
	}
}

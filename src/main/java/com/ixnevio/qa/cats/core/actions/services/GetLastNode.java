/*
 * Extracts the last matching node from the action's service source and stores its content under
 * the action's expected-result name. A missing config, meaning no inline service data and a blank
 * service config, fails the action. Otherwise CATSXmlAndJsonService.setNode runs with the selector
 * "last", and the action passes whether or not the value is blank. Any exception is caught and
 * reported with its class name as the failure code.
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
 * The Class GetLastNode.
 * 
 */
public class GetLastNode extends Action {

	/**
	 * Instantiates a new gets the last node.
	 *
	 * @param action the action
	 * @throws DriverNotInitializedException 
	 */
	public GetLastNode(ActionReportVO action) throws DriverNotInitializedException {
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
		// Kept outside the try so the catch can include the resolved source in its service result.
		String sourceFile="";
		try {
			ActionInputVO actionInput = action.getActionInput();
			String rawExpectedResult = actionInput.getRawExpectedResult();
			actionInput.setExpectedResultForReport(rawExpectedResult);
			
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);
			// Inline service data or a service config lets the action continue; the failing branch
			// leaves the service result unset.
			if (actionInput.getServiceData() == null && ValueUtils.anyBlank(servConfig)) {
				message = "ServiceConfig is missing.";
				catsLogger.debug("ServiceConfig column is empty . Please provide the data in empty column ");
				actionResult.setDoneFailed();
			} else {
				// The "last" selector is what separates this action from GetFirstNode, which
				// passes "first".
				actionValue = CATSXmlAndJsonService.setNode(actionUtil.getServiceSourceValueOrDefault(actionInput), actionUtil.getServiceDataVO(actionInput), "last");				
				// Blank content is not stored under the expected-result name, yet the action is
				// still marked passed.
				if (!ValueUtils.anyBlank(actionValue)) {
					actionUtil.setExpectedResult(actionValue, actionInput);
					message = "Node content is stored in " + rawExpectedResult;
				} 
				else {
					message = "Node content is blank and stored in " + rawExpectedResult;
				}
				actionResult.setDonePassed();
				actionResult.setActualResult(ValueUtils.truncate(message,255));
				actionResult.setServiceResult("Service Source:\n" + "==========================================\n"+sourceFile +
						"\n==========================================\n"+ "Output Data"+
			    "\n==========================================\n"+actionValue);
			}
			// Runs after both branches and replaces the text set above with the untruncated
			// message; on the config-missing branch this is how "ServiceConfig is missing."
			// reaches the result.
			actionResult.setActualResult(message);
		} catch (Exception e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action "+  e.getMessage());
			catsLogger.debug(e.getMessage(),e);
			// The exception message is passed through ValueUtils.truncate with a limit of 255, and
			// only the source is shown as the service result.
			actionResult.setActualResult(ValueUtils.truncate(e.getMessage(), 255));        	
			actionResult.setServiceResult("Service Source:\n" + sourceFile);
		}
		return actionResult;
	}

}

/*
 * Reads a node's value from the action's service source and stores it under the action's
 * expected-result name. execute fails the action when the resolved service data is null and the
 * service config is blank. Otherwise it calls CATSXmlAndJsonService.setNodeValue and marks the
 * action passed, blank value or not. The service result is written on both branches, and
 * exceptions are caught and reported.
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
 * The Class GetNodeValue.
 * 
 */
public class GetNodeValue extends Action  {

	/**
	 * Instantiates a new gets the node value.
	 *
	 * @param action the action
	 * @throws DriverNotInitializedException
	 */
	public GetNodeValue(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	/* (non-Javadoc)
	 * @see com.ixnevio.qa.cats.core.actions.base.Action#execute()
	 */
	@Override
	public ActionResultVO execute() throws Exception{
		String message = "";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		// Outside the try so the catch can show the source that was resolved before the error.
		String sourceFile="";

		try {
			ActionInputVO actionInput = action.getActionInput();
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			String rawExpectedResult = actionInput.getRawExpectedResult();
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);
			// Unlike the sibling actions, this tests the resolved ServiceDataVO rather than
			// getServiceData, and getServiceDataVO is called again in the other branch.
			if (actionUtil.getServiceDataVO(actionInput) == null&& ValueUtils.anyBlank(servConfig)) {
				message = "ServiceConfig is missing.";
				catsLogger.info("Service Config column is empty . Please provide the data in empty column");
				actionResult.setDoneFailed();
			} else {

				actionValue = CATSXmlAndJsonService.setNodeValue(actionUtil.getServiceSourceValueOrDefault(actionInput), actionUtil.getServiceDataVO(actionInput));

				// A blank value is not stored, but the action is still marked passed.
				if (!ValueUtils.anyBlank(actionValue)) {
					actionUtil.setExpectedResult(actionValue, actionInput);
					message = "Node content is stored in " + rawExpectedResult;
				} else {
					message = "Node content is blank and stored in " + rawExpectedResult;
				}
				actionResult.setDonePassed();
			}
			// Set after both branches, so even the config-missing failure reports the source with
			// an empty output section.
			actionResult.setServiceResult("Service Source:\n" + "==========================================\n"+sourceFile +
						"\n==========================================\n"+ "Output Data"+
			    "\n==========================================\n"+actionValue);
			actionResult.setActualResult(message);
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			// The exception message goes through ValueUtils.truncate with a limit of 255 and
			// becomes the actual result.
			actionResult.setActualResult(ValueUtils.truncate(e.getMessage(), 255));
			catsLogger.error("Unable to perform action "+  e.getMessage());
			catsLogger.debug(e.getMessage(),e);
			actionResult.setServiceResult("Service Source:\n" + sourceFile);
		}
		return actionResult;         
	}
}

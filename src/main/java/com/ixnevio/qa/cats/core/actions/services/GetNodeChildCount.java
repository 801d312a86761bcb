/*
 * Counts the children of a node in the action's service source and stores the count under the
 * action's expected-result name. When there is neither inline service data nor a service config,
 * the action fails. Otherwise CATSXmlAndJsonService.getNodeChildCount supplies the count, which is
 * stored as text, and the action is marked passed. Exceptions are caught and turned into a failed
 * result with a truncated message.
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
 *  The Class GetNodeChildCount.
 * 
 */
public class GetNodeChildCount extends Action {

	/**
	 * Instantiates a new gets the node child count.
	 *
	 * @param action the action
	 * @throws DriverNotInitializedException 
	 */
	public GetNodeChildCount(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	/* (non-Javadoc)
	 * @see com.ixnevio.qa.cats.core.actions.base.Action#execute()
	 */
	public ActionResultVO execute() throws Exception{
		String message = "";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		// Boxed Integer so the service's return is assigned directly; the starting -1 is not
		// reported on the config-missing branch, which sets no service result.
		Integer actionValue= -1;
		// Declared before the try so the catch can report the source resolved so far.
		String sourceFile="";
		try {    	
			ActionInputVO actionInput = action.getActionInput();
			String rawExpectedResult = actionInput.getRawExpectedResult();
			actionInput.setExpectedResultForReport(rawExpectedResult);
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);
			if (actionInput.getServiceData() == null && ValueUtils.anyBlank(servConfig)) {
				message = "ServiceConfig is missing.";
				catsLogger.debug("ServiceConfig column is empty . Please provide the data in empty column ");
				actionResult.setDoneFailed();
			} else {                                       
				actionValue = CATSXmlAndJsonService.getNodeChildCount(actionUtil.getServiceSourceValueOrDefault(actionInput), actionUtil.getServiceDataVO(actionInput));

				// The count is stored as its decimal text, so 3 becomes "3".
				if (!ValueUtils.anyBlank(actionValue.toString())) {

					actionUtil.setExpectedResult(actionValue.toString(), actionInput);
					message = "Node count is stored in " + rawExpectedResult;
				} else {
					message = "Node count is blank and stored in " + rawExpectedResult;
				}
				// Passed status is set once the count call has returned without an exception.
				actionResult.setDonePassed();
				actionResult.setServiceResult("Service Source:\n" + "==========================================\n"+sourceFile +
						"\n==========================================\n"+ "Output Data"+
			    "\n==========================================\n"+actionValue);
			}
			// Runs after either branch, so the config-missing message reaches the result too.
			actionResult.setActualResult(message);
		} catch (Exception e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action "+  e.getMessage());
			catsLogger.debug(e.getMessage(),e);
			// The exception message goes through ValueUtils.truncate with a limit of 255 before it
			// is reported.
			actionResult.setActualResult(ValueUtils.truncate(e.getMessage(), 255));        	
			actionResult.setServiceResult("Service Source:\n" + sourceFile);
		}
		return actionResult;
	}
}

/*
 * Collects node values from the action's service source through
 * CATSXmlAndJsonService.setNodeValuesNew and stores the returned text under the action's
 * expected-result name. With neither inline service data nor a service config, the action fails
 * with a fixed message. Otherwise it is marked passed whether or not the text is blank. The
 * service result is written after both branches, and exceptions are caught and recorded.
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
 * The Class GetNodeValues.
 * 
 */
public class GetNodeValues extends Action{

	/**
	 * Instantiates a new gets the node values.
	 *
	 * @param action the action
	 * @throws DriverNotInitializedException 
	 */
	public GetNodeValues(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	/* (non-Javadoc)
	 * @see com.ixnevio.qa.cats.core.actions.base.Action#execute()
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		String message = "";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		// Declared before the try so the catch can include the resolved source in the service
		// result.
		String sourceFile="";
		try {
			ActionInputVO actionInput = action.getActionInput();
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			String rawExpectedResult = actionInput.getRawExpectedResult();
			sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);
			// Inline service data or a config variable is enough to continue.
			if (actionInput.getServiceData() == null && ValueUtils.anyBlank(servConfig)) {
				message = "ServiceConfig is missing.";
				catsLogger.info("Service Config column is empty . Please provide the data in empty column");
				actionResult.setDoneFailed();
			} else {	    		 	    

				actionValue = CATSXmlAndJsonService.setNodeValuesNew(actionUtil.getServiceSourceValueOrDefault(actionInput), actionUtil.getServiceDataVO(actionInput));
				// Only non-blank text is stored under the expected-result name; the action passes
				// either way.
				if (!ValueUtils.anyBlank(actionValue)) {                                
					actionUtil.setExpectedResult(actionValue, actionInput);
					message = "Node content is stored in " + rawExpectedResult;
				} else {
					message = "Node content is blank and stored in " + rawExpectedResult;
				}
				actionResult.setDonePassed();
			}
			// Written for both branches, so the config-missing case shows the source followed by
			// an empty output section.
			actionResult.setServiceResult("Service Source:\n" + "==========================================\n"+sourceFile +
					"\n==========================================\n"+ "Output Data"+
			    "\n==========================================\n"+actionValue);
			actionResult.setActualResult(message);
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			// The exception message goes through ValueUtils.truncate with a limit of 255, and the
			// failure code is the exception's simple class name.
			actionResult.setActualResult(ValueUtils.truncate(e.getMessage(), 255));
			catsLogger.error("Unable to perform action "+  e.getMessage());
			catsLogger.debug(e.getMessage(),e);
			actionResult.setServiceResult("Service Source:\n" + sourceFile);
		}
		return actionResult;

	}
}

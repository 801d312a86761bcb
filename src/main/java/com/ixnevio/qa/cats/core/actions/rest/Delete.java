/*
 * Runs a REST delete as a test action: service settings come from the action input, a
 * RESTServiceClient sends the request, and ActionUtility reports the response onto the action.
 * Failures inside the try are written into the action's own result object, which execute then
 * returns.
 */
package com.ixnevio.qa.cats.core.actions.rest;

import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.base.ServicesAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.services.clients.RESTServiceClient;
import com.ixnevio.qa.cats.core.services.clients.ServiceResponse;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class Delete extends ServicesAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(Delete.class);

	public Delete(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside REST Delete Action Class");
		boolean serviceExecutionStatus = false;
		ActionUtility actionUtil = new ActionUtility();
		ActionInputVO actionInput = action.getActionInput();
		ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
		ActionResultVO actionResult = action.getActionResult();
		// Sits before the try, so an exception here or from getServiceDataVO propagates out of
		// execute instead of being recorded.
		actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

		ServiceResponse serviceResponse;
		String output="";

		try {

			RESTServiceClient serviceClient = new RESTServiceClient(
					serviceDataVo);
			serviceResponse = serviceClient.remove(null);
			// Turns a missing response into an exception so the catch block records it as a
			// failure.
			if (serviceResponse == null) {
				throw new NullPointerException("Service Response is null");
			}
			actionUtil.reportRespose(action,serviceResponse,this.getClass());
		} catch (Exception e) {
			actionResult.setFailed();
			// A null response thus yields failure code "NullPointerException" with actual result
			// "Service Response is null".
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);

		}
		return actionResult;
	}
}

/*
 * Runs a REST put as a test action: settings come from the action input, the body from
 * ActionUtility's getServiceSourceValueOrDefault, and the response is reported onto the action
 * through ActionUtility. Exceptions inside the try leave the action's result object marked failed
 * with the exception's class name and message, and execute returns it.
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

public class Put extends ServicesAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(Put.class);

	public Put(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside REST Put Action Class");
		ActionUtility actionUtil = new ActionUtility();
		ActionInputVO actionInput = action.getActionInput();
		ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
		ActionResultVO actionResult = action.getActionResult();
		// Executed before the try, so exceptions here or in getServiceDataVO escape execute
		// unrecorded.
		actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

		ServiceResponse serviceResponse;
		
		try {
			RESTServiceClient serviceClient = new RESTServiceClient(serviceDataVo);
			serviceResponse = serviceClient.put(
					actionUtil.getServiceSourceValueOrDefault(actionInput), actionInput, null);
			// A null response is converted to an exception so the catch block records it, with
			// actual result "Service Response is null".
			if (serviceResponse == null) {
				throw new NullPointerException("Service Response is null");
			}

			actionUtil.reportRespose(action, serviceResponse, this.getClass());

		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);

		}

		return actionResult;
	}
}

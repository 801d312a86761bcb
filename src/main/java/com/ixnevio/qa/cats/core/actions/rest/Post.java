/*
 * Runs a REST post as a test action: settings come from the action input, the request body from
 * ActionUtility's service source value, and the response is reported back onto the action through
 * ActionUtility. Exceptions inside the try mark the action's result object as failed, and execute
 * returns that object.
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

public class Post extends ServicesAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(Post.class);

	public Post(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside REST Post Action Class");

		ActionUtility actionUtil = new ActionUtility();
		ActionInputVO actionInput = action.getActionInput();
		ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
		ActionResultVO actionResult = action.getActionResult();

		ServiceResponse serviceResponse;

		try {

			// Placed inside the try, so a failure copying the expected result is recorded on the
			// result rather than thrown.
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

			RESTServiceClient serviceClient = new RESTServiceClient(serviceDataVo);
			// The source value is computed just before the client call, so an exception from it is
			// also caught and recorded as a failure.
			serviceResponse = serviceClient.post(actionUtil.getServiceSourceValue(actionInput), actionInput, null);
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

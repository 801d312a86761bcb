/*
 * Sends an HTTP PUT for the service described by the action input, using the service source value,
 * or its default, as the request body. The response is recorded through
 * ActionUtility.reportRespose. Any exception in the request step marks the action's own result
 * failed, using the exception's class name and message.
 */
package com.ixnevio.qa.cats.core.actions.rest;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.response.RestResponseData;
import com.ixnevio.qa.cats.core.response.RestServiceClient;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class Put extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(Put.class);

    public Put(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside REST Put Action Class");

        ActionUtility actionUtil = new ActionUtility();

        ActionInputVO actionInput = action.getActionInput();
        // Evaluated before the try, so an exception while building the service data escapes
        // execute.
        ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
        ActionResultVO actionResult = action.getActionResult();
        actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

        try {

            // getServiceSourceValueOrDefault supplies the body, whereas Post uses
            // getServiceSourceValue.
            RestResponseData serviceResponse = new RestServiceClient(serviceDataVo)
                    .put(actionUtil.getServiceSourceValueOrDefault(actionInput), actionInput, null);

            // Turning a null response into an exception keeps that case on the failure path.
            if (serviceResponse == null) {
                throw new NullPointerException("Service Response is null");
            }

            actionUtil.reportRespose(action, serviceResponse, getClass());


        } catch (Exception e1) {
            actionResult.setFailed();
            actionResult.setFailureCode(e1.getClass().getSimpleName());
            actionResult.setActualResult(e1.getMessage());
            catsLogger.debug("Exception occurred: ", e1);

        }

        return actionResult;    // return result to reporter
    }

}

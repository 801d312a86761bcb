/*
 * Sends an HTTP GET for the service described by the action's input and returns the action's own
 * result object. That object is filled either by ActionUtility.reportRespose or, on failure, by
 * the catch block.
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

/**
 * This class provides client methods to invoke REST {@code HTTP GET} based
 * operations.
 */
public class Get extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(Get.class);

    public Get(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside REST Get Action Class");

        ActionUtility actionUtil = new ActionUtility();

        ActionInputVO actionInput = action.getActionInput();
        // Built outside the try, so an exception while resolving the service data propagates out
        // of execute instead of becoming a failed result.
        ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
        ActionResultVO actionResult = action.getActionResult();


        try {
            RestResponseData serviceResponse = new RestServiceClient(serviceDataVo).get(null);

            // A null response is turned into an exception so it is reported like any other
            // failure.
            if (serviceResponse == null) {
                throw new NullPointerException("Service Response is null");
            }
            actionUtil.reportRespose(action, serviceResponse, getClass());

        } catch (Exception e1) {
            // On any exception the result is marked failed, with the exception's simple class name
            // as the failure code and its message as the actual result.
            actionResult.setFailed();
            actionResult.setFailureCode(e1.getClass().getSimpleName());
            actionResult.setActualResult(e1.getMessage());
            catsLogger.debug("Exception occurred: ", e1);

        }

        return actionResult;    // return result to reporter
    }
}

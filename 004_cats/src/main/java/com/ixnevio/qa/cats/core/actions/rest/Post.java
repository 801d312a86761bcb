/*
 * Sends an HTTP POST whose body is the service source value of the action input, then records the
 * response on the action's own result object through ActionUtility.reportRespose. Failures inside
 * the try, including a null response, mark that result failed rather than propagate.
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
 * This class provides client methods to invoke REST {@code HTTP POST} based
 * operations.
 */
public class Post extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(Post.class);

    public Post(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside REST Post Action Class");

        ActionUtility actionUtil = new ActionUtility();

        ActionInputVO actionInput = action.getActionInput();
        // Resolved before the try, so an error here leaves execute as an exception rather than as
        // a failed result.
        ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
        ActionResultVO actionResult = action.getActionResult();


        try {
            // Placed inside the try, so if setting the report's expected result throws, the action
            // is recorded as failed.
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
            // The body comes from getServiceSourceValue, which has no default, and the action
            // input itself is passed along with a null third argument.
            RestResponseData serviceResponse = new RestServiceClient(serviceDataVo).post(actionUtil.getServiceSourceValue(actionInput), actionInput, null);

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

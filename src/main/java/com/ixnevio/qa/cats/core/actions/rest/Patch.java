/*
 * Runs a REST PATCH call for one test action and records the outcome in the result object the
 * action already holds. ActionUtility supplies the service data and the source payload,
 * RESTServiceClient sends the request, and a non-null response is handed back to ActionUtility for
 * reporting. Any exception raised inside the call becomes a failed result instead of being
 * rethrown.
 */
package com.ixnevio.qa.cats.core.actions.rest;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.services.clients.RESTServiceClient;
import com.ixnevio.qa.cats.core.services.clients.ServiceResponse;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class Patch extends Action {


    /**
     * Class-level logger kept by this action; debug output and caught exceptions go here.
     */
    private static CATSLogger catsLogger = CATSLogger.getInstance(Patch.class);

    public Patch(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside REST Patch Action Class");
        ActionUtility actionUtil = new ActionUtility();
        ActionInputVO actionInput = action.getActionInput();
        // Resolved before the try block, so an exception here propagates out of execute rather
        // than being recorded as a failed result.
        ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
        ActionResultVO actionResult = action.getActionResult();
        // Copies the raw expected result into the report field before the call, so the report
        // shows it even when the call fails.
        actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

        try {
            ServiceResponse serviceResponse = new RESTServiceClient(serviceDataVo).patch(actionUtil.getServiceSourceValueOrDefault(actionInput), actionInput, null);
            if (serviceResponse != null) {

                actionUtil.reportRespose(action, serviceResponse, this.getClass());
            } else {
                // Thrown on purpose so the catch below handles it, giving failure code
                // NullPointerException and actual result "Service Response is null".
                throw new NullPointerException("Service Response is null");
            }
        } catch (Exception e1) {
            // Marks the result failed and reports the exception's simple class name and message.
            actionResult.setFailed();
            actionResult.setFailureCode(e1.getClass().getSimpleName());
            actionResult.setActualResult(e1.getMessage());
            catsLogger.debug("Exception occurred: ", e1);
        }
        return actionResult;
    }

}

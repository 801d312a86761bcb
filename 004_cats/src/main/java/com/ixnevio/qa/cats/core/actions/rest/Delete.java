/*
 * Sends an HTTP DELETE for the service described by the action's input and records the outcome on
 * the action's own result object. ActionUtility.getServiceDataVO supplies the request target and
 * ActionUtility.reportRespose receives the response. Any exception in the request step, including
 * a null response, becomes a failed result instead of escaping.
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

public class Delete extends Action {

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
        // Set before the request, so the report shows the raw expected result even when the call
        // fails.
        actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
        String output = "";

        try {

            RestResponseData serviceResponse = new RestServiceClient(serviceDataVo).delete(null);

            // Raising here sends a missing response through the same catch block as transport
            // errors.
            if (serviceResponse == null) {
                throw new NullPointerException("Service Response is null");
            }

            actionUtil.reportRespose(action, serviceResponse, getClass());

        } catch (Exception e1) {
            actionResult.setFailed();
            // The failure code is the exception's simple class name; for example, a
            // java.net.ConnectException yields "ConnectException".
            actionResult.setFailureCode(e1.getClass().getSimpleName());
            actionResult.setActualResult(e1.getMessage());
            catsLogger.debug("Exception occurred: ", e1);

        }

        return actionResult;    // return result to reporter
    }

}

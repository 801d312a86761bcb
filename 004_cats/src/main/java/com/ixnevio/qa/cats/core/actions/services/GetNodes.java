/*
 * Runs one service step that passes the service source and service data VO to
 * CATSXmlAndJsonService.setNodes and saves the returned string into the expected-result variable.
 * execute reads the inputs through ActionUtility and fails early when both service data and
 * service config are missing. Otherwise it calls the service, stores a non-blank result and marks
 * the step passed. The ActionResultVO gets a message and a compact report without separator lines.
 * Exceptions raised inside the try block become a failed result.
 */
package com.ixnevio.qa.cats.core.actions.services;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class GetNodes extends Action {
    /**
     * Constructor
     * 
     * @throws DriverNotInitializedException
     */
    public GetNodes(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        String message = "";
        final ActionResultVO actionResult = new ActionResultVO();
        final ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        String sourceFile = "";
        try {
            final ActionInputVO actionInput = action.getActionInput();
            // The raw expected result is read once and reused for the report copy and for both
            // messages.
            final String rawExpectedResult = actionInput.getRawExpectedResult();
            actionInput.setExpectedResultForReport(rawExpectedResult);
            final String servConfig = actionUtil.getServiceConfigVariable(actionInput);
            sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);

            // When service data is null the action fails only if the service config is also blank.
            // Otherwise the service config stands in for it.
            if (actionInput.getServiceData() == null && TextUtils.hasBlank(servConfig)) {
                message = "ServiceConfig is missing.";
                // Unlike the sibling actions, this notice is logged at debug level.
                catsLogger.debug("ServiceConfig column is empty . Please provide the data in empty column ");
                actionResult.setDoneFailed();
            } else {
                actionValue = CATSXmlAndJsonService.setNodes(actionUtil.getServiceSourceValueOrDefault(actionInput), actionUtil.getServiceDataVO(actionInput));
                // A blank result is not written through setExpectedResult, but the step is still
                // marked passed.
                if (!TextUtils.hasBlank(actionValue)) {
                    actionUtil.setExpectedResult(actionValue, actionInput);
                    message = "Node content is stored in " + rawExpectedResult;
                } else {
                    message = "Node content is blank and stored in " + rawExpectedResult;
                }
                actionResult.setDonePassed();
            }
            actionResult.setActualResult(message);
            // Source "<a/>" and output "x" give "Service Source:\n<a/>\nOutput Data: \nx".
            actionResult.setServiceResult("Service Source:\n" + sourceFile + "\n" + "Output Data" + ": \n" + actionValue);

        } catch (final Exception e) {
            // Status and failure code are set first, so the result is marked failed even before
            // the message is filled in.
            actionResult.setDoneFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());

            catsLogger.error("Unable to perform action " + e.getMessage());
            catsLogger.debug(e.getMessage(), e);
            // The shortened exception message, at most 255 characters with an ellipsis, becomes
            // the actual result.
            actionResult.setActualResult(TextUtils.truncateWithEllipsis(e.getMessage(), 255));
            actionResult.setServiceResult("Service Source:\n" + sourceFile);

        }

        return actionResult;
    }

}

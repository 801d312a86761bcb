/*
 * Runs one service step that sends the service source and service data VO to
 * CATSXmlAndJsonService.setNodeValuesNew and saves the returned string into the expected-result
 * variable. execute reads its inputs through ActionUtility, checks that service data or a service
 * config is present, and calls the service. It then records status, a message and a report of
 * source and output in an ActionResultVO. Exceptions raised inside the try block are caught and
 * reported as a failed result with a shortened message, so the caller always gets a result object
 * back.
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

public class GetNodeValues extends Action {
    /**
     * Constructor
     * 
     * @throws DriverNotInitializedException
     */
    public GetNodeValues(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        String message = "";
        ActionResultVO actionResult = new ActionResultVO();
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        // sourceFile is assigned before the service call so the catch block can still show the
        // source that was being processed.
        String sourceFile = "";

        try {
            final ActionInputVO actionInput = action.getActionInput();
            // The raw expected-result text is copied for the report before any value is stored
            // into it.
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
            final String servConfig = actionUtil.getServiceConfigVariable(actionInput);
            String rawExpectedResult = actionInput.getRawExpectedResult();
            sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);
            // This checks the raw service data, not the VO. When it is null the action fails only
            // if the service config is also blank; otherwise the service config stands in for it.
            if (actionInput.getServiceData() == null && TextUtils.hasBlank(servConfig)) {
                message = "ServiceConfig is missing.";
                catsLogger.info("Service Config column is empty . Please provide the data in empty column");
                actionResult.setDoneFailed();
            } else {

                // The source is fetched again through the same OrDefault accessor used for
                // sourceFile, so the report shows the input the service received.
                actionValue = CATSXmlAndJsonService.setNodeValuesNew(actionUtil.getServiceSourceValueOrDefault(actionInput),
                        actionUtil.getServiceDataVO(actionInput));
                // A blank result passes but is not written through setExpectedResult; only the
                // message records that it was blank.
                if (!TextUtils.hasBlank(actionValue)) {
                    actionUtil.setExpectedResult(actionValue, actionInput);
                    message = "Node content is stored in " + rawExpectedResult;
                } else {
                    message = "Node content is blank and stored in " + rawExpectedResult;
                }
                actionResult.setDonePassed();
            }
            // The report has three separator lines: one after "Service Source:", one before
            // "Output Data" and one after it, with the output last.
            actionResult.setServiceResult(
                    "Service Source:\n==========================================\n" + sourceFile + "\n==========================================\n" + "Output Data"
                            + "\n==========================================\n" + actionValue);
            actionResult.setActualResult(message);
        } catch (final Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            // The exception message is cut to 255 characters with an ellipsis. The status is set
            // to failed in this block.
            actionResult.setDoneFailed();
            actionResult.setActualResult(TextUtils.truncateWithEllipsis(e.getMessage(), 255));
            catsLogger.error("Unable to perform action " + e.getMessage());
            catsLogger.debug(e.getMessage(), e);
            // After an exception the report carries only the source, since no output was produced.
            actionResult.setServiceResult("Service Source:\n" + sourceFile);
        }

        return actionResult;
    }
}

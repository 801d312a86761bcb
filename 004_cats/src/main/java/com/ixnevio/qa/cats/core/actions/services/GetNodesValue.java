/*
 * Runs one service step that hands the service source and service data VO to
 * CATSXmlAndJsonService.setNodesValue and keeps the returned string as the expected result.
 * execute reads its inputs through ActionUtility and fails only when service data is null and
 * service config is blank. Otherwise it calls the service, stores a non-blank result and marks the
 * step passed. It then writes the message and a report of source and output into the
 * ActionResultVO. Exceptions raised inside the try block end in a failed result instead of
 * propagating.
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

public class GetNodesValue extends Action {
    /**
     * Constructor
     * 
     * @throws DriverNotInitializedException
     */
    public GetNodesValue(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        String message = "";
        ActionResultVO actionResult = new ActionResultVO();
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        String sourceFile = "";

        try {
            final ActionInputVO actionInput = action.getActionInput();
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
            // The raw expected result is captured after it has been copied for the report and is
            // used in both messages.
            final String rawExpectedResult = actionInput.getRawExpectedResult();
            final String servConfig = actionUtil.getServiceConfigVariable(actionInput);
            // Assigned before the check so the report and catch block can show the source even
            // when the step fails.
            sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);
            // When service data is null the action fails only if the service config is also blank.
            // Otherwise the service config stands in for it.
            if (actionInput.getServiceData() == null && TextUtils.hasBlank(servConfig)) {
                message = "ServiceConfig is missing.";
                catsLogger.info("Service Config column is empty . Please provide the data in empty column");
                actionResult.setDoneFailed();
            } else {
                // The source is fetched again with the same OrDefault accessor, matching what
                // sourceFile holds.
                actionValue = CATSXmlAndJsonService.setNodesValue(actionUtil.getServiceSourceValueOrDefault(actionInput), actionUtil.getServiceDataVO(actionInput));
                // A blank output passes with a "blank" message and is not written through
                // setExpectedResult.
                if (!TextUtils.hasBlank(actionValue)) {
                    actionUtil.setExpectedResult(actionValue, actionInput);
                    message = "Node content is stored in " + rawExpectedResult;
                } else {
                    message = "Node content is blank and stored in " + rawExpectedResult;
                }
                actionResult.setDonePassed();
            }
            actionResult.setActualResult(message);
            // The report frames the source and the output with separator lines, with "Output Data"
            // between them and the output last.
            actionResult
                    .setServiceResult("Service Source:\n==========================================\n" + sourceFile + "\n==========================================\n" + "Output Data"
                            + "\n==========================================\n" + actionValue);

        } catch (final Exception e) {
            // The failure code and a 255-character truncated message are recorded and the action
            // is marked failed.
            actionResult.setDoneFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            catsLogger.error("Unable to perform action " + e.getMessage());
            actionResult.setActualResult(TextUtils.truncateWithEllipsis(e.getMessage(), 255));
            catsLogger.debug(e.getMessage(), e);
            // Only the source is reported here, because no output exists after a failure.
            actionResult.setServiceResult("Service Source:\n" + sourceFile);
        }

        return actionResult;
    }
}

package com.ixnevio.qa.cats.core.actions.services;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * The GetLastNode class is an implementation of Action class. It takes XML or
 * JSON as input and display last child node of root as output.
 */
public class GetLastNode extends Action {
    /**
     * Instantiates this class with the {@link ActionReportVO} object.
     *
     * @param action
     * @throws DriverNotInitializedException
     */

    public GetLastNode(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    /**
     * It takes XML or JSON as input from serviceConfig column and display
     * value last child node content as actual result.
     *
     * @return result as 1. Last child node value if service data xml contains
     * nodes 2. A failure message if there is no child node.
     */

    @Override
    public ActionResultVO execute() throws Exception {
        String message = "";
        ActionResultVO actionResult = new ActionResultVO();
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        String sourceFile = "";
        try {
            ActionInputVO actionInput = action.getActionInput();
            String rawExpectedResult = actionInput.getRawExpectedResult();
            actionInput.setExpectedResultForReport(rawExpectedResult);
            String servConfig = actionUtil.getServiceConfigVariable(actionInput);
            // Resolved before branching so the catch can still report the source when the lookup
            // throws.
            sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);
            // serviceConfig contains node
            if (actionInput.getServiceData() == null && TextUtils.hasBlank(servConfig)) {
                message = "ServiceConfig is missing.";
                catsLogger.debug("ServiceConfig column is empty . Please provide the data in empty column ");
                actionResult.setDoneFailed();
            } else {
                // Same call as GetFirstNode. Only the "last" selector differs.
                actionValue = CATSXmlAndJsonService.setNode(actionUtil.getServiceSourceValueOrDefault(actionInput), actionUtil.getServiceDataVO(actionInput), "last");
                // A blank node still ends as passed, and the expected-result variable is not
                // updated.
                if (!TextUtils.hasBlank(actionValue)) {
                    actionUtil.setExpectedResult(actionValue, actionInput);
                    message = "Node content is stored in " + rawExpectedResult;
                } else {
                    message = "Node content is blank and stored in " + rawExpectedResult;
                }
                actionResult.setDonePassed();
                actionResult.setActualResult(TextUtils.truncateWithEllipsis(message, 255));
                // The source and the output are each framed by separator lines.
                actionResult.setServiceResult("Service Source:\n" + "==========================================\n" + sourceFile + "\n==========================================\n" + "Output Data" + "\n==========================================\n" + actionValue);
            }
            actionResult.setActualResult(message);
        } catch (Exception e) {
            actionResult.setDoneFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            catsLogger.error("Unable to perform action " + e.getMessage());
            catsLogger.debug(e.getMessage(), e);
            // Exception text goes through truncateWithEllipsis with a 255 limit before it is
            // reported.
            actionResult.setActualResult(TextUtils.truncateWithEllipsis(e.getMessage(), 255));
            // On failure only the source is shown.
            actionResult.setServiceResult("Service Source:\n" + sourceFile);
        }
        return actionResult;
    }
}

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
 * The GetFirstNode class is an implementation of Action class. It takes XML or
 * JSON as input from serviceConfig column and display first child node of root
 * from input as output.
 */
public class GetFirstNode extends Action {
    /**
     * Instantiates this class with the {@link ActionReportVO} object.
     *
     * @param action
     * @throws DriverNotInitializedException
     */

    public GetFirstNode(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    /**
     * It takes XML or JSON as input from serviceConfig column and display first
     * child node of root from input as output.
     *
     * @return result as 1. First child node value if service data xml contains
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
            String servConfig = actionUtil.getServiceConfigVariable(actionInput);
            String rawExpectedResult = actionInput.getRawExpectedResult();
            actionInput.setExpectedResultForReport(rawExpectedResult);
            // Resolved before branching so the catch block can still show the source in the
            // service result.
            sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);
            // serviceConfig contains xml node or json node
            if (actionInput.getServiceData() == null && TextUtils.hasBlank(servConfig)) {
                message = "ServiceConfig is missing.";
                catsLogger.debug("ServiceConfig column is empty . Please provide the data in empty column ");
                actionResult.setDoneFailed();
            } else {
                // The "first" selector is what separates this from GetLastNode, which passes
                // "last" to the same call.
                actionValue = CATSXmlAndJsonService.setNode(actionUtil.getServiceSourceValueOrDefault(actionInput), actionUtil.getServiceDataVO(actionInput), "first");
                // A blank node still passes. The expected-result variable is then left as it was.
                if (!TextUtils.hasBlank(actionValue)) {
                    actionUtil.setExpectedResult(actionValue, actionInput);
                    message = "Node content is stored in " + rawExpectedResult;
                } else {
                    message = "Node content is blank and stored in " + rawExpectedResult;
                }
                actionResult.setDonePassed();
                actionResult.setActualResult(message);
                // Layout: the service source, then the output, each framed by separator lines.
                actionResult.setServiceResult("Service Source:\n" + "==========================================\n" + sourceFile + "\n==========================================\n" + "Output Data" + "\n==========================================\n" + actionValue);
            }
            actionResult.setActualResult(message);
        } catch (Exception e) {
            actionResult.setDoneFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            catsLogger.error("Unable to perform action " + e.getMessage());
            catsLogger.debug(e.getMessage(), e);
            // Exception text goes through truncateWithEllipsis with a 255 limit before it reaches
            // the report.
            actionResult.setActualResult(TextUtils.truncateWithEllipsis(e.getMessage(), 255));
            // On failure only the source is reported, with no output section.
            actionResult.setServiceResult("Service Source:\n" + sourceFile);
        }
        return actionResult;
    }
}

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
 * The GetNodeAttributeValue class is an implementation of {@code Action} class.
 * It takes XML and node string as input to provide first node attribute's value
 * of provided node as output. It takes input from columns applicationId (as
 * service source), paramValue (as node) and serviceConfig (as other variables
 * seprated by #).
 */
public class GetNodeAttributeValue extends Action {
    /**
     * Instantiates this class with the {@link ActionReportVO} object.
     *
     * @param action
     * @throws DriverNotInitializedException
     */

    public GetNodeAttributeValue(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    /**
     * Reads the attribute value of the node given in paramValue and stores it
     * in the expected result variable.
     *
     * @return result a message telling where the attribute value is stored, or
     * a failure if serviceConfig is missing or the lookup fails.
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

            // Uses getServiceSourceValue, with no default, unlike the node actions.
            sourceFile = actionUtil.getServiceSourceValue(actionInput);
            // serviceConfig is required here whether or not service data is present. A blank value
            // fails without any lookup.
            if (TextUtils.hasBlank(servConfig)) {
                message = "ServiceConfig is missing.";
                catsLogger.debug("ServiceConfig column is empty . Please provide the data in empty column ");
                actionResult.setDoneFailed();
            } else {
                // paramValue names the node and is trimmed, so surrounding spaces in the cell are
                // ignored. A null paramValue makes trim throw NullPointerException, which the
                // catch records as a failure.
                actionValue = CATSXmlAndJsonService.setNodeAttributeValue(
                        actionUtil.getParamValue(actionInput).trim(),
                        actionUtil.getServiceSourceValue(actionInput),
                        actionUtil.getServiceDataVO(actionInput),
                        actionResult);
                // A blank attribute value still passes. The expected-result variable is then left
                // unchanged.
                if (!TextUtils.hasBlank(actionValue)) {
                    actionUtil.setExpectedResult(actionValue, actionInput);
                    message = "Attribute value is stored in " + rawExpectedResult;
                } else {
                    message = "Attribute value is blank and stored in " + rawExpectedResult;
                }
                actionResult.setDonePassed();
                actionResult.setActualResult(message);
                // The source and the output are each framed by separator lines.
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
            // On failure only the source is reported.
            actionResult.setServiceResult("Service Source:\n" + sourceFile);
        }
        return actionResult;
    }
}

/*
 * Runs one service step that replaces a node value in the service source, using the resolved
 * test-data parameter and the service data VO, and stores the non-blank result as the expected
 * result. Unlike the sibling actions, execute decides pass or fail after the try/catch from a
 * single flag. That flag is set only when the service returns non-blank output. The message,
 * status and a report of source and output are always written once at the end, including after
 * exceptions.
 */
package com.ixnevio.qa.cats.core.actions.services;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DataParserException;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import javax.xml.xpath.XPathExpressionException;

public class ReplaceNodeValue extends Action {

    /**
     * Instantiates a new action.
     *
     * @param action the action report
     * @throws DriverNotInitializedException the driver not initialized exception
     */
    public ReplaceNodeValue(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        // Only a non-blank service result sets this; every other path, including both catches,
        // ends as failed.
        boolean serviceExecutionStatus = false;
        String message = "";
        ActionResultVO actionResult = new ActionResultVO();
        ActionUtility actionUtil = new ActionUtility();

        String actionValue = "";
        String sourceFile = "";

        try {
            final ActionInputVO actionInput = action.getActionInput();
            final String getRawTestData = actionUtil.getParamVariable(actionInput);
            final String servConfig = actionUtil.getServiceConfigVariable(actionInput);
            sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
            // Test data and service config must both be non-blank.
            if (TextUtils.hasBlank(getRawTestData, servConfig)) {
                message = "Mandatory columns are missing";
                catsLogger.info("Either TestData or ServiceConfig column is empty . Please provide the data in empty column");
                actionResult.setDoneFailed();
            } else {

                actionValue = CATSXmlAndJsonService.replaceNodeValueNew(actionUtil.getParamValue(actionInput), actionUtil.getServiceSourceValueOrDefault(actionInput),
                        actionUtil.getServiceDataVO(actionInput));
            }
            // This check also runs after the missing-columns branch. actionValue is still empty
            // there, so the message becomes the not-replaced text.
            if (!TextUtils.hasBlank(actionValue)) {
                serviceExecutionStatus = true;
                message = "Node Value is successfully replaced";
                actionUtil.setExpectedResult(actionValue, actionInput);
            } else {
                message = "Node Value is not successfully replaced";
            }
        } catch (final XPathExpressionException | DataParserException e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            catsLogger.error("ERROR processing the XML data replacing values");
            catsLogger.debug(e.getMessage(), e);
        } catch (final Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            catsLogger.error("Unable to perform action " + e.getMessage());
            // For other exceptions the raw exception message, not shortened, becomes the actual
            // result.
            message = e.getMessage();
            catsLogger.debug(e.getMessage(), e);

        }

        // The final status is set here, so the setDoneFailed calls in the catch blocks are
        // repeated rather than relied on.
        if (serviceExecutionStatus) {
            actionResult.setDonePassed();
            catsLogger.info(message);
            actionResult.setActualResult(message);
        } else {
            actionResult.setDoneFailed();
            actionResult.setActualResult(message);
            catsLogger.error(message);
        }
        // The report always includes the output section; after a failure it shows an empty output,
        // e.g. "Output Data: \n" followed by nothing.
        actionResult.setServiceResult("Service Source:\n" + sourceFile + "\n" + "Output Data" + ": \n" + actionValue);
        return actionResult;
    }
}

/*
 * Runs an XML schema-compliance check as a test action and turns its outcome into a pass or fail
 * ActionResultVO. The service config variable, service source value and service data are all read
 * from the action input through ActionUtility. CATSXMLService is asked to verify only when the
 * config variable is not blank. Exceptions raised while reading the input or verifying are caught
 * and recorded as the failure code and message, so they never leave execute.
 */
package com.ixnevio.qa.cats.core.actions.xml;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.service.CATSXMLService;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * {@summary : This class is used to Verify if the given XML is Schema compliant or not}
 *
 */
public class VerifyXMLSchemaCompliant extends Action {

    /**
     * @param action
     * @throws DriverNotInitializedException
     */
    public VerifyXMLSchemaCompliant(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside GetNodeValue As String Action Class");
        // Starts false, so every path that does not reach a true verification (blank config, a
        // false check or an exception) ends as failed.
        boolean serviceExecutionStatus = Boolean.FALSE;
        String message = null;
        ActionResultVO actionResult = new ActionResultVO();
        ActionUtility actionUtil = new ActionUtility();
        boolean actionValue = Boolean.FALSE;
        try {
            ActionInputVO actionInput = action.getActionInput();
            String servConfig = actionUtil.getServiceConfigVariable(actionInput);
            CATSXMLService xmlService = new CATSXMLService();
            // With a blank config variable the check is skipped and actionValue stays false, so
            // the action fails with the "not Schema Compliant" message even though only an info
            // line is logged.
            if (TextUtils.hasBlank(servConfig)) {
                catsLogger.info("Either ExpectedResult or ServiceSource column is empty . Please provide the data in empty column ");
            } else {
                actionValue = xmlService.verifyXMLSchemaCompliant(actionUtil.getServiceSourceValue(actionInput),
                        actionUtil.getServiceDataVO(actionInput));
            }

            if (actionValue) {
                serviceExecutionStatus = Boolean.TRUE;
                message = " Given XML is Schema Compliant ";
            } else {
                message = " Given XML is not Schema Compliant ";
            }

        } catch (Exception e) {
            // The failure code is the exception's simple class name, for example an IOException
            // gives "IOException", and the message becomes the exception's own message.
            actionResult.setFailureCode(e.getClass().getSimpleName());
            catsLogger.error(new StringBuilder().append("Unable to perform action ")
                    .append(e.getMessage()).toString());
            message = e.getMessage();
            catsLogger.debug(e.getMessage(), e);
        }
        // Pass or fail is decided in one place, so the message is both logged and stored as the
        // actual result on either branch.
        if (serviceExecutionStatus) {
            actionResult.setPassed();
            catsLogger.debug(message);
            actionResult.setActualResult(message);
        } else {
            actionResult.setFailed();
            actionResult.setActualResult(message);
            catsLogger.error(message);
        }

        return actionResult;
    }
}

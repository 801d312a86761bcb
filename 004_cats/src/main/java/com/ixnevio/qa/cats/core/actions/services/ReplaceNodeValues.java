/*
 * Runs one service step that replaces node values in the service source, using the resolved
 * test-data parameter and the service data VO, and stores the returned string as the expected
 * result. execute checks the mandatory inputs, calls CATSXmlAndJsonService.replaceNodeValuesNew
 * and compares its output with the source to pick a message. It stores the output and marks the
 * step passed in either case. It then writes the message and a source/output report to the
 * ActionResultVO. Exceptions raised inside the try block give a failed result with a shortened
 * message.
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

public class ReplaceNodeValues extends Action {
    /**
     * Constructor
     * 
     * @throws DriverNotInitializedException
     */
    public ReplaceNodeValues(ActionReportVO action) throws DriverNotInitializedException {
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
            final String getRawTestData = actionUtil.getParamVariable(actionInput);
            final String servConfig = actionUtil.getServiceConfigVariable(actionInput);
            // Assigned early so the catch block can still report the source after a failure.
            sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);
            final String rawExpectedResult = actionInput.getRawExpectedResult();
            // The raw expected result is copied for the report before it is overwritten by
            // setExpectedResult.
            actionInput.setExpectedResultForReport(rawExpectedResult);
            // Blank test data fails the action; blank service config only when service data is null,
            // as the service data then stands in for it.
            if (TextUtils.hasBlank(getRawTestData) || actionInput.getServiceData() == null && TextUtils.hasBlank(servConfig)) {
                message = "Mandatory columns are missing";
                catsLogger.info("Either TestData or ServiceConfig column is empty . Please provide the data in empty column");
                actionResult.setDoneFailed();
            } else {
                // The parameter value is resolved from the test data, while the source and VO come
                // from the service columns.
                actionValue = CATSXmlAndJsonService.replaceNodeValuesNew(actionUtil.getParamValue(actionInput), actionUtil.getServiceSourceValueOrDefault(actionInput),
                        actionUtil.getServiceDataVO(actionInput));

                // An output identical to the source is treated as no replacement. The output is
                // still stored and the step still passes, so only the message reflects it.
                if (!sourceFile.equals(actionValue)) {
                    message = "Node Values are successfully replaced and new String is stored in " + rawExpectedResult;
                } else {
                    message = "Node Values are not successfully replaced";
                }
                actionUtil.setExpectedResult(actionValue, actionInput);
                actionResult.setDonePassed();
            }
            actionResult.setActualResult(message);
            // The source and the output are each set off by separator lines, with the output shown
            // last.
            actionResult
                    .setServiceResult("Service Source:\n==========================================\n" + sourceFile + "\n==========================================\n" + "Output Data"
                            + "\n==========================================\n" + actionValue);
        } catch (final Exception e) {
            // The exception message is cut to 255 characters with an ellipsis, and the failure
            // code is the exception's simple class name.
            actionResult.setActualResult(TextUtils.truncateWithEllipsis(e.getMessage(), 255));
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            catsLogger.error("Unable to perform action " + e.getMessage());
            catsLogger.debug(e.getMessage(), e);
            actionResult.setServiceResult("Service Source:\n" + sourceFile);

        }
        return actionResult;
    }
}

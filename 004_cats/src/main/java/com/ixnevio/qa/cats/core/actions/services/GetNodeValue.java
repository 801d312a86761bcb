/*
 * Runs one service step that reads content from the service source using the service data VO and
 * saves the returned string into the expected-result variable. execute gathers its inputs from the
 * ActionInputVO through ActionUtility and passes the source and VO to
 * CATSXmlAndJsonService.setNodeValue. It stores a non-blank result through
 * ActionUtility.setExpectedResult and fills an ActionResultVO with status, message and a
 * source/output report. Exceptions raised inside the try block are caught and turned into a failed
 * result.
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

public class GetNodeValue extends Action {
    /**
     * Constructor
     * 
     * @throws DriverNotInitializedException
     */
    public GetNodeValue(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        // These start empty so the report strings below can still be built when the service call
        // is skipped or throws.
        String message = "";
        ActionResultVO actionResult = new ActionResultVO();
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        String sourceFile = "";

        try {
            final ActionInputVO actionInput = action.getActionInput();
            // The report shows the raw expected-result text, which the messages below also name as
            // the place the value is stored.
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
            String rawExpectedResult = actionInput.getRawExpectedResult();
            final String servConfig = actionUtil.getServiceConfigVariable(actionInput);
            sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);
            // Only a null VO together with a blank config fails here; a null VO with a config
            // present sets no status and leaves the message empty.
            if (actionUtil.getServiceDataVO(actionInput) == null) {
                if (TextUtils.hasBlank(servConfig)) {
                    message = "ServiceConfig is missing.";
                    catsLogger.info("Service Config column is empty . Please provide the data in empty column");
                    actionResult.setDoneFailed();
                }
            } else {
                actionValue = CATSXmlAndJsonService.setNodeValue(actionUtil.getServiceSourceValueOrDefault(actionInput),
                        actionUtil.getServiceDataVO(actionInput));
                // A blank result still passes but is not written through setExpectedResult.
                if (!TextUtils.hasBlank(actionValue)) {
                    actionUtil.setExpectedResult(actionValue, actionInput);
                    message = "Node content is stored in " + rawExpectedResult;
                } else {
                    message = "Node content is blank and stored in " + rawExpectedResult;
                }
                actionResult.setDonePassed();
            }

            // With source "<a/>" and output "x" this yields "Service Source:", a separator line,
            // "<a/>", a separator, "Output Data", a separator, then "x".
            actionResult.setServiceResult(
                    "Service Source:\n==========================================\n" + sourceFile + "\n==========================================\n" + "Output Data"
                            + "\n==========================================\n" + actionValue);
            actionResult.setActualResult(message);

        } catch (final Exception e) {
            // The failure code is the exception's simple class name, and sourceFile holds whatever
            // was read before the throw, possibly still empty.
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            actionResult.setActualResult("Unable to perform action " + e.getMessage());
            catsLogger.error("Unable to perform action " + e.getMessage());
            catsLogger.debug(e.getMessage(), e);
            actionResult.setServiceResult("Service Source:\n" + sourceFile);
        }

        return actionResult;
    }

}

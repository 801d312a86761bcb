/*
 * Checks the parent node name in a service source by calling
 * CATSXmlAndJsonService.verifyParentNodeName. The call receives the trimmed expected value, the
 * service source, the service data and the result object. Pass or fail is settled once, after the
 * try block, from serviceExecutionStatus. That flag becomes true only when the service returns
 * true, so blank inputs and exceptions both end in a failed step.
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

public class VerifyParentNodeName extends Action {

    public VerifyParentNodeName(final ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        boolean serviceExecutionStatus = Boolean.FALSE;
        String message = null;
        final ActionResultVO actionResult = new ActionResultVO();
        final ActionUtility actionUtil = new ActionUtility();
        boolean actionValue = Boolean.FALSE;
        String sourceFile = "";

        try {
            final ActionInputVO actionInput = this.action.getActionInput();
            final String getRawExpectedResult = actionUtil.getSetParamVariable(actionInput);
            final String servConfig = actionUtil.getServiceConfigVariable(actionInput);
            // This reads getServiceSourceValue, not the OrDefault variant the other node actions
            // use, both here and in the call below.
            sourceFile = actionUtil.getServiceSourceValue(actionInput);

			// A blank expected result or service config is only logged at info level; actionValue
			// stays false, so the step fails further down with the "not same" message.
			if (TextUtils.hasBlank(getRawExpectedResult, servConfig)) {
				this.catsLogger.info("Either ExpectedResult or ServiceSource column is empty . Please provide the data in empty column ");
			} else {
				// actionResult is passed in, so the service may record details on it before the
				// pass or fail is set here.
				actionValue = CATSXmlAndJsonService.verifyParentNodeName(actionUtil.getSetParamValue(actionInput).trim(),
						actionUtil.getServiceSourceValue(actionInput), actionUtil.getServiceDataVO(actionInput), actionResult);
			}

            if (actionValue) {
                serviceExecutionStatus = Boolean.TRUE;
                message = "Given attribute value is same as actual value ";
            } else {
                message = "Given attribute value is not same as actual value ";
            }

        } catch (final Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            this.catsLogger.error("Unable to perform action " + e.getMessage());
            // The exception message replaces the status message and is then logged as an error by
            // the failure branch below.
            message = e.getMessage();
            this.catsLogger.debug(e.getMessage(), e);
        }
        // Every path reaches this check, including after an exception, because only a true return
        // from the service sets the flag.
        if (serviceExecutionStatus) {
            actionResult.setPassed();
            this.catsLogger.info(message);
        } else {
            actionResult.setFailed();
            this.catsLogger.error(message);
        }

        actionResult.setServiceResult("Service Source:\n" + sourceFile);
        return actionResult;

    }

}

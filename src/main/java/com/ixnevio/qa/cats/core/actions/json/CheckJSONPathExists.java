/*
 * Tests whether a JSON path exists in service data and passes the answer on as a string parameter.
 * A non-empty parameter variable is required. The parameter value goes with the ServiceDataVO to
 * CATSJSONService.checkJSONPathExists, whose boolean becomes both the step status and the text
 * "true" or "false" given to setParam.
 */
package com.ixnevio.qa.cats.core.actions.json;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSJSONService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class CheckJSONPathExists extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(CheckJSONPathExists.class);

    public CheckJSONPathExists(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside Check JSON Path Exists Action Class");
        boolean serviceExecutionStatus = false;
        String message = "Finding JSON Path";
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        try {
            ActionInputVO actionInput = action.getActionInput();
            String getParamVar = actionUtil.getParamVariable(actionInput);
            // Get Service Data
            ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);

            CATSJSONService jsonService = new CATSJSONService();
            // Checked before any service call, so an empty variable gives a failed result with its
            // own message and setParam is never reached.
            if (getParamVar.isEmpty()) {
                return actionUtil.setActionResult(false, "no input parameter provided");
            } else {
                serviceExecutionStatus = jsonService.checkJSONPathExists(actionUtil.getParamValue(actionInput),
                        serviceDataVo);
            }
            // A missing path still reaches setParam, as "false", so the parameter is written on
            // both outcomes.
            actionValue = String.valueOf(serviceExecutionStatus);
            actionUtil.setParam(actionValue, actionInput);
        } catch (Exception e) {
            catsLogger.error("Unable to perform action " + e.getMessage());
            // Exceptions do not escape execute here; they become a result carrying the exception
            // message and whatever status was held at that point.
            return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
        }

        return actionUtil.setActionResult(serviceExecutionStatus, message);
    }

}

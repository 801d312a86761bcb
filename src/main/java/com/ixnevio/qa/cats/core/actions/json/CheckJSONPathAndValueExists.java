/*
 * Checks a JSON path against service data for a value through CATSJSONService and records the
 * boolean outcome. The step's parameter variable must be non-empty, or the action fails at once.
 * Otherwise the parameter value and the ServiceDataVO go to checkJsonPathForValue. Its result is
 * passed to setParam as the text "true" or "false", and setActionResult builds the returned
 * ActionResultVO.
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

public class CheckJSONPathAndValueExists extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(CheckJSONPathAndValueExists.class);

    public CheckJSONPathAndValueExists(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside Check JSON Path Value Action Class");
        boolean serviceExecutionStatus = false;
        String message = "Verifying JSON Path Value";
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        try {
            ActionInputVO actionInput = action.getActionInput();
            String getParamVar = actionUtil.getParamVariable(actionInput);
            // Get Service Data
            ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);

            CATSJSONService jsonService = new CATSJSONService();
            // An empty parameter variable returns a failure before the service is called, though
            // the service data has already been fetched by then.
            if (getParamVar.isEmpty()) {
                return actionUtil.setActionResult(false, "no input parameter provided");
            } else {
                serviceExecutionStatus = jsonService.checkJsonPathForValue(actionUtil.getParamValue(actionInput),
                        serviceDataVo);
            }

            actionValue = String.valueOf(serviceExecutionStatus);
            actionUtil.setParam(actionValue, actionInput);
        } catch (Exception e) {
            catsLogger.error("Unable to perform action " + e.getMessage());
            // The status keeps the value it held when the exception was thrown, so it is true only
            // if the check passed and setParam then failed. The exception message replaces the
            // normal message.
            return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
        }
        return actionUtil.setActionResult(serviceExecutionStatus, message);
    }

}

/*
 * Reads the value at a JSON path from service data through CATSJSONService.getJSONPathValue and
 * passes it to setParam. The step passes only when that value is non-null and non-empty. An empty
 * parameter variable fails the step before the lookup.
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

public class GetJSONPathValue extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(GetJSONPathValue.class);

    public GetJSONPathValue(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside Get JSON Path Value Action Class");
        boolean serviceExecutionStatus = false;
        String message = "Geting JSON Path Value";
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        try {
            ActionInputVO actionInput = action.getActionInput();
            String getParamVar = actionUtil.getParamVariable(actionInput);
            // Get Service Data
            ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);

            CATSJSONService jsonService = new CATSJSONService();
            if (getParamVar.isEmpty()) {
                return actionUtil.setActionResult(false, "no input parameter provided");
            } else {
                actionValue = jsonService.getJSONPathValue(actionUtil.getParamValue(actionInput), serviceDataVo);
                // Null and "" both count as not found, while any other string, even whitespace,
                // passes.
                if (actionValue != null && !actionValue.isEmpty()) {
                    serviceExecutionStatus = true;
                }
            }
            // The looked-up value is passed even when the step fails, so setParam may receive null
            // or an empty string.
            actionUtil.setParam(actionValue, actionInput);
        } catch (Exception e) {
            catsLogger.error("Unable to perform action " + e.getMessage());
            // Status is true here only if the value was found and setParam then threw.
            return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
        }

        // The message stays the same on pass and fail; only the status tells them apart.
        return actionUtil.setActionResult(serviceExecutionStatus, message);
    }

}

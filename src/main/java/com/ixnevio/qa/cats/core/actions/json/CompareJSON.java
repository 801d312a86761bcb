/*
 * Compares two JSON values with CATSJSONService.isJSONEqual and records whether they match. The
 * parameter value and the set-parameter value are both read from the step input and passed with
 * the ServiceDataVO. The boolean becomes the status and, as "true" or "false", the argument to
 * setParam.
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

public class CompareJSON extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(CompareJSON.class);

    public CompareJSON(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside Compare JSON Action Class");
        boolean serviceExecutionStatus = false;
        String message = "Checking 2 JSON objects are equal";
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        try {
            ActionInputVO actionInput = action.getActionInput();
            // Get Service Data
            ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);

            // Unlike the other JSON actions here, no empty-variable check comes before the call,
            // so whatever these two getters return goes straight to the comparison.
            String getParamValue = actionUtil.getParamValue(actionInput);
            String getsetParamValue = actionUtil.getSetParamValue(actionInput);
            CATSJSONService jsonService = new CATSJSONService();
            serviceExecutionStatus = jsonService.isJSONEqual(getParamValue, getsetParamValue, serviceDataVo);
            actionValue = String.valueOf(serviceExecutionStatus);
            actionUtil.setParam(actionValue, actionInput);
        } catch (Exception e) {
            catsLogger.error("Unable to perform action " + e.getMessage());
            // Any exception from the getters, the comparison or setParam yields a result whose
            // message is the exception message.
            return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
        }
        return actionUtil.setActionResult(serviceExecutionStatus, message);
    }

}

/*
 * Checks several JSON paths against service data at once and reports which ones are missing.
 * CATSJSONService.checkMultipleJSONPathsExist returns the paths it could not find. A null or empty
 * list passes the step, while any entries fail it and are passed to setParam as text. As in the
 * other JSON actions, an empty parameter variable fails the step before the service is asked.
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

import java.util.List;

public class CheckJSONPathsExist extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(CheckJSONPathsExist.class);

    public CheckJSONPathsExist(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside Check JSON Paths Exist Action Class");
        boolean serviceExecutionStatus = false;
        String message = "Finding JSON Paths";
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
                List<String> badNodeList = jsonService
                        .checkMultipleJSONPathsExist(actionUtil.getParamValue(actionInput), serviceDataVo);
                // A null list is treated the same as an empty one, so both count as every path
                // found.
                if (badNodeList != null && badNodeList.size() > 0) {
                    // One missing path is stored bare, and more than one use the list's toString
                    // form: a single miss gives $.a, two give [$.a, $.b].
                    if (badNodeList.size() == 1) {
                        actionValue = badNodeList.get(0);
                    } else {
                        actionValue = badNodeList.toString();
                    }
                    serviceExecutionStatus = false;
                } else {
                    serviceExecutionStatus = true;
                }

            }
            // On success actionValue is still the empty string, so setParam receives "" rather
            // than "true".
            actionUtil.setParam(actionValue, actionInput);
        } catch (Exception e) {
            catsLogger.error("Unable to perform action " + e.getMessage());
            return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
        }

        return actionUtil.setActionResult(serviceExecutionStatus, message);
    }

}

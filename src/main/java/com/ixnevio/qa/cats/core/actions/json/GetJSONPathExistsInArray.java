/*
 * Looks up a JSON path in service data and succeeds only when it matches exactly one element,
 * which it then hands to setParam as text. The path is the parameter value, and the match list
 * comes from CATSJSONService.getJsonObjectArrayForPath. An empty parameter variable fails the step
 * before that call.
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

import net.minidev.json.JSONArray;

public class GetJSONPathExistsInArray extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(GetJSONPathExistsInArray.class);

    public GetJSONPathExistsInArray(ActionReportVO action) throws DriverNotInitializedException {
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
            if (getParamVar.isEmpty()) {
                return actionUtil.setActionResult(false, "no input parameter provided");
            } else {
                JSONArray jsonArray = jsonService.getJsonObjectArrayForPath(actionUtil.getParamValue(actionInput),
                        serviceDataVo);
                // Exactly one match is required; zero matches and several matches both fail with
                // the same message and leave actionValue empty.
                if (jsonArray.size() == 1) {
                    serviceExecutionStatus = true;
                    message = "Node Exists";
                    // Every double quote in the element's string form is removed, so the text
                    // {"id":7} becomes {id:7}.
                    actionValue = jsonArray.get(0).toString().replace("\"", "");
                } else {
                    message = "Node does not exists";
                }

            }
            // Reached on both outcomes, so a failed lookup still writes the empty string.
            actionUtil.setParam(actionValue, actionInput);
        } catch (Exception e) {
            catsLogger.error("Unable to perform action " + e.getMessage());
            // A null array from the service throws at size() and is reported here with the
            // exception message.
            return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
        }

        return actionUtil.setActionResult(serviceExecutionStatus, message);
    }

}

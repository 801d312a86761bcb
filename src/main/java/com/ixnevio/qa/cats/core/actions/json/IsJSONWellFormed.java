package com.ixnevio.qa.cats.core.actions.json;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSJSONService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * <b>Keyword Name: Is JSON WellFormed</b>
 * 
 * <p>
 * This action is used check JSON is well formed or not
 * <p>
 * <b>ElementName</b> - n/a <b>TestData Column</b>- JSON <b>Expected Result
 * Column</b> - JSON Input JSON <b>Storedvariable Column</b> - Is JSON Well
 * Formed
 * 
 * <p>
 * 
 *
 */
public class IsJSONWellFormed extends Action {
    private static CATSLogger catsLogger = CATSLogger
            .getInstance(IsJSONWellFormed.class);

    /**
     * Constructor to intialize Action
     * 
     * @param action
     *        - Contains Testcase Line Status
     * 
     * @throws DriverNotInitializedException
     * 
     * 
     */
    public IsJSONWellFormed(ActionReportVO action)
            throws DriverNotInitializedException {
        super(action, false);
    }

    /**
     * The execute method will perform the action, store actual results
     * in the result object and return it.
     * 
     * @return the action result, status is (True - Passed, False - Failed)
     * 
     */
    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside Is JSON WellFormed Action Class");
        boolean serviceExecutionStatus = false;
        String message = "JSON Wellformedness";
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        try {
            ActionInputVO action = this.action.getActionInput();
            String getParamVar = actionUtil.getParamVariable(action);
            CATSJSONService jsonService = new CATSJSONService();
            // An empty parameter variable fails the step before any parsing, and the parameter is
            // not written.
            if (getParamVar.isEmpty()) {
                return actionUtil.setActionResult(false,
                        "no input parameter provided");
            }
            // The parameter's value, not its name, is what gets checked for well-formedness.
            serviceExecutionStatus = jsonService.isJSONWellFormed(actionUtil
                    .getParamValue(action));
            // The stored value is the text "true" or "false". Malformed JSON therefore fails the
            // step and still writes "false".
            actionValue = String.valueOf(serviceExecutionStatus);
            actionUtil.setParam(actionValue, action);

        } catch (Exception e) {
            // On exception nothing is written to the parameter, and the result carries the
            // exception message.
            catsLogger.error(new StringBuilder("Unable to perform action ")
                    .append(e.getMessage()).toString());
            return actionUtil.setActionResult(serviceExecutionStatus,
                    e.getMessage());
        }
        return actionUtil.setActionResult(serviceExecutionStatus,
                message);
    }

}

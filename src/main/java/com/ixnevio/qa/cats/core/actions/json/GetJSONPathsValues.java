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

/**
 * <b>Keyword Name: Get JSON Path Values</b>
 * 
 * <p>
 * This action is used to get values of provided paths in JSON
 * <p>
 * <b>ElementName</b> - n/a <b>TestData Column</b> - JSON Indicates Input JSON
 * <b>Expected Result Column</b> - n/a<b>Storedvariable Column</b> - Save JSON Values
 * as List
 * 
 * <p>
 * 
 *
 */
public class GetJSONPathsValues extends Action {
    private static CATSLogger catsLogger = CATSLogger
            .getInstance(GetJSONPathsValues.class);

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
    public GetJSONPathsValues(ActionReportVO action)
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
        catsLogger.debug("Inside Get JSON Path Value Action Class");
        boolean serviceExecutionStatus = false;
        String message = "Geting JSON Path Value";
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        try {
            ActionInputVO action = this.action.getActionInput();
            String getParamVar = actionUtil.getParamVariable(action);
            ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(action);
            CATSJSONService jsonService = new CATSJSONService();
            // An empty parameter variable fails the step at once, before any JSON is queried, and
            // the parameter is left untouched.
            if (getParamVar.isEmpty()) {
                return actionUtil.setActionResult(false,
                        "no input parameter provided");
            }
            // The lookup uses the parameter's value together with the service data, not the
            // variable name checked above.
            List<String> nodeValues = jsonService
                    .getJSONPathValues(actionUtil
                            .getParamValue(action),
                            serviceDataVo);
            // A null or empty result leaves the status false and actionValue as "", and that empty
            // string is still written below.
            if (nodeValues != null && nodeValues.size() > 0) {
                // A single match is stored as it is. Several matches are stored as the List's text
                // form, so the values a and b become "[a, b]".
                if (nodeValues.size() == 1) {
                    actionValue = nodeValues.get(0);
                } else {
                    actionValue = nodeValues.toString();
                }

                serviceExecutionStatus = true;
            }
            // This line runs whether or not anything matched, so an earlier value held in the
            // parameter never survives this step.
            actionUtil.setParam(actionValue, action);
        } catch (Exception e) {
            // An exception skips setParam. The reported status is whatever was reached before the
            // throw, and the exception message replaces the default message.
            catsLogger.error(new StringBuilder("Unable to perform action ")
                    .append(e.getMessage()).toString());
            return actionUtil.setActionResult(serviceExecutionStatus,
                    e.getMessage());
        }
        return actionUtil.setActionResult(serviceExecutionStatus,
                message);
    }

}

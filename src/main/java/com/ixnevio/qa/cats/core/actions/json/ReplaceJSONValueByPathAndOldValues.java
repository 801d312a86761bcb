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

/**
 * <b>Keyword Name: Replace JSON' List of Paths Old Values</b>
 * 
 * <p>
 * This action is used to Replace provided riginal JSON Value with user value based on old value
 * <p>
 * <b>ElementName</b> - n/a <b>TestData Column</b> - $JSONVAR
 * jsonpath&#42;&#124;&#42;oldValue&#42;&#124;&#42;newvalue&#42;&#124;&#42;,..your Input
 * Parameter JSONVAR which contains JSON <b>Expected Result Column</b> -
 * $NEWJSONVAR JSON to store Response JSON <b>Storedvariable Column</b> - JSON
 * Path Values as List
 * 
 * <p>
 * 
 *
 */
public class ReplaceJSONValueByPathAndOldValues extends Action {
    private static CATSLogger catsLogger = CATSLogger
            .getInstance(ReplaceJSONValueByPathAndOldValues.class);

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
    public ReplaceJSONValueByPathAndOldValues(ActionReportVO action)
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
        catsLogger.debug("Inside Replace JSON Paths Values Action Class");
        boolean serviceExecutionStatus = false;
        String message = "Replacing JSON PATHS Values";
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        try {
            ActionInputVO action = this.action.getActionInput();
            String getParamVar = actionUtil.getParamVariable(action);
            ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(action);
            CATSJSONService jsonService = new CATSJSONService();
            // With no parameter variable, the step fails at once and nothing is replaced.
            if (getParamVar.isEmpty()) {
                return actionUtil.setActionResult(false,
                        "no input parameter provided");
            }
            // The parameter value, carrying the JSON variable and a list of path, old-value and
            // new-value triples, is passed unsplit as one string.
            actionValue = jsonService
                    .replaceValuesByJsonPathsAndValues(
                            actionUtil.getParamValue(action),
                            serviceDataVo);
            // A non-empty result marks success. How many triples actually applied is not checked
            // here.
            if (actionValue != null && !actionValue.isEmpty()) {

                serviceExecutionStatus = true;
            }
            // This runs on both outcomes, so a null or "" result still overwrites the parameter.
            actionUtil.setParam(actionValue, action);
        } catch (Exception e) {
            // An exception skips setParam, leaving the parameter as it was, and its message
            // becomes the reported message.
            catsLogger.error(new StringBuilder("Unable to perform action ")
                    .append(e.getMessage()).toString());
            return actionUtil.setActionResult(serviceExecutionStatus,
                    e.getMessage());
        }
        return actionUtil.setActionResult(serviceExecutionStatus,
                message);
    }

}

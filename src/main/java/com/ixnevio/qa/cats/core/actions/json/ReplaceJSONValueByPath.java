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
 * <b>Keyword Name: Replace JSON' Path Value</b>
 * 
 * <p>
 * This action is used to Replace provided riginal JSON Value with user value
 * <p>
 * <b>ElementName</b> - n/a <b>TestData Column</b> - $JSONVAR
 * {path:value}##{jsonpath:newvalue}##.. your Input Parameter JSONVAR which
 * contains JSON <b>Expected Result Column</b> - $NEWJSONVAR JSON to store
 * Response JSON <b>Storedvariable Column</b> - JSON Path Values as List
 * 
 * <p>
 * 
 *
 */
public class ReplaceJSONValueByPath extends Action {
    private static CATSLogger catsLogger = CATSLogger
            .getInstance(ReplaceJSONValueByPath.class);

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
    public ReplaceJSONValueByPath(ActionReportVO action)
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
        catsLogger.debug("Inside Replace JSON Path Value Action Class");
        boolean serviceExecutionStatus = false;
        String message = "Replacing JSON Path Value";
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        try {
            ActionInputVO action = this.action.getActionInput();
            String getParamVar = actionUtil.getParamVariable(action);
            ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(action);
            CATSJSONService jsonService = new CATSJSONService();
            // Without a parameter variable the step fails immediately, and no replacement is
            // attempted.
            if (getParamVar.isEmpty()) {
                return actionUtil.setActionResult(false,
                        "no input parameter provided");
            }
            // The whole parameter value, JSON variable and path-value pairs alike, is passed as
            // one string. This class does no splitting of it.
            actionValue = jsonService
                    .replaceValueByJsonPath(
                            actionUtil.getParamValue(action),
                            serviceDataVo);
            // Any non-empty returned string counts as success. Its contents are not checked
            // against the input JSON.
            if (actionValue != null && !actionValue.isEmpty()) {

                serviceExecutionStatus = true;
            }
            // This runs on the failure path too, so a null or "" result overwrites what the
            // parameter held.
            actionUtil.setParam(actionValue, action);
        } catch (Exception e) {
            // An exception skips setParam, and the exception message becomes the reported message.
            catsLogger.error(new StringBuilder("Unable to perform action ")
                    .append(e.getMessage()).toString());
            return actionUtil.setActionResult(serviceExecutionStatus,
                    e.getMessage());
        }
        return actionUtil.setActionResult(serviceExecutionStatus,
                message);
    }

}

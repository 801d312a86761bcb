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
 * <b>Keyword Name: Replace JSON' Path's Old Value</b>
 * 
 * <p>
 * This action is used to Replace provided riginal JSON Value with user value based on old value
 * <p>
 * <b>ElementName</b> - n/a <b>TestData Column</b> - $JSONVAR
 * jsonpath&#42;&#124;&#42;oldValue&#42;&#124;&#42;newvalue&#42; your Input
 * Parameter JSONVAR which contains JSON <b>Expected Result Column</b> -
 * $NEWJSONVAR JSON to store Response JSON <b>Storedvariable Column</b> - JSON
 * Path Values as List
 * 
 * <p>
 * 
 *
 */
public class ReplaceJSONValueByPathAndOldValue extends Action {
    private static CATSLogger catsLogger = CATSLogger
            .getInstance(ReplaceJSONValueByPathAndOldValue.class);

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
    public ReplaceJSONValueByPathAndOldValue(ActionReportVO action)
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
        catsLogger
                .debug("Inside Replace JSON Path Value based on Old Value Action Class");
        boolean serviceExecutionStatus = false;
        String message = "Replacing JSON Path Value based on Old Value";
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        try {
            ActionInputVO action = this.action.getActionInput();
            String getParamVar = actionUtil.getParamVariable(action);
            ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(action);
            CATSJSONService jsonService = new CATSJSONService();
            // An empty parameter variable ends the step as failed before the JSON is touched.
            if (getParamVar.isEmpty()) {
                return actionUtil.setActionResult(false,
                        "no input parameter provided");
            }
            // The full parameter value, holding the JSON variable and the path, old-value and
            // new-value triple, goes to the service as one string. No parsing of it happens here.
            actionValue = jsonService
                    .replaceValueByJsonPathAndValue(
                            actionUtil.getParamValue(action),
                            serviceDataVo);
            // Success means only that a non-empty string came back. Whether the old value matched
            // is not checked here.
            if (actionValue != null && !actionValue.isEmpty()) {

                serviceExecutionStatus = true;
            }
            // The result is written even when it is null or "", replacing the parameter's earlier
            // value.
            actionUtil.setParam(actionValue, action);
        } catch (Exception e) {
            // On exception the parameter keeps its old value, and the exception message is
            // reported.
            catsLogger.error(new StringBuilder("Unable to perform action ")
                    .append(e.getMessage()).toString());
            return actionUtil.setActionResult(serviceExecutionStatus,
                    e.getMessage());
        }
        return actionUtil.setActionResult(serviceExecutionStatus,
                message);
    }

}

/*
 * Checks a JSON path and value given by the action's parameter against the service data and
 * records the boolean outcome. execute reads the parameter variable and the ServiceDataVO through
 * ActionUtility, asks CATSJSONService.checkJsonPathForValue for the answer, stores it as the text
 * true or false with setParam, and returns a result built by setActionResult.
 */
package com.ixnevio.qa.cats.core.actions.delete;

import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.base.ServicesAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSJSONService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class CheckJSONPathAndValueExists extends ServicesAction {

    public CheckJSONPathAndValueExists(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }
    
    private static CATSLogger catsLogger = CATSLogger.getInstance(CheckJSONPathAndValueExists.class);

	@Override
    public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside Check JSON Path Value Action Class");
        boolean serviceExecutionStatus = false;
        final String message = "Verifying JSON Path Value";
	    ActionUtility actionUtil = new ActionUtility();
	    String actionValue = "";
		
		try {

			ActionInputVO actionInput = action.getActionInput();
			final String getParamVar = actionUtil.getParamVariable(actionInput);
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
            final CATSJSONService jsonService = new CATSJSONService();
           
            // Check if user has provided some input. If not, fail the action
            if (getParamVar.isEmpty()) {
                return actionUtil.setActionResult(false, "no input parameter provided");
            }

            serviceExecutionStatus = jsonService.checkJsonPathForValue(actionUtil.getParamValue(actionInput),
            		serviceDataVo);

            // A passing check, for example, stores the string true.
            actionValue = String.valueOf(serviceExecutionStatus);
            actionUtil.setParam(actionValue, actionInput);
            
		}catch (Exception e) {
			catsLogger.error("Unable to perform action "+e.getMessage());
			// The status passed here is whatever was reached before the exception: false if the
			// check threw, true if it returned true and setParam then threw.
			return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
        }		
		
		return actionUtil.setActionResult(serviceExecutionStatus, message);
	}

}

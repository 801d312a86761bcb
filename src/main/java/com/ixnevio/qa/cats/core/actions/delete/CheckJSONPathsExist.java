/*
 * Checks that several JSON paths named by the action's parameter all exist in the service data.
 * CATSJSONService.checkMultipleJSONPathsExist returns the paths it could not find; execute turns
 * that list into a pass or fail status and writes the missing paths back to the parameter through
 * setParam before returning setActionResult.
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

import java.util.List;

public class CheckJSONPathsExist extends ServicesAction {
	
    public CheckJSONPathsExist(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }
    
    private static CATSLogger catsLogger = CATSLogger.getInstance(CheckJSONPathsExist.class);

	@Override
    public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside Check JSON Paths Exist Action Class");
        boolean serviceExecutionStatus = false;
        final String message = "Finding JSON Paths";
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

            List<String> badNodeList = jsonService.checkMultipleJSONPathsExist(actionUtil.getParamValue(actionInput),
            		serviceDataVo);
            
            // A null or empty list means every path was found: the status becomes true and the
            // stored value stays the empty string.
            if (null != badNodeList && badNodeList.size() > 0) {
            	// One missing path is stored as the bare path; two or more are stored with
            	// List.toString, for example [a, b].
            	if(badNodeList.size() == 1) {
            		actionValue = badNodeList.get(0);
            	}else {
            		actionValue = badNodeList.toString();
            	}          	
            	serviceExecutionStatus = false;
            }else {
            	serviceExecutionStatus = true;
            }
		
            actionUtil.setParam(actionValue, actionInput);

		}catch (Exception e) {
			catsLogger.error("Unable to perform action "+e.getMessage());
			// The status is still false here unless the list was null or empty and setParam then
			// threw.
			return actionUtil.setActionResult(serviceExecutionStatus, e.getMessage());
        }

		return actionUtil.setActionResult(serviceExecutionStatus, message);
	}

}

/*
 * Retrieves the permissions of the file named in the step's test data from CATSIOService and
 * reports them as the step's result. Any non-empty string passes, whatever permissions it
 * describes. The action checks only that something came back, not its content.
 */
package com.ixnevio.qa.cats.core.actions.io;

import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.base.ServicesAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSIOService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class GetFilePermissions extends ServicesAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(GetFilePermissions.class);

	public GetFilePermissions(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetFilePermissions Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			String testData = actionInput.getTestData();
			CATSIOService ioService = new CATSIOService();
			// The service is invoked before the raw test data and expected result are copied to
			// the report, so a throwing call leaves those report fields unset.
			actionValue = ioService.getPermissions(testData);
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			if (null != actionValue && !actionValue.isEmpty()) {
				actionResult.setDonePassed();
				actionResult.setActualResult("" + actionValue);
			} else {
				actionResult.setActualResult("File Operation failed");
				actionResult.setDoneFailed();
			}
			actionUtil.setExpectedResult(actionValue, actionInput);
			actionResult.setServiceResult(actionValue);
		} catch (Exception e) {
			// The exception is absorbed here, so execute returns a failed result instead of
			// throwing.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setActualResult("File Operation failed");
			actionResult.setDoneFailed();
		}
		return actionResult;
	}

}

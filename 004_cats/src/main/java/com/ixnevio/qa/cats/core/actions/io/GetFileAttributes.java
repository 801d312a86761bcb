/*
 * Runs one test step that passes the step's test data to CATSIOService.getFileAttributesAsString
 * and maps the returned text to a pass or fail ActionResultVO. The raw test data and expected
 * result go into the report fields before the service call, so they are recorded even if the call
 * throws.
 */
package com.ixnevio.qa.cats.core.actions.io;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSIOService;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class GetFileAttributes extends Action {
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(GetFileAttributes.class);

	public GetFileAttributes(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetFileAttributes Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			String testData = actionInput.getTestData();
			CATSIOService ioService = new CATSIOService();
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput
					.getRawExpectedResult());
			actionValue = ioService.getFileAttributesAsString(testData);
			// Pass or fail rests on TextUtils.hasBlank; a value it does not flag becomes the
			// actual result unchanged, and a flagged one gives a fixed failure message.
			if (!TextUtils.hasBlank(actionValue)) {
				actionResult.setDonePassed();
				actionResult.setActualResult(actionValue + "");
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("File Operation failed");
			}
			actionUtil.setExpectedResult(actionValue, actionInput);
			actionResult.setServiceResult(actionValue);
		} catch (Exception e) {
			// Any exception in the try ends here, such as a NullPointerException when the action
			// input is missing. Its simple class name becomes the failure code, and
			// setExpectedResult and setServiceResult are skipped.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setDoneFailed();
			actionResult.setActualResult("File Operation failed");
		}
		return actionResult;
	}
}

/*
 * Asks CATSIOService for the format of the file named in the step's test data and records whether
 * a format was determined. The step passes on any non-empty value except "Undetermined".
 * Otherwise, or when an exception is raised, it fails with a fixed message.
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

public class GetFileFormat extends ServicesAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(GetFileFormat.class);

	public GetFileFormat(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetFileFormat Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			String testdata = actionInput.getTestData();
			CATSIOService ioService = new CATSIOService();
			actionValue = ioService.getFileFormat(testdata);
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			// The "Undetermined" check ignores case. For example, "PDF" passes and becomes the
			// actual result, while "undetermined" or "UNDETERMINED" fails.
			if (null != actionValue && !actionValue.isEmpty() && !"Undetermined".equalsIgnoreCase(actionValue)) {
				actionResult.setActualResult("" + actionValue);
				actionResult.setDonePassed();
			} else {
				actionResult.setActualResult("File Operation failed");
				actionResult.setDoneFailed();
			}
			// The raw service value, even "Undetermined", is still handed to setExpectedResult and
			// stored as the service result. Only the actual result carries the failure message.
			actionUtil.setExpectedResult(actionValue, actionInput);
			actionResult.setServiceResult(actionValue);
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setActualResult("File Operation failed");
			actionResult.setDoneFailed();
		}
		return actionResult;
	}

}

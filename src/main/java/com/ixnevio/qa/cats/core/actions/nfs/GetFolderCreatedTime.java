/*
 * Runs one test step that asks the NFS service for a folder's creation time and turns the answer
 * into a pass or fail result. execute takes the test data and the service connection details from
 * the step's input and calls the service. It then copies the raw test data and raw expected result
 * into the report fields and hands the returned value to ActionUtility.setExpectedResult. A blank
 * value or any exception fails the step with the text "File Operation failed"; otherwise the step
 * passes with the time string as its actual result.
 */
package com.ixnevio.qa.cats.core.actions.nfs;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSNFSService;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class GetFolderCreatedTime extends Action {

	/**
	 * Static, so one logger is shared by every instance of this action.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetFolderCreatedTime.class);

	public GetFolderCreatedTime(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	/**
	 * Execute method of GetFolderCreatedTime class
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetFolderCreatedTime Action Class");

		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);

			String testdata = actionInput.getTestData();
			CATSNFSService nfsService = new CATSNFSService();
			// The test data goes to the service unchanged; if this call throws, the report fields
			// and setExpectedResult are skipped and control jumps to the catch block.
			actionValue = nfsService.getFolderCreatedTime(testdata, serviceDataVo);
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			// Only blankness is checked; any non-blank string, whatever its format, passes the
			// step.
			if (ValueUtils.anyBlank(actionValue)) {
				actionResult.setDoneFailed();
				actionResult.setActualResult("File Operation failed");
			} else {
				actionResult.setDonePassed();
				actionResult.setActualResult("" + actionValue);
			}
			// Runs after both branches, so a blank value is passed on here as well.
			actionUtil.setExpectedResult(actionValue, actionInput);
		} catch (Exception e) {
			// Also replaces a pass already set above if setExpectedResult throws.
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getMessage());
			actionResult.setActualResult("File Operation failed");
			catsLogger.error("Unable to perform action " + e.getMessage());
		}
		return actionResult;
	}

}

/*
 * Runs one test step that obtains a file's last modified date from CATSNFSService and records it
 * as the step's actual result. execute derives the service data from the step input, asks the
 * service for the date of the test data, and points the report fields at the raw test data and raw
 * expected result. ValueUtils.anyBlank, given the value as a one-element array, decides between
 * done-passed with the date and done-failed with File Operation failed.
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

public class GetFileLastModifiedDate extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(GetFileLastModifiedDate.class);

	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public GetFileLastModifiedDate(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, false);

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ixnevio.qa.cats.core.actions.base.Action#execute()
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetFileLastModifiedDate Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();

		try {

			ActionInputVO actionInput = action.getActionInput();

			ServiceDataVO serviceDataVo = actionUtil
					.getServiceDataVO(actionInput);

			String testdata = actionInput.getTestData();

			CATSNFSService nfsService = new CATSNFSService();

			actionValue = nfsService.getFileLastModifiedDate(testdata,
					serviceDataVo);
			// These report fields are set before the outcome is known, so they are filled for both
			// a passing and a failing value.
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput
					.getRawExpectedResult());
			if (!ValueUtils.anyBlank((new String[] { actionValue }))) {
				actionResult.setDonePassed();
				actionResult.setActualResult("" + actionValue);

			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("File Operation failed");
			}
			actionUtil.setExpectedResult(actionValue, actionInput);
		} catch (Exception e) {
			// In the catch, the result is marked done-failed first, and setExpectedResult is not
			// reached.
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getMessage());
			actionResult.setActualResult("File Operation failed");
			catsLogger.error("Unable to perform action " + e.getMessage());
		}
		return actionResult;

	}
}

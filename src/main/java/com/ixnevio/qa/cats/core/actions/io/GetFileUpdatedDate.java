/*
 * Reads the last-updated date of the file named by an action's test data through CATSIOService and
 * turns it into a pass or fail result for the report. execute builds a fresh ActionResultVO and
 * records the returned date as the actual result and the service result, and hands it to
 * ActionUtility as the expected result. Any exception is caught and becomes a failed result
 * instead of being thrown.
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

/**
 * The Class GetFileUpdatedDate. Used to get updated date of a file.
 * 
 */

public class GetFileUpdatedDate extends ServicesAction {

	/** The logger. */

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(GetFileUpdatedDate.class);

	/**
	 * Instantiates a new gets the file updated date.
	 * 
	 * @param action
	 *            the action
	 * @throws DriverNotInitializedException
	 *             the driver not initialized exception
	 */
	public GetFileUpdatedDate(ActionReportVO action)
			throws DriverNotInitializedException {
		// Passes the report entry up to ServicesAction; execute later reads its input through the
		// inherited action field.
		super(action, false);
	}

	/**
	 * Execute.
	 * 
	 * @return the action result
	 */
	@SuppressWarnings("unused")
	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetFileUpdatedDate Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		final ActionResultVO actionResult = new ActionResultVO();

		try {
			final ActionInputVO actionInput = action.getActionInput();
			final String testdata = actionInput.getTestData();

			final CATSIOService ioService = new CATSIOService();
			actionValue = ioService.getUpdatedDate(testdata);
			// This runs only after getUpdatedDate returns, so an exception from the service leaves
			// the report test data and expected result unset.
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput
					.setExpectedResultForReport(actionInput
							.getRawExpectedResult());

			// Any non-empty string counts as success: a returned date passes, while null or ""
			// gives the failure text.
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
			// The exception's simple class name becomes the failure code, e.g. a
			// NullPointerException gives "NullPointerException".
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setActualResult("File Operation failed");
			actionResult.setDoneFailed();
		}
		return actionResult;
	}

}

/*
 * Counts the files in the folder named by an action's test data through CATSIOService and reports
 * the count as a pass or fail result. execute turns the count into text and treats "-1" as a
 * failed lookup and any other value as success. It then stores that same text as the actual result
 * and the service result, and passes it to ActionUtility as the expected result. Exceptions from
 * reading the input or from the service are caught and become a failed result, with the
 * exception's class name as the failure code.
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
 * The Class GetFilesCountInFolder. Used to get total number of files at a
 * specified folder path.
 * 
 */

public class GetFilesCountInFolder extends ServicesAction {

	/** The logger. */

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(GetFilesCountInFolder.class);

	/**
	 * Instantiates a new gets the files count in folder.
	 * 
	 * @param action
	 *            the action
	 * @throws DriverNotInitializedException
	 *             the driver not initialized exception
	 */
	public GetFilesCountInFolder(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, false);
	}

	/**
	 * Execute.
	 * 
	 * @return the action result
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetFilesCountInFolder Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		final ActionResultVO actionResult = new ActionResultVO();

		try {
			final ActionInputVO actionInput = action.getActionInput();
			final String testData = actionInput.getTestData();

			final CATSIOService ioService = new CATSIOService();
			// The report fields are copied before the count is taken, so the report shows the raw
			// test data and expected result even when counting throws.
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput
					.setExpectedResultForReport(actionInput
							.getRawExpectedResult());
			// The count is compared as a string below, so 3 becomes "3" and passes, and a count of
			// 0 becomes "0" and also passes.
			actionValue = String.valueOf(ioService
					.getFilesCountInFolder(testData));

			// Only "-1" is rejected; equalsIgnoreCase acts like equals here because digits and the
			// minus sign have no case.
			if (null != actionValue && !actionValue.isEmpty()
					&& !"-1".equalsIgnoreCase(actionValue)) {
				actionResult.setDonePassed();
				actionResult.setActualResult("" + actionValue);
			} else {
				actionResult.setActualResult("File Operation failed");
				actionResult.setDoneFailed();
			}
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

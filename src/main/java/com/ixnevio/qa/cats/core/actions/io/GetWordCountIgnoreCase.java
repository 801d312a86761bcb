/*
 * Counts occurrences of the test data in a source resolved from the action input, calling
 * FileManager.countMatches with its third argument set to true. A non-blank count passes the
 * action and is reported. A blank count or any exception fails it with "File Operation failed".
 * The last service result joins the source and the count in one text.
 */
package com.ixnevio.qa.cats.core.actions.io;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileManager;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * <p>
 * This class gets the word count of the test data in a source file, ignoring case
 * </p>
 */
public class GetWordCountIgnoreCase extends Action {

	/** Logger object to perform logging operation. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetWordCountIgnoreCase.class);

	/**
	 * <p>
	 * GetWordCountIgnoreCase constructor
	 * </p>
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 * 
	 */
	public GetWordCountIgnoreCase(ActionReportVO action) throws DriverNotInitializedException {
		// The second base-class argument is false here, as in every action shown in this package.
		super(action, false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Action#execute()
	 */
	public ActionResultVO execute() throws Exception {

		catsLogger.debug("Inside GetWordCountIgnoreCase Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			String testData = actionInput.getTestData();
			// The source is resolved from the action input, separately from the test data that is
			// counted.
			String sourceFile = actionUtil.getServiceSourceValue(actionInput);

			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

			// Passing true is the only difference from the plain word count action, which passes
			// false for the same call. The count comes back as a String.
			actionValue = FileManager.countMatches(sourceFile, testData, true);

			if (!ValueUtils.anyBlank(actionValue)) {
				actionResult.setDonePassed();
				actionResult.setActualResult("" + actionValue);
				// The later setServiceResult call, which runs on both branches, follows this one
				// with the combined text.
				actionResult.setServiceResult(actionValue);
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("File Operation failed");
			}
			actionUtil.setExpectedResult(actionValue, actionInput);
			// For source "notes.txt" and count "2", this yields "Service
			// Source:\nnotes.txt\nOutput Data\n2".
			String serviceResult = new StringBuilder().append("Service Source:\n").append(sourceFile).append("\n")
					.append("Output Data").append("\n").append(actionValue).toString();
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			// Exceptions raised while resolving the source or counting skip the combined text.
			// Only the failure code, the logs and the failure message are recorded.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setDoneFailed();
			actionResult.setActualResult("File Operation failed");
		}
		return actionResult;
	}

}

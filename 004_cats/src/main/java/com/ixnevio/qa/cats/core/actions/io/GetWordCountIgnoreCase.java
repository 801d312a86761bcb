/*
 * Counts occurrences of the test data in the service source value and records the count as the
 * step result. The count comes from FileUtils2.countOccurrences called with true as the third
 * argument, the only difference from the two other counting actions in this package. A result
 * flagged by TextUtils.hasBlank fails the step; any other result passes it and becomes the actual
 * result. Afterwards the value is handed to ActionUtility, and a labelled source-and-output text
 * is stored as the service result. Exceptions fail the step with their simple class name as
 * failure code.
 */
package com.ixnevio.qa.cats.core.actions.io;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileUtils2;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * 
 * Get Word Count Action : ignore case
 * 
 *
 */
public class GetWordCountIgnoreCase extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetWordCountIgnoreCase.class);

	public GetWordCountIgnoreCase(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetWordCountIgnoreCase Action Class");
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		ActionResultVO actionResult = new ActionResultVO();
		try {
			ActionInputVO actionInput = action.getActionInput();
			String testData = actionInput.getTestData();
			// The source is resolved before the report fields are set, so if resolving it throws,
			// those fields are never filled.
			String sourceFile = actionUtil.getServiceSourceValue(actionInput);

			/*
			 * As it is no needed to assign value in test data or expected
			 * result, we are displaying raw values in the report
			 */
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			actionValue = FileUtils2.countOccurrences(sourceFile, testData, true);

			// failed
			if (TextUtils.hasBlank(actionValue)) {
				actionResult.setActualResult("File Operation failed");
				actionResult.setDoneFailed();
			} else {
				actionResult.setDonePassed();
				actionResult.setActualResult(actionValue+"");
				// On this path the value is set again below with the labelled source-and-output
				// text.
				actionResult.setServiceResult(actionValue);
			}
			actionUtil.setExpectedResult(actionValue, actionInput);
			// With source value S and count "2" this gives "Service Source:", S, "Output Data",
			// "2" on four lines; it is also built when the count is blank.
			String serviceResult = ("Service Source:\n" + sourceFile + "\n" + "Output Data" + "\n" + actionValue);
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setDoneFailed();
			actionResult.setActualResult("File Operation failed");
		}
		return actionResult;
	}
}

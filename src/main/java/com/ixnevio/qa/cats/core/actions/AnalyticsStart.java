/*
 * Starts HAR capture on the suite's WebProxy so later actions can read the traffic, with
 * AnalyticsEnd as the step that writes the capture out and ends it. When the suite has no proxy,
 * or the call throws, the step is marked done-failed.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.WebProxy;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class AnalyticsStart extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AnalyticsStart.class);

	public AnalyticsStart(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		actionResult.setWebAnalyticsAction(Boolean.TRUE);

		ActionInputVO actionInput = action.getActionInput();
		String suiteName = actionInput.getSuiteName();

		try {
			WebProxy analytics = CATSReportGenerator.getInstance(suiteName).getWebProxy();

			if (analytics != null) {
				analytics.createHarFile();
				actionResult.setActualResult("HarFile is capturing");
				actionResult.setDonePassed();
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("capturing web analytics is disabled for this suite");
				catsLogger.error("capturing web analytics is disabled for this suite");
			}

		} catch (Exception e) {
			// The exception's simple class name becomes the failure code and its message the
			// actual result; the stack trace is logged only at debug level.
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}
}

/*
 * Starts HAR capture through the suite's WebProxy when the suite configuration enables the proxy,
 * and reports the outcome as a web-analytics action result. The configuration is checked first. A
 * disabled proxy is reported as passed and ignored. An enabled proxy with no WebProxy instance
 * fails the step.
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

/**
 * This class is used for starting the HAR file capturing.
 */
public class ProxyStart extends Action {

	/**
	 * Object of {@link CATSLogger}
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(ProxyStart.class);

	/**
	 * Constructor to initialize preliminary activities.
	 * 
	 * @param actionReport
	 */
	public ProxyStart(ActionReportVO actionReport) throws DriverNotInitializedException {

		super(actionReport, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		// Set before any branch, so the result is marked as a web-analytics action whatever the
		// outcome.
		actionResult.setWebAnalyticsAction(Boolean.TRUE);
		ActionInputVO actionInput = this.action.getActionInput();
		String suiteName = actionInput.getSuiteName();
		try {
			WebProxy analytics = CATSReportGenerator.getInstance(suiteName).getWebProxy();

			// The comparison ignores case, so "YES" or "Yes" also enable capture, and any other
			// value, including empty, takes the ignored branch. A null setting would throw here
			// and be caught below as a failure.
			if (CATSReportGenerator.getInstance(suiteName).getConfigInfo().getProxyEnable().equalsIgnoreCase("yes")) {
				// A null WebProxy while the proxy is enabled means no proxy is attached for this
				// browser, so createHarFile is never called and the step fails.
				if (analytics != null) {
					analytics.createHarFile();
					actionResult.setActualResult("HarFile is capturing");
					actionResult.setDonePassed();
				} else {
					actionResult.setDoneFailed();
					actionResult.setActualResult("Proxy is disabled for this browser");
					catsLogger.error("Proxy is disabled for this browser");
				}
			} else {
				// A disabled proxy is not treated as an error: the step passes so the test carries
				// on.
				actionResult.setDonePassed();
				actionResult.setActualResult("Proxy is disabled hence ignored!!!");
			}

		} catch (Exception e) {
			// Any exception, including one from the configuration lookup, records the exception's
			// simple class name as failure code and its message as actual result.
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}

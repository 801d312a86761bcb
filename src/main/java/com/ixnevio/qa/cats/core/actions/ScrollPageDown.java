/*
 * Scrolls the browser window to the bottom of the page by running window.scrollTo with the body's
 * scrollHeight through the inherited driver. Script errors become a failed result carrying the
 * exception's simple class name and message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.JavascriptExecutor;

public class ScrollPageDown extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(ScrollPageDown.class);

	/**
	 * Constructor
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public ScrollPageDown(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		try {
			JavascriptExecutor jsExecutor = driver;
			// scrollTo is absolute, so running it twice leaves the page where it is. Content that
			// loads after the scroll can extend the page below this point.
			String script = "window.scrollTo(0, document.body.scrollHeight);";
			jsExecutor.executeScript(script);
			catsLogger.info("Scrolled bottom");
			actionResult.setPassed();
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}

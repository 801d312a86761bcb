/*
 * Saves a screenshot of the whole scrolled page as a PNG file, using Shutterbug with the
 * WHOLE_PAGE strategy. The file path is built from the screenshot.path property, then a date
 * folder, the test scenario and the test case id, then the test-data name plus a timestamp. An
 * UnreachableBrowserException is reported with the shared BROWSER_FAILURE message. Any other
 * exception stores its class name and message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.assertthat.selenium_shutterbug.core.Shutterbug;
import com.assertthat.selenium_shutterbug.utils.web.ScrollStrategy;
import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.utils.OSUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.openqa.selenium.remote.UnreachableBrowserException;

public class FullPageScreenCapture extends Action {

	// Creating Logger
	private static CATSLogger catsLogger = CATSLogger.getInstance(FullPageScreenCapture.class);

	// Creating the param constructor
	public FullPageScreenCapture(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		// initializing object and setting actual result to empty string
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		// This holds the full file path; screenshotPath, which differs only in case, is the
		// configured root folder.
		String screenShotPath = null;

		ActionInputVO actionInput = action.getActionInput();
		String screenshotPath = PropertiesCache.get("screenshot.path");
		String fileSeperator = OSUtils.getFileSeparator();
		// The month-first date becomes a folder, so all captures from one day fall under one
		// directory.
		DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
		Date date = new Date();

		// For test data "login", the file is
		// <root>/<MM-dd-yyyy>/<scenario>/<caseId>/login_<timestamp>.png. The timestamp suffix
		// keeps repeated captures with the same name apart as long as the timestamp value differs.
		String screenShotName = actionInput.getTestData();
		// path where snapshot need to be stored
		screenShotPath = screenshotPath + fileSeperator + dateFormat.format(date) + fileSeperator + action.getTestScenario()
				+ fileSeperator + action.getTestCaseId() + fileSeperator + screenShotName + "_"
				+ super.getTimeStampValue() + ".png";
		try {
			// the full page is only captured when a driver is present
			if(driver!=null) {
				Shutterbug.shootPage(driver, ScrollStrategy.WHOLE_PAGE).save(screenShotPath);
			}
			actionResult.setPassed();

			// Following exceptions are handled
		} catch (UnreachableBrowserException e) {
			// This catch must stay before the general Exception catch, since it is the more
			// specific type.
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}

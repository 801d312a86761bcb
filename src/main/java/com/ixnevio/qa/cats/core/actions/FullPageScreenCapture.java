/*
 * Takes a scrolled whole-page screenshot of the current browser with Shutterbug and records the
 * outcome in an ActionResultVO. The constructor passes true to the WebAction base, and execute
 * uses the driver field it inherits from there. execute first builds a target path from the
 * configured screenshot directory, the current date, the scenario, the test case id and a name
 * from the test data, and then saves the image to that path. An unreachable browser and any other
 * exception each become a failed result instead of propagating.
 */
package com.ixnevio.qa.cats.core.actions;

import com.assertthat.selenium_shutterbug.core.Shutterbug;
import com.assertthat.selenium_shutterbug.utils.web.ScrollStrategy;
import com.ixnevio.qa.cats.core.actions.base.WebAction;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.utils.CATSOSUtilities;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.openqa.selenium.remote.UnreachableBrowserException;

public class FullPageScreenCapture extends WebAction {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(FullPageScreenCapture.class);

	public FullPageScreenCapture(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		String screenShotPath = null;
		ActionInputVO actionInput = action.getActionInput();

		String screenshotPath = PropertiesCache.get("screenshot.path");
		String fileSeperator = CATSOSUtilities.getOSFileSeperator();
		DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
	    Date date = new Date();
	    String screenShotName = actionInput.getTestData();
	    // The path is screenshot.path, then a MM-dd-yyyy folder, the scenario, the test case id
	    // and a file named from the test data plus a timestamp suffix, all joined with the OS
	    // separator; test data "home" gives a file like home_<timestamp>.png.
	    screenShotPath = screenshotPath + fileSeperator + dateFormat.format(date) + fileSeperator + action.getTestScenario() + 
	    		fileSeperator + action.getTestCaseId() + fileSeperator + screenShotName + "_" + getTimeStampValue() + ".png";
		try {
			if (driver != null) {
				Shutterbug.shootPage(driver, ScrollStrategy.WHOLE_PAGE).save(screenShotPath);
			}
			actionResult.setPassed();
		} catch (UnreachableBrowserException e) {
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

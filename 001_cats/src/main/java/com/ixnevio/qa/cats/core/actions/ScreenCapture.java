package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionHelper;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.utils.OSUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * Saves a screenshot of the full page, the visible viewport only, or one element. Test data has
 * the form "name;VIEWPAGE".
 */
public class ScreenCapture extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ScreenCapture.class);

	public ScreenCapture(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String screenShotName = "";
		String finalScreenShotPath=null;
		try {
			// Empty test data still yields one empty element. A value made only of ";" yields
			// none, and tData[0] then throws.
			String[] tData = actionInput.getTestData().split("\\s*;\\s*");
			int argSize = tData.length;
			screenShotName = tData[0];
			// An absolute name is used as the file path exactly as given, with no date folder or
			// timestamp added.
			if(Paths.get(screenShotName).isAbsolute()){
				finalScreenShotPath = screenShotName;
			}else{
			String screenshotPath = PropertiesCache.get("screenshot.path");
			String fileSeperator = OSUtils.getFileSeparator();
			DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
			Date date = new Date();
			if (argSize > 0) {
				screenShotName = tData[0];
			} 
			// A relative name "home" becomes <screenshot.path>/<MM-dd-yyyy>/<scenario>/<test case
			// id>/home_<timestamp>.png.
			finalScreenShotPath = screenshotPath  + fileSeperator
					+ dateFormat.format(date) + fileSeperator +action.getTestScenario()
					+ fileSeperator + action.getTestCaseId() + fileSeperator
					+ screenShotName + "_" + getTimeStampValue()+ ".png";
			}
			LocatorVO objLocator = action.getActionInput().getEleLocator();
			String screenLinkPath = "";
			// Without an element locator, the page is captured. Only the viewport is captured when
			// the second field is VIEWPAGE in any case; otherwise the full page is.
			if (objLocator.isLocatorNull()) {
				if (argSize > 1 && tData[1] != null
						&& tData[1].equalsIgnoreCase("VIEWPAGE")) {
					screenLinkPath = ActionHelper.takeSnapshotViewPageOnly(
							action, driver, finalScreenShotPath);	
				} else {
					screenLinkPath = ActionHelper.takeSnapshotFullpage(action,
							driver, finalScreenShotPath);
				}
			} else {
				// When the element is not found, nothing is captured and the link path stays
				// empty.
				if (isElementExist(objLocator)) {
					screenLinkPath = ActionHelper.takeSnapshot(action, driver,
							element, finalScreenShotPath);
				}
			}
			actionResult.setPassed();
			// For relative names only, the returned link is resolved to an absolute path against
			// the working directory.
			if(!Paths.get(screenShotName).isAbsolute()){
			screenLinkPath=Paths.get(screenLinkPath).toFile().getAbsolutePath();
			}
			actionResult.setScreenLinkPath(screenLinkPath);
		} catch (UnreachableBrowserException e) {
			// An unreachable browser is reported with the shared browser-failure message instead
			// of the exception text.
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

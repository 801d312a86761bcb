/*
 * Runs a test step that drags across the middle of an installed mobile app's screen, from near its
 * left edge to near its right. The Config named by the step's test data decides whether the step
 * applies: only the APP browser value qualifies. For the install check, Android uses the package
 * name and iOS uses the bundle id. The drag points come from the screen size, and
 * AppUtils.scrolling performs the gesture with a TouchAction built on the same driver.
 */
package com.ixnevio.qa.cats.core.actions.delete;

import com.ixnevio.qa.cats.core.actions.base.ServicesAction;
import com.ixnevio.qa.cats.core.actions.util.AppCoordinate;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.Config;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.MobileElement;
import io.appium.java_client.TouchAction;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class AppScroll2Left extends ServicesAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppScroll2Left.class);
	
	public AppScroll2Left(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		
		ConfigService configService = new ConfigService();
		 ActionInputVO actionInput = action.getActionInput();
		
		String configId = actionInput.getTestData();
		// The lookup happens before the try, so an error from it, or a null config, is thrown to
		// the caller rather than reported as a failed result.
		Config config = configService.findById(configId);
		String browser = config.getBrowser();
		String platform = config.getPlatform();
		String bundleid = config.getBundleid();
		String pkgname = config.getPackagename();

		String pkgOrBundlID = "";
		try {
			if (browser.equalsIgnoreCase("APP")) {
				AppiumDriver<?> appiumDriver = null;

				// A platform that is neither Android nor iOS leaves appiumDriver null, so the step
				// fails without touching the screen.
				if (platform.equalsIgnoreCase("Android")) {
					appiumDriver = (io.appium.java_client.AppiumDriver) driver;
					pkgOrBundlID = pkgname;
					
				}

				else if (platform.equalsIgnoreCase("iOS")) {
					appiumDriver = (io.appium.java_client.AppiumDriver) driver;
					pkgOrBundlID = bundleid;
				}

				if (appiumDriver != null && appiumDriver.isAppInstalled(pkgOrBundlID)) {
					actionResult.setSnapShotReference(appiumDriver, element);

					TouchAction<?> scroll2Left = new TouchAction(appiumDriver);
					Dimension d = AppUtils.getDimesionOfScreen(appiumDriver);
					int y = d.height / 2;
					// Example: with a 1000-pixel width, if getPercentage gives 100, x1 is 100 and
					// x2 is 900, so the finger moves left to right along the horizontal middle
					// line.
					int x1 = AppUtils.getPercentage(d.width, 10);
					int x2 = (d.width - x1);

					AppCoordinate coordinate = new AppCoordinate(x1, y, x2, y);
					CATSLogger.log(coordinate.toString());
					// AppUtils.scrolling receives the TouchAction, the start and end points and
					// the driver; the step is marked passed only if it returns without throwing.
					AppUtils.scrolling(scroll2Left, coordinate, (AppiumDriver<MobileElement>) appiumDriver);
					catsLogger.info("Scrolled to bottom of the screen");
					actionResult.setActualResult("App Screen Scrolled Bottom");
					actionResult.setPassed();
				}

				else {
					actionResult.setActualResult("Scrolling Left failed");
					catsLogger.error("Scrolled to Left of the screen failed");
					actionResult.setFailed();
				}

			} else {
				actionResult.setFailed();
				actionResult.setActualResult(this.getClass().getName() + " is valid for App only");
			}

		} catch (NoSuchSessionException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			// Any other error, such as a NullPointerException from a null browser or platform
			// value, becomes a failed result whose failure code is the exception's simple class
			// name.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}
}

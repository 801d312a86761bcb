/*
 * Runs a test step that swipes an installed mobile app's screen toward its bottom. It looks up a
 * Config by the id held in the step's test data and uses the Config's browser and platform fields
 * to decide whether the step applies. For the install check it uses the package name on Android or
 * the bundle id on iOS. The gesture is sent through the driver as the mobile: swipe script.
 * Outcomes inside the try, including caught driver errors, are written to the returned
 * ActionResultVO rather than thrown.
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
import io.appium.java_client.TouchAction;

import java.util.HashMap;
import java.util.Map;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class AppScroll2Bottom extends ServicesAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppScroll2Bottom.class);

	public AppScroll2Bottom(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		// The Config lookup and the field reads run before the try, so an exception here, or a
		// null config, leaves execute by throwing instead of producing a failed result.
		ConfigService configService = new ConfigService();
		 ActionInputVO actionInput = action.getActionInput();

		String configId = actionInput.getTestData();
		Config config = configService.findById(configId);
		String browser = config.getBrowser();
		String platform = config.getPlatform();
		String bundleid = config.getBundleid();
		String pkgname = config.getPackagename();

		String pkgOrBundlID = "";
		try {
			if (browser.equalsIgnoreCase("APP")) {
				AppiumDriver<?> appiumDriver = null;
				// A platform other than Android or iOS leaves appiumDriver null, which sends
				// control to the failure branch below without touching the screen.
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

					TouchAction<?> scroll2Bottom = new TouchAction(appiumDriver);
					Dimension d = AppUtils.getDimesionOfScreen(appiumDriver);
					// Example: if getPercentage yields 200 for a 2000-pixel height, y1 is 1800, so
					// the coordinate runs at mid-width from near the bottom to near the top.
					int y2 = AppUtils.getPercentage(d.height, 10);
					int y1 = (d.height - y2);
					int x = d.getWidth() / 2;

					AppCoordinate coordinate = new AppCoordinate(x, y1, x, y2);
					// The coordinate is only written to the log; the swipe that actually runs is
					// the script call below, which takes a direction instead of points.
					CATSLogger.log(coordinate.toString());
					
					
					appiumDriver = (AppiumDriver) driver;
					JavascriptExecutor js = (JavascriptExecutor) appiumDriver;
					CATSLogger.log("driver assigned");

					// Scroll down
					Map<String, String> scrollObject = new HashMap<>();
					CATSLogger.log("map assigned");

					// A finger moving up brings lower content into view, so a swipe with direction
					// up moves the view toward the bottom.
					scrollObject.put("direction", "up");

					js.executeScript("mobile: swipe", scrollObject);

					
					catsLogger.info("Scrolled to bottom of the screen");
					actionResult.setActualResult("App Screen Scrolled Bottom");
					actionResult.setPassed();
				}

				else {
					actionResult.setActualResult("Scrolling to bottom failed");
					catsLogger.error("Scrolled to bottom of the screen failed");
					actionResult.setFailed();
				}

			} else {
				actionResult.setFailed();
				actionResult.setActualResult(this.getClass().getName() + " is valid for App only");
			}

		} catch (NoSuchSessionException e) {
			actionResult.setFailed();
			// The failure code is the simple class name of the caught exception, for example
			// NoSuchSessionException.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			// Other errors pass their own message through, including a null browser or platform
			// value, whose equalsIgnoreCase call lands here as a NullPointerException.
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}
}

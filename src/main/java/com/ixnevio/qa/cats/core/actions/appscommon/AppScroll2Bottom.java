/*
 * Performs a single upward swipe on the app screen through Appium's mobile: swipe script, after
 * confirming that the configured app is installed. execute loads a Config record through
 * ConfigService and uses its platform to pick the identifier to check: the package name on
 * Android, the bundle id on iOS. It then records a snapshot reference and runs the script on the
 * shared driver. It also works out a vertical AppCoordinate from the screen size and prints it. A
 * missing app, a non-APP browser or an exception comes back as a failed ActionResultVO.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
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
import io.appium.java_client.PerformsTouchActions;
import io.appium.java_client.TouchAction;

import java.util.HashMap;
import java.util.Map;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * Swipes the app screen up once. Browser, platform and app identifiers come from the Config
 * record whose id is in Test Data, not from getConfigInfo().
 */
public class AppScroll2Bottom extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppScroll2Bottom.class);

	public AppScroll2Bottom(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);

	}

	@Override
	public ActionResultVO execute() throws Exception {
		
		ActionResultVO actionResult = new ActionResultVO();

		actionResult.setActualResult("");

		// The config lookup and field reads sit before the try block. If findById throws or
		// returns null, the exception leaves execute instead of becoming a failed result.
		ConfigService configService = new ConfigService();
		ActionInputVO actionInput = action.getActionInput();
		String configId = actionInput.getTestData();
		Config config = configService.findById(configId);
		String browser = config.getBrowser();
		String platform = config.getPlatform();
		String bundleid = config.getBundleid();
		String pkgname = config.getPackagename();
		
		// Stays empty unless the Android or iOS branch below replaces it.
		String pkgOrBundlID = "";

		try {
				
			if (browser.equalsIgnoreCase("APP")) {
				// If platform is neither Android nor iOS, this stays null. The isAppInstalled call
				// then throws NullPointerException, which the generic handler reports as a
				// failure.
				AppiumDriver<?> appiumDriver = null;
				
				if(platform.equalsIgnoreCase("Android")){
					// Both branches cast the same inherited driver; only the identifier passed to
					// isAppInstalled differs.
					appiumDriver = (AppiumDriver<?>)driver;
					pkgOrBundlID = pkgname;
				}
				
				else if(platform.equalsIgnoreCase("iOS")){
					appiumDriver = (AppiumDriver<?>)driver;
					pkgOrBundlID = bundleid;
				}
								
				if(appiumDriver.isAppInstalled(pkgOrBundlID)){
					// The snapshot reference is set only on the installed-app path; the other
					// outcomes leave it unset.
					actionResult.setSnapShotReference(appiumDriver, element);

					// Scroll to bottom

					// initialize the touch action
					TouchAction scroll2Bottom = new TouchAction((PerformsTouchActions) appiumDriver);

					// get screen dimensions
					Dimension d = AppUtils.getDimesionOfScreen(appiumDriver);

					// find y co-ordinate
					int y2 = AppUtils.getPercentage(d.height, 10);
					// y1 mirrors y2 from the bottom edge. With a height of 2000 and getPercentage
					// returning 200, y1 is 1800 and the coordinate holds x, 1800, x, 200 at the
					// horizontal centre.
					int y1 = d.height - y2;

					// find x co-ordinate
					int x = d.getWidth() / 2;
					AppCoordinate coordinate = new AppCoordinate(x, y1, x, y2);
					System.out.println(coordinate.toString());
					// The swipe is sent as Appium's "mobile: swipe" script with direction "up",
					// through the driver cast to JavascriptExecutor.
					JavascriptExecutor js = (JavascriptExecutor) driver;
					System.out.println("driver assigned");
					Map<String, String> scrollObject = new HashMap<String, String>();
					System.out.println("map assigned");
					scrollObject.put("direction", "up");
					// One call performs one swipe; the action does not repeat until the end of the
					// content is reached.
					js.executeScript("mobile: swipe", scrollObject);
					catsLogger.info("Scrolled to bottom of the screen");

					actionResult.setActualResult("App Screen Scrolled Bottom");
					actionResult.setPassed();
				} else {
					// Reached when isAppInstalled is false for the chosen identifier; no swipe is
					// attempted.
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
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);

		} catch (UnreachableBrowserException e) {
			
			// Logged only at debug level, with the shared BROWSER_FAILURE message as the actual
			// result instead of the exception text.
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

/*
 * Swipes horizontally across the vertical middle of the app screen once the configured app is
 * confirmed installed. execute loads the Config record named by Test Data and picks the Android
 * package name or the iOS bundle id for the installation check. It sizes an AppCoordinate from the
 * screen dimensions and passes it, with a TouchAction and the driver, to AppUtils.scrolling. A
 * non-APP browser, a missing app or an exception gives a failed ActionResultVO.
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
import io.appium.java_client.MobileElement;
import io.appium.java_client.PerformsTouchActions;
import io.appium.java_client.TouchAction;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class AppScroll2Right extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppScroll2Right.class);

	public AppScroll2Right(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);

	}

	@Override
	public ActionResultVO execute() throws Exception {
		
		ActionResultVO actionResult = new ActionResultVO();

		actionResult.setActualResult("");

		// Because the lookup is outside the try block, an exception from findById, or from reading
		// a null Config, leaves execute uncaught.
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
				// Left null when platform is neither Android nor iOS. The isAppInstalled call then
				// throws NullPointerException, which the generic handler reports as a failure.
				AppiumDriver<?> appiumDriver = null;
				
				if(platform.equalsIgnoreCase("Android")){
					appiumDriver = (AppiumDriver<?>)driver;
					pkgOrBundlID = pkgname;
				}
				
				else if(platform.equalsIgnoreCase("iOS")){
					// The same inherited driver is cast on both platforms; the branches differ
					// only in the identifier checked.
					appiumDriver = (AppiumDriver<?>)driver;
					pkgOrBundlID = bundleid;
				}
								
				if(appiumDriver.isAppInstalled(pkgOrBundlID)){
					actionResult.setSnapShotReference(appiumDriver, element);

					// Scroll to right

					// initialize the touch action
					TouchAction<?> scroll2Right = new TouchAction((PerformsTouchActions) appiumDriver);

					// get screen dimensions
					Dimension d = AppUtils.getDimesionOfScreen(appiumDriver);

					// find y co-ordinate
					int y = d.height / 2;

					// find x co-ordinates
					int x2 = AppUtils.getPercentage(d.width, 10);
					// x1 mirrors x2 from the right edge. With a width of 1080 and getPercentage
					// returning 108, x1 is 972 and x2 is 108.
					int x1 = d.width - x2;
					// The arguments are (x1, y, x2, y), so the right-side x comes first, the
					// reverse of AppScroll2Left. With the widths above this gives 972, y, 108, y.
					AppCoordinate coordinate = new AppCoordinate(x1, y, x2, y);
					System.out.println(coordinate.toString());
					// The driver is cast only to match AppUtils.scrolling's parameter type; it is
					// the same object.
					AppUtils.scrolling(scroll2Right, coordinate, (AppiumDriver<MobileElement>) appiumDriver);   	
					catsLogger.info("Scrolled to bottom of the screen");

					actionResult.setActualResult("App Screen Scrolled Bottom");
					actionResult.setPassed();
				} else {
					// Reached when isAppInstalled returns false; the scroll is skipped.
					actionResult.setActualResult("Scrolling Right failed");
					catsLogger.error("Scrolled to right of the screen failed");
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
			
			// The actual result carries the shared BROWSER_FAILURE message, and the exception is
			// logged only at debug level.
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

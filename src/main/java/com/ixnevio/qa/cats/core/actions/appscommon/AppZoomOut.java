/*
 * Performs a pinch at the screen centre of an installed app and reports it as a zoom out. The
 * expected result is turned into a key that loads an ObjectRepository entry, and the locator's
 * element is found on the shared driver before any platform check. The gesture runs only when the
 * browser setting is APP, the app for the package name (Android) or bundle ID (iOS) is installed,
 * the locator matches a mobile element and the repository entry resolves to an element. Every
 * other outcome, including thrown exceptions, becomes a failed result.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.actions.util.CreativeTestUtil;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.service.ObjectRepositoryService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.MultiTouchAction;
import io.appium.java_client.PerformsTouchActions;
import io.appium.java_client.TouchAction;
import io.appium.java_client.android.AndroidDriver;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class AppZoomOut extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppZoomOut.class);

	public AppZoomOut(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);

	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResultVo = new ActionResultVO();
		actionResultVo.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		// All four configuration values are read up front; the platform decides which of pkgName
		// and bundleID is used.
		String browser = this.getConfigInfo().getBrowser();
		String platform = this.getConfigInfo().getPlatform();
		String pkgName = this.getConfigInfo().getPackagename();
		String bundleID = this.getConfigInfo().getBundleid();
		String pkgOrBundlID = "";
		LocatorVO objLocator = actionInput.getEleLocator();
		ObjectRepositoryService objservice = new ObjectRepositoryService();

		try {
			// Trimmed and used to build the object repository key; a null expected result throws
			// here, inside the try, and ends as a failed result.
			String expectedResult = actionInput.getExpectedResult().trim();
			String key = CreativeTestUtil.getKey(expectedResult);
			// The entry is used only later, when getElementByObjectRef takes part in the existence
			// check before the gesture.
			ObjectRepository objectRepo = objservice.findByKey(key);
			// Looked up inside the try, so a missing element ends as a failed result.
			WebElement element = driver.findElement(this.getElement(objLocator));

			// Browser must be "APP", ignoring case; any other value fails with a message naming
			// this class.
			if (browser.equalsIgnoreCase("APP")) {

				// Stays null for a platform other than Android or iOS, so isAppInstalled then
				// throws NullPointerException and the generic catch records a failed result.
				AppiumDriver<?> appiumDriver = null;
				if (platform.equalsIgnoreCase("Android")) {
					appiumDriver = (AppiumDriver<?>) driver;

					pkgOrBundlID = pkgName;
				} else if (platform.equalsIgnoreCase("iOS")) {

					appiumDriver = (AppiumDriver<?>) driver;
					pkgOrBundlID = bundleID;
				}
				if (appiumDriver.isAppInstalled(pkgOrBundlID)) {
					// Both checks must hold; the repository reference is checked only after the
					// locator has matched a mobile element.
					if (isMobileElementExist(objLocator) && getElementByObjectRef(objectRepo) != null) {

						actionResultVo.setSnapShotReference(appiumDriver, element);
						appiumDriver = (AppiumDriver<?>) driver;

						TouchAction<?> aapZoomin1 = new TouchAction((PerformsTouchActions) appiumDriver);
						TouchAction<?> aapZoomin2 = new TouchAction((PerformsTouchActions) appiumDriver);
						MultiTouchAction multitouch = new MultiTouchAction((PerformsTouchActions) appiumDriver);

						// AppUtils supplies the screen size, so the pinch is placed by the screen
						// and not by the element's position.
						Dimension d = AppUtils.getDimesionOfScreen(appiumDriver);
						// Screen centre, e.g. 1080x1920 gives width 540 and height 960.
						int height = d.height / 2;
						int width = d.width / 2;
						// With those numbers the first touch goes from (540, 1060) to (540,
						// 960), the second from (540, 860) to (540, 959): they start 200
						// pixels apart and each moves 100 towards the other.
						aapZoomin1.press(AppUtils.getPoint(width, height + 100)).waitAction()
								.moveTo(AppUtils.getPoint(width, height)).release();
						aapZoomin2.press(AppUtils.getPoint(width, height - 100)).waitAction()
								.moveTo(AppUtils.getPoint(width, height - 1)).release();
						// Both touches are added before perform, so they run together as two
						// fingers.
						multitouch.add(aapZoomin1).add(aapZoomin2);
						multitouch.perform();
						catsLogger.info("Zoomed out Succesful");
						actionResultVo.setActualResult("Zoomed out");
						actionResultVo.setPassed();

					} else {

						actionResultVo.setActualResult("Element doesn't exist");
						catsLogger.error("Field element doesn't exist");
						actionResultVo.setFailed();

					}
				} else {
					// Reached when isAppInstalled returns false for the chosen package or bundle
					// ID.
					actionResultVo.setFailed();
					actionResultVo.setActualResult("Invalid Platform");
				}
			}

			else {
				actionResultVo.setFailed();
				actionResultVo.setActualResult(getClass().getName()+ " is valid for App only");
			}
		} catch (NoSuchSessionException e) {
			actionResultVo.setFailed();
			actionResultVo.setFailureCode(e.getClass().getSimpleName());
			actionResultVo.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (UnreachableBrowserException unreachableBrowserException) {
			// An unreachable driver server is reported with the BROWSER_FAILURE message instead of
			// the exception text.
			actionResultVo.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResultVo.setFailed();
			actionResultVo.setFailureCode(unreachableBrowserException.getClass().getSimpleName());
		} catch (Exception e) {
			// Any other exception, including one from the key, repository or element lookups
			// above, becomes a failed result with its simple class name as the failure code.
			actionResultVo.setFailed();
			actionResultVo.setFailureCode(e.getClass().getSimpleName());
			actionResultVo.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResultVo;
	}

}

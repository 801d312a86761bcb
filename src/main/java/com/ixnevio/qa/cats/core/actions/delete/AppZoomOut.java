/*
 * Performs a pinch gesture at the centre of the screen of an installed Android or iOS app and
 * reports the outcome as an ActionResultVO. execute first derives a repository key from the
 * expected result, looks up the object repository entry and the element, and only then checks that
 * the browser setting is APP, that the platform is known and that the app is installed. The
 * gesture runs only when both the locator and the repository entry resolve. Exceptions raised
 * after the configuration is read are caught and recorded as a failed result.
 */
package com.ixnevio.qa.cats.core.actions.delete;

import com.ixnevio.qa.cats.core.actions.base.ServicesAction;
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

import org.openqa.selenium.Dimension;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 *	This class is used to zoom out on mobile.
 */
public class AppZoomOut extends ServicesAction {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppZoomOut.class);

	public AppZoomOut(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		String browser = getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();
		String pkgName = getConfigInfo().getPackagename();
		String bundleId = getConfigInfo().getBundleid();
		// Stays empty unless the platform is Android or iOS; it then holds the package name or the
		// bundle ID that isAppInstalled checks.
		String pkgOrBundlID = "";
		LocatorVO objLocator = actionInput.getEleLocator();
		ObjectRepositoryService objservice = new ObjectRepositoryService();

		try {
			// Trimming throws if there is no expected result. Since this runs inside the try, that
			// exception becomes a failed result.
			String expectedResult = actionInput.getExpectedResult().trim();
			String key = CreativeTestUtil.getKey(expectedResult);
			ObjectRepository objectRepo = objservice.findByKey(key);
			// This lookup is also inside the try, so a missing element ends as a failed result.
			WebElement element = driver.findElement(getElement(objLocator));

			// Because the lookups above run first, a missing element fails with the exception's
			// message even when the browser is not APP.
			if (browser.equalsIgnoreCase("APP")) {
                AppiumDriver<?> appiumDriver = null;

                if (platform.equalsIgnoreCase("Android")) {
                    // The same driver is cast for both platforms; a driver that is not an
                    // AppiumDriver throws ClassCastException, which the generic catch turns into a
                    // failed result.
                    appiumDriver= (AppiumDriver<?>)driver;
                    pkgOrBundlID = pkgName;
                }
                else if (platform.equalsIgnoreCase("iOS")){
                    appiumDriver= (AppiumDriver<?>)driver;
                    pkgOrBundlID = bundleId;
                }
				// Another platform leaves appiumDriver null, and an app that is not installed
				// fails the check too; both end in the Invalid Platform result below.
				if (appiumDriver != null && appiumDriver.isAppInstalled(pkgOrBundlID) ) {

					// Both the locator and the repository entry found by key must resolve; if
					// either is missing the result is Element doesn't exist, with no failure code
					// set.
					if (isMobileElementExist(objLocator) && (getElementByObjectRef(objectRepo) != null)) {
						actionResult.setSnapShotReference(appiumDriver, element);
                        TouchAction<?> aapZoomin1 = new TouchAction((PerformsTouchActions)appiumDriver);
                        TouchAction<?> aapZoomin2 = new TouchAction((PerformsTouchActions)appiumDriver);
													
						MultiTouchAction multitouch = new MultiTouchAction((PerformsTouchActions)appiumDriver);
													
						// Get dimension
                        Dimension screenDimension= AppUtils.getDimesionOfScreen(appiumDriver);
                        // Integer halving gives the screen centre: for a 1080 by 1920 screen,
                        // width is 540 and height 960, so finger one goes from (540, 1060) to
                        // (540, 960) and finger two from (540, 860) to (540, 959).
                        int height = screenDimension.height /2;
                        int width = screenDimension.width /2;
						
							// The fingers start 200 pixels apart (y = height + 100 and height - 100)
							// and move toward each other. They end one pixel apart,
							// at height and height - 1, which pinches them.
							aapZoomin1.press(AppUtils.getPoint(width, height+100))
											.waitAction()
											.moveTo(AppUtils.getPoint(width, height))
											.release();
													
							aapZoomin2.press(AppUtils.getPoint(width, height-100))
											.waitAction()
											.moveTo(AppUtils.getPoint(width, height-1))
											.release();
															
						multitouch.add(aapZoomin1).add(aapZoomin2);
						multitouch.perform();
						catsLogger.info("Zoomed out Succesful");
						actionResult.setActualResult("Zoomed out");
						actionResult.setPassed();
					} else {
						actionResult.setActualResult("Element doesn't exist");
						catsLogger.error("Field element doesn't exist");
						actionResult.setFailed();
					}
				} else {
					actionResult.setFailed();
					actionResult.setActualResult("Invalid Platform");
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
			// This catch must stay after the two above: they are subclasses of Exception, and Java
			// rejects a narrower catch placed after a broader one.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
		
}

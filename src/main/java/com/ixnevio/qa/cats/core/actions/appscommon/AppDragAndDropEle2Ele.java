/*
 * Drags one app element onto another with an Appium long-press gesture and reports the outcome.
 * The source element comes from the action's locator. The target element comes from the object
 * repository, under a key that CreativeTestUtil.getKey derives from the expected-result field.
 * execute() checks, in order, that the browser setting is APP, the platform is Android or iOS, the
 * app is installed and both elements exist, and each failed check gives a failed result with its
 * own message. Exceptions inside the try block become failed results, with the exception's simple
 * class name as the failure code.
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
import io.appium.java_client.PerformsTouchActions;
import io.appium.java_client.TouchAction;
import io.appium.java_client.touch.WaitOptions;

import java.time.Duration;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class AppDragAndDropEle2Ele extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppDragAndDropEle2Ele.class);

	public AppDragAndDropEle2Ele(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = this.action.getActionInput();

		String browser = this.getConfigInfo().getBrowser();
		String platform = this.getConfigInfo().getPlatform();
		LocatorVO objLocator = actionInput.getEleLocator();
		// A new repository service is created on every execution.
		ObjectRepositoryService objservice = new ObjectRepositoryService();

		try {
			// These lookups run inside the try block. A null expected result or an unknown key
			// returns a failed result instead of making execute() throw.
			String expectedResult = actionInput.getExpectedResult().trim();
			String key = CreativeTestUtil.getKey(expectedResult);

			ObjectRepository objectRepo = objservice.findByKey(key);
			// The wait between the long press and the move is Duration.ofMillis(1), one
			// millisecond, so the move follows the press almost at once.
			long duration = 1;
			Duration d = Duration.ofMillis(duration);

			// The setting must equal "APP", ignoring case; any other browser value falls to the
			// final else and fails.
			if (browser.equalsIgnoreCase("APP")) {
				if (platform.equalsIgnoreCase("android")) {
					androidDriver = getandroidDriver();
					if (checkAppInstalled(androidDriver)) {
						// The locator element and the repository element must both be found before
						// any gesture is built; otherwise the result is "Element Does Not Exist".
						if (isMobileElementExist(objLocator) && getElementByObjectRef(objectRepo) != null) {
							// Both elements are found through the shared driver once both ends
							// are known to exist.
							WebElement element = driver.findElement(getElement(objLocator));
							By by = getElement(objectRepo);
							WebElement element1 = ((AppiumDriver<?>) driver).findElement(by);
							// The snapshot is tied to the source element, the one being dragged.
							actionResult.setSnapShotReference(androidDriver, element);
							TouchAction<?> dragAndDrop = new TouchAction((PerformsTouchActions) androidDriver);
							// The gesture presses at the source element's point, waits d, moves to
							// the target element's point and releases; AppUtils.getElementPoints
							// gives each point.
							dragAndDrop.longPress(AppUtils.getElementPoints(element))
									.waitAction(WaitOptions.waitOptions(d)).moveTo(AppUtils.getElementPoints(element1))
									.release().perform();
							androidDriver.performTouchAction(dragAndDrop);
							actionResult.setPassed();
							catsLogger.info("Field element moved from one location to another");
							actionResult.setActualResult("Element Dragged and Dropped");
						} else {
							actionResult.setFailed();
							actionResult.setActualResult("Element Does Not Exist");
							catsLogger.error("Field element doesn't exist");
						}
					} else {
						actionResult.setFailed();
						actionResult.setActualResult("App Not Installed");
					}
				} else if (platform.equalsIgnoreCase("iOS")) {
					// The iOS branch repeats the Android steps with the iOS driver.
					iosDriver = getiosDriver();
					if (checkAppInstalled(iosDriver)) {
						if (isMobileElementExist(objLocator) && getElementByObjectRef(objectRepo) != null) {
							WebElement element = driver.findElement(getElement(objLocator));
							By by = getElement(objectRepo);
							WebElement element1 = ((AppiumDriver<?>) driver).findElement(by);
							actionResult.setSnapShotReference(iosDriver, element);
							TouchAction<?> dragAndDrop = new TouchAction((PerformsTouchActions) iosDriver);
							dragAndDrop.longPress(AppUtils.getElementPoints(element))
									.waitAction(WaitOptions.waitOptions(d)).moveTo(AppUtils.getElementPoints(element1))
									.release().perform();
							iosDriver.performTouchAction(dragAndDrop);
							actionResult.setPassed();
							catsLogger.info("Field element moved from one location to another");
							actionResult.setActualResult("Element Dragged and Dropped");
						} else {
							actionResult.setFailed();
							actionResult.setActualResult("Element Does Not Exist");
							catsLogger.error("Field element doesn't exist");
						}
					} else {
						actionResult.setFailed();
						actionResult.setActualResult("App Not Installed");
					}
				} else {
					// An APP configuration with neither platform name fails here without throwing,
					// unlike the tap action.
					actionResult.setFailed();
					actionResult.setActualResult("Invalid Platform Name Entered");
				}
			} else {
				// Web runs are refused, and the message carries the fully qualified class name.
				actionResult.setFailed();
				actionResult.setActualResult(this.getClass().getName() + " is valid for App only");
			}
		} catch (NoSuchSessionException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");

			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (UnreachableBrowserException e2) {

			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e2.getClass().getSimpleName());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			// e.getMessage() can be null for exceptions built without a message, so the actual
			// result may be null here.
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}

/*
 * Drags from one on-screen element to another through Appium and reports the outcome as an
 * ActionResultVO. The start element comes from the action's own locator. The drop target comes
 * from an object repository entry whose key is derived from the expected result. The test data can
 * give a hold time in milliseconds before the move. Both elements are looked up before any gesture
 * is built, so a missing element fails the action before the screen is touched.
 */
package com.ixnevio.qa.cats.core.actions.appandroid;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.actions.util.CreativeTestUtil;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.service.ObjectRepositoryService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.TouchAction;
import io.appium.java_client.touch.WaitOptions;

import java.time.Duration;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;

public class AppSwipeE2E extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSwipeE2E.class);

	public AppSwipeE2E(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);

	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		try {

			String testdata = actionInput.getTestData();

			LocatorVO objLocator = actionInput.getEleLocator();

			ObjectRepositoryService objservice = new ObjectRepositoryService();

			// A null expected result throws a NullPointerException here, which the generic catch
			// reports as a failure with that exception's class name.
			String expectedResult = actionInput.getExpectedResult().trim();

			// The expected result names the target element in the object repository
			String key = CreativeTestUtil.getKey(expectedResult);
			ObjectRepository objectRepo = objservice.findByKey(key);

			TouchAction touchAction = new TouchAction((AppiumDriver) driver);
			// The inherited element field is the press point, and element1 is the drop point.
			element = ((AppiumDriver<WebElement>) driver).findElement(getElement(objLocator));
			By by = getElement(objectRepo);
			WebElement element1 = ((AppiumDriver<WebElement>) driver).findElement(by);

			int duration = 0;

			// Empty test data means no hold: "" leaves duration at 0, while "500" holds for half a
			// second. Non-numeric text throws NumberFormatException, which is reported through the
			// generic catch.
			if (!testdata.isEmpty()) {
				duration = Integer.parseInt(testdata);
			}

			Duration d = Duration.ofMillis(duration);
			// Presses at the start element's point, waits d, moves to the target's point and
			// releases; nothing reaches the device until perform().
			touchAction.press(AppUtils.getElementPoints(element)).waitAction(WaitOptions.waitOptions(d))
					.moveTo(AppUtils.getElementPoints(element1)).release().perform();
			catsLogger.info("element move:");
			actionResult.setActualResult("Element moved");
			actionResult.setPassed();

		} catch (WebDriverException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Swipe action doesnot work for outside the screen boundaries");
			catsLogger.debug("Exception occurred: ", e);
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}

}

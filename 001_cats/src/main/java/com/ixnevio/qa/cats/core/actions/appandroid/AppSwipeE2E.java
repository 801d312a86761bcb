/*
 * Drags from one on-screen element to another in an Android app, holding at the start for a time
 * taken from the test data. The source element comes from the action's element locator. The target
 * comes from an ObjectRepository entry whose key is derived from the trimmed expected result. Both
 * elements are found before any gesture starts, so a missing element aborts the action before
 * anything is pressed. Errors are reported in the returned ActionResultVO, never thrown.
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

/**
 * Class to implement Swipe from Element to Next Element (e2e).
 * 
 */
public class AppSwipeE2E extends Action {

	/** The cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSwipeE2E.class);

	/**
	 * Instantiates a new action AppSwipeE2E.
	 *
	 * @param action the action
	 * @throws DriverNotInitializedException
	 */
	public AppSwipeE2E(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * Swipe from one element to another
	 * 
	 * 
	 * @return the ActionResult
	 * 
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = this.action.getActionInput();
		try {
			String testdata = actionInput.getTestData();
			LocatorVO objLocator = actionInput.getEleLocator();
			ObjectRepositoryService objservice = new ObjectRepositoryService();
			String expectedResult = actionInput.getExpectedResult().trim();
			// The expected result does not hold a value to compare here; CreativeTestUtil.getKey
			// turns it into the repository key of the target element.
			String key = CreativeTestUtil.getKey(expectedResult);
			ObjectRepository objectRepo = objservice.findByKeyName(key);
			TouchAction touchAction = new TouchAction((AppiumDriver<?>) driver);
			// Stores the source element in the inherited element field, which the press below
			// reads.
			element = ((AppiumDriver<?>) driver).findElement(getElement(objLocator));
			By by = getElement(objectRepo);
			WebElement element1 = ((AppiumDriver<?>) driver).findElement(by);
			int duration = 0;
			// Test data is the hold time in milliseconds. For example, "" keeps 0 ms and "500"
			// gives 500 ms, while non-numeric text throws a NumberFormatException that the generic
			// catch reports with its message.
			if (!testdata.isEmpty()) {
				duration = Integer.parseInt(testdata);
			}
			Duration d = Duration.ofMillis(duration);
			// Press at the source element's points, wait for the hold time, move to the target
			// element's points, then release. The chain runs only when perform is called.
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

/*
 * Drags a source element onto a destination element in a mobile app with an Appium TouchAction.
 * The source comes from the action's element locator. The destination is found by deriving a key
 * from the expected-result text with CreativeTestUtil.getKey and loading that ObjectRepository
 * entry. The test data, if present, gives the hold time in milliseconds between the long press and
 * the move. Exceptions become a failed result, and WebDriverException gets a fixed message.
 */
package com.ixnevio.qa.cats.core.actions.appandroid;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.actions.util.CreativeTestUtil;
import com.ixnevio.qa.cats.core.actions.util.ElementCoordinates;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.dao.ExecutionReportDao;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.hibernate.service.ObjectRepositoryService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo2.Config;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.TouchAction;
import io.appium.java_client.touch.WaitOptions;

import java.time.Duration;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;

public class AppDragAndDropE2E extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppDragAndDropE2E.class);

	public AppDragAndDropE2E(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		
		try {
			String suiteName = actionInput.getSuiteName();
			String configId = new ExecutionReportDao().getConfigId(suiteName);
			ConfigService configservice = new ConfigService();
			Config config = configservice.findById(configId);
			String device = config.getVersion();

			String testdata = actionInput.getTestData();
			LocatorVO objLocator = actionInput.getEleLocator();
			ObjectRepositoryService objservice = new ObjectRepositoryService();
			
			// fetching the destination button details 
			String expectedResult = actionInput.getExpectedResult();
			// A null expected result throws here and is reported through the general exception
			// branch.
			expectedResult = expectedResult.trim();
			String key = CreativeTestUtil.getKey(expectedResult);
			ObjectRepository objectRepo = objservice.findByKeyName(key);
			catsLogger.info("key is>>>" + key);
			// objectRepo is dereferenced here, so a null result from findByKeyName fails the
			// action at this point, before any gesture.
			catsLogger.info("object repo>>" + objectRepo.toString());

			TouchAction touchAction = new TouchAction((AppiumDriver) driver);

			// The source element is stored in the inherited element field. The destination is kept
			// in the local element1.
			element = ((AppiumDriver) driver).findElement(getElement(objLocator));
			// getElement is given the repository entry itself, not a LocatorVO, to build the
			// destination's By.
			By by = getElement(objectRepo);
			catsLogger.info("get the by object");
			WebElement element1 = ((AppiumDriver) driver).findElement(by);
			catsLogger.info("reach here >>>>");
			// Both elements are wrapped in ElementCoordinates only for the two log lines that
			// follow.
			ElementCoordinates elementAttribute1 = new ElementCoordinates(element1);
			ElementCoordinates elementAttribute  = new ElementCoordinates(element);

			catsLogger.info("element >>" + elementAttribute.toString());
			catsLogger.info("element1 >>" + elementAttribute1.toString());

			// The hold time defaults to 0 ms when the test data is empty. For example, "1500"
			// gives a 1.5 second hold. Text that is not an integer throws NumberFormatException,
			// which the general branch reports with its message. Null test data fails on isEmpty.
			int duration = 0;

			if (!testdata.isEmpty()) 
				duration = Integer.parseInt(testdata);
			

			Duration d = Duration.ofMillis(duration);

			// The chain is long press at the source's points, wait d, move to the destination's
			// points, release. Nothing is sent to the device until perform. The points come from
			// AppUtils.getElementPoints for each element.
			touchAction.longPress(AppUtils.getElementPoints(element)).waitAction(WaitOptions.waitOptions(d))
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

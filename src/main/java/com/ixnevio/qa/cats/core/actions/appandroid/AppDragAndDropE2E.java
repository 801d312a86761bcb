/*
 * Performs a drag-and-drop between two on-screen elements of an Appium-driven app and reports the
 * outcome as an ActionResultVO. execute looks up the suite's Config and then finds two elements.
 * The source comes from the step's own locator. The target comes from an ObjectRepository entry
 * keyed by the step's expected result. It then runs one TouchAction that long-presses the source,
 * waits the number of milliseconds given in the test data, moves to the target and releases. Any
 * exception is caught and becomes a failed result, so execute only returns normally.
 */
package com.ixnevio.qa.cats.core.actions.appandroid;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.actions.util.CreativeTestUtil;
import com.ixnevio.qa.cats.core.actions.util.ElementCoordinates;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.config.ReportQueries;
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

public class AppDragAndDropE2E extends Action{
	/**
	 * One logger shared by every instance of this action.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppDragAndDropE2E.class);

	public AppDragAndDropE2E(ActionReportVO action) throws DriverNotInitializedException {
		super(action,true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			String suiteName=actionInput.getSuiteName();
			ReportQueries reportQueries = new ReportQueries();
			// The config id is resolved from the suite name, so a step whose suite has no config
			// row cannot reach the gesture code.
			String configId = reportQueries.getConfigId(suiteName);
			ConfigService configservice = new ConfigService();
			Config config = configservice.findById(configId);
			// The returned version is not used, but the call dereferences config, so if findById
			// returns null the step fails in the generic Exception branch with a
			// NullPointerException.
			config.getVersion();
			String testdata = actionInput.getTestData();
			LocatorVO objLocator = actionInput.getEleLocator();
			ObjectRepository objectRepo= null;
			ObjectRepositoryService objectRepositoryService=new ObjectRepositoryService();
			// The expected result is trimmed before the key is derived from it; a null expected
			// result throws here and the step is reported as failed.
			String expectedResult=actionInput.getExpectedResult().trim() ;
			String key=CreativeTestUtil.getKey(expectedResult);
			objectRepo=objectRepositoryService.findByKey(key);
			System.out.println("key is>>>"+key);
			// If no repository entry matches the key, objectRepo is null and this call throws, so
			// the target element is never searched for.
			System.out.println("object repo>>"+objectRepo.toString());
			TouchAction touchAction = new TouchAction((AppiumDriver)driver);
			// The source element is stored in the inherited element field, while the target found
			// below stays local; both lookups throw NoSuchElementException, a WebDriverException,
			// when nothing matches.
			element = ((AppiumDriver) driver).findElement(getElement(objLocator));
			By by = getElement(objectRepo);
			System.out.println("get the by object");
			WebElement element1 = ((AppiumDriver) driver).findElement(by);
			System.out.println("reach here >>>>");
			ElementCoordinates elementAttribute1 = new ElementCoordinates(element1);
			ElementCoordinates elementAttribute =new ElementCoordinates(element);
			System.out.println("element >>"+elementAttribute.toString());
			System.out.println("element1 >>"+elementAttribute1.toString());
			// With test data "500" the hold lasts 500 ms; with empty test data it stays 0;
			// non-numeric text makes parseInt throw NumberFormatException, reported through the
			// generic branch.
			int duration =0;

			if(!testdata.isEmpty())
				duration = Integer.parseInt(testdata);

			Duration d = Duration.ofMillis(duration);

			 // The chain records the steps in order and sends nothing to the device until
			 // perform(), so a driver error surfaces only at that call.
			 touchAction.longPress(AppUtils.getElementPoints(element))
                .waitAction(WaitOptions.waitOptions(d))
                .moveTo(AppUtils.getElementPoints(element1))
                .release()
                .perform();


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

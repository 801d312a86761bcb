/*
 * Swipes on an Appium driver starting from the location of a located element and ending at that
 * location plus an offset taken from the test data. A hold time in milliseconds is optional. The
 * element is found first and attached as the snapshot reference, so a missing element fails before
 * the test data is read. As in the coordinate-based swipe, the device version from the suite's
 * Config chooses between press and longPress.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.config.ReportQueries;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo2.Config;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.TouchAction;
import io.appium.java_client.touch.WaitOptions;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.Point;
import org.openqa.selenium.WebDriverException;

	/**
	 * <h3>Method</h3> <b>AndroidSwipeFromElement</b><br>
	 * <b>Input</b><br>
	 * TestData should be of the format moveTo(point point)<br>
	 * Format : X coordinate; Y coordinate; Duration(optional) <br>
	 * Exmaple: TestData: 768;440 or (768;440;2000)<br>
	 */
	
	public class AndroidSwipeFromElement extends Action{

		private static CATSLogger catsLogger = CATSLogger.getInstance(AndroidSwipeFromElement.class);

		public AndroidSwipeFromElement(ActionReportVO action) throws DriverNotInitializedException {
			super(action, true);

		}

		@Override
		public ActionResultVO execute() throws Exception {	
			ActionResultVO actionResult = new ActionResultVO();
			actionResult.setActualResult("");
			ActionInputVO actionInput = action.getActionInput();
			try {
				LocatorVO objLocator = actionInput.getEleLocator();
				// findElement throws when the locator matches nothing. That exception is caught
				// below and marks the action failed.
				element = ((AppiumDriver<?>) driver).findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, element);
				// getLocation gives the element's top-left corner in page coordinates. This point
				// is the start of the swipe.
				Point point =element.getLocation(); 
				String coordinates = actionInput.getTestData();
				String suiteName = actionInput.getSuiteName();
				String configId = new ReportQueries().getConfigId(suiteName);
				ConfigService configservice = new ConfigService();
				Config config = configservice.findById(configId);
				String version = config.getVersion();
				List<String> datalist = Arrays.asList(coordinates.split(";"));
				// The data must hold two tokens (X offset and Y offset) or three (offsets plus a
				// hold time). Any other count fails without moving.
				if (!datalist.isEmpty() && (datalist.size()==3 || datalist.size()==2)) {
					catsLogger.info("Co-ordinates mentioned properly");
					int duration = 0;
					if (datalist.size()==3) {
						duration = Integer.parseInt(datalist.get(2));
					}
					// The end point is the element's location plus the offsets. For an element at
					// (100, 200) with data "768;440", the swipe ends at (868, 640). Negative
					// offsets move up or left.
					int elementCenterX = point.getX() + Integer.parseInt(datalist.get(0));
					int elementCenterY = point.getY() + Integer.parseInt(datalist.get(1));
					Duration waitDuration = Duration.ofMillis(duration);
					TouchAction touchAction =new TouchAction((AppiumDriver<?>) driver);
					// Devices whose version starts with "7" use press; all others use longPress.
					// In both cases the gesture waits for the parsed duration, which is 0 ms when
					// no third token is given.
					if (version.startsWith("7")) {
						touchAction.press(AppUtils.getPoint(point.getX(), point.getY())).
						waitAction(WaitOptions.waitOptions(waitDuration)).
						moveTo(AppUtils.getPoint(elementCenterX, elementCenterY)).release().perform();	
					} else {
						touchAction.longPress(AppUtils.getPoint(point.getX(), point.getY())).
						waitAction(WaitOptions.waitOptions(waitDuration)).
						moveTo(AppUtils.getPoint(elementCenterX, elementCenterY)).release().perform();
					}
					catsLogger.info("Android scrolled to specified co-ordinates from element");
					actionResult.setPassed();
				} else {
					catsLogger.error("Co-ordinates not specified properly in test data");
					actionResult.setFailed();
					actionResult.setActualResult("Co-ordinates not specified properly in test data");
				}

			} catch(WebDriverException e){
				// Driver errors get a fixed boundary message; other exceptions, below, keep their
				// own message.
				actionResult.setFailed();
				actionResult.setFailureCode(e.getClass().getSimpleName());
				actionResult.setActualResult("Swipe action doesnot work for outside screeb boundaries");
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

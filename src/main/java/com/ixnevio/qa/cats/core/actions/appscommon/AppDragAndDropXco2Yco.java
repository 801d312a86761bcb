/*
 * Performs a drag between two screen coordinates in an app test. The expected-result field holds
 * numbers separated by semicolons: the first two form the start point and the next two the end
 * point. Each pair must pass isMobileCoOrdinateExist before the whole string goes to
 * AppUtils.swipeWithLongPress. The checks run in order: non-empty input, APP browser, Android or
 * iOS platform, installed app, valid coordinates. Each failed check or caught exception ends as a
 * failed result.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.PerformsTouchActions;
import io.appium.java_client.TouchAction;

import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class AppDragAndDropXco2Yco extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppDragAndDropXco2Yco.class);

	public AppDragAndDropXco2Yco(ActionReportVO action) throws DriverNotInitializedException {

		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = this.action.getActionInput();

		actionResult.setActualResult("");
		// This field is read before the try block, so a null value makes split throw a
		// NullPointerException out of execute().
		String coordinates = actionInput.getExpectedResult();

		String browser = this.getConfigInfo().getBrowser();
		String platform = this.getConfigInfo().getPlatform();
		// For example, "100;200;300;400" splits into four strings, giving a start point of
		// (100,200) and an end point of (300,400).
		List<String> datalist = Arrays.asList(coordinates.split(";"));

		// split drops trailing empty strings, so only input made of semicolons alone, such as
		// ";;", gives an empty list. An empty string yields one empty element and passes this
		// check.
		if (datalist.isEmpty()) {

			catsLogger.error("Co-ordinates not specified properly in test data");
			actionResult.setFailed();
			actionResult.setActualResult("Co-ordinates not specified properly in test data");
		} else {

			try {
				if (browser.equalsIgnoreCase("APP")) {
					if (platform.equalsIgnoreCase("android")) {
						androidDriver = getandroidDriver();

						if (checkAppInstalled(androidDriver)) {

							// The snapshot uses the element field as the base class holds it; no
							// element is looked up here.
							actionResult.setSnapShotReference(androidDriver, element);
							TouchAction<?> dragAndDrop = new TouchAction((PerformsTouchActions) androidDriver);
							// With fewer than four parts, get throws IndexOutOfBoundsException,
							// which the generic catch turns into a failed result with that class
							// name as the failure code.
							if (isMobileCoOrdinateExist(datalist.get(0), datalist.get(1))
									&& isMobileCoOrdinateExist(datalist.get(2), datalist.get(3))) {
								// The original string, not the parsed list, goes to
								// swipeWithLongPress, so its parsing must match the semicolon
								// split used here.
								AppUtils.swipeWithLongPress(dragAndDrop, coordinates);
								actionResult.setPassed();
								catsLogger.info("Element moved from one coordinate to coordinate");
								actionResult.setActualResult("Element Dragged and Dropped");
							} else {
								actionResult.setFailed();
								actionResult.setActualResult("Invalid Coordinates Provided");
								catsLogger.error("Invalid co-ordinates provided");
							}
						} else {
							actionResult.setFailed();
							actionResult.setActualResult("App Not Installed");
						}
					} else if (platform.equalsIgnoreCase("iOS")) {
						// The iOS branch repeats the Android steps with the iOS driver.
						iosDriver = getiosDriver();
						if (checkAppInstalled(iosDriver)) {
							actionResult.setSnapShotReference(iosDriver, element);
							TouchAction<?> dragAndDrop = new TouchAction((PerformsTouchActions) iosDriver);

							if (isMobileCoOrdinateExist(datalist.get(0), datalist.get(1))
									&& isMobileCoOrdinateExist(datalist.get(2), datalist.get(3))) {
								AppUtils.swipeWithLongPress(dragAndDrop, coordinates);
								actionResult.setPassed();
								catsLogger.info("Element moved from one coordinate to coordinate");
								actionResult.setActualResult("Element Dragged and Dropped");
							} else {
								actionResult.setFailed();
								actionResult.setActualResult("Invalid Coordinates Provided");
								catsLogger.error("Invalid co-ordinates provided");
							}
						} else {
							actionResult.setFailed();
							actionResult.setActualResult("App Not Installed");
						}

					} else {
						actionResult.setFailed();
						actionResult.setActualResult("Invalid Platform Name Entered");
					}
				} else {
					// This refusal uses setDoneFailed, where the other failures in this method use
					// setFailed.
					actionResult.setDoneFailed();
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
				actionResult.setActualResult(e.getMessage());
				catsLogger.debug("Exception occurred: ", e);
			}
		}
		return actionResult;
	}

}

/*
 * Drags from one screen point to another in a mobile app, reading both points from the step's
 * expected-result field as x1;y1;x2;y2. A value with fewer than four parts fails the step before
 * any driver call. For APP on Android or iOS, it checks that the app is installed, takes a
 * snapshot and validates both points with isMobileCoOrdinateExist. It then hands the TouchAction
 * and the whole coordinate string to AppUtils.swipeWithLongPress. Session, browser and other
 * exceptions become failed results with a failure code.
 */
package com.ixnevio.qa.cats.core.actions.delete;

import com.ixnevio.qa.cats.core.actions.base.ServicesAction;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.TouchAction;

import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class AppDragAndDropXco2Yco extends ServicesAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppDragAndDropXco2Yco.class);

	/**
	 * Passes true as enableDriver to the base constructor, which can throw
	 * DriverNotInitializedException.
	 */
	public AppDragAndDropXco2Yco(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		actionResult.setActualResult("");
		// The points are read from the expected result, not the test data; a null value throws at
		// split, outside the try block.
		String coordinates = actionInput.getExpectedResult();
		String browser = getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();
		// Example: "10;20;300;400" splits into four parts, giving start (10,20) and end (300,400);
		// parts beyond the fourth are not checked here.
		List<String> datalist = Arrays.asList(coordinates.split(";"));
		// two points are needed: x1;y1;x2;y2
		if (datalist.size() < 4) {
			catsLogger.error("Co-ordinates not specified properly in test data");
			actionResult.setFailed();
			actionResult.setActualResult("Co-ordinates not specified properly in test data");
		} else {
			try {

				if (browser.equalsIgnoreCase("APP")) {
					if (platform.equalsIgnoreCase("android")) {
						androidDriver = getandroidDriver();
						if (checkAppInstalled(androidDriver)) {
							// element is not declared in this method, so the snapshot uses the
							// inherited field.
							actionResult.setSnapShotReference(androidDriver, element);

							@SuppressWarnings("rawtypes")
							TouchAction dragAndDrop = new TouchAction(androidDriver);
							// Each point is checked as an x and y pair, taken from indexes 0 and
							// 1, then 2 and 3.
							if (isMobileCoOrdinateExist(datalist.get(0), datalist.get(1))
									&& isMobileCoOrdinateExist(datalist.get(2), datalist.get(3))) {
								// The raw string is passed rather than datalist, so AppUtils
								// parses the coordinates itself.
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
						// Mirrors the Android branch, using the iOS driver.
						iosDriver = getiosDriver();
						if (checkAppInstalled(iosDriver)) {
							actionResult.setSnapShotReference(iosDriver, element);
							@SuppressWarnings("rawtypes")
							TouchAction dragAndDrop = new TouchAction(iosDriver);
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
					actionResult.setDoneFailed();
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
				actionResult.setFailed();
				actionResult.setFailureCode(e.getClass().getSimpleName());
				actionResult.setActualResult(e.getMessage());
				catsLogger.debug("Exception occurred: ", e);
			}
		}
		return actionResult;
	}

}

/*
 * Checks that page elements share a center point with a reference. The reference is either the
 * element found by the action's locator or, when no locator is given, the browser viewport.
 * execute splits the expected result into entries, resolves each entry's key through
 * ObjectRepositoryService and runs one center comparison per entry. Each comparison returns a
 * CreativeActionStatus, and CreativeTestUtil.setSubStepCreativeResult folds these into the single
 * ActionResultVO. The test data picks the axis: vertical compares x centers, horizontal compares y
 * centers, anything else compares both. A pixel string starting with ~ allows the default
 * deviation; otherwise the centers must match exactly.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.GetByCommand;
import com.ixnevio.qa.cats.core.actions.util.CreativeActionStatus;
import com.ixnevio.qa.cats.core.actions.util.CreativeTestUtil;
import com.ixnevio.qa.cats.core.actions.util.ElementCoordinates;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.service.ObjectRepositoryService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;

import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class VerifyLayoutCentered extends Action {
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(com.ixnevio.qa.cats.core.actions.VerifyLayoutCentered.class);

	public VerifyLayoutCentered(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * Verify that the given elements have the same center
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			// If the expected result is null, trim throws here; the generic catch below then
			// reports a failure whose code is NullPointerException.
			catsLogger.info("Expected text is :"
					+ actionInput.getExpectedResult().trim());
			ObjectRepositoryService objservice = new ObjectRepositoryService();
			String expectedResult = actionInput.getExpectedResult().trim();
			// Each entry of the list yields a repository key for the element to check and a pixel
			// string that decides between exact and tolerant matching.
			List<String> list = CreativeTestUtil
					.getExpectedResultList(expectedResult);
			String testData = actionInput.getTestData();
			List<CreativeActionStatus> creativeActionResult = new ArrayList<CreativeActionStatus>();

			// One status is added per entry, except when the reference element is missing.
			for (int i = 0; i < list.size(); i++) {
				String key = CreativeTestUtil.getKey(list.get(i));
				String strPixel = CreativeTestUtil.getPixelString(list.get(i));

				// The locator's presence chooses the reference: a located element when set, the
				// viewport center otherwise.
				if (!objLocator.isLocatorNull()) {
					if (isElementExist(objLocator)) {
						creativeActionResult
								.add(verifyLayoutCenter(
										objLocator,
										objservice.findByKey(key),
										testData, strPixel));
					} else {
						// A missing reference element marks the whole action failed but adds no
						// status for this entry, and the loop goes on to the next entry. The
						// status list can then be shorter than list.
						actionResult.setFailed();
						actionResult.setActualResult("Element not exists");
						catsLogger.error("Element not present ");
					}
				}

				else {
					// no reference locator: compare against the viewport center
					creativeActionResult
							.add(verifyLayoutCentredWRTPage(
									objservice.findByKey(key),
									testData, strPixel));
				}
			}
			// The final pass or fail verdict and actual result come from this aggregation over the
			// per-entry statuses and the parsed expected list.
			CreativeTestUtil.setSubStepCreativeResult(creativeActionResult,
					list, expectedResult, actionInput, actionResult);
		} catch (UnreachableBrowserException e) {
			// This is caught ahead of the generic handler, so a lost browser is reported with the
			// BROWSER_FAILURE message instead of the raw exception text.
			actionResult
					.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}

	/**
	 * Locates the reference element with the locator, resolves the target from its repository
	 * entry and compares their centers on the axis chosen by testdata. Any exception becomes a
	 * failed status instead of propagating.
	 */
	public CreativeActionStatus verifyLayoutCenter(LocatorVO referenceLocator,
			ObjectRepository objLocator, String testdata, String pixcelString)
			throws Exception {

		CreativeActionStatus creativeActionStatus = new CreativeActionStatus();

		try {
			WebElement elementRef = driver.findElement(new GetByCommand(
					referenceLocator).getBy());
			WebElement elementObj = getElementByObjectRef(objLocator);
			ElementCoordinates rectElementRef = new ElementCoordinates(
					elementRef);
			ElementCoordinates rectObject = new ElementCoordinates(elementObj);

			creativeActionStatus.setExpectedElement(elementObj);
			creativeActionStatus.setElement(elementRef);
			// A center is the left edge plus half the width, e.g. x 100 and width 50 give 125.0.
			// Dividing by 2.0 keeps half pixels, so width 51 gives 125.5.
			double x1 = rectElementRef.getEleX()
					+ rectElementRef.getEleWidth() / 2.0;
			double x2 = rectObject.getEleX() + rectObject.getEleWidth() / 2.0;
			double y1 = rectElementRef.getEleY()
					+ rectElementRef.getEleHeight() / 2.0;
			double y2 = rectObject.getEleY() + rectObject.getEleHeight() / 2.0;

			// Defaults hold if the check fails: status false, with expected and actual as "x y"
			// pairs. A pass on a single axis narrows both to that axis's value.
			creativeActionStatus.setStatus(false);

			creativeActionStatus.setExpectedResult(Double.toString(x1) + " "
					+ Double.toString(y1));
			creativeActionStatus.setActualResult(Double.toString(x2) + " "
					+ Double.toString(y2));

			double UIDistance1 = 0;
			double UIDistance2 = 0;
			// The deviation is an inclusive tolerance. Only the leading ~ of the pixel string is
			// read here; any number after it does not set the tolerance.
			double deviation = CreativeTestUtil.getDefaultDeviation();

			// Lower-casing lets "Vertical" match. A null testdata throws here and is turned into a
			// failed status by the catch below.
			switch (testdata.toLowerCase()) {

			case "vertical":
				// Vertical compares x centers. For example, a reference center 200.0 and an object
				// center 202.0 give a distance of 2.0; that fails the exact check and passes with
				// ~ only if the default deviation is at least 2.
				UIDistance1 = Math.abs(x1 - x2);
				if (pixcelString.startsWith("~")) {
					if ((UIDistance1 >= 0 && UIDistance1 <= deviation)) {
						creativeActionStatus.setStatus(true);
						creativeActionStatus.setExpectedResult(Double
								.toString(x1));
						creativeActionStatus.setActualResult(Double
								.toString(x2));
					}
				} else {
					if (UIDistance1 == 0) {
						creativeActionStatus.setStatus(true);
						creativeActionStatus.setExpectedResult(Double
								.toString(x1));
						creativeActionStatus.setActualResult(Double
								.toString(x2));
					}
				}

				break;

			case "horizontal":
				// Horizontal compares y centers only, so UIDistance1 stays 0 in the log below.
				UIDistance2 = Math.abs(y1 - y2);
				if (pixcelString.startsWith("~")) {
					if (UIDistance2 >= 0 && UIDistance2 <= deviation) {
						creativeActionStatus.setStatus(true);
						creativeActionStatus.setExpectedResult(Double
								.toString(y1));
						creativeActionStatus.setActualResult(Double
								.toString(y2));
					}
				} else {
					if (UIDistance2 == 0) {
						creativeActionStatus.setStatus(true);
						creativeActionStatus.setExpectedResult(Double
								.toString(y1));
						creativeActionStatus.setActualResult(Double
								.toString(y2));
					}
				}

				break;

			default:

				// Both axes must be within tolerance, or both exactly equal, for the default case
				// to pass.
				UIDistance1 = Math.abs(x1 - x2);
				UIDistance2 = Math.abs(y1 - y2);
				if (pixcelString.startsWith("~")) {
					if ((UIDistance1 >= 0 && UIDistance1 <= deviation)
							&& (UIDistance2 >= 0 && UIDistance2 <= deviation)) {
						creativeActionStatus.setStatus(true);
						creativeActionStatus.setExpectedResult(Double
								.toString(x1) + " " + Double.toString(y1));
						creativeActionStatus.setActualResult(Double
								.toString(x2) + " " + Double.toString(y2));
					}
				} else {
					if (UIDistance1 == 0 && UIDistance2 == 0) {
						creativeActionStatus.setStatus(true);
						creativeActionStatus.setExpectedResult(Double
								.toString(x1) + " " + Double.toString(y1));
						creativeActionStatus.setActualResult(Double
								.toString(x2) + " " + Double.toString(y2));
					}
				}
			}

			// An axis that was not compared logs as 0.
			catsLogger.info("x distance difference is" + UIDistance1);
			catsLogger.info("y distance difference is" + UIDistance2);

		} catch (Exception e) {
			// The reference element set earlier stays on the status; only the expected element is
			// cleared, and the actual result carries the exception message.
			creativeActionStatus.setExpectedElement(null);
			creativeActionStatus.setStatus(false);
			creativeActionStatus.setActualResult(e.getMessage());
			creativeActionStatus.setFailureCode(e.getClass().getSimpleName());
		}

		return creativeActionStatus;
	}

	/**
	 * Applies the same axis and ~ rules as verifyLayoutCenter, but the reference center is half
	 * the viewport's width and height, and no reference element is stored on the status.
	 */
	public CreativeActionStatus verifyLayoutCentredWRTPage(
			ObjectRepository objLocator, String testdata, String pixcelString)
			throws Exception {

		CreativeActionStatus creativeActionStatus = new CreativeActionStatus();

		try {
			WebElement elementObj = getElementByObjectRef(objLocator);
			ElementCoordinates rectObject = new ElementCoordinates(elementObj);
			creativeActionStatus.setExpectedElement(elementObj);

			// Example: a viewport width of 1280 gives 640.0; an element at x 590 with width 100
			// has center 640.0 and matches exactly.
			double x1 = CreativeTestUtil.getViewPortDimension(driver)
					.getWidth() / 2.0;
			double x2 = rectObject.getEleX() + rectObject.getEleWidth() / 2.0;
			double y1 = CreativeTestUtil.getViewPortDimension(driver)
					.getHeight() / 2.0;
			double y2 = rectObject.getEleY() + rectObject.getEleHeight() / 2.0;

			creativeActionStatus.setStatus(false);

			creativeActionStatus.setExpectedResult(Double.toString(x1) + " "
					+ Double.toString(y1));
			creativeActionStatus.setActualResult(Double.toString(x2) + " "
					+ Double.toString(y2));

			double UIDistance1 = 0;
			double UIDistance2 = 0;
			double deviation = CreativeTestUtil.getDefaultDeviation();

			// Both the outcome and the expected/actual strings follow the same branches as
			// verifyLayoutCenter.
			switch (testdata.toLowerCase()) {

			case "vertical":
				UIDistance1 = Math.abs(x1 - x2);
				if (pixcelString.startsWith("~")) {
					if ((UIDistance1 >= 0 && UIDistance1 <= deviation)) {
						creativeActionStatus.setStatus(true);
						creativeActionStatus.setExpectedResult(Double
								.toString(x1));
						creativeActionStatus.setActualResult(Double
								.toString(x2));
					}
				} else {
					if (UIDistance1 == 0) {
						creativeActionStatus.setStatus(true);
						creativeActionStatus.setExpectedResult(Double
								.toString(x1));
						creativeActionStatus.setActualResult(Double
								.toString(x2));
					}
				}

				break;

			case "horizontal":
				UIDistance2 = Math.abs(y1 - y2);
				if (pixcelString.startsWith("~")) {
					if (UIDistance2 >= 0 && UIDistance2 <= deviation) {
						creativeActionStatus.setStatus(true);
						creativeActionStatus.setExpectedResult(Double
								.toString(y1));
						creativeActionStatus.setActualResult(Double
								.toString(y2));
					}
				} else {
					if (UIDistance2 == 0) {
						creativeActionStatus.setStatus(true);
						creativeActionStatus.setExpectedResult(Double
								.toString(y1));
						creativeActionStatus.setActualResult(Double
								.toString(y2));
					}
				}

				break;

			default:

				UIDistance1 = Math.abs(x1 - x2);
				UIDistance2 = Math.abs(y1 - y2);
				if (pixcelString.startsWith("~")) {
					if ((UIDistance1 >= 0 && UIDistance1 <= deviation)
							&& (UIDistance2 >= 0 && UIDistance2 <= deviation)) {
						creativeActionStatus.setStatus(true);
						creativeActionStatus.setExpectedResult(Double
								.toString(x1) + " " + Double.toString(y1));
						creativeActionStatus.setActualResult(Double
								.toString(x2) + " " + Double.toString(y2));
					}
				} else {
					if (UIDistance1 == 0 && UIDistance2 == 0) {
						creativeActionStatus.setStatus(true);
						creativeActionStatus.setExpectedResult(Double
								.toString(x1) + " " + Double.toString(y1));
						creativeActionStatus.setActualResult(Double
								.toString(x2) + " " + Double.toString(y2));
					}
				}
			}

			catsLogger.info("x distance difference wrt page is" + UIDistance1);
			catsLogger.info("y distance difference wrt page is" + UIDistance2);

		} catch (Exception e) {
			// As in verifyLayoutCenter, any failure to find the element or read the viewport is
			// reported in the status, not thrown.
			creativeActionStatus.setExpectedElement(null);
			creativeActionStatus.setStatus(false);
			creativeActionStatus.setActualResult(e.getMessage());
			creativeActionStatus.setFailureCode(e.getClass().getSimpleName());
		}

		return creativeActionStatus;
	}
}

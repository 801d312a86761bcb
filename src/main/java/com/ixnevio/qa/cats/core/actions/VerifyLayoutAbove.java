/*
 * Checks that page elements sit above a reference element with a required vertical gap between
 * them. execute splits the expected result into one entry per compared element and picks a check
 * for each entry. With no locator the gap is measured to the viewport height, an entry with "%" is
 * checked as a share of the reference's height, and any other entry is checked as a pixel
 * condition. A "selfreference" expected result instead compares each neighbouring pair of the
 * locator's own matches. getUidistance is the shared measure, and
 * CreativeTestUtil.setSubStepCreativeResult turns the collected CreativeActionStatus list into the
 * action's result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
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

public class VerifyLayoutAbove extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(VerifyLayoutAbove.class);

	public VerifyLayoutAbove(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);

	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		// Starts as an empty string, not null; only the failure branches below set it directly.
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		actionResult.setCreativeAction(true);
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			catsLogger.info("Expected text is :"
					+ actionInput.getExpectedResult().trim());

			ObjectRepositoryService objectRepositoryService = new ObjectRepositoryService();

			/**
			 * Test Data take calculation method of distance and expected result
			 * take pixel value and key for reference element
			 */

			String expectedResult = actionInput.getExpectedResult().trim();
			// The list holds one entry per compared element. getKey and getPixelString read the
			// repository key and the condition from each entry, and the same list is later passed
			// to setSubStepCreativeResult.
			List<String> list = CreativeTestUtil
					.getExpectedResultList(expectedResult);
			// testData selects the measuring mode of getUidistance: margin, padding, actual, or
			// any other value for plain edges.
			String testData = actionInput.getTestData();

			List<CreativeActionStatus> creativeActionResult = new ArrayList<CreativeActionStatus>();

			// The test runs on the lowercased text, so "SelfReference" in any letter case switches
			// to comparing the locator's own matches.
			if (!(expectedResult.toLowerCase().contains("selfreference"))) {

				for (int i = 0; i < list.size(); i++) {

					CreativeActionStatus creativeStatus = new CreativeActionStatus();

					// Each entry has its own try, so a failing lookup or measurement becomes a
					// failed status for that entry and the loop goes on to the next one.
					try {
						String key = CreativeTestUtil.getKey(list.get(i));
						String strPixel = CreativeTestUtil.getPixelString(list
								.get(i));

						// With no locator there is no reference element on the page, so the
						// repository element is measured against the viewport instead.
						if (objLocator.isLocatorNull()) {

							creativeStatus = verifyLayoutAboveWRTPage(
									objectRepositoryService
											.findByKey(key),
									strPixel);

						} else {
							if (isElementExist(objLocator)) {
								if (strPixel.contains("%")) {

									creativeStatus = verifyLayoutAboveForPercentage(
											objLocator,
											objectRepositoryService
													.findByKey(key),
											testData, strPixel);

								} else {
									creativeStatus = verifyLayoutAbove(
											objLocator,
											objectRepositoryService
													.findByKey(key),
											testData, strPixel);
								}
							} else {
								// A missing reference element fails the whole action and stops the
								// loop, because no remaining entry can be measured against it.
								actionResult.setFailed();
								actionResult.setActualResult("Element "
										+ "doesn't exists");
								actionResult
										.setFailureCode("NoSuchElementException");

								break;
							}
						}

					} catch (Exception e) {
						creativeStatus.setStatus(false);
						creativeStatus.setActualResult(e.getMessage());
						creativeStatus.setFailureCode(e.getClass()
								.getSimpleName());
					} finally {
						creativeActionResult.add(creativeStatus);

					}

				}
			} else {
				// If nothing matches, creativeActionResult stays empty and is passed on as it is.
				if (isElementExist(objLocator)) {
					// In this mode the condition comes from the whole expected result, not from a
					// list entry.
					creativeActionResult = verifyLayoutAboveForSelfReference(
							objLocator,
							CreativeTestUtil.getPixelString(expectedResult),
							testData);
				}
			}

			CreativeTestUtil.setSubStepCreativeResult(creativeActionResult,
					list, expectedResult, actionInput, actionResult);

		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE
					.getMessage());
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
	 * 
	 * This method performs verify UI distance for own properties like margin
	 * ,border,padding.
	 * 
	 * @param referenceLocator
	 * @param objLocator
	 * @param cssFlag
	 * @param pixcelString
	 * @return
	 * @throws Exception
	 */
	public CreativeActionStatus verifyLayoutAbove(LocatorVO referenceLocator,
			ObjectRepository objLocator, String cssFlag, String pixcelString)
			throws Exception {

		// elementRef is the action's located element and elementObj is the repository element
		// expected above it. elementObj goes first into getUidistance as the upper element.
		WebElement elementRef = driver.findElement(getElement(referenceLocator));
		WebElement elementObj = getElementByObjectRef(objLocator);

		CreativeActionStatus creativeActionStatus = new CreativeActionStatus();

		// In plain mode, an object at Y 100 with height 50 (bottom 150) and a reference at Y 170
		// give 170 - 150 = 20. A negative value means the object's bottom lies below the
		// reference's top.
		int uiDistance = getUidistance(cssFlag, elementObj, elementRef);

		creativeActionStatus.setExpectedElement(elementObj);
		creativeActionStatus.setElement(elementRef);
		creativeActionStatus.setActualResult(Integer.toString(uiDistance));
		creativeActionStatus.setExpectedResult(pixcelString);

		if (CreativeTestUtil.evaluteInequalities(uiDistance,
				CreativeTestUtil.getPixcelproperty(pixcelString))) {

			creativeActionStatus.setStatus(true);
		} else {

			creativeActionStatus.setStatus(false);
			creativeActionStatus.setFailureCode("CreativeFailure");
		}

		return creativeActionStatus;
	}

	public CreativeActionStatus verifyLayoutAboveWRTPage(
			ObjectRepository objLocator, String pixcelString) throws Exception {

		CreativeActionStatus creativeAction = new CreativeActionStatus();
		WebElement elementObj = getElementByObjectRef(objLocator);
		ElementCoordinates rectObject = new ElementCoordinates(elementObj);

		int yHeightOfObject = rectObject.getEleY() + rectObject.getEleHeight();
		int pageHeight = CreativeTestUtil.getViewPortDimension(driver)
				.getHeight();
		// A viewport 800 high and an object at Y 600 with height 100 give 800 - 700 = 100. The
		// value is negative when the object extends past the viewport height.
		int uiDistance = pageHeight - yHeightOfObject;

		catsLogger.info("uidistance for view port>>" + uiDistance);
		catsLogger.info("yHeightOfObject>>" + yHeightOfObject);
		catsLogger.info("rectObject.getEleY()>>" + rectObject.getEleY());
		catsLogger.info("pageHeight>>" + pageHeight);
		catsLogger.info("rectObject.getEleHeight()>>"
				+ rectObject.getEleHeight());

		/*
		 * Setting expected result and actual result in vo for view port
		 */

		creativeAction.setExpectedElement(elementObj);
		creativeAction.setExpectedResult(pixcelString);
		creativeAction.setActualResult(Integer.toString(uiDistance));

		if (CreativeTestUtil.evaluteInequalities(uiDistance,
				CreativeTestUtil.getPixcelproperty(pixcelString))) {

			creativeAction.setStatus(true);
		} else {

			creativeAction.setStatus(false);
			creativeAction.setFailureCode("CreativeFailure");
		}

		return creativeAction;
	}

	public List<CreativeActionStatus> verifyLayoutAboveForSelfReference(
			LocatorVO referenceLocator, String pixelString, String testdata) {

		List<CreativeActionStatus> creativeResultlist = new ArrayList<CreativeActionStatus>();

		List<WebElement> allLinks = driver.findElements(getElement(referenceLocator));

		// Fewer than three matches return an empty list. With n matches the loop yields n - 1
		// statuses, one per neighbouring pair.
		if (!(allLinks.size() < 3)) {

			// The gap between the first two matches is the baseline for "equal". It is computed
			// outside the per-pair try, so an exception here leaves the method and fails the whole
			// action in execute.
			int aboveDistance = getUidistance(testdata, allLinks.get(0),
					allLinks.get(1));

			for (int i = 0; i < allLinks.size() - 1; i++) {

				CreativeActionStatus creativeStatus = new CreativeActionStatus();

				try {
					// This is the gap from the bottom of match i to the top of match i + 1. At
					// index 0 it repeats the baseline.
					int aboveDistance1 = getUidistance(testdata,
							allLinks.get(i), allLinks.get(i + 1));

					creativeStatus.setExpectedElement(allLinks.get(i));
					creativeStatus.setElement(allLinks.get(i + 1));
					creativeStatus
							.setActualResult(Integer.toString(aboveDistance1));

					creativeStatus
							.setExpectedResult(Integer.toString(aboveDistance));

					// Every gap must equal the baseline and be zero or more. Matches at Y 0, 30
					// and 60, each 20 high, give gaps 10 and 10, so all pairs pass.
					if (pixelString.toLowerCase().contains("equal")) {

						if (aboveDistance == aboveDistance1
								&& aboveDistance1 >= 0) {
							creativeStatus.setStatus(true);
						} else {
							creativeStatus.setStatus(false);
							creativeStatus.setFailureCode("CreativeFailure");
						}

					} else if (!pixelString.isEmpty()
							&& CreativeTestUtil.evaluteInequalities(
									aboveDistance1, CreativeTestUtil
											.getPixcelproperty(pixelString))) {

						creativeStatus.setStatus(true);
						creativeStatus.setExpectedResult(pixelString);
					} else if (pixelString.isEmpty() && aboveDistance1 >= 0) {

						// With no condition, a pair only needs its second match to start at or
						// below the first one's bottom.
						creativeStatus.setStatus(true);

					} else {

						creativeStatus.setStatus(false);
						creativeStatus.setFailureCode("CreativeFailure");
					}

				} catch (Exception e) {

					creativeStatus.setStatus(false);
					creativeStatus.setActualResult(e.getMessage());
					creativeStatus.setFailureCode(e.getClass().getSimpleName());
				} finally {

					creativeResultlist.add(creativeStatus);
				}

			}

		}

		return creativeResultlist;

	}

	/***********
	 * Verifies the distance above the reference element against a percentage
	 * of the reference element's height.
	 * 
	 * @param referenceLocator
	 * @param objLocator
	 * @param testData
	 * @param pixcelString
	 * @return
	 * @throws Exception
	 */

	public CreativeActionStatus verifyLayoutAboveForPercentage(
			LocatorVO referenceLocator, ObjectRepository objLocator,
			String testData, String pixcelString) throws Exception {

		CreativeActionStatus creativeAction = new CreativeActionStatus();
		WebElement elementRef = driver.findElement(getElement(referenceLocator));
		WebElement elementObj = getElementByObjectRef(objLocator);

		ElementCoordinates rectElementRef = new ElementCoordinates(elementRef);
		ElementCoordinates rectObject = new ElementCoordinates(elementObj);

		int yHeightOfObject = rectObject.getEleY() + rectObject.getEleHeight();
		int yHeightOfRefernce = rectElementRef.getEleY();

		/**
		 * Distance b/w two element
		 */

		double uiDistance = yHeightOfRefernce - yHeightOfObject;
		double percentage = CreativeTestUtil.getPercentage(pixcelString);
		// The expected gap is a percentage of the reference's height: 10% of a reference 200 high
		// gives 20.
		double actualDistance = (rectElementRef.getEleHeight() * percentage) / 100;

		creativeAction.setExpectedElement(elementObj);
		creativeAction.setElement(elementRef);
		creativeAction.setActualResult(Double.toString(uiDistance));
		creativeAction.setExpectedResult(Double.toString(actualDistance));
		creativeAction.setStatus(false);

		// This compares doubles exactly. The measured gap is a whole number, so an expected value
		// such as 12.5 can pass only through the "~" tolerance.
		if (uiDistance == actualDistance) {
			creativeAction.setStatus(true);
		}

		// A "~" in the condition accepts any gap within getDefaultDeviation() of the expected
		// value, on either side.
		if (pixcelString.contains("~")) {
			double deviation = CreativeTestUtil.getDefaultDeviation();

			if (uiDistance >= actualDistance - deviation
					&& uiDistance <= actualDistance + deviation) {
				creativeAction.setStatus(true);
			}

		}

		return creativeAction;

	}

	public int getUidistance(String testdata, WebElement elementObj,
			WebElement elementRef) {

		int aboveDistance1 = 0;
		ElementCoordinates rectangleRef = new ElementCoordinates(elementRef);
		ElementCoordinates rectangeObj = new ElementCoordinates(elementObj);

		// y1 is the reference's Y and y2 is the other element's Y plus height. Each mode shifts
		// these two edges by CSS widths before subtracting.
		int y1 = rectangleRef.getEleY();
		int y2 = rectangeObj.getEleY() + rectangeObj.getEleHeight();

		// The mode is matched in any letter case. A null testdata throws from toLowerCase.
		switch (testdata.toLowerCase()) {

		case "margin":

			// Margin mode widens both edges by their margins, so the gap shrinks: y1 170, y2 150
			// and 5-pixel margins give 170 - 5 - (150 + 5) = 10.
			aboveDistance1 = (y1
					- CreativeTestUtil.getPixcelsForStyle(elementRef,
							"margin-top") - (y2 + CreativeTestUtil
					.getPixcelsForStyle(elementObj, "margin-bottom")));

			break;

		case "padding":

			// Padding mode moves each edge inward past its border, so the gap grows by both border
			// widths.
			aboveDistance1 = (y1
					+ CreativeTestUtil.getPixcelsForStyle(elementRef,
							"border-top-width") - (y2 - CreativeTestUtil
					.getPixcelsForStyle(elementObj, "border-bottom-width")));

			break;

		case "actual":

			// Actual mode moves each edge past both border and padding, so the gap grows by all
			// four widths.
			aboveDistance1 = (y1
					+ CreativeTestUtil.getPixcelsForStyle(elementRef,
							"border-top-width") + CreativeTestUtil
					.getPixcelsForStyle(elementRef, "padding-top"))
					- (y2 - CreativeTestUtil.getPixcelsForStyle(elementObj,
							"border-bottom-width") - CreativeTestUtil
							.getPixcelsForStyle(elementObj, "padding-bottom"));

			break;

		default:

			// Any other value, including an empty string, subtracts the plain edges.
			aboveDistance1 = (y1 - y2);
		}

		return aboveDistance1;

	}

}

/*
 * Checks the horizontal gap on the right side of an element against the expected result, which
 * CreativeTestUtil splits into entries of an object-repository key plus a pixel rule. Without a
 * locator, each repository element's right edge is measured against the viewport's right edge.
 * With a locator, the gap runs from the located element's right edge to each repository element's
 * left edge, checked as a pixel inequality or as a percentage of the located element's width. If
 * "selfreference" appears, consecutive matches of the locator are compared with each other
 * instead. Every check yields a CreativeActionStatus, and the list is handed to
 * setSubStepCreativeResult, which fills the returned result.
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

public class VerifyLayoutRight extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(VerifyLayoutRight.class);

	// VerifyLayoutRight will take items two locaotr input i.e. element and
	// reference
	// it will validtae distance between them wrt pixcels
	public VerifyLayoutRight(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			catsLogger.info("Expected text is :"
					+ actionInput.getExpectedResult().trim());
			ObjectRepositoryService objservice = new ObjectRepositoryService();
			// The trimmed expected result drives both the mode test below and the per-entry list,
			// so both see the same text.
			String expectedResult = actionInput.getExpectedResult().trim();
			List<String> list = CreativeTestUtil
					.getExpectedResultList(expectedResult);// get list of
															// expectedResult
			String testData = actionInput.getTestData();// css selector
			List<CreativeActionStatus> creativeActionResult = new ArrayList<CreativeActionStatus>();// to
																									// maintain
																									// all
																									// creative
																									// results
			if (!expectedResult.toLowerCase().contains("selfreference")) {
				for (int i = 0; i < list.size(); i++) {
					CreativeActionStatus creativeStatus = new CreativeActionStatus();
					// The try is per entry: a failure in one entry is recorded on that entry's
					// status and the loop goes on to the next.
					try {
						String key = CreativeTestUtil.getKey(list.get(i));
						String strPixel = CreativeTestUtil.getPixelString(list.get(i));
						// No locator means the page is the reference, so only the repository
						// element and the viewport are measured.
						if (objLocator.isLocatorNull()) {
							creativeStatus = verifyLayoutRightwrtPage(
									objservice.findByKey(key),
									strPixel);

						} else {
							catsLogger.info("object is not null  "
									+ objLocator.toString());
							if (isElementExist(objLocator)) {
								// A "%" anywhere in the rule, as in "10%", selects the
								// width-relative check; any other rule is compared as a pixel
								// inequality.
								if (strPixel.contains("%")) {
									creativeStatus = verifyLayoutRightForPercentage(
											objLocator,
											objservice
													.findByKey(key),
											testData, strPixel);

								} else {
									creativeStatus = verifyLayoutRight(
											objLocator,
											objservice
													.findByKey(key),
											testData, strPixel);
								}

							} else {
								actionResult.setFailed();
								actionResult
										.setActualResult("Element not exists");
								catsLogger.error("Element not present ");
								// The break skips the remaining entries, but the finally below
								// still adds this entry's empty status before the loop ends.
								break;
							}
						}
					} catch (Exception e) {
						creativeStatus.setStatus(false);
						creativeStatus.setActualResult(e.getMessage());
						creativeStatus.setFailureCode(e.getClass()
								.getSimpleName());
					} finally {
						// Adding in finally gives exactly one status for each entry that was
						// reached, whether it passed, failed or threw.
						creativeActionResult.add(creativeStatus);
					}
				}
			} else {
				if (isElementExist(objLocator)) {
					// Here the pixel rule is read from the whole expected result, not from
					// per-entry keys.
					creativeActionResult = verifyLayoutRightForSelfReference(
							objLocator,
							CreativeTestUtil.getPixelString(expectedResult),
							testData);

				} else {
					actionResult.setFailed();
					actionResult.setActualResult("Element not exists");
					catsLogger.error("Element not present ");
				}
			}
			// This also runs after a missing element, with whatever statuses were collected, so
			// the sub-step results are always written.
			CreativeTestUtil.setSubStepCreativeResult(creativeActionResult,
					list, expectedResult, actionInput, actionResult);

		} catch (UnreachableBrowserException e) {
			// An unreachable browser is caught before the general handler so it gets the shared
			// browser-failure message instead of the exception text.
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
	 * The repository object is passed first, so the gap runs from the located element's right edge
	 * to the repository object's left edge. cssFlag selects which box edges are used.
	 */
	public CreativeActionStatus verifyLayoutRight(LocatorVO referenceLocator,
			ObjectRepository objLocator, String cssFlag, String pixcelString)
			throws Exception {

		WebElement elementRef = driver.findElement(new GetByCommand(
				referenceLocator).getBy());
		WebElement elementObj = getElementByObjectRef(objLocator);
		CreativeActionStatus creativeActionStatus = new CreativeActionStatus();

		// The default edges give the object's x minus the reference's right edge: a reference at
		// x=100 with width 50 and an object at x=170 give 170 - 150 = 20.
		int uiDistance = getUiDistanceForSelfReference(cssFlag, elementObj,
				elementRef);
		creativeActionStatus.setElement(elementRef);
		creativeActionStatus.setExpectedElement(elementObj);
		creativeActionStatus.setActualResult(Integer.toString(uiDistance));
		creativeActionStatus.setExpectedResult(pixcelString);
		// The measured gap is tested against the rule parsed from the pixel string, such as a
		// bound on the allowed distance.
		creativeActionStatus.setStatus(CreativeTestUtil.evaluteInequalities(
				uiDistance, CreativeTestUtil.getPixcelproperty(pixcelString)));
		return creativeActionStatus;

	}

	// this implementation will calculate the distance of element from right side
	// of reference i.e. page
	public CreativeActionStatus verifyLayoutRightwrtPage(
			ObjectRepository objLocator, String pixcelString) throws Exception {

		CreativeActionStatus creativeAction = new CreativeActionStatus();
		WebElement elementObj = getElementByObjectRef(objLocator);
		ElementCoordinates rectObject = new ElementCoordinates(elementObj);
		// The right edge is x plus width; a viewport 1280 wide and an element at x=1000 with width
		// 200 give 1280 - 1200 = 80, and an element that runs past the viewport gives a negative
		// gap.
		int xHeightOfObject = rectObject.getEleX() + rectObject.getEleWidth();
		int pageWidth = CreativeTestUtil.getViewPortDimension(driver)
				.getWidth();
		int uiDistance = pageWidth - xHeightOfObject;
		creativeAction.setExpectedElement(elementObj);
		creativeAction.setExpectedResult(pixcelString);
		creativeAction.setActualResult(Integer.toString(uiDistance));
		creativeAction
				.setStatus(CreativeTestUtil.evaluteInequalities(uiDistance,
						CreativeTestUtil.getPixcelproperty(pixcelString)));
		return creativeAction;

	}

	public List<CreativeActionStatus> verifyLayoutRightForSelfReference(
			LocatorVO referenceLocator, String pixelString, String testData)
			throws Exception {

		List<CreativeActionStatus> creativeResultlist = new ArrayList<CreativeActionStatus>();
		List<WebElement> allLinks = driver.findElements(getElement(referenceLocator));
		// At least three matches are needed so there are two or more gaps to compare; with fewer,
		// an empty list is returned and no sub-step is recorded.
		if (allLinks.size() < 3)
			return creativeResultlist;
		// left distance between element preset inside div of parent (first
		// element)
		int leftDistance = getUiDistanceForSelfReference(testData,
				allLinks.get(1), allLinks.get(0));
		// Each pass pairs match i with match i+1, so n matches give n-1 statuses, and the first
		// pair repeats the baseline gap.
		for (int i = 0; i < (allLinks.size() - 1); i++) {
			CreativeActionStatus creativeStatus = new CreativeActionStatus();
			try {
				WebElement elementObj = allLinks.get(i + 1);
				WebElement elementRef = allLinks.get(i);
				int leftDistance1 = getUiDistanceForSelfReference(testData,
						elementObj, elementRef);
				catsLogger.info("selfrefernce distance is" + leftDistance
						+ "and" + leftDistance1);
				creativeStatus.setExpectedElement(allLinks.get(i + 1));
				creativeStatus.setElement(allLinks.get(i));
				creativeStatus.setActualResult(Integer.toString(leftDistance1));
				creativeStatus.setExpectedResult(Integer.toString(leftDistance));
				// With "equal", every gap must match the baseline and not be negative: gaps 10,
				// 10, 12 pass, pass, fail.
				if (pixelString.toLowerCase().contains("equal")) {
					if (leftDistance == leftDistance1 && leftDistance1 >= 0) {
						creativeStatus.setStatus(true);
					} else {
						creativeStatus.setStatus(false);
					}
				} else if(pixelString.isEmpty() && leftDistance1>=0) {
						creativeStatus.setStatus(true);
				} else if (!pixelString.isEmpty() && CreativeTestUtil
								.evaluteInequalities(leftDistance1,
										CreativeTestUtil
												.getPixcelproperty(pixelString))) {
					// Only a passing inequality replaces the expected text with the rule; a
					// failing one keeps the baseline number.
					creativeStatus.setStatus(true);
					creativeStatus.setExpectedResult(pixelString);
				} else {
					creativeStatus.setStatus(false);
				}

			} catch (Exception e) {
				creativeStatus.setStatus(false);
				creativeStatus.setActualResult(e.getMessage());
				creativeStatus
						.setFailureCode(e.getClass().getSimpleName());
			} finally {
				creativeResultlist.add(creativeStatus);
			}

		}
		return creativeResultlist;
	}

	public CreativeActionStatus verifyLayoutRightForPercentage(
			LocatorVO referenceLocator, ObjectRepository objLocator,
			String testData, String pixcelString) throws Exception {
		CreativeActionStatus creativeAction = new CreativeActionStatus();
		WebElement elementRef = driver.findElement(getElement(
				referenceLocator));
		WebElement elementObj = getElementByObjectRef(objLocator);
		ElementCoordinates rectElementRef = new ElementCoordinates(elementRef);
		ElementCoordinates rectObject = new ElementCoordinates(elementObj);
		// Only the object's left edge is used here, while the reference contributes its right edge
		// below.
		int xHeightOfObject = rectObject.getEleX();
		int xHeightOfRefernce = rectElementRef.getEleX()
				+ rectElementRef.getEleWidth();
		// The pixel values are subtracted as ints and then widened to double, so the gap is a
		// whole number.
		double uiDistance = xHeightOfObject - xHeightOfRefernce;
		double percentage = CreativeTestUtil.getPercentage(pixcelString);
		// The expected gap is a share of the reference's width: width 200 with "10%" gives 20.0.
		double actualDistance = (rectElementRef.getEleWidth() * percentage) / 100;
		creativeAction.setExpectedElement(elementObj);
		creativeAction.setElement(elementRef);
		creativeAction.setActualResult(Double.toString(uiDistance));
		creativeAction.setExpectedResult(Double.toString(actualDistance));
		creativeAction.setStatus(false);
		// Without "~" only an exact match passes, because the status starts out false.
		if (uiDistance == actualDistance) {
			creativeAction.setStatus(true);
		}
		// "~" widens the pass band to the expected gap plus or minus the default deviation d, so
		// for 20.0 anything from 20 - d to 20 + d passes.
		if (pixcelString.contains("~")) {
			double deviation = CreativeTestUtil.getDefaultDeviation();
			if (uiDistance >= (actualDistance - deviation)
					&& uiDistance <= (actualDistance + deviation)) {
				creativeAction.setStatus(true);
			}
		}

		return creativeAction;

	}

	public int getUiDistanceForSelfReference(String cssFlag, WebElement elementObj,
			WebElement elementRef) {
		ElementCoordinates rectObject = new ElementCoordinates(elementObj);
		ElementCoordinates rectElementRef = new ElementCoordinates(elementRef);
		int leftDistance1 = 0;
		// The flag is lower-cased first, so "Margin" and "MARGIN" act alike; any unknown value
		// falls through to the plain border-box gap.
		switch (cssFlag.toLowerCase()) {
		case "margin":
			// The margin mode measures between the outer margin boxes: reference x=100, width 50,
			// margin-right 5 and object x=170, margin-left 8 give 170 - 8 - 155 = 7.
			leftDistance1 = rectObject.getEleX()
					- CreativeTestUtil
							.getPixcelsForStyle(elementObj, "margin-left")
					- (rectElementRef.getEleX()
							+ rectElementRef.getEleWidth() + CreativeTestUtil
							.getPixcelsForStyle(elementRef, "margin-right"));
			break;

		case "actual":
			// The actual mode moves both edges inward past border and padding, so it measures
			// between the two content areas.
			leftDistance1 = rectObject.getEleX()
					+ CreativeTestUtil.getPixcelsForStyle(elementObj,
							"border-left-width")
					+ CreativeTestUtil.getPixcelsForStyle(elementObj,
							"padding-left")
					- (rectElementRef.getEleX()
							+ rectElementRef.getEleWidth()
							- CreativeTestUtil.getPixcelsForStyle(elementRef,
									"border-right-width") - CreativeTestUtil
							.getPixcelsForStyle(elementRef, "padding-right"));
			break;
		case "padding":
			// The padding mode moves the edges inward past the borders only, so it measures
			// between the padding boxes.
			leftDistance1 = rectObject.getEleX()
					+ CreativeTestUtil.getPixcelsForStyle(elementObj, "border-left-width")
					- (rectElementRef.getEleX()
							+ rectElementRef.getEleWidth() - CreativeTestUtil
								.getPixcelsForStyle(elementRef,	"border-right-width"));
			break;

		default:
			leftDistance1 = rectObject.getEleX() - (rectElementRef.getEleX() + rectElementRef.getEleWidth());

		}
		return leftDistance1;
	}
}

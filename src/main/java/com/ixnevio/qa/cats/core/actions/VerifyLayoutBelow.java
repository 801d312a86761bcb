/*
 * Checks that one element sits below another by measuring vertical gaps between boxes. execute
 * splits the expected result into entries and reads a repository key and a pixel expression from
 * each. When the locator is empty, the gap is measured against the viewport height. Otherwise it
 * is measured as a percentage of the reference height when the expression holds %, or as a pixel
 * gap tested by CreativeTestUtil. When the expected result mentions selfreference, each element
 * the locator matches is measured against the next instead. getUiDistance measures the gap for the
 * pixel and selfreference paths, with the test data choosing which CSS box edges count.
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

public class VerifyLayoutBelow extends Action {
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(VerifyLayoutBelow.class);

	public VerifyLayoutBelow(ActionReportVO action)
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

			catsLogger.info(new StringBuilder("Expected text is :")
					.append(actionInput.getExpectedResult().trim()).toString());

			ObjectRepositoryService objservice = new ObjectRepositoryService();

			String expectedResult = actionInput.getExpectedResult().trim();

			List<String> list = CreativeTestUtil
					.getExpectedResultList(expectedResult);

			String testData = actionInput.getTestData();

			List<CreativeActionStatus> creativeActionResult = new ArrayList<>();

			// The element-exists check happens per entry here, because an entry may be measured
			// against the page without any reference element.
			if (!(expectedResult.toLowerCase().contains("selfreference"))) {

				for (int i = 0; i < list.size(); i++) {

					// A fresh status for each entry is appended in the finally block even when the
					// checks throw, keeping one status per parsed entry.
					CreativeActionStatus creativeStatus = new CreativeActionStatus();

					try {

						String key = CreativeTestUtil.getKey(list.get(i));
						String strPixel = CreativeTestUtil
								.getPixelString(list.get(i));
						
						
						// An empty locator means the gap is measured from the viewport, so no
						// reference element is looked up.
						if(objLocator.isLocatorNull()){
							
							creativeStatus=verifyLayoutBelowWRTPage(objservice
									.findByKey(key),strPixel);
						}
                        
						else{
							catsLogger.info(new StringBuilder("object is not null  ").append(objLocator.toString()).toString());
							
							if (isElementExist(objLocator)) {
								// A % anywhere in the pixel string selects the height-relative
								// check; otherwise the string is handled as a pixel condition.
								if (strPixel.contains("%")) {
									creativeStatus = verifyLayoutBelowForPercentage(
											objLocator,
											objservice.findByKey(key),
											testData, strPixel);
								} else {
									creativeStatus = verifyLayoutBelow(objLocator,
											objservice.findByKey(key),
											testData, strPixel);
								}
	
							} else {
								// The break leaves the loop at the first missing reference. The
								// finally block still appends this entry's blank status first, and
								// setSubStepCreativeResult still runs after the loop.
								actionResult.setFailed();
								actionResult.setActualResult("Element not exists");
								catsLogger.error("Element not present ");
								break;
	
							}
						}
						

					} catch (Exception e) {
						// Exceptions thrown by the helper methods are recorded on this entry's
						// status, and the loop moves on to the next entry.
						creativeStatus.setStatus(false);
						creativeStatus.setActualResult(e.getMessage());
						creativeStatus.setFailureCode(e.getClass()
								.getSimpleName());

					} finally {

						creativeActionResult.add(creativeStatus);
					}
				}

			} else {

				// In selfreference mode the pixel string is taken from the whole expected result
				// rather than from the list entries.
				if (isElementExist(objLocator)) {
					creativeActionResult = verifyLayoutBelowForSelfReference(
							objLocator,
							CreativeTestUtil.getPixelString(expectedResult),
							testData);
				} else {
					actionResult.setFailed();
					actionResult.setActualResult("Element not exists");
					catsLogger.error("Element not present ");
				}

			}

			CreativeTestUtil.setSubStepCreativeResult(creativeActionResult,
					list, expectedResult, actionInput, actionResult);

		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} 
		catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

	/*
	 * The function verifyLayoutBelow verifies the vertical distance between the
	 * elements
	 * 
	 * @params : LocatorVO referenceLocator locator of the reference element
	 * ObjectRepository objLocator expected element String cssFlag style used
	 * to measure the distance String pixcelString pixcel value
	 * 
	 * @return data type : CreativeActionStatus - object as creative action
	 * status.
	 * 
	 * @exception : General exception e
	 */

	public CreativeActionStatus verifyLayoutBelow(LocatorVO referenceLocator,
			ObjectRepository objLocator, String cssFlag, String pixcelString)
			throws Exception {

		// Neither lookup is guarded, so a missing element throws out of this method and is
		// recorded by the per-entry catch in execute.
		WebElement elementRef = driver.findElement(getElement(referenceLocator));
		WebElement elementObj = getElementByObjectRef(objLocator);

		int uiDistance;
		CreativeActionStatus creativeActionStatus = new CreativeActionStatus();

		// Argument order matters: elementObj is measured from its top and elementRef from its
		// bottom, so a positive distance means the expected element starts below the reference.
		uiDistance = getUiDistance(cssFlag, elementObj, elementRef);

		creativeActionStatus.setElement(elementRef);
		creativeActionStatus.setExpectedElement(elementObj);
		
		creativeActionStatus.setActualResult(Integer.toString(uiDistance));

		creativeActionStatus.setExpectedResult(pixcelString);

		catsLogger.info(new StringBuilder("uidistance for elements").append(
				uiDistance).toString());

		// Pass or fail comes from comparing the integer gap with the condition parsed from the
		// pixel string.
		creativeActionStatus.setStatus(CreativeTestUtil.evaluteInequalities(
				uiDistance, CreativeTestUtil.getPixcelproperty(pixcelString)));

		return creativeActionStatus;
	}

	/*
	 * The function verifyLayoutBelowWRTPage verifies the vertical distance from
	 * the top of the element to the bottom of the view port
	 * 
	 * @params : ObjectRepository objLocator expected element String
	 * pixcelString pixcel value
	 * 
	 * @return data type : CreativeActionStatus -object as creative action
	 * status.
	 * 
	 * @exception : General exception e
	 */

	public CreativeActionStatus verifyLayoutBelowWRTPage(
			ObjectRepository objLocator, String pixcelString) throws Exception {

		CreativeActionStatus creativeAction = new CreativeActionStatus();
		WebElement elementObj = getElementByObjectRef(objLocator);

		ElementCoordinates rectObject = new ElementCoordinates(elementObj);

		int yHeightOfObject = rectObject.getEleY();
		int pageHeight = CreativeTestUtil.getViewPortDimension(driver)
				.getHeight();
		// The gap is the viewport height minus the element's top, e.g. an 800 px viewport and a
		// top of 650 give 150. The element's height is logged but not subtracted.
		int uiDistance = pageHeight - (yHeightOfObject);

		catsLogger.info(new StringBuilder("uidistance for view port>>").append(
				uiDistance).toString());
		catsLogger.info(new StringBuilder("yHeightOfObject>>").append(
				yHeightOfObject).toString());
		catsLogger.info(new StringBuilder("rectObject.getEleY()>>").append(
				rectObject.getEleY()).toString());
		catsLogger.info(new StringBuilder("pageHeight>>").append(pageHeight)
				.toString());
		catsLogger.info(new StringBuilder("rectObject.getEleHeight()>>")
				.append(rectObject.getEleHeight()).toString());

		// Only the expected element is set, because this check has no reference element.
		creativeAction.setExpectedElement(elementObj);
		creativeAction.setExpectedResult(pixcelString);

		creativeAction.setActualResult(Integer.toString(uiDistance));

		creativeAction.setStatus(CreativeTestUtil.evaluteInequalities(
				uiDistance, CreativeTestUtil.getPixcelproperty(pixcelString)));

		return creativeAction;

	}

	/*
	 *  The function verifyLayoutBelowForSelfReference verifies the vertical
	 * distance between each element and the next one.
	 * 
	 * @params : LocatorVO referenceLocator locator matching the elements
	 * String pixelString pixcel value String testData style used to measure
	 * the distance
	 * 
	 * @return data type : List<CreativeActionStatus> -object as creative action
	 * status, empty if fewer than three elements match.
	 * 
	 * @exception : General exception e
	 */

	public List<CreativeActionStatus> verifyLayoutBelowForSelfReference(
			LocatorVO referenceLocator, String pixelString, String testData) {

		List<CreativeActionStatus> creativeResultlist = new ArrayList<>();
		List<WebElement> allLinks = driver
				.findElements(getElement(referenceLocator));

		if (allLinks.size() >= 3) {

			// The gap between the first two elements is the baseline. It is computed outside the
			// loop's try, so a failure here reaches execute's outer catch and fails the whole
			// action.
			int uiDistance = getUiDistance(testData, allLinks.get(1),
					allLinks.get(0));

			for (int i = 0; i < allLinks.size() - 1; i++) {

				CreativeActionStatus creativeStatus = new CreativeActionStatus();

				try {

					int uiDistance1 = getUiDistance(testData,
							allLinks.get(i + 1), allLinks.get(i));

					creativeStatus.setExpectedElement(allLinks.get(i + 1));
					creativeStatus.setElement(allLinks.get(i));
					creativeStatus.setActualResult(Integer.toString(uiDistance1));
					// The expected result starts as the baseline gap and is replaced by the pixel
					// string only when an inequality check passes.
					creativeStatus.setExpectedResult(Integer.toString(uiDistance));
					catsLogger.info(new StringBuilder(
							"selfrefernce distance is").append(uiDistance)
							.append("and").append(uiDistance1).toString());

					// In "equal" mode (any case) each gap must match the baseline and be
					// non-negative, so the first pair passes unless the first two elements
					// overlap. E.g. gaps of 20, 20 and 25 fail only the third pair. A non-empty
					// string without "equal" is checked as an inequality, and an empty string
					// passes any non-negative gap.
					if (pixelString.toLowerCase().contains("equal")) {

						if (((uiDistance) == (uiDistance1)) && uiDistance1 >= 0) {
							creativeStatus.setStatus(true);
						} else {
							creativeStatus.setStatus(false);
						}

					} else if (!(pixelString.isEmpty())
							&& CreativeTestUtil.evaluteInequalities(
									uiDistance1, CreativeTestUtil
											.getPixcelproperty(pixelString))) {
						creativeStatus.setStatus(true);
						creativeStatus.setExpectedResult(pixelString);
					} else if (pixelString.isEmpty() && uiDistance1 >= 0) {
						creativeStatus.setStatus(true);

					} else {
						creativeStatus.setStatus(false);
					}

				} catch (Exception e) {
					creativeStatus.setStatus(false);
					creativeStatus.setActualResult(e.getMessage());
					creativeStatus.setFailureCode(e.getClass()
							.getSimpleName());
				} finally {
					creativeResultlist.add(creativeStatus);
				}
			}
			return creativeResultlist;

		}

		return creativeResultlist;

	}

	/**
	 * Compares the gap from the reference's bottom to the expected element's top with a percentage
	 * of the reference's height. E.g. a reference at top 100 with height 40 and 50% expects 20.0;
	 * an expected element at top 160 gives 160 - 140 = 20.0 and passes. Exact equality is required
	 * unless the string holds ~. Borders, padding and margins are ignored, and testData is not
	 * used.
	 */
	public CreativeActionStatus verifyLayoutBelowForPercentage(
			LocatorVO referenceLocator, ObjectRepository objLocator,
			String testData, String pixcelString) throws Exception {

		CreativeActionStatus creativeAction = new CreativeActionStatus();

		// The reference is located through GetByCommand directly rather than through getElement as
		// in the other checks.
		WebElement elementRef = driver.findElement(new GetByCommand(
				referenceLocator).getBy());
		WebElement elementObj = getElementByObjectRef(objLocator);

		ElementCoordinates rectElementRef = new ElementCoordinates(elementRef);
		ElementCoordinates rectObject = new ElementCoordinates(elementObj);

		int yHeightOfObject = rectObject.getEleY();
		int yHeightOfRefernce = rectElementRef.getEleY() + rectElementRef.getEleHeight();

		double uiDistance = yHeightOfObject - yHeightOfRefernce;
		double percentage = CreativeTestUtil.getPercentage(pixcelString);
		// The expected gap scales the reference element's height, not its width.
		double actualDistance = (rectElementRef.getEleHeight() * percentage) / 100;

		creativeAction.setExpectedElement(elementObj);
		creativeAction.setElement(elementRef);
		creativeAction.setActualResult(Double.toString(uiDistance));
		creativeAction.setExpectedResult(Double.toString(actualDistance));
		creativeAction.setStatus(false);

		catsLogger
				.info(new StringBuilder("referenece width >>>>>>>>>")
						.append(rectElementRef.getEleHeight()).toString());
		catsLogger.info(new StringBuilder("uidistance width >>>>>>>>>").append(
				uiDistance).toString());

		if (uiDistance == actualDistance) {
			creativeAction.setStatus(true);
		}

		// The tolerance can only turn a failure into a pass; an exact match already set true stays
		// true.
		if (pixcelString.contains("~")) {

			double deviation = CreativeTestUtil.getDefaultDeviation();
			if ((uiDistance >= actualDistance - deviation)
					&& uiDistance <= actualDistance + deviation) {
				creativeAction.setStatus(true);

			}

		}

		return creativeAction;

	}

	/*
	 * Get distance between elements .
	 * 
	 * @params : WebElement elementRef WebElement whose bottom edge is used as
	 * reference; String testdata style used to measure the distance.
	 */

	public int getUiDistance(String testdata, WebElement elementObj,
			WebElement elementRef) {

		ElementCoordinates rectangleRef = new ElementCoordinates(elementRef);
		ElementCoordinates rectangeObj = new ElementCoordinates(elementObj);

		int uiDistance = 0;
		// y1 is the top of the expected element's box and y2 the bottom of the reference's, so
		// overlapping boxes give a negative distance.
		int y1 = rectangeObj.getEleY();
		int y2 = rectangleRef.getEleY() + rectangleRef.getEleHeight();

		// The test data picks which box edges bound the gap and is matched ignoring case. Unknown
		// values use the plain border-box gap, and a null value throws.
		switch (testdata.toLowerCase()) {
		case "actual":
			// actual adds the expected element's top border and padding and takes off the
			// reference's bottom border and padding, giving the gap between content areas. E.g. y1
			// 170 and y2 150 with border 1 and padding 4 on each give 175 - 145 = 30.
			uiDistance = (y1 + CreativeTestUtil.getPixcelsForStyle(elementObj, "border-top-width") + CreativeTestUtil
					.getPixcelsForStyle(elementObj, "padding-top"))
					- (y2
							- CreativeTestUtil.getPixcelsForStyle(elementRef,
									"border-bottom-width") - CreativeTestUtil
								.getPixcelsForStyle(elementRef,
										"padding-bottom"));
			break;
		case "padding":
			// padding takes off only the borders, so the gap runs between the padding edges.
			uiDistance = (y1 + CreativeTestUtil.getPixcelsForStyle(
					elementObj, "border-top-width"))
					- (y2 - CreativeTestUtil.getPixcelsForStyle(elementRef,
							"border-bottom-width"));
			break;
		case "margin":
			// margin subtracts the expected element's top margin and adds the reference's bottom
			// margin. E.g. y1 170, y2 150 and margins 5 and 10 give 165 - 160 = 5; negative values
			// mean the margins overlap.
			uiDistance = y1 - CreativeTestUtil.getPixcelsForStyle(elementObj, "margin-top")
					- (y2 + CreativeTestUtil.getPixcelsForStyle(elementRef,"margin-bottom"));
			break;
		default:
			// This is the plain gap between the two border boxes, e.g. 170 - 150 = 20.
			uiDistance = y1 - y2;
			break;
		}

		return uiDistance;
	}
}

/*
 * Checks whether one element on the page lies inside a reference element, optionally at given
 * pixel or percentage gaps from its edges. execute confirms the reference element exists and
 * splits the expected result into entries. For each entry it loads the object by key from the
 * object repository and sends it to the pixel or percentage check, depending on whether the
 * entry's pixel string contains "%". Each check measures the four edge gaps between the two
 * rectangles and returns a CreativeActionStatus. CreativeTestUtil then merges the collected
 * statuses into the action result. Exceptions inside execute become a failed result instead of
 * propagating.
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
import java.util.Map;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class VerifyLayoutInside extends Action {

	/**
	 * One logger is shared by every instance of this action.
	 */
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(VerifyLayoutInside.class);

	public VerifyLayoutInside(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception{

		ActionResultVO actionResult = new ActionResultVO();
		// Starts empty so the result always carries a non-null actual result.
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			// A null expected result throws here, and the generic catch reports it as a failure.
			catsLogger.info("Expected text is :"
					+ actionInput.getExpectedResult().trim());

			ObjectRepositoryService objectRepositoryService = new ObjectRepositoryService();
			String expectedResult = actionInput.getExpectedResult().trim();
			// Each entry in this list gives both a repository key and a pixel string for one
			// sub-check.
			List<String> list = CreativeTestUtil
					.getExpectedResultList(expectedResult);
			String testData = actionInput.getTestData();
			List<CreativeActionStatus> creativeActionResult = new ArrayList<CreativeActionStatus>();

			// The reference element is checked once, up front; if it is absent, none of the
			// entries is evaluated.
			if (isElementExist(objLocator)) {

				for (int i = 0; i < list.size(); i++) {
					String key = CreativeTestUtil.getKey(list.get(i));
					String strPixel = CreativeTestUtil.getPixelString(list
							.get(i));
					// An entry whose pixel string contains "%" gets the percentage check, and any
					// other entry gets the pixel check.
					if (strPixel.contains("%")) {
						creativeActionResult.add(verifyLayoutInsideForPercentage(
								objLocator,
								objectRepositoryService.findByKey(key),
								testData, strPixel));
					} else {
						// The repository is queried once per entry, so a repeated key is looked up
						// and checked again.
						creativeActionResult.add(verifyLayoutInside(
								objLocator,
								objectRepositoryService.findByKey(key),
								testData, strPixel));
					}
				}
				// Statuses are added in the same order as the entries in list, which keeps the two
				// lists aligned for the merge.
				CreativeTestUtil.setSubStepCreativeResult(creativeActionResult,
						list, expectedResult, actionInput, actionResult);
				return actionResult;
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("Element not exists");
				actionResult.setFailureCode("NoSuchElementException");
				catsLogger.info("Element not present ");
			}
		} catch (UnreachableBrowserException e) {
			// This catch must come before the generic Exception catch, because it is a subclass;
			// otherwise this branch could never be reached.
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			// getMessage() can be null here, so the actual result may be null as well.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

	/*
	 * This method verifies the inside action: object element is inside the
	 * reference element or not. Will return false if it is in negative pixel
	 * i.e outside
	 */
	public CreativeActionStatus verifyLayoutInside(LocatorVO objLocator,
			ObjectRepository expObjLocator, String testdata, String pixelString) {
		// Each gap is measured from the reference edge toward the object edge. For example, a
		// reference at x=100 with width 300 and an object at x=120 with width 200 give left=20 and
		// right=(100+300)-(120+200)=80. A negative gap means the object reaches past that edge.
		CreativeActionStatus creativeActionStatus = new CreativeActionStatus();

		try {
			// get the elements
			WebElement elementRef = driver.findElement(getElement(objLocator));
			WebElement elementObj = getElementByObjectRef(expObjLocator);

			// get the location positions
			ElementCoordinates rectangleRef = new ElementCoordinates(elementRef);
			ElementCoordinates rectangeObj = new ElementCoordinates(elementObj);

			// distance calculations with respect to reference element
			int leftDistance = rectangeObj.getEleX() - rectangleRef.getEleX();
			int topDistance = rectangeObj.getEleY() - rectangleRef.getEleY();
			int rightDistance = (rectangleRef.getEleX() + rectangleRef
					.getEleWidth())
					- (rectangeObj.getEleX() + rectangeObj.getEleWidth());
			int bottomDistance = (rectangleRef.getEleY() + rectangleRef
					.getEleHeight())
					- (rectangeObj.getEleY() + rectangeObj.getEleHeight());

			// The map holds an expected pixel value for each position named in the lower-cased
			// test data, keyed top, left, right or bottom.
			Map<String, Integer> map = CreativeTestUtil.getPositionAndPixel(
					testdata.toLowerCase(), pixelString);
			creativeActionStatus.setExpectedElement(elementObj);
			creativeActionStatus.setElement(elementRef);
			// The status starts as failed, but the measured gaps are still recorded so a failure
			// shows the actual values.
			creativeActionStatus.setStatus(false);
			creativeActionStatus.setExpectedResult(pixelString);
			creativeActionStatus.setActualResult("left " + leftDistance + " top"
					+ topDistance + " right" + rightDistance + " bottom"
					+ bottomDistance);

			// count tracks how many edges in the map matched. The check against the map runs only
			// when both test data and pixel string are non-empty; otherwise the plain containment
			// branch below is used.
			int count = 0;
			// when postion and pixel informationis provided
			if (!testdata.isEmpty() && !pixelString.isEmpty()) {
				// tolerance pixels are exact match
				if ((map.get("top") != null)
						&& topDistance == map.get("top").intValue())
					++count;
				if ((map.get("left") != null)
						&& leftDistance == map.get("left").intValue())
					++count;
				if ((map.get("right") != null)
						&& rightDistance == map.get("right").intValue())
					++count;
				if ((map.get("bottom") != null)
						&& bottomDistance == map.get("bottom").intValue())
					++count;
				// if tolerance is not an exact then calculate error margin and
				// if it is within error margin mark it as pass
				if (pixelString.startsWith("~")) {
					// the error margin check also covers exact matches, so
					// count each position only once
					count = 0;
					// With a "~" prefix, a gap passes if it lies within plus or minus deviation of
					// the expected value, bounds included. For example, expected left 20 with
					// deviation 2 accepts any left gap from 18 to 22.
					int deviation = CreativeTestUtil.getDefaultDeviation();
					if ((map.get("top") != null)
							&& (topDistance >= map.get("top").intValue()
									- deviation)
							&& (topDistance <= map.get("top").intValue()
									+ deviation))
						++count;
					if ((map.get("left") != null)
							&& (leftDistance >= map.get("left").intValue()
									- deviation)
							&& (leftDistance <= map.get("left").intValue()
									+ deviation))
						++count;
					if ((map.get("right") != null)
							&& (rightDistance >= map.get("right").intValue()
									- deviation)
							&& (rightDistance <= map.get("right").intValue()
									+ deviation))
						++count;
					if ((map.get("bottom") != null)
							&& (bottomDistance >= map.get("bottom").intValue()
									- deviation)
							&& (bottomDistance <= map.get("bottom").intValue()
									+ deviation))
						++count;
				}
				// if count matches it mean all the postions and pixels are
				// matched
				if (map.size() > 0 && map.size() == count) {
					// The check passes only if every entry in the map matched. An empty map never
					// passes here, and a key other than the four edges can never be counted, so
					// its presence makes the check fail.
					creativeActionStatus.setStatus(true);
					creativeActionStatus.setExpectedResult(pixelString);
					creativeActionStatus.setActualResult("left " + leftDistance
							+ " top" + topDistance + " right" + rightDistance
							+ " bottom" + bottomDistance);
				}
			}
			// when only position is provided.
			else if (leftDistance >= 0 && rightDistance >= 0
					&& topDistance >= 0 && bottomDistance >= 0) {
				// With no test data or no pixel string, the object counts as inside when all four
				// gaps are zero or more, so shared edges still pass.
				creativeActionStatus.setStatus(true);
				creativeActionStatus.setExpectedResult(pixelString);
				creativeActionStatus.setActualResult("left " + leftDistance
						+ " top" + topDistance + " right" + rightDistance
						+ " bottom" + bottomDistance);
			}

			// Note that the logged order is left, right, top, bottom, which differs from the
			// actual-result string.
			catsLogger.info("distance for inside action left right top bottom"
					+ leftDistance + " " + rightDistance + " " + topDistance
					+ " " + bottomDistance);
		} catch (Exception e) {
			// Failures are caught here rather than thrown, so execute goes on to the remaining
			// entries and this one is reported as a failed sub-step with the exception's simple
			// class name.
			creativeActionStatus.setExpectedElement(null);
			creativeActionStatus.setStatus(false);
			creativeActionStatus.setExpectedResult(pixelString);
			creativeActionStatus.setActualResult(e.getMessage());
			creativeActionStatus.setFailureCode(e.getClass().getSimpleName());
		}
		return creativeActionStatus;
	}

	/*
	 * This method verifies the inside action: object element is inside the
	 * reference element or not in percentage. Will return false if it is in
	 * negative pixel i.e outside.
	 */

	public CreativeActionStatus verifyLayoutInsideForPercentage(
			LocatorVO objLocator, ObjectRepository expObjLocator,
			String testdata, String pixelString) throws Exception {
		// Works like the pixel check, but here expected values are percentages of the reference
		// element's size, converted to pixels before they are compared.
		CreativeActionStatus creativeActionStatus = new CreativeActionStatus();

		try {
			// get the elements
			WebElement elementRef = driver.findElement(getElement(objLocator));
			WebElement elementObj = getElementByObjectRef(expObjLocator);

			// get the location positions
			ElementCoordinates rectangleRef = new ElementCoordinates(elementRef);
			ElementCoordinates rectangeObj = new ElementCoordinates(elementObj);

			// distance calculations with respect to reference element
			double leftDistance = rectangeObj.getEleX() - rectangleRef.getEleX();
			double topDistance = rectangeObj.getEleY() - rectangleRef.getEleY();
			double rightDistance = (rectangleRef.getEleX() + rectangleRef
					.getEleWidth())
					- (rectangeObj.getEleX() + rectangeObj.getEleWidth());
			double bottomDistance = (rectangleRef.getEleY() + rectangleRef
					.getEleHeight())
					- (rectangeObj.getEleY() + rectangeObj.getEleHeight());

			// These values are overwritten if the check passes.
			creativeActionStatus.setExpectedElement(elementObj);
			creativeActionStatus.setElement(elementRef);
			creativeActionStatus.setStatus(false);
			creativeActionStatus.setExpectedResult(pixelString);
			creativeActionStatus.setActualResult("left " + leftDistance + " top"
					+ topDistance + " right" + rightDistance + " bottom"
					+ bottomDistance);
			// Each map value is a percentage for one edge, read from the lower-cased test data and
			// the pixel string.
			Map<String, Double> map = CreativeTestUtil
					.getPositionAndPixelPercentage(testdata.toLowerCase(),
							pixelString);
			double leftdistance1 = 0;
			double rightdistance1 = 0;
			double topdistance1 = 0;
			double bottomdistance1 = 0;
			int count = 0;
			// On a pass, this string holds only the converted expected distances of the matched
			// edges and becomes the expected result.
			String expectedDistance = "";
			if (!testdata.isEmpty() && !pixelString.isEmpty()) {

				// tolerance pixels are exact match
				if (map.get("top") != null) {
					// Top and bottom scale by the reference height, and left and right by its
					// width. For example, height 200 and top 10 gives an expected top gap of 20.
					topdistance1 = (rectangleRef.getEleHeight()
							* map.get("top").doubleValue() / 100);
					// The exact path compares doubles with ==. A converted value such as 33% of
					// 250, which is 82.5, matches only if the gap is exactly that value.
					if (topDistance == topdistance1) {
						expectedDistance += "top " + topdistance1;
						++count;
					}
				}
				if (map.get("left") != null) {
					leftdistance1 = (rectangleRef.getEleWidth()
							* map.get("left").doubleValue() / 100);
					if (leftDistance == leftdistance1) {
						++count;
						expectedDistance += " left" + leftdistance1;
					}
				}
				if (map.get("right") != null) {
					rightdistance1 = (rectangleRef.getEleWidth()
							* map.get("right").doubleValue() / 100);

					if (rightDistance == rightdistance1) {
						expectedDistance += " right" + rightdistance1;
						++count;
					}
				}
				if (map.get("bottom") != null) {
					bottomdistance1 = (rectangleRef.getEleHeight()
							* map.get("bottom").doubleValue() / 100);
					if (bottomDistance == bottomdistance1) {
						++count;
						expectedDistance += " bottom" + bottomdistance1;
					}
				}
				// if tolerance is not an exact then calculate error margin and
				// if it is within error margin mark it as pass
				if (pixelString.startsWith("~")) {
					// the error margin check also covers exact matches, so
					// count each position only once
					count = 0;
					// Both count and the text are reset, so a "~" pass lists only the edges that
					// fall within the margin.
					expectedDistance = "";
					// The deviation is applied to the converted pixel distance, not to the
					// percentage.
					double deviation = CreativeTestUtil.getDefaultDeviation();

					if (map.get("top") != null) {
						topdistance1 = (rectangleRef.getEleHeight()
								* map.get("top").doubleValue() / 100);
						if ((topDistance >= topdistance1 - deviation)
								&& (topDistance <= topdistance1 + deviation)) {
							++count;
							expectedDistance += "top " + topdistance1;
						}
					}
					if (map.get("left") != null) {
						leftdistance1 = (rectangleRef.getEleWidth()
								* map.get("left").doubleValue() / 100);
						if ((leftDistance >= leftdistance1 - deviation)
								&& (leftDistance <= leftdistance1 + deviation)) {
							++count;
							expectedDistance += " left" + leftdistance1;
						}
					}
					if (map.get("right") != null) {
						rightdistance1 = (rectangleRef.getEleWidth()
								* map.get("right").doubleValue() / 100);
						if ((rightDistance >= rightdistance1 - deviation)
								&& (rightDistance <= rightdistance1 + deviation)) {
							++count;
							expectedDistance += " right" + rightdistance1;
						}
					}
					if (map.get("bottom") != null) {
						bottomdistance1 = (rectangleRef.getEleHeight()
								* map.get("bottom").doubleValue() / 100);
						if ((bottomDistance >= bottomdistance1 - deviation)
								&& (bottomDistance <= bottomdistance1
										+ deviation)) {
							++count;
							expectedDistance += " bottom" + bottomdistance1;
						}
					}
				}
				// Unlike the pixel check, a pass here replaces the expected result with the
				// converted distances instead of the raw pixel string.
				if (map.size() > 0 && map.size() == count) {
					creativeActionStatus.setStatus(true);
					creativeActionStatus.setExpectedResult(expectedDistance);
					creativeActionStatus.setActualResult("left " + leftDistance
							+ " top" + topDistance + " right" + rightDistance
							+ " bottom" + bottomDistance);
				}
			}
			// when only position is provided.
			else if (leftDistance >= 0 && rightDistance >= 0
					&& topDistance >= 0 && bottomDistance >= 0) {
				// The fallback is the same containment test as in the pixel check: all four gaps
				// must be zero or more.
				creativeActionStatus.setStatus(true);
				creativeActionStatus.setExpectedResult(pixelString);
				creativeActionStatus.setActualResult("left " + leftDistance
						+ " top" + topDistance + " right" + rightDistance
						+ " bottom" + bottomDistance);
			}
		} catch (Exception e) {
			// As in the pixel check, an error becomes a failed status here instead of propagating
			// to execute.
			creativeActionStatus.setExpectedElement(null);
			creativeActionStatus.setStatus(false);
			creativeActionStatus.setExpectedResult(pixelString);
			creativeActionStatus.setActualResult(e.getMessage());
			creativeActionStatus.setFailureCode(e.getClass().getSimpleName());
		}
		return creativeActionStatus;
	}
}

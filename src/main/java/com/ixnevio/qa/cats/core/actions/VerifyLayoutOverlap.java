/*
 * Checks where a page element sits relative to other elements by comparing the pixel gaps between
 * their edges. execute uses the action's own element locator as the reference and splits the
 * expected result into entries. For each entry it looks up a repository element by key and sends
 * it to verifyLayoutOnForPercentage if the entry's pixel string contains "%", otherwise to
 * verifyLayoutOn. Both compare four edge distances against values parsed from the test data and
 * pixel string, and a "~" prefix switches them to tolerance matching. The collected statuses go to
 * CreativeTestUtil.setSubStepCreativeResult to fill the action result, and exceptions become
 * failed results instead of propagating.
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
import java.util.Map;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * This class is used to verify the element position,
 * width and height with respect to other element.
 * It uses absolute pixels, percentages or default pixels to verify
 * the distance between element and element.
 * Example : #LinkText <BR>
 * > verify on left 100 or verify on top 100 or verify on bottom 100
 * or verify on right 100 wrt #<Link Text>
 */

public class VerifyLayoutOverlap extends Action {
	/**
	 * One logger is shared by every instance of this action.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyLayoutOverlap.class);

	public VerifyLayoutOverlap(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			// A null expected result makes trim throw here, and the general catch below reports it
			// as a failure with the exception's class name as the code.
			catsLogger.info("Expected text is :" + actionInput.getExpectedResult().trim());

			ObjectRepositoryService objectRepositoryService = new ObjectRepositoryService();
			String expectedResult = actionInput.getExpectedResult().trim();
			// Each entry in this list yields one repository key and one pixel string, and
			// therefore one comparison status.
			List<String> list = CreativeTestUtil.getExpectedResultList(expectedResult);
			String testData = actionInput.getTestData();
			List<CreativeActionStatus> creativeActionResult = new ArrayList<>();
			if (isElementExist(objLocator)) {
				for (int i = 0; i < list.size(); i++) {
					String key = CreativeTestUtil.getKey(list.get(i));
					String strPixel = CreativeTestUtil.getPixelString(list.get(i));
					// The reference element is looked up again for each entry. If it has gone, the
					// loop stops, but the setSubStepCreativeResult call below still runs with only
					// the statuses gathered so far.
					if (!isElementExist(objLocator)) {
						actionResult.setFailed();
						actionResult.setActualResult("Element not exists");
						catsLogger.error("Element not present ");
						break;
					} else {
						// A "%" anywhere in the pixel string selects the percentage comparison, so
						// "10%" and "~10%" both go that way.
						if (strPixel.contains("%")) {
							creativeActionResult
									.add(verifyLayoutOnForPercentage(objLocator, objectRepositoryService.findByKey(key), testData, strPixel));
						} else {
							creativeActionResult
									.add(verifyLayoutOn(objLocator, objectRepositoryService.findByKey(key), testData, strPixel));
						}
					}
				}
				// Receives the statuses in the same order as the entries in the list, along with
				// the raw expected result.
				CreativeTestUtil.setSubStepCreativeResult(creativeActionResult, list, expectedResult, actionInput, actionResult);
				return actionResult;
			} else {
				// The reference element is missing before any comparison, so no statuses are built
				// and NoSuchElementException is recorded as the failure code.
				actionResult.setFailed();
				actionResult.setActualResult("Element not exists");
				actionResult.setFailureCode("NoSuchElementException");
				catsLogger.info("Element not present ");
			}
		} catch (UnreachableBrowserException e) {
			// This catch has to stay above the general Exception catch, because the
			// browser-failure message would otherwise be replaced by the exception's own message.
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
		// Reached after the missing-element branch or after either catch. A successful run returns
		// earlier.
		return actionResult;
	}

	/**
	 * @param referenceLocator locator of the reference element
	 * @param objLocator repository entry of the element compared against the reference
	 * @param testdata position data
	 * @param pixelString expected distance in pixels
	 * @return the status of the comparison
	 * @throws Exception
	 */
	public CreativeActionStatus verifyLayoutOn(LocatorVO referenceLocator, ObjectRepository objLocator, String testdata, String pixelString)
			throws Exception {
		CreativeActionStatus creativeActionStatus = new CreativeActionStatus();
		try {
			// The reference element comes from the action's locator, and the compared element
			// comes from the repository entry looked up by key.
			WebElement elementRef = driver.findElement(new GetByCommand(referenceLocator).getBy());
			WebElement elementObj = getElementByObjectRef(objLocator);
			ElementCoordinates rectangleRef = new ElementCoordinates(elementRef);
			ElementCoordinates rectangeObj = new ElementCoordinates(elementObj);
			// Each distance is positive when the compared element reaches past the reference on
			// that side. For example, with reference x=100, width 50 and compared x=80, width 100,
			// left is 20 and right is 180-150=30.
			int leftDistance = rectangleRef.getEleX() - rectangeObj.getEleX();
			int rightDistance = (rectangeObj.getEleX() + rectangeObj.getEleWidth()) - (rectangleRef.getEleX() + rectangleRef.getEleWidth());
			int topDistance = rectangleRef.getEleY() - rectangeObj.getEleY();
			int bottomDistance = ((rectangeObj.getEleY() + rectangeObj.getEleHeight()) - (rectangleRef.getEleY() + rectangleRef.getEleHeight()));
			// Maps the side names top, left, right and bottom to expected pixel values. Only the
			// sides found in the inputs become keys.
			Map<String, Integer> map = CreativeTestUtil.getPositionAndPixel(testdata, pixelString);

			creativeActionStatus.setExpectedElement(elementObj);
			creativeActionStatus.setElement(elementRef);
			// The status starts as failed but already carries the measured distances, so a failed
			// comparison still reports what was found.
			creativeActionStatus.setStatus(false);
			creativeActionStatus.setExpectedResult(pixelString);
			creativeActionStatus.setActualResult(
					new StringBuilder("left ").append(leftDistance).append(" top").append(topDistance).append(" right").append(rightDistance)
							.append(" bottom").append(bottomDistance).toString());
			int count = 0;
			// When both the test data and the pixel string are present, the sides are matched
			// against the map. Otherwise the check falls back to containment.
			if (!testdata.isEmpty() && !pixelString.isEmpty()) {
				if (map.get("top") != null) {
					// Exact integer equality, so a one-pixel difference fails the side unless the
					// "~" branch below is used.
					if (topDistance == map.get("top"))
						count++;
				}
				if (map.get("left") != null) {
					if (leftDistance == map.get("left"))
						count++;
				}
				if (map.get("right") != null) {
					if (rightDistance == map.get("right"))
						count++;
				}
				if (map.get("bottom") != null) {
					if (bottomDistance == map.get("bottom"))
						count++;
				}
				// A "~" prefix discards the exact count and rechecks every side with an inclusive
				// window of plus or minus the default deviation. If the deviation were 2, an
				// expected 10 would accept 8 through 12.
				if (pixelString.startsWith("~")) {
					int deviation = CreativeTestUtil.getDefaultDeviation();
					// approximate matching replaces the exact matches counted above
					count = 0;
					if (map.get("top") != null) {
						if (topDistance >= map.get("top") - deviation && topDistance <= map.get("top") + deviation) {
							count++;
						}
					}
					if (map.get("left") != null) {
						if (leftDistance >= map.get("left") - deviation && leftDistance <= map.get("left") + deviation) {
							count++;
						}
					}
					if (map.get("right") != null) {
						if (rightDistance >= map.get("right") - deviation && rightDistance <= map.get("right") + deviation) {
							count++;
						}
					}
					if (map.get("bottom") != null) {
						if (bottomDistance >= map.get("bottom") - deviation && bottomDistance <= map.get("bottom") + deviation) {
							count++;
						}
					}
				}
				// Passes only when every side in the map matched. An empty map never passes, even
				// though count is also zero.
				if (map.size() > 0 && map.size() == count) {
					creativeActionStatus.setStatus(true);
					creativeActionStatus.setExpectedResult(pixelString);
					creativeActionStatus.setActualResult(
							new StringBuilder("left ").append(leftDistance).append(" top").append(topDistance).append(" right").append(rightDistance)
									.append(" bottom").append(bottomDistance).toString());
				}
			} else {
				// Without expectations, it passes when all four distances are zero or more,
				// meaning the compared element fully encloses the reference, with shared edges
				// allowed.
				if (leftDistance >= 0 && rightDistance >= 0 && topDistance >= 0 && bottomDistance >= 0) {
					creativeActionStatus.setStatus(true);
					creativeActionStatus.setExpectedResult(pixelString);
					creativeActionStatus.setActualResult(
							new StringBuilder("left ").append(leftDistance).append(" top").append(topDistance).append(" right").append(rightDistance)
									.append(" bottom").append(bottomDistance).toString());
				}
			}
			return creativeActionStatus;

		} catch (Exception e) {
			// A failure while finding or measuring either element becomes a failed status carrying
			// the exception's message and class name, so the other entries are still checked.
			creativeActionStatus.setExpectedElement(null);
			creativeActionStatus.setStatus(false);
			creativeActionStatus.setExpectedResult(pixelString);
			creativeActionStatus.setActualResult(e.getMessage());
			creativeActionStatus.setFailureCode(e.getClass().getSimpleName());
			return creativeActionStatus;
		}
	}

	/**
	 * @param referenceLocator locator of the reference element
	 * @param objLocator repository entry of the element compared against the reference
	 * @param testdata position data
	 * @param pixelString expected distance as a percentage of the reference element's size
	 * @return the status of the comparison
	 * @throws Exception
	 */
	public CreativeActionStatus verifyLayoutOnForPercentage(LocatorVO referenceLocator, ObjectRepository objLocator, String testdata,
			String pixelString) throws Exception {
		CreativeActionStatus creativeActionStatus = new CreativeActionStatus();
		try {
			WebElement elementRef = driver.findElement(new GetByCommand(referenceLocator).getBy());
			WebElement elementObj = getElementByObjectRef(objLocator);
			ElementCoordinates rectangleRef = new ElementCoordinates(elementRef);
			ElementCoordinates rectangeObj = new ElementCoordinates(elementObj);
			boolean flag = false;
			/* Distances between the edges of the reference element and the object element on the left, right, top and bottom */
			double leftDistance = rectangleRef.getEleX() - rectangeObj.getEleX();
			// Kept as double so they can be compared directly with the percentage-derived
			// expectations, which may be fractional.
			double rightDistance = (rectangeObj.getEleX() + rectangeObj.getEleWidth()) - (rectangleRef.getEleX() + rectangleRef.getEleWidth());
			double topDistance = rectangleRef.getEleY() - rectangeObj.getEleY();
			double bottomDistance = ((rectangeObj.getEleY() + rectangeObj.getEleHeight()) - (rectangleRef.getEleY() + rectangleRef.getEleHeight()));
			// The test data is lowercased before parsing here, and each map value is a percentage
			// of the reference element's size.
			Map<String, Double> map = CreativeTestUtil.getPositionAndPixelPercentage(testdata.toLowerCase(), pixelString);

			creativeActionStatus.setExpectedElement(elementObj);
			creativeActionStatus.setElement(elementRef);
			creativeActionStatus.setStatus(false);
			creativeActionStatus.setExpectedResult(pixelString);
			creativeActionStatus.setActualResult(
					new StringBuilder("left ").append(leftDistance).append(" top").append(topDistance).append(" right").append(rightDistance)
							.append(" bottom").append(bottomDistance).toString());
			// These hold the expected pixel distances computed from the percentages and appear in
			// the reported expected result.
			double leftdistance1 = 0;
			double rightdistance1 = 0;
			double topdistance1 = 0;
			double bottomdistance1 = 0;
			int count = 0;
			String expectedDistance = "";
			if (!testdata.isEmpty() && !pixelString.isEmpty()) {
				System.out.println("inside if for map");
				if (map.get("top") != null) {
					// Vertical sides scale by the reference height and horizontal sides by its
					// width. For example, top 10% with a reference height of 200 gives 20.0, and
					// the side matches only if topDistance is exactly 20.0.
					topdistance1 = ((map.get("top") * rectangleRef.getEleHeight()) / 100);
					if (topDistance == topdistance1) {
						// Only sides that matched are appended, so on a pass this text lists the
						// computed pixel expectations.
						expectedDistance = expectedDistance + "top " + topdistance1;
						count++;
					}
				}
				if (map.get("left") != null) {
					leftdistance1 = ((map.get("left") * rectangleRef.getEleWidth()) / 100);
					if (leftDistance == leftdistance1) {
						count++;
						expectedDistance = expectedDistance + " left" + leftdistance1;
					}
				}
				if (map.get("right") != null) {
					rightdistance1 = ((map.get("right") * rectangleRef.getEleWidth()) / 100);
					if (rightDistance == rightdistance1) {
						expectedDistance = expectedDistance + " right" + rightdistance1;
						count++;
					}
				}
				if (map.get("bottom") != null) {

					bottomdistance1 = ((map.get("bottom") * rectangleRef.getEleHeight()) / 100);
					if (bottomDistance == bottomdistance1) {
						count++;
						expectedDistance = expectedDistance + " bottom" + bottomdistance1;
					}
				}
				// As in the pixel version, "~" resets both the count and the matched-side text and
				// rechecks each side within plus or minus the default deviation, now as a double.
				if (pixelString.startsWith("~")) {
					double deviation = CreativeTestUtil.getDefaultDeviation();
					// approximate matching replaces the exact matches counted above
					count = 0;
					expectedDistance = "";
					if (map.get("top") != null) {
						topdistance1 = ((map.get("top") * rectangleRef.getEleHeight()) / 100);
						if (topDistance >= topdistance1 - deviation && topDistance <= topdistance1 + deviation) {
							count++;
							expectedDistance = expectedDistance + "top " + topdistance1;
						}
					}
					if (map.get("left") != null) {
						leftdistance1 = ((map.get("left") * rectangleRef.getEleWidth()) / 100);
						if (leftDistance >= leftdistance1 - deviation && leftDistance <= leftdistance1 + deviation) {
							count++;
							expectedDistance = expectedDistance + " left" + leftdistance1;
						}
					}
					if (map.get("right") != null) {
						rightdistance1 = ((map.get("right") * rectangleRef.getEleWidth()) / 100);
						if (rightDistance >= rightdistance1 - deviation && rightDistance <= rightdistance1 + deviation) {
							count++;
							expectedDistance = expectedDistance + " right" + rightdistance1;
						}
					}
					if (map.get("bottom") != null) {
						bottomdistance1 = ((map.get("bottom") * rectangleRef.getEleHeight()) / 100);
						if (bottomDistance >= bottomdistance1 - deviation && bottomDistance <= bottomdistance1 + deviation) {
							count++;
							expectedDistance = expectedDistance + " bottom" + bottomdistance1;
						}
					}
				}
				// On a pass, the expected result becomes the computed pixel text instead of the
				// raw percentage string.
				if (map.size() > 0 && map.size() == count) {
					creativeActionStatus.setStatus(true);
					creativeActionStatus.setExpectedResult(expectedDistance);
					creativeActionStatus.setActualResult(
							new StringBuilder("left ").append(leftDistance).append(" top").append(topDistance).append(" right").append(rightDistance)
									.append(" bottom").append(bottomDistance).toString());
				}
			} else {
				// Uses the same containment fallback as the pixel version when the test data or
				// the pixel string is empty.
				if (leftDistance >= 0 && rightDistance >= 0 && topDistance >= 0 && bottomDistance >= 0) {
					creativeActionStatus.setStatus(true);
					creativeActionStatus.setExpectedResult(pixelString);
					creativeActionStatus.setActualResult(
							new StringBuilder("left ").append(leftDistance).append(" top").append(topDistance).append(" right").append(rightDistance)
									.append(" bottom").append(bottomDistance).toString());
				}
			}
			return creativeActionStatus;

		} catch (Exception e) {
			// Exception handling matches verifyLayoutOn: a failed status with the exception's
			// message and class name, so the caller's loop continues.
			creativeActionStatus.setExpectedElement(null);
			creativeActionStatus.setStatus(false);
			creativeActionStatus.setExpectedResult(pixelString);
			creativeActionStatus.setActualResult(e.getMessage());
			creativeActionStatus.setFailureCode(e.getClass().getSimpleName());
			return creativeActionStatus;
		}
	}
}

/*
 * Checks that page elements line up on a vertical axis by comparing the horizontal positions and
 * widths of their boxes. execute first checks that the located reference element exists. It then
 * either compares that element with each repository object named in the expected result, using the
 * test data as the edge to compare, or, when the expected result mentions selfreference, compares
 * each element the locator matches with the next one. Each comparison yields a
 * CreativeActionStatus, and CreativeTestUtil.setSubStepCreativeResult folds the collected statuses
 * into the one ActionResultVO returned.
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

public class VerifyLayoutAlignedVertically extends Action {
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(VerifyLayoutAlignedVertically.class);

	public VerifyLayoutAlignedVertically(ActionReportVO action)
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

			// A null expected result throws on trim here, and the generic catch below then reports
			// the action as failed.
			catsLogger.info(new StringBuilder("Expected text is :")
					.append(actionInput.getExpectedResult().trim()).toString());
			ObjectRepositoryService objservice = new ObjectRepositoryService();

			String expectedResult = actionInput.getExpectedResult().trim();

			List<String> list = CreativeTestUtil
					.getExpectedResultList(expectedResult);

			String testData = actionInput.getTestData();

			List<CreativeActionStatus> creativeActionResult = new ArrayList<>();

			if (isElementExist(objLocator)) {

				// The selfreference test ignores case and matches anywhere in the trimmed expected
				// result, so when it matches the list entries are not looked up at all.
				if (!(expectedResult.toLowerCase().contains("selfreference"))) {
					// Produces one status per expected-result entry, in list order. The key from
					// each entry is looked up in the object repository, and testData is passed
					// unchanged as the position to compare.
					for (int i = 0; i < list.size(); i++) {
						String key = CreativeTestUtil.getKey(list.get(i));
						creativeActionResult
								.add(verifyLayoutVertically(
										objLocator,
										objservice
												.findByKey(key),
												testData));
					}

				} else {
					creativeActionResult = verifyLayoutVerticallyselfReference(objLocator);
				}

				// Runs after either branch, so the statuses, the parsed list and the raw expected
				// result are merged into actionResult in one place.
				CreativeTestUtil.setSubStepCreativeResult(creativeActionResult,
						list, expectedResult, actionInput, actionResult);

			} else {
				// Reached when the reference locator finds nothing: no comparison runs, and the
				// failure code reuses Selenium's NoSuchElementException name.
				actionResult.setFailed();
				actionResult.setActualResult("Element not exists");
				actionResult.setFailureCode("NoSuchElementException");
				catsLogger.info("Element not present ");
			}

		} catch (UnreachableBrowserException e) {
			// UnreachableBrowserException is itself an Exception, so it must be caught before the
			// general handler; it reports the standard browser-failure message rather than the
			// exception text.
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} 
		catch (Exception e) {
			actionResult.setActualResult(e.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}

	/*
	 * The function verifyLayoutVertically compares the left, center or right
	 * alignment of the reference element box with the expected element box.
	 * Any other position checks both left and right edges.
	 * 
	 * @params : LocatorVO objLocator locator of the reference element
	 * ObjectRepository expObjLocator expected element
	 * String position alignment to check
	 * 
	 * @return data type : CreativeActionStatus ,object as creative action
	 * status.
	 * 
	 * 
	 * @exception : General exception e.
	 */

	public CreativeActionStatus verifyLayoutVertically(LocatorVO objLocator,
			ObjectRepository expObjLocator, String position) {

		WebElement elementRef = null;
		WebElement elementObj = null;

		CreativeActionStatus creativeActionStatus = new CreativeActionStatus();

		try {

			elementRef = driver.findElement(getElement(objLocator));
			elementObj = getElementByObjectRef(expObjLocator);

			// Only the X position and width of each box are read, so vertical placement plays no
			// part in the result.
			ElementCoordinates rectangleRef = new ElementCoordinates(elementRef);
			ElementCoordinates rectangeObj = new ElementCoordinates(elementObj);

			creativeActionStatus.setExpectedElement(elementObj);
			creativeActionStatus.setElement(elementRef);

			int x1 = rectangleRef.getEleX();
			int x2 = rectangeObj.getEleX();

			// xheight1 and xheight2 hold the widths from getEleWidth, so x plus xheight is each
			// box's right edge.
			int xheight1 = rectangleRef.getEleWidth();
			int xheight2 = rectangeObj.getEleWidth();
			// Status starts false with both edges recorded, e.g. "10 110" for x 10 and width 100,
			// so a failed check reports each box's full horizontal span.
			boolean status = false;
			creativeActionStatus.setStatus(status);
			creativeActionStatus.setExpectedResult(new StringBuilder(
					Integer.toString(x2)).append(" ")
					.append(Integer.toString(x2 + xheight2)).toString());

			creativeActionStatus.setActualResult(new StringBuilder(
					Integer.toString(x1)).append(" ")
					.append(Integer.toString(x1 + xheight1)).toString());

			// The position is lower-cased but not trimmed, so " left" falls to the default
			// two-edge check, and a null position throws and is reported by the catch below.
			switch (position.toLowerCase()) {
			case "left":
				if (x1 == x2) {
					creativeActionStatus.setStatus(true);
					// On a match, only the compared edge is reported, replacing the span strings
					// set above.
					creativeActionStatus.setExpectedResult(Integer.toString(x2));
					creativeActionStatus.setActualResult(Integer.toString(x1));
				}
				break;
			case "right":
				if ((x1 + xheight1) == (x2 + xheight2)) {
					creativeActionStatus.setStatus(true);
					creativeActionStatus.setExpectedResult(Integer
							.toString(x2 + xheight2));
					creativeActionStatus.setActualResult(Integer.toString(x1
							+ xheight1));
				}
				break;
			case "center":
				// Centres use half-widths in floating point, so odd widths keep their .5. E.g. x
				// 10 with width 100 and x 20 with width 80 both give 60.0 and pass.
				if (((x1 + xheight1 / 2f)) == (x2 + xheight2 / 2f)) {
					creativeActionStatus.setStatus(true);
					creativeActionStatus.setExpectedResult(Double
							.toString(x2 + xheight2 / 2d));
					creativeActionStatus.setActualResult(Double.toString(x1
							+ xheight1 / 2d));
				}
				break;
			default:
				// Any other position requires both left and right edges to match, which with equal
				// X means equal widths.
				if (((x1 == x2) && ((x1 + xheight1) == (x2 + xheight2)))) {
					creativeActionStatus.setStatus(true);
					creativeActionStatus.setExpectedResult(new StringBuilder(
							Integer.toString(x2)).append(" ")
							.append(Integer.toString(x2 + xheight2)).toString());
					creativeActionStatus.setActualResult(new StringBuilder(
							Integer.toString(x1)).append(" ")
							.append(Integer.toString(x1 + xheight1)).toString());
				}
				break;
			}
		} catch (Exception e) {

			// A failed lookup or coordinate read clears the expected element and records the
			// exception's class name. Nothing is rethrown, so execute keeps collecting statuses
			// for later entries.
			creativeActionStatus.setExpectedElement(null);
			creativeActionStatus.setStatus(false);
			creativeActionStatus.setActualResult(e.getMessage());
			creativeActionStatus.setFailureCode(e.getClass().getSimpleName());
		}
		return creativeActionStatus;

	}

	/*
	 * The function verifyLayoutVerticallyselfReference compares the left and
	 * right edges of each matched element box with those of the next one.
	 * 
	 * @params : LocatorVO objLocator locator matching the elements
	 * 
	 * @return data type : List<CreativeActionStatus> List of
	 * CreativeActionStatus, empty if fewer than three elements match.
	 * 
	 * 
	 * @exception : General exception e
	 */

	public List<CreativeActionStatus> verifyLayoutVerticallyselfReference(
			LocatorVO objLocator) {

		// findElements returns an empty list rather than throwing when nothing matches, which
		// leads to an empty result list.
		List<WebElement> allLinks = driver.findElements(getElement(objLocator));

		WebElement elementRef, elementObj;

		List<CreativeActionStatus> creativeActionStatusList = new ArrayList<>();

		CreativeActionStatus creativeActionStatus;

		ElementCoordinates rectangleRef, rectangeObj;

		int x1, x2, xheight1, xheight2;
		boolean align = false;

		// With n matches, n-1 adjacent pairs are compared, e.g. four elements give three statuses.
		if (allLinks.size() >= 3) {

			for (int i = 0; i < allLinks.size() - 1; i++) {

				creativeActionStatus = new CreativeActionStatus();

				try {

					rectangleRef = new ElementCoordinates(allLinks.get(i));
					rectangeObj = new ElementCoordinates(allLinks.get(i + 1));

					// The earlier element of each pair is stored as the expected element and the
					// later one as the element, the reverse of the roles in
					// verifyLayoutVertically.
					creativeActionStatus.setExpectedElement(allLinks.get(i));
					creativeActionStatus.setElement(allLinks.get(i + 1));

					x1 = rectangleRef.getEleX();
					x2 = rectangeObj.getEleX();
					xheight1 = rectangleRef.getEleWidth();
					xheight2 = rectangeObj.getEleWidth();

					// Only the combined left-and-right check is made and the test data is not
					// consulted, so every pair must share X and width whatever position was
					// requested.
					if ((x1 == x2) && ((x1 + xheight1) == (x2 + xheight2))) {
						
						creativeActionStatus.setStatus(true);
						creativeActionStatus.setExpectedResult(new StringBuilder(
								Integer.toString(x2)).append(" ").append(Integer.toString(x2 + xheight2)).toString());

						creativeActionStatus.setActualResult(new StringBuilder(
								Integer.toString(x1)).append(" ")
								.append(Integer.toString(x1 + xheight1)).toString());
						align = true;

					} else {
						align = false;
						creativeActionStatus.setStatus(false);
						creativeActionStatus.setExpectedResult(new StringBuilder(
								Integer.toString(x2)).append(" ")
								.append(Integer.toString(x2 + xheight2))
								.toString());

						creativeActionStatus.setActualResult(new StringBuilder(
								Integer.toString(x1)).append(" ")
								.append(Integer.toString(x1 + xheight1))
								.toString());

					}
				} catch (Exception e) {

					creativeActionStatus.setStatus(false);
					creativeActionStatus.setActualResult(e.getMessage());
					creativeActionStatus.setFailureCode(e.getClass()
							.getSimpleName());

				} finally {
					// Adding in finally keeps one status per pair even when reading coordinates
					// throws, so list positions stay matched to pairs.
					creativeActionStatusList.add(creativeActionStatus);

				}
			}

			return creativeActionStatusList;
		}
		return creativeActionStatusList;
	}

}

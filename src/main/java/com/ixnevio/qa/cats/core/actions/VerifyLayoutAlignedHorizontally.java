/*
 * Checks that page elements are lined up horizontally with a reference element by comparing their
 * Y positions and heights. execute first requires the action's located element to exist. It then
 * either compares that element with each repository element named in the expected result, using
 * the alignment given in testData, or, for "selfreference", compares each neighbouring pair of the
 * locator's own matches. Each comparison yields a CreativeActionStatus, and
 * CreativeTestUtil.setSubStepCreativeResult turns the list into the action's result.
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

public class VerifyLayoutAlignedHorizontally extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(VerifyLayoutAlignedHorizontally.class);

	public VerifyLayoutAlignedHorizontally(ActionReportVO action)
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

			ObjectRepositoryService objectRepositoryService = new ObjectRepositoryService();

			String expectedResult = actionInput.getExpectedResult().trim();

			List<String> list = CreativeTestUtil
					.getExpectedResultList(expectedResult);

			// Test data gives the alignment position; expected result gives
			// the keys of the reference elements
			String testData = actionInput.getTestData();

			List<CreativeActionStatus> creativeActionResult = new ArrayList<CreativeActionStatus>();

			// Checking page object is valid or not
			if (isElementExist(objLocator)) {

				if (!expectedResult.toLowerCase().contains("selfreference")) {

					// getKey and findByKey run outside verifyLayoutHorizontally's own try, so an
					// exception from them reaches the outer catch and fails the whole action.
					for (int i = 0; i < list.size(); i++) {
						String key = CreativeTestUtil.getKey(list.get(i));

						creativeActionResult
								.add(verifyLayoutHorizontally(
										objLocator,
										objectRepositoryService
												.findByKey(key),
										testData));
					}
				} else {

					// Self-reference mode ignores testData and always requires equal tops and
					// bottoms.
					creativeActionResult = verifyLayoutHorizontallySelfReference(objLocator);
				}

				CreativeTestUtil.setSubStepCreativeResult(creativeActionResult,
						list, expectedResult, actionInput, actionResult);

			} else {

				actionResult.setFailed();
				actionResult.setActualResult("Element not exists");
				actionResult.setFailureCode("NoSuchElementException");
				catsLogger.info("Element not present ");
			}

		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE
					.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();

			actionResult.setFailureCode(e.getClass().getSimpleName());

		} catch (Exception e) {
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
			actionResult.setFailed();

			actionResult.setFailureCode(e.getClass().getSimpleName());
		}

		return actionResult;
	}

	/****
	 * 
	 * This method returns set to true when two element Horizontally match
	 * 
	 */

	public CreativeActionStatus verifyLayoutHorizontally(LocatorVO objLocator,
			ObjectRepository expObjLocator, String position) {
		CreativeActionStatus creativeActionStatus = new CreativeActionStatus();
		try {

			WebElement elementRef = driver.findElement(getElement(objLocator));
			WebElement elementObj = getElementByObjectRef(expObjLocator);

			ElementCoordinates rectangleRef = new ElementCoordinates(elementRef);
			ElementCoordinates rectangeObj = new ElementCoordinates(elementObj);

			// Only Y positions and heights are compared; X positions play no part.
			int y1 = rectangleRef.getEleY();
			int y2 = rectangeObj.getEleY();

			int yheight1 = rectangleRef.getEleHeight();
			int yheight2 = rectangeObj.getEleHeight();

			catsLogger.info("yheight of elements" + y1 + " " + y2);
			catsLogger.info("height of elements " + yheight1 + " " + yheight2);

			creativeActionStatus.setExpectedElement(elementObj);
			creativeActionStatus.setElement(elementRef);
			creativeActionStatus.setStatus(false);

			// Expected and actual default to "top bottom" pairs for the repository element and the
			// located element. A passing top, bottom or center check narrows them to the single
			// compared value.
			creativeActionStatus.setExpectedResult(Integer.toString(y2) + " "
					+ Integer.toString(y2 + yheight2));

			creativeActionStatus.setActualResult(Integer.toString(y1) + " "
					+ Integer.toString(y1 + yheight1));

			// Each named case returns at once, pass or fail. A null position throws here and is
			// caught below as a failed status.
			switch (position.toLowerCase()) {

			case "top":

				if (y1 == y2) {

					creativeActionStatus.setStatus(true);
					creativeActionStatus.setExpectedResult(Integer.toString(y2));
					creativeActionStatus.setActualResult(Integer.toString(y1));
				}

				return creativeActionStatus;

			case "bottom":

				if (y1 + yheight1 == y2 + yheight2) {
					creativeActionStatus.setStatus(true);
					creativeActionStatus.setExpectedResult(Integer
							.toString(y2 + yheight2));
					creativeActionStatus.setActualResult(Integer.toString(y1
							+ yheight1));
				}

				return creativeActionStatus;

			case "center":

				// Centers are compared as doubles, so a half pixel from an odd height is kept. Y
				// 100 with height 40 and Y 110 with height 20 both give 120.0 and pass, although
				// their tops (100, 110) and bottoms (140, 130) differ.
				if ((double) (y1) + (double) (yheight1) / 2 == (double) (y2)
						+ (double) (yheight2) / 2) {

					creativeActionStatus.setStatus(true);
					creativeActionStatus.setExpectedResult(Double.toString((double) (y2)
							+ (double) (yheight2) / (double) 2));
					creativeActionStatus.setActualResult(Double.toString((double) (y1)
							+ (double) (yheight1) / 2));
				}

				return creativeActionStatus;
			}

			// Any other position value falls out of the switch and needs both tops and both
			// bottoms equal, which means the same Y and the same height.
			if (y1 == y2 && (y1 + yheight1 == y2 + yheight2)) {

				creativeActionStatus.setStatus(true);
				creativeActionStatus.setExpectedResult(Integer.toString(y2)
						+ " " + Integer.toString(y2 + yheight2));

				creativeActionStatus.setActualResult(Integer.toString(y1) + " "
						+ Integer.toString(y1 + yheight1));
			}

		} catch (Exception e) {
			// The expected element is reset to null even if it was set before the failure.
			creativeActionStatus.setExpectedElement(null);
			creativeActionStatus.setStatus(false);
			creativeActionStatus.setActualResult(e.getMessage());
			creativeActionStatus.setFailureCode(e.getClass().getSimpleName());
		}

		return creativeActionStatus;

	}

	/******
	 * 
	 * It creates a creativeAction status list. that contains each step
	 * verification status w.r.t previous step in hierarchical order.
	 * 
	 * @param referenceLocator
	 * @return
	 * @throws Exception
	 */

	public List<CreativeActionStatus> verifyLayoutHorizontallySelfReference(
			LocatorVO referenceLocator) throws Exception {

		// Matches are found through GetByCommand. Fewer than three matches give an empty list.
		List<WebElement> allLinks = driver.findElements(new GetByCommand(referenceLocator)
				.getBy());

		List<CreativeActionStatus> creativeActionStatusList = new ArrayList<CreativeActionStatus>();

		if (!(allLinks.size() < 3)) {

			// With n matches the loop yields n - 1 statuses, each comparing match i with match i +
			// 1. Each pair has its own try, so one failing pair does not stop the rest.
			for (int i = 0; i < allLinks.size() - 1; i++) {

				CreativeActionStatus creativeActionStatus = new CreativeActionStatus();

				try {
					ElementCoordinates rectangleRef = new ElementCoordinates(allLinks.get(i));
					ElementCoordinates rectangeObj = new ElementCoordinates(allLinks.get(i + 1));

					creativeActionStatus.setExpectedElement(allLinks.get(i));
					creativeActionStatus.setElement(allLinks.get(i + 1));

					int y1 = rectangleRef.getEleY();
					int y2 = rectangeObj.getEleY();

					int yheight1 = rectangleRef.getEleHeight();
					int yheight2 = rectangeObj.getEleHeight();

					catsLogger.info("yheight of elements" + y1 + " " + y2);
					catsLogger.info("height of elements " + yheight1 + " "
							+ yheight2);

					// A pair passes only with equal tops and equal bottoms, so all matches must
					// share both Y and height. Two matches at the same Y with heights 20 and 22
					// fail.
					if ((y1 == y2) && (y1 + yheight1 == y2 + yheight2)) {

						creativeActionStatus.setStatus(true);
						creativeActionStatus
								.setExpectedResult(Integer.toString(y2) + " "
										+ Integer.toString(y2 + yheight2));

						creativeActionStatus.setActualResult(Integer
								.toString(y1) + " "
								+ Integer.toString(y1 + yheight1));

					} else {
						// A mismatch records the same "top bottom" strings as a pass, so the
						// report shows both edges that were compared.
						creativeActionStatus.setStatus(false);
						creativeActionStatus
								.setExpectedResult(Integer.toString(y2) + " "
										+ Integer.toString(y2 + yheight2));

						creativeActionStatus.setActualResult(Integer
								.toString(y1) + " "
								+ Integer.toString(y1 + yheight1));

					}

				} catch (Exception e) {
					creativeActionStatus.setStatus(false);
					creativeActionStatus.setActualResult(e.getMessage());
					creativeActionStatus.setFailureCode(e.getClass()
							.getSimpleName());
				} finally {

					creativeActionStatusList.add(creativeActionStatus);
				}

			}

		}

		return creativeActionStatusList;

	}
}

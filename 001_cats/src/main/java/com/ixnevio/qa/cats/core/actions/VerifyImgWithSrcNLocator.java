/*
 * Checks the src of the image at the action's locator. It snapshots the located element, reads its
 * src through ImageCommonActions, and passes when that src contains the expected result as a
 * substring. An empty or absent src fails with "Src doesn't exist", and a locator that finds
 * nothing ends in the catch.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.ImageCommonActions;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

/**
 * This class checks image's src text value
 * 
 */
public class VerifyImgWithSrcNLocator extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyImgWithSrcNLocator.class);
	ImageCommonActions imgActions = new ImageCommonActions(this.action);

	/**
	 * This class verifies image src
	 * 
	 */
	public VerifyImgWithSrcNLocator(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String srcText = actionInput.getExpectedResult();
		LocatorVO locator = actionInput.getEleLocator();
		try {
			// findElement runs first, so a missing element throws Selenium's
			// NoSuchElementException before the src is read, and that class name becomes the
			// failure code.
			actionResult.setSnapShotReference(driver, driver.findElement(getElement(locator)));
			String actSrc = imgActions.getSrcFromLocator(locator);
			if (actSrc != null && !actSrc.isEmpty()) {
				actionResult.setActualResult(actSrc);
				if (actSrc.contains(srcText)) {
					actionResult.setPassed();
				} else {
					actionResult.setFailed();
					actionResult.setFailureCode();
				}
			} else {
				actionResult.setActualResult("Src doesn't exist");
				actionResult.setFailed();
				actionResult.setFailureCode();
			}
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}

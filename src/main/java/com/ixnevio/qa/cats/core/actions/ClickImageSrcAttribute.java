/*
 * Clicks an image whose src matches the test data. ImageCommonActions is used first to test that
 * such an image is displayed and then to fetch it. A match is stored in the inherited element
 * field, snapshotted and clicked; no match gives a failed result naming the src text. Exceptions,
 * including any from the second lookup, become failed results with the exception's class name.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class ClickImageSrcAttribute extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(ClickImageSrcAttribute.class);
	/**
	 * Built by a field initializer after the super constructor has returned, so it receives the
	 * action value current at that moment.
	 */
	ImageCommonActions imgActions = new ImageCommonActions(action);

	public ClickImageSrcAttribute(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String srcText = actionInput.getTestData();
		try {
			// Two separate lookups run, so the page can change between the check and the fetch; a
			// failure in the fetch or the click lands in the catch below.
			if(imgActions.isImageDisplayedWithSrc(srcText)) {
				element = imgActions.getImageElementWithSrc(srcText);
				actionResult.setSnapShotReference(driver, element);
				element.click();
				catsLogger.info("Image is clicked with "+srcText+" img attribute");
				actionResult.setActualResult("Image with src '" + srcText + "' is clicked");
				actionResult.setPassed();
			} else {
				actionResult.setActualResult("Image with src '" + srcText + "' doesn't exist");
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

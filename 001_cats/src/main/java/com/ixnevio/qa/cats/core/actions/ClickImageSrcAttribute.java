/*
 * Finds an image by the src value given as test data and clicks it, reporting pass, fail on
 * absence, or fail on any exception in the returned ActionResultVO. Presence is checked with
 * isImageDisplayedWithSrc before getImageElementWithSrc fetches the element.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.ImageCommonActions;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class ClickImageSrcAttribute extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ClickImageSrcAttribute.class);
	
	ImageCommonActions imgActions=new ImageCommonActions(this.action);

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
			if(imgActions.isImageDisplayedWithSrc(srcText)){
				// element is not declared in this class, so the found image is kept in a field
				// inherited from Action rather than a local.
				element = imgActions.getImageElementWithSrc(srcText);
				actionResult.setSnapShotReference(driver, element);

				element.click();
				catsLogger.info("Image is clicked with "+srcText+" img attribute");
				actionResult.setActualResult("Image with src '"+srcText+"' is clicked");
				actionResult.setPassed();
			}else{
				actionResult.setActualResult("Image with src '"+srcText+"' doesn't exist");
				actionResult.setFailed();
				actionResult.setFailureCode();
			}
		}catch (Exception e) {
			// Exceptions from either helper call or the click end here; the failure code is the
			// exception's simple class name and its message becomes the actual result.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}

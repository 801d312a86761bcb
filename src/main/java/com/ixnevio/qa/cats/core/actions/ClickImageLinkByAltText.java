/*
 * Clicks an image link found by its alt text, which is taken from the action's test data. The
 * lookup is delegated to ImageCommonActions. A null from it yields a failed result naming the alt
 * text; otherwise the link is snapshotted and clicked, and the result passes. Exceptions become
 * failed results with the exception's simple class name and message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.WebElement;

public class ClickImageLinkByAltText extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(ClickImageLinkByAltText.class);
	/**
	 * Field initializers run after the super constructor returns, so this helper is built from
	 * whatever action holds at that point.
	 */
	ImageCommonActions imgActions = new ImageCommonActions(action);

	public ClickImageLinkByAltText(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String altAttributeText = actionInput.getTestData();
		try {
			WebElement imgLinkElement = imgActions.getImageLinkElement(altAttributeText);
			// Null means no matching image link; the no-argument setFailureCode is used because
			// there is no exception to name.
			if(imgLinkElement==null) {
				actionResult.setActualResult("Image with alt '" + altAttributeText + "' doesn't exist");
				actionResult.setFailed();
				actionResult.setFailureCode();
			} else {
				// The snapshot is taken before the click, while the element is still on the
				// current page.
				actionResult.setSnapShotReference(driver, imgLinkElement);
				imgLinkElement.click();
				actionResult.setActualResult("Image with alt '" + altAttributeText + "' clicked");
				actionResult.setPassed();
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

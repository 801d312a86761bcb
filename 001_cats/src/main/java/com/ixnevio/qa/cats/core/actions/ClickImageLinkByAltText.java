/*
 * Looks up an image link by the alt text given as test data and clicks it. The returned
 * ActionResultVO is passed after a click, and failed when no link is found or any step throws.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.ImageCommonActions;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.WebElement;

public class ClickImageLinkByAltText extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ClickImageLinkByAltText.class);

	/**
	 * Field initializers run after super(action, true) returns, so the helper gets whatever the
	 * base constructor left in this.action.
	 */
	ImageCommonActions imgActions=new ImageCommonActions(this.action);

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
			if(imgLinkElement==null) {
				actionResult.setActualResult("Image with alt '"+altAttributeText+"' doesn't exist");
				actionResult.setFailed();
				actionResult.setFailureCode();	
			}else{
				// The snapshot is taken before the click, while the element still belongs to the
				// page it was found on.
				actionResult.setSnapShotReference(driver, imgLinkElement);

				imgLinkElement.click();
				actionResult.setActualResult("Image with alt '"+altAttributeText+"' clicked");
				actionResult.setPassed();
			}	
		}catch (Exception e) {
			// Any exception, including one from the click itself, becomes a failed result with the
			// exception's simple class name as failure code, so execute does not rethrow it.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}

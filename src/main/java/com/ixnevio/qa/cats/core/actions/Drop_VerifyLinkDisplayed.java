/*
 * Looks up a link by its exact link text, taken from the expected result, and checks whether it is
 * displayed. A displayed link makes the action fail, while a link that is present but not
 * displayed makes it pass. The lookup by link text throws when no such link exists, so that case
 * ends in the catch as a failure carrying the exception message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.By;

public class Drop_VerifyLinkDisplayed extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(Drop_VerifyLinkDisplayed.class);
	
    public Drop_VerifyLinkDisplayed(ActionReportVO action)
            throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
    	ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String linkText=actionInput.getExpectedResult();
		try {
			element = driver.findElement(By.linkText(linkText));
			actionResult.setSnapShotReference(driver, element);
			// Visibility is read from getClickElement rather than from the element found above;
			// only the snapshot uses that element.
			if (getClickElement(linkText).isDisplayed() == true) {
				catsLogger.error("Image link with link text "+linkText+" could be found");
				actionResult.setActualResult("Image link with link text "+linkText+" could be found");
				actionResult.setFailed();
			} else {
				catsLogger.info("Image link with link text is not available");
				actionResult.setActualResult("Image link with link text is not available");
				actionResult.setPassed();
			}
		}
	
		catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;

	}
			
}

/*
 * Scans every img element on the page, not a located element, for one whose alt attribute equals
 * the expected result (ignoring case) and that becomes visible within the configured wait. The
 * first image that qualifies passes the action and is attached as the snapshot. If no image
 * qualifies, the action fails and names the alt text it looked for. An image whose alt matches but
 * stays hidden is logged and skipped, so a later image with the same alt can still pass.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.PropertyConstants;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.FluentWait;

/**
* @category gui
* @alias VerifyImgAltAttribute
* @description Verify the 'alt' attribute of any image on the page.
* @input_param action - Holds information about the action to be executed.
**/

public class VerifyImgAltAttribute extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyImgAltAttribute.class);
	ImageCommonActions imgActions = new ImageCommonActions(action);

	public VerifyImgAltAttribute(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String altText = actionInput.getExpectedResult();

		try {
			List<WebElement> elements = driver.findElementsByTagName("img");
			WebElement foundElement = null;
			boolean imgFound = false;
			String eleAltText = "";
			// The timeout is the IMPLICIT_WAIT_TIME property read as whole seconds and polled once
			// a second; a non-numeric value makes parseInt throw, and the outer catch fails the
			// action. Each hidden candidate can use the full timeout before the next one is tried.
			fluentWait = new FluentWait(driver)
					.withTimeout(Integer.parseInt(PropertiesCache.get(PropertyConstants.IMPLICIT_WAIT_TIME)), TimeUnit.SECONDS)
					.pollingEvery(1, TimeUnit.SECONDS);
			for (WebElement element : elements) {
				eleAltText = element.getAttribute("alt");
				// Case-insensitive, so an expected "Logo" matches alt="logo".
				if (!eleAltText.equalsIgnoreCase(altText)) {
					continue;
				}
				try {
					foundElement = fluentWait.until(ExpectedConditions.visibilityOf(element));
					imgFound = true;
					break;
				} catch (Exception e) {
					catsLogger.debug(e.getMessage(), e);
				}
			}



			// On success, eleAltText still holds the matched image's alt text, because the loop
			// breaks right after reading it.
			if(imgFound) {
				actionResult.setSnapShotReference(driver, foundElement);
				actionResult.setActualResult(eleAltText + " - Found");
				actionResult.setPassed();
				return actionResult;
			} else {
				actionResult.setActualResult("Couldn't find - "+altText);
				actionResult.setFailureCode();
				actionResult.setFailed();
				return actionResult;
			}
		} catch(Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		// Reached only through the catch, since both branches above return.
		return actionResult;
	}
}

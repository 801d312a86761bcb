/*
 * Finds a visible image by its alt text. It collects every img tag on the page once, skips those
 * whose alt differs from the expected result (ignoring case), and waits on each match in turn
 * until one becomes visible. The first visible match is snapshotted and the action passes. If
 * nothing qualifies, including when the page has no images, it fails with "Couldn't find".
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.ImageCommonActions;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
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
 * This class verifies the image alt attribute exist for the element
 * 
 */
public class VerifyImgAltAttribute extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyImgAltAttribute.class);
	ImageCommonActions imgActions = new ImageCommonActions(this.action);

	/**
	 * This class verifies that a visible image with the expected alt text exists.
	 * 
	 */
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
			// no locator required
			List<WebElement> elements = driver.findElementsByTagName("img");
			WebElement foundElement = null;
			boolean imgFound = false;
			String eleAltText = "";
			// waiting for maximum implicitwait time for image to be visible
			fluentWait = new FluentWait(driver)
					.withTimeout(Integer.parseInt(PropertiesCache.get("implicit.wait.time")), TimeUnit.SECONDS)
					.pollingEvery(1, TimeUnit.SECONDS);
			// Each image that matches but stays hidden costs up to the full wait. For example,
			// three hidden matches with implicit.wait.time set to 10 take about 30 seconds before
			// the action fails.
			for (WebElement element : elements) {
				eleAltText = element.getAttribute("alt");
				if (!eleAltText.equalsIgnoreCase(altText)) {
					// alt text doesn't match, continuing search
					continue;
				}
				try {
					// visibilityOf returns the element once it is shown. A timeout throws instead,
					// and the inner catch treats that as "keep searching".
					foundElement = (WebElement) fluentWait.until(ExpectedConditions.visibilityOf(element));
					imgFound = true;
				} catch (Exception e) {
					// element is not visible, continuing search
					catsLogger.debug(e.getMessage(), e);
					continue;
				} // search iteration ends here
				// This is reached only after a visible match, so eleAltText still holds that
				// image's alt text for the message below.
				break;
			}

			if (imgFound) {
				actionResult.setSnapShotReference(driver, foundElement);
				actionResult.setActualResult(eleAltText + " - Found");
				actionResult.setPassed();
				return actionResult;
			} else {
				actionResult.setActualResult("Couldn't find - " + altText);
				actionResult.setFailureCode();
				actionResult.setFailed();
				return actionResult;
			}
		} catch (Exception e) {
			// A missing or non-numeric implicit.wait.time makes parseInt throw, and that ends here
			// as a failure named by the exception class.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}

/*
 * Scrolls a scrollable page element in the direction named by the test data and checks the result
 * by reading its scroll position through JavaScript before and after. The element is clicked to
 * focus it, and the sizes it measures decide whether the matching scrollbar exists at all. Outside
 * Firefox, and for all horizontal moves, scrolling is done with CONTROL key chords. The vertical
 * step moves in Firefox instead drag the mouse across the element. Every outcome, including
 * failures caught as exceptions, is written to one ActionResultVO that is returned.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.ArrayList;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Keys;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;

public class DivScrollBar extends Action implements IAction {
	/**
	 * One logger shared by all instances of this action.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(DivScrollBar.class);

	public DivScrollBar(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		WebElement ele;
		Long scrollHeight = null, scrollWidth = null, scrollLeft = null, scrollTop = null, clientHeight = null,
				clientWidth = null, computed = null;
		long height = 0, width = 0;
		Actions mouseActions = null, keyActions = null;
		LocatorVO objLocator;
		boolean passStatus = false;
		String browser;
		ActionResultVO actionResult = new ActionResultVO();
		// Starts the actual result as an empty string, so it is not null before a branch fills it
		// in.
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		objLocator = actionInput.getEleLocator();
		// The browser name chooses between dragging the mouse and pressing keys in the down and up
		// branches.
		browser = driver.getCapabilities().getBrowserName();

		// Fetch the test data
		String testData = actionInput.getTestData();

		try {
			mouseActions = new Actions(driver);
			keyActions = new Actions(driver);
			// A missing element raises NoSuchElementException here, which the first catch block
			// turns into the "Element doesn't exist" result.
			ele = driver.findElement(getElement(objLocator));
			// The snapshot is taken before the click and any scrolling, so it shows the element's
			// starting state.
			actionResult.setSnapShotReference(driver,ele);
			JavascriptExecutor eleJsExec = ((JavascriptExecutor) driver);
			// The click gives the element focus so later key chords reach it.
			ele.click();
			// Fractional scroll offsets are rounded in the script so every value comes back as a
			// whole number, and so as a Long. The list order is scrollWidth, scrollHeight,
			// scrollLeft, scrollTop, clientHeight, clientWidth.
			@SuppressWarnings("unchecked")
			ArrayList<Long> eleHeightWidth = (ArrayList<Long>) eleJsExec.executeScript(
					"return [arguments[0].scrollWidth, arguments[0].scrollHeight,Math.round(arguments[0].scrollLeft),Math.round(arguments[0].scrollTop), arguments[0].clientHeight, arguments[0].clientWidth];",
					ele);
			// The indexes follow the script's return order, not the order in which the variables
			// are declared.
			scrollHeight = eleHeightWidth.get(1);
			scrollWidth = eleHeightWidth.get(0);
			scrollLeft = eleHeightWidth.get(2);
			scrollTop = eleHeightWidth.get(3);
			clientHeight = eleHeightWidth.get(4);
			clientWidth = eleHeightWidth.get(5);
			// getSize gives the rendered box, which includes borders and scrollbars, while the
			// client sizes leave them out.
			height = ele.getSize().height;
			width = ele.getSize().width;

			// Lower-casing makes the direction match case-insensitively. Several spellings share a
			// branch, such as bottom, end and bottom-end. A null test data value throws here and
			// ends up in the generic catch.
			switch (testData.toLowerCase()) {
			case "bottom":
			case "end":
			case "bottom-end":
				// A client width equal to the rendered width means nothing uses width for a
				// vertical scrollbar. For example, width 300 and clientWidth 283 shows a 17-pixel
				// scrollbar is present.
				if (clientWidth == width) {
					actionResult.setActualResult("Vertical Scrollbar doesn't exist");
					actionResult.setPassed();
				} else {
					// Re-reads the position just before scrolling, because the earlier click may
					// already have moved it.
					scrollTop = (Long) eleJsExec.executeScript("return Math.round(arguments[0].scrollTop);", ele);

					mouseActions.moveToElement(ele).click().build().perform();
					// The chord is sent twice with a 100 ms pause in between, and only the
					// position read after the second send is judged. CONTROL is pressed without a
					// release here; the finally block releases it.
					keyActions.keyDown(Keys.CONTROL).sendKeys(Keys.END).perform();
					Thread.sleep(100);
					keyActions.keyDown(Keys.CONTROL).sendKeys(Keys.END).perform();
					computed = (Long) eleJsExec.executeScript("return Math.round(arguments[0].scrollTop);", ele);
					// Passes only at the exact maximum offset. For example, scrollHeight 1000 and
					// clientHeight 400 require scrollTop 600.
					if (computed.equals(scrollHeight - clientHeight))
						passStatus = true;
					else if (computed < (scrollHeight - clientHeight))
						passStatus = false;
					else
						passStatus = false;
					actionResult.setPassed(passStatus);
					if (passStatus)
						actionResult.setActualResult("Content Scrolled Successfully to " + testData);
					else
						actionResult.setActualResult("Content Scroll failed, couldn't reach to " + testData);
				}
				break;
			case "top":
				if (clientWidth == width) {
					actionResult.setActualResult("Vertical Scrollbar doesn't exist");
					actionResult.setPassed();
				} else {
					scrollTop = (Long) eleJsExec.executeScript("return Math.round(arguments[0].scrollTop);", ele);
					mouseActions.moveToElement(ele).click().build().perform();
					keyActions.keyDown(Keys.CONTROL).sendKeys(Keys.HOME).perform();
					Thread.sleep(100);
					keyActions.keyDown(Keys.CONTROL).sendKeys(Keys.HOME).perform();
					computed = (Long) eleJsExec.executeScript("return Math.round(arguments[0].scrollTop);", ele);
					// Passes only when the element sits exactly at the top, offset 0.
					if (computed == 0)
						passStatus = true;
					else if (computed > 0)
						passStatus = false;
					else
						passStatus = false;

					actionResult.setPassed(passStatus);
					if (passStatus)
						actionResult.setActualResult("Content Scrolled Successfully to " + testData);
					else
						actionResult.setActualResult("Content Scroll failed, couldn't reach to " + testData);

				}
				break;
			case "down":
			case "pagedown":
				if (clientWidth == width) {
					actionResult.setActualResult("Vertical Scrollbar doesn't exist");
					actionResult.setPassed();
				} else {
					scrollTop = (Long) eleJsExec.executeScript("return Math.round(arguments[0].scrollTop);", ele);
					// In Firefox the step is a drag of the mouse 150 pixels down from the element
					// rather than a key chord.
					if (browser.toLowerCase().equals("firefox"))
						mouseActions.moveToElement(ele).clickAndHold().moveByOffset(0, 150).release().build().perform();
					else {
						mouseActions.moveToElement(ele).click().build().perform();
						keyActions.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_DOWN).perform();
						Thread.sleep(100);
						keyActions.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_DOWN).perform();
					}
					computed = (Long) eleJsExec.executeScript("return Math.round(arguments[0].scrollTop);", ele);
					// Any downward movement passes, and so does already sitting at the bottom.
					// From scrollTop 200, a reading of 240 passes. At a maximum of 600, an
					// unchanged 600 also passes.
					if (computed > scrollTop || (computed.equals(scrollHeight - clientHeight)))
						passStatus = true;
					else if (computed == scrollTop && computed < (scrollHeight - clientHeight))
						passStatus = false;
					else
						passStatus = false;

					actionResult.setPassed(passStatus);
					if (passStatus)
						actionResult.setActualResult("Content Scrolled Successfully to " + testData);
					else
						actionResult.setActualResult("Content Scroll failed, couldn't perform " + testData);
				}
				break;
			case "up":
			case "pageup":
				if (clientWidth == width) {
					actionResult.setActualResult("Vertical Scrollbar doesn't exist");
					actionResult.setPassed();
				} else {
					scrollTop = (Long) eleJsExec.executeScript("return Math.round(arguments[0].scrollTop);", ele);
					// In Firefox this drags 150 pixels upward from the element instead of sending
					// keys.
					if (browser.toLowerCase().equals("firefox"))
						mouseActions.moveToElement(ele).clickAndHold().moveByOffset(0, -150).release().build()
								.perform();
					else {
						mouseActions.moveToElement(ele).click().build().perform();
						keyActions.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_UP).perform();
						Thread.sleep(100);
						keyActions.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_UP).perform();
					}
					computed = (Long) eleJsExec.executeScript("return Math.round(arguments[0].scrollTop);", ele);
					// Any upward movement passes, and so does a position of 0, even if it did not
					// change.
					if (computed < scrollTop || (computed == 0))
						passStatus = true;
					else if (computed == scrollTop)
						passStatus = false;
					else
						passStatus = false;

					actionResult.setPassed(passStatus);
					if (passStatus)
						actionResult.setActualResult("Content Scrolled Successfully to " + testData);
					else
						actionResult.setActualResult("Content Scroll failed, couldn't perform " + testData);
				}
				break;
			case "leftend":
				// A client height equal to the rendered height means no horizontal scrollbar takes
				// up height.
				if (clientHeight == height) {
					actionResult.setActualResult("Horizontal Scrollbar doesn't exist");
					actionResult.setPassed();
				} else {
					scrollLeft = (Long) eleJsExec.executeScript("return Math.round(arguments[0].scrollLeft);", ele);
					mouseActions.moveToElement(ele).click().build().perform();
					keyActions.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_LEFT).perform();
					Thread.sleep(100);
					keyActions.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_LEFT).perform();
					computed = (Long) eleJsExec.executeScript("return Math.round(arguments[0].scrollLeft);", ele);
					// Only offset 0 passes at once. A positive offset triggers the retry loop, and
					// any other value fails.
					if (computed == 0)
						passStatus = true;
					else if (computed > 0) {
						// Holds the last reading so that each repeat can tell whether the position
						// moved.
						long preLeftVal = computed;
						int iCounter = 0;
						// Keep scrolling until the left end is reached or the position stops changing
						while ((scrollLeft > 0) && (iCounter < 5)) {
							mouseActions.moveToElement(ele).click().build().perform();
							keyActions.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_LEFT).perform();
							Thread.sleep(100);
							keyActions.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_LEFT).perform();
							scrollLeft = (Long) eleJsExec.executeScript("return Math.round(arguments[0].scrollLeft);", ele);
							// The stall count is never reset, so the loop stops after five
							// unchanged readings in total. For example, the readings 300, 200, 200
							// count one stall.
							if (preLeftVal == scrollLeft)
								iCounter++;
							preLeftVal = scrollLeft;
						}
						// After the loop, only offset 0 passes.
						if (scrollLeft == 0)
							passStatus = true;
						else
							passStatus = false;

					} else
						passStatus = false;

					actionResult.setPassed(passStatus);
					if (passStatus)
						actionResult.setActualResult("Content Scrolled Successfully to " + testData);
					else
						actionResult.setActualResult("Content Scroll failed, couldn't scroll to " + testData);
				}
				break;
			case "rightend":
				if (clientHeight == height) {
					actionResult.setActualResult("Horizontal Scrollbar doesn't exist");
					actionResult.setPassed();
				} else {
					scrollLeft = (Long) eleJsExec.executeScript("return Math.round(arguments[0].scrollLeft);", ele);
					mouseActions.moveToElement(ele).click().build().perform();
					keyActions.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_RIGHT).perform();
					Thread.sleep(100);
					keyActions.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_RIGHT).perform();
					computed = (Long) eleJsExec.executeScript("return Math.round(arguments[0].scrollLeft);", ele);
					// Reaching scrollWidth minus clientWidth passes at once. For example, 900
					// minus 300 gives 600. If the first chord moved nothing, the branch fails
					// without retrying.
					if (computed == (scrollWidth - clientWidth))
						passStatus = true;
					else if (computed > scrollLeft) {
						long prevLeftVal = computed;
						int iCounter = 0;
						// Keep scrolling until the right end is reached or the position stops changing
						while ((scrollLeft < (scrollWidth - clientWidth)) && (iCounter < 5)) {
							mouseActions.moveToElement(ele).click().build().perform();
							keyActions.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_RIGHT).perform();
							Thread.sleep(100);
							keyActions.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_RIGHT).perform();
							scrollLeft = (Long) eleJsExec.executeScript("return Math.round(arguments[0].scrollLeft);", ele);
							if (prevLeftVal == scrollLeft)
								iCounter++;
							prevLeftVal = scrollLeft;
						}
						// After the loop, only the exact maximum offset passes.
						if (scrollLeft == (scrollWidth - clientWidth))
							passStatus = true;
						else
							passStatus = false;

					} else
						passStatus = false;

					actionResult.setPassed(passStatus);
					if (passStatus)
						actionResult.setActualResult("Content Scrolled Successfully to " + testData);
					else
						actionResult.setActualResult("Content Scroll failed, couldn't perform " + testData + " scoll");
				}
				break;
			case "left":
				if (clientHeight == height) {
					actionResult.setActualResult("Horizontal Scrollbar doesn't exist");
					actionResult.setPassed();
				} else {
					scrollLeft = (Long) eleJsExec.executeScript("return Math.round(arguments[0].scrollLeft);", ele);
					mouseActions.moveToElement(ele).click().build().perform();
					keyActions.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_LEFT).perform();
					Thread.sleep(100);
					keyActions.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_LEFT).perform();
					computed = (Long) eleJsExec.executeScript("return Math.round(arguments[0].scrollLeft);", ele);
					// Any leftward movement passes, and so does offset 0.
					if (computed == 0 || computed < scrollLeft)
						passStatus = true;
					else if (computed >= scrollLeft)
						passStatus = false;
					else
						passStatus = false;
					actionResult.setPassed(passStatus);
					if (passStatus)
						actionResult.setActualResult("Content Scrolled Successfully to " + testData);
					else
						actionResult.setActualResult("Content Scroll failed, couldn't perform " + testData + " scoll");
				}
				break;
			case "right":
				if (clientHeight == height) {
					actionResult.setActualResult("Horizontal Scrollbar doesn't exist");
					actionResult.setPassed();
				} else {
					scrollLeft = (Long) eleJsExec.executeScript("return Math.round(arguments[0].scrollLeft);", ele);
					mouseActions.moveToElement(ele).click().build().perform();
					keyActions.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_RIGHT).perform();
					Thread.sleep(100);
					keyActions.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_RIGHT).perform();
					computed = (Long) eleJsExec.executeScript("return Math.round(arguments[0].scrollLeft);", ele);
					// Any rightward movement passes, and so does already sitting at the maximum
					// offset.
					if (computed == (scrollWidth - clientWidth) || computed > scrollLeft)
						passStatus = true;
					else
						passStatus = false;
					actionResult.setPassed(passStatus);
					if (passStatus)
						actionResult.setActualResult("Content Scrolled Successfully to " + testData);
					else
						actionResult.setActualResult("Content Scroll failed, couldn't perform " + testData + " scoll");
				}
				break;
			default:
				// Test data that matches no direction fails the action.
				actionResult.setActualResult("Invalid Action");
				actionResult.setFailed();
			}
		} catch (NoSuchElementException e) {
			actionResult.setFailed();
			// The failure code is the exception's simple class name.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Element doesn't exist");
			catsLogger.error("Object not found :: " + e.getMessage());
		} catch (Exception e) {
			catsLogger.error("exception : " +e.getMessage());
			/*
			 * Generic exception handler code .This exception is thrown if any unrelated
			 * exception occurs
			 */
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			// The exception message becomes the actual result, and it may be null.
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(e.getMessage() + "Exception Occured: ", e);
		} finally {
			// Releases the CONTROL key left pressed by the key chords, even after an exception. A
			// failure while releasing is only logged, so it cannot replace the result.
			if (keyActions != null) {
				try {
					keyActions.keyUp(Keys.CONTROL).perform();
				} catch (Exception e) {
					catsLogger.error("exception : " + e.getMessage());
				}
			}
		}
		// Returns the result even when an exception was caught; only the pass or fail state and
		// the text tell the outcome.
		return actionResult;
	}

}

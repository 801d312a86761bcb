/*
 * Scrolls an element in the direction named by the step's test data and reports whether its scroll
 * position moved as expected. execute finds the element by its locator and reads its scroll and
 * client sizes once through JavaScript. It then picks a case from the lower-cased test data. Each
 * case sends Ctrl plus an arrow, Home or End key twice (or, for up and down on Firefox, drags the
 * pointer), re-reads the rounded scroll offset, and compares it with the starting offset or with
 * the far edge, which is scroll size minus client size. The outcome and a message go into one
 * ActionResultVO, and a finally block releases the Control key.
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

/**
 * Runs as an Action with a driver; the step's locator picks the element and its test data picks
 * the scroll direction.
 */
public class DivScrollBar extends Action implements IAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(DivScrollBar.class);

	public DivScrollBar(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		// These boxed values hold the first measurements (scroll height and width, scroll left and
		// top, client height and width), and compute holds the offset read after each key
		// sequence. Comparing them with primitive long values unboxes them, so those comparisons
		// are numeric.
		Long sh = null, sw = null, sl = null, st = null, ch = null, cw = null, compute = null;
		// Rendered height and width from getSize, compared with client height and width to decide
		// whether a scrollbar is present.
		long height = 0, width = 0;

		Actions builder = null;
		Actions kbbuilder = null;
		boolean passStatus = false;
		// Starts with empty actual-result text, so cases that only set pass or fail still report a
		// string.
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		LocatorVO objLocator = actionInput.getEleLocator();
		// For up and down, the browser name decides between a mouse drag on Firefox and key
		// presses everywhere else.
		String browser = driver.getCapabilities().getBrowserName();
		String testData = actionInput.getTestData();
		JavascriptExecutor js;

		try {

			builder = new Actions(driver);
			kbbuilder = new Actions(driver);
			// A missing element throws NoSuchElementException here, which the first catch reports
			// as "Element doesn't exist".
			WebElement element = driver.findElement(getElement(objLocator));
			actionResult.setSnapShotReference(driver, element);
			js = (JavascriptExecutor) driver;

			element.click();
			// The script returns scrollWidth, scrollHeight, scrollLeft, scrollTop, clientHeight,
			// clientWidth in that order, which sets the indexes read below. Selenium returns whole
			// numbers as Long, so the scroll positions, fractional at a non-integer zoom, are
			// rounded in the script, here and in each reading below.
			ArrayList<Long> dimensions = (ArrayList<Long>) js.executeScript(
					"return [arguments[0].scrollWidth, arguments[0].scrollHeight,"
							+ "Math.round(arguments[0].scrollLeft),Math.round(arguments[0].scrollTop), arguments[0].clientHeight, arguments[0].clientWidth];",
					element);

			sh = dimensions.get(1);
			sw = dimensions.get(0);
			sl = dimensions.get(2);
			st = dimensions.get(3);
			ch = dimensions.get(4);
			cw = dimensions.get(5);
			height = element.getSize().height;
			width = element.getSize().width;

			// Matching ignores case. A null test data throws here and ends in the generic catch as
			// a failure, and any unmatched value fails with "Invalid Action".
			switch (testData.toLowerCase()) {
			case "end":
			case "bottom":
			case "bottom-end":
				// When client width equals the rendered width, the step passes with a message and
				// no keys are sent; every vertical case repeats this check.
				if (cw == width) {
					actionResult.setActualResult("Vertical Scrollbar doesn't exist");
					actionResult.setPassed();
					break;
				}
				st = (Long) js.executeScript("return Math.round(arguments[0].scrollTop);", element);
				builder.moveToElement(element).click().build().perform();
				// keyDown is never paired with keyUp inside the case, so Control stays pressed
				// until the finally block. The second press comes after a 100 ms pause.
				kbbuilder.keyDown(Keys.CONTROL).sendKeys(Keys.END).perform();
				Thread.sleep(100);
				kbbuilder.keyDown(Keys.CONTROL).sendKeys(Keys.END).perform();
				compute = (Long) js.executeScript("return Math.round(arguments[0].scrollTop);", element);
				// Passes only on an exact match with the bottom offset: with scroll height 1000
				// and client height 400, the rounded scrollTop must be 600.
				if (compute == (sh - ch)) {
					passStatus = true;
				} else {
					if (compute < sh - ch) {
						passStatus = false;
					} else {
						passStatus = false;
					}
				}
				// In this case the step is marked passed or failed to match the outcome, which the
				// actual-result text also shows.
				if (passStatus) {
					actionResult.setPassed();
					actionResult.setActualResult("Content Scrolled Successfully to " + testData);
				} else {
					actionResult.setFailed();
					actionResult.setActualResult("Content Scroll failed, couldn't reach to " + testData);
				}
				break;

			case "up":
			case "pageup":
				if (cw == width) {
					actionResult.setActualResult("Vertical Scrollbar doesn't exist");
					actionResult.setPassed();
					break;
				}
				// Re-reads scrollTop just before moving, so the comparison uses the current
				// position rather than the first measurement.
				st = (Long) js.executeScript("return Math.round(arguments[0].scrollTop);", element);

				if (browser.toLowerCase().equals("firefox")) {
					// On Firefox the pointer is pressed on the element and dragged 150 pixels up
					// instead of sending keys.
					builder.moveToElement(element).clickAndHold().moveByOffset(0, -150).release().build().perform();
				} else {
					builder.moveToElement(element).click().build().perform();
					kbbuilder.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_UP).perform();
					Thread.sleep(100);
					kbbuilder.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_UP).perform();
				}

				compute = (Long) js.executeScript("return Math.round(arguments[0].scrollTop);", element);
				// Passes if scrollTop dropped or is 0, so content already at the top also passes:
				// from 300, a reading of 260 or 0 passes and 300 fails.
				if (compute < st || compute == 0) {
					passStatus = true;
				} else {
					if (compute < st) {
						passStatus = false;
					} else {
						passStatus = false;
					}
				}
				// Unlike the bottom case, this case hands the pass flag to setPassed directly.
				actionResult.setPassed(passStatus);
				if (passStatus) {
					actionResult.setActualResult("Content Scrolled Successfully to " + testData);
				} else {
					actionResult.setActualResult("Content Scroll failed, couldn't perform " + testData);
				}
				break;

			case "top":
				if (cw == width) {
					actionResult.setActualResult("Vertical Scrollbar doesn't exist");
					actionResult.setPassed();
					break;
				}
				st = (Long) js.executeScript("return Math.round(arguments[0].scrollTop);", element);
				builder.moveToElement(element).click().build().perform();
				kbbuilder.keyDown(Keys.CONTROL).sendKeys(Keys.HOME).perform();
				Thread.sleep(100);
				kbbuilder.keyDown(Keys.CONTROL).sendKeys(Keys.HOME).perform();
				compute = (Long) js.executeScript("return Math.round(arguments[0].scrollTop);", element);
				// Passes only when scrollTop is exactly 0 after Ctrl+Home.
				if (compute == 0) {
					passStatus = true;
				} else {
					passStatus = false;
				}
				actionResult.setPassed(passStatus);
				if (passStatus) {
					actionResult.setActualResult("Content Scrolled Successfully to " + testData);
				} else {
					actionResult.setActualResult("Content Scroll failed, couldn't reach to " + testData);
				}
				break;

			case "down":
			case "pagedown":
				if (cw == width) {
					actionResult.setActualResult("Vertical Scrollbar doesn't exist");
					actionResult.setPassed();
					break;
				}
				st = (Long) js.executeScript("return Math.round(arguments[0].scrollTop);", element);
				if (browser.toLowerCase().equals("firefox")) {
					// Mirrors the up case, with a 150-pixel downward drag on Firefox.
					builder.moveToElement(element).clickAndHold().moveByOffset(0, 150).release().build().perform();
				} else {
					builder.moveToElement(element).click().build().perform();
					kbbuilder.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_DOWN).perform();
					Thread.sleep(100);
					kbbuilder.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_DOWN).perform();
				}
				compute = (Long) js.executeScript("return Math.round(arguments[0].scrollTop);", element);
				// Passes when scrollTop grew or sits at the bottom offset: from st 200 with sh
				// 1000 and ch 400, readings of 250 or 600 pass and 200 fails.
				if (compute > st || compute == (sh - ch)) {
					passStatus = true;
				} else {
					if (compute == st && compute < sh - ch) {
						passStatus = false;
					} else {
						passStatus = false;
					}
				}
				actionResult.setPassed(passStatus);
				if (passStatus) {
					actionResult.setActualResult("Content Scrolled Successfully to " + testData);
				} else {
					actionResult.setActualResult("Content Scroll failed, couldn't perform " + testData);
				}
				break;

			case "leftend":

				// Horizontal cases compare client height with rendered height as their scrollbar
				// check, and pass without scrolling when the two are equal.
				if (ch == height) {
					actionResult.setActualResult("Horizontal Scrollbar doesn't exist");
					actionResult.setPassed();
					break;
				}
				// sl is refreshed here and later drives the retry loop below.
				sl = (Long) js.executeScript("return Math.round(arguments[0].scrollLeft);", element);
				builder.moveToElement(element).click().build().perform();
				kbbuilder.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_LEFT).perform();
				Thread.sleep(100);
				kbbuilder.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_LEFT).perform();
				compute = (Long) js.executeScript("return Math.round(arguments[0].scrollLeft);", element);
				if (compute == 0) {
					passStatus = true;
				} else {
					// Only a positive offset gets retries. The loop repeats the Ctrl+Left
					// sequence, and iCounter counts only rounds in which scrollLeft did not
					// change, so five stalled rounds end it while a moving position keeps it
					// going.
					if (compute > 0) {
						long pre = compute;
						int iCounter = 0;
						// keep scrolling until the left edge is reached or the position stops changing
						while (sl > 0 && iCounter < 5) {
							builder.moveToElement(element).click().build().perform();
							kbbuilder.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_LEFT).perform();
							Thread.sleep(100);
							kbbuilder.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_LEFT).perform();
							sl = (Long) js.executeScript("return Math.round(arguments[0].scrollLeft);", element);
							if (pre == sl) {
								iCounter++;
							}
							pre = sl;
						}

						// Trace: sl 500, first reading 300, loop readings 120 then 0; the loop
						// exits with sl 0 and the step passes.
						if (sl == 0) {
							passStatus = true;
						} else {
							passStatus = false;
						}
					} else {
						passStatus = false;
					}
				}
				actionResult.setPassed(passStatus);
				if (passStatus) {
					actionResult.setActualResult("Content Scrolled Successfully to " + testData);
				} else {
					actionResult.setActualResult("Content Scroll failed, couldn't scroll to " + testData);
				}
				break;

			case "left":
				if (ch == height) {
					actionResult.setActualResult("Horizontal Scrollbar doesn't exist");
					actionResult.setPassed();
					break;
				}
				sl = (Long) js.executeScript("return Math.round(arguments[0].scrollLeft);", element);
				builder.moveToElement(element).click().build().perform();
				kbbuilder.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_LEFT).perform();
				Thread.sleep(100);
				kbbuilder.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_LEFT).perform();
				compute = (Long) js.executeScript("return Math.round(arguments[0].scrollLeft);", element);
				// Passes if scrollLeft reached 0 or fell below the value read just before the keys
				// were sent.
				if ((compute == 0) || (compute < sl)) {
					passStatus = true;
				} else {
					if (compute >= sl) {
						passStatus = false;
					} else {
						passStatus = false;
					}
				}
				actionResult.setPassed(passStatus);
				if (passStatus) {
					actionResult.setActualResult("Content Scrolled Successfully to " + testData);
				} else {
					actionResult.setActualResult("Content Scroll failed, couldn't perform " + testData + " scoll");
				}
				break;

			case "rightend":
				if (ch == height) {
					actionResult.setActualResult("Horizontal Scrollbar doesn't exist");
					actionResult.setPassed();
					break;
				}
				sl = (Long) js.executeScript("return Math.round(arguments[0].scrollLeft);", element);
				builder.moveToElement(element).click().build().perform();
				kbbuilder.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_RIGHT).perform();
				Thread.sleep(100);
				kbbuilder.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_RIGHT).perform();
				compute = (Long) js.executeScript("return Math.round(arguments[0].scrollLeft);", element);
				// The right-edge offset is scroll width minus client width: with sw 1200 and cw
				// 500 the target is 700.
				if (compute == (sw - cw)) {
					passStatus = true;
				} else {
					// Retries only when the first sequence moved the content right; a reading not
					// above sl fails at once.
					if (compute > sl) {
						long stval = compute;
						int iCounter1 = 0;
						// keep scrolling until the right edge is reached or the position stops changing
						while (sl < sw - cw && iCounter1 < 5) {
							builder.moveToElement(element).click().build().perform();
							kbbuilder.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_RIGHT).perform();
							Thread.sleep(100);
							kbbuilder.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_RIGHT).perform();
							sl = (Long) js.executeScript("return Math.round(arguments[0].scrollLeft);", element);
							if (stval == sl) {
								iCounter1++;
							}
							stval = sl;
						}
						// Passes only if the retries land exactly on sw - cw; stalling five times
						// short of that target fails.
						if (sl == (sw - cw)) {
							passStatus = true;
						} else {
							passStatus = false;
						}
					} else {
						passStatus = false;
					}
				}
				actionResult.setPassed(passStatus);
				if (passStatus) {
					actionResult.setActualResult("Content Scrolled Successfully to " + testData);
				} else {
					actionResult.setActualResult("Content Scroll failed, couldn't perform " + testData + " scoll");
				}
				break;

			case "right":
				if (ch == height) {
					actionResult.setActualResult("Horizontal Scrollbar doesn't exist");
					actionResult.setPassed();
					break;
				}
				sl = (Long) js.executeScript("return Math.round(arguments[0].scrollLeft);", element);
				builder.moveToElement(element).click().build().perform();
				kbbuilder.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_RIGHT).perform();
				Thread.sleep(100);
				kbbuilder.keyDown(Keys.CONTROL).sendKeys(Keys.ARROW_RIGHT).perform();
				compute = (Long) js.executeScript("return Math.round(arguments[0].scrollLeft);", element);
				// Passes on reaching the right edge or on any increase over the starting
				// scrollLeft.
				if ((compute == (sw - cw)) || (compute > sl)) {
					passStatus = true;
				} else {
					if (compute <= sl) {
						passStatus = false;
					} else {
						passStatus = false;
					}
				}
				actionResult.setPassed(passStatus);
				if (passStatus) {
					actionResult.setActualResult("Content Scrolled Successfully to " + testData);
				} else {
					actionResult.setActualResult("Content Scroll failed, couldn't perform " + testData + " scoll");
				}
				break;

			default:
				// Any other test data, such as an empty string, fails.
				actionResult.setActualResult("Invalid Action");
				actionResult.setFailed();
			}

		} catch (NoSuchElementException e) {
			// The failure code is the exception's simple class name, here NoSuchElementException.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Element doesn't exist");
			catsLogger.error("Object not found :: " + e.getMessage());
		} catch (Exception e) {
			catsLogger.error("exception : " + e.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			// Any other failure, such as a script or cast error, reports the exception message as
			// the actual result and its class name as the failure code.
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(e.getMessage() + "Exception Occured: ", e);
		} finally {
			// kbbuilder is null only if building the Actions failed before it was assigned.
			// Otherwise Control is released even after an exception, so it is not left pressed for
			// the driver's later input.
			if (kbbuilder != null) {
				try {
					kbbuilder.keyUp(Keys.CONTROL).perform();
				} catch (Exception e) {
					catsLogger.error("exception : " + e.getMessage());
				}
			}
		}
		return actionResult;
	}

}

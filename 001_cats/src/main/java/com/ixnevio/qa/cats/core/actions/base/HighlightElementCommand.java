/*
 * Draws bordered boxes over page elements by injecting absolutely positioned divs through
 * JavaScript, sized from each element's location and size. execute flashes a green box and removes
 * it at once, and only when the highlight.elements property is true. addHighlight and
 * removeHighlight pair up around a single box with a fixed id, coloured green or red by test
 * status. addCreativeHighlight adds labelled boxes that share a class name, and
 * removeCreativeHighlight clears them together; the static methods catch and log their own errors,
 * so a failed highlight does not reach the caller.
 */
package com.ixnevio.qa.cats.core.actions.base;

import com.ixnevio.qa.cats.core.actions.util.ElementCoordinates;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.TestStatus;
import com.ixnevio.qa.cats.core.vo.SubStepResult;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Point;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;

public class HighlightElementCommand implements Command {

	protected static CATSLogger catsLogger = CATSLogger
			.getInstance(HighlightElementCommand.class);
	private WebElement element;
	private RemoteWebDriver driver;

	public HighlightElementCommand(WebElement element, RemoteWebDriver driver) {
		this.element = element;
		this.driver = driver;
	}

	@Override
	public void execute() throws Exception {
		String highlightElements = PropertiesCache.get("highlight.elements");
		// Only the text true, in any case, turns highlighting on; any other value skips the whole
		// method.
		if (highlightElements.equalsIgnoreCase("true")) {
			try {
				Point elementPoint = element.getLocation();
				int iActualXCoordinate = elementPoint.x;
				int iActualYCoordinate = elementPoint.y;
				// The box extends 10 px beyond each side: an element at (100, 50) sized 200 by 30
				// gives a div at left 90, top 40, 220 wide and 50 high.
				int iRelativeXCoordinate = iActualXCoordinate - 10;
				int iRelativeYCoordinate = iActualYCoordinate - 10;
				Dimension elementDimensions = element.getSize();
				int iActualHeight = elementDimensions.getHeight();
				int iActualWidth = elementDimensions.getWidth();
				int iRelativeHeight = iActualHeight + 20;
				int iRelativeWidth = iActualWidth + 20;

				((JavascriptExecutor) driver).executeScript(
						"arguments[0].focus()", element);

				// The border is drawn 70 ms after focus and stays for 50 ms before the script
				// below removes it by its id.
				Thread.sleep(70);
				((JavascriptExecutor) driver)
						.executeScript(
								"var div = document.createElement('div');"
										+ "div.style.width = '"
										+ iRelativeWidth
										+ "px';"
										+ "div.style.height = '"
										+ iRelativeHeight
										+ "px';"
										+ "div.style.background = 'transparent';"
										+ "div.style.border = '5px solid green';"
										+ "div.style.position = 'absolute';"
										+ "div.style.left = '"
										+ iRelativeXCoordinate
										+ "px';"
										+ "div.style.top = '"
										+ iRelativeYCoordinate
										+ "px';"
										+ "div.style.zIndex = '99999';"
										+ "div.id = 'highlightBorder';"
										+ "document.body.appendChild(div);");

				Thread.sleep(50);
				((JavascriptExecutor) driver)
						.executeScript("var child=document.getElementById('highlightBorder');child.parentNode.removeChild(child);");

			} catch (StaleElementReferenceException e) {
				// Stale and other failures are only logged, so a highlight that cannot be drawn
				// does not fail execute.
				catsLogger
						.info("Highlightion not possible due to page state changes "
								+ e.getMessage());
			} catch (Exception e) {
				catsLogger.info("Error during highlightion " + e.getMessage());
			}
		}
	}

	/**
	 * Leaves a 5 px box with id CATShighlightBorder on the page until removeHighlight is called,
	 * using the same geometry as execute. The script catches its own JavaScript errors and returns
	 * them instead of throwing, and that return value is ignored here.
	 */
	public static void addHighlight(WebElement element, RemoteWebDriver driver,
			TestStatus status) {
		try {
			if (element != null && driver != null) {
				Point elementPoint = element.getLocation();
				int iActualXCoordinate = elementPoint.x;
				int iActualYCoordinate = elementPoint.y;
				int iRelativeXCoordinate = iActualXCoordinate - 10;
				int iRelativeYCoordinate = iActualYCoordinate - 10;
				Dimension elementDimensions = element.getSize();
				int iActualHeight = elementDimensions.getHeight();
				int iActualWidth = elementDimensions.getWidth();
				int iRelativeHeight = iActualHeight + 20;
				int iRelativeWidth = iActualWidth + 20;
				String color = "green";
				// Red marks a failed or done-failed status; any other status, including null,
				// keeps green.
				if (TestStatus.DONE_FAILED.equals(status)
						|| TestStatus.FAILED.equals(status)) {
					color = "red";
				}
				((JavascriptExecutor) driver).executeScript(
						"arguments[0].focus()", element);
				((JavascriptExecutor) driver)
						.executeScript("try{"
								+ "var div = document.createElement('div');"
								+ "div.style.width = '"
								+ iRelativeWidth
								+ "px';"
								+ "div.style.height = '"
								+ iRelativeHeight
								+ "px';"
								+ "div.style.background = 'transparent';"
								+ "div.style.border = '5px solid "
								+ color
								+ "';"
								+ "div.style.position = 'absolute';"
								+ "div.style.left = '"
								+ iRelativeXCoordinate
								+ "px';"
								+ "div.style.top = '"
								+ iRelativeYCoordinate
								+ "px';"
								+ "div.style.zIndex = '99999';"
								+ "div.id = 'CATShighlightBorder';"
								+ "document.body.appendChild(div); return 'successfull'} catch (e) {return e;}");
			}
		} catch (Exception e) {
			catsLogger.debug("Error during highlightion " + e.getMessage());
		}
	}

	/**
	 * getElementById removes just the first element with that id, so each addHighlight call needs
	 * its own removeHighlight to clear its box.
	 */
	public static void removeHighlight(RemoteWebDriver driver) {
		try {
			if (driver != null) {
				((JavascriptExecutor) driver)
						.executeScript("var child=document.getElementById('CATShighlightBorder');child.parentNode.removeChild(child);");
			}
		} catch (Exception e) {
			catsLogger.debug("Error during highlightion " + e.getMessage());
		}
	}
	
	/**
	 * Draws a labelled box that stays until removeCreativeHighlight, after scrolling so the higher
	 * of the sub-step's actual and expected elements sits 130 px below the top of the view. The
	 * boxes share a class instead of an id, so several can be on the page at once.
	 */
	public static void addCreativeHighlight(WebElement element,
			RemoteWebDriver driver,String color,String Actual,String Expected,SubStepResult substepResult) {
		try {
			if (element != null && driver != null) {
				Point elementPoint = element.getLocation();
				int iActualXCoordinate = elementPoint.x;
				int iActualYCoordinate = elementPoint.y;
				int iRelativeXCoordinate = iActualXCoordinate - 10;
				int iRelativeYCoordinate = iActualYCoordinate - 10;
				Dimension elementDimensions = element.getSize();
				int iActualHeight = elementDimensions.getHeight();
				int iActualWidth = elementDimensions.getWidth();				
				// Here the size grows by 10 while the offset stays 10, so an element at (100, 50)
				// sized 200 by 30 gets a 210 by 40 box at left 90, top 40.
				int iRelativeHeight =iActualHeight+ 10;
				int iRelativeWidth = iActualWidth + 10;
				ElementCoordinates elementRect = new ElementCoordinates(
						element);
				// An empty colour falls back to green; the same colour is used for both the border
				// and the label text.
				if (color.isEmpty()){
					color = "green";
				}
				WebElement element1 = substepResult.getElement();
				WebElement element2 = substepResult.getExpectedElement();
				
				((JavascriptExecutor) driver).executeScript("scroll(0,0)");
				if (null!=element1&&null!=element2) {	
					
					ElementCoordinates rect1 = new ElementCoordinates(
							element1);
					ElementCoordinates rect2 = new ElementCoordinates(
							element2);
					// Scrolls to 130 px above whichever of the two elements is higher on the page;
					// elements at y 400 and 900 scroll to 270.
					if (rect1.getEleY()<=rect2.getEleY()) {
						((JavascriptExecutor) driver).executeScript(
								"scroll(0,"+(rect1.getEleY() - 130)+")");
					}else {
						((JavascriptExecutor) driver).executeScript(
								"scroll(0,"+(rect2.getEleY() - 130)+")");
					}				
									
				}else{
					((JavascriptExecutor) driver).executeScript(
							"scroll(0,"+(elementRect.getEleY()-130)+")");
				}
				
				// expected and actual texts are passed as script arguments
				((JavascriptExecutor) driver)
						.executeScript("try{"
								+ "var div = document.createElement('div');"
								+ "div.style.width = '"
								+ iRelativeWidth
								+ "px';"
								+ "div.style.height = '"
								+ iRelativeHeight
								+ "px';"
								+ "div.style.background = 'transparent';"
								+ "div.style.border = '2px solid "
								+ color
								+ "';"
								+ "div.style.position = 'absolute';"
								+ "div.style.left = '"
								+ iRelativeXCoordinate
								+ "px';"
								+ "div.style.top = '"
								+ iRelativeYCoordinate
								+ "px';"
								+ "div.style.zIndex = '99999';"
								+ "div.style.fontSize = '15px';"
								+ "div.style.color = '"
								+ color							
								+ "';"
								+ "div.innerHTML = ' ' + arguments[1] + '  ' + arguments[2];"
								+ "div.className = 'CATShighlightBorder';"
								+ "document.body.appendChild(div); return 'successfull'} catch (e) {return e;}",element,Expected,Actual);
			}
		} catch (Exception e) {
			catsLogger.debug("Error during highlightion " + e.getMessage());
		}
	}

	/**
	 * getElementsByClassName returns a live collection that shrinks as nodes are removed, so the
	 * loop runs from the last index down to keep each index valid.
	 */
	public static void removeCreativeHighlight(RemoteWebDriver driver) {
		try {
			if (driver != null) {
				((JavascriptExecutor) driver)
						.executeScript("var childs=document.getElementsByClassName('CATShighlightBorder');"
								+ "for(var i=childs.length-1; i>-1;i--){"
								+ "childs[i].parentNode.removeChild(childs[i]);}");
			}
		} catch (Exception e) {
			catsLogger.debug("Error during highlightion " + e.getMessage());
		}
	}
}

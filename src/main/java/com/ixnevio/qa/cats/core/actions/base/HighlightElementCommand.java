/*
 * Marks WebElements in the browser by injecting absolutely positioned, bordered div overlays
 * through JavaScript, and removes them again. The instance execute, switched on by the
 * "highlight.elements" property, draws a green border, waits 50 ms, then removes it. The static
 * methods come in pairs: addHighlight draws one div with id CATShighlightBorder, which
 * removeHighlight deletes, and addCreativeHighlight adds labelled divs with class
 * CATShighlightBorder, which removeCreativeHighlight deletes all at once. The static methods catch
 * every exception and only log it.
 */
package com.ixnevio.qa.cats.core.actions.base;

import com.ixnevio.qa.cats.core.actions.util.ElementCoordinates;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.StepStatus;
import com.ixnevio.qa.cats.core.vo.SubStepResult;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Point;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;

public class HighlightElementCommand implements Command {
	protected static CATSLogger catsLogger = CATSLogger.getInstance(HighlightElementCommand.class);
	private WebElement element;
	private RemoteWebDriver driver;

	/**
	 * Fragments of JavaScript statements joined into the drawing script. The width, height, left
	 * and top fragments stay open, so the caller appends a number followed by "px';".
	 */
	private static final String DIV_STYLE_WIDTH = "div.style.width = '";
	private static final String DIV_STYLE_HEIGHT = "div.style.height = '";
	private static final String DIV_STYLE_BACKGROUND = "div.style.background = 'transparent';";
	private static final String DIV_STYLE_LEFT = "div.style.left = '";
	private static final String DIV_STYLE_POSITION = "div.style.position = 'absolute';";
	private static final String DIV_STYLE_TOP = "div.style.top = '";
	private static final String DIV_STYLE_ZINDEX = "div.style.zIndex = '99999';";
	private static final String ERROR_DURING_HIGHLIGHTION="Error during highlightion ";
	
	
	/**
	 * Prefix for window scroll(x,y) calls; the coordinates are appended as text.
	 */
	private static final String SCROLL = "scroll(";

	public HighlightElementCommand(WebElement eleToBeHighlighted, RemoteWebDriver wedriver) {
		element = eleToBeHighlighted;
		driver = wedriver;
	}

	@Override
	public void execute() throws Exception {

		// Only the value "true", in any letter case, enables highlighting; any other value skips
		// it.
		String highlightElements = PropertiesCache.get("highlight.elements");
		if (highlightElements.equalsIgnoreCase("true")) {
			try {
				int iActualXCoordinate, iActualYCoordinate, iRelativeXCoordinate;
				int iRelativeYCoordinate, iActualHeight, iActualWidth, iRelativeHeight, iRelativeWidth;

				// get the x and y coordinates of the element
				Point elementPoint = element.getLocation();
				iActualXCoordinate = elementPoint.x;
				iActualYCoordinate = elementPoint.y;

				// The overlay starts 10px up and left of the element and is 20px larger in each
				// dimension. An element at (100,50) sized 200x30 gets a div at (90,40) sized
				// 220x50.
				iRelativeXCoordinate = iActualXCoordinate - 10;
				iRelativeYCoordinate = iActualYCoordinate - 10;

				// get the height and width of the element
				Dimension elementDimensions = element.getSize();

				iActualHeight = elementDimensions.getHeight();
				iActualWidth = elementDimensions.getWidth();

				iRelativeHeight = iActualHeight + 20;
				iRelativeWidth = iActualWidth + 20;

				((JavascriptExecutor) driver).executeScript("arguments[0].focus()", element);
				Thread.sleep(70);
				// draw div around at the coordinate position
				((JavascriptExecutor) driver).executeScript(new StringBuilder()
						.append("var div = document.createElement('div');" + DIV_STYLE_WIDTH).append(iRelativeWidth)
						.append("px';").append(DIV_STYLE_HEIGHT).append(iRelativeHeight).append("px';")
						.append(DIV_STYLE_BACKGROUND).append("div.style.border = '5px solid green';")
						.append(DIV_STYLE_POSITION).append(DIV_STYLE_LEFT)
						.append(iRelativeXCoordinate).append("px';").append(DIV_STYLE_TOP)
						.append(iRelativeYCoordinate).append("px';").append(DIV_STYLE_ZINDEX)
						.append("div.id = 'highlightBorder';document.body.appendChild(div);")
						.toString());
				// The border stays on screen only for this pause, then is removed by its id,
				// highlightBorder.
				Thread.sleep(50);
				// remove the div created above

				((JavascriptExecutor) driver).executeScript(
						"var child=document.getElementById('highlightBorder');child.parentNode.removeChild(child);");
			}catch (StaleElementReferenceException e) {
				// A stale element, meaning the page changed after the element was found, is logged
				// with its own message instead of the generic one.
				catsLogger.info("Highlightion not possible due to page state changes "+e.getMessage());
			} 
			catch (Exception e) {

				catsLogger.info(ERROR_DURING_HIGHLIGHTION + e.getMessage());
			}
		}

	}

	/**
	 * The border is red for DONE_FAILED or FAILED and green for any other status, including null.
	 * The script catches its own errors and returns them, so a JavaScript failure is not rethrown
	 * here. The div stays on the page until removeHighlight is called.
	 */
	public static void addHighlight(WebElement eleToBeHighlighted, RemoteWebDriver wedriver, StepStatus status) {
		try {
			if (eleToBeHighlighted == null || wedriver == null) {
				return;
			}

			int iActualXCoordinate, iActualYCoordinate, iRelativeXCoordinate;
			int iRelativeYCoordinate, iActualHeight, iActualWidth, iRelativeHeight, iRelativeWidth;

			// get the x and y coordinates of the element
			Point elementPoint = eleToBeHighlighted.getLocation();
			iActualXCoordinate = elementPoint.x;
			iActualYCoordinate = elementPoint.y;

			iRelativeXCoordinate = iActualXCoordinate - 10;
			iRelativeYCoordinate = iActualYCoordinate - 10;

			// get the height and width of the element
			Dimension elementDimensions = eleToBeHighlighted.getSize();

			iActualHeight = elementDimensions.getHeight();
			iActualWidth = elementDimensions.getWidth();

			iRelativeHeight = iActualHeight + 20;
			iRelativeWidth = iActualWidth + 20;
			String color = "green";
			if (StepStatus.DONE_FAILED.equals(status) || StepStatus.FAILED.equals(status)) {
				color = "red";
			}

			((JavascriptExecutor) wedriver).executeScript("arguments[0].focus()", eleToBeHighlighted);
			// draw div around at the coordinate position
			((JavascriptExecutor) wedriver).executeScript(new StringBuilder()
					.append("try{var div = document.createElement('div');" + DIV_STYLE_WIDTH).append(iRelativeWidth)
					.append("px';").append(DIV_STYLE_HEIGHT).append(iRelativeHeight).append("px';")
					.append(DIV_STYLE_BACKGROUND).append("div.style.border = '5px solid ").append(color).append("';")
					.append(DIV_STYLE_POSITION).append(DIV_STYLE_LEFT)
					.append(iRelativeXCoordinate).append("px';").append(DIV_STYLE_TOP)
					.append(iRelativeYCoordinate).append("px';").append(DIV_STYLE_ZINDEX)
					.append("div.id = 'CATShighlightBorder';document.body.appendChild(div); return 'successfull'} catch (e) {return e;}")
					.toString());
		} catch (Exception e) {
			catsLogger.debug(ERROR_DURING_HIGHLIGHTION+e.getMessage());

		}
	}
	
	
	
	/**
	 * Removes only the first element with id CATShighlightBorder, so each addHighlight needs its
	 * own call. If there is none, the script fails in the browser and the error is logged at debug
	 * level.
	 */
	public static void removeHighlight( RemoteWebDriver driver ) {
		try {
			if(driver != null) {

				((JavascriptExecutor) driver).executeScript(
						"var child=document.getElementById('CATShighlightBorder');child.parentNode.removeChild(child);");

			}
		} catch (Exception e) {

			catsLogger.debug(ERROR_DURING_HIGHLIGHTION + e.getMessage());
		}
	}
	

    
	/**
	 * Draws a 2px border labelled with the expected and actual text. Here the size grows by only
	 * 10, so the div sticks out 10px left and above but ends at the element's right and bottom
	 * edges. Element (100,50) sized 200x30 gives a div at (90,40) sized 210x40. Divs pile up until
	 * removeCreativeHighlight is called.
	 */
	public static void addCreativeHighlight(WebElement eleToBeHighlighted, RemoteWebDriver wedriver, String color,
			String Actual, String Expected, SubStepResult substepResult) {
		try {
			if (eleToBeHighlighted == null || wedriver == null) {
				return;
			}

			int iActualXCoordinate, iActualYCoordinate, iRelativeXCoordinate;
			int iRelativeYCoordinate, iActualHeight, iActualWidth, iRelativeHeight, iRelativeWidth;

			// get the x and y coordinates of the element
			Point elementPoint = eleToBeHighlighted.getLocation();
			iActualXCoordinate = elementPoint.x;
			iActualYCoordinate = elementPoint.y;

			iRelativeXCoordinate = iActualXCoordinate - 10;
			iRelativeYCoordinate = iActualYCoordinate - 10;

			// get the height and width of the element
			Dimension elementDimensions = eleToBeHighlighted.getSize();

			iActualHeight = elementDimensions.getHeight();
			iActualWidth = elementDimensions.getWidth();

			iRelativeHeight = iActualHeight + 10;
			iRelativeWidth = iActualWidth + 10;

            	
			// Used only for scrolling when the substep lacks either its actual or its expected
			// element.
			ElementCoordinates elementRect  =   new ElementCoordinates(eleToBeHighlighted);

			
			if (color.isEmpty()) {
				color = "green";
			}

            
            // Scrolls to the top first, then to 130px above whichever compared element is higher
            // on the page. With y values 500 and 800 this scrolls to (0,370).
            WebElement element1  = substepResult.getElement() ;
            	WebElement element2 = substepResult.getExpectedElement();
            	((JavascriptExecutor) wedriver).executeScript(SCROLL+0+","+0+")");
            	// scroll so that the upper of the two compared elements is in view
            	if(null !=element1 && null!=element2) {
            	ElementCoordinates  rect1 =  new ElementCoordinates(element1);
            	ElementCoordinates  rect2 =  new ElementCoordinates(element2);
            	if (rect1.getEleY()<=rect2.getEleY()) {
            	((JavascriptExecutor) wedriver).executeScript(SCROLL+0+","+(rect1.getEleY()-130)+")");
            	}else {
            		((JavascriptExecutor) wedriver).executeScript(SCROLL+0+","+(rect2.getEleY()-130)+")");
            	}
            	}else {
            		((JavascriptExecutor) wedriver).executeScript(SCROLL+0+","+(elementRect.getEleY()-130)+")");	
				    }	
        	                      
            	
			

			((JavascriptExecutor) wedriver).executeScript(new StringBuilder()
					.append("try{var div = document.createElement('div');" + DIV_STYLE_WIDTH).append(iRelativeWidth)
					.append("px';").append(DIV_STYLE_HEIGHT).append(iRelativeHeight).append("px';")
					.append(DIV_STYLE_BACKGROUND).append("div.style.border = '2px solid ").append(color).append("';")
					.append(DIV_STYLE_POSITION).append(DIV_STYLE_LEFT)
					.append(iRelativeXCoordinate).append("px';").append(DIV_STYLE_TOP)
					.append(iRelativeYCoordinate).append("px';").append(DIV_STYLE_ZINDEX)
					.append("div.style.fontSize = '15px';div.style.color = '").append(color)
					.append("';div.innerHTML = ' ").append(escapeForScript(Expected)).append("  ")
					.append(escapeForScript(Actual))
					.append("';div.className = 'CATShighlightBorder';document.body.appendChild(div); return 'successfull'} catch (e) {return e;}")
					.toString(), eleToBeHighlighted);
			
			
			
		} catch (Exception e) {
			catsLogger.debug(ERROR_DURING_HIGHLIGHTION+e.getMessage());

		}

		
	}

	// escapes a value for use inside a single-quoted JavaScript string literal
	private static String escapeForScript(String value) {
		// Backslashes are escaped first so the escapes added next are not doubled. String.valueOf
		// turns null into "null". For example it's becomes it\'s.
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r",
				"\\r");
	}

	
	/**
	 * Walks backwards because getElementsByClassName returns a live collection that shrinks as
	 * nodes are removed. With no matches the loop does nothing.
	 */
	public static void removeCreativeHighlight( RemoteWebDriver driver ) {
		try {
			if(driver != null) {

				((JavascriptExecutor) driver).executeScript(
						"var childs=document.getElementsByClassName('CATShighlightBorder');for(var i=childs.length-1; i>-1;i--){childs[i].parentNode.removeChild(childs[i]);}");

			}
		} catch (Exception e) {

			catsLogger.debug(ERROR_DURING_HIGHLIGHTION + e.getMessage());
		}
	}


}

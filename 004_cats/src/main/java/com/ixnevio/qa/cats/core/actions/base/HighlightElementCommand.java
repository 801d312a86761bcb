/*
 * Draws bordered overlay divs over a Selenium WebElement by running JavaScript in the page through
 * the RemoteWebDriver. The instance method execute flashes a green box for about 50 ms when the
 * HIGHLIGHT_ELEMENTS setting is true, and then removes it itself. The static addHighlight and
 * removeHighlight form a pair that share the id CATShighlightBorder. The static
 * addCreativeHighlight and removeCreativeHighlight form a pair that share the class
 * CATShighlightBorder, so removing by id never clears a class-based overlay, and removing by class
 * never clears an id-based one. Errors from the page and the scripts are caught and logged, not
 * propagated.
 */
package com.ixnevio.qa.cats.core.actions.base;

import com.ixnevio.qa.cats.core.actions.util.ElementCoordinates;
import com.ixnevio.qa.cats.core.config.CATSConfig;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.ExecutionStatus;
import com.ixnevio.qa.cats.core.vo.SubStepResult;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Point;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;

public class HighlightElementCommand implements Command {

	protected static CATSLogger catsLogger=CATSLogger.getInstance(HighlightElementCommand.class);
	/**
	 * The element to outline and the driver that runs the scripts, both fixed at construction and
	 * used only by execute; the static methods take their own arguments.
	 */
	private WebElement element;
	private RemoteWebDriver driver;
	

	public HighlightElementCommand(WebElement element, RemoteWebDriver driver) {
		this.element = element;
		this.driver = driver;
	}

	/**
	 * Highlight WebElement
	 */
	public void execute() throws Exception {
		// The value is compared with "true" ignoring case; any other value skips all highlighting,
		// and execute returns without touching the page.
		String highlightElements = CATSConfig.getProperty("HIGHLIGHT_ELEMENTS");
		if (highlightElements.equalsIgnoreCase("true")) {

			try {
				Point elementPoint = element.getLocation();
				// Coordinates actual highlighting coordinates
				int iActualXCoordinate = elementPoint.x;
				int iActualYCoordinate = elementPoint.y;
				// Coordinates for increased size border
				int iRelativeXCoordinate = iActualXCoordinate - 10;
				int iRelativeYCoordinate = iActualYCoordinate - 10;
				// Increase height and width to draw border
				Dimension elementDimensions = element.getSize();
				int iActualHeight = elementDimensions.getHeight();
				int iActualWidth = elementDimensions.getWidth();

				// The box starts 10 px left of and above the element and grows by 20 px in each
				// dimension, so it reaches 10 px past every side. For an element at (100, 50)
				// sized 200x30, the div gets left 90, top 40, width 220 and height 50.
				int iRelativeHeight = iActualHeight + 20;
				int iRelativeWidth = iActualWidth + 20;

				/*************************
				 * Apply border to the field
				 *************************/
				/* set focus to element */
				((JavascriptExecutor) driver).executeScript("arguments[0].focus()", element);
				Thread.sleep(70);
				/* create transparent div */
				((JavascriptExecutor) driver).executeScript(
						"var div = document.createElement('div');" + "div.style.width = '" + iRelativeWidth + "px';"
								+ "div.style.height = '" + iRelativeHeight + "px';"
								+ "div.style.background = 'transparent';" + "div.style.border = '5px solid green';"
								+ "div.style.position = 'absolute';" + "div.style.left = '" + iRelativeXCoordinate
								+ "px';" + "div.style.top = '" + iRelativeYCoordinate + "px';"
								+ "div.style.zIndex = '99999';" + "div.id = 'highlightBorder';"
								+ "document.body.appendChild(div);");
				// The overlay is visible only during this 50 ms pause. The next script finds it by
				// the id highlightBorder and removes it, so a successful run leaves no div behind.
				Thread.sleep(50);
				((JavascriptExecutor) driver).executeScript(
						"var child=document.getElementById('highlightBorder');" + "child.parentNode.removeChild(child);");

			} catch (StaleElementReferenceException e) {
				// A stale element means the page changed after the element was found; it is logged
				// at info level and execute returns normally, as it does for the other errors
				// caught below.
				catsLogger.info("Highlightion not possible due to page state changes " + e.getMessage());

			} catch (Exception e) {
				catsLogger.info("Error during highlightion " + e.getMessage());
			}

		}
	}

	/**
	 * Adds a lasting overlay with the same geometry as execute, 10 px outward on each side, but
	 * without the config check and without timed removal; the overlay stays until removeHighlight
	 * is called. A null element or null driver makes this a no-op.
	 */
	public static void addHighlight( WebElement element, RemoteWebDriver driver , ExecutionStatus status ) {

			try {
				if( element != null && driver != null 	) {
					Point elementPoint = element.getLocation();
					// Coordinates actual highlighting coordinates
					int iActualXCoordinate = elementPoint.x;
					int iActualYCoordinate = elementPoint.y;
					// Coordinates for increased size border
					int iRelativeXCoordinate = iActualXCoordinate - 10;
					int iRelativeYCoordinate = iActualYCoordinate - 10;
					// Increase height and width to draw border
					Dimension elementDimensions = element.getSize();
					int iActualHeight = elementDimensions.getHeight();
					int iActualWidth = elementDimensions.getWidth();
	
					int iRelativeHeight = iActualHeight + 20;
					int iRelativeWidth = iActualWidth + 20;
	
					/*************************
					 * Apply border to the field
					 *************************/
	
					String color = "green";
					// Red marks the FAILED and DONE_FAILED statuses; any other status, including
					// null, keeps green.
					if( ExecutionStatus.DONE_FAILED.equals(status) || ExecutionStatus.FAILED.equals(status) ) {
						color = "red";
					}
					
					/* set focus to element */
					((JavascriptExecutor) driver).executeScript("arguments[0].focus()", element);
					/* create transparent div */
					((JavascriptExecutor) driver).executeScript( 
							  "try{var div = document.createElement('div');"
							+ "div.style.width = '" + iRelativeWidth + "px';"
							+ "div.style.height = '" + iRelativeHeight + "px';"
							+ "div.style.background = 'transparent';" + "div.style.border = '5px solid " +  color +"';"
						    + "div.style.position = 'absolute';"
							+ "div.style.left = '" + iRelativeXCoordinate + "px';"
							+ "div.style.top = '" + iRelativeYCoordinate + "px';"
							+ "div.style.zIndex = '99999';"
							+ "div.id = 'CATShighlightBorder';"
							+ "document.body.appendChild(div); return 'successfull'} catch (e) {return e;}");

				}
			}  catch (Exception e) {
				// The script catches its own errors and returns them as a value that is ignored
				// here, so only driver-side failures such as a stale element reach this catch,
				// where they are logged at debug level.
				catsLogger.debug("Error during highlightion " + e.getMessage());
			}
	}

	/**
	 * Removes one overlay with the id CATShighlightBorder. getElementById finds only the first
	 * match, so each addHighlight call needs its own removeHighlight call. When no overlay exists,
	 * child is null, the script throws, and the error is logged at debug level.
	 */
	public static void removeHighlight( RemoteWebDriver driver ) {

		try {
			if( driver != null ) {
				((JavascriptExecutor) driver).executeScript( 
					"var child=document.getElementById('CATShighlightBorder');"+
					"child.parentNode.removeChild(child);");
			}
		} catch( Exception e) {
			catsLogger.debug("Error during highlightion " + e.getMessage());
		} 
	}
	
	
	/**
	 * Scrolls the relevant elements into view, then draws a labelled overlay whose text is the
	 * Expected value followed by the Actual value. The box starts 10 px left of and above the
	 * element but grows by only 10 px, so its right and bottom edges line up with the element's:
	 * an element at (100, 50) sized 200x30 gets left 90, top 40, width 210 and height 40. A null
	 * element or driver is a no-op, while a null color or null substepResult throws inside the try
	 * and is only logged.
	 */
	public static void addCreativeHighlight( WebElement element, RemoteWebDriver driver, String color, String Actual, String Expected , SubStepResult substepResult ) {

		try {
			if( element != null && driver != null ) {
				Point elementPoint = element.getLocation();
				// Coordinates actual highlighting coordinates
				int iActualXCoordinate = elementPoint.x;
				int iActualYCoordinate = elementPoint.y;
				// Coordinates for increased size border
				int iRelativeXCoordinate = iActualXCoordinate - 10;
				int iRelativeYCoordinate = iActualYCoordinate - 10;
				// Increase height and width to draw border
				Dimension elementDimensions = element.getSize();
				int iActualHeight = elementDimensions.getHeight();
				int iActualWidth = elementDimensions.getWidth();

				int iRelativeHeight = iActualHeight + 10;
				int iRelativeWidth = iActualWidth + 10;
				
				ElementCoordinates elementRect = new ElementCoordinates(element);
				
				// Set defaults 
				if( color.isEmpty()) {
					// An empty color falls back to green, and the chosen color is used for both
					// the border and the text.
					color = "green";
				}
				
				WebElement element1 = substepResult.getElement();
				WebElement element2 = substepResult.getExpectedElement();
				
				((JavascriptExecutor) driver).executeScript( "scroll(0,0)");
				
	    			// The page is first scrolled to the top. When both result elements are set, it
	    			// then scrolls to 130 px above whichever has the smaller Y from
	    			// ElementCoordinates; for Y values 400 and 250 that is 120. Otherwise it
	    			// scrolls to 130 px above the highlighted element.
	    			if( element1 != null && element2 != null ) {
		    			ElementCoordinates rect1	= new ElementCoordinates( element1 );
		    			ElementCoordinates rect2	= new ElementCoordinates( element2 );
		    			if( rect1.getEleY() <= rect2.getEleY() ) {
		    				((JavascriptExecutor) driver).executeScript( "scroll(0,"+(rect1.getEleY()-130) +")");
		    			}
		    			else {
		    				((JavascriptExecutor) driver).executeScript( "scroll(0,"+(rect2.getEleY()-130) + ")");
		    			}
	    			} else {
	    				((JavascriptExecutor) driver).executeScript( "scroll(0,"+(elementRect.getEleY()-130) + ")");
	    			}
	
				/*************************
				 * Apply border to the field
				 *************************/
	
				/* create transparent div; texts are passed as script arguments */
				((JavascriptExecutor) driver).executeScript( 
						  "try{var div = document.createElement('div');"
						+ "div.style.width = '" + iRelativeWidth + "px';"
						+ "div.style.height = '" + iRelativeHeight + "px';"
						+ "div.style.background = 'transparent';" + "div.style.border = '2px solid " +  color +"';"
					    + "div.style.position = 'absolute';" 
						+ "div.style.left = '" + iRelativeXCoordinate + "px';"
						+ "div.style.top = '" + iRelativeYCoordinate + "px';"
						+ "div.style.zIndex = '99999';"
						+ "div.style.fontSize = '15px';"
						+ "div.style.color = '" + color + "';"
						+ "div.innerHTML = ' ' + arguments[1] + '  ' + arguments[2];"
						+ "div.className = 'CATShighlightBorder';"
						+ "document.body.appendChild(div); return 'successfull'} catch (e) {return e;}" 
						, element, Expected, Actual );

			}
		} catch (Exception e) {
			catsLogger.debug("Error during highlightion " + e.getMessage());
		}

		
	}
	
	/**
	 * Removes every element with the class CATShighlightBorder, so all addCreativeHighlight
	 * overlays go at once. The loop runs backwards because getElementsByClassName returns a live
	 * collection that shrinks as nodes are removed; with no overlays present, the loop does
	 * nothing.
	 */
	public static void removeCreativeHighlight( RemoteWebDriver driver ) {

		try {
			if( driver != null ) {
				((JavascriptExecutor) driver).executeScript( 
					"var childs=document.getElementsByClassName('CATShighlightBorder');" +
					"for(var i=childs.length-1; i>-1;i--){" +
					  		"childs[i].parentNode.removeChild(childs[i]);" +
					  	"}");
			}
		} catch( Exception e) {
			catsLogger.debug("Error during highlightion " + e.getMessage());
		} 
	}

}

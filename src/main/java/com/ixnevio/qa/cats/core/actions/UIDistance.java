/*
 * Measures the horizontal and vertical gap between two page elements and passes when that gap
 * matches the expected result within one pixel. The first element comes from the action's locator
 * and the second from an XPath given as test data, and both are checked with isElementExist before
 * lookup. The gap is compared as text against the expected result in the form Selenium's
 * Point.toString produces, with spaces removed. Browser loss and other exceptions are reported in
 * the returned ActionResultVO rather than thrown.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.By;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.Point;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**This class is used to get distance between objects based on their xpath
 */
public class UIDistance extends Action {

	/**UIDistance constructor
	 * @param report: reference of ActionReportVO
	 * @throws DriverNotInitializedException
	 */
	public UIDistance(ActionReportVO report)
			throws DriverNotInitializedException {
		super(report, true);
	}

	private static CATSLogger catsLogger = CATSLogger.getInstance(UIDistance.class);

	
	
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult =new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput=action.getActionInput();
		String expected =	actionInput.getExpectedResult();
		int ydistance=0;
		int xdistance=0;
		String result=null;
		String testdata = actionInput.getTestData();
		boolean match = false;
		
		try {
			
			LocatorVO objLocator1 =actionInput.getEleLocator();
			LocatorVO objLocator2 = new LocatorVO();
       		// The test data is wrapped as a raw XPath so that isElementExist can check the second
       		// element the same way as the first.
       		objLocator2.setXpath(testdata);
			if(isElementExist(objLocator1)&&isElementExist(objLocator2))
			{
				WebElement element1= driver.findElement(getElement(objLocator1));
				// The second element is found with By.xpath directly, using the same XPath that
				// was set on objLocator2 above.
				WebElement element2 = driver.findElement(By.xpath(testdata));
				Point p1 = element1.getLocation();

			    Point p2 = element2.getLocation();
				Dimension d1= element1.getSize();
				int p1Width=d1.getWidth();
				int p1Height=d1.getHeight();
				Dimension d2= element2.getSize();
				int p2Width=d2.getWidth();
				int p2Height=d2.getHeight();
				// Edges of each box: top and left are the location, and bottom and right add the
				// height and width.
				int p1top = p1.y;
				int p1bottom = p1.y+p1Height;
			    int p1left = p1.x;
				int p1right = p1.x+p1Width;
				int p2top = p2.y;
				int p2bottom = p2.y+p2Height;
				int p2left = p2.x;
				int p2right = p2.x+p2Width;
				
				// If the upper box ends at or before the lower one starts, the vertical gap is the
				// space between them; otherwise the boxes overlap vertically and the difference of
				// their tops is used. Example: tops 10 and 50 with a first height of 20 give 50-30
				// = 20; with a height of 60 they overlap and give 50-10 = 40. When the tops are
				// equal, both blocks run and each yields 0.
				if(p1top<=p2top)
					if(p1bottom<=p2top)
				    ydistance=p2top-p1bottom;
					else
					ydistance=p2top-p1top;
					
				if(p2top<=p1top)
				    if(p2bottom<=p1top)
					ydistance=p1top-p2bottom;
				    else
					ydistance=p1top-p2top;
				
				// The horizontal gap follows the same rule with the left and right edges; when the
				// lefts are equal, both blocks run and each gives 0.
				if(p1left<=p2left)
					if(p1right<=p2left)
				    xdistance=p2left-p1right;
					else 
				    xdistance=p2left-p1left;
			
				if(p2left<=p1left)
					if(p2right<=p1left)
				    xdistance=p1left-p2right;
					else
				    xdistance=p1left-p2left;
				  
				 
				  // accept the computed distance with a tolerance of one pixel in each direction
				  Point[] resultPoints=new Point[]{new Point(xdistance , ydistance),
						  new Point(xdistance - 1, ydistance - 1),
						  new Point(xdistance - 1, ydistance),
						  new Point(xdistance - 1, ydistance + 1),
						  new Point(xdistance, ydistance - 1),
						  new Point(xdistance, ydistance + 1),
						  new Point(xdistance + 1, ydistance - 1),
						  new Point(xdistance + 1, ydistance),
						  new Point(xdistance + 1, ydistance + 1),
						  
						  
						  };
				 // Each candidate is rendered as "(x, y)" by Point.toString and its spaces are
				 // stripped, so the expected result must be written like "(20,40)"; an expected
				 // "(21,39)" also matches a computed (20,40).
				 for (Point point:resultPoints) {
					String temp = point.toString();
					temp = temp.replaceAll(" ", "");
					if(expected.equals(temp)) {
						match = true;
						break;
					}
					
				}
				if(match) {
				actionResult.setActualResult(result);
				catsLogger.info("UI Distance action perform successfully");
				actionResult.setPassed();
				} else {
					actionResult.setActualResult("Failed The result does not match expected value");
					catsLogger.error("The result does not match expected value");
					actionResult.setFailed();
					
				}
				
		}
			else
			{
				actionResult.setActualResult("one or more element does not exist");
				catsLogger.error("one or more element does not exist");		
				actionResult.setFailed();
			}
     	
		}
		 catch (UnreachableBrowserException e) 
		    {
					// Browser loss is reported with the shared browser-failure message, and the
					// exception's simple class name becomes the failure code.
					actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
					catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
					actionResult.setFailed();
					actionResult.setFailureCode(e.getClass().getSimpleName());
					
		    } catch (Exception e) 
			{					
				// Any other exception fails the action, with its message as the actual result and
				// its class name as the failure code.
				actionResult.setFailed();
				actionResult.setFailureCode(e.getClass().getSimpleName());
				actionResult.setActualResult(e.getMessage());			
				catsLogger.debug("Exception occurred: ", e);
			}
		
		return actionResult;
	}
}

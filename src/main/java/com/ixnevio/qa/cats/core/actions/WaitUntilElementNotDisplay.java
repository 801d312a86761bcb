/*
 * Waits up to a number of seconds from test data for a located element to stop being displayed,
 * and counts its removal from the page as success. The element must exist when the action starts,
 * because it is first looked up to attach a snapshot reference. The wait's condition looks the
 * element up again on each poll and returns true when it is gone or hidden. On success the result
 * passes with Element is not displayed, and a timeout, an unreachable browser or any other error
 * marks it failed.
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
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.WebDriverWait;

public class WaitUntilElementNotDisplay
  extends Action
{
  private static CATSLogger catsLogger = CATSLogger.getInstance(WaitUntilElementNotDisplay.class);
  
  public WaitUntilElementNotDisplay(ActionReportVO action)
    throws DriverNotInitializedException
  {
    super(action, true);
  }
  
  public ActionResultVO execute()
    throws Exception
  {
    ActionResultVO actionResult = new ActionResultVO();
    
    actionResult.setActualResult("");
    
    ActionInputVO actionInput = this.action.getActionInput();
    
    LocatorVO objLocator = actionInput.getEleLocator();
    try
    {
      actionResult.setIgnoreSnapShot(Boolean.valueOf(true));
      // This runs before the wait. An element that is already absent throws NoSuchElementException
      // here, outside the wait, and the action fails through the generic handler.
      actionResult.setSnapShotReference(this.driver, this.driver.findElement(getElement(objLocator)));
      
      // Non-numeric test data also fails through the generic handler.
      int time = Integer.parseInt(actionInput.getTestData());
      
      final By by = getElement(objLocator);
      
      // A stale element is ignored and looked up again; an element removed from the DOM counts as
      // not displayed.
      @SuppressWarnings("deprecation")
	  WebDriverWait wait = (WebDriverWait) new WebDriverWait(this.driver, time).ignoring(StaleElementReferenceException.class,NoSuchElementException.class);
       
      
      wait.until(new ExpectedCondition<Boolean>()
      {
        public Boolean apply(WebDriver webDriver)
        {
          WebElement element;
          try
          {
            element = webDriver.findElement(by);
          }
          catch (NoSuchElementException e)
          {
            return Boolean.TRUE;
          }
          // isDisplayed is queried twice, so the logged status and the returned value can differ
          // if the page changes between the calls.
          WaitUntilElementNotDisplay.catsLogger.info("Element displayed status is : " + element.isDisplayed());
          return Boolean.valueOf(!element.isDisplayed());
        }
      });
      
      actionResult.setPassed();
      actionResult.setActualResult("Element is not displayed");
    }
    catch (TimeoutException e)
    {
      // The element was still displayed when the wait ran out.
      catsLogger.error("Timed out, but still Element exists");
      actionResult.setFailed();
      actionResult.setActualResult("Timed out, but still Element exists");
    }
    catch (UnreachableBrowserException e)
    {
      actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
      catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
      actionResult.setFailed();
    }
    catch (Exception e)
    {
      catsLogger.error("Error during explicit wait");
      actionResult.setFailed();
      actionResult.setActualResult("Error during explicit wait " + e.getMessage());
    }
    return actionResult;
  }
}

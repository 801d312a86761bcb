/*
 * Waits up to a number of seconds, taken from test data, for a located element to become
 * displayed. It uses a WebDriverWait whose condition finds the element again on each poll and
 * returns its displayed state. Stale and missing elements are ignored while polling, so the wait
 * ends only on display or on timeout. A timeout marks the result failed, while an unreachable
 * browser or any other error, including non-numeric test data, marks it a script failure.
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

public class WaitUntilElementDisplay
  extends Action
{
  private static CATSLogger catsLogger = CATSLogger.getInstance(WaitUntilElementDisplay.class);
  
  public WaitUntilElementDisplay(ActionReportVO action)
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
      int time = Integer.parseInt(actionInput.getTestData());
      
      final By by = getElement(objLocator);
      
      @SuppressWarnings("deprecation")
	  WebDriverWait wait = (WebDriverWait) new WebDriverWait(this.driver, time).ignoring(StaleElementReferenceException.class,NoSuchElementException.class);
      
      
      wait.until(new ExpectedCondition<Boolean>()
      {
        public Boolean apply(WebDriver webDriver)
        {
          WebElement element = webDriver.findElement(by);
          // isDisplayed is queried twice, once for the log and once for the returned value, so the
          // two can differ if the page changes between the calls.
          WaitUntilElementDisplay.catsLogger.info("Element displayed status is : " + element.isDisplayed());
          return Boolean.valueOf(element.isDisplayed());
        }
      });
      
      actionResult.setPassed();
    }
    catch (TimeoutException e)
    {
      catsLogger.error("Timed out, Element not found");
      actionResult.setFailed();
      actionResult.setActualResult("Timed out, Element not found");
    }
    catch (UnreachableBrowserException e)
    {
      actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
      catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
      actionResult.setScriptFailure(true);
    }
    catch (Exception e)
    {
      catsLogger.error("Error during explicit wait");
      actionResult.setScriptFailure(true);
      actionResult.setActualResult("Error during explicit wait " + e.getMessage());
    }
    return actionResult;
  }
}

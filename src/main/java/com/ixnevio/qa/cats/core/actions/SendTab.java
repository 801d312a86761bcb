/*
 * Clicks a located element and then types a TAB key into it. execute checks existence, finds the
 * element, attaches a snapshot, clicks, waits five seconds, sends Keys.TAB and passes with a
 * message. A missing element fails with "Element doesn't exist". An unreachable browser or any
 * other exception also fails, with the exception's simple class name as failure code.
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

import org.openqa.selenium.Keys;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class SendTab extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(SendTab.class);
	
	public SendTab(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception  {
    	ActionResultVO actionResult = new ActionResultVO();
    	actionResult.setActualResult("");
    	ActionInputVO actionInput = action.getActionInput();
        try {
        	LocatorVO objLocator = actionInput.getEleLocator();
        	//check if element is present
        	if(isElementExist(objLocator))
        	{
        	WebElement element = driver.findElement(getElement(objLocator));
        	actionResult.setSnapShotReference(driver, element);
        	// The click comes before sendKeys, and the fixed 5000 ms sleep between them adds five
        	// seconds to every successful run.
        	element.click();
        	Thread.sleep(5000);
        	element.sendKeys(Keys.TAB);
        	catsLogger.info("Field element exist and tabbed");
        	actionResult.setPassed();
        	actionResult.setActualResult("Field element exist and tabbed");
        	}
        	else
        	{
        		// This branch writes no log entry, unlike the other outcomes of this method.
        		actionResult.setActualResult("Element doesn't exist");
            	actionResult.setFailed();
        	}
        	
        }
        catch(UnreachableBrowserException be)
        {
        	actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
            catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
            actionResult.setFailed();
        	actionResult.setFailureCode(be.getClass().getSimpleName());
        }
        catch (Exception e) 
        {
        	actionResult.setFailed();
        	actionResult.setFailureCode(e.getClass().getSimpleName());
        	actionResult.setActualResult(e.getMessage());
        	catsLogger.debug("Exception occurred: ",e);
        }
        return actionResult;
    }
}

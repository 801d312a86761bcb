/*
 * Chooses an option of a select element by its zero-based position, read from the action's test
 * data. execute checks that the element exists, attaches a snapshot reference, wraps the found
 * element in a Selenium Select and calls selectByIndex. Separate catch clauses turn a non-select
 * element, an absent option, an unreachable browser or any other exception into failed results
 * with their own messages. Each sets the exception's simple class name as failure code.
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

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.support.ui.Select;
import org.openqa.selenium.support.ui.UnexpectedTagNameException;

public class SelectElementByIndex extends Action{
	private static CATSLogger catsLogger = CATSLogger.getInstance(SelectElementByIndex.class);
	
	public SelectElementByIndex(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception  {
    	ActionResultVO actionResult = new ActionResultVO();
    	actionResult.setActualResult("");
    	ActionInputVO actionInput = action.getActionInput();
    	// The index is parsed before the try block, so null data or data that is not a number,
    	// such as "two", throws out of execute instead of producing a failed result. Surrounding
    	// spaces are trimmed, so " 2 " selects index 2.
    	int index = Integer.parseInt(actionInput.getTestData().trim());
        try {
        	LocatorVO objLocator = actionInput.getEleLocator();
        	
        	if(isElementExist(objLocator))
        	{
        		// element here is the inherited field, not the element found on the next line.
        		actionResult.setSnapShotReference(driver, element);
            	Select drop = new Select(driver.findElement(getElement(objLocator)));
            	catsLogger.info("Selected the select dropdown");
            	drop.selectByIndex(index);
                catsLogger.info("Selected the index "+index+" from select dropdown");
                actionResult.setActualResult("Selected the index "+index+" from select dropdown");
                actionResult.setPassed();
        	}
        	else
        	{
        		catsLogger.error("Select dropdown not exist");
        		actionResult.setActualResult("Select dropdown doesn't exist");
        		actionResult.setFailed();
        	}
        	
        }
        catch (UnexpectedTagNameException e)
        {
        	catsLogger.error("Given element not of SELECT tag");
        	actionResult.setActualResult("Given element not of SELECT tag");
            actionResult.setFailed();
        	actionResult.setFailureCode(e.getClass().getSimpleName());
        
        }
        catch(NoSuchElementException e)
        {
        	catsLogger.error("Given index "+index+" doesn't exist in provided select dropdown");
        	actionResult.setActualResult("Given index "+index+" doesn't exist in provided select dropdown");
            actionResult.setFailed();
        	actionResult.setFailureCode(e.getClass().getSimpleName());
        }
        catch (UnreachableBrowserException be)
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
            catsLogger.error("Unable to perform action "+e.getMessage());
        }
        return actionResult;
    }
}

/*
 * Chooses an option of a select element by its value attribute, taken from the action's test data.
 * execute checks existence, attaches a snapshot reference, builds a Selenium Select around a fresh
 * findElement and calls selectByValue. It then passes with a message naming the value. Catch
 * clauses map a non-select element, an unmatched value, an unreachable browser and other
 * exceptions to failed results carrying the exception's simple class name.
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

public class SelectElementByValue extends Action{
	private static CATSLogger catsLogger = CATSLogger.getInstance(SelectElementByValue.class);
	
	public SelectElementByValue(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception  {
    	ActionResultVO actionResult = new ActionResultVO();
    	actionResult.setActualResult("");
    	ActionInputVO actionInput = action.getActionInput();
        try {
        	LocatorVO objLocator = actionInput.getEleLocator();
        	// The value is not trimmed, so " red" matches only an option whose value attribute is
        	// exactly " red".
        	String value = actionInput.getTestData();
        	if(isElementExist(objLocator))
        	{
        	// element is the inherited field, not the element located on the next line.
        	actionResult.setSnapShotReference(driver, element);
        	Select drop = new Select(driver.findElement(getElement(objLocator)));
        	catsLogger.info("Selected the select dropdown");
        	// selectByValue throws NoSuchElementException when no option carries the value, and
        	// the second catch clause handles it.
        	drop.selectByValue(value);
            catsLogger.info("Selected the value "+value+" from select dropdown");
            actionResult.setPassed();
            actionResult.setActualResult("Selected the value "+value+" from select dropdown");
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
        	catsLogger.error("Given value doesn't exist in provided select dropdown");
        	actionResult.setActualResult("Given value doesn't exist in provided select dropdown");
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

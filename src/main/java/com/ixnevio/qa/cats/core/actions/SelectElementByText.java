/*
 * Chooses an option of a select element by its visible text, taken from the action's test data.
 * After isElementExist confirms that the locator matches, execute finds the element, attaches a
 * snapshot reference, wraps it in a Selenium Select and calls selectByVisibleText. Separate catch
 * clauses map a non-select element, unmatched text, an unreachable browser and any other exception
 * to failed results. Each records the exception's simple class name as failure code.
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
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.support.ui.Select;
import org.openqa.selenium.support.ui.UnexpectedTagNameException;

public class SelectElementByText extends Action{
	private static CATSLogger catsLogger = CATSLogger.getInstance(SelectElementByText.class);
	
	public SelectElementByText(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }	
    
    @Override
    public ActionResultVO execute() throws Exception  {
    	ActionResultVO actionResult = new ActionResultVO();
    	// The found element is kept in a local, so the snapshot and the Select both use the same
    	// lookup.
    	WebElement element;
    	//Initialize result object.
    	actionResult.setActualResult("");
    	ActionInputVO actionInput = action.getActionInput();
    	
        try {
        	LocatorVO objLocator = actionInput.getEleLocator();
        	if(isElementExist(objLocator))
        	{
        		element = driver.findElement(getElement(objLocator));
        		actionResult.setSnapShotReference(driver, element);
        		Select drop = new Select(element);
            	// The test data is trimmed at both uses, so " Blue " matches an option whose
            	// visible text is "Blue". Null data throws here and ends in the general catch as a
            	// failed result.
            	catsLogger.info("Selected the select dropdown and data is "+actionInput.getTestData().trim());
            	drop.selectByVisibleText(actionInput.getTestData().trim());
                catsLogger.info("Selected the linktext from select dropdown");
                actionResult.setPassed();                	
                actionResult.setActualResult("Selected the linktext from select dropdown");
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
        	catsLogger.error("Given linktext doesn't exist in provided select dropdown");
        	actionResult.setActualResult("Given linktext doesn't exist in provided select dropdown");
            actionResult.setFailed();
        	actionResult.setFailureCode(e.getClass().getSimpleName());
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
        	catsLogger.error("Unable to perform action "+e.getMessage());
        }
        return actionResult;
    }
}

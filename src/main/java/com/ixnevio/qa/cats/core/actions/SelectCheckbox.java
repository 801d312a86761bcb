/*
 * Ensures that a located checkbox ends up selected and reports the outcome as an ActionResultVO.
 * execute checks existence through the inherited isElementExist, finds the element and attaches a
 * snapshot reference. It then passes at once if the element is already selected, or hands the same
 * action to a new Click. A missing element, an unreachable browser or any other exception gives a
 * failed result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class SelectCheckbox extends Action{
	private static CATSLogger catsLogger = CATSLogger.getInstance(SelectCheckbox.class);
	
	public SelectCheckbox(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
    	ActionResultVO actionResult = new ActionResultVO();
    	actionResult.setActualResult("");
    	ActionInputVO actionInput = action.getActionInput();
    	WebElement element;
        try {
        	LocatorVO objLocator = actionInput.getEleLocator();
        	// Existence is checked before findElement, so an absent element reports "Element
        	// doesn't exist" instead of reaching the generic exception branch.
        	if(isElementExist(objLocator))
        	{
        	element =driver.findElement(getElement(objLocator));
        	actionResult.setSnapShotReference(driver, element);
            
        		if(element.isSelected())
        		{
        			catsLogger.info("Checkbox checked already");
        			actionResult.setPassed(); 
        			actionResult.setActualResult("Checked already");
        		}
        		else
        		{
        			// Click is built from the same ActionReportVO. Its returned result is not
        			// inspected, so this action passes whenever Click.execute returns without
        			// throwing.
        			IAction click = new Click(action);
        	    	click.execute();
        			actionResult.setPassed();
        			catsLogger.info("Checkbox checked");
        		}
        	}
        	else
        	{
        		actionResult.setActualResult("Element doesn't exist");
            	catsLogger.error("Field element doesn't exist");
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

/*
 * Picks one option of a select element at random, selects it and can store its text for later
 * steps. execute finds the element, attaches a snapshot and reads all options through a Selenium
 * Select. It then chooses a random index and selects it by that index. When the raw expected
 * result holds a {{name}} or {{{name}}} token, the chosen text is passed to
 * DataHandler.addToDictionary together with the suite name. Exceptions become failed results
 * carrying the exception's simple class name.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.List;
import java.util.Random;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.support.ui.Select;

public class SelectRandom extends Action implements IAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(SelectRandom.class);
	
	public SelectRandom(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception  {
    	ActionResultVO actionResult = new ActionResultVO();
    	actionResult.setActualResult("");
    	ActionInputVO actionInput = action.getActionInput();
        try {
        	
        	LocatorVO objLocator = actionInput.getEleLocator();
        	// findElement runs before isElementExist, so an absent element throws here and is
        	// reported through the general catch instead of being skipped by the if.
        	element=driver.findElement(getElement(objLocator));
        	// When the existence check fails, this method sets no status. The result stays as
        	// ActionResultVO was constructed, with an empty actual result.
        	if(isElementExist(objLocator))
        	{
            	actionResult.setSnapShotReference(driver, element);
            	Select objSel = new Select(element);
            	String value;
            	// Get all select options and create list
            	List<WebElement> weblist = objSel.getOptions();
            	// Create random
            	Random num = new Random();
            	// Pick a random option index
            	int iSelect = num.nextInt(weblist.size());
            	// Get the text of the chosen option
            	value = weblist.get(iSelect).getText();
            	// select by index
            	objSel.selectByIndex(iSelect);
            	actionResult.setActualResult("Ramdomly selected - "+value);
            	
            	String expVariable= actionInput.getRawExpectedResult();
        		if (CATSRegexPatrn.find(expVariable, "(\\{{2}(\\w+)\\}{2}|\\{{3}(\\w+)\\}{3})")) {
    				DataHandler.addToDictionary(expVariable,value,actionInput.getSuiteName());
    			}
            	actionResult.setPassed();
            	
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
        	catsLogger.error("Unable to perform action "+e.getMessage());
        }
        return actionResult;
    }
}

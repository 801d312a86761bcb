/*
 * Selects an option from an HTML select element by the option's visible text, which comes from the
 * test data. execute checks that the located element exists and looks it up once. It then wraps it
 * in Selenium's Select and selects the matching option, marking the ActionResultVO passed. Wrong
 * tag, unmatched text, browser loss and any other exception each fail the step with their own
 * message and the exception's class name as the failure code. A missing element fails it with no
 * failure code.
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

/**
 * This class performs action to select a dropdown with visible text.
 *
 */
public class SelectElementByText extends Action {
	

	private static CATSLogger catsLogger = CATSLogger.getInstance(SelectElementByText.class);
	/**
	 * This constructor is used to call base class constructor.
	 * @param action instance of ActionReportVO class
	 */
	public SelectElementByText(ActionReportVO action) throws DriverNotInitializedException{

		super(action,true);
	}
	
	/**
	 * This method performs action instance
	 * @return ActionResultVO - Result of action performed
	 */
    @Override
    public ActionResultVO execute() throws Exception {
    	
    	ActionResultVO actionResult = new ActionResultVO();
    	// The result is seeded with an empty actual result, so a non-null string is present before
    	// any branch overwrites it.
    	actionResult.setActualResult("");
    	
    	LocatorVO objLocator;
    	ActionInputVO actionInput= action.getActionInput();
    	
    	try{
    		
    	objLocator = actionInput.getEleLocator();
		
		if(isElementExist(objLocator)){
			
			// The element is looked up once and reused for both the snapshot and the Select
			// wrapper, so both refer to the same node.
			WebElement element = this.driver.findElement(getElement(objLocator));
			actionResult.setSnapShotReference(driver, element);
			// Wrapping throws UnexpectedTagNameException when the element is not a select tag,
			// which the first catch reports.
			Select drop=new Select(element);
			catsLogger.info("Selected the select dropdown"+" and data is "+actionInput.getTestData().trim());
		    // The match is on the option's shown text after trimming the test data, so " Blue "
		    // selects an option that displays Blue. A null test data already throws on the log
		    // line above and ends in the generic catch.
		    drop.selectByVisibleText(actionInput.getTestData().trim());
		    catsLogger.info("Selected the linktext from select dropdown");
		    actionResult.setPassed();
		    actionResult.setActualResult("Selected the linktext from select dropdown");
		}else{
			catsLogger.error("Select dropdown not exist");
			actionResult.setActualResult("Select dropdown doesn't exist");
			actionResult.setFailed();
		}
    	}catch (UnexpectedTagNameException e) {
    		catsLogger.error("Given element not of SELECT tag");
    		actionResult.setActualResult("Given element not of SELECT tag");
    		actionResult.setFailed();
    		actionResult.setFailureCode(e.getClass().getSimpleName());
		}catch(NoSuchElementException e){
			// Selenium raises NoSuchElementException when no option shows this text. This is
			// reported separately from a missing dropdown.
			catsLogger.error("Given linktext doesn't exist in provided select dropdown");
			actionResult.setActualResult("Given linktext doesn't exist in provided select dropdown");
    		actionResult.setFailed();
    		actionResult.setFailureCode(e.getClass().getSimpleName());
			
		}catch (UnreachableBrowserException e) {
				// A lost browser connection is logged at debug level with the shared
				// browser-failure message.
				actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
				catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
				actionResult.setFailed();
				actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			// Any other exception fails the step, with its message as the actual result.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Unable to perform action "+e.getMessage());
		}
    	return actionResult;
    	
    }
	
}

/*
 * Selects an option in an HTML select element by the option's value attribute, taken from the test
 * data. execute first confirms that the located element exists, then wraps it in Selenium's Select
 * and selects by value, marking the ActionResultVO passed. A non-select element, an unmatched
 * value, a lost browser and any other exception each set a failed result with the exception's
 * class name as the failure code. A missing dropdown fails without one.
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

/**
 * This class performs action to select a dropdown element with value.
 * 
 *
 */
public class SelectElementByValue extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(SelectElementByValue.class);

	/**
	 * This constructor is used to call base class constructor.
	 * 
	 * @param action
	 *            instance of ActionReportVO class
	 */
	public SelectElementByValue(ActionReportVO action) throws DriverNotInitializedException {

		super(action, true);
	}

	/**
	 * This method performs action instance
	 * 
	 * @return ActionResultVO - Result of action performed
	 */
    @Override
    public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		// The result starts with an empty actual result, so its text is non-null before any branch
		// sets it.
		actionResult.setActualResult("");
		LocatorVO objLocator;
		ActionInputVO actionInput = action.getActionInput();
		try {
			objLocator = actionInput.getEleLocator();
			// Unlike the index and text actions, the value is used as given, without trimming. It
			// must therefore equal the option's value attribute exactly, including any spaces.
			String value= actionInput.getTestData();
			
			if (isElementExist(objLocator)) {

				actionResult.setSnapShotReference(driver, element);
				// The Select constructor throws UnexpectedTagNameException when the located
				// element is not a select tag.
				Select drop = new Select(driver.findElement(getElement(objLocator)));
				catsLogger.info("Selected the select dropdown");
				// The comparison is exact, so a value "US" does not match an option whose value is
				// "us"; an unmatched value throws NoSuchElementException.
				drop.selectByValue(value);
				catsLogger.info("Selected the value " + value + " from select dropdown");
				actionResult.setPassed();
				actionResult.setActualResult("Selected the value " + value + " from select dropdown");
			} else {
				catsLogger.error("Select dropdown not exist");
				actionResult.setActualResult("Select dropdown doesn't exist");
				actionResult.setFailed();
			}
		} catch (UnexpectedTagNameException e) {
			catsLogger.error("Given element not of SELECT tag");
			actionResult.setActualResult("Given element not of SELECT tag");
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (NoSuchElementException e) {
			// This message covers an unmatched value; a missing dropdown is handled by the else
			// branch instead.
			catsLogger.error("Given value doesn't exist in provided select dropdown");
			actionResult.setActualResult("Given value doesn't exist in provided select dropdown");
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());

		} catch (UnreachableBrowserException e) {
			// Browser loss is logged at debug level with the shared browser-failure message.
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			// Any other exception fails the step, with its message as the actual result.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
		}
		return actionResult;

	}

}

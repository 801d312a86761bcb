/*
 * Picks a random option from an HTML select element and selects it. When the raw expected result
 * holds a variable reference, the chosen text is also stored through DataHandler. execute locates
 * the element, lists its options, draws a random index from the option count and uses that same
 * index to read and to select the option. It reports the chosen text in the ActionResultVO.
 * Browser loss and any other exception fail the step with the exception's class name as the
 * failure code.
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

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.support.ui.Select;

/**
 * This class performs an action to select dropdown element randomly.
 *
 */
public class SelectRandom extends Action implements IAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(SelectRandom.class);

	/**
	 * This constructor is used to call base class constructor.
	 * 
	 * @param action
	 *            instance of ActionReportVO class
	 */

	public SelectRandom(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	
	/**
	 * This method performs action instance
	 * @return ActionResultVO - Result of action performed
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			// The element is fetched before the existence check, so a locator that matches nothing
			// throws here and the generic catch fails the step. If isElementExist then returns
			// false, no branch sets pass or fail.
			this.element = this.driver.findElement(getElement(objLocator));
			if (isElementExist(objLocator)) {

				actionResult.setSnapShotReference(driver, element);

				Select objSel = new Select(element);
				// getOptions lists every option in the element, so the random pick can land on any
				// of them, including a first placeholder entry.
				List<WebElement> weblist = objSel.getOptions();

				// The option count is passed to the random draw, and the drawn index is used both
				// to read the text and to select the option. This keeps the reported and stored
				// text tied to the option actually chosen.
				int iSelect = DataHandler.getRandomInt(weblist.size());
				String value = weblist.get(iSelect).getText();
				objSel.selectByIndex(iSelect);
				actionResult.setActualResult("Ramdomly selected - " + value);

				// store the selected text when the expected result is a {{var}} or {{{var}}} reference
				String expVariable = actionInput.getRawExpectedResult();
				// The pattern accepts a word name wrapped in two or three braces, such as {{city}}
				// or {{{city}}}. The whole raw expected result is passed as the key, braces
				// included, together with the suite name.
				if(CATSRegexPatrn.find(expVariable, "(\\{{2}(\\w+)\\}{2}|\\{{3}(\\w+)\\}{3})")){
					DataHandler.addToDictionary(expVariable, value,actionInput.getSuiteName());
				}

				actionResult.setPassed();
			}

		} catch (UnreachableBrowserException e) {

			// A lost browser connection is logged at debug level with the shared browser-failure
			// message.
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			// Any other exception, including a non-select element or a missing element, fails the
			// step with its message as the actual result.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
		}
		return actionResult;
	}	

}

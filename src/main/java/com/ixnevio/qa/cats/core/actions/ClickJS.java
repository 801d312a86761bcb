/*
 * Clicks the located element through injected JavaScript instead of a WebDriver click. The script
 * returns an empty string on success or the browser-side error it caught, and execute turns that
 * into a passed or failed result. Standard JavaScript error names get a dedicated failure code.
 * Lookup or driver exceptions become failed results carrying the exception's class name.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.JavascriptExecutor;

public class ClickJS extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(ClickJS.class);

	public ClickJS(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			// findElement is used directly with no existence check, so a missing element throws
			// and is reported by the catch below.
			element = driver.findElement((this.getElement(objLocator)));
			actionResult.setSnapShotReference(driver, element);
			// The try/catch runs inside the page, so a click error comes back as a return value
			// instead of a driver exception.
			String msg = (String) ((JavascriptExecutor) driver).executeScript("try{arguments[0].click(); return '';} catch(e) {return e;}", element);
			if(msg.isEmpty()) {
				actionResult.setActualResult("Clicked on Element");
				actionResult.setPassed();
			} else {
				actionResult.setActualResult(msg);
				actionResult.setFailed();
				// Matches any of the six built-in JavaScript error type names in the returned
				// text. For example, a message containing TypeError gets JavascriptExecutorError,
				// and any other text gets the default code.
				if(CATSRegexPatrn.find(msg, "(EvalError|RangeError|ReferenceError|SyntaxError|TypeError|URIError)")==true)
					actionResult.setFailureCode("JavascriptExecutorError");
				else
					actionResult.setFailureCode();
			}
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
		}

		return actionResult;
	}
}

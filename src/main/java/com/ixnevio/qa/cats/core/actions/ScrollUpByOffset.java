/*
 * Scrolls the browser window upward by a pixel count taken from the action's test data. execute
 * parses the data, builds a window.scrollBy script and runs it through the driver cast to
 * JavascriptExecutor, passing on success. Any exception, including a parse failure, becomes a
 * failed result carrying the exception's class name and message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.JavascriptExecutor;

public class ScrollUpByOffset extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(ScrollUpByOffset.class);
	
	public ScrollUpByOffset(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception  {
    	ActionResultVO actionResult = new ActionResultVO();
    	actionResult.setActualResult("");
    	ActionInputVO actionInput = action.getActionInput();
		
        try {
        	// Parsing sits inside the try, so data such as "abc" or null gives a failed result
        	// with code "NumberFormatException" instead of an exception leaving execute. Negative
        	// data such as "-200" scrolls down by 200.
        	int offsetInt = Integer.parseInt(actionInput.getTestData());
           	JavascriptExecutor jsExecutor = (JavascriptExecutor) driver;
        	// The offset is negated into the y argument of scrollBy with x fixed at 0, e.g. data "300"
        	// builds "window.scrollBy(0, -300)".
        	String script = "window.scrollBy(0, " + (-offsetInt) + ")";
        	jsExecutor.executeScript(script, new Object[]{});
        	
        	catsLogger.info("Scrolled up by offset");
            actionResult.setPassed();     
        }
        catch (Exception e) {
        	actionResult.setFailed();
        	actionResult.setFailureCode(e.getClass().getSimpleName());
        	actionResult.setActualResult(e.getMessage());
        	catsLogger.debug("Exception occurred: ",e);
        }
        return actionResult;
    }
}

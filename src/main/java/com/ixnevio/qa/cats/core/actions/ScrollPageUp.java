/*
 * Runs one browser scroll step through JavaScript and reports it as an ActionResultVO. execute
 * starts with an empty actual result, casts the inherited driver to JavascriptExecutor, runs a
 * window.scrollTo script and marks the result passed. Any exception instead marks it failed, with
 * the exception's simple class name as failure code and its message as actual result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.JavascriptExecutor;

public class ScrollPageUp extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(ScrollPageUp.class);
	
	public ScrollPageUp(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception  {
    	ActionResultVO actionResult = new ActionResultVO();
    	actionResult.setActualResult("");
    	
        try { 
        	JavascriptExecutor jsExecutor = (JavascriptExecutor) driver;
        	// The y target is read from document.body.scrollTop in the page at run time, and x is
        	// fixed at 0.
        	String script = "window.scrollTo(0, document.body.scrollTop);";
        	jsExecutor.executeScript(script, new Object[]{});           	
            
            catsLogger.info("Scrolled to top");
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

package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.JavascriptExecutor;

/**
 * Scrolls the window to a vertical position taken from the test data, using JavaScript.
 */
public class ScrollDownByOffset extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(ScrollDownByOffset.class);
    
    public ScrollDownByOffset(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }
    
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        
        try {
            // Test data must be a plain integer. Surrounding spaces, decimals or null throw
            // NumberFormatException and fail the action.
            int offsetInt = Integer.parseInt(actionInput.getTestData());
            JavascriptExecutor jsExecutor = (JavascriptExecutor)driver;
            // scroll(0, y) moves to the absolute position y, not by y from the current position.
            // Two runs with 300 leave the page at 300.
            String script = "scroll(0, " + offsetInt + ")";
            jsExecutor.executeScript(script);
            catsLogger.info("Scrolled down by offset");
            actionResult.setPassed();
        } catch (Exception e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }
}

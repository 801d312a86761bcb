/*
 * Closes the current browser window and, when it is the only window left, also quits the driver. A
 * finally block then hands the driver reference to the suite's CATSReportGenerator, so later steps
 * see the updated session.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class CloseWindow extends Action{
	   private static CATSLogger catsLogger = CATSLogger.getInstance(CloseWindow.class);

	    public CloseWindow(ActionReportVO action) throws DriverNotInitializedException {
	        super(action,true);
	    }

	    @Override
	    public ActionResultVO execute() throws Exception {
	        ActionResultVO actionResult = new ActionResultVO();
	        actionResult.setActualResult("");
	        try {
	            // No snapshot is taken for this step, since the window it would capture is being
	            // closed.
	            actionResult.setIgnoreSnapShot(Boolean.TRUE);
	            // With one handle left the session is ended with quit after close. With several,
	            // only the current window closes and the driver stays usable.
	            if(driver.getWindowHandles().size() == 1) {
	                driver.close();
	                driver.quit();
	            }else{
	                driver.close();
	            }
	            catsLogger.info("Window closed successfully");
	            actionResult.setDonePassed();
	        }catch (Exception e){
	            actionResult.setFailureCode(e.getClass().getSimpleName());
	            actionResult.setDoneFailed();
	            actionResult.setActualResult(e.getMessage());
	            catsLogger.debug("Exception occurred: ", e);
	        } finally {
	        	// This runs even when closing threw. A driver whose toString contains "null" is
	        	// cleared, and the resulting reference, null or not, is stored on the report
	        	// generator.
	        	if(driver != null && driver.toString().contains("null"))driver =null;
	            CATSReportGenerator.getInstance(action.getActionInput().getSuiteName()).driver = driver;

	        }
	        return actionResult;
	    }

}

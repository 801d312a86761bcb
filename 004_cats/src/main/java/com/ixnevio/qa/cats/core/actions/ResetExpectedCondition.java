package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerationWrapper2;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * (target)Reset the expected condition
 * (target)Pre-requisite: None
 * (target)Testdata: None
 * (target)Expected:The expected condition reset.
 * 
 */
public class ResetExpectedCondition extends Action {

	/** The catslogger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(ResetExpectedCondition.class);

	/**
	 * Parameterized constructor.
	 * 
	 * @param action            the action
	 */
	public ResetExpectedCondition(ActionReportVO action) throws DriverNotInitializedException {
		super(action,true);	}

	/**
	 * Execute.
	 * 
	 * @return the action result VO
	 * @throws Exception the exception
	 */
	public ActionResultVO execute() throws Exception {
       // This updates the result held by the action report in place; no actual-result text is set
       // here.
       ActionResultVO actionResult = action.getActionResult();
       ActionInputVO actionInput = action.getActionInput();
       try {
    	    //ignore snapshot
            actionResult.setIgnoreSnapShot(Boolean.TRUE);
        	// The expected condition is held per suite name, so clearing it affects the whole
        	// suite, not just this action.
        	CATSReportGenerationWrapper2.getInstance(actionInput.getSuiteName()).setExpectedCondition(null);
        	actionResult.setDonePassed();
		} catch (Exception e) {
			// A failure sets only the failure code and the done-failed state; the message goes to
			// the debug log.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			catsLogger.debug(e.getMessage(),e);
		}
		return actionResult;
		
		
	}

}

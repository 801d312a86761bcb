package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.concurrent.TimeUnit;

/**
 * (target)Wait in seconds
 * (target)Pre-requisite: Mobile Type.
 * (target)Testdata: Provide the number of seconds.
 * (target)Expected:The specified time successfully waited.
 * 
 */
public class MobileWait extends Action {
	
	/** The catslogger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileWait.class);
	
	/**
	 * Parameterized constructor.
	 * 
	 * @param action            the action
	 */
	public MobileWait(ActionReportVO action) throws DriverNotInitializedException {
		super(action,true);	
		}
	
	/**
	 * Execute wait.
	 * 
	 * @return the action result vo
	 * @throws Exception the exception
	 */
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		final ActionInputVO actionInput = action.getActionInput();
		try {
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			catsLogger.info("Mobile: Sleeping for specified time");
			// The test data must be a whole number of seconds. "2.5", an empty value or null
			// throws and is reported as done-failed.
			int newwaittime = Integer.parseInt(actionInput.getTestData());
			// Seconds become milliseconds and are then narrowed to int, so 5 becomes 5000.
			// Negative input, or more than 2,147,483 seconds, gives a negative value, which
			// Thread.sleep rejects.
			int newWaitTime= (int) TimeUnit.SECONDS.toMillis(newwaittime);
		    Thread.sleep(newWaitTime);
			catsLogger.info("Mobile: Finished sleeping for specified time");
			actionResult.setDonePassed();
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}

/*
 * Clears the expected condition held on the suite's CATSReportGenerator by setting it to null,
 * then marks the step done and passed without taking a screenshot.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class ResetExpectedCondition extends Action {
	/**
	 * Object of {@link CATSLogger}
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(ResetExpectedCondition.class);

	/**
	 * Constructor to initialize preliminary activities.
	 * 
	 * @param actionReport
	 */
	public ResetExpectedCondition(ActionReportVO actionReport) throws DriverNotInitializedException {
		super(actionReport, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		// Reuses the result object already held on the action instead of creating a new one, so
		// any fields set on it earlier stay as they are.
		ActionResultVO actionResult = this.action.getActionResult();
		ActionInputVO actionInput = this.action.getActionInput();
		try {
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			CATSReportGenerator instance = CATSReportGenerator.getInstance(actionInput.getSuiteName());
			// Applies to the generator instance returned for this step's suite name.
			instance.setExpectedCondition(null);
			actionResult.setDonePassed();
		} catch (Exception e) {
			// No actual-result text is set on failure; only the failure code and the logged
			// message record the cause.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			catsLogger.debug(e.getMessage(), e);
		}
		return actionResult;
	}

}

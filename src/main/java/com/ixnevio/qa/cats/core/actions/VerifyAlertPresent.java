/*
 * Passes when the driver can switch to a JavaScript alert and fails otherwise; the alert is left
 * open and is not dismissed.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/** This class is used to verify if any alert is present or not
 */
public class VerifyAlertPresent extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyAlertPresent.class);

	/**VerifyAlertPresent constructor
	 * @param report: reference of ActionReportVO
	 * @throws DriverNotInitializedException
	 */
	public VerifyAlertPresent(ActionReportVO report)
			throws DriverNotInitializedException {
		super(report, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		try {
			// Switching throws when no alert is open, and that exception is how absence is
			// detected in the catch below.
			driver.switchTo().alert();
			actionResult.setActualResult("Alert present");
			actionResult.setPassed();
			catsLogger.info("Alert present");
		} catch (Exception e) {
			// Every exception is treated as no alert being present, and its class name is kept as
			// the failure code.
			actionResult.setActualResult("Alert not present");
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error(e);
		}
		return actionResult;
	}

}

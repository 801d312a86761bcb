/*
 * Brings a desktop window to the foreground through AutoIt and checks that it became the active
 * one. The window is matched by the advanced description and text that getAdvanceWindowDescription
 * prepares. After activation, the title of the active window is compared with the title of the
 * matched window.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class WinActivate extends AutoItWindowAction {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinActivate.class);

	public WinActivate(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
		}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult=new ActionResultVO();
		actionResult.setActualResult("");
		try {
		getAdvanceWindowDescription();
		catsLogger.debug("advWinDesc=" +advWinDesc+", advWinText="+advWinText);
		if (getAutoIt().winExists(advWinDesc,advWinText)) {
			getAutoIt().winActivate(advWinDesc,advWinText);
			setWinHandle();
			String actTitle =getAutoIt().winGetTitle("[ACTIVE]");
			String expTitle = getAutoIt().winGetTitle(advWinDesc,advWinText);
			// The titles must match exactly, case included; a different active window fails the
			// step, and the message names both titles.
			if(expTitle.equals(actTitle)){
				actionResult.setPassed();
				actionResult.setActualResult("window '"+expTitle+"' is activated");
			}
			else{
				actionResult.setFailed();
				actionResult.setActualResult("Couldn't activate the window '"+expTitle+"', but '"+actTitle+"' is active");
			}
		}
		else {
			// No window matches the description and text, so no activation is attempted.
			throw new WindowNotFoundError();
		}
		} catch (Exception e) {
			actionResult.setFailed();
			// The failure code is the exception's simple class name, and the actual result is its
			// message.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}

/*
 * Checks whether a link containing the expected text, after trimming, is present. The lookup goes
 * through the inherited isPartialLinkExist. On success the inherited element field supplies both
 * the snapshot and the reported link text. On failure, or on any exception, the result is marked
 * failed.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.remote.UnreachableBrowserException;

public class VerifyPartialLinkTextExist extends Action {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyPartialLinkTextExist.class);
	public VerifyPartialLinkTextExist(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			// Trimming drops surrounding spaces from the expected text; a null expected result
			// throws NullPointerException here, which ends in the general catch.
			String expResult=actionInput.getExpectedResult().trim();			
			if(isPartialLinkExist(expResult))
			{
				// This branch reads the inherited element field straight after isPartialLinkExist
				// returns true, so it depends on that field already holding the matched link at
				// this point.
				actionResult.setSnapShotReference(driver, element);			
				
				actionResult.setActualResult("Partial Link exists in " + element.getText());			
				actionResult.setPassed();
			} else {
				actionResult.setActualResult(expResult + " partial link doesn't exist");
				actionResult.setFailed();
				actionResult.setFailureCode();
			}
		} catch (UnreachableBrowserException e) {
			// Listed before the general catch because the compiler requires the narrower type
			// first; a lost browser reports a fixed message.
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}

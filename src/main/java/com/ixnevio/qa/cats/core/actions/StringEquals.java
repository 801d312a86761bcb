/*
 * Compares the step's test data with its expected result after trimming both, case-sensitively,
 * and passes only when they are equal. Both values are read and trimmed before the try, so both
 * must be non-null for execute to return a result rather than throw.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.NoSuchElementException;

public class StringEquals extends Action {

	public StringEquals(ActionReportVO action) throws DriverNotInitializedException{
		super(action, true);
	}

	private static CATSLogger catsLogger = CATSLogger.getInstance(StringEquals.class);

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String string1 = actionInput.getTestData().trim();
		String string2 = actionInput.getExpectedResult().trim();
		try {
			// No element is inspected, so no snapshot is taken.
			actionResult.setIgnoreSnapShot(Boolean.TRUE);

			// For example " abc " and "abc" match after trimming, but "abc" and "ABC" do not.
			if (string1.equals(string2)) {
				actionResult.setActualResult("Test data:"+string1 +" matches "+ string2 + " in " + "Expected Result");
				// Uses setPassed and setFailed, not the setDonePassed and setDoneFailed calls of
				// the SetVariable actions.
				actionResult.setPassed();
			} else {
				actionResult.setActualResult("Test data:"+string1 +" does not match " +string2 + " in " +"Expected Result");
				actionResult.setFailed();
			}
		} catch(NoSuchElementException e)
		{
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName()); 
			actionResult.setActualResult("Element doesn't exist" + e.getMessage());
			catsLogger.error("Object not found :: "+e.getMessage());
		}  
		catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName()); 
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;

	}
}

/*
 * Enters text through the device keyboard by running a script that calls typeString with the test
 * data, rather than through a located element. No element is looked up and no snapshot reference
 * is set. A script error that says target is not defined gets a fixed message; other errors keep
 * their own message and are logged at debug level.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class MobileEnterDataByKeypad
	extends Action
{

	/** Logger object */
	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileEnterDataByKeypad.class);

	/**
	 * Initialize action
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public MobileEnterDataByKeypad(ActionReportVO action) throws DriverNotInitializedException
	{
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception
	{
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String data = actionInput.getTestData();

		try
		{
			// escape the data so it stays inside the single-quoted script literal
			String escapedData = data == null ? null : data.replace("\\", "\\\\").replace("'", "\\'");
			// Backslashes were doubled before quotes were escaped; in the reverse order the
			// backslash added before each quote would itself be doubled. Example: it's becomes
			// it\'s inside the literal, and a\b becomes a\\b.
			String jsScript = new StringBuilder("target.frontMostApp().keyboard().typeString('").append(escapedData).append("')").toString();
			driver.executeScript(jsScript);
			catsLogger.info("Enter text into mobile element from keyboard");
			actionResult.setPassed();
		}

		catch (Exception e)
		{
			// The null check comes first because an exception may carry no message.
			if (e.getMessage() != null && e.getMessage().contains("target is not defined"))
			{
				actionResult.setActualResult("Java script was not found on the DOM to enter data");
				actionResult.setFailed();
				actionResult.setFailureCode(e.getClass().getSimpleName());
			}
			else
			{
				actionResult.setActualResult(e.getMessage());
				actionResult.setFailed();
				actionResult.setFailureCode(e.getClass().getSimpleName());
				catsLogger.debug("Exception occurred: ", e);
			}

		}
		return actionResult;

	}
}

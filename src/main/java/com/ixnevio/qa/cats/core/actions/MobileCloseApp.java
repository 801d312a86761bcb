/*
 * Closes the app under test through the Appium driver and reports the outcome; no snapshot is
 * requested for this action.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.AppiumDriver;

import java.rmi.RemoteException;

public class MobileCloseApp
	extends Action
{

	/** Logger object */
	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileCloseApp.class);

	/**
	 * Initialize action
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public MobileCloseApp(ActionReportVO action) throws DriverNotInitializedException
	{
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception
	{
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		try
		{
			// Set before closeApp so the result asks for no snapshot whether closing succeeds or
			// fails.
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			((AppiumDriver) driver).closeApp();
			catsLogger.info("App closed");
			actionResult.setPassed();
		}
		catch (Exception e)
		{
			// Only a RemoteException gets the fixed native-app message; any other exception keeps
			// its own message.
			if (e instanceof RemoteException)
			{
				actionResult.setActualResult("This action is applicable only for native/hybrid App and not for web app");
			}
			else
			{
				actionResult.setActualResult(e.getMessage());
			}
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}

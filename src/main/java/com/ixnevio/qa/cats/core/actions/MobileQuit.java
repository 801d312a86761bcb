/*
 * Ends the mobile session by quitting the driver and, for Android, also kills the emulator process
 * on Mac or Windows hosts. Results use setDonePassed and setDoneFailed rather than setPassed and
 * setFailed, and no snapshot is requested. Connection loss and other exceptions each become a
 * done-failed result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.android.AndroidDriver;

import java.io.IOException;

import org.openqa.selenium.remote.UnreachableBrowserException;

public class MobileQuit
	extends Action
{

	/** Logger object */
	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileQuit.class);

	/**
	 * Initialize action
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public MobileQuit(ActionReportVO action) throws DriverNotInitializedException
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
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			// A session counts as Android when the driver is an AndroidDriver or its capabilities
			// report the platform ANDROID in any letter case; every other session takes the iOS
			// branch.
			if (driver instanceof AndroidDriver || driver.getCapabilities().getPlatform().toString().equalsIgnoreCase("ANDROID"))
			{
				catsLogger.info("Android driver instance is running");
				driver.quit();
				actionResult.setDonePassed();
				catsLogger.info("Android Mobile quit success");

				// Runs after quit has already marked the result passed; an IOException here turns
				// it into done-failed even though the session ended.
				try
				{
					// Hosts whose os.name contains neither Mac nor Window get no kill command, and
					// exec starts the command without waiting for it to finish.
					if (System.getProperty("os.name").contains("Mac"))
					{
						Runtime.getRuntime().exec("killall emulator64-arm");
					}
					else if (System.getProperty("os.name").contains("Window"))
					{
						Runtime.getRuntime().exec("taskkill /F /IM emulator-arm.exe");
					}

				}
				catch (IOException e)
				{
					catsLogger.error(new StringBuilder("Exception while kill android emulator :").append(e.getMessage()).toString());
					actionResult.setFailureCode(e.getClass().getSimpleName());
					actionResult.setDoneFailed();
					actionResult.setActualResult(e.getMessage());
				}
			}
			else
			{
				driver.quit();
				actionResult.setDonePassed();
				catsLogger.info("iOS Mobile quit success");
			}
		}
		catch (UnreachableBrowserException e)
		{
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
		}
		catch (Exception e)
		{
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}
}

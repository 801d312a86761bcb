/*
 * Saves a PNG screenshot of the current browser into a folder tree built from the screenshot.path
 * property, the day's date, the test scenario and the test case id. The file name is the test
 * data, an underscore and getTimeStampValue. A driver whose class name contains "remote" is
 * wrapped with Selenium's Augmenter first; any other driver is cast to TakesScreenshot directly. A
 * null driver skips the capture but still passes. An unreachable browser and other exceptions both
 * fail, with different messages.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.utils.OsUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.remote.Augmenter;
import org.openqa.selenium.remote.UnreachableBrowserException;

/** 
 * Action class for saving a screenshot of the browser
 * 
 */
public class ScreenCapture extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ScreenCapture.class);

	/**
	 * Constructor
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public ScreenCapture(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		String screenShotPath  = null;
		ActionInputVO actionInput = action.getActionInput();
		String screenshotPath = PropertiesCache.get("screenshot.path");
		String fileSeperator = OsUtils.getFileSeparator();
		// The month-day-year pattern means all captures from the same day share one folder.
		DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
		Date date = new Date();
		String screenShotName = actionInput.getTestData();
		// This path is built outside the try, so an exception here leaves execute instead of
		// becoming a failed result. Example: base shots, separator /, scenario Login, case TC1 and
		// test data home give shots/<day>/Login/TC1/home_<timestamp>.png.
		screenShotPath = screenshotPath+ fileSeperator +dateFormat.format(date)+ fileSeperator+action.getTestScenario()
						 +fileSeperator+action.getTestCaseId()+ fileSeperator+screenShotName+"_"+getTimeStampValue()+".png"; 
		
		try {
		    if (driver != null) {
		         // Class.toString returns "class " plus the full name, so any driver whose package
		         // or name contains lowercase "remote", such as those in
		         // org.openqa.selenium.remote, takes this branch. Augmenter adds capability
		         // interfaces such as TakesScreenshot that the cast needs.
		         if(driver.getClass().toString().contains("remote")) {
		        	WebDriver augmentedDriver = new Augmenter().augment(driver);
			 		File scrFile = ((TakesScreenshot)augmentedDriver).getScreenshotAs(OutputType.FILE);
			 		// FileUtils.copyFile creates missing parent directories, so the dated folder
			 		// tree does not need to exist in advance.
			 		FileUtils.copyFile(scrFile, new File(screenShotPath));
		        }
		        else {
				 	File scrFile = ((TakesScreenshot)driver).getScreenshotAs(OutputType.FILE);
				 	FileUtils.copyFile(scrFile, new File(screenShotPath));
		        }
		      
		    }
		    // This line is also reached when driver is null, so such a step passes without writing
		    // a file.
		    actionResult.setPassed();
		} catch(UnreachableBrowserException e) {
			// A lost browser reports the shared BROWSER_FAILURE message instead of the exception
			// text.
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch(Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}

	

}

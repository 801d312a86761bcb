package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.BadVariableName;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import io.appium.java_client.MobileElement;
import io.appium.java_client.android.AndroidElement;
import io.appium.java_client.ios.IOSElement;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

/**
 * The Class AppSubmit.
 */
public class AppSubmit extends Action {
 
	/** The cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSubmit.class);

	/**
	 * Instantiates the action by passing ActionReportVO and a boolean to
	 * specify to set driver
	 *
	 * @param action
	 *            the action
	 * @throws DriverNotInitializedException
	 *             the driver not initialized exception
	 */
	public AppSubmit(ActionReportVO action) throws DriverNotInitializedException {
		// The true flag asks the base class to set the driver up here, so a missing driver fails
		// construction instead of execute.
		super(action, true);
	}

	/**
	 * Performs submit on the located element.
	 *
	 * @return the action result
	 * @throws Exception
	 *             the exception
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		// Submit results skip the snapshot, but each branch below still records which driver and
		// element a snapshot would use.
		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		actionResult.setActualResult("");
		getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();
		LocatorVO objLocator = actionInput.getEleLocator();
		
	
		 try {
		 
			String value = "";
		    actionInput.getExpectedResult();

			// A null platform throws here, inside the try, and ends as a failed result coded
			// NullPointerException.
			if (platform.equalsIgnoreCase("android")) {
				androidDriver = androidDriver();
				// If the element is absent, no submit is sent, yet the result below is still
				// marked passed.
				if (isElementExist(objLocator)) {
					androidElement = (AndroidElement) androidDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(androidDriver, androidElement);
					androidElement.submit();
				}
			} else if (platform.equalsIgnoreCase("iOS")) {
				iosDriver = iosDriver();
				if (isElementExist(objLocator)) {
					iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(iosDriver, iosElement);
					iosElement.submit();
				}
			} else {
				// Platforms other than android and iOS skip the existence check; a missing element
				// ends in the WebDriverException catch, a wrong element type in the generic one.
				mobElement = (MobileElement) driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, mobElement);
				mobElement.submit();
			}

			actionResult.setActualResult("Performed submit on the element");
			actionResult.setDonePassed();
		} 
		catch (BadVariableName e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		} catch (NoSuchSessionException e) {
			// NoSuchSessionException extends WebDriverException, so this catch must stay above
			// that one or the code no longer compiles.
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage()+"\nException occured",e);
		}
		catch (WebDriverException e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("WebDriverException"+e.getMessage());
			catsLogger.error(e.getMessage()+"\nException occured",e);
		} catch (Exception e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(e.getMessage()+"\nException occured",e);
		} 

		return actionResult;

	}
}

/*
 * Closes browser sessions for a suite and records the outcome as an action result. Empty test data
 * quits the driver inherited from Action. Any other value is lowercased and trimmed, then passed
 * to quitAll as an instance tag or as 'all'. Both routes end in closeAndQuit, which closes each
 * window and then quits the driver. The shared state is the suite wrapper's driverInstanceByName
 * map and its driver field: quitAll prunes the map and resets the field, and execute clears the
 * field when the trimmed test data is empty.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerationWrapper2;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * (target) To quit and Close the driver instance.
 * (target) Pre-requisite: Nil
 * (target) Testdata: Optional driver instance tag, or 'all'.
 * (target) Expected: Successfully closed.
 * 
 */
public class Quit extends Action {

	/** The cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(Quit.class);

	/**
	 * Parameterized constructor.
	 * 
	 * @param action
	 *            the action
	 * @throws DriverNotInitializedException
	 */
	public Quit(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action,false);
	}

	/**
	 * Execute.
	 * 
	 * @return the action result VO
	 * @throws Exception
	 *             the exception
	 */
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		final ActionInputVO actionInput = action.getActionInput();
		String testData = actionInput.getTestData();
        try {
        	//ignore screenshots
        	actionResult.setIgnoreSnapShot(Boolean.TRUE);                
 
            // Only a truly empty string takes this branch; whitespace such as "  " goes to
            // quitAll, where it arrives as "" after trimming and closes the "default" entry
            // instead.
            if(testData.isEmpty()){
            	// The result is marked passed only when closeAndQuit returns true, but the
            	// actual-result text below is set either way.
            	if(closeAndQuit(driver))
            		actionResult.setDonePassed();
            	actionResult.setActualResult("Browser is closed");
            }else{
            	if(quitAll(actionInput.getSuiteName(),testData.toLowerCase().trim()))
            		 actionResult.setDonePassed();
            	actionResult.setActualResult("Browser tagged to '"+testData+"' is closed");
            }
        }catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.error("QT001: "+CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
		}
		catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.info("QT002: "+e.getMessage());
		}finally {
    	   // This runs after success and failure alike; with "" or "  " as test data the wrapper's
    	   // driver field is cleared, while a tag leaves it as quitAll set it.
    	   if(testData.trim().isEmpty())
    	     CATSReportGenerationWrapper2.getInstance(actionInput.getSuiteName()).driver=null;
        }
		return actionResult;
	}

	/**
	 * Close and quit.
	 * 
	 * @param driver
	 *            the driver
	 * @return true, if successful
	 */
	public static boolean closeAndQuit(RemoteWebDriver driver) {
		// A null driver leaves status true, so closing nothing counts as success.
		boolean status = true;
		if (driver != null) {
			Set<String> windows = driver.getWindowHandles();
			try {
				for (Iterator<String> iter = windows.iterator(); iter.hasNext();) {
					String window = iter.next();
				    catsLogger.info("Closing window: "+window);
					// close() acts on the current window, so each handle is switched to first; the
					// first exception ends the loop and skips the remaining windows.
					driver.switchTo().window(window);
					driver.close();
				}
			} catch (Exception e) {
				catsLogger.info("QT003: "+e.getMessage());
			} 
			finally {
				catsLogger.info(windows.size() + " windows belongs to "+ driver.toString()+ " are closed");
				try {
					// quit() sits in finally so the session is ended even after a window failed to
					// close; only a failure here makes the method return false.
					driver.quit();
				} catch (Exception e) {
					catsLogger.error("QT004: Exception on Quit: "+e.getMessage());
					status= false;
				}
			}
		}
		return status;
	}
	
	/**
	 * Quit all.
	 *
	 * @param suiteName the suite name
	 * @param driverInsName the driver ins name
	 * @return true, if successful
	 */
	private static boolean quitAll(String suiteName,String driverInsName) {
	 // statusFinal is reassigned for each driver, so in the 'all' case it holds the outcome of the
	 // last entry processed.
	 boolean statusFinal=true;
	 CATSReportGenerationWrapper2 instance = CATSReportGenerationWrapper2.getInstance(suiteName);
	  if("all".equalsIgnoreCase(driverInsName)){
		  Iterator<Map.Entry<String, RemoteWebDriver>> suiteDriverInstances=instance.driverInstanceByName.entrySet().iterator();
		  while(suiteDriverInstances.hasNext()){
			  try {
		       Map.Entry<String, RemoteWebDriver> currDriver=suiteDriverInstances.next();
			   catsLogger.info("Closing driver instance tagged to "+currDriver.getKey());
			   statusFinal=closeAndQuit(currDriver.getValue());
			   suiteDriverInstances.remove();			 
			  } catch (Exception e) {
				statusFinal=false;
				catsLogger.info("QT005: "+e.getMessage());
			  }
		  }
	  }else{
		  try {
			if(!driverInsName.isEmpty()){
				catsLogger.info("Closing driver instance tagged to "+driverInsName);
				statusFinal=closeAndQuit(instance.driverInstanceByName.get(driverInsName));
				instance.driverInstanceByName.remove(driverInsName);
				// After a tagged driver is removed, the wrapper's current driver falls back to the
				// "default" entry, or null if there is none.
				instance.driver =instance.driverInstanceByName.get("default");
			}else{
				catsLogger.info("Closing driver default instance");
				// Here the default entry is quit but stays in the map; execute's finally block
				// then clears the wrapper's driver field.
				statusFinal=closeAndQuit(instance.driverInstanceByName.get("default"));
			}
		  } catch (Exception e) {
			statusFinal=false;
			catsLogger.info("QT006: "+e.getMessage());
		}
	  }
	 return statusFinal;
	}
}

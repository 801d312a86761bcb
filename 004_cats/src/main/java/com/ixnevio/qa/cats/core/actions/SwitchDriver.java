/*
 * Points a suite's current browser driver at a named driver chosen by the action's test data, and
 * reports the switch. The suite state object from CATSReportGenerationWrapper2 holds the current
 * driver and a map of drivers by name. execute reads the old driver for the message and picks a
 * replacement from that map. It then records the test data as the latest name in BrowserDriverMap
 * and takes the final driver from BrowserDriverMap. Exceptions raised inside the switch become a
 * failed result rather than propagating.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.browserdrivers.BrowserDriverMap;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerationWrapper2;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.remote.RemoteWebDriver;

public class SwitchDriver extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SwitchDriver.class);

    /**
     * Passes false as the second base-class flag, while the window and frame actions in this
     * package pass true.
     */
    public SwitchDriver(ActionReportVO action) throws DriverNotInitializedException {
	super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
	ActionResultVO actionResult = action.getActionResult();
	ActionInputVO actionInput = action.getActionInput();
	// Lowercased and trimmed, so test data " Grid " looks up the key "grid"; null test data throws
	// NullPointerException out of execute, because this runs before the try.
	String testData = actionInput.getTestData().toLowerCase().trim();
	CATSReportGenerationWrapper2 suiteInsance = CATSReportGenerationWrapper2.getInstance(
		actionInput.getSuiteName());
	try {
	    String msgBefore = null;
	    RemoteWebDriver driverDefault = null;
	    // Before any driver is current, the message shows null as the previous driver and the
	    // fallback stays null.
	    if(suiteInsance.driver!=null){
	    	msgBefore = suiteInsance.driver.toString();
		driverDefault = suiteInsance.driverInstanceByName.get("default");
	    }
	    actionResult.setIgnoreSnapShot(Boolean.TRUE);
	    if (!testData.isEmpty()) {
		// An unknown name falls back to the driver stored under "default".
		RemoteWebDriver driver = suiteInsance.driverInstanceByName.getOrDefault(testData, driverDefault);
		suiteInsance.driver = driver;
	    }else{
		 suiteInsance.driver = driverDefault;
	    }
	    
	    // The name is recorded in BrowserDriverMap before a driver is fetched from it by suite
	    // name and the same key, and that fetched driver is what the suite ends up holding.
	    BrowserDriverMap.setLatestDriverName(testData);
	    suiteInsance.driver = BrowserDriverMap.getDriver(actionInput.getSuiteName(), testData);
	    actionResult.setPassed();
	    // If the suite now holds no driver, toString throws and the catch reports failure instead
	    // of this message.
	    String msg = "Driver Switched from " + msgBefore + " to " +suiteInsance.driver.toString();
	    catsLogger.info(msg);
	    actionResult.setActualResult(msg);
	} catch (Exception e) {
	    catsLogger.info(e.getMessage());
	    actionResult.setFailed();
	    actionResult.setFailureCode(e.getClass().getSimpleName());
	    actionResult.setActualResult("Switching to the Driver Failed ");

	}
	return actionResult;
    }

}

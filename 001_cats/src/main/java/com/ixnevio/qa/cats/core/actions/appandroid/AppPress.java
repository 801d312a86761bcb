package com.ixnevio.qa.cats.core.actions.appandroid;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.dao.ExecutionReportDao;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.TouchAction;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.WebDriverException;

/**
 * Class to implement Press action
 * 
 */
public class AppPress extends Action {

	/** The cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppPress.class);

	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public AppPress(ActionReportVO action) throws DriverNotInitializedException {
		// The handler order below matters: WebDriverException is a subclass of Exception, so it
		// must be caught first or the second handler would be unreachable.
		super(action, true);
	}

	/**
	 * Element press
	 * 
	 * 
	 * @return the ActionResult
	 * 
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		// Exceptions raised in the body never leave this method; they are caught and recorded in
		// the returned result.
		ActionInputVO actionInput = this.action.getActionInput();
		try {
			String suiteName = actionInput.getSuiteName();
			ExecutionReportDao obj = new ExecutionReportDao();
			String configId = obj.getConfigId(suiteName);
			ConfigService configservice = new ConfigService();

			configservice.findById(configId);
			LocatorVO objLocator = actionInput.getEleLocator();
			TouchAction touchAction = new TouchAction((AppiumDriver<?>) driver);
			// A null locator object fails here and is reported through the generic handler.
			if (!objLocator.isLocatorNull()) {
				element = ((AppiumDriver<?>) driver).findElement(getElement(objLocator));
				// Selenium reports an element's location as its top-left corner, not its centre.
				AppUtils.elementTap(touchAction, element.getLocation());
			} else {
				// Centre of the screen, tapped once
				Dimension d = AppUtils.getDimesionOfScreen((AppiumDriver<?>) driver);
				Coordinate c = new Coordinate(d.width / 2, d.height / 2);
				touchAction.tap(AppUtils.getPoint(c.getX(), c.getY())).release().perform();
			}

			catsLogger.info("action performed");
			actionResult.setPassed();
			actionResult.setActualResult("action performed");
		} catch (WebDriverException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Swipe action doesnot work for outside the screen boundaries");
			catsLogger.debug("Exception occurred: ", e);
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			// getMessage may be null for exceptions created without a message.
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}

}

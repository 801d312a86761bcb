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
import com.ixnevio.qa.cats.core.vo2.Config;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.TouchAction;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.WebDriverException;

/**
 * Uses the step's locator when one is set, otherwise works from the screen centre. The step is
 * reported as passed whenever nothing throws.
 */
public class AppLongPress extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppLongPress.class);

	public AppLongPress(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {

			String suiteName = actionInput.getSuiteName();
			String configId = new ExecutionReportDao().getConfigId(suiteName);
			ConfigService configservice = new ConfigService();
			Config config = configservice.findById(configId);
			String device = config.getVersion();

			
			LocatorVO objLocator = actionInput.getEleLocator();
			TouchAction touchAction = new TouchAction((AppiumDriver) driver);

			// isLocatorNull() picks the branch. A null objLocator itself would throw here, and the
			// generic catch would report it.
			if (!objLocator.isLocatorNull()) {
				element = ((AppiumDriver) driver).findElement(getElement(objLocator));
				// The point used is the element's top-left corner, from getLocation().
				touchAction.longPress(AppUtils.getPoint(element.getLocation().getX(), element.getLocation().getY())).release().perform();
			}
			else {
				// Screen size comes from the driver, so the centre follows the current device and
				// orientation.
				Dimension d =  AppUtils.getDimesionOfScreen((AppiumDriver) driver);
				
				 // Uses integer division, so odd sizes round down. For example, 1080x1921 gives
				 // (540, 960).
				 Coordinate center = new Coordinate(
						 d.width/2,d.height/2
						); 
				 touchAction.longPress(AppUtils.getPoint(center.getX(), center.getY())).release().perform();

			}
			
			// Reached after either branch, so a step without a locator also ends as passed.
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
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;

	}

}

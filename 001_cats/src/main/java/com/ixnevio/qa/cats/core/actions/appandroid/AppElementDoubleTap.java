/*
 * Double-taps one element in a mobile app by issuing two single taps through AppUtils.elementTap
 * at the element's location. It first loads the suite's Config the same way as the other app
 * actions. It then resolves the element from the locator into the inherited element field and
 * sends both taps with one TouchAction. Success and failure are reported in an ActionResultVO, and
 * WebDriverException gets a fixed message.
 */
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

import org.openqa.selenium.WebDriverException;

public class AppElementDoubleTap extends Action{

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppElementDoubleTap.class);
	
	 public AppElementDoubleTap(ActionReportVO action) throws DriverNotInitializedException {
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
			// A single TouchAction instance is handed to both tap calls.
			TouchAction touchAction = new TouchAction((AppiumDriver) driver);
			
			// Stored in the inherited element field rather than a local.
			element = ((AppiumDriver) driver).findElement(getElement(objLocator));
			// getLocation is the element's top-left corner in Selenium, and it is read again for
			// each tap. If the first tap makes the element stale, the second read throws a
			// WebDriverException subclass and the action fails even though one tap already
			// happened.
			AppUtils.elementTap(touchAction,element.getLocation());
			AppUtils.elementTap(touchAction,element.getLocation());

			catsLogger.info("tap action performed");
			actionResult.setPassed();
			actionResult.setActualResult("tap action performed");
			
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

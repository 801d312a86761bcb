/*
 * Swipes from a located element's on-screen location to a point offset from it by amounts given in
 * test data. Like AndroidSwipe, it reads the suite's config version to choose between press and
 * long-press, and it records a snapshot of the element before the gesture.
 */
package com.ixnevio.qa.cats.core.actions;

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
import io.appium.java_client.touch.WaitOptions;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.Point;
import org.openqa.selenium.WebDriverException;

public class AndroidSwipeFromElement extends Action{
	private static CATSLogger catsLogger = CATSLogger.getInstance(AndroidSwipeFromElement.class);

	public AndroidSwipeFromElement(ActionReportVO action) throws DriverNotInitializedException {
		super(action,true);
	}


	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();

		try {

			LocatorVO objLocator = actionInput.getEleLocator();
			// The element is found and snapshotted before the test data is validated, so a missing
			// element fails the step through the WebDriverException branch even if the offsets are
			// malformed.
			element= ((AppiumDriver<?>)driver).findElement(getElement(objLocator));
			actionResult.setSnapShotReference(driver, element);
			Point point=element.getLocation();
			String scrollTotext = actionInput.getTestData();
			String suiteName=actionInput.getSuiteName();
			String	configId=new ExecutionReportDao().getConfigId(suiteName);
			ConfigService configservice=new ConfigService();
			Config config=configservice.findById(configId);
			String version=config.getVersion();

			// test data: offsetX;offsetY[;durationMillis]
			List<String> datalist= Arrays.asList(scrollTotext.split(";"));
			// Two or three fields are accepted: "dx;dy" or "dx;dy;millis". Any other count fails
			// the step without a failure code.
			if(datalist.isEmpty() || !(datalist.size()==3 || datalist.size()==2)) {
				catsLogger.error("Co-ordinates not specified properly in test data");
				actionResult.setFailed();
				actionResult.setActualResult("Co-ordinates not specified properly in test data");
			}
			else {
				catsLogger.info("Co-ordinates mentioned properly");
				int duration=0;
				if(datalist.size()==3)
					duration = Integer.parseInt(datalist.get(2));
				// The target is the element's location plus the offsets. For example, location
				// (50,300) with "0;-200" moves to (50,100), since parseInt accepts a leading
				// minus.
				int elementCenterX=point.getX()+Integer.parseInt(datalist.get(0));
				int elementCenterY=point.getY()+Integer.parseInt(datalist.get(1));
				Duration d=Duration.ofMillis(duration);
				TouchAction touchAction =new TouchAction((AppiumDriver<?>)driver);
				// The gesture starts at the element's location, which Selenium gives as its
				// top-left corner. Versions starting with "7" use press, and all others use
				// longPress.
				if(version.startsWith("7"))
				{
				touchAction.press(AppUtils.getPoint(point.x, point.y))
				.waitAction(WaitOptions.waitOptions(d))
				.moveTo(AppUtils.getPoint(elementCenterX,elementCenterY))
				.release().perform();
				}
				else
				{
				    touchAction.longPress(AppUtils.getPoint(point.x, point.y))
					.waitAction(WaitOptions.waitOptions(d))
					.moveTo(AppUtils.getPoint(elementCenterX,elementCenterY))
					.release().perform();		
				}
				catsLogger.info("Android scrolled to specified co-ordinates from element");
				actionResult.setPassed();
			}
		}
		catch(WebDriverException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			// A WebDriverException, including the element lookup failing, gets this fixed message,
			// and the original goes to the debug log.
			actionResult.setActualResult("Swipe action doesnot work for outside screeb boundaries");
			catsLogger.debug("Exception occurred: ", e);
		}
		catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}
}

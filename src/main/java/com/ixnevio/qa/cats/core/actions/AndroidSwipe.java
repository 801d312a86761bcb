/*
 * Performs a swipe on an Appium driver from one screen coordinate to another, with an optional
 * hold time in milliseconds. The device's platform version comes from the suite's Config record,
 * which is found through ReportQueries and ConfigService. That version decides whether the gesture
 * starts with a press or a long press. Bad test data, driver errors and other exceptions each lead
 * to a failed result with their own message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.config.ReportQueries;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.Config;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.TouchAction;
import io.appium.java_client.touch.WaitOptions;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.WebDriverException;

/**
 * <h3>Method</h3> <b>AndroidSwipe</b><br>
 * <b>Input</b><br>
 * TestData should be of the format moveTo(point point)<br>
 * Format : Start Point X; Start Point Y; End Point X; End Point Y; Duration(optional) <br>
 * Exmaple: TestData: 130;800;760;800<br>
 */

public class AndroidSwipe extends Action{

	private static CATSLogger catsLogger = CATSLogger.getInstance(AndroidSwipe.class);

	public AndroidSwipe(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);

	}

	@Override
	public ActionResultVO execute() throws Exception {	
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			String coordinates = actionInput.getTestData();
			String suiteName = actionInput.getSuiteName();
			// The suite name is mapped to a config id and then to a Config record. Only its
			// version string is used below. If the lookup throws, the generic catch records the
			// failure.
			String configId = new ReportQueries().getConfigId(suiteName);
			ConfigService configservice = new ConfigService();
			Config config = configservice.findById(configId);
			String version = config.getVersion();
			// For example, "130;800;760;800" splits into four tokens: start X, start Y, end X, end
			// Y.
			List<String> datalist = Arrays.asList(coordinates.split(";"));
			// Only four or five tokens are accepted. Any other count, such as "130;800;760", is
			// reported as badly specified test data without touching the device.
			if (!datalist.isEmpty() && (datalist.size()==5 || datalist.size()==4)) {
				catsLogger.info("Co-ordinates mentioned properly");
				int duration = 0;
				if (datalist.size()==5) {
					// The fifth token is the hold time in milliseconds, so "130;800;760;800;500"
					// waits 500 ms between the press and the move. A value that is not a number
					// throws NumberFormatException, which goes to the generic catch.
					duration = Integer.parseInt(datalist.get(4));
				}
				Duration waitDuration = Duration.ofMillis(duration);
				TouchAction touchAction =new TouchAction((AppiumDriver<?>) driver);
				// A version beginning with "7" uses press; every other version uses longPress.
				// Both chains wait, move to the end point, release and then perform.
				if (version.startsWith("7")) {
					touchAction.press(AppUtils.getPoint(datalist.get(0), datalist.get(1))).
					waitAction(WaitOptions.waitOptions(waitDuration)).
					moveTo(AppUtils.getPoint(datalist.get(2), datalist.get(3))).release().perform();	
				} else {
					touchAction.longPress(AppUtils.getPoint(datalist.get(0), datalist.get(1))).
					waitAction(WaitOptions.waitOptions(waitDuration)).
					moveTo(AppUtils.getPoint(datalist.get(2), datalist.get(3))).release().perform();
				}
				catsLogger.info("Android scrolled to specified co-ordinates from element");
				actionResult.setPassed();
			} else {
				catsLogger.error("Co-ordinates not specified properly in test data");
				actionResult.setFailed();
				actionResult.setActualResult("Co-ordinates not specified properly in test data");
			}

		} catch(WebDriverException e){
			// A WebDriverException from the gesture is reported with a fixed screen-boundary
			// message instead of the driver's own message.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Swipe action doesnot work for outside the screen boundaries");
			catsLogger.debug("Exception occurred: ", e);
		} catch (Exception e) {
			// Any other exception, including parse errors and a failed config lookup, is reported
			// with its own message and class name.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}

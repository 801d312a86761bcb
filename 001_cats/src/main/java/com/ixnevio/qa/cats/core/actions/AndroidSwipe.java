/*
 * Performs a swipe between two screen coordinates read from test data, holding for an optional
 * duration before moving. It looks up the suite's config through ExecutionReportDao and
 * ConfigService to get a version string, and that version chooses between a press and a long-press
 * start. A wrong field count yields a failed result rather than an exception.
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
import com.ixnevio.qa.cats.core.vo2.Config;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.TouchAction;
import io.appium.java_client.touch.WaitOptions;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.WebDriverException;

public class AndroidSwipe extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AndroidSwipe.class);

	public AndroidSwipe(ActionReportVO action) throws DriverNotInitializedException {
		super(action,true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();

		try {
			String scrollTotext = actionInput.getTestData();
			String suiteName=actionInput.getSuiteName();
			// The config is fetched on every run before the test data is checked, so a lookup
			// failure fails the step even when the coordinates are fine.
			String	configId=new ExecutionReportDao().getConfigId(suiteName);
			ConfigService configservice=new ConfigService();
			Config config=configservice.findById(configId);
			String version=config.getVersion();

			// test data: startX;startY;endX;endY[;durationMillis]
			List<String> datalist= Arrays.asList(scrollTotext.split(";"));
			// Exactly four or five fields are accepted, for example "100;800;100;200" or
			// "100;800;100;200;500". Any other count fails the step without setting a failure
			// code.
			if(datalist.isEmpty() || !(datalist.size()==5 || datalist.size()==4)) {
				catsLogger.error("Co-ordinates not specified properly in test data");
				actionResult.setFailed();
				actionResult.setActualResult("Co-ordinates not specified properly in test data");
			}
			else {
				catsLogger.info("Co-ordinates mentioned properly");
				// Without a fifth field the duration stays 0, so there is no wait between press
				// and move. With "…;500" the wait is 500 ms, and a non-numeric fifth field throws
				// NumberFormatException into the general catch.
				int duration=0;
				if(datalist.size()==5)
					duration = Integer.parseInt(datalist.get(4));
				Duration d=Duration.ofMillis(duration);
				TouchAction touchAction =new TouchAction((AppiumDriver<?>)driver);
				// Version strings starting with "7" (e.g. "7.1") begin with press, and all others
				// with longPress. The rest of the chain is the same: wait, move to the end point,
				// release. The coordinates go to AppUtils.getPoint as strings.
				if(version.startsWith("7"))
				{
				touchAction.press(AppUtils.getPoint(datalist.get(0), datalist.get(1)))
				.waitAction(WaitOptions.waitOptions(d))
				.moveTo(AppUtils.getPoint(datalist.get(2),datalist.get(3)))
				.release().perform();
				}
				else
				{
				   touchAction.longPress(AppUtils.getPoint(datalist.get(0),datalist.get(1)))
					.waitAction(WaitOptions.waitOptions(d))
					.moveTo(AppUtils.getPoint(datalist.get(2),datalist.get(3)))
					.release().perform();
				}
				catsLogger.info("Android scrolled to specified co-ordinates from element");
				actionResult.setPassed();
			}
		}
		catch(WebDriverException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			// A WebDriverException is reported with this fixed message, and the original goes only
			// to the debug log.
			actionResult.setActualResult("Swipe action doesnot work for outside the screen boundaries");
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

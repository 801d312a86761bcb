/*
 * Performs a swipe with long press along coordinates given in the step's test data and reports the
 * outcome as an ActionResultVO. execute first resolves the suite's Config the same way as the
 * other app actions. It then splits the test data on semicolons and hands the raw string to
 * AppUtils.swipeWithLongPress with a fresh TouchAction bound to the driver. Driver errors get a
 * fixed failure message. Any other exception gets its own message, and no exception escapes
 * execute.
 */
package com.ixnevio.qa.cats.core.actions.appandroid;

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

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.WebDriverException;

public class AppDragAndDropX2Y extends Action{

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppDragAndDropX2Y.class);

	public AppDragAndDropX2Y(ActionReportVO action) throws DriverNotInitializedException {
	super(action,true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
	ActionResultVO actionResult = new ActionResultVO();
	actionResult.setActualResult("");
	ActionInputVO actionInput = action.getActionInput();
	try {
		// A null test data string makes the split below throw NullPointerException, which the
		// generic catch turns into a failed result.
		String coordinates=actionInput.getTestData();
		String suiteName=actionInput.getSuiteName();
		ReportQueries reportQueries = new ReportQueries();
		String configId = reportQueries.getConfigId(suiteName);
		ConfigService configservice = new ConfigService();
		Config config = configservice.findById(configId);
		// The value is discarded; the call only dereferences config, so a missing config fails the
		// step before any touch is attempted.
		config.getVersion();
		// Splitting "100,200;300,400" yields two entries, and a string with no semicolon yields
		// one entry holding the whole string.
		List<String> data=  Arrays.asList(coordinates.split(";"));

		if(data.isEmpty()){

			catsLogger.error("Co-ordinates not specified properly in test data");
			actionResult.setFailed();
			actionResult.setActualResult("Co-ordinates not specified properly in test data");
			}else{
							catsLogger.info("Co-ordinates mentioned properly");
							int duration =0;
							Duration d = Duration.ofMillis(duration);
							TouchAction touchAction = new TouchAction((AppiumDriver)driver);
							System.out.println("inside touch action>>>");
							// The unsplit coordinates string is passed, so
							// AppUtils.swipeWithLongPress does its own parsing and the list above
							// serves only the emptiness check.
							AppUtils.swipeWithLongPress(touchAction,coordinates );
					catsLogger.info("Android scrolled to specified co-ordinates from element");
				actionResult.setPassed();
				actionResult.setActualResult("Swipe Successfull");
		}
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

/*
 * Performs a swipe in a mobile app once a located element and an object-repository entry have both
 * been confirmed. Its configuration is read through ConfigService rather than from the base class.
 * It loads a Config by the id held in the input's test data, derives an object-repository key from
 * the expected result, and splits that same expected result into coordinates. Inside the try, the
 * platform test is joined with an isAppInstalled check on the configured package name or bundle
 * id. The gesture is built twice on one TouchAction: first through AppUtils.swipeWithPress, then
 * as an explicit long press, move and release.
 */
package com.ixnevio.qa.cats.core.actions.delete;

import com.ixnevio.qa.cats.core.actions.base.ServicesAction;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.actions.util.CreativeTestUtil;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.hibernate.service.ObjectRepositoryService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo2.Config;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.TouchAction;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;
import io.appium.java_client.touch.WaitOptions;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class AppSwipeXco2YcoLong extends ServicesAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSwipeXco2YcoLong.class);

	public AppSwipeXco2YcoLong(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ConfigService configService = new ConfigService();
	
		ActionInputVO actionInput = this.action.getActionInput();
		// The test data field is used as the Config record id; browser, platform, bundle id and
		// package name all come from that record.
		String configId = actionInput.getTestData();
	
		
		Config config = configService.findById(configId);
		
		
		String coordinates = actionInput.getExpectedResult();
		String browser = config.getBrowser();
		String platform = config.getPlatform();
		String bundleid = config.getBundleid();
		String pkgname=config.getPackagename();
		
		LocatorVO objLocator = actionInput.getEleLocator();
		ObjectRepositoryService objservice = new ObjectRepositoryService();
		// The expected result serves two roles: trimmed, it yields the object-repository key
		// through CreativeTestUtil.getKey; untrimmed, it is the coordinate string split below.
		String expectedResult = actionInput.getExpectedResult().trim();
		String key = CreativeTestUtil.getKey(expectedResult);
		ObjectRepository objectRepo = objservice.findByKey(key) ;
		// These lookups run before the try. A locator that finds nothing yields no element, and
		// the existence check below reports the failed result.
		List<WebElement> found = driver.findElements(getElement(objLocator));
		WebElement element = found.isEmpty() ? null : found.get(0);
		By by = getElement(objectRepo);
		((AppiumDriver<WebElement>)driver).findElements(by);
		
		// Coordinates are read by position as x1;y1;x2;y2, so "100;200;300;400" long-presses at
		// (100,200) and moves to (300,400). Fewer than four parts raise an index error and a
		// non-number raises a NumberFormatException; the last catch turns either into a failed
		// result.
		List<String> datalist = Arrays.asList(coordinates.split(";"));
		
		if(datalist.isEmpty()){
			catsLogger.error("Co-ordinates not specified properly in test data");
			actionResult.setFailed();
			actionResult.setActualResult("Co-ordinates not specified properly in test data");
		}
		else{
			catsLogger.info("Co-ordinates mentioned properly");
		}
		
		// Zero milliseconds, so waitAction adds no pause between the press and the move.
		int duration = 0;
		Duration d = Duration.ofMillis(duration);
		
		try{
			if(browser.equalsIgnoreCase("APP")){
				// The install check is part of the branch condition. An Android run whose package
				// is not installed therefore falls through to the iOS test and ends with "Invalid
				// Platform" rather than a separate not-installed message.
				if(platform.equalsIgnoreCase("Android") && ((AppiumDriver<WebElement>)driver).isAppInstalled(pkgname)){
					// Both the locator from the input and the object-repository entry must
					// resolve; if either fails, the result is "Element doesn't exist".
					if(isMobileElementExist(objLocator) && getElementByObjectRef(objectRepo)!=null){
					actionResult.setSnapShotReference(driver, element);
					AndroidDriver driverAnd = (AndroidDriver)driver;
					@SuppressWarnings({ "rawtypes" })
					TouchAction swipeXco2Yco = new TouchAction(driverAnd);
					AppUtils.swipeWithPress(swipeXco2Yco, coordinates);
					
					swipeXco2Yco.longPress(AppUtils.getPoint(Integer.parseInt(datalist.get(0)), Integer.parseInt(datalist.get(1)))).waitAction(WaitOptions.waitOptions(d))
				    .moveTo(AppUtils.getPoint(Integer.parseInt(datalist.get(2)), Integer.parseInt(datalist.get(3)))).release().perform();
					
						catsLogger.info("Swiped from one location to another");
						actionResult.setActualResult("Swipe Successfull");
						actionResult.setPassed();
					}
					else{
						actionResult.setActualResult("Element doesn't exist");
						catsLogger.error("Field element doesn't exist");
						actionResult.setFailed();
					}
				}
				
				else if(platform.equalsIgnoreCase("iOS") && ((AppiumDriver<WebElement>)driver).isAppInstalled(bundleid)){
						if(isMobileElementExist(objLocator) && getElementByObjectRef(objectRepo)!=null){
						actionResult.setSnapShotReference(driver, element);
						// The cast requires the configured driver to be an IOSDriver; otherwise
						// the ClassCastException is reported by the general catch.
						IOSDriver driveriOS = (IOSDriver)driver;
						@SuppressWarnings({ "rawtypes" })
						TouchAction swipeXco2Yco = new TouchAction(driveriOS);
						AppUtils.swipeWithPress(swipeXco2Yco, coordinates);
						
						swipeXco2Yco.longPress(AppUtils.getPoint(Integer.parseInt(datalist.get(0)), Integer.parseInt(datalist.get(1)))).waitAction(WaitOptions.waitOptions(d))
					    .moveTo(AppUtils.getPoint(Integer.parseInt(datalist.get(2)), Integer.parseInt(datalist.get(3)))).release().perform();
					    
						
							catsLogger.info("Field element moved from one location to another");
							actionResult.setActualResult("Field element exist and tapped");
							actionResult.setPassed();
						}
						else{
							actionResult.setActualResult("Element doesn't exist");
							catsLogger.error("Field element doesn't exist");
							actionResult.setFailed();

						}
				}
				else {
					actionResult.setFailed();
					actionResult.setActualResult("Invalid Platform");
				}
				
			}
			else{
				actionResult.setFailed();
				actionResult.setActualResult("Invalid Browser/App State");
			}
		}
		catch (NoSuchSessionException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage()+"\nException occured", e);
		}catch(UnreachableBrowserException e){
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		}catch(Exception e){
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);		
		}
		return actionResult;
	}

}

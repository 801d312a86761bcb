/*
 * Drags one element onto another in a mobile app through Appium. The source element comes from the
 * step's element locator. The target comes from an object-repository entry whose key
 * CreativeTestUtil derives from the step's expected-result text. Both elements are looked up
 * before the try block, so exceptions there leave execute instead of becoming a failed result.
 * Inside the try, the configured browser must be APP and the platform Android or iOS; each branch
 * checks that the app is installed and both elements exist, then performs a long press, a 1 ms
 * wait, a move to the target and a release.
 */
package com.ixnevio.qa.cats.core.actions.delete;

import com.ixnevio.qa.cats.core.actions.base.ServicesAction;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.actions.util.CreativeTestUtil;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.service.ObjectRepositoryService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.TouchAction;
import io.appium.java_client.touch.WaitOptions;

import java.time.Duration;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class AppDragAndDropEle2Ele extends ServicesAction {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppDragAndDropEle2Ele.class);

	/**
	 * Passes true as enableDriver to the base constructor, which can throw
	 * DriverNotInitializedException.
	 */
	public AppDragAndDropEle2Ele(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String browser = getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();
		LocatorVO objLocator = actionInput.getEleLocator();
		 ObjectRepositoryService objservice = new ObjectRepositoryService();
		 // The expected result is trimmed before the key is derived; a null value throws here,
		 // outside the try block.
		 String expectedResult = actionInput.getExpectedResult().trim();
		 String key = CreativeTestUtil.getKey(expectedResult);
	     ObjectRepository objectRepo = objservice.findByKey(key);
		// The source is found through the generic driver and the target through the driver cast to
		// AppiumDriver; the cast throws ClassCastException for any other driver type.
		WebElement element = driver.findElement(getElement(objLocator));
		By by = getElement(objectRepo);
		WebElement repoElement = ((AppiumDriver<?>) driver).findElement(by);
		// Hold time between the long press and the move, in milliseconds: 1 gives
		// Duration.ofMillis(1).
		int duration = 1;
		Duration d = Duration.ofMillis(duration);
		
		try {
			if (browser.equalsIgnoreCase("APP")) {
				if(platform.equalsIgnoreCase("android")) {
					// Stores the Android driver in the inherited field that the rest of the branch
					// uses.
					androidDriver = getandroidDriver();
					if (checkAppInstalled(androidDriver)) {
						// Both the locator element and the repository element must resolve;
						// otherwise the step fails with "Element Does Not Exist".
						if (isMobileElementExist(objLocator)&&getElementByObjectRef(objectRepo)!=null) {
							// The snapshot is taken of the source element before it moves.
							actionResult.setSnapShotReference(androidDriver, element);
							@SuppressWarnings("rawtypes")
							TouchAction dragAndDrop = new TouchAction(androidDriver);
							// Gesture order: press on the source's point, wait d, slide to the
							// target's point, then lift; AppUtils.getElementPoints supplies each
							// point.
							dragAndDrop.longPress(AppUtils.getElementPoints(element)).waitAction(WaitOptions.waitOptions(d))
									.moveTo(AppUtils.getElementPoints(repoElement)).release();
							androidDriver.performTouchAction(dragAndDrop);
							actionResult.setPassed();
							catsLogger.info("Field element moved from one location to another");
							actionResult.setActualResult("Element Dragged and Dropped");
						} else {
							actionResult.setFailed();
							actionResult.setActualResult("Element Does Not Exist");
							catsLogger.error("Field element doesn't exist");
						}

					} else {
						actionResult.setFailed();
						actionResult.setActualResult("App Not Installed");

					}
				}else if(platform.equalsIgnoreCase("iOS")) {
					// Mirrors the Android branch, using the iOS driver.
					iosDriver = getiosDriver();
					if (checkAppInstalled(iosDriver)) {
						if (isMobileElementExist(objLocator)&&getElementByObjectRef(objectRepo)!=null) {
							actionResult.setSnapShotReference(iosDriver, element);
							@SuppressWarnings("rawtypes")
							TouchAction dragAndDrop = new TouchAction(iosDriver);
							dragAndDrop.longPress(AppUtils.getElementPoints(element)).waitAction(WaitOptions.waitOptions(d))
									.moveTo(AppUtils.getElementPoints(repoElement)).release();
							iosDriver.performTouchAction(dragAndDrop);
							actionResult.setPassed();
							catsLogger.info("Field element moved from one location to another");
							actionResult.setActualResult("Element Dragged and Dropped");
						} else {
							actionResult.setFailed();
							actionResult.setActualResult("Element Does Not Exist");
							catsLogger.error("Field element doesn't exist");
						}

					} else {
						actionResult.setFailed();
						actionResult.setActualResult("App Not Installed");

					}
				}else {
					actionResult.setFailed();
					actionResult.setActualResult("Invalid Platform Name Entered");
				}
			}else{
				actionResult.setFailed();
				actionResult.setActualResult(this.getClass().getName() + " is valid for App only");
			}
		}catch (NoSuchSessionException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);		
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}

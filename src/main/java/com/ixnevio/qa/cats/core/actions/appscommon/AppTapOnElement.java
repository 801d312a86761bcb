/*
 * Taps a located element in a mobile app session, or in a plain WebDriver session when the
 * platform is neither android nor iOS. Each branch first checks presence with isElementExist and
 * then resolves the element through getElement on the locator. The mobile branches record the
 * element for snapshots and build tap options from AppUtils.getTapOption with the test data, while
 * the fallback branch issues a Selenium single tap. An absent element throws
 * NoSuchElementException, which the generic handler reports as a failed result with "Element not
 * found".
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import io.appium.java_client.PerformsTouchActions;
import io.appium.java_client.TouchAction;
import io.appium.java_client.android.AndroidElement;
import io.appium.java_client.ios.IOSElement;
import io.appium.java_client.touch.TapOptions;

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.interactions.touch.TouchActions;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * Action Methods for tapping on element in app. For android it is "AppTapOnElement" For IOS it
 * is "AppTapOnElement"
 */

public class AppTapOnElement extends Action {

  /**
   * One logger is shared by all instances of this action.
   */
  private static CATSLogger catsLogger = CATSLogger.getInstance(AppTapOnElement.class);

  public AppTapOnElement(ActionReportVO action) throws DriverNotInitializedException {
    super(action, true);
  }

  /**
   * This method implements for AppTapOnElement action for Android/IOS
   * 
   * @return actionResult
   * @throws Exception
   */
  public ActionResultVO execute() throws Exception {
    ActionResultVO actionResult = new ActionResultVO();
    actionResult.setActualResult("");
    ActionInputVO actionInput = this.action.getActionInput();
    String platform = getConfigInfo().getPlatform();
    LocatorVO objLocator = actionInput.getEleLocator();

    try {
      if (platform.equalsIgnoreCase("android")) {
        androidDriver = getandroidDriver();
        // Existence is checked before findElement, so a missing element yields the fixed "Element
        // not found" message rather than a driver error.
        if (isElementExist(objLocator)) {
          androidElement = (AndroidElement) androidDriver.findElement(getElement(objLocator));
          // The driver and element are registered for the result's snapshot before the tap can
          // change the screen.
          actionResult.setSnapShotReference(androidDriver, androidElement);

          TouchAction touchAction = new TouchAction((PerformsTouchActions) androidDriver);

          // Tap options come from the element plus the raw test data string; how the test data
          // shapes the tap is decided inside AppUtils.
          TapOptions tapOption = AppUtils.getTapOption(androidElement, actionInput.getTestData());

          // The gesture reaches the device only when perform() runs; building the TouchAction
          // alone sends nothing.
          touchAction.tap(tapOption).perform();
        } else {
          throw new NoSuchElementException("Element not found");
        }
      } else if (platform.equalsIgnoreCase("iOS")) {
        iosDriver = getiosDriver();
        if (isElementExist(objLocator)) {
          iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
          actionResult.setSnapShotReference(iosDriver, iosElement);

          TouchAction touchAction = new TouchAction((PerformsTouchActions) iosDriver);
          TapOptions tapOption = AppUtils.getTapOption(iosElement, actionInput.getTestData());

          touchAction.tap(tapOption).perform();
        } else {
          throw new NoSuchElementException("Element not found");
        }
      } else if (isElementExist(objLocator)) {
        element = driver.findElement(getElement(objLocator));
        TouchActions touchActions = new TouchActions(driver);
        touchActions.singleTap(element).perform();
      } else {
        throw new NoSuchElementException("Element not found");
      }

      // This line is reached only when no branch threw, so the pass is recorded only after a tap
      // was performed.
      actionResult.setActualResult("Tapped on element");
      actionResult.setPassed();
    } catch (NoSuchSessionException ne) {
      actionResult.setFailed();
      actionResult.setFailureCode(ne.getClass().getSimpleName());
      actionResult.setActualResult("Session closed");
      catsLogger.error(ne.getMessage() + "\nException occured", ne);
    } catch (UnreachableBrowserException ube) {
      // A lost connection reports the shared browser-failure message instead of the exception
      // text.
      actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
      catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
      actionResult.setFailed();
      actionResult.setFailureCode(ube.getClass().getSimpleName());
    } catch (Exception exception) {
      actionResult.setFailed();
      actionResult.setFailureCode(exception.getClass().getSimpleName());
      actionResult.setActualResult(exception.getMessage());
      // Unexpected exceptions are logged at debug level, unlike the session-closed case, which
      // logs at error level.
      catsLogger.debug("Exception occurred: ", exception);
    }

    return actionResult;

  }
}

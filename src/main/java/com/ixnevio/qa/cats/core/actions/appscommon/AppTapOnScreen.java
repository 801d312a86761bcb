/*
 * Taps a point on the screen of an Android or iOS app session, with the point computed by
 * AppUtils.getPoint from the driver and the raw test data. The iOS branch also finds an element
 * through the locator and uses it only as the snapshot reference, so a failed lookup fails the
 * action before any tap is made. Any other platform throws InputMismatchException, which is
 * reported as a failed result like every other exception. Success sets "Tapped on the screen".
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
import io.appium.java_client.ios.IOSElement;
import io.appium.java_client.touch.offset.PointOption;

import java.util.InputMismatchException;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * <br/>
 * Action Methods for tapping anywhere on a screen.
 **/
public class AppTapOnScreen extends Action {

  private static CATSLogger catsLogger = CATSLogger.getInstance(AppTapOnScreen.class);

  public AppTapOnScreen(ActionReportVO action) throws DriverNotInitializedException {
    super(action, true);
  }


  /**
   * This method implements AppTapOnScreen action for Android/IOS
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
    int xOffset = 0;
    int yOffset = 0;

    try {
      String testData = actionInput.getTestData();

      if (platform.equalsIgnoreCase("android")) {
        androidDriver = getandroidDriver();
        // The snapshot reference is set before the tap so it records the screen state that was
        // acted on.
        actionResult.setSnapShotReference(androidDriver, androidElement);

        TouchAction touchAction = new TouchAction((PerformsTouchActions) androidDriver);
        // The tap position is derived from the driver and the test data string; the parsing rules
        // live in AppUtils.
        PointOption pointOption = AppUtils.getPoint(androidDriver, testData);

        touchAction.tap(pointOption).perform();

      } else if (platform.equalsIgnoreCase("iOS")) {
        iosDriver = getiosDriver();
        // This lookup serves only the snapshot below, yet a locator that matches nothing throws
        // here and the tap is never made.
        iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
        actionResult.setSnapShotReference(iosDriver, iosElement);

        TouchAction touchAction = new TouchAction((PerformsTouchActions) iosDriver);
        PointOption pointOption = AppUtils.getPoint(iosDriver, testData);

        touchAction.tap(pointOption).perform();


      } else {
        // This is thrown inside the try, so the caller receives a failed result carrying this
        // message rather than an exception.
        throw new InputMismatchException("Invalid Platform Name Entered");
      }
      // The pass is recorded only after perform() returns without throwing.
      actionResult.setPassed();
      actionResult.setActualResult("Tapped on the screen");
    } catch (NoSuchSessionException ne) {
      actionResult.setFailed();
      actionResult.setFailureCode(ne.getClass().getSimpleName());
      actionResult.setActualResult("Session closed");
      catsLogger.error(ne.getMessage() + "\nException occured", ne);
    } catch (UnreachableBrowserException ube) {

      actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
      catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
      actionResult.setFailed();
      actionResult.setFailureCode(ube.getClass().getSimpleName());
    } catch (Exception exception) {
      actionResult.setFailed();
      actionResult.setFailureCode(exception.getClass().getSimpleName());
      actionResult.setActualResult(exception.getMessage());
      catsLogger.debug("Exception occurred: ", exception);
    }

    return actionResult;

  }

}

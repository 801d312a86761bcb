/*
 * Rotates the screen of an Android or iOS app session to the orientation named in test data, or
 * toggles it when the test data names neither. After rotating, it reads the orientation back from
 * the driver and passes only when that value matches the requested one, reporting "Switched to"
 * plus the value it read. It runs only when the configured browser is APP; any other value fails
 * without touching a driver. Exceptions are not propagated: each becomes a failed result whose
 * failure code is the exception's simple class name.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.InputMismatchException;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.ScreenOrientation;
import org.openqa.selenium.WebDriverException;

public class AppSwitchOrientation extends Action {

  private static CATSLogger catsLogger = CATSLogger.getInstance(AppSwitchOrientation.class);

  public AppSwitchOrientation(ActionReportVO action) throws DriverNotInitializedException {
    super(action, true);
  }


  /**
   * This method implements AppSwitchOrientation action for Android/IOS
   * 
   * @return actionResult
   * @throws Exception
   */
  public ActionResultVO execute() throws Exception {

    ActionResultVO actionResult = new ActionResultVO();
    // A rotation has no target element to capture, so the snapshot is skipped for this action.
    actionResult.setIgnoreSnapShot(Boolean.TRUE);

    actionResult.setActualResult("");
    ActionInputVO actionInput = action.getActionInput();
    String browser = getConfigInfo().getBrowser();
    String platform = getConfigInfo().getPlatform();
    String pkgName = getConfigInfo().getPackagename();
    String bundleId = getConfigInfo().getBundleid();
    String queryState = "";

    try {
      ScreenOrientation orientation = null;

      // A null test data makes equalsIgnoreCase throw, and the generic Exception handler then
      // turns that into a failed result.
      String testData = actionInput.getTestData();


      // Matching ignores case, so "Landscape" or "PORTRAIT" both work; any other text leaves
      // orientation null, which selects the toggle below.
      if (testData.equalsIgnoreCase("landscape")) {
        orientation = ScreenOrientation.LANDSCAPE;
      } else if (testData.equalsIgnoreCase("portrait")) {
        orientation = ScreenOrientation.PORTRAIT;
      }

      if (browser.equalsIgnoreCase("APP")) {

        if (platform.equalsIgnoreCase("android")) {
          androidDriver = getandroidDriver();

          // Toggle rule: a current PORTRAIT becomes LANDSCAPE, and any other reported orientation
          // becomes PORTRAIT.
          if (orientation == null) {
            if (androidDriver.getOrientation().value().equalsIgnoreCase(ScreenOrientation.PORTRAIT.value())) {
              orientation = ScreenOrientation.LANDSCAPE;
            } else {
              orientation = ScreenOrientation.PORTRAIT;
            }
          }

          androidDriver.rotate(orientation);
          // The orientation is read back after rotate instead of assumed, so the check below
          // compares against the device's actual state.
          queryState = androidDriver.getOrientation().value();


        } else if (platform.equalsIgnoreCase("iOS")) {
          iosDriver = getiosDriver();
          if (orientation == null) {
            if (iosDriver.getOrientation().value().equalsIgnoreCase(ScreenOrientation.PORTRAIT.value())) {
              orientation = ScreenOrientation.LANDSCAPE;
            } else {
              orientation = ScreenOrientation.PORTRAIT;
            }
          }

          iosDriver.rotate(orientation);
          queryState = iosDriver.getOrientation().value();
        } else {
          // This is thrown inside the try, so it becomes a failed result with failure code
          // InputMismatchException and this message.
          throw new InputMismatchException("Invalid Platform Name Entered");
        }

        // Both sides are ScreenOrientation value strings compared without case, e.g. requested
        // LANDSCAPE and a read-back "landscape" pass.
        if (orientation.value().equalsIgnoreCase(queryState)) {
          actionResult.setPassed();

        } else {
          actionResult.setFailed();
        }

        actionResult.setActualResult("Switched to " + queryState);

      } else {
        actionResult.setFailed();
        actionResult.setActualResult(getClass().getSimpleName() + " is valid for App only");
      }



    } catch (NoSuchSessionException ne) {
      actionResult.setFailed();
      actionResult.setFailureCode(ne.getClass().getSimpleName());
      actionResult.setActualResult("Session closed");
      catsLogger.error(ne.getMessage() + "\nException occured", ne);
    } catch (WebDriverException we) {
      actionResult.setFailed();
      actionResult.setFailureCode(we.getClass().getSimpleName());
      actionResult.setActualResult("WebDriverException" + we.getMessage());
      catsLogger.error(we.getMessage() + "\nException occured", we);
    } catch (Exception x) {
      actionResult.setFailed();
      actionResult.setFailureCode(x.getClass().getSimpleName());
      actionResult.setActualResult(x.getMessage());
      catsLogger.error(x.getMessage() + "\nException occured", x);
    }

    return actionResult;
  }

}

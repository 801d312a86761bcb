/*
 * Reads one attribute of a located mobile element and passes the action when that value equals the
 * expected result, ignoring case. The configured platform picks the path. Android and iOS first
 * check that the element exists, then use their own driver. Any other platform looks the element
 * up through the generic driver without that check. Exceptions thrown during the lookup and
 * comparison become a failed result, with the exception's simple class name as the failure code.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.BadVariableName;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import io.appium.java_client.MobileElement;
import io.appium.java_client.android.AndroidElement;
import io.appium.java_client.ios.IOSElement;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

public class AppVerifyAttribute extends Action {

    // CATS Logger object is used for logging the exception message
    private static CATSLogger catsLogger = CATSLogger.getInstance(AppVerifyAttribute.class);

    public AppVerifyAttribute(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);

    }

    @Override
    public ActionResultVO execute()
            throws Exception
    {
        // creating object of the action result
        final ActionResultVO actionResult = new ActionResultVO();
        final ActionInputVO actionInput = action.getActionInput();
        actionResult.setIgnoreSnapShot(Boolean.TRUE);
        actionResult.setActualResult("");
        getConfigInfo().getBrowser();
        // The platform is read outside the try but used only inside it, so a null platform fails
        // at the first comparison and is reported by the generic catch.
        String platform = (getConfigInfo().getPlatform());
        final LocatorVO objLocator = actionInput.getEleLocator();
        try {

            // This stays empty when the Android or iOS element is not found, so the final
            // comparison runs against it instead of failing on the lookup.
            String attributeValue = "";
            // the test data holds the name of the attribute to read
            String element = actionInput.getTestData();

            if (platform.equalsIgnoreCase("android")) {
                androidDriver = androidDriver();

                if (isElementExist(objLocator)) {
                    // The element is located again after the existence check. A ClassCastException
                    // from this cast would land in the generic catch.
                    androidElement = (AndroidElement) androidDriver.findElement(getElement(objLocator));
                    actionResult.setSnapShotReference(androidDriver, androidElement);
                    attributeValue = androidElement.getAttribute(element);
                }

            }
            else if (platform.equalsIgnoreCase("iOS")) {

                iosDriver = iosDriver();
                if (isElementExist(objLocator)) {
                    iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
                    actionResult.setSnapShotReference(iosDriver, iosElement);
                    attributeValue = iosElement.getAttribute(element);
                }
            }
            else {

                // There is no existence check here, so a missing element makes findElement throw
                // NoSuchElementException, a WebDriverException subclass, which the
                // WebDriverException catch reports.
                mobElement = (MobileElement) driver.findElement(getElement(objLocator));
                actionResult.setSnapShotReference(driver, mobElement);
                attributeValue = mobElement.getAttribute(element);
            }
            actionResult.setActualResult(attributeValue);
            // The match ignores case, so expected "TRUE" against attribute "true" passes; a null
            // expected result throws here and ends in the generic catch.
            if (actionInput.getExpectedResult().equalsIgnoreCase(attributeValue)) {
                actionResult.setPassed();
            }

            else {
                actionResult.setFailed();
            }

        }
        catch (BadVariableName e) {
            // This is logged only at debug level, unlike the driver and generic failures below.
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        catch (NoSuchSessionException e) {
            // This catch must stay before the WebDriverException catch because
            // NoSuchSessionException is its subclass; reversing the order would not compile.
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult("Session closed");
            catsLogger.error(e.getMessage() + "\nException occured", e);
        }
        catch (WebDriverException e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            // The prefix is joined with no separator, so a message "timeout" yields
            // "WebDriverExceptiontimeout".
            actionResult.setActualResult("WebDriverException" + e.getMessage());
            catsLogger.error(e.getMessage() + "\nException occured", e);
        }
        catch (Exception e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.error(e.getMessage() + "\nException occured", e);
        }
        return actionResult;
    }

}

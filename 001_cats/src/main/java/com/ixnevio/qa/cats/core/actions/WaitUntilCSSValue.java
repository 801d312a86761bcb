/*
 * Waits until an element's CSS property reaches an expected value, and records pass or fail on the
 * action's own result object. The expected result is split into a property name and a value. The
 * test data gives the timeout in seconds, and a FluentWait polls once a second, reading the
 * property through the driver. The last value read is kept in a shared list, so the timeout
 * message and the closing log line can report it.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.FluentWait;

public class WaitUntilCSSValue extends Action implements IAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(WaitUntilCSSValue.class);

    public WaitUntilCSSValue(ActionReportVO action) throws DriverNotInitializedException {

        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {

        ActionInputVO actionInput = action.getActionInput();
        ActionResultVO actionResult = action.getActionResult();

        String expResult = actionInput.getExpectedResult();

        actionResult.setActualResult("");
        // Final so the anonymous condition can overwrite its contents; seeded with an empty entry
        // so it prints as [] when no value was ever read.
        final List<String> JSOutput = new ArrayList<String>();

        JSOutput.add("");
        // Splits on '=' with any surrounding whitespace, so 'color = red' gives property 'color'
        // and value 'red'; with no '=', the index [1] below throws before the try, so execute
        // throws instead of recording a failure.
        String[] expResultStrings = expResult.split("\\s*=\\s*");

        final String value = expResultStrings[1].trim();
        final String attr = expResultStrings[0];
        final LocatorVO objLocator = action.getActionInput().getEleLocator();

        try {
            int timeout;
            try{
                actionResult.setIgnoreSnapShot(Boolean.TRUE);
                // Non-numeric or null test data makes parseInt throw NumberFormatException, so the
                // configured implicit.wait.time is used as the timeout in seconds instead.
                timeout = Integer.parseInt(actionInput.getTestData());
            }catch(NumberFormatException e){
                timeout=Integer.parseInt(PropertiesCache.get("implicit.wait.time"));
            }
            FluentWait<WebDriver> wait = new FluentWait<WebDriver>(driver).withTimeout(timeout, TimeUnit.SECONDS)
                    .pollingEvery(1, TimeUnit.SECONDS).ignoring(NoSuchElementException.class);
            wait.until(new ExpectedCondition<Boolean>() {
                @Override
                public Boolean apply(WebDriver driver) {
                    WebElement e = driver.findElement(getElement(objLocator));
                    String result = "";
                    result = e.getCssValue(attr);

                    // Only the latest read is kept, replacing the seeded empty entry or the
                    // previous poll's value.
                    JSOutput.clear();
                    JSOutput.add(result);
                    // A value starting with JSError never matches; otherwise the comparison
                    // ignores case, so 'BLOCK' matches an expected 'block'.
                    return result.startsWith("JSError") ? false : result.equalsIgnoreCase(value);
                }
            });
            actionResult.setPassed();
        } catch (NoSuchElementException e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
        } catch (TimeoutException e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(
                    attr + " is " + JSOutput.toString() + ", it didn't change to " + value + "within stipulated time");
        } catch (Exception e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
        }
        catsLogger.info(JSOutput.toString());
        return actionResult;
    }
}

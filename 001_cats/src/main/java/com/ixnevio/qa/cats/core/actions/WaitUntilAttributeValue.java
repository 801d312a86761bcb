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

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.FluentWait;

/**
 * Waits until an attribute or DOM property of the element equals a value. The expected result has
 * the form "attr = value".
 */
public class WaitUntilAttributeValue extends Action implements IAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(WaitUntilAttributeValue.class);

    public WaitUntilAttributeValue(ActionReportVO action) throws DriverNotInitializedException {

        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {

        ActionInputVO actionInput = action.getActionInput();
        ActionResultVO actionResult = action.getActionResult();

        String expResult = actionInput.getExpectedResult();

        actionResult.setActualResult("");
        // Holds the last value read so the timeout message can show it. It is a list because the
        // inner class cannot reassign a local.
        final List<String> JSOutput = new ArrayList<String>();
        JSOutput.add("");
        // Splits on "=" with any surrounding spaces, and only the first two parts are used. "href
        // = a=b" gives attr "href" and value "a". Text without "=" throws here, outside the try.
        String[] expResultStrings = expResult.split("\\s*=\\s*");

        final String value = expResultStrings[1].trim();
        final String attr = expResultStrings[0];
        try {
            final LocatorVO objLocator = action.getActionInput().getEleLocator();
            int timeout;
            try{
                actionResult.setIgnoreSnapShot(Boolean.TRUE);
                // Non-numeric test data falls back to the implicit.wait.time property.
                timeout = Integer.parseInt(actionInput.getTestData());
            }catch(NumberFormatException e){
                timeout=Integer.parseInt(PropertiesCache.get("implicit.wait.time"));
            }
            FluentWait<WebDriver> wait = new FluentWait<WebDriver>(driver).withTimeout(timeout, TimeUnit.SECONDS)
                    .pollingEvery(1, TimeUnit.SECONDS).ignoring(NoSuchElementException.class);
            // attr is inserted into the script as is. Script errors come back as a "JSError: ..."
            // string instead of failing the wait.
            final String script = String.format("try{return arguments[0].%s;} catch(e) {return 'JSError: ' + e;}", attr);
            wait.until(new ExpectedCondition<Boolean>() {
                @Override
                public Boolean apply(WebDriver driver) {
                    WebElement e = driver.findElement(getElement(objLocator));
                    JavascriptExecutor js = (JavascriptExecutor) driver;
                    String result = "";
                    result = e.getAttribute(attr);
                    // Reads the property through JavaScript when the attribute is empty or the
                    // text "null".
                    if(result.isEmpty() || result.equalsIgnoreCase("null")){
                        result = (String) js.executeScript(script, e);
                    }
                    JSOutput.clear();
                    JSOutput.add(result);
                    // A script error never counts as a match. Otherwise the comparison ignores
                    // case.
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
                    attr + " is " + JSOutput.toString() + ", it didn't change to " + value + " within stipulated time");
        } catch (Exception e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
        }
        catsLogger.info(JSOutput.toString());
        return actionResult;
    }
}

/*
 * Base class for automation actions that drive a browser or mobile app through Selenium and
 * Appium. A constructor binds the step's ActionReportVO, takes the RemoteWebDriver from its input,
 * builds a FluentWait when a driver is required, and loads CATSConfig.properties. Element lookup
 * builds candidate locators from an ObjectRepository in a fixed order and tries each under the
 * wait, using a condition chosen per suite. It records the winning locator on the object so later
 * calls through getElement reuse it. Each lookup overwrites the shared fields element,
 * validLocators and locatorsString, and the synchronized methods serialize on the instance.
 */
package com.ixnevio.qa.cats.core.actions.base;

import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.config.CATSConfig;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerationWrapper2;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo2.Config;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;

import io.appium.java_client.MobileDriver;
import io.appium.java_client.MobileElement;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.android.AndroidElement;
import io.appium.java_client.ios.IOSDriver;
import io.appium.java_client.ios.IOSElement;
import io.appium.java_client.touch.offset.PointOption;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.By;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.Point;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.FluentWait;
import org.openqa.selenium.support.ui.Wait;

/**
 * Subclasses implement IAction and reach the driver, wait and lookup helpers through the public
 * and protected members here. The mobile helpers cast the same RemoteWebDriver to the Appium
 * driver types.
 */
public abstract class Action implements IAction {

    protected static CATSLogger catsLogger = CATSLogger.getInstance(Action.class);
    /**
     * The step being run. getElementByObjectRef and getConfigInfo read its suite name, and the
     * two-argument constructor reads its channel and driver from it.
     */
    protected ActionReportVO action = null;
    /**
     * Holds the last element found by isElementExist, isElementExistForList and the link and
     * mobile checks, so each call replaces what the previous one left.
     */
    public WebElement element;
    public MobileDriver<?> mobDriver;
    public MobileElement mobElement;
    /** to store local valid locator details */
    private List<By> validLocators = null;
    /**
     * Text form of the current candidate locators, rebuilt by getElementLocators. The lookup
     * methods print it in their log lines when it is set, and otherwise print the object itself.
     */
    private String locatorsString = null;

    /**
     * Assigned only by the two-argument constructor. Instances made with the one-argument
     * constructor keep it null unless a subclass sets it.
     */
    public RemoteWebDriver driver;

    //IOS driver
    public IOSDriver<?> iosDriver;
    public IOSElement iosElement;
    public Wait<IOSDriver> iosWait;


    //Android driver
    public AndroidDriver<?> androidDriver;
    public AndroidElement androidElement;
    public Wait<AndroidDriver> androidWait;

    /**
     * Both values are read once per instance as whole seconds. A missing or non-numeric property
     * makes Integer.parseInt throw NumberFormatException while the object is being built.
     */
    int elementTimeout = Integer.parseInt(CATSConfig.getProperty("ELEMENT_TIME_OUT"));
    int elementPolling = Integer.parseInt(CATSConfig.getProperty("ELEMENT_POLLING_TIME"));

    /**
     * Built only when a live session is required. Every lookup below that calls fluentWait.until
     * throws NullPointerException if it was never built.
     */
    public Wait<WebDriver> fluentWait;

    public boolean youCanGotoNextStep = false;

    /**
     * Scratch fields written by the deprecated highlightElement; highlightError declares locals
     * with the same names, so it leaves these fields untouched.
     */
    int iActualXCoordinate, iActualYCoordinate, iActualHeight, iActualWidth;
    int iRelativeXCoordinate, iRelativeYCoordinate, iRelativeHeight, iRelativeWidth;

    /**
     * Stays null when loading fails, because both constructors only log the IOException and carry
     * on.
     */
    public Properties prop;
    String sExcptn = "Exception occured";

    /**
     * Sets up no driver and no wait, so only code that does not touch driver or fluentWait can run
     * on an instance made this way.
     */
    public Action(ActionReportVO action) {
        this.action = action;

        try {
            prop = PropertiesCache.loadProperties((CATSGlobal.configFolderLocation) + File.separator + "CATSConfig.properties");
        } catch (FileNotFoundException f) {
            catsLogger.info("Cannot find CatsConfig.properties");
            catsLogger.error(sExcptn, f);
        } catch (IOException e) {
            catsLogger.info("Cannot read CatsConfig.properties");
            catsLogger.error(sExcptn, e);
        }
    }

    /**
     * Validates the session before building the wait. A session id of null means the driver was
     * never started or has already quit, so it is rejected up front rather than at the first find.
     */
    public Action(ActionReportVO action, boolean driverRequired) throws DriverNotInitializedException {
        this.action = action;
        driver = action.getActionInput().getDriver();
        // SERVICE steps, and callers that pass driverRequired as false, skip both the session
        // check and the wait. Their driver field may then be null.
        if (!action.getChannel().equalsIgnoreCase("SERVICE") && driverRequired) {
            if (driver == null || driver.getSessionId() == null) {
                throw new DriverNotInitializedException("Selenium Driver is not Initialized.");
            }
            // The wait polls every elementPolling seconds for at most elementTimeout seconds. For
            // example, with a timeout of 10 and polling of 2, it checks about five times before
            // throwing TimeoutException.
            fluentWait = new FluentWait(driver).withTimeout(elementTimeout, TimeUnit.SECONDS)
                    .pollingEvery(elementPolling, TimeUnit.SECONDS);
        }
        try {
            prop = PropertiesCache.loadProperties((CATSGlobal.configFolderLocation) + File.separator + "CATSConfig.properties");
        } catch (FileNotFoundException f) {
            catsLogger.info("Cannot find CatsConfig.properties");
            catsLogger.error(sExcptn, f);
        } catch (IOException e) {
            catsLogger.info("Cannot read CatsConfig.properties");
            catsLogger.error(sExcptn, e);
        }
    }

    /**
     * Repeats the constructor's session check on each call, so it also catches a session that
     * ended after construction.
     */
    protected RemoteWebDriver getDriver() throws DriverNotInitializedException {
        if (driver == null || driver.getSessionId() == null) {
            throw new DriverNotInitializedException("Selenium Driver is not Initialized.");
        }
        return driver;
    }

    /**
     * Returns true or false based on if an element is exists.
     *
     * @param objLocator the locator details of the element
     * @return boolean true or false
     * @throws Exception
     */
    public synchronized boolean isElementExist(LocatorVO objLocator) throws Exception {
            // The lookup runs without highlighting. A missing element surfaces as
            // NoSuchElementException from getElementByObjectRef rather than as false.
            element = getElementByObjectRef(objLocator, false);
            if (element != null) {
                return true;
            }
            return false;
    }

    /**
     * Returns the element found for the given locator and highlights it.
     *
     * @param objLocator the path from where to fetch element
     * @return the element found
     * @throws Exception
     */
    public synchronized WebElement getElementByObjectRef(ObjectRepository objLocator) throws Exception {

        return getElementByObjectRef(objLocator, true);

    }

    /**
     * Tries each candidate locator in getElementLocators order until one resolves, and returns one
     * element from its matches. A TimeoutException on one locator moves on to the next, so the
     * worst case waits once per locator: with a timeout of 10 seconds and three locators that all
     * fail, the call takes about 30 seconds before throwing NoSuchElementException. Other
     * exceptions from the wait propagate to the caller.
     */
    public synchronized WebElement getElementByObjectRef(ObjectRepository objLocator, boolean highLight) throws Exception {

        WebElement webElement = null;
        List<WebElement> webElements = null;
        // The condition comes from the suite-wide report wrapper, keyed by suite name, and is
        // matched case-insensitively. Null is treated as empty so that it falls to the default
        // branch.
        String expectedCondition = CATSReportGenerationWrapper2.getInstance(action.getActionInput().getSuiteName()).getExpectedCondition();
        expectedCondition = expectedCondition == null ? "" : expectedCondition;
        // Each iteration rebuilds validLocators and locatorsString as a side effect of
        // getElementLocators.
        for (By locatorBy : getElementLocators(objLocator)) {
            try {
                switch (expectedCondition.toLowerCase()) {
                    case "presenceofelementlocated": {
                        webElements = fluentWait.
                                until(ExpectedConditions.presenceOfAllElementsLocatedBy(locatorBy));
                        webElement = webElements.get(0);
                    }
                    break;
                    case "clickable":
                    // Both spellings share one branch. It prefers the first match that is
                    // displayed and enabled, and only then asks findClickAbleElement to wait for
                    // clickability.
                    case "elementtobeclickable": {
                        webElements = fluentWait.
                                until(ExpectedConditions.presenceOfAllElementsLocatedBy(locatorBy));
                        // The list is never empty here, because presenceOfAllElementsLocatedBy
                        // keeps waiting until at least one match exists.
                        webElement = webElements.stream().filter(x -> x.isDisplayed() && x.isEnabled()).findFirst().orElseGet(() -> null);
                        if (webElement == null) {
                            webElement = findClickAbleElement(webElements);
                        }
                    }
                    break;
                    case "presence": {
                        webElements = fluentWait.
                                until(ExpectedConditions.presenceOfAllElementsLocatedBy(locatorBy));
                        webElement = webElements.get(0);
                    }
                    break;
                    // Covers the empty condition and any unrecognised value. It prefers the first
                    // displayed match and otherwise takes the first match in document order.
                    default: {
                        webElements = fluentWait.
                                until(ExpectedConditions.presenceOfAllElementsLocatedBy(locatorBy));
                        webElement = webElements.stream().filter(x -> x.isDisplayed()).findFirst().
                                orElseGet(() -> null);
                        if (webElement == null) {
                            webElement = webElements.get(0);
                        }
                    }
                    break;
                }
                // Records the locator that succeeded, so getElement, getElements and findElement
                // reuse it instead of starting again from the first candidate.
                objLocator.setFoundObject(locatorBy);
                if (webElements == null) {
                    continue;
                } else {
                    break;
                }

            } catch (TimeoutException e) {
                // Moves on to the next candidate. webElement stays null unless a later locator
                // succeeds.
                continue;
            }
        }
        // Reached with null when the object has no locators at all, or when every candidate timed
        // out.
        if (webElement == null) {
            throw new NoSuchElementException("Element Does Not Exist");
        }
        // When several elements match, only a log line notes it; the element chosen by the branch
        // above is still returned.
        if (webElements != null && webElements.size() > 1) {
            catsLogger.info("More than one object is matching for giving locator");
        }
        // The strategy name comes from the Selenium By subclass name, for example ById becomes Id
        // and ByXPath becomes XPath.
        catsLogger.info((locatorsString != null ? locatorsString : objLocator) +
                " Found Using " + objLocator.getFoundObject().getClass().getSimpleName().replaceFirst("By", ""));
        // Highlighting goes through HighlightElementCommand with the shared driver. isElementExist
        // skips it by passing false.
        if (highLight)
            new HighlightElementCommand(webElement, driver).execute();
        return webElement;
    }

    /**
     * Waits for clickability only when there is more than one candidate. Each candidate gets the
     * full fluent timeout, and the first that becomes clickable is returned.
     */
    private synchronized WebElement findClickAbleElement(List<WebElement> webElements) {
        WebElement webElement = null;
        // A single candidate is returned as it is, without waiting for clickability.
        if (webElements.size() > 1) {
            for (WebElement webElement1 : webElements) {
                try {
                    webElement = fluentWait.
                            until(ExpectedConditions.elementToBeClickable(webElement1));
                    return webElement;
                } catch (Exception e) {
                    // not clickable, try the next candidate
                }
            }
        }
        // Falls back to the first element when no candidate became clickable. An empty list yields
        // null.
        if (!webElements.isEmpty()) {
            webElement = webElements.get(0);
        }
        return webElement;
    }

    /**
     * Returns the list of elements matching the first locator that finds any.
     *
     * @param objLocator the locator details of the elements
     * @return the elements found
     * @throws Exception
     */

    public synchronized List<WebElement> isElementExistForList(ObjectRepository objLocator) throws Exception {
        // Returns all matches of the first locator whose first element becomes visible. If the
        // object has no locators, the loop does nothing and the thrown exception carries a null
        // message.
        int elementsCount = 0;
        String exceptionMsg = null;
        List<WebElement> webElement = null;
        for (By locatorBy : getElementLocators(objLocator)) {
            // As in getElementByObjectRef, a TimeoutException here moves on to the next locator;
            // other failures are rethrown.
            try {
                // Only the first matching element has to be visible. The count below then includes
                // hidden matches too.
                element = fluentWait.until(ExpectedConditions.visibilityOfElementLocated(locatorBy));
                // findElements does not wait. It runs right after the visibility wait succeeds, so
                // the count is at least one unless the page changes in between.
                elementsCount = driver.findElements(locatorBy).size();
                if (elementsCount > 0) {
                    objLocator.setFoundObject(locatorBy);
                    // Runs a second query for the list that is returned, separate from the count
                    // above.
                    webElement = driver.findElements(locatorBy);
                    if (elementsCount > 1) {
                        catsLogger.info("Warning: Locator " + locatorBy.toString().replaceAll("By\\.", "") + " returned more than one elements.");
                    }
                    break;
                }
            } catch (NoSuchElementException | TimeoutException e) {
                exceptionMsg = e.getMessage();
            } catch (Exception e) {
                throw e;
            }

        }
        // The message comes from the last locator that failed.
        if (elementsCount == 0) {
            throw new NoSuchElementException(exceptionMsg);
        }
        catsLogger.info((locatorsString != null ? locatorsString : objLocator) + " Found Using " + objLocator.getFoundObject().getClass().getSimpleName().replaceFirst("By", ""));
        // Highlights the first visible match stored by the wait, not every element in the list.
        new HighlightElementCommand(element, driver).execute();
        return webElement;
    }

    /**
     * Draws a green box around the element for about 50 milliseconds using injected JavaScript.
     * Stale-element and any other exceptions are only logged, so highlighting never fails a step.
     */
    @Deprecated
    public void highlightElement(WebElement element) {
        try {

            Point elementPoint = element.getLocation();

            // Get X and Y coordinates from point
            iActualXCoordinate = elementPoint.x;
            iActualYCoordinate = elementPoint.y;

            // Subtract 10 from each coordinate for better appearance
            iRelativeXCoordinate = iActualXCoordinate - 10;
            // Together with the +20 on each size, this leaves a 10-pixel margin on every side. For
            // example, an element at (100, 50) that is 200 by 30 gets a box at left 90, top 40,
            // 220 wide and 50 high.
            iRelativeYCoordinate = iActualYCoordinate - 10;

            // Get dimensions of the object
            Dimension elementDimensions = element.getSize();

            // Get height and width of the object
            iActualHeight = elementDimensions.getHeight();
            iActualWidth = elementDimensions.getWidth();

            // Add 20 to both height and width for better appearance
            iRelativeHeight = iActualHeight + 20;
            // Page coordinates from getLocation are used with absolute positioning, and zIndex
            // 99999 keeps the box above most page content.
            iRelativeWidth = iActualWidth + 20;


            // Set focus on the element
            ((JavascriptExecutor) driver).executeScript("arguments[0].focus()", element);

            // Wait for 70 milliseconds before creating a rectangle
            Thread.sleep(70);

            // Build a string of parameters required to create a rectangle element around the input element 
            StringBuilder jsScript = new StringBuilder("var div = document.createElement('div');");
            jsScript.append("div.style.width = '").append(iRelativeWidth).append("px';");
            jsScript.append("div.style.height = '").append(iRelativeHeight).append("px';");
            jsScript.append("div.style.background = 'transparent';");
            jsScript.append("div.style.border = '5px solid green';");

            jsScript.append("div.style.position = 'absolute';");
            jsScript.append("div.style.left = '").append(iRelativeXCoordinate).append("px';");
            jsScript.append("div.style.top = '").append(iRelativeYCoordinate).append("px';");
            jsScript.append("div.style.zIndex = '99999';");
            jsScript.append("div.id = 'highlightBorder';");

            // Draw a rectangle with above properties
            jsScript.append("document.body.appendChild(div);");

            // Execute above generated string
            ((JavascriptExecutor) driver).executeScript(jsScript.toString());

            // Removal finds the box by its id highlightBorder, so a single box is expected on the
            // page at a time.
            Thread.sleep(50);
            // Remove the rectangle after 50 milliseconds
            ((JavascriptExecutor) driver).executeScript("var child=document.getElementById('highlightBorder');child.parentNode.removeChild(child);");
        } catch (StaleElementReferenceException e) {
            catsLogger.info("Highlightion not possible due to page state changes " + e.getMessage());
        } catch (Exception e) {
            catsLogger.info("Error during highlightion " + e.getMessage());
        }
    }

    /**
     * Same box geometry as highlightElement, but with a red border and roughly 100 milliseconds of
     * display. The deviceName parameter is not read in the body.
     */
    public void highlightError(WebElement element, String deviceName) {
        try {

            Point elementPoint = element.getLocation();
            // These locals shadow the instance fields of the same names, leaving the shared
            // coordinate fields unchanged.
            int iActualXCoordinate = elementPoint.x;
            int iActualYCoordinate = elementPoint.y;

            int iRelativeXCoordinate = iActualXCoordinate - 10;
            int iRelativeYCoordinate = iActualYCoordinate - 10;
// Get dimensions of the object
            Dimension elementDimensions = element.getSize();

            int iActualHeight = elementDimensions.getHeight();
            int iActualWidth = elementDimensions.getWidth();


            int iRelativeHeight = iActualHeight + 20;
            int iRelativeWidth = iActualWidth + 20;


            ((JavascriptExecutor) driver).executeScript("arguments[0].focus()", element);

            // Gives focus time to scroll the element into view before its box is drawn.
            Thread.sleep(50);

            //Highlight the defect
            StringBuilder jsScript = new StringBuilder("var div = document.createElement('div');");
            jsScript.append("div.style.width = '").append(iRelativeWidth).append("px';");
            jsScript.append("div.style.height = '").append(iRelativeHeight).append("px';");
            jsScript.append("div.style.background = 'transparent';");

            jsScript.append("div.style.border = '5px solid red';");
            jsScript.append("div.style.position = 'absolute';");
            jsScript.append("div.style.left = '").append(iRelativeXCoordinate).append("px';");
            jsScript.append("div.style.top = '").append(iRelativeYCoordinate).append("px';");
            jsScript.append("div.style.zIndex = '99999';");
            jsScript.append("div.id = 'highlightBorder';");


            jsScript.append("document.body.appendChild(div);");

            ((JavascriptExecutor) driver).executeScript(jsScript.toString());

            // Together with the next sleep, this keeps the red box visible for about 100
            // milliseconds before removal.
            Thread.sleep(50);

            Thread.sleep(50);
            ((JavascriptExecutor) driver).executeScript("var child=document.getElementById('highlightBorder');child.parentNode.removeChild(child);");
        } catch (StaleElementReferenceException e) {
            catsLogger.info("Highlightion not possible due to page state changes " + e.getMessage());
        } catch (Exception e) {
            catsLogger.error(sExcptn, e);
            catsLogger.info("Error during highlightion ");
        }
    }

    /**
     * Waits for a link with this exact visible text. Timeouts, a missing element and any other
     * exception all map to false, so the method does not throw.
     */
    public boolean isLinkExist(String linktext) {
        boolean flag;
        try {
            catsLogger.info("Expected link text: " + linktext);
            // Highlighting runs only after the wait succeeds, and the found link is kept in the
            // shared element field.
            element = fluentWait.until(ExpectedConditions.visibilityOfElementLocated(By.linkText(linktext)));
            new HighlightElementCommand(element, driver).execute();
            catsLogger.info("Is link exist : " + true);
            flag = true;
        } catch (TimeoutException e) {
            catsLogger.error("Timeout during explicit wait of link");
            flag = false;
        } catch (NoSuchElementException e) {
            catsLogger.error("IsElement exist : false" + "\n" + sExcptn + ":", e);
            flag = false;
        } catch (Exception e) {
            catsLogger.error("Element not exist :" + e.getMessage() + "\n" + sExcptn + ":", e);
            flag = false;
        }
        return flag;
    }

    /**
     * Only NoSuchElementException maps to false. A TimeoutException from the wait is rethrown to
     * the caller, unlike in isLinkExist.
     */
    public boolean isPartialLinkExist(String partialLinktext) throws Exception {

        try {
            element = fluentWait.until(ExpectedConditions.visibilityOfElementLocated(By.partialLinkText(partialLinktext)));
            new HighlightElementCommand(element, driver).execute();
            return true;
        } catch (NoSuchElementException e) {
            return false;
        } catch (Exception e) {
            throw e;
        }
    }

    public synchronized boolean isTextExist(String text) {
        boolean flag = false;

        // A plain, case-sensitive substring search over the whole page source, with no wait, so
        // text loaded later is not seen.
        flag = driver.getPageSource().contains(text);

        return flag;
    }

    public String getElementText(LocatorVO objLocator) throws Exception {
        String verifyElement = null;
        // A single direct find with no wait and no fallback locators. A missing element throws
        // NoSuchElementException to the caller.
        verifyElement = driver.findElement(new GetByCommand(objLocator).getBy()).getText();
        return verifyElement;
    }

    public synchronized boolean isElementEnabled(LocatorVO objLocator) {
        boolean flag;

        try {
            // Any failure, including the element not being found, is logged at debug level and
            // reported as not enabled.
            flag = driver.findElement(new GetByCommand(objLocator).getBy()).isEnabled();
        } catch (Exception e) {
            catsLogger.debug("Exception occurred: ", e);
            flag = false;
        }

        return flag;
    }

    /**
     * Returns null if building the string fails, after logging the error.
     */
    public String getTimeStampValue() {
        String systime = null;
        try {
            Calendar cal = Calendar.getInstance();
            Date time = cal.getTime();
            String timestamp = time.toString();
            // Date.toString gives a time such as 12:05:33, which becomes 12-05-33. The result
            // contains no colons but still has spaces.
            systime = timestamp.replace(":", "-");
        } catch (Exception e) {
            catsLogger.error("Exception to get TimeStamp", e);
        }
        return systime;
    }

    /**
     * No wait. Throws NoSuchElementException when the link text is absent.
     */
    public WebElement getClickElement(String linkText) {
        return driver.findElement(By.linkText(linkText));
    }

    /**
     * Returns true only for a visible element. UnreachableBrowserException is rethrown, while any
     * other failure is logged and yields false.
     */
    public boolean isMobileElementExist(LocatorVO objLocator) throws UnreachableBrowserException {
        try {
            element = fluentWait.until(ExpectedConditions.
                    visibilityOfElementLocated(new GetByCommand(objLocator).getBy()));
            if (element.isDisplayed()) {
                catsLogger.info("IsElement exist : " + true);
                return true;
            } else {
                catsLogger.error("IsElement exist : " + false);
                return false;
            }
        } catch (UnreachableBrowserException e) {
            // Caught before WebDriverException because it is a subclass of it. Otherwise the lost
            // browser would be swallowed as a plain not-found result.
            catsLogger.info(CATSEnums.BROWSER_FAILURE.getMessage());
            throw e;
        } catch (WebDriverException e) {
            catsLogger.error("Mobile Object not found :" + e.toString() + sExcptn, e);
        } catch (Exception e) {
            catsLogger.error("Mobile Element not exist" + sExcptn, e);
        }
        return false;
    }

    /**
     * Same wait as isMobileElementExist, but it treats a successful visibility wait as enough and
     * does not check isDisplayed again.
     */
    public boolean isMobileElementPresent(LocatorVO objLocator) {
        try {
            element = fluentWait.until(ExpectedConditions.visibilityOfElementLocated(new GetByCommand(objLocator).getBy()));
            catsLogger.info("IsElement present : " + true);
            return true;
        } catch (UnreachableBrowserException e) {
            catsLogger.info(CATSEnums.BROWSER_FAILURE.getMessage());
            throw e;
        } catch (NoSuchElementException | TimeoutException e) {
            // The cast is valid because both caught types extend WebDriverException.
            catsLogger.error("Mobile Object not found :" + ((WebDriverException) e).toString());
        } catch (Exception e) {
            catsLogger.error("Mobile Element not exist");
        }
        return false;
    }

    /**
     * Link-text variant of the mobile checks. Only a lost browser propagates; every other failure
     * returns false.
     */
    public synchronized boolean isMobileLinkExist(String linktext) {
        try {
            catsLogger.info("Expected link text: " + linktext);
            element = fluentWait.until(ExpectedConditions.visibilityOfElementLocated(By.linkText(linktext)));
            catsLogger.info("isMobileLinkExist : " + true);
            return true;
        } catch (UnreachableBrowserException e) {
            catsLogger.info(CATSEnums.BROWSER_FAILURE.getMessage());
            throw e;
        } catch (NoSuchElementException | TimeoutException e) {
            catsLogger.error("Mobile Object not found :: " + ((WebDriverException) e).toString());
        } catch (Exception e) {
            catsLogger.error("Mobile Element not exist");
        }
        return false;
    }

    public synchronized boolean isMobileTextExist(String text) {
        try {
            catsLogger.info("Expected text: " + text);
            // No wait is applied. A lost browser is rethrown, and any other failure while reading
            // the page source yields false.
            return driver.getPageSource().contains(text);
        } catch (UnreachableBrowserException e) {
            catsLogger.info(CATSEnums.BROWSER_FAILURE.getMessage());
            throw e;
        } catch (TimeoutException e) {
            catsLogger.error("Mobile Object not found :: " + e.toString());
        } catch (Exception e) {
            catsLogger.error("Mobile Element not exist");
        }
        return false;

    }

    /**
     * Partial-link-text variant with the same failure mapping as isMobileLinkExist.
     */
    public synchronized boolean isMobilePartialLinkExist(String linktext) {
        try {
            element = fluentWait.until(ExpectedConditions.visibilityOfElementLocated(By.partialLinkText(linktext)));
            catsLogger.info("isMobilePartialLinkExist : " + true);
            return true;
        } catch (UnreachableBrowserException e) {
            catsLogger.info(CATSEnums.BROWSER_FAILURE.getMessage());
            throw e;
        } catch (NoSuchElementException | TimeoutException e) {
            catsLogger.error("Mobile Object not found :: " + ((WebDriverException) e).toString());
        } catch (Exception e) {
            catsLogger.error("Mobile Element not exist");
        }
        return false;

    }

    /**
     * Returns the same RemoteWebDriver field as getDriver, but without the session check.
     */
    public RemoteWebDriver getMobileDriver() {
        return this.driver;
    }

    /**
     * <b><u>DESCRIPTION</u></b>
     * Method to retrieve the suitable locator for the element.
     * <p>
     * Uses the already found locator, or else the first entry of
     * {@link #validLocators}, rebuilding that list from the {@link ObjectRepository}.
     *
     *
     * @param objLocator
     * @return Element found by the known locator type
     */
    protected By getElement(ObjectRepository objLocator) {
        // Prefers the locator that last succeeded, then the first candidate built for this object.
        // An empty list yields null. The recursion stops after one step because getElementLocators
        // always leaves validLocators non-null.
        if (objLocator.getFoundObject() != null) {
            return objLocator.getFoundObject();
        }
        getElementLocators(objLocator);
        if (validLocators != null) {
            if (!validLocators.isEmpty()) {
                return validLocators.get(0);
            }
            return null;
        }
        getElementLocators(objLocator);
        return getElement(objLocator);
    }

    /**
     * @param objLocator the object details
     * @return the list of locators for the element
     */
    protected List<By> getElementLocators(ObjectRepository objLocator) {
        // Builds the candidate list in a fixed order: id, xpath, CSS selector, name, class name,
        // link text, tag name, then partial link text. Null or empty attributes are skipped. The
        // list and locatorsString are replaced on every call, which affects later getElement calls
        // and log lines.
        validLocators = new ArrayList<>();
        String locatorString = objLocator.getHtmlId();
        if (locatorString != null && !locatorString.isEmpty()) {
            validLocators.add(By.id(locatorString));
        }
        locatorString = objLocator.getXpath();
        if (locatorString != null && !locatorString.isEmpty()) {
            validLocators.add(By.xpath(locatorString));
        }
        locatorString = objLocator.getCssSelector();
        if (locatorString != null && !locatorString.isEmpty()) {
            validLocators.add(By.cssSelector(locatorString));
        }
        locatorString = objLocator.getName();
        if (locatorString != null && !locatorString.isEmpty()) {
            validLocators.add(By.name(locatorString));
        }
        locatorString = objLocator.getClassName();
        if (locatorString != null && !locatorString.isEmpty()) {
            validLocators.add(By.className(locatorString));
        }
        locatorString = objLocator.getLinkText();
        if (locatorString != null && !locatorString.isEmpty()) {
            validLocators.add(By.linkText(locatorString));
        }
        locatorString = objLocator.getTagName();
        if (locatorString != null && !locatorString.isEmpty()) {
            validLocators.add(By.tagName(locatorString));
        }
        locatorString = objLocator.getPartialLinkText();
        if (locatorString != null && !locatorString.isEmpty()) {
            validLocators.add(By.partialLinkText(locatorString));
        }

        // The dynamic property is only added to the log text; it adds no locator.
        String dp = objLocator.getDynamicProperty();
        if (dp != null && !dp.isEmpty()) {
            dp = " Dynamic Property= " + dp;
        } else {
            dp = "";
        }

        // For example, an id of login plus an xpath of //a prints as [By.id: login, By.xpath:
        // //a]. After the replacements this becomes Locators [id= login, xpath= //a].
        locatorsString = "Locators " + validLocators.toString().replaceAll("By\\.", "").replaceAll(":\\s", "= ") + dp;

        return validLocators;
    }

    /**
     * Uses the remembered or first candidate locator with no wait, so an absent element gives an
     * empty list rather than an exception. Exceptions are logged and rethrown.
     */
    public synchronized List<WebElement> getElements(LocatorVO objLocator) {

        try {
            // Because getElement prefers the locator that last succeeded, a prior
            // getElementByObjectRef call decides which strategy is used here.
            return driver.findElements(getElement(objLocator));
        } catch (Exception e) {
            catsLogger.error("Caught exception during get elements:" + e.getMessage());
            throw e;
        }
    }

    /**
     * Finds a single element matching the given criteria
     *
     * @param objLocator the element criteria details
     * @return a single element matching the given criteria
     */
    public WebElement findElement(LocatorVO objLocator) {
        // Each call writes these diagnostic lines at error level, whichever branch is taken.
        catsLogger.error("IOS DEBUG: INSIDE FINDELEMENTS()");
        catsLogger.error("IOS DEBUG:" + objLocator.getPredicate());
        // The iOS predicate path runs only when the driver really is an IOSDriver and a non-empty
        // predicate is set. Otherwise the usual locator chain applies, with no wait.
        if (driver instanceof IOSDriver && objLocator.getPredicate() != null && !objLocator.getPredicate().isEmpty()) {
            catsLogger.error("IOS DEBUG: IOSDRIVER");
            return ((IOSDriver) driver).findElementByIosUIAutomation(objLocator.getPredicate());
        } else {
            return driver.findElement(getElement(objLocator));
        }
    }

    /**
     * @param locator the element details
     * @return true when successful for find out the element
     */
    protected boolean isClickable(LocatorVO locator) {
        try {
            By locatorBy = new GetByCommand(locator).getBy();
            // ExpectedConditions either returns an element or the wait throws. A timeout therefore
            // reaches the catch below and yields false.
            WebElement element1 = fluentWait.until(ExpectedConditions.elementToBeClickable(locatorBy));
            if (element1 == null) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            catsLogger.info("Exception occurred: ", e);
            return false;
        }
    }

    /**
     * @param xCoOrdinate the x co-ordinate of the element
     * @param yCoOrdinate the y co-ordinate of the element
     * @return true if co-ordinate exist
     */
    protected boolean isMobileCoOrdinateExist(String xCoOrdinate, String yCoOrdinate) {
        // True whenever AppUtils.getPoint returns a point whose text is not empty. Any exception
        // from parsing the strings is logged and yields false.
        try {
            PointOption<?> pointPresent = AppUtils.getPoint(xCoOrdinate, yCoOrdinate);
            if (pointPresent.toString().isEmpty() || pointPresent.toString().equals("")) {
                return false;
            }
            return true;
        } catch (Exception e) {
            catsLogger.info("Exception occurred: ", e);
            return false;
        }


    }

    /**
     * Expects four values separated by semicolons, as x1;y1;x2;y2. For example, 10;20;30;40 checks
     * the points (10, 20) and (30, 40).
     */
    protected boolean isMobileCoOrdinateExist(String Xco2Yco) {

        // The split runs outside the try, so a null argument throws NullPointerException to the
        // caller.
        List<String> datalist = Arrays.asList(Xco2Yco.split(";"));

        try {
            // With fewer than four parts, get throws IndexOutOfBoundsException, which is caught
            // below and returns false. The second point is checked only when the first passes.
            if (!isMobileCoOrdinateExist(datalist.get(0), datalist.get(1)) || !isMobileCoOrdinateExist(datalist.get(2), datalist.get(3))) {
                return false;
            }
            return true;
        } catch (Exception e) {
            catsLogger.info("Exception occurred: ", e);
            return false;
        }
    }

    /**
     * @param xCoOrdinate the x co-ordinate of the element
     * @param yCoOrdinate the y co-ordinate of the element
     * @return true if co-ordinate exist
     */
    protected boolean isMobileCoOrdinateExist(int xCoOrdinate, int yCoOrdinate) {
        // Integer form of the string check, with the same rule: the point's text must not be empty
        // and no exception may occur.
        try {
            PointOption<?> pointPresent = AppUtils.getPoint(xCoOrdinate, yCoOrdinate);
            if (pointPresent.toString().isEmpty() || pointPresent.toString().equals("")) {
                return false;
            }
            return true;
        } catch (Exception e) {
            catsLogger.info("Exception occurred: ", e);
            return false;
        }


    }

    /**
     * Config is looked up per suite through the same report wrapper that supplies the expected
     * condition used in getElementByObjectRef.
     */
    protected Config getConfigInfo() {
        return CATSReportGenerationWrapper2.getInstance(action.getActionInput().getSuiteName()).getConfigInfo();
    }

    /**
     * The cast throws ClassCastException when the driver is not that Appium type. The same holds
     * for the Android and generic mobile casts below.
     */
    protected IOSDriver<?> iosDriver() {
        return (IOSDriver) driver;
    }

    protected AndroidDriver<?> androidDriver() {
        return (AndroidDriver) driver;
    }

    protected MobileDriver<?> mobileDriver() {
        return (MobileDriver) driver;
    }

    /**
     * Checks against the package name from the suite config.
     */
    protected boolean checkAppInstalled(AndroidDriver<?> appDriver) {
        return appDriver.isAppInstalled(getConfigInfo().getPackagename());
    }

    /**
     * Checks against the bundle id from the suite config.
     */
    protected boolean checkAppInstalled(IOSDriver<?> appDriver) {
        return appDriver.isAppInstalled(getConfigInfo().getBundleid());

    }

    /**
     * Besides null, any driver whose string form contains the text null counts as absent, such as
     * one that prints a null session id.
     */
    public boolean isDriverNull(RemoteWebDriver driverObject) {
        return driverObject == null || driverObject.toString().contains("null");
    }
}

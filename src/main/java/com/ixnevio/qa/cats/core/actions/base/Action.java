/*
 * Provides the shared base for test-step actions: it holds the step's report record, the suite's
 * config and a Selenium or Appium driver, and turns an object-repository entry into an ordered
 * list of locators that are tried one by one under a fluent wait. The two-argument constructor
 * must run before any wait-based lookup, since only it checks the driver, adds a step marker to
 * the proxy's HAR log when proxying is on, and builds fluentWait. Lookups share the element,
 * validLocators and locatorsString fields, and many of them are synchronized on the instance. It
 * also builds and caches Hibernate session factories and runs native SQL through them: either one
 * static factory shared by every instance, or per-suite factories keyed by a connection id in
 * CATSMap.
 */
package com.ixnevio.qa.cats.core.actions.base;

import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.actions.util.HibernateUtility;
import com.ixnevio.qa.cats.core.actions.util.WebProxy;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.utils.CATSMap;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo2.Config;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import io.appium.java_client.MobileBy;
import io.appium.java_client.MobileDriver;
import io.appium.java_client.MobileElement;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.android.AndroidElement;
import io.appium.java_client.ios.IOSDriver;
import io.appium.java_client.ios.IOSElement;
import io.appium.java_client.touch.offset.PointOption;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.lightbody.bmp.core.har.Har;
import net.lightbody.bmp.core.har.HarEntry;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.boot.Metadata;
import org.hibernate.boot.MetadataSources;
import org.hibernate.boot.registry.StandardServiceRegistry;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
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

public abstract class Action implements IAction {

	protected static CATSLogger catsLogger = CATSLogger
			.getInstance(Action.class);

	/**
	 * Report record of the current step; both constructors read the suite name from its action
	 * input, and the proxy marker also uses the scenario, test case id, action name, channel and
	 * step number.
	 */
	protected ActionReportVO action = null;
	/**
	 * Last element found by the visibility-based lookups; each such call overwrites it, so its
	 * value only refers to the most recent lookup on this instance.
	 */
	protected WebElement element;
	protected MobileDriver<?> mobDriver;
	protected MobileElement mobElement;
	/**
	 * Rebuilt from scratch by every getElementLocators call; getElement reads it right after such
	 * a call to pick a fallback locator.
	 */
	private List<By> validLocators = null;
	/**
	 * Readable form of the last built locator list, used in the "Found Using" log lines; it stays
	 * null until getElementLocators first runs, and the log lines then fall back to the object's
	 * own toString.
	 */
	private String locatorsString = null;
	
	private String suiteName;
	/**
	 * Static, so the registry and the factory below are shared by all Action instances;
	 * getSessionFactory(boolean) replaces both and shutdown releases them.
	 */
	private static StandardServiceRegistry registry;

	private static SessionFactory sessionFactory = null;

	protected RemoteWebDriver driver;
	protected IOSDriver<?> iosDriver;
	protected IOSElement iosElement;
	protected Wait<IOSDriver> iosWait;

	protected AndroidDriver<?> androidDriver;
	protected AndroidElement androidElement;
	protected Wait<AndroidDriver> androidWait;
	
	/**
	 * Both values are parsed once per instance and count in seconds, as the FluentWait setup
	 * shows; a non-numeric property makes construction fail with NumberFormatException.
	 */
	int elementTimeout = Integer.parseInt(PropertiesCache.get("element.time.out"));
	int elementPolling = Integer.parseInt(PropertiesCache.get("element.polling.time"));
	/**
	 * Set only by the two-argument constructor, for non-service channels that require the driver;
	 * every method that calls fluentWait.until depends on that path having run.
	 */
	protected Wait<WebDriver> fluentWait  ;

	protected boolean youCanGotoNextStep = false;
	/**
	 * Written only by the deprecated highlightElement; highlightError computes the same values in
	 * locals instead.
	 */
	int iActualXCoordinate, iActualYCoordinate, iActualHeight, iActualWidth,
			iRelativeXCoordinate, iRelativeYCoordinate, iRelativeHeight,
			iRelativeWidth, i;
	String sExcptn = "Exception occured";

	/**
	 * Suite config taken at construction; getElementLocators uses its channel, browser and
	 * platform to decide which mobile-only locator types are added.
	 */
	protected Config browserConfigInfo = null;

	final static String EXCEPTION_OCCURRED = "Exception occurred: ";
	static final String MOB_ELEMENT_NOT_EXIST = "Mobile Element not exist";
	final static String MOB_OBJ_NOT_FOUND = "Mobile Object not found :: ";
	final static String MOBILE = "Mobile";

	/**
	 * Sets up only the report record and config, with no driver check and no wait, so it suits
	 * actions that never touch a browser or device.
	 */
	public Action(final ActionReportVO action) {
		this.action = action;
		browserConfigInfo = CATSReportGenerator.getInstance(
				action.getActionInput().getSuiteName()).getConfigInfo();
	}

	/**
	 * Takes the driver from the action input before any check, so service actions and actions with
	 * driverRequired false still get whatever driver is present, but without a fluentWait.
	 */
	public Action(final ActionReportVO action, boolean driverRequired) throws DriverNotInitializedException {
		this.action = action;
		browserConfigInfo = CATSReportGenerator.getInstance(
				action.getActionInput().getSuiteName()).getConfigInfo();
		driver = action.getActionInput().getDriver();
		// Comparing on the channel value means a null channel throws NullPointerException here
		// rather than being treated as non-service.
		if (!action.getChannel().equalsIgnoreCase("SERVICE") && driverRequired) {
			// A driver with no session id has no live session behind it, so it is rejected the
			// same way as a missing driver.
			if (driver == null || driver.getSessionId() == null) {
				throw new DriverNotInitializedException(
						"Selenium Driver is not Initialized.");
			}
			
			// The marker is skipped for the AnalyticsStart step and whenever proxying is not
			// enabled in the suite config.
			if ("yes".equalsIgnoreCase(browserConfigInfo.getProxyEnable()) && !action.getName().trim().equalsIgnoreCase("AnalyticsStart")) {
				Har har = null;
				HarEntry harEntry= new HarEntry();
				harEntry.setPageref("CATS-Step");
				// Packs the step identity into one braced, pipe-separated string, for example
				// suite "S1", scenario "Login", test case "TC01", action "Click" and step 3 give
				// "{S1|Login|TC01|Click|3}".
				harEntry.setComment("{"+action.getActionInput().getSuiteName()+"|"+action.getActionInput().getSecnarioName()+"|"+
									   action.getTestCaseId()+"|"+action.getName()+"|"+action.getActionInput().getStepNumber()+"}");
				
				WebProxy proxy =  CATSReportGenerator.getInstance(action.getActionInput().getSuiteName()).getWebProxy();
				// With no proxy or no HAR recorded yet, the marker is silently dropped and
				// construction continues.
				if(proxy!= null) {
					
					   har = proxy.getProxy().getHar();
					   if(har!= null) {
						   har.getLog().addEntry(harEntry);
					   }
				}
			}
			// The wait checks every elementPolling seconds until elementTimeout seconds pass; with
			// a timeout of 30 and polling of 2 it makes about 15 checks before throwing
			// TimeoutException.
			fluentWait = new FluentWait<WebDriver>(driver).withTimeout(elementTimeout, TimeUnit.SECONDS)
	        		.pollingEvery(elementPolling, TimeUnit.SECONDS);
		}
	}

	/**
	 * Applies the same live-session check as the constructor, so callers get
	 * DriverNotInitializedException rather than a failure from a dead session.
	 */
	protected RemoteWebDriver getDriver()
			throws DriverNotInitializedException {
		if (driver == null || driver.getSessionId() == null) {
			throw new DriverNotInitializedException(
					"Selenium Driver is not Initialized.");
		} else
			return driver;
	}

	/**
	 * isElementExist(): To check HTML Element exists in web page
	 * 
	 * @param objLocator
	 * @return boolean
	 * @throws Exception
	 */
	public synchronized boolean isElementExist(final LocatorVO objLocator)
			throws Exception {

		// The lookup runs without highlighting; when no locator matches, the
		// NoSuchElementException from getElementByObjectRef reaches the caller, so this returns
		// true or throws rather than returning false.
		element = getElementByObjectRef(objLocator,false);
		return (element != null);

	}

	public synchronized WebElement getElementByObjectRef(ObjectRepository objLocator) throws Exception {
		
		// Convenience form that highlights the element once it is found.
		return getElementByObjectRef(objLocator, true);
	}
	
	/**
	 * Finds the element using the first locator that matches, picking among the
	 * matches according to the suite's expected condition.
	 */
	public synchronized WebElement getElementByObjectRef(ObjectRepository objLocator, boolean highLight) throws Exception {
		WebElement webElement = null;
		List<WebElement> webElements = null;
		String expectedCondition = CATSReportGenerator.getInstance(action.getActionInput().getSuiteName()).getExpectedCondition();
		// A missing expected condition becomes an empty string, which falls through to the
		// default, visibility-preferring branch of the switch below.
		expectedCondition = (expectedCondition == null) ? "" : expectedCondition;
		expectedCondition = expectedCondition.toLowerCase();
		// Locators are tried in the order getElementLocators builds them: id, xpath, CSS, name,
		// class, link text, tag, partial link text, then the mobile-only kinds.
		for (By locatorBy : getElementLocators(objLocator)) {
			try {
				// Returns as soon as at least one element is present; a timeout is caught below
				// and leaves webElements null, so the loop moves on to the next locator.
				webElements = fluentWait.until(ExpectedConditions.presenceOfAllElementsLocatedBy(locatorBy));		  
				
				// With three matches where only the second is displayed, "presence" picks the
				// first, while the default branch picks the second; "clickable" also needs the
				// element to be enabled.
				switch (expectedCondition) {
					case "presenceofelementlocated":
					case "presence":
						webElement = webElements.get(0);break;
					case "elementtobeclickable":
					case "clickable":
						webElement = webElements.stream().filter(ele -> ele.isDisplayed() && ele.isEnabled()).findFirst().orElseGet(() -> null);;
						// When no match is both displayed and enabled, findClickAbleElement waits
						// for one to become clickable, falling back to the first match.
						webElement = (webElement == null) ? findClickAbleElement(webElements) : webElement; 
						break;
					default:
						webElement = webElements.stream().filter(WebElement::isDisplayed).findFirst().orElseGet(() -> null);
						// If none of the matches is displayed, the first one is still returned, so
						// the default branch never yields null once elements are present.
						webElement = webElement == null ? webElements.get(0) : webElement;
						break;
				} 
				
				// Records which locator worked on the repository object, so getElement and
				// findElement reuse it later without rebuilding the list.
				objLocator.setFoundObject(locatorBy);
				
			} catch (TimeoutException e) {
				catsLogger.console(e);
			}
			
			// The first locator that finds anything ends the search; later locators are never
			// tried, even when several matches make the pick ambiguous.
			if (webElements == null) {
				  
				continue;
			} else {
				  
				break;
			}
		}		
		// A null result means every locator timed out or the object had no locators, since any
		// non-empty match list yields an element in each branch.
		if (webElement == null) {
			throw new NoSuchElementException("Element Does Not Exist");
		} else {
			if (webElements != null && webElements.size() > 1) {
				
				catsLogger.info("More than one object is matching for giving locator");
			}
			// The suffix comes from the Selenium By subclass name, for example By.id gives the
			// class ById and the log reads "... Found Using Id".
			catsLogger.info(
					(locatorsString != null ? locatorsString : objLocator.toString())
							+ " Found Using "
							+ objLocator.getFoundObject().getClass().getSimpleName().replaceFirst("By", ""));
			if(highLight) {
				new HighlightElementCommand(webElement, driver).execute();
			}
			return webElement;
		} 
	}

	/**
	 * Returns the first clickable element of the list, or the first element if
	 * none becomes clickable.
	 */
	private synchronized WebElement  findClickAbleElement(List<WebElement> webElements) {
		// Waits on candidates only when there are several; a single element is returned as is, and
		// an empty list returns null.
		WebElement webElement = null;
		if(webElements.size() > 1) {
			for (WebElement webElement2 : webElements) {
				try {
					// Each candidate gets the full fluent timeout, so with three unclickable
					// elements and a 30-second timeout this can block for about 90 seconds before
					// falling back to the first.
					return  fluentWait.until(ExpectedConditions.elementToBeClickable(webElement2));
				} catch (Exception e) {
					catsLogger.console(e);
				}
			}
		}
		if(!webElements.isEmpty()) {
			return webElements.get(0);
		}
		return webElement;
	}
	/**
	 * Returns all elements matching the first locator that finds a visible element.
	 */
	public synchronized List<WebElement> isElementExistForList(final ObjectRepository objLocator) throws Exception {
		// Holds the message of the last lookup failure, which becomes the message of the exception
		// thrown when nothing is found; it keeps this default text only when the object has no
		// locators.
		int elementsCount = 0;
		String exceptionMsg = "Provide atleast one locator item to find the element";
		List<WebElement> webElement = null;
		// NoSuchElementException or a wait timeout moves on to the next locator. Any other
		// exception propagates and ends the search.
		for (By locatorBy : getElementLocators(objLocator)) {
			try {
				// The visible element found here is kept in the element field and is the only one
				// highlighted at the end, even when the list holds several.
				element = fluentWait.until(ExpectedConditions.visibilityOfElementLocated(locatorBy));
				elementsCount = driver.findElements(locatorBy).size();
				// The count comes from a separate findElements call after the wait, so a zero here
				// skips to the next locator.
				if (elementsCount <= 0) {
					continue;
				} else {
					objLocator.setFoundObject(locatorBy);
					// The list is fetched again with the same locator, and this second result is
					// what gets returned.
					webElement = driver.findElements(locatorBy);
					if (elementsCount > 1) {
						catsLogger.info("Warning: Locator "
								+ locatorBy.toString().replaceAll("By\\.", "")
								+ " returned more than one elements.");
					}
					break;
				}
			} catch (NoSuchElementException | TimeoutException e) {
				exceptionMsg = e.getMessage();
			} catch (Exception e){
				throw e;
			}
			
		}
		// With no locator producing a match, the search ends in a NullPointerException whose
		// message is the last failure or the default text above.
		if (elementsCount == 0) {
			throw new NullPointerException(exceptionMsg);
		} else {
			catsLogger.info(
					(locatorsString != null ? locatorsString : objLocator.toString())
					+ " Found Using "
					+ objLocator.getFoundObject().getClass().getSimpleName().replaceFirst("By", ""));
			new HighlightElementCommand(element, driver).execute();
			return webElement;
		}

	}

	@Deprecated
	public void highlightElement(WebElement element) {
		try {
			Point elementPoint = element.getLocation();
			iActualXCoordinate = elementPoint.x;
			iActualYCoordinate = elementPoint.y;
			iRelativeXCoordinate = iActualXCoordinate - 10;
			iRelativeYCoordinate = iActualYCoordinate - 10;
			Dimension elementDimensions = element.getSize();
			iActualHeight = elementDimensions.getHeight();
			iActualWidth = elementDimensions.getWidth();
			iRelativeHeight = iActualHeight + 20;
			iRelativeWidth = iActualWidth + 20;

			((JavascriptExecutor) driver).executeScript(
					"arguments[0].focus()", element);

			// The box is added only after a short pause following the focus call, and it is
			// removed again after a further 50 ms.
			Thread.sleep(70);
			((JavascriptExecutor) driver)
					.executeScript(
							"var div = document.createElement('div');div.style.width = '"
									+ iRelativeWidth
									+ "px';div.style.height = '"
									+ iRelativeHeight
									+ "px';div.style.background = 'transparent';div.style.border = " +
									"'5px solid green';div.style.position = 'absolute';div.style.left = '"
									+ iRelativeXCoordinate
									+ "px';div.style.top = '"
									+ iRelativeYCoordinate
									+ "px';div.style.zIndex = '99999';"
									+ "div.id = 'highlightBorder';document.body.appendChild(div);");
			Thread.sleep(50);
			((JavascriptExecutor) driver)
					.executeScript("var child=document.getElementById('highlightBorder');child.parentNode.removeChild(child);");

		} catch (StaleElementReferenceException e) {
			catsLogger
					.info("Highlightion not possible due to page state changes "
							+ e.getMessage());
		} catch (Exception e) {
			catsLogger.info("Error during highlightion " + e.getMessage());
		}
	}

	/**
	 * Briefly draws a red border around the given element.
	 */
	public void highlightError(WebElement element, String deviceName) {
		try {
			Point elementPoint = element.getLocation();
			int iActualXCoordinate = elementPoint.x;
			int iActualYCoordinate = elementPoint.y;
			int iRelativeXCoordinate = iActualXCoordinate - 10;
			int iRelativeYCoordinate = iActualYCoordinate - 10;
			Dimension elementDimensions = element.getSize();
			int iActualHeight = elementDimensions.getHeight();
			int iActualWidth = elementDimensions.getWidth();
			int iRelativeHeight = iActualHeight + 20;
			int iRelativeWidth = iActualWidth + 20;

			((JavascriptExecutor) driver).executeScript(
					"arguments[0].focus()", element);

			Thread.sleep(50);
			((JavascriptExecutor) driver)
					.executeScript(
							"var div = document.createElement('div');div.style.width = '"
									+ iRelativeWidth
									+ "px';div.style.height = '"
									+ iRelativeHeight
									+ "px';div.style.background = 'transparent';div.style.border = "
									+ "'5px solid red';div.style.position = 'absolute';div.style.left = '"
									+ iRelativeXCoordinate
									+ "px';div.style.top = '"
									+ iRelativeYCoordinate
									+ "px';div.style.zIndex = '99999';"
									+ "div.id = 'highlightBorder';document.body.appendChild(div);");
			Thread.sleep(50);
			Thread.sleep(50);
			((JavascriptExecutor) driver)
					.executeScript("var child=document.getElementById('highlightBorder');child.parentNode.removeChild(child);");

		} catch (StaleElementReferenceException e) {
			catsLogger
					.info("Highlightion not possible due to page state changes "
							+ e.getMessage());
		} catch (Exception e) {
			catsLogger.error(sExcptn, e);
			catsLogger.info("Error during highlightion ");
		}
	}

	/**
	 * isLinkExist(): To check HyperLink exists in web page
	 * 
	 * @param linktext
	 * @return boolean
	 */
	public boolean isLinkExist(final String linktext) {
		// Waits for a visible link with exactly this text and reports every failure, including a
		// timeout, as false rather than throwing.
		try {
			catsLogger.info("Expected link text: " + linktext);
			element = fluentWait.until(ExpectedConditions.visibilityOfElementLocated(By.linkText(linktext)));
			new HighlightElementCommand(element, driver).execute();
			catsLogger.info("Is link exist : true");
			return true;
		} catch (TimeoutException e) {
			catsLogger.error("Timeout during explicit wait of link");
			return false;
		} catch (NoSuchElementException e) {
			catsLogger.error("IsElement exist : false\nException occured:", e);
			return false;
		} catch (Exception e) {
			catsLogger.error("Element not exist :" + e.getMessage() + "\n"
					+ "Exception occured:", e);
			return false;
		}

	}

	/**
	 * isPartialLinkExist(): To check Partial HyperLink exists in web page
	 * 
	 * @param partialLinktext
	 * @return boolean
	 * @throws Exception
	 */
	public boolean isPartialLinkExist(final String partialLinktext)
			throws Exception {
		// Only NoSuchElementException maps to false; a wait timeout and every other exception are
		// rethrown to the caller.
		try {
			element = fluentWait.until(ExpectedConditions.visibilityOfElementLocated(By
					.partialLinkText(partialLinktext)));
			new HighlightElementCommand(element, driver).execute();
			return true;
		} catch (NoSuchElementException e) {
			return false;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * isTextExist(): To check particular text exist in web page
	 * 
	 * @param text
	 * @return boolean
	 */
	public synchronized boolean isTextExist(final String text) {
		
		//get web page source and check the given text exist
		return driver.getPageSource().contains(text);

	}

	/**
	 * Returns the text of the element found by the given locator.
	 */

	public String getElementText(LocatorVO objLocator) throws Exception {
		// Uses a direct findElement with no wait, so an absent element throws from the driver
		// instead of returning null.
		String  verifyElement = null;
	
			verifyElement = driver.findElement(new GetByCommand(objLocator).getBy()).getText();
		return verifyElement;
	}

	/** isElementEnabled(): To get Element is Enabled or not */

	public synchronized boolean isElementEnabled(LocatorVO objLocator) {
		// Any failure, including an absent element or a missing driver, yields false and is logged
		// only at debug level.
		boolean isEnabled;
		try {
			isEnabled = driver.findElement(new GetByCommand(objLocator).getBy()).isEnabled();
			return isEnabled;
		} catch (Exception e) {
			catsLogger.debug("Exception occurred: ", e);
			return false;
		}
	}

	/**
	 * Date.toString gives day, month, date, time, zone and year; replacing the colons turns a time
	 * such as 14:03:22 into 14-03-22, and the result is null if anything fails.
	 */
	public String getTimeStampValue() {
		String systime = null;
		try {
			Calendar cal = Calendar.getInstance();
			Date time = cal.getTime();
			String timestamp = time.toString();
			systime = timestamp.replace(":", "-");
		} catch (Exception e) {
			catsLogger.error("Exception to get TimeStamp", e);
		}
		return systime;
	}

	/**
	 * Exact link-text lookup without a wait; an absent link throws from the driver.
	 */
	public WebElement getClickElement(String linkText) {
		return driver.findElement(By.linkText(linkText));
	}

	/**
	 * isMobileElementExist(): To check HTML Element exists in mobile page in
	 * mobile automation.
	 * 
	 * @param objLocator
	 * @return boolean
	 * @exception UnreachableBrowserException
	 */
	public boolean isMobileElementExist(LocatorVO objLocator) throws UnreachableBrowserException {
		// Waits for visibility, then checks isDisplayed again on the returned element before
		// answering.
		try {
			element = fluentWait.until(ExpectedConditions.visibilityOfElementLocated(new GetByCommand(objLocator).getBy()));
			if (element.isDisplayed()) {
				catsLogger.info("IsElement exist : true");
				return true;
			} else {
				catsLogger.error("IsElement exist : false");
				return false;
			}
		} catch (UnreachableBrowserException e) {
			catsLogger.info(CATSEnums.BROWSER_FAILURE.getMessage());
			throw e;
		} catch (WebDriverException e) {
			catsLogger.error("Mobile Object not found :" + e.toString() + sExcptn, e);
		} catch (Exception e) {
			catsLogger.error(MOB_ELEMENT_NOT_EXIST + sExcptn, e);
		}
		return false;
	}

	/**
	 * isMobileElementPresent(): To check mobile element exists in mobile web
	 * page with any result states.
	 * 
	 * @param objLocator
	 * @return boolean
	 */
	public boolean isMobileElementPresent(LocatorVO objLocator) {
		// Only an unreachable browser propagates; a timeout, a missing element or any other
		// failure gives false.
		try {
			element = fluentWait.until(ExpectedConditions.visibilityOfElementLocated(new GetByCommand(objLocator)
					.getBy()));
			catsLogger.info("IsElement present : true");
			return true;
		} catch (UnreachableBrowserException e) {
			catsLogger.info(CATSEnums.BROWSER_FAILURE.getMessage());
			throw e;
		} catch (NoSuchElementException | org.openqa.selenium.TimeoutException e) {
			catsLogger.error("Mobile Object not found :" + e.toString());
			return false;
		} catch (Exception e) {
			catsLogger.error(MOB_ELEMENT_NOT_EXIST);
			return false;
		}

	}

	/**
	 * isMobileLinkExist(): To check Mobile HyperLink exists in mobile web page
	 * 
	 * @param linktext
	 */
	public synchronized boolean isMobileLinkExist(final String linktext) {
		// Same visibility wait as isLinkExist, but an unreachable browser is rethrown instead of
		// being reported as false.
		try {
			catsLogger.info("Expected link text: " + linktext);
			element = fluentWait.until(ExpectedConditions.visibilityOfElementLocated(By.linkText(linktext)));
			catsLogger.info("isMobileLinkExist : true");
			return true;
		} catch (UnreachableBrowserException e) {
			catsLogger.info(CATSEnums.BROWSER_FAILURE.getMessage());
			throw e;
		} catch (NoSuchElementException | org.openqa.selenium.TimeoutException e) {
			catsLogger.error(MOB_OBJ_NOT_FOUND + e.toString());
		} catch (Exception e) {
			catsLogger.error(MOB_ELEMENT_NOT_EXIST);
		}

		return false;

	}

	/**
	 * isMobileTextExist(): To check particular text exist in mobile web page
	 * 
	 * @param text
	 * @return boolean
	 */
	public synchronized boolean isMobileTextExist(final String text) {
		// Checks the raw page source, so text that is hidden or inside markup also counts; only an
		// unreachable browser propagates.
		try {
			catsLogger.info("Expected text: " + text);
			return driver.getPageSource().contains(text);
		} catch (UnreachableBrowserException e) {
			catsLogger.info(CATSEnums.BROWSER_FAILURE.getMessage());
			throw e;
		} catch (org.openqa.selenium.TimeoutException e) {
			catsLogger.error(MOB_OBJ_NOT_FOUND + e.toString());
		} catch (Exception e) {
			catsLogger.error(MOB_ELEMENT_NOT_EXIST);
		}
		return false;

	}

	/**
	 * Partial link text match; a timeout or any other non-browser failure gives false.
	 */
	public synchronized boolean isMobilePartialLinkExist(final String linktext) {
		try {
			element = fluentWait.until(ExpectedConditions.visibilityOfElementLocated(By
					.partialLinkText(linktext)));
			catsLogger.info("isMobilePartialLinkExist : true");
			return true;
		} catch (UnreachableBrowserException e) {
			catsLogger.info(CATSEnums.BROWSER_FAILURE.getMessage());
			throw e;
		} catch (NoSuchElementException | org.openqa.selenium.TimeoutException e) {
			catsLogger.error(MOB_OBJ_NOT_FOUND + e.toString());
		} catch (Exception e) {
			catsLogger.error(MOB_ELEMENT_NOT_EXIST);
		}
		return false;
	}

	/**
	 * Returns the shared driver field as is, with no session check and no cast.
	 */
	public RemoteWebDriver getMobileDriver() {
		return driver;
	}

	/**
	 * This needs no wait or driver call. It returns the locator recorded by the last successful
	 * search, otherwise the first valid locator built for this object, otherwise null. The
	 * recursion runs at most once, because getElementLocators leaves validLocators non-null.
	 */
	protected By getElement(ObjectRepository objLocator) {
		if (objLocator.getFoundObject() == null) {
			// Building the list also replaces validLocators and locatorsString for this instance
			// as a side effect.
			getElementLocators(objLocator);
			if (validLocators == null) {
				getElementLocators(objLocator);
				return getElement(objLocator);
			} else if (!validLocators.isEmpty()) {
				return validLocators.get(0);
			} else {
				return null;
			}
		} else {
			return objLocator.getFoundObject();
			}
	}
	
	protected List<By> getElementLocators(ObjectRepository objLocator) {
		// A fresh list each call, so entries from a previous repository object never carry over.
		validLocators = new ArrayList<By>();
		// The dynamic property only decorates the log text, for example "abc" appends " Dynamic
		// Property= abc" to locatorsString.
		String dp = objLocator.getDynamicProperty();
		if(dp==null || dp.isEmpty()) {
			dp ="";
		} else {
			dp = " Dynamic Property= "+dp;
		}
		
		String locatorString = objLocator.getHtmlId();
		if (locatorString != null && !locatorString.isEmpty())
			validLocators.add(By.id(locatorString));

		locatorString = objLocator.getXpath();
		// The xpath is wrapped as a MobileBy locator only for the Mobile channel with browser App;
		// in every other case it becomes a plain By.xpath, and either way it is added once.
		if (locatorString != null && !locatorString.isEmpty()
				&& "Mobile".equalsIgnoreCase(browserConfigInfo.getChannel())
				&& "App".equalsIgnoreCase(browserConfigInfo.getBrowser())) {
			validLocators.add(MobileBy.xpath(locatorString));
		} else if (locatorString != null && !locatorString.isEmpty())
			validLocators.add(By.xpath(locatorString));

		locatorString = objLocator.getCssSelector();
		if (locatorString != null && !locatorString.isEmpty())
			validLocators.add(By.cssSelector(locatorString));

		locatorString = objLocator.getName();
		if (locatorString != null && !locatorString.isEmpty())
			validLocators.add(By.name(locatorString));

		locatorString = objLocator.getClassName();
		if (locatorString != null && !locatorString.isEmpty())
			validLocators.add(By.className(locatorString));

		locatorString = objLocator.getLinkText();
		if (locatorString != null && !locatorString.isEmpty())
			validLocators.add(By.linkText(locatorString));

		locatorString = objLocator.getTagName();
		if (locatorString != null && !locatorString.isEmpty())
			validLocators.add(By.tagName(locatorString));

		locatorString = objLocator.getPartialLinkText();
		if (locatorString != null && !locatorString.isEmpty())
			validLocators.add(By.partialLinkText(locatorString));

		locatorString = objLocator.getAccessibilityId();
		if (null != locatorString
				&& !locatorString.isEmpty()
				&& "Mobile".equalsIgnoreCase(browserConfigInfo.getChannel())
				&& "App".equalsIgnoreCase(browserConfigInfo.getBrowser())
				&& "Android".equalsIgnoreCase(browserConfigInfo.getPlatform()))
		{
			/***** Looking for Content Desc in Locators lies here. *****/
			validLocators.add(MobileBy.AccessibilityId(locatorString));
		}

		// This value is read once and checked twice: on Android it becomes a UIAutomator locator,
		// and on the windows platform the same string becomes a windows automation locator.
		locatorString = objLocator.getUiautomatorValue();
		if (null != locatorString
				&& !locatorString.isEmpty()
				&& "Mobile".equalsIgnoreCase(browserConfigInfo.getChannel())
				&& "App".equalsIgnoreCase(browserConfigInfo.getBrowser())
				&& "Android".equalsIgnoreCase(browserConfigInfo.getPlatform()))
		{
			validLocators.add(MobileBy.AndroidUIAutomator(locatorString));
		}
		
		if (null != locatorString
				&& !locatorString.isEmpty()
				&& "Mobile".equalsIgnoreCase(browserConfigInfo.getChannel())
				&& "App".equalsIgnoreCase(browserConfigInfo.getBrowser())
				&& "windows".equalsIgnoreCase(browserConfigInfo.getPlatform())) {
			
			validLocators.add(MobileBy.windowsAutomation(locatorString));
		}

		// Both iOS-only kinds, predicate string and class chain, are added only for a Mobile
		// channel, App browser and ios platform, and come last in the search order.
		locatorString = objLocator.getIos_predicate_string();
		if (null != locatorString
				&& !locatorString.isEmpty()
				&& "Mobile".equalsIgnoreCase(browserConfigInfo.getChannel())
				&& "App".equalsIgnoreCase(browserConfigInfo.getBrowser())
				&& ("ios".equalsIgnoreCase(browserConfigInfo.getPlatform()))) {
			/****** Looking for predicate String in Locators lies here. *****/
			validLocators.add(MobileBy.iOSNsPredicateString(locatorString));
		}

		locatorString = objLocator.getIos_class_chain();
		if (null != locatorString
				&& !locatorString.isEmpty()
				&& "Mobile".equalsIgnoreCase(browserConfigInfo.getChannel())
				&& "App".equalsIgnoreCase(browserConfigInfo.getBrowser())
				&& ("ios".equalsIgnoreCase(browserConfigInfo.getPlatform()))) {
			/****** Looking for IOS Class Chain in Locators lies here. ****/
			validLocators.add(MobileBy.iOSClassChain(locatorString));
		}
		// Turns the By list into log text, for example [By.id: a, By.xpath: //b] becomes "Locators
		// [id= a, xpath= //b]" followed by any dynamic-property suffix.
		locatorsString = "Locators "+validLocators.toString().replaceAll("By\\.", "").replaceAll(":\\s", "= ")+dp;

		return validLocators;
	}

	/**
	 * Uses getElement, which prefers the locator that last worked, and returns whatever
	 * findElements gives with no wait; failures are logged and rethrown.
	 */
	public synchronized List<WebElement> getElements(final LocatorVO objLocator) {
		try {
			return driver.findElements(getElement(objLocator));
		} catch (Exception e) {
			catsLogger.error("Caught exception during get elements:"
					+ e.getMessage());
			throw e;
		}
	}

	/**
	 * Debug lines are written at error level; for an iOS driver with a non-empty predicate, the
	 * predicate is passed to findElementById instead of any built locator.
	 */
	public WebElement findElement(LocatorVO objLocator) {
		catsLogger.error("IOS DEBUG: INSIDE FINDELEMENTS()");
		catsLogger.error("IOS DEBUG:"+objLocator.getPredicate());
		if((driver instanceof IOSDriver) && objLocator.getPredicate()!= null && !objLocator.getPredicate().isEmpty())
		{
			catsLogger.error("IOS DEBUG: IOSDRIVER");
			return ((IOSDriver)driver).findElementById(objLocator.getPredicate());
		}

		// No wait is applied here, so an element that has not appeared yet makes the driver throw.
		return driver.findElement(this.getElement(objLocator));
	}

	/**
	 * elementToBeClickable either returns the element or the wait throws, so in practice a false
	 * result comes from the catch block after the full timeout.
	 */
	protected boolean isClickable(final LocatorVO locator) {
		try {
			By locatorBy = new GetByCommand(locator).getBy();
			WebElement element1 = fluentWait.until( ExpectedConditions.elementToBeClickable(locatorBy));
			if (element1 == null) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			catsLogger.info(EXCEPTION_OCCURRED, e);
			return false;
		}
	}

	protected boolean isMobileCoOrdinateExist(String x, String y) {

		try {
			// Counts the point as present when AppUtils.getPoint returns one whose string form is
			// non-empty; any exception from building it gives false.
			PointOption<?> pointPresent = AppUtils.getPoint(x, y);
			if (pointPresent.toString().isEmpty()
					|| pointPresent.toString().equals("")) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			catsLogger.info(EXCEPTION_OCCURRED, e);
			return false;
		}
	}

	protected boolean isMobileCoOrdinateExist(final String Xco2Yco) {
		// Expects "x1;y1;x2;y2", so "10;20;30;40" checks (10, 20) and (30, 40); fewer than four
		// parts give false through the caught index error, extra parts are ignored, and a null
		// string throws before the try.
		List<String> datalist = Arrays.asList(Xco2Yco.split(";"));
		try {
			if (isMobileCoOrdinateExist(datalist.get(0), datalist.get(1))
					&& isMobileCoOrdinateExist(datalist.get(2), datalist.get(3))) {
				return true;
			}
		} catch (Exception e) {
			catsLogger.info(EXCEPTION_OCCURRED, e);
			return false;
		}
		return false;
	}

	protected boolean isMobileCoOrdinateExist(int x, int y) {
		try {
			// Integer form of the same check as the string version above.
			PointOption<?> pointPresent = AppUtils.getPoint(x, y);
			if (pointPresent.toString().isEmpty()
					|| pointPresent.toString().equals("")) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			catsLogger.info(EXCEPTION_OCCURRED, e);
			return false;
		}
	}

	// Getter for the config info of the respective suite

	protected Config getConfigInfo() {
		// Fetches the config fresh from the suite's report generator on each call instead of using
		// the browserConfigInfo field.
		return CATSReportGenerator.getInstance(
				action.getActionInput().getSuiteName()).getConfigInfo();
	}

	/**
	 * These casts throw ClassCastException when the shared driver is not of the requested platform
	 * type.
	 */
	protected IOSDriver<?> getiosDriver() {
		return (IOSDriver<?>) driver;
	}

	protected AndroidDriver<?> getandroidDriver() {
		return (AndroidDriver<?>) driver;
	}

	protected MobileDriver<?> mobileDriver() {

		return (MobileDriver<?>) driver;
	}

	protected boolean checkAppInstalled(AndroidDriver<?> appDriver) {
		// Android checks the configured package name and iOS the configured bundle id.
		return appDriver.isAppInstalled(getConfigInfo().getPackagename());
	}

	protected boolean checkAppInstalled(IOSDriver<?> appDriver) {
		return appDriver.isAppInstalled(getConfigInfo().getBundleid());
	}

	public boolean isDriverNull(RemoteWebDriver driverObject) {

		// True when the driver is null or its string form contains "null".
		return (driverObject == null
				|| driverObject.toString().contains("null") ? true : false);
	}
	
	public SessionFactory getSessionFactory(boolean connectionType) {
		
		// Builds a factory when none exists or when connectionType is true; otherwise the cached
		// static factory is returned, whatever this step's service config says.
		if(sessionFactory == null || connectionType) {
				boolean flag = false;
				ActionUtility actionUtil = new ActionUtility();
				ActionInputVO actionInput = action.getActionInput();
				String serviceConfg = actionInput.getServiceConfig();
				// Copies the raw expected result into the report field as a side effect, and only
				// on the paths that build a new factory.
				actionInput.setExpectedResultForReport(
						actionInput.getRawExpectedResult());
				// With neither service data nor a service config, nothing is built and the current
				// static factory, possibly null, is returned.
				if (actionInput.getServiceData() == null
						&& CATSStringUtils.isEmpty(serviceConfg)) {
					catsLogger.info("ServiceConfig column is empty . Please "
							+ "provide the data in empty column ");
					flag = true;
				}
				try {
					if(!flag) {
						ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
						
						StandardServiceRegistryBuilder registryBuilder = 
								new StandardServiceRegistryBuilder();
				
						Map<String, String> settings = new HashMap<String, String>();
						// Connection settings come from the service data: the driver class from
						// queryParam, the URL from serverUrl, the credentials from username and
						// password, and the dialect from inputParam.
						settings.put("hibernate.connection.driver_class", serviceDataVo.getQueryParam());
						settings.put("hibernate.connection.url",serviceDataVo.getServerUrl());
						settings.put("hibernate.connection.username", serviceDataVo.getUsername());
						settings.put("hibernate.connection.password", serviceDataVo.getPassword());
						settings.put("hibernate.dialect", serviceDataVo.getInputParam());
				
				
						registryBuilder.applySettings(settings);
				
						// The previous factory and registry are closed only after the replacement
						// is fully built and stored; on failure the catch destroys whatever
						// registry the static field then holds, and the method returns the static
						// factory as it stands.
						StandardServiceRegistry oldRegistry = registry;
						SessionFactory oldFactory = sessionFactory;
						registry = registryBuilder.build();              
						MetadataSources sources = new MetadataSources(registry);
						Metadata metadata = sources.getMetadataBuilder().build();
						sessionFactory = metadata.getSessionFactoryBuilder().build();
						if (oldFactory != null) {
							oldFactory.close();
						}
						if (oldRegistry != null) {
							StandardServiceRegistryBuilder.destroy(oldRegistry);
						}
				
					}
				}
				catch (Exception e) {
					catsLogger.info("Exception in creating sessionfactory" , e);
					if (registry != null) {
						StandardServiceRegistryBuilder.destroy(registry);
					}
				}	
		}
		return sessionFactory;
	}
	
	/**
	 * Closes the shared factory only when a registry exists, and leaves both static fields set, so
	 * only a call to getSessionFactory with connectionType true replaces them afterwards.
	 */
	public static void shutdown() {
		
		if (registry != null) {
			if (sessionFactory != null) {
				sessionFactory.close();
			}
			StandardServiceRegistryBuilder.destroy(registry);
		}
		
	}
	
	/**
	 * Rows are copied into a new list inside the try-with-resources block, so they stay available
	 * after the session is closed; Hibernate exceptions from the query reach the caller.
	 */
	public List<Object> runMyQuery(String query, boolean connectionDetails) throws HibernateException {
		List<Object> list = new ArrayList<>();
		try(Session session = getSessionFactory(connectionDetails).openSession()){
			
			list.addAll(session.createNativeQuery(query).setHint("eclipselink.result-type", "Map").list());
		}
		return list;
	}
	/**
	 * Caches one factory per connection id within the suite's CATSMap; the first call for an id
	 * builds it through HibernateUtility, and later calls with that id return the cached one,
	 * ignoring the other arguments.
	 */
	public SessionFactory getSessionFactory(String connectionID, String connectionDriverClass, String ConnectionURL, String connectionUname, String connectionPassword, String connectionDialect) {
		suiteName = action.getActionInput().getSuiteName();
		
				
		SessionFactory sessionFactory = (SessionFactory)CATSMap.getMap(suiteName).getOrDefault(connectionID, null);
		if(null == sessionFactory) {
			sessionFactory  = HibernateUtility.getSessionFactory(connectionDriverClass, ConnectionURL, connectionUname, connectionPassword, connectionDialect);
			CATSMap.getMap(suiteName).put(connectionID, sessionFactory);
		}
		return sessionFactory;
	}
	
}

package com.ixnevio.qa.cats.core.actions.base;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebElement;

/**
 * Base for actions that locate Selenium elements through object-repository locators on the shared
 * driver.
 */
public abstract class WindowsAction extends Action {
	public WindowsAction(ActionReportVO action) {
		super(action);
	}

	public WindowsAction(ActionReportVO action, boolean driverRequired) throws DriverNotInitializedException {
		super(action, driverRequired);
	}

	/**
	 * Locates UI element with multiple locators &#59; the first displayed element
	 * found is returned.
	 * 
	 * @param objLocator
	 *            - object repository entry holding the element locators.
	 * @return <code>@param elementLocator</code> object, if success, else
	 *         Throws exception {@link NoSuchElementException}
	 */

	public WebElement getObjectRef(ObjectRepository objLocator) {
		WebElement webElement = null;
		List<WebElement> webElements = null;
		// Locators are tried in order, and a TimeoutException from one is swallowed so the next
		// one is tried. An empty locator list, or no displayed match anywhere, ends in
		// NoSuchElementException.
		for (By locatorBy : getElementLocators(objLocator)) {
			try {
				webElements = driver.findElements(locatorBy);
				webElement = webElements.stream().filter(e -> e.isDisplayed()).findFirst()
						.orElseGet(() -> null);
				// This runs for every locator tried, so after a failed search the repository holds
				// the last locator tried, not a matching one.
				objLocator.setFoundObject(locatorBy);
				if (webElement == null)
					continue;
				break;
			} catch (TimeoutException e) {
			}
		}
		if (webElement == null) {
			throw new NoSuchElementException("Element Does Not Exist");
		}
		return webElement;
	}

	/**
	 * Checks whether the UI element received in parameter is present.
	 * @param objLocator, locator of the element.
	 * @return <code>true</code> boolean, if element found; otherwise
	 *         {@link NoSuchElementException} is thrown.
	 */
	public synchronized boolean isElementPresent(LocatorVO objLocator) throws Exception {
		// This returns true or throws. It never returns false, because getObjectRef never returns
		// null.
		element = getObjectRef(objLocator);
		return (element != null) ? true : false;
	}

}

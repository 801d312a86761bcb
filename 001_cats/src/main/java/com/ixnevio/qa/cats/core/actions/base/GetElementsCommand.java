/*
 * Finds all page elements matching a locator by turning it into a Selenium By through GetByCommand
 * and calling findElements on the driver. getElements runs that lookup and returns the list, so
 * each call queries the page afresh.
 */
package com.ixnevio.qa.cats.core.actions.base;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.List;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;

public class GetElementsCommand implements Command {

	protected static CATSLogger catsLogger = CATSLogger
			.getInstance(GetElementsCommand.class);
	private RemoteWebDriver driver;
	private LocatorVO objLocator;
	/**
	 * Null until execute runs; a query that matches nothing yields an empty list rather than null.
	 */
	private List<WebElement> elements;

	public GetElementsCommand(RemoteWebDriver driver, LocatorVO objLocator) {
		this.driver = driver;
		this.objLocator = objLocator;
		elements = null;
	}

	@Override
	public void execute() throws Exception {

		try {
			elements = driver.findElements(new GetByCommand(objLocator).getBy());
		} catch (Exception e) {
			catsLogger.error("Caught exception during get elements:"
					+ e.getMessage());
			// Rethrown after logging so the caller still sees the lookup failure.
			throw e;
		}
	}

	public List<WebElement> getElements() throws Exception {
		execute();
		return elements;
	}

}

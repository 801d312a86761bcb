/*
 * Finds all WebElements that match a LocatorVO by converting it to a By through GetByCommand and
 * querying the driver. getElements runs execute itself, so each call queries the page again.
 */
package com.ixnevio.qa.cats.core.actions.base;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.List;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;

public class GetElementsCommand implements Command {
	protected static CATSLogger catsLogger=CATSLogger.getInstance(GetElementsCommand.class);
		
	private RemoteWebDriver driver;
	private LocatorVO objLocator;
	private List<WebElement> elements;

	public GetElementsCommand(RemoteWebDriver driver,LocatorVO objLocator) {
		this.driver=driver;
		this.objLocator=objLocator;
		elements = null;
	}

	/**
	 * Get WebElements using unique identifier
	 */
	public void execute() throws Exception {
		
		try {
			// Selenium's findElements returns an empty list, not an exception, when nothing
			// matches.
			elements = driver.findElements(new GetByCommand(objLocator).getBy());
		} catch (Exception e) {
			catsLogger.error("Caught exception during get elements:"+e.getMessage());
			// Any lookup failure is logged and then rethrown unchanged, so callers see the
			// original exception.
			throw e;
		}

	}

	/**
	 * Fetch WebElements
	 * @return List<WebElements> objects 
	 */
	public List<WebElement> getElements() throws Exception {
		execute();		
		return elements;
	}
}

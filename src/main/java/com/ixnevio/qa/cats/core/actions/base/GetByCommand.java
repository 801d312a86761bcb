package com.ixnevio.qa.cats.core.actions.base;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.By;

/**
 * The Class GetByCommand.
 */
public class GetByCommand implements Command {
	
	/** The cats logger. */
	protected static CATSLogger catsLogger =CATSLogger.getInstance(GetByCommand.class);
	
	/** The obj locator. */
	private LocatorVO objLocator ;
	
	/** The locator. */
	private By locator ;		
	
	/**
	 * Instantiates a new gets the by command.
	 *
	 * Constructor for GetByCommand. Assigns LocatorDetails to the instance variable objLocator locator instance variable is
	 * assigned to null. This instance variable of type "By" will later be used to identify the web-elements.
	 * 
	 * @param objLocator object that represents the html element to be identified.
	 */
	public GetByCommand(LocatorVO objLocator) {
		this.objLocator = objLocator;
		locator = null;
	}

	/**
	 * execute method that is defined as part of the command interface is overridden to
	 * identify the elementLocator to be used for the locating elements. The HtmlId
	 * property of objLocator will be used. If the Id is not available then the xpath,
	 * css selector, class name or name of the element will be used, in that order.
	 */
	@Override
	public void execute() throws Exception {
		// The first non-null, non-empty field wins even if later fields are also set. When none is
		// set, the locator is left unchanged.
		if ((objLocator.getHtmlId() != null)&& (!objLocator.getHtmlId().isEmpty())) {
			locator = By.id(objLocator.getHtmlId());
		} else if ( (objLocator.getXpath() != null) && (!objLocator.getXpath().isEmpty()) ) {
			locator = By.xpath(objLocator.getXpath());
		}else if ((objLocator.getCssSelector() != null) && (!objLocator.getCssSelector().isEmpty())) {	
			locator = By.cssSelector(objLocator.getCssSelector());
		}else if ((objLocator.getClassName() != null) && (!objLocator.getClassName().isEmpty())) {	
			locator = By.className(objLocator.getClassName());
		}else if ((objLocator.getName() != null) && (!objLocator.getName().isEmpty())) {
			locator = By.name(objLocator.getName());
		}
	}

	/**
	 * Gets the by.
	 *
	 * @return Returns the locator
	 * @throws Exception the exception
	 */
	public By getBy()throws Exception  {
		// Re-resolves on every call, so changes to the LocatorVO fields are picked up. On a fresh
		// command with all five fields empty it returns null.
		execute(); 
		return locator;
	}
	

}

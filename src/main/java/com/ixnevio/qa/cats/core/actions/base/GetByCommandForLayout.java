/*
 * Turns an ObjectRepository entry into a Selenium By locator, stored under a label that names the
 * strategy used. execute checks the locator fields in a fixed order and uses only the first one
 * that is neither null nor empty.
 */
package com.ixnevio.qa.cats.core.actions.base;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;

import java.util.HashMap;
import java.util.Map;

import org.openqa.selenium.By;

public class GetByCommandForLayout  {

	protected static CATSLogger catsLogger=CATSLogger.getInstance(GetByCommandForLayout.class);
	private ObjectRepository objLocator;
	private By locator;

	/**
	 * The map is kept across calls and never cleared, so every execute call returns this same
	 * instance.
	 */
	Map<String, By> map = new HashMap<String, By>();
	public GetByCommandForLayout(ObjectRepository objLocator) {
		this.objLocator=objLocator;
		locator=null;
	}

	/**
	 * Fetch identifier type and locator
	 */
	public Map<String, By> execute() throws Exception {
				
		// The order of precedence is HTML id, XPath, CSS selector, class name, link text, name,
		// tag name; an entry with both an id and an XPath yields only the HTMLID key.
		if (objLocator.getHtmlId() !=null && !objLocator.getHtmlId().isEmpty()){
			
			locator = By.id(objLocator.getHtmlId());	
			map.put("HTMLID",locator);
		}
		else if (objLocator.getXpath() !=null && !objLocator.getXpath().isEmpty()){
			
			locator = By.xpath(objLocator.getXpath());
			map.put("XPATH",locator);
		}
		else if (objLocator.getCssSelector()!=null && !objLocator.getCssSelector().isEmpty()){
			
			locator = By.cssSelector(objLocator.getCssSelector());
			map.put("CSS SELECTOR",locator);
		}
		else if (objLocator.getClassName()!=null && !objLocator.getClassName().isEmpty()){
			
			locator = By.className(objLocator.getClassName());
			map.put("CLASSNAME",locator);
		}
		else if (objLocator.getLinkText()!=null && !objLocator.getLinkText().isEmpty()){
			
			locator = By.linkText(objLocator.getLinkText());
			map.put("LINKTEXT",locator);
		}
		else if (objLocator.getName()!=null && !objLocator.getName().isEmpty()){
			
			locator = By.name(objLocator.getName());
			map.put("NAME",locator);
		}
		else if (objLocator.getTagName()!=null && !objLocator.getTagName().isEmpty()){
			
			locator = By.tagName(objLocator.getTagName());
			map.put("TAGNAME",locator);
		}
		
		
		// Each call adds at most one entry. When every field is null or empty, nothing is added
		// and the map is returned unchanged, which is empty on a first call.
		return map;
	}
}

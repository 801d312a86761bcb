package com.ixnevio.qa.cats.core.vo;

import com.ixnevio.qa.cats.core.hibernate.service.ObjectRepositoryService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;

import org.openqa.selenium.By;

/**
 * Locator fields are inherited. Each constructor fills them from plain values, from a repository
 * row, or from a Selenium By.
 */
public class LocatorVO extends ObjectRepository{

	private static CATSLogger catsLogger = CATSLogger.getInstance(LocatorVO.class);

	public LocatorVO() {
		
	}

	/**
	 * Constructor for Locator VO
	 * @param className
	 * @param htmlId
	 * @param xpath
	 * @param name
	 * @param dynamicProperty
	 * @param cssSelector
	 * @param predicate
	 * @param linkText
	 * @param tagName
	 * @param partialLinkText
	 */
	public LocatorVO(String className, String htmlId, String xpath, String name, 
			String dynamicProperty, String cssSelector, String predicate, 
			String linkText, String tagName, String partialLinkText){
		
		this.className = className;
		this.htmlId = htmlId;
		this.xpath = xpath;
		this.name = name;
		this.dynamicProperty = dynamicProperty;
		this.cssSelector = cssSelector;
		this.predicate = predicate;
		this.linkText = linkText;
		this.tagName = tagName;
		this.partialLinkText = partialLinkText;
	}

	/**
	 * Constructor for LocatorVO.  Value in ObjectReference is used to retrieve the additional elements from DB to instantiate
	 * the object
	 * @param ObjectRefKey
	 */
	public LocatorVO(String ObjectRefKey){
		
		// A new service is built on every call. If the lookup returns null, the first getter below
		// throws NullPointerException.
		ObjectRepositoryService objectRepositoryService = new ObjectRepositoryService();
		ObjectRepository objRep = objectRepositoryService.getObjectRepository(ObjectRefKey);
		
		this.className = objRep.getClassName();
		this.htmlId = objRep.getHtmlId();
		this.xpath = objRep.getXpath();
		this.name = objRep.getName();
		this.dynamicProperty = objRep.getDynamicProperty();
		this.cssSelector = objRep.getCssSelector();
		this.predicate = objRep.getPredicate();
		this.linkText = objRep.getLinkText();
		this.tagName = objRep.getTagName();
		this.partialLinkText = objRep.getPartialLinkText();
	}

	/**
	 * Constructor for initializing selenium By Locator type elements
	 * @param objLocator
	 */
	public LocatorVO(By objLocator) {

		// Keeps the text after the first colon, and the limit of 2 leaves later colons in the
		// value. Example: "By.xpath: //a[@href='x:y']" gives "//a[@href='x:y']". Text with no
		// colon throws ArrayIndexOutOfBoundsException.
		String val = objLocator.toString().split(":\\s*", 2)[1];

		// Matches Selenium's By subclass names. Exactly one field is set, and an unknown subclass
		// sets none.
		switch(objLocator.getClass().getSimpleName()){
		case "ByClassName":
			this.className = val;
			break;
		case "ById":
			this.htmlId = val;
			break;
		case "ByCssSelector":
			this.cssSelector = val;
			break;
		case "ByLinkText":
			this.linkText = val;
			break;
		case "ByName":
			this.name = val;
			break;
		case "ByPartialLinkText":
			this.partialLinkText = val;
			break;
		case "ByTagName":
			this.tagName = val;
			break;
		case "ByXPath":
			this.xpath = val;
			break;
		default:
		}
	}

	/**
	 * Checker method to validate if atleast one of the By type locator has non empty value
	 */
	public boolean isLocatorNull(){

		// Only these four fields are checked, and each must equal "" exactly. A null field makes
		// the result false.
		if("".equals(this.className) && "".equals(this.xpath) && "".equals(this.cssSelector) && "".equals(this.htmlId))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}

package com.ixnevio.qa.cats.core.vo;

import com.ixnevio.qa.cats.core.hibernate.service.ObjectRepositoryService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;

import net.minidev.json.JSONObject;

import org.openqa.selenium.By;

/**
 * Locator fields are inherited. Each constructor fills them from plain values, from a repository
 * row, or from a Selenium By.
 */
public class LocatorVO extends ObjectRepository{

	private static CATSLogger catsLogger = CATSLogger.getInstance(LocatorVO.class);

	/**
	 * Text of the Selenium By the locator was built from (e.g. "By.xpath: //a"); null for
	 * locators built otherwise.
	 */
	private String by;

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
		
		// A new service is built on every call. A key that is not in the ORM fails the step.
		ObjectRepositoryService objectRepositoryService = new ObjectRepositoryService();
		ObjectRepository objRep = objectRepositoryService.findByKey(ObjectRefKey);
		if (objRep == null)
			throw new IllegalArgumentException(ObjectRefKey + " is not in the ORM");
		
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
		this.accessibilityId = objRep.getAccessibilityId();
		this.uiautomatorValue = objRep.getUiautomatorValue();
		this.ios_predicate_string = objRep.getIos_predicate_string();
		this.ios_class_chain = objRep.getIos_class_chain();
	}

	/**
	 * Constructor for LocatorVO from an object repository row, or from an ORM built in code
	 * @param objRep
	 */
	public LocatorVO(ObjectRepository objRep) {
		this.id = objRep.getId();
		this.keyName = objRep.getKeyName();
		this.elementName = objRep.getElementName();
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
		this.accessibilityId = objRep.getAccessibilityId();
		this.uiautomatorValue = objRep.getUiautomatorValue();
		this.ios_predicate_string = objRep.getIos_predicate_string();
		this.ios_class_chain = objRep.getIos_class_chain();
	}

	/**
	 * Constructor for LocatorVO from a JSON object whose keys are object repository field names,
	 * e.g. {"xpath":"//a[@id='x']"}. Fields whose key is missing keep their default.
	 * @param jLocator
	 */
	public LocatorVO(JSONObject jLocator) {
		if (jLocator.containsKey("id")) this.id = jLocator.getAsString("id");
		if (jLocator.containsKey("keyName")) this.keyName = jLocator.getAsString("keyName");
		if (jLocator.containsKey("elementName")) this.elementName = jLocator.getAsString("elementName");
		if (jLocator.containsKey("className")) this.className = jLocator.getAsString("className");
		if (jLocator.containsKey("htmlId")) this.htmlId = jLocator.getAsString("htmlId");
		if (jLocator.containsKey("xpath")) this.xpath = jLocator.getAsString("xpath");
		if (jLocator.containsKey("name")) this.name = jLocator.getAsString("name");
		if (jLocator.containsKey("dynamicProperty")) this.dynamicProperty = jLocator.getAsString("dynamicProperty");
		if (jLocator.containsKey("cssSelector")) this.cssSelector = jLocator.getAsString("cssSelector");
		if (jLocator.containsKey("predicate")) this.predicate = jLocator.getAsString("predicate");
		if (jLocator.containsKey("linkText")) this.linkText = jLocator.getAsString("linkText");
		if (jLocator.containsKey("tagName")) this.tagName = jLocator.getAsString("tagName");
		if (jLocator.containsKey("partialLinkText")) this.partialLinkText = jLocator.getAsString("partialLinkText");
		if (jLocator.containsKey("accessibilityId")) this.accessibilityId = jLocator.getAsString("accessibilityId");
		if (jLocator.containsKey("uiautomatorValue")) this.uiautomatorValue = jLocator.getAsString("uiautomatorValue");
		if (jLocator.containsKey("ios_predicate_string")) this.ios_predicate_string = jLocator.getAsString("ios_predicate_string");
		if (jLocator.containsKey("ios_class_chain")) this.ios_class_chain = jLocator.getAsString("ios_class_chain");
	}

	/**
	 * Constructor for initializing selenium By Locator type elements
	 * @param objLocator
	 */
	public LocatorVO(By objLocator) {

		// Keeps the text after the first colon, and the limit of 2 leaves later colons in the
		// value. Example: "By.xpath: //a[@href='x:y']" gives "//a[@href='x:y']". Text with no
		// colon throws ArrayIndexOutOfBoundsException.
		this.by = objLocator.toString();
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
	 * @return text of the Selenium By the locator was built from, or null
	 */
	public String getBy() {
		return by;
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

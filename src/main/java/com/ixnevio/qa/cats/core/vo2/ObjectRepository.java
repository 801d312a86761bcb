/*
 * Holds one UI element's locators (id, name, xpath, CSS, link text, class name, and mobile
 * accessibility, UiAutomator and iOS strings) as a persistent entity. Most getters pass the stored
 * value through DataHandler.process for the current thread's suite. Getters such as getXpath write
 * the processed value back into the field, while the UiAutomator and iOS getters do not. A single
 * dynamic property string can fill many locators at once: processDynamicProperty splits it, reads
 * "name::value" parts through setPropertyNameAndValue, and guesses the locator type of bare parts
 * from their shape. Reading getDynamicProperty runs that parsing again, so a read also changes the
 * locator fields.
 */
package com.ixnevio.qa.cats.core.vo2;

import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.utils.ThreadVariables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

import org.openqa.selenium.By;

/**
 * Class to model a Object Repository
 * 
 * A dynamic property is split on ';'. Each part is either a "propertyName::value" pair
 * or a bare locator whose type is guessed from its content.
 */
@Entity
public class ObjectRepository {
	/**
	 * The primary key is assigned by the caller, because no generator is declared.
	 */
	@Id
	protected String id = null;
	protected String keyName = null;
	protected String elementName = null;
	protected String htmlId = "";
	protected String accessibilityId = "";

	// mobile locators
	protected String uiautomatorValue = "";
	protected String ios_predicate_string = "";
	protected String ios_class_chain = "";

	/**
	 * xpath and dynamicProperty get 512-character columns. The other locator strings use the
	 * default column length.
	 */
	@Column(length = 512)
	protected String xpath = "";
	protected String cssSelector = "";
	@Column(length = 512)
	protected String dynamicProperty = "";
	protected String name = "";
	protected String linkText = "";
	protected String tagName = "";
	protected String partialLinkText = "";
	protected String className = "";
	@Transient
	protected String predicate = null;

	/** By value of the found object */
	@Transient
	protected By foundObject = null;

	public By getFoundObject() {
		return foundObject;
	}

	public ObjectRepository() {

	}

	/**
	 * Every argument is stored as given, so a null argument replaces the field's "" default with
	 * null.
	 */
	public ObjectRepository(String id, String keyName, String elementName, String htmlId, String accessibilityId,
			String uiautomatorValue, String ios_predicate_string, String ios_class_chain, 
			String xpath, String cssSelector, String dynamicProperty, String name, String linkText,
			String tagName, String partialLinkText, String className) {

		this.id = id;
		this.keyName = keyName;
		this.elementName = elementName;
		this.htmlId = htmlId;
		this.accessibilityId = accessibilityId;
		this.uiautomatorValue = uiautomatorValue;
		this.ios_predicate_string = ios_predicate_string;
		this.ios_class_chain = ios_class_chain;
		this.xpath = xpath;
		this.cssSelector = cssSelector;
		this.dynamicProperty = dynamicProperty;
		this.name = name;
		this.linkText = linkText;
		this.tagName = tagName;
		this.partialLinkText = partialLinkText;
		this.className = className;

	}

	public void setFoundObject(By foundObject) {
		this.foundObject = foundObject;
	}

	/**
	 * The processed value overwrites the field, so every later call processes the already
	 * processed result again. The getters for class name, link text, tag name, partial link text,
	 * name, element name, html id, xpath and CSS selector work the same way.
	 */
	public String getAccessibilityId() {
		accessibilityId = DataHandler.process(ThreadVariables.getSuiteName(), accessibilityId);
		return accessibilityId;
	}

	public void setAccessibilityId(String accessibilityId) {
		this.accessibilityId = accessibilityId;
	}

	public String getPredicate() {
		predicate = DataHandler.process(ThreadVariables.getSuiteName(), predicate);
		return predicate;
	}

	public void setPredicate(String predicate) {
		this.predicate = predicate;
	}

	/**
	 * Unlike getAccessibilityId, this getter returns the processed value without storing it, so
	 * the field keeps its raw text. getIos_class_chain and getUiautomatorValue work the same way.
	 */
	public String getIos_predicate_string() {
		return DataHandler.process(ThreadVariables.getSuiteName(), ios_predicate_string);
	}

	public void setIos_predicate_string(String ios_predicate_string) {
		this.ios_predicate_string = ios_predicate_string;
	}

	public String getIos_class_chain() {
		return DataHandler.process(ThreadVariables.getSuiteName(), ios_class_chain);
	}

	public void setIos_class_chain(String ios_class_chain) {
		this.ios_class_chain = ios_class_chain;
	}

	public String getUiautomatorValue() {
		return DataHandler.process(ThreadVariables.getSuiteName(), uiautomatorValue);
	}

	public void setUiautomatorValue(String uiautomatorValue) {
		this.uiautomatorValue = uiautomatorValue;
	}

	/**
	 * The property is parsed again for the current thread's suite before it is returned, so
	 * calling this getter can overwrite any locator field that a part of the property names.
	 */
	public String getDynamicProperty() {
		processDynamicProperty(ThreadVariables.getSuiteName());
		return dynamicProperty;
	}

	public void setDynamicProperty(String dynamicProperty) {
		this.dynamicProperty = dynamicProperty;
	}

	public void processDynamicProperty(String suiteName) {
		processDynamicProperty(suiteName, dynamicProperty, null);
	}

	public void processDynamicProperty(String suiteName, String testDataKey) {
		processDynamicProperty(suiteName, dynamicProperty, testDataKey);
	}

	/**
	 * The passed string replaces the stored dynamicProperty first. A null or empty string then
	 * leaves every other field unchanged. Fields set by an earlier call are not cleared, and
	 * within one call a later part of the same kind overwrites an earlier one.
	 */
	public void processDynamicProperty(String suiteName, String dynamicProperty, String testDataKey) {
		this.dynamicProperty = dynamicProperty;
		List<String> properties = new ArrayList<String>();
		if (this.dynamicProperty != null && !this.dynamicProperty.isEmpty()) {
			// The split also removes whitespace around each ';'. For example, "xpath:://div ;
			// login-btn" gives "xpath:://div" and "login-btn".
			if (this.dynamicProperty.contains(";")) {
				properties = Arrays.asList(this.dynamicProperty.split("\\s*;\\s*"));
			} else {
				properties.add(this.dynamicProperty);
			}
			for (String property : properties) {
				// Because find is used, the property name can appear after leading text. The name
				// is matched case-insensitively, and group 2 takes everything after "::". For
				// "xpath:://div", group 1 is "xpath" and group 2 is "//div".
				Pattern pattern = Pattern.compile(
						"(?i)(xpath|classname|htmlid|name|linktext|tagname|partial linktext|css\\s*selector|css_selector|accessibilityId|ui_automation|ios_predicate_string|ios_class_chain)\\s*::\\s*(.+)");
				Matcher matcher = pattern.matcher(property);
				if (matcher.find()) {
					String propertyName = matcher.group(1);
					String propertyValue = matcher.group(2);
					// Only the digits of testDataKey are kept, so "row12" becomes "12". If the
					// value contains a reference such as "{{$a.b.3}}", its final number is
					// replaced, giving "{{$a.b.12}}". Every identical copy of that first reference
					// is rewritten.
					if (null != testDataKey && !testDataKey.isEmpty()) {
						Matcher matchTDMRef = CATSRegex.matcher(propertyValue, "\\{{2}(\\$\\w+\\.\\w+\\.\\w+)\\}{2}");
						testDataKey = testDataKey.replaceAll("[^0-9]", "").trim();
						if (matchTDMRef.find()) {
							String foundTDMRef = matchTDMRef.group(0);
							String newTDMRefIdx = CATSRegex.matcher(foundTDMRef, "\\d+\\}}").replaceAll(testDataKey + "}}");
							propertyValue = propertyValue.replaceAll(Pattern.quote(foundTDMRef),
									Matcher.quoteReplacement(newTDMRefIdx));
						}
					}
					// The value is processed twice: first under the suite name, then under the
					// suite name with "_DYNAMIC_OR" appended. Only then is it stored through
					// setPropertyNameAndValue.
					propertyValue = DataHandler.process(suiteName, propertyValue);
					String dynamicSuiteName = suiteName + "_DYNAMIC_OR";
					propertyValue = DataHandler.process(dynamicSuiteName, propertyValue);
					setPropertyNameAndValue(propertyName, propertyValue);
				} else if (CATSRegex.find(property, "\\./|//")) {
					this.xpath = property;
				} else if (CATSRegex.find(property, "^[a-zA-Z]+[a-zA-Z0-9\\-_:\\.]*$")) {
					this.htmlId = property;
				} else if (CATSRegex.find(property, "(?i)([a-z]*\\.[a-z]+)|([a-z]+\\s*[,>\\+~:=]\\s*[a-z]+)")) {
					this.cssSelector = property;
				} else if (CATSRegex.find(property, "[a-zA-Z0-9]+")) {
					this.accessibilityId = property;
				} else {
					this.className = property;
				}
			}
		}
	}

	public String getClassName() {
		className = DataHandler.process(ThreadVariables.getSuiteName(), className);
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getLinkText() {
		linkText = DataHandler.process(ThreadVariables.getSuiteName(), linkText);
		return linkText;
	}

	public void setLinkText(String linkText) {
		this.linkText = linkText;
	}

	public String getTagName() {
		tagName = DataHandler.process(ThreadVariables.getSuiteName(), tagName);
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getPartialLinkText() {
		partialLinkText = DataHandler.process(ThreadVariables.getSuiteName(), partialLinkText);
		return partialLinkText;
	}

	public void setPartialLinkText(String partialLinkText) {
		this.partialLinkText = partialLinkText;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public String getName() {
		name = DataHandler.process(ThreadVariables.getSuiteName(), name);
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getElementName() {
		elementName = DataHandler.process(ThreadVariables.getSuiteName(), elementName);
		return elementName;
	}

	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	public String getHtmlId() {
		htmlId = DataHandler.process(ThreadVariables.getSuiteName(), htmlId);
		return htmlId;
	}

	public void setHtmlId(String htmlID) {
		this.htmlId = htmlID;
	}

	public String getXpath() {
		xpath = DataHandler.process(ThreadVariables.getSuiteName(), xpath);
		return xpath;
	}

	public void setXpath(String xpath) {
		this.xpath = xpath;
	}

	public String getCssSelector() {
		cssSelector = DataHandler.process(ThreadVariables.getSuiteName(), cssSelector);
		return cssSelector;
	}

	public void setCssSelector(String cssSelector) {
		this.cssSelector = cssSelector;
	}

	/**
	 * The name is upper-cased before the switch, so "XPath" and "xpath" both set xpath. A name
	 * with no matching case is ignored without an error. A null name throws NullPointerException.
	 */
	public void setPropertyNameAndValue(String propertyName, String propertyValue) {
		switch (propertyName.toUpperCase()) {
		case "XPATH":
			this.xpath = propertyValue;
			break;
		case "CLASSNAME":
			this.className = propertyValue;
			break;
		case "HTMLID":
			this.htmlId = propertyValue;
			break;
		case "NAME":
			this.name = propertyValue;
			break;
		case "ACCESSIBILITYID":
			this.accessibilityId = propertyValue;
			break;
		case "UI_AUTOMATION":
			this.uiautomatorValue = propertyValue;
			break;
		case "IOS_PREDICATE_STRING":
			this.ios_predicate_string = propertyValue;
			break;
		case "IOS_CLASS_CHAIN":
			this.ios_class_chain = propertyValue;
			break;
		case "LINKTEXT":
			this.linkText = propertyValue;
			break;
		case "TAGNAME":
			this.tagName = propertyValue;
			break;
		// Three spellings are accepted for each of partial link text, dynamic property and CSS
		// selector: with a space, with an underscore, and run together.
		case "PARTIAL LINKTEXT":
		case "PARTIAL_LINKTEXT":
		case "PARTIALLINKTEXT":
			this.partialLinkText = propertyValue;
			break;
		case "DYNAMIC PROPERTY":
		case "DYNAMIC_PROPERTY":
		case "DYNAMICPROPERTY":
			this.dynamicProperty = propertyValue;
			break;
		case "CSS SELECTOR":
		case "CSS_SELECTOR":
		case "CSSSELECTOR":
			this.cssSelector = propertyValue;
			break;
		}
	}

	/**
	 * The entries are applied in the map's iteration order, so when two keys set the same field,
	 * the last one applied wins.
	 */
	public void setPropertyNameAndValue(Map<String, String> properties) {
		properties.forEach((propertyName, propertyValue) -> {
			setPropertyNameAndValue(propertyName, propertyValue);
		});
	}

	/**
	 * Fields are read directly rather than through the getters, so the output shows raw values
	 * with no DataHandler processing.
	 */
	@Override
	public String toString() {
		return "ObjectRepository [id=" + id + ", accessibilityid=" + accessibilityId 
				+ ", keyName=" + keyName + ", elementName=" + elementName 
				+ ", htmlId=" + htmlId 
				+ ", xpath=" + xpath + ", cssSelector=" + cssSelector + ", dynamicProperty=" + dynamicProperty
				+ ", name=" + name + ", linkText=" + linkText + ", tagName=" + tagName + ", partialLinkText="
				+ partialLinkText + ", className=" + className + ", predicate=" + predicate + ", foundObject="
				+ foundObject + "]";
	}

}

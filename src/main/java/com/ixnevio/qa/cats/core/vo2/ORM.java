/*
 * Static factories that each reject an empty value, build a new ORM, set exactly one locator field
 * on it and return it. Every other field keeps the defaults inherited from ObjectRepository: empty
 * strings for locators, and null for id, keyName and elementName. Values are stored raw, and the
 * inherited getters resolve placeholders later.
 */
package com.ixnevio.qa.cats.core.vo2;

import com.ixnevio.qa.cats.core.utils.CATSStringUtils;

import javax.persistence.Entity;

@Entity
public class ORM extends ObjectRepository {
	/**
	 * One instance for the whole class, shared by every caller and thread.
	 */
	private static ORM or = new ORM();

	public static ORM htmlid(String htmlId) {
		validate(htmlId);
		// Each call builds its own instance; this local hides the static field of the same name.
		ORM or = new ORM();
		or.setHtmlId(htmlId);
		return or;
	}

	/**
	 * Unlike the other factories, this sets the entity's primary key, not a locator field.
	 */
	public static ORM id(String id) {
		validate(id);
		ORM or = new ORM();
		or.setId(id);
		return or;
	}

	public static ORM accessibilityId(String accessibilityId) {
		validate(accessibilityId);
		ORM or = new ORM();
		or.setAccessibilityId(accessibilityId);
		return or;
	}

	/**
	 * Stored in uiautomatorValue, whose getter resolves the text without writing it back.
	 */
	public static ORM UiAutomator(String uiautomatorValue) {
		validate(uiautomatorValue);
		ORM or = new ORM();
		or.setUiautomatorValue(uiautomatorValue);
		return or;
	}

	public static ORM iosPredicateString(String ios_predicate_string) {
		validate(ios_predicate_string);
		ORM or = new ORM();
		or.setIos_predicate_string(ios_predicate_string);
		return or;
	}

	public static ORM iosClassChain(String ios_class_chain) {
		validate(ios_class_chain);
		ORM or = new ORM();
		or.setIos_class_chain(ios_class_chain);
		return or;
	}

	public static ORM linkText(String linkText) {
		validate(linkText);
		ORM or = new ORM();
		or.setLinkText(linkText);
		return or;
	}

	public static ORM partialLinkText(String partialLinkText) {
		validate(partialLinkText);
		ORM or = new ORM();
		or.setPartialLinkText(partialLinkText);
		return or;
	}

	public static ORM name(String name) {
		validate(name);
		ORM or = new ORM();
		or.setName(name);
		return or;
	}

	public static ORM tagName(String tagName) {
		validate(tagName);
		ORM or = new ORM();
		or.setTagName(tagName);
		return or;
	}

	/**
	 * getXpath later resolves this expression and stores the result, replacing the template.
	 */
	public static ORM xpath(String xpathExpression) {
		validate(xpathExpression);
		ORM or = new ORM();
		or.setXpath(xpathExpression);
		return or;
	}

	public static ORM className(String className) {
		validate(className);
		ORM or = new ORM();
		or.setClassName(className);
		return or;
	}

	public static ORM cssSelector(String cssSelector) {
		validate(cssSelector);
		ORM or = new ORM();
		or.setCssSelector(cssSelector);
		return or;
	}

	/**
	 * Every factory calls this before setting anything, so a rejected value creates no
	 * instance.
	 */
	private static void validate(String s) {
		if (CATSStringUtils.isEmpty(s)) {
			throw new IllegalArgumentException("Cannot find elements when the Object repository property is null/empty.");
		}
	}

}

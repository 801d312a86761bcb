/*
 * Describes one action as eleven string fields, including its name, navigation, class name,
 * category, active and obsolete versions, element reference, test data, expected result and
 * applicability. An instance can be built empty and filled through setters, or built in one step
 * through the all-arguments constructor. toString prints every field with its name, so instances
 * read clearly in logs.
 */
package com.ixnevio.qa.cats.core.vo;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so the runtime derives one from the class shape, and
 * adding or removing a field changes it and stops older serialized copies from loading.
 */
public class ActionVO2 implements Serializable{

	private String actionName;
	private String navigationName;
	private String className;
	private String category;
	private String activeVersion;
	private String obsoleteVersion;
	private String elementRef;
	private String testData;
	private String expectedResult;
	private String applicableTo;
	private String description;
	
	/**
	 * Leaves every field null; the setters fill them afterwards.
	 */
	public ActionVO2() {
		super();
	}
	
	/**
	 * Every parameter is a String, so two swapped arguments at a call site still compile; callers
	 * must follow this exact order.
	 */
	public ActionVO2(String actionName, String navigationName, String className, String category,
			String activeVersion, String obsoleteVersion, String elementRef, String testData, String expectedResult,
			String applicableTo, String description) {
		super();
		this.actionName = actionName;
		this.navigationName = navigationName;
		this.className = className;
		this.category = category;
		this.activeVersion = activeVersion;
		this.obsoleteVersion = obsoleteVersion;
		this.elementRef = elementRef;
		this.testData = testData;
		this.expectedResult = expectedResult;
		this.applicableTo = applicableTo;
		this.description = description;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getNavigationName() {
		return navigationName;
	}

	public void setNavigationName(String navigationName) {
		this.navigationName = navigationName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getActiveVersion() {
		return activeVersion;
	}

	public void setActiveVersion(String activeVersion) {
		this.activeVersion = activeVersion;
	}

	public String getObsoleteVersion() {
		return obsoleteVersion;
	}

	public void setObsoleteVersion(String obsoleteVersion) {
		this.obsoleteVersion = obsoleteVersion;
	}

	public String getElementRef() {
		return elementRef;
	}

	public void setElementRef(String elementRef) {
		this.elementRef = elementRef;
	}

	public String getTestData() {
		return testData;
	}

	public void setTestData(String testData) {
		this.testData = testData;
	}

	public String getExpectedResult() {
		return expectedResult;
	}

	public void setExpectedResult(String expectedResult) {
		this.expectedResult = expectedResult;
	}

	public String getApplicableTo() {
		return applicableTo;
	}

	public void setApplicableTo(String applicableTo) {
		this.applicableTo = applicableTo;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Null fields print as the text "null", for example "ActionVO2 [actionName=null,
	 * navigationName=null, …]".
	 */
	@Override
	public String toString() {
		return "ActionVO2 [actionName=" + actionName + ", navigationName=" + navigationName + ", className=" + className
				+ ", category=" + category + ", activeVersion=" + activeVersion + ", obsoleteVersion=" + obsoleteVersion
				+ ", elementRef=" + elementRef + ", testData=" + testData + ", expectedResult=" + expectedResult
				+ ", applicableTo=" + applicableTo + ", description=" + description + "]";
	}

	
	
}

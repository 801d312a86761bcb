/*
 * A plain bean describing an action definition: name, type, mapping class name and description,
 * plus six boolean flags named after locator kinds and step inputs. It has no logic beyond
 * accessors and toString.
 */
package com.ixnevio.qa.cats.core.vo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization uses a value computed from the class
 * structure, and any field change alters it.
 */
public class ActionVO implements Serializable{
	
	private String name;
	private String type;
	private String mappingClassName;
	private String description;
	private boolean elementName;
	private boolean htmlID;
	private boolean className;
	private boolean xPath;
	private boolean testData;
	private boolean expectedResult;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getMappingClassName() {
		return mappingClassName;
	}
	public void setMappingClassName(String mappingClassName) {
		this.mappingClassName = mappingClassName;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public boolean isElementName() {
		return elementName;
	}
	public void setElementName(boolean elementName) {
		this.elementName = elementName;
	}
	public boolean isHtmlID() {
		return htmlID;
	}
	public void setHtmlID(boolean htmlID) {
		this.htmlID = htmlID;
	}
	public boolean isClassName() {
		return className;
	}
	public void setClassName(boolean className) {
		this.className = className;
	}
	public boolean isxPath() {
		return xPath;
	}
	public void setxPath(boolean xPath) {
		this.xPath = xPath;
	}
	public boolean isTestData() {
		return testData;
	}
	public void setTestData(boolean testData) {
		this.testData = testData;
	}
	public boolean isExpectedResult() {
		return expectedResult;
	}
	public void setExpectedResult(boolean expectedResult) {
		this.expectedResult = expectedResult;
	}
	
	@Override
public String toString() {
		// Includes all ten fields, the six flags among them.
		return "ActionVO [name=" + name + ", type=" + type
				+ ", mappingClassName=" + mappingClassName + ", description="
				+ description + ", elementName=" + elementName + ", htmlID="
				+ htmlID + ", className=" + className + ", xPath=" + xPath
				+ ", testData=" + testData + ", expectedResult="
				+ expectedResult + "]";
	}
	
}

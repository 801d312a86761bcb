/*
 * Holds what is recorded about one page element: a reference, its HTML id and class name, an
 * XPath, whether it was displayed and enabled, and a count. The values are plain mutable fields
 * with no checks, so any of them may be null or zero.
 */
package com.ixnevio.qa.cats.core.orm;

public class ElementInfo {
	private String ref;
	private String id;
	private String className;
	private String xpath;
	private boolean displayed;
	private boolean enabled;
	private int count;

	/**
	 * Assigns every field through its setter; the no-argument constructor instead leaves the
	 * strings null, the flags false and the count 0.
	 */
	public ElementInfo(String elemRef, String elemId, String elemClass, String elemXPath, boolean isdisplayed, boolean isEnabled, int noOfElemts) {
		this.setRef(elemRef);
		this.setId(elemId);
		this.setClassName(elemClass);
		this.setXpath(elemXPath);
		this.setDisplayed(isdisplayed);
		this.setEnabled(isEnabled);
		this.setCount(noOfElemts);
	}
	public ElementInfo() {
		
	}
	
	public String getXpath() {
		return xpath;
	}

	public void setXpath(String elemXPath) {
		this.xpath = elemXPath;
	}
	
	public String getRef() {
		return ref;
	}

	public void setRef(String elemRef) {
		this.ref = elemRef;
	}


	public boolean isDisplayed() {
		return displayed;
	}

	public void setDisplayed(boolean isDisplayed) {
		this.displayed = isDisplayed;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean isEnabled) {
		this.enabled = isEnabled;
	}
	
	public int getCount() {
		return count;
	}
	public void setCount(int noOfElemts) {
		this.count = noOfElemts;
	}
	public String getId() {
		return id;
	}
	public void setId(String elemId) {
		this.id = elemId;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String elemClass) {
		this.className = elemClass;
	}

}

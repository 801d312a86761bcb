package com.ixnevio.qa.cats.core.vo2;

/**
 * One replacement in a REST request template read from the step input (xPath=old value=new value).
 */
public class CustomRESTUserDataVO {

	private String xPath;
	private String oldValue;
	private String newValue;

	public String getxPath() {
		return xPath;
	}

	public void setxPath(String xPath) {
		this.xPath = xPath;
	}

	public String getOldValue() {
		return oldValue;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	public String getNewValue() {
		return newValue;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

}

package com.ixnevio.qa.cats.core.vo2;

/**
 * One replacement in a service request template: the path of the value, the value expected there, the
 * value to put in its place and its data type. pathValid records whether the path was found.
 */
public class MultiUserParamVO {

	private String xPath;
	private String oldValue;
	private String newValue;
	private String dataType;
	private boolean pathValid;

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

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public boolean isPathValid() {
		return pathValid;
	}

	public void setPathValid(boolean pathValid) {
		this.pathValid = pathValid;
	}

}

/*
 * Plain holder describing a popup by a type string plus XPath expressions for its container and
 * its close icon, with a toString that prints all three fields.
 */
package com.ixnevio.qa.cats.core.vo;

public class PopUpVO {
	
	private String type;
	/**
	 * Holds the XPath text exactly as given; nothing here checks that it parses.
	 */
	private String containerXpath;
	private String closeIconXpath;
	
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getContainerXpath() {
		return containerXpath;
	}
	public void setContainerXpath(String containerXpath) {
		this.containerXpath = containerXpath;
	}
	public String getCloseIconXpath() {
		return closeIconXpath;
	}
	public void setCloseIconXpath(String closeIconXpath) {
		this.closeIconXpath = closeIconXpath;
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("PopUpVO [type=").append(type).append(", containerXpath=").append(containerXpath)
				.append(", closeIconXpath=").append(closeIconXpath).append("]");
		return builder.toString();
	}
	
}

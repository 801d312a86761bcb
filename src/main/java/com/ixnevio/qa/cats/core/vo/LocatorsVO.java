package com.ixnevio.qa.cats.core.vo;

/**
 * One locator of an object repository element: locator type (header) and its value.
 */
public class LocatorsVO {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}

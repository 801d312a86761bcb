package com.ixnevio.qa.cats.core.vo;

/**
 * One name/value parameter of a test entry (see {@link TestcaseDataVO}).
 */
public class Parameter {

	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}

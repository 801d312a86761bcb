/*
 * Plain holder pairing a key with a values string and an array of expected results; the array
 * getter and setter pass the same array reference through.
 */
package com.ixnevio.qa.cats.core.vo;

public class MSDkeysVO {
	private String values;
	private String[] expectedresults;
	private String key;
	public String getValues() {
		return values;
	}

	public void setValues(String values) {
		this.values = values;
	}

	public String[] getExpectedresults() {
		return expectedresults;
	}

	public void setExpectedresults(String[] expectedresults) {
		this.expectedresults = expectedresults;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}


}

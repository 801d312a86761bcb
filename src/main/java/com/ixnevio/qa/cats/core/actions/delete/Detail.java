/*
 * Holds a key and value pair, exposing only the key while printing both in toString.
 */
package com.ixnevio.qa.cats.core.actions.delete;

public class Detail {

	private String key;
	private String value;

	@Override
	public String toString() {
		return "Detail [Key=" + key + ", Value=" + value + "]";
	}

	public String getKey() {
		return key;
	}
}

/*
 * Holds share-class figures as public string fields, with a toString that lists every field in
 * declaration order.
 */
package com.ixnevio.qa.cats.core.actions.json.model;

public class ShareClass {
	public String returnDate;
	public String frequency;
	public String value;
	public String type;
	public String interval;
	public String product;

	@Override
	public String toString() {
		return "ShareClass [returnDate=" + returnDate + ", frequency=" + frequency + ", value=" + value + ", type=" + type + ", interval=" + interval + ", product=" + product + "]";
	}
	

}

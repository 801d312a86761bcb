/*
 * Plain holder of six public text fields for one share class entry, plus a readable dump of them.
 */
package com.ixnevio.qa.cats.core.actions.json.share;

/**
 * Value holder for a single share class entry.
 */
public class ShareClassEntry {
	 public String returnDate;
	 public String frequency;
	 public String value;
	 public String type;
	 public String interval;
	 public String product;

	
    @Override
    public String toString()
    {
        // The output has the form "ShareClass [returnDate=…, …, product=…]". Fields that are null
        // print as "null".
        return "ShareClass [returnDate=" + returnDate + ", frequency="
				+ frequency + ", value=" + value + ", type="
				+ type + ", interval=" + interval + ", product="
				+ product + "]";
    }
}

/*
 * Collects spreadsheet rows in insertion order, keyed 0 to count minus one. getRow returns null
 * for any index outside that range.
 */
package com.ixnevio.qa.cats.core.e2j;

import java.util.Hashtable;

public class ExcelRows {
	private Hashtable<Integer, Hashtable<String, String>> rows;
	private int count;

	public ExcelRows() {
		this.rows = new Hashtable<>();
		this.count = 0;
	}

	public int getCount() {
		return count;
	}

	public boolean addRow(Hashtable<String, String> rowValue) {
		rows.put(count++, rowValue);
		return true;
	}

	public Hashtable<String, String> getRow(int rownum) {
		return rows.get(rownum);
	}
}

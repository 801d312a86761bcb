package com.ixnevio.qa.cats.core.excel;

import java.util.Hashtable;

/**
 * Rows are indexed 0 to rowCount - 1 in the order added; getRow outside that range returns null.
 */
public class DataRows {
	// the key of the map should be an integer, so that the map can be
	// referenced
	// using getRow(x) with values of x starting from zero, to obtain the
	// corresponding row.
	private Hashtable<Integer, Hashtable<String, String>> rows;
	private int rowCount;

	public int getRowCount() {
		return rowCount;
	}

	public DataRows() {
		this.rows = new Hashtable<Integer, Hashtable<String, String>>();
		this.rowCount = 0;
	}

	/**
	 * Hashtable rejects null, so adding a null row throws NullPointerException.
	 */
	public boolean addRow(Hashtable<String, String> rowValue) {
		this.rows.put(rowCount++, rowValue);
		return true;
	}

	public Hashtable<String, String> getRow(int rownum) {
		return this.rows.get(rownum);
	}
	
	

}

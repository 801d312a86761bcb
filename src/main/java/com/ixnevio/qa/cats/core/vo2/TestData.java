/*
 * Stores one test-data value as an entity keyed by a caller-supplied string id. The value goes in
 * a clob LOB column, alongside an upper-cased key name, a runTimeUpdate flag string, and the sheet
 * name and cell indices it came from. Only setters fill the sheet name and indices. Their int
 * defaults of 0 mean an unset position reads the same as row 0, column 0.
 */
package com.ixnevio.qa.cats.core.vo2;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;

@Entity
public class TestData 
{	
	@Id
	private String id;

	@Column(columnDefinition = "clob",length=1000)
	@Lob
	private String dataValue;
	private String keyName;
	private String runTimeUpdate;
	private String sheetName;
	private int rowIndex;
	private int colIndex;
	
	@Override
	public String toString() {
		return "TestData [id=" + id + ", dataValue=" + dataValue + ", keyName=" + keyName + ", runTimeUpdate="
				+ runTimeUpdate + ", sheetName=" + sheetName + ", rowIndex=" + rowIndex + ", colIndex=" + colIndex
				+ "]";
	}
	
	/**
	 * Required by the persistence provider. It leaves all fields null or 0.
	 */
	public TestData()
	{
		
	}
	
	public TestData(String id, String dataValue,String runTimeUpdate) 
	{
		this.id = id;
		// Derives keyName from the id: for example, id "userName" gives keyName "USERNAME". A null
		// id throws NullPointerException. setId does not recompute keyName, so the two can differ
		// later.
		this.keyName =id.toUpperCase();
		this.dataValue = dataValue;
		this.runTimeUpdate =runTimeUpdate;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDataValue() {
		return dataValue;
	}

	public void setDataValue(String dataValue) {
		this.dataValue = dataValue;
	}

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public String getRunTimeUpdate() {
		return runTimeUpdate;
	}

	public void setRunTimeUpdate(String runTimeUpdate) {
		this.runTimeUpdate = runTimeUpdate;
	}

	public String getSheetName() {
		return sheetName;
	}

	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	public int getColIndex() {
		return colIndex;
	}

	public void setColIndex(int colIndex) {
		this.colIndex = colIndex;
	}
}

package com.ixnevio.qa.cats.core.vo;

/**
 * One test data value of the input model (cats-data.json "testcaseData") with the sheet cell it came
 * from.
 */
public class TestDataVO {

	private String id;
	private String dataValue;
	private String keyName;
	private String runTimeUpdate;
	private String sheetName;
	private Integer rowIndex;
	private Integer colIndex;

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

	public Integer getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(Integer rowIndex) {
		this.rowIndex = rowIndex;
	}

	public Integer getColIndex() {
		return colIndex;
	}

	public void setColIndex(Integer colIndex) {
		this.colIndex = colIndex;
	}

}

package com.ixnevio.qa.cats.core.e2j;

import java.util.Objects;

/**
 * An item the input validation rejected: the sheet (or kind of item) and the id or column it
 * concerns, with the reason. Two items are equal when sheet name and column id match, whatever the
 * message, so a lookup item finds the stored one and its reason.
 */
public class BlacklistObject {

	private String sheetName;
	private String columnId;
	private String message;

	public BlacklistObject() {
	}

	public BlacklistObject(String sheetName, String columnId) {
		this.sheetName = sheetName;
		this.columnId = columnId;
	}

	public BlacklistObject(String sheetName, String columnId, String message) {
		this.sheetName = sheetName;
		this.columnId = columnId;
		this.message = message;
	}

	public String getSheetName() {
		return sheetName;
	}

	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}

	public String getColumnId() {
		return columnId;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof BlacklistObject)) {
			return false;
		}
		BlacklistObject other = (BlacklistObject) obj;
		return Objects.equals(sheetName, other.sheetName) && Objects.equals(columnId, other.columnId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(sheetName, columnId);
	}

	@Override
	public String toString() {
		return "BlacklistObject [sheetName=" + sheetName + ", columnId=" + columnId + ", message=" + message + "]";
	}
}

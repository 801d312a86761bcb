package com.ixnevio.qa.cats.core.e2j;

import java.util.Comparator;
import java.util.Objects;

/**
 * One parse error of the input workbook: its number, message, the sheet it was found in and the id
 * (row or column) it concerns. Errors are ordered by sheet, id and message; two errors with the same
 * three values are the same error, whatever their number.
 */
public class ExcelParserError implements Comparable<ExcelParserError> {

	private static final Comparator<String> TEXT = Comparator.nullsFirst(Comparator.naturalOrder());

	private Integer counter;
	private String error;
	private String reference;
	private String columnId;

	public ExcelParserError(int counter, String error, String reference, String columnId) {
		this.counter = counter;
		this.error = error;
		this.reference = reference;
		this.columnId = columnId;
	}

	public Integer getCounter() {
		return counter;
	}

	public String getError() {
		return error;
	}

	public String getReference() {
		return reference;
	}

	public String getColumnId() {
		return columnId;
	}

	@Override
	public int compareTo(ExcelParserError other) {
		int result = TEXT.compare(reference, other.reference);
		if (result == 0) {
			result = TEXT.compare(columnId, other.columnId);
		}
		if (result == 0) {
			result = TEXT.compare(error, other.error);
		}
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ExcelParserError)) {
			return false;
		}
		return compareTo((ExcelParserError) obj) == 0;
	}

	@Override
	public int hashCode() {
		return Objects.hash(reference, columnId, error);
	}

	@Override
	public String toString() {
		return "ExcelParserError [counter=" + counter + ", error=" + error + ", reference=" + reference
				+ ", columnId=" + columnId + "]";
	}
}

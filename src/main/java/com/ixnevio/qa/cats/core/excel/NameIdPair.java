/*
 * Splits a "name_id" value at its underscore into name and id, trimming outer whitespace. A value
 * without "_", with a space beside it, or splitting into other than two parts throws. An empty
 * value gives empty name and id.
 */
package com.ixnevio.qa.cats.core.excel;

import com.ixnevio.qa.cats.core.e2j.exception.WrongNameIdPairException;

public class NameIdPair {
	protected String name;
	protected String id;

	public NameIdPair(String val) throws WrongNameIdPairException {
		if (!val.isEmpty()) {
			if (!val.contains("_")) {
				throw new WrongNameIdPairException("Does not contain separator (_)");
			} else if (val.contains("_ ") || val.contains(" _")) {
				throw new WrongNameIdPairException("Contain space before or after separator (_)");
			}

			// " Login_12 " gives name "Login" and id "12"; "a_b_c" splits into three parts and is
			// rejected.
			String vals[] = val.replaceAll("(^\\s*|\\s*$)", "").split("\\s*_\\s*");
			if (vals.length != 2) {
				throw new WrongNameIdPairException("Invalid format:" + val);
			}
			name = vals[0];
			id = vals[1];
		} else {
			name = "";
			id = "";
		}
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name + "_" + id;
	}
}

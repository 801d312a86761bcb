/*
 * Parses a string of the form name_id into a name and an id, rejecting input with no underscore, a
 * space beside it, or more than one underscore; empty input gives an empty name and id.
 */
package com.ixnevio.qa.cats.core.e2j;

import com.ixnevio.qa.cats.core.e2j.exception.WrongNameIdPairException;

public class NameIdPair {

	protected String name;
	protected String id;

	public NameIdPair(String val) throws WrongNameIdPairException {

		if (!val.isEmpty()) {
			// check if val contains formatted name
			if (!val.contains("_")) {
				throw new WrongNameIdPairException("Does not contain separator (_)");
			} else if ((val.contains("_ ") || val.contains(" _"))) {
				throw new WrongNameIdPairException("Contain space before or after separator (_)");
			}

			// clean up front, back
			String trimmed = val.replaceAll("(^\\s*|\\s*$)", "");
			// cleanup middle
			String[] vals = trimmed.split("\\s*_\\s*", -1);

			if (vals.length >= 3) {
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
		// Rejoins the two parts, so "Login_42" comes back unchanged.
		return name + "_" + id;
	}
}

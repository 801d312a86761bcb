/*
 * Compares a local and a frozen per-sheet delta JSON document and writes the merged result as a
 * JSON array to a file named after the sheet. testDelta parses both inputs. compareDelta builds
 * one entry per key of the local document, carrying that key's ADDED and REMOVED lists.
 * compareJsonArray merges the MODIFIED lists, using method to pair scenarios by name. Paired local
 * scenarios are annotated in place and reported as CONFLICTED. Keys present only in the frozen
 * document are ignored.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.tcm;

import com.google.common.io.Files;
import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Iterator;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

public class CompareScenariosDeltaJSON {

	private CompareScenariosDeltaJSON() {
	}

	public static void testDelta(String mld, String mfd, String sheet, String destination)
			throws ParseException, IOException {

		JSONObject masterLocal = MergeUtils.parse(mld);
		JSONObject masterFrozen = MergeUtils.parse(mfd);

		JSONArray result = compareDelta(masterLocal, masterFrozen);

		// The output path is destination, separator, sheet and ".json", so "out" and "Login" give
		// out/Login.json on Unix, written as UTF-8 bytes.
		Files.write(result.toJSONString().getBytes(StandardCharsets.UTF_8),
				Paths.get(destination + File.separator + sheet + ".json").toFile());

	}

	@SuppressWarnings("unchecked")
	public static JSONArray compareDelta(JSONObject masterLocal, JSONObject masterFrozen) {
		JSONArray result = new JSONArray();
		JSONObject modified = null;
		Iterator<String> mliterator = masterLocal.keySet().iterator();
		while (mliterator.hasNext()) {
			String key = mliterator.next();
			JSONObject mlobject = (JSONObject) masterLocal.get(key);
			JSONObject mfobject = (JSONObject) masterFrozen.get(key);
			// Each local entry must hold a MODIFIED array; without one, the isEmpty call below
			// fails.
			JSONArray mladded = (JSONArray) mlobject.get("ADDED");
			JSONArray mlremoved = (JSONArray) mlobject.get("REMOVED");
			JSONArray mlmodified = (JSONArray) mlobject.get("MODIFIED");
			if (null != mfobject) {
				JSONArray mfmodified = (JSONArray) mfobject.get("MODIFIED");

				// When both MODIFIED lists are empty, there is nothing to pair, so empty
				// CONFLICTED and MODIFIED arrays are set directly.
				if (mlmodified.isEmpty() && mfmodified.isEmpty()) {
					modified = new JSONObject();
					modified.put("ID", key);
					modified.put("ADDED", mladded);
					modified.put("REMOVED", mlremoved);
					modified.put("CONFLICTED", new JSONArray());
					modified.put("MODIFIED", new JSONArray());
				} else {
					modified = compareJsonArray(mlmodified, mfmodified);
					modified.put("ID", key);
					modified.put("ADDED", mladded);
					modified.put("REMOVED", mlremoved);
				}
			} else {
				// A key absent from the frozen document keeps its local MODIFIED list, with an
				// empty CONFLICTED list.
				modified = compareJsonArray(mlmodified, new JSONArray());
				modified.put("ID", key);
				modified.put("ADDED", mladded);
				modified.put("REMOVED", mlremoved);
			}
			result.add(modified);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	public static JSONObject compareJsonArray(JSONArray mlJsonArray, JSONArray mfJsonArray) {
		JSONObject result = new JSONObject();
		JSONArray conflicted = new JSONArray();
		// When only one side has entries, that list becomes MODIFIED as is, with no name matching.
		if (!mlJsonArray.isEmpty() && mfJsonArray.isEmpty()) {
			result.put("MODIFIED", mlJsonArray);

		} else if (mlJsonArray.isEmpty() && !mfJsonArray.isEmpty()) {
			result.put("MODIFIED", mfJsonArray);

		} else {
			JSONObject mlobject;
			JSONObject mfobject;
			JSONObject mlElement;
			String mlElementValue;
			JSONArray mfUnmatched = new JSONArray();
			// This copy of the frozen entries loses each entry that gets paired, so only
			// frozen-only scenarios remain to be appended.
			mfUnmatched.addAll(mfJsonArray);
			for (int i = 0; i < mlJsonArray.size(); i++) {
				mlobject = (JSONObject) mlJsonArray.get(i);
				mlElement = (JSONObject) mlobject.get("SCENARIO NAME");
				// A local entry without a SCENARIO NAME is never paired and stays in MODIFIED.
				if (null == mlElement) {
					continue;
				}
				mlElementValue = (String) mlElement.get("value");
				for (int j = 0; j < mfJsonArray.size(); j++) {
					mfobject = (JSONObject) mfJsonArray.get(j);
					JSONObject matched = method(mlElementValue, mlobject, mfobject);
					if (null != matched) {
						conflicted.add(matched);
						mfUnmatched.remove(mfobject);
					}
				}
			}
			// The conflicted objects are the local entries themselves, so removeAll drops them
			// from the caller's list before frozen-only entries are added. For example, local
			// [A,B] and frozen [B,C] give MODIFIED [A,C] and CONFLICTED [B].
			mlJsonArray.removeAll(conflicted);
			mlJsonArray.addAll(mfUnmatched);
			result.put("MODIFIED", mlJsonArray);
		}
		result.put("CONFLICTED", conflicted);
		return result;
	}

	/**
	 * Scenario names are compared ignoring case. On a match, mlobject is annotated in place and
	 * returned. Only keys of mlobject that hold an object are compared; one missing from mfobject
	 * counts as having no value there.
	 */
	static JSONObject method(String mlElementValue, JSONObject mlobject, JSONObject mfobject) {
		JSONObject mfElement = (JSONObject) mfobject.get("SCENARIO NAME");
		if (null == mfElement) {
			return null;
		}
		String mfElementValue = (String) mfElement.get("value");

		if (mlElementValue.equalsIgnoreCase(mfElementValue)) {
			Iterator<String> iterator = mlobject.keySet().iterator();
			String key;
			JSONObject mlInnerJson;
			JSONObject mfInnerJson;
			Object mlInnerValue;
			Object mfInnerValue;
			while (iterator.hasNext()) {
				key = iterator.next();
				// ID and rowNum are plain values, not columns
				if (!(mlobject.get(key) instanceof JSONObject)) {
					continue;
				}
				mlInnerJson = (JSONObject) mlobject.get(key);
				mfInnerJson = (JSONObject) mfobject.get(key);

				mlInnerValue = mlInnerJson.get("value");
				mfInnerValue = null != mfInnerJson ? mfInnerJson.get("value") : null;

				// A differing value keeps the local one as comment, and a value on one side only
				// is copied from that side. Equal values ignoring case, such as "Yes" and "yes",
				// or two missing values add no comment.
				if (null != mlInnerValue && null != mfInnerValue
						&& !mlInnerValue.toString().equalsIgnoreCase(mfInnerValue.toString())) {
					mlInnerJson.put("comment", mlInnerValue);
				} else if (null != mlInnerValue && mfInnerValue == null) {
					mlInnerJson.put("comment", mlInnerValue);
				} else if (mlInnerValue == null && null != mfInnerValue) {
					mlInnerJson.put("comment", mfInnerValue);
				}
			}
			return mlobject;
		}
		return null;
	}
}

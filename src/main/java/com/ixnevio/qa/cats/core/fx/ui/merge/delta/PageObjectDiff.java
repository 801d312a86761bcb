/*
 * Builds a delta between two lists of per-page change records, where each page holds ADDED,
 * REMOVED, MODIFIED and CONFLICTED element arrays or else a whole-case status. diffPageObjects
 * indexes the second list by PAGE and, for each page of the first list, either copies its status
 * entry or calls diffPageObject on the matching pair. diffPageObject uses diffElements to move
 * elements modified on both sides into CONFLICTED, and annotateConflicts writes a comment into
 * each differing field. diffElements edits its first array in place, so the first list's records
 * change during a diff.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.MergeUtils;

public class PageObjectDiff {

	/**
	 * The diff happens in the following order -
	 * <ol>
	 * <li>Check for the status (Added & Removed).</li>
	 * <li>Compare the pagenames and proceed to element comparison.</li>
	 * <li>i.)Compare elementname and populate the MODIFIED.<br>
	 * ii.)Annotate the elements (ADDED, REMOVED & CONFLICTED) by comparing
	 * InnerJsonObject's.</li>
	 * </ol>
	 * 
	 * @return Difference in the form of JSON array.
	 */
	@SuppressWarnings("unchecked")
	public static JSONArray diffPageObjects(JSONArray jPageObjects1, JSONArray jPageObjects2) {

		JSONArray jPageObjectsDelta = new JSONArray();
		// Stays null when no second list is given, so every page without a status is then diffed
		// against null.
		Map<String, JSONObject> mapMFPageObjects = null;

		if (jPageObjects2 != null) {
			mapMFPageObjects = indexByPage(jPageObjects2);
		}

		for (Object oPageObject : jPageObjects1) {
			JSONObject jPageObjectDelta = new JSONObject();
			JSONObject jPageObject1 = (JSONObject) oPageObject;
			Object status = jPageObject1.get("status");

			// Entries carrying a status are copied through with their PAGE and testSteps, without
			// any element comparison.
			if (status != null) {

				jPageObjectDelta.put("status", status);
				jPageObjectDelta.put("PAGE", jPageObject1.get("PAGE"));
				jPageObjectDelta.put("testSteps", jPageObject1.get("testSteps"));

			} else {

				String page = (String) jPageObject1.get("PAGE");
				JSONObject jPageObject2 = null;
				if (mapMFPageObjects != null) {
					jPageObject2 = mapMFPageObjects.get(page);
				}
				jPageObjectDelta = diffPageObject(jPageObject1, jPageObject2);
				// PAGE is attached only to a non-empty delta, so the check below can still drop
				// pages with nothing to report.
				if (!MergeUtils.isEmptyJson(jPageObjectDelta)) {
					jPageObjectDelta.put("PAGE", page);
				}
			}
			if (!MergeUtils.isEmptyJson(jPageObjectDelta)) {
				jPageObjectsDelta.add(jPageObjectDelta);
			}
		}

		return jPageObjectsDelta;
	}

	@SuppressWarnings("unchecked")
	static JSONObject diffPageObject(JSONObject jPageObject1, JSONObject jPageObject2) {

		JSONObject jPageObjectDelta = new JSONObject();

		JSONArray jaLMAdded = (JSONArray) jPageObject1.get("ADDED");
		JSONArray jaLMRemoved = (JSONArray) jPageObject1.get("REMOVED");
		JSONArray jaLMModified = (JSONArray) jPageObject1.get("MODIFIED");
		JSONArray jaLMConflicted = (JSONArray) jPageObject1.get("CONFLICTED");

		// Without a matching page in the second list, only MODIFIED, ADDED and REMOVED of the
		// first page reach the result.
		if (jPageObject2 != null) {

			JSONArray jaMFModified = (JSONArray) jPageObject2.get("MODIFIED");
			if (!MergeUtils.isEmptyArray(jaLMModified)) {

				if (!MergeUtils.isEmptyArray(jaMFModified)) {

					// diffElements removes the conflicting entries from jaLMModified in place, so
					// the MODIFIED written at the end holds only elements modified on this side
					// alone.
					jPageObjectDelta = diffElements(jaLMModified, jaMFModified);
				} else {

					jPageObjectDelta.put("MODIFIED", jaLMModified);
				}
			}

			JSONArray jaMFConflicted = (JSONArray) jPageObject2.get("CONFLICTED");
			if (!MergeUtils.isEmptyArray(jaLMConflicted)) {

				// Gathers conflicts found among the modified elements together with this page's
				// own conflicted elements.
				JSONArray jaConflicted = new JSONArray();
				if (jPageObjectDelta.get("CONFLICTED") != null) {
					jaConflicted.addAll((JSONArray) jPageObjectDelta.get("CONFLICTED"));
				}
				if (!MergeUtils.isEmptyArray(jaMFConflicted)) {

					JSONObject jConflictedDelta = diffElements(jaLMConflicted, jaMFConflicted);
					jaConflicted.addAll((JSONArray) jConflictedDelta.get("CONFLICTED"));
					// After diffElements, jaLMConflicted keeps only the entries with no match in
					// the second list, so adding it after the matched, annotated ones restores the
					// full set.
					jaConflicted.addAll(jaLMConflicted);
				} else {

					jaConflicted.addAll(jaLMConflicted);
				}
				jPageObjectDelta.put("CONFLICTED", jaConflicted);
			}
		}
		// Overwrites any MODIFIED set above with the first page's array, which by now lacks the
		// entries moved to CONFLICTED.
		jPageObjectDelta.put("MODIFIED", jaLMModified);
		jPageObjectDelta.put("ADDED", jaLMAdded);
		jPageObjectDelta.put("REMOVED", jaLMRemoved);
		return jPageObjectDelta;

	}

	/**
	 * Splits the elements into modified and conflicted ones.
	 */
	@SuppressWarnings("unchecked")
	public static JSONObject diffElements(JSONArray jaMLPageObjects, JSONArray jaMFPageObjects) {

		JSONObject jResult = new JSONObject();
		// A later entry with the same element name replaces an earlier one in this index.
		Map<String, JSONObject> mapMFPageObjects = indexByColumn(jaMFPageObjects, "ELEMENTNAME");

		// Elements of the first list whose name also appears in the second are conflicts, and the
		// rest stay modified. For example, first A,B against second B,C gives MODIFIED [A] and
		// CONFLICTED [B].
		if (!MergeUtils.isEmptyArray(jaMLPageObjects) && MergeUtils.isEmptyArray(jaMFPageObjects)) {

			jResult.put("MODIFIED", jaMLPageObjects);
			return jResult;
		} else if (MergeUtils.isEmptyArray(jaMLPageObjects) && !MergeUtils.isEmptyArray(jaMFPageObjects)) {

			// Nothing on this side was modified, so the result has no keys.
			return jResult;
		} else {

			JSONArray jaConflicted = new JSONArray();
			for (int i = 0; i < jaMLPageObjects.size(); i++) {

				JSONObject jLMPageObject = (JSONObject) jaMLPageObjects.get(i);
				String elementValue = (String) MergeUtils.unwrapValue((Object) jLMPageObject.get("ELEMENTNAME"));
				if (mapMFPageObjects.containsKey(elementValue)) {

					JSONObject jMFPageObject = mapMFPageObjects.get(elementValue);
					annotateConflicts(jLMPageObject, jMFPageObject);
					jaConflicted.add(jLMPageObject);
				}
			}
			// Removes in place, so the caller's array loses the conflicting entries as well.
			jaMLPageObjects.removeAll(jaConflicted);
			jResult.put("MODIFIED", jaMLPageObjects);
			jResult.put("CONFLICTED", jaConflicted);
		}
		return jResult;
	}

	/**
	 * Annotates the conflicting values with a comment.
	 */
	@SuppressWarnings("unchecked")
	private static void annotateConflicts(JSONObject jLMPageObject, JSONObject jMFPageObject) {

		// Each key other than rowNum must map to a JSON object in the first element; the second
		// element may lack the key.
		for (Iterator<String> iterator = jLMPageObject.keySet().iterator(); iterator.hasNext();) {
			String key = iterator.next();
			if ("rowNum".equalsIgnoreCase(key)) {
				continue;
			}

			JSONObject jLMObject = (JSONObject) jLMPageObject.get(key);
			JSONObject jMFObject = (JSONObject) jMFPageObject.get(key);

			Object mlInnerValue = jLMObject.get("value");
			Object mfInnerValue = jMFObject == null ? null : jMFObject.get("value");

			// Values are compared as text, ignoring case: "id=a" against "ID=A" adds no comment,
			// while "id=a" against "id=b" sets the comment to "id=a".
			if (mlInnerValue != null && mfInnerValue != null
					&& !(mlInnerValue.toString().equalsIgnoreCase(mfInnerValue.toString()))) {

				jLMObject.put("comment", mlInnerValue);
			} else if (mlInnerValue != null && mfInnerValue == null) {

				jLMObject.put("comment", mlInnerValue);
			} else if (mlInnerValue == null && mfInnerValue != null) {

				jLMObject.put("comment", mfInnerValue);
			}
		}
	}

	/**
	 * Indexes the page objects by their page name.
	 */
	private static Map<String, JSONObject> indexByPage(JSONArray jPageObjects) {

		Map<String, JSONObject> mapPageObjects = new HashMap<String, JSONObject>();

		for (Object oPageObject : jPageObjects) {

			JSONObject jPageObject = (JSONObject) oPageObject;
			// Entries without a PAGE are left out, and a repeated page name keeps the last entry.
			if (jPageObject.get("PAGE") != null) {

				String page = (String) jPageObject.get("PAGE");
				mapPageObjects.put(page, jPageObject);
			}
		}
		return mapPageObjects;
	}

	/**
	 * Indexes the page objects based on a column name.
	 */
	private static Map<String, JSONObject> indexByColumn(JSONArray jPageObjects, String columnName) {

		Map<String, JSONObject> mapPageObjects = new HashMap<String, JSONObject>();

		for (Object oPageObject : jPageObjects) {

			JSONObject jPageObject = (JSONObject) oPageObject;
			String page = null;
			if (jPageObject.get(columnName) != null) {

				page = (String) MergeUtils.unwrapValue((Object) jPageObject.get(columnName));
				mapPageObjects.put(page, jPageObject);
			}
		}

		return mapPageObjects;
	}

}

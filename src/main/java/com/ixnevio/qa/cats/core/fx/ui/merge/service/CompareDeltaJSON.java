/*
 * Reduces one list of per-page change records against a second list. compareDelta pairs pages by
 * PAGE and hands each paired page to initiateCompareDelta. That method uses
 * comparePageObjectsDelta to move MODIFIED or CONFLICTED elements that the second record also
 * lists, matched by ELEMENTNAME value, into CONFLICTED, after compare writes a comment into each.
 * The first input is changed in place: its arrays lose the moved elements and those elements gain
 * comment fields.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.service;

import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class CompareDeltaJSON {

	private CompareDeltaJSON() {}

	/**
	 * Pages with a status field, such as the whole-test-case entries CompareJSON builds, are
	 * copied as they are. Other pages are reduced against the second list's page of the same name,
	 * or against nothing when the second list or page is absent. A page is dropped only when
	 * MergeUtils.isEmpty reports its delta empty.
	 */
	public static JSONArray compareDelta(JSONArray jPageObjects1, JSONArray jPageObjects2) {
		JSONArray jPageObjectsDelta = new JSONArray();
		Map<String, JSONObject> mapMFPageObjects = null;
		if (null != jPageObjects2) mapMFPageObjects = storePageObjectsInMap(jPageObjects2);
		for (Object oPageObject : jPageObjects1) {
			JSONObject jPageObjectDelta = new JSONObject();

			JSONObject jPageObject1 = (JSONObject) oPageObject;
			Object status = jPageObject1.get("status");
			if(status!=null) {
				jPageObjectDelta.put("status", status);
				jPageObjectDelta.put("PAGE", jPageObject1.get("PAGE"));
				jPageObjectDelta.put("testSteps", jPageObject1.get("testSteps"));
			}else {
				String page = (String) jPageObject1.get("PAGE");
				JSONObject jPageObject2 = null;
				if (null != mapMFPageObjects) jPageObject2 = mapMFPageObjects.get(page); // Read MF
				jPageObjectDelta = initiateCompareDelta(jPageObject1, jPageObject2);
				if (!MergeUtils.isEmpty(jPageObjectDelta)) jPageObjectDelta.put("PAGE", page);
			}
			if (!MergeUtils.isEmpty(jPageObjectDelta)) jPageObjectsDelta.add(jPageObjectDelta);
		}
		return jPageObjectsDelta;
	}

	/**
	 * With no second record, the first record's CONFLICTED is copied unchanged. Otherwise it is
	 * only copied when the second record has no CONFLICTED of its own.
	 */
	static JSONObject initiateCompareDelta(JSONObject jPageObject1, JSONObject jPageObject2) {
		JSONObject jPageObjectDelta = new JSONObject();
		JSONArray jaLMAdded = (JSONArray) jPageObject1.get("ADDED");
		JSONArray jaLMRemoved = (JSONArray) jPageObject1.get("REMOVED");
		JSONArray jaLMModified = (JSONArray) jPageObject1.get("MODIFIED");
		JSONArray jaLMConflicted = (JSONArray) jPageObject1.get("CONFLICTED");

		if (null != jPageObject2) {
			JSONArray jaMFModified = (JSONArray) jPageObject2.get("MODIFIED");
			if (!MergeUtils.isEmpty(jaLMModified)) {
				if (!MergeUtils.isEmpty(jaMFModified)) {
					jPageObjectDelta = comparePageObjectsDelta(jaLMModified, jaMFModified);
				} else
					jPageObjectDelta.put("MODIFIED", jaLMModified);
			}
			JSONArray jaMFConflicted = (JSONArray) jPageObject2.get("CONFLICTED");
			if (!MergeUtils.isEmpty(jaLMConflicted)) {
				if (!MergeUtils.isEmpty(jaMFConflicted)) {
					JSONObject jConflictedDelta = comparePageObjectsDelta(jaLMConflicted, jaMFConflicted);
					// A CONFLICTED list from the MODIFIED comparison is extended with the
					// conflicted matches. Otherwise putAll takes the whole result, including a
					// MODIFIED entry holding the unmatched conflicted elements.
					JSONArray jaPriorConflicted = (JSONArray) jPageObjectDelta.get("CONFLICTED");
					if (null != jaPriorConflicted)
						jaPriorConflicted.addAll((JSONArray) jConflictedDelta.get("CONFLICTED"));
					else
						jPageObjectDelta.putAll(jConflictedDelta);
				} else
					jPageObjectDelta.put("CONFLICTED", jaLMConflicted);
			}
		} else if (!MergeUtils.isEmpty(jaLMConflicted)) {
			jPageObjectDelta.put("CONFLICTED", jaLMConflicted);
		}

		// Resets MODIFIED to the first record's array, which comparePageObjectsDelta has already
		// trimmed in place. This also replaces any MODIFIED copied by putAll above.
		jPageObjectDelta.put("MODIFIED", jaLMModified);
		jPageObjectDelta.put("ADDED", jaLMAdded);
		jPageObjectDelta.put("REMOVED", jaLMRemoved);

		return jPageObjectDelta;
	}

	/**
	 * Elements are matched by the value of their ELEMENTNAME cell. Example: first [A, B] and
	 * second [B, C] give CONFLICTED [B], with B annotated, and MODIFIED [A]; the first array
	 * itself becomes [A]. If only the second side has elements, the result is empty; if only the
	 * first has, all of them become MODIFIED.
	 */
	public static JSONObject comparePageObjectsDelta(JSONArray jaMLPageObjects, JSONArray jaMFPageObjects) {

		JSONObject jResult = new JSONObject();
		Map<String, JSONObject> mapMFPageObjects = storePageObjectsInMap(jaMFPageObjects, "ELEMENTNAME");
		JSONObject jLMPageObject = null;
		JSONObject jMFPageObject = null;
		if (!MergeUtils.isEmpty(jaMLPageObjects) && MergeUtils.isEmpty(jaMFPageObjects)) {
			jResult.put("MODIFIED", jaMLPageObjects);
		}else if(MergeUtils.isEmpty(jaMLPageObjects) && !MergeUtils.isEmpty(jaMFPageObjects)) {
			return jResult;
		}else {
			JSONArray jaConflicted = new JSONArray();
			for (int i = 0; i < jaMLPageObjects.size(); i++) {
				jLMPageObject = (JSONObject) jaMLPageObjects.get(i);
				String elementValue = (String) MergeUtils.getValue(jLMPageObject.get("ELEMENTNAME"));
				if (mapMFPageObjects.containsKey(elementValue)) {
					jMFPageObject = mapMFPageObjects.get(elementValue);
					compare(jLMPageObject, jMFPageObject);
					jaConflicted.add(jLMPageObject);
				}

			}

			// removeAll matches by map equality, so a first-side element equal in content to a
			// conflicted one is also taken out.
			jaMLPageObjects.removeAll(jaConflicted);

			jResult.put("MODIFIED", jaMLPageObjects);
			jResult.put("CONFLICTED", jaConflicted);
			return jResult;

		}

		return jResult;

	}

	/**
	 * Every key but rowNum must hold a cell object. The comment is the first side's value when it
	 * differs from the second ignoring case, or when the second has none. It is the second side's
	 * value when only that side has one. Only the cells change, not the outer map, so iterating
	 * its keys stays valid.
	 */
	private static void compare(JSONObject jLMPageObject, JSONObject jMFPageObject) {
		Iterator<String> iterator = jLMPageObject.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			if ("rowNum".equalsIgnoreCase(key)) {
				continue;
			}
			JSONObject jLMObject = (JSONObject) jLMPageObject.get(key);
			JSONObject jMFObject = (JSONObject) jMFPageObject.get(key);
			Object mlInnerValue = jLMObject.get("value");
			Object mfInnerValue = null != jMFObject ? jMFObject.get("value") : null;
			if (null != mlInnerValue && null != mfInnerValue) {
				if (!mlInnerValue.toString().equalsIgnoreCase(mfInnerValue.toString())) {
					jLMObject.put("comment", mlInnerValue);
				}
			} else if (null != mlInnerValue && mfInnerValue == null) {
				jLMObject.put("comment", mlInnerValue);
			} else if (mlInnerValue == null && null != mfInnerValue) {
				jLMObject.put("comment", mfInnerValue);
			}

		}

	}

	/**
	 * Records without PAGE are skipped; with duplicate PAGE values the last record wins.
	 */
	private static Map<String, JSONObject> storePageObjectsInMap(JSONArray jPageObjects) {
		Map<String, JSONObject> mapPageObjects = new HashMap<String, JSONObject>();
		for (Object oPageObject : jPageObjects) {
			JSONObject jPageObject = (JSONObject) oPageObject;
			if (null != jPageObject.get("PAGE"))
				mapPageObjects.put((String) jPageObject.get("PAGE"), jPageObject);
		}
		return mapPageObjects;
	}
	
	/**
	 * Keyed by MergeUtils.getValue of the given column; records lacking it are skipped and later
	 * duplicates replace earlier ones.
	 */
	private static Map<String, JSONObject> storePageObjectsInMap(JSONArray jPageObjects, String columnName) {
		Map<String, JSONObject> mapPageObjects = new HashMap<String, JSONObject>();
		for (Object oPageObject : jPageObjects) {
			JSONObject jPageObject = (JSONObject) oPageObject;
			String page = null;
			if (null != jPageObject.get(columnName)) {
				page = (String) MergeUtils.getValue(jPageObject.get(columnName));
				mapPageObjects.put(page, jPageObject);
			}	
		}
		return mapPageObjects;
	}
}

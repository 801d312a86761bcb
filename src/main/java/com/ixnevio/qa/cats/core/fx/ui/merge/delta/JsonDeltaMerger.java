/*
 * Combines an LM delta with an optional MF delta into one delta object. ADDED, REMOVED and headers
 * always come from the LM delta. An LM-modified row whose unique-column value also appears among
 * the MF modifications moves into CONFLICTED, and mergeScenario annotates each of its columns that
 * differ. indexByColumn builds the ID lookup that mergeModifiedArrays uses, and mergeScenario
 * edits the LM row objects in place rather than copying them.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.ixnevio.qa.cats.core.fx.ui.merge.excel.ExcelUtils;

public class JsonDeltaMerger {

	/**
	 * When jMFDelta is null the result has no MODIFIED or CONFLICTED key; only ADDED, REMOVED and
	 * headers are set.
	 */
	public static JSONObject mergeDeltas(JSONObject jLMDelta, JSONObject jMFDelta, String uniqueColumn) {
		JSONObject jDelta = new JSONObject();
		JSONArray jaLMAdded = (JSONArray) jLMDelta.get("ADDED");
		JSONArray jaLMRemoved = (JSONArray) jLMDelta.get("REMOVED");
		JSONArray jaLMModified = (JSONArray) jLMDelta.get("MODIFIED");
		if (null != jMFDelta) {
			JSONArray jaMFModified = (JSONArray) jMFDelta.get("MODIFIED");
			if (ExcelUtils.isNullOrEmpty(jaLMModified) && ExcelUtils.isNullOrEmpty(jaMFModified)) {
				jDelta.put("CONFLICTED", new JSONArray());
				jDelta.put("MODIFIED", new JSONArray());
			} else {
				// jDelta is replaced by a new object here, so ADDED, REMOVED and headers must be
				// put after this call, as below.
				jDelta = mergeModifiedArrays(jaLMModified, jaMFModified, uniqueColumn);
			}
		}
		jDelta.put("ADDED", jaLMAdded);
		jDelta.put("REMOVED", jaLMRemoved);
		jDelta.put("headers", jLMDelta.get("headers"));
		return jDelta;
	}

	public static JSONObject mergeModifiedArrays(JSONArray jaLMModified, JSONArray jaMFModified, String uniqueColumn) {
		JSONObject jModifiedDelta = new JSONObject();
		JSONArray jaDeltaConflicted = new JSONArray();
		// MF scenarios keyed by their unwrapped unique-column value; if an ID repeats, the later
		// scenario overwrites the earlier one.
		Map<Object, JSONObject> mapMstrFrznScenarios = indexByColumn(jaMFModified, uniqueColumn);
		// Unless both sides have modifications, the LM ones pass through as MODIFIED and CONFLICTED
		// stays empty.
		if (ExcelUtils.isNullOrEmpty(jaLMModified) || ExcelUtils.isNullOrEmpty(jaMFModified)) {
			jModifiedDelta.put("MODIFIED", jaLMModified);
		} else {

			// scenarios modified on both sides are moved to the conflicted list
			for (Object o : jaLMModified) {
				JSONObject jLMScenario = (JSONObject) o;
				Object oScenrioID = ExcelUtils.unwrapValue(jLMScenario.get(uniqueColumn));
				if (mapMstrFrznScenarios.containsKey(oScenrioID)) {
					jaDeltaConflicted.add(mergeScenario(jLMScenario, mapMstrFrznScenarios.get(oScenrioID)));

				}
			}
			// mergeScenario returns the same LM object it annotated, so removeAll drops each
			// conflicted scenario from the LM list; the caller's array is changed in place.
			jaLMModified.removeAll(jaDeltaConflicted);
			jModifiedDelta.put("MODIFIED", jaLMModified);
		}
		jModifiedDelta.put("CONFLICTED", jaDeltaConflicted);
		return jModifiedDelta;
	}

	/**
	 * For each LM column, puts a "comment" into the LM cell object: the MF value when both values
	 * differ ignoring case, the LM value when MF has none, and the MF value when only MF has one.
	 * Example: LM "Open" against MF "Closed" gives comment "Closed", while "open" against "OPEN"
	 * gives no comment. Only keys of the LM scenario are visited, so the MF-only case applies to
	 * an LM cell whose unwrapped value is null.
	 */
	static JSONObject mergeScenario(JSONObject jLMScenario, JSONObject jMFScenario) {
		for (Object o : jLMScenario.keySet()) {
			String columnName = (String) o;
			Object comment = null;
			Object oLMColumnValue = ExcelUtils.unwrapValue(jLMScenario.get(columnName));
			Object oMFColumnValue = ExcelUtils.unwrapValue(jMFScenario.get(columnName));
			if (null != oLMColumnValue && null != oMFColumnValue
					&& !oLMColumnValue.toString().equalsIgnoreCase(oMFColumnValue.toString())) {
				comment = oMFColumnValue;
			} else if (null != oLMColumnValue && null == oMFColumnValue) {
				comment = oLMColumnValue;
			} else if (null == oLMColumnValue && null != oMFColumnValue) {
				comment = oMFColumnValue;
			}

			if (null != comment) {
				((JSONObject) jLMScenario.get(columnName)).put("comment", comment);
			}
		}
		return jLMScenario;
	}

	static Map<Object, JSONObject> indexByColumn(JSONArray jTCs, String uniqueColumn) {
		Map<Object, JSONObject> map = new HashMap<Object, JSONObject>();
		for (Object o : jTCs) {
			JSONObject j = (JSONObject) o;
			map.put(ExcelUtils.unwrapValue(j.get(uniqueColumn)), j);
		}
		return map;
	}
}

package com.ixnevio.qa.cats.core.fx.ui.merge.service;

import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * The Class CompareRowsDelta.
 */
public class CompareRowsDelta {

	/**
	 * Instantiates a new compare rows delta.
	 */
	private CompareRowsDelta() {}
	
	/**
	 * Process.
	 *
	 * @param jLMDelta the j LM delta
	 * @param jMFDelta the j MF delta
	 * @param uniqueColumn the unique column
	 * @return the JSON object
	 */
	public static JSONObject process(JSONObject jLMDelta, JSONObject jMFDelta, String uniqueColumn) {
		// When jMFDelta is null, the result holds only ADDED, REMOVED and headers, with no
		// MODIFIED or CONFLICTED key.
		JSONObject jDelta = new JSONObject();
		JSONArray jaLMAdded = (JSONArray) jLMDelta.get("ADDED");
		JSONArray jaLMRemoved = (JSONArray) jLMDelta.get("REMOVED");
		JSONArray jaLMModified = (JSONArray) jLMDelta.get("MODIFIED");
		if(null != jMFDelta) {
			JSONArray jaMFModified = (JSONArray) jMFDelta.get("MODIFIED");
			//if both local and frozen doesn't have modifications, skip finding conflicts
			if(MergeUtils.isEmpty(jaLMModified) && MergeUtils.isEmpty(jaMFModified)) {
				jDelta.put("CONFLICTED", new JSONArray());
				jDelta.put("MODIFIED", new JSONArray());//no modifications
			}else
				jDelta = compareRowsSubDelta(jaLMModified, jaMFModified, uniqueColumn); //compare local and frozen for conflicts
		}
		// ADDED, REMOVED and headers always come from jLMDelta, overwriting any such keys in the
		// sub-delta result.
		jDelta.put("ADDED", jaLMAdded);
		jDelta.put("REMOVED", jaLMRemoved);
		jDelta.put("headers", jLMDelta.get("headers"));
		return jDelta;
	}
	
	/**
	 * Compare rows sub-delta.
	 *
	 * @param jaLMModified the ja LM modified
	 * @param jaMFModified the ja MF modified
	 * @param uniqueColumn the unique column
	 * @return the JSON object
	 */
	@SuppressWarnings("unchecked")
	public static JSONObject compareRowsSubDelta(JSONArray jaLMModified, JSONArray jaMFModified, String uniqueColumn) {
		JSONObject jModifiedDelta = new JSONObject();
		JSONArray jaDeltaConflicted = new JSONArray();
		// store all the scenarios of frozen master in map to find the
		// corresponding scenario from local master
		Map<Object, JSONObject> mapMstrFrznScenarios = storeScenariosInMap(jaMFModified, uniqueColumn);
		//if only local has the modified scenarios
		if(!MergeUtils.isEmpty(jaLMModified) && MergeUtils.isEmpty(jaMFModified)) {
			// With no frozen modifications, every local modification passes through unchanged and
			// CONFLICTED stays empty.
			jModifiedDelta.put("MODIFIED", jaLMModified);
		}else {
			for (Object o : jaLMModified) {
				JSONObject jLMScenario = (JSONObject) o;
				Object oScenrioID = MergeUtils.getValue(jLMScenario.get(uniqueColumn));
				// if scenario exists in both local master and frozen, inject the frozen master comment in local master
				if (mapMstrFrznScenarios.containsKey(oScenrioID)) {
					// compareRow edits jLMScenario in place and returns it, so the conflicted
					// entry is the same object.
					jaDeltaConflicted.add(compareRow(jLMScenario, mapMstrFrznScenarios.get(oScenrioID)));
				}
			}
			// This also removes the conflicted rows from the caller's jLMModified array, so a row
			// ends up in MODIFIED or CONFLICTED, never both.
			jaLMModified.removeAll(jaDeltaConflicted);
			jModifiedDelta.put("MODIFIED", jaLMModified);
		}
		jModifiedDelta.put("CONFLICTED", jaDeltaConflicted);
		return jModifiedDelta;
	}
	
	/**
	 * Compare json object as one scenario with other as master.
	 *
	 * @param jLMScenario the j LM scenario
	 * @param jMFScenario the j MF scenario
	 * @return the JSON object
	 */
	@SuppressWarnings("unchecked")
	static JSONObject compareRow(JSONObject jLMScenario, JSONObject jMFScenario) {
		// compare all the columns in row
		for (Object o : jLMScenario.keySet()) {
			// Every column that receives a comment must hold a JSONObject in jLMScenario, or the
			// cast at the end of the loop fails.
			Object comment = null;
			String columnName = (String) o;
			Object oLMColumnValue = MergeUtils.getValue(jLMScenario.get(columnName));
			Object oMFColumnValue = MergeUtils.getValue(jMFScenario.get(columnName));
			// Values are compared by toString, ignoring case. When only one side has a value, that
			// value becomes the comment: local "A" with frozen null gives comment "A".
			if (null != oLMColumnValue && null != oMFColumnValue) {
				if (!oLMColumnValue.toString().equalsIgnoreCase(oMFColumnValue.toString()))
					comment = oMFColumnValue;
			}
			else if (null != oLMColumnValue && oMFColumnValue == null)
				comment = oLMColumnValue;
			else if (oLMColumnValue == null && null != oMFColumnValue)
				comment = oMFColumnValue;
			// add separate json if cell value differ, copy the frozen master cell comment to local.
			if (null != comment)
				((JSONObject) jLMScenario.get(columnName)).put("comment", comment);
		}
		return jLMScenario;
	}

	/**
	 * Store scenarios in map.
	 *
	 * @param jTCs the j t cs
	 * @param uniqueColumn the unique column
	 * @return the map
	 */
	static Map<Object, JSONObject> storeScenariosInMap(JSONArray jTCs, String uniqueColumn) {
		Map<Object, JSONObject> map = new HashMap<>();
		for (Object o : jTCs) {
			JSONObject j = (JSONObject) o;
			// Unlike CompareRows, rows without an ID are stored under a null key. With duplicate
			// IDs the later row wins.
			map.put(MergeUtils.getValue(j.get(uniqueColumn)), j);
		}
		return map;
	}
}

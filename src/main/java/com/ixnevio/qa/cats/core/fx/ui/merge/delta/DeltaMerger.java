/*
 * Combines two deltas of one sheet, labelled LM and MF, into one delta with ADDED, REMOVED,
 * MODIFIED, CONFLICTED and headers. ADDED, REMOVED and headers are taken from the LM delta
 * unchanged; only the MODIFIED lists are reconciled. mergeModified indexes MF modified rows by the
 * unique column and moves each LM row whose id also appears there into CONFLICTED, after
 * addComments annotates it.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.MergeUtils;

public class DeltaMerger {
	
	public static JSONObject mergeDeltas(JSONObject jLMDelta, JSONObject jMFDelta, String uniqueColumn) {
		
		JSONObject jDelta = new JSONObject();
		
		JSONArray jaLMAdded = (JSONArray) jLMDelta.get("ADDED");
		JSONArray jaLMRemoved = (JSONArray) jLMDelta.get("REMOVED");
		JSONArray jaLMModified = (JSONArray) jLMDelta.get("MODIFIED");
		
		// Without an MF delta the result has no MODIFIED or CONFLICTED key at all.
		if(jMFDelta != null) {
			JSONArray jaMFModified = (JSONArray) jMFDelta.get("MODIFIED");
			if(MergeUtils.isEmptyArray(jaLMModified) && MergeUtils.isEmptyArray(jaMFModified)){
			    jDelta.put("CONFLICTED", new JSONArray());
			    jDelta.put("MODIFIED", new JSONArray());
		    }
			else jDelta = mergeModified(jaLMModified, jaMFModified, uniqueColumn);
		}
		jDelta.put("ADDED", jaLMAdded);
		jDelta.put("REMOVED", jaLMRemoved);
		jDelta.put("headers", jLMDelta.get("headers"));
		return jDelta;
	}
	
	@SuppressWarnings("unchecked")
	public static JSONObject mergeModified(JSONArray jaLMModified, JSONArray jaMFModified, String uniqueColumn) {
		JSONObject jModifiedDelta = new JSONObject();
		JSONArray jaDeltaConflicted = new JSONArray();
		// Keys are unwrapped id values; an MF row with a repeated id replaces the earlier one.
		Map<Object, JSONObject> mapMstrFrznScenarios = indexByKey(jaMFModified, uniqueColumn);
		
		if(!MergeUtils.isEmptyArray(jaLMModified) && !MergeUtils.isEmptyArray(jaMFModified)) {
			for (Object o : jaLMModified) {
			JSONObject jLMScenario = (JSONObject) o;
				Object oScenrioID = MergeUtils.unwrapValue(jLMScenario.get(uniqueColumn));
				if(mapMstrFrznScenarios.containsKey(oScenrioID)){
					jaDeltaConflicted.add(addComments(jLMScenario, mapMstrFrznScenarios.get(oScenrioID)));
				}
			}
			// Removes the conflicted rows from the caller's LM array itself, which then holds only
			// non-conflicting rows; addComments returns the same objects, so removeAll finds them.
			jaLMModified.removeAll(jaDeltaConflicted);
			jModifiedDelta.put("MODIFIED", jaLMModified);
		}
		else{
			jModifiedDelta.put("MODIFIED", jaLMModified);
		}
		jModifiedDelta.put("CONFLICTED", jaDeltaConflicted);		
		
		return jModifiedDelta;
	}
	
	
	
	/**
	 * Mutates each LM column object with a comment: the MF value when both exist and differ
	 * ignoring case, the sole value when only one side has one, and none when they match. Example:
	 * LM 'Login' vs MF 'Logout' gives comment 'Logout'.
	 */
	@SuppressWarnings("static-access")
	static JSONObject addComments(JSONObject jLMScenario, JSONObject jMFScenario){
		for(Object o : jLMScenario.keySet()) {
			String columnName = (String)o;
			Object comment = null;
			Object oLMColumnValue = MergeUtils.unwrapValue(jLMScenario.get(columnName));
			Object oMFColumnValue = MergeUtils.unwrapValue(jMFScenario.get(columnName));
			if((oLMColumnValue != null && oMFColumnValue != null) && !oLMColumnValue.toString().equalsIgnoreCase(oMFColumnValue.toString())) {
				comment = oMFColumnValue;
			}
			else if(oLMColumnValue != null && oMFColumnValue == null){
				comment = oLMColumnValue;
			}
			else if(oLMColumnValue == null && oMFColumnValue != null){
				comment = oMFColumnValue;
			}
			if(comment != null) {
				((JSONObject)jLMScenario.get(columnName)).put("comment", comment);
			}
		}
		return jLMScenario;
	}
	
	/**
	 * Rows whose id unwraps to null are stored under a null key.
	 */
	static Map <Object, JSONObject> indexByKey(JSONArray jTCs, String uniqueColumn) {
		
		Map <Object, JSONObject> map = new HashMap<Object, JSONObject>();
		for (Object o : jTCs) {
			JSONObject j = (JSONObject) o;
			map.put(MergeUtils.unwrapValue(j.get(uniqueColumn)), j);
		}
		
		return map;
	}

}

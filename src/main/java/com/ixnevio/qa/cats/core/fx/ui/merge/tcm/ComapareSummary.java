/*
 * Compares the test-case rows of two sheet JSON objects by ID and builds one delta with headers,
 * ADDED, MODIFIED and REMOVED parts. compare reads each sheet's "testCases" and treats a non-array
 * value as absent. compareScenarios then indexes sheet2's rows with storeScenariosInMap and calls
 * compareScenario for each ID found in both sheets. Added and removed rows are changed in place,
 * since a "status" key is written onto them.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.tcm;

import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class ComapareSummary {
	
	private ComapareSummary(){}
	
	public static JSONObject compare(JSONObject jSheet1, JSONObject jSheet2) {
		Object objTestCases1 = jSheet1.get("testCases");
		Object objTestCases2 = jSheet2.get("testCases");
		JSONArray jTestCases1 = null;
		JSONArray jTestCases2 = null;
		if(objTestCases1 instanceof JSONArray) {
			jTestCases1 = (JSONArray) objTestCases1;
		}
		if(objTestCases2 instanceof JSONArray) {
			jTestCases2 = (JSONArray) objTestCases2;
		}
		JSONObject headers = (JSONObject) jSheet1.get("headers");
		return compareScenarios(jTestCases1, jTestCases2, headers);
	}

	@SuppressWarnings("unchecked")
	static JSONObject compareScenarios(JSONArray jaScenarios1, JSONArray jaScenarios2, JSONObject headers) {
		if(jaScenarios2==null) {
			jaScenarios2 = new JSONArray();
		}
		// Every sheet2 row starts out as a removal candidate and is struck off when a sheet1 row
		// with its ID turns up. remove matches by equals, so it drops the first row that is equal
		// in content.
		CopyOnWriteArrayList<JSONObject> lstRemovedScenarios = new CopyOnWriteArrayList<>(jaScenarios2);
		// When sheet2 has duplicate IDs, the map keeps the last row, so the earlier duplicates are
		// never struck off and end up REMOVED.
		Map<Object, JSONObject> mapMasterScenarios = storeScenariosInMap(jaScenarios2);
		
		JSONObject jScenariosSubDelta = new JSONObject();
		JSONArray jModifiedDelta  = new JSONArray();
		JSONArray jAddedScenarios = new JSONArray();
		
		if(jaScenarios1!=null) {
		for(int i=0;i<jaScenarios1.size();i++) {
			JSONObject jScenario1 = (JSONObject) jaScenarios1.get(i);
			Object oScenarioID = MergeUtils.getValue(jScenario1.get("ID"));
			if(mapMasterScenarios.containsKey(oScenarioID)) {
				JSONObject jScenario2 = mapMasterScenarios.get(oScenarioID);	
				if(null!= jScenario2) {
					JSONObject jScenarioDelta = compareScenario(jScenario1,jScenario2);
					if(!jScenarioDelta.isEmpty()) {
						jScenarioDelta.put("ID", jScenario1.get("ID"));
						jModifiedDelta.add(jScenarioDelta);
					}
				}
				// This runs even when the delta is empty, so an unchanged row is reported as
				// neither modified nor removed.
				lstRemovedScenarios.remove(jScenario2);			
			}else{
				jScenario1.put("status", "ADDED");
				jAddedScenarios.add(jScenario1);
			}
		}
		}
		jScenariosSubDelta.put("headers", headers);
		jScenariosSubDelta.put("ADDED", jAddedScenarios);
		jScenariosSubDelta.put("MODIFIED", jModifiedDelta);
		lstRemovedScenarios.stream().forEach(j -> j.put("status", "REMOVED"));
		jScenariosSubDelta.put("REMOVED", lstRemovedScenarios);
		return jScenariosSubDelta;
	}
	
	@SuppressWarnings("unchecked")
	static JSONObject compareScenario(JSONObject jScenario1, JSONObject jScenario2) {		
		JSONObject jScenarioDelta = new JSONObject();
		for (Object o : jScenario1.entrySet()) {
			@SuppressWarnings("unchecked")
			Map.Entry<String, Object> entry = (Map.Entry<String, Object>) o;
			String key = entry.getKey();
			// Only seq is skipped, so a differing rowNum is recorded like a column and then
			// overwritten by the rowNum put after the loop.
			if ("seq".equalsIgnoreCase(key)) {
				continue;
			}
			Object oColumnValue1 = MergeUtils.getValue(jScenario1.get(key));
			if (null != jScenario2.get(key)) {
				Object oColumnValue2 = MergeUtils.getValue(jScenario2.get(key));
				if (oColumnValue1!=null && oColumnValue2!=null && !oColumnValue1.toString().trim().equalsIgnoreCase(oColumnValue2.toString().trim())) {
					JSONObject jColumn = new JSONObject();
					jColumn.put("value", oColumnValue1);
					jColumn.put("comment", oColumnValue2);
					jScenarioDelta.put(key, jColumn);
				} else if (oColumnValue1!=null && oColumnValue2==null ) {
					JSONObject jColumn = new JSONObject();
					jColumn.put("value", oColumnValue1);
					jColumn.put("comment", null);
					jScenarioDelta.put(key, jColumn);
				} else if (oColumnValue1==null && oColumnValue2!=null ) {
					JSONObject jColumn = new JSONObject();
					jColumn.put("value", null);
					jColumn.put("comment", oColumnValue2);
					jScenarioDelta.put(key, jColumn);
				}	
			}			
		}
		if (!jScenarioDelta.isEmpty()) {
			jScenarioDelta.put("rowNum", jScenario1.get("rowNum"));
		}
		return jScenarioDelta;
	}

	/**
	 * The keys come from MergeUtils.getValue on the ID cell, the same lookup compareScenarios
	 * uses, so the two sides match.
	 */
	static Map<Object, JSONObject> storeScenariosInMap(JSONArray jTCs) {
		Map<Object, JSONObject> map = new HashMap<>();
		for (Object o : jTCs) {
			JSONObject j = (JSONObject) o;
			Object scenarioID = MergeUtils.getValue(j.get("ID"));
			map.put(scenarioID, j);
		}
		return map;
	}
	
	
}

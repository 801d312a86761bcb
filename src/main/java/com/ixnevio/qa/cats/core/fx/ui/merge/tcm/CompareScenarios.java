/*
 * Compares the test-case rows of two sheets by ID and returns one delta with the first sheet's
 * headers and ADDED, MODIFIED and REMOVED lists. compare pulls each sheet's "testCases" array,
 * treating a non-array value as absent. compareScenarios indexes sheet2 by ID through
 * storeScenariosInMap and asks compareScenario for a column delta on each shared ID. A missing
 * array on either side counts as empty, and a "status" key is written onto the added and removed
 * input rows.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.tcm;

import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class CompareScenarios {
	
	private CompareScenarios(){}
	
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
		// All of sheet2's rows begin as REMOVED candidates, and each row whose ID matches a sheet1
		// row is struck off by equals.
		CopyOnWriteArrayList<JSONObject> lstRemovedScenarios = new CopyOnWriteArrayList<>(jaScenarios2 != null ? jaScenarios2 : new JSONArray());
		// If an ID repeats in sheet2, only the last row with it is kept for matching, so the
		// others stay REMOVED.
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
				// A matched row leaves the removal list whether or not it changed.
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
			// A difference only in seq, in any casing, or in rowNum never marks a row modified.
			if ("seq".equalsIgnoreCase(key) || "rowNum".equals(key)) {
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
		// rowNum from sheet1 is attached only to non-empty deltas, so an empty result still tells
		// compareScenarios the row is unchanged.
		if (!jScenarioDelta.isEmpty()) {
			jScenarioDelta.put("rowNum", jScenario1.get("rowNum"));
		}
		return jScenarioDelta;
	}

	static Map<Object, JSONObject> storeScenariosInMap(JSONArray jTCs) {
		Map<Object, JSONObject> map = new HashMap<>();
		// A null array yields an empty map, so every sheet1 row becomes ADDED.
		for (Object o : jTCs != null ? jTCs : new JSONArray()) {
			JSONObject j = (JSONObject) o;
			Object scenarioID = MergeUtils.getValue(j.get("ID"));
			map.put(scenarioID, j);
		}
		return map;
	}
}

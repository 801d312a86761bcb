/*
 * Computes the row-level difference between two sheets held as JSON, each with a testData array
 * and a headers map. diffSheets matches first-sheet rows to second-sheet rows by the unwrapped
 * unique-column value. Unmatched first-sheet rows become ADDED and unmatched second-sheet rows
 * REMOVED. diffDataRow builds per-column objects for matched pairs, with the first sheet's value
 * as value and the second's as comment. Pairs with differences and an unchanged rowNum are
 * reported as MODIFIED, and the output headers are the first sheet's plus those only the second
 * has.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.collections4.CollectionUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.MergeUtils;
import com.ixnevio.qa.cats.core.utils.TextUtils;

public class SheetDelta {
	
	@SuppressWarnings("unchecked")
	public static JSONObject diffSheets(JSONObject jSheet1, JSONObject jSheet2, String uniqueColumn) {
		
		JSONArray jaDataRows1 = (JSONArray) jSheet1.get("testData");
		JSONArray jaDataRows2 = (JSONArray) jSheet2.get("testData");
		
		List<String> lstHeaders1 = new ArrayList<>(((HashMap<String, String>) jSheet1.get("headers")).values());
		List<String> lstHeaders2 = new ArrayList<>(((HashMap<String, String>) jSheet2.get("headers")).values());
		
		List<String> newHeaders = (List<String>) CollectionUtils.subtract(lstHeaders1, lstHeaders2);
		
		// CollectionUtils.subtract keeps cardinality; these are header names found only in the
		// second sheet.
		List<String> rmvdHeaders = (List<String>) CollectionUtils.subtract(lstHeaders2, lstHeaders1);
		
		// Starts as a copy of every second-sheet row; each matched row is taken out, leaving the
		// REMOVED set without changing jSheet2.
		CopyOnWriteArrayList<JSONObject> lstRemovedDataRows2  = new CopyOnWriteArrayList<>(jaDataRows2);
		// Rows whose id unwraps to null are not indexed, so they never match and remain in the
		// removed list.
		Map <Object, JSONObject> mapMasterDataRows = indexByKey(jaDataRows2, uniqueColumn);
		
		JSONObject jDataRowsSubDelta = new JSONObject();
		JSONArray jaModifiedDelta = new JSONArray();
		JSONArray jaMovedDelta = new JSONArray();
		JSONArray jAddedDataRows = new JSONArray();
		
		for (Object o : jaDataRows1) {
			JSONObject jDataRow1 = (JSONObject) o;
			Object oDataRowID = MergeUtils.unwrapValue(jDataRow1.get(uniqueColumn));
			if (mapMasterDataRows.containsKey(oDataRowID)) {
				JSONObject jDataRow2 = mapMasterDataRows.get(oDataRowID);
				if (jDataRow2 != null) {
					JSONObject jDataRowDelta = diffDataRow(jDataRow1, jDataRow2, uniqueColumn);
					if (!jDataRowDelta.isEmpty()) {
						// diffDataRow makes rowNum a value/comment object only when the row
						// numbers differ, so such rows are kept apart from MODIFIED.
						if (jDataRowDelta.get("rowNum") instanceof JSONObject)
							jaMovedDelta.add(jDataRowDelta);
						else
							jaModifiedDelta.add(jDataRowDelta);
					}
				}
				// List removal uses map equality and takes out the first equal entry.
				lstRemovedDataRows2.remove(jDataRow2);
			}
			else {
				jDataRow1.put("status", "ADDED");
				jAddedDataRows.add(jDataRow1);
			}
		}
		
		JSONObject jAllHeaders = new JSONObject();
		jAllHeaders.putAll(((HashMap<Integer, String>) jSheet1.get("headers")));
		for (String rmvdHeader : rmvdHeaders) {
			// Example: first-sheet headers keyed 1 to 5 plus one name only in the second sheet put
			// that name under key 6.
			jAllHeaders.put((jAllHeaders.size()+1), rmvdHeader);
		}
		jDataRowsSubDelta.put("headers", jAllHeaders);
		jDataRowsSubDelta.put("ADDED", jAddedDataRows);
		jDataRowsSubDelta.put("MODIFIED", jaModifiedDelta);
		// Empty rows stay in REMOVED but get no status.
		lstRemovedDataRows2.stream().forEach(j -> {if (!j.isEmpty()) j.put("status", "REMOVED");});
		jDataRowsSubDelta.put("REMOVED", lstRemovedDataRows2);

		return jDataRowsSubDelta;
	}
	
	/**
	 * Walks the first row's keys; the result is empty when nothing differs, otherwise it holds the
	 * differing columns plus the unique column and rowNum.
	 */
	@SuppressWarnings("unchecked")
	static JSONObject diffDataRow(JSONObject jDataRow1, JSONObject jDataRow2, String uniqueColumn) {
		
		JSONObject jDataRowDelta = new JSONObject();
		
		Set<String> commonKeySet = new HashSet<>();
		for (Object o : jDataRow1.entrySet()) {
			String key = (String)((Map.Entry<?, ?>)o).getKey();
			// Keys null or absent in the second row stay out of commonKeySet and are reported as
			// new keys after the loop.
			if(jDataRow2.get(key) == null) {
				continue;
			}else if("rowNum".equalsIgnoreCase(key)) {
				// rowNum is compared with Objects.equals, without trimming or case folding.
				if(!Objects.equals(jDataRow1.get("rowNum"), jDataRow2.get("rowNum"))){
					JSONObject jColumn = new JSONObject();
					jColumn.put("value" , jDataRow1.get("rowNum"));
					jColumn.put("comment", jDataRow2.get("rowNum"));
					jDataRowDelta.put(key, jColumn);
				}
				continue;
			}
			// Both values are cast to String, so every column compared here must unwrap to a
			// string.
			String strColumnValue1 = (String)MergeUtils.unwrapValue(jDataRow1.get(key));
			String strColumnValue2 = (String)MergeUtils.unwrapValue(jDataRow2.get(key));
			commonKeySet.add(key);
			// Values are compared after trim and ignoring case: 'Yes ' vs 'yes' is no change,
			// 'Yes' vs 'No' records value Yes, comment No. An addedBy difference is kept only if
			// another column already differed, which depends on key iteration order.
			if (!TextUtils.hasBlank(strColumnValue1, strColumnValue2) && 
					   !strColumnValue1.trim().equalsIgnoreCase(strColumnValue2.trim())) {
					JSONObject jColumn = new JSONObject();
					jColumn.put("value", strColumnValue1);
					jColumn.put("comment", strColumnValue2);
					if(!"addedBy".equalsIgnoreCase(key) || !jDataRowDelta.isEmpty()){
						jDataRowDelta.put(key, jColumn);
					}
			}
			else if(!TextUtils.hasBlank(strColumnValue1) && TextUtils.hasBlank(strColumnValue2)){
				JSONObject jColumn = new JSONObject();
				jColumn.put("value", strColumnValue1);
				jColumn.put("comment", "");
				jDataRowDelta.put(key, jColumn);
			}
			 else if(TextUtils.hasBlank(strColumnValue1) && !TextUtils.hasBlank(strColumnValue2)){
					JSONObject jColumn = new JSONObject();
					jColumn.put("value", "");
					jColumn.put("comment", strColumnValue2);
					jDataRowDelta.put(key, jColumn);
			}
		}
		
		// First-row keys left out of the comparison get an empty comment, except addedBy,
		// modifiedBy and rowNum.
		ArrayList<String> newKeys = (ArrayList<String>)CollectionUtils.subtract(jDataRow1.keySet(), commonKeySet);
		for(String newKey : newKeys) {
			if("addedBy".equals(newKey) || "modifiedBy".equals(newKey) || "rowNum".equals(newKey)) {continue;}
			Object oColumnValue1 = MergeUtils.unwrapValue(jDataRow1.get(newKey));
			JSONObject jColumn = new JSONObject();
			jColumn.put("value", oColumnValue1);
			jColumn.put("comment", "");
			jDataRowDelta.put(newKey, jColumn);
		}
		if(!jDataRowDelta.isEmpty()) {
			// The unique column is copied without unwrapping; rowNum is added as is when it did
			// not change.
			jDataRowDelta.put(uniqueColumn, jDataRow1.get(uniqueColumn));
			if(!jDataRowDelta.containsKey("rowNum")) {
				jDataRowDelta.put("rowNum", jDataRow1.get("rowNum"));
			}
		}
		return jDataRowDelta;
	}
	
	
	/**
	 * Null ids are skipped; a repeated id keeps the last row.
	 */
	static Map <Object, JSONObject> indexByKey(JSONArray jaRow, String uniqueColumn) {
		
		Map <Object, JSONObject> map = new HashMap<Object, JSONObject>();
		for (Object o : jaRow) {
			JSONObject j = (JSONObject) o;
			Object scenarioID = MergeUtils.unwrapValue(j.get(uniqueColumn));
			if (scenarioID != null)
				map.put(scenarioID, j);
		}
		
		return map;
	}
}

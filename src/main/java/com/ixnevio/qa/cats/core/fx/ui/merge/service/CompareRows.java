package com.ixnevio.qa.cats.core.fx.ui.merge.service;

import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;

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

/**
 * The Class CompareRows.
 */
public class CompareRows {

	/**
	 * Instantiates a new compare rows.
	 */
	private CompareRows() {}

	/**
	 * Process.
	 *
	 * @param jSheet1 the j sheet 1
	 * @param jSheet2 the j sheet 2
	 * @param uniqueColumn the unique column
	 * @return the JSON object
	 */
	public static JSONObject process(JSONObject jSheet1, JSONObject jSheet2, String uniqueColumn) {
		// jSheet1 is the local sheet and jSheet2 the master. Both must hold testData and headers,
		// or the casts and loops below fail.
		JSONArray jaDataRows1 = (JSONArray) jSheet1.get("testData");
		JSONArray jaDataRows2 = (JSONArray) jSheet2.get("testData");
		// compare headers of two data sets and order of data fields of the rows
		List<String> lstHeaders1 = new ArrayList<>(((HashMap<String, String>) jSheet1.get("headers")).values());
		List<String> lstHeaders2 = new ArrayList<>(((HashMap<String, String>) jSheet2.get("headers")).values());
		// These are the headers only the master has. For example, master [A, B, C] and local [A,
		// B] give [C]. subtract keeps duplicates by count.
		List<String> rmvdHeaders = (List<String>) CollectionUtils.subtract(lstHeaders2, lstHeaders1);

		// assumed all the data rows of sheet2 are part of REMOVED set and remove
		// them as they match with data rows of sheet1
		CopyOnWriteArrayList<JSONObject> lstRemovedDataRows2 = new CopyOnWriteArrayList<>(jaDataRows2);
		// store all the rows of master in map to find the corresponding row from
		// local
		Map<Object, JSONObject> mapMasterDataRows = storeRowsInMap(jaDataRows2, uniqueColumn);

		JSONObject jDataRowsSubDelta = new JSONObject();
		JSONArray jaModifiedDelta = new JSONArray();
		JSONArray jaMovedDelta = new JSONArray();
		JSONArray jAddedDataRows = new JSONArray();
		for (Object o : jaDataRows1) {
			JSONObject jDataRow1 = (JSONObject) o;

			// A local row with no ID never matches, since storeRowsInMap never stores a null key,
			// so such a row is reported as ADDED.
			Object oDataRowID = MergeUtils.getValue(jDataRow1.get(uniqueColumn));
			if (mapMasterDataRows.containsKey(oDataRowID)) {
				// if the row from local exists in master, compare the cells
				JSONObject jDataRow2 = mapMasterDataRows.get(oDataRowID);
				if (null != jDataRow2) {
					JSONObject jDataRowDelta = compareRow(jDataRow1, jDataRow2, uniqueColumn);
					// compareRow turns rowNum into a value/comment pair only when the row numbers
					// differ, so those deltas are the moved rows.
					if (!jDataRowDelta.isEmpty()) {
						// add separate set for rows that moved
						if (jDataRowDelta.get("rowNum") instanceof JSONObject) {
							jaMovedDelta.add(jDataRowDelta);
						} else {
							jaModifiedDelta.add(jDataRowDelta);
						}
					}
				}
				// Removal is by content equality. With duplicate IDs in master, only the row kept
				// in the map is matched, and the others stay in the REMOVED set.
				lstRemovedDataRows2.remove(jDataRow2);
			} else {
				// if the row from local doesn't exist in master, it is added row
				jDataRow1.put("status", "ADDED");
				// The status is written into the local row object itself.
				jAddedDataRows.add(jDataRow1);
			}
		}

		JSONObject jAllHeaders = new JSONObject();
		jAllHeaders.putAll((HashMap<String, String>) jSheet1.get("headers"));
		for (String rmvdHeader : rmvdHeaders) {
			// Master-only headers are appended after the local ones. With 5 local headers, two
			// such headers take positions 6 and 7.
			jAllHeaders.put(jAllHeaders.size() + 1, rmvdHeader);
		}
		jDataRowsSubDelta.put("headers", jAllHeaders);
		jDataRowsSubDelta.put("ADDED", jAddedDataRows);
		jDataRowsSubDelta.put("MODIFIED", jaModifiedDelta);
		// add all the rows present in REMOVED set as removed in json
		lstRemovedDataRows2.stream()
		.forEach(j -> {if(!j.isEmpty()) j.put("status", "REMOVED");
		});
		// The remaining rows are the master's own objects, so their status is set in jSheet2 as
		// well. Empty rows are listed without a status.
		jDataRowsSubDelta.put("REMOVED", lstRemovedDataRows2);
		return jDataRowsSubDelta;
	}

	/**
	 * Compare json object as one row with other as row.
	 *
	 * @param jDataRow1 the j data row 1
	 * @param jDataRow2 the j data row 2
	 * @param uniqueColumn the unique column
	 * @return the JSON object
	 */
	static JSONObject compareRow(JSONObject jDataRow1, JSONObject jDataRow2, String uniqueColumn) {
		JSONObject jDataRowDelta = new JSONObject();
		Set<String> commonKeySet = new HashSet<>();
		// compare all the columns in row
		for (Object o : jDataRow1.entrySet()) {
			String key = (String) ((Map.Entry<?, ?>) o).getKey();
			// Columns missing or null in the master row are skipped here and kept out of
			// commonKeySet, so the loop further down handles them.
			if (null != jDataRow2.get(key)) {
				if ("rowNum".equalsIgnoreCase(key)) {
					// add row_seq of rows that moved
					if (!Objects.equals(jDataRow1.get("rowNum"), jDataRow2.get("rowNum"))) {
						// value holds the local row number and comment holds the master one.
						JSONObject jColumn = new JSONObject();
						jColumn.put("value", jDataRow1.get("rowNum"));
						jColumn.put("comment", jDataRow2.get("rowNum"));

						jDataRowDelta.put(key, jColumn);
					}
				} else {
					String strColumnValue1 = (String) MergeUtils.getValue(jDataRow1.get(key));
					String strColumnValue2 = (String) MergeUtils.getValue(jDataRow2.get(key));
					commonKeySet.add(key);
					// add separate json if cell value differs.
					if (!CATSStringUtils.isEmpty(strColumnValue1, strColumnValue2)) {
						// Values are compared trimmed and ignoring case, so "Yes " equals "yes".
						if (!strColumnValue1.trim().equalsIgnoreCase(strColumnValue2.trim())) {
							JSONObject jColumn = new JSONObject();
							jColumn.put("value", strColumnValue1);
							jColumn.put("comment", strColumnValue2);
							// An addedBy difference is kept only when an earlier column of this
							// row already differs, so it never marks a row as modified on its own.
							if(!"addedBy".equalsIgnoreCase(key) || !jDataRowDelta.isEmpty())	//skip the added by column
								jDataRowDelta.put(key, jColumn);
						}
					}else {
						// Only one-sided emptiness is recorded; when both sides are empty nothing
						// is recorded.
						if (!CATSStringUtils.isEmpty(strColumnValue1) && CATSStringUtils.isEmpty(strColumnValue2)) {
							JSONObject jColumn = new JSONObject();
							jColumn.put("value", strColumnValue1);
							jColumn.put("comment", "");
							jDataRowDelta.put(key, jColumn);
						}
						if (CATSStringUtils.isEmpty(strColumnValue1) && !CATSStringUtils.isEmpty(strColumnValue2)) {
							JSONObject jColumn = new JSONObject();
							jColumn.put("value", "");
							jColumn.put("comment", strColumnValue2);
							jDataRowDelta.put(key, jColumn);
						}
					}
				}
			}
		}
		// get rest of columns (if any) as they may not be source of any differences
		ArrayList<String> newKeys = (ArrayList<String>) CollectionUtils.subtract(jDataRow1.keySet(), commonKeySet);
		// rowNum never enters commonKeySet, so it has to be excluded here along with the audit
		// columns.
		for (String newKey : newKeys) {
			if(!"addedBy".equals(newKey) && !"modifiedBy".equals(newKey) && !"rowNum".equals(newKey)) {
				String strColumnValue1 = (String) MergeUtils.getValue(jDataRow1.get(newKey));
				if (!CATSStringUtils.isEmpty(strColumnValue1)) {
					JSONObject jColumn = new JSONObject();
					jColumn.put("value", strColumnValue1);
					jColumn.put("comment", "");
					jDataRowDelta.put(newKey, jColumn);
				}
			}
		}
		//if object is not empty, add unique column and rowNum for reference
		if(!jDataRowDelta.isEmpty()) {
			// The unique column is copied exactly as the local row holds it.
			jDataRowDelta.put(uniqueColumn, jDataRow1.get(uniqueColumn));
			// A moved row keeps its value/comment pair; any other row gets its plain local rowNum.
			if(!jDataRowDelta.containsKey("rowNum"))
				jDataRowDelta.put("rowNum", jDataRow1.get("rowNum"));
		}
		return jDataRowDelta;
	}

	/**
	 * Store rows in map.
	 *
	 * @param jaRow the ja row
	 * @param uniqueColumn the unique column
	 * @return the map
	 */
	static Map<Object, JSONObject> storeRowsInMap(JSONArray jaRow, String uniqueColumn) {
		// Rows without an ID are left out, and with duplicate IDs the later row wins.
		Map<Object, JSONObject> map = new HashMap<>();
		for (Object o : jaRow) {
			JSONObject j = (JSONObject) o;
			Object scenarioID = MergeUtils.getValue(j.get(uniqueColumn));
			if(null != scenarioID)
				map.put(scenarioID, j);
		}
		return map;
	}
}

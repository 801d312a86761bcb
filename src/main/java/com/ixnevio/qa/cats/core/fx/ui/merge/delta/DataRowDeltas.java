/*
 * Compares two sheets of data rows, pairing rows by the unwrapped value of a given unique column,
 * and reports rows ADDED to the first sheet, MODIFIED between pairs, and REMOVED from the second.
 * diffDataSheet indexes the second sheet's rows with indexRows, then passes each matched pair to
 * diffDataRow. diffDataRow returns per-column {value, comment} objects, where value comes from the
 * first row and comment from the second. Input row objects are changed in place, because their
 * status key is set directly.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.collections4.CollectionUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.ixnevio.qa.cats.core.fx.ui.merge.excel.ExcelUtils;
import com.ixnevio.qa.cats.core.utils.ValueUtils;

/**
 * The Class DataRowDeltas.
 */
public class DataRowDeltas {

    /**
     * Diff data sheet.
     *
     * @param jSheet1
     *            the j sheet 1
     * @param jSheet2
     *            the j sheet 2
     * @param uniqueColumn
     *            the unique column
     * @return the JSON object
     */
    @SuppressWarnings("unchecked")
    public static JSONObject diffDataSheet(JSONObject jSheet1, JSONObject jSheet2, String uniqueColumn) {

		JSONArray jaDataRows1 = (JSONArray) jSheet1.get("testData");
		JSONArray jaDataRows2 = (JSONArray) jSheet2.get("testData");

		// Only header names are compared; the map keys, the column positions, are dropped here.
		List<String> lstHeaders1 = new ArrayList<>(((HashMap<String, String>) jSheet1.get("headers")).values());
		List<String> lstHeaders2 = new ArrayList<>(((HashMap<String, String>) jSheet2.get("headers")).values());
		List<String> newHeaders = (List<String>) CollectionUtils.subtract(lstHeaders1, lstHeaders2);
		List<String> rmvdHeaders = (List<String>) CollectionUtils.subtract(lstHeaders2, lstHeaders1);

		// Starts as every row of the second sheet, and each matched row is taken out, so what is
		// left is the REMOVED set. This includes rows whose unique value unwraps to null, because
		// indexRows never indexes them.
		CopyOnWriteArrayList<JSONObject> lstRemovedDataRows2 = new CopyOnWriteArrayList<>(jaDataRows2);
		Map<Object, JSONObject> mapMasterDataRows = indexRows(jaDataRows2, uniqueColumn);

		JSONObject jDataRowsSubDelta = new JSONObject();
		JSONArray jaModifiedDelta = new JSONArray();
		JSONArray jaMovedDelta = new JSONArray();
		JSONArray jAddedDataRows = new JSONArray();

		for (Object o : jaDataRows1) {

			JSONObject jDataRow1 = (JSONObject) o;
			Object oDataRowID = ExcelUtils.unwrapValue((Object) jDataRow1.get(uniqueColumn));

			if (mapMasterDataRows.containsKey(oDataRowID)) {

				JSONObject jDataRow2 = mapMasterDataRows.get(oDataRowID);

				if (null != jDataRow2) {
					JSONObject jDataRowDelta = diffDataRow(jDataRow1, jDataRow2, uniqueColumn);

					if (!jDataRowDelta.isEmpty()) {
						// diffDataRow stores rowNum as a {value, comment} object only when the row
						// numbers differ, and otherwise as the plain value, so this separates a
						// moved row from one changed only in its cells.
						if (jDataRowDelta.get("rowNum") instanceof JSONObject) {
							jaMovedDelta.add(jDataRowDelta);
						} else {
							jaModifiedDelta.add(jDataRowDelta);
						}
					}
				}
				// remove matches by equals, and JSONObject compares contents, so the first row
				// equal in content is taken out. If two first-sheet rows share a unique value,
				// both are diffed against the same second-sheet row.
				lstRemovedDataRows2.remove(jDataRow2);
			} else {
				// set status ADDED in datarow and add the row in ADDED array of
				// sub
				// delta
				jDataRow1.put("status", "ADDED");
				jAddedDataRows.add(jDataRow1);
			}
		}

		JSONObject jAllHeaders = new JSONObject();
		jAllHeaders.putAll(((HashMap<String, String>) jSheet1.get("headers")));

		for (String rmvdHeader : rmvdHeaders) {
			// Removed header names get Integer keys after the current size, e.g. two headers plus
			// a removed name "Old" gives key 3 -> "Old".
			jAllHeaders.put((jAllHeaders.size() + 1), rmvdHeader);
		}

		jDataRowsSubDelta.put("headers", jAllHeaders);

		jDataRowsSubDelta.put("ADDED", jAddedDataRows);
		jDataRowsSubDelta.put("MODIFIED", jaModifiedDelta);
		lstRemovedDataRows2.stream().forEach(row -> {
			// Empty rows get no status but are still listed under REMOVED.
			if (!row.isEmpty()) {
				row.put("status", "REMOVED");

			}
		});

		jDataRowsSubDelta.put("REMOVED", lstRemovedDataRows2);
		return jDataRowsSubDelta;

	}

    /**
     * Diff data row.
     *
     * @param jDataRow1
     *            the j data row 1
     * @param jDataRow2
     *            the j data row 2
     * @param uniqueColumn
     *            the unique column
     * @return the JSON object
     */
    @SuppressWarnings("unchecked")
    static JSONObject diffDataRow(JSONObject jDataRow1, JSONObject jDataRow2, String uniqueColumn) {

		JSONObject jDataRowDelta = new JSONObject();

		Set<String> commonKeySet = new HashSet<>();

		for (Object o : jDataRow1.entrySet()) {

			String key = (String) ((Map.Entry) o).getKey();

			// Do not compare if column is not in Master sheet
			if (null != jDataRow2.get(key)) {

				// rowNum never enters commonKeySet because of the continue, and the newKeys filter
				// excludes it, so a differing row number is reported only here, as {value: first
				// row, comment: second row}.
				if ("rowNum".equalsIgnoreCase(key)) {
					if (jDataRow1.get("rowNum") != jDataRow2.get("rowNum")) {
						JSONObject jColumn = new JSONObject();
						jColumn.put("value", jDataRow1.get("rowNum"));
						jColumn.put("comment", jDataRow2.get("rowNum"));
						jDataRowDelta.put(key, jColumn);
					}
					continue;
				}

				String strColumnValue1 = (String) ExcelUtils.unwrapValue((Object) jDataRow1.get(key));
				String strColumnValue2 = (String) ExcelUtils.unwrapValue((Object) jDataRow2.get(key));
				commonKeySet.add(key);
				// Unwrapped values are cast to String, so a non-String cell fails with
				// ClassCastException. Values are trimmed and compared ignoring case: " Yes" vs
				// "yes" gives no entry, while "a" vs "b" gives {value:"a", comment:"b"}.
				if (!ValueUtils.anyBlank(strColumnValue1, strColumnValue2)
						&& !strColumnValue1.trim().equalsIgnoreCase(strColumnValue2.trim())) {

					JSONObject jColumn = new JSONObject();
					jColumn.put("value", strColumnValue1);
					jColumn.put("comment", strColumnValue2);

					// An addedBy change is dropped when no other column has been recorded yet, and
					// whether one has depends on the map's key iteration order.
					if ("addedBy".equalsIgnoreCase(key) && jDataRowDelta.isEmpty()) {
						continue;
					}
					jDataRowDelta.put(key, jColumn);
				} else if (!ValueUtils.anyBlank(strColumnValue1) && ValueUtils.anyBlank(strColumnValue2)) {
					JSONObject jColumn = new JSONObject();
					jColumn.put("value", strColumnValue1);
					jColumn.put("comment", "");
					jDataRowDelta.put(key, jColumn);
				} else if (ValueUtils.anyBlank(strColumnValue1) && !ValueUtils.anyBlank(strColumnValue2)) {
					JSONObject jColumn = new JSONObject();
					jColumn.put("value", "");
					jColumn.put("comment", strColumnValue2);
					jDataRowDelta.put(key, jColumn);
				}
			}

		}
		/** check the key sets diff.. i.e, new column cell have values ? */
		ArrayList<String> newKeys = (ArrayList<String>) CollectionUtils.subtract(jDataRow1.keySet(), commonKeySet);
		// newKeys are the first row's columns that have no non-null value in the second row. They
		// are reported with the first row's value, whether blank or not, except for the three
		// bookkeeping columns.
		for (String newKey : newKeys) {
			if (!"addedBy".equals(newKey) && !"modifiedBy".equals(newKey) && !"rowNum".equals(newKey)) {
				Object oColumnValue1 = ExcelUtils.unwrapValue((Object) jDataRow1.get(newKey));
				JSONObject jColumn = new JSONObject();
				jColumn.put("value", oColumnValue1);
				jColumn.put("comment", "");
				jDataRowDelta.put(newKey, jColumn);
			}
		}
		if (!jDataRowDelta.isEmpty()) {

			// The key and row number are added only to a non-empty delta, so an empty result still
			// means no difference.
			jDataRowDelta.put(uniqueColumn, jDataRow1.get(uniqueColumn));
			if (!jDataRowDelta.containsKey("rowNum")) {
				jDataRowDelta.put("rowNum", jDataRow1.get("rowNum"));
			}

		}

		return jDataRowDelta;
	}

    /**
     * Index rows.
     *
     * @param jaRow
     *            the j a row
     * @param uniqueColumn
     *            the unique column
     * @return the map
     */
    static Map<Object, JSONObject> indexRows(JSONArray jaRow, String uniqueColumn) {

		Map<Object, JSONObject> map = new HashMap<>();

		for (Object o : jaRow) {

			JSONObject j = (JSONObject) o;

			// Rows whose key unwraps to null are skipped, and a repeated key keeps the last row,
			// so the earlier duplicates stay in diffDataSheet's REMOVED list.
			Object scenarioID = ExcelUtils.unwrapValue((Object) j.get(uniqueColumn));
			if (null != scenarioID) {
				map.put(scenarioID, j);
			}

		}
		return map;
	}

}

/*
 * Compares the test cases of two sheets and reports, per page, which test steps were added,
 * removed or changed, followed by whole test cases found in only one sheet. diffSheets stores the
 * page column name in the static pageKey before calling diffTestCases, which matches cases by page
 * and hands each pair to diffTestCase. diffTestCase matches steps by ELEMENTNAME value. It uses
 * diffTestStep to record differing field values, keeping the first sheet's value and the second's
 * as the comment.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class TestCaseDiff {

	/**
	 * Column name read from the first sheet's headers by diffSheets and then used by
	 * diffTestCases; because it is static, it holds the last value set for every caller.
	 */
	static String pageKey = null;

	/**
	 * Compares the test cases of two sheets.
	 */
	public static JSONArray diffSheets(JSONObject jsonSheet1, JSONObject jsonSheet2) {
		Object objTestCases1 = jsonSheet1.get("testCases");
		Object objTestCases2 = jsonSheet2.get("testCases");
		JSONArray jsonTestCases1 = null, jsonTestCases2 = null;
		if (objTestCases1 instanceof JSONArray)
			jsonTestCases1 = (JSONArray) objTestCases1;

		if (objTestCases2 instanceof JSONArray)
			jsonTestCases2 = (JSONArray) objTestCases2;

		JSONObject headers = (JSONObject) jsonSheet1.get("headers");
		// Header "1" names the column whose value identifies a test case's page.
		pageKey = (String) headers.get("1");
		return diffTestCases(jsonTestCases1, jsonTestCases2);
	}

	@SuppressWarnings("unchecked")
	static JSONArray diffTestCases(JSONArray jsonTestCases1, JSONArray jsonTestCases2) {
		JSONArray jsonSubDelta = new JSONArray();
		// Worklist copies: matched cases are removed from them, leaving the unmatched ones to be
		// reported as removed or added.
		CopyOnWriteArrayList<JSONObject> lstTestCases1 = new CopyOnWriteArrayList<JSONObject>(jsonTestCases1);
		CopyOnWriteArrayList<JSONObject> lstTestCases2 = new CopyOnWriteArrayList<JSONObject>(jsonTestCases2);

		Map<Object, JSONObject> mapPage = indexTestCases(jsonTestCases2);

		for (Object o : jsonTestCases1) {
			JSONObject jsonTestCase1 = (JSONObject) o;
			// The first sheet's case is looked up by its pageKey column, while the second sheet's
			// index is keyed by PAGE.
			String pageValue = (String) jsonTestCase1.get(pageKey);
			JSONObject jsonTestCase2 = mapPage.get(pageValue);
			if (jsonTestCase2 != null) {
				JSONObject compareTestCase = diffTestCase(jsonTestCase1, jsonTestCase2);
				if (!compareTestCase.isEmpty()) {
					compareTestCase.put("PAGE", pageValue);
					jsonSubDelta.add(compareTestCase);
				}
				// remove drops the first element equal to the given case.
				lstTestCases1.remove(jsonTestCase1);
				lstTestCases2.remove(jsonTestCase2);
			}
		}

		// Removed TC

		for (int i = 0; i < lstTestCases2.size(); i++) {
			// Cases of the second sheet that nothing matched are reported as removed, then those
			// left in the first sheet as added; pages A,B against B,C yield a delta for B, then C
			// removed, then A added.
			JSONObject jsonObject = lstTestCases2.get(i);
			JSONObject object = new JSONObject();
			object.put("PAGE", jsonObject.get("PAGE"));
			object.put("status", "Removed Test Case");
			object.put("testSteps", jsonObject.get("testSteps"));
			jsonSubDelta.add(object);
		}

		// Added TC

		for (int i = 0; i < lstTestCases1.size(); i++) {
			JSONObject jsonObject = lstTestCases1.get(i);
			JSONObject object = new JSONObject();
			object.put("PAGE", jsonObject.get("PAGE"));
			object.put("status", "Added Test Case");
			object.put("testSteps", jsonObject.get("testSteps"));
			jsonSubDelta.add(object);
		}

		return jsonSubDelta;
	}

	@SuppressWarnings("unchecked")
	static JSONObject diffTestCase(JSONObject sourceTestcase, JSONObject targetTestcase) {

		// Target steps indexed by element name; matched entries are removed below, so what remains
		// is the target's unmatched steps.
		Map<Object, JSONObject> mapPageElements = indexTestSteps(targetTestcase);

		JSONArray jaAddedSteps = new JSONArray();
		JSONArray modifiedTeststeps = new JSONArray();

		JSONArray sourceTeststeps = (JSONArray) sourceTestcase.get("testSteps");
		for (int i = 0; i < sourceTeststeps.size(); i++) {
			JSONObject jsonSrcTeststep = (JSONObject) sourceTeststeps.get(i);
			JSONObject jsonElmnt1 = (JSONObject) jsonSrcTeststep.get("ELEMENTNAME");
			Object elmnt = jsonElmnt1.get("value");
			JSONObject jsonTrgtTeststep = mapPageElements.get(elmnt);
			// A second source step with an already matched name also lands here, because its
			// target entry was removed from the index.
			if (jsonTrgtTeststep == null) {
				jaAddedSteps.add(jsonSrcTeststep);
			} else {
				JSONObject jsonDelta = diffTestStep(jsonSrcTeststep, jsonTrgtTeststep);

				if (jsonDelta != null && !jsonDelta.isEmpty())
					modifiedTeststeps.add(jsonDelta);

				mapPageElements.remove(elmnt);
			}
		}

		JSONObject object = new JSONObject();
		object.put("ADDED", jaAddedSteps);
		object.put("MODIFIED", modifiedTeststeps);
		// REMOVED is the map's values view rather than a JSONArray.
		object.put("REMOVED", mapPageElements.values());
		return object;

	}

	@SuppressWarnings("unchecked")
	static JSONObject diffTestStep(JSONObject jsonTestStep1, JSONObject jsonTestStep2) {
		JSONObject jsonDelta = new JSONObject();
		for (Entry<String, Object> entry : (Set<Entry<String, Object>>) jsonTestStep1.entrySet()) {
			String key = entry.getKey();

			// info and rowNum are not compared; they are copied from the first step below only
			// when a difference is found.
			if ("info".equalsIgnoreCase(key) || "rowNum".equalsIgnoreCase(key)) {
				continue;
			}
			// Keys missing from the second step, and keys present only in the second step, produce
			// no entry.
			if (jsonTestStep2.get(key) != null) {
				Object cValue1 = ((JSONObject) jsonTestStep1.get(key)).get("value");
				Object cValue2 = ((JSONObject) jsonTestStep2.get(key)).get("value");
				// Values are trimmed and compared ignoring case: " Click" and "click" match, while
				// "click" against "type" gives {value: click, comment: type}.
				if (cValue1 != null && cValue2 != null
						&& !cValue1.toString().trim().equalsIgnoreCase(cValue2.toString().trim())) {
					JSONObject inner = new JSONObject();
					inner.put("value", cValue1);
					inner.put("comment", cValue2);
					jsonDelta.put(key, inner);
				} else if (cValue1 != null && cValue2 == null) {
					JSONObject inner = new JSONObject();
					inner.put("value", cValue1);
					inner.put("comment", null);
					jsonDelta.put(key, inner);
				} else if (cValue1 == null && cValue2 != null) {
					JSONObject inner = new JSONObject();
					inner.put("value", null);
					inner.put("comment", cValue2);
					jsonDelta.put(key, inner);
				}
			}
		}

		if (!jsonDelta.isEmpty()) {
			// ELEMENTNAME is added unchanged when it did not itself differ, so each delta names
			// its step.
			if (jsonDelta.get("ELEMENTNAME") == null) {
				JSONObject ele = (JSONObject) jsonTestStep1.get("ELEMENTNAME");
				jsonDelta.put("ELEMENTNAME", ele);
			}

			jsonDelta.put("info", jsonTestStep1.get("info"));
			jsonDelta.put("rowNum", jsonTestStep1.get("rowNum"));

		}

		return jsonDelta;
	}

	/**
	 * create a map of elementName against JSON object for the test steps of a
	 * test case
	 */
	@SuppressWarnings("unchecked")
	static Map<Object, JSONObject> indexTestSteps(JSONObject jsonTC) {
		Map<Object, JSONObject> map = new HashMap<Object, JSONObject>();
		JSONArray jsonPageElements = (JSONArray) jsonTC.get("testSteps");
		for (Object o : jsonPageElements) {
			JSONObject json = (JSONObject) o;
			// Steps are keyed by the value inside ELEMENTNAME, and a repeated name keeps the last
			// step.
			Object elmnt = ((JSONObject) json.get("ELEMENTNAME")).get("value");
			map.put(elmnt, json);
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	static Map<Object, JSONObject> indexTestCases(JSONArray jsonTCs) {
		Map<Object, JSONObject> map = new HashMap<Object, JSONObject>();
		for (Object o : jsonTCs) {
			JSONObject json = (JSONObject) o;
			// Keyed by PAGE; a later case with the same page replaces an earlier one, which then
			// stays unmatched and is reported as removed.
			map.put(json.get("PAGE"), json);

		}
		return map;
	}

}

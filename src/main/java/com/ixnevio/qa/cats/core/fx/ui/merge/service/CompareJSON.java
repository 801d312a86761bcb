/*
 * Compares two sheets of test cases and returns their differences as an array of per-page records.
 * compare reads each sheet's testCases and stores the first header's column name in the static
 * firstColName. Both test-case comparers use that name to read each source case's page, so compare
 * must run before them. Paired cases go through compareTestCase, which pairs steps by ELEMENTNAME
 * value and uses compareTestStep for cell differences. Unpaired cases become records with an Added
 * or Removed Test Case status.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.service;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class CompareJSON {

	/**
	 * Shared by every call: set by compare, read by compareTestcasesWithDuplicates and
	 * compareTestcases.
	 */
	static String firstColName = null;

	private CompareJSON() {
	}

	/**
	 * A testCases value that is not an array leaves that side null. The headers entry under "1"
	 * names the column looked up in each source case.
	 */
	public static JSONArray compare(JSONObject jsonSheet1, JSONObject jsonSheet2) {

		Object objTestCases1 = jsonSheet1.get("testCases");

		Object objTestCases2 = jsonSheet2.get("testCases");

		JSONArray jsonTestCases1 = null;
		JSONArray jsonTestCases2 = null;

		if (objTestCases1 instanceof JSONArray)
			jsonTestCases1 = (JSONArray) objTestCases1;

		if (objTestCases2 instanceof JSONArray)
			jsonTestCases2 = (JSONArray) objTestCases2;

		// Read first column name
		JSONObject headers = (JSONObject) jsonSheet1.get("headers");
		firstColName = (String) headers.get("1");

		return compareTestcasesWithDuplicates(jsonTestCases1, jsonTestCases2);
	}

	/**
	 * Source cases find their partner by their firstColName value, while target cases are keyed by
	 * PAGE, so both must hold the same page value to pair. Example: source [P, P] against target
	 * [P] compares both with the one target and yields two records for P. Targets P1 and P2
	 * sharing page P keep only P2 in the map, so P1 is reported as a Removed Test Case.
	 */
	static JSONArray compareTestcasesWithDuplicates(JSONArray jsonTestCases1, JSONArray jsonTestCases2) {

		JSONArray jsonSubDelta = new JSONArray();

		// Removals apply to these copies, leaving the inputs and the loop over jsonTestCases1
		// untouched; whatever remains afterwards is unpaired.
		CopyOnWriteArrayList<JSONObject> lstTestCases1 = new CopyOnWriteArrayList<JSONObject>(jsonTestCases1);
		CopyOnWriteArrayList<JSONObject> lstTestCases2 = new CopyOnWriteArrayList<JSONObject>(jsonTestCases2);

		Map<Object, JSONObject> mapPage = storePageInMap(jsonTestCases2); // Target Sheet

		String pageValue;
		JSONObject jsonTestCase1; // Source Sheet
		JSONObject jsonTestCase2; // Target Sheet
		JSONObject compareTestCase;

		for (Object o : jsonTestCases1) { // Source Sheet
			jsonTestCase1 = (JSONObject) o;
			pageValue = (String) jsonTestCase1.get(firstColName); // PAGE
			jsonTestCase2 = mapPage.get(pageValue);

			if (null != jsonTestCase2) { // Both sheets has the same PAGE
				compareTestCase = compareTestCase(jsonTestCase1, jsonTestCase2);

				if (!compareTestCase.isEmpty()) {
					compareTestCase.put("PAGE", pageValue);
					jsonSubDelta.add(compareTestCase);
				}

				lstTestCases1.remove(jsonTestCase1);
				lstTestCases2.remove(jsonTestCase2);
			}
		}
		JSONObject jsonObject;
		// Unpaired target cases are listed before unpaired source cases, each with only PAGE,
		// status and testSteps.
		for (int i = 0; i < lstTestCases2.size(); i++) {
			jsonObject = (JSONObject) lstTestCases2.get(i);
			JSONObject object = new JSONObject();
			object.put("PAGE", jsonObject.get("PAGE"));
			object.put("status", "Removed Test Case");
			object.put("testSteps", jsonObject.get("testSteps"));
			jsonSubDelta.add(object);
		}

		for (int i = 0; i < lstTestCases1.size(); i++) {
			jsonObject = (JSONObject) lstTestCases1.get(i);
			JSONObject object = new JSONObject();
			object.put("PAGE", jsonObject.get("PAGE"));
			object.put("status", "Added Test Case");
			object.put("testSteps", jsonObject.get("testSteps"));
			jsonSubDelta.add(object);

		}

		return jsonSubDelta;

	}

	/**
	 * Differs from compareTestcasesWithDuplicates in two ways. It adds every pair's record even
	 * when nothing differs. It also gathers each source case's DUPLICATES array into one extra
	 * record appended last; that array must be present because addAll rejects null.
	 */
	static JSONArray compareTestcases(JSONArray jsonTestCases1, JSONArray jsonTestCases2) {
		JSONArray jsonSubDelta = new JSONArray();

		CopyOnWriteArrayList<JSONObject> sourceList = new CopyOnWriteArrayList<JSONObject>(jsonTestCases1);
		CopyOnWriteArrayList<JSONObject> targetList = new CopyOnWriteArrayList<JSONObject>(jsonTestCases2);

		Map<Object, JSONObject> mapPage = storePageInMap(jsonTestCases2); // Target Sheet

		JSONObject sourceTestCase;
		JSONObject targetTestCase;
		JSONObject compareTestCase;

		JSONArray jsonDuplicates = new JSONArray();

		for (Object o : jsonTestCases1) { // Source Sheet
			sourceTestCase = (JSONObject) o;
			String firstColumnValue1 = (String) sourceTestCase.get(firstColName); // PAGE
			targetTestCase = mapPage.get(firstColumnValue1);

			if (null != targetTestCase) { // Both sheets has the same PAGE
				compareTestCase = compareTestCase(sourceTestCase, targetTestCase);
				compareTestCase.put("PAGE", firstColumnValue1);
				jsonSubDelta.add(compareTestCase);
				sourceList.remove(sourceTestCase);
				targetList.remove(targetTestCase);
			}

			jsonDuplicates.addAll((JSONArray) sourceTestCase.get("DUPLICATES"));
		}

		JSONObject jsonObject;
		for (int i = 0; i < targetList.size(); i++) {
			jsonObject = (JSONObject) targetList.get(i);
			JSONObject object = new JSONObject();
			object.put("PAGE", jsonObject.get("PAGE"));
			object.put("status", "Removed Test Case");
			object.put("testSteps", jsonObject.get("testSteps"));
			jsonSubDelta.add(object);
		}

		for (int i = 0; i < sourceList.size(); i++) {
			jsonObject = (JSONObject) sourceList.get(i);
			JSONObject object = new JSONObject();
			object.put("PAGE", jsonObject.get("PAGE"));
			object.put("status", "Added Test Case");
			object.put("testSteps", jsonObject.get("testSteps"));
			jsonSubDelta.add(object);
		}

		JSONObject j = new JSONObject();
		j.put("DUPLICATES", jsonDuplicates);
		jsonSubDelta.add(j);

		return jsonSubDelta;

	}

	/**
	 * Pairs steps by their ELEMENTNAME value and removes each paired target step from the map.
	 * What is left becomes REMOVED, which is the map's values view rather than a JSONArray.
	 * Example: source steps [login, login] against target [login] compare the first and report the
	 * second as ADDED. With two target steps of one name, only the last is compared and the first
	 * is never reported.
	 */
	static JSONObject compareTestCase(JSONObject sourceTestcase, JSONObject targetTestcase) {
		Map<Object, JSONObject> mapPageElements = storePageElementsInMap(targetTestcase);
		JSONArray jaAddedSteps = new JSONArray();
		JSONArray modifiedTeststeps = new JSONArray();

		JSONArray sourceTeststeps = (JSONArray) sourceTestcase.get("testSteps");

		JSONObject jsonSrcTeststep;
		JSONObject jsonTrgtTeststep;
		JSONObject jsonElmnt1;
		for (int i = 0; i < sourceTeststeps.size(); i++) {
			JSONObject jsonDelta;

			jsonSrcTeststep = (JSONObject) sourceTeststeps.get(i);

			jsonElmnt1 = (JSONObject) jsonSrcTeststep.get("ELEMENTNAME");

			Object elmnt = jsonElmnt1.get("value");

			jsonTrgtTeststep = mapPageElements.get(elmnt);

			if (null == jsonTrgtTeststep) {
				jaAddedSteps.add(jsonSrcTeststep);
			} else {
				jsonDelta = compareTestStep(jsonSrcTeststep, jsonTrgtTeststep);

				if (null != jsonDelta && !jsonDelta.isEmpty())
					modifiedTeststeps.add(jsonDelta);

				mapPageElements.remove(elmnt);
			}
		}

		JSONObject object = new JSONObject();
		object.put("ADDED", jaAddedSteps);
		object.put("MODIFIED", modifiedTeststeps);
		object.put("REMOVED", mapPageElements.values());

		return object;
	}

	/**
	 * True only when both cells and their values are present and the values' string forms match
	 * ignoring case.
	 */
	static boolean validateMandatoryFields(JSONObject srcobject, JSONObject tobject) {
		return (null != srcobject && null != srcobject.get("value") && null != tobject && null != tobject.get("value")
				&& (srcobject.get("value").toString()).equalsIgnoreCase(tobject.get("value").toString()));
	}

	/**
	 * Checks only keys of the first step, skipping info, rowNum and keys the second step lacks.
	 * Values are compared trimmed and ignoring case, and a differing cell records the first step's
	 * value and the second's as comment. Example: "Click" against "click " records nothing;
	 * "Click" against "Type" records value Click, comment Type.
	 */
	@SuppressWarnings("unchecked")
	static JSONObject compareTestStep(JSONObject jsonTestStep1, JSONObject jsonTestStep2) {
		
		JSONObject jsonDelta = new JSONObject();
		for(Object o: jsonTestStep1.entrySet()) {
			 Map.Entry<String, Object> entry = (Map.Entry<String, Object>) o;
			 String key = entry.getKey();
			 if("info".equalsIgnoreCase(key)) continue;
			 if("rowNum".equalsIgnoreCase(key)) continue;
			 if (null == jsonTestStep2.get(key)) continue;
			 Object cValue1 = ((JSONObject) jsonTestStep1.get(key)).get("value");
			 Object cValue2 = ((JSONObject) jsonTestStep2.get(key)).get("value");
				
			 if(cValue1!=null && cValue2!=null && !cValue1.toString().trim().equalsIgnoreCase(cValue2.toString().trim())) {
				 	JSONObject inner = new JSONObject();
					inner.put("value",  cValue1);
					inner.put("comment",  cValue2);
					jsonDelta.put(key, inner);
			 }else if(cValue1!=null && cValue2==null) {
				  	JSONObject inner = new JSONObject();
					inner.put("value",  cValue1);
					inner.put("comment",  null);
					jsonDelta.put(key, inner);
			 }else if(cValue1==null && cValue2!=null) {
				  	JSONObject inner = new JSONObject();
					inner.put("value",  null);
					inner.put("comment",  cValue2);
					jsonDelta.put(key, inner);
			 }
		}
		// A non-empty delta also gets the first step's ELEMENTNAME, info and rowNum so it can be
		// traced to its step.
		if(!jsonDelta.isEmpty()) {
			 if( jsonDelta.get("ELEMENTNAME")==null) {
				 	JSONObject ele = (JSONObject) jsonTestStep1.get("ELEMENTNAME");
				 	jsonDelta.put("ELEMENTNAME", ele);
			 }
			 jsonDelta.put("info", jsonTestStep1.get("info"));
			 jsonDelta.put("rowNum", jsonTestStep1.get("rowNum"));
		}
		return jsonDelta;
	}

	/**
	 * Pairs steps by ELEMENTNAME value ignoring case; null or blank names never pair. Each source
	 * step takes the first unpaired target with its name, leftovers becoming ADDED and REMOVED.
	 * Example: source [A, a, B] against target [A] gives ADDED [a, B] and REMOVED [].
	 */
	static JSONObject addedAndRemovedTeststeps(JSONArray jsonTSs1, JSONArray jsonTSs2) {

		JSONArray addedTeststeps = new JSONArray();
		JSONArray removedTeststeps = new JSONArray();
		CopyOnWriteArrayList<JSONObject> source = new CopyOnWriteArrayList<JSONObject>(jsonTSs1);
		CopyOnWriteArrayList<JSONObject> target = new CopyOnWriteArrayList<JSONObject>(jsonTSs2);

		JSONObject tobject;
		JSONObject sobject;
		JSONObject tEle;
		JSONObject sEle;
		// These iterators walk snapshots, so removing from source and target inside the loops does
		// not disturb them. A fresh target iterator per source step skips targets already paired.
		Iterator<JSONObject> siterator = source.iterator();
		Iterator<JSONObject> titerator;
		String sVal;
		String tVal;

		while (siterator.hasNext()) {
			sobject = siterator.next();
			sEle = (JSONObject) sobject.get("ELEMENTNAME");
			sVal = (String) sEle.get("value");

			titerator = target.iterator();
			while (titerator.hasNext()) {
				tobject = titerator.next();
				tEle = (JSONObject) tobject.get("ELEMENTNAME");
				tVal = (String) tEle.get("value");

				if (null != sVal && !sVal.trim().isEmpty() && null != tVal && !tVal.trim().isEmpty()
						&& sVal.equalsIgnoreCase(tVal)) {
					source.remove(sobject);
					target.remove(tobject);
					break;
				}
			}
		}
		for (int i = 0; i < source.size(); i++) {
			addedTeststeps.add(source.get(i));
		}
		for (int i = 0; i < target.size(); i++) {
			removedTeststeps.add(target.get(i));
		}

		JSONObject result = new JSONObject();
		result.put("ADDED", addedTeststeps);
		result.put("REMOVED", removedTeststeps);

		return result;
	}

	/**
	 * A later step with the same ELEMENTNAME value replaces the earlier one; a null value is kept
	 * as a null key.
	 */
	static Map<Object, JSONObject> storePageElementsInMap(JSONObject jsonTC) {
		Map<Object, JSONObject> map = new HashMap<>();
		JSONArray jsonPageElements = (JSONArray) jsonTC.get("testSteps");
		JSONObject json, elemntname;
		Object elmnt;
		for (Object o : jsonPageElements) {
			json = (JSONObject) o;
			elemntname = (JSONObject) json.get("ELEMENTNAME");

			elmnt = elemntname.get("value");
			map.put(elmnt, json);
		}
		return map;
	}

	/**
	 * A later case with the same PAGE replaces the earlier one.
	 */
	static Map<Object, JSONObject> storePageInMap(JSONArray jsonTCs) {
		Map<Object, JSONObject> map = new HashMap<>();
		JSONObject json;
		for (Object o : jsonTCs) {
			json = (JSONObject) o;
			map.put(json.get("PAGE"), json);
		}
		return map;
	}

}

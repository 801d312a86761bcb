/*
 * Compares two sheets of test cases, each a PAGE with an array of testSteps, and builds a flat
 * array of page deltas. diffSheets stores the first header as the static keyColumn, then
 * diffTestCases pairs the cases. diffTestCase pairs their steps by ELEMENTNAME value, and
 * diffTestStep compares one pair column by column into {value, comment} objects. Because keyColumn
 * is shared static state, diffTestCases depends on diffSheets having set it first, and overlapping
 * calls see each other's value. Unmatched cases come out as entries with status, PAGE and
 * testSteps, the shape PageDeltas.diffPages copies through unchanged.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * The Class SheetDeltas.
 */
public class SheetDeltas {

    /** The key column. */
    static String keyColumn = null;

    /**
     * Diff sheets.
     *
     * @param jsonSheet1
     *            the json sheet 1
     * @param jsonSheet2
     *            the json sheet 2
     * @return the JSON array
     */
    public static JSONArray diffSheets(JSONObject jsonSheet1, JSONObject jsonSheet2) {

        Object objTestCases1 = jsonSheet1.get("testCases");
        Object objTestCases2 = jsonSheet2.get("testCases");
        JSONArray jsonTestCases1 = null, jsonTestCases2 = null;

        // A testCases value that is not a JSONArray becomes null, and diffTestCases then throws
        // NullPointerException when copying it into a CopyOnWriteArrayList.
        if (objTestCases1 instanceof JSONArray) {
            jsonTestCases1 = (JSONArray) objTestCases1;
        }
        if (objTestCases2 instanceof JSONArray) {
            jsonTestCases2 = (JSONArray) objTestCases2;
        }

        JSONObject headers = (JSONObject) jsonSheet1.get("headers");
        // Headers are keyed by the string "1", so this reads the first column's name.
        keyColumn = (String) headers.get("1");

        return diffTestCases(jsonTestCases1, jsonTestCases2);
    }

    /**
     * Diff test cases.
     *
     * @param jsonTestCases1
     *            the json test cases 1
     * @param jsonTestCases2
     *            the json test cases 2
     * @return the JSON array
     */
    @SuppressWarnings("unchecked")
    static JSONArray diffTestCases(JSONArray jsonTestCases1, JSONArray jsonTestCases2) {

        JSONArray jsonSubDelta = new JSONArray();

        CopyOnWriteArrayList<JSONObject> lstTestCases1 = new CopyOnWriteArrayList<>(jsonTestCases1);
        CopyOnWriteArrayList<JSONObject> lstTestCases2 = new CopyOnWriteArrayList<>(jsonTestCases2);

        Map<Object, JSONObject> mapPage = indexTestCases(jsonTestCases2);

        for (Object o : jsonTestCases1) {

            JSONObject jsonTestCase1 = (JSONObject) o;
            // The lookup uses the value under keyColumn, while indexTestCases keys by PAGE, so a
            // case matches only when that value equals a PAGE in the second sheet.
            String pageValue = (String) jsonTestCase1.get(keyColumn);

            // corresponding test case in the second sheet
            JSONObject jsonTestCase2 = mapPage.get(pageValue);

            if (null != jsonTestCase2) {
                JSONObject compareTestCase = diffTestCase(jsonTestCase1, jsonTestCase2);
                // diffTestCase always puts ADDED, MODIFIED and REMOVED, so this check always
                // passes and every matched pair is listed, even when all three arrays are empty.
                if (!compareTestCase.isEmpty()) {
                    compareTestCase.put("PAGE", pageValue);
                    jsonSubDelta.add(compareTestCase);
                }
                // Matched cases are taken out of both working copies by content equality, leaving
                // the removed and added cases.
                lstTestCases1.remove(jsonTestCase1);
                lstTestCases2.remove(jsonTestCase2);
            }
        }

        // Removed TestCases
        for (int i = 0; i < lstTestCases2.size(); i++) {
            JSONObject jsonObject = lstTestCases2.get(i);
            JSONObject object = new JSONObject();
            object.put("PAGE", jsonObject.get("PAGE"));
            object.put("status", "Removed Test Case");
            object.put("testSteps", jsonObject.get("testSteps"));
            jsonSubDelta.add(object);
        }
        // Added TestCases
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

    /**
     * Diff test case.
     *
     * @param sourceTestcase
     *            the source testcase
     * @param targetTestcase
     *            the target testcase
     * @return the JSON object
     */

    /* return delta TestSteps */
    @SuppressWarnings("unchecked")
    static JSONObject diffTestCase(JSONObject sourceTestcase, JSONObject targetTestcase) {

        // Each matched step is taken out of this map, so whatever stays is reported as REMOVED. If
        // the target has two steps with the same ELEMENTNAME value, only the later one is indexed
        // and the earlier one is never reported.
        Map<Object, JSONObject> mapPageElements = indexTestSteps(targetTestcase);
        JSONArray jaAddedSteps = new JSONArray();
        JSONArray modifiedTeststeps = new JSONArray();
        JSONArray sourceTeststeps = (JSONArray) sourceTestcase.get("testSteps");
        for (int i = 0; i < sourceTeststeps.size(); i++) {
            JSONObject jsonSrcTeststep = (JSONObject) sourceTeststeps.get(i);
            JSONObject jsonElmnt1 = (JSONObject) jsonSrcTeststep.get("ELEMENTNAME");
            Object elmnt = jsonElmnt1.get("value");
            // A repeated element name in the source finds no entry once its first occurrence has
            // removed it, so the second occurrence is listed as ADDED.
            JSONObject jsonTrgtTeststep = mapPageElements.get(elmnt);
            if (null == jsonTrgtTeststep) {
                jaAddedSteps.add(jsonSrcTeststep);
            } else {
                JSONObject jsonDelta = diffTestStep(jsonSrcTeststep, jsonTrgtTeststep);
                if (null != jsonDelta && !jsonDelta.isEmpty()) {
                    modifiedTeststeps.add(jsonDelta);
                }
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
     * Diff test step.
     *
     * @param jsonTestStep1
     *            the json test step 1
     * @param jsonTestStep2
     *            the json test step 2
     * @return the JSON object
     */
    @SuppressWarnings("unchecked")

    /* return delta TestStep */
    static JSONObject diffTestStep(JSONObject jsonTestStep1, JSONObject jsonTestStep2) {

        JSONObject jsonDelta = new JSONObject();

        for (Object o : jsonTestStep1.entrySet()) {

            @SuppressWarnings("rawtypes")
            Map.Entry entry = (Map.Entry) o;
            String key = (String) entry.getKey();
            // info and rowNum are copied from the first step afterwards rather than compared.
            // Every other shared key must hold a JSONObject with a value entry, or the casts below
            // fail.
            if (!"info".equalsIgnoreCase(key) && !"rowNum".equalsIgnoreCase(key)
                    && null != jsonTestStep2.get(key)) {

                JSONObject inner;
                Object cValue1 = ((JSONObject) jsonTestStep1.get(key)).get("value");
                Object cValue2 = ((JSONObject) jsonTestStep2.get(key)).get("value");

                // The comparison trims and ignores case on toString: "Click " vs "click" gives no
                // entry, while "Click" vs "Tap" gives {value:"Click", comment:"Tap"}.
                if (cValue1 != null && cValue2 != null
                        && !cValue1.toString().trim().equalsIgnoreCase(cValue2.toString().trim())) {
                    inner = new JSONObject();
                    inner.put("value", cValue1);
                    inner.put("comment", cValue2);
                    jsonDelta.put(key, inner);
                } else if (cValue1 != null && cValue2 == null) {
                    inner = new JSONObject();
                    inner.put("value", cValue1);
                    inner.put("comment", null);
                    jsonDelta.put(key, inner);
                } else if (cValue1 == null && cValue2 != null) {
                    inner = new JSONObject();
                    inner.put("value", null);
                    inner.put("comment", cValue2);
                    jsonDelta.put(key, inner);
                }
            }
        }
        if (!jsonDelta.isEmpty()) {
            // Steps are paired by equal ELEMENTNAME value, so that column never differs and is
            // always filled in from the first step here.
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
     * Index test steps.
     *
     * @param jsonTC
     *            the json TC
     * @return the map
     */
    /* map of element name and json Object */
    static Map<Object, JSONObject> indexTestSteps(JSONObject jsonTC) {

        Map<Object, JSONObject> map = new HashMap<>();
        JSONArray jsonPageElements = (JSONArray) jsonTC.get("testSteps");
        for (Object o : jsonPageElements) {

            JSONObject json = (JSONObject) o;
            // Each step must have an ELEMENTNAME object, and a repeated value keeps the last step.
            Object elmnt = ((JSONObject) json.get("ELEMENTNAME")).get("value");
            map.put(elmnt, json);
        }
        return map;
    }

    /**
     * Index test cases.
     *
     * @param jsonTCs
     *            the json T cs
     * @return the map
     */
    static Map<Object, JSONObject> indexTestCases(JSONArray jsonTCs) {

        Map<Object, JSONObject> map = new HashMap<>();
        for (Object o : jsonTCs) {

            JSONObject json = (JSONObject) o;
            // A case without PAGE is stored under the null key, which HashMap allows.
            map.put(json.get("PAGE"), json);
        }
        return map;
    }

}

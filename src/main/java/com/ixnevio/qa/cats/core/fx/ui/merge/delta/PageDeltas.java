package com.ixnevio.qa.cats.core.fx.ui.merge.delta;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.ixnevio.qa.cats.core.fx.ui.merge.excel.ExcelUtils;

/**
 * The Class PageDeltas.
 */
public class PageDeltas {


    /**
     * Diff pages.
     *
     * @param jPageObjects1
     *            the j page objects 1
     * @param jPageObjects2
     *            the j page objects 2
     * @return the JSON array
     */
    public static JSONArray diffPages(JSONArray jPageObjects1, JSONArray jPageObjects2) {

        // Only pages in the first array are reported; a page that exists only in the second array
        // produces no delta. jPageObjects1 must not be null.
        JSONArray jPageObjectsDelta = new JSONArray();

        Map<String, JSONObject> mapMFPageObjects = null;
        if (null != jPageObjects2) {
            mapMFPageObjects = indexByPage(jPageObjects2);
        }

        for (Object oPageObject : jPageObjects1) {

            JSONObject jPageObjectDelta = new JSONObject();
            JSONObject jPageObject1 = (JSONObject) oPageObject;

            // Entries that have a status are copied through as they are, with no page lookup.
            // SheetDeltas.diffTestCases builds entries of this form for whole added or removed
            // test cases.
            Object status = jPageObject1.get("status");
            if (status != null) {
                jPageObjectDelta.put("status", status);
                jPageObjectDelta.put("PAGE", jPageObject1.get("PAGE"));
                jPageObjectDelta.put("testSteps", jPageObject1.get("testSteps"));
            } else {
                String page = (String) jPageObject1.get("PAGE");

                // Stays null when the second array is null or has no entry with this PAGE. In that
                // case diffPage reports only the first page's own arrays.
                JSONObject jPageObject2 = null;
                if (null != mapMFPageObjects) {
                    jPageObject2 = mapMFPageObjects.get(page);
                }

                // This replaces the empty object created above. PAGE is set only when the result
                // is not empty.
                jPageObjectDelta = diffPage(jPageObject1, jPageObject2);
                if (!ExcelUtils.isNullOrEmpty(jPageObjectDelta)) {
                    jPageObjectDelta.put("PAGE", page);
                }
            }
            if (!ExcelUtils.isNullOrEmpty(jPageObjectDelta)) {
                jPageObjectsDelta.add(jPageObjectDelta);
            }
        }

        return jPageObjectsDelta;
    }

    /**
     * Diff page.
     *
     * @param jPageObject1
     *            the j page object 1
     * @param jPageObject2
     *            the j page object 2
     * @return the JSON object
     */
    @SuppressWarnings("unchecked")
    static JSONObject diffPage(JSONObject jPageObject1, JSONObject jPageObject2) {

        /*
         * jPageObjectDelta format, deltas of Added, Removed are just added
         * else, arrays are filled for Modified, Conflicted while finding delta
         * of each page
         *
         * jPageObjectDelta = { "PAGE": pageName, "ADDED": [pageObject],
         * "REMOVED": [pageObject}, "MODIFIED": [pageObject} "CONFLICTED":
         * [pageObject] }
         *
         * pageObject: { "ELEMENTNAME":"", "": "", "": "" }
         *
         */

        JSONObject jPageObjectDelta = new JSONObject();

        JSONArray jaLMAdded = (JSONArray) jPageObject1.get("ADDED");
        JSONArray jaLMRemoved = (JSONArray) jPageObject1.get("REMOVED");

        JSONArray jaLMModified = (JSONArray) jPageObject1.get("MODIFIED");
        JSONArray jaLMConflicted = (JSONArray) jPageObject1.get("CONFLICTED");

        // Without a matching page nothing is compared, and only the first page's ADDED, REMOVED
        // and MODIFIED arrays are returned.
        if (null != jPageObject2) {
            JSONArray jaMFModified = (JSONArray) jPageObject2.get("MODIFIED");
            if (!ExcelUtils.isNullOrEmpty(jaLMModified)) {
                if (!ExcelUtils.isNullOrEmpty(jaMFModified)) {
                    // diffElements trims jaLMModified in place, removing the entry it moves to
                    // CONFLICTED.
                    jPageObjectDelta = diffElements(jaLMModified, jaMFModified);
                } else {
                    jPageObjectDelta.put("MODIFIED", jaLMModified);
                }
            }
            JSONArray jaMFConflicted = (JSONArray) jPageObject2.get("CONFLICTED");

            if (!ExcelUtils.isNullOrEmpty(jaLMConflicted)) {
                JSONArray jaConflicted = new JSONArray();
                if (null != jPageObjectDelta.get("CONFLICTED")) {
                    jaConflicted.addAll((JSONArray) jPageObjectDelta.get("CONFLICTED"));
                }
                if (!ExcelUtils.isNullOrEmpty(jaMFConflicted)) {
                    jaConflicted.addAll((JSONArray) diffElements(jaLMConflicted, jaMFConflicted).get("CONFLICTED"));
                }
                jaConflicted.addAll(jaLMConflicted);
                jPageObjectDelta.put("CONFLICTED", jaConflicted);
            }
        }
        // These three keys are always written, so the result is never an empty object. MODIFIED is
        // the first page's array, already trimmed if diffElements ran on it.
        jPageObjectDelta.put("MODIFIED", jaLMModified);
        jPageObjectDelta.put("ADDED", jaLMAdded);
        jPageObjectDelta.put("REMOVED", jaLMRemoved);

        return jPageObjectDelta;
    }

    /**
     * Diff elements.
     *
     * @param jaMLPageObjects
     *            the j a ML page objects
     * @param jaMFPageObjects
     *            the j a MF page objects
     * @return the JSON object
     */
    @SuppressWarnings("unchecked")
    public static JSONObject diffElements(JSONArray jaMLPageObjects, JSONArray jaMFPageObjects) {

        JSONObject jResult = new JSONObject();
        // Keys are the ELEMENTNAME entry's value. jaMFPageObjects is indexed before the
        // emptiness checks, so it must not be null.
        Map<String, JSONObject> mapMFPageObjects = indexByColumn(jaMFPageObjects, "ELEMENTNAME");
        // If only the first side has elements, all of them count as modified. If only the second
        // side has elements, the result is empty.
        if (!ExcelUtils.isNullOrEmpty(jaMLPageObjects) && ExcelUtils.isNullOrEmpty(jaMFPageObjects)) {
            jResult.put("MODIFIED", jaMLPageObjects);
            return jResult;
        } else if (ExcelUtils.isNullOrEmpty(jaMLPageObjects) && !ExcelUtils.isNullOrEmpty(jaMFPageObjects)) {

            return jResult;
        }

        JSONArray jaConflicted = new JSONArray();

        for (int i = 0; i < jaMLPageObjects.size(); i++) {

            JSONObject jLMPageObject = (JSONObject) jaMLPageObjects.get(i);
            String elementValue = (String) ExcelUtils.unwrapValue((Object) jLMPageObject.get("ELEMENTNAME"));

            if (mapMFPageObjects.containsKey(elementValue)) {

                JSONObject jMFPageObject = mapMFPageObjects.get(elementValue);
                addComments(jLMPageObject, jMFPageObject); // add comments into
                // ML page object
                jaConflicted.add(jLMPageObject);
            }
        }
        // This changes the caller's array in place, and the returned MODIFIED is that same array.
        jaMLPageObjects.removeAll(jaConflicted);
        jResult.put("MODIFIED", jaMLPageObjects);
        jResult.put("CONFLICTED", jaConflicted);
        return jResult;

    }

    /**
     * Adds the comments to the ML Page Object. Comments that are different from
     * the MF page Objects will be added to the ML page object
     *
     * @param jLMPageObject
     *            the j LM page object
     * @param jMFPageObject
     *            the j MF page object
     */
    @SuppressWarnings("unchecked")
    private static void addComments(JSONObject jLMPageObject, JSONObject jMFPageObject) {

        // Every key of the first object must map to a JSONObject, because it is cast and read
        // without a null check. The comparison ignores case but not surrounding
        // spaces: "Login" vs "login" adds nothing, while "Login" vs "Logout" sets comment to
        // "Login".
        Iterator<String> iterator = jLMPageObject.keySet().iterator();
        while (iterator.hasNext()) {

            String key = iterator.next();
            if ("rowNum".equalsIgnoreCase(key)) {
                continue;
            }
            JSONObject jLMObject = (JSONObject) jLMPageObject.get(key);
            JSONObject jMFObject = (JSONObject) jMFPageObject.get(key);

            Object mlInnerValue = jLMObject.get("value");
            Object mfInnerValue = null == jMFObject ? null : jMFObject.get("value");

            if (null != mlInnerValue && null != mfInnerValue
                    && !mlInnerValue.toString().equalsIgnoreCase(mfInnerValue.toString())) {
                jLMObject.put("comment", mlInnerValue);
            } else if (null != mlInnerValue && mfInnerValue == null) {
                jLMObject.put("comment", mlInnerValue);

            } else if (mlInnerValue == null && null != mfInnerValue) {
                jLMObject.put("comment", mfInnerValue);
            }
        }

    }

    /**
     * Index by page.
     *
     * @param jPageObjects
     *            the j page objects
     * @return the map
     */
    private static Map<String, JSONObject> indexByPage(JSONArray jPageObjects) {

        Map<String, JSONObject> mapPageObjects = new HashMap<>();
        for (Object oPageObject : jPageObjects) {

            JSONObject jPageObject = (JSONObject) oPageObject;

            // Entries without PAGE are skipped. For a repeated PAGE the last entry wins.
            if (null != jPageObject.get("PAGE")) {
                mapPageObjects.put((String) jPageObject.get("PAGE"), jPageObject);
            }
        }
        return mapPageObjects;
    }

    /**
     * Index by column.
     *
     * @param jPageObjects
     *            the j page objects
     * @param columnName
     *            the column name
     * @return the map
     */
    private static Map<String, JSONObject> indexByColumn(JSONArray jPageObjects, String columnName) {

        Map<String, JSONObject> mapPageObjects = new HashMap<>();
        for (Object oPageObject : jPageObjects) {

            JSONObject jPageObject = (JSONObject) oPageObject;
            String page = null;

            // Same rule as indexByPage: missing values are skipped and the last duplicate wins.
            if (null != jPageObject.get(columnName)) {
                page = (String) ExcelUtils.unwrapValue((Object) jPageObject.get(columnName));

                mapPageObjects.put(page, jPageObject);
            }
        }
        return mapPageObjects;
    }

}

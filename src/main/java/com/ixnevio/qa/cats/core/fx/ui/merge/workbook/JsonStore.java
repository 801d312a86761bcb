/*
 * Process-wide static holders for the JSON form of three workbook kinds (ORM, TCM, TDM), each in
 * local, master, frozen and delta variants, plus per-sheet header maps and row-shift records.
 * MergeUtils routes its type and version lookups to these getters and setters, so every caller in
 * the JVM sees the same objects. Each slot stays null until its setter runs, and the setters
 * replace the stored reference by plain assignment.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.workbook;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.json.simple.JSONObject;

@SuppressWarnings("all")
public class JsonStore {

    /**
     * Local workbook JSON for the ORM type; the fields that follow repeat this pattern for each
     * version and type.
     */
    private static JSONObject localOrmJson;

    private static JSONObject masterOrmJson;

    private static JSONObject frozenOrmJson;

    private static JSONObject deltaOrmJson;

    private static JSONObject localTcmJson;

    private static JSONObject masterTcmJson;

    private static JSONObject frozenTcmJson;

    private static JSONObject deltaTcmJson;

    private static JSONObject localTdmJson;

    private static JSONObject masterTdmJson;

    private static JSONObject frozenTdmJson;

    private static JSONObject deltaTdmJson;

    public static JSONObject getLocalOrmJson() {
        return localOrmJson;
    }

    
    public static void setLocalOrmJson(JSONObject localOrmJson) {
        JsonStore.localOrmJson = localOrmJson;
    }

    public static JSONObject getMasterOrmJson() {
        return masterOrmJson;
    }

    public static void setMasterOrmJson(JSONObject masterOrmJson) {
        JsonStore.masterOrmJson = masterOrmJson;
    }

    public static JSONObject getFrozenOrmJson() {
        return frozenOrmJson;
    }

    
    public static void setFrozenOrmJson(JSONObject frozenOrmJson) {
        JsonStore.frozenOrmJson = frozenOrmJson;
    }

    public static JSONObject getDeltaOrmJson() {
        return deltaOrmJson;
    }

    public static void setDeltaOrmJson(JSONObject deltaOrmJson) {
        JsonStore.deltaOrmJson = deltaOrmJson;
    }

    public static JSONObject getLocalTcmJson() {
        return localTcmJson;
    }

    public static void setLocalTcmJson(JSONObject localTcmJson) {
        JsonStore.localTcmJson = localTcmJson;
    }

    public static JSONObject getMasterTcmJson() {
        return masterTcmJson;
    }

    public static void setMasterTcmJson(JSONObject masterTcmJson) {
        JsonStore.masterTcmJson = masterTcmJson;
    }

    public static JSONObject getFrozenTcmJson() {
        return frozenTcmJson;
    }

    public static void setFrozenTcmJson(JSONObject frozenTcmJson) {
        JsonStore.frozenTcmJson = frozenTcmJson;
    }

    public static JSONObject getDeltaTcmJson() {
        return deltaTcmJson;
    }

    public static void setDeltaTcmJson(JSONObject deltaTcmJson) {
        JsonStore.deltaTcmJson = deltaTcmJson;
    }

    public static JSONObject getLocalTdmJson() {
        return localTdmJson;
    }

    public static void setLocalTdmJson(JSONObject localTdmJson) {
        JsonStore.localTdmJson = localTdmJson;
    }

    public static JSONObject getMasterTdmJson() {
        return masterTdmJson;
    }

    public static void setMasterTdmJson(JSONObject masterTdmJson) {
        JsonStore.masterTdmJson = masterTdmJson;
    }

    public static JSONObject getFrozenTdmJson() {
        return frozenTdmJson;
    }

    public static void setFrozenTdmJson(JSONObject frozenTdmJson) {
        JsonStore.frozenTdmJson = frozenTdmJson;
    }

    public static JSONObject getDeltaTdmJson() {
        return deltaTdmJson;
    }

    public static void setDeltaTdmJson(JSONObject deltaTdmJson) {
        JsonStore.deltaTdmJson = deltaTdmJson;
    }

    /**
     * Header names by column index for each sheet, kept in key order; only code in this package
     * can reach it.
     */
    static Map<String, Map<Integer, String>> sheetHeaders = new TreeMap<>();

    /**
     * Returns the live map, so changes made through it are seen by getRowShiftOffset.
     */
    public static Map<String, TreeSet<Integer>> getRowShifts() {
        return rowShifts;
    }


    /**
     * Replaces the whole map, dropping the shifts recorded for every sheet in the previous one.
     */
    public static void setRowShifts(Map<String, TreeSet<Integer>> rowShifts) {
        JsonStore.rowShifts = rowShifts;
    }

    /**
     * Keys are a sheet key followed by "RRS" or "RAS". Each set holds row numbers that
     * getRowShiftOffset counts up to a given row, with the first suffix adding to the result and
     * the second subtracting from it.
     */
    static Map<String, TreeSet<Integer>> rowShifts = new HashMap<>();


}

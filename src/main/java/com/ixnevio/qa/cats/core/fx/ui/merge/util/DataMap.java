/*
 * Holds the merge screen's working data in static fields, so every class reads and replaces the
 * same objects without passing them around. Twelve JSONObject slots cover local, master, frozen
 * and delta variants for each of ORM, TCM and TDM. Each slot starts null until its setter runs.
 * Getters return the stored reference itself, so a caller that mutates the result changes what all
 * other callers see.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.util;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.json.simple.JSONObject;

public class DataMap {

	/**
	 * The private constructor blocks instances, so all access goes through the static members.
	 */
	private DataMap() {

	}

	private static JSONObject localORMJson;
	private static JSONObject masterORMJson;
	private static JSONObject frozenORMJson;
	private static JSONObject deltaORMJson;
	private static JSONObject localTCMJson;
	private static JSONObject masterTCMJson;
	private static JSONObject frozenTCMJson;
	private static JSONObject deltaTCMJson;
	private static JSONObject localTDMJson;
	private static JSONObject masterTDMJson;
	private static JSONObject frozenTDMJson;
	private static JSONObject deltaTDMJson;

	public static JSONObject getLocalORMJson() {
		return localORMJson;
	}

	/**
	 * Each setter in this class swaps the stored reference only and makes no copy, so later
	 * changes to the passed object show through the getter.
	 */
	public static void setLocalORMJson(JSONObject localORMJson) {
		DataMap.localORMJson = localORMJson;
	}

	public static JSONObject getMasterORMJson() {
		return masterORMJson;
	}

	public static void setMasterORMJson(JSONObject masterORMJson) {
		DataMap.masterORMJson = masterORMJson;
	}

	public static JSONObject getFrozenORMJson() {
		return frozenORMJson;
	}

	public static void setFrozenORMJson(JSONObject frozenORMJson) {
		DataMap.frozenORMJson = frozenORMJson;
	}

	public static JSONObject getDeltaORMJson() {
		return deltaORMJson;
	}

	public static void setDeltaORMJson(JSONObject deltaORMJson) {
		DataMap.deltaORMJson = deltaORMJson;
	}

	public static JSONObject getLocalTCMJson() {
		return localTCMJson;
	}

	public static void setLocalTCMJson(JSONObject localTCMJson) {
		DataMap.localTCMJson = localTCMJson;
	}

	public static JSONObject getMasterTCMJson() {
		return masterTCMJson;
	}

	public static void setMasterTCMJson(JSONObject masterTCMJson) {
		DataMap.masterTCMJson = masterTCMJson;
	}

	public static JSONObject getFrozenTCMJson() {
		return frozenTCMJson;
	}

	public static void setFrozenTCMJson(JSONObject frozenTCMJson) {
		DataMap.frozenTCMJson = frozenTCMJson;
	}

	public static JSONObject getDeltaTCMJson() {
		return deltaTCMJson;
	}

	public static void setDeltaTCMJson(JSONObject deltaTCMJson) {
		DataMap.deltaTCMJson = deltaTCMJson;
	}

	public static JSONObject getLocalTDMJson() {
		return localTDMJson;
	}

	public static void setLocalTDMJson(JSONObject localTDMJson) {
		DataMap.localTDMJson = localTDMJson;
	}

	public static JSONObject getMasterTDMJson() {
		return masterTDMJson;
	}

	public static void setMasterTDMJson(JSONObject masterTDMJson) {
		DataMap.masterTDMJson = masterTDMJson;
	}

	public static JSONObject getFrozenTDMJson() {
		return frozenTDMJson;
	}

	public static void setFrozenTDMJson(JSONObject frozenTDMJson) {
		DataMap.frozenTDMJson = frozenTDMJson;
	}

	public static JSONObject getDeltaTDMJson() {
		return deltaTDMJson;
	}

	public static void setDeltaTDMJson(JSONObject deltaTDMJson) {
		DataMap.deltaTDMJson = deltaTDMJson;
	}

	/**
	 * This is a TreeMap, so keys iterate in ascending String order, which is case-sensitive with
	 * uppercase before lowercase. Each value maps an Integer to a String.
	 */
	static Map<String, Map<Integer, String>> mapSheetRejectedSteps = new TreeMap<>();

	public static Map<String, Map<Integer, String>> getMapSheetRejectedSteps() {
		return mapSheetRejectedSteps;
	}

	/**
	 * Any Map may be passed here, so supplying a HashMap loses the sorted key order that the
	 * default TreeMap gives.
	 */
	public static void setMapSheetRejectedSteps(Map<String, Map<Integer, String>> mapSheetRejectedSteps) {
		DataMap.mapSheetRejectedSteps = mapSheetRejectedSteps;
	}

	/**
	 * This is a HashMap, so key order is unspecified. Each TreeSet value keeps its integers
	 * ascending and unique: adding 5, 2, 5 yields [2, 5].
	 */
	static Map<String, TreeSet<Integer>> mapSet = new HashMap<>();

	public static Map<String, TreeSet<Integer>> getMapSet() {
		return mapSet;
	}

	public static void setMapSet(Map<String, TreeSet<Integer>> mapSet) {
		DataMap.mapSet = mapSet;
	}
}

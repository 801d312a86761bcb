/*
 * Compares two test sheets held as JSON and builds a delta of their test cases and steps.
 * diffSheets reads each sheet's addedBy into static fields, then passes the testCases arrays to
 * diffTestCases, which pairs cases by TC ID and calls diffTestSteps for each pair. diffTestSteps
 * picks one of three step matchers by comparing step counts. Each matcher pairs steps by their
 * info keys (OR-ACTION, FULL-OR, stepSeq, repeatCount) and uses diffTestStep to compare columns.
 * The static addedBy fields are shared by all later calls, so diffSheets must run first for
 * diffTestStep's licensee and for matchSteps' choice between MODIFIED and CONFLICTED to reflect
 * the current sheets.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.diff;

import com.ixnevio.qa.cats.core.fx.ui.merge.workbook.MergeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Diffs two sheets represented as JSON: {@code testCases} with {@code testSteps}.
 */
public class SheetDelta {

    /**
     * Sheet-level addedBy values from the latest diffSheets call. They are static, so they persist
     * between calls and are shared by every caller. FirstaddedBy is read only in matchSteps, where
     * it is compared with SecondaddedBy.
     */
    private static String FirstaddedBy;
    /**
     * Written into the licensee of every changed column by diffTestStep and compared with
     * FirstaddedBy in matchSteps. It stays null until diffSheets has run.
     */
    private static String SecondaddedBy;

    /**
     * Returns an empty array when either sheet lacks a testCases key, and does so before the
     * addedBy fields are set, so those fields keep their earlier values in that case.
     */
    public static JSONArray diffSheets(final JSONObject jSheet1, final JSONObject jSheet2) {
        if (jSheet1.get("testCases") == null || jSheet2.get("testCases") == null) {
            return new JSONArray();
        }

        // The whole sheet is serialized and then queried by JSON path; the cast expects addedBy to
        // be a string or absent.
        FirstaddedBy = (String) MergeUtils.readJsonPath(jSheet1.toJSONString(), "$.addedBy");
        SecondaddedBy = (String) MergeUtils.readJsonPath(jSheet2.toJSONString(), "$.addedBy");

        final JSONArray jTestCases1 = (JSONArray) jSheet1.get("testCases");
        final JSONArray jTestCases2 = (JSONArray) jSheet2.get("testCases");

        return diffTestCases(jTestCases1, jTestCases2);
    }

    /**
     * Produces one entry per test case: a step delta tagged with its TC ID for IDs found in both
     * arrays, or else the case object itself with a status. Sheet 1 cases missing from sheet 2
     * count as added and unmatched sheet 2 cases as removed, so sheet 1 is the newer side. The
     * status is written into the caller's own objects, and the result holds those same objects.
     * Output order is every sheet 1 case in its order, followed by the removed cases in sheet 2
     * order.
     */
    @SuppressWarnings("unchecked")
    public static JSONArray diffTestCases(final JSONArray jTestCases1, final JSONArray jTestCases2) {
        final JSONArray jSubDelta = new JSONArray();
        // Working copy of the sheet 2 cases; each matched case is taken out so only unmatched ones
        // remain for the removed pass. remove matches by equality, and JSONObject compares map
        // contents, so the first content-equal case is the one removed.
        final CopyOnWriteArrayList<JSONObject> lstTestCases2 = new CopyOnWriteArrayList<>(jTestCases2);
        // If sheet 2 repeats a TC ID, the map keeps the last such case. The earlier ones are never
        // matched and are reported as removed.
        final Map<Object, JSONObject> mapTestCases2 = indexByTcId(jTestCases2);

        for (final Object o : jTestCases1) {
            final JSONObject jTestCase1 = (JSONObject) o;
            final Object testCaseID = jTestCase1.get("TC ID");
            final JSONArray jTestSteps1 = (JSONArray) jTestCase1.get("testSteps");

            // A TC ID repeated in sheet 1 is diffed against the same sheet 2 case each time it
            // appears.
            if (mapTestCases2.containsKey(testCaseID)) {
                final JSONObject jTestcase2 = mapTestCases2.get(testCaseID);
                if (jTestcase2 != null) {
                    final JSONArray jTestSteps2 = (JSONArray) jTestcase2.get("testSteps");
                    final JSONObject jTestCaseDelta = diffTestSteps(jTestSteps1, jTestSteps2);
                    jTestCaseDelta.put("TC ID", testCaseID);
                    jSubDelta.add(jTestCaseDelta);
                    lstTestCases2.remove(jTestcase2);
                }
            } else {
                jTestCase1.put("status", "Added Test Case");
                jSubDelta.add(jTestCase1);
            }
        }

        // Whatever is still in the copy had no TC ID match in sheet 1.
        for (int i = 0; i < lstTestCases2.size(); i++) {
            final JSONObject jRmvdTestCase = lstTestCases2.get(i);
            jRmvdTestCase.put("status", "Removed Test Case");
            jSubDelta.add(jRmvdTestCase);
        }

        return jSubDelta;
    }

    /**
     * Dispatches on step counts: equal lengths go to matchSteps, a shorter sheet 1 goes to
     * diffSourceShorter, and a longer one goes to diffSourceLonger. For example, 3 steps against 5
     * goes to diffSourceShorter. matchSteps returns MODIFIED, CONFLICTED, ADDED, REMOVED and
     * MOVED, while the other two return no CONFLICTED key.
     */
    public static JSONObject diffTestSteps(final JSONArray jTestSteps1, final JSONArray jTestSteps2) {
        JSONObject jStepsDelta;

        groupByFullOr(jTestSteps2);
        groupByOrAction(jTestSteps2);

        if (jTestSteps1.size() == jTestSteps2.size()) {
            jStepsDelta = matchSteps(jTestSteps1, jTestSteps2);
        } else if (jTestSteps1.size() < jTestSteps2.size()) {
            jStepsDelta = diffSourceShorter(jTestSteps1, jTestSteps2);
        } else {
            jStepsDelta = diffSourceLonger(jTestSteps1, jTestSteps2);
        }
        return jStepsDelta;
    }

    /**
     * Compares each column of the sheet 1 step, except info and rowNum, with the same column of
     * the sheet 2 step after both are unwrapped by MergeUtils.unwrapValue. Values that are equal
     * after trimming and ignoring case count as unchanged. A column that is missing or null in
     * step 2 is skipped, and columns that only step 2 has are never examined. Returns an empty
     * object when nothing differs; otherwise returns the changed columns plus context that
     * identifies the step.
     */
    @SuppressWarnings("unchecked")
    public static JSONObject diffTestStep(final JSONObject jTestStep1, final JSONObject jTestStep2) {
        final JSONObject jStepDelta = new JSONObject();
        final Set<Map.Entry<String, Object>> source = jTestStep1.entrySet();

        for (final Object o : source) {
            final Map.Entry<String, Object> entry = (Map.Entry<String, Object>) o;
            final String clmnName = entry.getKey();

            if ("info".equalsIgnoreCase(clmnName) || "rowNum".equalsIgnoreCase(clmnName)) {
                continue;
            }

            final Object oClmnValue1 = MergeUtils.unwrapValue(jTestStep1.get(clmnName));

            if (jTestStep2.get(clmnName) != null) {
                final Object oClmnValue2 = MergeUtils.unwrapValue(jTestStep2.get(clmnName));
                final JSONObject jValue = new JSONObject();
                // Example: Click against click is no change, while Click against Type gives value
                // Click and comment Type. If the step 2 wrapper unwraps to null, the entry keeps
                // step 1's value with a null comment, and the reverse holds when step 1 unwraps to
                // null.
                if (oClmnValue1 != null && oClmnValue2 != null
                        && !oClmnValue1.toString().trim().equalsIgnoreCase(oClmnValue2.toString().trim())) {
                    jValue.put("value", oClmnValue1);
                    jValue.put("comment", oClmnValue2);
                } else if (oClmnValue1 != null && oClmnValue2 == null) {
                    jValue.put("value", oClmnValue1);
                    jValue.put("comment", null);
                } else if (oClmnValue1 == null && oClmnValue2 != null) {
                    jValue.put("value", null);
                    jValue.put("comment", oClmnValue2);
                }

                // Differences in addedBy and modifiedBy are dropped, so a step whose only change
                // is its author yields an empty delta. Every kept entry is stamped with the
                // sheet-level SecondaddedBy, not with the step's own author column.
                if (!jValue.isEmpty() && !"addedBy".equalsIgnoreCase(clmnName) && !"modifiedBy".equalsIgnoreCase(clmnName)) {
                    jValue.put("licensee", SecondaddedBy);
                    jStepDelta.put(clmnName, jValue);
                }
            }
        }

        if (jStepDelta.isEmpty()) {
            jStepDelta.remove("addedBy");
            return jStepDelta;
        }

        // Once any column differs, OR, PAGE, ELEMENT REF and ACTION are copied from step 1 as
        // their raw wrapped objects unless they are already change entries, so the delta still
        // identifies the step. The casts require these columns to be JSON objects or absent.
        if (jStepDelta.get("OR") == null) {
            final JSONObject or = (JSONObject) jTestStep1.get("OR");
            jStepDelta.put("OR", or);
        }
        if (jStepDelta.get("PAGE") == null) {
            final JSONObject page = (JSONObject) jTestStep1.get("PAGE");
            jStepDelta.put("PAGE", page);
        }
        if (jStepDelta.get("ELEMENT REF") == null) {
            final JSONObject ele = (JSONObject) jTestStep1.get("ELEMENT REF");
            jStepDelta.put("ELEMENT REF", ele);
        }
        if (jStepDelta.get("ACTION") == null) {
            final JSONObject action = (JSONObject) jTestStep1.get("ACTION");
            jStepDelta.put("ACTION", action);
        }

        // info and rowNum come from step 1. The later exclude filters compare this plain rowNum
        // with the rowNum of leftover steps.
        jStepDelta.put("info", jTestStep1.get("info"));
        jStepDelta.put("rowNum", jTestStep1.get("rowNum"));

        return jStepDelta;
    }

    /**
     * Pairs the steps of two equal-length lists. For each sheet 1 step, sheet 2 steps are scanned
     * in order and the first one that qualifies is taken; both steps are then removed so neither
     * pairs again. Every step needs an info object, and the sheet 1 step's OR-ACTION is
     * dereferenced for each candidate, so it must be a non-null string. Steps left unpaired become
     * ADDED (from sheet 1) and REMOVED (from sheet 2).
     */
    @SuppressWarnings("unchecked")
    public static JSONObject matchSteps(final JSONArray jTestSteps1, final JSONArray jTestSteps2) {
        final JSONObject jDelta = new JSONObject();
        final JSONArray jaModified = new JSONArray();
        final JSONArray jaConflicted = new JSONArray();
        final JSONArray jaMoved = new JSONArray();
        final JSONArray jaAdded = new JSONArray();
        final JSONArray jaRemoved = new JSONArray();
        // CopyOnWriteArrayList lets pairs be removed during the loops. The outer loop walks a
        // fixed snapshot, while each inner loop starts a fresh iterator and so skips sheet 2 steps
        // that are already paired.
        final CopyOnWriteArrayList<JSONObject> lstSteps1 = new CopyOnWriteArrayList<>(jTestSteps1);
        final CopyOnWriteArrayList<JSONObject> lstSteps2 = new CopyOnWriteArrayList<>(jTestSteps2);

        for (final JSONObject jStep1 : lstSteps1) {
            final JSONObject sourceInfo = (JSONObject) jStep1.get("info");
            final String strOrAction1 = (String) sourceInfo.get("OR-ACTION");
            final Long stepSEQ1 = (Long) sourceInfo.get("stepSeq");
            final String strAction1 = (String) MergeUtils.unwrapValue(jStep1.get("ACTION"));
            final String strFullOr1 = (String) sourceInfo.get("FULL-OR");

            for (final JSONObject jStep2 : lstSteps2) {
                final JSONObject jInfo2 = (JSONObject) jStep2.get("info");
                final String strOrAction2 = (String) jInfo2.get("OR-ACTION");
                final Long stepSEQ2 = (Long) jInfo2.get("stepSeq");
                final String strFullOr2 = (String) jInfo2.get("FULL-OR");
                final String strAction2 = (String) MergeUtils.unwrapValue(jStep2.get("ACTION"));

                // First rule: the same stepSeq plus a case-insensitive match on OR-ACTION, FULL-OR
                // or the unwrapped ACTION. A non-empty delta goes to MODIFIED when both sheets'
                // addedBy values agree ignoring case, and to CONFLICTED otherwise. SecondaddedBy
                // is dereferenced here, so diffSheets must have set it. An empty delta simply
                // consumes the pair.
                if (Objects.equals(stepSEQ1, stepSEQ2)) {
                    if (strOrAction1.equalsIgnoreCase(strOrAction2)
                            || strFullOr1.equalsIgnoreCase(strFullOr2)
                            || strAction1.equalsIgnoreCase(strAction2)) {
                        final JSONObject jStepDelta = diffTestStep(jStep1, jStep2);
                        if (!jStepDelta.isEmpty()) {
                            if (SecondaddedBy.equalsIgnoreCase(FirstaddedBy)) {
                                jaModified.add(jStepDelta);
                            } else {
                                jaConflicted.add(jStepDelta);
                            }
                        }
                        lstSteps1.remove(jStep1);
                        lstSteps2.remove(jStep2);
                        break;
                    }
                }

                // Second rule, checked on the same candidate before moving to the next: an equal
                // OR-ACTION with a different stepSeq counts as a move. An earlier candidate with
                // the same OR-ACTION therefore wins over a later one that also shares the stepSeq.
                // For example, a step at seq 2 scanned against candidates at seq 5 and then seq 2,
                // both with its OR-ACTION, pairs with seq 5.
                if (strOrAction1.equalsIgnoreCase(strOrAction2)) {
                    final JSONObject jStepDelta = diffTestStep(jStep1, jStep2);
                    if (!jStepDelta.isEmpty()) {
                        // stepSeq is recorded as value from sheet 1 and comment from sheet 2, for
                        // example value 2 and comment 5.
                        final JSONObject jStepSEQ = new JSONObject();
                        jStepSEQ.put("value", stepSEQ1);
                        jStepSEQ.put("comment", stepSEQ2);
                        jStepDelta.put("stepSeq", jStepSEQ);
                        jaMoved.add(jStepDelta);
                    } else {
                        // With no column change, a skeleton of step 1's identifying columns, info
                        // and rowNum is still reported, so every pair found by this rule appears
                        // in MOVED.
                        final JSONObject obj = new JSONObject();
                        obj.put("OR", jStep1.get("OR"));
                        obj.put("PAGE", jStep1.get("PAGE"));
                        obj.put("ELEMENT REF", jStep1.get("ELEMENT REF"));
                        obj.put("ACTION", jStep1.get("ACTION"));
                        final JSONObject stepSEQ = new JSONObject();
                        stepSEQ.put("value", stepSEQ1);
                        stepSEQ.put("comment", stepSEQ2);
                        obj.put("stepSeq", stepSEQ);
                        obj.put("info", jStep1.get("info"));
                        obj.put("rowNum", jStep1.get("rowNum"));
                        jaMoved.add(obj);
                    }
                    lstSteps1.remove(jStep1);
                    lstSteps2.remove(jStep2);
                    break;
                }

                if (strOrAction1.equalsIgnoreCase(strOrAction2) && Objects.equals(stepSEQ1, stepSEQ2)) {
                    final JSONObject compareTeststep = diffTestStep(jStep1, jStep2);
                    if (!compareTeststep.isEmpty()) {
                        jaModified.add(compareTeststep);
                    }
                    lstSteps1.remove(jStep1);
                    lstSteps2.remove(jStep2);
                    break;
                }

                if (strOrAction1.equalsIgnoreCase(strOrAction2)) {
                    final JSONObject jDeltaStep = diffTestStep(jStep1, jStep2);
                    if (!jDeltaStep.isEmpty()) {
                        final JSONObject jStepSEQ = new JSONObject();
                        jStepSEQ.put("value", stepSEQ1);
                        jStepSEQ.put("comment", stepSEQ2);
                        jDeltaStep.put("stepSeq", jStepSEQ);
                        jaMoved.add(jDeltaStep);
                    } else {
                        final JSONObject obj = new JSONObject();
                        obj.put("OR", jStep1.get("OR"));
                        obj.put("PAGE", jStep1.get("PAGE"));
                        obj.put("ELEMENT REF", jStep1.get("ELEMENT REF"));
                        obj.put("ACTION", jStep1.get("ACTION"));
                        final JSONObject stepSEQ = new JSONObject();
                        stepSEQ.put("value", stepSEQ1);
                        stepSEQ.put("comment", stepSEQ2);
                        obj.put("stepSeq", stepSEQ);
                        obj.put("info", jStep1.get("info"));
                        obj.put("rowNum", jStep1.get("rowNum"));
                        jaMoved.add(obj);
                    }
                    lstSteps1.remove(jStep1);
                    lstSteps2.remove(jStep2);
                    break;
                }

                if (Objects.equals(stepSEQ1, stepSEQ2)
                        && (strFullOr1.equalsIgnoreCase(strFullOr2)
                        || strAction1.equalsIgnoreCase(strAction2))) {
                    final JSONObject jStepDelta = diffTestStep(jStep1, jStep2);
                    if (!jStepDelta.isEmpty()) {
                        jaModified.add(jStepDelta);
                    }
                    lstSteps1.remove(jStep1);
                    lstSteps2.remove(jStep2);
                    break;
                }
            }
        }

        // The unpaired steps are copied into JSONArrays here, whereas the other two matchers store
        // their leftover lists directly.
        jaAdded.addAll(lstSteps1);
        jaRemoved.addAll(lstSteps2);

        jDelta.put("MODIFIED", jaModified);
        jDelta.put("CONFLICTED", jaConflicted);
        jDelta.put("ADDED", jaAdded);
        jDelta.put("REMOVED", jaRemoved);
        jDelta.put("MOVED", jaMoved);
        return jDelta;
    }

    /**
     * Used when sheet 1 has fewer steps. Each sheet 1 step takes the first sheet 2 step, in order,
     * that either shares its OR-ACTION, or shares its stepSeq together with its FULL-OR or
     * unwrapped ACTION. Each pair goes into one of three buckets. Pairs with the same stepSeq feed
     * MODIFIED. Pairs with the same OR-ACTION but a different stepSeq feed MOVED, split by whether
     * info.repeatCount agrees.
     */
    @SuppressWarnings("unchecked")
    public static JSONObject diffSourceShorter(final JSONArray jTestSteps1, final JSONArray jTestSteps2) {
        final List<List<JSONObject>> orActionStepSeq = new ArrayList<>();
        final List<List<JSONObject>> orActionCountMatch = new ArrayList<>();
        final List<List<JSONObject>> orActionCountNotMatch = new ArrayList<>();
        final JSONObject jCompareResults = new JSONObject();
        // Iterating these copies while removing from them is allowed, and each inner loop sees
        // already-paired sheet 2 steps as gone.
        final CopyOnWriteArrayList<JSONObject> lstTestSteps1 = new CopyOnWriteArrayList<>(jTestSteps1);
        final CopyOnWriteArrayList<JSONObject> lstTestSteps2 = new CopyOnWriteArrayList<>(jTestSteps2);
        Iterator<JSONObject> destinationiterator;

        for (final Iterator<JSONObject> sourceiterator = lstTestSteps1.iterator(); sourceiterator.hasNext(); ) {
            final JSONObject sJsonObject = sourceiterator.next();
            final JSONObject sInfo = (JSONObject) sJsonObject.get("info");
            final String sourceOrAction = (String) sInfo.get("OR-ACTION");
            final Long sStepSEQ = (Long) sInfo.get("stepSeq");
            final Long sourceRepeatCount = (Long) sInfo.get("repeatCount");

            for (destinationiterator = lstTestSteps2.iterator(); destinationiterator.hasNext(); ) {
                final JSONObject tJsonObject = destinationiterator.next();
                final JSONObject tInfo = (JSONObject) tJsonObject.get("info");
                final String targetOrAction = (String) tInfo.get("OR-ACTION");
                final Long tStepSEQ = (Long) tInfo.get("stepSeq");
                final Long targetRepeatCount = (Long) tInfo.get("repeatCount");

                if (sourceOrAction.equalsIgnoreCase(targetOrAction)) {
                    if (Objects.equals(sStepSEQ, tStepSEQ)) {
                        final List<JSONObject> lstSTestSteps = new ArrayList<>();
                        lstSTestSteps.add(sJsonObject);
                        lstSTestSteps.add(tJsonObject);
                        orActionStepSeq.add(lstSTestSteps);
                        lstTestSteps1.remove(sJsonObject);
                        lstTestSteps2.remove(tJsonObject);
                        break;
                    } else if (Objects.equals(sourceRepeatCount, targetRepeatCount)) {
                        final List<JSONObject> lstSTestSteps = new ArrayList<>();
                        lstSTestSteps.add(sJsonObject);
                        lstSTestSteps.add(tJsonObject);
                        orActionCountMatch.add(lstSTestSteps);
                        lstTestSteps1.remove(sJsonObject);
                        lstTestSteps2.remove(tJsonObject);
                        break;
                    } else {
                        final List<JSONObject> lstSTestSteps = new ArrayList<>();
                        lstSTestSteps.add(sJsonObject);
                        lstSTestSteps.add(tJsonObject);
                        orActionCountNotMatch.add(lstSTestSteps);
                        lstTestSteps1.remove(sJsonObject);
                        lstTestSteps2.remove(tJsonObject);
                        break;
                    }
                } else if (Objects.equals(sStepSEQ, tStepSEQ)) {
                    final String sFullOR = (String) sInfo.get("FULL-OR");
                    final String tFullOR = (String) tInfo.get("FULL-OR");
                    final String sAction = (String) MergeUtils.unwrapValue(sJsonObject.get("ACTION"));
                    final String tAction = (String) MergeUtils.unwrapValue(tJsonObject.get("ACTION"));
                    if (sFullOR.equalsIgnoreCase(tFullOR) || sAction.equalsIgnoreCase(tAction)) {
                        final List<JSONObject> lstSTestSteps = new ArrayList<>();
                        lstSTestSteps.add(sJsonObject);
                        lstSTestSteps.add(tJsonObject);
                        orActionStepSeq.add(lstSTestSteps);
                        lstTestSteps1.remove(sJsonObject);
                        lstTestSteps2.remove(tJsonObject);
                        break;
                    }
                }
            }
        }

        // Moves with matching counts are kept only when a column changed, and they carry no
        // stepSeq pair. Moves with mismatched counts are always kept, with stepSeq and rowNum
        // pairs. Together they form MOVED.
        final JSONArray jArray = buildStepDeltas(orActionCountMatch, false);
        jArray.addAll(buildStepDeltas(orActionCountNotMatch, true));
        jCompareResults.put("MODIFIED", buildStepDeltas(orActionStepSeq, false));
        // ADDED and REMOVED hold the leftover CopyOnWriteArrayList objects themselves rather than
        // JSONArray copies.
        jCompareResults.put("ADDED", lstTestSteps1);
        jCompareResults.put("REMOVED", lstTestSteps2);
        // Moved entries whose sheet 1 row equals the rowNum of a still-unpaired sheet 2 step are
        // dropped from MOVED.
        jCompareResults.put("MOVED", excludeMovedRemoved(jArray, lstTestSteps2));
        return jCompareResults;
    }

    /**
     * Mirror of diffSourceShorter for a longer sheet 1. The outer loop walks sheet 2, and each
     * sheet 2 step takes the first sheet 1 step that qualifies, under the same bucket rules. Each
     * pair is removed from both lists before its bucket is chosen. MODIFIED is also filtered
     * against the unpaired sheet 1 steps, and MOVED against the unpaired sheet 2 steps.
     */
    public static JSONObject diffSourceLonger(final JSONArray jTestSteps1, final JSONArray jTestSteps2) {
        final List<List<JSONObject>> orActionStepSeq = new ArrayList<>();
        final List<List<JSONObject>> orActionCountMatch = new ArrayList<>();
        final List<List<JSONObject>> orActionCountNotMatch = new ArrayList<>();
        final JSONObject result = new JSONObject();
        final CopyOnWriteArrayList<JSONObject> lstSteps1 = new CopyOnWriteArrayList<>(jTestSteps1);
        final CopyOnWriteArrayList<JSONObject> lstSteps2 = new CopyOnWriteArrayList<>(jTestSteps2);

        for (final Object targetJsonObject : lstSteps2) {
            final JSONObject jStep2 = (JSONObject) targetJsonObject;
            final JSONObject jInfo2 = (JSONObject) jStep2.get("info");
            final String strOrAction2 = (String) jInfo2.get("OR-ACTION");
            final Long stepSEQ2 = (Long) jInfo2.get("stepSeq");
            final Long targetRepeatCount = (Long) jInfo2.get("repeatCount");
            // A fresh iterator is started for each sheet 2 step, so sheet 1 steps that are already
            // paired are not offered again.
            for (final Object sourceObject : lstSteps1) {
                final JSONObject jSTestStep = (JSONObject) sourceObject;
                final JSONObject sInfo = (JSONObject) jSTestStep.get("info");
                final String strOrAction1 = (String) sInfo.get("OR-ACTION");
                final Long sStepSEQ = (Long) sInfo.get("stepSeq");
                final Long sourceRepeatCount = (Long) sInfo.get("repeatCount");
                if (strOrAction1.equalsIgnoreCase(strOrAction2)) {
                    final List<JSONObject> list = new ArrayList<>();
                    list.add(jSTestStep);
                    list.add(jStep2);
                    lstSteps1.remove(jSTestStep);
                    lstSteps2.remove(jStep2);
                    if (Objects.equals(sStepSEQ, stepSEQ2)) {
                        orActionStepSeq.add(list);
                        break;
                    } else if (Objects.equals(sourceRepeatCount, targetRepeatCount)) {
                        orActionCountMatch.add(list);
                        break;
                    } else {
                        orActionCountNotMatch.add(list);
                        break;
                    }
                } else if (Objects.equals(sStepSEQ, stepSEQ2)) {
                    final String sFullOR = (String) sInfo.get("FULL-OR");
                    final String tFullOR = (String) jInfo2.get("FULL-OR");
                    final String sAction = (String) MergeUtils.unwrapValue(jSTestStep.get("ACTION"));
                    final String tAction = (String) MergeUtils.unwrapValue(jStep2.get("ACTION"));
                    if (sFullOR.equalsIgnoreCase(tFullOR) || sAction.equalsIgnoreCase(tAction)) {
                        final List<JSONObject> list = new ArrayList<>();
                        list.add(jSTestStep);
                        list.add(jStep2);
                        orActionStepSeq.add(list);
                        lstSteps1.remove(jSTestStep);
                        lstSteps2.remove(jStep2);
                        break;
                    }
                }
            }
        }

        final JSONArray jArray = buildStepDeltas(orActionCountMatch, false);
        jArray.addAll(buildStepDeltas(orActionCountNotMatch, true));

        // excludeModifiedRemoved compares each delta's plain rowNum, taken from its sheet 1 step,
        // with the rowNum of every unpaired sheet 1 step.
        result.put("MODIFIED", excludeModifiedRemoved(buildStepDeltas(orActionStepSeq, false), lstSteps1));
        result.put("MOVED", excludeMovedRemoved(jArray, lstSteps2));
        result.put("ADDED", lstSteps1);
        result.put("REMOVED", lstSteps2);
        return result;
    }

    /**
     * Runs diffTestStep on each pair of sheet 1 step and sheet 2 step. Without flgMoved, only
     * non-empty deltas are kept. With flgMoved, every pair yields an entry: an unchanged pair gets
     * a skeleton of step 1's OR, PAGE, ACTION, ELEMENT REF and info, and every entry gets stepSeq
     * and rowNum recorded with the sheet 1 value as value and the sheet 2 value as comment.
     */
    @SuppressWarnings("unchecked")
    private static JSONArray buildStepDeltas(final List<List<JSONObject>> list, final boolean flgMoved) {
        final JSONArray jaStepsDelta = new JSONArray();

        for (final List<JSONObject> innerlist : list) {
            final JSONObject sourcejObject = innerlist.get(0);
            final JSONObject targetjObject = innerlist.get(1);
            JSONObject jStepDelta;

            jStepDelta = diffTestStep(sourcejObject, targetjObject);

            if (flgMoved) {
                if (jStepDelta.isEmpty()) {
                    jStepDelta.put("OR", sourcejObject.get("OR"));
                    jStepDelta.put("PAGE", sourcejObject.get("PAGE"));
                    jStepDelta.put("ACTION", sourcejObject.get("ACTION"));
                    jStepDelta.put("ELEMENT REF", sourcejObject.get("ELEMENT REF"));
                    jStepDelta.put("info", sourcejObject.get("info"));
                }
                JSONObject j = new JSONObject();
                final Long stepSeq1 = (Long) ((JSONObject) (sourcejObject.get("info"))).get("stepSeq");
                final Long stepSeq2 = (Long) ((JSONObject) (targetjObject.get("info"))).get("stepSeq");
                j.put("value", stepSeq1);
                j.put("comment", stepSeq2);
                jStepDelta.put("stepSeq", j);
                j = new JSONObject();
                // rowNum must be a Long or absent. This pair object replaces the plain rowNum that
                // diffTestStep wrote, which is why excludeMovedRemoved reads its value key.
                final Long sourceRowNum = (Long) sourcejObject.get("rowNum");
                final Long targetRowNum = (Long) targetjObject.get("rowNum");
                j.put("value", sourceRowNum);
                j.put("comment", targetRowNum);
                jStepDelta.put("rowNum", j);
                jaStepsDelta.add(jStepDelta);
            } else if (!jStepDelta.isEmpty()) {
                jaStepsDelta.add(jStepDelta);
            }
        }

        return jaStepsDelta;
    }

    /**
     * Groups steps by info.FULL-OR into a local map from each key to an object whose testSteps
     * array keeps input order. Steps with no FULL-OR share the null key. Every step must have an
     * info object, and the steps themselves are not modified.
     */
    @SuppressWarnings("unchecked")
    static void groupByFullOr(final JSONArray jTestSteps) {
        final JSONObject jMapFullOR = new JSONObject();
        for (final Object o : jTestSteps) {
            final JSONObject jTestStep = (JSONObject) o;
            final JSONObject jINFO = (JSONObject) jTestStep.get("info");
            final Object objFullOR = jINFO.get("FULL-OR");
            if (jMapFullOR.containsKey(objFullOR)) {
                final JSONObject jFullORSteps = (JSONObject) jMapFullOR.get(objFullOR);
                JSONArray jSteps = (JSONArray) jFullORSteps.get("testSteps");
                jSteps.add(jTestStep);
                jFullORSteps.put("testSteps", jSteps);
                jMapFullOR.put(objFullOR, jFullORSteps);
            } else {
                final JSONObject jFullORSteps = new JSONObject();
                final JSONArray jSteps = new JSONArray();
                jSteps.add(jTestStep);
                jFullORSteps.put("testSteps", jSteps);
                jMapFullOR.put(objFullOR, jFullORSteps);
            }
        }
    }

    /**
     * Groups steps the same way, keyed by info.OR-ACTION. Each group also stores the repeatCount
     * of its first step only, so later steps with a different repeatCount do not change it.
     */
    @SuppressWarnings("unchecked")
    static void groupByOrAction(final JSONArray jTestSteps) {
        final JSONObject jMapFullORAction = new JSONObject();
        for (final Object o : jTestSteps) {
            final JSONObject jTestStep = (JSONObject) o;
            final JSONObject jINFO = (JSONObject) jTestStep.get("info");
            final Object objORAction = jINFO.get("OR-ACTION");
            if (jMapFullORAction.containsKey(objORAction)) {
                final JSONObject jORActionSteps = (JSONObject) jMapFullORAction.get(objORAction);
                JSONArray jSteps = (JSONArray) jORActionSteps.get("testSteps");
                jSteps.add(jTestStep);
                jORActionSteps.put("testSteps", jSteps);
                jMapFullORAction.put(objORAction, jORActionSteps);
            } else {
                final JSONObject jORActionSteps = new JSONObject();
                jORActionSteps.put("repeatCount", jINFO.get("repeatCount"));
                final JSONArray jSteps = new JSONArray();
                jSteps.add(jTestStep);
                jORActionSteps.put("testSteps", jSteps);
                jMapFullORAction.put(objORAction, jORActionSteps);
            }
        }
    }

    /**
     * Removes in place each modified delta whose rowNum equals the rowNum of any step in
     * targetList, then returns the same array. Both rowNums are plain values here, and
     * Objects.equals treats two missing rowNums as equal. The work grows with the number of deltas
     * times the number of leftover steps.
     */
    private static JSONArray excludeModifiedRemoved(final JSONArray jModifiedSteps, final List<JSONObject> targetList) {
        for (final Object oRmvd : targetList) {
            final JSONObject jRmvd = (JSONObject) oRmvd;
            for (Iterator<JSONObject> iterator = jModifiedSteps.iterator(); iterator.hasNext(); ) {
                final JSONObject jMvd = iterator.next();
                if (Objects.equals(jMvd.get("rowNum"), jRmvd.get("rowNum"))) {
                    iterator.remove();
                }
            }
        }
        return jModifiedSteps;
    }

    /**
     * Each entry's rowNum is either a {value, comment} object, as buildStepDeltas writes it with
     * flgMoved set, or the plain first-sheet row. The first-sheet row is compared with the plain
     * rowNum of each leftover second-sheet step. Matches are removed from jaMoved in place.
     */
    private static JSONArray excludeMovedRemoved(final JSONArray jaMoved, final List<JSONObject> lstSteps2) {
        for (final Object oRmvd : lstSteps2) {
            final JSONObject jRmvd = (JSONObject) oRmvd;
            for (Iterator<JSONObject> iterator = jaMoved.iterator(); iterator.hasNext(); ) {
                final JSONObject jMvd = iterator.next();
                final Object oMvdRnum = jMvd.get("rowNum");
                // Example: an entry with rowNum value 7 and comment 9 is dropped when an unpaired
                // sheet 2 step has rowNum 7.
                final Object mvdRow = oMvdRnum instanceof JSONObject ? ((JSONObject) oMvdRnum).get("value") : oMvdRnum;
                if (Objects.equals(mvdRow, jRmvd.get("rowNum"))) {
                    iterator.remove();
                }
            }
        }
        return jaMoved;
    }

    /** Indexes a testCases array by TC ID for O(1) lookup during diff. */
    static Map<Object, JSONObject> indexByTcId(final JSONArray jTCs) {
        // A later case overwrites an earlier one with the same TC ID, and a case without a TC ID
        // is stored under the null key.
        final Map<Object, JSONObject> map = new HashMap<>();
        for (final Object o : jTCs) {
            final JSONObject j = (JSONObject) o;
            map.put(j.get("TC ID"), j);
        }
        return map;
    }
}

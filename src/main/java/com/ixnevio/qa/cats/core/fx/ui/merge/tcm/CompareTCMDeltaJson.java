/*
 * Merges two sheet-level test-case deltas, one called LM and one MF, into one sheet delta array.
 * compare walks each LM test case, finds the MF test case with the same TC ID, and passes their
 * MODIFIED, CONFLICTED and MOVED step lists to the compareTestCases overloads. Those overloads
 * pair steps by OR-ACTION, or by stepSeq plus ACTION, and call compareTestStep. compareTestStep
 * writes a "comment" into an LM step's columns where the MF value differs and reports whether any
 * column conflicted. compareObjects supplies the value equality used throughout, and LM step
 * objects are annotated in place, so the inputs change too.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.tcm;

import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Merges the per-test-case deltas of two sheets, LM and MF, into one sheet delta.
 */
public class CompareTCMDeltaJson {

	private CompareTCMDeltaJson() {
	}

	/**
	 * Returns one delta per LM test case, in LM order. Test cases that exist only on the MF side
	 * never appear, because only jaLMSheetDelta is iterated.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static JSONArray compare(JSONArray jaLMSheetDelta, JSONArray jaMFSheetDelta) {

		JSONArray jSheetDelta = new JSONArray();

		// MF test cases are indexed by TC ID, so each LM case finds its counterpart with one
		// lookup instead of a scan.
		Map<String, JSONObject> mapMFTestCasesDelta = MergeUtils.storeinMap(jaMFSheetDelta, "TC ID");

		JSONObject jTestCase1;
		Object oLMTCID, oLMStatus;

		JSONObject jTestCaseDelta;

		JSONArray jaLMModified, jaMFModified;
		JSONArray jaLMConflicted, jaMFConflicted;
		JSONArray jaLMMoved, jaMFMoved;
		JSONArray jaModified, jaConflicted, jaMoved;
		JSONArray jaAdded, jaRemoved;

		JSONObject jTCDelta;

		for (Object o : jaLMSheetDelta) {
			jTestCase1 = (JSONObject) o;

			// A case flagged DUPLICATES gets no entry in the result, because the skip comes before
			// its delta object is created.
			if (jTestCase1.containsKey("DUPLICATES")) {
				// No need to compare the Test Case as it is duplicate. Hence, skipping
				continue;
			}

			oLMTCID = jTestCase1.get("TC ID");
			jTestCaseDelta = new JSONObject();
			jTestCaseDelta.put("TC ID", oLMTCID);

			// Added before it is filled, and the fields put later still show because the same
			// object is held.
			jSheetDelta.add(jTestCaseDelta);

			oLMStatus = jTestCase1.get("status");
			// A test case that carries a status passes through with only its name and steps. Its
			// entry gets no ADDED, MODIFIED, MOVED, CONFLICTED or REMOVED keys, and the MF side is
			// not consulted.
			if (oLMStatus != null) {
				jTestCaseDelta.put("status", oLMStatus);
				jTestCaseDelta.put("TEST CASE NAME", jTestCase1.get("TEST CASE NAME"));
				jTestCaseDelta.put("testSteps", jTestCase1.get("testSteps"));
				continue;
			}

			jaLMModified = (JSONArray) jTestCase1.get("MODIFIED");
			jaLMConflicted = (JSONArray) jTestCase1.get("CONFLICTED");
			jaLMMoved = (JSONArray) jTestCase1.get("MOVED");

			// The merged lists start as fresh arrays. ADDED and REMOVED are the same array objects
			// taken from the LM input.
			jaModified = new JSONArray();
			jaMoved = new JSONArray();
			jaAdded = (JSONArray) jTestCase1.get("ADDED");
			jaRemoved = (JSONArray) jTestCase1.get("REMOVED");
			jaConflicted = new JSONArray();
			// The lookup is by equals on String map keys, so a TC ID of any other type never
			// matches.
			if (mapMFTestCasesDelta.containsKey(oLMTCID)) {

				JSONObject jTestCase2 = mapMFTestCasesDelta.get(oLMTCID);
				jaMFModified = (JSONArray) jTestCase2.get("MODIFIED");
				// When the MF side has no modifications, the LM modifications are kept if the MF
				// case has a status or the LM list is non-empty.
				if (!CATSStringUtils.isEmpty(jaMFModified)) {
					// Only the MODIFIED list of this call is kept. Example: an LM step with
					// OR-ACTION "Login" matches MF "login". If all compared columns are equal, the
					// step goes to MODIFIED. If one value differs, it goes to the call's
					// CONFLICTED list, which is not used here.
					jTCDelta = compareTestCases(jaLMModified, jaMFModified, false);
					jaModified.addAll((JSONArray) jTCDelta.get("MODIFIED"));
				} else if (jTestCase2.containsKey("status") || !jaLMModified.isEmpty()) {
					jaModified.addAll(jaLMModified);
				}

				jaMFConflicted = (JSONArray) jTestCase2.get("CONFLICTED");
				if (!CATSStringUtils.isEmpty(jaMFConflicted)) {
					// With flgConflicted true, LM conflicted steps that match no MF step are also
					// added to CONFLICTED, so they are still kept here.
					jTCDelta = compareTestCases(jaLMConflicted, jaMFConflicted, false, true);
					jaConflicted.addAll((JSONArray) jTCDelta.get("CONFLICTED"));
				} else if ((jTestCase2.containsKey("status") || !CATSStringUtils.isEmpty(jaLMConflicted))
						&& !CATSStringUtils.isEmpty(jaLMConflicted)) {
					// The condition reduces to LM conflicted being non-empty, because the second
					// operand already requires it.
					jaConflicted.addAll(jaLMConflicted);
				}

				// Moves are only recomputed when MF has moves; otherwise MOVED stays empty even if
				// LM had moves.
				jaMFMoved = (JSONArray) jTestCase2.get("MOVED");
				if (!CATSStringUtils.isEmpty(jaMFMoved)) {
					// With flgMoved true, MOVED receives matched steps whose compared columns
					// agree and steps that match nothing. Matched steps with a differing column do
					// not end up there.
					jTCDelta = compareTestCases(jaLMMoved, jaMFMoved, true);
					jaMoved.addAll((JSONArray) jTCDelta.get("MOVED"));
				}
			}

			// A test case with no MF counterpart keeps its ADDED and REMOVED, and the other lists
			// are empty.
			jTestCaseDelta.put("ADDED", jaAdded);
			jTestCaseDelta.put("MODIFIED", jaModified);
			jTestCaseDelta.put("MOVED", jaMoved);
			jTestCaseDelta.put("CONFLICTED", jaConflicted);
			jTestCaseDelta.put("REMOVED", jaRemoved);
		}

		return jSheetDelta;
	}

	/**
	 * Classifies each step of jaSteps1 against every step of jaSteps2. The result holds CONFLICTED
	 * plus either MOVED (flgMoved) or MODIFIED. A step is filed once for each MF step it matches,
	 * so several matches add it several times.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static JSONObject compareTestCases(JSONArray jaSteps1, JSONArray jaSteps2, boolean flgMoved) {

		JSONObject jStep1, jStep2;
		JSONObject jStepInfo1, jStepInfo2;
		String strOrAction1, strOrAction2;
		Object oAction1, oAction2;
		Long stepSEQ1, stepSEQ2;

		JSONArray jaConflicted = new JSONArray();
		JSONArray jaModified = new JSONArray();
		JSONArray jaMoved = null;
		JSONObject jTestCaseDelta = new JSONObject();
		jTestCaseDelta.put("CONFLICTED", jaConflicted);
		if (flgMoved) {
			jaMoved = new JSONArray();
			jTestCaseDelta.put("MOVED", jaMoved);
		} else {
			jaModified = new JSONArray();
			jTestCaseDelta.put("MODIFIED", jaModified);
		}
		boolean isMatched;
		// The inputs are copied into new lists for iteration. The step objects inside are still
		// shared, and compareTestStep annotates them.
		CopyOnWriteArrayList<JSONObject> lstSteps1 = new CopyOnWriteArrayList<>(jaSteps1);
		CopyOnWriteArrayList<JSONObject> lstSteps2 = new CopyOnWriteArrayList<>(jaSteps2);
		Iterator sourceiterator = lstSteps1.iterator();
		Iterator iterator2;
		while (sourceiterator.hasNext()) {
			isMatched = false;
			jStep1 = (JSONObject) sourceiterator.next();
			jStepInfo1 = (JSONObject) jStep1.get("info");
			// Each step's info must hold an OR-ACTION string and a Long stepSeq. Both are
			// dereferenced during matching without a null check.
			strOrAction1 = (String) jStepInfo1.get("OR-ACTION");
			oAction1 = MergeUtils.getValue(jStep1.get("ACTION"));
			stepSEQ1 = (Long) jStepInfo1.get("stepSeq");

			iterator2 = lstSteps2.iterator();
			while (iterator2.hasNext()) {
				jStep2 = (JSONObject) iterator2.next();
				jStepInfo2 = (JSONObject) jStep2.get("info");
				strOrAction2 = (String) jStepInfo2.get("OR-ACTION");
				oAction2 = MergeUtils.getValue(jStep2.get("ACTION"));
				stepSEQ2 = (Long) jStepInfo2.get("stepSeq");

				if (jaModified != null) {
					if (strOrAction1.equalsIgnoreCase(strOrAction2)) {
						// If Object and Action matches
						isMatched = true;
						// true means some column differs, which makes the step conflicted rather
						// than just modified.
						if (compareTestStep(jStep1, jStep2, flgMoved)) {
							if (flgMoved) {
								jaModified.add(jStep1);
							} else {
								jaConflicted.add(jStep1);
							}
						} else {
							if (flgMoved) {
								jaMoved.add(jStep1);
							} else {
								jaModified.add(jStep1);
							}
						}
					} else if (stepSEQ1.equals(stepSEQ2)) {
						// If Step Sequence matches
						if (strOrAction1.equalsIgnoreCase(strOrAction2)) {
							// If Object Matches
							isMatched = true;
							if (compareTestStep(jStep1, jStep2, flgMoved)) {
								if (flgMoved) {
									jaModified.add(jStep1);
								} else {
									jaConflicted.add(jStep1);
								}
							} else {
								if (flgMoved) {
									jaMoved.add(jStep1);
								} else {
									jaModified.add(jStep1);
								}
							}
						} else if (compareObjects(oAction1, oAction2)) {
							// If Action Matches
							isMatched = true;
							// In this branch OR-ACTION is known to differ, so a match needs equal
							// stepSeq and ACTION values as compareObjects sees them. Example:
							// stepSeq 3 on both sides with ACTION "Click" and " click " matches.
							if (compareTestStep(jStep1, jStep2, flgMoved)) {
								if (flgMoved) {
									jaModified.add(jStep1);
								} else {
									jaConflicted.add(jStep1);
								}
							} else {
								if (flgMoved) {
									jaMoved.add(jStep1);
								} else {
									jaModified.add(jStep1);
								}
							}
						}
					}

				}

			}
			// A step that matched no MF step, including every step when jaSteps2 is empty, is
			// filed as a plain change.
			if (!isMatched) {
				if (flgMoved) {
					jaMoved.add(jStep1);
				} else {
					jaModified.add(jStep1);
				}
			}

		}

		return jTestCaseDelta;
	}

	/**
	 * Uses the same matching as the three-argument overload, with two differences. jaModified
	 * stays null when flgMoved is true, so the guard skips all pairing and every step goes to
	 * MOVED. When flgConflicted is true, an unmatched step is added to CONFLICTED as well as
	 * MODIFIED or MOVED.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static JSONObject compareTestCases(JSONArray jaSteps1, JSONArray jaSteps2, boolean flgMoved,
			boolean flgConflicted) {

		JSONObject jStep1, jStep2;
		JSONObject jStepInfo1, jStepInfo2;
		String strOrAction1, strOrAction2;
		Object oAction1, oAction2;
		Long stepSEQ1, stepSEQ2;

		JSONArray jaConflicted = new JSONArray();
		JSONArray jaModified = null;
		JSONArray jaMoved = null;
		JSONObject jTestCaseDelta = new JSONObject();
		jTestCaseDelta.put("CONFLICTED", jaConflicted);
		if (flgMoved) {
			jaMoved = new JSONArray();
			jTestCaseDelta.put("MOVED", jaMoved);
		} else {
			jaModified = new JSONArray();
			jTestCaseDelta.put("MODIFIED", jaModified);
		}
		boolean isMatched;
		CopyOnWriteArrayList<JSONObject> lstSteps1 = new CopyOnWriteArrayList<>(jaSteps1);
		CopyOnWriteArrayList<JSONObject> lstSteps2 = new CopyOnWriteArrayList<>(jaSteps2);
		Iterator sourceiterator = lstSteps1.iterator();
		Iterator iterator2;
		while (sourceiterator.hasNext()) {
			isMatched = false;
			jStep1 = (JSONObject) sourceiterator.next();
			jStepInfo1 = (JSONObject) jStep1.get("info");
			strOrAction1 = (String) jStepInfo1.get("OR-ACTION");
			oAction1 = MergeUtils.getValue(jStep1.get("ACTION"));
			stepSEQ1 = (Long) jStepInfo1.get("stepSeq");

			iterator2 = lstSteps2.iterator();
			while (iterator2.hasNext()) {
				jStep2 = (JSONObject) iterator2.next();
				jStepInfo2 = (JSONObject) jStep2.get("info");
				strOrAction2 = (String) jStepInfo2.get("OR-ACTION");
				oAction2 = MergeUtils.getValue(jStep2.get("ACTION"));
				stepSEQ2 = (Long) jStepInfo2.get("stepSeq");

				if (jaModified != null) {
					if (strOrAction1.equalsIgnoreCase(strOrAction2)) {
						// If Object and Action matches
						isMatched = true;
						if (compareTestStep(jStep1, jStep2, flgMoved)) {
							if (flgMoved) {
								jaModified.add(jStep1);
							} else {
								jaConflicted.add(jStep1);
							}
						} else {
							if (flgMoved) {
								jaMoved.add(jStep1);
							} else {
								jaModified.add(jStep1);
							}
						}
					} else if (stepSEQ1.equals(stepSEQ2)) {
						// If Step Sequence matches
						if (strOrAction1.equalsIgnoreCase(strOrAction2)) {
							// If Object Matches
							isMatched = true;
							if (compareTestStep(jStep1, jStep2, flgMoved)) {
								if (flgMoved) {
									jaModified.add(jStep1);
								} else {
									jaConflicted.add(jStep1);
								}
							} else {
								if (flgMoved) {
									jaMoved.add(jStep1);
								} else {
									jaModified.add(jStep1);
								}
							}
						} else if (compareObjects(oAction1, oAction2)) {
							// If Action Matches
							isMatched = true;
							if (compareTestStep(jStep1, jStep2, flgMoved)) {
								if (flgMoved) {
									jaModified.add(jStep1);
								} else {
									jaConflicted.add(jStep1);
								}
							} else {
								if (flgMoved) {
									jaMoved.add(jStep1);
								} else {
									jaModified.add(jStep1);
								}
							}
						}
					}
				}

			}
			// A matched step has already been filed inside the loop, possibly more than once.
			if (isMatched) {
				continue;
			}
			if (flgMoved) {
				jaMoved.add(jStep1);
			} else {
				jaModified.add(jStep1);
			}
			if (flgConflicted) {
				jaConflicted.add(jStep1);
			}
		}
		return jTestCaseDelta;
	}

	/**
	 * Compares jStep1 with jStep2 column by column and returns true if any compared value differs.
	 * Each column is an object with a "value" entry, and the MF value is written as "comment" on
	 * the LM column.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static boolean compareTestStep(JSONObject jStep1, JSONObject jStep2, boolean isMoved) {

		boolean flgConflicted = false;

		JSONObject jColumn1;
		JSONObject jColumn2;
		Object oColValue1, oColValue2;
		Long colValue2;
		Iterator<?> iterator1 = jStep1.keySet().iterator();

		String colName;
		if (isMoved) {
			while (iterator1.hasNext()) {

				colName = (String) iterator1.next();
				// In moved mode, info and rowNum are skipped. stepSeq is handled next and never
				// counts as a conflict.
				if ("info".equalsIgnoreCase(colName) || "rowNum".equalsIgnoreCase(colName)) {
					continue;
				}

				jColumn1 = (JSONObject) jStep1.get(colName);
				jColumn2 = (JSONObject) jStep2.get(colName);
				if ("stepSeq".equalsIgnoreCase(colName)) {
					// The MF step must have a stepSeq column here, because the null check on
					// jColumn2 comes after this.
					colValue2 = (Long) jColumn2.get("value");
					// The MF sequence is stored as the comment even when it equals the LM one, so
					// each moved step carries its MF position.
					jColumn1.put("comment", colValue2);
					continue;
				}
				// In moved mode a column missing from the MF step is ignored, unlike the modified
				// branch below.
				if (jColumn2 == null) {
					continue;
				}
				oColValue1 = jColumn1.get("value");
				oColValue2 = jColumn2.get("value");
				if (!compareObjects(oColValue1, oColValue2)) {
					jColumn1.put("comment", oColValue2);
					flgConflicted = true;
				}
			}
		} else {
			while (iterator1.hasNext()) {
				colName = (String) iterator1.next();
				// Sequence columns are skipped here, so a step that only changed position still
				// counts as unchanged.
				if (colName.equalsIgnoreCase("info") || colName.equalsIgnoreCase("seq")
						|| colName.equalsIgnoreCase("rowNum") || colName.equalsIgnoreCase("stepSeq")) {
					continue;
				}

				jColumn1 = (JSONObject) jStep1.get(colName);
				jColumn2 = (JSONObject) jStep2.get(colName);
				if (jColumn2 != null) {
					oColValue1 = jColumn1.get("value");
					oColValue2 = jColumn2.get("value");
					if (!compareObjects(oColValue1, oColValue2)) {
						jColumn1.put("comment", oColValue2);
						flgConflicted = true;
					}
				} else {
					// A column missing from the MF step gets an empty comment but does not make
					// the step conflicted.
					jColumn1.put("comment", "");
				}
			}
		}

		return flgConflicted;
	}

	/**
	 * Strings are trimmed and compared ignoring case, so " Abc " equals "abc". Numbers use equals,
	 * so Long 1 and Double 1.0 differ. A String against a Number falls through to equals and is
	 * false.
	 */
	private static boolean compareObjects(Object source, Object target) {

		boolean flag = false;

		// Two nulls count as equal, and exactly one null counts as unequal.
		if (source == null || target == null) {
			if (source == null && target == null) {
				flag = true;
			}
		} else if (source instanceof String && target instanceof String) {
			if (source.toString().trim().equalsIgnoreCase(target.toString().trim())) {
				flag = true;
			}
		}else if (source instanceof Number && target instanceof Number) {
			Number sourceNum = (Number) source;
			Number targetNum = (Number) target;
			// Number.equals also checks the type, so Integer 5 and Long 5 differ as well.
			if (sourceNum.equals(targetNum)) {
				flag = true;
			}
		} else if (source.equals(target)) {
			flag = true;
		}
		return flag;
	}

}

package com.ixnevio.qa.cats.core.fx.ui.merge.tcm;

import com.ixnevio.qa.cats.core.fx.ui.merge.util.MergeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * This class helps to compare two sets of testcases by their test case ID's
 * and all Test steps as well.
 */
public class CompareTCMJson {	
	/**
	 * Set by compare and read by compareTestStep and localStepsEqualsToMaster. Being static, those
	 * methods see the licensees of the latest compare call, so compare must run before them.
	 */
	private static String licensee1;
	private static String licensee2;
	
	
	/**
	 * Only static members, so instances are not created.
	 */
	private CompareTCMJson() {
		
	}

	/**
	 * This method is to compare two TestCases of two different structures and 
	 * return the JSONArray which contains list of TestCases with its differences.
	 * 
	 * @param jSheet1JSONObject
	 * @param jSheet2JSONObject
	 * @return JSONArray having added, removed , moved and modified changes in the
	 * Testcases and Teststeps
	 */
	public static JSONArray compare(JSONObject jSheet1JSONObject,
			JSONObject jSheet2JSONObject){
		// Licensees are only read when both sides have testCases; otherwise the static fields keep
		// earlier values.
		if (null != jSheet1JSONObject.get("testCases")
				&& null != jSheet2JSONObject.get("testCases")) {
			//Getting LicenseeID from addedBy
			licensee1 = (String)MergeUtils.parseJson(jSheet1JSONObject.toJSONString(), "$.addedBy");
			licensee2 = (String)MergeUtils.parseJson(jSheet2JSONObject.toJSONString(), "$.addedBy");
			/*
			 * Comparing TestCases of both sheets, returning the differences
			 * as a JSONArray.
			 */
			 return compareTestCases(
					(JSONArray) jSheet1JSONObject
							.get("testCases"),
					(JSONArray) jSheet2JSONObject
							.get("testCases"));
		}else{
			return new JSONArray(); //If one of the file doesn't containing testcases return Empty array.
		}
	}

	/**
	 * This method helps to compares two catstools testcases of same testcaseID's.
	 * Called from super compare method.
	 * 
	 * @param jTestCases1
	 * @param jTestCases2
	 * @return JSONArray for the differences of all test cases
	 */
	public static JSONArray compareTestCases(JSONArray jTestCases1,
			JSONArray jTestCases2) {

		JSONArray jSubDelta = new JSONArray();
		JSONObject jTestCase1;
		JSONArray jTestSteps1;

		// The copy lets matched cases be removed without altering jTestCases2. Whatever remains
		// after the loop had no ID match and is reported as removed.
		CopyOnWriteArrayList<JSONObject> tc2List = new CopyOnWriteArrayList<>(
				jTestCases2);
		JSONObject jTestcase2;
		JSONArray jTestSteps2;
		// convert jTestCases2 to a map
		Map<Object, JSONObject> map2 = storeInMap(jTestCases2);
		// iterate jTestCases1 from file1
		Iterator<JSONObject> itr = jTestCases1.iterator();
		while (itr.hasNext()) {
			jTestCase1 = itr.next();

			Object testCaseID = jTestCase1.get("TC ID");
			jTestSteps1 = (JSONArray) jTestCase1
					.get("testSteps");
			if (map2.containsKey(testCaseID)) {
				jTestcase2 = map2.get(testCaseID);
				if (null != jTestcase2) {
					jTestSteps2 = (JSONArray) jTestcase2
							.get("testSteps");
					JSONObject jTestCaseDelta = compareTestSteps(jTestSteps1, jTestSteps2);
					// Matched cases are identified by TC ID and carry no status key, unlike added
					// and removed ones.
					jTestCaseDelta.put("TC ID", testCaseID);
					jSubDelta.add(jTestCaseDelta);
					tc2List.remove(jTestcase2);
				}
			} else {
				// The status is written into the input case object itself, which is then added to
				// the result.
				jTestCase1.put("status",
						"Added Test Case");
				jSubDelta.add(jTestCase1);
			}
		}
		for (int i = 0; i < tc2List.size(); i++) {
			//mark unmatched testcases from the second side as removed.
			JSONObject jRmvdTestCase = tc2List.get(i);
			// tc2List holds the same objects as jTestCases2, so the removed status also appears on
			// the input.
			jRmvdTestCase.put("status", "Removed Test Case");
			jSubDelta.add(jRmvdTestCase);
		}
		return jSubDelta;

	}

	/**
	 * This method helps to compare two set of Test Steps and to find out the differences. 
	 * Called from compareTestCases.
	 * 
	 * @param jTestSteps1
	 * @param jTestSteps2
	 * @return JSONObject for the differences of all test Steps
	 */
	public static JSONObject compareTestSteps(JSONArray jTestSteps1,
			JSONArray jTestSteps2) {

		JSONObject jStepsDelta;

		updateMapFullOR(jTestSteps2);
		updateMapFullORAction(jTestSteps2);
		// Step lists are dispatched by size. All three routines return MODIFIED, ADDED, REMOVED
		// and MOVED, but only the equal-size one adds CONFLICTED.
		if (jTestSteps1.size() == jTestSteps2.size()) {
			// Equal Number of Test Steps on both sides
			jStepsDelta = localStepsEqualsToMaster(jTestSteps1,
					jTestSteps2);

		} else if (jTestSteps1.size() < jTestSteps2.size()) {
			// Master has more Number of Test Steps than Local
			jStepsDelta = localStepsLessthanMaster(jTestSteps1,
					jTestSteps2);

		} else {
			// Master has less Number of Test Steps than Local
			jStepsDelta = localStepsGreaterthanMaster(jTestSteps1,
					jTestSteps2);
		}
		return jStepsDelta;
	}

	/**
	 * This Method compares two TestSteps and Finds differences of the two
	 * TestSteps fields
	 * 
	 * @param jTestStep1
	 * @param jTestStep2
	 * @return Differences will return as JSON object if there is any changes in
	 *         the two TestSteps, otherwise an empty JSON object
	 */
	public static JSONObject compareTestStep(JSONObject jTestStep1,
			JSONObject jTestStep2) {

		Map.Entry<String, Object> entry;
		JSONObject jStepDelta = new JSONObject();
		// Only columns of the first step are examined. A column present only on the second side
		// never appears in the delta, and a column whose raw value is null on the second side is
		// skipped.
		for (Object element : jTestStep1.entrySet()) {
			entry = (Map.Entry<String, Object>)element;
			String clmnName = entry.getKey();
			if ("info".equalsIgnoreCase(clmnName)
					|| "rowNum".equalsIgnoreCase(clmnName)) {// skip
				continue;
			}
			Object oClmnValue1 = MergeUtils.getValue(jTestStep1
					.get(clmnName));
			if (null != jTestStep2.get(clmnName)) {
				Object oClmnValue2 = MergeUtils.getValue(jTestStep2
						.get(clmnName));

				JSONObject jValue = new JSONObject();

				// Values compare by their trimmed string form, ignoring case, so "Click " and
				// "click" count as equal.
				if (oClmnValue1 != null && oClmnValue2 != null
						&& !oClmnValue1.toString().trim().equalsIgnoreCase(oClmnValue2.toString().trim())) {
					// value holds the first side and comment the second. For example, PAGE values
					// Home and Login give {"value":"Home","comment":"Login","licensee":...}.
					jValue.put("value", oClmnValue1);
					jValue.put("comment", oClmnValue2);
				} else if (oClmnValue1 != null && oClmnValue2 == null) {
					jValue.put("value", oClmnValue1);
					jValue.put("comment", null);
				} else if (oClmnValue1 == null && oClmnValue2 != null) {
					jValue.put("value", null);
					jValue.put("comment", oClmnValue2);
				}
				// Differences in addedBy and modifiedBy are never reported. Every reported column
				// is tagged with the second side's addedBy value.
				if (!jValue.isEmpty() && !"addedBy".equalsIgnoreCase(clmnName) && !"modifiedBy".equalsIgnoreCase(clmnName)) {
					jValue.put("licensee", licensee2);
					jStepDelta.put(clmnName, jValue);
				}
			}
		}
		//Removing addedby from DeltaJSON if No changes between steps(if JSONObject is empty).
		if(jStepDelta.isEmpty()){
			jStepDelta.remove("addedBy");
		}
		else{
			// A non-empty delta is completed with the first step's OR, PAGE, ELEMENT REF and
			// ACTION where those did not differ, plus info and rowNum, so the changed step can be
			// located. These columns must be JSONObjects or absent, or the cast fails.
			if (jStepDelta.get("OR") == null) {
				JSONObject or = (JSONObject)jTestStep1.get("OR");
				jStepDelta.put("OR", or);
			}
			if (jStepDelta.get("PAGE") == null) {
				JSONObject page = (JSONObject)jTestStep1.get("PAGE");
				jStepDelta.put("PAGE", page);
			}
			if (jStepDelta.get("ELEMENT REF") == null) {
				JSONObject ele = (JSONObject)jTestStep1.get("ELEMENT REF");
				jStepDelta.put("ELEMENT REF", ele);
			}
			if (jStepDelta.get("ACTION") == null) {
				JSONObject action = (JSONObject)jTestStep1.get("ACTION");
				jStepDelta.put("ACTION", action);
			}
			jStepDelta.put("info", jTestStep1.get("info"));
			jStepDelta.put("rowNum", jTestStep1.get("rowNum"));
		}
		return jStepDelta;
	}

	/**
	 * This Method is used to compares two JSON Objects which contain Test Steps
	 * for local and Master. This Method handles the Compare of Master and Local
	 * CATS Tool Test Steps if both CATS Tool contains equal Number of Test
	 * Steps and Return them as JSONOBject including Added,Removed,Modified,
	 * Conflicted and Moved Test Steps Objects
	 * 
	 * @param jTestSteps1
	 * @param jTestSteps2
	 * @return Json Object which contains Added,Removed,Modified,Conflicted and
	 *         Moved Test Steps and returns them as Json Object
	 * 
	 */
	public static JSONObject localStepsEqualsToMaster(
			JSONArray jTestSteps1, JSONArray jTestSteps2) {

		JSONObject jDelta = new JSONObject();

		JSONArray jaModified = new JSONArray();
		JSONArray jaConflicted = new JSONArray();
		JSONArray jaMoved = new JSONArray();
		JSONArray jaAdded = new JSONArray();
		JSONArray jaRemoved = new JSONArray();

		CopyOnWriteArrayList<JSONObject> lstSteps1 = new CopyOnWriteArrayList<>(
				jTestSteps1);
		CopyOnWriteArrayList<JSONObject> lstSteps2 = new CopyOnWriteArrayList<>(
				jTestSteps2);

		Iterator<JSONObject> mItr = lstSteps1.iterator();
		Iterator<JSONObject> cItr;
		while (mItr.hasNext()) {
			JSONObject jStep1 = mItr.next();
			JSONObject sourceInfo = (JSONObject) jStep1
					.get("info");
			String strOrAction1 = (String) sourceInfo
					.get("OR-ACTION");
			// stepSeq must be a Long, which is how json-simple parses integral numbers, so equals
			// compares values. An absent stepSeq fails at the equals calls below.
			Long stepSEQ1 = (Long) sourceInfo.get("stepSeq");
			String strAction1 = (String) MergeUtils.getValue(jStep1
					.get("ACTION"));
			String strFullOr1 = (String) sourceInfo.get("FULL-OR");
			String strOrAction2;
			Long stepSEQ2;
			String strFullOr2;
			String strAction2;
			// A fresh iterator per step excludes side-two steps already paired. Each side-two step
			// is therefore paired at most once, and the first match in side-two order wins.
			cItr = lstSteps2.iterator();
			while (cItr.hasNext()) {
				JSONObject jStep2 = cItr.next();
				JSONObject jInfo2 = (JSONObject) jStep2
						.get("info");
				strOrAction2 = (String) jInfo2.get("OR-ACTION");
				stepSEQ2 = (Long) jInfo2.get("stepSeq");
				strFullOr2 = (String) jInfo2.get("FULL-OR");
				strAction2 = (String) MergeUtils.getValue(jStep2
						.get("ACTION"));
				// Pairing rules, in order: with equal stepSeq, a match on OR-ACTION, FULL-OR or
				// ACTION makes the pair modified or conflicted. With different stepSeq, a match on
				// OR-ACTION makes it moved. strAction1 must be non-null for the first test and
				// strOrAction1 for the second.
				if (stepSEQ1.equals(stepSEQ2)) {
					if ((strOrAction1 != null && (strOrAction1
							.equalsIgnoreCase(strOrAction2)))
							|| (strFullOr1 != null && (strFullOr1
									.equalsIgnoreCase(strFullOr2)))
							|| (strAction1.equalsIgnoreCase(strAction2))) {
						JSONObject jStepDelta = compareTestStep(jStep1,jStep2);
						if (!jStepDelta.isEmpty()) {
							// A changed step counts as modified when both sides share the same
							// addedBy, ignoring case, and as conflicted otherwise. licensee2 must
							// be non-null here.
							if(licensee2.equalsIgnoreCase(licensee1)){
								jaModified.add(jStepDelta);
							}else{
								jaConflicted.add(jStepDelta);
							}
						}
						lstSteps1.remove(jStep1);
						lstSteps2.remove(jStep2);
						break;
					}
				} else if (strOrAction1.equalsIgnoreCase(strOrAction2)) {

					JSONObject jStepDelta = compareTestStep(jStep1,jStep2);
					
					if (!jStepDelta.isEmpty()) {
						JSONObject jStepSEQ  = new JSONObject();
						// Moved entries record both positions. A step at stepSeq 3 on side one and
						// 5 on side two gives stepSeq {"value":3,"comment":5}.
						jStepSEQ.put("value", stepSEQ1);
						jStepSEQ.put("comment", stepSEQ2);
						jStepDelta.put("stepSeq", jStepSEQ);
						jaMoved.add(jStepDelta);
					} else {
						// Even with no column change, a moved step is reported with its
						// identifying columns so the move itself is visible.
						JSONObject obj = new JSONObject();
						
						obj.put("OR", jStep1.get("OR"));
						obj.put("PAGE", jStep1.get("PAGE"));
						obj.put("ELEMENT REF", jStep1.get("ELEMENT REF"));
						obj.put("ACTION", jStep1.get("ACTION"));
						JSONObject stepSEQ  = new JSONObject();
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
				if(strOrAction1 != null){
					if(strOrAction1.equalsIgnoreCase(strOrAction2) && stepSEQ1.equals(stepSEQ2)){
						JSONObject compareTeststep = compareTestStep(jStep1, jStep2);
						if(!compareTeststep.isEmpty()){
							jaModified.add(compareTeststep);
						}	
						lstSteps1.remove(jStep1);
						lstSteps2.remove(jStep2);
						break;
					}
					else if (strOrAction1.equalsIgnoreCase(strOrAction2)) {
						JSONObject jDeltaStep = compareTestStep(jStep1, jStep2);
						
						if (!jDeltaStep.isEmpty()) {
							JSONObject jStepSEQ  = new JSONObject();
							jStepSEQ.put("value", stepSEQ1);
							jStepSEQ.put("comment", stepSEQ2);
							jDeltaStep.put("stepSeq", jStepSEQ);
							jaMoved.add(jDeltaStep);
						} else {
							JSONObject obj = new JSONObject();
							obj.put("OR",jStep1.get("OR"));
							obj.put("PAGE",jStep1.get("PAGE"));
							obj.put("ELEMENT REF",jStep1.get("ELEMENT REF"));
							obj.put("ACTION",jStep1.get("ACTION"));
							JSONObject stepSEQ  = new JSONObject();
							stepSEQ.put("value", stepSEQ1);
							stepSEQ.put("comment", stepSEQ2);
							obj.put("stepSeq", stepSEQ);
							obj.put("info",jStep1.get("info"));
							obj.put("rowNum",jStep1.get("rowNum"));
							jaMoved.add(obj);
						}
						lstSteps1.remove(jStep1);
						lstSteps2.remove(jStep2);
						break;
					} else if (stepSEQ1.equals(stepSEQ2) && strFullOr1 != null
							&& (strFullOr1.equalsIgnoreCase(strFullOr2) || strAction1
									.equalsIgnoreCase(strAction2))) {
						JSONObject jStepDelta = compareTestStep(jStep1,jStep2);
						if (!jStepDelta.isEmpty()) {
							jaModified.add(jStepDelta);
						}
						lstSteps1.remove(jStep1);
						lstSteps2.remove(jStep2);
						break;
					}	
				}				
			}
		}
		// Steps left unpaired are reported whole: side-one leftovers as added, side-two leftovers
		// as removed.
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
	 * This Method is used to compares two JSON Objects which contain Test Steps
	 * for local and Master. This Method handles the Compare of Master and Local
	 * CATS Tool Test Steps if Master CATS Tool contains less number of Test
	 * Steps than local Version and Return them as JSONOBject including
	 * Added,Removed,Modified and Moved Test Steps Objects
	 * 
	 * @param jTestSteps1
	 * @param jTestSteps2
	 * @return Json Object which contains Added,Removed,Modified and Moved Test
	 *         Steps and returns them as Json Object
	 * 
	 */
	public static JSONObject localStepsLessthanMaster(JSONArray jTestSteps1,
			JSONArray jTestSteps2) {

		List<List<JSONObject>> orActionStepSeq = new ArrayList<>();
		List<List<JSONObject>> orActionCountMatch = new ArrayList<>();
		List<List<JSONObject>> orActionCountNotMatch = new ArrayList<>();
		JSONObject jCompareResults = new JSONObject();

		CopyOnWriteArrayList<JSONObject> lstTestSteps1 = new CopyOnWriteArrayList<>(
				jTestSteps1);
		CopyOnWriteArrayList<JSONObject> lstTestSteps2 = new CopyOnWriteArrayList<>(
				jTestSteps2);
		JSONObject sJsonObject;
		JSONObject tJsonObject;
		String sOrAction;
		Long sStepSEQ;
		Long tStepSEQ;
		Long targetRepeatCount;
		JSONObject sInfo;
		JSONObject tInfo;
		Iterator<JSONObject> sourceiterator = lstTestSteps1.iterator();
		while (sourceiterator.hasNext()) {
			sJsonObject = sourceiterator.next();
			sInfo = (JSONObject) sJsonObject
					.get("info");
			sOrAction = (String) sInfo.get("OR-ACTION");
			sStepSEQ = (Long) sInfo.get("stepSeq");
			Long sourceRepeatCount = (Long) sInfo
					.get("repeatCount");

			Iterator<JSONObject> destinationiterator = lstTestSteps2.iterator();
			// After a match is found for the source step break the internal while loop
			while (destinationiterator.hasNext()) {
				tJsonObject = destinationiterator.next();
				tInfo = (JSONObject) tJsonObject.get("info");
				String tOrAction = (String) tInfo.get("OR-ACTION");

				tStepSEQ = (Long) tInfo.get("stepSeq");
				targetRepeatCount = (Long) tInfo.get("repeatCount");

				// If orAction are equals and StepSEQ are equal then Modified
				if (sOrAction.equalsIgnoreCase(tOrAction)) {
					// Side-one steps drive the matching here. Same OR-ACTION and stepSeq goes to
					// MODIFIED; same OR-ACTION with equal or differing repeatCount goes to one of
					// the two moved groups. sOrAction must be non-null, and sourceRepeatCount too
					// once stepSeq differs.
					if (sStepSEQ.equals(tStepSEQ)) {
						List<JSONObject> list = new ArrayList<>();
						list.add(sJsonObject);
						list.add(tJsonObject);
						orActionStepSeq.add(list);
						lstTestSteps1.remove(sJsonObject);
						lstTestSteps2.remove(tJsonObject);
						break;
					}
					// If orAction are equals and repeat count equals then Moved
					 else if (sourceRepeatCount.equals(targetRepeatCount)) {
						List<JSONObject> list = new ArrayList<>();
						list.add(sJsonObject);
						list.add(tJsonObject);
						orActionCountMatch.add(list);
						lstTestSteps1.remove(sJsonObject);
						lstTestSteps2.remove(tJsonObject);
						break;
					} else {
						// If orAction are equals and repeat count not equals
						// then
						// Mixed
						List<JSONObject> list = new ArrayList<>();
						list.add(sJsonObject);
						list.add(tJsonObject);
						orActionCountNotMatch.add(list);
						lstTestSteps1.remove(sJsonObject);
						lstTestSteps2.remove(tJsonObject);
						break;
					}

				} else if (sStepSEQ.equals(tStepSEQ)) {
					// Claim Modified when step seq matches and either the
					// full OR or the action matches
					String sFullOR = (String) sInfo
							.get("FULL-OR");
					String tFullOR = (String) tInfo
							.get("FULL-OR");
					String sAction = (String) MergeUtils.getValue(sJsonObject
							.get("ACTION"));
					String tAction = (String) MergeUtils.getValue(tJsonObject
							.get("ACTION"));
					// sFullOR must be non-null, and sAction too when FULL-OR differs.
					if (sFullOR.equalsIgnoreCase(tFullOR)
							|| sAction.equalsIgnoreCase(tAction)) {
						List<JSONObject> list = new ArrayList<>();
						list.add(sJsonObject);
						list.add(tJsonObject);
						orActionStepSeq.add(list);
						lstTestSteps1.remove(sJsonObject);
						lstTestSteps2.remove(tJsonObject);

						break;
					}

				}
			}
		
		}// end of sourceiterator while
		// Pairs with equal repeatCount appear as moved only if a column differs, and keep a plain
		// delta. Pairs with differing repeatCount always appear, with stepSeq and rowNum given for
		// both sides.
		JSONArray jArray = compareTeststepsList(orActionCountMatch, false);
		jArray.addAll(compareTeststepsList(orActionCountNotMatch, true));

		jCompareResults.put("MODIFIED",
				compareTeststepsList(orActionStepSeq, false));
		// The leftover working lists are put as they are, not copied into a JSONArray.
		jCompareResults.put("ADDED", lstTestSteps1);
		jCompareResults.put("REMOVED", lstTestSteps2);
		jCompareResults.put("MOVED",
				updateMovedSteps(jArray, lstTestSteps2));
		return jCompareResults;
	}

	/**
	 * This Method is used to compares two JSON Objects which contain Test Steps
	 * for local and Master. This Method handles the Compare of Master and Local
	 * CATS Tool Test Steps if Master CATS Tool contains Greater Number of Test
	 * Steps than local Version and Return them as JSONOBject including
	 * Added,Removed,Modified and Moved Test Steps Objects
	 * 
	 * @param jTestSteps1
	 * @param jTestSteps2
	 * @return Json Object which contains Added,Removed,Modified and Moved Test
	 *         Steps and returns them as Json Object
	 * 
	 */
	public static JSONObject localStepsGreaterthanMaster(JSONArray jTestSteps1,
			JSONArray jTestSteps2) {

		List<List<JSONObject>> orActionStepSeq = new ArrayList<>();
		List<List<JSONObject>> orActionCountMatch = new ArrayList<>();
		List<List<JSONObject>> orActionCountNotMatch = new ArrayList<>();
		JSONObject result = new JSONObject();
		CopyOnWriteArrayList<JSONObject> lstSteps1 = new CopyOnWriteArrayList<>(
				jTestSteps1);
		CopyOnWriteArrayList<JSONObject> lstSteps2 = new CopyOnWriteArrayList<>(
				jTestSteps2);

		JSONObject targetJsonObject;
		JSONObject sourceObject;
		Iterator<JSONObject> targetiterator;
		/*
		 * Iterating the target steps to find a source step with the same
		 * orAction or stepseq; matched pairs are grouped, unmatched source
		 * steps remain Added and unmatched target steps remain Removed
		 */
		Iterator<JSONObject> sourceiterator;

		Long sourceRepeatCount;

		Long targetRepeatCount;
		targetiterator = lstSteps2.iterator();
		// Here side-two steps drive the matching. When several side-one steps could pair with one
		// side-two step, the first in side-one order wins.
		while (targetiterator.hasNext()) {
			targetJsonObject = targetiterator.next();
			JSONObject jSTestStep;
			JSONObject jStep2 = targetJsonObject;
			JSONObject jInfo2 = (JSONObject) jStep2
					.get("info");
			String strOrAction2 = (String) jInfo2.get("OR-ACTION");
			Long stepSEQ2 = (Long) jInfo2.get("stepSeq");
			targetRepeatCount = (Long) jInfo2
					.get("repeatCount");

			String strOrAction1;
			Long stepSEQ1;
			JSONObject sInfo;

			sourceiterator = lstSteps1.iterator();
			while (sourceiterator.hasNext()) {
				sourceObject = sourceiterator.next();
				jSTestStep = sourceObject;
				sInfo = (JSONObject) jSTestStep
						.get("info");
				strOrAction1 = (String) sInfo.get("OR-ACTION");
				stepSEQ1 = (Long) sInfo.get("stepSeq");
				sourceRepeatCount = (Long) sInfo
						.get("repeatCount");

				if (strOrAction1.equalsIgnoreCase(strOrAction2)) {
					List<JSONObject> list = new ArrayList<>();
					list.add(jSTestStep);
					list.add(jStep2);
					// The pair is removed before grouping, so each step joins one group at most.
					lstSteps1.remove(jSTestStep);
					lstSteps2.remove(jStep2);
					// if orAction matches and step seq are equal then Modified
					if (stepSEQ1.equals(stepSEQ2)) {
						orActionStepSeq.add(list);
					}
					// If orAction are equals and repeat count equals then Moved
					else if (sourceRepeatCount.equals(targetRepeatCount)) {
						orActionCountMatch.add(list);
					} else {
						// If orAction are equals and repeat count not equals
						// then
						// Mixed
						orActionCountNotMatch.add(list);
					}
					break;
				} else if (stepSEQ1.equals(stepSEQ2)) {
					// Claim Modified when step seq matches and either the
					// full OR or the action matches
					String sFullOR = (String) sInfo
							.get("FULL-OR");
					String tFullOR = (String) jInfo2
							.get("FULL-OR");
					String sAction = (String) MergeUtils
							.getValue(jSTestStep.get("ACTION"));
					String tAction = (String) MergeUtils
							.getValue(jStep2.get("ACTION"));
					if (sFullOR.equalsIgnoreCase(tFullOR)
							|| sAction.equalsIgnoreCase(tAction)) {
						List<JSONObject> list = new ArrayList<>();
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
		JSONArray jArray = compareTeststepsList(orActionCountMatch, false);
		jArray.addAll(compareTeststepsList(orActionCountNotMatch, true));

		result.put("MODIFIED",
				updateModifiedSteps(compareTeststepsList(orActionStepSeq, false),lstSteps1));
		result.put("MOVED",
				updateMovedSteps(jArray, lstSteps2));
		result.put("ADDED", lstSteps1);
		result.put("REMOVED", lstSteps2);

		return result;
	}

	/**
	 * This Method is used to compare the Test Steps Objects and return as the
	 * JSONArray of Steps
	 * 
	 * @param list
	 * @param flgMoved
	 *            determines whether the values are need to store as JSONOBject
	 *            if flgMoved true then steps should be moved into Delta
	 * @return JSONArray of Test Steps JSON Objects
	 */
	@SuppressWarnings("unchecked")
	private static JSONArray compareTeststepsList(
			List<List<JSONObject>> list, boolean flgMoved) {
		JSONArray jaStepsDelta = new JSONArray();
		JSONObject sourcejObject;
		JSONObject targetjObject;
		Iterator<List<JSONObject>> iterator = list.iterator();
		while (iterator.hasNext()) {
			List<JSONObject> innerlist = iterator.next();
			// Each pair is ordered side one first, side two second.
			sourcejObject = innerlist.get(0);
			targetjObject = innerlist.get(1);
			
			JSONObject jStepDelta = compareTestStep(sourcejObject,targetjObject);
			if (flgMoved) {
				/*
				 * Moved steps carry the step seq and row number of both sides
				 */
				if (jStepDelta.isEmpty()) {
					jStepDelta.put("OR",sourcejObject.get("OR"));
					jStepDelta.put("PAGE", sourcejObject.get("PAGE"));
					jStepDelta.put("ACTION", sourcejObject.get("ACTION"));
					jStepDelta.put("ELEMENT REF", sourcejObject.get("ELEMENT REF"));
					jStepDelta.put("info",sourcejObject.get("info"));
				}
				Long stepSeq1, stepSeq2;
				JSONObject j = new JSONObject();
				stepSeq1 = (Long) ((JSONObject) sourcejObject
						.get("info"))
						.get("stepSeq");
				stepSeq2 = (Long) ((JSONObject) targetjObject
						.get("info"))
						.get("stepSeq");
				j.put("value", stepSeq1);
				j.put("comment", stepSeq2);
				jStepDelta.put("stepSeq", j);
				
				// rowNum is replaced by both sides' rows. Source row 4 and target row 9 give
				// {"value":4,"comment":9}.
				j = new JSONObject();
				Long sourceRowNum = (Long) (sourcejObject.get("rowNum"));
				Long targetRowNum = (Long) (targetjObject.get("rowNum"));
				j.put("value", sourceRowNum);
				j.put("comment", targetRowNum);
				jStepDelta.put("rowNum", j);
				
				jaStepsDelta.add(jStepDelta);
				
			}
			else{
				// Unmoved pairs with no column change are dropped.
				if (!jStepDelta.isEmpty()) {
					jaStepsDelta.add(jStepDelta);
				}
			}
		}
		return jaStepsDelta;
	}

	/**
	 * Store all Full ORs from teststeps and store it as map
	 * 
	 * @param jTestSteps
	 */
	@SuppressWarnings("unchecked")
	static void updateMapFullOR(JSONArray jTestSteps) {
		JSONObject jMapFullOR = new JSONObject();
		Iterator<JSONObject> itr = jTestSteps.iterator();

		while (itr.hasNext()) {
			JSONObject jTestStep = itr.next();
			JSONObject jINFO = (JSONObject) jTestStep
					.get("info");
			// Steps are grouped by FULL-OR, and a missing FULL-OR groups under a null key.
			Object objFullOR = jINFO.get("FULL-OR");
			if (jMapFullOR.containsKey(objFullOR)) {
				JSONObject jFullORSteps = (JSONObject) jMapFullOR
						.get(objFullOR);
				JSONArray jSteps = (JSONArray) jFullORSteps
						.get("testSteps");
				jSteps.add(jTestStep);
				jFullORSteps.put("testSteps", jSteps);
				jMapFullOR.put(objFullOR, jFullORSteps);
			} else {
				JSONObject jFullORSteps = new JSONObject();
				JSONArray jSteps = new JSONArray();
				jSteps.add(jTestStep);
				jFullORSteps.put("testSteps", jSteps);
				jMapFullOR.put(objFullOR, jFullORSteps);
			}
		}
	}

	/**
	 * Store all ORAction from teststeps and store it as map
	 * 
	 * @param jTestSteps
	 */
	@SuppressWarnings("unchecked")
	static void updateMapFullORAction(JSONArray jTestSteps) {

		JSONObject jMapFullORAction = new JSONObject();

		Iterator<JSONObject> itr = jTestSteps.iterator();

		while (itr.hasNext()) {
			JSONObject jTestStep = itr.next();

			JSONObject jINFO = (JSONObject) jTestStep
					.get("info");
			Object objORAction = jINFO.get("OR-ACTION");
			if (jMapFullORAction.containsKey(objORAction)) {
				JSONObject jORActionSteps = (JSONObject) jMapFullORAction
						.get(objORAction);
				JSONArray jSteps = (JSONArray) jORActionSteps
						.get("testSteps");
				jSteps.add(jTestStep);
				jORActionSteps.put("testSteps", jSteps);
				jMapFullORAction.put(objORAction, jORActionSteps);
			} else {

				JSONObject jORActionSteps = new JSONObject();
				// repeatCount is taken from the first step of each OR-ACTION group only.
				jORActionSteps.put("repeatCount",
						jINFO.get("repeatCount"));
				JSONArray jSteps = new JSONArray();
				jSteps.add(jTestStep);
				jORActionSteps.put("testSteps", jSteps);
				jMapFullORAction.put(objORAction, jORActionSteps);
			}
		}
	}

	/**
	 * This method is called from localStepsGreaterthanMaster method
	 * 
	 * Removes the modified steps whose row number matches the row number of a
	 * step in the given list
	 * 
	 * @param jModifiedSteps
	 * @param targetList
	 * @return JSONArray
	 */
	@SuppressWarnings("unchecked")
	private static JSONArray updateModifiedSteps(
			JSONArray jModifiedSteps, List<JSONObject> targetList) {
		Iterator<JSONObject> rmvditerator = targetList.iterator();
		Iterator<JSONObject> uItr;
		while (rmvditerator.hasNext()) {
			JSONObject jRmvd = rmvditerator.next();
			uItr = jModifiedSteps.iterator();
			while (uItr.hasNext()) {
				JSONObject jMvd = uItr.next();
				// Objects.equals treats two missing rowNum values as equal, so such a delta is
				// dropped whenever a leftover step also lacks rowNum.
				if (Objects.equals(jMvd.get("rowNum"), jRmvd
						.get("rowNum"))) {
					uItr.remove();
				}
			}
		}
		return jModifiedSteps;
	}

	/**
	 * Removes the moved steps whose source row number matches the row number
	 * of a step in the given list
	 * 
	 * @param jaMoved
	 * @param lstSteps2
	 * @return JSONArray
	 */
	@SuppressWarnings("unchecked")
	private static JSONArray updateMovedSteps(JSONArray jaMoved,
			List<JSONObject> lstSteps2) {
		Iterator<JSONObject> rmvditerator = lstSteps2.iterator();
		Iterator<JSONObject> mItr;
		while (rmvditerator.hasNext()) {
			JSONObject jRmvd = rmvditerator.next();
			mItr = jaMoved.iterator();
			while (mItr.hasNext()) {
				JSONObject jMvd = mItr.next();
				// A moved entry is dropped when its side-one row number equals the row of an
				// unpaired side-two step.
				Object mvdRowNum = jMvd.get("rowNum");
				if (mvdRowNum instanceof JSONObject) {
					mvdRowNum = ((JSONObject) mvdRowNum).get("value");
				}
				if (Objects.equals(mvdRowNum, jRmvd
						.get("rowNum"))) {
					mItr.remove();
				}
			}
		}
		return jaMoved;
	}
	@SuppressWarnings("unchecked")
	static Map<Object, JSONObject> storeInMap(JSONArray jTCs) {
		Map<Object, JSONObject> map = new HashMap<>();
		Iterator<JSONObject> itr = jTCs.iterator();
		JSONObject j;

		while (itr.hasNext()) {
			j = itr.next();
			// A later case with the same TC ID replaces the earlier one, and a case without TC ID
			// is stored under null.
			map.put(j.get("TC ID"), j);
		}
		return map;
	}
}

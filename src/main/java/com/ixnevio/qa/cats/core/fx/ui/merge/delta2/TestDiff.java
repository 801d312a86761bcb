/*
 * Compares two sheets of test cases held as json-simple objects and reports, for each test case
 * and step, what was added, removed, modified, moved or conflicted. diffSheets stores each sheet's
 * addedBy in static fields and then calls diffTestCases, which pairs cases by "TC ID".
 * diffTestCases hands each pair's steps to diffTestSteps, which picks one of three step matchers
 * by comparing step counts. The matchers pair steps using the "info" metadata (OR-ACTION, FULL-OR,
 * stepSeq, repeatCount) and the ACTION column, and call diffTestStep for column-level differences.
 * Steps left unpaired are returned as ADDED (first list) or REMOVED (second list), and because the
 * addedBy fields are static, diffSheets has to run before the step methods and any two diffs
 * running at once share them.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta2;

import com.ixnevio.qa.cats.core.fx.ui.merge.excel.ExcelUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class TestDiff {

	/**
	 * addedBy of the first sheet, set by diffSheets; diffEqualSteps compares it with
	 * sheet2AddedBy, ignoring case, to put a step delta under MODIFIED or CONFLICTED.
	 */
	private static String sheet1AddedBy;
	/**
	 * addedBy of the second sheet, stamped as "licensee" on every column difference by
	 * diffTestStep; it stays null until diffSheets has run, and diffEqualSteps calls
	 * equalsIgnoreCase on it.
	 */
	private static String sheet2AddedBy;

	
	/**
	 * Returns an empty array without reading addedBy when either sheet has no testCases entry;
	 * otherwise it records both addedBy values for the step methods and diffs the two case arrays.
	 */
	@SuppressWarnings("unchecked")
	public static JSONArray diffSheets(JSONObject jSheet1,JSONObject jSheet2){

		if(null == jSheet1.get("testCases") || null == jSheet2.get("testCases")) {
			return new JSONArray();
		}

		// "$.addedBy" is a JSONPath to the root-level addedBy field; the result is cast to String,
		// so a non-string value there throws ClassCastException.
		sheet1AddedBy=(String) ExcelUtils.readJsonPath(jSheet1.toJSONString(),"$.addedBy");
		sheet2AddedBy=(String) ExcelUtils.readJsonPath(jSheet2.toJSONString(),"$.addedBy");


		return diffTestCases((JSONArray)jSheet1.get("testCases"),(JSONArray)jSheet2.get("testCases"));
	}

	/**
	 * Every case in the first array yields one entry: its step delta tagged with TC ID when the
	 * second array has that ID, otherwise the case itself marked "Added Test Case". Cases of the
	 * second array left unpaired are then appended marked "Removed Test Case". The status is put
	 * on the caller's objects, so the input arrays are changed.
	 */
	@SuppressWarnings("unchecked")
	public static JSONArray diffTestCases(org.json.simple.JSONArray jTestCases1,org.json.simple.JSONArray jTestCases2) {


		JSONArray jSubDelta=new JSONArray();
		// Working copy of the second array; each paired case is removed from it so the loop below
		// sees only unmatched cases. remove(Object) uses equals and drops the first element equal
		// to the paired case.
		CopyOnWriteArrayList<JSONObject> lstTestCases2=new CopyOnWriteArrayList<JSONObject>(jTestCases2);
		JSONObject jTestCase1,jTestcase2,jTestCaseDelta,jRmvdTestCase;
		JSONArray jTestSteps1,jTestSteps2;
		Object testCaseID;

		// If the second array has two cases with the same TC ID, the map keeps the last one, so
		// the earlier one is never paired and is reported as removed.
		Map<Object,JSONObject> mapTestCases2=mapByTestCaseId(jTestCases2);
		for(Object o:jTestCases1) {
			jTestCase1=(JSONObject)o;
			testCaseID=jTestCase1.get("TC ID");
			jTestSteps1=(JSONArray) jTestCase1.get("testSteps");
			if(mapTestCases2.containsKey(testCaseID)) {
				jTestcase2=mapTestCases2.get(testCaseID);
				if (null != jTestcase2) {
					jTestSteps2=(JSONArray) jTestcase2.get("testSteps");
					// The step delta is keyed by category (MODIFIED, ADDED, REMOVED, MOVED, and
					// CONFLICTED in the equal-count case), and TC ID is added as one more key
					// beside those.
					jTestCaseDelta=diffTestSteps(jTestSteps1, jTestSteps2);	
					jTestCaseDelta.put("TC ID", testCaseID);
					jSubDelta.add(jTestCaseDelta);
					lstTestCases2.remove(jTestcase2);
					
				}
			}
			else {
				jTestCase1.put("status", "Added Test Case");
				jSubDelta.add(jTestCase1);
			}

		}

		for (int i = 0; i < lstTestCases2.size(); i++) {

			jRmvdTestCase=lstTestCases2.get(i);
			jRmvdTestCase.put("status", "Removed Test Case");
			jSubDelta.add(jRmvdTestCase);
		}
		
		return jSubDelta;

	}

	/**
	 * Chooses a matcher by step count: 5 vs 5 goes to diffEqualSteps, 4 vs 6 to diffStepsGrowing
	 * and 6 vs 4 to diffStepsShrinking.
	 */
	public static org.json.simple.JSONObject diffTestSteps(JSONArray jTestSteps1,
			JSONArray jTestSteps2) {


		//group steps by main OR
		//group steps by OR + action
		groupStepsByFullOr(jTestSteps2);
		groupStepsByOrAction(jTestSteps2);


		org.json.simple.JSONObject jStepsDelta;
		if(jTestSteps1.size()==jTestSteps2.size()){
			jStepsDelta=TestDiff.diffEqualSteps(jTestSteps1, jTestSteps2);
		}
		else if(jTestSteps1.size()<jTestSteps2.size()){
			jStepsDelta=TestDiff.diffStepsGrowing(jTestSteps1, jTestSteps2);
		}
		else{
			jStepsDelta=TestDiff.diffStepsShrinking(jTestSteps1, jTestSteps2);
		}


		return jStepsDelta;
	}

	/**
	 * Walks the first step's columns and records, for each column whose values differ, a {value,
	 * comment, licensee} object, where value is the first step's value and comment the second's.
	 * An empty result means no recorded difference.
	 */
	@SuppressWarnings("unchecked")
	public static org.json.simple.JSONObject diffTestStep(JSONObject jTestStep1,JSONObject jTestStep2){

		JSONObject jStepDelta=new JSONObject();

		for (Object o : jTestStep1.entrySet()) {
			Map.Entry<String,Object> entry=(Map.Entry<String,Object>)o;
			String clmnName=entry.getKey();

			// info and rowNum are metadata, not compared; they are copied back below only when a
			// difference was found.
			if("info".equalsIgnoreCase(clmnName))	continue;
			if("rowNum".equalsIgnoreCase(clmnName))	continue;

			Object oClmnValue1=ExcelUtils.unwrapValue(jTestStep1.get(clmnName));
			// A column that is absent or null in the second step is skipped, and columns found
			// only in the second step are never seen because the loop walks the first step's keys.
			if (null != jTestStep2.get(clmnName)) {
				Object oClmnValue2=ExcelUtils.unwrapValue(jTestStep2.get(clmnName));
				JSONObject jValue=new JSONObject();
				// Values are compared as trimmed strings ignoring case, so " Click" and "click"
				// match and record nothing, while "click" vs "type" gives value "click", comment
				// "type".
				if (oClmnValue1 != null && oClmnValue2 != null
					&& !oClmnValue1.toString().trim().equalsIgnoreCase(oClmnValue2.toString().trim())) {
							jValue.put("value", oClmnValue1);
							jValue.put("comment", oClmnValue2);
				}
				else if(oClmnValue1 != null && oClmnValue2==null){
					jValue.put("value", oClmnValue1);
					jValue.put("comment", null);
				}
				else if(oClmnValue1 == null && oClmnValue2!=null){
					jValue.put("value",null);
					jValue.put("comment", oClmnValue2);
				}
				// Differences in addedBy or modifiedBy are not recorded, so a step differing only
				// there yields an empty delta.
				if(!jValue.isEmpty()) {
					if (!"addedBy".equalsIgnoreCase(clmnName)
							&& !"modifiedBy".equalsIgnoreCase(clmnName)) {
						jValue.put("licensee", sheet2AddedBy);
						jStepDelta.put(clmnName, jValue);
					}
				}
			}
		}

		if(jStepDelta.isEmpty()) {
			jStepDelta.remove("addedBy");
		}
		else {
			//add all key columns
			if(jStepDelta.get("OR")==null) {
				// Key columns are cast to JSONObject, so they are expected to hold wrapped values;
				// a key column that itself differed already holds its difference record and is
				// kept.
				JSONObject or=(JSONObject)jTestStep1.get("OR");
				jStepDelta.put("OR", or);
			}
			if(jStepDelta.get("PAGE")==null) {
				JSONObject page=(JSONObject)jTestStep1.get("PAGE");
				jStepDelta.put("PAGE", page);
			}
			if(jStepDelta.get("ELEMENT REF")==null) {
				JSONObject ele=(JSONObject)jTestStep1.get("ELEMENT REF");
				jStepDelta.put("ELEMENT REF", ele);
			}
			if(jStepDelta.get("ACTION")==null) {
				JSONObject action=(JSONObject)jTestStep1.get("ACTION");
				jStepDelta.put("ACTION", action);
			}
			// info and rowNum come from the first step so the delta can be traced back to its
			// source row.
			jStepDelta.put("info", jTestStep1.get("info"));
			jStepDelta.put("rowNum", jTestStep1.get("rowNum"));
		}
		return jStepDelta;
	}

	/**
	 * Greedy first-fit pairing for lists of equal length: each first-list step is paired with the
	 * first remaining second-list step that satisfies a rule, then both leave the working lists.
	 */
	public static org.json.simple.JSONObject diffEqualSteps(org.json.simple.JSONArray jTestSteps1,
			org.json.simple.JSONArray jTestSteps2) {


		org.json.simple.JSONObject jDelta = new org.json.simple.JSONObject();
		org.json.simple.JSONArray jaModified =new org.json.simple.JSONArray();
		org.json.simple.JSONArray jaConflicted =new org.json.simple.JSONArray();
		org.json.simple.JSONArray jaMoved =new org.json.simple.JSONArray();
		org.json.simple.JSONArray jaAdded =new org.json.simple.JSONArray();
		org.json.simple.JSONArray jaRemoved =new org.json.simple.JSONArray();

		// Copy-on-write lists let paired steps be removed while the loops run over snapshots; the
		// inner loop takes a new snapshot for each outer step, so second-list steps already paired
		// are skipped.
		CopyOnWriteArrayList<JSONObject> lstSteps1=new CopyOnWriteArrayList<JSONObject>(jTestSteps1);
		CopyOnWriteArrayList<JSONObject> lstSteps2=new CopyOnWriteArrayList<JSONObject>(jTestSteps2);
		JSONObject jInfo2;
		JSONObject sourceInfo,jStepSEQ;

		String strOrAction1;
		Long stepSEQ1;
		String strFullOr1,strOrAction2;
		Long stepSEQ2;
		String strFullOr2;
		String strAction1,strAction2;

		for (JSONObject jStep1 : lstSteps1) {

			// info is read without a null check, so every step must carry it.
			sourceInfo=(JSONObject) jStep1.get("info");
			strOrAction1=(String)sourceInfo.get("OR-ACTION");
			stepSEQ1=(Long)sourceInfo.get("stepSeq");
			strAction1=(String)ExcelUtils.unwrapValue(jStep1.get("ACTION"));
			strFullOr1=(String)sourceInfo.get("FULL-OR");


			for (JSONObject jStep2: lstSteps2) {

				jInfo2=(JSONObject) jStep2.get("info");
				strOrAction2=(String)jInfo2.get("OR-ACTION");
				stepSEQ2=(Long)jInfo2.get("stepSeq");
				strFullOr2=(String)jInfo2.get("FULL-OR");
				strAction2=(String)ExcelUtils.unwrapValue(jStep2.get("ACTION"));


				// Rule one: when the two stepSeq objects are == and OR-ACTION, FULL-OR or ACTION
				// match ignoring case, the steps pair in place.
				if(stepSEQ1 == stepSEQ2){
					if((null != strOrAction1 && strOrAction1.equalsIgnoreCase(strOrAction2))
							|| (null != strFullOr1  && strFullOr1.equalsIgnoreCase(strFullOr2))
							|| (strAction1.equalsIgnoreCase(strAction2))){
						// An empty delta still pairs the steps; they leave both lists and appear
						// in no category.
						org.json.simple.JSONObject jStepDelta =diffTestStep(jStep1,jStep2);
						if (!jStepDelta.isEmpty()) {

							// Same addedBy on both sheets means a plain MODIFIED entry; different
							// authors make it CONFLICTED.
							if(sheet2AddedBy.equalsIgnoreCase(sheet1AddedBy)) {
								jaModified.add(jStepDelta);
							}
							else {
								jaConflicted.add(jStepDelta);
							}


						}
						// The break means each first-list step pairs with at most one second-list
						// step.
						lstSteps1.remove(jStep1);
						lstSteps2.remove(jStep2);
						break;
					}
				}
				else if(strOrAction1.equalsIgnoreCase(strOrAction2)){

					// moved i.e. stepSeq changed but OR and action matched
					org.json.simple.JSONObject jStepDelta =diffTestStep(jStep1,jStep2);
					// Rule two: same OR-ACTION at a different position is a move; stepSeq 2 in the
					// first list and 4 in the second gives stepSeq {value: 2, comment: 4}.
					if(!jStepDelta.isEmpty()) {
						jStepSEQ=new JSONObject();
						jStepSEQ.put("value", stepSEQ1);
						jStepSEQ.put("comment",stepSEQ2);
						jStepDelta.put("stepSeq",jStepSEQ);
						jaMoved.add(jStepDelta);

					}else{
						// With no column differences a minimal record of key columns, the stepSeq
						// pair, info and rowNum is built so the move is still reported.
						org.json.simple.JSONObject obj= new org.json.simple.JSONObject();
						obj.put("OR", jStep1.get("OR"));
						obj.put("PAGE",jStep1.get("PAGE"));
						obj.put("ELEMENT REF",jStep1.get("ELEMENT REF"));
						obj.put("ACTION",jStep1.get("ACTION"));
						jStepSEQ=new JSONObject();
						jStepSEQ.put("value", stepSEQ1);
						jStepSEQ.put("comment",stepSEQ2);
						obj.put("stepSeq",jStepSEQ);
						obj.put("info",jStep1.get("info"));
						obj.put("rowNum",jStep1.get("rowNum"));

						jaMoved.add(obj);
					}

					lstSteps1.remove(jStep1);
					lstSteps2.remove(jStep2);
					break;

				}
				if(strOrAction1.equalsIgnoreCase(strOrAction2) && stepSEQ1 == stepSEQ2) {
					org.json.simple.JSONObject compareTeststep=diffTestStep(jStep1,jStep2);
					if (!compareTeststep.isEmpty()) {
						jaModified.add(compareTeststep);
					}
					lstSteps1.remove(jStep1);
					lstSteps2.remove(jStep2);
					break;
				}
				if(strOrAction1.equalsIgnoreCase(strOrAction2)){
					org.json.simple.JSONObject jDeltaStep=diffTestStep(jStep1,jStep2);
					if(!jDeltaStep.isEmpty()) {
						jStepSEQ=new JSONObject();
						jStepSEQ.put("value", stepSEQ1);
						jStepSEQ.put("comment",stepSEQ2);
						jDeltaStep.put("stepSeq",jStepSEQ);
						jaMoved.add(jDeltaStep);
					}else{
						org.json.simple.JSONObject obj= new org.json.simple.JSONObject();
						obj.put("OR", jStep1.get("OR"));
						obj.put("PAGE",jStep1.get("PAGE"));
						obj.put("ELEMENT REF",jStep1.get("ELEMENT REF"));
						obj.put("ACTION",jStep1.get("ACTION"));
						jStepSEQ=new JSONObject();
						jStepSEQ.put("value", stepSEQ1);
						jStepSEQ.put("comment",stepSEQ2);
						obj.put("stepSeq",jStepSEQ);
						obj.put("info",jStep1.get("info"));
						obj.put("rowNum",jStep1.get("rowNum"));

						jaMoved.add(obj);
					}
					lstSteps1.remove(jStep1);
					lstSteps2.remove(jStep2);
					break;

				}
				if((stepSEQ1 == stepSEQ2) && (strFullOr1.equalsIgnoreCase(strFullOr2) || strAction1.equalsIgnoreCase(strAction2))){
				org.json.simple.JSONObject jStepDelta=diffTestStep(jStep1,jStep2);
				if(!jStepDelta.isEmpty()) {
					jaModified.add(jStepDelta);
				}
				lstSteps1.remove(jStep1);
				lstSteps2.remove(jStep2);
				break;
			}
			}
		}

		// Steps still unpaired are reported as they are: first-list steps as ADDED, second-list
		// steps as REMOVED.
		jaAdded.addAll(lstSteps1);
		jaRemoved.addAll(lstSteps2);

		jDelta.put("MODIFIED", jaModified);
		jDelta.put("CONFLICTED",jaConflicted);
		jDelta.put("ADDED",jaAdded);
		jDelta.put("REMOVED",jaRemoved);
		jDelta.put("MOVED",jaMoved);

		return jDelta;
	}

	/**
	 * Used when the second list is longer. Each first-list step is sorted with its first matching
	 * second-list step into one of three buckets: same OR-ACTION and same stepSeq, same OR-ACTION
	 * and same repeatCount, or same OR-ACTION otherwise. A pair with a different OR-ACTION at the
	 * same stepSeq also joins the first bucket when FULL-OR or ACTION match.
	 */
	public static org.json.simple.JSONObject diffStepsGrowing(JSONArray jTestSteps1,
			JSONArray jTestSteps2) {

		List<List<JSONObject>> orActionStepSeq=new ArrayList<List<JSONObject>>();
		List<List<JSONObject>> orActionCountMatch=new ArrayList<List<JSONObject>>();
		List<List<JSONObject>> orActionCountNotMatch=new ArrayList<List<JSONObject>>();
		org.json.simple.JSONObject jCompareResults=new org.json.simple.JSONObject();

		//original steps
		CopyOnWriteArrayList<JSONObject> lstTestSteps1=new CopyOnWriteArrayList<JSONObject>(jTestSteps1);
		//modified steps
		CopyOnWriteArrayList<JSONObject> lstTestSteps2=new CopyOnWriteArrayList<JSONObject>(jTestSteps2);

		JSONObject tJsonObject;

		String sourceOrAction,targetOrAction,sFullOR,tFullOR,sAction,tAction;

		Long sStepSEQ, tStepSEQ,sourceRepeatCount,targetRepeatCount;

		List<JSONObject> list;

		//Iterate over source file i.e original
		Iterator<JSONObject> sourceiterator=lstTestSteps1.iterator();
		while (sourceiterator.hasNext()) {

			JSONObject  sJsonObject=sourceiterator.next();
			JSONObject sInfo=(JSONObject) sJsonObject.get("info");
			sourceOrAction=(String)sInfo.get("OR-ACTION");
			sStepSEQ=(Long)sInfo.get("stepSeq");
			sourceRepeatCount=(Long)sInfo.get("repeatCount");

			//Iterate over target file i.e modified
			Iterator<JSONObject> destinationiterator=lstTestSteps2.iterator();
			while (destinationiterator.hasNext()) {

				tJsonObject=destinationiterator.next();
				JSONObject tInfo=(JSONObject) tJsonObject.get("info");
				targetOrAction=(String)tInfo.get("OR-ACTION");
				tStepSEQ=(Long)tInfo.get("stepSeq");
				targetRepeatCount=(Long)tInfo.get("repeatCount");

				if(sourceOrAction.equalsIgnoreCase(targetOrAction)) {

					//if the or and the action are equal and the step sequence is unchanged
					if(sStepSEQ == tStepSEQ){
						list=new ArrayList<JSONObject>();
						list.add(sJsonObject);
						list.add(tJsonObject);

						orActionStepSeq.add(list);
						lstTestSteps1.remove(sJsonObject);
						lstTestSteps2.remove(tJsonObject);
						break;
					}

					//if the or and the action are equal and the repeat count matches
					else if (sourceRepeatCount==targetRepeatCount){
						list=new ArrayList<JSONObject>();
						list.add(sJsonObject);
						list.add(tJsonObject);
						orActionCountMatch.add(list);
						lstTestSteps1.remove(sJsonObject);
						lstTestSteps2.remove(tJsonObject);
						break;
					}

					//if repeat count not matched i.e moved
					else {
						list=new ArrayList<JSONObject>();
						list.add(sJsonObject);
						list.add(tJsonObject);

						orActionCountNotMatch.add(list);
						lstTestSteps1.remove(sJsonObject);
						lstTestSteps2.remove(tJsonObject);
						break;
					}
				}
				else if (sStepSEQ == tStepSEQ) {
						// FULL-OR and ACTION are read only on this fallback path; a missing
						// FULL-OR or ACTION here throws NullPointerException.
						sFullOR = (String) sInfo.get("FULL-OR");
						tFullOR = (String) tInfo.get("FULL-OR");
						sAction = (String) ExcelUtils.unwrapValue(sJsonObject.get("ACTION"));
						tAction = (String) ExcelUtils.unwrapValue(tJsonObject.get("ACTION"));

						if (sFullOR.equalsIgnoreCase(tFullOR)	|| sAction.equalsIgnoreCase(tAction)) {

							list = new ArrayList<JSONObject>();
							list.add(sJsonObject);
							list.add(tJsonObject);
							orActionStepSeq.add(list);
							lstTestSteps1.remove(sJsonObject);
							lstTestSteps2.remove(tJsonObject);
							break;
						}
					
					}
				}

		}

		// Count-matched pairs give an entry only when columns differ, while count-unmatched pairs
		// always give one with stepSeq and rowNum pairs; both feed MOVED.
		JSONArray jArray=buildStepDeltas(orActionCountMatch,false);
		jArray.addAll(buildStepDeltas(orActionCountNotMatch,true));

		// HERE ALL STEPS WHICH HAS BEEN MODIFIED
		jCompareResults.put("MODIFIED", buildStepDeltas(orActionStepSeq,false));

		// HERE ALL STEPS WHICH HAS BEEN ADDED
		jCompareResults.put("ADDED", lstTestSteps1);

		// HERE ALL STEPS WHICH HAS BEEN REMOVED
		jCompareResults.put("REMOVED", lstTestSteps2);

		// HERE ALL STEPS WHICH HAS BEEN MOVED
		jCompareResults.put("MOVED", removeMovedSteps(jArray, lstTestSteps2));

		// Unlike diffEqualSteps there is no CONFLICTED key, and ADDED and REMOVED are the working
		// lists themselves.
		return jCompareResults;
	}


	/**
	 * Used when the first list is longer; same buckets as diffStepsGrowing, but the outer loop
	 * walks the second list and searches the first list for its partner.
	 */
	public static org.json.simple.JSONObject diffStepsShrinking(JSONArray jTestSteps1,
			JSONArray jTestSteps2) {

		List<List<JSONObject>> orActionStepSeq=new ArrayList<List<JSONObject>>();
		List<List<JSONObject>> orActionCountMatch=new ArrayList<List<JSONObject>>();
		List<List<JSONObject>> orActionCountNotMatch=new ArrayList<List<JSONObject>>();
		org.json.simple.JSONObject jCompareResults=new org.json.simple.JSONObject();

		//original steps
		CopyOnWriteArrayList<JSONObject> lstTestSteps1=new CopyOnWriteArrayList<JSONObject>(jTestSteps1);
		//modified steps
		CopyOnWriteArrayList<JSONObject> lstTestSteps2=new CopyOnWriteArrayList<JSONObject>(jTestSteps2);
		JSONObject jSTestStep,tJsonObject;

		Long sStepSEQ, tStepSEQ,sourceRepeatCount,targetRepeatCount;

		String sourceOrAction,targetOrAction,sFullOR,tFullOR,sAction,tAction;

		List<JSONObject> list;



		//Iterate over target file
		for (JSONObject targetJsonObject : lstTestSteps2) {

			tJsonObject=(JSONObject)targetJsonObject;
			JSONObject jInfo2=(JSONObject) tJsonObject.get("info");
			targetOrAction=(String)jInfo2.get("OR-ACTION");
			tStepSEQ=(Long)jInfo2.get("stepSeq");
			targetRepeatCount=(Long)jInfo2.get("repeatCount");

			for (Object sourceObject : lstTestSteps1) {
				jSTestStep=(JSONObject)sourceObject;
				JSONObject sInfo=(JSONObject) jSTestStep.get("info");
				sourceOrAction=(String)sInfo.get("OR-ACTION");
				sStepSEQ=(Long)sInfo.get("stepSeq");
				sourceRepeatCount=(Long)sInfo.get("repeatCount");

				if(sourceOrAction.equalsIgnoreCase(targetOrAction)) {

					list=new ArrayList<JSONObject>();
					list.add(jSTestStep);
					list.add(tJsonObject);

					// The pair leaves both lists before it is bucketed, so removal is the same for
					// all three branches and the break ends the search for this second-list step.
					lstTestSteps1.remove(jSTestStep);
					lstTestSteps2.remove(tJsonObject);

					if(sStepSEQ == tStepSEQ){
						//if the or and the action are equal and the step sequence is unchanged
						orActionStepSeq.add(list);
						break;
					}
					else if (sourceRepeatCount==targetRepeatCount){
						//if the or and the action are equal and the repeat count matches
						orActionCountMatch.add(list);
						break;
					}
					else {
						//if repeat count not matched i.e moved
						orActionCountNotMatch.add(list);
						break;
					}
				}

				else if (sStepSEQ == tStepSEQ) {
					//same step sequence; matched if either the full OR or the action is equal
					sFullOR=(String)sInfo.get("FULL-OR");
					tFullOR=(String)jInfo2.get("FULL-OR");
					sAction=(String)ExcelUtils.unwrapValue(jSTestStep.get("ACTION"));
					tAction=(String)ExcelUtils.unwrapValue(tJsonObject.get("ACTION"));

					if (sFullOR.equalsIgnoreCase(tFullOR)
							|| sAction.equalsIgnoreCase(tAction)) {

						list = new ArrayList<JSONObject>();
						list.add(jSTestStep);
						list.add(tJsonObject);
						orActionStepSeq.add(list);
						lstTestSteps1.remove(jSTestStep);
						lstTestSteps2.remove(tJsonObject);
						break;
					}

				}

			}
		}

		// Same bucket-to-category mapping as diffStepsGrowing.
		JSONArray jArray=buildStepDeltas(orActionCountMatch,false);
		jArray.addAll(buildStepDeltas(orActionCountNotMatch,true));

		// MODIFIED STEPS
		jCompareResults.put("MODIFIED", removeMatchingSteps(buildStepDeltas(orActionStepSeq,false),lstTestSteps1));

		// MOVED STEPS
		jCompareResults.put("MOVED", removeMovedSteps(jArray, lstTestSteps2));

		// ADDED STEPS
		jCompareResults.put("ADDED", lstTestSteps1);

		// REMOVED STEPS
		jCompareResults.put("REMOVED", lstTestSteps2);

		// Unlike diffStepsGrowing, MODIFIED here is also filtered against the leftover first-list
		// steps by rowNum.
		return jCompareResults;
	}
	/**
	 * Turns [first-list step, second-list step] pairs into deltas via diffTestStep. With flgMoved
	 * every pair yields an entry, and an empty delta is first filled with the source's key columns
	 * and info; without it only non-empty deltas are kept.
	 */
	@SuppressWarnings("unchecked")
	private static JSONArray buildStepDeltas(List<List<JSONObject>> list,boolean flgMoved) {

		JSONArray jaStepsDelta=new JSONArray();
		org.json.simple.JSONObject jStepDelta;
		JSONObject j;
		List<JSONObject> innerlist;


		Iterator<List<JSONObject>> iterator = list.iterator();
		while (iterator.hasNext()) {

			innerlist=iterator.next();
			JSONObject sourcejObject=innerlist.get(0);
			JSONObject targetjObject=innerlist.get(1);

			jStepDelta=diffTestStep(sourcejObject,targetjObject);
			if (flgMoved) {
				if (jStepDelta.isEmpty()) {
					jStepDelta.put("OR", sourcejObject.get("OR"));
					jStepDelta.put("PAGE", sourcejObject.get("PAGE"));
					jStepDelta.put("ACTION", sourcejObject.get("ACTION"));
					jStepDelta.put("ELEMENT REF", sourcejObject.get("ELEMENT REF"));
					jStepDelta.put("info", sourcejObject.get("info"));
				}
				j = new JSONObject();
				// stepSeq and rowNum become {value, comment} pairs of source and target; source
				// row 7 at seq 3 moved to row 9 at seq 5 gives stepSeq {3, 5} and rowNum {7, 9},
				// replacing the plain rowNum diffTestStep copied.
				Long stepSeq1 = (Long) ((JSONObject) sourcejObject.get("info")).get("stepSeq");
				Long stepSeq2 = (Long) ((JSONObject) targetjObject.get("info")).get("stepSeq");
				j.put("value", stepSeq1);
				j.put("comment", stepSeq2);
				jStepDelta.put("stepSeq", j);

				j = new JSONObject();

				Long sourceRowNum = (Long) (sourcejObject.get("rowNum"));
				Long targetRowNum = (Long) (targetjObject.get("rowNum"));
				j.put("value", sourceRowNum);
				j.put("comment", targetRowNum);
				jStepDelta.put("rowNum", j);
				jaStepsDelta.add(jStepDelta);
			} else {
				if (!jStepDelta.isEmpty()) {
					jaStepsDelta.add(jStepDelta);
				}
			}
		}

		return jaStepsDelta;

	}
	static void groupStepsByFullOr(JSONArray jTestSteps){

		JSONObject jMapFullOR=new JSONObject();
		JSONObject jFullORSteps,jINFO;
		JSONArray jSteps;
		Object objFullOR;
		for(Object o:jTestSteps){
			JSONObject jTestStep=(JSONObject)o;
			jINFO=(JSONObject) jTestStep.get("info");
			objFullOR=jINFO.get("FULL-OR");
			if(jMapFullOR.containsKey(objFullOR)){
				jFullORSteps=(JSONObject) jMapFullOR.get(objFullOR);
				jSteps=(JSONArray) jFullORSteps.get("testSteps");
				jSteps.add(jTestStep);
				jFullORSteps.put("testSteps", jSteps);
				jMapFullOR.put(objFullOR, jFullORSteps);
			}
			else{
				jFullORSteps=new JSONObject();
				jSteps=new JSONArray();
				jSteps.add(jTestStep);
				jFullORSteps.put("testSteps", jSteps);
				jMapFullOR.put(objFullOR, jFullORSteps);
			}
		}	
	}

	static void groupStepsByOrAction(JSONArray jTestSteps){

		JSONObject jMapFullORAction=new JSONObject();
		JSONObject jORActionSteps;
		JSONArray jSteps;
		Object objORAction;
		JSONObject jINFO;
		for(Object o:jTestSteps){
			JSONObject jTestStep=(JSONObject)o;
			jINFO=(JSONObject) jTestStep.get("info");
			objORAction=jINFO.get("OR-ACTION");
			if(jMapFullORAction.containsKey(objORAction)){
				jORActionSteps=(JSONObject) jMapFullORAction.get(objORAction);
				jSteps=(JSONArray) jORActionSteps.get("testSteps");
				jSteps.add(jTestStep);
				jORActionSteps.put("testSteps", jSteps);
				jMapFullORAction.put(objORAction, jORActionSteps);
			}
			else{
				jORActionSteps=new JSONObject();
				jORActionSteps.put("repeatCount", jINFO.get("repeatCount"));
				jSteps=new JSONArray();
				jSteps.add(jTestStep);
				jORActionSteps.put("testSteps", jSteps);
				jMapFullORAction.put(objORAction, jORActionSteps);

			}

		}
	}

	/**
	 * Removes from the modified steps every step whose row number is also found
	 * in the given list, so as to avoid counting it twice.
	 * @param jModifiedSteps the modified step deltas
	 * @param targetList the steps to check against
	 * @return the filtered modified steps
	 */
	private static JSONArray removeMatchingSteps(JSONArray jModifiedSteps,
			List<JSONObject> targetList) {
		

		// Filters jModifiedSteps in place through its iterator, which a JSONArray (an ArrayList)
		// supports, and returns the same array.
		for (Object oRmvd : targetList) {
			
			JSONObject jRmvd=(JSONObject) oRmvd;
			Iterator<JSONObject> iterator = jModifiedSteps.iterator();
			while (iterator.hasNext()) {

					JSONObject jMvd=iterator.next();
					if(jMvd.get("rowNum")==jRmvd.get("rowNum"))
					iterator.remove();
				
			}
		}
		return jModifiedSteps;
	}

	/**
	 * Drops a moved entry whose source rowNum matches the rowNum of a leftover second-list step.
	 * Each entry's rowNum is the {value, comment} pair that buildStepDeltas writes when flgMoved
	 * is true, or the plain source rowNum.
	 */
	private static JSONArray removeMovedSteps(JSONArray jaMoved, List<JSONObject> lstSteps2) {

		// Filters jaMoved in place and returns the same array, checking every moved entry against
		// every leftover step.
		for (Object oRmvd : lstSteps2) {

			JSONObject jRmvd=(JSONObject) oRmvd;
			Iterator<JSONObject> iterator = jaMoved.iterator();
			while (iterator.hasNext()) {
				JSONObject jMvd=iterator.next();
				Object oMvdRnum = jMvd.get("rowNum");
				if((oMvdRnum instanceof JSONObject ? ((JSONObject) oMvdRnum).get("value") : oMvdRnum)==jRmvd.get("rowNum"))
					iterator.remove();
			}
		}

		return jaMoved;
	}

	
	/**
	 * Later cases with the same TC ID overwrite earlier ones, and a case without TC ID is stored
	 * under the null key, which HashMap allows.
	 */
	static Map<Object,JSONObject> mapByTestCaseId(JSONArray jTCs) {
		Map<Object,JSONObject> map=new HashMap<Object,JSONObject>();
		JSONObject j;
		for(Object o:jTCs) {
			j=(JSONObject) o;
			map.put(j.get("TC ID"), j);
		}
		return map;
	}
	
	
	

}

/*
 * Merges two lists of per-sheet test-case deltas, one called LM and one called MF, into a single
 * delta list keyed by TC ID. mergeSheetDelta walks the LM list and looks up the MF entry with the
 * same TC ID. For each category it hands the step arrays to compareSteps or
 * compareStepsWithConflicts. Those matchers pair steps by OR-ACTION name, or by equal stepSeq plus
 * matching ACTION value, and call compareStepColumns to decide whether a pair is a real conflict.
 * compareStepColumns writes the other side's value into the comment of each differing column, so
 * the LM step objects are changed in place and those same objects end up in the output.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.delta2;

import com.ixnevio.qa.cats.core.fx.ui.merge.excel.ExcelUtils;
import com.ixnevio.qa.cats.core.utils.ValueUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class SheetDeltaMerger {

	/**
	 * Returns a new array with one entry per LM test case, in LM order; MF test cases whose TC ID
	 * never appears in LM contribute nothing. ADDED and REMOVED are taken from the LM entry
	 * unchanged. MODIFIED, CONFLICTED and MOVED are rebuilt by comparing against the MF entry, and
	 * stay empty when no MF entry has the same TC ID.
	 */
	@SuppressWarnings("unchecked")
	public static JSONArray mergeSheetDelta(JSONArray jaLMSheetDelta,JSONArray jaMFSheetDelta) {
		JSONArray jSheetDelta = new JSONArray();
		JSONObject jTestCase1 = null;
		JSONObject jTestCase2 = null;
		JSONObject jTestCaseDelta = null;
		/**
		 * Index the MF delta test cases by TC ID
		 */
		Map<String, JSONObject> mapMFTestCasesDelta = ExcelUtils.mapByKey(jaMFSheetDelta,"TC ID");
		for (Object o : jaLMSheetDelta) {
			jTestCase1 = (JSONObject) o;
			// Entries flagged DUPLICATES produce no output entry at all.
			if(jTestCase1.containsKey("DUPLICATES")){
				continue;
			}
			Object testCaseID = jTestCase1.get("TC ID");
			jTestCaseDelta = new JSONObject();
			jTestCaseDelta.put("TC ID", testCaseID);
			// The entry is appended before it is filled, so the early continue for status entries
			// still leaves it in the result.
			jSheetDelta.add(jTestCaseDelta);
			Object status= jTestCase1.get("status");
			// An LM entry carrying a status is copied as status, name and steps only, with none of
			// the five delta arrays.
			if(status!=null) {
				jTestCaseDelta.put("status", status);	
				jTestCaseDelta.put("TEST CASE NAME",jTestCase1.get("TEST CASE NAME"));	
				jTestCaseDelta.put("testSteps",jTestCase1.get("testSteps"));	
				continue;
			}
			JSONArray jaModified1 = (JSONArray) jTestCase1.get("MODIFIED");
			JSONArray jaConflicted1 = (JSONArray) jTestCase1.get("CONFLICTED");
			JSONArray jaMoved1 = (JSONArray) jTestCase1.get("MOVED");
			JSONArray jaModified = new JSONArray();
			JSONArray jaMoved = new JSONArray();
			JSONArray jaAdded = (JSONArray) jTestCase1.get("ADDED");
			JSONArray jaRemoved = (JSONArray) jTestCase1.get("REMOVED");
			JSONArray jaConflicted = new JSONArray();
			if(mapMFTestCasesDelta.containsKey(testCaseID)) {
				jTestCase2 =  mapMFTestCasesDelta.get(testCaseID);
				//Modified comparison
				final JSONArray jaModified2 = (JSONArray) jTestCase2.get("MODIFIED");
				// When MF also modified steps, the LM modified steps are classified against them
				// in non-moved mode. Only that call's MODIFIED list is kept; LM steps it places in
				// CONFLICTED are not carried over here.
				if(!ValueUtils.anyEmpty(jaModified2)){
					JSONObject jTCDelta = compareSteps(jaModified1, jaModified2, false);
					jaModified.addAll((JSONArray) jTCDelta.get("MODIFIED"));
				}else if(jTestCase2.containsKey("status") ||!jaModified1.isEmpty()){
					jaModified.addAll(jaModified1);
				}
				//Conflicted comparison
				final JSONArray jaConflicted2 = (JSONArray) jTestCase2.get("CONFLICTED");
				// MF conflicts trigger compareStepsWithConflicts with flgConflicted set, so LM
				// conflict steps with no MF counterpart stay in CONFLICTED.
				if(!ValueUtils.anyEmpty(jaConflicted2)){
					JSONObject jTCDelta = compareStepsWithConflicts(jaConflicted1, jaConflicted2, false,true);
					jaConflicted.addAll((JSONArray) jTCDelta.get("CONFLICTED"));
				}else if((jTestCase2.containsKey("status") || !ValueUtils.anyEmpty(jaConflicted1) )
						&& !ValueUtils.anyEmpty(jaConflicted1)){
					jaConflicted.addAll(jaConflicted1);
				}
				// Compare Moved
				final JSONArray jaMoved2 = (JSONArray) jTestCase2.get("MOVED");
				// MOVED is only filled when MF also has moved steps; LM moved steps alone never
				// reach the output.
				if(!ValueUtils.anyEmpty(jaMoved2)){
					JSONObject jTCDelta = compareSteps(jaMoved1, jaMoved2, true);
					jaMoved.addAll((JSONArray) jTCDelta.get("MOVED"));
				}
			}
			// Added
			jTestCaseDelta.put("ADDED", jaAdded);
			jTestCaseDelta.put("MODIFIED", jaModified);
			jTestCaseDelta.put("MOVED", jaMoved);
			jTestCaseDelta.put("CONFLICTED", jaConflicted);
			jTestCaseDelta.put("REMOVED", jaRemoved);
		}
		return jSheetDelta;

	}
	
	/**
	 * Classifies each step of jaSteps1 against jaSteps2 and returns an object holding CONFLICTED
	 * plus either MOVED (flgMoved true) or MODIFIED (flgMoved false). A step pairs with a jaSteps2
	 * step whose OR-ACTION equals its own ignoring case, or else with one that has the same
	 * stepSeq and whose ACTION values match. Example with flgMoved false: LM "Login" pairs with MF
	 * "login". If a DATA column holds "a" against "b", the LM step lands in CONFLICTED; otherwise
	 * it lands in MODIFIED.
	 */
	@SuppressWarnings("unchecked")
	public static JSONObject compareSteps(JSONArray jaSteps1, JSONArray jaSteps2,boolean flgMoved) {
		JSONArray jaConflicted = new JSONArray();
		JSONArray jaModified = null;
		JSONArray jaMoved = null;
		JSONObject jTestCaseDelta = new JSONObject();
		jTestCaseDelta.put("CONFLICTED", jaConflicted);
		if(flgMoved){
			jaMoved = new JSONArray();
			jTestCaseDelta.put("MOVED", jaMoved);
		}else{
			jaModified = new JSONArray();
			jTestCaseDelta.put("MODIFIED", jaModified);		
		}
		JSONObject jStep1,jStepInfo1,jStepInfo2;
		String strOrAction1, strOrAction2;
		Object oAction1,oAction2;
		Long stepSEQ1, stepSEQ2;

		// Create a thread-safe copy of the input array using CopyOnWriteArrayList
		CopyOnWriteArrayList<JSONObject> lstSteps1 = new CopyOnWriteArrayList<>(jaSteps1);
		CopyOnWriteArrayList<JSONObject> lstSteps2 = new CopyOnWriteArrayList<>(jaSteps2);
	
		Iterator<JSONObject> sourceIterator = lstSteps1.iterator();
		boolean isMatched = false;
		while (sourceIterator.hasNext()) {
			// Reset for each source step so that isMatched reflects only pairings with this step.
			isMatched = false;
			jStep1 = sourceIterator.next();
			jStepInfo1 = (JSONObject) jStep1.get("info");
			strOrAction1 = (String) jStepInfo1.get("OR-ACTION");
			// ACTION goes through ExcelUtils.unwrapValue before comparison, while OR-ACTION and
			// stepSeq come from the nested info object.
			oAction1 = ExcelUtils.unwrapValue((Object) jStep1.get("ACTION"));
			stepSEQ1 = (Long) jStepInfo1.get("stepSeq");
			
			 // The inner loop does not stop at the first pairing, so every pairing jaSteps2 step
			 // is checked and each one can write comments onto jStep1's columns.
			 for (JSONObject jStep2 : lstSteps2) {
				 	jStepInfo2 = (JSONObject) jStep2.get("info");
					strOrAction2 = (String) jStepInfo2.get("OR-ACTION");
					oAction2 = ExcelUtils.unwrapValue((Object) jStep2.get("ACTION"));
					stepSEQ2 = (Long) jStepInfo2.get("stepSeq");
					if (strOrAction1.equalsIgnoreCase(strOrAction2)) { // matches
						isMatched = true;
						if (compareStepColumns(jStep1, jStep2,flgMoved)) { // actual conflicts exists
							if (flgMoved) {
								/*
								 * Conflicts are added to modified
								 */
								jaModified.add(jStep1);
							} else {
								jaConflicted.add(jStep1);
							}
						}else{ // no actual conflicts
							if(flgMoved){
								jaMoved.add(jStep1);
							}else{
								jaModified.add(jStep1);
							}
						}
					} else if(Objects.equals(stepSEQ1, stepSEQ2)){
						if(strOrAction1.equalsIgnoreCase(strOrAction2)){
							isMatched = true;
							// Check for Actual Conflicts
							if (compareStepColumns(jStep1, jStep2,flgMoved)) { 
								if (flgMoved) {
									jaModified.add(jStep1);
								} else {
									jaConflicted.add(jStep1); 
								}
							}else{ // no actual conflicts
								if(flgMoved){
									jaMoved.add(jStep1);
								}else{
									jaModified.add(jStep1);
								}								
							}
						}else if(valuesMatch(oAction1,oAction2)){
							isMatched = true;
							// Check for Actual Conflicts
							if (compareStepColumns(jStep1, jStep2,flgMoved)) { 
								if (flgMoved) {
									jaModified.add(jStep1);
								} else {
									jaConflicted.add(jStep1); 
								}
							}else{ // no actual conflicts
								if(flgMoved){
									jaMoved.add(jStep1);
								}else{
									jaModified.add(jStep1);
								}								
							}
						}
					}
				

			}
			 // A step with no counterpart in jaSteps2 is treated as a plain change, not a
			 // conflict.
			 if(!isMatched){
				 if(flgMoved){
					 jaMoved.add(jStep1);
				 }else{
					 jaModified.add(jStep1);
				 }				 
			 }
		}
		return jTestCaseDelta;
	}
	/**
	 * Pairs and classifies steps exactly as compareSteps does. The only difference is that with
	 * flgConflicted set, an unmatched step is placed in CONFLICTED as well as in MODIFIED or
	 * MOVED. mergeSheetDelta calls it with flgMoved false and flgConflicted true and reads back
	 * only CONFLICTED.
	 */
	@SuppressWarnings("unchecked")
	public static JSONObject compareStepsWithConflicts(JSONArray jaSteps1, JSONArray jaSteps2,boolean flgMoved,boolean flgConflicted) {
		JSONArray jaConflicted = new JSONArray();
		JSONArray jaModified = null;
		JSONArray jaMoved = null;
		JSONObject jTestCaseDelta = new JSONObject();
		jTestCaseDelta.put("CONFLICTED", jaConflicted);
		if(flgMoved){
			jaMoved = new JSONArray();
			jTestCaseDelta.put("MOVED", jaMoved);
		}else{
			jaModified = new JSONArray();
			jTestCaseDelta.put("MODIFIED", jaModified);		
		}
		JSONObject jStep1,jStepInfo1,jStepInfo2;
		String strOrAction1, strOrAction2;
		Object oAction1,oAction2;
		Long stepSEQ1, stepSEQ2;

		// Create a thread-safe copy of the input array using CopyOnWriteArrayList
		CopyOnWriteArrayList<JSONObject> lstSteps1 = new CopyOnWriteArrayList<>(jaSteps1);
		CopyOnWriteArrayList<JSONObject> lstSteps2 = new CopyOnWriteArrayList<>(jaSteps2);
	
		Iterator<JSONObject> sourceIterator = lstSteps1.iterator();
		boolean isMatched = false;
		while (sourceIterator.hasNext()) {
			isMatched = false;
			jStep1 = sourceIterator.next();
			jStepInfo1 = (JSONObject) jStep1.get("info");
			strOrAction1 = (String) jStepInfo1.get("OR-ACTION");
			oAction1 = ExcelUtils.unwrapValue((Object) jStep1.get("ACTION"));
			stepSEQ1 = (Long) jStepInfo1.get("stepSeq");
			
			 for (JSONObject jStep2 : lstSteps2) {
				 	jStepInfo2 = (JSONObject) jStep2.get("info");
					strOrAction2 = (String) jStepInfo2.get("OR-ACTION");
					oAction2 = ExcelUtils.unwrapValue((Object) jStep2.get("ACTION"));
					stepSEQ2 = (Long) jStepInfo2.get("stepSeq");
					if (strOrAction1.equalsIgnoreCase(strOrAction2)) { // matches
						isMatched = true;
						if (compareStepColumns(jStep1, jStep2,flgMoved)) { // actual conflicts exists
							if (flgMoved) {
								/*
								 * Conflicts are added to modified
								 */
								jaModified.add(jStep1);
							} else {
								jaConflicted.add(jStep1);
							}
						}else{ // no actual conflicts
							if(flgMoved){
								jaMoved.add(jStep1);
							}else{
								jaModified.add(jStep1);
							}
						}
					} else if(Objects.equals(stepSEQ1, stepSEQ2)){
						if(strOrAction1.equalsIgnoreCase(strOrAction2)){
							isMatched = true;
							// Check for Actual Conflicts
							if (compareStepColumns(jStep1, jStep2,flgMoved)) { 
								if (flgMoved) {
									jaModified.add(jStep1);
								} else {
									jaConflicted.add(jStep1); 
								}
							}else{ // no actual conflicts
								if(flgMoved){
									jaMoved.add(jStep1);
								}else{
									jaModified.add(jStep1);
								}								
							}
						}else if(valuesMatch(oAction1,oAction2)){
							isMatched = true;
							// Check for Actual Conflicts
							if (compareStepColumns(jStep1, jStep2,flgMoved)) { 
								if (flgMoved) {
									jaModified.add(jStep1);
								} else {
									jaConflicted.add(jStep1); 
								}
							}else{ // no actual conflicts
								if(flgMoved){
									jaMoved.add(jStep1);
								}else{
									jaModified.add(jStep1);
								}								
							}
						}
					}
				

			}
			 if(!isMatched){
				 if(flgMoved){
					 jaMoved.add(jStep1);
				 }else{
					 jaModified.add(jStep1);
				 }
				 if(flgConflicted){
					 jaConflicted.add(jStep1);	 
				 }
			 }
		}
		return jTestCaseDelta;
	}
	
	/**
	 * Returns true when any compared column of jStep1 differs from jStep2 under valuesMatch. As a
	 * side effect it writes jStep2's value into the comment of jStep1's column for every
	 * difference. Each column is expected to be an object with a value key. info and rowNum are
	 * never compared, and neither are seq and stepSeq in non-moved mode.
	 */
	@SuppressWarnings("unchecked")
	public static boolean compareStepColumns(JSONObject jStep1, JSONObject jStep2,boolean isMoved) {
        boolean flgConflicted = false;
        JSONObject jColumn1;
        JSONObject jColumn2;
        Object oColValue1;
        Object oColValue2;
        for (Iterator<?> iterator1 = jStep1.keySet().iterator(); iterator1.hasNext();) {
            String colName = (String) iterator1.next();
            // ignore info and rowNum or seq
            if (isMoved) {
                if ("info".equalsIgnoreCase(colName)) {
                    continue;
                }
                jColumn1 = (JSONObject) jStep1.get(colName);
                jColumn2 = (JSONObject) jStep2.get(colName);
                if("stepSeq".equalsIgnoreCase(colName)){ 
                    Long colValue2 = (Long)jColumn2.get("value");
                    jColumn1.put("comment", colValue2);
                    continue;
                }
                if ("rowNum".equalsIgnoreCase(colName)) {
                    continue;
                }
                
                // In moved mode, columns absent from jStep2 are skipped without a comment.
                if (jColumn2 != null) {
                    oColValue1 = jColumn1.get("value");
                    oColValue2 = jColumn2.get("value");
                    // Because valuesMatch treats a one-sided null as a match, a value missing on
                    // one side raises no conflict; only two differing non-null values, or nulls on
                    // both sides, do.
                    if (!valuesMatch(oColValue1, oColValue2)) { // Nullsafe comparison
                        /*
                         * Mismatch: keep the other value as comment
                         * and flag a conflict
                         */
                        jColumn1.put("comment", oColValue2);
                            flgConflicted = true;
                    }
                }
            } else {
                if  (colName.equalsIgnoreCase("info")
                        || colName.equalsIgnoreCase("seq") || colName.equalsIgnoreCase("rowNum") || colName.equalsIgnoreCase("stepSeq")) {
                    continue;
                }

                jColumn1 = (JSONObject) jStep1.get(colName);
                jColumn2 = (JSONObject) jStep2.get(colName);
                if (jColumn2 != null) {
                    oColValue1 = jColumn1.get("value");
                    oColValue2 = jColumn2.get("value");
                    if (!valuesMatch(oColValue1, oColValue2)) { // Nullsafe comparison
                        /*
                         * Mismatch: keep the other value as comment
                         * and flag a conflict
                         */
                        jColumn1.put("comment", oColValue2);
                        flgConflicted = true;
                    }
                }else{
                    jColumn1.put("comment", "");
                }
            }
        }
        return flgConflicted;
    }

	/**
	 * A null on only one side counts as a match; nulls on both sides do not.
	 */
	private static boolean valuesMatch(Object source, Object target) {
		 boolean flag = false;
		if(source != null && target != null){
			// Strings compare after trimming and ignoring case, so " Click " matches "click".
			if (source instanceof String && target instanceof String) {
				flag =  source.toString().trim().equalsIgnoreCase(target.toString().trim());
			} else if (source instanceof Number && target instanceof Number) {
				Number sourceNum = (Number) source;
				Number targetNum = (Number) target;
				flag = sourceNum.equals(targetNum);
			} else {
				flag =  source.equals(target);
			}
		}else{
			flag = (source == null && target != null) || (source != null && target == null);
		}
		return flag;
	}

}

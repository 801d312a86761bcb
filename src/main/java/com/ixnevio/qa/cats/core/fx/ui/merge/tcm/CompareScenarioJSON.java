/*
 * Compares test steps of test cases paired across two sheets and reports each pair's steps as
 * ADDED, MODIFIED and REMOVED. compare and compare1 set the shared static firstColName from the
 * headers before delegating, and compareTestcases or compareTestcases1 pair test cases by that
 * column. compareTestCase then sets the static fieldName, which is the step key, before
 * addedAndRemovedTeststeps reads it. Because both fields are shared static state, each comparison
 * depends on the sheet and headers of the latest call.
 */
package com.ixnevio.qa.cats.core.fx.ui.merge.tcm;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class CompareScenarioJSON {
	
	 /**
	  * Holds the column name stored under key "1" in the first sheet's headers and is used to pair
	  * test cases.
	  */
	 static String firstColName = null;
	 /**
	  * This is the step cell used to match steps; it is reset by compareTestCase on every call.
	  */
	 static String fieldName ="TC ID";
	 private CompareScenarioJSON() {
	 }
	 
	 /**
	  * Finds the differences between the test cases of two sheets.
	  */
	public static JSONArray compare(String sheetName,JSONObject jsonSheet1, JSONObject jsonSheet2) {
		Object objTestCases1 = jsonSheet1.get("testCases");
		Object objTestCases2 = jsonSheet2.get("testCases");
		JSONArray jsonTestCases1 = null;
		JSONArray jsonTestCases2 = null;
		if (objTestCases1 instanceof JSONArray) {
			jsonTestCases1 = (JSONArray) objTestCases1;
		}
		if (objTestCases2 instanceof JSONArray) {
			jsonTestCases2 = (JSONArray) objTestCases2;
		}
		JSONObject headers = (JSONObject) jsonSheet1.get("headers");
		firstColName = (String) headers.get("1");
		return compareTestcases(sheetName, jsonTestCases1, jsonTestCases2);
	}
	
	
	/**
	 * Returns per-test-case results keyed by the first-column value instead of an array tagged
	 * with ID.
	 */
	public static JSONObject compare1(String sheetName, JSONObject jsonSheet1, JSONObject jsonSheet2) {
		Object objTestCases1 = jsonSheet1.get("testCases");
		Object objTestCases2 = jsonSheet2.get("testCases");
		JSONArray jsonTestCases1 = null;
		JSONArray jsonTestCases2 = null;
		if (objTestCases1 instanceof JSONArray) {
			jsonTestCases1 = (JSONArray) objTestCases1;
		}
		if (objTestCases2 instanceof JSONArray) {
			jsonTestCases2 = (JSONArray) objTestCases2;
		}
		JSONObject headers = (JSONObject) jsonSheet1.get("headers");
		firstColName = (String) headers.get("1");
		return compareTestcases1(sheetName, jsonTestCases1, jsonTestCases2);
	}

	@SuppressWarnings("unchecked")
	 static JSONObject compareTestcases1(String sheetName,JSONArray source, JSONArray target) {
		 JSONObject jsonTestCaseResult = new JSONObject();
		 if(source!=null) {
		 for(int  i=0;i<source.size();i++) {
			 JSONObject sourceTestCase = (JSONObject)source.get(i);
			 String firstColumnValue = (String)sourceTestCase.get(firstColName);
			 if(target!=null) {
			 for(int j=0;j<target.size();j++) {
				 JSONObject targetTestCase = (JSONObject)target.get(j);
				 String columnValue = (String)targetTestCase.get(firstColName);
				 if(firstColumnValue.equalsIgnoreCase(columnValue)) {
					 jsonTestCaseResult.put(firstColumnValue, compareTestCase(sheetName,sourceTestCase,targetTestCase));
				 }
			 }
			 }
		 }
		 }
		return jsonTestCaseResult;
	}
	 
	
	 
	 @SuppressWarnings("unchecked")
	 static JSONArray compareTestcases(String sheetName,JSONArray source, JSONArray target) {		 
		 JSONArray jsonTestCaseResult = new JSONArray();
		 if(source!=null) {
		 for(int  i=0;i<source.size();i++) {
			 JSONObject sourceTestCase = (JSONObject)source.get(i);
			 String firstColumnValue = (String)sourceTestCase.get(firstColName);
			 if(target!=null) {
			 for(int j=0;j<target.size();j++) {
				 JSONObject targetTestCase = (JSONObject)target.get(j);
				 String columnValue = (String)targetTestCase.get(firstColName);
				 if(firstColumnValue.equalsIgnoreCase(columnValue)) {
					 JSONObject jsonTestStepResult = compareTestCase(sheetName,sourceTestCase,targetTestCase); 
					 jsonTestStepResult.put("ID", firstColumnValue);
					 jsonTestCaseResult.add(jsonTestStepResult);
				 }
			 }
			 }
		 }
		 }
		return jsonTestCaseResult;
	}
	 
	 @SuppressWarnings("unchecked")
	 static JSONObject compareTestCase(String sheetName,JSONObject sourceTestcase,JSONObject targetTestcase) {		 
	     JSONArray modifiedTeststeps = new JSONArray();
		 JSONArray sourceTeststeps = (JSONArray)sourceTestcase.get("testSteps");
		 JSONArray targetTeststeps = (JSONArray)targetTestcase.get("testSteps");
		 
		
		// The sheet name picks the step key: "SCENARIO NAME", "TEST SUITE", or "TC ID" for any
		// other sheet.
		if ("SCENARIOS".equalsIgnoreCase(sheetName)) {
			fieldName="SCENARIO NAME";
		} else if ("SUMMARY".equalsIgnoreCase(sheetName)) {
			fieldName="TEST SUITE";
		} else {
			fieldName="TC ID";
		}
		
		 // A source step counts as MODIFIED once it finds a target step with an equal key value
		 // and at least one differing cell. If a match has no differences, the search goes on to
		 // later targets.
		 for(int i=0;i<sourceTeststeps.size();i++) {
			 JSONObject sourceTeststep = (JSONObject)sourceTeststeps.get(i);
			 JSONObject srcobject = (JSONObject)sourceTeststep.get(fieldName);
			 
			 for(int j=0;j<targetTeststeps.size();j++) {
				 JSONObject targetTeststep = (JSONObject)targetTeststeps.get(j);
				 JSONObject tobject = (JSONObject)targetTeststep.get(fieldName);
		
				if (validateMandatoryFields(srcobject, tobject) && compareTeststep(sourceTeststep, targetTeststep)) {
					modifiedTeststeps.add(sourceTeststep);
					break;
				}
			 }
		 }
		 // This has to run after fieldName is set above, because addedAndRemovedTeststeps keys
		 // steps by it.
		 JSONObject object = addedAndRemovedTeststeps(sourceTeststeps,targetTeststeps);
		 object.put("MODIFIED", modifiedTeststeps);
		 return object;
	 }
	 
	 /**
	  * The check needs both cells present with non-null values that are equal ignoring case.
	  * Unlike the summary comparison, values are not trimmed.
	  */
	 static boolean validateMandatoryFields(JSONObject srcobject, JSONObject tobject) {
		 return null!=srcobject && null!=srcobject.get("value") && null!=tobject && null!=tobject.get("value") && 
				 srcobject.get("value").toString().equalsIgnoreCase(tobject.get("value").toString());
	 }
	 
	 /**
	  * Only cells present in the source step are checked, and every cell is visited without an
	  * early exit. A cell differs when both values are non-null and unequal ignoring case, with
	  * stepSeq excluded, or when one side is missing while the other is non-empty. For example,
	  * "abc" against a missing cell differs, but "" against a missing cell does not.
	  */
	 static boolean compareTeststep(JSONObject sourceTeststep, JSONObject targetTeststep) {
		 boolean flag = false; 
		 Iterator<?> iterator = sourceTeststep.keySet().iterator();
		 while(iterator.hasNext()) {
			 String cellName = (String)iterator.next();
			 JSONObject masterobj = (JSONObject)sourceTeststep.get(cellName);
			 JSONObject targetObj = (JSONObject)targetTeststep.get(cellName);
			 Object sobject =  masterobj.get("value");
			 Object tobject =  null == targetObj ? null : targetObj.get("value");
			 if (null!=sobject && null!=tobject) {
			 if(!cellName.equalsIgnoreCase("stepSeq")) {
			 if (!sobject.toString().equalsIgnoreCase(tobject.toString())) {
				 flag = true;
			 }
			 }
			 } else if((null!=sobject && !sobject.toString().isEmpty() && null == tobject) ||
					 (sobject ==null && null!=tobject && !tobject.toString().isEmpty())) {
				 flag = true;
			 }			 
		 }
		 return flag;
	 }
	 
	 @SuppressWarnings("unchecked")
	 static JSONObject addedAndRemovedTeststeps(JSONArray jsonAryTestSteps1, JSONArray jsonAryTestSteps2){
		 JSONArray addedTeststeps = new JSONArray();
		 JSONArray removedTeststeps = new JSONArray();
		 CopyOnWriteArrayList<JSONObject> source = new CopyOnWriteArrayList<JSONObject>();
		 CopyOnWriteArrayList<JSONObject> target = new CopyOnWriteArrayList<JSONObject>();
		 
		 // The steps are copied into copy-on-write lists so that elements can be removed while
		 // iterating. Each iterator is a snapshot, so a target step that has already been paired
		 // is never paired again.
		 for(int i=0;i<jsonAryTestSteps1.size();i++) {
			 JSONObject object = (JSONObject)jsonAryTestSteps1.get(i);
			 source.add(object);
		 }
		 for(int i=0;i<jsonAryTestSteps2.size();i++) {
			 JSONObject object = (JSONObject)jsonAryTestSteps2.get(i);
			 target.add(object);	 
		 }
		 // Steps matched by key field in both lists are dropped; what is left was added or removed
		 Iterator<JSONObject> siterator = source.iterator();
		 while(siterator.hasNext()) {
			 JSONObject sobject = siterator.next();
			 JSONObject sourceField = (JSONObject)sobject.get(fieldName);
			 String sVal = (String)sourceField.get("value");
			 Iterator<JSONObject> titerator = target.iterator();
			 while(titerator.hasNext()) {
				 JSONObject tobject = titerator.next();
				 JSONObject targetField = (JSONObject)tobject.get(fieldName);
				 String tVal = (String)targetField.get("value");
				 // Blank or missing key values never match, so such steps always land in ADDED or
				 // REMOVED. For example, source keys [A, B, ""] against target [b, C] give ADDED
				 // [A, ""] and REMOVED [C].
				 if(null!=sVal && !sVal.trim().isEmpty() &&
						 null!=tVal && !tVal.trim().isEmpty() &&
						 sVal.equalsIgnoreCase(tVal)) {
						 source.remove(sobject);
						 target.remove(tobject);
						 break;
				 }
			 }
		 }
		for(int i=0;i<source.size();i++) {
			addedTeststeps.add(source.get(i));
		}
		 
		 for(int i=0;i<target.size();i++) {
			 removedTeststeps.add(target.get(i));
		 }
		 
		 JSONObject result = new JSONObject();
		 result.put("ADDED", addedTeststeps);
		 result.put("REMOVED", removedTeststeps);
		 return result;
	 }

	@SuppressWarnings("unused")
	private static String getFirstHeaderName(JSONArray headers) {
		String firstColumn = null;
		boolean exit = false;
		for (int i = 0; i < headers.size(); i++) {
			JSONObject object = (JSONObject) headers.get(i);
			Iterator<?> iterator = object.keySet().iterator();
			while (iterator.hasNext()) {
				String columnName = (String) iterator.next();
				Number number = (Number) object.get(columnName);
				if (number.intValue() == 1) {
					firstColumn = columnName;
					exit = true;
					break;
				}
			}
			if (exit) {
				break;
			}
		}
		return firstColumn;
	}
	
	@SuppressWarnings({ "unchecked" })
	private static String getFirstColumnNameFromHeaders(JSONArray headers) { 
		String firstColumn = null;
		List<String> headerName = (List<String>) headers.stream().filter(obj -> ((JSONObject) obj).containsValue(1))
				.map(obj -> ((JSONObject) obj).keySet()).collect(Collectors.toList());
		if (!headerName.isEmpty()) {
			firstColumn = headerName.get(0);
		}
		return firstColumn;
	}
}

/*
 * Runs one JavaScript-style array operation, named in the test data, on the array text from the
 * service source. execute passes the test data and the source to evaluteJavaScriptOperation, which
 * picks the ArrayUtils call by operation name. A String result is stored as the expected result
 * and passes, a Boolean result passes or fails by its value, and null fails. The source goes into
 * the service result, plus the output when the result is a String.
 */
package com.ixnevio.qa.cats.core.actions.array;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.util.ArrayUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Verify Array Operations based on parameters. Action applies the JavaScript-style
 * array operation named in the test data to the array from the service source.
 */


public class VerifyJavaScriptArrayOperations extends Action {

	public VerifyJavaScriptArrayOperations(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action);
	}

	public ActionResultVO execute() throws Exception {
		// This flag becomes true only for String results and decides whether the output is
		// appended to the service result.
		boolean setOperation=false;

		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		Object actionValue="";
		try {
			ActionInputVO actionInput = action.getActionInput();
			// The report gets the raw test data and expected result before evaluation, so they are
			// recorded even if evaluation throws.
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

			String testdata = actionInput.getTestData();
			String sourceFile =actionUtil.getServiceSourceValue(actionInput);
			
			actionValue = evaluteJavaScriptOperation(testdata,sourceFile);
			
			// Only String and Boolean results set a status here; a non-null value of any other
			// type leaves both status and actual result unset.
			if(actionValue!=null){
				if(actionValue instanceof String){
					setOperation=true;
					// The String result goes to setExpectedResult, so the computed array value is
					// stored on the action input.
					actionUtil.setExpectedResult((String)actionValue, actionInput);
					actionResult.setActualResult("Actual Array Value is :"+actionValue);
					actionResult.setPassed();
				}else if(actionValue instanceof Boolean){
					if((Boolean)actionValue){
						actionResult.setPassed();
						actionResult.setActualResult("Array operation successfull");
					}else{
						actionResult.setFailed();
						actionResult.setActualResult("Array operation failed");
					}
				}

			}else{
				//operation is not supported or produced no value
				actionResult.setFailed();
				actionResult.setActualResult("Array operation failed");
			}
			String serviceResult=  "Source Array :\n"+ actionUtil.getServiceSourceValue(actionInput);
			if(setOperation){
				serviceResult=serviceResult+ "Output data:\n"+ actionValue;
			}
			actionResult.setServiceResult(serviceResult);
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setActualResult("Array operation failed");
		}
		return actionResult;
	}


	

	/**
	 * The test data has the form "operation;argument" and is split at the first semicolon only.
	 * "push;5" gives operation "push" with "5", "filter;a;b" keeps "a;b" as the argument, and
	 * "pop" alone leaves the argument empty. An unrecognised operation leaves the returned value
	 * null.
	 */
	public static Object evaluteJavaScriptOperation(String expectedResult,String sourceFile){

		Object evaluateValue =null;
		String action =expectedResult;
		String dataOrCondition="";
		if(expectedResult.contains(";")){
			action =expectedResult.substring(0, expectedResult.indexOf(";"));
			dataOrCondition=expectedResult.substring(expectedResult.indexOf(";")+1);
		}
		
		// Matching uses the lower-cased name, so "IndexOf" and "indexof" select the same case; pop
		// and isarray ignore the argument.
		switch (action.toLowerCase()) {
		case "filter":
			evaluateValue = ArrayUtils.filterArrayByTest(sourceFile,
					dataOrCondition);
			break;
		case "push":
			evaluateValue = ArrayUtils.push(dataOrCondition,
					sourceFile);
			break;
		case "fill":
			evaluateValue = ArrayUtils.fill(dataOrCondition,
					sourceFile);
			break;
		case "pop":
			evaluateValue = ArrayUtils.pop(sourceFile);
			break;
		case "join":
			evaluateValue = ArrayUtils.join(dataOrCondition,
					sourceFile);
			break;
		case "lastindexof":
			evaluateValue = ArrayUtils
					.lastIndexOf(dataOrCondition,
							sourceFile);
			break;
		case "indexof":
			evaluateValue = ArrayUtils
					.indexOf(dataOrCondition,
							sourceFile);
			break;
		case "isarray":
			evaluateValue = ArrayUtils
					.isArray(sourceFile);
			break;
		case "some":
			evaluateValue=ArrayUtils.verifySome(sourceFile,dataOrCondition);
			break;
		case "every":
			evaluateValue=ArrayUtils.verifyEvery(sourceFile,dataOrCondition);
			break;
		case "findindex":
			evaluateValue=ArrayUtils.findIndexForTest(sourceFile,dataOrCondition);
			break;
		}
		
		return evaluateValue;
	}
	
}

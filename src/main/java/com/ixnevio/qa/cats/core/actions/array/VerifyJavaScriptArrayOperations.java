package com.ixnevio.qa.cats.core.actions.array;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.util.ArrayUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Implements verifyJavaScriptArrayOperations action i.e. verifies whether string condition matched or not for array.
 * 
 * <blockquote>
 * 
 * <pre>
 * <b>Operation :</b> verifyJavaScriptArrayOperations 
 * <b>Return Value :</b> 
 * <ol>
 * <li>join -> joins the array values based on the given data. eg: testData given like join;indexValue</li>
 * <li>fill -> fills all elements from a start index to an end index with a static value.</li>
 * <li>indexOf -> find matched string index</li>
 * <li>lastIndexOf -> find matched string index</li>
 * <li>pop -> removes the last element from an array and returns that element.</li>
 * <li>push -> adds one or more elements to the end of an array and returns the new length of the array</li>
 * <li>filter -> creates a new array with all elements that pass the test implemented by the provided function</li>
 * <li>findIndex -> returns the index of the first element in an array that satisfies the provided testing function</li>
 * <li>some -> verifyfor value is found which matches of  testing function</li>
 * <li>every -> verifyfor value is found which matches of on every iteration to completing testing function</li>
 * <li>isArray -> checks if the arrayName argument is an Array object or not</li>
 * </ol>
 * <b>InputData :</b> Source Array
 * <br>
 * <b>Testdata :</b> operation;testCondition
 * </pre>
 * 
 * @see Action
 * 
 * 
 */
public class VerifyJavaScriptArrayOperations extends Action {

	/**
	 * constructor
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 * 
	 * @see Action#Action(ActionReportVO)
	 */
	public VerifyJavaScriptArrayOperations(final ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	/**
	 * Description: Implementation of the action operation.
	 * 
	 * @see Action#execute()
	 * @inheritDoc
	 * @return ActionResultVO
	 * @throws Exception
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		// Set only when the operation returns a String, so that output data is appended to the
		// service result just in that case.
		boolean setOperation = false;
		final ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		Object actionValue = "";
		try {
			final ActionInputVO actionInput = action.getActionInput();
			// Raw test data and expected result are recorded for the report before evaluation, so
			// they appear even when evaluation throws.
			actionInput.setTestDataForReport(actionInput.getRawTestData());
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
			String testdata = actionInput.getTestData();
			String sourceFile = actionUtil.getServiceSourceValue(actionInput);
			actionValue = evaluteJavaScriptOperation(testdata, sourceFile);
			if (actionValue != null) {
				// A String result always passes; it is stored as the expected result on the input
				// and shown as the actual value.
				if (actionValue instanceof String) {
					setOperation = true;
					actionUtil.setExpectedResult((String) actionValue, actionInput);
					actionResult.setActualResult("Actual Array Value is :" + actionValue);
					actionResult.setPassed();
				} else if (actionValue instanceof Boolean) {
					// A Boolean result decides pass or fail directly.
					if ((boolean) actionValue) {
						actionResult.setPassed();
						actionResult.setActualResult("Array operation successfull");
					} else {
						actionResult.setFailed();
						actionResult.setActualResult("Array operation failed");
					}
				}
			} else {
				// Null comes from an unknown operation name or from a helper returning null, and
				// counts as failure.
				actionResult.setFailed();
				actionResult.setActualResult("Array operation failed");
			}
			String serviceResult = "Source Array :\n" + actionUtil.getServiceSourceValue(actionInput);
			if (setOperation) {
				serviceResult += "Output data:\n" + actionValue;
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
	 * Description: method evaluteJavaScriptOperation
	 * 
	 * @param expectedResult
	 *            operation and testCondition
	 * @param sourceFile
	 *            source array
	 * @return evaluated value of the operation, or null for an unknown operation
	 */
	public static Object evaluteJavaScriptOperation(String expectedResult, String sourceFile) {
		Object evaluateValue = null;
		String action = expectedResult;
		String dataOrCondition = "";
		// Only the first ';' splits, so the condition may itself hold ';': "join;-" gives
		// operation "join" and data "-". Without ';', e.g. "pop", the whole text is the operation
		// and the data is empty.
		if (expectedResult.contains(";")) {
			action = expectedResult.substring(0, expectedResult.indexOf(";"));
			dataOrCondition = expectedResult.substring(expectedResult.indexOf(";") + 1);
		}
		// Names match ignoring case but are not trimmed, so "IndexOf" works while "join ;x" finds
		// no operation.
		switch (action.toLowerCase()) {
		case "join":
			evaluateValue = ArrayUtils.join(dataOrCondition, sourceFile);
			break;
		case "fill":
			evaluateValue = ArrayUtils.fill(dataOrCondition, sourceFile);
			break;
		case "indexof":
			evaluateValue = ArrayUtils.indexOf(dataOrCondition, sourceFile);
			break;
		case "lastindexof":
			evaluateValue = ArrayUtils.lastIndexOf(dataOrCondition, sourceFile);
			break;
		case "pop":
			evaluateValue = ArrayUtils.pop(sourceFile);
			break;
		case "push":
			evaluateValue = ArrayUtils.push(dataOrCondition, sourceFile);
			break;
		case "filter":
			// From here on the helpers take the source first and the condition second, the reverse
			// of join, fill, indexOf, lastIndexOf and push.
			evaluateValue = ArrayUtils.filterArrayByTest(sourceFile, dataOrCondition);
			break;
		case "findindex":
			evaluateValue = ArrayUtils.findIndexForTest(sourceFile, dataOrCondition);
			break;
		case "some":
			evaluateValue = ArrayUtils.verifySome(sourceFile, dataOrCondition);
			break;
		case "every":
			evaluateValue = ArrayUtils.verifyEvery(sourceFile, dataOrCondition);
			break;
		case "isarray":
			evaluateValue = ArrayUtils.isArray(sourceFile);
			break;
		// An unknown operation leaves the value null.
		default:
			break;
		}
		return evaluateValue;
	}
}

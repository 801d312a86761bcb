/*
 * Compares two numbers taken from the action input. The test data holds an operator and a value
 * separated by a semicolon, and the expected result holds the other value. execute splits and
 * checks the test data, parses both sides as doubles, evaluates expected-operator-test, and writes
 * a readable comparison into the result before marking it passed or failed. Any exception raised
 * along the way becomes a failed result whose failure code is the exception's simple class name.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.List;

/**
 * This class relates to the VerifyRelativeValues action type used in CATS. It perform the relative comparison of values.
 * If the action is executed successfully, then the result will be pass otherwise Fail
 * 
 */
public class VerifyRelativeValues extends Action implements IAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyRelativeValues.class);

	/**
	 * Constructor which initializes the value
	 * 
	 * @param action
	 *            ActionReportVO instance
	 * @throws DriverNotInitializedException
	 *             superclass exception
	 */
	public VerifyRelativeValues(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	/**
	 * Overridden base class method which implements the relative value verification action
	 * 
	 * @return ActionResultVO object
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = this.action.getActionInput();

		try {
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			String testData = actionInput.getTestData();
			String expectedData = actionInput.getExpectedResult();
			// Whitespace around the semicolon is dropped, so 'gt ; 5' gives [gt, 5]. A trailing
			// empty part is discarded by split, so 'gt;' yields one element and fails the size
			// check below.
			List<String> newList = Arrays.asList(testData.split("\\s*;\\s*"));

			if (newList.size() != 2) {
				throw new InvalidParameterException("Number of arguments in test data are incorrect");
			}

			String relativeOperator = newList.get(0);
			String actualTestData = newList.get(1);

			final String actionNames[] = { "eq", "equal", "=", "greaterthan", "gt", ">", "greaterthanorequalsto", "gte", ">=", "lesserthan", "lt", "<", "lesserthanorequalsto", "lte", "<=", "notequal",
					"<>", "!=", "ne" };

			List<String> actionNameList = Arrays.asList(actionNames);

			// The list lookup is exact and case-sensitive, so 'GT' is rejected here even though
			// the switch below lowercases.
			if (!actionNameList.contains(relativeOperator)) {
				throw new InvalidParameterException("Invalid operator used");
			}

			// Non-numeric text throws NumberFormatException, which the catch below reports as the
			// failure code. 'NaN' parses, and then only the not-equal operators can pass.
			double expValue = Double.valueOf(expectedData);
			double testDataValue = Double.valueOf(actualTestData);
			boolean evalResult = false;
			String resOperator = null;
			// The expected value is always the left operand: test data 'gt;5' with expected '10'
			// evaluates 10 > 5 and passes.
			switch (relativeOperator.toLowerCase().trim()) {
			case "<":
			case "lesserthan":
			case "lt":
				if (expValue < testDataValue) {
					evalResult = true;
					resOperator = " < ";
				} else
					resOperator = " not < ";
				break;

			case "greaterthanorequalsto":
			case "gte":
			case ">=":
				if (expValue >= testDataValue) {
					evalResult = true;
					resOperator = " >= ";
				} else
					resOperator = " not >= ";
				break;
			case "greaterthan":
			case "gt":
			case ">":
				if (expValue > testDataValue) {
					evalResult = true;
					resOperator = " > ";
				} else
					resOperator = " not > ";
				break;
			case "=":
			case "eq":
			case "equal":
				if (expValue == testDataValue) {
					evalResult = true;
					resOperator = " == ";
				} else
					resOperator = " != ";
				break;

			case "<>":
			case "!=":
			case "notequal":
			case "ne":
				if (expValue != testDataValue) {
					evalResult = true;
					resOperator = " != ";
				} else
					resOperator = " == ";
				break;
			case "<=":
			case "lte":
			case "lesserthanorequalsto":
				if (expValue <= testDataValue) {
					evalResult = true;
					resOperator = " <= ";
				} else
					resOperator = " not <= ";
				break;
			default:
				break;
			}

			// The expected text is kept as typed but the test value is printed as a double, so the
			// example above records '10 > 5.0'.
			actionResult.setActualResult(expectedData + resOperator + testDataValue);
			if (evalResult) {

				actionResult.setPassed();
			} else {
				actionResult.setFailureCode();
				actionResult.setFailed();
			}

		} catch (Exception e) {
			catsLogger.debug("Exception occurred: ", e);
			actionResult.setActualResult(e.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		}
		return actionResult;
	}

}

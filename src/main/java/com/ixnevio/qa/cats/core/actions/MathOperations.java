/*
 * Computes one arithmetic result from semicolon-separated test data, where the first field names
 * the operation and the rest are operands, and stores it as text in the suite's data dictionary
 * under the name given by the raw expected result. Each operand is classified as integer, long,
 * float or double, and the widest type seen decides how the result is printed; non-numeric
 * operands are skipped. Every operation except sum folds left from the first valid operand. Any
 * exception is reported as a failed result with the exception's class name as failure code.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.apache.commons.validator.GenericValidator;

public class MathOperations extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(MathOperations.class);

	public MathOperations(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	private String sDouble = "double";
	private String sFloat = "float";

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			String value = actionInput.getTestData();
			String data[] = value.split(";");
			int length = data.length;
			String sLowDataType = null;// will be populated with the widest datatype among the params.
			Double cumulativeVal = 0.0;
			// Valid operands are packed from index 0 upward through j, so null slots from skipped
			// fields sit only at the end and the first non-null item is the first valid operand.
			Object param[] = new Object[length - 1];
			String output = null;
			int j = 0;
			boolean valid = true;
			for (int i = 1; i <= length - 1; i++) {
				valid = true;
				// The checks only widen: once long, float or double has been seen, a later integer
				// operand is classed at that wider level. Example: "sum;2;3.5" goes integer then
				// float, so 5.5 prints as "5.5".
				if (GenericValidator.isInt(data[i]) && !"long".equalsIgnoreCase(sLowDataType)
						&& !sFloat.equalsIgnoreCase(sLowDataType) && !sDouble.equalsIgnoreCase(sLowDataType)) {
					sLowDataType = "integer";

				} else if (GenericValidator.isLong(data[i]) && !sFloat.equalsIgnoreCase(sLowDataType)
						&& !sDouble.equalsIgnoreCase(sLowDataType)) {
					sLowDataType = "long";

				} else if (GenericValidator.isFloat(data[i]) && !sDouble.equalsIgnoreCase(sLowDataType)) {
					sLowDataType = sFloat;

				} else if (GenericValidator.isDouble(data[i])) {
					sLowDataType = sDouble;

				} else
					valid = false;

				if (valid) {
					param[j] = new Double(data[i]);
					j++;
				}

			}

			// An operation name matching no case leaves the value at 0.0, which is then printed
			// according to the operand type.
			switch (data[0].toLowerCase()) { // operation to be performed is the first element
			case "mod":
			case "modulo":
				int position = 0;
				for (Object item : param) {
					if (item != null) {
						if (position == 0)
							cumulativeVal = (Double) item;
						else
							cumulativeVal = cumulativeVal % (Double) item;
					}
					position++;
				}
				// A fractional remainder switches the output to double even when every operand was
				// whole.
				if (cumulativeVal % 1 != 0)
					sLowDataType = sDouble;
				break;
			case "percent":
			case "percentage":
				position = 0;
				for (Object item : param) {
					if (item != null) {
						if (position == 0)
							cumulativeVal = (Double) item;
						else
							cumulativeVal = ((Double) item / 100) * cumulativeVal;
					}
					position++;
				}
				if (cumulativeVal % 1 != 0)
					sLowDataType = sDouble;
				break;
			case "sum":
				position = 0;
				// Sum starts from 0.0 and adds each valid operand, so with no valid operands it
				// yields 0.0.
				for (Object item : param) {
					if (item != null)
						cumulativeVal = cumulativeVal + (Double) item;
				}

				break;
			case "max":
				position = 0;
				for (Object item : param) {
					if (item != null) {
						if (position == 0)
							cumulativeVal = (Double) item;
						else
							cumulativeVal = Math.max(cumulativeVal, (Double) item);
					}
					position++;
				}
				break;
			case "min":
				position = 0;
				for (Object item : param) {
					if (item != null) {
						if (position == 0)
							cumulativeVal = (Double) item;
						else
							cumulativeVal = Math.min(cumulativeVal, (Double) item);
					}
					position++;
				}
				break;
			case "divide":
				position = 0;
				for (Object item : param) {
					if (item != null) {
						if (position == 0)
							cumulativeVal = (Double) item;
						else
							cumulativeVal = cumulativeVal / (Double) item;
					}
					position++;
				}
				// A fractional quotient prints as float unless double was already chosen. Example:
				// "divide;7;2" gives 3.5 and prints "3.5"; dividing by zero gives Infinity, which
				// also fails the whole-number test and prints "Infinity".
				if (cumulativeVal % 1 != 0 && !sDouble.equalsIgnoreCase(sLowDataType))
					sLowDataType = sFloat;
				break;
			case "multiply":
				position = 0;
				for (Object item : param) {
					if (item != null) {
						if (position == 0)
							cumulativeVal = (Double) item;
						else
							cumulativeVal = cumulativeVal * (Double) item;
					}
					position++;
				}
				break;
			case "subtract":
				position = 0;
				for (Object item : param) {
					if (item != null) {
						if (position == 0)
							cumulativeVal = (Double) item;
						else
							cumulativeVal = cumulativeVal - (Double) item;
					}
					position++;
				}
				break;
			}

			// sLowDataType is still null when no operand was numeric, and switching on a null
			// String throws NullPointerException, which the catch reports as a failure.
			switch (sLowDataType) {
			case "integer":
				// The double is truncated toward zero through long to int; an integer result
				// outside the int range, such as a large product, keeps only its low 32 bits.
				Long longObj = cumulativeVal.longValue();
				Integer intObj = longObj.intValue();
				output = intObj.toString();
				break;
			case "long":
				longObj = cumulativeVal.longValue();
				output = longObj.toString();
				break;
			case "float":
				Float floatObj = cumulativeVal.floatValue();
				output = floatObj.toString();
				break;
			case "double":
				output = cumulativeVal.toString();
				break;
			}

			catsLogger.info("The performed operation is" + data[0] + " and the value is "+cumulativeVal);
			String variableName = actionInput.getRawExpectedResult();
			DataHandler.addToDictionary(variableName, output, actionInput.getSuiteName());
			actionResult.setActualResult(String.format("Variable \"%s\" is set to \"%s\"", variableName, output));
			actionResult.setDonePassed();

		} catch (Exception e) {
			catsLogger.debug("Exception occurred: ", e);
			actionResult.setActualResult(e.getMessage());
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		}
		return actionResult;
	}
}

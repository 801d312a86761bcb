package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.apache.commons.validator.GenericValidator;

/**
 * <h1>Summary:</h1>It handles an arithmetic operations such as sum, divide,
 * subtract, multiplication, max, min, percentage and modulo
 *
 */
public class MathOperations extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(MathOperations.class);

	public MathOperations(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	private String sDouble = "double";
	private String sFloat = "float";

	/**
	 * Method to perform MathOperations
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		try {
			actionResult.setIgnoreSnapShot(Boolean.TRUE);

			String value = actionInput.getTestData();
			// The test data is split on ';' or ',' with the surrounding whitespace removed. The
			// first token is the operation and the rest are operands, e.g. "sum, 2; 3.5" gives
			// ["sum", "2", "3.5"].
			String[] data = value.split("\\s*;\\s*|\\s*,\\s*");
			int length = data.length;
			String sLowDataType = null;
			Double cumulativeVal = 0.0;
			// There is one slot per operand. With no operands, sLowDataType stays null and the
			// switch on it throws, so the catch reports a failure.
			Object[] param = new Object[length - 1];
			String output = null;
			int j = 0;
			boolean valid = true;
			for (int i = 1; i <= length - 1; i++) {

				valid = true;

				// The type only widens: integer, then long, then float, then double. For "sum, 1,
				// 2.5, 3" the type is float and the output is "6.5".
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
				} else {
					valid = false;
					// Any operand that is not a number fails the whole operation.
					throw new NumberFormatException(data[i] + "is not a valid number");
				}

				if (valid) {
					// All operands are stored as Double, whatever type was detected.
					param[j] = Double.valueOf(data[i]);
					j++;
				}
			}

			// An unknown operation leaves cumulativeVal at 0.0, which is still stored.
			switch (data[0].toLowerCase()) {
			case "sum":
				for (Object item : param) {
					if (item != null) {
						cumulativeVal = cumulativeVal + (Double) item;
					}
				}
				break;
			case "subtract":
				int i = 0;
				for (Object item : param) {
					if (item != null) {
						if (i == 0) {
							cumulativeVal = (Double) item;
						} else {
							cumulativeVal = cumulativeVal - (Double) item;
						}
					}
					i++;
				}
				break;
			case "multiply":
				i = 0;
				for (Object item : param) {
					if (item != null) {
						if (i == 0) {
							cumulativeVal = (Double) item;
						} else {
							cumulativeVal = cumulativeVal * (Double) item;
						}
					}
					i++;
				}
				break;
			case "divide":
				i = 0;
				for (Object item : param) {
					if (item != null) {
						if (i == 0) {
							cumulativeVal = (Double) item;
						} else {
							cumulativeVal = cumulativeVal / (Double) item;
						}
					}
					i++;
				}
				// When the Double text does not validate as a long, the result is reported as
				// float.
				if (!GenericValidator.isLong(cumulativeVal.toString())) {
					sLowDataType = sFloat;
				}
				break;
			case "max":
				i = 0;
				for (Object item : param) {
					if (item != null) {
						if (i == 0) {
							cumulativeVal = (Double) item;
						} else {
							cumulativeVal = Math.max(cumulativeVal, (Double) item);
						}
					}
					i++;
				}
				break;
			case "min":
				i = 0;
				for (Object item : param) {
					if (item != null) {
						if (i == 0) {
							cumulativeVal = (Double) item;
						} else {
							cumulativeVal = Math.min(cumulativeVal, (Double) item);
						}
					}
					i++;
				}
				break;
			case "percentage":
			case "percent":
				i = 0;
				for (Object item : param) {
					if (item != null) {
						if (i == 0) {
							cumulativeVal = (Double) item;
						} else {
							// Each later operand is taken as a percent of the running value:
							// "percent, 200, 15" gives 30.0.
							cumulativeVal = (((Double) item / 100) * cumulativeVal);
						}
					}
					i++;
				}
				if (!GenericValidator.isLong(cumulativeVal.toString())) {
					sLowDataType = sDouble;
				}
				break;
			case "mod":
			case "modulo":
				i = 0;
				for (Object item : param) {
					if (item != null) {
						if (i == 0) {
							cumulativeVal = (Double) item;
						} else {
							// Double % keeps the sign of the dividend: "mod, -7, 3" gives -1.0.
							cumulativeVal = cumulativeVal % (Double) item;
						}
					}
					i++;
				}
				if (!GenericValidator.isLong(cumulativeVal.toString())) {
					sLowDataType = sDouble;
				}
				break;
			}
			switch (sLowDataType) {
			case "double":
				output = cumulativeVal.toString();
				break;
			case "float":
				Float f = cumulativeVal.floatValue();
				output = f.toString();
				break;
			case "long":
				Long l = cumulativeVal.longValue();
				output = l.toString();
				break;
			case "integer":
				// The value is narrowed through long to int, so results outside the int range wrap
				// around.
				l = cumulativeVal.longValue();
				Integer d = l.intValue();
				output = d.toString();
				break;
			}

			catsLogger.info("The performed operation is" + data[0] + " and the value is " + cumulativeVal);

			// The raw expected result names the dictionary variable that receives the output.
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

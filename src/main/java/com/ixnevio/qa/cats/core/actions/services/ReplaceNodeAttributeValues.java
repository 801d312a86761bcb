/*
 * Runs one test step that rewrites XML attribute values in a service source string. execute reads
 * the test-data, service-config and source values from the action input and fails the step when
 * either of the first two is blank. Otherwise it passes the parameter value, source and service
 * data to CATSXmlAndJsonService and stores the returned string through ActionUtility. Every path
 * returns one ActionResultVO with pass or fail, a message and a service-result text, and caught
 * exceptions become a failed result instead of propagating.
 */
package com.ixnevio.qa.cats.core.actions.services;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DataParserException;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import javax.xml.xpath.XPathExpressionException;

/**
 * Action that replaces XML node attribute values in the service source, using the test-data
 * parameter and the service data. The resulting string is stored in the expected-result variable.
 */
public class ReplaceNodeAttributeValues extends Action {

	public ReplaceNodeAttributeValues(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		String message = "";

		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = "";
		// Declared outside the try so the catch blocks can still report the source; it stays empty
		// if the failure happens before the source is read.
		String sourceFile = "";

		try {

			ActionInputVO actionInput = action.getActionInput();
			String getRawTestData = actionUtil.getParamVariable(actionInput);
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			sourceFile = actionUtil.getServiceSourceValue(actionInput);
			String rawExpectedResult = actionInput.getRawExpectedResult();
			// Set before the blank check, so the report also shows the raw expected result on the
			// missing-columns path.
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

			// Both TestData and ServiceConfig must be non-blank. Unlike GetNodes, attached service
			// data does not waive this check.
			if (ValueUtils.anyBlank(new String[] { getRawTestData, servConfig })) {
				message = "Mandatory columns are missing";
				catsLogger.info("Either TestData or ServiceConfig column is empty . Please provide the data in empty column");
				actionResult.setDoneFailed();
			} else {
				actionValue = CATSXmlAndJsonService.replaceXMLNodeAttributeValues(
						actionUtil.getParamValue(actionInput), actionUtil.getServiceSourceValue(actionInput),
						actionUtil.getServiceDataVO(actionInput));

				// An unchanged string only changes the message. The result is stored and the
				// action passes either way.
				if (!sourceFile.equals(actionValue)) {
					message = "Attribute values are successfully replaced and replaced String is stored in "
							+ rawExpectedResult;
				} else {
					message = "Attribute values are not successfully replaced";
				}

				actionUtil.setExpectedResult(actionValue, actionInput);
				actionResult.setDonePassed();
			}
			// Reached by both branches; on the missing-columns path actionValue is still empty, so
			// the output section of the service result is blank.
			actionResult.setActualResult(message);
			actionResult.setServiceResult("Service Source:\n" + "==========================================\n"
					+ sourceFile + "\n" + "==========================================\n" + "Output Data"
					+ "\n==========================================\n" + actionValue);
		}catch (IllegalArgumentException e) {
			actionResult.setDoneFailed();
			// The failure code is the exception's simple class name, for example
			// IllegalArgumentException.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("ERROR processing the XML data replacing values");
			catsLogger.debug(e.getMessage(), e);
			actionResult.setServiceResult("Service Source:\n" + sourceFile);
			// Failure text is cut to at most 255 characters.
			actionResult.setActualResult(ValueUtils.truncate(e.getMessage(), 255));
		} catch (Exception e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			// On failure the service result holds only the source, not any output already
			// computed.
			actionResult.setServiceResult("Service Source:\n" + sourceFile);
			actionResult.setActualResult(ValueUtils.truncate(e.getMessage(), 255));
		}

		return actionResult;

	}
}

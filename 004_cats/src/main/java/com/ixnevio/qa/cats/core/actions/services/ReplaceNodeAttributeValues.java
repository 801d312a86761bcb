/*
 * Runs one service step that replaces attribute values in the service source, using the resolved
 * test-data parameter and the service data VO, and stores the returned string as the expected
 * result. execute requires both the test-data and service-config columns before calling
 * CATSXmlAndJsonService.replaceXMLNodeAttributeValues. It compares the output with the source to
 * choose the message, and it records status and a source/output report in the ActionResultVO.
 * XPath and data-parser errors have their own catch, and other exceptions fall to a general one.
 * Both catches produce a failed result.
 */
package com.ixnevio.qa.cats.core.actions.services;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DataParserException;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import javax.xml.xpath.XPathExpressionException;

public class ReplaceNodeAttributeValues extends Action {

    /**
     * Constructor
     * 
     * @throws DriverNotInitializedException
     */
    public ReplaceNodeAttributeValues(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        String message = "";
        final ActionResultVO actionResult = new ActionResultVO();
        final ActionUtility actionUtil = new ActionUtility();

        String actionValue = "";
        String sourceFile = "";

        try {
            final ActionInputVO actionInput = action.getActionInput();
            // The raw parameter variable is used only for the blank check; the resolved value from
            // getParamValue goes to the service.
            final String getRawTestData = actionUtil.getParamVariable(actionInput);
            final String servConfig = actionUtil.getServiceConfigVariable(actionInput);
            // This uses getServiceSourceValue rather than the OrDefault form used by the sibling
            // actions.
            sourceFile = actionUtil.getServiceSourceValue(actionInput);
            String rawExpectedResult = actionInput.getRawExpectedResult();
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
            // Both columns must be non-blank here, whether or not service data is present; one
            // blank value is enough to fail.
            if (TextUtils.hasBlank(getRawTestData, servConfig)) {
                message = "Mandatory columns are missing";
                catsLogger.info("Either TestData or ServiceConfig column is empty . Please provide the data in empty column");
                actionResult.setDoneFailed();
            } else {

                // The arguments are passed in this order: resolved parameter value, service
                // source, service data VO.
                actionValue = CATSXmlAndJsonService.replaceXMLNodeAttributeValues(actionUtil.getParamValue(actionInput), actionUtil.getServiceSourceValue(actionInput),
                        actionUtil.getServiceDataVO(actionInput));
                // An output equal to the source is taken to mean nothing was replaced. Both
                // branches still store the output and mark the step passed, so only the message
                // differs.
                if (!sourceFile.equals(actionValue)) {
                    message = "Attribute values are successfully replaced and replaced String is stored in " + rawExpectedResult;
                } else {
                    message = "Attribute values are not successfully replaced";
                }
                actionUtil.setExpectedResult(actionValue, actionInput);
                actionResult.setDonePassed();
            }
            actionResult.setActualResult(message);

            actionResult.setServiceResult(
                    "Service Source:\n==========================================\n" + sourceFile + "\n==========================================\n" + "Output Data"
                            + "\n==========================================\n" + actionValue);
        } catch (final XPathExpressionException | DataParserException e) {
            actionResult.setDoneFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            catsLogger.error("ERROR processing the XML data replacing values");
            catsLogger.debug(e.getMessage(), e);
            actionResult.setServiceResult("Service Source:\n" + sourceFile);
            actionResult.setActualResult(TextUtils.truncateWithEllipsis(e.getMessage(), 255));
        } catch (final Exception e) {
            actionResult.setDoneFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            catsLogger.error("Unable to perform action " + e.getMessage());
            catsLogger.debug(e.getMessage(), e);
            // The report after a failure holds just the source, and the actual result is the
            // exception message cut to 255 characters.
            actionResult.setServiceResult("Service Source:\n" + sourceFile);
            actionResult.setActualResult(TextUtils.truncateWithEllipsis(e.getMessage(), 255));
        }
        return actionResult;
    }

}

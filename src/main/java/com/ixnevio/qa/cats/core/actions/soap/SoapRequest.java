/*
 * Sends the step's service source as a SOAP request and reports the reply. execute builds a
 * SOAPServiceClient from the service data, resolves the request body with ActionUtility, posts it,
 * and passes the full response text to ActionUtility for the expected-result comparison. The
 * actual result holds a copy cut to the size limit of 255, while the service result keeps the
 * whole request and response. An empty source column, a missing response or any exception gives a
 * failed result rather than a thrown one.
 */
package com.ixnevio.qa.cats.core.actions.soap;

import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.base.ServicesAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.services.clients.SOAPServiceClient;
import com.ixnevio.qa.cats.core.services.clients.ServiceResponse;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

public class SoapRequest extends ServicesAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SoapRequest.class);


    public SoapRequest(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    public ActionResultVO execute() throws Exception {

        catsLogger.debug("Inside SOAP Action Class");
        ActionResultVO actionResult = new ActionResultVO();
        ActionUtility actionUtil = new ActionUtility();
        ServiceDataVO serviceDataVo;
        ActionInputVO actionInput = action.getActionInput();
        String serviceSourceVar = actionInput.getRawServiceSource();
        String sourceFile = "";
        String response = "";
        try {
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
            serviceDataVo = actionUtil.getServiceDataVO(actionInput);
            // The client is created before the empty-source check, so an error while building it
            // is reported even when no request would be sent.
            SOAPServiceClient serviceClient = new SOAPServiceClient(serviceDataVo);
            if (!CATSStringUtils.isEmpty(serviceSourceVar)) {
                sourceFile = actionUtil.getServiceSourceValue(actionInput);
                ServiceResponse sr = serviceClient.post(sourceFile, serviceDataVo);
                // A null response object and a response with null text are both treated as no
                // reply.
                if (sr != null && sr.getStringResponse() != null) {
                    response = sr.getStringResponse();
                    actionUtil.setExpectedResult(sr.getStringResponse(), actionInput);
                    // The comparison uses the full response, but the actual result passes through
                    // getSizeCompatibleResult with 255 as the limit, so a long reply is shown only
                    // in shortened form there.
                    actionResult.setActualResult(CATSStringUtils.getSizeCompatibleResult(sr.getStringResponse(), 255));
                    actionResult.setDonePassed();
                } else {
                    actionResult.setActualResult("No Service Response is received from the given soap request ");
                    actionResult.setDoneFailed();
                }
            } else {
                catsLogger.error("Service Source column is Empty");
                actionResult.setDoneFailed();
            }
        } catch (Exception e) {
            actionResult.setDoneFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            catsLogger.error("Unable to perform action " + e.getMessage());
            catsLogger.debug(e.getMessage(), e);
        }
        // The full request and response go into the service result, with empty strings when the
        // step failed before they were set.
        actionResult.setServiceResult(new StringBuilder().append("Service Source:\n").append(sourceFile).append("\n")
                .append("Output Data").append(": \n").append(response).toString());
        return actionResult;
    }

}

/*
 * Reads a file located through the action input's service data and stores its text in the
 * expected-result variable. The result is a fresh ActionResultVO rather than the action's own, and
 * it is marked passed only when non-blank content was read. Blank content, missing configuration
 * and exceptions all end in a failed result that carries a message. The read text is always
 * appended to the service result.
 */
package com.ixnevio.qa.cats.core.actions.services;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.service.CATSIOService;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

/**
 * The GetFile class is an implementation of Action class. It reads the file
 * given by the service data and stores its content in the expected result.
 */
public class GetFile extends Action {

    /**
     * Instantiates this class with the {@link ActionReportVO} object.
     *
     * @param action
     * @throws DriverNotInitializedException
     */
    public GetFile(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {

        // Becomes true only when the read yields non-blank text, and it alone decides between
        // passed and failed below.
        boolean serviceExecutionStatus = false;
        String message = "";
        ActionResultVO actionResult = new ActionResultVO();
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        try {
            boolean flag = false;
            ActionInputVO actionInput = action.getActionInput();
            String serviceConfg = actionInput.getServiceConfig();
            CATSIOService ioService = new CATSIOService();
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
            // serviceConfig contains path
            if (actionInput.getServiceData() == null && TextUtils.hasBlank(serviceConfg)) {
                catsLogger.info("ServiceConfig column is empty . Please provide the data in empty column ");
                flag = true;
            }
            if (!flag) {
                ServiceDataVO serviceDataVo = actionUtil.getServiceDataVO(actionInput);
                catsLogger.info("url is: " + serviceDataVo.getServerUrl());
                actionValue = ioService.getXMLFileAsStringByPath(serviceDataVo);
            }
            if (!TextUtils.hasBlank(actionValue)) {
                serviceExecutionStatus = true;
                // Content is saved under the expected-result variable only on success, so a failed
                // read leaves that variable as it was.
                actionUtil.setExpectedResult(actionValue, actionInput);
                message = "FILE Read Operation is Successful";
            } else {
                message = "FILE Read Operation is not Successful";
            }
        } catch (Exception e) {
            // The exception message replaces any earlier message, and because the status stays
            // false the result is marked failed below.
            actionResult.setFailureCode(e.getClass().getSimpleName());
            catsLogger.error("Unable to perform action " + e.getMessage());
            message = e.getMessage();
            catsLogger.debug(message, e);
        }
        if (serviceExecutionStatus) {
            actionResult.setDonePassed();
            catsLogger.debug(message);
            actionResult.setActualResult(message);
        } else {
            actionResult.setDoneFailed();
            actionResult.setActualResult(message);
            catsLogger.error(message);
        }
        // Appended in every outcome. For example, content "<a/>" gives "\nOutput Data: \n<a/>",
        // while a failure leaves only the header.
        String serviceResult = "\nOutput Data: \n" + actionValue;
        actionResult.setServiceResult(serviceResult);
        return actionResult;
    }
}

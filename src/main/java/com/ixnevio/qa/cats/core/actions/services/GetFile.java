/*
 * Reads a file described by the action's service data and stores its text as the action's
 * expected-result value. execute first checks that service data or a service config is present,
 * then asks CATSIOService for the file text. The local serviceExecutionStatus decides pass or fail
 * at the end, and the service result is set on every path, including after an exception.
 */
package com.ixnevio.qa.cats.core.actions.services;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.service.CATSIOService;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

/**
 * The Class GetFile.
 */
public class GetFile extends Action {

	/**
	 * Instantiates a new gets the file.
	 *
	 * @param action the action
	 * @throws DriverNotInitializedException
	 */
	public GetFile(ActionReportVO action) throws DriverNotInitializedException {
		super(action,false);
	}

	/* (non-Javadoc)
	 * @see com.ixnevio.qa.cats.core.actions.base.Action#execute()
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		// Set to true only when a non-blank text is read, so a missing config, an empty file or an
		// exception all end as done-failed.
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

			// The read is skipped only when both sources are absent; actionValue then stays empty
			// and the not-successful message is reported.
			if (actionInput.getServiceData() == null && ValueUtils.anyBlank(serviceConfg)) {
				catsLogger.info("ServiceConfig column is empty . Please provide the data in empty column ");
				flag = true;
			}
			if (!flag) {
				ServiceDataVO serviceDataVo =  actionUtil.getServiceDataVO(actionInput);  
				catsLogger.info("url is: " + serviceDataVo.getServerUrl());
				// The returned text is the value that is checked, stored and finally shown in the
				// service result.
				actionValue = ioService.getXMLFileAsStringByPath(serviceDataVo);
			}
			if (!ValueUtils.anyBlank(actionValue)) {
				serviceExecutionStatus = true;

				actionUtil.setExpectedResult(actionValue, actionInput);
				message = "FILE Read Operation is Successful";
			} else {
				message = "FILE Read Operation is not Successful";
			}

		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action "+  e.getMessage());
			// The exception message replaces the status message and becomes the failed action's
			// actual result.
			message = e.getMessage();
			catsLogger.debug(message,e);
		}
		if (serviceExecutionStatus) {
			actionResult.setDonePassed();
			catsLogger.debug(message);
			actionResult.setActualResult(message);
		} else {
			actionResult.setDoneFailed();
			actionResult.setActualResult(message);
			catsLogger.error(message);}
		// After a failure actionValue may still be empty, leaving only the header text.
		String serviceResult="\nOutput Data: \n"+actionValue;
		actionResult.setServiceResult(serviceResult);
		return actionResult;
	}
}

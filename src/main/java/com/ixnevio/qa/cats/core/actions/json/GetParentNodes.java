/*
 * Finds parent node paths in a service's JSON and stores them in the expected-result variable.
 * When service data is present, the service source value and service data are handed to
 * CATSXmlAndJsonService.setParentNodes, and the action passes whether or not the result is blank.
 * When service data is absent and the service config column is blank, the action fails. In every
 * completed run, the report gets a message and a service result built from the source and any
 * output.
 */
package com.ixnevio.qa.cats.core.actions.json;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * <b>Keyword Name: GetParentNodes</b>
 * 
 * <p>
 *  This action will return a list of parent nodes in the JSON as JSON Path which has another node 
 *  
 * <p>
 * <b>ElementName</b> - NA
 * <b>TestData Column</b>- N/A
 * <b>ServiceConfig Column</b>- Key and value of the resource
 * <b>ExpectedResult Column</b> - Variable in which the parent nodes path needs to be stored
 * 
 */

public class GetParentNodes extends Action {

	public GetParentNodes(ActionReportVO salReportVO) throws DriverNotInitializedException{
		super(salReportVO);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetNodeValue As String Action Class");
		String message = "Node received is : ";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String actionValue="";
		ActionInputVO actionInput = action.getActionInput();
		try
		{
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			// The raw test data and expected result are copied for reporting before any lookup, so
			// they appear in the report even if a later step throws.
			actionInput.setTestDataForReport(actionInput.getRawTestData());			
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());	
			String rawExpectedResult = actionInput.getRawExpectedResult();
			// Only a missing service data object combined with a blank config column sets the
			// failed state here.
			if (actionInput.getServiceData() == null) {
				if (TextUtils.hasBlank(servConfig)) {
					message = "ServiceConfig is missing.";
					catsLogger.debug("ServiceConfig column is empty . Please provide the data in empty column ");
					actionResult.setDoneFailed();
				}

			} else {
				actionValue=CATSXmlAndJsonService.setParentNodes(actionUtil.getServiceSourceValueOrDefault(actionInput),
						actionUtil.getServiceDataVO(actionInput));
				
				// A blank result still passes, but the expected-result variable is not written, so
				// it keeps its earlier value.
				if (!TextUtils.hasBlank(actionValue)) {
					actionUtil.setExpectedResult(actionValue, actionInput);
					message = "Parent json path values are stored in "+ rawExpectedResult;					
				} else {
					message = "Parent json path values is blank and stored in "+ rawExpectedResult;
				}
				actionResult.setDonePassed();
			}
			actionResult.setActualResult(message);
			String serviceResult = "Service Source:\n" + actionUtil.getServiceSourceValueOrDefault(actionInput)+"\n" +"Output Data"+"\n"+ 
					actionValue;
			actionResult.setServiceResult(serviceResult);
		}
		catch(Exception e)
		{
			// The exception's simple class name, such as NullPointerException, becomes the failure
			// code, and the service source is reported without output data.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error(
					new StringBuilder().append("Unable to perform action ").append(e.getMessage())
							.toString());
			catsLogger.debug(e.getMessage(),e);
			String serviceResult = "Service Source:\n" + actionUtil.getServiceSourceValueOrDefault(actionInput);
			actionResult.setServiceResult(serviceResult);

		}
		return actionResult;
	}


}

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
 * <b>Keyword Name: GetParentNodesByValueContains</b>
 * 
 * <p>
 *  This action will return list of parent nodes of the values which change by including the user input values ,based on existing default values
 *  
 * <p>
 * <b>ElementName</b> - NA
 * <b>TestData Column</b>- serviceResult variable
 * <b>ServiceConfig Column</b>- Key "is_Values".Along with this key provide the values to be included comma separated inside curly braces.For eg: "is_values":"{BA,F,VA} "
 * <b>ExpectedResult Column</b> - Variable in which the parent nodes path needs to be stored
 * 
 */

public class GetParentNodesByValueContains extends Action {

	public GetParentNodesByValueContains(ActionReportVO salReportVO) throws DriverNotInitializedException{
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
			// The report fields are filled from the raw columns first, so they are present even
			// when the lookup throws.
			actionInput.setTestDataForReport(actionInput.getRawTestData());			
			actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());	
			String rawExpectedResult = actionInput.getRawExpectedResult();
			// Missing service data fails the step only when ServiceConfig is blank too.
			if (actionInput.getServiceData() == null) {
				if (TextUtils.hasBlank(servConfig)) {
					message = "ServiceConfig is missing.";
					catsLogger.debug("ServiceConfig column is empty . Please provide the data in empty column ");
					actionResult.setDoneFailed();
				}

			} else {
				// This class never reads the is_values key itself. It only hands the source value
				// and the service data to the service.
				actionValue=CATSXmlAndJsonService.setParentNodesbyVauleContains(actionUtil.getServiceSourceValueOrDefault(actionInput),
						actionUtil.getServiceDataVO(actionInput));
				
				// Only a non-blank result is stored in the expected-result variable. A blank
				// result still ends with the step passed.
				if (!TextUtils.hasBlank(actionValue)) {
					actionUtil.setExpectedResult(actionValue, actionInput);
					message = "Parent json path are stored in "+ rawExpectedResult;					
				} else {
					message = "Parent json path is blank and stored in "+ rawExpectedResult;
				}
				actionResult.setDonePassed();
			}
			actionResult.setActualResult(message);
			// The report layout is "Service Source:", the source, "Output Data", then the result,
			// which is "" if no lookup ran.
			String serviceResult = "Service Source:\n" + actionUtil.getServiceSourceValueOrDefault(actionInput)+"\n" +"Output Data"+"\n"+ 
					actionValue;
			actionResult.setServiceResult(serviceResult);
		}
		catch(Exception e)
		{
			// The failure code is the exception's simple class name. The report then carries the
			// source alone.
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

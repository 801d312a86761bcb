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
 * <b>Keyword Name: Get JSONValue Datatype as String</b>
 * 
 * <p>
 * This action will get Node value in JSON as datatype of xpath on node or attribute
 *
 * <p>
 * <b>ElementName</b> - NA
 * <b>TestData Column</b>- This is the XPATH of xml node or xml attribute for which we need to capture the value.
 * For eg: //item/Name or //staff-set/staff/staff-detail/@listing-id 
 * <b>ServiceConfig Column</b>- Add the key and value from the service xml which you are running for which the
 * values needs to be captured.
 * <b>ExpectedResult Column</b> - This column should have the variable (say EXP-xxx) in which the datatype is to be stored. Second column must be the variable name starting with EXP- and ending with anything you want and again keep the same variable in the teststep column as the next step.   
 * 
 */

public class GetJSONValueDataType extends Action{

	public GetJSONValueDataType(ActionReportVO salReportVO) throws DriverNotInitializedException {
		super(salReportVO);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside GetJSONValueDataType As String Action Class");
		String message = "Node received is : ";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String actionValue="";
		ActionInputVO actionInput = action.getActionInput();
		try
		{
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			String rawExpectedResult = actionInput.getRawExpectedResult();
			// Without service data, the step is marked failed only when the ServiceConfig column
			// is blank as well.
			if (actionInput.getServiceData() == null) {
				if (TextUtils.hasBlank(servConfig)) {
					message = "ServiceConfig is missing.";
					catsLogger.debug("ServiceConfig column is empty . Please provide the data in empty column ");
					actionResult.setDoneFailed();
				}

			} else {
				// The datatype is derived from the service source value, or its default, read
				// against the service data.
				actionValue=CATSXmlAndJsonService.setJsonValueDataType(actionUtil.getServiceSourceValueOrDefault(actionInput),
						actionUtil.getServiceDataVO(actionInput));
				
				// Only a non-blank datatype is written to the expected-result variable. A blank
				// one is not stored, and the step still passes.
				if (!TextUtils.hasBlank(actionValue)) {
					actionUtil.setExpectedResult(actionValue, actionInput);
					message = "Datatype of json value and stored in "+ rawExpectedResult;					
				} else {
					message = "Datatype of json value is blank and stored in "+ rawExpectedResult;
				}
				actionResult.setDonePassed();
			}
			actionResult.setActualResult(message);
			// This report is built on every path without an exception: "Service Source:", the
			// source, "Output Data", then the value. actionValue stays "" when no lookup ran.
			String serviceResult = "Service Source:\n" + actionUtil.getServiceSourceValueOrDefault(actionInput)+"\n" +"Output Data"+"\n"+ 
					actionValue;
			actionResult.setServiceResult(serviceResult);
		}
		catch(Exception e)
		{
			// The failure code is the exception's simple class name, such as
			// "NullPointerException". No pass or fail status is set in this block.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error(
					new StringBuilder().append("Unable to perform action ").append(e.getMessage())
							.toString());
			catsLogger.debug(e.getMessage(),e);
			// On failure the report shows only the source, with no Output Data section.
			String serviceResult = "Service Source:\n" + actionUtil.getServiceSourceValueOrDefault(actionInput);
			actionResult.setServiceResult(serviceResult);

		}
		return actionResult;
	}

}

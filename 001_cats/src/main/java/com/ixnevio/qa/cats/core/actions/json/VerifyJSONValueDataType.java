/*
 * Runs one JSON test step that checks the data type of a JSON value against the step's expected
 * result. CATSXmlAndJsonService.verifyJSONValueDataTypes computes the actual type name. The step
 * passes only when that name matches the trimmed expected result, ignoring case. An exception
 * marks the step failed and uses the exception message as the actual result.
 */
package com.ixnevio.qa.cats.core.actions.json;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * VerifyJSONValueDataType.java
 * 
 * VerifyJSONValueDataType Class is responsible for verifying the data type of a JSON value against the expected result. 
 */public class VerifyJSONValueDataType extends Action {
	public VerifyJSONValueDataType(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}
	@Override
	public ActionResultVO execute() throws  Exception{
		catsLogger.debug("Inside VerifyJSONValueDataType Class");
		boolean serviceExecutionStatus = Boolean.FALSE;
		String message = null;
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = null;
		try{
			ActionInputVO actionInput=action.getActionInput();
			String getRawExpectedResult= actionUtil.getSetParamVariable(actionInput);
			String servConfig=actionUtil.getServiceConfigVariable(actionInput);
			// When there is no service data and ValueUtils.anyBlank flags the set-param or service
			// config value, the service is not called. In that case actionValue stays null.
			if(actionInput.getServiceData()==null && ValueUtils.anyBlank(getRawExpectedResult,servConfig)){

	    		catsLogger.info("Either ExpectedResult or ServiceSource column is empty . Please provide the data in empty column ");
	    	}else{
	    		actionValue =   CATSXmlAndJsonService.verifyJSONValueDataTypes(actionUtil.getServiceSourceValueOrDefault(actionInput),actionUtil.getServiceDataVO(actionInput));
	    	}
			// A null actionValue never equals the expected text here, so a skipped lookup fails
			// with "Actual Result is null". For example, an expected " String " matches an actual
			// "string".
			if(actionInput.getExpectedResult().trim().equalsIgnoreCase(actionValue)){
				serviceExecutionStatus = Boolean.TRUE;
				message = "Actual Result and Expected Result are same ";
			}else{
				message = "Actual Result is "+ actionValue ;
			}
		    String serviceResult  = "Service Source:\n" + actionUtil.getServiceSourceValueOrDefault(actionInput)+"\n" +"Output Data"+"\n" + actionValue ;
		    actionResult.setServiceResult(serviceResult);
		}catch(Exception e){
			// serviceExecutionStatus is still false at this point, so the block after the catch
			// marks the step failed. The exception's message becomes the actual result.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			message = e.getMessage();
			catsLogger.debug(e.getMessage(), e);
		}
		if(serviceExecutionStatus){
			actionResult.setPassed();
	    	catsLogger.info(message);
	    	actionResult.setActualResult(message);
		}else{
			actionResult.setFailed();
			actionResult.setActualResult(message);
			catsLogger.error(message);
		}
		return actionResult;
	}
}

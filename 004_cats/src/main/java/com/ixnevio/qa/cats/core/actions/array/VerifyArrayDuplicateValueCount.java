/*
 * Checks how often given values occur in the service source array. It records one sub-step per
 * "value=count" pair in the expected result. ArrayUtils.getSourceArray parses the source into
 * elements, and duplicateELementMap maps each element to its count. Each pair is then looked up in
 * that map. A missing source fails the whole action and adds no sub-steps.
 */
package com.ixnevio.qa.cats.core.actions.array;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.util.ArrayUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.SubStepResult;

import java.util.Map;

public class VerifyArrayDuplicateValueCount extends  Action{

	public VerifyArrayDuplicateValueCount(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil= new ActionUtility();
		try{
			ActionInputVO actionInput = action.getActionInput();
			String expectedResult =actionInput.getExpectedResult();
			// expected result holds "value=count" pairs separated by ';'
			String[] valueCountpair=expectedResult.trim().split("\\s*;\\s*");
			String sourceFile = actionUtil.getServiceSourceValue(actionInput);
			if(sourceFile!=null && !sourceFile.isEmpty()){
				String[] sourceArray=ArrayUtils.getSourceArray(sourceFile);
				Map<String ,Integer> map= ArrayUtils.duplicateELementMap(sourceArray);
				for(String valueAndCount:valueCountpair){
					// Each pair gets its own sub-step, so one wrong count fails only that
					// sub-step's entry.
					SubStepResult substep=actionResult.createSubStepResult(actionInput);
					substep.setExpectedResult(valueAndCount);
					// Splitting at the last '=' lets a value hold '=' itself, so "x=y=3" gives the
					// value "x=y" and the count "3". A pair with no '=' makes substring throw, and
					// the catch fails the action.
					String value= valueAndCount.substring(0,valueAndCount.lastIndexOf('='));
					String count=valueAndCount.substring(valueAndCount.lastIndexOf('=')+1);
					// The null check runs first because unboxing a missing entry would throw. A
					// value that is absent from the array fails the sub-step, and its actual count
					// is reported as null.
					if(map.get(value)!=null && map.get(value)==Integer.parseInt(count)){
						substep.setPassed();
					}
					else{
						substep.setFailed();
					}
					substep.setActualResult("Actual count is :"+map.get(value));
					actionResult.addSubstep(substep);
				}
			}
			else{
				actionResult.setFailed();
				actionResult.setActualResult("Service Source file is missing");
			}
			String serviceResult ="Source Array :\n"+ actionUtil.getServiceSourceValue(actionInput);
			actionResult.setServiceResult(serviceResult);
		}catch (Exception e)
		{
			// The failure code is the exception's simple class name.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action "+e.getMessage());
			catsLogger.debug(e.getMessage(), e);
			actionResult.setFailed();
			actionResult.setActualResult("Array operation failed");
		}


		return actionResult;
	}

}

/*
 * Copies an action's test data into the report wrapper held for the action's suite, where it is
 * set as that suite's expected condition. No page element is touched, so the snapshot is switched
 * off before anything else runs.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerationWrapper2;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Sets the expected condition of the suite's report to the action's test data.
 * 
 */
public class SetExpectedCondition extends Action {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(SetExpectedCondition.class);
	
	public SetExpectedCondition(ActionReportVO action) throws DriverNotInitializedException {
	super(action, true);
	}
	
	/**
     * {@inheritDoc}
     */
    @Override
    public ActionResultVO execute() throws Exception {
    
    		ActionResultVO actionResult = action.getActionResult();
    		ActionInputVO actionInput = action.getActionInput();
		String testData = actionInput.getTestData();
		try {
		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		// An empty test data string leaves the report unchanged and returns the result without
		// marking it passed. A null one raises an exception, which the catch below records as a
		// failure.
		if(!testData.isEmpty()){			
			System.out.println("suit name"+actionInput.getSuiteName()+"testdata"+testData);
			CATSReportGenerationWrapper2.getInstance(actionInput.getSuiteName()).setExpectedCondition(testData);
			actionResult.setDonePassed();
			}
		 } catch (Exception e) {
             actionResult.setFailureCode(e.getClass().getSimpleName());
             actionResult.setDoneFailed();
             catsLogger.debug(e.getMessage(), e);
         }
		return actionResult;
		}
	}

package com.ixnevio.qa.cats.core.customactions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.MobileDriver;
import io.appium.java_client.TouchAction;

/**
 * This class extends {@link Action} class and would perform Precise Tap on the
 * screen point given in the test data. This class can be invoked using TestData
 * Sheet in the following way. Action: PreciseTap TestData: x,y New Action
 * Design New action is created in the following way. 1. Create a package
 * "com.ixnevio.qa.cats.core.customactions". 2. Create a new class
 * "PreciseTap" which extends "Action.java". 3. Override the Execute Method and
 * write the steps you want to perform in the Action 4. Mention the Class name
 * to perform mentioned action (PreciseTap)
 */
public class PreciseTap extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(PreciseTap.class);

    /**
     * constructor
     * 
     * @param actionReportVO
     * @throws DriverNotInitializedException
     */
    public PreciseTap(ActionReportVO actionReportVO) throws DriverNotInitializedException {
        super(actionReportVO);
    }

    /**
     * execute method which overrides the action class
     * 
     * @return ActionResultVO
     * @throws Exception
     */
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        // Test data must be "x,y" with plain integers, e.g. "120,340" taps x=120, y=340. Spaces,
        // non-numbers or fewer than two parts throw here, and nothing in this method catches it,
        // so the exception leaves execute.
        String[] testData = action.getActionInput().getTestData().split(",");
        int x = Integer.parseInt(testData[0]);
        int y = Integer.parseInt(testData[1]);
        new TouchAction((MobileDriver) getMobileDriver()).tap(AppUtils.getPoint(x, y)).perform();

        catsLogger.info("Clicked on element");
        // The step is marked passed only after perform returns, since a failed tap throws first.
        actionResult.setPassed(true);
        return actionResult;
    }
}

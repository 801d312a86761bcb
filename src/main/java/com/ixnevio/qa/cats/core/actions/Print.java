package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

/**
 * (target)Print the values provided
 * (target)Pre-requisite: Details in one of the action fields
 * (target)Expected: The values will be printed by their respective names
 *
 */
public class Print extends Action implements IAction {

	/** the cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(Print.class);

	/**
	 * Parameterized constructor.
	 *
	 * @param action the action
	 * @throws DriverNotInitializedException
	 */
	public Print(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	/**
	 * Execute Print.
	 *
	 * @return the action result VO
	 * @throws Exception the exception
	 */
	public ActionResultVO execute() throws Exception {
		final ActionInputVO actionInput = action.getActionInput();
		// This updates the result held by the action report in place rather than a new object.
		ActionResultVO actionResult= action.getActionResult();
		actionResult.setActualResult("");
		String actualResult=null;
		try {
			//set ignore screenshot to true
			actionResult.setIgnoreSnapShot(Boolean.TRUE);

			// Each field goes on its own line, and every line except the last ends in ";". For
			// example, "TestDataRaw=a;\nTestData=a;\n...".
			String sep = ";\n";

			String testDataRaw = "TestDataRaw=" + actionInput.getRawTestData();
			String testData = "TestData=" + actionInput.getTestData();
			String expResRaw = "ExpResultRaw=" + actionInput.getRawExpectedResult();
			String expRes = "ExpResult=" + actionInput.getExpectedResult();

			actualResult = testDataRaw + sep + testData + sep + expResRaw + sep + expRes;
			catsLogger.info(testDataRaw);
			catsLogger.info(testData);
			catsLogger.info(expResRaw);
			catsLogger.info(expRes);

			// The locator lines come after the four data lines. A null locator throws at the next
			// line, so the result keeps only the data lines.
			LocatorVO eleLocator = actionInput.getEleLocator();

			String htmlId = "HtmlId=" + eleLocator.getHtmlId();
			String xPath =  "Xpath=" + eleLocator.getXpath();
			String className = "ClassName=" + eleLocator.getClassName();
			String dynamicProp = "DynamicProp=" + eleLocator.getDynamicProperty();

			actualResult = actualResult +sep + htmlId + sep + xPath+ sep + className+ sep + dynamicProp;
			catsLogger.info(htmlId);
			catsLogger.info(xPath);
			catsLogger.info(className);
			catsLogger.info(dynamicProp);

		} catch (Exception e) {
			// An exception records only its class name as the failure code. The action is still
			// done-passed, and the result keeps whatever was built before the exception.
			actionResult.setFailureCode(e.getClass().getSimpleName());
		}
		actionResult.setDonePassed();
		actionResult.setActualResult(actualResult);
		return actionResult;
	}

}

/*
 * Runs a user-supplied test method by reflection, taking the class from the package in the
 * custom.testcase.package property. It creates the class with its no-argument constructor, calls
 * setReport with the module name, then calls the named method with the driver. The result is
 * passed only if all of that completes without an exception.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.lang.reflect.Method;

import org.openqa.selenium.remote.RemoteWebDriver;

public class CallCustomTestCase extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(CallCustomTestCase.class);


	public CallCustomTestCase(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		String suitename = this.action.getModuleName();
		try {
			String testcase = this.action.getActionInput().getTestData();
			// With package custom.tests and test data Checkout.run, this loads
			// custom.tests.Checkout and calls run(driver). Test data without a dot throws
			// ArrayIndexOutOfBoundsException, and anything after a second dot is ignored.
			String[] name = testcase.split("\\.");
			String sCTP = PropertiesCache.get("custom.testcase.package");
			String classname = sCTP+"."+name[0];
			String method = name[1];
			Class<?> args[] = { RemoteWebDriver.class }; 
			Class<?> param[] = { String.class };


			Class<?> c =  Class.forName(classname);
			Object t = c.newInstance();
			// getDeclaredMethod finds only methods declared in that class itself, whose parameter
			// type is exactly RemoteWebDriver.
			Method m = c.getDeclaredMethod(method, args);
			Method p  =c.getDeclaredMethod("setReport", param);
			p.invoke(t,suitename);
			m.invoke(t, driver);

			actionResult.setActualResult("completed");
			actionResult.setPassed();


		} catch (Exception e) {
			// An exception thrown inside the custom method arrives wrapped in
			// InvocationTargetException, and that class name becomes the failure code.
			catsLogger.debug("Exception occurred: ", e);
			actionResult.setActualResult(e.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		}
		return actionResult;
	}
}

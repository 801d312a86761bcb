/*
 * Runs a tester-written Java test method by reflection and turns its outcome into an action
 * result. The test data names the class and method as "Class.method", and the class is looked up
 * in the package set by CUSTOM_TESTCASE_PACKAGE in CATSConfig.properties. The instance first gets
 * the module name through setReport and then gets the shared driver through the named method. If
 * the method returns without throwing, the action passes; any exception marks it failed.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Properties;

import org.openqa.selenium.remote.RemoteWebDriver;

public class CallCustomTestCase extends Action{

	private static CATSLogger catsLogger = CATSLogger.getInstance(CallCustomTestCase.class);

	public CallCustomTestCase(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		String suitename = action.getModuleName();
		try {
			String testcase = action.getActionInput().getTestData();
			// The dot is escaped because split takes a regex. For example,
			// "LoginTests.verifyLogin" gives class "LoginTests" and method "verifyLogin". Data
			// without a dot leaves name[1] out of range, and the catch below records that as a
			// failure.
			String[] name = testcase.split("\\.");
			Properties prop = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation+File.separator+
					"CATSConfig.properties");
			String sCTP = prop.getProperty("CUSTOM_TESTCASE_PACKAGE");
			// The class name is the configured package plus the first token, for example
			// "<package>.LoginTests".
			String classname = sCTP+"."+name[0];
			String method = name[1];
			Class<?> paramType = RemoteWebDriver.class;
			Class<?> paramType1 = String.class;
			Class<?> clazz  = Class.forName(classname);
			// newInstance needs a no-argument constructor that can be reached from here.
			Object testInstance = clazz.newInstance();
			// getDeclaredMethod only looks at methods declared on this class itself, not inherited
			// ones. The method must take exactly one RemoteWebDriver parameter.
			Method testMethod = clazz.getDeclaredMethod(method, paramType);
			Method setReportMethod= clazz.getDeclaredMethod("setReport", paramType1);
			// setReport runs before the test method so the instance knows its module name before
			// it starts.
			setReportMethod.invoke(testInstance,suitename);
			testMethod.invoke(testInstance, driver);

			actionResult.setActualResult("completed");
			actionResult.setPassed();
		} catch (Exception e) {		
			catsLogger.debug("Exception occurred: ", e);
			// The exception message becomes the actual result and its simple class name becomes
			// the failure code.
			actionResult.setActualResult(e.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		}
		return actionResult;

	}
}

/*
 * Turns an action name into a class by reflection, builds it with the action's report data and
 * runs it; it also saves error screenshots and service result text files under report folders. The
 * constructor loads CATSConfig.properties into prop, reads the base and custom package names, then
 * calls getCommand to find and build the action. execute only works after construction has set
 * action. takeErrorSnapshot reads HTML_REPORT_PATH from prop, so it also depends on the
 * constructor having loaded that file.
 */
package com.ixnevio.qa.cats.core.actions.base;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.e2j.exception.ActionNotFoundException;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerationWrapper2;
import com.ixnevio.qa.cats.core.framework.ActionRegistry;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.OsUtils;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.remote.Augmenter;
import org.openqa.selenium.remote.RemoteWebDriver;

public class ActionHelper {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(ActionHelper.class);
	/**
	 * Set once by getCommand. It stays null when the properties could not be read, when lookup
	 * fails with anything other than ClassNotFoundException, or when the action's constructor
	 * fails; execute then wraps the resulting NullPointerException in CATSBaseException.
	 */
	private IAction action;
	private Properties prop;
	/**
	 * Loaded from CATSReport.properties by both file-writing methods; getServiceResultFilePath
	 * takes its HTML_REPORT_PATH from here.
	 */
	private Properties prop2;
	private String baseActionsPackage;
	private String customActionsPackage;

	/**
	 * A null act is only logged and is still passed to the action's constructor. If the config
	 * file is missing or unreadable, the error is logged, getCommand never runs and action stays
	 * null.
	 */
	public ActionHelper(ActionReportVO act, String actionName) throws ActionNotFoundException, DriverNotInitializedException {
		try {
			if (act == null) {
				catsLogger.debug("AH001: action is null");
			}
			prop = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation + File.separator
					+ "CATSConfig.properties");
			baseActionsPackage = prop.getProperty("BASE_ACTION_PACKAGE");
			customActionsPackage = prop
					.getProperty("CUSTOM_ACTION_PACKAGE");
			getCommand(act, actionName);
		} catch (FileNotFoundException f) {
			catsLogger
					.info("FileNotFoundException: Cannot find CATSConfig.properties");
			catsLogger.debug("Exception Occured: ", f);
		} catch (IOException e) {
			catsLogger
					.info("IOException: Cannot read CATSConfig.properties");
			catsLogger.debug("Exception Occured: ", e);
		}
	}

	@SuppressWarnings({ "rawtypes" })
	private void getCommand(ActionReportVO act, String actionName) throws ActionNotFoundException, DriverNotInitializedException {
		Constructor reflectConstructor = null;
		try {
			String classname = customActionsPackage + "."
					+ actionName;
			reflectConstructor = Class.forName(classname).getConstructor(
					new Class[] { ActionReportVO.class });
		} catch (ClassNotFoundException e) {
			String classname = getFQCN(baseActionsPackage, actionName);
			try {
				reflectConstructor = Class.forName(classname).getConstructor(
						new Class[] { ActionReportVO.class });
			}catch (ClassNotFoundException e1) {
				throw new ActionNotFoundException(e1,classname);
			} catch (Exception e1) {
				catsLogger.error(e1.getMessage());
			}
		} catch (Exception e) {
			catsLogger.error(e.getMessage());
		}
		action = null;
		try {
			if(reflectConstructor!=null)
			action = (IAction) reflectConstructor
					.newInstance(new Object[] { act });
		} catch (InstantiationException | IllegalAccessException | IllegalArgumentException e) {
			catsLogger.debug("Exception Occured: ", e);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof DriverNotInitializedException){
				throw (DriverNotInitializedException) e.getCause();
			}else{
				catsLogger.debug("Exception Occured: ", e);
			}
		}
	}

	/**
	 * Uses ActionRegistry's mapped name when it is not blank, otherwise the raw name. For example,
	 * package "a.b" with name "Click" and no mapping gives "a.b.Click".
	 */
	private String getFQCN(String packageName, String actionName) {
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.hasBlank(new String[] { ActionRegistry.resolveAction(actionName) }))
			sb.append(packageName).append(".")
					.append(ActionRegistry.resolveAction(actionName));
		else
			sb.append(packageName).append(".").append(actionName);
		return sb.toString();
	}

	/**
	 * Any exception from the action is rethrown as CATSBaseException carrying only its toString
	 * text, so the original stack trace is not chained.
	 */
	public ActionResultVO execute() throws Exception {
		ActionResultVO result = null;
		try {
			result = action.execute();
		} catch (Exception e) {
			throw new CATSBaseException(e.toString());
		}
		return result;
	}

	/**
	 * Colons in Date.toString() are replaced so the value can go in file names; "10:15:30" becomes
	 * "10-15-30". Returns null only if an exception is caught.
	 */
	public String getTimeStampValue(){
		String systime = null;
		try {
			Calendar cal = Calendar.getInstance();
			Date time = cal.getTime();
			String timestamp = time.toString();
			systime = timestamp.replace(":", "-");
		} catch (Exception e) {
			catsLogger.error("Exception Occured: ", e);
		}	
		return systime;
	}

	/**
	 * Returns the path relative to the report folder (Images/date/module/test
	 * case/name_time_random.png) so reports can link to it, or null when the suite has no driver.
	 * The random suffix keeps two shots taken in the same second apart. Capture and copy failures
	 * are only logged, so the returned path may name a file that was never written.
	 */
	public String takeErrorSnapshot(ActionReportVO action) {
		DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
		DateFormat dateFormat2 = new SimpleDateFormat("HH_mm_ss");
		Date date = new Date();
		String screenShotPath = null; 
		RemoteWebDriver driver = CATSReportGenerationWrapper2.getInstance(action
				.getActionInput().getSuiteName()).driver;
		String fileSeperator = OsUtils.getFileSeparator();
		String getRandomNumber = Double.toString(Math.random());
		String tempPath = "Images" + fileSeperator + dateFormat.format(date)
				+ fileSeperator + action.getModuleName() + fileSeperator
				+ action.getTestCaseId() + fileSeperator + action.getName()+"_"
								+ dateFormat2.format(date) + "_"
								+ getRandomNumber + ".png";
		catsLogger.info("Temp screenshot path :"+tempPath);
		try {
			prop2 = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation + File.separator
					+ "CATSReport.properties");

			// BDD runs put the image under the cucumber report folder. Other runs use
			// HTML_REPORT_PATH from prop, not from the just-loaded prop2.
			if(CATSGlobal.flgBddExecution){
				screenShotPath = "../output/BDDReport/cucumber-html-reports"
						+ "/"+fileSeperator+tempPath;
			} else
			screenShotPath = prop.getProperty("HTML_REPORT_PATH")
					+ fileSeperator
					+ tempPath;
		} catch (IOException e1) {
			catsLogger.error("Exception occured: ",e1);
		}
		try {
			if (driver != null) {
				// A driver whose class name contains "remote" is first augmented so it gains the
				// TakesScreenshot capability before the cast.
				if (driver.getClass().toString().contains("remote")) {
					File scrFile = ((TakesScreenshot) new Augmenter()
							.augment(driver))
							.getScreenshotAs(OutputType.FILE);
					FileUtils.copyFile(scrFile, new File(screenShotPath));
				} else {
					File scrFile = ((TakesScreenshot) driver)
							.getScreenshotAs(OutputType.FILE);
					FileUtils.copyFile(scrFile, new File(screenShotPath));
				}
			} else
				tempPath = null;
		} catch (IOException e) {
			catsLogger
					.error("Unable to Capture; Please provide SCREENSHOT_PATH config "
							+ e.getMessage());
			catsLogger.debug("Exception Occured: ", e);
		} catch (Exception e) {
			catsLogger.debug("Exception Occured: ", e);
		}
		return tempPath;
	}
	
	/**
	 * Writes processValue, using the platform default charset, to
	 * HTML_REPORT_PATH/TXT/date/module/test case/name_time_random.txt and returns the absolute
	 * path, or null on any I/O failure. It is synchronized on this helper, which also serialises
	 * the writes to prop2.
	 */
	public synchronized String getServiceResultFilePath(ActionReportVO action, String processValue){
		DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
		DateFormat dateFormat2 = new SimpleDateFormat("HH_mm_ss");
		String getRandomNumber = Double.toString(Math.random());
		Date date = new Date();
		String tempFileName = action.getName() + "_"
				+ dateFormat2.format(date) + "_"
				+ getRandomNumber + ".txt";
		try {
			prop2 = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation + File.separator
					+ "CATSReport.properties");

			Path pathTxtFileDir = Paths.get(prop2.getProperty("HTML_REPORT_PATH"), "TXT",
					dateFormat.format(date), action.getModuleName(),
					action.getTestCaseId());

			// Canonicalising resolves relative and ".." segments before the directories are
			// created.
			pathTxtFileDir = Paths.get(pathTxtFileDir.toFile().getCanonicalPath());
			if (!(pathTxtFileDir.toFile().exists())) {
				Files.createDirectories(pathTxtFileDir);
			}
			Path pathTxtFile = Paths.get(pathTxtFileDir.toAbsolutePath().toString(), tempFileName);
			Files.write(pathTxtFile, processValue.getBytes());
			return pathTxtFile.toAbsolutePath().toString();
		} catch (IOException e1) {
			catsLogger.error("Exception occured: ",e1);
			return null;
		}
	}
}

/*
 * Maps each test-step phrase onto one call of dynInstance.executeTestStep and returns the boolean
 * that catsAssertion derives from the status string that call returns. Each call passes a readable
 * description, a keyword such as "AppClick" or "ftpUpload", a target and six further values. The
 * target is "Service" for file, FTP and page-source steps, "Custom" for steps with no element, and
 * the caller's objectReference for element steps. Slots a step does not need are filled from the
 * string fields, which are declared empty and not assigned by any method here; steps with more
 * inputs put them in those slots instead. The only shared state a method changes is
 * dynInstance.serviceData, which the getFile pair sets for one step and then clears.
 */
package com.ixnevio.qa.cats.core.framework;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

// Action methods that run a named test step through dynInstance and return the pass or fail
// result via catsAssertion.
public class CucumberActionMap {
	/**
	 * Every action method calls through this object. The getFile overloads also write its
	 * serviceData field, so all callers sharing this instance see that value.
	 */
	private DynamicInstTestcaseClassExtend dynInstance;
	/**
	 * Fills the fourth (test-data) slot when a step has no input of its own. The no-argument
	 * overloads pass it where their one-argument twins pass position, percentage or direction.
	 */
	private String testData = "";
	/**
	 * Fills the fifth (expected-result) slot. Verify overloads that take expected pass it here
	 * instead, and several steps put another input in this slot, such as remoteDataFile in
	 * ftpUpload.
	 */
	private String expResult = "";
	/**
	 * Sixth argument of every executeTestStep call in this class; no method replaces it with an
	 * input of its own.
	 */
	private String exitFlag = "";
	/**
	 * Seventh argument. The FTP permission steps, ftpUpload and getFile put their local file, step
	 * variable or name in this slot instead.
	 */
	private String svcConfig = "";
	/**
	 * Eighth argument, passed unchanged by every executeTestStep call here.
	 */
	private String controlFlow = "";
	/**
	 * Ninth argument. ioFindAndReplace is the only method here that puts something else in this
	 * slot, its replacement string.
	 */
	private String servSource = "";


	/**
	 * Runs the "ftpHasFileWritePermission" service step with remoteFileToFTPServer as test data;
	 * localFileFromFTPServer goes in the seventh slot rather than beside it. The three folder
	 * checks below use the same layout and differ only in keyword and description.
	 */
	public boolean ftpHasFileWritePermission(String remoteFileToFTPServer,String localFileFromFTPServer) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file has write permission",
				"ftpHasFileWritePermission", "Service", remoteFileToFTPServer, expResult, exitFlag, localFileFromFTPServer,
				controlFlow, servSource);
		// Each method except the ServiceDataVO overload of getFile ends this way, so the boolean
		// comes from catsAssertion and not from this class.
		return catsAssertion(executionStatus);
	}

	/**
	 * Same argument layout as the file write check, with the execute-permission keyword.
	 */
	public boolean ftpHasFolderExecutePermission(String remoteFileToFTPServer,String localFileFromFTPServer) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has execute permission",
				"ftpHasFolderExecutePermission", "Service", remoteFileToFTPServer, expResult, exitFlag, localFileFromFTPServer,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same argument layout as the file write check, with the folder read keyword.
	 */
	public boolean ftpHasFolderReadPermission(String remoteFileToFTPServer,String localFileFromFTPServer) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has read permission",
				"ftpHasFolderReadPermission", "Service", remoteFileToFTPServer, expResult, exitFlag, localFileFromFTPServer,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same argument layout as the file write check, with the folder write keyword.
	 */
	public boolean ftpHasFolderWritePermission(String remoteFileToFTPServer,String localFileFromFTPServer) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has write permission",
				"ftpHasFolderWritePermission", "Service", remoteFileToFTPServer, expResult, exitFlag, localFileFromFTPServer,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * localDataFile is the test data, remoteDataFile takes the expected-result slot and
	 * stepVariable the seventh slot, so they reach executeTestStep in the fourth, fifth and
	 * seventh positions.
	 */
	public boolean ftpUpload(String localDataFile, String remoteDataFile, String stepVariable) {
		String executionStatus = dynInstance.executeTestStep("Upload the file to FTP", "ftpUpload",
				"Service", localDataFile, remoteDataFile, exitFlag, stepVariable, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Runs the "GetFile" service step with displayName in the expected-result slot and name in the
	 * seventh slot, then clears dynInstance.serviceData, so a ServiceDataVO set for this step does
	 * not remain for the next one.
	 */
	public boolean getFile(String displayName, String name) {
		String executionStatus = dynInstance.executeTestStep("GetFile", "GetFile",
				"Service", testData, displayName, exitFlag, name, controlFlow, servSource);
		// Cleared after the step and before the assertion, on every call, including direct calls
		// that never set serviceData. An exception from executeTestStep skips this line and leaves
		// serviceData as it was.
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}


	/**
	 * Sets dynInstance.serviceData to filePath, then delegates with attachment as displayName and
	 * an empty name. For example getFile("report", vo) runs GetFile with displayName "report",
	 * name "" and serviceData vo.
	 */
	public boolean getFile(String attachment, ServiceDataVO filePath) {
		dynInstance.serviceData = filePath;
		// The order matters: serviceData is set before this call and reset inside it, so the value
		// holds only while this one step runs.
		return getFile(attachment,"");
	}


	/**
	 * name goes in the test-data slot and not as a target; the target is the fixed "Service".
	 */
	public boolean getPageSource(String name) {
		String executionStatus = dynInstance.executeTestStep("GetPageSource",
				"GetPageSource", "Service", name, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}


	/**
	 * Runs a "Custom" step with linkReference as test data and stepVariable in the expected-result
	 * slot, the same position ftpUpload uses for its remote file.
	 */
	public boolean getRandomMailId(String linkReference, String stepVariable) {
		String executionStatus = dynInstance.executeTestStep("Get the random mail id", "GetRandomMailId", "Custom", linkReference,
				stepVariable, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * objectReference is both the step target and part of the description, so "menu" gives "Hover
	 * on menu". Test data and expected result come from the fields.
	 */
	public boolean hover(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Hover on " + objectReference, "Hover", objectReference, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as hover, with the "HoverJS" keyword and a description beginning "Mouse hover on
	 * the ".
	 */
	public boolean hoverJS(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Mouse hover on the " + objectReference, "HoverJS", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * linkText goes in the test-data slot. The description joins both inputs, so "menu" and
	 * "Logout" give "Hover on menu then Click on Sub-Item Logout".
	 */
	public boolean hoverNClickSubItem(String objectReference, String linkText) {
		String executionStatus = dynInstance.executeTestStep("Hover on " + objectReference + " then Click on Sub-Item " + linkText, "HoverNClickSubItem", objectReference,
				linkText, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The expected image reference goes in the test-data slot, while the expected-result slot
	 * still receives the expResult field.
	 */
	public boolean imageComparison(String expected) {
		String executionStatus = dynInstance.executeTestStep("Compare image with " + expected, "ImageComparison", "Custom",
				expected, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}


	/**
	 * value is passed as the given string in the test-data slot; this method neither parses nor
	 * checks it.
	 */
	public boolean implicitWait(String value) {
		String executionStatus = dynInstance.executeTestStep("Wait implicitly for " + value, "ImplicitWait", "Custom",
				value, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * fileName is both the test data and the tail of the description, so "a.txt" gives "Check the
	 * file exist at a.txt".
	 */
	public boolean ioCheckFileExists(String fileName) {
		String executionStatus = dynInstance.executeTestStep("Check the file exist at " + fileName,
				"ioCheckFileExists", "Service", fileName, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as the file check, with localPath as test data and in the description.
	 */
	public boolean ioCheckFolderExists(String localPath) {
		String executionStatus = dynInstance.executeTestStep("Check the folder exist at " + localPath,
				"ioCheckFolderExists", "Service", localPath, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * pathToFile is the test data, strToFind takes the expected-result slot and replaceStr the
	 * last slot, where every other method passes servSource. The description names only the path,
	 * so "a.txt" gives "Find a.txt and replace with expected".
	 */
	public boolean ioFindAndReplace(String pathToFile,String strToFind ,String replaceStr) {
		String executionStatus = dynInstance.executeTestStep("Find " + pathToFile + " and replace with expected",
				"ioFindAndReplace", "Service", pathToFile, strToFind, exitFlag, svcConfig, controlFlow,
				replaceStr);
		return catsAssertion(executionStatus);
	}
	/**
	 * appBundle is the test data of a "Custom" step and is appended to the description.
	 */
	public boolean appActivate(String appBundle) {
		String executionStatus = dynInstance.executeTestStep("Activate the app whose package/bundle id maching with " + appBundle, "AppActivate", "Custom", appBundle, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}


	/**
	 * Element steps such as this one pass objectReference as the target and take their test data
	 * from the testData field.
	 */
	public boolean appClear(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Clear the value from the field", "AppClear", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appClick(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Click on the element", "AppClick", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This and the other no-argument app steps (appLaunch, appQuit, appRemove, appReset,
	 * appTerminate) run a "Custom" step built only from the fields.
	 */
	public boolean appClose() {
		String executionStatus = dynInstance.executeTestStep("Close the app", "AppClose", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Passes testData where the overload below passes position. Both use the
	 * "AppDoubleTapOnElement" keyword and differ only in that slot and in the description.
	 */
	public boolean appDoubleTapOnElement(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Double tap on the element center point", "AppDoubleTapOnElement", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * position goes in the test-data slot and ends the description, so "top" gives "Double tap on
	 * the element at top".
	 */
	public boolean appDoubleTapOnElement(String objectReference, String position) {
		String executionStatus = dynInstance.executeTestStep("Double tap on the element at " + position, "AppDoubleTapOnElement", objectReference, position, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Screen steps use "Custom" as the target, since there is no element to reference.
	 */
	public boolean appDoubleTapOnScreen() {
		String executionStatus = dynInstance.executeTestStep("Double tap on the center of the screen", "AppDoubleTapOnScreen", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * position replaces testData in the fourth slot, matching the element variant's layout.
	 */
	public boolean appDoubleTapOnScreen(String position) {
		String executionStatus = dynInstance.executeTestStep("Double tap on the screen at " + position, "AppDoubleTapOnScreen", "Custom", position, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * appName is the test data and testScope takes the expected-result slot.
	 */
	public boolean appInstall(String appName, String testScope) {
		String executionStatus = dynInstance.executeTestStep("Install the app mentioned in the configuration", "AppInstall", "Custom", appName, testScope, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appLaunch() {
		String executionStatus = dynInstance.executeTestStep("Launch the app mentioned in the configuration", "AppLaunch", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Long-press, press and tap steps below follow the double-tap pattern: an element or "Custom"
	 * target, with position, when given, in the test-data slot.
	 */
	public boolean appLongPressOnElement(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Perform longpress on the element", "AppLongPressOnElement", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * position goes in the fourth slot instead of testData, and into the description.
	 */
	public boolean appLongPressOnElement(String objectReference, String position) {
		String executionStatus = dynInstance.executeTestStep("Perform longpress on the element at " + position, "AppLongPressOnElement", objectReference, position, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appLongPressOnScreen() {
		String executionStatus = dynInstance.executeTestStep("Perform longpress on the center of the screen", "AppLongPressOnScreen", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The screen variant takes position as test data under a "Custom" target.
	 */
	public boolean appLongPressOnScreen(String position) {
		String executionStatus = dynInstance.executeTestStep("Perform longpress on the screen at " + position, "AppLongPressOnScreen", "Custom", position, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appPressOnElement(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Perform press on the element", "AppPressOnElement", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as the long-press overload with position, under the "AppPressOnElement" keyword.
	 */
	public boolean appPressOnElement(String objectReference, String position) {
		String executionStatus = dynInstance.executeTestStep("Perform press on the element at " + position, "AppPressOnElement", objectReference, position, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appPressOnScreen() {
		String executionStatus = dynInstance.executeTestStep("Perform press on the center of the screen", "AppPressOnScreen", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * position replaces testData; the target stays "Custom".
	 */
	public boolean appPressOnScreen(String position) {
		String executionStatus = dynInstance.executeTestStep("Perform press on the screen at " + position, "AppPressOnScreen", "Custom", position, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appQuit() {
		String executionStatus = dynInstance.executeTestStep("Quit the session", "AppQuit", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appRemove() {
		String executionStatus = dynInstance.executeTestStep("Remove the app mentioned in the configuration", "AppRemove", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appReset() {
		String executionStatus = dynInstance.executeTestStep("Reset the app session", "AppReset", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * inputText is both the test data and part of the description, so "abc" gives "Enter data abc
	 * using send keys".
	 */
	public boolean appSendKeys(String objectReference, String inputText) {
		String executionStatus = dynInstance.executeTestStep("Enter data " + inputText + " using send keys", "AppSendKeys", objectReference, inputText, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * stepVariable fills the test-data slot and attr the expected-result slot. With attr "text"
	 * and stepVariable "v1" the description reads "Store the text value in v1".
	 */
	public boolean appSetAttributeVariable(String objectReference, String stepVariable, String attr) {
		String executionStatus = dynInstance.executeTestStep("Store the " + attr + " value in " + stepVariable, "AppSetAttributeVariable", objectReference, stepVariable, attr, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * stepVariable is the test data; the expected-result slot keeps the expResult field.
	 */
	public boolean appSetVariable(String objectReference, String stepVariable) {
		String executionStatus = dynInstance.executeTestStep("Store the value in " + stepVariable, "AppSetVariable", objectReference, stepVariable, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appSubmit(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Submit the form", "AppSubmit", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The no-argument swipe passes testData where the overload below passes percentage.
	 */
	public boolean appSwipeDown() {
		String executionStatus = dynInstance.executeTestStep("Perform swipe down", "AppSwipeDown", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * percentage is passed as given and is not range-checked here; "30" yields "Perform swipe down
	 * by 30 percentage".
	 */
	public boolean appSwipeDown(String percentage) {
		String executionStatus = dynInstance.executeTestStep("Perform swipe down by " + percentage + " percentage", "AppSwipeDown", "Custom", percentage, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appSwipeLeft() {
		String executionStatus = dynInstance.executeTestStep("Perform swipe left", "AppSwipeLeft", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as the swipe-down overload with percentage, under the "AppSwipeLeft" keyword.
	 */
	public boolean appSwipeLeft(String percentage) {
		String executionStatus = dynInstance.executeTestStep("Perform swipe left by " + percentage + " percentage", "AppSwipeLeft", "Custom", percentage, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appSwipeRight() {
		String executionStatus = dynInstance.executeTestStep("Perform swipe right", "AppSwipeRight", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as the swipe-down overload with percentage, under the "AppSwipeRight" keyword.
	 */
	public boolean appSwipeRight(String percentage) {
		String executionStatus = dynInstance.executeTestStep("Perform swipe right by " + percentage + " percentage", "AppSwipeRight", "Custom", percentage, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appSwipeUp() {
		String executionStatus = dynInstance.executeTestStep("Perform swipe up", "AppSwipeUp", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as the swipe-down overload with percentage, under the "AppSwipeUp" keyword.
	 */
	public boolean appSwipeUp(String percentage) {
		String executionStatus = dynInstance.executeTestStep("Perform swipe up by " + percentage + " percentage", "AppSwipeUp", "Custom", percentage, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The no-argument form passes testData where the overload below passes direction.
	 */
	public boolean appSwitchOrientation() {
		String executionStatus = dynInstance.executeTestStep("Rotate the screen", "AppSwitchOrientation", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * direction is the test data and ends the description, so "landscape" gives "Rotate the screen
	 * to landscape".
	 */
	public boolean appSwitchOrientation(String direction) {
		String executionStatus = dynInstance.executeTestStep("Rotate the screen to " + direction, "AppSwitchOrientation", "Custom", direction, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appTapOnElement(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Tap on the element center point", "AppTapOnElement", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * position replaces testData in the fourth slot, as in the other element-gesture overloads.
	 */
	public boolean appTapOnElement(String objectReference, String position) {
		String executionStatus = dynInstance.executeTestStep("Tap on the element at " + position, "AppTapOnElement", objectReference, position, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appTapOnScreen() {
		String executionStatus = dynInstance.executeTestStep("Tap on the center of the screen", "AppTapOnScreen", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The screen tap with position puts it in the test-data slot under a "Custom" target.
	 */
	public boolean appTapOnScreen(String position) {
		String executionStatus = dynInstance.executeTestStep("Tap on the screen at " + position, "AppTapOnScreen", "Custom", position, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appTerminate() {
		String executionStatus = dynInstance.executeTestStep("Terminate the app", "AppTerminate", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appVerifyappInstalled() {
		String executionStatus = dynInstance.executeTestStep("Verify app is installed", "AppVerifyAppInstalled", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * expected replaces expResult in the fifth slot, while the test-data slot keeps the testData
	 * field.
	 */
	public boolean appVerifyAppState(String expected) {
		String executionStatus = dynInstance.executeTestStep("Verify app state is " + expected, "AppVerifyAppState", "Custom", testData, expected, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * attr is passed as test data and expected in the expected-result slot, so the element target,
	 * attribute name and expected value fill the third to fifth positions.
	 */
	public boolean appVerifyAttribute(String objectReference, String attr, String expected) {
		String executionStatus = dynInstance.executeTestStep("Verify app " + attr + " value is as expected", "AppVerifyAttribute", objectReference, attr, expected,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The expected-result slot takes the expResult field; the overload below passes expected there
	 * instead.
	 */
	public boolean appVerifyDeviceLockStatus() {
		String executionStatus = dynInstance.executeTestStep("Verify app is not locked", "AppVerifyDeviceLockStatus", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * expected goes in the expected-result slot, with testData still in the fourth.
	 */
	public boolean appVerifyDeviceLockStatus(String expected) {
		String executionStatus = dynInstance.executeTestStep("Verify app is locked status is " + expected, "AppVerifyDeviceLockStatus", "Custom", testData, expected,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appVerifyIsBrowser() {
		String executionStatus = dynInstance.executeTestStep("Verify app is a browser", "AppVerifyIsBrowser", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Element verify steps without an expected value leave the expected-result slot to the
	 * expResult field.
	 */
	public boolean appVerifyIsDisplayed(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Verify element is displayed", "AppVerifyIsDisplayed", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * expected replaces expResult in the fifth slot; the target stays objectReference.
	 */
	public boolean appVerifyIsDisplayed(String objectReference, String expected) {
		String executionStatus = dynInstance.executeTestStep("Verify element is display status is " + expected, "AppVerifyIsDisplayed", objectReference, testData, expected,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as the one-argument displayed check, under the "AppVerifyIsEnabled" keyword.
	 */
	public boolean appVerifyIsEnabled(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Verify element is enabled", "AppVerifyIsEnabled", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * expected goes in the expected-result slot, as in the displayed overload.
	 */
	public boolean appVerifyIsEnabled(String objectReference, String expected) {
		String executionStatus = dynInstance.executeTestStep("Verify element is display status is " + expected, "AppVerifyIsEnabled", objectReference, testData, expected,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as the one-argument displayed check, under the "AppVerifyIsSelected" keyword.
	 */
	public boolean appVerifyIsSelected(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Verify element is selected", "AppVerifyIsSelected", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * expected goes in the expected-result slot, as in the displayed overload.
	 */
	public boolean appVerifyIsSelected(String objectReference, String expected) {
		String executionStatus = dynInstance.executeTestStep("Verify element is display status is " + expected, "AppVerifyIsSelected", objectReference, testData, expected,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

}

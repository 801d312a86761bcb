package com.ixnevio.qa.cats.core.framework;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;

import org.openqa.selenium.By;

/**
 * Defines cucumber actions
 */
public class CucumberActionMap {

	/**
	 * No shown code assigns dynInstance. A subclass or caller must set it before any action method
	 * is called, or the first call throws NullPointerException.
	 */
	protected DynamicInstTestcaseClassExtend dynInstance;
	/**
	 * These fields start as empty strings and no shown method reassigns them. Every step therefore
	 * sends "" for any value the method does not take as a parameter.
	 */
	private String testData = "";
	private String expResult = "";
	/**
	 * exitFlag, svcConfig, controlFlow and servSource are never parameters here, so every step in
	 * this class goes out with all four empty.
	 */
	private String exitFlag = "";
	private String svcConfig = "";
	private String controlFlow = "";
	private String servSource = "";

	/**
	 * Both parameters shadow the fields of the same name. The caller's values, not the empty
	 * fields, reach executeTestStep.
	 */
	public boolean appInstall(String testData, String expResult) {

		var objectReference = "Install the app mentioned in the configuration";
		var stepCommand = "APPINSTALL";
		var objectTypeName = "Custom";

		// The arguments go in this order: description, command, object reference or type, test
		// data, expected result, then the four fixed fields. Actions with no element target put
		// "Custom" in the third slot instead of an element reference.
		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		// The step's status goes to catsAssertion, and its result is what this method returns.
		// Every action method in this class ends the same way.
		return catsAssertion(executionStatus);
	}

	/**
	 * With no parameters, testData and expResult come from the empty fields, so the step carries
	 * no data and no expected result.
	 */
	public boolean appLaunch() {

		var objectReference = "Launch the app mentioned in the configuration";
		var stepCommand = "APPLAUNCH";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * The first argument is a fixed description. The caller's objectReference goes in the third
	 * slot, where the screen-level actions put "Custom".
	 */
	public boolean appLongPressOnElement(String objectReference) {

		var stepCommand = "APPLONGPRESSONELEMENT";

		var executionStatus = dynInstance.executeTestStep("Perform longpress on the element", stepCommand,
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appLongPressOnElement(String objectReference, String testData) {

		var stepCommand = "APPLONGPRESSONELEMENT";

		// The description embeds testData by string concatenation. A null testData shows as "null"
		// in the text, while null itself is passed on as the data argument.
		var executionStatus = dynInstance.executeTestStep("Perform longpress on the element at " + testData,
				stepCommand, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appLongPressOnScreen() {

		var objectReference = "Perform longpress on the center of the screen";
		var stepCommand = "APPLONGPRESSONSCREEN";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * The no-argument appLongPressOnScreen sends empty test data and describes the screen center.
	 * This overload passes the caller's testData as the position.
	 */
	public boolean appLongPressOnScreen(String testData) {

		var stepCommand = "APPLONGPRESSONSCREEN";

		var executionStatus = dynInstance.executeTestStep("Perform longpress on the screen at " + testData, stepCommand,
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appPressOnElement(String objectReference) {

		var stepCommand = "APPPRESSONELEMENT";

		var executionStatus = dynInstance.executeTestStep("Perform press on the element", stepCommand, objectReference,
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appPressOnElement(String objectReference, String testData) {

		var stepCommand = "APPPRESSONELEMENT";

		var executionStatus = dynInstance.executeTestStep("Perform press on the element at " + testData, stepCommand,
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appPressOnScreen() {

		var objectReference = "Perform press on the center of the screen";
		var stepCommand = "APPPRESSONSCREEN";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appPressOnScreen(String testData) {

		var stepCommand = "APPPRESSONSCREEN";

		var executionStatus = dynInstance.executeTestStep("Perform press on the screen at " + testData, stepCommand,
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appQuit() {

		var objectReference = "Quit the session";
		var stepCommand = "APPQUIT";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appRemove() {

		var objectReference = "Remove the app mentioned in the configuration";
		var stepCommand = "APPREMOVE";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appReset() {

		var objectReference = "Reset the app session";
		var stepCommand = "APPRESET";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSendKeys(String objectReference, String testData) {

		var stepCommand = "APPSENDKEYS";

		// The entered data appears in both the description and the test-data slot. Any value given
		// here shows up verbatim in the step description.
		var executionStatus = dynInstance.executeTestStep("Enter data " + testData + " using send keys", stepCommand,
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSetAttributeVariable(String objectReference, String testData, String expResult) {

		var stepCommand = "APPSETATTRIBUTEVARIABLE";

		// The caller supplies all three of objectReference, testData and expResult, so none of the
		// empty fields is used for them. The description names expResult as the value and testData
		// as the place it is stored.
		var executionStatus = dynInstance.executeTestStep("Store the " + expResult + " value in " + testData,
				stepCommand, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSetVariable(String objectReference, String testData) {

		var stepCommand = "APPSETVARIABLE";

		var executionStatus = dynInstance.executeTestStep("Store the value in " + testData, stepCommand,
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSubmit(String objectReference) {

		var stepCommand = "APPSUBMIT";

		var executionStatus = dynInstance.executeTestStep("Submit the form", stepCommand, objectReference, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSwipeDown() {

		var objectReference = "Perform swipe down";
		var stepCommand = "APPSWIPEDOWN";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * The description treats testData as a percentage. The no-argument appSwipeDown sends empty
	 * test data instead.
	 */
	public boolean appSwipeDown(String testData) {

		var stepCommand = "APPSWIPEDOWN";

		var executionStatus = dynInstance.executeTestStep("Perform swipe down by " + testData + " percentage",
				stepCommand, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSwipeLeft() {

		var objectReference = "Perform swipe left";
		var stepCommand = "APPSWIPELEFT";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSwipeLeft(String testData) {

		var stepCommand = "APPSWIPELEFT";

		var executionStatus = dynInstance.executeTestStep("Perform swipe left by " + testData + " percentage",
				stepCommand, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSwipeRight() {

		var objectReference = "Perform swipe right";
		var stepCommand = "APPSWIPERIGHT";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSwipeRight(String testData) {

		var stepCommand = "APPSWIPERIGHT";

		var executionStatus = dynInstance.executeTestStep("Perform swipe right by " + testData + " percentage",
				stepCommand, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSwipeUp() {

		var objectReference = "Perform swipe up";
		var stepCommand = "APPSWIPEUP";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSwipeUp(String testData) {

		var stepCommand = "APPSWIPEUP";

		var executionStatus = dynInstance.executeTestStep("Perform swipe up by " + testData + " percentage",
				stepCommand, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSwitchOrientation() {

		var objectReference = "Rotate the screen";
		var stepCommand = "APPSWITCHORIENTATION";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSwitchOrientation(String testData) {

		var stepCommand = "APPSWITCHORIENTATION";

		// Without testData the plain appSwitchOrientation is used, which sends empty test data.
		// Here the caller's value is passed as the target orientation.
		var executionStatus = dynInstance.executeTestStep("Rotate the screen to " + testData, stepCommand, "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appTapOnElement(String objectReference) {

		var stepCommand = "APPTAPONELEMENT";

		var executionStatus = dynInstance.executeTestStep("Tap on the element center point", stepCommand,
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appTapOnElement(String objectReference, String testData) {

		var stepCommand = "APPTAPONELEMENT";

		var executionStatus = dynInstance.executeTestStep("Tap on the element at " + testData, stepCommand,
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appTapOnScreen() {

		var objectReference = "Tap on the center of the screen";
		var stepCommand = "APPTAPONSCREEN";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appTapOnScreen(String testData) {

		var stepCommand = "APPTAPONSCREEN";

		var executionStatus = dynInstance.executeTestStep("Tap on the screen at " + testData, stepCommand, "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appTerminate() {

		var objectReference = "Terminate the app";
		var stepCommand = "APPTERMINATE";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appVerifyappInstalled() {

		var objectReference = "Verify app is installed";
		var stepCommand = "APPVERIFYAPPINSTALLED";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * Only expResult comes from the caller; testData stays the empty field.
	 */
	public boolean appVerifyAppState(String expResult) {

		var stepCommand = "APPVERIFYAPPSTATE";

		var executionStatus = dynInstance.executeTestStep("Verify app state is " + expResult, stepCommand, "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appVerifyAttribute(String objectReference, String testData, String expResult) {

		var stepCommand = "APPVERIFYATTRIBUTE";

		var executionStatus = dynInstance.executeTestStep("Verify app " + testData + " value is as expected",
				stepCommand, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * This overload sends an empty expResult. The overload below sends the caller's expected lock
	 * status.
	 */
	public boolean appVerifyDeviceLockStatus() {

		var objectReference = "Verify app is not locked";
		var stepCommand = "APPVERIFYDEVICELOCKSTATUS";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appVerifyDeviceLockStatus(String expResult) {

		var stepCommand = "APPVERIFYDEVICELOCKSTATUS";

		var executionStatus = dynInstance.executeTestStep("Verify app is locked status is " + expResult, stepCommand,
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appVerifyIsBrowser() {

		var objectReference = "Verify app is a browser";
		var stepCommand = "APPVERIFYISBROWSER";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appVerifyIsDisplayed(String objectReference) {

		var stepCommand = "APPVERIFYISDISPLAYED";

		var executionStatus = dynInstance.executeTestStep("Verify element is displayed", stepCommand, objectReference,
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * Unlike the one-argument form, this overload passes the caller's expResult. The one-argument
	 * form leaves it as the empty field.
	 */
	public boolean appVerifyIsDisplayed(String objectReference, String expResult) {

		var stepCommand = "APPVERIFYISDISPLAYED";

		var executionStatus = dynInstance.executeTestStep("Verify element is display status is " + expResult,
				stepCommand, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appVerifyIsEnabled(String objectReference) {

		var stepCommand = "APPVERIFYISENABLED";

		var executionStatus = dynInstance.executeTestStep("Verify element is enabled", stepCommand, objectReference,
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appVerifyIsEnabled(String objectReference, String expResult) {

		var stepCommand = "APPVERIFYISENABLED";

		var executionStatus = dynInstance.executeTestStep("Verify element is display status is " + expResult,
				stepCommand, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appVerifyIsSelected(String objectReference) {

		var stepCommand = "APPVERIFYISSELECTED";

		var executionStatus = dynInstance.executeTestStep("Verify element is selected", stepCommand, objectReference,
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appVerifyIsSelected(String objectReference, String expResult) {

		var stepCommand = "APPVERIFYISSELECTED";

		var executionStatus = dynInstance.executeTestStep("Verify element is display status is " + expResult,
				stepCommand, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * Only expResult comes from the caller; testData stays the empty field.
	 */
	public boolean appVerifyText(String objectReference, String expResult) {

		var stepCommand = "APPVERIFYTEXT";

		var executionStatus = dynInstance.executeTestStep("Verify element text", stepCommand, objectReference, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	/*
	 * ===================================================================
	 * Following is BY based locator interface: the locator is registered
	 * first, then the action runs with the "__BY__" object reference.
	 * ===================================================================
	 */

	public boolean aemCompEditorMove(By objLocator, String testData) {
		// The locator has to be registered before the delegate runs. The delegate gets only the
		// fixed "__BY__" reference and reaches the element through what setLocatorUsingBy stored
		// on dynInstance. Swapping the two lines would start the action before this locator is in
		// place. Every By overload below keeps the same two-step order.
		dynInstance.setLocatorUsingBy(objLocator);
		return aemCompEditorMove("__BY__", testData);
	}

	public boolean aemCompFinderImageDragDrop(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return aemCompFinderImageDragDrop("__BY__", testData);
	}

	public boolean aemCompFinderImageMoveToTop(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return aemCompFinderImageMoveToTop("__BY__");
	}

	/**
	 * The method is deprecated but still follows the same order as the other By overloads:
	 * register the locator, then delegate with "__BY__".
	 */
	@Deprecated
	public boolean androidSWIPEFromElement(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return androidSWIPEFromElement("__BY__", testData);
	}

	public boolean clearField(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return clearField("__BY__");
	}

	public boolean click(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return click("__BY__");
	}

	public boolean clickAt(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return clickAt("__BY__");
	}

	public boolean clickExactSubElement(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return clickExactSubElement("__BY__", testData);
	}

	public boolean clickJS(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return clickJS("__BY__");
	}

	public boolean clickMultipleTimes(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return clickMultipleTimes("__BY__");
	}

	public boolean clickMultipleTimes(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return clickMultipleTimes("__BY__", testData);
	}

	public boolean clickNClickLink(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return clickNClickLink("__BY__", testData);
	}

	public boolean clickNClickPartialLink(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return clickNClickPartialLink("__BY__", testData);
	}

	public boolean clickOnIndexSubElement(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return clickOnIndexSubElement("__BY__", testData);
	}

	public boolean clickOnSubElement(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return clickOnSubElement("__BY__", testData);
	}

	public boolean clickRandom(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return clickRandom("__BY__");
	}

	public boolean divScrollBar(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return divScrollBar("__BY__", testData);
	}

	public boolean doubleClick(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return doubleClick("__BY__");
	}

	public boolean dragAndDrop(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return dragAndDrop("__BY__", testData);
	}

	public boolean enter(By objLocator, String testData) {
		// This is the only By overload that runs testData through DataHandler.process, keyed by
		// the suite name, before delegating. The other By overloads pass testData on unchanged, so
		// moving this line after the delegate call would send the raw value.
		testData = DataHandler.process(dynInstance.getSuiteName(), testData);
		dynInstance.setLocatorUsingBy(objLocator);
		return enter("__BY__", testData);
	}

	public boolean enterAppend(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return enterAppend("__BY__", testData);
	}

	public boolean enterDataJS(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return enterDataJS("__BY__", testData);
	}

	public boolean enterPress(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return enterPress("__BY__");
	}

	public boolean explicitWait(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return explicitWait("__BY__", testData);
	}

	public boolean explicitWaitJS(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return explicitWaitJS("__BY__", testData);
	}

	public boolean fluentWait(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return fluentWait("__BY__", testData);
	}

	public boolean frameDragAndDrop(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		return frameDragAndDrop("__BY__", testData, expResult);
	}

	public boolean hover(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return hover("__BY__");
	}

	public boolean hoverJS(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return hoverJS("__BY__");
	}

	public boolean hoverNClickSubItem(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return hoverNClickSubItem("__BY__", testData);
	}

	public boolean mobileClick(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileClick("__BY__");
	}

	public boolean mobileClickElementByIndex(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileClickElementByIndex("__BY__", testData);
	}

	public boolean mobileClickNClickLink(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileClickNClickLink("__BY__", testData);
	}

	public boolean mobileEnter(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileEnter("__BY__", testData);
	}

	public boolean mobileEnterPress(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileEnterPress("__BY__");
	}

	public boolean mobileLongPress(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileLongPress("__BY__");
	}

	public boolean mobileSelectCheckbox(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileSelectCheckbox("__BY__");
	}

	public boolean mobileSelectElementByIndex(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileSelectElementByIndex("__BY__", testData);
	}

	public boolean mobileSelectElementByValue(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileSelectElementByValue("__BY__", testData);
	}

	public boolean mobileSelectLinkText(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileSelectLinkText("__BY__", testData);
	}

	public boolean mobileSetValue(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileSetValue("__BY__", testData);
	}

	public boolean mobileTAP(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileTAP("__BY__");
	}

}

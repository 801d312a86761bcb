package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

// Fluent setters and action methods that build and run a single test step through the dynamic instance.
public class CucumberActionMap {

	/**
	 * Must be assigned before any step method runs. Every action calls executeTestStep on it, so a
	 * null here throws NullPointerException on the first step.
	 */
	protected DynamicInstTestcaseClassExtend dynInstance;

	private String objectReference = "";
	/**
	 * Stays null until or() receives a non-blank String. exec() passes this value, not
	 * objectReference, as the step's object reference.
	 */
	private Object or;
	private String actionName = "";
	private String testData = "";
	private String expResult = "";
	/**
	 * exitFlag and controlFlow have no setter in this class, so every step built here passes their
	 * empty initial values.
	 */
	private String exitFlag = "";
	private String svcConfig = "";
	private String controlFlow = "";
	private String servSource = "";
	/**
	 * Package-private and null by default. exec() treats a blank value as "no description" and
	 * looks one up from the action name.
	 */
	String desc;
	/**
	 * The parameters shadow the fields of the same name, so they apply to this step only and are
	 * not stored. The other arguments still come from the builder state.
	 */
	public boolean dragAndDrop(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Drag " + objectReference +" and drops at " + testData, ActionName.DragAndDrop, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean enter(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Enter "+testData+" into " + objectReference, ActionName.EnterData, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * A blank name is stored as an empty string. A later exec() with no name then passes that
	 * empty value on.
	 */
	public CucumberActionMap action(String actionName) {
		if (ValueUtils.anyBlank(new String[]{actionName})){
			this.actionName = "";
		}else {
			this.actionName = actionName;
		}
		return this;
	}

	public CucumberActionMap desc(String description) {
		this.desc = description;
		return this;
	}

	/**
	 * Only String values pass the cast below; any other type throws ClassCastException.
	 */
	public CucumberActionMap or(Object or) {
		// A null reference is checked first so the String cast and the blank check never see null.
		if(null==or || ValueUtils.anyBlank(new String[]{(String)or})){
			// Sets objectReference and or, so no earlier reference is sent.
			this.objectReference = "Custom";
			this.or = this.objectReference;
		}else {
			this.or = or;
		}
		return this;
	}

	/**
	 * Setters only store values on this instance. Nothing resets them after a step, so they carry
	 * into every later step on the same object until overwritten.
	 */
	public CucumberActionMap testData(String td) {
		this.testData = td;
		return this;
	}

	public CucumberActionMap expectedResult(String er) {
		this.expResult = er;
		return this;
	}

	public CucumberActionMap serviceSource(String ss) {
		this.servSource = ss;
		return this;
	}

	public CucumberActionMap serviceConfig(String sc) {
		this.svcConfig = sc;
		return this;
	}

	/**
	 * The empty argument makes exec(String) fall back to the action name stored by action().
	 */
	public boolean exec() {
		return exec("");
	}

	/**
	 * An explicit non-blank name wins over the stored one for this call only. The stored name is
	 * not changed.
	 */
	public boolean exec(String actionName) {
		if(ValueUtils.anyBlank(new String[]{actionName})) {
			actionName = this.actionName;
		}
		// The action name is resolved before this point so the description lookup uses the name
		// actually executed.
		String d = this.desc;
		if(ValueUtils.anyBlank(new String[]{this.desc})) {
			// Runs only when no description was set or desc() got a blank. With desc("Log in") the
			// step is reported as "Log in"; otherwise ActionDescriptions supplies the text for the
			// resolved name.
			d = ActionDescriptions.getDescription(actionName);
		}
		// All remaining arguments come from the builder fields as they stand at this moment.
		String executionStatus = dynInstance.executeTestStep(d, actionName, or, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean enterAppend(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Append the " + testData + " to " + objectReference, ActionName.EnterAppend, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean enterDataJS(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Enter the " + testData + " into " + objectReference + " using javascript", ActionName.EnterDataJS, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * expResult and servSource come from the parameters, while testData comes from the builder.
	 * The same pattern holds for the other array checks below.
	 */
	public boolean arrayVerifySize(String expResult, String servSource) {
		// "Service" is passed as the object reference because the step checks service data, not a
		// page element.
		String executionStatus = dynInstance.executeTestStep("Verify the size of an array", "ARRAYVERIFYSIZE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean arrayVerifyValueByIndex(String expResult, String servSource) {
		String executionStatus = dynInstance.executeTestStep("Verify the value at the given index", "ARRAYVERIFYVALUEBYINDEX", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean arrayVerifyValueDataTypeByIndex(String expResult, String servSource) {
		String executionStatus = dynInstance.executeTestStep("Verify the data type of the value at " + testData + " is as expected", "ARRAYVERIFYVALUEDATATYPEBYINDEX", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean arrayVerifyValuesExist(String expResult, String servSource) {
		String executionStatus = dynInstance.executeTestStep("Verify the value(s) are exist in the array", "ARRAYVERIFYVALUESEXIST", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * svcConfig here is the parameter and shadows the field for this step.
	 */
	public boolean getFile(String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("GetFile", ActionName.GetFile, "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		// Clears the service data after every getFile step, including ones started by the
		// ServiceDataVO overload. This keeps that data from reaching later steps.
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}
	
	/**
	 * Sets the data on the dynamic instance before delegating, so the step can read it. The empty
	 * svcConfig is passed because the data object replaces it for this call.
	 */
	public boolean getFile(String expResult, ServiceDataVO data) {
		dynInstance.serviceData = data;
		return getFile(expResult, "");
	}

	/**
	 * Unlike the other actions, this passes empty strings for exitFlag, svcConfig, controlFlow and
	 * servSource, ignoring any builder values. orRef is used as the object reference.
	 */
	public boolean getAttributeValue(String testData, String expResult, String orRef) {
		String executionStatus = dynInstance.executeTestStep("Store a value of the attribute into a variable", ActionName.GetAttributeValue, orRef, testData, expResult, "", "", "", "");
		return catsAssertion(executionStatus);
	}

	public boolean getPageSource(String testData) {
		String executionStatus = dynInstance.executeTestStep("GetPageSource", ActionName.GetPageSource, "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean getRandomMailId(String testData, String expResult) {
		// "Custom" marks steps that do not target a page element. The other no-element actions
		// below use the same value.
		String executionStatus = dynInstance.executeTestStep("Get the random mail id", ActionName.GetRandomMailId, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean hover(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Hover on " + objectReference, ActionName.Hover, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean hoverJS(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Mouse hover on the " + objectReference, ActionName.HoverJS, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData names the sub-item to click after hovering, and it is also echoed in the
	 * description.
	 */
	public boolean hoverNClickSubItem(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Hover on " + objectReference + " then Click on Sub-Item " + testData, "HOVERNCLICKSUBITEM", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean imageComparison(String testData) {
		String executionStatus = dynInstance.executeTestStep("Compare image with " + testData, ActionName.ImageComparison, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean implicitWait(String testData) {
		String executionStatus = dynInstance.executeTestStep("Wait implicitly for " + testData, ActionName.ImplicitWait, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioCheckFileExists(String testData) {
		String executionStatus = dynInstance.executeTestStep("Check the file exist at " + testData, "IOCHECKFILEEXISTS", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioCheckFolderExists(String testData) {
		String executionStatus = dynInstance.executeTestStep("Check the folder exist at " + testData, "IOCHECKFOLDEREXISTS", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * All three parameters shadow the fields. The step finds testData and replaces it with
	 * expResult, reading from servSource.
	 */
	public boolean ioFindAndReplace(String testData, String expResult, String servSource) {
		String executionStatus = dynInstance.executeTestStep("Find " + testData + " and replace with expected", "IOFINDANDREPLACE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appActivate(String testData) {
		String executionStatus = dynInstance.executeTestStep("Activate the app whose package/bundle id maching with " + testData, "APPACTIVATE", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appClear(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Clear the value from the field", "APPCLEAR", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appClick(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Click on the element", "APPCLICK", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appClose() {
		String executionStatus = dynInstance.executeTestStep("Close the app", "APPCLOSE", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Without testData, the stored builder testData is passed and the description reports the
	 * element centre. The two-argument overload passes its own testData as the position.
	 */
	public boolean appDoubleTapOnElement(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Double tap on the element center point", "APPDOUBLETAPONELEMENT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appDoubleTapOnElement(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Double tap on the element at " + testData, "APPDOUBLETAPONELEMENT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The no-argument screen gestures pass the stored testData. The overloads taking testData use
	 * it as the position or, for swipes, the percentage.
	 */
	public boolean appDoubleTapOnScreen() {
		String executionStatus = dynInstance.executeTestStep("Double tap on the center of the screen", "APPDOUBLETAPONSCREEN", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appDoubleTapOnScreen(String testData) {
		String executionStatus = dynInstance.executeTestStep("Double tap on the screen at " + testData, "APPDOUBLETAPONSCREEN", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Both values apply to this step only; the builder's testData and expResult stay unchanged.
	 */
	public boolean appInstall(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Install the app mentioned in the configuration", "APPINSTALL", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appLaunch() {
		String executionStatus = dynInstance.executeTestStep("Launch the app mentioned in the configuration", "APPLAUNCH", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appLongPressOnElement(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Perform longpress on the element", "APPLONGPRESSONELEMENT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appLongPressOnElement(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Perform longpress on the element at " + testData, "APPLONGPRESSONELEMENT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appLongPressOnScreen() {
		String executionStatus = dynInstance.executeTestStep("Perform longpress on the center of the screen", "APPLONGPRESSONSCREEN", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appLongPressOnScreen(String testData) {
		String executionStatus = dynInstance.executeTestStep("Perform longpress on the screen at " + testData, "APPLONGPRESSONSCREEN", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appPressOnElement(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Perform press on the element", "APPPRESSONELEMENT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appPressOnElement(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Perform press on the element at " + testData, "APPPRESSONELEMENT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appPressOnScreen() {
		String executionStatus = dynInstance.executeTestStep("Perform press on the center of the screen", "APPPRESSONSCREEN", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appPressOnScreen(String testData) {
		String executionStatus = dynInstance.executeTestStep("Perform press on the screen at " + testData, "APPPRESSONSCREEN", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appQuit() {
		String executionStatus = dynInstance.executeTestStep("Quit the session", "APPQUIT", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appRemove() {
		String executionStatus = dynInstance.executeTestStep("Remove the app mentioned in the configuration", "APPREMOVE", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appReset() {
		String executionStatus = dynInstance.executeTestStep("Reset the app session", "APPRESET", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appSendKeys(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Enter data " + testData + " using send keys", "APPSENDKEYS", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * expResult names the attribute whose value is stored in the variable given by testData, as
	 * the description states.
	 */
	public boolean appSetAttributeVariable(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Store the " + expResult + " value in " + testData, "APPSETATTRIBUTEVARIABLE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appSetVariable(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Store the value in " + testData, "APPSETVARIABLE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appSubmit(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Submit the form", "APPSUBMIT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appSwipeDown() {
		String executionStatus = dynInstance.executeTestStep("Perform swipe down", "APPSWIPEDOWN", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appSwipeDown(String testData) {
		String executionStatus = dynInstance.executeTestStep("Perform swipe down by " + testData + " percentage", "APPSWIPEDOWN", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appSwipeLeft() {
		String executionStatus = dynInstance.executeTestStep("Perform swipe left", "APPSWIPELEFT", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appSwipeLeft(String testData) {
		String executionStatus = dynInstance.executeTestStep("Perform swipe left by " + testData + " percentage", "APPSWIPELEFT", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appSwipeRight() {
		String executionStatus = dynInstance.executeTestStep("Perform swipe right", "APPSWIPERIGHT", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appSwipeRight(String testData) {
		String executionStatus = dynInstance.executeTestStep("Perform swipe right by " + testData + " percentage", "APPSWIPERIGHT", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appSwipeUp() {
		String executionStatus = dynInstance.executeTestStep("Perform swipe up", "APPSWIPEUP", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appSwipeUp(String testData) {
		String executionStatus = dynInstance.executeTestStep("Perform swipe up by " + testData + " percentage", "APPSWIPEUP", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appSwitchOrientation() {
		String executionStatus = dynInstance.executeTestStep("Rotate the screen", "APPSWITCHORIENTATION", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appSwitchOrientation(String testData) {
		String executionStatus = dynInstance.executeTestStep("Rotate the screen to " + testData, "APPSWITCHORIENTATION", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appTapOnElement(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Tap on the element center point", "APPTAPONELEMENT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appTapOnElement(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Tap on the element at " + testData, "APPTAPONELEMENT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appTapOnScreen() {
		String executionStatus = dynInstance.executeTestStep("Tap on the center of the screen", "APPTAPONSCREEN", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appTapOnScreen(String testData) {
		String executionStatus = dynInstance.executeTestStep("Tap on the screen at " + testData, "APPTAPONSCREEN", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appTerminate() {
		String executionStatus = dynInstance.executeTestStep("Terminate the app", "APPTERMINATE", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appVerifyappInstalled() {
		String executionStatus = dynInstance.executeTestStep("Verify app is installed", "APPVERIFYAPPINSTALLED", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The given expResult is the app state to compare against and is not stored on the builder.
	 */
	public boolean appVerifyAppState(String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify app state is " + expResult, "APPVERIFYAPPSTATE", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appVerifyAttribute(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify app " + testData + " value is as expected", "APPVERIFYATTRIBUTE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The no-argument overload passes the builder's stored expResult. The description assumes the
	 * "not locked" case regardless of that value.
	 */
	public boolean appVerifyDeviceLockStatus() {
		String executionStatus = dynInstance.executeTestStep("Verify app is not locked", "APPVERIFYDEVICELOCKSTATUS", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appVerifyDeviceLockStatus(String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify app is locked status is " + expResult, "APPVERIFYDEVICELOCKSTATUS", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

}

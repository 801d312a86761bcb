package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

/**
 * Maps each test action onto a single executeTestStep call, with the action keyword and a readable
 * description, and returns catsAssertion of the resulting status. Values not given as parameters
 * come from the builder fields below.
 */
public class CucumberActionMap {
	/**
	 * Must be assigned before any action runs, since every method dereferences it.
	 */
	protected DynamicInstTestcaseClassExtend dynInstance;

	private String objectReference = "";

	/**
	 * Read only by exec; the direct action methods take their reference from a parameter,
	 * objectReference or a literal.
	 */
	private Object or;

	private String actionName = "";

	private String testData = "";

	private String expResult = "";

	/**
	 * Using inorder to stop/Continue execution
	 */
	private String exitFlag = "";

	/**
	 * Using In order to pass svcConfig
	 */
	private String svcConfig = "";
	private String controlFlow = "";
	private String servSource = "";

	/**
	 * Stays null until desc() is called and is never cleared, so one description set through the
	 * builder is reused by every later exec.
	 */
	String desc;

	/**
	 * Method parameters shadow the fields of the same name, so the given values apply to this step
	 * only and the builder state is left unchanged.
	 */
	public boolean verifyLayoutLeft(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep(
				"Verify the expected elements are Left to " + objectReference, "VERIFYLAYOUTLEFT",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean verifyLayoutRight(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep(
				"Verify the expected elements are Right to " + objectReference, "VERIFYLAYOUTRIGHT",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean verifyLinkExist(String testData, String expResult) {
		// Steps that target no element pass the literal "Custom" as the object reference.
		String executionStatus = dynInstance.executeTestStep("Verify the Link Exist on the page",
				"VERIFYLINKEXIST", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean captureScreen(String testData) {
		// Uses the objectReference field, which holds "Custom" only after or() received a null or
		// empty value and "" otherwise.
		String executionStatus = dynInstance.executeTestStep("Capture the screen",
				"SCREENCAPTURE", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean captureFullPageScreen(String testData) {
		String executionStatus = dynInstance.executeTestStep("Capture the full page screen",
				"FULLPAGESCREENCAPTURE", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This action is used to clear the data from input field
	 *
	 * @param objectReference To identify the Web element
	 * @return boolean Result of the step assertion
	 */
	public boolean clearField(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Clear the field " + objectReference, "CLEARFIELD",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This action is used to click/Submit on the web element
	 *
	 * @param objectReference To identify the Web element
	 * @return boolean Result of the step assertion
	 */
	public boolean click(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Click on " + objectReference, "CLICK",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The servSource parameter shadows the field for this call only; the builder's service source
	 * is left unchanged. The same applies to the other DB query methods.
	 */
	public boolean DBSelectQuery(String testData, String servSource) {
		String executionStatus = dynInstance.executeTestStep("Select query for " + testData,
				"DBSELECTQUERY", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean DBCreateQuery(String testData, String servSource) {
		String executionStatus = dynInstance.executeTestStep("Select query for " + testData,
				"DBCREATEQUERY", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean DBInsertQuery(String testData, String servSource) {
		String executionStatus = dynInstance.executeTestStep("Select query for " + testData,
				"DBINSERTQUERY", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean DBUpdateQuery(String testData, String servSource) {
		String executionStatus = dynInstance.executeTestStep("Select query for " + testData,
				"DBUPDATEQUERY", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean DBDeleteQuery(String testData, String servSource) {
		String executionStatus = dynInstance.executeTestStep("Select query for " + testData,
				"DBDELETEQUERY", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This action is used to perform click at the element
	 *
	 * @param objectReference To identify the Web element
	 * @return boolean Result of the step assertion
	 */
	public boolean clickAt(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Click At " + objectReference, "CLICKAT",
				objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This action is used to perform click on the sub element given by the test data
	 * under the referenced element.
	 *
	 * @param objectReference To identify the Web element
	 */
	public boolean clickExactSubElement(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Click on " + testData + " under " + objectReference,
				"CLICKEXACTSUBELEMENT",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean clickImageLinkByAltText(String testData) {
		String executionStatus = dynInstance.executeTestStep("Click on the Image Link whose alt text is " + testData,
				"CLICKIMAGELINKBYALTTEXT", "Custom", testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean clickImageSrc(String testData) {
		// Like captureScreen, this takes its reference from the objectReference field, not from a
		// parameter.
		String executionStatus = dynInstance.executeTestStep("Click ImageSrc " + testData,
				"CLICKIMAGEBYATTRIBUTE", objectReference, testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean clickJS(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Click on the " + objectReference + " using javascript",
				"CLICKJS",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This action is used to click/Submit the link on the web page
	 */
	public boolean clickLink(String testData) {
		String executionStatus = dynInstance.executeTestStep("Click Link on " + testData + " present on the page",
				"CLICKONLINK", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean clickMultipleTimes(String objectReference) {
		// The click count shown in the description and sent to the step is the builder's testData
		// field, so testData() must be called before this method.
		String executionStatus = dynInstance.executeTestStep("Click on " + objectReference + " " + testData + " times",
				"CLICKMULTIPLETIMES",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean clickNClickLink(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep(
				"Click on " + objectReference + " then Click Link " + testData, "CLICKNCLICKLINK", objectReference,
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean clickNClickPartialLink(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Click on " + objectReference + " then Click Partial Link "
				+ testData, "CLICKNCLICKPARTIALLINK", objectReference, testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean clickOnIndexSubElement(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep(
				"Click On " + objectReference + " and then " + testData + " Index Sub Element",
				"CLICKONINDEXSUBELEMENT", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean clickOnSubElement(String objectReference, String testData) {
		// Sends the same CLICKEXACTSUBELEMENT keyword as clickExactSubElement, so both behave the
		// same.
		String executionStatus = dynInstance.executeTestStep("Click on " + testData + " under " + objectReference,
				"CLICKEXACTSUBELEMENT",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean clickPartialLink(String testData) {
		String executionStatus = dynInstance.executeTestStep(
				"Click link which contains partial text like " + testData + " on the page",
				"CLICKONPARTIALLINK", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean clickRandom(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Click on random element matching " + objectReference,
				"CLICKRANDOM",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean closeChildWindow() {
		String executionStatus = dynInstance.executeTestStep("Close the current child window", "CLOSECHILDWINDOW",
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean closeUnusedWindows() {
		String executionStatus = dynInstance.executeTestStep("Close all window except current or " + testData,
				"CloseUnusedWindows", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean closeWindow() {
		String executionStatus = dynInstance.executeTestStep("Close the window",
				"CLOSEWINDOW", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean confirmAlert() {
		String executionStatus = dynInstance.executeTestStep("ConfirmAlert",
				"CONFIRMALERT", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean cookiesDelete() {
		String executionStatus = dynInstance.executeTestStep("Delete cookies",
				"COOKIESDELETE", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean dismissAlert() {
		String executionStatus = dynInstance.executeTestStep("Dismiss the alert",
				"DISMISSALERT", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean divScrollBar(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Scroll the content " + testData, "DIVSCROLLBAR",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This action is used to perform Double click on the element
	 *
	 * @param objectReference To identify the Web element
	 * @return boolean Result of the step assertion
	 */
	public boolean doubleClick(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Double Click on " + objectReference,
				"DOUBLECLICK",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean dragAndDrop(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Drag " + objectReference + " and drops at " + testData,
				"DRAGANDDROP",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * <p>
	 * This action is used to enter the data into a field
	 * </p>
	 *
	 * @param objectReference To identify the web element
	 * @param testData        The input, processed by the data handler first
	 * @return boolean Return true/false
	 */
	public boolean enter(String objectReference, String testData) {
		// The data is processed before the description is built, so the step description shows the
		// processed value rather than the raw input; enterAppend and enterDataJS pass their input
		// unprocessed.
		testData = DataHandler.process(dynInstance.getSuiteName(), testData);
		String executionStatus = dynInstance.executeTestStep("Enter " + testData + " into " + objectReference,
				"ENTER",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * An action name that CATSStringUtils reports as empty is stored as "", so exec later sees an
	 * empty name instead of the raw argument.
	 */
	public CucumberActionMap action(String actionName) {
		if (CATSStringUtils.isEmpty(actionName)) {
			this.actionName = "";
		} else {
			this.actionName = actionName;
		}
		return this;
	}

	public CucumberActionMap desc(String description) {
		desc = description;

		return this;
	}

	public CucumberActionMap or(Object or) {
		// The cast means any non-null argument must be a String, or this throws ClassCastException
		// before anything is stored.
		if (null == or || CATSStringUtils.isEmpty((String) or)) {
			// A null or empty reference writes "Custom" to objectReference and leaves the field or
			// holding whatever it had before, so exec keeps sending the previous reference.
			objectReference = "Custom";
		} else {
			// Only this branch sets the field that exec passes as the object reference.
			this.or = or;
		}
		return this;
	}

	/**
	 * The value stays in place for all later calls, and every action method without a testData
	 * parameter sends it.
	 */
	public CucumberActionMap testData(String td) {
		this.testData = td;
		return this;
	}

	public CucumberActionMap expectedResult(String er) {
		expResult = er;
		return this;
	}

	public CucumberActionMap serviceSource(String ss) {
		servSource = ss;
		return this;
	}

	public CucumberActionMap serviceConfig(String sc) {
		svcConfig = sc;
		return this;
	}

	public boolean exec() {
		return exec("");
	}

	public boolean exec(String actionName) {
		// An empty argument falls back to the name stored by action(), so exec() with no name runs
		// whatever action was set last.
		if (CATSStringUtils.isEmpty(actionName)) {
			/*
			 * a non-empty incoming action name overrides the builder's one,
			 * otherwise pick the one set beforehand with .action(xyz)
			 */
			actionName = this.actionName;
		}

		String d = desc;

		// An explicit desc() wins; only when none was given is the description looked up from
		// ActionDescriptions by the chosen action name.
		if (CATSStringUtils.isEmpty(desc)) {
			d = ActionDescriptions.get(actionName);
		}
		// Every builder field set so far is sent here, and none is reset afterwards, so values
		// from one builder chain carry over into the next exec and into the direct action methods.
		String executionStatus = dynInstance.executeTestStep(d, actionName, or, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * <p>
	 * This action is used to append the data into a field
	 * </p>
	 *
	 * @param objectReference To identify the web element
	 * @param testData        The input to append
	 * @return boolean Return true/false
	 */
	public boolean enterAppend(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Append the " + testData + " to " + objectReference,
				"ENTERAPPEND",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean enterDataJS(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep(
				"Enter the " + testData + " into " + objectReference + " using javascript", "ENTERDATAJS",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean arrayVerifySize(String expResult, String servSource) {

		// Array and IO steps pass the literal "Service" as the object reference, and the expResult
		// and servSource parameters override the builder values for this call only.
		String executionStatus = dynInstance.executeTestStep("Verify the size of an array", "ARRAYVERIFYSIZE",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean arrayVerifyValueByIndex(String expResult, String servSource) {

		String executionStatus = dynInstance.executeTestStep("Verify the value at the given index",
				"ARRAYVERIFYVALUEBYINDEX", "Service", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean arrayVerifyValueDataTypeByIndex(String expResult, String servSource) {

		String executionStatus = dynInstance.executeTestStep(
				"Verify the data type of the value at " + testData + " is as expected",
				"ARRAYVERIFYVALUEDATATYPEBYINDEX", "Service", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean arrayVerifyValuesExist(String expResult, String servSource) {

		String executionStatus = dynInstance.executeTestStep("Verify the value(s) are exist in the array",
				"ARRAYVERIFYVALUESEXIST", "Service", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean getFile(String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("GetFile", "GETFILE", "Service",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		// The service data is cleared right after the step runs, so a ServiceDataVO handed to the
		// other overload applies to this one step only.
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	public boolean getFile(String expResult, ServiceDataVO data) {
		// This must be set before delegating, because the String overload runs the step first and
		// then clears it; the service config for that call is always "".
		dynInstance.serviceData = data;
		return getFile(expResult, "");
	}

	public boolean getAttributeValue(String testData, String expResult, String orRef) {
		// The four trailing values are sent as empty strings, so builder settings for exit flag,
		// service config, control flow and service source never reach this step.
		String executionStatus = dynInstance.executeTestStep("Store a value of the attribute into a variable",
				"GETATTRIBUTEVALUE", orRef, testData, expResult, "", "", "", "");
		return catsAssertion(executionStatus);
	}

	public boolean getPageSource(String testData) {
		String executionStatus = dynInstance.executeTestStep("GetPageSource", "GETPAGESOURCE", "Service",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean getRandomMailId(String testData, String expResult) {

		String executionStatus = dynInstance.executeTestStep("Get the random mail id", "GETRANDOMMAILID",
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This action is used to perform hover on the element
	 */
	public boolean hover(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Hover on " + objectReference, "HOVER",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean hoverJS(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Mouse hover on the " + objectReference, "HOVERJS",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean hoverNClickSubItem(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep(
				"Hover on " + objectReference + " then Click on Sub-Item " + testData, "HOVERNCLICKSUBITEM",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean imageComparison(String testData) {
		String executionStatus = dynInstance.executeTestStep("Compare image with " + testData, "IMAGECOMPARISON",
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean implicitWait(String testData) {
		String executionStatus = dynInstance.executeTestStep("Wait implicitly for " + testData, "IMPLICITWAIT",
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioCheckFileExists(String testData) {

		String executionStatus = dynInstance.executeTestStep("Check the file exist at " + testData,
				"IOCHECKFILEEXISTS", "Service", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioCheckFolderExists(String testData) {

		String executionStatus = dynInstance.executeTestStep("Check the folder exist at " + testData,
				"IOCHECKFOLDEREXISTS", "Service", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioFindAndReplace(String testData, String expResult, String servSource) {

		String executionStatus = dynInstance.executeTestStep("Find " + testData + " and replace with expected",
				"IOFINDANDREPLACE", "Service", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appActivate(String testData) {
		String executionStatus = dynInstance.executeTestStep(
				"Activate the app whose package/bundle id maching with " + testData,
				"APPACTIVATE", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);

	}

	public boolean appClear(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Clear the value from the field", "APPCLEAR",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appClick(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Click on the element", "APPCLICK",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appClose() {
		String executionStatus = dynInstance.executeTestStep("Close the app", "APPCLOSE",
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The one-argument form sends the builder's testData field; the two-argument form replaces it
	 * with the given position for that call only.
	 */
	public boolean appDoubleTapOnElement(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Double tap on the element center point",
				"APPDOUBLETAPONELEMENT", objectReference, testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appDoubleTapOnElement(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Double tap on the element at " + testData,
				"APPDOUBLETAPONELEMENT", objectReference, testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appDoubleTapOnScreen() {
		String executionStatus = dynInstance.executeTestStep("Double tap on the center of the screen",
				"APPDOUBLETAPONSCREEN", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appDoubleTapOnScreen(String testData) {
		String executionStatus = dynInstance.executeTestStep("Double tap on the screen at " + testData,
				"APPDOUBLETAPONSCREEN", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
}

/*
 * Maps test-step actions onto one shared executor. Every public method builds a readable step
 * description, picks an action name and an object reference, and passes them with six more
 * positional strings to dynInstance.executeTestStep. It then returns catsAssertion applied to the
 * status string that comes back. A method argument replaces the same-named field for that one
 * call, and the other values come from the private string fields. Element-free steps pass "Custom"
 * as the object reference, NFS and REST steps pass "Service", and MQ steps pass an upper-case copy
 * of their action name. The REST overloads that take a ServiceDataVO place it on
 * dynInstance.serviceData before delegating, and the delegate clears it after the step.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

/**
 * Action methods that run a test step through the dynamic instance and return whether it passed.
 */
public class CucumberActionMap {

	/**
	 * Shared executor used by every action method, and the carrier of serviceData for REST steps.
	 * This code does not assign it, so it must be set before any action method runs; otherwise the
	 * first executeTestStep call throws NullPointerException.
	 */
	protected DynamicInstTestcaseClassExtend dynInstance;
	/**
	 * Default test data for steps that take no testData parameter. Like the fields below it, it
	 * starts as an empty string. Where a method parameter has the same name, the parameter shadows
	 * the field for that call.
	 */
	private String testData = "";
	/**
	 * Sent in the expected-result slot by every method without an expResult parameter. In the
	 * ServiceDataVO REST overloads, this slot carries the caller's respVar instead.
	 */
	private String expResult = "";
	/**
	 * No method here takes an exitFlag or controlFlow parameter, so these two fields always supply
	 * those slots.
	 */
	private String exitFlag = "";
	/**
	 * Replaced by the svcConfig argument in the NFS and direct REST methods. The ServiceDataVO
	 * REST overloads pass an empty string in its place.
	 */
	private String svcConfig = "";
	private String controlFlow = "";
	/**
	 * Only restPost, restPut and restPatch take their own servSource. restGet, restDelete and all
	 * non-REST steps send this field.
	 */
	private String servSource = "";

	/**
	 * testData carries the sub-element index and appears in the description. For example,
	 * objectReference "menu" with testData "2" gives "Click On menu and then 2 Index Sub Element".
	 */
	public boolean mobileClickElementByIndex(String objectReference, String testData) {
		// executeTestStep takes nine strings by position: description, action name, object
		// reference, test data, expected result, exit flag, service config, control flow and
		// service source. Swapping two of them compiles without error but sends the wrong value.
		String executionStatus = dynInstance.executeTestStep("Click On " + objectReference + " and then " + testData
				+ " Index Sub Element", ActionName.MobileClickElementByIndex, objectReference, testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData carries the text of the link clicked after the element, and both values appear in
	 * the description.
	 */
	public boolean mobileClickNClickLink(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Click on " + objectReference + " then Click Link "
				+ testData, ActionName.MobileClickNClickLink, objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * There is no element to act on, so the literal "Custom" takes the object-reference slot.
	 * Every value after it comes from the fields.
	 */
	public boolean mobileCloseAPP() {
		String executionStatus = dynInstance.executeTestStep("Mobile CloseAPP", ActionName.MobileCloseApp, "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The description puts the data before the element, e.g. testData "abc" and objectReference
	 * "user" give "Enter abc into user".
	 */
	public boolean mobileEnter(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Enter " + testData + " into " + objectReference,
				ActionName.MobileEnterData, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Typed input goes through testData alone. "Custom" stands in the reference slot because no
	 * element is named.
	 */
	public boolean mobileEnterByKB(String testData) {
		String executionStatus = dynInstance.executeTestStep("Mobile Enter ByKB", ActionName.MobileEnterDataByKeypad,
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Only the element reference comes from the caller, and the test-data slot takes the field
	 * value.
	 */
	public boolean mobileEnterPress(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Enter Press on " + objectReference,
				ActionName.MobileEnterPress, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData carries what is launched. The description is fixed and does not include it.
	 */
	public boolean mobileLaunchSite(String testData) {
		String executionStatus = dynInstance.executeTestStep("Mobile LaunchSite", ActionName.LaunchMobileSite, "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Only the element is supplied, and every other slot uses a field.
	 */
	public boolean mobileLongPress(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Perform long press on " + objectReference,
				ActionName.MobileLongPress, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Takes no arguments, so every slot after the action name comes from the fields or the
	 * "Custom" literal.
	 */
	public boolean mobileQuit() {
		String executionStatus = dynInstance.executeTestStep("Mobile Quit", ActionName.MobileQuit, "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The checkbox is named by objectReference, and the test-data slot uses the field.
	 */
	public boolean mobileSelectCheckbox(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Select the checkbox " + objectReference,
				ActionName.MobileSelectCheckbox, objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData is the index. For example, "list" with "3" gives the description "Select the list
	 * at 3".
	 */
	public boolean mobileSelectElementByIndex(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Select the " + objectReference + " at " + testData,
				ActionName.MobileSelectElementByIndex, objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData is the value to match and is shown after "with value" in the description.
	 */
	public boolean mobileSelectElementByValue(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Select the " + objectReference + " with value " + testData,
				ActionName.MobileSelectElementByValue, objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData is the link text to match and is embedded at the end of the description.
	 */
	public boolean mobileSelectLinkText(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Slect the " + objectReference + " link with text "
				+ testData, ActionName.MobileSelectElementByLinkText, objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Both arguments reach executeTestStep, but the description stays the fixed "Mobile SetValue"
	 * whatever is passed.
	 */
	public boolean mobileSetValue(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Mobile SetValue", ActionName.MobileSetValue,
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData carries the context to switch to, and "Custom" fills the reference slot.
	 */
	public boolean mobileSwitchContext(String testData) {
		String executionStatus = dynInstance.executeTestStep("Mobile SwitchConText ", ActionName.MobileSwitchContext,
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Only the element reference is supplied, and the test-data slot uses the field.
	 */
	public boolean mobileTAP(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Tab on the " + objectReference, ActionName.MobileTap,
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Mirrors mobileSelectCheckbox with a different action name and description.
	 */
	public boolean mobileUnSelectCheckbox(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Un-select the checkbox " + objectReference,
				ActionName.MobileUnSelectCheckbox, objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The expResult parameter shadows the field, so the caller's expected value goes into the
	 * expected-result slot. testData still comes from the field.
	 */
	public boolean mobileVerifyLinkExist(String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the Link Exist on the screen",
				ActionName.MobileVerifyLinkExist, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same shape as mobileVerifyLinkExist, with the partial-link action.
	 */
	public boolean mobileVerifyPartialLinkExist(String expResult) {
		String executionStatus = dynInstance.executeTestStep("Mobile Verify the PartialLinkExist",
				ActionName.MobileVerifyPartialLinkExist, "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The caller's expResult fills the expected-result slot, and "Custom" fills the reference.
	 */
	public boolean mobileVerifyPartTextPresent(String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the PartText Present in the screen",
				ActionName.MobileVerifyPartTextPresent, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The expected text travels in the expResult parameter and the element in objectReference. The
	 * test-data slot takes the field.
	 */
	public boolean mobileVerifyText(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify " + objectReference + " has the text " + testData,
				ActionName.MobileVerifyText, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Only expResult is supplied. The check is not tied to an element, so "Custom" is the
	 * reference.
	 */
	public boolean mobileVerifyTextExist(String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the Text Exist in the screen",
				ActionName.MobileVerifyTextExist, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same argument use as mobileVerifyText, with the ignore-case action and a description ending
	 * in " ignore case".
	 */
	public boolean mobileVerifyTextIgnoreCase(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify " + objectReference + " has the text " + testData
				+ " ignore case", ActionName.MobileVerifyTextIgnoreCase, objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData carries the wait value, and "Custom" fills the reference slot.
	 */
	public boolean mobileWait(String testData) {
		String executionStatus = dynInstance.executeTestStep("Mobile Wait", ActionName.MobileWait, "Custom", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The MQ steps take no parameters, so test data, expected result and config all come from the
	 * fields. The action name is a plain string rather than an ActionName constant. The reference
	 * is that string upper-cased, e.g. "mq.GetQueueDepth" and "MQ.GETQUEUEDEPTH".
	 */
	public boolean mqCheckQueueExists() {

		String executionStatus = dynInstance.executeTestStep("mq.CheckQueueExists", "mq.CheckQueueExists",
				"MQ.CHECKQUEUEEXISTS", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same MQ pattern: the description and action name are the same literal, and the reference is
	 * its upper-case form.
	 */
	public boolean mqCheckValueInMQMessage() {

		String executionStatus = dynInstance.executeTestStep("mq.CheckValueInMQMessage", "mq.CheckValueInMQMessage",
				"MQ.CHECKVALUEINMQMESSAGE", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same MQ pattern, with every data slot taken from the fields.
	 */
	public boolean mqGetAllMQXMLMessages() {

		String executionStatus = dynInstance.executeTestStep("mq.GetAllMQXMLMessages", "mq.GetAllMQXMLMessages",
				"MQ.GETALLMQXMLMESSAGES", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same MQ pattern. The node value to match can only come from the testData or expResult
	 * fields.
	 */
	public boolean mqGetMQMessageWithXMLNodeValue() {

		String executionStatus = dynInstance.executeTestStep("mq.GetMQMessageWithXMLNodeValue",
				"mq.GetMQMessageWithXMLNodeValue", "MQ.GETMQMESSAGEWITHXMLNODEVALUE", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same MQ pattern as the other mq methods.
	 */
	public boolean mqGetQueueDepth() {

		String executionStatus = dynInstance.executeTestStep("mq.GetQueueDepth", "mq.GetQueueDepth", "MQ.GETQUEUEDEPTH",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * A browser step with no element or data, so "Custom" and the field values fill every slot.
	 */
	public boolean navigateBack() {
		String executionStatus = dynInstance.executeTestStep("Navigate Back", ActionName.NavigateBack, "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same shape as navigateBack, with the forward action.
	 */
	public boolean navigateForward() {
		String executionStatus = dynInstance.executeTestStep("Navigate Forward", ActionName.NavigateForward, "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData carries the target to open. The description is fixed and does not include it.
	 */
	public boolean navigateTo(String testData) {
		String executionStatus = dynInstance.executeTestStep("Launch the new site in the existing window/tab ",
				ActionName.NavigateTo, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The NFS steps pass "Service" as the reference and a literal upper-case action name. Both
	 * testData and svcConfig come from the caller and shadow their fields.
	 */
	public boolean nfsCheckFileExists(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file exists", "NFSCHECKFILEEXISTS",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean nfsCheckFolderExists(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder exists", "NFSCHECKFOLDEREXISTS",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean nfsCopyFile(String testData, String svcConfig) {
		// The source given in testData is embedded in the description, e.g. "a.txt" gives "Copy
		// the file from a.txt to expected location".
		String executionStatus = dynInstance.executeTestStep("Copy the file from " + testData + " to expected location",
				"NFSCOPYFILE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean nfsCreateFile(String testData, String svcConfig) {
		// testData is embedded in the description and also sent as the step's test data.
		String executionStatus = dynInstance.executeTestStep("Create a new file with " + testData, "NFSCREATEFILE",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean nfsCreateNewEmptyFile(final String testData, String svcConfig) {
		// testData is declared final, which only stops reassignment inside this method. It is
		// passed on unchanged.
		String executionStatus = dynInstance.executeTestStep("Create a new file at " + testData,
				"NFSCREATENEWEMPTYFILE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean nfsCreateNewFolder(String testData, String svcConfig) {
		// The folder path in testData appears in the description and is sent as test data.
		String executionStatus = dynInstance.executeTestStep("Create a new folder at " + testData, "NFSCREATENEWFOLDER",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean nfsDeleteFile(String testData, String svcConfig) {
		// The path in testData is both described and passed. The expected-result slot uses the
		// field.
		String executionStatus = dynInstance.executeTestStep("Delete the file from " + testData, "NFSDELETEFILE",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean nfsDeleteFolder(String testData, String svcConfig) {
		// Same pattern as nfsDeleteFile, for a folder.
		String executionStatus = dynInstance.executeTestStep("Delete the folder from " + testData, "NFSDELETEFOLDER",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This method, nfsGetFileCreatedTime and nfsReadFileAsString are the only NFS methods that
	 * also take expResult. The caller's value replaces the field in the expected-result slot.
	 */
	public boolean nfsGetFileChecksum(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file CheckSum value in variable",
				"NFSGETFILECHECKSUM", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Takes expResult like nfsGetFileChecksum, so the caller controls the expected-result slot.
	 */
	public boolean nfsGetFileCreatedTime(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file created date in a variable",
				"NFSGETFILECREATEDTIME", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Takes no expResult, so the expected-result slot receives the field value, unlike
	 * nfsGetFileCreatedTime.
	 */
	public boolean nfsGetFileLastModifiedDate(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file last modified date in a variable",
				"NFSGETFILELASTMODIFIEDDATE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Only testData and svcConfig come from the caller, and the expected-result slot uses the
	 * field.
	 */
	public boolean nfsGetFolderCreatedTime(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the folder created date in a variable",
				"NFSGETFOLDERCREATEDTIME", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same argument use as nfsGetFileLastModifiedDate, for a folder.
	 */
	public boolean nfsGetFolderLastModifiedDate(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the folder last modified date in a variable",
				"NFSGETFOLDERLASTMODIFIEDDATE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * A "Service" step with caller-given path and config. The other slots come from the fields.
	 */
	public boolean nfsHasFileReadAccess(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file has read permission",
				"NFSHASFILEREADACCESS", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same as nfsHasFileReadAccess, with the write-permission action.
	 */
	public boolean nfsHasFileWriteAccess(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file has write permission",
				"NFSHASFILEWRITEACCESS", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Folder form of the read-permission check, with the same argument use.
	 */
	public boolean nfsHasFolderReadAccess(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has read permission",
				"NFSHASFOLDERREADACCESS", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Folder form of the write-permission check.
	 */
	public boolean nfsHasFolderWriteAccess(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has write permission",
				"NFSHASFOLDERWRITEACCESS", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Path and config from the caller, and everything else from the fields.
	 */
	public boolean nfsIsFileHidden(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file is hidden", "NFSISFILEHIDDEN",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Folder form of nfsIsFileHidden.
	 */
	public boolean nfsIsFolderHidden(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder is hidden", "NFSISFOLDERHIDDEN",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Takes expResult as well as the path and config, so all three caller values reach
	 * executeTestStep.
	 */
	public boolean nfsReadFileAsString(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Read the file and store in a variable as string",
				"NFSREADFILEASSTRING", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Takes no arguments, so all data slots come from the fields.
	 */
	public boolean pageLoadWait() {
		String executionStatus = dynInstance.executeTestStep("PageLoadWait", ActionName.WaitPageLoad, "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Both testData and expResult come from the caller, and "Custom" fills the reference slot.
	 */
	public boolean print(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Print the processed variables and locator details",
				ActionName.Print, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * No arguments, so all data slots come from the fields.
	 */
	public boolean quit() {
		String executionStatus = dynInstance.executeTestStep("Quit the browser", ActionName.Quit, "Custom", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same shape as quit, with the page-refresh action.
	 */
	public boolean refresh() {
		String executionStatus = dynInstance.executeTestStep("Refresh", ActionName.PageRefresh, "Custom", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The step text is a fixed literal, and the values come from the fields.
	 */
	public boolean resetExpectedCondition() {
		String executionStatus = dynInstance.executeTestStep("Element existance check is set to visibilityOfElementLocated",
				ActionName.ResetExpectedCondition, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData names what is reset and is embedded in the description, e.g. "token" gives "Reset
	 * OR variable token from collection".
	 */
	public boolean resetORVariable(String testData) {
		String executionStatus = dynInstance.executeTestStep("Reset OR variable " + testData + " from collection",
				ActionName.ResetORVariable, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * expResult and svcConfig come from the caller. servSource comes from the field because this
	 * method has no parameter for it.
	 */
	public boolean restDelete(String expResult, final String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Perform the Delete Request", "RESTDELETE", "Service",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		// Runs after the step, so a ServiceDataVO stored by the overload below does not carry into
		// a later step. It is cleared even when this method is called directly. If executeTestStep
		// throws, this line is skipped and serviceData keeps its value.
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * data must not be null, or setStatusCode throws NullPointerException before anything runs.
	 * For example, (vo, "204", "resp") sets vo's status code to "204", stores vo on dynInstance,
	 * then calls restDelete("resp", ""), which sends "resp" as expected result and "" as service
	 * config.
	 */
	public boolean restDelete(ServiceDataVO data, String statusCode, final String respVar) {
		data.setStatusCode(statusCode);
		// The ServiceDataVO reaches the step only through this shared field, not as an argument,
		// so it must be assigned before delegating.
		dynInstance.serviceData = data;
		return restDelete(respVar, "");
	}

	/**
	 * Same shape as restDelete with the "RESTGET" action. It clears serviceData after the step for
	 * the same reason.
	 */
	public boolean restGet(String expResult, final String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Perform the Get Request", "RESTGET", "Service", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * Same as the ServiceDataVO form of restDelete. respVar becomes the expected result, the
	 * config is empty, and data must be non-null.
	 */
	public boolean restGet(ServiceDataVO data, String statusCode, final String respVar) {
		data.setStatusCode(statusCode);
		dynInstance.serviceData = data;
		return restGet(respVar, "");
	}

	/**
	 * Unlike restGet and restDelete, this takes servSource, which shadows the field and fills the
	 * last slot.
	 */
	public boolean restPost(String expResult, String servSource, final String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Perform the Post Request", "RESTPOST", "Service",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * servSource is passed through unchanged, respVar becomes the expected result, and the config
	 * is empty. Because data is stored on the instance first, restPost's cleanup removes it again.
	 */
	public boolean restPost(ServiceDataVO data, String statusCode, String servSource, final String respVar) {
		data.setStatusCode(statusCode);
		dynInstance.serviceData = data;
		return restPost(respVar, servSource, "");
	}

	/**
	 * Same argument use as restPost, with the "RESTPUT" action and description.
	 */
	public boolean restPut(String expResult, String servSource, final String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Perform the Put Request", "RESTPUT", "Service", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * Mirrors the restPost overload: it sets the status code, stores data, then delegates with
	 * respVar, servSource and an empty config.
	 */
	public boolean restPut(ServiceDataVO data, String statusCode, String servSource, final String respVar) {
		data.setStatusCode(statusCode);
		dynInstance.serviceData = data;
		return restPut(respVar, servSource, "");
	}

	/**
	 * Same argument use as restPost, with the "RESTPATCH" action. It clears serviceData after the
	 * step.
	 */
	public boolean restPatch(String expResult, String servSource, final String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Perform the patch Request", "RESTPATCH", "Service",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * Mirrors the restPost overload. data must be non-null, and it is cleared again by restPatch
	 * after the step.
	 */
	public boolean restPatch(ServiceDataVO data, String statusCode, String servSource, final String respVar) {
		data.setStatusCode(statusCode);
		dynInstance.serviceData = data;
		return restPatch(respVar, servSource, "");
	}

}

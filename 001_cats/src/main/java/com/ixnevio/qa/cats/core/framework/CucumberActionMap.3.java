package com.ixnevio.qa.cats.core.framework;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;

// Action methods, each of which runs one test step through the dynamic instance
// and returns the assertion result.
public class CucumberActionMap {

	/**
	 * Never assigned in this class, so whoever creates or extends it must set it before the first
	 * action. Every method calls through it and throws a NullPointerException while it is null.
	 */
	protected DynamicInstTestcaseClassExtend dynInstance;

	/**
	 * These six fields fill every executeTestStep slot that a method takes no parameter for.
	 * Nothing here reassigns them, so they keep their initial values unless a subclass changes
	 * them. Any change reaches every action that relies on the default.
	 */
	private String testData = "";
	private String expResult = "";
	private String exitFlag = "";
	private String svcConfig = "";
	private String controlFlow = "";
	private String servSource = "";


	public boolean rightMouseClick(final String objectReference) {
		// Every call in this class uses this argument order: step description, action name, object
		// reference, test data, expected result, exit flag, service config, control flow, service
		// source. All nine are Strings, so swapping two still compiles. New methods must keep this
		// order.
		final String executionStatus = this.dynInstance.executeTestStep(
				"Right click on " + objectReference,
				ActionName.RightMouseClick, objectReference,
				this.testData, this.expResult, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		// Every action returns whatever catsAssertion makes of the status string. No method here
		// inspects the status itself.
		return catsAssertion(executionStatus);
	}

	/**
	 * Steps without a page element pass "Custom" as the object reference, and the service steps
	 * further down pass "Service". The offset goes into the test data slot in place of the
	 * testData field.
	 */
	public boolean scrollDownByOffset(final String TestData) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Scroll DownByOffset", ActionName.ScrollDownByOffset,
				"Custom", TestData,
				this.expResult, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean scrollIntoView(final String objectReference) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Scolls the " + objectReference + " into view",
				ActionName.ScrollIntoView, objectReference,
				this.testData, this.expResult, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * No-argument actions send only the fixed description, action name and "Custom", plus field
	 * values. They cannot be varied per call without adding a parameter.
	 */
	public boolean scrollPageDown() {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Scroll down the page", ActionName.ScrollPageDown,
				"Custom", this.testData,
				this.expResult, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean scrollPageUp() {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Scroll PageUp", ActionName.ScrollPageUp,
				"Custom", this.testData,
				this.expResult, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean scrollUpByOffset(final String TestData) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Scroll UpByOffset", ActionName.ScrollUpByOffset,
				"Custom", TestData,
				this.expResult, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean selectCheckbox(final String objectReference) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Select the checkbox " + objectReference,
				ActionName.SelectCheckbox, objectReference,
				this.testData, this.expResult, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean selectElementByIndex(final String objectReference, final String TestData) {
		// The description is built by string concatenation, so a null TestData or objectReference
		// appears as the word "null" in the text rather than failing here.
		final String executionStatus = this.dynInstance.executeTestStep(
				"Select the item at " + TestData + " from "
						+ objectReference,
				ActionName.SelectElementByIndex, objectReference,
				TestData, this.expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean selectElementByText(final String objectReference, final String TestData) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Select the " + TestData + " from " + objectReference,
				ActionName.SelectElementByText, objectReference,
				TestData, this.expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean selectElementByValue(final String objectReference, final String TestData) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Select the item whose value is " + TestData + " from "
						+ objectReference,
				ActionName.SelectElementByValue, objectReference,
				TestData, this.expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean selectRandom(final String objectReference) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Select the random value from the list " + objectReference,
				ActionName.SelectRandom, objectReference,
				this.testData, this.expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * Passes a literal action name instead of an ActionName member, as the sftp and soap methods
	 * also do. Renaming or removing an ActionName member does not affect these calls, and the
	 * compiler cannot catch a misspelled literal.
	 */
	public boolean sendAndroidKey(final String TestData) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"SendAndroidKey", "SENDANDROIDKEY", "Custom", TestData, this.expResult,
				this.exitFlag, this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean sendTab(final String objectReference) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Sent the Tab key to " + objectReference,
				ActionName.SendTab, objectReference,
				this.testData, this.expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean sendTabAction(final String objectReference) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"SendTabAction", ActionName.SendTabAction,
				objectReference, this.testData, this.expResult, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * The expectedResult parameter replaces the expResult field in the expected-result slot. The
	 * same holds for every method below that takes expectedResult or ResultValue.
	 */
	public boolean setAttributeVariable(final String objectReference, final String TestData, final String expectedResult) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Store the expected attribute value of " + objectReference + " in "
						+ TestData,
				ActionName.SetAttributeVariable, objectReference,
				TestData, expectedResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * Mirrors setAttributeVariable. TestData is the target variable and expectedResult fills the
	 * expected-result slot.
	 */
	public boolean setCSSVariable(final String objectReference, final String TestData, final String expectedResult) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Store the expected CSS value of " + objectReference + " in " + TestData,
				ActionName.SetCSSVariable, objectReference,
				TestData, expectedResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * TestData names the variable that receives the count, as the description text shows. The
	 * count itself is not passed in from this side.
	 */
	public boolean setElementsCountVariable(final String objectReference, final String TestData) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Store the element count of " + objectReference + " in " + TestData,
				ActionName.SetElementsCountVariable,
				objectReference, TestData, this.expResult, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean setExpectedCondition(final String TestData) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Element existance check is set to " + TestData,
				ActionName.SetExpectedCondition, "Custom", TestData, this.expResult,
				this.exitFlag, this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * ResultValue goes into the expected-result slot; there is no separate slot for it.
	 */
	public boolean setORVariable(final String TestData, final String ResultValue) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"SetORVariable", ActionName.SetORVariable, "Custom",
				TestData, ResultValue, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * Reads the value from the element named by objectReference. setTDMRefValue below takes the
	 * value from the caller through the expected-result slot and passes "Custom" instead.
	 */
	public boolean setTDMRef(final String objectReference, final String TestData) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Reset the " + TestData + " with " + objectReference + " value",
				ActionName.SetTDMRef, objectReference,
				TestData, this.expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean setTDMRefValue(final String TestData, final String ResultValue) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Reset the " + TestData + " with expected value",
				ActionName.SetTDMRefValue, "Custom", TestData, ResultValue,
				this.exitFlag, this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * Same split as setTDMRef and setTDMRefValue: this one reads text from an element, while
	 * setVariableValue takes the value from the caller and passes "Custom".
	 */
	public boolean setVariable(final String objectReference, final String TestData) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Store the " + objectReference + " text in " + TestData,
				ActionName.SetVariable, objectReference,
				TestData, this.expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean setVariableValue(final String TestData, final String ResultValue) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"SetVariableValue", ActionName.SetVariableValue,
				"Custom", TestData, ResultValue, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}


	/**
	 * The svcConfig parameter shadows the field of the same name. This method and the other sftp
	 * methods pass the caller's value, and the field itself is never touched.
	 */
	public boolean sftpCheckFileExists(final String TestData, final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Verify if the file exists", "SFTPCHECKFILEEXISTS",
				"Service", TestData, this.expResult, this.exitFlag,
				svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean sftpCheckFolderExists(final String TestData, final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Verify if the folder exists", "SFTPCHECKFOLDEREXISTS",
				"Service", TestData, this.expResult, this.exitFlag,
				svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean sftpDeleteFile(final String TestData, final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Delete the file from " + TestData, "SFTPDELETEFILE",
				"Service", TestData, this.expResult, this.exitFlag, svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean sftpDeleteFolder(final String TestData, final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Delete the folder from " + TestData, "SFTPDELETEFOLDER",
				"Service", TestData, this.expResult, this.exitFlag, svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean sftpDownload(final String TestData, final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Download the file from FTP", "SFTPDOWNLOAD", "Service",
				TestData, this.expResult, this.exitFlag, svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean sftpGetFileAttributes(final String TestData, final String expectedResult,
								   final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Get the file attributes in variable",
				"SFTPGETFILEATTRIBUTES", "Service", TestData,
				expectedResult, this.exitFlag, svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean sftpGetFileCheckSum(final String TestData, final String expectedResult,
								 final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Get the file CheckSum value in variable",
				"SFTPGETFILECHECKSUM", "Service", TestData,
				expectedResult, this.exitFlag, svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean sftpGetFileExtension(final String TestData, final String expectedResult,
								  final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Get the file extension in variable",
				"SFTPGETFILEEXTENSION", "Service", TestData,
				expectedResult, this.exitFlag, svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean sftpGetFileFormat(final String TestData, final String expectedResult,
							   final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Get the file format in a variable",
				"SFTPGETFILEFORMAT", "Service", TestData,
				expectedResult, this.exitFlag, svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean sftpGetFileLastModifiedDate(final String TestData,
										 final String expectedResult, final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Get the file last modified date in a variable",
				"SFTPGETFILELASTMODIFIEDDATE",
				"Service", TestData, expectedResult, this.exitFlag, svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean sftpGetFileLineCount(final String TestData, final String expectedResult,
								  final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Get the number of lines count in a variable",
				"SFTPGETFILELINECOUNT", "Service", TestData,
				expectedResult, this.exitFlag, svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean sftpGetFilePermissions(final String TestData, final String expectedResult,
									final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Get the file permission in a variable",
				"SFTPGETFILEPERMISSIONS", "Service", TestData,
				expectedResult, this.exitFlag, svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean sftpGetFilesCountInFolder(final String TestData, final String expectedResult,
									   final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Get the file counts in a folder into a variable",
				"SFTPGETFILESCOUNTINFOLDER ",
				"Service", TestData, expectedResult,
				this.exitFlag, svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean sftpGetFileSizeInBytes(final String TestData, final String expectedResult,
								   final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Get the file size in bytes and store in a variable",
				"SFTPGETFILESIZEINBYTES", "Service",
				TestData, expectedResult, this.exitFlag, svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean sftpGetFolderAttributes(final String TestData, final String expectedResult,
									 final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Get the folder attributes in variable",
				"SFTPGETFOLDERATTRIBUTES", "Service", TestData,
				expectedResult, this.exitFlag, svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean sftpGetFolderLastModifiedDate(final String TestData,
										   final String expectedResult, final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Get the folder last modified date in a variable",
				"SFTPGETFOLDERLASTMODIFIEDDATE",
				"Service", TestData, expectedResult, this.exitFlag, svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean sftpGetFolderPermissions(final String TestData, final String expectedResult,
									  final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Get the folder permistion in a variable",
				"SFTPGETFOLDERPERMISSIONS", "Service",
				TestData, expectedResult, this.exitFlag, svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * Unlike the other permission checks, this one takes expectedResult from the caller. The read,
	 * write and folder checks send the expResult field.
	 */
	public boolean sftpHasFileExecutePermission(final String TestData, final String expectedResult,
										  final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Verify if the file has execute permission",
				"SFTPHASFILEEXECUTEPERMISSION", "Service", TestData,
				expectedResult, this.exitFlag, svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * Only TestData and svcConfig come from the caller. The expected result stays at the field
	 * value.
	 */
	public boolean sftpHasFileReadPermission(final String TestData, final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Verify if the file has read permission",
				"SFTPHASFILEREADPERMISSION", "Service", TestData,
				this.expResult, this.exitFlag, svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean sftpHasFileWritePermission(final String TestData, final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Verify if the file has write permission",
				"SFTPHASFILEWRITEPERMISSION", "Service", TestData,
				this.expResult, this.exitFlag, svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean sftpHasFolderExecutePermission(final String TestData, final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Verify if the folder has execute permission",
				"SFTPHASFOLDEREXECUTEPERMISSION", "Service", TestData,
				this.expResult, this.exitFlag, svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean sftpHasFolderReadPermission(final String TestData, final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Verify if the folder has read permission",
				"SFTPHASFOLDERREADPERMISSION", "Service", TestData,
				this.expResult, this.exitFlag, svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean sftpHasFolderWritePermission(final String TestData, final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Verify if the folder has write permission",
				"SFTPHASFOLDERWRITEPERMISSION", "Service", TestData,
				this.expResult, this.exitFlag, svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean sftpUpload(final String TestData, final String expectedResult, final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Upload the file to FTP", "SFTPUPLOAD", "Service",
				TestData, expectedResult, this.exitFlag, svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}


	/**
	 * The servSource parameter shadows the field, so the caller's value goes into the last slot.
	 * soapRequest also takes svcConfig from the caller instead of using the field.
	 */
	public boolean soapGetFaultCode(final String expectedResult, final String servSource) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"GetFaultCode", "SOAPGETFAULTCODE", "Service", this.testData,
				expectedResult, this.exitFlag, this.svcConfig, this.controlFlow,
				servSource);

		return catsAssertion(executionStatus);
	}

	public boolean soapGetFaultString(final String expectedResult, final String servSource) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"GetFaultString", "SOAPGETFAULTSTRING", "Service",
				this.testData, expectedResult, this.exitFlag, this.svcConfig,
				this.controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * The description is the fixed text "SoapRequest", and the test data slot keeps the field
	 * value. Only the expected result, service config and service source vary per call.
	 */
	public boolean soapRequest(final String expectedResult, final String servSource,
						final String svcConfig) {
		final String executionStatus = this.dynInstance.executeTestStep("SoapRequest",
				"SOAPREQUEST", "Service", this.testData,
				expectedResult, this.exitFlag, svcConfig, this.controlFlow,
				servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * Passes "Service" as the object reference even though its action name is an ActionName
	 * member. The other ActionName steps without an element pass "Custom".
	 */
	public boolean stringOperations(final String TestData, final String expectedResult) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Store the string operation " + TestData + " outcome in the"
						+ " variable mentioned in the expected result",
				ActionName.StringOperations, "Service",
				TestData, expectedResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean switchDriver(final String TestData) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Change the active webdriver to " + TestData,
				ActionName.SwitchDriver, "Custom", TestData,
				this.expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean switchFrameByAction() {
		final String executionStatus = this.dynInstance.executeTestStep(
				"SwitchFrameByAction", ActionName.SwitchFrameByAction,
				"Custom", this.testData, this.expResult, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * The frame to switch to travels in the test data slot. switchIFrameLocator below passes an
	 * element reference instead and leaves test data at the field value.
	 */
	public boolean switchIFrame(final String TestData) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Switch the frame to " + TestData,
				ActionName.SwitchIFrame, "Custom", TestData,
				this.expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean switchIFrameLocator(final String objectReference) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"SwitchIFrameLocator",
				ActionName.SwitchIFrameByLocator, objectReference,
				this.testData, this.expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean switchIFrameName(final String TestData) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Switch the frame whose name is " + TestData,
				ActionName.SwitchIFrameByName, "Custom", TestData,
				this.expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean switchToDefault() {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Switch To Default window", ActionName.SwitchToDefault,
				"Custom", this.testData, this.expResult, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean switchWindowByID(final String TestData) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Switch the frame whose ID is " + TestData,
				ActionName.SwitchWindowByID, "Custom", TestData,
				this.expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean switchWindowByName(final String TestData) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Switch the window whose name is " + TestData,
				ActionName.SwitchWindowByName, "Custom", TestData,
				this.expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * TestData is placed in the test data slot, and the description calls it a regex title.
	 * switchWindowByUrl does the same for the URL.
	 */
	public boolean switchWindowByTitle(final String TestData) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Switch the window using regex title",
				ActionName.SwitchWindowByTitle, "Custom", TestData,
				this.expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean switchWindowByUrl(final String TestData) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Switch the window using regex URL",
				ActionName.SwitchWindowByUrl, "Custom", TestData,
				this.expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean uIDistance(final String objectReference, final String TestData,
					   final String expectedResult) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"UIDistance", ActionName.UIDistance, objectReference,
				TestData, expectedResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean unSelectCheckbox(final String objectReference) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"UNSelectCheckbox", ActionName.UnSelectCheckbox,
				objectReference, this.testData, this.expResult, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public boolean verifyAlertPresent() {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Verify the AlertPresent", ActionName.VerifyAlertPresent,
				"Custom", this.testData, this.expResult, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * TestData names what is read from the element, and the description places it before
	 * objectReference. The caller's expectedResult is what the read value is compared against.
	 */
	public boolean verifyAttributeValue(final String objectReference, final String TestData,
								  final String expectedResult) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Verify the attribute value of " + TestData + " of " + objectReference
						+ " is matching with expected",
				ActionName.VerifyAttributeValue, objectReference,
				TestData, expectedResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * Same argument layout as verifyAttributeValue, with a CSS action in place of the attribute
	 * action.
	 */
	public boolean verifyCSSValue(final String objectReference, final String TestData,
						   final String expectedResult) {
		final String executionStatus = this.dynInstance.executeTestStep(
				"Verify the CSS value of " + TestData + " of " + objectReference
						+ " is matching with expected",
				ActionName.VerifyCSSValue, objectReference,
				TestData, expectedResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

}

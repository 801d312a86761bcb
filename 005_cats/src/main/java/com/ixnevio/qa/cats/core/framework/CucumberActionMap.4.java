package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

/*
 * Action methods that run a named test step through the dynamic instance and return whether
 * the step passed.
 */
public class CucumberActionMap {

	/**
	 * Not initialised here, so it must be assigned before any action runs. Every action calls
	 * through it and would throw NullPointerException while it is null. The REST overloads also
	 * write its serviceData field.
	 */
	protected DynamicInstTestcaseClassExtend dynInstance;
	/**
	 * These empty strings are the defaults for any step argument a method does not take as a
	 * parameter. A parameter with the same name shadows the field, so the caller's value is used
	 * only inside that method.
	 */
	private String testData = "";
	private String expResult = "";
	private String exitFlag = "";
	private String svcConfig = "";
	private String controlFlow = "";
	private String servSource = "";

	/** NFS based actions **/
	public boolean nfsGetFolderCreatedTime(String testData, String svcConfig) {
		// The arguments go in this order: description, action keyword, object reference, test
		// data, expected result, exit flag, service config, control flow, service source. Steps
		// that act on no page element put "Service" or "Custom" where an element reference would
		// go.
		String executionStatus = dynInstance.executeTestStep("Get the folder created date in a variable",
				"NFSGETFOLDERCREATEDTIME", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		// The status string from the step becomes the boolean returned to the caller. Every action
		// ends this way.
		return catsAssertion(executionStatus);
	}

	public boolean nfsGetFolderLastModifiedDate(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the folder last modified date in a variable",
				"NFSGETFOLDERLASTMODIFIEDDATE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean nfsHasFileReadAccess(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file has read permission",
				"NFSHASFILEREADACCESS", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean nfsHasFileWriteAccess(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file has write permission",
				"NFSHASFILEWRITEACCESS", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean nfsHasFolderReadAccess(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has read permission",
				"NFSHASFOLDERREADACCESS", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean nfsHasFolderWriteAccess(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has write permission",
				"NFSHASFOLDERWRITEACCESS", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean nfsIsFileHidden(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file is hidden", "NFSISFILEHIDDEN", "Service",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean nfsIsFolderHidden(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder is hidden", "NFSISFOLDERHIDDEN",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Unlike the other NFS actions, this one takes expResult, which shadows the empty field
	 * default.
	 */
	public boolean nfsReadFileAsString(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Read the file and store in a variable as string",
				"NFSREADFILEASSTRING", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * With no parameters, every argument except the description, keyword and "Custom" comes from
	 * the empty field defaults.
	 */
	public boolean pageLoadWait() {
		String executionStatus = dynInstance.executeTestStep("PageLoadWait", "PAGELOADWAIT", "Custom", testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean pdfContentCompare(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Print the processed variables and locator details",
				ActionName.PDFCONTENTCOMPARE, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean pdfImageCompare(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Print the processed variables and locator details",
				ActionName.PDFIMAGECOMPARE, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean print(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Print the processed variables and locator details",
				"PRINT", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean quit() {
		String executionStatus = dynInstance.executeTestStep("Quit the browser", "QUIT", "Custom", testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean refresh() {
		String executionStatus = dynInstance.executeTestStep("Refresh", "REFRESH", "Custom", testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean resetExpectedCondition() {
		String executionStatus = dynInstance.executeTestStep("Element existance check is set to visibilityOfElementLocated",
				"RESETEXPECTEDCONDITION", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData is passed to the step and is also concatenated into the description. A null value
	 * shows up there as the text "null".
	 */
	public boolean resetORVariable(String testData) {
		String executionStatus = dynInstance.executeTestStep("Reset OR variable " + testData + " from collection",
				"RESETORVARIABLE", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * When called from the ServiceDataVO overload, expResult receives the response variable name
	 * rather than an expected value.
	 */
	public boolean restDelete(String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Perform the Delete Request", "RESTDELETE", "Service",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		// Cleared after every request so the next REST action cannot pick up this request's
		// service data. It runs before the assertion, so it happens whether the step passed or
		// failed. If executeTestStep throws, the field keeps its value.
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * data must not be null, because setStatusCode is called on it first. The caller's object is
	 * modified in place and then handed to dynInstance.
	 */
	public boolean restDelete(ServiceDataVO data, String statusCode, String respVar) {
		data.setStatusCode(statusCode);
		dynInstance.serviceData = data;
		// respVar goes into the expected-result slot and svcConfig is passed empty. After the
		// call, serviceData is null again.
		return (restDelete(respVar, ""));
	}

	/**
	 * Same contract as restDelete: expResult may carry a response variable name.
	 */
	public boolean restGet(String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Perform the Get Request", "RESTGET", "Service",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		// Cleared for the same reason as in restDelete, so a later request starts without leftover
		// service data.
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * Same pattern as the restDelete overload. data is modified and must be non-null.
	 */
	public boolean restGet(ServiceDataVO data, String statusCode, String respVar) {
		data.setStatusCode(statusCode);
		dynInstance.serviceData = data;
		return (restGet(respVar, ""));
	}

	/**
	 * servSource and svcConfig both shadow their fields here, so callers supply both.
	 */
	public boolean restPost(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Perform the Post Request", "RESTPOST", "Service", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		// Cleared before the assertion, as in the other REST actions.
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * The only overloads that forward a caller-supplied servSource are this one and the restPut
	 * overload. restGet and restDelete always use the empty field.
	 */
	public boolean restPost(ServiceDataVO data, String statusCode, String servSource, String respVar) {
		data.setStatusCode(statusCode);
		dynInstance.serviceData = data;
		// servSource passes through unchanged, while svcConfig is forced to an empty string.
		return (restPost(respVar, servSource, ""));
	}

	/**
	 * Same argument roles as restPost.
	 */
	public boolean restPut(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Perform the Put Request", "RESTPUT", "Service", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		// Cleared before the assertion, as in the other REST actions.
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * data is modified and must be non-null. servSource is forwarded and svcConfig is empty.
	 */
	public boolean restPut(ServiceDataVO data, String statusCode, String servSource, String respVar) {
		data.setStatusCode(statusCode);
		dynInstance.serviceData = data;
		return (restPut(respVar, servSource, ""));
	}

	/**
	 * Element actions pass objectReference where non-element steps pass "Custom" or "Service", and
	 * also include it in the description.
	 */
	public boolean rightMouseClick(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Right click on " + objectReference, "RIGHTMOUSECLICK",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData carries the offset as text. No parsing or range check happens here.
	 */
	public boolean scrollDownByOffset(String testData) {
		String executionStatus = dynInstance.executeTestStep("Scroll DownByOffset", "SCROLLDOWNBYOFFSET", "Custom", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean scrollIntoView(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Scolls the " + objectReference + " into view", "SCROLLINTOVIEW",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean scrollPageDown() {
		String executionStatus = dynInstance.executeTestStep("Scroll down the page", "SCROLLPAGEDOWN", "Custom", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean scrollPageUp() {
		String executionStatus = dynInstance.executeTestStep("Scroll PageUp", "SCROLLPAGEUP", "Custom", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean scrollUpByOffset(String testData) {
		String executionStatus = dynInstance.executeTestStep("Scroll UpByOffset", "SCROLLUPBYOFFSET", "Custom", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean selectCheckbox(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Select the checkbox " + objectReference, "SELECTCHECKBOX",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData carries the index as text and is forwarded without parsing or bounds checking.
	 */
	public boolean selectElementByIndex(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Select the item at " + testData + " from " + objectReference,
				"SELECTELEMENTBYINDEX", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean selectElementByText(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Select the " + testData + " from " + objectReference,
				"SELECTELEMENTBYTEXT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean selectElementByValue(String objectReference, String testData) {
		String executionStatus = dynInstance
				.executeTestStep("Select the item whose value is " + testData + " from " + objectReference, "SELECTELEMENTBYVALUE",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean selectRandom(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Select the random value from the list " + objectReference,
				"SELECTRANDOM", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean sendAndroidKey(String testData) {
		String executionStatus = dynInstance.executeTestStep("SendAndroidKey", "SENDANDROIDKEY", "Custom", testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean sendTab(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Sent the Tab key to " + objectReference, "SENDTAB",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean sendTabAction(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("SendTabAction", "SENDTABACTION", objectReference, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The description treats testData as the name of the variable that receives the value.
	 * expResult is forwarded as given.
	 */
	public boolean setAttributeVariable(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep(
				"Store the expected attribute value of " + objectReference + " in " + testData, "SETATTRIBUTEVARIABLE",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same argument roles as setAttributeVariable, applied to a CSS value.
	 */
	public boolean setCSSVariable(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Store the expected CSS value of " + objectReference + " in " + testData,
				"SETCSSVARIABLE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData names the variable that receives the count. expResult stays at its empty default.
	 */
	public boolean setElementsCountVariable(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Store the element count of " + objectReference + " in " + testData,
				"SETELEMENTSCOUNTVARIABLE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData is forwarded as the condition name. resetExpectedCondition's description names
	 * visibilityOfElementLocated as the value it goes back to.
	 */
	public boolean setExpectedCondition(String testData) {
		String executionStatus = dynInstance.executeTestStep("Element existance check is set to " + testData,
				"SETEXPECTEDCONDITION", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Both the variable name and the value come from the caller. There is no element reference, so
	 * "Custom" fills that slot.
	 */
	public boolean setORVariable(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("SetORVariable", "SETORVARIABLE", "Custom", testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * objectReference is the element whose value is taken, and testData is the entry being reset.
	 */
	public boolean setTDMRef(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Reset the " + testData + " with " + objectReference + " value",
				"SETTDMREF", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Unlike setTDMRef, the value comes from expResult rather than from an element.
	 */
	public boolean setTDMRefValue(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Reset the " + testData + " with expected value", "SETTDMREFVALUE",
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean setVariable(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Store the " + objectReference + " text in " + testData, "SETVARIABLE",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same argument roles as setORVariable: testData and expResult both come from the caller.
	 */
	public boolean setVariableValue(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("SetVariableValue", "SETVARIABLEVALUE", "Custom", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/** SFTP based actions **/

	public boolean sftpCheckFileExists(String testData, String svcConfig) {
		// The SFTP actions take svcConfig per call. The other step arguments they don't take stay
		// at the empty field defaults.
		String executionStatus = dynInstance.executeTestStep("Verify if the file exists", "SFTPCHECKFILEEXISTS", "Service",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean sftpCheckFolderExists(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder exists", "SFTPCHECKFOLDEREXISTS",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean sftpDeleteFile(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Delete the file from " + testData, "SFTPDELETEFILE", "Service",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean sftpDeleteFolder(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Delete the folder from " + testData, "SFTPDELETEFOLDER",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean sftpDownload(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Download the file from FTP", "SFTPDOWNLOAD", "Service",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * From here on, the SFTP getters take expResult, which shadows the empty field. The matching
	 * NFS getters above do not take it.
	 */
	public boolean sftpGetFileAttributes(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file attributes in variable", "SFTPGETFILEATTRIBUTES",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean sftpGetFileCheckSum(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file CheckSum value in variable", "SFTPGETFILECHECKSUM",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean sftpGetFileExtension(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file extension in variable", "SFTPGETFILEEXTENSION",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean sftpGetFileFormat(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file format in a variable", "SFTPGETFILEFORMAT",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean sftpGetFileLastModifiedDate(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file last modified date in a variable", "SFTPGETFILELASTMODIFIEDDATE",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean sftpGetFileLineCount(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the number of lines count in a variable", "SFTPGETFILELINECOUNT",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean sftpGetFilePermissions(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file permission in a variable", "SFTPGETFILEPERMISSIONS",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean sftpGetFilesCountInFolder(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file counts in a folder into a variable", "SFTPGETFILESCOUNTINFOLDER ",
				"FTPGETFILESCOUNTINFOLDER", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean sftpGetFileSizeInBytes(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file size in bytes and store in a variable", "SFTPGETFILESIZEINBYTES",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean sftpGetFolderAttributes(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the folder attributes in variable", "SFTPGETFOLDERATTRIBUTES",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean sftpGetFolderLastModifiedDate(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the folder last modified date in a variable", "SFTPGETFOLDERLASTMODIFIEDDATE",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean sftpGetFolderPermissions(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the folder permistion in a variable", "SFTPGETFOLDERPERMISSIONS",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
}

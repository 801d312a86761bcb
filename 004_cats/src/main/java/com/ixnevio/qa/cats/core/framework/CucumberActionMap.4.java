/*
 * Runs each named step by handing it to the dynamic test instance's executeTestStep and turning
 * the returned status string into a boolean through catsAssertion. Every public method only
 * chooses a readable description, an action keyword and an object reference, then fills the nine
 * positional arguments from its own parameters or, failing that, from the instance fields. A
 * parameter that shares a field's name shadows it, so a caller's value replaces the field value
 * for that single call only. No method here assigns a field or depends on an earlier call, so the
 * actions can be called in any order.
 */
package com.ixnevio.qa.cats.core.framework;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;

/*
 * Action methods that build a step description, run the step through the dynamic test instance,
 * and return whether the outcome passed.
 */
public class CucumberActionMap {
	/**
	 * Every method calls executeTestStep on this reference, but none of the methods here assign
	 * it. It must hold an instance before the first action runs, or each call throws a
	 * NullPointerException.
	 */
	private DynamicInstTestcaseClassExtend dynInstance;
	/**
	 * Fallback test data for methods that take no testData parameter. It starts as an empty string
	 * rather than null, so executeTestStep never receives null from this field unless something
	 * else sets it.
	 */
	private String testData = "";
	/**
	 * Fallback expected result, used by every method whose signature has no expResult parameter,
	 * for example sendTab or sftpDownload.
	 */
	private String expResult = "";
	/**
	 * No method here takes an exitFlag parameter, so every step receives this field's value in the
	 * sixth argument.
	 */
	private String exitFlag = "";
	/**
	 * Replaced by a parameter only in the sftp methods and soapRequest. Every other step gets this
	 * field's value.
	 */
	private String svcConfig = "";
	/**
	 * Like exitFlag, no method overrides it, so every step gets this value in the eighth argument.
	 */
	private String controlFlow = "";
	/**
	 * Overridden only by the three soap methods through their servSource parameter.
	 */
	private String servSource = "";
	
	
	
	/**
	 * The description passed is the keyword itself, because no builder is used here. Test data,
	 * expected result and the other settings all come from the fields.
	 */
	public boolean sendTabAction(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("SendTabAction","SendTabAction",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		// The status string goes unchanged to catsAssertion, and its boolean becomes this method's
		// result. Every method below ends the same way.
		return catsAssertion(executionStatus);
	}

	
	/**
	 * The testData parameter shadows the field. A method with no objectReference parameter puts
	 * the literal "Custom" in the object slot, unless it is an sftp, soap or string-operation
	 * step, which uses "Service".
	 */
	public boolean sendAndroidKey(String testData) {
		String executionStatus = dynInstance.executeTestStep("SendAndroidKey","SendAndroidKey","Custom",testData,expResult,exitFlag,svcConfig,controlFlow,servSource);

		return catsAssertion(executionStatus);
	}

	
	public boolean sendTab(String objectReference) {
		final StringBuilder builder = new StringBuilder();
		// The description is built from the element. For objectReference "searchBox" it reads
		// "Sent the Tab key to searchBox". This method differs from sendTabAction only in its
		// description and its keyword "SendTab".
		builder.append("Sent the Tab key to ").append(objectReference);
		String executionStatus = dynInstance.executeTestStep(builder.toString(),"SendTab", objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}
	
	/**
	 * All three parameters shadow fields, so this caller's testData and expResult reach the step
	 * instead of the field defaults.
	 */
	public boolean setAttributeVariable(String objectReference, String testData, String expResult) {
		final StringBuilder builder = new StringBuilder();
		// For objectReference "loginBtn" and testData "btnAttr", the description reads "Store the
		// expected attribute value of loginBtn in btnAttr". Here testData names the destination.
		builder.append("Store the expected attribute value of ").append(objectReference).append(" in ").append(testData);
		String executionStatus = dynInstance.executeTestStep(builder.toString(),"SetAttributeVariable", objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean setCSSVariable(String objectReference, String testData, String expResult) {
		final StringBuilder builder = new StringBuilder();
		// Same shape as setAttributeVariable. For "menu" and "menuCss" the description reads
		// "Store the expected CSS value of menu in menuCss".
		builder.append("Store the expected CSS value of ").append(objectReference).append(" in ").append(testData);
				
		String executionStatus = dynInstance.executeTestStep(builder.toString(),"SetCSSVariable", objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * Only objectReference and testData come from the caller. The expected result is the field
	 * value.
	 */
	public boolean setElementsCountVariable(String objectReference, String testData) {
		final StringBuilder builder = new StringBuilder();
		builder.append("Store the element count of ").append(objectReference).append(" in ").append(testData);
		String executionStatus = dynInstance.executeTestStep(builder.toString(),"SetElementsCountVariable", objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean setExpectedCondition(String testData) {
		final StringBuilder builder = new StringBuilder();
		// The description echoes testData unchanged. Passing "true" gives "Element existance check
		// is set to true".
		builder.append("Element existance check is set to ").append(testData);
		String executionStatus = dynInstance.executeTestStep(builder.toString(),"SetExpectedCondition", "Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);

		return catsAssertion(executionStatus);
	}

	
	/**
	 * testData and expResult come from the caller. The description repeats the keyword because no
	 * element is involved.
	 */
	public boolean setORVariable(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("SetORVariable","SetORVariable", "Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);

		return catsAssertion(executionStatus);
	}

	
	public boolean setTDMRef(String objectReference, String testData) {
		final StringBuilder builder = new StringBuilder();
		// testData is appended before objectReference. For testData "userId" and objectReference
		// "idField" the text reads "Reset the userId with idField value".
		builder.append("Reset the ").append(testData).append(" with ").append(objectReference).append(" value");
		String executionStatus = dynInstance.executeTestStep(builder.toString(),"SetTDMRef", objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean setTDMRefValue(String testData, String expResult) {
		final StringBuilder builder = new StringBuilder();
		// The new value itself travels in expResult, not in the description. For "userId" the text
		// reads "Reset the userId with expected value".
		builder.append("Reset the ").append(testData).append(" with expected value");
		String executionStatus = dynInstance.executeTestStep(builder.toString(),"SetTDMRefValue", "Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean setVariable(String objectReference, String testData) {
		final StringBuilder builder = new StringBuilder();
		// For objectReference "title" and testData "pageTitle" the description reads "Store the
		// title text in pageTitle".
		builder.append("Store the ").append(objectReference).append(" text in ").append(testData);
		String executionStatus = dynInstance.executeTestStep(builder.toString(),"SetVariable", objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * Counterpart of setVariable with no element. The value comes from the caller's expResult
	 * rather than from a page object.
	 */
	public boolean setVariableValue(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("SetVariableValue","SetVariableValue", "Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * The svcConfig parameter shadows the field, so each sftp call can use its own service
	 * configuration. The description is fixed text, and the path travels only in testData.
	 */
	public boolean sftpCheckFileExists(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file exists","sftpCheckFileExists", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean sftpCheckFolderExists(String testData, String svcConfig) {
		// Same argument layout as sftpCheckFileExists. Only the description and the keyword
		// differ.
		String executionStatus = dynInstance.executeTestStep("Verify if the folder exists","sftpCheckFolderExists", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean sftpDeleteFile(String testData, String svcConfig) {
		final StringBuilder builder = new StringBuilder();
		// Only this method and sftpDeleteFolder put the path in the description. For testData
		// "/in/a.txt" it reads "Delete the file from /in/a.txt".
		builder.append("Delete the file from ").append(testData);
		String executionStatus = dynInstance.executeTestStep(builder.toString(),"sftpDeleteFile", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean sftpDeleteFolder(String testData, String svcConfig) {
		final StringBuilder builder = new StringBuilder();
		// For testData "/in/archive" the description reads "Delete the folder from /in/archive".
		builder.append("Delete the folder from ").append(testData);
		
		String executionStatus = dynInstance.executeTestStep(builder.toString(),"sftpDeleteFolder", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * Unlike sftpUpload, this method takes no expResult, so the expected result comes from the
	 * field.
	 */
	public boolean sftpDownload(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Download the file from FTP","sftpDownload", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * The sftp getter methods also take expResult from the caller, along with testData and
	 * svcConfig. Beyond that, the fixed description and the keyword are their only differences.
	 */
	public boolean sftpGetFileAttributes(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file attributes in variable","sftpGetFileAttributes", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * Same argument layout as sftpGetFileAttributes, with keyword "sftpGetFileCheckSum".
	 */
	public boolean sftpGetFileCheckSum(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file CheckSum value in variable","sftpGetFileCheckSum", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean sftpGetFileExtension(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file extension in variable","sftpGetFileExtension", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean sftpGetFileFormat(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file format in a variable","sftpGetFileFormat", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean sftpGetFileLastModifiedDate(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file last modified date in a variable","sftpGetFileLastModifiedDate", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * Same argument layout as sftpGetFileAttributes, with keyword "sftpGetFileLineCount".
	 */
	public boolean sftpGetFileLineCount(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the number of lines count in a variable","sftpGetFileLineCount", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean sftpGetFilePermissions(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file permission in a variable","sftpGetFilePermissions", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * Apart from its keyword, this follows the getter layout above: caller-supplied testData,
	 * expResult and svcConfig.
	 */
	public boolean sftpGetFilesCountInFolder(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file counts in a folder into a variable","sftpGetFilesCountInFolder ", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean sftpGetFileSizeInBytes(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file size in bytes and store in a variable","sftpGetFileSizeInBytes", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * The folder getters mirror the file getters and pass the same three caller values.
	 */
	public boolean sftpGetFolderAttributes(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the folder attributes in variable","sftpGetFolderAttributes", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean sftpGetFolderLastModifiedDate(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the folder last modified date in a variable","sftpGetFolderLastModifiedDate", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean sftpGetFolderPermissions(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the folder permistion in a variable","sftpGetFolderPermissions", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * Execute permission is the only sftp permission check that takes expResult from the caller.
	 * The read and write checks below use the field value.
	 */
	public boolean sftpHasFileExecutePermission(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file has execute permission","sftpHasFileExecutePermission", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * No expResult parameter here, so the step receives the field's expected result.
	 */
	public boolean sftpHasFileReadPermission(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file has read permission","sftpHasFileReadPermission", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean sftpHasFileWritePermission(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file has write permission","sftpHasFileWritePermission", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * Folder execute permission, unlike the file version, takes no expResult.
	 */
	public boolean sftpHasFolderExecutePermission(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has execute permission","sftpHasFolderExecutePermission", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean sftpHasFolderReadPermission(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has read permission","sftpHasFolderReadPermission", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * Same argument layout as the other folder permission checks.
	 */
	public boolean sftpHasFolderWritePermission(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has write permission","sftpHasFolderWritePermission", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * Upload takes expResult from the caller, whereas sftpDownload relies on the field.
	 */
	public boolean sftpUpload(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Upload the file to FTP","sftpUpload", "Service", testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * The soap methods take servSource from the caller. They keep the field's testData, since no
	 * soap method has a testData parameter.
	 */
	public boolean soapGetFaultCode(String expResult, String servSource) {
		String executionStatus = dynInstance.executeTestStep("GetFaultCode","SoapGetFaultCode", "Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * Identical to soapGetFaultCode apart from the description and keyword.
	 */
	public boolean soapGetFaultString(String expResult, String servSource) {
		String executionStatus = dynInstance.executeTestStep("GetFaultString","SoapGetFaultString", "Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * The only soap method that also takes svcConfig, so each request can carry its own
	 * configuration.
	 */
	public boolean soapRequest(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("SoapRequest","SoapRequest", "Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean stringOperations(String testData, String expResult) {
		final StringBuilder builder = new StringBuilder();
		// This step is not sftp or soap but still uses "Service" as its object reference. For
		// testData "trim" the description reads "Store the string operation trim outcome in the
		// variable mentioned in the expected result".
		builder.append("Store the string operation ").append(testData).append(" outcome in the variable mentioned in the expected result");
		String executionStatus = dynInstance.executeTestStep(builder.toString(),
				"StringOperations", "Service",
				testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean switchDriver(String testData) {
		final StringBuilder builder = new StringBuilder();
		// For testData "chrome2" the description reads "Change the active webdriver to chrome2".
		builder.append("Change the active webdriver to ").append(testData);
		String executionStatus = dynInstance.executeTestStep(builder.toString(),
				"SwitchDriver", "Custom",
				testData, expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * Takes no parameters, so every data argument comes from the fields.
	 */
	public boolean switchFrameByAction() {
		String executionStatus = dynInstance.executeTestStep("SwitchFrameByAction",
				"SwitchFrameByAction", "Custom",
				testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean switchIFrame(String testData) {
		final StringBuilder builder = new StringBuilder();
		// For testData "main" the description reads "Switch the frame to main".
		builder.append("Switch the frame to ").append(testData);
		String executionStatus = dynInstance.executeTestStep(builder.toString(),
				"SwitchIFrame", "Custom",
				testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * The frame is chosen by the element reference rather than by testData, which stays at the
	 * field value.
	 */
	public boolean switchIFrameLocator(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("SwitchIFrameLocator",
				"SwitchIFrameLocator", objectReference,
				testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean switchIFrameName(String testData) {
		final StringBuilder builder = new StringBuilder();
		// For testData "content" the description reads "Switch the frame whose name is content".
		builder.append("Switch the frame whose name is ").append(testData);
		String executionStatus = dynInstance.executeTestStep(builder.toString(),
				"SwitchIFrameName", "Custom",
				testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * No parameters. The step is identified only by its fixed description and the
	 * "SwitchToDefault" keyword.
	 */
	public boolean switchToDefault() {
		String executionStatus = dynInstance.executeTestStep("Switch To Default window",
				"SwitchToDefault", "Custom",
				testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean switchWindowByID(String testData) {
		final StringBuilder builder = new StringBuilder();
		// For testData "w2" the description reads "Switch the frame whose ID is w2".
		builder.append("Switch the frame whose ID is ").append(testData);
		String executionStatus = dynInstance.executeTestStep(builder.toString(),
				"SwitchWindowByID", "Custom",
				testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean switchWindowByName(String testData) {
		final StringBuilder builder = new StringBuilder();
		// For testData "popup" the description reads "Switch the window whose name is popup".
		builder.append("Switch the window whose name is ").append(testData);
		String executionStatus = dynInstance.executeTestStep(builder.toString(),
				"SwitchWindowByName", "Custom",
				testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean switchWindowByTitle(String testData) {
		// The title pattern travels only in testData, not in the description, as it does for
		// switchWindowByUrl.
		String executionStatus = dynInstance.executeTestStep("Switch the window using regex title",
				"SwitchWindowByTitle", "Custom",
				testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean switchWindowByUrl(String testData) {
		// The URL pattern is carried by testData alone.
		String executionStatus = dynInstance.executeTestStep("Switch the window using regex URL",
				"SwitchWindowByUrl", "Custom",
				testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * All three element, data and expected values come from the caller. The description is the
	 * keyword itself.
	 */
	public boolean uIDistance(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("UIDistance",
				"UIDistance", objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * Only the element is supplied. The description and keyword differ in capitalisation, and both
	 * are passed as given.
	 */
	public boolean unSelectCheckbox(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("UNSelectCheckbox",
				"UnSelectCheckbox", objectReference,
				testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * Has no parameters, so the values being compared can only come from the testData and
	 * expResult fields.
	 */
	public boolean utilCompareValues() {
		String executionStatus = dynInstance.executeTestStep("util.CompareValues",
				"util.CompareValues", "Custom",
				testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * Works on no page element, so it passes "Custom" and the field defaults.
	 */
	public boolean verifyAlertPresent() {
		String executionStatus = dynInstance.executeTestStep("Verify the AlertPresent",
				"VerifyAlertPresent", "Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean verifyAttributeValue(String objectReference, String testData, String expResult) {
		final StringBuilder builder = new StringBuilder();
		// testData is appended before objectReference. With testData "href" and objectReference
		// "homeLink" the description reads "Verify the attribute value of href of homeLink is
		// matching with expected".
		builder.append("Verify the attribute value of ").append(testData).append(" of ").append(objectReference).append(" is matching with expected");
		String executionStatus = dynInstance.executeTestStep(builder.toString(),
				"VerifyAttributeValue", objectReference,
				testData,expResult,exitFlag,svcConfig,controlFlow,servSource);

		return catsAssertion(executionStatus);
	}

	
	public boolean verifyCSSValue(String objectReference, String testData, String expResult) {
		final StringBuilder builder = new StringBuilder();
		// Same shape as verifyAttributeValue. With "color" and "banner" it reads "Verify the CSS
		// value of color of banner is matching with expected".
		builder.append("Verify the CSS value of ").append(testData).append(" of ").append(objectReference).append(" is matching with expected");
		
		String executionStatus = dynInstance.executeTestStep(builder.toString(),
				"VerifyCSSValue", objectReference,
				testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * The expected height is the caller's expResult. testData stays at the field value.
	 */
	public boolean verifyElementHeight(String objectReference, String expResult) {
		final StringBuilder builder = new StringBuilder();
		builder.append("Verify the Height of ").append(objectReference);
		String executionStatus = dynInstance.executeTestStep(builder.toString(),
				"VerifyElementHeight", objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean verifyElementNotPresent(String objectReference) {
		final StringBuilder builder = new StringBuilder();
		// For objectReference "errorMsg" the description reads "Verify the errorMsg is Not
		// Present".
		builder.append("Verify the ").append(objectReference).append(" is Not Present");
		String executionStatus = dynInstance.executeTestStep(builder.toString(),
				"VerifyElementNotPresent", objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean verifyElementPresent(String objectReference) {
		final StringBuilder builder = new StringBuilder();
		// Same layout as verifyElementNotPresent. Only the description suffix and the keyword
		// change.
		builder.append("Verify the ").append(objectReference).append(" is Present");
		String executionStatus = dynInstance.executeTestStep(builder.toString(),
				"VerifyElementPresent", objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean verifyElementsAttributeValue(String objectReference, String testData, String expResult) {
		final StringBuilder builder = new StringBuilder();
		// For objectReference "rows" and testData "class" the description reads "Verify rows
		// matching attribute class with expected result".
		builder.append("Verify ").append(objectReference).append(" matching attribute ").append(testData).append(" with expected result");

		
		String executionStatus = dynInstance.executeTestStep(builder.toString(),
				"VerifyElementsAttributeValue", objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	/**
	 * Takes the expected count in expResult and builds "Verify the rows Count" for objectReference
	 * "rows".
	 */
	public boolean verifyElementsCount(String objectReference, String expResult) {
		final StringBuilder builder = new StringBuilder();
		builder.append("Verify the ").append(objectReference).append(" Count");
		String executionStatus = dynInstance.executeTestStep(builder.toString(),
				"VerifyElementsCount", objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean verifyElementsCSSValue(String objectReference, String testData, String expResult) {
		final StringBuilder builder = new StringBuilder();
		// For "tabs" and "active" the description reads "Verify tabs matching class active with
		// expected result".
		builder.append("Verify ").append(objectReference).append(" matching class ")
		.append(testData).append(" with expected result");
		String executionStatus = dynInstance.executeTestStep(builder.toString(),
				"VerifyElementsCSSValue", objectReference,
				testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean verifyElementsMathOperation(String objectReference, String testData, String expResult) {
		final StringBuilder builder = new StringBuilder();
		// For testData "sum" and objectReference "priceCells" the description reads "Perform sum
		// on priceCells with expected result".
		builder.append("Perform ").append(testData).append(" on ").append(objectReference).append(" with expected result");
		String executionStatus = dynInstance.executeTestStep(builder.toString(),
				"VerifyElementsMathOperation", objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	
	public boolean verifyElementsStringOperations(String objectReference, String testData, String expResult) {
		final StringBuilder builder = new StringBuilder();
		// For objectReference "name" and testData "upper" the description reads "Verify the name
		// text after performing string operation upper".
		builder.append("Verify the ").append(objectReference).append(" text after performing string operation ")
				.append(testData);
	
		
		String executionStatus = dynInstance.executeTestStep(builder.toString(),
				"VerifyElementsStringOperations", objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		// Like every action, this method returns only catsAssertion's verdict on the status. The
		// status string itself is not kept.
		return catsAssertion(executionStatus);
	}

}

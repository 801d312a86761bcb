package com.ixnevio.qa.cats.core.framework;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

// Action methods that run a test step through the dynamic instance and return the result of an assertion on it.
public class CucumberActionMap {

	/**
	 * Not assigned in this class. It must be set before any action method runs, because every
	 * method calls through it and a null here throws NullPointerException.
	 */
	protected DynamicInstTestcaseClassExtend dynInstance;

	/**
	 * These six fields are private and never reassigned in this class, so every call passes them
	 * exactly as initialized. executeTestStep takes its arguments by position: description,
	 * keyword, object or step type, test data, expected result, exit flag, config, control flow,
	 * source. Each method puts its own arguments into whichever slots its keyword reads. Swapping
	 * two String slots still compiles but changes what the step receives.
	 */
	private String testData = "";

	private String expResult = "";

	private String exitFlag = "";

	private String svcConfig = "";

	private String controlFlow = "";

	private String servSource = "";

	/**
	 * value fills the test data slot, index the expected slot and source the last slot.
	 */
	public boolean arrayReplaceValueByIndex(String value, String index, String source) {
		String executionStatus = dynInstance.executeTestStep("Replace the values " + value + " at given index",
				"ARRAYREPLACEVALUEBYINDEX", "Service", value, index, exitFlag, svcConfig, controlFlow, source);
		// The boolean returned is whatever catsAssertion makes of the status string. No method
		// here inspects the status itself.
		return catsAssertion(executionStatus);
	}

	/**
	 * srcArray and refArray fill the test data and expected slots, and mapping rides in the last
	 * slot.
	 */
	public boolean arrayVerifyComparison(String srcArray, String refArray, String mapping) {
		String executionStatus = dynInstance.executeTestStep("Verify two arrays are matching by values",
				"ARRAYVERIFYCOMPARISON", "Service", srcArray, refArray, exitFlag, svcConfig, controlFlow, mapping);
		return catsAssertion(executionStatus);
	}

	public boolean arrayVerifyDataType(String dataTypes, String source) {
		String executionStatus = dynInstance.executeTestStep("Verify the data type of the array", "ARRAYVERIFYDATATYPE",
				"Service", testData, dataTypes, exitFlag, svcConfig, controlFlow, source);
		return catsAssertion(executionStatus);
	}

	public boolean arrayVerifyDimensions(String expectedDimension, String source) {
		String executionStatus = dynInstance.executeTestStep("Verify the array dimensions", "ARRAYVERIFYDIMENSIONS",
				"Service", testData, expectedDimension, exitFlag, svcConfig, controlFlow, source);
		return catsAssertion(executionStatus);
	}

	public boolean arrayVerifyDuplicatesExist(String expValue) {
		String executionStatus = dynInstance.executeTestStep("Verify that the array contains same value more than one time",
				"ARRAYVERIFYDUPLICATESEXIST", "Service", testData, expValue, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The description embeds the testData field, not expCount, and testData is also what gets
	 * counted.
	 */
	public boolean arrayVerifyDuplicateValueCount(String expCount, String source) {
		String executionStatus = dynInstance.executeTestStep("Verify that the " + testData + " occurance count is as expected",
				"ARRAYVERIFYDUPLICATEVALUECOUNT", "Service", testData, expCount, exitFlag, svcConfig, controlFlow, source);
		return catsAssertion(executionStatus);
	}

	public boolean arrayVerifyIsEmpty() {
		String executionStatus = dynInstance.executeTestStep("Verify that the array is empty", "ARRAYVERIFYISEMPTY",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The script-call methods differ only in description and keyword. Each uses step type "Custom"
	 * and sends the script text in the test data slot.
	 */
	public boolean callJavaScript(String expression) {
		String executionStatus = dynInstance.executeTestStep(
				"Call java script code given in test data and store return value in expected variable", "CALLJAVASCRIPT",
				"Custom", expression, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean callPythonScript(String expression) {
		String executionStatus = dynInstance.executeTestStep(
				"Call python script code given in test data and store return value in expected variable", "CALLPYTHONSCRIPT",
				"Custom", expression, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean callRubyScript(String expression) {
		String executionStatus = dynInstance.executeTestStep(
				"Call ruby script code given in test data and store return value in expected variable", "CALLRUBYSCRIPT",
				"Custom", expression, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean callVBScript(String expression) {
		String executionStatus = dynInstance.executeTestStep(
				"Call VB script code given in test data and store return value in expected variable", "CALLVBSRIPT",
				"Custom", expression, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * objectReference fills both the description and the object slot, taking the place of the
	 * "Service" or "Custom" type used elsewhere.
	 */
	public boolean enterPress(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Enter Press on " +objectReference, "ENTERPRESS",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean enterTextIntoAlert(String textUserIsEntering) {
		String executionStatus = dynInstance.executeTestStep("Enter Text INToAlert", "ENTERTEXTINTOALERT", "Custom",
				textUserIsEntering, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean executeJavaScript(String jsCode) {
		String executionStatus = dynInstance.executeTestStep(
				"Execute java script code given in test data and store return value in expected variable",
				"EXECUTEJAVASCRIPT", "Custom", jsCode, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean explicitWait(String objReference, String conditionSyntax) {
		String executionStatus = dynInstance.executeTestStep("Explicitly Wait for " + conditionSyntax, "EXPLICITWAIT",
				objReference, conditionSyntax, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The description reports maxTime in seconds. It is sent unchanged as the test data string.
	 */
	public boolean explicitWaitJS(String objectReference, String maxTime) {
		String executionStatus = dynInstance.executeTestStep(
				"Explicitly Wait for " + objectReference + " to be available within " + maxTime + " seconds", "EXPLICITWAITJS",
				objectReference, maxTime, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean fluentWait(String objReference, String timeoutAndPollSyntax) {
		String executionStatus = dynInstance.executeTestStep("FluentWait", "FLUENTWAIT",
				objReference, timeoutAndPollSyntax, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * tap fills the expected result slot, so the caller's third argument replaces expResult for
	 * this step.
	 */
	public boolean frameDragAndDrop(String object, String from, String tap) {
		String executionStatus = dynInstance.executeTestStep("Drag the " + object + " t and drops at elemnt " + from + " of expected frame",
				"FRAMEDRAGANDDROP",
				object, from, tap, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * In the FTP checks, deletes and permission tests, the second argument goes into the config
	 * slot where non-FTP steps send svcConfig. expResult stays in the expected slot.
	 */
	public boolean ftpCheckFileExists(String filePath, String filePathFirm) {
		String executionStatus = dynInstance.executeTestStep("Verify file exist at " + filePath, "FTPCHECKFILEEXISTS", "Service", filePath, expResult,
				exitFlag, filePathFirm, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ftpCheckFolderExists(String folderPath, String exp) {
		String executionStatus = dynInstance.executeTestStep("Verify folder exist at " + folderPath, "FTPCHECKFOLDEREXISTS", "Service", folderPath, expResult,
				exitFlag, exp, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ftpDeleteFile(String filePath, String filePathFirm1) {
		String executionStatus = dynInstance.executeTestStep("Delete the file from " + filePath, "FTPDELETEFILE", "Service", filePath, expResult,
				exitFlag, filePathFirm1, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ftpDeleteFolder(String folderPath, String exp) {
		String executionStatus = dynInstance.executeTestStep("Delete the folder from " + folderPath, "FTPDELETEFOLDER", "Service", folderPath, expResult,
				exitFlag, exp, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * For download, upload and the attribute getters, the second argument fills the expected slot
	 * and the third fills the config slot.
	 */
	public boolean ftpDownload(String expression, String folderPathExc, String ftpErrorMsgRng) {
		String executionStatus = dynInstance.executeTestStep("Download the file from FTP", "FTPDOWNLOAD", "Service",
				expression, folderPathExc, exitFlag, ftpErrorMsgRng, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ftpGetFileAttributes(String path, String fileAttributeTypes, String storageVarible) {

		String executionStatus = dynInstance.executeTestStep("Get the file attributes in variable", "FTPGETFILEATTRIBUTES",
				"Service", path, fileAttributeTypes, exitFlag, storageVarible, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ftpGetFileCheckSum(String filePath, String diegest, String inputVariable) {
		String executionStatus = dynInstance.executeTestStep("Get the file CheckSum value in variable", "FTPGETFILECHECKSUM", "Service",
				filePath, diegest, exitFlag, inputVariable, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ftpGetFileExtension(String inputPath, String expectedExtension, String source) {
		String executionStatus = dynInstance.executeTestStep("Get the file extension in variable", "FTPGETFILEEXTENSION",
				"Service", inputPath, expectedExtension, exitFlag, source, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ftpGetFileFormat(String inputPath, String expectedFormat, String source) {
		String executionStatus = dynInstance.executeTestStep("Get the file format in a variable", "FTPGETFILEFORMAT",
				"Service", inputPath, expectedFormat, exitFlag, source, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ftpGetFileLastModifiedDate(String path, String dateFormat, String source) {
		String executionStatus = dynInstance.executeTestStep("Get the file last modified date in a variable",
				"FTPGETFILELASTMODIFIEDDATE", "Service", path, dateFormat, exitFlag, source, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ftpGetFileLineCount(String inputPath, String countString, String source) {
		String executionStatus = dynInstance.executeTestStep("Get the number of lines count in a variable", "FTPGETFILELINECOUNT",
				"Service", inputPath, countString, exitFlag, source, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ftpGetFilePermissions(String inputPath, String permissions, String source) {
		String executionStatus = dynInstance.executeTestStep("Get the type of permission file has in a variable", "FTPGETFILEPERMISSIONS",
				"Service", inputPath, permissions, exitFlag, source, controlFlow, servSource);
		return catsAssertion(executionStatus);

	}

	public boolean ftpGetFilesCountInFolder(String path, String expectedCount, String source) {
		String executionStatus = dynInstance.executeTestStep("Get the file counts in a folder into a variable", "FTPGETFILESCOUNTINFOLDER",
				"Service", path, expectedCount, exitFlag, source, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ftpGetFileSizeInBytes(String path, String filePathFirm1, String source) {
		String executionStatus = dynInstance.executeTestStep("Get the file size in bytes and store in a variable", "FTPGETFILESIZEINBYTES",
				"Service", path, filePathFirm1, exitFlag, source, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ftpGetFolderAttributes(String inputExp, String variable, String feedData) {

		String executionStatus = dynInstance.executeTestStep("Get the folder attributes in variable", "FTPGETFOLDERATTRIBUTES",
				"Service", inputExp, variable, exitFlag, feedData, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ftpGetFolderLastModifiedDate(String path, String dateFormat, String source) {
		String executionStatus = dynInstance.executeTestStep("Get the folder last modified date in a variable", "FTPGETFOLDERLASTMODIFIEDDATE",
				"Service", path, dateFormat, exitFlag, source, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ftpGetFolderPermissions(String inputPath, String permissions, String source) {
		String executionStatus = dynInstance.executeTestStep("Get the type of permission folder has in a variable", "FTPGETFOLDERPERMISSIONS",
				"Service", inputPath, permissions, exitFlag, source, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ftpHasFileExecutePermission(String filePath, String filePathFirm) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file has execute permission", "FTPHASFILEEXECUTEPERMISSION",
				"Service", filePath, expResult, exitFlag, filePathFirm, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ftpHasFileReadPermission(String filePath, String filePathFirm) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file has read permission", "FTPHASFILEREADPERMISSION",
				"Service", filePath, expResult, exitFlag, filePathFirm, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ftpHasFileWritePermission(String filePath, String filePathFirm) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file has write permission", "FTPHASFILEWRITEPERMISSION",
				"Service", filePath, expResult, exitFlag, filePathFirm, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ftpHasFolderExecutePermission(String folderPath, String exp) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has execute permission",
				"FTPHASFOLDEREXECUTEPERMISSION", "Service", folderPath, expResult, exitFlag, exp, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ftpHasFolderReadPermission(String folderPath, String exp) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has read permission", "FTPHASFOLDERREADPERMISSION",
				"Service", folderPath, expResult, exitFlag, exp, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ftpHasFolderWritePermission(String folderPath, String exp) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has write permission", "FTPHASFOLDERWRITEPERMISSION",
				"Service", folderPath, expResult, exitFlag, exp, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ftpUpload(String inputexp, String inputfolderPath, String ftpCtxt) {
		String executionStatus = dynInstance.executeTestStep("Upload the file to FTP", "FTPUPLOAD", "Service", inputexp,
				inputfolderPath, exitFlag, ftpCtxt, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * source goes into the last slot while the config slot keeps svcConfig, unlike the FTP
	 * methods.
	 */
	public boolean ioFindAndReplaceIgnoreCase(String inputString, String outPut, String source) {
		String executionStatus = dynInstance.executeTestStep("Find " + inputString + " ignoring case and replace with expected",
				"IOFINDANDREPLACEIGNORECASE", "Service", inputString, outPut, exitFlag, svcConfig, controlFlow, source);
		return catsAssertion(executionStatus);
	}

	/**
	 * regex is the test data, and inputString travels in the last (source) slot, not the test data
	 * slot.
	 */
	public boolean ioFindByRegexAndReplaceByGroup(String regex, String replaceWithGrpNo, String inputString) {

		String executionStatus = dynInstance.executeTestStep(
				"Find using regular expression and replace one group with another matching group", "IOFINDBYREGEXANDREPLACEBYGROUP",
				"Service", regex, replaceWithGrpNo, exitFlag, svcConfig, controlFlow, inputString);
		return catsAssertion(executionStatus);
	}

	public boolean ioFindRegexPatternAndReplace(String regex, String replace, String inputString) {

		String executionStatus = dynInstance.executeTestStep("Find " + regex + " pattern and replace with expected", "IOFINDREGEXPATTERNANDREPLACE",
				"Service", regex, replace, exitFlag, svcConfig, controlFlow, inputString);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData fills the test data slot, expKey the expected slot, source the config slot and
	 * outType the last slot.
	 */
	public boolean jsonGetArrayLastIndex(String expKey, String outType, String source) {
		String executionStatus = dynInstance.executeTestStep("Get the last key and value from the source and store in a variable",
				"JSONGETARRAYLASTINDEX", "Service", testData, expKey, exitFlag, source, controlFlow,
				outType);
		// Cleared after every step run through this method, so a value set by the overload below
		// lasts for exactly one step. This also drops any serviceData assigned before the call
		// from elsewhere.
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * Argument order differs from the three-String overload. json becomes outType (last slot),
	 * expKey the expected value, and "" the config slot. A literal null as the first argument
	 * makes the call ambiguous between the two overloads.
	 */
	public boolean jsonGetArrayLastIndex(ServiceDataVO data, String json, String expKey) {

		// Must be assigned before delegating, since the delegate clears it as soon as its step has
		// run.
		dynInstance.serviceData = data;
		return jsonGetArrayLastIndex(expKey, json, "");
	}

	/**
	 * json rides in the last slot and source in the config slot. The same layout holds for the
	 * other JSON getters below.
	 */
	public boolean jsonGetArraySize(String expSize, String json, String source) {
		String executionStatus = dynInstance.executeTestStep(
				"Get the size of json array and store in a varaible", "JSONGETARRAYSIZE", "Service", testData, expSize,
				exitFlag, source, controlFlow, json);
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * Same set-then-delegate pattern. expSize moves to the first parameter and "" fills the config
	 * slot.
	 */
	public boolean jsonGetArraySize(ServiceDataVO input, String json, String expSize) {
		dynInstance.serviceData = input;
		return jsonGetArraySize(expSize, json, "");
	}

	public boolean jsonGetKeyPathsValue(String expValue, String json, String source) {
		String executionStatus = dynInstance.executeTestStep(
				"Get the values from the given json paths and store in a variable", "JSONGETKEYPATHSVALUE", "Service", testData, expValue,
				exitFlag, source, controlFlow, json);
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * respVar becomes the expected value of the delegate call.
	 */
	public boolean jsonGetKeyPathsValue(ServiceDataVO input, String json, String respVar) {
		dynInstance.serviceData = input;
		return jsonGetKeyPathsValue(respVar, json, "");
	}

	public boolean jsonGetkeyPathValue(String expValue, String json, String source) {
		String executionStatus = dynInstance.executeTestStep(
				"Get the value from given json path/key/index into a variable", "JSONGETKEYPATHVALUE", "Service", testData,
				expValue, exitFlag, source, controlFlow, json);
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	public boolean jsonGetkeyPathValue(ServiceDataVO input, String json, String respVar) {
		dynInstance.serviceData = input;
		return jsonGetkeyPathValue(respVar, json, "");
	}

	/**
	 * expValues fills the expected slot. The overload below passes its respVar here.
	 */
	public boolean jsonGetKeyPathValues(String expValues, String json, String source) {
		String executionStatus = dynInstance.executeTestStep(
				"Get the values of matching paths and store in a variable", "JSONGETKEYPATHVALUES", "Service", testData, expValues,
				exitFlag, source, controlFlow, json);
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	public boolean jsonGetKeyPathValues(ServiceDataVO input, String json, String respVar) {
		dynInstance.serviceData = input;
		return jsonGetKeyPathValues(respVar, json, "");
	}

	/**
	 * No overload sets serviceData for this step, yet it is still cleared afterwards, discarding
	 * any value set before the call.
	 */
	public boolean jsonGetParentPathByValueContains(String outKey, String json, String source) {
		String executionStatus = dynInstance.executeTestStep(
				"Get the path value map in a variable for matching values", "JSONGETPARENTPATHBYVALUECONTAINS",
				"Serivce", testData, outKey, exitFlag, source, controlFlow, json);
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * Clears serviceData like the other JSON steps even though nothing in this class sets it for
	 * this keyword.
	 */
	public boolean jsonGetParentPathValue(String outKey, String json, String source) {
		String executionStatus = dynInstance.executeTestStep(
				"Get the the parent path of the given key/path", "JSONGETPARENTPATHVALUE", "Service", testData,
				outKey, exitFlag, source, controlFlow, json);
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	public boolean jsonGetPathValue(String expValue, String json, String source) {
		String executionStatus = dynInstance.executeTestStep(
				"Get the value from given json path into a variable", "JSONGETPATHVALUE", "Service", testData,
				expValue, exitFlag, source, controlFlow, json);
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	public boolean jsonGetPathValue(ServiceDataVO input, String json, String respVar) {
		dynInstance.serviceData = input;
		return jsonGetPathValue(respVar, json, "");
	}

	/**
	 * Unlike the other JSON getters, no json argument exists here. source fills the config slot
	 * and servSource the last slot.
	 */
	public boolean jsonGetValueDataType(String dataType, String source) {
		String executionStatus = dynInstance.executeTestStep(
				"Get the data type of the value in a variable", "JSONGETVALUEDATATYPE", "Service", testData, dataType,
				exitFlag, source, controlFlow, servSource);
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * respVar becomes dataType, the expected value. "" fills the config slot.
	 */
	public boolean jsonGetValueDataType(ServiceDataVO input, String respVar) {
		dynInstance.serviceData = input;
		return jsonGetValueDataType(respVar, "");
	}

	/**
	 * path goes into the test data slot instead of the testData field, and value into the expected
	 * slot. serviceData is cleared afterwards as in the other JSON steps.
	 */
	public boolean jsonReplaceKeyPathValues(String path, String value, String json, String source) {
		String executionStatus = dynInstance.executeTestStep(
				"Replace the value for given key/path", "JSONREPLACEKEYPATHVALUES", "Service", path, value,
				exitFlag, source, controlFlow, json);
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

}

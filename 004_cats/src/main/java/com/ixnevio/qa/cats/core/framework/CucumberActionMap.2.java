package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

/**
 * Maps step methods onto dynInstance.executeTestStep calls. Each call passes nine arguments in a
 * fixed order: description, action keyword, object key or category ("Service", "Custom"), test
 * data, expected result, exit flag, service config, control flow and service source. The returned
 * status string goes to catsAssertion, and that boolean is what each method returns.
 */
public class CucumberActionMap {

    /**
     * Every method dereferences this without a null check, so it must be set before any step runs.
     * The JSON overloads also write its serviceData field, so all steps sharing this instance
     * share that one slot.
     */
    private DynamicInstTestcaseClassExtend dynInstance;

    /**
     * These are the defaults for arguments a method does not take. Parameters with the same names
     * shadow these fields. For example, ftpCheckFileExists sends its own testData and svcConfig
     * but expResult "" from here. No method in this class assigns any of these fields.
     */
    private String testData = "";
    private String expResult = "";
    /**
     * No method here takes exitFlag or controlFlow as a parameter, so every call passes these
     * field values.
     */
    private String exitFlag = "";
    private String svcConfig = "";
    private String controlFlow = "";
    private String servSource = "";

    /*
     * Drags the given element and drops it at the element given in testData
     * on the expected frame
     */
    public boolean frameDragAndDrop(String objectKey, String testData, String expRes) {
        // Java string concatenation turns a null objectKey or testData into the text "null" in the
        // description. objectKey is also sent as the third argument, the slot where service steps
        // send "Service".
        String executionStatus = dynInstance.executeTestStep("Drag the " + objectKey + " t and drops at elemnt " + testData
                + " of expected frame", "FrameDragAndDrop", objectKey, testData, expRes, exitFlag, svcConfig, controlFlow, servSource);
        // The raw status string is handed on as it is, and the boolean result comes from
        // catsAssertion.
        return catsAssertion(executionStatus);
    }

    /*
     * Validates whether the file exists at the given location in the server
     * mentioned in the config
     */
    public boolean ftpCheckFileExists(String testData, String svcConfig) {
        // Check and delete FTP steps take no expResult, so the field value "" is sent. The server
        // is chosen by the svcConfig parameter.
        String executionStatus = dynInstance.executeTestStep("Verify file exist at " + testData, "ftpCheckFileExists", "Service",
                testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Validates whether the folder exists at the given location in the server
     * mentioned in the config
     */
    public boolean ftpCheckFolderExists(String testData, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep("Verify folder exist at " + testData, "ftpCheckFolderExists", "Service",
                testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Deletes the file at the given location in the server mentioned in the
     * config
     */
    public boolean ftpDeleteFile(String testData, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep("Delete the file from " + testData, "ftpDeleteFile", "Service", testData,
                expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Deletes the folder at the given location in the server mentioned in the
     * config
     */
    public boolean ftpDeleteFolder(String testData, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep("Delete the folder from " + testData, "ftpDeleteFolder", "Service",
                testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Downloads the file from FTP
     */
    public boolean ftpDownload(String testData, String expResult, String svcConfig) {
        // From here on the FTP steps take expResult as a parameter, so the caller's value reaches
        // the step instead of the field default.
        String executionStatus = dynInstance.executeTestStep("Download the file from FTP", "ftpDownload", "Service", testData,
                expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Get the file attributes in a variable
     */
    public boolean ftpGetFileAttributes(String testData, String expResult, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep("Get the file attributes in variable", "ftpGetFileAttributes", "Service",
                testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Get the file checksum value in a variable
     */
    public boolean ftpGetFileCheckSum(String testData, String expResult, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep("Get the file CheckSum value in variable", "ftpGetFileCheckSum",
                "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Get the file extension in a variable
     */
    public boolean ftpGetFileExtension(String testData, String expResult, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep("Get the file extension in variable", "ftpGetFileExtension", "Service",
                testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Get the file format in a variable
     */
    public boolean ftpGetFileFormat(String testData, String expResult, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep("Get the file format in a variable", "ftpGetFileFormat", "Service",
                testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Get the file last modified date in a variable
     */
    public boolean ftpGetFileLastModifiedDate(String testData, String expResult, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep("Get the file last modified date in a variable",
                "ftpGetFileLastModifiedDate", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Get the number of lines in a variable
     */
    public boolean ftpGetFileLineCount(String testData, String expResult, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep("Get the number of lines count in a variable", "ftpGetFileLineCount",
                "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Get the file permission type in a variable
     */
    public boolean ftpGetFilePermissions(String testData, String expResult, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep("Get the type of permission file has in a variable",
                "ftpGetFilePermissions", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Get the file count of a folder in a variable
     */
    public boolean ftpGetFilesCountInFolder(String testData, String expResult, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep("Get the file counts in a folder into a variable",
                "ftpGetFilesCountInFolder", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * IO ACTION Finds the content(testData) ignoring case and replaces with
     * content(expResult) in the supplied source(servSource)
     */
    public boolean ioFindAndReplaceIgnoreCase(String testData, String expResult, String servSource) {
        // The IO steps take servSource as a parameter, but svcConfig still comes from the field.
        String executionStatus = dynInstance.executeTestStep("Find " + testData + " ignoring case and replace with expected",
                "ioFindAndReplaceIgnoreCase", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * IO ACTION Finds using a regular expression and replaces one group with
     * another matching group of the same pattern
     */
    public boolean ioFindByRegexAndReplaceByGroup(String testData, String expResult, String servSource) {
        String executionStatus = dynInstance.executeTestStep(
                "Find using regular expression and replace one group with another matching group", "ioFindByRegexAndReplaceByGroup",
                "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * IO ACTION Finds the regex pattern/content(testData) and replaces with
     * content(expResult) in the supplied source(servSource)
     */
    public boolean ioFindRegexPatternAndReplace(String testData, String expResult, String servSource) {
        String executionStatus = dynInstance.executeTestStep("Find " + testData + " pattern and replace with expected",
                "ioFindRegexPatternAndReplace", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * JSON ACTION Get the last key and value from the source and store the
     * value to the key(Variable name) given in the expected result
     */
    public boolean jsonGetArrayLastIndex(String expResult, String servSource, String svcConfig) {
        // The string overloads of the JSON steps send the field testData, so no per-call test data
        // reaches them. The JSON to read is named by servSource.
        String executionStatus = dynInstance.executeTestStep("Get the last key and value from the source and store in a variable",
                "jsonGetArrayLastIndex", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        // Clearing serviceData after the step limits a ServiceDataVO set by the overload below to
        // this single step. It runs only when executeTestStep returns normally. A direct call also
        // clears any value that other code put there beforehand.
        dynInstance.serviceData = null;
        return catsAssertion(executionStatus);
    }

    /*
     * JSON ACTION Takes the service data object as a parameter
     */
    public boolean jsonGetArrayLastIndex(ServiceDataVO serviceData, String servSource, String respVar) {
        // Order matters here: serviceData has to be in place before delegating, because the
        // delegate runs the step and then nulls it. respVar becomes expResult and svcConfig is
        // sent as "".
        dynInstance.serviceData = serviceData;
        return jsonGetArrayLastIndex(respVar, servSource, "");
    }

    /*
     * JSON ACTION Get the size of the array from the source and store the value
     * to the key(Variable name) given in the expected result
     */

    public boolean jsonGetArraySize(String expResult, String servSource, String svcConfig) {
        // Same pattern as above: the field testData, the caller's expResult and servSource, and
        // serviceData cleared afterwards.
        String executionStatus = dynInstance.executeTestStep("Get the size of json array and store in a varaible", "jsonGetArraySize",
                "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        dynInstance.serviceData = null;
        return catsAssertion(executionStatus);
    }

    /*
     * JSON ACTION Takes the service data object as a parameter
     */
    public boolean jsonGetArraySize(ServiceDataVO serviceData, String servSource, String respVar) {
        // Sets serviceData, then delegates with respVar as expResult and "" as svcConfig.
        dynInstance.serviceData = serviceData;
        return jsonGetArraySize(respVar, servSource, "");
    }

    /*
     * JSON ACTION Get the values from the given json paths and store them into
     * the key(Variable name) given in the expected result
     */
    public boolean jsonGetKeyPathsValue(String expResult, String servSource, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep(
                "Get the values from the given json paths and store in a variable", "jsonGetKeyPathsValue", "Service", testData,
                expResult, exitFlag, svcConfig, controlFlow, servSource);
        dynInstance.serviceData = null;
        return catsAssertion(executionStatus);
    }

    /*
     * JSON ACTION Takes the service data object as a parameter
     */
    public boolean jsonGetKeyPathsValue(ServiceDataVO serviceData, String servSource, String respVar) {
        dynInstance.serviceData = serviceData;
        return jsonGetKeyPathsValue(respVar, servSource, "");
    }

    /*
     * JSON ACTION Get the value from the given json path/key/index and store it
     * into the key(Variable name) given in the expected result
     */
    public boolean jsonGetkeyPathValue(String expResult, String servSource, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep("Get the value from given json path/key/index into a variable",
                "jsonGetkeyPathValue", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        dynInstance.serviceData = null;
        return catsAssertion(executionStatus);
    }

    /*
     * JSON ACTION Takes the service data object as a parameter
     */
    public boolean jsonGetkeyPathValue(ServiceDataVO serviceData, String servSource, String respVar) {
        dynInstance.serviceData = serviceData;
        return jsonGetkeyPathValue(respVar, servSource, "");
    }

    /**
     * Same shape as the other JSON string overloads, and serviceData is cleared after the step.
     */
    public boolean jsonGetKeyPathValues(String expResult, String servSource, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep(
                "Get the values of matching paths and store in a variable", "jsonGetKeyPathValues", "Service", testData,
                expResult, exitFlag, svcConfig, controlFlow, servSource);
        dynInstance.serviceData = null;
        return catsAssertion(executionStatus);
    }

    /**
     * Sets serviceData before the delegate runs and clears it. respVar goes to expResult.
     */
    public boolean jsonGetKeyPathValues(ServiceDataVO serviceData, String servSource, String respVar) {
        dynInstance.serviceData = serviceData;
        return jsonGetKeyPathValues(respVar, servSource, "");
    }

    /*
     * JSON ACTION Get the path value map for the matching values and store it
     * into the key(Variable name) given in the expected result
     */
    public boolean jsonGetParentPathByValueContains(String expResult, String servSource, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep(
                "Get the path value map in a variable for matching values", "jsonGetParentPathByValueContains", "Service", testData,
                expResult, exitFlag, svcConfig, controlFlow, servSource);
        dynInstance.serviceData = null;
        return catsAssertion(executionStatus);
    }

    /*
     * JSON ACTION Takes the service data object as a parameter
     */
    public boolean jsonGetParentPathByValueContains(ServiceDataVO serviceData, String servSource, String respVar) {
        dynInstance.serviceData = serviceData;
        return jsonGetParentPathByValueContains(respVar, servSource, "");
    }

    /*
     * JSON ACTION Get the parent path of the given key/path and store the
     * value to the key(Variable name) given in the expected result
     */
    public boolean jsonGetParentPathValue(String expResult, String servSource, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep("Get the the parent path of the given key/path",
                "jsonGetParentPathValue", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        dynInstance.serviceData = null;
        return catsAssertion(executionStatus);
    }

    /*
     * JSON ACTION Takes the service data object as a parameter
     */
    public boolean jsonGetParentPathValue(ServiceDataVO serviceData, String servSource, String respVar) {
        dynInstance.serviceData = serviceData;
        return jsonGetParentPathValue(respVar, servSource, "");
    }

    /*
     * JSON ACTION Get the single key/path value from the source and store the
     * value to the key(Variable name) given in the expected result
     */
    public boolean jsonGetPathValue(String expResult, String servSource, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep("Get the value from given json path into a variable",
                "jsonGetPathValue", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        dynInstance.serviceData = null;
        return catsAssertion(executionStatus);
    }

    /*
     * JSON ACTION Takes the service data object as a parameter
     */
    public boolean jsonGetPathValue(ServiceDataVO serviceData, String servSource, String respVar) {
        dynInstance.serviceData = serviceData;
        return jsonGetPathValue(respVar, servSource, "");
    }

    /*
     * JSON ACTION Get the data type of the json value and store it to the
     * key(Variable name) given in the expected result
     */

    public boolean jsonGetValueDataType(String expResult, String svcConfig) {
        // This overload has no servSource parameter, so the field value is sent.
        String executionStatus = dynInstance.executeTestStep("Get the data type of the value in a variable",
                "jsonGetValueDataType", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        dynInstance.serviceData = null;
        return catsAssertion(executionStatus);
    }

    /*
     * JSON ACTION Takes the service data object as a parameter
     */
    public boolean jsonGetValueDataType(ServiceDataVO serviceData, String expResult) {
        // Unlike its neighbours, the second parameter here is passed straight through as
        // expResult, not as servSource.
        dynInstance.serviceData = serviceData;
        return jsonGetValueDataType(expResult, "");
    }

    /*
     * JSON ACTION Replace the value for the given key/path
     */
    public boolean jsonReplaceKeyPathValues(String testData, String expResult, String servSource, String svcConfig) {
        // This is the only JSON string overload that takes testData as a parameter, so the
        // caller's value replaces the field default.
        String executionStatus = dynInstance.executeTestStep("Replace the value for given key/path", "jsonReplaceKeyPathValues",
                "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        dynInstance.serviceData = null;
        return catsAssertion(executionStatus);
    }

    /*
     * JSON ACTION Takes the service data object as a parameter
     */
    public boolean jsonReplaceKeyPathValues(ServiceDataVO serviceData, String jsonValueAssginSet, String servSource, String respVar) {
        // The arguments are reordered on the way through: jsonValueAssginSet goes to testData,
        // respVar to expResult, and servSource stays third. Swapping the first and third
        // parameters of the delegate call would send the wrong values.
        dynInstance.serviceData = serviceData;
        return jsonReplaceKeyPathValues(jsonValueAssginSet, respVar, servSource, "");
    }

    /*
     * JSON ACTION Verify the json is a well formated json
     */
    public boolean jsonVerifyIsWellFormated(String expResult, String servSource) {
        // There is no ServiceDataVO overload, and serviceData is not cleared here. Whatever value
        // is left on dynInstance stays there after this step.
        String executionStatus = dynInstance.executeTestStep("Verify json is well formated", "jsonVerifyIsWellFormated",
                "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * JSON ACTION Verify the number of occurrences of the given key
     */

    public boolean jsonVerifykeyPathCount(String expResult, String servSource, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep("Verify the number of occurance of Key", "jsonVerifykeyPathCount",
                "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        dynInstance.serviceData = null;
        return catsAssertion(executionStatus);
    }

    /*
     * JSON ACTION Takes the service data object as a parameter
     */
    public boolean jsonVerifykeyPathCount(ServiceDataVO serviceData, String servSource, String respVar) {
        dynInstance.serviceData = serviceData;
        return jsonVerifykeyPathCount(respVar, servSource, "");
    }

    /*
     * JSON ACTION Verify the given path exists in the source
     */
    public boolean jsonVerifyKeyPathExist(String expResult, String servSource, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep("Verify given path is exist in the source", "jsonVerifyKeyPathExist",
                "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        dynInstance.serviceData = null;
        return catsAssertion(executionStatus);
    }

    /*
     * JSON ACTION Takes the service data object as a parameter
     */
    public boolean jsonVerifyKeyPathExist(ServiceDataVO serviceData, String servSource, String respVar) {
        dynInstance.serviceData = serviceData;
        return jsonVerifyKeyPathExist(respVar, servSource, "");
    }

    /*
     * JSON ACTION Verify the given multiple paths exist in the source
     */
    public boolean jsonVerifyKeyPathsExist(String expResult, String servSource, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep(
                "Verify given multiple path is exists in the source", "jsonVerifyKeyPathsExist", "Service", testData,
                expResult, exitFlag, svcConfig, controlFlow, servSource);
        dynInstance.serviceData = null;
        return catsAssertion(executionStatus);
    }

    /*
     * JSON ACTION Takes the service data object as a parameter
     */
    public boolean jsonVerifyKeyPathsExist(ServiceDataVO serviceData, String servSource, String respVar) {
        dynInstance.serviceData = serviceData;
        return jsonVerifyKeyPathsExist(respVar, servSource, "");
    }

    /*
     * JSON ACTION Verify the given key and value exist in the source
     */
    public boolean jsonVerifyKeyPathsValue(String expResult, String servSource, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep("Verify given key and value exist in the source",
                "jsonVerifyKeyPathsValue", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        dynInstance.serviceData = null;
        return catsAssertion(executionStatus);
    }

    /*
     * JSON ACTION Takes the service data object as a parameter
     */
    public boolean jsonVerifyKeyPathsValue(ServiceDataVO serviceData, String servSource, String respVar) {
        dynInstance.serviceData = serviceData;
        return jsonVerifyKeyPathsValue(respVar, servSource, "");
    }

    /*
     * JSON ACTION Verify the number of occurrences of the given key paths
     */
    public boolean jsonVerifyPathMapSize(String expResult, String servSource, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep("Verify the number of occurance of the Key Paths", "jsonVerifyPathMapSize",
                "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        dynInstance.serviceData = null;
        return catsAssertion(executionStatus);
    }

    /*
     * JSON ACTION Takes the service data object as a parameter
     */
    public boolean jsonVerifyPathMapSize(ServiceDataVO serviceData, String servSource, String respVar) {
        dynInstance.serviceData = serviceData;
        return jsonVerifyPathMapSize(respVar, servSource, "");
    }

    /*
     * JSON ACTION Verify the given key/path value is blank
     */
    public boolean jsonVerifyPathValueIsEmpty(String expResult, String servSource, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep("Verify given key/path value is blank", "jsonVerifyPathValueIsEmpty",
                "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        dynInstance.serviceData = null;
        return catsAssertion(executionStatus);
    }

    /*
     * JSON ACTION Takes the service data object as a parameter
     */
    public boolean jsonVerifyPathValueIsEmpty(ServiceDataVO serviceData, String servSource, String respVar) {
        dynInstance.serviceData = serviceData;
        return jsonVerifyPathValueIsEmpty(respVar, servSource, "");
    }

    /*
     * JSON ACTION Verify expected value type with json value data type
     */
    public boolean jsonVerifyValueDataType(String expResult, String servSource, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep("Verify the data type of the variable", "jsonVerifyValueDataType",
                "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        dynInstance.serviceData = null;
        return catsAssertion(executionStatus);
    }

    public boolean jsonVerifyValueDataType(ServiceDataVO serviceData, String servSource, String respVar) {
        // Sets serviceData before the delegate runs and clears it.
        dynInstance.serviceData = serviceData;
        return jsonVerifyValueDataType(respVar, servSource, "");
    }

    /*
     * Launch the new driver
     */
    public boolean launchNewDriver(String testData, String expResult) {
        // Driver and site steps use the category "Custom" in place of an object key, with testData
        // coming from the parameter.
        String executionStatus = dynInstance.executeTestStep("Launch the new driver " + testData, "LaunchNewDriver", "Custom",
                testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Launches the site given in testData
     */
    public boolean launchSite(String testData) {
        String executionStatus = dynInstance.executeTestStep("Launch the Site " + testData, "LaunchSite", "Custom", testData,
                expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Calculates the given math operation and stores the value in the given
     * name
     */
    public boolean mathOperations(String testData, String expResult) {
        // testData appears both in the description and as the test data argument. expResult is
        // passed through unchanged.
        String executionStatus = dynInstance.executeTestStep("Store the math operation " + testData
                + " outcome in the variable mentioned in the expected result", "MathOperations", "Custom", testData, expResult,
                exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Captures the screen of the device
     */
    public boolean mobileCaptureScreen(String testData) {
        // The screen capture step sends testData from the parameter and everything else from the
        // fields.
        String executionStatus = dynInstance.executeTestStep("Mobile CaptureScreen", "MobileCaptureScreen", "Custom", testData,
                expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Click on the element
     */
    public boolean mobileClick(String objectKey) {
        // Single-element mobile steps send objectKey as the third argument and the field testData
        // "". The same holds for mobileEnterPress, mobileLongPress and mobileSelectCheckbox.
        String executionStatus = dynInstance.executeTestStep("Click on " + objectKey, "MobileClick", objectKey, testData, expResult,
                exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Click the parent element and then click on the sub element at the given
     * index
     */
    public boolean mobileClickElementByIndex(String objectKey, String testData) {
        // The index is carried in testData as a string. Nothing here parses it, so a non-numeric
        // value reaches the step as it is.
        String executionStatus = dynInstance.executeTestStep("Click On " + objectKey + " and then " + testData + " Index Sub Element",
                "MobileClickElementByIndex", objectKey, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Click first element then click on the second links
     */
    public boolean mobileClickNClickLink(String objectKey, String testData) {
        // objectKey names the first element and testData the link, and both also appear in the
        // description.
        String executionStatus = dynInstance.executeTestStep("Click on " + objectKey + " then Click Link " + testData,
                "MobileClickNClickLink", objectKey, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Close the App in the device
     */
    public boolean mobileCloseAPP() {
        // With no parameters, every data argument sent here is a field value.
        String executionStatus = dynInstance.executeTestStep("Mobile CloseAPP", "MobileCloseAPP", "Custom", testData, expResult,
                exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Enters the supplied testdata into the element
     */
    public boolean mobileEnter(String objectKey, String testData) {
        // Only objectKey and testData come from the caller. expResult and the rest are field
        // values.
        String executionStatus = dynInstance.executeTestStep("Enter " + testData + " into " + objectKey, "MobileEnter", objectKey,
                testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Enters the supplied testdata using the device keyboard
     */
    public boolean mobileEnterByKB(String testData) {
        // Keyboard entry has no target element, so the category "Custom" takes the object key
        // slot.
        String executionStatus = dynInstance.executeTestStep("Mobile Enter ByKB", "MobileEnterByKB", "Custom", testData,
                expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Presses Enter on the element
     */
    public boolean mobileEnterPress(String objectKey) {
        String executionStatus = dynInstance.executeTestStep("Enter Press on " + objectKey, "MobileEnterPress", objectKey, testData,
                expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Open the site specified in the TestData
     */
    public boolean mobileLaunchSite(String testData) {
        String executionStatus = dynInstance.executeTestStep("Mobile LaunchSite", "MobileLaunchSite", "Custom", testData,
                expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Long press on the supplied element
     */
    public boolean mobileLongPress(String objectKey) {
        String executionStatus = dynInstance.executeTestStep("Perform long press on " + objectKey, "MobileLongPress", objectKey,
                testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Quits the Session
     */
    public boolean mobileQuit() {
        // With no parameters, every data argument sent here is a field value.
        String executionStatus = dynInstance.executeTestStep("Mobile Quit", "MobileQuit", "Custom", testData, expResult, exitFlag,
                svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /*
     * Select the checkbox
     */
    public boolean mobileSelectCheckbox(String objectKey) {
        String executionStatus = dynInstance.executeTestStep("Select the checkbox " + objectKey, "MobileSelectCheckbox", objectKey,
                testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

}

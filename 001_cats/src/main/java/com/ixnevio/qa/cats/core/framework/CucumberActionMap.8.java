package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;

import org.openqa.selenium.By;

/**
 * Bridges Cucumber step methods onto dynInstance. Methods taking a By register the locator and
 * then call a String-locator overload. The rest run one executeTestStep call with a fixed
 * description, action keyword and category, and return the result of catsAssertion on the status
 * string. Every method reports its outcome as a boolean.
 */
public class CucumberActionMap {
	/**
	 * Must be set by a subclass or same-package code before any method runs. While it is null,
	 * every method here throws NullPointerException on its first line.
	 */
	protected DynamicInstTestcaseClassExtend dynInstance;

	/**
	 * These fields supply the executeTestStep arguments a method does not take as parameters, and
	 * each starts as an empty string. A parameter with the same name shadows its field, so only
	 * the arguments missing from a method's signature come from here.
	 */
	private String testData = "";

	private String expResult = "";

	/**
	 * No method here takes exitFlag or controlFlow as a parameter, so every step always sends the
	 * values of these two fields.
	 */
	private String exitFlag = "";

	private String svcConfig = "";

	private String controlFlow = "";

	private String servSource = "";

	/**
	 * The By is handed to dynInstance before the delegating call. The delegate receives only the
	 * literal "__BY__" where a locator name would go, so reordering these two lines would run it
	 * before the locator is registered. All the By overloads below follow this same two-step
	 * order.
	 */
	public boolean verifyTextContains(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		return verifyTextContains("__BY__", expResult);
	}

	/**
	 * ignoreCase is forwarded unchanged to the String overload.
	 */
	public boolean verifyTextContains(By objLocator, String expResult, boolean ignoreCase) {
		dynInstance.setLocatorUsingBy(objLocator);
		return verifyTextContains("__BY__", expResult, ignoreCase);
	}

	public boolean verifyTextContainsIgnoreCase(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		return verifyTextContainsIgnoreCase("__BY__", expResult);
	}

	public boolean verifyTextIgnoreCase(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		return verifyTextIgnoreCase("__BY__", expResult);
	}

	public boolean verifyTextIsEmpty(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return verifyTextIsEmpty("__BY__");
	}

	public boolean verifyTextIsNotEmpty(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return verifyTextIsNotEmpty("__BY__");
	}

	public boolean verifyTextNotAsExpected(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		return verifyTextNotAsExpected("__BY__", expResult);
	}

	public boolean verifyValue(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		return verifyValue("__BY__", expResult);
	}

	public boolean verifyValueJS(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		return verifyValueJS("__BY__", expResult);
	}

	public boolean verifyWidth(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		return verifyWidth("__BY__", expResult);
	}

	public boolean waitTillCSSDisplayed(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return waitTillCSSDisplayed("__BY__", testData);
	}

	public boolean waitUntil(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		return waitUntil("__BY__", testData, expResult);
	}

	public boolean waitUntilAttributeValue(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		return waitUntilAttributeValue("__BY__", testData, expResult);
	}

	public boolean waitUntilElementDisplay(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return waitUntilElementDisplay("__BY__", testData);
	}

	public boolean waitUntilElementNotDisplay(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return waitUntilElementNotDisplay("__BY__", testData);
	}

	public boolean appClear(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appClear("__BY__");
	}

	public boolean appClick(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appClick("__BY__");
	}

	public boolean appDoubleTapOnElement(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appDoubleTapOnElement("__BY__");
	}

	public boolean appDoubleTapOnElement(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appDoubleTapOnElement("__BY__", testData);
	}

	public boolean appLongPressOnElement(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appLongPressOnElement("__BY__");
	}

	public boolean appLongPressOnElement(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appLongPressOnElement("__BY__", testData);
	}

	public boolean appPressOnElement(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appPressOnElement("__BY__");
	}

	public boolean appPressOnElement(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appPressOnElement("__BY__", testData);
	}

	public boolean appSendKeys(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appSendKeys("__BY__", testData);
	}

	public boolean appSetAttributeVariable(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appSetAttributeVariable("__BY__", testData, expResult);
	}

	public boolean appSetVariable(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appSetVariable("__BY__", testData);
	}

	public boolean appSubmit(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appSubmit("__BY__");
	}

	public boolean appTapOnElement(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appTapOnElement("__BY__");
	}

	public boolean appTapOnElement(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appTapOnElement("__BY__", testData);
	}

	public boolean appVerifyAttribute(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appVerifyAttribute("__BY__", testData, expResult);
	}

	public boolean appVerifyIsDisplayed(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appVerifyIsDisplayed("__BY__");
	}

	public boolean appVerifyIsDisplayed(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appVerifyIsDisplayed("__BY__", expResult);
	}

	public boolean appVerifyIsEnabled(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appVerifyIsEnabled("__BY__");
	}

	public boolean appVerifyIsEnabled(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appVerifyIsEnabled("__BY__", expResult);
	}

	public boolean appVerifyIsSelected(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appVerifyIsSelected("__BY__");
	}

	public boolean appVerifyIsSelected(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appVerifyIsSelected("__BY__", expResult);
	}

	/**
	 * Argument order for executeTestStep is description, action keyword, category, testData,
	 * expResult, exitFlag, svcConfig, controlFlow, servSource. Every call below keeps this order.
	 * The keyword is passed through verbatim, so changing its spelling or case changes what
	 * executeTestStep receives.
	 */
	public boolean ioGetFileAttributes(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Get attributes of the file", "IOGETFILEATTRIBUTES",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioGetFileCheckSum(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Get checksum of the file in a variable",
				"IOGETFILECHECKSUM", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioGetFileCreatedDate(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Get the file created date", "IOGETFILECREATEDDATE",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioGetFileExtension(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Get the file extension in a variable",
				"IOGETFILEEXTENSION", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioGetFileFormat(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Get the file format in a variable", "IOGETFILEFORMAT",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioGetFileLastAccessedDate(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Get the file last accessed date in a variable",
				"IOGETFILELASTACCESSEDDATE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioGetFileLineCount(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Get the number of lines count in a variable",
				"IOGETFILELINECOUNT", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioGetFilePermissions(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Get the permissions available on the file",
				"IOGETFILEPERMISSIONS", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioGetFilesCountInFolder(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Get the count of the files in a folder",
				"IOGETFILESCOUNTINFOLDER", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioGetFileSizeInBytes(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Get the file size in bytes", "IOGETFILESIZEINBYTES",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioGetFileUpdatedDate(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Get the file updated date", "IOGETFILEUPDATEDDATE",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioGetFolderCreatedDate(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Get the folder created date", "IOGETFOLDERCREATEDDATE",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioGetFolderLastAccessedDate(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Get the folder last accessed date",
				"IOGETFOLDERLASTACCESSEDDATE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioGetFolderPermissions(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Get the folder persmission detail",
				"IOGETFOLDERPERMISSIONS", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioGetFolderUpdatedDate(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Get the folder updated date", "IOGETFOLDERUPDATEDDATE",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The servSource parameter shadows the field, so the caller's source is sent. The two
	 * word-count variants below also take servSource this way.
	 */
	public boolean ioGetWordCount(String testData, String expResult, String servSource) {
		String executionStatus = dynInstance.executeTestStep("Get the given word count in a variable", "IOGETWORDCOUNT",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioGetWordCountByRegexPattern(String testData, String expResult, String servSource) {
		String executionStatus = dynInstance.executeTestStep("Get the given word count in a variable by regex match",
				"IOGETWORDCOUNTBYREGEXPATTERN", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioGetWordCountIgnorecase(String testData, String expResult, String servSource) {
		String executionStatus = dynInstance.executeTestStep("Get the given word count in a variable by ignoring the case",
				"IOGETWORDCOUNTIGNORECASE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Only testData comes from the caller. expResult is the field value, so it stays an empty
	 * string unless the field is set. The other ioHas*Access methods behave the same way.
	 */
	public boolean ioHasFileReadAccess(String testData) {
		String executionStatus = dynInstance.executeTestStep("Verify if file has read access", "IOHASFILEREADACCESS",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioHasFileWriteAccess(String testData) {
		String executionStatus = dynInstance.executeTestStep("Verify if file has write access", "IOHASFILEWRITEACCESS",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioHasFolderReadAccess(String testData) {
		String executionStatus = dynInstance.executeTestStep("Verify if folder has read access",
				"IOHASFOLDERREADACCESS", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioHasFolderWriteAccess(String testData) {
		String executionStatus = dynInstance.executeTestStep("Verify if folder has write access",
				"IOHASFOLDERWRITEACCESS", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioReadFileAsString(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Read the fild and store in a variable ",
				"IOREADFILEASSTRING", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Only servSource comes from the caller. testData and expResult are the field values, so this
	 * step runs with empty strings for both unless those fields are set.
	 */
	public boolean ioRemoveExtraSpaces(String servSource) {
		String executionStatus = dynInstance.executeTestStep("Remove the extra white space", "IOREMOVEEXTRASPACES",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * All three of testData, expResult and servSource come from the caller here, unlike
	 * ioRemoveExtraSpaces.
	 */
	public boolean ioRemoveWhiteSpaceCharactersExceptSpace(String testData, String expResult, String servSource) {
		String executionStatus = dynInstance.executeTestStep("Remove the white space characters except space",
				"IOREMOVEWHITESPACECHARACTERSEXCEPTSPACE", "Service", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioRenameFileOrFolder(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Rename the file or folder", "IORENAMEFILEORFOLDER",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * svcConfig is taken from the caller here while servSource still comes from the field. This is
	 * the reverse of most methods that take a third argument.
	 */
	public boolean ioRenameFilesInFolderByRegexPattern(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Rename the files matching the regex pattern in a given folder",
				"IORENAMEFILESINFOLDERBYREGEXPATTERN", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioReplaceCharactersInSequence(String testData, String expResult, String servSource) {
		String executionStatus = dynInstance.executeTestStep("Find and replace the text",
				"IOREPLACECHARACTERSINSEQUENCE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioReplaceCharactersInSequenceIgnoreCase(String testData, String expResult, String servSource) {
		String executionStatus = dynInstance.executeTestStep("Find and replace the text ignoring the case",
				"IOREPLACECHARACTERSINSEQUENCEIGNORECASE", "Service", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Like ioRemoveExtraSpaces, only servSource is supplied. testData and expResult fall back to
	 * the fields.
	 */
	public boolean ioReplaceWithOSBasedLineBreak(String servSource) {
		String executionStatus = dynInstance.executeTestStep("Replace the line breaks to OS specific line breaks",
				"IOREPLACEWITHOSBASEDLINEBREAK", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData and servSource come from the caller and expResult from the field. ioSaveFileAs
	 * takes expResult instead and uses the servSource field.
	 */
	public boolean ioSaveFile(String testData, String servSource) {
		String executionStatus = dynInstance.executeTestStep("Save the file", "IOSAVEFILE", "Service", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioSaveFileAs(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Save as the file", "IOSAVEFILEAS", "Service", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The action is given as an ActionName constant instead of a string literal, so its sent value
	 * is whatever that constant holds. IterateMap, mobileClickByLinkText and SetVariableReProcess
	 * follow the same pattern.
	 */
	public boolean IterateArray(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Iterate the array given in the service source",
				ActionName.IterateArray, "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean IterateMap(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Iterate the map given in the serverice source",
				ActionName.IterateMap, "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData is not a parameter, so the field value is sent. expResult, servSource and svcConfig
	 * all come from the caller.
	 */
	public boolean jsonGetArrayFirstIndex(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the first array based on the index",
				"JSONGETARRAYFIRSTINDEX", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean mobileClickByLinkText(String testData) {
		String executionStatus = dynInstance.executeTestStep("Click the link on the page",
				ActionName.MobileClickByLinkText, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean SetVariableReProcess(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Reprocess the variables in a string",
				ActionName.SetVariableReProcess, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The keyword is GETNODEATTRIBUTEVALUE, without the prefix used by the method name, so search
	 * for usages by the keyword.
	 */
	public boolean xmlGetNodeAttributeValue(String testData, String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the attribute value in a variable",
				"GETNODEATTRIBUTEVALUE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Cookie steps use the "Custom" category rather than "Service". Each cookie action has two
	 * overloads. The one-argument form sends the expResult field, an empty string by default. The
	 * two-argument form sends the caller's expResult, and otherwise the calls are identical.
	 */
	public boolean cookieGetDetailByName(String testData) {
		String executionStatus = dynInstance.executeTestStep("Get cookie detail", "COOKIEGETDETAILBYNAME", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean cookieGetDetailByName(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Get cookie detail", "COOKIEGETDETAILBYNAME", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean cookieGetDetailByRegexName(String testData) {
		String executionStatus = dynInstance.executeTestStep("Get cookie detail", "COOKIEGETDETAILBYREGEXNAME",
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean cookieGetDetailByRegexName(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Get cookie detail", "COOKIEGETDETAILBYREGEXNAME",
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean cookieGetValueByName(String testData) {
		String executionStatus = dynInstance.executeTestStep("Get cookie value", "COOKIEGETVALUEBYNAME", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean cookieGetValueByName(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Get cookie value", "COOKIEGETVALUEBYNAME", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean cookieGetValueByRegexName(String testData) {
		String executionStatus = dynInstance.executeTestStep("Get cookie value", "COOKIEGETVALUEBYREGEXNAME", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean cookieGetValueByRegexName(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Get cookie value", "COOKIEGETVALUEBYREGEXNAME", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
}

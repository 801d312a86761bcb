/*
 * Adapts test steps into calls on a shared DynamicInstTestcaseClassExtend instance, and turns each
 * returned status string into a boolean through catsAssertion. The locator-based methods store a
 * Selenium By on that instance, then delegate to a same-named overload that takes the placeholder
 * name "__BY__". The Service and Custom keyword methods pass executeTestStep a description, a
 * keyword name, a category and seven data strings. Any of those strings a method does not take as
 * a parameter comes from the instance fields. callTestCase loads a test case class by name through
 * reflection, prepares it, runs its execute method with context read from the same instance, and
 * reads the outcome from a static status field.
 */
package com.ixnevio.qa.cats.core.framework;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;

import cucumber.api.Scenario;
import java.lang.reflect.Method;

import org.openqa.selenium.By;

// Maps test step keywords to actions run through the dynamic test case instance.
public class CucumberActionMap {

	/**
	 * One logger shared by every instance of this class. It is static, so the first access to the
	 * class creates it through CATSLogger.getInstance, keyed by this class.
	 */
	protected static CATSLogger catsLogger = CATSLogger.getInstance(CucumberActionMap.class);

	/**
	 * Every method in this class reads this instance, either to store a locator, to run a keyword
	 * through executeTestStep, or to supply suite and scenario context to callTestCase.
	 */
	private DynamicInstTestcaseClassExtend dynInstance;
	/**
	 * testData through servSource start as empty strings. Methods pass them to executeTestStep in
	 * place of any argument they do not receive. A method parameter with the same name shadows the
	 * field for that call only.
	 */
	private String testData = "";
	private String expResult = "";
	private String exitFlag = "";
	private String svcConfig = "";
	private String controlFlow = "";
	private String servSource = "";

	/**
	 * Stores the By on dynInstance and then delegates to the String overload with "__BY__" in
	 * place of a locator name. The store comes first, so the shared instance holds this step's
	 * locator when the delegated call runs, not one left from an earlier step.
	 */
	public boolean waitUntilAttributeValue(By objLocator, String testData, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		return waitUntilAttributeValue("__BY__", testData, expResult);
	}

	/**
	 * Same store-then-delegate pattern as waitUntilAttributeValue. testData passes through
	 * unchanged to the String overload.
	 */
	public boolean waitUntilElementDisplay(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return waitUntilElementDisplay("__BY__", testData);
	}

	public boolean waitUntilElementNotDisplay(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return waitUntilElementNotDisplay("__BY__", testData);
	}

	/**
	 * Single-argument wrapper: only the By is taken, so the delegated call gets "__BY__" and
	 * nothing else.
	 */
	public boolean appClear(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appClear("__BY__");
	}

	public boolean appClick(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appClick("__BY__");
	}

	/**
	 * appDoubleTapOnElement, appLongPressOnElement, appPressOnElement and appTapOnElement each
	 * come in two By overloads. The one without testData delegates to the one-argument String
	 * overload, not to the two-argument one with an empty value.
	 */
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

	/**
	 * The text to type arrives as testData and is forwarded untouched. The By decides which
	 * element receives it only through the locator stored on dynInstance.
	 */
	public boolean appSendKeys(By objLocator, String testData) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appSendKeys("__BY__", testData);
	}

	/**
	 * Forwards both testData and expResult, so the delegated overload gets all three values this
	 * step supplies.
	 */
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

	/**
	 * No expected-result parameter exists here, so the field expResult is passed instead. As
	 * initialized, that means an empty string, unless the field has been given another value.
	 */
	public boolean appVerifyIsDisplayed(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appVerifyIsDisplayed("__BY__", expResult);
	}

	/**
	 * The parameter expResult shadows the field, so the caller's value is what reaches the String
	 * overload.
	 */
	public boolean appVerifyIsDisplayed(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appVerifyIsDisplayed("__BY__", expResult);
	}

	/**
	 * Like appVerifyIsDisplayed(By), this passes the field expResult, so the result matches the
	 * two-argument form called with the field's current value.
	 */
	public boolean appVerifyIsEnabled(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appVerifyIsEnabled("__BY__", expResult);
	}

	public boolean appVerifyIsEnabled(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appVerifyIsEnabled("__BY__", expResult);
	}

	/**
	 * Same field fallback as the other single-argument verify wrappers. The two-argument overload
	 * below is the way to supply an explicit expected value.
	 */
	public boolean appVerifyIsSelected(By objLocator) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appVerifyIsSelected("__BY__", expResult);
	}

	public boolean appVerifyIsSelected(By objLocator, String expResult) {
		dynInstance.setLocatorUsingBy(objLocator);
		return appVerifyIsSelected("__BY__", expResult);
	}

    /**
     * Service keywords follow one shape: build a status string through executeTestStep with
     * category "Service", then return catsAssertion of it. testData and expResult come from the
     * parameters here; exitFlag, svcConfig, controlFlow and servSource come from the fields.
     */
    public boolean ioGetFileAttributes(String testData, String expResult) {
        // Argument order is description, keyword name, category, testData, expResult, exitFlag,
        // svcConfig, controlFlow, servSource. The keyword string matches the method name exactly,
        // including case.
        String executionStatus = dynInstance.executeTestStep("Get attributes of the file", "ioGetFileAttributes", "Service", testData, expResult, exitFlag, svcConfig,
                controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean ioGetFileCheckSum(String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Get checksum of the file in a variable", "ioGetFileCheckSum", "Service", testData, expResult, exitFlag, svcConfig,
                controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean ioGetFileCreatedDate(String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Get the file created date", "ioGetFileCreatedDate", "Service", testData, expResult, exitFlag, svcConfig,
                controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean ioGetFileExtension(String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Get the file extension in a variable", "ioGetFileExtension", "Service", testData, expResult, exitFlag, svcConfig,
                controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean ioGetFileFormat(String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Get the file format in a variable", "ioGetFileFormat", "Service", testData, expResult, exitFlag, svcConfig,
                controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean ioGetFileLastAccessedDate(String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Get the file last accessed date in a variable", "ioGetFileLastAccessedDate", "Service", testData, expResult, exitFlag, svcConfig,
                controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean ioGetFileLineCount(String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Get the number of lines count in a variable", "ioGetFileLineCount", "Service", testData, expResult, exitFlag, svcConfig,
                controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean ioGetFilePermissions(String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Get the permissions available on the file", "ioGetFilePermissions", "Service", testData, expResult, exitFlag, svcConfig,
                controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean ioGetFilesCountInFolder(String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Get the count of the files in a folder", "ioGetFilesCountInFolder", "Service", testData, expResult, exitFlag, svcConfig,
                controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * Same pattern as ioGetFileAttributes, with the call kept on one line; the argument order is
     * unchanged.
     */
    public boolean ioGetFileSizeInBytes(String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Get the file size in bytes", "ioGetFileSizeInBytes", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean ioGetFileUpdatedDate(String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Get the file updated date", "ioGetFileUpdatedDate", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean ioGetFolderCreatedDate(String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Get the folder created date", "ioGetFolderCreatedDate", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean ioGetFolderLastAccessedDate(String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Get the folder last accessed date", "ioGetFolderLastAccessedDate", "Service", testData, expResult, exitFlag, svcConfig,
                controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean ioGetFolderPermissions(String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Get the folder persmission detail", "ioGetFolderPermissions", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean ioGetFolderUpdatedDate(String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Get the folder updated date", "ioGetFolderUpdatedDate", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * The servSource parameter shadows the field, so the caller's source reaches executeTestStep.
     * exitFlag, svcConfig and controlFlow still come from the fields.
     */
    public boolean ioGetWordCount(String testData, String expResult, String servSource) {
        String executionStatus = dynInstance.executeTestStep("Get the given word count in a variable", "ioGetWordCount", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
                servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * Same parameter set as ioGetWordCount. Only the description and the keyword
     * "ioGetWordCountByRegexPattern" differ.
     */
    public boolean ioGetWordCountByRegexPattern(String testData, String expResult, String servSource) {
        String executionStatus = dynInstance.executeTestStep("Get the given word count in a variable by regex match", "ioGetWordCountByRegexPattern", "Service", testData, expResult, exitFlag,
                svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean ioGetWordCountIgnorecase(String testData, String expResult, String servSource) {
        String executionStatus = dynInstance.executeTestStep("Get the given word count in a variable by ignoring the case", "ioGetWordCountIgnorecase", "Service", testData, expResult, exitFlag,
                svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * Only testData is a parameter. expResult comes from the field, so this step gets the field's
     * value as its expected result.
     */
    public boolean ioHasFileReadAccess(String testData) {
        String executionStatus = dynInstance.executeTestStep("Verify if file has read access", "ioHasFileReadAccess", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean ioHasFileWriteAccess(String testData) {
        String executionStatus = dynInstance.executeTestStep("Verify if file has write access", "ioHasFileWriteAccess", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * The folder access checks take the same single parameter as the file checks. Every other
     * argument is read from the fields.
     */
    public boolean ioHasFolderReadAccess(String testData) {
        String executionStatus = dynInstance.executeTestStep("Verify if folder has read access", "ioHasFolderReadAccess", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean ioHasFolderWriteAccess(String testData) {
        String executionStatus = dynInstance.executeTestStep("Verify if folder has write access", "ioHasFolderWriteAccess", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean ioReadFileAsString(String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Read the fild and store in a variable ", "ioReadFileAsString", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
                servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * Only servSource is taken. testData and expResult are the field values, so the keyword works
     * on the given source with empty data unless those fields hold something else.
     */
    public boolean ioRemoveExtraSpaces(String servSource) {
        String executionStatus = dynInstance.executeTestStep("Remove the extra white space", "ioRemoveExtraSpaces", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
                servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * All three common inputs come from the parameters. The servSource parameter overrides the
     * field for this call.
     */
    public boolean ioRemoveWhiteSpaceCharactersExceptSpace(String testData, String expResult, String servSource) {
        String executionStatus = dynInstance.executeTestStep("Remove the white space characters except space", "ioRemoveWhiteSpaceCharactersExceptSpace", "Service", testData, expResult, exitFlag, svcConfig,
                controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean ioRenameFileOrFolder(String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Rename the file or folder", "ioRenameFileOrFolder", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * Here svcConfig is the parameter that shadows its field, while servSource is read from the
     * field. This differs from the regex word-count method, where servSource is the parameter.
     */
    public boolean ioRenameFilesInFolderByRegexPattern(String testData, String expResult, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep("Rename the files matching the regex pattern in a given folder", "ioRenameFilesInFolderByRegexPattern", "Service", testData, expResult, exitFlag, svcConfig,
                controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * The plain and ignore-case replace keywords share one parameter set and differ only in
     * description and keyword.
     */
    public boolean ioReplaceCharactersInSequence(String testData, String expResult, String servSource) {
        String executionStatus = dynInstance.executeTestStep("Find and replace the text", "ioReplaceCharactersInSequence", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
                servSource);
        return catsAssertion(executionStatus);
    }

    public boolean ioReplaceCharactersInSequenceIgnoreCase(String testData, String expResult, String servSource) {
        String executionStatus = dynInstance.executeTestStep("Find and replace the text ignoring the case", "ioReplaceCharactersInSequenceIgnoreCase", "Service", testData, expResult, exitFlag,
                svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * Like ioRemoveExtraSpaces, only servSource is supplied. testData and expResult fall back to
     * the fields.
     */
    public boolean ioReplaceWithOSBasedLineBreak(String servSource) {
        String executionStatus = dynInstance.executeTestStep("Replace the line breaks to OS specific line breaks", "ioReplaceWithOSBasedLineBreak", "Service", testData, expResult, exitFlag, svcConfig,
                controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * testData and servSource come from the parameters, but expResult is the field. This differs
     * from ioSaveFileAs below, which takes expResult and reads servSource from the field.
     */
    public boolean ioSaveFile(String testData, String servSource) {
        String executionStatus = dynInstance.executeTestStep("Save the file", "ioSaveFile", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    public boolean ioSaveFileAs(String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Save as the file", "ioSaveFileAs", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * The capitalized keyword "IterateArray" is passed exactly as written. The service source is
     * the servSource field, since no parameter supplies it.
     */
    public boolean IterateArray(String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Iterate the array given in the service source", "IterateArray", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
                servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * Same shape as IterateArray. The map source also comes from the servSource field.
     */
    public boolean IterateMap(String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Iterate the map given in the serverice source", "IterateMap", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
                servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * testData is not a parameter and comes from the field. expResult, servSource and svcConfig
     * come from the caller, in that order in the signature but in executeTestStep's own order in
     * the call.
     */
    public boolean jsonGetArrayFirstIndex(String expResult, String servSource, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep("Get the first array based on the index", "jsonGetArrayFirstIndex", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
                servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * Only the link text is supplied, as testData. The step still goes through executeTestStep
     * with category "Service".
     */
    public boolean mobileClickByLinkText(String testData) {
        String executionStatus = dynInstance.executeTestStep("Click the link on the page", "mobileClickByLinkText", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }

    /**
     * Both testData and expResult come from the caller. The variable source and configuration come
     * from the fields.
     */
    public boolean SetVariableReProcess(String testData, String expResult) {
        String executionStatus = dynInstance.executeTestStep("Reprocess the variables in a string", "SetVariableReProcess", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
                servSource);
        return catsAssertion(executionStatus);
    }
    
    /**
     * Same parameter layout as jsonGetArrayFirstIndex: testData comes from the field, and the
     * other three are supplied by the caller.
     */
    public boolean xmlGetNodeAttributeValue(String expResult, String servSource, String svcConfig) {
        String executionStatus = dynInstance.executeTestStep("Get the attribute value in a variable", "xmlGetNodeAttributeValue", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }
	
	// ------- Custom keywords

	public boolean cookieGetDetailByName(String testData) {
		// Custom keywords pass category "Custom" and an all-uppercase keyword name instead of the
		// method name. Otherwise they follow the same executeTestStep and catsAssertion path as
		// the Service keywords.
		String executionStatus = dynInstance.executeTestStep("Get cookie detail", "COOKIEGETDETAILBYNAME", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This overload differs from the one above only in taking expResult as a parameter. The
	 * one-argument form passes the field value instead.
	 */
	public boolean cookieGetDetailByName(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Get cookie detail", "COOKIEGETDETAILBYNAME", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The by-name and by-regex-name cookie keywords share the description "Get cookie detail";
	 * only the keyword string tells them apart in the call.
	 */
	public boolean cookieGetDetailByRegexName(String testData) {
		String executionStatus = dynInstance.executeTestStep("Get cookie detail", "COOKIEGETDETAILBYREGEXNAME", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean cookieGetDetailByRegexName(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Get cookie detail", "COOKIEGETDETAILBYREGEXNAME", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean cookieGetValueByName(String testData) {
		String executionStatus = dynInstance.executeTestStep("Get cookie value", "COOKIEGETVALUEBYNAME", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean cookieGetValueByName(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Get cookie value", "COOKIEGETVALUEBYNAME", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * As with the detail keywords, both value keywords use the description "Get cookie value". The
	 * keyword selects by-name or by-regex matching.
	 */
	public boolean cookieGetValueByRegexName(String testData) {
		String executionStatus = dynInstance.executeTestStep("Get cookie value", "COOKIEGETVALUEBYREGEXNAME", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean cookieGetValueByRegexName(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Get cookie value", "COOKIEGETVALUEBYREGEXNAME", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The no-argument form passes every data argument from the fields, so it matches
	 * cookiesExport("") while the testData field is still empty.
	 */
	public boolean cookiesExport() {
		String executionStatus = dynInstance.executeTestStep("Export cookies", "COOKIESEXPORT", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean cookiesExport(String testData) {
		String executionStatus = dynInstance.executeTestStep("Export cookies", "COOKIESEXPORT", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean cookiesExport(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Export cookies", "COOKIESEXPORT", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Only a testData overload exists for import. expResult and the remaining arguments come from
	 * the fields.
	 */
	public boolean cookiesImport(String testData) {
		String executionStatus = dynInstance.executeTestStep("Import cookies", "COOKIESIMPORT", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	// Loads a generated test case class by name, prepares it and runs it in the current scenario context.
	public boolean callTestCase(String sheetName_TestCaseId, String... args) {

		// Any reflective step below can fail: a missing class, a missing method, a constructor or
		// method that throws, or wrong argument types. All of them leave this block early and skip
		// the later calls.
		try {

			// The argument must be a simple class name in this fixed package, for example
			// "Sheet1_TC01" becomes com.ixnevio.qa.cats.core.selenium.bdd.testcases.Sheet1_TC01.
			// An unknown name throws ClassNotFoundException, which is caught below.
			Class<?> cls = Class.forName("com.ixnevio.qa.cats.core.selenium.bdd.testcases." + sheetName_TestCaseId);
			// Class.newInstance needs a no-argument constructor that this code can access.
			// Otherwise it throws, and the catch block handles it.
			Object obj = cls.newInstance();
			// getDeclaredMethod finds only methods declared on cls itself, not inherited ones.
			// Each method looked up here must therefore be declared by the loaded test case class.
			Method setData = cls.getDeclaredMethod("setData");
			// The preparation calls run in a fixed order on the same obj: setData, then initMap,
			// then setArgs, and only then execute. Each later call sees the state the earlier ones
			// left on obj.
			setData.invoke(obj);
			Method init = cls.getDeclaredMethod("initMap");
			init.invoke(obj);
			
			// The lookup type must be String[].class, because the varargs parameter args is a
			// String array at runtime and setArgs is matched by that exact type.
			Class[] dataSet = new Class[] {String[].class};
			Method method = cls.getDeclaredMethod("setArgs", dataSet);
			// args is wrapped in an Object array so invoke passes the whole String[] as one
			// argument. Passed bare, {"a","b"} would be spread into two arguments and an empty
			// array into none, and either would fail to match setArgs.
			method.invoke(obj, new Object[] { args });
			
			
			// The six types must match the declared execute signature exactly. Long.class is the
			// wrapper type, so an execute declared with primitive long parameters would not be
			// found and would raise NoSuchMethodException.
			Class[] paramString = new Class[6];
			paramString[0] = String.class;
			paramString[1] = Scenario.class;
			paramString[2] = Long.class;
			paramString[3] = Long.class;
			paramString[4] = String.class;
			paramString[5] = String.class;
			Method execute = cls.getDeclaredMethod("execute", paramString);
			// The arguments line up with paramString: suite name, the Cucumber scenario, the step
			// definition id, the execution instance id, the scenario id and the test case id, all
			// taken from dynInstance at call time.
			execute.invoke(obj, dynInstance.getSuiteName(), dynInstance.bddScenario, dynInstance.getScenarioStepDefId(), dynInstance.getExnInstId(), dynInstance.getScenarioId(), dynInstance.getTestCaseId());
		} catch (Exception e) {
			// Any failure is logged at debug level and reported as a failed call, not rethrown. When the failure comes
			// from inside an invoked method, it arrives as InvocationTargetException, whose own
			// message is usually null; the detail is in its cause.
			catsLogger.debug(e.getMessage());
			return catsAssertion("FAILED");
		}
		// The result is read from the shared static status field once the try block has
		// completed. A failure is counted as failed above instead.
		return catsAssertion(DynamicInstTestcaseClassExtend.statusCallTestCase);
	}
}

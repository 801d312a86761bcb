/*
 * Turns named test actions into calls on a shared dynamic test instance. Each public method builds
 * a readable step message and an action keyword, then passes them, an object reference and the
 * step arguments to executeTestStep. It then turns the returned status string into a boolean
 * through catsAssertion. Arguments a method does not take come from instance fields that start as
 * empty strings and are not reassigned here, so a parameter named like one of those fields
 * replaces it for that one call. The REST methods come in pairs: the ServiceDataVO overload stores
 * request data on the instance's serviceData and delegates to the string overload, which clears
 * serviceData once the step has run.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

// Action methods that each build a step description, execute it through the dynamic test
// instance, and return the assertion result.
public class CucumberActionMap
{
	/**
	 * Executor that every action method delegates to. It must be non-null before any action method
	 * is called, because each one dereferences it, and the REST methods also write its serviceData
	 * field.
	 */
	private DynamicInstTestcaseClassExtend dynInstance;
	/**
	 * Default step argument used whenever a method has no parameter with this name. For example,
	 * navigateBack takes nothing, so its step gets testData, expResult and the other defaults as
	 * empty strings.
	 */
	private String testData = "";
	private String expResult = "";
	private String exitFlag = "";
	/**
	 * Default service configuration. The nfs methods and the REST string methods take their own
	 * svcConfig parameter, and the REST data overloads pass an empty string for it.
	 */
	private String svcConfig = "";
	private String controlFlow = "";
	/**
	 * Default source, passed as the last executeTestStep argument. Only restPost and restPut take
	 * their own servSource, which hides this field inside those two methods.
	 */
	private String servSource ="";
	
	/**
	 * The testData parameter hides the field, so the caller's index reaches executeTestStep. For
	 * objectReference "menu" and testData "3", the message reads "Select the menu at 3" and the
	 * remaining arguments are the field defaults.
	 */
	public boolean mobileSelectElementByIndex(String objectReference, String testData)
	{
		boolean flag;
		String message = "Select the " + objectReference + " at " + testData;
		String action = "MobileSelectElementByIndex";
		// The argument order here is message, action, reference, data, expected result, exit flag,
		// service config, control flow, source. It is the same in every method of this class, so a
		// new action must keep it.
		String executionStatus = dynInstance.executeTestStep(message, action, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		// The method's result is whatever catsAssertion makes of the status string; nothing in
		// this method inspects the status itself.
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * Same flow as the index variant. Only the message wording and the action keyword differ, so
	 * the action string is all that tells the two steps apart.
	 */
	public boolean mobileSelectElementByValue(String objectReference, String testData)
	{
		boolean flag;
		String message = "Select the " + objectReference + " with value " + testData;
		String action = "MobileSelectElementByValue";
		String executionStatus = dynInstance.executeTestStep(message, action, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * The link text travels as testData, and the message embeds both it and the object reference.
	 */
	public boolean mobileSelectLinkText(String objectReference, String testData)
	{
		boolean flag;
		String message = "Slect the " + objectReference + " link with text " + testData;
		String action = "MobileSelectLinkText";
		String executionStatus = dynInstance.executeTestStep(message, action, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * Unlike the select methods, the message is a fixed label that names neither the element nor
	 * the value, even though both are forwarded.
	 */
	public boolean mobileSetValue(String objectReference, String testData)
	{
		boolean flag;
		String message = "Mobile SetValue";
		String action = "MobileSetValue";
		String executionStatus = dynInstance.executeTestStep(message, action, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * No element is involved, so the literal "Custom" fills the objectReference slot and the
	 * caller's context name goes in testData.
	 */
	public boolean mobileSwitchContext(String testData)
	{
		boolean flag;
		String message = "Mobile SwitchConText ";
		String action = "MobileSwitchContext";
		String executionStatus = dynInstance.executeTestStep(message, action, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * Takes only a reference, so testData comes from the field and is forwarded with whatever
	 * value the field holds.
	 */
	public boolean mobileTAP(String objectReference)
	{
		boolean flag;
		String message = "Tab on the " + objectReference;
		String action = "MobileTAP";
		String executionStatus = dynInstance.executeTestStep(message, action, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * Forwards only the checkbox reference; the data and expected-result slots carry the field
	 * values.
	 */
	public boolean mobileUnSelectCheckbox(String objectReference)
	{
		boolean flag;
		String message = "Un-select the checkbox " + objectReference ;
		String action = "MobileUnSelectCheckbox";
		String executionStatus = dynInstance.executeTestStep(message, action, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * The expected link is passed as expResult, a parameter that hides the field. The reference
	 * slot is "Custom" and testData is the field value.
	 */
	public boolean mobileVerifyLinkExist(String expResult)
	{
		boolean flag;
		String message = "Verify the Link Exist on the screen";
		String action = "MobileVerifyLinkExist";
		String executionStatus = dynInstance.executeTestStep(message, action, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * Has the same shape as mobileVerifyLinkExist and differs only in the message and the action
	 * keyword.
	 */
	public boolean mobileVerifyPartialLinkExist(String expResult)
	{
		boolean flag;
		String message = "Mobile Verify the PartialLinkExist";
		String action = "MobileVerifyPartialLinkExist";
		String executionStatus = dynInstance.executeTestStep(message, action, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * Also follows the mobileVerifyLinkExist pattern: "Custom" reference, field testData, and the
	 * caller's text in expResult.
	 */
	public boolean mobileVerifyPartTextPresent(String expResult)
	{
		boolean flag;
		String message = "Verify the PartText Present in the screen";
		String action = "MobileVerifyPartTextPresent";
		String executionStatus = dynInstance.executeTestStep(message, action, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * The message concatenates the testData field, because this method has no testData parameter.
	 * With the field at its initial empty value, a reference "title" gives "Verify title has the
	 * text ", and the expected text travels only in expResult.
	 */
	public boolean mobileVerifyText(String objectReference,String expResult)
	{
		boolean flag;
		String message ="Verify " + objectReference +" has the text " +testData;
		String action="MobileVerifyText";
		String executionStatus = dynInstance.executeTestStep(message, action, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * Same pattern as the other mobile existence checks, with the caller's text passed as
	 * expResult.
	 */
	public boolean mobileVerifyTextExist(String expResult)
	{
		boolean flag;
		String message = "Verify the Text Exist in the screen";
		String action = "MobileVerifyTextExist";
		String executionStatus = dynInstance.executeTestStep(message, action, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * Same split as mobileVerifyText: the wording uses the testData field, and the expected text
	 * is passed as expResult.
	 */
	public boolean mobileVerifyTextIgnoreCase(String objectReference,String expResult)
	{
		boolean flag;
		String message = "Verify " + objectReference + " has the text "+ testData+" ignore case";
		String action = "MobileVerifyTextIgnoreCase";
		String executionStatus = dynInstance.executeTestStep(message, action, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * The wait argument goes through testData as given. This class does no parsing or range
	 * checking of it, so any format rules belong to executeTestStep.
	 */
	public boolean mobileWait(String testData)
	{
		boolean flag;
		String message="Mobile Wait";
		String action="MobileWait";
		String executionStatus = dynInstance.executeTestStep(message, action, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * The mq methods take no parameters, so every step argument apart from the literals comes from
	 * the fields, and the message equals the action keyword.
	 */
	public boolean mqCheckQueueExists()
	{
		boolean flag;
		String message ="mq.CheckQueueExists";
		String action="mq.CheckQueueExists";
		// Passes the lowercase "service" reference, while mqGetMQMessageWithXMLNodeValue and
		// mqGetQueueDepth pass "Service". The strings are handed on unchanged, so any case
		// handling is up to executeTestStep.
		String executionStatus = dynInstance.executeTestStep(message, action, "service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	public boolean mqCheckValueInMQMessage()
	{
		boolean flag;
		String message ="mq.CheckValueInMQMessage";
		String action="mq.CheckValueInMQMessage";
		String executionStatus = dynInstance.executeTestStep(message, action, "service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	public boolean mqGetAllMQXMLMessages()
	{
		boolean flag;
		String message ="mq.GetAllMQXMLMessages";
		String action="mq.GetAllMQXMLMessages";
		String executionStatus = dynInstance.executeTestStep(message, action, "service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	public boolean mqGetMQMessageWithXMLNodeValue()
	{
		boolean flag;
		String message ="mq.GetMQMessageWithXMLNodeValue";
		String action="mq.GetMQMessageWithXMLNodeValue";
		// Capitalised "Service" reference, matching the nfs methods rather than the first three mq
		// methods.
		String executionStatus = dynInstance.executeTestStep(message, action, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	public boolean mqGetQueueDepth()
	{
		boolean flag;
		String message ="mq.GetQueueDepth";
		String action="mq.GetQueueDepth";
		String executionStatus = dynInstance.executeTestStep(message, action, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * Navigation needs neither an element nor data, so "Custom" fills the reference slot and the
	 * fields fill the rest.
	 */
	public boolean navigateBack()
	{
		boolean flag;
		String message="Navigate Back";
		String action="NavigateBack";
		String executionStatus = dynInstance.executeTestStep(message, action, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	public boolean navigateForward()
	{
		boolean flag;
		String message="Navigate Forward";
		String action="NavigateForward";
		String executionStatus = dynInstance.executeTestStep(message, action, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * The target address arrives as testData and is forwarded unchanged; the message itself does
	 * not include it.
	 */
	public boolean navigateTo(String testData)
	{
		boolean flag;
		String message="Launch the new site in the existing window/tab ";
		String action="NavigateTo";
		String executionStatus = dynInstance.executeTestStep(message, action, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * Each nfs method forwards the path in testData and its own svcConfig, which hides the field,
	 * with "Service" in the reference slot.
	 */
	public boolean nfsCheckFileExists(String testData,String svcConfig)
	{
		boolean flag;
		String message="Verify if the file exists";
		String action="nfsCheckFileExists";
		String executionStatus = dynInstance.executeTestStep(message, action, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	public boolean nfsCheckFolderExists(String testData,String svcConfig)
	{
		boolean flag;
		String message="Verify if the folder exists";
		String action="nfsCheckFolderExists";
		String executionStatus = dynInstance.executeTestStep(message, action, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * Only the source path appears in the message. For testData "/tmp/a.txt" it reads "Copy the
	 * file from /tmp/a.txt to expected location".
	 */
	public boolean nfsCopyFile(String testData,String svcConfig)
	{
		boolean flag;
		String message="Copy the file from "+testData+" to expected location";
		String action="nfsCopyFile";
		String executionStatus = dynInstance.executeTestStep(message, action, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * The testData value is both echoed in the message and forwarded as the step data.
	 */
	public boolean nfsCreateFile(String testData,String svcConfig)
	{
		boolean flag;
		String message="Create a new file with "+testData;
		String action="nfsCreateFile";
		String executionStatus = dynInstance.executeTestStep(message, action, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	public boolean nfsCreateNewEmptyFile(String testData,String svcConfig)
	{
		boolean flag;
		String message="Create a new file at "+testData;
		String action="nfsCreateNewEmptyFile";
		String executionStatus = dynInstance.executeTestStep(message, action, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	public boolean nfsCreateNewFolder(String testData,String svcConfig)
	{
		boolean flag;
		String message="Create a new folder at "+testData;
		String action="nfsCreateNewFolder";
		String executionStatus = dynInstance.executeTestStep(message, action, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	public boolean nfsDeleteFile(String testData,String svcConfig)
	{
		boolean flag;
		String message="Delete the file from "+testData;
		String action="nfsDeleteFile";
		String executionStatus = dynInstance.executeTestStep(message, action, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	public boolean nfsDeleteFolder(String testData,String svcConfig)
	{
		boolean flag;
		String message="Delete the folder from "+testData;
		String action="nfsDeleteFolder";
		String executionStatus = dynInstance.executeTestStep(message, action, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * Adds an expResult parameter, so the caller's value replaces the empty field for this step.
	 * nfsGetFileCreatedTime and nfsReadFileAsString do the same.
	 */
	public boolean nfsGetFileChecksum(String testData,String expResult,String svcConfig)
	{
		boolean flag;
		String message="Get the file CheckSum value in variable";
		String action="nfsGetFileChecksum";
		String executionStatus = dynInstance.executeTestStep(message, action, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	public boolean nfsGetFileCreatedTime(String testData,String expResult,String svcConfig)
	{
		boolean flag;
		String message="Get the file created date in a variable";
		String action="nfsGetFileCreatedTime";
		String executionStatus = dynInstance.executeTestStep(message, action, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * Takes no expResult, so the field value fills that slot, unlike nfsGetFileCreatedTime.
	 */
	public boolean nfsGetFileLastModifiedDate(String testData,String svcConfig)
	{
		boolean flag;
		String message="Get the file last modified date in a variable";
		String action="nfsGetFileLastModifiedDate";
		String executionStatus = dynInstance.executeTestStep(message, action, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * Like the last-modified methods, this passes the field expResult rather than a caller value.
	 */
	public boolean nfsGetFolderCreatedTime(String testData,String svcConfig)
	{
		boolean flag;
		String message="Get the folder created date in a variable";
		String action="nfsGetFolderCreatedTime";
		String executionStatus = dynInstance.executeTestStep(message, action, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	public boolean nfsGetFolderLastModifiedDate(String testData,String svcConfig)
	{
		boolean flag;
		String message="Get the folder last modified date in a variable";
		String action="nfsGetFolderLastModifiedDate";
		String executionStatus = dynInstance.executeTestStep(message, action, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * The four access checks share one shape; only the message and the action keyword separate
	 * read from write and file from folder.
	 */
	public boolean nfsHasFileReadAccess(String testData,String svcConfig)
	{
		boolean flag;
		String message="Verify if the file has read permission";
		String action="nfsHasFileReadAccess";
		String executionStatus = dynInstance.executeTestStep(message, action, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	public boolean nfsHasFileWriteAccess(String testData,String svcConfig)
	{
		boolean flag;
		String message="Verify if the file has write permission";
		String action="nfsHasFileWriteAccess";
		String executionStatus = dynInstance.executeTestStep(message, action, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	public boolean nfsHasFolderReadAccess(String testData,String svcConfig)
	{
		boolean flag;
		String message="Verify if the folder has read permission";
		String action="nfsHasFolderReadAccess";
		String executionStatus = dynInstance.executeTestStep(message, action, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	public boolean nfsHasFolderWriteAccess(String testData,String svcConfig)
	{
		boolean flag;
		String message="Verify if the folder has write permission";
		String action="nfsHasFolderWriteAccess";
		String executionStatus = dynInstance.executeTestStep(message, action, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * The hidden-state checks follow the same nfs pattern, with path and svcConfig taken from the
	 * caller.
	 */
	public boolean nfsIsFileHidden(String testData,String svcConfig)
	{
		boolean flag;
		String message="Verify if the file is hidden";
		String action="nfsIsFileHidden";
		String executionStatus = dynInstance.executeTestStep(message, action, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	public boolean nfsIsFolderHidden(String testData,String svcConfig)
	{
		boolean flag;
		String message="Verify if the folder is hidden";
		String action="nfsIsFolderHidden";
		String executionStatus = dynInstance.executeTestStep(message, action, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * The caller's expResult is forwarded in the expected-result slot alongside the path and
	 * configuration.
	 */
	public boolean nfsReadFileAsString(String testData,String expResult,String svcConfig)
	{
		boolean flag;
		String message="Read the file and store in a variable as string";
		String action="nfsReadFileAsString";
		String executionStatus = dynInstance.executeTestStep(message, action, "Service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * No arguments, so any wait length or condition is not supplied from here.
	 */
	public boolean pageLoadWait()
	{
		boolean flag;
		String message="PageLoadWait";
		String action="PageLoadWait";
		String executionStatus = dynInstance.executeTestStep(message, action, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * Like pageLoadWait, this forwards only the keyword, the "Custom" reference and the field
	 * defaults.
	 */
	public boolean pause()
	{
		boolean flag;
		String message="Pause";
		String action="Pause";
		String executionStatus = dynInstance.executeTestStep(message, action, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * Both testData and expResult come from the caller here, while the reference slot is "Custom".
	 */
	public boolean print(String testData,String expResult)
	{
		boolean flag;
		String message="Print the processed variables and locator details";
		String action="Print";
		String executionStatus = dynInstance.executeTestStep(message, action, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * Forwards the Quit keyword with field defaults; nothing in this class changes afterwards.
	 */
	public boolean quit()
	{
		boolean flag;
		String message="Quit the browser";
		String action="Quit";
		String executionStatus = dynInstance.executeTestStep(message, action, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	public boolean refresh()
	{
		boolean flag;
		String message="Refresh";
		String action="Refresh";
		String executionStatus = dynInstance.executeTestStep(message, action, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	/**
	 * The message names the condition the step restores, but this method only forwards the
	 * ResetExpectedCondition keyword with the field defaults.
	 */
	public boolean resetExpectedCondition()
	{
		boolean flag;
		String message="Element existance check is set to visibilityOfElementLocated";
		String action="ResetExpectedCondition";
		String executionStatus = dynInstance.executeTestStep(message, action, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * The variable name to reset is passed as testData and also echoed in the message.
	 */
	public boolean resetORVariable(String testData)
	{
		boolean flag;
		String message="Reset OR variable "+testData+" from collection";
		String action="ResetORVariable";
		String executionStatus = dynInstance.executeTestStep(message, action, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * Called directly or through the ServiceDataVO overload. Whatever serviceData holds when
	 * executeTestStep runs is what is set on the instance for this step.
	 */
	public boolean restDelete(String expResult, String svcConfig)
	{
		boolean flag;
		String message="Perform the Delete Request";
		String action="restDelete";
		String executionStatus = dynInstance.executeTestStep(message, action, "service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		// Clearing right after the step stops request data from one call carrying into the next.
		// It is skipped if executeTestStep throws, which leaves the old data set.
		dynInstance.serviceData=null;
		flag=catsAssertion(executionStatus);
		return flag;		
	}
	
	/**
	 * data must be non-null, since setStatusCode is called on it first.
	 */
	public boolean restDelete(ServiceDataVO data,String statusCode,String respVar)
	{
		boolean flag;
		// The expected status is stored on the data object, so it travels with serviceData rather
		// than through the expResult slot.
		data.setStatusCode(statusCode);
		dynInstance.serviceData=data;
		// respVar goes into the expResult slot and svcConfig is passed as an empty string, so this
		// path never supplies a service configuration.
		flag= restDelete(respVar,"");		
		return flag;		
	}
	
	/**
	 * Same sequence as restDelete with the restGet keyword: run the step, clear serviceData, then
	 * assert.
	 */
	public boolean restGet(String expResult, String svcConfig)
	{
		boolean flag;
		String message="Perform the Get Request";
		String action="restGet";
		String executionStatus = dynInstance.executeTestStep(message, action, "service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		dynInstance.serviceData=null;
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * For statusCode "200" and respVar "resp", data's status code becomes "200" and serviceData
	 * points at data. Then restGet("resp", "") runs the step and sets serviceData back to null.
	 */
	public boolean restGet(ServiceDataVO data,String statusCode,String respVar)
	{
		boolean flag;
		data.setStatusCode(statusCode);
		dynInstance.serviceData=data;
		flag=restGet(respVar,"");		
		return flag;
	}
	
	/**
	 * Takes a servSource parameter that hides the field, so the caller's source reaches the last
	 * executeTestStep argument.
	 */
	public boolean restPost(String expResult,String servSource, String svcConfig)
	{
		boolean flag;
		String message="Perform the Post Request";
		String action="restPost";
		String executionStatus = dynInstance.executeTestStep(message, action, "service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		dynInstance.serviceData=null;
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * The argument order differs from the call it makes: respVar and servSource move to the first
	 * and second positions of restPost, and svcConfig is empty.
	 */
	public boolean restPost(ServiceDataVO data,String statusCode,String servSource,String respVar)
	{
		boolean flag;
		data.setStatusCode(statusCode);
		dynInstance.serviceData=data;
		flag=restPost(respVar,servSource,"");		
		return flag;
	}
	
	/**
	 * Mirrors restPost, including the servSource parameter and the clearing of serviceData after
	 * the step.
	 */
	public boolean restPut(String expResult,String servSource, String svcConfig)
	{
		boolean flag;
		String message="Perform the Put Request";
		String action="restPut";
		String executionStatus = dynInstance.executeTestStep(message, action, "service", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		dynInstance.serviceData=null;
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	public boolean restPut(ServiceDataVO data,String statusCode,String servSource,String respVar)
	{
		boolean flag;
		data.setStatusCode(statusCode);
		// executeTestStep takes no data argument, so this assignment is how the request data is
		// made available to the step; it must happen before delegating.
		dynInstance.serviceData=data;
		flag=restPut(respVar,servSource,"");		
		return flag;
	}
	
	/**
	 * The clicked element's reference fills the reference slot, and testData and expResult carry
	 * the field values.
	 */
	public boolean rightMouseClick(String objectReference)
	{
		boolean flag;
		String message="Right click on "+objectReference;
		String action="RightMouseClick";
		String executionStatus = dynInstance.executeTestStep(message, action, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * The offset arrives as a string in testData, and no numeric check happens here.
	 */
	public boolean scrollDownByOffset(String testData )
	{
		boolean flag;
		String message="Scroll DownByOffset";
		String action="ScrollDownByOffset";
		String executionStatus = dynInstance.executeTestStep(message, action, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * Forwards the element reference so the step can locate it; the message echoes that same
	 * reference.
	 */
	public boolean scrollIntoView(String objectReference)
	{
		boolean flag;
		String message="Scolls the "+objectReference+" into view";
		String action="ScrollIntoView";
		String executionStatus = dynInstance.executeTestStep(message, action, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * Page-level scrolling needs no element, so the literal "Custom" takes the reference slot.
	 */
	public boolean scrollPageDown()
	{
		boolean flag;
		String message="Scroll down the page";
		String action="ScrollPageDown";
		String executionStatus = dynInstance.executeTestStep(message, action, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	public boolean scrollPageUp()
	{
		boolean flag;
		String message="Scroll PageUp";
		String action="ScrollPageUp";
		String executionStatus = dynInstance.executeTestStep(message, action, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * Same as scrollDownByOffset apart from the keyword and the message.
	 */
	public boolean scrollUpByOffset(String testData)
	{
		boolean flag;
		String message="Scroll UpByOffset";
		String action="ScrollUpByOffset";
		String executionStatus = dynInstance.executeTestStep(message, action, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * The checkbox reference fills the reference slot, and testData is the field value.
	 */
	public boolean selectCheckbox(String objectReference)
	{
		boolean flag;
		String message="Select the checkbox "+objectReference ;
		String action="SelectCheckbox";
		String executionStatus = dynInstance.executeTestStep(message, action, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * For objectReference "countryList" and testData "2", the message reads "Select the item at 2
	 * from countryList" and the remaining slots get the field defaults.
	 */
	public boolean selectElementByIndex(String objectReference, String testData)
	{
		boolean flag;
		String message="Select the item at "+testData+" from "+objectReference;
		String action="SelectElementByIndex";
		String executionStatus = dynInstance.executeTestStep(message, action, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * The visible text to select travels as testData and hides the field for this call.
	 */
	public boolean selectElementByText(String objectReference, String testData)
	{
		boolean flag;
		String message="Select the "+testData+" from "+objectReference;
		String action="SelectElementByText";
		String executionStatus = dynInstance.executeTestStep(message, action, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * Same parameters as selectElementByText; only the keyword tells the step to match on option
	 * value instead.
	 */
	public boolean selectElementByValue(String objectReference, String testData)
	{
		boolean flag ; 
		String message="Select the item whose value is "+testData+" from "+objectReference;
		String action="SelectElementByValue";
		String executionStatus = dynInstance.executeTestStep(message, action, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
	
	/**
	 * No value is chosen in this method; only the list reference and the SelectRandom keyword are
	 * forwarded.
	 */
	public boolean selectRandom(String objectReference)
	{
		boolean flag ; 
		String message="Select the random value from the list "+objectReference;
		String action="SelectRandom";
		String executionStatus = dynInstance.executeTestStep(message, action, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		flag=catsAssertion(executionStatus);
		return flag;
	}
}

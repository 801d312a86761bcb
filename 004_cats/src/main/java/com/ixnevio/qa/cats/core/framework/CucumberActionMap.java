package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;
import org.testng.Assert;

/**
 * Wraps each CATS action as a method. Every call runs one step through executeTestStep and then
 * catsAssertion, which updates the pass and fail counters and clears per-step state.
 */
public class CucumberActionMap {

	protected static CATSLogger catsLogger = CATSLogger
			.getInstance(CucumberActionMap.class);
	private DynamicInstTestcaseClassExtend dynInstance;
	public static String oldValue="";
	/**
	 * These private fields start as "" and are the values sent to executeTestStep for any argument
	 * a step method does not take. Only exitFlag, controlFlow and serviceData are changed within
	 * this class.
	 */
	private String desc = "";
	private String actName = "";
	private String objectReference = "";
	private String testData = "";
	private String expResult = "";
	private String exitFlag = "";
	private String svcConfig = "";
	private String controlFlow = "";
	private String servSource = "";
	private String doneFailCountedAs="";
	private boolean autoAssertion = false;
	/**
	 * Counters accumulate across all steps until resetStatus is called.
	 */
	private int passCount=0;
	private int failCount=0;
	private final String CUSTOM = "Custom";
	private final String _BY = "__BY__";
	/**
	 * Set only by evalStep and cleared after every counted step, so it marks at most the next
	 * step.
	 */
	private boolean controlFlowStep = false;
	public ServiceDataVO serviceData;

	public ServiceDataVO createServiceData(){
		// Replaces any request already held. catsAssertion clears it after the next step.
		serviceData=new ServiceDataVO();
		return serviceData;
	}
	public ServiceDataVO getServiceData() {
		return serviceData;
	}

	public void setServiceData(ServiceDataVO serviceData) {
		this.serviceData = serviceData;
	}
	
	public int getPassCount(){
		return passCount;
	}
	
	public int getFailcount(){
		return failCount;
	}
	
	/**
	 * Clears only the counters. Pending control flow and service data are left untouched.
	 */
	public void resetStatus(){
		passCount=0;
		failCount=0;
	}
	
	/**
	 * Returns "" when no step has been counted since the last reset. Any failure gives "FAIL", and
	 * "PASS" needs at least one pass and zero failures.
	 */
	public String getStatus(){
		String status = "";
		if(passCount > 0 && failCount==0)
			status = "PASS";
		else if(failCount > 0)
			status = "FAIL";
		return status;
	}
	
	/**
	 * Created an object of ServiceDataVO and sets the appropriate values.
	 * @param endPointURL
	 * @param mapQueryParam
	 * @param mapInputParam
	 * @param mapHeaderParam
	 * @param userName
	 * @param password
	 * @param mediaType
	 * @return object reference to ServiceDataVO
	 */
	public ServiceDataVO setServiceData(String endPointURL, Map<String, String> mapQueryParam, Map<String, String> mapInputParam, Map<String, String> mapHeaderParam, String userName, String password, String mediaType){
		// Replaces any previously held request. Every call builds a fresh ServiceDataVO instead of
		// updating the old one.
		serviceData = new ServiceDataVO();
		serviceData.setServerUrl(endPointURL);		
		// A null or empty map leaves that parameter unset on the new object rather than setting an
		// empty string.
		if (mapHeaderParam!=null && !mapHeaderParam.isEmpty())
			serviceData.setHeaderParam(transformToString(mapHeaderParam));
		if (mapInputParam!=null && !mapInputParam.isEmpty())
			serviceData.setInputParam(transformToString(mapInputParam));
		if (mapQueryParam!=null && !mapQueryParam.isEmpty())
			serviceData.setQueryParam(transformToString(mapQueryParam));
		// Username, password and media type are set as given, even when null.
		serviceData.setUsername(userName);
		serviceData.setPassword(password);
		serviceData.setMediaType(mediaType);		
		return serviceData;
	}
	/**
	 * Transforms the map into a String of key=value lines
	 * @param map
	 * @return transformed String
	 */
	private String transformToString(Map<String, String> map){		
		StringBuilder sb = new StringBuilder();		
		// Each entry becomes a "key=value" line ending in CRLF, including the last one, in the
		// map's iteration order. For example, {a=1, b=2} gives "a=1\r\nb=2\r\n". A null key or
		// value is appended as the text "null".
		for (Map.Entry<String, String> e: map.entrySet())
			sb.append(e.getKey()+"="+e.getValue()+"\r\n");
		return sb.toString();
	}
	/**
	 * Returns true if the Assert is on
	 * Default value is false.
	 * When on, the framework asserts the status of each test step
	 * @return boolean 
	 */
	public boolean isAutoAssertion() {
		return autoAssertion;
	}
	/**
	 * Turns Off/On the Asserts
	 * @param autoAssertion
	 */
	public void setAutoAssertion(boolean autoAssertion) {
		this.autoAssertion = autoAssertion;
	}
	/**
	 * Creates the action map that runs its steps through the given DynamicInstTestcaseClassExtend
	 * and reads DONEFAIL_COUNTED_AS from CATSReport.properties
	 * @param catsStep object of DynamicInstTestcaseClassExtend  	 	  	
	 */
	public CucumberActionMap(DynamicInstTestcaseClassExtend catsStep) {
		dynInstance=catsStep;
		 Properties prop=null;
		// If the file cannot be read, the IOException is swallowed and doneFailCountedAs keeps "".
		// "DONE (W)" is then always counted as a failure.
		try {
			prop = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation+
					File.separator+ "CATSReport.properties");
			// getProperty returns null when the key is absent. catsAssertion compares against it
			// with the literal first, so a null value simply never matches.
			doneFailCountedAs=prop.getProperty("DONEFAIL_COUNTED_AS");
		} catch (IOException e) {
		
		}
		
	}
	/**
	 * Counts the step status and asserts it when auto assertion is on
	 * @param executionStatus execution status returned by CATS 
	 * @return true if the step passed, or for a step marked by evalStep, if its condition held
	 */
	private boolean catsAssertion(String executionStatus){
		// Every step method ends here. "PASSED", "DONE (I)" and the "true" of a control flow step
		// always count as a pass, compared ignoring case; any other text, including null, falls
		// through to the checks below.
		boolean status;
		if("PASSED".equalsIgnoreCase(executionStatus) || "DONE (I)".equalsIgnoreCase(executionStatus) || Boolean.valueOf(executionStatus)){
			status = true;
			passCount++;
		}
		else if("PASSED".equalsIgnoreCase(doneFailCountedAs) && "DONE (W)".equalsIgnoreCase(executionStatus)) {
			status = true;
			passCount++;
		}
		else {
			// Unknown statuses and a null status count as failures, because the literal-first
			// equalsIgnoreCase calls never match null. A condition that does not hold after
			// evalStep only steers the flow, so it counts as a pass.
			status = false;
			if (controlFlowStep) passCount++; else failCount++;
		}
		// Counters are updated before this assertion, so a failing step is counted even when
		// assertTrue throws. In that case the resets below are skipped and the service data stays
		// set. A step marked by evalStep is never asserted.
		if (autoAssertion && (controlFlow.isEmpty() && !controlFlowStep)){
			Assert.assertTrue(status);
		}
		//resetting controlFlow
		controlFlow="";
		exitFlag="";
		// The request built by setServiceData or createServiceData is dropped after every step, so
		// it must be set again before each step that needs it.
		serviceData = null;
		// resetting controlFlowStep to false
		controlFlowStep = false;
		
		return status;
	}
	/**
	 * Marks the next step as a control flow step.
	 * @param controlFlow control flow value for the next step
	 * @param exitFlag exit flag for the next step
	 * @return always true
	 */
	public boolean evalStep(String controlFlow, String exitFlag){
		// Only controlFlowStep is read back in this class, by catsAssertion. The controlFlow and
		// exitFlag fields are passed on only by methods that do not take those values as
		// parameters, such as the reportResult and verify methods.
		this.controlFlow = controlFlow;
		this.exitFlag = exitFlag;
		controlFlowStep = true;
		return true;
	}
	
	public boolean evalStep(){
		// The no-argument form marks the next step as "BDD" and leaves any exitFlag from an
		// earlier evalStep call in place.
		controlFlow = "BDD";
		controlFlowStep = true;
		return true;
	}
	
	public boolean action(String desc, String actName,
			String objectReference, String testData, String expResult,
			String exitFlag, String svcConfig, String controlFlow, String servSource){
		// Unlike most step methods, this passes its own exitFlag, svcConfig, controlFlow and
		// servSource arguments rather than the fields. Only the evalStep marker in controlFlowStep
		// still affects the assertion.
		String executionStatus = dynInstance.executeTestStep(desc,actName,objectReference, testData, expResult,
				 exitFlag,  svcConfig,  controlFlow,  servSource);
		
		 return catsAssertion(executionStatus);
	}
	
	/**
	 * Verifies that the text of objectReference contains expResult.
	 * The comparison ignores case when ignoreCase is true.
	 * Return 	boolean 	Returns 
	 * true if condition satisfies else 
	 * false
	 */
	public boolean verifyTextContains(String objectReference, String expResult, boolean ignoreCase){
		String actionName;
		if(ignoreCase){
			actionName = "VerifyTextContainsIgnoreCase";
		}else{
			actionName = "VerifyTextContains";
		}
		// testData here is the field, not a parameter, so it is "" unless set elsewhere in this
		// class.
		String executionStatus = dynInstance.executeTestStep("Verify text contains expected value",actionName,objectReference,testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean verifyTextContains(String objectReference, String expResult){
		// Sends the testData field and always uses the case-sensitive action.
		String executionStatus = dynInstance.executeTestStep("Verify text contains expected value","VerifyTextContains",objectReference,testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean verifyTextContainsIgnoreCase(String objectReference, String expResult){
		String executionStatus = dynInstance.executeTestStep("Verify variable contains expected value","VerifyTextContainsIgnoreCase",objectReference,testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	/**
	 * Verifies that the variable value contains expResult.
	 * The comparison ignores case when ignoreCase is true.
	 */
	public boolean verifyVariableValueContains(String objectReference, String expResult, boolean ignoreCase){
		String actionName;
		if(ignoreCase){
			actionName = "VerifyVariableValueContainsIgnoreCase";
		}else{
			actionName = "VerifyVariableValueContains";
		}
		String executionStatus = dynInstance.executeTestStep("Verify variable contains expected value",actionName,objectReference,testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean verifyVariableValueContains(String testData, String expResult){
		// This two-argument overload takes testData, not an object reference, and always uses
		// "Custom" as the object. The three-argument overload instead treats its first argument as
		// objectReference and sends the testData field.
		String executionStatus = dynInstance.executeTestStep("Verify variable contains expected value","VerifyVariableValueContains","Custom",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean verifyVariableValueContainsIgnoreCase(String testData, String expResult){
		String executionStatus = dynInstance.executeTestStep("Verify variable contains expected value","VerifyVariableValueContainsIgnoreCase","Custom",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	/**
	 * Reports the given values into the report as an info step
	 * Parameters *	desc - description of the test step
	 *            *	testData -  value of the test data
	 *            * expResult -  value of the expected result
	 *            * actResult -  actual result
     *
     * Return 	boolean value
     */  
	
	public boolean reportResultInfo(String desc, String testData, String expResult, String actResult){
		// actResult is handed to executeTestStep in the servSource position, and the object
		// reference is always "Custom".
		return action(desc, "ReportResultInfo", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, actResult);	
		
	}
	
	public boolean reportResultWarn(String desc, String testData, String expResult, String actResult){
		return action(desc, "ReportResultWarn", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, actResult);
	}
	
	public boolean reportResultPass(String desc, String testData, String expResult, String actResult){
		return action(desc, "ReportResultPass", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, actResult);
		
	}
	
	public boolean reportResultFail(String desc, String testData, String expResult, String actResult){			
		return action(desc, "ReportResultFail", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, actResult);
	}

	/**
	 * The returned value is the outcome of the report step as counted by catsAssertion, not the
	 * pass argument itself.
	 */
	public boolean reportResult(boolean pass, String desc, String testData, String expResult, String actResult){
		if(pass){
			return reportResultPass(desc,testData, expResult, actResult);
		}	else {
			return reportResultFail(desc,testData, expResult, actResult);
		}

	}	
	
	/**
	 * Accepts the alert message
     * Return 	boolean 	<br>
                 EO: true<br>
                 EO: false<br>
	 */
	public boolean acceptAlert(){
		String executionStatus = dynInstance.executeTestStep("Accept the Alert Message","AcceptAlert","Custom",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * Moves the component in the AEM editor by the value given in testData
     *
     * Return 	boolean <br>
                 EO: true<br>
                 EO: false<br>
	 * @param objectReference component to be moved
	 * @param testData where the component is moved to
	 */
	public boolean aemCompEditorMove(String objectReference,String testData){
		String executionStatus = dynInstance.executeTestStep("Verify the "+objectReference+" is moved by "+testData, "AEMCompEditorMove",objectReference,testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * Drag and drops the component in the AEM Builder editor page tree structure
	 * Parameters *	objectReference - the component that needs to be dropped
	 *		testData - where it should be placed
     * Return 	boolean 	<br>
                 EO: true<br>
                 EO: false<br>
	 */
	public boolean aemCompFinderImageDragDrop(String objectReference,String testData){
		String executionStatus = dynInstance.executeTestStep("Verify the "+objectReference+" is dragged and dropped at "+testData, "AEMCompFinderImageDragDrop",objectReference,testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * Drag and drops the component in the AEM Builder editor page tree structure to the first position
	 * Parameters *	objectReference - the component that needs to be dropped
     * Return 	boolean 	<br>
                 EO: true<br>
                 EO: false<br>
	 */
	public boolean aemCompFinderImageMoveToTop(String objectReference){
		String executionStatus = dynInstance.executeTestStep("Verify the "+objectReference+" is dragged to first position in the panel", "AEMCompFinderImageMoveToTop",objectReference,testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * Stops the Analytics capturing given in testData
     * Return 	boolean 	<br>
                 EO: true<br>
                 EO: false<br>
	 */
	
	public boolean analyticsEnd(String testData){
		String executionStatus = dynInstance.executeTestStep("Stop analytics tag capturing","AnalyticsEnd","Custom",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * Starts the Analytics capturing 
     * Return 	boolean 	<br>
                 EO: true<br>
                 EO: false<br>
	 */
	
	public boolean analyticsStart(){
		String executionStatus = dynInstance.executeTestStep("Start analytics tag capturing","AnalyticsStart","Custom",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * Verifies the expected analytics tag against the recent capture
	 * Parameters *	expResult - the expected tag
     * Return 	boolean 	<br>
                 EO: true<br>
                 EO: false<br>
	 */
	public boolean analyticsVerifyTag(String expResult){
		String executionStatus = dynInstance.executeTestStep("Verify the expected tag against recent capture","AnalyticsVerifyTag","Custom",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * Verifies the expected tag from the capture given in testData
	 * Parameters *	expResult- provide the expected tag that needs to be verified
     * Return 	boolean 	<br>
                 EO: true<br>
                 EO: false<br>
	 */
	public boolean analyticsVerifyTagFrom(String testData,String expResult){
		String executionStatus = dynInstance.executeTestStep("Verify the expected tag from "+testData,"AnalyticsVerifyTagFrom","Custom",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * To install the application in Android
	 * Parameters *	testData- the app to be installed
     * Return 	boolean 	<br>
                 EO: true<br>
                 EO: false<br>
	 */
	public boolean androidAppInstall(String objectReference,String testData){
		String executionStatus = dynInstance.executeTestStep("Intall the app "+testData,"AndroidAppInstall",objectReference,testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * To uninstall the application in Android
	 * Parameters *	testData- the app to be uninstalled
     * Return 	boolean 	<br>
                 EO: true<br>
                 EO: false<br>
	 */
	public boolean androidAppUninstall(String testData){
		String executionStatus = dynInstance.executeTestStep("Unintall the app "+testData,"AndroidAppUninstall","Custom",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * To perform a KeyEvent
	 * Parameters *	TestData- Key which needs to be pressed
     * Return 	boolean 	<br>
                 EO: true<br>
                 EO: false<br>
	 */
	public boolean androidKeyEvent(String testData){
		String executionStatus = dynInstance.executeTestStep("Perform keyevent event "+testData,"AndroidKeyEvent","Custom",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * To reboot the Android device
     * Return 	boolean 	<br>
                 EO: true<br>
                 EO: false<br>
	 */
	public boolean androidRebootDevice(String testData){
		String executionStatus = dynInstance.executeTestStep("Android device gets reboot","AndroidRebootDevice","Custom",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	/**
	 * Performs the Android Scroll 
	 * Parameters *	TestData- Text until which page needs to be scrolled
     * Return 	boolean 	<br>
                 EO: true<br>
                 EO: false<br>
	 */
	public boolean androidScrollTillText(String testData){
		String executionStatus = dynInstance.executeTestStep("AndroidScroll TillText","AndroidScrollTillText","Custom",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean androidSWIPE(String testData){
		String executionStatus = dynInstance.executeTestStep("AndroidSWIPE","AndroidSWIPE","Custom",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean androidSWIPEFromElement(String objectReference, String testData){
		String executionStatus = dynInstance.executeTestStep("AndroidSWIPEFromElement","AndroidSWIPEFromElement",objectReference,testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean arrayGetDataType(String expResult, String servSource){
		// Array actions always use "Service" as the object reference. servSource names the source
		// that the step works on.
		String executionStatus = dynInstance.executeTestStep("Get the data type of the array","arrayGetDataType","Service",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean arrayGetDataTypeByIndex(String testData, String expResult, String servSource){
		String executionStatus = dynInstance.executeTestStep("Get the data type of the value at "+testData,"arrayGetDataTypeByIndex","Service",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean arrayGetDistinctValues(String expResult, String servSource){
		String executionStatus = dynInstance.executeTestStep("Get the unique values array and store in a variable","arrayGetDistinctValues","Service",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean arrayGetFirstIndexValue(String expResult, String servSource){
		String executionStatus = dynInstance.executeTestStep("Get the first index value in a variable","arrayGetFirstIndexValue","Service",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean arrayGetLastIndexValue(String expResult){
		// This variant takes no servSource parameter, so the servSource field is sent instead.
		String executionStatus = dynInstance.executeTestStep("Get the last index value in a variable","arrayGetLastIndexValue","Service",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean arrayGetMerged(String testData, String expResult, String servSource){
		String executionStatus = dynInstance.executeTestStep("Get the two arrays merged and store in a variable","arrayGetMerged","Service",testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean arrayGetReverseOrder(String expResult, String servSource){
		String executionStatus = dynInstance.executeTestStep("Get the order of the array reveresed","arrayGetReverseOrder","Service",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean arrayGetRotated(String testData, String expResult, String servSource){
		String executionStatus = dynInstance.executeTestStep("Get the array roated by index and store in variable","arrayGetRotated","Service",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean arrayGetSize(String expResult, String servSource){
		String executionStatus = dynInstance.executeTestStep("Get the size of the array in a varaible","arrayGetSize","Service",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean arrayGetSorted(String testData, String expResult, String servSource){
		String executionStatus = dynInstance.executeTestStep("Get the array sorted and store in a variable","arrayGetSorted","Service",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean arrayGetValCountByValue(String testData, String expResult, String servSource){
		String executionStatus = dynInstance.executeTestStep("Get the count of the matching values and store in a variable","arrayGetValCountByValue","Service",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean arrayGetValueByIndex(String testData, String expResult, String servSource){
		String executionStatus = dynInstance.executeTestStep("Get the value at "+testData+" in a varaible","arrayGetValueByIndex","Service",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean arrayJavaScriptOperations(String testData, String expResult, String servSource){
		String executionStatus = dynInstance.executeTestStep("Perform the javascript operations on the array","arrayJavaScriptOperations","Service",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean arrayReplaceValueByIndex(String testData, String expResult, String servSource){
		String executionStatus = dynInstance.executeTestStep("Replace the values "+testData+" at given index","arrayReplaceValueByIndex","Service",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean arrayVerifyComparison(String testData, String expResult, String servSource){
		String executionStatus = dynInstance.executeTestStep("Verify two arrays are matching by values","arrayVerifyComparison","Service",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean arrayVerifyDataType(String expResult, String servSource){
		String executionStatus = dynInstance.executeTestStep("Verify the data type of the array","arrayVerifyDataType","Service",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean arrayVerifyDimensions(String expResult, String servSource){
		String executionStatus = dynInstance.executeTestStep("Verify the array dimensions","arrayVerifyDimensions","Service",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean arrayVerifyDuplicatesExist(String expResult){
		// servSource comes from the field here, unlike most other array methods.
		String executionStatus = dynInstance.executeTestStep("Verify that the array contains same value more than one time","arrayVerifyDuplicatesExist","Service",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean arrayVerifyDuplicateValueCount(String expResult, String servSource){
		// testData is read from the field, both in the description and in the call, since this
		// method does not take it as a parameter.
		String executionStatus = dynInstance.executeTestStep("Verify that the "+testData+" occurance count is as expected","arrayVerifyDuplicateValueCount","Service",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean arrayVerifyIsEmpty(){
		// Every argument except the action and the "Service" object comes from the fields.
		String executionStatus = dynInstance.executeTestStep("Verify that the array is empty","arrayVerifyIsEmpty","Service",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	/**
	 * Press enter on the given element
	 * Parameters - *objectReference - element on which enter key needs to be pressed
     * Return 	boolean 	<br>
                 EO: true<br>
                 EO: false<br>
	 */
	public boolean enterPress(String objectReference){
		String executionStatus = dynInstance.executeTestStep("Enter Press on "+objectReference,"EnterPress",objectReference,testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * Enters text into the Alert
	 * Parameters - *testData - Text to be entered in the Alert
     * Return 	boolean 	<br>
                 EO: true<br>
                 EO: false<br>
	 */
	public boolean enterTextIntoAlert(String testData){
		String executionStatus = dynInstance.executeTestStep("Enter Text INToAlert","EnterTextIntoAlert","Custom",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	/**
	 * Execute JavaScript defined in Test Data and store the return value in the expected variable
	 *		testData- javascript to be executed
     * Return 	boolean 	<br>
                 EO: true<br>
                 EO: false<br>
	 */
	public boolean executeJavaScript(String testData){
		String executionStatus = dynInstance.executeTestStep("Execute java script code given in test data and store return value in expected variable","ExecuteJavaScript","Custom",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	
	
	/**
	 * Waits for the amount of time given in testData
	 * 
	 * @param objectReference
	 *            - object reference of the test step
	 * @param testData
	 *            - time to be waited
	 * @return boolean value whether it is success or failure
	 *         <ul>
	 *         <li>true - Success
	 *         <li>false - Failure
	 */
	public boolean explicitWait(String objectReference, String testData){
		// objectReference is passed through as given, while the description is built only from
		// testData.
		String executionStatus = dynInstance.executeTestStep("Explicitly Wait for "+testData,"ExplicitWait", objectReference, testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * Waits till the specified element is available
	 * Parameters *objectReference - object name of the element which needs to be passed 
	 *            *testData- time to be waited for
     *  Return boolean Returns 
     * true on success
     * false on failure      	  	*/

	public boolean explicitWaitJS(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Explicitly Wait for "+objectReference+" to be available within "+testData+" seconds","ExplicitWaitJS", objectReference, testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	public boolean fluentWait(String objectReference, String testData){
		String executionStatus = dynInstance.executeTestStep("FluentWait","FluentWait",objectReference,testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
		
	}
	
}

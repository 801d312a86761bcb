package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;
import java.util.Map;
import org.testng.Assert;

public class CucumberActionMap{

    protected static CATSLogger catsLogger = CATSLogger.getInstance(CucumberActionMap.class);
	protected DynamicInstTestcaseClassExtend dynInstance;
	public static String oldValue="";
	private  String objectReference="";
	private Object or;
	private  String actionName="";
	private  String testData="";
	private  String expResult="";
	private  String exitFlag="";
	private  String svcConfig="";
	private  String controlFlow="";
	private  String servSource="";
	private  String doneFailCountedAs="";
	private  boolean autoAssertion=false;
	private int passCount=0;
	private int failCount=0;
	
	private static final String CUSTOM="Custom";
	private static final String SERVICE="Service";
	private static final String BY_OBJ_REF="__BY__";
	private boolean evalFlag=false;
	public ServiceDataVO serviceData;
	
	private static final String VERIFY_VAR_CONTAINS_EXPECTED_VALUE="Verify variable contains expected value";
	private static final String VERIFY_THE="Verify the ";
	private static final String DELETE_FILE_FROM="Delete the file from ";
	private static final String DELETE_FOLDER_FROM="Delete the folder from ";
	private static final String GET_FILE_CHECKSUM_IN_VAR="Get the file CheckSum value in variable";
	private static final String GET_FILE_FORMAT_IN_VAR="Get the file format in a variable";
	private static final String GET_FILE_LAST_MODIFIED_DATE_IN_VAR="Get the file last modified date in a variable";
	private static final String GET_LINE_COUNT_IN_VAR="Get the number of lines count in a variable";
	private static final String GET_FOLDER_LAST_MODIFIED_DATE_IN_VAR="Get the folder last modified date in a variable";
	private static final String VERIFY_FILE_READ_PERMISSION="Verify if the file has read permission";
	private static final String VERIFY_FILE_WRITE_PERMISSION="Verify if the file has write permission";
	private static final String VERIFY_FOLDER_READ_PERMISSION="Verify if the folder has read permission";
	private static final String VERIFY_FOLDER_WRITE_PERMISSION="Verify if the folder has write permission";
	private static final String FIND="Find ";
	private static final String CLICK_ON="Click on ";
	private static final String INTO=" into ";
	private static final String SELECT_THE="Select the ";
	private static final String VERIFY="Verify ";
	private static final String FROM=" from ";
	private static final String WITH_EXPECTED_RESULT=" with expected result";
	private static final String VERIFY_TEXT_OF="Verify the Text of ";
	private static final String SELECT_QUERY_FOR="Select query for ";
	private static final String CLOSE_THE_WINDOW="Close the window";
	private static final String PERCENTAGE=" percentage";
	private static final String VERIFY_ELE_DISPLAY_STATUS="Verify element is display status is ";
	private static final String GET_COOKIE_DETAIL="Get cookie detail";
	private static final String GET_COOKIE_VALUE="Get cookie value";
	private static final String EXPORT_COOKIE="Export cookies";
	String desc;
	public ServiceDataVO createServiceData() {
		this.serviceData = new ServiceDataVO();
		return this.serviceData;
	}
	
	public ServiceDataVO getServiceData() {
		return this.serviceData;
	}
	
	public void setServiceData(ServiceDataVO serviceData) {
		this.serviceData = serviceData;
	}
	
	public int getPassCount() {
		return this.passCount;
	}

	public int getFailcount() {
		return this.failCount;
	}

	public void resetStatus() {
		this.passCount=0;
		this.failCount=0;
	}

	/**
	 * Returns an empty string when no step has been counted since the last reset. Any single
	 * failure makes it FAIL, whatever the pass count.
	 */
	public String getStatus() {
		String status="";
		if(this.passCount>0 && this.failCount==0) {
			status="PASS";
		} else if(this.failCount>0) {
			status="FAIL";
		}
		return status;
	}

	/**
	 * Always replaces any existing serviceData with a new object. A null or empty map leaves the
	 * matching parameter unset, while the URL, credentials and media type are set even when null.
	 */
	public ServiceDataVO setServiceData(String endPointURL, Map<String,String> mapQueryParam, Map<String,String> mapInputParam, Map<String,String> mapHeaderParam, String userName, String password, String mediaType) {
		this.serviceData=new ServiceDataVO();
		serviceData.setServerUrl(endPointURL);
		if(mapHeaderParam!=null && !mapHeaderParam.isEmpty()) {
			serviceData.setHeaderParam(transformToString(mapHeaderParam));
		}
		if(mapInputParam!=null && !mapInputParam.isEmpty()) {
			serviceData.setInputParam(transformToString(mapInputParam));
		}
		if(mapQueryParam!=null && !mapQueryParam.isEmpty()) {
			serviceData.setQueryParam(transformToString(mapQueryParam));
		}
		serviceData.setUsername(userName);
		serviceData.setPassword(password);
		serviceData.setMediaType(mediaType);
		return serviceData;
	}

	/**
	 * Writes one "key=value" line per entry, each ending in CRLF, in the map's iteration order.
	 * For an ordered map {a=1, b=2} the result is "a=1\r\nb=2\r\n". A null value appears as
	 * "null".
	 */
	private String transformToString(Map<String, String>map) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String,String> e : map.entrySet()) {
			sb.append(
			e.getKey() + "=" + e.getValue() + "\r\n");
		}
		return sb.toString();
	}

	public boolean isAutoAssertion() {
		return autoAssertion;
	}
	public void setAutoAssertion(boolean autoAssertion) {
		this.autoAssertion = autoAssertion;
	}
	
	/**
	 * The counters start at zero and add up across steps until resetStatus is called.
	 */
	public CucumberActionMap(DynamicInstTestcaseClassExtend catsStep) {
		this.dynInstance=catsStep;
		// The property is read once, at construction. Later changes to the cache do not affect
		// this instance.
		doneFailCountedAs=PropertiesCache.get("donefail.counted.as");
	}

	/**
	 * Converts a step status into a pass or fail, updates the counters and clears the per-step
	 * fields. Every wrapper method below funnels through here, so the counters cover all steps run
	 * on this instance.
	 */
	public boolean catsAssertion(String executionStatus) {
		boolean status;
		// A step passes on "PASSED" or "DONE (I)" in any case, or on any string Boolean.valueOf
		// reads as true, such as "TRUE". A null or unknown status, including "FAILED", falls to
		// the else branch.
		if("PASSED".equalsIgnoreCase(executionStatus)|| "DONE (I)".equalsIgnoreCase(executionStatus) || Boolean.valueOf(executionStatus) || ("FAILED".equalsIgnoreCase(doneFailCountedAs) && "DONE (W)".equalsIgnoreCase(executionStatus) && Boolean.valueOf(executionStatus))) {
			status=true;
			passCount++;
			if(autoAssertion) {
			// On the pass path this assertion cannot throw, so it only matters on the failure
			// path.
			Assert.assertTrue(status);
			}
		}
		else {
			status=false;
			// Failures inside an evaluated or control-flow step are not counted as failures
			if(evalFlag||!controlFlow.isEmpty()) {
				// Only the failure path clears evalFlag. The reset at the end of this method
				// leaves it untouched.
				evalFlag=false;
				passCount++; 
			} else {
				failCount++;
				if(autoAssertion) {
				// When this throws, failCount has already been incremented, but the field reset
				// below is skipped.
				Assert.assertTrue(status); // Obey commands, will throw assertion fail
			}
		} }
		// Step inputs apply to one step only. The controlFlow and exitFlag set by evalStep, and
		// serviceData, must be set again before each step that needs them.
		objectReference="";actionName="";testData="";expResult="";desc="";controlFlow="";exitFlag="";serviceData=null;
		 return status;
	}

	/**
	 * Marks the next step so that a failure counts as a pass. It always returns true, so it can
	 * sit inside a boolean chain before the step call.
	 */
	public boolean evalStep(String controlFlow,String exitFlag) {
		this.controlFlow=controlFlow;this.exitFlag=exitFlag;
		evalFlag=true;
		return true;
	}

	/**
	 * Same as the two-argument form, with controlFlow fixed to "Evaluate" and exitFlag left as it
	 * is.
	 */
	public boolean evalStep() {
		controlFlow="Evaluate";
		evalFlag=true;
		return true;
	} 

	/**
	 * Fluent step builder. Its fields shadow the outer fields of the same names, so execute sends
	 * only what was set on this builder. It never clears them, so reusing one builder carries
	 * earlier values into later steps.
	 */
	public class CATS{

		private String objectReference="";
		private  String actionName="";
		private  String description="";
		private  String testData="";
		private  String expResult="";
		private  String exitFlag="";
		private  String svcConfig="";
		private  String controlFlow="";
		private  String servSource="";

		public CATS expected(Object expResult) {
			// toString throws NullPointerException on a null argument, and the same holds for data
			// and locator.
			this.expResult=expResult.toString();
			return this;
		}

		public CATS data(Object testData) {
			this.testData=testData.toString();
			return this;
		}
		public CATS desc(String description) {
			this.description=description;
			return this;
		}
		public CATS flag(String exitFlag) {
			this.exitFlag=exitFlag;
			return this;
		}
		public CATS action(String name) {
			this.actionName=name;
			return this;}

		public CATS locator(Object objectreference) {
			this.objectReference=objectreference.toString();
			return this;
		}

		public CATS source(String serviceSouce) {
			this.servSource=serviceSouce;
			return this;
		}
		public CATS svcConfig(String serviceConfig) {
			this.svcConfig=serviceConfig;
			return this;
		}

		public boolean click() {
			// Overwrites any name set through action().
			this.actionName="CLICK";
			return execute();
		}

		/**
		 * testData is sent as given. Unlike the outer action method, it does not go through
		 * DataHandler.process.
		 */
		public boolean execute() {
			String executionStatus= dynInstance.executeTestStep(description, actionName, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
			return CucumberActionMap.this.catsAssertion(executionStatus);
		}
	}


	public boolean action(String desc,String actName, String objectReference, String testData,
			String expResult, String exitFlag, String svcConfig, String controlFlow, String servSource) {
		// testData is resolved against the suite name before execution. All reportResult methods
		// pass through here, so their testData is resolved too.
		testData = DataHandler.process(dynInstance.getSuiteName(), testData);
		String executionStatus= dynInstance.executeTestStep(desc,actName, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean JWTDecoder(String testData,String expResult) {
		// objectReference, exitFlag, svcConfig, controlFlow and servSource come from this object's
		// fields, not from parameters.
		String executionStatus= dynInstance.executeTestStep("Decodes the JWT token","JWTDECODER", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);		
		return catsAssertion(executionStatus);
	}

	public boolean UrlDecoder(String testData,String expResult) {
		String executionStatus= dynInstance.executeTestStep("Decodes the url","URLDECODER", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData is taken from the field, which catsAssertion clears after every step.
	 */
	public  boolean verifyTextContains(String objectReference, String expResult, boolean ignoreCase) {
		String actionName;
		if(ignoreCase) {
			actionName="VERIFYTEXTCONTAINSIGNORECASE";
		} else {
			actionName="VERIFYTEXTCONTAINS";
		}
		String executionStatus=	dynInstance.executeTestStep("Verify text contains expected value",actionName, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean verifyTextContains(String objectReference, String expResult) {
		String executionStatus=	dynInstance.executeTestStep("Verify text contains expected value","VERIFYTEXTCONTAINS", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean verifyTextContainsIgnoreCase(String objectReference, String expResult) {
		String executionStatus=	dynInstance.executeTestStep(VERIFY_VAR_CONTAINS_EXPECTED_VALUE,"VERIFYTEXTCONTAINSIGNORECASE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

    
	public  boolean verifyVariableValueContains(String testData, String expResult, boolean ignoreCase) {
		String actionName;
		if(ignoreCase) {
			actionName="VERIFYVARIABLEVALUECONTAINSIGNORECASE";
		} else {
			actionName="VERIFYVARIABLEVALUECONTAINS";
		}
		String executionStatus=	dynInstance.executeTestStep(VERIFY_VAR_CONTAINS_EXPECTED_VALUE,actionName, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

    
	public  boolean verifyVariableValueContains(String testData, String expResult) {
		// The CUSTOM locator marks a step that does not target a page element.
		String executionStatus=	dynInstance.executeTestStep(VERIFY_VAR_CONTAINS_EXPECTED_VALUE,"VERIFYVARIABLEVALUECONTAINS", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean verifyVariableValueContainsIgnoreCase(String testData, String expResult) {
		String executionStatus=	dynInstance.executeTestStep(VERIFY_VAR_CONTAINS_EXPECTED_VALUE,"VerifyVariableValueContainsIgnoreCase", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean reportResultInfo(String desc, String testData, String expResult, String actResult) {
		// The actual result is passed in the servSource position of the step call.
		return action(desc,"REPORTRESULTINFO",CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, actResult);
	}
    
	public  boolean reportResultWarn(String desc, String testData, String expResult, String actResult) {
		return action(desc,"REPORTRESULTWARN",CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, actResult);
	}
    
	public  boolean reportResultPass(String desc, String testData, String expResult, String actResult) {
		return action(desc,"REPORTRESULTPASS",CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, actResult);
	}
    
	public  boolean reportResultFail(String desc, String testData, String expResult, String actResult) {
		return action(desc,"REPORTRESULTFAIL",CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, actResult);
	}
    
	/**
	 * Records the outcome through the pass or fail report step. The return value reflects that
	 * report step's status, not the pass argument itself.
	 */
	public  boolean reportResult(boolean pass, String desc, String testData, String expResult, String actResult) {
		if(pass) {
			return reportResultPass(desc, testData, expResult, actResult);
		} else {
			return reportResultFail(desc, testData, expResult, actResult);
		}
	}


    
	public  boolean acceptAlert() {
		String executionStatus=	dynInstance.executeTestStep("Accept the Alert Message","ACCEPTALERT", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean aemCompEditorMove(String objectReference, String testData) {
		// The step description is built from the arguments, so the report shows the element and
		// the offset used.
		String executionStatus=	dynInstance.executeTestStep(VERIFY_THE+objectReference+" is moved by "+testData,"AEMCOMPEDITORMOVE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean aemCompFinderImageDragDrop(String objectReference, String testData) {
		String executionStatus=	dynInstance.executeTestStep(VERIFY_THE+objectReference+" is dragged and dropped at "+testData,"AEMCOMPFINDERIMAGEDRAGDROP", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean aemCompFinderImageMoveToTop(String objectReference) {
		String executionStatus=	dynInstance.executeTestStep(VERIFY_THE+objectReference+" is dragged to first position in the panel","AEMCOMPFINDERIMAGEMOVETOTOP", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean proxyEnd(String testData) {
		String executionStatus=	dynInstance.executeTestStep("Stop analytics tag capturing","PROXYEND", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean proxyStart() {
		String executionStatus=	dynInstance.executeTestStep("Start analytics tag capturing","PROXYSTART", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean analyticsVerifyTag(String expResult) {
		String executionStatus=	dynInstance.executeTestStep("Verify the expected tag against recent capture","ANALYTICSVERIFYTAG", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean analyticsVerifyTagFrom(String testData, String expResult) {
		String executionStatus=	dynInstance.executeTestStep("Verify the expected tag from "+testData,"ANALYTICSVERIFYTAGFROM", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean androidKeyEvent(String testData) {
		String executionStatus=	dynInstance.executeTestStep("Perform keyevent event "+testData,"ANDROIDKEYEVENT", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean androidRebootDevice(String testData) {
		String executionStatus=	dynInstance.executeTestStep("Android device gets reboot","ANDROIDREBOOTDEVICE", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	@Deprecated
	public  boolean androidScrollTillText(String testData) {
		String executionStatus=	dynInstance.executeTestStep("AndroidScroll TillText","ANDROIDSCROLLTILLTEXT", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
 
	@Deprecated
	public  boolean androidSWIPE(String testData) {
		String executionStatus=	dynInstance.executeTestStep("AndroidSWIPE","ANDROIDSWIPE", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	@Deprecated
	public  boolean androidSWIPEFromElement(String objectReference, String testData) {
		String executionStatus=	dynInstance.executeTestStep("AndroidSWIPEFromElement","ANDROIDSWIPEFROMELEMENT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean arrayGetDataType(String expResult, String servSource) {
		// The SERVICE locator marks a step that works on service data. servSource names the source
		// that holds the array.
		String executionStatus=	dynInstance.executeTestStep("Get the data type of the array","ARRAYGETDATATYPE", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean arrayGetDataTypeByIndex(String testData, String expResult, String servSource) {
		String executionStatus=	dynInstance.executeTestStep("Get the data type of the value at "+testData,"ARRAYGETDATATYPEBYINDEX", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean arrayGetDistinctValues(String expResult, String servSource) {
		String executionStatus=	dynInstance.executeTestStep("Get the unique values array and store in a variable","ARRAYGETDISTINCTVALUES", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean arrayGetFirstIndexValue(String expResult, String servSource) {
		String executionStatus=	dynInstance.executeTestStep("Get the first index value in a variable","ARRAYGETFIRSTINDEXVALUE", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * Takes no servSource argument, so the servSource field is used instead. catsAssertion does
	 * not clear that field.
	 */
	public  boolean arrayGetLastIndexValue(String expResult) {
		String executionStatus=	dynInstance.executeTestStep("Get the last index value in a variable","ARRAYGETLASTINDEXVALUE", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean arrayGetMerged(String testData, String expResult, String servSource) {
		// testData carries the second array or its reference. The first array comes from
		// servSource.
		String executionStatus=	dynInstance.executeTestStep("Get the two arrays merged and store in a variable","ARRAYGETMERGED", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean arrayGetReverseOrder(String expResult, String servSource) {
		String executionStatus=	dynInstance.executeTestStep("Get the order of the array reveresed","ARRAYGETREVERSEORDER", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean arrayGetRotated(String testData, String expResult, String servSource) {
		// testData gives the rotation index.
		String executionStatus=	dynInstance.executeTestStep("Get the array roated by index and store in variable","ARRAYGETROTATED", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean arrayGetSize(String expResult, String servSource) {
		String executionStatus=	dynInstance.executeTestStep("Get the size of the array in a varaible","ARRAYGETSIZE", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean arrayGetSorted(String testData, String expResult, String servSource) {
		String executionStatus=	dynInstance.executeTestStep("Get the array sorted and store in a variable","ARRAYGETSORTED", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean arrayGetValCountByValue(String testData, String expResult, String servSource) {
		// testData is the value whose occurrences are counted.
		String executionStatus=	dynInstance.executeTestStep("Get the count of the matching values and store in a variable","ARRAYGETVALCOUNTBYVALUE", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean arrayGetValueByIndex(String testData, String expResult, String servSource) {
		String executionStatus=	dynInstance.executeTestStep("Get the value at "+testData+" in a varaible","ARRAYGETVALUEBYINDEX", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	public  boolean arrayJavaScriptOperations(String testData, String expResult, String servSource) {
		String executionStatus=	dynInstance.executeTestStep("Perform the javascript operations on the array","ARRAYJAVASCRIPTOPERATIONS", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
}

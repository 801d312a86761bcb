/*
 * Maps named automation steps onto one executor. Nearly every public method fills the nine
 * arguments of dynInstance.executeTestStep from its own parameters or from the matching instance
 * fields, then hands the returned status to catsAssertion. catsAssertion turns that status into a
 * boolean, updates passCount and failCount, may raise a TestNG assertion, and then clears most
 * per-step fields, so a value set on them lasts for one step. evalStep makes the next failure
 * count as a pass. By overloads register the locator on dynInstance and pass "__BY__".
 * ServiceDataVO overloads put their data on dynInstance.serviceData for one call, and the or/exec
 * chain and the inner CATS class build a step piece by piece.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;
import io.cucumber.java.Scenario;
import java.lang.reflect.Method;
import java.util.Map;
import org.openqa.selenium.By;
import org.testng.Assert;

public class CucumberActionMap{

    /**
     * Static, so every instance shares one logger. In the code shown, only the failure path of
     * callTestCase writes to it.
     */
    protected static CATSLogger catsLogger = CATSLogger.getInstance(CucumberActionMap.class);
	/**
	 * The executor that each step method calls. It is set once in the constructor and never
	 * null-checked, so a null argument there makes the first step throw NullPointerException.
	 */
	protected DynamicInstTestcaseClassExtend dynInstance;
	public static String oldValue="";
	/**
	 * Default object reference for methods that take none. catsAssertion sets it back to an empty
	 * string after each step, and or() sets it to "Custom" when given null or an empty string.
	 */
	private  String objectReference="";
	/**
	 * The object reference that exec sends. It starts as null and catsAssertion does not clear it,
	 * so it carries over to later exec calls until or() is called again.
	 */
	private Object or;
	/**
	 * The action exec uses when it is given no name. catsAssertion empties it after each step, so
	 * action(...) must be called again before the next such exec.
	 */
	private  String actionName="";
	/**
	 * Default test data for methods that have no test data parameter. testData(...) sets it and
	 * catsAssertion empties it after each step.
	 */
	private  String testData="";
	/**
	 * Default expected result for methods that have no such parameter. expectedResult(...) sets it
	 * and catsAssertion empties it after each step.
	 */
	private  String expResult="";
	/**
	 * Exit flag sent with most steps. evalStep(String, String) sets it and catsAssertion empties
	 * it.
	 */
	private  String exitFlag="";
	/**
	 * Service config default. serviceConfig(...) sets it, and unlike most step fields
	 * catsAssertion does not clear it, so it stays in force for every later step.
	 */
	private  String svcConfig="";
	/**
	 * Non-empty while a control-flow or evaluated step is pending. catsAssertion then counts a
	 * failure as a pass, and it empties this field afterwards.
	 */
	private  String controlFlow="";
	/**
	 * Service source default. serviceSource(...) sets it, and like svcConfig it survives
	 * catsAssertion, so it applies to later steps until replaced.
	 */
	private  String servSource="";
	/**
	 * Holds the donefail.counted.as property, read once in the constructor and compared with
	 * "FAILED" inside catsAssertion.
	 */
	private  String doneFailCountedAs="";
	/**
	 * When true, catsAssertion calls TestNG Assert on each result, so a failed step throws
	 * AssertionError instead of only returning false.
	 */
	private  boolean autoAssertion=false;
	/**
	 * Steps counted as passed since construction or the last resetStatus. Failures inside an
	 * evaluation are counted here as well.
	 */
	private int passCount=0;
	/**
	 * Steps counted as failed. It grows only when no evaluation or control flow was pending for
	 * that step.
	 */
	private int failCount=0;
	
	/**
	 * Object reference sent by steps that act on no page element.
	 */
	private static final String CUSTOM="Custom";
	/**
	 * Object reference sent by service, data and file steps in the variable checks.
	 */
	private static final String SERVICE="Service";
	private static final String BY_OBJ_REF="__BY__";
	/**
	 * Set by either evalStep overload. It tells catsAssertion to count the next failure as a pass,
	 * and it is cleared after each step.
	 */
	private boolean evalFlag=false;
	/**
	 * The ServiceDataVO built by createServiceData or by the map-based setServiceData.
	 * catsAssertion sets it back to null after each step. The step methods below hand data to the
	 * executor through dynInstance.serviceData instead of this field.
	 */
	public ServiceDataVO serviceData;
	
	/**
	 * Description reused by the variable-contains and text-contains-ignore-case checks.
	 */
	private static final String VERIFY_VAR_CONTAINS_EXPECTED_VALUE="Verify variable contains expected value";
	/**
	 * Prefix of the AEM step descriptions; the object reference follows it.
	 */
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
	/**
	 * The description exec uses. When it is empty, exec looks one up by action name. desc(...)
	 * sets it and catsAssertion empties it.
	 */
	String desc;
	/**
	 * Replaces serviceData with a new, empty ServiceDataVO and returns it for the caller to fill.
	 * Any earlier object is dropped.
	 */
	public ServiceDataVO createServiceData() {
		this.serviceData = new ServiceDataVO();
		return this.serviceData;
	}
	
	/**
	 * Returns null after any step, because catsAssertion clears the field.
	 */
	public ServiceDataVO getServiceData() {
		return this.serviceData;
	}
	
	/**
	 * Stores the caller's object itself. The next catsAssertion drops this reference.
	 */
	public void setServiceData(ServiceDataVO serviceData) {
		this.serviceData = serviceData;
	}
	
	public int getPassCount() {
		return this.passCount;
	}

	public int getFailcount() {
		return this.failCount;
	}

	/**
	 * Zeroes both counters so that getStatus starts a new tally. The per-step fields are left as
	 * they are.
	 */
	public void resetStatus() {
		this.passCount=0;
		this.failCount=0;
	}

	/**
	 * Derives a verdict from the counters. passCount 3 with failCount 0 gives PASS. Any failCount
	 * above zero gives FAIL whatever passCount is. Both at zero gives an empty string.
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
	 * Builds a new ServiceDataVO, stores it in serviceData and returns it. The URL, user name,
	 * password and media type are set as given, even when null.
	 */
	public ServiceDataVO setServiceData(String endPointURL, Map<String,String> mapQueryParam, Map<String,String> mapInputParam, Map<String,String> mapHeaderParam, String userName, String password, String mediaType) {
		this.serviceData=new ServiceDataVO();
		serviceData.setServerUrl(endPointURL);
		// Each map is flattened only when it is non-null and non-empty. Otherwise that part of the
		// VO keeps whatever default ServiceDataVO gives it.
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
	 * Joins the entries as key=value lines, each ending in CRLF, in the map's own iteration order.
	 * A LinkedHashMap holding a=1 then b=2 gives "a=1\r\nb=2\r\n"; a null key or value is written
	 * as the text null.
	 */
	private String transformToString(Map<String, String>map) {
		StringBuilder sb = new StringBuilder();
		// An empty map produces an empty string, though the caller above never passes one.
		for (Map.Entry<String,String> e : map.entrySet()) {
			sb.append(
			e.getKey() + "=" + e.getValue() + "\r\n");
		}
		return sb.toString();
	}

	public boolean isAutoAssertion() {
		return autoAssertion;
	}
	/**
	 * Affects every later catsAssertion call, including those reached through the CATS builder.
	 * callTestCase also forwards this flag to the test case it runs.
	 */
	public void setAutoAssertion(boolean autoAssertion) {
		this.autoAssertion = autoAssertion;
	}
	
	/**
	 * Keeps the executor and reads donefail.counted.as once. A later change to that property is
	 * not seen by this instance.
	 */
	public CucumberActionMap(DynamicInstTestcaseClassExtend catsStep) {
		this.dynInstance=catsStep;
		// The property value matters only in catsAssertion's pass test.
		doneFailCountedAs=PropertiesCache.get("donefail.counted.as");
	}

	/**
	 * Turns the executor's status string into the step result and does the bookkeeping. A failure
	 * is counted as a pass when evalStep or a control flow is pending. Otherwise it is added to
	 * failCount and, with autoAssertion on, raised as an AssertionError.
	 */
	public boolean catsAssertion(String executionStatus) {
		boolean status;
		// PASSED and DONE (I) match in any letter case, and so does any text that Boolean.valueOf
		// reads as true. For example "passed" and "TRUE" both pass. A null or unknown status falls
		// through to the failure branch.
		if("PASSED".equalsIgnoreCase(executionStatus)|| "DONE (I)".equalsIgnoreCase(executionStatus) || Boolean.valueOf(executionStatus) || ("FAILED".equalsIgnoreCase(doneFailCountedAs) && "DONE (W)".equalsIgnoreCase(executionStatus) && Boolean.valueOf(executionStatus))) {
			status=true;
			passCount++;
			if(autoAssertion) {
			// Assert.assertTrue(true) cannot throw; it only reports the check to TestNG.
			Assert.assertTrue(status);
			}
		}
		else {
			// Everything that reaches here is a failure, and the branches below decide only how it
			// is counted.
			status=false;
			// Failures inside an evaluated or control-flow step are not counted as failures
			if(evalFlag||!controlFlow.isEmpty()) {
				// The reset at the end of this method also clears evalFlag, on either path.
				evalFlag=false;
				// Counting an evaluated failure as a pass keeps getStatus at PASS. For example,
				// two plain passes plus one evaluated failure leave passCount 3 and failCount 0.
				passCount++; 
			} else {
				// Only failures outside an evaluation or control flow reach failCount.
				failCount++;
				if(autoAssertion) {
				// The AssertionError leaves the method here, before the reset line below, so the
				// step fields keep their values when an auto-assertion fails.
				Assert.assertTrue(status); // Obey commands, will throw assertion fail
			}
		} }
		// Clears the per-step fields so the next step starts from empty defaults. svcConfig,
		// servSource and the or field are not in this list and keep their values.
		objectReference="";actionName="";testData="";expResult="";desc="";controlFlow="";exitFlag="";serviceData=null;evalFlag=false;
		 return status;
	}

	/**
	 * Arms evaluation for the next step. It stores the control flow and exit flag that step will
	 * send, and it sets evalFlag so that a failure of that step counts as a pass. It returns true
	 * in every case.
	 */
	public boolean evalStep(String controlFlow,String exitFlag) {
		this.controlFlow=controlFlow;this.exitFlag=exitFlag;
		// Both this flag and the control flow last only until the next catsAssertion, which clears
		// them.
		evalFlag=true;
		return true;
	}

	/**
	 * Like the two-argument form with control flow "Evaluate", except that the exit flag is left
	 * as it is.
	 */
	public boolean evalStep() {
		controlFlow="Evaluate";
		evalFlag=true;
		return true;
	} 

	/**
	 * A per-step builder whose fields shadow those of the outer class. execute sends only these
	 * fields. catsAssertion clears only the outer fields, so a CATS object keeps its settings
	 * across repeated execute calls.
	 */
	public class CATS{

		/**
		 * These start as empty strings, so an unset value reaches the executor as "" rather than
		 * as the outer default.
		 */
		private String objectReference="";
		private  String actionName="";
		private  String description="";
		private  String testData="";
		private  String expResult="";
		private  String exitFlag="";
		private  String svcConfig="";
		private  String controlFlow="";
		private  String servSource="";

		/**
		 * Converts with toString, so a null argument throws NullPointerException. data and locator
		 * behave the same way.
		 */
		public CATS expected(Object expResult) {
			this.expResult=expResult.toString();
			return this;
		}

		/**
		 * Any object is accepted and stored as its toString text; for example the Integer 5
		 * becomes "5".
		 */
		public CATS data(Object testData) {
			this.testData=testData.toString();
			return this;
		}
		/**
		 * Stored as given, so null is passed to the executor as the description.
		 */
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

		/**
		 * Stores the reference as text; a By object would be stored as its toString form, not
		 * registered as a locator.
		 */
		public CATS locator(Object objectreference) {
			this.objectReference=objectreference.toString();
			return this;
		}

		/**
		 * Fills the service source slot of this builder's step.
		 */
		public CATS source(String serviceSouce) {
			this.servSource=serviceSouce;
			return this;
		}
		/**
		 * Fills the service config slot of this builder's step.
		 */
		public CATS svcConfig(String serviceConfig) {
			this.svcConfig=serviceConfig;
			return this;
		}

		/**
		 * Overwrites this builder's action with CLICK before running. An action set earlier is
		 * lost for later execute calls too.
		 */
		public boolean click() {
			this.actionName="CLICK";
			return execute();
		}

		/**
		 * Runs the step with this builder's values only, none of the outer defaults.
		 */
		public boolean execute() {
			// The description slot gets the builder's description, and its control flow is empty
			// unless set directly.
			String executionStatus= dynInstance.executeTestStep(description, actionName, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
			// Uses the enclosing map's catsAssertion, so the outer counters and auto-assertion
			// apply to builder steps as well.
			return CucumberActionMap.this.catsAssertion(executionStatus);
		}
	}


	/**
	 * General entry point that takes all nine values explicitly. Only the test data is rewritten
	 * first; the rest go to the executor as given.
	 */
	public boolean action(String desc,String actName, String objectReference, String testData,
			String expResult, String exitFlag, String svcConfig, String controlFlow, String servSource) {
		// DataHandler.process is run with the current suite name. The parameter is reassigned, so
		// the executor receives the processed value.
		testData = DataHandler.process(dynInstance.getSuiteName(), testData);
		// The caller's control flow is sent, but catsAssertion's evaluation check reads the
		// controlFlow field, not this argument.
		String executionStatus= dynInstance.executeTestStep(desc,actName, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Only the test data and expected result come from the caller. The object reference, exit
	 * flag, service config, control flow and service source come from the fields.
	 */
	public boolean JWTDecoder(String testData,String expResult) {
		String executionStatus= dynInstance.executeTestStep("Decodes the JWT token","JWTDECODER", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);		
		return catsAssertion(executionStatus);
	}

	/**
	 * Same arrangement as JWTDecoder, with the URLDECODER action.
	 */
	public boolean UrlDecoder(String testData,String expResult) {
		String executionStatus= dynInstance.executeTestStep("Decodes the url","URLDECODER", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Chooses the ignore-case action when ignoreCase is true. The test data comes from the field.
	 */
	public  boolean verifyTextContains(String objectReference, String expResult, boolean ignoreCase) {
		String actionName;
		if(ignoreCase) {
			actionName="VERIFYTEXTCONTAINSIGNORECASE";
		} else {
			actionName="VERIFYTEXTCONTAINS";
		}
		// The parameter objectReference shadows the field, so the caller's reference is sent.
		String executionStatus=	dynInstance.executeTestStep("Verify text contains expected value",actionName, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * Same step as the three-argument form with ignoreCase false.
	 */
	public  boolean verifyTextContains(String objectReference, String expResult) {
		String executionStatus=	dynInstance.executeTestStep("Verify text contains expected value","VERIFYTEXTCONTAINS", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * Fixed ignore-case form. The test data comes from the field and the object reference from the
	 * caller.
	 */
	public  boolean verifyTextContainsIgnoreCase(String objectReference, String expResult) {
		String executionStatus=	dynInstance.executeTestStep(VERIFY_VAR_CONTAINS_EXPECTED_VALUE,"VERIFYTEXTCONTAINSIGNORECASE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

    
	/**
	 * Sends the current objectReference field, while the two-argument overloads below send
	 * "Custom". The flag chooses the ignore-case action.
	 */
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

    
	/**
	 * Sends "Custom" as the object reference, with the test data and expected result from the
	 * caller.
	 */
	public  boolean verifyVariableValueContains(String testData, String expResult) {
		String executionStatus=	dynInstance.executeTestStep(VERIFY_VAR_CONTAINS_EXPECTED_VALUE,"VERIFYVARIABLEVALUECONTAINS", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * Sends "Custom" as the object reference with the action name spelled in mixed case.
	 */
	public  boolean verifyVariableValueContainsIgnoreCase(String testData, String expResult) {
		String executionStatus=	dynInstance.executeTestStep(VERIFY_VAR_CONTAINS_EXPECTED_VALUE,"VerifyVariableValueContainsIgnoreCase", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * Goes through action, so the test data is run through DataHandler.process. The actual result
	 * travels in the service source slot.
	 */
	public  boolean reportResultInfo(String desc, String testData, String expResult, String actResult) {
		return action(desc,"REPORTRESULTINFO",CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, actResult);
	}
    
	/**
	 * Same route as reportResultInfo with the REPORTRESULTWARN action.
	 */
	public  boolean reportResultWarn(String desc, String testData, String expResult, String actResult) {
		return action(desc,"REPORTRESULTWARN",CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, actResult);
	}
    
	/**
	 * Same route as reportResultInfo with the REPORTRESULTPASS action.
	 */
	public  boolean reportResultPass(String desc, String testData, String expResult, String actResult) {
		return action(desc,"REPORTRESULTPASS",CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, actResult);
	}
    
	/**
	 * Same route as reportResultInfo with the REPORTRESULTFAIL action. The status returned by the
	 * executor still decides what catsAssertion records.
	 */
	public  boolean reportResultFail(String desc, String testData, String expResult, String actResult) {
		return action(desc,"REPORTRESULTFAIL",CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, actResult);
	}
    
	/**
	 * Chooses the pass or fail report by the flag. For example, reportResult(false, ...) sends a
	 * REPORTRESULTFAIL step.
	 */
	public  boolean reportResult(boolean pass, String desc, String testData, String expResult, String actResult) {
		if(pass) {
			return reportResultPass(desc, testData, expResult, actResult);
		} else {
			return reportResultFail(desc, testData, expResult, actResult);
		}
	}


    
	/**
	 * Every value except the description and the action comes from the fields, so values given to
	 * testData(...) and the other setters reach this step.
	 */
	public  boolean acceptAlert() {
		String executionStatus=	dynInstance.executeTestStep("Accept the Alert Message","ACCEPTALERT", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * The description is built from the arguments. objectReference "box" and testData "10" give
	 * "Verify the box is moved by 10".
	 */
	public  boolean aemCompEditorMove(String objectReference, String testData) {
		String executionStatus=	dynInstance.executeTestStep(VERIFY_THE+objectReference+" is moved by "+testData,"AEMCOMPEDITORMOVE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * The test data gives the drop position, which is embedded in the description after "is
	 * dragged and dropped at".
	 */
	public  boolean aemCompFinderImageDragDrop(String objectReference, String testData) {
		String executionStatus=	dynInstance.executeTestStep(VERIFY_THE+objectReference+" is dragged and dropped at "+testData,"AEMCOMPFINDERIMAGEDRAGDROP", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * Takes only the reference. The test data and expected result come from the fields.
	 */
	public  boolean aemCompFinderImageMoveToTop(String objectReference) {
		String executionStatus=	dynInstance.executeTestStep(VERIFY_THE+objectReference+" is dragged to first position in the panel","AEMCOMPFINDERIMAGEMOVETOTOP", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * The test data goes to its slot and the object reference is "Custom".
	 */
	public  boolean proxyEnd(String testData) {
		String executionStatus=	dynInstance.executeTestStep("Stop analytics tag capturing","PROXYEND", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * No arguments. The test data and expected result come from the fields.
	 */
	public  boolean proxyStart() {
		String executionStatus=	dynInstance.executeTestStep("Start analytics tag capturing","PROXYSTART", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * expResult carries the expected tag. The test data comes from the field.
	 */
	public  boolean analyticsVerifyTag(String expResult) {
		String executionStatus=	dynInstance.executeTestStep("Verify the expected tag against recent capture","ANALYTICSVERIFYTAG", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * The test data is embedded in the description and also sent in the test data slot.
	 */
	public  boolean analyticsVerifyTagFrom(String testData, String expResult) {
		String executionStatus=	dynInstance.executeTestStep("Verify the expected tag from "+testData,"ANALYTICSVERIFYTAGFROM", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * The test data is embedded in the description and sent as the test data.
	 */
	public  boolean androidKeyEvent(String testData) {
		String executionStatus=	dynInstance.executeTestStep("Perform keyevent event "+testData,"ANDROIDKEYEVENT", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * The test data is sent but not shown in the fixed description.
	 */
	public  boolean androidRebootDevice(String testData) {
		String executionStatus=	dynInstance.executeTestStep("Android device gets reboot","ANDROIDREBOOTDEVICE", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Sends the test data with object reference "Custom".
	 */
	@Deprecated
	public  boolean androidScrollTillText(String testData) {
		String executionStatus=	dynInstance.executeTestStep("AndroidScroll TillText","ANDROIDSCROLLTILLTEXT", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
 
	/**
	 * Sends the test data with object reference "Custom".
	 */
	@Deprecated
	public  boolean androidSWIPE(String testData) {
		String executionStatus=	dynInstance.executeTestStep("AndroidSWIPE","ANDROIDSWIPE", CUSTOM, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * The caller's reference and test data are sent; everything else comes from the fields.
	 */
	@Deprecated
	public  boolean androidSWIPEFromElement(String objectReference, String testData) {
		String executionStatus=	dynInstance.executeTestStep("AndroidSWIPEFromElement","ANDROIDSWIPEFROMELEMENT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * The caller's servSource replaces the field for this call. The test data comes from the
	 * field.
	 */
	public  boolean arrayGetDataType(String expResult, String servSource) {
		String executionStatus=	dynInstance.executeTestStep("Get the data type of the array","ARRAYGETDATATYPE", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * The test data is sent and is also embedded in the description as the position.
	 */
	public  boolean arrayGetDataTypeByIndex(String testData, String expResult, String servSource) {
		String executionStatus=	dynInstance.executeTestStep("Get the data type of the value at "+testData,"ARRAYGETDATATYPEBYINDEX", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * expResult and servSource come from the caller; the test data comes from the field.
	 */
	public  boolean arrayGetDistinctValues(String expResult, String servSource) {
		String executionStatus=	dynInstance.executeTestStep("Get the unique values array and store in a variable","ARRAYGETDISTINCTVALUES", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * Same layout as arrayGetDistinctValues.
	 */
	public  boolean arrayGetFirstIndexValue(String expResult, String servSource) {
		String executionStatus=	dynInstance.executeTestStep("Get the first index value in a variable","ARRAYGETFIRSTINDEXVALUE", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * Takes no service source, so the servSource field is sent.
	 */
	public  boolean arrayGetLastIndexValue(String expResult) {
		String executionStatus=	dynInstance.executeTestStep("Get the last index value in a variable","ARRAYGETLASTINDEXVALUE", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * The test data, expected result and service source all come from the caller.
	 */
	public  boolean arrayGetMerged(String testData, String expResult, String servSource) {
		String executionStatus=	dynInstance.executeTestStep("Get the two arrays merged and store in a variable","ARRAYGETMERGED", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * The test data comes from the field.
	 */
	public  boolean arrayGetReverseOrder(String expResult, String servSource) {
		String executionStatus=	dynInstance.executeTestStep("Get the order of the array reveresed","ARRAYGETREVERSEORDER", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * The test data, expected result and service source come from the caller.
	 */
	public  boolean arrayGetRotated(String testData, String expResult, String servSource) {
		String executionStatus=	dynInstance.executeTestStep("Get the array roated by index and store in variable","ARRAYGETROTATED", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * The test data comes from the field.
	 */
	public  boolean arrayGetSize(String expResult, String servSource) {
		String executionStatus=	dynInstance.executeTestStep("Get the size of the array in a varaible","ARRAYGETSIZE", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * The test data, expected result and service source come from the caller.
	 */
	public  boolean arrayGetSorted(String testData, String expResult, String servSource) {
		String executionStatus=	dynInstance.executeTestStep("Get the array sorted and store in a variable","ARRAYGETSORTED", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * The test data, expected result and service source come from the caller.
	 */
	public  boolean arrayGetValCountByValue(String testData, String expResult, String servSource) {
		String executionStatus=	dynInstance.executeTestStep("Get the count of the matching values and store in a variable","ARRAYGETVALCOUNTBYVALUE", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * The test data appears in the description; for example "2" gives "Get the value at 2 in a
	 * varaible".
	 */
	public  boolean arrayGetValueByIndex(String testData, String expResult, String servSource) {
		String executionStatus=	dynInstance.executeTestStep("Get the value at "+testData+" in a varaible","ARRAYGETVALUEBYINDEX", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    
	/**
	 * The test data holds the operation, and the caller's servSource replaces the field.
	 */
	public  boolean arrayJavaScriptOperations(String testData, String expResult, String servSource) {
		String executionStatus=	dynInstance.executeTestStep("Perform the javascript operations on the array","ARRAYJAVASCRIPTOPERATIONS", SERVICE, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
    

// Action methods that run a test step through the dynamic instance and return the result of an assertion on it.



	public boolean arrayReplaceValueByIndex(String value, String index, String source) {
		// value goes to the test data slot and index to the expected result slot. source replaces
		// the service source field.
		String executionStatus = dynInstance.executeTestStep("Replace the values " + value + " at given index",
				"ARRAYREPLACEVALUEBYINDEX", "Service", value, index, exitFlag, svcConfig, controlFlow, source);
		return catsAssertion(executionStatus);
	}

	/**
	 * srcArray goes to test data, refArray to expected result and mapping to the service source
	 * slot.
	 */
	public boolean arrayVerifyComparison(String srcArray, String refArray, String mapping) {
		String executionStatus = dynInstance.executeTestStep("Verify two arrays are matching by values",
				"ARRAYVERIFYCOMPARISON", "Service", srcArray, refArray, exitFlag, svcConfig, controlFlow, mapping);
		return catsAssertion(executionStatus);
	}

	/**
	 * dataTypes goes to the expected result slot, and the test data comes from the field.
	 */
	public boolean arrayVerifyDataType(String dataTypes, String source) {
		String executionStatus = dynInstance.executeTestStep("Verify the data type of the array", "ARRAYVERIFYDATATYPE",
				"Service", testData, dataTypes, exitFlag, svcConfig, controlFlow, source);
		return catsAssertion(executionStatus);
	}

	/**
	 * expectedDimension goes to the expected result slot.
	 */
	public boolean arrayVerifyDimensions(String expectedDimension, String source) {
		String executionStatus = dynInstance.executeTestStep("Verify the array dimensions", "ARRAYVERIFYDIMENSIONS",
				"Service", testData, expectedDimension, exitFlag, svcConfig, controlFlow, source);
		return catsAssertion(executionStatus);
	}

	/**
	 * Only the expected value comes from the caller; the service source comes from the field.
	 */
	public boolean arrayVerifyDuplicatesExist(String expValue) {
		String executionStatus = dynInstance.executeTestStep("Verify that the array contains same value more than one time",
				"ARRAYVERIFYDUPLICATESEXIST", "Service", testData, expValue, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The description embeds the testData field, which is empty unless testData(...) was called
	 * since the last step.
	 */
	public boolean arrayVerifyDuplicateValueCount(String expCount, String source) {
		String executionStatus = dynInstance.executeTestStep("Verify that the " + testData + " occurance count is as expected",
				"ARRAYVERIFYDUPLICATEVALUECOUNT", "Service", testData, expCount, exitFlag, svcConfig, controlFlow, source);
		return catsAssertion(executionStatus);
	}

	/**
	 * Every value except the description and action comes from the fields.
	 */
	public boolean arrayVerifyIsEmpty() {
		String executionStatus = dynInstance.executeTestStep("Verify that the array is empty", "ARRAYVERIFYISEMPTY",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The expression goes to the test data slot. The expected result comes from the field.
	 */
	public boolean callJavaScript(String expression) {
		String executionStatus = dynInstance.executeTestStep(
				"Call java script code given in test data and store return value in expected variable", "CALLJAVASCRIPT",
				"Custom", expression, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as callJavaScript with the Python action.
	 */
	public boolean callPythonScript(String expression) {
		String executionStatus = dynInstance.executeTestStep(
				"Call python script code given in test data and store return value in expected variable", "CALLPYTHONSCRIPT",
				"Custom", expression, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	
	/**
	 * Same layout as callJavaScript with the Ruby action.
	 */
	public boolean callRubyScript(String expression) {
		String executionStatus = dynInstance.executeTestStep(
				"Call ruby script code given in test data and store return value in expected variable", "CALLRUBYSCRIPT",
				"Custom", expression, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as callJavaScript. The action string is sent exactly as written.
	 */
	public boolean callVBScript(String expression) {
		String executionStatus = dynInstance.executeTestStep(
				"Call VB script code given in test data and store return value in expected variable", "CALLVBSRIPT",
				"Custom", expression, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The reference is embedded in the description and sent as the object reference.
	 */
	public boolean enterPress(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Enter Press on " +objectReference, "ENTERPRESS",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The text goes to the test data slot with object reference "Custom".
	 */
	public boolean enterTextIntoAlert(String textUserIsEntering) {
		String executionStatus = dynInstance.executeTestStep("Enter Text INToAlert", "ENTERTEXTINTOALERT", "Custom",
				textUserIsEntering, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The JavaScript code goes to the test data slot.
	 */
	public boolean executeJavaScript(String jsCode) {
		String executionStatus = dynInstance.executeTestStep(
				"Execute java script code given in test data and store return value in expected variable",
				"EXECUTEJAVASCRIPT", "Custom", jsCode, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * conditionSyntax is both embedded in the description and sent as the test data.
	 */
	public boolean explicitWait(String objReference, String conditionSyntax) {
		String executionStatus = dynInstance.executeTestStep("Explicitly Wait for " + conditionSyntax, "EXPLICITWAIT",
				objReference, conditionSyntax, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * maxTime goes to the test data slot and appears in the description in seconds.
	 */
	public boolean explicitWaitJS(String objectReference, String maxTime) {
		String executionStatus = dynInstance.executeTestStep(
				"Explicitly Wait for " + objectReference + " to be available within " + maxTime + " seconds", "EXPLICITWAITJS",
				objectReference, maxTime, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * timeoutAndPollSyntax is sent as the test data under a fixed description.
	 */
	public boolean fluentWait(String objReference, String timeoutAndPollSyntax) {
		String executionStatus = dynInstance.executeTestStep("FluentWait", "FLUENTWAIT",
				objReference, timeoutAndPollSyntax, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * object goes to the object reference slot, from to test data and tap to expected result.
	 */
	public boolean frameDragAndDrop(String object, String from, String tap) {
		String executionStatus = dynInstance.executeTestStep("Drag the " + object + " t and drops at elemnt " + from + " of expected frame",
				"FRAMEDRAGANDDROP",
				object, from, tap, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The second argument goes to the service config slot. The expected result comes from the
	 * field.
	 */
	public boolean ftpCheckFileExists(String filePath, String filePathFirm) {
		String executionStatus = dynInstance.executeTestStep("Verify file exist at " + filePath, "FTPCHECKFILEEXISTS", "Service", filePath, expResult,
				exitFlag, filePathFirm, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * exp fills the service config slot. The folder path is the test data.
	 */
	public boolean ftpCheckFolderExists(String folderPath, String exp) {
		String executionStatus = dynInstance.executeTestStep("Verify folder exist at " + folderPath, "FTPCHECKFOLDEREXISTS", "Service", folderPath, expResult,
				exitFlag, exp, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * filePathFirm1 fills the service config slot.
	 */
	public boolean ftpDeleteFile(String filePath, String filePathFirm1) {
		String executionStatus = dynInstance.executeTestStep("Delete the file from " + filePath, "FTPDELETEFILE", "Service", filePath, expResult,
				exitFlag, filePathFirm1, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * exp fills the service config slot.
	 */
	public boolean ftpDeleteFolder(String folderPath, String exp) {
		String executionStatus = dynInstance.executeTestStep("Delete the folder from " + folderPath, "FTPDELETEFOLDER", "Service", folderPath, expResult,
				exitFlag, exp, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * expression goes to test data, folderPathExc to expected result and ftpErrorMsgRng to service
	 * config.
	 */
	public boolean ftpDownload(String expression, String folderPathExc, String ftpErrorMsgRng) {
		String executionStatus = dynInstance.executeTestStep("Download the file from FTP", "FTPDOWNLOAD", "Service",
				expression, folderPathExc, exitFlag, ftpErrorMsgRng, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * path goes to test data, fileAttributeTypes to expected result and storageVarible to service
	 * config.
	 */
	public boolean ftpGetFileAttributes(String path, String fileAttributeTypes, String storageVarible) {

		String executionStatus = dynInstance.executeTestStep("Get the file attributes in variable", "FTPGETFILEATTRIBUTES",
				"Service", path, fileAttributeTypes, exitFlag, storageVarible, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * diegest goes to the expected result slot and inputVariable to service config.
	 */
	public boolean ftpGetFileCheckSum(String filePath, String diegest, String inputVariable) {
		String executionStatus = dynInstance.executeTestStep("Get the file CheckSum value in variable", "FTPGETFILECHECKSUM", "Service",
				filePath, diegest, exitFlag, inputVariable, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * source fills the service config slot, while the service source comes from the field.
	 */
	public boolean ftpGetFileExtension(String inputPath, String expectedExtension, String source) {
		String executionStatus = dynInstance.executeTestStep("Get the file extension in variable", "FTPGETFILEEXTENSION",
				"Service", inputPath, expectedExtension, exitFlag, source, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as ftpGetFileExtension.
	 */
	public boolean ftpGetFileFormat(String inputPath, String expectedFormat, String source) {
		String executionStatus = dynInstance.executeTestStep("Get the file format in a variable", "FTPGETFILEFORMAT",
				"Service", inputPath, expectedFormat, exitFlag, source, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * dateFormat goes to the expected result slot and source to service config.
	 */
	public boolean ftpGetFileLastModifiedDate(String path, String dateFormat, String source) {
		String executionStatus = dynInstance.executeTestStep("Get the file last modified date in a variable",
				"FTPGETFILELASTMODIFIEDDATE", "Service", path, dateFormat, exitFlag, source, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * countString goes to the expected result slot.
	 */
	public boolean ftpGetFileLineCount(String inputPath, String countString, String source) {
		String executionStatus = dynInstance.executeTestStep("Get the number of lines count in a variable", "FTPGETFILELINECOUNT",
				"Service", inputPath, countString, exitFlag, source, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * permissions goes to the expected result slot and source to service config.
	 */
	public boolean ftpGetFilePermissions(String inputPath, String permissions, String source) {
		String executionStatus = dynInstance.executeTestStep("Get the type of permission file has in a variable", "FTPGETFILEPERMISSIONS",
				"Service", inputPath, permissions, exitFlag, source, controlFlow, servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * expectedCount goes to the expected result slot.
	 */
	public boolean ftpGetFilesCountInFolder(String path, String expectedCount, String source) {
		String executionStatus = dynInstance.executeTestStep("Get the file counts in a folder into a variable", "FTPGETFILESCOUNTINFOLDER",
				"Service", path, expectedCount, exitFlag, source, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * filePathFirm1 goes to the expected result slot and source to service config.
	 */
	public boolean ftpGetFileSizeInBytes(String path, String filePathFirm1, String source) {
		String executionStatus = dynInstance.executeTestStep("Get the file size in bytes and store in a variable", "FTPGETFILESIZEINBYTES",
				"Service", path, filePathFirm1, exitFlag, source, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * inputExp goes to test data, variable to expected result and feedData to service config.
	 */
	public boolean ftpGetFolderAttributes(String inputExp, String variable, String feedData) {

		String executionStatus = dynInstance.executeTestStep("Get the folder attributes in variable", "FTPGETFOLDERATTRIBUTES",
				"Service", inputExp, variable, exitFlag, feedData, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * dateFormat goes to expected result and source to service config.
	 */
	public boolean ftpGetFolderLastModifiedDate(String path, String dateFormat, String source) {
		String executionStatus = dynInstance.executeTestStep("Get the folder last modified date in a variable", "FTPGETFOLDERLASTMODIFIEDDATE",
				"Service", path, dateFormat, exitFlag, source, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * permissions goes to expected result and source to service config.
	 */
	public boolean ftpGetFolderPermissions(String inputPath, String permissions, String source) {
		String executionStatus = dynInstance.executeTestStep("Get the type of permission folder has in a variable", "FTPGETFOLDERPERMISSIONS",
				"Service", inputPath, permissions, exitFlag, source, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * filePathFirm fills the service config slot; the expected result comes from the field.
	 */
	public boolean ftpHasFileExecutePermission(String filePath, String filePathFirm) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file has execute permission", "FTPHASFILEEXECUTEPERMISSION",
				"Service", filePath, expResult, exitFlag, filePathFirm, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as ftpHasFileExecutePermission.
	 */
	public boolean ftpHasFileReadPermission(String filePath, String filePathFirm) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file has read permission", "FTPHASFILEREADPERMISSION",
				"Service", filePath, expResult, exitFlag, filePathFirm, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as ftpHasFileExecutePermission.
	 */
	public boolean ftpHasFileWritePermission(String filePath, String filePathFirm) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file has write permission", "FTPHASFILEWRITEPERMISSION",
				"Service", filePath, expResult, exitFlag, filePathFirm, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * exp fills the service config slot.
	 */
	public boolean ftpHasFolderExecutePermission(String folderPath, String exp) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has execute permission",
				"FTPHASFOLDEREXECUTEPERMISSION", "Service", folderPath, expResult, exitFlag, exp, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * exp fills the service config slot.
	 */
	public boolean ftpHasFolderReadPermission(String folderPath, String exp) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has read permission", "FTPHASFOLDERREADPERMISSION",
				"Service", folderPath, expResult, exitFlag, exp, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * exp fills the service config slot.
	 */
	public boolean ftpHasFolderWritePermission(String folderPath, String exp) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has write permission", "FTPHASFOLDERWRITEPERMISSION",
				"Service", folderPath, expResult, exitFlag, exp, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * inputexp goes to test data, inputfolderPath to expected result and ftpCtxt to service
	 * config.
	 */
	public boolean ftpUpload(String inputexp, String inputfolderPath, String ftpCtxt) {
		String executionStatus = dynInstance.executeTestStep("Upload the file to FTP", "FTPUPLOAD", "Service", inputexp,
				inputfolderPath, exitFlag, ftpCtxt, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * inputString goes to test data, outPut to expected result and source to the service source
	 * slot.
	 */
	public boolean ioFindAndReplaceIgnoreCase(String inputString, String outPut, String source) {
		String executionStatus = dynInstance.executeTestStep("Find " + inputString + " ignoring case and replace with expected",
				"IOFINDANDREPLACEIGNORECASE", "Service", inputString, outPut, exitFlag, svcConfig, controlFlow, source);
		return catsAssertion(executionStatus);
	}

	/**
	 * regex goes to test data, replaceWithGrpNo to expected result and inputString to the service
	 * source slot.
	 */
	public boolean ioFindByRegexAndReplaceByGroup(String regex, String replaceWithGrpNo, String inputString) {

		String executionStatus = dynInstance.executeTestStep(
				"Find using regular expression and replace one group with another matching group", "IOFINDBYREGEXANDREPLACEBYGROUP",
				"Service", regex, replaceWithGrpNo, exitFlag, svcConfig, controlFlow, inputString);
		return catsAssertion(executionStatus);
	}

	/**
	 * regex goes to test data, replace to expected result and inputString to service source.
	 */
	public boolean ioFindRegexPatternAndReplace(String regex, String replace, String inputString) {

		String executionStatus = dynInstance.executeTestStep("Find " + regex + " pattern and replace with expected", "IOFINDREGEXPATTERNANDREPLACE",
				"Service", regex, replace, exitFlag, svcConfig, controlFlow, inputString);
		return catsAssertion(executionStatus);
	}

	/**
	 * expKey goes to expected result, source to service config and outType to the service source
	 * slot. The test data comes from the field.
	 */
	public boolean jsonGetArrayLastIndex(String expKey, String outType, String source) {
		String executionStatus = dynInstance.executeTestStep("Get the last key and value from the source and store in a variable",
				"JSONGETARRAYLASTINDEX", "Service", testData, expKey, exitFlag, source, controlFlow,
				outType);
		// Clears the data set by the ServiceDataVO overload before catsAssertion runs. It is
		// therefore gone even when an auto-assertion throws, and it does not leak into the next
		// step.
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * Puts data on dynInstance.serviceData for this call only. json ends up in the service source
	 * slot and the service config is sent empty.
	 */
	public boolean jsonGetArrayLastIndex(ServiceDataVO data, String json, String expKey) {

		dynInstance.serviceData = data;
		// The argument order changes here: expKey first, then json, then an empty source.
		return jsonGetArrayLastIndex(expKey, json, "");
	}

	/**
	 * expSize goes to expected result, source to service config and json to the service source
	 * slot.
	 */
	public boolean jsonGetArraySize(String expSize, String json, String source) {
		String executionStatus = dynInstance.executeTestStep(
				"Get the size of json array and store in a varaible", "JSONGETARRAYSIZE", "Service", testData, expSize,
				exitFlag, source, controlFlow, json);
		// Cleared before catsAssertion for the same reason as in jsonGetArrayLastIndex.
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * Sets the data, then delegates with an empty service config.
	 */
	public boolean jsonGetArraySize(ServiceDataVO input, String json, String expSize) {
		dynInstance.serviceData = input;
		return jsonGetArraySize(expSize, json, "");
	}

	/**
	 * expValue goes to expected result, source to service config and json to service source.
	 */
	public boolean jsonGetKeyPathsValue(String expValue, String json, String source) {
		String executionStatus = dynInstance.executeTestStep(
				"Get the values from the given json paths and store in a variable", "JSONGETKEYPATHSVALUE", "Service", testData, expValue,
				exitFlag, source, controlFlow, json);
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * respVar becomes the expected result, and the service config is empty.
	 */
	public boolean jsonGetKeyPathsValue(ServiceDataVO input, String json, String respVar) {
		dynInstance.serviceData = input;
		return jsonGetKeyPathsValue(respVar, json, "");
	}

	/**
	 * expValue goes to expected result, source to service config and json to service source.
	 */
	public boolean jsonGetkeyPathValue(String expValue, String json, String source) {
		String executionStatus = dynInstance.executeTestStep(
				"Get the value from given json path/key/index into a variable", "JSONGETKEYPATHVALUE", "Service", testData,
				expValue, exitFlag, source, controlFlow, json);
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * respVar becomes the expected result, and the service config is empty.
	 */
	public boolean jsonGetkeyPathValue(ServiceDataVO input, String json, String respVar) {
		dynInstance.serviceData = input;
		return jsonGetkeyPathValue(respVar, json, "");
	}

	/**
	 * expValues goes to expected result, source to service config and json to service source.
	 */
	public boolean jsonGetKeyPathValues(String expValues, String json, String source) {
		String executionStatus = dynInstance.executeTestStep(
				"Get the values of matching paths and store in a variable", "JSONGETKEYPATHVALUES", "Service", testData, expValues,
				exitFlag, source, controlFlow, json);
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * respVar becomes the expected result, and the service config is empty.
	 */
	public boolean jsonGetKeyPathValues(ServiceDataVO input, String json, String respVar) {
		dynInstance.serviceData = input;
		return jsonGetKeyPathValues(respVar, json, "");
	}

	/**
	 * outKey goes to expected result, source to service config and json to service source.
	 */
	public boolean jsonGetParentPathByValueContains(String outKey, String json, String source) {
		String executionStatus = dynInstance.executeTestStep(
				"Get the path value map in a variable for matching values", "JSONGETPARENTPATHBYVALUECONTAINS",
				"Service", testData, outKey, exitFlag, source, controlFlow, json);
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as jsonGetParentPathByValueContains.
	 */
	public boolean jsonGetParentPathValue(String outKey, String json, String source) {
		String executionStatus = dynInstance.executeTestStep(
				"Get the the parent path of the given key/path", "JSONGETPARENTPATHVALUE", "Service", testData,
				outKey, exitFlag, source, controlFlow, json);
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * expValue goes to expected result, source to service config and json to service source.
	 */
	public boolean jsonGetPathValue(String expValue, String json, String source) {
		String executionStatus = dynInstance.executeTestStep(
				"Get the value from given json path into a variable", "JSONGETPATHVALUE", "Service", testData,
				expValue, exitFlag, source, controlFlow, json);
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * respVar becomes the expected result, json the service source, and the service config is
	 * empty.
	 */
	public boolean jsonGetPathValue(ServiceDataVO input, String json, String respVar) {
		dynInstance.serviceData = input;
		return jsonGetPathValue(respVar, json, "");
	}

	/**
	 * dataType goes to expected result and source to service config. The service source comes from
	 * the field.
	 */
	public boolean jsonGetValueDataType(String dataType, String source) {
		String executionStatus = dynInstance.executeTestStep(
				"Get the data type of the value in a variable", "JSONGETVALUEDATATYPE", "Service", testData, dataType,
				exitFlag, source, controlFlow, servSource);
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * respVar becomes the expected result, and the service config is empty.
	 */
	public boolean jsonGetValueDataType(ServiceDataVO input, String respVar) {
		dynInstance.serviceData = input;
		return jsonGetValueDataType(respVar, "");
	}

	/**
	 * path goes to test data, value to expected result, source to service config and json to
	 * service source.
	 */
	public boolean jsonReplaceKeyPathValues(String path, String value, String json, String source) {
		String executionStatus = dynInstance.executeTestStep(
				"Replace the value for given key/path", "JSONREPLACEKEYPATHVALUES", "Service", path, value,
				exitFlag, source, controlFlow, json);
		// The shared data is cleared before counting, as in the other json steps.
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}


/**
 * Maps Cucumber actions to test steps. Each wrapper forwards its values to the test step
 * executor and then passes the resulting status to the assertion check.
 */


    @SuppressWarnings("javadoc")
    public boolean jsonReplaceKeyPathValues(ServiceDataVO serviceDataVO,
            String testData, String serviceSource, String respVar) {

        // The caller's data is set for the single delegated call that follows.
        dynInstance.serviceData = serviceDataVO;

        // testData becomes the path, respVar the value and serviceSource the json slot. The
        // service config is sent empty.
        return jsonReplaceKeyPathValues(testData, respVar, serviceSource, "");

    }

    /**
     * The expected result and service source come from the caller. This step leaves
     * dynInstance.serviceData as it is.
     */
    public boolean jsonVerifyIsWellFormated(String expResult,
            String serviceSource) {
        String executionStatus = dynInstance.executeTestStep(
                "Verify json is well formated", "JSONVERIFYISWELLFORMATED",
                "Service", this.testData, expResult, this.exitFlag,
                this.svcConfig, this.controlFlow, serviceSource);

        return catsAssertion(executionStatus);
    }

	
    /**
     * serviceConfig and serviceSource replace the fields for this call. The test data comes from
     * the field.
     */
    public boolean jsonVerifykeyPathCount(String expResult, String serviceSource,
            String serviceConfig) {
        String executionStatus = dynInstance.executeTestStep(
                "Verify the number of occurance of Key",
                "JSONVERIFYKEYPATHCOUNT", "Service", this.testData,
                expResult, this.exitFlag, serviceConfig, this.controlFlow,
                serviceSource);

        // Cleared before catsAssertion, as in the other json steps.
        dynInstance.serviceData = null;
        return catsAssertion(executionStatus);

    }

    /**
     * expectedResult becomes the expected result, and the service config is empty.
     */
    @SuppressWarnings("javadoc")
    public boolean jsonVerifykeyPathCount(ServiceDataVO serviceDataVO,
            String serviceSource, String expectedResult) {

        dynInstance.serviceData = serviceDataVO;
        return jsonVerifykeyPathCount(expectedResult, serviceSource, "");

    }

    /**
     * serviceConfig and serviceSource replace the fields. The test data comes from the field.
     */
    public boolean jsonVerifyKeyPathExist(String expResult,
            String serviceSource, String serviceConfig) {

        String executionStatus = dynInstance.executeTestStep(
                "Verify given path is exist in the source",
                "JSONVERIFYKEYPATHEXIST", "Service", this.testData,
                expResult, this.exitFlag, serviceConfig, this.controlFlow,
                serviceSource);

        dynInstance.serviceData = null;
        return catsAssertion(executionStatus);
    }

    /**
     * respVar becomes the expected result, and the service config is empty.
     */
    @SuppressWarnings("javadoc")
    public boolean jsonVerifyKeyPathExist(ServiceDataVO serviceDataVO,
            String serviceSource, String respVar) {

        dynInstance.serviceData = serviceDataVO;
        return jsonVerifyKeyPathExist(respVar, serviceSource, "");

    }

    /**
     * Same layout as jsonVerifyKeyPathExist.
     */
    public boolean jsonVerifyKeyPathsExist(String expResult,
            String serviceSource, String serviceConfig) {

        String executionStatus = dynInstance.executeTestStep(
                "Verify given multiple path is exists in the source",
                "JSONVERIFYKEYPATHSEXIST", "Service", this.testData,
                expResult, this.exitFlag, serviceConfig, this.controlFlow,
                serviceSource);

        dynInstance.serviceData = null;
        return catsAssertion(executionStatus);
    }

    /**
     * respVar becomes the expected result, and the service config is empty.
     */
    @SuppressWarnings("javadoc")
    public boolean jsonVerifyKeyPathsExist(ServiceDataVO serviceDataVO,
            String serviceSource, String respVar) {

        dynInstance.serviceData = serviceDataVO;
        return jsonVerifyKeyPathsExist(respVar, serviceSource, "");

    }

	/**
	 * serviceConfig and serviceSource replace the fields. The shared data is cleared after the
	 * step.
	 */
	public boolean jsonVerifyKeyPathsValue(String expResult, String serviceSource, String serviceConfig) {
		
		String executionStatus = dynInstance.executeTestStep(
				"Verify given key and value exist in the source",
				"JSONVERIFYKEYPATHSVALUE", "Service", this.testData,
				expResult, this.exitFlag, serviceConfig, this.controlFlow,
				serviceSource);
		
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	
	/**
	 * respVar becomes the expected result, and the service config is empty.
	 */
	public boolean jsonVerifyKeyPathsValue(ServiceDataVO serviceDataVO,String serviceSource, String respVar ) {
		
		dynInstance.serviceData = serviceDataVO;
		return jsonVerifyKeyPathsValue( respVar,  serviceSource,"");
		
	}


	
	/**
	 * Same layout as jsonVerifyKeyPathsValue.
	 */
	public boolean jsonVerifyPathMapSize(String expResult, String serviceSource,String serviceConfig) {
		
		String executionStatus = dynInstance.executeTestStep(
				"Verify the number of occurance of the Key Paths",
				"JSONVERIFYPATHMAPSIZE", "Service", this.testData,
				expResult, this.exitFlag, serviceConfig, this.controlFlow,
				serviceSource);
		
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);

	}

	
	/**
	 * expectedVariable becomes the expected result, and the service config is empty.
	 */
	public boolean jsonVerifyPathMapSize(ServiceDataVO serviceDataVO,String serviceSource ,String expectedVariable) {
		
		dynInstance.serviceData = serviceDataVO;
		return jsonVerifyPathMapSize( expectedVariable,  serviceSource,"");
		
	}
	/**
	 * serviceConfig and serviceSource replace the fields. The test data comes from the field.
	 */
	public  boolean jsonVerifyPathValueIsEmpty(String expResult, String serviceSource, String serviceConfig) {
		
		String executionStatus = dynInstance.executeTestStep(
				"Verify given key/path value is blank",
				"JSONVERIFYPATHVALUEISEMPTY", "Service", this.testData,
				expResult, this.exitFlag, serviceConfig, this.controlFlow,
				serviceSource);
		
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * respVar becomes the expected result, and the service config is empty.
	 */
	public  boolean jsonVerifyPathValueIsEmpty(ServiceDataVO serviceDataVO,  String serviceSource, String respVar) {
		
		dynInstance.serviceData = serviceDataVO;
		return jsonVerifyPathValueIsEmpty(respVar,serviceSource, "");
	}

	/**
	 * Same layout as jsonVerifyPathValueIsEmpty.
	 */
	public  boolean jsonVerifyValueDataType(String expResult, String serviceSource, String serviceConfig) {

		
		String executionStatus = dynInstance.executeTestStep(
				"Verify the data type of the variable",
				"JSONVERIFYVALUEDATATYPE", "Service", this.testData,
				expResult, this.exitFlag, serviceConfig, this.controlFlow,
				serviceSource);
		
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * respVar becomes the expected result, and the service config is empty.
	 */
	public  boolean jsonVerifyValueDataType(ServiceDataVO serviceDataVO, String serviceSource, String respVar) {

		dynInstance.serviceData = serviceDataVO;
		return jsonVerifyValueDataType(respVar, serviceSource, "");
	}


	/**
	 * The test data is embedded in the description; the object reference is "Custom".
	 */
	public boolean launchNewDriver(String testData, String expResult) {
		
		String executionStatus = dynInstance.executeTestStep(
				"Launch the new driver " + testData, "LAUNCHNEWDRIVER",
				"Custom", testData, expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}


	/**
	 * Unlike navigateTo, this runs the value through DataHandler.process before using it.
	 */
	public boolean launchSite(String testData) {
		// Process for variable cases 
		testData = DataHandler.process(dynInstance.getSuiteName(),testData);

		// The description shows the processed value, not the raw argument.
		String executionStatus = dynInstance.executeTestStep(
				"Launch the Site " + testData, "LAUNCHSITE",
				"Custom", testData, expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData holds the expression that is embedded in the description; expResult names where the
	 * outcome goes.
	 */
	@SuppressWarnings("javadoc")
	public boolean mathOperations(String testData, String expResult) {

		String executionStatus = dynInstance.executeTestStep(
				"Store the math operation " + testData
						+ " outcome in the variable mentioned in the expected result",
				"MATHOPERATIONS", "Custom", testData, expResult,
				this.exitFlag, this.svcConfig, this.controlFlow,
				this.servSource);
		return catsAssertion(executionStatus);

	}

	/*
	 * Mobile Actions
	 */
	@SuppressWarnings("javadoc")
	@Deprecated
	public boolean mobileCaptureScreen(String testData) {

		// The caller's test data is sent with object reference "Custom".
		String executionStatus = dynInstance.executeTestStep(
				   "Mobile CaptureScreen", "MOBILECAPTURESCREEN", "Custom", testData,
				   expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The parameter named testData is sent as the object reference, while the test data slot gets
	 * the field.
	 */
	public boolean mobileClick(String testData) {
		String executionStatus = dynInstance.executeTestStep(
				"Click on " + testData, "MOBILECLICK", testData, this.testData,
				this.expResult, this.exitFlag, this.svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);
	}

/**
 * Clicks the sub element at the given index of an element.
 * @param objectReference  - The element reference
 * @param indexValue - Index Value as test Data
 * @return  -True if the operation is a success
 */
	public  boolean mobileClickElementByIndex(String objectReference, String indexValue) {
		// The description embeds both values; "list" and "2" give "Click On list and then 2 Index
		// Sub Element".
		String executionStatus = dynInstance.executeTestStep(
				"Click On "+objectReference+" and then "+indexValue +" Index Sub Element",
				"MOBILECLICKELEMENTBYINDEX", objectReference, indexValue, this.expResult,
				this.exitFlag, this.svcConfig, this.controlFlow,
				this.servSource);
		return catsAssertion(executionStatus);
	}
	
	/**
	 * elePath is the object reference and txt the test data.
	 */
	public  boolean mobileClickNClickLink(String elePath, String txt) {
		String executionStatus = dynInstance.executeTestStep(
				"Click on " + elePath + " then Click Link " + txt,
				"MOBILECLICKNCLICKLINK", elePath, txt, this.expResult,
				this.exitFlag, this.svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);
	}
	
	/**
	 * Every value except the description and action comes from the fields.
	 */
	@SuppressWarnings("javadoc")
	   public boolean mobileCloseAPP() {
		   

			String executionStatus = dynInstance.executeTestStep(
					   "Mobile CloseAPP", "MOBILECLOSEAPP", "Custom", testData,
					   expResult, exitFlag, svcConfig, controlFlow, servSource);
			return catsAssertion(executionStatus);
		   }
	/**
	 * Unlike enter, the test data is sent without DataHandler processing.
	 */
	public  boolean mobileEnter(String locator, String testData) {
		
		String executionStatus = dynInstance.executeTestStep(
				"Enter " + testData + " into " + locator, "MOBILEENTERDATA",
				locator, testData, this.expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}
	/**
	 * The caller's test data is sent with object reference "Custom".
	 */
	@SuppressWarnings("javadoc")
   public boolean mobileEnterByKB(String testData) {
		
		String executionStatus = dynInstance.executeTestStep(
				   "Mobile Enter ByKB", "MOBILEENTERDATABYKEYPAD", "Custom", testData,
				   expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
		
	   }

	/**
	 * The parameter testData is sent as the object reference and the field as the test data.
	 */
	public  boolean mobileEnterPress(String testData) {
		String executionStatus = dynInstance.executeTestStep(
				"Enter Press on " + testData, "MOBILEENTERPRESS", testData, this.testData,
				this.expResult, this.exitFlag, this.svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);

	}

	/**
	 * Sends the LAUNCHMOBILESITE action with the caller's test data.
	 */
	@SuppressWarnings("javadoc")
	public boolean mobileLaunchSite(String testData) {
		String executionStatus = dynInstance.executeTestStep(
				"Mobile LaunchSite", "LAUNCHMOBILESITE", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The parameter is the object reference; the test data comes from the field.
	 */
	public  boolean mobileLongPress(String testData) {
		

		String executionStatus = dynInstance.executeTestStep(
				"Perform long press on " + testData, "MOBILELONGPRESS", testData, this.testData,
				this.expResult, this.exitFlag, this.svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);

	}

	/**
	 * Every value except the description and action comes from the fields.
	 */
	@SuppressWarnings("javadoc")
	public boolean mobileQuit() {
		String executionStatus = dynInstance.executeTestStep(
				"Mobile Quit", "MOBILEQUIT", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The parameter is the object reference; the test data comes from the field.
	 */
	public  boolean mobileSelectCheckbox(String testData) {
		
		String executionStatus = dynInstance.executeTestStep(
				"Select the checkbox " + testData, "MOBILESELECTCHECKBOX",
				testData, this.testData, this.expResult, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * testData is the object reference and prop1 the test data.
	 */
	public  boolean mobileSelectElementByIndex(String testData, String prop1) {
		

		String executionStatus = dynInstance.executeTestStep(
				"Select the " + testData + " at " + prop1, "MOBILESELECTELEMENTBYINDEX",
				testData, prop1, this.expResult, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * testData is the object reference and prop1 the value, sent as the test data.
	 */
	public  boolean mobileSelectElementByValue(String testData, String prop1) {
		

		String executionStatus = dynInstance.executeTestStep(
				"Select the " + testData + " with value " + prop1, "MOBILESELECTELEMENTBYVALUE",
				testData, prop1, this.expResult, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * testData is the object reference and prop1 the link text, sent as the test data.
	 */
	public  boolean mobileSelectLinkText(String testData, String prop1) {
		

		String executionStatus = dynInstance.executeTestStep(
				"Slect the " + testData + " link with text " + prop1,
				"MOBILESELECTELEMENTBYLINKTEXT", testData, prop1, this.expResult,
				this.exitFlag, this.svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);
	}
	
	/**
	 * locator is the object reference and testData the value.
	 */
	@SuppressWarnings("javadoc")
	public boolean mobileSetValue(String locator, String testData) {
		
		String executionStatus = dynInstance.executeTestStep(
				"Mobile SetValue", "MOBILESETVALUE", locator,
				testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data is sent with object reference "Custom".
	 */
	public  boolean mobileSwitchContext(String testData) {
		String executionStatus = dynInstance.executeTestStep(
				"Mobile SwitchConText ", "MOBILESWITCHCONTEXT",
				"Custom", testData, this.expResult, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

	/**
	 * The parameter is the object reference; the test data comes from the field.
	 */
	public  boolean mobileTAP(String testData) {
		

		String executionStatus = dynInstance.executeTestStep(
				"Tab on the " + testData, "MOBILETAP", testData, this.testData,
				this.expResult, this.exitFlag, this.svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);

	}

	/**
	 * The parameter is the object reference; the test data comes from the field.
	 */
	public boolean mobileUnSelectCheckbox(String testData) {
		String executionStatus = dynInstance.executeTestStep(
				"Un-select the checkbox " + testData,
				"MOBILEUNSELECTCHECKBOX", testData, this.testData,
				this.expResult, this.exitFlag, this.svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);

	}

	/**
	 * The text goes to the expected result slot; the test data comes from the field.
	 */
	public boolean mobileVerifyLinkExist(String text) {
		
		String executionStatus = dynInstance.executeTestStep(
				"Verify the Link Exist on the screen", "MOBILEVERIFYLINKEXIST",
				"Custom", this.testData, text, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * The expected result comes from the caller, the test data from the field.
	 */
	@SuppressWarnings("javadoc")
	public boolean mobileVerifyPartialLinkExist(String expResult) {
		String executionStatus = dynInstance.executeTestStep(
				"Mobile Verify the PartialLinkExist",
				"MOBILEVERIFYPARTIALLINKEXIST", "Custom",
				this.testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public  boolean mobileVerifyPartTextPresent(String partVal) {
		// Copies the field into a local of the same name, so the call below reads the step's
		// current test data.
		String testData = this.testData;
		String executionStatus = dynInstance.executeTestStep(
				"Verify the PartText Present in the screen",
				"MOBILEVERIFYPARTTEXTPRESENT", "Custom", testData, partVal,this.exitFlag,
				this.svcConfig,this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

	/**
	 * The text goes to the expected result slot. The description embeds the test data field, not
	 * the text.
	 */
	public boolean mobileVerifyText(String objectReference, String text) {
		String executionStatus = dynInstance.executeTestStep(
				"Verify " + objectReference + " has the text " + this.testData,
				"MOBILEVERIFYTEXT", objectReference, this.testData, text, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

	/**
	 * The text goes to the expected result slot.
	 */
	public boolean mobileVerifyTextExist(String text) {
		String executionStatus = dynInstance.executeTestStep(
				"Verify the Text Exist in the screen", "MOBILEVERIFYTEXTEXIST",
				"Custom", this.testData, text,  this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * Same layout as mobileVerifyText with the ignore-case action.
	 */
	public boolean mobileVerifyTextIgnoreCase(String objectReference, String text) {
		String executionStatus = dynInstance.executeTestStep(
				"Verify " + objectReference + " has the text " + this.testData
						+ " ignore case", "MOBILEVERIFYTEXTIGNORECASE",
				objectReference, this.testData, text,  this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

	/**
	 * The caller's test data is sent with object reference "Custom".
	 */
	@SuppressWarnings("javadoc")
	public boolean mobileWait(String testData) {
		
		String executionStatus = dynInstance.executeTestStep(
				"Mobile Wait", "MOBILEWAIT", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		
		return catsAssertion(executionStatus);

	}

	//MQ Operations Start
		public boolean mqCheckQueueExists() {

			// The same mq string is the description and the action. The upper-case form goes in
			// the object reference slot, and everything else comes from the fields.
			String executionStatus = dynInstance.executeTestStep(
					"mq.CheckQueueExists", "mq.CheckQueueExists",
					"MQ.CHECKQUEUEEXISTS", this.testData, this.expResult,
					this.exitFlag, this.svcConfig, this.controlFlow,
					this.servSource);
			return catsAssertion(executionStatus);
		}

		public boolean mqCheckValueInMQMessage() {

			// Same layout as mqCheckQueueExists.
			String executionStatus = dynInstance.executeTestStep(
					"mq.CheckValueInMQMessage", "mq.CheckValueInMQMessage",
					"MQ.CHECKVALUEINMQMESSAGE", this.testData, this.expResult,
					this.exitFlag, this.svcConfig, this.controlFlow,
					this.servSource);
			return catsAssertion(executionStatus);
		}

		public boolean mqGetAllMQXMLMessages() {

			// Same layout as mqCheckQueueExists.
			String executionStatus = dynInstance.executeTestStep(
					"mq.GetAllMQXMLMessages", "mq.GetAllMQXMLMessages",
					"MQ.GETALLMQXMLMESSAGES", this.testData, this.expResult,
					this.exitFlag, this.svcConfig, this.controlFlow,
					this.servSource);
			return catsAssertion(executionStatus);
		}

		public boolean mqGetMQMessageWithXMLNodeValue() {

			// Same layout as mqCheckQueueExists.
			String executionStatus = dynInstance.executeTestStep(
					"mq.GetMQMessageWithXMLNodeValue",
					"mq.GetMQMessageWithXMLNodeValue",
					"MQ.GETMQMESSAGEWITHXMLNODEVALUE", this.testData,
					this.expResult, this.exitFlag, this.svcConfig,
					this.controlFlow, this.servSource);
			return catsAssertion(executionStatus);
		}

		public boolean mqGetQueueDepth() {

			// Same layout as mqCheckQueueExists.
			String executionStatus = dynInstance.executeTestStep(
					"mq.GetQueueDepth", "mq.GetQueueDepth",
					"MQ.GETQUEUEDEPTH", this.testData, this.expResult,
					this.exitFlag, this.svcConfig, this.controlFlow,
					this.servSource);
			return catsAssertion(executionStatus);
		}

		//MQ Operations End
	public boolean navigateBack() {

		// Every value except the description and action comes from the fields.
		String executionStatus = dynInstance.executeTestStep(
				"Navigate Back", "NAVIGATEBACK",
				"Custom", testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Every value except the description and action comes from the fields.
	 */
	public boolean navigateForward() {

		String executionStatus = dynInstance.executeTestStep(
				"Navigate Forward", "NAVIGATEFORWARD",
				"Custom", testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Only the test data comes from the caller, and it is sent without DataHandler processing.
	 */
	public boolean navigateTo(String testData) {

		String executionStatus = dynInstance.executeTestStep(
				"Launch the new site in the existing window/tab ", "NAVIGATETO",
				"Custom", testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The caller's svcConfig replaces the field for this call; filePath goes to the test data
	 * slot.
	 */
	public boolean nfsCheckFileExists(String filePath, String svcConfig) {

		String executionStatus = dynInstance.executeTestStep(
				"Verify if the file exists", "NFSCHECKFILEEXISTS",
				"Service", filePath, this.expResult, this.exitFlag,
				svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

	/**
	 * folderPath goes to test data; svcConfig replaces the field.
	 */
	public boolean nfsCheckFolderExists(String folderPath, String svcConfig) {

		String executionStatus = dynInstance.executeTestStep(
				"Verify if the folder exists", "NFSCHECKFOLDEREXISTS",
				"Service", folderPath, this.expResult, this.exitFlag,
				svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

	/**
	 * sourceDest is embedded in the description and sent as the test data.
	 */
	public boolean nfsCopyFile(String sourceDest, String svcConfig) {

		String executionStatus = dynInstance.executeTestStep(
				"Copy the file from " + sourceDest
						+ " to expected location", "NFSCOPYFILE", "Service",
				sourceDest, this.expResult, this.exitFlag, svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

	/**
	 * The test data is embedded in the description and sent as the test data.
	 */
	public boolean nfsCreateFile(String testData, String svcConfig) {

		String executionStatus = dynInstance.executeTestStep(
				"Create a new file with " + testData, "NFSCREATEFILE",
				"Service", testData, this.expResult, this.exitFlag,
				svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

	/**
	 * Same layout as nfsCreateFile.
	 */
	public boolean nfsCreateNewEmptyFile(String testData, String svcConfig) {

		String executionStatus = dynInstance.executeTestStep(
				"Create a new file at " + testData, "NFSCREATENEWEMPTYFILE",
				"Service", testData, this.expResult, this.exitFlag,
				svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

	/**
	 * Same layout as nfsCreateFile.
	 */
	public boolean nfsCreateNewFolder(String testData, String svcConfig) {

		String executionStatus = dynInstance.executeTestStep(
				"Create a new folder at " + testData, "NFSCREATENEWFOLDER",
				"Service", testData, this.expResult, this.exitFlag,
				svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

	/**
	 * Same layout as nfsCreateFile.
	 */
	public boolean nfsDeleteFile(String testData, String svcConfig) {

		String executionStatus = dynInstance.executeTestStep(
				"Delete the file from " + testData, "NFSDELETEFILE",
				"Service", testData, this.expResult, this.exitFlag,
				svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

	/**
	 * Same layout as nfsCreateFile.
	 */
	public boolean nfsDeleteFolder(String testData, String svcConfig) {

		String executionStatus = dynInstance.executeTestStep(
				"Delete the folder from " + testData, "NFSDELETEFOLDER",
				"Service", testData, this.expResult, this.exitFlag,
				svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

	/**
	 * expectedResult and svcConfig replace the fields for this call.
	 */
	public boolean nfsGetFileChecksum(String testData, String expectedResult,
			String svcConfig) {

		String executionStatus = dynInstance.executeTestStep(
				"Get the file CheckSum value in variable",
				"NFSGETFILECHECKSUM", "Service", testData, expectedResult,
				this.exitFlag, svcConfig, this.controlFlow,
				this.servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * targetFile goes to test data; expectedResult and svcConfig come from the caller.
	 */
	public boolean nfsGetFileCreatedTime(String targetFile,
			String expectedResult, String svcConfig) {

		String executionStatus = dynInstance.executeTestStep(
				"Get the file created date in a variable",
				"NFSGETFILECREATEDTIME", "Service", targetFile,
				expectedResult, this.exitFlag, svcConfig,
				this.controlFlow, this.servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The expected result comes from the field.
	 */
	public boolean nfsGetFileLastModifiedDate(String testData,
			String svcConfig) {

		String executionStatus = dynInstance.executeTestStep(
				"Get the file last modified date in a variable",
				"NFSGETFILELASTMODIFIEDDATE", "Service", testData,
				this.expResult, this.exitFlag, svcConfig,
				this.controlFlow, this.servSource);
		return catsAssertion(executionStatus);
	}


/*
 * Action methods that run a named test step through the dynamic instance and return whether
 * the step passed.
 */


	/** NFS based actions **/
	public boolean nfsGetFolderCreatedTime(String testData, String svcConfig) {
		// The expected result comes from the field; svcConfig replaces the field.
		String executionStatus = dynInstance.executeTestStep("Get the folder created date in a variable",
				"NFSGETFOLDERCREATEDTIME", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as nfsGetFolderCreatedTime.
	 */
	public boolean nfsGetFolderLastModifiedDate(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the folder last modified date in a variable",
				"NFSGETFOLDERLASTMODIFIEDDATE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data and svcConfig come from the caller.
	 */
	public boolean nfsHasFileReadAccess(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file has read permission",
				"NFSHASFILEREADACCESS", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as nfsHasFileReadAccess.
	 */
	public boolean nfsHasFileWriteAccess(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file has write permission",
				"NFSHASFILEWRITEACCESS", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as nfsHasFileReadAccess.
	 */
	public boolean nfsHasFolderReadAccess(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has read permission",
				"NFSHASFOLDERREADACCESS", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as nfsHasFileReadAccess.
	 */
	public boolean nfsHasFolderWriteAccess(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has write permission",
				"NFSHASFOLDERWRITEACCESS", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as nfsHasFileReadAccess.
	 */
	public boolean nfsIsFileHidden(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file is hidden", "NFSISFILEHIDDEN", "Service",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as nfsHasFileReadAccess.
	 */
	public boolean nfsIsFolderHidden(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder is hidden", "NFSISFOLDERHIDDEN",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The expected result comes from the caller.
	 */
	public boolean nfsReadFileAsString(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Read the file and store in a variable as string",
				"NFSREADFILEASSTRING", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Every value except the description and action comes from the fields.
	 */
	public boolean pageLoadWait() {
		String executionStatus = dynInstance.executeTestStep("PageLoadWait", "PAGELOADWAIT", "Custom", testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The action name comes from ActionName.PDFCONTENTCOMPARE, and the test data and expected
	 * result come from the caller.
	 */
	public boolean pdfContentCompare(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Print the processed variables and locator details",
				ActionName.PDFCONTENTCOMPARE, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The action name comes from ActionName.PDFIMAGECOMPARE.
	 */
	public boolean pdfImageCompare(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Print the processed variables and locator details",
				ActionName.PDFIMAGECOMPARE, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data and expected result come from the caller, with object reference "Custom".
	 */
	public boolean print(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Print the processed variables and locator details",
				"PRINT", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Shares its QUIT action with quit(String) and webDriverQuit.
	 */
	public boolean quit() {
		String executionStatus = dynInstance.executeTestStep("Quit the browser", "QUIT", "Custom", testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Every value except the description and action comes from the fields.
	 */
	public boolean refresh() {
		String executionStatus = dynInstance.executeTestStep("Refresh", "REFRESH", "Custom", testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Every value except the description and action comes from the fields.
	 */
	public boolean resetExpectedCondition() {
		String executionStatus = dynInstance.executeTestStep("Element existance check is set to visibilityOfElementLocated",
				"RESETEXPECTEDCONDITION", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data is embedded in the description and sent as the test data.
	 */
	public boolean resetORVariable(String testData) {
		String executionStatus = dynInstance.executeTestStep("Reset OR variable " + testData + " from collection",
				"RESETORVARIABLE", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * expResult fills the expected result slot and svcConfig replaces the field. The test data
	 * comes from the field.
	 */
	public boolean restDelete(String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Perform the Delete Request", "RESTDELETE", "Service",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		// Cleared before catsAssertion, so request data set by the overload below never reaches a
		// later step.
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * Writes statusCode into the caller's ServiceDataVO, so the caller's object keeps the new code
	 * afterwards. A null data throws NullPointerException before any step runs.
	 */
	public boolean restDelete(ServiceDataVO data, String statusCode, String respVar) {
		// The status code is set before the data is handed to the executor, so the step sees it.
		data.setStatusCode(statusCode);
		dynInstance.serviceData = data;
		return (restDelete(respVar, ""));
	}

	/**
	 * Same layout as restDelete with the RESTGET action.
	 */
	public boolean restGet(String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Perform the Get Request", "RESTGET", "Service",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * respVar becomes the expected result and the service config is empty.
	 */
	public boolean restGet(ServiceDataVO data, String statusCode, String respVar) {
		data.setStatusCode(statusCode);
		dynInstance.serviceData = data;
		return (restGet(respVar, ""));
	}

	/**
	 * expResult, servSource and svcConfig come from the caller. The test data comes from the
	 * field.
	 */
	public boolean restPost(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Perform the Post Request", "RESTPOST", "Service", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * respVar becomes the expected result; servSource is passed through and the service config is
	 * empty.
	 */
	public boolean restPost(ServiceDataVO data, String statusCode, String servSource, String respVar) {
		data.setStatusCode(statusCode);
		dynInstance.serviceData = data;
		return (restPost(respVar, servSource, ""));
	}

	/**
	 * Same layout as restPost with the RESTPUT action.
	 */
	public boolean restPut(String expResult, String servSource, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Perform the Put Request", "RESTPUT", "Service", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * Sets the status code on the caller's data, then delegates with an empty service config.
	 */
	public boolean restPut(ServiceDataVO data, String statusCode, String servSource, String respVar) {
		data.setStatusCode(statusCode);
		dynInstance.serviceData = data;
		return (restPut(respVar, servSource, ""));
	}

	/**
	 * The reference is embedded in the description and sent as the object reference.
	 */
	public boolean rightMouseClick(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Right click on " + objectReference, "RIGHTMOUSECLICK",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data is sent with object reference "Custom".
	 */
	public boolean scrollDownByOffset(String testData) {
		String executionStatus = dynInstance.executeTestStep("Scroll DownByOffset", "SCROLLDOWNBYOFFSET", "Custom", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The reference is embedded in the description and sent as the object reference.
	 */
	public boolean scrollIntoView(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Scolls the " + objectReference + " into view", "SCROLLINTOVIEW",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Every value except the description and action comes from the fields.
	 */
	public boolean scrollPageDown() {
		String executionStatus = dynInstance.executeTestStep("Scroll down the page", "SCROLLPAGEDOWN", "Custom", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Every value except the description and action comes from the fields.
	 */
	public boolean scrollPageUp() {
		String executionStatus = dynInstance.executeTestStep("Scroll PageUp", "SCROLLPAGEUP", "Custom", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data is sent with object reference "Custom".
	 */
	public boolean scrollUpByOffset(String testData) {
		String executionStatus = dynInstance.executeTestStep("Scroll UpByOffset", "SCROLLUPBYOFFSET", "Custom", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The reference is embedded in the description and sent as the object reference.
	 */
	public boolean selectCheckbox(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Select the checkbox " + objectReference, "SELECTCHECKBOX",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Both values are embedded in the description; "2" and "list" give "Select the item at 2 from
	 * list".
	 */
	public boolean selectElementByIndex(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Select the item at " + testData + " from " + objectReference,
				"SELECTELEMENTBYINDEX", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * "list" and "Red" give the description "Select the Red from list".
	 */
	public boolean selectElementByText(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Select the " + testData + " from " + objectReference,
				"SELECTELEMENTBYTEXT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The value goes to the test data slot.
	 */
	public boolean selectElementByValue(String objectReference, String testData) {
		String executionStatus = dynInstance
				.executeTestStep("Select the item whose value is " + testData + " from " + objectReference, "SELECTELEMENTBYVALUE",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The expected result comes from the field; the two-argument overload takes it from the
	 * caller.
	 */
	public boolean selectRandom(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Select the random value from the list " + objectReference,
				"SELECTRANDOM", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data is sent with object reference "Custom".
	 */
	public boolean sendAndroidKey(String testData) {
		String executionStatus = dynInstance.executeTestStep("SendAndroidKey", "SENDANDROIDKEY", "Custom", testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The reference is embedded in the description and sent as the object reference.
	 */
	public boolean sendTab(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Sent the Tab key to " + objectReference, "SENDTAB",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The reference and test data come from the caller.
	 */
	public boolean sendTabAction(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("SendTabAction", "SENDTABACTION", objectReference, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The reference, test data and expected result all come from the caller.
	 */
	public boolean setAttributeVariable(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep(
				"Store the expected attribute value of " + objectReference + " in " + testData, "SETATTRIBUTEVARIABLE",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as setAttributeVariable.
	 */
	public boolean setCSSVariable(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Store the expected CSS value of " + objectReference + " in " + testData,
				"SETCSSVARIABLE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data is embedded in the description after "in".
	 */
	public boolean setElementsCountVariable(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Store the element count of " + objectReference + " in " + testData,
				"SETELEMENTSCOUNTVARIABLE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data is embedded in the description.
	 */
	public boolean setExpectedCondition(String testData) {
		String executionStatus = dynInstance.executeTestStep("Element existance check is set to " + testData,
				"SETEXPECTEDCONDITION", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data and expected result come from the caller.
	 */
	public boolean setORVariable(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("SetORVariable", "SETORVARIABLE", "Custom", testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The reference and test data are both embedded in the description.
	 */
	public boolean setTDMRef(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Reset the " + testData + " with " + objectReference + " value",
				"SETTDMREF", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data is embedded in the description.
	 */
	public boolean setTDMRefValue(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Reset the " + testData + " with expected value", "SETTDMREFVALUE",
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * "field" and "var" give the description "Store the field text in var".
	 */
	public boolean setVariable(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Store the " + objectReference + " text in " + testData, "SETVARIABLE",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data and expected result come from the caller.
	 */
	public boolean setVariableValue(String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("SetVariableValue", "SETVARIABLEVALUE", "Custom", testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/** SFTP based actions **/

	public boolean sftpCheckFileExists(String testData, String svcConfig) {
		// The test data and svcConfig come from the caller.
		String executionStatus = dynInstance.executeTestStep("Verify if the file exists", "SFTPCHECKFILEEXISTS", "Service",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as sftpCheckFileExists.
	 */
	public boolean sftpCheckFolderExists(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder exists", "SFTPCHECKFOLDEREXISTS",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data is embedded in the description.
	 */
	public boolean sftpDeleteFile(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Delete the file from " + testData, "SFTPDELETEFILE", "Service",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data is embedded in the description.
	 */
	public boolean sftpDeleteFolder(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Delete the folder from " + testData, "SFTPDELETEFOLDER",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data and svcConfig come from the caller.
	 */
	public boolean sftpDownload(String testData, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Download the file from FTP", "SFTPDOWNLOAD", "Service",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data, expected result and svcConfig come from the caller.
	 */
	public boolean sftpGetFileAttributes(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file attributes in variable", "SFTPGETFILEATTRIBUTES",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as sftpGetFileAttributes.
	 */
	public boolean sftpGetFileCheckSum(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file CheckSum value in variable", "SFTPGETFILECHECKSUM",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as sftpGetFileAttributes.
	 */
	public boolean sftpGetFileExtension(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file extension in variable", "SFTPGETFILEEXTENSION",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as sftpGetFileAttributes.
	 */
	public boolean sftpGetFileFormat(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file format in a variable", "SFTPGETFILEFORMAT",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as sftpGetFileAttributes.
	 */
	public boolean sftpGetFileLastModifiedDate(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file last modified date in a variable", "SFTPGETFILELASTMODIFIEDDATE",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as sftpGetFileAttributes.
	 */
	public boolean sftpGetFileLineCount(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the number of lines count in a variable", "SFTPGETFILELINECOUNT",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as sftpGetFileAttributes.
	 */
	public boolean sftpGetFilePermissions(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file permission in a variable", "SFTPGETFILEPERMISSIONS",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as sftpGetFileAttributes.
	 */
	public boolean sftpGetFilesCountInFolder(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file counts in a folder into a variable", "SFTPGETFILESCOUNTINFOLDER",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as sftpGetFileAttributes.
	 */
	public boolean sftpGetFileSizeInBytes(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the file size in bytes and store in a variable", "SFTPGETFILESIZEINBYTES",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as sftpGetFileAttributes.
	 */
	public boolean sftpGetFolderAttributes(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the folder attributes in variable", "SFTPGETFOLDERATTRIBUTES",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as sftpGetFileAttributes.
	 */
	public boolean sftpGetFolderLastModifiedDate(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the folder last modified date in a variable", "SFTPGETFOLDERLASTMODIFIEDDATE",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as sftpGetFileAttributes.
	 */
	public boolean sftpGetFolderPermissions(String testData, String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Get the folder permistion in a variable", "SFTPGETFOLDERPERMISSIONS",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

// Wrapper methods that each run a single test step through dynInstance and return whether that step passed.


	public boolean sftpHasFileExecutePermission(String filename, String expResult, String remoteFolderPath) {
		// remoteFolderPath fills the service config slot; expResult replaces the field.
		String executionStatus = dynInstance.executeTestStep("Verify if the file has execute permission",
				"SFTPHASFILEEXECUTEPERMISSION", "Service", filename, expResult, exitFlag, remoteFolderPath, controlFlow,
				servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * The filename goes to test data; svcConfig replaces the field.
	 */
	public boolean sftpHasFileReadPermission(String filename, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file has read permission",
				"SFTPHASFILEREADPERMISSION", "Service", filename, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * Same layout as sftpHasFileReadPermission.
	 */
	public boolean sftpHasFileWritePermission(String filename, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the file has write permission",
				"SFTPHASFILEWRITEPERMISSION", "Service", filename, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * Same layout as sftpHasFileReadPermission.
	 */
	public boolean sftpHasFolderExecutePermission(String filename, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has execute permission",
				"SFTPHASFOLDEREXECUTEPERMISSION", "Service", filename, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * Same layout as sftpHasFileReadPermission.
	 */
	public boolean sftpHasFolderReadPermission(String filename, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has read permission",
				"SFTPHASFOLDERREADPERMISSION", "Service", filename, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * Same layout as sftpHasFileReadPermission.
	 */
	public boolean sftpHasFolderWritePermission(String filename, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("Verify if the folder has write permission",
				"SFTPHASFOLDERWRITEPERMISSION", "Service", filename, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * remotePath goes to test data, localPath to expected result and ftpdetails to service config.
	 */
	public boolean sftpUpload(String remotePath, String localPath,String ftpdetails) {
		String executionStatus = dynInstance.executeTestStep("Upload the file to FTP", "SFTPUPLOAD", "Service",
				remotePath, localPath, exitFlag, ftpdetails, controlFlow, servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * response goes to the expected result slot and faultCode to service source. The test data
	 * comes from the field.
	 */
	public boolean soapGetFaultCode(String response,String faultCode ) {
		String executionStatus = dynInstance.executeTestStep("GetFaultCode",
				"SOAPGETFAULTCODE", "Service", testData, response, exitFlag, svcConfig, controlFlow, faultCode);
		return catsAssertion(executionStatus);
	}

	/**
	 * response goes to expected result and faultString to service source.
	 */
	public boolean soapGetFaultString(String response,String faultString ) {
		String executionStatus = dynInstance.executeTestStep("GetFaultString",
				"SOAPGETFAULTSTRING", "Service", testData, response, exitFlag, svcConfig, controlFlow, faultString);
		return catsAssertion(executionStatus);
	}

	/**
	 * requestHeader goes to the service config slot and requestTemplate to service source.
	 */
	public boolean soapRequest(String response, String requestTemplate,String requestHeader) {
		String executionStatus = dynInstance.executeTestStep("SoapRequest",
				"SOAPREQUEST", "Service", testData, response, exitFlag, requestHeader, controlFlow, requestTemplate);
		return catsAssertion(executionStatus);
	}

	/**
	 * variable goes to test data and stringoperation to the expected result slot.
	 */
	public boolean stringOperations(String variable,
									String stringoperation ) {
		String executionStatus = dynInstance.executeTestStep(
				"Store the string operation " + variable + " outcome in the variable mentioned in the expected result",
				"STRINGOPERATIONS", "Service", variable, stringoperation, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The value is embedded in the description and sent as the test data.
	 */
	public boolean switchDriver(String value) {
		String executionStatus = dynInstance.executeTestStep("Change the active webdriver to " + value, "SWITCHDRIVER",
				"Custom", value, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Every value except the description and action comes from the fields.
	 */
	public boolean switchFrameByAction() {
		String executionStatus = dynInstance.executeTestStep("SwitchFrameByAction", "SWITCHFRAMEBYACTION", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The window id goes to the test data slot.
	 */
	public boolean switchIFrame(String windowid) {
		String executionStatus = dynInstance.executeTestStep("Switch the frame to " + windowid, "SWITCHIFRAME",
				"Custom", windowid, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The reference is sent as the object reference; the test data comes from the field.
	 */
	public boolean switchIFrameLocator(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("SwitchIFrameLocator", "SWITCHIFRAMELOCATOR", objectReference,
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The frame name goes to the test data slot.
	 */
	public boolean switchIFrameName(String framename) {
		String executionStatus = dynInstance.executeTestStep("Switch the frame whose name is " + framename,
				"SWITCHIFRAMENAME", "Custom", framename, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Every value except the description and action comes from the fields.
	 */
	public boolean switchToDefault() {
		String executionStatus = dynInstance.executeTestStep("Switch To Default window", "SWITCHTODEFAULT", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The window id goes to the test data slot.
	 */
	public boolean switchWindowByID(String windowid) {
		String executionStatus = dynInstance.executeTestStep("Switch the frame whose ID is " + windowid,
				"SWITCHWINDOWBYID", "Custom", windowid, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The window name goes to the test data slot.
	 */
	public boolean switchWindowByName(String windowname) {
		String executionStatus = dynInstance.executeTestStep("Switch the window whose name is " + windowname,
				"SWITCHWINDOWBYNAME", "Custom", windowname, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The regex goes to the test data slot.
	 */
	public boolean switchWindowByTitle(String regex) {
		String executionStatus = dynInstance.executeTestStep("Switch the window using regex title",
				"SWITCHWINDOWBYTITLE", "Custom", regex, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The regex goes to the test data slot.
	 */
	public boolean switchWindowByUrl(String regex) {
		String executionStatus = dynInstance.executeTestStep("Switch the window using regex URL", "SWITCHWINDOWBYURL",
				"Custom", regex, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The reference, test data and expected result come from the caller.
	 */
	public boolean uIDistance(String objectReference, String testData,String expResult ) {
		String executionStatus = dynInstance.executeTestStep("UIDistance", "UIDISTANCE", objectReference, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The reference is sent as the object reference; the test data comes from the field.
	 */
	public boolean unSelectCheckbox(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("UNSelectCheckbox", "UNSELECTCHECKBOX", objectReference,
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * Every value except the description and action comes from the fields.
	 */
	public boolean verifyAlertPresent() {
		String executionStatus = dynInstance.executeTestStep("Verify the AlertPresent", "VERIFYALERTPRESENT", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData names the attribute embedded in the description; "href" on "link" gives "Verify the
	 * attribute value of href of link ...".
	 */
	public boolean verifyAttributeValue(String objectReference, String testData,
										String expResult) {
		String executionStatus = dynInstance.executeTestStep(
				"Verify the attribute value of " + testData + " of " + objectReference + " is matching with expected",
				"VERIFYATTRIBUTEVALUE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData names the CSS property embedded in the description.
	 */
	public boolean verifyCSSValue(String objectReference, String testData,String expResult ) {
		String executionStatus = dynInstance.executeTestStep(
				"Verify the CSS value of " + testData + " of " + objectReference + " is matching with expected",
				"VERIFYCSSVALUE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * Sends the VERIFYELEMENTHEIGHT action, the same one verifyHeight sends.
	 */
	public boolean verifyElementHeight(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the Height of " + objectReference,
				"VERIFYELEMENTHEIGHT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The reference is embedded in the description and sent as the object reference.
	 */
	public boolean verifyElementNotPresent(String objectReference ) {
		String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " is Not Present",
				"VERIFYELEMENTNOTPRESENT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The exit flag comes from the field.
	 */
	public boolean verifyElementPresent(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " is Present",
				"VERIFYELEMENTPRESENT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * flag goes into the exit flag slot in place of the field.
	 */
	public boolean verifyElementPresent(String objectReference, String flag) {
		String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " is Present with flag set",
				"VERIFYELEMENTPRESENT", objectReference, testData, expResult, flag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * testData names the attribute embedded in the description.
	 */
	public boolean verifyElementsAttributeValue(String objectReference, String testData,
												String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify " + objectReference + " matching attribute " + testData
						+ " with expected result", "VERIFYELEMENTSATTRIBUTEVALUE", objectReference, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The expected result comes from the caller.
	 */
	public boolean verifyElementsCount(String objectReference, String expResult ) {
		String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " Count",
				"VERIFYELEMENTSCOUNT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);

	}
	/**
	 * testData is embedded in the description after "matching class".
	 */
	public boolean verifyElementsCSSValue(String objectReference, String testData,
										  String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify " + objectReference + " matching class " + testData
				+ " with expected result", "VERIFYELEMENTSCSSVALUE", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * testData is the operation embedded in the description.
	 */
	public boolean verifyElementsMathOperation(String objectReference,
											   String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep(
				"Perform " + testData + " on " + objectReference + " with expected result", "VERIFYELEMENTSMATHOPERATION",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData is the string operation embedded in the description.
	 */
	public boolean verifyElementsStringOperations(String objectReference, String testData,
												  String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " text after performing string operation " + testData,
				"VERIFYELEMENTSSTRINGOPERATIONS", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * testData is embedded in the description after "matching text".
	 */
	public boolean verifyElementsTextValues(String objectReference, String testData,
											String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify " + objectReference + " matching text " + testData
				+ " with expected result", "VERIFYELEMENTSTEXTVALUES", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The expected result comes from the caller.
	 */
	public boolean verifyElementTextLength(String objectReference, String expResult ) {
		String executionStatus = dynInstance.executeTestStep("Verify the Text Length " + objectReference,
				"VERIFYELEMENTTEXTLENGTH", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The expected result comes from the caller.
	 */
	public boolean verifyElementValueLength(String objectReference,
											String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the ValueLength " + objectReference,
				"VERIFYELEMENTVALUELENGTH", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The expected result comes from the caller.
	 */
	public boolean verifyElementWidth(String objectReference,
									  String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the Width of " + objectReference,
				"VERIFYELEMENTWIDTH", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	
	/**
	 * Sends the same VERIFYELEMENTHEIGHT action as verifyElementHeight.
	 */
	public boolean verifyHeight(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the Height of " + objectReference,
				"VERIFYELEMENTHEIGHT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The reference is embedded in the description.
	 */
	public boolean verifyImageLoaded( String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Verify if " + objectReference + " Image is Loaded",
				"VERIFYIMAGELOADED", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The expected result comes from the caller with object reference "Custom".
	 */
	public boolean verifyImageSrc( String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the ImageSrc on the page", "VERIFYIMAGESRC", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * Same layout as verifyImageSrc.
	 */
	public boolean verifyImageSrcExist( String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the ImageSrcExist on the page", "VERIFYIMAGESRCEXIST",
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * Sends the VERIFYIMAGESRC action with the caller's reference instead of "Custom".
	 */
	public boolean verifyImageSrcObj(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the Image Src OBJ", "VERIFYIMAGESRC", objectReference, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Sends the VERIFYIMGATTRIBUTE action.
	 */
	public boolean verifyImgAlt( String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the IMGALT on the page", "VERIFYIMGATTRIBUTE", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The expected result comes from the caller.
	 */
	public boolean verifyLayoutAbove(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements are above to " + objectReference ,
				"VERIFYLAYOUTABOVE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The test data comes from the field; the three-argument overload takes it from the caller.
	 */
	public boolean verifyLayoutAlignedHorizontally(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep(
				"Verify the expected elements are horizontally aligned to " + objectReference, "VERIFYLAYOUTALIGNEDHORIZONTALLY",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The test data comes from the field.
	 */
	public boolean verifyLayoutAlignedVertically(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements are veritcally aligned to " + objectReference, "VERIFYLAYOUTALIGNEDVERTICALLY",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The test data comes from the caller.
	 */
	public boolean verifyLayoutAlignedVertically(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the objects are vertically aligned to " + objectReference, "VERIFYLAYOUTALIGNEDVERTICALLY",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The test data comes from the field.
	 */
	public boolean verifyLayoutBelow(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements are below to " + objectReference, "VERIFYLAYOUTBELOW",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * Sends the action name in mixed case.
	 */
	public boolean verifyLayoutCentered(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements are aligned centered to " + objectReference,
				"VerifyLayoutCentered", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The reference, test data and expected result come from the caller.
	 */
	public boolean verifyLayoutGrid(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the elements are aligned to the Grid Row and Column count",
				"VERIFYLAYOUTGRID", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The expected result comes from the caller.
	 */
	public boolean verifyLayoutInside(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements are inside " + objectReference, "VERIFYLAYOUTINSIDE",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The test data comes from the field.
	 */
	public boolean verifyLayoutLeft(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements are Left to " + objectReference, "VERIFYLAYOUTLEFT", objectReference,
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The reference, test data and expected result come from the caller.
	 */
	public boolean verifyLayoutObjectPair(String objectReference, String testData,
											String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the given pair pattern is matching across the page",
				"VERIFYLAYOUTOBJECTPAIR", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The expected result comes from the caller.
	 */
	public boolean verifyLayoutOverlap(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements overlapping on " + objectReference, "VERIFYLAYOUTOVERLAP",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The test data comes from the field.
	 */
	public boolean verifyLayoutRight(String objectReference, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements are Right to " + objectReference, "VERIFYLAYOUTRIGHT",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data comes from the field; the two-argument overload takes it from the caller.
	 */
	public boolean verifyLinkExist( String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the Link Exist on the page", "VERIFYLINKEXIST", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The expected result comes from the caller.
	 */
	public boolean verifyLinkTextByIndex( String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the LinkText ByIndex on the page", "VERIFYLINKTEXTBYINDEX", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The reference, test data and expected result come from the caller.
	 */
	public boolean verifyNumericValues(String objectReference, String testData, String expResult) {
		String executionStatus = dynInstance.executeTestStep("Verify the Numeric Values", "VERIFYNUMERICVALUES",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	/**
	 * The reference comes from the caller; everything else comes from the fields.
	 */
	public boolean verifyPageBrokenLinks(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Verify the broken links", "VERIFYPAGEBROKENLINKS",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}


// Step methods that run a test step through the dynamic instance and return the assertion result.

	//Instance Variable


	//Verify the broken links by URL
	public boolean verifyPageBrokenLinksByURL(String objectReference) {
		// The reference comes from the caller and the rest from the fields.
		String executionStatus = dynInstance.executeTestStep("Verify the broken links by URL", "VERIFYPAGEBROKENLINKSBYURL", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the broken images by URL
	public boolean verifyPageBrokenImagesByURL(String objectReference) {
		// The reference comes from the caller and the rest from the fields.
		String executionStatus = dynInstance.executeTestStep("Verify the broken images by URL", "VERIFYPAGEBROKENIMAGESBYURL", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the PartialLinkText AtIndexExist on the page
	public boolean verifyPartialLinkTextAtIndexExist(String expResult) {
		// The expected result comes from the caller, with object reference "Custom".
		String executionStatus = dynInstance.executeTestStep("Verify the PartialLinkText AtIndexExist on the page", "VERIFYPARTIALLINKTEXTATINDEXEXIST", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the Partial Link Text Exist on the page
	public boolean verifyPartialLinkTextExist(String expResult) {
		// The expected result comes from the caller, with object reference "Custom".
		String executionStatus = dynInstance.executeTestStep("Verify the Partial Link Text Exist on the page", "VERIFYPARTIALLINKTEXTEXIST", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify partial text
	public boolean verifyPartTextPresent(String objectReference, String expResult) {
		// The reference is embedded in the description.
		String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " contains the partial text", "VERIFYPARTTEXTPRESENT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the attribute value of testData of input as expected
	public boolean verifyRegexPatternAttributeValue(String objectReference, String testData, String expResult) {
		// testData names the attribute embedded in the description.
		String executionStatus = dynInstance.executeTestStep("Verify the attribute value of " + testData + " of " + objectReference + " is matching with expected RegEx patter",
				"VERIFYREGEXPATTERNATTRIBUTEVALUE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the CSS value of input
	public boolean verifyRegexPatternCSSValue(String objectReference, String testData, String expResult) {
		// testData names the CSS property embedded in the description.
		String executionStatus = dynInstance.executeTestStep("Verify the CSS value of " + testData + " of " + objectReference + " is matching with expected Regex pattern",
				"VERIFYREGEXPATTERNCSSVALUE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the Text of object is matching the regex pattern
	public boolean verifyRegexPatternText(String objectReference, String expResult) {
		// The reference is embedded in the description.
		String executionStatus = dynInstance.executeTestStep("Verify the Text of " + objectReference + " is matching the expected Regex pattern", "VERIFYREGEXPATTERNTEXT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the variable value is matching to expected regex pattern
	public boolean verifyRegexVariableValue(String testData, String expResult) {
		// Sends "Service" as the object reference, while verifyVariableValue sends "Custom".
		String executionStatus = dynInstance.executeTestStep("Verify the variable value is matching to expected regex pattern", "VERIFYREGEXVARIABLEVALUE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the expected result using relational operator
	public boolean verifyRelativeValues(String testData, String expResult) {
		// The test data and expected result come from the caller.
		String executionStatus = dynInstance.executeTestStep("Verify the expected result using relational operator", "VERIFYRELATIVEVALUES", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the Text of input
	public boolean verifyText(String objectReference, String expResult) {
		// The test data comes from the field.
		String executionStatus = dynInstance.executeTestStep("Verify the Text of " + objectReference + " is as expected", "VERIFYTEXT", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the Text Exist on the page
	public boolean verifyTextExist(String expResult) {
		// The expected result comes from the caller, with object reference "Custom".
		String executionStatus = dynInstance.executeTestStep("Verify the Text Exist on the page", "VERIFYTEXTEXIST", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the Text of object as expected by ignoring the case
	public boolean verifyTextIgnoreCase(String objectReference, String expResult) {
		// The test data comes from the field.
		String executionStatus = dynInstance.executeTestStep("Verify the Text of " + objectReference + " is as expected by Ignoring the case", "VERIFYTEXTIGNORECASE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the object is Empty
	public boolean verifyTextIsEmpty(String objectReference) {
		// The reference is embedded in the description.
		String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " is empty and has no text", "VERIFYTEXTISEMPTY", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the object is not empty
	public boolean verifyTextIsNotEmpty(String objectReference) {
		// The reference is embedded in the description.
		String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " is not emtpy", "VERIFYTEXTISNOTEMPTY", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the Text of object not as expected
	public boolean verifyTextNotAsExpected(String objectReference, String expResult) {
		// The expected result comes from the caller.
		String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " is not macthing expected result", "VERIFYTEXTNOTASEXPECTED", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the Title of page
	public boolean verifyTitle(String expResult) {
		// The expected result comes from the caller.
		String executionStatus = dynInstance.executeTestStep("Verify the Title of the page", "VERIFYTITLE", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the URL of page
	public boolean verifyURL(String expResult) {
		// The expected result comes from the caller.
		String executionStatus = dynInstance.executeTestStep("Verify the URL of the page", "VERIFYURL", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the Value of input
	public boolean verifyValue(String objectReference, String expResult) {
		// The test data comes from the field.
		String executionStatus = dynInstance.executeTestStep("Verify the Value of " + objectReference, "VERIFYVALUE", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the Value of input using Javascript
	public boolean verifyValueJS(String objectReference, String expResult) {
		// The test data comes from the field.
		String executionStatus = dynInstance.executeTestStep("Verify the ValueJS", "VERIFYVALUEJS", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the variable is matching with expected result
	public boolean verifyVariableValue(String testData, String expResult) {
		// The test data is embedded in the description; "count" gives "Verify count is matching
		// with expected result".
		String executionStatus = dynInstance.executeTestStep("Verify " + testData + " is matching with expected result", "VERIFYVARIABLEVALUE", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow
				, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the width of object
	public boolean verifyWidth(String objectReference, String expResult) {
		// Sends the VERIFYWIDTH action, unlike verifyElementWidth.
		String executionStatus = dynInstance.executeTestStep("Verify the " + objectReference + " Width", "VERIFYWIDTH", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Wait
	public boolean wait(String testData) {
		// The test data is sent with object reference "Custom".
		String executionStatus = dynInstance.executeTestStep("Wait", "WAIT", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Wait till CSS value displayed
	public boolean waitTillCSSDisplayed(String objectReference, String testData) {
		// "block" and "box" give the description "Wait till block is displayed in box".
		String executionStatus = dynInstance.executeTestStep("Wait till " + testData + " is displayed in " + objectReference, "WAITTILLCSSVALUEDISPLAY", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Wait until the object status changes as expected
	public boolean waitUntil(String objectReference, String testData, String expResult) {
		// The reference, test data and expected result come from the caller.
		String executionStatus = dynInstance.executeTestStep("Wait until " + objectReference + " status is changed as expected", "WAITUNTIL", objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Wait until the attribute value of testData matches the expResult
	public boolean waitUntilAttributeValue(String objectReference, String testData, String expResult) {
		// testData names the attribute embedded in the description.
		String executionStatus = dynInstance.executeTestStep("Wait for " + testData + " of " + objectReference + " matches the expected result", "WAITUNTILATTRIBUTEVALUE", objectReference, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Wait until the element is displayed
	public boolean waitUntilElementDisplay(String objectReference, String testData) {
		// The reference and test data come from the caller.
		String executionStatus = dynInstance.executeTestStep("WaitUntilElementDisplay", "WAITUNTILELEMENTDISPLAY", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Wait until the element is not displayed
	public boolean waitUntilElementNotDisplay(String objectReference, String testData) {
		// The reference and test data come from the caller.
		String executionStatus = dynInstance.executeTestStep("WaitUntilElementNotDisplay", "WAITUNTILELEMENTNOTDISPLAY", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Quits Selenium Webdriver
	public boolean webDriverQuit() {
		// Sends the same QUIT action as quit(), under a different description.
		String executionStatus = dynInstance.executeTestStep("WebDriverQuit", "QUIT", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify if provided XML is schema compliant
	public boolean xmlValidateSchema(String servSource, String svcConfig) {
		// svcConfig and servSource replace the fields. The test data and expected result come from
		// the fields.
		String executionStatus = dynInstance.executeTestStep("ValidateXmlSchema", "XMLVERIFYSCHEMACOMPLIANT", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Get the first node
	public boolean xmlGetFirstNode(String expResult, String servSource, String svcConfig) {
		// expResult, svcConfig and servSource come from the caller.
		String executionStatus = dynInstance.executeTestStep("GetFirstNode", "XMLGETFIRSTNODE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Get the last node
	public boolean xmlGetLastNode(String expResult, String servSource, String svcConfig) {
		// Same layout as xmlGetFirstNode.
		String executionStatus = dynInstance.executeTestStep("GetLastNode", "XMLGETLASTNODE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Get child  node count
	public boolean xmlGetNodeChildCount(String expResult, String servSource, String svcConfig) {
		// Same layout as xmlGetFirstNode.
		String executionStatus = dynInstance.executeTestStep("GetNodeChildCount", "XMLGETNODECHILDCOUNT", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Get multiple nodes for x-path expression provided
	public boolean xmlGetNodes(String expResult, String servSource, String svcConfig) {
		// Same layout as xmlGetFirstNode.
		String executionStatus = dynInstance.executeTestStep("GetNodes", "XMLGETNODES", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Get values of multiple nodes for x-path expression provided
	public boolean xmlGetNodesValue(String expResult, String servSource, String svcConfig) {
		// Same layout as xmlGetFirstNode.
		String executionStatus = dynInstance.executeTestStep("GetNodesValue", "XMLGETNODESVALUE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Get value of node for x-path expression provided
	public boolean xmlGetNodeValue(String testData, String servSource, String svcConfig) {
		// The test data comes from the caller here, and the expected result from the field.
		String executionStatus = dynInstance.executeTestStep("GetNodeValue", "XMLGETNODEVALUE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Get values of multiple nodes for x-path expression provided
	public boolean xmlGetNodeValues(String expResult, String servSource, String svcConfig) {
		// Same layout as xmlGetFirstNode.
		String executionStatus = dynInstance.executeTestStep("GetNodeValues", "XMLGETNODEVALUES", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Replace the nodes attribute values with expected value using x path and value specified
	public boolean xmlReplaceNodeAttributeValues(String testData, String expResult, String servSource, String svcConfig) {
		// The test data, expected result, servSource and svcConfig all come from the caller.
		String executionStatus = dynInstance.executeTestStep("ReplaceNodeAttributeValues", "XMLREPLACENODEATTRIBUTEVALUES", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Replace the nodes values with expected value using x path and value specified
	public boolean xmlReplaceNodeValues(String testData, String expResult, String servSource, String svcConfig) {
		// Same layout as xmlReplaceNodeAttributeValues.
		String executionStatus = dynInstance.executeTestStep("ReplaceNodeValues", "XMLREPLACENODEVALUES", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify if the node has nested parent or child nodes
	public boolean xmlVerifyHasChildNodes(String expResult, String servSource, String svcConfig) {
		// Same layout as xmlGetFirstNode.
		String executionStatus = dynInstance.executeTestStep("VerifyHasChildNodes", "XMLVERIFYHASCHILDNODES", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Is valid well formed XML
	public boolean xmlVerifyIsWellFormated(String expResult, String servSource) {
		// The svcConfig field is sent, since this overload takes none.
		String executionStatus = dynInstance.executeTestStep("VerifyIsWellFormated", "XMLVERIFYISWELLFORMATED", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the node has a specified attribute
	public boolean xmlVerifyNodeAttributeExist(String expResult, String servSource, String svcConfig) {
		// Same layout as xmlGetFirstNode.
		String executionStatus = dynInstance.executeTestStep("VerifyNodeAttributeExist", "XMLVERIFYNODEATTRIBUTEEXIST", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify if the x path expression provided is equal to the expected value
	public boolean xmlVerifyNodeAttributeValue(String testData, String expResult, String servSource, String svcConfig) {
		// The test data and expected result both come from the caller.
		String executionStatus = dynInstance.executeTestStep("VerifyNodeAttributeValue", "XMLVERIFYNODEATTRIBUTEVALUE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the node attribute value is empty
	public boolean xmlVerifyNodeAttributeValueIsEmpty(String testData, String expResult, String servSource, String svcConfig) {
		// Same layout as xmlVerifyNodeAttributeValue.
		String executionStatus = dynInstance.executeTestStep("VerifyNodeAttributeValueIsEmpty", "XMLVERIFYNODEATTRIBUTEVALUEISEMPTY", "Service", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify node count for x path provided
	public boolean xmlVerifyNodeCount(String expResult, String servSource, String svcConfig) {
		// Same layout as xmlGetFirstNode.
		String executionStatus = dynInstance.executeTestStep("VerifyNodeCount", "XMLVERIFYNODECOUNT", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the node exists
	public boolean xmlVerifyNodeExist(String expResult, String servSource, String svcConfig) {
		// Same layout as xmlGetFirstNode.
		String executionStatus = dynInstance.executeTestStep("VerifyNodeExist", "XMLVERIFYNODEEXIST", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify if the list of nodes exists or not as expected
	public boolean xmlVerifyNodesExist(String expResult, String servSource, String svcConfig) {
		// Same layout as xmlGetFirstNode.
		String executionStatus = dynInstance.executeTestStep("VerifyNodesExist", "XMLVERIFYNODESEXIST", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the sibling node count for the first node from x path provided
	public boolean xmlVerifyNodeSiblingCount(String expResult, String servSource, String svcConfig) {
		// Same layout as xmlGetFirstNode.
		String executionStatus = dynInstance.executeTestStep("VerifyNodeSiblingCount", "XMLVERIFYNODESIBLINGCOUNT", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the value of s multiple nodes for x-path expression provided
	public boolean xmlVerifyNodesValue(String expResult, String servSource, String svcConfig) {
		// Same layout as xmlGetFirstNode.
		String executionStatus = dynInstance.executeTestStep("VerifyNodesValue", "XMLVERIFYNODESVALUE", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the node text is empty
	public boolean xmlVerifyNodeValueIsEmpty(String expResult, String servSource, String svcConfig) {
		// Same layout as xmlGetFirstNode.
		String executionStatus = dynInstance.executeTestStep("VerifyNodeValueIsEmpty", "XMLVERIFYNODEVALUEISEMPTY", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the parent node name for the first node from x path expression provided
	public boolean xmlVerifyParentNodeName(String expResult, String servSource, String svcConfig) {
		// Same layout as xmlGetFirstNode.
		String executionStatus = dynInstance.executeTestStep("VerifyParentNodeName", "XMLVERIFYPARENTNODENAME", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Deprecated zip/unzip step
	@Deprecated
	public boolean zipUnzip(String testData) {
		// The action name is sent in mixed case, with object reference "Service".
		String executionStatus = dynInstance.executeTestStep("Verify the file is zipped", "ZipUnzip", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Click multiple times on the object
	public boolean clickMultipleTimes(String objectReference, String testData) {
		// The test data is the count shown in the description; "btn" and "3" give "Click on btn 3
		// times".
		String executionStatus = dynInstance.executeTestStep("Click on " + objectReference + " " + testData + " times", "CLICKMULTIPLETIMES", objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Close all windows except the current one or the one given in testData
	public boolean closeUnusedWindows(String testData) {
		// The test data is embedded in the description and sent as the test data.
		String executionStatus = dynInstance.executeTestStep("Close all window except current or " + testData, "CLOSEUNUSEDWINDOWS", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);

	}

	//Delete cookies for the site
	public boolean cookiesDelete(String testData) {
		// The test data is sent with object reference "Custom".
		String executionStatus = dynInstance.executeTestStep("Delete cookies", "COOKIESDELETE", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Quit Currently running instance of browser
	public boolean quit(String testData) {
		// The same QUIT action as quit(), but with the caller's test data.
		String executionStatus = dynInstance.executeTestStep("Quit the browser", "QUIT", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Select any 1 random value from the list
	public boolean selectRandom(String objectReference, String expResult) {
		// The expected result comes from the caller.
		String executionStatus = dynInstance.executeTestStep("Select the random value from the list " + objectReference, "SELECTRANDOM", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow
				, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the expected elements are horizontally aligned to the object inputted
	public boolean verifyLayoutAlignedHorizontally(String objectReference, String testData, String expResult) {
		// The test data comes from the caller.
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements are horizontally aligned to " + objectReference, "VERIFYLAYOUTALIGNEDHORIZONTALLY", objectReference, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the expected elements are below to the object inputted
	public boolean verifyLayoutBelow(String objectReference, String testData, String expResult) {
		// The test data comes from the caller.
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements are below to " + objectReference, "VERIFYLAYOUTBELOW", objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	//Verify the expected elements are aligned centered to the object inputted
	public boolean verifyLayoutCentered(String objectReference, String testData, String expResult) {
		// Sends the upper-case action, unlike the two-argument overload.
		String executionStatus = dynInstance.executeTestStep("Verify the expected elements are aligned centered to " + objectReference, "VERIFYLAYOUTCENTERED", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}




	/**
	 * Using inorder to stop/Continue execution
	 */

	/**
	 * Using In order to pass svcConfig
	 */


	public boolean verifyLayoutLeft(String objectReference, String testData, String expResult) {
		// The test data comes from the caller.
		String executionStatus = dynInstance.executeTestStep(
				"Verify the expected elements are Left to " + objectReference, "VERIFYLAYOUTLEFT",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean verifyLayoutRight(String objectReference, String testData, String expResult) {
		// The test data comes from the caller.
		String executionStatus = dynInstance.executeTestStep(
				"Verify the expected elements are Right to " + objectReference, "VERIFYLAYOUTRIGHT",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean verifyLinkExist(String testData, String expResult) {
		// The test data comes from the caller here.
		String executionStatus = dynInstance.executeTestStep("Verify the Link Exist on the page",
				"VERIFYLINKEXIST", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean captureScreen(String testData) {
		// Sends the objectReference field, which is empty after any step unless or(null) has set
		// it to "Custom" since then.
		String executionStatus = dynInstance.executeTestStep("Capture the screen",
				"SCREENCAPTURE", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean captureFullPageScreen(String testData) {
		// Same layout as captureScreen.
		String executionStatus = dynInstance.executeTestStep("Capture the full page screen",
				"FULLPAGESCREENCAPTURE", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This action is used to clear the data from input field
	 *
	 * @param objectReference To identify the Web element
	 * @return boolean Result of the step assertion
	 */
	public boolean clearField(String objectReference) {
		// The reference is embedded in the description.
		String executionStatus = dynInstance.executeTestStep("Clear the field " + objectReference, "CLEARFIELD",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This action is used to click/Submit on the web element
	 *
	 * @param objectReference To identify the Web element
	 * @return boolean Result of the step assertion
	 */
	public boolean click(String objectReference) {
		// The reference is embedded in the description and sent as the object reference.
		String executionStatus = dynInstance.executeTestStep("Click on " + objectReference, "CLICK",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data is embedded in the description and sent. servSource replaces the field.
	 */
	public boolean DBSelectQuery(String testData, String servSource) {
		String executionStatus = dynInstance.executeTestStep("Select query for " + testData,
				"DBSELECTQUERY", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as DBSelectQuery with the DBCREATEQUERY action.
	 */
	public boolean DBCreateQuery(String testData, String servSource) {
		String executionStatus = dynInstance.executeTestStep("Select query for " + testData,
				"DBCREATEQUERY", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as DBSelectQuery with the DBINSERTQUERY action.
	 */
	public boolean DBInsertQuery(String testData, String servSource) {
		String executionStatus = dynInstance.executeTestStep("Select query for " + testData,
				"DBINSERTQUERY", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as DBSelectQuery with the DBUPDATEQUERY action.
	 */
	public boolean DBUpdateQuery(String testData, String servSource) {
		String executionStatus = dynInstance.executeTestStep("Select query for " + testData,
				"DBUPDATEQUERY", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Same layout as DBSelectQuery with the DBDELETEQUERY action.
	 */
	public boolean DBDeleteQuery(String testData, String servSource) {
		String executionStatus = dynInstance.executeTestStep("Select query for " + testData,
				"DBDELETEQUERY", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This action is used to perform click at the element
	 *
	 * @param objectReference To identify the Web element
	 * @return boolean Result of the step assertion
	 */
	public boolean clickAt(String objectReference) {
		// The reference is embedded in the description.
		String executionStatus = dynInstance.executeTestStep("Click At " + objectReference, "CLICKAT",
				objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This action is used to perform click on the sub element given by the test data
	 * under the referenced element.
	 *
	 * @param objectReference To identify the Web element
	 */
	public boolean clickExactSubElement(String objectReference, String testData) {
		// "Save" and "menu" give the description "Click on Save under menu".
		String executionStatus = dynInstance.executeTestStep("Click on " + testData + " under " + objectReference,
				"CLICKEXACTSUBELEMENT",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data is sent with object reference "Custom".
	 */
	public boolean clickImageLinkByAltText(String testData) {
		String executionStatus = dynInstance.executeTestStep("Click on the Image Link whose alt text is " + testData,
				"CLICKIMAGELINKBYALTTEXT", "Custom", testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Sends the CLICKIMAGEBYATTRIBUTE action with the objectReference field.
	 */
	public boolean clickImageSrc(String testData) {
		String executionStatus = dynInstance.executeTestStep("Click ImageSrc " + testData,
				"CLICKIMAGEBYATTRIBUTE", objectReference, testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The reference is embedded in the description.
	 */
	public boolean clickJS(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Click on the " + objectReference + " using javascript",
				"CLICKJS",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This action is used to click/Submit the link on the web page
	 */
	public boolean clickLink(String testData) {
		// The test data is sent with object reference "Custom".
		String executionStatus = dynInstance.executeTestStep("Click Link on " + testData + " present on the page",
				"CLICKONLINK", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The count comes from the testData field.
	 */
	public boolean clickMultipleTimes(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Click on " + objectReference + " " + testData + " times",
				"CLICKMULTIPLETIMES",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The reference and test data are both embedded in the description.
	 */
	public boolean clickNClickLink(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep(
				"Click on " + objectReference + " then Click Link " + testData, "CLICKNCLICKLINK", objectReference,
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The reference and test data are both embedded in the description.
	 */
	public boolean clickNClickPartialLink(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Click on " + objectReference + " then Click Partial Link "
				+ testData, "CLICKNCLICKPARTIALLINK", objectReference, testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The reference and test data are both embedded in the description.
	 */
	public boolean clickOnIndexSubElement(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep(
				"Click On " + objectReference + " and then " + testData + " Index Sub Element",
				"CLICKONINDEXSUBELEMENT", objectReference, testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Sends the same CLICKEXACTSUBELEMENT action as clickExactSubElement.
	 */
	public boolean clickOnSubElement(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Click on " + testData + " under " + objectReference,
				"CLICKEXACTSUBELEMENT",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data is sent with object reference "Custom".
	 */
	public boolean clickPartialLink(String testData) {
		String executionStatus = dynInstance.executeTestStep(
				"Click link which contains partial text like " + testData + " on the page",
				"CLICKONPARTIALLINK", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The reference is embedded in the description.
	 */
	public boolean clickRandom(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Click on random element matching " + objectReference,
				"CLICKRANDOM",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Every value except the description and action comes from the fields.
	 */
	public boolean closeChildWindow() {
		String executionStatus = dynInstance.executeTestStep("Close the current child window", "CLOSECHILDWINDOW",
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data comes from the field and is embedded in the description.
	 */
	public boolean closeUnusedWindows() {
		String executionStatus = dynInstance.executeTestStep("Close all window except current or " + testData,
				"CloseUnusedWindows", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Every value except the description and action comes from the fields.
	 */
	public boolean closeWindow() {
		String executionStatus = dynInstance.executeTestStep("Close the window",
				"CLOSEWINDOW", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Every value except the description and action comes from the fields.
	 */
	public boolean confirmAlert() {
		String executionStatus = dynInstance.executeTestStep("ConfirmAlert",
				"CONFIRMALERT", "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data comes from the field; cookiesDelete(String) takes it from the caller.
	 */
	public boolean cookiesDelete() {
		String executionStatus = dynInstance.executeTestStep("Delete cookies",
				"COOKIESDELETE", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Every value except the description and action comes from the fields.
	 */
	public boolean dismissAlert() {
		String executionStatus = dynInstance.executeTestStep("Dismiss the alert",
				"DISMISSALERT", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data is embedded in the description.
	 */
	public boolean divScrollBar(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Scroll the content " + testData, "DIVSCROLLBAR",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This action is used to perform Double click on the element
	 *
	 * @param objectReference To identify the Web element
	 * @return boolean Result of the step assertion
	 */
	public boolean doubleClick(String objectReference) {
		// The reference is embedded in the description.
		String executionStatus = dynInstance.executeTestStep("Double Click on " + objectReference,
				"DOUBLECLICK",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * "a" and "b" give the description "Drag a and drops at b".
	 */
	public boolean dragAndDrop(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Drag " + objectReference + " and drops at " + testData,
				"DRAGANDDROP",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * <p>
	 * This action is used to enter the data into a field
	 * </p>
	 *
	 * @param objectReference To identify the web element
	 * @param testData        The input, processed by the data handler first
	 * @return boolean Return true/false
	 */
	public boolean enter(String objectReference, String testData) {
		// Runs the test data through DataHandler.process for the suite first, so the description
		// and the executor both see the processed value.
		testData = DataHandler.process(dynInstance.getSuiteName(), testData);
		String executionStatus = dynInstance.executeTestStep("Enter " + testData + " into " + objectReference,
				"ENTER",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Stores the action that exec uses. It returns this so that calls can chain into exec.
	 */
	public CucumberActionMap action(String actionName) {
		if (CATSStringUtils.isEmpty(actionName)) {
			this.actionName = "";
		} else {
			this.actionName = actionName;
		}
		return this;
	}

	/**
	 * Stores the description that exec uses. It is cleared by catsAssertion like the other step
	 * fields.
	 */
	public CucumberActionMap desc(String description) {
		desc = description;

		return this;
	}

	/**
	 * Null is tested first; the short-circuit means the cast below is not reached for null.
	 */
	public CucumberActionMap or(Object or) {
		// A non-null argument that is not a String throws ClassCastException at this cast.
		if (null == or || CATSStringUtils.isEmpty((String) or)) {
			// A null or empty reference writes "Custom" to objectReference and to the field or,
			// so exec sends "Custom" rather than any previous reference.
			objectReference = "Custom";
			this.or = objectReference;
		} else {
			// This branch stores the given reference in the field that exec passes.
			this.or = or;
		}
		return this;
	}

	/**
	 * The value lasts until the next step completes, when catsAssertion empties it.
	 */
	public CucumberActionMap testData(String td) {
		this.testData = td;
		return this;
	}

	/**
	 * The value lasts until the next step completes, when catsAssertion empties it.
	 */
	public CucumberActionMap expectedResult(String er) {
		expResult = er;
		return this;
	}

	/**
	 * Unlike testData and expectedResult, this value survives catsAssertion and applies to later
	 * steps too.
	 */
	public CucumberActionMap serviceSource(String ss) {
		servSource = ss;
		return this;
	}

	/**
	 * This value also survives catsAssertion and applies to later steps.
	 */
	public CucumberActionMap serviceConfig(String sc) {
		svcConfig = sc;
		return this;
	}

	/**
	 * Runs with the action set by action(...).
	 */
	public boolean exec() {
		return exec("");
	}

	public boolean exec(String actionName) {
		if (CATSStringUtils.isEmpty(actionName)) {
			/*
			 * a non-empty incoming action name overrides the builder's one,
			 * otherwise pick the one set beforehand with .action(xyz)
			 */
			actionName = this.actionName;
		}

		// The builder's own description wins. Only an empty one is replaced by
		// ActionDescriptions.get for the chosen action.
		String d = desc;

		if (CATSStringUtils.isEmpty(desc)) {
			d = ActionDescriptions.get(actionName);
		}
		// Sends the or field, not objectReference, as the object reference.
		String executionStatus = dynInstance.executeTestStep(d, actionName, or, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * <p>
	 * This action is used to append the data into a field
	 * </p>
	 *
	 * @param objectReference To identify the web element
	 * @param testData        The input to append
	 * @return boolean Return true/false
	 */
	public boolean enterAppend(String objectReference, String testData) {
		// "x" and "field" give the description "Append the x to field".
		String executionStatus = dynInstance.executeTestStep("Append the " + testData + " to " + objectReference,
				"ENTERAPPEND",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean enterDataJS(String objectReference, String testData) {
		// The reference and test data are both embedded in the description.
		String executionStatus = dynInstance.executeTestStep(
				"Enter the " + testData + " into " + objectReference + " using javascript", "ENTERDATAJS",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean arrayVerifySize(String expResult, String servSource) {

		// The test data comes from the field; expResult and servSource come from the caller.
		String executionStatus = dynInstance.executeTestStep("Verify the size of an array", "ARRAYVERIFYSIZE",
				"Service", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean arrayVerifyValueByIndex(String expResult, String servSource) {

		// Same layout as arrayVerifySize.
		String executionStatus = dynInstance.executeTestStep("Verify the value at the given index",
				"ARRAYVERIFYVALUEBYINDEX", "Service", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean arrayVerifyValueDataTypeByIndex(String expResult, String servSource) {

		// The description embeds the testData field.
		String executionStatus = dynInstance.executeTestStep(
				"Verify the data type of the value at " + testData + " is as expected",
				"ARRAYVERIFYVALUEDATATYPEBYINDEX", "Service", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean arrayVerifyValuesExist(String expResult, String servSource) {

		// Same layout as arrayVerifySize.
		String executionStatus = dynInstance.executeTestStep("Verify the value(s) are exist in the array",
				"ARRAYVERIFYVALUESEXIST", "Service", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * expResult and svcConfig come from the caller.
	 */
	public boolean getFile(String expResult, String svcConfig) {
		String executionStatus = dynInstance.executeTestStep("GetFile", "GETFILE", "Service",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		// Cleared before catsAssertion, so data from the overload below does not reach a later
		// step.
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	/**
	 * Sets the data, then delegates with an empty service config.
	 */
	public boolean getFile(String expResult, ServiceDataVO data) {
		dynInstance.serviceData = data;
		return getFile(expResult, "");
	}

	/**
	 * orRef is the object reference. The exit flag, service config, control flow and service
	 * source are sent as empty strings whatever the fields hold.
	 */
	public boolean getAttributeValue(String testData, String expResult, String orRef) {
		String executionStatus = dynInstance.executeTestStep("Store a value of the attribute into a variable",
				"GETATTRIBUTEVALUE", orRef, testData, expResult, "", "", "", "");
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data comes from the caller with object reference "Service".
	 */
	public boolean getPageSource(String testData) {
		String executionStatus = dynInstance.executeTestStep("GetPageSource", "GETPAGESOURCE", "Service",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data and expected result come from the caller.
	 */
	public boolean getRandomMailId(String testData, String expResult) {

		String executionStatus = dynInstance.executeTestStep("Get the random mail id", "GETRANDOMMAILID",
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * This action is used to perform hover on the element
	 */
	public boolean hover(String objectReference) {
		// The reference is embedded in the description.
		String executionStatus = dynInstance.executeTestStep("Hover on " + objectReference, "HOVER",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The reference is embedded in the description.
	 */
	public boolean hoverJS(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Mouse hover on the " + objectReference, "HOVERJS",
				objectReference, testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean hoverNClickSubItem(String objectReference, String testData) {
		// The reference and test data are both embedded in the description.
		String executionStatus = dynInstance.executeTestStep(
				"Hover on " + objectReference + " then Click on Sub-Item " + testData, "HOVERNCLICKSUBITEM",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data is embedded in the description.
	 */
	public boolean imageComparison(String testData) {
		String executionStatus = dynInstance.executeTestStep("Compare image with " + testData, "IMAGECOMPARISON",
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data is embedded in the description.
	 */
	public boolean implicitWait(String testData) {
		String executionStatus = dynInstance.executeTestStep("Wait implicitly for " + testData, "IMPLICITWAIT",
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioCheckFileExists(String testData) {

		// The test data is embedded in the description.
		String executionStatus = dynInstance.executeTestStep("Check the file exist at " + testData,
				"IOCHECKFILEEXISTS", "Service", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioCheckFolderExists(String testData) {

		// The test data is embedded in the description.
		String executionStatus = dynInstance.executeTestStep("Check the folder exist at " + testData,
				"IOCHECKFOLDEREXISTS", "Service", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean ioFindAndReplace(String testData, String expResult, String servSource) {

		// The caller's servSource replaces the field.
		String executionStatus = dynInstance.executeTestStep("Find " + testData + " and replace with expected",
				"IOFINDANDREPLACE", "Service", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean appActivate(String testData) {
		// The test data is embedded in the description.
		String executionStatus = dynInstance.executeTestStep(
				"Activate the app whose package/bundle id maching with " + testData,
				"APPACTIVATE", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * The reference comes from the caller; the test data comes from the field.
	 */
	public boolean appClear(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Clear the value from the field", "APPCLEAR",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The reference comes from the caller; the test data comes from the field.
	 */
	public boolean appClick(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Click on the element", "APPCLICK",
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Every value except the description and action comes from the fields.
	 */
	public boolean appClose() {
		String executionStatus = dynInstance.executeTestStep("Close the app", "APPCLOSE",
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data comes from the field.
	 */
	public boolean appDoubleTapOnElement(String objectReference) {
		String executionStatus = dynInstance.executeTestStep("Double tap on the element center point",
				"APPDOUBLETAPONELEMENT", objectReference, testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data gives the tap point and is embedded in the description.
	 */
	public boolean appDoubleTapOnElement(String objectReference, String testData) {
		String executionStatus = dynInstance.executeTestStep("Double tap on the element at " + testData,
				"APPDOUBLETAPONELEMENT", objectReference, testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Every value except the description and action comes from the fields.
	 */
	public boolean appDoubleTapOnScreen() {
		String executionStatus = dynInstance.executeTestStep("Double tap on the center of the screen",
				"APPDOUBLETAPONSCREEN", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The test data is embedded in the description.
	 */
	public boolean appDoubleTapOnScreen(String testData) {
		String executionStatus = dynInstance.executeTestStep("Double tap on the screen at " + testData,
				"APPDOUBLETAPONSCREEN", "Custom", testData, expResult, exitFlag,
				svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

/**
 * Defines cucumber actions
 */


	public boolean appInstall(String testData, String expResult) {

		// The local named objectReference holds the description, and objectTypeName is the object
		// reference "Custom".
		var objectReference = "Install the app mentioned in the configuration";
		var stepCommand = "APPINSTALL";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appLaunch() {

		// Same pattern: the local objectReference is the description.
		var objectReference = "Launch the app mentioned in the configuration";
		var stepCommand = "APPLAUNCH";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appLongPressOnElement(String objectReference) {

		// The caller's reference is the object reference.
		var stepCommand = "APPLONGPRESSONELEMENT";

		var executionStatus = dynInstance.executeTestStep("Perform longpress on the element", stepCommand,
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appLongPressOnElement(String objectReference, String testData) {

		// The test data is embedded in the description.
		var stepCommand = "APPLONGPRESSONELEMENT";

		var executionStatus = dynInstance.executeTestStep("Perform longpress on the element at " + testData,
				stepCommand, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appLongPressOnScreen() {

		// The local objectReference is the description and "Custom" is the object reference.
		var objectReference = "Perform longpress on the center of the screen";
		var stepCommand = "APPLONGPRESSONSCREEN";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appLongPressOnScreen(String testData) {

		// The test data is embedded in the description.
		var stepCommand = "APPLONGPRESSONSCREEN";

		var executionStatus = dynInstance.executeTestStep("Perform longpress on the screen at " + testData, stepCommand,
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appPressOnElement(String objectReference) {

		// The caller's reference is the object reference.
		var stepCommand = "APPPRESSONELEMENT";

		var executionStatus = dynInstance.executeTestStep("Perform press on the element", stepCommand, objectReference,
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appPressOnElement(String objectReference, String testData) {

		// The test data is embedded in the description.
		var stepCommand = "APPPRESSONELEMENT";

		var executionStatus = dynInstance.executeTestStep("Perform press on the element at " + testData, stepCommand,
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appPressOnScreen() {

		// The local objectReference is the description.
		var objectReference = "Perform press on the center of the screen";
		var stepCommand = "APPPRESSONSCREEN";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appPressOnScreen(String testData) {

		// The test data is embedded in the description.
		var stepCommand = "APPPRESSONSCREEN";

		var executionStatus = dynInstance.executeTestStep("Perform press on the screen at " + testData, stepCommand,
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appQuit() {

		// The local objectReference is the description.
		var objectReference = "Quit the session";
		var stepCommand = "APPQUIT";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appRemove() {

		// The local objectReference is the description.
		var objectReference = "Remove the app mentioned in the configuration";
		var stepCommand = "APPREMOVE";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appReset() {

		// The local objectReference is the description.
		var objectReference = "Reset the app session";
		var stepCommand = "APPRESET";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSendKeys(String objectReference, String testData) {

		// The test data is embedded in the description.
		var stepCommand = "APPSENDKEYS";

		var executionStatus = dynInstance.executeTestStep("Enter data " + testData + " using send keys", stepCommand,
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSetAttributeVariable(String objectReference, String testData, String expResult) {

		// expResult and testData are embedded in the description.
		var stepCommand = "APPSETATTRIBUTEVARIABLE";

		var executionStatus = dynInstance.executeTestStep("Store the " + expResult + " value in " + testData,
				stepCommand, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSetVariable(String objectReference, String testData) {

		// The test data is embedded in the description.
		var stepCommand = "APPSETVARIABLE";

		var executionStatus = dynInstance.executeTestStep("Store the value in " + testData, stepCommand,
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSubmit(String objectReference) {

		// The caller's reference is the object reference.
		var stepCommand = "APPSUBMIT";

		var executionStatus = dynInstance.executeTestStep("Submit the form", stepCommand, objectReference, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSwipeDown() {

		// The local objectReference is the description.
		var objectReference = "Perform swipe down";
		var stepCommand = "APPSWIPEDOWN";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSwipeDown(String testData) {

		// The test data is shown as a percentage; "30" gives "Perform swipe down by 30
		// percentage".
		var stepCommand = "APPSWIPEDOWN";

		var executionStatus = dynInstance.executeTestStep("Perform swipe down by " + testData + " percentage",
				stepCommand, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSwipeLeft() {

		// The local objectReference is the description.
		var objectReference = "Perform swipe left";
		var stepCommand = "APPSWIPELEFT";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSwipeLeft(String testData) {

		// The test data is shown as a percentage.
		var stepCommand = "APPSWIPELEFT";

		var executionStatus = dynInstance.executeTestStep("Perform swipe left by " + testData + " percentage",
				stepCommand, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSwipeRight() {

		// The local objectReference is the description.
		var objectReference = "Perform swipe right";
		var stepCommand = "APPSWIPERIGHT";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSwipeRight(String testData) {

		// The test data is shown as a percentage.
		var stepCommand = "APPSWIPERIGHT";

		var executionStatus = dynInstance.executeTestStep("Perform swipe right by " + testData + " percentage",
				stepCommand, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSwipeUp() {

		// The local objectReference is the description.
		var objectReference = "Perform swipe up";
		var stepCommand = "APPSWIPEUP";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSwipeUp(String testData) {

		// The test data is shown as a percentage.
		var stepCommand = "APPSWIPEUP";

		var executionStatus = dynInstance.executeTestStep("Perform swipe up by " + testData + " percentage",
				stepCommand, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSwitchOrientation() {

		// The local objectReference is the description.
		var objectReference = "Rotate the screen";
		var stepCommand = "APPSWITCHORIENTATION";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appSwitchOrientation(String testData) {

		// The test data is embedded in the description.
		var stepCommand = "APPSWITCHORIENTATION";

		var executionStatus = dynInstance.executeTestStep("Rotate the screen to " + testData, stepCommand, "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appTapOnElement(String objectReference) {

		// The caller's reference is the object reference.
		var stepCommand = "APPTAPONELEMENT";

		var executionStatus = dynInstance.executeTestStep("Tap on the element center point", stepCommand,
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appTapOnElement(String objectReference, String testData) {

		// The test data is embedded in the description.
		var stepCommand = "APPTAPONELEMENT";

		var executionStatus = dynInstance.executeTestStep("Tap on the element at " + testData, stepCommand,
				objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appTapOnScreen() {

		// The local objectReference is the description.
		var objectReference = "Tap on the center of the screen";
		var stepCommand = "APPTAPONSCREEN";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appTapOnScreen(String testData) {

		// The test data is embedded in the description.
		var stepCommand = "APPTAPONSCREEN";

		var executionStatus = dynInstance.executeTestStep("Tap on the screen at " + testData, stepCommand, "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appTerminate() {

		// The local objectReference is the description.
		var objectReference = "Terminate the app";
		var stepCommand = "APPTERMINATE";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appVerifyappInstalled() {

		// The local objectReference is the description.
		var objectReference = "Verify app is installed";
		var stepCommand = "APPVERIFYAPPINSTALLED";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appVerifyAppState(String expResult) {

		// The expected result is embedded in the description.
		var stepCommand = "APPVERIFYAPPSTATE";

		var executionStatus = dynInstance.executeTestStep("Verify app state is " + expResult, stepCommand, "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appVerifyAttribute(String objectReference, String testData, String expResult) {

		// The test data is embedded in the description.
		var stepCommand = "APPVERIFYATTRIBUTE";

		var executionStatus = dynInstance.executeTestStep("Verify app " + testData + " value is as expected",
				stepCommand, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appVerifyDeviceLockStatus() {

		// The local objectReference is the description; the expected result comes from the field.
		var objectReference = "Verify app is not locked";
		var stepCommand = "APPVERIFYDEVICELOCKSTATUS";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appVerifyDeviceLockStatus(String expResult) {

		// The expected result is embedded in the description.
		var stepCommand = "APPVERIFYDEVICELOCKSTATUS";

		var executionStatus = dynInstance.executeTestStep("Verify app is locked status is " + expResult, stepCommand,
				"Custom", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appVerifyIsBrowser() {

		// The local objectReference is the description.
		var objectReference = "Verify app is a browser";
		var stepCommand = "APPVERIFYISBROWSER";
		var objectTypeName = "Custom";

		var executionStatus = dynInstance.executeTestStep(objectReference, stepCommand, objectTypeName, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appVerifyIsDisplayed(String objectReference) {

		// The expected result comes from the field.
		var stepCommand = "APPVERIFYISDISPLAYED";

		var executionStatus = dynInstance.executeTestStep("Verify element is displayed", stepCommand, objectReference,
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appVerifyIsDisplayed(String objectReference, String expResult) {

		// The expected result is embedded in the description.
		var stepCommand = "APPVERIFYISDISPLAYED";

		var executionStatus = dynInstance.executeTestStep("Verify element is display status is " + expResult,
				stepCommand, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appVerifyIsEnabled(String objectReference) {

		// The expected result comes from the field.
		var stepCommand = "APPVERIFYISENABLED";

		var executionStatus = dynInstance.executeTestStep("Verify element is enabled", stepCommand, objectReference,
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appVerifyIsEnabled(String objectReference, String expResult) {

		// Uses the same display-status wording as appVerifyIsDisplayed.
		var stepCommand = "APPVERIFYISENABLED";

		var executionStatus = dynInstance.executeTestStep("Verify element is display status is " + expResult,
				stepCommand, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appVerifyIsSelected(String objectReference) {

		// The expected result comes from the field.
		var stepCommand = "APPVERIFYISSELECTED";

		var executionStatus = dynInstance.executeTestStep("Verify element is selected", stepCommand, objectReference,
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appVerifyIsSelected(String objectReference, String expResult) {

		// Uses the same display-status wording as appVerifyIsDisplayed.
		var stepCommand = "APPVERIFYISSELECTED";

		var executionStatus = dynInstance.executeTestStep("Verify element is display status is " + expResult,
				stepCommand, objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	public boolean appVerifyText(String objectReference, String expResult) {

		// The test data comes from the field.
		var stepCommand = "APPVERIFYTEXT";

		var executionStatus = dynInstance.executeTestStep("Verify element text", stepCommand, objectReference, testData,
				expResult, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(executionStatus);
	}

	/*
	 * ===================================================================
	 * Following is BY based locator interface: the locator is registered
	 * first, then the action runs with the "__BY__" object reference.
	 * ===================================================================
	 */

	public boolean aemCompEditorMove(By objLocator, String testData) {
		// The locator is registered before the call, because the delegated method runs the step
		// and sends "__BY__".
		dynInstance.setLocatorUsingBy(objLocator);
		return aemCompEditorMove("__BY__", testData);
	}

	public boolean aemCompFinderImageDragDrop(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return aemCompFinderImageDragDrop("__BY__", testData);
	}

	public boolean aemCompFinderImageMoveToTop(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return aemCompFinderImageMoveToTop("__BY__");
	}

	@Deprecated
	public boolean androidSWIPEFromElement(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return androidSWIPEFromElement("__BY__", testData);
	}

	public boolean clearField(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return clearField("__BY__");
	}

	public boolean click(By objLocator) {
		// The registration lasts beyond this call as far as the shown code goes; the string
		// overload only sends the marker.
		dynInstance.setLocatorUsingBy(objLocator);
		return click("__BY__");
	}

	public boolean clickAt(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return clickAt("__BY__");
	}

	public boolean clickExactSubElement(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return clickExactSubElement("__BY__", testData);
	}

	public boolean clickJS(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return clickJS("__BY__");
	}

	public boolean clickMultipleTimes(By objLocator) {
		// The count comes from the testData field in the delegated overload.
		dynInstance.setLocatorUsingBy(objLocator);
		return clickMultipleTimes("__BY__");
	}

	public boolean clickMultipleTimes(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return clickMultipleTimes("__BY__", testData);
	}

	public boolean clickNClickLink(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return clickNClickLink("__BY__", testData);
	}

	public boolean clickNClickPartialLink(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return clickNClickPartialLink("__BY__", testData);
	}

	public boolean clickOnIndexSubElement(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return clickOnIndexSubElement("__BY__", testData);
	}

	public boolean clickOnSubElement(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return clickOnSubElement("__BY__", testData);
	}

	public boolean clickRandom(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return clickRandom("__BY__");
	}

	public boolean divScrollBar(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return divScrollBar("__BY__", testData);
	}

	public boolean doubleClick(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return doubleClick("__BY__");
	}

	public boolean dragAndDrop(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return dragAndDrop("__BY__", testData);
	}

	public boolean enter(By objLocator, String testData) {
		// Processes the test data before the locator is registered, then delegates with the
		// processed value.
		testData = DataHandler.process(dynInstance.getSuiteName(), testData);
		dynInstance.setLocatorUsingBy(objLocator);
		return enter("__BY__", testData);
	}

	public boolean enterAppend(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return enterAppend("__BY__", testData);
	}

	public boolean enterDataJS(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return enterDataJS("__BY__", testData);
	}

	public boolean enterPress(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return enterPress("__BY__");
	}

	public boolean explicitWait(By objLocator, String testData) {
		// The test data becomes the condition syntax in the delegated call.
		dynInstance.setLocatorUsingBy(objLocator);
		return explicitWait("__BY__", testData);
	}

	public boolean explicitWaitJS(By objLocator, String testData) {
		// The test data becomes the maximum time in the delegated call.
		dynInstance.setLocatorUsingBy(objLocator);
		return explicitWaitJS("__BY__", testData);
	}

	public boolean fluentWait(By objLocator, String testData) {
		// The test data becomes the timeout and poll syntax.
		dynInstance.setLocatorUsingBy(objLocator);
		return fluentWait("__BY__", testData);
	}

	public boolean frameDragAndDrop(By objLocator, String testData, String expResult) {
		// testData becomes the from argument and expResult the tap argument of the string
		// overload.
		dynInstance.setLocatorUsingBy(objLocator);
		return frameDragAndDrop("__BY__", testData, expResult);
	}

	public boolean hover(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return hover("__BY__");
	}

	public boolean hoverJS(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return hoverJS("__BY__");
	}

	public boolean hoverNClickSubItem(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return hoverNClickSubItem("__BY__", testData);
	}

	public boolean mobileClick(By objLocator) {
		// The marker is passed as mobileClick's testData parameter, which that method sends as the
		// object reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileClick("__BY__");
	}

	public boolean mobileClickElementByIndex(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileClickElementByIndex("__BY__", testData);
	}

	public boolean mobileClickNClickLink(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileClickNClickLink("__BY__", testData);
	}

	public boolean mobileEnter(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileEnter("__BY__", testData);
	}

	public boolean mobileEnterPress(By objLocator) {
		// The marker is passed as the parameter that mobileEnterPress sends as the object
		// reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileEnterPress("__BY__");
	}

	public boolean mobileLongPress(By objLocator) {
		// Same arrangement as mobileEnterPress(By).
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileLongPress("__BY__");
	}

	public boolean mobileSelectCheckbox(By objLocator) {
		// Same arrangement as mobileEnterPress(By).
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileSelectCheckbox("__BY__");
	}

	public boolean mobileSelectElementByIndex(By objLocator, String testData) {
		// The marker becomes mobileSelectElementByIndex's first parameter, which it sends as the
		// object reference.
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileSelectElementByIndex("__BY__", testData);
	}

	public boolean mobileSelectElementByValue(By objLocator, String testData) {
		// Same arrangement as mobileSelectElementByIndex(By, String).
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileSelectElementByValue("__BY__", testData);
	}

	public boolean mobileSelectLinkText(By objLocator, String testData) {
		// Same arrangement as mobileSelectElementByIndex(By, String).
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileSelectLinkText("__BY__", testData);
	}

	public boolean mobileSetValue(By objLocator, String testData) {
		// The marker becomes the locator parameter of mobileSetValue.
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileSetValue("__BY__", testData);
	}

	public boolean mobileTAP(By objLocator) {
		// The marker is sent as the object reference by mobileTAP.
		dynInstance.setLocatorUsingBy(objLocator);
		return mobileTAP("__BY__");
	}





	// By-locator overloads: register the locator, then call the string version
	// with the "__BY__" placeholder reference.
	public boolean mobileUnSelectCheckbox(By objLocator) {
		// The marker is sent as the object reference by mobileUnSelectCheckbox.
		dynInstance.setLocatorUsingBy(objLocator);

		return mobileUnSelectCheckbox("__BY__");
	}
	public boolean mobileVerifyText(By objLocator, String expResult) {
		// The expected result becomes the text argument.
		dynInstance.setLocatorUsingBy(objLocator);

		return mobileVerifyText("__BY__", expResult);
	}
	public boolean mobileVerifyTextIgnoreCase(By objLocator, String expResult) {
		// The expected result becomes the text argument.
		dynInstance.setLocatorUsingBy(objLocator);

		return mobileVerifyTextIgnoreCase("__BY__", expResult);
	}
	public boolean rightMouseClick(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return rightMouseClick("__BY__");
	}
	public boolean scrollIntoView(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return scrollIntoView("__BY__");
	}
	public boolean selectCheckbox(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return selectCheckbox("__BY__");
	}
	public boolean selectElementByIndex(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return selectElementByIndex("__BY__", testData);
	}
	public boolean selectElementByText(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return selectElementByText("__BY__", testData);
	}
	public boolean selectElementByValue(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return selectElementByValue("__BY__", testData);
	}
	public boolean selectRandom(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return selectRandom("__BY__");
	}
	public boolean selectRandom(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return selectRandom("__BY__", expResult);
	}
	public boolean sendTab(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return sendTab("__BY__");
	}
	public boolean sendTabAction(By objLocator) {
		// The test data comes from the field, since this overload takes none.
		dynInstance.setLocatorUsingBy(objLocator);

		return sendTabAction("__BY__", testData);
	}
	public boolean setAttributeVariable(By objLocator, String testData, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return setAttributeVariable("__BY__", testData, expResult);
	}
	public boolean setCSSVariable(By objLocator, String testData, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return setCSSVariable("__BY__", testData, expResult);
	}
	public boolean setElementsCountVariable(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return setElementsCountVariable("__BY__", testData);
	}
	public boolean setTDMRef(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return setTDMRef("__BY__", testData);
	}
	public boolean setVariable(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return setVariable("__BY__", testData);
	}
	public boolean switchIFrameLocator(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return switchIFrameLocator("__BY__");
	}
	public boolean uIDistance(By objLocator, String testData, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return uIDistance("__BY__", testData, expResult);
	}
	public boolean unSelectCheckbox(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return unSelectCheckbox("__BY__");
	}
	public boolean verifyAttributeValue(By objLocator, String testData, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyAttributeValue("__BY__", testData, expResult);
	}
	public boolean verifyCSSValue(By objLocator, String testData, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyCSSValue("__BY__", testData, expResult);
	}
	public boolean verifyElementHeight(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementHeight("__BY__", expResult);
	}
	public boolean verifyElementNotPresent(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementNotPresent("__BY__");
	}
	public boolean verifyElementPresent(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementPresent("__BY__");
	}
	public boolean verifyElementPresent(By objLocator, String flag) {
		// The flag becomes the exit flag in the delegated step.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementPresent("__BY__", flag);
	}
	public boolean verifyElementsAttributeValue(By objLocator, String testData, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementsAttributeValue("__BY__", testData, expResult);
	}
	public boolean verifyElementsCount(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementsCount("__BY__", expResult);
	}
	public boolean verifyElementsCSSValue(By objLocator, String testData, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementsCSSValue("__BY__", testData, expResult);
	}
	public boolean verifyElementsMathOperation(By objLocator, String testData, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementsMathOperation("__BY__", testData, expResult);
	}
	public boolean verifyElementsStringOperations(By objLocator, String testData, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementsStringOperations("__BY__", testData, expResult);
	}
	public boolean verifyElementsTextValues(By objLocator, String testData, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementsTextValues("__BY__", testData, expResult);
	}
	public boolean verifyElementTextLength(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementTextLength("__BY__", expResult);
	}
	public boolean verifyElementValueLength(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementValueLength("__BY__", expResult);
	}
	public boolean verifyElementWidth(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyElementWidth("__BY__", expResult);
	}
	public boolean verifyHeight(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyHeight("__BY__", expResult);
	}
	public boolean verifyImageLoaded(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyImageLoaded("__BY__");
	}
	public boolean verifyImageSrcObj(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyImageSrcObj("__BY__", expResult);
	}
	public boolean verifyLayoutAbove(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutAbove("__BY__", expResult);
	}
	public boolean verifyLayoutAlignedHorizontally(By objLocator, String expResult) {
		// The test data comes from the field in the delegated overload.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutAlignedHorizontally("__BY__", expResult);
	}
	public boolean verifyLayoutAlignedHorizontally(By objLocator, String testData, String expResult) {
		// The test data comes from the caller.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutAlignedHorizontally("__BY__", testData, expResult);
	}
	public boolean verifyLayoutAlignedVertically(By objLocator, String expResult) {
		// The test data comes from the field in the delegated overload.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutAlignedVertically("__BY__", expResult);
	}
	public boolean verifyLayoutAlignedVertically(By objLocator, String testData, String expResult) {
		// The test data comes from the caller.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutAlignedVertically("__BY__", testData, expResult);
	}
	public boolean verifyLayoutBelow(By objLocator, String expResult) {
		// The test data comes from the field in the delegated overload.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutBelow("__BY__", expResult);
	}
	public boolean verifyLayoutBelow(By objLocator, String testData, String expResult) {
		// The test data comes from the caller.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutBelow("__BY__", testData, expResult);
	}
	public boolean verifyLayoutCentered(By objLocator, String expResult) {
		// Reaches the two-argument string overload, which sends the mixed-case action name.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutCentered("__BY__", expResult);
	}
	public boolean verifyLayoutCentered(By objLocator, String testData, String expResult) {
		// Reaches the three-argument overload, which sends the upper-case action name.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutCentered("__BY__", testData, expResult);
	}
	public boolean verifyLayoutGrid(By objLocator, String testData, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutGrid("__BY__", testData, expResult);
	}
	public boolean verifyLayoutInside(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutInside("__BY__", expResult);
	}
	public boolean verifyLayoutLeft(By objLocator, String expResult) {
		// The test data comes from the field in the delegated overload.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutLeft("__BY__", expResult);
	}
	public boolean verifyLayoutLeft(By objLocator, String testData, String expResult) {
		// The test data comes from the caller.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutLeft("__BY__", testData, expResult);
	}
	public boolean verifyLayoutObjectPair(By objLocator, String testData, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutObjectPair("__BY__", testData, expResult);
	}
	public boolean verifyLayoutOverlap(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutOverlap("__BY__", expResult);
	}
	public boolean verifyLayoutRight(By objLocator, String expResult) {
		// The test data comes from the field in the delegated overload.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutRight("__BY__", expResult);
	}
	public boolean verifyLayoutRight(By objLocator, String testData, String expResult) {
		// The test data comes from the caller.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyLayoutRight("__BY__", testData, expResult);
	}
	public boolean verifyNumericValues(By objLocator, String testData, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyNumericValues("__BY__", testData, expResult);
	}
	public boolean verifyPageBrokenLinks(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyPageBrokenLinks("__BY__");
	}
	public boolean verifyPartTextPresent(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyPartTextPresent("__BY__", expResult);
	}
	public boolean verifyRegexPatternAttributeValue(By objLocator, String testData, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyRegexPatternAttributeValue("__BY__", testData, expResult);
	}
	public boolean verifyRegexPatternCSSValue(By objLocator, String testData, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyRegexPatternCSSValue("__BY__", testData, expResult);
	}
	public boolean verifyRegexPatternText(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyRegexPatternText("__BY__", expResult);
	}
	public boolean verifyText(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyText("__BY__", expResult);
	}
	public boolean verifyTextContains(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyTextContains("__BY__", expResult);
	}
	public boolean verifyTextContains(By objLocator, String expResult, boolean ignoreCase) {
		// The flag chooses the ignore-case action in the delegated call.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyTextContains("__BY__", expResult, ignoreCase);
	}
	public boolean verifyTextContainsIgnoreCase(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyTextContainsIgnoreCase("__BY__", expResult);
	}
	public boolean verifyTextIgnoreCase(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyTextIgnoreCase("__BY__", expResult);
	}
	public boolean verifyTextIsEmpty(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyTextIsEmpty("__BY__");
	}
	public boolean verifyTextIsNotEmpty(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyTextIsNotEmpty("__BY__");
	}
	public boolean verifyTextNotAsExpected(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyTextNotAsExpected("__BY__", expResult);
	}
	public boolean verifyValue(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyValue("__BY__", expResult);
	}
	public boolean verifyValueJS(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyValueJS("__BY__", expResult);
	}
	public boolean verifyWidth(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return verifyWidth("__BY__", expResult);
	}
	public boolean waitTillCSSDisplayed(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return waitTillCSSDisplayed("__BY__", testData);
	}
	public boolean waitUntil(By objLocator, String testData, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return waitUntil("__BY__", testData, expResult);
	}
	public boolean waitUntilAttributeValue(By objLocator, String testData, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return waitUntilAttributeValue("__BY__", testData, expResult);
	}
	public boolean waitUntilElementDisplay(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return waitUntilElementDisplay("__BY__", testData);
	}
	public boolean waitUntilElementNotDisplay(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return waitUntilElementNotDisplay("__BY__", testData);
	}
	//Mobile Methods
	public boolean appClear(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return appClear("__BY__");
	}
	public boolean appClick(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return appClick("__BY__");
	}
	public boolean appDoubleTapOnElement(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return appDoubleTapOnElement("__BY__");
	}
	public boolean appDoubleTapOnElement(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return appDoubleTapOnElement("__BY__", testData);
	}
	public boolean appLongPressOnElement(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return appLongPressOnElement("__BY__");
	}
	public boolean appLongPressOnElement(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return appLongPressOnElement("__BY__", testData);
	}
	public boolean appPressOnElement(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return appPressOnElement("__BY__");
	}
	public boolean appPressOnElement(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return appPressOnElement("__BY__", testData);
	}
	public boolean appSendKeys(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return appSendKeys("__BY__", testData);
	}
	public boolean appSetAttributeVariable(By objLocator, String testData, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return appSetAttributeVariable("__BY__", testData, expResult);
	}
	public boolean appSetVariable(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return appSetVariable("__BY__", testData);
	}
	public boolean appSubmit(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return appSubmit("__BY__");
	}
	public boolean appTapOnElement(By objLocator) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return appTapOnElement("__BY__");
	}
	public boolean appTapOnElement(By objLocator, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return appTapOnElement("__BY__", testData);
	}
	public boolean appVerifyAttribute(By objLocator, String testData, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return appVerifyAttribute("__BY__", testData, expResult);
	}
	public boolean appVerifyIsDisplayed(By objLocator) {
		// Delegates to the two-argument string form with the current expResult field, so the
		// description is the display-status one even when no expected result is given.
		dynInstance.setLocatorUsingBy(objLocator);

		return appVerifyIsDisplayed("__BY__", expResult);
	}
	public boolean appVerifyIsDisplayed(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return appVerifyIsDisplayed("__BY__", expResult);
	}
	public boolean appVerifyIsEnabled(By objLocator) {
		// Also uses the two-argument string form with the expResult field.
		dynInstance.setLocatorUsingBy(objLocator);

		return appVerifyIsEnabled("__BY__", expResult);
	}
	public boolean appVerifyIsEnabled(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return appVerifyIsEnabled("__BY__", expResult);
	}
	public boolean appVerifyIsSelected(By objLocator) {
		// Also uses the two-argument string form with the expResult field.
		dynInstance.setLocatorUsingBy(objLocator);

		return appVerifyIsSelected("__BY__", expResult);
	}
	public boolean appVerifyIsSelected(By objLocator, String expResult) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(objLocator);

		return appVerifyIsSelected("__BY__", expResult);
	}
	public boolean ioGetFileAttributes(String testData, String expResult) {
		// The test data and expected result come from the caller with object reference "Service".
		String executionStatus = dynInstance.executeTestStep(
				"Get attributes of the file", "IOGETFILEATTRIBUTES", "Service",
				testData, expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);
		return catsAssertion(executionStatus);

	}

	public boolean ioGetFileCheckSum(String testData, String expResult) {
		// Same layout as ioGetFileAttributes.
		String executionStatus = dynInstance.executeTestStep(
				"Get checksum of the file in a variable",
				"IOGETFILECHECKSUM", "Service", testData, expResult,
				this.exitFlag, this.svcConfig, this.controlFlow, this.servSource);
		return catsAssertion(executionStatus);

	}

	public boolean ioGetFileCreatedDate(String testData, String expResult) {
		// Same layout as ioGetFileAttributes.
		String executionStatus = dynInstance.executeTestStep(
				"Get the file created date", "IOGETFILECREATEDDATE", "Service",
				testData, expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);
		return catsAssertion(executionStatus);

	}

	public boolean ioGetFileExtension(String testData, String expResult) {
		// Same layout as ioGetFileAttributes.
		String executionStatus = dynInstance.executeTestStep(
				"Get the file extension in a variable", "IOGETFILEEXTENSION",
				"Service", testData, expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);
		return catsAssertion(executionStatus);

	}

	public boolean ioGetFileFormat(String testData, String expResult) {
		// Same layout as ioGetFileAttributes.
		String executionStatus = dynInstance.executeTestStep(
				"Get the file format in a variable", "IOGETFILEFORMAT",
				"Service", testData, expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);
		return catsAssertion(executionStatus);

	}

	public boolean ioGetFileLastAccessedDate(String testData, String expResult) {
		// Same layout as ioGetFileAttributes.
		String executionStatus = dynInstance.executeTestStep(
				"Get the file last accessed date in a variable",
				"IOGETFILELASTACCESSEDDATE", "Service", testData, expResult,
				this.exitFlag, this.svcConfig, this.controlFlow, this.servSource);
		return catsAssertion(executionStatus);

	}

	public boolean ioGetFileLineCount(String testData, String expResult) {
		// Same layout as ioGetFileAttributes.
		String executionStatus = dynInstance.executeTestStep(
				"Get the number of lines count in a variable", "IOGETFILELINECOUNT",
				"Service", testData, expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);
		return catsAssertion(executionStatus);

	}


		

		/**
		 * Must be assigned before any action method runs, because every method dereferences it and
		 * a null here throws NullPointerException.
		 */
		// Default values for the raw action API. Mostly empty values are passed to keep the method signature same
		
		/**
		 * Expects permissions as argument or list of permissions, If specified permissions available, returns true; else returns false
		 * @param testData
		 * @param expResult
		 * @return
		 */	
		public boolean ioGetFilePermissions(String testData,String expResult) {
			// The test data and expected result come from the caller; the other values come from
			// the fields.
			String executionStatus = dynInstance.executeTestStep("Get the permissions available on the file","IOGETFILEPERMISSIONS","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Get number of files available in a given folder
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean ioGetFilesCountInFolder(String testData, String expResult) {
			// Same layout as ioGetFilePermissions.
			String executionStatus = dynInstance.executeTestStep("Get the count of the files in a folder","IOGETFILESCOUNTINFOLDER","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Get file size in bytes
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean ioGetFileSizeInBytes(String testData,String expResult) {
			// Same layout as ioGetFilePermissions.
			String executionStatus = dynInstance.executeTestStep("Get the file size in bytes","IOGETFILESIZEINBYTES","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Compares the expected date with given file updated date, if matches returns true
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean ioGetFileUpdatedDate(String testData,String expResult) {
			// Same layout as ioGetFilePermissions.
			String executionStatus = dynInstance.executeTestStep("Get the file updated date","IOGETFILEUPDATEDDATE","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Compares the expected date with given folder created date, if mathces returns true
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean ioGetFolderCreatedDate(String testData,String expResult) {
			// Same layout as ioGetFilePermissions.
			String executionStatus = dynInstance.executeTestStep("Get the folder created date","IOGETFOLDERCREATEDDATE","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Compares the expected date with given folder last accessed date
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean ioGetFolderLastAccessedDate(String testData,String expResult) {
			// Same layout as ioGetFilePermissions.
			String executionStatus = dynInstance.executeTestStep("Get the folder last accessed date","IOGETFOLDERLASTACCESSEDDATE","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Expects permissions as argument or list of permissions, If specified permissions available, returns true; else returns false
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean ioGetFolderPermissions(String testData,String expResult) {
			// Same layout as ioGetFilePermissions.
			String executionStatus = dynInstance.executeTestStep("Get the folder persmission detail","IOGETFOLDERPERMISSIONS","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Compares the expected date with given folder updated date
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean ioGetFolderUpdatedDate(String testData,String expResult) {
			// Same layout as ioGetFilePermissions.
			String executionStatus = dynInstance.executeTestStep("Get the folder updated date","IOGETFOLDERUPDATEDDATE","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Returns count of the word sought
		 * @param testData
		 * @param expResult
		 * @param servSource
		 * @return
		 */
		public boolean ioGetWordCount(String testData,String expResult,String servSource) {
			// The caller's servSource replaces the field.
			String executionStatus = dynInstance.executeTestStep("Get the given word count in a variable","IOGETWORDCOUNT","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Gets the count of the matches of the given regex pattern
		 * @param testData
		 * @param expResult
		 * @param servSource
		 * @return
		 */
		public boolean ioGetWordCountByRegexPattern(String testData,String expResult,String servSource) {
			// The caller's servSource replaces the field.
			String executionStatus = dynInstance.executeTestStep("Get the given word count in a variable by regex match","IOGETWORDCOUNTBYREGEXPATTERN","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Performs case-insensitive operations to get the count of the query string
		 * @param testData
		 * @param expResult
		 * @param servSource
		 * @return
		 */
		public boolean ioGetWordCountIgnorecase(String testData,String expResult,String servSource) { 
			// The caller's servSource replaces the field.
			String executionStatus = dynInstance.executeTestStep("Get the given word count in a variable by ignoring the case","IOGETWORDCOUNTIGNORECASE","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Verifies that the passed file has read access
		 * @param testData
		 * @return
		 */
		public boolean ioHasFileReadAccess(String testData) { 
			// The expected result comes from the field.
			String executionStatus = dynInstance.executeTestStep("Verify if file has read access","IOHASFILEREADACCESS","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Verifies that the passed file has write access
		 * @param testData
		 * @return
		 */
		public boolean ioHasFileWriteAccess(String testData) {
			// The expected result comes from the field.
			String executionStatus = dynInstance.executeTestStep("Verify if file has write access","IOHASFILEWRITEACCESS","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		
		/**
		 * Verifies that the passed folder has read access
		 * @param testData
		 * @return
		 */
		public boolean ioHasFolderReadAccess(String testData) {
			// The expected result comes from the field.
			String executionStatus = dynInstance.executeTestStep("Verify if folder has read access","IOHASFOLDERREADACCESS","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Verifies that the passed folder has write access
		 * @param testData
		 * @return
		 */
		public boolean ioHasFolderWriteAccess(String testData) {
			// The expected result comes from the field.
			String executionStatus = dynInstance.executeTestStep("Verify if folder has write access","IOHASFOLDERWRITEACCESS","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Reads the file and stores its content in a variable
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean ioReadFileAsString(String testData,String expResult) {
			// The test data and expected result come from the caller.
			String executionStatus = dynInstance.executeTestStep("Read the fild and store in a variable ","IOREADFILEASSTRING","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Removes the extra white space from the given string
		 * @param servSource
		 * @return
		 */
		public boolean ioRemoveExtraSpaces(String servSource) {
			// Only servSource comes from the caller; the test data comes from the field.
			String executionStatus = dynInstance.executeTestStep("Remove the extra white space","IOREMOVEEXTRASPACES","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
        /**
         * Removes the white space characters except space from the string
         * @param testData
         * @param expResult
         * @param servSource
         * @return
         */
	    public boolean ioRemoveWhiteSpaceCharactersExceptSpace(String testData,String expResult,String servSource) {
			// The caller's servSource replaces the field.
			String executionStatus = dynInstance.executeTestStep("Remove the white space characters except space","IOREMOVEWHITESPACECHARACTERSEXCEPTSPACE","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
	    /**
	     * Renames a file or folder
	     * @param testData
	     * @param expResult
	     * @return
	     */
	    public boolean ioRenameFileOrFolder(String testData,String expResult) {
			// The test data and expected result come from the caller.
			String executionStatus = dynInstance.executeTestStep("Rename the file or folder","IORENAMEFILEORFOLDER","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
	    /**
	     * Renames files matching a regular expression in a given folder
	     * @param testData
	     * @param expResult
	     * @param svcConfig
	     * @return
	     */
	    public boolean ioRenameFilesInFolderByRegexPattern(String testData,String expResult,String svcConfig) {
			// The caller's svcConfig replaces the field.
			String executionStatus = dynInstance.executeTestStep("Rename the files matching the regex pattern in a given folder","IORENAMEFILESINFOLDERBYREGEXPATTERN","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
	    /**
	     * Finds and replaces the text
	     * @param testData
	     * @param expResult
	     * @param servSource
	     * @return
	     */
		public boolean ioReplaceCharactersInSequence(String testData,String expResult,String servSource) {
			// The caller's servSource replaces the field.
			String executionStatus = dynInstance.executeTestStep("Find and replace the text","IOREPLACECHARACTERSINSEQUENCE","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		public boolean ioReplaceCharactersInSequenceIgnoreCase(String testData,String expResult,String servSource) {
			// Same layout as ioReplaceCharactersInSequence.
			String executionStatus = dynInstance.executeTestStep("Find and replace the text ignoring the case","IOREPLACECHARACTERSINSEQUENCEIGNORECASE","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Replaces the line breaks to OS specific line breaks
		 * @param servSource
		 * @return
		 */
		public boolean ioReplaceWithOSBasedLineBreak(String servSource) {
			// Only servSource comes from the caller.
			String executionStatus = dynInstance.executeTestStep("Replace the line breaks to OS specific line breaks","IOREPLACEWITHOSBASEDLINEBREAK","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Saves the file in a given location
		 * @param testData
		 * @param servSource
		 * @return
		 */
		public boolean ioSaveFile(String testData,String servSource) {
			// The test data and servSource come from the caller; the expected result comes from
			// the field.
			String executionStatus = dynInstance.executeTestStep("Save the file","IOSAVEFILE","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Saves the file in a given location
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean ioSaveFileAs(String testData,String expResult) {
			// The test data and expected result come from the caller.
			String executionStatus = dynInstance.executeTestStep("Save as the file","IOSAVEFILEAS","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Iterates through each item in the array given in the service source
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean IterateArray(String testData,String expResult) {
			// The service source comes from the field.
			String executionStatus = dynInstance.executeTestStep("Iterate the array given in the service source","ITERATEARRAY","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Iterates through each item in the map given in the service source
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean IterateMap(String testData,String expResult) {
			// The service source comes from the field.
			String executionStatus = dynInstance.executeTestStep("Iterate the map given in the serverice source","ITERATEMAP","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Gets the first index of a JSON Array
		 * @param expResult
		 * @param servSource
		 * @param svcConfig
		 * @return
		 */
		public boolean jsonGetArrayFirstIndex(String expResult, String servSource, String svcConfig) {
			// The test data comes from the field.
			String executionStatus = dynInstance.executeTestStep("Get the first array based on the index","JSONGETARRAYFIRSTINDEX","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Click on a link on the page by its text
		 * @param testData
		 * @return
		 */
		public boolean mobileClickByLinkText(String testData) {
			// Sends object reference "Service".
			String executionStatus = dynInstance.executeTestStep("Click the link on the page","MOBILECLICKBYLINKTEXT","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Reprocesses the variables in a string
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean SetVariableReProcess(String testData, String expResult) {
			// The test data and expected result come from the caller.
			String executionStatus = dynInstance.executeTestStep("Reprocess the variables in a string","SETVARIABLEREPROCESS","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		public boolean xmlGetNodeAttributeValue(String testData,String expResult,String servSource,String svcConfig) {
			// Sends GETNODEATTRIBUTEVALUE, unlike the three-argument overload at the end of the
			// class.
			String executionStatus = dynInstance.executeTestStep("Get the attribute value in a variable","GETNODEATTRIBUTEVALUE","Service", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		
		/*
		 * Cookie Step Definitions 
		 */		
		public boolean cookieGetDetailByName(String testData) {
			// The expected result comes from the field.
			String executionStatus = dynInstance.executeTestStep("Get cookie detail","COOKIEGETDETAILBYNAME","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Gets the cookie detail by name
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean cookieGetDetailByName(String testData, String expResult) {
			// The expected result comes from the caller.
			String executionStatus = dynInstance.executeTestStep("Get cookie detail","COOKIEGETDETAILBYNAME","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		public boolean cookieGetDetailByRegexName(String testData) {
			// The expected result comes from the field.
			String executionStatus = dynInstance.executeTestStep("Get cookie detail","COOKIEGETDETAILBYREGEXNAME","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		public boolean cookieGetDetailByRegexName(String testData, String expResult) {
			// The expected result comes from the caller.
			String executionStatus = dynInstance.executeTestStep("Get cookie detail","COOKIEGETDETAILBYREGEXNAME","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		public boolean cookieGetValueByName(String testData) {
			// The expected result comes from the field.
			String executionStatus = dynInstance.executeTestStep("Get cookie value","COOKIEGETVALUEBYNAME","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		public boolean cookieGetValueByName(String testData, String expResult) {
			// The expected result comes from the caller.
			String executionStatus = dynInstance.executeTestStep("Get cookie value","COOKIEGETVALUEBYNAME","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		public boolean cookieGetValueByRegexName(String testData) {
			// The expected result comes from the field.
			String executionStatus = dynInstance.executeTestStep("Get cookie value","COOKIEGETVALUEBYREGEXNAME","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		public boolean cookieGetValueByRegexName(String testData, String expResult) {
			// The expected result comes from the caller.
			String executionStatus = dynInstance.executeTestStep("Get cookie value","COOKIEGETVALUEBYREGEXNAME","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Export cookies to the default location
		 * @return
		 */
		public boolean cookiesExport() {
			// The test data comes from the field.
			String executionStatus = dynInstance.executeTestStep("Export cookies","COOKIESEXPORT","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Export cookies to a custom location
		 * @param testData
		 * @return
		 */
		public boolean cookiesExport(String testData) {
			// The test data comes from the caller.
			String executionStatus = dynInstance.executeTestStep("Export cookies","COOKIESEXPORT","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Export cookies to a custom location
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean cookiesExport(String testData, String expResult) {
			// The test data and expected result come from the caller.
			String executionStatus = dynInstance.executeTestStep("Export cookies","COOKIESEXPORT","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		/**
		 * Import cookies from a file
		 * @param testData
		 * @return
		 */
		public boolean cookiesImport(String testData) {
			// The test data comes from the caller.
			String executionStatus = dynInstance.executeTestStep("Import cookies","COOKIESIMPORT","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		
		/*
		 * Zip Step Definition
		 */
		public boolean zipCompress(String testData, String expResult) {
			// The test data and expected result come from the caller.
			String executionStatus = dynInstance.executeTestStep("compress the folder/file","ZIPCOMPRESS","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		public boolean zipExtract(String testData, String expResult) {
			// The test data and expected result come from the caller.
			String executionStatus = dynInstance.executeTestStep("Extract the compressed file to expected location","ZIPEXTRACT","Custom", testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		
		/*
		 * Window Action Step Definition
		 */
		public boolean winActivate(String objectReference) {
			// The test data comes from the field.
			String executionStatus = dynInstance.executeTestStep("Activate the window","WINACTIVATE",objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		
		public boolean winClose(String objectReference, String testData) {
			// The test data comes from the caller.
			String executionStatus = dynInstance.executeTestStep("Close the window","WINCLOSE",objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		public boolean winClose(String objectReference) {
			// The test data comes from the field.
			String executionStatus = dynInstance.executeTestStep("Close the window","WINCLOSE",objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}

		// Runs a generated test case class by name through reflection
		public boolean callTestCase(String sheetName_TestCaseId,String... args) {
			try {
				// The class name is the package prefix plus the argument: "Login_TC01" loads
				// cats.selenium.bdd.testcases.Login_TC01. A missing class ends in the catch as a
				// failed step.
				Class<?> cls=Class.forName("cats.selenium.bdd.testcases."+sheetName_TestCaseId);
				// Needs an accessible no-argument constructor on the test case class.
				Object obj=cls.newInstance();
				// getDeclaredMethod finds only methods declared on that class itself, not
				// inherited ones, so setData, initMap, setArgs and execute must be declared there.
				Method setData=cls.getDeclaredMethod("setData");
				// setData runs before initMap, and both run before the arguments are set.
				setData.invoke(obj);
				Method init=cls.getDeclaredMethod("initMap");
				init.invoke(obj);
				Class<?>[] dataSet = {String[].class};
				Method method=cls.getDeclaredMethod("setArgs",dataSet);
				// args is wrapped in an Object array so that invoke passes the whole String[] as
				// the single setArgs argument instead of spreading its elements.
				method.invoke(obj,new java.lang.Object[] {args});
				// The types must match execute's declaration exactly, including primitive boolean
				// for the last parameter.
				Class<?>[] paramString = {String.class,Scenario.class,Long.class,Long.class,String.class,String.class,String.class,boolean.class};
				Method execute =cls.getDeclaredMethod("execute",paramString);
				// Passes the current suite, scenario and test-case identifiers and this map's
				// autoAssertion flag, so the called test runs in the caller's context.
				execute.invoke(obj,dynInstance.getSuiteName(),dynInstance.bddScenario, dynInstance.getScenarioStepDefId(), dynInstance.getExnInstId(),dynInstance.getScenarioId(),dynInstance.getTestCaseId(),dynInstance.getTestCaseName(),  this.isAutoAssertion());
			}catch(Exception e) {
				// Any failure in lookup or invocation, including an exception thrown inside the
				// test case and wrapped as InvocationTargetException, is logged at debug level
				// and counted as a failed step. An InvocationTargetException built from its cause
				// alone has a null message, so the log line may carry no detail.
				catsLogger.debug(e.getMessage());
				return catsAssertion("FAILED");
			}
			// The result comes from the shared static statusCallTestCase, not from execute's
			// return value. It is read only when no exception occurred.
			return catsAssertion(DynamicInstTestcaseClassExtend.statusCallTestCase);
		}
		
		public boolean appScrollToElement(By objLocator,String testData) {
			// Keep the By locator in dynInstance for later use
			dynInstance.setLocatorUsingBy(objLocator);
			// "__BY__" as objectReference indicates that the locator kept in dynInstance is to be used
			return appScrollToElement("__BY__",testData);
		}

		/**
		 * Reached only through the By overload above.
		 */
		private boolean appScrollToElement(String objectReference, String testData) {
			// The test data comes from the caller.
			String executionStatus = dynInstance.executeTestStep("Perform press on the element","APPSCROLLTOELEMENT" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		
		public boolean axeCheckFullPage(String testData) { 
			// Sends an empty description and the objectReference field.
			String executionStatus = dynInstance.executeTestStep("","AXECHECKFULLPAGE" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		
		public boolean axeCheckFullPageByURL(String testData) {
			// Sends the objectReference field.
			String executionStatus = dynInstance.executeTestStep("Accessibility check full page by URL" ,"AXECHECKFULLPAGEBYURL", objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		
		public boolean callCustomTestCase(String testData) { 
			// Runs through the executor as an ordinary step, unlike callTestCase, which loads a
			// class by reflection.
			String executionStatus = dynInstance.executeTestStep("" ,"CallCustomTestCase" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}
		
		public boolean dateOpertaions(String testData,String expResult) {
			// The test data and expected result come from the caller.
			String executionStatus = dynInstance.executeTestStep("" ,"DATEOPERATIONS" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}

	
		public boolean getSubstringFromString(String testData,String expResult) {
			// The test data and expected result come from the caller.
			String executionStatus = dynInstance.executeTestStep("" ,"GETSUBSTRINGFROMSTRING" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}

		public boolean skClick(String objectReference, String testData) {
			// Sends the action name in mixed case.
			String executionStatus = dynInstance.executeTestStep("" ,"SKClick" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}

		public boolean skDoubleClick(String objectReference, String testData) {
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("" ,"SKDOUBLECLICK" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}

		public boolean skDargAndDrop(String objectReference,String expResult) {
			// The expected result comes from the caller and the test data from the field.
			String executionStatus = dynInstance.executeTestStep("" ,"SKDRAGANDDROP" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}

		public boolean skGetTest(String objectReference, String testData) {
			// Sends the SKGETTEXT action.
			String executionStatus = dynInstance.executeTestStep("" ,"SKGETTEXT" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}

		public boolean skKeyPress(String testData) {
			// Sends the objectReference field.
			String executionStatus = dynInstance.executeTestStep("" ,"SKKEYPRESS" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}

		public boolean skKeyType(String objectReference, String testData,String expResult) { 
			// The reference, test data and expected result come from the caller.
			String executionStatus = dynInstance.executeTestStep("" ,"SKKEYTYPE" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}

		public boolean skMouseClick(String objectReference, String testData,String expResult) {
			// The reference, test data and expected result come from the caller.
			String executionStatus = dynInstance.executeTestStep("" ,"SKMOUSECLICK" ,objectReference, testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			return catsAssertion(executionStatus);
		}


/**
 * Step methods that send a named test step to the shared executor and return whether the result passed.
 */
	
	/**
	* This method is used to Move the mouse to the specified Location.
	* @param obj
	* @param testData
	* @return boolean
	*/				
	public boolean skMouseMove(String obj,String testData)
	{
		// The false initial value is replaced by catsAssertion's result before it is returned.
		boolean result = false;
		
		// obj is the object reference and the test data gives the target location.
		String executionStatus = dynInstance.executeTestStep("","SKMOUSEMOVE",obj,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		result = catsAssertion(executionStatus);
		
		return result;
	}
	/**
	* This method is used to Move the mouse wheel.
	* @param objectReference
	* @param direction
	* @return boolean
	*/
	public boolean skMouseWheel(String objectReference, String direction)
	{
		boolean result = false;

		// The direction travels in the test data slot.
		String executionStatus = dynInstance.executeTestStep("","SKMOUSEWHEEL",objectReference,direction,expResult,exitFlag,svcConfig,controlFlow,servSource);

		result = catsAssertion(executionStatus);

		return result;
	}
	/**
	 * This runs the SKVERIFYTEXTCONTAINS step on the given object.
	 * @param obj
	 * @param expResult
	 * @return boolean
	 */
	public boolean skVerifyTextContains(String obj,String expResult)
	{
		boolean result = false;
		
		// The expected result comes from the caller.
		String executionStatus = dynInstance.executeTestStep("","SKVERIFYTEXTCONTAINS",obj,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		result = catsAssertion(executionStatus);
		
		return result;
	}
	/**
	 * This runs the SKVERIFYTEXTEQUALS step on the given object.
	 * @param obj
	 * @param expResult
	 * @return boolean
	 */
	public boolean skVerifyTextEquals(String obj,String expResult)
	{
		boolean result = false;
		
		// The expected result comes from the caller.
		String executionStatus = dynInstance.executeTestStep("","SKVERIFYTEXTEQUALS",obj,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		result = catsAssertion(executionStatus);
		
		return result;
	}

	
	/**
	* This is used for imageVariation verification
	* @param objectReference,testData,expResult
	* @return boolean
	*/
	public boolean verifyImageVariation(String objectReference,String testData,String expResult)
	{
		boolean result = false;
		
		// The reference, test data and expected result come from the caller.
		String executionStatus = dynInstance.executeTestStep("","VERIFYIMAGEVARIATION",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		result = catsAssertion(executionStatus);
		
		return result;
	}
	
	/**
	 * This is used for imageVariation verification Offline
	 * @param categoryTag,groupName
	 * @return boolean
	 */
	public boolean verifyImageVariationOffline(String categoryTag,String groupName)
	{
		boolean result = false;
		
		// categoryTag goes to the test data slot and groupName to expected result.
		String executionStatus = dynInstance.executeTestStep("","VERIFYIMAGEVARIATIONOFFLINE",objectReference,categoryTag,groupName,exitFlag,svcConfig,controlFlow,servSource);
		
		result = catsAssertion(executionStatus);
		
		return result;
	}
	
	/**
	* This is used to wait until the expected CSS value exists
	* @param objectReference
	* @param testData
	* @param expResult
	* @return
	*/
	public boolean waitUntilCSSValue(String objectReference,String testData,String expResult)
	{
		boolean result = false;
		
		// Same action as waitTillCSSDisplayed, but with an empty description and an expected
		// result from the caller.
		String executionStatus = dynInstance.executeTestStep("","WAITTILLCSSVALUEDISPLAY",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		result = catsAssertion(executionStatus);
		
		return result;
	}
	
	/**
	 * This is used for XML schema validations.
	 * @param svcConfig
	 * @param servSource
	 * @return
	 */
	public boolean verifyXMLSchemaCompliant(String svcConfig, String servSource)
	{
		boolean result = false;

		// Same action as xmlValidateSchema, with an empty description.
		String executionStatus = dynInstance.executeTestStep("","XMLVERIFYSCHEMACOMPLIANT","Service",testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		result = catsAssertion(executionStatus);
		
		return result;
	}
	
	/**
	* This method is used to Check on the control provided
	* @param objectReference
	* @return boolean
	*/
		public boolean winControlCheck(String objectReference)
		{
			boolean result = false;
			
			// The test data comes from the field.
			String executionStatus = dynInstance.executeTestStep("Select the checkbox control","WINCONTROLCHECK",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		* This method is used to click on the control
		* @param objectReference
		* @param testData
		* @return boolean
		*/
		public boolean winControlClick(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Click on the control","WINCONTROLCLICK",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		* This method is used to set the value on the list box
		* @param objectReference
		* @param testData
		* @return boolean
		*/
		public boolean winControlSelectListBox(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Select the item from the list box","WINCONTROLSELECTLISTBOX",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		* This method is used to control change the tab of the window.
		* @param objectReference
		* @param testData
		* @return boolean
		*/
		public boolean winControlSwitchTab(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Switch the win Tab","WINCONTROLSWITCHTAB",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		
		/**
		* This method is used to control type.
		* @param objectReference
		* @param testData
		* @return boolean
		*/
		public boolean winControlType(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Send the keystrokes to the window","WINCONTROLTYPE",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}

		/**
		* This method is used to send special key combinations to the control.
		* @param objectReference
		* @param testData
		* @return boolean
		*/
		public boolean winControlTypeSpecial(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Sends the special keys with combination","WINCONTROLTYPESPECIAL",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		* This method is used to deselect the control
		* @param objectReference
		* @return boolean
		*/
		public boolean winControlUnCheck(String objectReference)
		{
			boolean result = false;
			
			// The test data comes from the field.
			String executionStatus = dynInstance.executeTestStep("Deselect the control","WINCONTROLUNCHECK",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the control current line
		 * @param objectReference
		 * @param testData
		 * @return boolean
		 */
		public boolean winGetControlCurrentLine(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Current line of the object","WINGETCONTROLCURRENTLINE",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the text of the control and store in a variable
		 * @param objectReference
		 * @param testData
		 * @return boolean
		 */
		public boolean winGetControlEditBoxText(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the text of the object and store it in a variable","WINGETCONTROLEDITBOXTEXT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the height of the control and store in the variable
		 * @param objectReference
		 * @param testData
		 * @return boolean
		 */
		public boolean winGetControlHeight(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the height of the control","WINGETCONTROLHEIGHT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the line count of the control and store in a variable
		 * @param objectReference
		 * @param testData
		 * @return boolean
		 */
		public boolean winGetControlLineCount(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the line count","WINGETCONTROLLINECOUNT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the text of the control at the line on which cursor is at and store in the variable.
		 * @param objectReference
		 * @param testData
		 * @return boolean
		 */
		public boolean winGetControlLineText(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the text at the line","WINGETCONTROLLINETEXT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the selected item index of the list box
		 * @param objectReference
		 * @param testData
		 * @return boolean
		 */
		public boolean winGetControlListBoxSelectedItem(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the index of the selected item","WINGETCONTROLLISTBOXSELECTEDITEM",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the location of the control window on the screen
		 * @param objectReference
		 * @param testData
		 * @return boolean
		 */
		public boolean winGetControlLocation(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the location of the control","WINGETCONTROLLOCATION",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		 
		 /**
		  * This method is used to get the X position of the control on the screen
		  * @param objectReference
		  * @param testData
		  * @return boolean
		  */
		public boolean winGetControlPosX(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the control x position","WINGETCONTROLPOSX",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		 
		 /**
		  * This method is used to get the y position of the control on the screen
		  * @param objectReference
		  * @param testData
		  * @return boolean
		  */
		public boolean winGetControlPosY(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the control y position","WINGETCONTROLPOSY",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the rect size of the control window on the screen
		 * @param objectReference
		 * @param testData
		 * @return boolean
		 */
		public boolean winGetControlRect(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the control rect size","WINGETCONTROLRECT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		 
		 /**
		  * This method is used to get the size of the control on the screen
		  * @param objectReference
		  * @param testData
		  * @return boolean
		  */
		public boolean winGetControlSize(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the control size in a variable","WINGETCONTROLSIZE",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the text of the control at the window.
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winGetControlText(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the control text in a variable","WINGETCONTROLTEXT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		 
		 /**
		  * This method is used to get width of the control of the window
		  * @param objectReference
		  * @param testData
		  * @return
		  */
		public boolean winGetControlWidth(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the control width in a variable","WINGETCONTROLWIDTH",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		 
		 /**
		  * This method is get the columns count of the list view in the window
		  * @param objectReference
		  * @param testData
		  * @return
		  */
		public boolean winGetListViewColumnCount(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the columns count of the list view","WINGETLISTVIEWCOLUMNCOUNT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		 
		 /**
		  * This method is used to get the first index of the selected items from the list
		  * @param objectReference
		  * @param testData
		  * @return
		  */
		public boolean winGetListViewFirstSelIndex(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the first index of the selected items","WINGETLISTVIEWFIRSTSELINDEX",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the count of the list items
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winGetListViewItemsCount(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the count of the list items","WINGETLISTVIEWITEMSCOUNT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the items text of the list view items and store in a variable
		 * @param objectReference
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean winGetListViewItemsText(String objectReference,String testData,String expResult)
		{
			boolean result = false;
			
			// The expected result also comes from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the items text in a variable","WINGETLISTVIEWITEMSTEXT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the count of the selected items from the list and store in a variable
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winGetListViewSelectCount(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the count of the selected items from the list","WINGETLISTVIEWSELECTCOUNT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the count of the items of the tree view from the window on the specified path and store in a variable.
		 * @param objectReference
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean winGetTreeViewItemCount(String objectReference,String testData,String expResult)
		{
			boolean result = false;
			
			// The expected result also comes from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the items count of the tree view at selected path","WINGETTREEVIEWITEMCOUNT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the height of the window in pixel and store in the variable
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winGetWindowHeight(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the height of the window","WINGETWINDOWHEIGHT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get location of the window on the screen and store in a variable.
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winGetWindowLocation(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the location of the window","WINGETWINDOWLOCATION",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the x position of the window on the screen and store in a variable.
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winGetWindowPosX(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the window x position","WINGETWINDOWPOSX",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the y position of the window on the screen and store in a variable.
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winGetWindowPosY(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the window y position","WINGETWINDOWPOSY",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the rect size of the window on the screen and store in a variable.
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winGetWindowRect(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the window rect size","WINGETWINDOWRECT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the size of the window on the screen and store in a variable.
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winGetWindowSize(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the window size in a variable","WINGETWINDOWSIZE",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to get the width of the window and store in a variable.
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winGetWindowWidth(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Get the window width in a variable","WINGETWINDOWWIDTH",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to kill the window
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winKill(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Kill the window","WINKILL",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to de-select the item from the list view
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winListViewDeSelect(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Deselect the item from the list","WINLISTVIEWDESELECT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to select the item from the list view
		 * @param objectReference
		 * @param testData
		 * @return
		 */
		public boolean winListViewSelect(String objectReference,String testData)
		{
			boolean result = false;
			
			// The reference and test data come from the caller.
			String executionStatus = dynInstance.executeTestStep("Select the item from the list","WINLISTVIEWSELECT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to print the list of available windows
		 * @return
		 */
		public boolean winPrintList()
		{
			boolean result = false;
			
			// Sends the objectReference field and the test data field.
			String executionStatus = dynInstance.executeTestStep("Print the list of available windows","WINPRINTLIST",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to close one of the process .
		 * @param testData
		 * @return
		 */
		public boolean winProcessClose(String testData)
		{
			boolean result = false;
			
			// "app" gives the description "Close one of the process named app".
			String executionStatus = dynInstance.executeTestStep("Close one of the process named "+testData,"WINPROCESSCLOSE",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to close all the process with a specific name
		 * @param testData
		 * @return
		 */
		public boolean winProcessCloseAll(String testData)
		{
			boolean result = false;
			
			// The test data is embedded in the description.
			String executionStatus = dynInstance.executeTestStep("Close all the process named "+testData,"WINPROCESSCLOSEALL",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to execute the command 
		 * @param testData
		 * @param expResult
		 * @return
		 */
		public boolean winRun(String testData,String expResult)
		{
			boolean result = false;
			
			// Sends the objectReference field.
			String executionStatus = dynInstance.executeTestStep("Run the command","WINRUN",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to execute the command and wait for completion 
		 * @param testData
		 * @return
		 */
		public boolean winRunAndWait(String testData)
		{
			boolean result = false;
			
			// Sends the objectReference field.
			String executionStatus = dynInstance.executeTestStep("Run the command and wait for command to complete","WINRUNANDWAIT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to select the menu item
		 * @param obj
		 * @param testData
		 * @return
		 */
		public boolean winSelectMenuItem(String obj, String testData)
		{	
			boolean result = false;
			
			// obj is the object reference.
			String executionStatus = dynInstance.executeTestStep("Select the menu item","WINSELECTMENUITEM",obj,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to change the state of the window
		 * @param obj
		 * @return
		 */
		public boolean winSetWindowState(String obj)
		{
			boolean result = false;
			
			// obj is the object reference; the test data comes from the field.
			String executionStatus = dynInstance.executeTestStep("Change the window state","WINSETWINDOWSTATE",obj,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to select the checkbox in the tree view for the specified item
		 * @param obj
		 * @param testData
		 * @return
		 */
		public boolean winTreeViewCheck(String obj, String testData)
		{
			boolean result = false;
			
			// obj is the object reference.
			String executionStatus = dynInstance.executeTestStep("Select the checkbox control","WINTREEVIEWCHECK",obj,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to collapse the tree view of the window for the specified item
		 * @param obj
		 * @param testData
		 * @return
		 */
		public boolean winTreeViewCollapse(String obj, String testData)
		{
			boolean result = false;
			
			// obj is the object reference.
			String executionStatus = dynInstance.executeTestStep("Collapse the tree view of the item","WINTREEVIEWCOLLAPSE",obj,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to expand the tree view of the windown item
		 * @param obj
		 * @param testData
		 * @return
		 */
		public boolean winTreeViewExpand(String obj, String testData)
		{
			boolean result = false;
			
			// obj is the object reference.
			String executionStatus = dynInstance.executeTestStep("Expand the tree view of the item","WINTREEVIEWEXPAND",obj,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to select the item from the tree view 
		 * @param obj
		 * @param testData
		 * @return
		 */
		public boolean winTreeViewSelect(String obj, String testData)
		{
			boolean result = false;
			
			// obj is the object reference.
			String executionStatus = dynInstance.executeTestStep("Select the tree view item","WINTREEVIEWSELECT",obj,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to deselect the checkbox from the tree view for the given item
		 * @param obj
		 * @param testData
		 * @return
		 */
		public boolean winTreeViewUnCheck(String obj, String testData)
		{
			boolean result = false;
			
			// obj is the object reference.
			String executionStatus = dynInstance.executeTestStep("De-select the checkbox from the tree view for the given item","WINTREEVIEWUNCHECK",obj,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to verify the checkbox control is checked
		 * @param objectReference
		 * @return
		 */
		public boolean winVerifyControlChecked(String objectReference)
		{
			boolean result = false;
			
			// The test data comes from the field.
			String executionStatus = dynInstance.executeTestStep("Verify the checkbox control is checked","WINVERIFYCONTROLCHECKED",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to verify that the control is disabled
		 * @param objectReference
		 * @return
		 */
		public boolean winVerifyControlDisabled(String objectReference)
		{
			boolean result = false;
			
			// The test data comes from the field.
			String executionStatus = dynInstance.executeTestStep("Verify that the control is disabled","WINVERIFYCONTROLDISABLED",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to verify the text of the edit box against the regex pattern
		 * @param objectReference
		 * @param expResult
		 * @return
		 */
		public boolean winVerifyControlEditBoxRegexText(String objectReference,String expResult)
		{
			boolean result = false;
			
			// The expected result comes from the caller.
			String executionStatus = dynInstance.executeTestStep("Verify text of the edit box against the regex pattern","WINVERIFYCONTROLEDITBOXREGEXTEXT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to verify the text of the edit box
		 * @param objectReference
		 * @param expResult
		 * @return
		 */
		public boolean winVerifyControlEditBoxText(String objectReference,String expResult)
		{
			boolean result = false;
			
			// The expected result comes from the caller.
			String executionStatus = dynInstance.executeTestStep("Verify text of the edit box","WINVERIFYCONTROLEDITBOXTEXT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to verify the control is enabled
		 * @param objectReference
		 * @return
		 */
		public boolean winVerifyControlEnabled(String objectReference)
		{
			boolean result = false;
			
			// The test data comes from the field.
			String executionStatus = dynInstance.executeTestStep("Verify the control is enabled","WINVERIFYCONTROLENABLED",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		
		/**
		 * This method is used to the verify the text using regex pattern
		 * @param objectReference
		 * @param expResult
		 * @return
		 */
		public boolean winVerifyControlRegexText(String objectReference,String expResult)
		{
			boolean result = false;
			
			// The expected result comes from the caller.
			String executionStatus = dynInstance.executeTestStep("Verify the text using regex pattern","WINVERIFYCONTROLREGEXTEXT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to verify the text 
		 * @param objectReference
		 * @param expResult
		 * @return
		 */
		public boolean winVerifyControlText(String objectReference,String expResult)
		{
			boolean result = false;
			
			// The expected result comes from the caller.
			String executionStatus = dynInstance.executeTestStep("Verify the text","WINVERIFYCONTROLTEXT",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to verify the checkbox is unchecked
		 * @param objectReference
		 * @return
		 */
		public boolean winVerifyControlUnChecked(String objectReference)
		{
			boolean result = false;
			
			// The test data comes from the field.
			String executionStatus = dynInstance.executeTestStep("Very checkbox is unchecked","WINVERIFYCONTROLUNCHECKED",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		
		/**
		 * This method is used to verify the list item exist
		 * @param objectReference
		 * @param expResult
		 * @return
		 */
		public boolean winVerifyListViewItemsExist(String objectReference,String expResult)
		{
			boolean result = false;
			
			// The expected result comes from the caller.
			String executionStatus = dynInstance.executeTestStep("Verify list item exist","WINVERIFYLISTVIEWITEMSEXIST",objectReference,testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
			
			result = catsAssertion(executionStatus);
			
			return result;
		}
		

/*
 * Each keyword method sends one step to the dynamic instance and returns the pass or fail
 * result of that step.
 */
      /**
			 * WINDOWS KEYWORDS *
			 */

			public boolean winVerifyProcessExists(String expResult) {
				// Sends the objectReference field.
				String executionStatus = dynInstance.executeTestStep("Verify the process exist", "WINVERIFYPROCESSEXISTS",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winVerifyTreeViewExists(String objectReference, String expResult) {
				// The expected result comes from the caller.
				String executionStatus = dynInstance.executeTestStep("Verify item exist in the tree view", "WINVERIFYTREEVIEWEXISTS",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winVerifyTreeViewIsChecked(String objectReference, String expResult) {
				// The expected result comes from the caller.
				String executionStatus = dynInstance.executeTestStep("Verify the checkbox is selected in the tree view", "WINVERIFYTREEVIEWISCHECKED",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winVerifyTreeViewIsUnChecked(String objectReference, String expResult) {
				// The expected result comes from the caller.
				String executionStatus = dynInstance.executeTestStep("Verify the checkbox is unselected in the tree view", "WINVERIFYTREEVIEWISUNCHECKED",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winVerifyWindowExist(String objectReference) {
				// The test data comes from the field.
				String executionStatus = dynInstance.executeTestStep("Verify window exist", "WINVERIFYWINDOWEXIST",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winWait(String objectReference) {
				// The test data comes from the field.
				String executionStatus = dynInstance.executeTestStep("Wait for the window to", "WINWAIT",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winWaitForProcessToClose(String objectReference) {
				// The test data comes from the field.
				String executionStatus = dynInstance.executeTestStep("Wait for process to be killed", "WINWAITFORPROCESSTOCLOSE",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winWaitForProcessToExist(String objectReference) {
				// The test data comes from the field.
				String executionStatus = dynInstance.executeTestStep("Wait for process to be available", "WINWAITFORPROCESSTOEXIST",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			/**
			 *ApplicationKeywords
			 */

			public boolean winAppCheck(String objectReference) {
				// The test data comes from the field.
				String executionStatus = dynInstance.executeTestStep("Checks the checkbox", "WINAPPCHECK", objectReference,
						testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppClick(String objectReference, String testData) {
				// The reference and test data come from the caller.
				String executionStatus = dynInstance.executeTestStep("Clicks on the element", "WINAPPCLICK",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppClose() {
				// Sends the objectReference field.
				String executionStatus = dynInstance.executeTestStep("Closes the window", "WINAPPCLOSE",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppDisabled(String objectReference) {
				// The test data comes from the field.
				String executionStatus = dynInstance.executeTestStep("Verifies if element is disabled", "WINAPPDISABLED",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppDoubleClick(String objectReference) {
				// The test data comes from the field.
				String executionStatus = dynInstance.executeTestStep("Double clicks on the element", "WINAPPDOUBLECLICK",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppEnabled(String objectReference) {
				// The test data comes from the field.
				String executionStatus = dynInstance.executeTestStep("Verifies if element is enabled", "WINAPPENABLED",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppGetText(String objectReference, String testData) {
				// The reference and test data come from the caller.
				String executionStatus = dynInstance.executeTestStep("Gets the text of the element", "WINAPPGETTEXT",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppHeight(String objectReference, String testData) {
				// The reference and test data come from the caller.
				String executionStatus = dynInstance.executeTestStep("Gets height of the window", "WINAPPHEIGHT",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppLocation(String objectReference, String testData) {
				// The reference and test data come from the caller.
				String executionStatus = dynInstance.executeTestStep("Gets location of the window", "WINAPPLOCATION",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppPosX(String objectReference, String testData) {
				// The reference and test data come from the caller.
				String executionStatus = dynInstance.executeTestStep("Gets x position of the window", "WINAPPPOSX",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

		
			public boolean winAppPosY(String objectReference, String testData) {
				// The reference and test data come from the caller.
				String executionStatus = dynInstance.executeTestStep("Gets y position of the window", "WINAPPPOSY",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppRect(String objectReference, String testData) {
				// The reference and test data come from the caller.
				String executionStatus = dynInstance.executeTestStep("Gets rect of the window", "WINAPPRECT",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppRegexText(String objectReference, String expResult) {
				// The expected result comes from the caller.
				String executionStatus = dynInstance.executeTestStep("Verifies if element matches with regex", "WINAPPREGEXTEXT",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppSize(String objectReference, String testData) {
				// The reference and test data come from the caller.
				String executionStatus = dynInstance.executeTestStep("Gets size of the window", "WINAPPSIZE",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			
			public boolean winAppText(String objectReference, String expResult) {
				// The expected result comes from the caller.
				String executionStatus = dynInstance.executeTestStep("Verifies if element text matches with given text", "WINAPPTEXT",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			
			public boolean winAppType(String objectReference, String testData) {
				// The reference and test data come from the caller.
				String executionStatus = dynInstance.executeTestStep("Types into the element", "WINAPPTYPE",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppTypeSpecial(String objectReference, String testData) {
				// The reference and test data come from the caller.
				String executionStatus = dynInstance.executeTestStep("TypesSpecialKeys", "WINAPPTYPESPECIAL", objectReference,
						testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppUncheck(String objectReference) {
				// The test data comes from the field.
				String executionStatus = dynInstance.executeTestStep("Unchecks the checkbox", "WINAPPUNCHECK", objectReference,
						testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			public boolean winAppWidth(String objectReference, String testData) {
				// The reference and test data come from the caller.
				String executionStatus = dynInstance.executeTestStep("Gets width of the window", "WINAPPWIDTH", objectReference,
						testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			
			public boolean winAppWindowExist() {
				// Sends the objectReference field.
				String executionStatus = dynInstance.executeTestStep("Checks if window exists", "WINAPPWINDOWEXIST",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}

			

			public boolean skVerifyTargetExist(String objectReference, String testData) {
				// The reference is embedded in the description.
				String executionStatus = dynInstance.executeTestStep("Verify the "+ objectReference + " exist on the screen", "SKVERIFYTARGETEXIST",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean appInstall() {
				// Unlike appInstall(String, String), this sends the objectReference field instead
				// of "Custom".
				String executionStatus = dynInstance.executeTestStep("Install the app", "APPINSTALL",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean executeJavaScript(String objectReference, String testData, String expResult) {
				// Same action as executeJavaScript(String), but with the caller's reference and
				// expected result.
				String executionStatus = dynInstance.executeTestStep("Execute java script code given in test data and store return value in expected variable", "EXECUTEJAVASCRIPT",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean veifyTextContainsIgnoreCase(String objectReference, String expResult) {
				// The reference is embedded in the description.
				String executionStatus = dynInstance.executeTestStep("Verify "+objectReference+" text contains expected content ignoring the case", "VERIFYTEXTCONTAINSIGNORECASE",
						objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean htmlContentParser(String testData,String expResult) {
				// Sends the objectReference field.
				String executionStatus = dynInstance.executeTestStep("Parse Html Content","HTMLCONTENTPARSER", objectReference, testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingAppLocateComponent(String objectReference, String testdata) {
				// The testdata parameter is sent, not the field.
				String executionStatus= dynInstance.executeTestStep("Locates a Java Swing application ","SWINGAPPLOCATECOMPONENT",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingAppPressKeyboardCombo(String testdata) {
				// Sends the objectReference field.
				String executionStatus= dynInstance.executeTestStep("Execute keyboard operations ","SWINGAPPPRESSKEYBOARDCOMBO",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingAppStart(String objectReference, String testdata) {
				// The testdata parameter is sent.
				String executionStatus= dynInstance.executeTestStep("Launches a Java Swing application","SWINGAPPSTART",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingButtonClick(String objectReference) {
				// The test data comes from the field.
				String executionStatus= dynInstance.executeTestStep("Press a swing UI button","SWINGBUTTONCLICK",objectReference,
						testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingCheckboxToggleState(String objectReference,String testdata) {
				// The testdata parameter is sent.
				String executionStatus= dynInstance.executeTestStep("Toggle checkbox state","SWINGCHECKBOXTOGGLESTATE",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingDropDownEnterText(String objectReference,String testdata) {
				// The testdata parameter is sent.
				String executionStatus= dynInstance.executeTestStep("Writes text in a swing drop down","SWINGDROPDOWNENTERTEXT",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingDropDownSelectOption(String objectReference,String testdata) {
				// The testdata parameter is sent.
				String executionStatus= dynInstance.executeTestStep("Selects an option in a swing drop down","SWINGDROPDOWNSELECTOPTION",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingMenuBarSelectMenu(String objectReference,String testdata) {
				// The testdata parameter is sent.
				String executionStatus= dynInstance.executeTestStep("Selects a menu item in menu bar","SWINGMENUBARSELECTMENU",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingPopupMenuClickItem(String objectReference,String testdata) {
				// The testdata parameter is sent.
				String executionStatus= dynInstance.executeTestStep("Locates a swing popup menu and click on menu path in it","SWINGPOPUPMENUCLICKITEM",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingTabbedPaneSelectTab(String objectReference,String testdata) {
				// The testdata parameter is sent.
				String executionStatus= dynInstance.executeTestStep("Selects a tab in a swing tabbed pane","SWINGTABBEDPANESELECTTAB",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingTableLeftClickCell(String objectReference,String testdata) {
				// The testdata parameter is sent.
				String executionStatus= dynInstance.executeTestStep("Left clicks a cell in swing table","SWINGTABLELEFTCLICKCELL",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingTableLeftDoubleClickCell(String objectReference,String testdata) {
				// The testdata parameter is sent.
				String executionStatus= dynInstance.executeTestStep("Double left clicks a cell in swing table","SWINGTABLELEFTDOUBLECLICKCELL",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingTableReadCell(String objectReference,String testdata) {
				// The testdata parameter is sent.
				String executionStatus= dynInstance.executeTestStep("execute swingTableReadCell","SWINGTABLEREADCELL",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingTableSelectRows(String objectReference,String testdata) {
				// The testdata parameter is sent.
				String executionStatus= dynInstance.executeTestStep("Selects one or more table rows","SWINGTABLESELECTROWS",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingTableRightClickCell(String objectReference,String testdata) {
				// The testdata parameter is sent.
				String executionStatus= dynInstance.executeTestStep("Right clicks a cell in swing table","SWINGTABLERIGHTCLICKCELL",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingTableRightClickHeaderColumn(String objectReference) {
				// The test data comes from the field.
				String executionStatus= dynInstance.executeTestStep("Right clicks on column header in swing table","SWINGTABLERIGHTCLICKHEADERCOLUMN",objectReference,
						testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean swingTableWriteCell(String objectReference,String testdata) {
				// The testdata parameter is sent.
				String executionStatus= dynInstance.executeTestStep("Writes or updates data in a swing table cell","SWINGTABLEWRITECELL",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean SwingTextFieldEnterText(String objectReference,String testdata) {
				// The testdata parameter is sent.
				String executionStatus= dynInstance.executeTestStep("execute SwingTextFieldEnterText","SWINGTEXTFIELDENTERTEXT",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}

			public boolean SwingTextFieldSetText(String objectReference,String testdata) {
				// The testdata parameter is sent.
				String executionStatus= dynInstance.executeTestStep("Sets text in a Swing text field","SWINGTEXTFIELDSETTEXT",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean SwingTreeClickPath(String objectReference,String testdata) {
				// The testdata parameter is sent.
				String executionStatus= dynInstance.executeTestStep("Clicks on tree path given in test data.","SWINGTREECLICKPATH",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}

			public boolean SwingTextFieldTypeText(String objectReference,String testdata) {
				// The testdata parameter is sent.
				String executionStatus= dynInstance.executeTestStep("type text inside a text box","SWINGTEXTFIELDTYPETEXT",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean SwingTextFieldClearText(String objectReference,String testdata) {
				// The testdata parameter is sent.
				String executionStatus= dynInstance.executeTestStep("clear text of a text field","SWINGTEXTFIELDCLEARTEXT",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean convertCatsMaptoJson(String testdata){
				// Sends the objectReference field.
				String executionStatus= dynInstance.executeTestStep("Covert map to json","CONVERTCATSMAPTOJSON",objectReference,
						testdata,expResult,exitFlag,svcConfig,controlFlow,servSource);
				return catsAssertion(executionStatus);
			}
			
			/*
			 * Custom Keywords START
			 */
			
			public boolean mongoSelect(String testdata,String expResult,String serviceSource) {
				// serviceSource replaces the field; the object reference comes from the field.
				String executionStatus = dynInstance.executeTestStep("execute mongoSelect", "MONGOSELECT",
						objectReference, testdata, expResult, exitFlag, svcConfig, controlFlow, serviceSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean mongoInsert(String testdata,String serviceSource) {
				// Same layout as mongoSelect, with the expected result from the field.
				String executionStatus = dynInstance.executeTestStep("execute mongoInsert", "MONGOINSERT",
						objectReference, testdata, expResult, exitFlag, svcConfig, controlFlow, serviceSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean mongoUpdate(String testdata,String serviceSource) {
				// Same layout as mongoInsert.
				String executionStatus = dynInstance.executeTestStep("execute MongoUpdate", "MONGOUPDATE",
						objectReference, testdata, expResult, exitFlag, svcConfig, controlFlow, serviceSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean mongoDelete(String testdata,String serviceSource) {
				// Same layout as mongoInsert.
				String executionStatus = dynInstance.executeTestStep("execute MongoDelete", "MONGODELETE",
						objectReference, testdata, expResult, exitFlag, svcConfig, controlFlow, serviceSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean mongoCountDocuments(String testdata,String serviceSource) {
				// Same layout as mongoInsert.
				String executionStatus = dynInstance.executeTestStep("execute MongoCountDocuments", "MONGOCOUNTDOCUMENTS",
						objectReference, testdata, expResult, exitFlag, svcConfig, controlFlow, serviceSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean mongoCreateCollection(String testdata,String serviceSource) {
				// Same layout as mongoInsert.
				String executionStatus = dynInstance.executeTestStep("execute MongoCreateCollection", "MONGOCREATECOLLECTION",
						objectReference, testdata, expResult, exitFlag, svcConfig, controlFlow, serviceSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean webTableSort(String testData) {
				// The test data is sent with object reference "Custom".
				String executionStatus = dynInstance.executeTestStep("Sort the webtable based on the given TestData",
						"WEBTABLESORT", "Custom", testData, expResult, exitFlag,svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}
			
			public boolean verifyWebTableSorting(String testData) {
				// The test data is sent with object reference "Custom".
				String executionStatus = dynInstance.executeTestStep("Verify the sorting order of a Web Table",
						"VERIFYWEBTABLESORTING", "Custom", testData, expResult, exitFlag,svcConfig, controlFlow, servSource);
				return catsAssertion(executionStatus);
			}
			
			

	// Keywords that only the 001 and 004 action maps carried

    public CATSStepExecutor catsStepExecute() {
        // Returns a new CATSStepExecutor around this same map on each call.
        return new CATSStepExecutor(this);
    }

	public boolean DBSelectQuery(String testData, String expResult, String servSource) {
		// The expected result comes from the caller here.
		String executionStatus = dynInstance.executeTestStep("Select query is executed " + testData,
				"DBSELECTQUERY", "Custom", testData, expResult, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean restPatch(String expResult, String servSource, final String svcConfig) {
		// expResult, servSource and svcConfig come from the caller.
		String executionStatus = dynInstance.executeTestStep("Perform the patch Request", "RESTPATCH", "Service",
				testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
		// Cleared before catsAssertion, as in the other REST steps.
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	public boolean restPatch(ServiceDataVO data, String statusCode, String servSource, final String respVar) {
		// Writes statusCode into the caller's data before handing it over.
		data.setStatusCode(statusCode);
		dynInstance.serviceData = data;
		// respVar becomes the expected result, and the service config is empty.
		return restPatch(respVar, servSource, "");
	}

	/**
	 * This method is called to check if a UI component exits or not
	 * 
	 * @param objectReference UI component identifier
	 * @param testdata Expected Returns: true or false
	 */	
	public boolean SwingValidateUIComponent(String objectReference, String testdata) {

		// The reference and test data come from the caller.
		String executionStatus =dynInstance.executeTestStep("checks if a UI component exits or not", "SWINGVALIDATEUICOMPONENT", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}	

	/**
	 * This method is called to locate a swing component and wait for it to disappear
	 * 
	 * @param objectReference Application identifier
	 * @param testdata waiting time in milliseconds, if left blank uses default wait time
	 */	
	public boolean swingAppWaitComponentDisappear(String objectReference, String testdata) {

		// The reference and test data come from the caller.
		String executionStatus =dynInstance.executeTestStep("Locates a swing component and wait for it to disappear", "SWINGAPPWAITCOMPONENTDISAPPEAR", objectReference, testdata, expResult,exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * Starts the Analytics capturing 
     * Return 	boolean 	<br>
                 EO: true<br>
                 EO: false<br>
	 */
	
	public boolean analyticsStart(){
		// Every value except the description and action comes from the fields.
		String executionStatus = dynInstance.executeTestStep("Start analytics tag capturing","AnalyticsStart","Custom",testData, expResult,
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
		// The test data comes from the caller.
		String executionStatus = dynInstance.executeTestStep("Stop analytics tag capturing","AnalyticsEnd","Custom",testData, expResult,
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
		// The test data is embedded in the description.
		String executionStatus = dynInstance.executeTestStep("Intall the app "+testData,"AndroidAppInstall",objectReference,testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean androidAppInstall(By object_Reference, String testData) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(object_Reference);
    	return androidAppInstall("__BY__",testData);
	}

	/**
	 * To uninstall the application in Android
	 * Parameters *	testData- the app to be uninstalled
     * Return 	boolean 	<br>
                 EO: true<br>
                 EO: false<br>
	 */
	public boolean androidAppUninstall(String testData){
		// The test data is embedded in the description.
		String executionStatus = dynInstance.executeTestStep("Unintall the app "+testData,"AndroidAppUninstall","Custom",testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean pause()
	{
		String message="Pause";
		String action="Pause";
		// The description and the action are both "Pause".
		String executionStatus = dynInstance.executeTestStep(message, action, "Custom", testData, expResult, exitFlag, svcConfig, controlFlow,servSource);
		return catsAssertion(executionStatus);
	}

	public boolean utilCompareValues() {
		// The same string is the description and the action.
		String executionStatus = dynInstance.executeTestStep("util.CompareValues",
				"util.CompareValues", "Custom",
				testData,expResult,exitFlag,svcConfig,controlFlow,servSource);
		
		return catsAssertion(executionStatus);
	}

	/**
	 * Call to verify whether the elements on the grid/page are as expected
	 * 
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean verifyLayoutGrid(final String testData) {
		// The test data comes from the caller with object reference "Custom".
		return catsAssertion(dynInstance.executeTestStep(
				"Verify the elements are aligned to the Grid Row and Column count",
				"VerifyLayoutGrid", "Custom", testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	/**
	 * Call to verify whether the given pair pattern is matching across the page
	 *
	 * @param testData
	 *            Test Data are generally entered in this field by user
	 */
	public boolean verifyLayoutObjectPair(final String testData) {
		// The test data comes from the caller with object reference "Custom".
		return catsAssertion(dynInstance.executeTestStep(
				"Verify the given pair pattern is matching across the page",
				"VerifyLayoutObjectPair", "Custom", testData, this.expResult, this.exitFlag, this.svcConfig, this.controlFlow, this.servSource));
	}

	public boolean verifyLayoutabove(String objectReference, String inputRange)
	{
		String stepDescription = "Verify the expected elements are above to " + objectReference;

		// inputRange goes into the expected result slot; the test data comes from the field.
		String result = dynInstance.executeTestStep(stepDescription, "VerifyLayoutabove", objectReference, testData, inputRange, exitFlag, svcConfig, controlFlow, servSource);

		return catsAssertion(result);
	}

	public boolean verifyLayoutabove(By object_Reference, String exp_Result) {
		// Registers the locator, then delegates with the marker reference.
		dynInstance.setLocatorUsingBy(object_Reference);
    	return verifyLayoutabove("__BY__",exp_Result);
	}

    public boolean xmlGetNodeAttributeValue(String expResult, String servSource, String svcConfig) {
        // The action name is in mixed case, and the test data comes from the field.
        String executionStatus = dynInstance.executeTestStep("Get the attribute value in a variable", "xmlGetNodeAttributeValue", "Service", testData, expResult, exitFlag, svcConfig, controlFlow, servSource);
        return catsAssertion(executionStatus);
    }
}

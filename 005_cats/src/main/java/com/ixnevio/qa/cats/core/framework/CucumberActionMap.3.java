package com.ixnevio.qa.cats.core.framework;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

/**
 * Maps Cucumber actions to test steps. Each wrapper forwards its values to the test step
 * executor and then passes the resulting status to the assertion check.
 */
public class CucumberActionMap {

	/**
	 * Nothing in this class assigns dynInstance, and every wrapper dereferences it. It must be set
	 * before the first call, or that call throws a NullPointerException.
	 */
	protected DynamicInstTestcaseClassExtend dynInstance;
	/**
	 * Each field starts as an empty string. The wrappers below read these fields but never assign
	 * them, so any slot filled from a field carries the field's current value, which is empty at
	 * construction.
	 */
	private String testData= "";
	private String expResult = "";
	private String exitFlag = "";
	private String svcConfig = "";
	private String controlFlow = "";
	private String servSource = "";	

    /**
     * This stores the value object and then delegates to the four-argument overload. The argument
     * order is (testData, respVar, serviceSource, ""), so respVar moves to second place. This
     * wrapper does not clear serviceData itself.
     */
    @SuppressWarnings("javadoc")
    public boolean jsonReplaceKeyPathValues(ServiceDataVO serviceDataVO,
            String testData, String serviceSource, String respVar) {

        dynInstance.serviceData = serviceDataVO;

        return jsonReplaceKeyPathValues(testData, respVar, serviceSource, "");

    }

    /**
     * There is no ServiceDataVO overload here, and this method leaves dynInstance.serviceData as
     * it is. Configuration comes from the svcConfig field, not from a parameter.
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
     * The serviceConfig parameter fills the configuration slot in place of the svcConfig field.
     */
    public boolean jsonVerifykeyPathCount(String expResult, String serviceSource,
            String serviceConfig) {
        String executionStatus = dynInstance.executeTestStep(
                "Verify the number of occurance of Key",
                "JSONVERIFYKEYPATHCOUNT", "Service", this.testData,
                expResult, this.exitFlag, serviceConfig, this.controlFlow,
                serviceSource);

        // serviceData is cleared after the step runs and before the status is asserted. A value
        // object handed in by an overload therefore applies to this one step only, and later steps
        // do not see it.
        dynInstance.serviceData = null;
        return catsAssertion(executionStatus);

    }

    /**
     * The parameter order differs from the String overload: serviceSource comes before the
     * expected value, which the call below moves to first place, with "" for serviceConfig. A
     * literal null as the first argument matches both overloads and fails to compile without a
     * cast.
     */
    @SuppressWarnings("javadoc")
    public boolean jsonVerifykeyPathCount(ServiceDataVO serviceDataVO,
            String serviceSource, String expectedResult) {

        // This must be set before delegating, because the String overload runs the step and then
        // resets serviceData to null.
        dynInstance.serviceData = serviceDataVO;
        return jsonVerifykeyPathCount(expectedResult, serviceSource, "");

    }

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

    @SuppressWarnings("javadoc")
    public boolean jsonVerifyKeyPathExist(ServiceDataVO serviceDataVO,
            String serviceSource, String respVar) {

        dynInstance.serviceData = serviceDataVO;
        return jsonVerifyKeyPathExist(respVar, serviceSource, "");

    }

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

    @SuppressWarnings("javadoc")
    public boolean jsonVerifyKeyPathsExist(ServiceDataVO serviceDataVO,
            String serviceSource, String respVar) {

        dynInstance.serviceData = serviceDataVO;
        return jsonVerifyKeyPathsExist(respVar, serviceSource, "");

    }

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
	 * This follows the same pattern as the other ServiceDataVO overloads: store, delegate with
	 * respVar as the expected result, and let the callee clear serviceData.
	 */
	public boolean jsonVerifyKeyPathsValue(ServiceDataVO serviceDataVO,String serviceSource, String respVar ) {
		
		dynInstance.serviceData = serviceDataVO;
		return jsonVerifyKeyPathsValue( respVar,  serviceSource,"");
		
	}


	
	public boolean jsonVerifyPathMapSize(String expResult, String serviceSource,String serviceConfig) {
		
		String executionStatus = dynInstance.executeTestStep(
				"Verify the number of occurance of the Key Paths",
				"JSONVERIFYPATHMAPSIZE", "Service", this.testData,
				expResult, this.exitFlag, serviceConfig, this.controlFlow,
				serviceSource);
		
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);

	}

	
	public boolean jsonVerifyPathMapSize(ServiceDataVO serviceDataVO,String serviceSource ,String expectedVariable) {
		
		dynInstance.serviceData = serviceDataVO;
		return jsonVerifyPathMapSize( expectedVariable,  serviceSource,"");
		
	}
	public  boolean jsonVerifyPathValueIsEmpty(String expResult, String serviceSource, String serviceConfig) {
		
		String executionStatus = dynInstance.executeTestStep(
				"Verify given key/path value is blank",
				"JSONVERIFYPATHVALUEISEMPTY", "Service", this.testData,
				expResult, this.exitFlag, serviceConfig, this.controlFlow,
				serviceSource);
		
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	public  boolean jsonVerifyPathValueIsEmpty(ServiceDataVO serviceDataVO,  String serviceSource, String respVar) {
		
		dynInstance.serviceData = serviceDataVO;
		return jsonVerifyPathValueIsEmpty(respVar,serviceSource, "");
	}

	public  boolean jsonVerifyValueDataType(String expResult, String serviceSource, String serviceConfig) {

		
		String executionStatus = dynInstance.executeTestStep(
				"Verify the data type of the variable",
				"JSONVERIFYVALUEDATATYPE", "Service", this.testData,
				expResult, this.exitFlag, serviceConfig, this.controlFlow,
				serviceSource);
		
		dynInstance.serviceData = null;
		return catsAssertion(executionStatus);
	}

	public  boolean jsonVerifyValueDataType(ServiceDataVO serviceDataVO, String serviceSource, String respVar) {

		dynInstance.serviceData = serviceDataVO;
		return jsonVerifyValueDataType(respVar, serviceSource, "");
	}


	/**
	 * The testData parameter shadows the field. The step and its description use the argument,
	 * while expResult here is the caller's value, not the field.
	 */
	public boolean launchNewDriver(String testData, String expResult) {
		
		String executionStatus = dynInstance.executeTestStep(
				"Launch the new driver " + testData, "LAUNCHNEWDRIVER",
				"Custom", testData, expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}


	public boolean launchSite(String testData) {
		// Process for variable cases 
		testData = DataHandler.process(dynInstance.getSuiteName(),testData);

		// The description shows testData after DataHandler.process, not the raw argument. The
		// expected result comes from the expResult field, because this method takes none.
		String executionStatus = dynInstance.executeTestStep(
				"Launch the Site " + testData, "LAUNCHSITE",
				"Custom", testData, expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);
		return catsAssertion(executionStatus);
	}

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

		String executionStatus = dynInstance.executeTestStep(
				   "Mobile CaptureScreen", "MOBILECAPTURESCREEN", "Custom", testData,
				   expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}
	public boolean mobileClick(String testData) {
		// The argument goes into the third slot, where non-element steps pass "Custom" or
		// "Service", so it acts as the element reference. The data slot gets the testData field
		// instead.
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
		// objectReference fills the element slot and indexValue the data slot. For example,
		// ("menu", "2") produces the description "Click On menu and then 2 Index Sub Element".
		String executionStatus = dynInstance.executeTestStep(
				"Click On "+objectReference+" and then "+indexValue +" Index Sub Element",
				"MOBILECLICKELEMENTBYINDEX", objectReference, indexValue, this.expResult,
				this.exitFlag, this.svcConfig, this.controlFlow,
				this.servSource);
		return catsAssertion(executionStatus);
	}
	
	public  boolean mobileClickNClickLink(String elePath, String txt) {
		String executionStatus = dynInstance.executeTestStep(
				"Click on " + elePath + " then Click Link " + txt,
				"MOBILECLICKNCLICKLINK", elePath, txt, this.expResult,
				this.exitFlag, this.svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);
	}
	
	@SuppressWarnings("javadoc")
	   public boolean mobileCloseAPP() {
		   

			String executionStatus = dynInstance.executeTestStep(
					   "Mobile CloseAPP", "MOBILECLOSEAPP", "Custom", testData,
					   expResult, exitFlag, svcConfig, controlFlow, servSource);
			return catsAssertion(executionStatus);
		   }
	/**
	 * locator fills the element slot and testData the data slot. The action key is
	 * MOBILEENTERDATA, not a name derived from the method.
	 */
	public  boolean mobileEnter(String locator, String testData) {
		
		String executionStatus = dynInstance.executeTestStep(
				"Enter " + testData + " into " + locator, "MOBILEENTERDATA",
				locator, testData, this.expResult, this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}
	@SuppressWarnings("javadoc")
   public boolean mobileEnterByKB(String testData) {
		
		// This passes "Custom" in the element slot, so the text has no element target. Only the
		// data slot carries it.
		String executionStatus = dynInstance.executeTestStep(
				   "Mobile Enter ByKB", "MOBILEENTERDATABYKEYPAD", "Custom", testData,
				   expResult, exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
		
	   }

	public  boolean mobileEnterPress(String testData) {
		String executionStatus = dynInstance.executeTestStep(
				"Enter Press on " + testData, "MOBILEENTERPRESS", testData, this.testData,
				this.expResult, this.exitFlag, this.svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);

	}

	@SuppressWarnings("javadoc")
	public boolean mobileLaunchSite(String testData) {
		String executionStatus = dynInstance.executeTestStep(
				"Mobile LaunchSite", "LAUNCHMOBILESITE", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public  boolean mobileLongPress(String testData) {
		

		String executionStatus = dynInstance.executeTestStep(
				"Perform long press on " + testData, "MOBILELONGPRESS", testData, this.testData,
				this.expResult, this.exitFlag, this.svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);

	}

	@SuppressWarnings("javadoc")
	public boolean mobileQuit() {
		String executionStatus = dynInstance.executeTestStep(
				"Mobile Quit", "MOBILEQUIT", "Custom",
				testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public  boolean mobileSelectCheckbox(String testData) {
		
		String executionStatus = dynInstance.executeTestStep(
				"Select the checkbox " + testData, "MOBILESELECTCHECKBOX",
				testData, this.testData, this.expResult, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	/**
	 * Both arguments are forwarded: testData as the element reference and prop1 as the data, which
	 * is the index the description refers to.
	 */
	public  boolean mobileSelectElementByIndex(String testData, String prop1) {
		

		String executionStatus = dynInstance.executeTestStep(
				"Select the " + testData + " at " + prop1, "MOBILESELECTELEMENTBYINDEX",
				testData, prop1, this.expResult, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public  boolean mobileSelectElementByValue(String testData, String prop1) {
		

		String executionStatus = dynInstance.executeTestStep(
				"Select the " + testData + " with value " + prop1, "MOBILESELECTELEMENTBYVALUE",
				testData, prop1, this.expResult, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);
	}

	public  boolean mobileSelectLinkText(String testData, String prop1) {
		

		String executionStatus = dynInstance.executeTestStep(
				"Slect the " + testData + " link with text " + prop1,
				"MOBILESELECTELEMENTBYLINKTEXT", testData, prop1, this.expResult,
				this.exitFlag, this.svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);
	}
	
	@SuppressWarnings("javadoc")
	public boolean mobileSetValue(String locator, String testData) {
		
		// locator and testData are forwarded, but the description is fixed text and quotes
		// neither.
		String executionStatus = dynInstance.executeTestStep(
				"Mobile SetValue", "MOBILESETVALUE", locator,
				testData, expResult, exitFlag, svcConfig, controlFlow,
				servSource);
		return catsAssertion(executionStatus);
	}

	public  boolean mobileSwitchContext(String testData) {
		String executionStatus = dynInstance.executeTestStep(
				"Mobile SwitchConText ", "MOBILESWITCHCONTEXT",
				"Custom", testData, this.expResult, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

	public  boolean mobileTAP(String testData) {
		

		String executionStatus = dynInstance.executeTestStep(
				"Tab on the " + testData, "MOBILETAP", testData, this.testData,
				this.expResult, this.exitFlag, this.svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);

	}

	public boolean mobileUnSelectCheckbox(String testData) {
		String executionStatus = dynInstance.executeTestStep(
				"Un-select the checkbox " + testData,
				"MOBILEUNSELECTCHECKBOX", testData, this.testData,
				this.expResult, this.exitFlag, this.svcConfig, this.controlFlow,
				this.servSource);

		return catsAssertion(executionStatus);

	}

	public boolean mobileVerifyLinkExist(String text) {
		
		// The text parameter fills the expected-result slot. The data slot is taken from the
		// testData field.
		String executionStatus = dynInstance.executeTestStep(
				"Verify the Link Exist on the screen", "MOBILEVERIFYLINKEXIST",
				"Custom", this.testData, text, exitFlag, svcConfig,
				controlFlow, servSource);
		return catsAssertion(executionStatus);

	}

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
		// This is a local copy of the field, passed in the data slot, while partVal goes in as the
		// expected result.
		String testData = this.testData;
		String executionStatus = dynInstance.executeTestStep(
				"Verify the PartText Present in the screen",
				"MOBILEVERIFYPARTTEXTPRESENT", "Custom", testData, partVal,this.exitFlag,
				this.svcConfig,this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

	public boolean mobileVerifyText(String objectReference, String text) {
		// The description quotes the testData field, not the text argument. text is passed as the
		// expected result that the step compares against.
		String executionStatus = dynInstance.executeTestStep(
				"Verify " + objectReference + " has the text " + this.testData,
				"MOBILEVERIFYTEXT", objectReference, this.testData, text, this.exitFlag,
				this.svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

	public boolean mobileVerifyTextExist(String text) {
		String executionStatus = dynInstance.executeTestStep(
				"Verify the Text Exist in the screen", "MOBILEVERIFYTEXTEXIST",
				"Custom", this.testData, text,  this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);
		return catsAssertion(executionStatus);

	}

	/**
	 * This matches mobileVerifyText except for the action key and the " ignore case" suffix on the
	 * description.
	 */
	public boolean mobileVerifyTextIgnoreCase(String objectReference, String text) {
		String executionStatus = dynInstance.executeTestStep(
				"Verify " + objectReference + " has the text " + this.testData
						+ " ignore case", "MOBILEVERIFYTEXTIGNORECASE",
				objectReference, this.testData, text,  this.exitFlag, this.svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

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

			// These MQ wrappers take no parameters, and every value comes from the fields. The
			// lowercase dotted name serves as both description and action key, while the uppercase
			// name fills the third slot.
			String executionStatus = dynInstance.executeTestStep(
					"mq.CheckQueueExists", "mq.CheckQueueExists",
					"MQ.CHECKQUEUEEXISTS", this.testData, this.expResult,
					this.exitFlag, this.svcConfig, this.controlFlow,
					this.servSource);
			return catsAssertion(executionStatus);
		}

		public boolean mqCheckValueInMQMessage() {

			String executionStatus = dynInstance.executeTestStep(
					"mq.CheckValueInMQMessage", "mq.CheckValueInMQMessage",
					"MQ.CHECKVALUEINMQMESSAGE", this.testData, this.expResult,
					this.exitFlag, this.svcConfig, this.controlFlow,
					this.servSource);
			return catsAssertion(executionStatus);
		}

		public boolean mqGetAllMQXMLMessages() {

			String executionStatus = dynInstance.executeTestStep(
					"mq.GetAllMQXMLMessages", "mq.GetAllMQXMLMessages",
					"MQ.GETALLMQXMLMESSAGES", this.testData, this.expResult,
					this.exitFlag, this.svcConfig, this.controlFlow,
					this.servSource);
			return catsAssertion(executionStatus);
		}

		public boolean mqGetMQMessageWithXMLNodeValue() {

			String executionStatus = dynInstance.executeTestStep(
					"mq.GetMQMessageWithXMLNodeValue",
					"mq.GetMQMessageWithXMLNodeValue",
					"MQ.GETMQMESSAGEWITHXMLNODEVALUE", this.testData,
					this.expResult, this.exitFlag, this.svcConfig,
					this.controlFlow, this.servSource);
			return catsAssertion(executionStatus);
		}

		public boolean mqGetQueueDepth() {

			String executionStatus = dynInstance.executeTestStep(
					"mq.GetQueueDepth", "mq.GetQueueDepth",
					"MQ.GETQUEUEDEPTH", this.testData, this.expResult,
					this.exitFlag, this.svcConfig, this.controlFlow,
					this.servSource);
			return catsAssertion(executionStatus);
		}

		//MQ Operations End
	public boolean navigateBack() {

		String executionStatus = dynInstance.executeTestStep(
				"Navigate Back", "NAVIGATEBACK",
				"Custom", testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean navigateForward() {

		String executionStatus = dynInstance.executeTestStep(
				"Navigate Forward", "NAVIGATEFORWARD",
				"Custom", testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	public boolean navigateTo(String testData) {

		String executionStatus = dynInstance.executeTestStep(
				"Launch the new site in the existing window/tab ", "NAVIGATETO",
				"Custom", testData, expResult,
				exitFlag, svcConfig, controlFlow, servSource);
		return catsAssertion(executionStatus);
	}

	/**
	 * The svcConfig parameter shadows the field, and the NFS wrappers pass the parameter. The path
	 * fills the data slot.
	 */
	public boolean nfsCheckFileExists(String filePath, String svcConfig) {

		String executionStatus = dynInstance.executeTestStep(
				"Verify if the file exists", "NFSCHECKFILEEXISTS",
				"Service", filePath, this.expResult, this.exitFlag,
				svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

	public boolean nfsCheckFolderExists(String folderPath, String svcConfig) {

		String executionStatus = dynInstance.executeTestStep(
				"Verify if the folder exists", "NFSCHECKFOLDEREXISTS",
				"Service", folderPath, this.expResult, this.exitFlag,
				svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

	public boolean nfsCopyFile(String sourceDest, String svcConfig) {

		// sourceDest is forwarded as one string in the data slot. How it splits into source and
		// destination is left to the step.
		String executionStatus = dynInstance.executeTestStep(
				"Copy the file from " + sourceDest
						+ " to expected location", "NFSCOPYFILE", "Service",
				sourceDest, this.expResult, this.exitFlag, svcConfig,
				this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

	public boolean nfsCreateFile(String testData, String svcConfig) {

		String executionStatus = dynInstance.executeTestStep(
				"Create a new file with " + testData, "NFSCREATEFILE",
				"Service", testData, this.expResult, this.exitFlag,
				svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

	public boolean nfsCreateNewEmptyFile(String testData, String svcConfig) {

		String executionStatus = dynInstance.executeTestStep(
				"Create a new file at " + testData, "NFSCREATENEWEMPTYFILE",
				"Service", testData, this.expResult, this.exitFlag,
				svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

	public boolean nfsCreateNewFolder(String testData, String svcConfig) {

		String executionStatus = dynInstance.executeTestStep(
				"Create a new folder at " + testData, "NFSCREATENEWFOLDER",
				"Service", testData, this.expResult, this.exitFlag,
				svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

	public boolean nfsDeleteFile(String testData, String svcConfig) {

		String executionStatus = dynInstance.executeTestStep(
				"Delete the file from " + testData, "NFSDELETEFILE",
				"Service", testData, this.expResult, this.exitFlag,
				svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

	public boolean nfsDeleteFolder(String testData, String svcConfig) {

		String executionStatus = dynInstance.executeTestStep(
				"Delete the folder from " + testData, "NFSDELETEFOLDER",
				"Service", testData, this.expResult, this.exitFlag,
				svcConfig, this.controlFlow, this.servSource);

		return catsAssertion(executionStatus);

	}

	public boolean nfsGetFileChecksum(String testData, String expectedResult,
			String svcConfig) {

		// expectedResult fills the expected-result slot, which the description names as the
		// variable that receives the checksum.
		String executionStatus = dynInstance.executeTestStep(
				"Get the file CheckSum value in variable",
				"NFSGETFILECHECKSUM", "Service", testData, expectedResult,
				this.exitFlag, svcConfig, this.controlFlow,
				this.servSource);
		return catsAssertion(executionStatus);

	}

	public boolean nfsGetFileCreatedTime(String targetFile,
			String expectedResult, String svcConfig) {

		// targetFile fills the data slot and expectedResult the expected-result slot, matching
		// nfsGetFileChecksum.
		String executionStatus = dynInstance.executeTestStep(
				"Get the file created date in a variable",
				"NFSGETFILECREATEDTIME", "Service", targetFile,
				expectedResult, this.exitFlag, svcConfig,
				this.controlFlow, this.servSource);
		return catsAssertion(executionStatus);
	}

	public boolean nfsGetFileLastModifiedDate(String testData,
			String svcConfig) {

		// Unlike the checksum and created-time wrappers, this takes no expected result. The slot
		// is filled from the expResult field.
		String executionStatus = dynInstance.executeTestStep(
				"Get the file last modified date in a variable",
				"NFSGETFILELASTMODIFIEDDATE", "Service", testData,
				this.expResult, this.exitFlag, svcConfig,
				this.controlFlow, this.servSource);
		return catsAssertion(executionStatus);
	}

}

/*
 * Holds the program's shared constants in one holder that cannot be instantiated. Many string
 * values repeat their own constant name, such as LINK_VALIDATION, so they read as lookup keys.
 * Others are file names, media types, lowercase operation names or fixed message texts. Every
 * field is a public static final compile-time constant, so Java copies its value into each class
 * that uses it. A changed value therefore takes effect in those classes only after they are
 * recompiled.
 */
package com.ixnevio.qa.cats.core.constants;

public class CATSConstants {
	
	/**
	 * Private and empty so no instance can be created from outside; all access goes through the
	 * static fields.
	 */
	private CATSConstants(){
		
	}

	public static final String FTL_PATH = "";
	
	/**
	 * Key-style values such as this one equal their constant name, so a lookup through the
	 * constant and a lookup with the literal text hit the same entry.
	 */
	public static final String LAUNCHER_RESOURCE_BUNDLE="LAUNCHER_RESOURCE_BUNDLE";
	public static final String LINK_VALIDATION = "LINK_VALIDATION";
	public static final String IMAGE_VALIDATION = "IMAGE_VALIDATION";
	public static final String PLATFORM_SPECIFIC_GENERATED_CLASSES_PATH = "PLATFORM_SPECIFIC_GENERATED_CLASSES_PATH";
	
	public static final String FREEMARKER_LOG_FILE = "FREEMARKER_LOG_FILE";
	/**
	 * Unlike the neighbouring key, this is a literal path prefix with a leading slash, not a key
	 * name.
	 */
	public static final String FREEMARKER_TEMPLATE_PATHPREFIX = "/ftl";
	
	/**
	 * Standard charset name, accepted by JDK calls that take an encoding name, such as
	 * String.getBytes(String).
	 */
	public static final String ENCODER = "UTF-8";
	public static final String DOUBLE_SLASH = "\\";
	
	public static final String TESTS  = "tests";
	public static final String SUTIES = "suites";
	
	public static final String CATS_INPUT_JSON_PATH = "CATS_INPUT_JSON_PATH";
	/**
	 * Holds the same text, PLATFORM, as the PLATFORM constant further down, so either constant
	 * refers to the same key.
	 */
	public static final String CATS_PLATFORM = "PLATFORM";
	public static final String PLATFORM_IMPL = "PLATFORM_IMPL";
	public static final String PACKAGE = "package";

	
	public static final String XML_MIME_TYPE = "application/xml";
	public static final String JSON_MIME_TYPE = "application/json";
	
	public static final String CATS_REPORT_JRXML = "CATS_REPORT_JRXML";
	public static final String CATS_REPORT_TESTCASES_JRXML = "CATS_REPORT_TESTCASES_JRXML";
	public static final String CATS_REPORT_TESTCASE_ACTION_JRXML = "CATS_REPORT_TESTCASE_ACTION_JRXML";
	public static final String CATS_REPORT_SUMMARY = "CATS_REPORT_SUMMARY";
	public static final String CATS_REPORT_SCENARIO_JRXML = "CATS_REPORT_SCENARIO_JRXML";
	
	public static final String REPORT_TEMPLATE_PATH = "REPORT_TEMPLATE_PATH";
	public static final String BDDREPORT_TEMPLATE_PATH = "BDDREPORT_TEMPLATE_PATH";
	public static final String HTML_REPORT_PATH = "HTML_REPORT_PATH";
	public static final String PDF_REPORT_PATH = "PDF_REPORT_PATH";
	public static final String EXCEL_REPORT_PATH = "EXCEL_REPORT_PATH";
	public static final String XML_REPORT_PATH = "XML_REPORT_PATH";
	public static final String REPORT_ARCHIVE_PATH = "REPORT_ARCHIVE_PATH";
	public static final String STATUS_JSON_PATH = "STATUS_JSON_PATH";
	
	public static final int LICENSE_TEST_SUIT_LIMIT = 1;
	public static final int LICENSE_TEST_CASE_LIMIT = 2;
	
	/**
	 * Lowercase JSON type names, separate from the uppercase STRING, INTEGER and DOUBLE labels
	 * further down; String.equals is case-sensitive, so the two sets never compare equal.
	 */
	public static final String JSON_STRING_DATA_TYPE="string";
	public static final String JSON_NUMBER_DATA_TYPE="number";
	public static final String JSON_BOOLEAN_DATA_TYPE="boolean";
	public static final String JSON_ARRAY_DATA_TYPE="array";
	
	/**
	 * JSON_SCHEMA_CHECK_TYPE_STRING holds the same text as STRING below, so both constants compare
	 * equal to the same input.
	 */
	public static final String JSON_SCHEMA_CHECK_TYPE_STRING="STRING";
	public static final String JSON_SCHEMA_CHECK_TYPE_FILE="FILE";
	
	public static final String PASS_PERCENTAGE_THRESHOLD = "PASS_PERCENTAGE_THRESHOLD";
	public static final String FAIL_PERCENTAGE_THRESHOLD = "FAIL_PERCENTAGE_THRESHOLD";
	public static final String DETAILED_REPORT_BASED_ON = "DETAILED_REPORT_BASED_ON";
	public static final String EXECUTIVE_REPORT_BASED_ON = "EXECUTIVE_REPORT_BASED_ON";
	public static final String TM_PROJECT_NAME = "TM_PROJECT_NAME";
	public static final String EXECUTIVE_OVERALL_PASS_PERCENTAGE_BASED_ON="EXECUTIVE_OVERALL_PASS_PERCENTAGE_BASED_ON";
	public static final String MANUAL_MAPPING_SHEET_PATH = "MANUAL_MAPPING_SHEET_PATH";
	public static final String TM_URL = "TM_URL";
	public static final String DEVKEY = "DEVKEY";
	public static final String RUNTIME_MAPPING_SHEET_PATH = "RUNTIME_MAPPING_SHEET_PATH";
	public static final String PROJECT_NAME = "PROJECT_NAME";
	public static final String TL_PLAN_NAME = "TL_PLAN_NAME";
	public static final String TL_BUILD = "TL_BUILD";
	public static final String TL_TC_ID_OR_NAME = "TL_TC_ID_OR_NAME";
	public static final String TL_NOTES = "TL_NOTES";
	public static final String INPUT_CSV = "INPUT_CSV";
	/**
	 * These values use mixed case rather than repeating the constant name, so key text matched
	 * against them needs exactly this spelling; the same holds for READ_EMPTY_TDM_REF below.
	 */
	public static final String CSV_INPUT_DIRECTORY_PATH = "CSVInputDirectoryPath";
	public static final String CSV_TO_XLS_GENERATED_PATH = "CSVTOExcelGenratedPath";
	public static final String UPDATE_TEST_MANAGEMENT = "UPDATE_TEST_MANAGEMENT";
	public static final String TM_BUG_ID = "TM_BUG_ID";
	
	public static final String TR_USERNAME = "TR_USERNAME";
	public static final String TR_APIKEY = "TR_APIKEY";
	public static final String TR_TEST_PLAN_ID = "TR_TEST_PLAN_ID";
	public static final String TR_TEST_CASE_ID = "TR_TEST_CASE_ID";
	
	public static final String TEST_MANAGEMENT = "TEST_MANAGEMENT";
	public static final String EXPORT_TDM = "EXPORT_TDM";
	public static final String DISPLAY_MANUAL_MAPPING_REPORT="DISPLAY_MANUAL_MAPPING_REPORT";
	
	public static final String GENERATE_XML_REPORT = "GENERATE_XML_REPORT";
	public static final String READ_EMPTY_TDM_REF = "ReadEmptyTDMRef";
	/**
	 * Alias for XML_REPORT_PATH: both hold the text XML_REPORT_PATH, so code using either constant
	 * refers to the same key.
	 */
	public static final String XML_PATH = XML_REPORT_PATH;
	
	public static final String EXECUTION_STYLE = "EXECUTION_STYLE";
	public static final String EXECUTE_FROM_SCENARIO_SHEET_DIRECTLY = "EXECUTE_FROM_SCENARIO_SHEET_DIRECTLY";
	public static final String SUITE_LABELS = "SUITE_LABELS";
	
	public static final String SCENARIO_LABELS = "SCENARIO_LABELS";
	
	public static final String TAKE_SCREENSHOT_ALWAYS="TAKE_SCREENSHOT_ALWAYS";
	
	/**
	 * The value is GECKODRIVER_PATH rather than the constant's own name, so a lookup through this
	 * constant matches that spelling.
	 */
	public static final String GECKODRIVER_URL = "GECKODRIVER_PATH";
	
	public static final String ATM_USERNAME  = "ATM_USERNAME";
	public static final String ATM_PASSWORD  = "ATM_PASSWORD";
	
	public static final String ATM_TEST_PLAN_ID  ="ATM_TEST_PLAN_ID";
	
	public static final String ATM_TEST_CASE_ID  ="ATM_TEST_CASE_ID";
	
	public static final String ATM_TEST_RUN_ID  ="ATM_TEST_RUN_ID";
	
	/**
	 * Fixed message texts rather than keys; comparing them with equals needs the exact wording and
	 * case.
	 */
	public static final String LAYOUT_VERIFICATION_SUCCESS="Layout verification successful";
	public static final String LAYOUT_VERIFICATION_FAIL="Layout verification failed";
	
	public static final String FAILED_CODE_FUNCTIONAL="AssertionFailure";
	public static final String FAILED_CODE_CREATIVE="CreativeFailure";
	
	 /**
	  * A literal placeholder in double braces; text matched or replaced against it must contain
	  * exactly these characters, braces and underscores included.
	  */
	 public static final String SERVICE_RUNTIME_VAR = "{{_ServiceRuntimeVar_}}";
	 
	 /**
	  * Starts with a space so it can follow a value directly: ABC plus this constant reads ABC is
	  * invalid TDM Reference.
	  */
	 public static final String INVALID_TDM_REF_MSG = " is invalid TDM Reference";
	 public static final String BAD_VARIABLE = "Bad Variable is used";
	 public static final String DONEPASS_COUNTED_AS="DONEPASS_COUNTED_AS";
	 public static final String DONEFAIL_COUNTED_AS="DONEFAIL_COUNTED_AS";
	
	 /**
	  * Operation names, all lowercase, so an exact equals comparison matches only lowercase input,
	  * e.g. FILTER does not equal filter.
	  */
	 public static final String CONCATE = "concate";
	 public static final String JOIN = "join";
	 public static final String FILL = "fill";
	 public static final String INDEXOF = "indexof";
	 public static final String LASTINDEXOF = "lastindexof";
	 public static final String PUSH = "push";
	 public static final String POP = "pop";
	 public static final String FILTER = "filter";
	 public static final String FINDINDEX = "findindex";
	 public static final String ISARRAY = "isarray";
	 public static final String EVERY = "every";
	 public static final String SOME = "some";
	 public static final String STRING = "STRING";
	 public static final String SEMICOLON= ";";
	 public static final String INTEGER = "INTEGER";
	 public static final String DOUBLE = "DOUBLE";
	 public static final String FILE_OPERATION_SUCCESSFUL = "File operation successfull";
	 public static final String FILE_OPERATION_UNSUCCESSFUL= "File Operation failed";
	 public static final String ARRAY_OPERATION_SUCCESSFULL = "Array operation successfull";
	 public static final String ARRAY_OPERATION_UNSUCCESSFULL = "Array operation failed";
	 public static final String SERVICESOURCEDATA = "Service Source";
	 /**
	  * Evaluates to a newline, a row of equals signs and another newline, so text joined with it
	  * prints the divider on a line of its own.
	  */
	 public static final String LS = "\n"+ "==========================================" +"\n";
	 public static final String OUTPUTDATA ="Output Data";
	 
	 public static final String CREATE_NEW_RUN_EVERY_EXECUTION = "CREATE_NEW_RUN_EVERY_EXECUTION";
	 public static final String CREATE_NEW_PLAN_EVERY_EXECUTION = "CREATE_NEW_PLAN_EVERY_EXECUTION";
	 
	 /**
	  * Ends with a colon and no space, so an appended value follows the colon directly.
	  */
	 public static final String REPLACEDFILE_MESSAGE ="Replaced File is Stored in ServiceSource Variable:";
	 public static final String ACTUALRESULT_MESSAGE="";
	 public static final String PLATFORM = "PLATFORM";
	 public static final String BATCHES = "batches";
	 public static final String TEST_DATA = "Test Data";
	 public static final String METADATA = "METADATA";
	 public static final String DIRECT_REF = "DirectRef";
	 public static final String EXITSUITE = "EXITSUITE";
	 
	 	//CONFIG
		public static final String BROWSER_CONFIG_FILE = "BrowserConfiguration.properties";
		/**
		 * File names rather than keys; each carries its .properties or .xml extension and no
		 * directory.
		 */
		public static final String CONFIG_FILE = "CATSConfig.properties";
		public static final String HTML_PARSER_FILE = "CATSHTMLParserElementsFilter.properties";
		public static final String LICENCE_CONFIG_FILE = "CATSLicenseConfig.properties";
		public static final String RECORDER_PROP_FILE = "CATSRecorderDetails.properties";
		public static final String REPORT_PROP_FILE = "CATSReport.properties";
		public static final String SERVICE_TEST_CONFIG_FILE = "CATSServiceTestConfig.properties";
		public static final String TOOLS_CONFIG_FILE = "CATSToolsConfig.properties";
		public static final String TOOLS_INPUT_FILE = "CATSToolsInput.properties";
		public static final String LOG4J_PROP_FILE = "log4j.properties";
		public static final String MQ_CONFIG_FILE = "MQConfig.properties";
		public static final String POPUP_CONFIG_FILE = "PopupConfig.properties";
		public static final String HIBERNATE_XML_FILE="hibernate.cfg.xml";
		//config end
		
		//----- Reports -----//
		public static final String HTML_EXTN = ".html";
		/**
		 * Lowercase camel-case value, unlike the upper-case report keys around it.
		 */
		public static final String EXEC_ID = "executionId";
		
		//Exception
		public static final String EXCEPTION_OCCURED = "Exception Occured: ";
		
		//----- License -----//
		public static final String LIC_SUBJECT = "Example Vendor Limited Period License";
		
		//HTML Reports
		public static final String FTL_REPORT_PATH="FTL_REPORT_PATH";
		/**
		 * Report keys whose values repeat their constant names, like the other key-style
		 * constants.
		 */
		public static final String FTL_SUMMARY_REPORT="FTL_SUMMARY_REPORT";
		public static final String FTL_SUMMARY_REPORT_VIEW="FTL_SUMMARY_REPORT_VIEW";
		public static final String FTL_DETAILED_REPORT="FTL_DETAILED_REPORT";
		public static final String COPY_CSS="COPY_CSS";
		public static final String REPORT_TEMPLATE="REPORT_TEMPLATE";
		public static final String BDD_REPORT_PATH="BDD_REPORT_PATH";
		public static final String DETAILED_REPORT_GRAPH="DETAILED_REPORT_GRAPH";
		public static final String ERRORCODE_COLORS_FOR_GRAPH="ERRORCODE_COLORS_FOR_GRAPH";
		public static final String FTL_MANUALMAPPING_REPORT = "FTL_MANUALMAPPING_REPORT";

	//Email Properties
	public static final String EMAIL_ENABLE="EMAIL_ENABLE";
	/**
	 * Email keys, again holding their own constant names as values.
	 */
	public static final String EXECUTIVE_MAIL_REPORT = "EXECUTIVE_MAIL_REPORT";
	public static final String EMAIL_SMTP = "EMAIL_SMTP";
	public static final String EMAIL_PORT = "EMAIL_PORT";
	public static final String EMAIL_FROM = "EMAIL_FROM";
	public static final String EMAIL_TO = "EMAIL_TO";
	public static final String EMAIL_ATTACH_DETAIL_REPORT="EMAIL_ATTACH_DETAIL_REPORT";
}

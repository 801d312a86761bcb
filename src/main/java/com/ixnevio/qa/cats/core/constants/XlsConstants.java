/*
 * Holds the sheet names and column header strings for the config, summary, scenario, test-step and
 * object-repository sheets. It also translates a header into a field name for YAML or JSON. Two
 * insertion-ordered maps, filled once by static initializers when the class is first initialized,
 * back the lookups getY and getJ. Lookup is by exact, case-sensitive text. Any constant whose
 * value equals a key resolves the same way (SHT_CONFIG and CONFIG are both "CONFIG"), and text
 * absent from a map yields null. The two maps cover overlapping headers but often give different
 * field names for the same header.
 */
package com.ixnevio.qa.cats.core.constants;

import java.util.LinkedHashMap;

public class XlsConstants {
	
	/**
	 * Private so the class cannot be instantiated; everything is reached statically.
	 */
	private XlsConstants() {
		
	}

	public static final String SHT_CONFIG = "CONFIG";
	public static final String SHT_SUMMARY = "SUMMARY";
	public static final String SHT_SCENARIOS = "SCENARIOS";
	public static final String SCENARIOS_LWR = "scenarios";
	public static final String XLSX = "xlsx";
	
	/**
	 * Mixed case, unlike the upper-case headers, so exact comparisons must match this casing.
	 */
	public static final String SEQUENTIAL = "Sequential";
	public static final String PARALLEL = "Parallel";
	public static final String ENV = "ENV";
	public static final String SUITE = "SUITE";
	public static final String SCENARIOS = "SCENARIOS";
	/**
	 * Holds the word "empty", not an empty string.
	 */
	public static final String EMPTY = "empty";
	
	//OR Based
	public static final String PAGE = "PAGE";
	/**
	 * The field name has an underscore but the text does not, and lookups go by the text
	 * "ELEMENTNAME".
	 */
	public static final String ELEMENT_NAME = "ELEMENTNAME";
	/**
	 * Only this spaced spelling is a map key, so the underscore spellings in ColumnHeaders give
	 * null from getY and getJ.
	 */
	public static final String DYNAMIC_PROPERTY = "DYNAMIC PROPERTY";
	public static final String HTMLID = "HTMLID";
	public static final String XPATH = "XPATH";
	public static final String CSS_SELECTOR = "CSS SELECTOR";
	/**
	 * In the YAML map this header, SCENARIO NAME and TEST CASE NAME all map to "name", so the
	 * mapping cannot be reversed uniquely.
	 */
	public static final String NAME = "NAME";
	public static final String CLASSNAME = "CLASSNAME";
	public static final String LINKTEXT = "LINKTEXT";
	public static final String TAGNAME = "TAGNAME";
	public static final String PARTIAL_LINKTEXT = "PARTIAL LINKTEXT";
	public static final String ACCESSIBILITY_ID = "ACCESSIBILITYID";
	public static final String UI_AUTOMATION = "UI_AUTOMATION";
	public static final String IOS_PREDICATE_STRING ="IOS_PREDICATE_STRING";
	public static final String IOS_CLASS_CHAIN ="IOS_CLASS_CHAIN";
	
	public static final String ID = "ID";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String CHANNEL = "CHANNEL";
    public static final String BROWSER = "BROWSER";
    public static final String VIEWPORT = "VIEWPORT";
    public static final String DRIVER = "DRIVER";
    /**
     * Same text as PROXY_ENABLE, so both constants resolve to "proxyEnable" in either map.
     */
    public static final String PROXY = "PROXY_ENABLE";
    public static final String DEFAULT = "DEFAULT";
    public static final String VERSION = "VERSION";
    public static final String PLATFORM = "PLATFORM";
    public static final String UDID = "UDID";
    public static final String BUNDLEID = "BUNDLEID";
    public static final String APPPATH = "APPPATH";
    public static final String PROTOCOL = "PROTOCOL";
    public static final String SERVER = "SERVER";
    public static final String PORT = "PORT";
    public static final String CONTEXT ="CONTEXT";
   public static final String PKGNAME = "PKGNAME"; 
   public static final String ACTIVITY = "ACTIVITY";
	public static final String REMOTEWEBDRIVER_URL = "REMOTEWEBDRIVER_URL";
	public static final String CAPABILITIES = "CAPABILITIES";
	public static final String APPIUMPATH = "APPIUMPATH";
	public static final String PROXY_ENABLE = "PROXY_ENABLE";
   
   
    //Summary Based
	public static final String RELEASE = "RELEASE";
	/**
	 * Maps to "testSuite" in YAML but to "name" in JSON.
	 */
	public static final String TEST_SUITE = "TEST SUITE";
	public static final String TEST_CASES_SCENARIOS = "TEST CASES - SCENARIOS";
	public static final String RUN = "RUN";
	/**
	 * Same text as SHT_CONFIG; it maps to "config" in YAML and "configs" in JSON.
	 */
	public static final String CONFIG = "CONFIG";
	public static final String BATCH ="BATCH";
	public static final String OWNER ="OWNER";
	/**
	 * In JSON this, ENVIRONMENT VAR and SCENARIO VARIABLES all map to "environmentVar"; in YAML
	 * they stay separate.
	 */
	public static final String SUITE_VARIABLES = "SUITE VARIABLES";
	public static final String LABELS = "LABELS";

	//Scenario Based
	public static final String SCENARIO_NAME = "SCENARIO NAME";
	public static final String SCENARIO_DESCRIPTION = "SCENARIO DESCRIPTION";
	public static final String TEST_CASES = "TEST CASES";
	/**
	 * Maps to "teststeps" in YAML but to "objects" in JSON.
	 */
	public static final String TEST_STEPS = "TEST STEPS";
	public static final String TEST_DATA_KEY = "TEST DATA KEY";
	public static final String SCENARIO_VARIABLES = "SCENARIO VARIABLES";

	//Steps Based
	public static final String TC_ID = "TC ID";
	public static final String TEST_CASE_NAME = "TEST CASE NAME";
	public static final String CONTROL_FLOW = "CONTROL FLOW";
	/**
	 * Maps to "or" in YAML but to "repositoryName" in JSON.
	 */
	public static final String OR = "OR";
	public static final String ELEMENT_REF = "ELEMENT REF";
	public static final String ACTION = "ACTION";
	/**
	 * Maps to "testdata" in YAML and to "data" in JSON.
	 */
	public static final String TEST_DATA = "TEST DATA";
	public static final String EXPECTED_RESULT = "EXPECTED RESULT";
	public static final String SERVICE_SOURCE = "SERVICE SOURCE";
	public static final String SERVICE_CONFIG = "SERVICE CONFIG";
	public static final String FLAGS = "FLAGS";
	public static final String PRIORITY = "PRIORITY";
	public static final String REMARKS = "REMARKS";
	public static final String KEY = "KEY";
	/**
	 * A key only in the JSON map, so getY("KEY_NAME") returns null.
	 */
	public static final String KEY_NAME = "KEY_NAME";
	/**
	 * DEVICE and SERVICES are keys only in the JSON map.
	 */
	public static final String DEVICE="DEVICE";
	public static final String SERVICES="SERVICES";

	/**
	 * These three private texts are keys only in the JSON map, so callers reach them by literal
	 * text, for example getJ("DEFAULT BROWSER") gives "defaultBrowser".
	 */
	private static final String DEFAULT_BROWSER = "DEFAULT BROWSER";
	private static final String SCENARIO_ID = "SCENARIO ID";
	private static final String TEST_CASE_ID = "TEST CASE ID";
	/**
	 * DATA_VALUE and RUN_TIME_UPDATE are already camel case and map to themselves in JSON, so
	 * getJ("dataValue") returns "dataValue".
	 */
	public static final String DATA_VALUE = "dataValue";
	public static final String RUN_TIME_UPDATE = "runTimeUpdate";
	public static final String SHEET_NAME = "sheetName";
	public static final String ROW_INDEX = "rowIndex";
	public static final String COL_INDEX = "colIndex";
	public static final String IP_ADDRESS = "ipaddress";
	public static final String HOST = "host";
	/**
	 * Each prefix ends in an underscore, so appending a name gives, for example, "CONFIG_" + "QA"
	 * = "CONFIG_QA".
	 */
	public static final String PREFIX_CONFIG = "CONFIG_";
	public static final String PREFIX_SCENARIOS = "SCENARIOS_";
	public static final String PREFIX_TESTCASES = "TESTCASES_";
	public static final String USER_NAME = "username";
	public static final String BDD_SEQUENTIAL_RUN = "BDD Sequential";
	public static final String BDD_PARALLEL_RUN = "BDD Parallel";
	public static final String BDD_DRY_RUN = "BDD Dry Run";
	public static final String ENVIRONMENT_VAR = "ENVIRONMENT VAR";
	/**
	 * Lower case, and equal to the field name that DESCRIPTION maps to in both maps.
	 */
	public static final String DESC = "description";
	public static final String ENV_VAR = "environmentVar";
	
	/**
	 * Created by this initializer before the static block below fills it, because Java runs static
	 * initializers in textual order. LinkedHashMap keeps insertion order, so iteration follows the
	 * put sequence.
	 */
	static LinkedHashMap<String, String> mapYamlHeaders = new LinkedHashMap<>();
	static {
		// define map to hold the mapping between excel headers and yaml field names
		mapYamlHeaders.put(PAGE, "page");
		mapYamlHeaders.put(ELEMENT_NAME, "elementName");
		mapYamlHeaders.put(DYNAMIC_PROPERTY, "dynamicProperty");
		mapYamlHeaders.put(HTMLID, "htmlId");
		mapYamlHeaders.put(XPATH, "xpath");
		mapYamlHeaders.put(CSS_SELECTOR, "cssSelector");
		mapYamlHeaders.put(NAME, "name");
		mapYamlHeaders.put(CLASSNAME, "className");
		mapYamlHeaders.put(LINKTEXT, "linkText");
		mapYamlHeaders.put(TAGNAME, "tagName");
		mapYamlHeaders.put(PARTIAL_LINKTEXT, "partialLinkText");
		mapYamlHeaders.put(ACCESSIBILITY_ID, "accessibilityId");
		// The YAML field name does not echo the header text, so the exact value "uiautomatorValue"
		// must be kept.
		mapYamlHeaders.put(UI_AUTOMATION, "uiautomatorValue");
		mapYamlHeaders.put(IOS_PREDICATE_STRING, "ios_predicate_string");
		mapYamlHeaders.put(IOS_CLASS_CHAIN, "ios_class_chain");

		
		// TC ID later maps to the same "id", so two headers share this field.
		mapYamlHeaders.put(ID, "id");
	    mapYamlHeaders.put(DESCRIPTION, "description");
	    mapYamlHeaders.put(CHANNEL, "channel");
	    mapYamlHeaders.put(BROWSER, "browser");
	    mapYamlHeaders.put(VIEWPORT, "viewPort");
	    mapYamlHeaders.put(DRIVER, "driver");
	    mapYamlHeaders.put(DEFAULT, "default");
	    mapYamlHeaders.put(VERSION, "version");
	    mapYamlHeaders.put(PLATFORM, "platform");
	    mapYamlHeaders.put(UDID, "udid");
	    mapYamlHeaders.put(BUNDLEID, "bundleid");
	    mapYamlHeaders.put(APPPATH, "appPath");
	    mapYamlHeaders.put(PROTOCOL, "protocol");
	    mapYamlHeaders.put(SERVER, "server");
	    mapYamlHeaders.put(PORT, "port");
	    mapYamlHeaders.put(CONTEXT, "context");
	   mapYamlHeaders.put(PKGNAME, "packagename"); 
	   mapYamlHeaders.put(ACTIVITY, "activity");
		mapYamlHeaders.put(REMOTEWEBDRIVER_URL, "remoteWebDriverURL");
		mapYamlHeaders.put(CAPABILITIES,"capabilities");
		// YAML uses "appiumpath" while the JSON map uses "appiumPath"; the two differ in case.
		mapYamlHeaders.put(APPIUMPATH,"appiumpath");
		mapYamlHeaders.put(PROXY_ENABLE,"proxyEnable");
	    
	    
		mapYamlHeaders.put(RELEASE, "release");
		mapYamlHeaders.put(TEST_SUITE, "testSuite");
		// TEST CASES - SCENARIOS and SCENARIOS both yield "scenarios".
		mapYamlHeaders.put(TEST_CASES_SCENARIOS, "scenarios");
		mapYamlHeaders.put(SCENARIOS, "scenarios");
		mapYamlHeaders.put(TEST_CASES, "testcases");
		mapYamlHeaders.put(TEST_STEPS, "teststeps");
		mapYamlHeaders.put(RUN, "run");
		mapYamlHeaders.put(CONFIG, "config");
		mapYamlHeaders.put(BATCH,"batch");
		mapYamlHeaders.put(OWNER, "owner");
		mapYamlHeaders.put(SUITE_VARIABLES, "suiteVariables");
		mapYamlHeaders.put(LABELS, "labels");
		mapYamlHeaders.put(SCENARIO_NAME, "name");
		mapYamlHeaders.put(SCENARIO_DESCRIPTION, "description");
		mapYamlHeaders.put(TEST_DATA_KEY, "testdatakey");
		mapYamlHeaders.put(SCENARIO_VARIABLES, "scenarioVariables");
		mapYamlHeaders.put(TC_ID, "id");
		mapYamlHeaders.put(TEST_CASE_NAME, "name");
		mapYamlHeaders.put(CONTROL_FLOW, "controlFlow");
		mapYamlHeaders.put(OR, "or");
		mapYamlHeaders.put(ELEMENT_REF, "elementRef");
		mapYamlHeaders.put(ACTION, "action");
		mapYamlHeaders.put(TEST_DATA, "testdata");
		mapYamlHeaders.put(EXPECTED_RESULT, "expectedResult");
		mapYamlHeaders.put(SERVICE_SOURCE, "serviceSource");
		mapYamlHeaders.put(SERVICE_CONFIG, "serviceConfig");
		mapYamlHeaders.put(FLAGS, "flags");
		mapYamlHeaders.put(PRIORITY, "priority");
		mapYamlHeaders.put(REMARKS ,"remarks");
		mapYamlHeaders.put(KEY, "key");
	}
	
	/**
	 * Returns the YAML field for an exact header text, or null when the text is not a key. For
	 * example, getY("TEST DATA") gives "testdata" and getY("test data") gives null. A null
	 * argument also gives null, since LinkedHashMap accepts null lookups.
	 */
	public static String getY(String string) {
		return mapYamlHeaders.get(string);
	}
	
	
	//Map for JSonBased keys mapping
		static LinkedHashMap<String, String> mapJsonHeaders = new LinkedHashMap<>();
		static {
			// define map to hold the mapping between excel headers and json field names
			mapJsonHeaders.put(ID, "id");
			// KEY_NAME is put again near the end, and ID is put again below. Re-putting an
			// existing key replaces the value with the same text and keeps the key at its first
			// insertion position.
			mapJsonHeaders.put(KEY_NAME, "keyName");
			mapJsonHeaders.put(PAGE, "page");
			mapJsonHeaders.put(ELEMENT_NAME, "elementName");
			mapJsonHeaders.put(DYNAMIC_PROPERTY, "dynamicProperty");
			mapJsonHeaders.put(HTMLID, "htmlId");
			mapJsonHeaders.put(XPATH, "xpath");
			mapJsonHeaders.put(CSS_SELECTOR, "cssSelector");
			mapJsonHeaders.put(NAME, "name");
			mapJsonHeaders.put(CLASSNAME, "className");
			mapJsonHeaders.put(LINKTEXT, "linkText");
			mapJsonHeaders.put(TAGNAME, "tagName");
			mapJsonHeaders.put(PARTIAL_LINKTEXT, "partialLinkText");
			mapJsonHeaders.put(ACCESSIBILITY_ID, "accessibilityId");
			mapJsonHeaders.put(UI_AUTOMATION, "uiautomatorValue");
			mapJsonHeaders.put(IOS_PREDICATE_STRING, "ios_predicate_string");
			mapJsonHeaders.put(IOS_CLASS_CHAIN, "ios_class_chain");
			
			
			mapJsonHeaders.put(ID, "id");
			mapJsonHeaders.put(SERVICES, "services");
			mapJsonHeaders.put(DEVICE, "device");
		    mapJsonHeaders.put(DESCRIPTION, "description");
		    mapJsonHeaders.put(CHANNEL, "channel");
		    mapJsonHeaders.put(BROWSER, "browser");
		    mapJsonHeaders.put(VIEWPORT, "viewPort");
		    mapJsonHeaders.put(DRIVER, "driver");
		    mapJsonHeaders.put(DEFAULT, "default");
		    mapJsonHeaders.put(VERSION, "version");
		    mapJsonHeaders.put(PLATFORM, "platform");
		    mapJsonHeaders.put(UDID, "udid");
		    mapJsonHeaders.put(BUNDLEID, "bundleid");
		    mapJsonHeaders.put(APPPATH, "appPath");
		    mapJsonHeaders.put(PROTOCOL, "protocol");
		    mapJsonHeaders.put(SERVER, "server");
		    mapJsonHeaders.put(PORT, "port");
		    mapJsonHeaders.put(CONTEXT, "context");
		   mapJsonHeaders.put(PKGNAME, "packagename"); 
		   mapJsonHeaders.put(ACTIVITY, "activity");
			mapJsonHeaders.put(REMOTEWEBDRIVER_URL, "remoteWebDriverURL");
			mapJsonHeaders.put(CAPABILITIES,"capabilities");
			mapJsonHeaders.put(APPIUMPATH,"appiumPath");
			mapJsonHeaders.put(PROXY_ENABLE, "proxyEnable");
			mapJsonHeaders.put(DEFAULT_BROWSER, "defaultBrowser");
			
		    
			mapJsonHeaders.put(RELEASE, "release");
			// The suite name lands in the JSON field "name", shared with scenario and test-case
			// names.
			mapJsonHeaders.put(TEST_SUITE, "name");
			mapJsonHeaders.put(TEST_CASES_SCENARIOS, "scenarios");
			mapJsonHeaders.put(SCENARIOS, "scenarios");
			mapJsonHeaders.put(RUN, "run");
			mapJsonHeaders.put(CONFIG, "configs");
			mapJsonHeaders.put(BATCH,"batch");
			mapJsonHeaders.put(OWNER, "owner");
			// Three headers converge on the same "environmentVar" field here.
			mapJsonHeaders.put(SUITE_VARIABLES, ENV_VAR);
			mapJsonHeaders.put(ENVIRONMENT_VAR, ENV_VAR);
			mapJsonHeaders.put(LABELS, "labels");
			mapJsonHeaders.put(SCENARIO_ID, "scenarioId");
			mapJsonHeaders.put(SCENARIO_NAME, "name");
			mapJsonHeaders.put(SCENARIO_DESCRIPTION, "description");
			mapJsonHeaders.put(TEST_CASES, "testcases");
			mapJsonHeaders.put(TEST_STEPS, "objects");
			mapJsonHeaders.put(TEST_DATA_KEY, "dataKey");
			mapJsonHeaders.put(SCENARIO_VARIABLES, ENV_VAR);
			// TC ID and TEST CASE ID both give "testcaseId", so either header spelling resolves to
			// one JSON field.
			mapJsonHeaders.put(TC_ID, "testcaseId");
			mapJsonHeaders.put(TEST_CASE_ID, "testcaseId");
			mapJsonHeaders.put(TEST_CASE_NAME, "name");
			mapJsonHeaders.put(CONTROL_FLOW, "controlFlow");
			// The JSON field name differs from the header text, unlike the YAML "or".
			mapJsonHeaders.put(OR, "repositoryName");
			mapJsonHeaders.put(ELEMENT_REF, "elementRef");
			mapJsonHeaders.put(ACTION, "action");
			// "data" here against "testdata" in YAML; callers must pick the map for the target
			// format.
			mapJsonHeaders.put(TEST_DATA, "data");
			mapJsonHeaders.put(EXPECTED_RESULT, "expectedResult");
			mapJsonHeaders.put(SERVICE_SOURCE, "serviceSource");
			mapJsonHeaders.put(SERVICE_CONFIG, "serviceConfig");
			mapJsonHeaders.put(FLAGS, "flags");
			mapJsonHeaders.put(PRIORITY, "priority");
			mapJsonHeaders.put(REMARKS ,"remarks");
			mapJsonHeaders.put(KEY, "key");
			mapJsonHeaders.put(DATA_VALUE,DATA_VALUE);
			mapJsonHeaders.put(KEY_NAME, "keyName");
			// Maps to itself, like DATA_VALUE, so the key passes through unchanged.
			mapJsonHeaders.put(RUN_TIME_UPDATE, RUN_TIME_UPDATE);
		}

		
		/**
		 * Returns the JSON field for an exact header text, or null when absent. For example,
		 * getJ("OR") gives "repositoryName" and getJ("TEST STEPS") gives "objects".
		 */
		public static String getJ(String string) {
			return mapJsonHeaders.get(string);
		}
}

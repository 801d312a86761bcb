/*
 * Defines the fixed header strings and allowed value lists for the spreadsheet sheets. These cover
 * the object-repository locator columns, the summary, scenario and test-case sheets, channels,
 * browser types and driver kinds. Several headers exist in three spellings: with a space, with an
 * underscore, or with nothing between the words. Each spelling is its own constant, and an exact
 * comparison against one spelling never matches the others. The nested TCM class repeats the
 * test-case sheet headers under short names. Every member is static, and the private constructors
 * block instantiation.
 */
package com.ixnevio.qa.cats.core.constants;

public class ColumnHeaders {
	
	private ColumnHeaders() {
		
	}
	public static final String HTMLID = "HTMLID";
	public static final String XPATH = "XPATH";
	/**
	 * The plain name holds the spaced spelling, suffix 1 the underscore spelling and suffix 2 the
	 * joined spelling. Only the spaced form is a key in the XlsConstants header maps, so
	 * XlsConstants.getY("DYNAMIC_PROPERTY") returns null.
	 */
	public static final String DYNAMIC_PROPERTY = "DYNAMIC PROPERTY";
	public static final String DYNAMIC_PROPERTY1 = "DYNAMIC_PROPERTY";
	public static final String DYNAMIC_PROPERTY2 = "DYNAMICPROPERTY";
	public static final String ELEMENTNAME = "ELEMENTNAME";
	
	/**
	 * Same three-spelling scheme as DYNAMIC_PROPERTY; the spaced "CSS SELECTOR" is the one used in
	 * the OR column list.
	 */
	public static final String CSS_SELECTOR = "CSS SELECTOR";
	public static final String CSS_SELECTOR1 = "CSS_SELECTOR";
	public static final String CSS_SELECTOR2 = "CSSSELECTOR";
	public static final String CLASSNAME = "CLASSNAME";
	public static final String ACCESSIBILITY_ID = "ACCESSIBILITYID";
	public static final String UI_AUTOMATION = "UI_AUTOMATION";
	public static final String IOS_PREDICATE_STRING ="IOS_PREDICATE_STRING";
	public static final String IOS_CLASS_CHAIN ="IOS_CLASS_CHAIN";
	public static final String NAME = "NAME";
	public static final String TAGNAME = "TAGNAME";
	public static final String LINKTEXT = "LINKTEXT";
	/**
	 * Same three-spelling scheme; only the spaced form appears in the OR column list.
	 */
	public static final String PARTIAL_LINKTEXT = "PARTIAL LINKTEXT";
	public static final String PARTIAL_LINKTEXT1 = "PARTIAL_LINKTEXT";
	public static final String PARTIAL_LINKTEXT2 = "PARTIALLINKTEXT";
	public static final String PREDICATE = "PREDICATE";
	/**
	 * Held as a char, so it compares with == against a charAt result; passing it to String.equals
	 * boxes it to a Character and always yields false.
	 */
	public static final char OR_KEY_IDENTIFIER ='#';
	/**
	 * The Java literal is backslash-dot, which as a regular expression matches only a literal dot.
	 * For example, "Home.Login".split(DOT_ESCAPED) gives ["Home", "Login"], while an unescaped "."
	 * matches every character and leaves an empty array.
	 */
	public static final String DOT_ESCAPED = "\\.";
	
	public static final String SUMMARY = "SUMMARY";
	public static final String SCENARIOS = "SCENARIOS";
	public static final String TEST_CASES_SCENARIOS = "TEST CASES - SCENARIOS";
	public static final String TEST_SUITE = "TEST SUITE";

	public static final String CONFIG = "CONFIG";
	public static final String LABELS = "LABELS";

	public static final String SUITE_VARIABLES = "SUITE VARIABLES";
	/**
	 * Mixed case, unlike the other headers, so exact-match lookups must use "ServiceData" as
	 * written.
	 */
	public static final String SERVICEDATA="ServiceData";
	
	// Page based Columns in OR Sheet
	public static final String OR = "OR";
	public static final String PAGE = "PAGE";
	public static final String EXPECTED_RESULT = "EXPECTED RESULT";
	public static final String ELEMENT_REF = "ELEMENT REF";

	/**
	 * The empty string is listed as an accepted flag alongside the short and long yes/no forms, so
	 * a blank cell counts as a valid value.
	 */
	public static final String [] TESTSUITE_FLAG = {"Y","N","YES","NO",""};
	/**
	 * Values are upper case and include hyphenated and spaced entries, so a check against this
	 * list needs the exact text, for example "CHROME-HEADLESS".
	 */
	public static final String [] BROWSER_TYPES = {"CHROME", "FIREFOX", "IE", "SAFARI", "HEADLESS",
			"CHROME-HEADLESS", "FIREFOX-HEADLESS", "DEFAULT", "BROWSER","REMOTEWEBDRIVER", "FIREFOX-RESPONSIVE",
			"EDGE","APP","SAFARI TECHNOLOGY PREVIEW"};
	
	//Summary Sheet
	public static final String [] TCM_SUMMARY_COLUMNS = {"RELEASE","TEST SUITE", "TEST CASES - SCENARIOS", "RUN", "CONFIG",
			"SUITE VARIABLES", "LABELS"};
	
	//Scenario Sheet
	public static final String [] TCM_SCENARIO_COLUMNS = {"ID", "SCENARIO NAME", "SCENARIO DESCRIPTION", "TEST CASES", "TEST DATA KEY", "SCENARIO VARIABLES", "LABELS"};
	
	//Test Cases Sheet
	public static final String [] TCM_TESTCASE_COLUMNS = {"TC ID","TEST CASE NAME","CONTROL FLOW", "OR", "PAGE", "ELEMENT REF","ACTION",
			"TEST DATA", "EXPECTED RESULT", "FLAGS", "SERVICE SOURCE", "SERVICE CONFIG", "DESCRIPTION"};
	/**
	 * Its fields hold the same texts, in the same order, as TCM_TESTCASE_COLUMNS, plus REMARKS,
	 * which that array lacks.
	 */
	public static class TCM {
		private TCM() {
			
		}
		public static final String ID = "TC ID";
		/**
		 * Inside TCM this shadows the outer NAME ("NAME"), so an unqualified NAME here means "TEST
		 * CASE NAME".
		 */
		public static final String NAME = "TEST CASE NAME";
		public static final String CONTROL = "CONTROL FLOW";
		public static final String OR = "OR";
		public static final String PAGE = "PAGE";
		public static final String ELE_REF = "ELEMENT REF";
		public static final String ACTION = "ACTION";
		public static final String DATA = "TEST DATA";
		public static final String EXPECTED = "EXPECTED RESULT";
		public static final String FLAG = "FLAGS";
		public static final String SOURCE = "SERVICE SOURCE";
		/**
		 * Shadows the outer CONFIG ("CONFIG") within TCM.
		 */
		public static final String CONFIG = "SERVICE CONFIG";
		public static final String DESC = "DESCRIPTION";
		public static final String REMARKS = "REMARKS";
	}	
	
	//Columns in OR sheet
	public static final String [] OR_COLUMNS = {"PAGE", "ELEMENTNAME", "HTMLID", "XPATH", "DYNAMIC PROPERTY",
			"CSS SELECTOR", "CLASSNAME", "TAGNAME", "LINKTEXT", "PARTIAL LINKTEXT","ACCESSIBILITYID","UI_AUTOMATION","IOS_PREDICATE_STRING","IOS_CLASS_CHAIN"};
	
	//Channel Columns in OR sheet
	public static final String[] CHANNEL = {"DESKTOP","MOBILE","SERVICE","REMOTEWEBDRIVER"};
	
	/**
	 * Driver kinds are upper case with no separators, unlike the hyphenated BROWSER_TYPES entries.
	 */
	public static final String[] DRIVERLIST = {"ANDROIDDEVICE","ANDROIDSIMULATOR","IOSDEVICE","IOSSIMULATOR","SAUCELABSREMOTEWEBDRIVER","BROWSERSTACKREMOTEWEBDRIVER","CHROMEMOBILEEMULATOR","WINAPPDRIVER"};

	//Service Columns in OR sheet
	public static String[] SERVICE_DATA = {"KEY","SERVER_URL","QUERY_PARAM","INPUT_PARAM","STATUS_CODE","HEADER_PARAM","USERNAME","PASSWORD","MEDIA_TYPE"};


}

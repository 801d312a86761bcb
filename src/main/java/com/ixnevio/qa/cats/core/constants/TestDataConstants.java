/*
 * Fixed lists of accepted cell values and expected column headers for the test sheets.
 */
package com.ixnevio.qa.cats.core.constants;

public class TestDataConstants {

	public static final String[] yesNoValues = { "Y", "N", "YES", "NO", "" };
	public static final String[] browserTypes = { "CHROME", "FIREFOX", "IE", "SAFARI", "HEADLESS", "CHROME-HEADLESS",
			"FIREFOX-HEADLESS", "DEFAULT", "BROWSER", "REMOTEWEBDRIVER", "FIREFOX-RESPONSIVE", "EDGE", "APP",
			"SAFARI TECHNOLOGY PREVIEW" };
	/**
	 * Every header in the suite, scenario and test-case lists has an entry in both
	 * KeyMappingConstants tables.
	 */
	public static final String[] suiteSheetHeaders = { "RELEASE", "TEST SUITE", "TEST CASES - SCENARIOS", "RUN",
			"CONFIG", "SUITE VARIABLES", "LABELS" };
	/**
	 * Uses "ID" rather than "SCENARIO ID", so the first KeyMappingConstants table gives "id" for
	 * it.
	 */
	public static final String[] scenarioSheetHeaders = { "ID", "SCENARIO NAME", "SCENARIO DESCRIPTION", "TEST CASES",
			"TEST DATA KEY", "SCENARIO VARIABLES", "LABELS" };
	public static final String[] testCaseSheetHeaders = { "TC ID", "TEST CASE NAME", "CONTROL FLOW", "OR", "PAGE",
			"ELEMENT REF", "ACTION", "TEST DATA", "EXPECTED RESULT", "FLAGS", "SERVICE SOURCE", "SERVICE CONFIG",
			"DESCRIPTION" };

	public static final String[] locatorTypeHeaders = { "PAGE", "ELEMENTNAME", "HTMLID", "XPATH", "DYNAMIC PROPERTY",
			"CSS SELECTOR", "CLASSNAME", "TAGNAME", "LINKTEXT", "PARTIAL LINKTEXT", "ACCESSIBILITYID", "UI_AUTOMATION",
			"IOS_PREDICATE_STRING", "IOS_CLASS_CHAIN" };

	public static final String[] platformTypes = { "DESKTOP", "MOBILE", "SERVICE", "REMOTEWEBDRIVER" };
	public static final String[] deviceTypes = { "ANDROIDDEVICE", "ANDROIDSIMULATOR", "IOSDEVICE", "IOSSIMULATOR",
			"SAUCELABSREMOTEWEBDRIVER", "BROWSERSTACKREMOTEWEBDRIVER", "CHROMEMOBILEEMULATOR" };
	/**
	 * Unlike the other arrays, this field is not final and can be reassigned; of its headers, only
	 * "KEY" has a KeyMappingConstants mapping.
	 */
	public static String[] serviceParamHeaders = { "KEY", "SERVER_URL", "QUERY_PARAM", "INPUT_PARAM", "STATUS_CODE",
			"HEADER_PARAM", "USERNAME", "PASSWORD", "MEDIA_TYPE" };

}

/*
 * Fixed string arrays list accepted answers, browser names, platform and device types, and the
 * expected column headers of the suite, scenario, test case and locator sheets. Every header entry
 * is also a key of HeaderPropertyMap's primary table.
 */
package com.ixnevio.qa.cats.core.constants;

public class ConstantLists {

	/**
	 * Only upper-case answers plus an empty entry, so a case-sensitive match against this list
	 * does not include lowercase y.
	 */
	public static final String[] yesNoAnswers = { "Y", "N", "YES", "NO", "" };

	public static final String[] browserNames = { "CHROME", "FIREFOX", "IE", "SAFARI", "HEADLESS", "CHROME-HEADLESS",
			"FIREFOX-HEADLESS", "DEFAULT", "BROWSER", "REMOTEWEBDRIVER", "FIREFOX-RESPONSIVE", "EDGE", "APP",
	"SAFARI TECHNOLOGY PREVIEW"};

		public static final String[] suiteSheetHeaders = {"RELEASE", "TEST SUITE", "TEST CASES - SCENARIOS", "RUN",
				"CONFIG", "SUITE VARIABLES", "LABELS"};

		public static final String[] scenarioSheetHeaders = {"ID", "SCENARIO NAME", "SCENARIO DESCRIPTION", "TEST CASES",
				"TEST DATA KEY", "SCENARIO VARIABLES", "LABELS"};
		
		

		public static final String[] testCaseSheetHeaders = {	"TC ID","TEST CASE NAME","CONTROL FLOW","OR","PAGE","ELEMENT REF",
			"ACTION","TEST DATA","EXPECTED RESULT","FLAGS","SERVICE SOURCE","SERVICE CONFIG","DESCRIPTION"};

				public static final String[] locatorHeaders = {			
						"PAGE","HTMLID","XPATH","DYNAMIC PROPERTY","CSS SELECTOR","CLASSNAME","TAGNAME","LINKTEXT",
						"PARTIAL LINKTEXT"};

				/**
				 * REMOTEWEBDRIVER appears both here and among the browser names above.
				 */
				public static final String[] platformTypes = {"DESKTOP","MOBILE","SERVICE","REMOTEWEBDRIVER"};

				public static final String[] mobileDeviceNames = {"ANDROIDDEVICE","ANDROIDSIMULATOR","IOSDEVICE","IOSSIMULATOR","SAUCELABSREMOTEWEBDRIVER","BROWSERSTACKREMOTEWEBDRIVER","CHROMEMOBILEEMULATOR"};

				public static String[] serviceFieldNames =  {"KEY","SERVER_URL","QUERY_PARAM","INPUT_PARAM","STATUS_CODE",
						"HEADER_PARAM","USERNAME","PASSWORD","MEDIA_TYPE"};
			}

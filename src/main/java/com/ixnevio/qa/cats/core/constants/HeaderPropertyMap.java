/*
 * Translates spreadsheet column header texts, such as TEST DATA KEY, into property names through
 * two fixed lookup tables. Both tables are filled by the static initialisers when the class is
 * initialised, primary first, and the two getters only read them afterwards. The tables differ for
 * several headers: OR gives or from the primary table but repositoryName from the secondary one.
 * Callers therefore pick the table whose naming they need. Lookups are exact and case-sensitive,
 * and an unknown header yields null.
 */
package com.ixnevio.qa.cats.core.constants;

import java.util.LinkedHashMap;

public class HeaderPropertyMap {

	/**
	 * Package-private; LinkedHashMap keeps insertion order, so iterating it visits headers in the
	 * order of the put calls below.
	 */
	static LinkedHashMap<String, String> primaryPropertyMap = new LinkedHashMap<String, String>();
	/**
	 * Null at declaration and assigned in the second static block; Java runs static initialisers
	 * in textual order during class initialisation, so the map is filled before either getter can
	 * run.
	 */
	static LinkedHashMap<String, String> secondaryPropertyMap;
	static {
		
		//Locator Sheet
		primaryPropertyMap.put("PAGE", "page");
		// Locator columns map to lowercase names with spaces removed, e.g. PARTIAL LINKTEXT
		// becomes partiallinktext.
		primaryPropertyMap.put("ELEMENTNAME", "elementname");
		primaryPropertyMap.put("DYNAMIC PROPERTY", "dynamicproperty");
		primaryPropertyMap.put("HTMLID", "htmlid");
		primaryPropertyMap.put("XPATH", "xpath");
		primaryPropertyMap.put("CSS SELECTOR","cssselector");
		primaryPropertyMap.put("NAME", "name");
		primaryPropertyMap.put("CLASSNAME", "classname");
		primaryPropertyMap.put("LINKTEXT", "linktext");
		primaryPropertyMap.put("TAGNAME", "tagname");
		primaryPropertyMap.put("PARTIAL LINKTEXT", "partiallinktext");

		//Suite Sheet
		primaryPropertyMap.put("ID","id");
		primaryPropertyMap.put("DESCRIPTION","description");
		primaryPropertyMap.put("CHANNEL","channel");
		primaryPropertyMap.put("BROWSER","browser");
		primaryPropertyMap.put("VIEWPORT","viewport");
		primaryPropertyMap.put("DRIVER","driver");
		primaryPropertyMap.put("DEFAULT","default");
		primaryPropertyMap.put("VERSION","version");
		primaryPropertyMap.put("PLATFORM","platform");
		primaryPropertyMap.put("UDID","udid");
		primaryPropertyMap.put("BUNDLEID","bundleid");
		primaryPropertyMap.put("APPPATH","apppath");
		primaryPropertyMap.put("PROTOCOL","protocol");
		primaryPropertyMap.put("SERVER","server");
		primaryPropertyMap.put("PORT","port");		
		primaryPropertyMap.put("CONTEXT","context");
		primaryPropertyMap.put("PKGNAME","pkgname");
		primaryPropertyMap.put("ACTIVITY","activity");		
		primaryPropertyMap.put("REMOTEWEBDRIVER_URL","remotewebdriverurl");
		primaryPropertyMap.put("CAPABILITIES","capabilities");
		primaryPropertyMap.put("APPIUMPATH","appiumpath");
		primaryPropertyMap.put("ANALYTICS","analytics");

		primaryPropertyMap.put("RELEASE","release");
		primaryPropertyMap.put("TEST SUITE","testSuite");
		primaryPropertyMap.put("TEST CASES - SCENARIOS","scenarios");
		// Two headers map to scenarios here, and ID and TC ID both give id, so a result cannot be
		// traced back to a single header.
		primaryPropertyMap.put("SCENARIOS","scenarios");
		primaryPropertyMap.put("TEST CASES","testcases");	
		primaryPropertyMap.put("TEST STEPS","teststeps");	
		primaryPropertyMap.put("RUN","run");
		primaryPropertyMap.put("CONFIG","config");
		primaryPropertyMap.put("BATCH","batch");
		primaryPropertyMap.put("OWNER","owner");
		primaryPropertyMap.put("SUITE VARIABLES","suiteVariables");
		primaryPropertyMap.put("LABELS","labels");

		//Scenario Sheet
		primaryPropertyMap.put("SCENARIO NAME","scenarioname");
		primaryPropertyMap.put("SCENARIO DESCRIPTION","scenariodescription");
		primaryPropertyMap.put("TEST DATA KEY","testdatakey");
		primaryPropertyMap.put("SCENARIO VARIABLES","scenarioVariables");

		//Test Case Sheet
		primaryPropertyMap.put("TC ID","id");
		primaryPropertyMap.put("TEST CASE NAME","name");
		primaryPropertyMap.put("CONTROL FLOW","controlFlow ");
		primaryPropertyMap.put("OR","or");
		primaryPropertyMap.put("ELEMENT REF","elementRef");
		primaryPropertyMap.put("ACTION","action");
		primaryPropertyMap.put("TEST DATA","testdata");
		primaryPropertyMap.put("EXPECTED RESULT","expectedResult");
		primaryPropertyMap.put("SERVICE SOURCE","servicesource");
		primaryPropertyMap.put("SERVICE CONFIG","serviceconfig");
		primaryPropertyMap.put("FLAGS", "flags");
		primaryPropertyMap.put("PRIORITY","priority");
		primaryPropertyMap.put("REMARKS","remarks");

		//Test Data Sheet
		primaryPropertyMap.put("KEY", "key");
		
	}
	static {
		
		// Assigned at the top of the block, so none of the put calls below meets a null map.
		secondaryPropertyMap = new LinkedHashMap<String, String>();
		//Locator Sheet
		secondaryPropertyMap.put("ID", "id");
		// ID and KEY_NAME are each put twice in this block with identical values; a repeated put
		// on a LinkedHashMap replaces the value but keeps the entry's first position, so each ends
		// up as one entry.
		secondaryPropertyMap.put("KEY_NAME","keyName");
		secondaryPropertyMap.put("PAGE", "page");
		secondaryPropertyMap.put("ELEMENTNAME", "elementName");
		secondaryPropertyMap.put("DYNAMIC PROPERTY", "dynamicProperty");
		secondaryPropertyMap.put("HTMLID", "htmlId");
		secondaryPropertyMap.put("XPATH", "xpath");
		secondaryPropertyMap.put("CSS SELECTOR", "cssSelector");
		secondaryPropertyMap.put("NAME", "name");
		secondaryPropertyMap.put("CLASSNAME", "className");
		secondaryPropertyMap.put("LINKTEXT", "linkText");
		secondaryPropertyMap.put("TAGNAME", "tagName");
		secondaryPropertyMap.put("PARTIAL LINKTEXT", "partialLinkText");
		
		//Suite Sheet
		secondaryPropertyMap.put("ID","id");
		secondaryPropertyMap.put("SERVICES","services");
		secondaryPropertyMap.put("DEVICE","device");
		secondaryPropertyMap.put("DESCRIPTION","description");
		secondaryPropertyMap.put("CHANNEL","channel");
		secondaryPropertyMap.put("BROWSER","browser");
		secondaryPropertyMap.put("VIEWPORT","viewPort");
		secondaryPropertyMap.put("DRIVER","driver");
		secondaryPropertyMap.put("DEFAULT","default");
		secondaryPropertyMap.put("VERSION","version");
		secondaryPropertyMap.put("PLATFORM","platform");
		secondaryPropertyMap.put("UDID","udid");
		secondaryPropertyMap.put("BUNDLEID","bundleid");
		secondaryPropertyMap.put("APPPATH","appPath");
		secondaryPropertyMap.put("PROTOCOL","protocol");
		secondaryPropertyMap.put("SERVER","server");
		secondaryPropertyMap.put("PORT","port");		
		secondaryPropertyMap.put("CONTEXT","context");
		// Some names differ from the primary table: PKGNAME gives packagename here but pkgname
		// there.
		secondaryPropertyMap.put("PKGNAME","packagename");
		secondaryPropertyMap.put("ACTIVITY","activity");		
		secondaryPropertyMap.put("REMOTEWEBDRIVER_URL","remoteWebDriverURL");
		secondaryPropertyMap.put("CAPABILITIES","capabilities");
		secondaryPropertyMap.put("APPIUMPATH","appiumPath");
		secondaryPropertyMap.put("ANALYTICS","analytics");
		secondaryPropertyMap.put("DEFAULT BROWSER","defaultBrowser");

		secondaryPropertyMap.put("RELEASE","release");
		// TEST SUITE gives name, as TEST CASE NAME does further down, and SUITE VARIABLES and
		// SCENARIO VARIABLES both give environmentVar, so a result alone does not identify its
		// header.
		secondaryPropertyMap.put("TEST SUITE","name");
		secondaryPropertyMap.put("TEST CASES - SCENARIOS","scenarios");
		secondaryPropertyMap.put("SCENARIOS","scenarios");
		
		
		secondaryPropertyMap.put("RUN","run");
		secondaryPropertyMap.put("CONFIG","configs");
		secondaryPropertyMap.put("BATCH","batch");
		secondaryPropertyMap.put("OWNER","owner");
		secondaryPropertyMap.put("SUITE VARIABLES","environmentVar");
		secondaryPropertyMap.put("LABELS","labels");

		//Scenario Sheet
		secondaryPropertyMap.put("SCENARIO ID","scenarioId");
		secondaryPropertyMap.put("SCENARIO NAME","scenarioname");
		secondaryPropertyMap.put("SCENARIO DESCRIPTION","scenariodescription");
		secondaryPropertyMap.put("TEST CASES","testcases");	
		// TEST STEPS gives objects here but teststeps in the primary table.
		secondaryPropertyMap.put("TEST STEPS","objects");
		secondaryPropertyMap.put("TEST DATA KEY","dataKey");
		secondaryPropertyMap.put("SCENARIO VARIABLES","environmentVar");

		//Test Case Sheet
		secondaryPropertyMap.put("TC ID","testcaseId");
		// Both TC ID and TEST CASE ID resolve to testcaseId, so either spelling of the header is
		// accepted.
		secondaryPropertyMap.put("TEST CASE ID","testcaseId");
		secondaryPropertyMap.put("TEST CASE NAME","name");
		secondaryPropertyMap.put("CONTROL FLOW","controlflow ");
		secondaryPropertyMap.put("OR","repositoryName");
		secondaryPropertyMap.put("ELEMENT REF","elementRef");
		secondaryPropertyMap.put("ACTION","action");
		secondaryPropertyMap.put("TEST DATA","data");
		secondaryPropertyMap.put("EXPECTED RESULT","expectedResult");
		secondaryPropertyMap.put("SERVICE SOURCE","servicesource");
		secondaryPropertyMap.put("SERVICE CONFIG","serviceconfig");
		secondaryPropertyMap.put("FLAGS", "flags");
		secondaryPropertyMap.put("PRIORITY","priority");
		secondaryPropertyMap.put("REMARKS","remarks");

		//Test Data Sheet
		secondaryPropertyMap.put("KEY", "key");
		// These keys are mixed-case property names that map to themselves, so looking up an
		// already converted name returns it unchanged; since lookups are case-sensitive, DATAVALUE
		// would return null.
		secondaryPropertyMap.put("dataValue", "dataValue");
		secondaryPropertyMap.put("KEY_NAME","keyName");
		secondaryPropertyMap.put("runTimeUpdate","runTimeUpdate");
		
	}

	/**
	 * Returns the primary table's name for a header, or null when the header is absent or in
	 * another case; e.g. TEST DATA returns testdata.
	 */
	public static String getPrimaryProperty(String key){
		return primaryPropertyMap.get(key);
	}

	/**
	 * Same lookup on the secondary table: TEST DATA returns data here, where the primary table
	 * gives testdata. A null header also yields null, since neither table holds a null key.
	 */
	public static String getSecondaryProperty(String key){
		return secondaryPropertyMap.get(key);
	}
	
	
	
}

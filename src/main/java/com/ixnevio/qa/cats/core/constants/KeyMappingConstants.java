/*
 * Holds two fixed lookup tables that map spreadsheet column headers to the key names used for the
 * parsed data; both are filled once in the static initializer when the class loads. getMappedName
 * reads the first table and getExtendedMappedName reads the second. Both are exact, case-sensitive
 * lookups that return null for an unknown header. The tables share most headers but map some to
 * different keys: "TEST DATA" gives "testdata" from one and "data" from the other, and "OR" gives
 * "or" against "repositoryName".
 */
package com.ixnevio.qa.cats.core.constants;

import java.util.LinkedHashMap;

public class KeyMappingConstants {

    /**
     * Package-private and not final, so other classes in this package can change or replace it;
     * the LinkedHashMap keeps insertion order for any iteration.
     */
    static LinkedHashMap<String, String> headerToKeyMap = new LinkedHashMap<>();
    /**
     * Created inside the static block rather than at its declaration, after the first table has
     * been filled.
     */
    static LinkedHashMap<String, String> extendedHeaderToKeyMap;

    static {
        // OR tab mapping
        headerToKeyMap.put("PAGE", "page");
        headerToKeyMap.put("ELEMENTNAME", "elementName");
        headerToKeyMap.put("DYNAMIC PROPERTY", "dynamicProperty");
        headerToKeyMap.put("HTMLID", "htmlId");
        headerToKeyMap.put("XPATH", "xpath");
        headerToKeyMap.put("CSS SELECTOR", "cssSelector");
        // Several headers share one key: "NAME", "SCENARIO NAME" and "TEST CASE NAME" all give
        // "name", so the mapping cannot be reversed to a single header.
        headerToKeyMap.put("NAME", "name");
        headerToKeyMap.put("CLASSNAME", "className");
        headerToKeyMap.put("LINKTEXT", "linkText");
        headerToKeyMap.put("TAGNAME", "tagName");
        headerToKeyMap.put("PARTIAL LINKTEXT", "partialLinkText");
        headerToKeyMap.put("ACCESSIBILITYID", "accessibilityId");
        headerToKeyMap.put("UI_AUTOMATION", "uiautomatorValue");
        headerToKeyMap.put("IOS_PREDICATE_STRING", "ios_predicate_string");
        headerToKeyMap.put("IOS_CLASS_CHAIN", "ios_class_chain");

        // Device tab mapping
        headerToKeyMap.put("ID", "id");
        headerToKeyMap.put("DESCRIPTION", "description");
        headerToKeyMap.put("CHANNEL", "channel");
        headerToKeyMap.put("BROWSER", "browser");
        headerToKeyMap.put("VIEWPORT", "viewPort");
        headerToKeyMap.put("DRIVER", "driver");
        headerToKeyMap.put("DEFAULT", "default");
        headerToKeyMap.put("VERSION", "version");
        headerToKeyMap.put("PLATFORM", "platform");
        headerToKeyMap.put("UDID", "udid");
        headerToKeyMap.put("BUNDLEID", "bundleid");
        headerToKeyMap.put("APPPATH", "appPath");
        headerToKeyMap.put("PROTOCOL", "protocol");
        headerToKeyMap.put("SERVER", "server");
        headerToKeyMap.put("PORT", "port");
        headerToKeyMap.put("CONTEXT", "context");
        headerToKeyMap.put("PKGNAME", "packagename");
        headerToKeyMap.put("ACTIVITY", "activity");
        headerToKeyMap.put("REMOTEWEBDRIVER_URL", "remoteWebDriverURL");
        headerToKeyMap.put("CAPABILITIES", "capabilities");
        headerToKeyMap.put("APPIUMPATH", "appiumpath");
        headerToKeyMap.put("PROXY_ENABLE", "proxyEnable");

        // Suite tab mapping
        headerToKeyMap.put("RELEASE", "release");
        headerToKeyMap.put("TEST SUITE", "testSuite");
        // Both spellings of the scenarios header map to the same key, so sheets that use either
        // one resolve the same way.
        headerToKeyMap.put("TEST CASES - SCENARIOS", "scenarios");
        headerToKeyMap.put("SCENARIOS", "scenarios");
        headerToKeyMap.put("TEST CASES", "testcases");
        headerToKeyMap.put("TEST STEPS", "teststeps");
        headerToKeyMap.put("RUN", "run");
        headerToKeyMap.put("CONFIG", "config");
        headerToKeyMap.put("BATCH", "batch");
        headerToKeyMap.put("OWNER", "owner");
        headerToKeyMap.put("SUITE VARIABLES", "suiteVariables");
        headerToKeyMap.put("LABELS", "labels");

        // Scenario tab mapping
        headerToKeyMap.put("SCENARIO NAME", "name");
        headerToKeyMap.put("SCENARIO DESCRIPTION", "description");
        headerToKeyMap.put("TEST DATA KEY", "testdatakey");
        headerToKeyMap.put("SCENARIO VARIABLES", "scenarioVariables");

        // Testcase mapping

        headerToKeyMap.put("TC ID", "id");
        headerToKeyMap.put("TEST CASE NAME", "name");
        headerToKeyMap.put("CONTROL FLOW", "controlFlow");
        headerToKeyMap.put("OR", "or");
        headerToKeyMap.put("ELEMENT REF", "elementRef");
        headerToKeyMap.put("ACTION", "action");
        headerToKeyMap.put("TEST DATA", "testdata");
        headerToKeyMap.put("EXPECTED RESULT", "expectedResult");
        headerToKeyMap.put("SERVICE SOURCE", "serviceSource");
        headerToKeyMap.put("SERVICE CONFIG", "serviceConfig");
        headerToKeyMap.put("FLAGS", "flags");
        headerToKeyMap.put("PRIORITY", "priority");
        headerToKeyMap.put("REMARKS", "remarks");


        // Service params mapping
        headerToKeyMap.put("KEY", "key");

        extendedHeaderToKeyMap = new LinkedHashMap<>();

        // "ID" is put again further down. Putting a key that is already present into a
        // LinkedHashMap changes only its value, so "ID" stays first in iteration order.
        extendedHeaderToKeyMap.put("ID", "id");
        extendedHeaderToKeyMap.put("KEY_NAME", "keyName");

        extendedHeaderToKeyMap.put("PAGE", "page");
        extendedHeaderToKeyMap.put("ELEMENTNAME", "elementName");
        extendedHeaderToKeyMap.put("DYNAMIC PROPERTY", "dynamicProperty");
        extendedHeaderToKeyMap.put("HTMLID", "htmlId");
        extendedHeaderToKeyMap.put("XPATH", "xpath");
        extendedHeaderToKeyMap.put("CSS SELECTOR", "cssSelector");
        extendedHeaderToKeyMap.put("NAME", "name");
        extendedHeaderToKeyMap.put("CLASSNAME", "className");
        extendedHeaderToKeyMap.put("LINKTEXT", "linkText");
        extendedHeaderToKeyMap.put("TAGNAME", "tagName");
        extendedHeaderToKeyMap.put("PARTIAL LINKTEXT", "partialLinkText");
        extendedHeaderToKeyMap.put("ACCESSIBILITYID", "accessibilityId");
        extendedHeaderToKeyMap.put("UI_AUTOMATION", "uiautomatorValue");
        extendedHeaderToKeyMap.put("IOS_PREDICATE_STRING", "ios_predicate_string");
        extendedHeaderToKeyMap.put("IOS_CLASS_CHAIN", "ios_class_chain");
        extendedHeaderToKeyMap.put("ID", "id");

        // "SERVICES", "DEVICE" and "DEFAULT BROWSER" appear only in this table, so getMappedName
        // returns null for them.
        extendedHeaderToKeyMap.put("SERVICES", "services");
        extendedHeaderToKeyMap.put("DEVICE", "device");
        extendedHeaderToKeyMap.put("DESCRIPTION", "description");
        extendedHeaderToKeyMap.put("CHANNEL", "channel");
        extendedHeaderToKeyMap.put("BROWSER", "browser");
        extendedHeaderToKeyMap.put("VIEWPORT", "viewPort");
        extendedHeaderToKeyMap.put("DRIVER", "driver");
        extendedHeaderToKeyMap.put("DEFAULT", "default");
        extendedHeaderToKeyMap.put("VERSION", "version");
        extendedHeaderToKeyMap.put("PLATFORM", "platform");
        extendedHeaderToKeyMap.put("UDID", "udid");
        extendedHeaderToKeyMap.put("BUNDLEID", "bundleid");
        extendedHeaderToKeyMap.put("APPPATH", "appPath");
        extendedHeaderToKeyMap.put("PROTOCOL", "protocol");
        extendedHeaderToKeyMap.put("SERVER", "server");
        extendedHeaderToKeyMap.put("PORT", "port");
        extendedHeaderToKeyMap.put("CONTEXT", "context");
        extendedHeaderToKeyMap.put("PKGNAME", "packagename");
        extendedHeaderToKeyMap.put("ACTIVITY", "activity");
        extendedHeaderToKeyMap.put("REMOTEWEBDRIVER_URL", "remoteWebDriverURL");
        extendedHeaderToKeyMap.put("CAPABILITIES", "capabilities");
        // Differs in case from "appiumpath" in the first table, so the two getters return
        // different strings for this header.
        extendedHeaderToKeyMap.put("APPIUMPATH", "appiumPath");
        extendedHeaderToKeyMap.put("PROXY_ENABLE", "proxyEnable");
        extendedHeaderToKeyMap.put("DEFAULT BROWSER", "defaultBrowser");

        extendedHeaderToKeyMap.put("RELEASE", "release");
        // "TEST SUITE" maps to "name" here but to "testSuite" in the first table.
        extendedHeaderToKeyMap.put("TEST SUITE", "name");
        extendedHeaderToKeyMap.put("TEST CASES - SCENARIOS", "scenarios");
        extendedHeaderToKeyMap.put("SCENARIOS", "scenarios");
        extendedHeaderToKeyMap.put("RUN", "run");
        // The plural "configs" here stands against "config" in the first table.
        extendedHeaderToKeyMap.put("CONFIG", "configs");
        extendedHeaderToKeyMap.put("BATCH", "batch");
        extendedHeaderToKeyMap.put("OWNER", "owner");
        // "SUITE VARIABLES", "ENVIRONMENT VAR" and "SCENARIO VARIABLES" all resolve to
        // "environmentVar" in this table.
        extendedHeaderToKeyMap.put("SUITE VARIABLES", "environmentVar");
        extendedHeaderToKeyMap.put("ENVIRONMENT VAR", "environmentVar");
        extendedHeaderToKeyMap.put("LABELS", "labels");

        // Scenario tab mapping
        extendedHeaderToKeyMap.put("SCENARIO ID", "scenarioId");
        extendedHeaderToKeyMap.put("SCENARIO NAME", "name");
        extendedHeaderToKeyMap.put("SCENARIO DESCRIPTION", "description");
        extendedHeaderToKeyMap.put("TEST CASES", "testcases");
        // "TEST STEPS" maps to "objects" here, against "teststeps" in the first table.
        extendedHeaderToKeyMap.put("TEST STEPS", "objects");
        extendedHeaderToKeyMap.put("TEST DATA KEY", "dataKey");
        extendedHeaderToKeyMap.put("SCENARIO VARIABLES", "environmentVar");

        // Testcase mapping
        
        extendedHeaderToKeyMap.put("TC ID", "testcaseId");
        extendedHeaderToKeyMap.put("TEST CASE ID", "testcaseId");
        extendedHeaderToKeyMap.put("TEST CASE NAME", "name");
        extendedHeaderToKeyMap.put("CONTROL FLOW", "controlFlow");
        extendedHeaderToKeyMap.put("OR", "repositoryName");
        extendedHeaderToKeyMap.put("ELEMENT REF", "elementRef");
        extendedHeaderToKeyMap.put("ACTION", "action");
        extendedHeaderToKeyMap.put("TEST DATA", "data");
        extendedHeaderToKeyMap.put("EXPECTED RESULT", "expectedResult");
        extendedHeaderToKeyMap.put("SERVICE SOURCE", "serviceSource");
        extendedHeaderToKeyMap.put("SERVICE CONFIG", "serviceConfig");
        extendedHeaderToKeyMap.put("FLAGS", "flags");
        extendedHeaderToKeyMap.put("PRIORITY", "priority");
        extendedHeaderToKeyMap.put("REMARKS", "remarks");


        extendedHeaderToKeyMap.put("KEY", "key");
        // These two keys are in mixed case and map to themselves; because lookup is
        // case-sensitive, only that exact spelling matches.
        extendedHeaderToKeyMap.put("dataValue", "dataValue");
        // "KEY_NAME" was already added near the top with the same value, so this put changes
        // neither its value nor its position.
        extendedHeaderToKeyMap.put("KEY_NAME", "keyName");
        extendedHeaderToKeyMap.put("runTimeUpdate", "runTimeUpdate");

    }

    /**
     * Returns null for any header that is not in the first table, including case variants such as
     * "page".
     */
    public static String getMappedName(String key) {
        return headerToKeyMap.get(key);
    }

    /**
     * Works like getMappedName but against the second table; for example, "TEST CASE ID" gives
     * "testcaseId" here and null from getMappedName.
     */
    public static String getExtendedMappedName(String key) {
        return extendedHeaderToKeyMap.get(key);

    }
}

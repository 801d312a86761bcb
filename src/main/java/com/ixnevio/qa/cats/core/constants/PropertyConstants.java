/*
 * Holds the key names and file names that the rest of the program uses to look up its settings,
 * all as public static final String fields, with no methods and no mutable state. The fields fall
 * into blocks marked by the existing section comments: configuration file names, per-browser
 * driver settings, paths, waits, reports and email, test-management integrations, log4j 1.x and
 * Hibernate keys, and a few smaller groups. Most values are lower-case dotted keys, but some
 * blocks use upper-case or camel-case ones. The value, not the field name, is the text that must
 * match, so a caller has to use each string exactly as written here. Nothing in the class reads a
 * file or checks that a key is present.
 */
package com.ixnevio.qa.cats.core.constants;

/**
 * Each field is a constant variable in the Java sense, so classes that use one copy its value when
 * they are compiled. A changed value therefore reaches them only after they are rebuilt as well.
 */
public class PropertyConstants {

    /**
     * With the only constructor private, other top-level classes can neither create an instance
     * nor extend this one. No instance is needed, because every field is static and is reached
     * through the class name.
     */
    private PropertyConstants(){
        //restrict to initialize the variables
    }
    // ---------------------------------------properties.file-----------------------------------------------------
    public static final String CATS_CONFIGURATION_FILE = "cats.properties";
    /**
     * log4j.properties is one of the file names log4j 1.x looks for on the classpath by default,
     * and the LOG4J_ keys further down are property names that such a file uses.
     */
    public static final String LOG4J_CONFIG_FILE = "log4j.properties";
    /**
     * Each value from here to the end of the block is a bare file name with no directory part, so
     * where the file is found is left to the code that opens it.
     */
    public static final String FILE_CATS_CONFIG = "cats-cfg.properties";
    public static final String FILE_LICENSE_CONFIG = "cats-license-cfg.properties";
    public static final String FILE_REPORT_CONFIG = "cats-report-cfg.properties";
    public static final String FILE_INPUT_CONFIG = "cats-input-cfg.properties";
    public static final String FILE_BROWSER_CONFIG = "cats-browser-cfg.properties";
    public static final String FILE_SERVICE_CONFIG = "cats-service.properties";
    public static final String FILE_TOOLS_CONFIG = "cats-tools.properties";
    public static final String FILE_RECORDER_CONFIG = "cats-recoder.properties";
    public static final String FILE_HTML_PARSER = "cats-html.properties";
    public static final String FILE_MQ_CONFIG = "cats-mq.properties";
    public static final String FILE_POPUP_CONFIG = "cats-popup.properties";

    // ---------------------------------------DESKTOP specific Capabilities constants-----------------------------------------------------
    public static final String IE_CAPABILITY_ACCEPTSSLCERTS = "IE.CAPABILITY.acceptSslCerts";
    /**
     * Browser keys take the form browser prefix, dot, category word, dot, setting name. For
     * example, IE.CAPABILITY.requireWindowFocus splits into IE, CAPABILITY and requireWindowFocus,
     * and the tails in this IE group are names the IE driver uses for those capabilities.
     */
    public static final String IE_CAPABILITY_UNEXPECTEDALERTBEHAVIOUR = "IE.CAPABILITY.unexpectedAlertBehaviour";
    public static final String IE_CAPABILITY_REQUIREWINDOWFOCUS = "IE.CAPABILITY.requireWindowFocus";
    public static final String IE_CAPABILITY_IGNOREZOOMSETTING = "IE.CAPABILITY.ignoreZoomSetting";
    public static final String IE_CAPABILITY_IGNOREPROTECTEDMODESETTINGS = "IE.CAPABILITY.ignoreProtectedModeSettings";
    public static final String IE_CAPABILITY_NATIVEEVENTS = "IE.CAPABILITY.nativeEvents";
    /**
     * Here the setting name has a dot of its own, so the value reads IE, CAPABILITY, then
     * ie.ensureCleanSession. Anything that splits these keys must stop after the first two dots to
     * keep the name whole.
     */
    public static final String IE_CAPABILITY_IE_ENSURECLEANSESSION = "IE.CAPABILITY.ie.ensureCleanSession";
    /**
     * The Firefox group has one CAPABILITY key and then PREFERENCE keys. Their tails are Firefox
     * preference names such as network.proxy.type and network.cookie.cookieBehavior, and each of
     * these again contains dots.
     */
    public static final String FIREFOX_CAPABILITY_ACCEPTSSLCERTS = "Firefox.CAPABILITY.acceptSslCerts";
    public static final String FIREFOX_PREFERENCE_NETWORK_PROXY_TYPE = "Firefox.PREFERENCE.network.proxy.type";
    public static final String FIREFOX_PREFERENCE_NETWORK_PROXY_HTTP = "Firefox.PREFERENCE.network.proxy.http";
    /**
     * The underscore in http_port is part of the Firefox preference name. Proxy host and proxy
     * port are two separate keys, so one can be given without the other.
     */
    public static final String FIREFOX_PREFERENCE_NETWORK_PROXY_HTTP_PORT = "Firefox.PREFERENCE.network.proxy.http_port";
    public static final String FIREFOX_PREFERENCE_NETWORK_COOKIE_COOKIEBEHAVIOR = "Firefox.PREFERENCE.network.cookie.cookieBehavior";
    public static final String FIREFOX_PREFERENCE_BROWSER_CACHE_MEMORY_ENABLE = "Firefox.PREFERENCE.browser.cache.memory.enable";
    /**
     * Chrome keys use three categories: CAPABILITY, PREFERENCE for a Chrome profile preference
     * name, and OPTIONS. The OPTIONS tail addArguments matches the name of the Selenium
     * ChromeOptions method.
     */
    public static final String CHROME_CAPABILITY_ACCEPTSSLCERTS = "Chrome.CAPABILITY.acceptSslCerts";
    public static final String CHROME_PREFERENCE_PROFILE_DEFAULT_CONTENT_SETTINGS_COOKIES = "Chrome.PREFERENCE.profile.default_content_settings.cookies";
    public static final String CHROME_OPTIONS_EXTENSIONS = "Chrome.OPTIONS.extensions";
    public static final String CHROME_OPTIONS_ADDARGUMENTS = "Chrome.OPTIONS.addArguments";
    /**
     * Safari has only this acceptSslCerts key, and no Safari preference or options key is defined
     * anywhere in the class.
     */
    public static final String SAFARI_CAPABILITY_ACCEPTSSLCERTS = "Safari.CAPABILITY.acceptSslCerts";

    // ---------------------------------------RESPONSIVE specific Capabilities constants-----------------------------------------------------

    public static final String FIREFOXRESPONSIVE_CAPABILITY_ACCEPTSSLCERTS = "FirefoxResponsive.CAPABILITY.acceptSslCerts";
    /**
     * The responsive Firefox keys repeat the desktop Firefox tails under the FirefoxResponsive
     * prefix. For example, Firefox.PREFERENCE.network.proxy.type and
     * FirefoxResponsive.PREFERENCE.network.proxy.type are different strings, so each setup has its
     * own entry.
     */
    public static final String FIREFOXRESPONSIVE_PREFERENCE_NETWORK_PROXY_TYPE = "FirefoxResponsive.PREFERENCE.network.proxy.type";
    public static final String FIREFOXRESPONSIVE_PREFERENCE_NETWORK_PROXY_HTTP = "FirefoxResponsive.PREFERENCE.network.proxy.http";
    public static final String FIREFOXRESPONSIVE_PREFERENCE_NETWORK_PROXY_HTTP_PORT = "FirefoxResponsive.PREFERENCE.network.proxy.http_port";
    public static final String FIREFOXRESPONSIVE_PREFERENCE_NETWORK_COOKIE_COOKIEBEHAVIOR = "FirefoxResponsive.PREFERENCE.network.cookie.cookieBehavior";
    public static final String FIREFOXRESPONSIVE_PREFERENCE_BROWSER_CACHE_MEMORY_ENABLE = "FirefoxResponsive.PREFERENCE.browser.cache.memory.enable";
    /**
     * general.useragent.override appears only in the responsive group; the desktop Firefox keys
     * have no user-agent entry.
     */
    public static final String FIREFOXRESPONSIVE_PREFERENCE_GENERAL_USERAGENT_OVERRIDE="FirefoxResponsive.PREFERENCE.general.useragent.override";


    /**
     * The responsive Chrome group mirrors the desktop one for acceptSslCerts, cookies and
     * addArguments. It has no extensions key and adds an alert-behaviour key instead.
     */
    public static final String CHROMERESPONSIVE_CAPABILITY_ACCEPTSSLCERTS = "ChromeResponsive.CAPABILITY.acceptSslCerts";
    public static final String CHROMERESPONSIVE_PREFERENCE_PROFILE_DEFAULT_CONTENT_SETTINGS_COOKIES = "ChromeResponsive.PREFERENCE.profile.default_content_settings.cookies";
    /**
     * Unlike the other tails, this one holds a method name followed by an upper-case word.
     * UNEXPECTED_ALERT_BEHAVIOUR matches the Selenium CapabilityType field name rather than the
     * capability string unexpectedAlertBehaviour used in the IE group.
     */
    public static final String CHROMERESPONSIVE_OPTIONS_SETCAPABILITY_UNEXPECTED_ALERT_BEHAVIOUR = "ChromeResponsive.OPTIONS.setCapability.UNEXPECTED_ALERT_BEHAVIOUR";
    public static final String CHROMERESPONSIVE_OPTIONS_ADDARGUMENTS = "ChromeResponsive.OPTIONS.addArguments";

    
    // ---------------------------------------Browser specific basic constants-----------------------------------------------------

    public static final String CHROME_EXECUTABLE_PATH = "Chrome.OPTIONS.setBinary";
    /**
     * From here most keys are lower-case words joined by dots. CHROME_EXECUTABLE_PATH just above
     * is the exception in this block: it uses the Chrome.OPTIONS prefix with setBinary, the
     * ChromeOptions method that sets the browser executable.
     */
    public static final String MAXIMIZE_BROWSER = "maximize.browser";
    public static final String CATS_SUPPORT_URL = "cats.support.url";
    public static final String EXECUTE_FROM_SCENARIO_SHEET_DIRECTLY = "execute.from.scenario.sheet.directly";
    public static final String PARALLEL_THREAD_COUNT = "parallel.thread.count";
    public static final String HIGHLIGHT_ELEMENTS = "highlight.elements";
    /**
     * Closing the browser is controlled at two levels through separate keys, one for the end of a
     * scenario and one for the end of a test case.
     */
    public static final String ON_EXIT_SCENARIO_CLOSE_BROWSER = "on.exit.scenario.close.browser";
    public static final String ON_EXIT_TESTCASE_CLOSE_BROWSER = "on.exit.testcase.close.browser";
    public static final String IGNORE_EXCEL_VALIDATOR = "ignore.excel.validator";
    public static final String BDD_STEP_DEF_FROM_TCM = "bdd.stepdef.from.tcm";
	
	// ---------------------------------------Location specific basic constants-----------------------------------------------------

    public static final String CATS_ROOT = "cats.root.path";
    public static final String GENERATEDJAR = "generated.jar.path";
    /**
     * Chrome, Firefox and Phantom each have three driver path keys, a plain one plus mac and nix
     * variants. IE, Edge and WinApp have only the plain key, and the choice among variants is made
     * outside this class.
     */
    public static final String CHROMEDRIVER_PATH = "chrome.driver.path";
    public static final String FIREFOXDRIVER_PATH = "firefox.driver.path";
    public static final String PHANTOMDRIVER_PATH = "phantom.driver.path";
    public static final String IEDRIVER_PATH = "ie.driver.path";
    public static final String EDGEDRIVER_PATH = "edge.driver.path";
    public static final String CHROMEDRIVER_MAC_PATH = "chrome.driver.mac.path";
    public static final String FIREFOXDRIVER_MAC_PATH = "firefox.driver.mac.path";
    public static final String PHANTOMDRIVER_MAC_PATH = "phantom.driver.mac.path";
    public static final String CHROMEDRIVER_NIX_PATH = "chrome.driver.nix.path";
    public static final String FIREFOXDRIVER_NIX_PATH = "firefox.driver.nix.path";
    public static final String PHANTOMDRIVER_NIX_PATH = "phantom.driver.nix.path";
    public static final String WINAPPDRIVER_PATH = "winapp.driver.path";
    public static final String GRID_HUB_URL = "grid.hub.url";
    public static final String GENYMOTION_PATH = "geny.motion.path";
    public static final String GENYMOTION_SIM = "geny.motion.sim";
    public static final String ENABLE_AUTO_START_APPIUM = "enable.auto.start.appium";
    public static final String NODE_PATH = "nodejs.path";
    public static final String APPIUM_PATH = "appium.path";
    public static final String PLATFORM_SPECIFIC_GENERATED_CLASSES_PATH = "platform.specific.enerated.classes.path";
    public static final String FREEMARKER_LOG_PATH = "freemarker.log.path";
    public static final String FREEMARKER_LOG_FILE = "freemarker.log.file";
    /**
     * selenium and platform are single words with no dot, unlike their neighbours, so no prefix
     * ties them to this block.
     */
    public static final String SELENIUM = "selenium";
    public static final String PLATFORM = "platform";
    public static final String COUNTRY_CODE = "country.code";
    public static final String BATCH_ID = "batch.id";
    public static final String LAUNCHER_RESOURCE_BUNDLE = "launcher.resource.bundle";
    public static final String LINK_VALIDATION="link.validation";
    public static final String IMAGE_VALIDATION="image.validation";
    public static final String LOG_TRUNCATE_DEFAULT_LENGTH="log.truncate.default.length";

    
    // ---------------------------------direcory path settings------------------------------------------------------------

    
    public static final String CATS_TOOLS_INPUT_PATH = "cats.tools.input.path";
    /**
     * Only two keys sit under the directory heading; the driver, report and input paths have their
     * own blocks.
     */
    public static final String SCREENSHOT_PATH = "screenshot.path";

    // ---------------------------------custom packages and class settings------------------------------------------------------------

    
    public static final String CUSTOM_ACTION_PACKAGE = "custom.action.package";
    /**
     * The package keys differ in their first word, custom or base, and in their second word:
     * action, testcase or classes.
     */
    public static final String CUSTOM_TESTCASE_PACKAGE = "custom.testcase.package";
    public static final String CUSTOM_CLASSES_PACKAGE = "custom.classes.package";
    public static final String BASE_ACTION_PACKAGE = "base.action.package";
    
    //----------------------implicit-wait-time settings------------------------------
    public static final String IMPLICIT_WAIT_TIME = "implicit.wait.time";
    /**
     * Waits come as a timeout key and a polling key for elements, another such pair for page
     * loads, and a single implicit.wait.time key. No unit is stated here.
     */
    public static final String ELEMENT_TIME_OUT = "element.time.out";
    public static final String ELEMENT_POLLING_TIME = "element.polling.time";
    public static final String PAGE_LOAD_WAIT_TIME = "page.load.wait.time";
    public static final String PAGE_LOAD_POLLING_TIME = "page.load.polling.time";

    // ---------------------------------------Profile Settings------------------------------------------------------------

    public static final String FFPROFILE_NAME = "ffprofile.name";
    /**
     * Each browser profile name has its own key, while store.cookies and proxy.server below carry
     * no browser prefix.
     */
    public static final String CHROMEPROFILE_NAME = "chromeprofile.name";
    public static final String STORE_COOKIES = "store.cookies";
    public static final String PROXY_SERVER = "proxy.server";

    // ---------------------------------------list things needs to skip------------------------------------------------------------

    public static final String BLACK_LISTED_HTML_ELEMENTS = "BLACK_LISTED_HTML_ELEMENTS";
    /**
     * These two keys are upper-case with underscores and equal to their constant names, unlike the
     * dotted keys around them, so their exact case must be kept wherever they are supplied.
     */
    public static final String WHITE_LISTED_HTML_ELEMENTS = "WHITE_LISTED_HTML_ELEMENTS";

    // ---------------------------------Excel column display------------------------------------------------------------
    public static final String COLUMN_COUNT = "COLUMN_COUNT";
    /**
     * Column names use numbered keys from 0 to 8, nine in all, alongside COLUMN_COUNT. A tenth
     * column has no name constant here.
     */
    public static final String COLUMN_NAME_0 = "COLUMN_NAME_0";
    public static final String COLUMN_NAME_1 = "COLUMN_NAME_1";
    public static final String COLUMN_NAME_2 = "COLUMN_NAME_2";
    public static final String COLUMN_NAME_3 = "COLUMN_NAME_3";
    public static final String COLUMN_NAME_4 = "COLUMN_NAME_4";
    public static final String COLUMN_NAME_5 = "COLUMN_NAME_5";
    public static final String COLUMN_NAME_6 = "COLUMN_NAME_6";
    public static final String COLUMN_NAME_7 = "COLUMN_NAME_7";
    public static final String COLUMN_NAME_8 = "COLUMN_NAME_8";
    /**
     * Widths use the same 0 to 8 numbering as the names, so COLUMN_WIDTH_3 sits beside
     * COLUMN_NAME_3.
     */
    public static final String COLUMN_WIDTH_0 = "COLUMN_WIDTH_0";
    public static final String COLUMN_WIDTH_1 = "COLUMN_WIDTH_1";
    public static final String COLUMN_WIDTH_2 = "COLUMN_WIDTH_2";
    public static final String COLUMN_WIDTH_3 = "COLUMN_WIDTH_3";
    public static final String COLUMN_WIDTH_4 = "COLUMN_WIDTH_4";
    public static final String COLUMN_WIDTH_5 = "COLUMN_WIDTH_5";
    public static final String COLUMN_WIDTH_6 = "COLUMN_WIDTH_6";
    public static final String COLUMN_WIDTH_7 = "COLUMN_WIDTH_7";
    public static final String COLUMN_WIDTH_8 = "COLUMN_WIDTH_8";

    // ---------------------------------------Input Configuration Settings-----------------------------------------------------

    public static final String TCM_PATH = "tcm.path";
    public static final String TDM_PATH = "tdm.path";
    public static final String ORM_PATH = "orm.path";
    /**
     * SUITE_PATH maps to suite.config.path, not suite.path, so searching configuration files for a
     * key built from the constant name finds nothing.
     */
    public static final String SUITE_PATH = "suite.config.path";;
    public static final String BROWSER_CONFIG_PATH = "browser.config.path";
    public static final String AXE_CONFIG_PATH = "axe.config.path";
    public static final String INPUT_FORMAT_PRIORITY = "input.format.priority";
    public static final String STEPDEFS_PATH = "stepdefs.path";
    public static final String FEATURES_PATH = "features.path";
    public static final String STEPDEFS_PKG = "stepdefs.package";
    public static final String STEPDEFS_SRC_PATH = "stepdefs.src.path";
    public static final String OUTPUT_PATH = "output.path";
    public static final String INPUT_PATH = "input.path";
    public static final String EXPORT_TDM = "export.tdm";
    /**
     * The constant name is longer than its value; the key actually read is
     * overwrite.testdata.with.runtimedata.
     */
    public static final String OVERWRITETESTDATAFILEWITHRUNTIMEDATAFILE = "overwrite.testdata.with.runtimedata";
    public static final String EXPORTED_TESTDATA_DIR_PATH = "exported.testdata.dir.path";
    public static final String READ_EMPTY_TDM_REF = "read.empty.tdm.ref";
    public static final String DEFAULT_DEVIATION = "default.deviation";

    // ---------------------------------------License Configuration Settings-----------------------------------------------------

    public static final String CATS_KEY = "cats.key";
    /**
     * License settings mix general keys with three keys that share the ci.cd prefix.
     */
    public static final String CATS_JIRA_PORTAL = "cats.jira.portal";
    public static final String LIC_TYPE = "lic.type";
    public static final String SERVER_PATH = "server.path";
    public static final String LIC_DIR = "lic.dir";
    public static final String SERVER_LICENSE_PATH = "server.license.path";
    public static final String CI_CD_LIC_ID = "ci.cd.lic.id";
    public static final String CI_CD_LIC_OWNER = "ci.cd.lic.owner";
    public static final String CI_CD_PROJECT_NAME = "ci.cd.project.name";

    // ---------------------------------------Input Output Excel sheet settings-----------------------------------------------------

    public static final String OBJECT_REPO_PATH = "OBJECT_REPO_PATH";
    /**
     * Keys in this block are upper-case and match their constant names letter for letter.
     */
    public static final String OBJECT_REPO_NAME = "OBJECT_REPO_NAME";
    public static final String USERNAME = "USERNAME";
    public static final String RECORD_NAMES = "RECORD_NAMES";
    public static final String RN1 = "RN1";
    public static final String RN3 = "RN3";

    // ---------------------------------------Report  Settings-----------------------------------------------------

    public static final String DASHBORAD_SERVER_URL = "dashboard.server.url";
    public static final String PROJECT_NAME = "project.name";
    public static final String HTML_REPORT_PATH = "html.report.path";
    public static final String EXCEL_REPORT_PATH = "excel.report.path";
    public static final String PDF_REPORT_PATH = "pdf.report.path";
    public static final String REPORT_ARCHIVE_PATH = "report.archive.path";
    public static final String XML_REPORT_PATH = "xml.report.path";
    public static final String BDD_REPORT_PATH = "bdd.report.path";
    public static final String STATUS_JSON_PATH = "status.json.path";
    public static final String PRODUCTION = "production";
    public static final String GENERATE_XML_REPORT = "generate.xml.report";
    public static final String TAKE_SCREENSHOT_ALWAYS = "take.screenshot.always";
    public static final String GENERATE_JSON_REPORT = "generate.json.report";
    /**
     * The key's prefix is imagecompare, not screenshot, so a search for screenshot in
     * configuration files misses it even though the constant sits among the screenshot settings.
     */
    public static final String SCREENSHOT_SHOW_DELTA_ONLY = "imagecompare.show.delta.only";
    public static final String DISABLE_SCREENSHOT_FOR_CONSECUTIVE_FAILURES = "disable.screenshot.for.consecutive.failures";

    public static final String REPORT_TEMPLATE_PATH = "report.template.path";
    public static final String BDDREPORT_TEMPLATE_PATH = "bddreport.template.path";
    /**
     * The jrxml keys end in the extension JasperReports uses for report templates, one each for
     * the main report, scenarios, test cases and test-case actions. cats.report.summary below
     * lacks that ending.
     */
    public static final String CATS_REPORT_JRXML = "cats.report.jrxml";
    public static final String CATS_REPORT_SCENARIO_JRXML = "cats.report.scenario.jrxml";
    public static final String CATS_REPORT_TESTCASES_JRXML = "cats.report.testcases.jrxml";
    public static final String CATS_REPORT_TESTCASE_ACTION_JRXML = "cats.report.testcase.action.jrxml";
    public static final String CATS_REPORT_SUMMARY = "cats.report.summary";
    /**
     * The ftl keys carry the FreeMarker template extension. Detailed, summary and mail each have a
     * plain key and a bdd key; analytics, accessibility and manual mapping have one each;
     * ftl.report.path and ftl.summary.report.view stand apart.
     */
    public static final String FTL_REPORT_PATH = "ftl.report.path";
    public static final String FTL_SUMMARY_REPORT_VIEW = "ftl.summary.report.view";
    public static final String FTL_DETAILED_REPORT = "ftl.detailed.report";
    public static final String FTL_DETAILED_BDD_REPORT = "ftl.detailed.bdd.report";
    public static final String FTL_SUMMARY_REPORT = "ftl.summary.report";
    public static final String FTL_SUMMARY_BDD_REPORT = "ftl.summary.bdd.report";
    public static final String FTL_MAIL_REPORT = "ftl.mail.report";
    public static final String FTL_MAIL_BDD_REPORT = "ftl.mail.bdd.report";
    public static final String FTL_ANALYTICS_REPORT = "ftl.analytics.report";
    public static final String FTL_ACCESSIBILITY_REPORT = "ftl.accessibility.report";
    public static final String FTL_MANUALMAPPING_REPORT = "ftl.manualmapping.report";
    public static final String CSS_PATH = "css.path";
    public static final String DETAILED_REPORT_GRAPH = "detailed.report.graph";
    public static final String ERRORCODE_COLORS_FOR_GRAPH = "errorcode.colors.for.graph";

    // ---------------------------------------Report emailing Settings-----------------------------------------------------

    public static final String EMAIL_ENABLE = "email.enable";
    /**
     * Email keys cover the on switch, whether the report goes as an attachment or in the body, the
     * SMTP host, login and port, and the sender, recipients and subject. Only key names are held
     * here.
     */
    public static final String EMAIL_ATTACH_REPORT = "email.attach.report";
    public static final String EMAIL_BODY_REPORT = "email.body.report";
    public static final String EMAIL_SMTP = "email.smtp";
    public static final String EMAIL_SMTP_USERNAME = "email.smtp.username";
    public static final String EMAIL_SMTP_PASSWORD = "email.smtp.password";
    public static final String EMAIL_PORT = "email.port";
    public static final String EMAIL_FROM = "email.from";
    public static final String EMAIL_TO = "email.to";
    public static final String EMAIL_SUBJECT = "email.subject";
    public static final String EMAIL_DELETE_TEMPLATE = "email.delete.template";

    // ---------------------------------------Report  Generation Template Settings-----------------------------------------------------

    public static final String TOTAL_TIME = "total.time.factors";
    /**
     * TOTAL_TIME reads total.time.factors, a key whose wording differs from the constant name.
     */
    public static final String HAR_REPORT_CONSOLIDATED = "har.report.consolidated";
    public static final String AXE_REPORT_RESULT_CONFIGURATION = "axe.report.result.configuration";
    public static final String AXE_REPORT_CONSOLIDATED = "axe.report.consolidated";
    public static final String REPORT_TEMPLATE_TYPE = "report.template.type";

    /**
     * Pass and fail thresholds are separate keys, so nothing in this class ties one value to the
     * other.
     */
    public static final String PASS_PERCENTAGE_THRESHOLD = "pass.percentage.threshold";
    public static final String FAIL_PERCENTAGE_THRESHOLD = "fail.percentage.threshold";
    public static final String DETAILED_REPORT_BASED_ON = "detailed.report.based.on";
    public static final String EXECUTIVE_REPORT_BASED_ON = "executive.report.based.on";
    public static final String EXECUTIVE_OVERALL_PASS_PERCENTAGE_BASED_ON = "executive.overall.pass.percentage.based.on";
    /**
     * donepass and donefail each have their own counted.as key.
     */
    public static final String DONEPASS_COUNTED_AS = "donepass.counted.as";
    public static final String DONEFAIL_COUNTED_AS = "donefail.counted.as";

    // ---------------------------------------Test Management Tool Settings-----------------------------------------------------

    public static final String UPDATE_TEST_MANAGEMENT = "update.test.management";
    public static final String TEST_MANAGEMENT = "test.management";
    public static final String TM_URL = "tm.url";
    public static final String TM_PROJECT_NAME = "tm.project.name";
    public static final String TM_BUG_ID = "tm.bug.id";
    // ---------------------------------------Test Lodge Settings---------------------------------------------------------

    public static final String CREATE_NEW_PLAN_EVERY_EXECUTION = "create.new.plan.every.execution";
    /**
     * Plans and runs each have their own create-new switch, so one can be created fresh on each
     * execution while the other is reused.
     */
    public static final String CREATE_NEW_RUN_EVERY_EXECUTION = "create.new.run.every.execution";

    // ---------------------------------------Manual Mapping Report Settings-----------------------------------------------------

    public static final String DISPLAY_MANUAL_MAPPING_REPORT = "display.manual.mapping.report";
    public static final String MANUAL_MAPPING_SHEET_PATH  = "manual.mapping.sheet.path";
    /**
     * execution.mode sits in the manual mapping block, but its key carries no manual-mapping
     * prefix.
     */
    public static final String EXECUTION_MODE = "execution.mode";

    // ---------------------------------------Test Management Tool Field------------------------------------------------------------

    public static final String DEVKEY = "tl.dev.key";
    /**
     * DEVKEY is the only constant in this group whose name lacks the TL_ prefix, though its value
     * begins with tl. like the rest.
     */
    public static final String TL_PLAN_NAME = "tl.plan.name";
    public static final String TL_BUILD = "tl.build";
    public static final String TL_TC_ID_OR_NAME = "tl.tc.id.or.name";
    public static final String TL_NOTES = "tl.notes";
    // test rail fields
    public static final String TR_USERNAME = "tr.username";
    /**
     * The tr. keys cover the login name, an API key, plan and case ids, and notes.
     */
    public static final String TR_APIKEY = "tr.apikey";
    public static final String TR_TEST_PLAN_ID = "tr.test.plan.id";
    public static final String TR_TEST_CASE_ID = "tr.test.case.id";
    public static final String TR_NOTES = "tr.notes";

    // zephyer fields
    public static final String ZEPHYR_USERNAME = "zephyr.username";
    /**
     * Two credential styles have keys here, a username with a password and an access key with a
     * secret key, plus an account id.
     */
    public static final String ZEPHYR_PASSWORD = "zephyr.password";
    public static final String ZEPHYR_ACCESS_KEY = "zephyr.access.key";
    public static final String ZEPHYR_SECRET_KEY = "zephyr.secret.key";
    public static final String ZEPHYR_JIRA_ACCOUNT_ID = "zephyr.jira.account.id";

    //atm fields
    public static final String DEV_TM_URL = "dev.tm.url";
    /**
     * ATM_USERNAME and ATM_PASSWORD hold the same strings as ATM_USER_NAME and ATM_USER_PASSWORD
     * further down. Both pairs therefore read the same two entries, and changing one constant's
     * value alone would split them apart.
     */
    public static final String ATM_USERNAME = "atm.username";
    public static final String ATM_PASSWORD = "atm.password";
    public static final String ATM_TEST_PLAN_ID = "atm.test.plan.id";
    public static final String ATM_TEST_CASE_ID = "atm.test.case.id";
    public static final String ATM_TEST_RUN_ID = "atm.test.run.id";

    //-----------------------------------------Filter values based on time------------------------------------------------------------
	public static final String FILTER_VALUES_BASED_ON_TIME = "filter.values.based.on.time";
	
	
    // ---------------------------------------Log Configuration Settings-----------------------------------------------------

    // Logger
    public static final String LOG4J_ROOTLOGGER = "log4j.rootLogger";
    /**
     * Logger keys follow log4j 1.x naming: log4j.rootLogger sets the root level and appenders, and
     * log4j.logger. followed by a package name sets the level for that package and the packages
     * below it.
     */
    public static final String LOG4J_LOGGER_ORG_HIBERNATE = "log4j.logger.org.hibernate";
    public static final String LOG4J_LOGGER_FREEMARKER_CACHE = "log4j.logger.freemarker.cache";
    /**
     * For each appender, log4j 1.x reads log4j.appender.NAME as the appender class, and the
     * .layout and .layout.ConversionPattern suffixes as its layout class and pattern. The INFO,
     * CONSOLE and DEBUG sets here each follow that shape.
     */
    public static final String LOG4J_APPENDER_INFO = "log4j.appender.INFO";
    public static final String LOG4J_APPENDER_INFO_FILE = "log4j.appender.INFO.File";
    public static final String LOG4J_APPENDER_INFO_LAYOUT = "log4j.appender.INFO.layout";
    public static final String LOG4J_APPENDER_INFO_LAYOUT_CONVERSIONPATTERN = "log4j.appender.INFO.layout.ConversionPattern";
    public static final String LOG4J_APPENDER_CONSOLE = "log4j.appender.CONSOLE";
    public static final String LOG4J_APPENDER_CONSOLE_LAYOUT = "log4j.appender.CONSOLE.layout";
    public static final String LOG4J_APPENDER_CONSOLE_LAYOUT_CONVERSIONPATTERN = "log4j.appender.CONSOLE.layout.ConversionPattern";
    public static final String LOG4J_APPENDER_DEBUG = "log4j.appender.DEBUG";
    public static final String LOG4J_APPENDER_DEBUG_FILE = "log4j.appender.DEBUG.File";
    public static final String LOG4J_APPENDER_DEBUG_LAYOUT = "log4j.appender.DEBUG.layout";
    public static final String LOG4J_APPENDER_DEBUG_LAYOUT_CONVERSIONPATTERN = "log4j.appender.DEBUG.layout.ConversionPattern";

    // Error
    public static final String LOG4J_APPENDER_STDOUT = "log4j.appender.stdout";
    /**
     * In log4j 1.x, Target is the console appender option that chooses between System.out and
     * System.err.
     */
    public static final String LOG4J_APPENDER_STDOUT_TARGET = "log4j.appender.stdout.Target";
    public static final String LOG4J_APPENDER_STDOUT_LAYOUT = "log4j.appender.stdout.layout";
    public static final String LOG4J_APPENDER_STDOUT_LAYOUT_CONVERSIONPATTERN = "log4j.appender.stdout.layout.ConversionPattern";
    public static final String LOG4J_APPENDER_ERROR = "log4j.appender.ERROR";
    public static final String LOG4J_APPENDER_ERROR_FILE = "log4j.appender.ERROR.File";
    /**
     * DatePattern is the log4j 1.x daily rolling file appender option that sets when the file
     * rolls over. Only the ERROR appender has that key here.
     */
    public static final String LOG4J_APPENDER_ERROR_DATEPATTERN = "log4j.appender.ERROR.DatePattern";
    public static final String LOG4J_APPENDER_ERROR_LAYOUT = "log4j.appender.ERROR.layout";
    public static final String LOG4J_APPENDER_ERROR_LAYOUT_CONVERSIONPATTERN = "log4j.appender.ERROR.layout.ConversionPattern";
    // File
    public static final String LOG4J_APPENDER_FILE = "log4j.appender.FILE";
    public static final String LOG4J_APPENDER_FILE_FILE = "log4j.appender.FILE.file";
    public static final String LOG4J_APPENDER_FILE_LAYOUT = "log4j.appender.FILE.layout";
    public static final String LOG4J_APPENDER_FILE_LAYOUT_CONVERSIONPATTERN = "log4j.appender.FILE.layout.ConversionPattern";

    // GUI
    public static final String LOG4J_APPENDER_GUI = "log4j.appender.gui";
    /**
     * The gui appender has a class key and layout keys but no file key.
     */
    public static final String LOG4J_APPENDER_GUI_LAYOUT = "log4j.appender.gui.layout";
    public static final String LOG4J_APPENDER_GUI_LAYOUT_CONVERSIONPATTERN = "log4j.appender.gui.layout.ConversionPattern";
  //--------------------------------------------MQ-----------------------------------
    public static final String PORT = "port";
    /**
     * The MQ keys are bare camel-case or single words with no dotted prefix, unlike most keys in
     * the class, so they match only entries spelled exactly this way, case included.
     */
    public static final String HOSTNAME = "hostname";
    public static final String CHANNEL = "channel";
    public static final String QMANAGER = "qManager";
    public static final String INPUTQNAME = "inputQName";
    public static final String ALTINPUTQNAME = "altInputQName";
    public static final String USERID = "userID";
    public static final String PASSWORD = "password";
    //----------------------------------------ALM Framework---------------------------------------
    public static final String ATM_USER_NAME = "atm.username";
    /**
     * Together with ATM_USER_NAME just above, this repeats an atm block value. atm.url below is a
     * different key from dev.tm.url.
     */
    public static final String ATM_USER_PASSWORD="atm.password";
    public static final String ATM_URL="atm.url";
    //----------------------------------------ALM local server configuration--------------------------------
    public static final String FEATURE_AS_TESTCASE= "atm.feature.as.testcase";
    /**
     * Feature, scenario and scenario outline each get an as.testcase key. The outline also has a
     * second, singletestcase key held by SCENRIOOUTLINE_AS_SINGLE_TESTCASE.
     */
    public static final String SCENARIO_AS_TESTCASE = "atm.scenario.as.testcase";
    public static final String SCENRIOOUTLINE_AS_SINGLE_TESTCASE = "atm.scenariooutline.as.singletestcase";
    public static final String SCENARIOOUTLINE_AS_TESTCASE = "atm.scenariooutline.as.testcase";


    //----------------------------------------derby server configuration--------------------------------
    public static final String DERBY_CONFIGDB_PATH = "derby.configdb.path";
    /**
     * The Derby keys give host, port, database name, login, JDBC driver class and URL prefix as
     * separate entries, and derby.configdb.path names a location.
     */
    public static final String DERBY_SERVER_USERNAME = "derby.server.username";
    public static final String DERBY_SERVER_PASSWORD = "derby.server.password";
    public static final String DERBY_SERVER_DATABASENAME = "derby.server.databasename";
    public static final String DERBY_SERVER_PORT = "derby.server.port";
    public static final String DERBY_SERVER_JDBC_DRIVER = "derby.server.jdbc.driver";
    public static final String DERBY_SERVER_HOSTNAME = "derby.server.hostname";
    public static final String DERBY_SERVER_JDBC_URL_PREFIX = "derby.server.jdbc.url.prefix";

    //----------------------------Hibernate----------------
    public static final String H_URL = "hibernate.connection.url";
    public static final String H_PORT = "hibernate.port";
    /**
     * The connection URL, user, password, driver class, dialect, SQL display, pool size and
     * session context keys use the property names Hibernate reads for those settings.
     */
    public static final String H_USER = "hibernate.connection.username";
    public static final String H_PWD = "hibernate.connection.password";
    public static final String H_DVR = "hibernate.connection.driver_class";
    public static final String H_DIALECT = "hibernate.dialect";
    public static final String H_SHOW_SQL = "hibernate.show_sql";
    public static final String H_FORMAT_SQL = "hibernate.format_sql";
    /**
     * hibernate.hbm2ddl.auto is the Hibernate setting that decides whether the schema is created,
     * updated or validated at start-up.
     */
    public static final String H_2DDL_AUTO = "hibernate.hbm2ddl.auto";
    public static final String H_POOL = "hibernate.connection.pool_size";
    public static final String H_SSN_CONTEXT = "hibernate.current_session_context_class";
    public static final String H_JDBC_METADATA_DEFAULTS = "hibernate.temp.use_jdbc_metadata_defaults";
    /**
     * Hibernate passes hibernate.connection. entries it does not define itself to the JDBC driver
     * with that prefix removed. These three therefore reach the driver as charSet,
     * characterEncoding and useUnicode.
     */
    public static final String H_CHAR_SET = "hibernate.connection.charSet";
    public static final String H_ENCODING = "hibernate.connection.characterEncoding";
    public static final String H_USE_UNICODE = "hibernate.connection.useUnicode";
    public static final String H_AUTO_COMMIT = "hibernate.connection.autocommit";

    //---------------------------------------------- Report Portal-----------------------------------------------------------
    public static final String ENABLE_REPORT_PORTAL = "enable.report.portal";
    /**
     * The report portal keys hold an on switch, the URL, a uuid, the project name, a leaf status
     * and a launched-by value.
     */
    public static final String REPORT_PORTAL_URL = "report.portal.url";
    public static final String REPORT_PORTAL_UUID = "report.portal.uuid";
    public static final String REPORT_PORTAL_PROJECT_NAME = "report.portal.project.name";
    public static final String REPORT_PORTAL_LEAFSTATUS = "report.portal.leafstatus";
    public static final String REPORT_PORTAL_LAUNCHER_BY = "report.portal.launcher.by";
    //---------------------------------------------- TestNG-----------------------------------------------------------
    public static final String TESTNG_CONFIG_PACKAGE = "testNG.config.package";
    /**
     * The testNG keys keep the mixed-case spelling with an upper-case N, and key matching is
     * case-sensitive, so testng.config.name would not match.
     */
    public static final String TESTNG_CONFIG_NAME = "testNG.config.name";
    public static final String SUITES_DELIMITER = "suites.delimiter";

}

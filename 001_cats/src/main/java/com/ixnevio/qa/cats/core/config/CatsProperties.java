/*
 * Holds the framework's built-in configuration values in one process-wide Properties table, filled
 * once by a static initializer when the class is first loaded. Entries cover browser settings
 * (keyed as profile, kind and name, with "type,value" text), driver and data file paths, wait
 * values, report paths and templates, e-mail, logging, test-management and console settings.
 * PropertiesCache builds its configProp with this table as its defaults, so any key that no loaded
 * properties file sets resolves to the value stored here. A few values are built from CATSGlobal
 * at load time, so they reflect the config folder and config name as they stood at that moment.
 * get reads this table alone, without any file overrides.
 */
package com.ixnevio.qa.cats.core.config;

import com.ixnevio.qa.cats.security.CatsPolicy;

import java.io.File;
import java.security.Policy;
import java.util.Properties;

/**
 * Contains all the default properties or parameters of CATS framework
 */
public class CatsProperties
{
    /**
     * Shared fallback table for every lookup through PropertiesCache, which passes this same
     * object as the defaults of configProp, both at class load and again in initConfig. Because
     * the field is public, static and mutable, any entry added here later is also visible through
     * PropertiesCache.get for keys that configProp does not hold itself.
     */
    public static Properties defaultProperties = new Properties();

    /**
     * Contains all log related properties used by log4j
     */
    public static Properties logProperties = new Properties();

    /**
     * Contains all default hibernate properties
     */
    public Properties hibernate = new Properties();


    /**
     * Runs once, when the class is first initialized, for example when PropertiesCache's static
     * field first reads defaultProperties. All values are stored with put as Strings, so
     * getProperty returns them. Values built from CATSGlobal here (input.path and the
     * configDir-based report paths) are fixed at that moment; PropertiesCache.initConfig changes
     * configFolderLocation and rebuilds configProp over this same table, but it does not recompute
     * these entries.
     */
    static
    {
        // Installs CatsPolicy as the JVM-wide java.security.Policy before any default is stored.
        // It replaces whatever policy was set before, and it happens once, as part of class
        // initialization.
        Policy.setPolicy( new CatsPolicy() );
        // Browser entries follow the pattern profile.KIND.name, with the value written as a type
        // name, a comma, then the value text. For example, "boolean,true" carries type "boolean"
        // and value "true", and "int,5" carries type "int" and value "5".
        defaultProperties.put("IE.CAPABILITY.acceptSslCerts", "boolean,true");
        defaultProperties.put("IE.CAPABILITY.unexpectedAlertBehaviour", "string,dismiss");
        defaultProperties.put("IE.CAPABILITY.requireWindowFocus", "boolean,false");
        defaultProperties.put("IE.CAPABILITY.ignoreZoomSetting", "boolean,true");
        defaultProperties.put("IE.CAPABILITY.ignoreProtectedModeSettings", "boolean,true");
        defaultProperties.put("IE.CAPABILITY.nativeEvents", "boolean,false");
        defaultProperties.put("IE.CAPABILITY.ie.ensureCleanSession", "boolean,false");
        defaultProperties.put("Firefox.CAPABILITY.acceptSslCerts", "boolean,true");
        // PREFERENCE entries use the same "type,value" text as the CAPABILITY entries above. Here
        // both the proxy port and the proxy type are integers written as text.
        defaultProperties.put("Firefox.PREFERENCE.network.proxy.type", "int,5");
        defaultProperties.put("Firefox.PREFERENCE.network.proxy.http", "string,localhost");
        defaultProperties.put("Firefox.PREFERENCE.network.proxy.http_port", "int,8080");
        defaultProperties.put("Firefox.PREFERENCE.network.cookie.cookieBehavior", "int,0");
        defaultProperties.put("Firefox.PREFERENCE.browser.cache.memory.enable", "boolean,true");
        defaultProperties.put("Chrome.CAPABILITY.acceptSslCerts", "boolean,true");
        defaultProperties.put("Chrome.PREFERENCE.profile.default_content_settings.cookies", "int,0");
        // OPTIONS.addArguments has no type prefix. It holds three command-line arguments separated
        // by semicolons.
        defaultProperties.put("Chrome.OPTIONS.addArguments", "--disable-notifications;--disable-popup-blocking;--test-type");
        defaultProperties.put("Safari.CAPABILITY.acceptSslCerts", "boolean,true");
        // extractSubset matches the prefix plus a '.', so a lookup with "Firefox" yields
        // "Firefox.CAPABILITY.acceptSslCerts" but not
        // "FirefoxResponsive.CAPABILITY.acceptSslCerts". That is why each responsive profile
        // carries its own copy of the desktop settings.
        defaultProperties.put("FirefoxResponsive.CAPABILITY.acceptSslCerts", "boolean,true");
        defaultProperties.put("FirefoxResponsive.PREFERENCE.network.proxy.type", "int,5");
        defaultProperties.put("FirefoxResponsive.PREFERENCE.network.proxy.http", "string,localhost");
        defaultProperties.put("FirefoxResponsive.PREFERENCE.network.proxy.http_port", "int,8080");
        defaultProperties.put("FirefoxResponsive.PREFERENCE.network.cookie.cookieBehavior", "int,0");
        defaultProperties.put("FirefoxResponsive.PREFERENCE.browser.cache.memory.enable", "boolean,true");
        // The value text after the leading "string," contains a comma of its own inside the
        // parentheses, so the whole entry holds more than two comma-separated parts.
        defaultProperties.put("FirefoxResponsive.PREFERENCE.general.useragent.override", "string,Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1");
        defaultProperties.put("ChromeResponsive.CAPABILITY.acceptSslCerts", "boolean,true");
        defaultProperties.put("ChromeResponsive.PREFERENCE.profile.default_content_settings.cookies", "int,0");
        // Unlike the other browser entries, the type part here is the name of an enum-like type
        // rather than boolean, int or string.
        defaultProperties.put("ChromeResponsive.OPTIONS.setCapability.UNEXPECTED_ALERT_BEHAVIOUR", "UnexpectedAlertBehaviour,false");
        defaultProperties.put("ChromeResponsive.OPTIONS.addArguments", "--disable-notifications;--disable-popup-blocking;--test-type");
        /** Support URL **/
        defaultProperties.put("cats.support.url", "https://tools.example/jira/servicedesk/customer/portal/343");

        /** Generic Properties **/
        defaultProperties.put("execute.from.scenario.sheet.directly", "NO");
        // Numeric settings are kept as plain integer text. PropertiesCache.get(key, int) turns a
        // value into a number with Integer.parseInt, which throws NumberFormatException for
        // anything that is not an integer.
        defaultProperties.put("parallel.thread.count", "10");
        defaultProperties.put("highlight.elements", "true");
        defaultProperties.put("on.exit.scenario.close.browser", "YES");
        defaultProperties.put("on.exit.testcase.close.browser", "NO");
        defaultProperties.put("ignore.excel.validator", "NO");
        defaultProperties.put("bdd.stepdef.from.tcm", "true");
        // The relative paths in this table, such as "../" and "./tests.jar", resolve against the
        // JVM's working directory, not against the config folder.
        defaultProperties.put("cats.root.path", "../");
        defaultProperties.put("generated.jar.path", "./tests.jar");

        /** Driver Properties **/
        defaultProperties.put("chrome.driver.path", "../Drivers/win/chromedriver-x32/chromedriver.exe");
        // Each driver has separate keys per platform; the plain key holds the Windows .exe path,
        // and the .mac and .nix keys hold the paths for those systems.
        defaultProperties.put("firefox.driver.path", "../Drivers/win/geckodriver-x64/geckodriver.exe");
        defaultProperties.put("phantom.driver.path", "../Drivers/win/phantomjs/phantomjs.exe");
        defaultProperties.put("ie.driver.path", "../Drivers/win/IEDriverServer-x64/IEDriverServer.exe");
        defaultProperties.put("edge.driver.path", "../Drivers/win/EdgeDriver/MicrosoftWebDriver.exe");
        defaultProperties.put("chrome.driver.mac.path", "../Drivers/mac/chromedriver-x64/chromedriver");
        defaultProperties.put("firefox.driver.mac.path", "../Drivers/mac/geckodriver/geckodriver");
        defaultProperties.put("phantom.driver.mac.path", "../Drivers/mac/phantomjs/phantomjs");
        defaultProperties.put("chrome.driver.nix.path", "../Drivers/nix/chromedriver-x64/chromedriver");
        defaultProperties.put("firefox.driver.nix.path", "../Drivers/nix/geckodriver-x64/geckodriver");
        defaultProperties.put("phantom.driver.nix.path", "../Drivers/nix/phantomjs-x64/phantomjs");

        /** Grid Properties **/
        defaultProperties.put("grid.hub.url", "http://10.209.5.79:4444/wd/hub");

        /** Appium / Mobile Properties **/
        defaultProperties.put("geny.motion.path", "C:/Program Files/Genymobile/Genymotion/player --vm-name Device");
        defaultProperties.put("geny.motion.sim", "Y");
        defaultProperties.put("enable.auto.start.appium", "true");
        defaultProperties.put("nodejs.path", "C:/Program Files/nodejs/node.exe");
        defaultProperties.put("appium.path", "C:/Program Files (x86)/Appium/resources/app");

        /** FreeMarker Properties **/
        defaultProperties.put("platform.specific.enerated.classes.path", "src/com/ixnevio/qa/cats/core/framework/classes");
        defaultProperties.put("freemarker.log.path", "data/LOGS");
        defaultProperties.put("freemarker.log.file", "template.log");
        defaultProperties.put("selenium", "com.ixnevio.qa.cats.core.framework.GenerateSeleniumTestCase");
        defaultProperties.put("platform", "selenium");
        defaultProperties.put("country.code", "UK");
        defaultProperties.put("batch.id", "1");
        defaultProperties.put("launcher.resource.bundle","com.ixnevio.qa.cats.core.framework.launcher");
        defaultProperties.put("link.validation","N");
        defaultProperties.put("image.validation","N");
        defaultProperties.put("log.truncate.default.length","500");
        defaultProperties.put("screenshot.path","output/Snaps");

        /** Global Properties **/
        defaultProperties.put("custom.action.package", "com.ixnevio.qa.cats.core.customactions");
        defaultProperties.put("custom.testcase.package", "com.ixnevio.qa.cats.core.customtestcases");
        // Repeats the two custom package names above as a single value, separated by a comma and a
        // space.
        defaultProperties.put("custom.classes.package", "com.ixnevio.qa.cats.core.customactions, com.ixnevio.qa.cats.core.customtestcases");
        defaultProperties.put("base.action.package", "com.ixnevio.qa.cats.core.actions");

        /** Web Properties **/
        defaultProperties.put("implicit.wait.time", "10");
        // These timing values are bare integers with no unit in the text; each wait has a matching
        // polling value alongside it.
        defaultProperties.put("element.time.out", "15");
        defaultProperties.put("element.polling.time", "1");
        defaultProperties.put("page.load.wait.time", "90");
        defaultProperties.put("page.load.polling.time", "2");
        // These keys exist with an empty value, so getProperty returns "" for them rather than
        // null, and stringPropertyNames lists them.
        defaultProperties.put("ffprofile.name", "");
        defaultProperties.put("chromeprofile.name", "");
        defaultProperties.put("store.cookies", "");
        defaultProperties.put("proxy.server","");

        /** Excel and Database Properties **/
        defaultProperties.put("tcm.path", "../DataFiles/TCM.xlsm");
        // The test data paths point at the shared ../DataFiles folder, and input.format.priority
        // names "excel" as the format to prefer.
        defaultProperties.put("tdm.path", "../DataFiles/TDM.xlsx");
        defaultProperties.put("orm.path", "../DataFiles/ORM.xlsx");
        defaultProperties.put("input.format.priority", "excel");

        /** Seperate Configuration file paths **/
        defaultProperties.put("suite.config.path", "");
        defaultProperties.put("browser.config.path", "");
        defaultProperties.put("axe.config.path", "");

        /** BDD Paths **/
        defaultProperties.put("features.path","../DataFiles/Features");
        defaultProperties.put("stepdefs.path","../DataFiles/StepDef");

        /** Additional parameters for BDD Enablement **/
        defaultProperties.put("stepdefs.package","");
        defaultProperties.put("stepdefs.src.path","");

        /** Input Path **/
        defaultProperties.put("input.path", CATSGlobal.configFolderLocation + File.separator + "input");

        /** TDM Jobs **/
        defaultProperties.put("export.tdm", "NO");
        defaultProperties.put("overwrite.testdata.with.runtimedata", "NO");
        defaultProperties.put("exported.testdata.dir.path", "../DataFiles/RuntimeTDM/");

        /* TDM Validations */
        defaultProperties.put("read.empty.tdm.ref","No");

        // A plain integer as text, like the other numeric defaults.
        defaultProperties.put("default.deviation", "2");
        // The default configuration writes its reports directly under ../output
        String configDir = CATSGlobal.getConfigName().equalsIgnoreCase("default") ? "" : CATSGlobal.getConfigName();

        /** Dashboard Properties **/
        defaultProperties.put("dashboard.server.url", "");
        defaultProperties.put("project.name", "Your Project Name");
        // Worked example: when the config name is "default" (in any case), configDir is "", so
        // this value becomes "../output//HTML"; for a config named "qa" it becomes
        // "../output/qa/HTML". The same pattern applies to the excel, pdf, archive, bdd and JSON
        // paths below.
        defaultProperties.put("html.report.path", "../output/" + configDir + "/HTML");
        defaultProperties.put("excel.report.path", "../output/" + configDir + "/EXCEL");
        defaultProperties.put("pdf.report.path", "../output/" + configDir + "/PDF");
        defaultProperties.put("report.archive.path", "../output/" + configDir + "/History");
        // Unlike its neighbours, this path leaves out configDir, so every config shares
        // "../output/XML".
        defaultProperties.put("xml.report.path", "../output/XML");
        defaultProperties.put("bdd.report.path", "../output/" + configDir + "/BDDReport");
        defaultProperties.put("status.json.path", "../output/"  + configDir + "/JSON");

        // Yes/no flags in this table are written with mixed spellings and cases ("NO", "no", "No",
        // "N", "false"). Each one must stay in the form its reader expects.
        defaultProperties.put("production", "NO");

        /** XML Reporting Properties **/
        defaultProperties.put("generate.xml.report", "YES");
        defaultProperties.put("take.screenshot.always", "");
        // An integer count stored as text; take.screenshot.always is left empty.
        defaultProperties.put("disable.screenshot.for.consecutive.failures", "20");

        // Image Compare
        defaultProperties.put("imagecompare.show.delta.only", "NO");

        /* Properties for Reports */
        defaultProperties.put("report.template.path", "resources/reports/jasper/");
        defaultProperties.put("bddreport.template.path", "resources/reports/jasper/bdd");
        defaultProperties.put("cats.report.jrxml", "CATSReport.jrxml");
        defaultProperties.put("cats.report.scenario.jrxml", "CATSReport_Scenario.jrxml");
        defaultProperties.put("cats.report.testcases.jrxml", "CATSReport_Testcases.jrxml");
        defaultProperties.put("cats.report.testcase.action.jrxml", "CATSReport_Testcases_actions.jrxml");
        defaultProperties.put("cats.report.summary", "CATSReport_summary.jrxml");

        // FTL Reports
        defaultProperties.put("ftl.summary.report.view", "LIST");
        defaultProperties.put("ftl.report.path", "resources/reports/ftl");
        defaultProperties.put("ftl.detailed.report","detailed-report.ftl");
        defaultProperties.put("ftl.detailed.bdd.report","detailed-bdd-report.ftl");
        defaultProperties.put("ftl.summary.report","exec-summary-report.ftl");
        defaultProperties.put("ftl.summary.bdd.report","exec-summary-bdd-report.ftl");
        defaultProperties.put("ftl.mail.report","exec-mail-report.ftl");
        defaultProperties.put("ftl.mail.bdd.report","exec-mail-bdd-report.ftl");
        defaultProperties.put("ftl.manualmapping.report","manual-mapping-report.ftl");
        defaultProperties.put("ftl.accessibility.report","accessibility-report.ftl");
        defaultProperties.put("ftl.analytics.report","analytics-report.ftl");

        defaultProperties.put("css.path", "resources/css");
        defaultProperties.put("detailed.report.graph", "Yes");
        // Eleven comma-separated six-digit hex colour codes without a leading '#'; "3f6d8c"
        // appears twice in the list.
        defaultProperties.put("errorcode.colors.for.graph", "00b3ff,007e78,dae900,9f9308,ff8204,904002,ff874d,3f6d8c,009cb4,3f6d8c,006bef");


        //Email Properties
        defaultProperties.put("email.enable", "no");
        // Square-bracket tokens such as [detail] and [summary] are placeholders kept as literal
        // text in this table.
        defaultProperties.put("email.attach.report", "[detail]");
        defaultProperties.put("email.body.report", "[summary]");
        // The literal word "Default" is stored here for the SMTP host, port and sender; it is not
        // an empty value.
        defaultProperties.put("email.smtp", "Default");
        defaultProperties.put("email.port", "Default");
        defaultProperties.put("email.from", "Default");
        defaultProperties.put("email.smtp.username", "");
        defaultProperties.put("email.smtp.password", "");
        defaultProperties.put("email.delete.template", "yes");
        // The subject template mixes [status], [passrate] and [timestamp:...] placeholders; the
        // timestamp token carries a date pattern after its colon.
        defaultProperties.put("email.subject", "Execution is [status] with [passrate] PASS RATE at [timestamp:yyyy-MM-dd HH:mm]");
        defaultProperties.put("email.to", "");

        /** Performance Reporting **/
        defaultProperties.put("total.time.factors", "[\"connect\",\"wait\",\"receive\",\"dns\",\"blocked\",\"send\"]");
        defaultProperties.put("har.report.consolidated", "yes");
        // Three ascending thresholds in one comma-separated value.
        defaultProperties.put("filter.values.based.on.time", "500,1000,1500");

        /** Accessibility Reporting **/
        defaultProperties.put("axe.report.result.configuration", "violations,incomplete");
        // "violations,incomplete" lists two result categories in one comma-separated value.
        defaultProperties.put("axe.report.consolidated", "yes");

        /* Template Specific Properties */
        defaultProperties.put("report.template.type", "FTL");
        // The pass threshold (95) is higher than the fail threshold (80), and both are stored as
        // integer text.
        defaultProperties.put("pass.percentage.threshold","95");
        defaultProperties.put("fail.percentage.threshold","80");
        defaultProperties.put("detailed.report.based.on","TESTSTEP");
        defaultProperties.put("executive.report.based.on","TESTSTEP");
        // The detailed, executive and overall pass-percentage settings all default to "TESTSTEP".
        defaultProperties.put("executive.overall.pass.percentage.based.on","TESTSTEP");


        /** Sync Entry Properties */
        defaultProperties.put("execution.mode", "default");
        defaultProperties.put("update.test.management", "no");
        defaultProperties.put("test.management", "KANOAH");

        defaultProperties.put("tm.url", "https://tools.example/jira/rest/atm/1.0/");
        defaultProperties.put("tm.project.name","ATM");
        defaultProperties.put("tm.bug.id", "Defect ID");

        // Manual Mapping Properties
        defaultProperties.put("display.manual.mapping.report", "NO");
        defaultProperties.put("manual.mapping.sheet.path", "../DataFiles/ManualMapping.xlsx");

        /* TCM Authentication Properties */
        defaultProperties.put("tl.dev.key", "");
        defaultProperties.put("tr.username", "");
        defaultProperties.put("tr.apikey", "");
        defaultProperties.put("atm.username", "");
        defaultProperties.put("atm.password", "");
        defaultProperties.put("zephyr.username","");
        defaultProperties.put("zephyr.password","");

        /** Logging properties **/
        defaultProperties.put("log4j.rootLogger", "INFO, FILE, stdout, gui");
        // These log4j.* keys go into defaultProperties, not logProperties. PropertiesCache
        // configures log4j only from logProperties, which it fills from a log4j.properties file in
        // the config folder. The root logger line above gives level INFO and attaches the
        // appenders FILE, stdout and gui.
        defaultProperties.put("log4j.logger.org.hibernate", "error");
        // Attaches CONSOLE to the freemarker.cache logger at INFO. Under log4j's default
        // additivity, its messages also reach the root logger's appenders.
        defaultProperties.put("log4j.logger.freemarker.cache", "INFO, CONSOLE");
        // INFO, CONSOLE, DEBUG and ERROR are defined as appenders but are not in the root logger
        // list; only CONSOLE is attached anywhere, through the freemarker.cache logger.
        defaultProperties.put("log4j.appender.INFO", "org.apache.log4j.FileAppender");
        defaultProperties.put("log4j.appender.INFO.File", "./logs/CATSLog.log");
        defaultProperties.put("log4j.appender.INFO.layout", "org.apache.log4j.PatternLayout");
        defaultProperties.put("log4j.appender.INFO.layout.ConversionPattern", "%d{HH:mm:ss} [%t] [%24F][%p] - %m%n");
        defaultProperties.put("log4j.appender.CONSOLE", "org.apache.log4j.ConsoleAppender");
        defaultProperties.put("log4j.appender.CONSOLE.layout", "org.apache.log4j.PatternLayout");
        defaultProperties.put("log4j.appender.CONSOLE.layout.ConversionPattern", "%d{HH:mm:ss}[%24F][%p] - %m%n");
        defaultProperties.put("log4j.appender.DEBUG", "org.apache.log4j.DailyRollingFileAppender");
        // DEBUG, ERROR and FILE all write to the same file, ./logs/cats.log, while INFO writes to
        // ./logs/CATSLog.log.
        defaultProperties.put("log4j.appender.DEBUG.File", "./logs/cats.log");
        defaultProperties.put("log4j.appender.DEBUG.layout", "org.apache.log4j.PatternLayout");
        defaultProperties.put("log4j.appender.DEBUG.layout.ConversionPattern", "%d{HH:mm:ss} [%t] [%24F][%p] - %m%n");

        // Direct log messages to stdout
        defaultProperties.put("log4j.appender.stdout", "org.apache.log4j.ConsoleAppender");
        defaultProperties.put("log4j.appender.stdout.Target", "System.out");
        defaultProperties.put("log4j.appender.stdout.layout", "org.apache.log4j.PatternLayout");
        defaultProperties.put("log4j.appender.stdout.layout.ConversionPattern", "%d{yyyy-MM-dd HH:mm:ss} %-5p %c{1}:%L - %m%n");

        defaultProperties.put("log4j.appender.ERROR", "org.apache.log4j.DailyRollingFileAppender");
        defaultProperties.put("log4j.appender.ERROR.File", "./logs/cats.log");
        // The quoted dot is literal text, followed by a year-month-day pattern, so this rolling
        // appender adds a dot and the date to the file name when it rolls each day.
        defaultProperties.put("log4j.appender.ERROR.DatePattern", "'.'yyyy-MM-dd");
        defaultProperties.put("log4j.appender.ERROR.layout", "org.apache.log4j.PatternLayout");
        defaultProperties.put("log4j.appender.ERROR.layout.ConversionPattern", "%d{HH:mm:ss} [%t] [%24F][%p] - %m%n");
        defaultProperties.put("log4j.appender.FILE", "org.apache.log4j.FileAppender");
        defaultProperties.put("log4j.appender.FILE.file", "./logs/cats.log");
        defaultProperties.put("log4j.appender.FILE.layout", "org.apache.log4j.PatternLayout");
        defaultProperties.put("log4j.appender.FILE.layout.ConversionPattern", "%d{MMM-dd HH:mm:ss} [%-5p] (%c{1}:%L) - %m%n");
        // The gui appender is a class from this framework; it is configured with the same
        // PatternLayout mechanism as the others.
        defaultProperties.put("log4j.appender.gui", "com.ixnevio.qa.cats.core.fx.ui.TextAreaAppender");
        defaultProperties.put("log4j.appender.gui.layout", "org.apache.log4j.PatternLayout");
        defaultProperties.put("log4j.appender.gui.layout.ConversionPattern",  "%d{MMM-dd HH:mm:ss} %-5p %c{1}:%L - %m%n");


        // Both counting keys exist with empty values, so lookups return "" instead of null.
        defaultProperties.put("donefail.counted.as", "");
        defaultProperties.put("donepass.counted.as", "");

        /* Report Portal Integration */
        defaultProperties.put("enable.report.portal", "No");
        // The report server settings are kept as plain text; enable.report.portal defaults to
        // "No".
        defaultProperties.put("report.portal.url", "http://localhost:8080");
        defaultProperties.put("report.portal.uuid", "YOUR_REPORT_PORTAL_UUID");
        defaultProperties.put("report.portal.project.name", "SUPERADMIN_PERSONAL");
        defaultProperties.put("report.portal.leafstatus", "Actions");
        defaultProperties.put("report.portal.launcher.by","scenario");

        //CATS Console

        defaultProperties.put("derby.server.port", "1528");
        defaultProperties.put("derby.server.username", "admin");
        defaultProperties.put("derby.server.password", "admin");
        defaultProperties.put("derby.server.hostname", "localhost");
        defaultProperties.put("derby.server.databasename", "catsdb");

    }

    /**
     * Reads only the built-in table and ignores anything loaded by PropertiesCache. For example,
     * if cats.properties sets implicit.wait.time=20, PropertiesCache.get returns "20" while this
     * method still returns "10".
     */
    public static String get(String key)
    {
        // getProperty returns null for a key that was never put here. Every value in this table is
        // a String, so no stored entry is hidden by getProperty's String-only lookup.
        return defaultProperties.getProperty(key) ;
    }

}

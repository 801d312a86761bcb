/*
 * Builds one static table of default settings for a browser-test framework, plus a second, empty
 * table that PropertiesCache fills with logging settings. The static block installs a security
 * policy and then fills the default table once, when the class is first initialised.
 * PropertiesCache creates its live settings as a Properties whose defaults are this table, so any
 * key missing from a loaded file resolves to the value set here. Browser entries follow the key
 * shape Browser.CATEGORY.name, and most of their values are a type name, a comma, then the value.
 * Other keys hold plain strings. A few of these defaults depend on CATSGlobal state as it stands
 * at class initialisation.
 */
package com.ixnevio.qa.cats.core.config;

import com.ixnevio.qa.cats.security.CatsPolicy;

import java.io.File;
import java.security.Policy;
import java.util.Properties;

/**
 * Almost every member is static. Any reference to the class, such as PropertiesCache reading
 * defaultProperties, runs the static block first.
 */
public class CatsProperties {

	/**
	 * Shared, mutable and static. Properties looks up its defaults on each call, so a put here
	 * after start-up shows through every Properties built on this table. That includes each table
	 * PropertiesCache.initConfig recreates.
	 */
	protected static Properties defaultProperties = new Properties();
	/**
	 * Left empty here. PropertiesCache loads log4j.properties into it and passes it to
	 * PropertyConfigurator.configure. It has no defaults, so the log4j keys put into
	 * defaultProperties below never reach it.
	 */
	protected static Properties logProperties = new Properties();

    /**
     * The only instance field. Each object has its own copy, while every table and lookup in the
     * class is static.
     */
    public Properties                   hibernate           = new Properties();
    /**
     * A typed value holds the type name before the comma and the value after it. For example,
     * "boolean,true" has type boolean and value true.
     */
    private static final String BOOLEAN_TRUE         = "boolean,true";
    private static final String BOOLEAN_FALSE        = "boolean,false";

    private static final String INT_0                = "int,0";

	/**
	 * Relative output root. Most report paths below join it with the config name.
	 */
	private static final String OUTPUT_PATH          = "../output/";

	/**
	 * Placeholder value shared by the email.smtp, email.port and email.from entries.
	 */
	private static final String DEFAULT               = "Default";
	/**
	 * Used for the three report "based.on" keys, so all three start with the same setting.
	 */
	private static final String TESTSTEP              = "TESTSTEP";

	/**
	 * Only log4j.appender.FILE.layout uses this constant. The other layout entries spell the same
	 * class name out as a literal.
	 */
	private static final String ORG_APACHE_LOG4J_PATTERNLAYOUT = "org.apache.log4j.PatternLayout";
	private static final String TIMESTAMP             = "%d{HH:mm:ss} [%t] [%24F][%p] - %m%n";
	private static final String CATSLOG_PATH          = "./logs/cats.log";

	/**
	 * Runs once per class loader, before the first read of any static member. Every put below is
	 * therefore finished before PropertiesCache can build its fallback chain on this table.
	 */
	static
	{
		// Replaces the JVM-wide security policy as a side effect of loading this class. This
		// happens before any default is stored.
		Policy.setPolicy(new CatsPolicy());
		defaultProperties.put("IE.CAPABILITY.acceptSslCerts", 						BOOLEAN_TRUE);
		defaultProperties.put("IE.CAPABILITY.unexpectedAlertBehaviour", 			"string,dismiss");
		defaultProperties.put("IE.CAPABILITY.requireWindowFocus", 					BOOLEAN_FALSE);
		defaultProperties.put("IE.CAPABILITY.ignoreZoomSetting", 					BOOLEAN_TRUE);
		defaultProperties.put("IE.CAPABILITY.ignoreProtectedModeSettings", 			BOOLEAN_TRUE);
		defaultProperties.put("IE.CAPABILITY.nativeEvents", 						BOOLEAN_FALSE);
		defaultProperties.put("IE.CAPABILITY.ie.ensureCleanSession", 				BOOLEAN_FALSE);


		defaultProperties.put("Firefox.CAPABILITY.acceptSslCerts",					BOOLEAN_TRUE);
		// Typed integer preference. The number is kept as written and is not interpreted here.
		defaultProperties.put("Firefox.PREFERENCE.network.proxy.type",				"int,5");
		defaultProperties.put("Firefox.PREFERENCE.network.proxy.http",				"string,localhost");
		defaultProperties.put("Firefox.PREFERENCE.network.proxy.http_port",			"int,8080");
		defaultProperties.put("Firefox.PREFERENCE.network.cookie.cookieBehavior",	INT_0);
		defaultProperties.put("Firefox.PREFERENCE.browser.cache.memory.enable",		BOOLEAN_TRUE);


		// PropertiesCache.extractSubset("Chrome") adds a trailing dot, so it matches
		// "Chrome.CAPABILITY.acceptSslCerts" and returns key "CAPABILITY.acceptSslCerts". It does
		// not match the "ChromeResponsive." entries.
		defaultProperties.put("Chrome.CAPABILITY.acceptSslCerts", 					BOOLEAN_TRUE);
		defaultProperties.put("Chrome.PREFERENCE.profile.default_content_settings.cookies","int,0");
		// Not a typed value: three command-line switches separated by semicolons, with no type
		// prefix.
		defaultProperties.put("Chrome.OPTIONS.addArguments","--disable-notifications;--disable-popup-blocking;--test-type");

		defaultProperties.put("Safari.CAPABILITY.acceptSslCerts", 					BOOLEAN_TRUE);

		// The FirefoxResponsive set repeats each Firefox preference and adds a user-agent
		// override. A change to one browser's entries has to be copied to the other's by hand.
		defaultProperties.put("FirefoxResponsive.CAPABILITY.acceptSslCerts", 		BOOLEAN_TRUE);
		defaultProperties.put("FirefoxResponsive.PREFERENCE.network.proxy.type", 	"int,5");
		defaultProperties.put("FirefoxResponsive.PREFERENCE.network.proxy.http", 	"string,localhost");
		defaultProperties.put("FirefoxResponsive.PREFERENCE.network.proxy.http_port","int,8080");
		defaultProperties.put("FirefoxResponsive.PREFERENCE.network.cookie.cookieBehavior",INT_0);
		defaultProperties.put("FirefoxResponsive.PREFERENCE.browser.cache.memory.enable",BOOLEAN_TRUE);
		defaultProperties.put("FirefoxResponsive.PREFERENCE.general.useragent.override",
							"string,Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X)"
								+ " AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1");

		defaultProperties.put("ChromeResponsive.CAPABILITY.acceptSslCerts", 		BOOLEAN_TRUE);
		defaultProperties.put("ChromeResponsive.PREFERENCE.profile.default_content_settings.cookies",INT_0);
		// Here the part before the comma is an enum type name, not a primitive type.
		defaultProperties.put("ChromeResponsive.OPTIONS.setCapability.UNEXPECTED_ALERT_BEHAVIOUR", "UnexpectedAlertBehaviour,false");
		defaultProperties.put("ChromeResponsive.OPTIONS.addArguments","--disable-notifications;--disable-popup-blocking;--test-type");

		// Empty string, so the key exists and a lookup returns "" rather than null.
		defaultProperties.put("Chrome.OPTIONS.setBinary","");

		// Flags come in mixed spellings across keys ("true", "YES"/"NO", "Y"/"N", "yes"). Each
		// key's value must keep the spelling its own reader compares against.
		defaultProperties.put("maximize.browser","true");
		defaultProperties.put("cats.support.url","https://tools.example/jira/servicedesk/customer/portal/343");
		defaultProperties.put("execute.from.scenario.sheet.directly", "NO");
		// Numbers are stored as strings. PropertiesCache.get(key, int) tests containsKey, which
		// ignores the defaults table, so for this key it returns the caller's fallback unless a
		// loaded file sets the key.
		defaultProperties.put("parallel.thread.count", "10");
		defaultProperties.put("highlight.elements", "true");
		defaultProperties.put("on.exit.scenario.close.browser", "YES");
		defaultProperties.put("on.exit.testcase.close.browser", "NO");
		defaultProperties.put("ignore.excel.validator", "NO");
		defaultProperties.put("bdd.stepdef.from.tcm", "true");
		/****Selenium driver locations****/
		defaultProperties.put("cats.root.path","../");
		defaultProperties.put("generated.jar.path","./tests.jar");

		/***WINDOWS***/
		defaultProperties.put("chrome.driver.path","../Drivers/win/chromedriver-x32/chromedriver.exe");
		// Windows driver keys have no infix. Mac and nix variants exist only for chrome, firefox
		// and phantom; ie and edge have Windows keys only.
		defaultProperties.put("firefox.driver.path","../Drivers/win/geckodriver-x64/geckodriver.exe");
		defaultProperties.put("phantom.driver.path","../Drivers/win/phantomjs/phantomjs.exe");
		defaultProperties.put("ie.driver.path","../Drivers/win/IEDriverServer-x64/IEDriverServer.exe");
		defaultProperties.put("edge.driver.path","../Drivers/win/EdgeDriver/MicrosoftWebDriver.exe");

		/***MAC***/
		defaultProperties.put("chrome.driver.mac.path","../Drivers/mac/chromedriver-x64/chromedriver");
		defaultProperties.put("firefox.driver.mac.path","../Drivers/mac/geckodriver/geckodriver");
		defaultProperties.put("phantom.driver.mac.path","../Drivers/mac/phantomjs/phantomjs");

		/**Nix**/
		defaultProperties.put("chrome.driver.nix.path","../Drivers/nix/chromedriver-x64/chromedriver");
		defaultProperties.put("firefox.driver.nix.path","../Drivers/nix/geckodriver-x64/geckodriver");
		defaultProperties.put("phantom.driver.nix.path","../Drivers/nix/phantomjs-x64/phantomjs");

		defaultProperties.put("winapp.driver.path","C:/Program Files (x86)/Windows Application Driver/WinAppDriver.exe");

		defaultProperties.put("grid.hub.url","http://203.0.113.10:4444/wd/hub");
		defaultProperties.put("geny.motion.path","C:/Program Files/Genymobile/Genymotion/player --vm-name Device");
		defaultProperties.put("geny.motion.sim","Y");
		defaultProperties.put("enable.auto.start.appium", "true");
		defaultProperties.put("nodejs.path","C:/Program Files/nodejs/node.exe");
		defaultProperties.put("appium.path","C:/Program Files (x86)/Appium/resources/app");

		defaultProperties.put("platform.specific.enerated.classes.path","src/com/ixnevio/qa/cats/core/framework/classes");
		defaultProperties.put("freemarker.log.path", "data/LOGS");
		defaultProperties.put("freemarker.log.file", "template.log");
		// The "platform" entry below holds "selenium", which is itself a key in this table. Its
		// value is a class name.
		defaultProperties.put("selenium","com.ixnevio.qa.cats.core.framework.GenerateSeleniumTestCase");
		defaultProperties.put("platform", "selenium");
		defaultProperties.put("country.code", "UK");
		defaultProperties.put("batch.id", "1");
		defaultProperties.put("launcher.resource.bundle","com.ixnevio.qa.cats.core.framework.launcher");
		defaultProperties.put("link.validation","N");
		defaultProperties.put("image.validation","N");
		defaultProperties.put("log.truncate.default.length", "500");

		defaultProperties.put("screenshot.path","output/Snaps");

		defaultProperties.put("custom.action.package","com.ixnevio.qa.cats.core.customactions");
        defaultProperties.put("custom.testcase.package","com.ixnevio.qa.cats.core.customtestcases");
		// A comma-and-space list that repeats the two package values above. It has to be edited
		// together with them.
		defaultProperties.put("custom.classes.package", "com.ixnevio.qa.cats.core.customactions, com.ixnevio.qa.cats.core.customtestcases");
		defaultProperties.put("base.action.package","com.ixnevio.qa.cats.core.actions");

		// Wait and polling values are plain numeric strings. No unit is given in this table.
		defaultProperties.put("implicit.wait.time","10");
		defaultProperties.put("element.time.out","15");
		defaultProperties.put("element.polling.time","1");
		defaultProperties.put("page.load.wait.time","90");
		defaultProperties.put("page.load.polling.time","2");
		defaultProperties.put("ffprofile.name","");
		defaultProperties.put("chromeprofile.name","");
		defaultProperties.put("store.cookies","");
		defaultProperties.put("proxy.server","");

		defaultProperties.put("tcm.path","../DataFiles/TCM.xlsm");
		defaultProperties.put("tdm.path","../DataFiles/TDM.xlsx");
		defaultProperties.put("orm.path","../DataFiles/ORM.xlsx");
		defaultProperties.put("input.format.priority","excel");

		defaultProperties.put("suite.config.path", "");

		defaultProperties.put("browser.config.path", "");
		defaultProperties.put("axe.config.path", "");

		defaultProperties.put("features.path", "../DataFiles/Features");
		defaultProperties.put("stepdefs.path", "../DataFiles/StepDef");
		defaultProperties.put("stepdefs.package", "");
		defaultProperties.put("stepdefs.src.path", "");

		// The string is built once, from configFolderLocation at class initialisation. A later
		// PropertiesCache.initConfig changes the folder but not this value.
		defaultProperties.put("input.path", CATSGlobal.configFolderLocation + File.separator  + "input");
		defaultProperties.put("export.tdm","NO");
		defaultProperties.put("overwrite.testdata.with.runtimedata","NO");
		defaultProperties.put("exported.testdata.dir.path","../DataFiles/RuntimeTDM/");
		defaultProperties.put("read.empty.tdm.ref","No");
		defaultProperties.put("default.deviation", "2");

		// Any case of "default" gives an empty name. For config "qa", html.report.path becomes
		// "../output/qa/HTML"; for the default config it becomes "../output//HTML". Like
		// input.path, this is fixed at class initialisation.
		String configName=CATSGlobal.getConfigName().equalsIgnoreCase("default")?"":CATSGlobal.getConfigName();

		defaultProperties.put("dashboard.server.url", "");

        defaultProperties.put("project.name", "Your Project Name");

        defaultProperties.put("html.report.path", OUTPUT_PATH  + configName + "/HTML");
		defaultProperties.put("excel.report.path",OUTPUT_PATH  + configName + "/EXCEL");
		defaultProperties.put("pdf.report.path",OUTPUT_PATH    + configName + "/PDF");
		defaultProperties.put("report.archive.path",OUTPUT_PATH+ configName + "/History");
		// The only report path without the config name, so every config shares one XML folder.
		defaultProperties.put("xml.report.path",OUTPUT_PATH    + "XML");
		defaultProperties.put("bdd.report.path",OUTPUT_PATH    + configName + "/BDDReport");
		defaultProperties.put("status.json.path",OUTPUT_PATH   + configName + "/JSON");

		defaultProperties.put("production","NO");

		defaultProperties.put("generate.xml.report", "YES");
		defaultProperties.put("take.screenshot.always","");
		defaultProperties.put("disable.screenshot.for.consecutive.failures", "20");
		defaultProperties.put("imagecompare.show.delta.only","NO");


		defaultProperties.put("report.template.path","resources/reports/jasper/");
		defaultProperties.put("bddreport.template.path","resources/reports/jasper/bdd");
		defaultProperties.put("cats.report.jrxml","CATSReport.jrxml");
		defaultProperties.put("cats.report.scenario.jrxml","CATSReport_Scenario.jrxml");
		defaultProperties.put("cats.report.testcases.jrxml","CATSReport_Testcases.jrxml");
		defaultProperties.put("cats.report.testcase.action.jrxml","CATSReport_Testcases_actions.jrxml");
		defaultProperties.put("cats.report.summary","CATSReport_summary.jrxml");
		defaultProperties.put("ftl.summary.report.view","LIST");
		defaultProperties.put("ftl.report.path","resources/reports/ftl");
		defaultProperties.put("ftl.detailed.report","detailed-report.ftl");
		defaultProperties.put("ftl.detailed.bdd.report","detailed-bdd-report.ftl");
		defaultProperties.put("ftl.summary.report","exec-summary-report.ftl");
		defaultProperties.put("ftl.summary.bdd.report","exec-summary-bdd-report.ftl");
		defaultProperties.put("ftl.mail.report","exec-mail-report.ftl");
		defaultProperties.put("ftl.mail.bdd.report","exec-mail-bdd-report.ftl");
		defaultProperties.put("ftl.manualmapping.report", "manual-mapping-report.ftl");
		defaultProperties.put("ftl.accessibility.report", "accessibility-report.ftl");
		defaultProperties.put("ftl.analytics.report", "analytics-report.ftl");

		defaultProperties.put("css.path","resources/css");
		defaultProperties.put("detailed.report.graph","Yes");
		defaultProperties.put("errorcode.colors.for.graph","00b3ff,007e78,dae900,9f9308,ff8204,904002,ff874d,3f6d8c,009cb4,3f6d8c,006bef");
		defaultProperties.put("email.enable","YES");
		// Bracketed tokens name report kinds. The email subject below uses the same bracket style,
		// where a timestamp token carries its date pattern after a colon.
		defaultProperties.put("email.attach.report","[detail]");
		defaultProperties.put("email.body.report","[summary]");
		defaultProperties.put("email.smtp",DEFAULT);
		defaultProperties.put("email.smtp.username", "");
		defaultProperties.put("email.smtp.password", "");
		defaultProperties.put("email.port",DEFAULT);
		defaultProperties.put("email.from",DEFAULT);
		defaultProperties.put("email.delete.template","yes");
		defaultProperties.put("email.subject", "Execution is [status] with [passrate] PASS RATE at [timestamp:yyyy-MM-dd HH:mm]");
		defaultProperties.put("email.to", "");
		// JSON array text stored as one string. It is not parsed here.
		defaultProperties.put("total.time.factors","[\"connect\",\"wait\",\"receive\",\"dns\",\"blocked\",\"send\"]");
		defaultProperties.put("har.report.consolidated","yes");
		// Comma-separated numbers in ascending order.
		defaultProperties.put("filter.values.based.on.time","500,1000,1500");

		defaultProperties.put("axe.report.result.configuration","violations,incomplete");
		defaultProperties.put("axe.report.consolidated","yes");

		defaultProperties.put("report.template.type","FTL");
		// The pass threshold (95) sits above the fail threshold (80).
		defaultProperties.put("pass.percentage.threshold","95");
		defaultProperties.put("fail.percentage.threshold","80");
		defaultProperties.put("detailed.report.based.on",TESTSTEP);
		defaultProperties.put("executive.report.based.on",TESTSTEP);
		defaultProperties.put("executive.overall.pass.percentage.based.on",TESTSTEP);

		defaultProperties.put("execution.mode","default");
		defaultProperties.put("update.test.management","no");

		defaultProperties.put("test.management","KANOAH");
		defaultProperties.put("tm.url","https://tools.example/jira/rest/atm/1.0/");
		defaultProperties.put("dev.tm.url","");
		defaultProperties.put("tm.project.name","ATM");
		defaultProperties.put("tm.bug.id","Defect ID");

		defaultProperties.put("display.manual.mapping.report","NO");
		defaultProperties.put("manual.mapping.sheet.path","../DataFiles/ManualMapping.xlsx");

		defaultProperties.put("tl.dev.key","");
		defaultProperties.put("tr.username","");
		defaultProperties.put("tr.apikey","");

		defaultProperties.put("atm.username","");
		defaultProperties.put("atm.password","");

		defaultProperties.put("zephyr.username","");
		defaultProperties.put("zephyr.password","");
		defaultProperties.put("zephyr.access.key","");
		defaultProperties.put("zephyr.secret.key","");
		defaultProperties.put("zephyr.jira.account.id","");

		// The root logger names the FILE, stdout and gui appenders. INFO, DEBUG and ERROR are
		// defined but not named by any logger here, and CONSOLE is used only by the
		// freemarker.cache logger.
		defaultProperties.put("log4j.rootLogger", "INFO, FILE, stdout, gui");
		defaultProperties.put("log4j.logger.org.hibernate", "error");
		defaultProperties.put("log4j.logger.freemarker.cache", "INFO, CONSOLE");
		defaultProperties.put("log4j.appender.INFO", "org.apache.log4j.FileAppender");
		defaultProperties.put("log4j.appender.INFO.File", "./logs/CATSLog.log");
		defaultProperties.put("log4j.appender.INFO.layout", "org.apache.log4j.PatternLayout");
		defaultProperties.put("log4j.appender.INFO.layout.ConversionPattern", "%d{HH:mm:ss} [%t] [%24F][%p] - %m%n");
		defaultProperties.put("log4j.appender.CONSOLE", "org.apache.log4j.ConsoleAppender");
		defaultProperties.put("log4j.appender.CONSOLE.layout", "org.apache.log4j.PatternLayout");
		defaultProperties.put("log4j.appender.CONSOLE.layout.ConversionPattern", "%d{HH:mm:ss}[%24F][%p] - %m%n");
		defaultProperties.put("log4j.appender.DEBUG", "org.apache.log4j.DailyRollingFileAppender");
		defaultProperties.put("log4j.appender.DEBUG.File","./logs/cats.log");
		defaultProperties.put("log4j.appender.DEBUG.layout", "org.apache.log4j.PatternLayout");
		defaultProperties.put("log4j.appender.DEBUG.layout.ConversionPattern", "%d{HH:mm:ss} [%t] [%24F][%p] - %m%n");
		defaultProperties.put("log4j.appender.stdout", "org.apache.log4j.ConsoleAppender");

		defaultProperties.put("log4j.appender.stdout.Target", "System.out");
		defaultProperties.put("log4j.appender.stdout.layout", "org.apache.log4j.PatternLayout");
		defaultProperties.put("log4j.appender.stdout.layout.ConversionPattern", "%d{yyyy-MM-dd HH:mm:ss} %-5p %c{1}:%L - %m%n");
		defaultProperties.put("log4j.appender.ERROR", "org.apache.log4j.DailyRollingFileAppender");
		// DEBUG, ERROR and FILE all write to the same log file.
		defaultProperties.put("log4j.appender.ERROR.File", "./logs/cats.log");
		defaultProperties.put("log4j.appender.ERROR.DatePattern", "'.'yyyy-MM-dd");
		defaultProperties.put("log4j.appender.ERROR.layout", "org.apache.log4j.PatternLayout");
		defaultProperties.put("log4j.appender.ERROR.layout.ConversionPattern","%d{HH:mm:ss} [%t] [%24F][%p] - %m%n");
		defaultProperties.put("log4j.appender.FILE", "org.apache.log4j.FileAppender");
		defaultProperties.put("log4j.appender.FILE.file", "./logs/cats.log");
		defaultProperties.put("log4j.appender.FILE.layout", ORG_APACHE_LOG4J_PATTERNLAYOUT);
		defaultProperties.put("log4j.appender.FILE.layout.ConversionPattern","%d{MMM-dd HH:mm:ss} [%-5p] (%c{1}:%L) - %m%n");
		// A framework class rather than a log4j appender, named in rootLogger as "gui".
		defaultProperties.put("log4j.appender.gui", "com.ixnevio.qa.cats.core.fx.ui.TextAreaAppender");
		defaultProperties.put("log4j.appender.gui.layout", "org.apache.log4j.PatternLayout");
		defaultProperties.put("log4j.appender.gui.layout.ConversionPattern", "%d{MMM-dd HH:mm:ss} %-5p %c{1}:%L - %m%n");

		// Empty by default, so lookups return "" and not null.
		defaultProperties.put("donefail.counted.as","");
		defaultProperties.put("donepass.counted.as","");

		defaultProperties.put("enable.report.portal","No");
		defaultProperties.put("report.portal.url","http://localhost:8080");
		defaultProperties.put("report.portal.uuid","<report-portal-uuid>");
		defaultProperties.put("report.portal.project.name","SUPERADMIN_PERSONAL");
		defaultProperties.put("report.portal.leafstatus","Actions");
		defaultProperties.put("report.portal.launcher.by","scenario");

		defaultProperties.put("derby.server.port","1528");
		defaultProperties.put("derby.server.username","admin");
		defaultProperties.put("derby.server.password","admin");
		defaultProperties.put("derby.server.hostname","localhost");
		defaultProperties.put("derby.server.databasename","catsdb");

		defaultProperties.put("testNG.config.package","com.ixnevio.qa.cats.core.framework.TestConfig");
		defaultProperties.put("testNG.config.name","TestConfig");

		// Comma separator, matching the comma lists used elsewhere in this table.
		defaultProperties.put("suites.delimiter",",");
	}

	/**
	 * Reads only the built-in defaults. It ignores values loaded by PropertiesCache, returns null
	 * for an unknown key, and returns the text without PropertiesCache.get's DataHandler
	 * processing. A first call also triggers the static block, including the policy change.
	 */
	public static String get(final String key)
    {
        return defaultProperties.getProperty(key);
    }
}

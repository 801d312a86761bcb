package com.ixnevio.qa.cats.core.actions;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.google.gson.JsonObject;
import com.ixnevio.qa.cats.core.actions.base.ActionHelper;
import com.ixnevio.qa.cats.core.browserdrivers.ChromeResponsiveBrowserFactory;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.BrowserException;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.framework.ExampleRunTest;
import com.ixnevio.qa.cats.core.framework.ExampleSupport;
import com.ixnevio.qa.cats.core.framework.LaunchAll;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.openqa.selenium.By;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.testng.annotations.AfterClass;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import stubs.AppiumDevice;

/**
 * The mobile keywords as a generated step runs them ({@code new ActionHelper(action, KEYWORD).execute()}
 * with the suite's driver): mobile web in Chromium's mobile emulation (Config driver
 * ChromeMobileEmulator, Debian chromium + chromium-driver), native app steps against the Appium device
 * stand-in stubs.AppiumDevice. Each suite's Config and execution are stored through Json2DB from the
 * device fields of the input model, and the suite is set up as TestConfig sets it up; the app steps
 * of a working session run as a workbook suite of the example instead. A Windows-app Config (driver
 * WinAppDriver) gets its session from the stand-in too.
 */
public class MobileKeywordsTest {

	private static final String PAGE = "<html><head><meta name='viewport' content='width=device-width'></head><body>"
			+ "<input id='name'><button id='go' onclick=\"document.getElementById('out').textContent="
			+ "'Hello ' + document.getElementById('name').value + ' (' + window.innerWidth + ')'\">Go</button>"
			+ "<p id='out'></p></body></html>";

	private String configFolder;
	private Path profile;
	private HttpServer site;
	private String siteUrl;
	private AppiumDevice appium;
	private String suite;

	@BeforeClass
	public void start() throws IOException {
		configFolder = CATSGlobal.configFolderLocation;
		Path config = Files.createTempDirectory("cats-mobile");
		profile = config.resolve("profile");
		// the settings a config folder gives: Debian's driver, a Chrome profile, root needs --no-sandbox, short waits
		Files.write(config.resolve("cats.properties"), Arrays.asList("chrome.driver.nix.path=/usr/bin/chromedriver",
				"chromeprofile.name=" + profile,
				"ChromeResponsive.OPTIONS.addArguments=--no-sandbox;--disable-dev-shm-usage", "element.time.out=2",
				"element.polling.time=1", "implicit.wait.time=1", "derby.server.port=1641", "winapp.driver.path=true"));
		PropertiesCache.initConfig(config.toString());
		site = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		site.createContext("/", exchange -> {
			byte[] page = PAGE.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, page.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(page);
			}
		});
		site.start();
		siteUrl = "http://localhost:" + site.getAddress().getPort() + "/";
		appium = new AppiumDevice(0);
	}

	@AfterMethod(alwaysRun = true)
	public void quit() {
		RemoteWebDriver driver = suite == null ? null : CATSReportGenerator.getInstance(suite).driver;
		if (driver != null) {
			// a no-op when a step has quit it already
			driver.quit();
		}
	}

	@AfterClass(alwaysRun = true)
	public void stop() {
		site.stop(0);
		appium.stop();
		PropertiesCache.initConfig(configFolder);
	}

	@Test
	public void mobileWebStepsRunInChromeMobileEmulation() throws Exception {
		// a browser name ending in "headless" runs Chromium headless
		suite("MobileWeb", "driver", "ChromeMobileEmulator", "name", "Pixel 7", "browser", "Chrome-headless");
		assertTrue(step("LAUNCHSITE", siteUrl, "", null).isPassed());
		// the browser runs on the configured profile
		assertTrue(Files.isDirectory(profile.resolve("Default")), profile.toString());
		assertTrue(step("MOBILEENTERDATA", "Ann", "", By.id("name")).isPassed());
		assertTrue(step("MOBILECLICK", "", "", By.id("go")).isPassed());
		// 412 px wide: the emulated Pixel 7, not a desktop window
		ActionResultVO text = step("MOBILEVERIFYTEXT", "", "Hello Ann (412)", By.id("out"));
		assertTrue(text.isPassed(), text.getActualResult());
		assertTrue(step("MOBILEVERIFYTEXTIGNORECASE", "", "HELLO ANN (412)", By.id("out")).isPassed());
		assertTrue(step("MOBILEVERIFYTEXTEXIST", "", "Hello Ann", null).isPassed());

		assertFalse(step("MOBILEVERIFYTEXTEXIST", "", "Goodbye", null).isPassed());
		assertFalse(step("MOBILEVERIFYTEXT", "", "Goodbye", By.id("out")).isPassed());
		ActionResultVO missing = step("MOBILECLICK", "", "", By.id("nothing"));
		assertEquals(missing.getActualResult(), "Mobile Element doesn't exist");
		assertFalse(missing.isPassed());
		ActionResultVO noDropdown = step("MOBILESELECTELEMENTBYINDEX", "0", "", By.id("nothing"));
		assertEquals(noDropdown.getActualResult(), "Mobile : Select dropdown doesn't exist");
		ActionResultVO noDropdownByValue = step("MOBILESELECTELEMENTBYVALUE", "a", "", By.id("nothing"));
		assertEquals(noDropdownByValue.getActualResult(), "Mobile : Select dropdown doesn't exist");
	}

	@Test
	public void anUnknownEmulatedDeviceStopsTheSuite() throws Exception {
		suite("NoDevice", "driver", "ChromeMobileEmulator", "name", "No Such Phone", "browser", "Chrome-headless");
		Set<ProcessHandle> before = ProcessHandle.current().descendants().collect(Collectors.toSet());
		try {
			expectThrows(DriverNotInitializedException.class, () -> step("LAUNCHSITE", siteUrl, "", null));
			assertEquals(CATSReportGenerator.getInstance(suite).getExeControlFlowMap().get("EXITSUITE"), Boolean.TRUE);
			// the factory reports the refusal as its declared exception, not as a null driver
			expectThrows(BrowserException.class, () -> new ChromeResponsiveBrowserFactory("Chrome-headless")
					.launchResponsiveDriver("No Such Phone", "ChromeMobileEmulator"));
		} finally {
			// Selenium leaves the chromedriver of a refused session running
			ProcessHandle.current().descendants().filter(process -> !before.contains(process))
					.forEach(ProcessHandle::destroy);
		}
	}

	@Test
	public void nativeAppStepsOfAWorkbookRunOnTheDevice() throws Exception {
		Path example = ExampleSupport.copyExample();
		try {
			Files.write(example.resolve("cats/config/default/cats.properties"), "enable.auto.start.appium=false\n"
					.getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
			// the session installs APPPATH; the example page's ORM rows (Web/Home) name the app's elements
			ExampleSupport.oneSuite(example, "Phone", new String[] { "ID", "phone", "NAME", "emulator-5554", "BROWSER",
					"APP", "CHANNEL", "Mobile", "DRIVER", "AndroidDevice", "PLATFORM", "Android", "PROTOCOL", "http",
					"SERVER", "localhost", "PORT", String.valueOf(appium.port()), "CONTEXT", "/wd/hub", "PKGNAME",
					"com.example.greeter", "ACTIVITY", ".MainActivity", "APPPATH", "../app/greeter.json",
					"CAPABILITIES", "automationName:UiAutomator2" },
					new String[] { "Custom", "", "", "LAUNCHNEWDRIVER", "CONFIG_phone" },
					new String[] { "Custom", "", "", "APPLAUNCH" },
					new String[] { "Web", "Home", "NameField", "APPSENDKEYS", "$Users.ada.NAME$" },
					new String[] { "Web", "Home", "GreetButton", "APPCLICK" },
					new String[] { "Web", "Home", "Message", "APPVERIFYTEXT", "", "Hello, Ada!" },
					new String[] { "Web", "Home", "Heading", "APPVERIFYTEXT", "", "Welcome" },
					new String[] { "Custom", "", "", "APPQUIT" });
			LaunchAll.Result run = ExampleSupport.runSuites(example);
			Path summary = example.resolve("output/default/HTML/executive-summary-report.html");
			assertTrue(Files.exists(summary), run.output);
			// every step passes but the heading check (the app says Greeting)
			String html = new String(Files.readAllBytes(summary), StandardCharsets.UTF_8);
			assertEquals(ExampleRunTest.counts(html, "Phone"), new int[] { 5, 1 }, html + run.output);

			// the session asked for the Config's app, device and extra capabilities
			String session = appium.received.stream().filter(call -> call.contains("\"appPackage\": \"com.example.greeter\""))
					.findFirst().orElse(appium.received.toString());
			assertTrue(session.contains("\"deviceName\": \"emulator-5554\""), session);
			assertTrue(session.contains("\"automationName\": \"UiAutomator2\""), session);
			// the device holds the typed name and the greeting the tap wrote; the session is closed
			JsonObject app = appium.apps.get("com.example.greeter").elements;
			assertEquals(app.getAsJsonObject("name").get("text").getAsString(), "Ada");
			assertEquals(app.getAsJsonObject("message").get("text").getAsString(), "Hello, Ada!");
			assertTrue(appium.sessions.isEmpty(), appium.received.toString());
		} finally {
			ExampleSupport.delete(example);
		}
	}

	@Test
	public void anOrmElementWithOnlyAnAccessibilityIdIsFoundOnTheDevice() throws Exception {
		Path example = ExampleSupport.copyExample();
		try {
			Files.write(example.resolve("cats/config/default/cats.properties"), "enable.auto.start.appium=false\n"
					.getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
			// Web/Home GreetLabel: the greet button by its accessibility id (ORM column L) alone
			Path orm = example.resolve("DataFiles/ORM.xlsx");
			try (Workbook workbook = WorkbookFactory.create(Files.newInputStream(orm))) {
				Sheet web = workbook.getSheet("Web");
				Row row = web.createRow(web.getLastRowNum() + 1);
				row.createCell(1).setCellValue("GreetLabel");
				row.createCell(11).setCellValue("greet");
				try (OutputStream out = Files.newOutputStream(orm)) {
					workbook.write(out);
				}
			}
			ExampleSupport.oneSuite(example, "Label", new String[] { "ID", "label", "NAME", "emulator-5554", "BROWSER",
					"APP", "CHANNEL", "Mobile", "DRIVER", "AndroidDevice", "PLATFORM", "Android", "PROTOCOL", "http",
					"SERVER", "localhost", "PORT", String.valueOf(appium.port()), "CONTEXT", "/wd/hub", "PKGNAME",
					"com.example.greeter", "ACTIVITY", ".MainActivity", "APPPATH", "../app/greeter.json",
					"CAPABILITIES", "automationName:UiAutomator2" },
					new String[] { "Custom", "", "", "LAUNCHNEWDRIVER", "CONFIG_label" },
					new String[] { "Custom", "", "", "APPLAUNCH" },
					new String[] { "Web", "Home", "NameField", "APPSENDKEYS", "Bo" },
					new String[] { "Web", "Home", "GreetLabel", "APPCLICK" },
					new String[] { "Custom", "", "", "APPQUIT" });
			LaunchAll.Result run = ExampleSupport.runSuites(example);
			JsonObject app = appium.apps.get("com.example.greeter").elements;
			assertEquals(app.getAsJsonObject("message").get("text").getAsString(), "Hello, Bo!", run.output);
		} finally {
			ExampleSupport.delete(example);
		}
	}

	@Test
	public void appStepsFailWithoutTheAppOrAnAppiumServer() throws Exception {
		app("OtherApp", appium.port(), "com.example.other");
		assertTrue(step("LAUNCHNEWDRIVER", "CONFIG_OtherApp", "", null).isPassed());
		ActionResultVO app = step("APPLAUNCH", "", "", null);
		assertEquals(app.getActualResult(), "App Not Installed");
		assertFalse(app.isPassed());
		assertTrue(step("APPQUIT", "", "", null).isPassed());

		int closed;
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		app("NoServer", closed, "com.example.greeter");
		ActionResultVO driver = step("LAUNCHNEWDRIVER", "CONFIG_NoServer", "", null);
		assertEquals(driver.getFailureCode(), "Driver Not Created");
		assertEquals(CATSReportGenerator.getInstance(suite).getExeControlFlowMap().get("EXITSUITE"), Boolean.TRUE);
	}

	@Test
	public void aSwitchToAWebviewTheAppLacksFails() throws Exception {
		app("Contexts", appium.port(), "com.example.other");
		assertTrue(step("LAUNCHNEWDRIVER", "CONFIG_Contexts", "", null).isPassed());
		// the device's one context is the native app's
		assertFalse(step("MOBILESWITCHCONTEXT", "webview", "", null).isPassed());
		assertTrue(step("MOBILESWITCHCONTEXT", "native", "", null).isPassed());
	}

	@Test
	public void anAppConfigWithoutCapabilitiesGetsASession() throws Exception {
		// a YAML/JSON device may leave out the optional capabilities field
		suite("NoCaps", "driver", "AndroidDevice", "name", "emulator-5554", "browser", "APP", "platform", "Android",
				"version", "11", "protocol", "http", "server", "localhost", "port", String.valueOf(appium.port()),
				"context", "/wd/hub", "packagename", "com.example.other", "activity", ".MainActivity",
				"capabilities", null);
		ActionResultVO launched = step("LAUNCHNEWDRIVER", "CONFIG_NoCaps", "", null);
		assertTrue(launched.isPassed(), launched.getActualResult());
		assertTrue(step("APPQUIT", "", "", null).isPassed());
	}

	@Test
	public void aWindowsAppConfigGetsAWinAppDriverSession() throws Exception {
		// WinAppDriver.exe (winapp.driver.path, here "true") serves at protocol://server:port;
		// the device stand-in serves it under /wd/hub, with an app file of its own for the .exe
		String app = Paths.get("example/app/greeter.json").toAbsolutePath().toString();
		suite("WinApp", "driver", "WinAppDriver", "name", "Greeter", "browser", "App", "platform", "windows",
				"appPath", app, "protocol", "http", "server", "localhost", "port", appium.port() + "/wd/hub");
		ActionResultVO launched = step("LAUNCHNEWDRIVER", "CONFIG_WinApp", "", null);
		assertTrue(launched.isPassed(), launched.getActualResult());
		assertTrue(appium.sessions.values().stream().anyMatch(session -> app.equals(session.get("app").getAsString())),
				appium.received.toString());
	}

	@Test
	public void aWindowsAppStepTypesIntoAField() throws Exception {
		// the stand-in starts the app its appPackage capability names, as WinAppDriver starts the .exe
		Path pad = Files.createTempFile("pad", ".json");
		Files.write(pad, "{\"package\": \"com.example.pad\", \"elements\": {\"note\": {\"text\": \"\"}}}"
				.getBytes(StandardCharsets.UTF_8));
		suite("WinAppKeys", "driver", "WinAppDriver", "name", "Pad", "browser", "App", "platform", "windows",
				"appPath", pad.toString(), "protocol", "http", "server", "localhost", "port", appium.port() + "/wd/hub",
				"capabilities", "appPackage:com.example.pad");
		assertTrue(step("LAUNCHNEWDRIVER", "CONFIG_WinAppKeys", "", null).isPassed());
		ActionResultVO typed = step("APPSENDKEYS", "Ann", "", By.id("note"));
		assertTrue(typed.isPassed(), typed.getActualResult());
		assertEquals(appium.apps.get("com.example.pad").elements.getAsJsonObject("note").get("text").getAsString(), "Ann");
	}

	@Test
	public void anAppTextHeldInTheValueAttributeIsVerified() throws Exception {
		Path form = Files.createTempFile("form", ".json");
		Files.write(form, ("{\"package\": \"com.example.form\", \"elements\": {\"city\": "
				+ "{\"class\": \"android.widget.EditText\", \"value\": \"Oslo\"}}}").getBytes(StandardCharsets.UTF_8));
		appium.install(form.toString());
		app("Form", appium.port(), "com.example.form");
		assertTrue(step("LAUNCHNEWDRIVER", "CONFIG_Form", "", null).isPassed());
		ActionResultVO text = step("APPVERIFYTEXT", "", "Oslo", By.id("city"));
		assertTrue(text.isPassed(), text.getActualResult());
		assertFalse(step("APPVERIFYTEXT", "", "Bergen", By.id("city")).isPassed());
		// setValue is for iOS alone: on Android the step fails on the cast, with its exception as the code
		assertEquals(step("MOBILESETVALUE", "Bergen", "", By.id("city")).getFailureCode(), "ClassCastException");
	}

	@Test
	public void anIOSAppThatIsNotRunningIsActivated() throws Exception {
		appium.install(Paths.get("example/app/greeter.json").toAbsolutePath().toString());
		Path notes = Files.createTempFile("notes", ".json");
		Files.write(notes, "{\"package\": \"com.example.notes\", \"elements\": {\"title\": {\"text\": \"Notes\"}}}"
				.getBytes(StandardCharsets.UTF_8));
		appium.install(notes.toString());
		suite("IPhone", "driver", "iOSDevice", "name", "iPhone 14", "browser", "APP", "platform", "iOS",
				"version", "16", "protocol", "http", "server", "localhost", "port", String.valueOf(appium.port()),
				"context", "/wd/hub", "bundleid", "com.example.greeter");
		assertTrue(step("LAUNCHNEWDRIVER", "CONFIG_IPhone", "", null).isPassed());
		ActionResultVO activated = step("APPACTIVATE", "com.example.notes", "", null);
		assertTrue(activated.isPassed(), activated.getActualResult());
		assertEquals(appium.apps.get("com.example.notes").state, 4);
		// the session's app is in the background now, and the step reads that state
		ActionResultVO state = step("APPVERIFYAPPSTATE", "", "RUNNING_IN_BACKGROUND", null);
		assertTrue(state.isPassed(), state.getActualResult());
	}

	/** An Android device config for an installed app, served at the given loopback port. */
	private void app(String name, int port, String appPackage) {
		suite(name, "driver", "AndroidDevice", "name", "emulator-5554", "browser", "APP", "platform", "Android",
				"version", "11", "protocol", "http", "server", "localhost", "port", String.valueOf(port),
				"context", "/wd/hub", "packagename", appPackage, "activity", ".MainActivity",
				"capabilities", "automationName:UiAutomator2");
	}

	/**
	 * Stores config CONFIG_&lt;name&gt; (device fields as the YAML/JSON input gives them, missing ones
	 * empty) and execution &lt;name&gt; running on it, then sets the suite up as TestConfig does.
	 */
	private void suite(String name, String... fields) {
		Map<String, Object> device = new LinkedHashMap<>();
		for (String field : Arrays.asList("id", "appPath", "port", "platform", "protocol", "version", "bundleid",
				"description", "name", "udid", "browser", "context", "driver", "server", "packagename", "activity",
				"remoteWebDriverURL", "capabilities", "proxyEnable", "channel", "viewPort")) {
			device.put(field, "");
		}
		device.put("channel", "Mobile");
		for (int i = 0; i < fields.length; i += 2) {
			device.put(fields[i], fields[i + 1]);
		}
		suite = name;
		KeywordStep.suite(name, device);
	}

	/** One step of the current suite, on the suite's driver, as executeTestStep builds it. */
	private ActionResultVO step(String keyword, String testData, String expected, By locator) throws Exception {
		ActionReportVO action = new ActionReportVO();
		action.setName(keyword);
		action.setModuleName(suite);
		action.setChannel(CATSReportGenerator.getInstance(suite).getChannel());
		ActionInputVO input = new ActionInputVO(CATSReportGenerator.getInstance(suite).driver);
		input.setSuiteName(suite);
		input.setTestData(testData);
		input.setExpectedResult(expected);
		input.setEleLocator(locator == null ? new LocatorVO() : new LocatorVO(locator));
		action.setActionInput(input);
		action.setActionResult(new ActionResultVO());
		return new ActionHelper(action, keyword).execute();
	}
}

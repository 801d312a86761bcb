package com.ixnevio.qa.cats.core.actions;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.ixnevio.qa.cats.core.actions.base.ActionHelper;
import com.ixnevio.qa.cats.core.actions.util.WebProxy;
import com.ixnevio.qa.cats.core.browserdrivers.BrowserDriverFactory;
import com.ixnevio.qa.cats.core.browserdrivers.ChromeBrowserDriver;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.framework.ExecutionListener;
import com.ixnevio.qa.cats.core.langimpl.CatsData;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.testng.annotations.AfterClass;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Browser, accessibility (axe) and analytics (HAR through the in-JVM BrowserMob proxy) keywords as a
 * generated step runs them ({@code new ActionHelper(action, KEYWORD).execute()} on the suite's
 * driver) against a small loopback page in headless Chromium, then the reports they feed. Runs in a
 * JVM of its own whose working directory is a copy of example/cats (WebKeywordsTest): the axe
 * keywords read lib/axe.min.js and the reports their templates from there.
 */
public class WebKeywordChecks {

	private static final String PAGE = "<html><head><title>Main</title></head><body>"
			+ "<h1 id='title'>Main page</h1><img src='/beacon?event=open&amp;user=ann' width='1' height='1'>"
			+ "<select id='color'><option value='r'>Red</option><option value='g'>Green</option></select>"
			+ "<button id='alert' onclick=\"alert('hi')\">Alert</button>"
			+ "<button id='prompt' onclick=\"out.textContent = prompt('name?')\">Prompt</button>"
			+ "<button id='confirm' onclick=\"out.textContent = confirm('sure?') ? 'ok' : 'cancel'\">Confirm</button>"
			+ "<p id='twice' ondblclick=\"out.textContent = 'double'\">double-click me</p>"
			+ "<p id='out'></p><iframe name='inner' src='/frame'></iframe><a id='open' href='/other' target='_blank'>open</a>"
			+ "<div id='src' style='width:40px;height:40px;background:red'></div>"
			+ "<div id='dst' style='width:80px;height:80px;background:blue'></div>"
			+ "<div style='height:3000px'></div><p id='bottom'>bottom</p>"
			+ "<script>var dragging = false; src.onmousedown = function() { dragging = true; };"
			+ "dst.onmouseup = function() { if (dragging) out.textContent = 'dropped'; };"
			+ "document.cookie = 'session=abc123';</script></body></html>";

	private String siteUrl;
	private HttpServer site;
	private String suite;

	@BeforeClass
	public void start() throws IOException {
		Path config = Files.createDirectories(Paths.get("config/web"));
		// Debian's driver, headless as root; loopback traffic through the proxy (Chromium bypasses
		// it for loopback hosts otherwise); short waits; reports under ../output/web
		Files.write(config.resolve("cats.properties"), Arrays.asList("project.name=Web Checks",
				"chrome.driver.nix.path=/usr/bin/chromedriver",
				"Chrome.OPTIONS.addArguments=--headless;--no-sandbox;--disable-gpu;--disable-dev-shm-usage;"
						+ "--window-size=1280,1024;--proxy-bypass-list=<-loopback>",
				"element.time.out=2", "element.polling.time=1", "implicit.wait.time=2", "derby.server.port=1651",
				"html.report.path=../output/web/HTML", "pdf.report.path=../output/web/PDF",
				"screenshot.path=../output/web/Snaps", "report.template.type=FTL", "input.path=config/web/input",
				"manual.mapping.sheet.path=config/web/input/ManualMapping.xlsx", "display.manual.mapping.report=yes",
				"email.enable=yes", "email.body.report=[summary,axe,har]", "dashboard.server.url="));
		PropertiesCache.initConfig(config.toString());
		site = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		site.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String page = path.equals("/frame") ? "<html><body><p id='inside'>in the frame</p></body></html>"
					: path.equals("/other") ? "<html><head><title>Other</title></head><body>other</body></html>"
							: path.equals("/beacon") ? "" : PAGE;
			byte[] body = page.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		site.start();
		siteUrl = "http://localhost:" + site.getAddress().getPort() + "/";
	}

	@AfterMethod(alwaysRun = true)
	public void quit() {
		RemoteWebDriver driver = suite == null ? null : CATSReportGenerator.getInstance(suite).driver;
		if (driver != null) {
			driver.quit();
		}
		WebProxy proxy = suite == null ? null : CATSReportGenerator.getInstance(suite).getWebProxy();
		if (proxy != null && proxy.getProxy().isStarted()) {
			proxy.stopProxy();
		}
	}

	@AfterClass(alwaysRun = true)
	public void stop() {
		site.stop(0);
	}

	@Test
	public void browserKeywordKindsRunOnThePage() throws Exception {
		suite("Web", "no");
		passes("LAUNCHSITE", siteUrl, "", null);
		// alerts: accept, type into a prompt, dismiss a confirm
		passes("CLICK", "", "", "alert");
		passes("ACCEPTALERT", "", "", null);
		passes("CLICK", "", "", "prompt");
		passes("ENTERTEXTINTOALERT", "Ann", "", null);
		passes("ACCEPTALERT", "", "", null);
		passes("VERIFYTEXT", "", "Ann", "out");
		passes("CLICK", "", "", "confirm");
		passes("DISMISSALERT", "", "", null);
		passes("VERIFYTEXT", "", "cancel", "out");
		// a select list, read back through JavaScript into a variable
		passes("SELECTELEMENTBYTEXT", "Green", "", "color");
		passes("EXECUTEJAVASCRIPT", "return document.getElementById('color').value", "{{color}}", null);
		assertEquals(DataHandler.process(suite, "{{color}}"), "g");
		// mouse: double click, drag and drop
		passes("DOUBLECLICK", "", "", "twice");
		passes("VERIFYTEXT", "", "double", "out");
		passes("DRAGANDDROP", "id=dst", "", "src");
		passes("VERIFYTEXT", "", "dropped", "out");
		// a target locator holding "=" itself
		passes("DRAGANDDROP", "xpath=//*[@id='dst']", "", "src");
		// the rendered height of an element without a height attribute
		passes("VERIFYELEMENTHEIGHT", "", "40", "src");
		// a wait without a locator just waits
		passes("FLUENTWAIT", "1", "", null);
		// the widest number type of the inputs: whole results stay whole
		passes("MATHOPERATIONS", "mod;7;2", "{{rest}}", null);
		assertEquals(DataHandler.process(suite, "{{rest}}"), "1");
		passes("MATHOPERATIONS", "divide;6;2", "{{half}}", null);
		assertEquals(DataHandler.process(suite, "{{half}}"), "3");
		// cookies, scrolling
		passes("COOKIEGETVALUEBYNAME", "session", "{{session}}", null);
		assertEquals(DataHandler.process(suite, "{{session}}"), "abc123");
		// exported without a file: the cookies go to the default variable only
		passes("COOKIESEXPORT", "", "", null);
		assertTrue(DataHandler.process(suite, "{{ExportedCookies}}").contains("abc123"), DataHandler.process(suite, "{{ExportedCookies}}"));
		// a random pick that is gone once clicked
		passes("EXECUTEJAVASCRIPT", "document.body.insertAdjacentHTML('afterbegin', \"<a id='gone' href='#' onclick='this.remove()'>gone</a>\"); return 'added'", "", null);
		passes("CLICKRANDOM", "", "", "gone");
		assertFalse(CATSReportGenerator.getInstance(suite).driver.getPageSource().contains("id=\"gone\""));
		passes("SCROLLINTOVIEW", "", "", "bottom");
		passes("EXECUTEJAVASCRIPT", "return window.pageYOffset > 0", "{{scrolled}}", null);
		assertEquals(DataHandler.process(suite, "{{scrolled}}"), "true");
		passes("EXECUTEJAVASCRIPT", "return window.pageYOffset", "{{down}}", null);
		passes("SCROLLUPBYOFFSET", "100", "", null);
		passes("EXECUTEJAVASCRIPT", "return window.pageYOffset", "{{up}}", null);
		assertEquals(Double.parseDouble(DataHandler.process(suite, "{{up}}")),
				Double.parseDouble(DataHandler.process(suite, "{{down}}")) - 100, 1);
		// a frame, then back
		passes("SWITCHIFRAMENAME", "inner", "", null);
		passes("VERIFYTEXT", "", "in the frame", "inside");
		passes("SWITCHTODEFAULT", "", "", null);
		passes("VERIFYTEXT", "", "Main page", "title");
		// a second window
		passes("CLICK", "", "", "open");
		passes("SWITCHWINDOWBYTITLE", "Other", "", null);
		assertEquals(CATSReportGenerator.getInstance(suite).driver.getTitle(), "Other");
		passes("SWITCHWINDOWBYTITLE", "Main", "", null);
		passes("CLOSECHILDWINDOW", "", "", null);
		passes("SWITCHWINDOWBYID", "0", "", null);
		assertEquals(CATSReportGenerator.getInstance(suite).driver.getWindowHandles().size(), 1);
		assertEquals(CATSReportGenerator.getInstance(suite).driver.getTitle(), "Main");
		// screenshots of the view and of the whole page
		passes("SCREENCAPTURE", "view", "", null);
		passes("FULLPAGESCREENCAPTURE", "page", "", null);
		try (Stream<Path> shots = Files.walk(Paths.get("../output/web/Snaps"))) {
			List<String> names = shots.map(shot -> shot.getFileName().toString()).filter(name -> name.endsWith(".png"))
					.collect(Collectors.toList());
			assertTrue(names.stream().anyMatch(name -> name.startsWith("view_")), names.toString());
			assertTrue(names.stream().anyMatch(name -> name.startsWith("page_")), names.toString());
		}

		// error paths: no alert open, a missing option, no such window
		ActionResultVO noAlert = step("ACCEPTALERT", "", "", null);
		assertFalse(noAlert.isPassed());
		assertEquals(noAlert.getActualResult(), "Alert was not present");
		assertEquals(step("SELECTELEMENTBYTEXT", "Blue", "", "color").getActualResult(),
				"Given linktext doesn't exist in provided select dropdown");
		assertFalse(step("SWITCHWINDOWBYTITLE", "Nowhere", "", null).isPassed());
		// a second launch in the open browser opens the given site
		passes("LAUNCHSITE", siteUrl + "other", "", null);
		assertEquals(CATSReportGenerator.getInstance(suite).driver.getTitle(), "Other");
	}

	@Test
	public void axeChecksThePage() throws Exception {
		// the optional axe settings beside the working directory: check image alternatives only
		Files.write(Paths.get("config/cats-axe-cfg.json"),
				"{\"default\": {\"limitRules\": [\"image-alt\"]}}".getBytes(StandardCharsets.UTF_8));
		suite("Axe", "no");
		passes("LAUNCHSITE", siteUrl, "", null);
		passes("AXECHECKFULLPAGE", "", "", null);
		Path axeDir = Paths.get("../output/web/HTML/AXE");
		try (Stream<Path> files = Files.list(axeDir)) {
			List<Path> results = files.filter(f -> f.toString().endsWith(".json")).collect(Collectors.toList());
			assertEquals(results.size(), 1, results.toString());
			String json = new String(Files.readAllBytes(results.get(0)), StandardCharsets.UTF_8);
			assertTrue(json.contains("\"id\":\"image-alt\""), results.get(0).toString());
			// only the configured rule ran
			assertFalse(json.contains("\"id\":\"document-title\""), results.get(0).toString());
		}

		// without axe-core's script in lib/ the step fails and says why
		Path script = Paths.get("lib/axe.min.js");
		Path aside = Paths.get("lib/axe.min.js.aside");
		Files.move(script, aside);
		try {
			ActionResultVO missing = step("AXECHECKFULLPAGE", "", "", null);
			assertFalse(missing.isPassed());
			assertTrue(missing.getActualResult().contains("axe.min.js"), missing.getActualResult());
		} finally {
			Files.move(aside, script);
		}
	}

	@Test
	public void analyticsCapturesTheTrafficOfTheSteps() throws Exception {
		suite("Analytics", "yes");
		passes("LAUNCHSITE", siteUrl, "", null);
		// ProxyStart .. ProxyEnd: the HAR file the analytics report reads
		passes("PROXYSTART", "", "", null);
		passes("NAVIGATETO", siteUrl + "?from=proxy", "", null);
		passes("PROXYEND", "", "", null);
		String har = DataHandler.process(suite, "{{HAR_Analytics_SC1_TC1}}");
		assertTrue(Paths.get(har).getFileName().toString().startsWith("FINAL_Analytics_SC1_"), har);
		assertEquals(Paths.get(har).getParent().toRealPath(), Paths.get("../output/web/HTML/HAR").toRealPath());
		String harText = new String(Files.readAllBytes(Paths.get(har)), StandardCharsets.UTF_8);
		assertTrue(harText.contains("/beacon?event=open"), har);
		// AnalyticsStart .. AnalyticsEnd: the tags the page sent
		passes("ANALYTICSSTART", "", "", null);
		passes("REFRESH", "", "", null);
		passes("ANALYTICSEND", "", "", null);
		passes("ANALYTICSVERIFYTAG", "", "event:open", null);
		ActionResultVO otherTag = step("ANALYTICSVERIFYTAG", "", "event:close", null);
		assertEquals(otherTag.getActualResult(), "Given key value pair is not matched");

		// a suite whose Config does not enable the proxy: ProxyStart is skipped, AnalyticsStart fails
		quit();
		suite("NoProxy", "no");
		passes("LAUNCHSITE", siteUrl, "", null);
		assertEquals(step("PROXYSTART", "", "", null).getActualResult(), "Proxy is disabled hence ignored!!!");
		ActionResultVO start = step("ANALYTICSSTART", "", "", null);
		assertFalse(start.isPassed());
		assertEquals(start.getActualResult(), "capturing web analytics is disabled for this suite");
	}

	@Test(dependsOnMethods = { "axeChecksThePage", "analyticsCapturesTheTrafficOfTheSteps" })
	public void reportsShowTheChecksAndTheTraffic() throws Exception {
		// the manual mapping sheet maps the Analytics suite's test case; the run's inputs name its config
		Path input = Files.createDirectories(Paths.get("config/web/input"));
		Files.write(input.resolve("cats-data.json"), ("{\"configs\": {\"CONFIG_Analytics\": {}}, "
				+ "\"executions\": {\"Analytics\": {\"config\": \"CONFIG_Analytics\"}}}").getBytes(StandardCharsets.UTF_8));
		Path mapping = input.resolve("ManualMapping.xlsx");
		try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream out = Files.newOutputStream(mapping)) {
			Sheet sheet = workbook.createSheet("CATS_MAPPING");
			String[][] rows = { { "CATS_SUITE_NAME", "CATS_SCENARIO_ID", "CATS_TC_ID", "TC_ID", "MAPPING_CONFIG",
					"CONSOLIDATED_RUN_STATUS", "EXECUTION_DATE" }, { "Analytics", "SC1", "TC1", "PRJ-T1", "ATM", "", "" } };
			for (int r = 0; r < rows.length; r++) {
				Row row = sheet.createRow(r);
				for (int c = 0; c < rows[r].length; c++) {
					row.createCell(c).setCellValue(rows[r][c]);
				}
			}
			workbook.write(out);
		}

		// what the end of an execution runs (ExecutionListener, as -mode report does)
		new ExecutionListener().generateReports("Analytics", new Date(), new Date(), false);

		String html = "../output/web/HTML/";
		String axe = read(html + "AXE/AXEReport_Consolidated.html");
		assertTrue(axe.matches("(?s).*<td class=\"rule-id\"><a [^>]*>image-alt</a></td>\\s*<td>violations</td>\\s*"
				+ "<td class=\"impact\">critical</td>.*"), axe);
		assertTrue(axe.contains("<tr class=\"allCategory showme\"><td>text-alternatives</td><td>1</td></tr>"), axe);
		String har = read(html + "HAR/HARReport_Consolidated.html");
		assertTrue(har.contains("/beacon?event=open&amp;user=ann"), har);
		// each step taken while capturing is marked in the HAR
		assertTrue(har.contains("{Analytics|SC1|TC1|NAVIGATETO|1}"), har);
		// no result of this run is mapped yet: the consolidated counts are all zero
		String mappingReport = read(html + "manual-mapping-report.html");
		assertTrue(mappingReport.contains("<td class=\"passed\">0(0%)</td>"), mappingReport);
		String mail = read(html + "executive-mail-report.html");
		// the body names the tables of the accessibility and analytics reports after the summary
		assertTrue(mail.contains("<h2>AXEReport_Consolidated.html</h2>"), mail);
		assertTrue(mail.contains("<tr><td>text-alternatives</td><td>1</td><td>0</td><td>0</td><td>0</td></tr>"), mail);
		assertTrue(mail.contains("<h2>HARReport_Consolidated.html</h2>"), mail);
		// every request of the analytics report has a numeric total time (none counted as NA)
		assertTrue(mail.contains("<tr><td>text/html; charset=utf-8</td><td>0</td>"), mail);
	}

	@Test
	public void checkKeywordsGiveTheRightVerdicts() throws Exception {
		suite("Checks", "no");
		passes("LAUNCHSITE", siteUrl, "", null);
		passes("EXECUTEJAVASCRIPT", "document.body.insertAdjacentHTML('beforeend', `<p id='num'>5</p>"
				+ "<input id='blank' value=''><p id='late'>late</p><table id='nums'><thead><tr><th>Count</th>"
				+ "<th>Price</th><th>Day</th></tr></thead><tbody><tr><td>9</td><td>5</td><td>1st August 2020</td></tr>"
				+ "<tr><td>10</td><td>7.5</td><td>2nd August 2020</td></tr><tr><td>100</td><td>10</td>"
				+ "<td>3rd August 2020</td></tr></tbody></table>`); "
				+ "setTimeout(function() { late.setAttribute('data-state', 'done'); }, 1000); return 'added'", "{{added}}", null);
		// "expected OP actual": 10 is greater than 5, so "!>" fails and ">" passes
		assertFalse(step("VERIFYNUMERICVALUES", "10", "!>", "num").isPassed());
		passes("VERIFYNUMERICVALUES", "10", ">", "num");
		// numbers sort as numbers, by index or by header text, and date columns with ordinal days
		passes("VERIFYWEBTABLESORTING", "1", "ASC", "nums");
		passes("VERIFYWEBTABLESORTING", "Price", "ASC", "nums");
		passes("VERIFYWEBTABLESORTING", "dd MMM yyyy!3", "ASC", "nums");
		assertFalse(step("VERIFYWEBTABLESORTING", "1", "DES", "nums").isPassed());
		// "replace;<text>;<replacement>"
		passes("VERIFYELEMENTSSTRINGOPERATIONS", "replace;Main;Other", "Other page", "title");
		// an empty field's value read through JavaScript
		passes("VERIFYVALUEJS", "", "", "blank");
		// a condition that already holds within a short wait
		passes("WAITUNTIL", "4", "Main page", "title");
		// an attribute that appears after a second; one that never does
		passes("WAITUNTILATTRIBUTEVALUE", "5", "data-state=done", "late");
		assertFalse(step("WAITUNTILATTRIBUTEVALUE", "2", "data-state=done", "title").isPassed());
		// elements the page removes or hides a moment later are no longer displayed; one that stays is
		passes("EXECUTEJAVASCRIPT", "document.body.insertAdjacentHTML('beforeend', `<p id='leaving'>leaving</p>"
				+ "<p id='fading'>fading</p>`); setTimeout(function() { leaving.remove(); }, 1000); "
				+ "setTimeout(function() { fading.style.display = 'none'; }, 2000); return 'added'", "{{later}}", null);
		passes("WAITUNTILELEMENTNOTDISPLAY", "5", "", "leaving");
		passes("WAITUNTILELEMENTNOTDISPLAY", "5", "", "fading");
		assertFalse(step("WAITUNTILELEMENTNOTDISPLAY", "2", "", "title").isPassed());
		// a scrolling box already at its top: scrolling it to the top succeeds
		passes("EXECUTEJAVASCRIPT", "document.body.insertAdjacentHTML('afterbegin', `<div id='box' style='width:100px;"
				+ "height:100px;overflow:auto'><div style='height:1000px'>box</div></div>`); return 'added'", "{{box}}", null);
		passes("DIVSCROLLBAR", "top", "", "box");
		// the box at a zoom of 1.3 and already at its bottom, where its scroll position is fractional
		passes("EXECUTEJAVASCRIPT", "box.style.zoom = 1.3; box.scrollTop = 1000; return box.scrollTop", "{{zoomed}}", null);
		passes("DIVSCROLLBAR", "bottom", "", "box");
	}

	@Test
	public void elementsKeywordsCompareTextAndAmountsAsWritten() throws Exception {
		suite("Elements", "no");
		passes("LAUNCHSITE", siteUrl, "", null);
		// two amounts under one id, so the id's xpath matches both
		passes("EXECUTEJAVASCRIPT", "document.body.insertAdjacentHTML('beforeend', "
				+ "\"<p id='cents'>$0.10</p><p id='cents'>$0.20</p>\"); return 'added'", "", null);
		// the text is compared without regard to case
		passes("VERIFYELEMENTSATTRIBUTEVALUE", "", "Main page", "title");
		// decimal amounts add up exactly
		passes("VERIFYELEMENTSMATHOPERATION", "sum", "0.30", "cents");
	}

	@Test
	public void aMissingChromedriverFailsTheLaunch() throws Exception {
		Path missing = Files.write(Paths.get("config/web/missing-driver.properties"),
				Arrays.asList("chrome.driver.nix.path=/nonexistent/chromedriver"));
		Path debian = Files.write(Paths.get("config/web/debian-driver.properties"),
				Arrays.asList("chrome.driver.nix.path=/usr/bin/chromedriver"));
		PropertiesCache.loadProperties(missing.toString());
		try {
			expectThrows(CATSBaseException.class,
					() -> new ChromeBrowserDriver("chrome-headless").createDriver(DesiredCapabilities.chrome()));
		} finally {
			PropertiesCache.loadProperties(debian.toString());
		}
	}

	@Test(dependsOnMethods = "reportsShowTheChecksAndTheTraffic")
	public void axeLeavesOutDisabledRules() throws Exception {
		Files.write(Paths.get("config/cats-axe-cfg.json"),
				"{\"default\": {\"disableRule\": [\"image-alt\"]}}".getBytes(StandardCharsets.UTF_8));
		suite("AxeRules", "no");
		passes("LAUNCHSITE", siteUrl, "", null);
		passes("AXECHECKFULLPAGE", "", "", null);
		try (Stream<Path> files = Files.walk(Paths.get("../output/web"))) {
			List<Path> results = files.filter(f -> f.getFileName().toString().startsWith("AxeRules_"))
					.collect(Collectors.toList());
			assertEquals(results.size(), 1, results.toString());
			String json = read(results.get(0).toString());
			assertTrue(json.contains("\"id\":\"document-title\""), results.get(0).toString());
			assertFalse(json.contains("\"id\":\"image-alt\""), results.get(0).toString());
		}
	}

	private static String read(String file) throws IOException {
		return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
	}

	/**
	 * The suite's Config (browser Chrome, proxyEnable as given) and execution stored through Json2DB
	 * as the input parser stores them; then the suite set up as TestConfig and the scenario class
	 * set it up (a web proxy when the Config enables it).
	 */
	private void suite(String name, String proxyEnable) {
		Map<String, Object> device = new LinkedHashMap<>();
		for (String field : Arrays.asList("id", "appPath", "port", "platform", "protocol", "version", "bundleid",
				"description", "name", "udid", "context", "driver", "server", "packagename", "activity",
				"remoteWebDriverURL", "capabilities", "viewPort")) {
			device.put(field, "");
		}
		device.put("browser", "Chrome");
		device.put("channel", "Web");
		device.put("proxyEnable", proxyEnable);
		suite = name;
		CATSReportGenerator generator = KeywordStep.suite(name, device);
		if ("yes".equalsIgnoreCase(proxyEnable) && generator.getWebProxy() == null) {
			generator.setWebProxy(new WebProxy());
		}
		CatsData.getInstanceOf("_ENV_" + name).put("CURR_SUITE", name);
		CatsData.getInstanceOf("_ENV_" + name).put("CURR_SCENARIO", "SC1");
		CatsData.getInstanceOf("_ENV_" + name).put("CURR_TCNAME", "TC1");
		GlobalUtil.data.setCurrentsuitename(name);
		BrowserDriverFactory.setSuiteName(name);
	}

	private void passes(String keyword, String testData, String expected, String id) throws Exception {
		ActionResultVO result = step(keyword, testData, expected, id);
		assertTrue(result.isPassed(), keyword + ": " + result.getActualResult() + " " + result.getFailureCode());
	}

	/** One step of the current suite on the element with the given id (its ORM xpath), as executeTestStep builds it. */
	private ActionResultVO step(String keyword, String testData, String expected, String id) throws Exception {
		ActionReportVO action = new ActionReportVO();
		action.setName(keyword);
		action.setModuleName(suite);
		action.setTestScenario("SC1");
		action.setTestCaseId("TC1");
		action.setChannel(CATSReportGenerator.getInstance(suite).getChannel());
		ActionInputVO input = new ActionInputVO(CATSReportGenerator.getInstance(suite).driver);
		input.setSuiteName(suite);
		input.setSecnarioName("SC1");
		input.setStepNumber(1L);
		input.setTestData(testData);
		input.setExpectedResult(expected);
		input.setEleLocator(id == null ? new LocatorVO()
				: new LocatorVO("", "", "//*[@id='" + id + "']", "", "", "", "", "", "", ""));
		action.setActionInput(input);
		action.setActionResult(new ActionResultVO());
		return new ActionHelper(action, keyword).execute();
	}

}

/*
 * Runs axe accessibility scans on a list of start URLs read from a JSON configuration, and can
 * crawl links from each page depth-first. execute loads the configuration, builds the shared axe
 * builder and the URL filters, then passes each start URL to navigateURL. navigateURL marks the
 * page visited, has navigate check and scan it, and recurses into newly found links while levels
 * remain. navigate probes the URL over plain HTTP, loads it in the browser, runs axe, writes the
 * JSON result under the report folder and adds one substep per page to the shared action result.
 * The visited map, pending stack and filters are instance state shared by all recursive calls, and
 * execute recreates the collections at its start.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.accessibility.AXE;
import com.ixnevio.qa.cats.core.actions.accessibility.AxeValidateFileAndReadConfigurationByURL;
import com.ixnevio.qa.cats.core.actions.base.WebAction;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.SubStepResult;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public class AxeCheckFullPageByURL extends WebAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AxeCheckFullPageByURL.class);
	private ActionResultVO actionResult = null;
	private ActionInputVO actionInput = null;
	private String suiteName = null;
	private boolean isBDD;
	private AXE.Builder builder = null;
	private String baseURL = null;
	/**
	 * Holds the last href read while collecting links; it is shared instance state, not a per-page
	 * value.
	 */
	private String hrefAttrValue = "";
	private boolean isRecursive;
	private boolean isBaseUrlRestrictionEnable;
	/**
	 * Read from the configuration only when recursion is enabled; otherwise it stays 0.
	 */
	private int levels = 0;
	/**
	 * Negated exclude test: it returns true for URLs that do not match the exclude pattern, so
	 * callers treat true as keep.
	 */
	private Predicate<String> excludePatternFilter;
	private Predicate<String> includePatternFilter;
	/**
	 * Rebuilt from the base URL of each start URL before that URL is crawled, so links found under
	 * it are tested against that start page's base.
	 */
	private Predicate<String> basePatternFilter;
	/**
	 * Keys are URLs already scanned, in visit order; values are the link elements they were
	 * reached through, null for start URLs.
	 */
	private Map<String, WebElement> visitedURLs = null;
	/**
	 * Maps each pending link to the element it was found on, so that page's substep can record the
	 * element.
	 */
	private Map<String, WebElement> unVisitedURLsMap = null;
	/**
	 * Links collected on any page but not yet taken for a visit; checking it stops a deeper page
	 * from queueing a link an ancestor page already queued.
	 */
	private Stack<String> unVisitedURLs = null;
	private String include;
	private String exclude;
	private AxeValidateFileAndReadConfigurationByURL validateFileAndConfigurationReader = null;

	public AxeCheckFullPageByURL(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		actionInput = action.getActionInput();
		suiteName = actionInput.getSuiteName();
		// The trimmed test data goes to getBuilderWithData together with the configuration path.
		String key = actionInput.getTestData().trim();

		unVisitedURLs = new Stack<>();
		visitedURLs = new LinkedHashMap<>();
		unVisitedURLsMap = new LinkedHashMap<>();
		isBDD = GlobalUtil.data.isFlagBDD();
		String axeFilePath = PropertiesCache.get("axe.config.path");
		// An empty property falls back to config/cats-axe-cfg.json relative to the working
		// directory.
		if (axeFilePath.isEmpty())
			axeFilePath = Paths.get("config", "cats-axe-cfg.json").toString();
		else
			axeFilePath = Paths.get(axeFilePath).toString();

		validateFileAndConfigurationReader = new AxeValidateFileAndReadConfigurationByURL();
		try {
			URL scriptUrl = Paths.get("lib", "axe.min.js").toUri().toURL();
			builder = new AXE.Builder(driver, scriptUrl).options("{restoreScroll: {enabled: true}}");
			// When the configuration file is not available the action returns early with an empty
			// actual result and no pass or fail status set.
			if (axeFilePath.isEmpty() || (axeFilePath.equalsIgnoreCase(""))
					|| (!validateFileAndConfigurationReader.checkFileAvaliable(axeFilePath)))
				return actionResult;
			builder = validateFileAndConfigurationReader.getBuilderWithData(builder, axeFilePath, key);
			isRecursive = validateFileAndConfigurationReader.getParserByConfiguration().isRecursive();
			isBaseUrlRestrictionEnable = validateFileAndConfigurationReader.getParserByConfiguration()
					.isBaseUrlRestrictionEnable();
			exclude = validateFileAndConfigurationReader.getParserByConfiguration().getExcludePattern();

			// Patterns are tested against lower-cased URLs, here and in navigateURL.
			if (exclude != null && exclude.trim().length() != 0)
				excludePatternFilter = Pattern.compile(exclude.toLowerCase()).asPredicate().negate();

			include = validateFileAndConfigurationReader.getParserByConfiguration().getIncludePattern();

			if (include != null && include.trim().length() != 0)
				includePatternFilter = Pattern.compile(include.toLowerCase()).asPredicate();

			if (isRecursive)
				levels = validateFileAndConfigurationReader.getParserByConfiguration().getLevels();

			// Start URLs that match the exclude pattern are dropped before any scan.
			validateFileAndConfigurationReader.getParserByConfiguration().getUrls().stream().filter(url -> {
				if (excludePatternFilter == null)
					return true;
				return excludePatternFilter.test(url.toLowerCase());
			}).forEach(url -> {
				if (isBaseUrlRestrictionEnable) {
					try {
						catsLogger.debug("baseURL" + baseURL);
						baseURL = getBaseUrl(url);
						catsLogger.debug("BaseURL: " + baseURL);
						// asPredicate matches with find, so a link passes when the base URL
						// pattern occurs anywhere in it.
						basePatternFilter = Pattern.compile(baseURL).asPredicate();

					} catch (MalformedURLException urlException) {
						actionResult.setActualResult(baseURL);
						actionResult.setDoneFailed();
						actionResult.setFailureCode(urlException.getClass().getSimpleName());
						actionResult.setActualResult(urlException.getMessage());
						catsLogger.debug("Exception occurred: ", urlException);
					}
				}
				catsLogger.debug("isRecursive: " + isRecursive);
				catsLogger.debug("isBaseUrlRestrictionEnable: " + isBaseUrlRestrictionEnable);
				// Each start URL begins its own depth count from levels.
				navigateURL(url, null, isRecursive, levels);
			});
			// Per-page outcomes are kept in the substeps; the action is marked passed once the
			// loop over start URLs finishes without throwing.
			actionResult.setPassed();
		} catch (Exception e) {
			// An exception from setup, such as an invalid exclude or include pattern, marks the
			// whole action failed.
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

	/**
	 * Depth-first crawl. The URL is marked visited before navigation so that link cycles end.
	 * Each call follows only the links collected on its own page. navLevels drops by one per hop,
	 * and at 0 no links are collected.
	 */
	private void navigateURL(String url, WebElement webElement, boolean isRecursive, int navLevels) {
		visitedURLs.put(url, webElement);
		catsLogger.console("url " + url + ", isRecursive: " + isRecursive + " , levels " + navLevels);
		SubStepResult substep = new SubStepResult(actionInput);
		substep.setElement(webElement);
		substep.setTestData(url);
		substep.setDescription(":Axe check on\n " + url);
		// Links are followed only when navigate returns true; a broken link or a failed load ends
		// this branch.
		if (navigate(url, substep)) {
			if (isRecursive && navLevels > 0) {
				Stack<String> pageLinks = new Stack<>();
				// Every element with an href attribute is collected, not only anchors.
				List<WebElement> elementList = driver.findElements(By.xpath("//*[@href]"));
				for (WebElement element : elementList) {
					hrefAttrValue = element.getAttribute("href");
					if (hrefAttrValue != null && hrefAttrValue.length() != 0) {
						String lowerHrefAttrValue = hrefAttrValue.toLowerCase();
						if ((excludePatternFilter == null) || (excludePatternFilter.test(lowerHrefAttrValue))) {
							// A link is queued only once across the whole crawl: neither scanned
							// already nor waiting on any page's list.
							if (!visitedURLs.containsKey(hrefAttrValue) && !unVisitedURLs.contains(hrefAttrValue)) {
								unVisitedURLs.push(hrefAttrValue);
								pageLinks.push(hrefAttrValue);
								unVisitedURLsMap.put(hrefAttrValue, element);
							}
						} else {
							catsLogger.console("Excluding hrefAttrValue: " + hrefAttrValue);
						}
					}
				}
				// pageLinks is a stack, so the last link found on the page is visited first, and
				// each branch is crawled to full depth before the next link is popped.
				while (!pageLinks.isEmpty()) {
					catsLogger.console("link url size before pop " + unVisitedURLs.size());
					boolean isNavigate = true;
					String linkURL = pageLinks.pop();
					unVisitedURLs.remove(linkURL);
					// With the base restriction on, a link outside the base URL is skipped unless
					// it matches the include pattern; without the restriction the include pattern
					// is never consulted.
					if (isRecursive && isBaseUrlRestrictionEnable) {
						if (!(basePatternFilter.test(linkURL))) {
							catsLogger.console("Excluding url as not baseUrl : " + linkURL);
							isNavigate = false;
						}
						if ((includePatternFilter != null) && (includePatternFilter.test(linkURL.toLowerCase()))) {
							catsLogger.console("Including url as matches with include pattern : " + linkURL);
							isNavigate = true;
						}
					}
					if (isNavigate) {
						// With levels set to 2, a start page runs with 2, its links with 1, and
						// their links with 0, where they are scanned but no further links are
						// collected.
						int tempNavLevels = navLevels - 1;
						navigateURL(linkURL, unVisitedURLsMap.get(linkURL), isRecursive, tempNavLevels);
						unVisitedURLsMap.remove(linkURL);
					}
				}
			}
		}
	}

	/**
	 * Returns true when the page was loaded and scanned, whatever axe found; returns false for a
	 * broken link or any exception. Each path adds one substep to the action result.
	 */
	private boolean navigate(String urlString, SubStepResult substep) {
		substep.setActualResult("Axe check on " + urlString);
		try {
			File pathHarFileDir;
			String pathHarFile;
			catsLogger.info("navigate url: " + urlString);
			URL url = new URL(urlString);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Only the connect timeout is set; the check below compares the HTTP reason phrase,
			// not the numeric code, with 200, OK or Found, ignoring case.
			connection.setConnectTimeout(3000);
			connection.connect();
			String pageResponse = connection.getResponseMessage().trim();
			int pageResponseCode = connection.getResponseCode();
			connection.disconnect();
			if (!pageResponse.equalsIgnoreCase("200") && !pageResponse.equalsIgnoreCase("OK")
					&& !pageResponse.equalsIgnoreCase("Found")) {
				substep.setFailed();
				substep.setFailureCode(
						"Skipping AXE check due to Broken Links\n " + pageResponseCode + "-" + pageResponse);
				catsLogger.info(
						"Skipping AXE check due to Broken Links\\n" + urlString + " , pageResponseCode: " + pageResponse);
				actionResult.addSubstep(substep);
				return false;
			}
			driver.manage().window().maximize();
			driver.manage().timeouts().implicitlyWait(10L, TimeUnit.SECONDS);
			boolean isStale = false;
			int navigateCount = 0;
			// Retry loading the page on failure, giving up once five attempts have been made
			while (navigateCount == 0 || isStale) {
				try {
					driver.get(urlString);
					// Fixed three-second pause after a successful load, before axe runs.
					Thread.sleep(3000L);
					navigateCount++;
					isStale = false;
				} catch (Exception e) {
					if (navigateCount == 5) {
						isStale = false;
						continue;
					}
					catsLogger.info("navigate stale url: " + urlString);
					isStale = true;
					navigateCount++;
				}
			}
			if (!isBDD) {
				pathHarFileDir = new File(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, "HTML")
						+ File.separator + "AXE" + File.separator);
			} else {
				pathHarFileDir = new File(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, "BDD")
						+ File.separator + "AXE" + File.separator);
			}
			String scenarioName = DataHandler.process(suiteName, "<<CURR_SCENARIO>>"), testcaseName = DataHandler
					.process(suiteName, "<<CURR_TCNAME>>");
			if (!isBDD) {
				// With suite S, scenario Sc, test case T at 14:05:09 this gives S_Sc_T_020509,
				// since hh is the 12-hour clock.
				pathHarFile = suiteName + "_" + scenarioName + "_" + testcaseName + "_"
						+ LocalDateTime.now().format(DateTimeFormatter.ofPattern("hhmmss"));
			} else {
				pathHarFile = suiteName + "_" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("hhmmss"));
			}
			if (!pathHarFileDir.exists()) {
				Files.createDirectories(pathHarFileDir.toPath());
			}
			String pathAxeFile = pathHarFileDir.getAbsolutePath() + File.separator + pathHarFile;
			JSONObject responseJSON = builder.analyze();
			AXE.writeResults(pathAxeFile, responseJSON);
			// org.json get throws when the error key is missing, which the catch below turns into
			// a failed substep.
			String response = responseJSON.get("error").toString();
			if (response.isEmpty()) {
				substep.setPassed();
				substep.setActualResult("Axe check on " + urlString);
			} else {
				substep.setFailed();
				substep.setFailureCode("Axe check failed due to " + response);
			}
			actionResult.addSubstep(substep);
			return true;
		} catch (Exception e) {
			substep.setFailed();
			substep.setFailureCode(e.getClass().getSimpleName());
			substep.setActualResult(e.getMessage());
			actionResult.addSubstep(substep);
			catsLogger.debug("Exception occurred: ", e);
			return false;
		}
	}

	private String getBaseUrl(String urlString) throws MalformedURLException {
		URL url = new URL(urlString);
		return (url.toString()).replaceFirst("/[^/]*$", "/");
	}

}

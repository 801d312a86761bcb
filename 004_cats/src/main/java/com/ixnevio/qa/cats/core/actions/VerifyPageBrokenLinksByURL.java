/*
 * Checks the start URLs listed in an axe configuration file and the links found on them, recording
 * one pass or fail substep per URL. execute reads the configuration into pattern filters, a
 * recursion flag and a depth, then passes each start URL not excluded to verifyPageBrokenLinksURL.
 * That method marks the URL visited and calls navigate, which opens an HttpURLConnection to read
 * the response and then loads the page in the browser. When links are to be collected, it pushes
 * unseen href values onto the shared stack and recurses into each with one fewer level. execute
 * creates the stack and maps afresh on each run.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.accessibility.AXE;
import com.ixnevio.qa.cats.core.actions.accessibility.AxeValidateFileAndReadConfigurationByURL;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.actions.base.WebAction;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.SubStepResult;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * This Action/Feat is Use to Verify All Broken Links in the Web Pages listed
 * in the axe configuration, using HttpURLConnection
 * <ul>
 * <li><b>Expected : </b>Response message should be 200, OK or Found</li>
 * <li><b>Comments : </b>Use To Get all Lists of Link in Web Page and Checking
 * for Broken Links</li>
 * </ul>
 */
public class VerifyPageBrokenLinksByURL extends WebAction implements IAction {

	/**
	 * To capture the action details for logging and reporting purposes
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyPageBrokenLinksByURL.class);

	/**
	 * An object to hold the complete action details along with result
	 */
	private ActionResultVO actionResult = null;

	/**
	 * An object to hold the complete action details passed for the execution
	 */
	private ActionInputVO actionInput = null;

	/**
	 * Set up from lib/axe.min.js and the configuration file; the crawl reads its settings from the
	 * configuration parser, not from this builder.
	 */
	private AXE.Builder builder = null;

	/**
	 * Directory part of the current start URL, replaced for each start URL when base URL
	 * restriction is on.
	 */
	private String baseURL = "";

	/**
	 * Scratch value for the lowercased href being scanned; being a field, nested calls overwrite
	 * it.
	 */
	private String hrefAttrValue = "";

	/**
	 * When false, only links found on start URLs are checked, and those links' own links are not
	 * collected.
	 */
	private boolean isRecursive;

	/**
	 * When true, collected links outside the base URL are skipped unless the include pattern
	 * matches them.
	 */
	private boolean isBaseUrlRestrictionEnable;

	/**
	 * Depth of link collection below the start URL; it is left at 0 when the crawl is not
	 * recursive.
	 */
	private int levels = 0;

	/**
	 * Negated, so a test returning true means the URL does not match the exclude pattern and is
	 * kept.
	 */
	private Predicate<String> excludePatternFilter = null;

	/**
	 * A link matching this pattern is followed even when it lies outside the base URL.
	 */
	private Predicate<String> includePatternFilter = null;

	private Predicate<String> basePatternFilter = null;

	/**
	 * Maps each checked URL to the element it was found on, or to null for a start URL.
	 */
	private Map<String, WebElement> visitedURLs = null;

	/**
	 * Element for each pending link; an entry is removed once that link and everything below it
	 * are done.
	 */
	private Map<String, WebElement> unVisitedURLsMap = null;

	/**
	 * One stack is shared by every recursion depth, and a nested call's loop runs until the stack
	 * is back to the size it had before that call pushed its links.
	 */
	private Stack<String> unVisitedURLs = null;

	private AxeValidateFileAndReadConfigurationByURL validateFileAndConfigurationReader = null;

	private String include, exclude;

	/**
	 * Constructor, used by the ActionWrapper to instantiate this class
	 * 
	 * @param action An class object holding action info
	 */
	public VerifyPageBrokenLinksByURL(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * Need to override the default implementation and need to provide the action
	 * execution logic
	 * 
	 * @return An object, holding the complete action details along with result
	 */

	public ActionResultVO execute() throws Exception {

		actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		actionInput = action.getActionInput();
		String suiteName = actionInput.getSuiteName();
		// The trimmed test data is the key used to select data from the configuration file.
		String key = actionInput.getTestData().trim();

		unVisitedURLs = new Stack<>();
		visitedURLs = new LinkedHashMap<>();
		unVisitedURLsMap = new LinkedHashMap<>();
		String axeFilePath = "";
		boolean isBDD = GlobalUtil.data.isFlagBDD();
		// A blank property falls back to config/cats-axe-cfg.json relative to the working
		// directory.
		axeFilePath = PropertiesCache.get("axe.config.path");
		if (axeFilePath.isEmpty()) {
			axeFilePath = Paths.get("config", "cats-axe-cfg.json").toString();
		} else {
			axeFilePath = Paths.get(axeFilePath).toString();
		}
		validateFileAndConfigurationReader = new AxeValidateFileAndReadConfigurationByURL();
		axeFilePath = PropertiesCache.get("axe.config.path");
		if (axeFilePath.isEmpty()) {
			axeFilePath = Paths.get("config", "cats-axe-cfg.json").toString();
		} else {
			axeFilePath = Paths.get(axeFilePath).toString();
		}
		validateFileAndConfigurationReader = new AxeValidateFileAndReadConfigurationByURL();

		try {
			URL scriptUrl = Paths.get("lib","axe.min.js").toUri().toURL();
			builder = new AXE.Builder(driver, scriptUrl).options("{restoreScroll: {enabled: true}}");

			// Without an available configuration file no URLs are checked and no substeps are
			// added.
			if (!axeFilePath.isEmpty() && !axeFilePath.equalsIgnoreCase("")
					&& validateFileAndConfigurationReader.checkFileAvaliable(axeFilePath)) {
				builder = validateFileAndConfigurationReader.getBuilderWithData(builder, axeFilePath, key);
				isRecursive = validateFileAndConfigurationReader.getParserByConfiguration().isRecursive();
				isBaseUrlRestrictionEnable = validateFileAndConfigurationReader.getParserByConfiguration()
						.isBaseUrlRestrictionEnable();
				exclude = validateFileAndConfigurationReader.getParserByConfiguration().getExcludePattern();
				if (exclude != null && exclude.trim().length() != 0) {
					excludePatternFilter = Pattern.compile(exclude.toLowerCase()).asPredicate().negate();
				}
				include = validateFileAndConfigurationReader.getParserByConfiguration().getIncludePattern();
				catsLogger.console("include: " + include);
				if (include != null && include.trim().length() != 0) {
					includePatternFilter = Pattern.compile(include.toLowerCase()).asPredicate();
				}

				if (isRecursive)
					levels = validateFileAndConfigurationReader.getParserByConfiguration().getLevels();

				// Start URLs are matched against the exclude pattern case-insensitively, but the
				// original case is what gets visited.
				validateFileAndConfigurationReader.getParserByConfiguration().getUrls().stream().filter(url -> {
					if (excludePatternFilter == null)
						return true;
					return excludePatternFilter.test(url.toLowerCase());
				}).forEach(url -> {
					if (isBaseUrlRestrictionEnable) {
						try {
							catsLogger.console("baseURL" + baseURL);
							baseURL = getBaseUrl(url);
							catsLogger.console("BaseURL: " + baseURL);
							// Each start URL's links are judged against that start URL's own base.
							basePatternFilter = Pattern.compile(baseURL.toLowerCase()).asPredicate();
						} catch (MalformedURLException e1) {
							// The URL is still handed to the crawl below, where navigate records
							// its own failed substep.
							actionResult.setFailed();
							actionResult.setFailureCode(e1.getClass().getSimpleName());
							actionResult.setActualResult(e1.getMessage());
							catsLogger.debug("Exception occurred: ", e1);
						}
					}
					verifyPageBrokenLinksURL(url, null, isRecursive, true, levels);
				});

				// Broken links do not fail the action; each one shows up as a failed substep.
				actionResult.setPassed();

			}
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}

	/**
	 * Depth-first check of one URL; webelement is where the link was found and levels is the
	 * remaining collection depth.
	 */
	private void verifyPageBrokenLinksURL(String url, WebElement webelement, boolean isRecursive, boolean isInputUrl,
			int levels) {

		// Marked before navigating so that a page linking to itself does not queue itself again.
		visitedURLs.put(url, webelement);
		catsLogger.console(
				"url " + url + ", isRecursive: " + isRecursive + " , levels " + levels);

		SubStepResult substep = new SubStepResult(actionInput);
		substep.setElement(webelement);
		substep.setTestData(url);
		substep.setDescription(":verifying broken link in\n " + url);

		// Links are collected only when the HTTP request succeeded.
		if (navigate(url, substep)) {
			// With levels 2, the start URL collects, its links get 1 and collect, and their links
			// get 0 and are only checked.
			if (isInputUrl || (isRecursive && levels > 0)) {
				isInputUrl = false;
				List<WebElement> elementList = driver.findElements(By.xpath("//*[@href]"));
				int stackBase = unVisitedURLs.size();
				for (WebElement element : elementList) {
					hrefAttrValue = element.getAttribute("href");
					if (hrefAttrValue != null && hrefAttrValue.length() != 0) {
						// The lowercased value is used for the duplicate check, the filters and
						// the visit itself.
						hrefAttrValue = hrefAttrValue.toLowerCase();
						if (excludePatternFilter != null) {
							if (!excludePatternFilter.test(hrefAttrValue)) {
								catsLogger.console("Excluding hrefAttrValue: " + hrefAttrValue);
								continue;
							}
						}
						// Skipping links already visited or still pending also keeps the first
						// element seen for each link in unVisitedURLsMap.
						if (!(visitedURLs.containsKey(hrefAttrValue) || unVisitedURLs.contains(hrefAttrValue))) {
							unVisitedURLs.push(hrefAttrValue);
							unVisitedURLsMap.put(hrefAttrValue, element);
						}
					}
				}
				// Nested calls push above stackBase and drain their own entries, so this loop only
				// pops links it pushed, newest first.
				while (unVisitedURLs.size() > stackBase) {
					boolean isNavigate = true;
					String linkURL = unVisitedURLs.pop();
					// isInputUrl was cleared above, so the base restriction applies to every
					// popped link in recursive mode.
					if (isRecursive && !isInputUrl && isBaseUrlRestrictionEnable) {
						if (!basePatternFilter.test(linkURL))
							isNavigate = false;
						if (includePatternFilter != null && includePatternFilter.test(linkURL))
							isNavigate = true;
					}
					if (isNavigate) {
						// The child receives one fewer level, so non-recursive children get -1 and
						// collect nothing.
						int tempLevels = levels - 1;
						verifyPageBrokenLinksURL(linkURL, unVisitedURLsMap.get(linkURL), isRecursive, isInputUrl,
								tempLevels);
						unVisitedURLsMap.remove(linkURL);
					}
				}
			}
		}
	}

	private boolean navigate(String urlString, SubStepResult substep) {
		try {
			catsLogger.info("Connecting to url " + urlString);
			URL url = new URL(urlString);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Only the connect timeout is set; a read timeout is not.
			connection.setConnectTimeout(3000);
			connection.connect();
			String response = connection.getResponseMessage().trim();
			int responseCode = connection.getResponseCode();
			connection.disconnect();
			// The numeric status code is recorded as the actual result whether the check passes or
			// fails.
			substep.setActualResult(String.valueOf(responseCode));
			driver.manage().window().maximize();
			driver.manage().timeouts().implicitlyWait(10, TimeUnit.SECONDS);
			boolean isStale = false;
			int navigateCount = 0;

			// One driver.get that throws is retried; after five failures the sixth failure ends
			// the loop, so at most six loads run and none affects the result.
			do {
				try {

					driver.get(urlString);
					Thread.sleep(3000);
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
			} while (navigateCount == 0 || isStale);

			// Pass depends on the response message alone; a 302 "Found" passes, while "Not Found"
			// fails with failure code "404-Not Found".
			if (response.equalsIgnoreCase("200") || response.equalsIgnoreCase("OK")
					|| response.equalsIgnoreCase("Found")) {
				substep.setPassed();
			} else {
				catsLogger.info("BrokenLinks check on else block" + urlString + " , response: " + response);
				substep.setFailed();
				substep.setFailureCode(responseCode + "-" + response);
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

	private String getBaseUrl(String url) throws MalformedURLException {
		URL base = new URL(url);
		return base.toString().replaceFirst("/[^/]*$", "/");
	}

}

/*
 * Crawls pages from the start URLs listed in an axe configuration file and checks each page's HTTP
 * response, recording one substep per URL probed. execute builds an AxeBuilder and, only when the
 * config file exists, reads the target settings (recursion, depth, base-URL restriction, include
 * and exclude patterns). It then passes each start URL that is not excluded to
 * verifyPageBrokenLinksURL. That method probes the URL with navigate, collects href values from
 * the loaded page onto a stack shared across recursive calls, and visits them depth-first while
 * levels remain. The visited map, pending stack and pattern filters are instance fields that
 * execute fills and the crawl reads.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.axe.AxeConditionLoaderWithTarget;
import com.ixnevio.qa.cats.core.actions.axe.AxeScripts;
import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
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

public class VerifyPageBrokenLinksByURL extends Action implements IAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyPageBrokenLinksByURL.class);

	private ActionResultVO actionResult = null;
	private ActionInputVO actionInput = null;
	private AxeScripts.AxeBuilder builder = null;
	private String baseURL = null;
	private String hrefAttrValue = null;
	/**
	 * isRecursive lets links found on non-start pages be followed; levels is the remaining depth
	 * and is read only when recursion is on.
	 */
	private boolean isRecursive, isBaseUrlRestrictionEnable;
	private int levels = 0;
	/**
	 * excludePatternFilter is negated, so its test is true for URLs to keep. basePatternFilter is
	 * the current base URL compiled as a regex, not a quoted string.
	 */
	private Predicate<String> excludePatternFilter = null, includePatternFilter = null, basePatternFilter = null;
	/**
	 * visitedURLs maps each probed URL to the element whose href produced it, with null for start
	 * URLs. unVisitedURLsMap holds the element for each URL still waiting on the stack.
	 */
	private Map<String, WebElement> visitedURLs = null, unVisitedURLsMap = null;
	private Stack<String> unVisitedURLs = null;
	private AxeConditionLoaderWithTarget validateFileAndConfigurationReader = null;
	private String exclude, include;

	public VerifyPageBrokenLinksByURL(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		actionInput = action.getActionInput();
		actionInput.getSuiteName();
		String key = actionInput.getTestData().trim();
		// New collections on every run, so URLs from an earlier execute are not treated as already
		// visited.
		unVisitedURLs = new Stack<String>();
		visitedURLs = new LinkedHashMap<String, WebElement>();
		unVisitedURLsMap = new LinkedHashMap<String, WebElement>();
		GlobalUtil.data.isFlagBDD();
		// An empty "axe.config.path" property falls back to config/cats-axe-cfg.json, relative to
		// the working directory.
		String axeFilePath = PropertiesCache.get("axe.config.path");
		if (axeFilePath.isEmpty()) {
			axeFilePath = Paths.get("config", "cats-axe-cfg.json").toString();
		} else {
			axeFilePath = Paths.get(axeFilePath).toString();
		}
		validateFileAndConfigurationReader = new AxeConditionLoaderWithTarget();
		axeFilePath = PropertiesCache.get("axe.config.path");
		if (axeFilePath.isEmpty()) {
			axeFilePath = Paths.get("config", "cats-axe-cfg.json").toString();
		} else {
			axeFilePath = Paths.get(axeFilePath).toString();
		}
		validateFileAndConfigurationReader = new AxeConditionLoaderWithTarget();
		try {
			// The axe script is loaded from lib/axe.min.js, relative to the working directory.
			URL scriptUrl = Paths.get("lib", "axe.min.js").toUri().toURL();
			builder = new AxeScripts.AxeBuilder(driver, scriptUrl).setOptions("{restoreScroll: {enabled: true}}");
			// When the config file is missing, nothing is crawled and this method sets no pass or
			// fail status.
			if (!axeFilePath.isEmpty() && !axeFilePath.equalsIgnoreCase("")
					&& validateFileAndConfigurationReader.fileExists(axeFilePath)) {
				// Apply file changes in AxeBuilder settings.
				builder = validateFileAndConfigurationReader.loadOptions(builder, axeFilePath, key);
				isRecursive = validateFileAndConfigurationReader.getTargetParser().isRecursive();
				isBaseUrlRestrictionEnable = validateFileAndConfigurationReader.getTargetParser()
						.isBaseUrlRestrictionEnable();
				exclude = validateFileAndConfigurationReader.getTargetParser().getExcludePattern();
				if (exclude != null && exclude.trim().length() != 0) {
					// The pattern is lowercased to match the lowercased URLs. For example, an
					// exclude of "logout" drops any URL containing "logout" in any case.
					excludePatternFilter = Pattern.compile(exclude.toLowerCase()).asPredicate().negate();
				}
				include = validateFileAndConfigurationReader.getTargetParser().getIncludePattern();
				catsLogger.console("include: " + include);
				if (include != null && include.trim().length() != 0) {
					// includePatternFilter is consulted only when the base-URL restriction is on,
					// where a match lets an off-base link through.
					includePatternFilter = Pattern.compile(include.toLowerCase()).asPredicate();
				}
				if (isRecursive) {
					levels = validateFileAndConfigurationReader.getTargetParser().getLevels();
				}

				// Start URLs are filtered by lowercased comparison but are crawled in their
				// original case.
				validateFileAndConfigurationReader.getTargetParser().getUrls().stream().filter(url -> {
					if (excludePatternFilter == null) {
						return true;
					}
					return excludePatternFilter.test(url.toLowerCase());
				}).forEach(url -> {
					// The base URL is recomputed for each start URL, so basePatternFilter follows
					// whichever start URL is being crawled. If the URL is malformed, the result is
					// marked failed, the filter keeps its previous value, and the crawl of that
					// URL still runs.
					if (isBaseUrlRestrictionEnable) {
						try {
							catsLogger.console("baseURL" + baseURL);
							baseURL = getBaseUrl(url);
							catsLogger.console("BaseURL: " + baseURL);
							basePatternFilter = Pattern.compile(baseURL.toLowerCase()).asPredicate();
						} catch (MalformedURLException e) {
							actionResult.setFailed();
							actionResult.setFailureCode(e.getClass().getSimpleName());
							actionResult.setActualResult(e.getMessage());
							catsLogger.debug("Exception occurred: ", e);
						}
					}
					// Start URLs go in with isInputUrl true, so their links are collected even
					// when recursion is off or levels is 0.
					verifyPageBrokenLinksURL(url, null, isRecursive, true, levels);
				});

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
	 * Marks the URL visited, probes it, and when depth allows, gathers the page's hrefs and
	 * recurses into each new one with one level less.
	 */
	private void verifyPageBrokenLinksURL(String url, WebElement webElement, boolean isRecursive,
			boolean isInputUrl, int navLevels) {
		// The URL is marked visited before the page is read, so a page that links to itself is
		// never queued again.
		visitedURLs.put(url, webElement);
		catsLogger.console("url " + url + ", isRecursive: " + isRecursive + " , levels " + navLevels);
		SubStepResult substep = new SubStepResult(actionInput);
		substep.setElement(webElement);
		substep.setTestData(url);
		substep.setDescription(":verifying broken link in\n " + url);
		// Links are gathered whenever navigate returns true. That includes pages with a non-OK
		// status, since only an exception makes it return false.
		if(navigate(url, substep)) {
			// Take levels 2: the start page collects links, its links run at 1 and collect too,
			// and their links run at 0 and are only probed. With recursion off, links of the start
			// page run at -1 and are only probed.
			if (isInputUrl || (isRecursive && navLevels > 0)) {
				// Cleared so that children are passed false and the base-URL check below applies
				// to them.
				isInputUrl = false;
				// Matches every element carrying an href attribute, not only anchors.
				List<WebElement> elementList = driver.findElements(By.xpath("//*[@href]"));
				int stackBase = unVisitedURLs.size();
				for (WebElement element : elementList) {
					hrefAttrValue = element.getAttribute("href");
					if (hrefAttrValue != null && hrefAttrValue.length() != 0) {
						// Lowercasing before the duplicate check makes hrefs that differ only in
						// case count as one, and the lowercased form is what gets fetched.
						hrefAttrValue = hrefAttrValue.toLowerCase();
						if (excludePatternFilter == null || excludePatternFilter.test(hrefAttrValue)) {
							// URL does not contain the regex pattern so process this URL
							if (!visitedURLs.containsKey(hrefAttrValue) && !unVisitedURLs.contains(hrefAttrValue)) {
								unVisitedURLs.push(hrefAttrValue);
								unVisitedURLsMap.put(hrefAttrValue, element);
							}
						} else {
							// URL contains regex pattern so ignore it
							catsLogger.console("Excluding hrefAttrValue: " + hrefAttrValue);
						}
					}
				}				
	
				// The stack is shared across recursive calls. Each call pops only the links it
				// pushed itself, so every link is visited at the depth of the page it was found on.
				while (unVisitedURLs.size() > stackBase) {
					boolean isNavigate = true;
					String linkURL = unVisitedURLs.pop();
					// The base restriction applies only in recursive mode. In non-recursive mode
					// every collected link of the start page is probed.
					if (isRecursive == true && isInputUrl == false) {
						if (isBaseUrlRestrictionEnable) {
							if (basePatternFilter.test(linkURL) == false) {
								isNavigate = false;
							}
							// An include match overrides a base-URL mismatch.
							if (includePatternFilter != null && includePatternFilter.test(linkURL)) {
								isNavigate = true;
							}
						}
					}
					if (isNavigate) {
						int tempNavLevels = navLevels - 1;
						verifyPageBrokenLinksURL(linkURL, unVisitedURLsMap.get(linkURL), isRecursive, isInputUrl,
								tempNavLevels);
						// The element mapping is no longer needed once the link has been visited.
						unVisitedURLsMap.remove(linkURL);
					}
	
				}
			}
		}

	}

	// Derives the base URL from a URL
	private String getBaseUrl(String urlString) throws MalformedURLException {
		URL url = new URL(urlString);
		// Cuts the last path segment after the final slash: a URL ending in /docs/page.html ends
		// in /docs/. For a URL with no path, the host is the last segment and is cut.
		return url.toString().replaceFirst("/[^/]*$", "/");
	}

	/**
	 * Probes the URL over HTTP for its status, then loads it in the browser. It adds the substep
	 * in every case and returns false only when an exception occurs.
	 */
	private boolean navigate(String urlString, SubStepResult substep) {
		try {
			catsLogger.info("Connecting to url " + urlString);
			URL url = new URL(urlString);
	
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Three-second connect timeout for the status probe.
			connection.setConnectTimeout(3000);
			connection.connect();
			String response = connection.getResponseMessage().trim();
			int responseCode = connection.getResponseCode();
			connection.disconnect();
	
			// The numeric status code becomes the substep's actual result, while the pass check
			// below uses the reason phrase.
			substep.setActualResult(String.valueOf(responseCode));
	
			// Runs on every probe and sets a 10-second implicit wait on the shared driver, which
			// also affects the findElements call made after navigation.
			driver.manage().window().maximize();
			driver.manage().timeouts().implicitlyWait(10, TimeUnit.SECONDS);
			boolean isStale = false;
			int navigateCount = 0;
			// The first load always runs. Each failure retries, and a failure seen when the count
			// is already 5 ends the loop. That allows up to six load attempts, each successful one
			// followed by a three-second pause.
			while (navigateCount == 0 || isStale == true) {
				try {
					driver.get(urlString);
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
			// The check compares the reason phrase, not the code, ignoring case. A 302 "Found"
			// passes, while a 201 "Created" fails.
			if (!response.equalsIgnoreCase("200") && !response.equalsIgnoreCase("OK")
					&& !response.equalsIgnoreCase("Found")) {
				catsLogger.info("BrokenLinks check on else block" + urlString + " , response: " + response);
				substep.setFailed();
				substep.setFailureCode(responseCode + "-" + response);
			} else {
				substep.setPassed();
			}
			actionResult.addSubstep(substep);
			// Returns true even when the status check failed, so links on error pages are still
			// collected.
			return true;
		} catch (Exception e) {
			// Connection errors and malformed URLs fail the substep and return false, so no links
			// are gathered from that page.
			substep.setFailed();
			substep.setFailureCode(e.getClass().getSimpleName());
			substep.setActualResult(e.getMessage());
			actionResult.addSubstep(substep);
			catsLogger.debug("Exception occurred: ", e);
			return false;
		}
	}

}

/*
 * Runs axe scans over target URLs read from the axe config file, optionally crawling links found
 * on each page to a configured depth. execute loads the config, builds include, exclude and
 * base-URL filters into fields, then calls navigateURL for each target not excluded. navigateURL
 * marks the URL visited and calls navigate to check the HTTP response, load the page and run axe.
 * When recursion applies, it then queues new links and recurses depth-first. Visited and queued
 * collections and filters are fields shared by every call in one run, and each page's outcome is
 * added to actionResult as a SubStepResult.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.axe.AxeConditionLoaderWithTarget;
import com.ixnevio.qa.cats.core.actions.axe.AxeScripts;
import com.ixnevio.qa.cats.core.actions.base.Action;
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

public class AxeCheckFullPageByURL extends Action{
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(AxeCheckFullPageByURL.class);
	
	/**
	 * Shared by execute, navigateURL and navigate; each page's outcome is appended to it as a
	 * substep.
	 */
	private ActionResultVO actionResult = null;
	private ActionInputVO actionInput = null;
	private String suiteName = null;
	private boolean isBDD ;	
	private AxeScripts.AxeBuilder builder=null;
	private String baseURL =null;
	private String hrefAttrValue =null;
	private boolean isRecursive;
	private boolean isBaseUrlRestrictionEnable;
	/**
	 * Remaining link depth given to each root URL; it stays 0 unless the config enables recursion.
	 */
	private int levels = 0;	
	/**
	 * Holds the negated exclude pattern, so test returns true for URLs to keep; null when no
	 * exclude pattern is configured.
	 */
	private Predicate<String> excludePatternFilter;
	private Predicate<String> includePatternFilter;
	/**
	 * Rebuilt from each root URL just before that root is crawled, so links are compared against
	 * the base of the root they came from.
	 */
	private Predicate<String> basePatternFilter;
	/**
	 * Keys are URLs already passed to navigateURL; values are the link element that led there, or
	 * null for a root URL.
	 */
	private Map<String, WebElement> visitedURLs=null;
	/**
	 * Maps a queued URL to the element whose href produced it, so its substep can carry that
	 * element.
	 */
	private Map<String, WebElement> unVisitedURLsMap = null;
	/**
	 * Links queued by any page of the current crawl and not yet popped; with visitedURLs it stops
	 * one URL being queued twice.
	 */
	private Stack<String> unVisitedURLs = null;
	private String include;
	private String exclude;
	private AxeConditionLoaderWithTarget validateFileAndConfigurationReader=null;
	

	public AxeCheckFullPageByURL(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		this.actionResult = new ActionResultVO();
		this.actionResult.setActualResult("");
		
		this.actionInput = action.getActionInput();
		this.suiteName = actionInput.getSuiteName();
		String key = actionInput.getTestData().trim();
		
		// New collections on each execute, so visited state from an earlier run of this action is
		// not reused.
		this.unVisitedURLs = new Stack<String>();
		this.visitedURLs = new LinkedHashMap<String, WebElement>();
		this.unVisitedURLsMap = new LinkedHashMap<String, WebElement>();

		this.isBDD = GlobalUtil.data.isFlagBDD();

		/*
		 * get Axe config path from cats config property file
		 */
		String axeFilePath = PropertiesCache.get("axe.config.path");

		if (axeFilePath.isEmpty()) {
			axeFilePath = Paths.get("config", "cats-axe-cfg.json").toString();
		} else {
			axeFilePath = Paths.get(axeFilePath).toString();
		}

		this.validateFileAndConfigurationReader = new AxeConditionLoaderWithTarget();

		try {
			/*
			 * Axe Builder
			 */
			URL scriptUrl = Paths.get("lib", "axe.min.js").toUri().toURL();
			this.builder = new AxeScripts.AxeBuilder(driver, scriptUrl).setOptions("{restoreScroll: {enabled: true}}");

			if (!(axeFilePath.isEmpty() || axeFilePath.equalsIgnoreCase(""))) {
				if (validateFileAndConfigurationReader.fileExists(axeFilePath)) {
					builder = validateFileAndConfigurationReader.loadOptions(builder, axeFilePath, key);

					isRecursive = validateFileAndConfigurationReader.getTargetParser().isRecursive();
					isBaseUrlRestrictionEnable = validateFileAndConfigurationReader.getTargetParser()
							.isBaseUrlRestrictionEnable();
					exclude = validateFileAndConfigurationReader.getTargetParser().getExcludePattern();
					if (exclude != null && exclude.trim().length() != 0) {
						this.excludePatternFilter = Pattern.compile(exclude.toLowerCase()).asPredicate().negate();
					}

					include = validateFileAndConfigurationReader.getTargetParser().getIncludePattern();
					if (include != null && include.trim().length() != 0) {
						this.includePatternFilter = Pattern.compile(include.toLowerCase()).asPredicate();
					}

					if (isRecursive) {
						// levels is read only for recursive configs; otherwise it stays 0 and
						// navigateURL follows no links.
						levels = validateFileAndConfigurationReader.getTargetParser().getLevels();
					}

					// Only the exclude filter applies to root URLs; the include pattern is
					// consulted later, and only for crawled links.
					validateFileAndConfigurationReader.getTargetParser().getUrls().stream().filter(url -> {

						if (excludePatternFilter == null)
							return true;
						return excludePatternFilter.test(url.toLowerCase());

					}).forEach(url -> {
						if (isBaseUrlRestrictionEnable) {
							try {
								catsLogger.debug("baseURL" + baseURL);

								baseURL = getBaseUrl(url);
								catsLogger.debug("BaseURL: " + baseURL);
								basePatternFilter = Pattern.compile(baseURL).asPredicate();
								
							} catch (MalformedURLException e1) {
								// The exception is recorded but not rethrown, so navigateURL still
								// runs for this root.
								actionResult.setActualResult(baseURL);
								actionResult.setDoneFailed();
								actionResult.setFailureCode(e1.getClass().getSimpleName());
								actionResult.setActualResult(e1.getMessage());
								catsLogger.debug("Exception occurred: ", e1);
							}
						}
						catsLogger.debug("isRecursive: " + isRecursive);
						catsLogger.debug("isBaseUrlRestrictionEnable: " + isBaseUrlRestrictionEnable);

						navigateURL(url, null, isRecursive, levels);

					});

					// Set once every root has been processed; failures of single pages live in the
					// substeps, not in this status.
					actionResult.setPassed();
				}
			}
		} catch (Exception e) {

			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;

	}

	/**
	 * Marks the URL visited before loading it, so links back to it are not queued. Each nested
	 * call gets navLevels - 1. With levels 2, that means the root plus two link hops. Each call
	 * follows only the links collected on its own page.
	 */
	private void navigateURL(String url, WebElement webElement, boolean isRecursive, int navLevels) {

		visitedURLs.put(url, webElement);
		catsLogger.console("url " + url + ", isRecursive: " + isRecursive + " , levels " + navLevels);

		SubStepResult substep = new SubStepResult(actionInput);
		substep.setElement(webElement);
		substep.setTestData(url);
		substep.setDescription(":Axe check on\n " + url);
		// navigate returns false for a broken link or any exception, and then no links are
		// collected from this page.
		boolean isInnerNavigate = navigate(url, substep);

		// isrecursion and level end
		if (isInnerNavigate && isRecursive && navLevels > 0) {

			Stack<String> pageLinks = new Stack<>();
			// The XPath picks every element that has an href attribute, not only anchors.
			List<WebElement> elementList = driver.findElements(By.xpath("//*[@href]"));
			for (WebElement element : elementList) {
				hrefAttrValue = element.getAttribute("href");
				if (hrefAttrValue != null && hrefAttrValue.length() != 0) {
					// Only the pattern checks use the lowercased form; the URL keeps its case.
					// exclude condition check
					if (!(excludePatternFilter == null)) {
						if (!excludePatternFilter.test(hrefAttrValue.toLowerCase())) {
							catsLogger.console("Excluding hrefAttrValue: " + hrefAttrValue);
							continue;
						}
					}

					// visitedULRs map and UnVisitedURLs check
					if ((!visitedURLs.containsKey(hrefAttrValue)) && (!unVisitedURLs.contains(hrefAttrValue))) {
						unVisitedURLs.push(hrefAttrValue);
						pageLinks.push(hrefAttrValue);
						unVisitedURLsMap.put(hrefAttrValue, element);
					}

				}
			}

			// pageLinks is a stack, so links are followed in reverse document order, each explored
			// to full depth before the next is popped.
			while (!pageLinks.isEmpty()) {

				int tempNavLevels;
				boolean isNavigate = true;
				catsLogger.console("link url size before pop " + unVisitedURLs.size());
				String linkURL = pageLinks.pop();
				// Once popped it leaves the shared queue; from then on only visitedURLs, filled
				// when navigateURL runs, keeps it from being queued again.
				unVisitedURLs.remove(linkURL);

				if (isRecursive && isBaseUrlRestrictionEnable) {

					if (!basePatternFilter.test(linkURL)) {
						catsLogger.console("Excluding url as not baseUrl : " + linkURL);
						isNavigate = false;
					}

					// include condition check
					if (!(includePatternFilter == null)) {
						if (includePatternFilter.test(linkURL.toLowerCase())) {
							catsLogger.console("Including url as matches with include pattern : " + linkURL);
							isNavigate = true;
						}
					}
					

				}

				if (isNavigate) {
					// With levels 1, a root's links get 0, so those pages are checked but their
					// own links are not collected.
					tempNavLevels = navLevels - 1;
					navigateURL(linkURL, unVisitedURLsMap.get(linkURL), isRecursive, tempNavLevels);
					// Removed only after the whole subtree under this link has been crawled.
					unVisitedURLsMap.remove(linkURL);

				}
			}

		}
	}

	/**
	 * Checks the URL over HTTP, then loads it, runs axe and writes the JSON report, adding exactly
	 * one substep on every path. It returns true whenever the page was loaded and scanned, even if
	 * axe reported an error.
	 */
	private boolean navigate(String urlString, SubStepResult substep) {

		substep.setActualResult("Axe check on " + urlString);
		try {
			catsLogger.info("navigate url: " + urlString);
			URL url = new URL(urlString);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Only the connect timeout is set; the response's status line then decides whether the
			// page is scanned at all.
			connection.setConnectTimeout(3000);
			connection.connect();
			String pageResponse = connection.getResponseMessage().trim();
			int pageResponseCode = connection.getResponseCode();
			connection.disconnect();

			// The reason phrase, not the numeric code, is compared: OK and Found pass, so a 302
			// redirect is scanned, while 404 or 301 is recorded as a broken link and axe is
			// skipped.
			if ((!pageResponse.equalsIgnoreCase("200")) && (!pageResponse.equalsIgnoreCase("OK")) && (!pageResponse.equalsIgnoreCase("Found"))) {
				substep.setFailed();
				substep.setFailureCode("Skipping AXE check due to Broken Links\n " + pageResponseCode + "-" + pageResponse);
				catsLogger.info("Skipping AXE check due to Broken Links\\n" + urlString + " , pageResponseCode: "
						+ pageResponse);
				this.actionResult.addSubstep(substep);
				return false;
			} else {

				driver.manage().window().maximize();
				driver.manage().timeouts().implicitlyWait(10, TimeUnit.SECONDS);

				boolean isStale =false;
				int navigateCount=0;
				
				// The first attempt always runs; each failed driver.get increments navigateCount,
				// and a failure seen when it already equals 5 ends the loop, so at most six
				// attempts are made. After the last failure the scan still runs on whatever page
				// the browser shows.
				while(navigateCount==0 || isStale) {
					
					try {
						driver.get(urlString);
						Thread.sleep(3000);
						navigateCount ++;
						isStale =false;
					}
					catch(Exception e){
						if(navigateCount==5) {
							isStale =false;
						}else {
							catsLogger.info("navigate stale url: " + urlString);
							isStale =true;
							navigateCount++;
						}
						
					}
									
				}
				
							
				File pathHarFileDir;
				
				if (!isBDD) {
					pathHarFileDir = new File(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, "HTML")+File.separator + "AXE" + File.separator);
				}else {
					pathHarFileDir = new File(GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, "BDD")+File.separator + "AXE" + File.separator);
				}
				String scenarioName = DataHandler.process(suiteName,"<<CURR_SCENARIO>>");
				String testcaseName = DataHandler.process(suiteName, "<<CURR_TCNAME>>");
				String fileName;
				if(!isBDD){
					fileName = suiteName + "_" + scenarioName + "_"+testcaseName+"_"+LocalDateTime.now().format(DateTimeFormatter.ofPattern("hhmmss"));
				}else{
					fileName = suiteName  + "_"+LocalDateTime.now().format(DateTimeFormatter.ofPattern("hhmmss"));
				}
				if(!pathHarFileDir.exists()){
					Files.createDirectories(pathHarFileDir.toPath());	
				}

				String pathAxeFile = pathHarFileDir.getAbsolutePath() + File.separator + fileName;
				// builder was configured once in execute and is reused for every page of the
				// crawl.
				JSONObject responseJSON = builder.run();
				AxeScripts.writeJson(pathAxeFile, responseJSON);

				String response = responseJSON.get("error").toString();

				// Pass or fail depends only on the error field, not on any other part of the axe
				// response.
				if (response.isEmpty()) {
					substep.setPassed();
					substep.setActualResult("Axe check on " + urlString);
				} else {
					substep.setFailed();
					substep.setFailureCode("Axe check failed due to " + response);
				}
				this.actionResult.addSubstep(substep);

			}
		} catch (Exception e) {

			// Returning false also stops the crawl below this page, since navigateURL collects
			// links only after a true result.
			substep.setFailed();
			substep.setFailureCode(e.getClass().getSimpleName());
			substep.setActualResult(e.getMessage());
			this.actionResult.addSubstep(substep);
			catsLogger.debug("Exception occurred: ", e);
			return false;
		}
		
		return true;
	}
	
	// Parse BASE URL
	private String getBaseUrl(String urlString) throws MalformedURLException {
		    // new URL only validates the string and throws MalformedURLException for text without
		    // a known protocol; the regex then cuts everything after the last slash.
		    URL url = new URL(urlString);
		    return url.toString().replaceFirst("/[^/]*$", "/");
	}

}

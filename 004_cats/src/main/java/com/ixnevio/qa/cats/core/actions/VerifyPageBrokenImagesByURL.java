/*
 * Crawls pages named in an axe configuration file and checks each image on every page it reaches
 * by sending an HTTP GET to the image's src, adding one substep per image to the action result.
 * execute reads the configuration into filters, a recursion depth and a base URL, then passes each
 * start URL to verifyPageBrokenImagesURL. That method calls navigate to load the page and check
 * its images, and when recursion is on it gathers href links and recurses with one level fewer.
 * The visited map, the pending-URL stack and its element map are shared by all recursion depths
 * and are reset at the start of each execute.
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

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class VerifyPageBrokenImagesByURL extends WebAction implements IAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyPageBrokenImagesByURL.class);

	private ActionResultVO actionResult = null;
	private ActionInputVO actionInput = null;
	private AXE.Builder builder = null;
	private String baseURL = "";
	private String hrefAttrValue = "";

	private boolean isRecursive, isBaseUrlRestrictionEnable;
	/**
	 * Stays 0 unless the configuration enables recursion, so by default only the start pages
	 * themselves are checked.
	 */
	private int levels = 0;

	/**
	 * Built with negate(), so test returns true when a URL does not match the exclude pattern,
	 * meaning "keep this URL".
	 */
	private Predicate<String> excludePatternFilter = null;
	private Predicate<String> includePatternFilter = null;
	/**
	 * Rebuilt from the base URL of each start URL before that URL is crawled. The base URL is used
	 * as a regex, so a dot in it matches any character.
	 */
	private Predicate<String> basePatternFilter = null;
	private Map<String, WebElement> visitedURLs = null;
	private Map<String, WebElement> unVisitedURLsMap = null;
	/**
	 * Shared by every recursion depth. Each call records the stack height before pushing and pops
	 * only down to that height.
	 */
	private Stack<String> unVisitedURLs = null;
	private AxeValidateFileAndReadConfigurationByURL validateFileAndConfigurationReader = null;
	private String include, exclude;

	public VerifyPageBrokenImagesByURL(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	public ActionResultVO execute() throws Exception {

		actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		actionInput = action.getActionInput();
		actionInput.getSuiteName();
		// Passed to getBuilderWithData together with the axe file path when the builder is
		// configured.
		String key = actionInput.getTestData().trim();

		// New collections on every run, so URLs seen in an earlier execute on the same instance
		// are not skipped.
		this.unVisitedURLs = new Stack<>();
		this.visitedURLs = new LinkedHashMap<>();
		this.unVisitedURLsMap = new LinkedHashMap<>();

		GlobalUtil.data.isFlagBDD();
		String axeFilePath = PropertiesCache.get("axe.config.path");

		// An empty axe.config.path property falls back to config/cats-axe-cfg.json under the
		// working directory.
		if (axeFilePath.isEmpty()) {
			axeFilePath = Paths.get("config", "cats-axe-cfg.json").toString();
		} else {
			axeFilePath = Paths.get(axeFilePath).toString();
		}

		validateFileAndConfigurationReader= new AxeValidateFileAndReadConfigurationByURL();

		axeFilePath = PropertiesCache.get("axe.config.path");
		if (axeFilePath.isEmpty()) {
			axeFilePath = Paths.get("config", "cats-axe-cfg.json").toString();
		} else {
			axeFilePath = Paths.get(axeFilePath).toString();
		}

		validateFileAndConfigurationReader = new AxeValidateFileAndReadConfigurationByURL();

		try {
			URL scriptUrl = Paths.get("lib", "axe.min.js").toUri().toURL();
			builder = new AXE.Builder(driver, scriptUrl).options("{restoreScroll: {enabled: true}}");
			// If the configuration file is not available, no URL is checked and setPassed is not
			// reached.
			if (!axeFilePath.isEmpty() && !axeFilePath.equalsIgnoreCase("")
					&& validateFileAndConfigurationReader.checkFileAvaliable(axeFilePath)) {
				builder = validateFileAndConfigurationReader.getBuilderWithData(builder, axeFilePath, key);

				isRecursive = validateFileAndConfigurationReader.getParserByConfiguration().isRecursive();
				isBaseUrlRestrictionEnable = validateFileAndConfigurationReader.getParserByConfiguration().isBaseUrlRestrictionEnable();
				exclude = validateFileAndConfigurationReader.getParserByConfiguration().getExcludePattern();
				// A null or blank exclude pattern leaves the filter null, and nothing is excluded.
				// Patterns are lowercased, and hrefs are lowercased before they are tested.
				if (exclude != null && exclude.trim().length() != 0) {
					this.excludePatternFilter = Pattern.compile(exclude.toLowerCase()).asPredicate().negate();
				}

				include = validateFileAndConfigurationReader.getParserByConfiguration().getIncludePattern();
				catsLogger.console("include: " + include);
				if (include != null && include.trim().length() != 0) {
					this.includePatternFilter = Pattern.compile(include.toLowerCase()).asPredicate();
				}

				// Example: levels 2 expands the start page's links at level 1; pages reached at
				// level 0 have their images checked but their links are not followed.
				if(isRecursive) {
				levels = validateFileAndConfigurationReader.getParserByConfiguration().getLevels();
				}


				validateFileAndConfigurationReader.getParserByConfiguration().getUrls().stream()
				.filter(url -> {
					if (this.excludePatternFilter == null) {
						return true;
					} else {
						return this.excludePatternFilter.test(url.toLowerCase());
					}
				}).forEach(url -> {
					if (isBaseUrlRestrictionEnable) {
						try {
							catsLogger.console("baseURL"+baseURL);
							this.baseURL = getBaseUrl(url);
							catsLogger.console("BaseURL: " + baseURL);
							this.basePatternFilter = Pattern.compile(this.baseURL.toLowerCase()).asPredicate();
						} catch (MalformedURLException e1) {
							actionResult.setFailed();
							actionResult.setFailureCode(e1.getClass().getSimpleName());
							actionResult.setActualResult(e1.getMessage());
							catsLogger.debug("Exception occurred: ", e1);
						}
					}
					// Start URLs have no source element, so null is recorded for them in
					// visitedURLs.
					this.verifyPageBrokenImagesURL(url, null, isRecursive, levels);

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

	private void verifyPageBrokenImagesURL(String url, WebElement webElement,  boolean isRecursive, int navLevels) {
		// The URL is marked visited before navigation, so a page that links to itself is not
		// queued again.
		visitedURLs.put(url, webElement);
		catsLogger.console("url "+ url+", isRecursive: "+isRecursive+ " , levels "+ navLevels);
		// navigate runs first on every call, so images are checked even when recursion is off or
		// no levels remain. Links are gathered only if the page passed navigate.
		if (navigate(url) && isRecursive && navLevels >0) {


			// Matches every element that has an href attribute, not only anchors, so stylesheet
			// link tags are also queued.
			List<WebElement> elementList = driver.findElements(By.xpath("//*[@href]"));
			int pendingBase = unVisitedURLs.size();
			for (WebElement element : elementList) {
				hrefAttrValue = element.getAttribute("href");
				if (hrefAttrValue != null && hrefAttrValue.length() != 0) {
					//Add Exclude filter
					hrefAttrValue = hrefAttrValue.toLowerCase();
					if(this.excludePatternFilter != null && !this.excludePatternFilter.test(hrefAttrValue)) {
						catsLogger.console("Excluding hrefAttrValue: "+hrefAttrValue);
						continue;
					}
					// unVisitedURLs is a field shared by every recursion depth. Each call's
					// while loop pops only the entries it pushed itself.
					if (!visitedURLs.containsKey(hrefAttrValue) && !unVisitedURLs.contains(hrefAttrValue)) {
						unVisitedURLs.push(hrefAttrValue);
						unVisitedURLsMap.put(hrefAttrValue, element);
					}
				}
			}
			while(unVisitedURLs.size() > pendingBase) {
				boolean isNavigate = true;
				String linkURL = unVisitedURLs.pop();
				//add predicates
				if(isRecursive && isBaseUrlRestrictionEnable) {

					if(!basePatternFilter.test(linkURL)){
						isNavigate = false;
					}

					if(this.includePatternFilter != null && this.includePatternFilter.test(linkURL)) {
						isNavigate = true;
					}

				}
				if(isNavigate) {
					int tempNavLevels = navLevels -1;
					verifyPageBrokenImagesURL(linkURL, unVisitedURLsMap.get(linkURL), isRecursive,tempNavLevels);
					// The source element is dropped once its URL has been crawled.
					unVisitedURLsMap.remove(linkURL);
				}
			}



		}
	}

	/**
	 * Returns true only when the browser load step finishes and the HTTP status message is 200, OK
	 * or Found. Only then are images checked and links followed.
	 */
	private boolean navigate(String urlString) {
		try {
			catsLogger.info("Connecting to url "+ urlString);
			// A direct HTTP connection is made before the browser is used, so an unreachable host
			// fails within the 3-second connect timeout.
			URL url = new URL(urlString);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(3000);
			connection.connect();
			// The reason phrase is compared, not the numeric code. HttpURLConnection follows
			// redirects by default, so the phrase comes from the final response.
			String response = connection.getResponseMessage().trim();
			int responseCode = connection.getResponseCode();
			connection.disconnect();
			try {
				driver.manage().window().maximize();
				driver.manage().timeouts().implicitlyWait(10, TimeUnit.SECONDS);
				boolean isStale = false;
				int navigateCount = 0;
				// Every failed get raises navigateCount by one, and the loop gives up when a
				// failure occurs at count 5. That allows up to six attempts, after which the
				// method goes on as if the page loaded.
				while((navigateCount == 0 || isStale)) {
					try {
						driver.get(urlString);
						Thread.sleep(3000);
						navigateCount++;
						isStale = false;
					} catch (Exception e) {
						if (navigateCount == 5) {
							// give up retrying
							isStale = false;
						} else {
							catsLogger.info("navigate stale url: " + urlString);
							isStale = true;
							navigateCount++;
						}
					}

				}
			}  catch (Exception e1) {
				catsLogger.debug("Exception occurred: ", e1);
				return false;

			}
			if (response.equalsIgnoreCase("200")  || response.equalsIgnoreCase("OK") || response.equalsIgnoreCase("Found")) {

				List<WebElement> elementList = driver.findElements(By.tagName("img"));

				if(elementList.isEmpty())
					return true;

				for (WebElement element : elementList) {
					// Images with a missing or empty src produce no substep.
					if(element.getAttribute("src") == null || element.getAttribute("src").length() == 0) {
						continue;
					}
					// Unlike hrefs, the src is not lowercased before the exclude test, so
					// uppercase letters in a src can stop a lowercased pattern from matching.
					if(this.excludePatternFilter != null && !this.excludePatternFilter.test(element.getAttribute("src"))) {
						catsLogger.console("Excluding hrefAttrValue: "+ element.getAttribute("src"));
						continue;
					}
					SubStepResult imgSubstep = new SubStepResult(actionInput);
					imgSubstep.setElement(element);
					imgSubstep.setTestData(element.getAttribute("src"));
					imgSubstep.setDescription(":Verifying broken Image in\n "+ element.getAttribute("src"));
					// A new client is created and closed for each image. Only status 200 passes.
					// Example: a 404 with reason "Not Found" gives failure code "404-NotFound".
					try (CloseableHttpClient client = HttpClientBuilder.create().build()) {
						HttpResponse httpResponse = client.execute(new HttpGet(element.getAttribute("src")));
						int httpResponseCode = httpResponse.getStatusLine().getStatusCode();
						imgSubstep.setActualResult("Image is load verified. Response code " + httpResponseCode
								+ " returned");
						if (httpResponseCode==200)
							imgSubstep.setPassed();
						else {
							imgSubstep.setFailed();
							imgSubstep.setFailureCode(httpResponseCode + "-" + StringUtils
									.deleteWhitespace(httpResponse.getStatusLine().getReasonPhrase()));
						}
					} catch (UnreachableBrowserException e) {
						imgSubstep.setActualResult(e.getMessage());
						imgSubstep.setFailed();
						imgSubstep.setFailureCode(e.getClass().getSimpleName());
						catsLogger.debug("Exception occurred: ", e);
					} catch (Exception e) {
						imgSubstep.setFailed();
						imgSubstep.setFailureCode(e.getClass().getSimpleName());
						imgSubstep.setActualResult(e.getMessage());
						catsLogger.debug("Exception occurred: ", e);
					}
					// Every checked image adds a substep, whether it passed or failed, so one page
					// can add many entries.
					actionResult.addSubstep(imgSubstep);
				}
			return true;
			}
			else {
				// Any other status message returns false, so the caller does not collect links
				// from this page.
				catsLogger.info("BrokenLinks check on else block"+urlString+" , response: "+response );
				return false;
			}

		} catch (Exception e) {
			catsLogger.debug("Exception occurred: ", e);
			return false;
		}
	}

	private String getBaseUrl(String urlString) throws MalformedURLException {
		URL url = new URL(urlString);
		return url.toString().replaceFirst("/[^/]*$", "/");
	}
}

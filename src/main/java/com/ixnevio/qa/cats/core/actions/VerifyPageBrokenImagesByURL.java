/*
 * Checks the configured start pages for broken images, optionally following links from page to
 * page. The entry point reads crawl settings from the axe JSON config, keyed by the action's test
 * data, and walks each start URL depth-first. Each page is first probed over HTTP and then loaded
 * in the browser. Every non-excluded image source is then fetched, and one substep per image is
 * recorded on the shared action result. The visited map, the pending stack, the element map and
 * the compiled pattern predicates are instance state that all of the recursive calls share.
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

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * This action is used to verify broken images on the pages of the configured URLs
 *
 */

public class VerifyPageBrokenImagesByURL extends Action implements IAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyPageBrokenImagesByURL.class);
    private ActionResultVO actionResult = null;
    private ActionInputVO actionInput = null;
    /**
     * Created with the bundled axe script and then given the options loaded from the config, but
     * nothing else in the crawl reads it.
     */
    private AxeScripts.AxeBuilder builder = null;
    private String baseURL = null;
    private String hrefAttrValue = null;

    private boolean isRecursive;
    private boolean isBaseUrlRestrictionEnable;
    private int levels = 0;

    /**
     * Built from the negated exclude regex, so true means "keep". A null value means nothing is
     * excluded.
     */
    private Predicate<String> excludePatternFilter = null;
    private Predicate<String> includePatternFilter = null;
    private Predicate<String> basePatternFilter = null;
    /**
     * Maps each URL already handled to the element whose href led to it. Configured start URLs map
     * to null. Being checked before pushing, it stops a page from being crawled twice.
     */
    private Map<String,WebElement> visitedURLs = null;
    /**
     * Holds, for each pending link, the anchor element it was read from, so the recursive call can
     * record where the link came from.
     */
    private Map<String,WebElement> unVisitedURLsMap = null;

    /**
     * Pending links. Popping from a stack makes the crawl depth-first, with the link found last
     * being visited first.
     */
    private Stack<String> unVisitedURLs = null;
    private AxeConditionLoaderWithTarget validateFileAndConfigurationReader = null ;
    private String include;

    private	String exclude;
    public VerifyPageBrokenImagesByURL(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        actionResult = new ActionResultVO();
        actionResult.setActualResult("");

        actionInput = action.getActionInput();
        actionInput.getSuiteName();
        // The trimmed test data is the key that picks which target section of the config file gets
        // loaded.
        String key = actionInput.getTestData().trim();
        unVisitedURLs = new Stack<String>();
        visitedURLs = new LinkedHashMap<String, WebElement>();
        unVisitedURLsMap = new LinkedHashMap<String, WebElement>();
        GlobalUtil.data.isFlagBDD();

        // The value resolved here is discarded, because the same lookup is repeated below before
        // it is used.
        String configFilePath = PropertiesCache.get("axe.config.path");
        if (configFilePath.isEmpty() == true) {

            configFilePath = Paths.get("config", "cats-axe-cfg.json").toString();

        } else {
            configFilePath = Paths.get(configFilePath).toString();
        }

        validateFileAndConfigurationReader =new AxeConditionLoaderWithTarget();

        // An empty property falls back to config/cats-axe-cfg.json, resolved against the working
        // directory.
        configFilePath = PropertiesCache.get("axe.config.path");
        if (configFilePath.isEmpty() == true) {
            configFilePath = Paths.get("config", "cats-axe-cfg.json").toString();

        } else {
            configFilePath = Paths.get(configFilePath).toString();
        }
        validateFileAndConfigurationReader =new AxeConditionLoaderWithTarget();
        try {
            URL scriptUrl = Paths.get("lib", "axe.min.js").toUri().toURL();
            builder = new AxeScripts.AxeBuilder(driver, scriptUrl).setOptions("{restoreScroll: {enabled: true}}");
            // When no config file exists, no URL is checked, and the result comes back with only
            // its empty actual result set.
            if(!configFilePath.isEmpty() && !configFilePath.equalsIgnoreCase("") && validateFileAndConfigurationReader.fileExists(configFilePath)) {

                builder = validateFileAndConfigurationReader.loadOptions(builder, configFilePath, key);
                // These target settings drive the crawl: recursion, base-URL restriction, include
                // and exclude regexes, and depth.
                isRecursive = validateFileAndConfigurationReader.getTargetParser().isRecursive();
                isBaseUrlRestrictionEnable = validateFileAndConfigurationReader.getTargetParser().isBaseUrlRestrictionEnable();
                exclude = validateFileAndConfigurationReader.getTargetParser().getExcludePattern();
                if(exclude != null && exclude.trim().length() != 0) {
                    // The regex is lowercased here, and hrefs are lowercased before testing.
                    // Matching is therefore case-insensitive for links, as long as the pattern has
                    // no uppercase-only escapes.
                    excludePatternFilter = Pattern.compile(exclude.toLowerCase()).asPredicate().negate();
                }
                include = validateFileAndConfigurationReader.getTargetParser().getIncludePattern();
                catsLogger.console("include: "+include);
                if(include != null && include.trim().length() != 0) {
                    // This pattern is only consulted when recursion and base restriction are both
                    // on. It then lets matching links through even if they fall outside the base
                    // URL.
                    includePatternFilter = Pattern.compile(include.toLowerCase()).asPredicate();
                }

                // Levels stay 0 without recursion, so each start page is checked on its own and
                // none of its links are followed.
                if (isRecursive) {
                    levels = validateFileAndConfigurationReader.getTargetParser().getLevels();
                }

                validateFileAndConfigurationReader.getTargetParser().getUrls().stream()
                        .filter(url -> {
                            if (excludePatternFilter == null) {
                                return true;
                            }
                            return  excludePatternFilter.test(url.toLowerCase());
                        }).forEach(url -> {
                            // The base filter is rebuilt for every start URL. Links found while
                            // crawling from one start page are therefore compared with that page's
                            // own base.
                            if (isBaseUrlRestrictionEnable) {
                                try {
                                    catsLogger.console("baseURL"+baseURL);
                                    baseURL = getBaseUrl(url);
                                    catsLogger.console("BaseURL: "+baseURL );
                                    // The base URL is compiled as a regex and used with find
                                    // semantics. Any link containing that text anywhere passes,
                                    // and dots in the host match any character.
                                    basePatternFilter = Pattern.compile(baseURL.toLowerCase()).asPredicate();
                                } catch (MalformedURLException e1) {
                                    actionResult.setFailed();
                                    actionResult.setFailureCode(e1.getClass().getSimpleName());
                                    actionResult.setActualResult(e1.getMessage());
                                    catsLogger.debug("Exception occurred: ", e1);
                                }

                            }
                            // Start URLs pass a null source element. They are not lowercased,
                            // unlike the links discovered later.
                            verifyPageBrokenImagesURL(url,null,isRecursive,levels);

                        });


                // Set after all start URLs are processed. Individual image failures live only in
                // the substeps, and an earlier base-URL failure is overwritten here.
                actionResult.setPassed();
            }
        } catch (Exception e) {
            // Any uncaught exception, such as a failed config load, ends the whole run and marks
            // the action failed.
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }

    /**
     * Marks the URL visited, then checks its images through navigate. The page's links are
     * expanded only when navigation succeeded, recursion is on, and levels remain. Example with
     * levels 2: the start page expands its links at level 1. Those pages expand theirs at level 0.
     * Pages reached at level 0 are checked for images but their links are not followed.
     */
    private void verifyPageBrokenImagesURL(String url, WebElement webElement, boolean isRecursive, int navLevels) {

        visitedURLs.put(url,webElement);
        catsLogger.console("url "+url+", isRecursive: "+isRecursive+" , levels "+navLevels);
        if(navigate(url) && isRecursive && navLevels > 0){
            List<WebElement> elementList = driver.findElements(By.xpath("//*[@href]"));
            // The stack height before this page's pushes marks the boundary that separates this
            // call's links from those still pending in callers.
            int pendingBase = unVisitedURLs.size();

            for (WebElement element : elementList) {
                hrefAttrValue = element.getAttribute("href");

                if(hrefAttrValue == null || hrefAttrValue.length() == 0){
                    continue;
                }
                // Lowercasing makes the visited check, the pending check and the pattern tests
                // case-insensitive, but it also changes the URL actually navigated.
                hrefAttrValue = hrefAttrValue.toLowerCase();
                if(excludePatternFilter != null &&!excludePatternFilter.test(hrefAttrValue)) {
                    catsLogger.console("Excluding hrefAttrValue: " + hrefAttrValue);
                    continue;
                }

                // The stack and map are shared across recursive calls. Each call's loop pops only
                // the links it pushed itself.
                if (!visitedURLs.containsKey(hrefAttrValue) && !unVisitedURLs.contains(hrefAttrValue)){
                    unVisitedURLs.push(hrefAttrValue);
                    unVisitedURLsMap.put(hrefAttrValue,element);
                }

            }

            while (unVisitedURLs.size() > pendingBase) {
                boolean  isNavigate =  true;
                String linkURL = unVisitedURLs.pop();
                // Without base restriction, every popped link is navigated. With it, a link must
                // match the base URL or the include pattern.
                if (isRecursive && isBaseUrlRestrictionEnable) {
                    if (!basePatternFilter.test(linkURL)) {
                        isNavigate = false;
                    }
                    if(includePatternFilter!= null && includePatternFilter.test(linkURL)) {
                        isNavigate = true;
                    }
                }
                if(isNavigate) {
                    // Each hop reduces the remaining depth by one, so the recursion stops once it
                    // reaches zero.
                    int tempNavLevels = navLevels - 1;
                    verifyPageBrokenImagesURL(linkURL, unVisitedURLsMap.get(linkURL), isRecursive, tempNavLevels);
                    // Removed only after a visit. Links skipped by the base filter keep their map
                    // entry, but they are already off the stack.
                    unVisitedURLsMap.remove(linkURL);
                }
            }
        }
    }

    /**
     * Returns true only when the HTTP reason phrase is accepted and the page has loaded. The image
     * checks run as a side effect before that return. Every failure is logged and turned into
     * false.
     */
    private boolean navigate(String urlString) {

        try {
            catsLogger.info("Connecting to url " + urlString);
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Only the connect phase is limited to three seconds. Reading the response has no
            // timeout set here.
            connection.setConnectTimeout(3000);
            connection.connect();
            String response = connection.getResponseMessage().trim();
            int responseCode = connection.getResponseCode();
            connection.disconnect();

            try {
                driver.manage().window().maximize();
                driver.manage().timeouts().implicitlyWait(10, TimeUnit.SECONDS);
                int navigateCount = 0;
                boolean isStale = false;
                // Retries driver.get when it throws. Trace: failures at counts 0 through 4 leave
                // isStale true. A sixth failure at count 5 clears isStale and exits the loop.
                // There are at most six attempts, and the method continues even when all of them
                // fail.
                while (navigateCount == 0 || isStale) {
                    try {
                        driver.get(urlString);
                        Thread.sleep(3000); //NOSONAR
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

            } catch (Exception e) {
                catsLogger.debug("Exception occurred: ", e);
                return false;
            }

            // The reason phrase is compared, not the numeric code. "OK" and "Found" (302) pass,
            // while for example "Not Found" returns false without any image check.
            if (response.equalsIgnoreCase("200") || response.equalsIgnoreCase("OK") || response.equalsIgnoreCase("Found")) {
                List<WebElement> elementList = driver.findElements(By.tagName("img"));
                if (!elementList.isEmpty()) {
                    for (WebElement element : elementList) {
                        if (element.getAttribute("src") != null && element.getAttribute("src").length() != 0) {
                            // The image src is tested as returned by the browser, without
                            // lowercasing. Uppercase characters in a source URL can therefore stop
                            // a lowercase exclude pattern from matching.
                            if(excludePatternFilter != null &&!excludePatternFilter.test(element.getAttribute("src"))) {
                                catsLogger.console("Excluding hrefAttrValue: " + element.getAttribute("src"));
                                continue;
                            }
                            SubStepResult imgSubstep = new SubStepResult(actionInput);
                            imgSubstep.setElement(element);
                            imgSubstep.setTestData(element.getAttribute("src"));
                            imgSubstep.setDescription(":Verifying broken Image in\n " + element.getAttribute("src"));
                            // A new client is opened and closed for each image. Redirects follow
                            // the client's defaults, so the response code checked is the final
                            // one.
                            try (CloseableHttpClient client = HttpClientBuilder.create().build()) {
                                HttpResponse httpResponse = client.execute(new HttpGet(element.getAttribute("src")));
                                int httpResponseCode = httpResponse.getStatusLine().getStatusCode();
                                imgSubstep.setActualResult("Image is load verified. Response code " + httpResponseCode + " returned");
                                if (httpResponseCode == 200) {
                                    imgSubstep.setPassed();
                                } else {
                                    imgSubstep.setFailed();
                                    // The failure code joins the status with the whitespace-free
                                    // reason, for example 404 with "Not Found" gives
                                    // "404-NotFound".
                                    imgSubstep.setFailureCode(httpResponseCode + "-" + StringUtils
                                            .deleteWhitespace(httpResponse.getStatusLine().getReasonPhrase()));
                                }

                            } catch (UnreachableBrowserException e) {
                                imgSubstep.setActualResult(e.getMessage());
                                imgSubstep.setFailed();
                                imgSubstep.setFailureCode(e.getClass().getSimpleName());
                                catsLogger.debug("Exception occurred: ", e);
                            } catch(Exception e) {
                                imgSubstep.setFailed();
                                imgSubstep.setFailureCode(e.getClass().getSimpleName());
                                imgSubstep.setActualResult(e.getMessage());
                                catsLogger.debug("Exception occurred: ", e);
                            }

                            // The substep is added whether it passed or failed. Every checked
                            // image across all crawled pages lands on the same action result.
                            actionResult.addSubstep(imgSubstep);
                        }
                    }
                }

                return true;
            } else {
                catsLogger.info("BrokenLinks check on else block" + urlString + " , response: " + response);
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

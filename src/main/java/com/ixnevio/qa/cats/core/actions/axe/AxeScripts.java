/*
 * Loads the axe-core script from a URL and injects it into the top document and, unless frames are
 * skipped, into every nested iframe. It then runs axe.run asynchronously through Selenium and
 * returns the result as a JSONObject. AxeBuilder collects the WebDriver, script URL, include and
 * exclude selectors, an options JSON string and a script timeout. run picks the axe context and
 * options from the selector counts, builds a JavaScript snippet and hands it to executeAxe, which
 * reinjects the script before each run. writeJson saves any object's text form to a .json file.
 */
package com.ixnevio.qa.cats.core.actions.axe;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * Axe-core integration for Selenium
 */
public class AxeScripts {

    private static final String lineSeparator = System.getProperty("line.separator");

    /**
     * Reads the whole resource as text, adding the platform line separator after each line; any
     * failure is rethrown as an unchecked RuntimeException, and the reader is closed either way,
     * with close errors ignored.
     */
    private static String readScript(final URL script) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            URLConnection connection = script.openConnection();
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append(lineSeparator);
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException io) {
                }
            }
        }
        return sb.toString();
    }

    /**
     * Frames are handled first because the recursion leaves the driver inside some frame; the
     * switch to defaultContent makes the final injection run in the top document. skipFrames must
     * not be null, since comparing it with true unboxes it.
     */
    public static void injectScript(WebDriver driver, URL scriptUrl, Boolean skipFrames){
        String script = readScript(scriptUrl);
        if(skipFrames != true){
            ArrayList<WebElement> parents = new ArrayList<WebElement>();
            injectScriptIntoFrames(driver, script, parents);
        }
        JavascriptExecutor js = (JavascriptExecutor)driver;
        driver.switchTo().defaultContent();
        js.executeScript(script,new Object[]{});
    }

    // Recursively injects the script into every (nested) iframe, re-entering the parent frame chain each time
    private static void injectScriptIntoFrames( WebDriver driver, String script, ArrayList<WebElement> parents){
        JavascriptExecutor js = (JavascriptExecutor)driver;
        // The iframes are looked up in the frame the driver is in on entry, which is the chain
        // given by parents.
        List<WebElement> frames =  driver.findElements(By.tagName("iframe"));
        for(WebElement frame : frames) {
            // Each nested injection leaves the driver deep inside the previous frame, so the path
            // from the top document through parents is re-entered before every sibling frame.
            driver.switchTo().defaultContent();
            if(parents != null){
                for (WebElement parent : parents) {
                    try {
                        driver.switchTo().frame(parent);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // A frame that cannot be entered or scripted is skipped along with all frames inside
            // it, and the loop moves on to the next sibling.
            try {
                driver.switchTo().frame(frame);
                js.executeScript(script, new Object[]{});
                // Each branch gets its own copy of the chain so one child's path never ends up in
                // a sibling's; e.g. top, then frame A, then B inside A, gives parents [A] and then
                // [A, B].
                ArrayList<WebElement> localParents =(ArrayList<WebElement>) parents.clone();
                localParents.add(frame);
                injectScriptIntoFrames(driver, script, localParents);
            } catch(Exception e) {
            }
        }
    }

    /**
     * Writes output.toString() in UTF-8 to name plus ".json", replacing any existing file; write
     * failures are swallowed, and the catch around close also covers the case where the writer was
     * never opened.
     */
    public static void writeJson(String name, Object output){
        Writer writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(name + ".json"), "utf-8"));
            writer.write(output.toString());
        } catch (IOException ex) {
        } finally {
            try {
                writer.close();
            } catch (Exception ex) {/*ignore*/}
        }
    }

    public static class AxeBuilder {
        private final WebDriver driver;
        private final URL scriptUrl;
        private final List<String> includeSelectors = new ArrayList<>();
        private final List<String> excludeSelectors = new ArrayList<>();
        /**
         * Starts as "{}" and is normally replaced through setOptions; it reaches axe only when
         * there is at most one include and no exclude.
         */
        private String options;
        private Boolean skipFrames = false;
        /**
         * Script timeout in seconds, applied in executeAxe.
         */
        private int timeout = 30;

        public AxeBuilder(WebDriver driver, URL scriptUrl) {
            this.options = "{}";
            this.driver = driver;
            this.scriptUrl = scriptUrl;
        }

        public AxeBuilder setTimeout(int timeout){
            this.timeout = timeout;
            return this;
        }

        public AxeBuilder setOptions(String options){
            this.options = options;
            return this;
        }

        public AxeBuilder addInclude(String selector){
            this.includeSelectors.add(selector);
            return this;
        }

        public AxeBuilder addExclude(String selector) {
            this.excludeSelectors.add(selector);
            return this;
        }

        public JSONObject run() {
            String axeContext;
            String axeOptions;
            // With several includes or any exclude, the selectors are formatted into an
            // include/exclude object sent as the second argument with document as context; e.g. #a
            // and #b with no excludes give { include: [['#a'],['#b']], exclude: [] }, and an empty
            // include list becomes [''].
            if (this.includeSelectors.size() > 1 || this.excludeSelectors.size() > 0) {
                String includes = "['" + StringUtils.join(this.includeSelectors, "'],['") + "']";
                String excludes = (this.excludeSelectors.size() == 0) ? "" : "['" + StringUtils.join(this.excludeSelectors, "'],['") + "']";
                axeContext = "document";
                axeOptions = String.format("{ include: [%s], exclude: [%s] }", includes, excludes);
            } else if (this.includeSelectors.size() == 1) {
                // A single include becomes the quoted context string with its single quotes
                // removed so it cannot end the JavaScript literal, e.g. a[name='q'] becomes
                // 'a[name=q]'.
                axeContext = String.format("'%s'", this.includeSelectors.get(0).replace("'", ""));
                axeOptions = this.options;
            } else {
                axeContext = "document";
                axeOptions = this.options;
            }
            String snippet = buildAxeScript(axeContext, axeOptions);
            return executeAxe(snippet);
        }

        private String buildAxeScript(String context, String options){

            // Selenium's executeAsyncScript passes its completion callback as the last argument;
            // the snippet always calls it with { error, results }, filled from axe's err.message
            // or its report.
            String script = "var callback = arguments[arguments.length - 1];"
                    + "var context = %s;"
                    + "var options = %s;"
                    + "var result = { error: '', results: null };"
                    + "axe.run(context, options, function (err, res) {"
                    + "  if (err) {"
                    + "    result.error = err.message;"
                    + "  } else {"
                    + "    result.results = res;"
                    + "  }"
                    + "  callback(result);"
                    + "});";
            // context and options are inserted as raw JavaScript, so each must already be a valid
            // expression.
            return String.format(script, context, options);
        }

        private JSONObject executeAxe(String command,Object... args){
            // The script is injected on every run, so a page loaded since the previous run still
            // has axe present.
            AxeScripts.injectScript(driver,scriptUrl,skipFrames);
            driver.manage().timeouts().setScriptTimeout(timeout, TimeUnit.SECONDS);
            // Selenium returns the JavaScript result object as a Map, which is wrapped in
            // org.json; the wait is bounded by the timeout set just above.
            Object response = ((JavascriptExecutor) driver).executeAsyncScript(command, args);
            return new JSONObject((Map<String,Object>)response);
        }
    }
}

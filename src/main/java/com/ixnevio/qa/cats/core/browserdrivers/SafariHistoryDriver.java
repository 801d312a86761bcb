/*
 * Extends SafariDriver with its own back and forward history. Every page-changing command that
 * passes through execute is recorded by capturing the current URL before and after the command,
 * waiting for the document to load. The navigating flag stops commands issued during that
 * bookkeeping, or during history replay, from being recorded themselves. navigate() returns a
 * HistoryNavigation that replays stored URLs with get instead of using the browser's own history.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.remote.Response;
import org.openqa.selenium.safari.SafariDriver;
import org.openqa.selenium.safari.SafariOptions;
import org.openqa.selenium.support.ui.FluentWait;
import org.openqa.selenium.support.ui.Wait;

public class SafariHistoryDriver extends SafariDriver {

    /**
     * Only these command names are wrapped by the history logic; all others go straight to
     * SafariDriver.
     */
    private static List<String> historyCommands = Arrays.asList("get",
        "clickElement",
        "submitElement",
        "executeScript",
        "executeAsyncScript");

    /**
     * The map goes from history index to the URL shown before the navigation at that index.
     * currentIndex is -1 when nothing is recorded, and historySize bounds forward().
     */
    private Map<Integer, BrowserState> history = new HashMap<>();
    private int currentIndex = -1;
    private int historySize = 0;

    /**
     * Set during page-load waits and history replay, so the executeScript and get calls made there
     * are passed straight through instead of being recorded recursively.
     */
    private boolean navigating = false;

    /**
     * Both values are in seconds: the longest wait for a page to load and the interval between
     * readiness checks.
     */
    private int timeoutSeconds = 90;
    private int pollingSeconds = 5;

    public SafariHistoryDriver(final SafariOptions safariOptions, int waitingTime, int pollingTime) {
		super(safariOptions);
        this.timeoutSeconds = waitingTime;
        this.pollingSeconds = pollingTime;
	}

    @Override
    protected Response execute(final String driverCommand, final Map<String, ?> parameters) {
        // A history command is recorded only when the URL afterwards is non-null and differs from
        // the URL before it.
        if (isHistoryCommand(driverCommand) && !navigating) {
            final BrowserState state = captureState();

            final Response response = super.execute(driverCommand, parameters);

            waitForPageLoad();

            final BrowserState newState = captureState();
            final boolean historyCreated = newState.url != null && !newState.url.equals(state.url);

            if (historyCreated) {
                // The page just left is stored at the next index, and the size is cut to that
                // index plus one, so older forward entries become unreachable. For example, after
                // get(A) then get(B) from a blank page, index 0 holds blank, index 1 holds A and
                // currentIndex is 1.
                history.put(++currentIndex, state);
                historySize = currentIndex + 1;
            } else {
                // When the URL did not change, the current URL is stored only if the slot is
                // empty, which can be slot -1 before any navigation.
                history.putIfAbsent(currentIndex, state);
            }

            return response;
        } else {
            return super.execute(driverCommand, parameters);
        }
    }

    /**
     * Polls document.readyState until it is complete or interactive. FluentWait throws a timeout
     * exception after timeoutSeconds, and the finally block still clears the flag.
     */
    private void waitForPageLoad() {
        navigating = true;
        try {
            final Wait<WebDriver> wait = new FluentWait<WebDriver>(this)
                .withTimeout(this.timeoutSeconds, TimeUnit.SECONDS)
                .pollingEvery(this.pollingSeconds, TimeUnit.SECONDS);

            wait.until(webDriver -> {
                final String status = String.valueOf(JavascriptExecutor.class.cast(webDriver)
                    .executeScript("return document.readyState"));
                return status.equalsIgnoreCase("complete") || status.equalsIgnoreCase("interactive");
            });

        }finally {
            navigating = false;
        }
    }

    @Override
    public Navigation navigate() {
        return new HistoryNavigation();
    }

    private BrowserState captureState() {
        return new BrowserState(getCurrentUrl());
    }

    private boolean isHistoryCommand(final String command) {
        return historyCommands.contains(command);
    }

    private class BrowserState {

        private String url;

        private BrowserState(final String url) {
            this.url = url;
        }

    }

    private class HistoryNavigation implements Navigation {

        @Override
        public void back() {
            // Loads the entry at currentIndex, then steps down. From index 1 in the example above,
            // back() loads A and leaves currentIndex at 0.
            if (currentIndex >= 0) {
                restoreState(history.get(currentIndex--));
            }
        }

        @Override
        public void forward() {
            // Steps up first, then loads that entry, and only while currentIndex is below
            // historySize minus 1.
            if (currentIndex < (historySize - 1)) {
                restoreState(history.get(++currentIndex));
            }
        }

        /**
         * Replay runs with navigating set, so the get call is neither recorded nor followed by the
         * page-load wait.
         */
        private void restoreState(final BrowserState browserState) {
            navigating = true;
            try {
                get(browserState.url);
            }finally {
                navigating = false;
            }
        }

        @Override
        public void to(final String url) {
            get(url);
        }

        @Override
        public void to(final URL url) {
            get(String.valueOf(url));
        }

        @Override
        public void refresh() {
            execute("refresh");
        }
    }

}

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

/**
 * SafariDriver that records its own URL history. navigate().back() and forward() replay that
 * history with get() instead of using browser navigation.
 */
public class SafariHistoryDriver extends SafariDriver {

	/**
	 * Only these commands are recorded. All others pass straight to SafariDriver.
	 */
	private static List<String> stateChangingCommands = Arrays.asList("get", "clickElement", "submitElement",
			"executeScript", "executeAsyncScript");

	private Map<Integer, BrowserState> history = new HashMap<>();
	private int historyIndex = -1;
	private int historyLength = 0;
	private boolean navigating = false;
	private int waitingTime = 90;
	private int pollingTime = 5;

	public SafariHistoryDriver(SafariOptions safariOptions, final int waitingTime, final int pollingTime) {
		super(safariOptions);
		this.waitingTime = waitingTime;
		this.pollingTime = pollingTime;
	}

	@Override
	protected Response execute(String driverCommand, Map<String, ?> parameters) {
		
		// The navigating flag keeps the readyState script and restoreState's get() from being
		// recorded. Both of them re-enter execute.
		if (isStateChanging(driverCommand) && !navigating) {
			BrowserState state = captureState();

			Response response = super.execute(driverCommand, parameters);

			waitForPageReady();

			BrowserState newState = captureState();
			// An entry is added only when the URL changed, and it stores the URL from before the
			// command. For example, a click from A that lands on B gives history[0]=A, index 0,
			// length 1. If the URL did not change, the pre-command state overwrites the current
			// slot.
			boolean historyCreated = (newState.url != null) && !newState.url.equals(state.url);
			if (historyCreated) {
				history.put(++historyIndex, state);
				historyLength = historyIndex + 1;
			} else {
				history.put(historyIndex, state);
			}
			return response;
		}
		return super.execute(driverCommand, parameters);
	}

	/**
	 * Polls every pollingTime seconds, for up to waitingTime seconds, until readyState is
	 * "complete" or "interactive". On timeout FluentWait throws, and the finally block still
	 * clears navigating.
	 */
	private void waitForPageReady() {
		final Wait<WebDriver> wait;
		navigating = true;
		try {
			wait = new FluentWait<WebDriver>(this)
					.withTimeout(waitingTime, TimeUnit.SECONDS)
					.pollingEvery(pollingTime, TimeUnit.SECONDS);
			wait.until(driver -> {
				final String status = String
						.valueOf(((JavascriptExecutor) driver).executeScript("return document.readyState"));

				return status.equalsIgnoreCase("complete") || status.equalsIgnoreCase("interactive");
			});
		} finally {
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

	private boolean isStateChanging(String command) {
		return stateChangingCommands.contains(command);
	}

	private class HistoryNavigation implements Navigation {

		@Override
		public void back() {
			if (historyIndex >= 0) {
				// The index is decremented before the lookup, so the entry loaded is the one below
				// the current index.
				restoreState(history.get(--historyIndex));
			}
		}

		@Override
		public void forward() {
			// historyLength changes only when a new entry is created. Replaying back does not
			// shorten it, so forward can return to later entries.
			if (historyIndex < historyLength - 1) {
				restoreState(history.get(++historyIndex));
			}
		}

		private void restoreState(BrowserState browserState) {
			navigating = true;
			try {
				get(browserState.url);
			} finally {
				navigating = false;
			}
		}

		@Override
		public void to(String url) {
			get(url);
		}

		@Override
		public void to(URL url) {
			get(String.valueOf(url));
		}

		@Override
		public void refresh() {
			execute("refresh");
		}
	}

	private class BrowserState {

		private String url;

		private BrowserState(String url) {
			this.url = url;
		}
	}
}

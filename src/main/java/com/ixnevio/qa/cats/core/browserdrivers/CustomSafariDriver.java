/*
 * Extends the Safari driver so that navigating commands record an in-memory URL history, which a
 * replacement navigator replays for back and forward. execute captures the URL before and after
 * each listed command and waits for the page to load in between. The shared excludeSelf flag marks
 * internal calls, so page-load polls and replayed loads are neither recorded nor waited on.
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
import org.openqa.selenium.safari.SafariDriverService;
import org.openqa.selenium.safari.SafariOptions;
import org.openqa.selenium.support.ui.FluentWait;
import org.openqa.selenium.support.ui.Wait;

public class CustomSafariDriver extends SafariDriver {

	/**
	 * Only these commands are recorded; getCurrentUrl and refresh pass straight through.
	 */
	private static List<String> historyCommands = Arrays.asList("get", "clickElement", "submitElement","executeScript","executeAsyncScript");
	/**
	 * Maps an index to the URL that was showing before the page change that created that index.
	 */
	private Map<Integer, BrowserState> history = new HashMap<Integer, BrowserState>();
	private int currentPage = -1;
	private int totalPages = 0;
	private boolean excludeSelf = false;
	private int waitingTime = 90;
	private int pollingTime = 5;

	public CustomSafariDriver(SafariOptions safariOptions, int waitingTime, int pollingTime) {
		super(safariOptions);
		this.waitingTime = waitingTime;
		this.pollingTime = pollingTime;
	}

	public CustomSafariDriver(SafariDriverService safariService) {
		super(safariService);
	}

	@Override
	protected Response execute(String driverCommand, Map<String, ?> parameters) {
		// The flag matters because the page-load poll runs executeScript, which is itself a listed
		// command; without the flag each poll would recurse into this branch.
		if (isHistoryCommand(driverCommand) && !excludeSelf) {
			BrowserState state = getBrowserState();
			Response response = super.execute(driverCommand, parameters);
			waitUntilPageLoad();
			BrowserState newState = getBrowserState();
			// The index advances only when the URL changed to a non-null value. Otherwise the
			// current slot keeps its entry; only an empty slot (key -1 before any page change) is
			// filled with the pre-command URL.
			boolean historyCreated = (newState.url != null && !newState.url.equals(state.url));
			if (historyCreated) {
				// Example: starting from -1, get("A") on a blank tab stores the blank URL at 0,
				// then get("B") stores A at 1, so currentPage is 1 and totalPages is 2.
				history.put(++currentPage, state);
				totalPages = (currentPage + 1);
			} else {
				history.putIfAbsent(currentPage, state);
			}
			return response;
		}
		return super.execute(driverCommand, parameters);
	}

	private void waitUntilPageLoad() {
			excludeSelf = true;

			try {
				Wait<WebDriver> wait = new FluentWait<WebDriver>(this).withTimeout(waitingTime, TimeUnit.SECONDS)
						.pollingEvery(pollingTime, TimeUnit.SECONDS);
																								
				// Polls every pollingTime seconds and throws a timeout once waitingTime passes;
				// "interactive" also counts as loaded.
				wait.until(driver -> {

					String status=String.valueOf(((JavascriptExecutor) driver).executeScript("return document.readyState",new Object[]{}));
					return status.equalsIgnoreCase("complete") || status.equalsIgnoreCase("interactive");
										
			});

			} 
			finally {
				excludeSelf = false;
			}

	}
	
	@Override
	public WebDriver.Navigation navigate() {
		return new CustomRemoteNavigator();
	}

	private BrowserState getBrowserState() {
		return new BrowserState(this.getCurrentUrl());
	}

	private boolean isHistoryCommand(String command) {
		return historyCommands.contains(command);
	}

	private class CustomRemoteNavigator implements WebDriver.Navigation {

		@Override
		public void back() {
			if (currentPage >= 0) {
				// Loads the URL at the current index, then lowers the index: in the example, back
				// loads A and leaves the index at 0.
				applyBrowserState(history.get(currentPage--));
			}
		}

		@Override
		public void forward() {
			if (currentPage < totalPages - 1) {
				// Raises the index first, then loads the URL stored at the new index.
				applyBrowserState(history.get(++currentPage));
			}
		}

		private void applyBrowserState(BrowserState browserState) {
			// Keeps the replayed get from being recorded, so history and the index stay as back or
			// forward set them.
			excludeSelf = true;
			try {
				get(browserState.url);
			} finally {
				excludeSelf = false;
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

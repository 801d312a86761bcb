/*
 * Lets a test read the HTTP traffic captured by the suite's web proxy as HAR entries and narrow it
 * with chained filters. The constructor looks up the suite's WebProxy. getData reads the proxy's
 * current HAR log, stores it and returns its entries, and filter wraps those entries in a new
 * Filter. Filter calls replace its working list step by step and the get methods read from it.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.util.WebProxy;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.lightbody.bmp.core.har.HarEntry;
import net.lightbody.bmp.core.har.HarLog;

public class NetworkData {
	private static CATSLogger catsLogger = CATSLogger.getInstance(NetworkData.class);

	private String suiteName = "";
	private WebProxy analytics;
	/**
	 * Set on each getData call; Filter.clear goes back to the entries of that last read, not a
	 * fresh one.
	 */
	private HarLog harLog;

	public NetworkData(String suitename) {
		this.suiteName = suitename;
		analytics = CATSReportGenerator.getInstance(suiteName).getWebProxy();
	}

	/**
	 * Each on* call keeps only the entries that match, so chained calls act as a logical AND.
	 * Every call narrows into a new list and leaves the proxy's entry list as it was.
	 */
	public class Filter {
		private List<HarEntry> filteredHarEntry = null;
		/**
		 * Scratch list shared by all on* calls: matches collect here and swapTemp2Filter empties
		 * it.
		 */
		private List<HarEntry> tempHarEntry = new ArrayList<>();
		/**
		 * Regex is the default; the setting holds for later calls on this Filter.
		 */
		private boolean regexOn = true;

		public void setEntry(List<HarEntry> harEntry) {
			// The given list is kept without a copy. Each filter call replaces it with a new list,
			// so the caller's list is not changed.
			this.filteredHarEntry = harEntry;
		}

		public Filter regexOn() {
			this.regexOn = true;
			return this;
		}

		public Filter regexOff() {
			this.regexOn = false;
			return this;
		}

		private boolean match(String userRegex, String input) {
			if (regexOn) {
				return Pattern.compile(userRegex, Pattern.CASE_INSENSITIVE | Pattern.MULTILINE).matcher(input).find();
			} else {
				return input.contains(userRegex);
			}
		}

		private void swapTemp2Filter() {
			// A fresh list leaves the previous one, possibly the proxy's own, unchanged; with no
			// matches it stays empty for later filters.
			filteredHarEntry = new ArrayList<>();
			if (!tempHarEntry.isEmpty()) {
				for (HarEntry harEntry : tempHarEntry) {
					filteredHarEntry.add(harEntry);
				}
				tempHarEntry.clear();
			}
		}

		public Filter onQueryParam(String name, String search) {
			filteredHarEntry.forEach(entry -> {
				if (entry.getRequest() != null) {
					entry.getRequest().getQueryString().forEach(queryList -> {
						// An entry is added once per matching parameter, so two matches put it in
						// twice; headers and cookies below behave the same.
						if ((name.equalsIgnoreCase(queryList.getName()))&&(match(search, queryList.getValue()))) {
							tempHarEntry.add(entry);
						}
					});
				}
			});
			swapTemp2Filter();
			return this;
		}

		public Filter onReqURL(String search) {
			filteredHarEntry.forEach(entry -> {
				if ((entry.getRequest() != null) && (match(search, entry.getRequest().getUrl()))) {
					tempHarEntry.add(entry);
				}
			});
			swapTemp2Filter();
			return this;
		}

		public Filter onReqMethod(String search) {
			filteredHarEntry.forEach(entry -> {
				if ((entry.getRequest() != null) && (match(search, entry.getRequest().getMethod()))) {
					tempHarEntry.add(entry);
				}
			});
			swapTemp2Filter();
			return this;
		}

		public Filter onReqHeader(String name, String search) {
			filteredHarEntry.forEach(entry -> {
				if (entry.getRequest() != null) {
					entry.getRequest().getHeaders().forEach(headerList -> {
						if ((name.equalsIgnoreCase(headerList.getName()))&&(match(search, headerList.getValue()))) {
							tempHarEntry.add(entry);
						}
					});
				}
			});
			swapTemp2Filter();
			return this;
		}

		public Filter onReqCookies(String name, String search) {
			filteredHarEntry.forEach(entry -> {
				if (entry.getRequest() != null) {
					entry.getRequest().getCookies().forEach(cookiesList -> {
						if ((name.equalsIgnoreCase(cookiesList.getName()))&&(match(search, cookiesList.getValue()))) {
							tempHarEntry.add(entry);
						}
					});
				}
			});
			swapTemp2Filter();
			return this;
		}

		public Filter onResHeader(String name, String search) {
			filteredHarEntry.forEach(entry -> {
				if (entry.getResponse() != null) {
					entry.getResponse().getHeaders().forEach(headerList -> {
						if ((name.equalsIgnoreCase(headerList.getName())) &&(match(search, headerList.getValue()))) {
							tempHarEntry.add(entry);
						}
					});
				}
			});
			swapTemp2Filter();
			return this;
		}

		public Filter onResCookies(String name, String search) {
			filteredHarEntry.forEach(entry -> {
				if (entry.getResponse() != null) {
					entry.getResponse().getCookies().forEach(cookiesList -> {
						if ((name.equalsIgnoreCase(cookiesList.getName())) &&(match(search, cookiesList.getValue()))) {
							tempHarEntry.add(entry);
						}
					});
				}
			});
			swapTemp2Filter();
			return this;
		}

		public Filter onResStatus(String name) {
			filteredHarEntry.forEach(entry -> {
				// Status is compared as text, ignoring case, with no regex, so "404" matches only
				// status 404.
				if ((entry.getResponse() != null)&&(name.equalsIgnoreCase(String.valueOf(entry.getResponse().getStatus())))) {
					tempHarEntry.add(entry);
				}
			});
			swapTemp2Filter();
			return this;
		}

		public Filter clear() {
			filteredHarEntry = harLog.getEntries();
			return this;
		}

		public HarEntry getFirst() {
			// Throws IndexOutOfBoundsException on an empty list, as getLast does.
			return filteredHarEntry.get(0);
		}

		public HarEntry getLast() {
			return filteredHarEntry.get(filteredHarEntry.size()-1);
		}

		public HarEntry getByIndex(int i) {
			int size = filteredHarEntry.size()-1;
			// Indexes past the end are clamped: with 3 entries, 7 becomes 2. Negative indexes, or
			// any index on an empty list, throw.
			i = (size<i)?size:i;
			return filteredHarEntry.get(i);
		}
		
		public List<HarEntry> getList() {
			// Returns the working list itself, not a copy.
			return filteredHarEntry;
		}
	}
	public Filter filter() {
		Filter f = new Filter();
		f.setEntry(getData());
		return f;
	}

	public List<HarEntry> getData() {
		harLog = analytics.getProxy().getHar().getLog();
		return harLog.getEntries();
	}
}

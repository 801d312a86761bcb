package com.ixnevio.qa.cats.core.vo;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.ElementCollection;
import javax.persistence.FetchType;
import javax.persistence.Id;

/**
 * The browsers one execution runs on (cats-data.json "executionBrowserMap").
 */
public class BrowserList {

	@Id
	private long id;
	@ElementCollection(fetch = FetchType.EAGER)
	private List<String> browsers;

	/**
	 * Keeps the caller's list, so adding to this object changes that list too.
	 */
	public BrowserList(List<String> browsers) {
		this.browsers = browsers;
	}

	public BrowserList() {
		this.browsers = new ArrayList<>();
	}

	public List<String> getBrowsers() {
		return browsers;
	}

	public void setBrowsers(List<String> browsers) {
		this.browsers = browsers;
	}

	@Override
	public String toString() {
		return "BrowserList [id=" + id + ", browsers=" + browsers + "]";
	}
}

/*
 * Bundles a Config with two path strings, one named for the Node executable and one for Appium's
 * main script, behind plain getters and setters; nothing is checked or defaulted, so unset values
 * stay null.
 */
package com.ixnevio.qa.cats.core.vo;

import com.ixnevio.qa.cats.core.vo2.Config;

public class AppiumRequestVO {

	private Config config;
	private String nodePath;
	private String appiumMainJsPath;

	public Config getConfig() {
		return config;
	}

	public void setConfig(Config config) {
		this.config = config;
	}

	public String getNodePath() {
		return nodePath;
	}

	public void setNodePath(String nodePath) {
		this.nodePath = nodePath;
	}

	public String getAppiumMainJsPath() {
		return appiumMainJsPath;
	}

	public void setAppiumMainJsPath(String appiumMainJsPath) {
		this.appiumMainJsPath = appiumMainJsPath;
	}
	
}

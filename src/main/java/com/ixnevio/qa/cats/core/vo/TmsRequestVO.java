package com.ixnevio.qa.cats.core.vo;

/**
 * Settings of one test management system update request (TestRail, TestLink, Kanoah, Zephyr,
 * Zephyr Cloud), read by the core.tms classes.
 */
public class TmsRequestVO {

	private String category;
	private String projectName;
	private String projectURL;
	private String projectDevURL;
	private String urlBase;
	private String username;
	private String password;
	private String devKey;
	private String accessKey;
	private String secretKey;
	private String accountId;
	private String manualMappingFileLoc;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectURL() {
		return projectURL;
	}

	public void setProjectURL(String projectURL) {
		this.projectURL = projectURL;
	}

	public String getProjectDevURL() {
		return projectDevURL;
	}

	public void setProjectDevURL(String projectDevURL) {
		this.projectDevURL = projectDevURL;
	}

	public String getUrlBase() {
		return urlBase;
	}

	public void setUrlBase(String urlBase) {
		this.urlBase = urlBase;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDevKey() {
		return devKey;
	}

	public void setDevKey(String devKey) {
		this.devKey = devKey;
	}

	public String getAccessKey() {
		return accessKey;
	}

	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getManualMappingFileLoc() {
		return manualMappingFileLoc;
	}

	public void setManualMappingFileLoc(String manualMappingFileLoc) {
		this.manualMappingFileLoc = manualMappingFileLoc;
	}

}

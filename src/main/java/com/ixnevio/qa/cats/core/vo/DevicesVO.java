package com.ixnevio.qa.cats.core.vo;

/**
 * The device part of a config (cats-data.json "configs" -> "device"): browser or mobile target and
 * how to reach it.
 */
public class DevicesVO {

	private String id;
	private String appPath;
	private String port;
	private String platform;
	private String protocol;
	private String version;
	private String bundleid;
	private String description;
	private String name;
	private String udid;
	private String browser;
	private String context;
	private String driver;
	private String server;
	private String packagename;
	private String activity;
	private String remoteWebDriverURL;
	private String capabilities;
	private String proxyEnable;
	private String channel;
	private String viewPort;
	private String defaultBrowser;
	private String appiumPath;
	private String analytics;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAppPath() {
		return appPath;
	}

	public void setAppPath(String appPath) {
		this.appPath = appPath;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getBundleid() {
		return bundleid;
	}

	public void setBundleid(String bundleid) {
		this.bundleid = bundleid;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUDID() {
		return udid;
	}

	public void setUDID(String udid) {
		this.udid = udid;
	}

	public String getBrowser() {
		return browser;
	}

	public void setBrowser(String browser) {
		this.browser = browser;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public String getActivity() {
		return activity;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	public String getRemoteWebDriverURL() {
		return remoteWebDriverURL;
	}

	public void setRemoteWebDriverURL(String remoteWebDriverURL) {
		this.remoteWebDriverURL = remoteWebDriverURL;
	}

	public String getCapabilities() {
		return capabilities;
	}

	public void setCapabilities(String capabilities) {
		this.capabilities = capabilities;
	}

	public String getProxyEnable() {
		return proxyEnable;
	}

	public void setProxyEnable(String proxyEnable) {
		this.proxyEnable = proxyEnable;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getViewPort() {
		return viewPort;
	}

	public void setViewPort(String viewPort) {
		this.viewPort = viewPort;
	}

	public String getDefaultBrowser() {
		return defaultBrowser;
	}

	public void setDefaultBrowser(String defaultBrowser) {
		this.defaultBrowser = defaultBrowser;
	}

	public String getAppiumPath() {
		return appiumPath;
	}

	public void setAppiumPath(String appiumPath) {
		this.appiumPath = appiumPath;
	}

	public String getAnalytics() {
		return analytics;
	}

	public void setAnalytics(String analytics) {
		this.analytics = analytics;
	}

}

package com.ixnevio.qa.cats.core.vo2;

import com.ixnevio.qa.cats.core.vo.ConfigVO;
import com.ixnevio.qa.cats.core.vo.DevicesVO;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A config stored from cats-data.json "configs": the device a suite runs on (browser or mobile target)
 * and how to reach it. The id is assigned, not generated; callers store it in lower case
 * (ConfigDao.findById looks ids up lower-cased).
 */
@Entity
public class Config {

	@Id
	private String id;
	private String name;
	@Column(length = 2000)
	private String description;
	private String platform;
	private String protocol;
	private String version;
	private String port;
	private String server;
	private String udid;
	private String browser;
	private String context;
	private String driver;
	private String bundleid;
	private String packagename;
	private String activity;
	private String appPath;
	private String remoteWebDriverURL;
	@Column(length = 2000)
	private String capabilities;
	private String proxyEnable;
	private String channel;
	private String viewPort;
	private String analytics;

	public Config() {
	}

	/**
	 * Copies the device values and the view port of a parsed config. The id is not copied: callers set
	 * it from the map key.
	 */
	public Config(ConfigVO configVO) {
		final DevicesVO device = configVO.getDevice();
		this.name = device.getName();
		this.description = device.getDescription();
		this.platform = device.getPlatform();
		this.protocol = device.getProtocol();
		this.version = device.getVersion();
		this.port = device.getPort();
		this.server = device.getServer();
		this.udid = device.getUDID();
		this.browser = device.getBrowser();
		this.context = device.getContext();
		this.driver = device.getDriver();
		this.bundleid = device.getBundleid();
		this.packagename = device.getPackagename();
		this.activity = device.getActivity();
		this.appPath = device.getAppPath();
		this.remoteWebDriverURL = device.getRemoteWebDriverURL();
		this.capabilities = device.getCapabilities();
		this.proxyEnable = device.getProxyEnable();
		this.channel = device.getChannel();
		this.analytics = device.getAnalytics();
		this.viewPort = configVO.getViewPort();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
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

	public String getBundleid() {
		return bundleid;
	}

	public void setBundleid(String bundleid) {
		this.bundleid = bundleid;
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

	public String getAppPath() {
		return appPath;
	}

	public void setAppPath(String appPath) {
		this.appPath = appPath;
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

	public String getAnalytics() {
		return analytics;
	}

	public void setAnalytics(String analytics) {
		this.analytics = analytics;
	}

	@Override
	public String toString() {
		return "Config [id=" + id + ", name=" + name + ", platform=" + platform + ", browser=" + browser + ", channel="
				+ channel + ", driver=" + driver + ", server=" + server + ", port=" + port + "]";
	}
}

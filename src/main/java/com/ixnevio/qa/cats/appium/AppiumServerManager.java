package com.ixnevio.qa.cats.appium;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.Config;

import io.appium.java_client.service.local.AppiumDriverLocalService;
import io.appium.java_client.service.local.AppiumServiceBuilder;
import io.appium.java_client.service.local.flags.AndroidServerFlag;
import io.appium.java_client.service.local.flags.GeneralServerFlag;
import io.appium.java_client.service.local.flags.IOSServerFlag;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;

import org.openqa.selenium.remote.DesiredCapabilities;

public class AppiumServerManager {

	private static CATSLogger logger = CATSLogger.getInstance(AppiumServerManager.class);
	private AppiumDriverLocalService service;
	private AppiumServiceBuilder serviceBuilder;
	private String port = "";
	private String nodeJsPath = "";
	private String appiumHome = "";
	private String appiumMainJs = "";

	public AppiumServerManager() {

	}

	public AppiumServerManager(Config config) {
		logger.debug("calling second method");
		nodeJsPath = PropertiesCache.get("nodejs.path").trim();
		appiumHome = PropertiesCache.get("appium.path").trim();

		appiumMainJs = appiumHome + "/node_modules/appium/build/lib/main.js";
		serviceBuilder = new AppiumServiceBuilder();
		DesiredCapabilities capabilities = new DesiredCapabilities();

		if (config.getPlatform().equalsIgnoreCase("android")) {
			capabilities.setCapability("systemPort", getFreePort());
			capabilities.setCapability(AndroidServerFlag.BOOTSTRAP_PORT_NUMBER.getArgument(), getFreePort());
			if (config.getBrowser().equalsIgnoreCase("Chrome")) {
				capabilities.setCapability(AndroidServerFlag.CHROME_DRIVER_PORT.getArgument(), getFreePort());

			}
			capabilities.setCapability(AndroidServerFlag.REBOOT.getArgument(), true);
		}else {
			serviceBuilder.withArgument(IOSServerFlag.WEBKIT_DEBUG_PROXY_PORT, String.valueOf(getFreePort()));
		}
		if (config.getUDID() != null) {
			capabilities.setCapability("udid", config.getUDID().trim());
		}
		port = config.getPort();
		serviceBuilder.withCapabilities(capabilities);
		serviceBuilder = serviceBuilder.usingDriverExecutable(new File(nodeJsPath))
				.withAppiumJS(new File(appiumMainJs));
		serviceBuilder.withArgument(GeneralServerFlag.SESSION_OVERRIDE);
		serviceBuilder.withArgument(GeneralServerFlag.LOG_LEVEL, "debug");
		serviceBuilder.withIPAddress(config.getServer().trim());
		serviceBuilder.usingPort(Integer.valueOf(port.trim()));
		logger.debug("building the service for the IP: " + config.getServer());
		service = AppiumDriverLocalService.buildService(serviceBuilder);
	}

	/**
	 * Function to start the appium server
	 * <p>
	 * to use start appium below is the ussage
	 * <p>
	 * AppiumServerManager appiumServer = new AppiumServerManager(config);
	 * <p>
	 * appiumServer.start();
	 * 
	 */
	public void start() {

		try {
			service.start();
			logger.debug("Server started successfully with the port: " + port);
		} catch (Exception exception) {
			logger.error("Exception occured during server start: " + exception.getMessage());
			throw new IllegalStateException("Appium server failed to start with the port: " + port, exception);
		}

	}

	
	/**
	 * Function to stop the appium server
	 * <p>
	 * to stop appium below is the ussage
	 * <p>
	 * AppiumServerManager appiumServer = new AppiumServerManager(config);
	 * <p>
	 * appiumServer.stop();
	 * 
	 */
	public void stop() {

		service.clearOutPutStreams();
		service.stop();
		logger.debug("Server stopped with the port: " + port);

	}

	/**
	 * Function to check the server is running on the perticular port or not
	 * <p>
	 * below is the ussage
	 * <p>
	 * AppiumServerManager appiumServer = new AppiumServerManager();
	 * <p>
	 * appiumServer.isPortInUse(port);
	 * <p>
	 * return true if server is running on the port
	 * 
	 * @param port
	 * @return boolean
	 */
	public boolean isPortInUse(String port) {
		boolean isServerRunning = false;
		ServerSocket ss = null;
		try {
			ss = new ServerSocket(Integer.valueOf(port));
			ss.close();
			ss = null;
		} catch (IOException e) {
			logger.info("port already is in use: " + port);
			isServerRunning = true;
		}
		return isServerRunning;

	}

	/**
	 * Function get the free port number to start the appium server
	 * <p>
	 * below is the ussage
	 * <p>
	 * AppiumServerManager appiumServer = new AppiumServerManager();
	 * <p>
	 * int port = appiumServer.getFreePort();
	 * <p>
	 * return port number
	 * 
	 * @return int
	 */
	public Integer getFreePort() {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		} catch (IOException e) {
			throw new RuntimeException("no open ports found for bootstrap");
		}
	}

}

package com.ixnevio.qa.cats.rest.data;

import com.ixnevio.qa.cats.core.vo2.Config;

/**
 * This class is a bean data that is passed to Appium server for requesting server configuration and communication
 *
 */
public class AppiumRequestBody {

    /**
     * Sent as the JSON body of AppiumClient's /config request. Both paths are filled from trimmed
     * property values.
     */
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

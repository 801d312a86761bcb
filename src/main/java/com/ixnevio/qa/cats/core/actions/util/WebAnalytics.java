/*
 * Runs a BrowserMob proxy so that a browser's HTTP traffic can be captured as HAR data. startProxy
 * starts the proxy created with the instance and returns Selenium proxy settings for the browser.
 * createHarFile begins a capture, getNewPage opens a new page in it, endHar closes it, and
 * stopProxy shuts the proxy down.
 */
package com.ixnevio.qa.cats.core.actions.util;

import net.lightbody.bmp.BrowserMobProxy;
import net.lightbody.bmp.BrowserMobProxyServer;
import net.lightbody.bmp.client.ClientUtil;
import net.lightbody.bmp.core.har.Har;

import org.openqa.selenium.Proxy;

public class WebAnalytics {

    BrowserMobProxy proxy = new BrowserMobProxyServer();

    public WebAnalytics(){
        super();
    }
    public BrowserMobProxy getProxy() {
        return proxy;
    }

    public  Proxy startProxy() {
        // With no port given, the proxy takes a free one, which getPort reads back for both the
        // HTTP and SSL settings.
        proxy.start();
        Proxy seleniumProxy = ClientUtil.createSeleniumProxy(proxy);
        seleniumProxy.setHttpProxy("localhost:" + proxy.getPort());
        seleniumProxy.setSslProxy("localhost:" + proxy.getPort());
        return seleniumProxy;
    }

    public void stopProxy() {
        if (proxy != null) {
            proxy.stop();
        }



    }

    public void createHarFile(final String harName) {

        if (proxy != null) {
            proxy.newHar(harName);
        }
    }

    public void createHarFile() {

        if (proxy != null) {
            proxy.newHar();
        }
    }
    public Har getNewPage() {
        return proxy.newPage();
    }
    public void endHar() {
        proxy.endHar();
    }

}

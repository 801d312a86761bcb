/*
 * Wraps one BrowserMob proxy so a Selenium browser can send its traffic through it, and the
 * captured requests and responses, bodies included, can be recorded as a HAR. startProxy binds the
 * port the browser is pointed at.
 */
package com.ixnevio.qa.cats.core.actions.util;

import net.lightbody.bmp.BrowserMobProxy;
import net.lightbody.bmp.BrowserMobProxyServer;
import net.lightbody.bmp.client.ClientUtil;
import net.lightbody.bmp.core.har.Har;
import net.lightbody.bmp.proxy.CaptureType;

import org.openqa.selenium.Proxy;

public class WebProxy {

	BrowserMobProxy proxy = new BrowserMobProxyServer();

	public WebProxy() {
		proxy.setTrustAllServers(true);
		proxy.enableHarCaptureTypes(CaptureType.REQUEST_CONTENT, CaptureType.RESPONSE_CONTENT);

		
	}

	public BrowserMobProxy getProxy() {
		return proxy;
	}

	public Proxy startProxy() {
		proxy.start();
		Proxy seleniumProxy = ClientUtil.createSeleniumProxy(proxy);
		// Both HTTP and HTTPS traffic are pointed at the local port that start() bound, replacing
		// whatever address ClientUtil filled in.
		seleniumProxy.setHttpProxy("localhost:" + proxy.getPort());
		seleniumProxy.setSslProxy("localhost:" + proxy.getPort());
		return seleniumProxy;
		
	}
	
	public void stopProxy() {
		if (proxy != null) {
			proxy.stop();
		}
	}

	
	public void createHarFile(String pageUrl) {
		if (proxy != null) {
			proxy.newHar(pageUrl);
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

/*
 * Drives a local Appium control service over HTTP with Spring's RestTemplate, with every endpoint
 * appended to one fixed localhost base URL. Constructing with a Config posts that config plus the
 * Node.js and Appium script paths to the config endpoint; startServer and stopServer then send
 * plain GET calls, and checkIfServerIsRunnning asks the service whether a server runs on the given
 * port. The no-argument constructor sends nothing until a method is called.
 */
package com.ixnevio.qa.cats.rest.service;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.vo.AppiumRequestVO;
import com.ixnevio.qa.cats.core.vo2.Config;

import java.util.Arrays;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;

/**
 * This class communicate with Appium server through localhost port
 */
public class AppiumClient {
    private final String APPIUM_URL = "http://localhost:8080/appium";

    private RestTemplate restTemplate = null;

    /**
     * Posts no configuration: for checkIfServerIsRunnning.
     */
    public AppiumClient() {
        this.restTemplate = new RestTemplate();
    }

    public AppiumClient(Config config) {
        this.restTemplate = new RestTemplate();
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Arrays.asList(MediaType.APPLICATION_JSON));
        headers.setContentType(MediaType.APPLICATION_JSON);
        AppiumRequestVO requestBody = new AppiumRequestVO();
        requestBody.setConfig(config);
        requestBody.setNodePath(PropertiesCache.get("nodejs.path").trim());
        // Both paths are trimmed so surrounding whitespace in the property values does not reach
        // the service.
        requestBody.setAppiumMainJsPath(PropertiesCache.get("appium.path").trim());
        HttpEntity<AppiumRequestVO> requestEntity = new HttpEntity(requestBody, headers);
        // The post runs inside the constructor, so a failed request throws out of the constructor
        // and no instance is returned; the response body is read as a plain Object and discarded.
        this.restTemplate.exchange(APPIUM_URL+"/config", HttpMethod.POST, requestEntity, Object.class);
    }

    public void startServer() {
        this.restTemplate.getForObject(APPIUM_URL+"/start", Object.class);
    }

    public void stopServer() {
        this.restTemplate.getForObject(APPIUM_URL+"/stop", Object.class);
    }

    public boolean checkIfServerIsRunnning(String port) {
        // The Boolean result is unboxed on return, so a null response body would throw a
        // NullPointerException here.
        return this.restTemplate.getForObject(APPIUM_URL+"/checkIfServerIsRunnning/"+port, Boolean.class);
    }
}

package com.ixnevio.qa.cats.core.utils;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minidev.json.JSONObject;
import net.minidev.json.parser.JSONParser;

import org.openqa.selenium.Cookie;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * 
 * Utility methods for saving, loading and reading browser cookies, including
 * their JSON form.
 * 
 *
 */

public class CookieUtils {
    /**
     * Use save the current cookies as JSON into a file at a desired path
     *
     * @param filePath absolute path including filename
     */
    public static String  saveCookiesToFile(RemoteWebDriver driver, String filePath) {
    	// The same JSON that is written to the file is returned to the caller.
    	String cookieJson = getCookiesAsJson(driver);
    	FileManager.writeStringToFile(filePath, cookieJson);
        return cookieJson;
    }


    /**
     * Return the current active cookies as JSON string
     */
    public static String getCookiesAsJson(RemoteWebDriver driver) {
        
    	// Write cookie to a JSON Object, from collection's list of values
        HashMap<String, Map<String, Object>> hmap = new HashMap<>();
        driver.manage().getCookies().stream().forEach(cookie -> {
            hmap.put(cookie.getName(), cookie.toJson());
        });
        JSONObject jsonObject = new JSONObject();
        jsonObject.putAll(hmap);

        // Write the JSONobject into a JSON String
        return jsonObject.toJSONString();
    }

    /**
     * Read back the cookies from a file containing valid cookie JSON
     */
    public static Map<String, Map<String, Object>> loadCookiesFromFile(RemoteWebDriver driver, String filePath) {
        // Read file contents as JSON and add each cookie entry to the driver
        JSONParser parser = new JSONParser(JSONParser.DEFAULT_PERMISSIVE_MODE);

        JSONObject jo1 = null;
        Map<String, Map<String, Object>> hmap = new HashMap<>();
        try {
        	jo1 = (JSONObject) parser.parse(Files.newInputStream(Paths.get(filePath)));
            jo1.forEach((k, v) -> {
                // Entries whose value is not a JSON object are neither added to the driver nor
                // returned.
                if (v instanceof JSONObject) {

                    JSONObject p = (JSONObject) v;

                    hmap.put(k, (JSONObject) v);
                    // A missing name or value becomes an empty string.
                    Cookie.Builder cookie = new Cookie.Builder(p.getOrDefault("name", "").toString(),
                            p.getOrDefault("value", "").toString());
                    try {
                        if ((p.containsKey("domain")) || (p.containsKey("isSecur")) || (p.containsKey("isHttpOnly"))
                                || (p.containsKey("path"))) {
                            cookie.domain(p.getOrDefault("domain", "").toString());
                            cookie.isSecure((Boolean) p.getOrDefault("secure", ""));
                            cookie.isHttpOnly((Boolean) p.getOrDefault("httpOnly", ""));
                            cookie.path(p.getOrDefault("path", "").toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (p.containsKey("expiry")) {
                            // The pattern matches the form of Date.toString(). Names are parsed in
                            // the default locale. If parsing fails, the cookie is still added,
                            // only without an expiry.
                            Date expiry = new SimpleDateFormat("E MMM dd HH:mm:ss z yyyy")
                                    .parse(p.getOrDefault("expiry", "").toString());
                            cookie.expiresOn(expiry);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Each cookie is added as soon as it is read. An exception here escapes to the
                    // outer catch and ends the loop, so later cookies are neither added nor
                    // returned.
                    driver.manage().addCookie(cookie.build());

                }
            });
        } catch (Exception e1) {
        }
        return hmap;
    }

    /**
     * Get all the cookies as a map
     */
    public static Map<String, Map<String, Object>> getCookiesMap(RemoteWebDriver driver) {
        Map<String, Map<String, Object>> hmap = new HashMap<>();
        driver.manage().getCookies().stream().forEach(action -> {
            hmap.put(action.getName(), action.toJson());
        });
        return hmap;
    }

    /**
     * Get a cookie as a map by name
     */
    public static Map<String, Object> getCookieAsMap(RemoteWebDriver driver, String cookieName) {
        Cookie cookie = driver.manage().getCookieNamed(cookieName);
        // Returns null when no cookie has that name.
        return cookie != null ? driver.manage().getCookieNamed(cookieName).toJson() : null;
    }

    /**
     * Get cookies that match the regular expression as a map
     *
     * @param regexName eg: (?i).*login.*
     */
    public static Map<String, Object> getCookiesMatching(RemoteWebDriver driver, String regexName) {
        // Each cookie name is tested with CATSRegex.find, and matches keep the driver's iteration
        // order.
        Map<String, Object> data = new LinkedHashMap<>();
        for (Cookie cookie : driver.manage().getCookies()) {
            if ((CATSRegex.find(cookie.getName(), regexName))) {
                data.put(cookie.getName(), cookie.toJson());
            }
        }
        return data;
    }

    /**
     * Return the cookies that match the regular expression as a map of name and value
     *
     * @param regexName eg: (?i).*login.*
     */
    public static Map<String, String> getCookieValuesMatching(RemoteWebDriver driver, String regexName) {
        Map<String, String> data = new LinkedHashMap<>();
        for (Cookie cookie : driver.manage().getCookies()) {
            if ((CATSRegex.find(cookie.getName(), regexName))) {
                data.put(cookie.getName(), cookie.getValue());
            }
        }
        return data;
    }

}

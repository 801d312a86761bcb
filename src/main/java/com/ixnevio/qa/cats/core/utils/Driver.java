package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.logger.CATSLogger;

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
import org.openqa.selenium.Dimension;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Point;
import org.openqa.selenium.remote.RemoteWebDriver;

public class Driver {
	/**
	 * Do nothing
	 */
	private Driver() {
	}

	/**
	 * Exports cookies into a file Maintains the cookies in a flow based JSON
	 * format
	 *
	 * @param driver
	 * @param filePath
	 *            Complete file path where the cookies are to be stored Returns
	 *            Exported Cookies as JSON String
	 */
	public static String exportCookies(RemoteWebDriver driver, String filePath) {
		// The returned string is the same JSON that is written to the file, so callers can use it
		// without reading the file back.
		String cookieJson = exportCookies(driver);
		CATSIOUtils.saveFile(filePath, cookieJson);
		return cookieJson;
	}

	/**
	 * Exports cookies Maintains the cookies in a flow based JSON format Returns
	 * Exported Cookies as JSON String
	 *
	 * @param driver
	 */
	public static String exportCookies(RemoteWebDriver driver) {
		HashMap<String, Map<String, Object>> hmap = new HashMap<>();
		// Keys are cookie names, so when two cookies share a name (different path or domain), the
		// later one in iteration order replaces the earlier.
		driver.manage().getCookies().stream().forEach(cookie -> hmap.put(cookie.getName(), cookie.toJson()));
		JSONObject jsonObject = new JSONObject();
		jsonObject.putAll(hmap);

		return jsonObject.toJSONString();
	}

	/**
	 * Imports cookies from JSON File Upload the Cookies on the current page
	 * (current Domain)
	 *
	 * @param driver
	 * @param filePath
	 *            Complete file path of the cookies JSON file Returns Cookie Map
	 */
	public static Map<String, Map<String, Object>> importCookies(RemoteWebDriver driver, String filePath) {

		// Permissive mode accepts JSON that a strict parser would reject, so hand-edited files
		// still load.
		JSONParser parser = new JSONParser(JSONParser.DEFAULT_PERMISSIVE_MODE);
		Map<String, Map<String, Object>> hmap = new HashMap<>();
		try {
			JSONObject jo1 = (JSONObject) parser.parse(Files.newInputStream(Paths.get(filePath)));
			jo1.forEach((k, v) -> {
				// Entries whose value is not an object are skipped and do not appear in the
				// returned map.
				if (v instanceof JSONObject) {
					JSONObject p = (JSONObject) v;
					// The raw entry is recorded before the cookie is added, so it stays in the
					// result even if adding that cookie then fails.
					hmap.put(k, p);
					// A missing name or value becomes an empty string rather than failing the
					// entry.
					Cookie.Builder cookie = new Cookie.Builder(p.getOrDefault("name", "").toString(),
							p.getOrDefault("value", "").toString());
					// Attribute failures are logged only, and the cookie is still added with
					// whatever was set before the failure.
					try {
						if (p.containsKey("domain") || p.containsKey("isSecur") || p.containsKey("isHttpOnly")
								|| p.containsKey("path")) {
							cookie.domain(p.getOrDefault("domain", "").toString());
							cookie.isSecure((Boolean) p.getOrDefault("secure", ""));
							cookie.isHttpOnly((Boolean) p.getOrDefault("httpOnly", ""));
							cookie.path(p.getOrDefault("path", "").toString());
						}
					} catch (Exception e1) {
						CATSLogger.log(e1);
					}
					try {
						if (p.containsKey("expiry")) {
							// The pattern matches the text form of java.util.Date and is parsed
							// with the default locale, so month and day names must be in that
							// locale.
							Date expiry = new SimpleDateFormat("E MMM dd HH:mm:ss z yyyy")
									.parse(p.getOrDefault("expiry", "").toString());
							cookie.expiresOn(expiry);
						}
					} catch (Exception e1) {
						CATSLogger.log(e1);
					}
					// WebDriver adds cookies to the current page's domain, so the browser should
					// already be on that domain.
					driver.manage().addCookie(cookie.build());
				}
			});
		} catch (Exception e) {
			CATSLogger.log(e);
		}
		return hmap;
	}

	/**
	 * Add cookie in to driver
	 *
	 * @param driver
	 *            is RemoteWebDriver object
	 * @param cookie
	 *            Prepared object of Cookie
	 */
	public static void addCookie(RemoteWebDriver driver, Cookie cookie) {
		driver.manage().addCookie(cookie);
	}

	/**
	 * Add cookie in to driver
	 *
	 * @param driver
	 *            is RemoteWebDriver object
	 * @param name
	 *            cookie name
	 * @param value
	 *            cookie value
	 * @param domain
	 *            cookie domain
	 * @param path
	 *            cookie path
	 * @param expiry
	 *            cookie expiry date
	 * @param isSecure
	 *            cookie secure flag
	 * @param isHttpOnly
	 *            cookie httpOnly flag
	 */
	public static void addCookie(RemoteWebDriver driver, String name, String value, String domain, String path,
			Date expiry, boolean isSecure, boolean isHttpOnly) {
		Cookie cookie = new Cookie(name, value, domain, path, expiry, isSecure, isHttpOnly);
		addCookie(driver, cookie);
	}

	/**
	 * Add cookie in to driver
	 *
	 * @param driver
	 *            is RemoteWebDriver object
	 * @param cookie
	 *            is String of cookie
	 */
	public static void addCookieJS(RemoteWebDriver driver, String cookie) {
		JavascriptExecutor js = (JavascriptExecutor) driver;
		// cookie is passed as a script argument so it is never parsed as code
		js.executeScript("document.cookie=arguments[0];", cookie);
	}

	/**
	 * Delete cookie from driver by name
	 *
	 * @param driver
	 *            is RemoteWebDriver object
	 * @param cookieName
	 *            name of cookie
	 */
	public static void deleteCookieByName(RemoteWebDriver driver, String cookieName) {
		driver.manage().deleteCookieNamed(cookieName);
	}

	/**
	 * Delete cookie from driver by name pattern
	 *
	 * @param driver
	 *            is RemoteWebDriver object
	 * @param regxCookieName
	 *            Full or partial name of cookie will be converted to regex
	 */
	public static void deleteCookieByNamePattern(RemoteWebDriver driver, String regxCookieName) {

		for (Cookie cookie : driver.manage().getCookies()) {
			// The "(?i)" prefix makes this match ignore case, unlike the lookup methods below.
			if (CATSRegex.find(cookie.getName(), "(?i)" + regxCookieName)) {
				driver.manage().deleteCookie(cookie);
			}
		}
	}

	/**
	 * Return Cookies JSON from Driver
	 *
	 * @param driver
	 *            RemoteWebDriver object
	 * @return returns Map<String, Map<String, Object>
	 */
	public static Map<String, Map<String, Object>> getCookiesAll(RemoteWebDriver driver) {
		Map<String, Map<String, Object>> hmap = new HashMap<>();
		driver.manage().getCookies().stream().forEach(action -> hmap.put(action.getName(), action.toJson()));
		return hmap;
	}

	/**
	 * Return Cookie JSON from Driver based on cookie name
	 *
	 * @param driver
	 *            RemoteWebDriver object
	 * @param cookieName
	 *            name of cookie
	 * @return returns Map<String, Object> of cookie parameter
	 */
	public static Map<String, Object> getCookieByName(RemoteWebDriver driver, String cookieName) {
		Cookie cookie = driver.manage().getCookieNamed(cookieName);
		return cookie != null ? driver.manage().getCookieNamed(cookieName).toJson() : null;
	}

	/**
	 * Return Cookies JSON from Driver based on cookie name pattern
	 *
	 * @param driver
	 *            RemoteWebDriver object
	 * @param regexName
	 *            name of cookie
	 * @return returns Map<String, Object> of cookie name and cookie JSON
	 */
	public static Map<String, Object> getCookieByNamePattern(RemoteWebDriver driver, String regexName) {
		// LinkedHashMap keeps the order in which the driver returned the cookies.
		Map<String, Object> data = new LinkedHashMap<>();

		for (Cookie cookie : driver.manage().getCookies()) {
			// No case flag is added here, so matching is case-sensitive unless the pattern itself
			// sets one.
			if (CATSRegex.find(cookie.getName(), regexName))
				data.put(cookie.getName(), cookie.toJson());
		}
		return data;
	}

	/**
	 * Return Cookies Value from Driver based on cookie name pattern
	 *
	 * @param driver
	 *            RemoteWebDriver object
	 * @param regexName
	 *            name of cookie
	 * @return returns Map<String, String> of cookie name and value
	 */
	public static Map<String, String> getCookieValueByNamePattern(RemoteWebDriver driver, String regexName) {
		Map<String, String> data = new LinkedHashMap<>();

		for (Cookie cookie : driver.manage().getCookies()) {
			if (CATSRegex.find(cookie.getName(), regexName))
				data.put(cookie.getName(), cookie.getValue());
		}
		return data;
	}

	/**
	 * Do maximize, restore and fullscreen operation with window
	 *
	 * @param driver
	 * @param command
	 *            'maximize','restore','fullscreen','full'
	 */
	public static void window(RemoteWebDriver driver, String command) {
		// A null command throws. Unknown commands are ignored.
		switch (command.toLowerCase().trim()) {
		case ("maximize"):
			driver.manage().window().maximize();
			break;
		case ("restore"): // will convert into 50%
			Dimension actSize = driver.manage().window().getSize();
			// Integer division halves each side and rounds down, e.g. 1366x768 becomes 683x384 and
			// width 1367 becomes 683.
			Dimension expSize = new Dimension((actSize.getWidth() / 2), actSize.getHeight() / 2);
			driver.manage().window().setSize(expSize);
			// Moves the halved window 15 pixels from the top-left so it is not left where the
			// larger window was.
			driver.manage().window().setPosition(new Point(15, 15));
			break;
		case ("fullscreen"):
		case ("full"):
			driver.manage().window().fullscreen();
			break;
		default:
			// do nothing
		}
	}
}

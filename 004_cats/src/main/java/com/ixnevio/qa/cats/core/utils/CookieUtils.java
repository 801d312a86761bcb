package com.ixnevio.qa.cats.core.utils;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minidev.json.JSONObject;
import net.minidev.json.parser.JSONParser;

import org.openqa.selenium.Cookie;
import org.openqa.selenium.remote.RemoteWebDriver;

public class CookieUtils {

  /**
   * Saves all cookies in the browser instance to a JSON file
   *
   * @param driver RemoteWebDriver instance for the session
   * @param filePath Absolute path to the file
   * @return JSON string of all of the cookies in the driver
   */
  public static String saveCookiesToFile(RemoteWebDriver driver, String filePath){
    // The file gets the same JSON that is returned, keyed by cookie name.
    String cookieJson = getCookiesAsJson(driver);
    FileUtils2.writeTextFile(filePath,cookieJson);
    return cookieJson;
  }

  /**
   * Saves all cookies in the browser instance to a JSON string
   *
   * @param driver RemoteWebDriver instance for the session
   * @return JSON string of all of the cookies in the driver
   */
  public static String getCookiesAsJson(RemoteWebDriver driver){
    Set<Cookie> cookies = driver.manage().getCookies();
    // Keyed by name only, so cookies sharing a name on different domains or paths collapse into
    // one entry.
    HashMap<String,Map<String,Object>> hmap = new HashMap<>(); //Map to a JSON object
    cookies.stream().forEach(cookie -> { hmap.put(cookie.getName(), cookie.toJson()); });
    net.minidev.json.JSONObject jsonObject = new net.minidev.json.JSONObject(); // The JSON Object
    jsonObject.putAll(hmap);
    return jsonObject.toJSONString();
  }

  /**
   * Loads cookies to the driver if the file exists
   *
   * @param driver RemoteWebDriver instance to add cookies to
   * @param fileToRead Absolute path to the cookie JSON file
   * @return Map of the cookies
   */
  public static Map<String,Map<String,Object>> loadCookiesFromFile(RemoteWebDriver driver, String fileToRead){
    JSONParser parser = new JSONParser(JSONParser.DEFAULT_PERMISSIVE_MODE);
    Map<String,Map<String,Object>> hmap = new HashMap<>();
    try{
      // Any failure here, such as a missing file, bad JSON or a root that is not an object, is
      // swallowed. Cookies added to the driver before the failure stay added, and the map returned
      // may be partial or empty.
      JSONObject jo1 = (JSONObject) parser.parse(Files.newInputStream(Paths.get(fileToRead)));
      jo1.forEach((k,v)->{
        if( v instanceof JSONObject ){
          JSONObject p = ((JSONObject)v);
          hmap.put(k,p);
          // A missing name or value becomes "".
          Cookie.Builder cookie = new Cookie.Builder(p.getOrDefault("name","").toString(),p.getOrDefault("value","").toString());
          // Attribute errors are printed and ignored; the cookie is still added with whatever was
          // set before the failure.
          try{
            if( p.containsKey("domain") || p.containsKey("isSecur") || p.containsKey("isHttpOnly") || p.containsKey("path") ) {
              cookie.domain(p.getOrDefault("domain", "").toString());
              cookie.isSecure((Boolean) p.getOrDefault("secure", ""));
              cookie.isHttpOnly((Boolean) p.getOrDefault("httpOnly", ""));
              cookie.path(p.getOrDefault("path", "").toString());
            }
          }catch(Exception ignore){ ignore.printStackTrace(); }
          try{
            if( p.containsKey("expiry") ) {
              // The pattern matches Date.toString output and is parsed in the default locale; a
              // value that does not parse leaves the cookie without an expiry.
              Date expiry = new SimpleDateFormat("E MMM dd HH:mm:ss z yyyy").parse(p.getOrDefault("expiry", "").toString());
              cookie.expiresOn(expiry);
            }
          }catch(Exception ignore){ ignore.printStackTrace(); }
          // Selenium adds the cookie only if the browser is already on a page whose domain matches
          // it.
          driver.manage().addCookie( cookie.build() );
        }
      });
    } catch (Exception ignore) { }
    return hmap;

  }

  /**
   * Adds all of the cookies in the current session to a hash map
   *
   * @param driver RemoteWebDriver instance for adding cookies from in the session
   * @return Map containing the cookies in the drivers current session
   */
  public static Map<String,Map<String,Object>> getCookiesMap(RemoteWebDriver driver){
    Map<String,Map<String,Object>> hmap = new HashMap<>();
    driver.manage().getCookies().stream().forEach( action -> { hmap.put(action.getName(), action.toJson());} );
    return hmap;
  }

  /**
   * Gets the attribute map of the named cookie
   * @param driver RemoteWebDriver instance on the current session
   * @param cookieName Name of the cookie
   * @return Map of the cookie attributes, or null if there is no such cookie
   */
  public static Map<String, Object> getCookie(RemoteWebDriver driver, String cookieName){
    Cookie cookie = driver.manage().getCookieNamed(cookieName);
    // Null when no cookie has that name.
    return (cookie != null) ? driver.manage().getCookieNamed(cookieName).toJson() : null;
  }

  /**
   * Search through cookie names with a regular expression and adds them to a Map object
   *
   * @param driver RemoteWebDriver instance on the current session
   * @param regexName Regular expression used for filtering cookies
   * @return Map with key of the name and value of the map is the JSON map of all the cookie attributes
   */
  public static Map<String,Object> getCookiesMatching(RemoteWebDriver driver, String regexName){
    // find() allows partial matches, so "SESS" matches "JSESSIONID". Cookies with empty names
    // never match, and insertion order follows the driver's cookie set.
    Map<String,Object> data = new LinkedHashMap<>();
    for( org.openqa.selenium.Cookie cookie : driver.manage().getCookies() ){
      if(RegexUtils.find(cookie.getName(),regexName)){ data.put(cookie.getName(),cookie.toJson()); }
    }
    return data;
  }

  /**
   * Search through cookie names with a regular expression and adds them to a Map object with only the values of each cookie captured
   *
   * @param driver RemoteWebDriver instance on the current session
   * @param regexName Regular expression used for filtering cookies
   * @return Map with key of the name and value of the map is the cookies value
   */
  public static Map<String,String> getCookieValuesMatching(RemoteWebDriver driver, String regexName){
    Map<String,String> data = new LinkedHashMap<>();
    for( org.openqa.selenium.Cookie cookie : driver.manage().getCookies() ){
      if(RegexUtils.find(cookie.getName(),regexName)){ data.put(cookie.getName(),cookie.getValue()); }
    }
    return data;
  }

}

/*
 * Launches a PhantomJS headless browser, either on a remote Selenium grid or as a local process.
 * The constructor reads the binary path, grid URL and a cookie setting from PropertiesCache.
 * createDriver swaps in an OS-specific binary path on Unix, Linux or Mac hosts, uses the grid when
 * the browser name contains an underscore and a local process otherwise, and stores the session in
 * the driver field. Errors are logged, not thrown, so the returned field may be null or a session
 * from an earlier call.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.excel.NameIdPair;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.Platform;
import org.openqa.selenium.phantomjs.PhantomJSDriver;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;

public class PhantomJsDriverFactory {
    private static CATSLogger logger = CATSLogger.getInstance(PhantomJsDriverFactory.class);    
    private RemoteWebDriver driver;
    private File driverFile;
    private String driverPath;
    private String browserName;
    private String gridUrl;
    private String storeCookies;
    /**
     * Static, so the argument list is shared by every instance, and each local launch adds its
     * flags to it.
     */
    static ArrayList<String> extraArgs = new ArrayList<>();    
    public PhantomJsDriverFactory(String browserString) {
            browserName = browserString;
            driverPath = PropertiesCache.get("phantom.driver.path");            
            gridUrl= PropertiesCache.get("grid.hub.url");
            storeCookies = PropertiesCache.get("store.cookies");    
    }
    String  osNameKey = "os.name";
    
    public RemoteWebDriver createDriver(DesiredCapabilities capabilities) {     
    
    	// Unix, Linux and Mac hosts read their own path property; Windows and other hosts keep
    	// phantom.driver.path from the constructor.
    	if (Platform.getCurrent().is(Platform.UNIX) || Platform.getCurrent().is(Platform.LINUX)) {
                    driverPath = PropertiesCache.get("phantom.driver.nix.path");
                    	}
            	    else if (Platform.getCurrent().is(Platform.MAC)) {
            	        driverPath = PropertiesCache.get("phantom.driver.mac.path");	
                    }
                        try {
                              // An underscore in the name selects the grid, and the id part, as
                              // NameIdPair parses it, becomes the requested browser version.
                              if (browserName.contains("_")) {
                                        NameIdPair browserPair = new NameIdPair(browserName);
                                        // The binary path property is only set when os.name is
                                        // neither "linux" nor "mac", ignoring case.
                                        if(!"linux".equalsIgnoreCase(System.getProperty(osNameKey)) && !"mac".equalsIgnoreCase(System.getProperty(osNameKey))){
                                              System.setProperty("phantomjs.binary.path", driverPath);
                                            }
                                        capabilities.setBrowserName("PhantomJS");
                                        capabilities.setVersion(browserPair.getId());                         
                                        driver = new RemoteWebDriver(new URL(gridUrl), capabilities);
                                        driver.manage().window().maximize();
                                        // Grid sessions allow 300 seconds for a page load; local
                                        // ones allow 45.
                                        driver.manage().timeouts().pageLoadTimeout(300, TimeUnit.SECONDS);
                              } else {
                                        driverFile = new File(driverPath);
                                        if(!"linux".equalsIgnoreCase(System.getProperty(osNameKey)) && !"mac".equalsIgnoreCase(System.getProperty(osNameKey))){
                                                // The local binary path is resolved to its canonical
                                                // form before it is handed to the driver.
                                                System.setProperty("phantomjs.binary.path", driverFile.getCanonicalPath());
                                        }
                                        // The local process starts with web security off and any
                                        // SSL protocol accepted, and GhostDriver logs at level 2.
                                        extraArgs.add("--web-security=false");
                                        extraArgs.add("--ssl-protocol=any");
                                        capabilities.setCapability("takesScreenshot", true);
                                        capabilities.setCapability("phantomjs.cli.args", extraArgs);
                                        capabilities.setCapability("phantomjs.ghostdriver.cli.args", new String[] { "--logLevel=2" });                                
                                        driver = new PhantomJSDriver(capabilities);
                                        driver.manage().window().maximize();
                                        driver.manage().deleteAllCookies();
                                        driver.manage().timeouts().pageLoadTimeout(45, TimeUnit.SECONDS);
                              }
                        } catch (IllegalStateException e) {
                                // An IllegalStateException is reported as a missing binary;
                                // anything else, including a malformed grid URL, is logged as a
                                // general launch failure.
                                logger.error("PhantomJS driver not found; Please provide driver path in config properties properly ");
                                logger.error("IllegalStateException :" + e.getMessage());
                        } catch (Exception ne) {
                                logger.error("Unable to initialize driver " + ne.getMessage());
                        }
                        return driver;
                    }
}

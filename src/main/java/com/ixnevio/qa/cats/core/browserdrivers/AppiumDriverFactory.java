/*
 * Builds a capability set from a Config and opens an Appium session for Android or iOS against a
 * remote server. startDriver derives the server URL, calls buildCapabilities and then picks the
 * platform-specific creator by the config's platform name, ignoring case. buildCapabilities fills
 * the device keys first, then app or browser keys, then extra capabilities from the config string.
 * Both creators log every capability and the URL, open the session, apply an implicit wait and
 * store the session in the shared driver field, which startDriver returns. Creation errors are
 * logged, not thrown, so a failed launch returns whatever the field held before, which is null if
 * nothing has been launched yet.
 */
package com.ixnevio.qa.cats.core.browserdrivers;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.Config;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.MobileDriver;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openqa.selenium.remote.DesiredCapabilities;

public class AppiumDriverFactory {
    private static CATSLogger logger = CATSLogger.getInstance(AppiumDriverFactory.class);
    /**
     * Holds the most recent session; each successful create overwrites it, and a failed one leaves
     * it unchanged because the constructor throws before the assignment.
     */
    private AppiumDriver<?> driver = null;
    private String baseUrl;
    /**
     * Set true only after an Android session opens; the iOS path never sets it.
     */
    boolean launched = false;
    
    public synchronized AppiumDriver<?> startDriver(Config config) throws Exception {
    	baseUrl = config.getProtocol()+"://"+config.getServer()+"/"+config.getContext();

        DesiredCapabilities cap = buildCapabilities(config);

        if ("android".equalsIgnoreCase(config.getPlatform())) {
            driver = (AppiumDriver<?>) createAndroidDriver(baseUrl, cap,config);
        } else if ("ios".equalsIgnoreCase(config.getPlatform())) {
            driver = (AppiumDriver<?>) createIosDriver(baseUrl, cap, config);
        } else {
            // For an unknown platform no session is created, but the method still returns the
            // field, which is null unless an earlier call succeeded.
            logger.error("Enter valid Platform.");
        }
        return driver;
    }
    
    private DesiredCapabilities buildCapabilities(Config config) throws IOException {
        DesiredCapabilities caps = new DesiredCapabilities();
        setDeviceCapabilities(caps,config);
        if ("app".equalsIgnoreCase(config.getBrowser())) {
            caps.setCapability("pCloudy_ApplicationName", config.getAppPath());
            caps.setCapability("appPackage", config.getPackagename());
            caps.setCapability("appActivity", config.getActivity());
        } else {
            caps.setBrowserName(config.getBrowser());
        }
        caps.setCapability("pCloudy_DurationInMinutes", 15);
        // Extra capabilities from the config string are added last, after the fixed keys above.
        BrowserDriverFactory.loadCapFromConfig(caps,config.getCapabilities());
        return caps;
    }

	// A name containing "_<digit>" is taken as a full device name, otherwise as a manufacturer.
	private void setDeviceCapabilities(DesiredCapabilities caps, Config config) {
		// Example: "Pixel_3" contains an underscore followed by a digit and is sent as a full
		// device name, while "Samsung" is sent as a manufacturer.
		Pattern pattern = Pattern.compile(".*_\\d.*");
        Matcher matcher = pattern.matcher(config.getName());
        if (matcher.find()) {
		 caps.setCapability("pCloudy_DeviceFullName", config.getName());
        }
		else{
			caps.setCapability("pCloudy_DeviceManafacturer", config.getName());
			pattern = Pattern.compile("_\\d");
			matcher = pattern.matcher(config.getName());
			// A version is only sent alongside a manufacturer, and only when it is not the empty
			// string.
			if(!matcher.find() && !"".equalsIgnoreCase(config.getVersion())){
				caps.setCapability("pCloudy_DeviceVersion", config.getVersion());
			}
		}
	}

    @SuppressWarnings({ "unchecked", "rawtypes", "deprecation" })
	private MobileDriver<?> createAndroidDriver(String sURL, DesiredCapabilities caps, Config config) {
        try {
            // Set here, after buildCapabilities, so it replaces any automationName that the
            // config's extra capabilities supplied.
            caps.setCapability("automationName", "UIAutomator2");
            logger.console("=======================================================");
            for (String capabilityName : caps.getCapabilityNames()) {
                logger.console(capabilityName + " = " + caps.getCapability(capabilityName));
            }
            URL url = new URL(sURL);
            logger.console(url.toString());
            logger.console(url.toURI());
            logger.console("=======================================================");
            driver = new AndroidDriver(url, caps);
            launched = true;
            String implicitWaitTimeConfig = PropertiesCache.get("implicit.wait.time");
            // The implicit wait defaults to 10 seconds; a non-empty implicit.wait.time replaces
            // it, so "20" gives 20 seconds. A non-numeric value throws here, after the session has
            // opened, so that session is returned without the wait.
            int implicitwaitTime = 10; 
            if(implicitWaitTimeConfig != null && !implicitWaitTimeConfig.isEmpty()) {
            	implicitwaitTime = Integer.parseInt(implicitWaitTimeConfig);           	
            }
            driver.manage().timeouts().implicitlyWait(implicitwaitTime, TimeUnit.SECONDS);
            logger.info("Android Driver is launched");
        } catch (Exception e) {
        	logger.error(e.getMessage(),e);
        }
        return driver;
    }

    @SuppressWarnings({ "rawtypes", "unchecked", "deprecation" })
	private MobileDriver<?> createIosDriver(String sURL, DesiredCapabilities caps, Config config) {
        try {
            // Mirrors the Android path but uses XCuiTest and leaves the launched flag untouched.
            caps.setCapability("automationName", "XCuiTest");
            logger.console("=======================================================");
            for (String capabilityName : caps.getCapabilityNames()) {
                logger.console(capabilityName + " = " + caps.getCapability(capabilityName));
            }
            URL url = new URL(sURL);
            logger.console(url.toString());
            logger.console(url.toURI());
            logger.console("=======================================================");
            driver= new IOSDriver(url, caps);
            String implicitWaitTimeConfig = PropertiesCache.get("implicit.wait.time");
            int implicitwaitTime = 10; 
            if(implicitWaitTimeConfig != null && !implicitWaitTimeConfig.isEmpty()) {
            	implicitwaitTime = Integer.parseInt(implicitWaitTimeConfig);           	
            }
            driver.manage().timeouts().implicitlyWait(implicitwaitTime, TimeUnit.SECONDS);
            logger.info("IOS Driver is launched");
        } catch (Exception e) {
        	logger.error(e.getMessage(),e);
        }
        return driver;
    }
    
}

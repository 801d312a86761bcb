/*
 * Opens the suite's URL in the default browser driver, creating that driver from the suite's
 * stored configuration when none is registered yet. Setup runs only while the suite's EXITSUITE
 * flag is false; a newly built driver is stored under "default" in BrowserDriverMap and the suite
 * instance, gets its viewport, and after the first navigation gets implicit-wait and page-load
 * timeouts. The page counts as launched once document.readyState is complete or interactive,
 * waiting through WaitPageLoad if needed. On a failure after a driver was created here, that
 * driver is quit and EXITSUITE is set.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.CreativeTestUtil;
import com.ixnevio.qa.cats.core.browserdrivers.BrowserDriverFactory;
import com.ixnevio.qa.cats.core.browserdrivers.BrowserDriverMap;
import com.ixnevio.qa.cats.core.config.CATSConfig;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerationWrapper2;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionReportService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.Config;

import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.JavascriptExecutor;

public class LaunchSite extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(LaunchSite.class);

	public LaunchSite(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		boolean browserCreated = false;
		Config config = null;
		String suiteName = action.getActionInput().getSuiteName();
		CATSReportGenerationWrapper2 suiteInstance = CATSReportGenerationWrapper2.getInstance(suiteName);
		ExecutionReportService reportService = new ExecutionReportService();

		// The cast unboxes the map entry, so the map must already hold an EXITSUITE value; a
		// missing one throws out of execute before any result is set.
		if (!(Boolean) suiteInstance.getExeControlFlowMap().get("EXITSUITE")) {

			ConfigService configService = new ConfigService();
			// The config id comes from the execution report stored for this suite name and is then
			// loaded as a Config.
			config = configService.findById(reportService.getConfigId(suiteName));

			suiteInstance.driver = suiteInstance.driverInstanceByName.get("default");
			if (isDriverNull(suiteInstance.driver)) {
				catsLogger.debug("LS001: Driver is null, hence creating the new driver");
				try {

					driver = BrowserDriverFactory.getDriver(config);

				} catch (Exception e) {
					catsLogger.debug("LS002: Driver creation failed");

				}
				if (isDriverNull(driver)) {
					catsLogger.debug("LS004: Driver creation failed");
					suiteInstance.getExeControlFlowMap().put("EXITSUITE", Boolean.TRUE);
					throw new DriverNotInitializedException(
							"Couldn't intialize driver for config " + config.toString());
				}
				// Only a driver created here is given timeouts. A reused default driver is only
				// sent to the URL.
				browserCreated = true;
				BrowserDriverMap.setDriver(suiteName, "default", driver);
				suiteInstance.driverInstanceByName.put("default", driver);
				suiteInstance.driver = driver;
				catsLogger.info(driver + " - Initialized");

				// An empty viewport string keeps the size the factory chose; a failure to apply
				// the viewport is logged and does not fail the action.
				if (!config.getViewPort().isEmpty()) {
					try {
						CreativeTestUtil.setViewPort(driver, config.getViewPort());
					} catch (Exception e) {
						catsLogger.debug("LS003: Unable to set viewport");
					}
				}
			}
		}

		ActionResultVO actionResult = action.getActionResult();
		String urlString = action.getActionInput().getTestData();
		try {
			if (browserCreated) {

				actionResult.setIgnoreSnapShot(Boolean.TRUE);
				driver.navigate().to(new URL(urlString));
				final String IMPLICIT_WAIT_TIME_CONFIG = CATSConfig.getProperty("IMPLICIT_WAIT_TIME");
				int implicitwaitTime = 10;
				if (IMPLICIT_WAIT_TIME_CONFIG != null && !IMPLICIT_WAIT_TIME_CONFIG.isEmpty()) {
					// Example: IMPLICIT_WAIT_TIME set to "25" gives a 25-second implicit wait,
					// while unset or empty keeps 10. A non-numeric value throws
					// NumberFormatException, which the catch reports as a failure and which quits
					// the new driver.
					implicitwaitTime = Integer.parseInt(IMPLICIT_WAIT_TIME_CONFIG);
				}
				driver.manage().timeouts().implicitlyWait(implicitwaitTime, TimeUnit.SECONDS);

				final String PAGE_LOAD_WAIT_TIME_CONFIG = CATSConfig.getProperty("PAGE_LOAD_WAIT_TIME");
				int pageLoadWaitTime = 10;
				if (PAGE_LOAD_WAIT_TIME_CONFIG != null && !PAGE_LOAD_WAIT_TIME_CONFIG.isEmpty()) {
					pageLoadWaitTime = Integer.parseInt(PAGE_LOAD_WAIT_TIME_CONFIG);
				}
				driver.manage().timeouts().pageLoadTimeout(pageLoadWaitTime, TimeUnit.SECONDS);

			} else {
				driver.navigate().to(new URL(urlString));
			}
			// Internet Explorer may show a certificate warning page first; its override link is
			// clicked through a javascript: URL before the ready-state check.
			if ("internet explorer".equalsIgnoreCase(driver.getCapabilities().getBrowserName())) {
				if (driver.getTitle().contains("Certificate")) {
					driver.navigate().to("javascript:document.getElementById('overridelink').click()");
				}
			}
			if (!String.valueOf(((JavascriptExecutor) driver)
					.executeScript("return document.readyState")).equals("complete")) {
				new WaitPageLoad(action).execute();
			}
			String status = String.valueOf(((JavascriptExecutor) driver)
					.executeScript("return document.readyState"));
			// Any other state, such as loading after WaitPageLoad returns, sets neither pass nor
			// fail here and leaves the result as it was.
			if (status.equals("complete") || status.equals(("interactive"))) {
				actionResult.setActualResult("Site launched success");
				actionResult.setDonePassed();
				catsLogger.info("Site is launched successfully");
			}
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("LAUNCHSITE: " + e.getMessage(), e);
			// A driver reused from an earlier action stays open; only a driver built in this call
			// is quit.
			if (browserCreated) {
				driver.quit();
				suiteInstance.getExeControlFlowMap().put("EXITSUITE", Boolean.TRUE);
			}
		}
		return actionResult;
	}

}

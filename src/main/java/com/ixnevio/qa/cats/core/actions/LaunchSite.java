/*
 * Opens the test-data URL in the suite's default driver, creating that driver from the suite's
 * stored config when none exists yet. Unless EXITSUITE is already set, execute reads the config id
 * through ReportService and takes the "default" entry from the report generator. When that entry
 * is null, a new driver is registered under "default" in both maps and given the config's
 * viewport. If creation fails, EXITSUITE is set and DriverNotInitializedException leaves execute.
 * Then the URL is loaded, timeouts are applied to a new driver, and an Internet Explorer
 * certificate page is bypassed. The result passes once document.readyState is complete or
 * interactive.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.CreativeTestUtil;
import com.ixnevio.qa.cats.core.browserdrivers.BrowserDriverFactory;
import com.ixnevio.qa.cats.core.browserdrivers.BrowserDriverMap;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.hibernate.service.ReportService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.Config;

import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.JavascriptExecutor;

/**
 * It is responsible for creating instance which is required for
 * executing the launchSite/multiple Site launching

 */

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
		CATSReportGenerator suiteInsance = CATSReportGenerator.getInstance(suiteName);

		ReportService reportService = new ReportService();
		// The control-flow map must already hold an EXITSUITE entry, since unboxing a missing
		// value throws NullPointerException.
		if (!suiteInsance.getExeControlFlowMap().get("EXITSUITE")) {

			ConfigService configService = new ConfigService();
			config = configService.findById(reportService.getConfigIdBySuiteName(suiteName));
			// Resets the suite's current driver to the "default" entry, replacing a keyword driver
			// made current by LaunchNewDriver.
			suiteInsance.driver = suiteInsance.driverInstanceByName.get("default");
			if (isDriverNull(suiteInsance.driver)) {
				catsLogger.debug("LS001: Driver is null, hence creating the new driver");
				// Creation errors are only logged here. The null check that follows turns them
				// into the failure path.
				try {
					this.driver = BrowserDriverFactory.getDriver(config);
				} catch (Exception e) {
					catsLogger.debug("LS002: Driver creation failed");
				}
				if (!isDriverNull(this.driver)) {
					browserCreated = true;
					BrowserDriverMap.setDriver(suiteName, "default", this.driver);
					suiteInsance.driverInstanceByName.put("default", this.driver);
					suiteInsance.driver = this.driver;
					catsLogger.info(this.driver + " - Initialized");
					// An empty viewport string leaves the browser size unchanged. A failure to set
					// it is logged and does not stop the launch.
					if (!config.getViewPort().isEmpty()) {
						try {
							CreativeTestUtil.setViewPort(this.driver, config.getViewPort());
						} catch (Exception e) {
							catsLogger.debug("LS003: Unable to set viewport");
						}
					}
				} else {
					catsLogger.debug("LS004: Driver creation failed");
					suiteInsance.getExeControlFlowMap().put("EXITSUITE", Boolean.TRUE);
					// Thrown rather than recorded in the result, so the caller sees the exception
					// directly.
					throw new DriverNotInitializedException(
							"Couldn't intialize driver for config " + config.toString());
				}
			}
		}

		ActionResultVO actionResult = action.getActionResult();
		String urlString = action.getActionInput().getTestData();
		try {
			// Timeouts are set only for a driver created in this call. A reused default driver is
			// only sent to the URL.
			if (browserCreated) {
				actionResult.setIgnoreSnapShot(Boolean.TRUE);

				driver.navigate().to(new URL(urlString));
				// Both waits default to 10 seconds. A property value of "20" gives 20 seconds,
				// while a non-numeric value throws NumberFormatException into the catch below,
				// which quits the driver.
				String implicitWaitTimeConfig = PropertiesCache.get("implicit.wait.time");
				int implicitwaitTime = 10;

				if (implicitWaitTimeConfig != null && !implicitWaitTimeConfig.isEmpty()) {
					implicitwaitTime = Integer.parseInt(implicitWaitTimeConfig);
				}
				driver.manage().timeouts().implicitlyWait(implicitwaitTime, TimeUnit.SECONDS);
				String pageLoadWaitTimeConfig = PropertiesCache.get("page.load.wait.time");
				int pageLoadWaitTime = 10;
				if (pageLoadWaitTimeConfig != null && !pageLoadWaitTimeConfig.isEmpty()) {
					pageLoadWaitTime = Integer.parseInt(pageLoadWaitTimeConfig);
				}
				driver.manage().timeouts().pageLoadTimeout(pageLoadWaitTime, TimeUnit.SECONDS);
			} else {
				driver.navigate().to(new URL(urlString));
			}
			// On an Internet Explorer certificate warning page, a javascript: URL clicks the
			// page's overridelink element to continue to the site.
			if ("internet explorer".equalsIgnoreCase(this.driver.getCapabilities().getBrowserName())) {
				if (this.driver.getTitle().contains("Certificate")) {
					this.driver.navigate().to("javascript:document.getElementById('overridelink').click()");
				}
			}
			if (!String
					.valueOf(((JavascriptExecutor) this.driver).executeScript("return document.readyState", new Object[0]))
					.equals("complete")) {
				// WaitPageLoad runs with this same action when the page is not yet complete.
				new WaitPageLoad(action).execute();
			}
			String status = String.valueOf(
					((JavascriptExecutor) this.driver).executeScript("return document.readyState", new Object[0]));

			// A status such as "loading" leaves the result unchanged, so it is neither marked
			// passed nor failed here.
			if (status.equals("complete") || status.equals("interactive")) {
				actionResult.setActualResult("Site launched success");
				actionResult.setDonePassed();
				catsLogger.info("Site is launched successfully");
			}

		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("LAUNCHSITE: " + e.getMessage(), e);

			// A navigation failure also quits the driver and stops the suite. The exception
			// message in the actual result is then replaced with the exit notice.
			if (this.driver != null) {
				this.driver.quit();
				suiteInsance.getExeControlFlowMap().put("EXITSUITE", Boolean.TRUE);
				actionResult.setActualResult("Failed to initialize the driver, hence exit suite triggered");
			}
		}
		return actionResult;
	}
}

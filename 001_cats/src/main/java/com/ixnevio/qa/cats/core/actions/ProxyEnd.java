package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.WebProxy;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import net.lightbody.bmp.core.har.Har;
import net.lightbody.bmp.core.har.HarPage;

/**
 * This class is used for stopping the HAR file capturing.
 */
public class ProxyEnd extends Action {

	/**
	 * Object of {@link CATSLogger}
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(ProxyEnd.class);

	/**
	 * Constructor to initialize preliminary activities.
	 * 
	 * @param actionReport
	 */
	public ProxyEnd(ActionReportVO actionReport) throws DriverNotInitializedException {
		super(actionReport, false);
	}

	/**
	 * Stops HAR capture, writes the HAR file under the report's HAR folder and stores its absolute
	 * path in a test variable. If proxy is disabled in config the action passes without doing
	 * anything; if it is enabled but no WebProxy exists, it fails.
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		actionResult.setWebAnalyticsAction(Boolean.TRUE);
		ActionInputVO actionInput = this.action.getActionInput();
		String suiteName = actionInput.getSuiteName();
		String scenarioName = DataHandler.process(suiteName, "<<CURR_SCENARIO>>");
		String testcaseName = DataHandler.process(suiteName, "<<CURR_TCNAME>>");
		String variableName = null;
		try {
			if (actionInput.getRawTestData() == null || actionInput.getRawTestData().isEmpty()) {
				// With no raw test data the variable name comes from suite, scenario and test
				// case; for example "S1", "Login" and "TC1" give "{{HAR_S1_Login_TC1}}".
				variableName = "{{HAR_" + suiteName + "_" + scenarioName + "_" + testcaseName + "}}";
			} else {
				variableName = actionInput.getRawTestData();
			}
			WebProxy analytics = CATSReportGenerator.getInstance(suiteName).getWebProxy();
			if (CATSReportGenerator.getInstance(suiteName).getConfigInfo().getProxyEnable().equalsIgnoreCase("yes")) {
				if (analytics != null) {
					// newPage ends the first page, so the first page's onLoad timing is read from
					// the HAR that newPage returns.
					Har har = analytics.getProxy().newPage();
					Long loadtiming = ((HarPage) har.getLog().getPages().get(0)).getPageTimings().getOnLoad();

					// The timing is copied into page 0 of the current HAR. Page 1, treated as the
					// page newPage just opened, is then dropped so it does not appear in the file.
					Har har1 = analytics.getProxy().getHar();
					((HarPage) har1.getLog().getPages().get(0)).getPageTimings().setOnLoad(loadtiming);
					har1.getLog().getPages().remove(1);

					// The pattern hh is the 12-hour field, so at 14:05:09 the name is
					// FINAL_S1_Login_020509.har.
					String fileName = "FINAL_" + suiteName + "_" + scenarioName + "_"
							+ LocalDateTime.now().format(DateTimeFormatter.ofPattern("hhmmss")) + ".har";
					File pathHarFileDir;
					Boolean isBDD = GlobalUtil.data.isFlagBDD();
					// BDD runs write under the BDD report folder and all other runs under the HTML
					// folder, both in a HAR subfolder.
					if (!isBDD) {
						pathHarFileDir = new File(
								GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, "HTML") + "\\HAR\\");
					} else {
						pathHarFileDir = new File(
								GlobalUtil.getOutputReportFolderPathBasedOnConfig(suiteName, "BDD") + "\\HAR\\");
					}
					if (!pathHarFileDir.exists()) {
						Files.createDirectories(pathHarFileDir.toPath());
					}
					String pathHarFile = pathHarFileDir.getAbsolutePath() + File.separator + fileName;
					har1.writeTo(new FileOutputStream(pathHarFileDir.getAbsolutePath() + File.separator + fileName));
					// The report gets a path relative to its own folder, while the variable gets
					// the absolute path.
					actionResult.setWebAnalyticsFilePath("." + File.separator + "HAR" + File.separator + fileName);
					DataHandler.addToDictionary(variableName, pathHarFile, actionInput.getSuiteName());
					analytics.endHar();
					actionResult.setActualResult("HarFile capturing is stopped");
					actionResult.setDonePassed();

				} else {
					actionResult.setDoneFailed();
					actionResult.setActualResult("web analytics is disabled for this suite");
					catsLogger.console("web analytics is disabled for this suite");
				}
			} else {
				actionResult.setDonePassed();
				actionResult.setActualResult("web analytics is disabled hence ignored!!!");
			}
		} catch (FileNotFoundException e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.info(e.getMessage());
		} catch (IOException e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.info(e.getMessage());
		} catch (IllegalStateException e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.info(e.getMessage());
		} catch (Exception e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}

package com.ixnevio.qa.cats.core.tms;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.TmsRequestVO;

import java.util.Locale;

import org.apache.poi.ss.usermodel.DataFormatter;

import testlink.api.java.client.TestLinkAPIClient;

/**
 * Activates methods from tms.TestLink class to make use of its methods.
 */

public class TestLinkClient {

	/**
	 * Catslogger functionality to log as per the requirements.
	 */

	private static CATSLogger catsLogger = CATSLogger.getInstance(TestLinkClient.class);

	/**
	 * Pre-values of methods retrived from testlink and mapped with the rowValues.
	 */

	static TestLinkAPIClient api;
	static Boolean flgAuthenticationStatus = true;
	static DataFormatter formatter = new DataFormatter(Locale.US);

	final static String INDEX_PHP = "index.php";
	static String[] aryStatus = { "PASSED", "FAILED", "SKIPPED" };

	static int tlPlanName = -1;
	static int tlBuild = -1;
	static int tlTcIdOrName = -1;

	static int tlNotes = -1;
	static int tlBugId = -1;

	/**
	 * Preventing class objects.
	 */

	private TestLinkClient() {
	}

	/**
	 * Establish the connection between TestLink with the required parameters.
	 */

	public static void getConnection() {
		// Only sets up the connection. tm.url serves as both the URL base and the project URL. A
		// failure is written through CATSLogger.log and swallowed, so the caller carries on to the
		// update.
		try {
			String urlBase = PropertiesCache.get("tm.url");
			String devKey = PropertiesCache.get("tl.dev.key");
			TmsRequestVO requestBody = new TmsRequestVO();
			requestBody.setUrlBase(urlBase);
			requestBody.setDevKey(devKey);
			requestBody.setProjectName(PropertiesCache.get("tm.project.name"));
			requestBody.setProjectURL(PropertiesCache.get("tm.url"));
			requestBody.setUsername(PropertiesCache.get("zephyr.username"));
			requestBody.setPassword(PropertiesCache.get("zephyr.password"));
			TestLink.getConnection(requestBody);
		} catch (Exception e) {
			CATSLogger.log("Error while creating Testlink connection: " + e);
		}

	}

	/**
	 * To update TestLink.
	 * 
	 * @param manualMappingFileLoc
	 * @param category
	 */

	public static void updateTestLinkAutomated(String manualMappingFileLoc, String category) {
		// This request carries the mapping file, category, project name, URL base and dev key; no
		// credentials are set on it. Exceptions are logged at info level and not rethrown.
		try {
			String urlBase = PropertiesCache.get("tm.url");
			String devKey = PropertiesCache.get("tl.dev.key");
			TmsRequestVO requestBody = new TmsRequestVO();
			requestBody.setManualMappingFileLoc(manualMappingFileLoc);
			requestBody.setCategory(category);
			requestBody.setProjectName(PropertiesCache.get("tm.project.name"));
			requestBody.setUrlBase(urlBase);
			requestBody.setDevKey(devKey);
			TestLink.updateTestLinkAutomated(requestBody);
		} catch (Exception e) {
			catsLogger.info(e);
		}

	}

}

package com.ixnevio.qa.cats.core.tms;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.TmsRequestVO;

/**
 * Activates methods from tms.TestRail class to make use of its methods.
 */

public class TestRailClient {

	/**
	 * Catslogger functionality to log as per the requirements.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(TestRailClient.class);

	/**
	 * Preventing class objects.
	 */
	private TestRailClient() {
	}

	/**
	 * To update TestRail.
	 * 
	 * @param manualMappingFileLoc
	 * @param category
	 */
	public static void updateTestRail(String manualMappingFileLoc, String category) {
		// Besides the shared project and credential fields, this also sends the API key from
		// tr.apikey. Exceptions are logged at info level and not rethrown.
		try {
			TmsRequestVO requestBody = new TmsRequestVO();
			requestBody.setManualMappingFileLoc(manualMappingFileLoc);
			requestBody.setCategory(category);
			requestBody.setProjectName(PropertiesCache.get("tm.project.name"));
			requestBody.setProjectURL(PropertiesCache.get("tm.url"));
			requestBody.setUsername(PropertiesCache.get("zephyr.username"));
			requestBody.setPassword(PropertiesCache.get("zephyr.password"));
			requestBody.setAccessKey(PropertiesCache.get("tr.apikey"));
			TestRail.updateTestRail(requestBody);
		} catch (Exception e) {
			catsLogger.info(e);
		}
	}

}

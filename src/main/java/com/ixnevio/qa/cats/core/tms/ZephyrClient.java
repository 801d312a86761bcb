package com.ixnevio.qa.cats.core.tms;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.TmsRequestVO;

/**
 * Activates methods from tms.Zephyr class to make use of its methods.
 */

public class ZephyrClient {

	/**
	 * Catslogger functionality to log as per the requirements.
	 */
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(ZephyrClient.class);

	/**
	 * Preventing class objects.
	 */
	
	private ZephyrClient() {
	}

	/**
	 * To update Zephyr.
	 * 
	 * @param manualMappingFileLoc
	 * @param category
	 */
	
	public static void updateZephyr(String manualMappingFileLoc, String category) {
		// The server edition request holds project name, URL, username and password only.
		// Exceptions are logged at info level and not rethrown.
		try {
			TmsRequestVO requestBody = new TmsRequestVO();
			requestBody.setManualMappingFileLoc(manualMappingFileLoc);
			requestBody.setCategory(category);
			requestBody.setProjectName(PropertiesCache.get("tm.project.name"));
			requestBody.setProjectURL(PropertiesCache.get("tm.url"));
			requestBody.setUsername(PropertiesCache.get("zephyr.username"));
			requestBody.setPassword(PropertiesCache.get("zephyr.password"));
			Zephyr.updateZephyr(requestBody);
		} catch (Exception e) {
			catsLogger.info(e);
		}
	}

}

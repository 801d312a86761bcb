package com.ixnevio.qa.cats.core.tms;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.TmsRequestVO;

/**
 *  Activates methods from tms.Kanoah class to make use of its methods.
 */

public class KanoahClient {

	/**
	 * Catslogger functionality to log as per the requirements.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(KanoahClient.class);

	/**
	 * Preventing class objects.
	 */
	private KanoahClient() {
	}

	/**
	 * To update Kanoah.
	 * 
	 * @param manualMappingFileLoc
	 * @param category
	 */
	public static void updateKanoah(String manualMappingFileLoc, String category) {
		// The request is filled from PropertiesCache values, including zephyr.username and
		// zephyr.password. Any exception, including one from the Kanoah call, is logged at info
		// level and not rethrown.
		try {
			TmsRequestVO requestBody = new TmsRequestVO();
			requestBody.setManualMappingFileLoc(manualMappingFileLoc);
			requestBody.setCategory(category);
			requestBody.setProjectName(PropertiesCache.get("tm.project.name"));
			requestBody.setProjectURL(PropertiesCache.get("tm.url"));
			requestBody.setUsername(PropertiesCache.get("zephyr.username"));
			requestBody.setPassword(PropertiesCache.get("zephyr.password"));
			Kanoah.updateKanoah(requestBody);
		} catch (Exception e) {
			catsLogger.info(e);
		}
	}
}

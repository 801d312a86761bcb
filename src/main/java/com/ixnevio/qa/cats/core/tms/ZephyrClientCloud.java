package com.ixnevio.qa.cats.core.tms;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.TmsRequestVO;

/**
 * Activates methods from tms.ZephyrCloud class to make use of its methods.
 */

public class ZephyrClientCloud {

	/**
	 * Catslogger functionality to log as per the requirements.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(ZephyrClientCloud.class);

	/**
	 * Preventing class objects.
	 */
	private ZephyrClientCloud() {
	}

	/**
	 * To update Zephyr Cloud.
	 * 
	 * @param manualMappingFileLoc
	 * @param category
	 */
	public static void updateZephyr(String manualMappingFileLoc, String category) {
		// Adds the cloud access key, secret key and Jira account id to the server fields, and
		// sends dev.tm.url as a separate dev URL. Exceptions are logged at info level only.
		try {
			TmsRequestVO request = new TmsRequestVO();
			request.setManualMappingFileLoc(manualMappingFileLoc);
			request.setCategory(category);
			request.setProjectName(PropertiesCache.get("tm.project.name"));
			request.setProjectURL(PropertiesCache.get("tm.url"));
			request.setProjectURL(PropertiesCache.get("tm.url"));
			request.setUsername(PropertiesCache.get("zephyr.username"));
			request.setAccessKey(PropertiesCache.get("zephyr.access.key"));
			request.setSecretKey(PropertiesCache.get("zephyr.secret.key"));
			request.setAccountId(PropertiesCache.get("zephyr.jira.account.id"));
			request.setPassword(PropertiesCache.get("zephyr.password"));
			request.setProjectDevURL(PropertiesCache.get("dev.tm.url"));
			ZephyrCloud.updateZephyr(request);
		} catch (Exception e) {
			catsLogger.info(e);
		}
	}

}

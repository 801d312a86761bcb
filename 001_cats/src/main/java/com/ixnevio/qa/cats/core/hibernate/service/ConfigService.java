/*
 * Stores, looks up and clears Config records through a ConfigDao; writes run between
 * openManagedSession and commitSession, reads between openSession2 and closeSession.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.ConfigDao;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.Config;

public class ConfigService {

	/**
	 * Static, so each new ConfigService replaces the DAO that all instances share.
	 */
	private static ConfigDao configDao;
	private static CATSLogger catsLogger = CATSLogger.getInstance(ConfigService.class);

	public ConfigService() {
		configDao = new ConfigDao();
	}

	public void persist(Config input) {
		configDao.openManagedSession();
		configDao.save(input);
		configDao.commitSession();
	}

	public Config findById(String id) {
		Config input = null;
		try {
			configDao.openSession2();
			input = configDao.findById(id);
			configDao.closeSession();
		} catch (Exception e) {
			catsLogger.debug("Exception occurred:", e);
		}
		return input;
	}

	public void deleteAll() {
		configDao.openManagedSession();
		configDao.deleteAll();
		configDao.commitSession();
	}

}

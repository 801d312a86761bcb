/*
 * Gives session-scoped access to Config entities through one static ConfigDao and a static logger,
 * shared by all ConfigService instances. Writes and deleteAll run inside a session with a
 * transaction; lookups and single deletes use a plain session.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.ConfigDao;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo2.Config;

import java.util.List;

public class ConfigService {

	private static ConfigDao configDao = new ConfigDao();
    private static CATSLogger catsLogger = CATSLogger.getInstance(ConfigService.class);

	public void persist(Config input) {
		configDao.openCurrentSessionWithTransaction();
		configDao.persist(input);
		configDao.closeCurrentSessionWithTransaction();
	}

	public void update(Config input) {
		configDao.openCurrentSessionWithTransaction();
		configDao.update(input);
		configDao.closeCurrentSessionWithTransaction();
	}

	public Config findById(String id) {
		Config input = null;
		// Any exception during the lookup is logged at debug level and swallowed, so callers get
		// null both for a missing config and for a failure.
		try {
		configDao.openCurrentSession();
		input = configDao.findById(id);
		configDao.closeCurrentSession();
		}
		catch(Exception e) {
			catsLogger.debug("Exception occurred:",e);
		}
		return input;
	}

	public void delete(String id) {
		// Runs the lookup and the delete in a plain session, without the transactional open and
		// close that deleteAll uses.
		configDao.openCurrentSession();
		Config input = configDao.findById(id);
		configDao.delete(input);
		configDao.closeCurrentSession();
	}

	public List<Config> findAll() {
		configDao.openCurrentSession();
		List<Config> inputs = configDao.findAll();
		configDao.closeCurrentSession();
		return inputs;
	}

	public void deleteAll() {
		configDao.openCurrentSessionWithTransaction();
		configDao.deleteAll();
		configDao.closeCurrentSessionWithTransaction();
	}

	public ConfigDao actionDao() {
		return configDao;
	}
	
}

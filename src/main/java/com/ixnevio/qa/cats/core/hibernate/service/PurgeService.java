package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.TestInstanceDao;

/**
 * The Class PurgeService.
 */
public class PurgeService {

	/** The purge dao. */
	private static TestInstanceDao purgeDao;

	/**
	 * Instantiates a new purge service.
	 */
	public PurgeService() {
		// purgeDao is a TestInstanceDao, so deleteAll clears test instances in one committed
		// managed session.
		purgeDao = new TestInstanceDao();
	}

	/**
	 * delete all test runs.
	 */
	public void deleteAll() {
		purgeDao.openCurrentSessionWithTransaction();
		purgeDao.deleteAll();
		purgeDao.closeCurrentSessionWithTransaction();
	}

}

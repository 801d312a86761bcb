/*
 * Clears all test instances by running the DAO's bulk delete inside one transactional session,
 * which is then committed and closed.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.config.TestInstanceDao;

public class ResetService {

	/**
	 * Static, so each new ResetService replaces the DAO that every instance uses.
	 */
	private static TestInstanceDao resetDao;
	
	public ResetService() {
		resetDao = new TestInstanceDao();
	}
	

	/****************************************
	reset method that deletes all test instances
	****************************************/
	public void resetData() {
		resetDao.openTransactionSession();
		resetDao.deleteAllTestInstances();			
		resetDao.commitAndClose();
	}
	
}

/*
 * Saves ExecutionRunHistory records by opening a managed session on a shared static DAO, saving
 * the record and committing.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.ExecutionRunHistoryDao;
import com.ixnevio.qa.cats.core.vo2.ExecutionRunHistory;

public class ExecutionRunHistoryService {

	/**
	 * Static, so each constructor call replaces it for every instance.
	 */
	private static ExecutionRunHistoryDao runHistoryDao;
	
	public ExecutionRunHistoryService() {
		runHistoryDao = new ExecutionRunHistoryDao();
	}
	
	public void persist(ExecutionRunHistory input) {
		runHistoryDao.openManagedSession();
		runHistoryDao.save(input);
		runHistoryDao.commitSession();
	}
	
	
}

/*
 * Stores and lists ExecutionRunHistory records through one static ExecutionRunHistoryDao shared by
 * all instances of the service. Writes, persistAll and deleteAll run within a session-level
 * transaction, while findAll reads in a plain session.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.ExecutionRunHistoryDao;
import com.ixnevio.qa.cats.core.vo2.ExecutionRunHistory;

import java.util.List;

public class ExecutionRunHistoryService {
	private static ExecutionRunHistoryDao executionHistoryDao = new ExecutionRunHistoryDao();
	
	public void persist(ExecutionRunHistory input) {
		executionHistoryDao.openCurrentSessionWithTransaction();
		executionHistoryDao.persist(input);
		executionHistoryDao.closeCurrentSessionWithTransaction();
	}

	public void update(ExecutionRunHistory input) {
		executionHistoryDao.openCurrentSessionWithTransaction();
		executionHistoryDao.update(input);
		executionHistoryDao.closeCurrentSessionWithTransaction();
	}

	
	
	public List<ExecutionRunHistory> findAll() {
		executionHistoryDao.openCurrentSession();
		List<ExecutionRunHistory> inputs = executionHistoryDao.findAll();
		executionHistoryDao.closeCurrentSession();
		return inputs;
	}

	public void deleteAll() {
		executionHistoryDao.openCurrentSessionWithTransaction();
		executionHistoryDao.deleteAll();
		executionHistoryDao.closeCurrentSessionWithTransaction();
	}
	
	public void persistAll(List<ExecutionRunHistory> records) {
		executionHistoryDao.openCurrentSessionWithTransaction();
		// The whole list is persisted in one transaction, opened before the loop and closed after
		// the last record; an empty list opens and closes it with nothing written.
		for (ExecutionRunHistory record : records) {
			executionHistoryDao.persist(record);
		}
		executionHistoryDao.closeCurrentSessionWithTransaction();
	}
}

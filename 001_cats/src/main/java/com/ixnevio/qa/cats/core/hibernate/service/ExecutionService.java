/*
 * Wraps ExecutionDao with one session per call: persist, update, persistAll and deleteAll commit a
 * managed session, while the finders and delete use openSession2 and closeSession. The DAO is
 * static and is reset by each constructor, and actionDao hands that same shared object out to
 * callers.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.ExecutionDao;
import com.ixnevio.qa.cats.core.vo2.Execution;

import java.util.List;

/**
 * @ClassName ExecutionService
 * @purpose This is a ExecutionDao controller class
 */

public class ExecutionService {

	private static ExecutionDao executionDao;

	public ExecutionService() {
		executionDao = new ExecutionDao();
	}

	public void persist(Execution input) {
		executionDao.openManagedSession();
		executionDao.save(input);
		executionDao.commitSession();
	}

	public void update(Execution input) {
		executionDao.openManagedSession();
		executionDao.update2(input);
		executionDao.commitSession();

	}

	/**
	 * Delegates to findByExecutionId; delete below uses the same lookup.
	 */
	public Execution findById(String id) {
		executionDao.openSession2();
		Execution input = executionDao.findByExecutionId(id);
		executionDao.closeSession();
		return input;

	}

	public Execution findByName(String name) {
		executionDao.openSession2();
		Execution input = executionDao.findByName(name);
		executionDao.closeSession();
		return input;

	}

	/**
	 * Loads the execution and passes it to delete4 inside one openSession2/closeSession pair, so
	 * the object deleted is the one just found in that session.
	 */
	public void delete(String id) {
		executionDao.openSession2();
		Execution input = executionDao.findByExecutionId(id);
		executionDao.delete4(input);
		executionDao.closeSession();

	}

	public List<Execution> findAll() {
		executionDao.openSession2();
		List<Execution> inputs = executionDao.findAll();
		executionDao.closeSession();
		return inputs;
	}

	public void deleteAll() {
		executionDao.openManagedSession();
		executionDao.deleteAll();
		executionDao.commitSession();

	}

	public ExecutionDao actionDao() {
		return executionDao;
	}

	/**
	 * All executions are saved before the single commit; an empty list opens and commits a session
	 * with nothing saved.
	 */
	public void persistAll(List<Execution> executionsToSave) {

		executionDao.openManagedSession();
		for (Execution execution : executionsToSave) {
			executionDao.save(execution);
		}
		executionDao.commitSession();
	}

	public List<String> findUniqueBatches() {
		executionDao.openSession2();
		List<String> batchNames = executionDao.findDistinctBatches();
		executionDao.closeSession();
		return batchNames;
	}

	public List<Execution> findByBatchName(String batchName) {
		executionDao.openSession2();
		List<Execution> execution = executionDao.findByBatch(batchName);
		executionDao.closeSession();
		return execution;
	}
}

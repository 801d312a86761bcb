/*
 * Wraps each TestStepResultsDao call in a session opened before and closed after it, keeping
 * session handling out of callers. Persist, update, persistAll, deleteAll and findCountById run
 * inside a transaction, while the other lookups and delete use a plain session. Single-result
 * lookups pass the DAO's entity straight through, and findCountById turns the DAO's numeric count
 * into text.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.TestStepResultsDao;
import com.ixnevio.qa.cats.core.vo2.TestStepResults;

import java.util.List;

public class TestStepResultsService {
	/**
	 * An instance field, unlike the static DAO in TestInstanceService, so each service object has
	 * its own DAO.
	 */
	private TestStepResultsDao testStepResultsDao = new TestStepResultsDao();

	public void persist(TestStepResults input) {
		testStepResultsDao.openCurrentSessionWithTransaction();
		testStepResultsDao.persist(input);
		testStepResultsDao.closeCurrentSessionWithTransaction();
	}

	public void update(TestStepResults input) {
		testStepResultsDao.openCurrentSessionWithTransaction();
		testStepResultsDao.update(input);
		testStepResultsDao.closeCurrentSessionWithTransaction();
	}

	public TestStepResults findById(Long id) {
		testStepResultsDao.openCurrentSession();
		TestStepResults input = testStepResultsDao.findById(id);
		testStepResultsDao.closeCurrentSession();
		return input;
	}
	
	public List<TestStepResults> findByStepIdList(Long testStepId) {
		testStepResultsDao.openCurrentSession();
		List<TestStepResults> listOfTestStepInstanceNew = testStepResultsDao.findByStepIdList(testStepId);
		testStepResultsDao.closeCurrentSession();
		return listOfTestStepInstanceNew;
	}
	
	
	/**
	 * Returns the DAO's list for the given execution instance id as is; the service adds no
	 * filtering of its own.
	 */
	public List<TestStepResults> findSkippedTestStepId(Long execInstanceId) {
		testStepResultsDao.openCurrentSession();
		List<TestStepResults> input = testStepResultsDao.findSkippedTestStepId(execInstanceId);
		testStepResultsDao.closeCurrentSession();
		return input;
	}
	

	
	
	
	public List<TestStepResults> findTerminatedTestStepId(Long execInstanceId) {
		testStepResultsDao.openCurrentSession();
		List<TestStepResults> input = testStepResultsDao.findTerminatedTestStepId(execInstanceId);
		testStepResultsDao.closeCurrentSession();
		return input;
	}
	

	public void delete(Long id) {
		// Loading and deleting happen in the same plain session opened here.
		testStepResultsDao.openCurrentSession();
		TestStepResults input = testStepResultsDao.findById(id);
		testStepResultsDao.delete(input);
		testStepResultsDao.closeCurrentSession();
	}

	public List<TestStepResults> findAll() {
		testStepResultsDao.openCurrentSession();
		List<TestStepResults> inputs = testStepResultsDao.findAll();
		testStepResultsDao.closeCurrentSession();
		return inputs;
	}
	
	/**
	 * Passes both ids to the DAO in one call and returns its single result unchanged.
	 */
	public TestStepResults findByExecInstanceAndStepId(Long exeInstanceId, Long testStepId) {
		testStepResultsDao.openCurrentSession();
		TestStepResults result = testStepResultsDao.findByExecInstanceAndStepId(exeInstanceId, testStepId);
		testStepResultsDao.closeCurrentSession();
		return result;
	}
	
	public TestStepResults findByStepId1(Long testStepId) {
		testStepResultsDao.openCurrentSession();
		TestStepResults result = testStepResultsDao.findByStepId1(testStepId);
		testStepResultsDao.closeCurrentSession();
		return result;
	}
	

	public void deleteAll() {
		testStepResultsDao.openCurrentSessionWithTransaction();
		testStepResultsDao.deleteAll();
		testStepResultsDao.closeCurrentSessionWithTransaction();
	}

	public void persistAll(List<TestStepResults> teststepInstanceList) {
		// All persists share one transaction, opened once before the loop and closed once after
		// it; an empty list writes nothing.
		testStepResultsDao.openCurrentSessionWithTransaction();
		for (TestStepResults instance : teststepInstanceList) {
			testStepResultsDao.persist(instance);
		}
		testStepResultsDao.closeCurrentSessionWithTransaction();

	}

	public List<TestStepResults> findErrorCodesByExecInstanceId(long execInstId) {
		testStepResultsDao.openCurrentSession();
		List<TestStepResults> result = testStepResultsDao.findErrorCodesByExecInstanceId(execInstId);
		testStepResultsDao.closeCurrentSession();
		return result;
		
		
	}
	
	/**
	 * Reads the count inside a transaction and returns it as a decimal string, so a count of 42
	 * comes back as "42" and zero as "0".
	 */
	public String findCountById(long id) {
		testStepResultsDao.openCurrentSessionWithTransaction();
		long actions = testStepResultsDao.findCountById(id);
		testStepResultsDao.closeCurrentSessionWithTransaction();
		
		return String.valueOf(actions);
	}
	
	
}

/*
 * Wraps each TeststepDao call in a session opened before and closed after it, with writes run in a
 * transaction and lookups and delete in a plain session. Ids here are primitive longs, so findById
 * and delete cannot be given a null id. Lookups by testcase id return whole steps, only their ids,
 * or one step matched by both testcase id and action name.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.TeststepDao;
import com.ixnevio.qa.cats.core.vo2.TestStep;

import java.util.List;

public class TeststepService {

	/**
	 * Static, so every TeststepService object and every caller of actionDao share this one DAO.
	 */
	private static TeststepDao teststepDao = new TeststepDao();

	public void persist(TestStep input) {
		teststepDao.openCurrentSessionWithTransaction();
		teststepDao.persist(input);
		teststepDao.closeCurrentSessionWithTransaction();
	}

	public void update(TestStep input) {
		teststepDao.openCurrentSessionWithTransaction();
		teststepDao.update(input);
		teststepDao.closeCurrentSessionWithTransaction();
	}

	public TestStep findById(long id) {
		teststepDao.openCurrentSession();
		TestStep input = teststepDao.findById(id);
		teststepDao.closeCurrentSession();
		return input;
	}

	

	public void delete(long id) {
		// Lookup and delete run in this one plain session.
		teststepDao.openCurrentSession();
		TestStep input = teststepDao.findById(id);
		teststepDao.delete(input);
		teststepDao.closeCurrentSession();
	}

	public List<TestStep> findAll() {
		teststepDao.openCurrentSession();
		List<TestStep> inputs = teststepDao.findAll();
		teststepDao.closeCurrentSession();
		return inputs;
	}

	

	

	public void deleteAll() {
		teststepDao.openCurrentSessionWithTransaction();
		teststepDao.deleteAll();
		teststepDao.closeCurrentSessionWithTransaction();
	}

	/**
	 * @return the teststepDao
	 */
	public TeststepDao actionDao() {
		return teststepDao;
	}

	public void persistAll(List<TestStep> teststeps) {
		// One transaction covers every persist in the loop; with an empty list nothing is written.
		teststepDao.openCurrentSessionWithTransaction();
		for (TestStep teststep : teststeps) {
			teststepDao.persist(teststep);
		}
		teststepDao.closeCurrentSessionWithTransaction();
	}

	public List<TestStep> findByTestcaseId(String testcaseId) {
		teststepDao.openCurrentSession();
		List<TestStep> input = teststepDao.findByTestcaseId(testcaseId);
		teststepDao.closeCurrentSession();
		return input;
	}
	
	/**
	 * Returns only the step ids, not the steps, read in a plain session.
	 */
	public List<Long> findTestStepIdsByTestcaseId(String testcaseId) {
		teststepDao.openCurrentSession();
		List<Long> input = teststepDao.findTestStepIdsByTestcaseId(testcaseId);
		teststepDao.closeCurrentSession();
		return input;
	}

	public TestStep findByTestcaseIdAndAction(String testcaseId, String actionName) {
		teststepDao.openCurrentSession();
		TestStep input = teststepDao.findByTestcaseIdAndAction(testcaseId, actionName);
		teststepDao.closeCurrentSession();
		return input;
	}
}

/*
 * Wraps each TestcaseDao call in a session opened before and closed after it; persist, update and
 * deleteAll run in a transaction, while findById, findAll and delete use a plain session.
 * Testcases are keyed by a String id rather than a Long.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.TestcaseDao;
import com.ixnevio.qa.cats.core.vo2.Testcase;

import java.util.List;

public class TestcaseService {

	private TestcaseDao testcaseDao = new TestcaseDao();

	public void persist(Testcase input) {
		testcaseDao.openCurrentSessionWithTransaction();
		testcaseDao.persist(input);
		testcaseDao.closeCurrentSessionWithTransaction();
	}

	public void update(Testcase input) {
		testcaseDao.openCurrentSessionWithTransaction();
		testcaseDao.update(input);
		testcaseDao.closeCurrentSessionWithTransaction();
	}

	public Testcase findById(String id) {
		testcaseDao.openCurrentSession();
		Testcase input = testcaseDao.findById(id);
		testcaseDao.closeCurrentSession();
		return input;
	}

	public void delete(String id) {
		// The entity is loaded and deleted within this same plain session.
		testcaseDao.openCurrentSession();
		Testcase input = testcaseDao.findById(id);
		testcaseDao.delete(input);
		testcaseDao.closeCurrentSession();
	}

	public List<Testcase> findAll() {
		testcaseDao.openCurrentSession();
		List<Testcase> inputs = testcaseDao.findAll();
		testcaseDao.closeCurrentSession();
		return inputs;
	}

	public void deleteAll() {
		testcaseDao.openCurrentSessionWithTransaction();
		testcaseDao.deleteAll();
		testcaseDao.closeCurrentSessionWithTransaction();
	}

	

	/**
	 * @return the testcaseDao
	 */
	public TestcaseDao actionDao() {
		// Returns this service's own DAO object, the same one its methods use.
		return testcaseDao;
	}


}

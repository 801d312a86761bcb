/*
 * Gives callers testcase persistence in single calls, each bracketing one TestcaseDao operation
 * with session handling. Saving and bulk deletion run in a transactional session that is committed
 * and closed. Lookup by id and the full list use a plain session that is closed before the result
 * is returned.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.config.TestcaseDao;
import com.ixnevio.qa.cats.core.vo2.Testcase;

import java.util.List;

public class TestcaseService {

	/**
	 * An instance field rather than static, so separate TestcaseService objects do not share a
	 * DAO.
	 */
	private TestcaseDao testcaseDao;

	public TestcaseService() {
		testcaseDao = new TestcaseDao();
	}

	/****************************************
	// method to save a testcase
	****************************************/
	public void saveTestcase(Testcase input) {
		testcaseDao.openTransactionSession();
		testcaseDao.saveTestcase(input);
		testcaseDao.commitAndClose();
	}

	
	/****************************************
	// method to find and return a testcase
	****************************************/
	public Testcase findTestcase(String id) {
		// The entity is returned after closeSession runs, so callers work with it outside any open
		// session.
		testcaseDao.openSession2();
		Testcase input = testcaseDao.findTestcaseById(id);
		testcaseDao.closeSession();			
		return input;
	}

	
	/****************************************
	// method to get a list of testcases
	****************************************/
	public List<Testcase> getAllTestcases() {
		testcaseDao.openSession2();
		List<Testcase> inputs = testcaseDao.findAllTestcases();					
		testcaseDao.closeSession();			
		return inputs;	
	}


	/****************************************
	// method to delete all testcases
	****************************************/
	public void deleteAllTestcases() {
		// Every testcase is removed in one transaction, opened before the delete and committed
		// after it.
		testcaseDao.openTransactionSession();
		testcaseDao.deleteAllTestcases();			
		testcaseDao.commitAndClose();			
	}
}

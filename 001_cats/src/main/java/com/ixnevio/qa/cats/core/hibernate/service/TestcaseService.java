package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.TestcaseDao;
import com.ixnevio.qa.cats.core.vo2.Testcase;

import java.util.List;

/**
 * The Class TestcaseService.
 */
public class TestcaseService {

	/** The testcase dao. */
	private TestcaseDao testcaseDao;

	/**
	 * Instantiates a new testcase service.
	 */
	public TestcaseService() {
		// This DAO field is per instance, not static.
		testcaseDao = new TestcaseDao();
	}

	/**
	 * Save testcase.
	 *
	 * @param input the input
	 */
	public void saveTestcase(Testcase input) {
		testcaseDao.openManagedSession();
		testcaseDao.saveTestcase(input);
		testcaseDao.commitSession();
	}

	/**
	 * Gets the testcase.
	 *
	 * @param id the id
	 * @return the testcase
	 */
	public Testcase getTestcase(String id) {
		testcaseDao.openSession2();
		// The session is opened with openSession2 and closed without a commit. The testcase is
		// returned after the close.
		Testcase input = testcaseDao.getTestcaseById(id);
		testcaseDao.closeSession();
		return input;

	}

	/**
	 * Gets the all testcases.
	 *
	 * @return the all testcases
	 */
	public List<Testcase> getAllTestcases() {
		testcaseDao.openSession2();
		List<Testcase> inputs = testcaseDao.getAllTestcases();
		testcaseDao.closeSession();
		return inputs;

	}

	/**
	 * Deleta all the records from the table.
	 */
	public void deleteAll() {
		// All rows are deleted in one managed session that is committed before the method returns.
		testcaseDao.openManagedSession();
		testcaseDao.deleteAllTestcases();
		testcaseDao.commitSession();
	}

}

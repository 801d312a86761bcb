package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.TestStepDao;
import com.ixnevio.qa.cats.core.vo2.TestStep;

import java.util.List;

/**
 * The Class TestStepService.
 */
public class TestStepService {

	/** The test step dao. */
	private static TestStepDao testStepDao;

	/**
	 *  Instantiates a new test step service.
	 */
	public TestStepService() {
		testStepDao = new TestStepDao();
	}

	/**
	 * Gets the test step by test step id (Primary key).
	 *
	 * @param id the id
	 * @return the test step
	 */
	public TestStep getTestStep(long id) {
		// The id is the test step primary key. The session is closed before the result is
		// returned.
		testStepDao.openSession();
		TestStep input = testStepDao.getTestStepById(id);
		testStepDao.closeSession();

		return input;
	}

	/**
	 * Deleta all the test steps from the table.
	 */
	public void deleteAll() {
		testStepDao.openManagedSession();
		testStepDao.deleteAllTestSteps();
		testStepDao.commitSession();
	}

	/**
	 * saves a list of test steps to the table.
	 */
	public void saveTestSteps(List<TestStep> teststeps) {
		// All steps share one managed session, with a single commit after the loop. An empty list
		// saves nothing.
		testStepDao.openManagedSession();

		for (TestStep teststep : teststeps) {

			testStepDao.saveTestStep(teststep);
		}

		testStepDao.commitSession();
	}

	/**
	 * Gets the list of all the test step related to a specific testcaseId.
	 *
	 * @param testcaseId the testcase id
	 * @return the test steps by testcase id
	 */
	public List<TestStep> getTestStepsByTestcaseId(String testcaseId) {

		testStepDao.openSession();
		List<TestStep> input = testStepDao.getTestStepsByTestcase(testcaseId);
		testStepDao.closeSession();
		return input;

	}

	/**
	 * Gets the ids of all the test steps related to a specific testcaseId.
	 *
	 * @param testcaseId the testcase id
	 * @return the test step ids by testcase id
	 */
	public List<Long> getTestStepIdsByTestcaseId(String testcaseId) {

		testStepDao.openSession();
		// Uses the same testcaseId filter as getTestStepsByTestcaseId, but returns only the step
		// ids.
		List<Long> input = testStepDao.getTestStepIdsByTestcase(testcaseId);
		testStepDao.closeSession();
		return input;

	}

}

package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.TestStepResultsDao;
import com.ixnevio.qa.cats.core.vo2.TestStepResults;

import java.util.List;

/**
 * The Class TestStepResultsService.
 */
public class TestStepResultsService {

	/** The test step results dao. */
	private TestStepResultsDao testStepResultsDao;

	/**
	 * Instantiates a new test step results service.
	 */
	public TestStepResultsService() {
		// Unlike most services here, this DAO field is not static, so each service object holds
		// its own TestStepResultsDao.
		testStepResultsDao = new TestStepResultsDao();
	}

	/**
	 * Save test step results.
	 *
	 * @param input the input
	 */
	public void saveTestStepResults(TestStepResults input) {
		testStepResultsDao.openManagedSession();
		testStepResultsDao.saveTestStepResults(input);
		testStepResultsDao.commitSession();
	}

	/**
	 * Get results by test step id only.
	 *
	 * @param testStepId the test step id
	 * @return the results by test step id
	 */
	public List<TestStepResults> getResultsByTestStepId(Long testStepId) {
		testStepResultsDao.openSession2();
		// Filters by step id alone, through getResultsByStepInstance.
		List<TestStepResults> listOfTestStepInstanceNew = testStepResultsDao.getResultsByStepInstance(testStepId);
		testStepResultsDao.closeSession();
		return listOfTestStepInstanceNew;
	}

	/**
	 * Get results by execution instance id only.
	 *
	 * @param execInstanceId the exec instance id
	 * @return the exec instance results
	 */
	public List<TestStepResults> getExecInstanceResults(Long execInstanceId) {
		testStepResultsDao.openSession2();
		// Reads through getTerminatedResults, not the getResultsByExecInstance query used below,
		// so it returns only what that query gives for execInstanceId.
		List<TestStepResults> input = testStepResultsDao.getTerminatedResults(execInstanceId);
		testStepResultsDao.closeSession();
		return input;
	}

	/**
	 * Gets the all test step results.
	 *
	 * @return the all test step results
	 */
	public List<TestStepResults> getAllTestStepResults() {
		testStepResultsDao.openSession2();
		List<TestStepResults> inputs = testStepResultsDao.getAllTestStepResults();
		testStepResultsDao.closeSession();
		return inputs;
	}

	/**
	 * delete all test step results
	 */
	public void deleteAll() {
		// The delete is committed in its own managed session before returning.
		testStepResultsDao.openManagedSession();
		testStepResultsDao.deleteAllTestStepResults();
		testStepResultsDao.commitSession();
	}

	/**
	 * Gets the results by execution instance.
	 *
	 * @param execInstId the exec instance id
	 * @return the results by exec instance
	 */
	public List<TestStepResults> getResultsByExecInstance(long execInstId) {
		testStepResultsDao.openSession2();
		// Takes a primitive long, so a null id cannot reach this query, unlike the Long parameters
		// above.
		List<TestStepResults> result = testStepResultsDao.getResultsByExecInstance(execInstId);
		testStepResultsDao.closeSession();
		return result;
	}

}

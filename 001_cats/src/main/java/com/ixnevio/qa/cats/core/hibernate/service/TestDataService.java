package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.TestDataDao;
import com.ixnevio.qa.cats.core.vo2.TestData;

import java.util.List;

/**
 * The Class TestDataService.
 */
public class TestDataService {

	/** The test data dao. */
	private static TestDataDao testDataDao;

	/**
	 * Instantiates a new test data service.
	 */
	public TestDataService() {
		testDataDao = new TestDataDao();
	}

	/**
	 * Save test data.
	 *
	 * @param input the input
	 */
	public void saveTestData(TestData input) {
		// Save, merge and delete each run in their own managed session, with a commit right after
		// the single DAO call.
		testDataDao.openManagedSession();
		testDataDao.saveTestData(input);
		testDataDao.commitSession();
	}

	/**
	 * Update test data.
	 *
	 * @param input the input
	 */
	public void updateTestData(TestData input) {
		testDataDao.openManagedSession();
		// Goes through mergeTestData, not saveTestData, on the update path.
		testDataDao.mergeTestData(input);
		testDataDao.commitSession();
	}

	/**
	 * delete all test data.
	 */
	public void deleteAll() {
		testDataDao.openManagedSession();
		testDataDao.deleteAllTestData();
		testDataDao.commitSession();
	}

	/**
	 * Gets the test data.
	 *
	 * @param dataRef the data ref
	 * @return the test data
	 */
	public TestData getTestData(String dataRef) {
		// Looks up by dataRef. The session is closed before the result is returned.
		testDataDao.openSession2();
		TestData testData = testDataDao.getTestDataByKey(dataRef);
		testDataDao.closeSession();
		return testData;
	}

	/**
	 * Gets the test data list.
	 *
	 * @return the test data list
	 */
	public List<TestData> getTestDataList() {

		// Reads the manual run-time data. getTestDataInputList reads the auto run-time set with
		// the same open, read and close steps.
		testDataDao.openSession2();
		List<TestData> inputs = testDataDao.getManualRunTimeData();
		testDataDao.closeSession();

		return inputs;
	}

	/**
	 * Gets the test data input list.
	 *
	 * @return the test data input list
	 */
	public List<TestData> getTestDataInputList() {

		testDataDao.openSession2();
		List<TestData> inputs = testDataDao.getAutoRunTimeData();
		testDataDao.closeSession();

		return inputs;
	}

}

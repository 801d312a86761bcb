package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.config.TestDataDao;
import com.ixnevio.qa.cats.core.vo2.TestData;

import java.util.List;

public class TestDataService {
	
	/**
	 * Static and reassigned by each constructor, so all instances share whichever DAO was created
	 * last.
	 */
	private static TestDataDao testDataDao;
	
	public TestDataService() {
		testDataDao = new TestDataDao();
	}
	
	/****************************************
	// default save method
	****************************************/
	public void saveTestData(TestData input) {
		testDataDao.openTransactionSession();
		testDataDao.saveTestData(input);
		testDataDao.commitAndClose();
	}
	
	/****************************************
	// update method
	****************************************/
	public void updateTestData(TestData input) {
		testDataDao.openTransactionSession();
		testDataDao.mergeTestData(input);
		testDataDao.commitAndClose();
	}

	/****************************************
	// delete (all test data) method
	****************************************/
	public void deleteAllTestData() {
		testDataDao.openTransactionSession();
		testDataDao.deleteAllTestData();			
		testDataDao.commitAndClose();
	}
	
	
	/****************************************
	// find single test data method for Data object Test Case
	// takes a parameter "dataRef" and provides a single test data value
	****************************************/
	public TestData findTestData(String dataRef) {
		// Reads use a plain session, not a transaction; the entity is returned after that session
		// is closed.
		testDataDao.openSession2();
		TestData testData = testDataDao.findTestDataByKeyName(dataRef);
		testDataDao.closeSession();
		return testData;
	}
	
	/****************************************
	// find ALL test data method for Data object Test Case
	// finds all pending test data
	****************************************/
	public List<TestData> getAllTestData() {
		testDataDao.openSession2();
		List<TestData> inputs = testDataDao.findPendingUpdateTestData();
		testDataDao.closeSession();			
		return inputs;
	}

	/****************************************
	// find added test data method for Data object Test Case
	****************************************/
	public List<TestData> getTestDataInputs() {
		testDataDao.openSession2();
		// Returns the records findAddedTestData selects, which are a different set from
		// getAllTestData's.
		List<TestData> inputs = testDataDao.findAddedTestData();				
		testDataDao.closeSession();			
		return inputs;
	}

}

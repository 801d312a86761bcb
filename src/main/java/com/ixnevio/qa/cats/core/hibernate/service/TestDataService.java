/*
 * Reads and writes TestData records through one static TestDataDao shared by all instances, and
 * each method opens and closes its own session around the DAO call. Persisting, updating,
 * persistStep, persistAll and deleteAll use a transactional session. Lookups by page and key, by
 * id, the full list and the added or updated TDM value lists use a plain one.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.TestDataDao;
import com.ixnevio.qa.cats.core.vo2.TestData;

import java.util.List;

/**
 * Service layer of the application. It hides the
 * underlying operations on the data access object 
 * so other layers have to deal only with service
 * layer.
 * This ends the layering with user of service layer 
 * not being exposed to the DAO layer
 */
public class TestDataService {

	/**
	 * Static, so every instance of the service shares this DAO and its current session.
	 */
	private static TestDataDao testDataDao = new TestDataDao();
	
	public void persist(TestData input) {
			testDataDao.openCurrentSessionWithTransaction();
			testDataDao.persist(input);
			testDataDao.closeCurrentSessionWithTransaction();
	}
	
	/**
	 * Passes a raw string to the DAO's persistStep inside a transaction.
	 */
	public void persistStep(String input) {
		testDataDao.openCurrentSessionWithTransaction();
		testDataDao.persistStep(input);
		testDataDao.closeCurrentSessionWithTransaction();
	}

	public void update(TestData input) {
		testDataDao.openCurrentSessionWithTransaction();
		testDataDao.update(input);
		testDataDao.closeCurrentSessionWithTransaction();
	}
	
	/**
	 * Passes page and key exactly as given, unlike fetchDataSet, which upper-cases both.
	 */
	public List<TestData> findByPageAndKey(String pageName, String keyName) {
		testDataDao.openCurrentSession();
		List<TestData> testDataList = testDataDao.findByPageAndKey(pageName, keyName);
		testDataDao.closeCurrentSession();
		return testDataList;
	}

	public List<TestData> fetchDataSet(String pageName, String keyName) {
		testDataDao.openCurrentSession();
		// Both names are upper-cased before the query, so mixed-case input matches the upper-case
		// form; a null pageName or keyName throws NullPointerException.
		List<TestData> testDataList = testDataDao.fetchDataSet(pageName.toUpperCase(), keyName.toUpperCase());
		testDataDao.closeCurrentSession();
		return testDataList;
	}

	public List<TestData> findAll() {
		testDataDao.openCurrentSession();
		List<TestData> inputs = testDataDao.findAll();
		testDataDao.closeCurrentSession();
		return inputs;
	}

	public void deleteAll() {
		testDataDao.openCurrentSessionWithTransaction();
		testDataDao.deleteAll();
		testDataDao.closeCurrentSessionWithTransaction();
	}

	public TestDataDao actionDao() {
		return testDataDao;
	}

    /**
     * All records share one transaction, opened once before the loop and closed once after it.
     */
    public void persistAll(List<TestData> records) {
		testDataDao.openCurrentSessionWithTransaction();
		for (TestData testData : records) {
			testDataDao.persist(testData);
		}
		testDataDao.closeCurrentSessionWithTransaction();
    }
    
    public TestData findById(String dataRef) {
		testDataDao.openCurrentSession();
		TestData testData = testDataDao.findById(dataRef);
		testDataDao.closeCurrentSession();
		return testData;
	}

    /**
     * Returns the records that the DAO's findUpdatedTDMValues query selects.
     */
    public List<TestData> findUpdatedTDMValues() {
		testDataDao.openCurrentSession();
		List<TestData> inputs = testDataDao.findUpdatedTDMValues();
		testDataDao.closeCurrentSession();
		return inputs;
	}
    
    /**
     * Returns the records that the DAO's findAddedTDMValues query selects.
     */
    public List<TestData> findAddedTDMValues() {
		testDataDao.openCurrentSession();
		List<TestData> inputs = testDataDao.findAddedTDMValues();
		testDataDao.closeCurrentSession();
		return inputs;
	}

}

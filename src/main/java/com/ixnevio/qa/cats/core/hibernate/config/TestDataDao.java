package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.vo2.TestData;

import java.util.List;

import org.hibernate.criterion.Restrictions;

/**
 * The Class TestDataDao.
 *
 *
 */
public class TestDataDao extends SessionManager {

	/**
	 * Save test data.
	 *
	 * @param input the input
	 */
	public void saveTestData(TestData input) {
		// saveOrUpdate inserts a transient entity and updates a detached one.
		getSession().saveOrUpdate(input);
	}

	/**
	 * Merge test data.
	 *
	 * @param input the input
	 */
	public void mergeTestData(TestData input) {
		// merge copies the state onto the session's instance; the object passed in stays detached.
		getSession().merge(input);
	}
	
	/**
	 * Delete test data.
	 *
	 * @param input the input
	 */
	public void deleteTestData(TestData input) {
		getSession().delete(input);
	}

	/**
	 * Find all test data.
	 *
	 * @return the list
	 */
	@SuppressWarnings("unchecked")
	public List<TestData> findAllTestData() {
		List<TestData> inputs = (List<TestData>) getSession().createQuery("from TestData").list();
		return inputs;
	}

	/**
	 * Delete all test data.
	 */
	public void deleteAllTestData() {
		// Each row is loaded and then deleted on its own, so any cascade rules in the mapping
		// apply.
		List<TestData> inputs = findAllTestData();
		for(TestData input : inputs) {
			deleteTestData(input);
		}
	}

	/**
	 * Find test data by key name.
	 *
	 * @param dataRef the data ref
	 * @return the test data
	 */
	public TestData findTestDataByKeyName(String dataRef){
		// The lookup upper-cases the reference, so stored keyName values must be upper case to
		// match. A null dataRef throws, no match returns null, and several matches throw.
		TestData testData = (TestData)getSession().createCriteria(TestData.class).add(Restrictions.eq("keyName", dataRef.toUpperCase())).uniqueResult();
		return testData;
	}

	/**
	 * Find pending update test data.
	 *
	 * @return the list
	 */
	@SuppressWarnings("unchecked")
	public List<TestData> findPendingUpdateTestData() {
		// Selects rows whose runTimeUpdate flag is exactly "M".
		List<TestData> inputs =  (List<TestData>) getSession().createCriteria(TestData.class).add(Restrictions.eq("runTimeUpdate", "M")).list();
		return inputs;
	}

	/**
	 * Find added test data.
	 *
	 * @return the list
	 */
	@SuppressWarnings("unchecked")
	public List<TestData> findAddedTestData() {
		// Selects rows whose runTimeUpdate flag is exactly "A".
		List<TestData> inputs =  (List<TestData>) getSession().createCriteria(TestData.class).add(Restrictions.eq("runTimeUpdate", "A")).list();
		return inputs;
	}
}

/*
 * Reads and writes TestData rows through the BaseDao session. Rows can be looked up by key name or
 * by the runTimeUpdate flag, where "M" and "A" pick the two groups of runtime data. Bulk deletion
 * loads every row and deletes each one.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.TestData;

import java.util.List;

import org.hibernate.criterion.Restrictions;

public class TestDataDao extends BaseDao {
	public void saveTestData(TestData testData) {

		getSession().saveOrUpdate(testData);

	}

	/**
	 * Unlike saveOrUpdate, merge copies the object's state onto the persistent instance in the
	 * session, so the passed object is not attached to the session.
	 */
	public void mergeTestData(TestData testData) {
		getSession().merge(testData);
	}

	public void deleteTestData(TestData testData) {
		getSession().delete(testData);
	}

	@SuppressWarnings("unchecked")
	public List<TestData> getAllTestData() {
		List<TestData> testDataList = getSession().createQuery("from TestData").list();
		return testDataList;
	}

	public void deleteAllTestData() {
		List<TestData> testDataList = this.getAllTestData();
		for (TestData testData : testDataList) {
			this.deleteTestData(testData);
		}
	}

	/**
	 * The lookup value is upper-cased before matching, so only keyName values stored in upper case
	 * can match; for example "login.user" searches for "LOGIN.USER". A null dataRef throws before
	 * any query runs.
	 */
	public TestData getTestDataByKey(String dataRef) {
		TestData testData = (TestData) getSession().createCriteria(TestData.class)
				.add(Restrictions.eq("keyName", dataRef.toUpperCase())).uniqueResult();
		return testData;
	}

	/**
	 * Selects the rows whose runTimeUpdate flag is exactly "M".
	 */
	@SuppressWarnings("unchecked")
	public List<TestData> getManualRunTimeData() {
		List<TestData> testDataList = getSession().createCriteria(TestData.class)
				.add(Restrictions.eq("runTimeUpdate", "M")).list();
		return testDataList;
	}

	/**
	 * Same as the manual query, but for rows flagged "A".
	 */
	public List<TestData> getAutoRunTimeData() {

		List<TestData> testDataList = getSession().createCriteria(TestData.class)
				.add(Restrictions.eq("runTimeUpdate", "A")).list();
		return testDataList;
	}


}

/*
 * Hibernate access to TestData rows through the session from DataAccessObject, matching mostly on
 * keyName. The runTimeUpdate values "M" and "A" select the modified and added rows.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.TestData;

import java.util.List;

import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;

/**
 * DAO object for dealing with the methods in the TestData object
 * 
 *
 */
public class TestDataDao extends DataAccessObject {
	public static final String KEYNAME = "keyName";

	public void persist(final TestData input) {
		getCurrentSession().saveOrUpdate(input);
	}

	public void persistStep(final String input) {
		getCurrentSession().saveOrUpdate(new TestData(input, "", "D"));
	}

	public void update(final TestData input) {
		getCurrentSession().merge(input);
	}

	
	/**
	 * This is a prefix match: scnPkgRefID "P1" with dataSet "LOGIN" matches keyNames starting
	 * "$P1.LOGIN.", and the trailing dot keeps "LOGIN2" from matching.
	 */
	public List<TestData> fetchDataSet(final String scnPkgRefID, final String dataSet) {
		List<TestData> testDataList = getCurrentSession().createCriteria(TestData.class)
				.add(Restrictions.like(KEYNAME, "$" + scnPkgRefID + "." + dataSet + ".", MatchMode.START)).list();
		return testDataList;
	}

	
	public List<TestData> findByPageAndKey(final String pageName, final String keyName) {
		List<TestData> testDataList = getCurrentSession().createCriteria(TestData.class).add(Restrictions.eq("pageName", pageName))
				.add(Restrictions.eq(KEYNAME, keyName)).list();
		return testDataList;
	}

	public void delete(final TestData input) {
		getCurrentSession().delete(input);
	}

	@SuppressWarnings("unchecked")
	public List<TestData> findAll() {
		List<TestData> inputs = getCurrentSession().createQuery("from TestData").list();
		return inputs;
	}

	public void deleteAll() {
		// Each row is loaded and deleted one at a time through the current session.
		List<TestData> inputs = findAll();
		for (TestData input : inputs) {
			delete(input);
		}
	}

	/**
	 * The reference is upper-cased, so only keyNames stored in upper case match; no match gives
	 * null, and more than one match makes uniqueResult throw.
	 */
	public TestData findById(final String dataRef) {
		TestData testData = (TestData) getCurrentSession().createCriteria(TestData.class)
				.add(Restrictions.eq(KEYNAME, dataRef.toUpperCase())).uniqueResult();
		return testData;
	}

	/**
	 * Only rows whose runTimeUpdate is exactly "M" are returned, and findAddedTDMValues below does
	 * the same for "A".
	 */
	public List<TestData> findUpdatedTDMValues() {
		List<TestData> inputs = getCurrentSession().createCriteria(TestData.class)
				.add(Restrictions.eq("runTimeUpdate", "M")).list();
		return inputs;
	}
	public List<TestData> findAddedTDMValues() {
		List<TestData> inputs = getCurrentSession().createCriteria(TestData.class)
				.add(Restrictions.eq("runTimeUpdate", "A")).list();
		return inputs;
	}
}

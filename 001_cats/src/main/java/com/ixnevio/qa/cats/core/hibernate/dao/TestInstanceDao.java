/*
 * Lists and deletes TestInstance entities through the BaseDao session. No save method is defined
 * here.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.TestInstance;

import java.util.List;

public class TestInstanceDao extends BaseDao {
	
	public void deleteTestInstance(TestInstance testInstance) {
		getSession().delete(testInstance);
	}

	@SuppressWarnings("unchecked")
	public List<TestInstance> getAllTestInstances() {
		List<TestInstance> testInstances = getSession().createQuery("from TestInstance")
				.list();
		return testInstances;
	}

	/**
	 * Loads every test instance and deletes each one through the session in list order.
	 */
	public void deleteAllTestInstances() {
		List<TestInstance> testInstances = this.getAllTestInstances();
		for (TestInstance testInstance : testInstances) {
			this.deleteTestInstance(testInstance);
		}
	}
}

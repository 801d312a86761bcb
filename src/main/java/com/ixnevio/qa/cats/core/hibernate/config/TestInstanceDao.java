package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.vo2.TestInstance;

import java.util.List;

/**
 * The Class TestInstanceDao.
 *
 *
 */
public class TestInstanceDao extends SessionManager {

	/**
	 * Delete test instance.
	 *
	 * @param input the input
	 */
	public void deleteTestInstance(TestInstance input) {
		getSession().delete(input);
	}

	/**
	 * Find all test instances.
	 *
	 * @return the list
	 */
	@SuppressWarnings("unchecked")
	public List<TestInstance> findAllTestInstances() {
		List<TestInstance> inputs = (List<TestInstance>) getSession().createQuery("from TestInstance").list();
		return inputs;
	}

	/**
	 * Delete all test instances.
	 */
	public void deleteAllTestInstances() {
		// All instances are loaded into memory and deleted one by one, so mapped cascades run for
		// each.
		List<TestInstance> inputs = findAllTestInstances();
		for(TestInstance input : inputs) {
			deleteTestInstance(input);
		}
	}
}

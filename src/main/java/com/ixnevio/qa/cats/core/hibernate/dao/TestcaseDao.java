/*
 * Hibernate save, update, lookup and delete operations for Testcase rows through the session from
 * DataAccessObject.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.Testcase;

import java.util.List;

import org.hibernate.criterion.Restrictions;

/**
 * DAO for Testcase
 */
public class TestcaseDao extends DataAccessObject {

	public void persist(final Testcase input) {
		getCurrentSession().saveOrUpdate(input);
	}

	public void update(final Testcase input) {
		getCurrentSession().update(input);
	}

	public Testcase findById(final String id) {
		// An unknown id gives null, and more than one matching row makes uniqueResult throw.
		return (Testcase) getCurrentSession().createCriteria(Testcase.class).add(Restrictions.eq("id", id)).uniqueResult();
	}

	public void delete(final Testcase input) {
		getCurrentSession().delete(input);
	}

	@SuppressWarnings("unchecked")
	public List<Testcase> findAll() {
		return getCurrentSession().createQuery("from Testcase").list();
	}

	public void deleteAll() {
		// Every Testcase is loaded first, then deleted one by one through the same session.
		List<Testcase> inputs = findAll();
		for (Testcase input : inputs) {
			delete(input);
		}
	}
}

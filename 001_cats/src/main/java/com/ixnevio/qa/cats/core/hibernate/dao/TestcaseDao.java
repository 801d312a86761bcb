/*
 * Saves, finds by id, lists and deletes Testcase entities through the BaseDao session. Bulk
 * deletion is built on the list query.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.Testcase;

import java.util.List;

import org.hibernate.criterion.Restrictions;

public class TestcaseDao extends BaseDao {
	public void saveTestcase(Testcase testcase) {
		getSession().saveOrUpdate(testcase);
	}

	/**
	 * uniqueResult returns null when no testcase has this id and throws when several do.
	 */
	public Testcase getTestcaseById(String id) {
		Testcase testcase = (Testcase) getSession()
				.createCriteria(Testcase.class).add(Restrictions.eq("id", id))
				.uniqueResult();
		return testcase;
	}

	public void deleteTestcase(Testcase testcase) {
		getSession().delete(testcase);
	}

	@SuppressWarnings("unchecked")
	public List<Testcase> getAllTestcases() {
		List<Testcase> testcases = getSession().createQuery("from Testcase")
				.list();
		return testcases;
	}

	/**
	 * Deletes every loaded testcase one by one through the session.
	 */
	public void deleteAllTestcases() {
		List<Testcase> testcases = this.getAllTestcases();
		for (Testcase testcase : testcases) {
			this.deleteTestcase(testcase);
		}
	}
}

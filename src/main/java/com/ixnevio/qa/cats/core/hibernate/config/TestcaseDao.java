package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.vo2.Testcase;

import java.util.List;

import org.hibernate.criterion.Restrictions;

/**
 * The Class TestcaseDao.
 *
 *
 */
public class TestcaseDao extends SessionManager {

	/**
	 * Save testcase.
	 *
	 * @param input the input
	 */
	public void saveTestcase(Testcase input) {
		getSession().saveOrUpdate(input);
	}
	
	/**
	 * Find testcase by id.
	 *
	 * @param id the id
	 * @return the testcase
	 */
	public Testcase findTestcaseById(String id){
		// Returns null when no testcase has this id.
		return (Testcase)getSession().createCriteria(Testcase.class).add(Restrictions.eq("id", id)).uniqueResult();	
	}

	/**
	 * Delete testcase.
	 *
	 * @param input the input
	 */
	public void deleteTestcase(Testcase input) {
		getSession().delete(input);
	}

	/**
	 * Find all testcases.
	 *
	 * @return the list
	 */
	@SuppressWarnings("unchecked")
	public List<Testcase> findAllTestcases() {
		// Loads every testcase, along with whatever associations the mapping fetches eagerly.
		return(List<Testcase>) getSession().createQuery("from Testcase").list();
	}

	/**
	 * Delete all testcases.
	 */
	public void deleteAllTestcases() {
		// Deletes entities one at a time, so cascades on testcase associations apply to each.
		List<Testcase> inputs = findAllTestcases();
		for(Testcase input : inputs) {
			deleteTestcase(input);
		}
	}
	
}

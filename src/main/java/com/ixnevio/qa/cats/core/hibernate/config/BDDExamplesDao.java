package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.vo2.BDDExamples;

import java.util.List;

/**
 * Listing and removal only. Rows are never created or updated here.
 */
public class BDDExamplesDao extends SessionManager {
	

	/**
	 * delete the given record
	 * 
	 * @param bddExample
	 */
	public void delete(final BDDExamples bddExample) {
		this.getSession().delete(bddExample);
	}

	/**
	 * find all records from the table
	 * 
	 * @return list of records
	 */
	public List<BDDExamples> findAll() {
		final List<BDDExamples> inputs = this.getSession().createQuery("from BDDExamples").list();
		return inputs;
	}

	
	/**
	 * delete all records from the table
	 */
	public void deleteAll() {
		// Deletes row by row through the session so each entity's mapped cascades apply. No rows
		// means no work.
		final List<BDDExamples> inputs = this.findAll();
		for (final BDDExamples input : inputs) {
			this.delete(input);
		}
	}

}

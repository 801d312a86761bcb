package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.vo2.BDDScenarioNew;

import java.util.List;

public class BDDScenarioNewDao extends SessionManager {

	/**
	 * delete the given record
	 * 
	 * @param bddScenario
	 */
	public void delete(final BDDScenarioNew bddScenario) {
		this.getSession().delete(bddScenario);
	}

	/**
	 * find all records from the table
	 * 
	 * @return list of records
	 */
	public List<BDDScenarioNew> findAll() {
		// Loads the whole table into memory in one query.
		final List<BDDScenarioNew> inputs = this.getSession().createQuery("from BDDScenarioNew").list();
		return inputs;
	}

	/**
	 * delete all records from the table
	 */
	public void deleteAll() {
		// Deletes row by row through the session so mapped cascades apply. An empty table does
		// nothing.
		final List<BDDScenarioNew> inputs = this.findAll();
		for (final BDDScenarioNew input : inputs) {
			this.delete(input);
		}
	}

}

package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.vo2.ScenarioTestcase;

import java.util.List;

public class ScenarioTestcaseDao  extends SessionManager{

	
	/**
	 * saves the data into the table
	 * 
	 * @param input
	 */
	public void saveOrUpdate(final ScenarioTestcase input) {
		// Hibernate picks insert or update from the identifier state.
		this.getSession().saveOrUpdate(input);
	}

	
	/**
	 * delete the given record
	 * 
	 * @param input
	 */
	public void delete(final ScenarioTestcase input) {
		this.getSession().delete(input);
	}

	/**
	 * find all records from the table
	 * 
	 * @return list of records
	 */
	public List<ScenarioTestcase> findAll() {
		final List<ScenarioTestcase> inputs = this.getSession().createQuery("from ScenarioTestcase").list();
		return inputs;
	}

	/**
	 * delete all records from the table
	 */
	public void deleteAll() {
		// Deletes each loaded link row through the session so mapped cascades apply. An empty
		// table does nothing.
		final List<ScenarioTestcase> inputs = this.findAll();
		for (final ScenarioTestcase input : inputs) {
			this.delete(input);
		}
	}
}

package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.vo2.Scenario;

import java.util.List;

import org.hibernate.criterion.Restrictions;

public class ScenarioDao extends SessionManager {

	/**
	 * saves the data into the table
	 * 
	 * @param input
	 */
	public void saveOrUpdate(final Scenario input) {
		// Hibernate picks insert or update from the identifier state.
		this.getSession().saveOrUpdate(input);
	}

	/**
	 * find the specific recod with the given id
	 * 
	 * @param id
	 * @return
	 */
	public Scenario findById(final String id) {
		// Looks up by the scenarioId property. Returns null when absent and throws on duplicates.
		final Scenario input = (Scenario) this.getSession().createCriteria(Scenario.class)
				.add(Restrictions.eq("scenarioId", id)).uniqueResult();
		return input;
	}

	/**
	 * delete the given record
	 * 
	 * @param input
	 */
	public void delete(final Scenario input) {
		this.getSession().delete(input);
	}

	/**
	 * find all records from the table
	 * 
	 * @return list of records
	 */
	public List<Scenario> findAll() {
		final List<Scenario> inputs = this.getSession().createQuery("from Scenario").list();
		return inputs;
	}

	/**
	 * delete all records from the table
	 */
	public void deleteAll() {
		// Deletes each loaded scenario through the session. An empty table does nothing.
		final List<Scenario> inputs = this.findAll();
		for (final Scenario input : inputs) {
			this.delete(input);
		}
	}

}

package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.vo2.Config;

import java.util.List;

import org.hibernate.criterion.Restrictions;

public class ConfigDao extends SessionManager {

	/**
	 * saves the data into the table
	 * 
	 * @param input
	 */
	public void saveOrUpdate(final Config input) {
		// Hibernate inserts or updates depending on whether it sees the identifier as unsaved.
		this.getSession().saveOrUpdate(input);
	}

	/**
	 * find the specific recod with the given id
	 * 
	 * @param id
	 * @return
	 */
	public Config findById(final String id) {
		// Returns null when absent. A duplicate id makes uniqueResult throw.
		final Config input = (Config) this.getSession().createCriteria(Config.class).add(Restrictions.eq("id", id))
				.uniqueResult();
		return input;
	}

	/**
	 * delete the given record
	 * 
	 * @param input
	 */
	public void delete(final Config input) {
		this.getSession().delete(input);
	}

	/**
	 * find all records from the table
	 * 
	 * @return list of records
	 */
	public List<Config> findAll() {
		final List<Config> inputs = this.getSession().createQuery("from Config").list();
		return inputs;
	}

	/**
	 * delete all records from the table
	 */
	public void deleteAll() {
		// Deletes each loaded row through the session. An empty table does nothing.
		final List<Config> inputs = this.findAll();
		for (final Config input : inputs) {
			this.delete(input);
		}
	}

}

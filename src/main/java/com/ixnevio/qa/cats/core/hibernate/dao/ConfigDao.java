package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.Config;

import java.util.List;

import org.hibernate.criterion.Restrictions;

/**
 * execute operations on configs table and corresponding objects
 *
 */
public class ConfigDao extends DataAccessObject {

	/**
	 * method to save/update configuration properties
	 * @param input
	 */
	public void persist(final Config input) {
		// Inserts a new config row or updates an existing one.
		getCurrentSession().saveOrUpdate(input);
	}

	/**
	 * method to update configuration properties
	 * @param input
	 */
	public void update(final Config input) {
		getCurrentSession().update(input);
	}

	/**
	 * get config object by id
	 * @param id
	 * @return
	 */
	public Config findById(final String id) {
		// Ids are looked up in lower case, so "ABC" finds the row stored as "abc". A null id
		// throws NullPointerException.
		return (Config) getCurrentSession().createCriteria(Config.class).add(Restrictions.eq("id", id.toLowerCase()))
				.uniqueResult();
	}

	/**
	 * delete configuration
	 * @param input
	 */
	public void delete(final Config input) {
		getCurrentSession().delete(input);
	}

	/**
	 * get all configuration properties
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Config> findAll() {
		return getCurrentSession().createQuery("from Config").list();
	}

	/**
	 * delete all configuration properties
	 */
	public void deleteAll() {
		// Deletes row by row through the session rather than with a bulk statement.
		final List<Config> inputs = findAll();
		for (final Config input : inputs) {
			delete(input);
		}
	}
}

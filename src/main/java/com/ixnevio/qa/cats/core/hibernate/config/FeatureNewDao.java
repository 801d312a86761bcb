package com.ixnevio.qa.cats.core.hibernate.config;

import com.ixnevio.qa.cats.core.vo2.FeatureNew;

import java.util.List;

public class FeatureNewDao extends SessionManager {

	/**
	 * delete the given record
	 * 
	 * @param feature
	 */
	public void delete(final FeatureNew feature) {
		this.getSession().delete(feature);
	}

	/**
	 * find all records from the table
	 * 
	 * @return list of records
	 */
	public List<FeatureNew> findAll() {
		final List<FeatureNew> inputs = this.getSession().createQuery("from FeatureNew").list();
		return inputs;
	}

	/**
	 * delete all records from the table
	 */
	public void deleteAll() {
		// Deletes each loaded feature through the session so mapped cascades apply. An empty table
		// does nothing.
		final List<FeatureNew> inputs = this.findAll();
		for (final FeatureNew input : inputs) {
			this.delete(input);
		}
	}

}

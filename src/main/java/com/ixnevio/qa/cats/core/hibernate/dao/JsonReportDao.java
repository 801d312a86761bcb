/*
 * Provides save, update, lookup by id and delete operations for JsonReport entities on the session
 * from DataAccessObject.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.JsonReport;

import java.util.List;

import org.hibernate.criterion.Restrictions;

public class JsonReportDao extends DataAccessObject {
	
	public void persist(JsonReport input) {
		getCurrentSession().saveOrUpdate(input);
	}

	public void update(JsonReport input) {
		getCurrentSession().update(input);
	}

	/**
	 * Returns null when no report has this id; Hibernate throws if more than one matches.
	 */
	public JsonReport findById(String id) {
		JsonReport input = (JsonReport) getCurrentSession().createCriteria(JsonReport.class).add(Restrictions.eq("id", id)).uniqueResult();
		return input;
	}

	public void delete(JsonReport input) {
		getCurrentSession().delete(input);
	}

	@SuppressWarnings("unchecked")
	public List<JsonReport> findAll() {
		List<JsonReport> inputs = getCurrentSession().createQuery("from JsonReport").list();
		return inputs;
	}

	/**
	 * Fetches all reports first, then issues one delete per entity.
	 */
	public void deleteAll() {
		List<JsonReport> inputs = findAll();
		for (JsonReport input : inputs) {
			delete(input);
		}
	}

}

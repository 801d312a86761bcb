/*
 * Saves, updates, finds and deletes Scenario entities through the session from DataAccessObject.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.Scenario;

import java.util.List;

import org.hibernate.criterion.Restrictions;

public class ScenarioDao extends DataAccessObject {

	public void persist(Scenario input) {
		getCurrentSession().saveOrUpdate(input);
	}

	public void update(Scenario input) {
		getCurrentSession().update(input);
	}

	public Scenario findById(String id) {
		// Matches the scenarioId property; returns null when nothing matches and throws when
		// several rows match.
		Scenario input = (Scenario) getCurrentSession().createCriteria(Scenario.class).add(Restrictions.eq("scenarioId", id)).uniqueResult();
		return input;
	}

	public void delete(Scenario input) {
		getCurrentSession().delete(input);
	}

	@SuppressWarnings("unchecked")
	public List<Scenario> findAll() {
		List<Scenario> inputs = getCurrentSession().createQuery("from Scenario").list();
		return inputs;
	}

	/**
	 * Loads every Scenario, then deletes each one separately in the current session.
	 */
	public void deleteAll() {
		List<Scenario> inputs = findAll();
		for (Scenario input : inputs) {
			delete(input);
		}
	}

}

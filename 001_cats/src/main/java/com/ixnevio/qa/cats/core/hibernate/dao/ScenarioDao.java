/*
 * Saves, looks up and deletes Scenario entities through the Hibernate session that BaseDao
 * supplies. Bulk deletion first loads every scenario and then removes each one through the same
 * session.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.Scenario;

import java.util.List;

import org.hibernate.criterion.Restrictions;

public class ScenarioDao extends BaseDao {
	public void saveScenario(Scenario scenario) {
		getSession().saveOrUpdate(scenario);
	}

	/**
	 * Matches on the scenarioId property. uniqueResult returns null when no row matches and throws
	 * when more than one row matches.
	 */
	public Scenario getScenarioById(String id) {
		Scenario scenario = (Scenario) getSession()
				.createCriteria(Scenario.class).add(Restrictions.eq("scenarioId", id))
				.uniqueResult();
		return scenario;
	}

	public void deleteScenario(Scenario scenario) {
		getSession().delete(scenario);
	}

	@SuppressWarnings("unchecked")
	public List<Scenario> getAllScenarios() {
		List<Scenario> scenarios = getSession().createQuery("from Scenario")
				.list();
		return scenarios;
	}

	/**
	 * Each loaded entity is deleted one at a time through the session, not with a single HQL
	 * delete statement.
	 */
	public void deleteAllScenarios() {
		List<Scenario> scenarios = this.getAllScenarios();
		for (Scenario scenario : scenarios) {
			this.deleteScenario(scenario);
		}
	}
}

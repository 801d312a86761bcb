/*
 * Manages ScenarioTestcase link records on the DataAccessObject session. Callers can list all
 * testcases attached to a scenario or fetch the link for a single testcase.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.ScenarioTestcase;

import java.util.List;

import org.hibernate.criterion.Restrictions;

public class ScenarioTestcaseDao  extends DataAccessObject {
	public void persist(ScenarioTestcase input) {
		getCurrentSession().saveOrUpdate(input);
	}

	public void update(ScenarioTestcase input) {
		getCurrentSession().update(input);
	}

	@SuppressWarnings("unchecked")
	public List<ScenarioTestcase> findByScenarioId(String id) {
		// Follows the scenario association and returns an empty list when the scenario has no
		// testcases.
		List<ScenarioTestcase> scenarioTestcases = getCurrentSession().createCriteria(ScenarioTestcase.class).
				add(Restrictions.eq("scenario.scenarioId", id)).list();
		return scenarioTestcases;
	}

	public ScenarioTestcase findByTestcaseId(String id) {
		// uniqueResult expects a testcase id to appear in at most one link; a testcase linked to
		// two scenarios makes it throw.
		ScenarioTestcase input = (ScenarioTestcase) getCurrentSession().createCriteria(ScenarioTestcase.class).add(Restrictions.eq("testcaseId", id)).uniqueResult();
		return input;
	}

	public void delete(ScenarioTestcase input) {
		getCurrentSession().delete(input);
	}

	@SuppressWarnings("unchecked")
	public List<ScenarioTestcase> findAll() {
		List<ScenarioTestcase> inputs = getCurrentSession().createQuery("from ScenarioTestcase").list();
		return inputs;
	}

	public void deleteAll() {
		List<ScenarioTestcase> inputs = findAll();
		for (ScenarioTestcase input : inputs) {
			delete(input);
		}
	}

}

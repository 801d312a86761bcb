/*
 * Saves, lists and deletes ScenarioTestcase entities through the BaseDao session. Bulk deletion is
 * built on the list query.
 */
package com.ixnevio.qa.cats.core.hibernate.dao;

import com.ixnevio.qa.cats.core.vo2.ScenarioTestcase;

import java.util.List;

public class ScenarioTestcaseDao extends BaseDao {
	public void saveScenarioTestcase(ScenarioTestcase scenarioTestcase) {
		getSession().saveOrUpdate(scenarioTestcase);
	}

	public void deleteScenarioTestcase(ScenarioTestcase scenarioTestcase) {
		getSession().delete(scenarioTestcase);
	}

	@SuppressWarnings("unchecked")
	public List<ScenarioTestcase> getAllScenarioTestcases() {
		List<ScenarioTestcase> scenarioTestcases = getSession().createQuery("from ScenarioTestcase")
				.list();
		return scenarioTestcases;
	}

	/**
	 * Loads every row with getAllScenarioTestcases, then deletes each entity separately. An empty
	 * table means the loop does nothing.
	 */
	public void deleteAllScenarioTestcases() {
		List<ScenarioTestcase> scenarioTestcases = this.getAllScenarioTestcases();
		for (ScenarioTestcase scenarioTestcase : scenarioTestcases) {
			this.deleteScenarioTestcase(scenarioTestcase);
		}
	}
}

/*
 * Finds, bulk-saves and clears Scenario records through a static ScenarioDao, calling
 * getScenarioById, saveScenario and deleteAllScenarios within per-call sessions.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.ScenarioDao;
import com.ixnevio.qa.cats.core.vo2.Scenario;

import java.util.List;

public class ScenarioService {

	private static ScenarioDao scenarioDao;

	public ScenarioService() {
		scenarioDao = new ScenarioDao();
	}

	public Scenario findById(String id) {
		scenarioDao.openSession2();
		Scenario input = scenarioDao.getScenarioById(id);
		scenarioDao.closeSession();
		return input;
	}

	public void deleteAll() {
		scenarioDao.openManagedSession();
		scenarioDao.deleteAllScenarios();
		scenarioDao.commitSession();
	}

	/**
	 * One managed session covers the whole list and is committed once, after every scenario has
	 * been saved.
	 */
	public void persistAll(List<Scenario> scenariosToSave) {
		scenarioDao.openManagedSession();
		for (Scenario scenario : scenariosToSave) {
			scenarioDao.saveScenario(scenario);
		}
		scenarioDao.commitSession();

	}

}

package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.ScenarioDao;
import com.ixnevio.qa.cats.core.vo2.Scenario;

import java.util.List;

/**
 * Service layer of the application. It hides the
 * underlying operations on the data access object 
 * so other layers have to deal only with service
 * layer.
 * This ends the layering with user of service layer 
 * not being exposed to the DAO layer
 */
public class ScenarioService {

	/**
	 * Static, so every ScenarioService instance shares one DAO and its current session.
	 */
	private static ScenarioDao scenarioDao = new ScenarioDao();

	public void persist(Scenario input) {
		scenarioDao.openCurrentSessionWithTransaction();
		scenarioDao.persist(input);
		scenarioDao.closeCurrentSessionWithTransaction();
	}

	public void update(Scenario input) {
		scenarioDao.openCurrentSessionWithTransaction();
		scenarioDao.update(input);
		scenarioDao.closeCurrentSessionWithTransaction();
	}

	public Scenario findById(String id) {
		scenarioDao.openCurrentSession();
		Scenario input = scenarioDao.findById(id);
		scenarioDao.closeCurrentSession();
		return input;
	}

	/**
	 * The entity is looked up first and then deleted as an instance. Unlike the other writes, this
	 * runs in a plain session.
	 */
	public void delete(String id) {
		scenarioDao.openCurrentSession();
		Scenario input = scenarioDao.findById(id);
		scenarioDao.delete(input);
		scenarioDao.closeCurrentSession();
	}

	public List<Scenario> findAll() {
		scenarioDao.openCurrentSession();
		List<Scenario> inputs = scenarioDao.findAll();
		scenarioDao.closeCurrentSession();
		return inputs;
	}

	public void deleteAll() {
		scenarioDao.openCurrentSessionWithTransaction();
		scenarioDao.deleteAll();
		scenarioDao.closeCurrentSessionWithTransaction();
	}

	/**
	 * Returns the shared static DAO, so callers act on the same session state as this service.
	 */
	public ScenarioDao actionDao() {
		return scenarioDao;
	}

    /**
     * All scenarios are saved in one transaction. An empty list opens and closes it with no
     * writes.
     */
    public void persistAll(List<Scenario> scenariosToSave) {
		scenarioDao.openCurrentSessionWithTransaction();
		for (Scenario scenario : scenariosToSave) {
			scenarioDao.persist(scenario);
		}
		scenarioDao.closeCurrentSessionWithTransaction();
    }
}

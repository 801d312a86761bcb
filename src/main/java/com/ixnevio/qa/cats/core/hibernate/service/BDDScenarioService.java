/*
 * Runs each BDDScenario operation in its own DAO session. Persist, update, delete and the bulk
 * operations open a session with a transaction. Lookups by id or name, and findAll, use a plain
 * session that is closed before the result is returned.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.BDDScenarioDao;
import com.ixnevio.qa.cats.core.vo2.BDDScenario;

import java.util.List;

public class BDDScenarioService {

	private BDDScenarioDao bddScenarioDao = new BDDScenarioDao();

	public void persist(BDDScenario bddScenario) {
		bddScenarioDao.openCurrentSessionWithTransaction();
		bddScenarioDao.persist(bddScenario);
		bddScenarioDao.closeCurrentSessionWithTransaction();
	}

	public void update(BDDScenario bddScenario) {
		bddScenarioDao.openCurrentSessionWithTransaction();
		bddScenarioDao.update(bddScenario);
		bddScenarioDao.closeCurrentSessionWithTransaction();
	}

	public BDDScenario findById(Long id) {
		bddScenarioDao.openCurrentSession();
		BDDScenario bddScenario = bddScenarioDao.findById(id);
		bddScenarioDao.closeCurrentSession();
		return bddScenario;
	}

	public BDDScenario findByName(String name) {
		bddScenarioDao.openCurrentSession();
		BDDScenario bddScenario = bddScenarioDao.findByName(name);
		bddScenarioDao.closeCurrentSession();
		return bddScenario;
	}

	public void delete(Long bddScenarioId) {
		bddScenarioDao.openCurrentSessionWithTransaction();
		// Fetching and deleting in one transaction keeps the scenario attached; a missing id hands
		// null to the DAO's delete.
		BDDScenario bddScenario = bddScenarioDao.findById(bddScenarioId);
		bddScenarioDao.delete(bddScenario);
		bddScenarioDao.closeCurrentSessionWithTransaction();
	}

	public List<BDDScenario> findAll() {
		bddScenarioDao.openCurrentSession();
		List<BDDScenario> bddScenarios = bddScenarioDao.findAll();
		bddScenarioDao.closeCurrentSession();
		return bddScenarios;
	}

	public void deleteAll() {
		bddScenarioDao.openCurrentSessionWithTransaction();
		bddScenarioDao.deleteAll();
		bddScenarioDao.closeCurrentSessionWithTransaction();
	}

	/**
	 * Returns the service's own DAO, for callers that manage the session themselves.
	 */
	public BDDScenarioDao bddScenarioDao() {
		return bddScenarioDao;
	}

	public void persistAll(List<BDDScenario> bddScenarios) {
		bddScenarioDao.openCurrentSessionWithTransaction();
		// All scenarios are handled under a single transaction, which is opened before the loop
		// and closed after the last element.
		for (BDDScenario bddScenario : bddScenarios) {
			bddScenarioDao.persist(bddScenario);
		}
		bddScenarioDao.closeCurrentSessionWithTransaction();

	}
}

/*
 * Stores and reads ScenarioTestcase records through one static ScenarioTestcaseDao shared by all
 * instances. Persist, update, bulk persist and deleteAll run between
 * openCurrentSessionWithTransaction and closeCurrentSessionWithTransaction. Lookups and delete
 * open a plain session. Each method opens and closes its own session around the DAO calls.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.ScenarioTestcaseDao;
import com.ixnevio.qa.cats.core.vo2.ScenarioTestcase;

import java.util.List;

/**
 * Service layer of the application. It hides the
 * underlying operations on the data access object 
 * so other layers have to deal only with service
 * layer.
 * This ends the layering with user of service layer 
 * not being exposed to the DAO layer
 */
public class ScenarioTestcaseService {

	/**
	 * Static, so every instance of the service shares this DAO and the current session it holds.
	 */
	private static ScenarioTestcaseDao scenarioTestcaseDao = new ScenarioTestcaseDao();

	public void persist(ScenarioTestcase input) {
		scenarioTestcaseDao.openCurrentSessionWithTransaction();
		scenarioTestcaseDao.persist(input);
		scenarioTestcaseDao.closeCurrentSessionWithTransaction();
	}
	
	public void update(ScenarioTestcase input) {
		scenarioTestcaseDao.openCurrentSessionWithTransaction();
		scenarioTestcaseDao.update(input);
		scenarioTestcaseDao.closeCurrentSessionWithTransaction();
	}

	/**
	 * Returns every link stored for one scenario id.
	 */
	public List<ScenarioTestcase> findByScenarioId(String scenarioId) {
		scenarioTestcaseDao.openCurrentSession();
		List<ScenarioTestcase> scenarioTestcase = scenarioTestcaseDao.findByScenarioId(scenarioId);
		scenarioTestcaseDao.closeCurrentSession();
		return scenarioTestcase;
	}
	
	public ScenarioTestcase findByTestcaseId(String testcaseId) {
		scenarioTestcaseDao.openCurrentSession();
		ScenarioTestcase input = scenarioTestcaseDao.findByTestcaseId(testcaseId);
		scenarioTestcaseDao.closeCurrentSession();
		return input;
	}

	/**
	 * The id is treated as a test case id: the record is found by findByTestcaseId and passed to
	 * delete in the same plain session.
	 */
	public void delete(String id) {
		scenarioTestcaseDao.openCurrentSession();
		ScenarioTestcase input = scenarioTestcaseDao.findByTestcaseId(id);
		scenarioTestcaseDao.delete(input);
		scenarioTestcaseDao.closeCurrentSession();
	}

	public List<ScenarioTestcase> findAll() {
		scenarioTestcaseDao.openCurrentSession();
		List<ScenarioTestcase> inputs = scenarioTestcaseDao.findAll();
		scenarioTestcaseDao.closeCurrentSession();
		return inputs;
	}

	public void deleteAll() {
		scenarioTestcaseDao.openCurrentSessionWithTransaction();
		scenarioTestcaseDao.deleteAll();
		scenarioTestcaseDao.closeCurrentSessionWithTransaction();
	}

	public ScenarioTestcaseDao getScenarioTestcaseDao() {
		return scenarioTestcaseDao;
	}

	/**
	 * One transaction covers the whole list; it opens once before the loop and closes once after
	 * the last persist.
	 */
	public void persistAll(List<ScenarioTestcase> records) {
		scenarioTestcaseDao.openCurrentSessionWithTransaction();
		for (ScenarioTestcase record : records) {
			scenarioTestcaseDao.persist(record);
		}
		scenarioTestcaseDao.closeCurrentSessionWithTransaction();		
	}
}

/*
 * Saves, updates and reads BDD step definitions through a per-instance DAO, wrapping every call,
 * reads included, in openManagedSession and commitSession. Lookups are keyed either by a numeric
 * id or by the triple of execution instance sequence, step name and line.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.BDDScenarioStepDefDao;
import com.ixnevio.qa.cats.core.vo2.BDDScenarioStepDef;

import java.util.List;

/**
 * @ClassName BddScenarioStepDefService
 * @purpose This is a BDDScenarioStepDefDao controller class
 */

public class BddScenarioStepDefService {

	private BDDScenarioStepDefDao bddScenarioStepDefDao;

	public BddScenarioStepDefService() {
		bddScenarioStepDefDao = new BDDScenarioStepDefDao();
	}

	/**
	 * Returns the id that saveStepDef reports for the new record, which is read before the commit.
	 */
	public long save(BDDScenarioStepDef scenarioStepDef) {

		bddScenarioStepDefDao.openManagedSession();
		long savedId = bddScenarioStepDefDao.saveStepDef(scenarioStepDef);
		bddScenarioStepDefDao.commitSession();
		return savedId;

	}

	public void deleteAll() {
		bddScenarioStepDefDao.openManagedSession();
		bddScenarioStepDefDao.deleteAllStepDefs();
		bddScenarioStepDefDao.commitSession();
	}

	/**
	 * Returns the step id from getStepIdByKey for the given id, name and reuse value, inside a
	 * committed managed session.
	 */
	public long saveWithReuse(long id, String name, Integer reuse) {

		bddScenarioStepDefDao.openManagedSession();
		long stepId = bddScenarioStepDefDao.getStepIdByKey(id, name, reuse);
		bddScenarioStepDefDao.commitSession();
		return stepId;

	}

	/**
	 * The scenario id is passed to getStepDefsByExecution.
	 */
	public List<BDDScenarioStepDef> findByScenarioId(long id) {

		bddScenarioStepDefDao.openManagedSession();
		List<BDDScenarioStepDef> bddscenario = bddScenarioStepDefDao
				.getStepDefsByExecution(id);
		bddScenarioStepDefDao.commitSession();
		return bddscenario;
	}

	public void updateStatus(Long id, String status, long duration) {
		bddScenarioStepDefDao.openManagedSession();
		bddScenarioStepDefDao.updateStatusAndDuration(id, status, duration);
		bddScenarioStepDefDao.commitSession();

	}

	/**
	 * Sets the keyword through updateKeyword on the step matched by sequence, step name and line.
	 */
	public void saveStep(String exeInstSeq, String stepName, String keyword,
			Long line) {
		bddScenarioStepDefDao.openManagedSession();
		bddScenarioStepDefDao.updateKeyword(exeInstSeq, stepName, keyword, line);
		bddScenarioStepDefDao.commitSession();

	}

	/**
	 * The matched step must exist, because its status is read from the returned object after the
	 * commit.
	 */
	public String findStatus(String exeInstSeq, String stepName, Long line) {

		bddScenarioStepDefDao.openManagedSession();
		BDDScenarioStepDef bddScenarioStepDefs = bddScenarioStepDefDao
				.findStepDef(exeInstSeq, stepName, line);
		bddScenarioStepDefDao.commitSession();

		return bddScenarioStepDefs.getStatus();

	}

	public void updateStep(String exeInstSeq, String stepName, String status,
			Long line) {
		bddScenarioStepDefDao.openManagedSession();
		bddScenarioStepDefDao.updateStatus(exeInstSeq, stepName, status, line);
		bddScenarioStepDefDao.commitSession();

	}
}

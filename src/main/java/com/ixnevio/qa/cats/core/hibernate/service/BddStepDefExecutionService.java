/*
 * Reads and writes BDDDefExecutionInstance records through a per-instance DAO. updateStatus, save
 * and deleteAll run between openCurrentSessionWithTransaction and
 * closeCurrentSessionWithTransaction, while the finders use openCurrentSession and
 * closeCurrentSession. Results are returned after the session is closed.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.BDDDefExecutionInstanceDao;
import com.ixnevio.qa.cats.core.vo2.BDDDefExecutionInstance;

import java.util.List;

/**
 * @ClassName BddStepDefExecutionService
 * @purpose This is a BDDDefExecutionInstanceDao controller class
 */

public class BddStepDefExecutionService {

	private BDDDefExecutionInstanceDao bddStepDefDao;

	public BddStepDefExecutionService() {
		bddStepDefDao = new BDDDefExecutionInstanceDao();
	}

	/**
	 * Passes the execution id and status to updateScenarioStatus; the transaction is closed only
	 * if that call returns normally.
	 */
	public void updateStatus(long executionId, String status) {
		bddStepDefDao.openCurrentSessionWithTransaction();
		bddStepDefDao.updateScenarioStatus(executionId, status);
		bddStepDefDao.closeCurrentSessionWithTransaction();
	}

	public List<BDDDefExecutionInstance> findByFeatureId(String featureId) {
		bddStepDefDao.openCurrentSession();
		List<BDDDefExecutionInstance> listOfBDDDefExecutionInstance = bddStepDefDao
				.findAllByFeatureId(featureId);
		bddStepDefDao.closeCurrentSession();
		return listOfBDDDefExecutionInstance;
	}

	/**
	 * Filters by both feature id and suite name through findAllByFeatureIdandSuiteNameItems.
	 */
	public List<BDDDefExecutionInstance> findByFeatureIdAndSuiteName(
			String featureId, String suiteName) {
		bddStepDefDao.openCurrentSession();
		List<BDDDefExecutionInstance> listOfBDDDefExecutionInstance = bddStepDefDao
				.findAllByFeatureIdandSuiteNameItems(featureId, suiteName);
		bddStepDefDao.closeCurrentSession();
		return listOfBDDDefExecutionInstance;
	}

	/**
	 * Looks up the record with findByDefId, using the numeric id.
	 */
	public BDDDefExecutionInstance findById(long id) {
		bddStepDefDao.openCurrentSession();
		BDDDefExecutionInstance bddStepDef = bddStepDefDao.findByDefId(id);
		bddStepDefDao.closeCurrentSession();
		return bddStepDef;
	}

	public List<BDDDefExecutionInstance> findAll() {
		bddStepDefDao.openCurrentSession();
		List<BDDDefExecutionInstance> bddScenarios = bddStepDefDao.findAll();
		bddStepDefDao.closeCurrentSession();
		return bddScenarios;
	}

	/**
	 * Clears all records inside a transactional session, like the other writes.
	 */
	public void deleteAll() {
		bddStepDefDao.openCurrentSessionWithTransaction();
		bddStepDefDao.deleteAll();
		bddStepDefDao.closeCurrentSessionWithTransaction();
	}

	/**
	 * Returns the id from the DAO's save, which is obtained before the transaction is closed.
	 */
	public long save(BDDDefExecutionInstance bddDefExecutionInstance) {
		bddStepDefDao.openCurrentSessionWithTransaction();
		long savedId=bddStepDefDao.save(bddDefExecutionInstance);
		bddStepDefDao.closeCurrentSessionWithTransaction();
		return savedId;
	}
}

package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.BDDDefExecutionInstanceDao;
import com.ixnevio.qa.cats.core.vo2.BDDDefExecutionInstance;

import java.util.List;

/**
 * @ClassName BddStepDefExecutionService
 * @purpose This is a BDDDefExecutionInstanceDao controller class
 */

public class BddStepDefExecutionService {

	/**
	 * This is an instance field, unlike the static DAOs of several sibling services, so each
	 * service keeps its own DAO.
	 */
	private BDDDefExecutionInstanceDao bddStepDefDao;

	public BddStepDefExecutionService() {
		bddStepDefDao = new BDDDefExecutionInstanceDao();
	}

	public void updateStatus(long executionId, String status) {
		// Status changes are committed through a managed session; the find methods use
		// openSession2 and closeSession instead.
		bddStepDefDao.openManagedSession();
		bddStepDefDao.updateStatus(executionId, status);
		bddStepDefDao.commitSession();
	}

	public List<BDDDefExecutionInstance> findByFeatureId(String featureId) {
		// The list is handed back after the session is already closed.
		bddStepDefDao.openSession2();
		List<BDDDefExecutionInstance> listOfBDDDefExecutionInstance = bddStepDefDao
				.findByFeatureId(featureId);
		bddStepDefDao.closeSession();
		return listOfBDDDefExecutionInstance;
	}

	public List<BDDDefExecutionInstance> findByFeatureIdAndSuiteName(
			String featureId, String suiteName) {
		bddStepDefDao.openSession2();
		List<BDDDefExecutionInstance> listOfBDDDefExecutionInstance = bddStepDefDao
				.findByFeatureIdAndSuiteName(featureId, suiteName);
		bddStepDefDao.closeSession();
		return listOfBDDDefExecutionInstance;
	}

	public BDDDefExecutionInstance findById(long id) {
		bddStepDefDao.openSession2();
		BDDDefExecutionInstance bddStepDef = bddStepDefDao.findById(id);
		bddStepDefDao.closeSession();
		return bddStepDef;
	}

	public List<BDDDefExecutionInstance> findAll() {
		bddStepDefDao.openSession2();
		List<BDDDefExecutionInstance> bddScenarios = bddStepDefDao.findAll();
		bddStepDefDao.closeSession();
		return bddScenarios;
	}

	public void deleteAll() {
		bddStepDefDao.openManagedSession();
		bddStepDefDao.deleteAll();
		bddStepDefDao.commitSession();
	}

	public long save(BDDDefExecutionInstance bddDefExecutionInstance) {
		bddStepDefDao.openManagedSession();
		// The id that save2 reports is read before the commit.
		long savedId=bddStepDefDao.save2(bddDefExecutionInstance);
		bddStepDefDao.commitSession();
		return savedId;
	}
}

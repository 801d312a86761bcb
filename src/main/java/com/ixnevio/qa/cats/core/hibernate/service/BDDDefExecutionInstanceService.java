/*
 * Wraps BDDDefExecutionInstanceDao so that each call runs in its own session. Writes are bracketed
 * by openCurrentSessionWithTransaction and closeCurrentSessionWithTransaction, while reads use a
 * plain session and return objects that are detached once it closes. Lookups go by instance id,
 * definition id, feature id and suite name. Deletes look up and remove within one transaction.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.BDDDefExecutionInstanceDao;
import com.ixnevio.qa.cats.core.vo2.BDDDefExecutionInstance;

import java.util.List;

public class BDDDefExecutionInstanceService {

	/**
	 * Each service object creates its own DAO, unlike the static DAOs held by some other services
	 * in this package.
	 */
	private BDDDefExecutionInstanceDao bddDefExecutionInstDao = new BDDDefExecutionInstanceDao();

	public void persist(BDDDefExecutionInstance bddStepDef) {
		bddDefExecutionInstDao.openCurrentSessionWithTransaction();
		bddDefExecutionInstDao.persist(bddStepDef);
		bddDefExecutionInstDao.closeCurrentSessionWithTransaction();
	}

	public void update(BDDDefExecutionInstance bddStepDef) {
		bddDefExecutionInstDao.openCurrentSessionWithTransaction();
		bddDefExecutionInstDao.update(bddStepDef);
		bddDefExecutionInstDao.closeCurrentSessionWithTransaction();
	}

    /**
     * Only the execution id and the new status are passed on; the DAO applies the change inside
     * this method's transaction.
     */
    public void updateScenarioStatus(long executionId, String status) {
        bddDefExecutionInstDao.openCurrentSessionWithTransaction();
		bddDefExecutionInstDao.updateScenarioStatus(executionId, status);
		bddDefExecutionInstDao.closeCurrentSessionWithTransaction();
	}
	public BDDDefExecutionInstance findById(String id) {
		bddDefExecutionInstDao.openCurrentSession();
		BDDDefExecutionInstance bddStepDef = bddDefExecutionInstDao.findById(id);
		bddDefExecutionInstDao.closeCurrentSession();
		return bddStepDef;
	}

	public List<BDDDefExecutionInstance> findAllByFeatureId(String featureId) {
		bddDefExecutionInstDao.openCurrentSession();
		List<BDDDefExecutionInstance> listOfBDDDefExecutionInstance = bddDefExecutionInstDao.findAllByFeatureId(featureId);
		bddDefExecutionInstDao.closeCurrentSession();
		return listOfBDDDefExecutionInstance;
	}
	
	public List<BDDDefExecutionInstance> findAllByFeatureIdandSuiteName(String featureId, String suiteName) {
		bddDefExecutionInstDao.openCurrentSession();
		List<BDDDefExecutionInstance> listOfBDDDefExecutionInstance = bddDefExecutionInstDao.findAllByFeatureIdandSuiteNameItems(featureId,suiteName);
		bddDefExecutionInstDao.closeCurrentSession();
		return listOfBDDDefExecutionInstance;
	}
	
	public BDDDefExecutionInstance findByDefId(long id) {
		bddDefExecutionInstDao.openCurrentSession();
		BDDDefExecutionInstance bddStepDef = bddDefExecutionInstDao.findByDefId(id);
		bddDefExecutionInstDao.closeCurrentSession();
		return bddStepDef;
	}

	public void delete(String id) {
		bddDefExecutionInstDao.openCurrentSessionWithTransaction();
		// Fetching and deleting in the same transaction keeps the entity attached to the session
		// when it is removed; an unknown id hands null to delete.
		BDDDefExecutionInstance bddStepDef = bddDefExecutionInstDao.findById(id);
		bddDefExecutionInstDao.delete(bddStepDef);
		bddDefExecutionInstDao.closeCurrentSessionWithTransaction();
	}
	
	
	public List<BDDDefExecutionInstance> findAll() {
		bddDefExecutionInstDao.openCurrentSession();
		List<BDDDefExecutionInstance> bddScenarios = bddDefExecutionInstDao.findAll();
		bddDefExecutionInstDao.closeCurrentSession();
		return bddScenarios;
	}
	
	public List<String> findAllDistinctFeatureId() {
		bddDefExecutionInstDao.openCurrentSession();
		List<String> bddScenarios = bddDefExecutionInstDao.findDistinctFetaureId();
		bddDefExecutionInstDao.closeCurrentSession();
		return bddScenarios;
	}

	public void deleteAll() {
		bddDefExecutionInstDao.openCurrentSessionWithTransaction();
		bddDefExecutionInstDao.deleteAll();
		bddDefExecutionInstDao.closeCurrentSessionWithTransaction();
	}

	/**
	 * Exposes the service's DAO; a caller using it directly must open and close the session
	 * itself, since nothing here wraps those calls.
	 */
	public BDDDefExecutionInstanceDao actionDao() {
		return bddDefExecutionInstDao;
	}

	public void persistAll(List<BDDDefExecutionInstance> bddStepDefsToSave) {
		bddDefExecutionInstDao.openCurrentSessionWithTransaction();
		// Every element is persisted inside one transaction opened before the loop and closed
		// after it; an empty list just opens and closes it.
		for (BDDDefExecutionInstance bddStepDef : bddStepDefsToSave) {
			bddDefExecutionInstDao.persist(bddStepDef);
		}
		bddDefExecutionInstDao.closeCurrentSessionWithTransaction();

	}

	public long findMaxId() {
		// Delegates straight to the DAO, without opening or closing a session in this method.
		return bddDefExecutionInstDao.findMaxId();
	}

	public long save(BDDDefExecutionInstance bddDefExecutionInstance) {
		bddDefExecutionInstDao.openCurrentSessionWithTransaction();
		// The DAO returns the generated identifier, which is read before the transaction closes
		// and then returned.
		long id=bddDefExecutionInstDao.save(bddDefExecutionInstance);
		bddDefExecutionInstDao.closeCurrentSessionWithTransaction();
		return id;
	}

	
}

/*
 * Wraps TestStepInstanceDao in session handling for step instances. Saves and bulk deletes run
 * between openTransactionSession and commitAndClose. Each query opens a plain session, runs one
 * DAO lookup and closes the session before returning the list. The service holds no state besides
 * the DAO.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.config.TestStepInstanceDao;
import com.ixnevio.qa.cats.core.vo2.TestStepInstanceNew;

import java.util.List;

public class TestStepInstanceService {

	/**
	 * An instance field, so each service object holds its own DAO.
	 */
	private TestStepInstanceDao testStepInstanceDao;

	public TestStepInstanceService() {
		testStepInstanceDao = new TestStepInstanceDao();
	}

	/****************************************
	// default save method
	****************************************/
	public void saveTestStepInstance(TestStepInstanceNew input) {
		testStepInstanceDao.openTransactionSession();
		testStepInstanceDao.saveTestStepInstance(input);			
		testStepInstanceDao.commitAndClose();
	}

	/****************************************
	// find test step instance by Step Sequence/Id method
	****************************************/
	public List<TestStepInstanceNew> findTestStepInstancesByStepId(Long id){
		// This null start value is always overwritten by the DAO result before the method returns.
		List<TestStepInstanceNew> listOfTestStepInstanceNew = null;
		testStepInstanceDao.openSession();
		listOfTestStepInstanceNew = testStepInstanceDao.findByStepInstSeq(id);
		testStepInstanceDao.closeSession();
		return listOfTestStepInstanceNew;
	}
	
	/****************************************
	// find test step instance with its exceution id method
	****************************************/
	public List<TestStepInstanceNew> findTestStepInstancesByExecId(Long execInstanceId) {
		// Calls findTerminatedByExecInstance, a different DAO query from the findByExecInstanceId
		// used by findTestStepInstancesByExecInstId below. The two methods can therefore return
		// different lists for the same id.
		testStepInstanceDao.openSession();
		List<TestStepInstanceNew> input = testStepInstanceDao.findTerminatedByExecInstance(execInstanceId);
		testStepInstanceDao.closeSession();
		return input;		
	}
	
	/****************************************
	// get all test steps instances method
	****************************************/
	public List<TestStepInstanceNew> getAllTestStepInstances() {
		// Reads in this service open sessions with openSession, whereas the other services' reads
		// call openSession2.
		testStepInstanceDao.openSession();
		List<TestStepInstanceNew> inputs = testStepInstanceDao.findAllTestStepInstances();					
		testStepInstanceDao.closeSession();			
		return inputs;			
	}

	/****************************************
	// delete all test step instances method
	****************************************/
	public void deleteAllTestStepInstances() {
		// The bulk delete runs between openTransactionSession and commitAndClose, the same bracket
		// that saves use.
		testStepInstanceDao.openTransactionSession();
		testStepInstanceDao.deleteAllTestStepInstances();			
		testStepInstanceDao.commitAndClose();	
	}


	/****************************************
	 * find test step instance by Execution Instance Id method
	****************************************/
	public List<TestStepInstanceNew> findTestStepInstancesByExecInstId(long execInstId) {
		// Takes a primitive long, so unlike findTestStepInstancesByExecId it can never receive
		// null.
		testStepInstanceDao.openSession();
		List<TestStepInstanceNew> result = testStepInstanceDao.findByExecInstanceId(execInstId);
		testStepInstanceDao.closeSession();
		return result;		
		
	}


}

/*
 * Wraps TestStepDao calls for test steps. Lookups by step id or testcase id open a session, run
 * one query and close the session before returning. Saves and bulk deletes run inside a
 * transactional session that is committed and closed afterwards.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.config.TestStepDao;
import com.ixnevio.qa.cats.core.vo2.TestStep;

import java.util.List;

public class TestStepService {
	
	
	/**
	 * Static field shared by every TestStepService object, and each constructor call replaces it.
	 */
	private static TestStepDao testStepDao;
	
	public TestStepService() {
		testStepDao  = new TestStepDao();
	}
	
	
	public TestStep findTestStep(long id) {
		testStepDao.openSession2();
		TestStep input = testStepDao.findTestStepById(id);
		testStepDao.closeSession();			
		return input;
	}
	
	
	public void deleteAllTestSteps() {
		testStepDao.openTransactionSession();
		testStepDao.deleteAllTestSteps();			
		testStepDao.commitAndClose();			
	}
	
	public void saveTestSteps(List<TestStep> teststeps) {
		testStepDao.openTransactionSession();
		// Every step in the list is saved in the same transaction, which commits once after the
		// loop. An empty list commits with nothing saved.
		for(TestStep teststep:teststeps)
			testStepDao.saveTestStep(teststep);
		testStepDao.commitAndClose();
	}


	public List<TestStep> findTestStepsByTestcaseId(String testcaseId) {
		testStepDao.openSession2();
		List<TestStep> input = testStepDao.findTestStepsByTestcaseId(testcaseId);
		testStepDao.closeSession();
		return input;
	}
	
	/**
	 * Returns only the step ids rather than whole entities, read in a session of its own.
	 */
	public List<Long> findTestStepIdsByTestcaseId(String testcaseId) {
		testStepDao.openSession2();
		List<Long> input = testStepDao.findTestStepIdsByTestcaseId(testcaseId);
		testStepDao.closeSession();
		return input;
	}
	


}

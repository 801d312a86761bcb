/*
 * Wraps each TestInstanceDao call in a session that the service opens just before the call and
 * closes just after it, so callers never handle sessions themselves. Writes (persist, update,
 * persistAll, deleteAll) run in a session with a transaction, while lookups and delete use a plain
 * session. The desktop-mobile, REST and service runnable lookups get ids back from the DAO and
 * turn each one into an entity through idToTestInstance while their session is still open.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.TestInstanceDao;
import com.ixnevio.qa.cats.core.vo2.TestInstance;

import java.util.ArrayList;
import java.util.List;

public class TestInstanceService {

	/**
	 * Static, so every TestInstanceService object, and every caller of actionDao, works through
	 * this one DAO and its current session.
	 */
	private static TestInstanceDao testInstanceDao = new TestInstanceDao();

	public void persist(TestInstance input) {
		testInstanceDao.openCurrentSessionWithTransaction();
		testInstanceDao.persist(input);
		testInstanceDao.closeCurrentSessionWithTransaction();
	}

	public void update(TestInstance input) {
		testInstanceDao.openCurrentSessionWithTransaction();
		testInstanceDao.update(input);
		testInstanceDao.closeCurrentSessionWithTransaction();
	}

	public TestInstance findById(Long id) {
		testInstanceDao.openCurrentSession();
		TestInstance input = testInstanceDao.findById(id);
		testInstanceDao.closeCurrentSession();
		return input;
	}

	public TestInstance findByTestcaseId(String id) {
		testInstanceDao.openCurrentSession();
		TestInstance input = testInstanceDao.findByTestcaseId(id);
		testInstanceDao.closeCurrentSession();
		return input;
	}

	public void delete(Long id) {
		// The lookup and the delete share the plain session opened here, so the entity handed to
		// delete is the one just loaded.
		testInstanceDao.openCurrentSession();
		TestInstance input = testInstanceDao.findById(id);
		testInstanceDao.delete(input);
		testInstanceDao.closeCurrentSession();
	}

	public List<TestInstance> findAll() {
		testInstanceDao.openCurrentSession();
		List<TestInstance> inputs = testInstanceDao.findAll();
		testInstanceDao.closeCurrentSession();
		return inputs;
	}

	public List<TestInstance> findByExecutionId(String executionId) {
		testInstanceDao.openCurrentSession();
		List<TestInstance> instances = testInstanceDao
				.findByExecutionId(executionId);
		testInstanceDao.closeCurrentSession();
		return instances;
	}

	public List<TestInstance> findDesktopMobileRunnable() {
		testInstanceDao.openCurrentSession();
		// idToTestInstance must run before closeCurrentSession, since it calls findById once per
		// id on the session opened above.
		List<TestInstance> instances = idToTestInstance(testInstanceDao
				.findDesktopMobileRunnable());
		testInstanceDao.closeCurrentSession();
		return instances;
	}

	/**
	 * Turns ids into entities by calling findById on each in turn, keeping input order and length:
	 * ids 7, 3, 7 give three entries, with the first 7 repeated as the third; an empty list gives
	 * an empty list. It opens no session of its own, so the caller must open one first.
	 */
	private List<TestInstance> idToTestInstance(List<Long> objects) {
		List<TestInstance> output = new ArrayList<TestInstance>();
		for(Long id: objects){
			TestInstance t = testInstanceDao.findById(id);
			output.add(t);
		}
		return output;
	}

	public List<TestInstance> findDesktopRunnable() {
		testInstanceDao.openCurrentSession();
		List<TestInstance> instances = testInstanceDao.findDesktopRunnable();
		testInstanceDao.closeCurrentSession();
		return instances;
	}
	
	

	public List<TestInstance> findMobileRunnable() {
		testInstanceDao.openCurrentSession();
		List<TestInstance> instances = testInstanceDao.findMobileRunnable();
		testInstanceDao.closeCurrentSession();
		return instances;
	}

	

	public void deleteAll() {
		testInstanceDao.openCurrentSessionWithTransaction();
		testInstanceDao.deleteAll();
		testInstanceDao.closeCurrentSessionWithTransaction();
	}

	public TestInstanceDao actionDao() {
		// Hands out the shared static DAO itself, so session calls made through it act on the same
		// DAO this service uses.
		return testInstanceDao;
	}

	public List<TestInstance> findRESTRunnable() {
		testInstanceDao.openCurrentSession();
		List<TestInstance> instances = idToTestInstance(testInstanceDao.findRESTRunnable());
		testInstanceDao.closeCurrentSession();
		return instances;
	}

	public List<TestInstance> findServiceRunnable() {
		testInstanceDao.openCurrentSession();
		List<TestInstance> instances = idToTestInstance(testInstanceDao
				.findServiceRunnable());
		testInstanceDao.closeCurrentSession();
		return instances;
	}

	public void persistAll(List<TestInstance> testInstanceList) {
		// One transaction covers every persist in the loop; an empty list still opens and closes
		// it with nothing written.
		testInstanceDao.openCurrentSessionWithTransaction();
		for (TestInstance instance : testInstanceList) {
			testInstanceDao.persist(instance);
		}
		testInstanceDao.closeCurrentSessionWithTransaction();
		
	}

	public List<TestInstance> findByScenarioId(String scenarioId) {
		testInstanceDao.openCurrentSession();
		List<TestInstance> instances = testInstanceDao
				.findByScenarioId(scenarioId);
		testInstanceDao.closeCurrentSession();
		return instances;
	}
	
	public List<TestInstance> findByExecScenario(String executionId, String scenarioId){
		 testInstanceDao.openCurrentSession();
		 List<TestInstance> instances = testInstanceDao.findByExecScenario(executionId, scenarioId);
		 testInstanceDao.closeCurrentSession();
		 return instances;
	}
	
	
	
	

public List<TestInstance> findByExecFeature(String executionId, String featureId){
		 testInstanceDao.openCurrentSession();
		 List<TestInstance> instances = testInstanceDao.findByExecFeature(executionId, featureId);
		 testInstanceDao.closeCurrentSession();
		 return instances;
	}

}

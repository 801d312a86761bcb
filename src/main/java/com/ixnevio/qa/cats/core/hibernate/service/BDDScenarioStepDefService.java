/*
 * Wraps ScenarioStepDefDao so that every call, reads included, runs between
 * openCurrentSessionWithTransaction and closeCurrentSessionWithTransaction. Step definitions are
 * created and looked up by execution instance, step name or line. Their status, duration and
 * keyword are changed by id, step sequence or step name. Results are reduced to simple values such
 * as an id, a count string or a status.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.ScenarioStepDefDao;
import com.ixnevio.qa.cats.core.vo2.BDDScenarioStepDef;

import java.util.List;

public class BDDScenarioStepDefService {

	private ScenarioStepDefDao scenarioStepDefDao = new ScenarioStepDefDao();

	public long persist(BDDScenarioStepDef scenarioStepDef) {
		scenarioStepDefDao.openCurrentSessionWithTransaction();
		// The DAO's presist returns the new row's id, which is handed back to the caller.
		long scenarioStepDefId = scenarioStepDefDao.presist(scenarioStepDef);
		scenarioStepDefDao.closeCurrentSessionWithTransaction();
		return scenarioStepDefId;
	}
	
	public void deleteAll() {
		scenarioStepDefDao.openCurrentSessionWithTransaction();
		scenarioStepDefDao.deleteAll();
		scenarioStepDefDao.closeCurrentSessionWithTransaction();
	}
	
	/**
	 * The reuse value is passed to the DAO together with the execution instance id and step name
	 * to pick one step definition, whose id is returned.
	 */
	public long findIdBasedOnExecInstIdAndStepName(long id, String name, Integer reuse) {
		scenarioStepDefDao.openCurrentSessionWithTransaction();
		long stepDefId = scenarioStepDefDao.findByExecInstIdAndStepName(id, name, reuse);
		scenarioStepDefDao.closeCurrentSessionWithTransaction();
		return stepDefId;
	}
	
	public void updateStatus(Long id, String status) {
		scenarioStepDefDao.openCurrentSessionWithTransaction();
		scenarioStepDefDao.update(id, status);
		scenarioStepDefDao.closeCurrentSessionWithTransaction();
	}
	
	public List<BDDScenarioStepDef> findById(long id) {
		scenarioStepDefDao.openCurrentSessionWithTransaction();
		List<BDDScenarioStepDef> bddscenario = scenarioStepDefDao.findById(id);
		scenarioStepDefDao.closeCurrentSessionWithTransaction();
		return bddscenario;
	}
	
	public String findCountById(long id) {
		scenarioStepDefDao.openCurrentSessionWithTransaction();
		long count = scenarioStepDefDao.findCountById(id);
		scenarioStepDefDao.closeCurrentSessionWithTransaction();
		// The long count is turned into its decimal text, so a count of 3 becomes "3".
		return String.valueOf(count);
	}
	
	public void updateStatusandDuration(Long id, String status,long duration) {
		scenarioStepDefDao.openCurrentSessionWithTransaction();
		scenarioStepDefDao.updateStausAndDuration(id, status,  duration);
		scenarioStepDefDao.closeCurrentSessionWithTransaction();
	}

	/**
	 * This variant addresses the step by its sequence; updateKeyworkBasedOnStepName addresses it
	 * by name. Both take the execution instance sequence and a line.
	 */
	public void updateKeyworkBasedOnStepSeq(String exeInstSeq, String stepSeq, String keyword, Long line){
		scenarioStepDefDao.openCurrentSessionWithTransaction();
		scenarioStepDefDao.updateKeyworkBasedOnStepSeq( exeInstSeq,  stepSeq, keyword, line);
		scenarioStepDefDao.closeCurrentSessionWithTransaction();
	}
	
	public void updateKeyworkBasedOnStepName(String exeInstSeq, String stepName, String keyword, Long line){
		scenarioStepDefDao.openCurrentSessionWithTransaction();
		scenarioStepDefDao.updateKeyworkBasedOnStepName( exeInstSeq,  stepName, keyword, line);
		scenarioStepDefDao.closeCurrentSessionWithTransaction();
	}
	
	public String findStatusByExecutionInstId(String exeInstSeq, String stepName, Long line) {
		scenarioStepDefDao.openCurrentSessionWithTransaction();
		BDDScenarioStepDef bddScenarioStepDefs = scenarioStepDefDao.findStatusByExecutionInstId(exeInstSeq, stepName, line);
		scenarioStepDefDao.closeCurrentSessionWithTransaction();
		// Only the status of the found step definition is returned; if the DAO returns null,
		// getStatus throws NullPointerException.
		return bddScenarioStepDefs.getStatus();
	}
	
	public void updateStatusByExecutionInstIdandStepName(String exeInstSeq, String stepName, String status, Long line) {
		scenarioStepDefDao.openCurrentSessionWithTransaction();
		scenarioStepDefDao.updateStatusByExecutionInstIdandStepName(exeInstSeq, stepName, status, line);
		scenarioStepDefDao.closeCurrentSessionWithTransaction();
	}
}

package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.ScenarioTestcaseDao;
import com.ixnevio.qa.cats.core.vo2.ScenarioTestcase;

import java.util.List;

/**
 * The Class ScenarioTestcaseService.
 */
public class ScenarioTestcaseService {

	/** The scenario testcase dao. */
	private static ScenarioTestcaseDao scenarioTestcaseDao;

	/**
	 * Instantiates a new scenario testcase service.
	 */
	public ScenarioTestcaseService() {
		scenarioTestcaseDao = new ScenarioTestcaseDao();
	}

	/**
	 * delete all scenario testcases.
	 */
	public void deleteAll() {
		// The delete takes effect only when commitSession is reached after it.
		scenarioTestcaseDao.openManagedSession();
		scenarioTestcaseDao.deleteAllScenarioTestcases();
		scenarioTestcaseDao.commitSession();
	}

	/**
	 * Save scenario testcases.
	 *
	 * @param records the records
	 */
	public void saveScenarioTestcases(List<ScenarioTestcase> records) {
		// All records are saved in one managed session and committed together after the loop. An
		// empty list opens and commits with nothing saved.
		scenarioTestcaseDao.openManagedSession();
		for (ScenarioTestcase record : records) {
			scenarioTestcaseDao.saveScenarioTestcase(record);
		}
		scenarioTestcaseDao.commitSession();
	}

}

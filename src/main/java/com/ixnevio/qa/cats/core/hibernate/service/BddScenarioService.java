/*
 * Looks up a BDDScenario by numeric id, bracketing the DAO call with openCurrentSession and
 * closeCurrentSession on a DAO owned by the instance.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.BDDScenarioDao;
import com.ixnevio.qa.cats.core.vo2.BDDScenario;

public class BddScenarioService {

	/**
	 * Per-instance rather than static, so instances do not share it.
	 */
	private BDDScenarioDao bddScenarioDao;
	
	public BddScenarioService() {
		bddScenarioDao = new BDDScenarioDao();
	}
	

	public BDDScenario findById(Long id) {
		bddScenarioDao.openCurrentSession();
		BDDScenario bddScenario = bddScenarioDao.findById(id);
		bddScenarioDao.closeCurrentSession();
		return bddScenario;
	}

}

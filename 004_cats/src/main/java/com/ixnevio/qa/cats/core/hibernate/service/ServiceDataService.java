/*
 * Wraps ServiceDataDao in session handling. A lookup opens a session, reads one record by key,
 * closes the session and returns the record. A batch save opens a transactional session, saves or
 * updates each item in turn, then commits and closes.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.config.ServiceDataDao;
import com.ixnevio.qa.cats.core.hibernate.config.SessionManager;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.util.List;

public class ServiceDataService extends SessionManager{

	/**
	 * Static, so every constructor call replaces the one DAO that all ServiceDataService objects
	 * share.
	 */
	private static ServiceDataDao serviceDataDao;
	
	public ServiceDataService() {
		serviceDataDao = new ServiceDataDao();
	}
	
	
	
	/****************************************
	// find service data by id
	****************************************/
	public ServiceDataVO findServiceData(String id) {
		serviceDataDao.openSession2();
		ServiceDataVO input = serviceDataDao.findByKey(id);
		serviceDataDao.closeSession();
		return input;
	}		
	
	/****************************************
	// save a list of service data
	****************************************/
	public void saveServiceDataList(List<ServiceDataVO> serviceDataVOsToSave) {
		serviceDataDao.openTransactionSession();
		
		// All items go through one transaction, which is committed once after the loop. An empty
		// list still opens and commits a transaction with nothing saved.
		for (ServiceDataVO serviceDataVO : serviceDataVOsToSave) {
			serviceDataDao.saveOrUpdate10(serviceDataVO);	
		}
		
		serviceDataDao.commitAndClose();		
	}


}

package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.BaseDao;
import com.ixnevio.qa.cats.core.hibernate.dao.ServiceDataDao;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.util.List;

/**
 * The Class ServiceDataService.
 */
public class ServiceDataService extends BaseDao {

	/** The service data dao. */
	private static ServiceDataDao serviceDataDao;

	/**
	 * Instantiates a new service data service.
	 */
	public ServiceDataService() {
		serviceDataDao = new ServiceDataDao();
	}

	/**
	 * Gets the service data.
	 *
	 * @param id the id
	 * @return the service data
	 */
	public ServiceDataVO getServiceData(String id) {
		// Reads use openSession2 and closeSession with no commit. The VO is returned after the
		// session has been closed.
		serviceDataDao.openSession();
		ServiceDataVO input = serviceDataDao.getServiceDataByKey(id);
		serviceDataDao.closeSession();
		return input;
	}

	/**
	 * Save service data list.
	 *
	 * @param serviceDataVOsToSave the service data VOs to save
	 */
	public void saveServiceDataList(List<ServiceDataVO> serviceDataVOsToSave) {
		// Every VO goes through one managed session, with a single commit after the loop. An empty
		// list saves nothing.
		serviceDataDao.openManagedSession();
		for (ServiceDataVO serviceDataVO : serviceDataVOsToSave) {
			serviceDataDao.saveServiceData(serviceDataVO);
		}
		serviceDataDao.commitSession();
	}

}

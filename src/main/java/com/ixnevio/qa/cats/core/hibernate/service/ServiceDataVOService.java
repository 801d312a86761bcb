/*
 * Persists, updates, finds and deletes ServiceDataVO records through one static ServiceDataVODao
 * shared by every instance. Persist, update, persistAll and deleteAll run in a transactional
 * session. findById, findAll and delete by id use a plain session, which each method opens and
 * closes itself.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.DataAccessObject;
import com.ixnevio.qa.cats.core.hibernate.dao.ServiceDataVODao;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.util.List;

/**
 * Although it extends DataAccessObject, every method works through the static serviceDataVODao
 * field.
 */
public class ServiceDataVOService extends DataAccessObject{

	private static ServiceDataVODao serviceDataVODao = new ServiceDataVODao();

	public void persist(ServiceDataVO input) {
		serviceDataVODao.openCurrentSessionWithTransaction();
		serviceDataVODao.persist(input);
		serviceDataVODao.closeCurrentSessionWithTransaction();
	}

	public void update(ServiceDataVO input) {
		serviceDataVODao.openCurrentSessionWithTransaction();
		serviceDataVODao.update(input);
		serviceDataVODao.closeCurrentSessionWithTransaction();
	}

	public ServiceDataVO findById(String id) {
		serviceDataVODao.openCurrentSession();
		ServiceDataVO input = serviceDataVODao.findById(id);
		serviceDataVODao.closeCurrentSession();
		return input;
	}

	/**
	 * Looks the record up by id and deletes that same instance within one session.
	 */
	public void delete(String id) {
		serviceDataVODao.openCurrentSession();
		ServiceDataVO input = serviceDataVODao.findById(id);
		serviceDataVODao.delete(input);
		serviceDataVODao.closeCurrentSession();
	}

	public List<ServiceDataVO> findAll() {
		serviceDataVODao.openCurrentSession();
		List<ServiceDataVO> inputs = serviceDataVODao.findAll();
		serviceDataVODao.closeCurrentSession();
		return inputs;
	}

	public void deleteAll() {
		serviceDataVODao.openCurrentSessionWithTransaction();
		serviceDataVODao.deleteAll();
		serviceDataVODao.closeCurrentSessionWithTransaction();
	}

	public ServiceDataVODao actionDao() {
		return serviceDataVODao;
	}

    /**
     * The whole list is persisted in a single transaction, opened before the loop and closed after
     * it.
     */
    public void persistAll(List<ServiceDataVO> serviceDataVOsToSave) {
		serviceDataVODao.openCurrentSessionWithTransaction();
		for (ServiceDataVO serviceDataVO : serviceDataVOsToSave) {
			serviceDataVODao.persist(serviceDataVO);
		}
		serviceDataVODao.closeCurrentSessionWithTransaction();
    }

}

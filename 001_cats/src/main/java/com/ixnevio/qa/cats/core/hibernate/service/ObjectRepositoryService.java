/*
 * Saves, finds and clears ObjectRepository entries through a static DAO; writes are committed in a
 * managed session and the key-name lookup runs between openSession2 and closeSession.
 */
package com.ixnevio.qa.cats.core.hibernate.service;

import com.ixnevio.qa.cats.core.hibernate.dao.ObjectRepositoryDao;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;

public class ObjectRepositoryService {
	private static ObjectRepositoryDao objectRepositoryDao;

	public ObjectRepositoryService() {
		objectRepositoryDao = new ObjectRepositoryDao();
	}

	public void persist(ObjectRepository input) {
		objectRepositoryDao.openManagedSession();
		objectRepositoryDao.save(input);
		objectRepositoryDao.commitSession();
	}

	/**
	 * findByKeyName returns one ObjectRepository for the key, not a list.
	 */
	public ObjectRepository findByKeyName(String keyName) {
		objectRepositoryDao.openSession2();
		ObjectRepository orList = objectRepositoryDao.findByKeyName(keyName);
		objectRepositoryDao.closeSession();
		return orList;

	}
	
	
	public void deleteAll() {
		objectRepositoryDao.openManagedSession();
		objectRepositoryDao.deleteAll();
		objectRepositoryDao.commitSession();

	}
	
}
